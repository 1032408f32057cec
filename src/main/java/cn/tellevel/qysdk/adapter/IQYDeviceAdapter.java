/*
 * Contract for the device-identity source that QuYouSdk registers at application start and queries
 * for ids.
 */
package cn.tellevel.qysdk.adapter;

import android.app.Activity;
import android.app.Application;

import cn.tellevel.qysdk.listener.DeviceListener;

/**
 * Where the SDK gets the device's ids from.
 */
public interface IQYDeviceAdapter {
    void register(Application application);

    String getOAID(Activity activity);

    /**
     * Asynchronous form; QuYouSdk's init chain uses it and carries on whichever callback fires.
     */
    void getOAID(Activity activity, DeviceListener deviceListener);

    String getAndroidID(Activity activity);

    String getSignCpid(Activity activity);
}
