/*
 * Stores work-time records in one SQLite table named data and offers insert, update, count, delete
 * and several filtered SELECT queries over it. SQLiteOpenHelper runs onCreate when the database
 * file is new and onUpgrade when DATABASE_VERSION rises; onUpgrade drops the table and rebuilds it
 * empty. Each method gets its connection from getWritableDatabase or getReadableDatabase, which
 * the helper opens once and reuses. The query methods return an open Cursor already moved to its
 * first row, and the caller has to close it.
 */
package de.garravex.aetimeworkapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "timeworkapp.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on installed copies, which drops
     * the table and every stored record.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String TABLE_NAME1 = "data";
    /**
     * The column names here must match the keys used in insert_Item and UpdateItem; AID INTEGER
     * PRIMARY KEY is the rowid alias, so SQLite fills it in when an insert leaves it out.
     */
    private static final String sqlfields = " (AID INTEGER PRIMARY KEY, PERSID TEXT, STATUS1 TEXT, TIMESTART TEXT, LOCATION1 TEXT, NOTESTART1 TEXT, "
            + "TIMEEND TEXT, NOTEEND1 TEXT, TIMETOTAL TEXT, TIMETOTALCALC INTEGER, QTY1 REAL)";
    private static final String TABLE_MOD_CREATE = "CREATE TABLE " + TABLE_NAME1 + sqlfields;

    private String TABLE_MOD_DEL = "DROP TABLE IF EXISTS " + TABLE_NAME1;

    private static final String TAG = "SQLite";

//------------------------------------------------------------------------------------------------------
public DBHelper(Context context) {
// quasi der constructor
    super(context, DATABASE_NAME, null, DATABASE_VERSION);

    // The database file is opened or created lazily on the first getWritableDatabase or
    // getReadableDatabase call, not by this constructor.
    Log.d(TAG, "DbHelper hat die Datenbank: " + getDatabaseName() + " erzeugt.");

}

//------------------------------------------------------------------------------------------------------
@Override
public void onCreate(SQLiteDatabase db) {
    // create tables
    Log.i(TAG, "MyDatabaseHelper.onCreate ... ");
    // An error is only logged, so the helper opens normally and later queries on the missing table
    // throw.
    try {
        db.execSQL(TABLE_MOD_CREATE);
        Log.d(TAG, "On CreateOK");
    }
    catch (Exception ex) {
        Log.e(TAG, "Fehler beim Anlegen der Tabelle: " + ex.getMessage());
    }
}

//------------------------------------------------------------------------------------------------------
// Called when the database needs to be upgraded.
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // delete existing tables
    Log.i(TAG, "MyDatabaseHelper.onUpgrade ... ");
    // The table is dropped whatever oldVersion is, so any version step loses all rows before
    // onCreate rebuilds the empty schema.
    db.execSQL(TABLE_MOD_DEL);
    this.onCreate(db);
    Log.d(TAG, "On CreateOK");

}

//------------------------------------------------------------------------------------------------------
public void deletetable() {
    // Tabelle verwerfen
    SQLiteDatabase db = this.getWritableDatabase();
    // This removes the table itself, unlike deletedata, which keeps it; onCreate runs again only
    // for a new database file or through onUpgrade.
    db.execSQL(TABLE_MOD_DEL);
    Log.i(TAG, "Delete Table ... ");
}

//------------------------------------------------------------------------------------------------------
public void deletedata() {
    // Delete aller Daten in der Tabelle (Alle Einträge)
    SQLiteDatabase db = this.getWritableDatabase();
    // Without AUTOINCREMENT, SQLite gives a new row the largest existing AID plus one, so after
    // this clear the numbering starts again at 1.
    db.execSQL("delete from " + TABLE_NAME1);
    Log.i(TAG, "Delete SQL Items");
}

//------------------------------------------------------------------------------------------------------
public int CountItems() {
    // Datensätze in der Table Zählen
    String selectQuery = "SELECT * FROM " + TABLE_NAME1;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);

    // getCount steps through the whole result to count it, for example 3 for three rows and 0 for
    // an empty table.
    int iCount = cursor.getCount();
    cursor.close();

    return iCount;
}

//------------------------------------------------------------------------------------------------------
public void insert_Item(ClassItem item) {
// Daten in Tabelle hinzufügen
    Log.i(TAG, "Insert: " + item.strPersId);
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();

    values.put("PERSID", item.strPersId);
    values.put("STATUS1", item.strStatus1);
    values.put("TIMESTART", item.StrTimeStart);
    values.put("LOCATION1", item.strLocation1);
    values.put("NOTESTART1", item.strNotestart1);
    values.put("TIMEEND", item.strTimeEnd);
    values.put("NOTEEND1", item.strNoteend1);
    values.put("TIMETOTAL", item.strTimeTotal);
    values.put("TIMETOTALCALC", item.iTimeTotalCalc);
    values.put("QTY1", item.dQty1);

    // insert returns -1 on a constraint error instead of throwing, so a failed insert shows up
    // only in this log line.
    long lID = db.insert(TABLE_NAME1, null, values);

    Log.d("insert", String.valueOf(lID));  // Die neue row ID, oder -1, wenn ein Fehler zum insert führte
}

