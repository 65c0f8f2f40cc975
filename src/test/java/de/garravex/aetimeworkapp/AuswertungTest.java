/*
 * Robolectric tests of Auswertung and CheckoutActivity, driven as a user would: the list is opened
 * from MainActivity's buttons, modes come from menu items, the PersId filter from the input
 * dialog, and check-out from a click on the first row. Rows are written straight through DBHelper,
 * all with the same start at 08:00:00 UTC. The check-out tests expect the first row inserted to
 * get AID 1, so each test relies on starting with an empty table.
 */
package de.garravex.aetimeworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AuswertungTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Only PersId, status and start are set; all other columns keep ClassItem's defaults.
     */
    private void insert(String persId, String status) {
        ClassItem item = new ClassItem();
        item.strPersId = persId;
        item.strStatus1 = status;
        item.StrTimeStart = "2026-12-01 08:00:00";
        db.insert_Item(item);
    }

    /** Über den Button des Startbildschirms geöffnet, wie der Benutzer es tut. */
    private ActivityController<Auswertung> open(int button) {
        // The intent is taken from what MainActivity started, so whatever the button sets up
        // before starting the list is part of the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Auswertung.class, intent).setup();
    }

    private static ListView list(Auswertung auswertung) {
        ListView listView = auswertung.findViewById(R.id.Listview1);
        // Lays out the rows so getChildAt returns views.
        shadowOf(listView).populateItems();
        return listView;
    }

    private static void filter(Auswertung auswertung, String persId) {
        shadowOf(auswertung).clickMenuItem(R.id.menuauswertung_persid);
        SettingsTest.answerInputDialog(persId);
    }

    @Test
    public void listsAllOrActiveItems() {
        insert("A", "active");
        insert("B", "active");
        insert("A", "closed");
        Auswertung auswertung = open(R.id.bt_auswertung).get();
        assertEquals(auswertung.getString(R.string.Auswertung), auswertung.getSupportActionBar().getTitle());
        ListView listView = list(auswertung);
        // bt_auswertung shows all three rows, the closed one included.
        assertEquals(3, listView.getCount());
        TextView start = listView.getChildAt(0).findViewById(R.id.textViewTimeStart);
        assertEquals(Toolkits.formatDateSQLTime(auswertung, "2026-12-01 08:00:00"), start.getText().toString());
        // Both formatting routes must give the same start text.
        assertEquals(start.getText().toString(),
                Toolkits.formatDateSQLTimeDate(auswertung, Toolkits.parseSQLTime("2026-12-01 08:00:00")));

        shadowOf(auswertung).clickMenuItem(R.id.menuauswertung_aktiv);
        // Active mode leaves the two active rows.
        assertEquals(2, list(auswertung).getCount());
        assertEquals(auswertung.getString(R.string.Auswertung_Aktiv), auswertung.getSupportActionBar().getTitle());
    }

    @Test
    public void persIdFilter() {
        insert("A", "active");
        insert("B", "active");
        insert("A", "closed");
        Auswertung auswertung = open(R.id.bt_auswertungActive).get();
        filter(auswertung, "A");
        // Active mode with filter "A" keeps only the active row of A, not its closed one.
        assertEquals(1, list(auswertung).getCount());
        assertEquals("A", ((ShowItem) list(auswertung).getItemAtPosition(0)).strPersId);
        assertTrue(((TextView) auswertung.findViewById(R.id.textViewfilter)).getText().toString().contains("A"));

        shadowOf(auswertung).clickMenuItem(R.id.menuauswertung_allewerte);
        // Switching to all entries keeps the filter, so both rows of A show.
        assertEquals(2, list(auswertung).getCount());
        filter(auswertung, "");
        // An empty answer removes the filter, so all three rows return.
        assertEquals(3, list(auswertung).getCount());
        assertEquals("", ((Globals) auswertung.getApplication()).getActiveFilter());
    }

    /** Öffnet den Check-out der ersten Zeile und checkt um 09:30 UTC mit der Menge strQty aus. */
    private CheckoutActivity checkout(ActivityController<Auswertung> controller, String strQty) throws Exception {
        Auswertung auswertung = controller.get();
        ListView listView = list(auswertung);
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(auswertung).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();

        // The end is fixed at 09:30 UTC but typed in the default zone's date and time format, as a
        // user would type it; against the 08:00 UTC start the duration is 90 minutes in any JVM
        // time zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long end = utc.parse("2026-12-01 09:30").getTime();
        ((EditText) checkout.findViewById(R.id.editTextEndDate)).setText(new SimpleDateFormat("dd.MM.yyyy").format(end));
        ((EditText) checkout.findViewById(R.id.editTextEndTime)).setText(new SimpleDateFormat("HH:mm").format(end));
        ((EditText) checkout.findViewById(R.id.editTextQty1)).setText(strQty);
        checkout.findViewById(R.id.buttonCheckout).performClick();
        return checkout;
    }

    @Test
    public void checkoutClosesActiveItem() throws Exception {
        insert("A", "active");
        ActivityController<Auswertung> controller = open(R.id.bt_auswertungActive);
        CheckoutActivity checkout = checkout(controller, "2.5");

        // The only row got AID 1, which the click passed on.
        assertEquals(1, ((Globals) checkout.getApplication()).get_ActiveIndex());
        assertEquals("A", ((TextView) checkout.findViewById(R.id.textViewUser)).getText().toString());
        assertEquals(checkout.getString(R.string.Wiedersehen), ShadowToast.getTextOfLatestToast());
        assertTrue(checkout.isFinishing());
        Cursor c = db.getItemListIndex("1");
        assertTrue(!"active".equals(c.getString(c.getColumnIndex("STATUS1"))));
        assertEquals("2026-12-01 09:30:00", c.getString(c.getColumnIndex("TIMEEND")));
        assertEquals("01:30:00", c.getString(c.getColumnIndex("TIMETOTAL")));
        // 90 minutes × 60,000 ms.
        assertEquals(5400000, c.getLong(c.getColumnIndex("TIMETOTALCALC")));
        assertEquals(2.5, c.getDouble(c.getColumnIndex("QTY1")), 0);
        c.close();

        // Pause and resume run onResume, which reloads the active list; the closed row is gone.
        controller.pause().resume();
        assertEquals(0, list(controller.get()).getCount());
    }

    @Test
    public void checkoutQuantityNotANumberIsZero() throws Exception {
        insert("A", "active");
        // A non-numeric quantity is stored as 0 while the rest of the check-out is saved.
        checkout(open(R.id.bt_auswertungActive), "viel");
        Cursor c = db.getItemListIndex("1");
        assertEquals(0, c.getDouble(c.getColumnIndex("QTY1")), 0);
        assertEquals("01:30:00", c.getString(c.getColumnIndex("TIMETOTAL")));
        c.close();
    }
}
