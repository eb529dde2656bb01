/*
 * Runs a subscription page that offers two Google Play subscriptions, a monthly one
 * (starter._sku_id2) and a semester one (starter._sku_id5). It lets the user pick one and launches
 * the Play Billing purchase flow for it. B4XPage_Created loads the layouts and then starts
 * GetInventoryInformation, which queries both products, stores their details in monthlyProduct and
 * semesterProduct, and calls AtualizarInfoAssinaturas to fill the labels and derive per-month and
 * per-day prices. Clicking a plan panel sets _id_compra to 0 (monthly) or 1 (semester), and
 * btnAssinar_Click uses it to choose assin0 or assin1. Each asynchronous step is a ResumableSub
 * state machine that suspends on WaitFor and continues when the matching billing or msgbox event
 * resumes it.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import de.amberhome.locale.AHNumeric;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class driven by the B4X runtime through BA; the runtime calls its underscore-prefixed
 * methods as subs and events by name.
 */
public class pageassina3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table shared by every instance; the first instance's innerInitialize fills it
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, so calling _initialize again keeps the
     * existing context and does not rebuild it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pageassina3");
            // The sub table is loaded by reflection once per class; after that every new BA is
            // built with the cached htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly through reflection; otherwise it is
        // raised as an event. Either way, every field gets its initial object before any other sub
        // runs.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", pageassina3.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper root = null;
public B4XViewWrapper.XUI xui = null;
public LabelWrapper _lbinfo2 = null;
/**
 * Initialized in B4XPage_Created alongside the product maps.
 */
public List pendingList = null;
/**
 * Monthly product details with the keys title, description, price, sku and name, written by
 * GetInventoryInformation and read by AtualizarInfoAssinaturas.
 */
public Map monthlyProduct = null;
/**
 * Semester product details with the same five keys as monthlyProduct, filled from whichever query
 * entry is not the monthly id.
 */
public Map semesterProduct = null;
public LabelWrapper _lbinfoassinatura1 = null;
public LabelWrapper _lbpreco1 = null;
public LabelWrapper _lbdesconto1 = null;
public LabelWrapper _lbtipoassinatura1 = null;
public LabelWrapper _lbtipoassinatura2 = null;
/**
 * Selected plan: 0 means monthly and 1 means semester. The plan-panel clicks set it, and
 * btnAssinar_Click reads it to decide which purchase sub to run; any other value buys nothing.
 */
public int _id_compra = 0;
public ButtonWrapper _btnassinar = null;
public PanelWrapper _pnlab = null;
public clsactionbar actionBar = null;
public ConcreteViewWrapper actionBarView = null;
public ScrollViewWrapper _scvtest = null;
public PanelWrapper _pcontentpremium = null;
public LabelWrapper _lbinfoassinatura2 = null;
public LabelWrapper _lbpreco2 = null;
public LabelWrapper _lbdesconto2 = null;
public B4XViewWrapper _pnlassinatura2 = null;
public B4XViewWrapper _pnlassinatura1 = null;
public LabelWrapper _lbinfo3 = null;
public ImageViewWrapper _ivmark1 = null;
public ImageViewWrapper _ivmark2 = null;
public LabelWrapper _lbinfopreco1 = null;
public LabelWrapper _lbinfopreco2 = null;
public LabelWrapper _lbinfo2a = null;
public b4ximageview _ivreview = null;
public LabelWrapper _lbreview = null;
/**
 * Plan name "Semestral", set in class_globals; it appears upper-cased on the purchase button and
 * in the success log of assin1.
 */
public String _semestralplan = "";
public LabelWrapper _lbinfo3a = null;
public b4ximageview _ivinfoassinatura = null;
/**
 * Semester price divided by 6, the monthly equivalent shown in lbInfoPreco2.
 */
public float _vlr_mes_ano = 0f;
/**
 * Semester price divided by 180, the semester plan's daily cost.
 */
public float _vlr_dia_sem = 0f;
/**
 * Monthly price divided by 30, the monthly plan's daily cost.
 */
public float _vlr_dia_mes = 0f;
/**
 * Formatted text of _vlr_dia_mes, shown by AtualizarTextoMensal; it stays empty until the prices
 * have been parsed.
 */
public String _v_mes_dia = "";
/**
 * Formatted text of _vlr_dia_sem, the semester per-day value, shown by AtualizarTextoSemestral; it
 * stays empty until the prices have been parsed.
 */
public String _v_ano_dia = "";
/**
 * Supplies the default format whose DecimalPoint is set to match the store's price text before
 * currency formatting.
 */
public b4xformatter _formatter = null;
public LabelWrapper _lbinfoassinatura = null;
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
 * Paints the action bar with a solid light-blue ColorDrawable, using corner radius 0 so the
 * corners are square.
 */
public String  _actionbar_cor() throws Exception{
ColorDrawable _drawable = new ColorDrawable();
_drawable.Initialize(Colors.RGB(75,180,245),0);
actionBar._setbackgrounddrawable(_drawable.getObject());
return "";
}
/**
 * Starts the monthly purchase. The state machine runs synchronously until its first WaitFor, so
 * this returns as soon as the billing connection is awaited.
 */
public void  _assin0() throws Exception{
ResumableSub_assin0 rsub = new ResumableSub_assin0(this);
rsub.resume(ba, null);
}
/**
 * Local variables live as fields here because they must survive every suspension between resume
 * calls; state selects the step to run next.
 */
public static class ResumableSub_assin0 extends BA.ResumableSub {
public ResumableSub_assin0(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetails = null;
List _offers = null;
JavaObject _offer = null;
String _offertoken = "";
CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the following state and breaks to loop again. A return suspends until a
    // WaitFor event calls resume again with that event's arguments in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// State 3, which only logs, runs on developer devices; every other device skips straight to state
// 6.
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.LogImpl("452363265","assin0",Colors.Cyan);
break;

case 6:
this.state = 7;
// ConnectIfNeeded returns the sender object for the billing_connected event. State 19 is where
// resume continues, with the BillingResult in result[0].
Common.WaitFor("billing_connected", ba, this, starter._billing.ConnectIfNeeded(ba));
this.state = 19;
return;
case 19:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("452363268","assin0 - mensal: "+BA.ObjectToString(_result.getIsSuccess()),Colors.Yellow);
break;

case 7:
this.state = 18;
// A failed connection skips to state 18, which shows the failure toast containing this result's
// response code.
if (_result.getIsSuccess()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// Queries only the monthly product id as a subscription ("subs"); completion arrives as
// billing_skuquerycompleted with the result and a product list.
_sf = starter._billing.QuerySkuDetails(ba,"subs",Common.ArrayToList(new Object[]{starter._sku_id2}));
Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 20;
return;
case 20:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (List) result[1];
Common.LogImpl("452363276",BA.ObjectToString(_result),0);
Common.LogImpl("452363277",BA.ObjectToString(_result.getIsSuccess()),0);
Common.LogImpl("452363278",BA.NumberToString(_result.getResponseCode()),0);
Common.LogImpl("452363279",_result.getResponseCodeString(),0);
Common.LogImpl("452363280",BA.ObjectToString(_skudetails),0);
Common.LogImpl("452363281",BA.NumberToString(_skudetails.getSize()),0);
break;

case 10:
this.state = 17;
// The purchase proceeds only when the query succeeded and returned exactly one product. Otherwise
// control goes through 17 to the failure toast.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_offers = new List();
// getSubscriptionOfferDetails is called through reflection on the raw ProductDetails. The token of
// the first offer in that list identifies which offer the billing flow will buy.
_offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _skudetails.Get(0))).RunMethod("getSubscriptionOfferDetails",(Object[]) Common.Null));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
_offertoken = BA.ObjectToString(_offer.RunMethod("getOfferToken",(Object[]) Common.Null));
// _result is replaced by the launch result, so state 13 tests whether the flow was launched rather
// than whether the query succeeded.
_result = parent._launchbillingflow(starter._billing,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) _skudetails.Get(0)),_offertoken);
break;

case 13:
this.state = 16;
// After a successful launch, state 15 logs and returns, so the failure toast in state 18 is never
// reached on that path.
if (_result.getIsSuccess()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
Common.LogImpl("452363291","Assinatura Mensal iniciada com sucesso!",Colors.Cyan);
return;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

// Reached from each failure path: connection failure, query failure or wrong product count, and
// launch failure. The toast shows the response code string of whichever result came last.
case 18:
this.state = -1;
_cs = new CSBuilder();
_cs.Initialize();
_cs.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("Falha na compra: "+_result.getResponseCodeString())).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Reinicie o aparelho e/ou contate nosso suporte"));
_cs.PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),true);
break;

