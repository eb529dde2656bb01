/*
 * Main B4XPages page of the app. On creation it builds and registers every other page, starts the
 * ad consent flow, seeds a stored timestamp, brings the SQLite schema up to version 7 from asset
 * scripts, sizes and sets up the banner ad view, and shows the main page after a short pause.
 * Fields created in _class_globals are shared with the page objects and with the "Adv1" banner
 * handlers, which keep _ad_load in step with the banner. _initialize must run before
 * B4XPage_Created, since it builds those fields and the ads helper. _verifylistdate counts stored
 * list entries for the current day or week and caches the date parts in fields.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is filled by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _rootview = null;
    public B4XViewWrapper.XUI _xui = null;
    public pageabertura _pageabertura = null;
    public pagelista _pagelista = null;
    public pagelista2 _pagelista2 = null;
    public pagemain _pagemain = null;
    public pagesticker1 _pagesticker1 = null;
    public pageassina3 _pageassina3 = null;
    public pageniverlist _pageniverlist = null;
    public pageniveredit _pageniveredit = null;
    public pagecartao _pagecartao = null;
    public pagevideo _pagevideo = null;
    public pagebackup _pagebackup = null;
    public pagerestaura _pagerestaura = null;
    public pagesticker2 _pagesticker2 = null;
    public adshelper _adshelper = null;
    public boolean _atualiza_dados = false;
    public String _resposta_lista = "";
    public int _num_semana = 0;
    public int _num_ano = 0;
    public int _num_dia = 0;
    public int _total_dia = 0;
    public boolean _flag = false;
    public AdViewWrapper _adview = null;
    public int _adheight = 0;
    public starter._adsize _adsize = null;
    /**
     * Set true when a banner is received and false when one fails or its screen is dismissed.
     */
    public boolean _ad_load = false;
    public boolean _refreshstickers = false;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; later calls only rerun the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked through reflection; otherwise it is raised as
        // the class_globals event, and either way every field below is recreated.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * These ad handlers match the "Adv1" prefix, the event name of both banners (developer and production).
 */
