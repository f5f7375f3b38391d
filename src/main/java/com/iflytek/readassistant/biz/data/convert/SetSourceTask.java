/*
 * MetaDataUpdateHelper.setSource queues this task on its worker thread. The task reloads the
 * record, sets its speaker and saves it, and a missing record means nothing is written. Speaker
 * reads are not cached, so they change only after this runs.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;

class SetSourceTask implements Runnable {
    final MetaDataUpdateHelper owner;
    final String originId;
    final SpeakerInfo source;

    SetSourceTask(MetaDataUpdateHelper owner, String originId, SpeakerInfo source) {
        this.owner = owner;
        this.originId = originId;
        this.source = source;
    }

    @Override
    public void run() {
        MetaData meta = owner.articleStore.getOne(originId);
        if (meta != null) {
            meta.setSpeaker(source);
            owner.articleStore.save(meta);
        }
    }
}
