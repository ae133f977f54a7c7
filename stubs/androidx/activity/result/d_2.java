// Minified helper the code calls under this name: shows the string resource as a short toast.
package androidx.activity.result;

import android.content.Context;
import android.widget.Toast;

public final class d_2 {
    public static void c(Context context, int messageRes, Context resources) {
        Toast.makeText(context, resources.getResources().getString(messageRes), Toast.LENGTH_SHORT).show();
    }
}
