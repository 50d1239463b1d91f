/*
 * Implements AiWordCheckCacheDao against a Room database, mapping each declared method onto SQL
 * for the ai_word_check_cache table. The insert, the three single-column updates and the four
 * deletes each run one statement inside a transaction that the method opens and commits itself.
 * Each uses a statement object built in the constructor and acquired and released per call. Reads
 * take a pooled RoomSQLiteQuery, bind arguments by position, and map the cursor into
 * AiWordCheckCacheVO objects or single strings. They close the cursor and release the query in
 * finally on every path. Calls share no state apart from these reusable statements and the
 * database itself.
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
import com.pririvan.micah.vo.room.AiWordCheckCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiWordCheckCacheDao_Impl implements AiWordCheckCacheDao {
  // Database that runs every query and owns the transactions wrapping each write.
  private final RoomDatabase __db;

  // Binds an AiWordCheckCacheVO onto the nine-column insert-or-replace statement; one adapter is
  // reused for every insert call.
  private final EntityInsertionAdapter<AiWordCheckCacheVO> __insertionAdapterOfAiWordCheckCacheVO;

  // Reusable update statements, one per column they change; each binds the new value first and the
  // row id second.
  private final SharedSQLiteStatement __preparedStmtOfUpDateWordState;

  private final SharedSQLiteStatement __preparedStmtOfUpDateWordResult;

  private final SharedSQLiteStatement __preparedStmtOfUpDateWordUserInput;

  // Reusable delete statements keyed by id, original_id and book_id, plus one with no arguments
  // that removes every state 0 row.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithOriginalId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithBookId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUnstarted;

  // Creates the adapter and all seven shared statements; each holds fixed SQL, so calls differ
  // only in the values they bind.
  public AiWordCheckCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiWordCheckCacheVO = new EntityInsertionAdapter<AiWordCheckCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a conflicting row get replaced rather than rejected; the nine
        // placeholders must stay in the same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `ai_word_check_cache` (`id`,`planId_id`,`original_id`,`book_id`,`word`,`user_input`,`result`,`state`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiWordCheckCacheVO entity) {
        // Nullable strings are bound as SQL NULL when absent, because bindString only accepts a
        // non-null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPlanIdId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlanIdId());
        }
        if (entity.getOriginalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginalId());
        }
        if (entity.getBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBookId());
        }
        if (entity.getWord() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWord());
        }
        if (entity.getUserInput() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserInput());
        }
        if (entity.getResult() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getResult());
        }
        // state and time come from primitive getters, so they are bound as integers without a null
        // branch; state at index 8 and time at 9 match the column list.
        statement.bindLong(8, entity.getState());
        statement.bindLong(9, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateWordState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ai_word_check_cache set state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateWordResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ai_word_check_cache set result = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateWordUserInput = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update ai_word_check_cache set user_input = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_word_check_cache where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithOriginalId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_word_check_cache where original_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithBookId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_word_check_cache where book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUnstarted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM ai_word_check_cache where state = 0";
        return _query;
      }
    };
  }

  // Inserts or replaces the row in its own transaction and returns its SQLite row ID.
  @Override
  public long insert(final AiWordCheckCacheVO vo) {
    // Throws if called from inside a coroutine-based Room transaction, which this blocking path
    // does not support.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAiWordCheckCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets state on the row with this id and returns how many rows changed, so 0 tells the caller
  // the id was not found; a null id matches nothing.
  @Override
  public int upDateWordState(final long state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWordState.acquire();
    int _argIndex = 1;
    // Argument 1 is the new state and argument 2 is the id, following the order of the ? marks in
    // set state = ? where id = ?.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer finally releases the shared statement even when the transaction throws, so later
    // calls can reuse it.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        // Commits only after the update runs; a thrown exception skips this line and
        // endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateWordState.release(_stmt);
    }
  }

  // Writes result on the row with this id and returns the number of rows changed; a null result
  // stores NULL in the column.
  @Override
  public int upDateWordResult(final String result, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWordResult.acquire();
    int _argIndex = 1;
    if (result == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, result);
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
      __preparedStmtOfUpDateWordResult.release(_stmt);
    }
  }

  // Writes user_input on the row with this id and returns the number of rows changed. A null value
  // stores NULL, which the != '' test in getEarliestByOriginalIdAndUserInputNotEmpty excludes,
  // just as it excludes an empty string.
  @Override
  public int upDateWordUserInput(final String userInput, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWordUserInput.acquire();
    int _argIndex = 1;
    if (userInput == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userInput);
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
      __preparedStmtOfUpDateWordUserInput.release(_stmt);
    }
  }

  // Removes the row with this id inside its own transaction; a null id removes nothing, since id =
  // NULL is never true.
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

  // Removes every row sharing the original_id, which may be any number of rows, including none.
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

  // Removes every row for the book, which also drops those words from later getUsedWord results.
  @Override
  public void deleteWithBookId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithBookId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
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
      __preparedStmtOfDeleteWithBookId.release(_stmt);
    }
  }

  // Removes all state 0 rows in one statement with no bound arguments.
  @Override
  public void deleteAllUnstarted() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnstarted.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllUnstarted.release(_stmt);
    }
  }

  // Returns the state 0 row with the smallest time, or null when none exists; the state value is
  // written into the SQL, so no argument is bound.
  @Override
  public AiWordCheckCacheVO getNextUnstartedVO() {
    final String _sql = "select * FROM ai_word_check_cache where state = 0 ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before reading, and the lookup throws if a
      // needed column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanIdId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final AiWordCheckCacheVO _result;
      // LIMIT 1 allows at most one row, so moveToFirst alone decides between a mapped entity and
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanIdId;
        if (_cursor.isNull(_cursorIndexOfPlanIdId)) {
          _tmpPlanIdId = null;
        } else {
          _tmpPlanIdId = _cursor.getString(_cursorIndexOfPlanIdId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpUserInput;
        if (_cursor.isNull(_cursorIndexOfUserInput)) {
          _tmpUserInput = null;
        } else {
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Values are passed to the constructor in the same order as the insert column list, from
        // id through time.
        _result = new AiWordCheckCacheVO(_tmpId,_tmpPlanIdId,_tmpOriginalId,_tmpBookId,_tmpWord,_tmpUserInput,_tmpResult,_tmpState,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of the plan in ascending time order; a null planId matches nothing and yields
  // an empty list, never null.
  @Override
  public List<AiWordCheckCacheVO> getVOsWithPlanId(final String planId) {
    final String _sql = "select * FROM ai_word_check_cache where planId_id = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanIdId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count, so appending never regrows it.
      final List<AiWordCheckCacheVO> _result = new ArrayList<AiWordCheckCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiWordCheckCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanIdId;
        if (_cursor.isNull(_cursorIndexOfPlanIdId)) {
          _tmpPlanIdId = null;
        } else {
          _tmpPlanIdId = _cursor.getString(_cursorIndexOfPlanIdId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpUserInput;
        if (_cursor.isNull(_cursorIndexOfUserInput)) {
          _tmpUserInput = null;
        } else {
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiWordCheckCacheVO(_tmpId,_tmpPlanIdId,_tmpOriginalId,_tmpBookId,_tmpWord,_tmpUserInput,_tmpResult,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of one original_id, oldest first, or an empty list when none match.
  @Override
  public List<AiWordCheckCacheVO> getVOsWithOriginalId(final String originalId) {
    final String _sql = "select * FROM ai_word_check_cache where original_id = ? ORDER BY time ASC";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanIdId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<AiWordCheckCacheVO> _result = new ArrayList<AiWordCheckCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiWordCheckCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanIdId;
        if (_cursor.isNull(_cursorIndexOfPlanIdId)) {
          _tmpPlanIdId = null;
        } else {
          _tmpPlanIdId = _cursor.getString(_cursorIndexOfPlanIdId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpUserInput;
        if (_cursor.isNull(_cursorIndexOfUserInput)) {
          _tmpUserInput = null;
        } else {
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiWordCheckCacheVO(_tmpId,_tmpPlanIdId,_tmpOriginalId,_tmpBookId,_tmpWord,_tmpUserInput,_tmpResult,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For each original_id, returns one row whose non-empty user_input has the smallest time among
  // that id's answered rows.
  @Override
  public List<AiWordCheckCacheVO> getEarliestByOriginalIdAndUserInputNotEmpty() {
    // The correlated subquery finds the minimum time per original_id among rows with user_input !=
    // '', which excludes both empty strings and NULL. If two answered rows share that minimum
    // time, GROUP BY original_id keeps only one of them, with no rule for which. Example: for one
    // original_id with answered rows at times 5 and 9 and an unanswered row at 3, the row at 5 is
    // returned.
    final String _sql = "select * FROM ai_word_check_cache AS a where user_input != '' AND time = (select MIN(time) FROM ai_word_check_cache where original_id = a.original_id AND user_input != '') GROUP BY original_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanIdId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfUserInput = CursorUtil.getColumnIndexOrThrow(_cursor, "user_input");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<AiWordCheckCacheVO> _result = new ArrayList<AiWordCheckCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiWordCheckCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanIdId;
        if (_cursor.isNull(_cursorIndexOfPlanIdId)) {
          _tmpPlanIdId = null;
        } else {
          _tmpPlanIdId = _cursor.getString(_cursorIndexOfPlanIdId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpUserInput;
        if (_cursor.isNull(_cursorIndexOfUserInput)) {
          _tmpUserInput = null;
        } else {
          _tmpUserInput = _cursor.getString(_cursorIndexOfUserInput);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiWordCheckCacheVO(_tmpId,_tmpPlanIdId,_tmpOriginalId,_tmpBookId,_tmpWord,_tmpUserInput,_tmpResult,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the original_id of the row with this id; null covers both a missing row and a NULL
  // column, so the caller cannot tell the two apart.
  @Override
  public String getOriginalId(final String id) {
    final String _sql = "select original_id FROM ai_word_check_cache where id = ?";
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
      // Only the first row is read, and column 0 is the single selected column.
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

  // Same lookup shape as getOriginalId, but reading planId_id.
  @Override
  public String getPlanId(final String id) {
    final String _sql = "select planId_id FROM ai_word_check_cache where id = ?";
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

  // Same lookup shape, reading the book_id of the row with this id.
  @Override
  public String getBookId(final String id) {
    final String _sql = "select book_id FROM ai_word_check_cache where id = ?";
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

  // Reads book_id from one row of the plan, or returns null when the plan has no rows; LIMIT 1
  // stops after the first match.
  @Override
  public String getBookIdWithPlanId(final String planId) {
    final String _sql = "select book_id FROM ai_word_check_cache where planId_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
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

  // Returns result for the row, or null if the row is missing or the column is NULL.
  @Override
  public String getResult(final String id) {
    final String _sql = "select result FROM ai_word_check_cache where id = ?";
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

  // Returns user_input for the row, with the same null cases as getResult.
  @Override
  public String getUserInput(final String id) {
    final String _sql = "select user_input FROM ai_word_check_cache where id = ?";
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

  // Collects word from every row of the book in cursor order; duplicates are kept, and a NULL word
  // appears as null in the list.
  @Override
  public List<String> getUsedWord(final String bookId) {
    final String _sql = "select word FROM ai_word_check_cache where book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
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

  // Reports that no type converters are needed, since every column maps to a string or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