public String  _adv1_adscreendismissed() throws Exception{
_ad_load = false;
return "";
}
public String  _adv1_failedtoreceivead(String _error) throws Exception{
// A failed load leaves _ad_load false, so other code can tell that no banner is loaded.
Common.LogImpl("41835011","Adv1 failed: "+funcoes._describeaderror(ba,_error),0);
_ad_load = false;
return "";
}
public String  _adv1_receivead() throws Exception{
// Only developer devices log the receipt, but every device marks the banner as loaded.
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("41900546","Adv1 received",0);};
_ad_load = true;
return "";
}
// Applies the pending upgrade scripts until the database reaches version 7
public String  _checkdatabaseversion() throws Exception{
int _currentversion = 0;
_currentversion = dbutils._getdbversion(ba,starter._sql);
// Versions outside 4 to 6 match no case, so a database at 3 or below is left as it is; one at 5
// gets script 6 then script 7 and ends at 7.
if (_currentversion != 7) {
switch (_currentversion) {
case 4: {
// Version 5 uses its own routine: one failing statement skips the rest of the file and the version
// write, and then scripts 6 and 7 wait too, so the next start tries version 5 again.
_updatedb_v5(starter._sql);
// Reading the stored version back tells whether _updatedb_v5 got through every statement, since
// that routine swallows its own errors.
if (dbutils._getdbversion(ba,starter._sql) != 5) break;
_rununpdatescript(starter._sql,6);
_rununpdatescript(starter._sql,7);
 break; }
case 5: {
_rununpdatescript(starter._sql,6);
_rununpdatescript(starter._sql,7);
 break; }
case 6: {
_rununpdatescript(starter._sql,7);
 break; }
}
;
dbutils._getdbversion(ba,starter._sql);
}
return "";
}
public String  _b4xpage_appear() throws Exception{
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// The state machine starts at 0, which returns true at once, so a close request is always
// accepted.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,true);
return;

default:
if (true) break;
            }
        }
    }
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
// Runs synchronously up to the Sleep in state 16 and then returns; the rest resumes after the
// pause.
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
b4xmainpage parent;
B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
parent._rootview = _root1;
// Each page is initialized before it is registered under its ID; _showpage later looks pages up by
// these same IDs, so "Page_Main" must match its registration.
parent._pageabertura._initialize(ba);
b4xpages._addpage(ba,"Page_Abertura",parent._pageabertura);
parent._pagelista2._initialize(ba);
b4xpages._addpage(ba,"Page_Lista2",parent._pagelista2);
parent._pagelista._initialize(ba);
b4xpages._addpage(ba,"Page_Lista",parent._pagelista);
parent._pagesticker1._initialize(ba);
b4xpages._addpage(ba,"Page_Sticker1",parent._pagesticker1);
parent._pagemain._initialize(ba);
b4xpages._addpage(ba,"Page_Main",parent._pagemain);
parent._pageassina3._initialize(ba);
b4xpages._addpage(ba,"Page_Assina3",parent._pageassina3);
parent._pageniverlist._initialize(ba);
b4xpages._addpage(ba,"Page_NiverList",parent._pageniverlist);
parent._pageniveredit._initialize(ba);
b4xpages._addpage(ba,"Page_NiverEdit",parent._pageniveredit);
parent._pagesticker2._initialize(ba);
b4xpages._addpage(ba,"Page_Sticker2",parent._pagesticker2);
parent._pagecartao._initialize(ba);
b4xpages._addpage(ba,"Page_Cartao",parent._pagecartao);
parent._pagevideo._initialize(ba);
b4xpages._addpage(ba,"Page_Video",parent._pagevideo);
parent._pagebackup._initialize(ba);
b4xpages._addpage(ba,"Page_Backup",parent._pagebackup);
parent._pagerestaura._initialize(ba);
b4xpages._addpage(ba,"Page_Restaura",parent._pagerestaura);
// The consent routine runs until its first WaitFor and then hands back control, so the rank seed,
// schema upgrade and ad sizing below go on while consent is still pending.
parent._checkconsentandaddads();
parent._initlastrank();
parent._checkdatabaseversion();
parent._adsize = funcoes._getadaptiveadsize(ba);
// The adaptive size's height is kept in _adheight, while its Native value is what the ad view is
// built with.
parent._adheight = parent._adsize.Height;
if (true) break;

case 1:
//if
this.state = 16;
// the ad view is only set up while fl_v is off
if (!starter._fl_v) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 15;
// catchState 14 routes an exception thrown in states 6 to 12 to the logging state instead of out
// of page creation.
this.catchState = 14;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 14;
if (true) break;

case 7:
//if
this.state = 12;
if (funcoes._check_device_developer(ba)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// developer devices get the test ad unit
parent._adview.Initialize2(ba,"Adv1","ca-app-pub-3940256099942544/6300978111",parent._adsize.Native);
 if (true) break;

case 11:
this.state = 12;
// Both branches use the "Adv1" event prefix, so the same handlers serve either banner.
parent._adview.Initialize2(ba,"Adv1","ca-app-pub-0000000000000000/0000000000",parent._adsize.Native);
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
// The error is only logged; creation carries on to the pause and the main page.
Common.LogImpl("41245276",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
 if (true) break;

case 16:
this.state = -1;
// Sleep stores this sub and returns; after 100 ms state 17 resumes and shows the main page.
Common.Sleep(ba,this,100);
this.state = 17;
return;
case 17:
this.state = -1;
b4xpages._showpage(ba,"Page_Main");
if (true) break;

default:
if (true) break;
            }
        }
