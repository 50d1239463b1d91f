/*
 * Implements StudyBooksDao against a RoomDatabase by binding SQL arguments directly. The
 * constructor builds two reusable helpers once: an insertion adapter for INSERT OR REPLACE and a
 * shared delete statement. Each write runs inside a transaction that is marked successful only
 * after the statement returns, so a thrown exception rolls it back. Each read acquires a pooled
 * query, runs it through DBUtil.query, maps cursor columns into StudyBooksCacheVO, and closes the
 * cursor and releases the query in finally. Every method first asserts it is not called from
 * inside a suspending transaction.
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

import com.pririvan.micah.vo.room.StudyBooksCacheVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyBooksDao_Impl implements StudyBooksDao {
  // Database that every statement and transaction here goes through; both helpers built in the
  // constructor share it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one StudyBooksCacheVO; insert uses it.
  private final EntityInsertionAdapter<StudyBooksCacheVO> __insertionAdapterOfStudyBooksCacheVO;

  // Compiled once and reused: acquire hands out the statement and release returns it, so each
  // caller must release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithId;

  public StudyBooksDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyBooksCacheVO = new EntityInsertionAdapter<StudyBooksCacheVO>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 below, so changing one requires changing
        // the other.
        return "INSERT OR REPLACE INTO `study_books_cache` (`id`,`display`,`oss_file`,`ai_file`,`is_default`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final StudyBooksCacheVO value) {
        // Each nullable String field is bound as SQL NULL when it is null, so bindString is never
        // given null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDisplay() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplay());
        }
        if (value.getOssFile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOssFile());
        }
        if (value.getAiFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAiFile());
        }
        if (value.isDefault() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isDefault());
        }
        // time is a primitive long, so it is always bound with a value and never as NULL.
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteWithId = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "delete  FROM study_books_cache where id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because this table's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final StudyBooksCacheVO cacheVO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. With REPLACE, an existing row with a conflicting key is deleted
      // first, so the id belongs to the fresh row.
      long _result = __insertionAdapterOfStudyBooksCacheVO.insertAndReturnId(cacheVO);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Nullable
  @Override
  public Integer deleteWithId(@NotNull final String bookId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. It is released in finally even if the delete throws, so the
    // next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the delete then removes nothing.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, boxed to Integer; the count is 0
      // when no row has the id.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithId.release(_stmt);
    }
  }

  @Nullable
  @Override
  public List<String> getBookIds() {
    final String _sql = "select id FROM study_books_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sizes the list to the row count; an empty table yields an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL id is kept as a null entry rather than skipped.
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

  @Nullable
  @Override
  public StudyBooksCacheVO getVOWithDisplayName(@NotNull final String displayName) {
    final String _sql = "select * FROM study_books_cache where display = ?";
    // The 1 is the number of bind arguments in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (displayName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, displayName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query is select *, so their order in the table
      // does not matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfOssFile = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_file");
      final int _cursorIndexOfAiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_file");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final StudyBooksCacheVO _result;
      // Only the first matching row is mapped. If several rows share the display name the rest are
      // ignored, and no match gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        final String _tmpOssFile;
        if (_cursor.isNull(_cursorIndexOfOssFile)) {
          _tmpOssFile = null;
        } else {
          _tmpOssFile = _cursor.getString(_cursorIndexOfOssFile);
        }
        final String _tmpAiFile;
        if (_cursor.isNull(_cursorIndexOfAiFile)) {
          _tmpAiFile = null;
        } else {
          _tmpAiFile = _cursor.getString(_cursorIndexOfAiFile);
        }
        final String _tmpIsDefault;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _cursor.getString(_cursorIndexOfDefault);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new StudyBooksCacheVO(_tmpId,_tmpDisplay,_tmpOssFile,_tmpAiFile,_tmpIsDefault,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Nullable
  @Override
  public String getBookOssFileWithId(@NotNull final String bookId) {
    final String _sql = "select oss_file FROM study_books_cache where id = ?";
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
      final String _result;
      // Null comes back both when no row has the id and when the row's oss_file is NULL, and
      // callers cannot tell these apart.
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

  @Nullable
  @Override
  public List<StudyBooksCacheVO> getVOs() {
    final String _sql = "select * FROM study_books_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfOssFile = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_file");
      final int _cursorIndexOfAiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_file");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Maps every row in whatever order SQLite returns them, since the query has no ORDER BY.
      final List<StudyBooksCacheVO> _result = new ArrayList<StudyBooksCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyBooksCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDisplay;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        }
        final String _tmpOssFile;
        if (_cursor.isNull(_cursorIndexOfOssFile)) {
          _tmpOssFile = null;
        } else {
          _tmpOssFile = _cursor.getString(_cursorIndexOfOssFile);
        }
        final String _tmpAiFile;
        if (_cursor.isNull(_cursorIndexOfAiFile)) {
          _tmpAiFile = null;
        } else {
          _tmpAiFile = _cursor.getString(_cursorIndexOfAiFile);
        }
        final String _tmpIsDefault;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _cursor.getString(_cursorIndexOfDefault);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the same order as the column lookups above.
        _item = new StudyBooksCacheVO(_tmpId,_tmpDisplay,_tmpOssFile,_tmpAiFile,_tmpIsDefault,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
