/*
 * Opens the system content picker for one image when created. When the result arrives, it decodes
 * the picture through _loadscaled, wraps it as a BitmapWrapper and posts a call to the ChosenImage
 * sub of _callerpage on the shared BA handler. It then finishes whether or not a picture came
 * back. The caller must set _callerpage, _targetwidth and _targetheight before starting it, and
 * since they are static, a later caller replaces an earlier one. A failure to decode or wrap is
 * logged and shown as a toast, and no call is made.
 */
package br.com.as2.cartaoaniversario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;

/** Lets the user pick an image and hands it, scaled to the target size, to the caller's ChosenImage sub. */
public class actchooseimage extends Activity {
    public static actchooseimage mostCurrent;
    public static Object _callerpage = null;
    /**
     * Target size in pixels. If either side is zero or less, the subsampling loop and the final
     * scaling are both turned off, and the picture comes back at its full decoded size.
     */
    public static int _targetwidth = 0;
    public static int _targetheight = 0;
    static final int REQUEST_IMAGE = 1;

    public static Class<?> getObject() {
        return actchooseimage.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (savedInstanceState != null)
            return; // the picker is already open
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(i, "Escolha uma imagem"), REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a URI skips straight to finish, so ChosenImage is
        // never called in that case.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                final CanvasWrapper.BitmapWrapper bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new CanvasWrapper.BitmapWrapper(), _loadscaled(data.getData()));
                // Read into a local now, so the posted call goes to the page that started this
                // pick even if _callerpage changes before the runnable runs.
                final Object caller = _callerpage;
                // as CallSubDelayed2: the page gets the image once this activity has gone
                BA.handler.post(new Runnable() {
                    public void run() {
                        try {
                            Common.CallSubNew2(main.processBA, caller, "ChosenImage", bmp);
                        } catch (Exception e) {
                            // Errors thrown inside ChosenImage go to the uncaught handler that
                            // main installs. The exception is rethrown only if that handler is
                            // absent or returns false.
                            if (BA.uncaughtHandler == null || !BA.uncaughtHandler.handle(e))
                                throw new RuntimeException(e);
                        }
                    }
                });
            } catch (Exception e) {
                Common.LogImpl("", "actchooseimage: " + e, 0);
                Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao carregar imagem!"), false);
            }
        }
        // Reached on every path, so this activity never stays on screen; the posted runnable runs
        // after this method returns.
        finish();
    }

    /** Decodes the image no larger than needed and fits it in the target size, keeping its proportions. */
    Bitmap _loadscaled(Uri uri) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels. The stream is opened again for
        // the second pass because the first one has been consumed.
        o.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        int w = o.outWidth, h = o.outHeight;
        o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        // Doubles the power-of-two sample size while the next halving still leaves both sides at
        // least the target. For a 4000x3000 picture and a 900x600 target, 2000x1500 fits and
        // 1000x750 fits, but 500x375 does not, so inSampleSize ends at 4 and decodes about
        // 1000x750.
        while (_targetwidth > 0 && _targetheight > 0 && w / (o.inSampleSize * 2) >= _targetwidth
                && h / (o.inSampleSize * 2) >= _targetheight)
            o.inSampleSize *= 2;
        Bitmap b;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            b = BitmapFactory.decodeStream(in, null, o);
        }
        // decodeStream returns null for data it cannot decode. The exception thrown here lands in
        // onActivityResult's catch, which shows the failure toast.
        if (b == null)
            throw new RuntimeException("Not an image: " + uri);
        if (_targetwidth > 0 && _targetheight > 0) {
            // The smaller ratio makes the whole picture fit inside the box. Continuing the
            // example, 1000x750 into 900x600 gives min(0.9, 0.8) = 0.8, so the result is 800x600.
            // Math.max keeps a very thin picture from rounding to zero width or height.
            float f = Math.min(_targetwidth / (float) b.getWidth(), _targetheight / (float) b.getHeight());
            b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * f)), Math.max(1, Math.round(b.getHeight() * f)), true);
        }
        return b;
    }
}
