package de.garravex.aetimeworkapp;

/**
 * Eine Zeile der Tabelle "data", so wie DBHelper.insert_Item sie schreibt.
 */
class ClassItem {
    String strPersId = "";
    String strStatus1 = "";
    String StrTimeStart = "";
    String strLocation1 = "";
    String strNotestart1 = "";
    String strTimeEnd = "";
    String strNoteend1 = "";
    String strTimeTotal = "";
    long iTimeTotalCalc = 0;
    double dQty1 = 0;

}
