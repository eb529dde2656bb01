// Stand-in for the B4X NB6 notification builder class (nb6), in the compiled style (setter names as
// the callers write them): builds a real android.app.Notification on its channel.
package br.com.as2.cartaoaniversario;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 extends B4AClass.ImplB4AClass {
    public Notification.Builder _nbuilder = null;
    public CanvasWrapper.BitmapWrapper _largeicon = null;

    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.nb6");
        Context ctx = BA.applicationContext;
        int imp = _importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH
                : _importance.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                : _importance.equals("MIN") ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_DEFAULT;
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(_channelid, _channelname, imp));
            _nbuilder = new Notification.Builder(ctx, _channelid);
        } else
            _nbuilder = new Notification.Builder(ctx);
        int icon = ctx.getApplicationInfo().icon;
        _nbuilder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon);
        return this;
    }

    public nb6 setAutoCancel(boolean _value) {
        _nbuilder.setAutoCancel(_value);
        return this;
    }

    public nb6 setLargeIcon(CanvasWrapper.BitmapWrapper _bmp) {
        _largeicon = _bmp;
        _nbuilder.setLargeIcon(_bmp.getObject());
        return this;
    }

    /** "SMALL": the large icon bitmap is also the small (status bar) icon. */
    public nb6 setIconType(String _type) {
        if (_type.equals("SMALL") && _largeicon != null && _largeicon.IsInitialized())
            _nbuilder.setSmallIcon(Icon.createWithBitmap(_largeicon.getObject()));
        return this;
    }

    public nb6 setPriority(int _priority) {
        _nbuilder.setPriority(_priority);
        return this;
    }

    public nb6 setColor(int _color) {
        _nbuilder.setColor(_color);
        return this;
    }

    public nb6 setBigPicture(CanvasWrapper.BitmapWrapper _picture, CanvasWrapper.BitmapWrapper _largeiconexpanded,
            CharSequence _title, CharSequence _summary) {
        _nbuilder.setStyle(new Notification.BigPictureStyle().bigPicture(_picture.getObject())
                .bigLargeIcon(_largeiconexpanded.getObject()).setBigContentTitle(_title).setSummaryText(_summary));
        return this;
    }

    public nb6 setText(CharSequence _title, CharSequence _summary, CharSequence _body) {
        Notification.BigTextStyle s = new Notification.BigTextStyle().setBigContentTitle(_title).bigText(_body);
        if (_summary.length() > 0)
            s.setSummaryText(_summary);
        _nbuilder.setStyle(s);
        return this;
    }

    /** The notification; a tap starts the activity (a module class) with the tag as "Notification_Tag". */
    public NotificationWrapper build(CharSequence _title, CharSequence _content, String _tag, Object _activity) {
        Context ctx = BA.applicationContext;
        Intent i = new Intent(ctx, (Class<?>) _activity).putExtra("Notification_Tag", _tag)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        _nbuilder.setContentTitle(_title).setContentText(_content).setContentIntent(PendingIntent.getActivity(ctx,
                (int) (System.currentTimeMillis() & 0xfffffff), i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(_nbuilder.build());
        return n;
    }
}
