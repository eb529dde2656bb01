/*
 * A static helper module of unrelated utilities: date formatting and week arithmetic, device and
 * package information read through reflection, view styling and font scaling, file and media
 * lookups, list shuffling and a character XOR. Every method is static and takes the BA context,
 * resolving to processBA when it is set, to reach the Android context. State shared between calls
 * lives in two places: the static accessibility2 object, created by _process_globals and read by
 * the font-scale methods, and the global DateTime date format, which several methods change and
 * others read. Module references such as starterModule and dateUtils are read through the single
 * mostCurrent instance.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class funcoes {
	/**
	 * Single instance through which static methods reach other modules: starterModule is read by
	 * _getphotosfolder, _logpermissions and _getbirthdaystoday, and dateUtils by _getweekofyear.
	 * Nothing in this class assigns those fields, so they stay null unless set from outside.
	 */
	private static funcoes mostCurrent = new funcoes();
	/**
	 * Null until _process_globals runs; _scalefontsinpanel and _getuserfontscale both dereference
	 * it.
	 */
	public static Accessibility.Accessibility2 accessibility2 = null;
    public Common __c = null;
     public dateutils dateUtils = null;
     public main mainModule = null;
     public historico historyModule = null;
     public starter starterModule = null;
     public crop cropModule = null;
     public backup backupModule = null;
     public actchooseimage chooseImageActivity = null;
     public dbutils3 dbUtils3 = null;
     public firebasemessaging firebaseMessaging = null;
     public global globalModule = null;
     public moddrawables drawablesModule = null;
     public msgerro errorMessageModule = null;
     public restaura restoreModule = null;
     public scalexy scaleXyModule = null;
     public statemanager stateManager = null;
     public b4xcollections b4xCollections = null;
     public b4xpages b4xPages = null;
     public dbutils dbUtils = null;
     public httputils2service httpUtils2Service = null;
     public xuiviewsutils xuiViewsUtils = null;
/**
 * A code module has no instance object to hand out, so this always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Returns true when _get_device_id matches any entry of the fixed list of 21 identifiers, compared
 * as exact, case-sensitive strings.
 */
