/*
 * Robolectric tests for the gift-list flow. Page_Lista collects an age range, a price range, a
 * gender and up to three interests. Generating then calls the server at starter._url_api, stores
 * the answer in the local lista table and opens Page_Lista2 to browse, rate and share it. Each
 * test points the app at the server started in openLista and stops it afterwards. Results are
 * checked on both sides: the server's records and votes show what was sent, and the SQL table
 * shows what was saved. Helpers find views by their visible text, answer dialogs through
 * Common.lastDialog, and wait with settleUntil for the asynchronous calls.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gift lists: Page_Lista makes a list through the list API stand-in, Page_Lista2 shows, rates and shares it. */
public class ListsTest extends AppTestBase {
    /**
     * JUnit runs this after every test, including failed ones, so the server started in openLista
     * never outlives its test.
     */
    @After
    public void stopApi() {
        listapiserver._stop();
    }

    /** Starts the app against the list API stand-in and opens Page_Lista from the home page. */
    private pagelista openLista() throws Exception {
        startMain();
        // The URL is set before any request leaves Page_Lista, so every list call made in the test
        // reaches this server.
        starter._url_api = listapiserver._start();
        click(((pageabertura) page("Page_Abertura"))._asslidingonboarding1._getstartbutton());
        click(b4xpages._mainpage(null)._pagemain._btnlista);
        assertEquals("Page_Lista", topPage());
        return (pagelista) page("Page_Lista");
    }

    /**
     * Depth-first search for a shown TextView whose text matches exactly. Buttons are TextViews
     * too, so this also finds buttons by caption. Hidden views are skipped, and the first match in
     * child order wins; null means nothing visible matched.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown())
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    private void pickInterests(pagelista p, String... chips) {
        click(p._btninteresses);
        ViewGroup page = (ViewGroup) p._pageview.getObject();
        // The interests dialog is the page view's last child, so searches are limited to it and
        // chips with the same text elsewhere are not hit.
        View root = page.getChildAt(page.getChildCount() - 1); // the dialog, on top
        assertTrue(find(root, "Selecione até 3 (três) itens") != null);
        for (String c : chips)
            click(find(root, c));
        click(find(root, "CONFIRMAR"));
    }

    /**
     * Opens the button's list dialog, taps the zero-based item, then settles so the page can show
     * the choice. For example, pick(p._btnfaixa, 3) gives Idoso and 65+ anos.
     */
    private void pick(Object button, int item) {
        click(button);
        shadowOf(Common.lastDialog).clickOnItem(item);
        settle();
    }

    private static String dialogTitle() {
        // String.valueOf makes a missing title compare as "null" instead of throwing.
        return String.valueOf(shadowOf(Common.lastDialog).getTitle());
    }

