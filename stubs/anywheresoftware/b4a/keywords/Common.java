// Stand-in for the compiler runtime's keywords (anywheresoftware.b4a.keywords.Common): the
// language's built-in subs, resumable-sub plumbing and dialogs, on real Android classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Fixed at 1 unless something assigns it, whereas B4A's Density gives the device's scale (DPI
     * / 160); DipToCurrent below reads the real scale from the display metrics instead.
     */
    public static float Density = 1f;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final Regex Regex = null;
    public static final Bit Bit = null;
    public static final B4AApplication Application = null;
    public static final DialogResponse DialogResponse = null;
    /** The last dialog shown, for a test or a run to answer it. */
    public static AlertDialog lastDialog;
    static ProgressDialog progressDialog;
    static final Random random = new Random();

    /** What a resumable sub hands back to its caller; its value comes with the "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    static Context context(BA ba) {
        if (ba != null && ba.sharedProcessBA().activity instanceof Context)
            return (Context) ba.sharedProcessBA().activity;
        if (ba != null && ba.context != null)
            return ba.context;
        return BA.applicationContext;
    }

    static float density() {
        return BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    // ---- logging ----

    public static void LogImpl(String id, String msg, int color) {
        // The id and color arguments are ignored, so colored logging (LogColor) shows no color,
        // unlike in B4A.
        android.util.Log.i("B4A", String.valueOf(msg));
        anywheresoftware.b4a.phone.Phone.LogCat.feed(String.valueOf(msg));
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba == null ? null : ba.getLastException());
        return e;
    }

    // ---- resumable subs ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.Waiter.register(event, ba, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    if (BA.uncaughtHandler == null || !BA.uncaughtHandler.handle(e))
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        }, Math.max(0, ms));
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.Waiter.resume(null, rs, "complete", new Object[]{value});
            }
        });
    }

    // ---- calling subs ----

    static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        Class<?> cls;
        Object target = null;
        if (component instanceof Class)
            cls = (Class<?>) component;
        else if (component instanceof anywheresoftware.b4a.B4AClass) {
            BA cba = ((anywheresoftware.b4a.B4AClass) component).getBA();
            return cba.raiseEvent(null, sub, args);
        } else
            cls = component.getClass();
        Method m = null;
        for (Method mm : cls.getDeclaredMethods())
            if (mm.getName().equalsIgnoreCase("_" + sub) || mm.getName().equalsIgnoreCase(sub)) {
                m = mm;
                break;
            }
        if (m == null)
            return null;
        m.setAccessible(true);
        Class<?>[] types = m.getParameterTypes();
        Object[] a = new Object[types.length];
        int off = 0;
        if (types.length > 0 && types[0] == BA.class) {
            a[0] = moduleBA(cls, ba);
            off = 1;
        }
        for (int i = off; i < a.length && i - off < args.length; i++)
            a[i] = args[i - off];
        try {
            return m.invoke(target, a);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static BA moduleBA(Class<?> cls, BA fallback) {
        try {
            java.lang.reflect.Field f = cls.getField("processBA");
            Object o = f.get(null);
            if (o instanceof BA)
                return (BA) o;
        } catch (Exception e) {
            // code modules take the caller's BA
        }
        return fallback;
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return callSub(ba, component, sub, arg);
    }

    /**
     * Only posts the call to the main handler; B4A's CallSubDelayed also starts a target service
     * that is not running and holds the call for a paused activity until it resumes.
     */
    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    callSub(ba, component, sub);
                } catch (Exception e) {
                    if (BA.uncaughtHandler == null || !BA.uncaughtHandler.handle(e))
                        throw new RuntimeException(e);
                }
            }
        });
    }

    public static void StartActivity(BA ba, Object o) {
        Context ctx = context(ba);
        Intent i;
        if (o instanceof Intent)
            i = (Intent) o;
        else if (o instanceof ObjectWrapper && ((ObjectWrapper<?>) o).getObjectOrNull() instanceof Intent)
            i = (Intent) ((ObjectWrapper<?>) o).getObjectOrNull();
        else {
            Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
            i = new Intent(ctx, cls);
        }
        if (!(ctx instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    // ---- dialogs ----

    public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object sender = new Object();
        AlertDialog.Builder b = new AlertDialog.Builder(context(ba)).setMessage(message).setTitle(title)
                .setCancelable(cancelable);
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                int r = which == DialogInterface.BUTTON_POSITIVE ? DialogResponse.POSITIVE
                        : which == DialogInterface.BUTTON_NEGATIVE ? DialogResponse.NEGATIVE : DialogResponse.CANCEL;
                ba.raiseEvent(sender, "msgbox_result", r);
            }
        };
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(context(ba).getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(sender, "msgbox_result", DialogResponse.CANCEL);
            }
        });
        lastDialog = b.show();
        return sender;
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static Object InputListAsync(List items, CharSequence title, int checked, final BA ba, boolean cancelable) {
        final Object sender = new Object();
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(context(ba)).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, checked, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        ba.raiseEvent(sender, "inputlist_result", which);
                    }
                });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(sender, "inputlist_result", DialogResponse.CANCEL);
            }
        });
        lastDialog = b.show();
        return sender;
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(context(ba));
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    // ---- sizes ----

    public static int DipToCurrent(int dip) {
        return (int) (dip * density() + 0.5f);
    }

    public static int PerXToCurrent(float per, BA ba) {
        // Takes the percentage of the whole display width and ignores ba, whereas B4A's
        // PerXToCurrent (%x) measures against the activity's width.
        return (int)(BA.applicationContext.getResources().getDisplayMetrics().widthPixels * per / 100f);
    }

    public static int PerYToCurrent(float per, BA ba) {
        // Takes the percentage of the whole display height, not of the activity's height as B4A's
        // PerYToCurrent (%y) does.
        return (int)(BA.applicationContext.getResources().getDisplayMetrics().heightPixels * per / 100f);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight)
            throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, file, maxWidth, maxHeight);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height,
            boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, file, width, height, keepAspectRatio);
        return b;
    }

    // ---- strings and numbers ----

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static int Rnd(int min, int max) {
        // When max is not above min this gives min, where B4A's Rnd throws for an empty range.
        return min + random.nextInt(Math.max(1, max - min));
    }

    public static String NumberFormat(double number, int minInt, int maxFrac) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        return nf.format(number);
    }

    public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(minInt);
        nf.setMaximumFractionDigits(maxFrac);
        nf.setMinimumFractionDigits(minFrac);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset)
            throws UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    /** The text of a smart string's $format{value}$: "date", "time", "datetime" or "" (plain). */
    public static String SmartStringFormatter(String format, Object value) {
        if (format.equalsIgnoreCase("date"))
            return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value));
        if (format.equalsIgnoreCase("time"))
            return anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
        if (format.equalsIgnoreCase("datetime"))
            return anywheresoftware.b4a.keywords.DateTime.Date(BA.ObjectToLongNumber(value)) + " "
                    + anywheresoftware.b4a.keywords.DateTime.Time(BA.ObjectToLongNumber(value));
        // Any other format, such as a number format like "1.2" or "xml", falls through to plain
        // text here, where B4A's smart strings apply it.
        if (value instanceof Number)
            return BA.NumberToString((Number) value);
        return String.valueOf(value);
    }

    // ---- collections ----

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int o : array)
            l.Add(o);
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
