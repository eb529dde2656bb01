// Stand-in for the app's ads/consent helper class (adshelper, over Google's consent SDK): there is no
// consent form; the status is "UNKNOWN" until requestConsent, then "NOT_REQUIRED".
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adshelper extends B4AClass.ImplB4AClass {
    private static HashMap<String, Method> htSubs;
    /** One consent state per process, as the SDK keeps it. */
    public static String _consentstatus = "UNKNOWN";

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.adshelper");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
    }

    public String _initialize(BA _ba) {
        innerInitialize(_ba);
        return "";
    }

    public String getConsentStatus() {
        return _consentstatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    /** Completes with True: the consent information is updated and no consent is required. */
    public Common.ResumableSubWrapper requestConsent(boolean _testmode) {
        ResumableSub_Consent rsub = new ResumableSub_Consent(true);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /** Completes with False: there is no form to show. */
    public Common.ResumableSubWrapper showConsentForm() {
        ResumableSub_Consent rsub = new ResumableSub_Consent(false);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_Consent extends BA.ResumableSub {
        boolean _request;

        public ResumableSub_Consent(boolean _request) {
            this._request = _request;
        }

        @Override
        public void resume(BA ba, Object[] result) {
            switch (state) {
                case 0:
                    this.state = -1;
                    if (_request)
                        _consentstatus = "NOT_REQUIRED";
                    Common.ReturnFromResumableSub(this, _request);
                    return;
                default:
                    return;
            }
        }
    }
}
