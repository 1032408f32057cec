/*
 * UI and preference helpers: a string write to the SDK context's preferences, a temporary tip
 * across the top of an activity, and opening a url in an outside app.
 */
package cn.tellevel.qysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tellevel.qysdk.QuYouSdk;

public class LwCommonUtils {
    private static final long TIP_MILLIS = 5000;

    public static void putString(String file, String key, String value) {
        // Uses the SDK context, the application when one is set, so the value lands in the same
        // app-private file whichever activity is showing.
        QuYouSdk.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A tip across the top of the screen for a few seconds; tapping it opens url.
     */
    public static void showTipsOnTop(final Activity activity, String msg, final String url) {
        // The activity's content frame; the tip is added on top of the game's views and pinned to
        // the top by its layout params.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView tip = new TextView(activity);
        tip.setText(msg);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0xE0333333);
        tip.setPadding(24, 24, 24, 24);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(activity, url);
                // Tapping opens the url and removes the tip at once; the timed removal later finds
                // no child and does nothing.
                content.removeView(tip);
            }
        });
        content.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Removes the tip after TIP_MILLIS, 5000 ms, if the player has not tapped it.
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(tip);
            }
        }, TIP_MILLIS);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a non-activity context
            // such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
