/*
 * Caches thumbnail frames of videos by file path. A task decodes the first frame of a file on a
 * background thread, stores it in the map, and draws it only if the row's view still belongs to
 * that file.
 */
package thumbnails;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;

/**
 * Frames taken from the completed videos, by file path, so a row shown again needs no new one.
 */
public final class ThumbnailCache {
    /**
     * This map is written only in onPostExecute, which runs on the UI thread.
     */
    public final HashMap<String, Bitmap> cache = new HashMap<>();

    /**
     * Takes a frame of the video at the path off the UI thread, keeps it, and shows it if the
     * row's view still shows that file (its tag is the path).
     */
    public final class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        public final ImageView imageView;
        public final String path;

        public ThumbnailTask(ImageView imageView, String path) {
            this.imageView = imageView;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... paths) {
            try {
                // get() blocks this worker thread until Glide has decoded the frame or failed.
                return Glide.with(imageView.getContext()).asBitmap().load(new File(paths[0])).submit().get();
            } catch (Exception e) {
                // Not a video Glide can take a frame from: the row keeps its placeholder.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A failed decode is not cached, so the next request for that path tries again.
            if (bitmap == null) {
                return;
            }
            cache.put(path, bitmap);
            // Rows are reused. If the view's tag has moved from "/a.mp4" to "/b.mp4", the frame
            // for a is still cached but is not drawn over b.
            if (path.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