default:
break;
}
}
}
}
/**
 * Starts the semester purchase; it runs until its first WaitFor and then returns.
 */
public void  _assin1() throws Exception{
ResumableSub_assin1 rsub = new ResumableSub_assin1(this);
rsub.resume(ba, null);
}
/**
 * Same flow as ResumableSub_assin0, except that it queries starter._sku_id5 and logs the plan name
 * from parent._semestralplan.
 */
public static class ResumableSub_assin1 extends BA.ResumableSub {
public ResumableSub_assin1(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetails = null;
List _offers = null;
JavaObject _offer = null;
String _offertoken = "";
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
this.state = 6;
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.LogImpl("452428801","assin1",Colors.Cyan);
break;

case 6:
this.state = 7;
// Suspends until billing_connected; resume continues at state 19 with the connection result.
Common.WaitFor("billing_connected", ba, this, starter._billing.ConnectIfNeeded(ba));
this.state = 19;
return;
case 19:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("452428804","assin1 - semestral: "+BA.ObjectToString(_result.getIsSuccess()),Colors.Yellow);
break;

case 7:
this.state = 18;
// Without a connection, control jumps to state 18 and shows the purchase-failure toast.
if (_result.getIsSuccess()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// The semester product id is the only product queried here.
_sf = starter._billing.QuerySkuDetails(ba,"subs",Common.ArrayToList(new Object[]{starter._sku_id5}));
Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 20;
return;
case 20:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (List) result[1];
Common.LogImpl("452428812",BA.ObjectToString(_result),0);
Common.LogImpl("452428813",BA.ObjectToString(_result.getIsSuccess()),0);
Common.LogImpl("452428814",BA.NumberToString(_result.getResponseCode()),0);
Common.LogImpl("452428815",_result.getResponseCodeString(),0);
Common.LogImpl("452428816",BA.ObjectToString(_skudetails),0);
Common.LogImpl("452428817",BA.NumberToString(_skudetails.getSize()),0);
break;

case 10:
this.state = 17;
// Exactly one product is required, because only entry 0 is read when the offer is built.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_offers = new List();
_offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _skudetails.Get(0))).RunMethod("getSubscriptionOfferDetails",(Object[]) Common.Null));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get(0));
_offertoken = BA.ObjectToString(_offer.RunMethod("getOfferToken",(Object[]) Common.Null));
// Uses the first offer's token, as assin0 does. _result now holds the outcome of
// launchBillingFlow.
_result = parent._launchbillingflow(starter._billing,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) _skudetails.Get(0)),_offertoken);
break;

case 13:
this.state = 16;
if (_result.getIsSuccess()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// Success message built from _semestralplan, for example "Assinatura Semestral iniciada com
// sucesso!".
Common.LogImpl("452428829","Assinatura "+parent._semestralplan+" iniciada com sucesso!",Colors.Cyan);
return;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

// Shared failure toast for every unsuccessful branch; it shows the latest BillingResult's response
// code string.
case 18:
this.state = -1;
_cs = new CSBuilder();
_cs.Initialize();
_cs.BackgroundColor(Colors.Yellow).Color(Colors.Red).Append(BA.ObjectToCharSequence("Falha na compra: "+_result.getResponseCodeString())).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("Reinicie o aparelho e/ou contate nosso suporte"));
_cs.PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),true);
break;

default:
break;
}
}
}
}
/**
 * Copies both product maps into the plan labels, parses the two store prices into numbers, and
 * derives the per-month and per-day values. It finishes by re-selecting the semester plan so that
 * its text uses the new values. It must run after GetInventoryInformation has written the maps.
 */
public String  _atualizarinfoassinaturas() throws Exception{
AHNumeric _nf = null;
double _vmensal = 0;
float _vsemestre = 0;
String _monthlydigits = "";
String _semesterdigits = "";
String _v_mes_ano = "";
b4xformatter._b4xformatdata _fd = null;
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("452559873","(DEV) AtualizarInfoAssinaturas",0);}
// The plan label shows the product's "name" field, read through reflection in
// GetInventoryInformation, rather than its title.
_lbtipoassinatura1.setText(BA.ObjectToCharSequence(monthlyProduct.Get((Object)("name"))));
_lbinfoassinatura1.setText(BA.ObjectToCharSequence(monthlyProduct.Get((Object)("description"))));
_lbpreco1.setText(BA.ObjectToCharSequence(monthlyProduct.Get((Object)("price"))));
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("452559879",BA.ObjectToString(monthlyProduct.Get((Object)("title"))),Colors.Cyan);
Common.LogImpl("452559880",BA.ObjectToString(monthlyProduct.Get((Object)("name"))),Colors.Green);
Common.LogImpl("452559881",BA.ObjectToString(monthlyProduct.Get((Object)("description"))),0);
Common.LogImpl("452559882",BA.ObjectToString(monthlyProduct.Get((Object)("price"))),0);
Common.LogImpl("452559883",BA.ObjectToString(monthlyProduct.Get((Object)("sku"))),0);
 }
// Only the semester plan carries a discount badge; the monthly one is always hidden here.
_lbdesconto1.setVisible(false);
_lbtipoassinatura2.setText(BA.ObjectToCharSequence(semesterProduct.Get((Object)("name"))));
_lbinfoassinatura2.setText(BA.ObjectToCharSequence(semesterProduct.Get((Object)("description"))));
_lbpreco2.setText(BA.ObjectToCharSequence(semesterProduct.Get((Object)("price"))));
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("452559893",BA.ObjectToString(semesterProduct.Get((Object)("title"))),Colors.Green);
Common.LogImpl("452559894",BA.ObjectToString(semesterProduct.Get((Object)("name"))),Colors.Cyan);
Common.LogImpl("452559895",BA.ObjectToString(semesterProduct.Get((Object)("description"))),0);
Common.LogImpl("452559896",BA.ObjectToString(semesterProduct.Get((Object)("price"))),0);
Common.LogImpl("452559897",BA.ObjectToString(semesterProduct.Get((Object)("sku"))),0);
 }
_lbdesconto2.setVisible(true);
// Number parser from AHNumeric; its Parse interprets the cleaned digits, separators included.
_nf = new AHNumeric();
_nf.Initialize();
// Keeps only digits and separators of the store's formatted price
_monthlydigits = Regex.Replace("[^0-9.,]",BA.ObjectToString(monthlyProduct.Get((Object)("price"))),"");
// A parse failure toasts, logs and sets the monthly price to 0, so _vlr_dia_mes and its formatted
// text become zero instead of stopping the page.
try { 
_vmensal = BA.ObjectToNumber(_nf.Parse(_monthlydigits));
 } 
       catch (Exception e551) {
			ba.setLastException(e551);
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao consultar valor!"),false);
Common.LogImpl("452559912",BA.ObjectToString(Common.LastException(ba)),0);
_vmensal = 0;
 }
_semesterdigits = Regex.Replace("[^0-9.,]",BA.ObjectToString(semesterProduct.Get((Object)("price"))),"");
// Same fallback for the semester price: on failure it becomes 0, and so do the monthly-equivalent
// and daily values derived from it.
try { 
_vsemestre = (float) BA.ObjectToNumber(_nf.Parse(_semesterdigits));
 } 
       catch (Exception e561) {
			ba.setLastException(e561);
Common.LogImpl("452559921",BA.ObjectToString(Common.LastException(ba)),0);
_vsemestre = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao consultar valor!"),false);
 }
_formatter._initialize(ba);
_fd = _formatter._getdefaultformat();
// The decimal separator for all formatted values follows the semester price text: a comma if it
// contains one, otherwise a dot. The monthly values use the same choice.
if (_semesterdigits.contains(",")) { 
_fd.DecimalPoint = ",";
 }else {
_fd.DecimalPoint = ".";
 }
