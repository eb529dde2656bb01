// Stand-in for the xCustomListView library class (b4a.example3.customlistview): a scrolling list of item panels.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public ScrollView _sv;
    public LinearLayout _items;
    final ArrayList<Object[]> list = new ArrayList<Object[]>(); // {item panel, value}

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    /**
     * The designer properties and label are ignored here, unlike xCustomListView, which reads its
     * colours and divider from them.
     */
    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        ViewGroup base = (ViewGroup) _base.getObject();
        _sv = new ScrollView(base.getContext());
        _items = new LinearLayout(base.getContext());
        _items.setOrientation(LinearLayout.VERTICAL);
        _sv.addView(_items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        base.addView(_sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    void raise(String sub, View item) {
        int i = indexOf(item);
        BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
        if (i >= 0 && cb != null)
            cb.raiseEvent(this, _eventname + sub, i, list.get(i)[1]);
    }

    int indexOf(View item) {
        for (int i = 0; i < list.size(); i++)
            if (list.get(i)[0] == item)
                return i;
        return -1;
    }

    void addItem(View v, int height, Object value) {
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
        FrameLayout item = new FrameLayout(_items.getContext());
        item.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View x) {
                raise("_itemclick", x);
            }
        });
        item.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View x) {
                raise("_itemlongclick", x);
                return true;
            }
        });
        _items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        list.add(new Object[]{item, value});
    }

    public String _add(B4XViewWrapper _pnl, Object _value) {
        addItem((View) _pnl.getObject(), Math.max(1, _pnl.getHeight()), _value);
        return "";
    }

    public String _addtextitem(Object _text, Object _value) {
        TextView t = new TextView(_items.getContext());
        t.setText(BA.ObjectToCharSequence(_text));
        t.setTextSize(16);
        t.setTextColor(0xFF000000);
        int p = Common.DipToCurrent(10);
        t.setPadding(p, p, p, p);
        addItem(t, -2, _value);
        return "";
    }

    public String _clear() {
        _items.removeAllViews();
        list.clear();
        return "";
    }

    public int _getsize() {
        return list.size();
    }

    public String _removeat(int _index) {
        _items.removeView((View) list.remove(_index)[0]);
        return "";
    }

    public String _jumptoitem(final int _index) {
        _sv.post(new Runnable() {
            public void run() {
                if (_index >= 0 && _index < list.size())
                    _sv.scrollTo(0, ((View) list.get(_index)[0]).getTop());
            }
        });
        return "";
    }
}
