/*
 * Tests the subscription page reached from the onboarding, under the pt-rBR qualifier so prices
 * and messages come out in the asserted Brazilian form. Each test starts main, may have the
 * billing wrapper list the two plans, and opens the page through the onboarding's button. It then
 * drives taps, the dialogs recorded in Common.lastDialog and the store's purchase callbacks,
 * settling after each step. The unpaid check reads starter's shared subscription state and the
 * subscription file, so every path that must unlock nothing ends by asserting it.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.BillingClientWrapper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@Config(qualifiers = "pt-rBR")
public class PremiumTest extends AppTestBase {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The store sells both plans (the ids are starter's hidden-string placeholders). */
    private static ProductDetails storeSellsPlans() {
        // The semiannual plan is registered first and the monthly one last, so the returned
        // details are the monthly plan's, whose first offer token the purchase flow must carry.
        BillingClientWrapper.addProduct("subs", starter._sku_id5, "Plano Semestral", "R$ 59,90");
        return BillingClientWrapper.addProduct("subs", starter._sku_id2, "Plano Mensal", "R$ 14,90");
    }

    /** Fresh install: the onboarding is on top; its subscription button opens the page. */
    private pageassina3 openFromOnboarding() {
        // Only a fresh install shows Page_Abertura, so callers must have just run startMain.
        click(((pageabertura) page("Page_Abertura"))._btn4);
        assertEquals("Page_Assina3", topPage());
        return (pageassina3) page("Page_Assina3");
    }

    private static AlertDialog dialog(String title) {
        // Common.lastDialog holds whichever dialog was shown last, so checking its title makes
        // sure the next press acts on the expected dialog and not a leftover one.
        AlertDialog d = Common.lastDialog;
        assertEquals(title, shadowOf(d).getTitle().toString());
        return d;
    }

    private void press(AlertDialog d, int button) {
        // Settling after the click lets the button's handler and anything it posts run before the
        // caller asserts.
        d.getButton(button).performClick();
        settle();
    }

    private static boolean unpaid() {
        // Each check covers a separate unlock path: the two flags, a nonzero subscription state or
        // a saved subscription file. It is true only when none of them was touched.
        return !starter._fl_v && !starter._sb_cp && starter._subscriptionstate == 0
                && !new File(app().getFilesDir(), starter._subscriptionfilename).exists();
    }

    @Test
    public void plansShowTheirPricesAndTheChosenPlanGoesToTheStoreWhichUnlocksNothingUnverified() throws Exception {
        startMain();
        ProductDetails monthly = storeSellsPlans();
        pageassina3 p = openFromOnboarding();
        // The labels come from the store's prices: the semiannual R$ 59,90 over six months is 9,98
        // a month. The semiannual plan starts selected, with its mark shown.
        assertEquals("R$ 14,90", p._lbpreco1.getText());
        assertEquals("R$ 59,90", p._lbpreco2.getText());
        assertEquals("( 9,98 p/mês )", p._lbinfopreco2.getText());
        assertTrue(p._lbinfo3a.getText().contains("0,33/dia"));
        assertEquals("Assinar SEMESTRAL", p._btnassinar.getText());
        assertTrue(p._ivmark2.getVisible() && !p._ivmark1.getVisible());

        // Tapping the monthly panel switches the button text, the per-day figure and which mark is
        // visible.
        click(p._pnlassinatura1);
        assertEquals("Assinar MENSAL", p._btnassinar.getText());
        assertTrue(p._lbinfo3a.getText().contains("0,50/dia"));
        assertTrue(p._ivmark1.getVisible() && !p._ivmark2.getVisible());
        click(p._btnassinar);
        // The purchase starts only after the terms dialog is accepted. The flow then carries the
        // monthly product id and the token of its first offer.
        press(dialog("TERMOS DE COMPRA"), DialogInterface.BUTTON_POSITIVE);
        BillingFlowParams.ProductDetailsParams flow = BillingClient.lastFlow.getProductDetailsParamsList().get(0);
        assertEquals(starter._sku_id2, flow.getProductDetails().getProductId());
        assertEquals(monthly.getSubscriptionOfferDetails().get(0).getOfferToken(), flow.getOfferToken());

        // the store answers: cancelled, then bought but not verifiable with the app's key
        BillingClientWrapper.deliverPurchases(1);
        settle();
        assertTrue(unpaid());
        Purchase bought = new Purchase("{\"productId\":\"" + starter._sku_id2 + "\",\"purchaseToken\":\"t1\",\"orderId\":\"GPA.1\"}", "c2lnbmF0dXJl");
        BillingClientWrapper.deliverPurchases(0, bought);
        settle();
        // A purchase whose signature fails the check must leave every unlock path untouched, show
        // no success toast, stay unacknowledged and keep the page open.
        assertTrue(unpaid());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Assinatura efetuada"));
        assertFalse(bought.isAcknowledged());
        assertEquals("Page_Assina3", topPage());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing the recorded dialog first makes the null check prove that no terms dialog
        // opened offline, rather than finding the earlier one.
        Common.lastDialog = null;
        click(p._btnassinar);
        assertEquals("Conexão de dados/wi-fi não disponível!", ShadowToast.getTextOfLatestToast());
        assertNull(Common.lastDialog);
    }

    @Test
    public void withoutProductsThePageSaysSoAndNothingCanBeBought() throws Exception {
        startMain();
        pageassina3 p = openFromOnboarding();
        // No product was listed, so the price query fails on opening and both price labels stay
        // empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Falha ao consultar valores!"));
        assertEquals("", p._lbpreco1.getText() + p._lbpreco2.getText());
        click(p._btnassinar);
        // Confirming the terms still runs the purchase code, which fails with a toast and never
        // launches a billing flow.
        press(dialog("TERMOS DE COMPRA"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Falha na compra"));
        assertNull(BillingClient.lastFlow);
        assertTrue(unpaid());
    }

    @Test
    public void reactivateManageAndInfo() throws Exception {
        startMain();
        pageassina3 p = openFromOnboarding();
        click(p._lbinfoassinatura);
        press(dialog("Informações sobre assinatura"), DialogInterface.BUTTON_POSITIVE);

        View manage = p._pcontentpremium.getObject().findViewById(R.id.lbmanagesubscription);
        // Dropping earlier started activities makes the next intent read come from the manage tap.
        shadowOf(app()).clearNextStartedActivities();
        click(manage);
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());

        // a stale subscription file: restoring finds no subscription in the store and removes it
        File stale = new File(app().getFilesDir(), starter._subscriptionfilename);
        // Any content makes the file exist, and that alone makes unpaid false until restoring
        // deletes it.
        Files.write(stale.toPath(), "1\n".getBytes());
        click(p._pcontentpremium.getObject().findViewById(R.id.btnreativar));
        press(dialog("Reativar Compra"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(stale.exists());
        // After restoring, the app asks to restart, and accepting starts main again.
        press(dialog("Reiniciar o app"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unpaid());
    }

    @Test
    public void aSubscriberSeesThePageGreyed() throws Exception {
        startMain();
        storeSellsPlans();
        // Confirming before the page opens makes it render the subscriber state. The purchase
        // button is disabled and no plan is marked. The monthly price is still shown and the
        // semiannual price is greyed.
        starter._confirmsubscription();
        pageassina3 p = openFromOnboarding();
        assertFalse(p._btnassinar.getObject().isEnabled());
        assertTrue(p._lbinfo3a.getText().contains("USUÁRIO PREMIUM"));
        assertEquals("R$ 14,90", p._lbpreco1.getText());
        assertFalse(p._ivmark1.getVisible() || p._ivmark2.getVisible());
        assertEquals(anywheresoftware.b4a.keywords.constants.Colors.Gray, p._lbpreco2.getTextColor());
    }
}
