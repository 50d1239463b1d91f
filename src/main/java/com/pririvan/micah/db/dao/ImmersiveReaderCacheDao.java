package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ImmersiveReaderCacheDao {
    /**
     * 增加
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull ImmersiveReaderCacheVO entity);

    /**
     * 读取
     */
    @Nullable
    @Query("select * FROM immersive_reader_cache ORDER BY time DESC")
    public List<ImmersiveReaderCacheVO> getVOs();

    /**
     * 通过 id 获取单条数据
     */
    @Nullable
    @Query("select * FROM immersive_reader_cache Where id=:id")
    public ImmersiveReaderCacheVO getVoWithId(@NotNull String id);

    /**
     * 通过 content 获取单条数据
     */
    @Nullable
    @Query("select * FROM immersive_reader_cache Where content=:content")
    public ImmersiveReaderCacheVO getVo(@NotNull String content);

    /**
     * 获取所有数据的内容
     **/
    @Nullable
    @Query("select content FROM immersive_reader_cache ")
    public List<String> getAllContents();

    /**
     * 通过 id 获取content
     */
    @Nullable
    @Query("select content FROM immersive_reader_cache Where id=:dbId")
    public String getContent(@NotNull String dbId);

    /**
     * 通过 content 获取 id
     */
    @Nullable
    @Query("select id FROM immersive_reader_cache Where content=:content")
    public String getId(@NotNull String content);

    /**
     * 更新数组内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentences = :sentences where content = :content")
    public int upDateSentencesWithContent(@Nullable String sentences, @NotNull String content);

    /**
     * 更新数组内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentences = :sentences where id = :id")
    public int upDateSentencesWithId(@Nullable String sentences, @NotNull String id);

    /**
     * 通过 content 获取数组内容
     */
    @Nullable
    @Query("select sentences FROM immersive_reader_cache Where content=:content")
    public String getSentences(@NotNull String content);

    /**
     * 删除内容
     */
    @Nullable
    @Query("delete  FROM immersive_reader_cache  where content =:content")
    public Integer delete(@NotNull String content);

    // --------------------------------- 句子 内容改写 easier rewrite ---------------------------------//

    /**
     * 更新 sentence easier rewrite 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_easier_rewrite = :easierRewrite where content = :content")
    public int upDateSentenceEasierRewriteWithContent(@Nullable String easierRewrite, @NotNull String content);

    /**
     * 更新 sentence easier rewrite 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_easier_rewrite = :easierRewrite where id = :id")
    public int upDateSentenceEasierRewriteWithId(@Nullable String easierRewrite, @NotNull String id);

    /**
     * 通过 content 获取 sentence easier rewrite 内容
     */
    @Nullable
    @Query("select sentence_easier_rewrite FROM immersive_reader_cache Where content=:content")
    public String getSentenceEasierRewrite(@NotNull String content);

    /**
     * 通过 id 获取 sentence easier rewrite 内容
     */
    @Nullable
    @Query("select sentence_easier_rewrite FROM immersive_reader_cache Where id=:dbId")
    public String getSentenceEasierRewriteWithId(@NotNull String dbId);

    // --------------------------------- 句子 短语 sentence phrase ---------------------------------//

    /**
     * 更新 sentence phrase 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_phrase = :sentencePhrase where content = :content")
    public int upDateSentencePhraseWithContent(@Nullable String sentencePhrase, @NotNull String content);

    /**
     * 更新 sentence phrase 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_phrase = :sentencePhrase where id = :id")
    public int upDateSentencePhraseWithId(@Nullable String sentencePhrase, @NotNull String id);

    /**
     * 通过 content 获取 sentence phrase 内容
     */
    @Nullable
    @Query("select sentence_phrase FROM immersive_reader_cache Where content=:content")
    public String getSentencePhrase(@NotNull String content);

    /**
     * 通过 id 获取 sentence phrase 内容
     */
    @Nullable
    @Query("select sentence_phrase FROM immersive_reader_cache Where id=:dbId")
    public String getSentencePhraseWithId(@NotNull String dbId);


    // --------------------------------- 句子 中英对照翻译 sentence translate ---------------------------------//

    /**
     * 更新 sentence translate 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_translate = :sentenceTranslate where content = :content")
    public int upDateSentenceTranslateWithContent(@Nullable String sentenceTranslate, @NotNull String content);

    /**
     * 更新 sentence translate 内容
     * <p>
     */
    @Query("update immersive_reader_cache set sentence_translate = :sentenceTranslate where id = :id")
    public int upDateSentenceTranslateWithId(@Nullable String sentenceTranslate, @NotNull String id);

    /**
     * 通过 content 获取 sentence translate 内容
     */
    @Nullable
    @Query("select sentence_translate FROM immersive_reader_cache Where content=:content")
    public String getSentenceTranslate(@NotNull String content);

    /**
     * 通过 id 获取 sentence translate 内容
     */
    @Nullable
    @Query("select sentence_translate FROM immersive_reader_cache Where id=:dbId")
    public String getSentenceTranslateWithId(@NotNull String dbId);


    // --------------------------------- 句子 中文翻译 original translate ---------------------------------//

    /**
     * 更新 original translate 内容
     * <p>
     */
    @Query("update immersive_reader_cache set original_translate = :originalTranslate where content = :content")
    public int upDateOriginalTranslateWithContent(@Nullable String originalTranslate, @NotNull String content);

    /**
     * 通过 content 获取 original translate 内容
     */
    @Nullable
    @Query("select original_translate FROM immersive_reader_cache Where content=:content")
    public String getOriginalTranslate(@NotNull String content);

    // --------------------------------- 请求总次数 request count ---------------------------------//

    /**
     * 更新 request count 内容
     * <p>
     */
    @Query("update immersive_reader_cache set request_count = :requestCount where content = :content")
    public int upDateRequestCountWithContent(@Nullable Long requestCount, @NotNull String content);

    /**
     * 更新 request count 内容
     * <p>
     */
    @Query("update immersive_reader_cache set request_count = :requestCount where id = :id")
    public int upDateRequestCountWithId(@Nullable Long requestCount, @NotNull String id);

    /**
     * 通过 content 获取 request count 内容
     */
    @Nullable
    @Query("select request_count FROM immersive_reader_cache Where content=:content")
    public Long getRequestCount(@NotNull String content);

    /**
     * 通过 id 获取 request count 内容
     */
    @Nullable
    @Query("select request_count FROM immersive_reader_cache Where id=:id")
    public Long getRequestCountWithId(@NotNull String id);

}
