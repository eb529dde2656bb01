/*
 * Runs the page where the user sets gender, age range, budget and up to three interests, then asks
 * a remote service for a numbered birthday gift list and stores the answer. B4XPage_Created loads
 * the layout, adds the gender tabs and fills the category map. The interests dialog turns that map
 * into selectable chips and copies the choices into a scrolling chip strip. The generate button
 * builds a prompt from the fields and sends it in an HTTP job. On success it saves one row in the
 * "lista" table and opens Page_Lista2. The main page's atualiza_dados flag, set or cleared by
 * several handlers, decides whether the filters reset when the page appears again.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object driven by the B4XPages runtime, which calls the B4XPage_* methods and the click
 * handlers by name. View fields start as empty wrappers in _class_globals and are bound to real
 * views when a layout is loaded.
 */
public class pagelista extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance of the class. The first instance fills it in
     * innerInitialize and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Interest categories shown as chips, in insertion order; keys become chip texts and values
     * become chip tags.
     */
    public b4xorderedmap _orderedmap1 = null;
    /**
     * Price options keyed by an upper bound, filled together with orderedmap1.
     */
    public b4xorderedmap _orderedmap2 = null;
    public LabelWrapper _lbtitulochip = null;
    /**
     * Prompt sent to the remote service; built in the generate flow and saved as the "pergunta"
     * column.
     */
    public String _texto_prompt = "";
    public String _listtitle = "";
    /**
     * Pipe-separated summary of the request (count|gender|age|price|interests), saved as
     * "palavraschave".
     */
    public String _palavras_chave = "";
    public LabelWrapper _lbcontador = null;
    public ButtonWrapper _btngerar = null;
    public PanelWrapper _pcategoria = null;
    public b4xloadingindicator _b4xloadingindicator1 = null;
    /**
     * Row count of the "lista" table, refreshed on each appear; zero blocks the next button.
     */
    public int _total_lista = 0;
    public as_chips _as_chips1 = null;
    public b4xdialog _dialog = null;
    public customlistview _clvlista = null;
    public ButtonWrapper _btninteresses = null;
    /**
     * Number of chips selected in the interests dialog; zero makes the generate flow stop with a
     * message.
     */
    public int _itens_selecionados = 0;
    public ButtonWrapper _btnfaixa = null;
    public LabelWrapper _lbfaixa = null;
    public ButtonWrapper _btnpreco = null;
    public LabelWrapper _lbpreco = null;
    /**
     * Value of the selected gender tab, read when a list is generated.
     */
    public String _genderselected = "";
    public as_scrollingchips _as_scrollingchips1 = null;
    public assegmentedtab _assegmentedtab3 = null;
    public LabelWrapper _lbcontador1 = null;
    /**
     * Identifier generated per request, sent as "gid" and saved with the row so both sides share
     * it.
     */
    public String _guid = "";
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
     * Creates the BA only once per instance, so repeated _initialize calls keep the same BA and
     * event wiring.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "br.com.as2.cartaoaniversario.pagelista");
            // Only the first instance loads the method table; the static field then hands it to
            // later instances.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event.
        // Either way the fields are reset before the page is used.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagelista.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _as_chips1_chipclick(as_chips._aschips_chip chip) throws Exception {
        return "";
    }

    /**
     * Logs only on developer devices. The selected gender is read later, at generate time, so
     * changing tabs stores nothing.
     */
    public String _assegmentedtab3_tabchanged(int position) throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("455115778", "ASSegmentedTab3_TabChanged: " + BA.NumberToString(position), 0);
            Common.LogImpl("455115779", BA.ObjectToString(_assegmentedtab3._getvalue(_assegmentedtab3._getindex())), Colors.Cyan);
        }
        return "";
    }

    /**
     * Runs each time the page is shown. It records the current week, year and day of year on the
     * main page, which SaveData later stores with a new row.
     */
    public String _b4xpage_appear() throws Exception {
        _b4xloadingindicator1._hide();
        _lbtitulochip.setText(BA.ObjectToCharSequence("Lista de Presentes Personalizada"));
        // These three values are set before any generate call because the main page's list date
        // check and SaveData both read them.
        b4xpages._mainpage(ba)._num_semana = funcoes._getweekofyear(ba, DateTime.getNow());
        b4xpages._mainpage(ba)._num_ano = DateTime.GetYear(DateTime.getNow());
        b4xpages._mainpage(ba)._num_dia = DateTime.GetDayOfYear(DateTime.getNow());
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("454067212", "num_semana: " + BA.NumberToString(b4xpages._mainpage(ba)._num_semana), Colors.Green);
            Common.LogImpl("454067213", "num_ano: " + BA.NumberToString(b4xpages._mainpage(ba)._num_ano), Colors.Green);
            Common.LogImpl("454067214", "num_dia: " + BA.NumberToString(b4xpages._mainpage(ba)._num_dia), Colors.Green);
        }
        // Counts rows with no filter, so the counter label and the next button's zero check
        // reflect all saved lists.
        _total_lista = (int) dbutils3._countrecords(ba, starter._sql, "lista", "");
        _lbcontador1.setText(BA.ObjectToCharSequence(_total_lista));
        // The flag is set by the next button and after a successful generate, so coming back from
        // Page_Lista2 restores the default filters. Closing this page clears it.
        if (b4xpages._mainpage(ba)._atualiza_dados) {
            // Reset the filters to their defaults
            _btnfaixa.setText(BA.ObjectToCharSequence("Adulto"));
            _lbfaixa.setText(BA.ObjectToCharSequence(_agerangelabel("Adulto")));
            _lbpreco.setText(BA.ObjectToCharSequence("R$50 - R$200"));
            // The price button shows the tier word for the label text, so "R$50 - R$200" gives
            // "Médio"; the text must match a _pricerangelabel case exactly.
            _btnpreco.setText(BA.ObjectToCharSequence(_pricerangelabel(_lbpreco.getText())));
            if (_as_scrollingchips1.IsInitialized()) {
                _as_scrollingchips1._clear();
            }
            if (_as_chips1.IsInitialized()) {
                _as_chips1._clear();
            }
            _itens_selecionados = 0;
            _lbcontador.setVisible(false);
            _b4xloadingindicator1._hide();
            // Index 1 is "Geral", the second tab added in B4XPage_Created, so the reset means no
            // gender filter.
            _assegmentedtab3._setindex(1);
        }
        return "";
    }

    public String _b4xpage_background() throws Exception {
        return "";
    }

    /**
     * Returns a resumable result the runtime waits on; true lets the page close, false keeps it
     * open.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        // Starting the sub at state 0 runs it to its first return, so the answer is usually ready
        // before the wrapper is handed back.
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Runs once when the page is created. The layout must be loaded first, because it binds the
     * views, including the segmented tab, that the next lines use.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _pageview = root;
        root.LoadLayout("laylista1", ba);
        // Tab order sets the indexes: Feminino 0, Geral 1, Masculino 2. The appear reset relies on
        // index 1.
        _assegmentedtab3._addtab2("Feminino",
                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.Null), "Feminino");
        _assegmentedtab3._addtab2("Geral",
                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.Null), "Geral");
        _assegmentedtab3._addtab2("Masculino",
                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.Null), "Masculino");
        // A radius of half the height gives rounded ends; it reads the height the layout has just
        // set.
        _assegmentedtab3._setcornerradiusbackground((float) (_assegmentedtab3._getbackgroundpanel().getHeight() / 2.0));
        _assegmentedtab3._setcornerradiusselectionpanel((float) (_assegmentedtab3._getselectionpanel().getHeight() / 2.0));
        // The dialog is attached to the page root, so it draws over this page. Its colors are set
        // once here and reused by each dialog shown later.
        _dialog._initialize(ba, _pageview);
        _dialog._backgroundcolor = Colors.White;
        _dialog._buttonscolor = Colors.White;
        _dialog._bordercolor = Colors.Gray;
        _dialog._titlebarcolor = -16745021;
        _btninteresses.setText(BA.ObjectToCharSequence("Clique e selecione"));
        // Fills both ordered maps once. The interests dialog later turns orderedmap1 into chips.
        _fillcategories();
        return "";
    }

    public String _b4xpage_disappear() throws Exception {
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        return "";
    }

    /**
     * Each click starts a new resumable sub, so the handler returns at once while the choice list
     * is open.
     */
    public void _btnfaixa_click() throws Exception {
        new ResumableSub_btnFaixa_Click(this).resume(ba, null);
    }

    /**
     * Clearing the flag before closing keeps the filters as they are the next time the page
     * appears.
     */
    public String _btnfecharcat_click() throws Exception {
        b4xpages._mainpage(ba)._atualiza_dados = false;
        b4xpages._closepage(ba, this);
        return "";
    }

    public void _btngerar_click() throws Exception {
        new ResumableSub_btnGerar_Click(this).resume(ba, null);
    }

    public void _btninteresses_click() throws Exception {
        new ResumableSub_btnInteresses_Click(this).resume(ba, null);
    }

    /**
     * Opens the saved lists page, or shows a yellow and red toast when the last count found no
     * rows.
     */
    public String _btnnext_click() throws Exception {
        // Uses the count taken in B4XPage_Appear; rows saved since then are not counted until the
        // page appears again.
        if (_total_lista == 0) {
            CSBuilder builder = new CSBuilder();
            builder.Initialize();
            builder.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("N\u00e3o existem listas para consulta!"));
            builder.PopAll();
            Common.ToastMessageShow(BA.ObjectToCharSequence(builder.getObject()), true);
            return "";
        }
        // Setting the flag means this page resets its filters when the user comes back.
        b4xpages._mainpage(ba)._atualiza_dados = true;
        b4xpages._showpage(ba, "Page_Lista2");
        return "";
    }

    public void _btnpreco_click() throws Exception {
        new ResumableSub_btnPreco_Click(this).resume(ba, null);
    }

    /**
     * Gives every view field an empty wrapper and clears the counters and strings. Layout loading
     * later binds the views; the module references such as _main are not set here.
     */
    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _orderedmap1 = new b4xorderedmap();
        _orderedmap2 = new b4xorderedmap();
        _lbtitulochip = new LabelWrapper();
        _texto_prompt = "";
        _listtitle = "";
        _palavras_chave = "";
        _lbcontador = new LabelWrapper();
        _btngerar = new ButtonWrapper();
        _pcategoria = new PanelWrapper();
        _b4xloadingindicator1 = new b4xloadingindicator();
        _total_lista = 0;
        _as_chips1 = new as_chips();
        _dialog = new b4xdialog();
        _clvlista = new customlistview();
        _btninteresses = new ButtonWrapper();
        _itens_selecionados = 0;
        _btnfaixa = new ButtonWrapper();
        _lbfaixa = new LabelWrapper();
        _btnpreco = new ButtonWrapper();
        _lbpreco = new LabelWrapper();
        _genderselected = "";
        _as_scrollingchips1 = new as_scrollingchips();
        _assegmentedtab3 = new assegmentedtab();
        _lbcontador1 = new LabelWrapper();
        _guid = "";
        return "";
    }

    /**
     * Builds a full-width panel holding the named layout, for use as an item in a custom list
     * view.
     */
    public B4XViewWrapper _loadpanel(String layoutName) throws Exception {
        B4XViewWrapper panel = new B4XViewWrapper();
        panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // Width is 100% of the screen and height 102%, so the panel is a little taller than the
        // screen.
        panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(102.0F, ba));
        panel.LoadLayout(layoutName, ba);
        return panel;
    }

    /** Interest categories go to orderedMap1, price ranges to orderedMap2. */
    public String _fillcategories() throws Exception {
        // Initializing the map empties it, so a repeated call rebuilds the categories instead of
        // adding twice. "Geral" goes in first, which makes it chip 0 when the chips are built.
        _orderedmap1._initialize(ba);
        _orderedmap1._put("Geral", "Geral");
        _orderedmap1._put("Academia", "Academia");
        _orderedmap1._put("Acess\u00f3rios", "Acess\u00f3rios");
        _orderedmap1._put("Artes", "Artes");
        _orderedmap1._put("Artesanato", "Artesanato");
        _orderedmap1._put("Bebidas e Vinhos", "Bebidas e Vinhos");
        _orderedmap1._put("Brinquedos colecion\u00e1veis", "Brinquedos colecion\u00e1veis");
        _orderedmap1._put("Cal\u00e7ados", "Cal\u00e7ados");
        _orderedmap1._put("Carros", "Carros");
        _orderedmap1._put("Culin\u00e1ria", "Culin\u00e1ria");
        _orderedmap1._put("DIY (Fa\u00e7a voc\u00ea mesmo)", "DIY (Fa\u00e7a voc\u00ea mesmo)");
        _orderedmap1._put("Esportes", "Esportes");
        _orderedmap1._put("Fotografia", "Fotografia");
        _orderedmap1._put("Futebol", "Futebol");
        _orderedmap1._put("Filmes e S\u00e9ries", "Filmes e S\u00e9ries");
        _orderedmap1._put("Gastronomia", "Gastronomia");
        _orderedmap1._put("Higiene Pessoal", "Higiene Pessoal");
        _orderedmap1._put("Jardinagem", "Jardinagem");
        _orderedmap1._put("Jogos eletr\u00f4nicos", "Jogos eletr\u00f4nicos");
        _orderedmap1._put("Leitura", "Leitura");
        _orderedmap1._put("Moda", "Moda");
        _orderedmap1._put("M\u00fasica", "M\u00fasica");
        _orderedmap1._put("Produtos de beleza para homem", "Produtos de beleza");
        _orderedmap1._put("Pintura", "Pintura");
        _orderedmap1._put("Roupas", "Roupas");
        _orderedmap1._put("Tecnologia", "Tecnologia");
        _orderedmap1._put("Viagens", "Viagens");
        // Price options keyed by an upper bound; the labels are set here along with the interests.
        _orderedmap2._initialize(ba);
        _orderedmap2._put("50", "At\u00e9 R$50");
        _orderedmap2._put("100", "R$50-R$100");
        _orderedmap2._put("300", "R$100-R$300");
        _orderedmap2._put("500", "R$300-R$500");
        _orderedmap2._put("+500", "Acima de R$500");
        return "";
    }

    /**
     * Maps an age-range name to its year span, ignoring case. For example "Adulto" becomes
     * "adulto", matches index 2 and returns "18-65 anos".
     */
    public String _agerangelabel(String faixa) throws Exception {
        // switchObjectToInt returns the index of the first matching string, or -1 when none
        // matches.
        switch (BA.switchObjectToInt(faixa.toLowerCase(), "crian\u00e7a", "adolescente", "adulto", "idoso")) {
            case 0:
                return "0-12 anos";
            case 1:
                return "13-18 anos";
            case 2:
                return "18-65 anos";
            case 3:
                return "65+ anos";
        }
        // Any other text, including an empty button label, falls through to an empty string.
        return "";
    }

    /**
     * Maps a budget text to a tier word. The match is exact and case-sensitive, so it only works
     * with the strings offered by the price list.
     */
    public String _pricerangelabel(String faixa) throws Exception {
        // For example "R$200 - R$500" matches index 2 and returns "Alto"; unknown text returns "".
        switch (BA.switchObjectToInt(faixa, "At\u00e9 R$50", "R$50 - R$200", "R$200 - R$500", "Acima de R$500")) {
            case 0:
                return "Baixo";
            case 1:
                return "M\u00e9dio";
            case 2:
                return "Alto";
            case 3:
                return "Muito Alto";
        }
        return "";
    }

    /**
     * Starts the resumable chip-filling sub and returns before the chips are refreshed, since that
     * step waits for a Sleep(0).
     */
    public void _fillitems() throws Exception {
        new ResumableSub_FillItems(this).resume(ba, null);
    }

    /**
     * Public entry point the runtime calls after construction; it returns the instance so the call
     * can be chained.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Saves one row in the "lista" table from state left by the generate flow: title, prompt,
     * keywords and guid from this page, plus the answer and the date numbers stored on the main
     * page.
     */
    public String _savedata() throws Exception {
        if (funcoes._check_device_developer(ba)) {
            Common.LogImpl("454788097", "(DEV) SaveData", Colors.Green);
        }
        // Map keys are column names of the "lista" table; insertmap builds the insert from them.
        Map dataMap = new Map();
        dataMap.Initialize();
        dataMap.Put("tema", _listtitle);
        dataMap.Put("pergunta", _texto_prompt);
        dataMap.Put("resposta", b4xpages._mainpage(ba)._resposta_lista);
        dataMap.Put("semana", b4xpages._mainpage(ba)._num_semana);
        dataMap.Put("ano", b4xpages._mainpage(ba)._num_ano);
        dataMap.Put("dia", b4xpages._mainpage(ba)._num_dia);
        dataMap.Put("palavraschave", _palavras_chave);
        dataMap.Put("gid", _guid);
        // Stores both a formatted date and the raw tick count in "updated", so rows can be shown
        // and sorted by time.
        dataMap.Put("data", funcoes._returndateformat_yyyy_mm_dd(ba, DateTime.Date(DateTime.getNow())));
        dataMap.Put("updated", DateTime.getNow());
        // Writes through the shared connection held by the starter module.
        dbutils3._insertmap(ba, starter._sql, "lista", dataMap);
        return "";
    }

    /**
     * Only B4XPage_Created is dispatched directly; any other name returns SubNotFound. The sender
     * is stored first so the called method can read it.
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
     * Empty handlers whose names match events the resumable subs below wait for (complete,
     * inputlist_result, jobdone, msgbox_result); receiving these events does nothing else here.
     */
    public void _complete(int result) throws Exception {}

    public void _inputlist_result(int result) throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    /** Closes an open dialog first; otherwise allows the page to close. */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pagelista parent;

        public ResumableSub_B4XPage_CloseRequest(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The loop runs one state per pass until a case returns. States 3 and 6 are the two
            // exits.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // _close returns true only when a dialog was open and is now closed. That case
                    // takes state 3; otherwise it goes to state 6.
                    case 1:
                        this.state = 6;
                        if (parent._dialog._close(DialogResponse.CANCEL)) {
                            this.state = 3;
                        }
                        break;
                    // Returning false keeps the page open, so the back action only dismisses the
                    // dialog.
                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Clearing the flag before allowing the close matches the close button, so the
                    // filters stay as they are on the next visit.
                    case 6:
                        this.state = -1;
                        b4xpages._mainpage(ba)._atualiza_dados = false;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                }
            }
        }
    }

    /**
     * Shows the age ranges in a choice list and writes the choice to the button and its span to
     * the label.
     */
    public static class ResumableSub_btnFaixa_Click extends BA.ResumableSub {
        List _listaidade = null;
        int _res = 0;
        pagelista parent;

        public ResumableSub_btnFaixa_Click(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The list order must match _agerangelabel's case order only by text,
                        // since the label is looked up from the chosen text.
                        _listaidade = new List();
                        _listaidade.Initialize();
                        _listaidade.AddAll(Common.ArrayToList(new String[]{"Crian\u00e7a", "Adolescente", "Adulto", "Idoso"}));
                        // Index 2 ("Adulto") is pre-checked, matching the default set in
                        // B4XPage_Appear. The dialog can be cancelled.
                        Common.InputListAsync(_listaidade, BA.ObjectToCharSequence("Selecione a Faixa Et\u00e1ria"), 2, ba, true);
                        Common.WaitFor("inputlist_result", ba, this, null);
                        this.state = 5;
                        return;
                    // The event argument is the chosen index, or DialogResponse.CANCEL when the
                    // dialog is dismissed.
                    case 5:
                        this.state = 1;
                        _res = (Integer) result[0];
                        break;
                    case 1:
                        this.state = 4;
                        // Cancel leaves both views unchanged.
                        if (_res != DialogResponse.CANCEL) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // For example index 0 sets "Criança", and its lowercase form gives "0-12
                        // anos" on the label.
                        parent._btnfaixa.setText(BA.ObjectToCharSequence(_listaidade.Get(_res)));
                        parent._lbfaixa.setText(BA.ObjectToCharSequence(parent._agerangelabel(parent._btnfaixa.getText())));
                        break;
                    case 4:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Generate flow as a state machine. It checks the network, then whether a list already exists
     * for the period. It then checks that interests were chosen, builds the prompt and keywords,
     * sends the request and, on success, saves the answer and opens Page_Lista2.
     */
    public static class ResumableSub_btnGerar_Click extends BA.ResumableSub {
        /**
         * Iterator state for the loop over selected chip indexes; it is kept in fields so the loop
         * survives between states.
         */
        BA.IterableList group36;
        int groupLen36;
        int index36;
        CSBuilder _cs = null;
        int _result = 0;
        String _txt_info = "";
        int _res = 0;
        String _faixa_idade = "";
        String _faixa_preco = "";
        String _lista_txt = "";
        int _index = 0;
        int _quant_pres = 0;
        String _txt_genero = "";
        String _txt_genero2 = "";
        httpjob _j = null;
        pagelista parent;

        public ResumableSub_btnGerar_Click(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // A fresh builder; it is initialized later in the offline branch and replaced
                    // before the "already created" message.
                    case 0:
                        this.state = 1;
                        _cs = new CSBuilder();
                        break;
                    case 1:
                        this.state = 8;
                        // Offline devices go to state 3; connected devices skip to state 8.
                        if (!funcoes._isnetworkconnected(ba)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _cs.Initialize().Append(BA.ObjectToCharSequence("Sem conex\u00e3o com a internet!"))
                                .Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("ATIVE A INTERNET para continuar...")).PopAll();
                        // Single OK button with no icon; the flow waits for the dialog to be
                        // dismissed before the developer check.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()), BA.ObjectToCharSequence("Sem conex\u00e3o"),
                                "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 78;
                        return;
                    case 78:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;
                    case 4:
                        this.state = 7;
                        // Only developer devices may go on without a connection
                        if (Common.Not(funcoes._check_device_developer(ba))) {
                            this.state = 6;
                        }
                        break;
                    // Ends the sub without setting state -1. Nothing resumes it, so nothing else
                    // runs for this click.
                    case 6:
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 8;
                        break;
                    // When the main page reports that a list already exists for the current
                    // period, the user is sent to view it instead of generating another.
                    case 8:
                        this.state = 17;
                        if (b4xpages._mainpage(ba)._verifylistdate()) {
                            this.state = 10;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        _txt_info = "";
                        break;
                    case 11:
                        this.state = 16;
                        // starter._sb_cp only picks the wording: false says the week's list
                        // exists, true says the day's lists exist.
                        if (!starter._sb_cp) {
                            this.state = 13;
                        } else {
                            this.state = 15;
                        }
                        break;
                    case 13:
                        this.state = 16;
                        _txt_info = "A lista da SEMANA j\u00e1 foi criada!";
                        break;
                    case 15:
                        this.state = 16;
                        _txt_info = "As listas do DIA j\u00e1 foram criadas!";
                        break;
                    case 16:
                        this.state = 17;
                        _cs = new CSBuilder();
                        _cs.Initialize();
                        // Chr(58391) is drawn in the Material Icons typeface at size 22. The two
                        // Pops close the typeface and size spans so the following text is back to
                        // normal style.
                        _cs.Append(BA.ObjectToCharSequence(_txt_info)).Append(BA.ObjectToCharSequence("\n"))
                                .Append(BA.ObjectToCharSequence("Clique no bot\u00e3o ")).Size(22)
                                .Typeface(TypefaceWrapper.getMATERIALICONS())
                                .Append(BA.ObjectToCharSequence(Common.Chr(58391))).Pop().Pop();
                        _cs.Append(BA.ObjectToCharSequence(" e visualize a(s) lista(s)."));
                        _cs.PopAll();
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_cs.getObject()),
                                BA.ObjectToCharSequence("Lista j\u00e1 criada!"), ba);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        this.state = 79;
                        return;
                    // After the message is dismissed the flag is set and Page_Lista2 opens.
                    // Returning here ends the flow, so no request is sent.
                    case 79:
                        this.state = 17;
                        _res = (Integer) result[0];
                        b4xpages._mainpage(ba)._atualiza_dados = true;
                        b4xpages._showpage(ba, "Page_Lista2");
                        return;
                    // _itens_selecionados is only set by the interests dialog, so a user who never
                    // confirmed a selection stops at state 19.
                    case 17:
                        this.state = 20;
                        if (parent._itens_selecionados == 0) {
                            this.state = 19;
                        }
                        break;
                    // Shows the message without waiting and returns, so nothing is disabled or
                    // sent.
                    case 19:
                        this.state = 20;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Selecione de 1 a 3 interesses para gerar a lista"),
                                BA.ObjectToCharSequence("Interesses"), ba);
                        return;
                    case 20:
                        // The button stays disabled until state 73, which blocks a second request
                        // while the first is running.
                        this.state = 21;
                        parent._btngerar.setEnabled(false);
                        parent._b4xloadingindicator1._show();
                        // The age text is lowercased for the prompt, e.g. "Adulto" becomes
                        // "adulto". The price text from the label is used as shown.
                        _faixa_idade = parent._btnfaixa.getText().toLowerCase();
                        _faixa_preco = parent._lbpreco.getText();
                        _lista_txt = "";
                        break;
                    // Loops over the indexes of the selected chips in the order getselections
                    // returns them, through states 80, 24, 26/28 and 81.
                    case 21:
                        this.state = 30;
                        group36 = parent._as_chips1._getselections();
                        index36 = 0;
                        groupLen36 = group36.getSize();
                        this.state = 80;
                        break;
                    // The loop ends when every index has been visited; with no selection it goes
                    // straight to state 30.
                    case 80:
                        this.state = 30;
                        if (index36 < groupLen36) {
                            this.state = 23;
                            _index = (int) BA.ObjectToNumber(group36.Get(index36));
                        }
                        break;
                    // The first chip text starts the string and each later one is added after " e
                    // ". For example "Leitura" then "Música" give "Leitura e Música".
                    case 23:
                        this.state = 24;
                        break;
                    case 24:
                        this.state = 29;
                        if (_lista_txt.length() > 0) {
                            this.state = 26;
                        } else {
                            this.state = 28;
                        }
                        break;
                    // Joins each further interest to the text built so far.
                    case 26:
                        this.state = 29;
                        _lista_txt = _lista_txt + " e "
                                + parent._as_chips1._getchip(_index).Text;
                        break;
                    case 28:
                        this.state = 29;
                        _lista_txt = parent._as_chips1._getchip(_index).Text;
                        break;
                    case 29:
                        this.state = 81;
                        break;
                    case 81:
                        this.state = 80;
                        index36++;
                        break;
                    case 30:
                        this.state = 31;
                        // Lowercasing lets the "geral" check below match the "Geral" chip, e.g.
                        // "leitura e música".
                        _lista_txt = _lista_txt.toLowerCase();
                        _quant_pres = 0;
                        break;
                    case 31:
                        this.state = 36;
                        // Subscribers get 10 suggestions; everyone else gets 5.
                        if (!funcoes._iseqtoone(ba, starter._subscriptionstate)) {
                            this.state = 33;
                        } else {
                            this.state = 35;
                        }
                        break;
                    case 33:
                        this.state = 36;
                        _quant_pres = 5;
                        break;
                    case 35:
                        this.state = 36;
                        _quant_pres = 10;
                        break;
                    // Reads the value of the current tab: "Feminino", "Geral" or "Masculino", as
                    // added in B4XPage_Created.
                    case 36:
                        this.state = 37;
                        parent._genderselected = BA.ObjectToString(parent._assegmentedtab3._getvalue(parent._assegmentedtab3._getindex()));
                        _txt_genero = "";
                        break;
                    // Masculino and Feminino each set a phrase. Geral matches neither branch, so
                    // _txt_genero stays empty.
                    case 37:
                        this.state = 54;
                        if (parent._genderselected.toLowerCase().equals("masculino")) {
                            this.state = 39;
                        } else {
                            this.state = 47;
                        }
                        break;
                    case 39:
                        this.state = 40;
                        break;
                    case 40:
                        this.state = 45;
                        if (parent._genderselected.toLowerCase().equals("masculino")) {
                            this.state = 42;
                        }
                        break;
                    case 42:
                        this.state = 45;
                        _txt_genero = "do sexo masculino";
                        break;
                    case 45:
                        this.state = 54;
                        break;
                    case 47:
                        this.state = 48;
                        break;
                    case 48:
                        this.state = 53;
                        if (parent._genderselected.toLowerCase().equals("feminino")) {
                            this.state = 50;
                        }
                        break;
                    case 50:
                        this.state = 53;
                        _txt_genero = "do sexo feminino";
                        break;
                    case 53:
                        this.state = 54;
                        break;
                    case 54:
                        this.state = 59;
                        if (_lista_txt.contains("geral")) {
                            this.state = 56;
                        } else {
                            this.state = 58;
                        }
                        break;
                    case 56:
                        this.state = 59;
                        // "Geral" clears the other selected interests
                        parent._as_chips1._clearselections();
                        // Index 0 is the "Geral" chip, because it was the first key put in
                        // orderedmap1 and chips are added in key order. The prompt then drops the
                        // interests part.
                        parent._as_chips1._setselections(new int[]{0});
                        parent._texto_prompt = "Crie uma lista numerada com " + Common.SmartStringFormatter("", _quant_pres)
                                + " sugest\u00f5es de presentes de diversos tipos para o anivers\u00e1rio de uma pessoa "
                                + Common.SmartStringFormatter("", _txt_genero) + ", que \u00e9 "
                                + Common.SmartStringFormatter("", _faixa_idade) + ", na faixa de pre\u00e7o "
                                + Common.SmartStringFormatter("", _faixa_preco) + ". Cada item em uma linha.";
                        Common.ToastMessageShow(BA.ObjectToCharSequence("GERAL: desativa outras marca\u00e7\u00f5es"), false);
                        break;
                    // Prompt with the interests list, e.g. "... que gosta de leitura e música, na
                    // faixa de preço R$50 - R$200. Cada item em uma linha."
                    case 58:
                        this.state = 59;
                        parent._texto_prompt = "Crie uma lista numerada com " + Common.SmartStringFormatter("", _quant_pres)
                                + " sugest\u00f5es de presentes para o anivers\u00e1rio de uma pessoa "
                                + Common.SmartStringFormatter("", _txt_genero) + ", que \u00e9 "
                                + Common.SmartStringFormatter("", _faixa_idade) + ", que gosta de "
                                + Common.SmartStringFormatter("", _lista_txt) + ", na faixa de pre\u00e7o "
                                + Common.SmartStringFormatter("", _faixa_preco) + ". Cada item em uma linha.";
                        break;
                    case 59:
                        this.state = 60;
                        _txt_genero2 = "";
                        break;
                    // The keyword gender is "geral" when no gender phrase was set; otherwise it is
                    // the lowercased tab value.
                    case 60:
                        this.state = 65;
                        if (_txt_genero.equals("")) {
                            this.state = 62;
                        } else {
                            this.state = 64;
                        }
                        break;
                    case 62:
                        this.state = 65;
                        _txt_genero2 = "geral";
                        break;
                    case 64:
                        this.state = 65;
                        _txt_genero2 = parent._genderselected.toLowerCase();
                        break;
                    // For example 5 suggestions, Feminino, Adulto, "R$50 - R$200" and two
                    // interests give "5|feminino|adulto|R$50 - R$200|leitura e música".
                    case 65:
                        this.state = 66;
                        parent._palavras_chave = BA.NumberToString(_quant_pres) + "|" + _txt_genero2 + "|"
                                + _faixa_idade + "|" + _faixa_preco + "|" + _lista_txt;
                        break;
                    case 66:
                        this.state = 69;
                        if (funcoes._check_device_developer(ba)) {
                            this.state = 68;
                        }
                        break;
                    case 68:
                        this.state = 69;
                        Common.LogImpl("454722677", parent._genderselected, Colors.Yellow);
                        Common.LogImpl("454722678", parent._palavras_chave, Colors.Cyan);
                        Common.LogImpl("454722679", parent._texto_prompt, Colors.Yellow);
                        break;
                    // The title and a fresh guid are set before the request because SaveData
                    // writes both after the reply.
                    case 69:
                        this.state = 70;
                        parent._listtitle = "Lista de Presentes";
                        // A new guid is made per request, so each saved row has its own
                        // identifier.
                        parent._guid = funcoes._gera_guid(ba);
                        Common.LogImpl("454722685", BA.ObjectToString(funcoes._isvalidguid(ba, parent._guid)), 0);
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        // download2 sends a GET to the API address with these name/value pairs as
                        // query parameters. The page is the job's target, so jobdone is raised on
                        // it.
                        _j._download2(starter._url_api, new String[]{"token", starter._adskey, "aplicativo", "Niver",
                                "assunto", parent._listtitle, "gid", parent._guid, "do", "addrecord", "prompt",
                                parent._texto_prompt});
                        // Passing the job as sender makes the wait resume only for this job's
                        // jobdone.
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 82;
                        return;
                    // The resumed event hands the finished job back, which replaces the local
                    // reference.
                    case 82:
                        this.state = 70;
                        _j = (httpjob) result[0];
                        break;
                    // Only a successful job stores the reply on the main page and saves the row;
                    // on failure nothing is written.
                    case 70:
                        this.state = 73;
                        if (_j._success) {
                            this.state = 72;
                        }
                        break;
                    case 72:
                        this.state = 73;
                        b4xpages._mainpage(ba)._resposta_lista = _j._getstring();
                        parent._savedata();
                        break;
                    // Runs after both outcomes: the loading indicator hides and the button is
                    // enabled again.
                    case 73:
                        this.state = 74;
                        parent._b4xloadingindicator1._hide();
                        parent._btngerar.setEnabled(true);
                        break;
                    // On failure the user stays on this page with the chosen filters intact.
                    case 74:
                        this.state = 77;
                        if (_j._success) {
                            this.state = 76;
                        }
                        break;
                    // Resets the selection count and the chip strip. The flag makes this page
                    // restore its defaults when the user returns from Page_Lista2.
                    case 76:
                        this.state = 77;
                        parent._itens_selecionados = 0;
                        parent._as_scrollingchips1._clear();
                        b4xpages._mainpage(ba)._atualiza_dados = true;
                        b4xpages._showpage(ba, "Page_Lista2");
                        break;
                    // Releasing the job frees its resources once the response has been read or
                    // discarded.
                    case 77:
                        this.state = -1;
                        _j._release();
                        break;
                }
            }
        }
    }

    /**
     * Opens a custom dialog with the interest chips, waits until it closes, then copies the
     * selected chips into the scrolling strip with one color each and updates the counter.
     */
    public static class ResumableSub_btnInteresses_Click extends BA.ResumableSub {
        BA.IterableList group25;
        int groupLen25;
        int index25;
        B4XViewWrapper _pn = null;
        Object _sc = null;
        B4XViewWrapper _btnyes = null;
        List _lstcor2 = null;
        int _i2 = 0;
        int _result = 0;
        int _index = 0;
        pagelista parent;

        public ResumableSub_btnInteresses_Click(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // The panel is 96% of the screen wide and 80% high. Loading "layclv" into it
                    // binds the list view the chips are added to.
                    case 0:
                        this.state = 1;
                        parent._dialog._title = "Selecione at\u00e9 3 (tr\u00eas) itens";
                        _pn = new B4XViewWrapper();
                        _pn = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _pn.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(96.0F, ba), Common.PerYToCurrent(80.0F, ba));
                        _pn.LoadLayout("layclv", ba);
                        // showcustom returns an object whose "complete" event carries the dialog
                        // result; the wait below uses it as the sender.
                        _sc = parent._dialog._showcustom(_pn, "CONFIRMAR", "", "");
                        _btnyes = new B4XViewWrapper();
                        _btnyes = parent._dialog._getbutton(DialogResponse.POSITIVE);
                        // The confirm button is widened by 50dip and moved left by the same
                        // amount, so its right edge stays where it was.
                        _btnyes.setWidth(_btnyes.getWidth() + Common.DipToCurrent(50));
                        _btnyes.setLeft(_btnyes.getLeft() - Common.DipToCurrent(50));
                        // The "blocochips" panel holds the chip view; it is added at the end of
                        // the list.
                        parent._clvlista._add(parent._loadpanel("blocochips"), -1);
                        parent._as_chips1._getchippropertiesglobal().Height = Common.DipToCurrent(32);
                        parent._as_chips1._getchippropertiesglobal().BackgroundColor = B4XViewWrapper.XUI.Color_RGB(160, 210, 255);
                        parent._as_chips1._getchippropertiesglobal().TextColor = Colors.Black;
                        parent._as_chips1._getchippropertiesglobal().TextGap = Common.DipToCurrent(10);
                        // Limits selection to three chips. This keeps the color index below within
                        // the three colors of _lstcor2.
                        parent._as_chips1._setmaxselectioncount(3);
                        parent._itens_selecionados = 0;
                        // The chips are added synchronously up to the Sleep(0) in FillItems. The
                        // refresh runs once this sub yields at its wait.
                        parent._fillitems();
                        // One color per selected chip, up to three
                        _lstcor2 = new List();
                        _lstcor2.Initialize();
                        _lstcor2.Add(B4XViewWrapper.XUI.Color_RGB(138, 43, 226));
                        _lstcor2.Add(B4XViewWrapper.XUI.Color_RGB(186, 85, 211));
                        _lstcor2.Add(B4XViewWrapper.XUI.Color_RGB(255, 0, 255));
                        _i2 = 0;
                        // Suspends until the dialog closes; result[0] is the dialog response.
                        Common.WaitFor("complete", ba, this, _sc);
                        this.state = 5;
                        return;
                    // The strip is rebuilt on every close, including cancel, from whatever chips
                    // are selected at that moment.
                    case 5:
                        this.state = 1;
                        _result = (Integer) result[0];
                        parent._as_scrollingchips1._clear();
                        break;
                    // Walks the selected indexes and adds one strip chip per selection, using the
                    // chip text as both label and tag.
                    case 1:
                        this.state = 4;
                        group25 = parent._as_chips1._getselections();
                        index25 = 0;
                        groupLen25 = group25.getSize();
                        this.state = 6;
                        break;
                    case 6:
                        this.state = 4;
                        if (index25 < groupLen25) {
                            this.state = 3;
                            _index = (int) BA.ObjectToNumber(group25.Get(index25));
                        }
                        break;
                    // _i2 counts added chips, so the first selection gets the first color, the
                    // second the second, and so on.
                    case 3:
                        this.state = 7;
                        parent._as_scrollingchips1._addchip2(
                                parent._as_chips1._getchip(_index).Text,
                                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) Common.Null), (int) BA.ObjectToNumber(_lstcor2.Get(_i2)),
                                parent._as_chips1._getchip(_index).Text);
                        _i2++;
                        break;
                    case 7:
                        this.state = 6;
                        index25++;
                        break;
                    // Runs after the loop, so the counter is always updated, even when nothing is
                    // selected.
                    case 4:
                        this.state = -1;
                        // The counter shows the selected count over the maximum selection count
                        // set when the chips were built, for example "2 / 3".
                        parent._itens_selecionados = parent._as_chips1._getselections()
                                .getSize();
                        parent._lbcontador.setVisible(true);
                        parent._lbcontador.setText(BA.ObjectToCharSequence(BA.NumberToString(parent._itens_selecionados)
                                + " / "
                                + BA.NumberToString(parent._as_chips1._getmaxselectioncount())));
                        break;
                }
            }
        }
    }

    /**
     * Shows the budget options and stores the chosen text in the label and its tier word on the
     * button.
     */
    public static class ResumableSub_btnPreco_Click extends BA.ResumableSub {
        List _listapreco = null;
        int _res = 0;
        pagelista parent;

        public ResumableSub_btnPreco_Click(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _listapreco = new List();
                        _listapreco.Initialize();
                        _listapreco.AddAll(Common.ArrayToList(new String[]{"At\u00e9 R$50", "R$50 - R$200", "R$200 - R$500",
                                "Acima de R$500"}));
                        // Index 1 ("R$50 - R$200") is pre-checked, matching the default set in
                        // B4XPage_Appear.
                        Common.InputListAsync(_listapreco, BA.ObjectToCharSequence("Selecione o Or\u00e7amento"), 1, ba, true);
                        Common.WaitFor("inputlist_result", ba, this, null);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _res = (Integer) result[0];
                        break;
                    case 1:
                        this.state = 4;
                        if (_res != DialogResponse.CANCEL) {
                            this.state = 3;
                        }
                        break;
                    // The label keeps the exact option text, because the generate flow puts it
                    // into the prompt and _pricerangelabel needs an exact match.
                    case 3:
                        this.state = 4;
                        parent._lbpreco.setText(BA.ObjectToCharSequence(_listapreco.Get(_res)));
                        parent._btnpreco.setText(BA.ObjectToCharSequence(parent._pricerangelabel(parent._lbpreco.getText())));
                        break;
                    case 4:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Adds one chip per orderedmap1 entry, with the key as text and the value as tag, then
     * refreshes the chip view after yielding once.
     */
    public static class ResumableSub_FillItems extends BA.ResumableSub {
        int limit3;
        int step3;
        List _lst1 = null;
        List _lst2 = null;
        int _i = 0;
        pagelista parent;

        public ResumableSub_FillItems(pagelista parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // Keys and values come from the same map in the same order, so index i of both
                    // lists refers to one entry.
                    case 0:
                        this.state = 1;
                        _lst1 = new List();
                        _lst1 = parent._orderedmap1._getkeys();
                        _lst2 = new List();
                        _lst2 = parent._orderedmap1._getvalues();
                        break;
                    // Counted loop from 0 to size - 1 with step 1. With the 27 categories it runs
                    // i = 0..26; an empty map gives limit -1 and no iterations.
                    case 1:
                        this.state = 4;
                        step3 = 1;
                        limit3 = _lst1.getSize() - 1;
                        _i = 0;
                        this.state = 5;
                        break;
                    // Only the positive-step test can apply because step3 is 1; the loop exits to
                    // state 4 when i passes the limit.
                    case 5:
                        this.state = 4;
                        if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
                            this.state = 3;
                        }
                        break;
                    case 6:
                        this.state = 5;
                        _i += step3;
                        break;
                    case 3:
                        this.state = 6;
                        parent._as_chips1._addchip(BA.ObjectToString(_lst1.Get(_i)),
                                (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                (Bitmap) Common.Null), _lst2.Get(_i));
                        break;
                    // Sleep(0) suspends the sub and resumes it at state 7 on a later message,
                    // after the current event has finished.
                    case 4:
                        this.state = -1;
                        Common.Sleep(ba, this, 0);
                        this.state = 7;
                        return;
                    // The refresh runs once all chips are added, so they are laid out in one pass.
                    case 7:
                        this.state = -1;
                        parent._as_chips1._refreshchips();
                        break;
                }
            }
        }
    }
}
