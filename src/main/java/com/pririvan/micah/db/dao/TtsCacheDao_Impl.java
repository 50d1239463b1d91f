/*
 * Stores and reads cached entries in the tts_cache table through Room. Writes use two prepared
 * pieces that the constructor builds once. One is an insertion adapter that binds all eight
 * columns of a TtsCacheVO, and the other is a shared delete statement keyed on id. Each write runs
 * inside its own transaction. Reads build a one-off RoomSQLiteQuery and map each cursor row into a
 * new TtsCacheVO, looking each column up by name, then close the cursor and release the query in a
 * finally block. Every column is read and written as a string, and SQL NULL stands for a null
 * field.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pririvan.micah.vo.room.TtsCacheVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TtsCacheDao_Impl implements TtsCacheDao {
  /**
   * The database shared by the adapter, the delete statement and every query; its transactions
   * wrap each write.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused by insert(), which binds a new entity to the same INSERT text on each
   * call.
   */
  private final EntityInsertionAdapter<TtsCacheVO> insertionAdapter;

  /**
   * One reusable delete statement: delete() acquires it, binds the id, and releases it afterwards
   * so the next delete can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public TtsCacheDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TtsCacheVO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing with an existing one on a primary or unique
        // key removes the old row and inserts this one. Inserting the same entry again therefore
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `tts_cache` (`id`,`word`,`evaluationId`,`type`,`synthesis_name`,`audio`,`language`,`rate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TtsCacheVO value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWord());
        }
        if (value.getEvaluationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvaluationId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getSynthesisName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSynthesisName());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAudio());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getRate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRate());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled by delete() each time the statement is acquired.
        final String _query = "delete from tts_cache where id =?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity and returns the SQLite row id from insertAndReturnId. The write
   * counts only when setTransactionSuccessful runs before endTransaction. If the insert throws,
   * the finally block ends the transaction without that mark and the write is rolled back.
   */
  @Override
  public long insert(final TtsCacheVO entities) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(entities);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Deletes every row whose id equals the argument; the statement is bound before the transaction
   * opens and is executed inside it.
   */
  @Override
  public void delete(final String id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // A null id is bound as NULL, and "id = NULL" is never true in SQL, so delete(null) removes
    // nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction in the same finally block, so the shared statement goes back
      // for reuse even when the delete throws.
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns the row whose type, word, synthesis_name, language and rate all equal the arguments,
   * or null when none does. If several rows match, only the first one the cursor yields is used,
   * and without ORDER BY which one that is is not fixed.
   */
  @Override
  public TtsCacheVO findTtsCacheVO(final String type, final String word,
      final String synthesis_name, final String language, final String rate) {
    final String _sql = "SELECT * FROM tts_cache WHERE type = ? AND word = ? AND synthesis_name = ? AND language=? AND rate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Any null argument becomes NULL, and a comparison with NULL is never true, so a call with any
    // null argument always returns null.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    if (word == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, word);
    }
    if (synthesis_name == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, synthesis_name);
    }
    if (language == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, language);
    }
    if (rate == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, rate);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed from SELECT *, so the table's
      // column order does not affect the mapping. A missing column throws IllegalArgumentException
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSynthesisName = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_name");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final TtsCacheVO _result;
      // moveToFirst returns false on an empty result, which produces the null return; otherwise
      // only the first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Each cell is checked with isNull first, so a NULL cell maps to a null field explicitly.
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
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSynthesisName;
        if (_cursor.isNull(_cursorIndexOfSynthesisName)) {
          _tmpSynthesisName = null;
        } else {
          _tmpSynthesisName = _cursor.getString(_cursorIndexOfSynthesisName);
        }
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        // Constructor arguments follow the insert's column order: id, word, evaluationId, type,
        // synthesis_name, audio, language, rate.
        _result = new TtsCacheVO(_tmpId,_tmpWord,_tmpEvaluationId,_tmpType,_tmpSynthesisName,_tmpAudio,_tmpLanguage,_tmpRate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a row up by its audio value alone. A null fileName matches nothing and returns null. If
   * several rows share the same audio value, only the first one read is returned.
   */
  @Override
  public TtsCacheVO findTtsCacheVO(final String fileName) {
    final String _sql = "SELECT * FROM tts_cache WHERE audio = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (fileName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fileName);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSynthesisName = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_name");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final TtsCacheVO _result;
      // Uses the same single-row mapping as the five-field lookup: no matching row gives null.
      if(_cursor.moveToFirst()) {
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
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSynthesisName;
        if (_cursor.isNull(_cursorIndexOfSynthesisName)) {
          _tmpSynthesisName = null;
        } else {
          _tmpSynthesisName = _cursor.getString(_cursorIndexOfSynthesisName);
        }
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _result = new TtsCacheVO(_tmpId,_tmpWord,_tmpEvaluationId,_tmpType,_tmpSynthesisName,_tmpAudio,_tmpLanguage,_tmpRate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every cached row in a new list, in whatever order SQLite yields them, since the query
   * has no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<TtsCacheVO> getTtsCacheVOs() {
    final String _sql = "select * FROM tts_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSynthesisName = CursorUtil.getColumnIndexOrThrow(_cursor, "synthesis_name");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      // Sized from getCount up front so the list never grows while rows are added; for example, 3
      // rows give capacity 3 and three add calls.
      final List<TtsCacheVO> _result = new ArrayList<TtsCacheVO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits row 1 first and returns false
      // after the last.
      while(_cursor.moveToNext()) {
        final TtsCacheVO _item;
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
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSynthesisName;
        if (_cursor.isNull(_cursorIndexOfSynthesisName)) {
          _tmpSynthesisName = null;
        } else {
          _tmpSynthesisName = _cursor.getString(_cursorIndexOfSynthesisName);
        }
        final String _tmpAudio;
        if (_cursor.isNull(_cursorIndexOfAudio)) {
          _tmpAudio = null;
        } else {
          _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        _item = new TtsCacheVO(_tmpId,_tmpWord,_tmpEvaluationId,_tmpType,_tmpSynthesisName,_tmpAudio,_tmpLanguage,_tmpRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column is a plain string that SQLite stores directly, so this entity needs
   * no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
