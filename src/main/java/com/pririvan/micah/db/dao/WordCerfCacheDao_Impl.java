/*
 * Implements the DAO over a RoomDatabase. Inserts and the delete-all reuse statements built once
 * in the constructor, and each runs in its own transaction. The two reads bind their arguments
 * into a pooled RoomSQLiteQuery, turn the cursor into values, and always close the cursor and
 * release the query in finally. Null arguments and null fields are bound as SQL NULL. In SQL `col
 * = NULL` is never true, so getVo with a null word or cerf finds no row and returns null.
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
import com.pririvan.micah.vo.room.WordCerfCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordCerfCacheDao_Impl implements WordCerfCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordCerfCacheVO> __insertionAdapterOfWordCerfCacheVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordCerfCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the fields in the column order of the INSERT: word 1, english_definition 2,
    // example_sentence 3, cerf 4. A row that clashes with an existing one on a unique key replaces
    // it rather than failing.
    this.__insertionAdapterOfWordCerfCacheVO = new EntityInsertionAdapter<WordCerfCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `word_cerf_cache` (`word`,`english_definition`,`example_sentence`,`cerf`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordCerfCacheVO entity) {
        if (entity.getWord() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWord());
        }
        if (entity.getEnglishDefinition() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEnglishDefinition());
        }
        if (entity.getExampleSentence() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExampleSentence());
        }
        if (entity.getCerf() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCerf());
        }
      }
    };
    // Compiled once and shared. Callers must pair acquire with release, as deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM word_cerf_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final WordCerfCacheVO... vos) {
    // Fails fast if called from inside a suspending transaction, since everything below blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // All varargs rows go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so none of the rows are kept. An empty call commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordCerfCacheVO.insert(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it goes back to the pool even when the
    // delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public WordCerfCacheVO getVo(final String word, final String cerf) {
    final String _sql = "select * FROM word_cerf_cache where word = ? AND cerf = ?";
    // The query is taken from Room's pool with two argument slots and must be released, which
    // happens in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    _argIndex = 2;
    if (cerf == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cerf);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of `select *` does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfEnglishDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "english_definition");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfCerf = CursorUtil.getColumnIndexOrThrow(_cursor, "cerf");
      final WordCerfCacheVO _result;
      // Only the first matching row is used and any others are ignored. When nothing matches, the
      // result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpEnglishDefinition;
        if (_cursor.isNull(_cursorIndexOfEnglishDefinition)) {
          _tmpEnglishDefinition = null;
        } else {
          _tmpEnglishDefinition = _cursor.getString(_cursorIndexOfEnglishDefinition);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpCerf;
        if (_cursor.isNull(_cursorIndexOfCerf)) {
          _tmpCerf = null;
        } else {
          _tmpCerf = _cursor.getString(_cursorIndexOfCerf);
        }
        _result = new WordCerfCacheVO(_tmpWord,_tmpEnglishDefinition,_tmpExampleSentence,_tmpCerf);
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
  public List<String> getRandomWordsWithTag(final String cerf, final List<String> excludeWords) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select word FROM word_cerf_cache where cerf = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lower(word) NOT IN (");
    // The number of placeholders follows the list. For example, ["cat","dog"] gives "NOT IN (?,?)"
    // with an argCount of 3: cerf is bound at 1 and the words at 2 and 3. A null list still takes
    // one slot, which is bound to NULL.
    final int _inputSize = excludeWords == null ? 1 : excludeWords.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RANDOM() LIMIT 20");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (cerf == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cerf);
    }
    _argIndex = 2;
    if (excludeWords == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : excludeWords) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count, which the LIMIT keeps at 20 or fewer.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A NULL word in the table adds a null entry rather than being skipped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is a String, so no type converters are needed.
    return Collections.emptyList();
  }
}
