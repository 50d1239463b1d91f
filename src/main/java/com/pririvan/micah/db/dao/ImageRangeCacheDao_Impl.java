/*
 * Carries out the ImageRangeCacheDao queries on a RoomDatabase. Writes follow one order: assert no
 * suspending transaction, acquire a shared statement, bind the arguments with null strings as SQL
 * NULL, then execute between beginTransaction and endTransaction. Only a call that reaches
 * setTransactionSuccessful is committed. The statement is released in an outer finally. Reads
 * acquire a pooled RoomSQLiteQuery and open a cursor through DBUtil. Full records are mapped by
 * column name and single columns by position 0, and the cursor is closed and the query released in
 * finally. The insert adapter and four shared statements are created once in the constructor and
 * reused by every later call.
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
import com.pririvan.micah.vo.room.ImageRangeCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageRangeCacheDao_Impl implements ImageRangeCacheDao {
  // Shared by every method below as the target of statements, queries and transactions.
  private final RoomDatabase __db;

  // Writes all eight fields of ImageRangeCacheVO through one INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<ImageRangeCacheVO> __insertionAdapterOfImageRangeCacheVO;

  // Reusable update of info by id, acquired and released around each upDateInfo call.
  private final SharedSQLiteStatement __preparedStmtOfUpDateInfo;

  // Reusable update of ali_path by id, used only by upDateAliPath.
  private final SharedSQLiteStatement __preparedStmtOfUpDateAliPath;

  // Reusable update of time by id; its first argument is bound as a long, not a string.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTime;

  // Reusable delete by id, used only by delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ImageRangeCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageRangeCacheVO = new EntityInsertionAdapter<ImageRangeCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes bind positions: 1 id, 2 path, 3 ali_path, 4 info, 5 desc, 6 type,
        // 7 search, 8 time. bind below must use the same numbers.
        return "INSERT OR REPLACE INTO `image_range_cache` (`id`,`path`,`ali_path`,`info`,`desc`,`type`,`search`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageRangeCacheVO entity) {
        // Each of the seven string fields binds NULL when absent and its text otherwise.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        if (entity.getAli_path() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAli_path());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInfo());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDesc());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getSearch() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearch());
        }
        // time goes last, at position 8, and as a primitive long it has no null branch.
        statement.bindLong(8, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update image_range_cache set info = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateAliPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The new value is the first ? and the id the second, and upDateAliPath binds them in that
        // order.
        final String _query = "update image_range_cache set ali_path = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update image_range_cache set time = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM image_range_cache where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ImageRangeCacheVO vo) {
    // This blocking call must not run inside a suspending transaction, which Room checks here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; a clashing record replaces the stored one rather
      // than raising an error.
      final long _result = __insertionAdapterOfImageRangeCacheVO.insertAndReturnId(vo);
      // Marking success before endTransaction is what commits the insert; an exception skips it
      // and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDateInfo(final String info, final String id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the outer finally releases it on both the success path and the
    // exception path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateInfo.acquire();
    int _argIndex = 1;
    if (info == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, info);
    }
    // Position 2 is the id; a null id binds NULL, matches no row and returns 0.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // Number of rows whose info was replaced, 0 when the id is absent.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing here lets the next upDateInfo call reuse the same compiled statement.
      __preparedStmtOfUpDateInfo.release(_stmt);
    }
  }

  @Override
  public int upDateAliPath(final String aliPath, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateAliPath.acquire();
    int _argIndex = 1;
    // A null aliPath writes SQL NULL into ali_path, after which findAliOssPath returns null for
    // that id.
    if (aliPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aliPath);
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
        // Returns how many rows matched the id; 0 means nothing was changed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned to the shared statement in finally, even if the update or the transaction throws.
      __preparedStmtOfUpDateAliPath.release(_stmt);
    }
  }

  @Override
  public int upDateTime(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTime.acquire();
    int _argIndex = 1;
    // time is bound with bindLong and has no null case. For example, upDateTime(5000, "a") sets
    // row a's time to 5000, which moves it ahead in getVOs of every row with a smaller time.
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
        // The changed-row count, 0 when the id does not exist.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateTime.release(_stmt);
    }
  }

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
        // The affected-row count is discarded because delete returns void, so an unknown id passes
        // unnoticed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ImageRangeCacheVO> getVOs() {
    final String _sql = "select * FROM image_range_cache ORDER BY time DESC";
    // No bind arguments, hence 0; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eight indexes are resolved by name before reading rows, and a missing column throws at
      // once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAliPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ali_path");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Pre-sized from the row count; an empty table returns an empty list rather than null.
      final List<ImageRangeCacheVO> _result = new ArrayList<ImageRangeCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageRangeCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpAliPath;
        if (_cursor.isNull(_cursorIndexOfAliPath)) {
          _tmpAliPath = null;
        } else {
          _tmpAliPath = _cursor.getString(_cursorIndexOfAliPath);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSearch;
        if (_cursor.isNull(_cursorIndexOfSearch)) {
          _tmpSearch = null;
        } else {
          _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the same order as the column list of the insert statement.
        _item = new ImageRangeCacheVO(_tmpId,_tmpPath,_tmpAliPath,_tmpInfo,_tmpDesc,_tmpType,_tmpSearch,_tmpTime);
        _result.add(_item);
      }
      // The list keeps the time DESC order, so the first element is the most recently timed
      // record.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImageRangeCacheVO getVOWithId(final String id) {
    final String _sql = "select * FROM image_range_cache where id = ?";
    // One bind argument, the id, at position 1.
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
      // Indexes are resolved before checking for a row, so a missing column throws even when the
      // id is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAliPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ali_path");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ImageRangeCacheVO _result;
      // Only the first matching row is mapped; with no match the result is null, not an empty
      // record.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpAliPath;
        if (_cursor.isNull(_cursorIndexOfAliPath)) {
          _tmpAliPath = null;
        } else {
          _tmpAliPath = _cursor.getString(_cursorIndexOfAliPath);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSearch;
        if (_cursor.isNull(_cursorIndexOfSearch)) {
          _tmpSearch = null;
        } else {
          _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ImageRangeCacheVO(_tmpId,_tmpPath,_tmpAliPath,_tmpInfo,_tmpDesc,_tmpType,_tmpSearch,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findPathWithId(final String id) {
    final String _sql = "select path FROM image_range_cache where id = ?";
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
      // Null comes back both for an unknown id and for a NULL path, and callers cannot tell the
      // two apart.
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

  @Override
  public String findAliOssPath(final String id) {
    final String _sql = "select ali_path FROM image_range_cache where id = ?";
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
      // Returns null for an unknown id or for an ali_path that was never set or was cleared with a
      // null upDateAliPath.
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

  @Override
  public String findInfo(final String id) {
    final String _sql = "select info FROM image_range_cache where id = ?";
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
      // Reads column 0, the only selected column; no row or a NULL info both yield null.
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

  // No type converters are needed, because every column is a string or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
