/*
 * Abstract Room database whose only DAO is VideoDao; instance is a static slot for one shared
 * database.
 */
package com.talvozo.allvideodownloader.database;

import app.dao.VideoDao;

import androidx.room.RoomDatabase;

public abstract class VideoDatabase extends RoomDatabase {
    public static VideoDatabase instance;

   public abstract VideoDao videoDao();
}
