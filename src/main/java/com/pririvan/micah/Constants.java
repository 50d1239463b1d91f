/*
 * Gathers the program's shared values into one class that cannot be instantiated from outside.
 * These are service addresses under a single host path, key strings (mostly prefixed key_), short
 * camelCase tokens naming request kinds and model families, separator strings, book identifiers, a
 * few non-ASCII labels and four small int type numbers. Every String and int field is public
 * static final with a literal initializer, which makes it a compile-time constant that javac
 * copies into each class reading it. Changing a value therefore reaches those classes only when
 * they are recompiled. Nothing here holds mutable state, and no call order is required.
 */
package com.pririvan.micah;

/**
 * Declaring the class final and making its constructor private stops subclassing and outside
 * construction, so INSTANCE at the bottom is the one object of this type.
 */
public final class Constants {
    /**
     * One of three completion addresses, alongside OPENAI_COMPLETIONS and PERPLEXITY_COMPLETIONS.
     * Each is a separate full literal under the same host and /biz path, differing only in the
     * segment before /completions.
     */
    public static final String ALIAI_COMPLETIONS = "https://api.service.example/biz/aliai/completions";
    public static final String ALIAI_MODEL = "aliai";
    /**
     * ALI_PAY is a full address, but ALI_TOP_UP below is a bare token. The two share a name
     * prefix, not a kind of value, so neither can stand in for the other.
     */
    public static final String ALI_PAY = "https://api.service.example/biz/pay/alipaySubmitAction";
    public static final String ALI_TOP_UP = "aliTopUp";
    /**
     * The three AUDIO_TRANSCRIPTIONS tokens differ only by a trailing digit, and the first has
     * none. For example, startsWith(AUDIO_TRANSCRIPTIONS) returns true for audioTranscriptions2
     * and audioTranscriptions3 as well, while equals tells all three apart.
     */
    public static final String AUDIO_TRANSCRIPTIONS = "audioTranscriptions";
    public static final String AUDIO_TRANSCRIPTIONS2 = "audioTranscriptions2";
    public static final String AUDIO_TRANSCRIPTIONS3 = "audioTranscriptions3";
    /**
     * The value addNewbaiduTran does not follow the field name's word order or casing. When
     * tracing uses, search for the value as well as the name, since the string is what gets
     * compared.
     */
    public static final String BAIDU_ADD_NEW_WORD_TRAN = "addNewbaiduTran";
    public static final String BAIDU_NEW_WORD_TRAN = "baiduNewWordTran";
    public static final String BAIDU_TRAN = "baiduTran";
    public static final String BAIDU_WORD_TRAN_LISTENER = "baiduTranListener";
    /**
     * The full addresses in this class are written out in full instead of being built from
     * BASE_URL. Editing BASE_URL alone leaves every other address unchanged, so moving to another
     * host means editing each literal. Concatenating with BASE_URL would still yield compile-time
     * constants, because a String built only from constants is itself a constant expression.
     */
    public static final String BASE_URL = "https://api.service.example/biz";
    public static final String BIND_MOBILE_URL = "https://api.service.example/biz/user/bindMobile";
    public static final String BUSINESS_DATA = "https://api.service.example/biz/businessModule/list";
    /**
     * This and the other non-ASCII labels, such as BUSINESS_FREE_SCORE, TEXT_TOOL and
     * VOCABULARY_CHALLENGE, are Chinese text stored as source literals. The source file must be
     * compiled with an encoding setting that matches how it is saved, or these characters change
     * in the class file and no longer equal text produced elsewhere.
     */
    public static final String BUSINESS_DICTATION = "背单词_基础版";
    public static final String BUSINESS_FREE_SCORE = "开放式评估";
    /**
     * Four ampersands contain no regular-expression metacharacters, so String.split and literal
     * searches treat this the same way. The three BUSINESS_SPLIT_ values below are the words dot,
     * slash and underline, not the characters those words name.
     */
    public static final String BUSINESS_NO_SPLIT = "&&&&";
    public static final String BUSINESS_SPLIT_DOT = "dot";
    public static final String BUSINESS_SPLIT_SLASH = "slash";
    public static final String BUSINESS_SPLIT_UNDERLINE = "underline";
    public static final String BUSINESS_STAY_TUNED = "敬请期待";
    public static final String BUSINESS_VOICE_SCORE = "发音评估";
    /**
     * chat00102 starts with chat001, so startsWith(CHAT_001) is true for both tokens, and only an
     * exact equals separates them.
     */
    public static final String CHAT_001 = "chat001";
    public static final String CHAT_001_02 = "chat00102";
    public static final String CHAT_DICTATION = "chatDictation";
    /**
     * The value is EXERCISE_TUTOR_EXTRACT_MATH_ANSWER's value with chat prepended and its first
     * letter capitalised. CHAT_GEMINI_VOICE_TO_TRANSCRIBE relates to GEMINI_VOICE_TO_TRANSCRIBE
     * the same way. Each pair is two independent literals, so editing one does not change the
     * other.
     */
    public static final String CHAT_EXERCISE_TUTOR_EXTRACT_MATH_ANSWER = "chatExerciseTutorExtractExerciseMathAnswer";
    public static final String CHAT_GEMINI_VOICE_TO_TRANSCRIBE = "chatGeminiVoiceToTranscribe";
    public static final String CHAT_SEARCH_EXTERNAL_DATA = "chatSearchExternalData";
    public static final String CHAT_WORD_CHECK = "chatWordCheck";
    public static final String CHECK_SPELLING_ERROR = "checkSpellingError";
    public static final String CHECK_TRANSCRIPTION = "checkTranscription";
    public static final String CHECK_USER_IS_MEMBER = "https://api.service.example/biz/user/checkUserIsMember";
    /**
     * The model-family tokens CLAUDE_MODEL, GOOGLE_MODEL, GOOGLE_MODEL2, OPENAI_MODEL and
     * ALIAI_MODEL are lowercase single words. GOOGLE_MODEL2 holds a different word from
     * GOOGLE_MODEL rather than a numbered variant of it.
     */
    public static final String CLAUDE_MODEL = "claude";
    /**
     * A bare file name with a .json extension and no directory part, so any location comes from
     * whatever path it is joined with.
     */
    public static final String COPY_DB_NAME = "word_1.json";
    public static final String CORRECT_JSON = "correctJson";
    public static final String COUPON_CODE = "https://api.service.example/biz/couponCode/recharge";
    public static final String CREATE_SHORT_STORY = "createShortStory";
    public static final String DICTATION_FILL_BLANK = "dictationFillBlank";
    public static final String EMAIL_PROOFREAD_EN = "emailProofreadEn";
    public static final String EMAIL_REPLY = "emailReply";
    public static final String EMAIL_REPLY_EN = "emailReplyEn";
    public static final String EMAIL_SUMMARY = "emailSummary";
    public static final String EN_EN_DICTIONARY = "enEnDictionary";
    public static final String EN_EN_DICTIONARY_IDIOM = "enEnDictionaryIdiom";
    /**
     * Begins with a dot, so appending it makes a suffix: word_1.json + ERROR_TXT yields
     * word_1.json.error, and removing the last six characters gives the original name back.
     */
    public static final String ERROR_TXT = ".error";
    public static final String EXERCISE_EXPLANATION = "习题讲解";
    public static final String EXERCISE_TUTOR_EXTRACT_ANSWER = "exerciseTutorExtractExerciseAnswer";
    /**
     * Three characters with no regular-expression metacharacters, so String.split accepts it
     * unchanged. For example, splitting a1&%&b2 on it gives the two parts a1 and b2.
     */
    public static final String EXERCISE_TUTOR_EXTRACT_DB_ID_SPLIT = "&%&";
    /**
     * Unlike its neighbours, this value spells tutor with a lowercase t. String.equals is
     * case-sensitive, so only this exact spelling matches, and exerciseTutorExtractExercise would
     * be a different token.
     */
    public static final String EXERCISE_TUTOR_EXTRACT_EXERCISE = "exercisetutorExtractExercise";
    public static final String EXERCISE_TUTOR_EXTRACT_MATH_ANSWER = "exerciseTutorExtractExerciseMathAnswer";
    public static final String EXERCISE_TUTOR_EXTRACT_SCIENTIFIC_CONCEPT = "exerciseTutorExtractExerciseScientificConcept";
    public static final String EXPLANATION_TRENDY_WORDS = "explanationTrendyWords";
    public static final String EXPLANATION_TRENDY_WORD_CLAUDE = "explanationTrendyWordClaude";
    public static final String EXPLANATION_TRENDY_WORD_OPENAI = "explanationTrendyWordOpenAi";
    /**
     * DICTATION_FILL_BLANK's value dictationFillBlank ends with FillBlank, so endsWith(FILL_BLANK)
     * is true for both, while equals matches only this one.
     */
    public static final String FILL_BLANK = "FillBlank";
    /**
     * The value repeats the field name exactly, as with FROM_DICTATION_JOP_RESULT, Insertion,
     * Omission, Mispronunciation and None. MESSAGE_FROM_ESSAY_GUIDE and MESSAGE_FROM_VOICE_SCORE
     * instead drop the MESSAGE_ prefix from their values.
     */
    public static final String FROM_DICTATION_CREATE_JOP = "FROM_DICTATION_CREATE_JOP";
    public static final String FROM_DICTATION_JOP_RESULT = "FROM_DICTATION_JOP_RESULT";
    public static final String GEMINI_VOICE_TO_TRANSCRIBE = "geminiVoiceToTranscribe";
    public static final String GEN_HTML = "https://api.service.example/biz/share/genHtml";
    public static final String GET_BALANCE = "https://api.service.example/biz/user/getBalance";
    public static final String GET_BALANCE_CHANGE_LOG = "https://api.service.example/biz/user/getBalanceChangeLog";
    public static final String GET_CACHE_MESSAGE = "https://api.service.example/biz/openai/getCacheMessage";
    public static final String GET_COLLOCATIONS_BY_DEFINITION = "getCollocationsByDefinition";
    public static final String GET_DEL = "https://api.service.example/biz/user/del";
    public static final String GET_SDK_LIST = "https://api.service.example/biz/sdkSecretKey/list";
    public static final String GET_TEMP_SECRET = "https://api.service.example/biz/sdkSecretKey/getSDKTempSecret";
    public static final String GET_TEXT_TRANS = "https://api.service.example/biz/translate/textTransWithDict";
    public static final String GET_USER_ORDER_LIST = "https://api.service.example/biz/user/getUserOrderList";
    public static final String GET_VERSION_CODE = "https://api.service.example/biz/version/getCode";
    public static final String GOOGLE_MODEL = "gemini";
    public static final String GOOGLE_MODEL2 = "learnlm";
    public static final String GRAMMAR_DETECTION = "grammarDetection";
    public static final String GUIDE_CREATE_SHORT_ESSAY = "guideCreateShortEssay";
    /**
     * This is an int, unlike the String GUIDE_CREATE_SHORT_ESSAY just before it. The four int
     * constants are SHORT_ESSAY_TYPE 0, GUIDE_SHORT_ESSAY_TYPE 1, this field 2 and VOICE_TO_TXT 3.
     * All distinct, they can share one switch without a duplicate case label compile error.
     */
    public static final int GUIDE_CREATE_SHORT_ESSAY_TYPE = 2;
    public static final int GUIDE_SHORT_ESSAY_TYPE = 1;
    /**
     * Referenced under this exact identifier, spelled as it stands. Image_TO_TEXT_RANGE further
     * down is a different field holding the camelCase token imageToTextTange, which must also be
     * matched letter for letter.
     */
    public static final String IMAEG_TO_TEXT_RANGE = "智能镜头";
    public static final String IMAGE_CALLED = "看图猜词";
    public static final String IMAGE_CLICK_READER = "imageClickReader";
    public static final String IMAGE_CLICK_READER_TRANSLATE = "imageClickReaderTranslate";
    public static final String IMAGE_IRREGULAR_TEXT = "imageIrregularText";
    public static final String IMAGE_SEARCH = "imageSearch";
    public static final String IMAGE_TO_SEEK = "imageToSeek";
    public static final String IMG_TO_TXT = "imgToTxt";
    public static final String IMG_TXT_AND_SPLIT = "imgTxtAndSplit";
    public static final String IMMERSIVE_READER_EASIER_REWRITE = "immersiveReaderEasierRewrite";
    public static final String IMMERSIVE_READER_EXTRACT_SENTENCE = "immersiveReaderExtractSentence";
    public static final String IMMERSIVE_READER_GET_PHRASES = "immersiveReaderGetPhrases";
    public static final String IMMERSIVE_READER_SENTENCE_TRANSLATION = "immersiveReaderSentenceTranslation";
    public static final String IMMERSIVE_READER_TALK_TO_CONTENT = "immersiveReaderTalkToContent";
    public static final String IMMERSIVE_READER_VOCABULARY_EXPLANATION = "immersiveReaderVocabularyExplanation";
    public static final String IMMSERSIVE_READER = "辅助阅读";
    public static final String INTENDED_ANSWER_BY_VOICE = "intendedAnswerByVoice";
    public static final String INTER_CLAUDE = "interClaude";
    public static final String INTER_CONTENT_REVIEW = "interContentReview";
    public static final String INTER_FILE_REVIEW = "interFileReview";
    public static final String INTER_FILE_REVIEWER = "interFileReviewer";
    public static final String ISO_639 = "iso639";
    public static final String Image_TO_CALLED = "imageCalled";
    public static final String Image_TO_TEXT_RANGE = "imageToTextTange";
    public static final String Insertion = "Insertion";
    /**
     * The key strings from here down to KEY_WX_REFRESH_TOKEN are identified by their values, not
     * their field names. Several differ from their names: KEY_COPY_WORD_DB_VER holds
     * key_copy_word_db_name and KEY_VIP_MESSAGE_TOKEN holds key_local_message_token. Renaming a
     * field changes nothing at run time, but changing a value makes it a different key to any map
     * or store that used the old string.
     */
    public static final String KEY_AGE = "key_age";
    public static final String KEY_AICE_VIDEO = "key_aice_video";
    public static final String KEY_AI_HELP_LANGUAGE = "key_ai_help_language";
    public static final String KEY_ALI_OSS = "key_ali_oss";
    public static final String KEY_ALTERV9BETA = "key_alterv9beta";
    public static final String KEY_AVATAR = "key_avatar";
    public static final String KEY_AZURE_VOICE = "key_azure_voice";
    public static final String KEY_AZURE_VOICE_SECRET = "key_azure_voice_secret";
    public static final String KEY_BALANCE = "key_balance";
    public static final String KEY_BUSINESS_DATA = "key_business_data";
    public static final String KEY_CITY_AND_COUNTRY = "key_city_and_country";
    public static final String KEY_CLICK_GRAMMAR_DETECTION_COUNT = "key_click_grammar_detection_count";
    public static final String KEY_CONVENTION = "key_convention";
    public static final String KEY_COPY_WORD_DB_VER = "key_copy_word_db_name";
    public static final String KEY_COUNTS_CHAT_TRANSLATE = "key_counts_chat_translate";
    public static final String KEY_DICTATION_NUMBER = "key_dictation_number";
    public static final String KEY_DICTATION_RANGE = "key_dictation_range";
    public static final String KEY_DICTATION_TYPE = "key_dictation_type";
    public static final String KEY_DICTIONARY_RATE = "key_dictionary_rate";
    public static final String KEY_DOWN_LOAD_OFFLINE_ZIP = "key_down_load_offline_zip";
    public static final String KEY_ENCOURAGEMENT = "key_encouragement";
    public static final String KEY_EXERCISE_EXPLANATION_ANSWER = "key_exercise_explanation_answer";
    public static final String KEY_FAIL_ORDER_LIST = "key_fail_order_list";
    public static final String KEY_FIRST_LOGIN = "key_first_login";
    public static final String KEY_FREE_CHAT_TRANSLATE = "key_free_chat_translate";
    public static final String KEY_GRADE = "key_grade";
    public static final String KEY_GRAMMAR_DETECTION_YOUDAO_CAN_USE = "key_grammar_detection_youdao_can_use";
    public static final String KEY_GRAMMAR_DETECTION_YOUDAO_COUNT = "key_grammar_detection_youdao_count";
    public static final String KEY_HTML_CSS = "key_html_css";
    public static final String KEY_HTML_CSS_CHECK_COUNT = "key_html_css_check_count";
    public static final String KEY_HTTP_PROXY = "key_http_proxy";
    public static final String KEY_IMMERSIVE_READER_CLICK_COUNT = "key_immersive_reader_click_count";
    public static final String KEY_IMMERSIVE_READER_REQUEST_COUNT = "key_immersive_reader_request_count";
    public static final String KEY_IMMERSIVE_READER_SET = "key_immersive_reader_set";
    /**
     * Ends in _key instead of starting with key_. Together with the three KEY_user_ values further
     * down, it is missed by a case-sensitive startsWith("key_") test that every other key here
     * passes.
     */
    public static final String KEY_INTERNAL_EVENT_REPORT = "internal_event_report_key";
    public static final String KEY_IS_SHOW_GRADE_TIP_DIALOG = "key_is_show_grade_tip_dialog";
    public static final String KEY_IS_SHOW_GUIDE_PRICE_DIALOG = "key_is_show_guide_price_dialog";
    public static final String KEY_IS_SHOW_PRICE_DIALOG = "key_is_show_price_dialog";
    public static final String KEY_LANGUAGE = "key_language";
    public static final String KEY_LATITUDE_AND_LONGITUDE = "key_latitude_and_longitude";
    public static final String KEY_LOGIN_TIME = "key_login_time";
    public static final String KEY_MAIN_SHORT_ESSAY_CONTENT_HEIGHT = "key_main_short_essay_content_height";
    public static final String KEY_NEED_ADD_OFF_LINE_TRANSLATE_TAG = "key_need_add_off_line_translate_tag";
    public static final String KEY_NICK_NAME = "key_nick_name";
    public static final String KEY_OAID = "key_oaid";
    public static final String KEY_OAID_ACCESS = "key_oaid_access";
    public static final String KEY_OAID_ACTIVATION = "key_oaid_activation";
    public static final String KEY_OAID_NEED_ACCESS = "key_oaid_need_access";
    public static final String KEY_OAID_NEED_ACTIVATION = "key_oaid_need_activation";
    public static final String KEY_OAID_NEED_PAY = "key_oaid_need_pay";
    public static final String KEY_OAID_NEED_REGISTER = "key_oaid_need_register";
    public static final String KEY_OAID_NEED_RETAIN = "key_oaid_need_retain";
    public static final String KEY_OAID_NEW_USER = "key_oaid_new_user";
    public static final String KEY_OAID_PAY = "key_oaid_pay";
    public static final String KEY_OAID_REGISTER = "key_oaid_register";
    public static final String KEY_OAID_REGISTER_TIME = "key_oaid_register_time";
    public static final String KEY_OAID_RETAIN = "key_oaid_retain";
    public static final String KEY_OPEN_AI_HTTP_ID = "key_open_ai_http_id";
    public static final String KEY_OTHER_DEVICE_LIST = "key_other_device_list";
    public static final String KEY_PRIVACY = "key_privacy";
    public static final String KEY_PRONUNCIATION_ASSESSMENT = "key_pronunciation_assessment";
    public static final String KEY_SEARCH_LANGUAGE_CODE = "key_search_language_code";
    public static final String KEY_SHORT_ESSAY_GUIDE_COUNT = "key_short_essay_guide_count";
    public static final String KEY_SHOW_DIALOG_USER_INFO = "key_show_dialog_user_info";
    public static final String KEY_SHOW_GUIDE = "key_show_guide";
    public static final String KEY_SPEAKER = "key_speaker";
    public static final String KEY_SPEAKER_RATE = "key_speaker_rate";
    public static final String KEY_STKOUYU = "key_stkouyu";
    public static final String KEY_STKOUYU_SECRET = "key_stkouyu_secret";
    public static final String KEY_STUDY_PLAN_COUNT = "key_study_plan_count";
    public static final String KEY_TARGET_LANGUAGE_TRANSLATE = "key_target_language_translate";
    public static final String KEY_TERMS = "key_terms";
    public static final String KEY_TERMS_PRIVACY_VERSION = "key_terms_privacy_version";
    /**
     * The value mixes cases (Type1, Event, Id) inside an otherwise lowercase key.
     * KEY_USED_TYPE2_IMAGE_NAME does the same with Type2, and matching must keep those capitals.
     */
    public static final String KEY_USED_TYPE1_EVENT_ID = "key_used_Type1_Event_Id";
    public static final String KEY_USED_TYPE2_IMAGE_NAME = "key_used_Type2_image_name";
    /**
     * The value starts with uppercase KEY_, and because comparison is case-sensitive,
     * key_user_mobile would be a separate key. KEY_USER_TYPE and KEY_USER_UID use the same casing,
     * and KEY_USER_UID also ends in uId with a capital I.
     */
    public static final String KEY_USER_MOBILE = "KEY_user_mobile";
    public static final String KEY_USER_TOKEN = "key_user_token";
    public static final String KEY_USER_TYPE = "KEY_user_type";
    public static final String KEY_USER_UID = "KEY_user_uId";
    public static final String KEY_VERSION = "key_version";
    public static final String KEY_VIDEO_LIST = "key_video_list";
    public static final String KEY_VIP = "key_vip";
    public static final String KEY_VIP_FREE_COUNTS_REMAIN = "key_vip_free_counts_remain";
    public static final String KEY_VIP_MESSAGE_TOKEN = "key_local_message_token";
    public static final String KEY_VIP_OTHER = "key_vip_other";
    public static final String KEY_WATCH_VIDEO = "key_watch_video";
    public static final String KEY_WX_ACCESS_TOKEN = "key_wx_access_token";
    /**
     * The value key_wx_pay_request_pay_id has no ali part even though the field name does, so
     * search by the value when tracing reads and writes.
     */
    public static final String KEY_WX_ALI_PAY_REQUEST_PAY_ID = "key_wx_pay_request_pay_id";
    public static final String KEY_WX_DATA = "key_wx_data";
    public static final String KEY_WX_NICKNAME = "key_wx_nickname";
    public static final String KEY_WX_REFRESH_TOKEN = "key_wx_refresh_token";
    public static final String LEXICON_ASSESSMENTS = "lexiconAssessments";
    public static final String LIST_TRENDY_WORDS = "listTrendyWords";
    public static final String LOADING_WORD_SPELL_GENERATE_SENTENCE = "loadingWordSpellGenerateSentence";
    public static final String LOCAL_ISO_639 = "lcoalIso639";
    public static final String LOGIN_URL = "https://api.service.example/biz/user/login";
    public static final String LOG_OUT = "logOut";
    public static final String MENU_MASTER_IN_IMAGE = "menuMasterInImage";
    public static final String MENU_MASTER_RESULT_IN_IMAGE = "menuMasterResultInImage";
    public static final String MESSAGE_FROM_ESSAY_GUIDE = "FROM_ESSAY_GUIDE";
    public static final String MESSAGE_FROM_VOICE_SCORE = "FROM_VOICE_SCORE";
    public static final String MICROSOFT_OCR = "microsoftOCR";
    public static final String MORE_AUTHENTIC_EN_EXPRESSION = "moreAuthenticEnExpression";
    public static final String MULTILINGUAL_TRANSLATION = "multilingualTranslation";
    /**
     * Holds exactly the same string as MULTILINGUAL_TRANSLATION, so the two compare equal. They
     * cannot both be case labels in one String switch, and a received value cannot show which of
     * the two constants produced it.
     */
    public static final String MULTILINGUAL_TRANSLATION_ANY = "multilingualTranslation";
    /**
     * Contains two asterisks, which are regular-expression syntax. Passed raw to String.split or
     * Pattern.compile they are read as a quantifier rather than literal characters, whereas
     * indexOf, contains and replace match the text literally. Neither this nor SPLIT2 appears
     * inside the other, so searching for one never hits within the other.
     */
    public static final String MULTILINGUAL_TRANSLATION_ANY_SPLIT = "ec#**#ia";
    public static final String MULTILINGUAL_TRANSLATION_ANY_SPLIT2 = "ec##ia";
    public static final String MULTIPLE_CHOICE = "multipleChoice";
    public static final String MULTI_TRANSLATE_PROOFREAD = "multiTranslateProofread";
    public static final String Mispronunciation = "Mispronunciation";
    public static final String NATURAL_LANGUAGE_EXCUTE_LIST_WORDS = "naturalLanguageExcuteListWords";
    public static final String NATURAL_LANGUAGE_TO_LIST_WORDS = "naturalLanguageToListWords";
    public static final String None = "None";
    public static final String OPENAI_COMPLETIONS = "https://api.service.example/biz/openai/completions";
    public static final String OPENAI_MODEL = "gpt";
    public static final String OSS_SPLIT = "ossSplit";
    public static final String Omission = "Omission";
    public static final String PARSE_TO_SENTENCE = "parseToSentence";
    public static final String PERPLEXITY_COMPLETIONS = "https://api.service.example/biz/perplexity/completions";
    public static final String PICK_UP_SPELLING_WORDS = "pickUpSpellingWords";
    /**
     * POST_MICROSOFT_OCR is a prefix of POST_MICROSOFT_OCR_ANALYZE, so only an exact comparison
     * tells the two addresses apart. The MICROSOFT_OCR token equals the last path segment of
     * POST_MICROSOFT_OCR, but the two are separate literals.
     */
    public static final String POST_AUDIO_TRANSCRIPTIONS = "https://api.service.example/biz/openai/audioTranscriptions";
    public static final String POST_GOOGLE_GENERATE_CONTENT = "https://api.service.example/biz/openai/googleGenerateContent";
    public static final String POST_MICROSOFT_OCR = "https://api.service.example/biz/openai/microsoftOCR";
    public static final String POST_MICROSOFT_OCR_ANALYZE = "https://api.service.example/biz/openai/microsoftOCRAnalyze";
    public static final String PRE_VIDEO_SRT = "preVideoSrt";
    /**
     * Plain two-letter lowercase strings, not Locale objects. Comparing them against Locale output
     * or other codes needs the same lowercase text.
     */
    public static final String PROMPT_LANGUAGE_CN = "cn";
    public static final String PROMPT_LANGUAGE_EN = "en";
    /**
     * Ends with an underscore, so a startsWith check with it requires that underscore: micah_abc
     * passes, while micahabc does not.
     */
    public static final String QR_CODE_LINK_START = "micah_";
    public static final String QR_CODE_LOGIN_URL = "https://api.service.example/biz/user/getQRUserInfo";
    public static final String QUESTION_TEXT_TO_MATHJAX = "questionTextToMathjax";
    public static final String QUESTION_TEXT_TO_MATHJAX_NEED_TO_DB = "questionTextToMathjaxNeedToDb";
    public static final String REMOVE_AI_TRACE = "removeAiTrace";
    public static final String SCAN_QR_CODE_URL = "https://api.service.example/biz/user/authorizeQRLogin";
    public static final String SCIENTIFIC_CONCEPT_TEXT_TO_MATHJAX = "scientificConceptTextToMathjax";
    public static final String SEARCH_VIDEO_BY_CHAT = "searchVideoByChat";
    /**
     * Held as a String rather than an int, so equals matches only the exact five-character text. A
     * number parsed from input would need converting back to text before comparison.
     */
    public static final String SENSITIVE_CODE = "55555";
    public static final String SENTENCE_COMPLETION = "sentenceCompletion";
    public static final String SENTENCE_COMPLETION_ANSWER = "sentenceCompletionAnswer";
    public static final String SHORT_ANSWER = "shortAnswer";
    public static final String SHORT_BAIDU_DICTION = "baiduDiction";
    public static final String SHORT_ESSAY_CHECK_GUIDE_RESULT = "checkGuide";
    public static final String SHORT_ESSAY_DICTIONARY_LITE = "dictionaryLite";
    public static final String SHORT_ESSAY_EVALUATION_RESULT = "evaluation";
    public static final String SHORT_ESSAY_EXTRACT_COMPOSITION = "extractComposition";
    public static final String SHORT_ESSAY_GET_ABBREVIATION = "getAbbreviation";
    public static final String SHORT_ESSAY_GET_CSS = "getCss";
    public static final String SHORT_ESSAY_GUIDE_RESULT = "guide";
    public static final String SHORT_ESSAY_IMPROVED_RESULT = "improved";
    public static final String SHORT_ESSAY_PRE_SPLIT = "preSplit";
    /**
     * Zero is also the default of any unassigned int field. An int that was never set therefore
     * compares equal to this type, unlike the other three type values 1 to 3.
     */
    public static final int SHORT_ESSAY_TYPE = 0;
    public static final String SPEECH_TO_TEXT_001 = "speechToText001";
    public static final String SRT_EASIER_REWRITE = "srtEasierRewrite";
    public static final String SRT_GET_PHRASES = "srtReaderGetPhrases";
    public static final String SRT_SENTENCE_TRANSLATION = "srtSentenceTranslation";
    /**
     * Eight distinct identifiers sharing the COCA_ prefix. The digit in each field name is the
     * only ordering the class gives them, since nothing here collects them into an array or list.
     */
    public static final String STUDY_COCA1_BOOK_ID = "COCA_Qz7gP9Wk2jFnVcHb";
    public static final String STUDY_COCA2_BOOK_ID = "COCA_Rm4sL6Yh1tXdZbJq";
    public static final String STUDY_COCA3_BOOK_ID = "COCA_Bx9cV2dN8fGh7UkM";
    public static final String STUDY_COCA4_BOOK_ID = "COCA_Tj3aE5rG0yIwXpLq";
    public static final String STUDY_COCA5_BOOK_ID = "COCA_Dn6uF8vS3cK1mQzX";
    public static final String STUDY_COCA6_BOOK_ID = "COCA_Pq0hB4nM7jR2sGwL";
    public static final String STUDY_COCA7_BOOK_ID = "COCA_Fs1eW7yH5dR3cXvN";
    public static final String STUDY_COCA8_BOOK_ID = "COCA_Zk5iD9oC6fT0uYbM";
    /**
     * All digits and without the COCA_ prefix, so a startsWith("COCA_") test separates it from the
     * eight ids above. STUDY_MIDDLE_NAME below is linked to it by field name only.
     */
    public static final String STUDY_MIDDLE_BOOK_ID = "22222";
    public static final String STUDY_MIDDLE_NAME = "初中英语考纲词汇";
    public static final String SUMMARY_IN_EN_AND_ZH = "summaryInEnAndZh";
    public static final String SUMMARY_URL_CONTENT = "summaryUrlContent";
    public static final String TEXT_BY_DETECTED_IN_IMAGE = "textByDetectedInImage";
    public static final String TEXT_SUMMARY = "textSummary";
    public static final String TEXT_TOOL = "文本工具";
    public static final String TEXT_TO_MATHJAX = "textToMathjax";
    public static final String TEXT_TO_TRANSLATE = "textToTranslate";
    public static final String TEXT_TRANSCRIPTION = "文字转录";
    public static final String TRANSCRIBE = "transcribe";
    public static final String TRANSCRIBE_TO_TRANSLATE = "transcribeToTranslate";
    public static final String VIDEO_DESC_TEXT = "videoDescText";
    public static final String VIP_INFO = "https://api.service.example/biz/user/checkVIP";
    public static final String VIP_PROJECT = "https://api.service.example/biz/vipProject/list";
    public static final String VOCABULARY_CHALLENGE = "词汇挑战";
    public static final int VOICE_TO_TXT = 3;
    public static final String WATCH_VIDEOS_LEARN_ENGLISH = "看视频学英语";
    /**
     * WHISPER_VOICE_TO_TRANSCRIBE's value ends in uppercase TRANSCRIBE, so
     * whisperVoiceToTranscribe would not equal it. It also starts with the WHISPER value, so a
     * startsWith(WHISPER) test matches both.
     */
    public static final String WHISPER = "whisper";
    public static final String WHISPER_VOICE_TO_TRANSCRIBE = "whisperVoiceToTRANSCRIBE";
    public static final String WITHOUT_GUIDE_CREATE_SHORT_ESSAY = "withoutGuideCreateShortEssay";
    public static final String WORD_SPELL_AUDIO_TRANSCRIPTIONS = "wordSpellAudioTranscriptions";
    public static final String WORD_SPELL_EVALUATE_TRANSLATION = "wordSpellEvaluateTranslation";
    public static final String WORD_SPELL_GENERATE_SENTENCE = "wordSpellGenerateSentence";
    public static final String WORD_TO_IDIOM = "wordToIdiom";
    public static final String WX_PAY = "https://api.service.example/biz/pay/QMFSubmitAction";
    /**
     * The two tokens share the wxToken prefix and differ only after it, so only a whole-string
     * comparison tells them apart.
     */
    public static final String WX_TOKEN_EXPIRED = "wxTokenExpired";
    public static final String WX_TOKEN_NORMAL = "wxTokenNormal";
    /**
     * These three field names are lowercase as written, but the compiler treats them like any
     * other constant. Their values still start with the key_ prefix.
     */
    public static final String key_WHAT_IS_CALLED = "key_what_is_called";
    public static final String key_down_pro = "key_down_pro";
    public static final String key_unzip_pro = "key_unzip_pro";
    /**
     * Created once, when the class is initialised. Reading the String and int fields above does
     * not trigger that initialisation, because constant variables are inlined at compile time.
     * Only touching INSTANCE itself, or another non-constant member, loads and initialises the
     * class.
     */
    public static final Constants INSTANCE = new Constants();


    /**
     * Private, so no other class can call new Constants(), and INSTANCE stays the only object of
     * this type apart from reflective construction.
     */
    private Constants() {
    }
}
