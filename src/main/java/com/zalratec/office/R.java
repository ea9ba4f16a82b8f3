package com.zalratec.office;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int fadein = 2130771996;
        public static final int fadeout = 2130771997;
    }

    public static final class array {
        private array() {
        }

        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int encoding_items = 2130903043;
        public static final int file_sort_items = 2130903044;
        public static final int preloaded_fonts = 2130903045;
        public static final int setting_items = 2130903046;
    }

    public static final class color {
        private color() {
        }

        public static final int background = 2131099678;
        public static final int backgroundColor = 2131099679;
        public static final int background_progress_color = 2131099684;
        public static final int background_video_color = 2131099685;
        public static final int black = 2131099687;
        public static final int black_translucent = 2131099688;
        public static final int blue = 2131099689;
        public static final int bottom_color = 2131099691;
        public static final int card_text_color = 2131099706;
        public static final int colorPrimary = 2131099712;
        public static final int dark_gre = 2131099726;
        public static final int endRed = 2131099770;
        public static final int green = 2131099779;
        public static final int grey = 2131099780;
        public static final int grey_dark = 2131099781;
        public static final int line_button = 2131099786;
        public static final int line_color = 2131099787;
        public static final int listItemColorAny = 2131099788;
        public static final int listItemColorDoc = 2131099789;
        public static final int listItemColorExcel = 2131099790;
        public static final int listItemColorPPT = 2131099791;
        public static final int listItemColorPdf = 2131099792;
        public static final int orange = 2131100419;
        public static final int primaryColor = 2131100426;
        public static final int progress_color = 2131100435;
        public static final int purple = 2131100436;
        public static final int purple_200 = 2131100437;
        public static final int purple_500 = 2131100438;
        public static final int purple_700 = 2131100439;
        public static final int red = 2131100440;
        public static final int red_ = 2131100441;
        public static final int secondaryColor = 2131100446;
        public static final int shadow_color = 2131100451;
        public static final int shimerColor = 2131100452;
        public static final int shimmerColor = 2131100453;
        public static final int startRed = 2131100454;
        public static final int thumbTint = 2131100464;
        public static final int transparent = 2131100467;
        public static final int white = 2131100468;
        public static final int yellow = 2131100469;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ad_button_bg_drawable = 2131230875;
        public static final int all_doc_ic = 2131230879;
        public static final int app_approve = 2131230882;
        public static final int app_approve_disable = 2131230883;
        public static final int app_back = 2131230884;
        public static final int app_back_disable = 2131230885;
        public static final int app_color = 2131230886;
        public static final int app_color_disable = 2131230887;
        public static final int app_drawing = 2131230888;
        public static final int app_drawing_disable = 2131230889;
        public static final int app_eraser = 2131230890;
        public static final int app_eraser_check = 2131230891;
        public static final int app_eraser_disable = 2131230892;
        public static final int app_find = 2131230893;
        public static final int app_find_disable = 2131230894;
        public static final int app_internet_hyperlink = 2131230896;
        public static final int app_internet_hyperlink_disable = 2131230897;
        public static final int app_internet_search = 2131230898;
        public static final int app_internet_search_disable = 2131230899;
        public static final int app_pen = 2131230900;
        public static final int app_pen_check = 2131230901;
        public static final int app_print_d = 2131230902;
        public static final int app_print_n = 2131230903;
        public static final int app_read = 2131230904;
        public static final int app_read_disable = 2131230905;
        public static final int app_zoom_in = 2131230906;
        public static final int app_zoom_in_disable = 2131230907;
        public static final int app_zoom_out = 2131230908;
        public static final int app_zoom_out_disable = 2131230909;
        public static final int btnbg = 2131230920;
        public static final int empty_bg_btn_4_2 = 2131230957;
        public static final int empty_bg_btn_ad_btn = 2131230958;
        public static final int empty_top_curved_bg_btn_2 = 2131230959;
        public static final int excel_ic = 2131230961;
        public static final int file_copy = 2131230962;
        public static final int file_copy_disable = 2131230963;
        public static final int file_createfolder = 2131230964;
        public static final int file_createfolder_disable = 2131230965;
        public static final int file_cut = 2131230966;
        public static final int file_cut_disable = 2131230967;
        public static final int file_delete = 2131230968;
        public static final int file_delete_disable = 2131230969;
        public static final int file_doc = 2131230970;
        public static final int file_docx = 2131230971;
        public static final int file_folder = 2131230972;
        public static final int file_help = 2131230973;
        public static final int file_help_disable = 2131230974;
        public static final int file_icon_star = 2131230975;
        public static final int file_left = 2131230976;
        public static final int file_left_disable = 2131230977;
        public static final int file_left_push = 2131230978;
        public static final int file_list_selector = 2131230979;
        public static final int file_paste = 2131230980;
        public static final int file_paste_disable = 2131230981;
        public static final int file_pdf = 2131230982;
        public static final int file_ppt = 2131230983;
        public static final int file_pptx = 2131230984;
        public static final int file_print = 2131230985;
        public static final int file_print_disable = 2131230986;
        public static final int file_rename = 2131230987;
        public static final int file_rename_disable = 2131230988;
        public static final int file_right = 2131230989;
        public static final int file_right_disable = 2131230990;
        public static final int file_right_push = 2131230991;
        public static final int file_search = 2131230992;
        public static final int file_search_disable = 2131230993;
        public static final int file_share = 2131230994;
        public static final int file_share_disable = 2131230995;
        public static final int file_slideshow = 2131230996;
        public static final int file_slideshow_eraser_check = 2131230997;
        public static final int file_slideshow_eraser_normal = 2131230998;
        public static final int file_slideshow_eraser_push = 2131230999;
        public static final int file_slideshow_left = 2131231000;
        public static final int file_slideshow_left_push = 2131231001;
        public static final int file_slideshow_pen_check = 2131231002;
        public static final int file_slideshow_pen_normal = 2131231003;
        public static final int file_slideshow_pen_push = 2131231004;
        public static final int file_slideshow_right = 2131231005;
        public static final int file_slideshow_right_push = 2131231006;
        public static final int file_slideshow_settings_normal = 2131231007;
        public static final int file_slideshow_settings_push = 2131231008;
        public static final int file_sort = 2131231009;
        public static final int file_sort_disable = 2131231010;
        public static final int file_star = 2131231011;
        public static final int file_star_check = 2131231012;
        public static final int file_star_disable = 2131231013;
        public static final int file_star_uncheck = 2131231014;
        public static final int file_txt = 2131231015;
        public static final int file_xls = 2131231016;
        public static final int file_xlsx = 2131231017;
        public static final int ic_back = 2131231248;
        public static final int ic_bookamrk_star = 2131231250;
        public static final int ic_configuration = 2131231264;
        public static final int ic_delete_btn = 2131231268;
        public static final int ic_edit_color = 2131231275;
        public static final int ic_file_save = 2131231286;
        public static final int ic_info = 2131231302;
        public static final int ic_menu_delete = 2131231315;
        public static final int ic_menu_icon = 2131231316;
        public static final int ic_menu_print = 2131231317;
        public static final int ic_menu_share = 2131231318;
        public static final int ic_more = 2131231324;
        public static final int ic_share = 2131231381;
        public static final int ic_un_bookmark = 2131231397;
        public static final int icon = 2131231404;
        public static final int pdf_ic = 2131231481;
        public static final int ppt_ic = 2131231491;
        public static final int ppt_node = 2131231493;
        public static final int ppt_node_disable = 2131231494;
        public static final int red_button = 2131231502;
        public static final int ripple = 2131231503;
        public static final int ss_sheetbar_bg = 2131231520;
        public static final int ss_sheetbar_button_focus_left = 2131231521;
        public static final int ss_sheetbar_button_focus_middle = 2131231522;
        public static final int ss_sheetbar_button_focus_right = 2131231523;
        public static final int ss_sheetbar_button_normal_left = 2131231524;
        public static final int ss_sheetbar_button_normal_middle = 2131231525;
        public static final int ss_sheetbar_button_normal_right = 2131231526;
        public static final int ss_sheetbar_button_push_left = 2131231527;
        public static final int ss_sheetbar_button_push_middle = 2131231528;
        public static final int ss_sheetbar_button_push_right = 2131231529;
        public static final int ss_sheetbar_separated_horizontal = 2131231530;
        public static final int ss_sheetbar_shadow_left = 2131231531;
        public static final int ss_sheetbar_shadow_right = 2131231532;
        public static final int sys_about = 2131231533;
        public static final int sys_account = 2131231534;
        public static final int sys_background = 2131231535;
        public static final int sys_background_horizontal = 2131231536;
        public static final int sys_button_focus_bg_horizontal = 2131231537;
        public static final int sys_button_focus_bg_vertical = 2131231538;
        public static final int sys_button_normal_bg_horizontal = 2131231539;
        public static final int sys_button_normal_bg_vertical = 2131231540;
        public static final int sys_button_push_bg_horizontal = 2131231541;
        public static final int sys_button_push_bg_vertical = 2131231542;
        public static final int sys_help = 2131231543;
        public static final int sys_logo_36x36 = 2131231544;
        public static final int sys_logo_48x48 = 2131231545;
        public static final int sys_logo_72x72 = 2131231546;
        public static final int sys_mark_star_horizontal = 2131231547;
        public static final int sys_mark_star_vertical = 2131231548;
        public static final int sys_recent_horizontal = 2131231549;
        public static final int sys_recent_vertical = 2131231550;
        public static final int sys_register = 2131231551;
        public static final int sys_sacard_horizontal = 2131231552;
        public static final int sys_sacard_vertical = 2131231553;
        public static final int sys_search = 2131231554;
        public static final int sys_search_bg_push = 2131231555;
        public static final int sys_setting = 2131231556;
        public static final int sys_title_bg_horizontal = 2131231557;
        public static final int sys_title_bg_vertical = 2131231558;
        public static final int sys_toolsbar_button_bg_normal = 2131231559;
        public static final int sys_toolsbar_button_bg_push = 2131231560;
        public static final int sys_toolsbar_separated_horizontal = 2131231561;
        public static final int sys_update = 2131231562;
        public static final int word_ic = 2131231570;
        public static final int wp_select_text = 2131231571;
        public static final int wp_select_text_disable = 2131231572;
        public static final int wp_switch_view = 2131231573;
        public static final int wp_switch_view_disable = 2131231574;
    }

    public static final class font {
        private font() {
        }

        public static final int merriweather = 2131296256;
    }

    public static final class id {
        private id() {
        }

        public static final int ad_advertiser = 2131361891;
        public static final int ad_app_icon = 2131361892;
        public static final int ad_call_to_action = 2131361900;
        public static final int ad_media = 2131361908;
        public static final int ad_store = 2131361917;
        public static final int alphaView = 2131361932;
        public static final int backButton = 2131361953;
        public static final int clearText = 2131362022;
        public static final int constraintLayout2 = 2131362039;
        public static final int desc1 = 2131362078;
        public static final int desc2 = 2131362079;
        public static final int descImg = 2131362080;
        public static final int doAction = 2131362096;
        public static final int docName = 2131362101;
        public static final int etRename = 2131362136;
        public static final int fileNameEditText = 2131362152;
        public static final int icon_card = 2131362206;
        public static final int lineView = 2131362291;
        public static final int media_card = 2131362337;
        public static final int menuIcon = 2131362340;
        public static final int pdfImgView = 2131362460;
        public static final int pdfSizeTxt = 2131362462;
        public static final int pdfTxt = 2131362466;
        public static final int selectionBar = 2131362591;
        public static final int share_doc = 2131362596;
        public static final int strokeText = 2131362653;
        public static final int txtAd = 2131362737;
        public static final int adLabel = 2131361889;
        public static final int ad_body = 2131361896;
        public static final int ad_headline = 2131361904;
        public static final int alphaBar = 2131361931;
        public static final int backBtn = 2131361952;
        public static final int bookamrk = 2131361965;
        public static final int cancel = 2131361987;
        public static final int cancelBtn = 2131361988;
        public static final int colorPickerView = 2131362029;
        public static final int configuration = 2131362034;
        public static final int delete = 2131362074;
        public static final int headerTxt = 2131362198;
        public static final int imageView = 2131362219;
        public static final int isLockBtn = 2131362255;
        public static final int menu = 2131362338;
        public static final int menuBtn = 2131362339;
        public static final int ok = 2131362435;
        public static final int processBtn = 2131362497;
        public static final int rename = 2131362521;
        public static final int shareBtn = 2131362594;
        public static final int strokeBar = 2131362652;
        public static final int textView = 2131362683;
        public static final int title = 2131362709;
        public static final int tvActionBtnTitle = 2131362732;
        public static final int view = 2131362776;
    }

    public static final class layout {
        private layout() {
        }

        public static final int bottom_sheat_viewer_tools_2 = 2131558444;
        public static final int confirmation_dialog_layout = 2131558453;
        public static final int custom_ad_small = 2131558454;
        public static final int dialog_file_save_2 = 2131558473;
        public static final int dialog_info_footer_2 = 2131558474;
        public static final int dialog_info_header_2 = 2131558475;
        public static final int dialog_resume_loading = 2131558479;
        public static final int doc_header = 2131558480;
        public static final int file_item_view = 2131558485;
        public static final int pen_setting_dialog = 2131558591;
        public static final int select_dialog_singlechoice = 2131558608;
        public static final int setting_dialog_item = 2131558611;
        public static final int shimer_layout_recycler_native = 2131558612;
        public static final int viewer_header = 2131558620;
    }

    public static final class menu {
        private menu() {
        }

        public static final int sys_menu = 2131689477;
    }

    public static final class string {
        private string() {
        }

        public static final int ad_attribution = 2132017184;
        public static final int app_searchbar_backward = 2132017195;
        public static final int app_searchbar_failed = 2132017196;
        public static final int app_searchbar_find = 2132017197;
        public static final int app_searchbar_forward = 2132017198;
        public static final int app_searchbar_reachedBegin = 2132017199;
        public static final int app_searchbar_reachedEnd = 2132017200;
        public static final int app_toolsbar_approve = 2132017201;
        public static final int app_toolsbar_back = 2132017202;
        public static final int app_toolsbar_color = 2132017203;
        public static final int app_toolsbar_draw = 2132017204;
        public static final int app_toolsbar_eraser = 2132017205;
        public static final int app_toolsbar_eraser_check = 2132017206;
        public static final int app_toolsbar_find = 2132017207;
        public static final int app_toolsbar_generated_picture = 2132017208;
        public static final int app_toolsbar_hyperlink = 2132017209;
        public static final int app_toolsbar_internet_search = 2132017210;
        public static final int app_toolsbar_pen = 2132017211;
        public static final int app_toolsbar_pen_check = 2132017212;
        public static final int app_toolsbar_read = 2132017213;
        public static final int app_toolsbar_share = 2132017214;
        public static final int back_press = 2132017220;
        public static final int delete = 2132017274;
        public static final int dialog_ascending = 2132017277;
        public static final int dialog_create_folder_error = 2132017278;
        public static final int dialog_delete_file = 2132017279;
        public static final int dialog_descending = 2132017280;
        public static final int dialog_encoding_title = 2132017281;
        public static final int dialog_error_title = 2132017282;
        public static final int dialog_file_name = 2132017283;
        public static final int dialog_file_rename_error = 2132017284;
        public static final int dialog_folder_name = 2132017285;
        public static final int dialog_format_error = 2132017286;
        public static final int dialog_insufficient_memory = 2132017287;
        public static final int dialog_move_file_error = 2132017288;
        public static final int dialog_name_error = 2132017289;
        public static final int dialog_old_document = 2132017290;
        public static final int dialog_overwrite_file = 2132017291;
        public static final int dialog_parse_error = 2132017292;
        public static final int dialog_rtf_file = 2132017293;
        public static final int dialog_system_crash_error = 2132017294;
        public static final int file_message_empty_directory = 2132017330;
        public static final int file_toolsbar_copy = 2132017332;
        public static final int file_toolsbar_create_folder = 2132017333;
        public static final int file_toolsbar_cut = 2132017334;
        public static final int file_toolsbar_delete = 2132017335;
        public static final int file_toolsbar_mark_star = 2132017336;
        public static final int file_toolsbar_paste = 2132017337;
        public static final int file_toolsbar_print = 2132017338;
        public static final int file_toolsbar_rename = 2132017339;
        public static final int file_toolsbar_share = 2132017340;
        public static final int file_toolsbar_sort = 2132017341;
        public static final int file_toolsbar_unmark_star = 2132017342;
        public static final int image = 2132017362;
        public static final int pg_slideshow = 2132017531;
        public static final int pg_slideshow_pagedown = 2132017532;
        public static final int pg_slideshow_pageup = 2132017533;
        public static final int pg_toolsbar_note = 2132017534;
        public static final int print = 2132017540;
        public static final int share = 2132017586;
        public static final int ss_toolsbar_sheet_switch = 2132017598;
        public static final int sys_button_cancel = 2132017601;
        public static final int sys_button_local_storage = 2132017602;
        public static final int sys_button_mark_files = 2132017603;
        public static final int sys_button_memory_card = 2132017604;
        public static final int sys_button_ok = 2132017605;
        public static final int sys_button_recently_files = 2132017606;
        public static final int sys_button_search = 2132017607;
        public static final int sys_menu_about = 2132017608;
        public static final int sys_menu_account = 2132017609;
        public static final int sys_menu_help = 2132017610;
        public static final int sys_menu_register = 2132017611;
        public static final int sys_menu_settings = 2132017612;
        public static final int sys_menu_update = 2132017613;
        public static final int sys_name = 2132017614;
        public static final int sys_no_match = 2132017615;
        public static final int sys_progress_message_loading = 2132017616;
        public static final int sys_search_hint = 2132017617;
        public static final int sys_share_title = 2132017618;
        public static final int sys_url_internet_search = 2132017619;
        public static final int sys_url_wxiwei = 2132017620;
        public static final int view_rotation = 2132017632;
        public static final int wp_toolsbar_print_mode = 2132017643;
        public static final int wp_toolsbar_select_text = 2132017644;
        public static final int wp_toolsbar_switch_view = 2132017645;
    }

    public static final class style {
        private style() {
        }

        public static final int AdAttribution = 2132082688;
        public static final int CustomBottomSheetDialogTheme = 2132082976;
        public static final int CustomBottomSheetStyle = 2132082977;
        public static final int PauseDialog = 2132083017;
        public static final int PauseDialogAnimation = 2132083018;
        public static final int adBodyStyleBlack = 2132083831;
        public static final int adHeaderStyleBlack = 2132083832;
        public static final int layoutStyle = 2132083842;
        public static final int layoutStyleSecond = 2132083843;
        public static final int title_background_drawable_horizontal = 2132083847;
        public static final int title_background_drawable_vertical = 2132083848;
        public static final int title_background_horizontal = 2132083849;
        public static final int title_background_vertical = 2132083850;
    }

    public static final class xml {
        private xml() {
        }

        public static final int provider_paths = 2132213764;
        public static final int searchable = 2132213765;
    }
}
