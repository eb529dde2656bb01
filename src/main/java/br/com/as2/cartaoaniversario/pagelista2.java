/*
 * Shows locally saved gift lists from the SQL table "lista" one at a time. Each stored answer is
 * split into lines for a list view, and its keywords and date become chips. _load_data fills the
 * shared cursor _rs_lista when the page appears while the main page's refresh flag is set, and
 * _btnnext_click then steps that cursor. Each step refreshes the text, the counter, the id label
 * and the vote fields _good/_bad. A vote is posted to a remote API and, once the request succeeds,
 * is written back to the table and shown in the button colours; sharing and the subscription page
 * are gated by subscription state and network checks.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class pagelista2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one map: the first innerInitialize loads it, and later
     * instances pass the filled map to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * A BA is built only on the first call for an instance, but _class_globals runs on every call,
     * so each call replaces the view wrappers and zeroes the counters and vote flags.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pagelista2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", br.com.as2.cartaoaniversario.pagelista2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public bctextengine _textengine = null;
public bbcodeview _bbcresposta = null;
public LabelWrapper _lbcontador2 = null;
/**
 * Cursor over the loaded rows; its position is the list currently on screen. Its columns include
 * resposta, gid, bom, ruim, palavraschave and data.
 */
public SQL.ResultSetWrapper _rs_lista = null;
public ButtonWrapper _btnnext = null;
/**
 * Row count of the whole table from _countrecords. It can exceed the cursor's RowCount (which the
 * query caps at 50 or 1), and it is forced to 1 for non-subscribers.
 */
public int _total_lista = 0;
public LabelWrapper _lbtitulochip = null;
public customlistview _clv1 = null;
public as_scrollingchips _as_scrollingchips2 = null;
/**
 * Vote flags for the shown list, taken from the bom/ruim columns as 0 or 1; either one being 1
 * means the list was already rated.
 */
public int _good = 0;
public int _bad = 0;
public ButtonWrapper _btnup = null;
public ButtonWrapper _btndown = null;
public LabelWrapper _lb_guid = null;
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
 * Without a connection the toast is always shown, but only non-developer devices stop there; a
 * developer device goes on to log the analytics event and open "Page_Assina3".
 */
