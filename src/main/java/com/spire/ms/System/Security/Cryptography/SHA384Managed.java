/*
 * Computes a SHA-512-family digest cut down to 48 bytes, doing all 64-bit word arithmetic with
 * UnsignedLong. HashCore feeds input into a 16-word schedule, either byte by byte through an
 * 8-byte buffer (updateByte) or as whole words (addWord). Each complete 16-word block triggers
 * compress, which expands the schedule to 80 words and folds the block into the eight state words.
 * Byte counts build up in byteCount and byteCountHigh. HashFinal pads, appends the bit length,
 * runs a last compress, emits six state words and calls Initialize so the object can hash again.
 */
package com.spire.ms.System.Security.Cryptography;

import com.spire.doc.packages.StringDecryptor;
import com.spire.doc.packages.UnsignedLong;
import com.spire.doc.packages.Sha512Constants;
import com.spire.doc.packages.StringDecoder;

public class SHA384Managed extends SHA384
{
    /**
     * All-ones mask ANDed after shifts and additions so every intermediate result stays within 64
     * bits, as in addWord and compress.
     */
    private UnsignedLong mask = UnsignedLong.MAX_VALUE;
    private UnsignedLong stateA;
    private UnsignedLong stateB;
    private UnsignedLong stateC;
    private UnsignedLong stateD;
    private UnsignedLong stateE;
    private UnsignedLong stateF;
    private UnsignedLong stateG;
    private UnsignedLong stateH;
    /**
     * Holds the 16 input words of the current block in slots 0 to 15; compress extends it in place
     * to 80 expanded words.
     */
    private UnsignedLong[] schedule = new UnsignedLong[80];
    /**
     * Low part of the processed-byte counter; carryByteCount moves its top bits into byteCountHigh
     * so that shifting it left by 3 in HashFinal still gives the low 64 bits of the bit length.
     */
    private UnsignedLong byteCount = new UnsignedLong("");
    private UnsignedLong byteCountHigh = new UnsignedLong("");
    private int bufferOffset;
    /**
     * Collects input bytes until a full 64-bit word is ready; bufferOffset is the count already
     * stored.
     */
    private byte[] buffer = new byte[8];
    /**
     * Number of words written into the schedule for the current block; reaching 16 triggers
     * compress.
     */
    private int wordCount;

    public SHA384Managed()
    {
        for (int i = 0; i < 80; ++i)
            schedule[i] = new UnsignedLong("");
        // Only the eight state words need setting here, since the field initializers already set
        // up the counters, buffer and schedule.
        reset(false);
    }

