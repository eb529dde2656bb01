/*
 * Custom view that fills its designer-created base panel with a centered label reading "Made with
 * " and a red Font Awesome glyph. _initialize runs first, setting up the BA and resetting the
 * class globals; _designercreateview then tags the base with this instance and adds the label as
 * child 0, which _base_resize later resizes.
 */
package br.com.as2.cartaoaniversario;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub lookup table is loaded from the class once and reused by
     * later BA objects.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "br.com.as2.cartaoaniversario.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell-mode runtime class_globals is called through reflection; otherwise it is raised
        // as an event, in both cases resetting the fields below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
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
public String _base_resize(double _width,double _height) throws Exception{
// Assumes _designercreateview has already added the label at index 0; it is stretched from the
// origin to the full new size.
_mbase.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_meventname = "";
_mcallback = new Object();
_tag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
B4XViewWrapper _xlbl = null;
CSBuilder _cssbuilder = null;
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// keeps the base view's previous tag before the view is tagged with this instance
_tag = _mbase.getTag();
// Tagging the base with this instance lets code holding only the view reach this object.
_mbase.setTag(this);
_xlbl = new B4XViewWrapper();
_xlbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_cssbuilder = new CSBuilder();
// The two Pop calls close the Color and Typeface spans, so only the glyph at 0xF004 is red and in
// Font Awesome; PopAll closes whatever remains.
_cssbuilder.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(__c.Colors.Red).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf004)))).Pop().Pop().Append(BA.ObjectToCharSequence("")).PopAll();
_xlbl.setText(BA.ObjectToCharSequence(_cssbuilder.getObject()));
_xlbl.SetTextAlignment("CENTER","CENTER");
// The label covers the whole base at its current size.
_mbase.AddView((View)(_xlbl.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
// Runs first because class_globals, invoked inside it, resets _meventname and _mcallback;
// assigning them earlier would lose the values.
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender, then reports every sub name as not found, so no sub is dispatched from here.
return BA.SubDelegator.SubNotFound;
}
}
