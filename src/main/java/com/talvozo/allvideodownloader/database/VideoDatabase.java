package com.talvozo.allvideodownloader.database;

import app.dao.VideoDao;

import app.task.z_2;

/**
 * VideoDatabase_Impl supplies videoDao. instance is one static slot shared by the whole process.
 */
public abstract class VideoDatabase extends z_2 {
    public static VideoDatabase instance;

   public abstract VideoDao videoDao();
}
