/*
 * Robolectric tests of the start screen. With no serial number stored, the demo flag is set, a
 * dialog shows BasisVersionText and the demo label is visible. The internet menu item starts
 * WebActivity, which loads the URL from the Website string and finishes on Up.
 */
package de.garravex.aetimeworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startWithoutSerialShowsDemo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        assertTrue(((Globals) main.getApplication()).getDemoFlag());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be open after setup.
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.BasisVersionText),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView_demo).getVisibility());
    }

    @Test
    public void internetMenuOpensWebsite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menuerfassung_internet);
        // The next started intent shows which activity the menu item opened.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.WebContent);
        assertEquals(web.getString(R.string.Website), shadowOf(webView).getLastLoadedUrl());
        // android.R.id.home is the Up arrow of the action bar.
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }
}
