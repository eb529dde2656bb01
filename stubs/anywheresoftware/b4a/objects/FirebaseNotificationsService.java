// Stand-in for the B4A Firebase messaging library (FirebaseNotificationsService): no server; a test
// or a run hands a message in with handMessageIn, which reaches the app's receiver as a broadcast,
// as the real service's would. Topics subscribed are recorded.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class FirebaseNotificationsService {
    static final String EXTRA = "b4a_firebase_message";
    /** The topics the app is subscribed to. */
    public static final LinkedHashSet<String> topics = new LinkedHashSet<String>();

    /** Sends a message with these data fields to the app's firebasemessaging receiver. */
    public static void handMessageIn(Context context, java.util.Map<String, String> data) {
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT");
        i.setClassName(context.getPackageName(), context.getPackageName() + ".firebasemessaging");
        i.putExtra(EXTRA, new HashMap<String, String>(data));
        context.sendBroadcast(i);
    }

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String prefix;

        public void Initialize(BA ba, String eventPrefix) {
            this.ba = ba;
            this.prefix = eventPrefix.toLowerCase();
        }

        /** Raises "<prefix>_messagearrived" when the intent carries a message; returns whether it did. */
        @SuppressWarnings("unchecked")
        public boolean HandleIntent(Intent intent) {
            if (intent == null || !intent.hasExtra(EXTRA))
                return false;
            Map data = new Map();
            data.Initialize();
            for (java.util.Map.Entry<String, String> e : ((HashMap<String, String>) intent.getSerializableExtra(EXTRA)).entrySet())
                data.Put(e.getKey(), e.getValue());
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.setObject(data.getObject());
            ba.raiseEvent(m, prefix + "_messagearrived", m);
            return true;
        }

        public void SubscribeToTopic(String topic) {
            topics.add(topic);
        }

        public void UnsubscribeFromTopic(String topic) {
            topics.remove(topic);
        }
    }

    public static class RemoteMessageWrapper extends AbsObjectWrapper<java.util.Map<Object, Object>> {
        public Map GetData() {
            return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), getObject());
        }
    }
}