_vlr_mes_ano = (float) (_vsemestre/(double)6);
_vlr_dia_sem = (float) (_vsemestre/(double)180);
_v_ano_dia = funcoes._formatcurrency(ba,_vlr_dia_sem,_fd.DecimalPoint);
_v_mes_ano = funcoes._formatcurrency(ba,_vlr_mes_ano,_fd.DecimalPoint);
_lbinfopreco2.setText(BA.ObjectToCharSequence("( "+_v_mes_ano+" p/m\u00eas )"));
// A month is counted as 30 days. For example, a monthly price of 14.9 gives 14.9/30 ≈ 0.497 per
// day.
_vlr_dia_mes = (float) (((float) _vmensal)/(double)30);
_v_mes_dia = funcoes._formatcurrency(ba,_vlr_dia_mes,_fd.DecimalPoint);
if (funcoes._check_device_developer(ba)) { 
Common.LogImpl("452559953",BA.NumberToString(_vlr_mes_ano),Colors.Cyan);
Common.LogImpl("452559954",funcoes._formatcurrency(ba,_vlr_mes_ano,_fd.DecimalPoint),Colors.Cyan);
Common.LogImpl("452559955",Common.NumberFormat2(_vlr_mes_ano,(int) (0),(int) (2),(int) (2),false),0);
Common.LogImpl("452559957",funcoes._formatcurrency(ba,_vlr_dia_sem,_fd.DecimalPoint),Colors.Magenta);
Common.LogImpl("452559959",Common.NumberFormat2(_vlr_dia_mes,(int) (0),(int) (2),(int) (2),false),0);
Common.LogImpl("452559960",funcoes._formatcurrency(ba,_vlr_dia_mes,_fd.DecimalPoint),Colors.Cyan);
 }
// Selecting the semester panel again rebuilds its explanatory text, which reads _v_ano_dia and
// lbPreco2. This call must therefore come after both have been set above.
_pnlassinatura2_click();
return "";
}
/**
 * Runs each time the page is shown. Subscribers get a disabled button, both plans greyed out and a
 * premium message; other users trigger a new product query if the monthly price label is still
 * empty.
 */
public String  _b4xpage_appear() throws Exception{
CSBuilder _cs1 = null;
Common.LogImpl("451576835",BA.ObjectToString(funcoes._iseqtoone(ba,starter._subscriptionstate)),Colors.Magenta);
// iseqtoone on starter._subscriptionstate is the test used for "already subscribed" here and in
// pnlAssinatura1_Click.
if (funcoes._iseqtoone(ba,starter._subscriptionstate)) { 
_btnassinar.setEnabled(false);
_resetarplanomensal();
_resetarplanosemestral();
_cs1 = new CSBuilder();
_cs1.Initialize();
_cs1.Bold().Append(BA.ObjectToCharSequence("Voc\u00ea \u00e9 um USU\u00c1RIO PREMIUM !")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs1.Append(BA.ObjectToCharSequence("Aproveite todos os benef\u00edcios da sua assinatura.")).PopAll();
_lbinfo3a.setText(BA.ObjectToCharSequence(_cs1.getObject()));
 }else 
{ 
// An empty price label means an earlier query never filled the labels, so the query is repeated.
// Once a price is shown, the page is not queried again.
if (_lbpreco1.getText().length()==0) { 
_getinventoryinformation();
 }}
// Always scrolls the content back to the top when the page appears.
_scvtest.setScrollPosition((int) (0));
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * Returns a ResumableSubWrapper whose sub completes at once with true, so the page always agrees
 * to close.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The single state returns true through ReturnFromResumableSub; there is no wait and no condition.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;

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
break;
            }
        }
    
}
}
/**
 * Builds the page once. It loads the layouts, scales fonts, sets up the action bar and product
 * maps, starts the price query, and fills the fixed texts and images. The price query suspends at
 * its first WaitFor, so the rest of this method runs before any price arrives.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
CSBuilder _cs = null;
int _i = 0;
int _i1 = 0;
int _i2 = 0;
int _k = 0;
CSBuilder _iconbuilder = null;
root = _root1;
// Loading the layout fills the view fields (_scvtest, _pnlab and the others) used below, so it
// must come first.
root.LoadLayout("layassina3",ba);
_scvtest.getPanel().LoadLayout("layassina3a",ba);
// The scroll panel takes the height of the premium content panel so that the whole content can be
// scrolled.
_scvtest.getPanel().setHeight(_pcontentpremium.getHeight());
// Fonts in the action-bar panel and the content panel are scaled only when the user's font scale
// is above 1.0.
if (funcoes._getuserfontscale(ba)>1.0F) { 
funcoes._scalefontsinpanel(ba,_pnlab);
funcoes._scalefontsinpanel(ba,_pcontentpremium);
 }
// The action bar must be initialized on _pnlab before _create_actionbar sets its labels and
// buttons; this page is passed in as the callback target for its events.
actionBar._initialize(ba,_pnlab,true,true,_pnlab.getHeight(),true,this);
_create_actionbar();
// The maps are initialized before the query starts, because GetInventoryInformation writes into
// monthlyProduct and semesterProduct.
pendingList.Initialize();
monthlyProduct.Initialize();
semesterProduct.Initialize();
_getinventoryinformation();
_ivreview._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"customer_reviews.png"));
_cs = new CSBuilder();
// Text sizes derive from existing labels. For example, a 16-point lbInfo2 gives 21 for the
// benefits heading and 15 for the fine print, and a 14-point lbReview gives 18 for "Assine
// agora!".
_i = (int) _lbinfo2.getTextSize();
_i1 = _i+5;
_i2 = _i-1;
_k = (int) (_lbreview.getTextSize()+4.0F);
_cs.Initialize();
// The "Assine agora!" heading appears only for users who are not yet subscribed. Its three pops
// close Color, Size and Bold.
if (!funcoes._iseqtoone(ba,starter._subscriptionstate)) { 
_cs.Bold().Size(_k).Color(Colors.Blue).Append(BA.ObjectToCharSequence("Assine agora!")).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
 }
_cs.Typeface(TypefaceWrapper.CreateNew(TypefaceWrapper.DEFAULT,TypefaceWrapper.STYLE_ITALIC)).Append(BA.ObjectToCharSequence("Transforme")).Pop();
_cs.Color(B4XViewWrapper.XUI.Color_RGB(0,0,240)).Append(BA.ObjectToCharSequence(" todos os anivers\u00e1rios ")).Pop();
_cs.Typeface(TypefaceWrapper.CreateNew(TypefaceWrapper.DEFAULT,TypefaceWrapper.STYLE_ITALIC)).Append(BA.ObjectToCharSequence("em celebra\u00e7\u00f5es inesquec\u00edveis e crie lembran\u00e7as especiais."));
_cs.PopAll();
_lbreview.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The semester discount badge text is fixed here; AtualizarInfoAssinaturas and the panel clicks
// only toggle its visibility.
_lbdesconto2.setText(BA.ObjectToCharSequence("- 25%"));
_cs.Initialize();
_cs.Bold().Size(_i1).Append(BA.ObjectToCharSequence("Benef\u00edcios da assinatura!")).PopAll();
_lbinfo2a.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("No plano de assinatura voc\u00ea ")).Bold().Append(BA.ObjectToCharSequence("n\u00e3o ver\u00e1 mais an\u00fancios")).Pop().Append(BA.ObjectToCharSequence(" e ter\u00e1 acesso a:")).Append(BA.ObjectToCharSequence("\n"));
// Each benefit line starts with one FontAwesome glyph; Pop ends the icon typeface before the
// line's own text.
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Append(BA.ObjectToCharSequence(" op\u00e7\u00f5es ")).Bold().Append(BA.ObjectToCharSequence("off-line")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Bold().Append(BA.ObjectToCharSequence(" lista de presentes ")).Pop().Append(BA.ObjectToCharSequence("personalizada todo dia")).Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Append(BA.ObjectToCharSequence(" todas as ")).Bold().Append(BA.ObjectToCharSequence("figurinhas do m\u00eas")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Bold().Append(BA.ObjectToCharSequence(" + mensagens")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Bold().Append(BA.ObjectToCharSequence(" + imagens")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Bold().Append(BA.ObjectToCharSequence(" Lista di\u00e1ria ")).Pop().Append(BA.ObjectToCharSequence("com dicas de presentes")).Append(BA.ObjectToCharSequence("\n"));
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61452))).Pop().Append(BA.ObjectToCharSequence(" v\u00e1rios ")).Bold().Append(BA.ObjectToCharSequence("recursos adicionais")).Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("Acesso ilimitado ao conte\u00fado exclusivo para criar e compartilhar lindas mensagens de anivers\u00e1rio.")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Size(_i2).Append(BA.ObjectToCharSequence("A renova\u00e7\u00e3o \u00e9 feita de forma autom\u00e1tica e voc\u00ea pode pausar ou cancelar a assinatura a qualquer momento."));
_cs.PopAll();
_lbinfo2.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
// The builder is the same object as _cs. The three pops close Typeface, VerticalAlign and Size,
// while the Color stays open and also tints the underlined link text until PopAll.
_iconbuilder = _cs.Color(B4XViewWrapper.XUI.Color_RGB(0,110,255)).Size(20).VerticalAlign(Common.DipToCurrent(4));
_iconbuilder.Typeface(TypefaceWrapper.getMATERIALICONS()).Append(BA.ObjectToCharSequence(Common.Chr(57542))).Pop().Pop().Pop();
_cs.Append(BA.ObjectToCharSequence(" ")).Underline().Append(BA.ObjectToCharSequence("Mais informa\u00e7\u00f5es sobre a assinatura"));
_cs.PopAll();
_lbinfoassinatura.setText(BA.ObjectToCharSequence(_cs.getObject()));
_ivinfoassinatura._setbitmap(B4XViewWrapper.XUI.LoadBitmap(File.getDirAssets(),"logo_assinatura_1000.jpg"));
funcoes._setshadowlayer(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btnassinar.getObject()),1.0F,1.0F,1.0F,Colors.DarkGray);
// Pre-selects the semester plan. Until prices arrive its per-day text is empty;
// AtualizarInfoAssinaturas selects it again with real values.
_pnlassinatura2_click();
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
/**
 * Purchase button handler. It checks connectivity, shows the purchase terms, and after acceptance
 * runs the purchase sub chosen by _id_compra.
 */
