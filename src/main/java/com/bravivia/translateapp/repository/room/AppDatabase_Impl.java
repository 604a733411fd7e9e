/*
 * The app's Room database opens through createOpenHelper, whose RoomOpenHelper delegate creates
 * the tables on a first open and drops them when a migration is destructive. On each open it keeps
 * the live database in mDatabase and starts the invalidation tracker, which notes writes to the
 * three tables so that DAO Flowables re-query. Each DAO is built lazily once and shares this
 * database object for every query and transaction.
 */
package com.bravivia.translateapp.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravivia.translateapp.repository.room.dao.AppDao;
import com.bravivia.translateapp.repository.room.dao.AppDao_Impl;
import com.bravivia.translateapp.repository.room.dao.HistoryDao;
import com.bravivia.translateapp.repository.room.dao.HistoryDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of AppDatabase, found by Room.databaseBuilder under this name. It creates the
 * three entity tables at version 12, with the columns and primary keys their ColumnInfo and
 * PrimaryKey annotations give.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table when the tables are created; RoomOpenHelper compares it with
   * the stored row on each open.
   */
  private static final String IDENTITY_HASH = "5f2a1c8e0b7d4a6e9c3b1f0d2e4a6c81";

  /**
   * volatile so appDao's unlocked first read sees a DAO that another thread has fully built.
   */
  private volatile AppDao _appDao;

  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 12 is the schema version; opening an older file goes through the migrations set in
    // configuration, or through dropAllTables and createAllTables if the fallback is destructive.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `language` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `resource` TEXT NOT NULL, `recently_time` INTEGER NOT NULL, `flag_asset` TEXT NOT NULL, `name_ch` TEXT NOT NULL, `name_en` TEXT NOT NULL, `selected` INTEGER NOT NULL, `languageType` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translate_language` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `resource` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // result_type and error_code are the only nullable columns, as History declares them Int?.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_id` TEXT NOT NULL, `source_result` TEXT NOT NULL, `target_result` TEXT NOT NULL, `display_type` INTEGER NOT NULL, `result_type` INTEGER, `error_code` INTEGER, `error_msg` TEXT NOT NULL, `mills` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `sourcelanguage_tag` TEXT NOT NULL, `sourcelanguage_name` TEXT NOT NULL, `targetlanguage_tag` TEXT NOT NULL, `targetlanguage_name` TEXT NOT NULL, `voice_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row, which INSERT OR REPLACE rewrites.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; createAllTables overwrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `language`");
        _db.execSQL("DROP TABLE IF EXISTS `translate_language`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Lets the Flowables of both DAOs hear about writes to their tables.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Always reports valid, so no column check is made against the existing tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper actually opens the named
    // file.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty maps: no shadow tables and no views, just the three entity tables to watch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "language", "translate_language", "history");
  }

  @Override
  public void clearAllTables() {
    // false tells Room the schema has no foreign keys.
    performClear(false, "language", "translate_language", "history");
  }

  @Override
  public AppDao appDao() {
    // Fast path: once set, the DAO is returned without taking the lock.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null still end up sharing one
        // instance.
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
