package app.dao;

import androidx.room.Dao;

/** Access to the video_table rows of VideoDatabase. */
@Dao
public interface VideoDao {
}
