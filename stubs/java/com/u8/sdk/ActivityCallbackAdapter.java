/* Stand-in for the U8 SDK (outside code no registry serves): called members only. */
package com.u8.sdk;

import android.content.Intent;

/**
 * A plug-in's hooks into the game's activity; each does nothing unless overridden.
 */
public class ActivityCallbackAdapter {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
