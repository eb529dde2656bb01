/*
 * Builds and applies Android background drawables for views: gradient buttons, state-list
 * backgrounds that swap drawables when a view is pressed, focused, selected or disabled, tiled
 * bitmaps and a composite back-arrow icon. The colored button helpers pass createGradientDrawable
 * into pressedOrangeStateList, which pairs the normal gradient with a shared orange pressed
 * gradient. The panel and list-selector setters look drawables up through the three resource
 * helpers. Those helpers use reflection to reach the context's Resources and then load a drawable
 * by its integer id. The helpers are static and keep no state between calls.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class moddrawables {
    private static moddrawables mostCurrent = new moddrawables();

    public Common __c = null;
    public dateutils dateUtils = null;
    public main main = null;
    public historico historico = null;
    public starter starter = null;
    public funcoes funcoes = null;
    public crop crop = null;
    public backup backup = null;
    public actchooseimage actChooseImage = null;
    public dbutils3 dbUtils3 = null;
    public firebasemessaging firebaseMessaging = null;
    public global global = null;
    public msgerro msgErro = null;
    public restaura restaura = null;
    public scalexy scaleXY = null;
    public statemanager stateManager = null;
    public b4xcollections b4xCollections = null;
    public b4xpages b4xPages = null;
    public dbutils dbUtils = null;
    public httputils2service httpUtils2Service = null;
    public xuiviewsutils xuiViewsUtils = null;

    public moddrawables() {
    }

    /**
     * A code module has no backing object, so asking for one is always an error.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Dark-gray top-to-bottom gradient with 3-pixel corners; the other colored button helpers
     * follow the same shape, differ only in their two colors and share the same orange pressed
     * look.
     */
    public static StateListDrawable darkGrayButton(BA ba) throws Exception {
        return pressedOrangeStateList(ba, createGradientDrawable(ba, Colors.RGB(52, 52, 52), Colors.RGB(23, 23, 23), 3), 3);
    }

    public static StateListDrawable blueButton(BA ba) throws Exception {
        return pressedOrangeStateList(ba, createGradientDrawable(ba, Colors.RGB(68, 157, 239), Colors.RGB(47, 102, 153), 3), 3);
    }

    public static StateListDrawable greenButton(BA ba) throws Exception {
        return pressedOrangeStateList(ba, createGradientDrawable(ba, Colors.RGB(112, 198, 86), Colors.RGB(83, 147, 63), 3), 3);
    }

    public static StateListDrawable purpleButton(BA ba) throws Exception {
        return pressedOrangeStateList(ba, createGradientDrawable(ba, Colors.RGB(162, 118, 235), Colors.RGB(106, 58, 178), 3), 3);
    }

    public static StateListDrawable redButton(BA ba) throws Exception {
        return pressedOrangeStateList(ba, createGradientDrawable(ba, Colors.RGB(239, 68, 68), Colors.RGB(153, 47, 47), 3), 3);
    }

    public static StateListDrawable pressedOrangeStateList(BA ba, GradientDrawable normalStateGradient, int _radius) throws Exception {
        // The pressed gradient takes the same radius as the normal one, so the outline does not
        // change when the button is touched.
        GradientDrawable _gdpressed = createGradientDrawable(ba, Colors.RGB(243, 174, 27), Colors.RGB(187, 96, 8), _radius);
        StateListDrawable _result = new StateListDrawable();
        _result.Initialize();
        // 16842919 = android.R.attr.state_pressed
        _result.AddState(16842919, _gdpressed.getObject());
        // The catch-all matches every state, and a StateListDrawable uses the first entry that
        // matches, so it has to come after the pressed state or the pressed look would never show.
        _result.AddCatchAllState(normalStateGradient.getObject());
        return _result;
    }

    /**
     * Same pairing as pressedOrangeStateList, but both drawables come from the caller.
     */
    public static StateListDrawable createStateList(BA ba, GradientDrawable _gdnormal, GradientDrawable _gdpressed) throws Exception {
        StateListDrawable _result = new StateListDrawable();
        _result.Initialize();
        _result.AddState(16842919, _gdpressed.getObject());
        _result.AddCatchAllState(_gdnormal.getObject());
        return _result;
    }

    /**
     * Keeps the view's background as it is at call time for every state except pressed; the list
     * is returned, not applied, so the caller must set it on the view.
     */
    public static StateListDrawable createPressedStateList(BA ba, ConcreteViewWrapper _cvw, GradientDrawable _gd) throws Exception {
        StateListDrawable _result = new StateListDrawable();
        _result.Initialize();
        _result.AddState(16842919, _gd.getObject());
        _result.AddCatchAllState(_cvw.getBackground());
        return _result;
    }

    /**
     * Each argument may be null to leave that state out of the list.
     */
    public static StateListDrawable createFocusPressedStateList(BA ba, Object _normalstate, Object _focusedstate, Object _pressedstate) throws Exception {
        StateListDrawable _result = new StateListDrawable();
        _result.Initialize();
        // 16842908 = android.R.attr.state_focused
        if (_focusedstate != null) {
            _result.AddState(16842908, (Drawable) _focusedstate);
        }
        if (_pressedstate != null) {
            _result.AddState(16842919, (Drawable) _pressedstate);
        }
        // Without a normal drawable there is no catch-all, so in any other state the list draws
        // nothing.
        if (_normalstate == null) {
            return _result;
        }
        _result.AddCatchAllState((Drawable) _normalstate);
        return _result;
    }

    /**
     * Returns a new bitmap the size of MainIcon, with the back arrow from the assets drawn on its
     * left and MainIcon drawn over it at full size.
     */
    public static CanvasWrapper.BitmapWrapper withBackIcon(BA ba, CanvasWrapper.BitmapWrapper MainIcon) throws Exception {
        CanvasWrapper _c = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        _bmp.InitializeMutable(MainIcon.getWidth(), MainIcon.getHeight());
        _c.Initialize2(_bmp.getObject());
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        _b.Initialize(File.getDirAssets(), "ic_menu_back.png");
        CanvasWrapper.RectWrapper _rs = new CanvasWrapper.RectWrapper();
        // Example at density scale 1 with a 48x48 icon: the arrow rect is (-4, 12, 20, 36). It
        // starts 4 dip past the left edge, and its right edge falls 24 dip plus 4 pixels short of
        // the width.
        _rs.Initialize(-Common.DipToCurrent(4), Common.DipToCurrent(12), (MainIcon.getWidth() - Common.DipToCurrent(24)) - 4, MainIcon.getHeight() - Common.DipToCurrent(12));
        _c.DrawBitmap(_b.getObject(), (Rect) Common.Null, _rs.getObject());
        _rs.Initialize(Common.DipToCurrent(0), Common.DipToCurrent(0), MainIcon.getWidth(), MainIcon.getHeight());
        // Drawn second, so it covers the arrow where the two overlap.
        _c.DrawBitmap(MainIcon.getObject(), (Rect) Common.Null, _rs.getObject());
        return _c.getBitmap();
    }

    /**
     * Styles 0, 1 and 2 pick the default, holo light and holo dark system button drawables for the
     * pressed and disabled states.
     */
    public static String setPanelButtonStyle(BA ba, PanelWrapper _pnl, int _style, int _catchall) throws Exception {
        StateListDrawable _st = new StateListDrawable();
        Object _pressedstatedrawable = new Object();
        Object _disabledstatedrawable = new Object();

        switch (_style) {
            case 0:
                getDrawableResource(ba, "btn_default_normal");
                _pressedstatedrawable = getDrawableResource(ba, "btn_default_pressed");
                getDrawableResource(ba, "btn_default_selected");
                _disabledstatedrawable = getDrawableResource(ba, "btn_default_normal_disable");
                break;
            case 1:
                getDrawableResource(ba, "btn_default_normal_holo_light");
                _pressedstatedrawable = getDrawableResource(ba, "btn_default_pressed_holo_light");
                getDrawableResource(ba, "btn_default_focused_holo_light");
                _disabledstatedrawable = getDrawableResource(ba, "btn_default_disabled_holo_light");
                break;
            case 2:
                getDrawableResource(ba, "btn_default_normal_holo_dark");
                _pressedstatedrawable = getDrawableResource(ba, "btn_default_pressed_holo_dark");
                getDrawableResource(ba, "btn_default_focused_holo_dark");
                _disabledstatedrawable = getDrawableResource(ba, "btn_default_disabled_holo_dark");
                break;
        }

        _st.Initialize();
        _st.AddState(16842919, (Drawable) _pressedstatedrawable);
        // -16842910 = not android.R.attr.state_enabled
        _st.AddState(-16842910, (Drawable) _disabledstatedrawable);
        // With catchall 1 the panel's current background stays as the default look. With any other
        // value there is no catch-all, so an enabled, unpressed panel draws no background.
        if (_catchall == 1) {
            _st.AddCatchAllState(_pnl.getBackground());
        }
        _pnl.setBackground(_st.getObject());
        return "";
    }

    /**
     * Each name refers to a drawable in the app's own resources; an empty name leaves that state
     * out.
     */
    public static String setPanelStateBackground(BA ba, PanelWrapper _pnl, String _normalimage, String _pressedimage, String _selectedimage) throws Exception {
        StateListDrawable _st = new StateListDrawable();

        _st.Initialize();
        // equals("") ^ true is a not-empty test.
        if (_pressedimage.equals("") ^ true) {
            _st.AddState(16842919, (Drawable) getPackageDrawable(ba, _pressedimage));
        }
        // 16842913 = android.R.attr.state_selected
        if (_selectedimage.equals("") ^ true) {
            _st.AddState(16842913, (Drawable) getPackageDrawable(ba, _selectedimage));
        }
        if (_normalimage.equals("") ^ true) {
            // The normal image is set on the panel first and read back so it can act as the
            // catch-all. If the name is empty, the existing background is replaced and only the
            // listed states draw.
            _pnl.setBackground((Drawable) getPackageDrawable(ba, _normalimage));
            _st.AddCatchAllState(_pnl.getBackground());
        }
        _pnl.setBackground(_st.getObject());
        return "";
    }

    /**
     * Gives the panel the system list-item highlights for pressed and focused, and keeps its
     * current background for all other states.
     */
    public static String setListSelectorBackground(BA ba, PanelWrapper _pnl) throws Exception {
        StateListDrawable _st = new StateListDrawable();
        Object _pressedstatedrawable = getDrawableResource(ba, "list_selector_background_pressed");
        Object _focuseddrawable = getDrawableResource(ba, "list_selector_background_focus");

        _st.Initialize();
        _st.AddState(16842919, (Drawable) _pressedstatedrawable);
        // 16842908 = android.R.attr.state_focused
        _st.AddState(16842908, (Drawable) _focuseddrawable);
        _st.AddCatchAllState(_pnl.getBackground());
        _pnl.setBackground(_st.getObject());
        return "";
    }

    /**
     * Paints the tile repeatedly into a bitmap the size of the view and sets it as the view's
     * background; it reads the view's current width and height, so the view needs a nonzero size.
     */
    public static String tileBitmapBackground(BA ba, CanvasWrapper.BitmapWrapper _tile, ConcreteViewWrapper _cvs) throws Exception {
        int _x;
        int _y;
        CanvasWrapper.BitmapWrapper _result = new CanvasWrapper.BitmapWrapper();
        _result.InitializeMutable(_cvs.getWidth(), _cvs.getHeight());
        CanvasWrapper _cdest = new CanvasWrapper();
        _cdest.Initialize2(_result.getObject());
        CanvasWrapper.RectWrapper _rs = new CanvasWrapper.RectWrapper();
        CanvasWrapper.RectWrapper _rd = new CanvasWrapper.RectWrapper();
        // The source rect is the whole tile, and the destination has the same size, so each copy
        // is drawn unscaled.
        _rs.Initialize(0, 0, _tile.getWidth(), _tile.getHeight());
        _rd.Initialize(0, 0, _tile.getWidth(), _tile.getHeight());
        // Repeat the tile across the whole view, column by column
        for (_x = 0; _x < _cvs.getWidth(); _x += _tile.getWidth()) {
            _rd.setLeft(_x);
            // Example: a 100-pixel-wide view and a 30-pixel tile give columns at 0, 30, 60 and 90;
            // the last one reaches 120 and is clipped at the bitmap edge.
            _rd.setRight(_rd.getLeft() + _tile.getWidth());
            for (_y = 0; _y < _cvs.getHeight(); _y += _tile.getHeight()) {
                _rd.setTop(_y);
                _rd.setBottom(_rd.getTop() + _tile.getHeight());
                _cdest.DrawBitmap(_tile.getObject(), _rs.getObject(), _rd.getObject());
            }
        }
        _cvs.SetBackgroundImageNew(_result.getObject());
        return "";
    }

    /**
     * Creates a throwaway label only to read the default text color it gets from the current
     * theme.
     */
    public static int getLabelTextColor(BA ba) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(ba, "");
        return _lbl.getTextColor();
    }

    /**
     * Colors run from startcolor at the top to endcolor at the bottom, and the radius in pixels is
     * applied to all four corners.
     */
    public static GradientDrawable createGradientDrawable(BA ba, int _startcolor, int _endcolor, int _radius) throws Exception {
        GradientDrawable _gd = new GradientDrawable();
        // The orientation is passed by its enum name and converted to
        // GradientDrawable.Orientation.
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{_startcolor, _endcolor});
        _gd.setCornerRadius(_radius);
        return _gd;
    }

    // Looks up a drawable of the Android system resources by name
    public static Object getDrawableResource(BA ba, String _resname) throws Exception {
        int _resourceid;
        Reflection _r = new Reflection();
        // Uses ba itself when it has no processBA; the same choice is repeated in each resource
        // helper.
        _r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
        _r.Target = _r.RunMethod("getResources");
        // getSystem is static on Resources, so calling it through the instance yields the shared
        // system resources, where the name is resolved in the android package.
        _r.Target = _r.RunMethod("getSystem");
        _resourceid = (int) BA.ObjectToNumber(_r.RunMethod4("getIdentifier", new Object[]{_resname, "drawable", "android"}, new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}));
        // The drawable itself is then loaded through the app context's Resources, using the system
        // id found above.
        _r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
        _r.Target = _r.RunMethod("getResources");
        return _r.RunMethod2("getDrawable", BA.NumberToString(_resourceid), "java.lang.int");
    }

    /**
     * Reads the id from the android.R.drawable field named resname, so the name must be a field
     * there, whereas getDrawableResource resolves the name at runtime.
     */
    public static Object getFrameworkDrawable(BA ba, String _resname) throws Exception {
        Reflection _r = new Reflection();
        int _resourceid = (int) BA.ObjectToNumber(_r.GetStaticField("android.R$drawable", _resname));
        _r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
        _r.Target = _r.RunMethod("getResources");
        return _r.RunMethod2("getDrawable", BA.NumberToString(_resourceid), "java.lang.int");
    }

    public static Object getPackageDrawable(BA ba, String _resname) throws Exception {
        Reflection _r = new Reflection();
        // BA.packageName supplies the app package used to name its generated R$drawable class; for
        // example, a package p gives p.R$drawable.
        String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _resourceid = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _resname));
        _r.Target = _r.GetContext(ba.processBA == null ? ba : ba.processBA);
        _r.Target = _r.RunMethod("getResources");
        return _r.RunMethod2("getDrawable", BA.NumberToString(_resourceid), "java.lang.int");
    }

    /**
     * Nothing to set up, because this module declares no process globals.
     */
    public static String _process_globals() throws Exception {
        return "";
    }
}
