/*
 * Text-only holder for one displayed entry; strindex starts at "-1", strQty1 and strTimeTotalCalc
 * at null, the others empty.
 */
package de.garravex.aetimeworkapp;

class ShowItem {
    String strindex = "-1";
    String strPersId = "";
    String strActive = "";
    String strTimeStart = "";
    String strLocation = "";    // first column
    String strStartText = "";   // second column
    String strTimeEnd = "";
    String strEndText = "";     // third column
    String strQty1;
    String strTimeTotal = "";
    String strTimeTotalCalc;

}
