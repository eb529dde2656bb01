// Stand-in for the B4A AdMob library (AdViewWrapper, MobileAdsWrapper, InterstitialAdWrapper): no ad
// is ever shown. The banner is an empty View whose loads fail with code "3" (no fill); the
// interstitial never becomes ready; MobileAds reports ready.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    private String event;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        setObject(new View(context(ba)));
        this.ba = ba;
        this.event = eventName.toLowerCase();
    }

    /** The request fails later with "3" (no fill): no ad is ever shown. */
    public void LoadAd() {
        ba.raiseEventFromUI(getObject(), event + "_failedtoreceivead", "3");
    }

    public ViewGroup getParent() {
        return (ViewGroup) getObject().getParent();
    }

    /**
     * Pause and Resume do nothing here, whereas the library's wrapper pauses and resumes the ad
     * view.
     */
    public void Pause() {
    }

    public void Resume() {
    }

    public static class MobileAdsWrapper {
        /** Raises "mobileads_ready" later; the returned object is the sender. */
        public Object Initialize(BA ba) {
            Object sender = new Object();
            ba.raiseEventFromUI(sender, "mobileads_ready");
            return sender;
        }
    }

    public static class InterstitialAdWrapper {
        private BA ba;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** No ad is ever loaded, and no failure is raised. */
        public void LoadAd(BA ba) {
        }

        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
        }
    }
}