public String  _opensubscription() throws Exception{
// Subscription screen needs internet; developer devices may go on offline
if (!funcoes._isnetworkconnected(ba)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u00c9 necess\u00e1rio conex\u00e3o de internet para acessar a tela de informa\u00e7\u00f5es!"),Common.True);
if (Common.Not(funcoes._check_device_developer(ba))) { 
return "";
}
};
starter._analytics.SendEvent("Acesso_Assinatura",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
b4xpages._showpage(ba,"Page_Assina3");
return "";
}
/**
 * The layout is loaded into the root before the text engine is initialised with that same root.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root1.LoadLayout("laylista2",ba);
_textengine._initialize(ba,_root);
return "";
}
public String  _b4xpage_appear() throws Exception{
// Data is reloaded only when the main page flag is set, and the flag is cleared afterwards.
// Otherwise the list and cursor position are kept between appearances.
if (b4xpages._mainpage(ba)._atualiza_dados) { 
_load_data();
// The counter is 1-based over the total: cursor position 0 with _total_lista 3 shows "1/3".
_lbcontador2.setText(BA.ObjectToCharSequence(BA.NumberToString(_rs_lista.getPosition()+1)+"/"+BA.NumberToString(_total_lista)));
b4xpages._mainpage(ba)._atualiza_dados = Common.False;
 };
// The title is reset on every appearance, whether or not data was reloaded.
_lbtitulochip.setText(BA.ObjectToCharSequence("Lista de Presentes Personalizada"));
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * The resumable sub is started at once, and its state 0 finishes it with True, so the caller's
 * wait completes immediately.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(pagelista2 parent) {
this.parent = parent;
}
pagelista2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The page may always be closed
Common.ReturnFromResumableSub(this,Common.True);
return;

default:
continue;
            }
        }
    
}
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
public String  _btndown_click() throws Exception{
// The guard checks the flags loaded from the current row, so a list rated earlier, even in a past
// session, cannot be rated again here.
if (_good==1 || _bad==1) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("A avaliação já foi feita!"),Common.False);
 }else {
// The flags are set before sending because ResumableSub_EnviarAvaliacao reads them for the post
// and sets both back to 0 if the request fails.
_good = (int)(0);
_bad = (int)(1);
_enviaravaliacao();
 };
return "";
}
public String  _btnfecharcat_click() throws Exception{
b4xpages._closepage(ba,this);
return "";
}
public String  _btnnext_click() throws Exception{
CSBuilder _cs = null;
// An empty cursor is checked first so that nothing below reads columns from a row that does not
// exist.
if (_rs_lista.getRowCount()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Não existem listas!"),Common.False);
return "";
 };
// When starter._sb_cp is False, _load_data fetched only one row, so browsing is refused.
if (starter._sb_cp==Common.False) { 
_cs = new CSBuilder();
_cs.Initialize();
_cs.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("VERSÃO GRATUITA!"+"\n"+"Somente ÚLTIMA lista."));
_cs.PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),Common.False);
return "";
 };
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("455902224","(DEV) position: "+BA.NumberToString(_rs_lista.getPosition()),Colors.Yellow);
};
// Move to the next list, wrapping around to the first one after the last
if (_rs_lista.getPosition()<_total_lista && _rs_lista.getPosition()<_total_lista-1 && _rs_lista.getPosition()<_rs_lista.getRowCount()-1) { 
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("455902228","(DEV) position: "+BA.NumberToString(_rs_lista.getPosition()),Colors.Cyan);
};
_rs_lista.setPosition(_rs_lista.getPosition()+1);
 }else {
_rs_lista.setPosition((int)(0));
 };
// _updateresponse also reads palavraschave and data from the cursor, so the cursor must be moved
// before it is called.
_updateresponse(_rs_lista.GetString("resposta"));
_bbcresposta._settext(_rs_lista.GetString("resposta"));
_lbcontador2.setText(BA.ObjectToCharSequence(BA.NumberToString(_rs_lista.getPosition()+1)+"/"+BA.NumberToString(_total_lista)));
_lb_guid.setText(BA.ObjectToCharSequence(_rs_lista.GetString("gid")));
// The flags are reloaded for the new row, so the vote guards and button colours follow the list
// being shown.
_good = _rs_lista.GetInt("bom");
_bad = _rs_lista.GetInt("ruim");
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("455902246","gid: "+_rs_lista.GetString("gid"),0);
Common.LogImpl("455902247","bom: "+BA.NumberToString(_good),0);
Common.LogImpl("455902248","ruim: "+BA.NumberToString(_bad),0);
 };
_updatebuttons();
return "";
}
public String  _btnshare_click() throws Exception{
IntentWrapper _i = null;
CSBuilder _cs = null;
String _txt = "";
// Non-subscribers get the premium dialog, with the styled builder passed as a String, and nothing
// is shared.
if (Common.Not(funcoes._iseqtoone(ba,starter._subscriptionstate))) { 
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("Compartilhamento disponível somente para os assinantes da "));
_cs.BackgroundColor(Colors.RGB((int) (240),(int) (0),(int) (240))).Color(Colors.White).Append(BA.ObjectToCharSequence("VERSÃO PREMIUM"));
_cs.PopAll();
_infoassinatura(BA.ObjectToString(_cs));
return "";
 };
_i = new IntentWrapper();
// The shared body is two fixed header lines, a blank line, and then the text currently held by the
// BBCode view.
_txt = "Lista de presentes personalizada"+"\n"+"(app: Cartão Mensagem de Aniversário)"+"\n"+"\n"+_bbcresposta._gettext();
_i.Initialize(IntentWrapper.ACTION_SEND,"");
_i.PutExtra("android.intent.extra.TEXT",(Object)(_txt));
_i.SetType("text/plain");
_i.WrapAsIntentChooser("Compartilhar");
Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _btnup_click() throws Exception{
if (_good==1 || _bad==1) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("A avaliação já foi feita!"),Common.False);
 }else {
_good = (int)(1);
_bad = (int)(0);
_enviaravaliacao();
 };
return "";
}
/**
 * Run from innerInitialize on every initialisation; it creates empty wrappers that LoadLayout
 * later connects to views, and it zeroes the counts and flags.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_textengine = new bctextengine();
_bbcresposta = new bbcodeview();
_lbcontador2 = new LabelWrapper();
_rs_lista = new SQL.ResultSetWrapper();
_btnnext = new ButtonWrapper();
_total_lista = 0;
_lbtitulochip = new LabelWrapper();
_clv1 = new customlistview();
_as_scrollingchips2 = new as_scrollingchips();
_good = (int)(0);
_bad = (int)(0);
_btnup = new ButtonWrapper();
_btndown = new ButtonWrapper();
_lb_guid = new LabelWrapper();
return "";
}
/**
 * Starts the upload and returns when the sub first waits, so the caller carries on before the HTTP
 * result arrives.
 */
public void  _enviaravaliacao() throws Exception{
new ResumableSub_EnviarAvaliacao(this).resume(ba, null);
}
/**
 * Fire-and-forget like _enviaravaliacao; the dialog result is handled inside the resumable sub.
 */
public void  _infoassinatura(String _txt) throws Exception{
new ResumableSub_InfoAssinatura(this,_txt).resume(ba, null);
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _load_data() throws Exception{
String _sql = "";
CSBuilder _cs = null;
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("455836673","(DEV) Load_Data",0);
};
// The query choice depends on starter._sb_cp: without it, only the newest row by semana; with it,
// up to 50 rows ordered by dia, then id, newest first.
if (starter._sb_cp==Common.False) { 
_sql = "SELECT * FROM lista ORDER BY semana DESC LIMIT 1";
 }else {
_sql = "SELECT * FROM lista ORDER BY dia DESC, id DESC LIMIT 50";
 };
// The previous cursor is closed before it is replaced, so repeated loads do not leave cursors
// open.
if (_rs_lista.IsInitialized()) {
_rs_lista.Close();
}
_rs_lista = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._sql.ExecQuery(_sql));
// An empty condition is passed, so the total counts the whole table rather than the fetched rows.
_total_lista = (int) (dbutils3._countrecords(ba,starter._sql,"lista",""));
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("455836687","rs_lista.RowCount: "+BA.NumberToString(_rs_lista.getRowCount()),0);
};
// With no rows, nothing on screen or in the flags changes, and the previous content and votes
// stay.
if (_rs_lista.getRowCount()>0) { 
// Free version only shows the latest list
if (funcoes._iseqtoone(ba,starter._subscriptionstate)==Common.False) { 
_total_lista = (int)(1);
_cs = new CSBuilder();
_cs.Initialize();
_cs.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("VERSÃO GRATUITA: somente ÚLTIMA lista gerada"));
_cs.PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),Common.False);
 };
