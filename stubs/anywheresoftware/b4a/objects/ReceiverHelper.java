// Stand-in for the runtime's ReceiverHelper (anywheresoftware.b4a.objects.ReceiverHelper): the compiled
// receiver module makes one with its BroadcastReceiver, which nothing reads back.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public ReceiverHelper(BroadcastReceiver receiver) {
    }
}
