/*
 * Lays out one page panel: a top label, an image below it, a bottom label whose bottom edge sits
 * at 88% of the height, and a middle label that fills the gap between the image and the bottom
 * label. Side margins are measured against the width of pnlpage1, while vertical offsets use the
 * height passed in.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage1 {

	public static void LS_general(BA ba, View view, LayoutValues LV, Map<String, byte[]> props,
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViewsToLiveViews, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll( designerViewsToLiveViews);
designerViewsToLiveViews.get("lbinfo11").vw.setTop((int) (height*0.04));
designerViewsToLiveViews.get("lbinfo11").vw.setLeft((int) (width*0.03));
designerViewsToLiveViews.get("lbinfo11").vw.setWidth((int) (designerViewsToLiveViews.get("pnlpage1").vw.getWidth()-width*0.03-width*0.03));
designerViewsToLiveViews.get("ivpage1").vw.setTop((int) (designerViewsToLiveViews.get("lbinfo11").vw.getTop()+designerViewsToLiveViews.get("lbinfo11").vw.getHeight()+height*0.02));
designerViewsToLiveViews.get("ivpage1").vw.setLeft((int) (width*0.05));
designerViewsToLiveViews.get("ivpage1").vw.setWidth((int) (designerViewsToLiveViews.get("pnlpage1").vw.getWidth()-width*0.05-width*0.05));
// The bottom label's top must be set before the middle label's height, because that height is
// taken from it.
designerViewsToLiveViews.get("lbinfo14").vw.setTop((int) (height*0.88-designerViewsToLiveViews.get("lbinfo14").vw.getHeight()));
designerViewsToLiveViews.get("lbinfo13").vw.setTop((int) (designerViewsToLiveViews.get("ivpage1").vw.getTop()+designerViewsToLiveViews.get("ivpage1").vw.getHeight()+height*0.01));
// With height 1000, an image bottom at 500 and lbinfo14 at 820, lbinfo13 starts at 510 and is 820
// − 20 − 510 = 290 tall.
designerViewsToLiveViews.get("lbinfo13").vw.setHeight((int) (designerViewsToLiveViews.get("lbinfo14").vw.getTop()-height*0.02-(designerViewsToLiveViews.get("ivpage1").vw.getTop()+designerViewsToLiveViews.get("ivpage1").vw.getHeight()+height*0.01)));
designerViewsToLiveViews.get("lbinfo13").vw.setLeft((int) (width*0.03));
designerViewsToLiveViews.get("lbinfo13").vw.setWidth((int) (designerViewsToLiveViews.get("pnlpage1").vw.getWidth()-width*0.03-width*0.03));
designerViewsToLiveViews.get("lbinfo14").vw.setLeft((int) (width*0.03));
designerViewsToLiveViews.get("lbinfo14").vw.setWidth((int) (designerViewsToLiveViews.get("pnlpage1").vw.getWidth()-width*0.03-width*0.03));
}
}