public static boolean  _check_device_developer(anywheresoftware.b4a.BA _ba) throws Exception{
List _deviceids = null;
int _counter = 0;
boolean _isdeveloperdevice = false;
_deviceids = new List();
_deviceids.Initialize();
_deviceids.Add((Object)("34b84c2dbdca2fd5"));
_deviceids.Add((Object)("08c62f6cc202ceb7"));
_deviceids.Add((Object)("b14200bb"));
_deviceids.Add((Object)("10d7840f493ded5f"));
_deviceids.Add((Object)("02063aefa848938d"));
_deviceids.Add((Object)("870172d1753d6d86"));
_deviceids.Add((Object)("a82cf28d5cd09a54"));
_deviceids.Add((Object)("528d161412d5ffab"));
_deviceids.Add((Object)("6045821326e93b82"));
_deviceids.Add((Object)("4b2c8aa6c52ec76d"));
_deviceids.Add((Object)("4204a6aae0848100"));
_deviceids.Add((Object)("0433147152"));
_deviceids.Add((Object)("0023619015"));
_deviceids.Add((Object)("4ea1e5168195085a"));
_deviceids.Add((Object)("39032e73"));
_deviceids.Add((Object)("BY900AHBTZ"));
_deviceids.Add((Object)("3204dcd029cd6119"));
_deviceids.Add((Object)("0023610146"));
_deviceids.Add((Object)("0031496828"));
_deviceids.Add((Object)("abd9c661"));
_deviceids.Add((Object)("eeb75d5f49b5a4a1"));
_counter = 0;
_isdeveloperdevice = false;
{
final int step9 = 1;
final int limit9 = (int) (_deviceids.getSize()-1);
// The loop does not stop at the first match and calls _get_device_id again for each entry, so one
// call reads the device id 21 times; the result only goes from false to true.
for (_counter = (int) (0); (step9 > 0 && _counter <= limit9) || (step9 < 0 && _counter >= limit9); _counter = ((int)(0 + _counter + step9))) {
if ((_get_device_id(_ba)).equals(BA.ObjectToString(_deviceids.Get(_counter)))) { 
_isdeveloperdevice = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (true) return _isdeveloperdevice;
return false;
}
/**
 * Asks ConnectivityManager for the active network through reflection. If there is no active
 * network the result is false; otherwise it is the value of isConnectedOrConnecting, so a
 * connection still being set up also counts as true.
 */
public static boolean  _isnetworkconnected(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = (Object)(_r1.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_r1.Target = _r1.RunMethod2("getSystemService","connectivity","java.lang.String");
_r1.Target = _r1.RunMethod("getActiveNetworkInfo");
if (_r1.Target!= null) { 
if (true) return BA.ObjectToBoolean(_r1.RunMethod("isConnectedOrConnecting"));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Formats with two fixed fraction digits, "." for grouping and the given decimal separator, so
 * 1234.5 with "," gives "1.234,50".
 */
public static String  _formatcurrency(anywheresoftware.b4a.BA _ba,double _val,String _decimal) throws Exception{
b4xformatter._b4xformatdata _formatdta = null;
b4xformatter._b4xformatdata _negformatdata = null;
b4xformatter _bf = null;
_bf = new b4xformatter();
_bf._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_formatdta = _bf._getdefaultformat();
_formatdta.MaximumFractions = (int) (2);
_formatdta.GroupingCharacter = ".";
_formatdta.DecimalPoint = _decimal;
_formatdta.MinimumFractions = (int) (2);
// Negative values use a copy of the base format, so they keep the same digits and separators but
// are shown in red between parentheses. The range runs from the formatter's minimum value up to 0.
_negformatdata = _bf._copyformatdata(_formatdta);
_negformatdata.TextColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_negformatdata.Prefix = "(";
_negformatdata.Postfix = ")";
_bf._addformatdata(_negformatdata,_bf._min_value,(double) (0),anywheresoftware.b4a.keywords.Common.False);
if (true) return _bf._format(_val);
return "";
}
/**
 * Floors the tick difference in whole days, which rounds toward minus infinity: 36 hours later
 * gives 1, but 12 hours earlier gives -1 rather than 0. A positive result means the second time is
 * later than the first.
 */
public static int  _dayscompare(anywheresoftware.b4a.BA _ba,long _first,long _second) throws Exception{
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Floor((_second-_first)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay));
return 0;
}
/**
 * Deletes everything under the path but keeps the path itself. Subdirectories are emptied by the
 * recursive call before File.Delete removes them, because deleting a directory fails while it
 * still has entries. An empty folder makes the loop run zero times.
 */
public static String  _deletedirectorycontents(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
String _name = "";
_list1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
{
final int step2 = 1;
final int limit2 = (int) (_list1.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_name = BA.ObjectToString(_list1.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,_name)) { 
_deletedirectorycontents(_ba,anywheresoftware.b4a.keywords.Common.File.Combine(_path,_name));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_name);
 }
};
return "";
}
/**
 * _tv must be a TextView. Below API 23 the call is skipped, because setHyphenationFrequency was
 * added in that release.
 */
public static String  _disablehyphenation(anywheresoftware.b4a.BA _ba,Object _tv) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=23) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tv);
// 0 = HYPHENATION_FREQUENCY_NONE
_jo.RunMethod("setHyphenationFrequency",new Object[]{(Object)(0)});
 };
return "";
}
/**
 * Turns a yyyy-MM-dd string into dd/MM/yyyy, with day and month zero-padded: day 5 and month 3
 * become "05" and "03". Null, an empty string or the text "null" in any case returns "".
 */
public static String  _formatdatebr(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
long _idata = 0L;
String _mes = "",_dia = "",_ano = "";
// The null test must come first, because toUpperCase on a null string would throw before the other
// checks run.
if (_isnull(_ba,_data) || (_data.toUpperCase()).equals("NULL") || _data.length()==0) { 
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_idata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data);
_dia = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_idata));
_ano = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_idata));
if (_dia.length()==1) { 
_dia = "0"+_dia;};
_mes = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_idata));
if (_mes.length()==1) { 
_mes = "0"+_mes;};
// The global DateTime format is left as dd/MM/yyyy after the call. This affects later DateParse
// and DateTime.Date calls anywhere in the app, including _getfirstinstalltime.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
if (true) return _dia+"/"+_mes+"/"+_ano;
return "";
}
/**
 * Calls java.util.UUID.randomUUID through reflection and returns its 36-character hyphenated form,
 * which _isvalidguid accepts.
 */
public static String  _gera_guid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = _r1.RunStaticMethod("java.util.UUID","randomUUID",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (true) return BA.ObjectToString(_r1.RunMethod("toString"));
return "";
}
/**
 * Below API 35 it reads Build.SERIAL and falls back to the android_id setting when the serial is
 * "unknown"; from API 35 it uses android_id directly. A null result becomes "0". If an exception
 * is caught after _s was reset, the empty string is returned instead.
 */
