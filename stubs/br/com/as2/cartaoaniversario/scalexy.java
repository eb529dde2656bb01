// Stand-in for the ScaleXY code module (compiled into the app): places a view by its edges.
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class scalexy {
    /** Sets the view's top and bottom edges. */
    public static String _scalexymoduleset(BA _ba, ConcreteViewWrapper _v, double _top, double _bottom) {
        _v.setTop((int) _top);
        _v.setHeight((int) (_bottom - _top));
        return "";
    }

    /** Sets the view's left and right edges. */
    public static String _scalexymoduleset2(BA _ba, ConcreteViewWrapper _v, double _left, double _right) {
        _v.setLeft((int) _left);
        _v.setWidth((int) (_right - _left));
        return "";
    }

    public static int _getbottom(BA _ba, ConcreteViewWrapper _v) {
        return _v.getTop() + _v.getHeight();
    }

    /** Moves the view so that its bottom edge is at the given place. */
    public static String _setbottom(BA _ba, ConcreteViewWrapper _v, double _bottom) {
        _v.setTop((int) (_bottom - _v.getHeight()));
        return "";
    }
}
