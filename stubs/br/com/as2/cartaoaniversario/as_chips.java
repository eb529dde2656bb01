// Stand-in for the AS_Chips library class (compiled into the app): a wrapping set of selectable chips.
package br.com.as2.cartaoaniversario;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class as_chips extends B4AClass.ImplB4AClass {
    public static class _aschips_chip {
        public boolean IsInitialized;
        public String Text;
        public B4XViewWrapper.B4XBitmapWrapper Icon;
        public Object Tag;
        public int Index;

        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }
    }

    public static class _aschips_chipproperties {
        public boolean IsInitialized = true;
        public float Height = Common.DipToCurrent(30);
        public int BackgroundColor = 0xFFDDDDDD;
        public int TextColor = 0xFF000000;
        public float TextGap = Common.DipToCurrent(8);
        public float CornerRadius = Common.DipToCurrent(15);
        public int SelectedBackgroundColor = 0xFF2D8CEB;
        public int SelectedTextColor = 0xFFFFFFFF;
    }

    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public _aschips_chipproperties _chippropertiesglobal = new _aschips_chipproperties();
    /** 0 = no limit. */
    public int _maxselectioncount = 0;
    public String _selectionmode = "Multi";
    final ArrayList<_aschips_chip> chips = new ArrayList<_aschips_chip>();
    final ArrayList<Integer> selected = new ArrayList<Integer>();
    final ArrayList<TextView> views = new ArrayList<TextView>();
    int builtWidth = -1;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.as_chips");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        _selectionmode = String.valueOf(_props.GetDefault("SelectionMode", "Multi"));
        ((View) _base.getObject()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != builtWidth)
                    v.post(new Runnable() {
                        public void run() {
                            _refreshchips();
                        }
                    });
            }
        });
        return "";
    }

    public String _clear() {
        chips.clear();
        selected.clear();
        return _refreshchips();
    }

    /**
     * The icon is stored on the chip but never drawn here, unlike AS_Chips, which shows it on the
     * chip.
     */
    public String _addchip(String _text, B4XViewWrapper.B4XBitmapWrapper _icon, Object _tag) {
        _aschips_chip c = new _aschips_chip();
        c.Initialize();
        c.Text = _text;
        c.Icon = _icon;
        c.Tag = _tag;
        c.Index = chips.size();
        chips.add(c);
        return _refreshchips();
    }

    public _aschips_chip _getchip(int _index) {
        return chips.get(_index);
    }

    /** The indexes of the selected chips, in the order they were selected. */
    public List _getselections() {
        List l = new List();
        l.Initialize();
        for (Integer i : selected)
            l.Add(i);
        return l;
    }

    public String _clearselections() {
        selected.clear();
        paint();
        return "";
    }

    public String _setselections(int[] _indexes) {
        selected.clear();
        for (int i : _indexes)
            if (i >= 0 && i < chips.size() && !selected.contains(i))
                selected.add(i);
        paint();
        return "";
    }

    public _aschips_chipproperties _getchippropertiesglobal() {
        return _chippropertiesglobal;
    }

    public int _getmaxselectioncount() {
        return _maxselectioncount;
    }

    public String _setmaxselectioncount(int _count) {
        _maxselectioncount = _count;
        return "";
    }

    /** Lays the chips out in rows that wrap at the view's width. */
    public String _refreshchips() {
        if (_mbase == null)
            return "";
        final ViewGroup base = (ViewGroup) _mbase.getObject();
        base.removeAllViews();
        views.clear();
        builtWidth = ViewWrapper.width(base);
        int gap = Common.DipToCurrent(6), h = (int) _chippropertiesglobal.Height, x = gap, y = gap;
        for (final _aschips_chip c : chips) {
            TextView t = new TextView(base.getContext());
            t.setText(c.Text);
            t.setTextSize(14);
            t.setGravity(Gravity.CENTER);
            t.setSingleLine();
            t.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = Math.min(t.getMeasuredWidth() + 2 * (int) _chippropertiesglobal.TextGap, builtWidth - 2 * gap);
            if (x + w > builtWidth - gap && x > gap) {
                x = gap;
                y += h + gap;
            }
            ViewWrapper.setLayout(t, x, y, w, h);
            base.addView(t);
            x += w + gap;
            t.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    click(c);
                }
            });
            views.add(t);
        }
        paint();
        return "";
    }

    void click(_aschips_chip c) {
        Integer i = c.Index;
        if (selected.contains(i))
            selected.remove(i);
        else if (_selectionmode.equalsIgnoreCase("Single")) {
            selected.clear();
            selected.add(i);
        } else if (_selectionmode.equalsIgnoreCase("Multi") && (_maxselectioncount <= 0 || selected.size() < _maxselectioncount))
            selected.add(i);
        paint();
        BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
        if (cb != null)
            cb.raiseEvent(this, _eventname + "_chipclick", c);
    }

    void paint() {
        for (int i = 0; i < views.size(); i++) {
            boolean on = selected.contains(i);
            GradientDrawable g = new GradientDrawable();
            g.setColor(on ? _chippropertiesglobal.SelectedBackgroundColor : _chippropertiesglobal.BackgroundColor);
            g.setCornerRadius(Math.min(_chippropertiesglobal.CornerRadius, _chippropertiesglobal.Height / 2));
            views.get(i).setBackground(g);
            views.get(i).setTextColor(on ? _chippropertiesglobal.SelectedTextColor : _chippropertiesglobal.TextColor);
        }
    }
}
