/*
 * Declares the Room database behind the app's local tables. The annotation lists the entity
 * classes whose tables Room creates, and each abstract method exposes a DAO that Room implements
 * in a generated subclass. Because the class is abstract, instances come only from Room's builder,
 * and callers reach the tables only through these DAO getters. All listed entities share one
 * SQLite file and one schema version, so changing any entity's fields or the entity list changes
 * the schema as a whole.
 */
package com.pririvan.micah.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pririvan.micah.db.dao.AiDictationCacheDao;
import com.pririvan.micah.db.dao.AiDictationChildCacheDao;
import com.pririvan.micah.db.dao.AiWordCheckCacheDao;
import com.pririvan.micah.db.dao.BaiduTranslateCacheDao;
import com.pririvan.micah.db.dao.ChatTranslateCacheDao;
import com.pririvan.micah.db.dao.ChatTranslateLanguageCacheDao;
import com.pririvan.micah.db.dao.CocaDao;
import com.pririvan.micah.db.dao.DictationCacheDao;
import com.pririvan.micah.db.dao.DictationChildCacheDao;
import com.pririvan.micah.db.dao.ExerciseTutorExtractCacheDao;
import com.pririvan.micah.db.dao.FreeVoiceCacheDao;
import com.pririvan.micah.db.dao.HistoryMsgDao;
import com.pririvan.micah.db.dao.ImageClickReadCacheDao;
import com.pririvan.micah.db.dao.ImageRangeCacheDao;
import com.pririvan.micah.db.dao.ImmersiveReaderCacheDao;
import com.pririvan.micah.db.dao.InterContentReviewCacheDao;
import com.pririvan.micah.db.dao.NewWordCacheDao;
import com.pririvan.micah.db.dao.ShortEssayCacheDao;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.db.dao.StudyBooksDao;
import com.pririvan.micah.db.dao.StudyBooksDetailDao;
import com.pririvan.micah.db.dao.StudyPlanDao;
import com.pririvan.micah.db.dao.StudyPlanDetailDao;
import com.pririvan.micah.db.dao.StudyWriteSentenceDao;
import com.pririvan.micah.db.dao.TranslateCacheDao;
import com.pririvan.micah.db.dao.TtsCacheDao;
import com.pririvan.micah.db.dao.VideoInfoCacheDao;
import com.pririvan.micah.db.dao.VideoListCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreCacheDao;
import com.pririvan.micah.db.dao.VoiceScoreSplitCacheDao;
import com.pririvan.micah.db.dao.VoiceToTextCacheDao;
import com.pririvan.micah.db.dao.VoiceToTextResultJsonCacheDao;
import com.pririvan.micah.db.dao.WordCacheDao;
import com.pririvan.micah.db.dao.WordCerfCacheDao;
import com.pririvan.micah.rtranslator.database.dao.MyDao;
import com.pririvan.micah.rtranslator.database.entities.RecentPeerEntity;
import com.pririvan.micah.vo.room.AiDictationCacheVO;
import com.pririvan.micah.vo.room.AiDictationChildCacheVO;
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import com.pririvan.micah.vo.room.AiWordCheckCacheVO;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO;
import com.pririvan.micah.vo.room.CocaCacheVO;
import com.pririvan.micah.vo.room.DictationCacheVO;
import com.pririvan.micah.vo.room.DictationChildCacheVO;
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO;
import com.pririvan.micah.vo.room.FreeVoiceCacheVO;
import com.pririvan.micah.vo.room.ImageClickReadCacheVO;
import com.pririvan.micah.vo.room.ImageRangeCacheVO;
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO;
import com.pririvan.micah.vo.room.InterContentReviewCacheVO;
import com.pririvan.micah.vo.room.NewWordCacheVO;
import com.pririvan.micah.vo.room.ShortEssayCacheVO;
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import com.pririvan.micah.vo.room.StudyBookDetailCacheVO;
import com.pririvan.micah.vo.room.StudyBooksCacheVO;
import com.pririvan.micah.vo.room.StudyPlanCacheVO;
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO;
import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO;
import com.pririvan.micah.vo.room.TranslateCacheVO;
import com.pririvan.micah.vo.room.TtsCacheVO;
import com.pririvan.micah.vo.room.VideoInfoCacheVO;
import com.pririvan.micah.vo.room.VideoListCacheVO;
import com.pririvan.micah.vo.room.VoiceScoreCacheVO;
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO;
import com.pririvan.micah.vo.room.VoiceToTextCacheVO;
import com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO;
import com.pririvan.micah.vo.room.WordCacheVO;
import com.pririvan.micah.vo.room.WordCerfCacheVO;

import org.jetbrains.annotations.NotNull;

/**
 * Room reads this annotation at compile time to generate table creation and the DAO
 * implementations, and every DAO query may reference only tables of the classes listed here. On
 * open, Room compares version with the version stored in an existing database file. A higher value
 * makes Room run migrations given to its builder, or fail unless destructive fallback is allowed.
 * Altering an entity without raising version makes Room reject the file, because the stored schema
 * hash no longer matches. exportSchema = false keeps Room from writing schema JSON during the
 * build, so no schema location has to be configured.
 */
