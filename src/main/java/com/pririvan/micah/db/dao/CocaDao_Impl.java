/*
 * Implements the COCA word list DAO over a RoomDatabase with a reusable insertion adapter and a
 * shared delete statement. insertAll and deleteAll each run inside a transaction.
 * getRandomWordsWithTag builds its SQL at call time because the NOT IN list needs one placeholder
 * per excluded word, then reads the single word column into a list.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pririvan.micah.vo.room.CocaCacheVO;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CocaDao_Impl implements CocaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CocaCacheVO> __insertionAdapterOfCocaCacheVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CocaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Columns id, book_id, word, tag and desc are filled from uuid, type, word,
    // study_wordbook_uuid and translate, so the tag filter in the random query matches the
    // study_wordbook_uuid value.
    this.__insertionAdapterOfCocaCacheVO = new EntityInsertionAdapter<CocaCacheVO>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `coca_cache` (`id`,`book_id`,`word`,`tag`,`desc`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CocaCacheVO entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getWord() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWord());
        }
        if (entity.getStudy_wordbook_uuid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStudy_wordbook_uuid());
        }
        if (entity.getTranslate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTranslate());
        }
      }
    };
    // Compiled once and shared; deleteAll acquires it and must release it even if the delete
    // fails.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete FROM coca_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final CocaCacheVO... vos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any row rolls back the whole batch;
      // an empty array commits nothing.
      __insertionAdapterOfCocaCacheVO.insert(vos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<String> getRandomWordsWithTag(final String tag, final List<String> excludeWords) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select word FROM coca_cache where tag = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lower(word) NOT IN (");
    // A null list still gets one placeholder, bound to NULL below; lower(word) NOT IN (NULL) is
    // never true, so the query then returns an empty list. For excludeWords ["apple", "book"] the
    // SQL gets (?,?), _argCount is 3, the tag takes index 1 and the words take 2 and 3.
    final int _inputSize = excludeWords == null ? 1 : excludeWords.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RANDOM() LIMIT 10");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    if (excludeWords == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Only the word side is lowercased in SQL, so excluded entries must already be lowercase to
      // match. A null entry makes NOT IN yield NULL for every row that matches no other entry,
      // which leaves no results.
      for (String _item : excludeWords) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor holds at most ten rows because of LIMIT 10; each value comes from column 0, the
      // only selected column, and a NULL word is kept as a null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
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
