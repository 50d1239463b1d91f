/*
 * Implements DictationCacheDao on a RoomDatabase for the dictation_cache table. Writes go through
 * an insertion adapter or a set of reusable shared statements, and each write runs inside its own
 * transaction. Reads bind their arguments into a pooled RoomSQLiteQuery, walk a Cursor and rebuild
 * DictationCacheVO objects column by column, or read one column. The database and the statement
 * holders are set up once in the constructor and shared by every method, so calls can only follow
 * construction. Statements and cursors taken in a method are given back in a finally block after
 * the query runs.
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
import com.pririvan.micah.vo.room.DictationCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictationCacheDao_Impl implements DictationCacheDao {
  // The database that every statement, transaction and query in this class runs against. It is set
  // once by the constructor.
  private final RoomDatabase __db;

  // Holds the eight-column INSERT OR REPLACE and binds each DictationCacheVO into it. Only
  // insert() uses it.
  private final EntityInsertionAdapter<DictationCacheVO> __insertionAdapterOfDictationCacheVO;

  // Each SharedSQLiteStatement keeps one compiled UPDATE or DELETE that is reused across calls.
  // acquire hands it out and release gives it back, and a caller who acquires it while it is
  // already in use gets a fresh statement instead of waiting.
  private final SharedSQLiteStatement __preparedStmtOfUpQuestion;

  private final SharedSQLiteStatement __preparedStmtOfUpQuestionState;

  private final SharedSQLiteStatement __preparedStmtOfUpName;

  private final SharedSQLiteStatement __preparedStmtOfUpTime;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only wraps each SQL text in a holder. No SQL is compiled here, because each holder compiles
  // its statement on first acquire.
  public DictationCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictationCacheVO = new EntityInsertionAdapter<DictationCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are eight placeholders in this column order, and bind() fills positions 1 to 8 in
        // the same order, so a column change needs both edited together.
        return "INSERT OR REPLACE INTO `dictation_cache` (`id`,`words`,`name`,`question`,`question_state`,`device_type`,`start_type`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DictationCacheVO entity) {
        // bindString rejects null, so each nullable String field is written as SQL NULL through
        // bindNull instead.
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
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getQuestion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getQuestion());
        }
        if (entity.getQuestionState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getQuestionState());
        }
        // device_type and time come from primitive getters, so they bind directly with no null
        // branch.
        statement.bindLong(6, entity.getDeviceType());
        if (entity.getRandomStart() == null) {
          statement.bindNull(7);
        } else {
          // The entity's getRandomStart value is what lands in the start_type column, which
          // getStartType reads back.
          statement.bindString(7, entity.getRandomStart());
        }
        statement.bindLong(8, entity.getTime());
      }
    };
    // Placeholder 1 takes the new question and placeholder 2 the id, and upQuestion binds them in
    // that order.
    this.__preparedStmtOfUpQuestion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_cache set question = ? where id = ?";
        return _query;
      }
    };
    // Same shape as the question update, writing question_state.
    this.__preparedStmtOfUpQuestionState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_cache set question_state = ? where id = ?";
        return _query;
      }
    };
    // Writes the name column for one id.
    this.__preparedStmtOfUpName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_cache set name = ? where id = ?";
        return _query;
      }
    };
    // The time placeholder is bound with bindLong, since time is stored as a number.
    this.__preparedStmtOfUpTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_cache set time = ? where id = ?";
        return _query;
      }
    };
    // A single placeholder for the id of the row to remove.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM dictation_cache where id = ?";
        return _query;
      }
    };
  }

  // Writes one entity inside its own transaction.
  @Override
  public long insert(final DictationCacheVO vo) {
    // Checks that the call is not made from inside a suspending Room transaction, which these
    // blocking methods cannot join.
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the written row. Under REPLACE, a row conflicting on
      // a unique key is deleted before the new one is inserted.
      final long _result = __insertionAdapterOfDictationCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the question of one row and returns the number of rows changed.
  @Override
  public int upQuestion(final String question, final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and the outer finally returns it to the holder
    // even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpQuestion.acquire();
    int _argIndex = 1;
    // A null question is stored as SQL NULL, which clears the column.
    if (question == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, question);
    }
    _argIndex = 2;
    // A null id binds NULL, and id = NULL is never true in SQL, so such a call changes nothing and
    // returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the changed-row count, for example 1 for an existing id and 0
        // for an unknown one.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next caller reuse the compiled UPDATE instead of compiling a new one.
      __preparedStmtOfUpQuestion.release(_stmt);
    }
  }

  // Follows the same acquire, bind, transaction and release steps as upQuestion, on
  // question_state.
  @Override
  public int upQuestionState(final String questionState, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpQuestionState.acquire();
    int _argIndex = 1;
    if (questionState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionState);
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
      __preparedStmtOfUpQuestionState.release(_stmt);
    }
  }

  // Same steps again for the name column. The return value is 0 when the id matches no row.
  @Override
  public int upName(final String name, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfUpName.release(_stmt);
    }
  }

  // Updates time for one id and returns the changed-row count.
  @Override
  public int upTime(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpTime.acquire();
    int _argIndex = 1;
    // time is a primitive long and binds directly, so only the id can end up NULL.
    _stmt.bindLong(_argIndex, time);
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
      __preparedStmtOfUpTime.release(_stmt);
    }
  }

  // Deletes the row with this id inside a transaction.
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
        // The row count is not returned, so a call with an unknown id finishes without any sign
        // that nothing was deleted.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Reads one whole row by id, or null.
  @Override
  public DictationCacheVO getVOWithId(final String id) {
    // This text must match the interface query. Its single placeholder is why the pooled query is
    // acquired with an argument count of 1.
    final String _sql = "select * FROM dictation_cache where id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for the argument count, and
    // release() in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. The cursor is closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionState = CursorUtil.getColumnIndexOrThrow(_cursor, "question_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfRandomStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DictationCacheVO _result;
      // Only the first row is mapped, and when the id matches no row the method returns null.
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpQuestionState;
        if (_cursor.isNull(_cursorIndexOfQuestionState)) {
          _tmpQuestionState = null;
        } else {
          _tmpQuestionState = _cursor.getString(_cursorIndexOfQuestionState);
        }
        final int _tmpDeviceType;
        // getInt has no null check here, so a NULL device_type comes back as 0.
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpRandomStart;
        if (_cursor.isNull(_cursorIndexOfRandomStart)) {
          _tmpRandomStart = null;
        } else {
          _tmpRandomStart = _cursor.getString(_cursorIndexOfRandomStart);
        }
        final long _tmpTime;
        // Likewise, a NULL time reads as 0.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The argument order must match DictationCacheVO's constructor: id, words, name, question,
        // question_state, device_type, start_type, time.
        _result = new DictationCacheVO(_tmpId,_tmpWords,_tmpName,_tmpQuestion,_tmpQuestionState,_tmpDeviceType,_tmpRandomStart,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row, newest time first.
  @Override
  public List<DictationCacheVO> getVOs() {
    // There are no placeholders, so the pooled query is acquired with an argument count of 0.
    final String _sql = "select * FROM dictation_cache ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionState = CursorUtil.getColumnIndexOrThrow(_cursor, "question_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfRandomStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count, so it does not grow while filling.
      final List<DictationCacheVO> _result = new ArrayList<DictationCacheVO>(_cursor.getCount());
      // An empty table yields an empty list, never null.
      while (_cursor.moveToNext()) {
        final DictationCacheVO _item;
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpQuestionState;
        if (_cursor.isNull(_cursorIndexOfQuestionState)) {
          _tmpQuestionState = null;
        } else {
          _tmpQuestionState = _cursor.getString(_cursorIndexOfQuestionState);
        }
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpRandomStart;
        if (_cursor.isNull(_cursorIndexOfRandomStart)) {
          _tmpRandomStart = null;
        } else {
          _tmpRandomStart = _cursor.getString(_cursorIndexOfRandomStart);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new DictationCacheVO(_tmpId,_tmpWords,_tmpName,_tmpQuestion,_tmpQuestionState,_tmpDeviceType,_tmpRandomStart,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose time lies between start and end, both inclusive, newest first.
  @Override
  public List<DictationCacheVO> getWordsWithinDay(final long start, final long end) {
    // Example: start 1000 and end 2000 over rows with time 999, 1000, 1500 and 2000 return 2000,
    // 1500 and 1000.
    final String _sql = "select * FROM dictation_cache where time >= ? AND time <= ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // start must go to placeholder 1 and end to placeholder 2 so that >= and <= apply to the right
    // bounds. If start is greater than end, the result is empty.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionState = CursorUtil.getColumnIndexOrThrow(_cursor, "question_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfRandomStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<DictationCacheVO> _result = new ArrayList<DictationCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictationCacheVO _item;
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpQuestionState;
        if (_cursor.isNull(_cursorIndexOfQuestionState)) {
          _tmpQuestionState = null;
        } else {
          _tmpQuestionState = _cursor.getString(_cursorIndexOfQuestionState);
        }
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpRandomStart;
        if (_cursor.isNull(_cursorIndexOfRandomStart)) {
          _tmpRandomStart = null;
        } else {
          _tmpRandomStart = _cursor.getString(_cursorIndexOfRandomStart);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new DictationCacheVO(_tmpId,_tmpWords,_tmpName,_tmpQuestion,_tmpQuestionState,_tmpDeviceType,_tmpRandomStart,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only the words column of one row.
  @Override
  public String getWordsWithId(final String id) {
    // The result is null both when no row has the id and when its words column is NULL, so callers
    // cannot tell the two apart.
    final String _sql = "select words FROM dictation_cache where id = ?";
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
        // Column 0 is the one selected column.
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

  // Reads start_type, the column filled from the entity's getRandomStart.
  @Override
  public String getStartType(final String id) {
    // Returns null for a missing id or a NULL start_type.
    final String _sql = "select start_type FROM dictation_cache where id = ?";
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

  // Reads the question column of one row.
  @Override
  public String getQuestion(final String id) {
    // Returns null when the id is unknown or the question was cleared to NULL by upQuestion.
    final String _sql = "select question FROM dictation_cache where id = ?";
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

  // The list is empty because every column here maps to a String, int or long, leaving nothing for
  // a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
