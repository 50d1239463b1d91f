/*
 * Implements the transcription-segment DAO over one RoomDatabase with explicitly bound SQLite
 * statements. Writes go through an insertion adapter that binds each entity's six fields in column
 * order, all inside a single transaction. Reads bind their arguments to a pooled RoomSQLiteQuery,
 * run it through DBUtil, map each cursor row into a VoiceToTextResultJsonCacheVO by column index,
 * and close the cursor and release the query in finally. Each DAO method blocks the calling thread
 * and first checks that it is not inside a suspending transaction.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceToTextResultJsonCacheDao_Impl implements VoiceToTextResultJsonCacheDao {
  // Every query and transaction in this class runs on this database; the insertion adapter below
  // shares it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one entity per row, so insertAll only has to
  // hand over the list.
  private final EntityInsertionAdapter<VoiceToTextResultJsonCacheVO> __insertionAdapterOfVoiceToTextResultJsonCacheVO;

  public VoiceToTextResultJsonCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceToTextResultJsonCacheVO = new EntityInsertionAdapter<VoiceToTextResultJsonCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is inserted with a
        // NULL id instead of 0. Any other id is written as given and, under OR REPLACE, overwrites
        // a row it conflicts with.
        return "INSERT OR REPLACE INTO `voice_to_text_result_json` (`id`,`original_id`,`split_file`,`text`,`start`,`end`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceToTextResultJsonCacheVO entity) {
        // Bind indexes 1 to 6 follow the column list in createQuery; null strings are bound as
        // NULL rather than passed to bindString.
        statement.bindLong(1, entity.getId());
        if (entity.getOriginalId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOriginalId());
        }
        if (entity.getSplitFile() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSplitFile());
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        statement.bindLong(5, entity.getStart());
        statement.bindLong(6, entity.getEnd());
      }
    };
  }

  @Override
  public void insertAll(final List<VoiceToTextResultJsonCacheVO> vos) {
    // Throws if called inside a suspending transaction, because this call blocks the thread.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch, so no partial list is stored. An empty list
    // commits without writing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceToTextResultJsonCacheVO.insert(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VoiceToTextResultJsonCacheVO> getVO(final String originalId, final String splitFile) {
    // A null originalId or splitFile is bound as NULL, and "= NULL" is never true in SQL, so such
    // a call returns an empty list.
    final String _sql = "select * FROM voice_to_text_result_json where original_id = ? AND split_file = ? ORDER BY start ASC";
    // acquire takes a query object from a shared pool for 2 arguments; release in finally returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (splitFile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, splitFile);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSplitFile = CursorUtil.getColumnIndexOrThrow(_cursor, "split_file");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      // getCount presizes the list to the number of rows.
      final List<VoiceToTextResultJsonCacheVO> _result = new ArrayList<VoiceToTextResultJsonCacheVO>(_cursor.getCount());
      // Rows arrive ordered by start ascending; rows with equal start have no fixed order.
      while (_cursor.moveToNext()) {
        final VoiceToTextResultJsonCacheVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSplitFile;
        if (_cursor.isNull(_cursorIndexOfSplitFile)) {
          _tmpSplitFile = null;
        } else {
          _tmpSplitFile = _cursor.getString(_cursorIndexOfSplitFile);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item = new VoiceToTextResultJsonCacheVO(_tmpId,_tmpOriginalId,_tmpSplitFile,_tmpText,_tmpStart,_tmpEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, because release puts the query object
      // back in the pool, where another call may rebind it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VoiceToTextResultJsonCacheVO getVO(final String originalId, final String splitFile,
      final String text, final long start, final long end) {
    // Exact match on all five fields. A null text can never compare equal, so passing null text
    // returns null.
    final String _sql = "select * FROM voice_to_text_result_json where original_id = ? AND split_file = ? AND text = ? AND start = ? AND `end` = ? LIMIT 1";
    // Five arguments, in placeholder order: three strings, then start and end as longs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (originalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalId);
    }
    _argIndex = 2;
    if (splitFile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, splitFile);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, start);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfSplitFile = CursorUtil.getColumnIndexOrThrow(_cursor, "split_file");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final VoiceToTextResultJsonCacheVO _result;
      // LIMIT 1 yields at most one row; an empty cursor means no matching segment, and the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
        }
        final String _tmpSplitFile;
        if (_cursor.isNull(_cursorIndexOfSplitFile)) {
          _tmpSplitFile = null;
        } else {
          _tmpSplitFile = _cursor.getString(_cursorIndexOfSplitFile);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _result = new VoiceToTextResultJsonCacheVO(_tmpId,_tmpOriginalId,_tmpSplitFile,_tmpText,_tmpStart,_tmpEnd);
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
  public int getPathCount(final String originalId) {
    // Counts distinct split file names for one source; for example, segments in files a, a and b
    // give 2.
    final String _sql = "select count(DISTINCT split_file) FROM voice_to_text_result_json where original_id = ?";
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
      final int _result;
      // An aggregate query returns one row, so a source with no segments still yields 0 from COUNT
      // itself; the else branch covers only an empty cursor.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
