// Stand-in for the B4X B4XOrderedMap class (b4xorderedmap), in the compiled style: a map that keeps
// the order in which its keys were first put.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xorderedmap extends B4AClass.ImplB4AClass {
    public LinkedHashMap<Object, Object> _map = null;

    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.b4xorderedmap");
        _map = new LinkedHashMap<Object, Object>();
        return "";
    }

    public String _put(Object _key, Object _value) {
        _map.put(_key, _value);
        return "";
    }

    public Object _get(Object _key) {
        return _map.get(_key);
    }

    public int _getsize() {
        return _map.size();
    }

    public List _getkeys() {
        List _l = new List();
        _l.setObject(new ArrayList<Object>(_map.keySet()));
        return _l;
    }

    public List _getvalues() {
        List _l = new List();
        _l.setObject(new ArrayList<Object>(_map.values()));
        return _l;
    }
}
