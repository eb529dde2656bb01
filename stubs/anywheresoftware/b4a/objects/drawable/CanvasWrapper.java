// Stand-in for the compiler runtime's Canvas type, with its Bitmap and Rect types, on
// android.graphics.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    public Canvas canvas;
    public Bitmap bitmap;

    public void Initialize2(Bitmap bmp) {
        // An immutable bitmap is copied here and the canvas draws on that copy, which getBitmap
        // then returns, so the caller's bitmap stays unchanged; the runtime's Initialize2 expects
        // a mutable bitmap and draws on that one.
        bitmap = bmp.isMutable() ? bmp : bmp.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }

    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
        canvas.drawBitmap(bmp, src, dest, null);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String file) throws IOException {
            try (InputStream in = File.open(dir, file)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                if (b == null)
                    throw new IOException("Error loading bitmap: " + file);
                setObject(b);
            }
        }

        public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = File.open(dir, file)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (maxWidth > 0 && maxHeight > 0 && o.outWidth / (sample * 2) >= maxWidth
                    && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            try (InputStream in = File.open(dir, file)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o2);
                if (b == null)
                    throw new IOException("Error loading bitmap: " + file);
                setObject(b);
            }
        }

        public void InitializeResize(String dir, String file, int width, int height, boolean keepAspectRatio)
                throws IOException {
            Initialize(dir, file);
            setObject(Resize(width, height, keepAspectRatio).getObject());
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
        }

        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            int w = Math.max(1, Math.round(width)), h = Math.max(1, Math.round(height));
            if (keepAspectRatio) {
                float r = Math.min(width / b.getWidth(), height / b.getHeight());
                w = Math.max(1, Math.round(b.getWidth() * r));
                h = Math.max(1, Math.round(b.getHeight() * r));
            }
            BitmapWrapper out = new BitmapWrapper();
            out.setObject(Bitmap.createScaledBitmap(b, w, h, true));
            return out;
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public int getLeft() {
            return getObject().left;
        }

        public void setLeft(int v) {
            getObject().left = v;
        }

        public int getTop() {
            return getObject().top;
        }

        public void setTop(int v) {
            getObject().top = v;
        }

        public void setRight(int v) {
            getObject().right = v;
        }

        public void setBottom(int v) {
            getObject().bottom = v;
        }
    }
}
