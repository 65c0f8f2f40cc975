/*
 * Lists time entries from DBHelper and lets the user check out the active ones. Two values kept in
 * Globals pick the query: SqlStateMachine (2 means active entries only, any other value all
 * entries) and ActiveFilter (a PersId, empty for no filter). Because both live in the application
 * object, the choice survives leaving and reopening the screen. onResume calls FillList, which
 * rebuilds the adapter's list from the cursor; the menu changes the globals and refills, and
 * AskPersId sets the filter. Clicking an active row stores its AID with set_ActiveIndex and starts
 * CheckoutActivity, which reads that index back.
 */
package de.garravex.aetimeworkapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Liste der Einträge: alle (SqlStateMachine 0) oder nur aktive (2), optional auf eine PersId
 * gefiltert. Ein aktiver Eintrag öffnet per Klick den Check-out.
 */
public class Auswertung extends AppCompatActivity {

    private DBHelper dbHelper = new DBHelper(this);
    /**
     * Backing list of the adapter; FillList clears and refills this same object, so the adapter
     * never needs a new list.
     */
    private ArrayList<ShowItem> arrayOfItems = new ArrayList<>();
    private UsersAdapter adapter;
    private TextView tv_filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auswertung);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tv_filter = findViewById(R.id.textViewfilter);
        adapter = new UsersAdapter(this, arrayOfItems);
        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::Listview1_click);
    }

    @Override
    public void onResume() {
        // auch nach dem Check-out neu laden
        super.onResume();
        // onCreate fills nothing, so this is also the first load.
        FillList();
    }

    private void FillList() {
        Globals glb = (Globals) getApplication();
        String strFilter = glb.getActiveFilter();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(glb.getTitelAuswertung());
        }
        tv_filter.setText(strFilter.isEmpty() ? "" : "PersId: " + strFilter);

        Cursor c;
        // Only 2 selects the active queries; 0 and every other value list all entries, and
        // together with the filter this gives four queries.
        if (glb.getSqlStateMachine() == 2) {
            c = strFilter.isEmpty() ? dbHelper.GetitemListActiveAll() : dbHelper.getitemListActivePersNr(strFilter);
        } else {
            c = strFilter.isEmpty() ? dbHelper.GetAllData() : dbHelper.getItemListPersNr(strFilter);
        }

        arrayOfItems.clear();
        // Der Cursor steht schon auf der ersten Zeile
        if (c.getCount() > 0) {
            // Guarded by the count check, so an empty cursor is never read as if it had a row.
            do {
                ShowItem item = new ShowItem();
                item.strindex = Toolkits.getvaluefromCursor(c, "AID");
                item.strPersId = Toolkits.getvaluefromCursor(c, "PERSID");
                item.strActive = Toolkits.getvaluefromCursor(c, "STATUS1");
                item.strTimeStart = Toolkits.formatDateSQLTime(this, Toolkits.getvaluefromCursor(c, "TIMESTART"));
                item.strLocation = Toolkits.getvaluefromCursor(c, "LOCATION1");
                item.strStartText = Toolkits.getvaluefromCursor(c, "NOTESTART1");
                item.strTimeEnd = Toolkits.formatDateSQLTime(this, Toolkits.getvaluefromCursor(c, "TIMEEND"));
                item.strEndText = Toolkits.getvaluefromCursor(c, "NOTEEND1");
                item.strQty1 = Toolkits.getvaluefromCursor(c, "QTY1");
                item.strTimeTotal = Toolkits.getvaluefromCursor(c, "TIMETOTAL");
                item.strTimeTotalCalc = Toolkits.getvaluefromCursor(c, "TIMETOTALCALC");
                arrayOfItems.add(item);
            } while (c.moveToNext());
        }
        c.close();
        // Needed because the list was changed in place.
        adapter.notifyDataSetChanged();
    }

    private void Listview1_click(AdapterView<?> parent, View view, int position, long id) {
        // nur aktive Einträge können ausgecheckt werden
        ShowItem item = arrayOfItems.get(position);
        // Rows closed by check-out carry "closed" and ignore the click; the comparison is exact
        // and case-sensitive.
        if (!item.strActive.equals("active")) {
            return;
        }
        Globals glb = (Globals) getApplication();
        // The index is passed through Globals, not as an intent extra; CheckoutActivity reads it
        // from there.
        glb.set_ActiveIndex(Integer.parseInt(item.strindex));
        startActivity(new Intent(this, CheckoutActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuauswertung, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Globals glb = (Globals) getApplication();
        if (item.getItemId() == R.id.menuauswertung_aktiv) {
            // Mode and title are stored in Globals first, so FillList and later visits to the
            // screen both see them.
            glb.setSqlStateMachine(2);
            glb.setTitelAuswertung(getString(R.string.Auswertung_Aktiv));
            FillList();
        } else if (item.getItemId() == R.id.menuauswertung_allewerte) {
            glb.setSqlStateMachine(0);
            glb.setTitelAuswertung(getString(R.string.Auswertung));
            FillList();
        } else if (item.getItemId() == R.id.menuauswertung_persid) {
            AskPersId();
        } else {
            // Up (android.R.id.home) and any other item end the activity.
            finish();
        }
        return true;
    }

    /**
     * Fragt die PersId für den Filter ab; eine leere Eingabe hebt den Filter auf.
     */
    private void AskPersId() {
        Globals glb = (Globals) getApplication();
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefilled with the current filter, so OK without editing keeps it.
        input.setText(glb.getActiveFilter());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Auswertung_PersId));
        builder.setView(input);
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Trimmed, so input of only spaces clears the filter just like an empty answer.
            glb.setActiveFilter(input.getText().toString().trim());
            FillList();
        });
        // Cancel only dismisses the dialog; filter and list stay unchanged.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
