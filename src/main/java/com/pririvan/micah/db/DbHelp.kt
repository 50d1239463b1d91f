/*
 * Keeps one process-wide handle to a Room database that belongs to the signed-in account, opened
 * from a file named after the account id. Every DAO accessor, whether a getXxxDao function or its
 * matching property, checks the shared @Volatile reference and calls the synchronized initDb when
 * it is null, so the database is built lazily on first use. With no account id set, initDb opens
 * nothing and every accessor returns null, so callers must handle a null DAO. The migration
 * objects chain schema versions 1 through 34 for Room to run in order. close() drops the handle so
 * the next access reopens it, possibly for a different account.
 */
package com.pririvan.micah.db

import android.text.TextUtils
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pririvan.micah.App
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.dao.AiDictationCacheDao
import com.pririvan.micah.db.dao.AiDictationChildCacheDao
import com.pririvan.micah.db.dao.AiWordCheckCacheDao
import com.pririvan.micah.db.dao.BaiduTranslateCacheDao
import com.pririvan.micah.db.dao.ChatTranslateCacheDao
import com.pririvan.micah.db.dao.ChatTranslateLanguageCacheDao
import com.pririvan.micah.db.dao.CocaDao
import com.pririvan.micah.db.dao.DictationCacheDao
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.db.dao.ExerciseTutorExtractCacheDao
import com.pririvan.micah.db.dao.FreeVoiceCacheDao
import com.pririvan.micah.db.dao.HistoryMsgDao
import com.pririvan.micah.db.dao.ImageClickReadCacheDao
import com.pririvan.micah.db.dao.ImageRangeCacheDao
import com.pririvan.micah.db.dao.ImmersiveReaderCacheDao
import com.pririvan.micah.db.dao.InterContentReviewCacheDao
import com.pririvan.micah.db.dao.NewWordCacheDao
import com.pririvan.micah.db.dao.ShortEssayCacheDao
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao
import com.pririvan.micah.db.dao.StudyBooksDao
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.db.dao.StudyPlanDao
import com.pririvan.micah.db.dao.StudyPlanDetailDao
import com.pririvan.micah.db.dao.StudyWriteSentenceDao
import com.pririvan.micah.db.dao.TranslateCacheDao
import com.pririvan.micah.db.dao.TtsCacheDao
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.db.dao.VideoListCacheDao
import com.pririvan.micah.db.dao.VoiceScoreCacheDao
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao
import com.pririvan.micah.db.dao.VoiceToTextCacheDao
import com.pririvan.micah.db.dao.VoiceToTextResultJsonCacheDao
import com.pririvan.micah.db.dao.WordCacheDao
import com.pririvan.micah.db.dao.WordCerfCacheDao

/**
 * The constructor is private, so the only instance is the one held in the companion object, and
 * all callers share one appDatabase.
 */
class DbHelp private constructor() {

    @Volatile
    private var appDatabase: AppDataBase? = null

