// Stand-in for an item of a Kotlin image-row (indicator) view.
package imagerow;

public class RowItem {
    public void animateTo(int position, float offset) {
    }
}
