// Stand-in for the B4A Firebase Analytics library (FirebaseAnalyticsWrapper): events are only recorded.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FirebaseAnalyticsWrapper {
    /** Every event sent, in order: {name, java.util.Map of its parameters (null when none)}. */
    public static final ArrayList<Object[]> events = new ArrayList<Object[]>();

    public void Initialize() {
    }

    public void SendEvent(String name, Map params) {
        events.add(new Object[]{name, params == null || !params.IsInitialized() ? null
                : new LinkedHashMap<Object, Object>(params.getObject())});
    }
}
