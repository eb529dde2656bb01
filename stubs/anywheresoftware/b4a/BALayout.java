// Stand-in for the compiler runtime's BALayout: the panel type of activities and panels, here a FrameLayout
// whose children are placed by FrameLayout.LayoutParams (margins = left/top).
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
