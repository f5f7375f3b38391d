/*
 * Reads a file and XORs each byte with a repeating key derived from the novel's id.
 * EncryptingOutputStream derives its key the same way, so this stream reverses it. keyPos tracks
 * where in the key the next byte falls. Single-byte reads, buffer reads and skips must each move
 * it by the number of bytes they consume, to keep the key aligned with the file offset.
 */
package com.iflytek.readassistant.biz.novel.crypto;

import android.support.annotation.NonNull;

import com.iflytek.readassistant.biz.novel.filedesc.XorBytesHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.util.CollectionUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 基于xor的解密流
 */
public class DecryptingInputStream extends FileInputStream {
    private byte[] key;
    private int keyPos;

    public DecryptingInputStream(@NonNull NovelItem novelItem, @NonNull String filePath)
            throws FileNotFoundException {
        super(filePath);

        String digest = FileDigest.digest(novelItem.getNovelId());
        this.key = XorBytesHelper.xorEncode(digest);
        this.keyPos = 0;
    }

    @Override
    public int read() throws IOException {
        // End of file returns -1 before keyPos moves, so the key stays aligned.
        int value = super.read();
        if (value == -1) {
            return -1;
        }
        byte b = (byte) value;

        b = (byte) (b ^ key[keyPos]);
        keyPos = (keyPos + 1) % key.length;

        // Masking maps the signed byte back into 0..255 as read() requires; e.g. byte -1 becomes
        // 255 instead of looking like end of file.
        return b & 0xFF;
    }

    @Override
    public int read(@NonNull byte[] buffer) throws IOException {
        // Android's FileInputStream passes this on to read(byte[], int, int); the JVM's reads directly.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int len) throws IOException {
        if (CollectionUtils.isEmpty(buffer)) {
            return -1;
        }
        int readSize = super.read(buffer, offset, len);
        // At end of file readSize is -1, so the loop bound offset + readSize falls below offset
        // and nothing is XORed.
        xorBuffer(buffer, offset, readSize);

        return readSize;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Moves keyPos by byteCount modulo the key length; e.g. with a 16-byte key, skipping 40
        // bytes advances it by 8.
        int skipKey = (int) (byteCount % key.length);
        keyPos = (keyPos + skipKey) % key.length;
        return super.skip(byteCount);
    }

    private void xorBuffer(byte[] buffer, int offset, int readSize) {
        for (int i = offset; i < buffer.length & i < offset + readSize; i++) {
            buffer[i] = (byte) (buffer[i] ^ key[keyPos]);
            keyPos = (keyPos + 1) % key.length;
        }
    }
}
