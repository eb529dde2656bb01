/*
 * Lays out the main screen for the designer map: it scales every view, stretches the root panel to
 * the screen, and then places the views one at a time. Most positions are taken from sizes or
 * positions set earlier in the same method, so the order of the statements matters. pager fills
 * the space below pnlab. A panel group headed by pconquista2 holds a close button, an action
 * button, a progress bar, a guide image, a pager and an info label, stacked from both ends toward
 * the middle.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_main {

	public static void LS_general(BA ba, View view, LayoutValues LV, Map<String, byte[]> props,
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViewsToLiveViews, int width, int height, float scale) throws Exception {
// Scaling runs before any explicit placement, so every later getWidth or getHeight read returns
// the already scaled size; moving these calls later would mix scaled and unscaled values.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll( designerViewsToLiveViews);
// Each name listed here is stretched to the full width and height. Every key read in this method
// must be in the map, because get returns null for a missing key and the .vw access then throws.
var viewsToFillScreen = new String[] {"pnlmain"};
for (String viewName :viewsToFillScreen) {
    designerViewsToLiveViews.get(viewName).vw.setWidth((int) (width* 1.0));
    designerViewsToLiveViews.get(viewName).vw.setHeight((int) (height* 1.0));
;
}
designerViewsToLiveViews.get("pnlab").vw.setWidth((int) (width));
designerViewsToLiveViews.get("pager").vw.setWidth((int) (width));
// pnlmain is sized by the loop above, so with height 1000 and pnlab 120 tall, pager starts at 120
// and gets a height of 880.
designerViewsToLiveViews.get("pager").vw.setTop((int) (designerViewsToLiveViews.get("pnlab").vw.getHeight()));
designerViewsToLiveViews.get("pager").vw.setHeight((int) (designerViewsToLiveViews.get("pnlmain").vw.getHeight()-designerViewsToLiveViews.get("pnlab").vw.getHeight()));
// Right-aligns pnlpremium at 99% of the width: a width of 1000 and a panel 150 wide give a left of
// 840.
designerViewsToLiveViews.get("pnlpremium").vw.setLeft((int) (width*0.99-designerViewsToLiveViews.get("pnlpremium").vw.getWidth()));
designerViewsToLiveViews.get("pconquista").vw.setWidth((int) (width));
designerViewsToLiveViews.get("pconquista").vw.setHeight((int) (height));
// Insets pconquista2 by 5% on each side and 7% at the top and bottom: width 1000 and height 2000
// give left 50, width 900, top 140 and height 1720.
designerViewsToLiveViews.get("pconquista2").vw.setLeft((int) (width*0.05));
designerViewsToLiveViews.get("pconquista2").vw.setWidth((int) (width*0.95-width*0.05));
designerViewsToLiveViews.get("pconquista2").vw.setTop((int) (height*0.07));
designerViewsToLiveViews.get("pconquista2").vw.setHeight((int) (height*0.93-height*0.07));
// The right edge comes from the width of pconquista2, so that panel must be sized first.
designerViewsToLiveViews.get("btnfecharconq").vw.setLeft((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()-width*0.02-designerViewsToLiveViews.get("btnfecharconq").vw.getWidth()));
designerViewsToLiveViews.get("btnfecharconq").vw.setTop((int) (height*0.015));
designerViewsToLiveViews.get("btnacessar").vw.setLeft((int) (width*0.04));
designerViewsToLiveViews.get("btnacessar").vw.setWidth((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()-width*0.04-width*0.04));
// btnacessar sits 3% of the height above the bottom of pconquista2, and the progress bar below is
// stacked on top of it.
designerViewsToLiveViews.get("btnacessar").vw.setTop((int) (designerViewsToLiveViews.get("pconquista2").vw.getHeight()-height*0.03-designerViewsToLiveViews.get("btnacessar").vw.getHeight()));
designerViewsToLiveViews.get("anotherprogressbar1").vw.setLeft((int) (width*0.04));
designerViewsToLiveViews.get("anotherprogressbar1").vw.setWidth((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()-width*0.04-width*0.04));
designerViewsToLiveViews.get("anotherprogressbar1").vw.setTop((int) (designerViewsToLiveViews.get("btnacessar").vw.getTop()-height*0.01-designerViewsToLiveViews.get("anotherprogressbar1").vw.getHeight()));
designerViewsToLiveViews.get("ivguia").vw.setTop((int) (height*0.05));
// The divisor 2 on the image width is an integer division, so an odd width rounds down before the
// subtraction.
designerViewsToLiveViews.get("ivguia").vw.setLeft((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()/2.0-designerViewsToLiveViews.get("ivguia").vw.getWidth()/2));
designerViewsToLiveViews.get("asviewpager1").vw.setLeft((int) (width*0.05));
designerViewsToLiveViews.get("asviewpager1").vw.setWidth((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()-width*0.05-width*0.05));
designerViewsToLiveViews.get("asviewpager1").vw.setTop((int) (designerViewsToLiveViews.get("ivguia").vw.getTop()+designerViewsToLiveViews.get("ivguia").vw.getHeight()+height*0.05));
designerViewsToLiveViews.get("lbinfoguia").vw.setLeft((int) (width*0.05));
designerViewsToLiveViews.get("lbinfoguia").vw.setWidth((int) (designerViewsToLiveViews.get("pconquista2").vw.getWidth()-width*0.05-width*0.05));
designerViewsToLiveViews.get("lbinfoguia").vw.setTop((int) (designerViewsToLiveViews.get("asviewpager1").vw.getTop()+designerViewsToLiveViews.get("asviewpager1").vw.getHeight()+height*0.01));
// lbinfoguia fills the gap between 1% below asviewpager1 and 3% above the progress bar. With
// height 1000, a pager bottom of 600 and a bar top of 900, it starts at 610 and is 260 tall.
designerViewsToLiveViews.get("lbinfoguia").vw.setHeight((int) (designerViewsToLiveViews.get("anotherprogressbar1").vw.getTop()-height*0.03-(designerViewsToLiveViews.get("asviewpager1").vw.getTop()+designerViewsToLiveViews.get("asviewpager1").vw.getHeight()+height*0.01)));
}
}
