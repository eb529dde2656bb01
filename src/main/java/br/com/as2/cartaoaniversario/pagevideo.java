/*
 * Plays a fixed playlist of bundled birthday videos in a page and lets the user share the current
 * one with other apps. The page callbacks load the layout and the playlist, wire the player and
 * banner ad, and reset to the first entry each time the page appears. Navigation builds an asset
 * file name from the playlist entry, prepares the player, and puts the buttons back in the stopped
 * state. Sharing first copies the current asset into the provider's shared folder, then opens an
 * animated panel whose buttons send that copy through SEND intents. Several steps run as resumable
 * subs, state machines that return at each sleep or dialog and continue from the saved state when
 * resumed.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagevideo extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub name to method map, shared by every instance; it is filled only once, by the first
     * instance that creates its BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public SimpleExoPlayerViewWrapper _simpleexoplayerview1 = null;
    public SimpleExoPlayerWrapper _player = null;
    /**
     * True while the share panel is open; the close button, the Back request and the share button
     * all check it to decide whether to close only the panel.
     */
    public boolean _isshareopen = false;
    /**
     * Set when playback reaches the end, so the next Play rewinds to zero before playing instead
     * of starting at the end of the stream.
     */
    public boolean _playcomplete = false;
    public PanelWrapper _pnlbotoes2 = null;
    public ButtonWrapper _btnshare = null;
    public ButtonWrapper _btnwhats = null;
    public ButtonWrapper _btninsta = null;
    public ButtonWrapper _btnface = null;
    public ButtonWrapper _btntiktok = null;
    public ButtonWrapper _btnshare2 = null;
    public ButtonWrapper _btnplay = null;
    public ButtonWrapper _btnpause = null;
    public ButtonWrapper _btnstop = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public PanelWrapper _pbanner = null;
    /**
     * Banner height in pixels from funcoes._getadaptiveadsize. It is forced to 0 when starter._fl_v is
     * set.
     */
    public int _adheight = 0;
    public starter._adsize _adsize = null;
    public B4XViewWrapper _pnlimagem = null;
    /**
     * Keys 0 to 7 map to strings of the form number;title, which _carrega_video splits on the
     * semicolon.
     */
    public b4xorderedmap _playlist = null;
    /**
     * Zero-based key of the current playlist entry; Next and Previous wrap it around the ends of
     * the playlist.
     */
    public int _playindex = 0;
    public LabelWrapper _lbdata = null;
    public ButtonWrapper _btnprev = null;
    public ButtonWrapper _btnnext = null;
    /**
     * Asset name of the current video, such as v3.mp4; _continueplayback plays it and
     * ExibirCompartilhamento copies it.
     */
    public String _arq_mp4 = "";
    /**
     * Name of the copy in the shared folder that every share intent points to; it is set in
     * _class_globals and stays the same whichever video is current.
     */
    public String _arq_comp = "";
    public LabelWrapper _lbcomunicavideo = null;
    public ImageViewWrapper _ivcomunicavideo = null;
    public Accessibility _accessibility = null;
    public LabelWrapper _lbinfo2 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public funcoes _funcoes = null;
    public crop _crop = null;
    public backup _backup = null;
    public actchooseimage _actchooseimage = null;
    public dbutils3 _dbutils3 = null;
    public firebasemessaging _firebasemessaging = null;
    public global _global = null;
    public moddrawables _moddrawables = null;
    public msgerro _msgerro = null;
    public restaura _restaura = null;
    public scalexy _scalexy = null;
    public statemanager _statemanager = null;
    public b4xcollections _b4xcollections = null;
    public b4xpages _b4xpages = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Sets up the BA link for this instance once and then runs the class globals, so every view
     * and state field exists before any page event arrives.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pagevideo");
            // The static map is filled from the class by reflection the first time only; later
            // instances pass the same map straight into their BA.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagevideo.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Starts the staggered animation that opens the share panel; it returns at the first sleep, so
     * the panel finishes appearing later.
     */
    public void _abrecompartilhamento() throws Exception {
        new ResumableSub_AbreCompartilhamento(this).resume(ba, null);
    }

    /**
     * Runs each time the page is shown: it attaches the shared banner when there is no
     * subscription, makes sure the player exists, and always restarts at the first playlist entry.
     */
    public String _b4xpage_appear() throws Exception {
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)
                && b4xpages._mainpage(ba)._adview.IsInitialized()) {
            // The banner view belongs to the main page and is removed in _b4xpage_disappear, so it
            // is added to this page's banner panel only while it has no parent.
            if (b4xpages._mainpage(ba)._adview.getParent() == null) {
                _pbanner.AddView(b4xpages._mainpage(ba)._adview.getObject(), 0, Common.DipToCurrent(3),
                        Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._adheight);
            }
            Common.LogImpl("460096521", "ad_load: " + BA.ObjectToString(b4xpages._mainpage(ba)._ad_load),
                    Colors.Magenta);
            // An ad is requested only if the main page has not already loaded one, so coming back
            // to this page does not load it again.
            if (!b4xpages._mainpage(ba)._ad_load) {
                b4xpages._mainpage(ba)._loadad();
            }
            b4xpages._mainpage(ba)._adview.Resume();
        }
        // The player is initialized on the first appear and after a close request has released it.
        if (!_player.IsInitialized()) {
            _player.Initialize(ba, "player");
        }
        _simpleexoplayerview1.setPlayer(_player);
        _simpleexoplayerview1.setUseController(false);
        _playindex = 0;
        // Entry 0 is loaded even when the page comes back from another page, so the earlier
        // position is not kept.
        _carrega_video(Regex.Split(";", BA.ObjectToString(_playlist._get(0))));
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Starts the close request sub and hands its wrapper to the page framework, which waits for
     * the boolean the sub returns before it decides whether to close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Runs once when the page is built; the layout has to load first because the view fields used
     * below are bound to views by it.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root1.LoadLayout("video1", ba);
        int _i = 0;
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Conex\u00e3o de dados/wi-fi n\u00e3o dispon\u00edvel!"),
                    false);
        }
        // The adaptive size is read even when the banner is then hidden; with starter._fl_v set
        // the height becomes 0 and the panel is hidden, so no ad space is left.
        _adheight = (_adsize = funcoes._getadaptiveadsize(ba)).Height;
        if (starter._fl_v) {
            _adheight = 0;
            _pbanner.setHeight(0);
            _pbanner.setVisible(false);
        }
        if (!starter._fl_v) {
            // Developer devices get a different interstitial unit id from other devices; both use
            // the same event prefix, so the mwadi1 handlers below serve either one.
            if (funcoes._check_device_developer(ba)) {
                _interstitialad.Initialize(ba, "mwadi1", "ca-app-pub-3940256099942544/1033173712");
            } else {
                _interstitialad.Initialize(ba, "mwadi1", "ca-app-pub-0000000000000000/0000000000");
            }
            // The panel is the ad height plus 3 dip, which matches the 3 dip top offset used when
            // the banner is attached in _b4xpage_appear, and it is anchored to the bottom of the
            // screen.
            _pbanner.setHeight(_adheight + Common.DipToCurrent(3));
            scalexy._setbottom(ba,
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _pbanner.getObject()), Common.PerYToCurrent(100.0F, ba));
            _pbanner.setVisible(true);
            _interstitialad.LoadAd(ba);
        }
        _setupcomunicavideo();
        // The playlist must be filled here because _b4xpage_appear reads entry 0 right away.
        _loadplaylist();
        // On developer devices only, names ending in mp4 (case ignored) in the shared folder are
        // logged; a leftover copy from an earlier share would show up here.
        if (funcoes._check_device_developer(ba)) {
            List _lista = File.ListFiles(starter._fileprovider._sharedfolder);
            if (_lista.getSize() > 0) {
                int limit = _lista.getSize() - 1;
                for (; _i <= limit; _i++) {
                    if (BA.ObjectToString(_lista.Get(_i)).toLowerCase().endsWith("mp4")) {
                        Common.LogImpl("460227651", BA.ObjectToString(_lista.Get(_i)), Colors.Cyan);
                    }
                }
            }
        }
        // Content descriptions give screen readers a spoken name for each playback and navigation
        // button.
        Accessibility.SetContentDescription(_btnplay.getObject(), BA.ObjectToCharSequence("Tocar"));
        Accessibility.SetContentDescription(_btnpause.getObject(), BA.ObjectToCharSequence("Pausar"));
        Accessibility.SetContentDescription(_btnstop.getObject(), BA.ObjectToCharSequence("Parar"));
        Accessibility.SetContentDescription(_btnprev.getObject(), BA.ObjectToCharSequence("Anterior"));
        Accessibility.SetContentDescription(_btnnext.getObject(), BA.ObjectToCharSequence("Pr\u00f3ximo"));
        return "";
    }

    /**
     * Pauses and detaches the shared banner so that _b4xpage_appear can attach it again, and
     * pauses the video so it does not keep playing while the page is hidden.
     */
    public String _b4xpage_disappear() throws Exception {
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)
                && b4xpages._mainpage(ba)._adview.IsInitialized()) {
            b4xpages._mainpage(ba)._adview.Pause();
            b4xpages._mainpage(ba)._adview.RemoveView();
        }
        _player.Pause();
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    public String _btnface_click() throws Exception {
        _sharefacebook();
        return "";
    }

    public String _btnfechar_click() throws Exception {
        // As Back (B4XPage_CloseRequest): an open share panel only closes; else the player is released.
        if (_isshareopen) {
            _restoresharebutton();
            return "";
        }
        // The interstitial is shown before the player is released and the page closes, matching
        // the Back path in ResumableSub_B4XPage_CloseRequest.
        _showinterstitial();
        _player.Release();
        b4xpages._closepage(ba, this);
        return "";
    }

    public String _btninsta_click() throws Exception {
        _shareinstagram();
        return "";
    }

    /**
     * Needs a network connection; without one it shows a toast and leaves the index alone.
     */
    public String _btnnext_click() throws Exception {
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Por favor, conecte-se \u00e0 internet..."), false);
            return "";
        }
        // Wraps past the last key: with 8 entries, index 7 becomes 8, which is greater than 7, so
        // it goes back to 0.
        if (++_playindex > _playlist._getsize() - 1) {
            _playindex = 0;
        }
        _carrega_video(Regex.Split(";", BA.ObjectToString(_playlist._get(_playindex))));
        return "";
    }

    /**
     * Leaves Stop enabled so the user can still rewind from a paused state.
     */
    public String _btnpause_click() throws Exception {
        _player.Pause();
        _btnplay.setEnabled(true);
        _btnpause.setEnabled(false);
        _btnstop.setEnabled(true);
        return "";
    }

    /**
     * Runs as a resumable sub because it waits for the cover image to fade out before playing.
     */
    public void _btnplay_click() throws Exception {
        new ResumableSub_btnPlay_Click(this).resume(ba, null);
    }

    public String _btnprev_click() throws Exception {
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Por favor, conecte-se \u00e0 internet..."), false);
            return "";
        }
        // Wraps below the first key: index 0 becomes -1 and is set to size minus 1, which is 7
        // with 8 entries.
        if (--_playindex < 0) {
            _playindex = _playlist._getsize() - 1;
        }
        _carrega_video(Regex.Split(";", BA.ObjectToString(_playlist._get(_playindex))));
        return "";
    }

    /**
     * With the panel closed, a press starts the copy and open sequence; with it open, the same
     * button closes it, since its icon has been swapped to a close icon.
     */
    public String _btnshare_click() throws Exception {
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conex\u00e3o de internet!"), false);
            return "";
        }
        if (!_isshareopen) {
            _compartilharvideo();
        } else {
            _restoresharebutton();
        }
        return "";
    }

    public String _btnshare2_click() throws Exception {
        _sharefacebookdirect();
        return "";
    }

    /**
     * Pausing and seeking to 0 keeps the prepared source, so a later Play starts from the
     * beginning without preparing again.
     */
    public String _btnstop_click() throws Exception {
        _player.Pause();
        _player.setPosition(0);
        _btnplay.setEnabled(true);
        _btnpause.setEnabled(false);
        _btnstop.setEnabled(false);
        // Share and navigation come back only in the stopped state; Play disables them while the
        // video runs.
        _btnshare.setEnabled(true);
        _btnprev.setEnabled(true);
        _btnnext.setEnabled(true);
        // The cover image goes back over the player view; Play fades it out again.
        _pnlimagem.setVisible(true);
        return "";
    }

    public String _btntiktok_click() throws Exception {
        _sharetiktok();
        return "";
    }

    public String _btnwhats_click() throws Exception {
        _postwhatsapp();
        return "";
    }

    // Parts: [0] = video number, [1] = title
    public String _carrega_video(String[] _parts) throws Exception {
        _lbdata.setText(BA.ObjectToCharSequence(_parts[1]));
        _arq_mp4 = "v" + _parts[0] + ".mp4";
        // The counter uses the number in the entry, not _playindex, so it reads 3/8 when
        // _playindex is 2.
        _lbinfo2.setText(BA.ObjectToCharSequence(_parts[0] + "/" + BA.NumberToString(_playlist._getsize())));
        _lbdata.setText(BA.ObjectToCharSequence(_parts[1]));
        _pnlimagem.setVisible(true);
        // The thumbnail is scaled to the panel's current size, keeping its aspect ratio, so the
        // panel needs its final layout size before this runs.
        _pnlimagem.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(), "v" + _parts[0] + ".jpg",
                _pnlimagem.getWidth(), _pnlimagem.getHeight(), true).getObject());
        // Preparing the new source also runs the Stop handler, so every video change leaves the
        // player at zero with Play enabled.
        _continueplayback();
        return "";
    }

    /**
     * Builds the styled promotional text for the label; each Pop closes the most recent open style
     * and PopAll closes the rest, so a change to the styles must keep the calls balanced.
     */
    public String _setupcomunicavideo() throws Exception {
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize().Size(18).Bold().Color(Colors.Yellow).Append(BA.ObjectToCharSequence("Quer mais v\u00eddeos?"))
                .Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Crie "))
                .Bold().Color(Colors.RGB(140, 255, 255)).Size(14)
                .Append(BA.ObjectToCharSequence("V\u00cdDEOS PERSONALIZADOS")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" com o nome do aniversariante.")).Pop()
                .Color(Colors.RGB(140, 255, 255)).Append(BA.ObjectToCharSequence(" Clique e confira...")).PopAll();
        _lbcomunicavideo.setText(BA.ObjectToCharSequence(_cs.getObject()));
        BitmapDrawable _bitmapdrawable = new BitmapDrawable();
        // The image is set as the view's background, not as a bitmap, so it stretches to the
        // view's bounds.
        _bitmapdrawable.Initialize(Common.LoadBitmap(File.getDirAssets(), "app10.png").getObject());
        _ivcomunicavideo.setBackground(_bitmapdrawable.getObject());
        return "";
    }

    /**
     * Creates every wrapper and resets state; it runs from innerInitialize before the layout binds
     * the views.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _simpleexoplayerview1 = new SimpleExoPlayerViewWrapper();
        _player = new SimpleExoPlayerWrapper();
        _isshareopen = false;
        _playcomplete = false;
        _pnlbotoes2 = new PanelWrapper();
        _btnshare = new ButtonWrapper();
        _btnwhats = new ButtonWrapper();
        _btninsta = new ButtonWrapper();
        _btnface = new ButtonWrapper();
        _btntiktok = new ButtonWrapper();
        _btnshare2 = new ButtonWrapper();
        _btnplay = new ButtonWrapper();
        _btnpause = new ButtonWrapper();
        _btnstop = new ButtonWrapper();
        _interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        _pbanner = new PanelWrapper();
        _adheight = 0;
        _adsize = new starter._adsize();
        _pnlimagem = new B4XViewWrapper();
        _playlist = new b4xorderedmap();
        _playindex = 0;
        _lbdata = new LabelWrapper();
        _btnprev = new ButtonWrapper();
        _btnnext = new ButtonWrapper();
        _arq_mp4 = "";
        _arq_comp = "msgniver.mp4";
        _lbcomunicavideo = new LabelWrapper();
        _ivcomunicavideo = new ImageViewWrapper();
        _accessibility = new Accessibility();
        _lbinfo2 = new LabelWrapper();
        return "";
    }

    /**
     * Runs as a resumable sub because it may wait for a dialog before preparing the shared copy.
     */
    public void _compartilharvideo() throws Exception {
        new ResumableSub_CompartilharVideo(this).resume(ba, null);
    }

    /**
     * Loads _arq_mp4 from the assets; the caller sets the name first, and nothing plays until Play
     * is pressed, because the Stop handler called next pauses the player.
     */
    public String _continueplayback() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("460489729", "(DEV) ContinuePlayback: " + _arq_mp4, Colors.Yellow);
        }
        _player.Prepare(_player.CreateFileSource(File.getDirAssets(), _arq_mp4));
        _btnstop_click();
        return "";
    }

    // Returns a content:// URI for the file through androidx FileProvider
    public Object _getfileuri(String _aapath, String _afilename) throws Exception {
        JavaObject _fileprovider = new JavaObject();
        JavaObject _context = new JavaObject();
        _context.InitializeContext(ba);
        // FileProvider is reached by reflection through JavaObject by its class name, so the
        // androidx core library has to be present at run time.
        _fileprovider.InitializeStatic("androidx.core.content.FileProvider");
        JavaObject _file1 = new JavaObject();
        _file1.InitializeNewInstance("java.io.File", new Object[]{_aapath, _afilename});
        return _fileprovider.RunMethod("getUriForFile",
                new Object[]{_context.getObject(), B4AApplication.getPackageName() + ".provider", _file1.getObject()});
    }

    /**
     * Does nothing when starter._fl_v is set or when no interstitial has loaded yet, so callers
     * can call it without checking.
     */
    public String _showinterstitial() throws Exception {
        if (!starter._fl_v && _interstitialad.getReady()) {
            _interstitialad.Show(ba);
        }
        return "";
    }

    /**
     * Runs as a resumable sub so the progress dialog can be drawn during the copy.
     */
    public void _exibircompartilhamento() throws Exception {
        new ResumableSub_ExibirCompartilhamento(this).resume(ba, null);
    }

    public String _restoresharebutton() throws Exception {
        // Undoes what ResumableSub_AbreCompartilhamento set up: it clears the flag, enables
        // navigation, hides the panel and restores the share icon. An interstitial may show first
        // when starter._adson is set.
        if (starter._adson) {
            _showinterstitial();
        }
        _isshareopen = false;
        _btnprev.setEnabled(true);
        _btnnext.setEnabled(true);
        // The panel hides with a 100 ms animation; the five share buttons keep their visibility
        // and are hidden again the next time the panel opens.
        _pnlbotoes2.SetVisibleAnimated(100, false);
        BitmapDrawable _bd = new BitmapDrawable();
        _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "sharethis-64.png").getObject());
        _btnshare.setBackground(_bd.getObject());
        return "";
    }

    /**
     * Runs as a resumable sub because it waits for the user's answer to a dialog.
     */
    public void _infoeditor() throws Exception {
        new ResumableSub_InfoEditor(this).resume(ba, null);
    }

    /**
     * Entry point the framework calls to create the page; it returns the instance so the call can
     * be chained.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    public String _lbcomunicavideo_click() throws Exception {
        _infoeditor();
        return "";
    }

    /**
     * Clears and refills the map; keys 0 to 7 must stay contiguous, since the navigation handlers
     * reach entries by index and wrap with the size.
     */
    public String _loadplaylist() throws Exception {
        _playlist._initialize(ba);
        _playlist._put(0, "1;Que Deus te cubra com muita sa\u00fade");
        _playlist._put(1, "2;No seu anivers\u00e1rio estamos na torcida");
        _playlist._put(2, "3;Parab\u00e9ns para voc\u00ea...");
        _playlist._put(3, "4;Ouvi dizer que \u00e9 seu anivers\u00e1rio");
        _playlist._put(4, "5;Que voc\u00ea ganhe de presente...");
        _playlist._put(5, "6;Que Deus te aben\u00e7oe");
        _playlist._put(6, "7;Parab\u00e9ns, meu amor!");
        _playlist._put(7, "8;Parab\u00e9ns para voc\u00ea...");
        return "";
    }

    public String _mwadi1_adclosed() throws Exception {
        Common.LogImpl("462324737", "mwadi1_AdClosed", 0);
        return "";
    }

    /**
     * Retries loading after each failure while the ad is initialized; any exception from the retry
     * is caught and logged so it does not reach the event caller.
     */
    public String _mwadi1_adfailedtoload(String _error) throws Exception {
        // The error is logged only while online, which keeps offline failures out of the log.
        if (funcoes._isnetworkconnected(ba)) {
            Common.LogImpl("462259206", "mwadi1 failed: " + funcoes._describeaderror(ba, _error), 0);
        }
        try {
            if (_interstitialad.IsInitialized()) {
                _interstitialad.LoadAd(ba);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("462259212", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public String _mwadi1_adloaded() throws Exception {
        if (funcoes._isnetworkconnected(ba)) {
            Common.LogImpl("462390273", "mwad1 loaded", 0);
        }
        return "";
    }

    public String _mwadi1_receivead() throws Exception {
        Common.LogImpl("462455809", "mwad1 received", 0);
        return "";
    }

    /**
     * Marks completion so the next Play rewinds first, and re-enables share and navigation, which
     * Play had disabled.
     */
    public String _player_complete() throws Exception {
        Common.LogImpl("460948481", "Play Complete", 0);
        _playcomplete = true;
        _btnplay.setEnabled(true);
        _btnpause.setEnabled(false);
        _btnstop.setEnabled(false);
        _btnshare.setEnabled(true);
        _btnnext.setEnabled(true);
        _btnprev.setEnabled(true);
        return "";
    }

    /**
     * The player's error text is shown to the user in a toast as it is.
     */
    public String _player_error(String _error) throws Exception {
        Common.LogImpl("460882945", "Error: " + _error, 0);
        Common.ToastMessageShow(BA.ObjectToCharSequence(_error), false);
        return "";
    }

    public String _player_ready() throws Exception {
        return "";
    }

    public String _player_trackchanged() throws Exception {
        return "";
    }

    /**
     * Looks among the installed SEND handlers for the first whose name starts with
     * com.facebook.katana; any handler starting with com.facebook is logged on the way.
     */
    public String _sharefacebook() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("video/*");
        BA.IterableList _activities = new PackageManagerWrapper().QueryIntentActivities(_it.getObject());
        int _size = _activities.getSize();
        int _i = 0;
        String _cn;
        while (true) {
            // When the loop ends without a match, a fixed component name is used as the target.
            if (_i >= _size) {
                _cn = "com.facebook.katana/com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
                break;
            }
            _cn = BA.ObjectToString(_activities.Get(_i));
            if (_cn.startsWith("com.facebook")) {
                Common.LogImpl("462062603", _cn, 0);
            }
            if (_cn.startsWith("com.facebook.katana")) {
                break;
            }
            _i++;
        }
        _it.SetComponent(_cn);
        // The stream points at the shared copy that ExibirCompartilhamento wrote, so this only
        // makes sense after the panel was opened through that sequence.
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._fileprovider._sharedfolder, _arq_comp));
        // A missing or refused target raises an exception here, which becomes a toast instead of
        // ending the event.
        try {
            Common.StartActivity(ba, _it.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte."),
                    false);
        }
        return "";
    }

    /**
     * Unlike _sharefacebook, the stream extra is set before the query, and the match needs both
     * the package prefix and ShareHandlerActivity in the component name.
     */
    public String _shareinstagram() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("video/*");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._fileprovider._sharedfolder, _arq_comp));
        BA.IterableList _activities = new PackageManagerWrapper().QueryIntentActivities(_it.getObject());
        int _size = _activities.getSize();
        int _i = 0;
        String _cn;
        while (true) {
            // With no matching handler the loop leaves the component name empty.
            if (_i >= _size) {
                _cn = "";
                break;
            }
            _cn = BA.ObjectToString(_activities.Get(_i));
            if (_cn.startsWith("com.instagram.android") && _cn.contains("ShareHandlerActivity")) {
                break;
            }
            _i++;
        }
        _it.SetComponent(_cn);
        try {
            Common.StartActivity(ba, _it.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Compartilhamento direto n\u00e3o dispon\u00edvel!\nContate nosso suporte."),
                    false);
        }
        return "";
    }

    /**
     * Sends the shared copy with an empty component; a failed start shows a toast that points the
     * user to the general share button.
     */
    public String _sharefacebookdirect() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("video/*");
        _it.SetComponent("");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._fileprovider._sharedfolder, _arq_comp));
        try {
            Common.StartActivity(ba, _it.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar"),
                    false);
        }
        return "";
    }

    /**
     * Targets the app by package name instead of choosing a component from the installed handlers;
     * a failed start shows a toast.
     */
    public String _sharetiktok() throws Exception {
        IntentWrapper _it = new IntentWrapper();
        _it.Initialize("android.intent.action.SEND", "");
        _it.SetType("video/*");
        _it.PutExtra("android.intent.extra.STREAM", _getfileuri(starter._fileprovider._sharedfolder, _arq_comp));
        _it.SetPackage("com.zhiliaoapp.musically");
        try {
            Common.StartActivity(ba, _it.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("TikTok n\u00e3o dispon\u00edvel!"), false);
        }
        return "";
    }

    /**
     * Runs as a resumable sub because it may ask the user about another share target first.
     */
    public void _postwhatsapp() throws Exception {
        new ResumableSub_PostWhatsapp(this).resume(ba, null);
    }

    /**
     * Fast dispatch handles only B4XPAGE_CREATED and casts its first argument to the root view;
     * every other name returns the SubNotFound marker.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty target for the msgbox_result event; the resumable subs take the result through WaitFor
     * instead.
     */
    public void _msgbox_result(int _result) throws Exception {}

    /**
     * State flow: 0 sets the flag and sleeps 100 ms, 5 builds the panel, 1 and 3 choose the step
     * delay, 4 and 6 to 10 reveal the five buttons one by one.
     */
    public static class ResumableSub_AbreCompartilhamento extends BA.ResumableSub {
        BitmapDrawable _bmp = null;
        int _tempo = 0;
        pagevideo parent;

        public ResumableSub_AbreCompartilhamento(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The flag is set before the first sleep, so a Back or close press during
                        // the animation already closes only the panel.
                        parent._isshareopen = true;
                        Common.Sleep(ba, this, 100);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        // The step delay is 100 ms, or 50 ms when starter._fl_v is set; the value
                        // from case 5 is overwritten in case 3 only in that case.
                        if (starter._fl_v) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _tempo = 50;
                        break;
                    case 4:
                        state = -1;
                        Common.Sleep(ba, this, _tempo);
                        state = 6;
                        return;
                    case 5:
                        state = 1;
                        parent._btnprev.setEnabled(false);
                        parent._btnnext.setEnabled(false);
                        // All five buttons are hidden first, so the panel appears empty and each
                        // button then fades in on its own step.
                        parent._pnlbotoes2.SetVisibleAnimated(100, true);
                        _bmp = new BitmapDrawable();
                        _bmp.Initialize(Common.LoadBitmap(File.getDirAssets(), "close-window-64.png").getObject());
                        parent._btnshare.setBackground(_bmp.getObject());
                        parent._btnwhats.setVisible(false);
                        parent._btninsta.setVisible(false);
                        parent._btnface.setVisible(false);
                        parent._btntiktok.setVisible(false);
                        parent._btnshare2.setVisible(false);
                        // Moves the panel to 1% of the screen width from the left before it is
                        // shown.
                        parent._pnlbotoes2.setLeft(Common.PerXToCurrent(1.0F, ba));
                        parent._pnlbotoes2.SetVisibleAnimated(100, true);
                        _tempo = 100;
                        break;
                    case 6:
                        state = -1;
                        // Fade times grow from 100 to 500 ms while the steps are _tempo apart, so
                        // the buttons overlap in a cascade.
                        parent._btnwhats.SetVisibleAnimated(100, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        parent._btninsta.SetVisibleAnimated(200, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 8;
                        return;
                    case 8:
                        state = -1;
                        parent._btnface.SetVisibleAnimated(300, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        parent._btntiktok.SetVisibleAnimated(400, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 10;
                        return;
                    case 10:
                        state = -1;
                        parent._btnshare2.SetVisibleAnimated(500, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns false to keep the page open when the share panel was the thing to close, and true
     * after releasing the player to let the page close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagevideo parent;

        public ResumableSub_B4XPage_CloseRequest(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        if (parent._isshareopen) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // Closing the share panel only; the page stays open
                        parent._restoresharebutton();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        state = -1;
                        parent._showinterstitial();
                        // Releasing here is why _b4xpage_appear checks IsInitialized and creates
                        // the player again.
                        parent._player.Release();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * State flow: 1 checks completion, 3 rewinds, 4 fades the cover and sleeps 200 ms, 5 plays and
     * sets the buttons.
     */
    public static class ResumableSub_btnPlay_Click extends BA.ResumableSub {
        pagevideo parent;

        public ResumableSub_btnPlay_Click(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        if (parent._playcomplete) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._player.setPosition(0);
                        parent._playcomplete = false;
                        break;
                    case 4:
                        state = -1;
                        parent._pnlimagem.SetVisibleAnimated(200, false);
                        // The sleep matches the 200 ms fade, so playback starts only after the
                        // cover image is gone.
                        Common.Sleep(ba, this, 200);
                        state = 5;
                        return;
                    case 5:
                        state = -1;
                        parent._player.Play();
                        parent._btnplay.setEnabled(false);
                        parent._btnpause.setEnabled(true);
                        parent._btnstop.setEnabled(true);
                        // Share and navigation stay disabled during playback; Pause does not turn
                        // them back on, only Stop and playback completion do.
                        parent._btnshare.setEnabled(false);
                        parent._btnprev.setEnabled(false);
                        parent._btnnext.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * When offline it shows an OK dialog and waits for it; after the dialog closes, the flow still
     * goes on to the copy and the panel.
     */
    public static class ResumableSub_CompartilharVideo extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagevideo parent;

        public ResumableSub_CompartilharVideo(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _cs = new CSBuilder();
                        break;
                    case 1:
                        state = 4;
                        if (!funcoes._isnetworkconnected(ba)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para continuar...")).PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        parent._exibircompartilhamento();
                        break;
                    case 5:
                        state = 4;
                        // The dialog result is stored, but case 4 runs next whatever the user
                        // chose.
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows a progress dialog, copies the current asset video over the fixed shared file name,
     * sleeps 200 ms so the dialog is drawn, then hides it and opens the panel.
     */
    public static class ResumableSub_ExibirCompartilhamento extends BA.ResumableSub {
        pagevideo parent;

        public ResumableSub_ExibirCompartilhamento(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Gerando v\u00eddeo para compartilhar..."));
                        // Copy the asset video to the shared folder so it can be exposed by the FileProvider
                        File.Copy(File.getDirAssets(), parent._arq_mp4, starter._fileprovider._sharedfolder,
                                parent._arq_comp);
                        Common.Sleep(ba, this, 200);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.ProgressDialogHide();
                        parent._abrecompartilhamento();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * State flow: 0 shows the dialog, 10 stores the result, 1 branches, 3 logs a cancel, 4 and 6
     * open the store page with failures sent to 8, and 9 ends.
     */
    public static class ResumableSub_InfoEditor extends BA.ResumableSub {
        CSBuilder _cs = null;
        CanvasWrapper.BitmapWrapper _imgbmp1 = null;
        CanvasWrapper.BitmapWrapper _imgbmp2 = null;
        int _result = 0;
        IntentWrapper _it = null;
        String _ur = "";
        pagevideo parent;

        public ResumableSub_InfoEditor(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _cs = new CSBuilder();
                            _imgbmp1 = new CanvasWrapper.BitmapWrapper();
                            // The two empty wrappers made just before are replaced by the loaded
                            // bitmaps; only these loaded ones go into the text.
                            _imgbmp1 = Common.LoadBitmap(File.getDirAssets(), "editor1.png");
                            _imgbmp2 = new CanvasWrapper.BitmapWrapper();
                            _imgbmp2 = Common.LoadBitmap(File.getDirAssets(), "google_play_store1.png");
                            _cs.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                    .Bold().Size(19).Color(Colors.RGB(45, 115, 255))
                                    .Append(BA.ObjectToCharSequence("Crie v\u00eddeos de anivers\u00e1rio personalizados"))
                                    .Pop().Pop().Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("\n"));
                            _cs.Append(BA.ObjectToCharSequence("Confira o ")).Color(Colors.RGB(0, 0, 200))
                                    .Append(BA.ObjectToCharSequence("Editor de V\u00eddeos de Anivers\u00e1rio"))
                                    .Pop().Append(BA.ObjectToCharSequence("!"));
                            _cs.Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("Simples e pr\u00e1tico. Escolha o v\u00eddeo, "))
                                    .Color(Colors.RGB(0, 0, 200))
                                    .Append(BA.ObjectToCharSequence("coloque o nome do aniversariante"))
                                    .Pop().Append(BA.ObjectToCharSequence(" e compartilhe.")).Pop();
                            _cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"))
                                    .Image(_imgbmp1.getObject(), Common.DipToCurrent(150), Common.DipToCurrent(150),
                                    false).Append(BA.ObjectToCharSequence("\n"));
                            _cs.Append(BA.ObjectToCharSequence("\n")).Color(Colors.RGB(0, 100, 200))
                                    .Append(BA.ObjectToCharSequence("GR\u00c1TIS e dispon\u00edvel na Play Store"))
                                    .Pop();
                            _cs.Append(BA.ObjectToCharSequence("\n")).Image(_imgbmp2.getObject(),
                                    Common.DipToCurrent(210), Common.DipToCurrent(50), false);
                            _cs.PopAll();
                            // An analytics event is logged each time the dialog is shown, before
                            // the user answers it.
                            starter._analytics.SendEvent("Editor_Show2",
                                    Common.createMap(new Object[]{"app", "app_aniv"}));
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence(""),
                                    "Instalar", "", "Fechar",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 10;
                            return;
                        case 1:
                            state = 4;
                            // Only the Instalar button counts as positive; Fechar or any other
                            // dismissal ends at the cancel event.
                            if (_result != DialogResponse.POSITIVE) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            starter._analytics.SendEvent("Editor_Cancel2",
                                    Common.createMap(new Object[]{"app", "app_aniv"}));
                            return;
                        case 4:
                            state = 9;
                            // A non-zero catchState marks the protected region: an exception
                            // thrown in case 6 moves the machine to case 8, which logs it, instead
                            // of throwing out of resume.
                            catchState = 8;
                            state = 6;
                            break;
                        case 6:
                            state = 9;
                            catchState = 8;
                            _it = new IntentWrapper();
                            _ur = "https://play.google.com/store/apps/details?id=br.com.as2.videoeditor.birthday";
                            _it.Initialize("android.intent.action.VIEW", _ur);
                            // The install event is sent only if the activity started, because an
                            // exception skips to case 8.
                            Common.StartActivity(ba, _it.getObject());
                            starter._analytics.SendEvent("Editor_Install2",
                                    Common.createMap(new Object[]{"app", "app_aniv"}));
                            break;
                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.LogImpl("462652451", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 9:
                            state = -1;
                            catchState = 0;
                            break;
                        case 10:
                            state = 1;
                            _result = (Integer) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside a protected region catchState is 0 and the exception goes back to
                    // the caller; inside one it picks the state to resume at and stores the
                    // exception for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * State flow: 1 checks that either app is installed, 3 to 9 handle the missing case, 10 to 17
     * with 26 and 27 scan the handlers, 18 sets the target, 19 to 24 start it under a catch.
     */
    public static class ResumableSub_PostWhatsapp extends BA.ResumableSub {
        BA.IterableList group15;
        int groupLen15;
        int index15;
        PackageManagerWrapper _pm = null;
        IntentWrapper _it = null;
        int _result = 0;
        String _wpptxt = "";
        String _cn = "";
        pagevideo parent;

        public ResumableSub_PostWhatsapp(pagevideo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _pm = new PackageManagerWrapper();
                            _it = new IntentWrapper();
                            _it.Initialize("android.intent.action.SEND", "");
                            _it.SetType("video/*");
                            break;
                        case 1:
                            state = 10;
                            // The dialog is shown only when neither app is installed; with either
                            // one installed the flow goes straight to the scan at case 10.
                            if (!funcoes._iswhatsappinstalled(ba) && !funcoes._iswhatsappbusinessinstalled(ba)) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),
                                    BA.ObjectToCharSequence("WhatsApp n\u00e3o encontrado!"), "Sim", "", "N\u00e3o",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 25;
                            return;
                        case 4:
                            state = 9;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            break;
                        case 6:
                            state = 9;
                            // A Sim answer hands off to _sharefacebookdirect and ends the sub
                            // there; any other answer ends it at once.
                            parent._sharefacebookdirect();
                            return;
                        case 8:
                            state = 9;
                            return;
                        case 9:
                            state = 10;
                            break;
                        case 10:
                            state = 11;
                            _wpptxt = "";
                            break;
                        case 11:
                            state = 18;
                            // The handler list for SEND with a video type is read once into
                            // group15; index15 and groupLen15 walk it through cases 26, 13, 14 and
                            // 27.
                            group15 = _pm.QueryIntentActivities(_it.getObject());
                            index15 = 0;
                            groupLen15 = group15.getSize();
                            state = 26;
                            break;
                        case 13:
                            state = 14;
                            break;
                        case 14:
                            state = 17;
                            // The first handler whose name starts with com.whatsapp wins; case 16
                            // then jumps straight to 18, which ends the loop, so the regular and
                            // business apps are not both matched.
                            if (_cn.startsWith("com.whatsapp")) {
                                state = 16;
                            }
                            break;
                        case 16:
                            state = 17;
                            Common.LogImpl("461931542", "cn: " + _cn, 0);
                            _wpptxt = _cn;
                            state = 18;
                            break;
                        case 17:
                            state = 27;
                            break;
                        case 18:
                            state = 19;
                            // If the scan found nothing, _wpptxt is still the empty string set in
                            // case 10.
                            _it.SetComponent(_wpptxt);
                            _it.PutExtra("android.intent.extra.STREAM",
                                    parent._getfileuri(starter._fileprovider._sharedfolder, parent._arq_comp));
                            break;
                        case 19:
                            state = 24;
                            // A failure to start the activity goes to case 23, which shows a
                            // toast, and then ends at case 24.
                            catchState = 23;
                            state = 21;
                            break;
                        case 21:
                            state = 24;
                            catchState = 23;
                            Common.StartActivity(ba, _it.getObject());
                            break;
                        case 23:
                            state = 24;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Whatsapp n\u00e3o dispon\u00edvel!"), false);
                            break;
                        case 24:
                            state = -1;
                            catchState = 0;
                            break;
                        case 25:
                            state = 4;
                            _result = (Integer) result[0];
                            break;
                        case 26:
                            state = 18;
                            // While index15 is below the list size the next name is read and
                            // tested; once past the end, the target is set from whatever was
                            // found.
                            if (index15 < groupLen15) {
                                state = 13;
                                _cn = BA.ObjectToString(group15.Get(index15));
                            }
                            break;
                        case 27:
                            state = 26;
                            index15++;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