public void  _btnassinar_click() throws Exception{
ResumableSub_btnAssinar_Click rsub = new ResumableSub_btnAssinar_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnAssinar_Click extends BA.ResumableSub {
public ResumableSub_btnAssinar_Click(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
int _res = 0;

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
this.state = 6;
// Developer devices log the selected plan index before the flow continues.
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.LogImpl("452625409","idcompra: "+BA.NumberToString(parent._id_compra),0);
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// Without network, a toast is shown and the sub ends through the return in state 9, before the
// terms dialog.
if (!funcoes._isnetworkconnected(ba)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.ToastMessageShow(BA.ObjectToCharSequence("Conex\u00e3o de dados/wi-fi n\u00e3o dispon\u00edvel!"),false);
return;

case 10:
this.state = 11;
// Terms dialog built from _texto_licenca, with "Aceito" as the positive button and "Cancelar" as
// cancel; it is cancelable, so dismissing it also resumes the sub.
Common.Msgbox2Async(BA.ObjectToCharSequence(parent._texto_licenca().getObject()),BA.ObjectToCharSequence("TERMOS DE COMPRA"),"Aceito","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
// Resumes at state 21 with the dialog's response code in result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 11;
_res = (Integer) result[0];
break;

case 11:
this.state = 20;
// Only the POSITIVE response continues to the purchase; cancel or dismissal ends the sub.
if (_res==DialogResponse.POSITIVE) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 19;
// 0 runs the monthly purchase and 1 the semester purchase; any other value does nothing.
if (parent._id_compra==0) { 
this.state = 16;
}else 
{ 
if (parent._id_compra==1) { 
this.state = 18;
}}
break;

case 16:
this.state = 19;
// assin0 runs only until its first wait and then returns, so this sub finishes while the purchase
// flow continues on its own.
parent._assin0();
break;

case 18:
this.state = 19;
parent._assin1();
break;

case 19:
this.state = 20;
break;

case 20:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Restore button; the work is done by the ReativarCompra resumable sub.
 */
public String  _btnreativar_click() throws Exception{
_reativarcompra();
return "";
}
/**
 * Creates every field's initial object. The B4X runtime runs it from innerInitialize before
 * B4XPage_Created loads the layouts.
 */
public String  _class_globals() throws Exception{
root = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
_lbinfo2 = new LabelWrapper();
pendingList = new List();
monthlyProduct = new Map();
semesterProduct = new Map();
_lbinfoassinatura1 = new LabelWrapper();
_lbpreco1 = new LabelWrapper();
_lbdesconto1 = new LabelWrapper();
_lbtipoassinatura1 = new LabelWrapper();
_lbtipoassinatura2 = new LabelWrapper();
_id_compra = 0;
_btnassinar = new ButtonWrapper();
_pnlab = new PanelWrapper();
actionBar = new clsactionbar();
actionBarView = new ConcreteViewWrapper();
_scvtest = new ScrollViewWrapper();
_pcontentpremium = new PanelWrapper();
_lbinfoassinatura2 = new LabelWrapper();
_lbpreco2 = new LabelWrapper();
_lbdesconto2 = new LabelWrapper();
_pnlassinatura2 = new B4XViewWrapper();
_pnlassinatura1 = new B4XViewWrapper();
_lbinfo3 = new LabelWrapper();
_ivmark1 = new ImageViewWrapper();
_ivmark2 = new ImageViewWrapper();
_lbinfopreco1 = new LabelWrapper();
_lbinfopreco2 = new LabelWrapper();
_lbinfo2a = new LabelWrapper();
_ivreview = new b4ximageview();
_lbreview = new LabelWrapper();
// Default plan name, used in button text and logs.
_semestralplan = "Semestral";
_lbinfo3a = new LabelWrapper();
_ivinfoassinatura = new b4ximageview();
_vlr_mes_ano = 0f;
_vlr_dia_sem = 0f;
_vlr_dia_mes = 0f;
_v_mes_dia = "";
_v_ano_dia = "";
// The formatter object is created here but initialized only in AtualizarInfoAssinaturas, just
// before its default format is read.
_formatter = new b4xformatter();
_lbinfoassinatura = new LabelWrapper();
return "";
}
/**
 * Action-bar close button callback, wired by the "Close_Click" name passed to _addimagebutton; it
 * closes this page through b4xpages.
 */
public String  _close_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._closepage(ba,this);
return "";
}
/**
 * Sets the action bar's title, subtitle, close button, shadow and background. It needs actionBar
 * to be initialized already.
 */
public String  _create_actionbar() throws Exception{
int _buttonheight = 0;
actionBar._lbltitle.setText(BA.ObjectToCharSequence("Vers\u00e3o PREMIUM"));
actionBar._lbltitle.setTextColor(Colors.White);
actionBar._lbltitle.setTextSize((float) (20));
actionBar._lbltitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
actionBar._lblsubtitle.setTextSize((float) (13));
actionBar._lblsubtitle.setText(BA.ObjectToCharSequence("Celebre cada momento com op\u00e7\u00f5es especiais"));
actionBar._lblsubtitle.setTextColor(Colors.White);
// "Close_Click" is the event name that links this image button to _close_click.
actionBarView = actionBar._addimagebutton(Common.LoadBitmap(File.getDirAssets(),"close-circle-outline-custom.png").getObject(),"Fechar",(byte) 2,(short) -1,"Close_Click","",3);
// The button is resized to the floor of its own height, for example 47.6 becomes 47.
_buttonheight = (int) Common.Floor(actionBarView.getHeight());
actionBar._resizebutton(actionBarView,_buttonheight);
// Both labels are moved to an 8 dip left margin, so title and subtitle line up.
actionBar._lbltitle.setLeft(Common.DipToCurrent(8));
actionBar._lblsubtitle.setLeft(Common.DipToCurrent(8));
funcoes._setshadowlayer(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) actionBar._lbltitle.getObject()),1.0F,1.0F,1.0F,Colors.DarkGray);
// The background colour is applied last, after the buttons and labels are set.
_actionbar_cor();
return "";
}
/**
 * Returns the monthly plan to its unselected look: grey border and text, with the checkmark
 * hidden.
 */
public String  _resetarplanomensal() throws Exception{
_pnlassinatura1.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (3)),Colors.Gray,Common.DipToCurrent((int) (5)));
_lbtipoassinatura1.setTextColor(Colors.Gray);
_lbinfoassinatura1.setTextColor(Colors.Gray);
_lbpreco1.setTextColor(Colors.Gray);
_ivmark1.setVisible(false);
return "";
}
/**
 * Returns the semester plan to its unselected look, which also hides its discount badge.
 */
public String  _resetarplanosemestral() throws Exception{
_pnlassinatura2.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (3)),Colors.Gray,Common.DipToCurrent((int) (5)));
_lbtipoassinatura2.setTextColor(Colors.Gray);
_lbinfoassinatura2.setTextColor(Colors.Gray);
_lbpreco2.setTextColor(Colors.Gray);
_lbdesconto2.setVisible(false);
_ivmark2.setVisible(false);
return "";
}
/**
 * Opens an email chooser. SENDTO with "mailto:" limits it to email apps, and the subject combines
 * the app label and version name.
 */
