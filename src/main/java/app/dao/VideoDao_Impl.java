/*
 * Keeps the RoomDatabase it is built with and adds no methods, since VideoDao declares none.
 */
package app.dao;

import androidx.room.RoomDatabase;

/** VideoDatabase's implementation of VideoDao. */
public final class VideoDao_Impl implements VideoDao {
  public final RoomDatabase __db;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
