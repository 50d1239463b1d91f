/*
 * Implements ShortEssayGuideCacheDao with Room against the short_essay_guide_cache table, turning
 * ShortEssayGuideCacheVO objects into rows and rows back into objects. Writes go through one
 * INSERT OR IGNORE adapter and a set of prepared single-column UPDATE statements and one DELETE,
 * all keyed by id and each run in its own transaction on the shared RoomDatabase. Reads acquire a
 * pooled RoomSQLiteQuery, bind arguments, open a cursor with DBUtil.query, convert columns field
 * by field, and then close the cursor and release the query in a finally block. Every DAO method
 * blocks the calling thread and first asserts that no suspending transaction is active. The
 * prepared statements built in the constructor are the only state kept between calls.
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
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method reads or writes the fifteen columns of short_essay_guide_cache. The column list,
 * the bind indexes in the insertion adapter, the cursor lookups and the ShortEssayGuideCacheVO
 * constructor argument order must all change together when a column is added, renamed or
 * reordered.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortEssayGuideCacheDao_Impl implements ShortEssayGuideCacheDao {
  // Database handle shared by every method. Each transaction, query and prepared statement in this
  // class runs against this handle.
  private final RoomDatabase __db;

  // Adapter that writes a whole ShortEssayGuideCacheVO in one INSERT OR IGNORE statement. It is
  // used only by insert, which wraps the call in a transaction.
  private final EntityInsertionAdapter<ShortEssayGuideCacheVO> __insertionAdapterOfShortEssayGuideCacheVO;

  // Each SharedSQLiteStatement field from here down holds one fixed UPDATE or DELETE statement.
  // The matching method acquires it, binds arguments and releases it afterwards, so the SQL is not
  // compiled again on every call. Callers never touch these fields directly.
  private final SharedSQLiteStatement __preparedStmtOfUpDateGuideWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateTitleWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateQuestionWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateRewardAdWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateStateWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateLanguageWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateTimeWithId;

  // The only statement here that removes rows. delete uses it and does not return the number of
  // rows removed.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpDateGradeWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateErrorCodeWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateWithoutGuideShortEssayWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateGuideShortEssayWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateIllustrationDesc;

  private final SharedSQLiteStatement __preparedStmtOfUpDateIsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpDateReferenceContents;

  // Builds the insertion adapter and all fifteen shared statements from the given database. Only
  // the SQL text is set up here; no statement runs until a method acquires it, so building this
  // object does not touch the table.
  public ShortEssayGuideCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL, and bind copies one entity into its
    // placeholders each time an insert happens.
    this.__insertionAdapterOfShortEssayGuideCacheVO = new EntityInsertionAdapter<ShortEssayGuideCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness or other constraint is skipped without an
        // exception. The existing row is left unchanged, and the insert reports -1 instead of a
        // row id. The fifteen placeholders are positional, in the order of the column list, and
        // bind fills them by those same positions.
        return "INSERT OR IGNORE INTO `short_essay_guide_cache` (`id`,`language`,`grade`,`rewardAd`,`isRead`,`illustration_desc`,`reference_contents`,`title`,`question`,`state`,`guide`,`guide_short_essay`,`without_guide_short_essay`,`errorCode`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity's getters into placeholders 1 to 15, in the order of the INSERT column
      // list. Nullable String fields bind SQL NULL when absent. Primitive int and long fields go
      // through bindLong and can never be NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShortEssayGuideCacheVO entity) {
        // A null id is stored as NULL. Every id-keyed lookup in this class compares with "id = ?",
        // which never matches NULL, so such a row can be reached only through the state, time or
        // list queries.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // language and grade are primitives read from the entity, so they are widened to long and
        // bound directly with no null check.
        statement.bindLong(2, entity.getLanguage());
        statement.bindLong(3, entity.getGrade());
        if (entity.getRewardAd() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRewardAd());
        }
        // isRead is held as a String, not a boolean, so it is bound as text.
        // getShortEssayGuideCacheVOWithId and the list readers later return it unchanged as a
        // String.
        if (entity.isRead() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.isRead());
        }
        if (entity.getIllustrationDesc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIllustrationDesc());
        }
        if (entity.getReferenceContents() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReferenceContents());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        if (entity.getQuestion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getQuestion());
        }
        // state is a primitive int bound at position 10. getShortEssayGuideCacheVOsWithState, the
        // two getShortEssayGuideCacheVOsWithStates overloads and getState all filter or read on
        // this value.
        statement.bindLong(10, entity.getState());
        if (entity.getGuide() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getGuide());
        }
        if (entity.getGuideShortEssay() == null) {
          // A null guide_short_essay is stored as NULL, not as the text '0'.
          // getRequestGuideShortEssay therefore does not pick up such a row through this column.
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGuideShortEssay());
        }
        if (entity.getWithoutGuideShortEssay() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWithoutGuideShortEssay());
        }
        // errorCode is a primitive int, so it is always bound as a number, never NULL.
        statement.bindLong(14, entity.getErrorCode());
        // time is bound as a long at position 15. Every ORDER BY time DESC read in this class
        // sorts on this value, so the newest-first order depends on what callers store here.
        statement.bindLong(15, entity.getTime());
      }
    };
    // Each statement below sets exactly one column. Its first placeholder is the new value and its
    // second is the id, and the update methods bind arguments in that order.
    this.__preparedStmtOfUpDateGuideWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set guide = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTitleWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set title = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateQuestionWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set question = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateRewardAdWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set rewardAd = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateStateWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateLanguageWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set language = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTimeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set time = ? where id = ?";
        return _query;
      }
    };
    // Deletes every row whose id equals the bound value. A NULL id never matches, so delete(null)
    // removes nothing.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from short_essay_guide_cache where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGradeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set grade = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateErrorCodeWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set errorCode = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateWithoutGuideShortEssayWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set without_guide_short_essay = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGuideShortEssayWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set guide_short_essay = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateIllustrationDesc = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set illustration_desc = ? where id = ?";
        return _query;
      }
    };
    // isRead is updated as text, matching how the insertion adapter binds it.
    this.__preparedStmtOfUpDateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set isRead = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateReferenceContents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update short_essay_guide_cache set reference_contents = ? where id = ?";
        return _query;
      }
    };
  }

  // Inserts one row and returns the value from insertAndReturnId: the new row id, or -1 when OR
  // IGNORE skipped the row. Example: inserting a VO whose id already exists, when id carries a
  // unique constraint, leaves the table unchanged and returns -1.
  @Override
  public long insert(final ShortEssayGuideCacheVO vo) {
    // Blocking calls are rejected here while Room's suspending transaction is active. That keeps
    // this thread from deadlocking on the connection the coroutine holds.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction. If the caller already holds one, this call nests inside
    // it, and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfShortEssayGuideCacheVO.insertAndReturnId(vo);
      // Reached only when the insert did not throw. If an exception skips this line,
      // endTransaction rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success and the failure path. Without it, the transaction would stay open
      // and block later writers.
      __db.endTransaction();
    }
  }

  // Sets the guide column of the rows matching id and returns how many rows changed. The result is
  // 0 when no row has that id or when id is null. A null guide clears the column to NULL.
  @Override
  public int upDateGuideWithId(final String guide, final String id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for this UPDATE. It must be handed back through release
    // in the outer finally block, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGuideWithId.acquire();
    // Index 1 is the "set guide = ?" placeholder; index 2, set below, is the "where id = ?"
    // placeholder.
    int _argIndex = 1;
    if (guide == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guide);
    }
    _argIndex = 2;
    // Binding NULL for id makes the WHERE clause compare id = NULL. That comparison is never true,
    // so the update changes nothing and returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The nested try blocks are ordered so the transaction is always ended before the statement is
    // released. Both happen even when executeUpdateDelete throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of rows changed. That count is the method's
        // result, and it is captured before the commit is marked.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back for reuse whether the update succeeded or threw.
      __preparedStmtOfUpDateGuideWithId.release(_stmt);
    }
  }

  // Same sequence as upDateGuideWithId, applied to title: binds title at 1 and id at 2, runs the
  // update in its own transaction, and returns the number of rows changed. A null title stores
  // NULL.
  @Override
  public int upDateTitleWithId(final String title, final String id) {
    __db.assertNotSuspendingTransaction();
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

  // Replaces question on rows matching id and returns the changed-row count. The result is 0 for
  // an unknown or null id. A null question is written as NULL, not skipped.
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

  // Writes rewardAd as text for rows matching id and returns the number updated. The insertion
  // adapter also binds this column as a String, so both write paths store the same type.
  @Override
  public int upDateRewardAdWithId(final String rewardAd, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateRewardAdWithId.acquire();
    int _argIndex = 1;
    if (rewardAd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rewardAd);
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
      __preparedStmtOfUpDateRewardAdWithId.release(_stmt);
    }
  }

  // Sets the integer state for rows matching id and returns the rows changed. Because state is a
  // primitive int, it cannot be cleared to NULL through this method.
  @Override
  public int upDateStateWithId(final int state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateStateWithId.acquire();
    int _argIndex = 1;
    // A primitive has no null case, so state is bound directly with bindLong.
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

  // Sets the integer language for rows matching id and returns the rows changed. The value is
  // bound with bindLong, so no NULL path exists. An unknown or null id yields 0.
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

  // Sets time for rows matching id and returns the count. Changing time reorders a row in every
  // ORDER BY time DESC read, including getLatestVo and getLatestState.
  @Override
  public int upDateTimeWithId(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTimeWithId.acquire();
    int _argIndex = 1;
    // time is already a long, so it binds with no widening.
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

  // Removes the rows whose id matches, inside its own transaction. The changed-row count from
  // executeUpdateDelete is discarded, so callers cannot tell whether a row existed. A null id
  // deletes nothing.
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
        // The result is ignored here, unlike in the update methods, because this method returns
        // void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Sets the integer grade for rows matching id and returns the number changed, or 0 when id
  // matches nothing or is null.
  @Override
  public int upDateGradeWithId(final int grade, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGradeWithId.acquire();
    int _argIndex = 1;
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

  // Stores an integer errorCode on rows matching id and returns the rows changed. getErrorCode
  // later reads the same column back.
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

  // Writes without_guide_short_essay for rows matching id and returns the count. Storing the text
  // '0' here makes the row appear in getRequestGuideShortEssay. Storing any other value, or NULL,
  // removes it from that query unless guide_short_essay is also '0'.
  @Override
  public int upDateWithoutGuideShortEssayWithId(final String withoutGuideShortEssay,
      final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWithoutGuideShortEssayWithId.acquire();
    int _argIndex = 1;
    if (withoutGuideShortEssay == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, withoutGuideShortEssay);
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
      __preparedStmtOfUpDateWithoutGuideShortEssayWithId.release(_stmt);
    }
  }

  // Writes guide_short_essay for rows matching id and returns the count. The same '0' rule
  // applies: a row with this column equal to the text '0' is returned by
  // getRequestGuideShortEssay.
  @Override
  public int upDateGuideShortEssayWithId(final String guideShortEssay, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGuideShortEssayWithId.acquire();
    int _argIndex = 1;
    if (guideShortEssay == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guideShortEssay);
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
      __preparedStmtOfUpDateGuideShortEssayWithId.release(_stmt);
    }
  }

  // Replaces illustration_desc for rows matching id and returns the count. A null value stores
  // NULL, which getIllustrationDesc then returns as null.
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

  // Writes isRead as text for rows matching id and returns the number of rows changed. A null
  // value stores NULL.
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

  // Replaces reference_contents for rows matching id and returns the rows changed.
  // getReferenceContents reads this value back.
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

  // Returns the full row for id as a VO, or null when no row matches. A null id always gives null,
  // because id = NULL matches nothing. If several rows share the id, only the first row the cursor
  // returns is used.
  @Override
  public ShortEssayGuideCacheVO getShortEssayGuideCacheVOWithId(final String id) {
    final String _sql = "SELECT * FROM short_essay_guide_cache WHERE id = ?";
    // acquire takes a pooled query sized for one argument. release in the finally block returns it
    // to the pool, so it must run after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same guard as the write paths: this read blocks, so it must not run while a suspending
    // transaction is open.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the physical column order of the table does not matter.
      // If a column is missing from the SELECT * result, this throws instead of reading the wrong
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ShortEssayGuideCacheVO _result;
      // moveToFirst is false on an empty result, which is how the no-match case is detected.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // Nullable text columns are checked with isNull before getString, so a stored NULL comes
        // back as a Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        // language, grade, state and errorCode are read as primitives, and time as a long, with no
        // null check, because the VO holds them as int and long.
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The constructor arguments follow the table's column order, which must match the order of
        // the ShortEssayGuideCacheVO constructor parameters.
        _result = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
      } else {
        // No matching row gives null rather than an empty VO, so callers must null-check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs after the return value is computed or after an exception. Closing the cursor first
      // and then releasing the query frees both on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose state equals one of the given values, newest time first. A null
  // element binds NULL, which never matches inside IN. A null array throws at states.length before
  // any SQL is built.
  @Override
  public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithStates(final Integer[] states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at run time because its length depends on the array. The fixed part of
    // the query comes first, then one placeholder per element.
    _stringBuilder.append("SELECT * FROM short_essay_guide_cache WHERE state IN (");
    final int _inputSize = states.length;
    // Appends one "?" per element, separated by commas. For example, states {1, 3} produces "state
    // IN (?,?)". An empty array leaves "IN ()", which SQLite treats as always false, so the method
    // returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, because the IN list holds the only
    // arguments in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound in array order, starting at index 1. With {1, 3}, index 1 gets 1 and
    // index 2 gets 3.
    for (Integer _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presizing with getCount avoids growing the list while rows are copied. An empty result
      // yields an empty list, never null.
      final List<ShortEssayGuideCacheVO> _result = new ArrayList<ShortEssayGuideCacheVO>(_cursor.getCount());
      // moveToNext walks every row from the start, because the cursor begins before the first row.
      while (_cursor.moveToNext()) {
        final ShortEssayGuideCacheVO _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item_1 = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as the Integer[] overload, but taking primitive ints, so no element can be null and
  // each one binds straight with bindLong. An empty array still produces "IN ()" and an empty
  // list. A null array throws before any SQL is built.
  @Override
  public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithStates(final int[] states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM short_essay_guide_cache WHERE state IN (");
    final int _inputSize = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each int takes the next placeholder index, starting at 1, in array order.
    for (int _item : states) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ShortEssayGuideCacheVO> _result = new ArrayList<ShortEssayGuideCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayGuideCacheVO _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item_1 = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose state equals the given value, newest time first, as a possibly empty
  // list. One fixed placeholder is enough here, so the SQL text is constant.
  @Override
  public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithState(final int state) {
    final String _sql = "select * FROM short_essay_guide_cache where state = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The result list is sized to the cursor's row count. An empty match returns an empty list.
      final List<ShortEssayGuideCacheVO> _result = new ArrayList<ShortEssayGuideCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayGuideCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row with the largest time, or null when the table is empty. When two rows
  // share that time, SQLite may return either of them.
  @Override
  public ShortEssayGuideCacheVO getLatestVo() {
    // LIMIT 1 means at most one row reaches the cursor, so moveToFirst is enough to read it.
    final String _sql = "SELECT * FROM short_essay_guide_cache ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ShortEssayGuideCacheVO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table, newest time first. The whole table is copied into memory, and
  // an empty table returns an empty list.
  @Override
  public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOs() {
    final String _sql = "select * FROM short_essay_guide_cache ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ShortEssayGuideCacheVO> _result = new ArrayList<ShortEssayGuideCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayGuideCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the title of the row with this id. The result is null both when the row has a NULL
  // title and when no row matches, so callers cannot tell those two cases apart from the result
  // alone.
  @Override
  public String getTitle(final String id) {
    final String _sql = "select title from short_essay_guide_cache  where id = ?";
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
      // The query selects one column, so it is read at index 0 rather than by name.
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

  // Returns the question for id by the same steps as getTitle. A NULL value and a missing row both
  // give null.
  @Override
  public String geQuestion(final String id) {
    final String _sql = "select question from short_essay_guide_cache  where id = ?";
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

  // Returns the guide text for id. The result is null when the column is NULL, when no row
  // matches, or when id itself is null.
  @Override
  public String getGuide(final String id) {
    final String _sql = "select guide from short_essay_guide_cache  where id = ?";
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

  // Returns illustration_desc for id, with the same null results as getTitle for a NULL value or a
  // missing row.
  @Override
  public String getIllustrationDesc(final String id) {
    final String _sql = "select illustration_desc from short_essay_guide_cache  where id = ?";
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

  // Returns without_guide_short_essay for id, or null when the value is NULL or the row is absent.
  // A result of "0" means the row also appears in getRequestGuideShortEssay.
  @Override
  public String getWithoutGuideShortEssay(final String id) {
    final String _sql = "select without_guide_short_essay from short_essay_guide_cache  where id = ?";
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

  // Returns guide_short_essay for id, or null for a NULL value or a missing row. A result of "0"
  // means the row also appears in getRequestGuideShortEssay.
  @Override
  public String getGuideShortEssay(final String id) {
    final String _sql = "select guide_short_essay from short_essay_guide_cache  where id = ?";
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

  // Returns the integer state for id. Unlike the text getters, a missing row returns 0, the same
  // value as a row whose state is 0, so 0 alone does not prove the row exists.
  @Override
  public int getState(final String id) {
    final String _sql = "select state from short_essay_guide_cache  where id = ?";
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
        _result = _cursor.getInt(0);
      } else {
        // The no-row fallback is 0 because the return type is a primitive int and cannot hold
        // null.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns reference_contents for id. A NULL value and a missing row both give null.
  @Override
  public String getReferenceContents(final String id) {
    final String _sql = "select reference_contents from short_essay_guide_cache  where id = ?";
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

  // Returns the integer language for id, or 0 when no row matches or id is null. A stored 0 looks
  // the same as a missing row.
  @Override
  public int getLanguage(final String id) {
    final String _sql = "select language from short_essay_guide_cache  where id = ?";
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

  // Returns grade for id as an int, with 0 when no row matches. The result cannot separate a
  // missing row from a stored 0.
  @Override
  public int getGrade(final String id) {
    final String _sql = "select grade from short_essay_guide_cache  where id = ?";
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

  // Returns errorCode for id, or 0 when no row matches. A caller checking for an error cannot tell
  // "no row" from "code 0" by this value alone.
  @Override
  public int getErrorCode(final String id) {
    final String _sql = "select errorCode from short_essay_guide_cache  where id = ?";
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

  // Reads the rewardAd column for id as an int, and returns 0 when no row matches or id is null.
  @Override
  public int getRewardAd(final String id) {
    final String _sql = "select rewardAd from short_essay_guide_cache  where id = ?";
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

  // Returns the state of the newest row by time. The boxed Integer return type lets an empty table
  // come back as null instead of 0, unlike getState.
  @Override
  public Integer getLatestState() {
    final String _sql = "SELECT state FROM short_essay_guide_cache ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        // A stored NULL state also maps to null, so null here covers both an empty table and a
        // NULL value.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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

  // Returns every row where guide_short_essay or without_guide_short_essay holds the text '0',
  // newest time first, as a possibly empty list. NULL in both columns never matches.
  @Override
  public List<ShortEssayGuideCacheVO> getRequestGuideShortEssay() {
    // The comparison is against the quoted text '0' with no bound arguments, so the query has zero
    // placeholders and the SQL never changes. A row matches if either column equals '0'.
    final String _sql = "SELECT * FROM short_essay_guide_cache WHERE guide_short_essay = '0' OR without_guide_short_essay = '0' ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfRewardAd = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAd");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIllustrationDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "illustration_desc");
      final int _cursorIndexOfReferenceContents = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_contents");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "guide");
      final int _cursorIndexOfGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "guide_short_essay");
      final int _cursorIndexOfWithoutGuideShortEssay = CursorUtil.getColumnIndexOrThrow(_cursor, "without_guide_short_essay");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ShortEssayGuideCacheVO> _result = new ArrayList<ShortEssayGuideCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShortEssayGuideCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLanguage;
        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
        final int _tmpGrade;
        _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
        final String _tmpRewardAd;
        if (_cursor.isNull(_cursorIndexOfRewardAd)) {
          _tmpRewardAd = null;
        } else {
          _tmpRewardAd = _cursor.getString(_cursorIndexOfRewardAd);
        }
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
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpGuide;
        if (_cursor.isNull(_cursorIndexOfGuide)) {
          _tmpGuide = null;
        } else {
          _tmpGuide = _cursor.getString(_cursorIndexOfGuide);
        }
        final String _tmpGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfGuideShortEssay)) {
          _tmpGuideShortEssay = null;
        } else {
          _tmpGuideShortEssay = _cursor.getString(_cursorIndexOfGuideShortEssay);
        }
        final String _tmpWithoutGuideShortEssay;
        if (_cursor.isNull(_cursorIndexOfWithoutGuideShortEssay)) {
          _tmpWithoutGuideShortEssay = null;
        } else {
          _tmpWithoutGuideShortEssay = _cursor.getString(_cursorIndexOfWithoutGuideShortEssay);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ShortEssayGuideCacheVO(_tmpId,_tmpLanguage,_tmpGrade,_tmpRewardAd,_tmpIsRead,_tmpIllustrationDesc,_tmpReferenceContents,_tmpTitle,_tmpQuestion,_tmpState,_tmpGuide,_tmpGuideShortEssay,_tmpWithoutGuideShortEssay,_tmpErrorCode,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no Room type converters. Every column maps directly to a String,
  // int or long, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
