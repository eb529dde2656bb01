/*
 * Sizes and positions the views of a review dialog from the screen width. Every view is first
 * scaled at rate 0.30, and then pcustomdlg is stretched to full width. Three views are centred on
 * pcustomdlg's width, which makes the order of the lines matter: pcustomdlg has to be sized before
 * anything reads its width.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.BA;

//B4X Layout Script File
public class LS_laydialogreview{
	public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.30));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pcustomdlg").vw.setLeft((int)(0));
views.get("pcustomdlg").vw.setWidth((int)(100d/100 * width-0d));
// centred views: the view's own half width uses integer division
views.get("lbgostando1").vw.setLeft((int)(views.get("pcustomdlg").vw.getWidth()/(double)2-views.get("lbgostando1").vw.getWidth()/2));
views.get("ivreview1").vw.setLeft((int)(views.get("pcustomdlg").vw.getWidth()/(double)2-views.get("ivreview1").vw.getWidth()/2));
views.get("lbfeedback").vw.setLeft((int)(5d/100 * width));
// lbfeedback keeps a 5% width margin on each side, so with width 1000 it gets left 50 and width
// 900.
views.get("lbfeedback").vw.setWidth((int)(views.get("pcustomdlg").vw.getWidth()-5d/100 * width-5d/100 * width));
views.get("asratingbar1").vw.setLeft((int)(views.get("pcustomdlg").vw.getWidth()/(double)2-views.get("asratingbar1").vw.getWidth()/2));
views.get("btndepois").vw.setLeft((int)(3d/100 * width));
// The two buttons leave a 2% gap between them. With width 1000, btndepois gets left 30 and width
// 460, and btnavaliar gets left 510 and width 1000-30-510=460.
views.get("btndepois").vw.setWidth((int)(49d/100 * width-3d/100 * width));
views.get("btnavaliar").vw.setLeft((int)(51d/100 * width));
views.get("btnavaliar").vw.setWidth((int)(views.get("pcustomdlg").vw.getWidth()-3d/100 * width-51d/100 * width));
return;
}
}
