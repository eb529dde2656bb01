// Stand-in for the B4XPages framework module (B4XPages): the static subs that the pages call, all served by
// the one page manager (b4xpagesmanager) that main creates.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpages {
    /** The manager of the running activity. */
    public static b4xpagesmanager _mpm = null;

    public static b4xpagesmanager _getmanager(BA _ba) throws Exception {
        return _mpm;
    }

    public static String _addpage(BA _ba, String _id, Object _page) throws Exception {
        _mpm._addpage(_id, (B4AClass) _page);
        return "";
    }

    public static String _showpage(BA _ba, String _id) throws Exception {
        _mpm._showpage(_id);
        return "";
    }

    public static String _closepage(BA _ba, Object _page) throws Exception {
        _mpm._closepage((B4AClass) _page);
        return "";
    }

    public static b4xmainpage _mainpage(BA _ba) throws Exception {
        return _mpm._mainpage;
    }
}
