/*
 * Only sets the 0.3 scale rate and then scales every view of the dialog layout; no position or
 * size is changed afterwards.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_customdialog{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues lv,
   java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