public String  _email_versaopaga() throws Exception{
IntentWrapper _i1 = null;
_i1 = new IntentWrapper();
_i1.Initialize("android.intent.action.SENDTO","mailto:");
_i1.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{"contato@suporte.example"}));
_i1.PutExtra("android.intent.extra.SUBJECT",(Object)(B4AApplication.getLabelName()+" "+B4AApplication.getVersionName()));
_i1.PutExtra("android.intent.extra.TEXT",(Object)("Tenho interesse na assinatura da vers\u00e3o paga sem an\u00fancios...\n"));
_i1.WrapAsIntentChooser("Enviar e-mail");
Common.StartActivity(ba,(Object)(_i1.getObject()));
return "";
}
/**
 * Starts the product query; it runs until the billing-connection wait and then returns to the
 * caller.
 */
public void  _getinventoryinformation() throws Exception{
ResumableSub_GetInventoryInformation rsub = new ResumableSub_GetInventoryInformation(this);
rsub.resume(ba, null);
}
/**
 * Queries both subscription products, picks out the monthly and semester entries, reads a display
 * price and name for each, and stores them in the parent's maps. Connection and query failures
 * each end with their own toast.
 */
public static class ResumableSub_GetInventoryInformation extends BA.ResumableSub {
public ResumableSub_GetInventoryInformation(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetails = null;
List _offers = null;
JavaObject _offer = null;
BillingClientWrapper.SkuDetailsWrapper _sku = null;
BillingClientWrapper.SkuDetailsWrapper _sku2 = null;
String _sprice1 = "";
JavaObject _pricingphases = null;
List _l = null;
JavaObject _pricingphase = null;
String _name = "";
String _sprice2 = "";
List _offers2 = null;
JavaObject _offer2 = null;
JavaObject _pricingphases2 = null;
List _l2 = null;
JavaObject _pricingphase2 = null;
String _name2 = "";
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
this.state = 6;
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.LogImpl("452494337","(DEV) GetInventoryInformation",-5374161);
break;

case 6:
this.state = 7;
// Suspends until billing_connected, continuing at state 57 with the connection result in
// result[0].
Common.WaitFor("billing_connected", ba, this, starter._billing.ConnectIfNeeded(ba));
this.state = 57;
return;
case 57:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
Common.LogImpl("452494341","ConnectIfNeeded: "+BA.ObjectToString(_result.getIsSuccess()),0);
break;

case 7:
this.state = 56;
// A failed connection jumps to state 55, which shows "Falha na conexão!" and nothing else.
if (_result.getIsSuccess()) { 
this.state = 9;
}else {
this.state = 55;
}
break;

case 9:
this.state = 10;
// Both product ids go into one "subs" query; the results come back in a single list.
_sf = starter._billing.QuerySkuDetails(ba,"subs",Common.ArrayToList(new Object[]{starter._sku_id2,starter._sku_id5}));
Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 58;
return;
case 58:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (List) result[1];
break;

case 10:
this.state = 13;
if (funcoes._check_device_developer(ba)) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.LogImpl("452494353","SkuQueryCompleted: "+BA.ObjectToString(_result.getIsSuccess()),0);
Common.LogImpl("452494354",BA.NumberToString(_skudetails.getSize()),0);
break;

case 13:
this.state = 53;
// Both products are needed: the code below reads entries 0 and 1.
if (_result.getIsSuccess() && _skudetails.getSize()>1) { 
this.state = 15;
}else {
this.state = 52;
}
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
if (funcoes._check_device_developer(ba)) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
Common.LogImpl("452494361",BA.ObjectToString(_skudetails),0);
Common.LogImpl("452494362",BA.ObjectToString(_skudetails.Get((int) (0))),0);
break;

case 19:
this.state = 22;
// The second entry is logged only when exactly two products came back.
if (_skudetails.getSize()==2) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
Common.LogImpl("452494366",BA.ObjectToString(_skudetails.Get((int) (1))),0);
break;

case 22:
this.state = 23;
_offers = new List();
// Offer details of entry 0 are read here for the developer log in state 25. _offers is replaced in
// state 33 when the monthly price has to come from pricing phases.
_offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _skudetails.Get((int) (0)))).RunMethod("getSubscriptionOfferDetails",(Object[]) Common.Null));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get((int) (0)));
break;

case 23:
this.state = 26;
if (funcoes._check_device_developer(ba)) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
Common.LogImpl("452494373","getOfferToken: "+BA.ObjectToString(_offer.RunMethod("getOfferToken",(Object[]) Common.Null)),0);
Common.LogImpl("452494374",BA.ObjectToString(_offer.RunMethod("getOfferTags",(Object[]) Common.Null)),0);
Common.LogImpl("452494375",BA.ObjectToString(_offer.RunMethod("getPricingPhases",(Object[]) Common.Null)),0);
break;

case 26:
this.state = 27;
_sku = new BillingClientWrapper.SkuDetailsWrapper();
// The store does not keep the query's order: the monthly product (starter._sku_id2) is found by its
// id, the other one is the semester product.
_sku = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) _skudetails.Get((int) (((ProductDetails) _skudetails.Get(0)).getProductId().equals(starter._sku_id2) ? 0 : 1)));
_sku2 = new BillingClientWrapper.SkuDetailsWrapper();
// Mirror of the selection above: if entry 0 is the monthly product, entry 1 becomes the semester
// product, and otherwise entry 0 does. For example, entries [sku_id5, sku_id2] give _sku = entry 1
// and _sku2 = entry 0.
_sku2 = (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) _skudetails.Get((int) (((ProductDetails) _skudetails.Get(0)).getProductId().equals(starter._sku_id2) ? 1 : 0)));
break;

case 27:
this.state = 30;
if (funcoes._check_device_developer(ba)) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
Common.LogImpl("452494382","Title: "+_sku.getTitle(),0);
Common.LogImpl("452494383","Description: "+_sku.getDescription(),0);
Common.LogImpl("452494384","sku: "+_sku.getSku(),0);
Common.LogImpl("452494385","ASSINATURA mensal: "+_sku.getPrice(),0);
break;

case 30:
this.state = 31;
_sprice1 = "";
break;

case 31:
this.state = 36;
// An empty plain price sends the code to state 33, which reads the formatted price of the first
// pricing phase of the first offer; a non-empty price is used as it is in state 35.
if (_sku.getPrice().equals("")) { 
this.state = 33;
}else 
{this.state = 35;
}
break;

case 33:
// Subscriptions without a plain price: read it from the first pricing phase of the first offer
this.state = 36;
_offers = new List();
_offers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sku.getObject())).RunMethod("getSubscriptionOfferDetails",(Object[]) Common.Null));
_offer = new JavaObject();
_offer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers.Get((int) (0)));
_pricingphases = new JavaObject();
_pricingphases = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offer.RunMethod("getPricingPhases",(Object[]) Common.Null));
_l = new List();
_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _pricingphases.RunMethod("getPricingPhaseList",(Object[]) Common.Null));
_pricingphase = new JavaObject();
_pricingphase = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l.Get((int) (0)));
_sprice1 = BA.ObjectToString(_pricingphase.RunMethod("getFormattedPrice",(Object[]) Common.Null));
break;

case 35:
this.state = 36;
_sprice1 = _sku.getPrice();
break;

case 36:
this.state = 37;
// The display name comes from ProductDetails.getName through reflection, because the wrapper's
// title is a different field.
_name = BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sku.getObject())).RunMethod("getName",(Object[]) Common.Null));
break;

case 37:
this.state = 40;
if (funcoes._check_device_developer(ba)) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
Common.LogImpl("452494407","name: "+_name,Colors.Yellow);
Common.LogImpl("452494410","offers: "+BA.ObjectToString(_offers),0);
Common.LogImpl("452494411","offers.size: "+BA.NumberToString(_offers.getSize()),0);
Common.LogImpl("452494412","sPrice1: "+_sprice1,0);
Common.LogImpl("452494413","Title: "+_sku2.getTitle(),0);
Common.LogImpl("452494414","Description: "+_sku2.getDescription(),0);
Common.LogImpl("452494415","sku: "+_sku2.getSku(),0);
Common.LogImpl("452494416","ASSINATURA semestral: "+_sku2.getPrice(),0);
break;

