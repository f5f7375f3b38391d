package com.iflytek.ys.common.audio.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * A source given by Uri: an http(s) URL, a content or file Uri, or a plain file path.
 */
public class UriAudioSource implements DataSource {

    private final Uri uri;

    public UriAudioSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String getDescription() {
        return uri != null ? uri.toString() : null;
    }

    @Override
    public void setupPlayer(Context context, MediaPlayer player) throws IOException {
        if (uri == null) {
            throw new IOException("no uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            // a plain file path
            player.setDataSource(uri.toString());
        } else if (context != null) {
            player.setDataSource(context, uri);
        } else {
            player.setDataSource(uri.toString());
        }
    }
}
