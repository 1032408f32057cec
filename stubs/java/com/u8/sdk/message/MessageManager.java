/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk.message;

import android.app.Activity;

import com.u8.sdk.U8SDK;

import org.json.JSONArray;

/**
 * The platform's notices: 66 with those of the type (0 for all), or 67 when they can't be had.
 */
public class MessageManager {
    private static final MessageManager instance = new MessageManager();

    public static MessageManager getInstance() {
        return instance;
    }

    public void fetchAllMessages(Activity activity, final int type) {
        U8SDK.getInstance().answer(66, 67, data -> {
            JSONArray all = data.getJSONArray("notices");
            JSONArray notices = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (type == 0 || all.getJSONObject(i).getInt("type") == type) {
                    notices.put(all.get(i));
                }
            }
            return notices.toString();
        });
    }
}
