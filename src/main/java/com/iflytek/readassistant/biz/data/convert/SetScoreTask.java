/*
 * MetaDataUpdateHelper.setScore queues this task on its worker thread. The task reloads the
 * record, sets its broadcast percent and saves it; when no record exists for the origin id,
 * nothing is written.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.MetaData;

class SetScoreTask implements Runnable {
    final MetaDataUpdateHelper owner;
    final String originId;
    final double score;

    SetScoreTask(MetaDataUpdateHelper owner, String originId, double score) {
        this.owner = owner;
        this.originId = originId;
        this.score = score;
    }

    @Override
    public void run() {
        MetaData meta = owner.articleStore.getOne(originId);
        if (meta != null) {
            meta.setBroadcastPercent(score);
            owner.articleStore.save(meta);
        }
    }
}
