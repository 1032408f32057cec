/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.ysdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Runtime permission requests whose answers go to the target's annotated methods.
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static boolean isNeedPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Calls the target's method marked for requestCode: PermissionSuccess when all were granted,
     * PermissionFail otherwise.
     */
    public static void onCustomRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation mark = granted ? method.getAnnotation(PermissionSuccess.class) : method.getAnnotation(PermissionFail.class);
            int code = mark instanceof PermissionSuccess ? ((PermissionSuccess) mark).requestCode()
                    : mark instanceof PermissionFail ? ((PermissionFail) mark).requestCode() : -1;
            if (mark != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
