// Stand-in for the compiler runtime's Typeface keyword; the icon fonts load from the assets
// (b4x_fontawesome.otf, b4x_materialicons.ttf).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
    public static final Typeface SERIF = Typeface.SERIF;
    public static final Typeface MONOSPACE = Typeface.MONOSPACE;
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    private static Typeface fontAwesome, materialIcons;

    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = LoadFromAssets("b4x_fontawesome.otf");
        return fontAwesome;
    }

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = LoadFromAssets("b4x_materialicons.ttf");
        return materialIcons;
    }

    public static Typeface LoadFromAssets(String file) {
        try {
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
        } catch (RuntimeException e) {
            // A missing asset gives Typeface.DEFAULT here instead of the RuntimeException that
            // createFromAsset throws, and the icon getters then keep that default.
            return Typeface.DEFAULT;
        }
    }

    public static Typeface CreateNew(Typeface typeface, int style) {
        return Typeface.create(typeface, style);
    }
}
