// Stand-in for the RuntimePermissions library (anywheresoftware.b4a.objects.RuntimePermissions):
// checks and requests Android permissions; the answer comes as "activity_permissionresult"
// (permission, granted) on the BA that asked. The activity hands the system's answer in through
// onRequestPermissionsResult.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class RuntimePermissions {
    private static final int REQUEST_CODE = 0xb4a;
    private static final ArrayList<Object[]> pending = new ArrayList<Object[]>();

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, String permission) {
        Object activity = ba.sharedProcessBA().activity;
        if (Check(permission) || !(activity instanceof Activity)) {
            answer(ba, permission, Check(permission));
            return;
        }
        synchronized (pending) {
            pending.add(new Object[]{ba, permission});
        }
        ((Activity) activity).requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /** Called by the activity's onRequestPermissionsResult: answers the waiting requests. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode != REQUEST_CODE)
            return;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            ArrayList<Object[]> done = new ArrayList<Object[]>();
            synchronized (pending) {
                for (Object[] p : pending)
                    if (p[1].equals(permissions[i]))
                        done.add(p);
                pending.removeAll(done);
            }
            for (Object[] p : done)
                answer((BA) p[0], permissions[i], granted);
        }
    }

    private static void answer(final BA ba, final String permission, final boolean granted) {
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(null, "activity_permissionresult", permission, granted);
            }
        });
    }

    /** The app's folder on the external storage (internal when there is none), with the sub folder. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        if (f == null)
            f = BA.applicationContext.getFilesDir();
        f = new java.io.File(f, subFolder);
        f.mkdirs();
        return f.getAbsolutePath();
    }
}
