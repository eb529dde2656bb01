/*
 * B4XPages page for composing a birthday card: a picture in pnlImage with a message label over it,
 * saved or shared as a JPEG snapshot of that panel. The picture comes from the asset named in
 * _imagem when the page appears, from the grid of asset cards, or from the gallery through
 * actchooseimage, which calls ChosenImage back here. The message, its font and its alignment are
 * edited in the pDialogo overlay, and _fontes and _alinhamentos are cycled by index. Back hides
 * any open overlay first and closes the page only when none is open.
 */
package br.com.as2.cartaoaniversario;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagecartao extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA on first use and shares the table of subs through the static
     * htSubs; class_globals then creates the wrappers and default values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.pagecartao");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", br.com.as2.cartaoaniversario.pagecartao.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _pnlab = null;
public clsactionbar _actionbar = null;
public PanelWrapper _pnlimage = null;
public ImageViewWrapper _imgvmain = null;
public LabelWrapper _lbtxtmensagem = null;
public PanelWrapper _pdialogo = null;
public EditTextWrapper _edtmsg = null;
public LabelWrapper _lbtipofonte = null;
public PanelWrapper _pdialogoimg = null;
public PanelWrapper _pnlbotoes2 = null;
public madewithlove _lbheart = null;
public B4XViewWrapper _pnlfotos = null;
public PanelWrapper _pnlgrid = null;
public grid _grid1 = null;
public String _imagem = "";
public String _msganterior = "";
public String[] _fontes = null;
public int _ifonte = 0;
public int[] _alinhamentos = null;
public int _ialinha = 0;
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
_actionbar = new clsactionbar();
_pnlimage = new PanelWrapper();
_imgvmain = new ImageViewWrapper();
_lbtxtmensagem = new LabelWrapper();
_pdialogo = new PanelWrapper();
_edtmsg = new EditTextWrapper();
_lbtipofonte = new LabelWrapper();
_pdialogoimg = new PanelWrapper();
_pnlbotoes2 = new PanelWrapper();
_lbheart = new madewithlove();
_pnlfotos = new B4XViewWrapper();
_pnlgrid = new PanelWrapper();
_grid1 = new grid();
_imagem = "";
_msganterior = "";
// The first font is the system's; the others ship in the assets.
_fontes = new String[]{"", "fonte1.ttf", "fonte2.ttf"};
_ifonte = 0;
// Horizontal gravities; _alinha adds each to CENTER_VERTICAL, so the text always stays centered
// vertically.
_alinhamentos = new int[]{Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT};
_ialinha = 0;
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("cartao2",ba);
_actionbar._initialize(ba,_pnlab,Common.True,Common.True,_pnlab.getHeight(),Common.False,this);
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_arrow_left_black_24dp.png").getObject(),"Voltar",(byte) (5),(short) (1),"Home_Click","",(int) (0));
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"editor1.png").getObject(),"Mensagem",(byte) (5),(short) (-1),"Texto_Click","",(int) (0));
_actionbar._addbutton(Common.LoadBitmap(File.getDirAssets(),"ic_action_new.png").getObject(),"Imagem",(byte) (5),(short) (-1),"Imagem_Click","",(int) (0));
_actionbar._lbltitle.setLeft(_pnlab.getHeight());
_actionbar._lbltitle.setText(BA.ObjectToCharSequence("Cart\u00e3o de Anivers\u00e1rio"));
_lbtxtmensagem.setText(BA.ObjectToCharSequence(""));
// Applies the starting alignment (index 0, centered) to both the label and the editor.
_alinha();
return "";
}
public String  _b4xpage_appear() throws Exception{
// The home page names the picture to start from (its card list or btnCriarCartao).
if ((_imagem).length()>0) { 
// Decoded only as large as pnlImage. _imagem is then cleared, so a later appear keeps the current
// picture instead of loading it again.
_imgvmain.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),_imagem,_pnlimage.getWidth(),_pnlimage.getHeight()).getObject());
_imagem = "";
};
return "";
}
public boolean  _b4xpage_closerequest() throws Exception{
// Back closes an open panel first, then the page.
if (_pnlfotos.IsInitialized() && _pnlfotos.getVisible()) { 
_pnlfotos.setVisible(Common.False);
return Common.False;
};
if (_pdialogo.getVisible() || _pdialogoimg.getVisible() || _pnlbotoes2.getVisible()) { 
_pdialogo.setVisible(Common.False);
_pdialogoimg.setVisible(Common.False);
_pnlbotoes2.setVisible(Common.False);
return Common.False;
};
// True lets B4XPages close the page.
return Common.True;
}
public String  _home_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
b4xpages._closepage(ba,this);
return "";
}
/** The card pictures shipped in the assets: cards/card1.jpg, cards/card2.jpg, ... */
public List  _listacartoes() throws Exception{
List _l = new List();
int _i = 1;
_l.Initialize();
// The numbering must be continuous from 1, because a gap ends the list. With only card1, card2 and
// card4, two cards are listed.
while (File.Exists(File.getDirAssets(),"cards/card"+BA.NumberToString(_i)+".jpg")) {
_l.Add((Object)("cards/card"+BA.NumberToString(_i)+".jpg"));
_i = (int) (_i+1);
}
return _l;
}
public String  _texto_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
// Saved so that Cancel can restore the text as it was when the dialog opened.
_msganterior = _edtmsg.getText();
_pdialogo.setVisible(Common.True);
_edtmsg.RequestFocus();
return "";
}
public String  _edtmsg_textchanged(String _old,String _new) throws Exception{
_lbtxtmensagem.setText(BA.ObjectToCharSequence(_new));
return "";
}
public String  _btnfonte_click() throws Exception{
Typeface _tf = null;
// Cycles the index 0, 1, 2, 0. Index 0 is the system font and the others load from assets. The
// label shows one-based numbers, Fonte 1 to Fonte 3.
_ifonte = (int) ((_ifonte+1)%_fontes.length);
if (_ifonte==0) { 
_tf = TypefaceWrapper.DEFAULT;}
else {
_tf = TypefaceWrapper.LoadFromAssets(_fontes[_ifonte]);};
_lbtxtmensagem.setTypeface(_tf);
_edtmsg.setTypeface(_tf);
_lbtipofonte.setText(BA.ObjectToCharSequence("Fonte "+BA.NumberToString(_ifonte+1)));
return "";
}
public String  _btnalinha_click() throws Exception{
_ialinha = (int) ((_ialinha+1)%_alinhamentos.length);
_alinha();
return "";
}
public String  _alinha() throws Exception{
// The gravity flags used here share no bits, so adding them works like OR. For example,
// CENTER_VERTICAL + LEFT puts the text on the left, centered vertically.
_lbtxtmensagem.setGravity((int) (Gravity.CENTER_VERTICAL+_alinhamentos[_ialinha]));
_edtmsg.setGravity((int) (Gravity.CENTER_VERTICAL+_alinhamentos[_ialinha]));
return "";
}
public String  _btnconfirmar2_click() throws Exception{
_pdialogo.setVisible(Common.False);
return "";
}
public String  _btncancelar1_click() throws Exception{
_edtmsg.setText(BA.ObjectToCharSequence(_msganterior));
_pdialogo.setVisible(Common.False);
return "";
}
public String  _imagem_click(clsactionbar _bar,ConcreteViewWrapper _button) throws Exception{
_pdialogoimg.setVisible(Common.True);
return "";
}
public String  _btnfechaimg_click() throws Exception{
_pdialogoimg.setVisible(Common.False);
return "";
}
public String  _btnfotos_click() throws Exception{
List _l = null;
int _i = 0;
// The grid of the card pictures is made the first time it is asked for.
if (_pnlfotos.IsInitialized()==Common.False) { 
// A full-screen overlay on the root, built only once; later taps just show it again.
_pnlfotos = _xui.CreatePanel(ba,"");
_root.AddView((android.view.View)(_pnlfotos.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
_pnlfotos.LoadLayout("laygrid1",ba);
_grid1._initialize(ba,this,_pnlgrid,(int) (3),Common.DipToCurrent((int) (10)),(int) (14),Colors.RGB((int) (90),(int) (90),(int) (90)),Colors.White,Common.DipToCurrent((int) (2)),Common.True);
_l = _listacartoes();
for (_i = 0; _i < _l.getSize(); _i++) {
// The item index is the position in _listacartoes, which _grid_itemclick uses to find the file
// again. Thumbnails are sampled to about 120 dip.
_grid1._additem(_i,"","",Common.LoadBitmapSample(File.getDirAssets(),BA.ObjectToString(_l.Get(_i)),Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (120))));
}
};
_pnlfotos.setVisible(Common.True);
_pnlfotos.BringToFront();
return "";
}
public String  _grid_itemclick(Object _v,int _index) throws Exception{
// Lists the assets again to map the index back to a file name, which relies on the list order
// matching the order used when the grid was built.
_imgvmain.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),BA.ObjectToString(_listacartoes().Get(_index)),_pnlimage.getWidth(),_pnlimage.getHeight()).getObject());
_pnlfotos.setVisible(Common.False);
_pdialogoimg.setVisible(Common.False);
return "";
}
public String  _btnimggaleria_click() throws Exception{
// actchooseimage hands the picked picture to ChosenImage.
actchooseimage._callerpage = this;
actchooseimage._targetwidth = _pnlimage.getWidth();
actchooseimage._targetheight = _pnlimage.getHeight();
Common.StartActivity(ba,actchooseimage.getObject());
return "";
}
public String  _chosenimage(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// An uninitialized bitmap leaves the current picture and the open dialogs as they are.
if (_bmp.IsInitialized()) { 
_imgvmain.setBitmap(_bmp.getObject());
if (_pnlfotos.IsInitialized()) { 
_pnlfotos.setVisible(Common.False);};
_pdialogoimg.setVisible(Common.False);
};
return "";
}
public String  _btnshare_click() throws Exception{
_pnlbotoes2.setVisible(Common.True);
_pnlbotoes2.BringToFront();
return "";
}
public String  _btnfechar2_click() throws Exception{
_pnlbotoes2.setVisible(Common.False);
return "";
}
/** Writes the card (a snapshot of pnlImage) as a JPEG. */
public String  _gravacartao(String _dir,String _fname) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
File.OutputStreamWrapper _out = null;
// The snapshot captures pnlImage with its child views, so the message label is part of the saved
// picture.
_bmp = ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlimage.getObject())).Snapshot();
// With False, any existing file is replaced rather than appended to.
_out = File.OpenOutput(_dir,_fname,Common.False);
// JPEG at quality 90.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (90),"JPEG");
_out.Close();
return "";
}
public String  _btnsave_click() throws Exception{
JavaObject _env = null;
String _pasta = "";
String _nome = "";
try {
// the shared pictures folder (Pictures)
_env = new JavaObject();
_env.InitializeStatic("android.os.Environment");
_pasta = BA.ObjectToString(_env.RunMethodJO("getExternalStoragePublicDirectory",new Object[]{_env.GetField("DIRECTORY_PICTURES")}).RunMethod("getAbsolutePath",(Object[])(Common.Null)));
File.MakeDir(_pasta,"");
// The name uses the current time in milliseconds, so saves do not overwrite each other.
_nome = "cartao_"+BA.NumberToString(DateTime.getNow())+".jpg";
_gravacartao(_pasta,_nome);
Common.ToastMessageShow(BA.ObjectToCharSequence("Cart\u00e3o salvo em Pictures/"+_nome),Common.True);
} 
       catch (Exception e) {
			// Any failure, such as a missing folder or no write access, ends in a toast, and the
			// exception is logged through LastException.
			ba.setLastException(e);
Common.LogImpl("","btnSave: "+BA.ObjectToString(Common.LastException(ba)),0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao gravar imagem do cart\u00e3o!"),Common.False);
};
return "";
}
/** Shares the card through the file provider, to the app _pacote ("" = the user chooses). */
public String  _compartilha(String _pacote,String _app) throws Exception{
IntentWrapper _in = null;
// Always the same name in the shared folder, so each share replaces the previous card file.
_gravacartao(starter._fileprovider._sharedfolder,"cartaomensagem.jpg");
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("image/jpg");
// The file provider's content URI is what lets the receiving app read the file.
_in.PutExtra("android.intent.extra.STREAM",starter._fileprovider._getfileuri("cartaomensagem.jpg"));
// An empty package leaves the intent open, so the system lets the user choose the app.
if ((_pacote).length()>0) { 
_in.SetPackage(_pacote);};
try {
// If the named app is not installed, StartActivity throws and the toast names that app.
Common.StartActivity(ba,_in.getObject());
} 
       catch (Exception e) {
			ba.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(_app+" n\u00e3o dispon\u00edvel!"),Common.False);
};
return "";
}
public String  _btnwhats_click() throws Exception{
_compartilha("com.whatsapp","WhatsApp");
return "";
}
public String  _btninsta_click() throws Exception{
_compartilha("com.instagram.android","Instagram");
return "";
}
public String  _btnface_click() throws Exception{
_compartilha("com.facebook.katana","Facebook");
return "";
}
public String  _btntiktok_click() throws Exception{
_compartilha("com.zhiliaoapp.musically","TikTok");
return "";
}
public String  _btntelegram_click() throws Exception{
_compartilha("org.telegram.messenger","Telegram");
return "";
}
/**
 * An empty package lets the user choose the app to share with.
 */
public String  _btnshare2_click() throws Exception{
_compartilha("","Op\u00e7\u00e3o");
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
