// Stand-in for the BCTextEngine library class (compiled into the app): the text engine that BBCodeView views share.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Keeps no state, while the real BCTextEngine lays out and draws the text for BBCodeView.
 */
public class bctextengine extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba, B4XViewWrapper _root) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.bctextengine");
        return "";
    }
}
