/*
 * Lays out a page after the shared 0.3 scale. A close button goes in the top-right corner of
 * pnlpage4, a centred image at 12% of the height, and btn4, spanning most of the width, with its
 * bottom at 84%. Labels are then stacked upward from btn4, each top computed from the one below it
 * and its own scaled height. The last label, lbinfo43, stretches from the image down to the top of
 * that stack. Statement order is the dependency order, so moving a line changes the result.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_onpage4 {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
LayoutBuilder.scaleAll(_b4aviewswithanchors);

_b4aviewswithanchors.get("btnfechar1").vw.setTop((int)(3d*Scale));
// The right edge sits 1*Scale inside pnlpage4's width, so the left is that width minus the margin
// minus the button's own scaled width.
_b4aviewswithanchors.get("btnfechar1").vw.setLeft((int)((_b4aviewswithanchors.get("pnlpage4").vw.getWidth())-1d*Scale-(_b4aviewswithanchors.get("btnfechar1").vw.getWidth())));
_b4aviewswithanchors.get("ivpage4").vw.setTop((int)(height*0.12d));
_b4aviewswithanchors.get("ivpage4").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("ivpage4").vw.getWidth()/2)));
_b4aviewswithanchors.get("btn4").vw.setTop((int)(height*0.84d-(_b4aviewswithanchors.get("btn4").vw.getHeight())));
_b4aviewswithanchors.get("btn4").vw.setLeft((int)(width*0.04d));
// Spans 4% to 96% of the width: with width 720 the button starts at 28 and is 662 wide (691.2 -
// 28.8, truncated).
_b4aviewswithanchors.get("btn4").vw.setWidth((int)((width*0.96d)-(width*0.04d)));
// Stacks upward: with height 1000, a btn4 top of 760 and a label height of 60, this top is 760 -
// 20 - 60 = 680.
_b4aviewswithanchors.get("lbinfo46").vw.setTop((int)((_b4aviewswithanchors.get("btn4").vw.getTop()-(height*0.02d))-(_b4aviewswithanchors.get("lbinfo46").vw.getHeight())));
_b4aviewswithanchors.get("lbinfo46").vw.setLeft((int)(width*0.02d));
_b4aviewswithanchors.get("lbinfo46").vw.setWidth((int)(_b4aviewswithanchors.get("pnlpage4").vw.getWidth()-(width*0.02d)-(width*0.02d)));
_b4aviewswithanchors.get("lbinfo45").vw.setTop((int)(_b4aviewswithanchors.get("lbinfo46").vw.getTop()-(height*0.006999999999999999d)-(_b4aviewswithanchors.get("lbinfo45").vw.getHeight())));
_b4aviewswithanchors.get("lbinfo45").vw.setLeft((int)(width*0.08d));
_b4aviewswithanchors.get("lbinfo45").vw.setWidth((int)(_b4aviewswithanchors.get("pnlpage4").vw.getWidth()-(width*0.08d)-(width*0.08d)));
_b4aviewswithanchors.get("lbdesconto2").vw.setTop((int)(_b4aviewswithanchors.get("lbinfo45").vw.getTop()-3d*Scale));
// lbdesconto2's right edge ends 15*Scale past lbinfo45's right edge, and its top rises 3*Scale
// above lbinfo45's top.
_b4aviewswithanchors.get("lbdesconto2").vw.setLeft((int)((_b4aviewswithanchors.get("lbinfo45").vw.getLeft()+_b4aviewswithanchors.get("lbinfo45").vw.getWidth())+15d*Scale-(_b4aviewswithanchors.get("lbdesconto2").vw.getWidth())));
_b4aviewswithanchors.get("lbinfo44").vw.setTop((int)(_b4aviewswithanchors.get("lbinfo45").vw.getTop()-(height*0.01d)-(_b4aviewswithanchors.get("lbinfo44").vw.getHeight())));
_b4aviewswithanchors.get("lbinfo44").vw.setLeft((int)(width*0.08d));
_b4aviewswithanchors.get("lbinfo44").vw.setWidth((int)(_b4aviewswithanchors.get("pnlpage4").vw.getWidth()-(width*0.08d)-(width*0.08d)));
_b4aviewswithanchors.get("lbinfo43").vw.setTop((int)((_b4aviewswithanchors.get("ivpage4").vw.getTop()+_b4aviewswithanchors.get("ivpage4").vw.getHeight())+(height*0.015d)));
// The height runs from 1.5% below the image's bottom to 1% above lbinfo44's top, so it needs
// lbinfo44 placed on the lines above.
_b4aviewswithanchors.get("lbinfo43").vw.setHeight((int)((_b4aviewswithanchors.get("lbinfo44").vw.getTop()-(height*0.01d))-(_b4aviewswithanchors.get("ivpage4").vw.getTop()+_b4aviewswithanchors.get("ivpage4").vw.getHeight()+(height*0.015d))));
_b4aviewswithanchors.get("lbinfo43").vw.setLeft((int)(width*0.02d));
_b4aviewswithanchors.get("lbinfo43").vw.setWidth((int)(_b4aviewswithanchors.get("pnlpage4").vw.getWidth()-(width*0.02d)-(width*0.02d)));
}
}
