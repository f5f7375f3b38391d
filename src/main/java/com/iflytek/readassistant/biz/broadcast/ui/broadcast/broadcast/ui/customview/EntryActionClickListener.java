/*
 * Handles a tap on a speaker entry in the copy-voice chooser. It looks at what DocumentManager is
 * reading now. It then either selects the speaker right away or opens the voice-make dialog for it
 * through the adapter's owner. The choice depends only on where the current content came from.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * @ClassName: EntryActionClickListener
 * @Description: 选择发音人
 */
class EntryActionClickListener implements View.OnClickListener {
    private final SpeakerInfo entry;
    private final CopyVoiceChooseAdapter owner;
    EntryActionClickListener(CopyVoiceChooseAdapter owner, SpeakerInfo entry) {
        this.owner = owner;
        this.entry = entry;
    }
    @Override
    public void onClick(View v) {
        Readable readable = DocumentManager.getInstance().getCurrentReadable();

        // Article content goes to the dialog when it has no document or the document comes from
        // the file system. Any other article source selects the speaker directly.
        if (readable instanceof ArticleReadable) {
            NovelItem document = ((ArticleReadable) readable).getDocument();

            if (document == null
                    || StorageType.file_system == document.getSource()) {
                owner.owner.openVoiceMakeDialog(entry);
            } else {
                owner.owner.selectSpeaker(entry);
            }
        } else {
            // Non-article content is judged by its play-list item instead.
            PlayListItem playListItem = readable.getPlayListItem();

            // With no play-list item there is no source to test, so the speaker is selected
            // directly.
            if (playListItem == null) {
                owner.owner.selectSpeaker(entry);
            } else if (ContentTypeUtils.isUserSourced(playListItem.getSource())) {
                owner.owner.openVoiceMakeDialog(entry);
            } else {
                owner.owner.selectSpeaker(entry);
            }
        }
    }
}
