// Stand-in for the runtime's NotificationWrapper (anywheresoftware.b4a.objects.NotificationWrapper): a
// real android.app.Notification, shown and cancelled through the NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private static NotificationManager nm() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Notify(int id) {
        nm().notify(id, getObject());
    }

    public void Cancel(int id) {
        nm().cancel(id);
    }
}
