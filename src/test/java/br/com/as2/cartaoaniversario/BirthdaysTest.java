/*
 * Drives the birthday list and edit form through their action bars and checks both the screen and
 * the tblBirthdays rows behind them. Records and photos are put in directly or through the form.
 * Dialogs are answered by clicking buttons of Common.lastDialog, or by presetting the next answer
 * of the date dialog or the item-choice dialog before the click. NATIVE graphics mode gives
 * bitmaps real pixels, so photo colours can be checked. Each test starts from openList, which
 * first gets past the onboarding.
 */
package br.com.as2.cartaoaniversario;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirthdaysTest extends AppTestBase {
    @Test
    public void theListShowsBirthdaysInDateOrderScrolledToTheNearestOrAHintWhenEmpty() throws Exception {
        // With no records the list holds a single hint row.
        pageniverlist list = openList();
        assertEquals(1, list._clv2._getsize());
        assertTrue(texts(list._clv2._sv).startsWith("Pressione o botão"));
        click(row(list, 0)); // the hint opens nothing
        assertEquals("Page_NiverList", topPage());

        long[] ids = new long[14];
        String[] names = new String[14];
        // The offsets are -21, 5, 31 and so on up to 317 days. All 14 fall within one year, and
        // only names[1], 5 days ahead, is the nearest.
        for (int i = 0; i < 14; i++) { // one birthday every 26 days from 21 days ago; the nearest is in 5 days
            names[i] = "Pessoa " + i;
            ids[i] = insert(names[i], daysFromToday(-21 + 26 * i));
        }
        // Only names[1] gets a photo, so its row is red while names[2]'s row shows the default
        // picture.
        writePhoto(ids[1], Color.RED);
        // The list is reopened so that it reloads with the new rows.
        list = reopenList();
        ArrayList<String> shown = new ArrayList<String>();
        // The first line of each row's text is the name.
        for (int i = 0; i < list._clv2._getsize(); i++)
            shown.add(texts(row(list, i)).split("\n")[0]);
        ArrayList<String> sorted = new ArrayList<String>(shown); // calendar order: by month, then day
        // monthDay gives month*100+day, so 12 May is 512 and sorting by it gives calendar order
        // whatever the year.
        sorted.sort((a, b) -> monthDay(a) - monthDay(b));
        assertEquals(sorted, shown);
        int nearest = shown.indexOf(names[1]);
        String[] t = texts(row(list, nearest)).split("\n");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(daysFromToday(5).getTime()), t[1]);
        // Either 5 or 6 is accepted for the day count.
        assertTrue(t[2], t[2].matches("[56] dias para o aniversário"));
        int y = list._clv2._sv.getScrollY(); // scrolled so the nearest row is in view
        // The nearest row must lie fully inside the window from y to y plus the scroll view's
        // height.
        assertTrue(row(list, nearest).getTop() >= y && row(list, nearest).getBottom() <= y + list._clv2._sv.getHeight());
        // If the list did not scroll, the row must be at the very top.
        assertTrue(y > 0 || row(list, nearest).getTop() == 0);
        // the photo saved under the id, else the default picture
        assertEquals(Color.RED, photo(list, shown.indexOf(names[1])).getPixel(5, 5));
        assertNotEquals(Color.RED, photo(list, shown.indexOf(names[2])).getPixel(5, 5));
        // a later load looks for the nearest afresh: with that one gone, the next is 31 days ahead
        starter._sql.ExecNonQuery("DELETE FROM tblBirthdays WHERE ID = " + ids[1]);
        list = reopenList();
        // The next birthday is names[2], 31 days ahead; names[0] is about 344 days away. The bound
        // of 30 leaves room for a day's difference.
        assertTrue(String.valueOf(list._mindays), list._mindays >= 30);
    }

    @Test
    public void addAndEditThroughTheFormAndAnEmptyNameIsRefused() throws Exception {
        pageniverlist list = openList();
        pageniveredit form = add(list);
        // Button 1 of the form's bar is Save.
        barButton(form._actionbar, 1).performClick(); // Save with no name
        settle();
        assertEquals("Page_NiverEdit", topPage());
        assertTrue(shadowOf(Common.lastDialog).getMessage().toString().contains("Informe o nome do aniversariante!"));
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The refused save wrote nothing.
        assertEquals(0, count());

        form._txtname.setText("Ana Souza");
        pickDate(form, daysFromToday(30));
        form._edtcelular.setText("11 99999-0000");
        form._edttelefone.setText("11 3333-0000");
        form._edtmail.setText("ana@example.com");
        // Index 2 of the relationship spinner is stored as Familiar.
        form._spnrelat.setSelectedIndex(2);
        form._txtnotes.setText("Gosta de flores");
        save(form);
        assertEquals("Page_NiverList", topPage());
        assertEquals("Ana Souza", texts(row(list, 0)).split("\n")[0]);
        // All fields come back in one row, joined with | by the SQL.
        assertEquals("Ana Souza|11 99999-0000|11 3333-0000|ana@example.com|Familiar|Gosta de flores",
                query("FriendsName||'|'||mobile||'|'||phone||'|'||mail||'|'||tiporelac||'|'||Notes"));

        click(row(list, 0)); // tap: the form shows the record
        assertEquals("Page_NiverEdit", topPage());
        assertEquals("ana@example.com", form._edtmail.getText());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(daysFromToday(30).getTime()), form._btndate.getText());
        form._txtname.setText("Ana Lima");
        save(form);
        // Saving an open record updates it, so there is still one row.
        assertEquals("1 Ana Lima Familiar", query("count(*)||' '||FriendsName||' '||tiporelac"));
        assertEquals("Ana Lima", texts(row(list, 0)).split("\n")[0]);

        // The long-click menu's choice is preset: 0 picks the first item.
        com.maximus.id.id.nextAnswer = 0; // long-click -> "Ver/Editar"
        row(list, 0).performLongClick();
        settle();
        assertEquals("Ana Lima", form._txtname.getText());
        barButton(form._actionbar, 0).performClick(); // Home
        settle();
        // A new form opened after an edit must not keep the last record's values.
        form = add(list); // a new record starts blank
        assertEquals("", form._edtmail.getText() + form._edtcelular.getText() + form._edttelefone.getText());
        assertEquals(0, form._spnrelat.getSelectedIndex());
    }

    @Test
    public void aPhotoChosenAndRotatedIsSavedUnderTheIdInThePhotoFolder() throws Exception {
        pageniverlist list = openList();
        pageniveredit form = add(list);
        form._txtname.setText("Bruno");
        pickDate(form, daysFromToday(5));
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // A red left half and a blue right half, so after a quarter turn one colour is on top and
        // the other at the bottom.
        Bitmap b = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888); // red left half, blue right half
        for (int x = 0; x < 60; x++)
            for (int y = 0; y < 30; y++)
                b.setPixel(x, y, x < 30 ? Color.RED : Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form._pnlavatar);
        // The avatar click starts actchooseimage, which the test then builds from that intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(actchooseimage.class, chooser).setup().get();
        Intent get = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker asks for content through a chooser whose inner intent is ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) get.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The result returns the PNG's file URI as the picked item.
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        settle();
        // The loaded picture is scaled to the image view's width.
        assertEquals(form._imgavatar.getWidth(), form._imgavatar.getBitmap().getWidth()); // scaled to the view
        click(form._btnrotate);
        save(form);

        long id = Long.parseLong(query("ID"));
        Bitmap saved = BitmapFactory.decodeFile(funcoes._getphotosfolder(starter.processBA) + id + ".jpg");
        // The 60x30 picture is taller than wide after a quarter turn.
        assertTrue(saved.getHeight() > saved.getWidth()); // turned a quarter
        // Pixels are sampled in the middle column, 2 pixels in from the top and bottom edges: red
        // on top, blue at the bottom.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 3));
        // The record stores the file name as id.jpg.
        assertEquals(id + ".jpg", query("AvatarFile"));
        assertEquals(Color.RED, photo(list, 0).getPixel(photo(list, 0).getWidth() / 2, 2)); // the list shows it
    }

    @Test
    public void deleteFromTheListOrTheFormAfterYesAndNothingOnNo() throws Exception {
        openList();
        // The list is in calendar order, so row 0 holds ids[0], the earliest month.
        long[] ids = {insert("Carla", date(1990, 3, 1)), insert("Davi", date(1985, 6, 1)), insert("Eva", date(2001, 9, 1))};
        for (long id : ids)
            writePhoto(id, Color.GREEN);
        pageniverlist list = reopenList();
        // 1 picks the second menu item, Excluir, which asks yes or no.
        com.maximus.id.id.nextAnswer = 1; // long-click -> "Excluir", then No
        row(list, 0).performLongClick();
        Common.lastDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(3, count());
        com.maximus.id.id.nextAnswer = 1; // and Yes
        row(list, 0).performLongClick();
        // The dialog's title names the record.
        assertEquals("Delete Carla", shadowOf(Common.lastDialog).getTitle().toString());
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, count());
        // Deleting a record deletes its photo file too.
        assertFalse(photoFile(ids[0]).exists());
        assertEquals(2, list._clv2._getsize());
        // With no row for the id, the name comes back empty.
        assertEquals("", global._getfriendsname(starter.processBA, ids[0])); // no row: no name

        click(row(list, 0)); // Davi on the form: Delete, then Não
        pageniveredit form = (pageniveredit) page("Page_NiverEdit");
        // Button 2 of the form's bar is Delete. In its dialog Não is the neutral button, unlike
        // the list's No.
        barButton(form._actionbar, 2).performClick();
        settle();
        Common.lastDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals("Page_NiverEdit", topPage());
        assertEquals(2, count());
        barButton(form._actionbar, 2).performClick(); // and Sim
        settle();
        Common.lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // A confirmed delete closes the form and returns to the list. Only that record's photo is
        // removed.
        assertEquals("Page_NiverList", topPage());
        assertEquals("Eva", query("FriendsName"));
        assertFalse(photoFile(ids[1]).exists());
        assertTrue(photoFile(ids[2]).exists());
        assertEquals("Eva", texts(row(list, 0)).split("\n")[0]);
    }

    @Test
    public void agendarSavesAndStartsAYearlyCalendarInsert() throws Exception {
        pageniveredit form = add(openList());
        form._txtname.setText("Fabio");
        Calendar day = daysFromToday(12);
        pickDate(form, day);
        click(((View) form._root.getObject()).findViewById(R.id.btnagendar));
        // Agendar saves first: the record exists with agendado set to 1.
        assertEquals("Fabio 1", query("FriendsName||' '||agendado"));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, i.getAction());
        assertEquals("content://com.android.calendar/events", i.getDataString());
        assertEquals("freq=YEARLY", i.getStringExtra("rrule"));
        assertEquals("Aniversário: Fabio", i.getStringExtra("title"));
        // The event runs from 9 to 10 on the chosen day. day is at midnight, and 9 and 10 hours
        // are added in ms, TicksPerHour being 3,600,000.
        assertEquals(day.getTimeInMillis() + 9 * DateTime.TicksPerHour, i.getLongExtra("beginTime", 0));
        assertEquals(day.getTimeInMillis() + 10 * DateTime.TicksPerHour, i.getLongExtra("endTime", 0));
    }

    // ---- helpers ----

    /** Starts the app past the onboarding and opens the list from the home page's action bar. */
    private pageniverlist openList() throws Exception {
        startMain();
        // The first start brings up the starter's store. The flag is then set and the activity
        // destroyed and started again, so the home page is created past the onboarding.
        starter._keyvaluestore._put("show_onboard2", true);
        controller.pause().stop().destroy();
        startMain();
        // Button 0 of the home bar opens the birthday list.
        barButton(b4xpages._mainpage(null)._pagemain._actionbar, 0).performClick();
        settle();
        assertEquals("Page_NiverList", topPage());
        return (pageniverlist) page("Page_NiverList");
    }

    private pageniverlist reopenList() throws Exception {
        pageniverlist list = (pageniverlist) page("Page_NiverList");
        // Going home and back makes the list page appear again and reload; the same page object is
        // returned.
        barButton(list._actionbar, 0).performClick(); // Home
        settle();
        barButton(b4xpages._mainpage(null)._pagemain._actionbar, 0).performClick();
        settle();
        return list;
    }

    private pageniveredit add(pageniverlist list) {
        // Button 1 of the list's bar adds a record.
        barButton(list._actionbar, 1).performClick();
        settle();
        assertEquals("Page_NiverEdit", topPage());
        return (pageniveredit) page("Page_NiverEdit");
    }

    private void save(pageniveredit form) {
        barButton(form._actionbar, 1).performClick();
        settle();
    }

    private void pickDate(pageniveredit form, Calendar day) {
        // When btnDate is clicked, the date dialog returns this response and these ticks without
        // user input.
        InputDialog.DateDialog.nextResponse = DialogResponse.POSITIVE;
        InputDialog.DateDialog.nextTicks = day.getTimeInMillis();
        click(form._btndate);
    }

    /** The n-th clickable button of an action bar. */
    private static View barButton(clsactionbar bar, int n) {
        for (int i = 0; i < bar._bar.getChildCount(); i++)
            if (bar._bar.getChildAt(i).isClickable() && n-- == 0)
                return bar._bar.getChildAt(i);
        // Fewer than n+1 clickable children fail the test.
        throw new AssertionError("no button");
    }

    private static View row(pageniverlist list, int i) {
        return list._clv2._items.getChildAt(i);
    }

    private static Bitmap photo(pageniverlist list, int i) {
        // The row's first child's first child is the photo's ImageView.
        View v = ((ViewGroup) ((ViewGroup) row(list, i)).getChildAt(0)).getChildAt(0);
        return ((android.graphics.drawable.BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    private static Calendar daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        // Starts at midnight today; add then rolls over months and years, so -21 from the 10th
        // lands in the previous month.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static int monthDay(String name) {
        return Integer.parseInt(query("BirthMonth*100+BirthDay", "FriendsName = '" + name + "'"));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months start at 0, hence month - 1; clear() leaves the time at midnight.
        c.set(year, month - 1, day);
        return c;
    }

    private static long insert(String name, Calendar c) throws Exception {
        List args = new List();
        args.Initialize();
        // Passes the day, the 1-based month, the year and the full ticks, with EventType 1.
        for (Object o : new Object[]{name, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), c.getTimeInMillis()})
            args.Add(o);
        starter._sql.ExecNonQuery2("INSERT INTO tblBirthdays (FriendsName, BirthDay, BirthMonth, BirthYear, BirthdayFull, EventType) VALUES (?, ?, ?, ?, ?, 1)", args);
        return Long.parseLong(query("max(ID)"));
    }

    private static File photoFile(long id) throws Exception {
        return new File(funcoes._getphotosfolder(starter.processBA), id + ".jpg");
    }

    private static void writePhoto(long id, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photoFile(id))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int count() {
        return Integer.parseInt(query("count(*)"));
    }

    private static String query(String what) {
        // WHERE 1 matches every row, and the single result comes from the first row.
        return query(what, "1");
    }

    private static String query(String what, String where) {
        return starter._sql.ExecQuerySingleResult2("SELECT " + what + " FROM tblBirthdays WHERE " + where, null);
    }
}
