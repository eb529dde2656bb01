/*
 * Holds the app's process-wide settings and the shared SQL handle, plus date and database helpers
 * for birthday records. _process_globals must run first, since _opendatabase reads _app_db_name.
 * _updatenextnotifications turns each row's BirthYear/BirthMonth/BirthDay into a date and stores
 * the next anniversary from _getnextbirthday in NextNotification. _opendatabase and
 * _getfriendsname both write the static _database field, so each open replaces the handle the
 * other methods see.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class global {
	/**
	 * The single instance whose module reference fields, such as _dateutils and _dbutils3, every
	 * static method here reads.
	 */
	private static global mostCurrent = new global();
	public static Object getObject() {
		// Static code module: callers use the static members, so asking for an object instance
		// always throws.
		throw new RuntimeException("Code module does not support this method.");
	}
	 public Common __c = null;
	public static List _pendinglist = null;
	public static SQL _database = null;
	public static boolean _debug_mode = false;
	public static boolean _free_version = false;
	public static String _app_name = "";
	public static String _app_package_id = "";
	public static String _app_link = "";
	public static String _app_version = "";
	public static String _app_db_name = "";
	public static int _limit_entries_to = 0;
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

	public static String _process_globals() throws Exception{
_pendinglist = new List();
_database = new SQL();
_debug_mode = false;
_free_version = false;
_app_name = main.decodeString(new byte[]{},211522);
_app_package_id = main.decodeString(new byte[]{},974976);
// The link is the decoded prefix followed by the package id, so _app_package_id must be set first,
// as the line above does.
_app_link = main.decodeString(new byte[]{},179544)+_app_package_id;
_app_version = main.decodeString(new byte[]{},387612);
_app_db_name = main.decodeString(new byte[]{},318229);
_limit_entries_to = (int) (0);
return "";
}
// Recalculates NextNotification for every row of tblBirthdays.
public static String  _updatenextnotifications(anywheresoftware.b4a.BA _ba) throws Exception{
SQL _mydb = null;
int _i = 0;
int _month1 = 0;
int _day1 = 0;
int _year1 = 0;
SQL.CursorWrapper _rs = null;
long _id = 0L;
_mydb = _opendatabase(_ba,false);
long _now = DateTime.getNow();
mostCurrent._dateutils._setdate(_ba,DateTime.GetYear(_now),DateTime.GetMonth(_now),DateTime.GetDayOfMonth(_now));
_rs = new SQL.CursorWrapper();
// Loads every row at once; the loop walks it by index from 0 to RowCount-1 and does nothing on an
// empty table, where limit is -1.
_rs = mostCurrent._dbutils3._ExecQuery(_ba,_mydb,"SELECT * FROM tblBirthdays");
{
final int step = 1;
final int limit = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit) ; _i = ((int)(0 + _i + step)) ) {
_rs.setPosition(_i);
_id = _rs.GetLong("ID");
_month1 = (int) (_rs.GetInt("BirthMonth"));
_day1 = (int) (_rs.GetInt("BirthDay"));
_year1 = (int) (_rs.GetInt("BirthYear"));
// Builds the birth date as ticks, moves it to its next anniversary and stores those ticks as text;
// born 5 March 1990 and run on 10 March 2024 stores 5 March 2025.
_mydb.ExecNonQuery("UPDATE tblBirthdays SET NextNotification = '"+BA.NumberToString(_getnextbirthday(_ba,mostCurrent._dateutils._setdate(_ba,_year1,_month1,_day1)))+"' WHERE ID = "+BA.NumberToString(_id));
 }
};
_rs.Close();
_mydb.Close();
return "";
}
// Next occurrence of the birth date's month and day, today or later.
public static long  _getnextbirthday(anywheresoftware.b4a.BA _ba,long _birthdate) throws Exception{
long _now = DateTime.getNow();
long _today = mostCurrent._dateutils._setdate(_ba,DateTime.GetYear(_now),DateTime.GetMonth(_now),DateTime.GetDayOfMonth(_now));
int _year1 = 0;
// Compares this year's anniversary with today built by the same date-only call, so a birthday
// falling today counts as upcoming rather than moving a year ahead.
if (mostCurrent._dateutils._setdate(_ba,DateTime.GetYear(_now),DateTime.GetMonth(_birthdate),DateTime.GetDayOfMonth(_birthdate)) >= _today) {
_year1 = DateTime.GetYear(_now);
} else {
// Anniversary already passed: today 10 March 2024 with a birth date of 5 March gives 2025.
_year1 = DateTime.GetYear(_now)+1;
}
return mostCurrent._dateutils._setdate(_ba,_year1,DateTime.GetMonth(_birthdate),DateTime.GetDayOfMonth(_birthdate));
}
public static SQL  _opendatabase(anywheresoftware.b4a.BA _ba,boolean _write_mode) throws Exception{
// Overwrites the shared _database on each call and returns that same object, so the caller must
// close it.
_database = mostCurrent._dbutils3._initdatabase(_ba,_app_db_name,_write_mode);
return _database;
}
public static String  _formatdate(anywheresoftware.b4a.BA _ba,long _datevalue) throws Exception{
String _backup = "";
String _result = "";
_backup = DateTime.getDateFormat();
// Switches the global DateTime format only for this call and restores it afterwards, so other code
// keeps its format; 5 March 2024 becomes "05/03/2024".
DateTime.setDateFormat("dd/MM/yyyy");
_result = DateTime.Date(_datevalue);
DateTime.setDateFormat(_backup);
return _result;
}
public static String  _getfriendsname(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
String _name = "";
Map _mapreg = null;
try {
_database = _opendatabase(_ba,false);
_mapreg = new Map();
_mapreg = mostCurrent._dbutils3._querytomap(_ba,_database,"SELECT * FROM tblBirthdays WHERE ID = "+BA.NumberToString(_id));
// A missing ID gives an empty or uninitialized map, leaving _name at its initial value.
if (_mapreg.IsInitialized() && _mapreg.getSize()!=0) { 
_name = BA.ObjectToString(_mapreg.GetDefault((Object)("FriendsName"),(Object)("")));
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Errors are only logged; the method still returns whatever name was read before the failure.
Common.LogImpl("",Common.LastException(_ba).getMessage(),0);
 };
if (_mapreg != null && _mapreg.IsInitialized()) {
_mapreg.Clear();
}
// Runs after the try block, so the shared handle is closed on success and on error alike.
if (_database != null) {
_database.Close();
}
return _name;
}
public static long  _getcurrentdatetime(anywheresoftware.b4a.BA _ba) throws Exception{
int _month1 = 0;
int _day1 = 0;
int _year1 = 0;
int _hour1 = 0;
int _minute1 = 0;
int _second1 = 0;
long _dbdate = 0L;
long _now = DateTime.getNow();
_month1 = DateTime.GetMonth(_now);
_day1 = DateTime.GetDayOfMonth(_now);
_year1 = DateTime.GetYear(_now);
_hour1 = DateTime.GetHour(_now);
_minute1 = DateTime.GetMinute(_now);
_second1 = DateTime.GetSecond(_now);
// Seconds are passed as 0, so 14:35:27 today becomes 14:35:00.
_dbdate = mostCurrent._dateutils._setdateandtime(_ba,_year1,_month1,_day1,_hour1,_minute1,(int) (0));
return _dbdate;
}
public static GradientDrawable  _getreddrawable(anywheresoftware.b4a.BA _ba) throws Exception{
return mostCurrent._moddrawables.createGradientDrawable(_ba,Colors.RGB((int) (205),(int) (38),(int) (38)),Colors.RGB((int) (205),(int) (38),(int) (38)),(int) (0));
}
public static String  _hidekeyboard(anywheresoftware.b4a.BA _ba,ActivityWrapper _activity) throws Exception{
Phone.HideKeyboard(_activity);
return "";
}
}
