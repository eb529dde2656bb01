// Stand-in for the B4XImageView library class (XUI Views, compiled into the app): an image that fits its view.
package br.com.as2.cartaoaniversario;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase;
    public ImageView _iv;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4ximageview");
        this._callback = _callback;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(B4XViewWrapper _base, LabelWrapper _lbl, Map _props) {
        _mbase = _base;
        ViewGroup base = (ViewGroup) _base.getObject();
        _iv = new ImageView(base.getContext());
        // The image always fits and keeps its aspect ratio here. The XUI Views B4XImageView takes
        // this from its ResizeMode property.
        _iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        base.addView(_iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) {
        _iv.setImageBitmap(_bmp.getObjectOrNull());
        return "";
    }
}
