/*
 * Lays out a sticker screen's named views inside an area of the given width and height. Every view
 * is first scaled at a fixed rate, then the panels are stacked: info panel under the header,
 * banner on the bottom edge, footer just above the banner, and content centred in the gap between
 * info and banner. Two sticker rows each spread four images across their panel and place a logo
 * with labels beside it. Statements must stay in order, since many positions read bounds set by
 * earlier lines.
 */
package br.com.as2.cartaoaniversario.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_laysticker1{

/**
 * Changes the bounds of the views in the map and returns nothing; scale turns the fixed sizes 55,
 * 92 and 2 into pixels.
 */
public static void LS_general(BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Scaling must happen before the explicit bounds below, because they read the heights and widths
// this scaling leaves behind.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
double pnlabBottom;
views.get("pnlab").vw.setWidth((int)((width)*(100.0 / (double)100)));
views.get("pcontent").vw.setWidth((int)((width)*(100.0 / (double)100)));
views.get("pinfo").vw.setWidth((int)((width)*(100.0 / (double)100)));
views.get("pnlrodape").vw.setWidth((int)((width)*(100.0 / (double)100)));
// The bottom edge of the header panel, so the info panel can start flush beneath it.
pnlabBottom = (views.get("pnlab").vw.getTop()+views.get("pnlab").vw.getHeight());
views.get("pinfo").vw.setTop((int)(0 + pnlabBottom));
views.get("pinfo").vw.setLeft((int)(0));
views.get("pinfo").vw.setWidth((int)((width)*(100.0 / (double)100)));
// Smaller screens get a shorter banner
if (LayoutBuilder.getScreenSize()<6.9) { 
// The number is converted to a string and parsed back before truncation; with scale 2 this gives
// 110 pixels, and the other branch gives 184.
views.get("pbanner").vw.setHeight((int) ((Double.parseDouble(BA.NumberToString((scale)*(55.0))))));
 }else {
views.get("pbanner").vw.setHeight((int) ((Double.parseDouble(BA.NumberToString((scale)*(92.0))))));
 };
views.get("pbanner").vw.setLeft((int)(0));
views.get("pbanner").vw.setWidth((int)((width)*(100.0 / (double)100)));
// Pins the banner to the bottom edge: with height 1000 and banner height 110, top is 890.
views.get("pbanner").vw.setTop((int)((height)*(100.0 / (double)100)-views.get("pbanner").vw.getHeight()));
// The footer's bottom edge meets the banner's top edge.
views.get("pnlrodape").vw.setTop((int)(views.get("pbanner").vw.getTop()-views.get("pnlrodape").vw.getHeight()));
// Centres the content in the gap between the info bottom and the banner top: info bottom 200,
// banner top 890, content height 300 gives 200 + 345 - 150 = 395.
views.get("pcontent").vw.setTop((int)((views.get("pinfo").vw.getTop()+views.get("pinfo").vw.getHeight())+((views.get("pbanner").vw.getTop()-(views.get("pinfo").vw.getTop()+views.get("pinfo").vw.getHeight()))/(double)2-views.get("pcontent").vw.getHeight()/(int)2)));
views.get("pnlcomunicado").vw.setLeft((int)(1*(width)*0.01));
// Keeps a 1% margin of width on each side inside the info panel's width.
views.get("pnlcomunicado").vw.setWidth((int)((views.get("pinfo").vw.getWidth())*(100.0 / (double)100)-1*(width)*0.01-1*(width)*0.01));
views.get("ivcomunicado").vw.setLeft((int)(0.02*(width)));
views.get("lbtitulocom").vw.setLeft((int)(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*(width)));
// The title runs from 2% of width past the icon to 2*scale short of the panel's right edge.
views.get("lbtitulocom").vw.setWidth((int)(100.0 / (double)100*views.get("pnlcomunicado").vw.getWidth()-2*scale-(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*(width))));
views.get("lbcomunicado").vw.setLeft((int)(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*(width)));
views.get("lbcomunicado").vw.setWidth((int)(100.0 / (double)100*views.get("pnlcomunicado").vw.getWidth()-2*scale-(views.get("ivcomunicado").vw.getLeft()+views.get("ivcomunicado").vw.getWidth()+0.02*(width))));
views.get("pstickers").vw.setLeft((int)(1*(width)*0.01));
// The row spans 1% to 99% of width, so it is 98% wide.
views.get("pstickers").vw.setWidth((int)((width)*(99.0 / (double)100)-1*(width)*0.01));
// The four images are centred at 14, 38, 62 and 86 percent of the panel; panel 980 and image 100
// give 137 - 50 = 87.
views.get("ivstick1").vw.setLeft((int)(views.get("pstickers").vw.getWidth()*(14.0 / (double)100)-views.get("ivstick1").vw.getWidth()/(int)2));
views.get("ivstick2").vw.setLeft((int)(views.get("pstickers").vw.getWidth()*(38.0 / (double)100)-views.get("ivstick2").vw.getWidth()/(int)2));
views.get("ivstick3").vw.setLeft((int)(views.get("pstickers").vw.getWidth()*(62.0 / (double)100)-views.get("ivstick3").vw.getWidth()/(int)2));
views.get("ivstick4").vw.setLeft((int)(views.get("pstickers").vw.getWidth()*(86.0 / (double)100)-views.get("ivstick4").vw.getWidth()/(int)2));
views.get("ivlogosticker1").vw.setLeft((int)(2*scale));
views.get("lbtipo").vw.setLeft((int)(views.get("ivlogosticker1").vw.getLeft()+views.get("ivlogosticker1").vw.getWidth()+0.02*(width)));
views.get("lbtipo").vw.setWidth((int)(views.get("pstickers").vw.getWidth()-0.03*(width)-(views.get("ivlogosticker1").vw.getLeft()+views.get("ivlogosticker1").vw.getWidth()+0.02*(width))));
// Right-aligns this label 2% of width inside the right edge of lbtipo.
views.get("lbtipo2").vw.setLeft((int)((views.get("lbtipo").vw.getLeft()+views.get("lbtipo").vw.getWidth())-0.02*(width)-views.get("lbtipo2").vw.getWidth()));
// The second row repeats the first row's arrangement with its own views.
views.get("pstickers2").vw.setLeft((int)(1*(width)*0.01));
views.get("pstickers2").vw.setWidth((int)((width)*(99.0 / (double)100)-1*(width)*0.01));
views.get("ivstick5").vw.setLeft((int)(views.get("pstickers2").vw.getWidth()*(14.0 / (double)100)-views.get("ivstick5").vw.getWidth()/(int)2));
views.get("ivstick6").vw.setLeft((int)(views.get("pstickers2").vw.getWidth()*(38.0 / (double)100)-views.get("ivstick6").vw.getWidth()/(int)2));
views.get("ivstick7").vw.setLeft((int)(views.get("pstickers2").vw.getWidth()*(62.0 / (double)100)-views.get("ivstick7").vw.getWidth()/(int)2));
views.get("ivstick8").vw.setLeft((int)(views.get("pstickers2").vw.getWidth()*(86.0 / (double)100)-views.get("ivstick8").vw.getWidth()/(int)2));
views.get("ivlogosticker2").vw.setLeft((int)(2*scale));
views.get("lbtipo3").vw.setLeft((int)(views.get("ivlogosticker2").vw.getLeft()+views.get("ivlogosticker2").vw.getWidth()+0.02*(width)));
views.get("lbtipo3").vw.setWidth((int)(views.get("pstickers2").vw.getWidth()-0.03*(width)-(views.get("ivlogosticker2").vw.getLeft()+views.get("ivlogosticker2").vw.getWidth()+0.02*(width))));
views.get("lbtipo4").vw.setLeft((int)((views.get("lbtipo3").vw.getLeft()+views.get("lbtipo3").vw.getWidth())-0.02*(width)-views.get("lbtipo4").vw.getWidth()));
}
}
