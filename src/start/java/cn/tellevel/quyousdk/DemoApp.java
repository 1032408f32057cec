/*
 * Runs as one Robolectric test: it reads the buttons property, clicks each named button through
 * its yq_btn_ id and prints the info text, waiting up to 15 s for the first text and 3 s after
 * each click, with every prompt granted through Player.
 */
package cn.tellevel.quyousdk;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the demo app: the SDK server stand-in, then MainActivity in Robolectric. The player grants
 * what is asked, presses the buttons named in -Dbuttons (login, uploadUserInfo, pay, logout, finish,
 * start_polling, stop_polling, push_msg1, push_msg2) in order, and the info text is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoApp {

    @Test
    public void run() throws Exception {
        Player.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView info = activity.findViewById(activity.getResId("yq_tv_userInfo", "id"));
        Player.waitUntil(activity, true, 15000, () -> info.length() > 0);
        System.out.println("[start] " + info.getText());
        // The list is split on whitespace; an empty or missing property gives a single empty name,
        // which is skipped, so only the start line prints.
        for (String button : System.getProperty("buttons", "").trim().split("\\s+")) {
            if (button.isEmpty()) {
                continue;
            }
            String before = info.getText().toString();
            activity.findViewById(activity.getResId("yq_btn_" + button, "id")).performClick();
            // The wait's result is ignored, so a button that changes nothing still prints the old
            // text after 3 s.
            Player.waitUntil(activity, true, 3000, () -> activity.isFinishing() || !before.equals(info.getText().toString()));
            System.out.println("[" + button + "] " + info.getText() + (activity.isFinishing() ? "\n[" + button + "] activity finishing" : ""));
        }
    }
}
