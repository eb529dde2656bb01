/*
 * Lays out an image list screen: pcontent fills the screen, pnlsepara is a centred strip below
 * lbinfo with btnfecharimg at its right end, and lbinfo takes the space left of the button.
 * pbanner sits 1% of height above the bottom, and plist fills the gap between pnlsepara and
 * pbanner, so both are placed first.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_imgonline{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("pcontent").vw.setLeft((int)((width*0d)));
views.get("pcontent").vw.setWidth((int)((width*1d)-(width*0d)));
views.get("pcontent").vw.setTop((int)((0d)));
views.get("pcontent").vw.setHeight((int)((1d*height)-(0d)));

views.get("pnlsepara").vw.setLeft((int)((views.get("pcontent").vw.getLeft())+(2d)*scale));
// The width is pcontent's width less 2 dip on each side; with width 720 and scale 2 that is 720 -
// 4 - 4 = 712.
views.get("pnlsepara").vw.setWidth((int)((views.get("pcontent").vw.getLeft()+views.get("pcontent").vw.getWidth())-(2d)*scale-((views.get("pcontent").vw.getLeft())+(2d)*scale)));
// Recentres the strip and replaces the left just set: 720/2 - 712/2 = 4.
views.get("pnlsepara").vw.setLeft((int)(views.get("pcontent").vw.getWidth()/2d-(views.get("pnlsepara").vw.getWidth()/2)));
// Only lbinfo's top and height are read here, and this method never changes them, even though its
// left and width are set below.
views.get("pnlsepara").vw.setTop((int)((views.get("lbinfo").vw.getTop()+views.get("lbinfo").vw.getHeight())+(8d)*scale));
views.get("btnfecharimg").vw.setTop((int)((views.get("lbinfo").vw.getTop())));
views.get("btnfecharimg").vw.setLeft((int)((views.get("pnlsepara").vw.getLeft()+views.get("pnlsepara").vw.getWidth())-(4d)*scale-views.get("btnfecharimg").vw.getWidth()));
views.get("lbinfo").vw.setLeft((int)((views.get("pnlsepara").vw.getLeft())+(4d)*scale));
// lbinfo runs from 4 dip inside the strip to 2 dip before the close button, so btnfecharimg must
// be placed first.
views.get("lbinfo").vw.setWidth((int)((views.get("btnfecharimg").vw.getLeft())-(2d)*scale-((views.get("pnlsepara").vw.getLeft())+(4d)*scale)));
// the banner height passes through its string form, as a designer variable does
views.get("pbanner").vw.setHeight((int)(Double.parseDouble(BA.NumberToString((85d)*scale))));
views.get("pbanner").vw.setTop((int)((views.get("pcontent").vw.getHeight())-(0.01d*height)-(views.get("pbanner").vw.getHeight())));
views.get("pbanner").vw.setLeft((int)((1d)*scale));
views.get("pbanner").vw.setWidth((int)((views.get("pcontent").vw.getWidth())-(1d)*scale-(1d)*scale));
views.get("plist").vw.setLeft((int)((2d)*scale));
views.get("plist").vw.setWidth((int)((views.get("pcontent").vw.getWidth())-(2d)*scale-(2d)*scale));
views.get("plist").vw.setTop((int)((views.get("pnlsepara").vw.getTop()+views.get("pnlsepara").vw.getHeight())+(3d)*scale));
// With scale 2, plist's height is pbanner's top minus 2 px minus plist's own top.
views.get("plist").vw.setHeight((int)((views.get("pbanner").vw.getTop())-(1d)*scale-((views.get("pnlsepara").vw.getTop()+views.get("pnlsepara").vw.getHeight())+(3d)*scale)));

}
}
