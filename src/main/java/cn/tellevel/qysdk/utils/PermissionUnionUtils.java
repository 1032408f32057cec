/*
 * Runs a two-step runtime permission flow, phone state first and then storage, and reports one
 * overall result to a UnionPermissionCallback. startPermission first reads a stored record from
 * QySPConfigManager. Below Android 6.0 it stores "true" and succeeds. On 6.0 and above, any
 * non-empty record also succeeds at once without asking. Otherwise requestPermissionSdkNeed chains
 * these steps: an optional explanation dialog, the READ_PHONE_STATE request, an optional storage
 * dialog, and then the storage request. Only the storage step, or refusing its dialog, ends the
 * flow. Along the way, results set the canReadPhoneState and canReadWriteSDcard flags on the
 * QuYouSdkConfig singleton.
 */
package cn.tellevel.qysdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.model.QySPConfigManager;

import java.util.List;

public class PermissionUnionUtils {
    /**
     * Context for the stored record, the dialogs and every permission request in the flow.
     */
    Activity mActivity;

    public PermissionUnionUtils(Activity mActivity, UnionPermissionCallback mAcallback) {
        this.mActivity = mActivity;
        this.mAcallback = mAcallback;

    }

    /**
     * Receives the final outcome, which comes from the storage step and not from the phone-state
     * step.
     */
    UnionPermissionCallback mAcallback;

    public interface UnionPermissionCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Any stored value counts as a past answer, "false" included, because only emptiness is
     * tested. A record of "false" therefore still leads to onSuccess here without a new request.
     */
    public void startPermission() {
        String permission_user_recrod = QySPConfigManager.getPermissionUserRecrod(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permission_user_recrod.isEmpty()) {
                mAcallback.onSuccess();
            } else {
                requestPermissionSdkNeed();
            }
        } else {
            // 安卓6.0以下直接设置成true
            QySPConfigManager.setPermissionUserRecrod(mActivity, "true");
            mAcallback.onSuccess();
        }
    }


    /**
     * Builds the callbacks and dialogs first, then starts the chain with either the explanation
     * dialog or the phone-state request.
     */
    private void requestPermissionSdkNeed() {
        final String[] SDK_STORAGE_PERMISSION = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};


        // When true, each system request is preceded by an explanation dialog whose refusal skips
        // that request.
        boolean isNeed = QySPConfigManager.getGamePermissionInstructions(mActivity);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);//需要时先弹出说明弹窗询问
        // Configured only inside the isNeed branch below. The phone callbacks show it only when
        // isNeed is true, so an unconfigured builder is never shown.
        final AlertDialog.Builder otherPermissionDialog = new AlertDialog.Builder(mActivity);

        // Last step of the chain: its outcome is forwarded to mAcallback and overwrites the record
        // written by the phone step.
        PermissionUtils.OpenPermissionCallback otherPermissionCallback = new PermissionUtils.OpenPermissionCallback() {
            @Override
            public void onSuccess(List<String> list) {
                System.out.println("获取权限【成功】" + list.toString());
                QySPConfigManager.setPermissionUserRecrod(mActivity, "true");
                // Either storage permission in the granted list is enough to mark storage access
                // as available.
                if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    QuYouSdkConfig.getInstance().canReadWriteSDcard = true;
                }
                mAcallback.onSuccess();
            }

            @Override
            public void onFail(List<String> list) {
                System.out.println("获取权限【失败】" + list.toString());
                QySPConfigManager.setPermissionUserRecrod(mActivity, "false");
                if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    QuYouSdkConfig.getInstance().canReadWriteSDcard = false;
                }
                mAcallback.onFail();

            }
        };

        // Either outcome of the phone-state request moves on to storage, so denying phone state
        // alone never fails the flow.
        PermissionUtils.OpenPermissionCallback phonePermissionCallback = new PermissionUtils.OpenPermissionCallback() {
            @Override
            public void onSuccess(List<String> list) {
                System.out.println("获取权限【成功】" + list.toString());
                QySPConfigManager.setPermissionUserRecrod(mActivity, "true");
                if (list.contains(Manifest.permission.READ_PHONE_STATE)) {
                    QuYouSdkConfig.getInstance().canReadPhoneState = true;
                }

                if (isNeed) {
                    otherPermissionDialog.show();
                } else {
                    PermissionUtils.requestPermission(mActivity, otherPermissionCallback, SDK_STORAGE_PERMISSION);
                }
            }

            @Override
            public void onFail(List<String> list) {
                FLogUtils.getInstance().e("获取权限【失败】" + list.toString());
                QySPConfigManager.setPermissionUserRecrod(mActivity, "false");
                if (list.contains(Manifest.permission.READ_PHONE_STATE)) {
                    QuYouSdkConfig.getInstance().canReadPhoneState = false;
                }

                if (isNeed) {
                    otherPermissionDialog.show();
                } else {
                    PermissionUtils.requestPermission(mActivity, otherPermissionCallback, SDK_STORAGE_PERMISSION);
                }
            }
        };
        // With explanations enabled, both dialogs are configured before the first one is shown,
        // because the first dialog's buttons show the second.
        if (isNeed) {
            builder.setTitle("设备信息收集说明");
            builder.setMessage("为方便您找回丢失的账号密码，实现查询历史账号功能，及读取设备唯一标识用于保障账号安全，我们将会收集您的设备信息");
            builder.setCancelable(true);
            // Declining skips the system phone-state request entirely and goes straight to the
            // storage explanation.
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    QuYouSdkConfig.getInstance().canReadPhoneState = false;
                    otherPermissionDialog.show();

                }
            });
            // Back press or a tap outside, allowed by setCancelable(true), is treated the same as
            // declining.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    QuYouSdkConfig.getInstance().canReadPhoneState = false;
                    otherPermissionDialog.show();
                }
            });
            builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    PermissionUtils.requestPermission(mActivity, phonePermissionCallback, Manifest.permission.READ_PHONE_STATE);

                }
            });

            otherPermissionDialog.setTitle("存储权限说明");
            otherPermissionDialog.setMessage("用于访问您的存储空间，向您提供保存注册时的账号密码到相册以及游戏资源缓存、更新、下载游戏资源包的服务");
            otherPermissionDialog.setCancelable(true);
            // Declining storage here ends the flow as a failure without ever calling the system
            // request.
            otherPermissionDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    QuYouSdkConfig.getInstance().canReadWriteSDcard = false;
                    mAcallback.onFail();
                }
            });
            otherPermissionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    QuYouSdkConfig.getInstance().canReadWriteSDcard = false;
                    mAcallback.onFail();
                }
            });
            otherPermissionDialog.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PermissionUtils.requestPermission(mActivity, otherPermissionCallback, SDK_STORAGE_PERMISSION);
                }
            });

            // Only the first dialog is shown now; the storage dialog appears later from its
            // buttons or from the phone callbacks.
            builder.show();
        } else {
            // Without explanations, the chain starts directly with the system phone-state request.
            PermissionUtils.requestPermission(mActivity, phonePermissionCallback, Manifest.permission.READ_PHONE_STATE);
        }
    }
}