catch (Exception e0) {
// With catchState 0 there is no enclosing try, so the exception propagates to the caller;
// otherwise the loop jumps to the catch state with the exception saved for LastException.
if (catchState == 0) {
    throw e0;
}
state = catchState;
ba.setLastException(e0);}
        }
    }
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
public void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(this);
rsub.resume(ba, null);
}
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
boolean _success = false;
AdViewWrapper.MobileAdsWrapper _mobileads = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 13;
this.catchState = 12;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 12;
_mobileads = new AdViewWrapper.MobileAdsWrapper();
// Waits for the mobileads_ready event from MobileAds initialization before any consent status is
// queried.
Common.WaitFor("mobileads_ready", ba, this, _mobileads.Initialize(ba));
this.state = 14;
return;
case 14:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// Consent is requested only while its status is UNKNOWN; the request's boolean result comes back
// in result[0] when state 15 resumes.
if ((parent._adshelper.getConsentStatus()).equals("UNKNOWN")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.WaitFor("complete", ba, this, parent._adshelper.requestConsent(false));
this.state = 15;
return;
case 15:
this.state = 7;
_success = (Boolean) result[0];
 if (true) break;

case 7:
//if
this.state = 10;
// The form is shown only when consent is REQUIRED and a form exists; any other status goes
// straight to logging the status.
if (parent._adshelper.getConsentStatus().equals("REQUIRED") && parent._adshelper.isConsentFormAvailable()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.WaitFor("complete", ba, this, parent._adshelper.showConsentForm());
this.state = 16;
return;
case 16:
this.state = 10;
_success = (Boolean) result[0];
 if (true) break;

case 10:
this.state = 13;
Common.LogImpl("41310732","ConsentStatus: "+parent._adshelper.getConsentStatus(),Colors.Yellow);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
Common.LogImpl("41310734",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 13:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
        }
catch (Exception e0) {
if (catchState == 0) {
    throw e0;
}
state = catchState;
ba.setLastException(e0);}
        }
    }
}
public String  _class_globals() throws Exception{
// Recreates every page and helper object; innerInitialize calls this on each initialization, so
// earlier page objects and ad state are replaced.
_rootview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pageabertura = new pageabertura();
_pagelista = new pagelista();
_pagelista2 = new pagelista2();
_pagemain = new pagemain();
_pagesticker1 = new pagesticker1();
_pageassina3 = new pageassina3();
_pageniverlist = new pageniverlist();
_pageniveredit = new pageniveredit();
_pagecartao = new pagecartao();
_pagevideo = new pagevideo();
_pagebackup = new pagebackup();
_pagerestaura = new pagerestaura();
_pagesticker2 = new pagesticker2();
_adshelper = new adshelper();
_atualiza_dados = false;
_resposta_lista = "";
_num_semana = 0;
_num_ano = 0;
_num_dia = 0;
_total_dia = 0;
_flag = false;
_adview = new AdViewWrapper();
_adheight = 0;
_adsize = new starter._adsize();
_ad_load = false;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// These settings and the helper initialization come after innerInitialize, because _adshelper is
// only created inside the globals it runs.
b4xpages._getmanager(ba)._logevents = true;
b4xpages._getmanager(ba)._transitionanimationduration = 0;
_adshelper._initialize(ba);
// Sets app-wide patterns of day/month/four-digit year and 24-hour time, which the date and time
// formatters in the log line below use.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
Common.LogImpl("4851977","Date/time: "+Common.SmartStringFormatter("date",DateTime.getNow())+" "+Common.SmartStringFormatter("time",DateTime.getNow()),0);
return "";
}
public String  _loadad() throws Exception{
_adview.LoadAd();
return "";
}
public String  _removead() throws Exception{
// Guarded because the ad view is set up only when fl_v is off and its setup raised no exception.
if (_adview.IsInitialized()) { 
_adview.RemoveView();};
return "";
}
public String  _initlastrank() throws Exception{
// The timestamp is written only when the key is missing, so the first run's time is kept on later
// starts.
if (starter._keyvaluestore._getdefault("lastrank",Common.Null)== null) { 
starter._keyvaluestore._put("lastrank",DateTime.getNow());};
return "";
}
public String  _rununpdatescript(SQL _sql1,int _version) throws Exception{
List _scripts = null;
int _cmd = 0;
_scripts = new List();
// Script lines are read from the assets as atualiza_vN.sql, so version 6 reads atualiza_v6.sql,
// with one statement per list item.
_scripts = File.ReadList(File.getDirAssets(),"atualiza_v"+BA.NumberToString(_version)+".sql");
final int limit3 = _scripts.getSize()-1;
for (_cmd = 0; _cmd <= limit3; _cmd++) {
// Each statement has its own try, so a failing one is logged and skipped while the rest still run
// and the version is still written.
try {
starter._sql.ExecNonQuery(BA.ObjectToString(_scripts.Get(_cmd)));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);Common.LogImpl("41572874",BA.ObjectToString(Common.LastException(ba)),0);
 };
 }
