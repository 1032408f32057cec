/*
 * Stand-in for the device id service's async lookup (a device part no registry serves). This device
 * has no OAID service, so the lookup reports the error, on the main thread.
 */
package cn.tellevel.oaid.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceID {

    public static void getOAID(Context context, final IGetter getter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getter.onOAIDGetError(new IllegalStateException("this device has no OAID service"));
            }
        });
    }
}
