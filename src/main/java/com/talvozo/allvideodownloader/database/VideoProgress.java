/*
 * Room entity; an id left at 0 is generated on insert, and the other columns are nullable strings.
 */
package com.talvozo.allvideodownloader.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of video_table: a video's name, thumbnail and task id. */
@Entity(tableName = "video_table")
public class VideoProgress {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String thumbnailUrl;
    public String name;
    public String taskId;
}
