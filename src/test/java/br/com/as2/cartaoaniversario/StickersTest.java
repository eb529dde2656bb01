/*
 * Tests the sticker pages: the pack list with its banner and promo, the premium gate, and the pack
 * grid. It also covers sharing one sticker to other apps and adding a whole pack to WhatsApp
 * through the app's sticker content provider. Each test opens the list from the home page, paid or
 * not, then may open a pack and wait until its grid is filled. Views come out of the B4A wrappers
 * through v and dialogs through Common.lastDialog. Started activities are read off the main
 * activity one at a time, so each read consumes one intent.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StickersTest extends AppTestBase {
    /**
     * This is the sticker content provider's authority, which differs from the file provider
     * authority that shared builds URIs for.
     */
    private static final String AUTHORITY = "br.com.as2.cartaoaniversario.stickercontentprovider";

    /** Starts the app, leaves the onboarding and taps the home page's stickers button. */
    private pagesticker1 openStickers(boolean paid) throws Exception {
        startMain();
        click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
        // The subscription is confirmed after the onboarding but before the sticker page opens, so
        // the page is built in the paid state.
        if (paid)
            starter._confirmsubscription();
        click(b4xpages._mainpage(null)._pagemain._btnsticker);
        assertEquals("Page_Sticker1", topPage());
        return (pagesticker1) page("Page_Sticker1");
    }

    /** Taps a pack panel of Page_Sticker1 and waits until Page_Sticker2 has filled its grid. */
    private pagesticker2 openPack(ImageView packSticker) throws Exception {
        // Taps the panel around the pack image rather than the image itself.
        click(packSticker.getParent());
        assertEquals("Page_Sticker2", topPage());
        pagesticker2 p2 = (pagesticker2) page("Page_Sticker2");
        // Polls until the pack's WhatsApp button shows, which marks the filled grid.
        settleUntil(() -> p2._btnwhatsstk.getVisible());
        return p2;
    }

    private static View v(Object wrapper) {
        // B4A wrappers hold the Android view as their object, and the cast fails for anything
        // else.
        return (View) ((ObjectWrapper<?>) wrapper).getObject();
    }

    private static String text(Object label) {
        return ((TextView) v(label)).getText().toString();
    }

    private void answer(int button) {
        Common.lastDialog.getButton(button).performClick();
        settle();
    }

    private static String dialogTitle() {
        // String.valueOf turns a missing title into the text null instead of throwing.
        return String.valueOf(shadowOf(Common.lastDialog).getTitle());
    }

    private Intent started() {
        // Returns null when no further activity was started, which tests use to prove that only
        // one intent was sent.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static Uri shared(String name) {
        // These are URIs of files in the file provider's shared folder, as put in the EXTRA_STREAM
        // of share intents.
        return Uri.parse("content://br.com.as2.cartaoaniversario.provider/shared/" + name);
    }

    /** What WhatsApp reads from the app's sticker provider. */
    private static Cursor query(String path) {
        // Passes all columns and no selection or sort, so the provider alone decides what the path
        // returns.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + AUTHORITY + "/" + path), null, null, null, null);
    }

    private static int count(String path) {
        // The cursor is closed after counting so repeated queries do not leak it.
        try (Cursor c = query(path)) {
            return c.getCount();
        }
    }

    /** Installs an app whose activity launches and takes image SENDs. */
    private static void install(String pkg, String activity) throws Exception {
        // Adds the activity with two filters: image SEND so share intents resolve to it, and
        // launcher MAIN so it counts as an installed app.
        ComponentName cn = new ComponentName(pkg, activity);
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(cn);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        pm.addIntentFilterForActivity(cn, send);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, main);
    }

    @Test
    public void stickerPageShowsPacksBannerPromoAndGoesBack() throws Exception {
        pagesticker1 p = openStickers(false);
        String t = texts(v(p._root));
        assertTrue(t, t.contains("Figurinhas de Anivers\u00e1rio") && t.contains("Figurinhas GR\u00c1TIS")
                && t.contains("Figurinhas PREMIUM do m\u00eas") && t.contains("Quer mais figurinhas diversas?"));
        // Every pack image, both logos and the promo picture must have loaded a drawable.
        for (Object iv : new Object[]{p._ivstick1, p._ivstick2, p._ivstick3, p._ivstick4, p._ivstick5, p._ivstick6,
                p._ivstick7, p._ivstick8, p._ivlogosticker1, p._ivlogosticker2, p._ivcomunicado})
            assertNotNull(((ImageView) v(iv)).getDrawable());
        // unpaid: the main page's banner sits in this page's banner panel
        assertSame(v(p._pbanner), b4xpages._mainpage(null)._adview.getParent());
        assertTrue(p._pbanner.getVisible());
        // the production banner's failed load reaches the main page's handler
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Adv1 failed: ")));

        // The promo label asks first, and accepting opens a store search for the publisher's apps.
        click(p._lbcomunicado);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:\"Estudio Exemplo\"", store.getDataString());

        click(p._btnmenu);
        assertEquals("Page_Main", topPage());
    }

    @Test
    public void premiumPackAsksUnpaidUsersToSubscribeAndFreePackNeedsAConnection() throws Exception {
        pagesticker1 p = openStickers(false);
        // Pack 5 is premium, so an unpaid tap brings the subscription offer instead of the pack.
        click(((ImageView) v(p._ivstick5)).getParent());
        assertEquals("Vers\u00e3o Premium", dialogTitle());
        // the icon font ends with the stars: the benefits below them are in the text font
        Spanned msg = (Spanned) shadowOf(Common.lastDialog).getMessage();
        // Checks a single character: the span list at the first letter of Confira must be empty.
        int at = msg.toString().indexOf("Confira");
        assertEquals(0, msg.getSpans(at, at + 1, TypefaceSpan.class).length);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Page_Assina3", topPage());
        // Opening the subscription page from here logs Acesso_Assinatura as the latest analytics
        // event.
        assertEquals("Acesso_Assinatura", FirebaseAnalyticsWrapper.events.get(FirebaseAnalyticsWrapper.events.size() - 1)[0]);
        b4xpages._closepage(null, page("Page_Assina3"));
        settle();
        assertEquals("Page_Sticker1", topPage());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Without a network, even the free pack stops at a dialog and the list page stays on top.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(((ImageView) v(p._ivstick1)).getParent());
        assertEquals("Sem conex\u00e3o", dialogTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Page_Sticker1", topPage());
    }

    @Test
    public void paidUserGetsNoBannerAndTheMonthPack() throws Exception {
        pagesticker1 p = openStickers(true);
        assertFalse(p._pbanner.getVisible());
        // For a paid user the ad view has no parent at all, not just a hidden panel.
        assertNull(b4xpages._mainpage(null)._adview.getParent());
        // Premium packs repeat every six months: July gives (7 - 1) % 6 + 1 = 1, and December
        // gives 11 % 6 + 1 = 6.
        int month = (DateTime.GetMonth(DateTime.getNow()) - 1) % 6 + 1;
        // a second pack in the same session fills the grid from its first row
        click(openPack((ImageView) v(p._ivstick1)).backButton);
        assertEquals("Page_Sticker1", topPage());
        pagesticker2 p2 = openPack((ImageView) v(p._ivstick5));
        // The first cell's bottom, less the scroll offset, must fit in the scroll view's height,
        // so the grid starts at the top instead of keeping the first pack's scroll.
        View first = p2.stickerGrid._content.getChildAt(0);
        assertTrue(first.getTop() + " in " + p2.stickerGrid._sv.getHeight(),
                first.getBottom() - p2.stickerGrid._sv.getScrollY() <= p2.stickerGrid._sv.getHeight());
        assertEquals("Anivers\u00e1rio do M\u00eas " + month, text(p2._lbtipo2));
        assertEquals("8 figurinhas", text(p2._lbinfo2));
        assertEquals(8, p2.stickerGrid.cells.size());
        // stickers 5..8 exist only in the pack's zip
        assertTrue(new File(starter._fileprovider._sharedfolder, month + "-8.webp").isFile());
        // The provider's listing for this month's pack counts all eight.
        assertEquals(8, count("stickers/" + month));
    }

    @Test
    public void freePackSharesAStickerAndGoesToWhatsApp() throws Exception {
        pagesticker1 p = openStickers(false);
        pagesticker2 p2 = openPack((ImageView) v(p._ivstick1));
        assertEquals("Anivers\u00e1rio Gr\u00e1tis", text(p2._lbtipo2));
        assertEquals("12 figurinhas", text(p2._lbinfo2));
        assertEquals(12, p2.stickerGrid.cells.size());
        // The progress bar at 100 shows that all twelve stickers were loaded.
        assertEquals(100, p2._pb1.getObject().getProgress());

        // a sticker opens the share panel with its picture
        p2.stickerGrid.cells.get(2).performClick();
        settle();
        assertTrue(p2._pcompartilha.getVisible() && p2._btnshare2.getVisible());
        assertNotNull(((ImageView) v(p2._ivcartao)).getDrawable());
        // no WhatsApp: the question, then one generic share
        click(p2._btnwhats);
        assertEquals("WhatsApp n\u00e3o encontrado!", dialogTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting the question sends one implicit SEND with no target component, and the jpg has
        // already been written to the shared folder.
        Intent generic = started();
        assertEquals(Intent.ACTION_SEND, generic.getAction());
        assertNull(generic.getComponent());
        assertEquals(shared("cartaomensagem.jpg"), generic.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(started());
        assertTrue(new File(starter._fileprovider._sharedfolder, "cartaomensagem.jpg").length() > 0);

        // Installed targets get an explicit component, the others only a package, and the generic
        // button neither.
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        install("com.facebook.katana", "com.facebook.katana.ShareActivity");
        Object[][] targets = {{p2._btnwhats, "com.whatsapp/com.whatsapp.ContactPicker"},
                {p2._btnface, "com.facebook.katana/com.facebook.katana.ShareActivity"},
                {p2._btninsta, "com.instagram.android"}, {p2._btntiktok, "com.zhiliaoapp.musically"},
                {p2._btnshare2, ""}, {p2._btntelegram, "org.telegram.messenger"}};
        for (Object[] target : targets) {
            click(target[0]);
            Intent i = started();
            assertEquals(Intent.ACTION_SEND, i.getAction());
            // Gives package/activity for explicit intents, otherwise the package, otherwise empty
            // for the generic share.
            String to = i.getComponent() != null ? i.getComponent().flattenToString() : i.getPackage() == null ? "" : i.getPackage();
            assertEquals(target[1], to);
            // The _btntelegram target gets the webp copy, and every other target gets the jpg.
            assertEquals(shared(target[0] == p2._btntelegram ? "cartaomensagem.webp" : "cartaomensagem.jpg"),
                    i.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The close button is found by id under the page's root view, and closing hides the share
        // panel.
        click(v(p2.rootView).findViewById(R.id.btnfechar2));
        assertFalse(p2._pcompartilha.getVisible());

        // the pack goes to WhatsApp through the sticker provider
        click(p2._btnwhatsstk);
        // The pack button toasts first, then sends WhatsApp's enable-sticker-pack intent naming
        // pack 0 and this provider's authority.
        assertEquals("Instale o pacote!", ShadowToast.getTextOfLatestToast());
        Intent add = started();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("0", add.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("Feliz Anivers\u00e1rio 0", add.getStringExtra("sticker_pack_name"));
        // The metadata row identifies the pack and its tray icon to the reading app.
        try (Cursor c = query("metadata")) {
            assertTrue(c.moveToFirst());
            assertEquals("0", c.getString(c.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("tray_0.png", c.getString(c.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        assertEquals(12, count("stickers/0"));
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse("content://" + AUTHORITY + "/stickers_asset/0/0-3.webp"))) {
            // A sticker served through stickers_asset must yield at least 12 bytes, the size of a
            // WebP file's RIFF header.
            assertTrue(in.read(new byte[12]) == 12);
        }
        // Delivering RESULT_OK for the enable intent closes the pack page and moves the ad view
        // back into Page_Sticker1's banner panel.
        shadowOf(controller.get()).receiveResult(add, Activity.RESULT_OK, null);
        settle();
        assertEquals("Page_Sticker1", topPage());
        // the banner comes back to Page_Sticker1
        assertSame(v(p._pbanner), b4xpages._mainpage(null)._adview.getParent());
    }
}
