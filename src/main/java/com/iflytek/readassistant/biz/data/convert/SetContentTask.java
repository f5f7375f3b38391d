/*
 * MetaDataUpdateHelper.setContent queues this task on its worker thread. The task reloads the
 * record, sets the content and saves it; when no record exists for the origin id, the write is
 * dropped.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.MetaData;

class SetContentTask implements Runnable {
    final MetaDataUpdateHelper owner;
    final String originId;
    final String text;

    SetContentTask(MetaDataUpdateHelper owner, String originId, String text) {
        this.owner = owner;
        this.originId = originId;
        this.text = text;
    }

    @Override
    public void run() {
        MetaData meta = owner.articleStore.getOne(originId);
        if (meta != null) {
            meta.setContent(text);
            owner.articleStore.save(meta);
        }
    }
}
