/*
 * Performs small callback and UI steps chosen by kind. It can invoke a worker callback, update the
 * downloads screen title with a coloured count, or have the home fragment load its ad view.
 */
package app.task;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import checks.Checks;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import compat.ColorResolver;

import worker.Worker;

public final class TextUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TextUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.target;
                Checks.checkParameter("this$0", queryInterceptorDatabase);
                queryInterceptorDatabase.getClass();
                throw null;

            case 1:
                Worker.Callback callback = (Worker.Callback) this.target;
                // The callback runs on whatever thread runs this runnable.
                callback.invoke();
                return;

            case 2:
                Downloads downloads = (Downloads) this.target;

                // With 3 downloads, the title is "Downloading 3". The span starts at index 12,
                // right after "Downloading ", and covers the count's digits, here from 12 to 13.
                int downloadCount = downloads.downloadQueue.downloadList.size();
                String title = "Downloading "+downloads.downloadQueue.downloadList.size();
                SpannableStringBuilder styledTitle = new SpannableStringBuilder(title);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below API 23 the colour comes from the resource; from API 23 it comes from
                    // ColorResolver.
                    styledTitle.setSpan(new ForegroundColorSpan(downloads.getResources().getColor(R.color.primaryyellowcolor)), 12, String.valueOf(downloadCount).length() + 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    // The span's end uses downloadCount, read before the string was built. A count that
                    // changes between the two reads can make the span length differ from the
                    // digits.
                    styledTitle.setSpan(new ForegroundColorSpan(ColorResolver.resolve(downloads.getResources())),12, String.valueOf(downloadCount).length() + 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // With no downloads, the plain progress string is shown in place of the styled
                // title.
                downloads.titleText.setText(downloadCount > 0 ? styledTitle : downloads.getString(R.string.progress));

                return;

            default:
                // Every kind above 2 takes this path.
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.loadAdView();
        }
    }
}
