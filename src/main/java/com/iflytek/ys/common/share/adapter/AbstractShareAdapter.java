/*
 * Base adapter whose five content methods do nothing, so a subclass overrides only the content
 * types its channel supports, and calls for the others are silently dropped. getName from
 * ShareAdapter is left for each subclass to provide.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

public abstract class AbstractShareAdapter implements ShareAdapter {
    
    /**
     * Subclasses that call super from an override still end up doing nothing.
     */
    @Override
    public void shareWebPage(Context context, WebPageContent shareContent, ShareChannel shareChannel) {
        // do nothing.
    }
    
    @Override
    public void shareAudio(Context context, AudioContent content, ShareChannel shareChannel) {
        // do nothing.
    }
    
    @Override
    public void shareVideo(Context context, VideoContent content, ShareChannel shareChannel) {
        // do nothing.
    }
    
    @Override
    public void shareLocalImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
        // do nothing.
    }
    
    @Override
    public void shareText(Context context, TextContent textContent, ShareChannel shareChannel) {
        // do nothing.
    }
}
