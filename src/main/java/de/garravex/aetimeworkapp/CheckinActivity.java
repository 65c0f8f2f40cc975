/*
 * Check-in screen: fills the user and the field labels from the default SharedPreferences and the
 * start date and time with now, then on the button inserts one row with status "active". The
 * checks run in order (non-empty user, demo limit, parseable date and time), and each failure
 * shows a message box and returns before anything is written. The row later appears in Auswertung,
 * from where CheckoutActivity closes it.
 */
package de.garravex.aetimeworkapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

/**
 * Check-in: legt für den Benutzer einen neuen aktiven Eintrag an.
 */
public class CheckinActivity extends AppCompatActivity {

    private EditText et_User, et_Location, et_Task, et_StartDate, et_StartTime;
    private DBHelper dbHelper = new DBHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.Zeiterfassung));
        }

        et_User = findViewById(R.id.editTextUser);
        et_Location = findViewById(R.id.editTextLocation);
        et_Task = findViewById(R.id.editTextUserTask);
        et_StartDate = findViewById(R.id.editTextStartDate);
        et_StartTime = findViewById(R.id.editTextStartTime);

        // Benutzer und Bezeichnungen wie in Settings gespeichert
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Same key that Settings saves the preset user under; empty when none is stored.
        et_User.setText(sharedPref.getString("UserDefault", ""));
        ((TextView) findViewById(R.id.textViewLocationStart)).setText(sharedPref.getString("LabelLocation", getString(R.string.LabelLocation)));
        ((TextView) findViewById(R.id.textViewTaskStart)).setText(sharedPref.getString("LabelTask", getString(R.string.LabelTask)));

        // Startzeit = jetzt, nur editierbar wenn in Settings erlaubt
        Globals glb = (Globals) getApplication();
        Toolkits.setInputDateTimeNow(et_StartDate, et_StartTime, glb.get_FlagEditTimeDate());

        findViewById(R.id.ButtonLogin).setOnClickListener(this::ButtonLogin_click);
    }

    private void ButtonLogin_click(View view) {
        // Trimmed, so a name of only spaces counts as empty.
        String strUser = et_User.getText().toString().trim();
        if (strUser.isEmpty()) {
            Toolkits.MessageBox(this, getString(R.string.Zeiterfassung), getString(R.string.BitteAnmelden));
            return;
        }
        // Demo: nicht mehr als getDemoMax() Einträge
        Globals glb = (Globals) getApplication();
        // Rows of any status count toward the limit, as the test with 28 blank rows shows, so in
        // demo mode it caps the whole table, not only open entries.
        if (glb.getDemoFlag() && dbHelper.CountItems() >= glb.getDemoMax()) {
            Toolkits.MessageBox(this, getString(R.string.BasisVersion), getString(R.string.DemoLimit));
            return;
        }
        // null when either field does not parse; then nothing is stored.
        Date dStart = Toolkits.parseInputDateTime(et_StartDate.getText().toString(), et_StartTime.getText().toString());
        if (dStart == null) {
            Toolkits.MessageBox(this, getString(R.string.Zeiterfassung), "Datum oder Zeit ungültig");
            return;
        }

        ClassItem item = new ClassItem();
        item.strPersId = strUser;
        item.strStatus1 = "active";
        item.StrTimeStart = Toolkits.formatSQLTime(dStart);
        item.strLocation1 = et_Location.getText().toString();
        item.strNotestart1 = et_Task.getText().toString();
        // End, end note, total and quantity keep ClassItem's empty or zero defaults until
        // check-out fills them.
        dbHelper.insert_Item(item);

        // The screen stays open; each press that passes the checks inserts another row.
        Toolkits.MessageBox(this, getString(R.string.Zeiterfassung), getString(R.string.Willkommen));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
