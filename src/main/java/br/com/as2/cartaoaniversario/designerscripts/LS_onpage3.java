/*
 * Sizes and places the views of a page after every view gets the shared 0.3 scale. It pins ivpage3
 * near the top, centred, and btn3 above the 84% line, then stretches lbinfo33 to fill the gap
 * between them. Lines run in dependency order, because later lines read positions set earlier.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage3 {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
// Scaling runs first so that the explicit placements below override the scaled values instead of
// being overwritten by them.
LayoutBuilder.scaleAll(_b4aviewswithanchors);

_b4aviewswithanchors.get("ivpage3").vw.setTop((int)(height*0.04d));
_b4aviewswithanchors.get("ivpage3").vw.setHeight((int)(height*0.28d));
_b4aviewswithanchors.get("ivpage3").vw.setWidth((int)(width*0.75d));
_b4aviewswithanchors.get("ivpage3").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("ivpage3").vw.getWidth()/2)));
_b4aviewswithanchors.get("btn3").vw.setTop((int)(height*0.84d-(_b4aviewswithanchors.get("btn3").vw.getHeight())));
_b4aviewswithanchors.get("lbinfo33").vw.setTop((int)((_b4aviewswithanchors.get("ivpage3").vw.getTop()+_b4aviewswithanchors.get("ivpage3").vw.getHeight())+(height*0.01d)));
// With height 1000 and a btn3 height of 100, btn3's top is 740 and the label starts at 330. Its
// height is therefore (740 - 10) - 330 = 400.
_b4aviewswithanchors.get("lbinfo33").vw.setHeight((int)((_b4aviewswithanchors.get("btn3").vw.getTop()-(height*0.01d))-(_b4aviewswithanchors.get("ivpage3").vw.getTop()+_b4aviewswithanchors.get("ivpage3").vw.getHeight()+(height*0.01d))));
_b4aviewswithanchors.get("lbinfo33").vw.setLeft((int)(width*0.02d));
_b4aviewswithanchors.get("lbinfo33").vw.setWidth((int)(_b4aviewswithanchors.get("pnlpage3").vw.getWidth()-(width*0.02d)-(width*0.02d)));
_b4aviewswithanchors.get("btn3").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("btn3").vw.getWidth()/2)));
}
}
