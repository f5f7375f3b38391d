/*
 * FileOutputStream that scrambles novel content while writing, XORing each byte with a key derived
 * from the MD5 of the novel id. The key position carries over between writes, so NovelInputStream
 * reading the same file from its start undoes the XOR.
 */
package com.iflytek.readassistant.biz.novel.model.io;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.model.utils.NovelContentEncrypt;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NovelOutputStream extends FileOutputStream {
    private byte[] mSecretKey;
    private int mKeyPosition;

    public NovelOutputStream(NovelItem novelItem, String filePathName) throws FileNotFoundException {
        super(filePathName);
        mSecretKey = NovelContentEncrypt.getSecretKey(MD5Utils.md5Encode(novelItem.getNovelId()));
        mKeyPosition = 0;
    }

    @Override
    public synchronized void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
        if(ArrayUtils.isEmpty(buffer)) {
            return;
        }
        // The caller's array is XORed in place before being written, so afterwards it holds the
        // scrambled bytes.
        encrypt(buffer, offset, count);
        super.write(buffer, offset, count);
    }

    @Override
    public synchronized void write(int oneByte) throws IOException {
        // The cast keeps the low 8 bits, which are the only bits FileOutputStream writes.
        oneByte = (byte) (oneByte ^ mSecretKey[mKeyPosition]);
        mKeyPosition = (mKeyPosition + 1) % mSecretKey.length;
        super.write(oneByte);
    }

    private void encrypt(byte[] buffer, int offset, int count) {
        for(int i = offset ;i < buffer.length & i < offset + count ;i ++) {
            buffer[i] = (byte) (buffer[i] ^ mSecretKey[mKeyPosition]);
            mKeyPosition = (mKeyPosition + 1) % mSecretKey.length;
        }
    }
}
