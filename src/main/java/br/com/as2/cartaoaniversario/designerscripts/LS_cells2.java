/*
 * Makes pcell2 a square as wide as the layout and has ivcell2 fill it exactly from its top-left
 * corner.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cells2{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pcell2").vw.setWidth((int)((width)*1d));
// The height copies the width set on the line before, and ivcell2 then reads both, so pcell2 must
// be sized first.
views.get("pcell2").vw.setHeight(views.get("pcell2").vw.getWidth());

views.get("ivcell2").vw.setLeft((int)((0d)));
views.get("ivcell2").vw.setWidth((int)((views.get("pcell2").vw.getWidth())-(0d)));
views.get("ivcell2").vw.setTop((int)((0d)));
views.get("ivcell2").vw.setHeight((int)((views.get("pcell2").vw.getHeight())-(0d)));
}
}
