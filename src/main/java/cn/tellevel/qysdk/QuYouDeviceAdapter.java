/*
 * Supplies device identifiers to the SDK through IQYDeviceAdapter by delegating to the
 * DeviceIdentifier and DeviceID helpers. The asynchronous getOAID stores the result under the key
 * "oaid" and reports it through the DeviceListener, falling back to the synchronous lookup when
 * the asynchronous one fails.
 */
package cn.tellevel.qysdk;

import android.app.Activity;
import android.app.Application;

import cn.tellevel.oaid.oaid.DeviceID;
import cn.tellevel.oaid.oaid.DeviceIdentifier;
import cn.tellevel.oaid.oaid.IGetter;
import cn.tellevel.qysdk.adapter.IQYDeviceAdapter;
import cn.tellevel.qysdk.listener.DeviceListener;
import cn.tellevel.qysdk.utils.FLogUtils;
import cn.tellevel.qysdk.utils.LwCommonUtils;

public class QuYouDeviceAdapter implements IQYDeviceAdapter {

    @Override
    public void register(Application application) {
        DeviceIdentifier.register(application);
    }

    @Override
    public String getOAID(Activity activity) {
        return DeviceIdentifier.getOAID(activity);
    }

    /**
     * 获取 oaid
     */
    @Override
    public void getOAID(final Activity activity, final DeviceListener deviceListener) {
        DeviceID.getOAID(activity, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // On success the id is written under "oaid" in two stores, "initxml" and "data",
                // before the listener receives it.
                LwCommonUtils.putString("initxml","oaid",result);
                LwCommonUtils.putString("data","oaid", result);
                FLogUtils.getInstance().e("--------------设备码: " + result + "------------");
                deviceListener.onSuccess(result);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                error.printStackTrace();
                // Falls back to the synchronous lookup; a non-empty value is stored only in "data"
                // and reported as success, while an empty one reports failure with the original
                // exception, and the log line follows in both cases.
                String oaid = DeviceIdentifier.getOAID(activity);
                if (!oaid.equals("")) {
                    LwCommonUtils.putString("data","oaid", oaid);
                    deviceListener.onSuccess(oaid);
                } else {
                    deviceListener.onFailed(error, "获取 oaid 失败");
                }
                FLogUtils.getInstance().e("--------------获取失败 ------------");
            }
        });
    }

    @Override
    public String getAndroidID(Activity activity) {
        return DeviceIdentifier.getAndroidID(activity);
    }

    @Override
    public String getSignCpid(Activity activity) {
        return null;
    }
}
