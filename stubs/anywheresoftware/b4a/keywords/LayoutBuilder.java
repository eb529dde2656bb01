// Stand-in for the compiler runtime's LayoutBuilder: loads res/layout/<name>.xml into a panel, binds the
// module's view fields, hooks the views' events, runs designerscripts.LS_<name> and creates custom views.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    /** A named view of a layout as the designer scripts see it. */
    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();

        public ViewWrapperAndAnchor(View v) {
            vw.setObject(v);
        }
    }

    /**
     * Empty, so the rate is dropped, whereas B4A keeps it as the scale rate that the designer
     * scripts' AutoScale uses.
     */
    public static void setScaleRate(double rate) {
    }

    /** The layouts are written in dp, so the views already have the device's size. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double dpi = 160 * dm.density;
        return Math.sqrt(Math.pow(dm.widthPixels / dpi, 2) + Math.pow(dm.heightPixels / dpi, 2));
    }

    /** Panels in the XML become BALayouts and spinners B4ASpinners. */
    private static final LayoutInflater.Factory2 FACTORY = new LayoutInflater.Factory2() {
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return onCreateView(name, context, attrs);
        }

        public View onCreateView(String name, Context context, AttributeSet attrs) {
            if (name.equals("FrameLayout"))
                return new BALayout(context, attrs);
            if (name.equals("Spinner"))
                return new SpinnerWrapper.B4ASpinner(context, attrs);
            return null;
        }
    };

    public static LayoutValues loadLayout(ViewGroup parent, String layoutName, BA ba) throws Exception {
        Context ctx = parent.getContext();
        String name = layoutName.toLowerCase();
        if (name.endsWith(".bal"))
            name = name.substring(0, name.length() - 4);
        int id = ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutName);
        LayoutInflater inflater = LayoutInflater.from(ctx).cloneInContext(ctx);
        inflater.setFactory2(FACTORY);
        ViewGroup root = (ViewGroup) inflater.inflate(id, null, false);
        if (root.getBackground() != null && parent.getBackground() == null)
            parent.setBackground(root.getBackground());
        ArrayList<View> added = new ArrayList<View>();
        while (root.getChildCount() > 0) {
            View c = root.getChildAt(0);
            ViewGroup.MarginLayoutParams m = ViewWrapper.lp(c);
            FrameLayout.LayoutParams p = m instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) m
                    : new FrameLayout.LayoutParams(m);
            p.gravity = Gravity.TOP | Gravity.LEFT;
            root.removeViewAt(0);
            parent.addView(c, p);
            added.add(c);
        }
        LinkedHashMap<String, View> named = new LinkedHashMap<String, View>();
        for (View c : added)
            collect(c, named);

        Object page = ba.eventsTarget;
        Class<?> cls = page != null ? page.getClass() : null;
        try {
            if (cls == null && ba.className != null)
                cls = Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            // a module without fields to bind
        }
        HashMap<String, Field> fields = new HashMap<String, Field>();
        for (Field f : cls == null ? new Field[0] : cls.getDeclaredFields())
            if ((page != null) != Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.put(f.getName().toLowerCase(), f);
            }

        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        LinkedHashMap<String, Object> custom = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, View> e : named.entrySet()) {
            String n = e.getKey();
            View v = e.getValue();
            views.put(n, new ViewWrapperAndAnchor(v));
            Field f = fields.get("_" + n);
            Class<?> t = f == null ? null : f.getType();
            if (t != null && find(t, "_designercreateview") != null) {
                Object cv = t.getDeclaredConstructor().newInstance();
                Method init = find(t, "_initialize");
                Class<?>[] pt = init.getParameterTypes();
                Object[] args = new Object[pt.length];
                for (int i = 0; i < pt.length; i++)
                    args[i] = pt[i] == BA.class ? ba : pt[i] == String.class ? n : page;
                invoke(init, cv, args);
                f.set(page, cv);
                custom.put(n, cv);
                continue;
            }
            if (t != null && ObjectWrapper.class.isAssignableFrom(t)) {
                Type g = t.getGenericSuperclass();
                Type want = g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments()[0] : null;
                if (want instanceof Class && !((Class<?>) want).isInstance(v))
                    throw new RuntimeException("Layout " + layoutName + ": " + n + " is a " + v.getClass().getSimpleName()
                            + " but the field needs a " + ((Class<?>) want).getSimpleName());
                @SuppressWarnings("unchecked")
                ObjectWrapper<Object> w = (ObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
                w.setObject(v);
                f.set(page, w);
            } else if (t != null && t.isInstance(v))
                f.set(page, v);
            ViewWrapper.setEvents(v, ba, n);
            if (v instanceof EditText)
                EditTextWrapper.setEditEvents((EditText) v, ba, n);
            if (v instanceof SpinnerWrapper.B4ASpinner)
                ((SpinnerWrapper.B4ASpinner) v).events(ba, n);
        }

        int width = ViewWrapper.width(parent), height = ViewWrapper.height(parent);
        float scale = ctx.getResources().getDisplayMetrics().density;
        LayoutValues lv = new LayoutValues();
        lv.Width = width;
        lv.Height = height;
        lv.Scale = scale;
        Class<?> script = null;
        try {
            script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            // no designer script for this layout
        }
        if (script != null) {
            Method m = find(script, "LS_general");
            if (m.getParameterTypes().length == 4)
                invoke(m, null, views, width, height, scale);
            else
                invoke(m, null, ba, parent, lv, new HashMap<String, Object>(), views, width, height, scale);
        }

        for (Map.Entry<String, Object> e : custom.entrySet()) {
            View base = named.get(e.getKey());
            Method dc = find(e.getValue().getClass(), "_designercreateview");
            Class<?>[] pt = dc.getParameterTypes();
            Object[] args = new Object[pt.length];
            for (int i = 0; i < pt.length; i++) {
                // Props is always an empty Map here and Lbl a fresh TextView, where B4A passes the
                // designer's custom properties and a label carrying the text and font set in the
                // designer.
                if (pt[i] == anywheresoftware.b4a.objects.collections.Map.class) {
                    anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
                    props.Initialize();
                    args[i] = props;
                } else {
                    Class<?> wt = pt[i] == Object.class ? anywheresoftware.b4a.objects.PanelWrapper.class : pt[i];
                    @SuppressWarnings("unchecked")
                    ObjectWrapper<Object> w = (ObjectWrapper<Object>) wt.getDeclaredConstructor().newInstance();
                    w.setObject(i == 0 ? base : new TextView(ctx));
                    args[i] = w;
                }
            }
            invoke(dc, e.getValue(), args);
        }
        return lv;
    }

    private static void collect(View v, LinkedHashMap<String, View> named) {
        if (v.getId() != View.NO_ID) {
            try {
                named.put(v.getResources().getResourceEntryName(v.getId()).toLowerCase(), v);
            } catch (android.content.res.Resources.NotFoundException e) {
                // an id that is not a resource
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), named);
    }

    private static Method find(Class<?> c, String name) {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m;
            }
        return null;
    }

    private static void invoke(Method m, Object target, Object... args) throws Exception {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
        }
    }
}
