/*
 * Implements DictationChildCacheDao against a RoomDatabase for the dictation_child_cache table.
 * Writes use an insertion adapter or one of several reusable shared UPDATE and DELETE statements.
 * Each write is bound and then executed inside its own transaction, and its statement is released
 * in a finally block. Reads bind original_id, word or id into a pooled RoomSQLiteQuery, walk the
 * returned Cursor, and either build DictationChildCacheVO objects from sixteen columns or read a
 * single column. The database and the statement holders are created once in the constructor and
 * shared by every call, so calls can only follow construction.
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
import com.pririvan.micah.vo.room.DictationChildCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every declared query against the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DictationChildCacheDao_Impl implements DictationChildCacheDao {
  // The database used by every statement, transaction and query of this class. It is set once by
  // the constructor.
  private final RoomDatabase __db;

  // Holds the sixteen-column INSERT OR REPLACE and binds one DictationChildCacheVO into it per
  // insert() call.
  private final EntityInsertionAdapter<DictationChildCacheVO> __insertionAdapterOfDictationChildCacheVO;

  // There is one shared holder per distinct UPDATE text, and only upDateState uses this one.
  private final SharedSQLiteStatement __preparedStmtOfUpDateState;

  // Holder for the UPDATE of the lock column by original_id and word.
  private final SharedSQLiteStatement __preparedStmtOfUpDateLock;

  // Both upDateDictationAudioPath and insertDictationAudioContent acquire this holder, so they
  // share one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpDateDictationAudioPath;

  // Holder for the UPDATE of audio_url by original_id and word.
  private final SharedSQLiteStatement __preparedStmtOfUpDateDictationAudioUrl;

  // Shared by upDateDictationResult and upDateDictationRespJson, which write the same
  // dictation_result column.
  private final SharedSQLiteStatement __preparedStmtOfUpDateDictationResult;

  // Holder for the UPDATE of error_result by original_id and word.
  private final SharedSQLiteStatement __preparedStmtOfUpDateDictationErrorResult;

  // Holder for the UPDATE of write_result by original_id and word.
  private final SharedSQLiteStatement __preparedStmtOfUpDateWriteResult;

  // Unlike the other updates, this one picks its row by id alone.
  private final SharedSQLiteStatement __preparedStmtOfUpDateAudioPathWithId;

  // Holder for the DELETE by original_id used by deleteWithOriginalId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithOriginalId;

  // Only stores the database and wraps each SQL text in a holder. No SQL is compiled until a
  // holder is first acquired.
  public DictationChildCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictationChildCacheVO = new EntityInsertionAdapter<DictationChildCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are sixteen placeholders in this exact column order, and bind() fills positions 1
        // to 16 to match, so any column change needs both edited together.
        return "INSERT OR REPLACE INTO `dictation_child_cache` (`id`,`original_id`,`word`,`need_show_Image`,`image`,`default_translate`,`example_sentence`,`ph`,`dictation_type`,`state`,`dictation_result`,`audio_url`,`audio_path`,`write_result`,`error_result`,`lock`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DictationChildCacheVO entity) {
        // bindString rejects null, so each nullable String field is written as SQL NULL through
        // bindNull.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // original_id and word, at positions 2 and 3, are the pair that most other methods here
        // use to find this row again.
        if (entity.getOriginalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginalId());
        }
        if (entity.getWord() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWord());
        }
        if (entity.getNeedShowImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNeedShowImage());
        }
        if (entity.getImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImage());
        }
        if (entity.getDefaultTranslate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDefaultTranslate());
        }
        if (entity.getExampleSentence() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExampleSentence());
        }
        if (entity.getPh() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPh());
        }
        // dictation_type and state are primitive ints bound as longs. State 0 is what
        // getNotEndItemsWithOriginalId and getFirstStateZero select.
        statement.bindLong(9, entity.getDictationType());
        statement.bindLong(10, entity.getState());
        if (entity.getDictationResult() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDictationResult());
        }
        if (entity.getAudioUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAudioUrl());
        }
        if (entity.getAudioPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAudioPath());
        }
        if (entity.getWriteResult() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getWriteResult());
        }
        if (entity.getErrorResult() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getErrorResult());
        }
        // lock goes last, at position 16. A value of 1 makes the row visible to
        // getLockItemsWithOriginalId.
        statement.bindLong(16, entity.getLock());
      }
    };
    // The placeholder order is state, original_id, word, and upDateState binds in that order.
    this.__preparedStmtOfUpDateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set state = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // Binds lock first, then original_id, then word.
    this.__preparedStmtOfUpDateLock = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set `lock` = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // The same text serves insertDictationAudioContent, since that method acquires this holder
    // too.
    this.__preparedStmtOfUpDateDictationAudioPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set audio_path = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // The audio_url value is bound first, then the two keys.
    this.__preparedStmtOfUpDateDictationAudioUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set audio_url = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // upDateDictationRespJson also acquires this holder.
    this.__preparedStmtOfUpDateDictationResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set dictation_result = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // error_result is bound first, then original_id and word.
    this.__preparedStmtOfUpDateDictationErrorResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set error_result = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // write_result is bound first, then original_id and word.
    this.__preparedStmtOfUpDateWriteResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set write_result = ? where original_id = ? AND word = ?";
        return _query;
      }
    };
    // Two placeholders: audio_path, then id.
    this.__preparedStmtOfUpDateAudioPathWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update dictation_child_cache set audio_path = ? where id = ?";
        return _query;
      }
    };
    // One placeholder: the parent id whose rows are all deleted.
    this.__preparedStmtOfDeleteWithOriginalId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM dictation_child_cache where original_id = ?";
        return _query;
      }
    };
  }

  // Writes one entity in its own transaction and returns its row id.
  @Override
  public long insert(final DictationChildCacheVO vo) {
    // Checks that the call is not made from inside a suspending Room transaction, which this
    // blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. Under REPLACE, a row conflicting on a unique
      // key is deleted first.
      final long _result = __insertionAdapterOfDictationChildCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets state for every row matching original_id and word and returns how many changed.
  @Override
  public int upDateState(final int state, final String originalId, final String word) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, and the outer finally returns it to the holder
    // even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateState.acquire();
    int _argIndex = 1;
    // state is a primitive int bound as a long, with no null case.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // A null originalId or word binds NULL, and = NULL never matches in SQL, so such a call
    // changes 0 rows.
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
    if (word == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, word);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the changed-row count. For example, two rows sharing one original_id and word
        // both change, and 2 comes back.
        final int _result = _stmt.executeUpdateDelete();
        // Marks the transaction for commit. endTransaction in the inner finally then either
        // commits or, if this line was skipped, rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next caller reuse the compiled statement instead of compiling a new
      // one.
      __preparedStmtOfUpDateState.release(_stmt);
    }
  }

  // Follows the same acquire, bind, transaction and release steps as upDateState, on the lock
  // column.
  @Override
  public int upDateLock(final int lock, final String originalId, final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateLock.acquire();
    int _argIndex = 1;
    // lock is written as given. Only a stored 1 is picked up later by getLockItemsWithOriginalId.
    _stmt.bindLong(_argIndex, lock);
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateLock.release(_stmt);
    }
  }

  // Writes audio_path for one original_id and word pair and returns the changed-row count.
  @Override
  public int upDateDictationAudioPath(final String audioPath, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationAudioPath.acquire();
    int _argIndex = 1;
    // A null audioPath stores NULL, and an empty string is stored as is. getAudioPath later treats
    // both as absent and returns null.
    if (audioPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, audioPath);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationAudioPath.release(_stmt);
    }
  }

  // Writes audio_path exactly as upDateDictationAudioPath does, through the same holder.
  @Override
  public int insertDictationAudioContent(final String audioPath, final String word,
      final String originalId) {
    __db.assertNotSuspendingTransaction();
    // Because both methods acquire this one holder, a call here and a call there can reuse the
    // same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationAudioPath.acquire();
    int _argIndex = 1;
    if (audioPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, audioPath);
    }
    _argIndex = 2;
    // Although word comes before originalId in this method's parameters, originalId goes to
    // placeholder 2 and word to 3, matching the SQL.
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationAudioPath.release(_stmt);
    }
  }

  // Writes audio_url for one original_id and word pair.
  @Override
  public int upDateDictationAudioUrl(final String audioUrl, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    // getAudioUrl later treats a NULL or empty audio_url stored here as absent.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationAudioUrl.acquire();
    int _argIndex = 1;
    if (audioUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, audioUrl);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationAudioUrl.release(_stmt);
    }
  }

  // Writes dictation_result for one original_id and word pair and returns the changed-row count.
  @Override
  public int upDateDictationResult(final String dictationResult, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    // No single-column getter here reads dictation_result, so it comes back only inside full-row
    // reads.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationResult.acquire();
    int _argIndex = 1;
    if (dictationResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dictationResult);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationResult.release(_stmt);
    }
  }

  // Writes dictation_result, the same column as upDateDictationResult.
  @Override
  public int upDateDictationRespJson(final String dictationResult, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    // This acquires the dictation_result holder, so the SQL run here is identical to
    // upDateDictationResult's.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationResult.acquire();
    int _argIndex = 1;
    if (dictationResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dictationResult);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationResult.release(_stmt);
    }
  }

  // Writes error_result for one original_id and word pair.
  @Override
  public int upDateDictationErrorResult(final String errorResult, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    // getErrorResult reads this column back with no filter, so an empty string written here comes
    // back as an empty string.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateDictationErrorResult.acquire();
    int _argIndex = 1;
    if (errorResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorResult);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateDictationErrorResult.release(_stmt);
    }
  }

  // Writes write_result for one original_id and word pair.
  @Override
  public int upDateWriteResult(final String writeResult, final String originalId,
      final String word) {
    __db.assertNotSuspendingTransaction();
    // No single-column getter in this class reads write_result, so it comes back only inside
    // full-row reads.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateWriteResult.acquire();
    int _argIndex = 1;
    if (writeResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, writeResult);
    }
    _argIndex = 2;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    _argIndex = 3;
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
      __preparedStmtOfUpDateWriteResult.release(_stmt);
    }
  }

  // Writes audio_path for the row with this id, independent of original_id and word.
  @Override
  public int upDateAudioPathWithId(final String audioPath, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateAudioPathWithId.acquire();
    int _argIndex = 1;
    if (audioPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, audioPath);
    }
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so 0 is returned.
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
      __preparedStmtOfUpDateAudioPathWithId.release(_stmt);
    }
  }

  // Deletes every row under one parent id in a single transaction.
  @Override
  public void deleteWithOriginalId(final String originalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithOriginalId.acquire();
    int _argIndex = 1;
    if (originalId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalId);
    }
    try {
      __db.beginTransaction();
      try {
        // The row count is discarded, so an original_id with no rows completes without error and
        // without any sign of it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWithOriginalId.release(_stmt);
    }
  }

  // Reads one whole row by original_id and word, or null.
  @Override
  public DictationChildCacheVO getVO(final String originalId, final String word) {
    // LIMIT 1 keeps at most one row when original_id and word repeat.
    final String _sql = "select * FROM dictation_child_cache where original_id = ? AND word = ? LIMIT 1";
    // There are two placeholders, so the pooled query is acquired for 2 arguments, and this count
    // must equal the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. The cursor is closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All sixteen column indexes are resolved by name once before reading. getColumnIndexOrThrow
      // throws if any column is absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfNeedShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "need_show_Image");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDefaultTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "default_translate");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfDictationType = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDictationResult = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_result");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfWriteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "write_result");
      final int _cursorIndexOfErrorResult = CursorUtil.getColumnIndexOrThrow(_cursor, "error_result");
      // The cursor reports the column as lock, without the backticks used in the SQL text.
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final DictationChildCacheVO _result;
      // Only the first row is mapped, and with no match the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpNeedShowImage;
        if (_cursor.isNull(_cursorIndexOfNeedShowImage)) {
          _tmpNeedShowImage = null;
        } else {
          _tmpNeedShowImage = _cursor.getString(_cursorIndexOfNeedShowImage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDefaultTranslate;
        if (_cursor.isNull(_cursorIndexOfDefaultTranslate)) {
          _tmpDefaultTranslate = null;
        } else {
          _tmpDefaultTranslate = _cursor.getString(_cursorIndexOfDefaultTranslate);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpPh;
        if (_cursor.isNull(_cursorIndexOfPh)) {
          _tmpPh = null;
        } else {
          _tmpPh = _cursor.getString(_cursorIndexOfPh);
        }
        final int _tmpDictationType;
        // dictation_type, state and lock are read with getInt and no null check, so a NULL in any
        // of them becomes 0.
        _tmpDictationType = _cursor.getInt(_cursorIndexOfDictationType);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpDictationResult;
        if (_cursor.isNull(_cursorIndexOfDictationResult)) {
          _tmpDictationResult = null;
        } else {
          _tmpDictationResult = _cursor.getString(_cursorIndexOfDictationResult);
        }
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpWriteResult;
        if (_cursor.isNull(_cursorIndexOfWriteResult)) {
          _tmpWriteResult = null;
        } else {
          _tmpWriteResult = _cursor.getString(_cursorIndexOfWriteResult);
        }
        final String _tmpErrorResult;
        if (_cursor.isNull(_cursorIndexOfErrorResult)) {
          _tmpErrorResult = null;
        } else {
          _tmpErrorResult = _cursor.getString(_cursorIndexOfErrorResult);
        }
        final int _tmpLock;
        _tmpLock = _cursor.getInt(_cursorIndexOfLock);
        // The argument order must match the DictationChildCacheVO constructor, which is the same
        // order insert binds: id, original_id, word and so on through lock.
        _result = new DictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpWord,_tmpNeedShowImage,_tmpImage,_tmpDefaultTranslate,_tmpExampleSentence,_tmpPh,_tmpDictationType,_tmpState,_tmpDictationResult,_tmpAudioUrl,_tmpAudioPath,_tmpWriteResult,_tmpErrorResult,_tmpLock);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row under one parent id.
  @Override
  public List<DictationChildCacheVO> getVOsWithOriginalId(final String originalId) {
    // There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "select * FROM dictation_child_cache where original_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfNeedShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "need_show_Image");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDefaultTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "default_translate");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfDictationType = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDictationResult = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_result");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfWriteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "write_result");
      final int _cursorIndexOfErrorResult = CursorUtil.getColumnIndexOrThrow(_cursor, "error_result");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      // The list is presized to the row count. An unknown original_id gives an empty list, never
      // null.
      final List<DictationChildCacheVO> _result = new ArrayList<DictationChildCacheVO>(_cursor.getCount());
      // Each pass maps the current row with the same null rules as getVO.
      while (_cursor.moveToNext()) {
        final DictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpNeedShowImage;
        if (_cursor.isNull(_cursorIndexOfNeedShowImage)) {
          _tmpNeedShowImage = null;
        } else {
          _tmpNeedShowImage = _cursor.getString(_cursorIndexOfNeedShowImage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDefaultTranslate;
        if (_cursor.isNull(_cursorIndexOfDefaultTranslate)) {
          _tmpDefaultTranslate = null;
        } else {
          _tmpDefaultTranslate = _cursor.getString(_cursorIndexOfDefaultTranslate);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpPh;
        if (_cursor.isNull(_cursorIndexOfPh)) {
          _tmpPh = null;
        } else {
          _tmpPh = _cursor.getString(_cursorIndexOfPh);
        }
        final int _tmpDictationType;
        _tmpDictationType = _cursor.getInt(_cursorIndexOfDictationType);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpDictationResult;
        if (_cursor.isNull(_cursorIndexOfDictationResult)) {
          _tmpDictationResult = null;
        } else {
          _tmpDictationResult = _cursor.getString(_cursorIndexOfDictationResult);
        }
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpWriteResult;
        if (_cursor.isNull(_cursorIndexOfWriteResult)) {
          _tmpWriteResult = null;
        } else {
          _tmpWriteResult = _cursor.getString(_cursorIndexOfWriteResult);
        }
        final String _tmpErrorResult;
        if (_cursor.isNull(_cursorIndexOfErrorResult)) {
          _tmpErrorResult = null;
        } else {
          _tmpErrorResult = _cursor.getString(_cursorIndexOfErrorResult);
        }
        final int _tmpLock;
        _tmpLock = _cursor.getInt(_cursorIndexOfLock);
        // Uses the same constructor argument order as getVO.
        _item = new DictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpWord,_tmpNeedShowImage,_tmpImage,_tmpDefaultTranslate,_tmpExampleSentence,_tmpPh,_tmpDictationType,_tmpState,_tmpDictationResult,_tmpAudioUrl,_tmpAudioPath,_tmpWriteResult,_tmpErrorResult,_tmpLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released after the cursor closes so that the pool can hand it out
      // again.
      _statement.release();
    }
  }

  // Runs the same SQL and mapping as getVOsWithOriginalId, so both return the same rows.
  @Override
  public List<DictationChildCacheVO> getItemsWithOriginalId(final String originalId) {
    // An empty result is an empty list, as in getVOsWithOriginalId.
    final String _sql = "select * FROM dictation_child_cache where original_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfNeedShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "need_show_Image");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDefaultTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "default_translate");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfDictationType = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDictationResult = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_result");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfWriteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "write_result");
      final int _cursorIndexOfErrorResult = CursorUtil.getColumnIndexOrThrow(_cursor, "error_result");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final List<DictationChildCacheVO> _result = new ArrayList<DictationChildCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpNeedShowImage;
        if (_cursor.isNull(_cursorIndexOfNeedShowImage)) {
          _tmpNeedShowImage = null;
        } else {
          _tmpNeedShowImage = _cursor.getString(_cursorIndexOfNeedShowImage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDefaultTranslate;
        if (_cursor.isNull(_cursorIndexOfDefaultTranslate)) {
          _tmpDefaultTranslate = null;
        } else {
          _tmpDefaultTranslate = _cursor.getString(_cursorIndexOfDefaultTranslate);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpPh;
        if (_cursor.isNull(_cursorIndexOfPh)) {
          _tmpPh = null;
        } else {
          _tmpPh = _cursor.getString(_cursorIndexOfPh);
        }
        final int _tmpDictationType;
        _tmpDictationType = _cursor.getInt(_cursorIndexOfDictationType);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpDictationResult;
        if (_cursor.isNull(_cursorIndexOfDictationResult)) {
          _tmpDictationResult = null;
        } else {
          _tmpDictationResult = _cursor.getString(_cursorIndexOfDictationResult);
        }
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpWriteResult;
        if (_cursor.isNull(_cursorIndexOfWriteResult)) {
          _tmpWriteResult = null;
        } else {
          _tmpWriteResult = _cursor.getString(_cursorIndexOfWriteResult);
        }
        final String _tmpErrorResult;
        if (_cursor.isNull(_cursorIndexOfErrorResult)) {
          _tmpErrorResult = null;
        } else {
          _tmpErrorResult = _cursor.getString(_cursorIndexOfErrorResult);
        }
        final int _tmpLock;
        _tmpLock = _cursor.getInt(_cursorIndexOfLock);
        _item = new DictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpWord,_tmpNeedShowImage,_tmpImage,_tmpDefaultTranslate,_tmpExampleSentence,_tmpPh,_tmpDictationType,_tmpState,_tmpDictationResult,_tmpAudioUrl,_tmpAudioPath,_tmpWriteResult,_tmpErrorResult,_tmpLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows under one parent id whose lock is 1.
  @Override
  public List<DictationChildCacheVO> getLockItemsWithOriginalId(final String originalId) {
    // The lock = 1 filter runs in SQL, so rows with lock 0 or NULL never reach the mapping loop.
    final String _sql = "select * FROM dictation_child_cache where original_id = ? AND `lock` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfNeedShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "need_show_Image");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDefaultTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "default_translate");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfDictationType = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDictationResult = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_result");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfWriteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "write_result");
      final int _cursorIndexOfErrorResult = CursorUtil.getColumnIndexOrThrow(_cursor, "error_result");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      // Example: three rows under one original_id with lock values 1, 0 and 1 give a list of two.
      final List<DictationChildCacheVO> _result = new ArrayList<DictationChildCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpNeedShowImage;
        if (_cursor.isNull(_cursorIndexOfNeedShowImage)) {
          _tmpNeedShowImage = null;
        } else {
          _tmpNeedShowImage = _cursor.getString(_cursorIndexOfNeedShowImage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDefaultTranslate;
        if (_cursor.isNull(_cursorIndexOfDefaultTranslate)) {
          _tmpDefaultTranslate = null;
        } else {
          _tmpDefaultTranslate = _cursor.getString(_cursorIndexOfDefaultTranslate);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpPh;
        if (_cursor.isNull(_cursorIndexOfPh)) {
          _tmpPh = null;
        } else {
          _tmpPh = _cursor.getString(_cursorIndexOfPh);
        }
        final int _tmpDictationType;
        _tmpDictationType = _cursor.getInt(_cursorIndexOfDictationType);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpDictationResult;
        if (_cursor.isNull(_cursorIndexOfDictationResult)) {
          _tmpDictationResult = null;
        } else {
          _tmpDictationResult = _cursor.getString(_cursorIndexOfDictationResult);
        }
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpWriteResult;
        if (_cursor.isNull(_cursorIndexOfWriteResult)) {
          _tmpWriteResult = null;
        } else {
          _tmpWriteResult = _cursor.getString(_cursorIndexOfWriteResult);
        }
        final String _tmpErrorResult;
        if (_cursor.isNull(_cursorIndexOfErrorResult)) {
          _tmpErrorResult = null;
        } else {
          _tmpErrorResult = _cursor.getString(_cursorIndexOfErrorResult);
        }
        final int _tmpLock;
        _tmpLock = _cursor.getInt(_cursorIndexOfLock);
        _item = new DictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpWord,_tmpNeedShowImage,_tmpImage,_tmpDefaultTranslate,_tmpExampleSentence,_tmpPh,_tmpDictationType,_tmpState,_tmpDictationResult,_tmpAudioUrl,_tmpAudioPath,_tmpWriteResult,_tmpErrorResult,_tmpLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows under one parent id whose state is still 0.
  @Override
  public List<DictationChildCacheVO> getNotEndItemsWithOriginalId(final String originalId) {
    // A row that upDateState moves to any non-zero state drops out of this list.
    final String _sql = "select * FROM dictation_child_cache where original_id = ? AND state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfNeedShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "need_show_Image");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDefaultTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "default_translate");
      final int _cursorIndexOfExampleSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "example_sentence");
      final int _cursorIndexOfPh = CursorUtil.getColumnIndexOrThrow(_cursor, "ph");
      final int _cursorIndexOfDictationType = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDictationResult = CursorUtil.getColumnIndexOrThrow(_cursor, "dictation_result");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_path");
      final int _cursorIndexOfWriteResult = CursorUtil.getColumnIndexOrThrow(_cursor, "write_result");
      final int _cursorIndexOfErrorResult = CursorUtil.getColumnIndexOrThrow(_cursor, "error_result");
      final int _cursorIndexOfLock = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      // Example: five words under one parent, two of them set to a non-zero state, give a list of
      // three.
      final List<DictationChildCacheVO> _result = new ArrayList<DictationChildCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictationChildCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpWord;
        if (_cursor.isNull(_cursorIndexOfWord)) {
          _tmpWord = null;
        } else {
          _tmpWord = _cursor.getString(_cursorIndexOfWord);
        }
        final String _tmpNeedShowImage;
        if (_cursor.isNull(_cursorIndexOfNeedShowImage)) {
          _tmpNeedShowImage = null;
        } else {
          _tmpNeedShowImage = _cursor.getString(_cursorIndexOfNeedShowImage);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDefaultTranslate;
        if (_cursor.isNull(_cursorIndexOfDefaultTranslate)) {
          _tmpDefaultTranslate = null;
        } else {
          _tmpDefaultTranslate = _cursor.getString(_cursorIndexOfDefaultTranslate);
        }
        final String _tmpExampleSentence;
        if (_cursor.isNull(_cursorIndexOfExampleSentence)) {
          _tmpExampleSentence = null;
        } else {
          _tmpExampleSentence = _cursor.getString(_cursorIndexOfExampleSentence);
        }
        final String _tmpPh;
        if (_cursor.isNull(_cursorIndexOfPh)) {
          _tmpPh = null;
        } else {
          _tmpPh = _cursor.getString(_cursorIndexOfPh);
        }
        final int _tmpDictationType;
        _tmpDictationType = _cursor.getInt(_cursorIndexOfDictationType);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpDictationResult;
        if (_cursor.isNull(_cursorIndexOfDictationResult)) {
          _tmpDictationResult = null;
        } else {
          _tmpDictationResult = _cursor.getString(_cursorIndexOfDictationResult);
        }
        final String _tmpAudioUrl;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudioUrl = null;
        } else {
          _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final String _tmpAudioPath;
        if (_cursor.isNull(_cursorIndexOfAudioPath)) {
          _tmpAudioPath = null;
        } else {
          _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        }
        final String _tmpWriteResult;
        if (_cursor.isNull(_cursorIndexOfWriteResult)) {
          _tmpWriteResult = null;
        } else {
          _tmpWriteResult = _cursor.getString(_cursorIndexOfWriteResult);
        }
        final String _tmpErrorResult;
        if (_cursor.isNull(_cursorIndexOfErrorResult)) {
          _tmpErrorResult = null;
        } else {
          _tmpErrorResult = _cursor.getString(_cursorIndexOfErrorResult);
        }
        final int _tmpLock;
        _tmpLock = _cursor.getInt(_cursorIndexOfLock);
        _item = new DictationChildCacheVO(_tmpId,_tmpOriginalId,_tmpWord,_tmpNeedShowImage,_tmpImage,_tmpDefaultTranslate,_tmpExampleSentence,_tmpPh,_tmpDictationType,_tmpState,_tmpDictationResult,_tmpAudioUrl,_tmpAudioPath,_tmpWriteResult,_tmpErrorResult,_tmpLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one state-0 word for a parent id, or null.
  @Override
  public String getFirstStateZero(final String originalId) {
    // Reads only word. LIMIT 1 with no ORDER BY leaves it to SQLite which state-0 word comes
    // first.
    final String _sql = "select word FROM dictation_child_cache where original_id = ? AND state = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // null means either no state-0 row exists for that parent or the chosen row's word is NULL.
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

  // Reads state for one original_id and word pair.
  @Override
  public Integer getState(final String originalId, final String word) {
    // There is no LIMIT, but only the first row of the cursor is read, so duplicates are ignored.
    final String _sql = "select state FROM dictation_child_cache where original_id = ? AND word = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Integer rather than int, so no matching row gives null while a stored 0 comes back as 0.
      final Integer _result;
      if (_cursor.moveToFirst()) {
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

  // Reads lock for one original_id and word pair, in the same shape as getState.
  @Override
  public Integer getLock(final String originalId, final String word) {
    final String _sql = "select `lock` FROM dictation_child_cache where original_id = ? AND word = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result is null when no row matches. Otherwise it is the stored lock, for example 1 for
      // a row that getLockItemsWithOriginalId would also return.
      final Integer _result;
      if (_cursor.moveToFirst()) {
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

  // Reads need_show_Image as a string for one word.
  @Override
  public String getNeedShowImage(final String originalId, final String word) {
    final String _sql = "select need_show_Image FROM dictation_child_cache where original_id = ? AND word = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // A missing row and a NULL column both give null.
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

  // Reads default_translate for one word.
  @Override
  public String getDefaultTranslate(final String originalId, final String word) {
    final String _sql = "select default_translate FROM dictation_child_cache where original_id = ? AND word = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // A missing row or a NULL default_translate both give null.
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

  // Returns a usable audio_url for one word, or null.
  @Override
  public String getAudioUrl(final String originalId, final String word) {
    // audio_url != '' excludes empty strings in SQL, and NULL also fails the test, so empty, NULL
    // and missing all give null.
    final String _sql = "select audio_url FROM dictation_child_cache where original_id = ? AND word = ? AND audio_url != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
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

  // Returns a usable audio_path for one word, or null.
  @Override
  public String getAudioPath(final String originalId, final String word) {
    // Uses the same filter on audio_path. For example, a row whose audio_path is '' makes this
    // return null, not an empty string.
    final String _sql = "select audio_path FROM dictation_child_cache where original_id = ? AND word = ? AND audio_path != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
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

  // Reads error_result for one word.
  @Override
  public String getErrorResult(final String originalId, final String word) {
    // Unlike getAudioUrl and getAudioPath, there is no empty-string filter here, so an empty
    // error_result comes back as an empty string.
    final String _sql = "select error_result FROM dictation_child_cache where original_id = ? AND word = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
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

  // The list is empty because every column maps to a String or int, leaving nothing for a type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
