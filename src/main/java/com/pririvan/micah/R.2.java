package com.pririvan.micah;

public final class R {

    public static final class string {
        public static int sure_to_clear_all_conversation_history = 2132018956;
        public static int switch_verification_method = 2132018960;
        public static int take_screenshot_save_code = 2132018961;
        public static int target_language = 2132018962;
        public static int terms_of_service = 2132018964;
        public static int text = 2132018965;
        public static int text_extraction_wait = 2132018971;
        public static int text_preview = 2132018978;
        public static int text_save = 2132018979;
        public static int text_share = 2132018980;
        public static int text_summary = 2132018981;
        public static int text_to_long_multilingual_translation = 2132018983;
        public static int text_tool = 2132018984;
        public static int text_transcription = 2132018985;
        public static int thinking_about_problem_please_wait = 2132018986;
        public static int tip = 2132018988;
        public static int title_activity_credit = 2132019002;
        public static int title_activity_settings = 2132019003;
        public static int title_fragment_conversation = 2132019007;
        public static int title_fragment_download = 2132019008;
        public static int title_fragment_notice = 2132019009;
        public static int title_fragment_user_data = 2132019010;
        public static int title_fragment_walkie_talkie = 2132019011;
        public static int title_graph = 2132019012;
        public static int toast_download_completed = 2132019020;
        public static int toast_download_error = 2132019021;
        public static int toast_missing_notification_permission = 2132019022;
        public static int toast_working_background = 2132019023;
        public static int token_limit_tomorrow_to_using1 = 2132019025;
        public static int token_limit_tomorrow_to_using2 = 2132019026;
        public static int top_up = 2132019027;
        public static int top_up_history = 2132019028;
        public static int topup_now = 2132019029;
        public static int topup_select_amount1 = 2132019030;
        public static int topup_select_amount2 = 2132019031;
        public static int topup_select_amount3 = 2132019032;
        public static int topup_select_amount4 = 2132019033;
        public static int topup_select_amount5 = 2132019034;
        public static int topup_select_amount6 = 2132019035;
        public static int total_duration = 2132019036;
        public static int traditional_chinese = 2132019038;
        public static int transcoding = 2132019039;
        public static int transcription_scenes = 2132019040;
        public static int transcription_type = 2132019041;
        public static int translate = 2132019042;
        public static int translate_error = 2132019043;
        public static int translate_local_offline = 2132019044;
        public static int translate_sentences = 2132019045;
        public static int translating = 2132019046;
        public static int try_again = 2132019047;
        public static int unable_get_recording_content = 2132019107;
        public static int union_pay = 2132019109;
        public static int universal = 2132019110;
        public static int unread = 2132019111;
        public static int unsubmitted = 2132019112;
        public static int updates = 2132019116;
        public static int value_for_money_services_instantly = 2132019119;
        public static int version_text = 2132019120;
        public static int video_analyzeing = 2132019122;
        public static int video_uploading = 2132019124;
        public static int vip_already_activated = 2132019125;
        public static int vip_member = 2132019126;
        public static int vocabulary = 2132019127;
        public static int voice_not_recognized = 2132019130;
        public static int voice_score = 2132019132;
        public static int voice_score_input_max_characters = 2132019133;
        public static int wait_score = 2132019134;
        public static int waiting = 2132019135;
        public static int walkietalkie_mode = 2132019136;
        public static int walkietalkie_mode_running = 2132019137;
        public static int we_not_understand_your_request = 2132019138;
        public static int web_translate = 2132019139;
        public static int wechat_client_not_support = 2132019140;
        public static int wechat_login = 2132019141;
        public static int wechat_pay = 2132019142;
        public static int what_is_this_called = 2132019145;
        public static int whether_retry = 2132019146;
        public static int whether_use_corrected_data = 2132019147;
        public static int why_this_word_here = 2132019148;
        public static int word_challenge = 2132019149;
        public static int word_challenge_settings = 2132019150;
        public static int word_check = 2132019151;
        public static int word_hunter = 2132019152;
        public static int word_pronunciation_results = 2132019153;
        public static int word_pronunciation_score = 2132019154;
        public static int word_speed_amount = 2132019155;
        public static int write_sentences = 2132019156;
        public static int wrong_language_format = 2132019157;
        public static int wx_nick_name = 2132019158;
        public static int you_have_write_something = 2132019159;
        public static int your_pronunciation = 2132019160;

        private string() {
        }
    }

