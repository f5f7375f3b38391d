/*
 * Routes a generic share request to one typed hook, chosen by the runtime class of the content.
 * Subclasses implement the five hooks, which receive no channel.
 */
package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.content.AbsShareContent;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

public abstract class AbsShareInterface implements IShareInterface {

    /**
     * The checks run in this order and the first match wins, so a class that extends two of these
     * types goes to the earlier branch. Null content, or an unlisted type, matches none of the
     * checks, and nothing happens.
     */
    @Override
    public void shareContent(Context context, AbsShareContent shareContent) {
        if (shareContent instanceof TextContent) {
            sharePlainText(context, (TextContent) shareContent);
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

    protected abstract void sharePlainText(Context context, TextContent plainTextContent);

    protected abstract void shareImage(Context context, ImageContent imageContent);

    protected abstract void shareWebPage(Context context, WebPageContent webPageContent);

    protected abstract void shareAudio(Context context, AudioContent audioContent);

    protected abstract void shareVideo(Context context, VideoContent videoContent);
}
