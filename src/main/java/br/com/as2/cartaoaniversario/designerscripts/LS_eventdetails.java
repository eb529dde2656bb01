/*
 * Lays out an event form: pcontent fills the screen, pnlavatar is centred with btnrotate to its
 * right, and most fields span from 3% to 96% of the width. Views are sized after the views they
 * depend on, so pnlavatar and btnrotate come before the labels beside them, and the bottom of
 * spnrelat drives txtnotes.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_eventdetails{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pcontent").vw.setLeft((int)((0d)));
views.get("pcontent").vw.setWidth((int)(1d*width-(0d)));
views.get("pcontent").vw.setTop((int)((0d)));
views.get("pcontent").vw.setHeight((int)(1d*height-(0d)));

// Centres the avatar using its scaled width; with width 720 and a 200 px avatar, left is 360 - 100
// = 260.
views.get("pnlavatar").vw.setLeft((int)((width*0.5d)-(views.get("pnlavatar").vw.getWidth()/2)));

// With scale 2, btnrotate starts 36 px past the avatar's right edge: 260 + 200 + 36 = 496.
views.get("btnrotate").vw.setLeft((int)((views.get("pnlavatar").vw.getLeft() + views.get("pnlavatar").vw.getWidth())+(18d)*scale));

views.get("lbfoto").vw.setLeft((int)((width*0.03d)));
views.get("lbfoto").vw.setWidth((int)((width*0.25d)-(width*0.03d)));
views.get("lbinfofoto").vw.setLeft((int)((views.get("lbfoto").vw.getLeft())));
// lbinfofoto ends 15 dip before the avatar; with the numbers above it starts at 21 and spans 260 -
// 30 - 21 = 209 px.
views.get("lbinfofoto").vw.setWidth((int)(((views.get("pnlavatar").vw.getLeft())-(15d)*scale)-(views.get("lbfoto").vw.getLeft())));
views.get("lbinforotate").vw.setLeft((int)((views.get("btnrotate").vw.getLeft())+(4d)*scale));
views.get("lbinforotate").vw.setWidth((int)((width*0.96d)-((views.get("btnrotate").vw.getLeft())+(4d)*scale)));
views.get("txtname").vw.setLeft((int)((width*0.03d)));
views.get("txtname").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("lbrelat").vw.setLeft((int)((width*0.03d)));
views.get("lbrelat").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("spnrelat").vw.setLeft((int)((width*0.03d)));
views.get("spnrelat").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("btndate").vw.setLeft((int)((width*0.03d)));
views.get("btndate").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("btnagendar").vw.setLeft((int)((width*0.03d)));
views.get("btnagendar").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("edtcelular").vw.setLeft((int)((width*0.03d)));
// The two phone fields split the row at 50% and 51%, leaving a 1% gap between them.
views.get("edtcelular").vw.setWidth((int)((width*0.5d)-(width*0.03d)));
views.get("edttelefone").vw.setLeft((int)((width*0.51d)));
views.get("edttelefone").vw.setWidth((int)((width*0.96d)-(width*0.51d)));
views.get("edtmail").vw.setLeft((int)((width*0.03d)));
views.get("edtmail").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("txtnotes").vw.setLeft((int)((width*0.03d)));
views.get("txtnotes").vw.setWidth((int)((width*0.96d)-(width*0.03d)));
views.get("txtnotes").vw.setTop((int)(((views.get("spnrelat").vw.getTop()+views.get("spnrelat").vw.getHeight()))+(height*0.01d)));
// With height 1280 and spnrelat ending at 600, top is 612 and height is 1280 - 38.4 - 612.8 =
// 628.8, truncated to 628.
views.get("txtnotes").vw.setHeight((int)(((views.get("pcontent").vw.getHeight())-(height*0.03d))-(((views.get("spnrelat").vw.getTop()+views.get("spnrelat").vw.getHeight()))+(height*0.01d))));

}
}
