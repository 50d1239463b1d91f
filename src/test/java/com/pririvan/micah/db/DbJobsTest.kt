/*
 * Exercises the Room database class AppDataBase under Robolectric. Each test gets a fresh
 * in-memory instance from open and drives one DAO family through insert, update, query and delete,
 * then checks the rows that come back. The migration test instead builds a bare version 2 SQLite
 * database by hand and runs MIGRATION_2_3 from DbHelp on it directly, so it never touches the
 * shared instance. The tests share only the db field, which close releases after each one. The
 * ordering and paging rules of the queries are pinned by the expected id lists.
 */
package com.pririvan.micah.db

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.pririvan.micah.db.dao.HistoryMsgDao
import com.pririvan.micah.vo.room.AiDictationCacheVO
import com.pririvan.micah.vo.room.AiDictationChildCacheVO
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO
import com.pririvan.micah.vo.room.AiWordCheckCacheVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.pririvan.micah.vo.room.ChatTranslateCacheVO
import com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO
import com.pririvan.micah.vo.room.CocaCacheVO
import com.pririvan.micah.vo.room.DictationCacheVO
import com.pririvan.micah.vo.room.DictationChildCacheVO
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO
import com.pririvan.micah.vo.room.FreeVoiceCacheVO
import com.pririvan.micah.vo.room.ImageClickReadCacheVO
import com.pririvan.micah.vo.room.ImageRangeCacheVO
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO
import com.pririvan.micah.vo.room.ShortEssayCacheVO
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO
import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO
import com.pririvan.micah.vo.room.TranslateCacheVO
import com.pririvan.micah.vo.room.VideoListCacheVO
import com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO
import com.pririvan.micah.vo.room.WordCacheVO
import com.pririvan.micah.vo.room.WordCerfCacheVO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app database at schema 34 and the DAO paths the jobs save and list their rows through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbJobsTest {
    /**
     * Rebuilt before every test and closed after it, so rows written in one test never reach
     * another.
     */
    private lateinit var db: AppDataBase

    @Before
    fun open() {
        // In-memory, so nothing is written to a file. Main-thread queries are allowed because
        // every DAO call below runs synchronously on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDataBase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun opensAtVersion34WithEveryTable() {
        // Opening the writable database makes Room create the schema, so the version and table
        // count read here are the ones the entity set produces.
        val sqlite = db.openHelper.writableDatabase
        assertEquals(34, sqlite.version)
        // Counts only the app's tables, leaving out Android's metadata table, Room's identity
        // table and SQLite's autoincrement bookkeeping table. The expected 35 must change whenever
        // an entity is added or removed.
        sqlite.query("select count(*) from sqlite_master where type = 'table' and name not in ('android_metadata', 'room_master_table', 'sqlite_sequence')")
            .use { it.moveToFirst(); assertEquals(35, it.getInt(0)) }
    }

    /** The 2 to 3 upgrade moves every cached message into history_msg, also one whose group has no chat room. */
    @Test
    fun version2MessagesMoveIntoHistory() {
        // A plain framework helper at version 2 with empty callbacks creates an empty database
        // that Room never manages, so the migration runs against exactly the tables built below.
        val helper = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
        val v2 = helper.writableDatabase
        // Minimal version 2 shape: only the columns the migration reads are created.
        v2.execSQL("create table view_msg_cache(id INTEGER PRIMARY KEY, from_user INTEGER NOT NULL, to_group INTEGER NOT NULL, class_id INTEGER NOT NULL, create_time INTEGER NOT NULL, msg TEXT NOT NULL)")
        v2.execSQL("create table chat_room_list(group_id INTEGER PRIMARY KEY, class_id INTEGER NOT NULL)")
        // Message 1 goes to group 100, which has a chat room with class 5; message 2 goes to group
        // 200, which has none.
        v2.execSQL("insert into view_msg_cache values (1, 7, 100, 3, 1000, 'hello'), (2, 7, 200, 3, 2000, 'bye')")
        v2.execSQL("insert into chat_room_list values (100, 5)")
        // The migration is called directly on the open connection, so no version bump is checked
        // here, only the resulting rows.
        DbHelp.newInstance().MIGRATION_2_3.migrate(v2)
        v2.query("select id, sub_class_id, to_group, msg from history_msg order by id").use {
            val rows = ArrayList<String>()
            while (it.moveToNext()) rows.add("${it.getLong(0)} ${it.getLong(1)} ${it.getLong(2)} ${it.getString(3)}")
            // Message 1 takes sub_class_id 5 from its group's chat room. Message 2 has no matching
            // room but still moves and gets 0, so unmatched messages must not be dropped.
            assertEquals(listOf("1 5 100 hello", "2 0 200 bye"), rows)
        }
        helper.close()
    }

    @Test
    fun dictationTaskSavedListedRenamedAndDeleted() {
        // Tasks and their word children live in separate tables, tied by the child's second field,
        // which holds the task id.
        val task = db.dictationCacheDb()
        val child = db.dictationChildCacheDb()
        // The seventh field is what getStartType returns, and the last is the time that orders and
        // filters tasks.
        task.insert(DictationCacheVO("d1", "[\"apple\",\"pear\"]", "", "", "", 0, "1", 1000))
        task.insert(DictationCacheVO("d2", "[\"dog\"]", "", "", "", 0, "0", 2000))
        child.insert(DictationChildCacheVO("c1", "d1", "apple", "", "", "苹果", "", "", 0, 0, "", "", "", "", "", 0))
        child.insert(DictationChildCacheVO("c2", "d1", "pear", "", "", "梨", "", "", 0, 0, "", "", "", "", "", 0))
        // Newest first: d2 at 2000 comes before d1 at 1000.
        assertEquals(listOf("d2", "d1"), task.getVOs().map { it.id })
        assertEquals("1", task.getStartType("d1"))
        // Only d1's time of 1000 falls within 500 to 1500.
        assertEquals(listOf("d1"), task.getWordsWithinDay(500, 1500).map { it.id })

        // Children are addressed by task id plus word, so only apple changes.
        child.upDateState(2, "d1", "apple")
        child.upDateLock(1, "d1", "apple")
        child.upDateDictationAudioPath("/a.m4a", "d1", "apple")
        assertEquals(2, child.getState("d1", "apple"))
        assertEquals("/a.m4a", child.getAudioPath("d1", "apple"))
        // pear never had a path set, so the lookup gives null rather than a default.
        assertNull(child.getAudioPath("d1", "pear"))
        // apple, now in state 2, no longer counts as unfinished, which leaves pear. apple alone
        // has lock 1, and pear is the first child still in state 0.
        assertEquals(listOf("pear"), child.getNotEndItemsWithOriginalId("d1").map { it.word })
        assertEquals(listOf("apple"), child.getLockItemsWithOriginalId("d1").map { it.word })
        assertEquals("pear", child.getFirstStateZero("d1"))

        // upTime moves d1 to 3000, ahead of d2 at 2000, so the renamed d1 is first in getVOs.
        task.upName("Fruit", "d1")
        task.upTime(3000, "d1")
        assertEquals("Fruit", task.getVOs()[0].name)
        // Children are removed by task id on their own; the test does not rely on the task delete
        // to take them.
        child.deleteWithOriginalId("d1")
        task.delete("d1")
        assertEquals(listOf("d2"), task.getVOs().map { it.id })
        assertTrue(child.getVOsWithOriginalId("d1").isEmpty())
    }

    @Test
    fun aiChatHistoryPagesPendingRepliesAndContext() {
        // Messages are grouped by their second field, here a language, and every query below
        // filters on it.
        val dao = db.historyMsgDao()
        // 25 question and answer pairs give 50 English rows, at times 10, 11, 20, 21 up to 250,
        // 251, all in state 1.
        for (i in 1..25) {
            dao.insert(AiHelpMsgCacheVO("m${i}_1", "English", "q$i", "", 1, "", 1, i * 10L))
            dao.insert(AiHelpMsgCacheVO("m${i}_2", "English", "a$i", "", 2, "", 1, i * 10L + 1))
        }
        // A Russian row, which must never appear in English results.
        dao.insert(AiHelpMsgCacheVO("s_1", "Russian", "hola", "", 1, "", 1, 5))
        // State 0 with empty text marks a reply still pending. Its time of 999 makes it the newest
        // English row.
        dao.insert(AiHelpMsgCacheVO("m26_2", "English", "", "", 2, "", 0, 999))
        // Only rows in state 0 count as pending.
        assertEquals(listOf("m26_2"), dao.getRequestVos("English")!!.map { it.id })
        // Pages hold 20 rows, newest first, so the pending reply at 999 leads page one.
        assertEquals(20, dao.getVOs("English", 0)!!.size)
        assertEquals("m26_2", dao.getVOs("English", 0)!![0].id)
        // 51 English rows with an offset of 40 leave 11 on the last page.
        assertEquals(11, dao.getVOs("English", 40)!!.size)

        // Filling in the text and moving the reply to state 1 completes it, which empties the
        // pending list.
        dao.upDateText("a26", "m26_2")
        dao.upDateState(1, "m26_2")
        assertTrue(dao.getRequestVos("English")!!.isEmpty())
        // The context leaves out the two m25 rows: 51 English rows minus m25_1 and m25_2 gives 49.
        // It is ordered oldest first, so m1_1 leads.
        val context = dao.getVOsWithTextNotNullAndIgnoreId("English", "m25")!!
        assertEquals(49, context.size)
        assertEquals("m1_1", context[0].id)

        // Immersive reader questions share this table under their own tag, and delete clears a
        // whole tag rather than one id.
        dao.insert(AiHelpMsgCacheVO("r_1", HistoryMsgDao.IMMERSIVE_READER_TAG, "why?", "", 1, "", 1, 1))
        dao.delete(HistoryMsgDao.IMMERSIVE_READER_TAG)
        assertNull(dao.getVO("r_1"))
        // deleteWithFrom clears one language only, so the Russian row survives.
        dao.deleteWithFrom("English")
        assertEquals(listOf("s_1"), dao.getVOs("Russian", 0)!!.map { it.id })
        assertTrue(dao.getVOs("English", 0)!!.isEmpty())
    }

    @Test
    fun aiDictationTasksMessagesAndCorrectRate() {
        // Dictation tasks hold their word lists as JSON strings; their messages sit in a child
        // table keyed back by task id.
        val task = db.aiDictationCacheDao()
        val msg = db.aiDictationChildCacheDao()
        task.insert(AiDictationCacheVO("t1", "[\"cat\",\"dog\"]", "[]", 0, 1, 100))
        task.insert(AiDictationCacheVO("t2", "[\"sun\"]", "[]", 0, 2, 200))
        // t2 has the later time, 200, so it is the last task.
        assertEquals("t2", task.getLastVO()!!.id)
        // Both tasks are before 300, but only t1 carries 1 in its fifth field, the one the second
        // argument is set to. t2, with 2, is left out.
        assertEquals(listOf("t1"), task.getAllTagIdsBefore(300, 1))
        task.upDateWords("[\"cat\"]", "t1")
        task.upDateWordsDetail("[{\"word\":\"cat\"}]", "t1")
        assertEquals("[{\"word\":\"cat\"}]", task.getWordsDetailWithId("t1"))
        // getAllWords returns each task's raw JSON string, so the updated list appears verbatim.
        assertTrue(task.getAllWords().contains("[\"cat\"]"))

        // a1 and a2 carry the results correct and incorrect, at 130 and 140. a3, in state 0, is
        // the only pending row.
        msg.insert(AiDictationChildCacheVO("q1", "t1", "spell cat", "", "2", 1, "", 110))
        msg.insert(AiDictationChildCacheVO("u1", "t1", "cat", "", "1", 1, "", 120))
        msg.insert(AiDictationChildCacheVO("a1", "t1", "", "{}", "2", 1, "correct", 130))
        msg.insert(AiDictationChildCacheVO("a2", "t1", "", "{}", "2", 1, "incorrect", 140))
        msg.insert(AiDictationChildCacheVO("a3", "t1", "", "", "2", 0, "", 150))
        assertEquals(listOf("a3"), msg.getRequestVos().map { it.id })
        // Before 150, only a1 has the result correct.
        assertEquals(1, msg.countCorrectChildBeforeTime(150))
        assertEquals(2, msg.allSystemCount(150))
        // With a cut at 135, a1 at 130 is still counted but a2 at 140 is not.
        assertEquals(1, msg.countCorrectChildBeforeTimeWithOriginalId(listOf("t1"), 135))
        assertEquals(1, msg.countByOriginalId(listOf("t1"), 135))
        // getVOs pages newest first, so a3 at 150 and a2 at 140 lead.
        assertEquals(listOf("a3", "a2"), msg.getVOs(0).take(2).map { it.id })
        assertEquals(5, msg.getIdsWithOriginalId("t1").size)

        msg.delete("a3")
        // Deleting by task id removes the four remaining messages, all of which belong to t1, so
        // the first page is empty.
        msg.deleteWithOriginalId("t1")
        assertTrue(msg.getVOs(0).isEmpty())
        task.deleteAll()
        assertNull(task.getLastVO())
    }

    @Test
    fun wordCheckRoundsAnswersResultsAndHistory() {
        val dao = db.aiWordCheckCacheDao()
        // Both rows start unstarted. w1 has the lower last field, 1, so it is served first.
        dao.insert(AiWordCheckCacheVO("w1", "p1", "o1", "COCA_level_03", "apple", "", "", 0, 1))
        dao.insert(AiWordCheckCacheVO("w2", "p1", "o1", "COCA_level_03", "river", "", "", 0, 2))
        assertEquals("w1", dao.getNextUnstartedVO()!!.id)
        // Moving w1 to state 1 takes it out of the unstarted pool, so w2 comes next.
        dao.upDateWordState(1, "w1")
        assertEquals("w2", dao.getNextUnstartedVO()!!.id)
        dao.upDateWordUserInput("苹果", "w1")
        dao.upDateWordState(3, "w1")
        dao.upDateWordResult("correct", "w1")
        assertEquals("correct", dao.getResult("w1"))
        assertEquals("苹果", dao.getUserInput("w1"))
        assertEquals("o1", dao.getOriginalId("w1"))
        assertEquals("COCA_level_03", dao.getBookIdWithPlanId("p1"))
        // Used words are read by book id and cover each row of that book, started or not.
        assertEquals(listOf("apple", "river"), dao.getUsedWord("COCA_level_03"))
        // Only w1 has a user input, so it alone qualifies.
        assertEquals(listOf("w1"), dao.getEarliestByOriginalIdAndUserInputNotEmpty().map { it.id })

        // Removes w2, which never started; w1 survives for its plan.
        dao.deleteAllUnstarted()
        assertNull(dao.getNextUnstartedVO())
        assertEquals(listOf("w1"), dao.getVOsWithPlanId("p1").map { it.id })
        dao.deleteWithOriginalId("o1")
        assertTrue(dao.getVOsWithOriginalId("o1").isEmpty())
    }

    @Test
    fun shortEssayStatesAndHistory() {
        val dao = db.shortEssayCacheDb()
        // Local builder where only the id, state and time vary. The improved id is imp_ plus the
        // id, and the grade is always 7.
        fun essay(id: String, state: Int, time: Long) = ShortEssayCacheVO(id, "", "", "imp_$id", 1, 7, 0, "n", "", "",
            "My day", "Title", "Write about your day", "", state, "", "", "", 0, time)
        dao.insert(essay("e1", 1, 100))
        dao.insert(essay("e2", 3, 200))
        // State can also be set through the improved id; imp_e1 reaches e1.
        dao.upDateStateWithImprovedId(2, "imp_e1")
        // Time 300 makes e1 newer than e2 at 200.
        dao.upDateTimeWithId(300, "e1")
        assertEquals("e1", dao.getLatestVo()!!.id)
        assertEquals(2, dao.getState("e1"))
        dao.upDateStateWithId(4, "e1")
        dao.upDateErrorCodeWithId(2, "e1")
        dao.upDateIsRead("y", "e2")
        // e1, now in state 4, and e2, in state 3, both match, and the results come newest first:
        // e1 at 300, then e2 at 200.
        assertEquals(listOf("e1", "e2"), dao.getShortEssayCacheVOsWithStates(arrayOf(2, 3, 4)).map { it.id })
        // The IntArray overload filters the same way; only e2 is in state 3.
        assertEquals(listOf("e2"), dao.getShortEssayCacheVOsWithStates(intArrayOf(3)).map { it.id })
        assertEquals("y", dao.getShortEssayCacheVOWithId("e2")!!.isRead)
        assertEquals(7, dao.getGrade("e1"))
        dao.delete("e1")
        assertEquals(listOf("e2"), dao.getShortEssayCacheVOs().map { it.id })
    }

    @Test
    fun wordsTranslationsAndNewWordBook() {
        val words = db.wordCacheDb()
        // Local builder taking the word, its tag JSON and the last field, which is 1 for look up
        // and 0 for the rest.
        fun word(w: String, tags: String, phrase: String = "0") = WordCacheVO(w, "", "", "", "", "[{\"part\":\"n.\"}]", "", "", tags, "", phrase)
        words.insertAll(word("apple", "[\"小学\"]"), word("pear", "[\"小学\"]"), word("look up", "[\"小学\"]", "1"), word("atom", "[\"高中\"]"))
        words.insert(WordCacheVO("go", "", "", "", "", "", "", "", "[]", "{\"word_past\":[\"went\"]}", "0"))
        // apple is excluded by the list, and look up, flagged 1, is not returned, so pear is the
        // only choice.
        assertEquals(listOf("pear"), words.getRandomWords("小学", listOf("apple")))
        assertEquals(setOf("apple", "pear"), words.getRandomWordsWithConcrete("小学").toSet())
        // Inflected forms are found through the exchange JSON, so went finds go.
        assertEquals("go", words.getWordCacheVOWithExchange("went")!!.word)
        words.updateAm("ˈæpl", "apple")
        assertEquals("ˈæpl", words.getWordCacheVOWithWord("apple")!!.phAm)

        val baidu = db.baiduTranslateCacheDb()
        // A row with 1 in its last field is not returned by the word lookup. The same id is then
        // written again with 2 and a result, and that row is found.
        baidu.insert(BaiduTranslateCacheVO("b1", "apple", "", 1))
        assertNull(baidu.getBaiduTranslateCacheVoWithWord("apple"))
        baidu.insert(BaiduTranslateCacheVO("b1", "apple", "{\"dst\":\"苹果\"}", 2))
        assertEquals("{\"dst\":\"苹果\"}", baidu.findTranslateStringWithWord("apple"))

        val newWords = db.newWordCacheDao()
        // New words are keyed by the word itself, so the explain update and delete both take
        // words, not ids.
        newWords.insertNewWord("apple")
        newWords.insertNewWord("pear")
        newWords.upExplainWithWord("{}", "apple")
        assertEquals("{}", newWords.getNewWordCacheVoWithWord("apple")!!.explain)
        newWords.delete(listOf("apple", "pear"))
        assertTrue(newWords.getVos().isEmpty())

        db.cocaDao().insertAll(CocaCacheVO("k1", "coca", "time", "1", ""), CocaCacheVO("k2", "coca", "year", "2", ""))
        // year is excluded, and k2 has tag 2 anyway, so only time is left.
        assertEquals(listOf("time"), db.cocaDao().getRandomWordsWithTag("1", listOf("year")))
        db.wordCerfCacheDao().insertAll(WordCerfCacheVO("able", "can do", "", "A2"))
        assertEquals(listOf("able"), db.wordCerfCacheDao().getRandomWordsWithTag("A2", emptyList()))

        val translate = db.translateCacheDb()
        // The lookup takes both the word and its sentence.
        translate.insert(TranslateCacheVO("tr1", "bank", "river bank", "", "", "岸", "", 1))
        assertEquals("岸", translate.getTranslateCacheVOWithWord("bank", "river bank")!!.translate)
        translate.delete("tr1")
        assertNull(translate.getTranslateCacheVO("tr1"))
    }

    @Test
    fun toolHistoriesSaveUpdateAndDelete() {
        val range = db.imageRangeCacheDao()
        // The upload path is kept apart from the local path; both it and the info are set after
        // insert.
        range.insert(ImageRangeCacheVO("i1", "/p.jpg", "", "", "", "IMAGE_TEXT_RANGE", "", 1))
        range.upDateInfo("{\"text\":1}", "i1")
        range.upDateAliPath("oss/p.jpg", "i1")
        assertEquals("oss/p.jpg", range.findAliOssPath("i1"))
        assertEquals("{\"text\":1}", range.getVOs()[0].info)
        range.delete("i1")
        assertTrue(range.getVOs().isEmpty())

        val read = db.imageClickReadCacheDao()
        read.insert(ImageClickReadCacheVO("r1", "/c.jpg", "", "", 1))
        read.upDateInfo("{\"blocks\":[]}", "r1")
        assertEquals("{\"blocks\":[]}", read.getVos()[0].info)
        assertEquals("/c.jpg", read.getPathWithId("r1"))

        val exercise = db.exerciseTutorExtractCacheDao()
        exercise.insert(ExerciseTutorExtractCacheVO("x1", "1+1", "[]", "", "img.jpg", 5))
        exercise.upDateReviewString("[{\"state\":1}]", "x1")
        // The extract is found again by its content, 1+1.
        assertEquals("x1", exercise.getVoWithSimpleContent("1+1")!!.id)
        assertEquals("[{\"state\":1}]", exercise.getReview("x1"))
        // geTime reads the last field back as a Long.
        assertEquals(5L, exercise.geTime("x1"))

        val voice = db.freeVoiceCacheDb()
        // Voice rows are updated in place as their text and state arrive.
        voice.insert(FreeVoiceCacheVO("f1", "", "/v.m4a", "", "", 0, 1))
        voice.upDateText("hello", "f1")
        voice.upDateState(2, "f1")
        assertEquals(2, voice.getFreeVoiceCacheVOs()[0].state)
        voice.delete("f1")
        assertTrue(voice.getFreeVoiceCacheVOs().isEmpty())

        val chat = db.chatTranslateCacheDao()
        // The original language is read back per id from the fourth field.
        chat.insert(ChatTranslateCacheVO("ct1", "1", "你好", "zh", "", "", "en", "", "", 0, "n", "n", "", 0, 1))
        chat.updateTranslateWithId("Hello", "ct1")
        chat.updateAudioFilePathWithId("/t.mp3", "ct1")
        assertEquals("Hello", chat.getVos()[0].translate)
        assertEquals("zh", chat.getOriginalLanguage("ct1"))
        // deleteAll empties the whole chat translation history.
        chat.deleteAll()
        assertTrue(chat.getVos().isEmpty())

        db.chatTranslateLanguageCacheDao().insert(ChatTranslateLanguageCacheVO("l1", "klingon", ""))
        assertNull(db.chatTranslateLanguageCacheDao().getLanguage("klingon"))
        db.immersiveReaderCacheDao().insert(ImmersiveReaderCacheVO("ir1", "Text.", "[]", "", "", "", "", 0, 1))
        // Immersive reader rows are found by their full text.
        assertEquals("ir1", db.immersiveReaderCacheDao().getId("Text."))

        val json = db.voiceToTextResultJsonCacheDao()
        // Both rows pass 0 in the first field, yet both are stored, which the count of 2 for the
        // shared group v1 checks.
        json.insertAll(listOf(VoiceToTextResultJsonCacheVO(0, "v1", "a.mp3", "one", 0, 10),
            VoiceToTextResultJsonCacheVO(0, "v1", "b.mp3", "two", 0, 10)))
        assertEquals(2, json.getPathCount("v1"))
        assertEquals("two", json.getVO("v1", "b.mp3")[0].text)
        // The five-argument overload matches a single row on all its fields, while the
        // two-argument one returns a list.
        assertEquals("one", json.getVO("v1", "a.mp3", "one", 0, 10)!!.text)
    }

    @Test
    fun videoListBrowsingAndStudyPlanRows() {
        val videos = db.videoListCacheDao()
        // Two videos in animals and one in space.
        videos.insertAll(VideoListCacheVO("A.mp4", "1:00", "", "{}", "animals", "", ""),
            VideoListCacheVO("B.mp4", "2:00", "", "{}", "animals", "", ""),
            VideoListCacheVO("C.mp4", "3:00", "", "{}", "space", "", ""))
        // Each random pick is then given a desc. Once both animals videos have one, no pick is
        // left, and the two picks differ.
        val first = videos.getRandomVideos("animals")!!
        videos.upDescWithName("100", first.name)
        val second = videos.getRandomVideos("animals")!!
        videos.upDescWithName("200", second.name)
        assertTrue(first.name != second.name)
        assertNull(videos.getRandomVideos("animals"))
        // Next and previous move by desc within a category: 100 leads to 200, and 200 leads back
        // to 100.
        assertEquals(second.name, videos.getNextVideo("100", "animals")!!.name)
        assertEquals(first.name, videos.getPreviousVideo("200", "animals")!!.name)
        // C. matches only C.mp4.
        assertEquals(listOf("C.mp4"), videos.searchVideoWithContainsNameOrSummary("C.").map { it.name })
        // Clearing resets each animals desc, so the lookup reads an empty desc again.
        videos.clearAllDescWithCategorie("animals")
        assertEquals("", videos.getDescWithName(first.name))

        val detail = db.studyPlanDetailDao()
        detail.insert(StudyPlanDetailCacheVO("sd1", "b1", "plan1", "brave", "", ""))
        // Plan details and written sentences are both keyed by plan id plus word.
        detail.upExplainWithWord("{\"en\":1}", "plan1", "brave")
        assertEquals("{\"en\":1}", detail.getVO("plan1", "brave")!!.explain)
        val write = db.studyWriteSentenceDao()
        write.insert(StudyWriteSentenceCacheVO("ws1", "plan1", "adj.", "brave", "", "", "", "", "0"))
        write.upWriteExample("He is brave.", "plan1", "brave")
        // The state is set by row id but stored as text, so it reads back as "1".
        write.upStateExample(1, "ws1")
        assertEquals("He is brave.", write.getVO("plan1", "brave")!!.writeContent)
        assertEquals("1", write.getVOs("plan1")[0].state)
        // Deleting by plan id empties that plan's details.
        detail.delete("plan1")
        assertTrue(detail.getVOs("plan1").isEmpty())
    }
}
