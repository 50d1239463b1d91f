/*
 * Implements the review-cache queries against a Room database over the inter_content_review table,
 * whose rows hold three text columns: id, content and result. The constructor builds one insertion
 * adapter and four reusable statements, all tied to the same database. Each write method acquires
 * its statement, binds arguments in placeholder order, runs it inside a transaction and releases
 * it afterward. The two read methods instead take a pooled query object, read the cursor, and then
 * close the cursor and release the query in a finally block. Null arguments are bound as SQL NULL
 * rather than rejected.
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

import com.pririvan.micah.vo.room.InterContentReviewCacheVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterContentReviewCacheDao_Impl implements InterContentReviewCacheDao {
    /**
     * Database used by every method; each call first asserts it is not inside a suspending
     * transaction before touching it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row that collides on a unique or primary
     * key is deleted and replaced instead of failing.
     */
    private final EntityInsertionAdapter<InterContentReviewCacheVO> __insertionAdapterOfInterContentReviewCacheVO;

    /**
     * Reusable statements, one per write query; each is acquired before binding and must be
     * released after use so that later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteVO;

    private final SharedSQLiteStatement __preparedStmtOfDeleteWithId;

    private final SharedSQLiteStatement __preparedStmtOfUpDateResult;

    private final SharedSQLiteStatement __preparedStmtOfUpDateResultWithId;

    /**
     * Wires every statement to the given database; nothing is queried until a method below runs.
     */
    public InterContentReviewCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInterContentReviewCacheVO = new EntityInsertionAdapter<InterContentReviewCacheVO>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: id is 1, content is 2 and
                // result is 3.
                return "INSERT OR REPLACE INTO `inter_content_review` (`id`,`content`,`result`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InterContentReviewCacheVO value) {
                // A missing value is bound as SQL NULL, because bindString does not accept null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContent());
                }
                if (value.getResult() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResult());
                }
            }
        };
        this.__preparedStmtOfDeleteVO = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete  FROM inter_content_review WHERE content = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteWithId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete  FROM inter_content_review WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpDateResult = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update inter_content_review set result = ? where content = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpDateResultWithId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update inter_content_review set result = ? where id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final InterContentReviewCacheVO entitys) {
        // The insert runs in its own transaction. setTransactionSuccessful is reached only when no
        // exception is thrown, and endTransaction in finally then commits or rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replacing row, or -1 when the insert
            // fails.
            final long _result = __insertionAdapterOfInterContentReviewCacheVO.insertAndReturnId(entitys);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Nullable
    @Override
    public Integer upDateResult(@NotNull final String result, @NotNull final String content) {
        __db.assertNotSuspendingTransaction();
        // Borrowing the shared statement avoids recompiling the update on every call; the matching
        // release is in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateResult.acquire();
        int _argIndex = 1;
        // The parameters are annotated NotNull, but a null still binds as NULL. Because content =
        // NULL is never true in SQL, a null content updates zero rows.
        if (result == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, result);
        }
        _argIndex = 2;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete yields the number of matched rows: 0 when no row has this
            // content, or 3 if three rows share it.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending the transaction before releasing keeps the statement from being reused until
            // the write is finished; the release also runs when execution throws.
            __db.endTransaction();
            __preparedStmtOfUpDateResult.release(_stmt);
        }
    }

    @Nullable
    @Override
    public Integer upDateResultWithId(@NotNull final String result, @NotNull final String dbID) {
        __db.assertNotSuspendingTransaction();
        // Same bind-then-transaction flow as upDateResult, but matches rows by id instead of
        // content.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpDateResultWithId.acquire();
        int _argIndex = 1;
        if (result == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, result);
        }
        _argIndex = 2;
        if (dbID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dbID);
        }
        __db.beginTransaction();
        try {
            // Returns the affected row count; a null dbID matches nothing and gives 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpDateResultWithId.release(_stmt);
        }
    }

    @Nullable
    @Override
    public List<String> findResult(@NotNull final String content) {
        final String _sql = "select result FROM inter_content_review WHERE content = ?";
        // Takes a pooled query object sized for one argument; it must be released in finally so it
        // goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        __db.assertNotSuspendingTransaction();
        // Runs without a transaction, with no copying and no cancellation signal; the cursor is
        // read in full before it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presizing with getCount avoids regrowth; one entry is added per matching row, in the
            // order SQLite returns them.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A stored NULL result is kept as a null element, so the list can hold nulls; with
                // no match the list is empty, not null.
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

    @Nullable
    @Override
    public InterContentReviewCacheVO findVO(@NotNull final String content) {
        final String _sql = "select * FROM inter_content_review WHERE content = ?";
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
            // Columns are looked up by name, so select * works whatever the table's column order;
            // a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCurResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final InterContentReviewCacheVO _result;
            // Only the first matching row becomes the result, and any further rows with the same
            // content are ignored; when no row matches, null is returned.
            if(_cursor.moveToFirst()) {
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
                final String _tmpCurResult;
                if (_cursor.isNull(_cursorIndexOfCurResult)) {
                    _tmpCurResult = null;
                } else {
                    _tmpCurResult = _cursor.getString(_cursorIndexOfCurResult);
                }
                // The constructor arguments follow the order id, content, result.
                _result = new InterContentReviewCacheVO(_tmpId,_tmpContent,_tmpCurResult);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Nullable
    @Override
    public Integer deleteVO(@NotNull final String content) {
        // Deletes every row whose content equals the argument and returns how many were removed,
        // such as 2 if two rows shared it.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVO.acquire();
        int _argIndex = 1;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        __db.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteVO.release(_stmt);
        }
    }

    @Nullable
    @Override
    public Integer deleteWithId(@NotNull final String id) {
        // Same delete flow, keyed by id; returns 0 when nothing matches.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithId.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWithId.release(_stmt);
        }
    }

    /**
     * Empty because every value bound or read here is a plain string, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
