// Stand-in for the compiler runtime's cross-platform view (B4XView, B4XViewWrapper) with its nested XUI,
// B4XBitmapWrapper and B4XFont types. It wraps any android.view.View.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.OutputStream;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() {
        return (View) getObject();
    }

    private TextView tv() {
        return (TextView) getObject();
    }

    static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    // ---- place and look ----

    public int getLeft() {
        return ViewWrapper.left(v());
    }

    public void setLeft(int left) {
        ViewGroup.MarginLayoutParams p = ViewWrapper.lp(v());
        p.leftMargin = left;
        ViewWrapper.apply(v(), p);
    }

    public int getTop() {
        return ViewWrapper.top(v());
    }

    public void setTop(int top) {
        ViewGroup.MarginLayoutParams p = ViewWrapper.lp(v());
        p.topMargin = top;
        ViewWrapper.apply(v(), p);
    }

    public int getWidth() {
        return ViewWrapper.width(v());
    }

    public void setWidth(int width) {
        ViewGroup.MarginLayoutParams p = ViewWrapper.lp(v());
        p.width = width;
        ViewWrapper.apply(v(), p);
    }

    /**
     * Height can only be read in this stub; the real B4XView also lets it be set.
     */
    public int getHeight() {
        return ViewWrapper.height(v());
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        ViewWrapper.animateLayout(v(), duration, left, top, width, height);
    }

    public boolean getVisible() {
        return v().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        v().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        ViewWrapper.animateVisible(v(), duration, visible);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        v().setBackground(g);
    }

    public void setRotation(float degrees) {
        v().setRotation(degrees);
    }

    public void SetRotationAnimated(int duration, float degrees) {
        v().animate().rotation(degrees).setDuration(Math.max(0, duration)).start();
    }

    public Object getTag() {
        return v().getTag();
    }

    public void setTag(Object tag) {
        v().setTag(tag);
    }

    public void BringToFront() {
        v().bringToFront();
    }

    // ---- text ----

    public String getText() {
        return String.valueOf(tv().getText());
    }

    public void setText(CharSequence text) {
        tv().setText(text);
    }

    public void setTextColor(int color) {
        tv().setTextColor(color);
    }

    public void setTextSize(float size) {
        tv().setTextSize(size);
    }

    public void setFont(B4XFont font) {
        tv().setTypeface(font.getObject());
        tv().setTextSize(font.getSize());
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        String vv = vertical.toUpperCase(), hh = horizontal.toUpperCase();
        int g = (vv.equals("TOP") ? Gravity.TOP : vv.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL)
                | (hh.equals("LEFT") ? Gravity.LEFT : hh.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        tv().setGravity(g);
    }

    // ---- images ----

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView)
            ((ImageView) getObject()).setImageBitmap(bitmap);
        else
            v().setBackground(new BitmapDrawable(v().getResources(), bitmap));
    }

    /** Draws the view (laid out at its size first when it never was) into a new bitmap. */
    public B4XBitmapWrapper Snapshot() {
        View v = v();
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        B4XBitmapWrapper r = new B4XBitmapWrapper();
        r.setObject(b);
        return r;
    }

    // ---- parent and children ----

    public void AddView(View view, int left, int top, int width, int height) {
        PanelWrapper.addView((ViewGroup) getObject(), view, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(((ViewGroup) getObject()).getChildAt(index));
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout((ViewGroup) getObject(), layoutFile, ba);
    }

    // ---- nested types ----

    /** The cross-platform helpers; every member is static. */
    public static class XUI {
        public static int Color_ARGB(int a, int r, int g, int b) {
            return Color.argb(a, r, g, b);
        }

        public static int Color_RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            BALayout p = new BALayout(ViewWrapper.context(ba));
            ViewWrapper.setEvents(p, ba, eventName);
            return wrap(p);
        }

        public static B4XBitmapWrapper LoadBitmap(String dir, String file) throws IOException {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.Initialize(dir, file);
            B4XBitmapWrapper r = new B4XBitmapWrapper();
            r.setObject(b.getObject());
            return r;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String file, int width, int height,
                boolean keepAspectRatio) throws IOException {
            return LoadBitmap(dir, file).Resize(width, height, keepAspectRatio);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.setObject(typeface == null ? Typeface.DEFAULT : typeface);
            f.size = size;
            return f;
        }

        /** Android keeps the data in File.DirInternal whatever the name. */
        public static void SetDataFolder(String name) {
        }

        public static String getDefaultFolder() {
            return File.getDirInternal();
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public B4XBitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.setObject(getObject());
            B4XBitmapWrapper r = new B4XBitmapWrapper();
            r.setObject(b.Resize(width, height, keepAspectRatio).getObject());
            return r;
        }

        /** format: "PNG" or "JPEG" (or "WEBP"). */
        public void WriteToStream(OutputStream out, int quality, String format) {
            getObject().compress(Bitmap.CompressFormat.valueOf(format.toUpperCase()), quality, out);
        }
    }

    /** A typeface with a text size. */
    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        public float size;

        public float getSize() {
            return size;
        }
    }
}
