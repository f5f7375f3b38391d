/*
 * MetaDataUpdateHelper.setFavorite queues this task on its worker thread. The task reloads the
 * record, sets its readed flag and saves it; when no record exists for the origin id, nothing is
 * written.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.MetaData;

class SetFavoriteTask implements Runnable {
    final MetaDataUpdateHelper owner;
    final String originId;
    final boolean value;

    SetFavoriteTask(MetaDataUpdateHelper owner, String originId, boolean value) {
        this.owner = owner;
        this.originId = originId;
        this.value = value;
    }

    @Override
    public void run() {
        MetaData meta = owner.articleStore.getOne(originId);
        if (meta != null) {
            meta.setReaded(value);
            owner.articleStore.save(meta);
        }
    }
}
