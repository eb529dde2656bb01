// Stand-in for the B4XLoadingIndicator library class (XUI Views, compiled into the app): a still ring shown while loading.
package br.com.as2.cartaoaniversario;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xloadingindicator extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4xloadingindicator");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        int s = Math.max(1, Math.min(ViewWrapper.width(base), ViewWrapper.height(base)));
        // The ring never moves, unlike the XUI Views B4XLoadingIndicator, which animates its
        // indicator.
        View ring = new View(base.getContext());
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.OVAL);
        g.setStroke(Common.DipToCurrent(4), 0xFF2D8CEB, Common.DipToCurrent(8), Common.DipToCurrent(6));
        ring.setBackground(g);
        base.addView(ring, new FrameLayout.LayoutParams(s, s, Gravity.CENTER));
        return "";
    }

    public String _show() {
        ((View) _mbase.getObject()).setVisibility(View.VISIBLE);
        return "";
    }

    public String _hide() {
        ((View) _mbase.getObject()).setVisibility(View.INVISIBLE);
        return "";
    }
}
