/*
 * Stretches the bar pnlab across the full width and places pnlcontent directly beneath it, filling
 * the remaining height and centred horizontally at its scaled width.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_exportar{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setWidth((int)((width)*1d));
views.get("pnlcontent").vw.setLeft((int)((0d)));
views.get("pnlcontent").vw.setTop(views.get("pnlab").vw.getHeight());
views.get("pnlcontent").vw.setHeight((int)(((height)*1d)-(views.get("pnlab").vw.getHeight())));
// This replaces the left of 0 set above; with width 720 and a 600 px panel, left is 60.
views.get("pnlcontent").vw.setLeft((int)((width*0.5d)-(views.get("pnlcontent").vw.getWidth()/2)));
}
}
