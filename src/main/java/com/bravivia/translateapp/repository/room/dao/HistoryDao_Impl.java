/*
 * Implements HistoryDao over a RoomDatabase for the `history` table. Writes bind each History's
 * sixteen fields to numbered SQL parameters, and reads turn cursor rows back into History objects
 * through the sixteen-argument constructor. Each write opens its own transaction on the shared
 * database and commits only if the adapter call returns normally. Reads come in three forms: a
 * paged DataSource.Factory ordered by mills, a single-row lookup by id, and an RxJava Flowable
 * that runs its query again whenever Room reports a change to `history`. The constructor builds
 * the four write adapters once, and every later call reuses them.
 */
package com.bravivia.translateapp.repository.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravivia.translateapp.repository.room.model.History;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HistoryDao_Impl implements HistoryDao {
  /**
   * The one database handle behind every transaction, query, paged source and Flowable in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Uses an INSERT OR ABORT statement. If a row breaks a table constraint, the statement throws.
   * insertHistory then skips setTransactionSuccessful, so the whole batch rolls back.
   */
  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  /**
   * Binds exactly like the adapter above and differs only in its conflict clause. With OR REPLACE,
   * SQLite deletes a conflicting existing row and inserts the new one in its place.
   */
  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory_1;

  /**
   * Matches rows by `id` alone. No other field of the History object affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

  /**
   * Rewrites every column of the row whose `id` equals the object's id. OR REPLACE also resolves
   * any constraint conflict the new values cause by removing the other conflicting row.
   */
  private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indices used in bind below. Reordering one
        // side without the other would put values into the wrong columns with no error.
        return "INSERT OR ABORT INTO `history` (`id`,`user_name`,`user_id`,`source_result`,`target_result`,`display_type`,`result_type`,`error_code`,`error_msg`,`mills`,`is_delete`,`sourcelanguage_tag`,`sourcelanguage_name`,`targetlanguage_tag`,`targetlanguage_name`,`voice_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Every nullable String goes through an explicit null check. Android's framework statement
        // rejects a null passed to bindString, so null must become SQL NULL through bindNull
        // instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_name());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getSource_result() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource_result());
        }
        if (value.getTarget_result() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTarget_result());
        }
        // display_type comes from a primitive int getter, so it cannot be null. It is widened to
        // long for bindLong with no null branch.
        stmt.bindLong(6, value.getDisplay_type());
        // result_type is a nullable Integer. It is unboxed for bindLong only in the else branch,
        // because unboxing a null would throw NullPointerException.
        if (value.getResult_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResult_type());
        }
        if (value.getError_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getError_code());
        }
        if (value.getError_msg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getError_msg());
        }
        // mills is a primitive long and is stored unchanged. The paged query sorts on this value.
        stmt.bindLong(10, value.getMills());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0. Reads map any
        // nonzero value back to true.
        _tmp = value.is_delete() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getSourcelanguage_tag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourcelanguage_tag());
        }
        if (value.getSourcelanguage_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourcelanguage_name());
        }
        if (value.getTargetlanguage_tag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTargetlanguage_tag());
        }
        if (value.getTargetlanguage_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetlanguage_name());
        }
        if (value.getVoice_path() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVoice_path());
        }
      }
    };
    // Copy of the first adapter's binding, used by insert(History) to replace a row instead of
    // aborting.
    this.__insertionAdapterOfHistory_1 = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history` (`id`,`user_name`,`user_id`,`source_result`,`target_result`,`display_type`,`result_type`,`error_code`,`error_msg`,`mills`,`is_delete`,`sourcelanguage_tag`,`sourcelanguage_name`,`targetlanguage_tag`,`targetlanguage_name`,`voice_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_name());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getSource_result() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource_result());
        }
        if (value.getTarget_result() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTarget_result());
        }
        stmt.bindLong(6, value.getDisplay_type());
        if (value.getResult_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResult_type());
        }
        if (value.getError_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getError_code());
        }
        if (value.getError_msg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getError_msg());
        }
        stmt.bindLong(10, value.getMills());
        final int _tmp;
        _tmp = value.is_delete() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getSourcelanguage_tag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourcelanguage_tag());
        }
        if (value.getSourcelanguage_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourcelanguage_name());
        }
        if (value.getTargetlanguage_tag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTargetlanguage_tag());
        }
        if (value.getTargetlanguage_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetlanguage_name());
        }
        if (value.getVoice_path() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVoice_path());
        }
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Needs one parameter. Because SQL `=` against NULL is never true, a History whose id is
        // null binds NULL here and deletes nothing.
        return "DELETE FROM `history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // The only value bound. Other fields of the object can be stale or empty without changing
        // the outcome.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Takes seventeen parameters: the sixteen SET values plus the WHERE id. Both come from the
        // same getId(). For example, an object with id "a" updates the row whose id is "a" and
        // writes "a" back, so this path never changes a row's id.
        return "UPDATE OR REPLACE `history` SET `id` = ?,`user_name` = ?,`user_id` = ?,`source_result` = ?,`target_result` = ?,`display_type` = ?,`result_type` = ?,`error_code` = ?,`error_msg` = ?,`mills` = ?,`is_delete` = ?,`sourcelanguage_tag` = ?,`sourcelanguage_name` = ?,`targetlanguage_tag` = ?,`targetlanguage_name` = ?,`voice_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Parameters 1 through 16 are bound in the same order as the insert adapters, matching the
        // SET list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_name());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getSource_result() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSource_result());
        }
        if (value.getTarget_result() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTarget_result());
        }
        stmt.bindLong(6, value.getDisplay_type());
        if (value.getResult_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResult_type());
        }
        if (value.getError_code() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getError_code());
        }
        if (value.getError_msg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getError_msg());
        }
        stmt.bindLong(10, value.getMills());
        final int _tmp;
        _tmp = value.is_delete() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getSourcelanguage_tag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourcelanguage_tag());
        }
        if (value.getSourcelanguage_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSourcelanguage_name());
        }
        if (value.getTargetlanguage_tag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTargetlanguage_tag());
        }
        if (value.getTargetlanguage_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetlanguage_name());
        }
        if (value.getVoice_path() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVoice_path());
        }
        // Parameter 17 is the WHERE key, read again from getId(). A null id binds NULL, which
        // matches no row, so the update affects nothing.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction, so it either stores every element or, if any
   * insert throws, none of them. An empty list commits a transaction that changed nothing.
   */
  @Override
  public void insertHistory(List<History> historys) {
    // Room's check that this blocking call is not being made inside a suspending transaction. It
    // runs before beginTransaction, so a failed check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(historys);
      // Marks the transaction for commit. It runs only after the batch insert returns normally, so
      // an exception jumps straight to the finally block and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back depending on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Single-row upsert through the OR REPLACE adapter. An existing row that conflicts with the new
   * one is removed and the new one is stored.
   */
  @Override
  public void insert(History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory_1.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching history's id in its own transaction. handle returns a count of
   * affected rows, but that count is discarded, so deleting a missing row is silent.
   */
  @Override
  public void deleteHistory(History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all sixteen columns of the row with the same id, in its own transaction. If no row has
   * that id, nothing changes and no error is raised.
   */
  @Override
  public void updateStarModel(History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a factory, not rows. The statement is acquired once here and shared by every
   * LimitOffsetDataSource that create() makes. The paging library calls create() again after each
   * invalidation. ORDER BY mills DESC puts the largest mills first: rows with mills 100, 300 and
   * 200 come back as 300, 200, 100.
   */
  @Override
  public DataSource.Factory<Integer, History> queryHistorys() {
    final String _sql = "SELECT `history`.`id` AS `id`, `history`.`user_name` AS `user_name`, `history`.`user_id` AS `user_id`, `history`.`source_result` AS `source_result`, `history`.`target_result` AS `target_result`, `history`.`display_type` AS `display_type`, `history`.`result_type` AS `result_type`, `history`.`error_code` AS `error_code`, `history`.`error_msg` AS `error_msg`, `history`.`mills` AS `mills`, `history`.`is_delete` AS `is_delete`, `history`.`sourcelanguage_tag` AS `sourcelanguage_tag`, `history`.`sourcelanguage_name` AS `sourcelanguage_name`, `history`.`targetlanguage_tag` AS `targetlanguage_tag`, `history`.`targetlanguage_name` AS `targetlanguage_name`, `history`.`voice_path` AS `voice_path` FROM history ORDER BY mills DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, History>() {
      @Override
      public LimitOffsetDataSource<History> create() {
        // The false argument says the query does not need its own transaction. Naming "history"
        // registers the source with Room's invalidation tracker, so any write to that table
        // invalidates it and paging asks the factory for a new one.
        return new LimitOffsetDataSource<History>(__db, _statement, false, "history") {
          @Override
          protected List<History> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfSourceResult = CursorUtil.getColumnIndexOrThrow(cursor, "source_result");
            final int _cursorIndexOfTargetResult = CursorUtil.getColumnIndexOrThrow(cursor, "target_result");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(cursor, "display_type");
            final int _cursorIndexOfResultType = CursorUtil.getColumnIndexOrThrow(cursor, "result_type");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
            final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
            final int _cursorIndexOfMills = CursorUtil.getColumnIndexOrThrow(cursor, "mills");
            final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
            final int _cursorIndexOfSourcelanguageTag = CursorUtil.getColumnIndexOrThrow(cursor, "sourcelanguage_tag");
            final int _cursorIndexOfSourcelanguageName = CursorUtil.getColumnIndexOrThrow(cursor, "sourcelanguage_name");
            final int _cursorIndexOfTargetlanguageTag = CursorUtil.getColumnIndexOrThrow(cursor, "targetlanguage_tag");
            final int _cursorIndexOfTargetlanguageName = CursorUtil.getColumnIndexOrThrow(cursor, "targetlanguage_name");
            final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(cursor, "voice_path");
            // The list is presized to the rows in this slice, so adding them never grows the
            // backing array.
            final List<History> _result = new ArrayList<History>(cursor.getCount());
            while(cursor.moveToNext()) {
              final History _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpUser_name;
              _tmpUser_name = cursor.getString(_cursorIndexOfUserName);
              final String _tmpUser_id;
              _tmpUser_id = cursor.getString(_cursorIndexOfUserId);
              final String _tmpSource_result;
              _tmpSource_result = cursor.getString(_cursorIndexOfSourceResult);
              final String _tmpTarget_result;
              _tmpTarget_result = cursor.getString(_cursorIndexOfTargetResult);
              final int _tmpDisplay_type;
              // display_type is read straight into an int with no isNull check, unlike the
              // nullable Integer fields below.
              _tmpDisplay_type = cursor.getInt(_cursorIndexOfDisplayType);
              final Integer _tmpResult_type;
              // isNull is checked before getInt so a SQL NULL stays null in the Integer, instead
              // of being read as a number.
              if (cursor.isNull(_cursorIndexOfResultType)) {
                _tmpResult_type = null;
              } else {
                _tmpResult_type = cursor.getInt(_cursorIndexOfResultType);
              }
              final Integer _tmpError_code;
              if (cursor.isNull(_cursorIndexOfErrorCode)) {
                _tmpError_code = null;
              } else {
                _tmpError_code = cursor.getInt(_cursorIndexOfErrorCode);
              }
              final String _tmpError_msg;
              _tmpError_msg = cursor.getString(_cursorIndexOfErrorMsg);
              final long _tmpMills;
              _tmpMills = cursor.getLong(_cursorIndexOfMills);
              final boolean _tmp_is_delete;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsDelete);
              // Any nonzero stored value reads as true, not only 1.
              _tmp_is_delete = _tmp != 0;
              final String _tmpSourcelanguage_tag;
              _tmpSourcelanguage_tag = cursor.getString(_cursorIndexOfSourcelanguageTag);
              final String _tmpSourcelanguage_name;
              _tmpSourcelanguage_name = cursor.getString(_cursorIndexOfSourcelanguageName);
              final String _tmpTargetlanguage_tag;
              _tmpTargetlanguage_tag = cursor.getString(_cursorIndexOfTargetlanguageTag);
              final String _tmpTargetlanguage_name;
              _tmpTargetlanguage_name = cursor.getString(_cursorIndexOfTargetlanguageName);
              final String _tmpVoice_path;
              _tmpVoice_path = cursor.getString(_cursorIndexOfVoicePath);
              // Arguments follow the constructor's parameter order, which matches the column order
              // used in the write statements.
              _item = new History(_tmpId,_tmpUser_name,_tmpUser_id,_tmpSource_result,_tmpTarget_result,_tmpDisplay_type,_tmpResult_type,_tmpError_code,_tmpError_msg,_tmpMills,_tmp_is_delete,_tmpSourcelanguage_tag,_tmpSourcelanguage_name,_tmpTargetlanguage_tag,_tmpTargetlanguage_name,_tmpVoice_path);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs synchronously on the calling thread and returns the first row whose id equals the
   * argument, or null if none matches. A null id binds NULL, which never matches, so the result is
   * null.
   */
  @Override
  public History queryHistory(String id) {
    final String _sql = "SELECT * FROM history WHERE id = ?";
    // The 1 is the number of bind parameters the statement holds, matching the single `?` in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means no transaction is opened for this query, and the null argument
    // means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSourceResult = CursorUtil.getColumnIndexOrThrow(_cursor, "source_result");
      final int _cursorIndexOfTargetResult = CursorUtil.getColumnIndexOrThrow(_cursor, "target_result");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
      final int _cursorIndexOfResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "result_type");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfMills = CursorUtil.getColumnIndexOrThrow(_cursor, "mills");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfSourcelanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcelanguage_tag");
      final int _cursorIndexOfSourcelanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcelanguage_name");
      final int _cursorIndexOfTargetlanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "targetlanguage_tag");
      final int _cursorIndexOfTargetlanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetlanguage_name");
      final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_path");
      final History _result;
      // Reads only the first row. If several rows shared an id, the rest would be ignored, and the
      // order among them is not defined by this SQL.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpSource_result;
        _tmpSource_result = _cursor.getString(_cursorIndexOfSourceResult);
        final String _tmpTarget_result;
        _tmpTarget_result = _cursor.getString(_cursorIndexOfTargetResult);
        final int _tmpDisplay_type;
        _tmpDisplay_type = _cursor.getInt(_cursorIndexOfDisplayType);
        final Integer _tmpResult_type;
        if (_cursor.isNull(_cursorIndexOfResultType)) {
          _tmpResult_type = null;
        } else {
          _tmpResult_type = _cursor.getInt(_cursorIndexOfResultType);
        }
        final Integer _tmpError_code;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpError_code = null;
        } else {
          _tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        final String _tmpError_msg;
        _tmpError_msg = _cursor.getString(_cursorIndexOfErrorMsg);
        final long _tmpMills;
        _tmpMills = _cursor.getLong(_cursorIndexOfMills);
        final boolean _tmp_is_delete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmp_is_delete = _tmp != 0;
        final String _tmpSourcelanguage_tag;
        _tmpSourcelanguage_tag = _cursor.getString(_cursorIndexOfSourcelanguageTag);
        final String _tmpSourcelanguage_name;
        _tmpSourcelanguage_name = _cursor.getString(_cursorIndexOfSourcelanguageName);
        final String _tmpTargetlanguage_tag;
        _tmpTargetlanguage_tag = _cursor.getString(_cursorIndexOfTargetlanguageTag);
        final String _tmpTargetlanguage_name;
        _tmpTargetlanguage_name = _cursor.getString(_cursorIndexOfTargetlanguageName);
        final String _tmpVoice_path;
        _tmpVoice_path = _cursor.getString(_cursorIndexOfVoicePath);
        _result = new History(_tmpId,_tmpUser_name,_tmpUser_id,_tmpSource_result,_tmpTarget_result,_tmpDisplay_type,_tmpResult_type,_tmpError_code,_tmpError_msg,_tmpMills,_tmp_is_delete,_tmpSourcelanguage_tag,_tmpSourcelanguage_name,_tmpTargetlanguage_tag,_tmpTargetlanguage_name,_tmpVoice_path);
      } else {
        // An empty result is reported as null rather than an exception, so callers must
        // null-check.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released in finally, so both happen even when
      // column lookup or row reading throws. The statement is not used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flowable that emits the full table now and again after each change to `history`. The
   * SQL has no ORDER BY, so the order of the list is whatever SQLite returns.
   */
  @Override
  public Flowable<List<History>> all() {
    final String _sql = "SELECT `history`.`id` AS `id`, `history`.`user_name` AS `user_name`, `history`.`user_id` AS `user_id`, `history`.`source_result` AS `source_result`, `history`.`target_result` AS `target_result`, `history`.`display_type` AS `display_type`, `history`.`result_type` AS `result_type`, `history`.`error_code` AS `error_code`, `history`.`error_msg` AS `error_msg`, `history`.`mills` AS `mills`, `history`.`is_delete` AS `is_delete`, `history`.`sourcelanguage_tag` AS `sourcelanguage_tag`, `history`.`sourcelanguage_name` AS `sourcelanguage_name`, `history`.`targetlanguage_tag` AS `targetlanguage_tag`, `history`.`targetlanguage_name` AS `targetlanguage_name`, `history`.`voice_path` AS `voice_path` FROM history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the "history" table. On subscription and after each invalidation, it
    // runs call() on Room's query executor and emits the new list.
    return RxRoom.createFlowable(__db, false, new String[]{"history"}, new Callable<List<History>>() {
      @Override
      public List<History> call() throws Exception {
        // Each emission opens a fresh cursor on the same reused statement, so every re-query reads
        // current data.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSourceResult = CursorUtil.getColumnIndexOrThrow(_cursor, "source_result");
          final int _cursorIndexOfTargetResult = CursorUtil.getColumnIndexOrThrow(_cursor, "target_result");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
          final int _cursorIndexOfResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "result_type");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfMills = CursorUtil.getColumnIndexOrThrow(_cursor, "mills");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfSourcelanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcelanguage_tag");
          final int _cursorIndexOfSourcelanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcelanguage_name");
          final int _cursorIndexOfTargetlanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "targetlanguage_tag");
          final int _cursorIndexOfTargetlanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetlanguage_name");
          final int _cursorIndexOfVoicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_path");
          // Presized to the full row count, since this query has no paging limit.
          final List<History> _result = new ArrayList<History>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final History _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser_name;
            _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpSource_result;
            _tmpSource_result = _cursor.getString(_cursorIndexOfSourceResult);
            final String _tmpTarget_result;
            _tmpTarget_result = _cursor.getString(_cursorIndexOfTargetResult);
            final int _tmpDisplay_type;
            _tmpDisplay_type = _cursor.getInt(_cursorIndexOfDisplayType);
            final Integer _tmpResult_type;
            if (_cursor.isNull(_cursorIndexOfResultType)) {
              _tmpResult_type = null;
            } else {
              _tmpResult_type = _cursor.getInt(_cursorIndexOfResultType);
            }
            final Integer _tmpError_code;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpError_code = null;
            } else {
              _tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            final String _tmpError_msg;
            _tmpError_msg = _cursor.getString(_cursorIndexOfErrorMsg);
            final long _tmpMills;
            _tmpMills = _cursor.getLong(_cursorIndexOfMills);
            final boolean _tmp_is_delete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmp_is_delete = _tmp != 0;
            final String _tmpSourcelanguage_tag;
            _tmpSourcelanguage_tag = _cursor.getString(_cursorIndexOfSourcelanguageTag);
            final String _tmpSourcelanguage_name;
            _tmpSourcelanguage_name = _cursor.getString(_cursorIndexOfSourcelanguageName);
            final String _tmpTargetlanguage_tag;
            _tmpTargetlanguage_tag = _cursor.getString(_cursorIndexOfTargetlanguageTag);
            final String _tmpTargetlanguage_name;
            _tmpTargetlanguage_name = _cursor.getString(_cursorIndexOfTargetlanguageName);
            final String _tmpVoice_path;
            _tmpVoice_path = _cursor.getString(_cursorIndexOfVoicePath);
            _item = new History(_tmpId,_tmpUser_name,_tmpUser_id,_tmpSource_result,_tmpTarget_result,_tmpDisplay_type,_tmpResult_type,_tmpError_code,_tmpError_msg,_tmpMills,_tmp_is_delete,_tmpSourcelanguage_tag,_tmpSourcelanguage_name,_tmpTargetlanguage_tag,_tmpTargetlanguage_name,_tmpVoice_path);
            _result.add(_item);
          }
          // Emits an empty list, not null, when the table has no rows.
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement is kept because later emissions run
          // call() on it again.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized by the garbage collector.
      // Until then, every re-query of the Flowable depends on it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
