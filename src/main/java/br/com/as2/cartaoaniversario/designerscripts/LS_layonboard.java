/*
 * Applies only the library auto-scale, at a 0.3 rate, to the designer views; no view is
 * repositioned afterwards, so sizes and positions come from scaling alone.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layonboard {

	public static void LS_general(BA ba, View v, LayoutValues LV, Map Props, 
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, 
			int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerViews);
		
	}
}
