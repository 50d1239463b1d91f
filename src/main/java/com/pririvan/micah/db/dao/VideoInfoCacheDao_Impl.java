/*
 * Maps rows of the video_info_cache table to and from VideoInfoCacheVO objects over one
 * RoomDatabase, and runs each query synchronously on the calling thread. Writes go through shared
 * statement holders created once in the constructor. Each call acquires its statement, binds the
 * new value at index 1 and the id or name key at index 2, and runs it inside a transaction. It
 * then releases the statement in a finally block. Reads borrow a pooled RoomSQLiteQuery, walk a
 * cursor and release both when done. Id-keyed and name-keyed methods reach the same rows through
 * different columns, so a value written by one key can be read back by the other.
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
import com.pririvan.micah.vo.room.VideoInfoCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every instance method checks the database before touching SQL, and no method keeps rows between
 * calls; each call reads or writes the table directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoInfoCacheDao_Impl implements VideoInfoCacheDao {
  // Database that supplies the write transactions, the compiled statements and the read cursors
  // used by every method below.
  private final RoomDatabase __db;

  // Writes whole VideoInfoCacheVO rows with INSERT OR REPLACE, so a row that breaks a uniqueness
  // constraint replaces the stored row instead of failing the insert.
  private final EntityInsertionAdapter<VideoInfoCacheVO> __insertionAdapterOfVideoInfoCacheVO;

  // Each SharedSQLiteStatement holds one fixed SQL string. acquire hands out its compiled
  // statement, or a fresh one when that statement is already in use, and a matching release lets
  // the next caller reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpDateSrtListWithId;

  // Same srt_list update as the id-keyed one but matched on name, so every row carrying that name
  // gets the new value.
  private final SharedSQLiteStatement __preparedStmtOfUpDateSrtListWithName;

  // Sets the numeric time column, which is the value getVideos sorts by in descending order.
  private final SharedSQLiteStatement __preparedStmtOfUpDateTime;

  // Of the vocabulary_list, gemini_file and question columns updated below, only gemini_file and
  // short_answer also have a name-keyed statement.
  private final SharedSQLiteStatement __preparedStmtOfUpDateVocabularyList;

  private final SharedSQLiteStatement __preparedStmtOfUpDateGeminiFile;

  private final SharedSQLiteStatement __preparedStmtOfUpDateGeminiFileWithFileName;

  private final SharedSQLiteStatement __preparedStmtOfUpDateSentenceCompletion;

  private final SharedSQLiteStatement __preparedStmtOfUpDateMultipleChoice;

  private final SharedSQLiteStatement __preparedStmtOfUpDateFillBlank;

  private final SharedSQLiteStatement __preparedStmtOfUpDateShortAnswer;

  // Removes rows by id. The name-keyed delete below can remove several rows in one call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWitName;

  // Sets http_state by id, while findVideoHttpState reads it back by name, so the write and the
  // read use different keys.
  private final SharedSQLiteStatement __preparedStmtOfUpDateHttpState;

  private final SharedSQLiteStatement __preparedStmtOfUpDateShortAnswerWithName;

  // Only wraps each SQL string in a holder; a statement is compiled the first time its holder is
  // acquired, so building the DAO does no database work.
  public VideoInfoCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoInfoCacheVO = new EntityInsertionAdapter<VideoInfoCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order fixes the bind indices used in bind: id is 1, name is 2 and so on through
        // time at 16. The sixteen placeholders must stay equal in number to the sixteen columns.
        return "INSERT OR REPLACE INTO `video_info_cache` (`id`,`name`,`path`,`image`,`describe`,`vocabulary_list`,`fill_in_the_blank`,`multiple_choice`,`sentence_completion`,`short_answer`,`http_state`,`srt_list`,`gemini_file`,`result`,`desc`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each insert. A null String field becomes bindNull, so a missing
      // value is stored as SQL NULL rather than as an empty string.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoInfoCacheVO entity) {
        // Each nullable String needs its own branch because bindString does not accept null;
        // bindNull stores SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPath());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImage());
        }
        if (entity.getDescribe() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescribe());
        }
        if (entity.getVocabularyList() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getVocabularyList());
        }
        // getFillBlank feeds the fill_in_the_blank column at index 7. It is the only field whose
        // column name is not its property name in snake case.
        if (entity.getFillBlank() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFillBlank());
        }
        if (entity.getMultipleChoice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMultipleChoice());
        }
        if (entity.getSentenceCompletion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSentenceCompletion());
        }
        if (entity.getShortAnswer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShortAnswer());
        }
        if (entity.getHttpState() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getHttpState());
        }
        if (entity.getSrtList() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSrtList());
        }
        if (entity.getGeminiFile() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getGeminiFile());
        }
        if (entity.getResult() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getResult());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDesc());
        }
        // time comes from a primitive long, so it has no null branch and is always bound as an
        // integer.
        statement.bindLong(16, entity.getTime());
      }
    };
    // Placeholder 1 takes the new value and placeholder 2 the key. Every update method binds in
    // that order, matching the parameter order of its DAO method.
    this.__preparedStmtOfUpDateSrtListWithId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only srt_list changes; every other column of the matched row keeps its value, and the
        // extra space is ignored by SQLite.
        final String _query = "update video_info_cache  set srt_list = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSrtListWithName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update video_info_cache  set srt_list = ? where name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update video_info_cache set time = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateVocabularyList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites vocabulary_list only. time is not touched, so the row keeps its place in the
        // getVideos ordering.
        final String _query = "update video_info_cache set vocabulary_list = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGeminiFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update video_info_cache set gemini_file = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateGeminiFileWithFileName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update video_info_cache set gemini_file = ? where name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateSentenceCompletion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The question-column updates use uppercase SQL. SQLite keywords are case-insensitive, so
        // the casing has no effect on behaviour.
        final String _query = "UPDATE video_info_cache SET sentence_completion = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateMultipleChoice = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE video_info_cache SET multiple_choice = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateFillBlank = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE video_info_cache SET fill_in_the_blank = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateShortAnswer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE video_info_cache SET short_answer = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no LIMIT, so every row whose id equals the argument is removed.
        final String _query = "delete from video_info_cache where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWitName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row whose name equals the argument is removed, which may be more than one row if
        // names repeat.
        final String _query = "delete from video_info_cache where name =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateHttpState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update video_info_cache set http_state = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpDateShortAnswerWithName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Name-keyed twin of the short_answer update; a name shared by several rows updates all of
        // them.
        final String _query = "UPDATE video_info_cache SET short_answer = ? WHERE name = ?";
        return _query;
      }
    };
  }

  // Returns the SQLite rowid of the written row. Under REPLACE a conflicting stored row is deleted
  // first, so none of its old column values are merged in.
  @Override
  public long insert(final VideoInfoCacheVO videoInfo) {
    // Throws when called from inside a suspending transaction, where blocking database access on
    // the current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // The transaction starts only after the check, so a failed check leaves no open transaction
    // behind.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's statement, calls bind, executes it and releases
      // it. SQLite reports -1 when the insert fails without throwing.
      final long _result = __insertionAdapterOfVideoInfoCacheVO.insertAndReturnId(videoInfo);
      // Marking success before endTransaction is what commits. If the insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path. When the caller already holds a transaction, this one nests inside it
      // and the outer transaction decides the commit.
      __db.endTransaction();
    }
  }

  // Returns how many rows had srt_list replaced: 0 when no row has that id, including when id is
  // null.
  @Override
  public Integer upDateSrtListWithId(final String srtList, final String id) {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, so the statement goes back to its holder even when the update
    // or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSrtListWithId.acquire();
    // Index 1 matches the first placeholder, the new srt_list value.
    int _argIndex = 1;
    if (srtList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, srtList);
    }
    // The key is always the second placeholder in these update statements, after the value.
    _argIndex = 2;
    // A null key binds SQL NULL, and id = NULL is never true, so the update then touches no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The outer try guards the statement and the inner try guards the transaction, so
    // endTransaction runs before the statement is released.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of changed rows, for example 1 when exactly one
        // row has this id. The count is boxed into Integer for the interface.
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateSrtListWithId.release(_stmt);
    }
  }

  // Matches on name rather than id. When two rows share a name, both get the same srt_list and the
  // result is 2.
  @Override
  public Integer upDateSrtListWithName(final String srtList, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSrtListWithName.acquire();
    int _argIndex = 1;
    if (srtList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, srtList);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfUpDateSrtListWithName.release(_stmt);
    }
  }

  // time is bound with bindLong and has no null branch. For example, upDateTime(42, "a") returns 1
  // when one row has id "a", and that row moves to its new place in the descending time order of
  // getVideos.
  @Override
  public Integer upDateTime(final long time, final String id) {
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
        final Integer _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpDateTime.release(_stmt);
    }
  }

  // Replaces the whole vocabulary_list value of the id-matched row. No merge with the stored value
  // is done here.
  @Override
  public Integer upDateVocabularyList(final String vocabularyList, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateVocabularyList.acquire();
    int _argIndex = 1;
    if (vocabularyList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vocabularyList);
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
      __preparedStmtOfUpDateVocabularyList.release(_stmt);
    }
  }

  // Sets gemini_file by id. The name-keyed twin below writes the same column for every row with a
  // given name.
  @Override
  public Integer upDateGeminiFile(final String geminiFile, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGeminiFile.acquire();
    int _argIndex = 1;
    if (geminiFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, geminiFile);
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
      __preparedStmtOfUpDateGeminiFile.release(_stmt);
    }
  }

  // Same gemini_file update keyed on name; it returns the number of rows that carried that name,
  // which can exceed 1.
  @Override
  public Integer upDateGeminiFileWithFileName(final String geminiFile, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateGeminiFileWithFileName.acquire();
    int _argIndex = 1;
    if (geminiFile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, geminiFile);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfUpDateGeminiFileWithFileName.release(_stmt);
    }
  }

  // Stores sentence_completion for the id-matched row; findSentenceCompletionWithId reads it back
  // by the same key.
  @Override
  public Integer upDateSentenceCompletion(final String sentenceCompletion, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateSentenceCompletion.acquire();
    int _argIndex = 1;
    if (sentenceCompletion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sentenceCompletion);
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
      __preparedStmtOfUpDateSentenceCompletion.release(_stmt);
    }
  }

  // Stores multiple_choice by id. A name-keyed read exists in findMultipleChoiceWithName, but
  // there is no name-keyed write.
  @Override
  public Integer upDateMultipleChoice(final String multipleChoice, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateMultipleChoice.acquire();
    int _argIndex = 1;
    if (multipleChoice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, multipleChoice);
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
      __preparedStmtOfUpDateMultipleChoice.release(_stmt);
    }
  }

  // Writes fill_in_the_blank by id. findFillBlankWithId and findFillBlankWithName read the same
  // column by either key.
  @Override
  public Integer upDateFillBlank(final String fillBlank, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateFillBlank.acquire();
    int _argIndex = 1;
    if (fillBlank == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fillBlank);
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
      __preparedStmtOfUpDateFillBlank.release(_stmt);
    }
  }

  // Writes short_answer by id and returns 0 when the id is missing, so callers can tell a no-op
  // from a hit.
  @Override
  public Integer upDateShortAnswer(final String shortAnswer, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateShortAnswer.acquire();
    int _argIndex = 1;
    if (shortAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shortAnswer);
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
      __preparedStmtOfUpDateShortAnswer.release(_stmt);
    }
  }

  // Uses the same transaction pattern as the updates but discards the changed-row count, so
  // callers cannot tell whether anything was deleted.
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
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Deletes every row with this name. A null name deletes nothing, since name = NULL matches no
  // row.
  @Override
  public void deleteWitName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWitName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfDeleteWitName.release(_stmt);
    }
  }

  // Writes http_state by id, while the reader in this class, findVideoHttpState, looks the value
  // up by name.
  @Override
  public Integer upDateHttpState(final String httpState, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateHttpState.acquire();
    int _argIndex = 1;
    if (httpState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, httpState);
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
      __preparedStmtOfUpDateHttpState.release(_stmt);
    }
  }

  // Sets short_answer on every row sharing this name; the id-keyed version above matches on id
  // instead.
  @Override
  public Integer upDateShortAnswerWithName(final String shortAnswer, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateShortAnswerWithName.acquire();
    int _argIndex = 1;
    if (shortAnswer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shortAnswer);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfUpDateShortAnswerWithName.release(_stmt);
    }
  }

  // Returns the id of a row with this name, or null. Null also comes back when the matching row's
  // id column is NULL, so the two cases look the same.
  @Override
  public String findId(final String name) {
    final String _sql = "select id FROM video_info_cache WHERE name = ?";
    // Borrows a pooled query object sized for one argument; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Checked after binding but before the query, so a call inside a suspending transaction fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal, so
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Declared final and assigned on every branch, so the compiler checks that each path sets it
      // exactly once.
      final String _result;
      // Only the first row is read. Without ORDER BY, the query does not fix which row comes first
      // when names repeat.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No row matched, which gives the same null as a row whose column is NULL.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads srt_list for a name. Like the other single-column finders, it returns null both for a
  // missing row and for a NULL value.
  @Override
  public String findSrtListWithName(final String name) {
    final String _sql = "select srt_list FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Id-keyed read of srt_list, pairing with upDateSrtListWithId.
  @Override
  public String findSrtListWithId(final String id) {
    final String _sql = "select srt_list FROM video_info_cache WHERE id = ?";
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

  // Returns the stored path for an id, or null. The value is returned as stored, with no check
  // here that the file exists.
  @Override
  public String findPathWithId(final String id) {
    final String _sql = "select path FROM video_info_cache WHERE id = ?";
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

  // Loads every row, largest time first. Rows with equal time come back in an order the query does
  // not fix.
  @Override
  public List<VideoInfoCacheVO> getVideos() {
    final String _sql = "select * FROM video_info_cache order by time DESC";
    // Zero arguments are declared, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfVocabularyList = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_list");
      final int _cursorIndexOfFillBlank = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_in_the_blank");
      final int _cursorIndexOfMultipleChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_choice");
      final int _cursorIndexOfSentenceCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_completion");
      final int _cursorIndexOfShortAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "short_answer");
      final int _cursorIndexOfHttpState = CursorUtil.getColumnIndexOrThrow(_cursor, "http_state");
      final int _cursorIndexOfSrtList = CursorUtil.getColumnIndexOrThrow(_cursor, "srt_list");
      final int _cursorIndexOfGeminiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "gemini_file");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<VideoInfoCacheVO> _result = new ArrayList<VideoInfoCacheVO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while (_cursor.moveToNext()) {
        final VideoInfoCacheVO _item;
        final String _tmpId;
        // Each String column goes through this isNull check, so a NULL value in the table arrives
        // as null in the VO rather than as an empty string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDescribe;
        if (_cursor.isNull(_cursorIndexOfDescribe)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        }
        final String _tmpVocabularyList;
        if (_cursor.isNull(_cursorIndexOfVocabularyList)) {
          _tmpVocabularyList = null;
        } else {
          _tmpVocabularyList = _cursor.getString(_cursorIndexOfVocabularyList);
        }
        final String _tmpFillBlank;
        if (_cursor.isNull(_cursorIndexOfFillBlank)) {
          _tmpFillBlank = null;
        } else {
          _tmpFillBlank = _cursor.getString(_cursorIndexOfFillBlank);
        }
        final String _tmpMultipleChoice;
        if (_cursor.isNull(_cursorIndexOfMultipleChoice)) {
          _tmpMultipleChoice = null;
        } else {
          _tmpMultipleChoice = _cursor.getString(_cursorIndexOfMultipleChoice);
        }
        final String _tmpSentenceCompletion;
        if (_cursor.isNull(_cursorIndexOfSentenceCompletion)) {
          _tmpSentenceCompletion = null;
        } else {
          _tmpSentenceCompletion = _cursor.getString(_cursorIndexOfSentenceCompletion);
        }
        final String _tmpShortAnswer;
        if (_cursor.isNull(_cursorIndexOfShortAnswer)) {
          _tmpShortAnswer = null;
        } else {
          _tmpShortAnswer = _cursor.getString(_cursorIndexOfShortAnswer);
        }
        final String _tmpHttpState;
        if (_cursor.isNull(_cursorIndexOfHttpState)) {
          _tmpHttpState = null;
        } else {
          _tmpHttpState = _cursor.getString(_cursorIndexOfHttpState);
        }
        final String _tmpSrtList;
        if (_cursor.isNull(_cursorIndexOfSrtList)) {
          _tmpSrtList = null;
        } else {
          _tmpSrtList = _cursor.getString(_cursorIndexOfSrtList);
        }
        final String _tmpGeminiFile;
        if (_cursor.isNull(_cursorIndexOfGeminiFile)) {
          _tmpGeminiFile = null;
        } else {
          _tmpGeminiFile = _cursor.getString(_cursorIndexOfGeminiFile);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final long _tmpTime;
        // Read with getLong and no null check, unlike the String columns.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Arguments must follow the constructor's own order. Swapping two String columns here
        // would still compile but would quietly mix up fields.
        _item = new VideoInfoCacheVO(_tmpId,_tmpName,_tmpPath,_tmpImage,_tmpDescribe,_tmpVocabularyList,_tmpFillBlank,_tmpMultipleChoice,_tmpSentenceCompletion,_tmpShortAnswer,_tmpHttpState,_tmpSrtList,_tmpGeminiFile,_tmpResult,_tmpDesc,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full row for an id, or null when none matches; at most one row is read.
  @Override
  public VideoInfoCacheVO getVideoCacheVOWithId(final String id) {
    final String _sql = "select * FROM video_info_cache where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Same query call as the list reader, but only the first row is mapped below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup as getVideos. A change to the table's columns has to be made in all
      // three full-row readers.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfVocabularyList = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_list");
      final int _cursorIndexOfFillBlank = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_in_the_blank");
      final int _cursorIndexOfMultipleChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_choice");
      final int _cursorIndexOfSentenceCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_completion");
      final int _cursorIndexOfShortAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "short_answer");
      final int _cursorIndexOfHttpState = CursorUtil.getColumnIndexOrThrow(_cursor, "http_state");
      final int _cursorIndexOfSrtList = CursorUtil.getColumnIndexOrThrow(_cursor, "srt_list");
      final int _cursorIndexOfGeminiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "gemini_file");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VideoInfoCacheVO _result;
      // moveToFirst returns false when no row has this id, which yields null instead of an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDescribe;
        if (_cursor.isNull(_cursorIndexOfDescribe)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        }
        final String _tmpVocabularyList;
        if (_cursor.isNull(_cursorIndexOfVocabularyList)) {
          _tmpVocabularyList = null;
        } else {
          _tmpVocabularyList = _cursor.getString(_cursorIndexOfVocabularyList);
        }
        final String _tmpFillBlank;
        if (_cursor.isNull(_cursorIndexOfFillBlank)) {
          _tmpFillBlank = null;
        } else {
          _tmpFillBlank = _cursor.getString(_cursorIndexOfFillBlank);
        }
        final String _tmpMultipleChoice;
        if (_cursor.isNull(_cursorIndexOfMultipleChoice)) {
          _tmpMultipleChoice = null;
        } else {
          _tmpMultipleChoice = _cursor.getString(_cursorIndexOfMultipleChoice);
        }
        final String _tmpSentenceCompletion;
        if (_cursor.isNull(_cursorIndexOfSentenceCompletion)) {
          _tmpSentenceCompletion = null;
        } else {
          _tmpSentenceCompletion = _cursor.getString(_cursorIndexOfSentenceCompletion);
        }
        final String _tmpShortAnswer;
        if (_cursor.isNull(_cursorIndexOfShortAnswer)) {
          _tmpShortAnswer = null;
        } else {
          _tmpShortAnswer = _cursor.getString(_cursorIndexOfShortAnswer);
        }
        final String _tmpHttpState;
        if (_cursor.isNull(_cursorIndexOfHttpState)) {
          _tmpHttpState = null;
        } else {
          _tmpHttpState = _cursor.getString(_cursorIndexOfHttpState);
        }
        final String _tmpSrtList;
        if (_cursor.isNull(_cursorIndexOfSrtList)) {
          _tmpSrtList = null;
        } else {
          _tmpSrtList = _cursor.getString(_cursorIndexOfSrtList);
        }
        final String _tmpGeminiFile;
        if (_cursor.isNull(_cursorIndexOfGeminiFile)) {
          _tmpGeminiFile = null;
        } else {
          _tmpGeminiFile = _cursor.getString(_cursorIndexOfGeminiFile);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        // Built only when a row exists; the constructor gets the sixteen values in the table's
        // column order.
        _result = new VideoInfoCacheVO(_tmpId,_tmpName,_tmpPath,_tmpImage,_tmpDescribe,_tmpVocabularyList,_tmpFillBlank,_tmpMultipleChoice,_tmpSentenceCompletion,_tmpShortAnswer,_tmpHttpState,_tmpSrtList,_tmpGeminiFile,_tmpResult,_tmpDesc,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full row by name. If several rows share the name, only the first one the query
  // returns is mapped and the rest are ignored.
  @Override
  public VideoInfoCacheVO getVideoCacheVOWithName(final String name) {
    final String _sql = "select * FROM video_info_cache where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Opened on the calling thread and closed in finally whether or not mapping succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
      final int _cursorIndexOfVocabularyList = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_list");
      final int _cursorIndexOfFillBlank = CursorUtil.getColumnIndexOrThrow(_cursor, "fill_in_the_blank");
      final int _cursorIndexOfMultipleChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_choice");
      final int _cursorIndexOfSentenceCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence_completion");
      final int _cursorIndexOfShortAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "short_answer");
      final int _cursorIndexOfHttpState = CursorUtil.getColumnIndexOrThrow(_cursor, "http_state");
      final int _cursorIndexOfSrtList = CursorUtil.getColumnIndexOrThrow(_cursor, "srt_list");
      final int _cursorIndexOfGeminiFile = CursorUtil.getColumnIndexOrThrow(_cursor, "gemini_file");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VideoInfoCacheVO _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpDescribe;
        if (_cursor.isNull(_cursorIndexOfDescribe)) {
          _tmpDescribe = null;
        } else {
          _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
        }
        final String _tmpVocabularyList;
        if (_cursor.isNull(_cursorIndexOfVocabularyList)) {
          _tmpVocabularyList = null;
        } else {
          _tmpVocabularyList = _cursor.getString(_cursorIndexOfVocabularyList);
        }
        final String _tmpFillBlank;
        if (_cursor.isNull(_cursorIndexOfFillBlank)) {
          _tmpFillBlank = null;
        } else {
          _tmpFillBlank = _cursor.getString(_cursorIndexOfFillBlank);
        }
        final String _tmpMultipleChoice;
        if (_cursor.isNull(_cursorIndexOfMultipleChoice)) {
          _tmpMultipleChoice = null;
        } else {
          _tmpMultipleChoice = _cursor.getString(_cursorIndexOfMultipleChoice);
        }
        final String _tmpSentenceCompletion;
        if (_cursor.isNull(_cursorIndexOfSentenceCompletion)) {
          _tmpSentenceCompletion = null;
        } else {
          _tmpSentenceCompletion = _cursor.getString(_cursorIndexOfSentenceCompletion);
        }
        final String _tmpShortAnswer;
        if (_cursor.isNull(_cursorIndexOfShortAnswer)) {
          _tmpShortAnswer = null;
        } else {
          _tmpShortAnswer = _cursor.getString(_cursorIndexOfShortAnswer);
        }
        final String _tmpHttpState;
        if (_cursor.isNull(_cursorIndexOfHttpState)) {
          _tmpHttpState = null;
        } else {
          _tmpHttpState = _cursor.getString(_cursorIndexOfHttpState);
        }
        final String _tmpSrtList;
        if (_cursor.isNull(_cursorIndexOfSrtList)) {
          _tmpSrtList = null;
        } else {
          _tmpSrtList = _cursor.getString(_cursorIndexOfSrtList);
        }
        final String _tmpGeminiFile;
        if (_cursor.isNull(_cursorIndexOfGeminiFile)) {
          _tmpGeminiFile = null;
        } else {
          _tmpGeminiFile = _cursor.getString(_cursorIndexOfGeminiFile);
        }
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new VideoInfoCacheVO(_tmpId,_tmpName,_tmpPath,_tmpImage,_tmpDescribe,_tmpVocabularyList,_tmpFillBlank,_tmpMultipleChoice,_tmpSentenceCompletion,_tmpShortAnswer,_tmpHttpState,_tmpSrtList,_tmpGeminiFile,_tmpResult,_tmpDesc,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inverse of findId: returns the name stored for this id, or null.
  @Override
  public String findName(final String dbId) {
    final String _sql = "select name FROM video_info_cache WHERE id = ?";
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

  // Name-keyed read of vocabulary_list; findVocabularyList below reads the same column by id.
  @Override
  public String findVocabularyWithName(final String name) {
    final String _sql = "select vocabulary_list FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Returns vocabulary_list for the id, or null when there is no such row or the column is NULL.
  @Override
  public String findVocabularyList(final String dbId) {
    final String _sql = "select vocabulary_list FROM video_info_cache WHERE id = ?";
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

  // Reads gemini_file by name, pairing with upDateGeminiFileWithFileName, which writes it by the
  // same key.
  @Override
  public String findGeminiFileWithName(final String name) {
    final String _sql = "select gemini_file FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Reads the describe column by id. It is a separate column from desc, which has no dedicated
  // finder here.
  @Override
  public String findDescribe(final String id) {
    final String _sql = "select describe FROM video_info_cache WHERE id = ?";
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

  // Reads http_state by name although upDateHttpState writes it by id, so a round trip works only
  // for a row that carries both the id and the name.
  @Override
  public String findVideoHttpState(final String name) {
    final String _sql = "select http_state FROM video_info_cache where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Id-keyed read of sentence_completion; there is no name-keyed read for this column.
  @Override
  public String findSentenceCompletionWithId(final String id) {
    final String _sql = "select sentence_completion FROM video_info_cache WHERE id = ?";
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

  // Reads multiple_choice by id, the same key upDateMultipleChoice writes with.
  @Override
  public String findMultipleChoiceWithId(final String id) {
    final String _sql = "select multiple_choice FROM video_info_cache WHERE id = ?";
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

  // Reads fill_in_the_blank by id; findFillBlankWithName below reads the same column by name.
  @Override
  public String findFillBlankWithId(final String id) {
    final String _sql = "select fill_in_the_blank FROM video_info_cache WHERE id = ?";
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

  // Reads short_answer by id. There is no name-keyed reader for it, though
  // upDateShortAnswerWithName writes it by name.
  @Override
  public String findShortAnswerWithId(final String id) {
    final String _sql = "select short_answer FROM video_info_cache WHERE id = ?";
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

  // Name-keyed read of fill_in_the_blank; when names repeat, it returns the value from the first
  // matching row.
  @Override
  public String findFillBlankWithName(final String name) {
    final String _sql = "select fill_in_the_blank FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Name-keyed read of multiple_choice, with the same null and first-row rules as the other
  // finders.
  @Override
  public String findMultipleChoiceWithName(final String name) {
    final String _sql = "select multiple_choice FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Reads result by name. No method in this class writes result except the whole-row insert.
  @Override
  public String findResultWithName(final String name) {
    final String _sql = "select result FROM video_info_cache WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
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

  // Reports that none of these queries needs a type converter, since every column maps to a String
  // or a long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
