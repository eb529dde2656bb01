/*
 * Stacks a full-width pnlab header above pcontent, which takes the remaining height, then insets
 * clv2 by 1% of the screen on every side within pcontent's size.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laymodel {

	public static void LS_general(BA ba, View v, LayoutValues LV, Map Props, 
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, 
			int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerViews);
		 designerViews.get("pnlab").vw.setWidth((int)(1d*width));

		 designerViews.get("pcontent").vw.setWidth(designerViews.get("pnlab").vw.getWidth());

		 // pcontent starts where pnlab's scaled height ends; e.g. height 800 and pnlab 100 give
		 // top 100 and height 700.
		 designerViews.get("pcontent").vw.setTop((int)(designerViews.get("pnlab").vw.getHeight()));

		 designerViews.get("pcontent").vw.setHeight((int)(1d*height-designerViews.get("pnlab").vw.getHeight()));

		 designerViews.get("clv2").vw.setLeft((int)(0.01*width));

		 designerViews.get("clv2").vw.setWidth((int)(designerViews.get("pcontent").vw.getWidth()-0.01*width-0.01*width));

		 designerViews.get("clv2").vw.setTop((int)(0.01*height));

		 // Subtracts the top and bottom margins; with pcontent 700 and height 800 this is 700-8-8
		 // = 684.
		 designerViews.get("clv2").vw.setHeight((int)(designerViews.get("pcontent").vw.getHeight()-0.01*height-0.01*height));

	}
}
