/*
 * Stores and reads essay records in the Room table short_essay_cache, where each row maps onto a
 * ShortEssayCacheVO of twenty columns. Whole records go in through one insertion adapter, and
 * single columns change through one shared compiled statement per update or delete; all of these
 * are built in the constructor. Each write binds its arguments, runs inside its own transaction
 * and then returns its statement for reuse. Each read borrows a pooled query, walks a cursor from
 * DBUtil and rebuilds either a ShortEssayCacheVO or one column value, then closes the cursor and
 * gives the query back. Every DAO method first checks that it is not running inside a suspending
 * transaction.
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
import com.pririvan.micah.vo.room.ShortEssayCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ShortEssayCacheDao whose only state is the database plus nineteen
 * reusable statement holders: one insertion adapter and eighteen shared statements. Because they
 * are created once and kept in final fields, one instance can serve repeated calls without
 * building its SQL objects again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortEssayCacheDao_Impl implements ShortEssayCacheDao {
  // Database that every statement and query here runs against; it also owns the transactions that
  // each write opens and closes.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement for insert and copies a ShortEssayCacheVO into its
  // twenty placeholders.
  private final EntityInsertionAdapter<ShortEssayCacheVO> __insertionAdapterOfShortEssayCacheVO;

  // Shared statement behind upDateContentWitId; the new content is placeholder 1 and the row id is
  // placeholder 2.
  private final SharedSQLiteStatement __preparedStmtOfUpDateContentWitId;

  // Shared statement behind upDateTitleWithId, with the same value-then-id placeholder order.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTitleWithId;

  // Shared statement behind upDateQuestionWithId.
  private final SharedSQLiteStatement __preparedStmtOfUpDateQuestionWithId;

  // Shared statement behind upDateIllustrationDesc, which writes the illustration_desc column.
  private final SharedSQLiteStatement __preparedStmtOfUpDateIllustrationDesc;

  // Shared statement behind upDateReferenceContents, which writes the reference_contents column.
  private final SharedSQLiteStatement __preparedStmtOfUpDateReferenceContents;

  // Shared statement behind upDateEvaluationIdWithId.
  private final SharedSQLiteStatement __preparedStmtOfUpDateEvaluationIdWithId;

  // Shared statement behind upDateImproveIdWithId, which writes the improvedId column.
  private final SharedSQLiteStatement __preparedStmtOfUpDateImproveIdWithId;

  // Shared statement behind upDatePreSplitId.
  private final SharedSQLiteStatement __preparedStmtOfUpDatePreSplitId;

  // Shared statement behind upDateGradeWithId; its value placeholder takes an integer.
  private final SharedSQLiteStatement __preparedStmtOfUpDateGradeWithId;

  // Shared statement behind upDateGradeHigherGradeWithId, which writes the higherGrade column.
  private final SharedSQLiteStatement __preparedStmtOfUpDateGradeHigherGradeWithId;

  // Shared statement behind upDateLanguageWithId; its value placeholder takes an integer.
  private final SharedSQLiteStatement __preparedStmtOfUpDateLanguageWithId;

  // Shared statement behind upDateStateWithId, which picks the row by id.
  private final SharedSQLiteStatement __preparedStmtOfUpDateStateWithId;

  // Shared statement behind upDateStateWithImprovedId, which picks rows by improvedId rather than
  // id, so one run can touch several rows.
  private final SharedSQLiteStatement __preparedStmtOfUpDateStateWithImprovedId;

  // Shared statement behind upDateErrorCodeWithId.
  private final SharedSQLiteStatement __preparedStmtOfUpDateErrorCodeWithId;

  // Shared statement behind upDateTimeWithId; time is a long, and the read queries sort on it.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTimeWithId;

  // Shared statement behind upDateIsRead; isRead is stored as text here, not as a number.
  private final SharedSQLiteStatement __preparedStmtOfUpDateIsRead;

  // Shared statement behind upDateYouDaoWithId.
  private final SharedSQLiteStatement __preparedStmtOfUpDateYouDaoWithId;

  // Shared statement behind delete; it has a single placeholder for the id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Wires every statement holder to the given database. Only the holder objects are created here.
  // Each createQuery supplies its SQL when its holder first needs a compiled statement, so a wrong
  // column name in one of them shows up on the first call to that method, not at construction.
  public ShortEssayCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortEssayCacheVO = new EntityInsertionAdapter<ShortEssayCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Columns and placeholders match by position, and bind below fills index 1 with id through
        // index 20 with time. Adding, removing or reordering a column means changing this list,
        // the placeholder count and every bind index together. OR REPLACE makes a row that
        // collides with an existing one on a unique or primary key overwrite it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `short_essay_cache` (`id`,`evaluationId`,`preSplitId`,`improvedId`,`language`,`grade`,`higherGrade`,`isRead`,`illustration_desc`,`reference_contents`,`content`,`title`,`question`,`task`,`state`,`evaluation`,`improve`,`youDao`,`errorCode`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement in column order. Every nullable text getter is
      // checked first and binds SQL NULL when it returns null, so an absent value is stored as
      // NULL. The numeric getters are bound directly because they return primitives.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShortEssayCacheVO entity) {
        // Index 1 is id, which the update, delete and lookup methods all use to find this row
        // again.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getEvaluationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEvaluationId());
        }
        if (entity.getPreSplitId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPreSplitId());
        }
        if (entity.getImprovedId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImprovedId());
        }
        // The int values for language, grade and higherGrade are widened to long for bindLong; for
        // example, a grade of 85 is stored as the integer 85.
        statement.bindLong(5, entity.getLanguage());
        statement.bindLong(6, entity.getGrade());
        statement.bindLong(7, entity.getHigherGrade());
        if (entity.isRead() == null) {
          statement.bindNull(8);
        } else {
          // isRead comes back from the entity as a String, so it is bound as text like the other
          // string columns.
          statement.bindString(8, entity.isRead());
        }
        if (entity.getIllustrationDesc() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getIllustrationDesc());
        }
        if (entity.getReferenceContents() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReferenceContents());
        }
        if (entity.getContent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContent());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle());
        }
        if (entity.getQuestion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getQuestion());
        }
        if (entity.getTask() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTask());
        }
        // state is a primitive int, so an entity can never store NULL in this column through
        // insert.
        statement.bindLong(15, entity.getState());
        if (entity.getEvaluation() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEvaluation());
        }
        if (entity.getImprove() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImprove());
        }
        if (entity.getYouDao() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getYouDao());
        }
        // errorCode and time close the twenty-column list; time is already a long, so it is bound
        // without widening.
        statement.bindLong(19, entity.getErrorCode());
        statement.bindLong(20, entity.getTime());
      }
    };
    // Each update statement from here on puts the new value in placeholder 1 and the row selector
    // in placeholder 2. The matching upDate method binds in exactly that order.
    this.__preparedStmtOfUpDateContentWitId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set content = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTitleWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set title = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateQuestionWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set question = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateIllustrationDesc = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set illustration_desc = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateReferenceContents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set reference_contents = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateEvaluationIdWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set evaluationId = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateImproveIdWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set improvedId = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDatePreSplitId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set preSplitId = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGradeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set grade = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGradeHigherGradeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set higherGrade = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateLanguageWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set language = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateStateWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set state = ? where id = ?";
        return _query;
      }
    };
    // The WHERE clause here tests improvedId, not id, so every row that shares the given
    // improvedId gets the new state.
    this.__preparedStmtOfUpDateStateWithImprovedId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set state = ? where improvedId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateErrorCodeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set errorCode = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTimeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set time = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set isRead = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateYouDaoWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_cache set youDao = ? where id = ?";
        return _query;
      }
    };
    // delete needs only the id, so this statement has one placeholder and the delete method binds
    // only index 1.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from short_essay_cache where id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one whole record and returns the row id that the insert produces. The
  // adapter call runs inside a transaction. The result is committed only when
  // setTransactionSuccessful is reached, and endTransaction in finally rolls back if binding or
  // inserting throws.
  @Override
  public long insert(final ShortEssayCacheVO vo) {
    // Fails fast if the caller is inside a suspending transaction, where this blocking path must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfShortEssayCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets content for the row with the given id and returns how many rows the UPDATE changed, so 0
  // means no row has that id. A null id is bound as NULL, and because id = NULL is never true in
  // SQL, such a call changes nothing and returns 0. Passing null content clears the column to
  // NULL.
  @Override
  public int upDateContentWitId(final String content, final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must go back through release in the outer finally,
    // even when the update throws, so that the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateContentWitId.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // Placeholder 2 is the id in the WHERE clause; swapping the two bindings would write the id
    // into content and look rows up by the content text.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction opens only after binding succeeds, so a failed bind leaves no transaction
    // open. The inner finally ends it before the outer finally releases the statement.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the SQLite change count for this one statement, and that
        // count is passed straight back to the caller.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateContentWitId.release(_stmt);
    }
  }

  // Writes title for one id through the same acquire, bind, transaction and release steps as
  // upDateContentWitId. It returns the changed-row count, and a null title stores NULL.
  @Override
  public int upDateTitleWithId(final String title, final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement has to be released in the outer finally on every path, including when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTitleWithId.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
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
      __preparedStmtOfUpDateTitleWithId.release(_stmt);
    }
  }

  // Writes question for the row with this id. It returns 0 when no row matches, including when id
  // is null.
  @Override
  public int upDateQuestionWithId(final String question, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateQuestionWithId.acquire();
    int _argIndex = 1;
    if (question == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, question);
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
      __preparedStmtOfUpDateQuestionWithId.release(_stmt);
    }
  }

  // Replaces illustration_desc for one id. The value is bound as placeholder 1 and may be null to
  // clear it.
  @Override
  public int upDateIllustrationDesc(final String illustrationDesc, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateIllustrationDesc.acquire();
    int _argIndex = 1;
    if (illustrationDesc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, illustrationDesc);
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
      __preparedStmtOfUpDateIllustrationDesc.release(_stmt);
    }
  }

  // Replaces reference_contents for one id, using the same binding order and transaction handling
  // as the other text updates.
  @Override
  public int upDateReferenceContents(final String referenceContents, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateReferenceContents.acquire();
    int _argIndex = 1;
    if (referenceContents == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referenceContents);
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
      __preparedStmtOfUpDateReferenceContents.release(_stmt);
    }
  }

  // Stores evaluationId on the row with this id and returns the change count, so the caller can
  // tell whether the row existed.
  @Override
  public int upDateEvaluationIdWithId(final String evaluationId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateEvaluationIdWithId.acquire();
    int _argIndex = 1;
    if (evaluationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, evaluationId);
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
      __preparedStmtOfUpDateEvaluationIdWithId.release(_stmt);
    }
  }

  // Stores improvedId on the row with this id. After this, upDateStateWithImprovedId can reach the
  // row through the value written here.
  @Override
  public int upDateImproveIdWithId(final String improvedId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateImproveIdWithId.acquire();
    int _argIndex = 1;
    if (improvedId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, improvedId);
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
      __preparedStmtOfUpDateImproveIdWithId.release(_stmt);
    }
  }

  // Stores preSplitId on the row with this id; null clears the column.
  @Override
  public int upDatePreSplitId(final String preSplitId, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDatePreSplitId.acquire();
    int _argIndex = 1;
    if (preSplitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preSplitId);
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
      __preparedStmtOfUpDatePreSplitId.release(_stmt);
    }
  }

  // Writes an integer grade. Because the parameter is a primitive, it is always bound with
  // bindLong, so this method cannot set grade to NULL. It returns the number of rows whose id
  // matched.
  @Override
  public int upDateGradeWithId(final int grade, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGradeWithId.acquire();
    int _argIndex = 1;
    // An int such as 3 is widened to the long 3 for bindLong; no null branch is needed for a
    // primitive.
    _stmt.bindLong(_argIndex, grade);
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
      __preparedStmtOfUpDateGradeWithId.release(_stmt);
    }
  }

  // Writes the higherGrade column, not grade, using the same integer binding as upDateGradeWithId.
  @Override
  public int upDateGradeHigherGradeWithId(final int higherGrade, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGradeHigherGradeWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, higherGrade);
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
      __preparedStmtOfUpDateGradeHigherGradeWithId.release(_stmt);
    }
  }

  // Writes the integer language code for one id and returns the change count.
  @Override
  public int upDateLanguageWithId(final int language, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateLanguageWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, language);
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
      __preparedStmtOfUpDateLanguageWithId.release(_stmt);
    }
  }

  // Sets state for the single row matched by id. The state values chosen here decide which rows
  // the getShortEssayCacheVOsWithStates queries return.
  @Override
  public int upDateStateWithId(final int state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateStateWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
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
      __preparedStmtOfUpDateStateWithId.release(_stmt);
    }
  }

  // Sets state on every row whose improvedId equals the argument and returns how many were
  // changed. For example, if three rows hold improvedId "a", passing state 2 and "a" updates all
  // three and returns 3. A null improvedId matches nothing, not even rows whose improvedId is
  // NULL, because NULL = NULL is not true in SQL.
  @Override
  public int upDateStateWithImprovedId(final int state, final String improvedId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateStateWithImprovedId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // Placeholder 2 here is the improvedId, not the row id, which is why this is the only update
    // that can return more than 1 when improvedId values repeat.
    if (improvedId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, improvedId);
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
      __preparedStmtOfUpDateStateWithImprovedId.release(_stmt);
    }
  }

  // Writes the integer errorCode for one id. It uses the same flow as the other integer updates
  // and returns the number of matched rows.
  @Override
  public int upDateErrorCodeWithId(final int errorCode, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateErrorCodeWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, errorCode);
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
      __preparedStmtOfUpDateErrorCodeWithId.release(_stmt);
    }
  }

  // Writes time, the column used to order the results of getLatestVo, getShortEssayCacheVOs and
  // both state queries. Changing a row's time can therefore change which row getLatestVo returns.
  @Override
  public int upDateTimeWithId(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTimeWithId.acquire();
    int _argIndex = 1;
    // time is already a long, so it is bound without widening.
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
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateTimeWithId.release(_stmt);
    }
  }

  // Writes the text isRead flag for one id. A null value stores NULL rather than any default.
  @Override
  public int upDateIsRead(final String isRead, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateIsRead.acquire();
    int _argIndex = 1;
    if (isRead == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isRead);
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
      __preparedStmtOfUpDateIsRead.release(_stmt);
    }
  }

  // Writes the youDao text for one id and returns the number of rows changed.
  @Override
  public int upDateYouDaoWithId(final String youDao, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateYouDaoWithId.acquire();
    int _argIndex = 1;
    if (youDao == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, youDao);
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
      __preparedStmtOfUpDateYouDaoWithId.release(_stmt);
    }
  }

  // Removes the row with this id. The change count from executeUpdateDelete is thrown away, so
  // callers cannot tell whether a row existed; a null id deletes nothing.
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
        // The result is ignored here, unlike in the update methods, because delete returns void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared delete statement is reusable after both
      // success and failure.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Loads the full record for one id, or returns null when no row matches. If several rows shared
  // the id, only the first one the cursor returns would be used.
  @Override
  public ShortEssayCacheVO getShortEssayCacheVOWithId(final String id) {
    final String _sql = "SELECT * FROM short_essay_cache WHERE id = ?";
    // Borrows a pooled query object sized for one argument; the finally block at the end releases
    // it after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without being copied first, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read. If the result is missing one
      // of these names, getColumnIndexOrThrow throws instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfPreSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preSplitId");
      final int _cursorIndexOfImprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "improvedId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfHigherGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "higherGrade");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfImprove = CursorUtil.getColumnIndexOrThrow(_cursor, "improve");
      final int _cursorIndexOfYouDao = CursorUtil.getColumnIndexOrThrow(_cursor, "youDao");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ShortEssayCacheVO _result;
      // moveToFirst returns false for an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Text columns are checked with isNull first, so a NULL in the database becomes a null
        // field on the object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpPreSplitId;
        if (_cursor.isNull(_cursorIndexOfPreSplitId)) {
          _tmpPreSplitId = null;
        } else {
          _tmpPreSplitId = _cursor.getString(_cursorIndexOfPreSplitId);
        }
        final String _tmpImprovedId;
        if (_cursor.isNull(_cursorIndexOfImprovedId)) {
          _tmpImprovedId = null;
        } else {
          _tmpImprovedId = _cursor.getString(_cursorIndexOfImprovedId);
        }
        // The int and long columns are read without a null check and go straight into primitive
        // fields.
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final int _tmpHigherGrade;
        _tmpHigherGrade = _cursor.getInt(_cursorIndexOfHigherGrade);
        final String _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        }
        final String _tmpIllustrationDesc;
        if (_cursor.isNull(_cursorIndexOfIllustrationDesc)) {
          _tmpIllustrationDesc = null;
        } else {
          _tmpIllustrationDesc = _cursor.getString(_cursorIndexOfIllustrationDesc);
        }
        final String _tmpReferenceContents;
        if (_cursor.isNull(_cursorIndexOfReferenceContents)) {
          _tmpReferenceContents = null;
        } else {
          _tmpReferenceContents = _cursor.getString(_cursorIndexOfReferenceContents);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final String _tmpImprove;
        if (_cursor.isNull(_cursorIndexOfImprove)) {
          _tmpImprove = null;
        } else {
          _tmpImprove = _cursor.getString(_cursorIndexOfImprove);
        }
        final String _tmpYouDao;
        if (_cursor.isNull(_cursorIndexOfYouDao)) {
          _tmpYouDao = null;
        } else {
          _tmpYouDao = _cursor.getString(_cursorIndexOfYouDao);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Arguments are passed in the same order as the insert's column list; the constructor must
        // keep that order to avoid mixing up fields.
        _result = new ShortEssayCacheVO(_tmpId,_tmpEvaluationId,_tmpPreSplitId,_tmpImprovedId,_tmpLanguage,_tmpGrade,_tmpHigherGrade,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpContent,_tmpTitle,_tmpQuestion,_tmpTask,_tmpState,_tmpEvaluation,_tmpImprove,_tmpYouDao,_tmpErrorCode,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the success and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the largest time, or null when the table is empty. When two rows share
  // the top time, the ORDER BY gives no rule for which one comes first.
  @Override
  public ShortEssayCacheVO getLatestVo() {
    final String _sql = "SELECT * FROM short_essay_cache ORDER BY time DESC LIMIT 1";
    // The query has no placeholders, so it is acquired with an argument count of 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read as returned (false) with no cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups resolve every column before reading, and they throw if the result shape no
      // longer matches the entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfPreSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preSplitId");
      final int _cursorIndexOfImprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "improvedId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfHigherGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "higherGrade");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfImprove = CursorUtil.getColumnIndexOrThrow(_cursor, "improve");
      final int _cursorIndexOfYouDao = CursorUtil.getColumnIndexOrThrow(_cursor, "youDao");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ShortEssayCacheVO _result;
      // LIMIT 1 leaves at most one row, so only the first position is read.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpPreSplitId;
        if (_cursor.isNull(_cursorIndexOfPreSplitId)) {
          _tmpPreSplitId = null;
        } else {
          _tmpPreSplitId = _cursor.getString(_cursorIndexOfPreSplitId);
        }
        final String _tmpImprovedId;
        if (_cursor.isNull(_cursorIndexOfImprovedId)) {
          _tmpImprovedId = null;
        } else {
          _tmpImprovedId = _cursor.getString(_cursorIndexOfImprovedId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final int _tmpHigherGrade;
        _tmpHigherGrade = _cursor.getInt(_cursorIndexOfHigherGrade);
        final String _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        }
        final String _tmpIllustrationDesc;
        if (_cursor.isNull(_cursorIndexOfIllustrationDesc)) {
          _tmpIllustrationDesc = null;
        } else {
          _tmpIllustrationDesc = _cursor.getString(_cursorIndexOfIllustrationDesc);
        }
        final String _tmpReferenceContents;
        if (_cursor.isNull(_cursorIndexOfReferenceContents)) {
          _tmpReferenceContents = null;
        } else {
          _tmpReferenceContents = _cursor.getString(_cursorIndexOfReferenceContents);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final String _tmpImprove;
        if (_cursor.isNull(_cursorIndexOfImprove)) {
          _tmpImprove = null;
        } else {
          _tmpImprove = _cursor.getString(_cursorIndexOfImprove);
        }
        final String _tmpYouDao;
        if (_cursor.isNull(_cursorIndexOfYouDao)) {
          _tmpYouDao = null;
        } else {
          _tmpYouDao = _cursor.getString(_cursorIndexOfYouDao);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The row is turned into a full ShortEssayCacheVO with the same argument order as the
        // other readers.
        _result = new ShortEssayCacheVO(_tmpId,_tmpEvaluationId,_tmpPreSplitId,_tmpImprovedId,_tmpLanguage,_tmpGrade,_tmpHigherGrade,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpContent,_tmpTitle,_tmpQuestion,_tmpTask,_tmpState,_tmpEvaluation,_tmpImprove,_tmpYouDao,_tmpErrorCode,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed here, even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every cached record, newest time first. An empty table gives an empty list, never
  // null.
  @Override
  public List<ShortEssayCacheVO> getShortEssayCacheVOs() {
    final String _sql = "select * FROM short_essay_cache ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Everything is read from one cursor that stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfPreSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preSplitId");
      final int _cursorIndexOfImprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "improvedId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfHigherGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "higherGrade");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfImprove = CursorUtil.getColumnIndexOrThrow(_cursor, "improve");
      final int _cursorIndexOfYouDao = CursorUtil.getColumnIndexOrThrow(_cursor, "youDao");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is pre-sized to the cursor's row count; for example, five rows give a capacity of
      // 5, so adding items does not grow the list.
      final List<ShortEssayCacheVO> _result = new ArrayList<ShortEssayCacheVO>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext visits every row from the first, in
      // time order, and stops when it returns false.
      while (_cursor.moveToNext()) {
        final ShortEssayCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpPreSplitId;
        if (_cursor.isNull(_cursorIndexOfPreSplitId)) {
          _tmpPreSplitId = null;
        } else {
          _tmpPreSplitId = _cursor.getString(_cursorIndexOfPreSplitId);
        }
        final String _tmpImprovedId;
        if (_cursor.isNull(_cursorIndexOfImprovedId)) {
          _tmpImprovedId = null;
        } else {
          _tmpImprovedId = _cursor.getString(_cursorIndexOfImprovedId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final int _tmpHigherGrade;
        _tmpHigherGrade = _cursor.getInt(_cursorIndexOfHigherGrade);
        final String _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        }
        final String _tmpIllustrationDesc;
        if (_cursor.isNull(_cursorIndexOfIllustrationDesc)) {
          _tmpIllustrationDesc = null;
        } else {
          _tmpIllustrationDesc = _cursor.getString(_cursorIndexOfIllustrationDesc);
        }
        final String _tmpReferenceContents;
        if (_cursor.isNull(_cursorIndexOfReferenceContents)) {
          _tmpReferenceContents = null;
        } else {
          _tmpReferenceContents = _cursor.getString(_cursorIndexOfReferenceContents);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final String _tmpImprove;
        if (_cursor.isNull(_cursorIndexOfImprove)) {
          _tmpImprove = null;
        } else {
          _tmpImprove = _cursor.getString(_cursorIndexOfImprove);
        }
        final String _tmpYouDao;
        if (_cursor.isNull(_cursorIndexOfYouDao)) {
          _tmpYouDao = null;
        } else {
          _tmpYouDao = _cursor.getString(_cursorIndexOfYouDao);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Each row becomes a new object appended in cursor order, so the list keeps the
        // newest-first ordering.
        _item = new ShortEssayCacheVO(_tmpId,_tmpEvaluationId,_tmpPreSplitId,_tmpImprovedId,_tmpLanguage,_tmpGrade,_tmpHigherGrade,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpContent,_tmpTitle,_tmpQuestion,_tmpTask,_tmpState,_tmpEvaluation,_tmpImprove,_tmpYouDao,_tmpErrorCode,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if building an item throws partway
      // through the list.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose state is any of the given values, newest first. The IN list is built to
  // match the array length: for states {1, 3, 5} the SQL ends in state IN (?,?,?) ORDER BY time
  // DESC, with 1, 3 and 5 bound to indexes 1 to 3. A null array gives a single NULL placeholder,
  // which matches no rows, so the result is an empty list.
  @Override
  public List<ShortEssayCacheVO> getShortEssayCacheVOsWithStates(final Integer[] states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM short_essay_cache WHERE state IN (");
    // A null array still counts as one argument, so the SQL keeps one placeholder and the query is
    // sized to match the single NULL bound below.
    final int _inputSize = states == null ? 1 : states.length;
    // appendPlaceholders writes _inputSize question marks separated by commas; for example, a size
    // of 2 writes ?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, because the surrounding SQL has none
    // of its own.
    final int _argCount = 0 + _inputSize;
    // The pooled query must be acquired with the same argument count as the placeholders, so each
    // bind index from 1 to _argCount is valid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : states) {
        // A null element is bound as NULL, and state IN (NULL) never matches, so that element adds
        // no rows.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        // The index advances once per element, so element k of the array fills placeholder k + 1.
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The cursor comes back uncopied and with no cancellation signal, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfPreSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preSplitId");
      final int _cursorIndexOfImprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "improvedId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfHigherGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "higherGrade");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfImprove = CursorUtil.getColumnIndexOrThrow(_cursor, "improve");
      final int _cursorIndexOfYouDao = CursorUtil.getColumnIndexOrThrow(_cursor, "youDao");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is pre-sized to the number of matching rows.
      final List<ShortEssayCacheVO> _result = new ArrayList<ShortEssayCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayCacheVO _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpPreSplitId;
        if (_cursor.isNull(_cursorIndexOfPreSplitId)) {
          _tmpPreSplitId = null;
        } else {
          _tmpPreSplitId = _cursor.getString(_cursorIndexOfPreSplitId);
        }
        final String _tmpImprovedId;
        if (_cursor.isNull(_cursorIndexOfImprovedId)) {
          _tmpImprovedId = null;
        } else {
          _tmpImprovedId = _cursor.getString(_cursorIndexOfImprovedId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final int _tmpHigherGrade;
        _tmpHigherGrade = _cursor.getInt(_cursorIndexOfHigherGrade);
        final String _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        }
        final String _tmpIllustrationDesc;
        if (_cursor.isNull(_cursorIndexOfIllustrationDesc)) {
          _tmpIllustrationDesc = null;
        } else {
          _tmpIllustrationDesc = _cursor.getString(_cursorIndexOfIllustrationDesc);
        }
        final String _tmpReferenceContents;
        if (_cursor.isNull(_cursorIndexOfReferenceContents)) {
          _tmpReferenceContents = null;
        } else {
          _tmpReferenceContents = _cursor.getString(_cursorIndexOfReferenceContents);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final String _tmpImprove;
        if (_cursor.isNull(_cursorIndexOfImprove)) {
          _tmpImprove = null;
        } else {
          _tmpImprove = _cursor.getString(_cursorIndexOfImprove);
        }
        final String _tmpYouDao;
        if (_cursor.isNull(_cursorIndexOfYouDao)) {
          _tmpYouDao = null;
        } else {
          _tmpYouDao = _cursor.getString(_cursorIndexOfYouDao);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Each matching row becomes a ShortEssayCacheVO, and the list keeps the newest-first order
        // of the query.
        _item_1 = new ShortEssayCacheVO(_tmpId,_tmpEvaluationId,_tmpPreSplitId,_tmpImprovedId,_tmpLanguage,_tmpGrade,_tmpHigherGrade,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpContent,_tmpTitle,_tmpQuestion,_tmpTask,_tmpState,_tmpEvaluation,_tmpImprove,_tmpYouDao,_tmpErrorCode,_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether or not the loop finishes.
      _cursor.close();
      _statement.release();
    }
  }

  // Does the same as the Integer[] overload but takes primitive ints, so elements can never be
  // null. Only a null array falls back to one NULL placeholder and an empty result. For states {0}
  // the query is state IN (?) with 0 bound.
  @Override
  public List<ShortEssayCacheVO> getShortEssayCacheVOsWithStates(final int[] states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM short_essay_cache WHERE state IN (");
    // As in the other overload, null counts as one argument so that the single NULL bind below has
    // a placeholder.
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Each int is widened to long and bound in array order, starting at index 1.
      for (int _item : states) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query runs uncopied and uncancellable, as in every reader here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfPreSplitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preSplitId");
      final int _cursorIndexOfImprovedId = CursorUtil.getColumnIndexOrThrow(_cursor, "improvedId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfHigherGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "higherGrade");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfImprove = CursorUtil.getColumnIndexOrThrow(_cursor, "improve");
      final int _cursorIndexOfYouDao = CursorUtil.getColumnIndexOrThrow(_cursor, "youDao");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is pre-sized from the cursor count and filled in time order.
      final List<ShortEssayCacheVO> _result = new ArrayList<ShortEssayCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayCacheVO _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getString(_cursorIndexOfEvaluationId);
        }
        final String _tmpPreSplitId;
        if (_cursor.isNull(_cursorIndexOfPreSplitId)) {
          _tmpPreSplitId = null;
        } else {
          _tmpPreSplitId = _cursor.getString(_cursorIndexOfPreSplitId);
        }
        final String _tmpImprovedId;
        if (_cursor.isNull(_cursorIndexOfImprovedId)) {
          _tmpImprovedId = null;
        } else {
          _tmpImprovedId = _cursor.getString(_cursorIndexOfImprovedId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final int _tmpHigherGrade;
        _tmpHigherGrade = _cursor.getInt(_cursorIndexOfHigherGrade);
        final String _tmpIsRead;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        }
        final String _tmpIllustrationDesc;
        if (_cursor.isNull(_cursorIndexOfIllustrationDesc)) {
          _tmpIllustrationDesc = null;
        } else {
          _tmpIllustrationDesc = _cursor.getString(_cursorIndexOfIllustrationDesc);
        }
        final String _tmpReferenceContents;
        if (_cursor.isNull(_cursorIndexOfReferenceContents)) {
          _tmpReferenceContents = null;
        } else {
          _tmpReferenceContents = _cursor.getString(_cursorIndexOfReferenceContents);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final String _tmpImprove;
        if (_cursor.isNull(_cursorIndexOfImprove)) {
          _tmpImprove = null;
        } else {
          _tmpImprove = _cursor.getString(_cursorIndexOfImprove);
        }
        final String _tmpYouDao;
        if (_cursor.isNull(_cursorIndexOfYouDao)) {
          _tmpYouDao = null;
        } else {
          _tmpYouDao = _cursor.getString(_cursorIndexOfYouDao);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Rows are converted with the same twenty-argument constructor order as the other readers.
        _item_1 = new ShortEssayCacheVO(_tmpId,_tmpEvaluationId,_tmpPreSplitId,_tmpImprovedId,_tmpLanguage,_tmpGrade,_tmpHigherGrade,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpContent,_tmpTitle,_tmpQuestion,_tmpTask,_tmpState,_tmpEvaluation,_tmpImprove,_tmpYouDao,_tmpErrorCode,_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the title of the row with this id. It returns null both when no row matches and when
  // the stored title is NULL, so callers cannot tell the two cases apart.
  @Override
  public String getTitle(final String id) {
    final String _sql = "select title from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds a single column, so it is read by position 0 instead of by name.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Only the first matching row is used; the isNull check turns a NULL title into null
        // instead of reading it as a string.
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
      // The cursor is closed and the pooled query released whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the question text for one id. Like getTitle, it returns null for both a missing row
  // and a NULL question.
  @Override
  public String geQuestion(final String id) {
    final String _sql = "select question from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The query selects one column, so column 0 holds the question.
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

  // Returns the content text for one id, or null when there is no row or the column is NULL.
  @Override
  public String getContentWithId(final String id) {
    final String _sql = "select content from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Read through an uncopied cursor that is closed in the finally block below.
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

  // Returns the task column for one id, or null. The insert is the only writer of task among these
  // methods, since no update statement targets it.
  @Override
  public String getTaskWithId(final String id) {
    final String _sql = "select task from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Only column 0, task, is selected, and only the first row is looked at.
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

  // Returns the evaluation text for one id. Only insert writes this column here, so it stays as
  // last inserted or replaced.
  @Override
  public String getEvaluation(final String id) {
    final String _sql = "select evaluation from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Null comes back for both an empty result and a NULL evaluation.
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

  // Returns the improve text for one id. Like evaluation, it is written only through a full
  // insert.
  @Override
  public String getImprove(final String id) {
    final String _sql = "select improve from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Column 0 is improve; a missing row and a NULL value both give null.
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

  // Returns illustration_desc for one id, the column that upDateIllustrationDesc writes.
  @Override
  public String getIllustrationDesc(final String id) {
    final String _sql = "select illustration_desc from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // It uses the same single-column read and cleanup as the other text getters.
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

  // Returns reference_contents for one id, the column that upDateReferenceContents writes.
  @Override
  public String getReferenceContents(final String id) {
    final String _sql = "select reference_contents from short_essay_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // A NULL column and a missing row both come back as null.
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

  // Returns the grade for one id, or 0 when no row matches. A stored grade of 0 and a missing row
  // therefore look the same to the caller.
  @Override
  public int getGrade(final String id) {
    final String _sql = "select grade from short_essay_cache where id = ?";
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
      final int _result;
      if (_cursor.moveToFirst()) {
        // Read with getInt and no null check, because the return type is a primitive int.
        _result = _cursor.getInt(0);
      } else {
        // An empty cursor falls back to 0 instead of throwing.
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns higherGrade for one id, with 0 both for a missing row and for a stored 0.
  @Override
  public int getHigherGrade(final String id) {
    final String _sql = "select higherGrade from short_essay_cache where id = ?";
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
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is higherGrade, read as an int from the first row only.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the integer language code for one id, or 0 when no row has that id.
  @Override
  public int getLanguage(final String id) {
    final String _sql = "select language from short_essay_cache where id = ?";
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
      final int _result;
      if (_cursor.moveToFirst()) {
        // The first row's value is used; any further rows with the same id are ignored.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the state for one id. It returns 0 when the row is missing, so callers that treat 0 as
  // a real state cannot spot a missing row this way.
  @Override
  public int getState(final String id) {
    final String _sql = "select state from short_essay_cache where id = ?";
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
      final int _result;
      if (_cursor.moveToFirst()) {
        // Only the first row's state is read; an empty result takes the branch below.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool after the value is read.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO relies on no type converter classes. Every column maps directly to a
  // String, int or long, so an empty list is returned.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