case 40:
this.state = 41;
_sprice2 = "";
break;

case 41:
this.state = 46;
// Same choice for the semester product: the pricing-phase path when the plain price is empty,
// otherwise the plain price.
if (_sku2.getPrice().equals("")) { 
this.state = 43;
}else 
{this.state = 45;
}
break;

case 43:
this.state = 46;
_offers2 = new List();
_offers2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sku2.getObject())).RunMethod("getSubscriptionOfferDetails",(Object[]) Common.Null));
_offer2 = new JavaObject();
_offer2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offers2.Get((int) (0)));
_pricingphases2 = new JavaObject();
_pricingphases2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _offer2.RunMethod("getPricingPhases",(Object[]) Common.Null));
_l2 = new List();
_l2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _pricingphases2.RunMethod("getPricingPhaseList",(Object[]) Common.Null));
_pricingphase2 = new JavaObject();
_pricingphase2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _l2.Get((int) (0)));
_sprice2 = BA.ObjectToString(_pricingphase2.RunMethod("getFormattedPrice",(Object[]) Common.Null));
break;

case 45:
this.state = 46;
_sprice2 = _sku2.getPrice();
break;

case 46:
this.state = 47;
// Semester display name, also read through reflection on the raw ProductDetails.
_name2 = BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sku2.getObject())).RunMethod("getName",(Object[]) Common.Null));
break;

case 47:
this.state = 50;
if (funcoes._check_device_developer(ba)) { 
this.state = 49;
}
break;

case 49:
this.state = 50;
Common.LogImpl("452494438","name2: "+_name2,0);
Common.LogImpl("452494440","offers2: "+BA.ObjectToString(_offers2),0);
Common.LogImpl("452494441","offers2.size: "+BA.NumberToString(_offers2.getSize()),0);
Common.LogImpl("452494442","sPrice2: "+_sprice2,0);
Common.LogImpl("452494443","sku: "+_sku2.getSku(),0);
Common.LogImpl("452494444","ASSINATURA semestral: "+_sku2.getPrice(),0);
break;

case 50:
this.state = 53;
// Both maps are filled completely before AtualizarInfoAssinaturas runs, since it reads every key
// from both of them.
parent.monthlyProduct.Put((Object)("title"),(Object)(_sku.getTitle()));
parent.monthlyProduct.Put((Object)("description"),(Object)(_sku.getDescription()));
parent.monthlyProduct.Put((Object)("price"),(Object)(_sprice1));
parent.monthlyProduct.Put((Object)("sku"),(Object)(_sku.getSku()));
parent.monthlyProduct.Put((Object)("name"),(Object)(_name));
parent.semesterProduct.Put((Object)("title"),(Object)(_sku2.getTitle()));
parent.semesterProduct.Put((Object)("description"),(Object)(_sku2.getDescription()));
parent.semesterProduct.Put((Object)("price"),(Object)(_sprice2));
parent.semesterProduct.Put((Object)("sku"),(Object)(_sku2.getSku()));
parent.semesterProduct.Put((Object)("name"),(Object)(_name2));
// Updates the labels and derived prices and re-selects the semester plan.
parent._atualizarinfoassinaturas();
break;

// Reached when the query fails or returns fewer than two products; the maps and labels keep their
// previous contents.
case 52:
this.state = 53;
_cs = new CSBuilder();
_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("Falha ao consultar valores!")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("Contate nosso suporte.")).PopAll();
Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),true);
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha na conex\u00e3o!"),false);
break;

case 56:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Shows the long explanation of the subscription plans in a message box.
 */
public void  _infoassinatura() throws Exception{
ResumableSub_InfoAssinatura rsub = new ResumableSub_InfoAssinatura(this);
rsub.resume(ba, null);
}
/**
 * Builds the styled text in a single state, then waits once for the message box to be dismissed.
 */
public static class ResumableSub_InfoAssinatura extends BA.ResumableSub {
public ResumableSub_InfoAssinatura(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
CSBuilder _cs = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_cs = new CSBuilder();
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Tenha ")).Bold().Color(Colors.Blue).Append(BA.ObjectToCharSequence("todos os benef\u00edcios")).Pop().Pop().Append(BA.ObjectToCharSequence(" de uma vers\u00e3o com ")).Bold().Color(Colors.Blue).Append(BA.ObjectToCharSequence("mais op\u00e7\u00f5es e sem exibi\u00e7\u00e3o de an\u00fancios")).Pop().Pop();
_cs.Append(BA.ObjectToCharSequence(" pagando uma pequena assinatura.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
// Five gold FontAwesome glyphs separated by spaces at size 28; the three pops close Size, Color
// and Typeface.
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Colors.RGB(255,215,0)).Size(28).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61445))+" "+BA.ObjectToString(Common.Chr(61445))+" "+BA.ObjectToString(Common.Chr(61445))+" "+BA.ObjectToString(Common.Chr(61445))+" "+BA.ObjectToString(Common.Chr(61445)))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence("\n"));
// Size 14 stays open for all the bullet text until the final PopAll.
_cs.Size(14);
_cs.VerticalAlign(Common.DipToCurrent(5)).Append(BA.ObjectToCharSequence("\u25cf ")).Underline().Append(BA.ObjectToCharSequence("Leia os termos da licen\u00e7a/compra")).Pop().Append(BA.ObjectToCharSequence(", que ser\u00e3o exibidos ao clicar no bot\u00e3o para efetuar a assinatura.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf A ")).Bold().Append(BA.ObjectToCharSequence("assinatura mensal")).Pop().Append(BA.ObjectToCharSequence(" \u00e9 cobrada todos os meses, com renova\u00e7\u00e3o autom\u00e1tica.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf A ")).Bold().Append(BA.ObjectToCharSequence("assinatura semestral")).Pop().Append(BA.ObjectToCharSequence(" \u00e9 cobrada a cada 6 (seis) meses, com renova\u00e7\u00e3o autom\u00e1tica.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf A ")).Bold().Append(BA.ObjectToCharSequence("assinatura anual")).Pop().Append(BA.ObjectToCharSequence(" (quando dispon\u00edvel) \u00e9 cobrada todo ano, com renova\u00e7\u00e3o autom\u00e1tica.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf Com o plano semestral voc\u00ea tem os mesmos benef\u00edcios da assinatura mensal pagando muito menos.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf O pagamento da assinatura \u00e9 espec\u00edfico para uso deste app, n\u00e3o tendo nenhuma rela\u00e7\u00e3o ou abatimento/desconto para uso de outros softwares.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf O ")).Bold().Append(BA.ObjectToCharSequence("cancelamento da assinatura")).Pop().Append(BA.ObjectToCharSequence(" pode ser feito a qualquer momento clicando no bot\u00e3o ")).Underline().Append(BA.ObjectToCharSequence("Gerenciar/Cancelar Assinatura")).Pop();
_cs.Append(BA.ObjectToCharSequence(", dispon\u00edvel no aplicativo, ou atrav\u00e9s da op\u00e7\u00e3o dispon\u00edvel nas configura\u00e7\u00f5es do app da Google Play Store.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf Ao cancelar, o app continuar\u00e1 oferecendo as op\u00e7\u00f5es dispon\u00edveis na assinatura at\u00e9 o t\u00e9rmino do per\u00edodo contratado e, ap\u00f3s o vencimento, ele retornar\u00e1 com as op\u00e7\u00f5es da ")).Bold().Append(BA.ObjectToCharSequence("vers\u00e3o gratuita.")).Pop().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf Caso possua mais de uma conta, recomendamos que baixe o app pela conta na qual far\u00e1 a assinatura.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf Ocorrendo falha na exibi\u00e7\u00e3o dos valores ou na efetiva\u00e7\u00e3o da assinatura, verifique se o aplicativo da Google Play Store est\u00e1 funcionando corretamente.")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("\u25cf Todo o processo de assinatura \u00e9 oferecido pelo Google, que gerencia e valida - ou n\u00e3o - as formas de pagamento e prazos de cobran\u00e7a.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("D\u00favidas? Fale conosco pelo e-mail: ")).Bold().Append(BA.ObjectToCharSequence("contato@suporte.example")).Append(BA.ObjectToCharSequence("\n"));
_cs.PopAll();
// The sub suspends here and resumes at state 1 when the box is closed.
Common.MsgboxAsync(BA.ObjectToCharSequence(_cs.getObject()),BA.ObjectToCharSequence("Informa\u00e7\u00f5es sobre assinatura"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_res = (Integer) result[0];
break;

default:
break;
}
}
}
}
/**
 * Runtime entry point for creating the page; it returns the instance so the caller can keep it.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// Launches the Play Billing flow for a subscription offer through reflection on the billing client
public BillingClientWrapper.BillingResultWrapper  _launchbillingflow(BillingClientWrapper _billingclient,BillingClientWrapper.SkuDetailsWrapper _details,String _offertoken) throws Exception{
// Builds the parameter objects through reflection on the Play Billing classes and calls
// launchBillingFlow directly on the wrapped client.
JavaObject _context = null;
JavaObject _productdetailsparamsbuilder = null;
List _productdetailsparamslist = null;
JavaObject _billingflowparamsbuilder = null;
_context = new JavaObject();
// The current context is passed to launchBillingFlow as its activity argument.
_context.InitializeContext(ba);
// ProductDetailsParams is a nested class of BillingFlowParams; its static newBuilder is called
// through reflection.
_productdetailsparamsbuilder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams.ProductDetailsParams").RunMethod("newBuilder",(Object[]) Common.Null));
_productdetailsparamsbuilder.RunMethod("setProductDetails",new Object[]{_details.getObject()});
// Subscription purchases need the offer token together with the product details; the callers take
// it from the first offer.
_productdetailsparamsbuilder.RunMethod("setOfferToken",new Object[]{_offertoken});
_productdetailsparamslist = new List();
// The flow buys exactly one product, so the list holds a single built ProductDetailsParams.
_productdetailsparamslist = Common.ArrayToList(new Object[]{_productdetailsparamsbuilder.RunMethod("build",(Object[]) Common.Null)});
_billingflowparamsbuilder = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), new JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams").RunMethod("newBuilder",(Object[]) Common.Null));
_billingflowparamsbuilder.RunMethod("setProductDetailsParamsList",new Object[]{_productdetailsparamslist.getObject()});
// The wrapper's "client" field holds the underlying BillingClient. The returned BillingResult only
// reports whether the purchase screen was launched; the purchase outcome is delivered later
// through the billing client's purchase listener.
return (BillingClientWrapper.BillingResultWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.BillingResultWrapper(), (BillingResult) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _billingclient)).GetFieldJO("client").RunMethod("launchBillingFlow",new Object[]{_context.getObject(),_billingflowparamsbuilder.RunMethod("build",(Object[]) Common.Null)}));
}
/**
 * Tapping the info label opens the subscription information box.
 */
