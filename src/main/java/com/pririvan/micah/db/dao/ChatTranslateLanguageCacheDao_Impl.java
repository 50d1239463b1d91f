/*
 * Implements the language cache DAO over a RoomDatabase. insert writes one row through a prepared
 * INSERT OR REPLACE inside a transaction and returns its row id. getLanguage binds the content
 * text, runs the filtered query and maps at most one row to a value object, or returns null.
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
import com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatTranslateLanguageCacheDao_Impl implements ChatTranslateLanguageCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatTranslateLanguageCacheVO> __insertionAdapterOfChatTranslateLanguageCacheVO;

  public ChatTranslateLanguageCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds entity fields to the placeholders in the order id, content, language; a null field is
    // bound as SQL NULL rather than skipped, so the positions never shift.
    this.__insertionAdapterOfChatTranslateLanguageCacheVO = new EntityInsertionAdapter<ChatTranslateLanguageCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chat_translate_language_cache` (`id`,`content`,`language`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatTranslateLanguageCacheVO entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLanguage());
        }
      }
    };
  }

  @Override
  public long insert(final ChatTranslateLanguageCacheVO vo) {
    __db.assertNotSuspendingTransaction();
    // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction in
    // the finally block rolls the write back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatTranslateLanguageCacheVO.insertAndReturnId(vo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChatTranslateLanguageCacheVO getLanguage(final String content) {
    final String _sql = "select * FROM chat_translate_language_cache where content = ? AND language != '' LIMIT 1";
    // Takes a pooled query object sized for one argument; the finally block below must release it
    // to return it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null content makes the condition content = NULL, which SQLite never treats as true, so the
    // lookup returns null. Rows whose language is NULL are also excluded, since NULL != '' is not
    // true.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name and throw if a column is missing, so the mapping
      // does not depend on the column order of select *.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final ChatTranslateLanguageCacheVO _result;
      // LIMIT 1 leaves at most one row; with no row there is no cached language and null is
      // returned.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result = new ChatTranslateLanguageCacheVO(_tmpId,_tmpContent,_tmpLanguage);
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
    // Every column is a plain string, so no type converters are needed.
    return Collections.emptyList();
  }
}
