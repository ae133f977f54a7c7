/*
 * Concrete Room database for schema version 1 with one table, video_table, holding an
 * auto-increment id plus thumbnailUrl, name and taskId. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates that table, then asks the configured factory
 * for the helper. The invalidation tracker watches only video_table. videoDao lazily builds one
 * VideoDao_Impl that every caller shares. No type converters, auto-migrations or auto-migration
 * specs are declared.
 */
package com.talvozo.allvideodownloader.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.VideoDao;
import app.dao.VideoDao_Impl;

import checks.Checks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoDatabase_Impl extends VideoDatabase {
  /**
   * volatile, so a DAO published inside videoDao's synchronized block is fully visible to threads
   * that read it without the lock.
   */
  public volatile VideoDao_Impl _videoDaoImpl;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives the schema version. The two hashes passed at the end are the identity hash
    // and the legacy hash that RoomOpenHelper checks against room_master_table when it opens the
    // database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call from failing; id is the only NOT NULL column, and
        // SQLite assigns it when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumbnailUrl` TEXT, `name` TEXT, `taskId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written under this fixed row id must equal the identity hash given to
        // RoomOpenHelper, or later opens fail Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a526fe42bf235f1fecf4c59478caf05f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `video_table`");
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          int _size = VideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          int _size = VideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Order matters: the opened database is stored first, then the invalidation tracker is
        // set up, then each registered callback gets the same handle.
        VideoDatabase_Impl.this.mDatabase = db;
        VideoDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (VideoDatabase_Impl.this.mCallbacks != null) {
          int _size = VideoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room removes its FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column lists name, type, notNull, primary-key position (1 for id, 0 for the rest),
        // default value and creation source.
        final HashMap<String, TableInfo.Column> _columnsVideoProgress = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoProgress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVideoProgress.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsVideoProgress.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVideoProgress.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysVideoProgress = new HashSet(0);
        final HashSet _indicesVideoProgress = new HashSet(0);
        final TableInfo _infoVideoProgress = new TableInfo("video_table", _columnsVideoProgress, _foreignKeysVideoProgress, _indicesVideoProgress);
        // Reads the live table's shape. Any difference in columns, types, nullability, keys or
        // indices fails validation with both descriptions in the message, and Room then refuses to
        // open the database.
        final TableInfo _existingVideoProgress = TableInfo.read(db, "video_table");
        if (!_infoVideoProgress.equals(_existingVideoProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "video_table(com.talvozo.allvideodownloader.database.VideoProgress).\n"
                  + " Expected:\n" + _infoVideoProgress + "\n"
                  + " Found:\n" + _existingVideoProgress);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a526fe42bf235f1fecf4c59478caf05f", "4ebb798789d99ecf25569b67d6cddc9d");
    final Context _context = configuration.context;
    Checks.checkParameter("context", _context);
    final String _name = configuration.name;
    // The two false flags leave useNoBackupDirectory and allowDataLossOnRecovery off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration builds the actual helper, so this class does not choose
    // the SQLite implementation.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, which leaves video_table as the only observed
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // VideoDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no auto-migrations are declared for this schema.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final void clearAllTables() {
    // Deletes every row inside a transaction. The table itself stays, and so does its
    // AUTOINCREMENT counter, so after deleting ids 1 to 5 the next insert gets id 6.
    runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `video_table`"));
  }

  @Override
  public final VideoDao videoDao() {
    // Double-checked locking: the unlocked fast path returns an existing DAO, and the second null
    // check inside the lock stops two threads that both saw null from creating two instances.
    if (_videoDaoImpl != null) {
      return _videoDaoImpl;
    } else {
      synchronized(this) {
        if(_videoDaoImpl == null) {
          _videoDaoImpl = new VideoDao_Impl(this);
        }
        return _videoDaoImpl;
      }
    }
  }
}
