/*
 * Declares fixed int identifiers, one per name, as compile-time constants that other code reads by
 * name; the values rise in declaration order and are all distinct, but with gaps, so no value can
 * be worked out from its neighbour.
 */
package app.ids;

/**
 * Holds only constants; since each field is a static final int set from a literal, javac copies
 * the value into every caller, so changing one here needs every user recompiled before it takes
 * effect.
 */
public final class Ids {
  /**
   * The lowest value in the class; the run from here to action_bar_title climbs by exactly one
   * each step.
   */
  public static final int action0 = 0x7f090052;

  public static final int action_bar = 0x7f090053;

  public static final int action_bar_activity_content = 0x7f090054;

  public static final int action_bar_container = 0x7f090055;

  public static final int action_bar_root = 0x7f090056;

  public static final int action_bar_spinner = 0x7f090057;

  public static final int action_bar_subtitle = 0x7f090058;

  public static final int action_bar_title = 0x7f090059;

  /**
   * Skips two values after action_bar_title, 0x7f09005a and 0x7f09005b, so counting on from a
   * neighbour gives wrong ids.
   */
  public static final int action_context_bar = 0x7f09005c;

  public static final int action_divider = 0x7f09005d;

  public static final int action_menu_divider = 0x7f09005f;

  public static final int action_menu_presenter = 0x7f090060;

  public static final int action_mode_bar = 0x7f090061;

  public static final int action_mode_bar_stub = 0x7f090062;

  public static final int action_mode_close_button = 0x7f090063;

  public static final int activity_chooser_view_content = 0x7f090067;

  public static final int alertTitle = 0x7f090089;

  /**
   * The value is one id among the run, not a single bit, so it can't be combined with never or
   * ifRoom by bitwise or and split apart again.
   */
  public static final int always = 0x7f09008b;

  public static final int beginning = 0x7f0900bf;

  public static final int buttonPanel = 0x7f0900de;

  public static final int cancel_action = 0x7f0900f2;

  public static final int checkbox = 0x7f090135;

  public static final int chronometer = 0x7f09013c;

  public static final int collapseActionView = 0x7f09014a;

  public static final int contentPanel = 0x7f090179;

  public static final int custom = 0x7f090190;

  public static final int customPanel = 0x7f090191;

  public static final int decor_content_parent = 0x7f0901af;

  public static final int default_activity_button = 0x7f0901b1;

  public static final int disableHome = 0x7f0901cd;

  public static final int edit_query = 0x7f0901ef;

  public static final int end = 0x7f0901fb;

  public static final int end_padder = 0x7f0901fc;

  public static final int expand_activities_button = 0x7f09021c;

  public static final int expanded_menu = 0x7f09021d;

  public static final int grid = 0x7f09024f;

  public static final int home = 0x7f09025d;

  public static final int homeAsUp = 0x7f09025e;

  public static final int icon = 0x7f09026f;

  public static final int ifRoom = 0x7f090273;

  public static final int image = 0x7f090274;

  public static final int info = 0x7f09028c;

  public static final int label = 0x7f0902a6;

  /**
   * line1 and line3 take adjacent values 0x7f0902c0 and 0x7f0902c1; no line2 is declared.
   */
  public static final int line1 = 0x7f0902c0;

  public static final int line3 = 0x7f0902c1;

  public static final int list = 0x7f0902cb;

  public static final int listMode = 0x7f0902cc;

  public static final int list_item = 0x7f0902cf;

  public static final int media_actions = 0x7f09032d;

  public static final int middle = 0x7f09033c;

  public static final int multiply = 0x7f09034e;

  public static final int never = 0x7f090360;

  public static final int none = 0x7f090373;

  public static final int normal = 0x7f090374;

  public static final int parentPanel = 0x7f0903a3;

  public static final int progress_circular = 0x7f090407;

  public static final int progress_horizontal = 0x7f090409;

  public static final int radio = 0x7f090438;

  public static final int screen = 0x7f0904a0;

  public static final int scrollIndicatorDown = 0x7f0904a2;

  public static final int scrollIndicatorUp = 0x7f0904a3;

  public static final int scrollView = 0x7f0904a4;

  /**
   * The search_ names sit in one near-contiguous block from 0x7f0904a7 to 0x7f0904b2, skipping
   * 0x7f0904ab and 0x7f0904ae.
   */
  public static final int search_badge = 0x7f0904a7;

  public static final int search_bar = 0x7f0904a8;

  public static final int search_button = 0x7f0904a9;

  public static final int search_close_btn = 0x7f0904aa;

  public static final int search_edit_frame = 0x7f0904ac;

  public static final int search_go_btn = 0x7f0904ad;

  public static final int search_mag_icon = 0x7f0904af;

  public static final int search_plate = 0x7f0904b0;

  public static final int search_src_text = 0x7f0904b1;

  public static final int search_voice_btn = 0x7f0904b2;

  public static final int select_dialog_listview = 0x7f0904ba;

  public static final int shortcut = 0x7f0904e5;

  public static final int showCustom = 0x7f0904e6;

  public static final int showHome = 0x7f0904e7;

  public static final int showTitle = 0x7f0904e8;

  public static final int spacer = 0x7f09050b;

  public static final int split_action_bar = 0x7f090517;

  /**
   * src_atop, src_in and src_over are consecutive, 0x7f090518 to 0x7f09051a.
   */
  public static final int src_atop = 0x7f090518;

  public static final int src_in = 0x7f090519;

  public static final int src_over = 0x7f09051a;

  public static final int status_bar_latest_event_content = 0x7f090531;

  public static final int submit_area = 0x7f090540;

  public static final int tabMode = 0x7f09054e;

  public static final int text = 0x7f090561;

  /**
   * text2 is 0x7f090563 while text is 0x7f090561, so the two are not one apart.
   */
  public static final int text2 = 0x7f090563;

  public static final int textSpacerNoButtons = 0x7f090564;

  public static final int thumb = 0x7f090576;

  public static final int time = 0x7f090579;

  public static final int title = 0x7f090586;

  public static final int title_template = 0x7f09058e;

  public static final int topPanel = 0x7f090599;

  public static final int up = 0x7f0905df;

  public static final int useLogo = 0x7f0905e8;

  public static final int withText = 0x7f09061b;

  /**
   * The highest value here; any added name needs a value not already used above, since a duplicate
   * would make two names indistinguishable at runtime.
   */
  public static final int wrap_content = 0x7f090626;
}
