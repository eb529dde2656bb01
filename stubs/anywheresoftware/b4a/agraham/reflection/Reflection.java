// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection): calls
// methods and reads fields of Target, or of a named class, with parameter types given by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return JavaObject.context(ba);
    }

    /** "java.lang.int" and the like name primitive types. */
    static Class<?> type(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") ? name.substring(10) : name;
        switch (n) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return JavaObject.classForName(name);
        }
    }

    static Object fromString(String value, Class<?> t) {
        if (t == int.class) return Integer.parseInt(value);
        if (t == long.class) return Long.parseLong(value);
        if (t == float.class) return Float.parseFloat(value);
        if (t == double.class) return Double.parseDouble(value);
        if (t == boolean.class) return Boolean.parseBoolean(value);
        return value;
    }

    static Class<?>[] types(String[] names) throws ClassNotFoundException {
        Class<?>[] t = new Class<?>[names == null ? 0 : names.length];
        for (int i = 0; i < t.length; i++)
            t[i] = type(names[i]);
        return t;
    }

    static Method method(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                try {
                    m.setAccessible(true);
                } catch (RuntimeException e) {
                    // a public member of an exported class needs no help
                }
                return m;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return cls.getMethod(name, types);
    }

    static Object call(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private Object run(String name, Object[] args, String[] typeNames) throws Exception {
        return call(method(Target.getClass(), name, types(typeNames)), Target, args);
    }

    public Object RunMethod(String name) throws Exception {
        return run(name, null, null);
    }

    public Object RunMethod2(String name, String arg, String type) throws Exception {
        return run(name, new Object[]{fromString(arg, type(type))}, new String[]{type});
    }

    public Object RunMethod3(String name, String arg1, String type1, String arg2, String type2) throws Exception {
        return run(name, new Object[]{fromString(arg1, type(type1)), fromString(arg2, type(type2))},
                new String[]{type1, type2});
    }

    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        return run(name, args, types);
    }

    public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
        return call(method(JavaObject.classForName(className), name, types(types)), null, args);
    }

    public Object GetField(String name) throws Exception {
        return JavaObject.findField(Target.getClass(), name).get(Target);
    }

    public Object GetStaticField(String className, String name) throws Exception {
        return JavaObject.findField(JavaObject.classForName(className), name).get(null);
    }

    public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
        Constructor<?> c = JavaObject.classForName(className).getConstructor(types(types));
        try {
            return c.newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
