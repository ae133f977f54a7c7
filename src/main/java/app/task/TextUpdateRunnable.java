package app.task;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import adstate.AdState;

import checks.Checks;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import compat.ColorResolver;

import worker.Worker;

/**
 * Runs one of several UI actions on a target, chosen by kind. Any kind above 2 is treated as the
 * HomeFragment.
 */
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
                int i = Worker.instanceCount;
                callback.invoke();
                return;

            case 2:
                Downloads downloads = (Downloads) this.target;

                int size2 = downloads.downloadQueue.downloadList.size();
                // The count starts at index 12, right after "Downloading ". Example: 3 active
                // downloads give "Downloading 3", and the span covers 12 to 13.
                String str2 = "Downloading "+downloads.downloadQueue.downloadList.size();
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(str2);
                if (Build.VERSION.SDK_INT < 23) {
                    // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. Below API 23 the colour comes from the
                    // resource; from API 23 it comes from ColorResolver.
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(downloads.getResources().getColor(R.color.primaryyellowcolor)), 12, String.valueOf(size2).length() + 12, 18);
                }else {
                    // The span's end uses size2, read before the string was built. A count that
                    // changes between the two reads can make the span length differ from the
                    // digits.
                    spannableStringBuilder2.setSpan(new ForegroundColorSpan(ColorResolver.resolve(downloads.getResources())),12, String.valueOf(size2).length() + 12, 18);
                }

                try {
                    downloads.downloadQueue.downloadList.size();
                    int adCounter = AdState.adCounter;
                }
                catch (Exception e)
                {
                    int adCounter = AdState.adCounter;
                }
                downloads.titleText.setText(size2 > 0 ? spannableStringBuilder2 : downloads.getString(R.string.progress));

                return;

            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int interstitialCount = HomeFragment.interstitialCount;
                homeFragment.loadAdView();
        }
    }
}
