/*
 * Main-thread handler for AdService: message 0 stops the service, and any other message code is
 * ignored.
 */
package com.bralator.ads;

import android.os.Handler;
import android.os.Message;

final class AdServiceHandler extends Handler {
	final AdService service;

	AdServiceHandler(AdService service) {
		this.service = service;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			case 0: {
				this.service.stopSelf();
				break;
			}
		}
	}
}
