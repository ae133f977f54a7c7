package app.clicks;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;
import app.task.TableNotifyRunnable;

import java.util.List;

/**
 * type 0 fades in a splash image. Any other type reveals the downloads content and passes items to
 * DispatchRunnable type 2.
 */
public final class UiRunnable implements Runnable {
    public final int type;
    public final Object object0;
    public final Object object1;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                SplashActivity activity = (SplashActivity) object0;
                ImageView imageView = (ImageView) object1;
                // 0 is View.VISIBLE. The view must be visible before the fade-in starts, or the
                // animation cannot be seen.
                imageView.setVisibility(0);
                imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in));
                return;
            }
            default: {
                DownloadsInProgressFragment fragment = (DownloadsInProgressFragment) object0;
                List items = (List) object1;
                // This line changes a view directly, so this runnable itself must already run on
                // the UI thread.
                fragment.downloadingLayout.setVisibility(0);
                fragment.getActivity().runOnUiThread(new TableNotifyRunnable(2, fragment, items));
                return;
            }
        }
    }

    public UiRunnable(int index, Object obj0, Object obj1) {
        this.type = index;
        this.object0 = obj0;
        this.object1 = obj1;
    }
}
