/*
 * Glide target for an offline speaker's portrait: when the image arrives, it is cached in the
 * notification manager under the speaker id and a ReadableBase event is posted on the READ bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableBase;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.log.SdkLog;

class OfflineSpeakerBitmapTarget extends SimpleTarget {

    final NotificationManager2 owner;
    final SpeakerInfo speaker;

    OfflineSpeakerBitmapTarget(NotificationManager2 owner, SpeakerInfo speaker) {
        this.owner = owner;
        this.speaker = speaker;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The target is a raw SimpleTarget, so the resource arrives as an Object; the cast holds
        // because the request was made with asBitmap().
        cacheBitmap((Bitmap) resource,glideAnimation);
    }

    public void cacheBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        SdkLog.debug("ReadNotificationManager", "onResourceReady() " + "resource = " + resource);
        // put overwrites any bitmap already cached for this speaker id.
        owner.speakerBitmaps.put(speaker.getSpeakerId(), resource);
        SdkLog.debug("ReadNotificationManager", "onResourceReady() "
                + "online speaker, bitmap load success, refresh notification");
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadableBase());
    }
}