// Row 0 is the newest, given the DESC ordering.
_rs_lista.setPosition((int)(0));
_bbcresposta._settext(_rs_lista.GetString("resposta"));
_updateresponse(_rs_lista.GetString("resposta"));
_lb_guid.setText(BA.ObjectToCharSequence(_rs_lista.GetString("gid")));
_good = _rs_lista.GetInt("bom");
_bad = _rs_lista.GetInt("ruim");
_updatebuttons();
 };
return "";
}
/**
 * Shows the premium dialog and opens the subscription page on the positive button. State 0 builds
 * the text and waits for "msgbox_result", state 5 stores the answer, state 1 checks it, state 3
 * opens the page and state 4 ends.
 */
public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
public ResumableSub_InfoAssinatura(pagelista2 parent,String _txt) {
this.parent = parent;
this._txt = _txt;
}
pagelista2 parent;
String _txt;
CSBuilder _cs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence(_txt)).Append(BA.ObjectToCharSequence(Common.CRLF)).Append(BA.ObjectToCharSequence(Common.CRLF));
// Five FontAwesome stars
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB((int) (255),(int) (215),(int) (0))).Size((int) (28)).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (0xf005)))+" "+BA.ObjectToString(Common.Chr((int) (0xf005)))+" "+BA.ObjectToString(Common.Chr((int) (0xf005)))+" "+BA.ObjectToString(Common.Chr((int) (0xf005)))+" "+BA.ObjectToString(Common.Chr((int) (0xf005))))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Size((int) (13)).Append(BA.ObjectToCharSequence("Confira este e outros benefícios:")).Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Append(BA.ObjectToCharSequence("- ")).Bold().Append(BA.ObjectToCharSequence("sem anúncios")).Pop().Append(BA.ObjectToCharSequence(" de banner ou vídeo")).Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Append(BA.ObjectToCharSequence("- acesso a opções ")).Bold().Append(BA.ObjectToCharSequence("off-line")).Pop().Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Append(BA.ObjectToCharSequence("- todos os pacotes de ")).Bold().Append(BA.ObjectToCharSequence("figurinhas")).Pop().Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Append(BA.ObjectToCharSequence("- mais ")).Bold().Append(BA.ObjectToCharSequence("mensagens e imagens")).Pop().Append(BA.ObjectToCharSequence(Common.CRLF));
_cs.Append(BA.ObjectToCharSequence("e vários recursos adicionais..."));
_cs.PopAll();
// The buttons are "Atualizar agora" as positive, an empty middle label and "Cancelar" as negative;
// no icon is passed, and the last argument is True.
Common.Msgbox2Async(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Versão Premium"),"Atualizar agora","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,Common.True);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
// The first result value is the dialog response code compared with DialogResponse.POSITIVE.
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._opensubscription();
break;

