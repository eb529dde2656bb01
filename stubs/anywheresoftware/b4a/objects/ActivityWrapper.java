// Stand-in for the compiler runtime's Activity (ActivityWrapper): the activity's BALayout content panel.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public void Initialize(BA ba, String eventName) {
        if (getObjectOrNull() == null)
            setObject(new BALayout(context(ba)));
        innerInitialize(ba, eventName, true);
    }

    public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(getObject(), layoutFile, ba);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        PanelWrapper.addView(getObject(), view, left, top, width, height);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void setTitle(CharSequence title) {
        if (getObject().getContext() instanceof Activity)
            ((Activity) getObject().getContext()).setTitle(title);
    }
}
