/*
 * Shows the birthday list page: each time it appears, _loaddata reads every row of tblBirthdays,
 * sorted by month and day, and adds one 80-dip row per record to _clv2, with the record's ID as
 * the item value. _createitempanel builds each row and shares _mindays and _nearestindex with
 * _loaddata, so that after the loop the list scrolls to the row whose birthday comes soonest. A
 * tap on a row, or the action bar's add button, stores an ID in starter._selectedbirthdayid before
 * opening Page_NiverEdit. A long press runs a resumable state machine that offers edit or delete.
 * Delete removes the database row, the photo file and the list item, and reloads the list when it
 * becomes empty.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class: _initialize must run before any other member is used, because it creates ba and sets
 * up the fields.
 */
public class pageniverlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of subs is filled by the first instance and then reused by all later
     * instances of this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates ba only once per instance, then resets all fields through class_globals. In shell
     * mode this is done by calling _class_globals through reflection; otherwise it is raised as an
     * event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pageniverlist");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", pageniverlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Returns the instance itself, so creation and initialization can be chained in one call.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return this;
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public clsactionbar _actionbar = null;
public b4a.example3.customlistview _clv2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlab = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
/**
 * Days until the soonest birthday seen so far in the current load. _loaddata resets it to 999 and
 * _createitempanel lowers it.
 */
public long _mindays = 0L;
/**
 * Index of the row that set _mindays; _loaddata jumps to this row after the list is built.
 */
public int _nearestindex = 0;
public b4a.example.dateutils _dateutils = null;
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
 * Paints the action bar with a top-to-bottom gradient between two fixed colors and a corner radius
 * of 0.
 */
public String  _actionbar_cor() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _bgcolor = null;
_bgcolor = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_bgcolor.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (75),(int) (180),(int) (245)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (135),(int) (206),(int) (250))});
_bgcolor.setCornerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_actionbar.setBackground(_bgcolor.getObject());
return "";
}
public String  _add_click(clsactionbar _bar,anywheresoftware.b4a.objects.ConcreteViewWrapper _button) throws Exception{
// 0 opens Page_NiverEdit on a new record; item clicks set the chosen record's ID.
starter._selectedbirthdayid = (long) (0);
b4xpages._showpage(ba,"Page_NiverEdit");
return "";
}
/**
 * Reloads the whole list every time the page appears, so changes made on the edit page show up on
 * return. Any failure is logged and a toast asks the user to restart the app.
 */
public String  _b4xpage_appear() throws Exception{
try {
_loaddata();
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("458523654",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),(int) (0));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao consultar dados. REINICIE o aplicativo."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _b4xpage_background() throws Exception{
return "";
}
/**
 * Completes at once with True, so a close request is never refused.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(pageniverlist parent) {
this.parent = parent;
}
pageniverlist parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The state machine has only two states: 0 sets the state to -1 and returns True, and -1
    // returns null.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;
            }
        }
		
    }
}
/**
 * The layout is loaded before the action bar is set up, because the bar is built on _pnlab and
 * takes its current height.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
global._opendatabase(ba,anywheresoftware.b4a.keywords.Common.False);
_root.LoadLayout("laymodel",ba);
_actionbar._initialize(ba,_pnlab,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_pnlab.getHeight(),anywheresoftware.b4a.keywords.Common.False,this);
_create_actionbar();
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _b4xpage_foreground() throws Exception{
return "";
}
/**
 * Resets every field. _mindays starts at 999 so that the first row's day count is lower and
 * becomes the nearest.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_actionbar = new clsactionbar();
_clv2 = new b4a.example3.customlistview();
_pnlab = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
_mindays = (long) (999);
_nearestindex = (int) (0);
return "";
}
public String  _clv2_itemclick(int _index,Object _value) throws Exception{
// -1 marks the placeholder text item shown when the list is empty
if (_value.equals(-1)) { 
if (true) return "";};
// A value of 0 is ignored. Any other ID is handed to the edit page through
// starter._selectedbirthdayid.
if (0.0 != BA.ObjectToNumber(_value)) { 
starter._selectedbirthdayid = BA.ObjectToLongNumber(_value);
b4xpages._showpage(ba,"Page_NiverEdit");
};
return "";
}
/**
 * Starts the long-press flow as a resumable sub, so the confirmation dialog can be awaited without
 * blocking.
 */
