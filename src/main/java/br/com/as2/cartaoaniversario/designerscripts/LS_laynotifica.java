/*
 * Stretches pdlg across the full width, centres it vertically using its scaled height, and centres
 * btnhoranotifica and lbinfonot horizontally within pdlg's width.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laynotifica {

	public static void LS_general(BA ba, View v, LayoutValues LV, Map Props, 
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, 
			int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerViews);
		 designerViews.get("pdlg").vw.setLeft((int)(0d*width));

		 designerViews.get("pdlg").vw.setWidth((int)(1d*width-0d));

		 // Half of pdlg's height is integer-divided before subtracting; e.g. height 800 and pdlg
		 // 301 give 400-150 = 250.
		 designerViews.get("pdlg").vw.setTop((int)(0.5*height-designerViews.get("pdlg").vw.getHeight()/2));

		 // Centring uses pdlg's width set above, so this must stay after the width line.
		 designerViews.get("btnhoranotifica").vw.setLeft((int)(designerViews.get("pdlg").vw.getWidth()/2.0-designerViews.get("btnhoranotifica").vw.getWidth()/2));

		 designerViews.get("lbinfonot").vw.setLeft((int)(designerViews.get("pdlg").vw.getWidth()/2.0-designerViews.get("lbinfonot").vw.getWidth()/2));

	}
}