    // Packs eight big-endian bytes into the next message schedule word.
    private void addWord(byte[] bytes, int offset)
    {
        schedule[wordCount++] = UnsignedLong.or(UnsignedLong.or(UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset] & 0xff)), 56), this.mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 1] & 0xff)), 48), this.mask)), UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 2] & 0xff)), 40), this.mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 3] & 0xff)), 32), this.mask))), UnsignedLong.or(UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 4] & 0xff)), 24), this.mask), UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 5] & 0xff)), 16), this.mask)), UnsignedLong.or(UnsignedLong.and(UnsignedLong.shiftLeft(new UnsignedLong(String.valueOf(bytes[offset + 6] & 0xff)), 8), this.mask), UnsignedLong.and(new UnsignedLong(String.valueOf(bytes[offset + 7] & 0xff)), this.mask))));
        // Sixteen 8-byte words make one 128-byte block, so the block is compressed as soon as it
        // is complete.
        if (this.wordCount == 16)
            compress();
    }

    // Writes a 64-bit word as eight big-endian bytes.
    private void writeWord(UnsignedLong value, byte[] bytes, int offset)
    {
        // Each shift brings the wanted byte down to the lowest eight bits so byteValue yields it,
        // most significant byte first.
        bytes[offset] = UnsignedLong.shiftRight(value, 56).byteValue();
        bytes[offset + 1] = UnsignedLong.shiftRight(value, 48).byteValue();
        bytes[offset + 2] = UnsignedLong.shiftRight(value, 40).byteValue();
        bytes[offset + 3] = UnsignedLong.shiftRight(value, 32).byteValue();
        bytes[offset + 4] = UnsignedLong.shiftRight(value, 24).byteValue();
        bytes[offset + 5] = UnsignedLong.shiftRight(value, 16).byteValue();
        bytes[offset + 6] = UnsignedLong.shiftRight(value, 8).byteValue();
        bytes[offset + 7] = value.byteValue();
    }

    /**
     * Places the length in the last two schedule words of the final block, high word in slot 14
     * and low word in slot 15.
     */
    private void setLength(UnsignedLong byteLength, UnsignedLong byteLengthHigh)
    {
        // If padding has already filled slot 14 or beyond, that block is compressed first and the
        // length goes into the next block.
        if (this.wordCount > 14)
            compress();
        this.schedule[14] = byteLengthHigh;
        this.schedule[15] = byteLength;
    }

    // Processes one 1024-bit block held in the schedule.
    private void compress()
    {
        UnsignedLong[] w = this.schedule;
        UnsignedLong[] k = Sha512Constants.K;
        // Carrying here keeps byteCount from growing past the range that the left shift by 3 in
        // HashFinal can hold.
        carryByteCount();
        for (int i = 16; i <= 79; i++)
        {
            UnsignedLong s0;
            UnsignedLong w15 = w[i - 15];
            // s0 is the small sigma of w[i-15]: rotate right 1 xor rotate right 8 xor shift right
            // 7. Each rotation is a right shift ORed with the masked left shift by 64 minus the
            // amount.
            s0 = UnsignedLong.and(UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.or(UnsignedLong.shiftRight(w15, 1), UnsignedLong.and(UnsignedLong.shiftLeft(w15, 63), this.mask)), UnsignedLong.or(UnsignedLong.shiftRight(w15, 8), UnsignedLong.and(UnsignedLong.shiftLeft(w15, 56), this.mask))), UnsignedLong.shiftRight(w15, 7)), this.mask);

            UnsignedLong s1;
            UnsignedLong w2 = w[i - 2];
            // The new word is sigma1 of w[i-2] (rotate 19, rotate 61, shift 6) plus w[i-7], s0 and
            // w[i-16], reduced by the mask.
            s1 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.add(UnsignedLong.and(UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.or(UnsignedLong.shiftRight(w2, 19), UnsignedLong.and(UnsignedLong.shiftLeft(w2, 45), this.mask)), UnsignedLong.or(UnsignedLong.shiftRight(w2, 61), UnsignedLong.and(UnsignedLong.shiftLeft(w2, 3), this.mask))), UnsignedLong.shiftRight(w2, 6)), this.mask), w[i - 7]), UnsignedLong.add(s0, w[i - 16])), this.mask);
            w[i] = s1;
        }

        UnsignedLong a = this.stateA;
        UnsignedLong b = this.stateB;
        UnsignedLong c = this.stateC;
        UnsignedLong d = this.stateD;
        UnsignedLong e = this.stateE;
        UnsignedLong f = this.stateF;
        UnsignedLong g = this.stateG;
        UnsignedLong h = this.stateH;

        for (int j = 0; j <= 79; j++)
        {
            UnsignedLong t1, t2;

            // t1 adds five terms: h, big Sigma1 of e (rotations 14, 18, 41), the choice function,
            // the round constant k[j] and schedule word w[j]. In the choice function, e selects
            // bits of f and its complement selects bits of g; the complement is made by xor with
            // the mask.
            t1 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.or(UnsignedLong.shiftRight(e, 14), UnsignedLong.and(UnsignedLong.shiftLeft(e, 50), this.mask)), UnsignedLong.or(UnsignedLong.shiftRight(e, 18), UnsignedLong.and(UnsignedLong.shiftLeft(e, 46), this.mask))), UnsignedLong.or(UnsignedLong.shiftRight(e, 41), UnsignedLong.and(UnsignedLong.shiftLeft(e, 23), this.mask))), this.mask), UnsignedLong.add(UnsignedLong.add(h, UnsignedLong.xor(UnsignedLong.and(UnsignedLong.and(e, this.mask), UnsignedLong.and(f, this.mask)), UnsignedLong.and(UnsignedLong.xor(e, this.mask), g))), UnsignedLong.add(UnsignedLong.and(k[j], this.mask), UnsignedLong.and(w[j], this.mask)))), this.mask);
            // t2 is big Sigma0 of a (rotations 28, 34, 39) plus the majority of a, b and c.
            t2 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.or(UnsignedLong.shiftRight(a, 28), UnsignedLong.and(UnsignedLong.shiftLeft(a, 36), this.mask)), UnsignedLong.or(UnsignedLong.shiftRight(a, 34), UnsignedLong.and(UnsignedLong.shiftLeft(a, 30), this.mask))), UnsignedLong.or(UnsignedLong.shiftRight(a, 39), UnsignedLong.and(UnsignedLong.shiftLeft(a, 25), this.mask))), this.mask), UnsignedLong.xor(UnsignedLong.xor(UnsignedLong.and(UnsignedLong.and(a, this.mask), UnsignedLong.and(b, this.mask)), UnsignedLong.and(UnsignedLong.and(a, this.mask), UnsignedLong.and(c, this.mask))), UnsignedLong.and(UnsignedLong.and(b, this.mask), UnsignedLong.and(c, this.mask)))), this.mask);

            UnsignedLong s1;
            s1 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(d, this.mask), UnsignedLong.and(t1, this.mask)), this.mask);

            UnsignedLong s0;
            s0 = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(t1, this.mask), UnsignedLong.and(t2, this.mask)), this.mask);

            // Shifts the eight working variables down one place; e takes d plus t1 and a takes t1
            // plus t2.
            h = g;
            g = f;
            f = e;
            e = s1;
            d = c;
            c = b;
            b = a;
            a = s0;
        }

        // Feed-forward: each working variable is added back into the state word it started from,
        // modulo 2^64.
        this.stateA = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(a, this.mask), UnsignedLong.and(this.stateA, this.mask)), this.mask);
        this.stateB = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(b, this.mask), UnsignedLong.and(this.stateB, this.mask)), this.mask);
        this.stateC = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(c, this.mask), UnsignedLong.and(this.stateC, this.mask)), this.mask);
        this.stateD = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(d, this.mask), UnsignedLong.and(this.stateD, this.mask)), this.mask);
        this.stateE = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(e, this.mask), UnsignedLong.and(this.stateE, this.mask)), this.mask);
        this.stateF = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(f, this.mask), UnsignedLong.and(this.stateF, this.mask)), this.mask);
        this.stateG = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(g, this.mask), UnsignedLong.and(this.stateG, this.mask)), this.mask);
        this.stateH = UnsignedLong.and(UnsignedLong.add(UnsignedLong.and(h, this.mask), UnsignedLong.and(this.stateH, this.mask)), this.mask);

        // Restarting at slot 0 and refilling the schedule discards this block's expanded words
        // before the next block is written.
        this.wordCount = 0;
        for (int i1 = 0; i1 != w.length; i1++)
            w[i1] = new UnsignedLong("");
    }

    /**
     * Buffers one byte, turns every eighth buffered byte into a schedule word, and counts the
     * byte.
     */
    private void updateByte(byte b)
    {
        this.buffer[this.bufferOffset++] = b;

        if (this.bufferOffset == this.buffer.length)
        {
            this.addWord(this.buffer, 0);
            this.bufferOffset = 0;
        }

        this.byteCount = UnsignedLong.increment(this.byteCount);
    }


    /**
     * Loads the eight starting state words; with full set it also resets the counters, zeroes the
     * byte buffer, and resets the word count and schedule, as Initialize needs between messages.
     */
    private void reset(boolean full)
    {
        this.stateA = new UnsignedLong(StringDecryptor.decrypt(""));
        this.stateB = new UnsignedLong(StringDecoder.decode(""));
        this.stateC = new UnsignedLong(StringDecryptor.decrypt(""));
        this.stateD = new UnsignedLong(StringDecoder.decode(""));
        this.stateE = new UnsignedLong(StringDecryptor.decrypt(""));
        this.stateF = new UnsignedLong(StringDecoder.decode(""));
        this.stateG = new UnsignedLong(StringDecryptor.decrypt(""));
        this.stateH = new UnsignedLong(StringDecoder.decode(""));

        if (full)
        {
            this.byteCount = new UnsignedLong("");
            this.byteCountHigh = new UnsignedLong("");
            this.bufferOffset = 0;
            for (int i = 0; i < this.buffer.length; ++i)
                this.buffer[i] = 0;
            this.wordCount = 0;
            for (int j = 0; j != this.schedule.length; j++)
                this.schedule[j] = new UnsignedLong("");
        }
    }

    // Moves the overflowing bits of the low byte counter into the high counter.
    private void carryByteCount()
    {
        UnsignedLong l = new UnsignedLong(StringDecryptor.decrypt(""));
        // Carries only when byteCount exceeds a threshold; shifting right by 61 keeps exactly the
        // three top bits that the later shift left by 3 would push out.
        if (UnsignedLong.greaterThan(this.byteCount, l))
        {
            this.byteCountHigh = UnsignedLong.add(byteCountHigh, UnsignedLong.shiftRight(byteCount, 61));
            this.byteCount = UnsignedLong.and(this.byteCount, new UnsignedLong(StringDecoder.decode("")));
        }
    }

    @Override
    public void HashCore(byte[] array, int ibStart, int cbSize) {
        // Phase one finishes a partly filled buffer byte by byte, so that the direct word reads
        // below start on a word boundary.
        while ((this.bufferOffset != 0) && (cbSize > 0))
        {
            updateByte(array[ibStart]);
            cbSize--;
            ibStart++;
        }

        // Phase two reads whole 8-byte words straight from the array and adds 8 to byteCount per
        // word, since updateByte is bypassed. For example, with bufferOffset 3 and cbSize 20,
        // phase one takes 5 bytes, this loop takes one word leaving 7, and phase three buffers
        // those 7.
        while (cbSize > this.buffer.length)
        {
            addWord(array, ibStart);
            ibStart += this.buffer.length;
            cbSize -= this.buffer.length;
            byteCount = UnsignedLong.add(this.byteCount, new UnsignedLong(String.valueOf(this.buffer.length)));
        }

        // Remaining bytes go through the buffer; because the comparison above is strict, an exact
        // final 8 bytes land here and still form the same word.
        while (cbSize > 0)
        {
            updateByte(array[ibStart]);
            cbSize--;
            ibStart++;
        }
    }

    @Override
    public void Initialize() {
        reset(true);
    }

    @Override
    public byte[] HashFinal() {
        byte[] tmpArray;
        carryByteCount();

        // The length is captured before padding because updateByte also counts the padding bytes.
        UnsignedLong lowBitLength = UnsignedLong.shiftLeft(this.byteCount, 3);
        UnsignedLong hiBitLength = this.byteCountHigh;

        // Appends the 0x80 byte, a single 1 bit, that starts the padding.
        updateByte((byte) 128);

        // Zero bytes fill out the current word so the buffer is empty and the next schedule slot
        // is word-aligned.
        while (this.bufferOffset != 0)
            updateByte((byte) 0);

        setLength(lowBitLength, hiBitLength);

        // Processes the final block, which holds the length.
        compress();

        // Only six of the eight state words are output, 6 × 8 = 48 bytes; stateG and stateH are
        // dropped.
        tmpArray = new byte[48];

        writeWord(this.stateA, tmpArray, 0);
        writeWord(this.stateB, tmpArray, 8);
        writeWord(this.stateC, tmpArray, 16);
        writeWord(this.stateD, tmpArray, 24);
        writeWord(this.stateE, tmpArray, 32);
        writeWord(this.stateF, tmpArray, 40);

        // Resetting after output lets the same instance start a new message with fresh state and
        // counters.
        Initialize();
        return tmpArray;
    }

}
