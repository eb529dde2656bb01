// Stand-in for the compiler runtime's Label (LabelWrapper) on android.widget.TextView.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) {
        TextView t = new TextView(context(ba));
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setObject(t);
        innerInitialize(ba, eventName, true);
    }
}