public String  _lbinfoassinatura_click() throws Exception{
_infoassinatura();
return "";
}
/**
 * Opens the Play Store's subscription management page in a browser through a view intent.
 */
public String  _lbmanagesubscription_click() throws Exception{
Phone.PhoneIntents _in = null;
_in = new Phone.PhoneIntents();
Common.StartActivity(ba,(Object)(_in.OpenBrowser("https://play.google.com/store/account/subscriptions")));
return "";
}
/**
 * Selects the monthly plan unless the user is already subscribed. It highlights the panel, sets
 * _id_compra to 0, changes the button text, rebuilds the monthly text and greys out the semester
 * panel.
 */
public String  _pnlassinatura1_click() throws Exception{
if (!funcoes._iseqtoone(ba,starter._subscriptionstate)) { 
_id_compra = 0;
_pnlassinatura1.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (3)),Colors.RGB((int) (0),(int) (128),(int) (255)),Common.DipToCurrent((int) (5)));
_ivmark1.setVisible(true);
_lbtipoassinatura1.setTextColor(Colors.Black);
_lbinfoassinatura1.setTextColor(Colors.Black);
_lbpreco1.setTextColor(Colors.RGB((int) (0),(int) (0),(int) (139)));
_btnassinar.setText(BA.ObjectToCharSequence("Assinar MENSAL"));
// AtualizarTextoMensal reads _v_mes_dia and lbPreco1, so before prices load it shows empty values.
_atualizartextomensal();
_resetarplanosemestral();
 }
return "";
}
public String  _pnlassinatura2_click() throws Exception{
// Semester selection runs only while starter._sb_cp is false; otherwise the click leaves the
// selection unchanged.
if (!starter._sb_cp) { 
_id_compra = 1;
_pnlassinatura2.SetColorAndBorder(Colors.White,Common.DipToCurrent((int) (3)),Colors.RGB((int) (0),(int) (128),(int) (255)),Common.DipToCurrent((int) (5)));
_ivmark2.setVisible(true);
_lbtipoassinatura2.setTextColor(Colors.Black);
_lbinfoassinatura2.setTextColor(Colors.Black);
_lbpreco2.setTextColor(Colors.RGB((int) (0),(int) (0),(int) (139)));
_lbdesconto2.setVisible(true);
// Button text from the plan name, for example "Assinar SEMESTRAL".
_btnassinar.setText(BA.ObjectToCharSequence("Assinar "+_semestralplan.toUpperCase()));
_atualizartextosemestral();
_resetarplanomensal();
 }
return "";
}
/**
 * Restore flow: it confirms with the user, asks starter to restore purchases and then restarts the
 * app.
 */
