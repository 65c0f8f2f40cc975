package de.garravex.aetimeworkapp;

/**
 * Class containing all the application resources
 *
 */
public final class R {
  private R() {
  }

  /**
   * All application color resources
   *
   */
  public static final class color {
    private color() {
    }

    public static final int black = 2131034145;

    public static final int purple_200 = 2131034869;

    public static final int purple_500 = 2131034870;

    public static final int purple_700 = 2131034871;

    public static final int teal_200 = 2131034884;

    public static final int teal_700 = 2131034885;

    public static final int white = 2131034888;
  }

  /**
   * All application drawable resources
   *
   */
  public static final class drawable {
    private drawable() {
    }

    public static final int drawback = 2131165319;

    public static final int ic_baseline_anchor_24 = 2131165321;

    public static final int ic_baseline_settings_24 = 2131165322;

    public static final int ic_launcher_background = 2131165332;

    public static final int ic_launcher_foreground = 2131165333;
  }

  /**
   * All application id resources
   *
   */
  public static final class id {
    private id() {
    }

    public static final int ButtonApr = 2131230723;
    public static final int ButtonAug = 2131230724;
    public static final int ButtonCheckout = 2131230725;
    public static final int ButtonDec = 2131230726;
    public static final int ButtonFeb = 2131230727;
    public static final int ButtonJan = 2131230728;
    public static final int ButtonJul = 2131230729;
    public static final int ButtonJun = 2131230730;
    public static final int ButtonLogin = 2131230731;
    public static final int ButtonMar = 2131230732;
    public static final int ButtonMay = 2131230733;
    public static final int ButtonNov = 2131230734;
    public static final int ButtonOct = 2131230735;
    public static final int ButtonSep = 2131230736;
    public static final int ButtonTotal = 2131230737;
    public static final int ButtonZeitEnd = 2131230738;
    public static final int ButtonZeitStart = 2131230739;
    public static final int Listview1 = 2131230742;
    public static final int SCROLLER_ID = 2131230745;
    public static final int TextView1 = 2131230753;
    public static final int TextViewPersId = 2131230754;
    public static final int WebContent = 2131230755;
    public static final int bt_auswertung = 2131230840;
    public static final int bt_auswertungActive = 2131230841;
    public static final int bt_checkin = 2131230842;
    public static final int bt_menuwarenbewegung = 2131230843;
    public static final int buttonCheckout = 2131230844;
    public static final int buttonSaveTxt = 2131230846;
    public static final int buttonSqlDelete = 2131230847;
    public static final int buttonSqlExport = 2131230848;
    public static final int buttonSqlImport = 2131230849;
    public static final int button_fileviewer = 2131230850;
    public static final int buttonsave = 2131230851;
    public static final int buttonsnr = 2131230852;
    public static final int buttontest = 2131230853;
    public static final int checkBox_demo = 2131230866;
    public static final int checkBox_edittime = 2131230867;
    public static final int editTextEndDate = 2131230928;
    public static final int editTextEndTime = 2131230929;
    public static final int editTextLabelLocation = 2131230930;
    public static final int editTextLabelNote = 2131230931;
    public static final int editTextLabelTask = 2131230932;
    public static final int editTextLocation = 2131230933;
    public static final int editTextPresetUser = 2131230934;
    public static final int editTextQty1 = 2131230935;
    public static final int editTextStartDate = 2131230936;
    public static final int editTextStartTime = 2131230937;
    public static final int editTextUser = 2131230938;
    public static final int editTextUserTask = 2131230939;
    public static final int editTextYear = 2131230940;
    public static final int footer = 2131230965;
    public static final int header = 2131230978;
    public static final int imageButtonSettings = 2131230992;
    public static final int imageButton_clrinput1 = 2131230993;
    public static final int imageButton_defaultLabelLocation = 2131230994;
    public static final int imageButton_defaultLabelNote = 2131230995;
    public static final int imageButton_defaultLabelTask = 2131230996;
    public static final int menuauswertung_aktiv = 2131231043;
    public static final int menuauswertung_allewerte = 2131231044;
    public static final int menuauswertung_persid = 2131231045;
    public static final int menuerfassung_internet = 2131231046;
    public static final int menusettings_clrserial = 2131231047;
    public static final int myLayout = 2131231082;
    public static final int root_edge = 2131231147;
    public static final int scroll_view = 2131231159;
    public static final int textView1 = 2131231233;
    public static final int textView2 = 2131231234;
    public static final int textView3 = 2131231235;
    public static final int textView4 = 2131231236;
    public static final int textView5 = 2131231237;
    public static final int textViewEnd = 2131231238;
    public static final int textViewItemCount = 2131231239;
    public static final int textViewItemCountLabel = 2131231240;
    public static final int textViewLabelQty = 2131231241;
    public static final int textViewLabelTotal = 2131231242;
    public static final int textViewLabelTotalWert = 2131231243;
    public static final int textViewLocation = 2131231244;
    public static final int textViewLocationStart = 2131231245;
    public static final int textViewOrt1 = 2131231246;
    public static final int textViewQty1 = 2131231247;
    public static final int textViewStart = 2131231248;
    public static final int textViewTaskStart = 2131231249;
    public static final int textViewTextEnd = 2131231250;
    public static final int textViewTextStart = 2131231251;
    public static final int textViewTimeEnd = 2131231252;
    public static final int textViewTimeStart = 2131231253;
    public static final int textViewTimeTotal = 2131231254;
    public static final int textViewUser = 2131231255;
    public static final int textView_demo = 2131231256;
    public static final int textViewcredits = 2131231257;
    public static final int textViewfilter = 2131231258;
    public static final int tv_file = 2131231284;
  }

