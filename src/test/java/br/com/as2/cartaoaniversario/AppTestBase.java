/*
 * Base class for Robolectric tests that run the whole app. Before each test it puts back every
 * static field of the app's and the runtime's classes, so no test sees state left by an earlier
 * one. The first test takes that snapshot by scanning the folder the app's .class files are loaded
 * from. The helpers start the launcher activity, run the main looper until it is idle, look pages
 * up in the b4xpages manager, click views and gather the texts on screen.
 */
package br.com.as2.cartaoaniversario;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app as a fresh install in a fresh process: the app's and the runtime's static fields go back to
 * the values they had when their classes were loaded (Robolectric keeps classes loaded between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Holds the load-time value of each static field for the whole run. For final collections and
     * maps it holds a copy of their contents.
     */
    private static Map<Field, Object> initial;
    protected ActivityController<main> controller;

    @Before
    public void freshProcess() throws Exception {
        // A fixed ANDROID_ID is set before every test, so code that reads it gets the same value
        // each time.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1e0f3c9b7d2e41");
        if (initial == null) {
            initial = new HashMap<Field, Object>();
            // The classes folder is main.class's location less its package path:
            // .../classes/br/com/as2/cartaoaniversario/main.class gives .../classes/.
            String self = main.class.getClassLoader().getResource("br/com/as2/cartaoaniversario/main.class").getPath();
            File root = new File(self.substring(0, self.length() - "br/com/as2/cartaoaniversario/main.class".length()));
            ArrayList<String> names = new ArrayList<String>();
            listClasses(root, "", names);
            for (String n : names) {
                // Loading with initialization runs each static initializer, so the values read
                // next are the load-time ones.
                Class<?> c = Class.forName(n, true, main.class.getClassLoader());
                for (Field f : c.getDeclaredFields()) {
                    // Instance fields and synthetic statics are left alone.
                    if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
                        continue;
                    f.setAccessible(true);
                    Object v = f.get(null);
                    // A non-final field can be set back later. A final one cannot, so only its
                    // collection or map contents are copied, and any other final value is not
                    // recorded.
                    if (!Modifier.isFinal(f.getModifiers()))
                        initial.put(f, v);
                    else if (v instanceof Collection)
                        initial.put(f, new ArrayList<Object>((Collection<?>) v));
                    else if (v instanceof Map)
                        initial.put(f, new HashMap<Object, Object>((Map<?, ?>) v));
                }
            }
            // The first test runs on freshly loaded values, so there is nothing to put back.
            return;
        }
        for (Map.Entry<Field, Object> e : initial.entrySet()) {
            Field f = e.getKey();
            if (!Modifier.isFinal(f.getModifiers())) {
                f.set(null, e.getValue());
            } else if (e.getValue() instanceof Collection) {
                @SuppressWarnings("unchecked") Collection<Object> c = (Collection<Object>) f.get(null);
                c.clear();
                c.addAll((Collection<?>) e.getValue());
            } else {
                @SuppressWarnings("unchecked") Map<Object, Object> m = (Map<Object, Object>) f.get(null);
                m.clear();
                m.putAll((Map<?, ?>) e.getValue());
            }
        }
    }

    private static void listClasses(File dir, String pkg, ArrayList<String> out) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a readable folder.
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                listClasses(f, pkg + f.getName() + ".", out);
            else if (f.getName().endsWith(".class") && !f.getName().equals("R.class") && !f.getName().startsWith("R$"))
                out.add(pkg + f.getName().substring(0, f.getName().length() - 6));
        }
    }

    /** Starts the launcher activity and lets the app run until the home page shows. */
    protected main startMain() {
        // setup() creates, starts and resumes the activity before the looper is run.
        controller = Robolectric.buildActivity(main.class).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper, delayed tasks included, until nothing is left. */
    protected void settle() {
        // Runs at most 20 rounds of 500 ms of looper time, 10 s in all, and stops at the first
        // idle check.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (shadowOf(Looper.getMainLooper()).isIdle())
                break;
        }
    }

    /** Runs the main looper until the condition holds (background work included), for at most 10 s. */
    protected void settleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Uses wall-clock time because background threads run outside the looper. It returns after
        // 10 s even if the condition never held, so callers must assert the condition themselves.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        settle();
    }

    protected B4AClass page(String id) {
        // Page ids are stored lowercased in the manager, so Page_Lista is looked up as page_lista.
        return b4xpages._mpm._pages.get(id.toLowerCase()).Page;
    }

    protected String topPage() {
        return b4xpages._mpm._gettoppage().Id;
    }

    protected void click(Object wrapperOrView) {
        // Accepts a wrapper as well as a view; a wrapper's getObject is its view.
        View v = wrapperOrView instanceof View ? (View) wrapperOrView
                : (View) ((anywheresoftware.b4a.ObjectWrapper<?>) wrapperOrView).getObject();
        v.performClick();
        settle();
    }

    /** The texts that are on screen under the view, one a line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden view hides its whole subtree, and empty texts add no line.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
