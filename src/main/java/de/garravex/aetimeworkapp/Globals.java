/*
 * Holds in-memory state that activities share through the Application object, which they get by
 * casting getApplication(). It covers demo flag and limit, an edit-mode flag, a preset name, a
 * SELECT command, a persid filter, a code for which records the evaluation screen shows, its title
 * and an active index. Callers set values before starting the next activity. MainActivity, for
 * example, writes the state code and title just before it launches Auswertung. Nothing is
 * persisted, so every field goes back to its default when the process restarts.
 */
package de.garravex.aetimeworkapp;

import android.app.Application;

public class Globals extends Application {

    /**
     * This starts as true, so the app counts as demo until MainActivity.onResume has run the
     * serial check.
     */
    private boolean DemoFlag = true;
    private int DemoMax = 28;  //Anzahl demo dateneinträge
    private boolean FlagEditTimeDate = true; // auf true gesetzt damit standardmässig auf Handishe Eingabe steht

    private String PresetName = "";
    private String SelectCMD = "";  // Select um die SQLtabelle zu öffnen
    private String ActiveFilter = "";  // String ist auf persid gefiltert

    private int SqlStateMachine = -1; // SQL wird sich mal so mal so öffnen
    // -1 = Vorbereitung;
    // 0 == alle Werte;
    // 2 == Filter Aktive;
    private String TitelAuswertung = "";
    private int _ActiveIndex = -1;

//----------------------------------------------------------------------------------------------

    public void setDemoFlag(Boolean DemoFlag) {
        // The Boolean parameter is unboxed here, so passing null throws a NullPointerException.
        this.DemoFlag = DemoFlag;
    }

    public String getActiveFilter() {
        return ActiveFilter;
    }

    public boolean getDemoFlag() {
        return this.DemoFlag;
    }

    public int getDemoMax() {
        return this.DemoMax;
    }

    public String getPresetName() {
        return PresetName;
    }

    public String getSelectCMD() {
        return SelectCMD;
    }

    public int getSqlStateMachine() {
        return SqlStateMachine;
    }

    public String getTitelAuswertung() {
        return TitelAuswertung;
    }

    public int get_ActiveIndex() {
        return _ActiveIndex;
    }

    public boolean get_FlagEditTimeDate() {
        return FlagEditTimeDate;
    }

    public void setActiveFilter(String activeFilter) {
        ActiveFilter = activeFilter;
    }

    public void setPresetName(String presetName) {
        PresetName = presetName;
    }

    public void setSelectCMD(String selectCmd) {
        SelectCMD = selectCmd;
    }

    public void setSqlStateMachine(int sqlStateMachine) {
        SqlStateMachine = sqlStateMachine;
    }

    public void setTitelAuswertung(String titelAuswertung) {
        TitelAuswertung = titelAuswertung;
    }

    public void set_ActiveIndex(int _ActiveIndex) {
        this._ActiveIndex = _ActiveIndex;
    }

    public void set_FlagEditTimeDate(boolean FlagEditTimeDate) {
        this.FlagEditTimeDate = FlagEditTimeDate;
    }

}
