/*
 * Tests how the app handles push messages. Starting main subscribes to a topic. A message handed
 * to the notifications service becomes a notification, may download a picture, or ends in the
 * error report screen. A local HTTP server is created per test and stopped after it to serve the
 * pictures. Native graphics let real PNG bytes be encoded and decoded so a pixel can be checked.
 * Delivery and downloads run off the test thread, so tests settle or poll until the notification
 * or activity appears.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends AppTestBase {
    private HttpServer server;

    @After
    public void stopServer() {
        // Only tests that call serve create a server, and stopping with zero delay frees the port
        // at once.
        if (server != null)
            server.stop(0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void message(String title, String body, String image) {
        // The map mimics a data message: title and body always, and an image only when a picture
        // should be fetched.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("title", title);
        data.put("body", body);
        if (image != null)
            data.put("image", image);
        FirebaseNotificationsService.handMessageIn(app(), data);
    }

    /** Serves /logo.png (a PNG), /notimage.png (text) and a 404 for anything else. */
    private String serve() throws Exception {
        // The bitmap is a single colour, so any pixel of the decoded picture can be compared with
        // 0xFF3366CC.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] out = path.equals("/logo.png") ? image : path.equals("/notimage.png") ? "not an image".getBytes() : new byte[0];
            // A length of -1 tells the server there is no body, so unknown paths get a bare 404
            // and the empty write sends nothing.
            ex.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void startSubscribesAndATextMessageNotifiesAndOpensMain() throws Exception {
        startMain();
        assertTrue(FirebaseNotificationsService.topics.contains("general"));

        message("Feliz aniversário", "Hoje é dia de festa", null);
        settle();
        // A text message is posted with id 1 and a big-text style that carries the whole body, and
        // tapping it opens main.
        Notification n = shadowOf(notifications()).getNotification(1);
        assertEquals("Feliz aniversário", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hoje é dia de festa", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(main.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void anImageMessageShowsThePictureAndAFailedDownloadShowsNothing() throws Exception {
        String base = serve();
        startMain();

        message("Sem foto", "corpo", base + "/missing.png");
        // A failed download gives no event to wait for, so a fixed pause lets it finish before
        // checking that nothing was posted.
        Thread.sleep(500);
        settle();
        assertEquals(0, shadowOf(notifications()).size());

        message("Com foto", "Veja a imagem", base + "/logo.png");
        // The picture downloads in the background, so the test polls until notification 2 appears.
        // Id 1 stays empty, showing that the failed message never posts late.
        settleUntil(() -> shadowOf(notifications()).getNotification(2) != null);
        Notification n = shadowOf(notifications()).getNotification(2);
        assertEquals("Com foto", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(0xFF3366CC, picture.getPixel(10, 10));
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void anUncaughtErrorKeepsTheLogAndOpensTheReport() throws Exception {
        String base = serve();
        startMain();
        shadowOf(app()).clearNextStartedActivities();

        // a picture that is no image: reading the bitmap fails inside firebasemessaging's sub
        message("Foto", "corpo", base + "/notimage.png");
        // Decoding the text body as a bitmap fails, and the uncaught error starts the report
        // activity, which the test waits for.
        settleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent report = shadowOf(app()).getNextStartedActivity();
        assertEquals(msgerro.class.getName(), report.getComponent().getClassName());
        assertTrue(starter._logbuffer.ToString().contains("firebasemessaging"));

        // Building the report activity from the same intent shows what the user would see. The log
        // from starter's buffer comes first, then the error and the name of the sub that raised
        // it.
        msgerro screen = Robolectric.buildActivity(msgerro.class, report).setup().get();
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Object should first be initialized"));
        // the recent log comes ahead of the trace
        assertTrue(shown, shown.indexOf("Time error: ") >= 0
                && shown.indexOf("Time error: ") < shown.indexOf("Object should first be initialized"));
        assertTrue(shown.contains("ResumableSub_DownloadBitmap"));
    }
}
