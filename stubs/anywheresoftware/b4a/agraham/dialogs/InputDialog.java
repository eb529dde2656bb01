// Stand-in for the Dialogs library (anywheresoftware.b4a.agraham.dialogs.InputDialog): the modal
// date dialog. The app's host runs one UI thread, so a modal dialog cannot wait for a tap: Show puts
// a real DatePicker dialog up and answers at once with the button (and date) that a test or run
// chose beforehand in nextResponse / nextTicks (no choice = Cancel).
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.DatePicker;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Calendar;

public class InputDialog {
    public static class DateDialog {
        public static int nextResponse = DialogResponse.CANCEL;
        public static long nextTicks;
        public boolean ShowCalendar = true;
        private long ticks = System.currentTimeMillis();

        public void setDateTicks(long t) {
            ticks = t;
        }

        public long getDateTicks() {
            return ticks;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) {
            Context ctx = (Context) JavaObject.context(ba);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(nextTicks != 0 ? nextTicks : ticks);
            DatePicker picker = new DatePicker(ctx);
            picker.setCalendarViewShown(ShowCalendar);
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setView(picker);
            if (positive.length() > 0)
                b.setPositiveButton(positive, null);
            if (cancel.length() > 0)
                b.setNeutralButton(cancel, null);
            if (negative.length() > 0)
                b.setNegativeButton(negative, null);
            Common.lastDialog = b.show();
            int r = nextResponse;
            nextResponse = DialogResponse.CANCEL;
            nextTicks = 0;
            if (r == DialogResponse.POSITIVE) {
                c.clear();
                c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                ticks = c.getTimeInMillis();
            }
            // The dialog is dismissed before Show returns, so no tap ever reaches it; the Dialogs
            // library's DateDialog instead blocks until the user presses a button.
            Common.lastDialog.dismiss();
            return r;
        }
    }
}
