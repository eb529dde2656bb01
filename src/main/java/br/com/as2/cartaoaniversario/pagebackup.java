/*
 * B4XPages page that makes backups. Each tap of the button creates a folder under
 * starter._externaldir named with the current date and time, writes a copy of the open database
 * there with VACUUM INTO, and copies the photos folder beside it. A label shows the newest backup
 * from backup._listbackups; it is refreshed whenever the page appears and after each backup. The
 * page loads the exportar layout, which must provide pnlAB and pnlContent, and adds the button and
 * label in code.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagebackup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA on first use. The table of subs is loaded only once and shared by
     * all instances through the static htSubs; class_globals then creates the wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pagebackup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", br.com.as2.cartaoaniversario.pagebackup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _pnlab = null;
public PanelWrapper _pnlcontent = null;
public clsactionbar _actionbar = null;
public ButtonWrapper _btnbackup = null;
public LabelWrapper _lblultimo = null;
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
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_pnlab = new PanelWrapper();
_pnlcontent = new PanelWrapper();
_actionbar = new clsactionbar();
_btnbackup = new ButtonWrapper();
_lblultimo = new LabelWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("exportar",ba);
// The action bar takes its height from pnlAB, so the layout must already be loaded.
_actionbar._initialize(ba,_pnlab,Common.True,Common.True,_pnlab.getHeight(),Common.False,this);
_actionbar._lbltitle.setLeft(_pnlab.getHeight());
_actionbar._lbltitle.setText(BA.ObjectToCharSequence("Backup"));
// The arrow raises Home_Click on this page, which closes it.
_actionbar._additem(Common.LoadBitmap(File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject(),"",(byte) (5),(short) (1),"Home_Click","",(int) (0));
_btnbackup.Initialize(ba,"btnbackup");
_btnbackup.setText(BA.ObjectToCharSequence("Fazer backup agora"));
// Sizes are taken from pnlContent's width at creation time: 10 dip margins on each side, 20 dip
// from the top, and 50 dip tall.
_pnlcontent.AddView((android.view.View)(_btnbackup.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (20)),(int) (_pnlcontent.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (50)));
_lblultimo.Initialize(ba,"");
_lblultimo.setTextSize((float) (16));
_pnlcontent.AddView((android.view.View)(_lblultimo.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (90)),(int) (_pnlcontent.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (100)));
return "";
}
public String  _b4xpage_appear() throws Exception{
_showlast();
return "";
}
public String  _showlast() throws Exception{
List _l = null;
_l = backup._listbackups(ba);
// Index 0 is the newest backup because _listbackups sorts in descending order. The label shows
// that folder's name, which is its date and time.
if (_l.getSize()==0) { 
_lblultimo.setText(BA.ObjectToCharSequence("Nenhum backup feito ainda."));
 }else {
_lblultimo.setText(BA.ObjectToCharSequence("\u00daltimo backup: "+BA.ObjectToString(_l.Get((int) (0)))));
 };
return "";
}
public String  _btnbackup_click() throws Exception{
String _format = "";
String _folder = "";
String _dir = "";
// The folder is named with the date and time, so the names sort from oldest to newest.
_format = DateTime.getDateFormat();
// Year-month-day_hour-minute-second with zero padding, so text order matches time order. The
// shared format is restored right after, because other code formats dates with it.
DateTime.setDateFormat("yyyy-MM-dd_HH-mm-ss");
_folder = DateTime.Date(DateTime.getNow());
DateTime.setDateFormat(_format);
_dir = File.Combine(starter._externaldir,_folder);
File.MakeDir(starter._externaldir,_folder);
// VACUUM INTO writes a consistent copy of the open database, committed changes included (into a
// new file: a second backup within the same second replaces the first).
File.Delete(_dir,starter._dbfilename);
starter._sql.ExecNonQuery2("VACUUM INTO ?",Common.ArrayToList(new Object[]{(Object)(File.Combine(_dir,starter._dbfilename))}));
// Photos go to a photos subfolder; if the photos folder does not exist, _copyfolder copies
// nothing.
backup._copyfolder(ba,funcoes._getphotosfolder(ba),File.Combine(_dir,"photos"));
_showlast();
Common.MsgboxAsync(BA.ObjectToCharSequence("Backup salvo em:"+Common.CRLF+_dir),BA.ObjectToCharSequence("Backup"),ba);
return "";
}
public String  _home_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._closepage(ba,this);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPage_Created is dispatched directly here. Any other sub returns SubNotFound and is then
// found through htSubs.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
