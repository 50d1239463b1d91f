/*
 * Creates, checks and empties a Room-managed SQLite database of 35 entity tables, and hands out
 * DAO objects bound to it, building each on first request. createOpenHelper wraps the platform
 * helper in a RoomOpenHelper whose delegate creates the tables, drops them on destructive
 * migration, forwards lifecycle events to registered callbacks and compares each table against its
 * expected columns. createInvalidationTracker names the same tables so that observers hear of
 * writes, and clearAllTables deletes their rows in one transaction. Every DAO accessor passes this
 * instance to its DAO, so all DAOs share one open helper, one transaction state and one tracker.
 */
package com.pririvan.micah.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pririvan.micah.db.dao.AiDictationCacheDao;
import com.pririvan.micah.db.dao.AiDictationCacheDao_Impl;
import com.pririvan.micah.db.dao.AiDictationChildCacheDao;
import com.pririvan.micah.db.dao.AiDictationChildCacheDao_Impl;
import com.pririvan.micah.db.dao.AiWordCheckCacheDao;
import com.pririvan.micah.db.dao.AiWordCheckCacheDao_Impl;
import com.pririvan.micah.db.dao.BaiduTranslateCacheDao;
import com.pririvan.micah.db.dao.BaiduTranslateCacheDao_Impl;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao_Impl;
import com.pririvan.micah.db.dao.ChatTranslateLanguageCacheDao;
import com.pririvan.micah.db.dao.ChatTranslateLanguageCacheDao_Impl;
import com.pririvan.micah.db.dao.CocaDao;
import com.pririvan.micah.db.dao.CocaDao_Impl;
import com.pririvan.micah.db.dao.DictationCacheDao;
import com.pririvan.micah.db.dao.DictationCacheDao_Impl;
import com.pririvan.micah.db.dao.DictationChildCacheDao;
import com.pririvan.micah.db.dao.DictationChildCacheDao_Impl;
import com.pririvan.micah.db.dao.ExerciseTutorExtractCacheDao;
import com.pririvan.micah.db.dao.ExerciseTutorExtractCacheDao_Impl;
import com.pririvan.micah.db.dao.FreeVoiceCacheDao;
import com.pririvan.micah.db.dao.FreeVoiceCacheDao_Impl;
import com.pririvan.micah.db.dao.HistoryMsgDao;
import com.pririvan.micah.db.dao.HistoryMsgDao_Impl;
import com.pririvan.micah.db.dao.ImageClickReadCacheDao;
import com.pririvan.micah.db.dao.ImageClickReadCacheDao_Impl;
import com.pririvan.micah.db.dao.ImageRangeCacheDao;
import com.pririvan.micah.db.dao.ImageRangeCacheDao_Impl;
import com.pririvan.micah.db.dao.ImmersiveReaderCacheDao;
import com.pririvan.micah.db.dao.ImmersiveReaderCacheDao_Impl;
import com.pririvan.micah.db.dao.InterContentReviewCacheDao;
import com.pririvan.micah.db.dao.InterContentReviewCacheDao_Impl;
import com.pririvan.micah.db.dao.NewWordCacheDao;
import com.pririvan.micah.db.dao.NewWordCacheDao_Impl;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.ShortEssayCacheDao_Impl;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao_Impl;
import com.pririvan.micah.db.dao.StudyBooksDao;
import com.pririvan.micah.db.dao.StudyBooksDao_Impl;
import com.pririvan.micah.db.dao.StudyBooksDetailDao;
import com.pririvan.micah.db.dao.StudyBooksDetailDao_Impl;
import com.pririvan.micah.db.dao.StudyPlanDao;
import com.pririvan.micah.db.dao.StudyPlanDao_Impl;
import com.pririvan.micah.db.dao.StudyPlanDetailDao;
import com.pririvan.micah.db.dao.StudyPlanDetailDao_Impl;
import com.pririvan.micah.db.dao.StudyWriteSentenceDao;
import com.pririvan.micah.db.dao.StudyWriteSentenceDao_Impl;
import com.pririvan.micah.db.dao.TranslateCacheDao;
import com.pririvan.micah.db.dao.TranslateCacheDao_Impl;
import com.pririvan.micah.db.dao.TtsCacheDao;
import com.pririvan.micah.db.dao.TtsCacheDao_Impl;
import com.pririvan.micah.db.dao.VideoInfoCacheDao;
import com.pririvan.micah.db.dao.VideoInfoCacheDao_Impl;
import com.pririvan.micah.db.dao.VideoListCacheDao;
import com.pririvan.micah.db.dao.VideoListCacheDao_Impl;
import com.pririvan.micah.db.dao.VoiceScoreCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreCacheDao_Impl;
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao_Impl;
import com.pririvan.micah.db.dao.VoiceToTextCacheDao;
import com.pririvan.micah.db.dao.VoiceToTextCacheDao_Impl;
import com.pririvan.micah.db.dao.VoiceToTextResultJsonCacheDao;
import com.pririvan.micah.db.dao.VoiceToTextResultJsonCacheDao_Impl;
import com.pririvan.micah.db.dao.WordCacheDao;
import com.pririvan.micah.db.dao.WordCacheDao_Impl;
import com.pririvan.micah.db.dao.WordCerfCacheDao;
import com.pririvan.micah.db.dao.WordCerfCacheDao_Impl;
import com.pririvan.micah.rtranslator.database.dao.MyDao;
import com.pririvan.micah.rtranslator.database.dao.MyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the overrides that AppDataBase and RoomDatabase expect: the open helper, the
 * invalidation tracker, the table wipe, the converter and auto-migration lists, and one accessor
 * per DAO. RoomDatabase calls createOpenHelper and createInvalidationTracker while it is being set
 * up, and it opens the file only when a connection is first requested. The warning suppression
 * covers the whole class, so unchecked casts and raw types anywhere below raise no build warnings.
 */
