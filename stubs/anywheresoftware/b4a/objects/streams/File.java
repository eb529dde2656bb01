// Stand-in for the compiler runtime's File keyword: real files, with the assets read through the
// AssetManager under the marker folder that getDirAssets returns.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static boolean getExternalWritable() {
        return BA.applicationContext.getExternalFilesDir(null) != null;
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    private static String assetPath(String name) {
        return name.startsWith("/") ? name.substring(1) : name;
    }

    public static boolean Exists(String dir, String name) {
        if (dir.equals(ASSETS)) {
            try {
                BA.applicationContext.getAssets().open(assetPath(name)).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, name).exists();
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static boolean IsDirectory(String dir, String name) {
        return new java.io.File(dir, name).isDirectory();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static List ListFiles(String dir) throws IOException {
        List l = new List();
        l.Initialize();
        String[] names;
        if (dir.equals(ASSETS))
            names = BA.applicationContext.getAssets().list("");
        else
            names = new java.io.File(dir).list();
        if (names == null)
            throw new IOException(dir + " is not a folder");
        Arrays.sort(names);
        for (String n : names)
            l.Add(n);
        return l;
    }

    public static InputStream open(String dir, String name) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(assetPath(name));
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
            throws IOException {
        byte[] data = readBytes(dirSource, fileSource);
        java.io.File target = new java.io.File(dirTarget, fileTarget);
        if (target.getParentFile() != null)
            target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data);
        }
    }

    /** Copies on the main loop's next pass and raises "complete" (success) for the returned sender. */
    public static Object CopyAsync(final BA ba, final String dirSource, final String fileSource, final String dirTarget,
            final String fileTarget) {
        final Object sender = new Object();
        // The copy runs on the main thread on the handler's next pass, so it holds up the UI for
        // its whole length, whereas the runtime's CopyAsync copies on a background thread.
        BA.handler.post(new Runnable() {
            public void run() {
                boolean ok;
                try {
                    Copy(dirSource, fileSource, dirTarget, fileTarget);
                    ok = true;
                } catch (IOException e) {
                    ba.setLastException(e);
                    ok = false;
                }
                ba.raiseEvent(sender, "complete", ok);
            }
        });
        return sender;
    }

    public static byte[] readBytes(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return in.readAllBytes();
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(readBytes(dir, name), "UTF-8");
    }

    public static List ReadList(String dir, String name) throws IOException {
        List l = new List();
        l.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), "UTF-8"))) {
            String line;
            while ((line = r.readLine()) != null)
                l.Add(line);
        }
        return l;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
        public void Initialize(OutputStream out) throws IOException {
            setObject(new OutputStreamWriter(out, "UTF-8"));
        }

        public void WriteLine(String s) throws IOException {
            getObject().write(s + "\n");
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
