/*
 * Tests the backup and restore pages end to end through the home page's action bar. A backup
 * writes the database and photos into a folder named by date and time, and a restore picks one
 * such folder and brings its data back. Records and photo files are written straight into the
 * starter's database and photo folder. The photo files hold plain text, since only their bytes are
 * compared.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class BackupTest extends AppTestBase {
    @Test
    public void aBackupCopiesTheDatabaseAndPhotosIntoADatedFolderAndSaysWhere() throws Exception {
        home();
        long id = addBirthday("Ana");
        photo(id, "foto da Ana");
        pagebackup bk = (pagebackup) open(1);
        assertEquals("Nenhum backup feito ainda.", bk._lblultimo.getText());
        click(bk._btnbackup);
        // Only entries named to the timestamp pattern are counted, so anything else in the
        // external dir is ignored.
        String[] folders = new File(starter._externaldir).list((d, n) -> n.matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d"));
        assertEquals(1, folders.length);
        File dir = new File(starter._externaldir, folders[0]);
        assertTrue(shadowOf(Common.lastDialog).getMessage().toString().contains(dir.getPath()));
        assertEquals("Último backup: " + folders[0], bk._lblultimo.getText());
        SQL copy = new SQL();
        // The backup's database is opened where it lies. The false argument means no empty file is
        // made if it is missing.
        copy.Initialize(dir.getPath(), starter._dbfilename, false);
        assertEquals("Ana", copy.ExecQuerySingleResult2("SELECT FriendsName FROM tblBirthdays", null));
        copy.Close();
        assertEquals("foto da Ana", new String(Files.readAllBytes(new File(dir, "photos/" + id + ".jpg").toPath())));
    }

    @Test
    public void restoringTheChosenBackupBringsBackItsBirthdaysListsAndPhotos() throws Exception {
        home();
        long id = addBirthday("Ana");
        photo(id, "foto da Ana");
        starter._sql.ExecNonQuery("INSERT INTO lista (resposta) VALUES ('lista antiga')");
        pagebackup bk = (pagebackup) open(1);
        click(bk._btnbackup);
        close();
        File older = new File(starter._externaldir, "2000-01-01_10-00-00"); // as if made long ago
        // substring(15) drops the 15-character prefix "Último backup: " and leaves the folder
        // name. Renaming the folder to an earlier name makes the next backup sort as the newer
        // one.
        assertTrue(new File(starter._externaldir, bk._lblultimo.getText().substring(15)).renameTo(older));
        // the data changes, and a newer backup holds the change
        starter._sql.ExecNonQuery("UPDATE tblBirthdays SET FriendsName = 'Bia'");
        starter._sql.ExecNonQuery("UPDATE lista SET resposta = 'lista nova'");
        photo(id, "foto da Bia");
        // The second backup holds the changed name, list answer and photo.
        click(((pagebackup) open(1))._btnbackup);
        close();
        // This photo is written after both backups, so the restore must remove it.
        photo(id + 1, "foto sem registro");

        pagerestaura rs = (pagerestaura) open(2);
        assertEquals(2, rs._lvbackups.values.size());
        assertTrue(((String) rs._lvbackups.values.get(0)).compareTo(older.getName()) > 0); // newest first
        // Row 1 is the older backup, since the list is newest first.
        rs._lvbackups.getObject().performItemClick(null, 1, 1);
        settle();
        // The positive button is the dialog's Sim.
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Backup " + older.getName() + " restaurado.", shadowOf(Common.lastDialog).getMessage().toString());
        close();

        pageniverlist list = (pageniverlist) open(0);
        assertTrue(texts(list._clv2._sv).startsWith("Ana\n"));
        assertEquals("lista antiga", starter._sql.ExecQuerySingleResult2("SELECT resposta FROM lista", null));
        File photos = new File(funcoes._getphotosfolder(null));
        assertEquals("foto da Ana", new String(Files.readAllBytes(new File(photos, id + ".jpg").toPath())));
        assertFalse(new File(photos, (id + 1) + ".jpg").exists());
    }

    @Test
    public void withNoBackupTheRestorePageSaysThereIsNone() throws Exception {
        home();
        pagerestaura rs = (pagerestaura) open(2);
        assertEquals("Nenhum backup encontrado.", rs._lblinfo.getText());
        assertEquals(0, rs._lvbackups.values.size());
    }

    /**
     * After the onboarding's start button is tapped, the home page is on top.
     */
    private void home() {
        startMain();
        click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
    }

    /** Taps the home page's action bar button i (0 birthdays, 1 backup, 2 restore). */
    private Object open(int i) throws Exception {
        pagemain home = b4xpages._mainpage(null)._pagemain;
        int n = 0;
        for (int c = 0; c < home._actionbar._bar.getChildCount(); c++) {
            View v = home._actionbar._bar.getChildAt(c);
            // n counts only clickable children, so other children do not shift the index.
            if (v.isClickable() && n++ == i)
                click(v);
        }
        return page(topPage());
    }

    private void close() throws Exception {
        b4xpages._closepage(null, page(topPage()));
        settle();
    }

    private long addBirthday(String name) throws Exception {
        starter._sql.ExecNonQuery("INSERT INTO tblBirthdays (FriendsName, BirthDay, BirthMonth, BirthYear) VALUES ('" + name + "', 10, 5, 1990)");
        // The largest ID is the row just inserted.
        return Long.parseLong(starter._sql.ExecQuerySingleResult2("SELECT max(ID) FROM tblBirthdays", null));
    }

    private void photo(long id, String content) throws Exception {
        Files.write(new File(funcoes._getphotosfolder(null), id + ".jpg").toPath(), content.getBytes());
    }
}
