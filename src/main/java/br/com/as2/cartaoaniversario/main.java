/*
 * Launcher activity that creates the process-wide BA once, runs each module's _process_globals by
 * reflection, and installs the handler that routes errors in subs to starter's Application_Error.
 * It also makes sure starter exists before any screen code runs. Each onCreate builds a fresh
 * BALayout and polls until it has a width, then raises activity_create and the first
 * activity_resume. Until that flag is set, resume, pause and key events are not forwarded. The
 * activity_* subs hand everything to the B4XPages manager that _activity_create builds, and the
 * static processBA outlives each activity instance.
 */
package br.com.as2.cartaoaniversario;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** The launcher activity: process BA and globals, starter first, then the screen goes to B4XPages. */
public class main extends Activity {
    public static main mostCurrent;
    public static BA processBA;
    /**
     * Reset to false in every onCreate and set by WaitForLayout. It keeps resume, pause and key
     * events from reaching the subs before activity_create has run.
     */
    static boolean afterFirstLayout;
    /**
     * True only for the first activity_create in the process; it is passed as FirstTime and then
     * cleared.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Keeps _handleuncaught from entering again if Application_Error itself fails.
     */
    private static boolean inErrorHandler = false;
    BALayout layout;
    public Common __c = null;
    public static ActivityWrapper _activity;
    public static b4xpagesmanager _pagesmanager;
    /** The modules whose _process_globals run once per process (those that have one). */
    static final String[] modules = {"starter", "historico", "funcoes", "crop", "backup", "actchooseimage",
            "dbutils3", "firebasemessaging", "global", "moddrawables", "msgerro", "restaura", "scalexy",
            "statemanager", "b4xcollections", "b4xpages", "dbutils", "httputils2service", "xuiviewsutils",
            "b4a.example.dateutils"};

    public static Class<?> getObject() {
        return main.class;
    }

    /** The hidden strings stay hidden: no byte is read, the key is the text. */
    public static String decodeString(byte[] _data, int _key) {
        return String.valueOf(_key);
    }

