/*
 * Turns every message delivered to this handler into a type-1 ServiceRequest queued on the owning
 * service, whatever the message contains.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
    final DefaultApplicationServiceImpl service;

    ServiceHandler(DefaultApplicationServiceImpl service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ServiceRequest task = new ServiceRequest();
        task.setType(1);
        service.enqueue(task);
    }
}
