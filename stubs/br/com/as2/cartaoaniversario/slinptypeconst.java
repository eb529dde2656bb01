// Stand-in for the SLInpTypeConst class (compiled into the app): Android input type constants for edit texts.
package br.com.as2.cartaoaniversario;

import android.text.InputType;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;

public class slinptypeconst extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.slinptypeconst");
        return "";
    }

    public int _type_class_text() {
        return InputType.TYPE_CLASS_TEXT;
    }

    public int _type_text_flag_cap_words() {
        return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
    }

    /** Sets the edit text's input type to the given flags combined. */
    public String _setinputtype(EditTextWrapper _et, int[] _types) {
        int t = 0;
        for (int i : _types)
            t |= i;
        _et.getObject().setInputType(t);
        return "";
    }
}
