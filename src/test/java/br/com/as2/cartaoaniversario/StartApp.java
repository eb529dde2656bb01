/*
 * Runs as a JUnit test only to get a started app under Robolectric, and its result is console text
 * and an image file rather than pass or fail.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs main as a user's first start does, goes past the onboarding with its start
 * button, prints the texts on screen and writes a PNG of the home page to target/screen.png. Asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void run() throws Exception {
        main m = startMain();
        // This is set after startMain returns, so only requests made from here on use this URL.
        starter._url_api = listapiserver._start(); // the list API stand-in, on 127.0.0.1
        System.out.println("== " + topPage() + "\n" + texts(m.getWindow().getDecorView()));
        // Only a first start shows the onboarding; on later runs the home page is already on top.
        if (topPage().equals("Page_Abertura")) {
            click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
            System.out.println("== " + topPage() + "\n" + texts(m.getWindow().getDecorView()));
        }
        View v = m.getWindow().getDecorView();
        // The screen qualifier fixes the decor view's size: 360 dp wide at xhdpi's double density
        // is 720 pixels.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