public static String  _get_device_id(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
anywheresoftware.b4a.phone.Phone _p = null;
String _s = "";
_s = "";
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_p = new anywheresoftware.b4a.phone.Phone();
try { if (_p.getSdkVersion()<35) { 
_s = BA.ObjectToString(_r1.GetStaticField("android.os.Build","SERIAL"));
if ((_s.toLowerCase()).equals("unknown")) { 
_s = _p.GetSettings("android_id");
 };
 }else {
_s = _p.GetSettings("android_id");
 };
 } 
       catch (Exception e1) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("411337747",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
if (_isnull(_ba,_s)) { 
if (true) return BA.NumberToString(0);};
if (true) return _s;
return "";
}
/**
 * Builds an anchored adaptive banner size for the current orientation from the full screen width
 * in dp. Width and Height hold the pixel size the ad SDK reports, and Native keeps the AdSize
 * object.
 */
public static starter._adsize  _getadaptiveadsize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _activity = null;
anywheresoftware.b4j.object.JavaObject _adsizeclass = null;
double _fullwidth = 0;
starter._adsize _adsize = null;
anywheresoftware.b4j.object.JavaObject _adsizejo = null;
_activity = new anywheresoftware.b4j.object.JavaObject();
_activity.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_adsizeclass = new anywheresoftware.b4j.object.JavaObject();
// Screen width in dp
_fullwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Scale;
_adsize = new starter._adsize();
// The dp width is truncated to an int: 1080 px at scale 2.625 gives 411.43, which becomes 411.
_adsize.Native = _adsizeclass.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_activity.getObject(),(Object)((int) (_fullwidth))});
_adsizejo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _adsize.Native);
_adsize.Width = (int) (BA.ObjectToNumber(_adsizejo.RunMethod("getWidthInPixels",new Object[]{_activity.getObject()})));
_adsize.Height = (int) (BA.ObjectToNumber(_adsizejo.RunMethod("getHeightInPixels",new Object[]{_activity.getObject()})));
if (true) return _adsize;
return null;
}
/**
 * Returns the pattern of the device's locale-specific short date format, so its shape depends on
 * user settings.
 */
public static String  _getsystemdatepattern(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = _r1.RunStaticMethod("android.text.format.DateFormat","getDateFormat",new Object[]{(java.lang.Object)(_r1.GetContext(_ba.processBA == null ? _ba : _ba.processBA))},new String[]{"android.content.Context"});
if (true) return BA.ObjectToString(_r1.RunMethod("toPattern"));
return "";
}
/**
 * Same lookup as _getsystemdatepattern, but for the time format; the pattern follows the device's
 * 12- or 24-hour setting.
 */
public static String  _getsystemtimepattern(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = _r1.RunStaticMethod("android.text.format.DateFormat","getTimeFormat",new Object[]{(java.lang.Object)(_r1.GetContext(_ba.processBA == null ? _ba : _ba.processBA))},new String[]{"android.content.Context"});
if (true) return BA.ObjectToString(_r1.RunMethod("toPattern"));
return "";
}
/**
 * Maps a numeric ad error code, given as text, to a label and returns both: "3" gives "3 -
 * NO_FILL". An unknown code such as "7" gives "7 - " with nothing after the dash.
 */
public static String  _describeaderror(anywheresoftware.b4a.BA _ba,String _error) throws Exception{
String _description = "";
// switchObjectToInt returns the position of the matching value, so "10", the fifth candidate,
// lands in case 4.
switch (BA.switchObjectToInt(_error,BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(10))) {
case 0: {
_description = "INTERNAL_ERROR";
 break; }
case 1: {
_description = "INVALID_REQUEST";
 break; }
case 2: {
_description = "NETWORK_ERROR";
 break; }
case 3: {
_description = "NO_FILL";
 break; }
case 4: {
_description = "REQUEST_ID_MISMATCH";
 break; }
default: {
_description = "";
 break; }
}
;
if (true) return _error+" - "+_description;
return "";
}
/**
 * Returns the text of the named column from the first row the URI yields, or "" when there are no
 * rows or no such column. Column names are compared with equals, so case matters.
 */
