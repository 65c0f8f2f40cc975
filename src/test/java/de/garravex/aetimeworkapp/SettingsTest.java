/*
 * Robolectric tests of the Settings screen: preset user and labels saved to the default
 * SharedPreferences and reset per field, the serial number dialog and its clearing, export and
 * import of the data table as text, the delete confirmation, and the file viewer. Export and
 * import run through the real buttons. The started picker intent is captured, a stream for a fixed
 * content Uri is registered on the shadow ContentResolver, and receiveResult hands that Uri back
 * as if the user had picked it. answerInputDialog is also used by AuswertungTest.
 */
package de.garravex.aetimeworkapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Fixed values, quantity 1.5 included, so each exported line is known in advance.
     */
    private static void insert(DBHelper db, String persId) {
        ClassItem item = new ClassItem();
        item.strPersId = persId;
        item.strStatus1 = "active";
        item.StrTimeStart = "2026-12-01 08:00:00";
        item.dQty1 = 1.5;
        db.insert_Item(item);
    }

    @Test
    public void defaultsAreSavedShownAndReset() {
        Settings settings = open();
        // Before any save the location field shows the string resource.
        assertEquals(settings.getString(R.string.LabelLocation), text(settings, R.id.editTextLabelLocation));
        ((EditText) settings.findViewById(R.id.editTextPresetUser)).setText("Anna");
        ((EditText) settings.findViewById(R.id.editTextLabelLocation)).setText("Baustelle");
        ((EditText) settings.findViewById(R.id.editTextLabelTask)).setText("Arbeit");
        ((EditText) settings.findViewById(R.id.editTextLabelNote)).setText("Notiz");
        ((CheckBox) settings.findViewById(R.id.checkBox_edittime)).setChecked(false);
        settings.findViewById(R.id.buttonsave).performClick();

        assertEquals(settings.getString(R.string.Messagetext), dialogMessage());
        // The unchecked box reaches Globals on save, so check-in and check-out lock their time
        // fields.
        assertFalse(((Globals) settings.getApplication()).get_FlagEditTimeDate());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertEquals("Anna", prefs.getString("UserDefault", null));
        assertEquals("Notiz", prefs.getString("LabelNote", null));

        // A fresh Settings reads back what the first one saved.
        Settings again = open();
        assertEquals("Anna", text(again, R.id.editTextPresetUser));
        assertEquals("Baustelle", text(again, R.id.editTextLabelLocation));
        assertEquals("Arbeit", text(again, R.id.editTextLabelTask));
        // Each reset button restores only its own field; the location keeps "Baustelle".
        again.findViewById(R.id.imageButton_defaultLabelTask).performClick();
        again.findViewById(R.id.imageButton_defaultLabelNote).performClick();
        assertEquals(again.getString(R.string.LabelTask), text(again, R.id.editTextLabelTask));
        assertEquals(again.getString(R.string.LabelBemerkung), text(again, R.id.editTextLabelNote));
        assertEquals("Baustelle", text(again, R.id.editTextLabelLocation));
    }

    /** Trägt text in den offenen Eingabedialog ein und bestätigt mit OK (auch für AuswertungTest). */
    static void answerInputDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText passed with setView sits as the first child of appcompat's custom panel.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the button posted before the caller checks the results.
        shadowOf(getMainLooper()).idle();
    }

    private static void enterSerial(Settings settings, String serial) {
        settings.findViewById(R.id.buttonsnr).performClick();
        answerInputDialog(serial);
    }

    @Test
    public void serialNumberDialogAndClear() {
        Settings settings = open();
        Globals glb = (Globals) settings.getApplication();
        CheckBox demo = settings.findViewById(R.id.checkBox_demo);
        // Start in full mode so each switch to demo is visible.
        glb.setDemoFlag(false);
        demo.setChecked(false);

        enterSerial(settings, "8123456");     // zu kurz: nichts passiert
        assertFalse(glb.getDemoFlag());
        assertFalse(demo.isChecked());

        enterSerial(settings, "8abcdefg");    // keine Ziffern: ungültig, kein Absturz
        // An invalid serial switches both Globals and the checkbox to demo.
        assertTrue(glb.getDemoFlag());
        assertTrue(demo.isChecked());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // A stored serial for the clear menu item to remove.
        prefs.edit().putString("SerialNr", "12345678").apply();
        glb.setDemoFlag(false);
        demo.setChecked(false);
        shadowOf(settings).clickMenuItem(R.id.menusettings_clrserial);
        // Cleared to an empty string rather than removed, demo mode is back on, and the screen
        // stays open.
        assertEquals("", prefs.getString("SerialNr", null));
        assertTrue(glb.getDemoFlag());
        assertTrue(demo.isChecked());
        assertFalse(settings.isFinishing());
    }

    /**
     * One content Uri for both directions; the shadow resolver serves whatever stream is
     * registered for it.
     */
    private static final Uri FILE = Uri.parse("content://docs/aeworksqldata.txt");

    /** Export über den Button in die gewählte Datei; gibt den geschriebenen Text zurück. */
    private static String exportFile(Settings settings) {
        settings.findViewById(R.id.buttonSqlExport).performClick();
        // The export must start a create-document picker for its result.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Registered before the result arrives, so Settings writes into this buffer.
        shadowOf(settings.getContentResolver()).registerOutputStream(FILE, out);
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent().setData(FILE));
        return out.toString();
    }

    /** Import über den Button aus einer gewählten Datei mit diesem Text. */
    private static void importFile(Settings settings, String content) {
        settings.findViewById(R.id.buttonSqlImport).performClick();
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        shadowOf(settings.getContentResolver()).registerInputStream(FILE, new ByteArrayInputStream(content.getBytes()));
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent().setData(FILE));
    }

    @Test
    public void exportThenImport() {
        Settings settings = open();
        DBHelper db = new DBHelper(settings);
        insert(db, "7");
        insert(db, "8");

        String exported = exportFile(settings);
        // Format: a header line beginning with "//", then one line per row with ten
        // semicolon-separated fields in header order and CRLF endings; empty text stays empty, the
        // millisecond total is 0 and the quantity is written as 1.5.
        assertEquals("//PersId;Status;TimeStart;Location;Text1Start;TimeEnd;Text1End;Total;Calc;Qty\r\n"
                + "7;active;2026-12-01 08:00:00;;;;;;0;1.5\r\n"
                + "8;active;2026-12-01 08:00:00;;;;;;0;1.5\r\n", exported);
        // A successful save is confirmed in a dialog.
        assertEquals("Save Data OK", dialogMessage());

        // The extra line has only two fields; the missing ones come back as an empty start and a
        // zero quantity.
        importFile(settings, exported + "9;done\r\n");

        // Import adds to the table instead of replacing it: two existing rows plus three imported
        // ones, with the header skipped, gives 5.
        assertEquals("5", text(settings, R.id.textViewItemCount));
        Cursor c = db.getItemListPersNr("9");
        assertEquals(1, c.getCount());
        assertEquals("done", c.getString(c.getColumnIndex("STATUS1")));
        assertEquals("", c.getString(c.getColumnIndex("TIMESTART")));
        assertEquals(0, c.getDouble(c.getColumnIndex("QTY1")), 0);
        c.close();
        // PersId 8 now exists twice, as the original and as the re-imported copy.
        assertEquals(2, db.getItemListPersNr("8").getCount());
    }

    @Test
    public void noteWithSemicolonAndLineBreakKeepsItsColumns() {
        Settings settings = open();
        DBHelper db = new DBHelper(settings);
        ClassItem item = new ClassItem();
        item.strPersId = "7";
        // A start note holding the field separator, a real line break and the two characters
        // backslash and n.
        item.strNotestart1 = "a;b\r\nc\\n";
        item.iTimeTotalCalc = 60000;
        db.insert_Item(item);

        String exported = exportFile(settings);
        // Empty the table so the count below shows only imported rows.
        db.deletedata();
        importFile(settings, exported);

        // One row: the line break inside the note did not split the record, and the note comes
        // back character for character.
        assertEquals("1", text(settings, R.id.textViewItemCount));
        Cursor c = db.getItemListPersNr("7");
        c.moveToFirst();
        assertEquals("a;b\r\nc\\n", c.getString(c.getColumnIndex("NOTESTART1")));
        assertEquals(60000, c.getLong(c.getColumnIndex("TIMETOTALCALC")));
        c.close();
    }

    @Test
    public void deleteAllAsksFirst() {
        Settings settings = open();
        DBHelper db = new DBHelper(settings);
        insert(db, "7");
        insert(db, "8");

        settings.findViewById(R.id.buttonSqlDelete).performClick();
        // No on the confirmation keeps both rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, db.CountItems());

        settings.findViewById(R.id.buttonSqlDelete).performClick();
        // Yes deletes every row and refreshes the count on screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, db.CountItems());
        assertEquals("0", text(settings, R.id.textViewItemCount));
    }

    @Test
    public void fileViewerShowsPickedFile() {
        Settings settings = open();
        settings.findViewById(R.id.button_fileviewer).performClick();
        // The viewer is started plainly; it asks for its file itself in onCreate.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ActivityFileViewer viewer = Robolectric.buildActivity(ActivityFileViewer.class, intent).setup().get();

        Intent request = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("text/plain", request.getType());
        Uri uri = Uri.parse("content://docs/notes.txt");
        shadowOf(viewer.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("erste Zeile\r\nzweite Zeile\r\ndritte".getBytes()));
        shadowOf(viewer).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));

        // CRLF becomes LF, and the last line gets a newline of its own.
        assertEquals("erste Zeile\nzweite Zeile\ndritte\n", text(viewer, R.id.tv_file));
    }
}
