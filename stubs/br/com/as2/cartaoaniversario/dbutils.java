// Stand-in for the B4X DBUtils code module (dbutils), in the compiled style: SQL helpers on the SQL
// stand-in; the schema version lives in the table DBVersion(version INTEGER).
package br.com.as2.cartaoaniversario;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
    /** Copies the database from the assets to the internal folder unless it is already there. */
    public static String _copydbfromassets(BA _ba, String _filename) throws Exception {
        String _targetdir = File.getDirInternal();
        if (!File.Exists(_targetdir, _filename))
            File.Copy(File.getDirAssets(), _filename, _targetdir, _filename);
        return _targetdir;
    }

    /** The version in DBVersion; a database without that table gets it, at version 1. */
    public static int _getdbversion(BA _ba, SQL _sql) throws Exception {
        String _count = _sql.ExecQuerySingleResult2(
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = 'DBVersion'", null);
        if ("0".equals(_count)) {
            _sql.ExecNonQuery("CREATE TABLE DBVersion (version INTEGER)");
            _sql.ExecNonQuery2("INSERT INTO DBVersion VALUES (?)", Common.ArrayToList(new Object[]{1}));
            return 1;
        }
        return (int) BA.ObjectToNumber(_sql.ExecQuerySingleResult2("SELECT version FROM DBVersion", null));
    }

    public static void _setdbversion(BA _ba, SQL _sql, int _version) throws Exception {
        _getdbversion(_ba, _sql);
        _sql.ExecNonQuery2("UPDATE DBVersion SET version = ?", Common.ArrayToList(new Object[]{_version}));
    }

    /** The rows of the query as String arrays; _limit 0 means all rows. */
    public static List _executememorytable(BA _ba, SQL _sql, String _query, String[] _args, int _limit)
            throws Exception {
        List _table = new List();
        _table.Initialize();
        Cursor _cur = _sql.ExecQuery2(_query, _args);
        try {
            while (_cur.moveToNext() && (_limit <= 0 || _table.getSize() < _limit)) {
                String[] _row = new String[_cur.getColumnCount()];
                for (int _i = 0; _i < _row.length; _i++)
                    _row[_i] = _cur.getString(_i);
                _table.Add(_row);
            }
        } finally {
            _cur.close();
        }
        return _table;
    }

    /** The first row as a Map of lower-case column name to value; uninitialized when there is no row. */
    public static Map _executemap(BA _ba, SQL _sql, String _query, String[] _args) throws Exception {
        Map _res = new Map();
        Cursor _cur = _sql.ExecQuery2(_query, _args);
        try {
            if (_cur.moveToFirst()) {
                _res.Initialize();
                for (int _i = 0; _i < _cur.getColumnCount(); _i++)
                    _res.Put(_cur.getColumnName(_i).toLowerCase(), _cur.getString(_i));
            }
        } finally {
            _cur.close();
        }
        return _res;
    }

    /** Sets the fields of the rows whose columns equal the values of _where. */
    public static void _updaterecord2(BA _ba, SQL _sql, String _tablename, Map _fields, Map _where) throws Exception {
        StringBuilder _sb = new StringBuilder("UPDATE [" + _tablename + "] SET ");
        List _args = new List();
        _args.Initialize();
        for (java.util.Map.Entry<Object, Object> _e : _fields.getObject().entrySet()) {
            _sb.append(_args.getSize() > 0 ? ", [" : "[").append(_e.getKey()).append("] = ?");
            _args.Add(_e.getValue());
        }
        // An empty _where map adds no WHERE clause here, so every row is updated, while
        // DBUtils.UpdateRecord2 logs that the map is empty and returns without updating.
        String _sep = " WHERE ";
        for (java.util.Map.Entry<Object, Object> _e : _where.getObject().entrySet()) {
            _sb.append(_sep).append('[').append(_e.getKey()).append("] = ?");
            _args.Add(_e.getValue());
            _sep = " AND ";
        }
        _sql.ExecNonQuery2(_sb.toString(), _args);
    }
}
