/*
 * Implements the dictation-child cache DAO against a Room database, turning each call into SQL on
 * the ai_dictation_child_cache table. Writes go through an insertion adapter or one of three
 * reusable delete statements. Each write runs inside its own transaction, which commits only when
 * the statement finishes without throwing. Reads take a pooled query, bind arguments by position,
 * and map cursor rows column by column into AiDictationChildCacheVO objects, id strings or counts,
 * closing the cursor and releasing the query in a finally block. The two list-based count methods
 * assemble their IN clause per call because the number of placeholders depends on the list size.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pririvan.micah.vo.room.AiDictationChildCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiDictationChildCacheDao_Impl implements AiDictationChildCacheDao {
  // Database every statement and query runs against; it also owns the transaction that wraps each
  // write.
  private final RoomDatabase __db;

  // Binds an AiDictationChildCacheVO onto the insert-or-replace statement; one adapter is reused
  // for every insert call.
  private final EntityInsertionAdapter<AiDictationChildCacheVO> __insertionAdapterOfAiDictationChildCacheVO;

  // Reusable delete-by-id statement, acquired before and released after each delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that deletes every row sharing one original_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithOriginalId;

  // Reusable statement that empties the whole table; it has no arguments to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the adapter and the three shared statements up front; each holds fixed SQL, so calls
  // differ only in the values they bind.
  public AiDictationChildCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiDictationChildCacheVO = new EntityInsertionAdapter<AiDictationChildCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a key or unique column replace the existing one
        // instead of failing. The eight placeholders follow the order that bind fills, so adding a
        // column means changing both lists together. `from` is quoted because FROM is an SQL
        // keyword.
        return "INSERT OR REPLACE INTO `ai_dictation_child_cache` (`id`,`original_id`,`msg`,`ai_msg`,`from`,`state`,`correct_result`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiDictationChildCacheVO entity) {
        // Each nullable string is bound as SQL NULL when absent, because bindString only accepts a
        // non-null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOriginalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginalId());
        }
        if (entity.getMsg() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMsg());
        }
        if (entity.getAiMsg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAiMsg());
        }
        if (entity.getFrom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFrom());
        }
        // state and time come from primitive getters, so they are bound as integers with no null
        // branch, at positions 6 and 8 to match the column list.
        statement.bindLong(6, entity.getState());
        if (entity.getCorrectResult() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCorrectResult());
        }
        statement.bindLong(8, entity.getTime());
      }
    };
    // The delete statements hold fixed SQL; only the bound argument changes between calls.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_dictation_child_cache where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithOriginalId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_dictation_child_cache where original_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_dictation_child_cache";
        return _query;
      }
    };
  }

  // Inserts or replaces the row in its own transaction and returns the SQLite row ID of the row
  // written; when a conflicting row was replaced, the ID is that of the new row.
  @Override
  public long insert(final AiDictationChildCacheVO vo) {
    // Throws if called from inside a coroutine-based Room transaction, which this blocking path
    // does not support.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAiDictationChildCacheVO.insertAndReturnId(vo);
      // Marking success before endTransaction makes it commit; if insertAndReturnId throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this id, if there is one, in its own transaction. A null id is bound as
  // NULL, and since id = NULL is never true in SQL, nothing is deleted.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer try releases the shared statement even when the transaction throws, so the next
    // caller can reuse it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Follows the same pattern as delete but removes every row whose original_id matches, which may
  // be many rows or none.
  @Override
  public void deleteWithOriginalId(final String originalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithOriginalId.acquire();
    int _argIndex = 1;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWithOriginalId.release(_stmt);
    }
  }

  // Empties the table in one transaction; no arguments are bound.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the row whose id matches, or null when no row matches or id is null.
  @Override
  public AiDictationChildCacheVO getVOWithId(final String id) {
    final String _sql = "select * FROM ai_dictation_child_cache where id = ?";
    // The second argument is the placeholder count, one here; the query object comes from a shared
    // pool and must be released afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the result into an in-memory cursor, and no cancellation signal
    // is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and the lookup throws
      // if the result lacks a column the entity needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfAiMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_msg");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCorrectResult = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final AiDictationChildCacheVO _result;
      // Only the first row is read; if more than one row had this id, the rest would be ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final String _tmpAiMsg;
        if (_cursor.isNull(_cursorIndexOfAiMsg)) {
          _tmpAiMsg = null;
        } else {
          _tmpAiMsg = _cursor.getString(_cursorIndexOfAiMsg);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final long _tmpState;
        // state and time are read with getLong and no null check, matching the entity's primitive
        // fields.
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final String _tmpCorrectResult;
        if (_cursor.isNull(_cursorIndexOfCorrectResult)) {
          _tmpCorrectResult = null;
        } else {
          _tmpCorrectResult = _cursor.getString(_cursorIndexOfCorrectResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new AiDictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpMsg,_tmpAiMsg,_tmpFrom,_tmpState,_tmpCorrectResult,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through the table newest first, twenty rows per page. offset counts rows, not pages, so
  // an offset of 40 returns rows 41 to 60 by descending time.
  @Override
  public List<AiDictationChildCacheVO> getVOs(final int offset) {
    final String _sql = "select * FROM ai_dictation_child_cache ORDER BY time DESC LIMIT 20 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int offset widens to long for binding; SQLite treats a negative offset like zero.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfAiMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_msg");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCorrectResult = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count, so appending never has to regrow it; an empty
      // result gives an empty list, never null.
      final List<AiDictationChildCacheVO> _result = new ArrayList<AiDictationChildCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiDictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final String _tmpAiMsg;
        if (_cursor.isNull(_cursorIndexOfAiMsg)) {
          _tmpAiMsg = null;
        } else {
          _tmpAiMsg = _cursor.getString(_cursorIndexOfAiMsg);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final String _tmpCorrectResult;
        if (_cursor.isNull(_cursorIndexOfCorrectResult)) {
          _tmpCorrectResult = null;
        } else {
          _tmpCorrectResult = _cursor.getString(_cursorIndexOfCorrectResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiDictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpMsg,_tmpAiMsg,_tmpFrom,_tmpState,_tmpCorrectResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with state 0, in no guaranteed order because the query has no ORDER BY; the
  // list is empty when no row matches.
  @Override
  public List<AiDictationChildCacheVO> getRequestVos() {
    final String _sql = "select * FROM ai_dictation_child_cache where state = 0";
    // No arguments are bound, because the state value is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfAiMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_msg");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCorrectResult = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_result");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<AiDictationChildCacheVO> _result = new ArrayList<AiDictationChildCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiDictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        final String _tmpAiMsg;
        if (_cursor.isNull(_cursorIndexOfAiMsg)) {
          _tmpAiMsg = null;
        } else {
          _tmpAiMsg = _cursor.getString(_cursorIndexOfAiMsg);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final String _tmpCorrectResult;
        if (_cursor.isNull(_cursorIndexOfCorrectResult)) {
          _tmpCorrectResult = null;
        } else {
          _tmpCorrectResult = _cursor.getString(_cursorIndexOfCorrectResult);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiDictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpMsg,_tmpAiMsg,_tmpFrom,_tmpState,_tmpCorrectResult,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the id column of each row with the given original_id; a null original_id matches
  // nothing and yields an empty list.
  @Override
  public List<String> getIdsWithOriginalId(final String originalId) {
    final String _sql = "select id FROM ai_dictation_child_cache where original_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, so it is read by position rather than by name.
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

  // Counts rows whose correct_result equals correct in any letter case and whose time is at or
  // before the given time, inclusive. Rows with a NULL correct_result are not counted.
  @Override
  public int countCorrectChildBeforeTime(final long time) {
    final String _sql = "select count(*) FROM ai_dictation_child_cache where lower(correct_result) = 'correct' AND time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row even when nothing matches, so this normally reads 0 from the
      // cursor; the else branch covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose from column is the text 2, whose correct_result is non-empty and whose time
  // is at or before time. A NULL correct_result fails the != '' test, so those rows are excluded
  // too.
  @Override
  public int allSystemCount(final long time) {
    // `from` needs backticks because FROM is an SQL keyword, and '2' is compared as text.
    final String _sql = "select count(*) FROM ai_dictation_child_cache where `from` = '2' AND correct_result != '' AND time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same filter as countCorrectChildBeforeTime but limits it to rows whose original_id
  // is in the given list. The SQL is assembled per call because the IN clause needs one
  // placeholder per list entry.
  @Override
  public int countCorrectChildBeforeTimeWithOriginalId(final List<String> originalIds,
      final long time) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) FROM ai_dictation_child_cache where original_id IN (");
    // A null list still gets one placeholder, later bound to NULL, so the SQL stays valid; IN
    // (NULL) matches nothing and the count is 0. An empty list produces IN (), which SQLite
    // accepts as matching nothing.
    final int _inputSize = originalIds == null ? 1 : originalIds.size();
    // For a list of size 3, this appends ?,?,? inside the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND lower(correct_result) = 'correct' AND time <= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One extra argument is needed for time: with 3 ids, the ids take positions 1 to 3 and time
    // takes 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (originalIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binds each id in list order and advances the position even for a null entry, so later
      // bindings stay aligned; a null entry matches no row.
      for (String _item : originalIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The position is set explicitly so time lands after the last id placeholder, including the
    // null-list case where the loop did not run.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same filter as allSystemCount, restricted to rows whose original_id is in the
  // list. Placeholder building and binding follow countCorrectChildBeforeTimeWithOriginalId,
  // including its null-list and empty-list behaviour.
  @Override
  public int countByOriginalId(final List<String> originalIds, final long time) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) FROM ai_dictation_child_cache where original_id IN (");
    final int _inputSize = originalIds == null ? 1 : originalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND `from` = '2' AND correct_result != '' AND time <= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (originalIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : originalIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed, since every column maps to a string or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