case 4:
this.state = -1;
break;

default:
continue;
            }
        }
    }
}
/**
 * Posts the current vote. State 1 rejects an id label shorter than 5 characters, state 4 posts and
 * waits for "jobdone" on this job, state 5 branches on success, state 7 confirms and saves, and
 * state 8 releases the job.
 */
public static class ResumableSub_EnviarAvaliacao extends BA.ResumableSub {
public ResumableSub_EnviarAvaliacao(pagelista2 parent) {
this.parent = parent;
}
pagelista2 parent;
httpjob _j = null;
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._lb_guid.getText().length()<5) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("ID não informado!"),Common.False);
// This path returns before any job is created, so state 8 and its release are never reached here.
return;

case 4:
this.state = 5;
_j = new httpjob();
_j._initialize(ba,"",parent);
// The form fields are token, gid, do=avaliar, bom and ruim, with the flags sent as decimal strings
// such as "1" and "0".
_j._postdata(starter._url_api,new String[]{"token",starter._adskey,"gid",parent._lb_guid.getText(),"do","avaliar","bom",BA.NumberToString(parent._good),"ruim",BA.NumberToString(parent._bad)});
Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 9;
return;

case 9:
this.state = 5;
// The first result value is the finished job that carries the success flag and the response.
_j = (httpjob) result[0];
break;

case 5:
this.state = 8;
// Only a successful request stores the vote locally and recolours the buttons. A failure says so
// and clears the vote, so the user can vote again.
if (_j._success) { 
this.state = 7;
} else {
parent._good = 0;
parent._bad = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao enviar avaliação!"),Common.False);
}
break;

