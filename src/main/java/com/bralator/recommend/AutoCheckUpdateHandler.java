/*
 * Stops the given AutoCheckUpdateConfigService when it receives a message whose what is 0.
 * CheckImageRunnable sends that message to the service's handler when it finishes, whatever the
 * outcome.
 */
package com.bralator.recommend;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoCheckUpdateHandler extends Handler {
    final AutoCheckUpdateConfigService service;

    AutoCheckUpdateHandler(AutoCheckUpdateConfigService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other what value is ignored.
        switch (message.what) {
            case 0:
                Log.e("checkUpdate", "stop.....");
                service.stopSelf();
                break;
        }
    }
}
