/*
 * Settings screen that saves the default user and three field labels to the default
 * SharedPreferences. It shows and changes the demo and edit-time flags held by the Globals
 * application object, and checks or clears a serial number. It also exports every database row to
 * a text file the user picks, and imports such files back. The export and import buttons open the
 * system document picker, and onActivityResult uses the request code to send the result either to
 * exportData2File or to a loop that passes each line to WriteBlock2SQL. Values are joined with
 * ";", passed through escapeField on export and unescapeField on import, so ";", "\" and line
 * breaks inside a value survive the round trip.
 */
package de.garravex.aetimeworkapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class Settings extends AppCompatActivity {

    private static final String TAG = "Settings";
    private EditText et_PresetUser,et_LabelLocation,et_LabelTask,et_LabelNote;
    /**
     * Request codes that let onActivityResult tell a picker result for export (save) from one for
     * import (load).
     */
    private static final int REQUESTCODE_SAVE = 123;
    private static final int REQUESTCODE_LOAD = 125;
    private CheckBox cb_demo,cb_edittime;
    private TextView tv_itemcount;
    /**
     * Kept so the anonymous dialog listeners, where this means the listener, can still pass the
     * activity as a Context to MessageBox.
     */
    private Context context = this;
    /**
     * One helper serves the item count, export, import and delete in this class.
     */
    private DBHelper dbHelper = new DBHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        tv_itemcount = findViewById(R.id.textViewItemCount);
        et_PresetUser = findViewById(R.id.editTextPresetUser);
        et_LabelLocation = findViewById(R.id.editTextLabelLocation);
        et_LabelTask = findViewById(R.id.editTextLabelTask);
        et_LabelNote = findViewById(R.id.editTextLabelNote);
        cb_demo = findViewById(R.id.checkBox_demo);
        cb_edittime = findViewById(R.id.checkBox_edittime);

        findViewById(R.id.buttonsave).setOnClickListener(this::buttonsave_click);
        findViewById(R.id.buttonSqlExport).setOnClickListener(this::buttonSqlExport_click);
        findViewById(R.id.buttonSqlImport).setOnClickListener(this::buttonSqlImport_click);
        findViewById(R.id.buttonSqlDelete).setOnClickListener(this::buttonSqlDelete_click);
        findViewById(R.id.buttonsnr).setOnClickListener(this::buttonsnr_click);
        findViewById(R.id.button_fileviewer).setOnClickListener(this::button_fileviewer_click);
        findViewById(R.id.imageButton_defaultLabelLocation).setOnClickListener(this::imageButton_defaultLabelLocation_click);
        findViewById(R.id.imageButton_defaultLabelTask).setOnClickListener(this::imageButton_defaultLabelTask_click);
        findViewById(R.id.imageButton_defaultLabelNote).setOnClickListener(this::imageButton_defaultLabelNote_click);

         // read it from baseapp
        Globals globalVariable = (Globals) getApplication();
        // Both checkboxes start from the flags held by the Globals application object, while the
        // user and labels below come from SharedPreferences.
        cb_demo.setChecked(globalVariable.getDemoFlag());
        cb_edittime.setChecked(globalVariable.get_FlagEditTimeDate());

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String strKey = sharedPref.getString("UserDefault","");
        // An empty stored user leaves the field's layout text as it is instead of clearing it.
        if (!strKey.isEmpty()) {et_PresetUser.setText(strKey);};

        // Each label falls back to its string resource until something is saved; the reset buttons
        // at the end of the class use the same resources.
        strKey = sharedPref.getString("LabelLocation", getString(R.string.LabelLocation));
        et_LabelLocation.setText(strKey);
        strKey = sharedPref.getString("LabelTask", getString(R.string.LabelTask));
        et_LabelTask.setText(strKey);
        strKey = sharedPref.getString("LabelNote", getString(R.string.LabelBemerkung));
        et_LabelNote.setText(strKey);

        tv_itemcount.setText(String.valueOf(dbHelper.CountItems()));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menusettings, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("00000000000", "Super started");
        // The clear-serial entry runs clrserialid and returns false; every other item, including
        // the up arrow enabled in onCreate, closes the screen.
        switch (item.getItemId()) {
            case R.id.menusettings_clrserial:
                clrserialid();
                break;
            default:
                Log.d("00000000000", "Default");
                finish();
                return true;
        }
        return false;
    }

    private void buttonsave_click(View view) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Only these four texts go to SharedPreferences, saved exactly as typed, empty labels
        // included.
        editor.putString("UserDefault", et_PresetUser.getText().toString());
        editor.putString("LabelLocation", et_LabelLocation.getText().toString());
        editor.putString("LabelTask", et_LabelTask.getText().toString());
        editor.putString("LabelNote", et_LabelNote.getText().toString());
        editor.apply();
        Globals globalVariable = (Globals) getApplication();
        // The edit-time flag goes to Globals only; cb_demo is not read here, because in this class
        // the demo flag changes only in CheckSerialNoInput and clrserialid.
        globalVariable.set_FlagEditTimeDate(cb_edittime.isChecked());
        Toolkits.MessageBox(this,"Button Save", getString(R.string.Messagetext));
    }

    private void buttonsnr_click(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Serial No");

        // Set up the input
        final EditText input = new EditText(this);
        // Specify the type of input expected;
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String mtext = input.getText().toString();
                Log.d("mtext: ",mtext);
                CheckSerialNoInput(mtext);
            }
        });
        // Cancel closes the dialog without calling CheckSerialNoInput.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void CheckSerialNoInput(String mtext){
        PZRoutines pz;
        Log.d("DoSerial2",mtext);
        // Input under eight characters, for example a seven-character entry, returns with no
        // message and leaves the demo flag and checkbox as they were.
        if (mtext.length() < 8) { return;} // too short
        pz= new PZRoutines();
        // nShowDemo is true when PZRoutines rejects the serial, so the checkbox at the end ends up
        // checked for a rejected serial and unchecked for an accepted one.
        boolean nShowDemo = !pz.Check_serialnrOK(mtext);
        Globals globalVariable = (Globals) getApplication();
        if (!nShowDemo) { // no demo mode !!!
           Toolkits.MessageBox(this,"Set Serial ID", "Serial ID OK! Premium Features Active!");
           globalVariable.setDemoFlag(false);
           SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
           SharedPreferences.Editor editor = sharedPref.edit();
           // Only an accepted serial is stored under "SerialNr".
           editor.putString("SerialNr", mtext);
           editor.apply();
        } else {
            // A rejected serial only turns demo mode on; the stored "SerialNr" stays as it was and
            // no message is shown.
            globalVariable.setDemoFlag(true);
        }
        cb_demo.setChecked(nShowDemo);
    }

    private void buttonSqlExport_click(View view) {
        // Lets the user choose where to create the export file; the chosen Uri comes back to
        // onActivityResult under REQUESTCODE_SAVE.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "aeworksqldata.txt");
        startActivityForResult(intent, REQUESTCODE_SAVE);
    }

    private void buttonSqlDelete_click(View view) {
        android.app.AlertDialog.Builder builder
                = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Delete_SQLHeader));
        builder.setMessage(getString(R.string.Delete_SQL));

        builder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after the user confirms with yes; the count label is refreshed
                        // from the database right away.
                        dbHelper.deletedata();
                        tv_itemcount.setText(String.valueOf(dbHelper.CountItems()));
                        Toolkits.MessageBox(context, getString(R.string.Delete_SQLHeader), "Deleted! OK");
                        Log.i("Code2care ", "Yes button Clicked!");
                    }
                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Nothing Changed!", Toast.LENGTH_LONG).show();
                Log.i("Code2care ", "No button Clicked!");
                dialog.dismiss();
            }
        });

        //Creating dialog box
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void buttonSqlImport_click(View view) {
        // Opens an existing text document; onActivityResult reads it under REQUESTCODE_LOAD.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "aeworksqldata.txt");
        startActivityForResult(intent, REQUESTCODE_LOAD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUESTCODE_SAVE && resultCode == Activity.RESULT_OK) {
            // The ACTION_CREATE_DOCUMENT intent was sent with the request code
            // REQUESTCODE_SAVE. If the request code seen here doesn't match, it's the
            // response to some other intent, and the code below shouldn't run at all.
            Log.d(TAG,"started");
            // A cancelled picker delivers RESULT_CANCELED instead, so nothing is written.
            exportData2File(intent);
        }
        if (requestCode == REQUESTCODE_LOAD && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (intent != null) {
                uri = intent.getData();

                try {
                    // Lines go to WriteBlock2SQL one by one in file order; on an IOException the
                    // lines read so far have already been handed over, and reading stops.
                    InputStream in = getContentResolver().openInputStream(uri);
                    InputStreamReader inputReader = new InputStreamReader(in);
                    BufferedReader buffReader = new BufferedReader(inputReader);

                    String line = "";
                    while ((line = buffReader.readLine()) != null) {   // need parsing the line to write ro database
                        WriteBlock2SQL(line);
                    }

                    buffReader.close();
                } catch (IOException e) {
                    Log.e(getLocalClassName(), "caught IOException", e);
                }
            }
            // Refreshed even when the intent is null or reading failed, so after any successful
            // pick the label matches the database.
            tv_itemcount.setText(String.valueOf(dbHelper.CountItems()));
        }
    }

    private void WriteBlock2SQL(String line) {
        // Skips the header line that exportData2File writes first. A blank line is not skipped:
        // "".split(";") gives one empty entry, so it becomes an item with every field empty or
        // zero.
        if (line.startsWith("//")) {
            // skip row
            return;
        };

        ClassItem item = new ClassItem();

        // split drops trailing empty fields. For example "7;1;;;;;;;;" gives only two entries, so
        // missing columns become "" or 0 below. Export writes ";" inside a value as "\s".
        String[] Arr = line.split(";");
        try {
            item.strPersId = unescapeField(Arr[0]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strPersId = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strStatus1 = unescapeField(Arr[1]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strStatus1 = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.StrTimeStart = unescapeField(Arr[2]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.StrTimeStart = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strLocation1 = unescapeField(Arr[3]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strLocation1 = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strNotestart1 = unescapeField(Arr[4]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strNotestart1 = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strTimeEnd = unescapeField(Arr[5]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strTimeEnd = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strNoteend1 = unescapeField(Arr[6]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strNoteend1 = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            item.strTimeTotal = unescapeField(Arr[7]);
        } catch(Exception e) {    // read a row without Location or Text column value
            item.strTimeTotal = ""; // we don't have a column to read anymore so assign it an empty value
        }
        try {
            // Calc and Qty skip unescapeField because exportData2File writes them raw; a value
            // that does not parse as a number also falls back to 0.
            item.iTimeTotalCalc = Long.parseLong(Arr[8]);
        } catch (Exception e) {
            item.iTimeTotalCalc = 0;
        }
        try {
            item.dQty1 = Double.parseDouble(Arr[9]);
        } catch (Exception e) {
            item.dQty1 = 0;
        }

        // One insert_Item call per accepted line; nothing here checks for rows already in the
        // database, so importing the same file twice inserts its rows twice.
        dbHelper.insert_Item(item);
    }

    /**
     * Maskiert "\", ";" und Zeilenumbrüche eines Wertes, damit er in seiner Spalte und der
     * Eintrag in einer Zeile bleibt.
     */
    private static String escapeField(String value) {
        // Backslashes must be doubled first; otherwise the backslashes added for ";" and line
        // breaks would be doubled too. Example: a;b\c becomes a\sb\\c, and a value already holding
        // \s becomes \\s, so it does not come back as ";".
        return String.valueOf(value).replace("\\", "\\\\").replace(";", "\\s")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * Hebt escapeField auf. Ein "\" vor einem anderen Zeichen bleibt stehen.
     */
    private static String unescapeField(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            // next is the position of the following character in the string backslash, s, r, n, or
            // -1 when it is none of them or the value ends. Example: in a\sb the backslash sees s
            // at position 1, appends ";" from position 1 of the replacement string, and i++ skips
            // the s, giving a;b.
            int next = i + 1 < value.length() ? "\\srn".indexOf(value.charAt(i + 1)) : -1;
            if (value.charAt(i) == '\\' && next >= 0) {
                sb.append("\\;\r\n".charAt(next));
                i++;
            } else {
                sb.append(value.charAt(i));
            }
        }
        return sb.toString();
    }

    private void exportData2File(Intent intent) {
        Cursor c = dbHelper.GetAllData();

        // An empty table closes the cursor and returns without writing anything or showing a
        // message.
        if(c.getCount()<=0) {
            c.close();
            return;
        }

        if (intent != null) {
            Uri uri = intent.getData();
            try {
                OutputStream out = getContentResolver().openOutputStream(uri);
                PrintWriter pw = new PrintWriter(out);
                // Starts with "//" so WriteBlock2SQL skips it on import; its column order is the
                // Arr index order used there.
                String buildCol = "//PersId;Status;TimeStart;Location;Text1Start;TimeEnd;Text1End;Total;Calc;Qty\r\n";
                Log.d("Test",buildCol);
                pw.write(buildCol);
                pw.flush();

                    // The current row is written before moveToNext, so the first row written is
                    // the one GetAllData leaves the cursor on.
                    do {

                        Log.d(TAG,"read: " + Toolkits.getvaluefromCursor(c,"PERSID"));
                        buildCol = escapeField(Toolkits.getvaluefromCursor(c,"PERSID")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"STATUS1")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"TIMESTART")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"LOCATION1")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"NOTESTART1")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"TIMEEND")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"NOTEEND1")) + ";";
                        buildCol += escapeField(Toolkits.getvaluefromCursor(c,"TIMETOTAL")) + ";";
                        // Calc and Qty are written without escapeField; WriteBlock2SQL parses them
                        // as long and double.
                        buildCol += Toolkits.getvaluefromCursor(c,"TIMETOTALCALC") + ";";
                        buildCol += Toolkits.getvaluefromCursor(c,"QTY1");
                        // BufferedReader.readLine on import treats CRLF as one line end, and
                        // escaped values hold no raw line breaks, so each row stays one line.
                        buildCol += "\r\n";
                        Log.d("Test2",buildCol);
                        pw.write(buildCol);
                        pw.flush();
                    } while (c.moveToNext());

                    pw.close();
                out.close();
                // Reached only when every row was written without an IOException.
                Toolkits.MessageBox(this,"Info:", "Save Data OK");
            } catch (IOException e) {
                Log.e(getLocalClassName(), "caught IOException", e);
            }
        }
        c.close();
    }

    private void clrserialid() {
        SharedPreferences sharedPref;
        // lets remove the serial id
            Globals globalVariable = (Globals) getApplication();
            // Returns to demo mode, stores an empty "SerialNr" and enables the serial button again
            // so a new serial can be entered.
            globalVariable.setDemoFlag(true);
            cb_demo.setChecked(true);
            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("SerialNr", "");
            editor.apply();
            findViewById(R.id.buttonsnr).setEnabled(true);
    }

    private void button_fileviewer_click(View view) {
        Intent intent = new Intent(this, ActivityFileViewer.class);
        startActivity(intent);
    }

    /**
     * Resets only the field; the default reaches SharedPreferences only when Save is pressed.
     */
    private void imageButton_defaultLabelLocation_click(View view) {
        et_LabelLocation.setText(R.string.LabelLocation);    }

    private void imageButton_defaultLabelTask_click(View view) {
        et_LabelTask.setText(R.string.LabelTask);
    }

    private void imageButton_defaultLabelNote_click(View view) {
        et_LabelNote.setText(R.string.LabelBemerkung);
    }
}
