/*
 * Lays out the first content page. It scales all views, sizes pcontent0 to the screen minus a
 * fixed strip, and places three button and label columns along its bottom. It then places a square
 * logo with a balloon image that overlaps it, a card list with its caption and create-card panel,
 * and a review panel with a close control. Each placement reads sizes set earlier in the method,
 * so the statements must keep their order.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main0 {

	public static void LS_general(BA ba, View view, LayoutValues LV, Map<String, byte[]> props,
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViewsToLiveViews, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll( designerViewsToLiveViews);
var viewsToFillScreen = new String[] {"pcontent0"};
for (String viewName :viewsToFillScreen) {
    designerViewsToLiveViews.get(viewName).vw.setWidth((int) (width* 1.0));
    // Takes 48 scaled units off the full height: height 1000 and scale 2 give 904.
    designerViewsToLiveViews.get(viewName).vw.setHeight((int) (height* 1.0-scale*48.0));
;
}
// The three columns are centred at 16.5%, 50% and 84% of the width by subtracting half of each
// view's width.
designerViewsToLiveViews.get("btnlista").vw.setLeft((int) (width*0.165-designerViewsToLiveViews.get("btnlista").vw.getWidth()/2));
designerViewsToLiveViews.get("lblista").vw.setLeft((int) (width*0.165-designerViewsToLiveViews.get("lblista").vw.getWidth()/2));
// Each label is anchored to the bottom of pcontent0 first, and its button is then stacked above
// it, so the label's top must be set before the button's top is computed.
designerViewsToLiveViews.get("lblista").vw.setTop((int) (designerViewsToLiveViews.get("pcontent0").vw.getHeight()-height*0.02-designerViewsToLiveViews.get("lblista").vw.getHeight()));
designerViewsToLiveViews.get("btnlista").vw.setTop((int) (designerViewsToLiveViews.get("lblista").vw.getTop()-height*0.01-designerViewsToLiveViews.get("btnlista").vw.getHeight()));
// The badge panel's left is the button's right edge minus half the width of lbnovalista. Its top
// is one scaled unit below the button's top.
designerViewsToLiveViews.get("pnlnovalista").vw.setLeft((int) (designerViewsToLiveViews.get("btnlista").vw.getLeft()+designerViewsToLiveViews.get("btnlista").vw.getWidth()-designerViewsToLiveViews.get("lbnovalista").vw.getWidth()/2.0));
designerViewsToLiveViews.get("pnlnovalista").vw.setTop((int) (designerViewsToLiveViews.get("btnlista").vw.getTop()+scale*1));
// Makes the button square before its left is taken from its width, so it stays centred.
designerViewsToLiveViews.get("btnsticker").vw.setWidth((int) (designerViewsToLiveViews.get("btnsticker").vw.getHeight()));
designerViewsToLiveViews.get("btnsticker").vw.setLeft((int) (width*0.5-designerViewsToLiveViews.get("btnsticker").vw.getWidth()/2));
designerViewsToLiveViews.get("lbsticker").vw.setLeft((int) (width*0.5-designerViewsToLiveViews.get("lbsticker").vw.getWidth()/2));
// The sticker column uses a 2.5% bottom gap and a 2-unit scaled gap to its button, where the two
// outer columns use 2% and 1% of the height.
designerViewsToLiveViews.get("lbsticker").vw.setTop((int) (designerViewsToLiveViews.get("pcontent0").vw.getHeight()-height*0.025-designerViewsToLiveViews.get("lbsticker").vw.getHeight()));
designerViewsToLiveViews.get("btnsticker").vw.setTop((int) (designerViewsToLiveViews.get("lbsticker").vw.getTop()-scale*2-designerViewsToLiveViews.get("btnsticker").vw.getHeight()));
designerViewsToLiveViews.get("btnvideo").vw.setLeft((int) (width*0.84-designerViewsToLiveViews.get("btnvideo").vw.getWidth()/2));
designerViewsToLiveViews.get("lbvideo").vw.setLeft((int) (width*0.84-designerViewsToLiveViews.get("lbvideo").vw.getWidth()/2));
designerViewsToLiveViews.get("lbvideo").vw.setTop((int) (designerViewsToLiveViews.get("pcontent0").vw.getHeight()-height*0.02-designerViewsToLiveViews.get("lbvideo").vw.getHeight()));
designerViewsToLiveViews.get("btnvideo").vw.setTop((int) (designerViewsToLiveViews.get("lbvideo").vw.getTop()-height*0.01-designerViewsToLiveViews.get("btnvideo").vw.getHeight()));
designerViewsToLiveViews.get("pnlnovovideo").vw.setLeft((int) (designerViewsToLiveViews.get("btnvideo").vw.getLeft()+designerViewsToLiveViews.get("btnvideo").vw.getWidth()-designerViewsToLiveViews.get("lbnovovideo").vw.getWidth()/2.0));
designerViewsToLiveViews.get("pnlnovovideo").vw.setTop((int) (designerViewsToLiveViews.get("btnvideo").vw.getTop()+scale*1));
// Sets the logo's height first so the next line can copy it into the width, which makes a square
// 22% of the height. The logo is then placed 2 scaled units from the top and centred.
designerViewsToLiveViews.get("ivlogo").vw.setHeight((int) (height*0.22));
designerViewsToLiveViews.get("ivlogo").vw.setWidth((int) (designerViewsToLiveViews.get("ivlogo").vw.getHeight()));
designerViewsToLiveViews.get("ivlogo").vw.setTop((int) (scale*2));
designerViewsToLiveViews.get("ivlogo").vw.setLeft((int) (width*0.5-designerViewsToLiveViews.get("ivlogo").vw.getWidth()/2));
designerViewsToLiveViews.get("ivbalao3").vw.setHeight((int) (height*0.16));
designerViewsToLiveViews.get("ivbalao3").vw.setWidth((int) (width*0.14));
designerViewsToLiveViews.get("ivbalao3").vw.setTop((int) (height*0.09-designerViewsToLiveViews.get("ivbalao3").vw.getHeight()/2));
// The left works out to the logo's right edge minus two-thirds of the balloon width. A balloon 140
// wide therefore starts about 93 before that edge and overlaps the logo.
designerViewsToLiveViews.get("ivbalao3").vw.setLeft((int) (designerViewsToLiveViews.get("ivlogo").vw.getLeft()+designerViewsToLiveViews.get("ivlogo").vw.getWidth()+designerViewsToLiveViews.get("ivbalao3").vw.getWidth()/3.0-designerViewsToLiveViews.get("ivbalao3").vw.getWidth()));
designerViewsToLiveViews.get("clvcartoes").vw.setLeft((int) (width*0.013999999999999999));
designerViewsToLiveViews.get("clvcartoes").vw.setWidth((int) (width*0.986-width*0.013999999999999999));
// Centres the card list vertically at 42% of the height using its scaled height, so its caption
// and the panel below can be placed relative to it.
designerViewsToLiveViews.get("clvcartoes").vw.setTop((int) (height*0.42-designerViewsToLiveViews.get("clvcartoes").vw.getHeight()/2));
designerViewsToLiveViews.get("lblistacartoes").vw.setLeft((int) (designerViewsToLiveViews.get("clvcartoes").vw.getLeft()));
designerViewsToLiveViews.get("lblistacartoes").vw.setTop((int) (designerViewsToLiveViews.get("clvcartoes").vw.getTop()-designerViewsToLiveViews.get("lblistacartoes").vw.getHeight()));
designerViewsToLiveViews.get("pnlbtncriacartao").vw.setLeft((int) (0));
designerViewsToLiveViews.get("pnlbtncriacartao").vw.setWidth((int) (designerViewsToLiveViews.get("pcontent0").vw.getWidth()-0));
// The create-card panel spans the full width of pcontent0 and starts 1% of the height below the
// bottom of the list.
designerViewsToLiveViews.get("pnlbtncriacartao").vw.setTop((int) (designerViewsToLiveViews.get("clvcartoes").vw.getTop()+designerViewsToLiveViews.get("clvcartoes").vw.getHeight()+height*0.01));
designerViewsToLiveViews.get("btncriarcartao").vw.setLeft((int) (width*0.5-designerViewsToLiveViews.get("btncriarcartao").vw.getWidth()/2));
designerViewsToLiveViews.get("lbinfocriar").vw.setLeft((int) (0));
designerViewsToLiveViews.get("lbinfocriar").vw.setWidth((int) (designerViewsToLiveViews.get("pnlbtncriacartao").vw.getWidth()-0));
// This depends on the logo's top set above: pnlavaliar sits 2 scaled units lower, 2% of the width
// in from the left.
designerViewsToLiveViews.get("pnlavaliar").vw.setTop((int) (designerViewsToLiveViews.get("ivlogo").vw.getTop()+scale*2));
designerViewsToLiveViews.get("pnlavaliar").vw.setLeft((int) (width*0.02));
designerViewsToLiveViews.get("pnlreviewclose").vw.setTop((int) (0));
// pnlreviewclose is pinned to the top-right corner of pnlavaliar. Its label is then inset 2 scaled
// units from that panel's top and right.
designerViewsToLiveViews.get("pnlreviewclose").vw.setLeft((int) (designerViewsToLiveViews.get("pnlavaliar").vw.getWidth()-designerViewsToLiveViews.get("pnlreviewclose").vw.getWidth()));
designerViewsToLiveViews.get("lbreviewclose").vw.setTop((int) (scale*2));
designerViewsToLiveViews.get("lbreviewclose").vw.setLeft((int) (designerViewsToLiveViews.get("pnlreviewclose").vw.getWidth()-scale*2-designerViewsToLiveViews.get("lbreviewclose").vw.getWidth()));
}
}
