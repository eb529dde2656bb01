/*
 * Static helpers for backups kept as subfolders of starter._externaldir; a subfolder counts as a
 * backup only if it holds a file named starter._dbfilename. pagebackup uses _listbackups to show
 * the newest backup and _copyfolder to copy the photos folder into a new backup.
 */
package br.com.as2.cartaoaniversario;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class backup {
	private static backup mostCurrent = new backup();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public Common __c = null;
	public static String _process_globals() throws Exception{
return "";
}
// The backups under the app's external folder, newest first: each is a folder named with its date
// and time that holds a copy of the database.
public static List  _listbackups(BA _ba) throws Exception{
List _l = null;
List _names = null;
_l = new List();
_l.Initialize();
_names = File.ListFiles(starter._externaldir);
for (int _i = 0; _i < _names.getSize(); _i++) {
// Plain files, and folders that lack the database file, both fail this test and are left out.
if (File.Exists(File.Combine(starter._externaldir,BA.ObjectToString(_names.Get(_i))),starter._dbfilename)) { 
_l.Add(_names.Get(_i));};
}
// Sorting with False is descending, so with date-time folder names, index 0 is the newest backup.
_l.Sort(Common.False);
return _l;
}
// Copies the files of folder _from into folder _to (a missing _from copies nothing).
public static String  _copyfolder(BA _ba,String _from,String _to) throws Exception{
List _names = null;
// An empty name tests the folder itself.
if (File.Exists(_from,"")==Common.False) { 
return "";};
File.MakeDir(_to,"");
_names = File.ListFiles(_from);
for (int _i = 0; _i < _names.getSize(); _i++) {
// Only files at the top level are copied; subfolders are skipped, not entered.
if (File.IsDirectory(_from,BA.ObjectToString(_names.Get(_i)))==Common.False) { 
File.Copy(_from,BA.ObjectToString(_names.Get(_i)),_to,BA.ObjectToString(_names.Get(_i)));};
}
return "";
}
}
