// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject): calls methods, fields
// and constructors of any Java/Android class by reflection, and makes interface proxies whose calls
// raise "<prefix>_event"(method name, args) on a BA.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** The activity of the BA (or its service / context): what InitializeContext and GetContext give. */
    public static Object context(BA ba) {
        BA p = ba == null ? null : ba.sharedProcessBA();
        if (p != null && p.activity != null)
            return p.activity;
        if (ba != null && ba.context != null)
            return ba.context;
        return p != null && p.context != null ? p.context : BA.applicationContext;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(context(ba));
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        setObject(newInstance(classForName(className), args));
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        if (o instanceof Class) {
            Method m = findMethod((Class<?>) o, method, args, true);
            if (m != null)
                return invoke(m, null, args);
        }
        Method m = findMethod(o.getClass(), method, args, false);
        if (m == null)
            throw new NoSuchMethodException(o.getClass().getName() + "." + method);
        return invoke(m, o, args);
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        return wrap(RunMethod(method, args));
    }

    public Object GetField(String field) throws Exception {
        Object o = getObject();
        Field f = findField(o instanceof Class ? (Class<?>) o : o.getClass(), field);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        return wrap(GetField(field));
    }

    /** A proxy of the interface: each call raises prefix_event(name, args) and returns its result. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultReturn)
            throws ClassNotFoundException {
        final Class<?> iface = classForName(interfaceName);
        final String event = eventPrefix.toLowerCase() + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                if (m.getDeclaringClass() == Object.class) {
                    if (m.getName().equals("equals"))
                        return proxy == args[0];
                    if (m.getName().equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return iface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
                Object r = ba.raiseEvent(proxy, event, m.getName(), args == null ? new Object[0] : args);
                if (r == null)
                    r = defaultReturn;
                return m.getReturnType() == void.class ? null : convert(r, m.getReturnType());
            }
        });
    }

    // ---- shared reflection helpers (also used by the Reflection stand-in) ----

    static JavaObject wrap(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    public static Class<?> classForName(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n, true, JavaObject.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1); // a nested class written with a dot
            }
        }
    }

    static Object unwrap(Object o) {
        return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    static boolean isNumber(Class<?> c) {
        return Number.class.isAssignableFrom(boxed(c));
    }

    /** 2 = matches as it is, 1 = matches after a number conversion, 0 = no match. */
    static int match(Class<?> type, Object arg) {
        if (arg == null)
            return type.isPrimitive() ? 0 : 2;
        if (boxed(type).isInstance(arg))
            return 2;
        return arg instanceof Number && isNumber(type) ? 1 : 0;
    }

    static Object convert(Object arg, Class<?> type) {
        if (!(arg instanceof Number) || boxed(type).isInstance(arg) || !isNumber(type))
            return arg;
        Number n = (Number) arg;
        Class<?> b = boxed(type);
        if (b == Integer.class) return n.intValue();
        if (b == Long.class) return n.longValue();
        if (b == Float.class) return n.floatValue();
        if (b == Double.class) return n.doubleValue();
        if (b == Short.class) return n.shortValue();
        if (b == Byte.class) return n.byteValue();
        return arg;
    }

    static Object[] args(Object[] args) {
        if (args == null)
            return new Object[0];
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++)
            a[i] = unwrap(args[i]);
        return a;
    }

    static int score(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return 0;
        int s = 2;
        for (int i = 0; i < types.length && s > 0; i++)
            s = Math.min(s, match(types[i], args[i]));
        return s;
    }

    /** The public method of a public class or interface, or the method itself made accessible. */
    static Method accessible(Method m) {
        boolean pub = Modifier.isPublic(m.getModifiers());
        if (pub && Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        ArrayList<Class<?>> todo = new ArrayList<Class<?>>();
        todo.add(m.getDeclaringClass());
        for (int i = 0; pub && i < todo.size(); i++) {
            Class<?> c = todo.get(i);
            if (Modifier.isPublic(c.getModifiers())) {
                try {
                    return c.getMethod(m.getName(), m.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    // keep looking
                }
            }
            if (c.getSuperclass() != null)
                todo.add(c.getSuperclass());
            for (Class<?> f : c.getInterfaces())
                todo.add(f);
        }
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // left as it is
        }
        return m;
    }

    static Method findMethod(Class<?> cls, String name, Object[] args, boolean staticOnly) {
        Object[] a = args(args);
        Method best = null;
        int bestScore = 0;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            ArrayList<Method> all = new ArrayList<Method>();
            for (Method m : c.getDeclaredMethods())
                all.add(m);
            if (c == cls)
                for (Method m : cls.getMethods())
                    all.add(m);
            for (Method m : all) {
                if (!m.getName().equals(name) || (staticOnly && !Modifier.isStatic(m.getModifiers())))
                    continue;
                int s = score(m.getParameterTypes(), a);
                if (s > bestScore) {
                    best = m;
                    bestScore = s;
                }
            }
            if (bestScore == 2)
                break;
        }
        return best == null ? null : accessible(best);
    }

    static Object invoke(Method m, Object target, Object[] args) throws Exception {
        Object[] a = args(args);
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < a.length; i++)
            a[i] = convert(a[i], types[i]);
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static Object newInstance(Class<?> cls, Object[] args) throws Exception {
        Object[] a = args(args);
        Constructor<?> best = null;
        int bestScore = 0;
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            int s = score(c.getParameterTypes(), a);
            if (s > bestScore) {
                best = c;
                bestScore = s;
            }
        }
        if (best == null)
            throw new NoSuchMethodException(cls.getName() + ".<init>");
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        for (int i = 0; i < a.length; i++)
            a[i] = convert(a[i], types[i]);
        try {
            return best.newInstance(a);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        return cls.getField(name);
    }
}
