/*
 * Stores and reads cached pronunciation score records in the voice_score table through a Room
 * database. One pre-built insertion adapter and seven shared update or delete statements are
 * created once in the constructor and reused by every call; read methods build a pooled query each
 * time. Most lookups and writes find a row by original_id, core_type and the sentence compared
 * with surrounding spaces trimmed; a few match by file_path or by original_id alone. Each write
 * runs in its own transaction, and each method hands its statement and cursor back in a finally
 * block, so a failing call still frees them.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pririvan.micah.vo.room.VoiceScoreCacheVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceScoreCacheDao_Impl implements VoiceScoreCacheDao {
  // Database every statement, query and transaction in this class runs against; it is passed in
  // once and never replaced.
  private final RoomDatabase db;

  // Inserts a whole record; it is built once and reused by each insert call.
  private final EntityInsertionAdapter<VoiceScoreCacheVO> __insertionAdapterOfVoiceScoreCacheVO;

  // Update that writes stkouyu_score, both file paths, tightness and time together for one key;
  // acquired and released per call.
  private final SharedSQLiteStatement __preparedStmtOfUpDateStkouyuScore;

  // Update that writes azure_score, both file paths and time for one key, leaving tightness and
  // stkouyu_score as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpDateAzureScore;

  // Update limited to the stkouyu_score column, used by the four-argument upDateAzureScore
  // overload.
  private final SharedSQLiteStatement __preparedStmtOfUpDateStkouyuScoreOnly;

  // Update that rewrites only file_path for one key.
  private final SharedSQLiteStatement __preparedStmtOfUpDateFilePath;

  // Update that rewrites only time for one key.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTime;

  // Update that rewrites only share_score_result for one key.
  private final SharedSQLiteStatement __preparedStmtOfUpDateShareScoreResult;

  // Delete for every row matching one original_id, trimmed sentence and core_type.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Prepares the insertion adapter and the seven write statements; only their SQL text is fixed
  // here, and they are compiled and bound when each method acquires them.
  public VoiceScoreCacheDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfVoiceScoreCacheVO = new EntityInsertionAdapter<VoiceScoreCacheVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record with id 0 leaves the key for SQLite
        // to choose, while any other id is written as is. With OR REPLACE, a row that clashes on a
        // unique key, such as an id already in the table, is deleted and the new row takes its
        // place instead of the insert failing.
        return "INSERT OR REPLACE INTO `voice_score` (`id`,`original_id`,`sentence`,`core_type`,`file_path`,`file_duration`,`tightness`,`azure_file_path`,`azure_score`,`stkouyu_score`,`share_score_result`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceScoreCacheVO value) {
        // Placeholders are bound in the column order of the INSERT, so positions 1 to 12 must stay
        // in step with the column list above if a column is added or moved.
        stmt.bindLong(1, value.getId());
        // Each String field is checked for null because bindString does not take null; a null
        // field is written as SQL NULL.
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalId());
        }
        if (value.getSentence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSentence());
        }
        if (value.getCoreType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoreType());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        // file_duration and tightness come from primitive getters, so they are always bound as
        // numbers and never as NULL.
        stmt.bindLong(6, value.getFileDuration());
        stmt.bindLong(7, value.getTightness());
        if (value.getAzureFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAzureFilePath());
        }
        if (value.getAzureScore() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAzureScore());
        }
        if (value.getStkouyuScore() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStkouyuScore());
        }
        if (value.getShareScoreResult() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getShareScoreResult());
        }
        // time is the last placeholder and, like the id, is always a number.
        stmt.bindLong(12, value.getTime());
      }
    };
    this.__preparedStmtOfUpDateStkouyuScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: five values to write, then original_id, sentence and core_type as
        // the key. TRIM on both sides means a stored sentence "Good morning " matches an argument
        // " Good morning". A key column compared with NULL is never true in SQL, so a null key
        // value updates nothing.
        final String _query = "update voice_score set stkouyu_score = ?, file_path = ?, azure_file_path=?,tightness = ? ,time = ? where original_id=?  and TRIM(sentence) = TRIM(?) and core_type = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateAzureScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders; unlike the update above it sets neither tightness nor stkouyu_score,
        // so those keep their previous values.
        final String _query = "update voice_score set azure_score = ?, file_path = ?, azure_file_path=?,time = ? where original_id=?  and TRIM(sentence) = TRIM(?)  and core_type =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateStkouyuScoreOnly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: the new score first, then the three key values in the same order as
        // the other updates.
        final String _query = "update voice_score set stkouyu_score = ? where original_id=?  and TRIM(sentence) = TRIM(?) and core_type =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same key shape as the other single-column updates, with file_path as the only value
        // written.
        final String _query = "update voice_score set file_path = ? where original_id=?  and TRIM(sentence) = TRIM(?) and core_type =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same key shape, with time as the only value written.
        final String _query = "update voice_score set time = ? where original_id=?  and TRIM(sentence) = TRIM(?) and core_type =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateShareScoreResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same key shape, with share_score_result as the only value written.
        final String _query = "update voice_score set share_score_result = ? where original_id=?  and TRIM(sentence) = TRIM(?) and core_type =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every matching row, not just one, if several share the same key after trimming.
        final String _query = "delete from voice_score where original_id=?  and TRIM(sentence) = TRIM(?) and core_type =?";
        return _query;
      }
    };
  }

  // Writes one record inside its own transaction and returns the row id the database gave it.
  @Override
  public long insert(final VoiceScoreCacheVO entities) {
    // Throws if called from inside a coroutine-based Room transaction, where this blocking call
    // would not share that transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds the record through the adapter's bind method and runs the INSERT OR REPLACE.
      long _result = __insertionAdapterOfVoiceScoreCacheVO.insertAndReturnId(entities);
      // Marks the work for commit; if the insert throws first, endTransaction rolls it back and
      // the exception reaches the caller.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Writes the score, both paths, tightness and time for every row whose key matches, and returns
  // how many rows changed; 0 means no row matched and nothing was inserted. The parameters list
  // core_type before sentence, but they are bound by name into the SQL order, sentence at 7 and
  // core_type at 8.
  @Override
  public int upDateStkouyuScore(final String stkouyu_score, final String file_path,
      final String azure_file_path, final int tightness, final long time,
      final String original_id, final String core_type, final String sentence) {
    db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it must be released after use, which the finally block
    // below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateStkouyuScore.acquire();
    int _argIndex = 1;
    if (stkouyu_score == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stkouyu_score);
    }
    _argIndex = 2;
    if (file_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    if (azure_file_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, azure_file_path);
    }
    _argIndex = 4;
    // The int tightness widens to a long for binding without change of value.
    _stmt.bindLong(_argIndex, tightness);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 6;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    // Sentence goes to placeholder 7 to match TRIM(?) in the WHERE clause, even though it is the
    // last parameter of the method.
    _argIndex = 7;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 8;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    // The transaction starts only after all binding, so a bind failure never leaves a transaction
    // open.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction first, committing or rolling back, then releases the statement so the
      // next caller can reuse it.
      db.endTransaction();
      __preparedStmtOfUpDateStkouyuScore.release(_stmt);
    }
  }

  // Writes the Azure score, both paths and time for every matching row and returns the changed row
  // count, 0 when the key matches nothing. Here sentence comes before core_type in the parameters,
  // matching the placeholder order directly.
  @Override
  public int upDateAzureScore(final String azure_score, final String file_path,
      final String azure_file_path, final long time, final String original_id,
      final String sentence, final String core_type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateAzureScore.acquire();
    int _argIndex = 1;
    if (azure_score == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, azure_score);
    }
    _argIndex = 2;
    if (file_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    if (azure_file_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, azure_file_path);
    }
    _argIndex = 4;
    // time is the fourth placeholder here because this update has no tightness column.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 5;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 6;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 7;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    // Same pattern as the other writes: bind everything, then run the update in a short
    // transaction.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      // Releasing in finally keeps the shared statement usable even when executeUpdateDelete
      // throws.
      __preparedStmtOfUpDateAzureScore.release(_stmt);
    }
  }

  // This overload only writes the stkouyu_score column.
  @Override
  public int upDateAzureScore(final String stkouyu_score, final String original_id,
      final String sentence, final String core_type) {
    // Returns the number of rows whose stkouyu_score changed; other columns of those rows stay as
    // they were, and a key that matches nothing changes nothing and returns 0.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateStkouyuScoreOnly.acquire();
    int _argIndex = 1;
    if (stkouyu_score == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stkouyu_score);
    }
    _argIndex = 2;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 3;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 4;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    // Runs the four-placeholder update in its own transaction, committing only on success.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpDateStkouyuScoreOnly.release(_stmt);
    }
  }

  // Points every matching row at a new file_path and returns how many rows changed; a null
  // file_path clears the column.
  @Override
  public int upDateFilePath(final String file_path, final String original_id,
      final String sentence, final String core_type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateFilePath.acquire();
    int _argIndex = 1;
    if (file_path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, file_path);
    }
    _argIndex = 2;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 3;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 4;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    // Each write method opens its own transaction, so calling several of these in a row commits
    // each one separately rather than as one unit.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpDateFilePath.release(_stmt);
    }
  }

  // Sets the time of every matching row and returns the changed row count; time is a primitive
  // long and so can never be written as NULL here.
  @Override
  public int upDateTime(final long time, final String original_id, final String sentence,
      final String core_type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 3;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 4;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpDateTime.release(_stmt);
    }
  }

  // Stores share_score_result for every matching row and returns the changed row count; a null
  // value clears the column.
  @Override
  public int upDateShareScoreResult(final String share_score_result, final String original_id,
      final String sentence, final String core_type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateShareScoreResult.acquire();
    int _argIndex = 1;
    if (share_score_result == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, share_score_result);
    }
    _argIndex = 2;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 3;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 4;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfUpDateShareScoreResult.release(_stmt);
    }
  }

  // Deletes the rows for one key; the count of removed rows is dropped because this method returns
  // nothing, so a caller cannot tell whether any row existed.
  @Override
  public void delete(final String original_id, final String sentence, final String core_type) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (original_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original_id);
    }
    _argIndex = 2;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
    }
    _argIndex = 3;
    if (core_type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, core_type);
    }
    db.beginTransaction();
    try {
      // The row count returned here is ignored; only success or failure of the statement matters.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns the largest time among rows with the given original_id, across every sentence and
  // core_type, or null when no row has that id. A null original_id matches no row and so also
  // yields null.
  @Override
  public Long geLastStkouyuScoreTimeWithIds(final String original_id) {
    // ORDER BY time DESC LIMIT 1 picks the newest row: with times 100, 300 and 200 the single row
    // read back holds 300.
    final String _sql = "select time FROM voice_score  where original_id = ? ORDER BY time DESC LIMIT 1";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    db.assertNotSuspendingTransaction();
    // Plain read with no cursor copy and no cancellation signal; reads run outside any
    // transaction.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Long _result;
      // moveToFirst is false on an empty result, which is how the no-row case becomes null.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // A NULL time column is also returned as null instead of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns file_path of the row with this original_id, trimmed sentence and core_type, or null
  // when no row matches or the column is NULL, so the two cases look the same to the caller.
  @Override
  public String geStkouyuFilePth(final String id, final String sentence, final String core_type) {
    // With no ORDER BY, if several rows match, which one comes first is up to SQLite.
    final String _sql = "select file_path FROM voice_score  where original_id = ? and TRIM(sentence) = TRIM(?) and core_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (sentence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sentence);
    }
    _argIndex = 3;
    if (core_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, core_type);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns stkouyu_score for one key the same way as geStkouyuFilePth: first matching row, null
  // for no match or a NULL column.
  @Override
  public String geStkouyuScore(final String id, final String sentence, final String core_type) {
    final String _sql = "select stkouyu_score FROM voice_score  where original_id = ? and TRIM(sentence) = TRIM(?) and core_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (sentence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sentence);
    }
    _argIndex = 3;
    if (core_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, core_type);
    }
    db.assertNotSuspendingTransaction();
    // Plain query outside a transaction, like the other reads.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the full record for one key, or null when nothing matches; if several rows match after
  // trimming, only the first one SQLite returns is used.
  @Override
  public VoiceScoreCacheVO getVoiceScoreCacheVOWithId(final String original_id,
      final String sentence, final String core_type) {
    // select * means columns are found by name below, so their order in the table does not matter.
    final String _sql = "select * FROM voice_score where original_id = ?  and TRIM(sentence) = TRIM(?) and core_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    _argIndex = 2;
    if (sentence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sentence);
    }
    _argIndex = 3;
    if (core_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, core_type);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up by name once before reading; a missing column throws here
      // instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceScoreCacheVO _result;
      // The cursor starts before the first row, so moveToFirst both tests for a result and moves
      // onto it.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read as an int even though it is bound as a long on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // file_duration, tightness and time are read without a null check, since they are held in
        // primitives.
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the same twelve-column order as the INSERT: id,
        // original_id, sentence, core_type, file_path, file_duration, tightness, azure_file_path,
        // azure_score, stkouyu_score, share_score_result, time.
        _result = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every record with this original_id and core_type, in no defined order, or an empty
  // list when none match; it never returns null.
  @Override
  public List<VoiceScoreCacheVO> getVoiceScoreCacheVOs(final String original_id,
      final String core_type) {
    // Sentence plays no part here, so no TRIM is applied and every sentence under the id and type
    // is returned.
    final String _sql = "select * FROM voice_score where original_id = ?  and  core_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    _argIndex = 2;
    if (core_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, core_type);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the cursor's row count, so adding rows does not need to grow it.
      final List<VoiceScoreCacheVO> _result = new ArrayList<VoiceScoreCacheVO>(_cursor.getCount());
      // moveToNext from the starting position visits each row once; on an empty cursor the loop
      // does not run and the list stays empty.
      while(_cursor.moveToNext()) {
        final VoiceScoreCacheVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every record with this original_id across all sentences and core types, as an empty
  // list when none match.
  @Override
  public List<VoiceScoreCacheVO> getVoiceScoreCacheVOs(final String original_id) {
    final String _sql = "select * FROM voice_score where original_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    db.assertNotSuspendingTransaction();
    // A null original_id is bound as NULL, which equals nothing in SQL, so the list comes back
    // empty.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presizing from getCount runs the query to count its rows before the loop reads them.
      final List<VoiceScoreCacheVO> _result = new ArrayList<VoiceScoreCacheVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceScoreCacheVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every record for an original_id, as a new list that is empty when nothing matches; its
  // filter is the same as that of the one-argument getVoiceScoreCacheVOs.
  @Override
  public List<VoiceScoreCacheVO> geStkouyuScoreVoWithIds(final String original_id) {
    final String _sql = "select * FROM voice_score  where original_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    db.assertNotSuspendingTransaction();
    // Reads run without an explicit transaction, unlike the write methods above.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Each item is built fully from one row before the cursor moves on.
      final List<VoiceScoreCacheVO> _result = new ArrayList<VoiceScoreCacheVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceScoreCacheVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up stkouyu_score by exact file_path, with no trimming, and returns null when no row has
  // that path or its score is NULL.
  @Override
  public String geStkouyuScoreWithPath(final String path) {
    final String _sql = "select stkouyu_score FROM voice_score  where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // Only the first row with the path is used if several rows share it.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the full record whose file_path equals the given path exactly, or null when none does; a
  // null path never matches.
  @Override
  public VoiceScoreCacheVO geStkouyuScoreVoWithPath(final String path) {
    final String _sql = "select * FROM voice_score  where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indices are resolved by name, the same way as the other full-record reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceScoreCacheVO _result;
      // Only the first matching row becomes the result; any others are skipped.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The record is built with the same twelve arguments, in the same order, as every other
        // read in this class.
        _result = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns share_score_result for one key, or null when no row matches or the column is NULL.
  @Override
  public String getShareScoreResult(final String original_id, final String sentence,
      final String core_type) {
    final String _sql = "select share_score_result FROM voice_score  where original_id = ? and TRIM(sentence) = TRIM(?) and core_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (original_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original_id);
    }
    _argIndex = 2;
    if (sentence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sentence);
    }
    _argIndex = 3;
    if (core_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, core_type);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // First matching row only, with no defined order among several matches.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the table as records, as an empty list when the table is empty.
  @Override
  public List<VoiceScoreCacheVO> getVOs() {
    final String _sql = "select * FROM voice_score";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfCoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "core_type");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfTightness = CursorUtil.getColumnIndexOrThrow(_cursor, "tightness");
      final int _cursorIndexOfAzureFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_file_path");
      final int _cursorIndexOfAzureScore = CursorUtil.getColumnIndexOrThrow(_cursor, "azure_score");
      final int _cursorIndexOfStkouyuScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stkouyu_score");
      final int _cursorIndexOfShareScoreResult = CursorUtil.getColumnIndexOrThrow(_cursor, "share_score_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The whole table is loaded into memory at once, one record per row.
      final List<VoiceScoreCacheVO> _result = new ArrayList<VoiceScoreCacheVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceScoreCacheVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpCoreType;
        if (_cursor.isNull(_cursorIndexOfCoreType)) {
          _tmpCoreType = null;
        } else {
          _tmpCoreType = _cursor.getString(_cursorIndexOfCoreType);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final int _tmpTightness;
        _tmpTightness = _cursor.getInt(_cursorIndexOfTightness);
        final String _tmpAzureFilePath;
        if (_cursor.isNull(_cursorIndexOfAzureFilePath)) {
          _tmpAzureFilePath = null;
        } else {
          _tmpAzureFilePath = _cursor.getString(_cursorIndexOfAzureFilePath);
        }
        final String _tmpAzureScore;
        if (_cursor.isNull(_cursorIndexOfAzureScore)) {
          _tmpAzureScore = null;
        } else {
          _tmpAzureScore = _cursor.getString(_cursorIndexOfAzureScore);
        }
        final String _tmpStkouyuScore;
        if (_cursor.isNull(_cursorIndexOfStkouyuScore)) {
          _tmpStkouyuScore = null;
        } else {
          _tmpStkouyuScore = _cursor.getString(_cursorIndexOfStkouyuScore);
        }
        final String _tmpShareScoreResult;
        if (_cursor.isNull(_cursorIndexOfShareScoreResult)) {
          _tmpShareScoreResult = null;
        } else {
          _tmpShareScoreResult = _cursor.getString(_cursorIndexOfShareScoreResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new VoiceScoreCacheVO(_tmpId,_tmpOriginalId,_tmpSentence,_tmpCoreType,_tmpFilePath,_tmpFileDuration,_tmpTightness,_tmpAzureFilePath,_tmpAzureScore,_tmpStkouyuScore,_tmpShareScoreResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed; every column maps straight to a String, int or
  // long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