// Callers pass starter._sql here, so the version lands in the same database the statements
// ran on.
dbutils._setdbversion(ba,_sql1,_version);
Common.LogImpl("41572883","Database atualizado: "+BA.NumberToString(_version),0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Database atualizado: "+BA.NumberToString(_version)),false);
return "";
}
public String  _updatedb_v5(SQL _sql1) throws Exception{
List _scripts = null;
int _cmd = 0;
// One try wraps both the loop and the version write, so the first failing statement stops the rest
// and leaves the version unchanged.
try {
_scripts = new List();
_scripts = File.ReadList(File.getDirAssets(),"atualiza_v5.sql");
final int limit3 = _scripts.getSize()-1;
for (_cmd = 0; _cmd <= limit3; _cmd++) {
starter._sql.ExecNonQuery(BA.ObjectToString(_scripts.Get(_cmd)));
 }
dbutils._setdbversion(ba,_sql1,5);
 } 
       catch (Exception e6) {
			ba.setLastException(e6);Common.LogImpl("41507339",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public boolean  _verifylistdate() throws Exception{
// This local flag shadows the _flag field, which this method leaves untouched.
boolean _flag = false;
boolean _developer = funcoes._check_device_developer(ba);
if (_developer) { 
Common.LogImpl("41638401","(DEV) VerificaDataLista",0);};
long _now = DateTime.getNow();
// The week, year and day of year are stored in fields so other code can reuse the values this
// check used.
_num_semana = funcoes._getweekofyear(ba,_now);
_num_ano = DateTime.GetYear(DateTime.getNow());
_num_dia = DateTime.GetDayOfYear(DateTime.getNow());
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("41638410","num_semana: "+BA.NumberToString(_num_semana),Colors.Cyan);
Common.LogImpl("41638411","num_ano: "+BA.NumberToString(_num_ano),Colors.Cyan);
Common.LogImpl("41638412","num_dia: "+BA.NumberToString(_num_dia),Colors.Cyan);
 };
// counts the list entries of today or of the current week
if (funcoes._iseqtoone(ba,starter._subscriptionstate)) { 
// Day and year are compared as quoted values in the WHERE clause.
_total_dia = (int) (dbutils3._countrecords(ba,starter._sql,"lista","WHERE (dia = \""+Common.SmartStringFormatter("",_num_dia)+"\") AND (ano = \""+Common.SmartStringFormatter("",_num_ano)+"\")"));
Common.LogImpl("41638417","dia: "+BA.NumberToString(_total_dia),Colors.Yellow);
// Daily rule: two entries today give true, one gives false.
if (_total_dia>1) { 
_flag = true;};
 }else {
// The weekly count is written to the page that b4xpages returns as the main page.
b4xpages._mainpage(ba)._total_dia = (int) (dbutils3._countrecords(ba,starter._sql,"lista","WHERE (semana = \""+Common.SmartStringFormatter("",_num_semana)+"\") AND (ano = \""+Common.SmartStringFormatter("",_num_ano)+"\")"));
Common.LogImpl("41638422","semana: "+BA.NumberToString(_total_dia),Colors.Green);
// Weekly rule: any entry in the current week of this year gives true, none gives false.
if (_total_dia>0) { 
_flag = true;};
 };
Common.LogImpl("41638427",BA.NumberToString(_total_dia),Colors.Green);
return _flag;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * These empty subs carry the event names that the consent routine's WaitFor calls wait on.
 */
public void  _complete(boolean _success) throws Exception{
}
public void  _mobileads_ready() throws Exception{
}
}