public static String  _getmediacolumn(anywheresoftware.b4a.BA _ba,String _coluna,String _uristr) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri1 = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
String _resposta = "";
int _i = 0;
String _id = "";
_cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_resposta = "";
_cr.Initialize("");
// For MediaStore URIs the last path segment is treated as the row id and passed as the _id filter
// argument. Any other URI is queried without a selection.
if (_uristr.startsWith("content://media/")) { 
_id = _uristr.substring((int) (_uristr.lastIndexOf("/")+1));
_uri1.Parse(_uristr);
_cu = _cr.Query(_uri1,(String[])(anywheresoftware.b4a.keywords.Common.Null),"_id = ?",new String[]{_id},BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_cu.setPosition((int) (0));
if (_cu.getRowCount()!=0) { 
{
final int step12 = 1;
final int limit12 = (int) (_cu.getColumnCount()-1);
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
if (_cu.GetColumnName(_i)!= null && _cu.GetColumnName(_i).equals(_coluna)) { 
_resposta = _cu.GetString2(_i);
if (true) break;
 };
 }
};
 };
 }else {
_uri1.Parse(_uristr);
_cu = _cr.Query(_uri1,(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_cu.setPosition((int) (0));
if (_cu.getRowCount()!=0) { 
{
final int step24 = 1;
final int limit24 = (int) (_cu.getColumnCount()-1);
for (_i = (int) (0); (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24))) {
if (_cu.GetColumnName(_i)!= null && _cu.GetColumnName(_i).equals(_coluna)) { 
_resposta = _cu.GetString2(_i);
if (true) break;
 };
 }
};
 };
 };
// The cursor is closed on both branches; an exception thrown before this point skips the close.
_cu.Close();
if (true) return _resposta;
return "";
}
/**
 * Reads PackageInfo.firstInstallTime with flags 0 and formats it as date, a space, then time,
 * using whatever DateTime formats are current at the time of the call.
 */
public static String  _getfirstinstalltime(anywheresoftware.b4a.BA _ba,String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
long _pkginfo = 0L;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pkginfo = 0L;
_r1.Target = (Object)(_r1.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_r1.Target = _r1.RunMethod("getPackageManager");
_r1.Target = _r1.RunMethod3("getPackageInfo",_packagename,"java.lang.String",BA.NumberToString(0),"java.lang.int");
_pkginfo = BA.ObjectToLongNumber(_r1.GetField("firstInstallTime"));
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_pkginfo)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_pkginfo);
return "";
}
/**
 * Builds a multi-line text: manufacturer, model, product and Android version name on the first
 * line, the layout values on the second, then install (FIT) and last update (LUT) times for this
 * app's own package.
 */
public static String  _getdeviceinfo(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) return _p.getManufacturer()+" - "+_p.getModel()+" - "+_p.getProduct()+" ("+_getandroidversionname(_ba)+")\n"+anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).toString()+"\n"+"FIT: "+_getfirstinstalltime(_ba,anywheresoftware.b4a.keywords.Common.Application.getPackageName())+"\n"+"LUT: "+_getlastupdatetime(_ba,anywheresoftware.b4a.keywords.Common.Application.getPackageName());
return "";
}
/**
 * Same as _getfirstinstalltime but reads lastUpdateTime, which equals the install time until the
 * app is first updated.
 */
public static String  _getlastupdatetime(anywheresoftware.b4a.BA _ba,String _packagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
long _pkginfo = 0L;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pkginfo = 0L;
_r1.Target = (Object)(_r1.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_r1.Target = _r1.RunMethod("getPackageManager");
_r1.Target = _r1.RunMethod3("getPackageInfo",_packagename,"java.lang.String",BA.NumberToString(0),"java.lang.int");
_pkginfo = BA.ObjectToLongNumber(_r1.GetField("lastUpdateTime"));
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_pkginfo)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_pkginfo);
return "";
}
/**
 * Maps the SDK level to a release name by its position in the candidate list: 33 is position 30,
 * which gives "13". Levels not in the list, such as 1, 20 or anything above 35, give "?".
 */
public static String  _getandroidversionname(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
String _s1 = "";
_p = new anywheresoftware.b4a.phone.Phone();
_s1 = "";
switch (BA.switchObjectToInt(_p.getSdkVersion(),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31),(int) (32),(int) (33),(int) (34),(int) (35))) {
case 0: {
_s1 = "1.1";
 break; }
case 1: {
_s1 = "1.5";
 break; }
case 2: {
_s1 = "1.6";
 break; }
case 3: {
_s1 = "2.0";
 break; }
case 4: {
_s1 = "2.0.1";
 break; }
case 5: {
_s1 = "2.1";
 break; }
case 6: {
_s1 = "2.2";
 break; }
case 7: {
_s1 = "2.3";
 break; }
case 8: {
_s1 = "2.3.x";
 break; }
case 9: {
_s1 = "3.0";
 break; }
case 10: {
_s1 = "3.1";
 break; }
case 11: {
_s1 = "3.2";
 break; }
case 12: {
_s1 = "4.0";
 break; }
case 13: {
_s1 = "4.0.3";
 break; }
case 14: {
_s1 = "4.1";
 break; }
case 15: {
_s1 = "4.2";
 break; }
case 16: {
_s1 = "4.3";
 break; }
case 17: {
_s1 = "4.4";
 break; }
case 18: {
_s1 = "5.0";
 break; }
case 19: {
_s1 = "5.1";
 break; }
case 20: {
_s1 = "6.0";
 break; }
case 21: {
_s1 = "7.0";
 break; }
case 22: {
_s1 = "7.1";
 break; }
case 23: {
_s1 = "8.0";
 break; }
case 24: {
_s1 = "8.1";
 break; }
case 25: {
_s1 = "9.0";
 break; }
case 26: {
_s1 = "10";
 break; }
case 27: {
_s1 = "11";
 break; }
case 28: {
_s1 = "12";
 break; }
case 29: {
_s1 = "12L";
 break; }
case 30: {
_s1 = "13";
 break; }
case 31: {
_s1 = "14";
 break; }
case 32: {
_s1 = "15";
 break; }
default: {
_s1 = "?";
 break; }
}
;
if (true) return _s1;
return "";
}
/**
 * Returns the photos path under the starter module's external directory, always ending with "/",
 * and creates the folder if it is missing. A failure to create it is only logged, and the path is
 * still returned.
 */
