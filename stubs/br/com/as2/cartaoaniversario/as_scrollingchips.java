// Stand-in for the AS_ScrollingChips library class (compiled into the app): a horizontally scrolling row of chips.
package br.com.as2.cartaoaniversario;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class as_scrollingchips extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public LinearLayout _row;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.as_scrollingchips");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        HorizontalScrollView sv = new HorizontalScrollView(base.getContext());
        sv.setHorizontalScrollBarEnabled(false);
        _row = new LinearLayout(base.getContext());
        sv.addView(_row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        base.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _clear() {
        _row.removeAllViews();
        return "";
    }

    /** A chip with its own background colour. */
    public String _addchip2(String _text, B4XViewWrapper.B4XBitmapWrapper _icon, int _color, Object _tag) {
        // The _icon argument is never drawn in this stub, so each chip shows only its text on its
        // colour; the library's AddChip2 shows the icon with the text.
        TextView t = new TextView(_row.getContext());
        t.setText(_text);
        t.setTag(_tag);
        t.setTextSize(13);
        t.setTextColor(0xFFFFFFFF);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine();
        int p = Common.DipToCurrent(10), m = Common.DipToCurrent(3);
        t.setPadding(p, 0, p, 0);
        GradientDrawable g = new GradientDrawable();
        g.setColor(_color);
        g.setCornerRadius(Common.DipToCurrent(14));
        t.setBackground(g);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(m, m, m, m);
        _row.addView(t, lp);
        return "";
    }
}
