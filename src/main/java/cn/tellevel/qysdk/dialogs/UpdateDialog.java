/*
 * Alert offering the download page named by updateUrl from the init answer.
 */
package cn.tellevel.qysdk.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.tellevel.qysdk.QuYouSdkConfig;
import cn.tellevel.qysdk.utils.LwCommonUtils;

/**
 * A new version is out: the player may open its download page (updateUrl).
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(final Context context) {
        super(context);
        setTitle("版本更新");
        setMessage("发现新版本，请更新后进入游戏");
        setButton(BUTTON_POSITIVE, "更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LwCommonUtils.openUrl(context, QuYouSdkConfig.getInstance().getUpdateUrl());
            }
        });
        // A null listener only closes the dialog, so the player can carry on without updating.
        setButton(BUTTON_NEGATIVE, "稍后", (OnClickListener) null);
    }
}
