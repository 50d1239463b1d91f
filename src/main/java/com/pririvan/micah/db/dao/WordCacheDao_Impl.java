/*
 * Implements the word-table DAO over one RoomDatabase. Inserts share a REPLACE insertion adapter
 * that binds eleven text columns. Each single-column update, and the full delete, owns a
 * SharedSQLiteStatement that is acquired, bound, executed in a transaction and released in
 * finally. Reads bind to pooled RoomSQLiteQuery objects and build IN and NOT IN lists with one
 * placeholder per element at call time. They map cursor rows to WordCacheVO objects or plain word
 * strings. Each DAO method blocks the calling thread and first checks that it is not inside a
 * suspending transaction.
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
import com.pririvan.micah.vo.room.WordCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordCacheDao_Impl implements WordCacheDao {
  // Every statement, query and transaction in this class runs on this database.
  private final RoomDatabase __db;

  // Binds one WordCacheVO per execution; insert and insertAll both use it.
  private final EntityInsertionAdapter<WordCacheVO> __insertionAdapterOfWordCacheVO;

  // Each SharedSQLiteStatement below wraps one fixed UPDATE of a single column keyed by word.
  // Every acquire on it must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrimarySchool;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMiddleSchool;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAm;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEn;

  private final SharedSQLiteStatement __preparedStmtOfUpdateExchange;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTags;

  private final SharedSQLiteStatement __preparedStmtOfUpdesc;

  // Wraps the unfiltered DELETE used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordCacheVO = new EntityInsertionAdapter<WordCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes a row that conflicts on a unique or primary key and inserts the new
        // one. A conflicting insert therefore rewrites all eleven columns, storing NULL wherever
        // the new object has null.
        return "INSERT OR REPLACE INTO `word_cache` (`word`,`chinese_meaning_primary_school`,`chinese_meaning_middle_school`,`english_definition`,`example_sentence`,`parts`,`ph_am`,`ph_en`,`tags`,`exchange`,`desc1`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WordCacheVO entity) {
        // Indexes 1 to 11 follow the column list above; every column is bound as text, with null
        // fields bound as NULL.
        if (entity.getWord() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWord());
        }
        if (entity.getPrimarySchool() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPrimarySchool());
        }
        if (entity.getMiddleSchool() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMiddleSchool());
        }
        if (entity.getEnglishDefinition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEnglishDefinition());
        }
        if (entity.getExampleSentence() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExampleSentence());
        }
        if (entity.getParts() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParts());
        }
        if (entity.getPhAm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhAm());
        }
        if (entity.getPhEn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhEn());
        }
        if (entity.getTags() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTags());
        }
        if (entity.getExchange() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getExchange());
        }
        // getDec1 supplies the desc1 column, which is the flag the random-word queries filter on.
        if (entity.getDec1() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDec1());
        }
      }
    };
    // Only the SQL text is supplied here; the statement is compiled when it is first acquired.
    this.__preparedStmtOfUpdatePrimarySchool = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set chinese_meaning_primary_school = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMiddleSchool = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set chinese_meaning_middle_school = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set parts = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set ph_am = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEn = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set ph_en = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateExchange = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set exchange = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set tags = ? where word = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdesc = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update word_cache set desc1 = ? where word = ?";
        return _query;
      }
    };
    // There is no WHERE clause, so executing this empties the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM word_cache";
        return _query;
      }
    };
  }

  @Override
  public long insert(final WordCacheVO vo) {
    // Blocking call: it throws if made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction so that a failure rolls back. The id is
    // captured before the commit and returned after endTransaction runs in finally.
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id of the inserted row. With REPLACE, that is the id of
      // the new row, not of the one it displaced.
      final long _result = __insertionAdapterOfWordCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final WordCacheVO... vos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs rows go in one transaction. An exception from any row skips
      // setTransactionSuccessful, and endTransaction rolls the batch back. An empty array commits
      // nothing.
      __insertionAdapterOfWordCacheVO.insert(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePrimarySchool(final String primarySchool, final String word) {
    // Blocking call: it throws if made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The outer finally releases this statement, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrimarySchool.acquire();
    // Argument 1 is the new value for SET and argument 2 is the word for WHERE, matching the
    // placeholder order.
    int _argIndex = 1;
    if (primarySchool == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, primarySchool);
    }
    _argIndex = 2;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
    }
    // The inner try ends the transaction. The outer try releases the statement even if
    // beginTransaction itself throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed. It is 0 when no row has that
        // word, and also for a null word, since word = NULL is never true.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released only after endTransaction, so the statement is not handed to another caller while
      // still in use.
      __preparedStmtOfUpdatePrimarySchool.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release sequence as updatePrimarySchool, writing
  // chinese_meaning_middle_school.
  @Override
  public int updateMiddleSchool(final String middleSchool, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMiddleSchool.acquire();
    int _argIndex = 1;
    if (middleSchool == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, middleSchool);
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
      __preparedStmtOfUpdateMiddleSchool.release(_stmt);
    }
  }

  // Writes parts, the text that getRandomWordsWithConcrete matches against the quoted "n."; a
  // value without it drops the word from that query's results.
  @Override
  public int updateParts(final String parts, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParts.acquire();
    int _argIndex = 1;
    if (parts == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parts);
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
      __preparedStmtOfUpdateParts.release(_stmt);
    }
  }

  // Writes ph_am; binding null stores NULL in the column.
  @Override
  public int updateAm(final String phAm, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAm.acquire();
    int _argIndex = 1;
    if (phAm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phAm);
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
      __preparedStmtOfUpdateAm.release(_stmt);
    }
  }

  // Writes ph_en with the same pattern; a null word updates no row and returns 0.
  @Override
  public int updateEn(final String phEn, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEn.acquire();
    int _argIndex = 1;
    if (phEn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phEn);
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
      __preparedStmtOfUpdateEn.release(_stmt);
    }
  }

  // Writes exchange, the text that getWordCacheVOWithExchange searches for a quoted form. A form
  // missing from the new value is no longer found through that lookup.
  @Override
  public int updateExchange(final String exchange, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExchange.acquire();
    int _argIndex = 1;
    if (exchange == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exchange);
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
      __preparedStmtOfUpdateExchange.release(_stmt);
    }
  }

  // Writes tags, which all three random pickers match as a substring of the requested tag.
  @Override
  public int updateTags(final String tags, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTags.acquire();
    int _argIndex = 1;
    if (tags == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tags);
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
      __preparedStmtOfUpdateTags.release(_stmt);
    }
  }

  // Writes desc1. The random pickers return only rows whose desc1 is exactly '0', so any other
  // value, or null, hides the word from them.
  @Override
  public int updesc(final String desc1, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdesc.acquire();
    int _argIndex = 1;
    if (desc1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, desc1);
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
      __preparedStmtOfUpdesc.release(_stmt);
    }
  }

  // Deletes all rows in one transaction; the changed-row count from executeUpdateDelete is
  // discarded.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Exact lookup by word. It returns null when no row matches or when word is null; if several
  // rows matched, only the first would be read.
  @Override
  public WordCacheVO getWordCacheVOWithWord(final String word) {
    final String _sql = "select * FROM word_cache where word = ?";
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
      // Column positions are resolved once by name; getColumnIndexOrThrow throws if the table
      // lacks a column rather than returning -1.
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPrimarySchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_primary_school");
      final int _cursorIndexOfMiddleSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_middle_school");
      final int _cursorIndexOfEnglishDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "english_definition");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfPhAm = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_am");
      final int _cursorIndexOfPhEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_en");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfDec1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
      final WordCacheVO _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpPrimarySchool;
        if (_cursor.isNull(_cursorIndexOfPrimarySchool)) {
          _tmpPrimarySchool = null;
        } else {
          _tmpPrimarySchool = _cursor.getString(_cursorIndexOfPrimarySchool);
        }
        final String _tmpMiddleSchool;
        if (_cursor.isNull(_cursorIndexOfMiddleSchool)) {
          _tmpMiddleSchool = null;
        } else {
          _tmpMiddleSchool = _cursor.getString(_cursorIndexOfMiddleSchool);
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
        final String _tmpParts;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmpParts = null;
        } else {
          _tmpParts = _cursor.getString(_cursorIndexOfParts);
        }
        final String _tmpPhAm;
        if (_cursor.isNull(_cursorIndexOfPhAm)) {
          _tmpPhAm = null;
        } else {
          _tmpPhAm = _cursor.getString(_cursorIndexOfPhAm);
        }
        final String _tmpPhEn;
        if (_cursor.isNull(_cursorIndexOfPhEn)) {
          _tmpPhEn = null;
        } else {
          _tmpPhEn = _cursor.getString(_cursorIndexOfPhEn);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpExchange;
        if (_cursor.isNull(_cursorIndexOfExchange)) {
          _tmpExchange = null;
        } else {
          _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        }
        final String _tmpDec1;
        if (_cursor.isNull(_cursorIndexOfDec1)) {
          _tmpDec1 = null;
        } else {
          _tmpDec1 = _cursor.getString(_cursorIndexOfDec1);
        }
        // Constructor arguments follow the same order as the insert column list.
        _result = new WordCacheVO(_tmpWord,_tmpPrimarySchool,_tmpMiddleSchool,_tmpEnglishDefinition,_tmpExampleSentence,_tmpParts,_tmpPhAm,_tmpPhEn,_tmpTags,_tmpExchange,_tmpDec1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the shared pool, whether the
      // mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // The IN list is sized per call; for example, words ["cat", "dog"] builds IN (?,?) with 2
  // arguments. There is no ORDER BY, so rows come back in no set order.
  @Override
  public List<WordCacheVO> getWordCacheVOsWithWords(final List<String> words) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * FROM word_cache where word IN (");
    // A null list still gets one placeholder, bound to NULL below, and IN (NULL) matches nothing.
    // An empty list gives IN (), which SQLite accepts and which also matches nothing.
    final int _inputSize = words == null ? 1 : words.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (words == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Elements bind to consecutive indexes starting at 1; a null element is bound as NULL and
      // matches no row.
      for (String _item : words) {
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
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPrimarySchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_primary_school");
      final int _cursorIndexOfMiddleSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_middle_school");
      final int _cursorIndexOfEnglishDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "english_definition");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfPhAm = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_am");
      final int _cursorIndexOfPhEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_en");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfDec1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
      // The list is presized to the cursor's row count.
      final List<WordCacheVO> _result = new ArrayList<WordCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WordCacheVO _item_1;
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpPrimarySchool;
        if (_cursor.isNull(_cursorIndexOfPrimarySchool)) {
          _tmpPrimarySchool = null;
        } else {
          _tmpPrimarySchool = _cursor.getString(_cursorIndexOfPrimarySchool);
        }
        final String _tmpMiddleSchool;
        if (_cursor.isNull(_cursorIndexOfMiddleSchool)) {
          _tmpMiddleSchool = null;
        } else {
          _tmpMiddleSchool = _cursor.getString(_cursorIndexOfMiddleSchool);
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
        final String _tmpParts;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmpParts = null;
        } else {
          _tmpParts = _cursor.getString(_cursorIndexOfParts);
        }
        final String _tmpPhAm;
        if (_cursor.isNull(_cursorIndexOfPhAm)) {
          _tmpPhAm = null;
        } else {
          _tmpPhAm = _cursor.getString(_cursorIndexOfPhAm);
        }
        final String _tmpPhEn;
        if (_cursor.isNull(_cursorIndexOfPhEn)) {
          _tmpPhEn = null;
        } else {
          _tmpPhEn = _cursor.getString(_cursorIndexOfPhEn);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpExchange;
        if (_cursor.isNull(_cursorIndexOfExchange)) {
          _tmpExchange = null;
        } else {
          _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        }
        final String _tmpDec1;
        if (_cursor.isNull(_cursorIndexOfDec1)) {
          _tmpDec1 = null;
        } else {
          _tmpDec1 = _cursor.getString(_cursorIndexOfDec1);
        }
        // One WordCacheVO per row, with fields in the insert column order.
        _item_1 = new WordCacheVO(_tmpWord,_tmpPrimarySchool,_tmpMiddleSchool,_tmpEnglishDefinition,_tmpExampleSentence,_tmpParts,_tmpPhAm,_tmpPhEn,_tmpTags,_tmpExchange,_tmpDec1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WordCacheVO getWordCacheVOWithExchange(final String word) {
    // The word is wrapped in double quotes and then %, so it must appear quoted somewhere in
    // exchange. For example, went matches text containing "went" but not "wentx". A % or _ inside
    // word still acts as a LIKE wildcard.
    final String _sql = "select * FROM word_cache where exchange LIKE '%\"' || ? || '\"%' LIMIT 1";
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
      // Reads the same eleven columns as getWordCacheVOWithWord, each resolved once by name.
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPrimarySchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_primary_school");
      final int _cursorIndexOfMiddleSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_meaning_middle_school");
      final int _cursorIndexOfEnglishDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "english_definition");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final int _cursorIndexOfPhAm = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_am");
      final int _cursorIndexOfPhEn = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_en");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfDec1 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc1");
      final WordCacheVO _result;
      // Only the first matching row is mapped. It is null when no row's exchange contains the
      // quoted word, or when word is null.
      if (_cursor.moveToFirst()) {
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpPrimarySchool;
        if (_cursor.isNull(_cursorIndexOfPrimarySchool)) {
          _tmpPrimarySchool = null;
        } else {
          _tmpPrimarySchool = _cursor.getString(_cursorIndexOfPrimarySchool);
        }
        final String _tmpMiddleSchool;
        if (_cursor.isNull(_cursorIndexOfMiddleSchool)) {
          _tmpMiddleSchool = null;
        } else {
          _tmpMiddleSchool = _cursor.getString(_cursorIndexOfMiddleSchool);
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
        final String _tmpParts;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmpParts = null;
        } else {
          _tmpParts = _cursor.getString(_cursorIndexOfParts);
        }
        final String _tmpPhAm;
        if (_cursor.isNull(_cursorIndexOfPhAm)) {
          _tmpPhAm = null;
        } else {
          _tmpPhAm = _cursor.getString(_cursorIndexOfPhAm);
        }
        final String _tmpPhEn;
        if (_cursor.isNull(_cursorIndexOfPhEn)) {
          _tmpPhEn = null;
        } else {
          _tmpPhEn = _cursor.getString(_cursorIndexOfPhEn);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpExchange;
        if (_cursor.isNull(_cursorIndexOfExchange)) {
          _tmpExchange = null;
        } else {
          _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        }
        final String _tmpDec1;
        if (_cursor.isNull(_cursorIndexOfDec1)) {
          _tmpDec1 = null;
        } else {
          _tmpDec1 = _cursor.getString(_cursorIndexOfDec1);
        }
        _result = new WordCacheVO(_tmpWord,_tmpPrimarySchool,_tmpMiddleSchool,_tmpEnglishDefinition,_tmpExampleSentence,_tmpParts,_tmpPhAm,_tmpPhEn,_tmpTags,_tmpExchange,_tmpDec1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Placeholder layout: tag at 1, the n exclude entries at 2 to 1+n, and count last at 2+n. For
  // example, three excluded words give NOT IN (?,?,?), 5 arguments, and LIMIT bound at index 5.
  @Override
  public List<String> getRandomWords(final String tag, final List<String> excludeWords,
      final int count) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select word FROM word_cache where tags LIKE '%' || ");
    _stringBuilder.append("?");
    // lower(word) is compared with the entries exactly as given, so an exclude entry containing
    // upper-case letters never matches any word.
    _stringBuilder.append(" || '%' AND desc1 = '0' AND lower(word) NOT IN (");
    // A null exclude list gets one NULL placeholder; NOT IN (NULL) is never true, so no words come
    // back. An empty list gives NOT IN (), which excludes nothing.
    final int _inputSize = excludeWords == null ? 1 : excludeWords.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RANDOM() LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The 2 counts the tag and limit placeholders on top of the list placeholders.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    if (excludeWords == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null element binds NULL, which makes NOT IN false or unknown for every row and so
      // empties the result.
      for (String _item : excludeWords) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Set explicitly because a null list skips the loop and leaves the index at 2. With _inputSize
    // 1, the count must go to index 3.
    _argIndex = 2 + _inputSize;
    // count is bound as the LIMIT. SQLite treats a negative limit as no limit, and 0 returns no
    // rows.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // ORDER BY RANDOM() shuffles the matching rows on each call, so repeated calls can differ.
      // Fewer than count words come back when fewer rows match.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Only column 0, word, is selected; a NULL word is kept as a null list element.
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

  // Same filter and binding as getRandomWords, with the null and empty exclude-list cases behaving
  // the same way.
  @Override
  public List<String> getAiDictationWords(final String tag, final List<String> excludeWords) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select word FROM word_cache where tags LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' AND desc1 = '0' AND lower(word) NOT IN (");
    final int _inputSize = excludeWords == null ? 1 : excludeWords.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The limit is literal here, so no count argument is bound.
    _stringBuilder.append(") ORDER BY RANDOM() LIMIT 10");
    final String _sql = _stringBuilder.toString();
    // One tag placeholder plus n list placeholders; for example, 4 excluded words give 5
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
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

  // No exclude list, and at most 10 words, taken only from rows whose parts text contains the
  // quoted "n.".
  @Override
  public List<String> getRandomWordsWithConcrete(final String tag) {
    // The pattern needs a quote before n, so "n." matches while "vn." does not. A NULL parts value
    // or a null tag yields no row.
    final String _sql = "select word FROM word_cache where tags LIKE '%' || ? || '%' AND desc1 = '0' AND parts LIKE '%\"n.\"%' ORDER BY RANDOM() LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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

  // All columns are text, so no type converter classes are required for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
