/*
 * Builds a square card: pnlcard spans the full width with a height equal to that width, ivcard
 * fills it, lbcardmsg is inset by 1% of width and height on each side, and lblcard sits flush with
 * the panel's bottom across its width.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cellcard1{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlcard").vw.setLeft((int)((0d)));
views.get("pnlcard").vw.setWidth((int)((width*1d)-(0d)));
// The height is read back after the width call, so the panel stays square; with width 720 it
// becomes 720 by 720.
views.get("pnlcard").vw.setHeight(views.get("pnlcard").vw.getWidth());

views.get("ivcard").vw.setLeft((int)((0d)));
views.get("ivcard").vw.setWidth((int)((width*1d)-(0d)));
views.get("ivcard").vw.setTop((int)((0d)));
views.get("ivcard").vw.setHeight((int)((views.get("pnlcard").vw.getHeight())-(0d)));

views.get("lbcardmsg").vw.setLeft((int)((width*0.01d)));
views.get("lbcardmsg").vw.setWidth((int)((width*0.99d)-(width*0.01d)));
views.get("lbcardmsg").vw.setTop((int)((height*0.01d)));
// With height 1280 the message loses 12.8 px at top and bottom: 720 - 12.8 - 12.8 = 694.4,
// truncated to 694.
views.get("lbcardmsg").vw.setHeight((int)((views.get("pnlcard").vw.getHeight())-(height*0.01d)-(height*0.01d)));

views.get("lblcard").vw.setTop((int)((views.get("pnlcard").vw.getHeight())-(views.get("lblcard").vw.getHeight())));
views.get("lblcard").vw.setLeft((int)((0d)));
views.get("lblcard").vw.setWidth((int)((views.get("pnlcard").vw.getWidth())-(0d)));
}
}
