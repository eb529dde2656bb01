// Stand-in for the compiler runtime's Activity (ActivityWrapper): the activity's BALayout content panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

/**
 * Empty in this stub; the real Activity also has LoadLayout, AddMenuItem and Finish.
 */
public class ActivityWrapper extends ViewWrapper<BALayout> {
}
