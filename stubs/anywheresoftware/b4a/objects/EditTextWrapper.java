// Stand-in for the compiler runtime's EditText (EditTextWrapper) on android.widget.EditText: raises
// <event>_textchanged(old, new), <event>_enterpressed and <event>_focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        setEditEvents(getObject(), ba, eventName);
    }

    public static void setEditEvents(final EditText et, final BA ba, String eventName) {
        if (ba == null || eventName == null || eventName.length() == 0)
            return;
        final String e = eventName.toLowerCase();
        if (ba.subExists(e + "_textchanged"))
            et.addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(et, e + "_textchanged", old, s.toString());
                }
            });
        if (ba.subExists(e + "_enterpressed"))
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    ba.raiseEvent(et, e + "_enterpressed");
                    return false;
                }
            });
        if (ba.subExists(e + "_focuschanged"))
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(et, e + "_focuschanged", hasFocus);
                }
            });
    }
}
