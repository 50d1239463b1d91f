/*
 * Stores and reads rows of the `voice_score_split` table through Room, mapping each row to a
 * `VoiceScoreSplitCacheVO` with eleven columns: text columns plus the integer `device` and `time`.
 * Writes take one of three forms. `insert` adds a whole row, `delete` removes a row by id, and the
 * nine `upDate*` methods each change one column of the row whose `id` matches. Every write borrows
 * a shared statement from a field, binds its arguments, runs it inside a transaction on `__db` and
 * then hands the statement back. Reads build a one-off `RoomSQLiteQuery` and walk the cursor into
 * strings or value objects. No method may be called inside a suspending (coroutine) transaction,
 * because each one asserts this first.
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
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The suppressions cover the raw anonymous subclasses and the deprecated Room APIs this class
 * calls; they change nothing at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceScoreSplitCacheDao_Impl implements VoiceScoreSplitCacheDao {
  // The single database that every statement and query in this class runs against; all
  // `beginTransaction`/`endTransaction` pairs happen on it.
  private final RoomDatabase __db;

  // Writes whole `VoiceScoreSplitCacheVO` rows with the fixed eleven-column INSERT built in the
  // constructor; `insert` is its only caller here.
  private final EntityInsertionAdapter<VoiceScoreSplitCacheVO> __insertionAdapterOfVoiceScoreSplitCacheVO;

  // Reusable `DELETE ... WHERE id = ?` statement; callers must `acquire()` it, bind, execute and
  // then `release()` it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that sets only `check_spelling_error` for one id; its two placeholders are
  // the new value (1) and the id (2).
  private final SharedSQLiteStatement __preparedStmtOfUpDateCheckSpellingError;

  // Shared statement that sets only `share_user_name` for one id; value first, id second, like
  // every update statement below.
  private final SharedSQLiteStatement __preparedStmtOfUpDateShareScoreUserName;

  // Shared statement that rewrites the `sentence` column of one row.
  private final SharedSQLiteStatement __preparedStmtOfUpDateSentence;

  // Shared statement that rewrites the integer `time` column of one row; the value is bound as a
  // long, not a string.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTime;

  // Shared statement that rewrites the `original` column, which is also a lookup key for
  // `getVoiceScoreCacheVO`.
  private final SharedSQLiteStatement __preparedStmtOfUpDateOriginal;

  // Shared statement that rewrites `original_tran` for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpDateOriginalTran;

  // Shared statement that rewrites `extract_sen_fromtext` for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpDateExtractSen;

  // Shared statement that rewrites `extract_phrase_fromtext` for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpDateExtractPhrase;

  // Shared statement that rewrites `extract_para_fromtext` for one row.
  private final SharedSQLiteStatement __preparedStmtOfUpDateExtractPara;

  // Builds every writer once per DAO instance. Each anonymous class only supplies its SQL text
  // through `createQuery()`, and the statement is obtained later, when a method calls `acquire()`
  // or the adapter inserts. Nothing touches the database during construction.
  public VoiceScoreSplitCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the INSERT text with `bind`, which copies one entity's fields into the
    // placeholders each time it inserts.
    this.__insertionAdapterOfVoiceScoreSplitCacheVO = new EntityInsertionAdapter<VoiceScoreSplitCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint (such as a repeated key)
        // deletes the old row and inserts this one instead of throwing. The column order here
        // fixes the placeholder numbers 1 to 11 that `bind` uses, so a column added or moved must
        // be changed in both places.
        return "INSERT OR REPLACE INTO `voice_score_split` (`id`,`original`,`original_tran`,`sentence`,`extract_para_fromtext`,`extract_sen_fromtext`,`extract_phrase_fromtext`,`check_spelling_error`,`device`,`share_user_name`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity into placeholders 1 to 11 in the same order as the column list. A
      // missing or shifted index would put a value in the wrong column with no error.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceScoreSplitCacheVO entity) {
        // Each nullable string gets an explicit `bindNull`, so a null field is stored as SQL NULL
        // rather than failing in `bindString`.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getOriginal() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginal());
        }
        if (entity.getOriginalTran() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginalTran());
        }
        if (entity.getSentence() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSentence());
        }
        if (entity.getExtractParaFromText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExtractParaFromText());
        }
        if (entity.getExtractSenFromText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExtractSenFromText());
        }
        if (entity.getExtractPhraseFromText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExtractPhraseFromText());
        }
        if (entity.getCheckSpellingError() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCheckSpellingError());
        }
        // `device` is bound with no null check and always goes in as an integer. The same holds
        // for `time` at index 11.
        statement.bindLong(9, entity.getDevice());
        if (entity.getShareUserName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShareUserName());
        }
        statement.bindLong(11, entity.getTime());
      }
    };
    // `delete` executes this; a missing id simply affects zero rows.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from voice_score_split where id =?";
        return _query;
      }
    };
    // Each UPDATE below changes exactly one column and leaves the other ten as they are, so
    // callers can refresh one field without reading and rewriting the whole row.
    this.__preparedStmtOfUpDateCheckSpellingError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set check_spelling_error = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateShareScoreUserName`, which is the writer paired with the reader
    // `getShareScoreUserName`.
    this.__preparedStmtOfUpDateShareScoreUserName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set share_user_name = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateSentence`.
    this.__preparedStmtOfUpDateSentence = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set sentence = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateTime`, the only update whose value is numeric.
    this.__preparedStmtOfUpDateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set time = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateOriginal`. Changing `original` changes which `(original, device)` lookups find
    // the row.
    this.__preparedStmtOfUpDateOriginal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set original = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateOriginalTran`.
    this.__preparedStmtOfUpDateOriginalTran = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set original_tran = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateExtractSen`.
    this.__preparedStmtOfUpDateExtractSen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set extract_sen_fromtext = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateExtractPhrase`.
    this.__preparedStmtOfUpDateExtractPhrase = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set extract_phrase_fromtext = ? where id = ?";
        return _query;
      }
    };
    // Backs `upDateExtractPara`.
    this.__preparedStmtOfUpDateExtractPara = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_score_split set extract_para_fromtext = ? where id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the row id that the adapter reports for it. The write
  // runs in its own transaction, so an exception leaves the table unchanged.
  @Override
  public long insert(final VoiceScoreSplitCacheVO voiceScoreSplitCacheVO) {
    // Fails fast if called while a suspending transaction is open on this thread, where a blocking
    // transaction here could deadlock against it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity into its statement and executes it. The returned long is the
      // id that `insertAndReturnId` reports for the row.
      final long _result = __insertionAdapterOfVoiceScoreSplitCacheVO.insertAndReturnId(voiceScoreSplitCacheVO);
      // This must come after the write and before `endTransaction`; if it is skipped, for example
      // because the insert threw, `endTransaction` rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This sits in `finally` so the transaction is always closed, committed or rolled back, even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  // Removes the row whose `id` equals the argument and returns nothing, so callers cannot tell
  // whether a row existed.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. Because `id = NULL` is never true in SQL, this deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer `try` guarantees `release`, so the shared statement is handed back even if the
    // transaction throws. Without it, later `acquire()` calls could not reuse the statement.
    try {
      __db.beginTransaction();
      try {
        // Runs the DELETE and discards the affected-row count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Sets `check_spelling_error` on the row with this id and returns the number of rows changed.
  // For example, it returns 1 when the id exists and 0 when it does not. A null value stores SQL
  // NULL, while a null id changes nothing.
  @Override
  public int upDateCheckSpellingError(final String checkSpellingError, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateCheckSpellingError.acquire();
    int _argIndex = 1;
    if (checkSpellingError == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkSpellingError);
    }
    // The second placeholder is the `WHERE id = ?` key. Binding order must follow the SQL, value
    // first and id second.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // `executeUpdateDelete` returns the count of changed rows, which becomes the method's
        // result once the transaction commits.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer `finally` lets the next call reuse the same compiled statement.
      __preparedStmtOfUpDateCheckSpellingError.release(_stmt);
    }
  }

  // Same pattern as `upDateCheckSpellingError`, applied to `share_user_name`; it returns 0 when no
  // row has this id.
  @Override
  public int upDateShareScoreUserName(final String shareScoreUserName, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateShareScoreUserName.acquire();
    int _argIndex = 1;
    if (shareScoreUserName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shareScoreUserName);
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
        // The row count comes from this execute call. A caller can test for 0 to learn that the id
        // was absent.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateShareScoreUserName.release(_stmt);
    }
  }

  // Replaces `sentence` for one id and returns the changed-row count, with the same null rules as
  // the other string updates.
  @Override
  public int upDateSentence(final String sentence, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentence.acquire();
    int _argIndex = 1;
    if (sentence == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentence);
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
      __preparedStmtOfUpDateSentence.release(_stmt);
    }
  }

  // Sets the integer `time` column for one id. `time` is a primitive long, so it is always bound
  // with `bindLong` and can never be stored as NULL through this method.
  @Override
  public int upDateTime(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTime.acquire();
    int _argIndex = 1;
    // No null branch is needed because a primitive long cannot be null.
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
      __preparedStmtOfUpDateTime.release(_stmt);
    }
  }

  // Replaces `original` for one id. After this, `getVoiceScoreCacheVO` finds the row under the new
  // text and no longer under the old one.
  @Override
  public int upDateOriginal(final String original, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateOriginal.acquire();
    int _argIndex = 1;
    if (original == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original);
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
      __preparedStmtOfUpDateOriginal.release(_stmt);
    }
  }

  // Replaces `original_tran` for one id and returns 0 or the number of matching rows.
  @Override
  public int upDateOriginalTran(final String originalTran, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateOriginalTran.acquire();
    int _argIndex = 1;
    if (originalTran == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalTran);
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
      __preparedStmtOfUpDateOriginalTran.release(_stmt);
    }
  }

  // Replaces `extract_sen_fromtext` for one id. The parameter name `sen` maps to that column.
  @Override
  public int upDateExtractSen(final String sen, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateExtractSen.acquire();
    int _argIndex = 1;
    if (sen == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sen);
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
      __preparedStmtOfUpDateExtractSen.release(_stmt);
    }
  }

  // Replaces `extract_phrase_fromtext` for one id.
  @Override
  public int upDateExtractPhrase(final String phrase, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateExtractPhrase.acquire();
    int _argIndex = 1;
    if (phrase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phrase);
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
      __preparedStmtOfUpDateExtractPhrase.release(_stmt);
    }
  }

  // Replaces `extract_para_fromtext` for one id; this is the last of the nine single-column
  // updates.
  @Override
  public int upDateExtractPara(final String para, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateExtractPara.acquire();
    int _argIndex = 1;
    if (para == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, para);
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
      __preparedStmtOfUpDateExtractPara.release(_stmt);
    }
  }

  // Loads every row of the table into a new list, which is empty, not null, when the table has no
  // rows. The query has no ORDER BY, so callers must not rely on row order.
  @Override
  public List<VoiceScoreSplitCacheVO> getVOs() {
    final String _sql = "select * FROM voice_score_split";
    // The second argument is the number of bind placeholders, which is zero because the query
    // takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query straight on `__db` with no cancellation signal and returns an open cursor
    // that the `finally` block must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for each row. If
      // a named column is missing from the result, `getColumnIndexOrThrow` throws instead of
      // reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOriginalTran = CursorUtil.getColumnIndexOrThrow(_cursor, "original_tran");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfExtractParaFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_para_fromtext");
      final int _cursorIndexOfExtractSenFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_sen_fromtext");
      final int _cursorIndexOfExtractPhraseFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_phrase_fromtext");
      final int _cursorIndexOfCheckSpellingError = CursorUtil.getColumnIndexOrThrow(_cursor, "check_spelling_error");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfShareUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_user_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presizing to the row count avoids regrowing the list while rows are added.
      final List<VoiceScoreSplitCacheVO> _result = new ArrayList<VoiceScoreSplitCacheVO>(_cursor.getCount());
      // `moveToNext` starts before the first row, so the loop visits each row exactly once and
      // ends when no rows remain.
      while (_cursor.moveToNext()) {
        final VoiceScoreSplitCacheVO _item;
        final String _tmpId;
        // Each string column is checked with `isNull` first, so SQL NULL becomes Java null in the
        // value object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        final String _tmpOriginalTran;
        if (_cursor.isNull(_cursorIndexOfOriginalTran)) {
          _tmpOriginalTran = null;
        } else {
          _tmpOriginalTran = _cursor.getString(_cursorIndexOfOriginalTran);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpExtractParaFromText;
        if (_cursor.isNull(_cursorIndexOfExtractParaFromText)) {
          _tmpExtractParaFromText = null;
        } else {
          _tmpExtractParaFromText = _cursor.getString(_cursorIndexOfExtractParaFromText);
        }
        final String _tmpExtractSenFromText;
        if (_cursor.isNull(_cursorIndexOfExtractSenFromText)) {
          _tmpExtractSenFromText = null;
        } else {
          _tmpExtractSenFromText = _cursor.getString(_cursorIndexOfExtractSenFromText);
        }
        final String _tmpExtractPhraseFromText;
        if (_cursor.isNull(_cursorIndexOfExtractPhraseFromText)) {
          _tmpExtractPhraseFromText = null;
        } else {
          _tmpExtractPhraseFromText = _cursor.getString(_cursorIndexOfExtractPhraseFromText);
        }
        final String _tmpCheckSpellingError;
        if (_cursor.isNull(_cursorIndexOfCheckSpellingError)) {
          _tmpCheckSpellingError = null;
        } else {
          _tmpCheckSpellingError = _cursor.getString(_cursorIndexOfCheckSpellingError);
        }
        final long _tmpDevice;
        // `device` and `time` are read with `getLong` and no null check, matching the way `bind`
        // always writes them as integers.
        _tmpDevice = _cursor.getLong(_cursorIndexOfDevice);
        final String _tmpShareUserName;
        if (_cursor.isNull(_cursorIndexOfShareUserName)) {
          _tmpShareUserName = null;
        } else {
          _tmpShareUserName = _cursor.getString(_cursorIndexOfShareUserName);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The constructor arguments follow the table's column order. Swapping two string arguments
        // would compile but silently mix up fields.
        _item = new VoiceScoreSplitCacheVO(_tmpId,_tmpOriginal,_tmpOriginalTran,_tmpSentence,_tmpExtractParaFromText,_tmpExtractSenFromText,_tmpExtractPhraseFromText,_tmpCheckSpellingError,_tmpDevice,_tmpShareUserName,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns both resources even if building a
      // value object throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the `original` column of the row with this id. The result is null both when no
  // row matches and when the stored value is NULL, so callers cannot tell these apart.
  @Override
  public String getVoiceScoreContentCacheVOWithId(final String id) {
    final String _sql = "select original FROM voice_score_split where id = ?";
    // There is one placeholder, which holds the id.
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
      // Only the first row is read. If several rows shared an id, the one SQLite returns first
      // would win.
      if (_cursor.moveToFirst()) {
        // Index 0 is the single selected column, `original`.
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

  // Reads just `share_user_name` for one id and returns null when the row is absent or the column
  // is NULL. It is the reader for values written by `upDateShareScoreUserName`.
  @Override
  public String getShareScoreUserName(final String id) {
    final String _sql = "select  share_user_name FROM voice_score_split  where id = ?";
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
      // As in the other single-column reads, an empty cursor yields null rather than throwing.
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

  // Loads the full row for one id, or returns null when no row matches, which includes the case of
  // a null id.
  @Override
  public VoiceScoreSplitCacheVO getVoiceScoreCacheVOWithId(final String id) {
    final String _sql = "select * FROM voice_score_split where id = ?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOriginalTran = CursorUtil.getColumnIndexOrThrow(_cursor, "original_tran");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfExtractParaFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_para_fromtext");
      final int _cursorIndexOfExtractSenFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_sen_fromtext");
      final int _cursorIndexOfExtractPhraseFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_phrase_fromtext");
      final int _cursorIndexOfCheckSpellingError = CursorUtil.getColumnIndexOrThrow(_cursor, "check_spelling_error");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfShareUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_user_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceScoreSplitCacheVO _result;
      // Only the first matching row is mapped. The column indexes resolved above are used the same
      // way as in `getVOs`.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        final String _tmpOriginalTran;
        if (_cursor.isNull(_cursorIndexOfOriginalTran)) {
          _tmpOriginalTran = null;
        } else {
          _tmpOriginalTran = _cursor.getString(_cursorIndexOfOriginalTran);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpExtractParaFromText;
        if (_cursor.isNull(_cursorIndexOfExtractParaFromText)) {
          _tmpExtractParaFromText = null;
        } else {
          _tmpExtractParaFromText = _cursor.getString(_cursorIndexOfExtractParaFromText);
        }
        final String _tmpExtractSenFromText;
        if (_cursor.isNull(_cursorIndexOfExtractSenFromText)) {
          _tmpExtractSenFromText = null;
        } else {
          _tmpExtractSenFromText = _cursor.getString(_cursorIndexOfExtractSenFromText);
        }
        final String _tmpExtractPhraseFromText;
        if (_cursor.isNull(_cursorIndexOfExtractPhraseFromText)) {
          _tmpExtractPhraseFromText = null;
        } else {
          _tmpExtractPhraseFromText = _cursor.getString(_cursorIndexOfExtractPhraseFromText);
        }
        final String _tmpCheckSpellingError;
        if (_cursor.isNull(_cursorIndexOfCheckSpellingError)) {
          _tmpCheckSpellingError = null;
        } else {
          _tmpCheckSpellingError = _cursor.getString(_cursorIndexOfCheckSpellingError);
        }
        final long _tmpDevice;
        _tmpDevice = _cursor.getLong(_cursorIndexOfDevice);
        final String _tmpShareUserName;
        if (_cursor.isNull(_cursorIndexOfShareUserName)) {
          _tmpShareUserName = null;
        } else {
          _tmpShareUserName = _cursor.getString(_cursorIndexOfShareUserName);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The full value object is built only when a row exists; otherwise `_result` stays null.
        _result = new VoiceScoreSplitCacheVO(_tmpId,_tmpOriginal,_tmpOriginalTran,_tmpSentence,_tmpExtractParaFromText,_tmpExtractSenFromText,_tmpExtractPhraseFromText,_tmpCheckSpellingError,_tmpDevice,_tmpShareUserName,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by its `original` text and `device` number together. For example, `("hello", 2)`
  // matches only rows with both `original = 'hello'` and `device = 2`. A null `original` binds
  // NULL, which matches no row, so the method returns null.
  @Override
  public VoiceScoreSplitCacheVO getVoiceScoreCacheVO(final String original, final long device) {
    final String _sql = "select * FROM voice_score_split where original = ? and device =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (original == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, original);
    }
    _argIndex = 2;
    // `device` is a primitive long, so the second placeholder is always bound with an integer.
    _statement.bindLong(_argIndex, device);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOriginalTran = CursorUtil.getColumnIndexOrThrow(_cursor, "original_tran");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfExtractParaFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_para_fromtext");
      final int _cursorIndexOfExtractSenFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_sen_fromtext");
      final int _cursorIndexOfExtractPhraseFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "extract_phrase_fromtext");
      final int _cursorIndexOfCheckSpellingError = CursorUtil.getColumnIndexOrThrow(_cursor, "check_spelling_error");
      final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
      final int _cursorIndexOfShareUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_user_name");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceScoreSplitCacheVO _result;
      // If more than one row has the same `original` and `device`, only the first one the cursor
      // returns is used.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        final String _tmpOriginalTran;
        if (_cursor.isNull(_cursorIndexOfOriginalTran)) {
          _tmpOriginalTran = null;
        } else {
          _tmpOriginalTran = _cursor.getString(_cursorIndexOfOriginalTran);
        }
        final String _tmpSentence;
        if (_cursor.isNull(_cursorIndexOfSentence)) {
          _tmpSentence = null;
        } else {
          _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
        }
        final String _tmpExtractParaFromText;
        if (_cursor.isNull(_cursorIndexOfExtractParaFromText)) {
          _tmpExtractParaFromText = null;
        } else {
          _tmpExtractParaFromText = _cursor.getString(_cursorIndexOfExtractParaFromText);
        }
        final String _tmpExtractSenFromText;
        if (_cursor.isNull(_cursorIndexOfExtractSenFromText)) {
          _tmpExtractSenFromText = null;
        } else {
          _tmpExtractSenFromText = _cursor.getString(_cursorIndexOfExtractSenFromText);
        }
        final String _tmpExtractPhraseFromText;
        if (_cursor.isNull(_cursorIndexOfExtractPhraseFromText)) {
          _tmpExtractPhraseFromText = null;
        } else {
          _tmpExtractPhraseFromText = _cursor.getString(_cursorIndexOfExtractPhraseFromText);
        }
        final String _tmpCheckSpellingError;
        if (_cursor.isNull(_cursorIndexOfCheckSpellingError)) {
          _tmpCheckSpellingError = null;
        } else {
          _tmpCheckSpellingError = _cursor.getString(_cursorIndexOfCheckSpellingError);
        }
        final long _tmpDevice;
        _tmpDevice = _cursor.getLong(_cursorIndexOfDevice);
        final String _tmpShareUserName;
        if (_cursor.isNull(_cursorIndexOfShareUserName)) {
          _tmpShareUserName = null;
        } else {
          _tmpShareUserName = _cursor.getString(_cursorIndexOfShareUserName);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // The row is mapped in the same column order as in `getVOs` and
        // `getVoiceScoreCacheVOWithId`.
        _result = new VoiceScoreSplitCacheVO(_tmpId,_tmpOriginal,_tmpOriginalTran,_tmpSentence,_tmpExtractParaFromText,_tmpExtractSenFromText,_tmpExtractPhraseFromText,_tmpCheckSpellingError,_tmpDevice,_tmpShareUserName,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and written directly as a string or a
  // long, so this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
