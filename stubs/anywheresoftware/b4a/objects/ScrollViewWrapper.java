// Stand-in for the compiler runtime's ScrollView (ScrollViewWrapper): a vertical ScrollView whose inner
// panel (a BALayout) is getPanel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int height) {
        Initialize2(ba, height, "");
    }

    public void Initialize2(BA ba, int height, String eventName) {
        ScrollView sv = new ScrollView(context(ba));
        setObject(sv);
        innerPanel(sv).getLayoutParams().height = height;
        innerInitialize(ba, eventName, true);
    }

    /** The inner panel; a ScrollView loaded from XML without a child gets one. */
    public static ViewGroup innerPanel(ViewGroup sv) {
        if (sv.getChildCount() > 0 && sv.getChildAt(0) instanceof ViewGroup)
            return (ViewGroup) sv.getChildAt(0);
        BALayout p = new BALayout(sv.getContext());
        sv.addView(p, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return p;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject(innerPanel(getObject()));
        return p;
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