case 7:
this.state = 8;
// Logs the server's response body.
Common.LogImpl("456360972",_j._getstring(),0);
_cs = new CSBuilder();
_cs.Initialize();
_cs.BackgroundColor(Colors.Yellow).Color(Colors.Blue).Append(BA.ObjectToCharSequence("Avaliação enviada!"));
_cs.PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),Common.False);
// Saving happens before the recolouring, and both use the flags already set by the button handler.
parent._saveevaluation();
parent._updatebuttons();
break;

case 8:
this.state = -1;
// Success and failure both reach this state, so the job is released either way.
_j._release();
break;

default:
continue;
            }
        }
    }
}
/**
 * Updates every row whose gid equals the id label, setting bom, ruim and updated to DateTime.Now,
 * which is milliseconds since the epoch.
 */
public String  _saveevaluation() throws Exception{
Map _where = null;
Map _values = null;
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("456426497","(DEV) UpdateData",Colors.Green);
};
_values = new Map();
_where = new Map();
_where.Initialize();
_where.Put((Object)("gid"),(Object)(_lb_guid.getText()));
_values.Initialize();
_values.Put((Object)("bom"),(Object)(_good));
_values.Put((Object)("ruim"),(Object)(_bad));
_values.Put((Object)("updated"),(Object)(DateTime.getNow()));
dbutils._updaterecord2(ba,starter._sql,"lista",_values,_where);
return "";
}
public String  _updatebuttons() throws Exception{
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("456295425","UpdateButtons: "+BA.NumberToString(_good)+" - "+BA.NumberToString(_bad),0);
 };
// Both buttons start white, so a list with no vote shows two white buttons.
_btnup.setTextColor(Colors.White);
_btndown.setTextColor(Colors.White);
// _good is tested first, so if both flags were 1 the up button would stay highlighted.
if (_good==1) { 
_btnup.setTextColor(Colors.White);
_btndown.setTextColor(Colors.LightGray);
 }else if(_bad==1) { 
_btnup.setTextColor(Colors.LightGray);
_btndown.setTextColor(Colors.White);
 };
return "";
}
public String  _updateresponse(String _texto) throws Exception{
List _cl = null;
String[] _tags1 = null;
int _cont = 0;
_cl = new List();
_cl.Initialize();
_cl.Clear();
// The pattern takes CRLF as one break before trying a lone LF or CR, so Windows line endings give
// no empty items between lines.
_cl.AddAll(Common.ArrayToList(Regex.Split("\\r?\\n|\\r",_texto)));
_clv1._clear();
// Each line is added as both the item text and its value; "a\nb" adds two items and leaves _cont
// at 2.
for (_cont = 0; _cont <= _cl.getSize()-1; _cont++) {
_clv1._addtextitem(_cl.Get(_cont),_cl.Get(_cont));
}
// The empty array is replaced by the split result two lines later.
_tags1 = new String[(int) (0)];
Arrays.fill(_tags1,"");
_tags1 = Regex.Split("\\|",_rs_lista.GetString("palavraschave"));
_as_scrollingchips2._clear();
// The date chip takes the counter value left after the line loop
_as_scrollingchips2._addchip2(funcoes._formatdatebr(ba,_rs_lista.GetString("data")),(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),B4XViewWrapper.XUI.Color_RGB((int) (0),(int) (105),(int) (210)),_cont);
// Starting at 1 skips element 0. For example, "|festa|bolo" splits into "", "festa" and "bolo",
// giving chips "festa" and "bolo" with values 1 and 2.
for (_cont = 1; _cont <= _tags1.length-1; _cont++) {
_as_scrollingchips2._addchip2(_tags1[_cont],(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),B4XViewWrapper.XUI.Color_RGB((int) (0),(int) (128),(int) (255)),_cont);
}
return "";
}
/**
 * Fast dispatch covers only B4XPAGE_CREATED; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * The empty body matches the "jobdone" event that ResumableSub_EnviarAvaliacao waits for.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * The empty body matches the "msgbox_result" event that ResumableSub_InfoAssinatura waits for.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