//------------------------------------------------------------------------------------------------------
public void UpdateItem(int AID, String strStatus, String strTimeEnd, String strnoteend1, String strTimeTotal, long itimeTotalCalc, double dQty1) {
// Daten in Tabelle aktualisieren

    String strCmd = "UPDATE data SET [STATUS1] = ?, [TIMEEND] = ?, [NOTEEND1] = ?," +
            " [TIMETOTAL] = ?, [TIMETOTALCALC] = ?," +
            " [QTY1] = ?";

    // AID is an int, so for AID 5 this appends WHERE AID=5; an AID that matches no row changes
    // nothing and raises no error.
    strCmd = strCmd + " WHERE AID=" + AID;

    Log.i(TAG, "Update: " + strCmd);
    // The bound values must stay in the order of the six ? placeholders: status, end time, end
    // note, total text, calculated total, quantity.
    SQLiteDatabase db = getWritableDatabase();
    // Werte als Parameter binden
    db.execSQL(strCmd, new Object[]{strStatus, strTimeEnd, strnoteend1, strTimeTotal, itimeTotalCalc, dQty1});

}

//------------------------------------------------------------------------------------------------------
public Cursor GetAllData() {
// Eine Übersicht für das Listview wird erstellt und angezeigt
    String selectQuery = "SELECT * FROM " + TABLE_NAME1;

    SQLiteDatabase db = getReadableDatabase();
    Cursor c = db.rawQuery(selectQuery, null);   // dieser Cursor muss später noch geschlossen werden !!!!!

    if (c != null) {
        // On an empty result moveToFirst returns false and the cursor stays before the first row,
        // so callers need to check getCount before reading columns.
        c.moveToFirst();
    }

    return c;

}

//------------------------------------------------------------------------------------------------------
public Cursor getitemListActivePersNr(String strPersId) {
// nur zugewiesene PersId`s auflisten, auch nur Aktive

    Log.i(TAG, "Get Item: " + strPersId);
    SQLiteDatabase db = getReadableDatabase();
    // String.valueOf on a null String gives the text "null", so a null id matches no row unless
    // PERSID holds that literal text.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME1 + " WHERE (PERSID = ? AND STATUS1 = '" + "active" + "')", new String[]{String.valueOf(strPersId)});
    if (cursor != null) {
        cursor.moveToFirst();
    }

    return cursor;
}

//------------------------------------------------------------------------------------------------------
public Cursor GetitemListActiveAll() {
    // nur Aktive listen

    SQLiteDatabase db = getReadableDatabase();
    // This uses the same fixed 'active' status test as getitemListActivePersNr, without limiting
    // it to one person.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME1 + " WHERE STATUS1 = '" + "active" + "'", null);
    if (cursor != null) {
        cursor.moveToFirst();
    }

    return cursor;

}

//------------------------------------------------------------------------------------------------------
public Cursor getItemListXWhere(String strWhere) {
    // freie WHERE-Bedingung
    Log.i(TAG, "Get Item: " + strWhere);
    SQLiteDatabase db = getReadableDatabase();
    // strWhere is placed after WHERE exactly as given, so it must be a complete SQL condition; an
    // empty string leaves a bare WHERE and rawQuery throws.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME1 + " WHERE " + strWhere, null);
    if (cursor != null) {
        cursor.moveToFirst();
    }

    return cursor;
}

//------------------------------------------------------------------------------------------------------
public Cursor getItemListPersNr(String strPersId) {
    SQLiteDatabase db = getReadableDatabase();
    // This returns every row for the person, whatever its status.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME1 + " WHERE PERSID = ?", new String[]{String.valueOf(strPersId)});
    if (cursor != null) {
        cursor.moveToFirst();
    }
    return cursor;
}

//------------------------------------------------------------------------------------------------------
public Cursor getItemListIndex(String strIndex) {
    SQLiteDatabase db = getReadableDatabase();
    // Because of AID's integer affinity, the bound text "5" is compared as the number 5, and since
    // AID is the primary key at most one row comes back.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME1 + " WHERE AID = ?", new String[]{String.valueOf(strIndex)});
    if (cursor != null) {
        cursor.moveToFirst();
    }
    return cursor;
}


}   // Class