    /* ---------- 迁移定义 ---------- */
    private val MIGRATION_33_34: Migration = object : Migration(33, 34) {
        // An empty body, as in every migration from 11_12 up to 33_34 and in 8_9 and 9_10, changes
        // no tables. Room still needs a registered step for each version so that an upgrade across
        // it finds a path instead of failing, and it records the new version after the step runs.
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_32_33: Migration = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_31_32: Migration = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_30_31: Migration = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_29_30: Migration = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_28_29: Migration = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_27_28: Migration = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_26_27: Migration = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_25_26: Migration = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_24_25: Migration = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_23_24: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_22_23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_20_21: Migration = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_18_19: Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    /**
     * 10to11 增加新表 immersive_reader_cache
     */
    private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        // IF NOT EXISTS makes this a no-op when the table is already present, so any existing
        // cached rows survive the step.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `immersive_reader_cache` (`id` TEXT PRIMARY KEY NOT NULL, `content` TEXT  KEY NOT NULL, `sentences` TEXT NOT NULL, `original_translate` TEXT NOT NULL, `sentence_translate` TEXT NOT NULL, `sentence_phrase` TEXT NOT NULL )")
        }
    }

    private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) { }
    }

    /**
     * 7to8: study_plan 和 study_plan_detail 各增加4个字段 study_scene、study_time、study_book_num、curr_book_date
     */
    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        // SQLite needs a non-null default when ADD COLUMN adds a NOT NULL column, so each column
        // gets one. Every existing row in both tables ends up with study_scene 1 and with
        // study_time, study_book_num and curr_book_date 0.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("alter table study_plan add column study_scene INTEGER NOT NULL default 1")
            database.execSQL("alter table study_plan add column study_time INTEGER NOT NULL default 0")
            database.execSQL("alter table study_plan add column study_book_num INTEGER NOT NULL default 0")
            database.execSQL("alter table study_plan add column curr_book_date INTEGER NOT NULL default 0")
            database.execSQL("alter table study_plan_detail add column study_scene INTEGER NOT NULL default 1")
            database.execSQL("alter table study_plan_detail add column study_time INTEGER NOT NULL default 0")
            database.execSQL("alter table study_plan_detail add column study_book_num INTEGER NOT NULL default 0")
            database.execSQL("alter table study_plan_detail add column curr_book_date INTEGER NOT NULL default 0")
        }
    }

    /**
     * 6to7 创建4个计划表有关的表  study_plan study_plan_detail study_books study_books_detail
     */
    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        // Creates all four tables in one step for an upgrade from version 6, and IF NOT EXISTS
        // keeps a table that already exists from failing the step. The statements declare no
        // foreign keys, so their order does not matter. The two plan tables key on the text
        // study_plan_id, and the two book tables key on an integer id, which SQLite fills in when
        // an insert leaves it null.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_plan` (`study_plan_id` TEXT PRIMARY KEY NOT NULL, `user_id` TEXT NOT NULL, `study_plan_type` INTEGER NOT NULL, " +
            "`study_book_set_id` TEXT NOT NULL, `goal_date` INTEGER NOT NULL, `date_type` INTEGER NOT NULL, `goal_type` INTEGER NOT NULL, " +
            "`daily_class_num` INTEGER NOT NULL, `study_model` INTEGER NOT NULL, `curr_study_books_index` INTEGER NOT NULL, " +
            "`curr_study_book_set_index` INTEGER NOT NULL, `total_study_book_set_num` INTEGER NOT NULL, `total_study_books_num` INTEGER NOT NULL, `curr_contain_book_num` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, `enable_book_stage` INTEGER NOT NULL, " +
            "`expect_cost_date` INTEGER NOT NULL, `least_continuous_days` INTEGER NOT NULL, `plan_start_time` INTEGER NOT NULL, " +
            "`plan_end_time` INTEGER NOT NULL, `plan_begin` INTEGER NOT NULL, `curr_begin` INTEGER NOT NULL, `curr_end` INTEGER NOT NULL, " +
            "`std_process_rate` REAL NOT NULL, `store_process_rate` REAL NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_plan_detail` (`study_plan_id` TEXT PRIMARY KEY NOT NULL, `user_id` TEXT NOT NULL, `study_plan_type` INTEGER NOT NULL, " +
            "`study_book_set_id` TEXT NOT NULL, `goal_date` INTEGER NOT NULL, `date_type` INTEGER NOT NULL, `goal_type` INTEGER NOT NULL, " +
            "`daily_class_num` INTEGER NOT NULL, `study_model` INTEGER NOT NULL, `curr_study_books_index` INTEGER NOT NULL, " +
            "`curr_study_book_set_index` INTEGER NOT NULL, `total_study_book_set_num` INTEGER NOT NULL, `total_study_book_num` INTEGER NOT NULL, `curr_contain_book_num` INTEGER NOT NULL, " +
            "`status` INTEGER NOT NULL, `enable_book_stage` INTEGER NOT NULL, " +
            "`expect_cost_date` INTEGER NOT NULL, `least_continuous_days` INTEGER NOT NULL, `plan_start_time` INTEGER NOT NULL, " +
            "`plan_end_time` INTEGER NOT NULL, `plan_begin` INTEGER NOT NULL, `curr_begin` INTEGER NOT NULL, `curr_end` INTEGER NOT NULL, " +
            "`std_process_rate` REAL NOT NULL, `store_process_rate` REAL NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_books` (`id` INTEGER PRIMARY KEY NOT NULL, `study_book_set_id` TEXT NOT NULL, `store_id` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
            "`word_type` INTEGER NOT NULL, `parent_word` TEXT NOT NULL, " +
            "`child_word_combine` TEXT NOT NULL, `is_common` INTEGER NOT NULL, " +
            "`accent` TEXT NOT NULL, `audio_url` TEXT NOT NULL," +
            "`image` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_books_detail` (`id` INTEGER PRIMARY KEY NOT NULL, `word_id` INTEGER NOT NULL,`study_book_set_id` TEXT NOT NULL, `store_id` TEXT NOT NULL, `record_trans_type` INTEGER NOT NULL," +
            "`record_val` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)")
        }
    }

    /**
     * 5to6 创建voice_to_text_result_json_cache，answers表新增prompt_detail字段
     */
    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        // The new answers column is NOT NULL, so SQLite needs the '' default, and every existing
        // answers row gets an empty prompt_detail. The new cache table stores one json text per
        // job_id.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `voice_to_text_result_json_cache` (`job_id` TEXT PRIMARY KEY NOT NULL, `json` TEXT NOT NULL)")
            database.execSQL("alter table answers add column prompt_detail TEXT NOT NULL default ''")
        }
    }

    /**
     * 4to5
     *
     * answer表添加6个字段，prompt_phonetics, prompt_parts_of_speech, prompt_phonetic_speech, prompt_word_property, prompt_voice_arr, prompt_translate_arr
     */
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        // These six columns are nullable and have no default, so every answers row that exists
        // before the upgrade holds NULL in each of them. Room's schema check after migration
        // therefore expects the matching entity fields to be nullable too.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("alter table answers add column prompt_phonetics TEXT")
            database.execSQL("alter table answers add column prompt_parts_of_speech TEXT")
            database.execSQL("alter table answers add column prompt_phonetic_speech TEXT")
            database.execSQL("alter table answers add column prompt_word_property TEXT")
            database.execSQL("alter table answers add column prompt_voice_arr TEXT")
            database.execSQL("alter table answers add column prompt_translate_arr TEXT")
        }
    }

    /**
     * 3to4：history_msg多3个字段，type, class_id, ai_version
     */
    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        // Relies on 2_3 having created history_msg; Room runs this step only after that one for a
        // file older than version 3. Each added column is NOT NULL with a default, so old
        // history_msg rows still satisfy the constraints.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("alter table history_msg add column type INTEGER NOT NULL default 0")
            database.execSQL("alter table history_msg add column class_id TEXT NOT NULL default \"\"")
            database.execSQL("alter table history_msg add column ai_version INTEGER NOT NULL default 0")
        }
    }

    /**
     * 2to3: 由 view_msg_cache 和 chat_room_list 重建 history_msg 表，并增加 sub_class_id 列
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        // Rebuilds history_msg so that sub_class_id sits second. SQLite's ADD COLUMN can only
        // append, so the table is first built with the column last to receive the copied rows,
        // then renamed aside, recreated in the wanted order, refilled by naming every column, and
        // the temporary copy is dropped. The order is fixed: the rename frees the history_msg name
        // for the second create. The first plain create fails if a history_msg table already
        // exists at version 2.
        override fun migrate(database: SupportSQLiteDatabase) {
            // The first insert uses select a.*, which copies by position. The column order of
            // view_msg_cache therefore decides which value lands in which column, and the extra
            // b.class_id (0 when it is NULL) fills the last column.
            database.execSQL("create TABLE history_msg(id  INTEGER PRIMARY KEY autoincrement   , from_user INTEGER  NOT NULL , to_group   INTEGER   NOT NULL   , class_id    INTEGER  NOT NULL, create_time   INTEGER    NOT NULL , msg   TEXT NOT NULL )");
            database.execSQL("alter table history_msg add column sub_class_id INTEGER NOT NULL default 0");
            // Because the insert names no columns, view_msg_cache must supply exactly six columns;
            // together with the joined value these meet history_msg's seven, and SQLite rejects a
            // count mismatch. A group_id listed twice in chat_room_list yields two rows with the
            // same id, and the primary key rejects the second.
            database.execSQL("insert into history_msg select a.* ,ifnull(b.class_id, 0) from view_msg_cache a left join chat_room_list b on a.to_group = b.group_id");
            database.execSQL("alter table history_msg rename to history_msg_view_msg_cache");
            database.execSQL("create table history_msg(id  INTEGER PRIMARY KEY autoincrement , sub_class_id INTEGER NOT NULL default 0, from_user INTEGER  NOT NULL , to_group   INTEGER   NOT NULL   , class_id    INTEGER  NOT NULL, create_time   INTEGER    NOT NULL , msg   TEXT NOT NULL )");
            // Copies by column name, so the new column order does not matter here, and each old id
            // is kept rather than renumbered.
            database.execSQL("insert into history_msg (id, sub_class_id, from_user, to_group, class_id, create_time, msg) select id, sub_class_id, from_user, to_group, class_id, create_time, msg from history_msg_view_msg_cache");
            database.execSQL("drop table history_msg_view_msg_cache");
        }
    }

    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        // Both new study_cache columns are NOT NULL, so each gets a default that existing rows
        // take.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("alter table study_cache add column group_id TEXT NOT NULL default \"\"");
            database.execSQL("alter table study_cache add column articles_group_tag TEXT NOT NULL default \"\"");
        }
    }

    /* ---------- DAO getters ---------- */

    fun getHistoryMsgDao(): HistoryMsgDao? {
        // Each getter follows this pattern: an unsynchronized null check, then initDb, which
        // rechecks under its lock so only one thread builds the database. If initDb leaves
        // appDatabase null because no account id is set, the ?. call returns null instead of
        // throwing.
        if (appDatabase == null) initDb()
        return appDatabase?.historyMsgDao()
    }

    fun getCocaDao(): CocaDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.cocaDao()
    }

    fun getAiWordCheckCacheDao(): AiWordCheckCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.aiWordCheckCacheDao()
    }

    fun getAiDictationCacheDao(): AiDictationCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.aiDictationCacheDao()
    }

    fun getAiDictationChildCacheDao(): AiDictationChildCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.aiDictationChildCacheDao()
    }

    fun getNewWordCacheDao(): NewWordCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.newWordCacheDao()
    }

    fun getDictationCacheDao(): DictationCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.dictationCacheDb()
    }

    fun getDictationChildCacheDao(): DictationChildCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.dictationChildCacheDb()
    }

    fun getImageRangeCacheDao(): ImageRangeCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.imageRangeCacheDao()
    }

    fun getImageClickReadCacheDao(): ImageClickReadCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.imageClickReadCacheDao()
    }

    fun getVideoInfoCacheDao(): VideoInfoCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.videoInfoCacheDao()
    }

    fun getTranslateCacheDao(): TranslateCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.translateCacheDb()
    }

    fun getChatTranslateCacheDao(): ChatTranslateCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.chatTranslateCacheDao()
    }

    fun getChatTranslateLanguageCacheDao(): ChatTranslateLanguageCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.chatTranslateLanguageCacheDao()
    }

    fun getTtsCacheDao(): TtsCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.ttsCacheDb()
    }

    fun getBaiDuTranslateCacheDao(): BaiduTranslateCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.baiduTranslateCacheDb()
    }

    fun getShortEssayCacheDao(): ShortEssayCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.shortEssayCacheDb()
    }

    fun getShortEssayGuideDao(): ShortEssayGuideCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.shortEssayGuideCacheDb()
    }

    fun getWordCacheDao(): WordCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.wordCacheDb()
    }

    fun getInterContentReviewCacheDao(): InterContentReviewCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.interContentReviewCacheDao()
    }

    fun getWordCerfCacheDao(): WordCerfCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.wordCerfCacheDao()
    }

    fun getVideoListCacheDao(): VideoListCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.videoListCacheDao()
    }

    fun getImmersiveReaderCacheDao(): ImmersiveReaderCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.immersiveReaderCacheDao()
    }

    fun getVoiceToTextCacheDao(): VoiceToTextCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.voiceToTextCacheDb()
    }

    fun getVoiceToTextResultJsonCacheDao(): VoiceToTextResultJsonCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.voiceToTextResultJsonCacheDao()
    }

    fun getVoiceScoreCacheDao(): VoiceScoreCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.voiceScoreCacheDb()
    }

    fun getFreeVoiceCacheDao(): FreeVoiceCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.freeVoiceCacheDb()
    }

    fun getVoiceScoreSplitCacheDao(): VoiceScoreSplitCacheDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.voiceScoreSplitCacheDb()
    }

    fun getStudyBooksDao(): StudyBooksDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.studyBooksDao()
    }

    fun getStudyBooksDetailDao(): StudyBooksDetailDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.studyBooksDetailDao()
    }

    fun getStudyWriteSentenceDao(): StudyWriteSentenceDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.studyWriteSentenceDao()
    }

    fun getStudyPlanDao(): StudyPlanDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.studyPlanDao()
    }

    fun getStudyPlanDetailDao(): StudyPlanDetailDao? {
        if (appDatabase == null) initDb()
        return appDatabase?.studyPlanDetailDao()
    }

    fun getExerciseTutorExtractCacheDao(): ExerciseTutorExtractCacheDao? {
        if (appDatabase == null) initDb()
        // This is the last of the getters. A new DAO on AppDataBase needs a getter of this shape
        // plus a property below. A table added to an existing schema also needs a migration step
        // registered in initDb, or Room cannot open older files.
        return appDatabase?.exerciseTutorExtractCacheDao()
    }

    /* ---------- DAO properties ---------- */
    // Kotlin callers read the DAOs as properties (DbHelp.newInstance().xxxDao); Java keeps calling the
    // getXxxDao functions above, so each property gets its own JVM name.
    val historyMsgDao: HistoryMsgDao? @JvmName("historyMsgDaoProperty") get() = getHistoryMsgDao()
    /**
     * The properties hold no DAO of their own. Each read calls its getter, so it may trigger
     * initDb and returns null under the same conditions.
     */
    val cocaDao: CocaDao? @JvmName("cocaDaoProperty") get() = getCocaDao()
    val aiWordCheckCacheDao: AiWordCheckCacheDao? @JvmName("aiWordCheckCacheDaoProperty") get() = getAiWordCheckCacheDao()
    val aiDictationCacheDao: AiDictationCacheDao? @JvmName("aiDictationCacheDaoProperty") get() = getAiDictationCacheDao()
    val aiDictationChildCacheDao: AiDictationChildCacheDao? @JvmName("aiDictationChildCacheDaoProperty") get() = getAiDictationChildCacheDao()
    val newWordCacheDao: NewWordCacheDao? @JvmName("newWordCacheDaoProperty") get() = getNewWordCacheDao()
    val dictationCacheDao: DictationCacheDao? @JvmName("dictationCacheDaoProperty") get() = getDictationCacheDao()
    val dictationChildCacheDao: DictationChildCacheDao? @JvmName("dictationChildCacheDaoProperty") get() = getDictationChildCacheDao()
    val imageRangeCacheDao: ImageRangeCacheDao? @JvmName("imageRangeCacheDaoProperty") get() = getImageRangeCacheDao()
    val imageClickReadCacheDao: ImageClickReadCacheDao? @JvmName("imageClickReadCacheDaoProperty") get() = getImageClickReadCacheDao()
    val videoInfoCacheDao: VideoInfoCacheDao? @JvmName("videoInfoCacheDaoProperty") get() = getVideoInfoCacheDao()
    val translateCacheDao: TranslateCacheDao? @JvmName("translateCacheDaoProperty") get() = getTranslateCacheDao()
    val chatTranslateCacheDao: ChatTranslateCacheDao? @JvmName("chatTranslateCacheDaoProperty") get() = getChatTranslateCacheDao()
    val chatTranslateLanguageCacheDao: ChatTranslateLanguageCacheDao? @JvmName("chatTranslateLanguageCacheDaoProperty") get() = getChatTranslateLanguageCacheDao()
    val ttsCacheDao: TtsCacheDao? @JvmName("ttsCacheDaoProperty") get() = getTtsCacheDao()
    val baiDuTranslateCacheDao: BaiduTranslateCacheDao? @JvmName("baiDuTranslateCacheDaoProperty") get() = getBaiDuTranslateCacheDao()
    val shortEssayCacheDao: ShortEssayCacheDao? @JvmName("shortEssayCacheDaoProperty") get() = getShortEssayCacheDao()
    val shortEssayGuideDao: ShortEssayGuideCacheDao? @JvmName("shortEssayGuideDaoProperty") get() = getShortEssayGuideDao()
    val wordCacheDao: WordCacheDao? @JvmName("wordCacheDaoProperty") get() = getWordCacheDao()
    val interContentReviewCacheDao: InterContentReviewCacheDao? @JvmName("interContentReviewCacheDaoProperty") get() = getInterContentReviewCacheDao()
    val wordCerfCacheDao: WordCerfCacheDao? @JvmName("wordCerfCacheDaoProperty") get() = getWordCerfCacheDao()
    val videoListCacheDao: VideoListCacheDao? @JvmName("videoListCacheDaoProperty") get() = getVideoListCacheDao()
    val immersiveReaderCacheDao: ImmersiveReaderCacheDao? @JvmName("immersiveReaderCacheDaoProperty") get() = getImmersiveReaderCacheDao()
    val voiceToTextCacheDao: VoiceToTextCacheDao? @JvmName("voiceToTextCacheDaoProperty") get() = getVoiceToTextCacheDao()
    val voiceToTextResultJsonCacheDao: VoiceToTextResultJsonCacheDao? @JvmName("voiceToTextResultJsonCacheDaoProperty") get() = getVoiceToTextResultJsonCacheDao()
    val voiceScoreCacheDao: VoiceScoreCacheDao? @JvmName("voiceScoreCacheDaoProperty") get() = getVoiceScoreCacheDao()
    val freeVoiceCacheDao: FreeVoiceCacheDao? @JvmName("freeVoiceCacheDaoProperty") get() = getFreeVoiceCacheDao()
    val voiceScoreSplitCacheDao: VoiceScoreSplitCacheDao? @JvmName("voiceScoreSplitCacheDaoProperty") get() = getVoiceScoreSplitCacheDao()
    val studyBooksDao: StudyBooksDao? @JvmName("studyBooksDaoProperty") get() = getStudyBooksDao()
    val studyBooksDetailDao: StudyBooksDetailDao? @JvmName("studyBooksDetailDaoProperty") get() = getStudyBooksDetailDao()
    val studyWriteSentenceDao: StudyWriteSentenceDao? @JvmName("studyWriteSentenceDaoProperty") get() = getStudyWriteSentenceDao()
    val studyPlanDao: StudyPlanDao? @JvmName("studyPlanDaoProperty") get() = getStudyPlanDao()
    val studyPlanDetailDao: StudyPlanDetailDao? @JvmName("studyPlanDetailDaoProperty") get() = getStudyPlanDetailDao()
    val exerciseTutorExtractCacheDao: ExerciseTutorExtractCacheDao? @JvmName("exerciseTutorExtractCacheDaoProperty") get() = getExerciseTutorExtractCacheDao()

    /**
     * Deletes the rows of every table in the open database but keeps the file and the schema. With
     * no open database it does nothing, and unlike the getters it does not open one.
     */
    fun clear() { appDatabase?.clearAllTables() }

    /**
     * Closes the Room database and drops the reference, so the next getter reopens through initDb.
     * That reopen uses the account id current at that moment, which may name a different file.
     */
    fun close() { appDatabase?.close(); appDatabase = null }

    /**
     * 初始化数据库：按当前账号 id 打开对应的数据库文件，账号为空时不打开
     */
    @Synchronized
    fun initDb() {
        // Rechecks under the lock, so a thread that waited here while another built the database
        // returns without building a second one.
        if (appDatabase != null) return
        // With no account id the database stays null, so every getter returns null until an id is
        // set and a getter is called again.
        if (TextUtils.isEmpty(SettingConfig.instance().accountId)) return
        // The file name embeds the account id, giving each account its own database; account id 42
        // yields mc_user_42.db.
        val dbName = String.format("mc_user_%1\$s.db", SettingConfig.instance().accountId)

        // build() only prepares the database, and Room opens the file and runs any needed
        // migrations on first real access. It chains steps from the file's stored version up to
        // the version AppDataBase declares, so a file at version 5 opened at version 8 runs 5_6,
        // 6_7 and 7_8 in that order. No destructive fallback is set, so a missing path makes
        // opening throw. allowMainThreadQueries lets DAO calls run on the main thread, where Room
        // otherwise throws.
        appDatabase = Room.databaseBuilder(App.instance, AppDataBase::class.java, dbName)
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
                MIGRATION_19_20,
                MIGRATION_20_21,
                MIGRATION_21_22,
                MIGRATION_22_23,
                MIGRATION_23_24,
                MIGRATION_24_25,
                MIGRATION_25_26,
                MIGRATION_26_27,
                MIGRATION_27_28,
                MIGRATION_28_29,
                MIGRATION_29_30,
                MIGRATION_30_31,
                MIGRATION_31_32,
                MIGRATION_32_33,
                MIGRATION_33_34
            )
            .allowMainThreadQueries()
            .build()

        // 构建后立即访问一次 DAO
        getShortEssayCacheDao()
    }

    companion object {

        /**
         * Created eagerly when the companion is initialized. The constructor only sets up the
         * migration objects and opens nothing.
         */
        private val instance: DbHelp = DbHelp()

        /**
         * Despite its name, this returns the same shared instance on every call.
         */
        fun newInstance(): DbHelp = instance
    }

    /**
     * Returns the current reference without calling initDb, so it is null until a getter or initDb
     * has opened the database.
     */
    fun getAppDatabase(): AppDataBase? = appDatabase
    /**
     * Replaces the shared reference directly, bypassing initDb and its account check. Setting null
     * makes later getters reopen through initDb, as after close(), but it does not close the old
     * database.
     */
    fun setAppDatabase(appDatabase: AppDataBase?) { this.appDatabase = appDatabase }
}
