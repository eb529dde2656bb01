/*
 * Lays out a menu row after scaling all views at rate 0.3: pmenu is fixed at 60 dip, lbnotificacao
 * is centred vertically in it, swnot sits 16 dip down and psepara is laid along its bottom edge.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cell_menu{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pmenu").vw.setHeight((int)((60d)*scale));

// With scale 2 pmenu is 120 px; a 41 px label gets top 60 - 20 = 40, since halving the label's
// height uses integer division.
views.get("lbnotificacao").vw.setTop((int)((views.get("pmenu").vw.getHeight())/2d-(views.get("lbnotificacao").vw.getHeight()/2)));

views.get("swnot").vw.setTop((int)((16d)*scale));

views.get("psepara").vw.setTop((int)((views.get("pmenu").vw.getHeight())-(views.get("psepara").vw.getHeight())));
views.get("psepara").vw.setLeft((int)((0d)));
views.get("psepara").vw.setWidth((int)((views.get("pmenu").vw.getWidth())-(0d)));

}
}
