/*
 * Robolectric tests that drive the birthday-card editor (pagecartao) through its real views. Each
 * test starts the app through AppTestBase, closes the onboarding with its start button, and
 * reaches the editor from either the home card list or the create button. Action-bar buttons are
 * found by content description and other controls by resource id name. The picture is checked by
 * sampling one pixel, so each card image is recognised by its main colour. Native graphics mode
 * makes Bitmap pixels and JPEG encoding real, which the colour and file checks rely on.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest extends AppTestBase {
    /** Starts the app, passes the onboarding and returns the home page. */
    private pagemain home() throws Exception {
        startMain();
        // After start the onboarding page is on top, and its start button closes it so the home
        // page can be reached.
        click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
        return b4xpages._mainpage(null)._pagemain;
    }

    /**
     * The create button opens the editor on the first card, as the first test shows, and the same
     * Page_Cartao object is returned.
     */
    private pagecartao openCard() throws Exception {
        click(home()._btncriarcartao);
        return (pagecartao) page("Page_Cartao");
    }

    /**
     * The action-bar children have no ids, so they are matched by content description.
     * String.valueOf turns a missing description into "null", so a child without one does not
     * throw. The AssertionError carries the name, so a failing test shows which button was
     * missing.
     */
    private static View bar(pagecartao p, String name) {
        for (int i = 0; i < p._actionbar._bar.getChildCount(); i++)
            if (name.equals(String.valueOf(p._actionbar._bar.getChildAt(i).getContentDescription())))
                return p._actionbar._bar.getChildAt(i);
        throw new AssertionError(name);
    }

    /**
     * The id name is resolved at run time in the app's package and looked up under the page root.
     * getIdentifier gives 0 for a name it does not know.
     */
    private static View view(pagecartao p, String id) {
        return ((View) p._root.getObject()).findViewById(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "br.com.as2.cartaoaniversario"));
    }

    /** The card's picture has the colour (the placeholders' background) in its corner. */
    private static void assertPicture(int color, pagecartao p) {
        // Pixel (2, 2) is near the top-left corner. Each channel may differ by at most 15, which
        // allows for JPEG loss and scaling. For 0xFF1E88E5, for example, a red value from 15 to 45
        // passes. The failure message is the sampled colour in hex.
        int c = p._imgvmain.getBitmap().getPixel(2, 2);
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - Color.red(color)) < 16
                && Math.abs(Color.green(c) - Color.green(color)) < 16 && Math.abs(Color.blue(c) - Color.blue(color)) < 16);
    }

    @Test
    public void theHomeCardListOpensTheEditorOnTheTappedPictureAndTheButtonOnTheFirst() throws Exception {
        pagemain home = home();
        // The home list holds four cards, the same number the editor's grid offers below.
        assertEquals(4, home._clvcartoes._getsize());
        // Index 2 is the third card, so the editor must open on that card's picture.
        click(home._clvcartoes._items.getChildAt(2));
        assertEquals("Page_Cartao", topPage());
        pagecartao p = (pagecartao) page("Page_Cartao");
        assertPicture(0xFF1E88E5, p); // cards/card3.jpg
        // Voltar returns to the home page, but the page object p is kept and checked again below.
        click(bar(p, "Voltar"));
        assertEquals("Page_Main", topPage());
        // The create button reopens the same page object, and its picture must switch back from
        // the third card to the first.
        click(home._btncriarcartao);
        assertPicture(0xFFE53935, p); // cards/card1.jpg
    }

    @Test
    public void theTypedMessageIsWrittenOnTheCardInTheChosenFontAndAlignment() throws Exception {
        pagecartao p = openCard();
        click(bar(p, "Mensagem"));
        assertTrue(p._pdialogo.getVisible());
        // Setting the text updates the card label at once, before anything is confirmed.
        p._edtmsg.setText("Feliz aniversário!");
        assertEquals("Feliz aniversário!", p._lbtxtmensagem.getText());
        // Each press of btnfonte moves to another typeface. The first press leaves the default and
        // is labelled Fonte 2.
        click(view(p, "btnfonte"));
        Typeface t = p._lbtxtmensagem.getObject().getTypeface();
        assertNotSame(Typeface.DEFAULT, t);
        assertEquals("Fonte 2", p._lbtipofonte.getText());
        click(view(p, "btnfonte"));
        assertNotSame(t, p._lbtxtmensagem.getObject().getTypeface());
        // Alignment starts centred, and btnalinha moves it to left and then to right. Only the
        // horizontal bits are compared because the gravity also holds vertical bits.
        assertEquals(Gravity.CENTER_HORIZONTAL, p._lbtxtmensagem.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(view(p, "btnalinha"));
        assertEquals(Gravity.LEFT, p._lbtxtmensagem.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(view(p, "btnalinha"));
        assertEquals(Gravity.RIGHT, p._lbtxtmensagem.getObject().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Confirming closes the dialog and keeps the typed text on the card.
        click(view(p, "btnconfirmar2"));
        assertFalse(p._pdialogo.getVisible());
        assertEquals("Feliz aniversário!", p._lbtxtmensagem.getText());
        // an empty message leaves the card without text
        click(bar(p, "Mensagem"));
        p._edtmsg.setText("");
        click(view(p, "btnconfirmar2"));
        assertEquals("", p._lbtxtmensagem.getText());
    }

    @Test
    public void thePictureComesFromTheGridOfCardsOrFromTheGallery() throws Exception {
        pagecartao p = openCard();
        click(bar(p, "Imagem"));
        assertTrue(p._pdialogoimg.getVisible());
        click(view(p, "btnfotos"));
        assertTrue(p._pnlfotos.getVisible());
        // The grid offers four cards, and child 1 is the second one.
        assertEquals(4, p._grid1._content.getChildCount());
        click(p._grid1._content.getChildAt(1));
        // Picking a grid card applies it and closes both the grid and the image dialog.
        assertPicture(0xFF43A047, p); // cards/card2.jpg
        assertFalse(p._pnlfotos.getVisible());
        assertFalse(p._pdialogoimg.getVisible());

        click(bar(p, "Imagem"));
        click(view(p, "btnfotos"));
        // The gallery button starts actchooseimage. The test builds that activity itself from the
        // captured intent, because Robolectric only records started activities.
        click(view(p, "btnimggaleria"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(actchooseimage.class.getName(), chooser.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(actchooseimage.class, chooser).setup().get();
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.jpg");
        // A 50x50 purple JPEG in the cache dir serves as the file the user picked.
        Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF8E24AA);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The intent that the picker started for a result is answered with RESULT_OK and the
        // file's Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pic)));
        // Settling lets the result travel back to the card page before its picture is sampled.
        settle();
        assertPicture(0xFF8E24AA, p);
        assertFalse(p._pnlfotos.getVisible());
    }

    @Test
    public void saveWritesTheCardInPicturesAndTheShareButtonsSendIt() throws Exception {
        pagecartao p = openCard();
        // The share button opens the panel holding the save and share buttons.
        click(view(p, "btnshare"));
        assertTrue(p._pnlbotoes2.getVisible());
        assertTrue(texts(p._pnlbotoes2.getObject()).contains("Made with")); // lbHeart
        click(view(p, "btnsave"));
        // Exactly one file is expected in the public Pictures directory after a single save.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // The bytes 0xFF 0xD8 are the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // a JPEG
        }
        assertEquals("Cartão salvo em Pictures/" + saved[0].getName(), ShadowToast.getTextOfLatestToast());
        // Each row pairs a share button's id with the package its send intent must target. The
        // last row, btnshare2, sets no package, so any app may handle it.
        String[][] share = {{"btnwhats", "com.whatsapp"}, {"btninsta", "com.instagram.android"}, {"btnface", "com.facebook.katana"},
                {"btntiktok", "com.zhiliaoapp.musically"}, {"btntelegram", "org.telegram.messenger"}, {"btnshare2", null}};
        for (String[] s : share) {
            click(view(p, s[0]));
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, i.getAction());
            assertEquals(s[1], i.getPackage());
            // Every button shares the same content Uri from the app's file provider, which points
            // at cartaomensagem.jpg in the shared folder.
            assertEquals("content://br.com.as2.cartaoaniversario.provider/shared/cartaomensagem.jpg",
                    String.valueOf(i.getParcelableExtra(Intent.EXTRA_STREAM)));
        }
        // The file behind that Uri must exist and must not be empty.
        assertTrue(new File(starter._fileprovider._sharedfolder, "cartaomensagem.jpg").length() > 0);
    }
}
