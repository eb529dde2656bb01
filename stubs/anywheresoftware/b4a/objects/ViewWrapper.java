// Stand-in for the compiler runtime's ViewWrapper: the base of the view wrappers. Places are kept in
// FrameLayout.LayoutParams (leftMargin/topMargin/width/height) so they are known before a layout pass.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;

    /** Wraps a view created by a subclass and hooks the events (click, longclick, touch) of eventName. */
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        this.ba = ba;
        setEvents(getObject(), ba, eventName);
    }

    protected static Context context(BA ba) {
        return ba != null && ba.context != null ? ba.context : BA.applicationContext;
    }

    /** Hooks the subs eventName_click, _longclick and _touch of ba (only those that exist). */
    public static void setEvents(final View v, final BA ba, String eventName) {
        if (ba == null || eventName == null || eventName.length() == 0)
            return;
        final String e = eventName.toLowerCase();
        if (ba.subExists(e + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, e + "_click");
                }
            });
        if (ba.subExists(e + "_longclick"))
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, e + "_longclick");
                    return true;
                }
            });
        if (ba.subExists(e + "_touch"))
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent m) {
                    Object r = ba.raiseEvent(view, e + "_touch", m.getAction(), m.getX(), m.getY());
                    return !(r instanceof Boolean) || (Boolean) r;
                }
            });
    }

    // ---- places and sizes, shared with B4XViewWrapper ----

    /** The view's margin params (FrameLayout.LayoutParams, TOP|LEFT, when it has none or other ones). */
    public static ViewGroup.MarginLayoutParams lp(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof ViewGroup.MarginLayoutParams)
            return (ViewGroup.MarginLayoutParams) p;
        FrameLayout.LayoutParams f = p == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(p);
        f.gravity = Gravity.TOP | Gravity.LEFT;
        return f;
    }

    static void apply(View v, ViewGroup.MarginLayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) p).gravity = Gravity.TOP | Gravity.LEFT;
        v.setLayoutParams(p);
    }

    public static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).leftMargin : v.getLeft();
    }

    public static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).topMargin : v.getTop();
    }

    /** The width: the LayoutParams' when set, else the laid out one, else the parent's (or the screen's). */
    public static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.width >= 0)
            return p.width;
        if (v.getWidth() > 0)
            return v.getWidth();
        if (v.getParent() instanceof View)
            return width((View) v.getParent()) - (p instanceof ViewGroup.MarginLayoutParams ? left(v) : 0);
        return v.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.height >= 0)
            return p.height;
        if (v.getHeight() > 0)
            return v.getHeight();
        if (v.getParent() instanceof View)
            return height((View) v.getParent()) - (p instanceof ViewGroup.MarginLayoutParams ? top(v) : 0);
        return v.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static void setLayout(View v, int left, int top, int width, int height) {
        ViewGroup.MarginLayoutParams p = lp(v);
        p.leftMargin = left;
        p.topMargin = top;
        p.width = width;
        p.height = height;
        apply(v, p);
    }

    public static void animateLayout(final View v, int ms, final int left, final int top, final int width,
            final int height) {
        if (ms <= 0) {
            setLayout(v, left, top, width, height);
            return;
        }
        final int l0 = left(v), t0 = top(v), w0 = width(v), h0 = height(v);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator an) {
                float f = (Float) an.getAnimatedValue();
                setLayout(v, (int) (l0 + (left - l0) * f), (int) (t0 + (top - t0) * f), (int) (w0 + (width - w0) * f),
                        (int) (h0 + (height - h0) * f));
            }
        });
        a.start();
    }

    public static void animateVisible(final View v, int ms, final boolean visible) {
        v.animate().cancel();
        if (ms <= 0) {
            v.setAlpha(1f);
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
            return;
        }
        if (visible) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setAlpha(0f);
                v.setVisibility(View.VISIBLE);
            }
            v.animate().alpha(1f).setDuration(ms).start();
        } else
            v.animate().alpha(0f).setDuration(ms).withEndAction(new Runnable() {
                public void run() {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            }).start();
    }

    /** Sets the colour keeping the corner radius and border of a GradientDrawable background. */
    public static void setColor(View v, int color) {
        Drawable d = v.getBackground();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d.mutate()).setColor(color);
            v.invalidate();
        } else
            v.setBackground(new ColorDrawable(color));
    }

    // ---- members ----

    public int getLeft() {
        return left(getObject());
    }

    public void setLeft(int left) {
        ViewGroup.MarginLayoutParams p = lp(getObject());
        p.leftMargin = left;
        apply(getObject(), p);
    }

    public int getTop() {
        return top(getObject());
    }

    public void setTop(int top) {
        ViewGroup.MarginLayoutParams p = lp(getObject());
        p.topMargin = top;
        apply(getObject(), p);
    }

    public int getWidth() {
        return width(getObject());
    }

    public void setWidth(int width) {
        ViewGroup.MarginLayoutParams p = lp(getObject());
        p.width = width;
        apply(getObject(), p);
    }

    public int getHeight() {
        return height(getObject());
    }

    public void setHeight(int height) {
        ViewGroup.MarginLayoutParams p = lp(getObject());
        p.height = height;
        apply(getObject(), p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLayout(getObject(), left, top, width, height);
    }

    public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
        animateLayout(getObject(), ms, left, top, width, height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void SetVisibleAnimated(int ms, boolean visible) {
        animateVisible(getObject(), ms, visible);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        setColor(getObject(), color);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public android.graphics.drawable.BitmapDrawable SetBackgroundImageNew(android.graphics.Bitmap bitmap) {
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(
                getObject().getResources(), bitmap);
        getObject().setBackground(d);
        return d;
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
