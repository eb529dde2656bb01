// Stand-in for the compiler runtime's ConcreteViewWrapper: a View wrapper of any view type.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
