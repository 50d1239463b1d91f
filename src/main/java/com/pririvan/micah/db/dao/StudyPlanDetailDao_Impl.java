/*
 * Stores and reads the word rows of each study plan in study_plan_detail_cache through a Room
 * database. The constructor prepares one replacing insert and three reusable statements: explain
 * update, idiom update and delete by plan. Each write binds its arguments, runs in its own
 * transaction and releases its statement in finally. Reads compile a pooled query per call and
 * turn cursor rows into StudyPlanDetailCacheVO objects, then close the cursor and release the
 * query. Updates and getVO address a word by planId plus vocabulary, while getVOs and delete act
 * on a whole plan.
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
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyPlanDetailDao_Impl implements StudyPlanDetailDao {
  // Database that owns every statement here and opens every transaction.
  private final RoomDatabase __db;

  // Writes a full word row and replaces any row it conflicts with on a key or unique constraint,
  // so saving a word again overwrites its explain and idiom instead of failing.
  private final EntityInsertionAdapter<StudyPlanDetailCacheVO> __insertionAdapterOfStudyPlanDetailCacheVO;

  // Reused statement that sets explain on the rows matching one plan and word.
  private final SharedSQLiteStatement __preparedStmtOfUpExplainWithWord;

  // Reused statement that sets idiom on the rows matching one plan and word.
  private final SharedSQLiteStatement __preparedStmtOfUpIdiomWithWord;

  // Reused statement that deletes every row of one plan.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public StudyPlanDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyPlanDetailCacheVO = new EntityInsertionAdapter<StudyPlanDetailCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder positions 1 to 6 follow this column list and must stay in step with bind()
        // below; explain needs backticks as a keyword.
        return "INSERT OR REPLACE INTO `study_plan_detail_cache` (`id`,`book_id`,`plan_id`,`vocabulary`,`explain`,`idiom`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StudyPlanDetailCacheVO entity) {
        // All six fields are nullable text and each one is checked, because bindString does not
        // accept null; a missing value is stored as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getBookId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookId());
        }
        if (entity.getPlanId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPlanId());
        }
        if (entity.getVocabulary() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVocabulary());
        }
        if (entity.getExplain() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExplain());
        }
        if (entity.getIdiom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIdiom());
        }
      }
    };
    this.__preparedStmtOfUpExplainWithWord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_plan_detail_cache set `explain` = ? where plan_id = ? AND vocabulary = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpIdiomWithWord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update study_plan_detail_cache set idiom = ? where plan_id = ? AND vocabulary = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM study_plan_detail_cache where plan_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StudyPlanDetailCacheVO vo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's rowid of the written row, not the string id.
      final long _result = __insertionAdapterOfStudyPlanDetailCacheVO.insertAndReturnId(vo);
      // Without this call endTransaction would roll the insert back, even though insertAndReturnId
      // had already returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets explain on every row matching both planId and vocabulary and returns how many changed; 0
  // means the word is not in that plan, and no row is created.
  @Override
  public int upExplainWithWord(final String explain, final String planId, final String vocabulary) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpExplainWithWord.acquire();
    int _argIndex = 1;
    if (explain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, explain);
    }
    // Positions follow the SQL: 1 is the new text, 2 is plan_id, 3 is vocabulary; a null in
    // position 2 or 3 matches nothing because NULL never equals a value.
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    _argIndex = 3;
    if (vocabulary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vocabulary);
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
      __preparedStmtOfUpExplainWithWord.release(_stmt);
    }
  }

  // Same flow as upExplainWithWord, writing the idiom column instead.
  @Override
  public int upIdiomWithWord(final String idiom, final String planId, final String vocabulary) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpIdiomWithWord.acquire();
    int _argIndex = 1;
    if (idiom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idiom);
    }
    _argIndex = 2;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
    }
    _argIndex = 3;
    if (vocabulary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vocabulary);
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

  // Removes every word row of the plan; the row count is discarded, so callers cannot learn how
  // many rows were deleted.
  @Override
  public void delete(final String planId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (planId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, planId);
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
      // Released in finally so the shared statement can be acquired again even if the delete
      // threw.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns all word rows of a plan in no order fixed by the SQL; an unknown or null planId gives
  // an empty list.
  @Override
  public List<StudyPlanDetailCacheVO> getVOs(final String planId) {
    final String _sql = "select * FROM study_plan_detail_cache where plan_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (planId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      // Each column index is resolved by name before the loop, so a renamed or missing column
      // throws before any row is built.
      final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
      final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
      final List<StudyPlanDetailCacheVO> _result = new ArrayList<StudyPlanDetailCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyPlanDetailCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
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
        // Constructor arguments follow the column order id, book_id, plan_id, vocabulary, explain,
        // idiom.
        _item = new StudyPlanDetailCacheVO(_tmpId,_tmpBookId,_tmpPlanId,_tmpVocabulary,_tmpExplain,_tmpIdiom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row for the plan and word, or null when none matches; LIMIT 1 keeps the
  // result to one row even if the pair occurs more than once.
  @Override
  public StudyPlanDetailCacheVO getVO(final String planId, final String vocabulary) {
    final String _sql = "select * FROM study_plan_detail_cache where plan_id = ? AND vocabulary = ? LIMIT 1";
    // Two argument slots, one per placeholder: planId goes to 1 and vocabulary to 2, in the order
    // they appear in the SQL.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
      final int _cursorIndexOfIdiom = CursorUtil.getColumnIndexOrThrow(_cursor, "idiom");
      final StudyPlanDetailCacheVO _result;
      // moveToFirst is false when nothing matched, and that case produces the null return.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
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
        _result = new StudyPlanDetailCacheVO(_tmpId,_tmpBookId,_tmpPlanId,_tmpVocabulary,_tmpExplain,_tmpIdiom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every mapped field is a String, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
