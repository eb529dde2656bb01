/*
 * Shows a birthday sticker page that has a free pack and a premium pack for the current month,
 * plus a shared ad banner and dialogs that promote other apps and the subscription. _initialize
 * must run first: it creates the BA context and resets every field through _class_globals. The
 * page framework then calls _b4xpage_created to build the layout once, and _b4xpage_appear and
 * _b4xpage_disappear on each visit to pick the month and move the main page's ad view in and out
 * of _pbanner. Dialog flows run as resumable state machines that pause on the "msgbox_result"
 * event and continue from the state saved before the pause.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagesticker1 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so every instance shares the sub-name-to-method table; the first instance to
     * initialize fills it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public PanelWrapper _pcontent = null;
    public PanelWrapper _pnlab = null;
    public LabelWrapper _lbtipo2 = null;
    public PanelWrapper _pinfo = null;
    public LabelWrapper _lbcomunicado = null;
    public ImageViewWrapper _ivcomunicado = null;
    public ImageViewWrapper _ivbtnmenu = null;
    public PanelWrapper _pnlactionbar = null;
    public String _id_app = "";
    public LabelWrapper _lbinfo2 = null;
    public ImageViewWrapper _ivtray = null;
    public ButtonWrapper _btnmenu = null;
    public LabelWrapper _lbtitulocom = null;
    public ImageViewWrapper _ivstick1 = null;
    public ImageViewWrapper _ivstick2 = null;
    public ImageViewWrapper _ivstick3 = null;
    public ImageViewWrapper _ivstick4 = null;
    public ImageViewWrapper _ivstick5 = null;
    public ImageViewWrapper _ivstick6 = null;
    public ImageViewWrapper _ivstick7 = null;
    public ImageViewWrapper _ivstick8 = null;
    public ImageViewWrapper _ivlogosticker1 = null;
    public ImageViewWrapper _ivlogosticker2 = null;
    public LabelWrapper _lbtipo = null;
    public LabelWrapper _lbtipo3 = null;
    /**
     * After _b4xpage_appear this is the calendar month folded into 1–6, and it picks both the
     * premium asset folder and starter._monthindex.
     */
    public int _mes_id = 0;
    public Accessibility _accessibility = null;
    public PanelWrapper _pbanner = null;
    public starter._adsize _adsize = null;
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
     * Builds the BA only on the first call, so calling _initialize again keeps the existing
     * context. It then runs _class_globals directly by reflection in shell mode, or by raising the
     * class_globals event otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pagesticker1");
            // Only the first instance loads the method table; later instances pass the cached
            // htSubs into the BA constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagesticker1.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Tells the user about the Play Store, then opens a store search if the user confirms. Flow: 0
     * shows the dialog and suspends; 5 stores the button code; 1 branches; 3 fires the intent; 4
     * ends.
     */
    public static class ResumableSub_Abrir_Pagina extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _actionmsg = 0;
        IntentWrapper _it = null;
        pagesticker1 parent;

        public ResumableSub_Abrir_Pagina(pagesticker1 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = 1;
                        _cs = new CSBuilder();
                        _cs.Initialize();
                        // Centered header holding the store badge image sized 150×35 dip, followed
                        // by two line breaks.
                        _cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Image(Common.LoadBitmap(File.getDirAssets(), "google_play_store1.png").getObject(),
                                        Common.DipToCurrent(150), Common.DipToCurrent(35), true)
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        // five FontAwesome stars
                        String star = BA.ObjectToString(Common.Chr(61445));
                        // The three Pops close Typeface, Color and Size in reverse order, so the
                        // line break after the stars goes back to the default style.
                        _cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(0, 135, 95)).Size(24)
                                .Append(BA.ObjectToCharSequence(star + star + star + star + star)).Pop().Pop().Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("Confira os nossos melhores aplicativos e jogos na Play Store."))
                                .PopAll();
                        // Positive button opens the store and cancel is "Depois". The negative
                        // label is empty and a null bitmap means no icon.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Aplicativos e Jogos na Play Store"), "Acessar Play Store", "Depois", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), ba, true);
                        // State is set to 5 after WaitFor, so when the dialog closes resume enters
                        // case 5 with the pressed button in result[0].
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    }
                    case 1:
                        state = 4;
                        // Only POSITIVE leads to the intent; cancel or dismissal goes straight to
                        // state 4 and ends the sub.
                        if (_actionmsg == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _it = new IntentWrapper();
                        // Each tilde is replaced by a double quote, so the market search query
                        // carries the publisher name inside quotes.
                        _it.Initialize("android.intent.action.VIEW",
                                "market://search?q=pub:~Estudio Exemplo~".replace("~", "\""));
                        Common.StartActivity(ba, _it.getObject());
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        _actionmsg = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs to completion in one step and returns true, so a close request from the page framework
     * is always allowed.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagesticker1 parent;

        public ResumableSub_B4XPage_CloseRequest(pagesticker1 parent) {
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
     * Premium upsell dialog. Same pattern as the Play Store prompt: 0 builds and shows it, 5
     * captures the result, 1 branches, and 3 calls _opensubscription only on POSITIVE.
     */
    public static class ResumableSub_InfoAssinaturaTipos extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker1 parent;

        public ResumableSub_InfoAssinaturaTipos(pagesticker1 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0: {
                        state = 1;
                        _cs = new CSBuilder();
                        _cs.Initialize()
                                .Append(BA.ObjectToCharSequence("Este pacote est\u00e1 dispon\u00edvel somente para os assinantes da "));
                        // The magenta background and white color cover only the " VERSÃO PREMIUM "
                        // run; the two Pops restore plain text for what follows.
                        _cs.BackgroundColor(Colors.RGB(240, 0, 240)).Color(Colors.White)
                                .Append(BA.ObjectToCharSequence(" VERS\u00c3O PREMIUM ")).Pop().Pop();
                        _cs.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
                        // five FontAwesome stars separated by spaces
                        String star = BA.ObjectToString(Common.Chr(61445));
                        _cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255, 215, 0)).Size(28)
                                .Append(BA.ObjectToCharSequence(star + " " + star + " " + star + " " + star + " " + star))
                                .Pop().Pop().Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        // Size(13) is not popped here, so the benefit list below also uses size 13
                        // until PopAll.
                        _cs.Size(13).Append(BA.ObjectToCharSequence("Confira este e outros benef\u00edcios:"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        // Bold is popped right after the highlighted phrase, so only that phrase
                        // inside each bullet is bold.
                        _cs.Append(BA.ObjectToCharSequence("- ")).Bold()
                                .Append(BA.ObjectToCharSequence("sem an\u00fancios")).Pop()
                                .Append(BA.ObjectToCharSequence(" de banner ou v\u00eddeo"))
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("- acesso a ")).Bold()
                                .Append(BA.ObjectToCharSequence("mais mensagens e imagens")).Pop()
                                .Append(BA.ObjectToCharSequence("\n"));
                        _cs.Append(BA.ObjectToCharSequence("- recursos adicionais"));
                        _cs.PopAll();
                        // "Atualizar agora" is the positive button and "Cancelar" the negative;
                        // the cancel slot is left empty.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Vers\u00e3o Premium"), "Atualizar agora", "", "Cancelar",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    }
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._opensubscription();
                        continue;
                    case 4:
                        state = -1;
                        return;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the free sticker pack (month index 0). When starter._fl_v is false it first checks the
     * network. Offline users see a notice, and only developer devices get past it. Path: 1 → 12
     * when _fl_v is true; otherwise 4 → 11 → 12 when online, or 6 → 13 → 7 when offline.
     */
    public static class ResumableSub_pStickers_Click extends BA.ResumableSub {
        CSBuilder _cs = null;
        int _result = 0;
        pagesticker1 parent;

        public ResumableSub_pStickers_Click(pagesticker1 parent) {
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
                        continue;
                    case 1:
                        state = 12;
                        // With starter._fl_v set the whole connectivity check is skipped and
                        // control jumps to the page switch in state 12.
                        if (!starter._fl_v) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        if (!funcoes._isnetworkconnected(ba)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _cs.Initialize()
                                .Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Ative para acessar o pacote de figurinhas..."))
                                .PopAll();
                        // A single OK button; the result is stored in state 13 but does not affect
                        // the branch that follows.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Sem conex\u00e3o"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 13;
                        return;
                    case 7:
                        state = 10;
                        // only developer devices may continue without a connection
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            state = 9;
                        }
                        continue;
                    // Leaves resume with no WaitFor pending, so state 12 is never reached and
                    // Page_Sticker2 is not shown.
                    case 9:
                        state = 10;
                        return;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    // Month index 0 selects the free pack. The main page's refresh flag is set
                    // before showing the page, so the sticker page sees it on display.
                    case 12:
                        state = -1;
                        starter._monthindex = 0;
                        b4xpages._mainpage(ba)._refreshstickers = true;
                        b4xpages._showpage(ba, "Page_Sticker2");
                        continue;
                    case 13:
                        state = 7;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Fast dispatch handles only B4XPAGE_CREATED; any other sub name returns SubNotFound from this
     * method.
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
     * Starts the Play Store prompt. It returns when the dialog is shown, not when the user
     * answers.
     */
    public void _abrir_pagina() throws Exception {
        new ResumableSub_Abrir_Pagina(this).resume(ba, null);
    }

    /**
     * Offline users get a toast. Non-developer devices stop there, while developer devices go on
     * to log the analytics event and open Page_Assina3 even without a connection.
     */
    public String _opensubscription() throws Exception {
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar a tela de informa\u00e7\u00f5es!"),
                    true);
            if (Common.Not(funcoes._check_device_developer(ba))) {
                return "";
            }
        }
        // The event is sent with an empty parameter map, built by wrapping a null java.util.Map.
        starter._analytics.SendEvent("Acesso_Assinatura",
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
        b4xpages._showpage(ba, "Page_Assina3");
        return "";
    }

    /**
     * Paints the action bar with a vertical gradient between two shades of light blue. A zero
     * corner radius keeps the corners square.
     */
    public String _actionbar_cor() throws Exception {
        GradientDrawable _gradient = new GradientDrawable();
        _gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                new int[]{Colors.RGB(75, 180, 245), Colors.RGB(135, 206, 250)});
        _gradient.setCornerRadius(Common.DipToCurrent(0));
        _pnlactionbar.setBackground(_gradient.getObject());
        return "";
    }

    /**
     * Runs on each display. It folds the month into 1–6, for example October gives 10 − 6 = 4 and
     * March stays 3. It then attaches and resumes the shared ad view for non-subscribers and
     * reloads the sticker images.
     */
    public String _b4xpage_appear() throws Exception {
        _mes_id = DateTime.GetMonth(DateTime.getNow());
        if (_mes_id > 6) {
            _mes_id = _mes_id - 6;
        }
        // The ad view belongs to the main page, so it is used only when it was initialized there.
        // It is skipped when funcoes._iseqtoone returns true for the subscription state.
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)
                && b4xpages._mainpage(ba)._adview.IsInitialized()) {
            // _b4xpage_disappear removes the view, so the parent check keeps it from being added
            // twice. It also keeps the add from failing while the view still sits in another
            // container.
            if (b4xpages._mainpage(ba)._adview.getParent() == null) {
                // Placed 3 dip below the banner's top at full screen width and the main page's ad
                // height, which matches the extra 3 dip added to _pbanner's height in
                // _b4xpage_created.
                _pbanner.AddView(b4xpages._mainpage(ba)._adview.getObject(), 0, Common.DipToCurrent(3),
                        Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._adheight);
            }
            if (funcoes._check_device_developer(ba)) {
                Common.LogImpl("422675468", "(DEV) ad_load: " + BA.ObjectToString(b4xpages._mainpage(ba)._ad_load),
                        Colors.Magenta);
            }
            // Asks the main page to load an ad only if it has not loaded one yet, so repeat visits
            // reuse the loaded ad.
            if (!b4xpages._mainpage(ba)._ad_load) {
                b4xpages._mainpage(ba)._loadad();
            }
            b4xpages._mainpage(ba)._adview.Resume();
        }
        // Runs after _mes_id is set because the premium sticker paths are built from it.
        _loadstickers();
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Wraps the already finished resumable sub, so the caller gets the true result as soon as it
     * waits on it.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * One-time page setup. It loads the layout and action bar, sizes the banner, fits the content
     * panel, applies font scaling and fills the promotion label and image.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        _root.LoadLayout("laysticker1", ba);
        _cria_actionbar();
        _adsize = funcoes._getadaptiveadsize(ba);
        // The banner is 3 dip taller than the adaptive ad to leave room for the ad view's 3 dip
        // top offset.
        _pbanner.setHeight(_adsize.Height + Common.DipToCurrent(3));
        if (starter._fl_v) {
            _pbanner.setHeight(0);
            _pbanner.setVisible(false);
        }
        // Anchors the banner to the screen bottom. When hidden, its height is 0, so the top equals
        // the full screen height and the content can extend to the bottom.
        _pbanner.setTop(Common.PerYToCurrent(100.0F, ba) - _pbanner.getHeight());
        // The content panel is fitted to start 2 dip below the info panel's bottom and end at the
        // banner's top. For this reason, the banner must be positioned first.
        scalexy._scalexymoduleset(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _pcontent.getObject()),
                scalexy._getbottom(ba,
                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _pinfo.getObject())) + Common.DipToCurrent(2), _pbanner.getTop());
        // Fonts in the info and content panels are rescaled only when the user's system font scale
        // exceeds 1.
        if (funcoes._getuserfontscale(ba) > 1.0F) {
            funcoes._scalefontsinpanel(ba, _pinfo);
            funcoes._scalefontsinpanel(ba, _pcontent);
        }
        CSBuilder cs = new CSBuilder();
        _lbtitulocom.setText(BA.ObjectToCharSequence("Quer mais figurinhas diversas?"));
        // The highlighted phrases are 2 units larger than the label's current text size, for
        // example 14 becomes 16.
        int sz = (int) (_lbcomunicado.getTextSize() + 2.0F);
        // The three Pops close Bold, Size and Color, so ", confira" is plain. Only " e instale
        // nossos apps" then gets Bold and Size again before two Pops.
        cs.Initialize().Bold().Size(sz).Color(Colors.RGB(0, 0, 220)).Append(BA.ObjectToCharSequence("Clique aqui")).Pop().Pop().Pop()
                .Append(BA.ObjectToCharSequence(", confira")).Bold().Size(sz)
                .Append(BA.ObjectToCharSequence(" e instale nossos apps")).Pop().Pop()
                .Append(BA.ObjectToCharSequence(" com figurinhas exclusivas.")).PopAll();
        _lbcomunicado.setText(BA.ObjectToCharSequence(cs.getObject()));
        // Rnd excludes its upper bound, so this picks one of anunc-1.webp to anunc-9.webp at
        // random on page creation.
        _id_app = "anunc-" + BA.NumberToString(Common.Rnd(1, 10)) + ".webp";
        _ivcomunicado.setBitmap(Common.LoadBitmap(File.getDirAssets(), _id_app).getObject());
        // Both section titles get a black shadow offset by 1 in x and y with a radius of 1.
        funcoes._setshadowlayer(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbtipo.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        funcoes._setshadowlayer(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbtipo3.getObject()),
                1.0F, 1.0F, 1.0F, Colors.Black);
        return "";
    }

    /**
     * Mirrors _b4xpage_appear: pauses the shared ad view and detaches it, so the next page that
     * shows it can add it again.
     */
    public String _b4xpage_disappear() throws Exception {
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)
                && b4xpages._mainpage(ba)._adview.IsInitialized()) {
            b4xpages._mainpage(ba)._adview.Pause();
            b4xpages._mainpage(ba)._adview.RemoveView();
        }
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * The menu button acts as back and closes this page.
     */
    public String _btnmenu_click() throws Exception {
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Gives every view and state field a fresh, uninitialized wrapper or default value. Views are
     * bound later by the layout load in _b4xpage_created.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tag = new Object();
        _pcontent = new PanelWrapper();
        _pnlab = new PanelWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lbtipo2 = new LabelWrapper();
        _pinfo = new PanelWrapper();
        _lbcomunicado = new LabelWrapper();
        _ivcomunicado = new ImageViewWrapper();
        _ivbtnmenu = new ImageViewWrapper();
        _pnlactionbar = new PanelWrapper();
        _id_app = "";
        _lbinfo2 = new LabelWrapper();
        _ivtray = new ImageViewWrapper();
        _btnmenu = new ButtonWrapper();
        _lbtitulocom = new LabelWrapper();
        _ivstick1 = new ImageViewWrapper();
        _ivstick2 = new ImageViewWrapper();
        _ivstick3 = new ImageViewWrapper();
        _ivstick4 = new ImageViewWrapper();
        _ivstick5 = new ImageViewWrapper();
        _ivstick6 = new ImageViewWrapper();
        _ivstick7 = new ImageViewWrapper();
        _ivstick8 = new ImageViewWrapper();
        _ivlogosticker1 = new ImageViewWrapper();
        _ivlogosticker2 = new ImageViewWrapper();
        _lbtipo = new LabelWrapper();
        _lbtipo2 = new LabelWrapper();
        _lbtipo3 = new LabelWrapper();
        _mes_id = 0;
        _accessibility = new Accessibility();
        _pbanner = new PanelWrapper();
        _adsize = new starter._adsize();
        return "";
    }

    /**
     * Loads the shared action bar layout into _pnlab, hides the tray icon and secondary info
     * label, sets the back arrow and title, then colors the bar.
     */
    public String _cria_actionbar() throws Exception {
        _pnlab.LoadLayout("layActionBar", ba);
        if (funcoes._getuserfontscale(ba) > 1.0F) {
            funcoes._scalefontsinpanel(ba, _pnlactionbar);
        }
        _ivbtnmenu.setBitmap(Common.LoadBitmap(File.getDirAssets(), "ic_arrow_left_black_24dp.png").getObject());
        _ivtray.setVisible(false);
        _lbtipo2.setText(BA.ObjectToCharSequence("Figurinhas de Anivers\u00e1rio"));
        _lbtipo2.setTextColor(Colors.Black);
        _lbtipo2.setTextSize(17.0F);
        // center the title vertically in the action bar
        _lbtipo2.setTop((int) ((double) (_pnlactionbar.getHeight() - _lbtipo2.getHeight()) / 2.0));
        // Called with the menu button's width and the bar's width minus 1% of the screen width as
        // its two numeric arguments.
        scalexy._scalexymoduleset2(ba,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) _lbtipo2.getObject()), _btnmenu.getWidth(),
                _pnlactionbar.getWidth() - Common.PerXToCurrent(1.0F, ba));
        _lbinfo2.setVisible(false);
        _actionbar_cor();
        Accessibility.SetContentDescription(_btnmenu.getObject(), BA.ObjectToCharSequence("Menu"));
        return "";
    }

    /**
     * Shows the premium upsell dialog without waiting for the user's answer.
     */
    public void _infoassinaturatipos() throws Exception {
        new ResumableSub_InfoAssinaturaTipos(this).resume(ba, null);
    }

    /**
     * Returns this instance after initialization, so the caller can chain on the created object.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

    /**
     * Tapping the promotion text opens the Play Store prompt.
     */
    public String _lbcomunicado_click() throws Exception {
        _abrir_pagina();
        return "";
    }

    public String _mwadi2_adclosed() throws Exception {
        return "";
    }

    /**
     * Ad load failures are logged only when the device is online, so offline failures stay silent.
     */
    public String _mwadi2_adfailedtoload(String _errorcode) throws Exception {
        if (funcoes._isnetworkconnected(ba)) {
            Common.LogImpl("423134212", "mwadi2 failed: " + funcoes._describeaderror(ba, _errorcode), 0);
        }
        return "";
    }

    public String _mwadi2_adloaded() throws Exception {
        Common.LogImpl("423265281", "mwadi2 loaded", 0);
        return "";
    }

    public String _mwadi2_receivead() throws Exception {
        Common.LogImpl("423330817", "mwadi2 received", 0);
        return "";
    }

    /**
     * Fills the eight sticker views. Slots 1–4 draw from 12 free images in folder 0 in shuffled
     * order; slots 5–8 show images 1–4 of the premium folder for _mes_id, in fixed order.
     */
    public String _loadstickers() throws Exception {
        List _list1 = new List();
        _list1.Initialize();
        for (int _i = 1; _i <= 12; _i++) {
            _list1.Add(_i);
        }
        List _list2 = new List();
        _list2.Initialize();
        // Only the first four shuffled numbers are used. For example, a shuffle starting 7, 2, 11,
        // 5 loads 0/0-7.webp, 0/0-2.webp, 0/0-11.webp and 0/0-5.webp.
        _list2.AddAll(funcoes._shufflelist(ba, _list1));
        _ivlogosticker1.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "0/tray_0.png", _ivlogosticker1.getWidth(),
                _ivlogosticker1.getHeight(), true).getObject());
        _ivstick1.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                "0/0-" + BA.ObjectToString(_list2.Get(0)) + ".webp", _ivstick1.getWidth(), _ivstick1.getHeight(), true)
                .getObject());
        _ivstick2.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                "0/0-" + BA.ObjectToString(_list2.Get(1)) + ".webp", _ivstick2.getWidth(), _ivstick2.getHeight(), true)
                .getObject());
        _ivstick3.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                "0/0-" + BA.ObjectToString(_list2.Get(2)) + ".webp", _ivstick3.getWidth(), _ivstick3.getHeight(), true)
                .getObject());
        _ivstick4.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                "0/0-" + BA.ObjectToString(_list2.Get(3)) + ".webp", _ivstick3.getWidth(), _ivstick3.getHeight(), true)
                .getObject());
        _lbtipo.setText(BA.ObjectToCharSequence("   Figurinhas GR\u00c1TIS"));
        List _list3 = new List();
        _list3.Initialize();
        for (int _i = 1; _i <= 4; _i++) {
            _list3.Add(_i);
        }
        List _list4 = new List();
        _list4.Initialize();
        // _list4 is a plain copy of 1..4 with no shuffle, so the premium slots always show images
        // 1, 2, 3 and 4 in order.
        _list4.AddAll(_list3);
        // With _mes_id 3 the tray is "3/tray_3.png" and the stickers are "3/3-1.webp" through
        // "3/3-4.webp".
        _ivlogosticker2.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(_mes_id) + "/tray_" + BA.NumberToString(_mes_id) + ".png", _ivlogosticker1.getWidth(),
                _ivlogosticker1.getHeight(), true).getObject());
        _ivstick5.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(_mes_id) + "/" + BA.NumberToString(_mes_id) + "-" + BA.ObjectToString(_list4.Get(0))
                        + ".webp", _ivstick1.getWidth(), _ivstick1.getHeight(), true).getObject());
        _ivstick6.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(_mes_id) + "/" + BA.NumberToString(_mes_id) + "-" + BA.ObjectToString(_list4.Get(1))
                        + ".webp", _ivstick2.getWidth(), _ivstick2.getHeight(), true).getObject());
        _ivstick7.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(_mes_id) + "/" + BA.NumberToString(_mes_id) + "-" + BA.ObjectToString(_list4.Get(2))
                        + ".webp", _ivstick3.getWidth(), _ivstick3.getHeight(), true).getObject());
        _ivstick8.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                BA.NumberToString(_mes_id) + "/" + BA.NumberToString(_mes_id) + "-" + BA.ObjectToString(_list4.Get(3))
                        + ".webp", _ivstick3.getWidth(), _ivstick3.getHeight(), true).getObject());
        // The label shows the real calendar month rather than _mes_id; in September it reads 9
        // while the images come from folder 3.
        _lbtipo3.setText(BA.ObjectToCharSequence("   Figurinhas PREMIUM do m\u00eas: "
                + BA.NumberToString(DateTime.GetMonth(DateTime.getNow()))));
        return "";
    }

    /**
     * Starts the free pack flow; it returns once the first dialog or page switch has been issued.
     */
    public void _pstickers_click() throws Exception {
        new ResumableSub_pStickers_Click(this).resume(ba, null);
    }

    /**
     * Non-subscribers get the premium dialog instead of the pack. Subscribers open Page_Sticker2
     * with starter._monthindex set to the folded month.
     */
    public String _pstickers2_click() throws Exception {
        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)) {
            _infoassinaturatipos();
            return "";
        }
        Common.LogImpl("423724038", "mes_id: " + BA.NumberToString(_mes_id), 0);
        starter._monthindex = _mes_id;
        b4xpages._mainpage(ba)._refreshstickers = true;
        b4xpages._showpage(ba, "Page_Sticker2");
        return "";
    }

    /**
     * Empty target for the "msgbox_result" event name that the resumable subs wait on; the results
     * reach those subs through their resume calls.
     */
    public void _msgbox_result(int result) throws Exception {}
}