public void  _reativarcompra() throws Exception{
ResumableSub_ReativarCompra rsub = new ResumableSub_ReativarCompra(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ReativarCompra extends BA.ResumableSub {
public ResumableSub_ReativarCompra(pageassina3 parent) {
this.parent = parent;
}
pageassina3 parent;
int _result = 0;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each loop pass runs inside try. An exception moves to catchState (15) when it is set;
        // with catchState 0 it is rethrown.
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (funcoes._check_device_developer(ba)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.LogImpl("452232193","ReativarCompra",0);
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 16;
// Exceptions from states 9 to 13 go to state 15, which toasts the failure.
this.catchState = 15;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 15;
// "Prosseguir" is the positive button and "Cancelar" the negative; there is no cancel button text.
Common.Msgbox2Async(BA.ObjectToCharSequence("Esta op\u00e7\u00e3o s\u00f3 deve ser utilizada se voc\u00ea J\u00c1 EFETIVOU A COMPRA interna no aplicativo."+"\n"+"\n"+"Verifique tamb\u00e9m se o app foi instalado utilizando a conta original da compra."),BA.ObjectToCharSequence("Reativar Compra"),"Prosseguir","","Cancelar",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 10;
_result = (Integer) result[0];
break;

case 10:
this.state = 13;
// Any response other than POSITIVE, including a dismissal, ends the sub in state 12 without
// restoring anything.
if (_result!=DialogResponse.POSITIVE) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
return;

case 13:
this.state = 16;
Common.LogImpl("452232201","RTV",0);
// CallSubNew runs starter's RestorePurchases right away, before the restart notice is shown.
Common.CallSubNew(ba,(Object)(starter.getObject()),"RestorePurchases");
Common.MsgboxAsync(BA.ObjectToCharSequence("O aplicativo ser\u00e1 reiniciado para aplicar as altera\u00e7\u00f5es."),BA.ObjectToCharSequence("Reiniciar o app"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 16;
_res = (Integer) result[0];
// The restart is requested with CallSubDelayed after the notice is dismissed, so main's
// Restart_Activity runs after this sub returns.
Common.CallSubDelayed(ba,(Object)(main.getObject()),"Restart_Activity");
break;

// Logs the last exception and shows a toast. It resets catchState so any later exception is
// rethrown instead of looping back here.
case 15:
this.state = 16;
this.catchState = 0;
Common.LogImpl("452232207",BA.ObjectToString(Common.LastException(ba)),0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao reativar compra!"),false);
break;

case 16:
this.state = -1;
// Clears the handler so nothing after the protected block is caught.
this.catchState = 0;
break;

default:
break;
}
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Builds the centered purchase-terms text shown by btnAssinar_Click. The caller converts the
 * returned builder with getObject.
 */
public CSBuilder  _texto_licenca() throws Exception{
CSBuilder _text = null;
CanvasWrapper.BitmapWrapper _ab = null;
_text = new CSBuilder();
_ab = new CanvasWrapper.BitmapWrapper();
_ab = Common.LoadBitmap(File.getDirAssets(),"people_success_300.png");
_text.Initialize();
// The center alignment opened here covers the whole text until the final PopAll.
_text.Initialize().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER"));
// A 150×150 dip image from the assets heads the text; Pop closes the image span before the line
// breaks.
_text.Image(_ab.getObject(),Common.DipToCurrent((int) (150)),Common.DipToCurrent((int) (150)),false).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("Agradecemos pela assinatura e lhe damos boas vindas como USU\u00c1RIO PREMIUM.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
// The two pops close this Color and the Bold opened on the previous line.
_text.Color(Colors.RGB((int) (0),(int) (0),(int) (160))).Append(BA.ObjectToCharSequence("Torne cada anivers\u00e1rio inesquec\u00edvel!")).Pop().Pop();
// Pop here closes the Blue colour after the two line breaks.
_text.Append(BA.ObjectToCharSequence("\n")).Color(Colors.Blue).Append(BA.ObjectToCharSequence("Crie listas de presentes e compartilhe lindas mensagens personalizadas.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Pop();
_text.Append(BA.ObjectToCharSequence("Caso tenha alguma d\u00favida ou deseje enviar sugest\u00f5es de melhorias para a Vers\u00e3o Premium, fale conosco pelo e-mail: "));
_text.Bold().Append(BA.ObjectToCharSequence("contato@suporte.example")).Pop().Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Confira a seguir os Termos de Compra:")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("1. Ci\u00eancia dos termos")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Estes termos devem ser lidos com aten\u00e7\u00e3o antes de efetuar a compra dentro do aplicativo para ASSINATURA dos benef\u00edcios.")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("A confirma\u00e7\u00e3o da compra indica que o LICENCIADO est\u00e1 ciente destes termos, concordando com todos eles. Em caso de discord\u00e2ncia dos termos aqui apresentados, a compra interna para ASSINATURA deve ser imediatamente interrompida.")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Estes termos se encontram publicados dentro do pr\u00f3prio APLICATIVO.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("2. Objetivo da compra")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("A compra interna no aplicativo \u00e9 espec\u00edfica para assinatura, vigente pelo per\u00edodo contratado, pelo valor informado no ato da efetiva\u00e7\u00e3o da compra no Google Play.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("3. Efetiva\u00e7\u00e3o da compra")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("O aplicativo deve estar CONECTADO \u00c0 INTERNET e, se necess\u00e1rio, deve ser REINICIADO AP\u00d3S A efetiva\u00e7\u00e3o da COMPRA para confirmar as altera\u00e7\u00f5es.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Ap\u00f3s a compra do produto ser efetivada e ASSINATURA ativada, N\u00c3O ser\u00e3o exibidas propagandas em tela cheia e no conte\u00fado do aplicativo, podendo o espa\u00e7o destinado \u00e0s mesmas ficar inativo.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("4. B\u00f4nus")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Op\u00e7\u00f5es adicionais ser\u00e3o ativadas e oferecidas como B\u00d4NUS para os usu\u00e1rios que efetivarem a compra interna para ASSINATURA ou atrav\u00e9s de NOVAS COMPRAS. Estes opcionais podem ser cancelados ou alterados sem pr\u00e9vio an\u00fancio.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("5. Funcionamento")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Nenhuma op\u00e7\u00e3o que esteja funcionando incorretamente na vers\u00e3o gratuita ser\u00e1 solucionada com a compra interna para ASSINATURA no aplicativo.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("6. Compatibilidade")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Ocorrendo mudan\u00e7as no aparelho e/ou conta, utilizados no momento da compra, n\u00e3o h\u00e1 como garantir a compatibilidade do aplicativo com o processo de ASSINATURA.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("7. Renova\u00e7\u00e3o e cancelamento")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("A ASSINATURA \u00e9 renovada e cobrada automaticamente ap\u00f3s o vencimento do per\u00edodo contratado.")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("7.1. O CANCELAMENTO DA ASSINATURA pode ser feito atrav\u00e9s do aplicativo Google Play Store.")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("7.2. Ao cancelar a ASSINATURA as op\u00e7\u00f5es liberadas estar\u00e3o dispon\u00edveis at\u00e9 o t\u00e9rmino do per\u00edodo contratado. Ap\u00f3s o t\u00e9rmino, o aplicativo retornar\u00e1 com as op\u00e7\u00f5es dispon\u00edveis na vers\u00e3o GRATUITA.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("8. Responsabilidade")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("A EXEMPLO SOFTWARE adota todos os esfor\u00e7os e investe constantemente, para que o aplicativo funcione da melhor forma poss\u00edvel.")).Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("A EXEMPLO SOFTWARE n\u00e3o ser\u00e1, em hip\u00f3tese alguma, respons\u00e1vel por quaisquer danos decorrentes da interrup\u00e7\u00e3o de acesso ao Aplicativo, e/ou \u00e0s informa\u00e7\u00f5es, independentemente do motivo que cause essa suspens\u00e3o, quer ocorra por culpa de terceiros ou n\u00e3o.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("9. Suporte")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Oferecemos um e-mail destinado \u00e0 solu\u00e7\u00e3o de d\u00favidas: contato@suporte.example.")).Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n"));
_text.Bold().Append(BA.ObjectToCharSequence("10. Termos da Google Play Store")).Pop().Append(BA.ObjectToCharSequence("\n"));
_text.Append(BA.ObjectToCharSequence("Os demais termos da compra s\u00e3o regidos pelas regras da loja Google Play."));
// PopAll closes the alignment and any spans still open, so the returned text is complete.
_text.PopAll();
return _text;
}
/**
 * Rebuilds lbInfo3 and lbInfo3a for the monthly plan. The daily cost comes from _v_mes_dia and the
 * renewal price from lbPreco1's current text.
 */
public String  _atualizartextomensal() throws Exception{
CSBuilder _cs = null;
int _i = 0;
_cs = new CSBuilder();
_i = (int) _lbinfo3.getTextSize();
// The heading is three points larger than lbInfo3's size, for example 14 becomes 17; the fine
// print below is two points smaller.
_cs.Initialize().Bold().Size(_i+3).Append(BA.ObjectToCharSequence("Sem an\u00fancios e com o acesso a op\u00e7\u00f5es que far\u00e3o uma grande diferen\u00e7a nos seus momentos sagrados de reflex\u00e3o."));
_cs.PopAll();
_lbinfo3.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize().Append(BA.ObjectToCharSequence("Assine o plano MENSAL e tenha acesso PREMIUM por apenas ")).Bold().Size(16).Append(BA.ObjectToCharSequence(_v_mes_dia)).Append(BA.ObjectToCharSequence("/dia")).Pop().Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
// The renewal line repeats the store price shown in lbPreco1; it is empty until the query has
// filled that label.
_cs.Size(_i-2).Append(BA.ObjectToCharSequence("Renova\u00e7\u00e3o autom\u00e1tica ap\u00f3s o per\u00edodo por "+_lbpreco1.getText()+" cobrados mensalmente."));
_cs.PopAll();
_lbinfo3a.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Semester version of AtualizarTextoMensal; it uses _v_ano_dia for the daily cost and lbPreco2 for
 * the renewal price.
 */
public String  _atualizartextosemestral() throws Exception{
CSBuilder _cs = null;
int _i = 0;
_cs = new CSBuilder();
_i = (int) _lbinfo3.getTextSize();
_cs.Initialize().Bold().Size(_i+3).Append(BA.ObjectToCharSequence("Sem an\u00fancios e com o acesso a op\u00e7\u00f5es que far\u00e3o uma grande diferen\u00e7a nos seus momentos sagrados de reflex\u00e3o."));
_cs.PopAll();
_lbinfo3.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("Assine o plano SEMESTRAL e tenha acesso PREMIUM por apenas ")).Bold().Size(16).Append(BA.ObjectToCharSequence(_v_ano_dia)).Append(BA.ObjectToCharSequence("/dia")).Pop().Pop().Append(BA.ObjectToCharSequence(".")).Append(BA.ObjectToCharSequence("\n"));
// Fine print is two points below lbInfo3's size; PopAll also closes the earlier Bold and Size
// spans.
_cs.Size(_i-2).Append(BA.ObjectToCharSequence("Renova\u00e7\u00e3o autom\u00e1tica ap\u00f3s o per\u00edodo por "+_lbpreco2.getText()+" cobrados semestralmente.")).PopAll();
_lbinfo3a.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Direct dispatch for B4XPage_Created, with its root view argument; any other sub name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the runtime can report it as the event sender inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler for billing_connected; the waiting resumable subs receive its BillingResult in
 * result[0].
 */
public void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
/**
 * Empty handler for billing_skuquerycompleted; the waiting subs receive the result and the product
 * list in result[0] and result[1].
 */
public void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _skudetails) throws Exception{
}
/**
 * Empty handler for msgbox_result; the dialog response reaches the waiting subs as result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
