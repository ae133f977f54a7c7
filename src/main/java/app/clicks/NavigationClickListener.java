/*
 * Handles back and close clicks, with actionType choosing how target is cast and what runs: 0
 * finishes an AudioPlayer, 1 closes a browser tab, 2 sets AdState.pendingPlatform and sends a back
 * press to the fragment's activity, and any other value sends a back press from a Downloads
 * fragment. Closing a tab edits the TabController's shared browserWindows list, removes the
 * window's fragment, restores the new front window and the search bar text, then replaces the main
 * content with a new Downloads fragment.
 */
package app.clicks;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;
import com.talvozo.allvideodownloader.dailymotion.Dailymotionfrag;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;

import java.util.ArrayList;

import browser.TabController;
import adstate.AdState;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public NavigationClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AudioPlayer audioPlayer = (AudioPlayer) target;
                audioPlayer.finish();
                break;
            case 1:
                BrowserWindow browserWindow = (BrowserWindow) target;
                MainActivity hostActivity = (MainActivity) browserWindow.getActivity();
                // When getActivity() is null the whole close is skipped.
                if (hostActivity != null) {
                    // Before Android Q the front window, the last one in browserWindows, is hidden
                    // and paused before the list changes; it may be the window being closed or a
                    // different one.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        TabController tabController = browserWindow.getMainActivity().tabController;
                        if (tabController.browserWindows.size() > 0) {
                            ArrayList<BrowserWindow> windows = tabController.browserWindows;
                            View frontView = windows.get(windows.size() - 1).getView();
                            if (frontView != null) {
                                frontView.setVisibility(View.GONE);
                            }
                        }
                        TabController tabController2 = browserWindow.getMainActivity().tabController;
                        if (tabController2.browserWindows.size() > 0) {
                            ArrayList<BrowserWindow> windows = tabController2.browserWindows;
                            BrowserWindow frontWindow = windows.get(windows.size() - 1);
                            if (frontWindow.getView() != null) {
                                frontWindow.onPause();
                            }
                        }
                    }
                    TabController tabController3 = browserWindow.getMainActivity().tabController;
                    EditText editText = (EditText) tabController3.getActivity().findViewById(R.id.et_search_bar);
                    // The window leaves the list before the new front is picked below, so the
                    // next-to-last window becomes front when the closed one was last.
                    tabController3.browserWindows.remove(browserWindow);
                    androidx.fragment.app.FragmentManager supportFragmentManager = tabController3.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction removeTransaction = supportFragmentManager.beginTransaction();
                    removeTransaction.remove(browserWindow);
                    // commit schedules the removal to run later on the main thread; it has not
                    // happened yet when the next lines run.
                    removeTransaction.commit();
                    // Example: with windows [A, B, C], closing B leaves [A, C], and C is resumed,
                    // made visible, and its url fills the search bar with the cursor at the end.
                    // Closing the only window clears the bar instead.
                    if (tabController3.browserWindows.size() > 0) {
                        ArrayList<BrowserWindow> windows = tabController3.browserWindows;
                        BrowserWindow frontWindow = windows.get(windows.size() - 1);
                        if (frontWindow != null && frontWindow.getView() != null) {
                            frontWindow.onResume();
                            frontWindow.getView().setVisibility(View.VISIBLE);
                        }
                        editText.setText(frontWindow.url);
                        editText.setSelection(editText.getText().length());
                    } else {
                        editText.getText().clear();
                    }
                    androidx.fragment.app.FragmentManager activityFragmentManager = hostActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction downloadsTransaction = activityFragmentManager.beginTransaction();
                    // Runs on every tab close, replacing whatever main_content holds with a new
                    // Downloads fragment tagged Downloads.
                    downloadsTransaction.replace(R.id.main_content, new Downloads(), "Downloads");
                    downloadsTransaction.commit();
                }
                break;
            case 2:
                Dailymotionfrag dailymotionfrag = (Dailymotionfrag) target;
                // Set first: Home resumes, and reads it, within onBackPressed.
                AdState.pendingPlatform = "fb";
                dailymotionfrag.getActivity().onBackPressed();
                break;
            default:
                Downloads downloads = (Downloads) target;
                downloads.getActivity().onBackPressed();
                break;
        }
    }
}
