// Stand-in for the BASIC-to-Java compiler's runtime core (anywheresoftware.b4a.BA): one BA per
// module or class instance; it finds subs by name, raises events, keeps WaitFor registrations and
// converts values the way the compiled code expects.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Called with (sub name, exception) when an event sub throws; main routes it to Application_Error. */
    public static UncaughtHandler uncaughtHandler;

    public HashMap<String, Method> htSubs;
    public final BA processBA;
    public final Object eventsTarget;
    public final String className;
    public Context context;
    public Object service;
    public Object activity;
    private Exception lastException;

    public interface UncaughtHandler {
        boolean handle(Throwable t);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public enum ModuleType {ACTIVITY, SERVICE, RECEIVER, CLASS}
    }

    /** A module's own BA (activity, service, receiver or code module): its subs are static. */
    public BA(Context context, Object layout, Object sharedProcessBA, Object packageOrType, String className) {
        if (applicationContext == null && context != null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            packageName = applicationContext.getPackageName();
        }
        this.context = context;
        this.processBA = null;
        this.eventsTarget = null;
        this.className = className;
    }

    /** A class instance's BA: its subs are the instance's methods. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.processBA = parent == null ? null : parent.processBA != null ? parent.processBA : parent;
        this.context = parent == null ? applicationContext : parent.context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public BA sharedProcessBA() {
        return processBA == null ? this : processBA;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
            }
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored here and every event runs. The real BA skips events raised while
     * its activity is paused unless this flag is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String name = event.toLowerCase();
        if (Waiter.resume(this, sender, name, params))
            return null;
        if (htSubs == null)
            return null;
        Method m = htSubs.get(name);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            int n = m.getParameterTypes().length;
            Object[] args = params == null ? new Object[0] : params;
            if (args.length != n) {
                Object[] a = new Object[n];
                System.arraycopy(args, 0, a, 0, Math.min(n, args.length));
                args = a;
            }
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (uncaughtHandler != null && uncaughtHandler.handle(t))
                return null;
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    /** Raises the event later, on the main thread. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void runHook(String hook, Object target, Object[] args) {
    }

    /**
     * Empty in this stub, so nothing ever counts as paused; the real BA records the state that
     * raiseEvent2 checks.
     */
    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA().lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA().lastException;
    }

    public static void LogInfo(String msg) {
        anywheresoftware.b4a.keywords.Common.LogImpl("", msg, 0);
    }

    // ---- activity results: callers start activities through the BA (JavaObject) ----

    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode = 0xb40;

    public void startActivityForResult(IOnActivityResult callback, android.content.Intent intent) {
        int code = ++lastRequestCode & 0xffff;
        resultCallbacks.put(code, callback);
        ((android.app.Activity) sharedProcessBA().activity).startActivityForResult(intent, code);
    }

    /** The activity's onActivityResult hands results in here; false when the request was not a BA's. */
    public static boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        IOnActivityResult c = resultCallbacks.remove(requestCode);
        if (c != null)
            c.ResultArrived(resultCode, data);
        return c != null;
    }

    // ---- resumable subs ----

    /** A sub that can wait: the compiled code keeps its state and calls resume again. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** A WaitFor registration: the event name, the sender it waits for and the sub to resume. */
    public static class Waiter {
        static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
        final String event;
        final Object senderFilter;
        final BA ba;
        final ResumableSub rs;

        Waiter(String event, BA ba, ResumableSub rs, Object senderFilter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.senderFilter = senderFilter;
        }

        public static void register(String event, BA ba, ResumableSub rs, Object senderFilter) {
            if (senderFilter instanceof ObjectWrapper)
                senderFilter = ((ObjectWrapper<?>) senderFilter).getObjectOrNull();
            synchronized (waiters) {
                waiters.add(new Waiter(event.toLowerCase(), ba, rs, senderFilter));
            }
        }

        static boolean sameTarget(BA a, BA b) {
            return a == b || (a.eventsTarget != null && a.eventsTarget == b.eventsTarget)
                    || (a.eventsTarget == null && b.eventsTarget == null && a.className != null && a.className.equals(b.className));
        }

        /** Resumes the first sub that waits for this event from this sender; ba null matches any target. */
        public static boolean resume(BA ba, Object sender, String event, Object[] params) {
            Waiter found = null;
            synchronized (waiters) {
                for (Waiter w : waiters) {
                    if (!w.event.equals(event))
                        continue;
                    if (w.senderFilter != null && w.senderFilter != sender)
                        continue;
                    if (ba != null && !sameTarget(w.ba, ba))
                        continue;
                    found = w;
                    break;
                }
                if (found != null)
                    waiters.remove(found);
            }
            if (found == null)
                return false;
            try {
                found.rs.resume(found.ba, params);
            } catch (Exception e) {
                if (uncaughtHandler != null && uncaughtHandler.handle(e))
                    return true;
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            return true;
        }
    }

    /** What a For Each loop walks over. */
    public interface IterableList {
        Object Get(int index);

        int getSize();
    }

    // ---- conversions ----

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
            return String.valueOf((long) d);
        return String.valueOf(d);
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String NumberToString(long l) {
        return String.valueOf(l);
    }

    public static String NumberToString(Number n) {
        return NumberToString(n.doubleValue());
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double d = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++)
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
                    return i;
            return -1;
        }
        for (int i = 0; i < values.length; i++)
            if (String.valueOf(test).equals(String.valueOf(values[i])))
                return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || s1.equalsIgnoreCase(s2);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** The text of a user type: its public fields as [name=value, ...]. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        java.lang.reflect.Field[] fields = o.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isStatic(fields[i].getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(fields[i].getName()).append('=').append(fields[i].get(o));
            } catch (IllegalAccessException e) {
                sb.append('?');
            }
        }
        return sb.append(']').toString();
    }
}
