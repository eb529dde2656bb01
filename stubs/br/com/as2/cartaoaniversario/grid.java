// Stand-in for the Grid class (compiled into the app): a scrolling grid of image cells raising grid_ItemClick(view, index).
package br.com.as2.cartaoaniversario;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

public class grid extends B4AClass.ImplB4AClass {
    public Object _callback;
    public ScrollView _sv;
    public FrameLayout _content;
    int columns, spacing, textSize, borderColor, bgColor, borderWidth;
    final ArrayList<View> cells = new ArrayList<View>();
    int builtWidth = -1;

    public String _initialize(BA _ba, Object _callback, PanelWrapper _parent, int _columns, int _spacing,
            int _textsize, int _bordercolor, int _bgcolor, int _borderwidth, boolean _square) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.grid");
        this._callback = _callback;
        columns = Math.max(1, _columns);
        spacing = _spacing;
        textSize = _textsize;
        borderColor = _bordercolor;
        bgColor = _bgcolor;
        borderWidth = _borderwidth;
        cells.clear();
        builtWidth = -1;
        ViewGroup parent = _parent.getObject();
        _sv = new ScrollView(parent.getContext());
        _content = new FrameLayout(parent.getContext());
        _sv.addView(_content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        parent.addView(_sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        _sv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l != builtWidth)
                    v.post(new Runnable() {
                        public void run() {
                            layout();
                        }
                    });
            }
        });
        return "";
    }

    void layout() {
        builtWidth = ViewWrapper.width(_sv);
        int cell = Math.max(1, (builtWidth - spacing * (columns + 1)) / columns);
        for (int i = 0; i < cells.size(); i++)
            ViewWrapper.setLayout(cells.get(i), spacing + (i % columns) * (cell + spacing),
                    spacing + (i / columns) * (cell + spacing), cell, cell);
        int rows = (cells.size() + columns - 1) / columns;
        _content.getLayoutParams().height = spacing + rows * (cell + spacing);
        _content.requestLayout();
    }

    public String _additem(final int _index, String _text1, String _text2, CanvasWrapper.BitmapWrapper _bmp) {
        final FrameLayout c = new FrameLayout(_content.getContext());
        GradientDrawable g = new GradientDrawable();
        g.setColor(bgColor);
        g.setStroke(borderWidth, borderColor);
        c.setBackground(g);
        ImageView iv = new ImageView(c.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (_bmp != null && _bmp.IsInitialized())
            iv.setImageBitmap(_bmp.getObject());
        iv.setPadding(borderWidth * 2, borderWidth * 2, borderWidth * 2, borderWidth * 2);
        c.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String text = (_text1 + " " + _text2).trim();
        if (text.length() > 0) {
            TextView t = new TextView(c.getContext());
            t.setText(text);
            t.setTextSize(textSize);
            t.setTextColor(borderColor);
            t.setGravity(Gravity.CENTER);
            c.addView(t, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
                if (cb != null)
                    cb.raiseEvent(grid.this, "grid_itemclick", c, _index);
            }
        });
        cells.add(c);
        _content.addView(c);
        layout();
        return "";
    }

    public String _clear() {
        _content.removeAllViews();
        cells.clear();
        layout();
        return "";
    }
}
