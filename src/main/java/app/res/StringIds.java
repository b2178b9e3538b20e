/*
 * Gives string names fixed int identifiers as public static final fields of a final class, with
 * nothing else inside it. Most fields carry their literal at the declaration, which makes them
 * compile-time constants copied into callers when those are compiled. The blank finals are set
 * once in the static block, so their reads go through this class at run time. No two fields share
 * a value.
 */
package app.res;

public final class StringIds {
    /**
     * These literal-initialized fields are constant expressions, usable as switch case labels. A
     * changed value only reaches callers compiled against the old one after they are rebuilt.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * No field in this class holds a value between 2131689510 (abc_toolbar_collapse_description)
     * and this one, 2131689641.
     */
    public static final int search_menu_title = 2131689641;
    /**
     * The static block assigns this field, so it is not a constant expression. Callers read it
     * through the class at run time rather than inlining it, and it cannot appear as a case label.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_searchview_description_search;
    public static final int status_bar_notification_info_overflow = 2131689648;

    static {
        // The compiler requires each blank final above to be assigned exactly once here. Dropping
        // or repeating an assignment stops compilation.
        abc_action_bar_up_description = 2131689473;
        abc_menu_alt_shortcut_label = 2131689492;
        abc_menu_ctrl_shortcut_label = 2131689493;
        abc_menu_delete_shortcut_label = 2131689494;
        abc_menu_enter_shortcut_label = 2131689495;
        abc_menu_function_shortcut_label = 2131689496;
        abc_menu_meta_shortcut_label = 2131689497;
        abc_menu_shift_shortcut_label = 2131689498;
        abc_menu_space_shortcut_label = 2131689499;
        abc_menu_sym_shortcut_label = 2131689500;
        abc_prepend_shortcut_label = 2131689501;
        // Example of how the two styles interleave: 2131689505 lies between
        // abc_searchview_description_query (2131689504) and abc_searchview_description_submit
        // (2131689506), both set inline.
        abc_searchview_description_search = 2131689505;
    }
}
