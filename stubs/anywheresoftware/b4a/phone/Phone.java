// Stand-in for the Phone library (anywheresoftware.b4a.phone.Phone): device facts from android.os.Build
// and Settings, the keyboard, browser intents and the LogCat reader (fed with the app's own log lines).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    /** A secure (or else system) setting, "" when unset. */
    public String GetSettings(String name) {
        String s = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        if (s == null)
            s = Settings.System.getString(BA.applicationContext.getContentResolver(), name);
        return s == null ? "" : s;
    }

    /** Hides the soft keyboard of the activity's window (the argument is an ActivityWrapper). */
    public static void HideKeyboard(ObjectWrapper<?> activity) {
        Object o = activity.getObjectOrNull();
        View v = o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : (View) o;
        InputMethodManager imm = (InputMethodManager) BA.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
    }

    /**
     * Stand-in for the LogCat reader: there is no system log here, so from LogCatStart until LogCatStop it
     * hands each line that the app logs through Common.LogImpl to the started reader as
     * {@code <eventname>_logcatdata(bytes, length)}, on the main thread.
     */
    public static class LogCat {
        static LogCat started;
        BA ba;
        String eventName;

        /**
         * args is ignored here, whereas the real LogCatStart passes it to the logcat command; only
         * one reader is kept in started, so a later LogCatStart replaces the earlier one.
         */
        public void LogCatStart(BA ba, String[] args, String eventName) {
            this.ba = ba;
            this.eventName = eventName;
            started = this;
        }

        public void LogCatStop() {
            if (started == this)
                started = null;
        }

        /** Called by Common.LogImpl for each logged line. */
        public static void feed(String line) {
            final LogCat reader = started;
            if (reader == null)
                return;
            final byte[] data = (line + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper())
                reader.ba.raiseEvent(null, reader.eventName + "_logcatdata", data, data.length);
            else
                reader.ba.raiseEventFromUI(null, reader.eventName + "_logcatdata", data, data.length);
        }
    }
}
