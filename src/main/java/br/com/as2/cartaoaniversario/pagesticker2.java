/*
 * Builds the sticker page for the current month: it loads the month's sticker files, registers
 * them as a sticker pack, fills a grid with them, and shares a birthday card image to several
 * apps. When the page appears, it attaches the shared banner ad, empties the shared folder and
 * copies the tray image. For month indexes above zero it also unzips the pack. It then starts
 * filling the grid and the pack while a progress bar advances. Tapping a grid item loads that
 * sticker into the card view and animates the share panel in. Each share button except Telegram
 * first snapshots the card to cartaomensagem.jpg in the shared folder. The asynchronous flows are
 * ResumableSub state machines: they return after Sleep or WaitFor, resume at the stored state, and
 * share page fields such as _id_stk, _not_con and _pasta_compartilhada.
 */
package br.com.as2.cartaoaniversario;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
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
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.flm.archiverplus.ArchiverPlusZip;

import ferdari.stickerComm.StickerCommander;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Page object for the B4XPages lifecycle. It implements SubDelegator so that callSub can dispatch
 * B4XPage_Created directly, and every other event reaches its handler by name through the BA
 * method table.
 */
public class pagesticker2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance of this class. It is filled by reflection the first
     * time any instance initializes, and is then passed to each later BA so the lookup is not
     * repeated.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Holds the listener object that startIntentForResult creates, so the activity-result callback
     * stays referenced while the sticker-pack activity is open.
     */
    public Object activityResultEvent = null;
    public grid stickerGrid = null;
    public PanelWrapper _pcontent = null;
    public PanelWrapper _pnlab = null;
    public clsactionbar actionBar = null;
    public ButtonWrapper _btnwhatsstk = null;
    public ImageViewWrapper _ivtray = null;
    public StickerCommander stickerCommander = null;
    /**
     * Set to the month name in B4XPage_Appear and passed to CreatePack as the pack identifier.
     */
    public String packIdentifier = "";
    /**
     * Month index as text, for example "3". It is the key used for StickerPackExists, DeletePack,
     * CreatePack and AddStickerToPack, so all four calls must see the same value.
     */
    public String stickerPackId = "";
    public String _url_app = "";
    public String _nome_app = "";
    public String _nome_pacote = "";
    public starter._adsize adSize = null;
    public PanelWrapper _pbanner = null;
    public ProgressBarWrapper _pb1 = null;
    public LabelWrapper _lbinfo2 = null;
    public LabelWrapper _lbtipo2 = null;
    public LabelWrapper _lbpremium = null;
    public LabelWrapper _lbclique = null;
    public PanelWrapper _pcompartilha = null;
    public ImageViewWrapper _ivcartao = null;
    public LabelWrapper _lbinfocartao = null;
    public LabelWrapper _lbalteracartao = null;
    public PanelWrapper _pcartao = null;
    /**
     * Current sticker id in the form month-number, for example "3-1". It is set on each grid
     * click, names the webp loaded into the card and the file Telegram sends, and is attached to
     * the share analytics events.
     */
    public String _id_stk = "";
    /**
     * Becomes 1 when a click met no network on a non-developer device. _clearnoconnection drops it
     * back to 0 only once a connection is found.
     */
    public int _not_con = 0;
    public ButtonWrapper _btnwhats = null;
    public ButtonWrapper _btninsta = null;
    public ButtonWrapper _btnface = null;
    public ButtonWrapper _btntiktok = null;
    public ButtonWrapper _btnshare2 = null;
    public ButtonWrapper _btntelegram = null;
    public PanelWrapper _pinfo = null;
    public PanelWrapper _pnlbotoes2 = null;
    /**
     * Folder where card snapshots and sticker copies are written. It is taken from the file
     * provider's shared folder, so the provider's _getfileuri resolves the same names the page
     * writes.
     */
    public String _pasta_compartilhada = "";
    public ArchiverPlusZip zipArchiver = null;
    /**
     * Name of the tray image, tray_<month>.png. B4XPage_Appear copies it into the shared folder
     * before PreencherStickers loads it and hands its URI to CreatePack.
     */
    public String _nome_tray = "";
    public Accessibility accessibilityHelper = null;
    public ConcreteViewWrapper backButton = null;
    /**
     * When true, B4XPage_Disappear empties the labels, hides the pack button and clears the grid,
     * so the next appear starts blank.
     */
    public boolean _limpar_tela = false;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public historico historicoModule = null;
    public starter starterModule = null;
    public funcoes funcoesModule = null;
    public crop cropModule = null;
    public backup backupModule = null;
    public actchooseimage actChooseImageModule = null;
    public dbutils3 dbUtils3Module = null;
    public firebasemessaging firebaseMessagingModule = null;
    public global globalModule = null;
    public moddrawables modDrawablesModule = null;
    public msgerro msgErroModule = null;
    public restaura restauraModule = null;
    public scalexy scaleXYModule = null;
    public statemanager stateManagerModule = null;
    public b4xcollections b4xCollectionsModule = null;
    public b4xpages b4xPagesModule = null;
    public dbutils dbUtilsModule = null;
    public httputils2service httpUtils2ServiceModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

    /**
     * Creates the BA bound to this instance once, then runs class_globals so every field holds a
     * fresh wrapper before the layout is loaded. It must run before any other member, because
     * every handler uses this.ba.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pagesticker2");
            // Only the first instance of the class pays for the reflection scan. Later instances
            // receive the static table in the BA constructor above, so this branch is skipped for
            // them.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is called by reflection instead of being raised as an
        // event. Both paths end by running _class_globals on this instance.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagesticker2.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Starts the share-panel animation and returns as soon as the sub reaches its first Sleep.
     * Callers such as grid_ItemClick therefore continue while the buttons are still appearing.
     */
    public void openSharePanel() throws Exception {
        new ResumableSub_AbreCompartilhamento(this).resume(ba, null);
    }

    /**
     * Paints the action bar with a top-to-bottom gradient from a stronger to a lighter sky blue.
     * _create_actionbar calls it after the bar is built, so the background replaces whatever the
     * bar set during _initialize.
     */
    public String _actionbar_cor() throws Exception {
        GradientDrawable gradient = new GradientDrawable();
        int[] gradientColors = new int[2];
        gradientColors[0] = Colors.RGB(75, 180, 245);
        gradientColors[1] = Colors.RGB(135, 206, 250);
        gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), gradientColors);
        // A zero radius keeps the corners square, so the gradient fills the bar to its edges.
        gradient.setCornerRadius(Common.DipToCurrent(0));
        // put the drawable as the new background
        actionBar._setbackground(gradient.getObject());
        return "";
    }

    public String _adv80_adscreendismissed() throws Exception {
        return "";
    }

    /**
     * Ad load failures are logged only while the device is online, so failures that happen offline
     * leave no log line.
     */
    public String _adv80_failedtoreceivead(String _error) throws Exception {
        if (funcoes._isnetworkconnected(ba)) {
            Common.LogImpl("416187396", "Adv80 failed: " + funcoes._describeaderror(ba, _error), 0);
        }
        return "";
    }

    public String _adv80_receivead() throws Exception {
        return "";
    }

    /**
     * Receives the result of the UnZip started in B4XPage_Appear, whose Arc event prefix routes
     * the callback here.
     */
    public String _arc_zipresult(int _result, String _errormsg) throws Exception {
        Common.LogImpl("415204353", "Archiver_ZipResult: " + BA.NumberToString(_result), 0);
        // switchObjectToInt returns the position of the value in the list that follows it, so
        // result 0 reaches case 0, 2 reaches case 1 and 3 reaches case 2. Any other code, 1
        // included, goes to default. The error and cancel cases both close the page.
        switch (BA.switchObjectToInt(_result, 0, 2, 3)) {
            case 0:
                Common.LogImpl("415204356", "OK", Colors.RGB(0, 140, 0));
                break;
            case 1:
                Common.LogImpl("415204360", "ERROR / ErrorMsg=" + _errormsg, Colors.Red);
                b4xpages._closepage(ba, this);
                break;
            case 2:
                Common.LogImpl("415204364", "CANCELLED", Colors.Magenta);
                b4xpages._closepage(ba, this);
                break;
            default:
                Common.LogImpl("415204368", "???", Colors.Cyan);
                break;
        }
        return "";
    }

    /**
     * Starts the appear flow, which is not awaited. Ad handling and, when requested, the pack
     * rebuild run through Sleep and WaitFor after this method has returned.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Returns a wrapper around the running sub so the page framework can wait for its boolean
     * answer. The sub never sleeps, so the answer is already set when this method returns.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Loads laysticker2 into the root view; the view fields declared above are bound by that
     * layout. It must finish before B4XPage_Appear runs, because the appear flow resizes and fills
     * those views.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        rootView = _root1;
        rootView.LoadLayout("laysticker2", this.ba);
        // DateTime's date format is process-wide, so this setting also changes date parsing and
        // formatting elsewhere in the app.
        DateTime.setDateFormat("dd/MM/yyyy");
        // The action bar is sized from _pnlab after the layout exists. _create_actionbar depends
        // on this call having set up the bar's panel and title label.
        actionBar._initialize(this.ba, _pnlab, true, true, _pnlab.getHeight(), false, this);
        _create_actionbar();
        // Early copy of the provider folder, so share buttons used before B4XPage_Appear finishes
        // still write to the right place.
        _pasta_compartilhada = starter._fileprovider._sharedfolder;
        _pcompartilha.setVisible(false);
        CSBuilder cs = new CSBuilder();
        cs.Initialize().Bold().Append(BA.ObjectToCharSequence("Clique na imagem")).Pop()
                .Append(BA.ObjectToCharSequence(" para compartilhar diretamente ")).Bold()
                .Append(BA.ObjectToCharSequence("ou")).Append(BA.ObjectToCharSequence("\n"))
                .Append(BA.ObjectToCharSequence("adicione")).Pop()
                .Append(BA.ObjectToCharSequence(" o pacote ao WhatsApp como figurinhas")).PopAll();
        _lbclique.setText(BA.ObjectToCharSequence(cs.getObject()));
        adSize = funcoes._getadaptiveadsize(this.ba);
        // Banner space follows the adaptive ad height. The branch below reduces it to 0 when
        // starter._fl_v is set, and the banner panel is hidden in that case.
        int addh = adSize.Height;
        if (starter._fl_v) {
            addh = 0;
            _pbanner.setVisible(false);
        }
        // Adds 3dip above the ad, matching the top offset used when the ad view is attached in
        // B4XPage_Appear. For example, a 50dip ad gives a 53dip banner, and the hidden case still
        // keeps 3dip.
        _pbanner.setHeight(addh + Common.DipToCurrent(3));
        // Content gets whatever remains of the full height after the bar, the info panel, the
        // banner, the pack button and a 12dip margin. At density 1 with an 800px screen and
        // heights 56, 100, 53 and 60, that leaves 800 - 281 = 519px.
        _pcontent.setHeight(Common.PerYToCurrent(100.0F, this.ba) - (_pnlab.getHeight() + _pinfo.getHeight()
                + _pbanner.getHeight() + _btnwhatsstk.getHeight() + Common.DipToCurrent(12)));
        // Anchors the pack button 6dip above the bottom edge, independent of the content height
        // computed above.
        _btnwhatsstk.setTop(Common.PerYToCurrent(100.0F, this.ba) - (_btnwhatsstk.getHeight() + Common.DipToCurrent(6)));
        // The progress bar sits 5dip above the pack button, so moving the button moves the bar
        // with it.
        _pb1.setTop(_btnwhatsstk.getTop() - _pb1.getHeight() - Common.DipToCurrent(5));
        // The share buttons show only icons, so screen readers get a spoken name for each, set
        // here once the layout has created them.
        Accessibility.SetContentDescription(_btnwhats.getObject(), BA.ObjectToCharSequence("WhatsApp"));
        Accessibility.SetContentDescription(_btninsta.getObject(), BA.ObjectToCharSequence("Instagram"));
        Accessibility.SetContentDescription(_btnface.getObject(), BA.ObjectToCharSequence("Facebook"));
        Accessibility.SetContentDescription(_btntiktok.getObject(), BA.ObjectToCharSequence("Tiktok"));
        Accessibility.SetContentDescription(_btntelegram.getObject(), BA.ObjectToCharSequence("Telegram"));
        Accessibility.SetContentDescription(_btnshare2.getObject(), BA.ObjectToCharSequence("Compartilhar"));
        Accessibility.SetContentDescription(backButton.getObject(), BA.ObjectToCharSequence("Voltar"));
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        // pause and detach the shared banner, so the next page can show it
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate) && b4xpages._mainpage(ba)._adview.IsInitialized()) {
            b4xpages._mainpage(ba)._adview.Pause();
            b4xpages._mainpage(ba)._adview.RemoveView();
        }
        // Clearing runs only when _limpar_tela is true. Otherwise the labels and grid survive the
        // page being hidden and reappear unchanged.
        if (_limpar_tela) {
            _lbtipo2.setText(BA.ObjectToCharSequence(""));
            _lbinfo2.setText(BA.ObjectToCharSequence(""));
            _btnwhatsstk.setVisible(false);
            if (stickerGrid.IsInitialized()) {
                stickerGrid._clear();
            }
        }
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * The snapshot is written before the share call, so the intent always points at the card as it
     * looks now.
     */
    public String _btnface_click() throws Exception {
        _savecardimage(_pasta_compartilhada, "cartaomensagem.jpg");
        _shareviafacebook();
        return "";
    }

    /**
     * The close button does nothing when the panel is already hidden, so repeated taps do not
     * restart the fade.
     */
    public String _btnfechar2_click() throws Exception {
        if (_pcompartilha.getVisible()) {
            _pcompartilha.SetVisibleAnimated(200, false);
        }
        return "";
    }

    /**
     * Writes the card snapshot first, since the Instagram intent only attaches the file name and
     * never creates it.
     */
    public String _btninsta_click() throws Exception {
        _savecardimage(_pasta_compartilhada, "cartaomensagem.jpg");
        _shareviainstagram();
        return "";
    }

    /**
     * Same snapshot-then-share order as the other buttons, but the intent goes to the system
     * chooser rather than a fixed app.
     */
    public String _btnshare2_click() throws Exception {
        _savecardimage(_pasta_compartilhada, "cartaomensagem.jpg");
        _sharegeneric();
        return "";
    }

    /**
     * Unlike the other buttons, this one sends the raw sticker instead of the card snapshot. For
     * month 3 and _id_stk "3-2", it copies 3/3-2.webp from assets to cartaomensagem.webp in the
     * shared folder.
     */
    public String _btntelegram_click() throws Exception {
        File.Copy(File.getDirAssets(), BA.NumberToString(starter._monthindex) + "/" + _id_stk + ".webp",
                _pasta_compartilhada, "cartaomensagem.webp");
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("image/*");
        intent.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri("cartaomensagem.webp"));
        // With a fixed package, StartActivity throws when that app is not installed. The catch
        // below turns the error into a toast instead of a crash.
        intent.SetPackage("org.telegram.messenger");
        try {
            Common.StartActivity(ba, intent.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Telegram n\u00e3o dispon\u00edvel!"), false);
        }
        // The analytics event is sent even when the start failed, since it runs after the catch.
        starter._analytics.SendEvent("PostTelegram", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    public String _btntiktok_click() throws Exception {
        _savecardimage(_pasta_compartilhada, "cartaomensagem.jpg");
        _shareviatiktok();
        return "";
    }

    public String _btnwhats_click() throws Exception {
        _savecardimage(_pasta_compartilhada, "cartaomensagem.jpg");
        _shareviawhatsapp();
        return "";
    }

    /**
     * Entry for the add-to-WhatsApp button. The sub decides between sending the pack at once,
     * showing a no-connection dialog, or the toast-then-send path.
     */
    public void _btnwhatsstk_click() throws Exception {
        new ResumableSub_btnWhatsStk_Click(this).resume(ba, null);
    }

    /**
     * Reached from innerInitialize through class_globals. It gives every field a new,
     * uninitialized wrapper and resets strings and flags, so a page instance never starts with
     * views from an earlier layout.
     */
    public String _class_globals() throws Exception {
        rootView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        activityResultEvent = new Object();
        stickerGrid = new grid();
        _pcontent = new PanelWrapper();
        _pnlab = new PanelWrapper();
        actionBar = new clsactionbar();
        _btnwhatsstk = new ButtonWrapper();
        _ivtray = new ImageViewWrapper();
        stickerCommander = new StickerCommander();
        packIdentifier = "";
        stickerPackId = "";
        // The store link is built from this app's own package name and later passed to CreatePack
        // as the pack's app link.
        _url_app = "https://play.google.com/store/apps/details?id=" + B4AApplication.getPackageName();
        _nome_app = "Cart\u00e3o de Anivers\u00e1rio";
        _nome_pacote = "";
        xui = new B4XViewWrapper.XUI();
        adSize = new starter._adsize();
        _pbanner = new PanelWrapper();
        _pb1 = new ProgressBarWrapper();
        _lbinfo2 = new LabelWrapper();
        _lbtipo2 = new LabelWrapper();
        _lbpremium = new LabelWrapper();
        _lbclique = new LabelWrapper();
        _pcompartilha = new PanelWrapper();
        _ivcartao = new ImageViewWrapper();
        _lbinfocartao = new LabelWrapper();
        _lbalteracartao = new LabelWrapper();
        _pcartao = new PanelWrapper();
        _id_stk = "";
        _not_con = 0;
        _btnwhats = new ButtonWrapper();
        _btninsta = new ButtonWrapper();
        _btnface = new ButtonWrapper();
        _btntiktok = new ButtonWrapper();
        _btnshare2 = new ButtonWrapper();
        _btntelegram = new ButtonWrapper();
        _pinfo = new PanelWrapper();
        _pnlbotoes2 = new PanelWrapper();
        _pasta_compartilhada = "";
        zipArchiver = new ArchiverPlusZip();
        _nome_tray = "";
        accessibilityHelper = new Accessibility();
        backButton = new ConcreteViewWrapper();
        _limpar_tela = false;
        return "";
    }

    /**
     * Adds the back button, whose Home_Click event lands in _home_click and closes the page. It
     * then sets the title text and style before painting the bar.
     */
    public String _create_actionbar() throws Exception {
        backButton = actionBar._addbutton(Common.LoadBitmap(File.getDirAssets(),
                "ic_arrow_left_black_24dp.png").getObject(), "", (byte) 5, (short) 1, "Home_Click", "", 0);
        // put the title to the right of the back button
        actionBar._titlelabel.setLeft(actionBar._getpanel().getHeight());
        actionBar._titlelabel.setText(BA.ObjectToCharSequence("Figurinhas"));
        actionBar._titlelabel.setTextColor(Colors.Black);
        actionBar._titlelabel.setTextSize(18.0F);
        _actionbar_cor();
        return "";
    }

    /**
     * Starts the pack-registration flow without waiting; it closes the page only after the
     * activity result comes back.
     */
    public void _sendstickers() throws Exception {
        new ResumableSub_EnviarStickers(this).resume(ba, null);
    }

    /**
     * Calls getBA on this object through reflection and returns the BA that startIntentForResult
     * uses to launch activities.
     */
    public Object _getbaobject() throws Exception {
        return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this))
                .RunMethod("getBA", (Object[]) Common.Null);
    }

    public Object _getfileuri(String _name) throws Exception {
        JavaObject uriClass = new JavaObject().InitializeStatic("android.net.Uri");
        return uriClass.RunMethod("parse",
                new Object[]{"file://" + File.Combine(starter._fileprovider._sharedfolder, _name)});
    }

    /**
     * Raised by the grid with the tapped view and its zero-based index. The sub handles the
     * connection check, the card image and the share panel.
     */
    public void _grid_itemclick(Object _v, Object _index) throws Exception {
        new ResumableSub_grid_ItemClick(this, _v, _index).resume(ba, null);
    }

    /**
     * Target of the back button created in _create_actionbar; it closes this page regardless of
     * which button or bar raised it.
     */
    public String _home_click(clsactionbar _bar, ConcreteViewWrapper _button) throws Exception {
        b4xpages._closepage(ba, this);
        return "";
    }

    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Target of the listener created in startIntentForResult, whose prefix is ion. It only logs
     * the returned extras and any validation_error and returns Null. EnviarStickers waits for this
     * event by name and receives both arguments.
     */
    public Object _ion_event(String _methodname, Object[] _args) throws Exception {
        // the sticker chooser returns its result intent as the second argument
        if (_args[1] != null) {
            IntentWrapper _in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                    (Intent) _args[1]);
            Common.LogImpl("415335428", "ExtrasToString: " + _in.ExtrasToString(), 0);
            if (_in.HasExtra("validation_error")) {
                Common.LogImpl("415335432",
                        "Validation-Error: "
                        + Common.SmartStringFormatter("", BA.ObjectToString(_in.GetExtra("validation_error"))), 0);
            }
        }
        return Common.Null;
    }

    public String _mwadi2_adclosed() throws Exception {
        return "";
    }

    public String _mwadi2_adfailedtoload(String _error) throws Exception {
        Common.LogImpl("415728641", "failed to load mwadi2: " + _error, 0);
        return "";
    }

    public String _mwadi2_adloaded() throws Exception {
        Common.LogImpl("415859713", "mwadi2 loaded", 0);
        return "";
    }

    public String _mwadi2_receivead() throws Exception {
        Common.LogImpl("415925249", "mwadi2 received", 0);
        return "";
    }

    /**
     * Tapping the dimmed area behind the share buttons hides the panel. This is the same
     * check-then-fade as the close button.
     */
    public String _pcompartilha_click() throws Exception {
        // click on the background panel closes it
        if (_pcompartilha.getVisible()) {
            _pcompartilha.SetVisibleAnimated(200, false);
        }
        return "";
    }

    public String _pcompartilha_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Sends the card JPEG straight to a Facebook activity picked from those that accept image/jpg
     * SEND intents. It falls back to a toast pointing to the generic share button when starting
     * fails.
     */
    public String _shareviafacebook() throws Exception {
        PackageManagerWrapper pm = new PackageManagerWrapper();
        IntentWrapper it = new IntentWrapper();
        it.Initialize("android.intent.action.SEND", "");
        it.SetType("image/jpg");
        BA.IterableList activities = pm.QueryIntentActivities(it.getObject());
        int count = activities.getSize();
        String pkg = "";
        // The first entry whose name starts with com.facebook ends the search. A
        // com.facebook.katana match is taken silently, while any other Facebook entry is logged
        // before being used.
        for (int i = 0; i < count; i++) {
            String candidate = BA.ObjectToString(activities.Get(i));
            if (candidate.startsWith("com.facebook.katana")) {
                pkg = candidate;
                break;
            }
            if (candidate.startsWith("com.facebook")) {
                Common.LogImpl("416711697", candidate, 0);
                pkg = candidate;
                break;
            }
        }
        // An empty text extra is added alongside the image stream, so only the picture is shared.
        it.PutExtra("android.intent.extra.TEXT", "");
        it.SetComponent(pkg);
        it.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri("cartaomensagem.jpg"));
        try {
            Common.StartActivity(ba, it.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("N\u00e3o foi poss\u00edvel compartilhar diretamente via Facebook!\nTente o bot\u00e3o Compartilhar."),
                    true);
        }
        starter._analytics.SendEvent("PostFacebook", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Shares the card through a fixed Instagram package. Unlike the Facebook, TikTok, WhatsApp and
     * generic paths, it sends no analytics event.
     */
    public String _shareviainstagram() throws Exception {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("image/*");
        intent.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri("cartaomensagem.jpg"));
        intent.SetPackage("com.instagram.android");
        try {
            Common.StartActivity(ba, intent.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Instagram n\u00e3o dispon\u00edvel!"), false);
        }
        return "";
    }

    /**
     * Shares the card JPEG to whatever the system offers for an image/jpg SEND. PostWhatsApp also
     * uses it as the fallback when WhatsApp is missing.
     */
    public String _sharegeneric() throws Exception {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("image/jpg");
        intent.SetComponent("");
        intent.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri("cartaomensagem.jpg"));
        try {
            Common.StartActivity(ba, intent.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Op\u00e7\u00e3o n\u00e3o dispon\u00edvel!"), false);
        }
        starter._analytics.SendEvent("PostShare", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Same fixed-package pattern as Instagram, aimed at the TikTok package, with its own analytics
     * event name.
     */
    public String _shareviatiktok() throws Exception {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("image/*");
        intent.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri("cartaomensagem.jpg"));
        intent.SetPackage("com.zhiliaoapp.musically");
        try {
            Common.StartActivity(ba, intent.getObject());
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("TikTok n\u00e3o dispon\u00edvel!"), false);
        }
        starter._analytics.SendEvent("StkPostTiktok", Common.createMap(new Object[]{"fig", _id_stk}));
        return "";
    }

    /**
     * Starts the WhatsApp share, which may first ask whether to use another app. The caller does
     * not wait for it.
     */
    public void _shareviawhatsapp() throws Exception {
        new ResumableSub_PostWhatsApp(this).resume(ba, null);
    }

    /**
     * Starts pack filling for month _pct with _totfig files, counting the tray. B4XPage_Appear
     * calls it after the zip and tray are in place and does not wait for it.
     */
    public void _fillstickers(int _pct, int _totfig) throws Exception {
        new ResumableSub_PreencherStickers(this, _pct, _totfig).resume(ba, null);
    }

    /**
     * Shows a prompt, then after a short pause starts the pack-registration flow.
     */
    public void _premiadocompleto() throws Exception {
        new ResumableSub_PremiadoCompleto(this).resume(ba, null);
    }

    /**
     * Resets _not_con only when the network is up. Offline, the flag keeps its value, so a 1 set
     * by a click survives until a later call finds a connection.
     */
    public String _clearnoconnection() throws Exception {
        if (funcoes._isnetworkconnected(ba)) {
            _not_con = 0;
        }
        return "";
    }

    /**
     * Renders _pcartao to a bitmap and saves it as a JPEG under _dir/_fname. The share buttons
     * call it just before sharing so the provider URI for cartaomensagem.jpg points at the current
     * card.
     */
    public String _savecardimage(String _dir, String _fname) throws Exception {
        B4XViewWrapper card = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _pcartao.getObject());
        CanvasWrapper.BitmapWrapper image = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) card.Snapshot().getObject());
        // If the snapshot produced no bitmap, the method returns without writing. The share that
        // follows then uses whatever file is already there.
        if (!image.IsInitialized()) {
            return "";
        }
        try {
            // The stream is opened without append, so each call replaces the previous snapshot. It
            // is written at JPEG quality 90.
            image.WriteToStream(File.OpenOutput(_dir, _fname, false).getObject(), 90,
                    BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("416384009", BA.ObjectToString(Common.LastException(ba)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao gravar imagem do cart\u00e3o!"), false);
        }
        return "";
    }

    /**
     * Launches the intent through reflection on the BA from _getbaobject. The IOnActivityResult
     * listener is created with the ion prefix and kept in activityResultEvent, so the result
     * arrives as an event rather than a return value.
     */
    public String startIntentForResult(IntentWrapper _intent) throws Exception {
        JavaObject baObject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _getbaobject());
        // the result is delivered to ion_Event
        baObject.RunMethod("startActivityForResult",
                new Object[]{activityResultEvent = baObject.CreateEvent(ba,
                "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null), _intent.getObject()});
        return "";
    }

    /**
     * Fast path for framework calls: only B4XPAGE_CREATED is dispatched here. Every other name
     * returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender first, so Sender lookups inside the called sub see the object that
        // raised the event.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(boolean success) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    /**
     * Reveals the share panel, then fades the six share buttons in one after another. The panel
     * gets a dim overlay, and each step sleeps _tempo milliseconds before the next button.
     */
    public static class ResumableSub_AbreCompartilhamento extends BA.ResumableSub {
        int _tempo = 0;
        pagesticker2 parent;

        public ResumableSub_AbreCompartilhamento(pagesticker2 parent) {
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
                        parent._btnwhats.setVisible(false);
                        parent._btninsta.setVisible(false);
                        parent._btntelegram.setVisible(false);
                        parent._btnface.setVisible(false);
                        parent._btntiktok.setVisible(false);
                        parent._btnshare2.setVisible(false);
                        // Semi-transparent gray behind the buttons, so the card stays visible
                        // under the panel.
                        parent._pcompartilha.setColor(Colors.ARGB(180, 60, 60, 60));
                        parent._pcompartilha.setLeft(0);
                        parent._pcompartilha.SetVisibleAnimated(200, true);
                        // Default gap between button reveals. State 1 keeps it unless
                        // starter._fl_v is set.
                        _tempo = 200;
                        continue;
                    case 1:
                        state = 4;
                        // With starter._fl_v set, the gap drops from 200 to 50 ms, so the sequence
                        // finishes four times faster.
                        if (starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _tempo = 50;
                        continue;
                    case 4:
                        state = -1;
                        // The first sleep lets the panel fade in before any button shows. Each
                        // return hands control back until the timer resumes this sub at the next
                        // state.
                        Common.Sleep(ba, this, _tempo);
                        state = 5;
                        return;
                    case 5:
                        state = -1;
                        // Each button fades over a longer time, from 120 ms up to 720 ms, and
                        // starts _tempo after the one before. With 200 ms gaps the last button
                        // starts 1200 ms after the panel; with 50 ms gaps it starts after 300 ms.
                        parent._btnwhats.SetVisibleAnimated(120, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 6;
                        return;
                    case 6:
                        state = -1;
                        parent._btninsta.SetVisibleAnimated(240, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        parent._btntelegram.SetVisibleAnimated(360, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 8;
                        return;
                    case 8:
                        state = -1;
                        parent._btnface.SetVisibleAnimated(480, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        parent._btntiktok.SetVisibleAnimated(600, true);
                        Common.Sleep(ba, this, _tempo);
                        state = 10;
                        return;
                    case 10:
                        state = -1;
                        parent._btnshare2.SetVisibleAnimated(720, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs each time the page appears. It re-attaches and resumes the shared banner ad for
     * non-subscribers, then rebuilds the month's pack only when the main page has set
     * _refreshstickers. The rebuild clears the shared folder, copies the tray, unzips the pack for
     * months above zero, and starts PreencherStickers.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        /**
         * Inclusive upper bound and step of the delete loop in states 35, 37, 50 and 51. They are
         * fields because the loop spans resumptions.
         */
        int deleteLimit;
        int deleteStep;
        int _tot = 0;
        int _idx = 0;
        String _tamanho = "";
        String[] _numbers = null;
        ColorDrawable _cd1 = null;
        ColorDrawable _cd2 = null;
        List _lstdir = null;
        int _i = 0;
        int _pct = 0;
        boolean _success = false;
        String _zipname = "";
        pagesticker2 parent;

        public ResumableSub_B4XPage_Appear(pagesticker2 parent) {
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
                        continue;
                    case 1:
                        state = 26;
                        // Ad work is skipped when the subscription state equals one. The flow then
                        // jumps straight to the refresh check at state 26.
                        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 25;
                        if (b4xpages._mainpage(ba)._adview.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // Only a parentless ad view is added. B4XPage_Disappear detaches it from
                        // this page, so each appear can attach the same shared view again.
                        if (b4xpages._mainpage(ba)._adview.getParent() == null) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        // Placed 3dip from the top of the banner panel, the extra space added to
                        // the banner height in B4XPage_Created, spanning the full width at the
                        // main page's ad height.
                        parent._pbanner.AddView(b4xpages._mainpage(ba)._adview.getObject(), 0, Common.DipToCurrent(3), Common.PerXToCurrent(100.0F, ba),
                                b4xpages._mainpage(ba)._adheight);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (funcoes._check_device_developer(ba)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 18;
                        Common.LogImpl("414811144",
                                "(DEV) ad_load: " + BA.ObjectToString(b4xpages._mainpage(ba)._ad_load), Colors.Magenta);
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 24;
                        // A load is requested only if the main page has not loaded an ad yet. The
                        // view is resumed either way, undoing the Pause done on disappear.
                        if (!b4xpages._mainpage(ba)._ad_load) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 24;
                        b4xpages._mainpage(ba)._loadad();
                        continue;
                    case 24:
                        state = 25;
                        b4xpages._mainpage(ba)._adview.Resume();
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 49;
                        // The pack is rebuilt only on request from the main page. Otherwise only
                        // the shared folder field is refreshed at state 49.
                        if (b4xpages._mainpage(ba)._refreshstickers) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        // Old grid views and the pack button are removed first, so the rebuild
                        // never shows the previous month's stickers.
                        parent._pcontent.RemoveAllViews();
                        parent._btnwhatsstk.setVisible(false);
                        _tot = 0;
                        _idx = 0;
                        _idx = starter._monthindex;
                        _tamanho = "";
                        _numbers = new String[0];
                        Arrays.fill(_numbers, "");
                        // Month values are comma-separated: the first field is shown in _lbinfo2
                        // and the second is the file count. For example, "label,25" sets the label
                        // text to "label" and _tot to 25.
                        _tamanho = BA.ObjectToString(starter._monthvalues.Get(_idx));
                        _numbers = Regex.Split(",", _tamanho);
                        parent._nome_pacote = BA.ObjectToString(starter._monthnames.Get(_idx));
                        parent._lbtipo2.setText(BA.ObjectToCharSequence(parent._nome_pacote));
                        parent._lbinfo2.setText(BA.ObjectToCharSequence(_numbers[0]));
                        _tot = (int) Double.parseDouble(_numbers[1]);
                        // Both pack keys are set here, before PreencherStickers reads them to
                        // delete, create and fill the pack.
                        parent.stickerPackId = BA.NumberToString(starter._monthindex);
                        parent.packIdentifier = parent._nome_pacote;
                        _cd1 = new ColorDrawable();
                        _cd1.Initialize(Colors.RGB(34, 139, 34), 0);
                        _cd2 = new ColorDrawable();
                        _cd2.Initialize(Colors.RGB(211, 211, 211), 0);
                        // load the custom progress bar
                        funcoes._setprogressdrawable(ba, parent._pb1, _cd1.getObject(), _cd2.getObject());
                        parent._pb1.SetVisibleAnimated(1000, true);
                        continue;
                    case 29:
                        state = 40;
                        if (File.Exists(parent._pasta_compartilhada, "")) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        // Every file in the shared folder is deleted, including old stickers,
                        // trays and card snapshots, so only this month's files remain.
                        _lstdir = new List();
                        _lstdir = File.ListFiles(parent._pasta_compartilhada);
                        continue;
                    case 32:
                        state = 39;
                        if (_lstdir.getSize() > 0) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        state = 35;
                        continue;
                    case 35:
                        state = 38;
                        deleteStep = 1;
                        // Bounds are inclusive: with 5 files the loop walks indexes 0 to 4 through
                        // states 50, 37 and 51, then leaves at state 38.
                        deleteLimit = _lstdir.getSize() - 1;
                        _i = 0;
                        state = 50;
                        continue;
                    case 37:
                        state = 51;
                        File.Delete(parent._pasta_compartilhada, BA.ObjectToString(_lstdir.Get(_i)));
                        continue;
                    case 38:
                        state = 39;
                        continue;
                    case 39:
                        state = 40;
                        continue;
                    case 40:
                        state = 41;
                        _pct = starter._monthindex;
                        parent._nome_tray = "tray_" + BA.NumberToString(_pct) + ".png";
                        // The tray is copied asynchronously from assets/<month>/tray_<month>.png.
                        // WaitFor resumes at state 52 once the complete event fires, so the unzip
                        // and fill only start after the tray exists.
                        Common.WaitFor("complete", ba, this,
                                File.CopyAsync(ba, File.getDirAssets(), BA.NumberToString(_pct) + "/" + parent._nome_tray,
                                starter._fileprovider._sharedfolder, parent._nome_tray));
                        state = 52;
                        return;
                    case 41:
                        state = 48;
                        // Only months above zero are shipped as a zip. Month 0 skips the unzip,
                        // and PreencherStickers copies its extra files straight from assets.
                        if (starter._monthindex > 0) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Carregando pacote..."));
                        // The archive is first copied out of assets into the shared folder,
                        // because UnZip reads from a file path.
                        File.Copy(File.getDirAssets(),
                                BA.NumberToString(starter._monthindex) + "/" + BA.NumberToString(starter._monthindex) + ".zip",
                                starter._fileprovider._sharedfolder, BA.NumberToString(starter._monthindex) + ".zip");
                        // Sets the string used to decrypt the archive; it must be set before UnZip
                        // is called.
                        parent.zipArchiver.DecryptZipWithString(starter._baseurl);
                        _zipname = BA.NumberToString(starter._monthindex) + ".zip";
                        // UnZip runs in the background, extracting into the shared folder. Its end
                        // raises Arc_ZipResult and changes getZipResultCode, which states 44 and
                        // 46 poll.
                        parent.zipArchiver.UnZip(ba, File.Combine(starter._fileprovider._sharedfolder, _zipname),
                                starter._fileprovider._sharedfolder, "Arc");
                        continue;
                    case 44:
                        state = 47;
                        // keep waiting while the unzip is still running
                        if (parent.zipArchiver.getZipResultCode() == 1) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 44;
                        // A zero-length sleep yields to the message loop between polls, so the UI
                        // and the unzip callback keep running while this sub waits.
                        Common.Sleep(ba, this, 0);
                        state = 53;
                        return;
                    case 47:
                        state = 48;
                        // After the unzip leaves the running code, a 100 ms pause precedes hiding
                        // the progress dialog at state 54.
                        Common.Sleep(ba, this, 100);
                        state = 54;
                        return;
                    case 48:
                        state = 49;
                        // _fillstickers is not awaited: it runs until its first Sleep, then
                        // _refreshstickers is reset. A later appear will not rebuild unless the
                        // main page sets the flag again.
                        parent._fillstickers(starter._monthindex, _tot);
                        b4xpages._mainpage(ba)._refreshstickers = false;
                        continue;
                    case 49:
                        state = -1;
                        // Runs on every appear, refreshed or not, so the share buttons always
                        // write to the provider's current folder.
                        parent._pasta_compartilhada = starter._fileprovider._sharedfolder;
                        continue;
                    case 50:
                        state = 38;
                        // Generic form of a counted loop: a positive step runs while _i is at most
                        // the limit, a negative step while it is at least the limit.
                        if (deleteStep > 0 && _i <= deleteLimit || deleteStep < 0 && _i >= deleteLimit) {
                            state = 37;
                        }
                        continue;
                    case 51:
                        state = 50;
                        _i += deleteStep;
                        continue;
                    case 52:
                        state = 41;
                        _success = (Boolean) result[0];
                        continue;
                    case 53:
                        state = 44;
                        continue;
                    case 54:
                        state = 48;
                        Common.ProgressDialogHide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Decides whether a back request may close the page. An open share panel is hidden and the
     * close is refused; otherwise the close is allowed.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagesticker2 parent;

        public ResumableSub_B4XPage_CloseRequest(pagesticker2 parent) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (parent._pcompartilha.getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // an open share panel is closed instead of the page
                        state = 4;
                        parent._pcompartilha.SetVisibleAnimated(200, false);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles the add-to-WhatsApp button. With starter._fl_v it sends the pack at once; otherwise
     * it checks the network, shows a dialog when offline, and finally runs the toast-then-send
     * flow in _premiadocompleto.
     */
    public static class ResumableSub_btnWhatsStk_Click extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker2 parent;

        public ResumableSub_btnWhatsStk_Click(pagesticker2 parent) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Starts the send flow and returns without registering a wait, so nothing
                        // resumes this sub and its later states never run on this path.
                        parent._sendstickers();
                        return;
                    case 4:
                        state = 5;
                        _cs = new CSBuilder();
                        continue;
                    case 5:
                        state = 12;
                        // Offline, a modal message is shown and the sub waits for msgbox_result,
                        // which resumes at state 18 with the button code.
                        if (!funcoes._isnetworkconnected(ba)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para continuar...")).PopAll();
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 18;
                        return;
                    case 8:
                        state = 11;
                        // Developer devices skip the stop below and continue to the send flow even
                        // without a connection.
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        // On other devices the flag is set, a reconnect check runs, and the sub
                        // ends here without sending the pack.
                        parent._not_con = 1;
                        parent._clearnoconnection();
                        return;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 17;
                        // A flag left at 1 by an earlier offline click is rechecked, then the send
                        // flow starts regardless of the outcome.
                        if (parent._not_con == 1) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 17;
                        parent._clearnoconnection();
                        continue;
                    case 17:
                        state = -1;
                        parent._premiadocompleto();
                        continue;
                    case 18:
                        state = 8;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks WhatsApp to add the current month's pack through the ENABLE_STICKER_PACK action. It
     * waits for the activity result in ion_event and then closes the page, whatever the result
     * held.
     */
    public static class ResumableSub_EnviarStickers extends BA.ResumableSub {
        IntentWrapper _in = null;
        String _pct = "";
        String _pacote_nome = "";
        String _methodname = "";
        Object[] _args = null;
        pagesticker2 parent;

        public ResumableSub_EnviarStickers(pagesticker2 parent) {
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
                        _in = new IntentWrapper();
                        // The pack id extra carries the month index, the same value used as
                        // stickerPackId when the pack was created, so both refer to the same pack.
                        _in.Initialize("com.whatsapp.intent.action.ENABLE_STICKER_PACK", "");
                        _pct = BA.NumberToString(starter._monthindex);
                        _in.PutExtra("sticker_pack_id", _pct);
                        starter._analytics.SendEvent("sticker_" + BA.NumberToString(starter._monthindex),
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                        // The authority is this app's package name plus .stickercontentprovider;
                        // the receiving app reads the pack data through it.
                        _in.PutExtra("sticker_pack_authority", B4AApplication.getPackageName() + ".stickercontentprovider");
                        _pacote_nome = "Feliz Anivers\u00e1rio " + BA.NumberToString(starter._monthindex);
                        _in.PutExtra("sticker_pack_name", _pacote_nome);
                        // The read-URI grant lets the receiving app read the content provider's
                        // files for this request.
                        _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        parent.startIntentForResult(_in);
                        // Suspends until the listener created in startIntentForResult raises
                        // ion_event. The resumed result holds the method name and its argument
                        // array.
                        Common.WaitFor("ion_event", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        // The page closes after any result, including a cancel or a validation
                        // error, which ion_event only logs.
                        b4xpages._closepage(ba, parent);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles a tap on sticker _index. It checks the connection the same way the pack button does,
     * loads that sticker into the card image, and opens the share panel.
     */
    public static class ResumableSub_grid_ItemClick extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker2 parent;
        Object _v;
        Object _index;

        public ResumableSub_grid_ItemClick(pagesticker2 parent, Object _v, Object _index) {
            this.parent = parent;
            this._v = _v;
            this._index = _index;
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
                            continue;
                        case 1:
                            state = 8;
                            if (!funcoes._isnetworkconnected(ba)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                    .Append(BA.ObjectToCharSequence("\n"))
                                    .Append(BA.ObjectToCharSequence("Ative para compartilhar diretamente..."))
                                    .PopAll();
                            // The dialog must be dismissed before the flow continues. Its button
                            // code resumes at state 20 and is then ignored.
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                    BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba, true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 20;
                            return;
                        case 4:
                            state = 7;
                            if (Common.Not(funcoes._check_device_developer(ba))) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            parent._not_con = 1;
                            parent._clearnoconnection();
                            // Ends the click on non-developer devices that are offline, so no card
                            // is loaded and no panel opens.
                            return;
                        case 7:
                            state = 8;
                            continue;
                        case 8:
                            state = 13;
                            if (parent._not_con == 1) {
                                state = 10;
                            }
                            continue;
                        case 10:
                            state = 13;
                            parent._clearnoconnection();
                            continue;
                        case 13:
                            state = 14;
                            // _index is zero-based while the sticker files start at 1. For example,
                            // month index 3 and _index 0 give _id_stk "3-1", which is loaded from
                            // 3/3-1.webp.
                            parent._id_stk = BA.NumberToString(starter._monthindex) + "-"
                                    + BA.NumberToString(BA.ObjectToNumber(_index) + 1.0);
                            continue;
                        case 14:
                            state = 19;
                            // catchState 18 arms the error branch for the image load: an exception
                            // in state 16 lands in the catch below, which jumps to state 18.
                            catchState = 18;
                            state = 16;
                            continue;
                        case 16:
                            state = 19;
                            catchState = 18;
                            // Loads the sticker sampled down to about 300x300 dip, which keeps the
                            // card bitmap small whatever the source size.
                            parent._ivcartao.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),
                                    BA.NumberToString(starter._monthindex) + "/" + parent._id_stk + ".webp",
                                    Common.DipToCurrent(300), Common.DipToCurrent(300)).getObject());
                            continue;
                        case 18:
                            state = 19;
                            catchState = 0;
                            // A load failure is logged and explained in a long toast, but the flow
                            // still goes on to state 19.
                            Common.LogImpl("416056340", BA.ObjectToString(Common.LastException(ba)), 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao carregar imagem!"
                                    + "\n" + "Retorne para a tela principal e abra novamente o pacote."
                                    + "\n" + "D\u00favidas? Contate nosso suporte."), true);
                            continue;
                        case 19:
                            state = -1;
                            catchState = 0;
                            // The share panel opens even after a failed load. The buttons then
                            // snapshot whatever _pcartao currently shows.
                            parent.openSharePanel();
                            continue;
                        case 20:
                            state = 4;
                            _result = (Integer) result[0];
                            continue;
                        default:
                            continue;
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

    /**
     * Shares the card JPEG to WhatsApp. If neither WhatsApp nor WhatsApp Business is installed, it
     * offers the generic share instead; otherwise it searches the image/jpg SEND targets for a
     * com.whatsapp entry, starts it, and logs the share.
     */
    public static class ResumableSub_PostWhatsApp extends BA.ResumableSub {
        BA.IterableList activities;
        int activityCount;
        int activityIndex;
        String _filetosend = "";
        IntentWrapper _it = null;
        int _result = 0;
        PackageManagerWrapper _pm = null;
        String _wpptxt = "";
        String _cn = "";
        pagesticker2 parent;

        public ResumableSub_PostWhatsApp(pagesticker2 parent) {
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
                            _filetosend = "cartaomensagem.jpg";
                            _it = new IntentWrapper();
                            _it.Initialize("android.intent.action.SEND", "");
                            _it.SetType("image/jpg");
                            continue;
                        case 1:
                            state = 10;
                            // Both the regular and the business app must be missing for the dialog
                            // to appear; either one being installed leads to the direct search.
                            if (!funcoes._iswhatsappinstalled(ba) && !funcoes._iswhatsappbusinessinstalled(ba)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja utilizar outro aplicativo para compartilhamento?"),
                                    BA.ObjectToCharSequence("WhatsApp n\u00e3o encontrado!"), "Sim", "", "N\u00e3o", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), ba,
                                    true);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 25;
                            return;
                        case 4:
                            state = 9;
                            // Yes starts the generic share; any other answer ends the flow without
                            // sharing. Both branches return without a wait, so states 9 and later
                            // never run for them.
                            if (_result == DialogResponse.POSITIVE) {
                                state = 6;
                            } else {
                                state = 8;
                            }
                            continue;
                        case 6:
                            state = 9;
                            parent._sharegeneric();
                            return;
                        case 8:
                            state = 9;
                            return;
                        case 9:
                            state = 10;
                            continue;
                        case 10:
                            state = 11;
                            _pm = new PackageManagerWrapper();
                            _wpptxt = "";
                            continue;
                        case 11:
                            state = 18;
                            // Only activities that handle this SEND intent are candidates, with
                            // their names returned as strings that the prefix check below reads.
                            activities = _pm.QueryIntentActivities(_it.getObject());
                            activityIndex = 0;
                            activityCount = activities.getSize();
                            state = 26;
                            continue;
                        case 13:
                            state = 14;
                            continue;
                        case 14:
                            state = 17;
                            // A prefix match also accepts names under com.whatsapp that belong to
                            // the business app, and the first match in the list wins.
                            if (_cn.startsWith("com.whatsapp")) {
                                state = 16;
                            }
                            continue;
                        case 16:
                            state = 17;
                            _wpptxt = _cn;
                            // Jumping to state 18 leaves the search loop early, so later
                            // candidates are not examined.
                            state = 18;
                            continue;
                        case 17:
                            state = 27;
                            continue;
                        case 18:
                            state = 19;
                            // When no entry matched, _wpptxt is still empty at this point.
                            _it.SetComponent(_wpptxt);
                            _it.PutExtra("android.intent.extra.STREAM", starter._fileprovider._getfileuri(_filetosend));
                            continue;
                        case 19:
                            state = 24;
                            catchState = 23;
                            state = 21;
                            continue;
                        case 21:
                            state = 24;
                            catchState = 23;
                            // catchState 23 is armed, so a failed start shows the unavailability
                            // toast instead of throwing.
                            Common.StartActivity(ba, _it.getObject());
                            continue;
                        case 23:
                            state = 24;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Whatsapp n\u00e3o dispon\u00edvel!"), false);
                            continue;
                        case 24:
                            state = -1;
                            catchState = 0;
                            // Logged after either outcome of the start, tagged with the current
                            // sticker id.
                            starter._analytics.SendEvent("PostWhatsApp",
                                    Common.createMap(new Object[]{"fig", parent._id_stk}));
                            continue;
                        case 25:
                            state = 4;
                            _result = (Integer) result[0];
                            continue;
                        case 26:
                            state = 18;
                            if (activityIndex < activityCount) {
                                state = 13;
                                _cn = BA.ObjectToString(activities.Get(activityIndex));
                            }
                            continue;
                        case 27:
                            state = 26;
                            activityIndex++;
                            continue;
                        default:
                            continue;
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

    /**
     * Fills the grid and the sticker pack for month _pct. It shows the tray, recreates the pack,
     * and copies sticker files from assets where needed. It then loads each numbered webp from the
     * shared folder, adds it to the grid and the pack, advances the bar, and reveals the pack
     * button at the end.
     */
    public static class ResumableSub_PreencherStickers extends BA.ResumableSub {
        int firstFourLimit;
        int extraLimit;
        int stickerLimit;
        int firstFourStep;
        int extraStep;
        int stickerStep;
        CanvasWrapper.BitmapWrapper _bmp = null;
        String _nome_fig = "";
        B4XViewWrapper.B4XBitmapWrapper _img = null;
        int _totf = 0;
        int _i = 0;
        int _id_arq = 0;
        int _id_arq2 = 0;
        pagesticker2 parent;
        int _pct;
        int _totfig;

        public ResumableSub_PreencherStickers(pagesticker2 parent, int _pct, int _totfig) {
            this.parent = parent;
            this._pct = _pct;
            this._totfig = _totfig;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        if (funcoes._check_device_developer(ba)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("415269889",
                                "(DEV) PreencherStickers: " + BA.NumberToString(_pct) + " - "
                                + BA.NumberToString(_totfig), 0);
                        continue;
                    case 6:
                        state = 7;
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        _nome_fig = "";
                        _img = new B4XViewWrapper.B4XBitmapWrapper();
                        // The tray copied during B4XPage_Appear is loaded scaled to the tray
                        // view's size while keeping its aspect ratio.
                        _img = B4XViewWrapper.XUI.LoadBitmapResize(parent._pasta_compartilhada, parent._nome_tray,
                                parent._ivtray.getWidth(), parent._ivtray.getHeight(), true);
                        parent._ivtray.setBitmap(_img.getObject());
                        continue;
                    case 7:
                        state = 12;
                        // An existing pack under the same id is deleted first, so CreatePack
                        // always starts from an empty pack and stickers are not added twice.
                        if (parent.stickerCommander.StickerPackExists(ba, parent.stickerPackId)) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.LogImpl("415269897", "Pack already exists.", 0);
                        parent.stickerCommander.DeletePack(ba, parent.stickerPackId);
                        Common.LogImpl("415269899", "Pack DELETED.", 0);
                        continue;
                    case 11:
                        state = 12;
                        Common.LogImpl("415269901", "Pack NOT exist.", 0);
                        continue;
                    case 12:
                        state = 13;
                        // one file is the tray image
                        _totf = _totfig - 1;
                        Common.LogImpl("415269906", "totf: " + BA.NumberToString(_totf), 0);
                        // For example, _totfig 31 gives _totf 30, and the loops below handle
                        // sticker files 1 to 31. The pack is created with the tray URI and store
                        // link before any sticker is added.
                        parent.stickerCommander.CreatePack(ba, parent.packIdentifier, parent._nome_app,
                                (Uri) parent._getfileuri(parent._nome_tray), parent.stickerPackId, false, "1",
                                parent._url_app, false);
                        // The grid is attached to _pcontent here, and it must be initialized
                        // before the first _additem in state 28.
                        parent.stickerGrid._initialize(ba, parent, parent._pcontent, 3, Common.DipToCurrent(10), 14,
                                Colors.RGB(90, 90, 90), Colors.White, Common.DipToCurrent(2), true);
                        continue;
                    case 13:
                        state = 16;
                        // Files 1 to 4 are always copied from assets, for zipped months as well,
                        // with _i running 0 to 3 through states 31, 15 and 32.
                        firstFourStep = 1;
                        firstFourLimit = 3;
                        _i = 0;
                        state = 31;
                        continue;
                    case 15:
                        state = 32;
                        _id_arq = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq) + ".webp";
                        File.Copy(File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_fig,
                                starter._fileprovider._sharedfolder, _nome_fig);
                        continue;
                    case 16:
                        state = 23;
                        // Only month 0 copies the remaining files from assets. Other months
                        // already got them from the unzip in B4XPage_Appear.
                        if (_pct < 1) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 22;
                        extraStep = 1;
                        // The extra loop runs _i from 4 to _totf, copying files 5 to _totf + 1;
                        // with _totf 30 that is files 5 to 31.
                        extraLimit = _totf;
                        _i = 4;
                        state = 33;
                        continue;
                    case 21:
                        state = 34;
                        _id_arq = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq) + ".webp";
                        File.Copy(File.getDirAssets(), BA.NumberToString(_pct) + "/" + _nome_fig,
                                starter._fileprovider._sharedfolder, _nome_fig);
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 30;
                        stickerStep = 1;
                        // The main loop runs _i from 0 to _totf inclusive, one pass per file from
                        // 1 to _totf + 1.
                        stickerLimit = _totf;
                        _i = 0;
                        state = 35;
                        continue;
                    case 25:
                        state = 26;
                        _id_arq2 = _i + 1;
                        _nome_fig = BA.NumberToString(_pct) + "-" + BA.NumberToString(_id_arq2) + ".webp";
                        // Each sticker is read back from the shared folder, where the copies and
                        // the unzip placed it.
                        _bmp.Initialize(starter._fileprovider._sharedfolder, _nome_fig);
                        continue;
                    case 26:
                        state = 29;
                        // A sticker whose bitmap did not load is skipped: it goes into neither the
                        // grid nor the pack, and no progress step or sleep is taken.
                        if (_bmp.IsInitialized()) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        // The grid item and the pack entry are added together, so the grid shows
                        // exactly the stickers registered in the pack.
                        parent.stickerGrid._additem(_i, "", "", _bmp);
                        parent.stickerCommander.AddStickerToPack(ba, (Uri) parent._getfileuri(_nome_fig),
                                parent.stickerPackId);
                        // progress in percent
                        parent._pb1.setProgress((int) (_i / (double) _totf * 100.0));
                        // A 20 ms sleep per sticker lets the grid and the bar redraw. With _totf
                        // 30, pass 15 shows 50 and the last pass, 30, shows 100.
                        Common.Sleep(ba, this, 20);
                        state = 37;
                        return;
                    case 29:
                        state = 36;
                        continue;
                    case 30:
                        state = -1;
                        // The pack button appears only after every pass, so the pack cannot be
                        // sent while it is still being filled.
                        parent._btnwhatsstk.SetVisibleAnimated(800, true);
                        continue;
                    case 31:
                        state = 16;
                        if (firstFourStep > 0 && _i <= firstFourLimit || firstFourStep < 0 && _i >= firstFourLimit) {
                            state = 15;
                        }
                        continue;
                    case 32:
                        state = 31;
                        _i += firstFourStep;
                        continue;
                    case 33:
                        state = 22;
                        if (extraStep > 0 && _i <= extraLimit || extraStep < 0 && _i >= extraLimit) {
                            state = 21;
                        }
                        continue;
                    case 34:
                        state = 33;
                        _i += extraStep;
                        continue;
                    case 35:
                        state = 30;
                        if (stickerStep > 0 && _i <= stickerLimit || stickerStep < 0 && _i >= stickerLimit) {
                            state = 25;
                        }
                        continue;
                    case 36:
                        state = 35;
                        _i += stickerStep;
                        continue;
                    case 37:
                        state = 29;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows an install prompt, pauses 100 ms, then starts the pack-registration flow.
     */
    public static class ResumableSub_PremiadoCompleto extends BA.ResumableSub {
        pagesticker2 parent;

        public ResumableSub_PremiadoCompleto(pagesticker2 parent) {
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
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Instale o pacote!"), false);
                        // The short sleep lets the toast be shown before EnviarStickers launches
                        // the sticker-pack activity.
                        Common.Sleep(ba, this, 100);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        parent._sendstickers();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
