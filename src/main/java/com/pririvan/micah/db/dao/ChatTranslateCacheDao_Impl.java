/*
 * Implements the chat translation DAO on a RoomDatabase. One insertion adapter writes all fifteen
 * columns with INSERT OR REPLACE. Seven shared statements, built in the constructor, carry the
 * five single-column updates and the two deletes. Each call acquires its statement, binds
 * arguments, runs it in a transaction and releases it in a finally block. Reads use a pooled
 * RoomSQLiteQuery per call and map cursor rows into ChatTranslateCacheVO through its
 * fifteen-argument constructor, reading a NULL string column back as null. Each DAO method checks,
 * before running SQL, that it is not inside a suspending Room transaction.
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
import com.pririvan.micah.vo.room.ChatTranslateCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatTranslateCacheDao_Impl implements ChatTranslateCacheDao {
  // Shared by every statement here and the source of each write transaction.
  private final RoomDatabase __db;

  // Used only by insert. Its column list and the bind order below must stay in step with the
  // fifteen placeholders.
  private final EntityInsertionAdapter<ChatTranslateCacheVO> __insertionAdapterOfChatTranslateCacheVO;

  // Holds the compiled update for updateOriginalWithId so it can be reused across calls. Each
  // acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOriginalWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslateWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResponseOriginalLanguageWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResponseTranslateLanguageWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAudioFilePathWithId;

  // Backs delete(String). Like the update statements, it is acquired per call and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Has no placeholders, so deleteAll binds nothing before executing it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only sets up the adapter and the statement holders. Each one supplies its SQL text through a
  // createQuery override.
  public ChatTranslateCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the per-field binding, and the base class
    // executes it for each insert.
    this.__insertionAdapterOfChatTranslateCacheVO = new EntityInsertionAdapter<ChatTranslateCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a row that clashes on a unique constraint is removed and this one written
        // in its place. Every stored column is overwritten, including file_path, translate or
        // language values set earlier through the update methods.
        return "INSERT OR REPLACE INTO `chat_translate_cache` (`id`,`type`,`original`,`original_language`,`response_original_language`,`translate`,`translate_language`,`response_translate_language`,`file_path`,`replace_count`,`need_replace`,`show_local_translate_tag`,`ai_file`,`send_state`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatTranslateCacheVO entity) {
        // Placeholder numbers follow the column list: 1 is id through 9 file_path, 10
        // replace_count, 11 to 13 the remaining strings, 14 send_state and 15 time. Null strings
        // are bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getOriginal() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOriginal());
        }
        if (entity.getOriginalLanguage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalLanguage());
        }
        if (entity.getResponseOriginalLanguage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResponseOriginalLanguage());
        }
        if (entity.getTranslate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTranslate());
        }
        if (entity.getTranslateLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTranslateLanguage());
        }
        if (entity.getResponseTranslateLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResponseTranslateLanguage());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFilePath());
        }
        // replace_count comes from a primitive getter and is bound directly, with no null branch.
        statement.bindLong(10, entity.getReplaceCount());
        if (entity.getNeedReplace() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getNeedReplace());
        }
        if (entity.getShowLocalTranslateTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getShowLocalTranslateTag());
        }
        if (entity.getAiFile() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAiFile());
        }
        // send_state and time are primitive longs, so this adapter never stores them as NULL.
        statement.bindLong(14, entity.getSendState());
        statement.bindLong(15, entity.getTime());
      }
    };
    // Each update statement sets one column of the rows matching an id. The value is bound first
    // and the id second, matching the two placeholders.
    this.__preparedStmtOfUpdateOriginalWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update chat_translate_cache set original = ? where id = ?";
        return _query;
      }
    };
    // Backs updateTranslateWithId with the same value-then-id placeholder order.
    this.__preparedStmtOfUpdateTranslateWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update chat_translate_cache set translate = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResponseOriginalLanguageWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update chat_translate_cache set response_original_language = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResponseTranslateLanguageWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update chat_translate_cache set response_translate_language = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAudioFilePathWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update chat_translate_cache set file_path = ? where id = ?";
        return _query;
      }
    };
    // Deletes the rows matching one bound id.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM chat_translate_cache where id = ?";
        return _query;
      }
    };
    // No WHERE clause: executing this empties the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM chat_translate_cache";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ChatTranslateCacheVO vo) {
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. If insertion throws,
      // setTransactionSuccessful is skipped and the transaction rolls back.
      final long _result = __insertionAdapterOfChatTranslateCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOriginalWithId(final String original, final String id) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is bound before the transaction starts, and this same object must be
    // released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOriginalWithId.acquire();
    int _argIndex = 1;
    if (original == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, original);
    }
    // The method takes (value, id) in the same order as the placeholders. Swapping the arguments
    // at a call site would compile but update a different row or none.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer try makes sure the statement is released even if the transaction fails. The inner
    // try makes sure endTransaction runs.
    try {
      __db.beginTransaction();
      try {
        // Number of rows changed, 0 when no row has that id. A null id always gives 0, since id =
        // NULL never matches.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back to its holder so the next call can reuse it.
      __preparedStmtOfUpdateOriginalWithId.release(_stmt);
    }
  }

  @Override
  public int updateTranslateWithId(final String translate, final String id) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as updateOriginalWithId, writing translate instead. A null argument sets the
    // column to NULL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslateWithId.acquire();
    int _argIndex = 1;
    if (translate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translate);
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
      __preparedStmtOfUpdateTranslateWithId.release(_stmt);
    }
  }

  @Override
  public int updateResponseOriginalLanguageWithId(final String language, final String id) {
    __db.assertNotSuspendingTransaction();
    // Writes response_original_language only. original_language, read by getOriginalLanguage,
    // keeps the value it was inserted with.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseOriginalLanguageWithId.acquire();
    int _argIndex = 1;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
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
      __preparedStmtOfUpdateResponseOriginalLanguageWithId.release(_stmt);
    }
  }

  @Override
  public int updateResponseTranslateLanguageWithId(final String language, final String id) {
    __db.assertNotSuspendingTransaction();
    // Writes response_translate_language only. translate_language, read by getTranslateLanguage,
    // is not changed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseTranslateLanguageWithId.acquire();
    int _argIndex = 1;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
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
      __preparedStmtOfUpdateResponseTranslateLanguageWithId.release(_stmt);
    }
  }

  @Override
  public int updateAudioFilePathWithId(final String filePath, final String id) {
    __db.assertNotSuspendingTransaction();
    // Stores the value in file_path. ai_file is a separate column and is left alone.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAudioFilePathWithId.acquire();
    int _argIndex = 1;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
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
      __preparedStmtOfUpdateAudioFilePathWithId.release(_stmt);
    }
  }

  @Override
  public void delete(final String id) {
    // Unlike the updates, this discards the affected-row count.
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
        // A missing or null id simply deletes nothing, and no error is raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released on every path so the shared delete statement stays reusable.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind, so the statement is executed straight after acquire.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement. Because it runs inside a transaction, a failure
        // leaves the table unchanged.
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
  public ChatTranslateCacheVO getVo(final String id) {
    final String _sql = "select * FROM chat_translate_cache where id = ?";
    // One argument slot in a pooled query; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room rejects this blocking read while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // Runs directly on the open database, without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the select * column order does not matter. A
      // renamed or missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOriginalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "original_language");
      final int _cursorIndexOfResponseOriginalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_original_language");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_language");
      final int _cursorIndexOfResponseTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_translate_language");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfReplaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_count");
      final int _cursorIndexOfNeedReplace = CursorUtil.getColumnIndexOrThrow(_cursor, "need_replace");
      final int _cursorIndexOfShowLocalTranslateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_local_translate_tag");
      final int _cursorIndexOfAiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_file");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "send_state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ChatTranslateCacheVO _result;
      // At most one row is mapped. No match, which includes a null id, returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        final String _tmpOriginalLanguage;
        if (_cursor.isNull(_cursorIndexOfOriginalLanguage)) {
          _tmpOriginalLanguage = null;
        } else {
          _tmpOriginalLanguage = _cursor.getString(_cursorIndexOfOriginalLanguage);
        }
        final String _tmpResponseOriginalLanguage;
        if (_cursor.isNull(_cursorIndexOfResponseOriginalLanguage)) {
          _tmpResponseOriginalLanguage = null;
        } else {
          _tmpResponseOriginalLanguage = _cursor.getString(_cursorIndexOfResponseOriginalLanguage);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final String _tmpTranslateLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslateLanguage)) {
          _tmpTranslateLanguage = null;
        } else {
          _tmpTranslateLanguage = _cursor.getString(_cursorIndexOfTranslateLanguage);
        }
        final String _tmpResponseTranslateLanguage;
        if (_cursor.isNull(_cursorIndexOfResponseTranslateLanguage)) {
          _tmpResponseTranslateLanguage = null;
        } else {
          _tmpResponseTranslateLanguage = _cursor.getString(_cursorIndexOfResponseTranslateLanguage);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpReplaceCount;
        // replace_count, send_state and time are read as longs without a null check, matching
        // their primitive fields.
        _tmpReplaceCount = _cursor.getLong(_cursorIndexOfReplaceCount);
        final String _tmpNeedReplace;
        if (_cursor.isNull(_cursorIndexOfNeedReplace)) {
          _tmpNeedReplace = null;
        } else {
          _tmpNeedReplace = _cursor.getString(_cursorIndexOfNeedReplace);
        }
        final String _tmpShowLocalTranslateTag;
        if (_cursor.isNull(_cursorIndexOfShowLocalTranslateTag)) {
          _tmpShowLocalTranslateTag = null;
        } else {
          _tmpShowLocalTranslateTag = _cursor.getString(_cursorIndexOfShowLocalTranslateTag);
        }
        final String _tmpAiFile;
        if (_cursor.isNull(_cursorIndexOfAiFile)) {
          _tmpAiFile = null;
        } else {
          _tmpAiFile = _cursor.getString(_cursorIndexOfAiFile);
        }
        final long _tmpSendState;
        _tmpSendState = _cursor.getLong(_cursorIndexOfSendState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Argument order must match the constructor exactly. Several neighbours are Strings, so a
        // swap would still compile but put values in the wrong fields.
        _result = new ChatTranslateCacheVO(_tmpId,_tmpType,_tmpOriginal,_tmpOriginalLanguage,_tmpResponseOriginalLanguage,_tmpTranslate,_tmpTranslateLanguage,_tmpResponseTranslateLanguage,_tmpFilePath,_tmpReplaceCount,_tmpNeedReplace,_tmpShowLocalTranslateTag,_tmpAiFile,_tmpSendState,_tmpTime);
      } else {
        // No row for this id; callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatTranslateCacheVO> getVos() {
    final String _sql = "select * FROM chat_translate_cache ORDER BY time ASC";
    // Zero argument slots, because this query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOriginalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "original_language");
      final int _cursorIndexOfResponseOriginalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_original_language");
      final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
      final int _cursorIndexOfTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "translate_language");
      final int _cursorIndexOfResponseTranslateLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "response_translate_language");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfReplaceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replace_count");
      final int _cursorIndexOfNeedReplace = CursorUtil.getColumnIndexOrThrow(_cursor, "need_replace");
      final int _cursorIndexOfShowLocalTranslateTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_local_translate_tag");
      final int _cursorIndexOfAiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_file");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "send_state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized from the row count up front. With no rows the method returns an empty list, never
      // null.
      final List<ChatTranslateCacheVO> _result = new ArrayList<ChatTranslateCacheVO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in time-ascending
      // order.
      while (_cursor.moveToNext()) {
        final ChatTranslateCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        final String _tmpOriginalLanguage;
        if (_cursor.isNull(_cursorIndexOfOriginalLanguage)) {
          _tmpOriginalLanguage = null;
        } else {
          _tmpOriginalLanguage = _cursor.getString(_cursorIndexOfOriginalLanguage);
        }
        final String _tmpResponseOriginalLanguage;
        if (_cursor.isNull(_cursorIndexOfResponseOriginalLanguage)) {
          _tmpResponseOriginalLanguage = null;
        } else {
          _tmpResponseOriginalLanguage = _cursor.getString(_cursorIndexOfResponseOriginalLanguage);
        }
        final String _tmpTranslate;
        if (_cursor.isNull(_cursorIndexOfTranslate)) {
          _tmpTranslate = null;
        } else {
          _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
        }
        final String _tmpTranslateLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslateLanguage)) {
          _tmpTranslateLanguage = null;
        } else {
          _tmpTranslateLanguage = _cursor.getString(_cursorIndexOfTranslateLanguage);
        }
        final String _tmpResponseTranslateLanguage;
        if (_cursor.isNull(_cursorIndexOfResponseTranslateLanguage)) {
          _tmpResponseTranslateLanguage = null;
        } else {
          _tmpResponseTranslateLanguage = _cursor.getString(_cursorIndexOfResponseTranslateLanguage);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpReplaceCount;
        _tmpReplaceCount = _cursor.getLong(_cursorIndexOfReplaceCount);
        final String _tmpNeedReplace;
        if (_cursor.isNull(_cursorIndexOfNeedReplace)) {
          _tmpNeedReplace = null;
        } else {
          _tmpNeedReplace = _cursor.getString(_cursorIndexOfNeedReplace);
        }
        final String _tmpShowLocalTranslateTag;
        if (_cursor.isNull(_cursorIndexOfShowLocalTranslateTag)) {
          _tmpShowLocalTranslateTag = null;
        } else {
          _tmpShowLocalTranslateTag = _cursor.getString(_cursorIndexOfShowLocalTranslateTag);
        }
        final String _tmpAiFile;
        if (_cursor.isNull(_cursorIndexOfAiFile)) {
          _tmpAiFile = null;
        } else {
          _tmpAiFile = _cursor.getString(_cursorIndexOfAiFile);
        }
        final long _tmpSendState;
        _tmpSendState = _cursor.getLong(_cursorIndexOfSendState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ChatTranslateCacheVO(_tmpId,_tmpType,_tmpOriginal,_tmpOriginalLanguage,_tmpResponseOriginalLanguage,_tmpTranslate,_tmpTranslateLanguage,_tmpResponseTranslateLanguage,_tmpFilePath,_tmpReplaceCount,_tmpNeedReplace,_tmpShowLocalTranslateTag,_tmpAiFile,_tmpSendState,_tmpTime);
        // Rows are appended in cursor order, so the list keeps the oldest-first order of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and the pooled query released second, on both normal and
      // exceptional exits.
      _statement.release();
    }
  }

  @Override
  public String getOriginalLanguage(final String id) {
    // Selects only original_language, so the value is read from cursor index 0.
    final String _sql = "select original_language FROM chat_translate_cache where id = ?";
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
      // Null is returned both when no row has the id and when the row's original_language is NULL,
      // and callers cannot tell these apart.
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

  @Override
  public String getTranslateLanguage(final String id) {
    // Same shape as getOriginalLanguage but reads translate_language. response_translate_language
    // is not consulted.
    final String _sql = "select translate_language FROM chat_translate_cache where id = ?";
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
        // A stored NULL and a missing row both come back as null.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every mapped column is a String or a long, so no type converter is listed.
    return Collections.emptyList();
  }
}