public static String  _getphotosfolder(anywheresoftware.b4a.BA _ba) throws Exception{
String _localfolder = "";
_localfolder = mostCurrent.starterModule._externaldir+"/photos/";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_localfolder,"")==anywheresoftware.b4a.keywords.Common.False) { 
try { anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent.starterModule._externaldir,"photos");
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("412255238",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 };
if (true) return _localfolder;
return "";
}
/**
 * Returns a week number from 0, counting weeks that start on Monday. With B4A day-of-week values
 * (Sunday=1), firstdayofyear is the number of days between the previous Monday and 1 January.
 */
public static int  _getweekofyear(anywheresoftware.b4a.BA _ba,long _date) throws Exception{
long _jan1 = 0L;
int _correct = 0;
int _week = 0;
int _firstdayofweek = 0;
int _firstdayofyear = 0;
_jan1 = (long) (mostCurrent.dateUtils._setdate(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_date),(int) (1),(int) (1)));
_firstdayofweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_jan1);
// Example: if 1 January is a Tuesday (3), firstdayofyear is 1 and correct is -1. Then 1 January
// gives floor(1/7 - 1 + 1) = 0, and the following Monday (day 7) gives floor(7/7) = 1. When 1
// January is a Monday, correct is 0 and it starts week 1.
_firstdayofyear = (int) ((7+_firstdayofweek-2)%7);
_correct = (int) (((_firstdayofweek-1)==1) ? 0 : -1);
_week = (int) (anywheresoftware.b4a.keywords.Common.Floor(((anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(_date)-1+_firstdayofyear)/(double)7)+_correct+1));
if (true) return _week;
return 0;
}
/**
 * Accepts 8-4-4-4-12 hex groups in either letter case. Each brace is optional on its own, so a
 * value with only an opening or only a closing brace also matches.
 */
public static boolean  _isvalidguid(anywheresoftware.b4a.BA _ba,String _guid) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.Regex.IsMatch("^(\\{){0,1}[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}(\\}){0,1}$",_guid);
return false;
}
/**
 * A device counts as a tablet when its approximate screen diagonal is above 6.9 inches.
 */
public static boolean  _istablet(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize()>6.9;
return false;
}
/**
 * Logs and returns one line per permission, each showing the value the starter module's _r.Check
 * returns for that permission.
 */
public static String  _logpermissions(anywheresoftware.b4a.BA _ba) throws Exception{
String _teste = "";
_teste = "";
_teste = "WRITE_EXTERNAL_STORAGE: "+BA.ObjectToString(mostCurrent.starterModule._r.Check("android.permission.WRITE_EXTERNAL_STORAGE"))+"\n"+"READ_EXTERNAL_STORAGE: "+BA.ObjectToString(mostCurrent.starterModule._r.Check("android.permission.READ_EXTERNAL_STORAGE"))+"\n"+"PERMISSION_CAMERA: "+BA.ObjectToString(mostCurrent.starterModule._r.Check("android.permission.CAMERA"))+"\n"+"PERMISSION_READ_CONTACTS: "+BA.ObjectToString(mostCurrent.starterModule._r.Check("android.permission.READ_CONTACTS"));
anywheresoftware.b4a.keywords.Common.LogImpl("412779536",_teste,0);
if (true) return _teste;
return "";
}
/**
 * True only from the 18th to the 26th of December inclusive, by the device's current time and time
 * zone.
 */
public static boolean  _ischristmasseason(anywheresoftware.b4a.BA _ba) throws Exception{
long _now = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now)==12) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now)>17 && anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now)<27) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Must run before _getuserfontscale or _scalefontsinpanel, since both call methods on
 * accessibility2.
 */
