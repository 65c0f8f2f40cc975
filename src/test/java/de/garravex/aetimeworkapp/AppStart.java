/*
 * Starts the app the way the launcher does, inside Robolectric, and prints what the first screen
 * shows instead of asserting anything. The activity class comes from the package's launch intent,
 * so the manifest decides what starts. After setup and idling the main looper, the action bar
 * title, the visible text of the view tree and any dialog still showing are written to standard
 * output.
 */
package de.garravex.aetimeworkapp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start der App (README), kein Test: startet die Launcher-Activity aus dem Manifest wie Android
 * und gibt aus, was ihr Bildschirm zeigt.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass gives buildActivity a typed Activity class and fails early if the launcher
        // entry is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work posted during start, such as a dialog, before printing.
        shadowOf(getMainLooper()).idle();

        System.out.println("== " + app.getClass().getSimpleName() + " / " + cls.getSimpleName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("Titel: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        System.out.println("Bildschirm:");
        print(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk: an invisible or gone view hides its whole subtree; a visible view prints
     * its text, or its content description when it has no text, and then its children in order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
