/*
 * Persists a per-content cache in the SQLite table immersive_reader_cache through Room. Each row
 * holds an id, the content text, several text fields derived from it (sentences, translations,
 * phrases and an easier rewrite), a request count and a time. Writes go through pre-built shared
 * statements or an insertion adapter created once in the constructor, and each write runs inside
 * its own transaction. Reads acquire a pooled query, bind the single key, map cursor columns to
 * strings or longs, and close the cursor before releasing the query. Most rows can be addressed
 * either by content or by id, and each lookup has a separate method for each key.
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
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImmersiveReaderCacheDao_Impl implements ImmersiveReaderCacheDao {
  // The database every statement and query in this class runs against; its transaction calls wrap
  // each write below.
  private final RoomDatabase __db;

  // Writes whole ImmersiveReaderCacheVO rows. Its createQuery supplies the SQL, and its bind maps
  // the entity's nine getters onto the nine placeholders in column order.
  private final EntityInsertionAdapter<ImmersiveReaderCacheVO> __insertionAdapterOfImmersiveReaderCacheVO;

  // Each SharedSQLiteStatement below holds one fixed UPDATE or DELETE. Callers acquire it, bind
  // arguments and release it, so the compiled statement can be reused by later calls instead of
  // being compiled again each time.
  private final SharedSQLiteStatement __preparedStmtOfUpDateSentencesWithContent;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentencesWithId;

  // Backs delete(content); it is the only statement here that removes rows.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentenceEasierRewriteWithContent;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentenceEasierRewriteWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentencePhraseWithContent;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentencePhraseWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentenceTranslateWithContent;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentenceTranslateWithId;

  private final SharedSQLiteStatement __preparedStmtOfUpDateOriginalTranslateWithContent;

  // The two request_count statements are the only updates that bind a long instead of a string as
  // their first argument.
  private final SharedSQLiteStatement __preparedStmtOfUpDateRequestCountWithContent;

  private final SharedSQLiteStatement __preparedStmtOfUpDateRequestCountWithId;

  // Builds the insertion adapter and all twelve shared statements up front. Each object only
  // supplies its SQL text here; the statement itself is compiled when it is first acquired.
  public ImmersiveReaderCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImmersiveReaderCacheVO = new EntityInsertionAdapter<ImmersiveReaderCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row that breaks a unique or primary key constraint is deleted
        // and replaced by the new one, rather than making the insert fail. The column list order
        // fixes the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `immersive_reader_cache` (`id`,`content`,`sentences`,`original_translate`,`sentence_translate`,`sentence_phrase`,`sentence_easier_rewrite`,`request_count`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ImmersiveReaderCacheVO entity) {
        // SQLite placeholders are 1-based and follow the column list above: 1 id, 2 content, 3
        // sentences, 4 original_translate, 5 sentence_translate, 6 sentence_phrase, 7
        // sentence_easier_rewrite. A null string getter is bound as SQL NULL, because bindString
        // is not used for null values.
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
        if (entity.getSentences() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSentences());
        }
        if (entity.getOriginalTranslate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalTranslate());
        }
        if (entity.getSentenceTranslate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSentenceTranslate());
        }
        if (entity.getSentencePhrase() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSentencePhrase());
        }
        if (entity.getSentenceEasierRewrite() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSentenceEasierRewrite());
        }
        // request_count and time are bound with bindLong and have no null branch. They fill
        // placeholders 8 and 9 and are always written.
        statement.bindLong(8, entity.getRequestCount());
        statement.bindLong(9, entity.getTime());
      }
    };
    // Content-keyed update of the sentences column. It changes every row whose content equals the
    // bound value, so it can touch more than one row if contents repeat.
    this.__preparedStmtOfUpDateSentencesWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // When the key is bound as NULL, "content = ?" is never true in SQL, so the update changes
        // zero rows; the same holds for every "where ... = ?" in this class.
        final String _query = "update immersive_reader_cache set sentences = ? where content = ?";
        return _query;
      }
    };
    // Same update keyed by id. It uses the same two-argument layout, with the new value first and
    // the key second.
    this.__preparedStmtOfUpDateSentencesWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentences = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose content matches. A null content matches nothing, so nothing is
        // deleted.
        final String _query = "delete  FROM immersive_reader_cache  where content =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentenceEasierRewriteWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_easier_rewrite = ? where content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentenceEasierRewriteWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_easier_rewrite = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentencePhraseWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_phrase = ? where content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentencePhraseWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_phrase = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentenceTranslateWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_translate = ? where content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentenceTranslateWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set sentence_translate = ? where id = ?";
        return _query;
      }
    };
    // original_translate has only a content-keyed update; there is no id-keyed variant of this
    // statement in the class.
    this.__preparedStmtOfUpDateOriginalTranslateWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set original_translate = ? where content = ?";
        return _query;
      }
    };
    // Sets request_count to an absolute value supplied by the caller. It does not increment, so
    // any read-modify-write has to happen outside this statement.
    this.__preparedStmtOfUpDateRequestCountWithContent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set request_count = ? where content = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateRequestCountWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update immersive_reader_cache set request_count = ? where id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the SQLite row id that the insertion adapter reports
  // for it.
  @Override
  public long insert(final ImmersiveReaderCacheVO entity) {
    // Fails fast if the current thread is inside a suspending transaction, because these methods
    // block and must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped, and endTransaction in the finally
      // block then rolls the insert back.
      final long _result = __insertionAdapterOfImmersiveReaderCacheVO.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction; it commits only when setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  // Sets sentences on rows matching content and returns how many rows changed. The result is 0
  // when nothing matches, and also when content is null.
  @Override
  public int upDateSentencesWithContent(final String sentences, final String content) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The outer finally below must hand it back on every
    // path, so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentencesWithContent.acquire();
    int _argIndex = 1;
    if (sentences == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentences);
    }
    // Argument 1 is always the new value and argument 2 is always the key, matching the order of
    // the two "?" in the SQL.
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // Binding happens before the try blocks, so release sits in the outermost finally and the
    // transaction is nested inside it. The transaction therefore closes before the statement is
    // returned.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE changed. That number is also
        // the value returned to the caller.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement for reuse. Skipping this on any path would force later calls to
      // compile a fresh statement instead of reusing this one.
      __preparedStmtOfUpDateSentencesWithContent.release(_stmt);
    }
  }

  // Id-keyed version of upDateSentencesWithContent. It binds and runs the same way, and a null id
  // updates nothing.
  @Override
  public int upDateSentencesWithId(final String sentences, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentencesWithId.acquire();
    int _argIndex = 1;
    if (sentences == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentences);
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
      __preparedStmtOfUpDateSentencesWithId.release(_stmt);
    }
  }

  // Removes rows matching content and returns the count as a boxed Integer. A null content or no
  // match yields 0, not null.
  @Override
  public Integer delete(final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    try {
      __db.beginTransaction();
      try {
        // The int from executeUpdateDelete is autoboxed here to fit the Integer return type.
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

  // Sets sentence_easier_rewrite for content-matched rows and returns the changed-row count.
  @Override
  public int upDateSentenceEasierRewriteWithContent(final String easierRewrite,
      final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentenceEasierRewriteWithContent.acquire();
    int _argIndex = 1;
    if (easierRewrite == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, easierRewrite);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      __preparedStmtOfUpDateSentenceEasierRewriteWithContent.release(_stmt);
    }
  }

  // Sets sentence_easier_rewrite for the row or rows with this id and returns the changed-row
  // count.
  @Override
  public int upDateSentenceEasierRewriteWithId(final String easierRewrite, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentenceEasierRewriteWithId.acquire();
    int _argIndex = 1;
    if (easierRewrite == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, easierRewrite);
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
      __preparedStmtOfUpDateSentenceEasierRewriteWithId.release(_stmt);
    }
  }

  // Sets sentence_phrase for content-matched rows. It binds, runs in a transaction and releases
  // the statement the same way as the sentences update.
  @Override
  public int upDateSentencePhraseWithContent(final String sentencePhrase, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentencePhraseWithContent.acquire();
    int _argIndex = 1;
    if (sentencePhrase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentencePhrase);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      __preparedStmtOfUpDateSentencePhraseWithContent.release(_stmt);
    }
  }

  // Sets sentence_phrase by id and returns the number of rows changed, which is 0 for a null or
  // unknown id.
  @Override
  public int upDateSentencePhraseWithId(final String sentencePhrase, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentencePhraseWithId.acquire();
    int _argIndex = 1;
    if (sentencePhrase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentencePhrase);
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
      __preparedStmtOfUpDateSentencePhraseWithId.release(_stmt);
    }
  }

  // Sets sentence_translate for content-matched rows and returns the changed-row count.
  @Override
  public int upDateSentenceTranslateWithContent(final String sentenceTranslate,
      final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentenceTranslateWithContent.acquire();
    int _argIndex = 1;
    if (sentenceTranslate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentenceTranslate);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      __preparedStmtOfUpDateSentenceTranslateWithContent.release(_stmt);
    }
  }

  // Sets sentence_translate by id and returns the changed-row count.
  @Override
  public int upDateSentenceTranslateWithId(final String sentenceTranslate, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentenceTranslateWithId.acquire();
    int _argIndex = 1;
    if (sentenceTranslate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentenceTranslate);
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
      __preparedStmtOfUpDateSentenceTranslateWithId.release(_stmt);
    }
  }

  // Sets original_translate for content-matched rows. This column can be updated only by content.
  @Override
  public int upDateOriginalTranslateWithContent(final String originalTranslate,
      final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateOriginalTranslateWithContent.acquire();
    int _argIndex = 1;
    if (originalTranslate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originalTranslate);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      __preparedStmtOfUpDateOriginalTranslateWithContent.release(_stmt);
    }
  }

  // requestCount is a boxed Long, so a null argument writes SQL NULL into request_count instead of
  // a number; otherwise it is unboxed into bindLong.
  @Override
  public int upDateRequestCountWithContent(final Long requestCount, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateRequestCountWithContent.acquire();
    int _argIndex = 1;
    if (requestCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, requestCount);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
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
      __preparedStmtOfUpDateRequestCountWithContent.release(_stmt);
    }
  }

  // Id-keyed request_count update. A null requestCount is bound as NULL, and a null id matches
  // nothing.
  @Override
  public int upDateRequestCountWithId(final Long requestCount, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateRequestCountWithId.acquire();
    int _argIndex = 1;
    if (requestCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, requestCount);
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
      __preparedStmtOfUpDateRequestCountWithId.release(_stmt);
    }
  }

  // Reads every row, ordered by time with the largest value first. An empty table gives an empty
  // list, not null.
  @Override
  public List<ImmersiveReaderCacheVO> getVOs() {
    final String _sql = "select * FROM immersive_reader_cache ORDER BY time DESC";
    // Takes a pooled query object sized for zero arguments. It is released in the finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The returned cursor has to be closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfOriginalTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_translate");
      final int _cursorIndexOfSentenceTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_translate");
      final int _cursorIndexOfSentencePhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_phrase");
      final int _cursorIndexOfSentenceEasierRewrite = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_easier_rewrite");
      final int _cursorIndexOfRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "request_count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sizes the list to the cursor's row count, so adding every row does not make the list grow.
      // For example, 12 rows give a capacity of 12.
      final List<ImmersiveReaderCacheVO> _result = new ArrayList<ImmersiveReaderCacheVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImmersiveReaderCacheVO _item;
        final String _tmpId;
        // Each text column is checked with isNull first, so SQL NULL reaches the entity as a Java
        // null.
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
        final String _tmpSentences;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _cursor.getString(_cursorIndexOfSentences);
        }
        final String _tmpOriginalTranslate;
        if (_cursor.isNull(_cursorIndexOfOriginalTranslate)) {
          _tmpOriginalTranslate = null;
        } else {
          _tmpOriginalTranslate = _cursor.getString(_cursorIndexOfOriginalTranslate);
        }
        final String _tmpSentenceTranslate;
        if (_cursor.isNull(_cursorIndexOfSentenceTranslate)) {
          _tmpSentenceTranslate = null;
        } else {
          _tmpSentenceTranslate = _cursor.getString(_cursorIndexOfSentenceTranslate);
        }
        final String _tmpSentencePhrase;
        if (_cursor.isNull(_cursorIndexOfSentencePhrase)) {
          _tmpSentencePhrase = null;
        } else {
          _tmpSentencePhrase = _cursor.getString(_cursorIndexOfSentencePhrase);
        }
        final String _tmpSentenceEasierRewrite;
        if (_cursor.isNull(_cursorIndexOfSentenceEasierRewrite)) {
          _tmpSentenceEasierRewrite = null;
        } else {
          _tmpSentenceEasierRewrite = _cursor.getString(_cursorIndexOfSentenceEasierRewrite);
        }
        // request_count and time are read with getLong without a null check, matching the
        // primitive long locals.
        final long _tmpRequestCount;
        _tmpRequestCount = _cursor.getLong(_cursorIndexOfRequestCount);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Constructor arguments follow the same nine-column order that the insert binds: id,
        // content, the five text fields, request count, then time.
        _item = new ImmersiveReaderCacheVO(_tmpId,_tmpContent,_tmpSentences,_tmpOriginalTranslate,_tmpSentenceTranslate,_tmpSentencePhrase,_tmpSentenceEasierRewrite,_tmpRequestCount,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run even if the column
      // lookup or the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one full row by id and returns null when no row matches; a null id also returns null.
  @Override
  public ImmersiveReaderCacheVO getVoWithId(final String id) {
    final String _sql = "select * FROM immersive_reader_cache Where id=?";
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
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfOriginalTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_translate");
      final int _cursorIndexOfSentenceTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_translate");
      final int _cursorIndexOfSentencePhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_phrase");
      final int _cursorIndexOfSentenceEasierRewrite = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_easier_rewrite");
      final int _cursorIndexOfRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "request_count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ImmersiveReaderCacheVO _result;
      // Only the first row is read. If the id matches several rows, the rest are ignored, and no
      // ORDER BY decides which row comes first.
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
        final String _tmpSentences;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _cursor.getString(_cursorIndexOfSentences);
        }
        final String _tmpOriginalTranslate;
        if (_cursor.isNull(_cursorIndexOfOriginalTranslate)) {
          _tmpOriginalTranslate = null;
        } else {
          _tmpOriginalTranslate = _cursor.getString(_cursorIndexOfOriginalTranslate);
        }
        final String _tmpSentenceTranslate;
        if (_cursor.isNull(_cursorIndexOfSentenceTranslate)) {
          _tmpSentenceTranslate = null;
        } else {
          _tmpSentenceTranslate = _cursor.getString(_cursorIndexOfSentenceTranslate);
        }
        final String _tmpSentencePhrase;
        if (_cursor.isNull(_cursorIndexOfSentencePhrase)) {
          _tmpSentencePhrase = null;
        } else {
          _tmpSentencePhrase = _cursor.getString(_cursorIndexOfSentencePhrase);
        }
        final String _tmpSentenceEasierRewrite;
        if (_cursor.isNull(_cursorIndexOfSentenceEasierRewrite)) {
          _tmpSentenceEasierRewrite = null;
        } else {
          _tmpSentenceEasierRewrite = _cursor.getString(_cursorIndexOfSentenceEasierRewrite);
        }
        final long _tmpRequestCount;
        _tmpRequestCount = _cursor.getLong(_cursorIndexOfRequestCount);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ImmersiveReaderCacheVO(_tmpId,_tmpContent,_tmpSentences,_tmpOriginalTranslate,_tmpSentenceTranslate,_tmpSentencePhrase,_tmpSentenceEasierRewrite,_tmpRequestCount,_tmpTime);
      } else {
        // No matching row gives null rather than an exception, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a full row by content, mapping it the same way as getVoWithId. A null or unknown
  // content returns null.
  @Override
  public ImmersiveReaderCacheVO getVo(final String content) {
    final String _sql = "select * FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfOriginalTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "original_translate");
      final int _cursorIndexOfSentenceTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_translate");
      final int _cursorIndexOfSentencePhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_phrase");
      final int _cursorIndexOfSentenceEasierRewrite = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_easier_rewrite");
      final int _cursorIndexOfRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "request_count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ImmersiveReaderCacheVO _result;
      // If several rows share this content, the one that is mapped is whichever SQLite returns
      // first, since the query has no ORDER BY.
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
        final String _tmpSentences;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _cursor.getString(_cursorIndexOfSentences);
        }
        final String _tmpOriginalTranslate;
        if (_cursor.isNull(_cursorIndexOfOriginalTranslate)) {
          _tmpOriginalTranslate = null;
        } else {
          _tmpOriginalTranslate = _cursor.getString(_cursorIndexOfOriginalTranslate);
        }
        final String _tmpSentenceTranslate;
        if (_cursor.isNull(_cursorIndexOfSentenceTranslate)) {
          _tmpSentenceTranslate = null;
        } else {
          _tmpSentenceTranslate = _cursor.getString(_cursorIndexOfSentenceTranslate);
        }
        final String _tmpSentencePhrase;
        if (_cursor.isNull(_cursorIndexOfSentencePhrase)) {
          _tmpSentencePhrase = null;
        } else {
          _tmpSentencePhrase = _cursor.getString(_cursorIndexOfSentencePhrase);
        }
        final String _tmpSentenceEasierRewrite;
        if (_cursor.isNull(_cursorIndexOfSentenceEasierRewrite)) {
          _tmpSentenceEasierRewrite = null;
        } else {
          _tmpSentenceEasierRewrite = _cursor.getString(_cursorIndexOfSentenceEasierRewrite);
        }
        final long _tmpRequestCount;
        _tmpRequestCount = _cursor.getLong(_cursorIndexOfRequestCount);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ImmersiveReaderCacheVO(_tmpId,_tmpContent,_tmpSentences,_tmpOriginalTranslate,_tmpSentenceTranslate,_tmpSentencePhrase,_tmpSentenceEasierRewrite,_tmpRequestCount,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the content column of every row, in no defined order. Rows with NULL content add null
  // elements to the list.
  @Override
  public List<String> getAllContents() {
    final String _sql = "select content FROM immersive_reader_cache ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The SELECT names one column, so it is read by position 0 rather than by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the content of the row with this id. Null results from both a missing row and a row
  // whose content is NULL.
  @Override
  public String getContent(final String dbId) {
    final String _sql = "select content FROM immersive_reader_cache Where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // A NULL column value and a missing row both give null, so the caller cannot tell which
        // case happened.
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

  // Reverse lookup from content to id. It reads the first matching row only, and returns null if
  // there is none.
  @Override
  public String getId(final String content) {
    final String _sql = "select id FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Returns the cached sentences text for content, or null when there is no row or the column is
  // NULL.
  @Override
  public String getSentences(final String content) {
    final String _sql = "select sentences FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Returns sentence_easier_rewrite for the first row matching content, or null.
  @Override
  public String getSentenceEasierRewrite(final String content) {
    final String _sql = "select sentence_easier_rewrite FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Id-keyed read of sentence_easier_rewrite. It returns null both for an unknown id and for a
  // NULL value.
  @Override
  public String getSentenceEasierRewriteWithId(final String dbId) {
    final String _sql = "select sentence_easier_rewrite FROM immersive_reader_cache Where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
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

  // Returns sentence_phrase for the first row matching content, or null.
  @Override
  public String getSentencePhrase(final String content) {
    final String _sql = "select sentence_phrase FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Id-keyed read of sentence_phrase, following the same null rules as the other single-column
  // reads.
  @Override
  public String getSentencePhraseWithId(final String dbId) {
    final String _sql = "select sentence_phrase FROM immersive_reader_cache Where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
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

  // Returns sentence_translate for the first row matching content, or null.
  @Override
  public String getSentenceTranslate(final String content) {
    final String _sql = "select sentence_translate FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Id-keyed read of sentence_translate. A null id never matches, so it returns null.
  @Override
  public String getSentenceTranslateWithId(final String dbId) {
    final String _sql = "select sentence_translate FROM immersive_reader_cache Where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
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

  // Returns original_translate for the first row matching content, or null. This column can be
  // read only by content.
  @Override
  public String getOriginalTranslate(final String content) {
    final String _sql = "select original_translate FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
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

  // Returns request_count as a boxed Long, so a missing row or a NULL value comes back as null and
  // not as 0.
  @Override
  public Long getRequestCount(final String content) {
    final String _sql = "select request_count FROM immersive_reader_cache Where content=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // getLong's primitive result is autoboxed here to fill the Long result.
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

  // Id-keyed request_count read. It has the same Long result and the same null rules as
  // getRequestCount.
  @Override
  public Long getRequestCountWithId(final String id) {
    final String _sql = "select request_count FROM immersive_reader_cache Where id=?";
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

  // Returns an empty list because every column here maps directly to a String or a long, so no
  // type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
