// Stand-in for the B4A ExoPlayer library's view (SimpleExoPlayerViewWrapper): the layout's view, which
// keeps the player attached to it; nothing is drawn.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
    private SimpleExoPlayerWrapper player;
    private boolean useController = true;

    public void setPlayer(SimpleExoPlayerWrapper player) {
        this.player = player;
    }

    public SimpleExoPlayerWrapper getPlayer() {
        return player;
    }

    public void setUseController(boolean use) {
        useController = use;
    }
}