@SuppressWarnings({"all", "unchecked"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO slot starts null and is written at most once, inside its accessor's
  // synchronized(this) block. volatile lets the unlocked read at the top of the accessor see a
  // reference published by another thread, together with the fully constructed DAO behind it. A
  // thread that finds the field non-null therefore never receives a half-built object.
  private volatile TtsCacheDao _ttsCacheDao;

  private volatile ShortEssayCacheDao _shortEssayCacheDao;

  private volatile ShortEssayGuideCacheDao _shortEssayGuideCacheDao;

  private volatile TranslateCacheDao _translateCacheDao;

  private volatile BaiduTranslateCacheDao _baiduTranslateCacheDao;

  private volatile VoiceScoreSplitCacheDao _voiceScoreSplitCacheDao;

  private volatile VoiceScoreCacheDao _voiceScoreCacheDao;

  private volatile FreeVoiceCacheDao _freeVoiceCacheDao;

  private volatile WordCacheDao _wordCacheDao;

  private volatile DictationCacheDao _dictationCacheDao;

  private volatile DictationChildCacheDao _dictationChildCacheDao;

  private volatile VoiceToTextCacheDao _voiceToTextCacheDao;

  private volatile VoiceToTextResultJsonCacheDao _voiceToTextResultJsonCacheDao;

  private volatile WordCerfCacheDao _wordCerfCacheDao;

  private volatile ImmersiveReaderCacheDao _immersiveReaderCacheDao;

  private volatile NewWordCacheDao _newWordCacheDao;

  private volatile InterContentReviewCacheDao _interContentReviewCacheDao;

  private volatile ExerciseTutorExtractCacheDao _exerciseTutorExtractCacheDao;

  private volatile ChatTranslateCacheDao _chatTranslateCacheDao;

  // This is the only DAO taken from the rtranslator package rather than db.dao. This class still
  // builds it with this instance, so its queries run on the same file and inside the same
  // transactions as every other DAO.
  private volatile MyDao _myDao;

  private volatile ChatTranslateLanguageCacheDao _chatTranslateLanguageCacheDao;

  private volatile StudyBooksDao _studyBooksDao;

  private volatile StudyBooksDetailDao _studyBooksDetailDao;

  private volatile StudyPlanDao _studyPlanDao;

  private volatile StudyPlanDetailDao _studyPlanDetailDao;

  private volatile StudyWriteSentenceDao _studyWriteSentenceDao;

  private volatile HistoryMsgDao _historyMsgDao;

  private volatile VideoInfoCacheDao _videoInfoCacheDao;

  private volatile VideoListCacheDao _videoListCacheDao;

  private volatile ImageRangeCacheDao _imageRangeCacheDao;

  private volatile AiDictationCacheDao _aiDictationCacheDao;

  private volatile AiDictationChildCacheDao _aiDictationChildCacheDao;

  private volatile CocaDao _cocaDao;

  private volatile ImageClickReadCacheDao _imageClickReadCacheDao;

  // This is the last of the 35 slots. Field order has no effect at run time, and it differs from
  // both the table creation order and the order of the converter map.
  private volatile AiWordCheckCacheDao _aiWordCheckCacheDao;

  // Builds the SupportSQLiteOpenHelper that RoomDatabase uses for every read and write. The
  // RoomOpenHelper callback wraps the delegate below, so creating, migrating and opening the file
  // all pass through its table creation, validation and callback forwarding before any DAO query
  // runs. configuration carries the context, the file name and the helper factory chosen when the
  // database was built.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 34 is the schema version handed to the delegate. The two strings that close this call are
    // the hashes RoomOpenHelper compares, on open, with the one stored in room_master_table. The
    // first must equal the value written in createAllTables; otherwise a freshly created file
    // would fail the identity check on its next open. configuration also supplies the migration
    // list and the destructive-fallback choice, which decide whether an older file is migrated or
    // dropped and rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // Runs when RoomOpenHelper creates a new file, and again after dropAllTables during a
      // destructive migration. IF NOT EXISTS lets a statement pass over a table that is already
      // present instead of failing. It also means an existing table with an old layout is left as
      // it is, and only onValidateSchema catches that. Every entity column except three carries
      // NOT NULL, and those flags must agree with the notNull arguments in the validation maps.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Eight TEXT columns keyed by the text id. The tts_cache validation block expects exactly
        // these eight names, with id at primary-key position 1 and every other column at 0. Adding
        // a column here without adding it there, or the reverse, makes validation of a migrated
        // file fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tts_cache` (`id` TEXT NOT NULL, `word` TEXT NOT NULL, `evaluationId` TEXT NOT NULL, `type` TEXT NOT NULL, `synthesis_name` TEXT NOT NULL, `audio` TEXT NOT NULL, `language` TEXT NOT NULL, `rate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Twenty columns, the widest table in the schema. language, grade, higherGrade, state,
        // errorCode and time are declared INTEGER and the rest TEXT. The validation map repeats
        // each type string, so changing one declared type here must be mirrored there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_essay_cache` (`id` TEXT NOT NULL, `evaluationId` TEXT NOT NULL, `preSplitId` TEXT NOT NULL, `improvedId` TEXT NOT NULL, `language` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `higherGrade` INTEGER NOT NULL, `isRead` TEXT NOT NULL, `illustration_desc` TEXT NOT NULL, `reference_contents` TEXT NOT NULL, `content` TEXT NOT NULL, `title` TEXT NOT NULL, `question` TEXT NOT NULL, `task` TEXT NOT NULL, `state` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `improve` TEXT NOT NULL, `youDao` TEXT NOT NULL, `errorCode` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_essay_guide_cache` (`id` TEXT NOT NULL, `language` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `rewardAd` TEXT NOT NULL, `isRead` TEXT NOT NULL, `illustration_desc` TEXT NOT NULL, `reference_contents` TEXT NOT NULL, `title` TEXT NOT NULL, `question` TEXT NOT NULL, `state` INTEGER NOT NULL, `guide` TEXT NOT NULL, `guide_short_essay` TEXT NOT NULL, `without_guide_short_essay` TEXT NOT NULL, `errorCode` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baidu_translate_cache` (`id` TEXT NOT NULL, `word` TEXT NOT NULL, `translate` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_score_split` (`id` TEXT NOT NULL, `original` TEXT NOT NULL, `original_tran` TEXT NOT NULL, `sentence` TEXT NOT NULL, `extract_para_fromtext` TEXT NOT NULL, `extract_sen_fromtext` TEXT NOT NULL, `extract_phrase_fromtext` TEXT NOT NULL, `check_spelling_error` TEXT NOT NULL, `device` INTEGER NOT NULL, `share_user_name` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The first of two tables keyed by INTEGER PRIMARY KEY AUTOINCREMENT; the other is
        // voice_to_text_result_json. SQLite then hands out ids that are never reused: with rows 1,
        // 2 and 3, deleting 3 and inserting again yields 4, not 3. The counter lives in
        // sqlite_sequence, which DELETE does not reset, so ids keep climbing after clearAllTables.
        // Dropping the table in dropAllTables discards its counter, and numbering starts again
        // from 1. azure_file_path is the one nullable column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_id` TEXT NOT NULL, `sentence` TEXT NOT NULL, `core_type` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_duration` INTEGER NOT NULL, `tightness` INTEGER NOT NULL, `azure_file_path` TEXT, `azure_score` TEXT NOT NULL, `stkouyu_score` TEXT NOT NULL, `share_score_result` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_voice` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `path` TEXT NOT NULL, `score` TEXT NOT NULL, `checkTranscription` TEXT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the word text itself rather than by an id, so no two rows share a word. SQLite
        // compares these TEXT keys with its default binary collation, so Apple and apple are two
        // separate keys. word_cerf_cache below uses the same keying.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_cache` (`word` TEXT NOT NULL, `chinese_meaning_primary_school` TEXT NOT NULL, `chinese_meaning_middle_school` TEXT NOT NULL, `english_definition` TEXT NOT NULL, `example_sentence` TEXT NOT NULL, `parts` TEXT NOT NULL, `ph_am` TEXT NOT NULL, `ph_en` TEXT NOT NULL, `tags` TEXT NOT NULL, `exchange` TEXT NOT NULL, `desc1` TEXT NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dictation_cache` (`id` TEXT NOT NULL, `words` TEXT NOT NULL, `name` TEXT NOT NULL, `question` TEXT NOT NULL, `question_state` TEXT NOT NULL, `device_type` INTEGER NOT NULL, `start_type` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dictation_child_cache` (`id` TEXT NOT NULL, `original_id` TEXT NOT NULL, `word` TEXT NOT NULL, `need_show_Image` TEXT NOT NULL, `image` TEXT NOT NULL, `default_translate` TEXT NOT NULL, `example_sentence` TEXT NOT NULL, `ph` TEXT NOT NULL, `dictation_type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `dictation_result` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `audio_path` TEXT NOT NULL, `write_result` TEXT NOT NULL, `error_result` TEXT NOT NULL, `lock` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_to_text` (`id` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_duration` INTEGER NOT NULL, `split_count` INTEGER NOT NULL, `cost` INTEGER NOT NULL, `split_list` TEXT NOT NULL, `request_vo` TEXT NOT NULL, `txt_list` TEXT NOT NULL, `result_file` TEXT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Rows get AUTOINCREMENT ids, as in voice_score. original_id is plain TEXT with no foreign
        // key, so removing a voice_to_text row leaves any matching rows here in place unless a DAO
        // deletes them too. end is an SQL keyword, and the backticks keep it valid as a column
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_to_text_result_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_id` TEXT NOT NULL, `split_file` TEXT NOT NULL, `text` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_cerf_cache` (`word` TEXT NOT NULL, `english_definition` TEXT NOT NULL, `example_sentence` TEXT NOT NULL, `cerf` TEXT NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `immersive_reader_cache` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `sentences` TEXT NOT NULL, `original_translate` TEXT NOT NULL, `sentence_translate` TEXT NOT NULL, `sentence_phrase` TEXT NOT NULL, `sentence_easier_rewrite` TEXT NOT NULL, `request_count` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_word_cache` (`id` TEXT NOT NULL, `word` TEXT NOT NULL, `explain` TEXT NOT NULL, `idiom` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inter_content_review` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `result` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_tutor_extract` (`id` TEXT NOT NULL, `simple_content` TEXT NOT NULL, `content` TEXT NOT NULL, `review_answer` TEXT NOT NULL, `file_name` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Apart from voice_score, this is the only table with nullable columns: uniqueName may be
        // NULL, and userImage holds raw bytes as a BLOB that may also be NULL. deviceId is the
        // text key. Its validation block passes false for notNull on the two optional columns, so
        // changing either side alone makes the check fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_peer_entity` (`deviceId` TEXT NOT NULL, `uniqueName` TEXT, `userImage` BLOB, PRIMARY KEY(`deviceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_translate_cache` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `original` TEXT NOT NULL, `original_language` TEXT NOT NULL, `response_original_language` TEXT NOT NULL, `translate` TEXT NOT NULL, `translate_language` TEXT NOT NULL, `response_translate_language` TEXT NOT NULL, `file_path` TEXT NOT NULL, `replace_count` INTEGER NOT NULL, `need_replace` TEXT NOT NULL, `show_local_translate_tag` TEXT NOT NULL, `ai_file` TEXT NOT NULL, `send_state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_translate_language_cache` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // is_default is stored as TEXT NOT NULL, so any flag kept in it is text rather than an
        // integer. The validation map for study_books_cache expects TEXT for it as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_books_cache` (`id` TEXT NOT NULL, `display` TEXT NOT NULL, `oss_file` TEXT NOT NULL, `ai_file` TEXT NOT NULL, `is_default` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_book_detail_cache` (`id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `vocabulary` TEXT NOT NULL, `vocabulary_type` TEXT NOT NULL, `numbers_of_asterisk` INTEGER NOT NULL, `ipa` TEXT NOT NULL, `chinese_explanation` TEXT NOT NULL, `example_and_translation` TEXT NOT NULL, `derivation` TEXT NOT NULL, `common_phrases` TEXT NOT NULL, `synonyms` TEXT NOT NULL, `antonyms` TEXT NOT NULL, `proverbs` TEXT NOT NULL, `tips_and_example` TEXT NOT NULL, `other_information` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_plan_cache` (`id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `display` TEXT NOT NULL, `content` TEXT NOT NULL, `is_default` TEXT NOT NULL, `progress` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_plan_detail_cache` (`id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `plan_id` TEXT NOT NULL, `vocabulary` TEXT NOT NULL, `explain` TEXT NOT NULL, `idiom` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_write_sentence_cache` (`id` TEXT NOT NULL, `plan_id` TEXT NOT NULL, `part_of_speech` TEXT NOT NULL, `vocabulary` TEXT NOT NULL, `chinese_example` TEXT NOT NULL, `english_example` TEXT NOT NULL, `write_content` TEXT NOT NULL, `result` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // from is an SQL keyword, and the backticks make it usable as a column name. Any
        // hand-written query against history_msg or ai_dictation_child_cache must quote it the
        // same way or it will not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_msg` (`id` TEXT NOT NULL, `from` TEXT NOT NULL, `text` TEXT NOT NULL, `translation` TEXT NOT NULL, `type` INTEGER NOT NULL, `type_of_input` TEXT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_info_cache` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `image` TEXT NOT NULL, `describe` TEXT NOT NULL, `vocabulary_list` TEXT NOT NULL, `fill_in_the_blank` TEXT NOT NULL, `multiple_choice` TEXT NOT NULL, `sentence_completion` TEXT NOT NULL, `short_answer` TEXT NOT NULL, `http_state` TEXT NOT NULL, `srt_list` TEXT NOT NULL, `gemini_file` TEXT NOT NULL, `result` TEXT NOT NULL, `desc` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by name instead of an id, so inserting a second row with the same name collides
        // with the first. How that collision is handled depends on the insert strategy declared in
        // the DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_list_cache` (`name` TEXT NOT NULL, `duration` TEXT NOT NULL, `series` TEXT NOT NULL, `summary` TEXT NOT NULL, `categories` TEXT NOT NULL, `age_rating` TEXT NOT NULL, `desc` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_range_cache` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `ali_path` TEXT NOT NULL, `info` TEXT NOT NULL, `desc` TEXT NOT NULL, `type` TEXT NOT NULL, `search` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // range and desc are SQL keywords. The backticks used on every identifier in these
        // statements keep them valid as column names here and in ai_dictation_cache's validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_dictation_cache` (`id` TEXT NOT NULL, `words` TEXT NOT NULL, `words_detail` TEXT NOT NULL, `state` INTEGER NOT NULL, `range` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_dictation_child_cache` (`id` TEXT NOT NULL, `original_id` TEXT NOT NULL, `msg` TEXT NOT NULL, `ai_msg` TEXT NOT NULL, `from` TEXT NOT NULL, `state` INTEGER NOT NULL, `correct_result` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coca_cache` (`id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `word` TEXT NOT NULL, `tag` TEXT NOT NULL, `desc` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_click_read` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `desc` TEXT NOT NULL, `info` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_word_check_cache` (`id` TEXT NOT NULL, `planId_id` TEXT NOT NULL, `original_id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `word` TEXT NOT NULL, `user_input` TEXT NOT NULL, `result` TEXT NOT NULL, `state` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // No table declares a foreign key, so the order of these statements carries no dependency.
        // translate_cache can therefore be created last even though its DAO slot comes fourth.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translate_cache` (`id` TEXT NOT NULL, `word` TEXT NOT NULL, `sentence` TEXT NOT NULL, `part` TEXT NOT NULL, `abbreviation` TEXT NOT NULL, `translate` TEXT NOT NULL, `desc` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, which holds the identity string it reads on every open. It is
        // not an entity, so it appears in none of the drop, delete, validation or tracker lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single record. dropAllTables leaves room_master_table in
        // place, so after a destructive rebuild the row with this id already exists; it is
        // overwritten rather than duplicated, and the stored identity becomes the string written
        // here.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85c077b4d0ba420e5dcc8257c7d280f9')");
      }

      // RoomOpenHelper calls this when no migration path exists and destructive fallback is
      // allowed. It removes every entity table and then notifies callbacks, after which
      // createAllTables rebuilds the tables empty, so all rows are lost. IF EXISTS lets each drop
      // succeed even when the file lacks that table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tts_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `short_essay_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `short_essay_guide_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `baidu_translate_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_score_split`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_score`");
        _db.execSQL("DROP TABLE IF EXISTS `free_voice`");
        _db.execSQL("DROP TABLE IF EXISTS `word_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `dictation_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `dictation_child_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_to_text`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_to_text_result_json`");
        _db.execSQL("DROP TABLE IF EXISTS `word_cerf_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `immersive_reader_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `new_word_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `inter_content_review`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_tutor_extract`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_peer_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_translate_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_translate_language_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `study_books_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `study_book_detail_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `study_plan_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `study_plan_detail_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `study_write_sentence_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `history_msg`");
        _db.execSQL("DROP TABLE IF EXISTS `video_info_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `video_list_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `image_range_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_dictation_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_dictation_child_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `coca_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `image_click_read`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_word_check_cache`");
        // The drop list must name the same tables as createAllTables. A table left out here would
        // survive a destructive migration with its old layout, and IF NOT EXISTS in
        // createAllTables would then not replace it.
        _db.execSQL("DROP TABLE IF EXISTS `translate_cache`");
        // mCallbacks holds the RoomDatabase.Callback objects registered at build time, and it is
        // null when none were added, hence the check. The indexed loop with a cached size visits
        // the callbacks in registration order, and onDestructiveMigration tells each of them that
        // the tables were just dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks see the complete but empty schema
      // and can write starting rows before the first DAO query.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in RoomDatabase's field before anything else here runs. Code
        // reached from the following steps that asks the RoomDatabase for its database then finds
        // this connection.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection, so that writes to the
        // tables named in createInvalidationTracker are noticed. Without this step, observable
        // queries would not refresh after changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes the triggers Room uses to keep
      // FTS content tables in step. Every table here is a plain CREATE TABLE, so it normally finds
      // nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations. The FTS trigger removal in onPreMigrate has no recreation
      // step here, which matches the absence of FTS tables in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations run, and when it opens a file that has no
      // identity record, to confirm the file matches what the entities expect. For each table in
      // turn, the method builds the expected TableInfo from a column map and empty key sets, reads
      // the real one from the file and compares them. The first mismatch ends the check with a
      // failure result, and RoomOpenHelper then refuses the open with an exception carrying the
      // message. Only when all 35 tables match does the final statement report success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity argument equals the column count: 8 here, 20 for short_essay_cache, 3 for
        // inter_content_review. It only pre-sizes the map and neither limits nor checks the
        // entries that follow.
        final HashMap<String, TableInfo.Column> _columnsTtsCache = new HashMap<String, TableInfo.Column>(8);
        // The arguments are the column name, its type affinity string, whether it is NOT NULL, its
        // 1-based position in the primary key (0 when it is not part of the key), its default
        // value, and where the description came from. The default is null because no column
        // declares DEFAULT. So id reads as TEXT, NOT NULL, first and only key column, with no
        // default, and every later put with 0 marks an ordinary column.
        _columnsTtsCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("evaluationId", new TableInfo.Column("evaluationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("synthesis_name", new TableInfo.Column("synthesis_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("audio", new TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTtsCache.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every block passes empty sets. Adding an
        // index or a foreign key to a table means matching entries must appear both in the SQL
        // that builds that table and in these sets, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTtsCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTtsCache = new HashSet<TableInfo.Index>(0);
        // The expected description is the table name plus the three collections. The name must
        // match the CREATE statement exactly, because TableInfo.read below looks the table up by
        // this string.
        final TableInfo _infoTtsCache = new TableInfo("tts_cache", _columnsTtsCache, _foreignKeysTtsCache, _indicesTtsCache);
        // Reads the live table's columns, foreign keys and indices from the open file. A missing
        // table reads back with no columns, so it never equals the expected description, and
        // validation fails at open instead of the first DAO query failing later.
        final TableInfo _existingTtsCache = TableInfo.read(_db, "tts_cache");
        // For example, a file whose tts_cache lacks rate reads back seven columns against the
        // expected eight. The maps differ, and the method returns at once without checking
        // short_essay_cache or any later table.
        if (!_infoTtsCache.equals(_existingTtsCache)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found descriptions on separate lines. A failure log therefore shows both column
          // lists for side-by-side comparison.
          return new RoomOpenHelper.ValidationResult(false, "tts_cache(com.pririvan.micah.vo.room.TtsCacheVO).\n"
              + " Expected:\n" + _infoTtsCache + "\n"
              + " Found:\n" + _existingTtsCache);
        }
        // Same pattern as tts_cache, now for twenty columns. The order of puts into the map is
        // irrelevant, because the comparison goes by column name, so the puts need not follow the
        // CREATE statement's column order.
        final HashMap<String, TableInfo.Column> _columnsShortEssayCache = new HashMap<String, TableInfo.Column>(20);
        _columnsShortEssayCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("evaluationId", new TableInfo.Column("evaluationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("preSplitId", new TableInfo.Column("preSplitId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("improvedId", new TableInfo.Column("improvedId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("grade", new TableInfo.Column("grade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("higherGrade", new TableInfo.Column("higherGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("isRead", new TableInfo.Column("isRead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("illustration_desc", new TableInfo.Column("illustration_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("reference_contents", new TableInfo.Column("reference_contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("task", new TableInfo.Column("task", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("evaluation", new TableInfo.Column("evaluation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("improve", new TableInfo.Column("improve", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("youDao", new TableInfo.Column("youDao", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortEssayCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortEssayCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortEssayCache = new TableInfo("short_essay_cache", _columnsShortEssayCache, _foreignKeysShortEssayCache, _indicesShortEssayCache);
        final TableInfo _existingShortEssayCache = TableInfo.read(_db, "short_essay_cache");
        if (!_infoShortEssayCache.equals(_existingShortEssayCache)) {
          return new RoomOpenHelper.ValidationResult(false, "short_essay_cache(com.pririvan.micah.vo.room.ShortEssayCacheVO).\n"
              + " Expected:\n" + _infoShortEssayCache + "\n"
              + " Found:\n" + _existingShortEssayCache);
        }
        final HashMap<String, TableInfo.Column> _columnsShortEssayGuideCache = new HashMap<String, TableInfo.Column>(15);
        _columnsShortEssayGuideCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("grade", new TableInfo.Column("grade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("rewardAd", new TableInfo.Column("rewardAd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("isRead", new TableInfo.Column("isRead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("illustration_desc", new TableInfo.Column("illustration_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("reference_contents", new TableInfo.Column("reference_contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("guide", new TableInfo.Column("guide", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("guide_short_essay", new TableInfo.Column("guide_short_essay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("without_guide_short_essay", new TableInfo.Column("without_guide_short_essay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortEssayGuideCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortEssayGuideCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortEssayGuideCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortEssayGuideCache = new TableInfo("short_essay_guide_cache", _columnsShortEssayGuideCache, _foreignKeysShortEssayGuideCache, _indicesShortEssayGuideCache);
        final TableInfo _existingShortEssayGuideCache = TableInfo.read(_db, "short_essay_guide_cache");
        if (!_infoShortEssayGuideCache.equals(_existingShortEssayGuideCache)) {
          return new RoomOpenHelper.ValidationResult(false, "short_essay_guide_cache(com.pririvan.micah.vo.room.ShortEssayGuideCacheVO).\n"
              + " Expected:\n" + _infoShortEssayGuideCache + "\n"
              + " Found:\n" + _existingShortEssayGuideCache);
        }
        final HashMap<String, TableInfo.Column> _columnsBaiduTranslateCache = new HashMap<String, TableInfo.Column>(4);
        _columnsBaiduTranslateCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduTranslateCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduTranslateCache.put("translate", new TableInfo.Column("translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiduTranslateCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaiduTranslateCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaiduTranslateCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaiduTranslateCache = new TableInfo("baidu_translate_cache", _columnsBaiduTranslateCache, _foreignKeysBaiduTranslateCache, _indicesBaiduTranslateCache);
        final TableInfo _existingBaiduTranslateCache = TableInfo.read(_db, "baidu_translate_cache");
        if (!_infoBaiduTranslateCache.equals(_existingBaiduTranslateCache)) {
          return new RoomOpenHelper.ValidationResult(false, "baidu_translate_cache(com.pririvan.micah.vo.room.BaiduTranslateCacheVO).\n"
              + " Expected:\n" + _infoBaiduTranslateCache + "\n"
              + " Found:\n" + _existingBaiduTranslateCache);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceScoreSplit = new HashMap<String, TableInfo.Column>(11);
        _columnsVoiceScoreSplit.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("original", new TableInfo.Column("original", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("original_tran", new TableInfo.Column("original_tran", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("sentence", new TableInfo.Column("sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("extract_para_fromtext", new TableInfo.Column("extract_para_fromtext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("extract_sen_fromtext", new TableInfo.Column("extract_sen_fromtext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("extract_phrase_fromtext", new TableInfo.Column("extract_phrase_fromtext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("check_spelling_error", new TableInfo.Column("check_spelling_error", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("device", new TableInfo.Column("device", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("share_user_name", new TableInfo.Column("share_user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScoreSplit.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceScoreSplit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceScoreSplit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceScoreSplit = new TableInfo("voice_score_split", _columnsVoiceScoreSplit, _foreignKeysVoiceScoreSplit, _indicesVoiceScoreSplit);
        final TableInfo _existingVoiceScoreSplit = TableInfo.read(_db, "voice_score_split");
        if (!_infoVoiceScoreSplit.equals(_existingVoiceScoreSplit)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_score_split(com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO).\n"
              + " Expected:\n" + _infoVoiceScoreSplit + "\n"
              + " Found:\n" + _existingVoiceScoreSplit);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceScore = new HashMap<String, TableInfo.Column>(12);
        // id is INTEGER here, not TEXT as in most tables. The arguments carry no autoincrement
        // flag, so only the type, nullability and key position of id are checked, and
        // AUTOINCREMENT itself is not compared.
        _columnsVoiceScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("original_id", new TableInfo.Column("original_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("sentence", new TableInfo.Column("sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("core_type", new TableInfo.Column("core_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("file_duration", new TableInfo.Column("file_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("tightness", new TableInfo.Column("tightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // azure_file_path passes false for notNull, matching its bare TEXT declaration. It is the
        // only such column in voice_score, so a DAO may store NULL in it but not in azure_score or
        // stkouyu_score.
        _columnsVoiceScore.put("azure_file_path", new TableInfo.Column("azure_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("azure_score", new TableInfo.Column("azure_score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("stkouyu_score", new TableInfo.Column("stkouyu_score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("share_score_result", new TableInfo.Column("share_score_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceScore.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceScore = new TableInfo("voice_score", _columnsVoiceScore, _foreignKeysVoiceScore, _indicesVoiceScore);
        final TableInfo _existingVoiceScore = TableInfo.read(_db, "voice_score");
        if (!_infoVoiceScore.equals(_existingVoiceScore)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_score(com.pririvan.micah.vo.room.VoiceScoreCacheVO).\n"
              + " Expected:\n" + _infoVoiceScore + "\n"
              + " Found:\n" + _existingVoiceScore);
        }
        final HashMap<String, TableInfo.Column> _columnsFreeVoice = new HashMap<String, TableInfo.Column>(7);
        _columnsFreeVoice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("checkTranscription", new TableInfo.Column("checkTranscription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFreeVoice.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeVoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeVoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeVoice = new TableInfo("free_voice", _columnsFreeVoice, _foreignKeysFreeVoice, _indicesFreeVoice);
        final TableInfo _existingFreeVoice = TableInfo.read(_db, "free_voice");
        if (!_infoFreeVoice.equals(_existingFreeVoice)) {
          return new RoomOpenHelper.ValidationResult(false, "free_voice(com.pririvan.micah.vo.room.FreeVoiceCacheVO).\n"
              + " Expected:\n" + _infoFreeVoice + "\n"
              + " Found:\n" + _existingFreeVoice);
        }
        final HashMap<String, TableInfo.Column> _columnsWordCache = new HashMap<String, TableInfo.Column>(11);
        // word_cache's key column is word, so position 1 goes on word and there is no id entry.
        // word_cerf_cache follows the same layout, and video_list_cache does the same with name.
        _columnsWordCache.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("chinese_meaning_primary_school", new TableInfo.Column("chinese_meaning_primary_school", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("chinese_meaning_middle_school", new TableInfo.Column("chinese_meaning_middle_school", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("english_definition", new TableInfo.Column("english_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("example_sentence", new TableInfo.Column("example_sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("parts", new TableInfo.Column("parts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("ph_am", new TableInfo.Column("ph_am", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("ph_en", new TableInfo.Column("ph_en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCache.put("desc1", new TableInfo.Column("desc1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordCache = new TableInfo("word_cache", _columnsWordCache, _foreignKeysWordCache, _indicesWordCache);
        final TableInfo _existingWordCache = TableInfo.read(_db, "word_cache");
        if (!_infoWordCache.equals(_existingWordCache)) {
          return new RoomOpenHelper.ValidationResult(false, "word_cache(com.pririvan.micah.vo.room.WordCacheVO).\n"
              + " Expected:\n" + _infoWordCache + "\n"
              + " Found:\n" + _existingWordCache);
        }
        final HashMap<String, TableInfo.Column> _columnsDictationCache = new HashMap<String, TableInfo.Column>(8);
        _columnsDictationCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("words", new TableInfo.Column("words", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("question_state", new TableInfo.Column("question_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("start_type", new TableInfo.Column("start_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDictationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDictationCache = new TableInfo("dictation_cache", _columnsDictationCache, _foreignKeysDictationCache, _indicesDictationCache);
        final TableInfo _existingDictationCache = TableInfo.read(_db, "dictation_cache");
        if (!_infoDictationCache.equals(_existingDictationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "dictation_cache(com.pririvan.micah.vo.room.DictationCacheVO).\n"
              + " Expected:\n" + _infoDictationCache + "\n"
              + " Found:\n" + _existingDictationCache);
        }
        final HashMap<String, TableInfo.Column> _columnsDictationChildCache = new HashMap<String, TableInfo.Column>(16);
        _columnsDictationChildCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("original_id", new TableInfo.Column("original_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // need_show_Image keeps its capital I. The column maps are compared by exact key, so the
        // spelling and case must match the CREATE statement character for character.
        _columnsDictationChildCache.put("need_show_Image", new TableInfo.Column("need_show_Image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("default_translate", new TableInfo.Column("default_translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("example_sentence", new TableInfo.Column("example_sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("ph", new TableInfo.Column("ph", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("dictation_type", new TableInfo.Column("dictation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("dictation_result", new TableInfo.Column("dictation_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("audio_path", new TableInfo.Column("audio_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("write_result", new TableInfo.Column("write_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("error_result", new TableInfo.Column("error_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDictationChildCache.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictationChildCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDictationChildCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDictationChildCache = new TableInfo("dictation_child_cache", _columnsDictationChildCache, _foreignKeysDictationChildCache, _indicesDictationChildCache);
        final TableInfo _existingDictationChildCache = TableInfo.read(_db, "dictation_child_cache");
        if (!_infoDictationChildCache.equals(_existingDictationChildCache)) {
          return new RoomOpenHelper.ValidationResult(false, "dictation_child_cache(com.pririvan.micah.vo.room.DictationChildCacheVO).\n"
              + " Expected:\n" + _infoDictationChildCache + "\n"
              + " Found:\n" + _existingDictationChildCache);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceToText = new HashMap<String, TableInfo.Column>(11);
        _columnsVoiceToText.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("file_duration", new TableInfo.Column("file_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("split_count", new TableInfo.Column("split_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("split_list", new TableInfo.Column("split_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("request_vo", new TableInfo.Column("request_vo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("txt_list", new TableInfo.Column("txt_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("result_file", new TableInfo.Column("result_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToText.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceToText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceToText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceToText = new TableInfo("voice_to_text", _columnsVoiceToText, _foreignKeysVoiceToText, _indicesVoiceToText);
        final TableInfo _existingVoiceToText = TableInfo.read(_db, "voice_to_text");
        if (!_infoVoiceToText.equals(_existingVoiceToText)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_to_text(com.pririvan.micah.vo.room.VoiceToTextCacheVO).\n"
              + " Expected:\n" + _infoVoiceToText + "\n"
              + " Found:\n" + _existingVoiceToText);
        }
        final HashMap<String, TableInfo.Column> _columnsVoiceToTextResultJson = new HashMap<String, TableInfo.Column>(6);
        // Key position 1 on an INTEGER column mirrors the AUTOINCREMENT id. start and end are
        // INTEGER and must stay INTEGER on both sides.
        _columnsVoiceToTextResultJson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToTextResultJson.put("original_id", new TableInfo.Column("original_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToTextResultJson.put("split_file", new TableInfo.Column("split_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToTextResultJson.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToTextResultJson.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceToTextResultJson.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceToTextResultJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceToTextResultJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceToTextResultJson = new TableInfo("voice_to_text_result_json", _columnsVoiceToTextResultJson, _foreignKeysVoiceToTextResultJson, _indicesVoiceToTextResultJson);
        final TableInfo _existingVoiceToTextResultJson = TableInfo.read(_db, "voice_to_text_result_json");
        if (!_infoVoiceToTextResultJson.equals(_existingVoiceToTextResultJson)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_to_text_result_json(com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO).\n"
              + " Expected:\n" + _infoVoiceToTextResultJson + "\n"
              + " Found:\n" + _existingVoiceToTextResultJson);
        }
        final HashMap<String, TableInfo.Column> _columnsWordCerfCache = new HashMap<String, TableInfo.Column>(4);
        _columnsWordCerfCache.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCerfCache.put("english_definition", new TableInfo.Column("english_definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCerfCache.put("example_sentence", new TableInfo.Column("example_sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordCerfCache.put("cerf", new TableInfo.Column("cerf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordCerfCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordCerfCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordCerfCache = new TableInfo("word_cerf_cache", _columnsWordCerfCache, _foreignKeysWordCerfCache, _indicesWordCerfCache);
        final TableInfo _existingWordCerfCache = TableInfo.read(_db, "word_cerf_cache");
        if (!_infoWordCerfCache.equals(_existingWordCerfCache)) {
          return new RoomOpenHelper.ValidationResult(false, "word_cerf_cache(com.pririvan.micah.vo.room.WordCerfCacheVO).\n"
              + " Expected:\n" + _infoWordCerfCache + "\n"
              + " Found:\n" + _existingWordCerfCache);
        }
        final HashMap<String, TableInfo.Column> _columnsImmersiveReaderCache = new HashMap<String, TableInfo.Column>(9);
        _columnsImmersiveReaderCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("sentences", new TableInfo.Column("sentences", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("original_translate", new TableInfo.Column("original_translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("sentence_translate", new TableInfo.Column("sentence_translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("sentence_phrase", new TableInfo.Column("sentence_phrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("sentence_easier_rewrite", new TableInfo.Column("sentence_easier_rewrite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("request_count", new TableInfo.Column("request_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImmersiveReaderCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImmersiveReaderCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImmersiveReaderCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImmersiveReaderCache = new TableInfo("immersive_reader_cache", _columnsImmersiveReaderCache, _foreignKeysImmersiveReaderCache, _indicesImmersiveReaderCache);
        final TableInfo _existingImmersiveReaderCache = TableInfo.read(_db, "immersive_reader_cache");
        if (!_infoImmersiveReaderCache.equals(_existingImmersiveReaderCache)) {
          return new RoomOpenHelper.ValidationResult(false, "immersive_reader_cache(com.pririvan.micah.vo.room.ImmersiveReaderCacheVO).\n"
              + " Expected:\n" + _infoImmersiveReaderCache + "\n"
              + " Found:\n" + _existingImmersiveReaderCache);
        }
        final HashMap<String, TableInfo.Column> _columnsNewWordCache = new HashMap<String, TableInfo.Column>(5);
        _columnsNewWordCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewWordCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewWordCache.put("explain", new TableInfo.Column("explain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewWordCache.put("idiom", new TableInfo.Column("idiom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewWordCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewWordCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewWordCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewWordCache = new TableInfo("new_word_cache", _columnsNewWordCache, _foreignKeysNewWordCache, _indicesNewWordCache);
        final TableInfo _existingNewWordCache = TableInfo.read(_db, "new_word_cache");
        if (!_infoNewWordCache.equals(_existingNewWordCache)) {
          return new RoomOpenHelper.ValidationResult(false, "new_word_cache(com.pririvan.micah.vo.room.NewWordCacheVO).\n"
              + " Expected:\n" + _infoNewWordCache + "\n"
              + " Found:\n" + _existingNewWordCache);
        }
        final HashMap<String, TableInfo.Column> _columnsInterContentReview = new HashMap<String, TableInfo.Column>(3);
        _columnsInterContentReview.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterContentReview.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterContentReview.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterContentReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterContentReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterContentReview = new TableInfo("inter_content_review", _columnsInterContentReview, _foreignKeysInterContentReview, _indicesInterContentReview);
        final TableInfo _existingInterContentReview = TableInfo.read(_db, "inter_content_review");
        if (!_infoInterContentReview.equals(_existingInterContentReview)) {
          return new RoomOpenHelper.ValidationResult(false, "inter_content_review(com.pririvan.micah.vo.room.InterContentReviewCacheVO).\n"
              + " Expected:\n" + _infoInterContentReview + "\n"
              + " Found:\n" + _existingInterContentReview);
        }
        final HashMap<String, TableInfo.Column> _columnsExerciseTutorExtract = new HashMap<String, TableInfo.Column>(6);
        _columnsExerciseTutorExtract.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseTutorExtract.put("simple_content", new TableInfo.Column("simple_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseTutorExtract.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseTutorExtract.put("review_answer", new TableInfo.Column("review_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseTutorExtract.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseTutorExtract.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseTutorExtract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseTutorExtract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseTutorExtract = new TableInfo("exercise_tutor_extract", _columnsExerciseTutorExtract, _foreignKeysExerciseTutorExtract, _indicesExerciseTutorExtract);
        final TableInfo _existingExerciseTutorExtract = TableInfo.read(_db, "exercise_tutor_extract");
        if (!_infoExerciseTutorExtract.equals(_existingExerciseTutorExtract)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_tutor_extract(com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO).\n"
              + " Expected:\n" + _infoExerciseTutorExtract + "\n"
              + " Found:\n" + _existingExerciseTutorExtract);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentPeerEntity = new HashMap<String, TableInfo.Column>(3);
        // deviceId is the key. The next two lines pass false for notNull, matching the bare TEXT
        // and BLOB declarations. BLOB appears nowhere else in the schema, so any change to how
        // userImage is stored must update both places.
        _columnsRecentPeerEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPeerEntity.put("uniqueName", new TableInfo.Column("uniqueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPeerEntity.put("userImage", new TableInfo.Column("userImage", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentPeerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentPeerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentPeerEntity = new TableInfo("recent_peer_entity", _columnsRecentPeerEntity, _foreignKeysRecentPeerEntity, _indicesRecentPeerEntity);
        final TableInfo _existingRecentPeerEntity = TableInfo.read(_db, "recent_peer_entity");
        if (!_infoRecentPeerEntity.equals(_existingRecentPeerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_peer_entity(com.pririvan.micah.rtranslator.database.entities.RecentPeerEntity).\n"
              + " Expected:\n" + _infoRecentPeerEntity + "\n"
              + " Found:\n" + _existingRecentPeerEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsChatTranslateCache = new HashMap<String, TableInfo.Column>(15);
        _columnsChatTranslateCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("original", new TableInfo.Column("original", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("original_language", new TableInfo.Column("original_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("response_original_language", new TableInfo.Column("response_original_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("translate", new TableInfo.Column("translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("translate_language", new TableInfo.Column("translate_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("response_translate_language", new TableInfo.Column("response_translate_language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("replace_count", new TableInfo.Column("replace_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("need_replace", new TableInfo.Column("need_replace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("show_local_translate_tag", new TableInfo.Column("show_local_translate_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("ai_file", new TableInfo.Column("ai_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("send_state", new TableInfo.Column("send_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTranslateCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatTranslateCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatTranslateCache = new TableInfo("chat_translate_cache", _columnsChatTranslateCache, _foreignKeysChatTranslateCache, _indicesChatTranslateCache);
        final TableInfo _existingChatTranslateCache = TableInfo.read(_db, "chat_translate_cache");
        if (!_infoChatTranslateCache.equals(_existingChatTranslateCache)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_translate_cache(com.pririvan.micah.vo.room.ChatTranslateCacheVO).\n"
              + " Expected:\n" + _infoChatTranslateCache + "\n"
              + " Found:\n" + _existingChatTranslateCache);
        }
        final HashMap<String, TableInfo.Column> _columnsChatTranslateLanguageCache = new HashMap<String, TableInfo.Column>(3);
        _columnsChatTranslateLanguageCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateLanguageCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTranslateLanguageCache.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTranslateLanguageCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatTranslateLanguageCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatTranslateLanguageCache = new TableInfo("chat_translate_language_cache", _columnsChatTranslateLanguageCache, _foreignKeysChatTranslateLanguageCache, _indicesChatTranslateLanguageCache);
        final TableInfo _existingChatTranslateLanguageCache = TableInfo.read(_db, "chat_translate_language_cache");
        if (!_infoChatTranslateLanguageCache.equals(_existingChatTranslateLanguageCache)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_translate_language_cache(com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO).\n"
              + " Expected:\n" + _infoChatTranslateLanguageCache + "\n"
              + " Found:\n" + _existingChatTranslateLanguageCache);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyBooksCache = new HashMap<String, TableInfo.Column>(6);
        _columnsStudyBooksCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBooksCache.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBooksCache.put("oss_file", new TableInfo.Column("oss_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBooksCache.put("ai_file", new TableInfo.Column("ai_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_default is checked as TEXT, NOT NULL, and outside the key, matching its declaration
        // in study_books_cache.
        _columnsStudyBooksCache.put("is_default", new TableInfo.Column("is_default", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBooksCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyBooksCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyBooksCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyBooksCache = new TableInfo("study_books_cache", _columnsStudyBooksCache, _foreignKeysStudyBooksCache, _indicesStudyBooksCache);
        final TableInfo _existingStudyBooksCache = TableInfo.read(_db, "study_books_cache");
        if (!_infoStudyBooksCache.equals(_existingStudyBooksCache)) {
          return new RoomOpenHelper.ValidationResult(false, "study_books_cache(com.pririvan.micah.vo.room.StudyBooksCacheVO).\n"
              + " Expected:\n" + _infoStudyBooksCache + "\n"
              + " Found:\n" + _existingStudyBooksCache);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyBookDetailCache = new HashMap<String, TableInfo.Column>(15);
        _columnsStudyBookDetailCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("vocabulary", new TableInfo.Column("vocabulary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("vocabulary_type", new TableInfo.Column("vocabulary_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("numbers_of_asterisk", new TableInfo.Column("numbers_of_asterisk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("ipa", new TableInfo.Column("ipa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("chinese_explanation", new TableInfo.Column("chinese_explanation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("example_and_translation", new TableInfo.Column("example_and_translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("derivation", new TableInfo.Column("derivation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("common_phrases", new TableInfo.Column("common_phrases", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("synonyms", new TableInfo.Column("synonyms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("antonyms", new TableInfo.Column("antonyms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("proverbs", new TableInfo.Column("proverbs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("tips_and_example", new TableInfo.Column("tips_and_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyBookDetailCache.put("other_information", new TableInfo.Column("other_information", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyBookDetailCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyBookDetailCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyBookDetailCache = new TableInfo("study_book_detail_cache", _columnsStudyBookDetailCache, _foreignKeysStudyBookDetailCache, _indicesStudyBookDetailCache);
        final TableInfo _existingStudyBookDetailCache = TableInfo.read(_db, "study_book_detail_cache");
        if (!_infoStudyBookDetailCache.equals(_existingStudyBookDetailCache)) {
          return new RoomOpenHelper.ValidationResult(false, "study_book_detail_cache(com.pririvan.micah.vo.room.StudyBookDetailCacheVO).\n"
              + " Expected:\n" + _infoStudyBookDetailCache + "\n"
              + " Found:\n" + _existingStudyBookDetailCache);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyPlanCache = new HashMap<String, TableInfo.Column>(7);
        _columnsStudyPlanCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("is_default", new TableInfo.Column("is_default", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyPlanCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyPlanCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyPlanCache = new TableInfo("study_plan_cache", _columnsStudyPlanCache, _foreignKeysStudyPlanCache, _indicesStudyPlanCache);
        final TableInfo _existingStudyPlanCache = TableInfo.read(_db, "study_plan_cache");
        if (!_infoStudyPlanCache.equals(_existingStudyPlanCache)) {
          return new RoomOpenHelper.ValidationResult(false, "study_plan_cache(com.pririvan.micah.vo.room.StudyPlanCacheVO).\n"
              + " Expected:\n" + _infoStudyPlanCache + "\n"
              + " Found:\n" + _existingStudyPlanCache);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyPlanDetailCache = new HashMap<String, TableInfo.Column>(6);
        _columnsStudyPlanDetailCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanDetailCache.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanDetailCache.put("plan_id", new TableInfo.Column("plan_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanDetailCache.put("vocabulary", new TableInfo.Column("vocabulary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanDetailCache.put("explain", new TableInfo.Column("explain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlanDetailCache.put("idiom", new TableInfo.Column("idiom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyPlanDetailCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyPlanDetailCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyPlanDetailCache = new TableInfo("study_plan_detail_cache", _columnsStudyPlanDetailCache, _foreignKeysStudyPlanDetailCache, _indicesStudyPlanDetailCache);
        final TableInfo _existingStudyPlanDetailCache = TableInfo.read(_db, "study_plan_detail_cache");
        if (!_infoStudyPlanDetailCache.equals(_existingStudyPlanDetailCache)) {
          return new RoomOpenHelper.ValidationResult(false, "study_plan_detail_cache(com.pririvan.micah.vo.room.StudyPlanDetailCacheVO).\n"
              + " Expected:\n" + _infoStudyPlanDetailCache + "\n"
              + " Found:\n" + _existingStudyPlanDetailCache);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyWriteSentenceCache = new HashMap<String, TableInfo.Column>(9);
        _columnsStudyWriteSentenceCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("plan_id", new TableInfo.Column("plan_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("part_of_speech", new TableInfo.Column("part_of_speech", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("vocabulary", new TableInfo.Column("vocabulary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("chinese_example", new TableInfo.Column("chinese_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("english_example", new TableInfo.Column("english_example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("write_content", new TableInfo.Column("write_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWriteSentenceCache.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // state is TEXT in this table, while the state columns of most other tables are INTEGER.
        // The type string is checked per table, so the two kinds must not be mixed up when copying
        // a block.
        _columnsStudyWriteSentenceCache.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyWriteSentenceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyWriteSentenceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyWriteSentenceCache = new TableInfo("study_write_sentence_cache", _columnsStudyWriteSentenceCache, _foreignKeysStudyWriteSentenceCache, _indicesStudyWriteSentenceCache);
        final TableInfo _existingStudyWriteSentenceCache = TableInfo.read(_db, "study_write_sentence_cache");
        if (!_infoStudyWriteSentenceCache.equals(_existingStudyWriteSentenceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "study_write_sentence_cache(com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO).\n"
              + " Expected:\n" + _infoStudyWriteSentenceCache + "\n"
              + " Found:\n" + _existingStudyWriteSentenceCache);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryMsg = new HashMap<String, TableInfo.Column>(8);
        _columnsHistoryMsg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key from is written without backticks. Quoting is needed only in SQL text, not
        // in these names.
        _columnsHistoryMsg.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("type_of_input", new TableInfo.Column("type_of_input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryMsg = new TableInfo("history_msg", _columnsHistoryMsg, _foreignKeysHistoryMsg, _indicesHistoryMsg);
        final TableInfo _existingHistoryMsg = TableInfo.read(_db, "history_msg");
        if (!_infoHistoryMsg.equals(_existingHistoryMsg)) {
          // For history_msg, the entity named in the message is AiHelpMsgCacheVO, not a class
          // named after the table. Look for that class when a failure points here.
          return new RoomOpenHelper.ValidationResult(false, "history_msg(com.pririvan.micah.vo.room.AiHelpMsgCacheVO).\n"
              + " Expected:\n" + _infoHistoryMsg + "\n"
              + " Found:\n" + _existingHistoryMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoInfoCache = new HashMap<String, TableInfo.Column>(16);
        _columnsVideoInfoCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("describe", new TableInfo.Column("describe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("vocabulary_list", new TableInfo.Column("vocabulary_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("fill_in_the_blank", new TableInfo.Column("fill_in_the_blank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("multiple_choice", new TableInfo.Column("multiple_choice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("sentence_completion", new TableInfo.Column("sentence_completion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("short_answer", new TableInfo.Column("short_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("http_state", new TableInfo.Column("http_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("srt_list", new TableInfo.Column("srt_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("gemini_file", new TableInfo.Column("gemini_file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoInfoCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoInfoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoInfoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoInfoCache = new TableInfo("video_info_cache", _columnsVideoInfoCache, _foreignKeysVideoInfoCache, _indicesVideoInfoCache);
        final TableInfo _existingVideoInfoCache = TableInfo.read(_db, "video_info_cache");
        if (!_infoVideoInfoCache.equals(_existingVideoInfoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "video_info_cache(com.pririvan.micah.vo.room.VideoInfoCacheVO).\n"
              + " Expected:\n" + _infoVideoInfoCache + "\n"
              + " Found:\n" + _existingVideoInfoCache);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoListCache = new HashMap<String, TableInfo.Column>(7);
        // In video_list_cache, name carries key position 1, and no id column exists.
        _columnsVideoListCache.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("age_rating", new TableInfo.Column("age_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoListCache.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoListCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoListCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoListCache = new TableInfo("video_list_cache", _columnsVideoListCache, _foreignKeysVideoListCache, _indicesVideoListCache);
        final TableInfo _existingVideoListCache = TableInfo.read(_db, "video_list_cache");
        if (!_infoVideoListCache.equals(_existingVideoListCache)) {
          return new RoomOpenHelper.ValidationResult(false, "video_list_cache(com.pririvan.micah.vo.room.VideoListCacheVO).\n"
              + " Expected:\n" + _infoVideoListCache + "\n"
              + " Found:\n" + _existingVideoListCache);
        }
        final HashMap<String, TableInfo.Column> _columnsImageRangeCache = new HashMap<String, TableInfo.Column>(8);
        _columnsImageRangeCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("ali_path", new TableInfo.Column("ali_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("search", new TableInfo.Column("search", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageRangeCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageRangeCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageRangeCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageRangeCache = new TableInfo("image_range_cache", _columnsImageRangeCache, _foreignKeysImageRangeCache, _indicesImageRangeCache);
        final TableInfo _existingImageRangeCache = TableInfo.read(_db, "image_range_cache");
        if (!_infoImageRangeCache.equals(_existingImageRangeCache)) {
          return new RoomOpenHelper.ValidationResult(false, "image_range_cache(com.pririvan.micah.vo.room.ImageRangeCacheVO).\n"
              + " Expected:\n" + _infoImageRangeCache + "\n"
              + " Found:\n" + _existingImageRangeCache);
        }
        final HashMap<String, TableInfo.Column> _columnsAiDictationCache = new HashMap<String, TableInfo.Column>(6);
        _columnsAiDictationCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationCache.put("words", new TableInfo.Column("words", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationCache.put("words_detail", new TableInfo.Column("words_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // range is INTEGER and NOT NULL in both the CREATE statement and here. Its keyword status
        // matters only in SQL text.
        _columnsAiDictationCache.put("range", new TableInfo.Column("range", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiDictationCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiDictationCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiDictationCache = new TableInfo("ai_dictation_cache", _columnsAiDictationCache, _foreignKeysAiDictationCache, _indicesAiDictationCache);
        final TableInfo _existingAiDictationCache = TableInfo.read(_db, "ai_dictation_cache");
        if (!_infoAiDictationCache.equals(_existingAiDictationCache)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_dictation_cache(com.pririvan.micah.vo.room.AiDictationCacheVO).\n"
              + " Expected:\n" + _infoAiDictationCache + "\n"
              + " Found:\n" + _existingAiDictationCache);
        }
        final HashMap<String, TableInfo.Column> _columnsAiDictationChildCache = new HashMap<String, TableInfo.Column>(8);
        _columnsAiDictationChildCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("original_id", new TableInfo.Column("original_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("ai_msg", new TableInfo.Column("ai_msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("correct_result", new TableInfo.Column("correct_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiDictationChildCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiDictationChildCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiDictationChildCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiDictationChildCache = new TableInfo("ai_dictation_child_cache", _columnsAiDictationChildCache, _foreignKeysAiDictationChildCache, _indicesAiDictationChildCache);
        final TableInfo _existingAiDictationChildCache = TableInfo.read(_db, "ai_dictation_child_cache");
        if (!_infoAiDictationChildCache.equals(_existingAiDictationChildCache)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_dictation_child_cache(com.pririvan.micah.vo.room.AiDictationChildCacheVO).\n"
              + " Expected:\n" + _infoAiDictationChildCache + "\n"
              + " Found:\n" + _existingAiDictationChildCache);
        }
        final HashMap<String, TableInfo.Column> _columnsCocaCache = new HashMap<String, TableInfo.Column>(5);
        _columnsCocaCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCocaCache.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCocaCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCocaCache.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCocaCache.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCocaCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCocaCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCocaCache = new TableInfo("coca_cache", _columnsCocaCache, _foreignKeysCocaCache, _indicesCocaCache);
        final TableInfo _existingCocaCache = TableInfo.read(_db, "coca_cache");
        if (!_infoCocaCache.equals(_existingCocaCache)) {
          return new RoomOpenHelper.ValidationResult(false, "coca_cache(com.pririvan.micah.vo.room.CocaCacheVO).\n"
              + " Expected:\n" + _infoCocaCache + "\n"
              + " Found:\n" + _existingCocaCache);
        }
        final HashMap<String, TableInfo.Column> _columnsImageClickRead = new HashMap<String, TableInfo.Column>(5);
        _columnsImageClickRead.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageClickRead.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageClickRead.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageClickRead.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageClickRead.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageClickRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageClickRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageClickRead = new TableInfo("image_click_read", _columnsImageClickRead, _foreignKeysImageClickRead, _indicesImageClickRead);
        final TableInfo _existingImageClickRead = TableInfo.read(_db, "image_click_read");
        if (!_infoImageClickRead.equals(_existingImageClickRead)) {
          return new RoomOpenHelper.ValidationResult(false, "image_click_read(com.pririvan.micah.vo.room.ImageClickReadCacheVO).\n"
              + " Expected:\n" + _infoImageClickRead + "\n"
              + " Found:\n" + _existingImageClickRead);
        }
        final HashMap<String, TableInfo.Column> _columnsAiWordCheckCache = new HashMap<String, TableInfo.Column>(9);
        _columnsAiWordCheckCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is spelled planId_id, mixing camel case and an underscore. That exact string
        // is the key both here and in the CREATE statement, so it cannot be renamed on one side
        // only.
        _columnsAiWordCheckCache.put("planId_id", new TableInfo.Column("planId_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("original_id", new TableInfo.Column("original_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("user_input", new TableInfo.Column("user_input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiWordCheckCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiWordCheckCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiWordCheckCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiWordCheckCache = new TableInfo("ai_word_check_cache", _columnsAiWordCheckCache, _foreignKeysAiWordCheckCache, _indicesAiWordCheckCache);
        final TableInfo _existingAiWordCheckCache = TableInfo.read(_db, "ai_word_check_cache");
        if (!_infoAiWordCheckCache.equals(_existingAiWordCheckCache)) {
          return new RoomOpenHelper.ValidationResult(false, "ai_word_check_cache(com.pririvan.micah.vo.room.AiWordCheckCacheVO).\n"
              + " Expected:\n" + _infoAiWordCheckCache + "\n"
              + " Found:\n" + _existingAiWordCheckCache);
        }
        // translate_cache is validated last, in the same order it is created. When every earlier
        // table has matched, this block is the final chance for a failure.
        final HashMap<String, TableInfo.Column> _columnsTranslateCache = new HashMap<String, TableInfo.Column>(8);
        _columnsTranslateCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("sentence", new TableInfo.Column("sentence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("part", new TableInfo.Column("part", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("translate", new TableInfo.Column("translate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslateCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslateCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslateCache = new TableInfo("translate_cache", _columnsTranslateCache, _foreignKeysTranslateCache, _indicesTranslateCache);
        final TableInfo _existingTranslateCache = TableInfo.read(_db, "translate_cache");
        if (!_infoTranslateCache.equals(_existingTranslateCache)) {
          return new RoomOpenHelper.ValidationResult(false, "translate_cache(com.pririvan.micah.vo.room.TranslateCacheVO).\n"
              + " Expected:\n" + _infoTranslateCache + "\n"
              + " Found:\n" + _existingTranslateCache);
        }
        // Reached only when all 35 comparisons matched. The null message is never read on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85c077b4d0ba420e5dcc8257c7d280f9", "3dcdf0dc6e4e62f87df80b49e4aebf1b");
    // The configuration names the file and attaches the RoomOpenHelper callback. Every open of
    // this file therefore runs the delegate's creation, migration, validation and callback steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database configuration, so the concrete helper type is chosen
    // when the database is built. This method only supplies the callback and the name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes should be reported to observers such as observable queries. A
  // table missing from this list would never notify its observers, even though its DAO still reads
  // and writes it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table has an FTS shadow table that would need mapping back to its content
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no database views, so no view depends on these tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same 35 table names as createAllTables, in the same order. Names not listed here produce
    // no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tts_cache","short_essay_cache","short_essay_guide_cache","baidu_translate_cache","voice_score_split","voice_score","free_voice","word_cache","dictation_cache","dictation_child_cache","voice_to_text","voice_to_text_result_json","word_cerf_cache","immersive_reader_cache","new_word_cache","inter_content_review","exercise_tutor_extract","recent_peer_entity","chat_translate_cache","chat_translate_language_cache","study_books_cache","study_book_detail_cache","study_plan_cache","study_plan_detail_cache","study_write_sentence_cache","history_msg","video_info_cache","video_list_cache","image_range_cache","ai_dictation_cache","ai_dictation_child_cache","coca_cache","image_click_read","ai_word_check_cache","translate_cache");
  }

  // Deletes every row from all 35 tables in one transaction, then compacts the file. The schema
  // and room_master_table are kept, so the database stays open and usable at once. Callers must
  // not be on the main thread, and any exception inside the transaction leaves all tables as they
  // were.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed at build time.
    // Deleting 35 tables and then vacuuming can take long enough to stall the UI.
    super.assertNotMainThread();
    // Obtains the writable connection, opening the file first if needed. Opening runs the
    // creation, migration and validation steps of createOpenHelper before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through RoomDatabase rather than directly on _db, so the
      // invalidation tracker syncs its triggers first and records which tables the deletes touch.
      super.beginTransaction();
      // Deletes run in table creation order. With no foreign keys, the order cannot trip a
      // constraint, so any table may be cleared before any other.
      _db.execSQL("DELETE FROM `tts_cache`");
      _db.execSQL("DELETE FROM `short_essay_cache`");
      _db.execSQL("DELETE FROM `short_essay_guide_cache`");
      _db.execSQL("DELETE FROM `baidu_translate_cache`");
      _db.execSQL("DELETE FROM `voice_score_split`");
      _db.execSQL("DELETE FROM `voice_score`");
      _db.execSQL("DELETE FROM `free_voice`");
      _db.execSQL("DELETE FROM `word_cache`");
      _db.execSQL("DELETE FROM `dictation_cache`");
      _db.execSQL("DELETE FROM `dictation_child_cache`");
      _db.execSQL("DELETE FROM `voice_to_text`");
      _db.execSQL("DELETE FROM `voice_to_text_result_json`");
      _db.execSQL("DELETE FROM `word_cerf_cache`");
      _db.execSQL("DELETE FROM `immersive_reader_cache`");
      _db.execSQL("DELETE FROM `new_word_cache`");
      _db.execSQL("DELETE FROM `inter_content_review`");
      _db.execSQL("DELETE FROM `exercise_tutor_extract`");
      _db.execSQL("DELETE FROM `recent_peer_entity`");
      _db.execSQL("DELETE FROM `chat_translate_cache`");
      _db.execSQL("DELETE FROM `chat_translate_language_cache`");
      _db.execSQL("DELETE FROM `study_books_cache`");
      _db.execSQL("DELETE FROM `study_book_detail_cache`");
      _db.execSQL("DELETE FROM `study_plan_cache`");
      _db.execSQL("DELETE FROM `study_plan_detail_cache`");
      _db.execSQL("DELETE FROM `study_write_sentence_cache`");
      _db.execSQL("DELETE FROM `history_msg`");
      _db.execSQL("DELETE FROM `video_info_cache`");
      _db.execSQL("DELETE FROM `video_list_cache`");
      _db.execSQL("DELETE FROM `image_range_cache`");
      _db.execSQL("DELETE FROM `ai_dictation_cache`");
      _db.execSQL("DELETE FROM `ai_dictation_child_cache`");
      _db.execSQL("DELETE FROM `coca_cache`");
      _db.execSQL("DELETE FROM `image_click_read`");
      _db.execSQL("DELETE FROM `ai_word_check_cache`");
      _db.execSQL("DELETE FROM `translate_cache`");
      // Marks success only after all 35 deletes have run. If any execSQL throws, this line is
      // skipped, and endTransaction in finally rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction through RoomDatabase, which also lets the invalidation tracker notify
      // observers of the emptied tables once no transaction remains open.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file.
      // The returned cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had wrapped clearAllTables in an
      // outer transaction, endTransaction above closed only the inner level, inTransaction is
      // still true, and the rebuild is skipped rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the pages freed by the deletes, which shrinks it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation says it needs. During
  // setup, RoomDatabase checks this map against the converter instances supplied when the database
  // was built. A missing converter is reported then, rather than at the first query that needs it.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the matching implementation class's static getRequiredConverters, so
    // the list changes with that class, not here.
    _typeConvertersMap.put(TtsCacheDao.class, TtsCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShortEssayCacheDao.class, ShortEssayCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShortEssayGuideCacheDao.class, ShortEssayGuideCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslateCacheDao.class, TranslateCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaiduTranslateCacheDao.class, BaiduTranslateCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceScoreSplitCacheDao.class, VoiceScoreSplitCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceScoreCacheDao.class, VoiceScoreCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FreeVoiceCacheDao.class, FreeVoiceCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordCacheDao.class, WordCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DictationCacheDao.class, DictationCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DictationChildCacheDao.class, DictationChildCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceToTextCacheDao.class, VoiceToTextCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VoiceToTextResultJsonCacheDao.class, VoiceToTextResultJsonCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordCerfCacheDao.class, WordCerfCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImmersiveReaderCacheDao.class, ImmersiveReaderCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewWordCacheDao.class, NewWordCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InterContentReviewCacheDao.class, InterContentReviewCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseTutorExtractCacheDao.class, ExerciseTutorExtractCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatTranslateCacheDao.class, ChatTranslateCacheDao_Impl.getRequiredConverters());
    // MyDao is registered under its own interface, like the others. Its entry is looked up by this
    // key, so the implementation named beside it must stay paired with MyDao.class.
    _typeConvertersMap.put(MyDao.class, MyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatTranslateLanguageCacheDao.class, ChatTranslateLanguageCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyBooksDao.class, StudyBooksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyBooksDetailDao.class, StudyBooksDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyPlanDao.class, StudyPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyPlanDetailDao.class, StudyPlanDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyWriteSentenceDao.class, StudyWriteSentenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryMsgDao.class, HistoryMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoInfoCacheDao.class, VideoInfoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageRangeCacheDao.class, ImageRangeCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiDictationCacheDao.class, AiDictationCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiDictationChildCacheDao.class, AiDictationChildCacheDao_Impl.getRequiredConverters());
    // VideoListCacheDao comes after the two AI dictation DAOs, out of step with the field order.
    // Map order is irrelevant because lookups go by key.
    _typeConvertersMap.put(VideoListCacheDao.class, VideoListCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CocaDao.class, CocaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageClickReadCacheDao.class, ImageClickReadCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiWordCheckCacheDao.class, AiWordCheckCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the returned set is empty and Room has no spec
  // instances to require from the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returning an empty list means upgrades from older schema versions rely only on migrations
  // supplied when the database was built, or on destructive fallback through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns the single TtsCacheDao for this database, creating it on the first call. Every
  // accessor below repeats this double-checked pattern on its own field.
  @Override
  public TtsCacheDao ttsCacheDb() {
    // On the fast path, once the field is set, callers return without taking the lock; this is why
    // the field is volatile.
    if (_ttsCacheDao != null) {
      return _ttsCacheDao;
    } else {
      // The lock is the database object itself, shared by all 35 accessors. Two threads building
      // different DAOs for the first time therefore wait on each other briefly, and so does any
      // other code that synchronizes on this instance.
      synchronized(this) {
        // Two threads can both find null on the fast path. The first to enter the lock builds the
        // DAO, and the second, entering afterwards, sees the field set and skips construction.
        // Without this second check, the second thread would replace the first DAO, and callers
        // would end up holding two different instances.
        if(_ttsCacheDao == null) {
          // The DAO receives this database, through which its queries obtain connections and
          // transactions.
          _ttsCacheDao = new TtsCacheDao_Impl(this);
        }
        // Returning inside the lock gives the value this thread just saw or wrote, which cannot be
        // null at this point.
        return _ttsCacheDao;
      }
    }
  }

  @Override
  public ShortEssayCacheDao shortEssayCacheDb() {
    if (_shortEssayCacheDao != null) {
      return _shortEssayCacheDao;
    } else {
      synchronized(this) {
        if(_shortEssayCacheDao == null) {
          _shortEssayCacheDao = new ShortEssayCacheDao_Impl(this);
        }
        return _shortEssayCacheDao;
      }
    }
  }

  @Override
  public ShortEssayGuideCacheDao shortEssayGuideCacheDb() {
    if (_shortEssayGuideCacheDao != null) {
      return _shortEssayGuideCacheDao;
    } else {
      synchronized(this) {
        if(_shortEssayGuideCacheDao == null) {
          _shortEssayGuideCacheDao = new ShortEssayGuideCacheDao_Impl(this);
        }
        return _shortEssayGuideCacheDao;
      }
    }
  }

  @Override
  public TranslateCacheDao translateCacheDb() {
    if (_translateCacheDao != null) {
      return _translateCacheDao;
    } else {
      synchronized(this) {
        if(_translateCacheDao == null) {
          _translateCacheDao = new TranslateCacheDao_Impl(this);
        }
        return _translateCacheDao;
      }
    }
  }

  @Override
  public BaiduTranslateCacheDao baiduTranslateCacheDb() {
    if (_baiduTranslateCacheDao != null) {
      return _baiduTranslateCacheDao;
    } else {
      synchronized(this) {
        if(_baiduTranslateCacheDao == null) {
          _baiduTranslateCacheDao = new BaiduTranslateCacheDao_Impl(this);
        }
        return _baiduTranslateCacheDao;
      }
    }
  }

  @Override
  public VoiceScoreSplitCacheDao voiceScoreSplitCacheDb() {
    if (_voiceScoreSplitCacheDao != null) {
      return _voiceScoreSplitCacheDao;
    } else {
      synchronized(this) {
        if(_voiceScoreSplitCacheDao == null) {
          _voiceScoreSplitCacheDao = new VoiceScoreSplitCacheDao_Impl(this);
        }
        return _voiceScoreSplitCacheDao;
      }
    }
  }

  @Override
  public VoiceScoreCacheDao voiceScoreCacheDb() {
    if (_voiceScoreCacheDao != null) {
      return _voiceScoreCacheDao;
    } else {
      synchronized(this) {
        if(_voiceScoreCacheDao == null) {
          _voiceScoreCacheDao = new VoiceScoreCacheDao_Impl(this);
        }
        return _voiceScoreCacheDao;
      }
    }
  }

  @Override
  public FreeVoiceCacheDao freeVoiceCacheDb() {
    if (_freeVoiceCacheDao != null) {
      return _freeVoiceCacheDao;
    } else {
      synchronized(this) {
        if(_freeVoiceCacheDao == null) {
          _freeVoiceCacheDao = new FreeVoiceCacheDao_Impl(this);
        }
        return _freeVoiceCacheDao;
      }
    }
  }

  @Override
  public WordCacheDao wordCacheDb() {
    if (_wordCacheDao != null) {
      return _wordCacheDao;
    } else {
      synchronized(this) {
        if(_wordCacheDao == null) {
          _wordCacheDao = new WordCacheDao_Impl(this);
        }
        return _wordCacheDao;
      }
    }
  }

  @Override
  public DictationCacheDao dictationCacheDb() {
    if (_dictationCacheDao != null) {
      return _dictationCacheDao;
    } else {
      synchronized(this) {
        if(_dictationCacheDao == null) {
          _dictationCacheDao = new DictationCacheDao_Impl(this);
        }
        return _dictationCacheDao;
      }
    }
  }

  @Override
  public DictationChildCacheDao dictationChildCacheDb() {
    if (_dictationChildCacheDao != null) {
      return _dictationChildCacheDao;
    } else {
      synchronized(this) {
        if(_dictationChildCacheDao == null) {
          _dictationChildCacheDao = new DictationChildCacheDao_Impl(this);
        }
        return _dictationChildCacheDao;
      }
    }
  }

  @Override
  public VoiceToTextCacheDao voiceToTextCacheDb() {
    if (_voiceToTextCacheDao != null) {
      return _voiceToTextCacheDao;
    } else {
      synchronized(this) {
        if(_voiceToTextCacheDao == null) {
          _voiceToTextCacheDao = new VoiceToTextCacheDao_Impl(this);
        }
        return _voiceToTextCacheDao;
      }
    }
  }

  // From here on, the accessor names end in Dao instead of Db. The names come from AppDataBase,
  // and the mechanism is unchanged.
  @Override
  public VoiceToTextResultJsonCacheDao voiceToTextResultJsonCacheDao() {
    if (_voiceToTextResultJsonCacheDao != null) {
      return _voiceToTextResultJsonCacheDao;
    } else {
      synchronized(this) {
        if(_voiceToTextResultJsonCacheDao == null) {
          _voiceToTextResultJsonCacheDao = new VoiceToTextResultJsonCacheDao_Impl(this);
        }
        return _voiceToTextResultJsonCacheDao;
      }
    }
  }

  @Override
  public WordCerfCacheDao wordCerfCacheDao() {
    if (_wordCerfCacheDao != null) {
      return _wordCerfCacheDao;
    } else {
      synchronized(this) {
        if(_wordCerfCacheDao == null) {
          _wordCerfCacheDao = new WordCerfCacheDao_Impl(this);
        }
        return _wordCerfCacheDao;
      }
    }
  }

  @Override
  public ImmersiveReaderCacheDao immersiveReaderCacheDao() {
    if (_immersiveReaderCacheDao != null) {
      return _immersiveReaderCacheDao;
    } else {
      synchronized(this) {
        if(_immersiveReaderCacheDao == null) {
          _immersiveReaderCacheDao = new ImmersiveReaderCacheDao_Impl(this);
        }
        return _immersiveReaderCacheDao;
      }
    }
  }

  @Override
  public NewWordCacheDao newWordCacheDao() {
    if (_newWordCacheDao != null) {
      return _newWordCacheDao;
    } else {
      synchronized(this) {
        if(_newWordCacheDao == null) {
          _newWordCacheDao = new NewWordCacheDao_Impl(this);
        }
        return _newWordCacheDao;
      }
    }
  }

  @Override
  public InterContentReviewCacheDao interContentReviewCacheDao() {
    if (_interContentReviewCacheDao != null) {
      return _interContentReviewCacheDao;
    } else {
      synchronized(this) {
        if(_interContentReviewCacheDao == null) {
          _interContentReviewCacheDao = new InterContentReviewCacheDao_Impl(this);
        }
        return _interContentReviewCacheDao;
      }
    }
  }

  @Override
  public ExerciseTutorExtractCacheDao exerciseTutorExtractCacheDao() {
    if (_exerciseTutorExtractCacheDao != null) {
      return _exerciseTutorExtractCacheDao;
    } else {
      synchronized(this) {
        if(_exerciseTutorExtractCacheDao == null) {
          _exerciseTutorExtractCacheDao = new ExerciseTutorExtractCacheDao_Impl(this);
        }
        return _exerciseTutorExtractCacheDao;
      }
    }
  }

  @Override
  public ChatTranslateCacheDao chatTranslateCacheDao() {
    if (_chatTranslateCacheDao != null) {
      return _chatTranslateCacheDao;
    } else {
      synchronized(this) {
        if(_chatTranslateCacheDao == null) {
          _chatTranslateCacheDao = new ChatTranslateCacheDao_Impl(this);
        }
        return _chatTranslateCacheDao;
      }
    }
  }

  // The return type is the interface MyDao, so callers never depend on MyDao_Impl directly.
  @Override
  public MyDao myDao() {
    if (_myDao != null) {
      return _myDao;
    } else {
      synchronized(this) {
        if(_myDao == null) {
          _myDao = new MyDao_Impl(this);
        }
        return _myDao;
      }
    }
  }

  @Override
  public ChatTranslateLanguageCacheDao chatTranslateLanguageCacheDao() {
    if (_chatTranslateLanguageCacheDao != null) {
      return _chatTranslateLanguageCacheDao;
    } else {
      synchronized(this) {
        if(_chatTranslateLanguageCacheDao == null) {
          _chatTranslateLanguageCacheDao = new ChatTranslateLanguageCacheDao_Impl(this);
        }
        return _chatTranslateLanguageCacheDao;
      }
    }
  }

  @Override
  public StudyBooksDao studyBooksDao() {
    if (_studyBooksDao != null) {
      return _studyBooksDao;
    } else {
      synchronized(this) {
        if(_studyBooksDao == null) {
          _studyBooksDao = new StudyBooksDao_Impl(this);
        }
        return _studyBooksDao;
      }
    }
  }

  @Override
  public StudyBooksDetailDao studyBooksDetailDao() {
    if (_studyBooksDetailDao != null) {
      return _studyBooksDetailDao;
    } else {
      synchronized(this) {
        if(_studyBooksDetailDao == null) {
          _studyBooksDetailDao = new StudyBooksDetailDao_Impl(this);
        }
        return _studyBooksDetailDao;
      }
    }
  }

  @Override
  public StudyPlanDao studyPlanDao() {
    if (_studyPlanDao != null) {
      return _studyPlanDao;
    } else {
      synchronized(this) {
        if(_studyPlanDao == null) {
          _studyPlanDao = new StudyPlanDao_Impl(this);
        }
        return _studyPlanDao;
      }
    }
  }

  @Override
  public StudyPlanDetailDao studyPlanDetailDao() {
    if (_studyPlanDetailDao != null) {
      return _studyPlanDetailDao;
    } else {
      synchronized(this) {
        if(_studyPlanDetailDao == null) {
          _studyPlanDetailDao = new StudyPlanDetailDao_Impl(this);
        }
        return _studyPlanDetailDao;
      }
    }
  }

  @Override
  public StudyWriteSentenceDao studyWriteSentenceDao() {
    if (_studyWriteSentenceDao != null) {
      return _studyWriteSentenceDao;
    } else {
      synchronized(this) {
        if(_studyWriteSentenceDao == null) {
          _studyWriteSentenceDao = new StudyWriteSentenceDao_Impl(this);
        }
        return _studyWriteSentenceDao;
      }
    }
  }

  @Override
  public HistoryMsgDao historyMsgDao() {
    if (_historyMsgDao != null) {
      return _historyMsgDao;
    } else {
      synchronized(this) {
        if(_historyMsgDao == null) {
          _historyMsgDao = new HistoryMsgDao_Impl(this);
        }
        return _historyMsgDao;
      }
    }
  }

  @Override
  public VideoInfoCacheDao videoInfoCacheDao() {
    if (_videoInfoCacheDao != null) {
      return _videoInfoCacheDao;
    } else {
      synchronized(this) {
        if(_videoInfoCacheDao == null) {
          _videoInfoCacheDao = new VideoInfoCacheDao_Impl(this);
        }
        return _videoInfoCacheDao;
      }
    }
  }

  @Override
  public ImageRangeCacheDao imageRangeCacheDao() {
    if (_imageRangeCacheDao != null) {
      return _imageRangeCacheDao;
    } else {
      synchronized(this) {
        if(_imageRangeCacheDao == null) {
          _imageRangeCacheDao = new ImageRangeCacheDao_Impl(this);
        }
        return _imageRangeCacheDao;
      }
    }
  }

  @Override
  public AiDictationCacheDao aiDictationCacheDao() {
    if (_aiDictationCacheDao != null) {
      return _aiDictationCacheDao;
    } else {
      synchronized(this) {
        if(_aiDictationCacheDao == null) {
          _aiDictationCacheDao = new AiDictationCacheDao_Impl(this);
        }
        return _aiDictationCacheDao;
      }
    }
  }

  @Override
  public AiDictationChildCacheDao aiDictationChildCacheDao() {
    if (_aiDictationChildCacheDao != null) {
      return _aiDictationChildCacheDao;
    } else {
      synchronized(this) {
        if(_aiDictationChildCacheDao == null) {
          _aiDictationChildCacheDao = new AiDictationChildCacheDao_Impl(this);
        }
        return _aiDictationChildCacheDao;
      }
    }
  }

  // videoListCacheDao comes after the AI dictation accessors. The position has no effect, since
  // each accessor guards only its own field.
  @Override
  public VideoListCacheDao videoListCacheDao() {
    if (_videoListCacheDao != null) {
      return _videoListCacheDao;
    } else {
      synchronized(this) {
        if(_videoListCacheDao == null) {
          _videoListCacheDao = new VideoListCacheDao_Impl(this);
        }
        return _videoListCacheDao;
      }
    }
  }

  @Override
  public CocaDao cocaDao() {
    if (_cocaDao != null) {
      return _cocaDao;
    } else {
      synchronized(this) {
        if(_cocaDao == null) {
          _cocaDao = new CocaDao_Impl(this);
        }
        return _cocaDao;
      }
    }
  }

  @Override
  public ImageClickReadCacheDao imageClickReadCacheDao() {
    if (_imageClickReadCacheDao != null) {
      return _imageClickReadCacheDao;
    } else {
      synchronized(this) {
        if(_imageClickReadCacheDao == null) {
          _imageClickReadCacheDao = new ImageClickReadCacheDao_Impl(this);
        }
        return _imageClickReadCacheDao;
      }
    }
  }

  // Like every accessor, this one never returns null: the locked branch assigns the field whenever
  // it is still null, before returning it.
  @Override
  public AiWordCheckCacheDao aiWordCheckCacheDao() {
    if (_aiWordCheckCacheDao != null) {
      return _aiWordCheckCacheDao;
    } else {
      synchronized(this) {
        if(_aiWordCheckCacheDao == null) {
          _aiWordCheckCacheDao = new AiWordCheckCacheDao_Impl(this);
        }
        return _aiWordCheckCacheDao;
      }
    }
  }
}
