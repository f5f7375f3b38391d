package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.entities.AbsShareContent;
import com.iflytek.ys.common.share.entities.AudioContent;
import com.iflytek.ys.common.share.entities.ImageContent;
import com.iflytek.ys.common.share.entities.PlainTextContent;
import com.iflytek.ys.common.share.entities.VideoContent;
import com.iflytek.ys.common.share.entities.WebPageContent;

/**
 * Routes generic content to the typed hooks below, which each subclass must implement.
 */
public abstract class AbsShareInterface implements IShareInterface {

    /**
     * Dispatch is on runtime type in this order. Null or unrecognised content falls through every
     * branch and nothing is shared.
     */
    @Override
    public void shareContent(Context context, AbsShareContent shareContent) {
        if (shareContent instanceof PlainTextContent) {
            sharePlainText(context, (PlainTextContent) shareContent);
        } else if (shareContent instanceof ImageContent) {
            shareImage(context, (ImageContent) shareContent);
        } else if (shareContent instanceof VideoContent) {
            shareVideo(context, (VideoContent) shareContent);
        } else if (shareContent instanceof WebPageContent) {
            shareWebPage(context, (WebPageContent) shareContent);
        } else if (shareContent instanceof AudioContent) {
            shareAudio(context, (AudioContent) shareContent);
        }
    }

    protected abstract void sharePlainText(Context context, PlainTextContent plainTextContent);

    protected abstract void shareImage(Context context, ImageContent imageContent);

    protected abstract void shareWebPage(Context context, WebPageContent webPageContent);

    protected abstract void shareAudio(Context context, AudioContent audioContent);

    protected abstract void shareVideo(Context context, VideoContent videoContent);
}
