/*
 * Lets the user pick a plain-text document with the system picker and shows its whole content in
 * one TextView. onCreate opens the picker only when savedInstanceState is null, so a recreated
 * activity does not ask again. The picked Uri comes back in onActivityResult, which reads it line
 * by line through the ContentResolver and sets the text. Any menu item, Up included, finishes the
 * activity.
 */
package de.garravex.aetimeworkapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Zeigt eine Textdatei (z.B. den Export aus Settings) ganz an; die Datei wählt der Benutzer.
 */
public class ActivityFileViewer extends AppCompatActivity {

    private static final String TAG = "FileViewer";
    /**
     * Only tags the picker request so onActivityResult can tell its own result apart.
     */
    private static final int REQUESTCODE_LOAD = 125;
    private TextView tv_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_viewer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tv_file = findViewById(R.id.tv_file);

        if (savedInstanceState == null) {
            // Datei wählen wie beim Import in Settings
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("text/plain");
            startActivityForResult(intent, REQUESTCODE_LOAD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker, a foreign request or a missing result intent leaves the view as it
        // is.
        if (requestCode != REQUESTCODE_LOAD || resultCode != Activity.RESULT_OK || intent == null) {
            return;  // abgebrochen
        }
        StringBuilder sbText = new StringBuilder();
        try (BufferedReader buffReader = new BufferedReader(
                new InputStreamReader(getContentResolver().openInputStream(intent.getData())))) {
            String line;
            while ((line = buffReader.readLine()) != null) {
                // readLine drops each line ending, so CRLF and LF both come out as '\n' and the
                // last line gets one too: "a\r\nb" is shown as "a\nb\n".
                sbText.append(line).append('\n');
            }
        } catch (IOException e) {
            // After a read error the lines read so far are still shown.
            Log.e(TAG, "caught IOException", e);
        }
        tv_file.setText(sbText.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
