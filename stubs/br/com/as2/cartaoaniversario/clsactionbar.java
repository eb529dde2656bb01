// Stand-in for the ClsActionBar class (compiled into the app): a title bar whose image buttons call their <Name>_Click subs.
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class clsactionbar extends B4AClass.ImplB4AClass {
    public Object _callback;
    public FrameLayout _bar;
    /** The title label, under each name the pages use. */
    public LabelWrapper _lbltitle, _titlelabel, _texthome;
    public LabelWrapper _lblsubtitle;
    int height, lefts, rights;

    public String _initialize(BA _ba, PanelWrapper _parent, boolean _fillparent, boolean _showtitle, int _height,
            boolean _withsubtitle, Object _callback) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.clsactionbar");
        this._callback = _callback;
        height = _height;
        ViewGroup parent = _parent.getObject();
        _bar = new FrameLayout(parent.getContext());
        parent.addView(_bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                _height, Gravity.TOP | Gravity.LEFT));
        TextView title = label(0, _withsubtitle ? _height * 3 / 5 : _height, 18, Typeface.DEFAULT_BOLD);
        _lbltitle = _titlelabel = _texthome = wrap(title);
        _lblsubtitle = wrap(label(_height * 3 / 5, _height * 2 / 5, 13, Typeface.DEFAULT));
        _lblsubtitle.getObject().setVisibility(_withsubtitle ? View.VISIBLE : View.GONE);
        return "";
    }

    TextView label(int top, int h, float size, Typeface tf) {
        TextView t = new TextView(_bar.getContext());
        t.setTextSize(size);
        t.setTypeface(tf);
        t.setTextColor(0xFF000000);
        t.setSingleLine();
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                h, Gravity.TOP | Gravity.LEFT);
        lp.topMargin = top;
        _bar.addView(t, lp);
        return t;
    }

    static LabelWrapper wrap(TextView t) {
        return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), t);
    }

    /** Adds a square image button: position 1 puts it on the left, any other on the right. */
    public ConcreteViewWrapper _addbutton(Bitmap _icon, String _text, int _textposition, int _position,
            final String _clickevent, final String _longclickevent, int _tag) {
        ImageView b = new ImageView(_bar.getContext());
        b.setImageBitmap(_icon);
        b.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // In this stub, _text becomes only the content description and _textposition and _tag are
        // ignored, so no caption is drawn; the class's AddButton can show the text beside the
        // icon, placed as TextPosition asks.
        b.setContentDescription(_text);
        int p = height / 5;
        b.setPadding(p, p, p, p);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(height, height);
        if (_position == 1) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = lefts++ * height;
        } else {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            lp.rightMargin = rights++ * height;
        }
        _bar.addView(b, lp);
        final ConcreteViewWrapper w = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), b);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                raise(_clickevent, w);
            }
        });
        b.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                raise(_longclickevent, w);
                return true;
            }
        });
        return w;
    }

    void raise(String event, ConcreteViewWrapper button) {
        BA cb = _callback instanceof B4AClass ? ((B4AClass) _callback).getBA() : ba;
        if (cb != null && event != null && event.length() > 0)
            cb.raiseEvent(this, event, this, button);
    }

    public ConcreteViewWrapper _addimagebutton(Bitmap _icon, String _text, int _textposition, int _position,
            String _clickevent, String _longclickevent, int _tag) {
        return _addbutton(_icon, _text, _textposition, _position, _clickevent, _longclickevent, _tag);
    }

    public ConcreteViewWrapper _additem(Bitmap _icon, String _text, int _textposition, int _position,
            String _clickevent, String _longclickevent, int _tag) {
        return _addbutton(_icon, _text, _textposition, _position, _clickevent, _longclickevent, _tag);
    }

    /** Makes the button size x size, centred in the bar's height. */
    public String _resizebutton(ConcreteViewWrapper _button, int _size) {
        View b = _button.getObject();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) b.getLayoutParams();
        lp.width = lp.height = _size;
        lp.topMargin = (height - _size) / 2;
        b.setLayoutParams(lp);
        return "";
    }

    public String _setbackgrounddrawable(Drawable _d) {
        _bar.setBackground(_d);
        return "";
    }

    public String _setbackground(Drawable _d) {
        return _setbackgrounddrawable(_d);
    }

    public void setBackground(Drawable _d) {
        _setbackgrounddrawable(_d);
    }

    public B4XViewWrapper _getpanel() {
        return _asview();
    }

    public B4XViewWrapper _asview() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _bar);
    }

    /** The slot of the navigation (home) button: a square as high as the bar. */
    public ConcreteViewWrapper _getnavbutton() {
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _bar);
    }
}
