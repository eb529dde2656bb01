/*
 * Scales every view by the shared 0.3 rate, then fills the screen with psplash and centres three
 * views horizontally. ivlogoas2 gets its bottom at 95% of the height. ivlogo2 is resized to 60% by
 * 13% and centred on the 40% line. A square loading indicator is centred on the 70% line.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_splash1 {

    public static void LS_general(BA ba, View view, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _b4aviewswithanchors, int width, int height, float Scale) throws Exception{
LayoutBuilder.setScaleRate(.3d);
LayoutBuilder.scaleAll(_b4aviewswithanchors);

_b4aviewswithanchors.get("psplash").vw.setWidth((int)(width*1d));
_b4aviewswithanchors.get("psplash").vw.setHeight((int)(height*1d));
_b4aviewswithanchors.get("ivlogoas2").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("ivlogoas2").vw.getWidth()/2)));
_b4aviewswithanchors.get("ivlogoas2").vw.setTop((int)(height*0.95d-(_b4aviewswithanchors.get("ivlogoas2").vw.getHeight())));
_b4aviewswithanchors.get("ivlogo2").vw.setWidth((int)(width*0.6d));
_b4aviewswithanchors.get("ivlogo2").vw.setHeight((int)(height*0.13d));
_b4aviewswithanchors.get("ivlogo2").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("ivlogo2").vw.getWidth()/2)));
_b4aviewswithanchors.get("ivlogo2").vw.setTop((int)(height*0.4d-(_b4aviewswithanchors.get("ivlogo2").vw.getHeight()/2)));
_b4aviewswithanchors.get("b4aloadingindicator1").vw.setWidth((int)(width*0.3d));
// The height copies the width just set, making the indicator square: with width 720 it is 216 by
// 216, and its left is 360 - 108 = 252.
_b4aviewswithanchors.get("b4aloadingindicator1").vw.setHeight((int)(_b4aviewswithanchors.get("b4aloadingindicator1").vw.getWidth()));
_b4aviewswithanchors.get("b4aloadingindicator1").vw.setLeft((int)(width*0.5d-(_b4aviewswithanchors.get("b4aloadingindicator1").vw.getWidth()/2)));
_b4aviewswithanchors.get("b4aloadingindicator1").vw.setTop((int)(height*0.7d-(_b4aviewswithanchors.get("b4aloadingindicator1").vw.getHeight()/2)));
}
}
