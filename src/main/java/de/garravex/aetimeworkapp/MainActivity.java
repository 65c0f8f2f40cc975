/*
 * Home screen that wires buttons to open settings, check-in and the evaluation screen, plus a menu
 * entry that opens a web activity. On every resume it reads the stored serial number from the
 * default SharedPreferences, runs the PZRoutines check and stores the inverted result as the demo
 * flag in Globals. In demo mode it shows a message box and the demo hint. The two evaluation
 * buttons start the same Auswertung activity and differ only in the state code and title they
 * write to Globals first.
 */
package de.garravex.aetimeworkapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private boolean _DemoFlag = true;

    private TextView tv_demo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This expects the theme to supply an action bar; without one getSupportActionBar returns
        // null and the call throws.
        getSupportActionBar().setTitle(getString(R.string.app_name));

        tv_demo = findViewById(R.id.textView_demo);  // allgemein gemeinter demo hinweis

        // click handler für ImageButton setzen
        findViewById(R.id.imageButtonSettings).setOnClickListener(this::imageButtonSettings_click);
        findViewById(R.id.bt_checkin).setOnClickListener(this::bt_checkin_click);
        findViewById(R.id.bt_auswertungActive).setOnClickListener(this::bt_auswertungActive_click);
        findViewById(R.id.bt_auswertung).setOnClickListener(this::bt_auswertung_click);

    } // OnCreate

    //------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        // aufgerufen bei Rückkehr zur Haupt-Activity
        super.onResume();

        // Globals abfragen
        // Einstellungen (gespeichert im Defaultprofil) abfragen
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With no serial stored, the default "" is shorter than the 8 characters Check_serialnrOK
        // needs, so a fresh install runs as demo.
        String strSerialNr = prefs.getString("SerialNr", "");

        PZRoutines tst = new PZRoutines();
        Globals glb = ((Globals) getApplication());
        // This runs on every resume, so a serial number changed in Settings takes effect as soon
        // as the user comes back to this screen.
        glb.setDemoFlag(!tst.Check_serialnrOK(strSerialNr));  //--------------------- Serien Nummer Prüfung !

        _DemoFlag = glb.getDemoFlag();

        if (_DemoFlag) {
            // The message box appears on every resume in demo mode, including each return from
            // another screen.
            Toolkits.MessageBox(this, getString(R.string.BasisVersion), getString(R.string.BasisVersionText));
            // Hint auf Demo erzwingen
            tv_demo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hint's space in the layout, whereas GONE would free it.
            tv_demo.setVisibility(View.INVISIBLE);
        }

    } // onResume

    //------------------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Erzeugen des Menüs auf unserer Seite
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menumain, menu);

        return super.onCreateOptionsMenu(menu);
    }

    //------------------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Button handling menu
        // Only this menu entry is handled. False is returned for every item, including this one.
        if (item.getItemId() == R.id.menuerfassung_internet) {
            Intent intent = new Intent(MainActivity.this, WebActivity.class);
            startActivity(intent);
        }

        return false;
    }

    //-----------------------------------------------------------------------------
    private void imageButtonSettings_click(View v) {
        // Settings öffnen
        Intent intent = new Intent(this, Settings.class);
        // When Settings closes, onResume runs again and re-checks the serial number.
        startActivity(intent);
    }

    //-----------------------------------------------------------------------------
    private void bt_checkin_click(View v) {
        // check in
        Intent intent = new Intent(this, CheckinActivity.class);
        startActivity(intent);
    }

    //-----------------------------------------------------------------------------
    private void bt_auswertungActive_click(View v) {
        // auswertng auf Aktive
        Globals glb = ((Globals) getApplication());
        glb.setSqlStateMachine(2);  // Statemachine auf Aktive Persnr stellen
        glb.setTitelAuswertung(getString(R.string.Auswertung_Aktiv));
        Intent intent = new Intent(this, Auswertung.class);
        startActivity(intent);
    }

    //-----------------------------------------------------------------------------
    private void bt_auswertung_click(View v) {
        // auswertng auf alle Daten
        Globals glb = ((Globals) getApplication());
        glb.setSqlStateMachine(0); // Statemachine auf alle Persnr stellen
        glb.setTitelAuswertung(getString(R.string.Auswertung));
        Intent intent = new Intent(this, Auswertung.class);
        startActivity(intent);
    }

}   // Class
