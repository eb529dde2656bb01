// Stand-in for the Accessibility library: content descriptions and the user's font scale.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

public class Accessibility {
    public static void SetContentDescription(View view, CharSequence text) {
        view.setContentDescription(text);
    }

    public static class Accessibility2 {
        public float GetUserFontScale() {
            return BA.applicationContext.getResources().getConfiguration().fontScale;
        }
    }
}
