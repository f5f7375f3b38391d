/*
 * Routes one AbsShareContent to the handler method for its concrete type. share() tests the
 * content against each content class in turn and calls the first match, and subclasses supply the
 * five type-specific methods.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.content.AbsShareContent;
import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

public abstract class AbstractShareDispatcher implements ShareContentHandler {
    
    @Override
    public void share(Context context, AbsShareContent abs) {
        // The checks run in a fixed order, so a content object that matches more than one class
        // goes to the earliest branch.
        if (abs instanceof TextContent) {
            shareText(context, (TextContent) abs);
        }
        else if (abs instanceof ImageContent) {
            shareLocalImage(context, (ImageContent) abs);
        }
        else if (abs instanceof VideoContent) {
            shareVideo(context, (VideoContent) abs);
        }
        else if (abs instanceof WebPageContent) {
            shareWebPage(context, (WebPageContent) abs);
        }
        else if (abs instanceof AudioContent) {
            // Null content, or a content type not listed here, matches no branch and is ignored
            // without error.
            shareAudio(context, (AudioContent) abs);
        }
    }
    
    /**
     * Each hook receives content already cast to its type, so implementations need no type checks.
     */
    protected abstract void shareAudio(Context context, AudioContent abs);
    
    protected abstract void shareLocalImage(Context context, ImageContent abs);
    
    protected abstract void shareText(Context context, TextContent abs);
    
    protected abstract void shareVideo(Context context, VideoContent abs);
    
    protected abstract void shareWebPage(Context context, WebPageContent abs);
}
