/*
 * Checks which of the given runtime permissions are not yet held and, if any are missing, adds a
 * headless RequestFragment that asks for them and turns the system's answer into one onSuccess or
 * onFail call. When all are already held, onSuccess gets the full list at once and no fragment is
 * made. The callback and permissions are set on the fragment's fields before it is added, and the
 * fragment removes itself as soon as the answer arrives.
 */
package cn.tellevel.qysdk.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. The request runs in a headless fragment of its own, so the answer
 * reaches the callback whenever the player gives it, without the activity forwarding anything.
 */
public class PermissionUtils {
    private static final String TAG = "qysdk_permission";
    /**
     * Passed with the fragment's request; the result handler never compares it.
     */
    private static final int REQUEST_CODE = 0x5159;

    public interface OpenPermissionCallback {
        void onSuccess(List<String> granted);

        void onFail(List<String> denied);
    }

    public static void requestPermission(Activity activity, OpenPermissionCallback callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onSuccess(Arrays.asList(permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        // The fragment asks for the whole list, not only the missing ones, so with two of three
        // missing all three are requested and the held one comes back in granted.
        fragment.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OpenPermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // Removed first, so the fragment does not stay attached whichever callback follows.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            // An empty answer, as when the request is interrupted, leaves both lists empty, so
            // onFail then gets every requested permission.
            if (denied.isEmpty() && !granted.isEmpty()) {
                callback.onSuccess(granted);
            } else {
                callback.onFail(denied.isEmpty() ? Arrays.asList(permissions) : denied);
            }
        }
    }
}
