/*
 * Holds 71 int constants, one per string name, whose values are the distinct consecutive numbers
 * 0x7F0A0000 through 0x7F0A0046: 0x46 is 70, and 70 steps plus the first value make 71. Fields are
 * listed by name, ignoring case, so their values appear out of order, and code must refer to them
 * by name, never by position. As static final primitives with constant initializers they are
 * inlined by the Java compiler into every class that reads them, so a changed value reaches
 * already compiled callers only once those callers are rebuilt.
 */
package photo.video.mirror.magic.editor.mixer;

/**
 * Fields containing string identifiers.
 */
public final class StringIds {
    /**
     * Name order and value order differ: this entry is 0x2C, its _format sibling on the next line
     * is 0x30, and abc_action_bar_up_description two lines down takes 0x2D.
     */
    public static final int abc_action_bar_home_description = 0x7F0A002C;
    public static final int abc_action_bar_home_description_format = 0x7F0A0030;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7F0A0031;
    public static final int abc_action_bar_up_description = 0x7F0A002D;
    public static final int abc_action_menu_overflow_description = 0x7F0A002E;
    public static final int abc_action_mode_done = 0x7F0A002B;
    public static final int abc_activity_chooser_view_see_all = 0x7F0A0039;
    public static final int abc_activitychooserview_choose_application = 0x7F0A0038;
    /**
     * Off is 0x3E, one above on at 0x3D, even though off is listed first.
     */
    public static final int abc_capital_off = 0x7F0A003E;
    public static final int abc_capital_on = 0x7F0A003D;
    public static final int abc_search_hint = 0x7F0A0033;
    public static final int abc_searchview_description_clear = 0x7F0A0035;
    public static final int abc_searchview_description_query = 0x7F0A0034;
    public static final int abc_searchview_description_search = 0x7F0A0032;
    public static final int abc_searchview_description_submit = 0x7F0A0036;
    public static final int abc_searchview_description_voice = 0x7F0A0037;
    public static final int abc_shareactionprovider_share_with = 0x7F0A003B;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0A003A;
    public static final int abc_toolbar_collapse_description = 0x7F0A002F;
    /**
     * The lowest values sit near the end of the list, store_picture_title at 0x00 and
     * store_picture_message at 0x01, and accept follows them at 0x02.
     */
    public static final int accept = 0x7F0A0002;
    public static final int account_name = 0x7F0A0042;
    public static final int app_name = 0x7F0A0041;
    public static final int appbar_scrolling_view_behavior = 0x7F0A003F;
    /**
     * Capitalized names such as this one and Folder_name are placed in case-insensitive order;
     * plain ASCII sorting would put them before every lowercase name.
     */
    public static final int ApplicationID = 0x7F0A0044;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7F0A0007;
    public static final int auth_google_play_services_client_google_display_name = 0x7F0A0006;
    public static final int cast_notification_connected_message = 0x7F0A0025;
    public static final int cast_notification_connecting_message = 0x7F0A0024;
    public static final int cast_notification_disconnect = 0x7F0A0026;
    public static final int character_counter_pattern = 0x7F0A0040;
    /**
     * Values within this name family are scattered rather than contiguous: 0x1D here, then 0x0F
     * and 0x0E on the next two lines.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7F0A001D;
    public static final int common_google_play_services_enable_button = 0x7F0A000F;
    public static final int common_google_play_services_enable_text = 0x7F0A000E;
    public static final int common_google_play_services_enable_title = 0x7F0A000D;
    public static final int common_google_play_services_install_button = 0x7F0A000C;
    public static final int common_google_play_services_install_text_phone = 0x7F0A000A;
    public static final int common_google_play_services_install_text_tablet = 0x7F0A000B;
    public static final int common_google_play_services_install_title = 0x7F0A0009;
    public static final int common_google_play_services_invalid_account_text = 0x7F0A0018;
    public static final int common_google_play_services_invalid_account_title = 0x7F0A0017;
    public static final int common_google_play_services_network_error_text = 0x7F0A0016;
    public static final int common_google_play_services_network_error_title = 0x7F0A0015;
    /**
     * 0x08 is the lowest value among the common_google_play_services_ names; several of their
     * neighbors in value belong to other prefixes.
     */
    public static final int common_google_play_services_notification_ticker = 0x7F0A0008;
    public static final int common_google_play_services_restricted_profile_text = 0x7F0A0021;
    public static final int common_google_play_services_restricted_profile_title = 0x7F0A0020;
    public static final int common_google_play_services_sign_in_failed_text = 0x7F0A001F;
    public static final int common_google_play_services_sign_in_failed_title = 0x7F0A001E;
    public static final int common_google_play_services_unknown_issue = 0x7F0A0027;
    public static final int common_google_play_services_unsupported_text = 0x7F0A001A;
    public static final int common_google_play_services_unsupported_title = 0x7F0A0019;
    public static final int common_google_play_services_update_button = 0x7F0A001B;
    public static final int common_google_play_services_update_text = 0x7F0A0011;
    public static final int common_google_play_services_update_title = 0x7F0A0010;
    public static final int common_google_play_services_updating_text = 0x7F0A0014;
    public static final int common_google_play_services_updating_title = 0x7F0A0013;
    public static final int common_google_play_services_wear_update_text = 0x7F0A0012;
    public static final int common_open_on_phone = 0x7F0A001C;
    public static final int common_signin_button_text = 0x7F0A0022;
    public static final int common_signin_button_text_long = 0x7F0A0023;
    /**
     * The two create_calendar entries take 0x04 and 0x05, with the message one above the title
     * despite being listed first.
     */
    public static final int create_calendar_message = 0x7F0A0005;
    public static final int create_calendar_title = 0x7F0A0004;
    public static final int decline = 0x7F0A0003;
    public static final int Folder_name = 0x7F0A0043;
    /**
     * This entry and google_full_id hold 0x45 and 0x46, the two highest values. Any new constant
     * must differ from all 71 values here, or two names would share one int.
     */
    public static final int google_banner_id = 0x7F0A0045;
    public static final int google_full_id = 0x7F0A0046;
    public static final int place_autocomplete_clear_button = 0x7F0A0029;
    public static final int place_autocomplete_search_hint = 0x7F0A0028;
    public static final int status_bar_notification_info_overflow = 0x7F0A003C;
    public static final int store_picture_message = 0x7F0A0001;
    public static final int store_picture_title = 0x7F0A0000;
    /**
     * 0x2A fills the gap between place_autocomplete_clear_button at 0x29 and abc_action_mode_done
     * at 0x2B, which keeps the range free of gaps.
     */
    public static final int wallet_buy_button_place_holder = 0x7F0A002A;
}
