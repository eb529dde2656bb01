// Stand-in for the ASSlidingOnboarding library class (compiled into the app): onboarding pages with skip, previous, next and start buttons and swipe.
package br.com.as2.cartaoaniversario;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class asslidingonboarding extends B4AClass.ImplB4AClass {
    /** What Pages returns: the page panels. */
    public static class _pagelist {
        final ArrayList<FrameLayout> panels = new ArrayList<FrameLayout>();

        public int _getcount() {
            return panels.size();
        }
    }

    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public String _skipbuttonmode = "LastPage";
    public boolean _showpreviousbutton = true, _show = true;
    final _pagelist pages = new _pagelist();
    FrameLayout host;
    TextView skip, previous, next, start, indicator;
    int current;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.asslidingonboarding");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    TextView button(ViewGroup base, String text, float size, int left, int top, int width, int height) {
        TextView t = new TextView(base.getContext());
        t.setText(text);
        t.setTextSize(size);
        t.setTextColor(0xFFFFFFFF);
        t.setGravity(Gravity.CENTER);
        ViewWrapper.setLayout(t, left, top, width, height);
        base.addView(t);
        t.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicked(v);
            }
        });
        return t;
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        int w = ViewWrapper.width(base), h = ViewWrapper.height(base), d = Common.DipToCurrent(1);
        host = new FrameLayout(base.getContext()) {
            float downX;

            /** A horizontal swipe of a fifth of the width moves one page; the views under it get a cancel. */
            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    downX = e.getX();
                float dx = e.getX() - downX;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > ViewWrapper.width(this) / 5f) {
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(e);
                    _setcurrentpage(current + (dx < 0 ? 1 : -1));
                    return true;
                }
                return super.dispatchTouchEvent(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
        };
        base.addView(host, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int bh = 50 * d, top = h - bh - 10 * d;
        previous = button(base, "\u2039", 34, 10 * d, top, 60 * d, bh);
        skip = button(base, "Skip", 16, 10 * d, top, 100 * d, bh);
        next = button(base, "\u203a", 34, w - 70 * d, top, 60 * d, bh);
        start = button(base, "Get Started", 18, w / 5, top, w * 3 / 5, bh);
        indicator = button(base, "", 12, w / 4, top - 20 * d, w / 2, 20 * d);
        refresh();
        return "";
    }

    void clicked(View v) {
        BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
        if (v == next)
            _setcurrentpage(current + 1);
        else if (v == previous)
            _setcurrentpage(current - 1);
        else if (v == start) {
            if (cb != null)
                cb.raiseEvent(this, _eventname + "_getstartedbuttonclick");
        } else if (v == skip) {
            if (!_skipbuttonmode.equals(_skipbuttonmode_close()))
                _setcurrentpage(pages._getcount() - 1);
            if (cb != null)
                cb.raiseEvent(this, _eventname + "_skipbuttonclicked", _skipbuttonmode);
        }
    }

    void refresh() {
        int n = pages._getcount();
        boolean last = current >= n - 1;
        for (int i = 0; i < n; i++)
            pages.panels.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        previous.setVisibility(_showpreviousbutton && current > 0 ? View.VISIBLE : View.GONE);
        skip.setVisibility(!last && previous.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        start.setVisibility(last && n > 0 ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++)
            sb.append(i == current ? "\u25cf " : "\u25cb ");
        indicator.setText(sb.toString().trim());
        indicator.setVisibility(_show ? View.VISIBLE : View.GONE);
    }

    /**
     * The _title and _text arguments are ignored in this stub, so a page shows only its background
     * colour and image; the library's AddPage draws the title and text on the page.
     */
    public String _addpage(String _title, String _text, int _color, B4XViewWrapper _image, Object _tag) {
        FrameLayout p = new FrameLayout(host.getContext());
        p.setBackgroundColor(_color);
        p.setTag(_tag);
        ViewWrapper.setLayout(p, 0, 0, ViewWrapper.width(host), ViewWrapper.height(host));
        host.addView(p);
        if (_image != null && _image.IsInitialized()) {
            View iv = (View) _image.getObject();
            if (iv.getParent() instanceof ViewGroup)
                ((ViewGroup) iv.getParent()).removeView(iv);
            p.addView(iv);
        }
        pages.panels.add(p);
        refresh();
        return "";
    }

    public B4XViewWrapper _getpagepanel(int _index) {
        return wrap(pages.panels.get(_index));
    }

    public _pagelist _getpages() {
        return pages;
    }

    public int _getcurrentpage() {
        return current;
    }

    public String _setcurrentpage(int _page) {
        int p = Math.max(0, Math.min(_page, pages._getcount() - 1));
        boolean changed = p != current;
        current = p;
        refresh();
        BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
        if (changed && cb != null)
            cb.raiseEvent(this, _eventname + "_pagechange", p);
        return "";
    }

    static B4XViewWrapper wrap(View v) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    public B4XViewWrapper _getstartbutton() {
        return wrap(start);
    }

    public B4XViewWrapper _getskipbutton() {
        return wrap(skip);
    }

    public B4XViewWrapper _getnextbutton() {
        return wrap(next);
    }

    public B4XViewWrapper _getpreviousbutton() {
        return wrap(previous);
    }

    public String _setshowpreviousbutton(boolean _b) {
        _showpreviousbutton = _b;
        refresh();
        return "";
    }

    public String _setstartbuttontext(String _text) {
        start.setText(_text);
        return "";
    }

    /** Show: whether the page indicator shows. */
    public String _setshow(boolean _b) {
        _show = _b;
        refresh();
        return "";
    }

    public String _skipbuttonmode_close() {
        return "Close";
    }

    public String _setskipbuttonmode(String _mode) {
        _skipbuttonmode = _mode;
        return "";
    }
}
