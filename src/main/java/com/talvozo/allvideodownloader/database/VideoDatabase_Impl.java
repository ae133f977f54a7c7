package com.talvozo.allvideodownloader.database;

import a4.g_2;

import ad.f_2;

import android.content.Context;

import app.dao.VideoDao;
import app.dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.task.a0;
import app.task.i_2;

/**
 * Holds one table, video_table, keyed by an autoincrementing id.
 */
public final class VideoDatabase_Impl extends VideoDatabase {
  public volatile VideoDao_Impl _videoDaoImpl;

  @Override
  public final s1.c_2 e(o1.b_2 configuration) {
    final a0 _openCallback = new a0(configuration, new a0.a_2(1) {
      @Override
      public void a(t1.c_2 db) {
        // The identity hash written here must match the first hash string passed to the open
        // callback below.
        db.n("CREATE TABLE IF NOT EXISTS `video_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thumbnailUrl` TEXT, `name` TEXT, `taskId` TEXT)");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a526fe42bf235f1fecf4c59478caf05f')");
      }

      @Override
      public void b(t1.c_2 db) {
        db.n("DROP TABLE IF EXISTS `video_table`");
        if (VideoDatabase_Impl.this.f != null) {
          int _size = VideoDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(t1.c_2 db) {
        if (VideoDatabase_Impl.this.f != null) {
          int _size = VideoDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(t1.c_2 db) {
        // Order matters: the opened database is stored first, then l runs, then each registered
        // callback gets the same handle.
        VideoDatabase_Impl.this.a = db;
        VideoDatabase_Impl.this.l(db);
        if (VideoDatabase_Impl.this.f != null) {
          int _size = VideoDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            VideoDatabase_Impl.this.f.get(_i).a(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(t1.c_2 db) {
        g_2.c(db);
      }

      // Compares the video_table found on disk with the expected shape. That shape is an id
      // INTEGER NOT NULL primary key plus three nullable TEXT columns, with no foreign keys or
      // indices. On a mismatch the result is a failure carrying both descriptions; a match gives
      // success with a null message.
      @Override
      public a0.b_2 g(t1.c_2 db) {
        final HashMap<String, q1.a_2.a_3> _columnsVideoProgress = new HashMap<String, q1.a_2.a_3>(4);
        _columnsVideoProgress.put("id", new q1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
        _columnsVideoProgress.put("thumbnailUrl", new q1.a_2.a_3(0, 1, "thumbnailUrl", "TEXT", null, false));
        _columnsVideoProgress.put("name", new q1.a_2.a_3(0, 1, "name", "TEXT", null, false));
        _columnsVideoProgress.put("taskId", new q1.a_2.a_3(0, 1, "taskId", "TEXT", null, false));
        final HashSet _foreignKeysVideoProgress = new HashSet(0);
        final HashSet _indicesVideoProgress = new HashSet(0);
        final q1.a_2 _infoVideoProgress = new q1.a_2("video_table", _columnsVideoProgress, _foreignKeysVideoProgress, _indicesVideoProgress);
        final q1.a_2 _existingVideoProgress = q1.a_2.a(db, "video_table");
        if (!_infoVideoProgress.equals(_existingVideoProgress)) {
          return new a0.b_2("video_table(com.talvozo.allvideodownloader.database.VideoProgress).\n"
                  + " Expected:\n" + _infoVideoProgress + "\n"
                  + " Found:\n" + _existingVideoProgress, false);
        }
        return new a0.b_2(null, true);
      }
    }, "a526fe42bf235f1fecf4c59478caf05f", "4ebb798789d99ecf25569b67d6cddc9d");
    final Context _context = configuration.a;
    f_2.f("context", _context);
    final String _name = configuration.b;
    final s1.c_2.b_2 _sqliteConfig = new s1.c_2.b_2(_context, _name, _openCallback, false);
    return configuration.c.b(_sqliteConfig);
  }

  @Override
  public final i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only video_table is tracked, with no shadow tables or views.
    return new i_2(this, _shadowTablesMap, _viewTables, "video_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // VideoDao needs no type converters.
    _typeConvertersMap.put(VideoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> h() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList(new p1.a_2[0]);
  }

  @Override
  public final VideoDao videoDao() {
    // The first read skips the lock. volatile makes sure this read sees a fully built instance,
    // and the second check inside the lock keeps two threads from each creating one.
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
