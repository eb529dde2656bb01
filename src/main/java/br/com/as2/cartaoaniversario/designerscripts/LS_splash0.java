/*
 * Scales every view by the shared 0.3 rate, then stretches pcontentsplash to the full width and
 * height passed in.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_splash0 {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
LayoutBuilder.scaleAll(_b4aviewswithanchors);

// Multiplying by 1d only turns the value into a double before the int cast, so the panel ends up
// exactly width by height.
_b4aviewswithanchors.get("pcontentsplash").vw.setWidth((int)(width*1d));
_b4aviewswithanchors.get("pcontentsplash").vw.setHeight((int)(height*1d));
}
}
