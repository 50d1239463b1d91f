/*
 * Implements the Baidu cache DAO on a RoomDatabase. Both insert methods share one insertion
 * adapter, which runs an INSERT OR REPLACE over four columns inside a transaction and returns the
 * row id. Each read borrows a pooled RoomSQLiteQuery, binds its single argument and runs it
 * through DBUtil.query. It maps at most the first row, then closes the cursor and releases the
 * query in a finally block. Each DAO method checks, before running SQL, that it is not inside a
 * suspending Room transaction.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaiduTranslateCacheDao_Impl implements BaiduTranslateCacheDao {
  // Database that every statement runs against; it also opens and ends the write transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods, so they always write the same
  // column list in the same order.
  private final EntityInsertionAdapter<BaiduTranslateCacheVO> __insertionAdapterOfBaiduTranslateCacheVO;

  public BaiduTranslateCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaiduTranslateCacheVO = new EntityInsertionAdapter<BaiduTranslateCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a row that clashes on a unique constraint is removed and the new one
        // written. Re-inserting an entity whose key already exists therefore overwrites all four
        // columns instead of failing.
        return "INSERT OR REPLACE INTO `baidu_translate_cache` (`id`,`word`,`translate`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BaiduTranslateCacheVO entity) {
        // Placeholders are 1-based and follow the column order above. Null strings are bound
        // explicitly as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getWord() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWord());
        }
        if (entity.getTranslate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTranslate());
        }
        // time comes from a primitive long getter, so it has no null branch.
        statement.bindLong(4, entity.getTime());
      }
    };
  }

  @Override
  public long insert(final BaiduTranslateCacheVO vo) {
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      final long _result = __insertionAdapterOfBaiduTranslateCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  // The body is identical to insert: the word is written like any other column and gets no special
  // handling.
  @Override
  public long insertVoWithWord(final BaiduTranslateCacheVO vo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaiduTranslateCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BaiduTranslateCacheVO getBaiduTranslateCacheVOWithId(final String id) {
    final String _sql = "select * FROM baidu_translate_cache where id = ?";
    // Borrowed from Room's shared query pool with one argument slot; it is handed back in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since id = NULL never matches in SQL, the query then finds no
    // row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the mapping does not depend on the column order of
      // select *. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final BaiduTranslateCacheVO _result;
      // Only the first row is mapped. With no match the result is null, which callers have to
      // check for.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final long _tmpTime;
        // Read without a null check because time maps to a primitive long.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new BaiduTranslateCacheVO(_tmpId,_tmpWord,_tmpTranslate,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query returns to the pool, on success and on failure
      // alike.
      _statement.release();
    }
  }

  @Override
  public BaiduTranslateCacheVO getBaiduTranslateCacheVoWithWord(final String word) {
    // Example: for one word, rows (time 100, translate 'x') and (time 200, translate '') give the
    // row at time 100. The newer row fails translate != '' and is skipped.
    final String _sql = "select * FROM baidu_translate_cache where word = ? AND translate != '' ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final BaiduTranslateCacheVO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new BaiduTranslateCacheVO(_tmpId,_tmpWord,_tmpTranslate,_tmpTime);
      } else {
        // Returns null when the word has no translated row, and when the word is null, rather than
        // returning a row without text.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findTranslateStringWithWord(final String word) {
    // Uses the same filter and ordering as getBaiduTranslateCacheVoWithWord but selects only
    // translate, so the value sits at cursor index 0.
    final String _sql = "select translate FROM baidu_translate_cache where word = ? AND translate != '' ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The WHERE clause already rules out a NULL translate, so when a row is found this yields
        // a non-empty string.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // Null here means the word has no cached translation with text.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every mapped column is a String or a long, and neither needs a type converter.
    return Collections.emptyList();
  }
}
