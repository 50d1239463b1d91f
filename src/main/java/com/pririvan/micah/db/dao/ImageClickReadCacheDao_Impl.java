/*
 * Carries out the ImageClickReadCacheDao queries on a RoomDatabase, using the SQL text held in
 * each method. Every write follows one order. It checks that no suspending transaction is open,
 * takes a reusable statement and binds the arguments, with null strings becoming SQL NULL. It then
 * runs the statement between begin, setTransactionSuccessful and end, and finally releases the
 * statement. Every read takes a pooled RoomSQLiteQuery, opens a cursor through DBUtil and maps
 * columns into results. It then closes the cursor and releases the query in finally. The insert
 * adapter and both shared statements are built once in the constructor and reused by every later
 * call.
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
import com.pririvan.micah.vo.room.ImageClickReadCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageClickReadCacheDao_Impl implements ImageClickReadCacheDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement for a whole record and binds its five columns.
  private final EntityInsertionAdapter<ImageClickReadCacheVO> __insertionAdapterOfImageClickReadCacheVO;

  // Compiled update of info by id, reused across calls; it must be acquired before binding and
  // released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpDateInfo;

  // Compiled delete by id, used with the same acquire-then-release rule as the update statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ImageClickReadCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageClickReadCacheVO = new EntityInsertionAdapter<ImageClickReadCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes bind positions 1 to 5 in bind below, so adding or moving a column
        // means changing both places.
        return "INSERT OR REPLACE INTO `image_click_read` (`id`,`path`,`desc`,`info`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImageClickReadCacheVO entity) {
        // Each nullable string binds NULL when absent, so bindString is only ever handed a
        // non-null value.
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
        if (entity.getDesc() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDesc());
        }
        if (entity.getInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInfo());
        }
        // time is a primitive long, so it has no null branch and is bound straight to position 5.
        statement.bindLong(5, entity.getTime());
      }
    };
    this.__preparedStmtOfUpDateInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update image_click_read set info = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM image_click_read where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ImageClickReadCacheVO vo) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; a record whose id clashes replaces the old row
      // instead of failing.
      final long _result = __insertionAdapterOfImageClickReadCacheVO.insertAndReturnId(vo);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Kept in finally so that an exception from the insert still ends the transaction, which
      // then rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public int upDateInfo(final String info, final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding, and the outer finally returns it even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateInfo.acquire();
    // Position 1 is the new info and position 2 is the id, matching the order of the ? marks in
    // the SQL.
    int _argIndex = 1;
    if (info == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, info);
    }
    _argIndex = 2;
    // A null id binds NULL, and since "id = NULL" is never true in SQL, no row matches and the
    // method returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // Gives the number of rows changed, for example 1 when one row has the id and 0 when none
        // does.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateInfo.release(_stmt);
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
        // The changed-row count is dropped because delete returns void, so deleting an absent id
        // fails silently.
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
  public List<ImageClickReadCacheVO> getVos() {
    final String _sql = "select * FROM image_click_read ORDER BY time DESC";
    // The 0 is the number of bind arguments; the pooled query goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned rather than copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized from the row count, so an empty table gives an empty list, never null.
      final List<ImageClickReadCacheVO> _result = new ArrayList<ImageClickReadCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageClickReadCacheVO _item;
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
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Rows are added in the query's time DESC order, so index 0 holds the record with the
        // largest time.
        _item = new ImageClickReadCacheVO(_tmpId,_tmpPath,_tmpDesc,_tmpInfo,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getInfoWithId(final String id) {
    final String _sql = "select info FROM image_click_read where id = ?";
    // The query takes one bind argument, the id.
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
      // Only the first row is read, and no row yields null, so a null result means either an
      // unknown id or a stored NULL info.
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
  public String getPathWithId(final String id) {
    // Same lookup as getInfoWithId but on the path column; an unknown id and a NULL path both
    // return null.
    final String _sql = "select path FROM image_click_read where id = ?";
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

  // No type converters are needed, because every column is read and bound as a string or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
