/*
 * Positions one screen's views after the library auto-scale step, working from the available width
 * and height. The full-size pcategoria panel is placed first, then a bottom row anchored on
 * btnnext, then the lbtitulochip header, and finally the content areas that fill the gap between
 * the header and the bottom row. Each statement reads values set by earlier ones, so the line
 * order is a dependency order: moving a line above a view it reads would use that view's scaled,
 * not final, values.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laylista2 {

	public static void LS_general(BA ba, View v, LayoutValues LV, Map Props, 
			Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews, 
			int width, int height, float scale) throws Exception {
		// Auto-scale runs before any explicit placement, so every size read later is already
		// scaled, and the setters below override those values.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerViews);
		 designerViews.get("pcategoria").vw.setWidth((int)(1d*width));
		 		 designerViews.get("pcategoria").vw.setTop((int)(0d*height));
		 		 designerViews.get("pcategoria").vw.setHeight((int)(1d*height-0d));

		 		 // Anchored to the bottom with a 1% margin; e.g. height 800 and a 30-pixel label
		 		 // give 800-8-30 = 762.
		 		 designerViews.get("lbcontador2").vw.setTop((int)(designerViews.get("pcategoria").vw.getHeight()-0.01*height-designerViews.get("lbcontador2").vw.getHeight()));

		 		 designerViews.get("btnnext").vw.setLeft((int)(designerViews.get("pcategoria").vw.getWidth()-0.03*width-designerViews.get("btnnext").vw.getWidth()));

		 		 designerViews.get("btnnext").vw.setTop((int)(designerViews.get("lbcontador2").vw.getTop()-designerViews.get("btnnext").vw.getHeight()));

		 		 designerViews.get("lbcontador2").vw.setLeft((int)(designerViews.get("btnnext").vw.getLeft()));

		 		 // The expression reduces to btnnext's width, so the label spans exactly under the
		 		 // button.
		 		 designerViews.get("lbcontador2").vw.setWidth((int)(designerViews.get("btnnext").vw.getLeft()+designerViews.get("btnnext").vw.getWidth()-designerViews.get("btnnext").vw.getLeft()));

		 		 designerViews.get("btnshare").vw.setTop((int)(designerViews.get("btnnext").vw.getTop()));

		 		 // btnshare sits left of btnnext with a gap of 8% of the width; btnup and btndown
		 		 // below take only the row's top and keep their scaled left.
		 		 designerViews.get("btnshare").vw.setLeft((int)(designerViews.get("btnnext").vw.getLeft()-0.08*width-designerViews.get("btnshare").vw.getWidth()));

		 		 designerViews.get("btnup").vw.setTop((int)(designerViews.get("btnnext").vw.getTop()));

		 		 designerViews.get("btndown").vw.setTop((int)(designerViews.get("btnnext").vw.getTop()));

		 		 designerViews.get("lbtitulochip").vw.setTop((int)(0.04*height));

		 		 designerViews.get("lbtitulochip").vw.setLeft((int)(0.15*width));

		 		 designerViews.get("lbtitulochip").vw.setWidth((int)(designerViews.get("pcategoria").vw.getWidth()-0.15*width-0.15*width));

		 		 designerViews.get("btnfecharcat").vw.setTop((int)(0.015*height));

		 		 designerViews.get("btnfecharcat").vw.setLeft((int)(designerViews.get("pcategoria").vw.getWidth()-0.015*width-designerViews.get("btnfecharcat").vw.getWidth()));

		 		 designerViews.get("bbcresposta").vw.setTop((int)(designerViews.get("lbtitulochip").vw.getTop()+designerViews.get("lbtitulochip").vw.getHeight()+0.07*height));

		 		 // Fills from 7% below the title down to 1.5% above btnnext; e.g. height 800,
		 		 // title top 32 and height 40, and btnnext top 700 give a top of 128 and a height
		 		 // of 700-12-128 = 560.
		 		 designerViews.get("bbcresposta").vw.setHeight((int)(designerViews.get("btnnext").vw.getTop()-0.015*height-(designerViews.get("lbtitulochip").vw.getTop()+designerViews.get("lbtitulochip").vw.getHeight()+0.07*height)));

		 		 designerViews.get("bbcresposta").vw.setLeft((int)(0.03*width));

		 		 designerViews.get("bbcresposta").vw.setWidth((int)(designerViews.get("pcategoria").vw.getWidth()-0.03*width-0.03*width));

		 		 designerViews.get("as_scrollingchips2").vw.setTop((int)(designerViews.get("btnnext").vw.getTop()-0.03*height-designerViews.get("as_scrollingchips2").vw.getHeight()));

		 		 designerViews.get("as_scrollingchips2").vw.setLeft((int)(0.03*width));

		 		 designerViews.get("as_scrollingchips2").vw.setWidth((int)(designerViews.get("pcategoria").vw.getWidth()-0.03*width-0.03*width));

		 		 designerViews.get("clv1").vw.setTop((int)(designerViews.get("lbtitulochip").vw.getTop()+designerViews.get("lbtitulochip").vw.getHeight()+0.07*height));

		 		 // clv1 shares bbcresposta's top but stops 1% above as_scrollingchips2, which must
		 		 // already sit 3% above btnnext.
		 		 designerViews.get("clv1").vw.setHeight((int)(designerViews.get("as_scrollingchips2").vw.getTop()-0.01*height-(designerViews.get("lbtitulochip").vw.getTop()+designerViews.get("lbtitulochip").vw.getHeight()+0.07*height)));

		 		 designerViews.get("clv1").vw.setLeft((int)(0.03*width));

		 		 designerViews.get("clv1").vw.setWidth((int)(designerViews.get("pcategoria").vw.getWidth()-0.03*width-0.03*width));

		 		 designerViews.get("b4xloadingindicator1").vw.setLeft((int)(designerViews.get("pcategoria").vw.getWidth()/2.0-designerViews.get("b4xloadingindicator1").vw.getWidth()/2));

		 		 // Vertically centred on bbcresposta, so it relies on that view's final top and
		 		 // height from above.
		 		 designerViews.get("b4xloadingindicator1").vw.setTop((int)(designerViews.get("bbcresposta").vw.getTop()+designerViews.get("bbcresposta").vw.getHeight()/2.0-designerViews.get("b4xloadingindicator1").vw.getHeight()/2.0));

	}
}
