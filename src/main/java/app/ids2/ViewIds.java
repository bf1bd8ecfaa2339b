/*
 * Declares 1596 named int constants. Each is a public static final field set from a hexadecimal
 * literal between 0x7f090000 and 0x7f09063b, and the class has no methods, no instance state and
 * no computation. Callers read the fields directly. Because each field is a constant variable,
 * javac copies its literal into the calling class, so no setup step or call order is involved. The
 * fields fall into three runs: lower-case names from 0x7f090044 upward, names starting in upper
 * case holding 0x7f090000 to 0x7f090043, and names starting in lower case from 0x7f090047 whose
 * values interleave with the first run. Declaration order has no effect on any value.
 */
package app.ids2;

/**
 * Being final, the class cannot be subclassed, and since every member is static there is nothing
 * to gain from an instance. Each field is final, primitive and initialized by a constant
 * expression, so it is a constant variable in the Java sense. Reading one, such as ViewIds.about,
 * does not trigger initialization of this class, and any field can serve as a switch case label.
 * The literal is inlined into each referencing class, so a changed value reaches already compiled
 * callers only after they are recompiled too.
 */
public final class ViewIds {
	/**
	 * Names in this run and value order go together: about is 0x7f090044, about_card 0x7f090045,
	 * about_label 0x7f090046, and so on upward. The 68 values from 0x7f090000 to 0x7f090043 belong
	 * to the upper-case names further down. Printed in decimal, 0x7f090000 reads 2131296256 and
	 * this field reads 2131296324. All values share the upper sixteen bits 0x7f09, so value &
	 * 0xFFFF isolates the part that differs, which is 0x44 (68) here.
	 */
	public static final int about = 0x7f090044;
	public static final int about_card = 0x7f090045;
	public static final int about_label = 0x7f090046;
	/**
	 * The step from about_label at 0x7f090046 to 0x7f09004d skips six values. They belong to
	 * about_me_card, about_me_container, about_me_edit, about_me_label, about_me_star and accept,
	 * declared further down at 0x7f090047 to 0x7f09004c. A new constant given a value in such a
	 * gap would equal one of those fields. Any value picked for an addition therefore has to be
	 * checked against all three runs, not just its neighbours in this list.
	 */
	public static final int account_header = 0x7f09004d;
	/**
	 * act1, act2 and act3 take the consecutive values 0x7f09004e, 0x7f09004f and 0x7f090050, so
	 * act1 + 2 equals act3 for these literals. Nothing in the class enforces that spacing, and
	 * other numbered names do not keep it. The fields named line1 and line3 are adjacent at
	 * 0x7f0902c0 and 0x7f0902c1, and no line2 field exists, so adding an offset to line1 reaches
	 * line3 after one step, not two.
	 */
	public static final int act1 = 0x7f09004e;
	public static final int act2 = 0x7f09004f;
	public static final int act3 = 0x7f090050;
	/**
	 * ad_banner at 0x7f090069 follows act3 at 0x7f090050 with a jump of 25. The 24 values in
	 * between, 0x7f090051 to 0x7f090068, are held further down by action, action0, the action_
	 * names, actions, actions_container, activity_chooser_view_content and activity_log_label.
	 * Likewise add_rating at 0x7f09006e comes right after add_item at 0x7f09006d, which is
	 * declared in the later run.
	 */
	public static final int ad_banner = 0x7f090069;
	public static final int add_rating = 0x7f09006e;
	/**
	 * add_to_calendar, add_to_calendar_card and add_to_calendar_icon take 0x7f09006f to
	 * 0x7f090071, and the add_user trio continues at 0x7f090072 to 0x7f090074. For both trios the
	 * _card field is the base plus 1 and the _icon field the base plus 2. The same layout holds
	 * for assign_badge (0x7f0900a2 to 0x7f0900a4) and video_call (0x7f0905f5 to 0x7f0905f7), but
	 * it comes only from the listed literals.
	 */
	public static final int add_to_calendar = 0x7f09006f;
	public static final int add_to_calendar_card = 0x7f090070;
	public static final int add_to_calendar_icon = 0x7f090071;
	public static final int add_user = 0x7f090072;
	public static final int add_user_card = 0x7f090073;
	public static final int add_user_icon = 0x7f090074;
	public static final int additional_fields = 0x7f090075;
	public static final int additional_fields_card = 0x7f090076;
	public static final int additional_fields_container = 0x7f090077;
	/**
	 * address and address_card take 0x7f090078 and 0x7f090079. address_label jumps to 0x7f09007b
	 * because address_container, declared further down, holds 0x7f09007a. Reading only this run,
	 * 0x7f09007a looks free when it is not. The separator for this group, card_separator_address,
	 * sits elsewhere at 0x7f090102.
	 */
	public static final int address = 0x7f090078;
	public static final int address_card = 0x7f090079;
	public static final int address_label = 0x7f09007b;
	/**
	 * The adults_ names are split across two runs: adults_children_adder 0x7f09007f,
	 * adults_container 0x7f090080 (further down), adults_label 0x7f090081, adults_status
	 * 0x7f090082 and adults_status_container 0x7f090083 (further down). The matching kids_ names
	 * sit at 0x7f0902a2 to 0x7f0902a5. So kids_label minus adults_label is 0x2a3 − 0x81 = 546, a
	 * difference that comes only from the literals.
	 */
	public static final int adults_children_adder = 0x7f09007f;
	public static final int adults_label = 0x7f090081;
	public static final int adults_status = 0x7f090082;
	/**
	 * advanced, advanced_card, advanced_icon and advanced_open run 0x7f090084 to 0x7f090087, so
	 * X_open − X is 3. The analytics, printer and projection groups repeat that layout. The scan
	 * group gives 4 because scan_btn sits between scan and scan_card. The location group gives
	 * 0x2df − 0x2d4 = 11, because ten location_ names fall in between.
	 */
	public static final int advanced = 0x7f090084;
	public static final int advanced_card = 0x7f090085;
	public static final int advanced_icon = 0x7f090086;
	public static final int advanced_open = 0x7f090087;
	/**
	 * agenda_details_container at 0x7f090088 and analytics at 0x7f090094 leave eleven values
	 * between them. They are held further down by alertTitle, all, always, the seven amount_ names
	 * and amu_text, which is 0x7f090089 through 0x7f090093.
	 */
	public static final int agenda_details_container = 0x7f090088;
	public static final int analytics = 0x7f090094;
	public static final int analytics_card = 0x7f090095;
	public static final int analytics_icon = 0x7f090096;
	public static final int analytics_open = 0x7f090097;
	public static final int answer_edit = 0x7f090098;
	public static final int appbarlayout = 0x7f09009c;
	public static final int apply = 0x7f09009d;
	/**
	 * Of the assistant_phone names only this container is declared in this run. assistant_phone
	 * 0x7f0900a5 and assistant_phone_card 0x7f0900a6 come just before it, and assistant_phone_icon
	 * 0x7f0900a8 and assistant_phone_label 0x7f0900a9 come just after. All four are declared
	 * further down. card_separator_assistant_phone is unrelated numerically at 0x7f090106.
	 */
	public static final int assistant_phone_container = 0x7f0900a7;
	public static final int audio_player_container = 0x7f0900ac;
	public static final int background = 0x7f0900b3;
	/**
	 * The badge names show how the value order treats '_' against letters. badge 0x7f0900b4,
	 * badge_card, badge_click_view, badge_container, badge_image 0x7f0900b8 and badge_list
	 * 0x7f0900b9 all come before badges_container 0x7f0900ba, badges_label and badges_view
	 * 0x7f0900bc. This is because '_' (0x5f) precedes 's' (0x73) by character code.
	 */
	public static final int badge_image = 0x7f0900b8;
	/**
	 * barcode_scanner here is 0x7f0900bd, while zxing_barcode_scanner near the end is 0x7f090631.
	 * An equality test between the two fields is false even though the names overlap.
	 */
	public static final int barcode_scanner = 0x7f0900bd;
	public static final int big_container = 0x7f0900c0;
	public static final int bottom_bar = 0x7f0900c9;
	public static final int bottom_container = 0x7f0900cb;
	/**
	 * bottom_sep 0x7f0900cc and bottom_separator 0x7f0900cd differ by one, and so do top_sep
	 * 0x7f0905a1 and top_separator 0x7f0905a2. bottomsheet 0x7f0900cf and design_bottom_sheet
	 * 0x7f0901c1 are separate fields too. Choosing the wrong one of two similar names compiles
	 * without complaint and yields another int.
	 */
	public static final int bottom_sep = 0x7f0900cc;
	public static final int bottom_separator = 0x7f0900cd;
	public static final int bottom_view = 0x7f0900ce;
	public static final int bottomsheet = 0x7f0900cf;
	/**
	 * The calendar_ names form one unbroken range from calendar 0x7f0900e1 to calendar_title
	 * 0x7f0900eb. calendar_apply, calendar_cancel and calendar_container are declared here, and
	 * calendar_end_time through calendar_title further down. calendar_cancel is a separate field
	 * from cancel at 0x7f0900f0 and from rating_cancel at 0x7f09043c.
	 */
	public static final int calendar = 0x7f0900e1;
	public static final int calendar_apply = 0x7f0900e2;
	public static final int calendar_cancel = 0x7f0900e3;
	public static final int calendar_container = 0x7f0900e4;
	public static final int call = 0x7f0900ec;
	/**
	 * Five cancel spellings hold five values: cancel 0x7f0900f0, cancelButton 0x7f0900f1,
	 * cancel_action 0x7f0900f2, cancel_button 0x7f0900f3 and cancel_recording 0x7f0900f4.
	 * cancelButton sorts before cancel_action because 'B' (0x42) precedes '_' (0x5f). In the
	 * entries checked here, that rule orders upper-case letters before underscore and underscore
	 * before lower case.
	 */
	public static final int cancel = 0x7f0900f0;
	/**
	 * card 0x7f0900fa starts a stretch in which card_container, card_layout and the numbered
	 * card_separator, card_separator1, card_separator2 and card_separator3 follow one by one up to
	 * 0x7f090100. card_separator3 + 1 is card_separator_about, so an index computed past the
	 * numbered fields runs straight into a named one.
	 */
	public static final int card = 0x7f0900fa;
	/**
	 * The card_separator_ names with a word suffix occupy 0x7f090101 through 0x7f090121, which is
	 * 33 values. Twenty are declared in this run, from card_separator_about to card_separator_web.
	 * Thirteen, such as card_separator_chat and card_separator_tag, are declared further down.
	 * Neither list alone shows the whole range.
	 */
	public static final int card_separator_about = 0x7f090101;
	public static final int card_separator_address = 0x7f090102;
	public static final int card_separator_advanced = 0x7f090103;
	public static final int card_separator_analytics = 0x7f090104;
	public static final int card_separator_email = 0x7f09010c;
	public static final int card_separator_exit = 0x7f09010d;
	public static final int card_separator_exit_bottom = 0x7f09010e;
	public static final int card_separator_location = 0x7f090110;
	public static final int card_separator_location_bottom = 0x7f090111;
	public static final int card_separator_phone = 0x7f090114;
	public static final int card_separator_printer = 0x7f090115;
	public static final int card_separator_products = 0x7f090116;
	public static final int card_separator_projection = 0x7f090117;
	public static final int card_separator_rating_detail = 0x7f090118;
	public static final int card_separator_rating_detail_inside = 0x7f090119;
	public static final int card_separator_reload_configuration = 0x7f09011a;
	public static final int card_separator_reload_configuration_bottom = 0x7f09011b;
	public static final int card_separator_scan = 0x7f09011c;
	public static final int card_separator_scan_bottom = 0x7f09011d;
	public static final int card_separator_web = 0x7f090121;
	/**
	 * categories 0x7f090124, categories_card, categories_container (further down),
	 * categories_label and categories_list 0x7f090128 all precede category 0x7f090129, because 'i'
	 * (0x69) sorts before 'y' (0x79). selected_category 0x7f0904c1, top_categories_label
	 * 0x7f09059c and view_all_categories 0x7f090601 are unrelated values.
	 */
	public static final int categories = 0x7f090124;
	public static final int categories_card = 0x7f090125;
	public static final int categories_label = 0x7f090127;
	public static final int categories_list = 0x7f090128;
	public static final int category = 0x7f090129;
	public static final int category_ratings_container = 0x7f09012b;
	/**
	 * Three spellings appear among these names, each its own field. check_in is 0x7f090133 and
	 * check_in_status 0x7f090134. checked_in_count is 0x7f090136, and checkin_adults_label and
	 * checkin_kids_label are 0x7f090137 and 0x7f090138. checkbox at 0x7f090135 falls between them.
	 * do_checkin 0x7f0901d5, confirm_checkin 0x7f09016d and total_checkins 0x7f0905a4 sit
	 * elsewhere.
	 */
	public static final int check_in = 0x7f090133;
	public static final int checked_in_count = 0x7f090136;
	public static final int checkin_adults_label = 0x7f090137;
	public static final int checkin_kids_label = 0x7f090138;
	public static final int choice_card = 0x7f090139;
	/**
	 * close 0x7f090141 is followed by close_btn, close_no_toolbar, close_no_toolbar_container and
	 * close_view, all declared further down, and then close_view_pager 0x7f090146. close and
	 * close_btn differ by one and are separate fields, like login_close_button 0x7f0902e6 and
	 * tw__composer_close 0x7f0905b2.
	 */
	public static final int close = 0x7f090141;
	public static final int close_view_pager = 0x7f090146;
	public static final int coming_soon_label = 0x7f09015c;
	public static final int comment_edit = 0x7f09015e;
	/**
	 * The company_ names cover 0x7f090161 through 0x7f090169, nine values. Four are declared here:
	 * company, company_image, company_item_container and company_message_card. Five are declared
	 * further down: company_card, company_container, company_edit, company_label and company_star.
	 * company_star − company is therefore 8. profile_company 0x7f0903f7 and create_new_company
	 * 0x7f09018c are outside that range.
	 */
	public static final int company = 0x7f090161;
	public static final int company_image = 0x7f090165;
	public static final int company_item_container = 0x7f090166;
	public static final int company_message_card = 0x7f090168;
	public static final int completed_image = 0x7f09016a;
	public static final int confirm_checkin = 0x7f09016d;
	/**
	 * container 0x7f090174 is followed further down by container1, container2 and container3 at
	 * 0x7f090175 to 0x7f090177, so containerN equals container + N for the three listed.
	 * status_container 0x7f090533, status_container1 and status_container2 follow the same step.
	 * By contrast status1 0x7f09052f is not status_container1, and no option_card or option_text
	 * field exists beside option_card1, option_card2, option_text1 and option_text2.
	 */
	public static final int container = 0x7f090174;
	public static final int content_image = 0x7f09017c;
	/**
	 * countdown_container, countdown_date and countdown_to take 0x7f090184 to 0x7f090186. The unit
	 * pairs each put _value at _label + 1: days 0x1ad/0x1ae, hrs 0x26c/0x26d, mins 0x340/0x341,
	 * secs 0x4b3/0x4b4. The step from one unit to the next is not fixed; hrs_label − days_label is
	 * 0x26c − 0x1ad = 191.
	 */
	public static final int countdown_container = 0x7f090184;
	public static final int countdown_date = 0x7f090185;
	public static final int countdown_to = 0x7f090186;
	/**
	 * country_code at 0x7f090188 follows countryCodeHolder at 0x7f090187, which is declared
	 * further down, because 'C' (0x43) precedes '_' (0x5f). cover 0x7f090189 comes next, and
	 * cover_container 0x7f09018a sits between it and cover_image 0x7f09018b.
	 */
	public static final int country_code = 0x7f090188;
	public static final int cover = 0x7f090189;
	public static final int cover_image = 0x7f09018b;
	public static final int create_slot = 0x7f09018d;
	public static final int created_time = 0x7f09018e;
	/**
	 * customer_details_card and customer_details_divider at 0x7f090195 and 0x7f090196 sit between
	 * customer_container 0x7f090194 and three five-field groups declared further down:
	 * customer_email_, customer_name_ and customer_phone_. Each group has _container, _divider,
	 * _edit, _label and _star, so customer_name_label − customer_email_label is 0x19f − 0x19a = 5,
	 * and the phone group repeats that stride.
	 */
	public static final int customer_details_card = 0x7f090195;
	public static final int customer_details_divider = 0x7f090196;
	public static final int data_fetch_indicator = 0x7f0901a8;
	/**
	 * date 0x7f0901a9 and date_container 0x7f0901ab enclose datePicker 0x7f0901aa, declared
	 * further down, and date_text follows at 0x7f0901ac. dataBinding 0x7f0901a7 precedes
	 * data_fetch_indicator 0x7f0901a8 for the same character-code reason as countryCodeHolder.
	 * timePicker is far off at 0x7f09057d.
	 */
	public static final int date = 0x7f0901a9;
	public static final int date_container = 0x7f0901ab;
	public static final int date_text = 0x7f0901ac;
	public static final int days_label = 0x7f0901ad;
	public static final int days_value = 0x7f0901ae;
	public static final int delete_btn = 0x7f0901b6;
	public static final int demo_events = 0x7f0901b8;
	public static final int demo_list = 0x7f0901b9;
	/**
	 * The description_ group uses seven fields, 0x7f0901ba to 0x7f0901c0: base, _card, _container
	 * (further down), _divider, _edit, _label and _star. description_star − description is 6, the
	 * same as amount_star − amount (0x92 − 0x8c) and job_type_star − job_type (0x29e − 0x298). The
	 * designation group that follows has no _divider field, so its star is at base + 5.
	 */
	public static final int description = 0x7f0901ba;
	public static final int description_card = 0x7f0901bb;
	public static final int description_divider = 0x7f0901bd;
	public static final int description_edit = 0x7f0901be;
	public static final int description_label = 0x7f0901bf;
	public static final int description_star = 0x7f0901c0;
	/**
	 * designation is 0x7f0901c6, and designation_card, _container, _edit, _label and _star follow
	 * further down at 0x7f0901c7 to 0x7f0901cb. profile_designation at 0x7f0903fc is a separate
	 * field with no numeric link to this group.
	 */
	public static final int designation = 0x7f0901c6;
	public static final int directory = 0x7f0901cc;
	public static final int divider = 0x7f0901d4;
	public static final int do_checkin = 0x7f0901d5;
	public static final int documents_card = 0x7f0901db;
	public static final int documents_label = 0x7f0901dc;
	public static final int documents_list = 0x7f0901dd;
	/**
	 * Each vote or like counter sits one above its control: downvote 0x7f0901e4 and downvote_count
	 * 0x7f0901e5, upvote 0x7f0905e6 and upvote_count 0x7f0905e7, like 0x7f0902bc and like_count
	 * 0x7f0902bd. The controls themselves are far apart: upvote − downvote is 0x5e6 − 0x1e4 =
	 * 1026.
	 */
	public static final int downvote = 0x7f0901e4;
	public static final int drawer_layout = 0x7f0901e6;
	public static final int edit = 0x7f0901e9;
	public static final int edit_container = 0x7f0901ed;
	/**
	 * The email_ group spans 0x7f0901f0 to 0x7f0901f7 with base, _card, _container (further down),
	 * _divider, _edit, _icon, _label and _star. email_star − email is 7. The phone_ group needs 8
	 * because it also holds phone_number_container. customer_email_edit 0x7f090199 and
	 * material_drawer_email 0x7f09030e are separate from this group.
	 */
	public static final int email = 0x7f0901f0;
	public static final int email_card = 0x7f0901f1;
	public static final int email_divider = 0x7f0901f3;
	public static final int email_edit = 0x7f0901f4;
	public static final int email_icon = 0x7f0901f5;
	public static final int email_label = 0x7f0901f6;
	public static final int email_star = 0x7f0901f7;
	public static final int emergency_phone = 0x7f0901f8;
	public static final int emergency_text = 0x7f0901f9;
	/**
	 * enjoying is 0x7f0901fd, negative_enjoying 0x7f09035d and positive_enjoying 0x7f0903d6. The
	 * middle_ prefix has only middle_feedback 0x7f09033d and middle_rate 0x7f09033e, with no
	 * middle_enjoying field. The negative_ and positive_ trios each run enjoying, feedback, rate
	 * in consecutive values, 0x35d to 0x35f and 0x3d6 to 0x3d8.
	 */
	public static final int enjoying = 0x7f0901fd;
	public static final int event_actions = 0x7f090201;
	public static final int event_header = 0x7f090203;
	public static final int event_name = 0x7f090204;
	/**
	 * exit 0x7f090206 and exit_card 0x7f090208 enclose exitUntilCollapsed 0x7f090207, declared
	 * further down. The exo_ names then take 0x7f090209 through 0x7f09021a, 18 consecutive values,
	 * before expand at 0x7f09021b.
	 */
	public static final int exit = 0x7f090206;
	public static final int exit_card = 0x7f090208;
	public static final int export_leads = 0x7f09021e;
	/**
	 * favourites_container, favourites_icon and favourites_title are consecutive at 0x7f090224 to
	 * 0x7f090226, so _title − _icon is 1. The home trio does not follow that: home_container
	 * 0x7f09025f, home_icon 0x7f090260, then the six home_location_ names, then home_title
	 * 0x7f090267. That makes home_title − home_icon equal to 7.
	 */
	public static final int favourite = 0x7f090223;
	public static final int favourites_container = 0x7f090224;
	public static final int favourites_icon = 0x7f090225;
	public static final int favourites_title = 0x7f090226;
	public static final int fb_disclaimer = 0x7f090227;
	public static final int fb_login = 0x7f090228;
	public static final int feedback = 0x7f090229;
	public static final int feedback_edit = 0x7f09022a;
	public static final int fields_container = 0x7f09022b;
	public static final int filter_btn = 0x7f090230;
	public static final int filter_view = 0x7f090231;
	/**
	 * finish 0x7f090232 is followed further down by first_name_card, first_name_container,
	 * first_name_edit and first_name_label at 0x7f090233 to 0x7f090236. There is no
	 * first_name_star field, whereas last_name_card through last_name_star span five values,
	 * 0x7f0902ae to 0x7f0902b2.
	 */
	public static final int finish = 0x7f090232;
	public static final int get = 0x7f09024c;
	public static final int google_login = 0x7f09024e;
	public static final int have_trouble = 0x7f090255;
	public static final int header = 0x7f090256;
	public static final int hint_label = 0x7f09025c;
	public static final int home_container = 0x7f09025f;
	public static final int home_icon = 0x7f090260;
	public static final int home_title = 0x7f090267;
	public static final int hrs_label = 0x7f09026c;
	public static final int hrs_value = 0x7f09026d;
	public static final int icon = 0x7f09026f;
	public static final int image = 0x7f090274;
	/**
	 * in_requests_container, in_requests_icon and in_requests_title take 0x7f090288 to 0x7f09028a.
	 * out_requests_container, out_requests_icon and out_requests_title take 0x7f090395 to
	 * 0x7f090397. Each out_ field is its in_ counterpart plus 0x10d (269). That holds only for
	 * these six literals.
	 */
	public static final int in_requests_container = 0x7f090288;
	public static final int in_requests_icon = 0x7f090289;
	public static final int in_requests_title = 0x7f09028a;
	public static final int invite = 0x7f09028e;
	public static final int invite_user = 0x7f09028f;
	public static final int job_id = 0x7f090294;
	public static final int job_id_label = 0x7f090296;
	/**
	 * job_type through job_type_star use 0x7f090298 to 0x7f09029e, with _container and _edit
	 * declared further down. job_id 0x7f090294, job_id_container 0x7f090295 (further down),
	 * job_id_label 0x7f090296 and job_state 0x7f090297 come just before. jobs_loading_container
	 * follows at 0x7f09029f because 's' sorts after '_'.
	 */
	public static final int job_type = 0x7f090298;
	public static final int job_type_card = 0x7f090299;
	public static final int job_type_divider = 0x7f09029b;
	public static final int job_type_label = 0x7f09029d;
	public static final int job_type_star = 0x7f09029e;
	public static final int jobs_loading_container = 0x7f09029f;
	public static final int kids_label = 0x7f0902a3;
	public static final int kids_status = 0x7f0902a4;
	/**
	 * left is 0x7f0902b7, while the upper-case LEFT is 0x7f09001a. Java names are case-sensitive,
	 * so the two are distinct fields and left − LEFT = 669. The same holds for right/RIGHT
	 * (0x46c/0x2e), center/CENTER (0x12c/0x04), horizontal/HORIZONTAL (0x268/0x15) and
	 * vertical/VERTICAL (0x5f1/0x41). A wrong case compiles and yields a different value.
	 */
	public static final int left = 0x7f0902b7;
	public static final int left_drawer = 0x7f0902b9;
	public static final int list = 0x7f0902cb;
	public static final int loading = 0x7f0902d0;
	public static final int loading_container = 0x7f0902d1;
	public static final int loading_overlay = 0x7f0902d2;
	public static final int loading_text = 0x7f0902d3;
	/**
	 * The location_ names fill 0x7f0902d4 through 0x7f0902e3, sixteen values. Ten are declared in
	 * this run, from location to location_title. Six are declared further down: location_address,
	 * location_divider, location_edit, location_fetch_indicator, location_name and location_star.
	 * home_location_ (0x261 to 0x266), select_location_ and selected_location_ names are separate
	 * ranges.
	 */
	public static final int location = 0x7f0902d4;
	public static final int location_card = 0x7f0902d6;
	public static final int location_container = 0x7f0902d7;
	public static final int location_icon = 0x7f0902db;
	public static final int location_image = 0x7f0902dc;
	public static final int location_label = 0x7f0902dd;
	public static final int location_open = 0x7f0902df;
	public static final int location_progress_wheel = 0x7f0902e0;
	public static final int location_selection = 0x7f0902e1;
	public static final int location_title = 0x7f0902e3;
	/**
	 * login 0x7f0902e5 starts a run through login_title_text 0x7f0902ed. login_close_button,
	 * login_close_layout, login_list_view, the three login_method_ names and login_title_text are
	 * declared further down, with login_container 0x7f0902e8 here. logged_out_user_instructions
	 * 0x7f0902e4 precedes it, and fb_login, google_login, skip_login and twitter_login sit
	 * elsewhere.
	 */
	public static final int login = 0x7f0902e5;
	public static final int login_container = 0x7f0902e8;
	public static final int logo = 0x7f0902ee;
	public static final int logo_image = 0x7f0902f2;
	public static final int logout_container = 0x7f0902f5;
	public static final int logout_icon = 0x7f0902f6;
	public static final int logout_title = 0x7f0902f7;
	/**
	 * map 0x7f0902f8, map_btn 0x7f0902f9, map_container 0x7f0902fa, mask 0x7f0902fb and masked
	 * 0x7f0902fc are followed by the material_drawer_ names. Those occupy 0x7f0902fd through
	 * 0x7f09032a, 46 consecutive values, all declared further down.
	 */
	public static final int map_btn = 0x7f0902f9;
	public static final int map_container = 0x7f0902fa;
	public static final int mask = 0x7f0902fb;
	public static final int menu = 0x7f090331;
	public static final int message = 0x7f090334;
	public static final int middle_feedback = 0x7f09033d;
	public static final int middle_rate = 0x7f09033e;
	public static final int mins_label = 0x7f090340;
	public static final int mins_value = 0x7f090341;
	/**
	 * minus_adults and minus_kids are adjacent at 0x7f090342 and 0x7f090343. The plus_ side
	 * interleaves counts: plus_adults 0x3cc, plus_adults_count 0x3cd, plus_kids 0x3ce,
	 * plus_kids_count 0x3cf. So plus_kids − plus_adults is 2 while minus_kids − minus_adults is 1.
	 */
	public static final int minus_adults = 0x7f090342;
	public static final int minus_kids = 0x7f090343;
	public static final int month_container = 0x7f090347;
	public static final int month_text = 0x7f090348;
	public static final int more = 0x7f090349;
	public static final int more_button = 0x7f09034a;
	public static final int my_events = 0x7f090350;
	public static final int name = 0x7f090351;
	public static final int name_card = 0x7f090355;
	public static final int name_edit = 0x7f090357;
	public static final int name_label = 0x7f090358;
	public static final int name_star = 0x7f090359;
	public static final int negative_enjoying = 0x7f09035d;
	public static final int negative_feedback = 0x7f09035e;
	public static final int negative_rate = 0x7f09035f;
	/**
	 * The new_ names run unbroken from new_attendee 0x7f090362 to new_product 0x7f090369. new_data
	 * 0x7f090365 is the one declared further down. never 0x7f090360 and never_display 0x7f090361
	 * come just before, and next at 0x7f09036a just after.
	 */
	public static final int new_attendee = 0x7f090362;
	public static final int new_blog = 0x7f090363;
	public static final int new_contact = 0x7f090364;
	public static final int new_document = 0x7f090366;
	public static final int new_message = 0x7f090367;
	public static final int new_poll = 0x7f090368;
	public static final int new_product = 0x7f090369;
	/**
	 * next, next_container, next_date and next_month take 0x7f09036a to 0x7f09036d. The backward
	 * names are prev_date 0x7f0903e7, prev_month 0x7f0903e8, previous 0x7f0903e9 and
	 * previous_container 0x7f0903ea. prev_ sorts before previous because '_' precedes 'i'.
	 * btn_next/btn_prev, exo_next/exo_prev and quiz_next/quiz_prev are further pairs with their
	 * own values.
	 */
	public static final int next = 0x7f09036a;
	public static final int next_container = 0x7f09036b;
	public static final int next_date = 0x7f09036c;
	public static final int next_month = 0x7f09036d;
	public static final int no_data_container = 0x7f09036e;
	public static final int no_data_image = 0x7f09036f;
	public static final int no_data_message = 0x7f090370;
	public static final int no_slots_available = 0x7f090371;
	public static final int no_slots_available_card = 0x7f090372;
	public static final int notes = 0x7f090375;
	public static final int notes_card = 0x7f090376;
	public static final int notes_icon = 0x7f090378;
	public static final int notes_more = 0x7f09037a;
	/**
	 * notification_background, notification_main_column and notification_main_column_container
	 * take 0x7f09037b to 0x7f09037d, declared further down. The notifications_ trio follows at
	 * 0x7f09037e to 0x7f090380, since '_' sorts before 's'.
	 */
	public static final int notifications_container = 0x7f09037e;
	public static final int notifications_icon = 0x7f09037f;
	public static final int notifications_title = 0x7f090380;
	/**
	 * offerings_ (0x7f090383 to 0x7f090385), promotions_ (0x7f090412 to 0x7f090414) and settings_
	 * container, icon and title (0x7f0904dc to 0x7f0904de) keep the container/icon/title order in
	 * consecutive values. settings at 0x7f0904db sits just below its container. logout_ (0x2f5 to
	 * 0x2f7) follows the same layout, with logout at 0x2f4.
	 */
	public static final int offerings_container = 0x7f090383;
	public static final int offerings_icon = 0x7f090384;
	public static final int offerings_title = 0x7f090385;
	public static final int option_text1 = 0x7f09038f;
	public static final int option_text2 = 0x7f090390;
	public static final int options = 0x7f090391;
	public static final int options_container = 0x7f090392;
	public static final int out_requests_container = 0x7f090395;
	public static final int out_requests_icon = 0x7f090396;
	public static final int out_requests_title = 0x7f090397;
	public static final int overlay = 0x7f090399;
	public static final int overlay_progress = 0x7f09039a;
	public static final int overlay_text = 0x7f09039b;
	/**
	 * page_title 0x7f0903a0 and pager 0x7f0903a1 follow page 0x7f09039f and the package_ names at
	 * 0x7f09039c to 0x7f09039e. The other pager names are separate fields: PAGER 0x7f090028,
	 * mcv_pager 0x7f09032c, viewPager 0x7f090600, tw__view_pager 0x7f0905cf and close_view_pager
	 * 0x7f090146.
	 */
	public static final int page_title = 0x7f0903a0;
	public static final int pager = 0x7f0903a1;
	public static final int percentage_text = 0x7f0903a9;
	public static final int percentage_text1 = 0x7f0903aa;
	public static final int percentage_text2 = 0x7f0903ab;
	public static final int person = 0x7f0903ac;
	/**
	 * The phone_ group spans 0x7f0903ad to 0x7f0903b5, nine values: base, _card, _container,
	 * _divider, _edit, _icon, _label, phone_number_container and _star. _container and
	 * phone_number_container are declared further down. emergency_phone 0x7f0901f8,
	 * assistant_phone 0x7f0900a5 and the customer_phone_ names are outside this range.
	 */
	public static final int phone = 0x7f0903ad;
	public static final int phone_card = 0x7f0903ae;
	public static final int phone_divider = 0x7f0903b0;
	public static final int phone_edit = 0x7f0903b1;
	public static final int phone_icon = 0x7f0903b2;
	public static final int phone_label = 0x7f0903b3;
	public static final int phone_star = 0x7f0903b5;
	public static final int photo_bottom_bar = 0x7f0903b6;
	public static final int photo_title = 0x7f0903b8;
	public static final int picker_container = 0x7f0903b9;
	public static final int pin_view = 0x7f0903bc;
	public static final int plus_adults = 0x7f0903cc;
	public static final int plus_adults_count = 0x7f0903cd;
	public static final int plus_kids = 0x7f0903ce;
	public static final int plus_kids_count = 0x7f0903cf;
	public static final int points = 0x7f0903d0;
	public static final int poll_image = 0x7f0903d2;
	public static final int poll_label = 0x7f0903d4;
	public static final int positive_enjoying = 0x7f0903d6;
	public static final int positive_feedback = 0x7f0903d7;
	public static final int positive_rate = 0x7f0903d8;
	/**
	 * post 0x7f0903d9 is followed by postContent, postContentLayout and postSettingsLayout, then
	 * post_btn 0x7f0903dd, post_confirm_container 0x7f0903de and posting_progress 0x7f0903df.
	 * Capitals sort before '_', and '_' sorts before 'i'. delete_post, edit_post and
	 * forum_post_card sit elsewhere.
	 */
	public static final int post = 0x7f0903d9;
	public static final int posting_progress = 0x7f0903df;
	public static final int prev_date = 0x7f0903e7;
	public static final int prev_month = 0x7f0903e8;
	public static final int previous = 0x7f0903e9;
	public static final int previous_container = 0x7f0903ea;
	public static final int print = 0x7f0903eb;
	public static final int printer = 0x7f0903ec;
	public static final int printer_card = 0x7f0903ed;
	public static final int printer_icon = 0x7f0903ee;
	public static final int printer_open = 0x7f0903ef;
	public static final int printer_selection = 0x7f0903f0;
	public static final int products_card = 0x7f0903f3;
	public static final int products_label = 0x7f0903f4;
	public static final int products_list = 0x7f0903f5;
	/**
	 * The profile_ names span 0x7f0903f6 through 0x7f090402, thirteen values, split between this
	 * run and the one further down. For example profile_completion, profile_completion_layout and
	 * profile_completion_percentage are 0x3f8 to 0x3fa, declared further down, between
	 * profile_company and profile_designation from this run.
	 */
	public static final int profile_card = 0x7f0903f6;
	public static final int profile_company = 0x7f0903f7;
	public static final int profile_designation = 0x7f0903fc;
	public static final int profile_image = 0x7f0903fd;
	public static final int profile_name = 0x7f0903ff;
	public static final int profile_points = 0x7f090400;
	public static final int profile_points_available = 0x7f090401;
	/**
	 * progress_wheel at 0x7f09040c closes a range starting at progress 0x7f090403. It holds
	 * progressBar 0x404 and progress_bar 0x405, which are two fields, followed by
	 * progress_bar_player, progress_circular, progress_container, progress_horizontal,
	 * progress_overlay and progress_text. location_progress_wheel, home_location_progress_wheel
	 * and fragment_starter_progress_wheel are separate values.
	 */
	public static final int progress_wheel = 0x7f09040c;
	public static final int projection = 0x7f09040d;
	public static final int projection_card = 0x7f09040e;
	public static final int projection_icon = 0x7f09040f;
	public static final int projection_open = 0x7f090410;
	public static final int projection_selection = 0x7f090411;
	public static final int promotions_container = 0x7f090412;
	public static final int promotions_icon = 0x7f090413;
	public static final int promotions_title = 0x7f090414;
	/**
	 * punch_container 0x7f090419 precedes two parallel quartets. punch_in, punch_in_container,
	 * punch_in_time and punch_in_time_lbl are 0x41a to 0x41d. punch_out, punch_out_container,
	 * punch_out_time and punch_out_time_lbl are 0x41e to 0x421. So each punch_out_ field is its
	 * punch_in_ counterpart plus 4 for these literals.
	 */
	public static final int punch_in = 0x7f09041a;
	public static final int punch_in_container = 0x7f09041b;
	public static final int punch_in_time = 0x7f09041c;
	public static final int punch_in_time_lbl = 0x7f09041d;
	public static final int punch_out = 0x7f09041e;
	public static final int punch_out_container = 0x7f09041f;
	public static final int punch_out_time = 0x7f090420;
	public static final int punch_out_time_lbl = 0x7f090421;
	public static final int qanda = 0x7f090422;
	public static final int qanda_card = 0x7f090423;
	public static final int qanda_icon = 0x7f090424;
	public static final int qr_code = 0x7f090426;
	public static final int question = 0x7f090427;
	public static final int question_container = 0x7f090428;
	public static final int question_number = 0x7f09042c;
	public static final int question_type = 0x7f09042d;
	public static final int question_type_container = 0x7f09042e;
	/**
	 * rate 0x7f09043a is followed by rating 0x7f09043b and a run to rating_top_container
	 * 0x7f090449. In that run, rating_card, rating_top_container and the rating_detail_ names
	 * interleave with rating_cancel, rating_ok and rating_submit_container. The five
	 * rating_detail_ names are consecutive, 0x43f to 0x443. show_ratings 0x4e9 and add_rating 0x6e
	 * are outside.
	 */
	public static final int rate = 0x7f09043a;
	public static final int rating = 0x7f09043b;
	public static final int rating_cancel = 0x7f09043c;
	public static final int rating_container = 0x7f09043e;
	public static final int rating_detail_callout = 0x7f09043f;
	public static final int rating_detail_card = 0x7f090440;
	public static final int rating_detail_description = 0x7f090441;
	public static final int rating_detail_sub_callout = 0x7f090442;
	public static final int rating_detail_text = 0x7f090443;
	public static final int rating_label = 0x7f090444;
	public static final int rating_ok = 0x7f090445;
	public static final int rating_prompt = 0x7f090446;
	public static final int rating_submit_container = 0x7f090447;
	public static final int rating_text = 0x7f090448;
	public static final int read_more = 0x7f09044a;
	public static final int registered_count = 0x7f090456;
	public static final int reload_configuration = 0x7f090459;
	public static final int reload_configuration_card = 0x7f09045a;
	public static final int request = 0x7f09045f;
	public static final int request_new_job = 0x7f090463;
	public static final int retry = 0x7f090468;
	public static final int retry_overlay = 0x7f09046a;
	public static final int route_locations_label = 0x7f090475;
	public static final int route_locations_list = 0x7f090476;
	public static final int routes_label = 0x7f090477;
	public static final int routes_list = 0x7f090478;
	/**
	 * rsvp 0x7f09047b is followed by rsvp1 to rsvp4 at 0x47c to 0x47f, so rsvpN = rsvp + N for N
	 * from 1 to 4. rsvp_badge comes next at 0x480, then rsvps_card and rsvps_title at 0x481 and
	 * 0x482. The '_' in rsvp_badge sorts before the 's' of rsvps.
	 */
	public static final int rsvp = 0x7f09047b;
	public static final int rsvp1 = 0x7f09047c;
	public static final int rsvp2 = 0x7f09047d;
	public static final int rsvp3 = 0x7f09047e;
	public static final int rsvp4 = 0x7f09047f;
	public static final int rsvp_badge = 0x7f090480;
	public static final int rsvps_card = 0x7f090481;
	public static final int rsvps_title = 0x7f090482;
	public static final int save = 0x7f090485;
	public static final int scan = 0x7f09048b;
	public static final int scan_btn = 0x7f09048c;
	public static final int scan_card = 0x7f09048d;
	public static final int scan_icon = 0x7f09048e;
	public static final int scan_open = 0x7f09048f;
	public static final int scheduled_date = 0x7f090493;
	public static final int scheduled_date_card = 0x7f090494;
	public static final int scheduled_date_label = 0x7f090497;
	public static final int scheduled_date_star = 0x7f090498;
	public static final int scheduled_time = 0x7f090499;
	public static final int scheduled_time_card = 0x7f09049a;
	public static final int scheduled_time_container = 0x7f09049b;
	public static final int scheduled_time_divider = 0x7f09049c;
	public static final int scheduled_time_icon = 0x7f09049d;
	public static final int scheduled_time_label = 0x7f09049e;
	/**
	 * search 0x7f0904a6 opens a run to search_voice_btn 0x7f0904b2. search_component and
	 * search_list are declared here. search_badge, search_bar, search_button, search_close_btn,
	 * search_edit_frame, search_go_btn, search_mag_icon, search_plate, search_src_text and
	 * search_voice_btn are declared further down. editText_search 0x1eb and workforce_store_search
	 * 0x623 are other fields.
	 */
	public static final int search = 0x7f0904a6;
	public static final int search_component = 0x7f0904ab;
	public static final int search_list = 0x7f0904ae;
	public static final int secs_label = 0x7f0904b3;
	public static final int secs_value = 0x7f0904b4;
	public static final int see_reviews = 0x7f0904b7;
	public static final int select_location_container = 0x7f0904bb;
	public static final int select_location_label = 0x7f0904bc;
	/**
	 * selected 0x7f0904c0 starts a range to selected_route 0x7f0904c9. It holds the
	 * selected_category trio at 0x4c1 to 0x4c3, selected_image at 0x4c4 (declared further down),
	 * and selected_location, its _address, _container and _icon at 0x4c5 to 0x4c8.
	 * selected_location_address sits between the base and its container because 'a' precedes 'c'.
	 */
	public static final int selected_category = 0x7f0904c1;
	public static final int selected_category_container = 0x7f0904c2;
	public static final int selected_category_icon = 0x7f0904c3;
	public static final int selected_location = 0x7f0904c5;
	public static final int selected_location_address = 0x7f0904c6;
	public static final int selected_location_container = 0x7f0904c7;
	public static final int selected_location_icon = 0x7f0904c8;
	public static final int selected_route = 0x7f0904c9;
	public static final int send = 0x7f0904ca;
	public static final int send_message = 0x7f0904ce;
	/**
	 * sep 0x7f0904cf and sep1 to sep3 at 0x4d0 to 0x4d2 are followed by separator 0x7f0904d3 and
	 * seperator 0x7f0904d4. The last two differ in one letter and hold adjacent values, so either
	 * spelling compiles and picks a different int. ver_sep 0x5f0 and vertical_separator 0x5f2 are
	 * another such pair.
	 */
	public static final int sep = 0x7f0904cf;
	public static final int sep1 = 0x7f0904d0;
	public static final int sep2 = 0x7f0904d1;
	public static final int sep3 = 0x7f0904d2;
	public static final int seperator = 0x7f0904d4;
	public static final int settings = 0x7f0904db;
	public static final int settings_container = 0x7f0904dc;
	public static final int settings_icon = 0x7f0904dd;
	public static final int settings_title = 0x7f0904de;
	public static final int show_ratings = 0x7f0904e9;
	public static final int show_reports_btn = 0x7f0904ea;
	/**
	 * signup 0x7f0904f6 and sign_up 0x7f0904ec are separate fields ten apart. The nine signature_
	 * names, 0x4ed to 0x4f5, all sort between them: '_' after "sign" precedes 'a' in "signature",
	 * and 'a' precedes 'u' in "signup".
	 */
	public static final int signup = 0x7f0904f6;
	public static final int skip_login = 0x7f0904f7;
	public static final int slash = 0x7f0904f8;
	public static final int some_title = 0x7f090504;
	public static final int source_image_profile = 0x7f090507;
	public static final int source_name = 0x7f090508;
	public static final int speak = 0x7f09050c;
	public static final int speaker1 = 0x7f09050d;
	public static final int speaker2 = 0x7f09050e;
	public static final int speaker3 = 0x7f09050f;
	public static final int speakers = 0x7f090510;
	public static final int speakers_card = 0x7f090511;
	public static final int speakers_container = 0x7f090512;
	public static final int speakers_list = 0x7f090513;
	/**
	 * The standing_ names run from standing_container 0x7f09051d to standing_title_profile_card
	 * 0x7f090524. Each _profile_card variant sits right after the name it extends:
	 * standing_container then standing_container_profile_card, and standing_title then
	 * standing_title_profile_card. The exception is standing_image_card_profile_card (0x521),
	 * which is followed by standing_image_profile_card (0x522).
	 */
	public static final int standing_container = 0x7f09051d;
	public static final int standing_image = 0x7f09051f;
	public static final int standing_image_card = 0x7f090520;
	public static final int standing_title = 0x7f090523;
	public static final int start = 0x7f090526;
	/**
	 * status 0x7f09052e, status1 and status2 start a range to status_star 0x7f09053b.
	 * status_bar_latest_event_content, status_card, status_container1, status_container2,
	 * status_divider, status_edit, status_label and status_star are declared further down.
	 * status_image and status_message are declared here. sync_status 0x54d, profile_status 0x402
	 * and check_in_status 0x134 are separate.
	 */
	public static final int status = 0x7f09052e;
	public static final int status1 = 0x7f09052f;
	public static final int status2 = 0x7f090530;
	public static final int status_container = 0x7f090533;
	public static final int status_image = 0x7f090538;
	public static final int status_message = 0x7f09053a;
	public static final int subject = 0x7f09053d;
	public static final int submit = 0x7f09053f;
	public static final int swipe_refresh_layout = 0x7f090549;
	public static final int sync = 0x7f09054c;
	/**
	 * tabs 0x7f090552 comes last of the tab names. It follows tabMode 0x54e, tabText 0x54f,
	 * tab_container 0x550 and table_view_container 0x551. tab_container precedes
	 * table_view_container because '_' (0x5f) comes before 'l' (0x6c).
	 */
	public static final int tabs = 0x7f090552;
	public static final int task_image = 0x7f09055e;
	public static final int task_title = 0x7f09055f;
	public static final int ticket_type = 0x7f090578;
	/**
	 * time 0x7f090579 is followed by time1 to time3 at 0x57a to 0x57c and timePicker at 0x57d, all
	 * declared further down. The time_ names then fill 0x57e to 0x583, including time_card and
	 * time_icon from this run. timer 0x585 and timeline_posts 0x584 follow them.
	 */
	public static final int time = 0x7f090579;
	public static final int time_card = 0x7f09057e;
	public static final int time_icon = 0x7f090580;
	/**
	 * title 0x7f090586 is followed by title1 to title3 (0x587 to 0x589), titleDividerNoCustom
	 * 0x58a, then title_card, title_no_cover, title_section, title_template and title_text up to
	 * 0x58f. page_title, toolbar_title, some_title and textView_title are unrelated fields with
	 * their own values.
	 */
	public static final int title = 0x7f090586;
	public static final int toolbar = 0x7f090595;
	/**
	 * The top names range from top 0x7f090597 to top_separator 0x7f0905a2. topBarLayout and
	 * topPanel are declared further down and precede top_bar 0x59a, again because capitals sort
	 * before '_'. top_sep and top_separator close the range one apart.
	 */
	public static final int top_bar = 0x7f09059a;
	public static final int top_card = 0x7f09059b;
	public static final int top_categories_label = 0x7f09059c;
	public static final int top_choice = 0x7f09059d;
	public static final int top_description = 0x7f09059f;
	public static final int top_sep = 0x7f0905a1;
	public static final int top_separator = 0x7f0905a2;
	public static final int total_checkins = 0x7f0905a4;
	public static final int total_unsynced = 0x7f0905a5;
	/**
	 * twitter_login at 0x7f0905d3 comes after the tw__ names (0x5ae to 0x5d0, 35 consecutive) and
	 * tweet_btn and tweet_media_view (0x5d1, 0x5d2). The double underscore sorts before "tweet"
	 * because '_' (0x5f) precedes 'e' (0x65).
	 */
	public static final int twitter_login = 0x7f0905d3;
	public static final int upvote = 0x7f0905e6;
	public static final int upvote_count = 0x7f0905e7;
	public static final int user_image = 0x7f0905eb;
	public static final int user_image_container = 0x7f0905ec;
	public static final int user_name = 0x7f0905ed;
	public static final int ver_sep = 0x7f0905f0;
	/**
	 * video_call and its _card and _icon take 0x7f0905f5 to 0x7f0905f7 inside a video range. That
	 * range runs from video 0x5f3 and video_btn 0x5f4 to video_view 0x5ff, with video_container,
	 * video_control_view, video_image, video_image_view, video_player, video_progress and
	 * video_progress_view between. retake_video, use_video and video_call_card are separate
	 * values.
	 */
	public static final int video_call = 0x7f0905f5;
	public static final int video_call_card = 0x7f0905f6;
	public static final int video_call_icon = 0x7f0905f7;
	public static final int view_all_categories = 0x7f090601;
	/**
	 * web 0x7f090609 is followed further down by webView 0x60a, webView1 0x60b and web_browser
	 * 0x60c. Then come web_card, web_icon and web_label from this run at 0x60d to 0x60f, and
	 * webview 0x610, webviewEndKey 0x611 and webviewNaviBar 0x612. webView and webview differ only
	 * in case and are six apart.
	 */
	public static final int web = 0x7f090609;
	public static final int web_card = 0x7f09060d;
	public static final int web_icon = 0x7f09060e;
	public static final int web_label = 0x7f09060f;
	/**
	 * worker_container 0x7f09061c is followed further down by worker_info_container 0x61d and the
	 * worker_message_ names 0x61e to 0x621. The three workforce_store_ names (0x622 to 0x624) then
	 * follow, declared here, because 'e' sorts before 'f' after "work".
	 */
	public static final int worker_container = 0x7f09061c;
	public static final int workforce_store_code = 0x7f090622;
	public static final int workforce_store_search = 0x7f090623;
	public static final int workforce_store_select_container = 0x7f090624;
	/**
	 * your_choice at 0x7f09062c is the highest value in this run. The run further down continues
	 * past it with youtube_layout 0x62d, youtube_thumbnail 0x62e, zoom 0x62f and the zxing_ names
	 * up to 0x63b. top_choice 0x59d and choice_card 0x139 are unrelated values.
	 */
	public static final int your_choice = 0x7f09062c;
	/**
	 * The upper-case names take 0x7f090000 through 0x7f090043 in consecutive order, 68 values, and
	 * LinearLayout1 is among them. Both lower-case runs start at 0x7f090044 or above, so none of
	 * their values fall in this range. AFRIKAANS reads 2131296256 in decimal, the smallest value
	 * in the class.
	 */
	public static final int AFRIKAANS = 0x7f090000;
	/**
	 * These are plain sequential ints, not bit flags, so combining them with | loses information.
	 * ALT | CTRL is 0x7f090001 | 0x7f090007 = 0x7f090007, which is CTRL itself. META | SHIFT is
	 * 0x7f090021 | 0x7f090031 = 0x7f090031, which is SHIFT. Testing membership with & gives the
	 * same kind of wrong matches.
	 */
	public static final int ALT = 0x7f090001;
	public static final int ARABIC = 0x7f090002;
	public static final int BENGALI = 0x7f090003;
	public static final int CENTER = 0x7f090004;
	public static final int CHINESE_SIMPLIFIED = 0x7f090005;
	public static final int CHINESE_TRADITIONAL = 0x7f090006;
	public static final int CTRL = 0x7f090007;
	public static final int CZECH = 0x7f090008;
	public static final int DUTCH = 0x7f090009;
	public static final int ENGLISH = 0x7f09000a;
	public static final int FARSI = 0x7f09000b;
	public static final int FIXED_LINE = 0x7f09000c;
	public static final int FIXED_LINE_OR_MOBILE = 0x7f09000d;
	public static final int FRENCH = 0x7f09000e;
	public static final int FUNCTION = 0x7f09000f;
	public static final int GERMAN = 0x7f090010;
	public static final int GREEK = 0x7f090011;
	public static final int GUJARATI = 0x7f090012;
	public static final int HEBREW = 0x7f090013;
	public static final int HINDI = 0x7f090014;
	public static final int HORIZONTAL = 0x7f090015;
	public static final int INDONESIA = 0x7f090016;
	public static final int ITALIAN = 0x7f090017;
	public static final int JAPANESE = 0x7f090018;
	public static final int KOREAN = 0x7f090019;
	public static final int LEFT = 0x7f09001a;
	/**
	 * The LOCALE_, NETWORK_ and SIM_ names each take their own sequential value: 0x1b to 0x1f,
	 * 0x23 to 0x27 and 0x32 to 0x36. Their values carry no bit structure. LOCALE_ONLY |
	 * NETWORK_ONLY is 0x7f09001d | 0x7f090025 = 0x7f09003d, which equals UAN, not any LOCALE_ or
	 * NETWORK_ combination.
	 */
	public static final int LOCALE_NETWORK = 0x7f09001b;
	public static final int LOCALE_NETWORK_SIM = 0x7f09001c;
	public static final int LOCALE_ONLY = 0x7f09001d;
	public static final int LOCALE_SIM = 0x7f09001e;
	public static final int LOCALE_SIM_NETWORK = 0x7f09001f;
	/**
	 * LinearLayout1 at 0x7f090020 sits between LOCALE_SIM_NETWORK 0x7f09001f and META 0x7f090021
	 * because its second letter, 'i' (0x69), sorts after the 'O' (0x4f) of LOCALE. The lower-case
	 * linearLayout is a separate field at 0x7f0902c2.
	 */
	public static final int LinearLayout1 = 0x7f090020;
	public static final int META = 0x7f090021;
	public static final int MOBILE = 0x7f090022;
	public static final int NETWORK_LOCALE = 0x7f090023;
	public static final int NETWORK_LOCALE_SIM = 0x7f090024;
	public static final int NETWORK_ONLY = 0x7f090025;
	public static final int NETWORK_SIM = 0x7f090026;
	public static final int NETWORK_SIM_LOCALE = 0x7f090027;
	public static final int PAGER = 0x7f090028;
	public static final int PERSONAL_NUMBER = 0x7f090029;
	public static final int POLISH = 0x7f09002a;
	public static final int PORTUGUESE = 0x7f09002b;
	public static final int PREMIUM_RATE = 0x7f09002c;
	public static final int PUNJABI = 0x7f09002d;
	public static final int RIGHT = 0x7f09002e;
	public static final int RUSSIAN = 0x7f09002f;
	public static final int SHARED_COST = 0x7f090030;
	public static final int SHIFT = 0x7f090031;
	public static final int SIM_LOCALE = 0x7f090032;
	public static final int SIM_LOCALE_NETWORK = 0x7f090033;
	public static final int SIM_NETWORK = 0x7f090034;
	public static final int SIM_NETWORK_LOCALE = 0x7f090035;
	public static final int SIM_ONLY = 0x7f090036;
	public static final int SLOVAK = 0x7f090037;
	public static final int SPANISH = 0x7f090038;
	public static final int SWEDISH = 0x7f090039;
	public static final int SYM = 0x7f09003a;
	public static final int TOLL_FREE = 0x7f09003b;
	public static final int TURKISH = 0x7f09003c;
	public static final int UAN = 0x7f09003d;
	public static final int UKRAINIAN = 0x7f09003e;
	public static final int UNKNOWN = 0x7f09003f;
	public static final int UZBEK = 0x7f090040;
	public static final int VERTICAL = 0x7f090041;
	public static final int VOICEMAIL = 0x7f090042;
	/**
	 * VOIP at 0x7f090043 is the last upper-case value. about in the first run takes the next
	 * integer, 0x7f090044, so the upper-case range and the lower-case ranges meet without overlap
	 * between these two fields.
	 */
	public static final int VOIP = 0x7f090043;
	/**
	 * Names starting in lower case resume here from 0x7f090047. Their values interleave with the
	 * first run rather than following it. about_me_card to accept fill 0x47 to 0x4c, between
	 * about_label and account_header. The highest value in the class, 0x7f09063b, is held by
	 * zxing_viewfinder_view, which reads 2131297851 in decimal.
	 */
	public static final int about_me_card = 0x7f090047;
	public static final int about_me_container = 0x7f090048;
	public static final int about_me_edit = 0x7f090049;
	public static final int about_me_label = 0x7f09004a;
	public static final int about_me_star = 0x7f09004b;
	public static final int accept = 0x7f09004c;
	/**
	 * action 0x7f090051 and action0 0x7f090052 start a consecutive stretch ending at action_text
	 * 0x7f090064. It holds the action_bar_ names, action_button, action_container, the
	 * action_context, action_divider and action_image names, the action_menu_ and action_mode_
	 * names, and action_mode_close_button. actions 0x65 and actions_container 0x66 follow because
	 * 's' sorts after '_'.
	 */
	public static final int action = 0x7f090051;
	public static final int action0 = 0x7f090052;
	public static final int action_bar = 0x7f090053;
	public static final int action_bar_activity_content = 0x7f090054;
	public static final int action_bar_container = 0x7f090055;
	public static final int action_bar_root = 0x7f090056;
	public static final int action_bar_spinner = 0x7f090057;
	public static final int action_bar_subtitle = 0x7f090058;
	public static final int action_bar_title = 0x7f090059;
	public static final int action_button = 0x7f09005a;
	public static final int action_container = 0x7f09005b;
	public static final int action_context_bar = 0x7f09005c;
	public static final int action_divider = 0x7f09005d;
	public static final int action_image = 0x7f09005e;
	public static final int action_menu_divider = 0x7f09005f;
	public static final int action_menu_presenter = 0x7f090060;
	public static final int action_mode_bar = 0x7f090061;
	public static final int action_mode_bar_stub = 0x7f090062;
	public static final int action_mode_close_button = 0x7f090063;
	public static final int action_text = 0x7f090064;
	public static final int actions = 0x7f090065;
	public static final int actions_container = 0x7f090066;
	public static final int activity_chooser_view_content = 0x7f090067;
	public static final int activity_log_label = 0x7f090068;
	public static final int adaptive = 0x7f09006a;
	public static final int add = 0x7f09006b;
	public static final int add_btn = 0x7f09006c;
	public static final int add_item = 0x7f09006d;
	public static final int address_container = 0x7f09007a;
	public static final int adjust_height = 0x7f09007c;
	public static final int adjust_width = 0x7f09007d;
	public static final int admin_btn = 0x7f09007e;
	public static final int adults_container = 0x7f090080;
	public static final int adults_status_container = 0x7f090083;
	public static final int alertTitle = 0x7f090089;
	public static final int all = 0x7f09008a;
	public static final int always = 0x7f09008b;
	public static final int amount = 0x7f09008c;
	public static final int amount_card = 0x7f09008d;
	public static final int amount_container = 0x7f09008e;
	public static final int amount_divider = 0x7f09008f;
	public static final int amount_edit = 0x7f090090;
	public static final int amount_label = 0x7f090091;
	public static final int amount_star = 0x7f090092;
	public static final int amu_text = 0x7f090093;
	public static final int app_download_banner = 0x7f090099;
	public static final int app_icon = 0x7f09009a;
	public static final int app_name = 0x7f09009b;
	public static final int arc_progress = 0x7f09009e;
	public static final int arrow = 0x7f09009f;
	public static final int assessment_image = 0x7f0900a0;
	public static final int assessment_questions_pager = 0x7f0900a1;
	public static final int assign_badge = 0x7f0900a2;
	public static final int assign_badge_card = 0x7f0900a3;
	public static final int assign_badge_icon = 0x7f0900a4;
	public static final int assistant_phone = 0x7f0900a5;
	public static final int assistant_phone_card = 0x7f0900a6;
	public static final int assistant_phone_icon = 0x7f0900a8;
	public static final int assistant_phone_label = 0x7f0900a9;
	public static final int async = 0x7f0900aa;
	public static final int attachmentLinkLayout = 0x7f0900ab;
	public static final int author = 0x7f0900ad;
	public static final int author_image = 0x7f0900ae;
	public static final int author_name = 0x7f0900af;
	public static final int auto = 0x7f0900b0;
	public static final int automatic = 0x7f0900b1;
	public static final int back = 0x7f0900b2;
	public static final int badge = 0x7f0900b4;
	public static final int badge_card = 0x7f0900b5;
	public static final int badge_click_view = 0x7f0900b6;
	public static final int badge_container = 0x7f0900b7;
	public static final int badge_list = 0x7f0900b9;
	public static final int badges_container = 0x7f0900ba;
	public static final int badges_label = 0x7f0900bb;
	public static final int badges_view = 0x7f0900bc;
	public static final int baseline = 0x7f0900be;
	public static final int beginning = 0x7f0900bf;
	public static final int black = 0x7f0900c1;
	public static final int blocking = 0x7f0900c2;
	public static final int blog_content = 0x7f0900c3;
	public static final int blog_items = 0x7f0900c4;
	public static final int blog_title = 0x7f0900c5;
	/**
	 * bold 0x7f0900c6, boldItalic 0x7f0900c7, italic 0x7f090290 and normal 0x7f090374 are separate
	 * sequential values. bold | italic gives 0x7f0902d6, which is the value of location_card, not
	 * of boldItalic. A combined style has to be named by its own field.
	 */
	public static final int bold = 0x7f0900c6;
	public static final int boldItalic = 0x7f0900c7;
	public static final int bottom = 0x7f0900c8;
	public static final int bottom_bar_border = 0x7f0900ca;
	public static final int box_count = 0x7f0900d0;
	public static final int browser_actions_header_text = 0x7f0900d1;
	public static final int browser_actions_menu_item_icon = 0x7f0900d2;
	public static final int browser_actions_menu_item_text = 0x7f0900d3;
	public static final int browser_actions_menu_items = 0x7f0900d4;
	public static final int browser_actions_menu_view = 0x7f0900d5;
	public static final int btn_close_notification = 0x7f0900d6;
	public static final int btn_next = 0x7f0900d7;
	public static final int btn_pause_notification = 0x7f0900d8;
	public static final int btn_play = 0x7f0900d9;
	public static final int btn_play_notification = 0x7f0900da;
	public static final int btn_prev = 0x7f0900db;
	public static final int button = 0x7f0900dc;
	public static final int buttonHorizontalDivider = 0x7f0900dd;
	public static final int buttonPanel = 0x7f0900de;
	public static final int buttonVerticalDivider = 0x7f0900df;
	public static final int buttons_bar = 0x7f0900e0;
	public static final int calendar_end_time = 0x7f0900e5;
	public static final int calendar_layout = 0x7f0900e6;
	public static final int calendar_location = 0x7f0900e7;
	public static final int calendar_separator = 0x7f0900e8;
	public static final int calendar_start_time = 0x7f0900e9;
	public static final int calendar_time_container = 0x7f0900ea;
	public static final int calendar_title = 0x7f0900eb;
	public static final int call_to_action_view = 0x7f0900ed;
	public static final int camera = 0x7f0900ee;
	public static final int camera_btn = 0x7f0900ef;
	public static final int cancelButton = 0x7f0900f1;
	public static final int cancel_action = 0x7f0900f2;
	public static final int cancel_button = 0x7f0900f3;
	public static final int cancel_recording = 0x7f0900f4;
	public static final int captchaAnswer = 0x7f0900f5;
	public static final int captcha_container = 0x7f0900f6;
	public static final int caption = 0x7f0900f7;
	public static final int caption_card = 0x7f0900f8;
	public static final int captions_container = 0x7f0900f9;
	public static final int card_container = 0x7f0900fb;
	public static final int card_layout = 0x7f0900fc;
	public static final int card_separator = 0x7f0900fd;
	public static final int card_separator1 = 0x7f0900fe;
	public static final int card_separator2 = 0x7f0900ff;
	public static final int card_separator3 = 0x7f090100;
	/**
	 * These thirteen card_separator_ names, from card_separator_assign_badge 0x105 to
	 * card_separator_upcoming_meeting 0x120, fill the holes left between the twenty declared in
	 * the first run. card_separator_link 0x10f, for instance, sits between
	 * card_separator_exit_bottom 0x10e and card_separator_location 0x110. card_with_cover 0x122
	 * and card_with_no_cover 0x123 follow the range.
	 */
	public static final int card_separator_assign_badge = 0x7f090105;
	public static final int card_separator_assistant_phone = 0x7f090106;
	public static final int card_separator_badge = 0x7f090107;
	public static final int card_separator_categories = 0x7f090108;
	public static final int card_separator_chat = 0x7f090109;
	public static final int card_separator_contact_person = 0x7f09010a;
	public static final int card_separator_documents = 0x7f09010b;
	public static final int card_separator_link = 0x7f09010f;
	public static final int card_separator_meeting = 0x7f090112;
	public static final int card_separator_notes = 0x7f090113;
	public static final int card_separator_schedule_presentation = 0x7f09011e;
	public static final int card_separator_tag = 0x7f09011f;
	public static final int card_separator_upcoming_meeting = 0x7f090120;
	public static final int card_with_cover = 0x7f090122;
	public static final int card_with_no_cover = 0x7f090123;
	public static final int categories_container = 0x7f090126;
	public static final int category_name = 0x7f09012a;
	public static final int center = 0x7f09012c;
	public static final int centerCrop = 0x7f09012d;
	public static final int center_horizontal = 0x7f09012e;
	public static final int center_vertical = 0x7f09012f;
	public static final int chat = 0x7f090130;
	public static final int chat_card = 0x7f090131;
	public static final int chat_icon = 0x7f090132;
	public static final int check_in_status = 0x7f090134;
	public static final int checkbox = 0x7f090135;
	public static final int choose_badge_label = 0x7f09013a;
	public static final int choose_language = 0x7f09013b;
	public static final int chronometer = 0x7f09013c;
	public static final int circular = 0x7f09013d;
	public static final int clear = 0x7f09013e;
	public static final int clip_horizontal = 0x7f09013f;
	public static final int clip_vertical = 0x7f090140;
	public static final int close_btn = 0x7f090142;
	public static final int close_no_toolbar = 0x7f090143;
	public static final int close_no_toolbar_container = 0x7f090144;
	public static final int close_view = 0x7f090145;
	public static final int code = 0x7f090147;
	public static final int cold_container = 0x7f090148;
	public static final int cold_text = 0x7f090149;
	public static final int collapseActionView = 0x7f09014a;
	public static final int collection = 0x7f09014b;
	public static final int column = 0x7f09014c;
	public static final int column_reverse = 0x7f09014d;
	/**
	 * The com_facebook_ names take 0x7f09014e through 0x7f090157, ten consecutive values. The
	 * three com_microsoft_aad_adal_ names follow at 0x158 to 0x15a. coming_soon_image and
	 * coming_soon_label come next at 0x15b and 0x15c, because '_' after "com" precedes the 'i' of
	 * "coming".
	 */
	public static final int com_facebook_body_frame = 0x7f09014e;
	public static final int com_facebook_button_xout = 0x7f09014f;
	public static final int com_facebook_device_auth_instructions = 0x7f090150;
	public static final int com_facebook_fragment_container = 0x7f090151;
	public static final int com_facebook_login_fragment_progress_bar = 0x7f090152;
	public static final int com_facebook_smart_instructions_0 = 0x7f090153;
	public static final int com_facebook_smart_instructions_or = 0x7f090154;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090155;
	public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090156;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090157;
	public static final int com_microsoft_aad_adal_editDummyText = 0x7f090158;
	public static final int com_microsoft_aad_adal_progressBar = 0x7f090159;
	public static final int com_microsoft_aad_adal_webView1 = 0x7f09015a;
	public static final int coming_soon_image = 0x7f09015b;
	public static final int comment = 0x7f09015d;
	public static final int comments_count = 0x7f09015f;
	public static final int comments_label = 0x7f090160;
	public static final int company_card = 0x7f090162;
	public static final int company_container = 0x7f090163;
	public static final int company_edit = 0x7f090164;
	public static final int company_label = 0x7f090167;
	public static final int company_star = 0x7f090169;
	public static final int components_container = 0x7f09016b;
	public static final int confirm = 0x7f09016c;
	public static final int confirm_container = 0x7f09016e;
	public static final int confirmation_code = 0x7f09016f;
	public static final int contact_person = 0x7f090170;
	public static final int contact_person_card = 0x7f090171;
	public static final int contact_person_icon = 0x7f090172;
	public static final int contact_person_label = 0x7f090173;
	public static final int container1 = 0x7f090175;
	public static final int container2 = 0x7f090176;
	public static final int container3 = 0x7f090177;
	public static final int content = 0x7f090178;
	public static final int contentPanel = 0x7f090179;
	public static final int content_container = 0x7f09017a;
	public static final int content_frame = 0x7f09017b;
	public static final int content_layout = 0x7f09017d;
	public static final int coordinator = 0x7f09017e;
	public static final int copyUrl = 0x7f09017f;
	public static final int correct_answer = 0x7f090180;
	public static final int correct_answer_badge = 0x7f090181;
	public static final int correct_answer_container = 0x7f090182;
	public static final int correct_answer_label = 0x7f090183;
	public static final int countryCodeHolder = 0x7f090187;
	public static final int cover_container = 0x7f09018a;
	public static final int create_new_company = 0x7f09018c;
	public static final int cropImageView = 0x7f09018f;
	public static final int custom = 0x7f090190;
	public static final int customPanel = 0x7f090191;
	public static final int customTab = 0x7f090192;
	public static final int customer_card = 0x7f090193;
	public static final int customer_container = 0x7f090194;
	public static final int customer_email_container = 0x7f090197;
	public static final int customer_email_divider = 0x7f090198;
	public static final int customer_email_edit = 0x7f090199;
	public static final int customer_email_label = 0x7f09019a;
	public static final int customer_email_star = 0x7f09019b;
	public static final int customer_name_container = 0x7f09019c;
	public static final int customer_name_divider = 0x7f09019d;
	public static final int customer_name_edit = 0x7f09019e;
	public static final int customer_name_label = 0x7f09019f;
	public static final int customer_name_star = 0x7f0901a0;
	public static final int customer_phone_container = 0x7f0901a1;
	public static final int customer_phone_divider = 0x7f0901a2;
	public static final int customer_phone_edit = 0x7f0901a3;
	public static final int customer_phone_label = 0x7f0901a4;
	public static final int customer_phone_star = 0x7f0901a5;
	public static final int dark = 0x7f0901a6;
	public static final int dataBinding = 0x7f0901a7;
	public static final int datePicker = 0x7f0901aa;
	public static final int decor_content_parent = 0x7f0901af;
	public static final int decorated_disabled = 0x7f0901b0;
	public static final int default_activity_button = 0x7f0901b1;
	public static final int default_fields = 0x7f0901b2;
	public static final int default_profile_fields = 0x7f0901b3;
	public static final int defaults = 0x7f0901b4;
	public static final int delete = 0x7f0901b5;
	public static final int delete_post = 0x7f0901b7;
	public static final int description_container = 0x7f0901bc;
	public static final int design_bottom_sheet = 0x7f0901c1;
	public static final int design_menu_item_action_area = 0x7f0901c2;
	public static final int design_menu_item_action_area_stub = 0x7f0901c3;
	public static final int design_menu_item_text = 0x7f0901c4;
	public static final int design_navigation_view = 0x7f0901c5;
	public static final int designation_card = 0x7f0901c7;
	public static final int designation_container = 0x7f0901c8;
	public static final int designation_edit = 0x7f0901c9;
	public static final int designation_label = 0x7f0901ca;
	public static final int designation_star = 0x7f0901cb;
	public static final int disableHome = 0x7f0901cd;
	public static final int discrete_seek_bar = 0x7f0901ce;
	public static final int discrete_slider_backdrop = 0x7f0901cf;
	public static final int display_always = 0x7f0901d0;
	public static final int distance = 0x7f0901d1;
	public static final int distance_container = 0x7f0901d2;
	public static final int distance_title = 0x7f0901d3;
	public static final int dob_card = 0x7f0901d6;
	public static final int dob_container = 0x7f0901d7;
	public static final int dob_edit = 0x7f0901d8;
	public static final int dob_label = 0x7f0901d9;
	public static final int dob_star = 0x7f0901da;
	public static final int done = 0x7f0901de;
	public static final int done_recording = 0x7f0901df;
	public static final int dot = 0x7f0901e0;
	public static final int down = 0x7f0901e1;
	public static final int download = 0x7f0901e2;
	public static final int download_card = 0x7f0901e3;
	public static final int downvote_count = 0x7f0901e5;
	public static final int duration = 0x7f0901e7;
	public static final int dynamic = 0x7f0901e8;
	public static final int editPassword = 0x7f0901ea;
	public static final int editText_search = 0x7f0901eb;
	public static final int editUserName = 0x7f0901ec;
	public static final int edit_post = 0x7f0901ee;
	public static final int edit_query = 0x7f0901ef;
	public static final int email_container = 0x7f0901f2;
	public static final int emitter = 0x7f0901fa;
	public static final int end = 0x7f0901fb;
	public static final int end_padder = 0x7f0901fc;
	public static final int enterAlways = 0x7f0901fe;
	public static final int enterAlwaysCollapsed = 0x7f0901ff;
	public static final int enter_code = 0x7f090200;
	public static final int event_full_layout = 0x7f090202;
	public static final int exapand_collapse_icon = 0x7f090205;
	public static final int exitUntilCollapsed = 0x7f090207;
	/**
	 * The exo_ names occupy 0x7f090209 through 0x7f09021a with no other name between them,
	 * eighteen values from exo_artwork to exo_subtitles. They lie between
	 * exitUntilCollapsed/exit_card and expand, so a value picked near them must avoid the whole
	 * range.
	 */
	public static final int exo_artwork = 0x7f090209;
	public static final int exo_content_frame = 0x7f09020a;
	public static final int exo_controller = 0x7f09020b;
	public static final int exo_controller_placeholder = 0x7f09020c;
	public static final int exo_duration = 0x7f09020d;
	public static final int exo_ffwd = 0x7f09020e;
	public static final int exo_next = 0x7f09020f;
	public static final int exo_overlay = 0x7f090210;
	public static final int exo_pause = 0x7f090211;
	public static final int exo_play = 0x7f090212;
	public static final int exo_position = 0x7f090213;
	public static final int exo_prev = 0x7f090214;
	public static final int exo_progress = 0x7f090215;
	public static final int exo_repeat_toggle = 0x7f090216;
	public static final int exo_rew = 0x7f090217;
	public static final int exo_shuffle = 0x7f090218;
	public static final int exo_shutter = 0x7f090219;
	public static final int exo_subtitles = 0x7f09021a;
	public static final int expand = 0x7f09021b;
	public static final int expand_activities_button = 0x7f09021c;
	public static final int expanded_menu = 0x7f09021d;
	public static final int external_id = 0x7f09021f;
	public static final int fab_expand_menu_button = 0x7f090220;
	public static final int fab_label = 0x7f090221;
	public static final int fastscroll = 0x7f090222;
	public static final int fill = 0x7f09022c;
	public static final int fill_horizontal = 0x7f09022d;
	public static final int fill_vertical = 0x7f09022e;
	public static final int filled = 0x7f09022f;
	public static final int first_name_card = 0x7f090233;
	public static final int first_name_container = 0x7f090234;
	public static final int first_name_edit = 0x7f090235;
	public static final int first_name_label = 0x7f090236;
	public static final int fit = 0x7f090237;
	public static final int fitCenter = 0x7f090238;
	public static final int fitXY = 0x7f090239;
	public static final int fixed = 0x7f09023a;
	public static final int fixed_height = 0x7f09023b;
	public static final int fixed_width = 0x7f09023c;
	public static final int flex_end = 0x7f09023d;
	public static final int flex_start = 0x7f09023e;
	public static final int forever = 0x7f09023f;
	public static final int form = 0x7f090240;
	public static final int form_buttons_container = 0x7f090241;
	public static final int form_scroll = 0x7f090242;
	public static final int forum_post_card = 0x7f090243;
	public static final int fragment_container = 0x7f090244;
	public static final int fragment_starter_content_frame = 0x7f090245;
	public static final int fragment_starter_progress_wheel = 0x7f090246;
	public static final int frame = 0x7f090247;
	public static final int frequency = 0x7f090248;
	/**
	 * The weekday names are ordered by spelling, not by calendar. friday is 0x249, monday 0x345,
	 * saturday 0x484, sunday 0x543, thursday 0x577, tuesday 0x5ad and wednesday 0x613, all with
	 * the 0x7f09 prefix. friday − monday is therefore −252, and sorting these ints yields
	 * alphabetical order.
	 */
	public static final int friday = 0x7f090249;
	public static final int from_gallery = 0x7f09024a;
	public static final int game = 0x7f09024b;
	public static final int ghost_view = 0x7f09024d;
	public static final int grid = 0x7f09024f;
	public static final int group_divider = 0x7f090250;
	public static final int group_filled = 0x7f090251;
	public static final int group_name = 0x7f090252;
	public static final int hall = 0x7f090253;
	public static final int handle = 0x7f090254;
	public static final int heading = 0x7f090257;
	public static final int heart_off = 0x7f090258;
	public static final int heart_on = 0x7f090259;
	public static final int height = 0x7f09025a;
	public static final int help = 0x7f09025b;
	public static final int home = 0x7f09025d;
	public static final int homeAsUp = 0x7f09025e;
	public static final int home_location_address = 0x7f090261;
	public static final int home_location_card = 0x7f090262;
	public static final int home_location_container = 0x7f090263;
	public static final int home_location_label = 0x7f090264;
	public static final int home_location_progress_wheel = 0x7f090265;
	public static final int home_location_star = 0x7f090266;
	public static final int horizontal = 0x7f090268;
	public static final int hot_container = 0x7f090269;
	public static final int hot_text = 0x7f09026a;
	public static final int hours = 0x7f09026b;
	public static final int hybrid = 0x7f09026e;
	public static final int icon_group = 0x7f090270;
	public static final int icon_only = 0x7f090271;
	public static final int iconics_tag_id = 0x7f090272;
	public static final int ifRoom = 0x7f090273;
	public static final int image1 = 0x7f090275;
	public static final int image2 = 0x7f090276;
	public static final int image3 = 0x7f090277;
	public static final int imageView = 0x7f090278;
	public static final int imageView_arrow = 0x7f090279;
	public static final int image_container = 0x7f09027a;
	public static final int image_flag = 0x7f09027b;
	public static final int image_option = 0x7f09027c;
	public static final int image_thumbnail = 0x7f09027d;
	public static final int image_view_crop = 0x7f09027e;
	public static final int image_view_logo = 0x7f09027f;
	public static final int image_view_state_aspect_ratio = 0x7f090280;
	public static final int image_view_state_rotate = 0x7f090281;
	public static final int image_view_state_scale = 0x7f090282;
	public static final int images = 0x7f090283;
	public static final int imagesContainer = 0x7f090284;
	public static final int imagesScrollView = 0x7f090285;
	public static final int img_clear_query = 0x7f090286;
	public static final int img_dismiss = 0x7f090287;
	public static final int indicator = 0x7f09028b;
	public static final int info = 0x7f09028c;
	public static final int inline = 0x7f09028d;
	public static final int italic = 0x7f090290;
	public static final int item = 0x7f090291;
	public static final int item_touch_helper_previous_elevation = 0x7f090292;
	public static final int jcplayer = 0x7f090293;
	public static final int job_id_container = 0x7f090295;
	public static final int job_state = 0x7f090297;
	public static final int job_type_container = 0x7f09029a;
	public static final int job_type_edit = 0x7f09029c;
	public static final int join = 0x7f0902a0;
	public static final int kakao_login_activity_progress_bar = 0x7f0902a1;
	public static final int kids_container = 0x7f0902a2;
	public static final int kids_status_container = 0x7f0902a5;
	public static final int label = 0x7f0902a6;
	public static final int label_container = 0x7f0902a7;
	public static final int label_edit = 0x7f0902a8;
	public static final int labeled = 0x7f0902a9;
	public static final int labels_container = 0x7f0902aa;
	public static final int language = 0x7f0902ab;
	public static final int large = 0x7f0902ac;
	public static final int largeLabel = 0x7f0902ad;
	public static final int last_name_card = 0x7f0902ae;
	public static final int last_name_container = 0x7f0902af;
	public static final int last_name_edit = 0x7f0902b0;
	public static final int last_name_label = 0x7f0902b1;
	public static final int last_name_star = 0x7f0902b2;
	public static final int layout_aspect_ratio = 0x7f0902b3;
	public static final int layout_root = 0x7f0902b4;
	public static final int layout_rotate_wheel = 0x7f0902b5;
	public static final int layout_scale_wheel = 0x7f0902b6;
	public static final int left_container = 0x7f0902b8;
	public static final int left_navigation = 0x7f0902ba;
	public static final int light = 0x7f0902bb;
	public static final int like = 0x7f0902bc;
	public static final int like_count = 0x7f0902bd;
	public static final int likers_text = 0x7f0902be;
	public static final int line = 0x7f0902bf;
	public static final int line1 = 0x7f0902c0;
	public static final int line3 = 0x7f0902c1;
	public static final int linearLayout = 0x7f0902c2;
	public static final int linear_flag_border = 0x7f0902c3;
	public static final int linear_flag_holder = 0x7f0902c4;
	public static final int link = 0x7f0902c5;
	public static final int linkHost = 0x7f0902c6;
	public static final int linkTitle = 0x7f0902c7;
	public static final int link_card = 0x7f0902c8;
	public static final int link_icon = 0x7f0902c9;
	public static final int linked_in_button = 0x7f0902ca;
	public static final int listMode = 0x7f0902cc;
	public static final int list_container = 0x7f0902cd;
	public static final int list_header = 0x7f0902ce;
	public static final int list_item = 0x7f0902cf;
	public static final int location_address = 0x7f0902d5;
	public static final int location_divider = 0x7f0902d8;
	public static final int location_edit = 0x7f0902d9;
	public static final int location_fetch_indicator = 0x7f0902da;
	public static final int location_name = 0x7f0902de;
	public static final int location_star = 0x7f0902e2;
	public static final int logged_out_user_instructions = 0x7f0902e4;
	public static final int login_close_button = 0x7f0902e6;
	public static final int login_close_layout = 0x7f0902e7;
	public static final int login_list_view = 0x7f0902e9;
	public static final int login_method_icon = 0x7f0902ea;
	public static final int login_method_layout = 0x7f0902eb;
	public static final int login_method_text = 0x7f0902ec;
	public static final int login_title_text = 0x7f0902ed;
	public static final int logo_card = 0x7f0902ef;
	public static final int logo_container = 0x7f0902f0;
	public static final int logo_container_no_cover = 0x7f0902f1;
	public static final int logo_image_no_cover = 0x7f0902f3;
	public static final int logout = 0x7f0902f4;
	public static final int map = 0x7f0902f8;
	public static final int masked = 0x7f0902fc;
	/**
	 * The material_drawer_ names run without interruption from material_drawer_account_header
	 * 0x7f0902fd to material_drawer_toggle 0x7f09032a, 46 values. materialize_root 0x32b and
	 * mcv_pager 0x32c come right after them.
	 */
	public static final int material_drawer_account_header = 0x7f0902fd;
	public static final int material_drawer_account_header_background = 0x7f0902fe;
	public static final int material_drawer_account_header_current = 0x7f0902ff;
	public static final int material_drawer_account_header_email = 0x7f090300;
	public static final int material_drawer_account_header_name = 0x7f090301;
	public static final int material_drawer_account_header_small_first = 0x7f090302;
	public static final int material_drawer_account_header_small_second = 0x7f090303;
	public static final int material_drawer_account_header_small_third = 0x7f090304;
	public static final int material_drawer_account_header_text_section = 0x7f090305;
	public static final int material_drawer_account_header_text_switcher = 0x7f090306;
	public static final int material_drawer_animation = 0x7f090307;
	public static final int material_drawer_arrow = 0x7f090308;
	public static final int material_drawer_arrow_container = 0x7f090309;
	public static final int material_drawer_badge = 0x7f09030a;
	public static final int material_drawer_badge_container = 0x7f09030b;
	public static final int material_drawer_description = 0x7f09030c;
	public static final int material_drawer_divider = 0x7f09030d;
	public static final int material_drawer_email = 0x7f09030e;
	public static final int material_drawer_icon = 0x7f09030f;
	public static final int material_drawer_inner_shadow = 0x7f090310;
	public static final int material_drawer_item_container = 0x7f090311;
	public static final int material_drawer_item_divider = 0x7f090312;
	public static final int material_drawer_item_expandable = 0x7f090313;
	public static final int material_drawer_item_expandable_badge = 0x7f090314;
	public static final int material_drawer_item_mini = 0x7f090315;
	public static final int material_drawer_item_mini_profile = 0x7f090316;
	public static final int material_drawer_item_primary = 0x7f090317;
	public static final int material_drawer_item_primary_switch = 0x7f090318;
	public static final int material_drawer_item_primary_toggle = 0x7f090319;
	public static final int material_drawer_item_profile = 0x7f09031a;
	public static final int material_drawer_item_profile_setting = 0x7f09031b;
	public static final int material_drawer_item_secondary = 0x7f09031c;
	public static final int material_drawer_item_secondary_switch = 0x7f09031d;
	public static final int material_drawer_item_secondary_toggle = 0x7f09031e;
	public static final int material_drawer_item_section = 0x7f09031f;
	public static final int material_drawer_layout = 0x7f090320;
	public static final int material_drawer_menu_default_group = 0x7f090321;
	public static final int material_drawer_name = 0x7f090322;
	public static final int material_drawer_profileIcon = 0x7f090323;
	public static final int material_drawer_profile_header = 0x7f090324;
	public static final int material_drawer_recycler_view = 0x7f090325;
	public static final int material_drawer_slider_layout = 0x7f090326;
	public static final int material_drawer_sticky_footer = 0x7f090327;
	public static final int material_drawer_sticky_header = 0x7f090328;
	public static final int material_drawer_switch = 0x7f090329;
	public static final int material_drawer_toggle = 0x7f09032a;
	public static final int materialize_root = 0x7f09032b;
	public static final int mcv_pager = 0x7f09032c;
	public static final int media_actions = 0x7f09032d;
	public static final int media_seekbar = 0x7f09032e;
	public static final int meeting_status_container = 0x7f09032f;
	public static final int meeting_status_icon = 0x7f090330;
	public static final int menu_crop = 0x7f090332;
	public static final int menu_loader = 0x7f090333;
	public static final int message1 = 0x7f090335;
	public static final int message2 = 0x7f090336;
	public static final int message3 = 0x7f090337;
	public static final int message_left = 0x7f090338;
	public static final int message_right = 0x7f090339;
	public static final int messenger_send_button = 0x7f09033a;
	public static final int mic = 0x7f09033b;
	public static final int middle = 0x7f09033c;
	public static final int mini = 0x7f09033f;
	public static final int minutes = 0x7f090344;
	public static final int monday = 0x7f090345;
	public static final int month = 0x7f090346;
	public static final int more_layout = 0x7f09034b;
	public static final int mtrl_child_content_container = 0x7f09034c;
	public static final int mtrl_internal_children_alpha_tag = 0x7f09034d;
	public static final int multiply = 0x7f09034e;
	public static final int my_calendar_card = 0x7f09034f;
	public static final int name1 = 0x7f090352;
	public static final int name2 = 0x7f090353;
	public static final int name3 = 0x7f090354;
	public static final int name_container = 0x7f090356;
	public static final int nav_icon = 0x7f09035a;
	public static final int nav_title = 0x7f09035b;
	public static final int navigation_header_container = 0x7f09035c;
	public static final int never = 0x7f090360;
	public static final int never_display = 0x7f090361;
	public static final int new_data = 0x7f090365;
	public static final int none = 0x7f090373;
	public static final int normal = 0x7f090374;
	public static final int notes_container = 0x7f090377;
	public static final int notes_label = 0x7f090379;
	public static final int notification_background = 0x7f09037b;
	public static final int notification_main_column = 0x7f09037c;
	public static final int notification_main_column_container = 0x7f09037d;
	public static final int now_playing = 0x7f090381;
	public static final int nowrap = 0x7f090382;
	public static final int ok = 0x7f090386;
	public static final int okButton = 0x7f090387;
	public static final int onAttachStateChangeListener = 0x7f090388;
	public static final int onDateChanged = 0x7f090389;
	public static final int one = 0x7f09038a;
	public static final int open_graph = 0x7f09038b;
	public static final int option_card1 = 0x7f09038c;
	public static final int option_card2 = 0x7f09038d;
	public static final int option_container = 0x7f09038e;
	public static final int other_months = 0x7f090393;
	public static final int out_of_range = 0x7f090394;
	public static final int outline = 0x7f090398;
	public static final int package_icon = 0x7f09039c;
	public static final int package_list = 0x7f09039d;
	public static final int package_name = 0x7f09039e;
	public static final int page = 0x7f09039f;
	public static final int parallax = 0x7f0903a2;
	public static final int parentPanel = 0x7f0903a3;
	public static final int parent_matrix = 0x7f0903a4;
	public static final int password = 0x7f0903a5;
	public static final int pause = 0x7f0903a6;
	public static final int pending_sync = 0x7f0903a7;
	public static final int percentage_bar = 0x7f0903a8;
	public static final int phone_container = 0x7f0903af;
	public static final int phone_number_container = 0x7f0903b4;
	public static final int photo_desc_bar = 0x7f0903b7;
	public static final int pin = 0x7f0903ba;
	public static final int pin_image = 0x7f0903bb;
	/**
	 * The place_autocomplete_ names hold 0x7f0903bd through 0x7f0903c4, eight consecutive values.
	 * They sit between pin_view 0x3bc from the first run and play 0x3c5.
	 */
	public static final int place_autocomplete_clear_button = 0x7f0903bd;
	public static final int place_autocomplete_powered_by_google = 0x7f0903be;
	public static final int place_autocomplete_prediction_primary_text = 0x7f0903bf;
	public static final int place_autocomplete_prediction_secondary_text = 0x7f0903c0;
	public static final int place_autocomplete_progress = 0x7f0903c1;
	public static final int place_autocomplete_search_button = 0x7f0903c2;
	public static final int place_autocomplete_search_input = 0x7f0903c3;
	public static final int place_autocomplete_separator = 0x7f0903c4;
	public static final int play = 0x7f0903c5;
	public static final int play_button = 0x7f0903c6;
	public static final int play_image = 0x7f0903c7;
	public static final int play_image_container = 0x7f0903c8;
	public static final int playback_time = 0x7f0903c9;
	public static final int player = 0x7f0903ca;
	public static final int player_layout = 0x7f0903cb;
	public static final int points_shadow_container = 0x7f0903d1;
	public static final int poll_image_container = 0x7f0903d3;
	public static final int polls = 0x7f0903d5;
	public static final int postContent = 0x7f0903da;
	public static final int postContentLayout = 0x7f0903db;
	public static final int postSettingsLayout = 0x7f0903dc;
	public static final int post_btn = 0x7f0903dd;
	public static final int post_confirm_container = 0x7f0903de;
	public static final int preferenceDivider = 0x7f0903e0;
	public static final int preogress_container = 0x7f0903e1;
	public static final int presentation = 0x7f0903e2;
	public static final int presentation_card = 0x7f0903e3;
	public static final int presentation_icon = 0x7f0903e4;
	public static final int presentation_more = 0x7f0903e5;
	public static final int presentation_progress = 0x7f0903e6;
	public static final int private_msg_btn = 0x7f0903f1;
	public static final int proceed_button = 0x7f0903f2;
	public static final int profile_completion = 0x7f0903f8;
	public static final int profile_completion_layout = 0x7f0903f9;
	public static final int profile_completion_percentage = 0x7f0903fa;
	public static final int profile_container = 0x7f0903fb;
	public static final int profile_image_container = 0x7f0903fe;
	public static final int profile_status = 0x7f090402;
	public static final int progress = 0x7f090403;
	public static final int progressBar = 0x7f090404;
	public static final int progress_bar = 0x7f090405;
	public static final int progress_bar_player = 0x7f090406;
	public static final int progress_circular = 0x7f090407;
	public static final int progress_container = 0x7f090408;
	public static final int progress_horizontal = 0x7f090409;
	public static final int progress_overlay = 0x7f09040a;
	public static final int progress_text = 0x7f09040b;
	public static final int pubishable_card = 0x7f090415;
	public static final int publish_btn = 0x7f090416;
	public static final int publish_button = 0x7f090417;
	public static final int publish_separator = 0x7f090418;
	public static final int punch_container = 0x7f090419;
	public static final int qanda_more = 0x7f090425;
	public static final int question_edit = 0x7f090429;
	public static final int question_edit_container = 0x7f09042a;
	public static final int question_image = 0x7f09042b;
	public static final int quiz_next = 0x7f09042f;
	public static final int quiz_play_container = 0x7f090430;
	public static final int quiz_prev = 0x7f090431;
	public static final int quiz_result_score = 0x7f090432;
	public static final int quiz_result_title = 0x7f090433;
	public static final int quiz_results_container = 0x7f090434;
	public static final int quiz_saving_container = 0x7f090435;
	public static final int quiz_start_container = 0x7f090436;
	public static final int quote_tweet_holder = 0x7f090437;
	public static final int radio = 0x7f090438;
	public static final int rank = 0x7f090439;
	public static final int rating_card = 0x7f09043d;
	public static final int rating_top_container = 0x7f090449;
	public static final int record_container = 0x7f09044b;
	public static final int recording_container = 0x7f09044c;
	public static final int rect = 0x7f09044d;
	public static final int rectangle = 0x7f09044e;
	public static final int recycler_countryDialog = 0x7f09044f;
	public static final int refresh = 0x7f090450;
	public static final int regions_card = 0x7f090451;
	public static final int regions_container = 0x7f090452;
	public static final int regions_edit = 0x7f090453;
	public static final int regions_label = 0x7f090454;
	public static final int regions_star = 0x7f090455;
	public static final int relativeLayout = 0x7f090457;
	public static final int relativeLayout_over_youtube_thumbnail = 0x7f090458;
	public static final int remove_button = 0x7f09045b;
	public static final int replay = 0x7f09045c;
	public static final int replay_button = 0x7f09045d;
	public static final int report_sections = 0x7f09045e;
	public static final int request_meeting = 0x7f090460;
	public static final int request_meeting_card = 0x7f090461;
	public static final int request_meeting_icon = 0x7f090462;
	public static final int reset = 0x7f090464;
	public static final int result = 0x7f090465;
	public static final int result_bottom_bar = 0x7f090466;
	public static final int retake_video = 0x7f090467;
	public static final int retry_container = 0x7f090469;
	public static final int retry_text = 0x7f09046b;
	public static final int right = 0x7f09046c;
	public static final int right_container = 0x7f09046d;
	public static final int right_icon = 0x7f09046e;
	public static final int right_side = 0x7f09046f;
	public static final int rlClickConsumer = 0x7f090470;
	public static final int rl_holder = 0x7f090471;
	public static final int rl_query_holder = 0x7f090472;
	public static final int rl_title = 0x7f090473;
	public static final int rotate_scroll_wheel = 0x7f090474;
	/**
	 * row 0x7f090479 and row_reverse 0x7f09047a are adjacent, as are column 0x14c and
	 * column_reverse 0x14d, and wrap, wrap_content and wrap_reverse (0x625 to 0x627). flex_end
	 * 0x23d precedes flex_start 0x23e, and space_around and space_between are 0x509 and 0x50a.
	 * None of these pairs shares a common offset.
	 */
	public static final int row = 0x7f090479;
	public static final int row_reverse = 0x7f09047a;
	public static final int satellite = 0x7f090483;
	public static final int saturday = 0x7f090484;
	/**
	 * save_image_matrix, save_non_transition_alpha, save_scale_type and save_with_tags take
	 * 0x7f090486 to 0x7f090489, just above save 0x485 from the first run. The transition_ names
	 * form their own consecutive range, 0x5a7 to 0x5ab.
	 */
	public static final int save_image_matrix = 0x7f090486;
	public static final int save_non_transition_alpha = 0x7f090487;
	public static final int save_scale_type = 0x7f090488;
	public static final int save_with_tags = 0x7f090489;
	public static final int scale_scroll_wheel = 0x7f09048a;
	public static final int schedule_presentation = 0x7f090490;
	public static final int schedule_presentation_card = 0x7f090491;
	public static final int schedule_presentation_icon = 0x7f090492;
	public static final int scheduled_date_container = 0x7f090495;
	public static final int scheduled_date_divider = 0x7f090496;
	public static final int score = 0x7f09049f;
	public static final int screen = 0x7f0904a0;
	public static final int scroll = 0x7f0904a1;
	public static final int scrollIndicatorDown = 0x7f0904a2;
	public static final int scrollIndicatorUp = 0x7f0904a3;
	public static final int scrollView = 0x7f0904a4;
	public static final int scrollable = 0x7f0904a5;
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
	public static final int sections = 0x7f0904b5;
	public static final int see_all = 0x7f0904b6;
	public static final int seek_bar = 0x7f0904b8;
	public static final int select = 0x7f0904b9;
	public static final int select_dialog_listview = 0x7f0904ba;
	public static final int select_tag_container = 0x7f0904bd;
	public static final int select_tag_title = 0x7f0904be;
	public static final int select_tag_title_container = 0x7f0904bf;
	public static final int selected = 0x7f0904c0;
	public static final int selected_image = 0x7f0904c4;
	public static final int sendButton = 0x7f0904cb;
	public static final int sendButtonLayout = 0x7f0904cc;
	public static final int sendProgress = 0x7f0904cd;
	public static final int separator = 0x7f0904d3;
	public static final int session_actions = 0x7f0904d5;
	public static final int session_contents = 0x7f0904d6;
	public static final int session_details = 0x7f0904d7;
	public static final int sessions = 0x7f0904d8;
	public static final int sessions_card = 0x7f0904d9;
	public static final int sessions_list = 0x7f0904da;
	public static final int share = 0x7f0904df;
	public static final int shareText = 0x7f0904e0;
	public static final int short_desc = 0x7f0904e1;
	public static final int short_desc1 = 0x7f0904e2;
	public static final int short_desc2 = 0x7f0904e3;
	public static final int short_desc3 = 0x7f0904e4;
	public static final int shortcut = 0x7f0904e5;
	public static final int showCustom = 0x7f0904e6;
	public static final int showHome = 0x7f0904e7;
	public static final int showTitle = 0x7f0904e8;
	public static final int show_result = 0x7f0904eb;
	public static final int sign_up = 0x7f0904ec;
	public static final int signature = 0x7f0904ed;
	public static final int signature_card = 0x7f0904ee;
	public static final int signature_container = 0x7f0904ef;
	public static final int signature_divider = 0x7f0904f0;
	public static final int signature_edit = 0x7f0904f1;
	public static final int signature_label = 0x7f0904f2;
	public static final int signature_pad = 0x7f0904f3;
	public static final int signature_star = 0x7f0904f4;
	public static final int signature_top_row = 0x7f0904f5;
	public static final int slide_count = 0x7f0904f9;
	public static final int slide_count_container = 0x7f0904fa;
	public static final int slide_image = 0x7f0904fb;
	public static final int slide_image_container = 0x7f0904fc;
	public static final int slidingTabLayout = 0x7f0904fd;
	public static final int small = 0x7f0904fe;
	public static final int smallLabel = 0x7f0904ff;
	public static final int snackbar_action = 0x7f090500;
	public static final int snackbar_text = 0x7f090501;
	public static final int snap = 0x7f090502;
	public static final int snapMargins = 0x7f090503;
	public static final int source_badge_image = 0x7f090505;
	public static final int source_image = 0x7f090506;
	public static final int space_around = 0x7f090509;
	public static final int space_between = 0x7f09050a;
	public static final int spacer = 0x7f09050b;
	public static final int splash_bg = 0x7f090514;
	public static final int splash_gif = 0x7f090515;
	public static final int splash_image = 0x7f090516;
	public static final int split_action_bar = 0x7f090517;
	public static final int src_atop = 0x7f090518;
	public static final int src_in = 0x7f090519;
	public static final int src_over = 0x7f09051a;
	public static final int stall = 0x7f09051b;
	public static final int standard = 0x7f09051c;
	public static final int standing_container_profile_card = 0x7f09051e;
	public static final int standing_image_card_profile_card = 0x7f090521;
	public static final int standing_image_profile_card = 0x7f090522;
	public static final int standing_title_profile_card = 0x7f090524;
	public static final int star = 0x7f090525;
	public static final int start_bottom_bar = 0x7f090527;
	public static final int start_container = 0x7f090528;
	public static final int start_label = 0x7f090529;
	public static final int start_quiz = 0x7f09052a;
	public static final int state_aspect_ratio = 0x7f09052b;
	public static final int state_rotate = 0x7f09052c;
	public static final int state_scale = 0x7f09052d;
	public static final int status_bar_latest_event_content = 0x7f090531;
	public static final int status_card = 0x7f090532;
	public static final int status_container1 = 0x7f090534;
	public static final int status_container2 = 0x7f090535;
	public static final int status_divider = 0x7f090536;
	public static final int status_edit = 0x7f090537;
	public static final int status_label = 0x7f090539;
	public static final int status_star = 0x7f09053b;
	public static final int stretch = 0x7f09053c;
	public static final int submenuarrow = 0x7f09053e;
	public static final int submit_area = 0x7f090540;
	public static final int submit_button = 0x7f090541;
	public static final int subtext = 0x7f090542;
	public static final int sunday = 0x7f090543;
	public static final int surface = 0x7f090544;
	/**
	 * surface 0x7f090544, surfaceView 0x7f090545 and surface_view 0x7f090546 are three fields,
	 * with the camelCase name ahead of the underscore one. texture 0x574 and texture_view 0x575
	 * are a similar pair, and zxing_barcode_surface 0x632 is unrelated.
	 */
	public static final int surfaceView = 0x7f090545;
	public static final int surface_view = 0x7f090546;
	public static final int survey_image = 0x7f090547;
	public static final int survey_questions_pager = 0x7f090548;
	public static final int switch_camera = 0x7f09054a;
	public static final int switch_to_publish = 0x7f09054b;
	public static final int sync_status = 0x7f09054d;
	public static final int tabMode = 0x7f09054e;
	public static final int tabText = 0x7f09054f;
	public static final int tab_container = 0x7f090550;
	public static final int table_view_container = 0x7f090551;
	/**
	 * The tag_ names run from tag 0x7f090553 to tag_unhandled_key_listeners 0x55b. This includes
	 * tag_card, tag_container, tag_image, tag_image_card, tag_title and tag_transition_group, and
	 * tags_list follows at 0x55c. card_separator_tag 0x11f and select_tag_title 0x4be lie
	 * elsewhere.
	 */
	public static final int tag = 0x7f090553;
	public static final int tag_card = 0x7f090554;
	public static final int tag_container = 0x7f090555;
	public static final int tag_image = 0x7f090556;
	public static final int tag_image_card = 0x7f090557;
	public static final int tag_title = 0x7f090558;
	public static final int tag_transition_group = 0x7f090559;
	public static final int tag_unhandled_key_event_manager = 0x7f09055a;
	public static final int tag_unhandled_key_listeners = 0x7f09055b;
	public static final int tags_list = 0x7f09055c;
	public static final int take_photo = 0x7f09055d;
	public static final int terrain = 0x7f090560;
	/**
	 * text 0x7f090561, text1 0x562 and text2 0x563 precede textSpacerNoButtons, textSpacerNoTitle,
	 * textStart, the five textView_ names (0x567 to 0x56b) and textWatcher 0x56c. text_container
	 * 0x56d comes after all of them, because each capital letter sorts before '_'.
	 */
	public static final int text = 0x7f090561;
	public static final int text1 = 0x7f090562;
	public static final int text2 = 0x7f090563;
	public static final int textSpacerNoButtons = 0x7f090564;
	public static final int textSpacerNoTitle = 0x7f090565;
	public static final int textStart = 0x7f090566;
	public static final int textView_code = 0x7f090567;
	public static final int textView_countryName = 0x7f090568;
	public static final int textView_noresult = 0x7f090569;
	public static final int textView_selectedCountry = 0x7f09056a;
	public static final int textView_title = 0x7f09056b;
	public static final int textWatcher = 0x7f09056c;
	public static final int text_container = 0x7f09056d;
	public static final int text_input_password_toggle = 0x7f09056e;
	public static final int text_view_rotate = 0x7f09056f;
	public static final int text_view_scale = 0x7f090570;
	public static final int textinput_counter = 0x7f090571;
	public static final int textinput_error = 0x7f090572;
	public static final int textinput_helper_text = 0x7f090573;
	public static final int texture = 0x7f090574;
	public static final int texture_view = 0x7f090575;
	public static final int thumb = 0x7f090576;
	public static final int thursday = 0x7f090577;
	public static final int time1 = 0x7f09057a;
	public static final int time2 = 0x7f09057b;
	public static final int time3 = 0x7f09057c;
	public static final int timePicker = 0x7f09057d;
	public static final int time_container = 0x7f09057f;
	public static final int time_left = 0x7f090581;
	public static final int time_location_container = 0x7f090582;
	public static final int time_right = 0x7f090583;
	public static final int timeline_posts = 0x7f090584;
	public static final int timer = 0x7f090585;
	public static final int title1 = 0x7f090587;
	public static final int title2 = 0x7f090588;
	public static final int title3 = 0x7f090589;
	public static final int titleDividerNoCustom = 0x7f09058a;
	public static final int title_card = 0x7f09058b;
	public static final int title_no_cover = 0x7f09058c;
	public static final int title_section = 0x7f09058d;
	public static final int title_template = 0x7f09058e;
	public static final int title_text = 0x7f09058f;
	public static final int toast_icon = 0x7f090590;
	public static final int toast_root = 0x7f090591;
	public static final int toast_text = 0x7f090592;
	public static final int today = 0x7f090593;
	public static final int toggleRecordingButton = 0x7f090594;
	public static final int toolbar_title = 0x7f090596;
	public static final int top = 0x7f090597;
	public static final int topBarLayout = 0x7f090598;
	public static final int topPanel = 0x7f090599;
	public static final int top_container = 0x7f09059e;
	public static final int top_row = 0x7f0905a0;
	public static final int tos_message = 0x7f0905a3;
	public static final int touch_outside = 0x7f0905a6;
	public static final int transition_current_scene = 0x7f0905a7;
	public static final int transition_layout_save = 0x7f0905a8;
	public static final int transition_position = 0x7f0905a9;
	public static final int transition_scene_layoutid_cache = 0x7f0905aa;
	public static final int transition_transform = 0x7f0905ab;
	public static final int triangle = 0x7f0905ac;
	public static final int tuesday = 0x7f0905ad;
	/**
	 * The tw__ names fill 0x7f0905ae through 0x7f0905d0 consecutively, 35 values from
	 * tw__aspect_ratio_media_container to tw__web_view. tw__tweet_ names such as tw__tweet_text
	 * 0x5cb share that range, while tweet_btn and tweet_media_view sit just above it.
	 */
	public static final int tw__aspect_ratio_media_container = 0x7f0905ae;
	public static final int tw__author_attribution = 0x7f0905af;
	public static final int tw__author_avatar = 0x7f0905b0;
	public static final int tw__char_count = 0x7f0905b1;
	public static final int tw__composer_close = 0x7f0905b2;
	public static final int tw__composer_header = 0x7f0905b3;
	public static final int tw__composer_profile_divider = 0x7f0905b4;
	public static final int tw__composer_scroll_view = 0x7f0905b5;
	public static final int tw__composer_toolbar = 0x7f0905b6;
	public static final int tw__composer_toolbar_divider = 0x7f0905b7;
	public static final int tw__composer_view = 0x7f0905b8;
	public static final int tw__current_time = 0x7f0905b9;
	public static final int tw__duration = 0x7f0905ba;
	public static final int tw__edit_tweet = 0x7f0905bb;
	public static final int tw__entity_index = 0x7f0905bc;
	public static final int tw__gif_badge = 0x7f0905bd;
	public static final int tw__image_view = 0x7f0905be;
	public static final int tw__post_tweet = 0x7f0905bf;
	public static final int tw__progress = 0x7f0905c0;
	public static final int tw__spinner = 0x7f0905c1;
	public static final int tw__state_control = 0x7f0905c2;
	public static final int tw__tweet_action_bar = 0x7f0905c3;
	public static final int tw__tweet_author_avatar = 0x7f0905c4;
	public static final int tw__tweet_author_full_name = 0x7f0905c5;
	public static final int tw__tweet_author_screen_name = 0x7f0905c6;
	public static final int tw__tweet_like_button = 0x7f0905c7;
	public static final int tw__tweet_media_badge = 0x7f0905c8;
	public static final int tw__tweet_retweeted_by = 0x7f0905c9;
	public static final int tw__tweet_share_button = 0x7f0905ca;
	public static final int tw__tweet_text = 0x7f0905cb;
	public static final int tw__tweet_timestamp = 0x7f0905cc;
	public static final int tw__twitter_logo = 0x7f0905cd;
	public static final int tw__video_duration = 0x7f0905ce;
	public static final int tw__view_pager = 0x7f0905cf;
	public static final int tw__web_view = 0x7f0905d0;
	public static final int tweet_btn = 0x7f0905d1;
	public static final int tweet_media_view = 0x7f0905d2;
	public static final int txt_current_duration = 0x7f0905d4;
	public static final int txt_current_music = 0x7f0905d5;
	public static final int txt_current_music_notification = 0x7f0905d6;
	public static final int txt_total_duration = 0x7f0905d7;
	/**
	 * ucrop, ucrop_frame and ucrop_photobox take 0x7f0905d8 to 0x7f0905da. The image_view_state_
	 * names (0x280 to 0x282) and state_ names (0x52b to 0x52d) use parallel suffixes but unrelated
	 * values. So does the wrapper_ range, 0x628 to 0x62b.
	 */
	public static final int ucrop = 0x7f0905d8;
	public static final int ucrop_frame = 0x7f0905d9;
	public static final int ucrop_photobox = 0x7f0905da;
	public static final int uniform = 0x7f0905db;
	public static final int unknown = 0x7f0905dc;
	public static final int unlabeled = 0x7f0905dd;
	public static final int unread = 0x7f0905de;
	public static final int up = 0x7f0905df;
	public static final int upcoming = 0x7f0905e0;
	public static final int upcoming_meeting_fetching = 0x7f0905e1;
	public static final int upcoming_meetings = 0x7f0905e2;
	public static final int upcoming_meetings_card = 0x7f0905e3;
	public static final int upcoming_meetings_icon = 0x7f0905e4;
	public static final int upgrade = 0x7f0905e5;
	public static final int useLogo = 0x7f0905e8;
	public static final int use_video = 0x7f0905e9;
	public static final int user_field_container = 0x7f0905ea;
	public static final int user_subtitle = 0x7f0905ee;
	public static final int value = 0x7f0905ef;
	public static final int vertical = 0x7f0905f1;
	public static final int vertical_separator = 0x7f0905f2;
	public static final int video = 0x7f0905f3;
	public static final int video_btn = 0x7f0905f4;
	public static final int video_container = 0x7f0905f8;
	public static final int video_control_view = 0x7f0905f9;
	public static final int video_image = 0x7f0905fa;
	public static final int video_image_view = 0x7f0905fb;
	public static final int video_player = 0x7f0905fc;
	public static final int video_progress = 0x7f0905fd;
	public static final int video_progress_view = 0x7f0905fe;
	public static final int video_view = 0x7f0905ff;
	public static final int viewPager = 0x7f090600;
	public static final int view_offset_helper = 0x7f090602;
	public static final int view_overlay = 0x7f090603;
	public static final int view_quiz = 0x7f090604;
	public static final int visible = 0x7f090605;
	/**
	 * cold_container/cold_text (0x148/0x149), hot_container/hot_text (0x269/0x26a) and
	 * warm_container/warm_text (0x606/0x607) each place _text at _container + 1. Across the three,
	 * the value order is cold < hot < warm because it follows spelling, so comparing these ints
	 * does not rank anything by the words.
	 */
	public static final int warm_container = 0x7f090606;
	public static final int warm_text = 0x7f090607;
	public static final int waveform = 0x7f090608;
	public static final int webView = 0x7f09060a;
	public static final int webView1 = 0x7f09060b;
	public static final int web_browser = 0x7f09060c;
	public static final int webview = 0x7f090610;
	public static final int webviewEndKey = 0x7f090611;
	public static final int webviewNaviBar = 0x7f090612;
	public static final int wednesday = 0x7f090613;
	public static final int wheel = 0x7f090614;
	public static final int white = 0x7f090615;
	public static final int wholeView = 0x7f090616;
	public static final int wide = 0x7f090617;
	public static final int width = 0x7f090618;
	public static final int win_text = 0x7f090619;
	public static final int window = 0x7f09061a;
	public static final int withText = 0x7f09061b;
	public static final int worker_info_container = 0x7f09061d;
	public static final int worker_message = 0x7f09061e;
	public static final int worker_message_card = 0x7f09061f;
	public static final int worker_message_container = 0x7f090620;
	public static final int worker_message_label = 0x7f090621;
	public static final int wrap = 0x7f090625;
	public static final int wrap_content = 0x7f090626;
	public static final int wrap_reverse = 0x7f090627;
	public static final int wrapper_controls = 0x7f090628;
	public static final int wrapper_reset_rotate = 0x7f090629;
	public static final int wrapper_rotate_by_angle = 0x7f09062a;
	public static final int wrapper_states = 0x7f09062b;
	public static final int youtube_layout = 0x7f09062d;
	public static final int youtube_thumbnail = 0x7f09062e;
	public static final int zoom = 0x7f09062f;
	/**
	 * The zxing_ names take 0x7f090630 through 0x7f09063b, twelve consecutive values and the top
	 * of the class's range. Any value above 0x7f09063b differs from every field shown. A value at
	 * or below it must be checked against all three runs.
	 */
	public static final int zxing_back_button = 0x7f090630;
	public static final int zxing_barcode_scanner = 0x7f090631;
	public static final int zxing_barcode_surface = 0x7f090632;
	public static final int zxing_camera_error = 0x7f090633;
	public static final int zxing_decode = 0x7f090634;
	public static final int zxing_decode_failed = 0x7f090635;
	public static final int zxing_decode_succeeded = 0x7f090636;
	public static final int zxing_possible_result_points = 0x7f090637;
	public static final int zxing_preview_failed = 0x7f090638;
	public static final int zxing_prewiew_size_ready = 0x7f090639;
	public static final int zxing_status_view = 0x7f09063a;
	public static final int zxing_viewfinder_view = 0x7f09063b;
}
