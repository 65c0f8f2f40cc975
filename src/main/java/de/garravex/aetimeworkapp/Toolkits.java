/*
 * Static helpers shared by the app's screens: integer parsing, date and time conversion, reading a
 * cursor column and a simple OK dialog. SQL time text uses "yyyy-MM-dd HH:mm:ss", which
 * formatSQLTime writes and parseSQLTime reads in UTC. formatDateSQLTime and formatDateSQLTimeDate
 * turn such values into localized display text with DateUtils. The input-field helpers use the
 * local patterns "dd.MM.yyyy" and "HH:mm", which parseInputDateTime reads back once they are
 * joined by a space.
 */
package de.garravex.aetimeworkapp;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

// class for all other needing functions
class Toolkits {
    /**
     * Returns null instead of throwing for text that is not an int, such as "12a", a number beyond
     * int range, or null.
     */
    public static Integer TryParseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Parses with the default time zone, adds that zone's offset at that instant, and formats with
     * time, date, year and abbreviated month; null or unparsable text gives "".
     */
    public static String formatDateSQLTime(Context context, String str) {
        String strDATE = "";
        java.text.DateFormat databaseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (str != null) {
            try {
                date = databaseFormat.parse(str);
            } catch (ParseException e) {
            }
            if (date != null) {
                long when = date.getTime();
                int flags = 0;

                long offset = TimeZone.getDefault().getOffset(when);
                long pftime = when + offset;

                flags |= DateUtils.FORMAT_SHOW_TIME;
                flags |= DateUtils.FORMAT_SHOW_YEAR;
                flags |= DateUtils.FORMAT_SHOW_DATE;
                flags |= DateUtils.FORMAT_ABBREV_MONTH;

                strDATE = DateUtils.formatDateTime(context,
                        pftime, flags);
            }
        }
        return strDATE;
    }

    /**
     * Converts the Date to UTC SQL text with formatSQLTime, parses that text with the default time
     * zone, then formats it the same way as formatDateSQLTime; null gives "".
     */
    public static String formatDateSQLTimeDate(Context context, Date dateTime) {
        String strDATE = "";
        java.text.DateFormat databaseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (dateTime != null) {
            try {
                date = databaseFormat.parse(formatSQLTime(dateTime));
            } catch (ParseException e) {
            }
            if (date != null) {
                long when = date.getTime();
                int flags = 0;

                long offset = TimeZone.getDefault().getOffset(when);
                long pftime = when + offset;

                flags |= DateUtils.FORMAT_SHOW_TIME;
                flags |= DateUtils.FORMAT_SHOW_YEAR;
                flags |= DateUtils.FORMAT_SHOW_DATE;
                flags |= DateUtils.FORMAT_ABBREV_MONTH;

                strDATE = DateUtils.formatDateTime(context,
                        pftime, flags);
            }
        }
        return strDATE;
    }

    /**
     * Hours do not wrap at 24: 90,000,000 ms gives "25:00:00", and 3,723,000 ms gives "01:02:03".
     */
    public static String formatDuration(long mil) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(mil),
                TimeUnit.MILLISECONDS.toMinutes(mil) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(mil) % TimeUnit.MINUTES.toSeconds(1),
                mil % 1000);
    }

    /**
     * Füllt die Datums- und Zeitfelder von Check-in und Check-out mit jetzt (lokale Zeit);
     * editierbar nur, wenn bEditable (Globals.get_FlagEditTimeDate()).
     */
    public static void setInputDateTimeNow(EditText etDate, EditText etTime, boolean bEditable) {
        Date now = new Date();
        // These two patterns, joined by a space, are the pattern parseInputDateTime reads.
        etDate.setText(new SimpleDateFormat("dd.MM.yyyy").format(now));
        etTime.setText(new SimpleDateFormat("HH:mm").format(now));
        etDate.setEnabled(bEditable);
        etTime.setEnabled(bEditable);
    }

    /**
     * Liest die Eingabefelder (lokale Zeit); null, wenn Datum oder Zeit nicht lesbar sind.
     */
    public static Date parseInputDateTime(String strDate, String strTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // Strict parsing rejects values out of range, such as day 32 or hour 25, instead of
        // rolling them into the next month or day.
        inputFormat.setLenient(false);
        try {
            return inputFormat.parse(strDate.trim() + " " + strTime.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * SQL-Zeitformat in UTC ("yyyy-MM-dd HH:mm:ss"), so wie formatDateSQLTime es liest.
     */
    private static SimpleDateFormat sqlFormatUTC() {
        // Each call makes a new formatter because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sqlFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sqlFormat;
    }

    public static String formatSQLTime(Date date) {
        return sqlFormatUTC().format(date);
    }

    /**
     * null für null oder nicht lesbaren Text.
     */
    public static Date parseSQLTime(String str) {
        try {
            return sqlFormatUTC().parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getvaluefromCursor(Cursor c, String CName) {
        String ret = "";
        try {
            // Any exception, such as one from a column index of -1 for a name the cursor lacks,
            // returns "".
            ret = c.getString(c.getColumnIndex(CName));
        } catch (Exception e) {
            ret = ""; //catch field does not exist
        }
        return ret;
    }

    /**
     * Shows the dialog without blocking and returns at once; OK, with a null listener, just closes
     * it, and back cancels it.
     */
    public static void MessageBox(Context context, String Header, String message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setMessage(message);
        dlgAlert.setTitle(Header);
        dlgAlert.setPositiveButton("OK", null);
        dlgAlert.setCancelable(true);

        dlgAlert.create().show();

    }

}
