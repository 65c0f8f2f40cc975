/*
 * Closes the entry whose AID Auswertung stored in Globals. onCreate loads that row, shows its
 * user, start, location and start text, keeps the raw TIMESTART text in strTimeStart and fills the
 * end date and time with now. The button parses both times and stores status "closed", end time,
 * note, formatted duration, duration in milliseconds and quantity through UpdateItem. It then
 * finishes, so Auswertung reloads in onResume.
 */
package de.garravex.aetimeworkapp;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

/**
 * Check-out des Eintrags Globals.get_ActiveIndex(): Ende, Bemerkung, Menge und Dauer speichern.
 */
public class CheckoutActivity extends AppCompatActivity {

    private EditText et_EndDate, et_EndTime, et_Note, et_Qty;
    /**
     * Start as stored in the database, kept to compute the duration; stays empty if no row matches
     * the index.
     */
    private String strTimeStart = "";
    private DBHelper dbHelper = new DBHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.Auswertung_Abmelden));
        }
        et_EndDate = findViewById(R.id.editTextEndDate);
        et_EndTime = findViewById(R.id.editTextEndTime);
        et_Note = findViewById(R.id.editTextUserTask);
        et_Qty = findViewById(R.id.editTextQty1);

        Globals glb = (Globals) getApplication();
        Cursor c = dbHelper.getItemListIndex(String.valueOf(glb.get_ActiveIndex()));
        // Values are read without moving the cursor, as in Auswertung.
        if (c.getCount() > 0) {
            strTimeStart = Toolkits.getvaluefromCursor(c, "TIMESTART");
            ((TextView) findViewById(R.id.textViewUser)).setText(Toolkits.getvaluefromCursor(c, "PERSID"));
            ((TextView) findViewById(R.id.textViewStart)).setText(Toolkits.formatDateSQLTime(this, strTimeStart));
            ((TextView) findViewById(R.id.textViewLocation)).setText(Toolkits.getvaluefromCursor(c, "LOCATION1"));
            ((TextView) findViewById(R.id.textViewTaskStart)).setText(Toolkits.getvaluefromCursor(c, "NOTESTART1"));
        }
        c.close();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView) findViewById(R.id.textViewEnd)).setText(sharedPref.getString("LabelNote", getString(R.string.LabelBemerkung)));

        // Endzeit = jetzt, nur editierbar wenn in Settings erlaubt
        Toolkits.setInputDateTimeNow(et_EndDate, et_EndTime, glb.get_FlagEditTimeDate());

        findViewById(R.id.buttonCheckout).setOnClickListener(this::buttonCheckout_click);
    }

    private void buttonCheckout_click(View view) {
        Date dStart = Toolkits.parseSQLTime(strTimeStart);
        Date dEnd = Toolkits.parseInputDateTime(et_EndDate.getText().toString(), et_EndTime.getText().toString());
        if (dStart == null || dEnd == null) {
            Toolkits.MessageBox(this, getString(R.string.Auswertung_Abmelden), "Datum oder Zeit ungültig");
            return;
        }
        double dQty;
        try {
            // Double.parseDouble expects a dot whatever the locale: "2.5" gives 2.5, while "2,5",
            // empty input or words fall back to 0.
            dQty = Double.parseDouble(et_Qty.getText().toString());
        } catch (NumberFormatException e) {
            dQty = 0;  // keine Zahl
        }
        // Milliseconds between start and end: 08:00 to 09:30 gives 5,400,000, stored beside its
        // formatted form "01:30:00".
        long lTotal = dEnd.getTime() - dStart.getTime();

        Globals glb = (Globals) getApplication();
        // Status "closed" drops the row from the active lists.
        dbHelper.UpdateItem(glb.get_ActiveIndex(), "closed", Toolkits.formatSQLTime(dEnd),
                et_Note.getText().toString(), Toolkits.formatDuration(lTotal), lTotal, dQty);

        // Application context, because the toast is still shown after finish.
        Toast.makeText(getApplicationContext(), getString(R.string.Wiedersehen), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
