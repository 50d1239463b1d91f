/*
 * Stores and reads study plan rows in the study_plan_cache table of a Room database, one row per
 * plan, with an id and a book_id. The constructor builds one replacing insert adapter and three
 * reusable statements (delete, content update, progress update), all on the same database. Each
 * write method binds its arguments, runs in its own transaction and then hands its statement back.
 * Each read method compiles a pooled query per call and maps the cursor to a string, a count or
 * StudyPlanCacheVO objects, closing the cursor and releasing the query afterward. Every read
 * scoped to a book skips rows whose display is NULL or empty.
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
import com.pririvan.micah.vo.room.StudyPlanCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyPlanDao_Impl implements StudyPlanDao {
  // Database that every adapter and statement below is bound to; all transactions and queries in
  // this class run through it.
  private final RoomDatabase __db;

  // Writes a whole StudyPlanCacheVO and replaces any row it conflicts with on a key or unique
  // constraint, so saving a plan that collides overwrites it instead of failing.
  private final EntityInsertionAdapter<StudyPlanCacheVO> __insertionAdapterOfStudyPlanCacheVO;

  // Statement for delete(), reused across calls instead of being compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reused statement for upPlanContent(); it writes only the content column.
  private final SharedSQLiteStatement __preparedStmtOfUpPlanContent;

  // Reused statement for upPlanProgress(); it writes only the progress column.
  private final SharedSQLiteStatement __preparedStmtOfUpPlanProgress;

  // Only creates the statement holders; the SQL in each createQuery is compiled when the statement
  // is first acquired, so a bad column name shows up on first use rather than here.
  public StudyPlanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyPlanCacheVO = new EntityInsertionAdapter<StudyPlanCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column list fixes placeholder positions 1 to 7 that bind() fills, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `study_plan_cache` (`id`,`book_id`,`display`,`content`,`is_default`,`progress`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudyPlanCacheVO entity) {
        // Each nullable getter is checked because bindString does not accept null; a null field is
        // stored as SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBookId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookId());
        }
        if (entity.getDisplay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplay());
        }
        if (entity.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContent());
        }
        if (entity.isDefault() == null) {
          statement.bindNull(5);
        } else {
          // is_default is stored as text, not as an integer flag, so readers get back exactly the
          // string written here.
          statement.bindString(5, entity.isDefault());
        }
        if (entity.getProgress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgress());
        }
        // time is bound as a long with no null check; getVOs and getLatestVO sort on this value,
        // so a larger time makes a plan count as newer.
        statement.bindLong(7, entity.getTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM study_plan_cache where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpPlanContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_plan_cache set content = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpPlanProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_plan_cache set progress = ? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StudyPlanCacheVO planVO) {
    // Fails fast when called inside a suspending Room transaction, where a blocking call like this
    // one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned long is SQLite's rowid for the written row, not the string id column.
      final long _result = __insertionAdapterOfStudyPlanCacheVO.insertAndReturnId(planVO);
      // Marking success before endTransaction is what commits; if insertAndReturnId throws, this
      // line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose id matched, so 0 means no plan had that id.
  @Override
  public Integer delete(final String planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null planId binds NULL, and id = NULL is never true in SQL, so delete(null) removes
    // nothing and returns 0.
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    // Arguments are bound before the transaction begins; the outer finally returns the statement
    // even when the update or commit throws, so later callers can acquire it again.
    try {
      __db.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // words is written into the content column of the plan whose id is planId; the result is the
  // number of rows changed, so 0 means no such plan exists and no row is created.
  @Override
  public int upPlanContent(final String words, final String planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpPlanContent.acquire();
    int _argIndex = 1;
    if (words == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, words);
    }
    // Placeholder order follows the SQL: position 1 is the new value in SET and position 2 is the
    // id in WHERE; swapping them would search for the content text as an id.
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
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
      __preparedStmtOfUpPlanContent.release(_stmt);
    }
  }

  // Same flow as upPlanContent but for the progress column; progress is stored as a string and
  // getPlanProgress returns it unchanged.
  @Override
  public int upPlanProgress(final String progress, final String planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpPlanProgress.acquire();
    int _argIndex = 1;
    if (progress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, progress);
    }
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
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
      __preparedStmtOfUpPlanProgress.release(_stmt);
    }
  }

  // Counts only the book's plans with a non-empty display, the same rows that getVOWithBookId,
  // getVOs and getLatestVO would return for that book.
  @Override
  public Integer getPlanCountWithBookId(final String bookId) {
    final String _sql = "select count(*) FROM study_plan_cache where book_id=? and display IS NOT NULL AND display != '' ";
    // Takes a pooled query with one argument slot; release() in the finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookId binds NULL, which matches no row, so the count comes back as 0.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query straight on the database, without copying the cursor and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // count(*) always yields exactly one row: a book with two displayed plans and one plan with
      // an empty display gives 2, and a book with none gives 0 rather than null.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups sit in finally so the cursor is closed and the query released even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null both when no plan has that id and when the row's book_id is NULL, so callers
  // cannot tell the two apart.
  @Override
  public String geBookId(final String planId) {
    final String _sql = "select book_id FROM study_plan_cache where id=?";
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
      // Only the first row is read; if several rows shared an id, which one comes back is not
      // fixed by the SQL.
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

  // Same lookup as geBookId but for progress; null means either no such plan or a NULL progress
  // value.
  @Override
  public String getPlanProgress(final String planId) {
    final String _sql = "select progress FROM study_plan_cache where id=?";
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

  // Returns the stored content text, as last written by insert or upPlanContent, or null when the
  // plan or its content is missing.
  @Override
  public String getContent(final String planId) {
    final String _sql = "select content FROM study_plan_cache where id = ?";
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

  // Returns every displayed plan of a book; unlike getVOs the SQL has no ORDER BY, so the list
  // order is whatever SQLite yields and must not be relied on.
  @Override
  public List<StudyPlanCacheVO> getVOWithBookId(final String bookId) {
    final String _sql = "select * FROM study_plan_cache where book_id = ? and display IS NOT NULL AND display != ''";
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
      // Column positions are resolved by name once, before the loop, so a missing column throws
      // here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the cursor's row count so adding rows never grows the array; an empty result
      // gives an empty list, never null.
      final List<StudyPlanCacheVO> _result = new ArrayList<StudyPlanCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyPlanCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpIsDefault;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _cursor.getString(_cursorIndexOfIsDefault);
        }
        final String _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the column order id, book_id, display, content, is_default,
        // progress, time.
        _item = new StudyPlanCacheVO(_tmpId,_tmpBookId,_tmpDisplay,_tmpContent,_tmpIsDefault,_tmpProgress,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same rows as getVOWithBookId, newest first: plans with time 300, 100 and 200 come back as 300,
  // 200, 100.
  @Override
  public List<StudyPlanCacheVO> getVOs(final String bookId) {
    final String _sql = "select * FROM study_plan_cache where book_id = ? and display IS NOT NULL AND display != '' ORDER BY time desc";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<StudyPlanCacheVO> _result = new ArrayList<StudyPlanCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyPlanCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpIsDefault;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _cursor.getString(_cursorIndexOfIsDefault);
        }
        final String _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new StudyPlanCacheVO(_tmpId,_tmpBookId,_tmpDisplay,_tmpContent,_tmpIsDefault,_tmpProgress,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the book's displayed plan with the largest time, or null when it has none; when two
  // plans share the top time, SQLite picks which one is returned.
  @Override
  public StudyPlanCacheVO getLatestVO(final String bookId) {
    final String _sql = "SELECT * FROM study_plan_cache WHERE book_id = ? and display IS NOT NULL AND display != '' ORDER BY time DESC LIMIT 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final StudyPlanCacheVO _result;
      // moveToFirst is false only for an empty result, which is the case that produces the null
      // return.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpIsDefault;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _cursor.getString(_cursorIndexOfIsDefault);
        }
        final String _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new StudyPlanCacheVO(_tmpId,_tmpBookId,_tmpDisplay,_tmpContent,_tmpIsDefault,_tmpProgress,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All mapped fields are String or long, so no type converters are needed and the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
