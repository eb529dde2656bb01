// Stand-in for the B4X HttpJob class (httpjob), in the compiled style: the request runs on a
// background thread with HttpURLConnection (GET, or POST of form fields); then "jobdone"(job) is
// raised, with the job as sender, on the target's BA on the main thread.
package br.com.as2.cartaoaniversario;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class httpjob extends B4AClass.ImplB4AClass {
    public boolean _success = false;
    private BA targetBA;
    private byte[] response;

    /**
     * _name is not kept, while the real HttpJob stores it as JobName.
     */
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
        send(_link, null);
        return "";
    }

    /** GET with the name/value pairs of _parameters as an encoded query string. */
    public String _download2(String _link, String[] _parameters) throws Exception {
        String _query = encode(_parameters);
        send(_query.isEmpty() ? _link : _link + (_link.contains("?") ? "&" : "?") + _query, null);
        return "";
    }

    /** POST with the name/value pairs of _pairs as an application/x-www-form-urlencoded body. */
    public String _postdata(String _link, String[] _pairs) throws Exception {
        send(_link, encode(_pairs).getBytes("UTF-8"));
        return "";
    }

    private static String encode(String[] pairs) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2)
            sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        return sb.toString();
    }

    private void send(final String link, final byte[] form) {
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
                    if (form != null) {
                        c.setRequestMethod("POST");
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        java.io.OutputStream out = c.getOutputStream();
                        out.write(form);
                        out.close();
                    }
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
                // A failure is only logged here, while the real HttpJob keeps the message in its
                // ErrorMessage field, which this stub lacks.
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
        try (in) {
            return in.readAllBytes();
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
