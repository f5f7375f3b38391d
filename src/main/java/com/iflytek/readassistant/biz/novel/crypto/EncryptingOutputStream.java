/*
 * Writes to a file after XORing each byte with a repeating key built from the novel's id by
 * FileDigest and XorBytesHelper. keyPos carries the key position from one write to the next. Each
 * byte therefore gets the same key byte whether written singly or in buffers, which lets
 * DecryptingInputStream reverse the output.
 */
package com.iflytek.readassistant.biz.novel.crypto;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.filedesc.XorBytesHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.util.CollectionUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 基于xor的加密流
 */
public class EncryptingOutputStream extends FileOutputStream {

    private byte[] key;
    private int keyPos;

    public EncryptingOutputStream(@NonNull NovelItem novelItem, @NonNull String filePath)
            throws FileNotFoundException {
        super(filePath);

        String digest = FileDigest.digest(novelItem.getNovelId());
        this.key = XorBytesHelper.xorEncode(digest);
        this.keyPos = 0;
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        // Android's FileOutputStream passes this on to write(byte[], int, int); the JVM's writes directly.
        write(buffer, 0, buffer.length);
    }

    @Override
    public synchronized void write(@NonNull byte[] buffer, int offset, int len) throws IOException {
        if (CollectionUtils.isEmpty(buffer)) {
            return;
        }
        // The caller's buffer is XORed in place before writing, so after this call it holds the
        // encoded bytes, not the original data.
        this.xorBuffer(buffer, offset, len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) throws IOException {
        // Only the low 8 bits of oneByte are written, after XOR with the current key byte.
        final byte encodedByte = (byte) (oneByte ^ key[this.keyPos]);
        this.keyPos = (this.keyPos + 1) % this.key.length;
        super.write(encodedByte);
    }

    private void xorBuffer(byte[] buffer, int offset, int len) {
        for (int i = offset; i < buffer.length & i < offset + len; i++) {
            buffer[i] = (byte) (buffer[i] ^ key[keyPos]);
            keyPos = (keyPos + 1) % key.length;
        }
    }
}
