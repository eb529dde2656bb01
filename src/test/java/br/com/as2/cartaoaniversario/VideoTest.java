/*
 * Drives the video page under Robolectric on top of AppTestBase. Each test starts the app, closes
 * the opening page if it is showing, taps the main page's video button, and then works on
 * pagevideo's fields directly, using click(), settle(), page() and topPage() from the base class.
 * The share tests register fake receiving activities in the shadow package manager before the page
 * opens. They then read each started intent back with sent(), which also checks that it carries
 * the shared copy at SHARED. The expected labels assume an eight-entry playlist, v1.mp4 to v8.mp4,
 * that starts at 1/8.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class VideoTest extends AppTestBase {
    /**
     * The URI the shared copy must get. The FileProvider stub builds it from the file's path below
     * the files folder, so it stands for filesDir/shared/msgniver.mp4, the file the share test
     * reads back through starter._fileprovider._sharedfolder.
     */
    private static final Uri SHARED = Uri.parse("content://br.com.as2.cartaoaniversario.provider/shared/msgniver.mp4");

    private pagevideo openVideo() {
        main m = startMain();
        // Whether the opening page is on top after startMain is not fixed, so it is closed only
        // when it is; the asserts that follow stop the test at once if navigation lands on another
        // page.
        if ("Page_Abertura".equals(topPage()))
            click(m.findViewById(R.id.btnfechar1));
        assertEquals("Page_Main", topPage());
        click(((pagemain) page("Page_Main"))._btnvideo);
        assertEquals("Page_Video", topPage());
        return (pagevideo) page("Page_Video");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app whose activity launches and takes video SENDs. */
    private static void install(String pkg, String activity) throws Exception {
        ComponentName cn = new ComponentName(pkg, activity);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("video/*");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, send);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, main);
    }

    /** The next started SEND of the shared copy, as "component|package" ("" for none). */
    private static String sent() {
        // getNextStartedActivity takes the oldest started intent off the queue, so successive
        // calls check the sends in order. It must only be called after an activity was started: a
        // null intent fails at getAction.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("video/*", i.getType());
        assertEquals(SHARED, i.getParcelableExtra(Intent.EXTRA_STREAM));
        // An intent with only a component gives "pkg/cls|", one with only a package gives "|pkg",
        // and one with neither gives "|".
        return (i.getComponent() == null ? "" : i.getComponent().flattenToString()) + "|"
                + (i.getPackage() == null ? "" : i.getPackage());
    }

    private static String text(Object label) {
        // Unwraps the label's wrapper to the Android TextView inside it, so the tests compare the
        // text actually on screen.
        return ((android.widget.TextView) ((anywheresoftware.b4a.ObjectWrapper<?>) label).getObject()).getText().toString();
    }

    @Test
    public void pageShowsFirstVideoWithBannerWhileUnpaid() throws Exception {
        // The first entry opens paused: a bitmap cover panel lies over the player. While ads are
        // unpaid, the banner panel shows, and the AdView inside it is the main page's own instance
        // moved into this panel, not a second one.
        pagevideo p = openVideo();
        assertEquals("Que Deus te cubra com muita sa\u00fade", text(p._lbdata));
        assertEquals("1/8", text(p._lbinfo2));
        assertTrue(p._pnlimagem.getVisible());
        assertTrue(((View) p._pnlimagem.getObject()).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("v1.mp4", p._player.getSourceFile());
        assertTrue(p._pbanner.getVisible());
        assertSame(p._pbanner.getObject(), b4xpages._mainpage(null)._adview.getParent());
    }

    @Test
    public void offlineShowsToastAndNextStays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network must be cleared before the page opens, because the first toast comes from
        // the check made when the page opens. Next is gated on connectivity too, so the index and
        // the source must stay on the first entry.
        shadowOf(cm).setActiveNetworkInfo(null);
        pagevideo p = openVideo();
        assertEquals("Conex\u00e3o de dados/wi-fi n\u00e3o dispon\u00edvel!", ShadowToast.getTextOfLatestToast());
        click(p._btnnext);
        assertEquals("Por favor, conecte-se \u00e0 internet...", ShadowToast.getTextOfLatestToast());
        assertEquals("1/8", text(p._lbinfo2));
        assertEquals("v1.mp4", p._player.getSourceFile());
    }

    @Test
    public void buttonsDriveThePlayerAndThePlaylistWraps() throws Exception {
        pagevideo p = openVideo();
        click(p._btnplay);
        assertTrue(p._player.getPlaying());
        assertFalse(p._pnlimagem.getVisible());
        // The position is set by hand because nothing makes playback advance in this test. Pause
        // must keep it, while Stop resets it to 0 and brings the cover back.
        p._player.setPosition(1500);
        click(p._btnpause);
        assertFalse(p._player.getPlaying());
        assertEquals(1500, p._player.getPosition());
        click(p._btnplay);
        click(p._btnstop);
        assertFalse(p._player.getPlaying());
        assertEquals(0, p._player.getPosition());
        assertTrue(p._pnlimagem.getVisible());
        // The index wraps both ways: Prev from 1 goes to 8, and the two Nexts go 8 to 1 to 2,
        // which also changes the caption and the source file.
        click(p._btnprev);
        assertEquals("8/8", text(p._lbinfo2));
        assertEquals("v8.mp4", p._player.getSourceFile());
        click(p._btnnext);
        click(p._btnnext);
        assertEquals("2/8", text(p._lbinfo2));
        assertEquals("No seu anivers\u00e1rio estamos na torcida", text(p._lbdata));
        assertEquals("v2.mp4", p._player.getSourceFile());
    }

    @Test
    public void shareCopiesTheVideoAndSendsItToEachApp() throws Exception {
        // Three targets are installed before the page opens, so the page can see them when it
        // shares; the fourth target's package is left uninstalled on purpose.
        install("com.whatsapp", "com.whatsapp.ContactPicker");
        install("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity");
        install("com.facebook.katana", "com.facebook.composer.shareintent.ShareAlias");
        pagevideo p = openVideo();
        // Moving to entry 2 first shows that the current entry is the one copied, not always
        // v1.mp4.
        click(p._btnnext);
        click(p._btnshare);
        byte[] copy = Files.readAllBytes(new java.io.File(starter._fileprovider._sharedfolder, "msgniver.mp4").toPath());
        assertArrayEquals(app().getAssets().open("v2.mp4").readAllBytes(), copy);
        // While the share panel is open, Next is disabled, so the entry being shared cannot change
        // under it.
        assertTrue(p._pnlbotoes2.getVisible() && p._btnwhats.getVisible() && p._btnshare2.getVisible());
        assertFalse(p._btnnext.getObject().isEnabled());
        click(p._btnwhats);
        assertEquals("com.whatsapp/com.whatsapp.ContactPicker|", sent());
        click(p._btninsta);
        assertEquals("com.instagram.android/com.instagram.share.handleractivity.ShareHandlerActivity|", sent());
        click(p._btnface);
        assertEquals("com.facebook.katana/com.facebook.composer.shareintent.ShareAlias|", sent());
        // The uninstalled target is still addressed by package alone, with no component, and
        // without checkActivities Robolectric starts it anyway.
        click(p._btntiktok);
        assertEquals("|com.zhiliaoapp.musically", sent());
        // The generic button sends a plain SEND with neither package nor component, leaving the
        // choice of receiver to the system.
        click(p._btnshare2);
        assertEquals("|", sent());
        // A second tap on share closes the panel again and re-enables navigation.
        click(p._btnshare);
        assertFalse(p._pnlbotoes2.getVisible());
        assertTrue(p._btnnext.getObject().isEnabled());
    }

    @Test
    public void shareFallsBackWhenAppsAreMissing() throws Exception {
        pagevideo p = openVideo();
        click(p._btnshare);
        // With nothing installed, the first target shows a dialog. Confirming it falls back to a
        // plain SEND, and settle() lets that result go through before sent() reads it.
        click(p._btnwhats);
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("|", sent());
        // Confirming starts exactly one activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The second target falls straight back to a plain SEND, with no dialog.
        click(p._btninsta);
        assertEquals("|", sent());
        // For the third target, the page uses a different component of the same package. It starts
        // here because Robolectric does not check that activities exist by default.
        click(p._btnface);
        assertEquals("com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias|", sent());
        // Once activities are checked, the package-only send for the fourth target has nothing to
        // resolve to, so the toast can only come from the page handling that failure.
        shadowOf(app()).checkActivities(true);
        click(p._btntiktok);
        assertEquals("TikTok n\u00e3o dispon\u00edvel!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorPromoInstallOpensTheStore() throws Exception {
        pagevideo p = openVideo();
        click(p._lbcomunicavideo);
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button of the promo dialog opens the store page of the editor app.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.com.as2.videoeditor.birthday", i.getDataString());
        // Only the most recent analytics event is checked, so events logged earlier, for example
        // at startup, do not affect the result.
        assertEquals("Editor_Install2", FirebaseAnalyticsWrapper.events.get(FirebaseAnalyticsWrapper.events.size() - 1)[0]);
    }

    @Test
    public void backAndCloseShutTheSharePanelFirstThenReleaseThePlayer() throws Exception {
        pagevideo p = openVideo();
        click(p._btnnext);
        click(p._btnshare);
        // Back and the close button both work in two steps. The first press only closes an open
        // share panel; the second leaves for the main page and releases the player.
        controller.get().onBackPressed();
        settle();
        assertFalse(p._pnlbotoes2.getVisible());
        assertEquals("Page_Video", topPage());
        controller.get().onBackPressed();
        settle();
        assertEquals("Page_Main", topPage());
        assertFalse(p._player.IsInitialized());
        // Reopening the page starts again at 1/8 with a new player, so neither the index nor the
        // player survives a visit.
        click(((pagemain) page("Page_Main"))._btnvideo);
        assertEquals("1/8", text(p._lbinfo2));
        assertTrue(p._player.IsInitialized());
        click(p._btnnext);
        assertEquals("2/8", text(p._lbinfo2));
        click(p._btnshare);
        // The close button has no field on the page, so it is looked up by id inside the page's
        // root view.
        click(((View) p._root.getObject()).findViewById(R.id.btnfechar));
        assertFalse(p._pnlbotoes2.getVisible());
        assertEquals("Page_Video", topPage());
        click(((View) p._root.getObject()).findViewById(R.id.btnfechar));
        assertEquals("Page_Main", topPage());
        assertFalse(p._player.IsInitialized());
    }
}
