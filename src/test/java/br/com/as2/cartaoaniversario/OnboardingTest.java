/*
 * Robolectric tests for the four-slide onboarding on Page_Abertura. They cover moving between
 * slides with the next button, swipes and the back key, the notification-permission button on the
 * third slide, and the store prices and subscription button on the fourth. They also cover each
 * way out of the onboarding. Leaving stores show_onboard2 as true in starter's key-value store,
 * and a later startMain then opens Page_Main directly. Tests read that flag through onboardShown
 * and set it back to false to run the onboarding again.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class OnboardingTest extends AppTestBase {
    /**
     * The runtime permission that Android 13 and later need for posting notifications.
     */
    private static final String POST = "android.permission.POST_NOTIFICATIONS";

    private pageabertura onboarding() {
        return (pageabertura) page("Page_Abertura");
    }

    /**
     * Zero-based index of the current slide: 0 is the first slide and 3 the last.
     */
    private int slide() {
        return onboarding()._asslidingonboarding1._getcurrentpage();
    }

    private String slideTexts() {
        // Only the current slide's panel is read, so text from other slides cannot satisfy a
        // check.
        return texts((View) onboarding()._asslidingonboarding1._getpagepanel(slide()).getObject());
    }

    private void next(int times) {
        for (int i = 0; i < times; i++)
            click(onboarding()._asslidingonboarding1._getnextbutton());
    }

    private static String text(Object wrapper) {
        return ((TextView) ((anywheresoftware.b4a.ObjectWrapper<?>) wrapper).getObject()).getText().toString();
    }

    /**
     * Sends a drag through the decor view at y = 200: down at fromX, a move to the midpoint 50 ms
     * later, and up at toX after 100 ms. Going from 280 to 40 moves forward a slide, and from 40
     * to 280 moves back. Settling lets the slide change finish.
     */
    private void swipe(main m, float fromX, float toX) {
        View decor = m.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
        settle();
    }

    private boolean onboardShown() throws Exception {
        // The default of false means a store where the key was never written reads as not shown.
        return Boolean.TRUE.equals(starter._keyvaluestore._getdefault("show_onboard2", false));
    }

    @Test
    public void slidesMoveByNextSwipeAndBackAndBackOnTheLastCloses() throws Exception {
        main m = startMain();
        assertEquals("Page_Abertura", topPage());
        assertEquals(0, slide());
        assertTrue(slideTexts().contains("Lindos cart\u00f5es, figurinhas e v\u00eddeos"));
        assertNotNull(onboarding()._ivpage1._iv.getDrawable());
        next(1);
        assertEquals(1, slide());
        assertTrue(slideTexts().contains("Encontre o Presente Perfeito"));
        swipe(m, 280, 40);
        assertEquals(2, slide());
        assertTrue(slideTexts().contains("O que eu perdi?"));
        swipe(m, 40, 280);
        assertEquals(1, slide());
        // On these slides the back key moves forward one slide. Only on the last slide does it
        // close the onboarding.
        m.onBackPressed();
        settle();
        assertEquals(2, slide());
        m.onBackPressed();
        settle();
        assertEquals(3, slide());
        assertTrue(slideTexts().contains("O MELHOR presente !"));
        // The flag stays false until the onboarding is actually left.
        assertFalse(onboardShown());
        m.onBackPressed();
        settle();
        assertEquals("Page_Main", topPage());
        assertTrue(onboardShown());
        // The next start goes straight to the home page.
        startMain();
        assertEquals("Page_Main", topPage());
    }

    @Test
    public void btn3AsksForNotificationsDeniedThenGranted() throws Exception {
        main m = startMain();
        // on Android 13+ notifications are off until the permission is granted
        shadowOf((NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Two next presses reach the third slide, the one holding btn3.
        next(2);
        pageabertura p = onboarding();
        assertTrue(text(p._btn3).contains("ATIVAR AGORA"));
        // The first pass denies the permission and the second grants it. Each click requests
        // POST_NOTIFICATIONS, and the result is passed back to the activity by hand.
        for (boolean grant : new boolean[]{false, true}) {
            click(p._btn3);
            ShadowActivity.PermissionsRequest req = shadowOf(m).getLastRequestedPermission();
            assertEquals(POST, req.requestedPermissions[0]);
            if (grant)
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST);
            m.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
                    new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            settle();
            assertEquals(grant ? "Permiss\u00e3o ativada!" : "Permiss\u00e3o NEGADA", ShadowToast.getTextOfLatestToast());
            assertEquals(grant, text(p._btn3).contains("NOTIFICA\u00c7\u00d5ES ATIVADAS"));
        }
        // the next start shows the granted state when the page appears
        startMain();
        assertTrue(text(onboarding()._btn3).contains("NOTIFICA\u00c7\u00d5ES ATIVADAS"));
    }

    @Test
    public void slide4ShowsStorePricesAndBtn4OpensTheSubscriptionPage() throws Exception {
        // the store knows the two plans under the ids starter asks for (starter._sku_id2 and _sku_id5)
        BillingClientWrapper.addProduct("subs", main.decodeString(new byte[]{}, 760062), "Plano Mensal", "R$ 7,90");
        BillingClientWrapper.addProduct("subs", main.decodeString(new byte[]{}, 276014), "Plano Semestral", "R$ 39,90");
        startMain();
        next(3);
        pageabertura p = onboarding();
        // Each label shows the store price above the plan name.
        assertEquals("R$ 7,90\nPlano Mensal", text(p._lbinfo44));
        assertEquals("R$ 39,90\nPlano Semestral", text(p._lbinfo45));
        // btn4 logs the event, marks the onboarding as shown and opens Page_Assina3.
        click(p._btn4);
        assertEquals("Acesso_Assinatura_Abertura", FirebaseAnalyticsWrapper.events.get(FirebaseAnalyticsWrapper.events.size() - 1)[0]);
        assertTrue(onboardShown());
        assertEquals("Page_Assina3", topPage());
    }

    @Test
    public void slide4OfflineShowsFallbackPricesAndBtn4SaysSo() throws Exception {
        main m = startMain();
        shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        next(3);
        pageabertura p = onboarding();
        // Without a network, fixed prices are shown with a - 25% label.
        assertEquals("R$ 5,99\nAssinatura Mensal", text(p._lbinfo44));
        assertEquals("R$ 26,99\nAssinatura Semestral", text(p._lbinfo45));
        assertEquals("- 25%", text(p._lbdesconto2));
        int events = FirebaseAnalyticsWrapper.events.size();
        click(p._btn4);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("conex\u00e3o de internet"));
        // Offline, btn4 only shows a toast: no event is logged, the page stays, and the flag is
        // unchanged.
        assertEquals(events, FirebaseAnalyticsWrapper.events.size());
        assertEquals("Page_Abertura", topPage());
        assertFalse(onboardShown());
    }

    @Test
    public void closeStartAndSkipCloseTheOnboardingForGood() throws Exception {
        // Covers three exits: 0 is the close button on the last slide, 1 the start button on the
        // last slide, 2 the skip button from the first slide.
        for (int exit = 0; exit < 3; exit++) {
            if (exit > 0)
                starter._keyvaluestore._put("show_onboard2", false);
            main m = startMain();
            assertEquals("Page_Abertura", topPage());
            if (exit == 2) {
                click(onboarding()._asslidingonboarding1._getskipbutton());
            } else {
                next(3);
                // btnfechar1 is looked up on the activity by its resource id.
                click(exit == 0 ? m.findViewById(R.id.btnfechar1) : onboarding()._asslidingonboarding1._getstartbutton().getObject());
            }
            assertEquals("Page_Main", topPage());
            assertTrue(onboardShown());
        }
        startMain();
        assertEquals("Page_Main", topPage());
    }
}
