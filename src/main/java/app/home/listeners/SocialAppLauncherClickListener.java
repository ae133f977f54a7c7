/*
 * Opens a social or video site chosen by name, then closes the dialog the choice came from. The
 * first check whose key appears in appName picks the site, so a name containing two keys takes the
 * one tested earlier. For most sites it asks the package manager for the installed app's launch
 * intent and starts it. When there is none, it falls back to an ACTION_VIEW intent on the site's
 * web address. Failures in the fallback starts are caught and printed, and the dialog is dismissed
 * whenever the method returns normally.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import toast.ToastHelper;

/**
 * Keeps the fragment for the context and for starting activities, the chosen name, and the dialog
 * to close, all set once in the constructor.
 */
public final class SocialAppLauncherClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    /**
     * Matched with contains, so case matters. A name such as "facebook" in lower case matches no
     * branch, and the click only closes the dialog.
     */
    private final String appName;
    /**
     * Dismissed at the end of every click that does not throw.
     */
    private final Dialog dialog;

    public SocialAppLauncherClickListener(HomeFragment fragment, String appName, Dialog dialog) {
        this.fragment = fragment;
        this.appName = appName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The order of the checks decides ties. For example, "Facebook Snap" takes this branch and
        // never reaches the Snap one.
        if (appName.contains("Facebook")) {
            // getLaunchIntentForPackage returns null when the package is not installed, is not
            // visible to this app, or has no launcher activity, and null selects the web fallback.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
            if (launchIntent != null) {
                // Started outside any try, so a failure here propagates and skips the final
                // dismiss.
                fragment.startActivity(launchIntent);
            } else {
                // Wrapped because startActivity throws ActivityNotFoundException, a
                // RuntimeException, when no app can handle the intent.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.facebook.com";
                    // Uri.parse does not validate the address, so a bad one would only fail at
                    // startActivity.
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    // The failure is only printed: the user sees no message, and the dialog is
                    // still dismissed afterwards.
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Instagram")) {
            // Instagram is tested before Threads, so a name containing both words opens Instagram.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.instagram.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Threads")) {
            // Unlike the other branches, this fallback targets an explicit activity class in the
            // same package instead of a web page.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.instagram.barcelona");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    // If that package is missing, startActivity throws ActivityNotFoundException,
                    // which the catch below takes.
                    Intent intent = new Intent()
                            .setClassName("com.instagram.barcelona", "com.instagram.barcelona.mainactivity.BarcelonaActivity");
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // The only branch that shows the user an error, using the no_app_found string.
                    ToastHelper.makeError(fragment.context, fragment.getResources().getString(R.string.no_app_found)).show();
                }
            }
        } else if (appName.contains("Dailymotion")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.dailymotion.dailymotion");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.dailymotion.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Likee")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("video.like");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://likee.video";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Veoh")) {
            // This branch has no installed-app lookup and always opens the web page.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://www.veoh.com";
                Uri parse = Uri.parse(url);
                intent.setData(parse);
                fragment.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else if (appName.contains("IMDB")) {
            // Uses the same "IMDB" key that HomeShortcutClickListener passes to
            // showSiteDownloadDialog.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.imdb.mobile");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.imdb.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Twitter")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://twitter.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Pinterest")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.pinterest");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.pinterest.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Tiktok")) {
            // Case matters here too: "TikTok" with a capital K does not contain "Tiktok" and
            // matches nothing.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.tiktok.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Tumblr")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.tumblr");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.tumblr.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Buzz")) {
            // A short key, so any name containing "Buzz" lands here unless an earlier check
            // matched first.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.chuangkehuyu.buzzvideo");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.buzzvideos.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Linkdln")) {
            // Uses the same "Linkdln" key that HowToClickListener passes to
            // showSiteDownloadDialog.
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.linkedin.android");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.linkedin.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Snap")) {
            // Logs each step under the "snap" tag: entry, app found, web fallback started, or the
            // caught exception.
            Log.d("snap", "dialog_search");
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.snapchat.android");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
                Log.d("snap", "dialog_search: not null");
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Parses the address inline but otherwise behaves like the other web
                    // fallbacks.
                    intent.setData(Uri.parse("https://www.snapchat.com"));
                    fragment.startActivity(intent);
                    Log.d("snap", "dialog_search: try");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Log.d("snap", "dialog_search: catch " + e);
                }
            }
        } else if (appName.contains("Ifunny")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("mobi.ifunny");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://ifunny.co";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Reddit")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.reddit.frontpage");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.reddit.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Imgur")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.imgur.mobile");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://imgur.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Flickr")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.yahoo.mobile.client.android.flickr");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.flickr.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("ESPN")) {
            Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.espn.score_center");
            if (launchIntent != null) {
                fragment.startActivity(launchIntent);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://www.espn.com";
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);
                    fragment.startActivity(intent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else if (appName.contains("Bitchute")) {
            // Like Veoh, this goes straight to the web page with no installed-app check, using the
            // key SiteShortcutClickListener passes in mode 0.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://www.bitchute.com";
                Uri parse = Uri.parse(url);
                intent.setData(parse);
                fragment.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Runs after whichever branch ran, and also when no name matched, so an unknown name only
        // closes the dialog.
        dialog.dismiss();
    }
}
