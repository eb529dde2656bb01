/*
 * Lays out an options screen: a header, pnlab, across the full width, and a content panel,
 * pcontent, filling the remaining height minus 50*Scale. Four equal panels are stacked inside
 * pcontent, each paired with one button and one image. Buttons are centred vertically against a
 * panel's height, and images are offset from their button's position. Panels must therefore be
 * sized before buttons, and buttons before images.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_opcoes {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
LayoutBuilder.scaleAll(_b4aviewswithanchors);

_b4aviewswithanchors.get("pnlab").vw.setWidth((int)(width*1d));
// pcontent starts right under pnlab, using pnlab's scaled height, since that height is not changed
// here.
_b4aviewswithanchors.get("pcontent").vw.setTop((int)(_b4aviewswithanchors.get("pnlab").vw.getHeight()));
_b4aviewswithanchors.get("pcontent").vw.setWidth((int)(width*1d));
_b4aviewswithanchors.get("pcontent").vw.setHeight((int)(height-((_b4aviewswithanchors.get("pnlab").vw.getHeight())+50d*Scale)));
// The 4, 2 and 3 constants in this block are not multiplied by Scale, unlike the 50*Scale offset
// above, so they do not grow with Scale.
_b4aviewswithanchors.get("pnl1").vw.setWidth((int)(width*1d-4d));
_b4aviewswithanchors.get("pnl1").vw.setLeft((int)(2d));
_b4aviewswithanchors.get("pnl2").vw.setWidth((int)(width*1d-4d));
_b4aviewswithanchors.get("pnl2").vw.setLeft((int)(2d));
_b4aviewswithanchors.get("pnl3").vw.setWidth((int)(width*1d-4d));
_b4aviewswithanchors.get("pnl3").vw.setLeft((int)(2d));
_b4aviewswithanchors.get("pnl4").vw.setWidth((int)(width*1d-4d));
_b4aviewswithanchors.get("pnl4").vw.setLeft((int)(2d));
// Each panel takes a quarter of pcontent's height less 2 for the gap: with pcontent 800 high, each
// panel is 198.
_b4aviewswithanchors.get("pnl1").vw.setHeight((int)(_b4aviewswithanchors.get("pcontent").vw.getHeight()/4d-2d));
_b4aviewswithanchors.get("pnl2").vw.setHeight((int)(_b4aviewswithanchors.get("pcontent").vw.getHeight()/4d-2d));
_b4aviewswithanchors.get("pnl3").vw.setHeight((int)(_b4aviewswithanchors.get("pcontent").vw.getHeight()/4d-2d));
_b4aviewswithanchors.get("pnl4").vw.setHeight((int)(_b4aviewswithanchors.get("pcontent").vw.getHeight()/4d-2d));
_b4aviewswithanchors.get("pnl1").vw.setTop((int)(3d));
// Each top follows the previous panel's bottom plus 2, so with 198-high panels the tops are 3,
// 203, 403 and 603.
_b4aviewswithanchors.get("pnl2").vw.setTop((int)((_b4aviewswithanchors.get("pnl1").vw.getTop()+_b4aviewswithanchors.get("pnl1").vw.getHeight())+2d));
_b4aviewswithanchors.get("pnl3").vw.setTop((int)((_b4aviewswithanchors.get("pnl2").vw.getTop()+_b4aviewswithanchors.get("pnl2").vw.getHeight())+2d));
_b4aviewswithanchors.get("pnl4").vw.setTop((int)((_b4aviewswithanchors.get("pnl3").vw.getTop()+_b4aviewswithanchors.get("pnl3").vw.getHeight())+2d));
_b4aviewswithanchors.get("btnbackup").vw.setLeft((int)(width*0.28d));
_b4aviewswithanchors.get("btnbackup").vw.setWidth((int)(width*0.7d-(width*0.28d)));
// Centres the button vertically on pnl1's height. getHeight()/2 is integer division, so an odd
// button height drops the half.
_b4aviewswithanchors.get("btnbackup").vw.setTop((int)(_b4aviewswithanchors.get("pnl1").vw.getHeight()/2d-(_b4aviewswithanchors.get("btnbackup").vw.getHeight()/2)));
_b4aviewswithanchors.get("btnexportar").vw.setLeft((int)(width*0.28d));
_b4aviewswithanchors.get("btnexportar").vw.setWidth((int)(width*0.7d-(width*0.28d)));
// btnexportar is centred on pnl3's height, while btn3 is centred on pnl2's.
_b4aviewswithanchors.get("btnexportar").vw.setTop((int)(_b4aviewswithanchors.get("pnl3").vw.getHeight()/2d-(_b4aviewswithanchors.get("btnexportar").vw.getHeight()/2)));
_b4aviewswithanchors.get("btn3").vw.setLeft((int)(width*0.15d));
_b4aviewswithanchors.get("btn3").vw.setWidth((int)(width*0.65d-(width*0.15d)));
_b4aviewswithanchors.get("btn3").vw.setTop((int)(_b4aviewswithanchors.get("pnl2").vw.getHeight()/2d-(_b4aviewswithanchors.get("btn3").vw.getHeight()/2)));
_b4aviewswithanchors.get("btn4").vw.setLeft((int)(width*0.15d));
// btn4 is widened by img4's width, which here is still its scaled width, because img4 is only
// moved further down, never resized.
_b4aviewswithanchors.get("btn4").vw.setWidth((int)((width*0.65d)+_b4aviewswithanchors.get("img4").vw.getWidth()-(width*0.15d)));
_b4aviewswithanchors.get("btn4").vw.setTop((int)(_b4aviewswithanchors.get("pnl4").vw.getHeight()/2d-(_b4aviewswithanchors.get("btn4").vw.getHeight()/2)));
_b4aviewswithanchors.get("img1").vw.setTop((int)(_b4aviewswithanchors.get("btnbackup").vw.getTop()+10d*Scale));
// img1 and img2 sit 60*Scale left of their buttons and 10*Scale below the button tops. img3 and
// img4 sit 5*Scale inside their buttons' left edges.
_b4aviewswithanchors.get("img1").vw.setLeft((int)(_b4aviewswithanchors.get("btnbackup").vw.getLeft()-60d*Scale));
_b4aviewswithanchors.get("img2").vw.setTop((int)(_b4aviewswithanchors.get("btnexportar").vw.getTop()+10d*Scale));
_b4aviewswithanchors.get("img2").vw.setLeft((int)(_b4aviewswithanchors.get("btnexportar").vw.getLeft()-60d*Scale));
_b4aviewswithanchors.get("img3").vw.setTop((int)(_b4aviewswithanchors.get("btn3").vw.getTop()+10d*Scale));
_b4aviewswithanchors.get("img3").vw.setLeft((int)(_b4aviewswithanchors.get("btn3").vw.getLeft()+5d*Scale));
_b4aviewswithanchors.get("img4").vw.setTop((int)(_b4aviewswithanchors.get("btn4").vw.getTop()+10d*Scale));
_b4aviewswithanchors.get("img4").vw.setLeft((int)(_b4aviewswithanchors.get("btn4").vw.getLeft()+5d*Scale));
}
}
