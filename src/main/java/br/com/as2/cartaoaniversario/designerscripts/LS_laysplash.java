/*
 * Centres two square views on the screen: imgsplash, sized from the width, and a larger
 * background, sized from the height.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysplash {

	public static void LS_general(BA ba, View v, LayoutValues LV, Map Props, 
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, 
			int width, int height, float scale) throws Exception {
		// No scaleAll follows, so the rate is set but the view sizes come only from the explicit
		// statements below.
		LayoutBuilder.setScaleRate(0.3);
		 designerViews.get("imgsplash").vw.setHeight((int)(0.9*width));

		 designerViews.get("imgsplash").vw.setWidth(designerViews.get("imgsplash").vw.getHeight());

		 designerViews.get("imgsplash").vw.setLeft((int)(0.5*width-designerViews.get("imgsplash").vw.getWidth()/2));

		 designerViews.get("imgsplash").vw.setTop((int)(0.5*height-designerViews.get("imgsplash").vw.getHeight()/2));

		 // The side is 110% of the height, so the background overflows the screen; at 400 by 800
		 // it is 880 wide and its left becomes 200-440 = -240.
		 designerViews.get("background").vw.setWidth((int)(1.1*height));

		 designerViews.get("background").vw.setHeight(designerViews.get("background").vw.getWidth());

		 designerViews.get("background").vw.setLeft((int)(0.5*width-designerViews.get("background").vw.getWidth()/2));

		 designerViews.get("background").vw.setTop((int)(0.5*height-designerViews.get("background").vw.getHeight()/2));

	}
}
