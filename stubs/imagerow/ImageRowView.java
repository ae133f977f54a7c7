// Stand-in for a Kotlin image-row (indicator) view.
package imagerow;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageRowView {
    public final List<ImageView> thumbnails = new ArrayList<>();
    public final Adapter adapter = new Adapter();
    public float spacing;

    public void addItem(int index) {
    }

    public void removeItem() {
    }

    public void updateSpacing() {
    }

    public void refreshItems() {
    }

    public RowItem createItem() {
        return new RowItem();
    }

    public static class Adapter {
        public int getCount() {
            return 0;
        }

        public boolean needsRefresh() {
            return false;
        }

        public void reset() {
        }

        public void add(RowItem item) {
        }

        public int getPosition() {
            return 0;
        }
    }
}