    public static void initializeProcessGlobals() {
        // Runs at most once per process, however many activity instances reach it.
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        for (String m : modules) {
            try {
                Method pg = Class.forName(m.contains(".") ? m : "br.com.as2.cartaoaniversario." + m)
                        .getMethod("_process_globals");
                // invoke with a null target needs a static method, so instance methods are
                // skipped.
                if (Modifier.isStatic(pg.getModifiers()))
                    pg.invoke(null);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // a module without process globals
            } catch (Exception e) {
                // Any other failure, including an exception thrown inside a _process_globals,
                // stops start-up.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is built only by the first instance in the process; later
        // instances reuse it and only repoint activity and context below.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.as2.cartaoaniversario",
                    "br.com.as2.cartaoaniversario.main");
            // Loads this class's subs, so raiseEvent can find _activity_create and the other subs
            // by name.
            processBA.loadHtSubs(main.class);
            initializeProcessGlobals();
            BA.uncaughtHandler = new BA.UncaughtHandler() {
                public boolean handle(Throwable t) {
                    return _handleuncaught(t);
                }
            };
        }
        processBA.activity = this;
        processBA.context = this;
        layout = new BALayout(this);
        setContentView(layout);
        _activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), layout);
        afterFirstLayout = false;
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Starter is created here only when nothing has created it yet.
        if (starter.processBA == null)
            createStarter();
        // Waits until the layout has been measured, so pages built in activity_create see real
        // sizes.
        layout.post(new WaitForLayout());
    }

    /**
     * starter runs before the screen. Hosts that only record startService (Robolectric) never create it, so it
     * is created here, on the application context, and started once.
     */
    void createStarter() {
        try {
            starter s = new starter();
            // The service is constructed by hand, so it gets a base context through the protected
            // attachBaseContext before its onCreate needs one.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(s, getApplicationContext());
            s.onCreate();
            // A single start with flags 0 and start id 1.
            s.onStartCommand(new Intent(this, starter.class), 0, 1);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static class WaitForLayout implements Runnable {
        int tries;

        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // Retries every 5 ms, up to 100 times (about half a second). After that it goes on
            // even with width 0, so start-up never waits forever.
            if (mostCurrent.layout.getWidth() == 0 && tries++ < 100) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    void afterFirstLayout() {
        BA.LogInfo("** Activity (main) after first layout **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have finished this activity or a newer main may have replaced it, as
        // _restart_activity does; in that case the first resume is skipped.
        if (mostCurrent != this || isFinishing())
            return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        processBA.activity = this;
        // Before the first layout, afterFirstLayout raises the resume itself, so it is not raised
        // twice.
        if (!afterFirstLayout)
            return;
        BA.LogInfo("** Activity (main) Resume **");
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // An instance that a newer main has replaced raises no pause event.
        if (!afterFirstLayout || mostCurrent != this)
            return;
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the sub returns True. A null or False result lets the
        // platform handle it.
        if (afterFirstLayout && Boolean.TRUE.equals(processBA.raiseEvent(null, "activity_keypress", keyCode)))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same activity_keypress sub, so the B4XPages manager can handle
        // Back before the activity does.
        if (afterFirstLayout && Boolean.TRUE.equals(processBA.raiseEvent(null, "activity_keypress", KeyEvent.KEYCODE_BACK)))
            return;
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // the sub that asked gets activity_permissionresult; the top page gets B4XPage_PermissionResult
        RuntimePermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Raises one event per permission, in the order the system reports them.
        for (int i = 0; i < permissions.length; i++)
            processBA.raiseEvent(null, "activity_permissionresult", permissions[i],
                    grantResults[i] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results of activities started through BA.startActivityForResult (JavaObject callers)
        if (!BA.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /** As the compiler's runtime does: an exception in a sub goes to starter's Application_Error. */
    static boolean _handleuncaught(Throwable t) {
        // Returning false makes the caller rethrow. That happens before starter exists, or when
        // Application_Error is already running.
        if (inErrorHandler || starter.processBA == null)
            return false;
        inErrorHandler = true;
        try {
            android.util.Log.e("B4A", "Error in sub", t);
            B4AException e = new B4AException();
            e.setObject(t instanceof Exception ? (Exception) t : new RuntimeException(t));
            // Stored so that LastException inside Application_Error reports this error.
            starter.processBA.setLastException(e.getObject());
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            // Application_Error returns whether it handled the error and receives the stack trace
            // text as its second argument.
            return starter._application_error(e, sw.toString());
        } catch (Exception ex) {
            android.util.Log.e("B4A", "Application_Error failed", ex);
            return false;
        } finally {
            inErrorHandler = false;
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // A new manager is made each time the activity is created, bound to the new _activity
        // wrapper.
        _pagesmanager = new b4xpagesmanager();
        _pagesmanager._initialize(processBA, _activity);
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        return b4xpages._getmanager(processBA)._activity_keypress(_keycode);
    }

    public static String _activity_resume() throws Exception {
        b4xpages._getmanager(processBA)._activity_resume();
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        b4xpages._getmanager(processBA)._activity_pause(_userclosed);
        return "";
    }

    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        b4xpages._getmanager(processBA)._activity_permissionresult(_permission, _result);
        return "";
    }

    /** Starts the app's screen again (after a purchase changes what it shows). */
    public static String _restart_activity() throws Exception {
        // Starts a new main before finishing the current one; the new instance reuses processBA
        // and builds its own pages manager in activity_create.
        Common.StartActivity(processBA, main.getObject());
        mostCurrent.finish();
        return "";
    }

    /** An ads purchase is confirmed: the banner goes. */
    public static String _confirmacompra() throws Exception {
        // Without a manager there is no main page yet, so there is nothing to remove.
        if (b4xpages._getmanager(processBA) != null)
            b4xpages._mainpage(processBA)._removead();
        return "";
    }
}
