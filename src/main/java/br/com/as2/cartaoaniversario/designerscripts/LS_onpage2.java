/*
 * Lays out a page with an image centred horizontally around 22% of the height and a label centred
 * on 88%. A middle label stretches between the two.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage2 {

	public static void LS_general(BA ba, View view, LayoutValues LV, Map<String, byte[]> props,
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViewsToLiveViews, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll( designerViewsToLiveViews);
designerViewsToLiveViews.get("ivpage2").vw.setLeft((int) (width*0.5-designerViewsToLiveViews.get("ivpage2").vw.getWidth()/2));
designerViewsToLiveViews.get("ivpage2").vw.setTop((int) (height*0.22-designerViewsToLiveViews.get("ivpage2").vw.getHeight()/2));
designerViewsToLiveViews.get("lbinfo24").vw.setTop((int) (height*0.88-designerViewsToLiveViews.get("lbinfo24").vw.getHeight()/2));
designerViewsToLiveViews.get("lbinfo22").vw.setTop((int) (designerViewsToLiveViews.get("ivpage2").vw.getTop()+designerViewsToLiveViews.get("ivpage2").vw.getHeight()+height*0.02));
// With height 1000, a 200-tall image spans 120 to 320, so lbinfo22 starts at 340. If lbinfo24
// starts at 850, lbinfo22 is 850 − 10 − 340 = 500 tall.
designerViewsToLiveViews.get("lbinfo22").vw.setHeight((int) (designerViewsToLiveViews.get("lbinfo24").vw.getTop()-height*0.01-(designerViewsToLiveViews.get("ivpage2").vw.getTop()+designerViewsToLiveViews.get("ivpage2").vw.getHeight()+height*0.02)));
}
}
