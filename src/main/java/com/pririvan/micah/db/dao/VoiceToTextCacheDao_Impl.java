/*
 * Stores and reads cached voice-to-text job records in the SQLite table voice_to_text through
 * Room, one row per VoiceToTextCacheVO with eleven columns. Writes go through one insertion
 * adapter (insert or replace) and eight shared prepared statements, each executed in its own
 * transaction. Reads build a pooled RoomSQLiteQuery, bind the id or file path, walk the returned
 * Cursor and map columns back into a VoiceToTextCacheVO or a single value. Every method uses the
 * one RoomDatabase handed to the constructor. Every method first checks that it is not being
 * called inside a suspending transaction.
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
import com.pririvan.micah.vo.room.VoiceToTextCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceToTextCacheDao_Impl implements VoiceToTextCacheDao {
  // Database handle used by every method in this class for transactions, compiled statements and
  // queries; it is set once in the constructor.
  private final RoomDatabase __db;

  // Binds a VoiceToTextCacheVO's eleven properties into one INSERT OR REPLACE statement; used by
  // insert and insertAll.
  private final EntityInsertionAdapter<VoiceToTextCacheVO> __insertionAdapterOfVoiceToTextCacheVO;

  // Reusable compiled statement for updateTime; SharedSQLiteStatement hands out one compiled
  // instance while it is free, so acquire and release must always be paired.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Statement with no arguments that empties the whole table; deleteAll binds nothing before
  // running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Statement that removes the row whose id matches, used by delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRequestVo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResultFile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTxtList;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSplitList;

  // Only stores the database handle and builds the statement objects. The SQL itself is supplied
  // through createQuery, so the constructor runs no query.
  public VoiceToTextCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The SQL column list and the bind indexes below must stay in the same order. For example, id
    // is slot 1, file_duration slot 3, state slot 10 and time slot 11; adding a column means
    // extending both the list and the placeholders.
    this.__insertionAdapterOfVoiceToTextCacheVO = new EntityInsertionAdapter<VoiceToTextCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a new row that conflicts with an existing row on a unique or primary
        // key replaces the old row instead of failing, so calling insert again with the same
        // record overwrites it.
        return "INSERT OR REPLACE INTO `voice_to_text` (`id`,`file_path`,`file_duration`,`split_count`,`cost`,`split_list`,`request_vo`,`txt_list`,`result_file`,`state`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceToTextCacheVO entity) {
        // String properties may be null, so each is checked and bound as SQL NULL; bindString is
        // never given a null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFilePath());
        }
        // Numeric properties are primitive longs and cannot be null, so they are bound directly
        // without a null check.
        statement.bindLong(3, entity.getFileDuration());
        statement.bindLong(4, entity.getSplitCount());
        statement.bindLong(5, entity.getCost());
        if (entity.getSplitList() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSplitList());
        }
        if (entity.getRequestVo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRequestVo());
        }
        if (entity.getTxtList() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTxtList());
        }
        if (entity.getResultFile() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getResultFile());
        }
        // state and time are bound last, matching the last two columns in the INSERT list.
        statement.bindLong(10, entity.getState());
        statement.bindLong(11, entity.getTime());
      }
    };
    // Each update statement below changes exactly one column of the row chosen by id. The value is
    // always placeholder 1 and the id is always placeholder 2, and the update methods bind in that
    // order.
    this.__preparedStmtOfUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set time = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "delete  FROM voice_to_text";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null id bound here matches no row, because id = NULL is never true in SQL.
        final String _query = "delete  FROM voice_to_text  where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRequestVo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set request_vo = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResultFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set result_file = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTxtList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set txt_list = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSplitList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update voice_to_text  set split_list = ? where id = ?";
        return _query;
      }
    };
  }

  // Inserts every given record inside one transaction, so if any insert throws, endTransaction
  // runs without a success mark and none of the rows are kept. An empty array commits a
  // transaction that changes nothing.
  @Override
  public void insertAll(final VoiceToTextCacheVO... voiceToTextCacheVOS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn with the same compiled statement; an element
      // with an existing key replaces that row, as the OR REPLACE clause allows.
      __insertionAdapterOfVoiceToTextCacheVO.insert(voiceToTextCacheVOS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one record and returns the SQLite row id that the insert produced.
  @Override
  public long insert(final VoiceToTextCacheVO voiceToTextCacheVO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read before setTransactionSuccessful, so it is the row id produced by this
      // insert inside this transaction.
      final long _result = __insertionAdapterOfVoiceToTextCacheVO.insertAndReturnId(voiceToTextCacheVO);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the insert threw,
      // it rolls back and the exception propagates, so nothing is returned.
      __db.endTransaction();
    }
  }

  // Sets the time column of the row with the given id and returns how many rows changed. That is 1
  // when the id exists, 0 when it does not or when id is null. For example, updateTime(500, "x")
  // with no row "x" returns 0.
  @Override
  public Integer updateTime(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the outer finally. A second
    // caller arriving while this one holds it gets a separately compiled statement instead of
    // overwriting these bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null id is bound as NULL instead of being rejected; the update then matches no row and
    // reports 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the statement changed, boxed here into
        // the Integer the interface returns.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release happens after the transaction ends, whether the update succeeded or threw, so the
      // shared statement is always returned for reuse.
      __preparedStmtOfUpdateTime.release(_stmt);
    }
  }

  // Same pattern as updateTime, but it writes the state column. The state argument is stored as
  // given, with no range check.
  @Override
  public Integer updateState(final long state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  // Removes every row in one transaction and returns how many were deleted; an already empty table
  // gives 0.
  @Override
  public Integer deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // If the delete throws, the transaction is ended without the success mark, so no rows are
        // removed.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the single row with the given id and returns the count removed. The count is 0 for an
  // unknown or null id.
  @Override
  public Integer delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Only one placeholder exists here, so the id goes to index 1, unlike the update methods where
    // it is index 2.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Replaces the request_vo text of one row and returns the number of rows changed. Passing null
  // for requestVo stores SQL NULL in that column; it does not skip the update.
  @Override
  public Integer updateRequestVo(final String requestVo, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRequestVo.acquire();
    int _argIndex = 1;
    // The new value is bound to placeholder 1 and the id to placeholder 2, matching "set
    // request_vo = ? where id = ?".
    if (requestVo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, requestVo);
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRequestVo.release(_stmt);
    }
  }

  // Writes result_file for the row with the given id; a null resultFile clears the column to NULL,
  // and the return value counts changed rows.
  @Override
  public Integer updateResultFile(final String resultFile, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResultFile.acquire();
    int _argIndex = 1;
    if (resultFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultFile);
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateResultFile.release(_stmt);
    }
  }

  // Writes txt_list for one row. The string is stored exactly as passed, and a null value stores
  // NULL; getTxtList returns the stored value.
  @Override
  public Integer updateTxtList(final String txtList, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTxtList.acquire();
    int _argIndex = 1;
    if (txtList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, txtList);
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTxtList.release(_stmt);
    }
  }

  // Writes split_list for one row with the same value-then-id binding, and returns 1 for a match
  // and 0 otherwise.
  @Override
  public Integer updateSplitList(final String splitList, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSplitList.acquire();
    int _argIndex = 1;
    if (splitList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, splitList);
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSplitList.release(_stmt);
    }
  }

  // Loads every cached record, newest time first, into a new list; an empty table gives an empty
  // list, never null.
  @Override
  public List<VoiceToTextCacheVO> getVOs() {
    // Ordering is by the time column descending. Rows with times 300, 100 and 200 come back as
    // 300, 200, 100; rows with equal times have no defined relative order.
    final String _sql = "select * FROM voice_to_text ORDER BY time desc";
    // The pooled query object is sized for zero arguments because this SELECT has no placeholders;
    // it is released in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal and returns the cursor directly; the cursor is
    // closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's physical column order; a missing column throws here instead of
      // reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSplitList = CursorUtil.getColumnIndexOrThrow(_cursor, "split_list");
      final int _cursorIndexOfRequestVo = CursorUtil.getColumnIndexOrThrow(_cursor, "request_vo");
      final int _cursorIndexOfTxtList = CursorUtil.getColumnIndexOrThrow(_cursor, "txt_list");
      final int _cursorIndexOfResultFile = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Capacity is set to the cursor's row count so the list need not grow while rows are added.
      final List<VoiceToTextCacheVO> _result = new ArrayList<VoiceToTextCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceToTextCacheVO _item;
        final String _tmpId;
        // Nullable text columns are checked with isNull first, so SQL NULL becomes a Java null
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        // file_duration, split_count, cost, state and time are read with getLong without a null
        // check, as they map to primitive long properties.
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final long _tmpSplitCount;
        _tmpSplitCount = _cursor.getLong(_cursorIndexOfSplitCount);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final String _tmpSplitList;
        if (_cursor.isNull(_cursorIndexOfSplitList)) {
          _tmpSplitList = null;
        } else {
          _tmpSplitList = _cursor.getString(_cursorIndexOfSplitList);
        }
        final String _tmpRequestVo;
        if (_cursor.isNull(_cursorIndexOfRequestVo)) {
          _tmpRequestVo = null;
        } else {
          _tmpRequestVo = _cursor.getString(_cursorIndexOfRequestVo);
        }
        final String _tmpTxtList;
        if (_cursor.isNull(_cursorIndexOfTxtList)) {
          _tmpTxtList = null;
        } else {
          _tmpTxtList = _cursor.getString(_cursorIndexOfTxtList);
        }
        final String _tmpResultFile;
        if (_cursor.isNull(_cursorIndexOfResultFile)) {
          _tmpResultFile = null;
        } else {
          _tmpResultFile = _cursor.getString(_cursorIndexOfResultFile);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Values are passed to the constructor in the same order as the INSERT column list, from
        // id to time.
        _item = new VoiceToTextCacheVO(_tmpId,_tmpFilePath,_tmpFileDuration,_tmpSplitCount,_tmpCost,_tmpSplitList,_tmpRequestVo,_tmpTxtList,_tmpResultFile,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the state of the row with the given id. null means either that no row matched or that
  // the stored state was NULL, and the caller cannot tell these two apart.
  @Override
  public Long getState(final String id) {
    final String _sql = "select state FROM voice_to_text where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to the single placeholder; a null id matches nothing, so the method returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read; column 0 is state, the only selected column.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  // Returns file_path for the given id, or null when no row matches or the column is NULL.
  @Override
  public String getFilePath(final String id) {
    final String _sql = "select file_path FROM voice_to_text where id = ?";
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
      // moveToFirst is false for an empty result, which sends the method to the null branch
      // instead of reading from an empty cursor.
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

  // Finds a full record by its file path instead of its id. The query has no ORDER BY, so if
  // several rows share the path, which one is returned is not defined; null means no match.
  @Override
  public VoiceToTextCacheVO getVoWithFilePath(final String filePath) {
    // Equality on file_path is exact text comparison, so two spellings of the same path are
    // treated as different rows; a null filePath matches no row.
    final String _sql = "select * FROM voice_to_text where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSplitList = CursorUtil.getColumnIndexOrThrow(_cursor, "split_list");
      final int _cursorIndexOfRequestVo = CursorUtil.getColumnIndexOrThrow(_cursor, "request_vo");
      final int _cursorIndexOfTxtList = CursorUtil.getColumnIndexOrThrow(_cursor, "txt_list");
      final int _cursorIndexOfResultFile = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceToTextCacheVO _result;
      // At most one record is built; any further matching rows stay unread in the cursor and are
      // discarded when it closes.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final long _tmpSplitCount;
        _tmpSplitCount = _cursor.getLong(_cursorIndexOfSplitCount);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final String _tmpSplitList;
        if (_cursor.isNull(_cursorIndexOfSplitList)) {
          _tmpSplitList = null;
        } else {
          _tmpSplitList = _cursor.getString(_cursorIndexOfSplitList);
        }
        final String _tmpRequestVo;
        if (_cursor.isNull(_cursorIndexOfRequestVo)) {
          _tmpRequestVo = null;
        } else {
          _tmpRequestVo = _cursor.getString(_cursorIndexOfRequestVo);
        }
        final String _tmpTxtList;
        if (_cursor.isNull(_cursorIndexOfTxtList)) {
          _tmpTxtList = null;
        } else {
          _tmpTxtList = _cursor.getString(_cursorIndexOfTxtList);
        }
        final String _tmpResultFile;
        if (_cursor.isNull(_cursorIndexOfResultFile)) {
          _tmpResultFile = null;
        } else {
          _tmpResultFile = _cursor.getString(_cursorIndexOfResultFile);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new VoiceToTextCacheVO(_tmpId,_tmpFilePath,_tmpFileDuration,_tmpSplitCount,_tmpCost,_tmpSplitList,_tmpRequestVo,_tmpTxtList,_tmpResultFile,_tmpState,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stored txt_list text for one id unchanged, or null when the row is missing or the
  // column is NULL.
  @Override
  public String getTxtList(final String id) {
    final String _sql = "select txt_list FROM voice_to_text where id = ?";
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

  // Returns the raw split_list string for one id, or null for a missing row or a NULL column; it
  // is not parsed here.
  @Override
  public String getSplitList(final String id) {
    final String _sql = "select split_list FROM voice_to_text where id = ?";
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

  // Returns the request_vo string for one id as stored by insert or updateRequestVo, with null for
  // a missing row or a NULL value.
  @Override
  public String getRequestVo(final String id) {
    final String _sql = "select request_vo FROM voice_to_text where id = ?";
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

  // Returns result_file for one id, or null when the row is absent or the column is NULL.
  @Override
  public String getResultFile(final String id) {
    final String _sql = "select result_file FROM voice_to_text where id = ?";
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

  // Reads split_count as a boxed Long so that a missing row can be reported as null instead of a
  // number. With a row whose split_count is 4, the cursor yields 4 and the method returns 4L.
  @Override
  public Long getSplitCount(final String id) {
    final String _sql = "select split_count FROM voice_to_text where id = ?";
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
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  // Loads the full record for one id using the same column mapping as getVOs. It returns null when
  // no row matches, including when id is null.
  @Override
  public VoiceToTextCacheVO getVO(final String id) {
    final String _sql = "select * FROM voice_to_text where id = ?";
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
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "file_duration");
      final int _cursorIndexOfSplitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "split_count");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSplitList = CursorUtil.getColumnIndexOrThrow(_cursor, "split_list");
      final int _cursorIndexOfRequestVo = CursorUtil.getColumnIndexOrThrow(_cursor, "request_vo");
      final int _cursorIndexOfTxtList = CursorUtil.getColumnIndexOrThrow(_cursor, "txt_list");
      final int _cursorIndexOfResultFile = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VoiceToTextCacheVO _result;
      // Only the first matching row is mapped; if more than one row has this id, the others are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final long _tmpFileDuration;
        _tmpFileDuration = _cursor.getLong(_cursorIndexOfFileDuration);
        final long _tmpSplitCount;
        _tmpSplitCount = _cursor.getLong(_cursorIndexOfSplitCount);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final String _tmpSplitList;
        if (_cursor.isNull(_cursorIndexOfSplitList)) {
          _tmpSplitList = null;
        } else {
          _tmpSplitList = _cursor.getString(_cursorIndexOfSplitList);
        }
        final String _tmpRequestVo;
        if (_cursor.isNull(_cursorIndexOfRequestVo)) {
          _tmpRequestVo = null;
        } else {
          _tmpRequestVo = _cursor.getString(_cursorIndexOfRequestVo);
        }
        final String _tmpTxtList;
        if (_cursor.isNull(_cursorIndexOfTxtList)) {
          _tmpTxtList = null;
        } else {
          _tmpTxtList = _cursor.getString(_cursorIndexOfTxtList);
        }
        final String _tmpResultFile;
        if (_cursor.isNull(_cursorIndexOfResultFile)) {
          _tmpResultFile = null;
        } else {
          _tmpResultFile = _cursor.getString(_cursorIndexOfResultFile);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new VoiceToTextCacheVO(_tmpId,_tmpFilePath,_tmpFileDuration,_tmpSplitCount,_tmpCost,_tmpSplitList,_tmpRequestVo,_tmpTxtList,_tmpResultFile,_tmpState,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no Room type converters: every column is read and
  // written directly as a String or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
