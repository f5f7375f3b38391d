/*
 * FileInputStream that unscrambles a novel file while reading, XORing each byte with a key derived
 * from the MD5 of the novel id. One key position cycles through the key across every read and
 * skip, so it lines up with NovelOutputStream only when reading starts at the file's beginning.
 */
package com.iflytek.readassistant.biz.novel.model.io;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.model.utils.NovelContentEncrypt;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class NovelInputStream extends FileInputStream{

    private byte[] mSecretKey;
    private int mKeyPosition;

    public NovelInputStream(NovelItem novelItem, String filePathName) throws FileNotFoundException {
        super(filePathName);
        mSecretKey = NovelContentEncrypt.getSecretKey(MD5Utils.md5Encode(novelItem.getNovelId()));
        mKeyPosition = 0;
    }

    @Override
    public int read() throws IOException {
        int oneByte = super.read();
        if (oneByte == -1) {
            return -1;
        }
        // Masking with 0xFF keeps the result in 0..255, so a decoded byte is never mistaken for
        // the -1 end marker; for example 0x41 ^ 0x0F gives 0x4E.
        oneByte = (oneByte ^ mSecretKey[mKeyPosition]) & 0xFF;
        mKeyPosition = (mKeyPosition + 1) % mSecretKey.length;
        return oneByte;
    }

    // 保证不传入null
    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        if(ArrayUtils.isEmpty(buffer)) {
            return -1;
        }
        int ret = super.read(buffer, offset, length);
        // At end of stream ret is -1, so the loop in encrypt does not run and the key position
        // stays put.
        encrypt(buffer, offset, ret);
        return ret;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes still advance the key: with a 16-byte key at position 5, skipping 40 adds
        // 40 % 16 = 8, giving position 13.
        int progress = (int)(byteCount % mSecretKey.length);
        mKeyPosition = (mKeyPosition + progress) % mSecretKey.length;// 调整key位置
        return super.skip(byteCount);
    }

    private void encrypt(byte[] buffer, int offset, int limit) {
        for(int i = offset ; (i < buffer.length) & (i < offset + limit) ; i++) {
            buffer[i] = (byte) (buffer[i] ^ mSecretKey[mKeyPosition]);
            mKeyPosition = (mKeyPosition + 1) % mSecretKey.length;// 调整key的位置
        }
    }
}
