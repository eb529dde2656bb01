// Stand-in for the B4A ArchiverPlus library (ArchiverPlusZip): really unzips with java.util.zip and
// raises "<event>_ZipResult(code, message)": 0 done, 2 error (1 = running, while UnZip works).
package b4a.flm.archiverplus;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiverPlusZip {
    private int resultCode;

    /** The password of encrypted archives, unused: java.util.zip reads plain entries only. */
    public void DecryptZipWithString(String password) {
    }

    public int getZipResultCode() {
        return resultCode;
    }

    public void UnZip(BA ba, String zipFile, String destDir, String eventName) {
        resultCode = 1;
        String msg = "";
        try {
            unzip(zipFile, destDir);
            resultCode = 0;
        } catch (IOException e) {
            resultCode = 2;
            msg = String.valueOf(e.getMessage());
        }
        ba.raiseEventFromUI(this, eventName + "_ZipResult", resultCode, msg);
    }

    static void unzip(String zipFile, String destDir) throws IOException {
        File root = new File(destDir).getCanonicalFile();
        byte[] buf = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File f = new File(root, e.getName()).getCanonicalFile();
                if (!f.getPath().startsWith(root.getPath() + File.separator))
                    throw new IOException("Bad entry: " + e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; )
                        out.write(buf, 0, n);
                }
            }
        }
    }
}
