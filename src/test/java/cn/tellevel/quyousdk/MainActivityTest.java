package cn.tellevel.quyousdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
    }

    private static String info(MainActivity activity) {
        return ((TextView) activity.findViewById(activity.getResId("yq_tv_userInfo", "id"))).getText().toString();
    }

    @Test
    public void initShowsCpid() throws Exception {
        Player.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Player.waitUntil(activity, true, () -> info(activity).startsWith("初始化"));
        System.out.println(info(activity));
        assertTrue(info(activity), info(activity).startsWith("初始化成功1001_"));
    }
}
