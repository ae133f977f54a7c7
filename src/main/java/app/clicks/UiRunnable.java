package app.clicks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;
import app.task.TableNotifyRunnable;

import java.util.List;

/**
 * type 0 fades in a splash image. Any other type reveals the downloads content and passes items to
 * TableNotifyRunnable type 2.
 */
public final class UiRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                SplashActivity activity = (SplashActivity) target;
                ImageView imageView = (ImageView) data;
                // The view must be visible before the fade-in starts, or the
                // animation cannot be seen.
                imageView.setVisibility(View.VISIBLE);
                imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in));
                return;
            }
            default: {
                DownloadsInProgressFragment fragment = (DownloadsInProgressFragment) target;
                List items = (List) data;
                // This line changes a view directly, so this runnable itself must already run on
                // the UI thread.
                fragment.downloadingLayout.setVisibility(View.VISIBLE);
                fragment.getActivity().runOnUiThread(new TableNotifyRunnable(2, fragment, items));
                return;
            }
        }
    }

    public UiRunnable(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
