/*
 * Room implementation of NewWordCacheDao over the SQLite table new_word_cache. The constructor
 * builds the insert adapter and three fixed-text statements once. The updates and the single
 * delete acquire one of those statements, bind arguments by position, run it inside a transaction
 * and release it. Reads acquire a pooled query, map each cursor row to a NewWordCacheVO by column
 * name, and close the cursor in a finally block. The bulk delete builds its SQL on each call
 * because its placeholder count varies.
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
import com.pririvan.micah.vo.room.NewWordCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewWordCacheDao_Impl implements NewWordCacheDao {
  // Database handle shared by every method; each write opens and ends its own transaction on it.
  private final RoomDatabase __db;

  // Built once and reused for each insert; it binds an entity to the five placeholders of an
  // INSERT OR REPLACE.
  private final EntityInsertionAdapter<NewWordCacheVO> __insertionAdapterOfNewWordCacheVO;

  // Compiled statements held for reuse: each update or delete acquires one, binds it and releases
  // it when done.
  private final SharedSQLiteStatement __preparedStmtOfUpExplainWithWord;

  private final SharedSQLiteStatement __preparedStmtOfUpIdiomWithWord;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NewWordCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewWordCacheVO = new EntityInsertionAdapter<NewWordCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `new_word_cache` (`id`,`word`,`explain`,`idiom`,`time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NewWordCacheVO entity) {
        // Bind positions 1 to 5 follow the column list in createQuery; a null string field is
        // stored as SQL NULL rather than skipped, so the positions stay aligned.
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
        if (entity.getExplain() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExplain());
        }
        if (entity.getIdiom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdiom());
        }
        // time is a primitive long, so it is bound with no null check.
        statement.bindLong(5, entity.getTime());
      }
    };
    this.__preparedStmtOfUpExplainWithWord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update new_word_cache set `explain` = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpIdiomWithWord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update new_word_cache set idiom = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM new_word_cache where word = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NewWordCacheVO vo) {
    // Throws if called from inside a suspending transaction, where this blocking call could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports; under REPLACE a conflicting row is deleted before the
      // new one is inserted, so the id can differ from the old row's.
      final long _result = __insertionAdapterOfNewWordCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upExplainWithWord(final String explain, final String word) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; the outer finally releases the statement
    // even if the update throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpExplainWithWord.acquire();
    int _argIndex = 1;
    if (explain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, explain);
    }
    _argIndex = 2;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
    }
    try {
      __db.beginTransaction();
      try {
        // Count of rows changed: every row holding that word is updated, and 0 means none matched.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpExplainWithWord.release(_stmt);
    }
  }

  @Override
  public int upIdiomWithWord(final String idiom, final String word) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as upExplainWithWord, writing the idiom column instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpIdiomWithWord.acquire();
    int _argIndex = 1;
    if (idiom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idiom);
    }
    _argIndex = 2;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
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
      __preparedStmtOfUpIdiomWithWord.release(_stmt);
    }
  }

  @Override
  public void delete(final String word) {
    __db.assertNotSuspendingTransaction();
    // Removes every row for the word, not only the newest one that getNewWordCacheVoWithWord
    // returns; the count from executeUpdateDelete is dropped.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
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

  @Override
  public List<NewWordCacheVO> getVos() {
    final String _sql = "select * FROM new_word_cache ORDER BY time DESC";
    // A pooled query object with no arguments; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an exception is thrown
      // if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
      final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count; the list is empty, not null, when the table has no rows.
      final List<NewWordCacheVO> _result = new ArrayList<NewWordCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewWordCacheVO _item;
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
        final String _tmpExplain;
        if (_cursor.isNull(_cursorIndexOfExplain)) {
          _tmpExplain = null;
        } else {
          _tmpExplain = _cursor.getString(_cursorIndexOfExplain);
        }
        final String _tmpIdiom;
        if (_cursor.isNull(_cursorIndexOfIdiom)) {
          _tmpIdiom = null;
        } else {
          _tmpIdiom = _cursor.getString(_cursorIndexOfIdiom);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new NewWordCacheVO(_tmpId,_tmpWord,_tmpExplain,_tmpIdiom,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NewWordCacheVO getNewWordCacheVoWithWord(final String word) {
    final String _sql = "select * FROM new_word_cache where word = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word binds NULL, and word = NULL never matches in SQL, so the result is then null.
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
      final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
      final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final NewWordCacheVO _result;
      // Only the first row is read; ORDER BY time DESC LIMIT 1 makes it the most recent entry for
      // that word.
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
        final String _tmpExplain;
        if (_cursor.isNull(_cursorIndexOfExplain)) {
          _tmpExplain = null;
        } else {
          _tmpExplain = _cursor.getString(_cursorIndexOfExplain);
        }
        final String _tmpIdiom;
        if (_cursor.isNull(_cursorIndexOfIdiom)) {
          _tmpIdiom = null;
        } else {
          _tmpIdiom = _cursor.getString(_cursorIndexOfIdiom);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new NewWordCacheVO(_tmpId,_tmpWord,_tmpExplain,_tmpIdiom,_tmpTime);
      } else {
        // No matching row yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final List<String> words) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text is built per call because the IN list needs one placeholder per word: three
    // words give "IN (?,?,?)".
    _stringBuilder.append("delete FROM new_word_cache where word IN (");
    // A null list still gets one placeholder, bound to NULL below, so the statement matches no
    // row.
    final int _inputSize = words == null ? 1 : words.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than shared, since its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (words == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Placeholders are numbered from 1 in list order; a null element binds NULL and matches
      // nothing for that slot.
      for (String _item : words) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete runs in its own transaction, like the other writes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to a String or a long.
    return Collections.emptyList();
  }
}
