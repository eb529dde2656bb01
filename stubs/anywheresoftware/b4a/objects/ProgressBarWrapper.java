// Stand-in for the compiler runtime's ProgressBar (ProgressBarWrapper) on android.widget.ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    public void Initialize(BA ba, String eventName) {
        setObject(new ProgressBar(context(ba), null, android.R.attr.progressBarStyleHorizontal));
        innerInitialize(ba, eventName, true);
    }

    public void setProgress(int p) {
        getObject().setProgress(p);
    }
}
