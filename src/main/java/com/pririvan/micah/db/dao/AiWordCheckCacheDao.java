/*
 * Declares the Room data-access methods for the ai_word_check_cache table; each annotation holds
 * the SQL, and each :name placeholder is bound from the parameter with that name.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.AiWordCheckCacheVO;

import java.util.List;

/**
 * 词汇量测试：planId_id 为一轮测试，original_id 为整次测试，state 0 未开始 1 已出题 2 已作答 3 已判定
 */
@Dao
public interface AiWordCheckCacheDao {
    /**
     * A row that conflicts on a key or unique column is replaced instead of rejected, and the
     * returned long is the SQLite row ID of the row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(AiWordCheckCacheVO vo);

    /**
     * Picks the state 0 row with the smallest time, or null when there is none.
     */
    @Query("select * FROM ai_word_check_cache where state = 0 ORDER BY time ASC LIMIT 1")
    public AiWordCheckCacheVO getNextUnstartedVO();

    @Query("select * FROM ai_word_check_cache where planId_id = :planId ORDER BY time ASC")
    public List<AiWordCheckCacheVO> getVOsWithPlanId(String planId);

    @Query("select * FROM ai_word_check_cache where original_id = :originalId ORDER BY time ASC")
    public List<AiWordCheckCacheVO> getVOsWithOriginalId(String originalId);

    // 每次测试中最早作答的一条
    @Query("select * FROM ai_word_check_cache AS a where user_input != '' AND time = (select MIN(time) FROM ai_word_check_cache where original_id = a.original_id AND user_input != '') GROUP BY original_id")
    public List<AiWordCheckCacheVO> getEarliestByOriginalIdAndUserInputNotEmpty();

    @Query("select original_id FROM ai_word_check_cache where id = :id")
    public String getOriginalId(String id);

    @Query("select planId_id FROM ai_word_check_cache where id = :id")
    public String getPlanId(String id);

    @Query("select book_id FROM ai_word_check_cache where id = :id")
    public String getBookId(String id);

    /**
     * Takes book_id from one row of the plan, or returns null if the plan has no rows.
     */
    @Query("select book_id FROM ai_word_check_cache where planId_id = :planId LIMIT 1")
    public String getBookIdWithPlanId(String planId);

    @Query("select result FROM ai_word_check_cache where id = :id")
    public String getResult(String id);

    @Query("select user_input FROM ai_word_check_cache where id = :id")
    public String getUserInput(String id);

    /**
     * There is no DISTINCT, so a word stored in several rows of the book appears once per row.
     */
    @Query("select word FROM ai_word_check_cache where book_id = :bookId")
    public List<String> getUsedWord(String bookId);

    /**
     * The update methods return how many rows changed, which is 0 when no row has the id.
     */
    @Query("update ai_word_check_cache set state = :state where id = :id")
    public int upDateWordState(long state, String id);

    @Query("update ai_word_check_cache set result = :result where id = :id")
    public int upDateWordResult(String result, String id);

    @Query("update ai_word_check_cache set user_input = :userInput where id = :id")
    public int upDateWordUserInput(String userInput, String id);

    /**
     * The delete methods return nothing, so callers cannot tell whether any row matched.
     */
    @Query("delete FROM ai_word_check_cache where id = :id")
    public void delete(String id);

    @Query("delete FROM ai_word_check_cache where original_id = :originalId")
    public void deleteWithOriginalId(String originalId);

    @Query("delete FROM ai_word_check_cache where book_id = :bookId")
    public void deleteWithBookId(String bookId);

    @Query("delete FROM ai_word_check_cache where state = 0")
    public void deleteAllUnstarted();
}
