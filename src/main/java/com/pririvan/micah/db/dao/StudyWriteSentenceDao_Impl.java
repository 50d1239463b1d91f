/*
 * Implements the sentence-writing DAO on a RoomDatabase. The constructor builds one insert adapter
 * and five reusable update statements, all tied to the same database. Each write method acquires
 * its statement, binds arguments by position, runs it inside a transaction, and hands the
 * statement back. The two read methods compile a fresh pooled query, walk the cursor, and copy
 * every column into a StudyWriteSentenceCacheVO, passing NULL through as null. Every method first
 * checks that it is not inside a suspending transaction, and it blocks the calling thread until
 * the database work ends.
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
import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyWriteSentenceDao_Impl implements StudyWriteSentenceDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes one StudyWriteSentenceCacheVO with INSERT OR REPLACE. A row that clashes on a key is
  // removed and the new values are inserted in its place, so no conflict error is raised.
  private final EntityInsertionAdapter<StudyWriteSentenceCacheVO> __insertionAdapterOfStudyWriteSentenceCacheVO;

  // Compiled once and reused by upChineseExample. Acquire and release must bracket each use so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpChineseExample;

  // Reused statement for upEnglishExample, handled with the same acquire and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfUpEnglishExample;

  // Reused statement for upResultExample.
  private final SharedSQLiteStatement __preparedStmtOfUpResultExample;

  // Reused statement for upStateExample, whose first argument is bound as an integer.
  private final SharedSQLiteStatement __preparedStmtOfUpStateExample;

  // Keyed by plan_id and vocabulary rather than id, so one execution can change several rows.
  private final SharedSQLiteStatement __preparedStmtOfUpWriteExample;

  // All statements are only described here. Nothing touches the database until a DAO method
  // acquires a statement or calls the adapter.
  public StudyWriteSentenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in this INSERT fixes bind positions 1 to 9 in bind below, so changing one
    // means changing the other.
    this.__insertionAdapterOfStudyWriteSentenceCacheVO = new EntityInsertionAdapter<StudyWriteSentenceCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `study_write_sentence_cache` (`id`,`plan_id`,`part_of_speech`,`vocabulary`,`chinese_example`,`english_example`,`write_content`,`result`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Copies the nine entity fields into the statement positions in the same order as the column
      // list above.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudyWriteSentenceCacheVO entity) {
        // Each getter is bound as SQL NULL when it returns null, because bindString cannot take a
        // null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPlanId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlanId());
        }
        if (entity.getPartOfSpeech() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPartOfSpeech());
        }
        if (entity.getVocabulary() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVocabulary());
        }
        if (entity.getChineseExample() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChineseExample());
        }
        if (entity.getEnglishExample() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEnglishExample());
        }
        if (entity.getWriteContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWriteContent());
        }
        if (entity.getResult() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResult());
        }
        // state comes from the entity as a String and is bound as text here.
        if (entity.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getState());
        }
      }
    };
    // The placeholders follow the DAO query's named parameters in order: chineseExample at
    // position 1 and id at position 2.
    this.__preparedStmtOfUpChineseExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_write_sentence_cache set chinese_example = ? where id = ?";
        return _query;
      }
    };
    // Same shape as the Chinese example update, writing english_example for one id.
    this.__preparedStmtOfUpEnglishExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_write_sentence_cache set english_example = ? where id = ?";
        return _query;
      }
    };
    // Writes the result column for one id. Positions are result, then id.
    this.__preparedStmtOfUpResultExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_write_sentence_cache set result = ? where id = ?";
        return _query;
      }
    };
    // Writes the state column for one id. Position 1 is filled with bindLong by upStateExample.
    this.__preparedStmtOfUpStateExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_write_sentence_cache set state = ? where id = ?";
        return _query;
      }
    };
    // Bind order here is writeContent, planId, vocabulary, matching the three positions set in
    // upWriteExample.
    this.__preparedStmtOfUpWriteExample = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_write_sentence_cache set write_content = ? where plan_id = ? AND vocabulary = ?";
        return _query;
      }
    };
  }

  // Runs the single-row insert in its own transaction and returns the row id produced by the
  // adapter.
  @Override
  public long insert(final StudyWriteSentenceCacheVO vo) {
    // Throws if the current thread is inside a suspending transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the stored row, or -1 if the insert did not happen.
      final long _result = __insertionAdapterOfStudyWriteSentenceCacheVO.insertAndReturnId(vo);
      // Marking success before endTransaction lets the insert commit. If the insert throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upChineseExample(final String chineseExample, final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrow the shared statement. The outer finally hands it back whether the update commits or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpChineseExample.acquire();
    int _argIndex = 1;
    // Position 1 is the new value and position 2 is the id. A null id binds SQL NULL, and because
    // = NULL is never true, the update then matches no row and returns 0.
    if (chineseExample == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chineseExample);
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
        // Gives the number of rows changed, for example 1 when the id exists and 0 when it does
        // not.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Commits only if setTransactionSuccessful ran; otherwise the change is rolled back.
        __db.endTransaction();
      }
    } finally {
      // Release comes after the transaction ends, so the statement is free for the next caller
      // only once its work is finished.
      __preparedStmtOfUpChineseExample.release(_stmt);
    }
  }

  // Follows the same acquire, bind, transactional execute and release sequence as
  // upChineseExample, writing english_example instead.
  @Override
  public int upEnglishExample(final String englishExample, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpEnglishExample.acquire();
    int _argIndex = 1;
    if (englishExample == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, englishExample);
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
        // Returns 0 when no row has this id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpEnglishExample.release(_stmt);
    }
  }

  // Follows the same sequence, writing the result column of the row with this id and returning how
  // many rows changed.
  @Override
  public int upResultExample(final String result, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpResultExample.acquire();
    int _argIndex = 1;
    if (result == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, result);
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
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpResultExample.release(_stmt);
    }
  }

  // Updates state for one id, with the state passed as a primitive int.
  @Override
  public int upStateExample(final int state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpStateExample.acquire();
    int _argIndex = 1;
    // state is a primitive int, so it is always bound as an integer and never as NULL.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the method returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfUpStateExample.release(_stmt);
    }
  }

  // Writes the user's text for every row of this plan and word.
  @Override
  public int upWriteExample(final String writeContent, final String planId,
      final String vocabulary) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpWriteExample.acquire();
    int _argIndex = 1;
    if (writeContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, writeContent);
    }
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    // vocabulary goes to position 3. A null planId or vocabulary makes the equality fail, so
    // nothing is updated and 0 is returned.
    _argIndex = 3;
    if (vocabulary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vocabulary);
    }
    try {
      __db.beginTransaction();
      try {
        // The count can exceed 1. For example, two cached rows for the same plan and word both
        // change and 2 is returned.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the shared holder even if executeUpdateDelete throws.
      __preparedStmtOfUpWriteExample.release(_stmt);
    }
  }

  // Loads every cached row for a plan, in whatever order SQLite returns them, since the query has
  // no ORDER BY.
  @Override
  public List<StudyWriteSentenceCacheVO> getVOs(final String planId) {
    final String _sql = "select * FROM study_write_sentence_cache where plan_id = ?";
    // Takes a query from a shared pool with one argument slot. Release in the finally returns it,
    // so the query must not be used after this method ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    // Arguments are bound before this check, and the cursor is opened without a cancellation
    // signal.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name instead of being assumed. A missing column
      // throws here rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfChineseExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_example");
      final int _cursorIndexOfEnglishExample = CursorUtil.getColumnIndexOrThrow(_cursor, "english_example");
      final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Presized to the row count. A plan with no rows, or a null planId, yields an empty list and
      // never null.
      final List<StudyWriteSentenceCacheVO> _result = new ArrayList<StudyWriteSentenceCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyWriteSentenceCacheVO _item;
        final String _tmpId;
        // Each column is tested with isNull before reading, so a NULL cell reaches the VO as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpPartOfSpeech;
        if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
          _tmpPartOfSpeech = null;
        } else {
          _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
        }
        final String _tmpChineseExample;
        if (_cursor.isNull(_cursorIndexOfChineseExample)) {
          _tmpChineseExample = null;
        } else {
          _tmpChineseExample = _cursor.getString(_cursorIndexOfChineseExample);
        }
        final String _tmpEnglishExample;
        if (_cursor.isNull(_cursorIndexOfEnglishExample)) {
          _tmpEnglishExample = null;
        } else {
          _tmpEnglishExample = _cursor.getString(_cursorIndexOfEnglishExample);
        }
        final String _tmpWriteContent;
        if (_cursor.isNull(_cursorIndexOfWriteContent)) {
          _tmpWriteContent = null;
        } else {
          _tmpWriteContent = _cursor.getString(_cursorIndexOfWriteContent);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Constructor arguments must follow the order id through state. All nine are Strings, so a
        // swap would compile and silently fill the wrong fields.
        _item = new StudyWriteSentenceCacheVO(_tmpId,_tmpPlanId,_tmpPartOfSpeech,_tmpVocabulary,_tmpChineseExample,_tmpEnglishExample,_tmpWriteContent,_tmpResult,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path, including a throw
      // from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudyWriteSentenceCacheVO getVO(final String planId, final String vocabulary) {
    // LIMIT 1 keeps the first matching row in SQLite's order. When several rows share the plan and
    // word, which one comes back is not fixed by this query.
    final String _sql = "select * FROM study_write_sentence_cache where plan_id = ? AND vocabulary = ? LIMIT 1";
    // Two argument slots: plan at position 1 and vocabulary at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    _argIndex = 2;
    if (vocabulary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vocabulary);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If any of the nine columns is missing from the result, this block throws before a row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfChineseExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_example");
      final int _cursorIndexOfEnglishExample = CursorUtil.getColumnIndexOrThrow(_cursor, "english_example");
      final int _cursorIndexOfWriteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "write_content");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final StudyWriteSentenceCacheVO _result;
      // moveToFirst is false when nothing matches, and then null is returned, so callers must
      // handle a missing row.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpPartOfSpeech;
        if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
          _tmpPartOfSpeech = null;
        } else {
          _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
        }
        final String _tmpChineseExample;
        if (_cursor.isNull(_cursorIndexOfChineseExample)) {
          _tmpChineseExample = null;
        } else {
          _tmpChineseExample = _cursor.getString(_cursorIndexOfChineseExample);
        }
        final String _tmpEnglishExample;
        if (_cursor.isNull(_cursorIndexOfEnglishExample)) {
          _tmpEnglishExample = null;
        } else {
          _tmpEnglishExample = _cursor.getString(_cursorIndexOfEnglishExample);
        }
        final String _tmpWriteContent;
        if (_cursor.isNull(_cursorIndexOfWriteContent)) {
          _tmpWriteContent = null;
        } else {
          _tmpWriteContent = _cursor.getString(_cursorIndexOfWriteContent);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        // Uses the same argument order as in getVOs.
        _result = new StudyWriteSentenceCacheVO(_tmpId,_tmpPlanId,_tmpPartOfSpeech,_tmpVocabulary,_tmpChineseExample,_tmpEnglishExample,_tmpWriteContent,_tmpResult,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no TypeConverter class is needed when every column maps to a
  // String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
