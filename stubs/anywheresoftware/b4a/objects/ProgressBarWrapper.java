// Stand-in for the compiler runtime's ProgressBar (ProgressBarWrapper) on android.widget.ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    public void setProgress(int p) {
        getObject().setProgress(p);
    }
}
