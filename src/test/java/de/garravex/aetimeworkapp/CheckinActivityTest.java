/*
 * Robolectric tests of CheckinActivity, opened through bt_checkin on the start screen. One test
 * checks a complete check-in: the preset user from preferences, the default labels, the editable
 * time and the stored active row. Two others check that an empty user and a reached demo limit
 * each show their message and write no row. Messages are read from android.R.id.message of the
 * latest dialog.
 */
package de.garravex.aetimeworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CheckinActivityTest {

    /** Über bt_checkin des Startbildschirms geöffnet, wie der Benutzer es tut. */
    private CheckinActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_checkin).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CheckinActivity.class, intent).setup().get();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void checkinStoresActiveItem() {
        // Stored before the activity is created, because onCreate reads it only once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("UserDefault", "Anna").apply();
        CheckinActivity checkin = open();
        assertEquals("Anna", ((EditText) checkin.findViewById(R.id.editTextUser)).getText().toString());
        // No custom label is saved, so the string resource is shown.
        assertEquals(checkin.getString(R.string.LabelLocation),
                ((TextView) checkin.findViewById(R.id.textViewLocationStart)).getText().toString());
        assertTrue(checkin.findViewById(R.id.editTextStartTime).isEnabled());
        ((EditText) checkin.findViewById(R.id.editTextLocation)).setText("Halle 3");
        ((EditText) checkin.findViewById(R.id.editTextUserTask)).setText("Montage");
        checkin.findViewById(R.id.ButtonLogin).performClick();

        assertEquals(checkin.getString(R.string.Willkommen), dialogMessage());
        Cursor c = new DBHelper(checkin).GetAllData();
        assertEquals(1, c.getCount());
        assertEquals("Anna", c.getString(c.getColumnIndex("PERSID")));
        assertEquals("active", c.getString(c.getColumnIndex("STATUS1")));
        assertEquals("Halle 3", c.getString(c.getColumnIndex("LOCATION1")));
        assertEquals("Montage", c.getString(c.getColumnIndex("NOTESTART1")));
        // UTC, auf die Minute der Eingabe
        Date start = Toolkits.parseSQLTime(c.getString(c.getColumnIndex("TIMESTART")));
        // The entry fields hold minutes only, so the stored start may lie up to a minute before
        // now; 61,000 ms leaves one second for the test run.
        assertTrue(Math.abs(new Date().getTime() - start.getTime()) < 61000);
        c.close();
    }

    @Test
    public void emptyUserStoresNothing() {
        ((Globals) RuntimeEnvironment.getApplication()).set_FlagEditTimeDate(false);
        // Created after the flag was switched off, so the date and time fields come up disabled.
        CheckinActivity checkin = open();
        assertFalse(checkin.findViewById(R.id.editTextStartDate).isEnabled());
        checkin.findViewById(R.id.ButtonLogin).performClick();

        assertEquals(checkin.getString(R.string.BitteAnmelden), dialogMessage());
        assertEquals(0, new DBHelper(checkin).CountItems());
    }

    @Test
    public void demoLimitStoresNothing() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // 28 blank rows with no status set; the test expects them to reach getDemoMax() while the
        // demo flag is on, which it is at start without a serial number.
        for (int i = 0; i < 28; i++) {
            db.insert_Item(new ClassItem());
        }
        CheckinActivity checkin = open();
        ((EditText) checkin.findViewById(R.id.editTextUser)).setText("Anna");
        checkin.findViewById(R.id.ButtonLogin).performClick();

        assertEquals(checkin.getString(R.string.DemoLimit), dialogMessage());
        // Count unchanged: the check returned before insert_Item.
        assertEquals(28, db.CountItems());
    }
}
