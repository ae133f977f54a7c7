// Outlined library call: loads a drawable resource (AppCompatResources.getDrawable).
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ImageResources {
    public static final class Loader {
        public static Drawable load(Context context, int resId) {
            return AppCompatResources.getDrawable(context, resId);
        }
    }
}