public static String  _process_globals() throws Exception{
accessibility2 = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
return "";
}
/**
 * Shuffles in place with the Fisher-Yates method and returns the same list object it was given, so
 * the caller's list changes too. Rnd has an exclusive upper bound, so p falls between 0 and i
 * inclusive.
 */
public static anywheresoftware.b4a.objects.collections.List  _shufflelist(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _plist) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
int _p = 0;
String _temp = "";
_list1 = _plist;
{
final double step2 = -1;
final double limit2 = (double) (0);
for (_i = (int) (_list1.getSize()-1);_i >= limit2 ;_i = _i + (int)(step2) ) {
_p = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_i+1));
// Items pass through a String variable, so items that are not strings come back as their string
// form. An empty list starts at -1 and the loop does not run.
_temp = BA.ObjectToString(_list1.Get(_p));
_list1.Set(_p,_list1.Get(_i));
_list1.Set(_i,(Object)(_temp));
 }
};
if (true) return _list1;
return null;
}
/**
 * Only acts when the user font scale is above 1. It divides each text size by that scale so text
 * keeps its designed size: 16 at scale 1.3 becomes about 12.3. Any exception is logged and the
 * rest of the panel is left as it is.
 */
public static String  _scalefontsinpanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _control = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
try { // Undo the user's font scale so text keeps its designed size
if (funcoes.accessibility2.GetUserFontScale()>1) { 
_control = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_panel.getNumberOfViews()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_control.setObject((android.view.View)(_panel.GetView(_i).getObject()));
// Nested panels recurse; a spinner is a ViewGroup too, so it is left to its own branch. The
// TextView test also catches its subclasses, such as buttons and edit texts.
if (_control.getObjectOrNull() instanceof android.view.ViewGroup && !(_control.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)) { 
_scalefontsinpanel(_ba,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_control.getObject())));
 }else if(_control.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_control.getObject()));
_lbl.setTextSize((float) (_lbl.getTextSize()/(double)funcoes.accessibility2.GetUserFontScale()));
 }else if(_control.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_control.getObject()));
_spn.setTextSize((float) (_spn.getTextSize()/(double)funcoes.accessibility2.GetUserFontScale()));
 };
 }
};
 };
 } 
       catch (Exception e17) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("412845074",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Counts rows in tblBirthdays whose BirthDay and BirthMonth match today's day and month as
 * two-digit text; day 5 is compared as '05'. Returns 0 if the query fails.
 */
public static int  _getbirthdaystoday(anywheresoftware.b4a.BA _ba) throws Exception{
String _dia = "";
String _mes = "";
String _query = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _result = null;
int _nretorno = 0;
_dia = "";
_mes = "";
_query = "";
_result = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_nretorno = (int) (0);
try { _dia = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0));
_mes = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0));
_query = "SELECT COUNT(*) AS total FROM tblBirthdays WHERE BirthDay = '"+_dia+"' AND BirthMonth = '"+_mes+"'";
_result = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), mostCurrent.starterModule._sql.ExecQuery(_query));
_result.setPosition((int) (0));
_nretorno = _result.GetInt("total");
_result.Close();
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("412320779",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
if (true) return _nretorno;
return 0;
}
/**
 * Turns dd/MM/yyyy into yyyy-MM-dd. _data must not be null, since its length is read first. An
 * empty string returns "".
 */
public static String  _returndateformat_yyyy_mm_dd(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
String _dia = "";
String _mes = "";
String _ano = "";
long _idata = 0L;
_dia = "";
_mes = "";
_ano = "";
_idata = 0L;
if (_data.length()==0) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// If parsing fails, the three parts stay empty, so after the log and toast the result is "--". As
// in _formatdatebr, the global date format stays changed after the call.
try { _idata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data);
_dia = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_idata));
if (_dia.length()==1) { 
_dia = "0"+_dia;};
_mes = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_idata));
if (_mes.length()==1) { 
_mes = "0"+_mes;};
_ano = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_idata));
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("413107221",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao analisar data: "+_data+"\n"+"Contate nosso suporte!"),anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return _ano+"-"+_mes+"-"+_dia;
return "";
}
/**
 * Returns a new bitmap rotated by the given degrees with filtering on. A 90° turn swaps width and
 * height, because createBitmap sizes the output to the rotated bounds. The source bitmap is left
 * unchanged.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotatebitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,float _degree) throws Exception{
anywheresoftware.b4j.object.JavaObject _matrix = null;
anywheresoftware.b4j.object.JavaObject _bmp = null;
_matrix = new anywheresoftware.b4j.object.JavaObject();
_matrix.InitializeNewInstance("android.graphics.Matrix",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null));
_matrix.RunMethod("postRotate",new Object[]{(Object)(_degree)});
_bmp = new anywheresoftware.b4j.object.JavaObject();
_bmp.InitializeStatic("android.graphics.Bitmap");
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.RunMethod("createBitmap",new Object[]{_b.getObject(),(Object)(0),(Object)(0),(Object)(_b.getWidth()),(Object)(_b.getHeight()),_matrix.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
return null;
}
/**
 * Starts the animation state machine and returns at once, without waiting for the rotation to
 * finish.
 */
