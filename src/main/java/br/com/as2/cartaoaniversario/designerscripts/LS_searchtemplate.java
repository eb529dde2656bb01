/*
 * Applies the shared 0.3 scale rate to every view in the map and adds no placements, so each view
 * keeps its scaled size and position.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
LayoutBuilder.scaleAll(_b4aviewswithanchors);

}
}
