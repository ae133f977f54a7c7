/*
 * Holds one slide's root, texts and image, each set once in the constructor.
 */
package app.component;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/** The views of slider_layout. */
public final class SliderLayoutBinding {
    /**
     * The root is a ScrollView, so a slide's whole content scrolls together.
     */
    public final ScrollView root;
    public final TextView description;
    public final TextView title;
    public final ImageView titleImage;

    public SliderLayoutBinding(ScrollView root, TextView description, TextView title, ImageView titleImage) {
        this.root = root;
        this.description = description;
        this.title = title;
        this.titleImage = titleImage;
    }
}
