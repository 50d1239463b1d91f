/*
 * Implements FreeVoiceCacheDao on a RoomDatabase by running each declared SQL statement and
 * mapping free_voice rows to FreeVoiceCacheVO. The constructor builds one insertion adapter and
 * one reusable prepared statement per write method. Each write borrows its statement, binds every
 * parameter, runs it inside a database transaction and returns the statement in a finally block.
 * Each read acquires a pooled RoomSQLiteQuery, walks the cursor, and in a finally block closes the
 * cursor and releases the query even if mapping throws. Null String values are bound as SQL NULL
 * through bindNull.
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
import com.pririvan.micah.vo.room.FreeVoiceCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FreeVoiceCacheDao_Impl implements FreeVoiceCacheDao {
  // The database that every statement and transaction in this class runs against; it is supplied
  // once in the constructor and shared by all methods.
  private final RoomDatabase __db;

  // Binds the seven fields of a FreeVoiceCacheVO to the INSERT OR REPLACE statement in column
  // order id, text, path, score, checkTranscription, state, time.
  private final EntityInsertionAdapter<FreeVoiceCacheVO> __insertionAdapterOfFreeVoiceCacheVO;

  // Each SharedSQLiteStatement field lends out one cached compiled statement to one caller at a
  // time. A method must release what it acquires, or later calls keep compiling fresh statements
  // instead of reusing the cached one.
  private final SharedSQLiteStatement __preparedStmtOfUpDateText;

  private final SharedSQLiteStatement __preparedStmtOfUpDateScore;

  private final SharedSQLiteStatement __preparedStmtOfUpDateState;

  private final SharedSQLiteStatement __preparedStmtOfUpDateCheckTranscription;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FreeVoiceCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeVoiceCacheVO = new EntityInsertionAdapter<FreeVoiceCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order must match bind indexes 1 to 7 below, so adding a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `free_voice` (`id`,`text`,`path`,`score`,`checkTranscription`,`state`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FreeVoiceCacheVO entity) {
        // Each String field is checked for null first because bindString throws on a null value,
        // so null fields become SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getScore() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScore());
        }
        if (entity.getCheckTranscription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCheckTranscription());
        }
        // state and time are primitives on the entity, so they are bound directly with no null
        // branch; the int state widens to long.
        statement.bindLong(6, entity.getState());
        statement.bindLong(7, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update free_voice set text = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateScore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update free_voice set score = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update free_voice set state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateCheckTranscription = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update free_voice set checkTranscription = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM free_voice where id = ?";
        return _query;
      }
    };
  }

  // Wraps the single insert in its own transaction. If insertAndReturnId throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back. The value
  // returned is the SQLite rowid of the written row, not its String id.
  @Override
  public long insert(final FreeVoiceCacheVO vo) {
    // Throws if a suspending transaction is active on this database, because this method uses
    // blocking transaction calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFreeVoiceCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDateText(final String text, final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in the outer finally returns it after the
    // transaction has ended, including when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateText.acquire();
    // Both placeholders are rebound on every call because the shared statement keeps the bindings
    // from its previous use; a null text sets the column to NULL.
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    // A null id makes the WHERE clause compare against NULL, which matches no row in SQL, so the
    // method returns 0.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      // The transaction opens only after the statement is acquired and bound, and it ends before
      // the statement is released.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of rows the UPDATE changed, for example 0 when no
        // row has this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateText.release(_stmt);
    }
  }

  // Follows the same acquire, bind, transaction and release sequence as upDateText, with score as
  // parameter 1; a null score writes NULL.
  @Override
  public int upDateScore(final String score, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateScore.acquire();
    int _argIndex = 1;
    if (score == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, score);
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
      __preparedStmtOfUpDateScore.release(_stmt);
    }
  }

  // state is a primitive int, so parameter 1 is bound with bindLong and has no null branch, unlike
  // the String updates.
  @Override
  public int upDateState(final int state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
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
      __preparedStmtOfUpDateState.release(_stmt);
    }
  }

  // Follows the same sequence as upDateText on the checkTranscription column and returns the
  // number of rows changed.
  @Override
  public int upDateCheckTranscription(final String checkTranscription, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateCheckTranscription.acquire();
    int _argIndex = 1;
    if (checkTranscription == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkTranscription);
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
      __preparedStmtOfUpDateCheckTranscription.release(_stmt);
    }
  }

  // Runs the DELETE in a transaction and discards the row count from executeUpdateDelete, so
  // callers cannot tell whether any row existed for the id.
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

  // Reads every free_voice row into a new list ordered newest first by time; an empty table yields
  // an empty list, not null.
  @Override
  public List<FreeVoiceCacheVO> getFreeVoiceCacheVOs() {
    final String _sql = "select * FROM free_voice ORDER BY time DESC";
    // Acquires a pooled query object with zero bind arguments. It goes back to the pool through
    // release in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not rely
      // on the column order that select * returns; getColumnIndexOrThrow throws if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCheckTranscription = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTranscription");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sizes the list to the cursor's row count, so adding the rows never has to grow it.
      final List<FreeVoiceCacheVO> _result = new ArrayList<FreeVoiceCacheVO>(_cursor.getCount());
      // Each row becomes one FreeVoiceCacheVO, built through its constructor in the order id,
      // text, path, score, checkTranscription, state, time; NULL text columns map to null fields.
      while (_cursor.moveToNext()) {
        final FreeVoiceCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getString(_cursorIndexOfScore);
        }
        final String _tmpCheckTranscription;
        if (_cursor.isNull(_cursorIndexOfCheckTranscription)) {
          _tmpCheckTranscription = null;
        } else {
          _tmpCheckTranscription = _cursor.getString(_cursorIndexOfCheckTranscription);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new FreeVoiceCacheVO(_tmpId,_tmpText,_tmpPath,_tmpScore,_tmpCheckTranscription,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the id, reads only the single column of the first row, and returns null when there is no
  // row or the path is NULL.
  @Override
  public String getPath(final String id) {
    final String _sql = "select path FROM free_voice where id = ?";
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
      // The result has only column 0 because the query selects path alone; any further matching
      // rows are ignored.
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

  // Does the same single-column lookup as getPath for the score column, which is stored and
  // returned as text.
  @Override
  public String getScore(final String id) {
    final String _sql = "select score FROM free_voice where id = ?";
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

  // Does the same single-column lookup as getPath for checkTranscription, returning null for a
  // missing row or a NULL value.
  @Override
  public String getCheckTranscription(final String id) {
    final String _sql = "select checkTranscription FROM free_voice where id = ?";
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

  // Returns an empty list because every column maps to a String, int or long and needs no type
  // converter class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
