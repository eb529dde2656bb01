/*
 * Tests first and later starts of main. It covers the database migrations up to version 7,
 * recovery from a failed migration step, and whether the onboarding shows. It also checks that
 * each home button and action bar item opens its page and returns home. A restart destroys the
 * base class's controller before startMain runs again, while starter's database and key-value
 * store persist between runs.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartShowsTheHomePageWithTheDatabaseAtVersion7() throws Exception {
        startMain();
        assertEquals(7, dbutils._getdbversion(starter.processBA, starter._sql));
        assertEquals("Database atualizado: 7", ShadowToast.getTextOfLatestToast());
        // a fresh install shows the onboarding over the home page
        assertEquals("Page_Abertura", topPage());
        // The onboarding sits on top while the home page is the second entry of the page stack.
        assertEquals("Page_Main", b4xpages._mpm._stack.get(1).Id);
    }

    @Test
    public void aFailedVersion5ScriptKeepsVersion4UntilANextStartRunsIt() throws Exception {
        startMain();
        controller.pause().stop().destroy();
        starter._sql.ExecNonQuery("DROP TABLE lista"); // back to version 4, with the name the script needs taken
        // An index may not share a table's name in SQLite, so the version 5 script cannot create
        // lista and fails.
        starter._sql.ExecNonQuery("CREATE INDEX lista ON tblBirthdays (ID)");
        dbutils._setdbversion(starter.processBA, starter._sql, 4);
        startMain();
        // The failed script leaves the stored version at 4 instead of skipping ahead.
        assertEquals(4, dbutils._getdbversion(starter.processBA, starter._sql));
        controller.pause().stop().destroy();
        starter._sql.ExecNonQuery("DROP INDEX lista");
        startMain();
        // With the name free, the next start runs the remaining scripts. The query fails unless
        // both new columns exist, and gives 0 because they hold no values.
        assertEquals(7, dbutils._getdbversion(starter.processBA, starter._sql));
        assertEquals("0", starter._sql.ExecQuerySingleResult2("SELECT count(ruim) + count(updated) FROM lista", null));
    }

    @Test
    public void aSecondStartSkipsTheOnboarding() throws Exception {
        startMain();
        click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
        assertEquals("Page_Main", topPage());
        controller.pause().stop().destroy();
        main m = startMain();
        assertEquals("Page_Main", topPage());
        assertTrue(texts(m.getWindow().getDecorView()).contains("Criar Cartão"));
    }

    @Test
    public void eachHomeButtonOpensItsPage() throws Exception {
        startMain();
        // Setting this key before a restart makes the next start open the home page directly.
        starter._keyvaluestore._put("show_onboard2", true);
        controller.pause().stop().destroy();
        startMain();
        pagemain home = b4xpages._mainpage(null)._pagemain;
        Object[][] buttons = {{home._btnlista, "Page_Lista"}, {home._btnsticker, "Page_Sticker1"},
                {home._btnvideo, "Page_Video"}, {home._btncriarcartao, "Page_Cartao"}};
        ArrayList<View> bar = new ArrayList<View>();
        // Only the clickable children of the action bar are buttons, and their order must match
        // barPages.
        for (int i = 0; i < home._actionbar._bar.getChildCount(); i++)
            if (home._actionbar._bar.getChildAt(i).isClickable())
                bar.add(home._actionbar._bar.getChildAt(i));
        String[] barPages = {"Page_NiverList", "Page_Backup", "Page_Restaura"};
        for (int i = 0; i < buttons.length + barPages.length; i++) {
            // The flag is reset before each tap, so the check after the list button proves that
            // tap set it.
            b4xpages._mainpage(null)._atualiza_dados = false;
            click(i < buttons.length ? buttons[i][0] : bar.get(i - buttons.length));
            assertEquals(i < buttons.length ? buttons[i][1] : barPages[i - buttons.length], topPage());
            if (i == 0)
                assertTrue(b4xpages._mainpage(null)._atualiza_dados);
            // Closing the opened page must bring the home page back before the next button is
            // tried.
            b4xpages._closepage(null, page(topPage()));
            settle();
            assertEquals("Page_Main", topPage());
        }
    }
}
