// Stand-in for the B4X FileProvider class (fileprovider), in the compiled style: the shared folder is
// DirInternal/shared and a file's uri comes from the app's FileProvider (content://<package>.provider/shared/<name>).
package br.com.as2.cartaoaniversario;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Always uses DirInternal/shared and a FileProvider content uri, while the real class uses an
 * external folder and a file uri on older Android versions.
 */
public class fileprovider extends B4AClass.ImplB4AClass {
    public String _sharedfolder = "";

    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "br.com.as2.cartaoaniversario.fileprovider");
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        File.MakeDir(File.getDirInternal(), "shared");
        return "";
    }

    public Object _getfileuri(String _filename) {
        return FileProvider.getUriForFile(BA.applicationContext, BA.applicationContext.getPackageName() + ".provider",
                new java.io.File(_sharedfolder, _filename));
    }
}
