/*
 * Builds the home page. It loads the main0 layout, fills a list with one square cell per card
 * picture, sets the logo and adds an action bar of three buttons. Every click only shows another
 * page by id through b4xpages. When a card is picked, from the list or the create button, its
 * picture name is written into the card page's _imagem before Page_Cartao is shown, so that field
 * is how the choice reaches that page. _initialize must run before B4XPage_Created, and
 * B4XPage_Created before any click, because the handlers use views that the layout binds.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagemain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods. It is shared by every instance and is filled by reflection once,
     * by the first instance that finds it empty.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is made once per instance. Later calls to _initialize keep it and only run the class
        // globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pagemain");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection, otherwise it is raised as an
        // event. Either way every view field is replaced by a new wrapper that holds no view.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", br.com.as2.cartaoaniversario.pagemain.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _pnlab = null;
public clsactionbar _actionbar = null;
public ButtonWrapper _btnlista = null;
public ButtonWrapper _btnsticker = null;
public ButtonWrapper _btnvideo = null;
public ButtonWrapper _btncriarcartao = null;
public ImageViewWrapper _ivlogo = null;
public customlistview _clvcartoes = null;
public ImageViewWrapper _ivcard = null;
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

public String  _class_globals() throws Exception{
// These wrappers hold no view yet. LoadLayout on main0 binds the designer views to the fields of
// the same names.
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pnlab = new PanelWrapper();
_actionbar = new clsactionbar();
_btnlista = new ButtonWrapper();
_btnsticker = new ButtonWrapper();
_btnvideo = new ButtonWrapper();
_btncriarcartao = new ButtonWrapper();
_ivlogo = new ImageViewWrapper();
_clvcartoes = new customlistview();
_ivcard = new ImageViewWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The layout has to be loaded first, because the card list reads the list's height and the action
// bar reads pnlAB's height.
_root.LoadLayout("main0",ba);
_preenchecartoes();
_ivlogo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"logo_as2.png").getObject());
_create_actionbar();
// The onboarding is shown until pageabertura marks it as seen.
if (!BA.ObjectToBoolean(starter._keyvaluestore._getdefault("show_onboard2",(Object)(Common.False)))) { 
b4xpages._showpage(ba,"Page_Abertura");
};
return "";
}
public String  _create_actionbar() throws Exception{
_actionbar._initialize(ba,_pnlab,Common.True,Common.True,_pnlab.getHeight(),Common.False,this);
_actionbar._lbltitle.setText(BA.ObjectToCharSequence("Cart\u00e3o de Anivers\u00e1rio"));
// The buttons are added in this order, so their positions are birthdays, backup and restore. Each
// event name string must match its sub (_niver_click, _backup_click, _restaura_click), or the tap
// reaches nothing.
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_action_niver.png").getObject(),"",(byte) (5),(short) (-1),"Niver_Click","",(int) (0));
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_action_backup.png").getObject(),"",(byte) (5),(short) (-1),"Backup_Click","",(int) (0));
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_action_restaura.png").getObject(),"",(byte) (5),(short) (-1),"Restaura_Click","",(int) (0));
return "";
}
public String  _niver_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._showpage(ba,"Page_NiverList");
return "";
}
public String  _backup_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._showpage(ba,"Page_Backup");
return "";
}
public String  _restaura_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._showpage(ba,"Page_Restaura");
return "";
}
public String  _btnlista_click() throws Exception{
// Page_Lista resets its filters when the main page's flag is set.
b4xpages._mainpage(ba)._atualiza_dados = Common.True;
b4xpages._showpage(ba,"Page_Lista");
return "";
}
public String  _btnsticker_click() throws Exception{
b4xpages._showpage(ba,"Page_Sticker1");
return "";
}
public String  _btnvideo_click() throws Exception{
b4xpages._showpage(ba,"Page_Video");
return "";
}
public String  _btncriarcartao_click() throws Exception{
// The editor opens on the first card picture.
b4xpages._mainpage(ba)._pagecartao._imagem = BA.ObjectToString(b4xpages._mainpage(ba)._pagecartao._listacartoes().Get((int) (0)));
b4xpages._showpage(ba,"Page_Cartao");
return "";
}
/** Lists the card pictures of the assets in clvCartoes, one cellcard1 cell each. */
public String  _preenchecartoes() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
B4XViewWrapper _p = null;
int _i = 0;
// The scroll view's height sets the cell size. Each cell is an h by h square and each bitmap is
// sampled to h, so a list 120 pixels high gives 120x120 cells.
int _h = ((B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clvcartoes._sv)).getHeight();
_l = b4xpages._mainpage(ba)._pagecartao._listacartoes();
for (_i = 0; _i < _l.getSize(); _i++) {
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_h,_h);
// Loading cellcard1 binds ivCard to the new cell's image view, so each pass sets the bitmap of its
// own cell.
_p.LoadLayout("cellcard1",ba);
_ivcard.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),BA.ObjectToString(_l.Get(_i)),_h,_h).getObject());
// The picture's file name is the item value, which _clvcartoes_itemclick passes on to the card
// page.
_clvcartoes._add(_p,_l.Get(_i));
}
return "";
}
public String  _clvcartoes_itemclick(int _index,Object _value) throws Exception{
b4xpages._mainpage(ba)._pagecartao._imagem = BA.ObjectToString(_value);
b4xpages._showpage(ba,"Page_Cartao");
return "";
}
public boolean  _b4xpage_closerequest() throws Exception{
// Back on the home page leaves the app: closing the main page ends the activity.
b4xpages._closepage(ba,b4xpages._mainpage(ba));
// Returning False stops the page from closing by itself; only the explicit close above ends it.
return Common.False;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPage_Created is dispatched here. Any other name returns SubNotFound and is looked up
// through htSubs instead.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
