/*
 * Provides the database operations of StudyBooksDetailDao for the study_book_detail_cache table,
 * using a Room database. Writes go through one insertion adapter, which binds the fifteen fields
 * of a StudyBookDetailCacheVO into an INSERT OR REPLACE statement. Deletes reuse one shared
 * prepared statement. Both run inside a transaction that is marked successful only after the
 * statement returns. Reads acquire a pooled RoomSQLiteQuery per call, bind the book id and
 * vocabulary (or the paging values), map cursor rows back into StudyBookDetailCacheVO objects or
 * single column values, and close the cursor and release the query in finally. Each insert, delete
 * and query method first asserts that it is not running inside a suspending transaction.
 */
package com.pririvan.micah.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pririvan.micah.vo.room.StudyBookDetailCacheVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyBooksDetailDao_Impl implements StudyBooksDetailDao {
  // Database that owns the connection and the transaction state; every statement below is compiled
  // and run through it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement. Because the SQL uses OR REPLACE, a row that clashes
  // with an existing unique or primary key replaces the old row instead of raising a conflict
  // error.
  private final EntityInsertionAdapter<StudyBookDetailCacheVO> __insertionAdapterOfStudyBookDetailCacheVO;

  // Delete statement compiled once and reused across calls to deleteAllWithId; each use is
  // bracketed by acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithId;

  // Only prepares the adapter and the shared statement objects; no SQL runs until a DAO method is
  // called.
  public StudyBooksDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyBookDetailCacheVO = new EntityInsertionAdapter<StudyBookDetailCacheVO>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder positions 1 to 15 that bind() fills,
        // so adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `study_book_detail_cache` (`id`,`book_id`,`vocabulary`,`vocabulary_type`,`numbers_of_asterisk`,`ipa`,`chinese_explanation`,`example_and_translation`,`derivation`,`common_phrases`,`synonyms`,`antonyms`,`proverbs`,`tips_and_example`,`other_information`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyBookDetailCacheVO value) {
        // Each nullable String field is bound as SQL NULL when absent, instead of passing null to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getVocabulary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVocabulary());
        }
        if (value.getVocabularyType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVocabularyType());
        }
        // The asterisk count is bound with bindLong and no null check, so this column is always
        // written as an integer.
        stmt.bindLong(5, value.getAsterisk());
        if (value.getIpa() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIpa());
        }
        if (value.getChineseExplanation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChineseExplanation());
        }
        if (value.getExampleAndTranslation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExampleAndTranslation());
        }
        if (value.getDerivation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDerivation());
        }
        if (value.getCommonPhrases() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommonPhrases());
        }
        if (value.getSynonyms() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSynonyms());
        }
        if (value.getAntonyms() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAntonyms());
        }
        if (value.getProverbs() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProverbs());
        }
        if (value.getTipsAndExample() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTipsAndExample());
        }
        if (value.getOtherInformation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherInformation());
        }
      }
    };
    // Removes every cached row of one book; the book id is the only placeholder.
    this.__preparedStmtOfDeleteAllWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  FROM study_book_detail_cache where book_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a String or long, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the single insert in its own transaction and returns the row id that insertAndReturnId
  // reports. If the insert throws, setTransactionSuccessful is skipped and endTransaction in
  // finally rolls the write back.
  @Override
  public long insert(final StudyBookDetailCacheVO entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStudyBookDetailCacheVO.insertAndReturnId(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all given rows inside one transaction, so an exception part way through leaves none of
  // them stored. An empty varargs array writes nothing and commits an empty transaction.
  @Override
  public void insertAll(final StudyBookDetailCacheVO... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudyBookDetailCacheVO.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed, for example 3 when three words of that book were cached
  // and 0 when none match. A null bookId binds NULL, and because book_id = NULL is never true in
  // SQL, that call deletes nothing.
  @Override
  public Integer deleteAllWithId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // The bind happens outside the transaction; only the execution is inside it, so the commit
    // covers just the delete.
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWithId.release(_stmt);
    }
  }

  // Looks up one word of one book and returns the whole row as a StudyBookDetailCacheVO, or null
  // when no row matches. If more than one row matches, only the first row SQLite returns is used,
  // and without an ORDER BY which row that is is not fixed.
  @Override
  public StudyBookDetailCacheVO getBookDetail(final String bookId, final String vocabulary) {
    final String _sql = "SELECT * FROM study_book_detail_cache where book_id = ?  and vocabulary = ?";
    // Acquires a pooled query object sized for two bind arguments; it must be released in finally
    // so that the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (vocabulary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vocabulary);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor, and null gives no cancellation signal, so the cursor
    // reads straight from the database and must be closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so renaming a table column must be matched here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfVocabularyType = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_type");
      final int _cursorIndexOfAsterisk = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers_of_asterisk");
      final int _cursorIndexOfIpa = CursorUtil.getColumnIndexOrThrow(_cursor, "ipa");
      final int _cursorIndexOfChineseExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_explanation");
      final int _cursorIndexOfExampleAndTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "example_and_translation");
      final int _cursorIndexOfDerivation = CursorUtil.getColumnIndexOrThrow(_cursor, "derivation");
      final int _cursorIndexOfCommonPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "common_phrases");
      final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfAntonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "antonyms");
      final int _cursorIndexOfProverbs = CursorUtil.getColumnIndexOrThrow(_cursor, "proverbs");
      final int _cursorIndexOfTipsAndExample = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_and_example");
      final int _cursorIndexOfOtherInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "other_information");
      final StudyBookDetailCacheVO _result;
      // Only the first row is read; when moveToFirst returns false the cursor is empty and the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
        }
        final String _tmpVocabularyType;
        if (_cursor.isNull(_cursorIndexOfVocabularyType)) {
          _tmpVocabularyType = null;
        } else {
          _tmpVocabularyType = _cursor.getString(_cursorIndexOfVocabularyType);
        }
        final long _tmpAsterisk;
        // Unlike the String columns, numbers_of_asterisk is read without an isNull check, because
        // the VO takes it as a primitive long.
        _tmpAsterisk = _cursor.getLong(_cursorIndexOfAsterisk);
        final String _tmpIpa;
        if (_cursor.isNull(_cursorIndexOfIpa)) {
          _tmpIpa = null;
        } else {
          _tmpIpa = _cursor.getString(_cursorIndexOfIpa);
        }
        final String _tmpChineseExplanation;
        if (_cursor.isNull(_cursorIndexOfChineseExplanation)) {
          _tmpChineseExplanation = null;
        } else {
          _tmpChineseExplanation = _cursor.getString(_cursorIndexOfChineseExplanation);
        }
        final String _tmpExampleAndTranslation;
        if (_cursor.isNull(_cursorIndexOfExampleAndTranslation)) {
          _tmpExampleAndTranslation = null;
        } else {
          _tmpExampleAndTranslation = _cursor.getString(_cursorIndexOfExampleAndTranslation);
        }
        final String _tmpDerivation;
        if (_cursor.isNull(_cursorIndexOfDerivation)) {
          _tmpDerivation = null;
        } else {
          _tmpDerivation = _cursor.getString(_cursorIndexOfDerivation);
        }
        final String _tmpCommonPhrases;
        if (_cursor.isNull(_cursorIndexOfCommonPhrases)) {
          _tmpCommonPhrases = null;
        } else {
          _tmpCommonPhrases = _cursor.getString(_cursorIndexOfCommonPhrases);
        }
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        final String _tmpAntonyms;
        if (_cursor.isNull(_cursorIndexOfAntonyms)) {
          _tmpAntonyms = null;
        } else {
          _tmpAntonyms = _cursor.getString(_cursorIndexOfAntonyms);
        }
        final String _tmpProverbs;
        if (_cursor.isNull(_cursorIndexOfProverbs)) {
          _tmpProverbs = null;
        } else {
          _tmpProverbs = _cursor.getString(_cursorIndexOfProverbs);
        }
        final String _tmpTipsAndExample;
        if (_cursor.isNull(_cursorIndexOfTipsAndExample)) {
          _tmpTipsAndExample = null;
        } else {
          _tmpTipsAndExample = _cursor.getString(_cursorIndexOfTipsAndExample);
        }
        final String _tmpOtherInformation;
        if (_cursor.isNull(_cursorIndexOfOtherInformation)) {
          _tmpOtherInformation = null;
        } else {
          _tmpOtherInformation = _cursor.getString(_cursorIndexOfOtherInformation);
        }
        // Values are passed positionally in table column order, so the StudyBookDetailCacheVO
        // constructor must keep that same parameter order.
        _result = new StudyBookDetailCacheVO(_tmpId,_tmpBookId,_tmpVocabulary,_tmpVocabularyType,_tmpAsterisk,_tmpIpa,_tmpChineseExplanation,_tmpExampleAndTranslation,_tmpDerivation,_tmpCommonPhrases,_tmpSynonyms,_tmpAntonyms,_tmpProverbs,_tmpTipsAndExample,_tmpOtherInformation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run even when mapping a row throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the star count of one word as a boxed Long. It returns null both when no row matches
  // and when the stored value is NULL, so callers cannot tell those two cases apart.
  @Override
  public Long getAsterisk(final String bookId, final String vocabulary) {
    final String _sql = "SELECT numbers_of_asterisk FROM study_book_detail_cache where book_id = ?  and vocabulary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (vocabulary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vocabulary);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Index 0 is the only column, because the query selects just numbers_of_asterisk.
      if(_cursor.moveToFirst()) {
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

  // Same lookup as getAsterisk but for the example_and_translation text. It returns null for a
  // missing row or a NULL cell, and only the first matching row is read.
  @Override
  public String getExampleAndTranslation(final String bookId, final String vocabulary) {
    final String _sql = "SELECT example_and_translation FROM study_book_detail_cache where book_id = ?  and vocabulary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (vocabulary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vocabulary);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Same single-column lookup for chinese_explanation. It returns null when the book and word pair
  // is absent or the cell is NULL.
  @Override
  public String getChineseExplanation(final String bookId, final String vocabulary) {
    final String _sql = "SELECT chinese_explanation FROM study_book_detail_cache where book_id = ?  and vocabulary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (vocabulary == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vocabulary);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  // Returns one page of a book's entries whose vocabulary_type is 'word' and whose vocabulary
  // contains no '.', '(' or '-', sorted case-insensitively. The offset is page times limit, so
  // pages start at zero: with limit 20, page 0 gives rows 1 to 20 and page 2 gives rows 41 to 60.
  // A page past the end gives an empty list.
  @Override
  public List<StudyBookDetailCacheVO> getLimitVO(final String bookId, final int limit,
      final int page) {
    // Placeholders in order are the book id, the LIMIT, and then the two factors of OFFSET, which
    // is why limit is bound twice below.
    final String _sql = "SELECT * FROM study_book_detail_cache WHERE book_id = ? AND vocabulary_type = 'word' AND LOWER(vocabulary) NOT LIKE '%.%' AND LOWER(vocabulary) NOT LIKE '%(%' AND LOWER(vocabulary) NOT LIKE '%-%' ORDER BY vocabulary COLLATE NOCASE LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // Position 2 is the LIMIT, and position 4 reuses limit as the second factor of OFFSET (page *
    // limit).
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfVocabulary = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary");
      final int _cursorIndexOfVocabularyType = CursorUtil.getColumnIndexOrThrow(_cursor, "vocabulary_type");
      final int _cursorIndexOfAsterisk = CursorUtil.getColumnIndexOrThrow(_cursor, "numbers_of_asterisk");
      final int _cursorIndexOfIpa = CursorUtil.getColumnIndexOrThrow(_cursor, "ipa");
      final int _cursorIndexOfChineseExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese_explanation");
      final int _cursorIndexOfExampleAndTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "example_and_translation");
      final int _cursorIndexOfDerivation = CursorUtil.getColumnIndexOrThrow(_cursor, "derivation");
      final int _cursorIndexOfCommonPhrases = CursorUtil.getColumnIndexOrThrow(_cursor, "common_phrases");
      final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfAntonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "antonyms");
      final int _cursorIndexOfProverbs = CursorUtil.getColumnIndexOrThrow(_cursor, "proverbs");
      final int _cursorIndexOfTipsAndExample = CursorUtil.getColumnIndexOrThrow(_cursor, "tips_and_example");
      final int _cursorIndexOfOtherInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "other_information");
      // The list is presized to the cursor's row count and is returned empty, never null, when
      // nothing matches.
      final List<StudyBookDetailCacheVO> _result = new ArrayList<StudyBookDetailCacheVO>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once, in
      // the query's sort order.
      while(_cursor.moveToNext()) {
        final StudyBookDetailCacheVO _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpVocabulary;
        if (_cursor.isNull(_cursorIndexOfVocabulary)) {
          _tmpVocabulary = null;
        } else {
          _tmpVocabulary = _cursor.getString(_cursorIndexOfVocabulary);
        }
        final String _tmpVocabularyType;
        if (_cursor.isNull(_cursorIndexOfVocabularyType)) {
          _tmpVocabularyType = null;
        } else {
          _tmpVocabularyType = _cursor.getString(_cursorIndexOfVocabularyType);
        }
        final long _tmpAsterisk;
        _tmpAsterisk = _cursor.getLong(_cursorIndexOfAsterisk);
        final String _tmpIpa;
        if (_cursor.isNull(_cursorIndexOfIpa)) {
          _tmpIpa = null;
        } else {
          _tmpIpa = _cursor.getString(_cursorIndexOfIpa);
        }
        final String _tmpChineseExplanation;
        if (_cursor.isNull(_cursorIndexOfChineseExplanation)) {
          _tmpChineseExplanation = null;
        } else {
          _tmpChineseExplanation = _cursor.getString(_cursorIndexOfChineseExplanation);
        }
        final String _tmpExampleAndTranslation;
        if (_cursor.isNull(_cursorIndexOfExampleAndTranslation)) {
          _tmpExampleAndTranslation = null;
        } else {
          _tmpExampleAndTranslation = _cursor.getString(_cursorIndexOfExampleAndTranslation);
        }
        final String _tmpDerivation;
        if (_cursor.isNull(_cursorIndexOfDerivation)) {
          _tmpDerivation = null;
        } else {
          _tmpDerivation = _cursor.getString(_cursorIndexOfDerivation);
        }
        final String _tmpCommonPhrases;
        if (_cursor.isNull(_cursorIndexOfCommonPhrases)) {
          _tmpCommonPhrases = null;
        } else {
          _tmpCommonPhrases = _cursor.getString(_cursorIndexOfCommonPhrases);
        }
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        final String _tmpAntonyms;
        if (_cursor.isNull(_cursorIndexOfAntonyms)) {
          _tmpAntonyms = null;
        } else {
          _tmpAntonyms = _cursor.getString(_cursorIndexOfAntonyms);
        }
        final String _tmpProverbs;
        if (_cursor.isNull(_cursorIndexOfProverbs)) {
          _tmpProverbs = null;
        } else {
          _tmpProverbs = _cursor.getString(_cursorIndexOfProverbs);
        }
        final String _tmpTipsAndExample;
        if (_cursor.isNull(_cursorIndexOfTipsAndExample)) {
          _tmpTipsAndExample = null;
        } else {
          _tmpTipsAndExample = _cursor.getString(_cursorIndexOfTipsAndExample);
        }
        final String _tmpOtherInformation;
        if (_cursor.isNull(_cursorIndexOfOtherInformation)) {
          _tmpOtherInformation = null;
        } else {
          _tmpOtherInformation = _cursor.getString(_cursorIndexOfOtherInformation);
        }
        // Same positional mapping as in getBookDetail; the argument order must match the
        // constructor.
        _item = new StudyBookDetailCacheVO(_tmpId,_tmpBookId,_tmpVocabulary,_tmpVocabularyType,_tmpAsterisk,_tmpIpa,_tmpChineseExplanation,_tmpExampleAndTranslation,_tmpDerivation,_tmpCommonPhrases,_tmpSynonyms,_tmpAntonyms,_tmpProverbs,_tmpTipsAndExample,_tmpOtherInformation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