public void  _clv2_itemlongclick(int _index,Object _value) throws Exception{
ResumableSub_clv2_ItemLongClick rsub = new ResumableSub_clv2_ItemLongClick(this,_index,_value);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state before it breaks, so the surrounding loop moves on. Returning
 * leaves the method and ends the flow, except after WaitFor, which resumes it at case 22.
 */
public static class ResumableSub_clv2_ItemLongClick extends BA.ResumableSub {
public ResumableSub_clv2_ItemLongClick(pageniverlist parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
pageniverlist parent;
int _index;
Object _value;
com.maximus.id.id _d = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _strtitle = "";
int _ret = 0;
int _result = 0;
anywheresoftware.b4a.sql.SQL _sql = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The placeholder item (value -1) shows a toast and the flow ends at once.
if (-1.0 == BA.ObjectToNumber(_value)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Não existem registros para alteração/exclusão!"),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 21;
// A value of 0 jumps to state 21 and ends with no menu shown.
if (0.0 != BA.ObjectToNumber(_value)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_d = new com.maximus.id.id();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Add((Object)("Ver/Editar"));
_l.Add((Object)("Excluir"));
_strtitle = global._getfriendsname(ba,BA.ObjectToLongNumber(_value));
// The menu title is the friend's name, looked up by ID, and it is reused later in the delete
// dialog's title.
_ret = _d.InputList1(_l,_strtitle,ba);
if (true) break;

case 7:
this.state = 20;
// A return of 0 maps to the edit entry and 1 to delete; any other value ends the flow with no
// action.
if (_ret == 0) { 
this.state = 9;
}else if (_ret == 1) { 
this.state = 11;
}if (true) break;

case 9:
this.state = 20;
starter._selectedbirthdayid = BA.ObjectToLongNumber(_value);
b4xpages._showpage(ba,"Page_NiverEdit");
if (true) break;

case 11:
this.state = 12;
// Opens a cancelable Yes/No dialog asynchronously. The WaitFor below suspends this sub until
// msgbox_result fires, and it resumes in state 22 with the chosen button.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja excluir este evento?"),BA.ObjectToCharSequence("Delete "+_strtitle),"Yes","No","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 12;
_result = (Integer) result[0];
if (true) break;

case 12:
this.state = 19;
// Only a positive answer deletes the record; No or cancel falls through to the end.
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// Deletes the row by ID, then the photo file named <ID>.jpg, then the list item at the pressed
// index, so the list stays in step with the table without a reload.
_sql = global._opendatabase(ba,anywheresoftware.b4a.keywords.Common.False);
dbutils3._execnonquery(ba,_sql,"DELETE FROM tblBirthdays WHERE ID = "+BA.ObjectToString(_value));
anywheresoftware.b4a.keywords.Common.File.Delete(funcoes._getphotosfolder(ba),BA.ObjectToString(_value)+".jpg");
parent._clv2._removeat(_index);
if (true) break;

case 15:
this.state = 18;
// When the last row is deleted, _loaddata runs again so the empty-list hint is shown.
if (parent._clv2._getsize()==0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._loaddata();
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = -1;
if (true) break;
}
}
}
}
public String  _create_actionbar() throws Exception{
// Moves the title right by the bar's height.
_actionbar._texthome.setLeft(_actionbar._asview().getHeight());
_actionbar._texthome.setText(BA.ObjectToCharSequence("Aniversariantes"));
_actionbar._texthome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_actionbar._texthome.setTextSize((float) (18));
// On tablets the title size is multiplied by 1.3 and floored. For example, a size of 18 becomes
// Floor(23.4) = 23.
if (funcoes._istablet(ba)) { 
_actionbar._texthome.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Floor(_actionbar._texthome.getTextSize()*1.3)));};
// The event names Home_Click and Add_Click send taps to _home_click and _add_click.
_actionbar._additem(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject(),"",(byte) (5),(short) (1),"Home_Click","",(int) (0));
_actionbar._additem(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_new.png").getObject(),"",(byte) (5),(short) (-1),"Add_Click","",(int) (0));
_actionbar_cor();
return "";
}
/**
 * Builds one 80-dip row: a 60x60 photo at (5,11) dip, then the name, the formatted date and the
 * countdown stacked to the right of it. The text starts at 5+60+7 = 72 dip. As a side effect it
 * updates _mindays and _nearestindex.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _txt1,long _datel,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _strlabel = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
long _nextbday = 0L;
b4a.example.dateutils._period _period1 = null;
String _strage = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
// If the bitmap is not initialized, the ImageView is left without an image.
if (_image.IsInitialized()) { 
_iv.setBitmap((android.graphics.Bitmap)(_image.getObject()));};
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_p.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_strlabel = _txt1;
_lbl.setText(BA.ObjectToCharSequence(_strlabel));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (57),(int) (57)));
_lbl.setTextSize((float) (19));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (_iv.getLeft()+_iv.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_iv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(ba,"");
_strlabel = global._formatdate(ba,_datel);
_lbl1.setText(BA.ObjectToCharSequence(_strlabel));
_lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (57),(int) (57)));
_lbl1.setTextSize((float) (18));
_lbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.AddView((android.view.View)(_lbl1.getObject()),_lbl.getLeft(),(int) (_lbl.getTop()+_lbl.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_nextbday = global._getnextbirthday(ba,_datel);
// Counts the time from now to the next occurrence of the birthday, as given by
// global._getnextbirthday. The strict less-than below means the first of several rows with equal
// Days stays the nearest.
_period1 = b4a.example.dateutils._periodbetweenindays(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow(),_nextbday);
// Remember the item with the nearest upcoming birthday so the list can jump to it
if (_period1.Days<_mindays) { 
_mindays = _period1.Days;
_nearestindex = _index;};
_strage = "";
// Days 0 with no hours left gives HOJE, and Days 0 with hours left gives Amanhã. Otherwise Days+1
// is shown, so Days 4 displays 5 dias para o aniversário.
if (_period1.Days==0 && _period1.Hours<=0) { 
_strage = "aniversário".toUpperCase()+" - HOJE";
 }else if(_period1.Days==0 && _period1.Hours>0) { 
_strage = "aniversário".toUpperCase()+" - Amanhã";
 }else {
_strage = BA.NumberToString(_period1.Days+1)+" dias para o aniversário";
 };
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
_lbl2.setText(BA.ObjectToCharSequence(_strage));
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (57),(int) (57),(int) (57)));
_lbl2.setTextSize((float) (15));
_lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_p.AddView((android.view.View)(_lbl2.getObject()),_lbl.getLeft(),(int) (_lbl1.getTop()+_lbl1.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_iv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return _p;
}
/**
 * Closes this page through b4xpages.
 */
public String  _home_click(clsactionbar _bar,anywheresoftware.b4a.objects.ConcreteViewWrapper _button) throws Exception{
b4xpages._closepage(ba,this);
return "";
}
/**
 * Clears and rebuilds the list from tblBirthdays. It resets _mindays and _nearestindex first, so
 * the jump target comes only from the current rows.
 */
public String  _loaddata() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image = null;
int _month = 0;
int _day = 0;
int _year = 0;
long _datel = 0L;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_sql = global._opendatabase(ba,anywheresoftware.b4a.keywords.Common.False);
_mindays = (long) (999);
_nearestindex = (int) (0);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = dbutils3._ExecQuery(ba,_sql,"SELECT * FROM tblBirthdays ORDER BY BirthMonth ASC, BirthDay ASC");
_clv2._clear();
// Row i of the cursor becomes list item i, and that index is passed to _createitempanel as the
// value tracked for _nearestindex.
if (_cur.getRowCount()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (_cur.getRowCount()-1);
for (int _i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_cur.setPosition(_i);
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {
// Loads <ID>.jpg from the photos folder, sampled to the root width and 128 dip. If that throws,
// the asset thumb_user.png is loaded with the same sampling.
_image = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(funcoes._getphotosfolder(ba),BA.NumberToString(_cur.GetLong("ID"))+".jpg",_root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_image = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"thumb_user.png",_root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
 };
_month = _cur.GetInt("BirthMonth");
_day = _cur.GetInt("BirthDay");
_year = _cur.GetInt("BirthYear");
// Builds the stored date from the separate BirthYear, BirthMonth and BirthDay columns.
_datel = b4a.example.dateutils._setdate(ba,_year,_month,_day);
// The row ID is the item value, and the click and long-press handlers use it as the record ID.
_clv2._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _createitempanel(_cur.GetString("FriendsName"),_datel,_image,_i).getObject())),_cur.GetLong("ID"));
 }
};
// Scrolls to the soonest birthday; if no row lowered _mindays, this is index 0.
_clv2._jumptoitem(_nearestindex);
 }else {
// Empty list: show a hint with the "add" material icon
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Size((int) (20)).Append(BA.ObjectToCharSequence("Pressione o botão ")).Size((int) (28)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145)))).Pop().Pop().Pop().Append(BA.ObjectToCharSequence(", no topo direito, para adicionar um novo Aniversariante.")).PopAll();
// Value -1 marks this hint item, so the tap and long-press handlers can tell it apart from real
// records.
_clv2._addtextitem(_cs.getObject(),(int) (-1));
 };
// The cursor and the connection opened at the start of the method are closed here.
_cur.Close();
_sql.Close();
return "";
}
/**
 * Has no body; the dialog result is received by the WaitFor in the long-press flow.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Only B4XPAGE_CREATED is called directly, with args[0] as the root view; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
