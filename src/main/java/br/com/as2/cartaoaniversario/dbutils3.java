/*
 * Static helpers for the app's SQLite database: opening or copying a database file from the
 * assets, counting, reading and writing rows, and formatting dates and times. Each database method
 * takes an already opened SQL connection and builds its statement from the table name and column
 * names it is given. Insert and update methods turn a Map's keys into a column list and its values
 * into bound arguments, then read the table's AUTOINCREMENT counter through _getlastsequence to
 * return a number. The two upsert methods ask dbutils._executemap whether each primary key already
 * exists and choose INSERT or UPDATE per item; one of them runs the whole list in a single
 * transaction. Several methods catch failures, log them and return 0 or an empty result instead of
 * throwing.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class dbutils3 {
	/**
	 * Single instance of the module; every method below is static and ignores it, so no call order
	 * or setup is needed before use.
	 */
	private static dbutils3 mostCurrent = new dbutils3();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * References to the app's other modules, all left null here; no method in this module reads them.
 */
public Common __c = null;
public dateutils _dateutilsmodule = null;
public main _mainmodule = null;
public historico _historicomodule = null;
public starter _starter = null;
public funcoes _funcoesmodule = null;
public crop _cropmodule = null;
public backup _backupmodule = null;
public actchooseimage _actchooseimagemodule = null;
public firebasemessaging _firebasemessagingmodule = null;
public global _globalmodule = null;
public moddrawables _moddrawablesmodule = null;
public msgerro _msgerromodule = null;
public restaura _restauramodule = null;
public scalexy _scalexymodule = null;
public statemanager _statemanagermodule = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static String _process_globals() throws Exception {
return "";
}
/**
 * The where clause is appended as given, so it must include the WHERE keyword itself, and an empty
 * or blank string counts the whole table.
 */
