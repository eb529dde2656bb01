// Stand-in for the B4X DateUtils code module (b4a.example.dateutils), in the compiled style: dates
// built from their parts and periods between two ticks, on java.util.Calendar.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.util.Calendar;

public class dateutils {
    /**
     * Only Days and Hours are kept here, unlike the DateUtils Period, which also has Years,
     * Months, Minutes and Seconds, so the period between two ticks drops its minutes and seconds.
     */
    public static class _period {
        public boolean IsInitialized;
        public int Days;
        public int Hours;

        public void Initialize() {
            IsInitialized = true;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static long _setdate(BA ba, int years, int months, int days) {
        return _setdateandtime(ba, years, months, days, 0, 0, 0);
    }

    public static long _setdateandtime(BA ba, int years, int months, int days, int hours, int minutes, int seconds) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(years, months - 1, days, hours, minutes, seconds);
        return c.getTimeInMillis();
    }

    public static String _tickstostring(BA ba, long ticks) {
        return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
    }

    /** Whole calendar days from start to end, then the hours left (both negative when end is before start). */
    public static _period _periodbetweenindays(BA ba, long start, long end) {
        _period p = new _period();
        p.Initialize();
        int sign = end < start ? -1 : 1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.min(start, end));
        long to = Math.max(start, end);
        while (true) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (c.getTimeInMillis() > to)
                break;
            p.Days++;
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        p.Days *= sign;
        p.Hours = (int) (sign * ((to - c.getTimeInMillis()) / DateTime.TicksPerHour));
        return p;
    }
}
