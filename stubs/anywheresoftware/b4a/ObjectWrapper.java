// Stand-in for the compiler runtime's ObjectWrapper: a typed wrapper around one Android object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    T getObjectOrNull();

    void setObject(T o);

    boolean IsInitialized();
}
