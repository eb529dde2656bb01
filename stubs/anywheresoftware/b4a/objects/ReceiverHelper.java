// Stand-in for the runtime's ReceiverHelper (anywheresoftware.b4a.objects.ReceiverHelper): holds the
// compiled receiver module's BroadcastReceiver.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
