/*
 * One shared instance hands each event straight to EventBus.getDefault(), so nothing is queued or
 * kept here.
 */
package com.meldemex.qpgdj.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's bus: an event sent here reaches every subscriber registered on the default EventBus.
 */
public class Bus {
    private static final Bus INSTANCE = new Bus();

    public static Bus getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
