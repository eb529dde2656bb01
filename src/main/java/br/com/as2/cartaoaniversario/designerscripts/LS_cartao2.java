/*
 * Lays out a screen of named views for the current device: it first applies a uniform scale to
 * every view, then sets explicit positions and sizes from the screen width, height and scale
 * factor. Each setting goes to a view looked up by name in the views map, and many read edges of
 * views set just before them. That makes statement order a dependency chain: for example,
 * pbanner's top must be fixed before pnlbotoes2's height, and lbcompartilha1's top before
 * pnlbtncomp2's. Every name used must be present in the map, or dereferencing vw throws a
 * NullPointerException.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cartao2 {

/**
 * Of the parameters, only views, width, height and scale are read; ba, parent, lv and props go
 * unused. Fractions such as 0.94d are multiplied by width or height, while fixed gaps are
 * multiplied by scale.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The scale rate is set, and all views are scaled, before any explicit setting. Later set calls
// therefore override the scaled values for the dimensions they touch, while every other dimension
// keeps its scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setWidth((int)(1d*width));
views.get("pcontent").vw.setLeft((int)(0d*width));
views.get("pcontent").vw.setWidth((int)((1d*width) - (0d*width)));
// pcontent starts right under pnlab and, through the next line, runs to the bottom of the screen.
views.get("pcontent").vw.setTop((int)(views.get("pnlab").vw.getHeight()));
views.get("pcontent").vw.setHeight((int)((1d*height) - (views.get("pnlab").vw.getHeight())));
views.get("pbanner").vw.setLeft((int)(0d*width));
views.get("pbanner").vw.setWidth((int)((1d*width) - (0d*width)));
// Screens below the 6.9 threshold get a 56-unit banner and others a 92-unit one. With scale 2 that
// is 112 or 184 pixels, anchored to the bottom edge by the next statement.
if (LayoutBuilder.getScreenSize() < 6.9d) { 
views.get("pbanner").vw.setHeight((int)(56d*scale)); }else {
views.get("pbanner").vw.setHeight((int)(92d*scale));};
views.get("pbanner").vw.setTop((int)((1d*height) - (views.get("pbanner").vw.getHeight())));
// pnlimage is a centred square 94% of the width. With width 1000 and scale 2 it is 940 wide and
// 940 tall, with left 500-470=30 and top 10.
views.get("pnlimage").vw.setWidth((int)((width)*(0.94d)));
views.get("pnlimage").vw.setHeight((int)(views.get("pnlimage").vw.getWidth()));
views.get("pnlimage").vw.setLeft((int)((0.5d*width) - (views.get("pnlimage").vw.getWidth()/2)));
views.get("pnlimage").vw.setTop((int)((scale)*(5d)));
views.get("imgvmain").vw.setWidth((int)(views.get("pnlimage").vw.getWidth()));
views.get("imgvmain").vw.setHeight((int)(views.get("pnlimage").vw.getHeight()));
views.get("img1").vw.setWidth((int)(views.get("pnlimage").vw.getWidth()));
views.get("img1").vw.setHeight((int)(views.get("pnlimage").vw.getHeight()));
views.get("lbsite").vw.setLeft((int)((views.get("pnlimage").vw.getWidth())*(0.5d) - (views.get("lbsite").vw.getWidth()/2)));
views.get("lbsite").vw.setTop((int)(views.get("pnlimage").vw.getHeight() - (views.get("lbsite").vw.getHeight())));
// The message label is inset inside imgvmain by 2% of width on each side and 2% of height top and
// bottom, so its size is reduced by 4% of each.
views.get("lbtxtmensagem").vw.setLeft((int)(views.get("imgvmain").vw.getLeft()+width*0.02d));
views.get("lbtxtmensagem").vw.setWidth((int)((views.get("imgvmain").vw.getWidth()-width*0.04d)));
views.get("lbtxtmensagem").vw.setTop((int)(views.get("imgvmain").vw.getTop()+height*0.02d));
views.get("lbtxtmensagem").vw.setHeight((int)((views.get("imgvmain").vw.getHeight()-height*0.04d)));
views.get("lbarrastar").vw.setTop((int)(views.get("pnlimage").vw.getTop() + (views.get("pnlimage").vw.getHeight())));
views.get("lbarrastar").vw.setLeft((int)(views.get("pnlimage").vw.getLeft()));
// This width reduces to pnlimage's width, since its left edge cancels out.
views.get("lbarrastar").vw.setWidth((int)((views.get("pnlimage").vw.getLeft() + views.get("pnlimage").vw.getWidth()) - (views.get("pnlimage").vw.getLeft())));
views.get("pnlbotoes").vw.setLeft((int)((0.5d*width) - (views.get("pnlbotoes").vw.getWidth()/2)));
// Centres pnlbotoes in the space between pnlimage's bottom and pcontent's height, then pushes it
// down by half of lbarrastar's height. Example: pcontent 1800, pnlimage bottom 950, pnlbotoes
// height 300 gives (1800-950-300)/2+950 = 1225, plus half of lbarrastar.
views.get("pnlbotoes").vw.setTop((int)((views.get("pcontent").vw.getHeight() - (views.get("pnlimage").vw.getTop() + views.get("pnlimage").vw.getHeight()) - views.get("pnlbotoes").vw.getHeight())/2d + (views.get("pnlimage").vw.getTop() + views.get("pnlimage").vw.getHeight()) + views.get("lbarrastar").vw.getHeight()/2d));
views.get("lbcompartilha").vw.setLeft((int)(views.get("pnlbtncomp").vw.getLeft()));
views.get("lbcompartilha").vw.setWidth((int)((views.get("pnlbtncomp").vw.getLeft() + views.get("pnlbtncomp").vw.getWidth()) - (views.get("pnlbtncomp").vw.getLeft())));
views.get("btnshare").vw.setLeft((int)(views.get("pnlbtncomp").vw.getWidth()*(0.5d) - (views.get("btnshare").vw.getWidth()/2)));
views.get("pdialogo").vw.setWidth((int)(1d*width));
views.get("pdialogo").vw.setHeight((int)(1d*height));
// pdialogo covers the whole screen, so pcustom ends up vertically centred on screen, with 5% of
// width as margin on each side.
views.get("pcustom").vw.setTop((int)(views.get("pdialogo").vw.getHeight()*(0.5d) - (views.get("pcustom").vw.getHeight()/2)));
views.get("pcustom").vw.setLeft((int)(.05d*width));
views.get("pcustom").vw.setWidth((int)(.95d*width - (.05d*width)));
views.get("pnlsepara").vw.setLeft((int)((scale)*(3d)));
views.get("pnlsepara").vw.setWidth((int)((views.get("pcustom").vw.getWidth()) - ((scale)*(3d)) - ((scale)*(3d))));
views.get("ptexto").vw.setWidth((int)((views.get("pcustom").vw.getWidth()) - ((scale)*(20d))));
views.get("edtmsg").vw.setWidth((int)(views.get("ptexto").vw.getWidth()));
views.get("edtmsg").vw.setHeight((int)(views.get("ptexto").vw.getHeight()));
views.get("btnalinha").vw.setLeft((int)(views.get("ptexto").vw.getLeft() + views.get("ptexto").vw.getWidth() - (views.get("btnalinha").vw.getWidth())));
views.get("lbalinha").vw.setLeft((int)(views.get("btnalinha").vw.getLeft()));
views.get("ivbtna").vw.setTop((int)(views.get("btnalinha").vw.getTop() + ((scale)*(5d))));
// This height reduces to btnalinha's height minus 10 scaled units, leaving 5 above and 5 below;
// with scale 2 and btnalinha 80 tall, ivbtna is 60 tall. The next lines make it square and centre
// it horizontally on btnalinha.
views.get("ivbtna").vw.setHeight((int)((views.get("btnalinha").vw.getTop() + views.get("btnalinha").vw.getHeight()) - ((scale)*(5d)) - (views.get("btnalinha").vw.getTop() + ((scale)*(5d)))));
views.get("ivbtna").vw.setWidth((int)(views.get("ivbtna").vw.getHeight()));
views.get("ivbtna").vw.setLeft((int)((views.get("btnalinha").vw.getLeft()) + (views.get("btnalinha").vw.getWidth())*(0.5d) - (views.get("ivbtna").vw.getWidth()/2)));
// Centres btnfonte in the gap between btnup's right edge and btnalinha's left edge, so both of
// those must already be in place.
views.get("btnfonte").vw.setLeft((int)((views.get("btnup").vw.getLeft() + views.get("btnup").vw.getWidth()) + (views.get("btnalinha").vw.getLeft() - (views.get("btnup").vw.getLeft() + views.get("btnup").vw.getWidth()))*(0.5d) - (views.get("btnfonte").vw.getWidth()/2)));
views.get("lbtipofonte").vw.setLeft((int)(views.get("btnfonte").vw.getLeft()));
views.get("lbtipofonte").vw.setWidth((int)((views.get("btnfonte").vw.getLeft() + views.get("btnfonte").vw.getWidth()) - (views.get("btnfonte").vw.getLeft())));
views.get("btncancelar1").vw.setLeft((int)((scale)*(7d)));
// The two bottom buttons split pcustom. With width 900 and scale 2, cancel spans 14 to 450 and
// confirm spans 464 to 886, leaving 14-pixel margins at the outer edges and a 14-pixel gap between
// them.
views.get("btncancelar1").vw.setWidth((int)((views.get("pcustom").vw.getWidth())*(0.5d) - ((scale)*(7d))));
views.get("btncancelar1").vw.setTop((int)((views.get("pcustom").vw.getHeight()) - ((scale)*(7d)) - (views.get("btncancelar1").vw.getHeight())));
views.get("btnconfirmar2").vw.setLeft((int)((views.get("pcustom").vw.getWidth())*(0.5d) + ((scale)*(7d))));
views.get("btnconfirmar2").vw.setWidth((int)((views.get("pcustom").vw.getWidth())*(0.5d) - ((scale)*(14d))));
views.get("btnconfirmar2").vw.setTop((int)((views.get("pcustom").vw.getHeight()) - ((scale)*(7d)) - (views.get("btnconfirmar2").vw.getHeight())));
views.get("lbajuste").vw.setLeft((int)((scale)*(10d)));
views.get("lbajuste").vw.setWidth((int)((views.get("pcustom").vw.getWidth()) - ((scale)*(10d)) - ((scale)*(10d))));
views.get("pdialogoimg").vw.setWidth((int)(1d*width));
views.get("pdialogoimg").vw.setHeight((int)(1d*height));
// Unlike pcustom, pcustomimg is centred at three quarters of the screen height, not the middle.
views.get("pcustomimg").vw.setTop((int)(1d*height*(0.75d) - (views.get("pcustomimg").vw.getHeight()/2)));
views.get("pcustomimg").vw.setLeft((int)(.05d*width));
views.get("pcustomimg").vw.setWidth((int)(.95d*width - (.05d*width)));
views.get("pnlseparaimg").vw.setLeft((int)((scale)*(3d)));
views.get("pnlseparaimg").vw.setWidth((int)((views.get("pcustomimg").vw.getWidth()) - ((scale)*(3d)) - ((scale)*(3d))));
views.get("lbajustaimg").vw.setLeft((int)((scale)*(10d)));
views.get("lbajustaimg").vw.setWidth((int)((views.get("pcustomimg").vw.getWidth()) - ((scale)*(10d)) - ((scale)*(10d))));
views.get("btnfotos").vw.setLeft((int)((scale)*(10d)));
views.get("btnfotos").vw.setWidth((int)((views.get("pcustomimg").vw.getWidth()) - ((scale)*(10d)) - ((scale)*(10d))));
views.get("btninverteimg").vw.setLeft((int)((scale)*(10d)));
views.get("btninverteimg").vw.setWidth((int)((views.get("pcustomimg").vw.getWidth()) - ((scale)*(10d)) - ((scale)*(10d))));
views.get("btnfechaimg").vw.setLeft((int)((scale)*(10d)));
views.get("btnfechaimg").vw.setWidth((int)((views.get("pcustomimg").vw.getWidth()) - ((scale)*(10d)) - ((scale)*(10d))));
views.get("pnlbotoes2").vw.setWidth((int)(0.98d*width));
views.get("pnlbotoes2").vw.setTop((int)(0.005d*height));
// Fills from 0.5% of height down to pbanner's top, so it relies on pbanner's top set earlier.
views.get("pnlbotoes2").vw.setHeight((int)((views.get("pbanner").vw.getTop()) - (0.005d*height)));
views.get("pnlbtncomp2").vw.setLeft((int)(0d));
views.get("pnlbtncomp2").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - (0d)));
views.get("lbcompartilha1").vw.setLeft((int)(0.01d*width));
views.get("lbcompartilha1").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - (0.01d*width) - (0.01d*width)));
// The share row is stacked from the bottom up: lbcompartilha1 sits 4% of height above pnlbotoes2's
// bottom, and pnlbtncomp2 then sits 1% above that label. The label's top must be computed first.
views.get("lbcompartilha1").vw.setTop((int)((views.get("pnlbotoes2").vw.getHeight()) - ((height)*(0.04d)) - (views.get("lbcompartilha1").vw.getHeight())));
views.get("pnlbtncomp2").vw.setTop((int)(views.get("lbcompartilha1").vw.getTop() - ((height)*(0.01d)) - (views.get("pnlbtncomp2").vw.getHeight())));
// Seven buttons are centred at fractions from 0.08 to 0.92 in steps of 0.14 of pnlbtncomp2's
// width. With width 980 the centres are 78.4, 215.6, 352.8, 490, 627.2, 764.4 and 901.6.
views.get("btnwhats").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.08d) - (views.get("btnwhats").vw.getWidth()/2)));
views.get("btninsta").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.22d) - (views.get("btninsta").vw.getWidth()/2)));
views.get("btnface").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.36d) - (views.get("btnface").vw.getWidth()/2)));
views.get("btntiktok").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.5d) - (views.get("btntiktok").vw.getWidth()/2)));
views.get("btntelegram").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.64d) - (views.get("btntelegram").vw.getWidth()/2)));
views.get("btnshare2").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.78d) - (views.get("btnshare2").vw.getWidth()/2)));
views.get("btnsave").vw.setLeft((int)((views.get("pnlbtncomp2").vw.getWidth())*(0.92d) - (views.get("btnsave").vw.getWidth()/2)));
views.get("btnfechar2").vw.setTop((int)(height*0.01d));
// Right-aligns the close button inside pnlbotoes2 with a 1% width margin, near the top at 1% of
// height.
views.get("btnfechar2").vw.setLeft((int)((views.get("pnlbotoes2").vw.getWidth()) - (0.01d*width) - (views.get("btnfechar2").vw.getWidth())));
// pnlcomunicado sits 2 scaled units below the close button's bottom edge, inset 2% of width on
// each side.
views.get("pnlcomunicado").vw.setTop((int)((views.get("btnfechar2").vw.getTop() + views.get("btnfechar2").vw.getHeight()) + ((scale)*(2d))));
views.get("pnlcomunicado").vw.setLeft((int)(0.02d*width));
views.get("pnlcomunicado").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - (0.02d*width) - (0.02d*width)));
views.get("lbcomunicado").vw.setLeft((int)((views.get("ivcomunicado").vw.getLeft() + views.get("ivcomunicado").vw.getWidth()) + (0.02d*width)));
// lbcomunicado runs from 2% of width past ivcomunicado's right edge to 1% of width short of
// pnlcomunicado's right edge. ivcomunicado keeps its scaled position.
views.get("lbcomunicado").vw.setWidth((int)((views.get("pnlcomunicado").vw.getWidth()) - (0.01d*width) - ((views.get("ivcomunicado").vw.getLeft() + views.get("ivcomunicado").vw.getWidth()) + (0.02d*width))));
views.get("pbanner250").vw.setLeft((int)((scale)*(2d)));
views.get("pbanner250").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - ((scale)*(2d)) - ((scale)*(2d))));
views.get("pbanner250").vw.setTop((int)((views.get("pnlcomunicado").vw.getTop() + views.get("pnlcomunicado").vw.getHeight()) + (0.02d*height)));
// pbanner250 takes the vertical space between pnlcomunicado's bottom and pnlbtncomp2's top, with
// 2% of height kept clear at each end. Both anchors must be placed first.
views.get("pbanner250").vw.setHeight((int)((views.get("pnlbtncomp2").vw.getTop()) - (0.02d*height) - ((views.get("pnlcomunicado").vw.getTop() + views.get("pnlcomunicado").vw.getHeight()) + (0.02d*height))));
// lbheart is centred vertically within pnlbotoes2's height less pnlbtncomp's height, and centred
// horizontally on pbanner250's width.
views.get("lbheart").vw.setTop((int)((views.get("pnlbotoes2").vw.getHeight() - views.get("pnlbtncomp").vw.getHeight())*(0.5d) - (views.get("lbheart").vw.getHeight()/2)));
views.get("lbheart").vw.setLeft((int)((views.get("pbanner250").vw.getWidth())*(0.5d) - (views.get("lbheart").vw.getWidth()/2)));
// lbsite was already positioned earlier in the method. These final values win: right-aligned to
// imgvmain's edge less 3% of width, and 2 scaled units above pnlimage's bottom.
views.get("lbsite").vw.setLeft((int)((views.get("imgvmain").vw.getLeft() + views.get("imgvmain").vw.getWidth()) - (0.03d*width) - (views.get("lbsite").vw.getWidth())));
views.get("lbsite").vw.setTop((int)(views.get("pnlimage").vw.getHeight() - ((scale)*(2d)) - (views.get("lbsite").vw.getHeight())));
}
}