    private static void okDialog() {
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void gerar(pagelista p) throws Exception {
        click(p._btngerar);
        // The assert that follows catches the case where Page_Lista2 never came on top while
        // settleUntil was waiting.
        settleUntil(() -> topPage().equals("Page_Lista2"));
        assertEquals("Page_Lista2", topPage());
    }

    private static Cursor rows() {
        // Ordering by id makes the first row the one with the lowest id.
        return starter._sql.ExecQuery("SELECT * FROM lista ORDER BY id");
    }

    @Test
    public void filtersAndInterestsDialogAndTheirResetFromHome() throws Exception {
        pagelista p = openLista();
        // These are the defaults when the page opens: Adulto for 18-65 anos and Médio for R$50 -
        // R$200.
        assertEquals("Adulto|18-65 anos|Médio|R$50 - R$200", p._btnfaixa.getText() + "|" + p._lbfaixa.getText() + "|"
                + p._btnpreco.getText() + "|" + p._lbpreco.getText());
        // Item 3 of the age list is Idoso (65+ anos), and item 2 of the price list is Alto (R$200
        // - R$500).
        pick(p._btnfaixa, 3);
        pick(p._btnpreco, 2);
        click(find((View) p._pageview.getObject(), "Feminino"));
        assertEquals("Idoso|65+ anos|Alto|R$200 - R$500|Feminino", p._btnfaixa.getText() + "|" + p._lbfaixa.getText() + "|"
                + p._btnpreco.getText() + "|" + p._lbpreco.getText() + "|"
                + p._assegmentedtab3._getvalue(p._assegmentedtab3._getindex()));
        // the fourth chip is refused: at most three
        pickInterests(p, "Música", "Leitura", "Viagens", "Moda");
        // texts puts each view's text on its own line, so three chips give three lines. Moda is
        // missing because it was the fourth tap.
        assertEquals("Música\nLeitura\nViagens\n", texts((View) p._as_scrollingchips1._mbase.getObject()));
        assertEquals("3 / 3", p._lbcontador.getText());
        // closed and opened again from the home page: the filters are back to their defaults
        click(find((View) p._pageview.getObject(), "X"));
        click(b4xpages._mainpage(null)._pagemain._btnlista);
        assertEquals("Adulto|Médio||0", p._btnfaixa.getText() + "|" + p._btnpreco.getText() + "|"
                + texts((View) p._as_scrollingchips1._mbase.getObject()) + "|" + p._itens_selecionados);
        assertEquals(1, p._assegmentedtab3._getindex());
    }

    @Test
    public void gerarWithoutInterestsOrConnectionStopsAndNextSaysThereAreNoLists() throws Exception {
        pagelista p = openLista();
        // With no stored lists, the next arrow only shows a toast.
        click(find((View) p._pageview.getObject(), ">"));
        assertEquals("Não existem listas para consulta!", ShadowToast.getTextOfLatestToast());
        // Without any interest selected, generating opens this dialog and sends no request.
        click(p._btngerar);
        assertEquals("Interesses", dialogTitle());
        assertEquals("Selecione de 1 a 3 interesses para gerar a lista", String.valueOf(shadowOf(Common.lastDialog).getMessage()));
        okDialog();
        pickInterests(p, "Moda");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the app find no connection at its next check.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(p._btngerar);
        assertEquals("Sem conexão", dialogTitle());
        okDialog();
        // After the offline dialog the page stays open, the button is enabled again, and nothing
        // is stored locally or on the server.
        settle();
        assertEquals("Page_Lista", topPage());
        assertTrue(p._btngerar.getObject().isEnabled());
        assertEquals(0, rows().getCount());
        assertTrue(listapiserver.records.isEmpty());
    }

    @Test
    public void freeUserMakesOneListSeesItRatesItOnceAndMeetsThePremiumAndQuotaWalls() throws Exception {
        pagelista p = openLista();
        click(find((View) p._pageview.getObject(), "Feminino"));
        pickInterests(p, "Música", "Leitura");
        // performClick is used without settling, so the loading indicator and the disabled button
        // can be seen while the request is still pending.
        p._btngerar.getObject().performClick();
        assertTrue(((View) p._b4xloadingindicator1._mbase.getObject()).isShown());
        assertFalse(p._btngerar.getObject().isEnabled());
        settleUntil(() -> topPage().equals("Page_Lista2"));
        Cursor c = rows();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        String gid = c.getString(c.getColumnIndex("gid")), answer = c.getString(c.getColumnIndex("resposta"));
        // The stored keywords hold the fields of the request, with the two interests joined as
        // "música e leitura".
        assertEquals("5|feminino|adulto|R$50 - R$200|música e leitura", c.getString(c.getColumnIndex("palavraschave")));
        // The server's record array keeps the answer at index 2, and the app stores that same
        // answer for the list's gid.
        assertEquals(answer, listapiserver.records.get(gid)[2]);
        assertEquals(5, answer.split("\n").length);
        assertEquals("2. Presente de leitura para pessoa do sexo feminino, adulto (R$50 - R$200)", answer.split("\n")[1]);
        // Page_Lista2 shows it: one line per item, its chips, counter and id, and the free-version notice
        pagelista2 l = (pagelista2) page("Page_Lista2");
        // Each line of the answer becomes one row in the list, so the texts equal the answer plus
        // a closing newline.
        assertEquals(answer + "\n", texts(l._clv1._sv));
        assertTrue(texts((View) l._as_scrollingchips2._mbase.getObject()).endsWith("feminino\nadulto\nR$50 - R$200\nmúsica e leitura\n"));
        // Only one list exists, so the counter shows 1/1 next to that list's gid.
        assertEquals("1/1|" + gid, l._lbcontador2.getText() + "|" + l._lb_guid.getText());
        assertEquals("VERSÃO GRATUITA: somente ÚLTIMA lista gerada", ShadowToast.getTextOfLatestToast());
        click(l._btnnext);
        assertEquals("VERSÃO GRATUITA!\nSomente ÚLTIMA lista.", ShadowToast.getTextOfLatestToast());
        // rating: one vote, sent to the API and saved
        click(l._btndown);
        // The vote goes out asynchronously, so the test waits for the confirmation toast before
        // voting again.
        settleUntil(() -> "Avaliação enviada!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        click(l._btnup);
        assertEquals("A avaliação já foi feita!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listapiserver.votes.size());
        // A vote is recorded as gid, good count and bad count, so one down vote gives gid|0|1.
        assertEquals(gid + "|0|1", String.join("|", listapiserver.votes.get(0)));
        c = rows();
        c.moveToFirst();
        assertEquals("0|1", c.getInt(c.getColumnIndex("bom")) + "|" + c.getInt(c.getColumnIndex("ruim")));
        // After the vote, the up button is grayed out.
        assertEquals(anywheresoftware.b4a.keywords.constants.Colors.LightGray, l._btnup.getTextColor());
        // sharing is for subscribers: the premium message leads to Page_Assina3
        click(find((View) l._root.getObject(), "Compartilhar"));
        assertEquals("Versão Premium", dialogTitle());
        okDialog();
        settle();
        assertEquals("Page_Assina3", topPage());
        assertEquals("Acesso_Assinatura", FirebaseAnalyticsWrapper.events.get(FirebaseAnalyticsWrapper.events.size() - 1)[0]);
        // back on Page_Lista, this week's list is already made
        b4xpages._closepage(null, page("Page_Assina3"));
        click(find((View) l._root.getObject(), "X"));
        assertEquals("Page_Lista", topPage());
        // A second generate is refused. OK then shows the existing list, and no new row is added.
        click(p._btngerar);
        assertEquals("Lista já criada!", dialogTitle());
        okDialog();
        settle();
        assertEquals("Page_Lista2", topPage());
        assertEquals(1, rows().getCount());
    }

    @Test
    public void subscriberMovesThroughListsRatesAndShares() throws Exception {
        pagelista p = openLista();
        // The subscription is confirmed straight through starter, so no store purchase is
        // involved.
        starter._confirmsubscription();
        pickInterests(p, "Geral");
        gerar(p);
        // Page_Lista2 is closed so a second list can be generated from Page_Lista.
        click(find((View) ((pagelista2) page("Page_Lista2"))._root.getObject(), "X"));
        pickInterests(p, "Tecnologia");
        gerar(p);
        pagelista2 l = (pagelista2) page("Page_Lista2");
        String newest = texts(l._clv1._sv);
        // The Tecnologia list has ten lines, while the free test's list had five.
        assertEquals(10, newest.split("\n").length);
        assertTrue(newest.startsWith("1. Presente de tecnologia para pessoa adulto (R$50 - R$200)\n"));
        // The newest list is shown first as 1/2. The next button moves to the older list, then
        // wraps around to 1/2.
        assertEquals("1/2", l._lbcontador2.getText());
        click(l._btnnext);
        assertEquals("2/2", l._lbcontador2.getText());
        assertTrue(texts(l._clv1._sv).startsWith("1. Presente de diversos tipos para pessoa adulto"));
        click(l._btnnext);
        assertEquals("1/2|" + newest, l._lbcontador2.getText() + "|" + texts(l._clv1._sv));
        click(l._btnup);
        // The gid sits in an array because ExecQuery2 takes its arguments as a String array, and
        // the lambda below needs an effectively final variable.
        String[] gid = {l._lb_guid.getText()};
        settleUntil(() -> starter._sql.ExecQuery2("SELECT * FROM lista WHERE bom = 1 AND ruim = 0 AND gid = ?", gid).getCount() == 1);
        assertEquals(1, starter._sql.ExecQuery2("SELECT * FROM lista WHERE bom = 1 AND ruim = 0 AND gid = ?", gid).getCount());
        assertEquals(gid[0] + "|1|0", String.join("|", listapiserver.votes.get(0)));
        click(find((View) l._root.getObject(), "Compartilhar"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A subscriber's share starts a system chooser that wraps a plain-text ACTION_SEND. Its
        // text ends, after a blank line, with the list shown.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + "|text/plain", send.getAction() + "|" + send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + newest.trim()));
    }
}