public static void  _rotation_animate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,int _duration,int _turn) throws Exception{
new ResumableSub_Rotation_Animate(null,_ba,_v,_duration,_turn).resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
/**
 * The value is passed unchanged to View.setElevation; this method does no dp-to-pixel conversion.
 * Below API 21 it does nothing.
 */
public static String  _setelevation(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _elevationdp) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.phone.Phone _p = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=21) { 
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
_jo.RunMethod("setElevation",new Object[]{(Object)(_elevationdp)});
 };
return "";
}
/**
 * Wraps _dr in a ClipDrawable clipped from the left with orientation 1, so the progress level
 * reveals it horizontally. It then replaces the background and progress layers of the bar's
 * current progress drawable, which must support setDrawableByLayerId.
 */
public static String  _setprogressdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ProgressBarWrapper _prog,Object _dr,Object _bgdr) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
Object _d = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_d = _r1.CreateObject2("android.graphics.drawable.ClipDrawable",new Object[]{_dr,(Object)(anywheresoftware.b4a.keywords.Common.Gravity.LEFT),(Object)(1)},new String[]{"android.graphics.drawable.Drawable","java.lang.int","java.lang.int"});
_r1.Target = _prog.getObject();
_r1.Target = _r1.RunMethod("getProgressDrawable");
_r1.RunMethod4("setDrawableByLayerId",new Object[]{(Object)(android.R.id.background),_bgdr},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
_r1.RunMethod4("setDrawableByLayerId",new Object[]{_r1.GetStaticField("android.R$id","progress"),_d},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
return "";
}
/**
 * Replaces the view's background with a transparent one that has the given corner radius. Outline
 * clipping is turned on only when the radius is above 0, which is what makes child content follow
 * the rounded corners.
 */
public static String  _setroundedcorners(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,double _rad) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_v.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0),(int) (0),(int) (_rad));
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject());
_jo.RunMethod("setClipToOutline",new Object[]{(Object)(_rad>0)});
return "";
}
/**
 * The context must be an Activity, since getWindow is called on it. Drawing the system bar
 * background and clearing translucent status are both needed for setStatusBarColor to have a
 * visible effect.
 */
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _c) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctx = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (_p.getSdkVersion()>=21) { 
_ctx = new anywheresoftware.b4j.object.JavaObject();
_ctx.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _ctx.RunMethodJO("getWindow",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null));
_window.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_c)});
 };
return "";
}
/**
 * Calls setShadowLayer through reflection with float, float, float and int arguments, so the
 * target view must have that method, as a TextView does.
 */
public static String  _setshadowlayer(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _cnv,float _radius,float _dx,float _dy,int _shadowcolor) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = (Object)(_cnv.getObject());
_r1.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_shadowcolor)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * For each key character in turn, every character of the current text is XORed with it and the
 * result replaces the text. The net effect is that each character is XORed with the XOR of all key
 * characters: for key "ab", 97^98 = 3, so every character is XORed with 3. An empty key returns
 * the text unchanged, and applying the same key twice restores the original.
 */
public static String  _xorstring(anywheresoftware.b4a.BA _ba,String _texto,String _chave) throws Exception{
int _i = 0;
String _saida = "";
int _j = 0;
_i = 0;
_j = 0;
_saida = "";
{
final int step3 = 1;
final int limit3 = (int) (_chave.length()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_saida = "";
{
final int step6 = 1;
final int limit6 = (int) (_texto.length()-1);
for (_j = (int) (0); (step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6); _j = ((int)(0 + _j + step6))) {
_saida = _saida+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.Xor((int) (anywheresoftware.b4a.keywords.Common.Asc(_chave.charAt(_i))),(int) (anywheresoftware.b4a.keywords.Common.Asc(_texto.charAt(_j))))));
 }
};
_texto = _saida;
 }
};
if (true) return _texto;
return "";
}
/**
 * Builds styled text of iconcount copies of one Material Icons glyph at size 21 in the given
 * color. The float count is truncated, so 3.7 gives three glyphs and anything below 1 gives none.
 * PopAll closes the styles opened at the start.
 */
