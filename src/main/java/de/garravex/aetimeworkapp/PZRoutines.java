package de.garravex.aetimeworkapp;

import android.util.Log;

// Prüfroutinen für die Seriennummer
class PZRoutines {

    //-----------------------------------------------------------------------------
    public boolean Check_serialnrOK(String strSNR) {
        // Routine um die Serialnummern auf Plausibilität zu prüfen

        boolean bolResult = false;

        String id = "";
        String code = "";
        String pz = "";
        int iPZ = 0;
        int iCode = 0;
        int iMO9Result = 0;

        // Only the first 8 characters are checked; anything after them is ignored.
        if (strSNR.length() < 8) {
            // snr zu kurz
            return false;
        } else {
            // Layout: 2-character id, 5-character code, 1 check digit.
            id = strSNR.substring(0, 2);
            code = strSNR.substring(2, 7);
            pz = strSNR.substring(7, 8);

            Log.d("CheckSNR2", "id: " + id);
            Log.d("CheckSNR2", "code: " + code);
            Log.d("CheckSNR2", "pz: " + pz);

            // --Test 1 Dealer ID ----------------------------
            String strNummer = "8"; // Nummer für aktuellen Dealer setzen

            // Only the first character of the id is compared.
            if (!id.startsWith(strNummer)) {
                // SNR is nicht erlaubt
                return false;  // ist nicht passend
            }

            // --Test 2 Modulo 9 Rechnung -----------------------
            if (Toolkits.TryParseInt(code) == null || Toolkits.TryParseInt(pz) == null) {
                return false;  // Code oder PZ sind keine Ziffern
            }
            iCode = Toolkits.TryParseInt(code);  // Code
            iPZ = Toolkits.TryParseInt(pz);   // PZ

            // The result is always 0 to 8, so a check digit of 9 never matches. Example: code
            // 12345 gives 12345 % 9 = 6.
            iMO9Result = iCode % 9;  // Modulo Result
            Log.d("CheckSNR3", Integer.toString(iMO9Result));

            if (iMO9Result == iPZ) {
                bolResult = true;
            }
        }

        Log.d("CheckSNR4", "result is " + Boolean.toString(bolResult));
        return bolResult;
    } // Check_serialnrOK
}
