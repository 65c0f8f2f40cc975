/*
 * Shows the page named by the Website string resource in a WebView, loading it in onStart, and
 * closes on any options item, the up arrow included.
 */
package de.garravex.aetimeworkapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    private WebView _webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Internet");
        }
        _webContent = findViewById(R.id.WebContent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the page is loaded again each time,
        // not only once.
        _webContent.loadUrl(getString(R.string.Website));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
