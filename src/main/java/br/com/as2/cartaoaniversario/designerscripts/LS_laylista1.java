/*
 * Lays out the full-size panel pcategoria. A bottom group (lbcontador1, btnnext, lbverlista and
 * btngerar) is stacked upward from the panel's bottom edge. A top group is stacked downward: the
 * titles, then pnlgender, pnlfaixa, pnlpreco and pnlselecao, each below a label. Each line reads
 * positions set by earlier lines, so reordering the lines changes the result. The loading
 * indicator is placed last, in the gap between the two groups.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.BA;

//B4X Layout Script File
public class LS_laylista1{
	public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.30));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pcategoria").vw.setWidth((int)(100d/100 * width*100d/100));
views.get("pcategoria").vw.setTop((int)(0d/100 * height));
views.get("pcategoria").vw.setHeight((int)(100d/100 * height-0d/100 * height));
// The bottom of lbcontador1 sits 1% of the height above the panel's bottom edge. With a height of
// 1000 and a label height of 40, its top is 950.
views.get("lbcontador1").vw.setTop((int)(views.get("pcategoria").vw.getHeight()-1d/100 * height-views.get("lbcontador1").vw.getHeight()));
// btnnext rests directly on lbcontador1. With a height of 100 it gets top 850, and lbverlista then
// rests on btnnext in the same way.
views.get("btnnext").vw.setTop((int)(views.get("lbcontador1").vw.getTop()-views.get("btnnext").vw.getHeight()));
views.get("btnnext").vw.setLeft((int)(views.get("pcategoria").vw.getWidth()-3d/100 * width-views.get("btnnext").vw.getWidth()));
views.get("lbverlista").vw.setTop((int)(views.get("btnnext").vw.getTop()-views.get("lbverlista").vw.getHeight()));
views.get("lbverlista").vw.setLeft((int)(views.get("btnnext").vw.getLeft()));
// The expression reduces to btnnext's width, so lbverlista spans exactly btnnext's column.
views.get("lbverlista").vw.setWidth((int)(views.get("btnnext").vw.getLeft()+views.get("btnnext").vw.getWidth()-views.get("btnnext").vw.getLeft()));
views.get("btngerar").vw.setLeft((int)(3d/100 * width));
// btngerar runs from 3% of the width to 4% left of btnnext. With width 1000 and btnnext left 800,
// its width is 800-40-30=730.
views.get("btngerar").vw.setWidth((int)(views.get("btnnext").vw.getLeft()-4d/100 * width-3d/100 * width));
// This aligns btngerar's bottom edge with btnnext's bottom edge.
views.get("btngerar").vw.setTop((int)(views.get("btnnext").vw.getTop()+views.get("btnnext").vw.getHeight()-views.get("btngerar").vw.getHeight()));
views.get("lbcontador1").vw.setLeft((int)(views.get("btnnext").vw.getLeft()));
views.get("lbcontador1").vw.setWidth((int)(views.get("btnnext").vw.getLeft()+views.get("btnnext").vw.getWidth()-views.get("btnnext").vw.getLeft()));
views.get("lbtitulochip").vw.setTop((int)(4d/100 * height));
views.get("lbtitulochip").vw.setLeft((int)(15d/100 * width));
// lbtitulochip keeps a 15% width margin on each side, which is narrower than the 3% margins used
// by lbtitulo2 and the panels.
views.get("lbtitulochip").vw.setWidth((int)(views.get("pcategoria").vw.getWidth()-15d/100 * width-15d/100 * width));
views.get("lbtitulo2").vw.setLeft((int)(3d/100 * width));
views.get("lbtitulo2").vw.setWidth((int)(views.get("pcategoria").vw.getWidth()-3d/100 * width-3d/100 * width));
views.get("lbtitulo2").vw.setTop((int)(views.get("lbtitulochip").vw.getTop()+views.get("lbtitulochip").vw.getHeight()));
views.get("btnfecharcat").vw.setTop((int)(1.5d/100 * height));
// The close button keeps a 1.5% inset from the top edge and from the right edge.
views.get("btnfecharcat").vw.setLeft((int)(views.get("pcategoria").vw.getWidth()-1.5d/100 * width-views.get("btnfecharcat").vw.getWidth()));
views.get("pnlgender").vw.setTop((int)(views.get("lbtitulo2").vw.getTop()+views.get("lbtitulo2").vw.getHeight()+1d/100 * height));
views.get("pnlgender").vw.setLeft((int)(3d/100 * width));
views.get("pnlgender").vw.setWidth((int)(views.get("pcategoria").vw.getWidth()-3d/100 * width-3d/100 * width));
views.get("assegmentedtab3").vw.setLeft((int)(0));
views.get("assegmentedtab3").vw.setWidth((int)(views.get("pnlgender").vw.getWidth()-0d/100 * width));
// Each section label sits 3% of the height below the panel above it, and the next panel starts at
// the label's bottom.
views.get("label2").vw.setTop((int)(views.get("pnlgender").vw.getTop()+views.get("pnlgender").vw.getHeight()+3d/100 * height));
views.get("pnlfaixa").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()));
// the separator's own half width uses integer division
views.get("psepara2").vw.setLeft((int)(views.get("pnlfaixa").vw.getWidth()/(double)2-views.get("psepara2").vw.getWidth()/2));
views.get("btnfaixa").vw.setLeft((int)(4d/100 * width));
// btnfaixa starts at 4% and ends 4% of the width short of psepara2's right edge. With a pnlfaixa
// width of 1000 and a separator of 10, psepara2 gets left 495, btnfaixa gets width 425, and
// lbfaixa gets left 535 and width 435.
views.get("btnfaixa").vw.setWidth((int)(views.get("psepara2").vw.getLeft()+views.get("psepara2").vw.getWidth()-4d/100 * width-4d/100 * width));
views.get("lbfaixa").vw.setLeft((int)(views.get("psepara2").vw.getLeft()+views.get("psepara2").vw.getWidth()+3d/100 * width));
views.get("lbfaixa").vw.setWidth((int)(views.get("pnlfaixa").vw.getWidth()-3d/100 * width-(views.get("psepara2").vw.getLeft()+views.get("psepara2").vw.getWidth()+3d/100 * width)));
views.get("label3").vw.setTop((int)(views.get("pnlfaixa").vw.getTop()+views.get("pnlfaixa").vw.getHeight()+3d/100 * height));
views.get("pnlpreco").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()));
// pnlpreco repeats the pnlfaixa split, centring psepara3 on pnlpreco's scaled width.
views.get("psepara3").vw.setLeft((int)(views.get("pnlpreco").vw.getWidth()/(double)2-views.get("psepara3").vw.getWidth()/2));
views.get("btnpreco").vw.setLeft((int)(4d/100 * width));
views.get("btnpreco").vw.setWidth((int)(views.get("psepara3").vw.getLeft()+views.get("psepara3").vw.getWidth()-4d/100 * width-4d/100 * width));
views.get("lbpreco").vw.setLeft((int)(views.get("psepara3").vw.getLeft()+views.get("psepara3").vw.getWidth()+3d/100 * width));
views.get("lbpreco").vw.setWidth((int)(views.get("pnlpreco").vw.getWidth()-3d/100 * width-(views.get("psepara3").vw.getLeft()+views.get("psepara3").vw.getWidth()+3d/100 * width)));
views.get("label4").vw.setTop((int)(views.get("pnlpreco").vw.getTop()+views.get("pnlpreco").vw.getHeight()+3d/100 * height));
views.get("pnlselecao").vw.setTop((int)(views.get("label4").vw.getTop()+views.get("label4").vw.getHeight()));
views.get("pnlselecao").vw.setLeft((int)(3d/100 * width));
views.get("pnlselecao").vw.setWidth((int)(views.get("pcategoria").vw.getWidth()-3d/100 * width-3d/100 * width));
views.get("btninteresses").vw.setLeft((int)(0d/100 * width));
views.get("btninteresses").vw.setWidth((int)(views.get("pnlselecao").vw.getWidth()-0d/100 * width));
// lbcontador is right-aligned with a 3% margin. Its top is 4 scaled units below label4's top,
// independent of lbcontador's own height.
views.get("lbcontador").vw.setLeft((int)(views.get("pcategoria").vw.getWidth()-3d/100 * width-views.get("lbcontador").vw.getWidth()));
views.get("lbcontador").vw.setTop((int)(views.get("label4").vw.getTop()+4d*scale));
views.get("as_scrollingchips1").vw.setLeft((int)(0));
views.get("as_scrollingchips1").vw.setWidth((int)(views.get("pnlselecao").vw.getWidth()-0));
// The indicator is centred horizontally on pcategoria, with its half width using integer division.
views.get("b4xloadingindicator1").vw.setLeft((int)(views.get("pcategoria").vw.getWidth()/(double)2-views.get("b4xloadingindicator1").vw.getWidth()/2));
// centred vertically between pnlselecao and btngerar
views.get("b4xloadingindicator1").vw.setTop((int)((views.get("pnlselecao").vw.getTop()+views.get("pnlselecao").vw.getHeight())+(views.get("btngerar").vw.getTop()-(views.get("pnlselecao").vw.getTop()+views.get("pnlselecao").vw.getHeight()))/(double)2-views.get("b4xloadingindicator1").vw.getHeight()/2));
return;
}
}
