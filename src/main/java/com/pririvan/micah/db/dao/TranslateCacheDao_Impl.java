/*
 * Implements the translation-cache DAO on a RoomDatabase. The constructor prepares an INSERT OR
 * REPLACE adapter and one reusable delete statement. Insert and delete each run in their own
 * transaction. The two lookups compile a fresh pooled query, read only the first cursor row, and
 * turn it into a TranslateCacheVO, or null when there is none. Every method blocks the calling
 * thread and first checks that it is not inside a suspending transaction.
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
import com.pririvan.micah.vo.room.TranslateCacheVO;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateCacheDao_Impl implements TranslateCacheDao {
  // Database shared by the adapter, the delete statement and both queries.
  private final RoomDatabase __db;

  // Writes one TranslateCacheVO. A row that clashes on a key is replaced rather than causing an
  // error.
  private final EntityInsertionAdapter<TranslateCacheVO> __insertionAdapterOfTranslateCacheVO;

  // Compiled delete that is reused across calls. Acquire and release bracket each call to delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only prepares the adapter and the statement; no SQL runs until a DAO method is called.
  public TranslateCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateCacheVO = new EntityInsertionAdapter<TranslateCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes bind positions 1 to 8 in bind below. The backquotes let desc, an
        // SQL keyword, be used as a column name.
        return "INSERT OR REPLACE INTO `translate_cache` (`id`,`word`,`sentence`,`part`,`abbreviation`,`translate`,`desc`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TranslateCacheVO entity) {
        // Each String getter is bound as SQL NULL when it returns null, because bindString cannot
        // take a null value.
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
        if (entity.getSentence() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSentence());
        }
        if (entity.getPart() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPart());
        }
        if (entity.getAbbreviation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAbbreviation());
        }
        if (entity.getTranslate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTranslate());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDesc());
        }
        // time is a primitive long, so it is always bound and never NULL. The word-and-sentence
        // lookup orders on this value.
        statement.bindLong(8, entity.getTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM translate_cache where id = ?";
        return _query;
      }
    };
  }

  // Single-row insert wrapped in its own transaction.
  @Override
  public long insert(final TranslateCacheVO vo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the stored row, or -1 if the insert did not happen. Nothing is
      // committed unless setTransactionSuccessful runs next.
      final long _result = __insertionAdapterOfTranslateCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrow the shared delete statement. The outer finally returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and because = NULL never matches, nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded because the method returns void, so callers
        // cannot tell whether the id existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // Rolls back unless setTransactionSuccessful was reached.
        __db.endTransaction();
      }
    } finally {
      // The statement is returned to the shared holder even if the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public TranslateCacheVO getTranslateCacheVO(final String id) {
    final String _sql = "select * FROM translate_cache where id = ?";
    // Takes one argument slot from the shared query pool, given back by release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without a cancellation signal, and the query runs outside any
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final TranslateCacheVO _result;
      // This query has no LIMIT, but only the first row is read. When no row matches, null is
      // returned.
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
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpAbbreviation;
        if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
          _tmpAbbreviation = null;
        } else {
          _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final long _tmpTime;
        // time is read with getLong and no isNull check, because the VO stores it as a primitive
        // long.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments must follow the order id, word, sentence, part, abbreviation,
        // translate, desc, time.
        _result = new TranslateCacheVO(_tmpId,_tmpWord,_tmpSentence,_tmpPart,_tmpAbbreviation,_tmpTranslate,_tmpDesc,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the latest cached meaning of a word within one exact sentence.
  @Override
  public TranslateCacheVO getTranslateCacheVOWithWord(final String word, final String sentence) {
    // ORDER BY time DESC LIMIT 1 picks the newest entry. For two rows with the same word and
    // sentence at times 100 and 250, the row with 250 is returned. A null word or sentence matches
    // nothing and gives null.
    final String _sql = "select * FROM translate_cache where word = ? AND sentence = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    _argIndex = 2;
    if (sentence == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sentence);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction, so the result reflects whatever was committed when the query
    // ran.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfPart = CursorUtil.getColumnIndexOrThrow(_cursor, "part");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final TranslateCacheVO _result;
      // moveToFirst is false when there is no cached translation, and the method then returns null
      // instead of throwing.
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
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpPart;
        if (_cursor.isNull(_cursorIndexOfPart)) {
          _tmpPart = null;
        } else {
          _tmpPart = _cursor.getString(_cursorIndexOfPart);
        }
        final String _tmpAbbreviation;
        if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
          _tmpAbbreviation = null;
        } else {
          _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Builds the VO from the newest row, in the same argument order as getTranslateCacheVO.
        _result = new TranslateCacheVO(_tmpId,_tmpWord,_tmpSentence,_tmpPart,_tmpAbbreviation,_tmpTranslate,_tmpDesc,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released on every path, including exceptions from the
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no TypeConverter is needed: the columns are Strings plus one
  // long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