  /**
   * All application layout resources
   *
   */
  public static final class layout {
    private layout() {
    }

    public static final int activity_auswertung = 2131427356;

    public static final int activity_auswertung_selection = 2131427357;

    public static final int activity_checkin = 2131427358;

    public static final int activity_checkout = 2131427359;

    public static final int activity_file_viewer = 2131427360;

    public static final int activity_main = 2131427361;

    public static final int activity_settings = 2131427362;

    public static final int activity_web = 2131427363;

    public static final int item_view = 2131427382;
  }

  /**
   * All application menu resources
   *
   */
  public static final class menu {
    private menu() {
    }

    public static final int menuauswertung = 2131558400;

    public static final int menumain = 2131558401;

    public static final int menusettings = 2131558402;
  }

  /**
   * All application mipmap resources
   *
   */
  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_round = 2131623937;
  }

  /**
   * All application string resources
   *
   */
  public static final class string {
    private string() {
    }

    public static final int Auftraganlegen = 2131820544;

    public static final int Auswertung = 2131820545;

    public static final int Auswertung_Abmelden = 2131820546;

    public static final int Auswertung_Aktiv = 2131820547;

    public static final int Auswertung_AlleWerte = 2131820548;

    public static final int Auswertung_PersId = 2131820549;

    public static final int BasisVersion = 2131820550;

    public static final int BasisVersionText = 2131820551;

    public static final int Bemerkung = 2131820552;

    public static final int BitteAnmelden = 2131820553;

    public static final int DatumZeitEdit = 2131820554;

    public static final int Delete_SQL = 2131820555;

    public static final int Delete_SQLHeader = 2131820556;

    public static final int DemoLimit = 2131820557;

    public static final int LabelBemerkung = 2131820558;

    public static final int LabelDate = 2131820559;

    public static final int LabelLocation = 2131820560;

    public static final int LabelMenge = 2131820561;

    public static final int LabelTask = 2131820562;

    public static final int LabelTime = 2131820563;

    public static final int Messagetext = 2131820564;

    public static final int Messagetext1 = 2131820565;

    public static final int Messagetext2 = 2131820566;

    public static final int Monat = 2131820567;

    public static final int User = 2131820568;

    public static final int Website = 2131820569;

    public static final int Wiedersehen = 2131820570;

    public static final int Willkommen = 2131820571;

    public static final int Zeiterfassung = 2131820572;

    public static final int app_name = 2131820601;

    public static final int credits = 2131820621;
  }

  /**
   * All application style resources
   *
   */
  public static final class style {
    private style() {
    }

    public static final int Theme_AETimeWorkApp = 2131886603;
  }

  /**
   * All application xml resources
   *
   */
  public static final class xml {
    private xml() {
    }

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;
  }
}
