/*
 * Implements the DAO interface over a RoomDatabase by binding parameters into SQL and mapping
 * cursor rows back into ExerciseTutorExtractCacheVO objects. The constructor creates one insertion
 * adapter and three shared statements, and the insert, update and delete methods reuse them. Each
 * write runs inside its own transaction. Read methods instead acquire a pooled RoomSQLiteQuery per
 * call, run it through DBUtil.query, and close the cursor and release the query in a finally
 * block. Every query method first calls assertNotSuspendingTransaction, so these blocking calls
 * must not be made from inside a coroutine-based transaction.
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
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseTutorExtractCacheDao_Impl implements ExerciseTutorExtractCacheDao {
  // Database that owns the connection; every statement below is created against it, and every
  // transaction is begun and ended on it.
  private final RoomDatabase __db;

  // Produces and binds the INSERT OR REPLACE statement, so a row that hits a uniqueness conflict
  // is deleted and replaced instead of making the insert fail.
  private final EntityInsertionAdapter<ExerciseTutorExtractCacheVO> __insertionAdapterOfExerciseTutorExtractCacheVO;

  // Shared statements hand out one cached compiled statement through acquire and release. If a
  // statement is not released, later calls compile a new statement each time.
  private final SharedSQLiteStatement __preparedStmtOfUpDateContentString;

  private final SharedSQLiteStatement __preparedStmtOfUpDateReviewString;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only creates the statement holders; no SQL is compiled here, because each holder compiles its
  // statement the first time it is acquired.
  public ExerciseTutorExtractCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseTutorExtractCacheVO = new EntityInsertionAdapter<ExerciseTutorExtractCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `exercise_tutor_extract` (`id`,`simple_content`,`content`,`review_answer`,`file_name`,`time`) VALUES (?,?,?,?,?,?)";
      }

      // Fills the six placeholders in the column order written in createQuery. Each nullable
      // string is bound as SQL NULL instead of being passed to bindString, which does not accept
      // null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExerciseTutorExtractCacheVO entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getSimpleContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSimpleContent());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getReviewAnswer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReviewAnswer());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileName());
        }
        // time is a primitive long, so it is bound directly and this insert never stores it as
        // NULL.
        statement.bindLong(6, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateContentString = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update exercise_tutor_extract set content = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateReviewString = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update exercise_tutor_extract set review_answer = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM exercise_tutor_extract where id = ?";
        return _query;
      }
    };
  }

  // Returns the SQLite row id that insertAndReturnId reports for the written row. The transaction
  // is marked successful only if the insert returns normally; otherwise endTransaction in the
  // finally block rolls it back.
  @Override
  public long insert(final ExerciseTutorExtractCacheVO vo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfExerciseTutorExtractCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed. Because id = ? is never true in SQL when NULL is bound, a
  // null id changes nothing and returns 0. Both parameters are bound before the transaction
  // starts. The statement is released in the outer finally, so it goes back to its holder even
  // when execution throws.
  @Override
  public int upDateContentString(final String content, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateContentString.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
        // executeUpdateDelete reports how many rows matched the WHERE clause; for a unique id that
        // is 0 or 1.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateContentString.release(_stmt);
    }
  }

  // Same pattern as the content update, but writes review_answer. A return of 0 means no row had
  // that id, or the id was null.
  @Override
  public int upDateReviewString(final String reviewAnswer, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateReviewString.acquire();
    int _argIndex = 1;
    if (reviewAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reviewAnswer);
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
      __preparedStmtOfUpDateReviewString.release(_stmt);
    }
  }

  // Deletes the row with that id and discards the affected-row count, so the caller cannot tell
  // whether anything was removed. A null id matches nothing.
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

  // Reads every row, newest time first, into a new list. An empty table yields an empty list,
  // never null.
  @Override
  public List<ExerciseTutorExtractCacheVO> getVos() {
    final String _sql = "select * FROM exercise_tutor_extract ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is instead of copying it into memory first; null means there is
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. getColumnIndexOrThrow throws
      // if the result lacks one of these columns instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSimpleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_content");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReviewAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "review_answer");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized from the cursor's row count, so adding the rows does not grow it.
      final List<ExerciseTutorExtractCacheVO> _result = new ArrayList<ExerciseTutorExtractCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExerciseTutorExtractCacheVO _item;
        final String _tmpId;
        // Each text column is checked with isNull first, so a SQL NULL becomes a null field in the
        // object instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSimpleContent;
        if (_cursor.isNull(_cursorIndexOfSimpleContent)) {
          _tmpSimpleContent = null;
        } else {
          _tmpSimpleContent = _cursor.getString(_cursorIndexOfSimpleContent);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpReviewAnswer;
        if (_cursor.isNull(_cursorIndexOfReviewAnswer)) {
          _tmpReviewAnswer = null;
        } else {
          _tmpReviewAnswer = _cursor.getString(_cursorIndexOfReviewAnswer);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpTime;
        // time is read without a null check because the object stores it as a primitive long.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ExerciseTutorExtractCacheVO(_tmpId,_tmpSimpleContent,_tmpContent,_tmpReviewAnswer,_tmpFileName,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to Room's pool even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds simpleContent and maps at most one row, because ORDER BY time DESC LIMIT 1 keeps only
  // the newest. For example, two rows with the same text and times 100 and 200 return the one with
  // time 200. A null argument binds NULL, which simple_content = ? never matches, so the result is
  // null.
  @Override
  public ExerciseTutorExtractCacheVO getVoWithSimpleContent(final String simpleContent) {
    final String _sql = "select * FROM exercise_tutor_extract where simple_content = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (simpleContent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, simpleContent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSimpleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "simple_content");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReviewAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "review_answer");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ExerciseTutorExtractCacheVO _result;
      // moveToFirst is false when nothing matched, which is the only path that returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSimpleContent;
        if (_cursor.isNull(_cursorIndexOfSimpleContent)) {
          _tmpSimpleContent = null;
        } else {
          _tmpSimpleContent = _cursor.getString(_cursorIndexOfSimpleContent);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpReviewAnswer;
        if (_cursor.isNull(_cursorIndexOfReviewAnswer)) {
          _tmpReviewAnswer = null;
        } else {
          _tmpReviewAnswer = _cursor.getString(_cursorIndexOfReviewAnswer);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ExerciseTutorExtractCacheVO(_tmpId,_tmpSimpleContent,_tmpContent,_tmpReviewAnswer,_tmpFileName,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns content for the id. The same null comes back whether the row is missing or its content
  // column is NULL, so callers cannot tell the two cases apart.
  @Override
  public String getContent(final String id) {
    final String _sql = "select content FROM exercise_tutor_extract where id = ?";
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
        // The query selects a single column, so it is always at cursor index 0.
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

  // Same lookup as getContent, but for review_answer; null covers both a missing row and a review
  // that was never written.
  @Override
  public String getReview(final String id) {
    final String _sql = "select review_answer FROM exercise_tutor_extract where id = ?";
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

  // Same lookup for file_name, with the same null result for a missing row or a NULL column.
  @Override
  public String getFileName(final String id) {
    final String _sql = "select file_name FROM exercise_tutor_extract where id = ?";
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

  // Reads time for the id. The boxed result is null when no row matches, instead of a misleading
  // 0.
  @Override
  public Long geTime(final String id) {
    final String _sql = "select time FROM exercise_tutor_extract where id = ?";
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
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  // Returns an empty list, since this DAO uses no type converters for any of its columns.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
