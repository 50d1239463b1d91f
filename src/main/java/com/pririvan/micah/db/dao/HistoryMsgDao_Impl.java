/*
 * Implements HistoryMsgDao on a RoomDatabase, mapping history_msg rows to AiHelpMsgCacheVO and
 * back. The constructor creates one insertion adapter and a reusable prepared statement for each
 * write. Each write borrows its statement, binds all parameters, and executes inside a transaction
 * that rolls back if execution throws. It then returns the statement in a finally block. Each read
 * acquires a pooled RoomSQLiteQuery, maps the cursor by column name, and in a finally block closes
 * the cursor and releases the query. The delete and deleteWithFrom methods both run through the
 * one statement held for deleting by `from`.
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
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryMsgDao_Impl implements HistoryMsgDao {
  // The database shared by every statement and transaction of this class; it is set once in the
  // constructor.
  private final RoomDatabase __db;

  // Writes all eight columns with INSERT OR REPLACE, so a row that conflicts on a unique key is
  // removed and the new row is inserted in its place.
  private final EntityInsertionAdapter<AiHelpMsgCacheVO> __insertionAdapterOfAiHelpMsgCacheVO;

  // Each SharedSQLiteStatement field holds one cached compiled statement that is lent to one
  // caller at a time; a second caller that arrives while it is in use gets a freshly compiled
  // statement instead.
  private final SharedSQLiteStatement __preparedStmtOfUpDateText;

  private final SharedSQLiteStatement __preparedStmtOfUpDateTranslation;

  private final SharedSQLiteStatement __preparedStmtOfUpDateTypeOfInput;

  private final SharedSQLiteStatement __preparedStmtOfUpDateType;

  private final SharedSQLiteStatement __preparedStmtOfUpDateState;

  private final SharedSQLiteStatement __preparedStmtOfUpDateTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithId;

  // Used by both delete and deleteWithFrom, since the two methods run the same SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithFrom;

  public HistoryMsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiHelpMsgCacheVO = new EntityInsertionAdapter<AiHelpMsgCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eight placeholders line up with bind indexes 1 to 8 in bind below. `from` is
        // backquoted because FROM is an SQL keyword and would otherwise not parse as a column
        // name.
        return "INSERT OR REPLACE INTO `history_msg` (`id`,`from`,`text`,`translation`,`type`,`type_of_input`,`state`,`time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiHelpMsgCacheVO entity) {
        // Nullable String fields go through bindNull when they are null, because bindString throws
        // on a null value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFrom());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        if (entity.getTranslation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTranslation());
        }
        // type, state and time are primitive longs on the entity, so they are bound without null
        // checks and are never NULL in rows written here.
        statement.bindLong(5, entity.getType());
        if (entity.getTypeOfInput() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTypeOfInput());
        }
        statement.bindLong(7, entity.getState());
        statement.bindLong(8, entity.getTime());
      }
    };
    // Each update SQL has two placeholders: the new value first and the id second, matching the
    // bind order in the update methods.
    this.__preparedStmtOfUpDateText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set text = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTranslation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set translation = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTypeOfInput = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set type_of_input = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set type = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update history_msg set time = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM history_msg where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithFrom = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM history_msg where `from` = ?";
        return _query;
      }
    };
  }

  // Performs a single insert in its own transaction. The return value is the new row's SQLite
  // rowid, not its String id. A throw before setTransactionSuccessful leaves the table unchanged.
  @Override
  public long insert(final AiHelpMsgCacheVO vo) {
    // Throws if a suspending transaction is active on this database, because the calls that follow
    // block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAiHelpMsgCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDateText(final String text, final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. Binding happens before the try, and the release in the outer
    // finally returns the statement after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateText.acquire();
    // Both parameters are rebound on each call because the shared statement keeps the values from
    // its last use.
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 2;
    // A null id binds NULL, and comparing id with NULL matches nothing, so the update changes no
    // row and returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the count of rows changed, which lets a caller detect an id that has no row.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateText.release(_stmt);
    }
  }

  // Follows the same sequence as upDateText on the translation column; a null translation clears
  // the column to NULL.
  @Override
  public int upDateTranslation(final String translation, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTranslation.acquire();
    int _argIndex = 1;
    if (translation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translation);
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
      __preparedStmtOfUpDateTranslation.release(_stmt);
    }
  }

  // Writes the type_of_input column, whose SQL name differs from the parameter name typeOfInput; a
  // null value clears the column.
  @Override
  public int upDateTypeOfInput(final String typeOfInput, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTypeOfInput.acquire();
    int _argIndex = 1;
    if (typeOfInput == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, typeOfInput);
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
      __preparedStmtOfUpDateTypeOfInput.release(_stmt);
    }
  }

  // type is a primitive long, bound with bindLong and no null branch, so only id can be NULL here.
  @Override
  public int upDateType(final long type, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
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
      __preparedStmtOfUpDateType.release(_stmt);
    }
  }

  // Sets state by id. getRequestVos selects only rows whose state is 0, so writing any other value
  // takes the message out of that list, and writing 0 puts it back.
  @Override
  public int upDateState(final long state, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateState.acquire();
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
      __preparedStmtOfUpDateState.release(_stmt);
    }
  }

  // Overwrites time by id, which moves the row within getVOs' newest-first pages and within the
  // oldest-first order of getVOsWithTextNotNullAndIgnoreId.
  @Override
  public int upDateTime(final long time, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateTime.acquire();
    int _argIndex = 1;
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

  // Deletes by id inside a transaction and discards the affected-row count, so a missing id
  // produces no error and no signal.
  @Override
  public void deleteWithId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfDeleteWithId.release(_stmt);
    }
  }

  // Deletes every row whose `from` equals the argument. A null from binds NULL, which matches no
  // row, so nothing is deleted.
  @Override
  public void deleteWithFrom(final String from) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithFrom.acquire();
    int _argIndex = 1;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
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
      __preparedStmtOfDeleteWithFrom.release(_stmt);
    }
  }

  @Override
  public void delete(final String from) {
    __db.assertNotSuspendingTransaction();
    // Acquires the same shared statement as deleteWithFrom, so the two methods share one cached
    // compiled statement and run the same delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithFrom.acquire();
    int _argIndex = 1;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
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
      __preparedStmtOfDeleteWithFrom.release(_stmt);
    }
  }

  // Maps the first row with this id to an AiHelpMsgCacheVO, or returns null when there is no such
  // row.
  @Override
  public AiHelpMsgCacheVO getVO(final String id) {
    final String _sql = "select * FROM history_msg where id = ?";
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
      // Columns are located by name, so this mapping does not depend on the table's column order;
      // a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_input");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final AiHelpMsgCacheVO _result;
      // Only the first row is mapped; if more rows matched, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTranslation;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        }
        // Primitive columns are read directly with getLong and have no null branch, matching the
        // primitive fields that the insert binds.
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        final String _tmpTypeOfInput;
        if (_cursor.isNull(_cursorIndexOfTypeOfInput)) {
          _tmpTypeOfInput = null;
        } else {
          _tmpTypeOfInput = _cursor.getString(_cursorIndexOfTypeOfInput);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new AiHelpMsgCacheVO(_tmpId,_tmpFrom,_tmpText,_tmpTranslation,_tmpType,_tmpTypeOfInput,_tmpState,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a page of up to 20 messages from one conversation, newest first. offset counts rows,
  // not pages: offset 0 gives the newest 20 and offset 20 gives the next 20.
  @Override
  public List<AiHelpMsgCacheVO> getVOs(final String from, final int offset) {
    final String _sql = "select * FROM history_msg where `from` = ? ORDER BY time DESC LIMIT 20 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 2;
    // offset fills the OFFSET placeholder; an offset past the last row yields an empty list, not
    // null.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_input");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized to the cursor's count, which is at most 20 here because of LIMIT 20.
      final List<AiHelpMsgCacheVO> _result = new ArrayList<AiHelpMsgCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiHelpMsgCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTranslation;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        }
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        final String _tmpTypeOfInput;
        if (_cursor.isNull(_cursorIndexOfTypeOfInput)) {
          _tmpTypeOfInput = null;
        } else {
          _tmpTypeOfInput = _cursor.getString(_cursorIndexOfTypeOfInput);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Builds the item through the constructor in column order id, from, text, translation,
        // type, type_of_input, state, time.
        _item = new AiHelpMsgCacheVO(_tmpId,_tmpFrom,_tmpText,_tmpTranslation,_tmpType,_tmpTypeOfInput,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the messages of one conversation whose state is 0. The SQL has no ORDER BY, so the order
  // of the rows is not fixed.
  @Override
  public List<AiHelpMsgCacheVO> getRequestVos(final String from) {
    final String _sql = "select * FROM history_msg where `from` = ? AND state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_input");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Yields an empty list, not null, when no message of the conversation is in state 0.
      final List<AiHelpMsgCacheVO> _result = new ArrayList<AiHelpMsgCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiHelpMsgCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTranslation;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        }
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        final String _tmpTypeOfInput;
        if (_cursor.isNull(_cursorIndexOfTypeOfInput)) {
          _tmpTypeOfInput = null;
        } else {
          _tmpTypeOfInput = _cursor.getString(_cursorIndexOfTypeOfInput);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiHelpMsgCacheVO(_tmpId,_tmpFrom,_tmpText,_tmpTranslation,_tmpType,_tmpTypeOfInput,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one conversation's messages oldest first. It skips rows whose text is empty or NULL and
  // rows whose id starts with ignoreId.
  @Override
  public List<AiHelpMsgCacheVO> getVOsWithTextNotNullAndIgnoreId(final String from,
      final String ignoreId) {
    // The test text != '' is not true for NULL text, so NULL rows are dropped too. The LIKE
    // pattern is ignoreId followed by %, so ignoreId "abc" excludes the ids "abc", "abc1" and
    // "abcX". Any % or _ inside ignoreId also acts as a wildcard, and SQLite's LIKE ignores ASCII
    // case.
    final String _sql = "select * FROM history_msg where `from` = ? AND text != '' AND id NOT LIKE ? || '%' ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 2;
    // A null ignoreId makes the whole pattern NULL, so the NOT LIKE test is never true and the
    // method returns an empty list.
    if (ignoreId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ignoreId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "type_of_input");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Rows arrive in ascending time order as the SQL sets it, and the list keeps that order.
      final List<AiHelpMsgCacheVO> _result = new ArrayList<AiHelpMsgCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiHelpMsgCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTranslation;
        if (_cursor.isNull(_cursorIndexOfTranslation)) {
          _tmpTranslation = null;
        } else {
          _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        }
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        final String _tmpTypeOfInput;
        if (_cursor.isNull(_cursorIndexOfTypeOfInput)) {
          _tmpTypeOfInput = null;
        } else {
          _tmpTypeOfInput = _cursor.getString(_cursorIndexOfTypeOfInput);
        }
        final long _tmpState;
        _tmpState = _cursor.getLong(_cursorIndexOfState);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new AiHelpMsgCacheVO(_tmpId,_tmpFrom,_tmpText,_tmpTranslation,_tmpType,_tmpTypeOfInput,_tmpState,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String or long and needs no type
  // converter class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
