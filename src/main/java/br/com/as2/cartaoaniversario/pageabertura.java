/*
 * Builds and runs a four-page onboarding carousel shown as a B4XPages page. _b4xpage_created loads
 * the layout, adds four pages to _asslidingonboarding1 and fills each page's labels with styled
 * CSBuilder text. _b4xpage_appear refreshes the notification button and the prices each time the
 * page shows. The third page asks for the notification permission through ResumableSub_btn3_Click,
 * which waits on ResumableSub_CheckAndRequestNotificationPermission. The fourth page shows
 * subscription prices, taken from starter or from fixed defaults, and can hand off to
 * Page_Assina3. The start, close and subscription paths write show_onboard2 = true into
 * starter._keyvaluestore, reset the carousel to page 0 and close the page, while a close request
 * writes the flag only on the last page.
 */
package br.com.as2.cartaoaniversario;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every handler uses this.ba, so _initialize has to run before any event reaches this page.
 */
public class pageabertura extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Table of sub names to Methods, shared by every instance. The first instance fills it through
     * loadHtSubs, and each later BA is built from it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI xui = null;
    public asslidingonboarding _asslidingonboarding1 = null;
    public RuntimePermissions _rp = null;
    public b4ximageview _ivpage1 = null;
    public LabelWrapper _lbinfo11 = null;
    public LabelWrapper _lbinfo13 = null;
    public b4ximageview _ivpage3 = null;
    public LabelWrapper _lbinfo33 = null;
    public B4XViewWrapper _btn3 = null;
    public b4ximageview _ivpage4 = null;
    public LabelWrapper _lbinfo43 = null;
    public B4XViewWrapper _btn4 = null;
    public B4XViewWrapper _lbinfo44 = null;
    public B4XViewWrapper _lbinfo45 = null;
    public PanelWrapper _pnlpage1 = null;
    public PanelWrapper _pnlpage2 = null;
    public PanelWrapper _pnlpage3 = null;
    public PanelWrapper _pnlpage4 = null;
    public b4ximageview _ivpage2 = null;
    public LabelWrapper _lbinfo22 = null;
    public LabelWrapper _lbinfo46 = null;
    public LabelWrapper _lbdesconto2 = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter starterModule = null;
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
     * Creates this instance's BA only when none exists yet. A repeated call keeps the BA but still
     * raises class_globals, which replaces every view field with a fresh wrapper.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pageabertura");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pageabertura.class).invoke(this, new Object[]{null});
            return;
        }
        // Sets up the fields through the class_globals event, before any layout is loaded into
        // them.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Start-button handler. It does the same steps in the same order as _btnfechar1_click: store
     * the flag, rewind to page 0, then close.
     */
    public String _asslidingonboarding1_getstartedbuttonclick() throws Exception {
        starter._keyvaluestore._put("show_onboard2", true);
        _asslidingonboarding1._setcurrentpage(0);
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * page is zero-based, so 3 is the fourth page, the subscription page added last in
     * _b4xpage_created.
     */
    public String _asslidingonboarding1_pagechange(int page) throws Exception {
        // The prices are filled in lazily when the subscription page is reached
        if (page == 3 && _lbinfo44.getText().length() == 0) {
            _showprices();
        }
        return "";
    }

    public String _asslidingonboarding1_skipbuttonclicked(String s) throws Exception {
        // The skip mode is Close: skipping closes the onboarding as the X button does.
        return _btnfechar1_click();
    }

    /**
     * Runs on every showing of the page, so the button text follows the current POST_NOTIFICATIONS
     * grant each time.
     */
    public String _b4xpage_appear() throws Exception {
        CSBuilder builder = new CSBuilder();
        // When the permission is granted, the button gets the activated text and turns grey with
        // 20 dip corners, the same look ResumableSub_btn3_Click sets after a grant.
        if (!_rp.Check("android.permission.POST_NOTIFICATIONS")) {
            builder.Initialize().Size(18).Typeface(TypefaceWrapper.getFONTAWESOME())
                    .Append(BA.ObjectToCharSequence(Common.Chr(61683))).Pop()
                    .Append(BA.ObjectToCharSequence("  ATIVAR AGORA")).PopAll();
        } else {
            builder.Initialize().Size(18).Typeface(TypefaceWrapper.getFONTAWESOME())
                    .Append(BA.ObjectToCharSequence(Common.Chr(61796))).Pop()
                    .Append(BA.ObjectToCharSequence("  NOTIFICA\u00c7\u00d5ES ATIVADAS")).PopAll();
            _btn3.SetColorAndBorder(Colors.Gray, 0, Colors.Gray, Common.DipToCurrent(20));
        }
        _btn3.setText(BA.ObjectToCharSequence(builder.getObject()));
        // Rewraps the same native View as a ConcreteViewWrapper, the type funcoes._setshadowlayer
        // takes.
        ConcreteViewWrapper button = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn3.getObject());
        funcoes._setshadowlayer(this.ba, button, 1.0F, 1.0F, 1.0F, Colors.RGB(40, 40, 40));
        // Store prices are drawn here only when starter._preco1 has more than two characters. For
        // example, a seven-character price string passes, while an empty one leaves the labels for
        // the page-3 handler.
        if (starter._preco1.length() > 2) {
            _showprices();
        }
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Returns at once with a ResumableSubWrapper. The state machine completes in this first
     * resume, without waiting, and sets the Boolean that decides whether the close goes ahead.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Order matters here. _root must be set before the first _createimage call, because that call
     * reads the root's width and height. Each page panel also exists only after its _addpage, so a
     * layout can be loaded into it only then.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("layonboard", this.ba);
        _asslidingonboarding1._setshow(false);
        _asslidingonboarding1._setskipbuttonmode(_asslidingonboarding1._skipbuttonmode_close());
        // Moves the start button 15 dip up from where the layout placed it. The shift is relative,
        // so running it twice would move the button 30 dip.
        _asslidingonboarding1._getstartbutton()
                .setTop(_asslidingonboarding1._getstartbutton().getTop() - Common.DipToCurrent(15));
        B4XViewWrapper.B4XFont font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.CreateNew(TypefaceWrapper.DEFAULT, TypefaceWrapper.STYLE_BOLD), 24.0F);
        _asslidingonboarding1._getstartbutton().setTextColor(Colors.Yellow);
        _asslidingonboarding1._getstartbutton().setFont(font);
        _asslidingonboarding1._getskipbutton().setTextSize(21.0F);
        _asslidingonboarding1._setshowpreviousbutton(false);
        _asslidingonboarding1._setstartbuttontext("Come\u00e7ar");
        _asslidingonboarding1._getskipbutton().setTextColor(B4XViewWrapper.XUI.Color_ARGB(150, 250, 250, 250));
        // Both navigation buttons get a black shadow through the same ConcreteViewWrapper rewrap
        // used for _btn3.
        ConcreteViewWrapper nextButton = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _asslidingonboarding1._getnextbutton().getObject());
        funcoes._setshadowlayer(this.ba, nextButton, 1.0F, 1.0F, 1.0F, Colors.Black);
        ConcreteViewWrapper previousButton = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _asslidingonboarding1._getpreviousbutton().getObject());
        funcoes._setshadowlayer(this.ba, previousButton, 1.0F, 1.0F, 1.0F, Colors.Black);
        // One CSBuilder is reused for every label. Each label's text begins with Initialize, which
        // starts a new text, and ends with PopAll before getObject is read.
        CSBuilder builder = new CSBuilder();

        // Page 1
        _asslidingonboarding1._addpage("", "", 0, _createimage("logo_as2.png"), "");
        // Page panels are indexed in the order pages are added, so panel 0 receives onpage1.
        // _pnlpage1, _ivpage1 and the page-1 labels are used only after this load.
        _asslidingonboarding1._getpagepanel(0).LoadLayout("onpage1", this.ba);
        _pnlpage1.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "fundo1.jpg").getObject());
        _ivpage1._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "3-14.webp"));
        // _lbinfo11 is emptied, and all page-1 text goes into _lbinfo13.
        _lbinfo11.setText(BA.ObjectToCharSequence(""));
        // The three Pops close the Bold, Size and Color spans in reverse order. The blank lines
        // and the sentence that follows therefore use the label's own style until the single Bold
        // before the last phrase, which PopAll closes.
        builder.Initialize().Bold().Size(23).Color(Colors.Yellow)
                .Append(BA.ObjectToCharSequence("Lindos cart\u00f5es, figurinhas e v\u00eddeos")).Pop()
                .Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.Append(BA.ObjectToCharSequence("Presenteie seus amigos, colegas, parentes ou a pessoa amada com um "))
                .Bold().Append(BA.ObjectToCharSequence("cart\u00e3o ou mensagem personalizada.")).PopAll();
        _lbinfo13.setText(BA.ObjectToCharSequence(builder.getObject()));

        // Page 2
        _asslidingonboarding1._addpage("", "", 0, _createimage("logo_as2.png"), "");
        _asslidingonboarding1._getpagepanel(1).LoadLayout("onpage2", this.ba);
        _pnlpage2.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "fundo2.jpg").getObject());
        _ivpage2._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "4-13.webp"));
        // The same title pattern as page 1, drawn in dark red instead of yellow.
        builder.Initialize().Bold().Size(23).Color(Colors.RGB(140, 0, 0))
                .Append(BA.ObjectToCharSequence("Encontre o Presente Perfeito")).Pop()
                .Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        // This Color span has no matching Pop before PopAll, so the grey covers the rest of the
        // label. The Size and VerticalAlign pushed next are closed by the two Pops that follow.
        builder.Color(Colors.RGB(50, 50, 50));
        builder.VerticalAlign(Common.DipToCurrent(5)).Size(21)
                .Append(BA.ObjectToCharSequence("D\u00favidas na escolha do presente?")).Pop().Pop();
        builder.Append(BA.ObjectToCharSequence("\n")).Bold()
                .Append(BA.ObjectToCharSequence("Crie listas de presentes personalizadas")).Pop()
                .Append(BA.ObjectToCharSequence(" para cada ocasi\u00e3o especial!"))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.PopAll();
        _lbinfo22.setText(BA.ObjectToCharSequence(builder.getObject()));

        // Page 3
        _asslidingonboarding1._addpage("", "", 0, _createimage("logo_as2.png"), "");
        _asslidingonboarding1._getpagepanel(2).LoadLayout("onpage3", this.ba);
        _ivpage3._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "notifica_600b.png"));
        _pnlpage3.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "fundo3.jpg").getObject());
        builder.Initialize();
        // The three Pops close Color, Size and Bold, so the blank lines below start from the
        // label's own style.
        builder.Bold().Size(25).Color(Colors.Yellow).Append(BA.ObjectToCharSequence("O que eu perdi?")).Pop().Pop().Pop()
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.VerticalAlign(Common.DipToCurrent(3));
        builder.Size(18)
                .Append(BA.ObjectToCharSequence("N\u00e3o quer perder nenhuma novidade, melhorias e atualiza\u00e7\u00f5es?"))
                .Append(BA.ObjectToCharSequence("\n"));
        // Trace of the span stack: VerticalAlign and Size 18 are still open, then Bold, yellow,
        // Size 20 and the typeface are pushed. After the icon, two Pops drop the typeface and Size
        // 20, so the closing phrase is drawn bold, yellow and at size 18.
        builder.Bold().Color(Colors.Yellow).Append(BA.ObjectToCharSequence("ATIVE AGORA ")).Pop().Size(20)
                .Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61683))).Pop()
                .Pop().Color(Colors.Yellow).Append(BA.ObjectToCharSequence(" as notifica\u00e7\u00f5es!"))
                .Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        builder.PopAll();
        _lbinfo33.setText(BA.ObjectToCharSequence(builder.getObject()));
        // Logs both price strings as they stand while the pages are built. _showprices later reads
        // the same starter fields.
        Common.LogImpl("450593856", "sPrice1: " + starter._preco1, Colors.Green);
        Common.LogImpl("450593857", "sPrice2: " + starter._preco2, Colors.Cyan);

        // Page 4
        _asslidingonboarding1._addpage("", "", 0, _createimage("logo_as2.png"), "");
        // Panel 3 holds the subscription page. This is the page index that
        // _asslidingonboarding1_pagechange tests before filling the prices.
        _asslidingonboarding1._getpagepanel(3).LoadLayout("onpage4", this.ba);
        _ivpage4._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "premium_250.png"));
        _pnlpage4.SetBackgroundImageNew(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), "fundo4.jpg").getObject());
        builder.Initialize();
        builder.Size(23).Bold().Append(BA.ObjectToCharSequence("O MELHOR presente !")).Pop()
                .Append(BA.ObjectToCharSequence("\n"));
        // Five copies of the same font-icon character in a yellow span. The three Pops close the
        // typeface, the colour and the Size 23 still open from the title, so the list below starts
        // from the label's default style.
        builder.Color(Colors.RGB(255, 245, 0)).Typeface(TypefaceWrapper.getFONTAWESOME())
                .Append(BA.ObjectToCharSequence(Common.Chr(61445)))
                .Append(BA.ObjectToCharSequence(Common.Chr(61445))).Append(BA.ObjectToCharSequence(Common.Chr(61445)))
                .Append(BA.ObjectToCharSequence(Common.Chr(61445))).Append(BA.ObjectToCharSequence(Common.Chr(61445)))
                .Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
        // Each list line starts with the same font-icon character, whose typeface is popped at
        // once so only the icon uses it.
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Bold().Append(BA.ObjectToCharSequence("  Sem propagandas")).Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence("  Cria\u00e7\u00e3o de ")).Bold()
                .Append(BA.ObjectToCharSequence("listas de presentes")).Pop().Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Bold().Append(BA.ObjectToCharSequence("  Acesso total")).Pop()
                .Append(BA.ObjectToCharSequence(" a recursos premium")).Append(BA.ObjectToCharSequence("\n"));
        builder.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop()
                .Append(BA.ObjectToCharSequence("  Ferramentas exclusivas para transformar "));
        // Only one Pop follows Bold and Size 16, so the connecting word and the last phrase stay
        // bold at the default size. PopAll closes both bold spans.
        builder.Bold().Size(16).Append(BA.ObjectToCharSequence("mensagens")).Pop()
                .Append(BA.ObjectToCharSequence(" em ")).Bold()
                .Append(BA.ObjectToCharSequence("momentos inesquec\u00edveis")).Append(BA.ObjectToCharSequence("\n"));
        builder.PopAll();
        _lbinfo43.setText(BA.ObjectToCharSequence(builder.getObject()));
        builder.Initialize();
        // The two Pops close the typeface and the colour, leaving Size 21 open. Size 19 is then
        // pushed for the button text, and PopAll ends it.
        builder.Size(21).Color(Colors.RGB(255, 245, 0)).Typeface(TypefaceWrapper.getFONTAWESOME())
                .Append(BA.ObjectToCharSequence(Common.Chr(61445))).Pop().Pop();
        builder.Size(19).Append(BA.ObjectToCharSequence("  QUERO VER AS VANTAGENS"));
        builder.PopAll();
        _btn4.setText(BA.ObjectToCharSequence(builder.getObject()));
        ConcreteViewWrapper button4 = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _btn4.getObject());
        funcoes._setshadowlayer(this.ba, button4, 1.0F, 1.0F, 1.0F, Colors.RGB(30, 30, 30));
        // Two lines, with only the middle phrase underlined because its span is popped right after
        // it.
        builder.Initialize().Append(BA.ObjectToCharSequence("Renova\u00e7\u00e3o autom\u00e1tica."))
                .Append(BA.ObjectToCharSequence("\n")).Underline().Append(BA.ObjectToCharSequence("Pause ou cancele"))
                .Pop().Append(BA.ObjectToCharSequence(" a qualquer momento.")).PopAll();
        _lbinfo46.setText(BA.ObjectToCharSequence(builder.getObject()));
        // This is fixed text and does not follow the prices. With the default prices, six monthly
        // payments of 5,99 make 35,94, and 26,99 is about 75% of that, which matches the 25%
        // shown.
        _lbdesconto2.setText(BA.ObjectToCharSequence("- 25%"));
        // The four panels are rescaled only when the user font scale is above 1.0, and only once
        // all labels have their text. At 1.0 or below, the layout sizes are kept.
        if (funcoes._getuserfontscale(this.ba) > 1.0F) {
            funcoes._scalefontsinpanel(this.ba, _pnlpage1);
            funcoes._scalefontsinpanel(this.ba, _pnlpage2);
            funcoes._scalefontsinpanel(this.ba, _pnlpage3);
            funcoes._scalefontsinpanel(this.ba, _pnlpage4);
        }
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * Starts the resumable sub and returns as soon as it reaches its first WaitFor. The rest runs
     * when the permission check completes.
     */
    public void _btn3_click() throws Exception {
        new ResumableSub_btn3_Click(this).resume(ba, null);
    }

    public String _btn4_click() throws Exception {
        // Without a network connection the handler only shows a long toast. It sends no event and
        // changes neither the stored flag nor the page.
        if (!funcoes._isnetworkconnected(ba)) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar as informa\u00e7\u00f5es da assinatura!"),
                    true);
            return "";
        }
        // The event is sent with a Map wrapping Null instead of any parameters.
        starter._analytics.SendEvent("Acesso_Assinatura_Abertura",
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
        // These are the same close steps as _btnfechar1_click, and this page is closed before
        // b4xpages is asked to show Page_Assina3.
        starter._keyvaluestore._put("show_onboard2", true);
        _asslidingonboarding1._setcurrentpage(0);
        b4xpages._closepage(ba, this);
        b4xpages._showpage(ba, "Page_Assina3");
        return "";
    }

    /**
     * Reached from the close button and also from _asslidingonboarding1_skipbuttonclicked. It
     * stores show_onboard2 before closing and leaves the carousel on page 0 for a later showing.
     */
    public String _btnfechar1_click() throws Exception {
        starter._keyvaluestore._put("show_onboard2", true);
        _asslidingonboarding1._setcurrentpage(0);
        b4xpages._closepage(ba, this);
        return "";
    }

    /**
     * Returns the wrapper right after the first resume. To get the Boolean, a caller must wait for
     * its completion, as ResumableSub_btn3_Click does with WaitFor.
     */
    public Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                rsub);
    }

    /**
     * Gives each view and helper field listed here a new wrapper object, so none of them is null
     * when _b4xpage_created loads the layouts.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _asslidingonboarding1 = new asslidingonboarding();
        _rp = new RuntimePermissions();
        _ivpage1 = new b4ximageview();
        _lbinfo11 = new LabelWrapper();
        _lbinfo13 = new LabelWrapper();
        _ivpage3 = new b4ximageview();
        _lbinfo33 = new LabelWrapper();
        _btn3 = new B4XViewWrapper();
        _ivpage4 = new b4ximageview();
        _lbinfo43 = new LabelWrapper();
        _btn4 = new B4XViewWrapper();
        _lbinfo44 = new B4XViewWrapper();
        _lbinfo45 = new B4XViewWrapper();
        _pnlpage1 = new PanelWrapper();
        _pnlpage2 = new PanelWrapper();
        _pnlpage3 = new PanelWrapper();
        _pnlpage4 = new PanelWrapper();
        _ivpage2 = new b4ximageview();
        _lbinfo22 = new LabelWrapper();
        _lbinfo46 = new LabelWrapper();
        _lbdesconto2 = new LabelWrapper();
        return "";
    }

    /**
     * Fills the two price labels. _lbinfo44 gets the first plan's price in bold blue with its grey
     * size-15 title underneath, and _lbinfo45 gets the second plan's price in bold with the same
     * grey title. Whether store or default text is used depends only on starter._preco1, and that
     * one choice covers both labels.
     */
    public String _showprices() throws Exception {
        CSBuilder builder = new CSBuilder();
        // Store prices when available, otherwise fixed default prices
        if (starter._preco1.length() > 2) {
            builder.Initialize();
            // Two Pops close Color and Bold. The Size and Color opened for the title line are left
            // to PopAll.
            builder.Bold().Color(Colors.RGB(25, 75, 210)).Append(BA.ObjectToCharSequence(starter._preco1)).Pop().Pop();
            // The same grey as the disabled-looking notification button.
            builder.Append(BA.ObjectToCharSequence("\n")).Size(15).Color(Colors.Gray)
                    .Append(BA.ObjectToCharSequence(starter._titulo1));
            builder.PopAll();
            _lbinfo44.setText(BA.ObjectToCharSequence(builder.getObject()));
            builder.Initialize();
            // Only Bold is pushed here, so the second price is drawn in the label's own colour,
            // unlike the blue first price.
            builder.Bold().Append(BA.ObjectToCharSequence(starter._preco2)).Pop();
            builder.Append(BA.ObjectToCharSequence("\n")).Color(Colors.Gray).Size(15)
                    .Append(BA.ObjectToCharSequence(starter._titulo2));
            builder.PopAll();
            _lbinfo45.setText(BA.ObjectToCharSequence(builder.getObject()));
        } else {
            // Defaults used when the store price text has two characters or fewer.
            builder.Initialize();
            builder.Bold().Color(Colors.RGB(25, 75, 210)).Append(BA.ObjectToCharSequence("R$ 5,99")).Pop().Pop();
            builder.Append(BA.ObjectToCharSequence("\n")).Size(15).Color(Colors.Gray)
                    .Append(BA.ObjectToCharSequence("Assinatura Mensal"));
            builder.PopAll();
            _lbinfo44.setText(BA.ObjectToCharSequence(builder.getObject()));
            builder.Initialize();
            builder.Bold().Append(BA.ObjectToCharSequence("R$ 26,99")).Pop();
            builder.Append(BA.ObjectToCharSequence("\n")).Color(Colors.Gray).Size(15)
                    .Append(BA.ObjectToCharSequence("Assinatura Semestral"));
            builder.PopAll();
            _lbinfo45.setText(BA.ObjectToCharSequence(builder.getObject()));
        }
        return "";
    }

    /**
     * Builds an image view at position 0,0, as wide as the root and half its height, and shows the
     * named asset bitmap. The height is halved as a double and then truncated, so a 1080 x 1921
     * root gives 1080 x 960. _root must already be set and sized, which is why _b4xpage_created
     * assigns it first.
     */
    public B4XViewWrapper _createimage(String fileName) throws Exception {
        ImageViewWrapper imageView = new ImageViewWrapper();
        imageView.Initialize(ba, "");
        int width = _root.getWidth();
        double height = _root.getHeight();
        imageView.SetLayoutAnimated(0, 0, 0, width, (int) (height / 2.0));
        imageView.setBitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(), fileName).getObject());
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), imageView.getObject());
    }

    /**
     * Must run before any handler, because it creates this.ba. It returns this instance.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty handler named after the event that ResumableSub_CheckAndRequestNotificationPermission
     * waits for. The permission name and the grant flag reach that sub as result[0] and result[1].
     */
    public void _activity_permissionresult(String permission, boolean result) throws Exception {}

    /**
     * Empty handler named after the event ResumableSub_btn3_Click waits for. The permission
     * check's Boolean reaches that sub as result[0].
     */
    public void _complete(boolean result) throws Exception {}

    // Closing on the last page marks the onboarding as shown; otherwise it moves to the next page
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pageabertura parent;

        public ResumableSub_B4XPage_CloseRequest(pageabertura parent) {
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
                        if (parent._asslidingonboarding1._getcurrentpage()
                                == parent._asslidingonboarding1._getpages()._getcount() - 1) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        starter._keyvaluestore._put("show_onboard2", true);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = -1;
                        parent._asslidingonboarding1._setcurrentpage(parent._asslidingonboarding1._getcurrentpage() + 1);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Waits for the permission check and then updates the page. Both outcomes pass through state 6
     * to -1, which returns without a value because the click handler expects none.
     */
    public static class ResumableSub_btn3_Click extends BA.ResumableSub {
        pageabertura parent;
        boolean _haspermission = false;
        CSBuilder _cs = null;

        public ResumableSub_btn3_Click(pageabertura parent) {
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
                        // State 7 is set after WaitFor is registered. The next resume, carrying
                        // the check's Boolean in result[0], therefore continues at case 7, and the
                        // state 1 set just before is overwritten.
                        Common.WaitFor("complete", ba, this, parent._checkandrequestnotificationpermission());
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _haspermission = (Boolean) result[0];
                        Common.LogImpl("451052546", "HasPermission: " + BA.ObjectToString(_haspermission), 0);
                        break;
                    case 1:
                        state = 6;
                        // Granted goes to state 3 and denied goes to state 5. Both then end at
                        // state 6.
                        if (_haspermission) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Permiss\u00e3o ativada!"), false);
                        // Applies the same text and grey styling as the granted branch of
                        // _b4xpage_appear at once, so the button changes without waiting for the
                        // next appear.
                        parent._asslidingonboarding1._setshow(false);
                        _cs = new CSBuilder();
                        _cs.Initialize().Size(18).Typeface(TypefaceWrapper.getFONTAWESOME())
                                .Append(BA.ObjectToCharSequence(Common.Chr(61796))).Pop()
                                .Append(BA.ObjectToCharSequence("  NOTIFICA\u00c7\u00d5ES ATIVADAS")).PopAll();
                        parent._btn3.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        parent._btn3.SetColorAndBorder(Colors.Gray, 0, Colors.Gray, Common.DipToCurrent(20));
                        break;
                    case 5:
                        state = 6;
                        Common.LogImpl("451052561", "no permission", 0);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Permiss\u00e3o NEGADA"), false);
                        break;
                    case 6:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resolves to true without any request when the device SDK is below 33, when the app's
     * targetSdkVersion is below 33, or when notifications are already enabled. Only otherwise does
     * it request POST_NOTIFICATIONS and resolve to the user's answer. For example, a device on 34
     * with target 34 and notifications off reaches state 18.
     */
    public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
        pageabertura parent;
        Phone _p = null;
        JavaObject _ctxt = null;
        int _targetsdkversion = 0;
        JavaObject _notificationsmanager = null;
        boolean _notificationsenabled = false;
        String _permission = "";
        boolean _result = false;

        public ResumableSub_CheckAndRequestNotificationPermission(pageabertura parent) {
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
                        _p = new Phone();
                        break;
                    case 1:
                        // No runtime permission is needed below Android 13
                        state = 6;
                        if (Phone.getSdkVersion() < 33) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 6:
                        state = 7;
                        _ctxt = new JavaObject();
                        _ctxt.InitializeContext(ba);
                        // Reads targetSdkVersion through JavaObject reflection on the context's
                        // ApplicationInfo. This check comes after the device SDK check.
                        _targetsdkversion = (int) BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",
                                (Object[]) Common.Null).GetField("targetSdkVersion"));
                        break;
                    case 7:
                        state = 12;
                        if (_targetsdkversion < 33) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 12;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 12:
                        state = 13;
                        _notificationsmanager = new JavaObject();
                        // Gets the notification system service by its string name and asks whether
                        // notifications are enabled. If they are, the request is skipped.
                        _notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                _ctxt.RunMethod("getSystemService", new Object[]{"notification"}));
                        _notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",
                                (Object[]) Common.Null));
                        break;
                    case 13:
                        state = 18;
                        if (_notificationsenabled) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 18;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 18:
                        state = -1;
                        // A fresh RuntimePermissions replaces _rp before the request.
                        // _b4xpage_appear later checks the grant through this new instance.
                        parent._rp = new RuntimePermissions();
                        parent._rp.CheckAndRequest(ba, "android.permission.POST_NOTIFICATIONS");
                        // Pauses until activity_permissionresult arrives. State 19 is set after
                        // the wait is registered, so that is where resumption continues.
                        Common.WaitFor("activity_permissionresult", ba, this, null);
                        state = 19;
                        return;
                    case 19:
                        state = -1;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        Common.LogImpl("450921490", _permission + ": " + BA.ObjectToString(_result), 0);
                        // The grant flag from result[1] becomes this sub's result, which
                        // ResumableSub_btn3_Click reads as result[0].
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