@Database(entities = {
        TtsCacheVO.class, ShortEssayCacheVO.class, ShortEssayGuideCacheVO.class, BaiduTranslateCacheVO.class,
        VoiceScoreSplitCacheVO.class, VoiceScoreCacheVO.class, FreeVoiceCacheVO.class,
        WordCacheVO.class, DictationCacheVO.class, DictationChildCacheVO.class, VoiceToTextCacheVO.class, VoiceToTextResultJsonCacheVO.class,
        WordCerfCacheVO.class, ImmersiveReaderCacheVO.class, NewWordCacheVO.class, InterContentReviewCacheVO.class,
        ExerciseTutorExtractCacheVO.class, RecentPeerEntity.class,
        ChatTranslateCacheVO.class, ChatTranslateLanguageCacheVO.class, StudyBooksCacheVO.class, StudyBookDetailCacheVO.class, StudyPlanCacheVO.class, StudyPlanDetailCacheVO.class,
        StudyWriteSentenceCacheVO.class, AiHelpMsgCacheVO.class, VideoInfoCacheVO.class, VideoListCacheVO.class, ImageRangeCacheVO.class,
        AiDictationCacheVO.class, AiDictationChildCacheVO.class, CocaCacheVO.class, ImageClickReadCacheVO.class, AiWordCheckCacheVO.class,
        TranslateCacheVO.class
}, version = 34, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Room generates the body of each abstract getter, and the generated code creates each DAO
    // once per database instance and returns that same object on later calls. Each return type
    // must be a Room DAO whose queries compile against the entities listed above.
    @NotNull
    public abstract TtsCacheDao ttsCacheDb();
    @NotNull
    public abstract ShortEssayCacheDao shortEssayCacheDb();
    @NotNull
    public abstract ShortEssayGuideCacheDao shortEssayGuideCacheDb();
    @NotNull
    public abstract HistoryMsgDao historyMsgDao();
    @NotNull
    public abstract BaiduTranslateCacheDao baiduTranslateCacheDb();
    @NotNull
    public abstract VoiceScoreSplitCacheDao voiceScoreSplitCacheDb();
    @NotNull
    public abstract VoiceScoreCacheDao voiceScoreCacheDb();
    @NotNull
    public abstract FreeVoiceCacheDao freeVoiceCacheDb();
    @NotNull
    public abstract WordCacheDao wordCacheDb();
    @NotNull
    public abstract DictationCacheDao dictationCacheDb();
    @NotNull
    public abstract DictationChildCacheDao dictationChildCacheDb();
    @NotNull
    public abstract VoiceToTextCacheDao voiceToTextCacheDb();
    @NotNull
    public abstract VoiceToTextResultJsonCacheDao voiceToTextResultJsonCacheDao();
    @NotNull
    public abstract WordCerfCacheDao wordCerfCacheDao();
    @NotNull
    public abstract ImmersiveReaderCacheDao immersiveReaderCacheDao();
    @NotNull
    public abstract NewWordCacheDao newWordCacheDao();
    @NotNull
    public abstract InterContentReviewCacheDao interContentReviewCacheDao();
    @NotNull
    public abstract ExerciseTutorExtractCacheDao exerciseTutorExtractCacheDao();
    // MyDao and RecentPeerEntity come from the rtranslator package, yet they live in this same
    // database. Their tables therefore follow this class's version number and migrations rather
    // than any separate schema of their own.
    @NotNull
    public abstract MyDao myDao();
    @NotNull
    public abstract ChatTranslateCacheDao chatTranslateCacheDao();
    @NotNull
    public abstract ChatTranslateLanguageCacheDao chatTranslateLanguageCacheDao();
    @NotNull
    public abstract StudyBooksDao studyBooksDao();
    @NotNull
    public abstract StudyBooksDetailDao studyBooksDetailDao();
    @NotNull
    public abstract StudyPlanDao studyPlanDao();
    @NotNull
    public abstract StudyPlanDetailDao studyPlanDetailDao();
    @NotNull
    public abstract StudyWriteSentenceDao studyWriteSentenceDao();
    @NotNull
    public abstract VideoInfoCacheDao videoInfoCacheDao();
    @NotNull
    public abstract VideoListCacheDao videoListCacheDao();
    @NotNull
    public abstract ImageRangeCacheDao imageRangeCacheDao();
    @NotNull
    public abstract AiDictationCacheDao aiDictationCacheDao();
    @NotNull
    public abstract AiDictationChildCacheDao aiDictationChildCacheDao();
    @NotNull
    public abstract CocaDao cocaDao();
    @NotNull
    public abstract ImageClickReadCacheDao imageClickReadCacheDao();
    @NotNull
    public abstract AiWordCheckCacheDao aiWordCheckCacheDao();
    // A DAO added after this one needs its entities present in the annotation list. Adding a new
    // entity there is itself a schema change, so it must come with a raised version and a way for
    // existing files to migrate.
    @NotNull
    public abstract TranslateCacheDao translateCacheDb();
}
