/*
 * Implements the ai_dictation_cache queries directly against the database held in __db. Writes go
 * through statements built once in the constructor and shared across calls. Each write acquires
 * its statement, binds arguments, runs it inside a transaction and releases it in a finally block.
 * Reads acquire a pooled RoomSQLiteQuery, bind arguments, map cursor rows to AiDictationCacheVO
 * objects or strings, and close the cursor and release the query in finally. Every method first
 * checks that it is not running inside a suspending transaction, so all calls here are blocking
 * calls.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pririvan.micah.vo.room.AiDictationCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiDictationCacheDao_Impl implements AiDictationCacheDao {
  // The database every statement and query in this class runs against; it also owns the
  // transactions.
  private final RoomDatabase __db;

  // Turns an AiDictationCacheVO into an INSERT OR REPLACE row; used only by insert.
  private final EntityInsertionAdapter<AiDictationCacheVO> __insertionAdapterOfAiDictationCacheVO;

  // Reusable update statements. acquire hands out a statement and release returns it, so each
  // acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfUpDateWords;

  private final SharedSQLiteStatement __preparedStmtOfUpDateWordsDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the three shared statements once. Their SQL is supplied
  // through createQuery when they are first needed.
  public AiDictationCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiDictationCacheVO = new EntityInsertionAdapter<AiDictationCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indexes below: 1 id, 2 words, 3 words_detail, 4 state,
        // 5 range, 6 time.
        return "INSERT OR REPLACE INTO `ai_dictation_cache` (`id`,`words`,`words_detail`,`state`,`range`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiDictationCacheVO entity) {
        // String fields may be null and are bound as SQL NULL. state, range and time are bound
        // straight from the getters as longs.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getWords() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWords());
        }
        if (entity.getWordsDetail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWordsDetail());
        }
        statement.bindLong(4, entity.getState());
        statement.bindLong(5, entity.getRange());
        statement.bindLong(6, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateWords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ai_dictation_cache set words = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateWordsDetail = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ai_dictation_cache set words_detail = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_dictation_cache";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AiDictationCacheVO vo) {
    // Throws if called from a suspending transaction, which keeps this blocking insert out of that
    // context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id. The transaction is marked successful only after it
      // returns, so an exception leaves endTransaction to roll back.
      final long _result = __insertionAdapterOfAiDictationCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDateWords(final String words, final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls, so both indexes are rebound every time before
    // it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWords.acquire();
    int _argIndex = 1;
    if (words == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, words);
    }
    // Index 2 is id because the SQL is "set words = ? where id = ?", which matches the parameter
    // order (words, id).
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the number of rows changed. That count is returned only after
        // setTransactionSuccessful, so a failure commits nothing.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the statement goes back for reuse even when the
      // transaction throws.
      __preparedStmtOfUpDateWords.release(_stmt);
    }
  }

  @Override
  public int upDateWordsDetail(final String wordsDetail, final String id) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as upDateWords: wordsDetail goes to index 1 and id to index 2, following the
    // placeholder order in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWordsDetail.acquire();
    int _argIndex = 1;
    if (wordsDetail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wordsDetail);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateWordsDetail.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is discarded, since deleteAll returns void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AiDictationCacheVO getVOWithId(final String id) {
    final String _sql = "select * FROM ai_dictation_cache where id = ?";
    // Pooled query with one argument slot; it must be released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read. A missing column throws
      // at this point rather than producing a wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfWordsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "words_detail");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final AiDictationCacheVO _result;
      // Only the first row is mapped. When no row matches, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWords;
        if (_cursor.isNull(_cursorIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _cursor.getString(_cursorIndexOfWords);
        }
        final String _tmpWordsDetail;
        if (_cursor.isNull(_cursorIndexOfWordsDetail)) {
          _tmpWordsDetail = null;
        } else {
          _tmpWordsDetail = _cursor.getString(_cursorIndexOfWordsDetail);
        }
        // The three numeric columns are read as long with no null check, unlike the string columns
        // above.
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpRange;
        _tmpRange = _cursor.getLong(_cursorIndexOfRange);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new AiDictationCacheVO(_tmpId,_tmpWords,_tmpWordsDetail,_tmpState,_tmpRange,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AiDictationCacheVO getLastVO() {
    // DESC order with LIMIT 1 yields the row with the largest time, or null on an empty table.
    final String _sql = "select * FROM ai_dictation_cache ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfWordsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "words_detail");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final AiDictationCacheVO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWords;
        if (_cursor.isNull(_cursorIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _cursor.getString(_cursorIndexOfWords);
        }
        final String _tmpWordsDetail;
        if (_cursor.isNull(_cursorIndexOfWordsDetail)) {
          _tmpWordsDetail = null;
        } else {
          _tmpWordsDetail = _cursor.getString(_cursorIndexOfWordsDetail);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpRange;
        _tmpRange = _cursor.getLong(_cursorIndexOfRange);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new AiDictationCacheVO(_tmpId,_tmpWords,_tmpWordsDetail,_tmpState,_tmpRange,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiDictationCacheVO> getVOs() {
    final String _sql = "select * FROM ai_dictation_cache ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfWordsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "words_detail");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRange = CursorUtil.getColumnIndexOrThrow(_cursor, "range");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<AiDictationCacheVO> _result = new ArrayList<AiDictationCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiDictationCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWords;
        if (_cursor.isNull(_cursorIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _cursor.getString(_cursorIndexOfWords);
        }
        final String _tmpWordsDetail;
        if (_cursor.isNull(_cursorIndexOfWordsDetail)) {
          _tmpWordsDetail = null;
        } else {
          _tmpWordsDetail = _cursor.getString(_cursorIndexOfWordsDetail);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpRange;
        _tmpRange = _cursor.getLong(_cursorIndexOfRange);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiDictationCacheVO(_tmpId,_tmpWords,_tmpWordsDetail,_tmpState,_tmpRange,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllWords() {
    final String _sql = "select words FROM ai_dictation_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is safe because the query selects only the words column. Rows with NULL words
        // add a null element to the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllTagIdsBefore(final long time, final long range) {
    // The placeholders are ordered range first and then time, the reverse of the method
    // parameters. That is why range is bound at index 1 and time at index 2 below.
    final String _sql = "select id FROM ai_dictation_cache where `range` = ? AND time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, range);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getWordsDetailWithId(final String id) {
    // Returns null both when no row has the id and when the row's words_detail is NULL, so a
    // caller cannot tell the two cases apart.
    final String _sql = "select words_detail FROM ai_dictation_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The DAO's columns are only strings and longs, so no type converters are listed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
