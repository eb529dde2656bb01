/*
 * Makes ivcell1 a full-width square anchored at the top-left corner, after scaling all views at
 * rate 0.3.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cells{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("ivcell1").vw.setLeft((int)((0d)));
views.get("ivcell1").vw.setWidth((int)((width*1d)-(0d)));
views.get("ivcell1").vw.setTop((int)((0d)));
// Reads back the width just set, so with width 480 the image becomes 480 by 480.
views.get("ivcell1").vw.setHeight(views.get("ivcell1").vw.getWidth());
}
}
