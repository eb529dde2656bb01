// Stand-in for the ContactsUtils class (compiled into the app): the contacts helper; the pages only initialize it.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Only Initialize exists, unlike ContactsUtils with its contact queries.
 */
public class contactsutils extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.contactsutils");
        return "";
    }
}