    public static final class style {
        public static int AlignTextView_Default = 2132082690;
        public static int AppTheme = 2132082700;
        public static int AppTheme_NoActionBar = 2132082701;
        public static int AppTheme_NoActionBar_Launcher = 2132082702;
        public static int AppTheme_NoActionBar_MainActivity = 2132082703;
        public static int AppTheme_PopupOverlay = 2132082704;
        public static int AppTheme_shareStringActivity = 2132082705;
        public static int Base_Theme_NoActionBar = 2132082811;
        public static int BottomShowAnimation = 2132082990;
        public static int CustomProgressBar = 2132083002;
        public static int CustomProgressDialog = 2132083003;
        public static int DialogFragmentTheme = 2132083006;
        public static int DialogScale = 2132083007;
        public static int DialogTheme = 2132083009;
        public static int MenuText = 2132083091;
        public static int TTButton = 2132083291;
        public static int TTEditText = 2132083292;
        public static int Theme_AppCompat_Full = 2132083450;
        public static int Theme_AppCompat_Translucent = 2132083459;
        public static int Theme_App_Starting = 2132083435;
        public static int Theme_Speech = 2132083544;
        public static int Theme_TabLayout = 2132083548;
        public static int Theme_Toolbar = 2132083549;
        public static int TitleTextAppearance = 2132083663;
        public static int ToolbarStyle = 2132083665;
        public static int TopUpItem = 2132083666;
        public static int Transparent = 2132083667;
        public static int WheelStyleDemo = 2132083669;
        public static int dialog = 2132084060;
        public static int login_et_input = 2132084070;
        public static int main_menu_animstyle = 2132084071;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AlignTextView = new int[]{16842904, 2130968630, 2130968631};
        public static int[] AudioRecordView = new int[]{
                2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130969100
        };
        public static int[] CircleImageView = new int[]{2130968901, 2130968902, 2130968903, 2130968904};
        public static int[] CircleProgressBar = new int[]{
                2130969124, 2130969589, 2130969590, 2130969869, 2130969870, 2130969871, 2130969874,
                2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969888
        };
        public static int[] CircularProgressBar = new int[]{
                2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
                2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060
        };
        public static int[] CustomSelectionEditText = new int[]{2130969261, 2130969262, 2130969263};
        public static int[] DashboardView = new int[]{
                16842901, 16843087, 2130968673, 2130968831, 2130969235, 2130969244, 2130969673, 2130969791,
                2130969860, 2130969864, 2130970032, 2130970087, 2130970095, 2130970096, 2130970225, 2130970272,
                2130970273, 2130970274, 2130970361
        };
        public static int[] ExpandableLayout = new int[]{2130969223, 2130969224, 2130969225};
        public static int[] ExpandableTextView = new int[]{
                2130968641, 2130968642, 2130968925, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969666
        };
        public static int[] FlowLayout = new int[]{2130969324, 2130969325, 2130969326, 2130969474, 2130969588};
        public static int[] FlowLayout1 = new int[]{2130969474, 2130969588};
        public static int[] FocusImageView = new int[]{2130969346, 2130969347, 2130969348};
        public static int[] GraphViewXML = new int[]{16843233, 2130970010, 2130970011, 2130970012, 2130970013};
        public static int[] HorizontalView = new int[]{
                2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
                2130969411, 2130969412
        };
        public static int[] NumberProgressBar = new int[]{
                2130969873, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969887, 2130969889,
                2130969890, 2130969891
        };
        public static int[] QDragClose = new int[]{
                2130968637, 2130968912, 2130968922, 2130969121, 2130969308, 2130969947
        };
        public static int[] RadarView = new int[]{
                2130968833, 2130968834, 2130968835, 2130969499, 2130969500, 2130969676, 2130969910, 2130969949,
                2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385,
                2130970386, 2130970404
        };
        public static int[] RecordButton = new int[]{
                2130968749, 2130968751, 2130968758, 2130969672, 2130969861, 2130969862, 2130969872, 2130969931
        };
        public static int[] ResizingTextTextView = new int[]{2130969943};
        public static int[] RoundCornerProgressBar = new int[]{
                2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922
        };
        public static int[] SelectableWordTextView = new int[]{2130969392, 2130969393, 2130970014};
        public static int[] SwitchButton = new int[]{
                2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963,
                2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971,
                2130969972, 2130969973, 2130969974, 2130969975
        };
        public static int[] TableView = new int[]{
                2130969104, 2130969111, 2130969374, 2130969376, 2130969377, 2130969954, 2130970172, 2130970173, 2130970362
        };
        public static int[] TagFlowLayout = new int[]{
                2130970004, 2130970008, 2130970060, 2130970062, 2130970174, 2130970175, 2130970176
        };
        public static int[] UnderlinedTextView = new int[]{2130970358, 2130970359, 2130970360};
        public static int[] WaveLineView = new int[]{
                2130970460, 2130970461, 2130970462, 2130970463, 2130970464, 2130970465, 2130970466
        };
        public static int[] qr_ViewfinderView = new int[]{
                2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902
        };
        public static int AlignTextView_android_textColor = 0;
        public static int AlignTextView_align = 1;
        public static int AlignTextView_alignOnlyOneLine = 2;
        public static int AudioRecordView_chunkAlignTo = 0;
        public static int AudioRecordView_chunkColor = 1;
        public static int AudioRecordView_chunkMaxHeight = 2;
        public static int AudioRecordView_chunkMinHeight = 3;
        public static int AudioRecordView_chunkRoundedCorners = 4;
        public static int AudioRecordView_chunkSoftTransition = 5;
        public static int AudioRecordView_chunkSpace = 6;
        public static int AudioRecordView_chunkWidth = 7;
        public static int AudioRecordView_direction = 8;
        public static int CircleImageView_civ_border_color = 0;
        public static int CircleImageView_civ_border_overlay = 1;
        public static int CircleImageView_civ_border_width = 2;
        public static int CircleImageView_civ_circle_background_color = 3;
        public static int CircleProgressBar_drawBackgroundOutsideProgress = 0;
        public static int CircleProgressBar_line_count = 1;
        public static int CircleProgressBar_line_width = 2;
        public static int CircleProgressBar_progress_background_color = 3;
        public static int CircleProgressBar_progress_blur_radius = 4;
        public static int CircleProgressBar_progress_blur_style = 5;
        public static int CircleProgressBar_progress_end_color = 6;
        public static int CircleProgressBar_progress_shader = 7;
        public static int CircleProgressBar_progress_start_color = 8;
        public static int CircleProgressBar_progress_start_degree = 9;
        public static int CircleProgressBar_progress_stroke_cap = 10;
        public static int CircleProgressBar_progress_stroke_width = 11;
        public static int CircleProgressBar_progress_style = 12;
        public static int CircleProgressBar_progress_text_color = 13;
        public static int CircleProgressBar_progress_text_size = 14;
        public static int CircularProgressBar_cpb_background_progressbar_color = 0;
        public static int CircularProgressBar_cpb_background_progressbar_color_direction = 1;
        public static int CircularProgressBar_cpb_background_progressbar_color_end = 2;
        public static int CircularProgressBar_cpb_background_progressbar_color_start = 3;
        public static int CircularProgressBar_cpb_background_progressbar_width = 4;
        public static int CircularProgressBar_cpb_indeterminate_mode = 5;
        public static int CircularProgressBar_cpb_progress = 6;
        public static int CircularProgressBar_cpb_progress_direction = 7;
        public static int CircularProgressBar_cpb_progress_max = 8;
        public static int CircularProgressBar_cpb_progressbar_color = 9;
        public static int CircularProgressBar_cpb_progressbar_color_direction = 10;
        public static int CircularProgressBar_cpb_progressbar_color_end = 11;
        public static int CircularProgressBar_cpb_progressbar_color_start = 12;
        public static int CircularProgressBar_cpb_progressbar_width = 13;
        public static int CircularProgressBar_cpb_round_border = 14;
        public static int CircularProgressBar_cpb_start_angle = 15;
        public static int CustomSelectionEditText_etUnderlineColor = 0;
        public static int CustomSelectionEditText_etUnderlineTopMargin = 1;
        public static int CustomSelectionEditText_etUnderlineWidth = 2;
        public static int DashboardView_android_text = 1;
        public static int DashboardView_android_textSize = 0;
        public static int DashboardView_backgroundColor = 2;
        public static int DashboardView_centerCircleColor = 3;
        public static int DashboardView_endDefaultProgressColor = 4;
        public static int DashboardView_endProgressColor = 5;
        public static int DashboardView_maxNumber = 6;
        public static int DashboardView_padding = 7;
        public static int DashboardView_progressColor = 8;
        public static int DashboardView_progressStrokeWidth = 9;
        public static int DashboardView_showDefalut = 10;
        public static int DashboardView_startDefaultProgressColor = 11;
        public static int DashboardView_startNumber = 12;
        public static int DashboardView_startProgressColor = 13;
        public static int DashboardView_textColor = 14;
        public static int DashboardView_tikeStrArray = 15;
        public static int DashboardView_tikeStrColor = 16;
        public static int DashboardView_tikeStrSize = 17;
        public static int DashboardView_unit = 18;
        public static int ExpandableLayout_el_contentLayout = 0;
        public static int ExpandableLayout_el_duration = 1;
        public static int ExpandableLayout_el_headerLayout = 2;
        public static int ExpandableTextView_animAlphaStart = 0;
        public static int ExpandableTextView_animDuration = 1;
        public static int ExpandableTextView_collapseIndicator = 2;
        public static int ExpandableTextView_expandCollapseToggleId = 3;
        public static int ExpandableTextView_expandIndicator = 4;
        public static int ExpandableTextView_expandToggleOnTextClick = 5;
        public static int ExpandableTextView_expandToggleType = 6;
        public static int ExpandableTextView_expandableTextId = 7;
        public static int ExpandableTextView_maxCollapsedLines = 8;
        public static int FlowLayout1_itemSpacing = 0;
        public static int FlowLayout1_lineSpacing = 1;
        public static int FlowLayout_flowLayout_horizontal_space = 0;
        public static int FlowLayout_flowLayout_maxLine = 1;
        public static int FlowLayout_flowLayout_vertical_space = 2;
        public static int FlowLayout_itemSpacing = 3;
        public static int FlowLayout_lineSpacing = 4;
        public static int FocusImageView_focus_error = 0;
        public static int FocusImageView_focus_focusing = 1;
        public static int FocusImageView_focus_success = 2;
        public static int GraphViewXML_android_title = 0;
        public static int GraphViewXML_seriesColor = 1;
        public static int GraphViewXML_seriesData = 2;
        public static int GraphViewXML_seriesTitle = 3;
        public static int GraphViewXML_seriesType = 4;
        public static int HorizontalView_hv_divider_type = 0;
        public static int HorizontalView_hv_left_icon = 1;
        public static int HorizontalView_hv_left_icon2 = 2;
        public static int HorizontalView_hv_left_text = 3;
        public static int HorizontalView_hv_left_text_color = 4;
        public static int HorizontalView_hv_left_text_size = 5;
        public static int HorizontalView_hv_right_icon = 6;
        public static int HorizontalView_hv_right_text = 7;
        public static int HorizontalView_hv_right_text_color = 8;
        public static int HorizontalView_hv_right_text_size = 9;
        public static int NumberProgressBar_progress_current = 0;
        public static int NumberProgressBar_progress_max = 1;
        public static int NumberProgressBar_progress_number_text_color = 2;
        public static int NumberProgressBar_progress_number_text_size = 3;
        public static int NumberProgressBar_progress_reached_bar_height = 4;
        public static int NumberProgressBar_progress_reached_color = 5;
        public static int NumberProgressBar_progress_text_offset = 6;
        public static int NumberProgressBar_progress_text_visibility = 7;
        public static int NumberProgressBar_progress_unreached_bar_height = 8;
        public static int NumberProgressBar_progress_unreached_color = 9;
        public static int QDragClose_alphaWhenDragging = 0;
        public static int QDragClose_closeAnimationDuration = 1;
        public static int QDragClose_closeYRatio = 2;
        public static int QDragClose_dragEnable = 3;
        public static int QDragClose_flingCloseEnable = 4;
        public static int QDragClose_rollToNormalAnimationDuration = 5;
        public static int RadarView_center_text = 0;
        public static int RadarView_center_text_color = 1;
        public static int RadarView_center_text_size = 2;
        public static int RadarView_layer_line_color = 3;
        public static int RadarView_layer_line_width = 4;
        public static int RadarView_max_value = 5;
        public static int RadarView_radar_layer = 6;
        public static int RadarView_rotation_enable = 7;
        public static int RadarView_vertex_icon_margin = 8;
        public static int RadarView_vertex_icon_position = 9;
        public static int RadarView_vertex_icon_size = 10;
        public static int RadarView_vertex_line_color = 11;
        public static int RadarView_vertex_line_width = 12;
        public static int RadarView_vertex_text = 13;
        public static int RadarView_vertex_text_color = 14;
        public static int RadarView_vertex_text_offset = 15;
        public static int RadarView_vertex_text_size = 16;
        public static int RadarView_web_mode = 17;
        public static int RecordButton_buttonColor = 0;
        public static int RecordButton_buttonGap = 1;
        public static int RecordButton_buttonRadius = 2;
        public static int RecordButton_maxMilisecond = 3;
        public static int RecordButton_progressEmptyColor = 4;
        public static int RecordButton_progressStroke = 5;
        public static int RecordButton_progress_color = 6;
        public static int RecordButton_recordIcon = 7;
        public static int ResizingTextTextView_resizing_text_min_size = 0;
        public static int RoundCornerProgressBar_rcpb_progress = 0;
        public static int RoundCornerProgressBar_rcpb_progress_color = 1;
        public static int RoundCornerProgressBar_rcpb_stroke_color = 2;
        public static int RoundCornerProgressBar_rcpb_stroke_width = 3;
        public static int RoundCornerProgressBar_rcpb_text_color = 4;
        public static int RoundCornerProgressBar_rcpb_text_size = 5;
        public static int SelectableWordTextView_highlightBackgroundColor = 0;
        public static int SelectableWordTextView_highlightTextColor = 1;
        public static int SelectableWordTextView_setUnderline = 2;
        public static int SwitchButton_sb_background = 0;
        public static int SwitchButton_sb_border_width = 1;
        public static int SwitchButton_sb_button_color = 2;
        public static int SwitchButton_sb_checked = 3;
        public static int SwitchButton_sb_checked_color = 4;
        public static int SwitchButton_sb_checkline_color = 5;
        public static int SwitchButton_sb_checkline_width = 6;
        public static int SwitchButton_sb_effect_duration = 7;
        public static int SwitchButton_sb_enable_effect = 8;
        public static int SwitchButton_sb_height = 9;
        public static int SwitchButton_sb_shadow_color = 10;
        public static int SwitchButton_sb_shadow_effect = 11;
        public static int SwitchButton_sb_shadow_offset = 12;
        public static int SwitchButton_sb_shadow_radius = 13;
        public static int SwitchButton_sb_show_indicator = 14;
        public static int SwitchButton_sb_uncheck_color = 15;
        public static int SwitchButton_sb_uncheckcircle_color = 16;
        public static int SwitchButton_sb_uncheckcircle_radius = 17;
        public static int SwitchButton_sb_uncheckcircle_width = 18;
        public static int SwitchButton_sb_width = 19;
        public static int TableView_dividerColor = 0;
        public static int TableView_dividerWidth = 1;
        public static int TableView_headerColor = 2;
        public static int TableView_headerTextColor = 3;
        public static int TableView_headerTextSize = 4;
        public static int TableView_rowHeight = 5;
        public static int TableView_tableTextColor = 6;
        public static int TableView_tableTextSize = 7;
        public static int TableView_unitColumnWidth = 8;
        public static int TagFlowLayout_selectMax = 0;
        public static int TagFlowLayout_selectionRequired = 1;
        public static int TagFlowLayout_singleLine = 2;
        public static int TagFlowLayout_singleSelection = 3;
        public static int TagFlowLayout_tagSpacing = 4;
        public static int TagFlowLayout_tagSpacingHorizontal = 5;
        public static int TagFlowLayout_tagSpacingVertical = 6;
        public static int UnderlinedTextView_underlineColor = 0;
        public static int UnderlinedTextView_underlineTopMargin = 1;
        public static int UnderlinedTextView_underlineWidth = 2;
        public static int WaveLineView_wlvBackgroundColor = 0;
        public static int WaveLineView_wlvFineLineWidth = 1;
        public static int WaveLineView_wlvLineColor = 2;
        public static int WaveLineView_wlvMoveSpeed = 3;
        public static int WaveLineView_wlvSamplingSize = 4;
        public static int WaveLineView_wlvSensibility = 5;
        public static int WaveLineView_wlvThickLineWidth = 6;
        public static int qr_ViewfinderView_qr_angleColor = 0;
        public static int qr_ViewfinderView_qr_errorHint = 1;
        public static int qr_ViewfinderView_qr_hint = 2;
        public static int qr_ViewfinderView_qr_offsetX = 3;
        public static int qr_ViewfinderView_qr_offsetY = 4;
        public static int qr_ViewfinderView_qr_showPossiblePoint = 5;
        public static int qr_ViewfinderView_qr_textErrorHintColor = 6;
        public static int qr_ViewfinderView_qr_textHintColor = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static int data_extraction_rules = 2132213762;
        public static int file_paths = 2132213763;
        public static int preferences = 2132213764;

        private xml() {
        }
    }
}
