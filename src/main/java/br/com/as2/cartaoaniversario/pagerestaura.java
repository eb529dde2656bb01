/*
 * Shows the backup folders on a restore page. After the user confirms one, it replaces the current
 * database and photo folder with that backup's copies. The list is rebuilt from
 * backup._listbackups each time the page appears, with each folder name as both the row text and
 * the row value. A tap runs a resumable sub that waits for a yes/no dialog and calls _restore only
 * on yes. _restore relies on the starter's shared database handle and paths: it closes the handle,
 * copies the file over and has the starter open it again.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagerestaura extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is made once per instance, and htSubs is filled once for all instances.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pagerestaura");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", br.com.as2.cartaoaniversario.pagerestaura.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _pnlab = null;
public PanelWrapper _pnlcontent = null;
public clsactionbar _actionbar = null;
public LabelWrapper _lblinfo = null;
public ListViewWrapper _lvbackups = null;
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
_lblinfo = new LabelWrapper();
_lvbackups = new ListViewWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("exportar",ba);
_actionbar._initialize(ba,_pnlab,Common.True,Common.True,_pnlab.getHeight(),Common.False,this);
// Moves the title right by the bar's height, which leaves that width at the left for the back
// item.
_actionbar._lbltitle.setLeft(_pnlab.getHeight());
_actionbar._lbltitle.setText(BA.ObjectToCharSequence("Restaurar backup"));
_actionbar._additem(Common.LoadBitmap(File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject(),"",(byte) (5),(short) (1),"Home_Click","",(int) (0));
_lblinfo.Initialize(ba,"");
_lblinfo.setTextSize((float) (16));
// The label sits 10dip in from each side, so its width is the panel width less 20dip; a 360dip
// panel gives a 340dip label, 40dip high.
_pnlcontent.AddView((android.view.View)(_lblinfo.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (_pnlcontent.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (40)));
_lvbackups.Initialize(ba,"lvbackups");
// The list starts 50dip down, just under the label's 10 plus 40dip, and takes the rest of the
// panel's height.
_pnlcontent.AddView((android.view.View)(_lvbackups.getObject()),(int) (0),Common.DipToCurrent((int) (50)),_pnlcontent.getWidth(),(int) (_pnlcontent.getHeight()-Common.DipToCurrent((int) (50))));
return "";
}
public String  _b4xpage_appear() throws Exception{
List _l = null;
// The folders are read on every appearance, so a backup made on the backup page is listed when the
// user comes back here.
_l = backup._listbackups(ba);
// Clearing first keeps repeated appearances from listing the same folder twice.
_lvbackups.Clear();
for (int _i = 0; _i < _l.getSize(); _i++) {
_lvbackups.AddSingleLine2(BA.ObjectToCharSequence(_l.Get(_i)),_l.Get(_i));
}
// With no folders the list stays empty and the label says that none was found.
if (_l.getSize()==0) { 
_lblinfo.setText(BA.ObjectToCharSequence("Nenhum backup encontrado."));
 }else {
_lblinfo.setText(BA.ObjectToCharSequence("Escolha o backup a restaurar:"));
 };
return "";
}
public void  _lvbackups_itemclick(int _position,Object _value) throws Exception{
// Each tap gets its own resumable sub, which holds the tapped position and folder name.
ResumableSub_lvBackups_ItemClick rsub = new ResumableSub_lvBackups_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_lvBackups_ItemClick extends BA.ResumableSub {
public ResumableSub_lvBackups_ItemClick(pagerestaura parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
pagerestaura parent;
int _position;
Object _value;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// State 0 shows the dialog and returns at once. WaitFor later resumes this object in state 3, with
// the dialog's answer in result[0].
case 0:
this.state = 1;
// Sim is the positive button and Não the negative one. The cancel text is empty. The last argument
// lets the dialog be dismissed, which also gives a result other than POSITIVE.
Common.Msgbox2Async(BA.ObjectToCharSequence("Os dados atuais ser\u00e3o substitu\u00eddos pelos do backup "+BA.ObjectToString(_value)+". Continuar?"),BA.ObjectToCharSequence("Restaurar backup"),"Sim","","N\u00e3o",(CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(Common.Null)),ba,Common.True);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 3;
return;
case 3:
// Setting state -1 makes any further resume return at once.
this.state = -1;
_result = (Integer) result[0];
// Only POSITIVE restores; Não or a dismissal leave the data as it is.
if (_result==DialogResponse.POSITIVE) { 
parent._restore(BA.ObjectToString(_value));};
if (true) break;
}
}
}
}
public String  _restore(String _name) throws Exception{
String _dir = "";
String _photos = "";
List _names = null;
// The backup folder is the external dir plus the chosen name. Its database file has the same name
// as the live one.
_dir = File.Combine(starter._externaldir,_name);
// The database is closed while its file is replaced, then opened again as the starter opens it.
starter._sql.Close();
// Overwrites the live database file with the backup's copy.
File.Copy(_dir,starter._dbfilename,starter._dbpath,starter._dbfilename);
starter._initdatabase(Common.False);
// The photos are put back as they were: those taken after the backup go.
_photos = funcoes._getphotosfolder(ba);
_names = File.ListFiles(_photos);
for (int _i = 0; _i < _names.getSize(); _i++) {
File.Delete(_photos,BA.ObjectToString(_names.Get(_i)));
}
// The backup's photos subfolder is copied into the photo folder, which is now empty.
backup._copyfolder(ba,File.Combine(_dir,"photos"),_photos);
// The message is async, so _restore returns before the user closes it.
Common.MsgboxAsync(BA.ObjectToCharSequence("Backup "+_name+" restaurado."),BA.ObjectToCharSequence("Restaurar backup"),ba);
return "";
}
public String  _home_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
// Closing this page shows the page beneath it.
b4xpages._closepage(ba,this);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
