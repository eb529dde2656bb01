/*
 * Activity that shows starter._logbuffer as selectable, scrollable text, with its views built in
 * code rather than from a layout. The text is read again on every resume, so coming back to the
 * screen shows the latest log. A null or uninitialized buffer shows empty text.
 */
package br.com.as2.cartaoaniversario;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** Shows the log that starter kept when the app failed (starter._logbuffer). */
public class msgerro extends Activity {
    public static msgerro mostCurrent;
    public TextView _lblog;

    public static Class<?> getObject() {
        return msgerro.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        ScrollView sv = new ScrollView(this);
        _lblog = new TextView(this);
        _lblog.setTextIsSelectable(true);
        _lblog.setPadding(16, 16, 16, 16);
        sv.addView(_lblog);
        setContentView(sv);
    }

    @Override
    public void onResume() {
        super.onResume();
        _lblog.setText(starter._logbuffer != null && starter._logbuffer.IsInitialized() ? starter._logbuffer.ToString() : "");
    }
}