public static anywheresoftware.b4a.objects.CSBuilder  _buildicontext(anywheresoftware.b4a.BA _ba,float _iconcount,int _color) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _i = 0;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Size((int) (21)).Color(_color).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
{
final int step4 = 1;
final int limit4 = (int) (_iconcount);
for (_i = (int) (1); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
_cs.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe838))));
 }
};
_cs.PopAll();
if (true) return _cs;
return null;
}
/**
 * Returns 16 shuffled asset paths: 12 from folder 0 plus 4 from a folder chosen by month, where
 * months m and m+6 share folder m for m from 1 to 6. In August this adds "2/2-1.webp" to
 * "2/2-4.webp".
 */
public static anywheresoftware.b4a.objects.collections.List  _getbirthdayimagepaths(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _seg = null;
anywheresoftware.b4a.objects.collections.List _selected = null;
int _i = 0;
_seg = new anywheresoftware.b4a.objects.collections.List();
_seg.Initialize();
_selected = new anywheresoftware.b4a.objects.collections.List();
_selected.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (12);
for (_i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seg.Add((Object)("0/0-"+BA.NumberToString(_i)+".webp"));
 }
};
{
final int step5 = 1;
final int limit5 = (int) (4);
for (_i = (int) (1); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())) {
case 1: case 7: {
_seg.Add((Object)("1/1-"+BA.NumberToString(_i)+".webp"));
 break; }
case 2: case 8: {
_seg.Add((Object)("2/2-"+BA.NumberToString(_i)+".webp"));
 break; }
case 3: case 9: {
_seg.Add((Object)("3/3-"+BA.NumberToString(_i)+".webp"));
 break; }
case 4: case 10: {
_seg.Add((Object)("4/4-"+BA.NumberToString(_i)+".webp"));
 break; }
case 5: case 11: {
_seg.Add((Object)("5/5-"+BA.NumberToString(_i)+".webp"));
 break; }
case 6: case 12: {
_seg.Add((Object)("6/6-"+BA.NumberToString(_i)+".webp"));
 break; }
}
;
 }
};
// _shufflelist works on _seg in place; AddAll copies the shuffled items into the separate list
// that is returned.
_selected.AddAll(_shufflelist(_ba,_seg));
if (true) return _selected;
return null;
}
public static float  _getuserfontscale(anywheresoftware.b4a.BA _ba) throws Exception{
if (true) return funcoes.accessibility2.GetUserFontScale();
return 0f;
}
/**
 * Checks for an installed app by asking for the launch intent of its package id. The intent is
 * left uninitialized when the package is missing or has no launcher activity, so the result is
 * false in both cases.
 */
public static boolean  _iswhatsappbusinessinstalled(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pm.GetApplicationIntent("com.whatsapp.w4b");
if (_i.IsInitialized()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Same launch-intent check as _iswhatsappbusinessinstalled, but for the other package id.
 */
public static boolean  _iswhatsappinstalled(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pm.GetApplicationIntent("com.whatsapp");
if (_i.IsInitialized()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static int  _booltoint(anywheresoftware.b4a.BA _ba,boolean _var) throws Exception{
if (_var) { 
if (true) return (int) (1);};
if (true) return (int) (0);
return 0;
}
/**
 * Only exactly 1 is true; 2 or -1 give false.
 */
public static boolean  _iseqtoone(anywheresoftware.b4a.BA _ba,int _i) throws Exception{
if (true) return (_i==1);
return false;
}
public static boolean  _isnull(anywheresoftware.b4a.BA _ba,Object _obj) throws Exception{
if (true) return (_obj== null);
return false;
}
/**
 * State machine behind _rotation_animate. State 0 starts the rotation and sleeps, state 1 runs
 * after the sleep ends, and -1 means the animation is done.
 */
public static class ResumableSub_Rotation_Animate extends BA.ResumableSub {
    funcoes parent;
    BA _ba;
    B4XViewWrapper _v;
    int _duration;
    int _turn;

    public ResumableSub_Rotation_Animate(funcoes parent, BA _ba, B4XViewWrapper _v, int _duration, int _turn) {
        this.parent = parent;
        this._ba = _ba;
        this._v = _v;
        this._duration = _duration;
        this._turn = _turn;
    }

    /**
     * Called once by _rotation_animate and again by Sleep when the delay ends; the state field
     * decides which step runs on each call.
     */
    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    // Start the rotation and wake up shortly after it has finished
                    this.state = -1;
                    _v.SetRotationAnimated(_duration, _turn);
                    // Sleeps 30 ms longer than the animation, so with a duration of 500 the reset
                    // runs about 530 ms after the start, when the animation has ended.
                    Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA, this, _duration + 30);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    // Resets the angle to 0 so that a later call animates to the target angle
                    // again. For a full turn such as 360 this reset is not visible on screen.
                    _v.setRotation(0.0F);
                    break;
            }
        }
    }
}
}
