// Stand-in for the B4X KeyValueStore class (keyvaluestore), in the compiled style: values kept as
// serialized blobs in a SQLite file, table main(key, value).
package br.com.as2.cartaoaniversario;

import android.database.Cursor;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class keyvaluestore extends B4AClass.ImplB4AClass {
    public SQL _sql1 = null;

    public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.keyvaluestore");
        if (_sql1 != null && _sql1.IsInitialized())
            _sql1.Close();
        _sql1 = new SQL();
        _sql1.Initialize(_dir, _filename, true);
        _sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value NONE)");
        return "";
    }

    public String _put(String _key, Object _value) throws Exception {
        if (_value instanceof ObjectWrapper)
            _value = ((ObjectWrapper<?>) _value).getObjectOrNull();
        ByteArrayOutputStream _out = new ByteArrayOutputStream();
        // Values go through Java serialization, not B4XSerializator as in the real KeyValueStore,
        // so only Serializable objects can be stored and the two cannot read each other's files.
        ObjectOutputStream _oos = new ObjectOutputStream(_out);
        _oos.writeObject(_value);
        _oos.close();
        _sql1.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",
                Common.ArrayToList(new Object[]{_key, _out.toByteArray()}));
        return "";
    }

    public Object _getdefault(String _key, Object _defaultvalue) throws Exception {
        Cursor _cur = _sql1.ExecQuery2("SELECT value FROM main WHERE key = ?", new String[]{_key});
        try {
            if (!_cur.moveToFirst())
                return _defaultvalue;
            ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(_cur.getBlob(0)));
            Object _v = _in.readObject();
            return _v == null ? _defaultvalue : _v;
        } finally {
            _cur.close();
        }
    }
}
