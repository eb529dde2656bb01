/*
 * Lays out a full-width button strip above a full-width grid panel. The 0% offsets and 100%
 * factors reduce to left 0 and width equal to the screen width. The grid's top and height are
 * derived from the strip's scaled top and height, and btnimggaleria takes the strip's full width
 * and height.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.BA;

//B4X Layout Script File
public class LS_laygrid1{
	public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.30));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlbtngaleria").vw.setLeft((int)(100d/100 * width*0d/100));
views.get("pnlbtngaleria").vw.setWidth((int)((100d/100 * width - width*0d/100) * 100d/100));
views.get("pnlgrid").vw.setLeft((int)(100d/100 * width*0d/100));
views.get("pnlgrid").vw.setWidth((int)((100d/100 * width - width*0d/100) * 100d/100));
// This reads pnlbtngaleria's top and height, which here come only from scaleAll, so the grid
// always starts at the strip's bottom edge.
views.get("pnlgrid").vw.setTop((int)(views.get("pnlbtngaleria").vw.getTop()+views.get("pnlbtngaleria").vw.getHeight()));
// The grid takes the rest of the screen height. With height 800 and a strip at top 0 with height
// 120, pnlgrid gets top 120 and height 680.
views.get("pnlgrid").vw.setHeight((int)((100d/100 * height - (views.get("pnlbtngaleria").vw.getTop()+views.get("pnlbtngaleria").vw.getHeight())) * 100d/100));
views.get("btnimggaleria").vw.setLeft((int)(0d/100 * width));
views.get("btnimggaleria").vw.setWidth((int)(views.get("pnlbtngaleria").vw.getWidth()-0d/100 * width));
views.get("btnimggaleria").vw.setTop((int)(0d/100 * height));
views.get("btnimggaleria").vw.setHeight((int)(views.get("pnlbtngaleria").vw.getHeight()-0d/100 * height));
return;
}
}
