/*
 * Runs the DAO's SQL over the language and translate_language tables. The constructor builds three
 * statement adapters, two inserts and one update, and the language ones share bindLanguage and,
 * through it, bindString. Each write wraps its adapter call in a transaction on __db; one-shot
 * reads acquire a pooled RoomSQLiteQuery, run it through DBUtil.query, then close the cursor and
 * release the statement. The two list queries go through languageFlowable, which keeps its
 * statement for as long as the Flowable lives.
 */
package com.bravivia.translateapp.repository.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravivia.translateapp.repository.room.model.LanguageModel;
import com.bravivia.translateapp.repository.room.model.TranslateLanguage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of AppDao over the `language` and `translate_language` tables. Writes
 * run in their own transaction; list queries return ArrayList, which MainRepository relies on.
 */
@SuppressWarnings("unchecked")
public final class AppDao_Impl implements AppDao {
  /**
   * The database passed in; every statement and transaction here runs on it.
   */
  private final RoomDatabase __db;

  /**
   * ABORT: a key that is already stored makes the statement throw, and the transaction rolls the
   * whole list back.
   */
  private final EntityInsertionAdapter<LanguageModel.Language> __insertionAdapterOfLanguage;

  /**
   * The same ABORT rule: a key that is already stored rolls back the whole translate_language
   * list.
   */
  private final EntityInsertionAdapter<TranslateLanguage> __insertionAdapterOfTranslateLanguage;

  /**
   * The row to change is found by `key`, bound a second time as the WHERE argument.
   */
  private final EntityDeletionOrUpdateAdapter<LanguageModel.Language> __updateAdapterOfLanguage;

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each insert call compiles the statement once and binds and runs it per element.
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<LanguageModel.Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `language` (`key`,`name`,`resource`,`recently_time`,`flag_asset`,`name_ch`,`name_en`,`selected`,`languageType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageModel.Language value) {
        bindLanguage(stmt, value);
      }
    };
    this.__insertionAdapterOfTranslateLanguage = new EntityInsertionAdapter<TranslateLanguage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `translate_language` (`key`,`name`,`resource`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateLanguage value) {
        // Indexes 1 to 3 follow the column order in createQuery.
        bindString(stmt, 1, value.getKey());
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getResource());
      }
    };
    this.__updateAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<LanguageModel.Language>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `language` SET `key` = ?,`name` = ?,`resource` = ?,`recently_time` = ?,`flag_asset` = ?,`name_ch` = ?,`name_en` = ?,`selected` = ?,`languageType` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageModel.Language value) {
        bindLanguage(stmt, value);
        // The SET and the WHERE both take getKey, so the key column never really changes; an
        // object whose key isn't stored updates no row, and that is not an error.
        bindString(stmt, 10, value.getKey());
      }
    };
  }

  /**
   * Binds the nine columns in the order both the insert and the update name them.
   */
  private static void bindLanguage(SupportSQLiteStatement stmt, LanguageModel.Language value) {
    bindString(stmt, 1, value.getKey());
    bindString(stmt, 2, value.getName());
    bindString(stmt, 3, value.getResource());
    // 0 means never chosen; queryRecentlyUsedLanguage filters those rows out.
    stmt.bindLong(4, value.getRecentlyTime());
    bindString(stmt, 5, value.getFlag_asset());
    bindString(stmt, 6, value.getName_ch());
    bindString(stmt, 7, value.getName_en());
    // Stored as 1 or 0 and read back in languageFlowable as getInt != 0.
    stmt.bindLong(8, value.isSelected() ? 1 : 0);
    stmt.bindLong(9, value.getLanguageType());
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    // A null becomes SQL NULL, which every column written here forbids, so such a row makes the
    // statement fail.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertLanguage(List<LanguageModel.Language> language) {
    // Room's guard against running this blocking write inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguage.insert(language);
      // Reached only if every row went in; an exception skips it and endTransaction rolls back the
      // whole list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTranslateLanguage(List<TranslateLanguage> languages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateLanguage.insert(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLanguage(LanguageModel.Language... language) {
    // The varargs form wraps the array, so all the rows share one transaction.
    updateLanguage(Arrays.asList(language));
  }

  @Override
  public void updateLanguage(List<LanguageModel.Language> language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element.
      __updateAdapterOfLanguage.handleMultiple(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<LanguageModel.Language>> queryLanguage(String resource) {
    // acquire takes a statement with 1 argument slot from Room's shared pool; this one goes back
    // only through languageFlowable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM language WHERE resource=?", 1);
    _statement.bindString(1, resource);
    return languageFlowable(_statement);
  }

  @Override
  public Flowable<List<LanguageModel.Language>> queryRecentlyUsedLanguage(String resource) {
    // Recent times 5, 0, 9, 7, 3 give the rows with 9, 7 and 5; the 0 row is skipped and at most
    // three come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM language WHERE resource=? AND recently_time!=0 ORDER BY recently_time DESC LIMIT 3", 1);
    _statement.bindString(1, resource);
    return languageFlowable(_statement);
  }

  @Override
  public long queryLanguageCount() {
    // COUNT(*) always returns exactly one row, even on an empty table.
    return queryLong("SELECT COUNT(*) FROM language");
  }

  @Override
  public long queryTranslateLanguageCount() {
    return queryLong("SELECT COUNT(*) FROM translate_language");
  }

  @Override
  public String queryTranslateLanguage(String key, String resource) {
    // LIKE makes SQLite compare ASCII letters case-insensitively, and % or _ in key act as
    // wildcards; LIMIT 1 keeps the first match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `key` FROM translate_language WHERE `key` LIKE ? AND resource=? LIMIT 1", 2);
    _statement.bindString(1, key);
    _statement.bindString(2, resource);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null rather than an exception.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      return null;
    } finally {
      _cursor.close();
      // Released after the cursor closes, returning the statement to the pool for reuse.
      _statement.release();
    }
  }

  private long queryLong(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 0 is a fallback; a COUNT query always has its row.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Re-runs the statement and emits the whole list again each time the `language` table is
   * written.
   */
  private Flowable<List<LanguageModel.Language>> languageFlowable(final RoomSQLiteQuery _statement) {
    // false means no enclosing transaction; the "language" name tells the tracker which writes
    // make the callable run again.
    return RxRoom.createFlowable(__db, false, new String[]{"language"}, new Callable<List<LanguageModel.Language>>() {
      @Override
      public List<LanguageModel.Language> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run, since SELECT * fixes no column order here.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfRecentlyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_time");
          final int _cursorIndexOfFlagAsset = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_asset");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "languageType");
          // Sized from the row count so the list does not grow while it fills.
          final List<LanguageModel.Language> _result = new ArrayList<LanguageModel.Language>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new LanguageModel.Language(
                _cursor.getString(_cursorIndexOfKey),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfResource),
                _cursor.getLong(_cursorIndexOfRecentlyTime),
                _cursor.getString(_cursorIndexOfFlagAsset),
                _cursor.getString(_cursorIndexOfNameCh),
                _cursor.getString(_cursorIndexOfNameEn),
                _cursor.getInt(_cursorIndexOfIsSelected) != 0,
                _cursor.getInt(_cursorIndexOfLanguageType)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is run again on every change, so it can only go back to the pool when the
        // callable is collected.
        _statement.release();
      }
    });
  }
}
