/*
 * Alert showing the notice text from the init answer.
 */
package cn.tellevel.qysdk.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import cn.tellevel.qysdk.QuYouSdkConfig;

/**
 * The notice the init answer carries.
 */
public class InitDialog extends AlertDialog {

    public InitDialog(Context context) {
        super(context);
        setTitle("公告");
        // Read when the dialog is built, so it must be created after requestInit has stored the
        // init data.
        setMessage(QuYouSdkConfig.getInstance().getNotice());
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }
}
