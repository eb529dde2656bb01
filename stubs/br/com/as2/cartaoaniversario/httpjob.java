// Stand-in for the B4X HttpJob class (httpjob), in the compiled style: the request runs on a
// background thread with HttpURLConnection (GET); then "jobdone"(job) is raised, with the job as sender,
// on the target's BA on the main thread.
package br.com.as2.cartaoaniversario;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class httpjob extends B4AClass.ImplB4AClass {
    public boolean _success = false;
    private BA targetBA;
    private byte[] response;

    public String _initialize(BA _ba, String _name, Object _targetmodule) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.httpjob");
        targetBA = _ba;
        if (_targetmodule instanceof B4AClass)
            targetBA = ((B4AClass) _targetmodule).getBA();
        else if (_targetmodule instanceof Class) {
            try {
                Object o = ((Class<?>) _targetmodule).getField("processBA").get(null);
                if (o instanceof BA)
                    targetBA = (BA) o;
            } catch (Exception e) {
                // a code module: the caller's BA
            }
        }
        return "";
    }

    public String _download(String _link) {
        send(_link);
        return "";
    }

    /** GET with the name/value pairs of _parameters as an encoded query string. */
    public String _download2(String _link, String[] _parameters) throws Exception {
        StringBuilder _sb = new StringBuilder(_link);
        for (int _i = 0; _i + 1 < _parameters.length; _i += 2)
            _sb.append(_i == 0 ? (_link.contains("?") ? "&" : "?") : "&")
                    .append(URLEncoder.encode(_parameters[_i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(_parameters[_i + 1], "UTF-8"));
        send(_sb.toString());
        return "";
    }

    private void send(final String link) {
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                String error = "";
                byte[] data = null;
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(link).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(30000);
                    int code = c.getResponseCode();
                    ok = code >= 200 && code < 300;
                    InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                    data = in == null ? new byte[0] : readAll(in);
                    if (!ok)
                        error = code + " " + c.getResponseMessage();
                } catch (Exception e) {
                    error = String.valueOf(e);
                } finally {
                    if (c != null)
                        c.disconnect();
                }
                final boolean fOk = ok;
                if (!ok)
                    BA.LogInfo("httpjob " + link + ": " + error);
                final byte[] fData = data;
                BA.handler.post(new Runnable() {
                    public void run() {
                        _success = fOk;
                        response = fData;
                        targetBA.raiseEvent(httpjob.this, "jobdone", httpjob.this);
                    }
                });
            }
        }).start();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public String _getstring() throws Exception {
        return new String(response, "UTF-8");
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() {
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        _b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
        return _b;
    }

    public String _release() {
        response = null;
        return "";
    }
}
