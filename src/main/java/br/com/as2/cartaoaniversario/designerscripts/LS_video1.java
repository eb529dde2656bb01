/*
 * Lays out a video screen: it first scales every view, then sets each view's position and size
 * from the screen width, height and scale, and from bounds already given to other views.
 * Statements depend on running in order, because many of them read a left, top, width or height
 * set earlier. A few views are placed twice, and the later assignment is the one that stays. Each
 * key must exist in _views, otherwise get returns null and the call throws.
 */
package br.com.as2.cartaoaniversario.designerscripts;

public class LS_video1 {

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues _lv,
                                  java.util.Map _props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _views, int width, int height, float scale) throws Exception{
        // The rate is set before scaleAll so that this pass uses 0.3.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_views);
    _views.get("pcustom").vw.setLeft((int) (0));
        _views.get("pcustom").vw.setWidth((int) ((1.0*width)-(0.0)));
        _views.get("pbanner").vw.setLeft((int) (0));
        _views.get("pbanner").vw.setWidth((int) ((_views.get("pcustom").vw.getWidth()-(0.0))));
        // The banner height depends on screen size: with scale 2 it is 110 px below 7 and 184 px
        // otherwise.
        if ((anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() < 7)) { 
            _views.get("pbanner").vw.setHeight((int) (scale*(55.0)));
        }else {
            _views.get("pbanner").vw.setHeight((int) (scale*(92.0)));
        } 
        // This pins the banner to the bottom edge; with height 800 and banner 110 the top is 690.
        _views.get("pbanner").vw.setTop((int) ((1.0*height)-(_views.get("pbanner").vw.getHeight())));
        _views.get("pcustom").vw.setTop((int) (0));
        // The content panel fills everything above the banner, so it reads the banner height set
        // just above; in the example it is 690.
        _views.get("pcustom").vw.setHeight((int) ((1.0*height)-(_views.get("pbanner").vw.getHeight())-(0.0)));
        _views.get("btnfechar").vw.setTop((int) (1*(0.01*height)));
        // The close button is right-aligned inside pcustom, with a margin taken from the height
        // rather than the width: with width 480, height 800 and a 60 px button, 480-9.6-60 gives
        // 410.
        _views.get("btnfechar").vw.setLeft((int) ((_views.get("pcustom").vw.getWidth())-(0.012*height)-(_views.get("btnfechar").vw.getWidth())));
        _views.get("lbdata").vw.setLeft((int) ((_views.get("pcustom").vw.getLeft())+scale*(15.0)));
        _views.get("lbdata").vw.setWidth((int) ((_views.get("btnfechar").vw.getLeft())-((_views.get("pcustom").vw.getLeft())+scale*(15.0))));
        // The separator sits 2 scaled units below the date label, using whatever top that label
        // already has.
        _views.get("pnlsepara").vw.setTop((int) ((_views.get("lbdata").vw.getTop()+_views.get("lbdata").vw.getHeight())+scale*(2.0)));
        _views.get("pnlsepara").vw.setLeft((int) ((_views.get("pcustom").vw.getLeft())+scale*(15.0)));
        // The width is pcustom's width less 15 scaled units on each side.
        _views.get("pnlsepara").vw.setWidth((int) ((_views.get("pcustom").vw.getLeft()+_views.get("pcustom").vw.getWidth())-scale*(15.0)-((_views.get("pcustom").vw.getLeft())+scale*(15.0))));
        _views.get("lbinfo2").vw.setTop((int) (_views.get("pnlsepara").vw.getTop()+_views.get("pnlsepara").vw.getHeight()));
        // lbinfo2 is right-aligned to the separator's end, and lbinfo1 then fills the space to its
        // left.
        _views.get("lbinfo2").vw.setLeft((int) (_views.get("pnlsepara").vw.getLeft()+_views.get("pnlsepara").vw.getWidth()-_views.get("lbinfo2").vw.getWidth()));
        _views.get("lbinfo1").vw.setTop((int) (_views.get("pnlsepara").vw.getTop()+_views.get("pnlsepara").vw.getHeight()));
        _views.get("lbinfo1").vw.setLeft((int) (_views.get("pnlsepara").vw.getLeft()));
        _views.get("lbinfo1").vw.setWidth((int) (_views.get("lbinfo2").vw.getLeft()-_views.get("pnlsepara").vw.getLeft()));
        // The player is centred horizontally, with its vertical centre at 40% of the height: with
        // height 800 and a 300 px player the top is 320-150, which is 170.
        _views.get("simpleexoplayerview1").vw.setLeft((int) ((0.5*width)-(_views.get("simpleexoplayerview1").vw.getWidth())/2));
        _views.get("simpleexoplayerview1").vw.setTop((int) ((0.4*height)-(_views.get("simpleexoplayerview1").vw.getHeight())/2));
        _views.get("pnlimagem").vw.setLeft((int) (_views.get("simpleexoplayerview1").vw.getLeft()));
        // The image panel copies the player's bounds exactly.
        _views.get("pnlimagem").vw.setWidth((int) ((_views.get("simpleexoplayerview1").vw.getLeft()+_views.get("simpleexoplayerview1").vw.getWidth())-(_views.get("simpleexoplayerview1").vw.getLeft())));
        _views.get("pnlimagem").vw.setTop((int) (_views.get("simpleexoplayerview1").vw.getTop()));
        _views.get("pnlimagem").vw.setHeight((int) ((_views.get("simpleexoplayerview1").vw.getTop()+_views.get("simpleexoplayerview1").vw.getHeight())-(_views.get("simpleexoplayerview1").vw.getTop())));
        _views.get("pnlbotoes").vw.setTop((int) ((_views.get("pcustom").vw.getHeight()-(_views.get("simpleexoplayerview1").vw.getTop()+_views.get("simpleexoplayerview1").vw.getHeight())-_views.get("pnlbotoes").vw.getHeight())/(double)2+(_views.get("simpleexoplayerview1").vw.getTop()+_views.get("simpleexoplayerview1").vw.getHeight())-(0.01*height)));
        _views.get("pnlbotoes").vw.setLeft((int) (0));
        _views.get("pnlbotoes").vw.setWidth((int) ((1.0*width)-(0.0)));
        _views.get("pnlsepara2").vw.setLeft((int) (scale*(5.0)));
        _views.get("pnlsepara2").vw.setWidth((int) ((_views.get("pnlbotoes").vw.getWidth())-(scale*(5.0))-(scale*(5.0))));
        // Each button is centred on a fixed fraction of the screen width.
        _views.get("btnstop").vw.setLeft((int) ((0.5*width)-(_views.get("btnstop").vw.getWidth())/2));
        _views.get("btnpause").vw.setLeft((int) ((0.32*width)-(_views.get("btnpause").vw.getWidth())/2));
        _views.get("btnplay").vw.setLeft((int) ((0.14*width)-(_views.get("btnplay").vw.getWidth())/2));
        _views.get("btnshare").vw.setLeft((int) ((0.86*width)-(_views.get("btnshare").vw.getWidth())/2));
        _views.get("pnlbotoes2").vw.setLeft((int) (0.01*width));
        _views.get("pnlbotoes2").vw.setWidth((int) ((_views.get("pcustom").vw.getWidth())-(0.01*width)-(0.01*width)));
        // The row now sits 1% of the height below the player: with the player bottom at 470 and
        // height 800, the top is 478.
        _views.get("pnlbotoes").vw.setTop((int) ((_views.get("simpleexoplayerview1").vw.getTop()+_views.get("simpleexoplayerview1").vw.getHeight())+(0.01*height)));
        _views.get("pnlbtncomp").vw.setLeft((int) (0));
        _views.get("pnlbtncomp").vw.setWidth((int) ((_views.get("pnlbotoes2").vw.getWidth())-(0)));
        _views.get("lbcompartilha2").vw.setLeft((int) (0.01*width));
        _views.get("lbcompartilha2").vw.setWidth((int) ((_views.get("pnlbotoes2").vw.getWidth())-(0.01*width)-(0.01*width)));
        _views.get("btnwhats").vw.setLeft((int) ((0.1*width)*0.8-(_views.get("btnwhats").vw.getWidth())/2));
        _views.get("btninsta").vw.setLeft((int) ((0.3*width)*0.8-(_views.get("btninsta").vw.getWidth())/2));
        _views.get("btnface").vw.setLeft((int) ((0.5*width)*0.8-(_views.get("btnface").vw.getWidth())/2));
        _views.get("btntiktok").vw.setLeft((int) ((0.7*width)*0.8-(_views.get("btntiktok").vw.getWidth())/2));
        _views.get("btnshare2").vw.setLeft((int) ((0.9*width)*0.8-(_views.get("btnshare2").vw.getWidth())/2));
        // The buttons are centred at 12, 31, 50, 69 and 88 percent of pnlbtncomp, whose width
        // equals pnlbotoes2, which is pcustom less 2% of the width: with width 480 that width is
        // 470; the centre is 56.4, and a 48 px button gives 32.
        _views.get("btnwhats").vw.setLeft((int) ((_views.get("pnlbtncomp").vw.getWidth())*0.12-(_views.get("btnwhats").vw.getWidth())/2));
        _views.get("btninsta").vw.setLeft((int) ((_views.get("pnlbtncomp").vw.getWidth())*0.31-(_views.get("btninsta").vw.getWidth())/2));
        _views.get("btnface").vw.setLeft((int) ((_views.get("pnlbtncomp").vw.getWidth())/2.0-(_views.get("btnface").vw.getWidth())/2));
        _views.get("btntiktok").vw.setLeft((int) ((_views.get("pnlbtncomp").vw.getWidth())*0.69-(_views.get("btntiktok").vw.getWidth())/2));
        _views.get("btnshare2").vw.setLeft((int) ((_views.get("pnlbtncomp").vw.getWidth())*0.88-(_views.get("btnshare2").vw.getWidth())/2));
        _views.get("anotherprogressbar1").vw.setTop((int) ((_views.get("pnlbotoes").vw.getTop())-(scale*(2.0))-(_views.get("anotherprogressbar1").vw.getHeight())));
        _views.get("anotherprogressbar1").vw.setLeft((int) (scale*(6.0)));
        _views.get("anotherprogressbar1").vw.setWidth((int) ((_views.get("pcustom").vw.getWidth())-(scale*(6.0))-(scale*(6.0))));
        _views.get("pnlmove").vw.setLeft((int) (0));
        _views.get("pnlmove").vw.setWidth((int) ((_views.get("pcustom").vw.getWidth())-(0)));
        // pnlmove is vertically centred on the same 40% line as the player, with next and prev
        // inset 1% of the width from the right and left edges.
        _views.get("pnlmove").vw.setTop((int) ((0.4*height)-(_views.get("pnlmove").vw.getHeight())/2));
        _views.get("btnnext").vw.setLeft((int) ((_views.get("pnlmove").vw.getWidth())-(0.01*width)-(_views.get("btnnext").vw.getWidth())));
        _views.get("btnprev").vw.setLeft((int) (0.01*width));
        _views.get("pnlcomunicado").vw.setLeft((int) (0.01*width));
        _views.get("pnlcomunicado").vw.setWidth((int) ((0.99*width)-(0.01*width)));
        // ivcomunicavideo is not placed here, so its current bounds decide where the text starts,
        // 2% of the width to its right; the text ends 1% of the width before the panel's right
        // edge.
        _views.get("lbcomunicavideo").vw.setLeft((int) ((_views.get("ivcomunicavideo").vw.getLeft()+_views.get("ivcomunicavideo").vw.getWidth())+(0.02*width)));
        _views.get("lbcomunicavideo").vw.setWidth((int) ((_views.get("pnlcomunicado").vw.getWidth())-(0.01*width)-((_views.get("ivcomunicavideo").vw.getLeft()+_views.get("ivcomunicavideo").vw.getWidth())+(0.02*width))));
        // The notice panel is centred in the gap between the button row and the banner: with the
        // row ending at 560, the banner top at 690 and a 60 px panel, the top is 625-30, which is
        // 595.
        _views.get("pnlcomunicado").vw.setTop((int) ((_views.get("pnlbotoes").vw.getTop()+_views.get("pnlbotoes").vw.getHeight())+(_views.get("pbanner").vw.getTop()-(_views.get("pnlbotoes").vw.getTop()+_views.get("pnlbotoes").vw.getHeight()))/(double)2-(_views.get("pnlcomunicado").vw.getHeight())/2));

}
}