public static long _countrecords(BA _ba, SQL _sql, String _tablename, String _wheresql) throws Exception {
SQL.CursorWrapper _cur = null;
String _totalrecordssql = "";
int _totalrecords = 0;
if (_wheresql.trim().length() > 0) {
_totalrecordssql = "SELECT COUNT(*) AS total FROM '" + _tablename + "' " + _wheresql;
} else {
_totalrecordssql = "SELECT COUNT(*) AS total FROM '" + _tablename + "'";
}
try {
// COUNT(*) always yields exactly one row, so moving to position 0 is valid even for an empty
// table, which gives a total of 0.
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql.ExecQuery(_totalrecordssql));
_cur.setPosition(0);
_totalrecords = _cur.GetInt("total");
_cur.Close();
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("441549842", BA.ObjectToString(Common.LastException(_ba)), 0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao consultar total de registros." + Common.CRLF + "Contate nosso suporte."), Common.False);
// query failed: report no records
return 0L;
}
return _totalrecords;
}
public static String _resetsequence(BA _ba, SQL _sqllocal, String _tablename) throws Exception {
// SQLite gives the next AUTOINCREMENT id as one more than the larger of this counter and the
// table's highest existing id, so the reset only restarts ids at 1 once the table is empty, for
// example after _cleartable.
_sqllocal.ExecNonQuery("UPDATE sqlite_sequence SET seq = 0 WHERE name = '" + _tablename + "'");
return "";
}
public static String _cleartable(BA _ba, SQL _sqllocal, String _tablename) throws Exception {
// Removes every row but leaves the table's sqlite_sequence entry, so new ids continue from the old
// counter unless _resetsequence is also called.
_sqllocal.ExecNonQuery("DELETE FROM [" + _tablename + "]");
return "";
}
public static String _quotename(BA _ba, String _name) throws Exception {
// Square brackets let names with spaces or reserved words be used as identifiers; the upsert
// methods use this for the table, the key column and each map key.
return "[" + _name + "]";
}
public static String _execnonquery(BA _ba, SQL _sqllocal, String _nonquerystring) throws Exception {
_sqllocal.ExecNonQuery(_nonquerystring);
return "";
}
public static SQL.CursorWrapper _ExecQuery(BA _ba, SQL _SQLLocal, String _querystring) throws Exception {
return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _SQLLocal.ExecQuery(_querystring));
}
public static String _fillkeyvaluelistview(BA _ba, SQL _sqllocal, String _querystring, ListViewWrapper _pobjlistview, String _pkeyfield, String _pvaluefield) throws Exception {
SQL.CursorWrapper _cursor = null;
String[] _mycolumns = null;
// The list is cleared before the query runs, so if the query fails the list stays empty or holds
// only the rows added before the error.
_pobjlistview.Clear();
try {
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqllocal.ExecQuery(_querystring));
int _limit = _cursor.getRowCount() - 1;
for (int _index = 0; _index <= _limit; _index++) {
_cursor.setPosition(_index);
// each item gets its own key/value pair as tag
_mycolumns = new String[]{_cursor.GetString(_pkeyfield), _cursor.GetString(_pvaluefield)};
// The visible text is the key field, and the item's return value is the two-element array of key
// and value, so a click handler receives both.
_pobjlistview.AddSingleLine2(BA.ObjectToCharSequence(_cursor.GetString(_pkeyfield)), _mycolumns);
}
_cursor.Close();
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("441353231", BA.ObjectToString(Common.LastException(_ba)), 0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao preencher lista!"), Common.False);
}
return "";
}
public static Map _querytomap(BA _ba, SQL _sqllocal, String _querystring) throws Exception {
// Only the first row is read; any further rows the query returns are ignored.
SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqllocal.ExecQuery(_querystring));
if (_cursor.getRowCount() == 0) {
// no row: return an uninitialized map
_cursor.Close();
return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
}
Map _result = new Map();
_result.Initialize();
_cursor.setPosition(0);
int _limit = _cursor.getColumnCount() - 1;
for (int _i = 0; _i <= _limit; _i++) {
// Every value is read as a string, whatever the column type, and if two columns share a name the
// later one overwrites the earlier in the map.
_result.Put(_cursor.GetColumnName(_i), _cursor.GetString2(_i));
}
_cursor.Close();
return _result;
}
public static String _formatdate(BA _ba, long _pdate) throws Exception {
// DateTime's format is global to the app, so it is set just for this call; afterwards the device
// default is restored rather than whatever format was active before.
DateTime.setDateFormat("dd/MM/yyyy");
String _result = DateTime.Date(_pdate);
// restore the device's default date format
DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
return _result;
}
public static String _formatdatetime(BA _ba, long _pdatetime) throws Exception {
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
// Date and time are joined by one space, giving a two-digit day, month, four-digit year, then
// 24-hour hours, minutes and seconds.
String _result = DateTime.Date(_pdatetime) + " " + DateTime.Time(_pdatetime);
// restore the device's default formats
DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
return _result;
}
public static String _formattime(BA _ba, long _ptime) throws Exception {
DateTime.setTimeFormat("HH:mm:ss");
String _result = DateTime.Time(_ptime);
// restore the device's default time format
DateTime.setTimeFormat(DateTime.getDeviceDefaultTimeFormat());
return _result;
}
public static String _getcolumntype(BA _ba, SQL _sqllocal, String _tablename, String _column) throws Exception {
SQL.CursorWrapper _resultado = null;
// table_info returns one row per column of the table, with its name and its declared type.
_resultado = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqllocal.ExecQuery("PRAGMA table_info(" + _tablename + ")"));
int _limit = _resultado.getRowCount() - 1;
for (int _i = 0; _i <= _limit; _i++) {
_resultado.setPosition(_i);
// The name comparison is case-sensitive, unlike _existetablecolumn; a miss falls through to the
// empty string returned below.
if (_resultado.GetString("name").equals(_column)) {
String _type = _resultado.GetString("type");
_resultado.Close();
return _type;
}
}
_resultado.Close();
return "";
}
public static int _getlastsequence(BA _ba, SQL _sqllocal, String _tablename) throws Exception {
SQL.CursorWrapper _cursequence = null;
int _lastid = 0;
Common.LogImpl("441287681", "GetLastSequence: " + _tablename, 0);
try {
// sqlite_sequence only holds rows for tables declared with AUTOINCREMENT that have received an
// insert, so other tables take the else branch and give 0.
_cursequence = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sqllocal.ExecQuery("SELECT * FROM sqlite_sequence WHERE [name] = '" + _tablename + "'"));
if (_cursequence.getRowCount() > 0) {
_cursequence.setPosition(0);
_lastid = _cursequence.GetInt("seq");
} else {
_lastid = 0;
}
_cursequence.Close();
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("441287696", BA.ObjectToString(Common.LastException(_ba)), 0);
// A failed query, for instance when no AUTOINCREMENT table exists yet and sqlite_sequence is
// absent, is logged and also reported as 0.
_lastid = 0;
}
Common.LogImpl("441287699", "LastSequence: " + BA.NumberToString(_lastid), 0);
return _lastid;
}
public static boolean _existetablecolumn(BA _ba, SQL _sqllocal, String _tablename, String _columnname) throws Exception {
List _recs = null;
String[] _row = null;
// dbutils._executememorytable returns each result row as a String array, with columns in
// table_info order.
_recs = dbutils._executememorytable(_ba, _sqllocal, "PRAGMA table_info ('" + _tablename + "')", (String[]) Common.Null, 0);
int _limit = _recs.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
_row = new String[0];
Arrays.fill(_row, "");
_row = (String[]) _recs.Get(_i);
// column 1 of table_info holds the column name
if (_row[1].toLowerCase().equals(_columnname.toLowerCase())) {
return true;
}
}
return false;
}
public static SQL _initdatabase(BA _ba, String _nombrebd, boolean _copiabd) throws Exception {
SQL _sql = new SQL();
String _pathaux = "";
// the folder where starter copied and opened the database, so both connections share one file
_pathaux = starter._dbpath;
// The asset copy is made when the file is missing, or on every call when _copiabd is true, which
// overwrites the existing database and its data.
if (!File.Exists(_pathaux, _nombrebd)) {
File.Copy(File.getDirAssets(), _nombrebd, _pathaux, _nombrebd);
} else if (_copiabd) {
File.Copy(File.getDirAssets(), _nombrebd, _pathaux, _nombrebd);
}
if (!_sql.IsInitialized()) {
// The final true lets the connection create the file if it still does not exist.
_sql.Initialize(_pathaux, _nombrebd, true);
}
return _sql;
}
public static SQL _initlocaldatabase(BA _ba, String _nombrebd, boolean _deleteexisting) throws Exception {
SQL _sql = new SQL();
String _path = "";
// The external folder from starter is used when external storage is writable; otherwise the app's
// internal folder holds the database.
if (File.getExternalWritable()) {
_path = starter._externaldir;
} else {
_path = File.getDirInternal();
}
if (File.Exists(File.getDirAssets(), _nombrebd)) {
// With _deleteexisting set, the old file is removed so the asset copy below replaces it.
if (File.Exists(_path, _nombrebd) && _deleteexisting) {
File.Delete(_path, _nombrebd);
}
if (!File.Exists(_path, _nombrebd)) {
File.Copy(File.getDirAssets(), _nombrebd, _path, _nombrebd);
}
if (!_sql.IsInitialized()) {
// Opened with create set to false, since the asset copy guarantees the file is present.
_sql.Initialize(_path, _nombrebd, false);
return _sql;
}
} else if (!_sql.IsInitialized()) {
// no bundled database: create it if missing
_sql.Initialize(_path, _nombrebd, true);
}
return _sql;
}
public static int _insertmap(BA _ba, SQL _sqllocal, String _tablename, Map _values) throws Exception {
Common.LogImpl("441222145", "InsertMap2", 0);
StringBuilderWrapper _sb1 = new StringBuilderWrapper();
StringBuilderWrapper _sb2 = new StringBuilderWrapper();
StringBuilderWrapper _sb3 = new StringBuilderWrapper();
List _args = new List();
String _key = "";
Object _value = null;
// An empty map would produce an INSERT with no columns, so it is rejected with a toast and 0.
if (_values.getSize() == 0) {
Common.ToastMessageShow(BA.ObjectToCharSequence("No fields available"), Common.True);
return 0;
}
try {
_sb1.Initialize();
_sb2.Initialize();
_sb3.Initialize();
_args.Initialize();
// Columns and placeholders follow the map's key order, so the argument list lines up with them;
// keys "a" and "b" give INSERT INTO [t] ([a], [b]) VALUES (?, ?) with their two values bound.
_sb1.Append("INSERT INTO [" + _tablename + "] (");
int _limit = _values.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
_key = BA.ObjectToString(_values.GetKeyAt(_i));
_value = _values.GetValueAt(_i);
if (_i > 0) {
_sb2.Append(", ");
_sb3.Append(", ");
}
_sb2.Append("[").Append(_key).Append("]");
_sb3.Append("?");
_args.Add(_value);
}
_sb1.Append(_sb2.ToString()).Append(") VALUES (").Append(_sb3.ToString()).Append(")");
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(_ba).getMessage()), Common.True);
Common.LogImpl("441222183", BA.ObjectToString(Common.LastException(_ba)), 0);
// a failed insert has no id of its own
return 0;
}
// The value is the table's sequence, meaning the highest AUTOINCREMENT id used, and is 0 for
// tables without one.
try {
return _getlastsequence(_ba, _sqllocal, _tablename);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("441222189", BA.ObjectToString(Common.LastException(_ba)), 0);
return 0;
}
}
public static String _insertorupdatelist(BA _ba, SQL _sqllocal, String _tablename, String _primarykeyname, List _nvaluelist) throws Exception {
StringBuilderWrapper _sb1 = new StringBuilderWrapper();
StringBuilderWrapper _sb2 = new StringBuilderWrapper();
StringBuilderWrapper _sb3 = new StringBuilderWrapper();
List _args = null;
Map _newvalue = null;
Map _nmap = null;
String _key = "";
// Only the first two items are compared; if they are equal nothing is written and an empty string
// is returned.
if (_nvaluelist.getSize() > 1 && _nvaluelist.Get(0).equals(_nvaluelist.Get(1))) {
Common.LogImpl("442205189", "Same Map found twice in list. Each item in the list should include a different map object.", 0);
return "";
}
try {
int _limit = _nvaluelist.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
_sb1.Initialize();
_sb2.Initialize();
_sb3.Initialize();
_args = new List();
_args.Initialize();
_newvalue = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _nvaluelist.Get(_i));
// look up an existing record with the same primary key
_nmap = dbutils._executemap(_ba, _sqllocal, "SELECT " + _quotename(_ba, _primarykeyname) + " FROM " + _quotename(_ba, _tablename) + " WHERE " + _quotename(_ba, _primarykeyname) + " = ?", new String[]{BA.ObjectToString(_newvalue.Get(_primarykeyname))});
if (!_nmap.IsInitialized()) {
_sb1.Append("INSERT INTO [" + _tablename + "] (");
BA.IterableList _nvkeys = _newvalue.Keys();
int _keycount = _nvkeys.getSize();
for (int _j = 0; _j < _keycount; _j++) {
_key = BA.ObjectToString(_nvkeys.Get(_j));
Object _value = _newvalue.Get(_key);
if (_args.getSize() > 0) {
_sb2.Append(", ");
_sb3.Append(", ");
}
_sb2.Append(_quotename(_ba, _key));
_sb3.Append("?");
_args.Add(_value);
}
// Insert branch: every key of the map becomes a column, including the primary key when the map
// holds it.
_sb1.Append(_sb2.ToString()).Append(") VALUES (").Append(_sb3.ToString()).Append(")");
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
} else {
_sb1.Append("UPDATE [" + _tablename + "] SET ");
BA.IterableList _nvkeys = _newvalue.Keys();
int _keycount = _nvkeys.getSize();
for (int _j = 0; _j < _keycount; _j++) {
_key = BA.ObjectToString(_nvkeys.Get(_j));
if (_args.getSize() > 0) {
_sb1.Append(",");
}
_sb1.Append(_quotename(_ba, _key)).Append("=?");
_args.Add(_newvalue.Get(_key));
}
// Update branch: every key is set, the primary key included, and only the row whose key matched in
// the lookup is changed.
_sb1.Append(" WHERE [" + _primarykeyname + "] = ?");
// primary key value of the existing record
_args.Add(_nmap.Get(_primarykeyname));
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
}
}
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Without a transaction, items written before a failure stay in the table and the remaining items
// are skipped.
Common.LogImpl("442205238", BA.ObjectToString(Common.LastException(_ba)), 0);
}
return "";
}
public static String _insertorupdatelistintransaction(BA _ba, SQL _sqllocal, String _tablename, String _primarykeyname, List _nvaluelist) throws Exception {
StringBuilderWrapper _sb1 = new StringBuilderWrapper();
StringBuilderWrapper _sb2 = new StringBuilderWrapper();
StringBuilderWrapper _sb3 = new StringBuilderWrapper();
List _args = null;
Map _newvalue = null;
Map _nmap = null;
String _key = "";
if (_nvaluelist.getSize() > 1 && _nvaluelist.Get(0).equals(_nvaluelist.Get(1))) {
Common.LogImpl("442139653", "Same Map found twice in list. Each item in the list should include a different map object.", 0);
return "";
}
// All inserts and updates below run in one transaction, so they are committed together.
_sqllocal.BeginTransaction();
try {
int _limit = _nvaluelist.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
_sb1.Initialize();
_sb2.Initialize();
_sb3.Initialize();
_args = new List();
_args.Initialize();
_newvalue = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _nvaluelist.Get(_i));
// look up an existing record with the same primary key
_nmap = dbutils._executemap(_ba, _sqllocal, "SELECT " + _quotename(_ba, _primarykeyname) + " FROM " + _quotename(_ba, _tablename) + " WHERE " + _quotename(_ba, _primarykeyname) + " = ?", new String[]{BA.ObjectToString(_newvalue.Get(_primarykeyname))});
if (!_nmap.IsInitialized()) {
_sb1.Append("INSERT INTO [" + _tablename + "] (");
BA.IterableList _nvkeys = _newvalue.Keys();
int _keycount = _nvkeys.getSize();
for (int _j = 0; _j < _keycount; _j++) {
_key = BA.ObjectToString(_nvkeys.Get(_j));
Object _value = _newvalue.Get(_key);
if (_args.getSize() > 0) {
_sb2.Append(", ");
_sb3.Append(", ");
}
_sb2.Append(_quotename(_ba, _key));
_sb3.Append("?");
_args.Add(_value);
}
_sb1.Append(_sb2.ToString()).Append(") VALUES (").Append(_sb3.ToString()).Append(")");
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
} else {
_sb1.Append("UPDATE [" + _tablename + "] SET ");
BA.IterableList _nvkeys = _newvalue.Keys();
int _keycount = _nvkeys.getSize();
for (int _j = 0; _j < _keycount; _j++) {
_key = BA.ObjectToString(_nvkeys.Get(_j));
if (_args.getSize() > 0) {
_sb1.Append(",");
}
_sb1.Append(_quotename(_ba, _key)).Append("=?");
_args.Add(_newvalue.Get(_key));
}
_sb1.Append(" WHERE [" + _primarykeyname + "] = ?");
// primary key value of the existing record
_args.Add(_nmap.Get(_primarykeyname));
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
}
}
// Marking success is skipped when any statement throws, so EndTransaction then rolls back every
// item written in this call.
_sqllocal.TransactionSuccessful();
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("442139700", BA.ObjectToString(Common.LastException(_ba)), 0);
}
// Runs whether or not an error was caught, so the transaction is always closed.
_sqllocal.EndTransaction();
return "";
}
public static boolean _tableexists(BA _ba, SQL _sqllocal, String _tablename) throws Exception {
// COLLATE NOCASE makes the match case-insensitive, and the single-value result comes back as text,
// so it is parsed as a number before comparing with 0.
return (int) Double.parseDouble(_sqllocal.ExecQuerySingleResult2("SELECT count(name) FROM sqlite_master WHERE type='table' AND name=? COLLATE NOCASE", new String[]{_tablename})) > 0;
}
public static String _updatemap(BA _ba, SQL _sqllocal, String _tablename, Map _values) throws Exception {
StringBuilderWrapper _sb1 = null;
List _args = null;
if (_values.getSize() == 0) {
return "";
}
_sb1 = new StringBuilderWrapper();
_sb1.Initialize();
// The statement has no WHERE clause, so the values are written into every row of the table.
_sb1.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new List();
_args.Initialize();
int _limit = _values.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
// Every key but the last is followed by a comma; two keys give SET [a]=?,[b]=? with the values
// bound in the same order.
if (_i != _values.getSize() - 1) {
_sb1.Append("[").Append(BA.ObjectToString(_values.GetKeyAt(_i))).Append("]=?,");
} else {
_sb1.Append("[").Append(BA.ObjectToString(_values.GetKeyAt(_i))).Append("]=?");
}
_args.Add(_values.GetValueAt(_i));
}
_sqllocal.ExecNonQuery2(_sb1.ToString(), _args);
return "";
}
public static int _updaterecord(BA _ba, SQL _sqllocal, String _tablename, Map _values, String _wheresql) throws Exception {
StringBuilderWrapper _sb2 = null;
List _args = null;
Common.LogImpl("441156609", "UpdateRecord3", 0);
// A blank where clause returns 0 before anything runs, so this method never updates a whole table;
// the clause must contain the WHERE keyword.
if (_wheresql.trim().length() == 0) {
return 0;
}
if (_values.getSize() == 0) {
return 0;
}
_sb2 = new StringBuilderWrapper();
_sb2.Initialize();
_sb2.Append("UPDATE [").Append(_tablename).Append("] SET ");
_args = new List();
_args.Initialize();
int _limit = _values.getSize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
if (_i != _values.getSize() - 1) {
_sb2.Append("[").Append(BA.ObjectToString(_values.GetKeyAt(_i))).Append("]=?,");
} else {
_sb2.Append("[").Append(BA.ObjectToString(_values.GetKeyAt(_i))).Append("]=?");
}
_args.Add(_values.GetValueAt(_i));
}
_sb2.Append(" " + _wheresql);
// An error from the update itself is not caught here and reaches the caller.
_sqllocal.ExecNonQuery2(_sb2.ToString(), _args);
try {
// The value returned is the table's AUTOINCREMENT counter, not the number of rows changed; -1 is
// returned only if reading the counter throws.
return _getlastsequence(_ba, _sqllocal, _tablename);
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("441156644", BA.ObjectToString(Common.LastException(_ba)), 0);
return -1;
}
}
}
