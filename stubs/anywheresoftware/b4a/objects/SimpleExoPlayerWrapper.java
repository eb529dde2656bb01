// Stand-in for the B4A ExoPlayer library (SimpleExoPlayerWrapper): keeps the source, the play state and
// the position; decodes nothing. Prepare raises "<event>_ready" (or "<event>_error" for a missing file).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class SimpleExoPlayerWrapper {
    private BA ba;
    private String event;
    private Object source;
    private boolean playing;
    private long position;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.event = eventName.toLowerCase();
        source = null;
        playing = false;
        position = 0;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** A file source: its folder and name (File.Combine of them). */
    public Object CreateFileSource(String dir, String fileName) {
        return new String[]{dir, fileName};
    }

    public void Prepare(Object source) {
        this.source = source;
        playing = false;
        position = 0;
        String[] f = (String[]) source;
        if (File.Exists(f[0], f[1]))
            ba.raiseEventFromUI(this, event + "_ready");
        else
            ba.raiseEventFromUI(this, event + "_error", "Source error: " + f[1]);
    }

    public void Play() {
        playing = source != null;
    }

    public void Pause() {
        playing = false;
    }

    public void setPosition(long ms) {
        position = ms;
    }

    /**
     * Gives back only the last value passed to setPosition, or 0 after Initialize or Prepare, so
     * it stays put while playing. The library's player reports a position that moves forward
     * during playback.
     */
    public long getPosition() {
        return position;
    }

    public boolean getPlaying() {
        return playing;
    }

    /** The file name of the prepared source (null when none). */
    public String getSourceFile() {
        return source == null ? null : ((String[]) source)[1];
    }

    public void Release() {
        source = null;
        playing = false;
        ba = null;
    }
}
