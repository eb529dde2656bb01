// Stand-in for the ASSegmentedTab library class (compiled into the app): tabs with a sliding selection panel.
package br.com.as2.cartaoaniversario;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class assegmentedtab extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public int _backgroundcolor = 0xFFE0E0E0, _selectioncolor = 0xFF2D8CEB, _textcolor = 0xFF404040,
            _selectedtextcolor = 0xFFFFFFFF;
    final ArrayList<Object> values = new ArrayList<Object>();
    FrameLayout bg;
    View sel;
    LinearLayout row;
    int index;
    final GradientDrawable bgd = new GradientDrawable(), seld = new GradientDrawable();

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.assegmentedtab");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        bg = new FrameLayout(base.getContext());
        bgd.setColor(_backgroundcolor);
        bg.setBackground(bgd);
        sel = new View(base.getContext());
        seld.setColor(_selectioncolor);
        sel.setBackground(seld);
        row = new LinearLayout(base.getContext());
        ViewWrapper.setLayout(bg, 0, 0, ViewWrapper.width(base), ViewWrapper.height(base));
        base.addView(bg);
        bg.addView(sel);
        bg.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != ViewWrapper.width(bg) || b - t != ViewWrapper.height(bg))
                    v.post(new Runnable() {
                        public void run() {
                            layout();
                        }
                    });
            }
        });
        layout();
        return "";
    }

    void layout() {
        View base = (View) _mbase.getObject();
        int w = ViewWrapper.width(base), h = ViewWrapper.height(base), n = Math.max(1, values.size());
        ViewWrapper.setLayout(bg, 0, 0, w, h);
        ViewWrapper.setLayout(sel, index * w / n, 0, w / n, h);
        for (int i = 0; i < row.getChildCount(); i++)
            ((TextView) row.getChildAt(i)).setTextColor(i == index ? _selectedtextcolor : _textcolor);
    }

    /**
     * The icon argument is ignored here, unlike ASSegmentedTab, which shows it on the tab.
     */
    public String _addtab2(String _text, B4XViewWrapper.B4XBitmapWrapper _icon, Object _value) {
        final int i = values.size();
        values.add(_value);
        TextView t = new TextView(row.getContext());
        t.setText(_text);
        t.setTextSize(14);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine();
        t.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (i == index)
                    return;
                _setindex(i);
                BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
                if (cb != null)
                    cb.raiseEvent(assegmentedtab.this, _eventname + "_tabchanged", i);
            }
        });
        row.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        layout();
        return "";
    }

    public Object _getvalue(int _index) {
        return values.get(_index);
    }

    public int _getindex() {
        return index;
    }

    public String _setindex(int _index) {
        index = _index;
        layout();
        return "";
    }

    /** The background panel. */
    public B4XViewWrapper _getbackgroundpanel() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), bg);
    }

    /** The selection panel. */
    public B4XViewWrapper _getselectionpanel() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sel);
    }

    public String _setcornerradiusbackground(float _radius) {
        bgd.setCornerRadius(_radius);
        bg.invalidate();
        return "";
    }

    public String _setcornerradiusselectionpanel(float _radius) {
        seld.setCornerRadius(_radius);
        sel.invalidate();
        return "";
    }
}
