// Stand-in for the runtime's ServiceHelper (anywheresoftware.b4a.objects.ServiceHelper): what a
// compiled service module needs from the runtime, with StarterHelper for the starter service (which
// runs before the activities: they queue work with addWaitForLayout until it is created).
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    /** The service was never moved to the foreground, so there is nothing to stop. */
    public void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();
        private static boolean starterCreated;

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground,
                Class<?> baClass) {
            context.startService(intent);
        }

        /** Runs the work queued while the starter was being created; the service keeps running. */
        public static boolean runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> todo = new ArrayList<Runnable>(waitForLayout);
            waitForLayout.clear();
            for (Runnable r : todo)
                r.run();
            return true;
        }

        /** Runs the start at once when the starter exists; false when it must wait. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayout.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The intent the service was started with (the receiver's intent when a receiver started it). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
