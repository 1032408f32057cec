/*
 * Gives itself to the ChannelManager singleton in onCreate and relays each later lifecycle step,
 * new intent, activity result, permission result and key press to it. Most handlers call super
 * first so the platform has done its part before the channel sees the event.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.Channel.ChannelManager;

/**
 * The game's activity: it gives itself to ChannelManager and forwards its lifecycle, intents,
 * results and keys to it.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ChannelManager receives the activity here, before any other relayed call.
        ChannelManager.getInstance().OnCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChannelManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChannelManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChannelManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChannelManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // Before super, so the channel tears down while the activity is not yet destroyed.
        ChannelManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called; the base method does nothing, so the result goes only to
        // ChannelManager.
        ChannelManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If ChannelManager returns true the key counts as consumed and super never sees it, so
        // for example the platform's back handling is skipped.
        return ChannelManager.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
