/*
 * Builds, on first use, a horizontal row holding a round ball label and a hidden message label,
 * and adds it to the activity's content frame at the start edge, centred vertically. show and hide
 * then only switch the row's visibility; callShowFloatMsg shows the row, fills and reveals the
 * message and makes a tap on it hide the message and open the url through LwCommonUtils. The row
 * is built at most once per instance and kept in root.
 */
package cn.tellevel.qysdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellevel.qysdk.utils.LwCommonUtils;

/**
 * The SDK's float ball over the game, with a message beside it that opens its url when tapped.
 */
public class LwFloatMenu {
    private final Activity activity;
    private LinearLayout root;
    private TextView msgView;

    public LwFloatMenu(Activity activity) {
        this.activity = activity;
    }

    private void attach() {
        // Repeated show calls reuse the row instead of adding a second one to the content frame.
        if (root != null) {
            return;
        }
        root = new LinearLayout(activity);
        root.setGravity(Gravity.CENTER_VERTICAL);
        TextView ball = new TextView(activity);
        ball.setText("QY");
        ball.setTextColor(Color.WHITE);
        ball.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF8800);
        ball.setBackground(circle);
        // LayoutParams sizes are pixels, so the ball is 120 by 120 pixels whatever the screen
        // density.
        root.addView(ball, new LinearLayout.LayoutParams(120, 120));
        msgView = new TextView(activity);
        msgView.setTextColor(Color.WHITE);
        msgView.setBackgroundColor(0xE0333333);
        msgView.setPadding(16, 8, 16, 8);
        msgView.setVisibility(View.GONE);
        root.addView(msgView);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added last, so it draws above the views already in the content frame.
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void show() {
        attach();
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Before any show there is no row, and hide does nothing.
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * iconUrl names the message's icon; the ball keeps its own look, as nothing is fetched.
     */
    public void callShowFloatMsg(String iconUrl, String msg, final String url) {
        show();
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        // Each call replaces the listener, so a tap opens the url of the latest message.
        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgView.setVisibility(View.GONE);
                LwCommonUtils.openUrl(activity, url);
            }
        });
    }
}
