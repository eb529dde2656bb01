// Stand-in for the B4A ExoPlayer library's view (SimpleExoPlayerViewWrapper): the layout's view; nothing
// is drawn.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
    public void setPlayer(SimpleExoPlayerWrapper player) {
    }

    /**
     * The flag is dropped, so nothing changes. The library's view shows or hides its playback
     * controls by it.
     */
    public void setUseController(boolean use) {
    }
}
