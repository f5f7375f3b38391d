/*
 * Stores a fixed-length sequence of bits packed 32 per int, with bit i in word i >> 5 at position
 * i & 31, so a length of 33 needs (33 + 31) / 32 = 2 words. Single bits go through get and set,
 * while and, or, xor, not and setAll work a whole word at a time. The byte helpers pack eight bits
 * per byte, low byte first inside each word, for the byte[] constructor and copyTo. Every mutation
 * bumps a version counter; the nested enumerator snapshots it, so a change during iteration makes
 * its next hasNext or reset throw.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.ArrayArgumentStrings;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.BitArrayStrings;
import com.spire.doc.packages.ManagedArray;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.DeepCloneable;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.InvalidOperationException;
import com.spire.doc.packages.EnumeratorAfterEndStrings;
import com.spire.doc.packages.EnumeratorBeforeStartStrings;
import com.spire.doc.packages.SerializableType;
import com.spire.doc.packages.ArgumentNullException;

@SerializableType
public final class BitArray implements ICollection, DeepCloneable {
    /**
     * Logical bit count; after setLength shrinks it, the backing array may hold more words than
     * this needs.
     */
    private int bitLength;
    private int[] bits;
    /**
     * Bumped by every mutating method and compared by BitArrayEnumerator to detect changes made
     * during enumeration.
     */
    private int version = 0;

    /**
     * Copies the source's words into a new array sized for its length, so later changes to either
     * instance do not reach the other; the version starts at zero.
     */
    public BitArray(BitArray bits) {
        if (bits == null) {
            throw new ArgumentNullException(BitArrayStrings.decode(""));
        }
        this.bitLength = bits.bitLength;
        this.bits = new int[(bitLength + 31) / 32];
        if (this.bits.length == 1) {
            this.bits[0] = bits.bits[0];
        } else {
            ManagedArray.copy(ManagedArray.wrap(bits.bits), 0, ManagedArray.wrap(this.bits), 0, this.bits.length);
        }
    }

    /**
     * 写入一个字节，将字节值写入整型数组的四个字节部分
     * @param index 从0开始的字节索引
     * @param b  byte值
     */
    private void writeByte(int index, byte b){
        // 确定整型数组中的索引位置
        int arrayIndex = index / 4;
        // 确定字节在整型值中的位置
        int byteOffset = (index % 4) * 8;
        // 清除对应字节为0
        this.bits[arrayIndex] &= ~(0xFF << byteOffset);
        // 将字节转换为int类型
        int intValue = b & 0xFF;
        // 将该字节写入整型数组的对应位置
        this.bits[arrayIndex] |= (intValue << byteOffset);
        // version+1
        this.version++;
    }
    public static int getVersion(BitArray bis){
        return bis.version;
    }

    /**
     * 读取一个字节,将整型值的某个字节部分读取为字节
     * @param index 从0开始的字节索引
     * @return byte
     */
    private byte readByte(int index){
        // 确定整型数组中的索引位置
        int arrayIndex = index / 4;
        // 确定字节的位置（模运算的结果），每个字节8个比特,每个整型4个字节
        int byteOffset = (index % 4) * 8;
        // 只保留该字节的二进制位
        int clearedByte = this.bits[arrayIndex] & (0xFF << byteOffset);
        //将整型转换为字节
        byte result = (byte)((clearedByte >> byteOffset)& 0xFF);

        // Byte index 5, for example, is read from word 1 at offset 8, the same place writeByte
        // stores it, so the two are inverses.
        return result;

    }

    /**
     * Precondition for and, or and xor: a null argument throws ArgumentNullException and a
     * different bit length throws ArgumentException, so the word loops read the same number of
     * words from each side.
     */
    private void checkCompatible(BitArray bis){

        if (bis == null) {
            throw new ArgumentNullException();
        }
        if (bis.bitLength != this.bitLength) {
            throw new ArgumentException();
        }
    }

    /**
     * Combines in place: each used word of this array is ANDed with the matching word of bis, and
     * this instance is returned so calls can be chained; bis is not changed.
     */
    public BitArray and(BitArray bis){

        checkCompatible(bis);
        int ints = (bitLength + 31) / 32;

        for (int i = 0; i < ints; i++) {
            bits[i] &= bis.bits[i];
        }
        this.version++;
        return this;
    }

    /**
     * Picks the output layout from the destination's element type: one element per bit for Boolean
     * or boolean, one element per eight bits for Byte or byte, or the raw words for Integer or
     * int. Any other element type throws ArgumentException.
     */
    public void copyTo(ManagedArray array, int index){
        if (null ==array) {
            throw new ArgumentNullException(ArrayArgumentStrings.decode(""));
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("");
        }

        if (array.getRank() != 1) {
            throw new ArgumentException(BitArrayStrings.decode(""), ArrayArgumentStrings.decode(""));
        }

        // The start index may equal the array length only when there are no bits to copy, so an
        // empty BitArray can target the end of an array.
        if(index >= array.getLength() && bitLength > 0){
            throw new ArgumentException("", BitArrayStrings.decode(""));
        }
        Object o  = ManagedArray.unwrap(array);
        if (o instanceof Boolean[]){
            if((array.getLength() - index) < bitLength) {
                throw new ArgumentException();
            }

            Boolean[] b = (Boolean[]) o;
            for (int i = 0; i < bitLength; i++) {
                b[index + i] = this.get_Item(i);
            }
        }else if(o instanceof boolean[]){
            if((array.getLength() - index) < bitLength) {
                throw new ArgumentException();
            }
            boolean[] b = (boolean[]) o;
            for (int i = 0; i < bitLength; i++) {
                b[index + i] = this.get_Item(i);
            }
        }else if(o instanceof Byte[]){
            // Rounds up, e.g. 10 bits need (10 + 7) / 8 = 2 bytes, the second holding bits 8 and 9
            // in its low positions.
            int byteLength = (bitLength + 7) / 8;
            if((array.getLength() - index) < byteLength) {
                throw new ArgumentException();
            }
            Byte[] b = (Byte[]) o;
            for (int i = 0; i < byteLength; i++) {
                b[index + i] = this.readByte(i);
            }
        }else if(o instanceof byte[]){
            int byteLength = (bitLength + 7) / 8;
            if((array.getLength() - index) < byteLength) {
                throw new ArgumentException();
            }
            byte[] b = (byte[]) o;
            for (int i = 0; i < byteLength; i++) {
                b[index + i] = this.readByte(i);
            }
        }else if(o instanceof Integer[]){
            // Copies the (bitLength + 31) / 32 used words unchanged, so bit i lands in element
            // index + i / 32.
            ManagedArray.copy(ManagedArray.wrap(this.bits), 0, array, index, (this.bitLength + 31) / 32);
        }else if(o instanceof int[]){
            ManagedArray.copy(ManagedArray.wrap(this.bits), 0, array, index, (this.bitLength + 31) / 32);
        }else{
            throw new ArgumentException(ArrayArgumentStrings.decode(""), BitArrayStrings.decode(""));
        }
    }

    public Object deepClone(){
        return new BitArray(this);
    }

    /**
     * Splits the index into a word (index >> 5) and a position in it (index & 0x1f); e.g. index 37
     * reads bit 5 of word 1. Indices outside 0..bitLength-1 throw ArgumentOutOfRangeException.
     */
    public boolean get(int index){
        if (index < 0 || index >= this.bitLength) {
            throw new ArgumentOutOfRangeException();
        }
        return (this.bits[index >> 5] & (1 << (index & 0x1f))) != 0;
    }

    public int getLength(){
        return this.bitLength;
    }

    public Object getSyncRoot(){
        return this;
    }

    public boolean get_Item(int index){
        return this.get(index);
    }

    public boolean isReadOnly(){
        return false;
    }

    public boolean isSynchronized(){
        return false;
    }

    /**
     * Inverts every used word in place and returns this; bits above bitLength in the last word are
     * inverted too, and setLength masks them off if the array later grows.
     */
    public BitArray not(){
        int ints = (bitLength + 31) / 32;

        for (int i = 0; i < ints; i++) {
            bits[i] = ~bits[i];
        }
        this.version++;
        return this;
    }

    public BitArray or(BitArray bis){
        checkCompatible(bis);
        int ints = (bitLength + 31) / 32;

        for (int i = 0; i < ints; i++) {
            bits[i] |= bis.bits[i];
        }
        this.version++;
        return this;
    }

    /**
     * Sets a bit by ORing in its mask and clears it by ANDing with the mask's complement; e.g.
     * index 3 uses mask 0x8. The version is bumped even when the bit already had that value.
     */
    public void set(int index , boolean value){
        if (index < 0 || index >= this.bitLength) {
            throw new ArgumentOutOfRangeException();
        }
        if(value){
            this.bits[index >> 5] |= (1 << (index & 0x1f));
        }else{
            this.bits[index >> 5] &= ~(1 << (index & 0x1f));
        }
        this.version++;
    }

    /**
     * Fills the whole backing array, including words beyond the current length left by a shrink,
     * and bumps the version once.
     */
    public void setAll(boolean value){
        if(value){
            for (int i = 0; i < bits.length; i++) {
                bits[i] = 0XFFFFFFFF;
            }
        }else{
            ManagedArray.clear(ManagedArray.wrap(this.bits), 0, this.bits.length);
        }
        this.version++;
    }

    /**
     * Shrinking only lowers bitLength and keeps the words; growing ensures every bit from the old
     * length up to the new one reads false. Asking for the current length returns before the
     * negative check and without bumping the version.
     */
    public void setLength(int len){
        if (bitLength == len) {
            return;
        }
        if (len < 0) {
            throw new ArgumentOutOfRangeException();
        }
        if(len > bitLength){
            // Growing from 40 to 100 bits gives ints = 4 and old = 2.
            int ints = (len + 31) / 32;
            int old = (bitLength + 31) / 32;
            // A new array is allocated only when the current one is too short, and its extra words
            // start at zero. Otherwise the reused words from old onward are zeroed, since an
            // earlier shrink may have left data there.
            if (ints > this.bits.length){
                int[] tmp = new int[ints];
                ManagedArray.copy(ManagedArray.wrap(this.bits), 0, ManagedArray.wrap(tmp), 0, this.bits.length);
                this.bits = tmp;
            }else{
                ManagedArray.clear(ManagedArray.wrap(this.bits), old, ints - old);
            }
            // 清除旧长度之后残留在最后一个整型中的位
            int remainder = bitLength % 32;
            // With a length of 40, remainder is 8 and bits[1] is ANDed with 0xFF, so only bits
            // 32..39 survive. When the old length is a multiple of 32, the last word is fully used
            // and nothing is masked.
            if (remainder > 0){
                bits[old-1] &= (1 << remainder) -1;
            }
        }
        this.bitLength = len;
        ++this.version;
    }

    public void set_Item(int index, boolean value){
        this.set(index, value);
    }

    public int size(){
        return this.bitLength;
    }

    public BitArray xor(BitArray bis){
        checkCompatible(bis);
        int ints = (bitLength + 31) / 32;

        for (int i = 0; i < ints; i++) {
            bits[i] ^= bis.bits[i];
        }
        this.version++;
        return this;
    }

    /**
     * Each call returns a new enumerator bound to the array's current version.
     */
    public IEnumerator iterator(){
        return new BitArrayEnumerator(this);
    }

    /**
     * Stores one bit per element through set_Item, so the version ends at values.length rather
     * than zero.
     */
    public BitArray(boolean[] values) {
        this.version = 0;
        if (values == null) {
            throw new ArgumentNullException(ArrayArgumentStrings.decode(""));
        }
        this.bitLength = values.length;
        this.bits = new int[(bitLength + 31) / 32];
        for (int i = 0; i < values.length; i++) {
            this.set_Item(i, values[i]);
        }

    }
    /**
     * bytes[0] fills bits 0..7 of word 0 and bytes[4] bits 0..7 of word 1; each writeByte bumps
     * the version, leaving it at bytes.length.
     */
    public BitArray(byte[] bytes){
        this.version = 0;
        if (bytes == null) {
            throw new ArgumentNullException("");
        }
        this.bitLength = bytes.length * 8;
        this.bits = new int[(this.bitLength + 31) / 32];
        for (int i = 0; i < bytes.length; i++) {
           this.writeByte(i , bytes[i]);
        }
    }
    /**
     * Each int supplies 32 bits, so the length is values.length * 32, and the words are copied
     * into a new array.
     */
    public BitArray(int[] values) {
        this.version = 0;
        if (values == null) {
            throw new ArgumentNullException(BitArrayStrings.decode(""));
        }
        int len = values.length;
        this.bitLength = len * 32;
        this.bits = new int[len];
        ManagedArray.copy(ManagedArray.wrap(values), 0, ManagedArray.wrap(this.bits), 0, len);
    }
    public BitArray(int length){
        this.version = 0;
        if (length < 0) {
            throw new ArgumentOutOfRangeException("");
        }
        this.bitLength = length;
        this.bits = new int[(length + 31) / 32];
    }
    /**
     * For true, every word is set to all ones, including any bits above length in the last word.
     */
    public BitArray(int length, boolean defaultValue){
        this(length);
        if (defaultValue) {
            for (int i = 0; i < bits.length; i++) {
                bits[i] = 0XFFFFFFFF;
            }
        }
    }

    /**
     * Uses the given array as storage without copying it, so the caller's array and this instance
     * share bits.
     */
    private BitArray(int[] bits , int longth){
        this.version = 0;
        this.bits = bits;
        this.bitLength = longth;
    }

    /**
     * hasNext advances and caches the next bit, and next only returns that cached value.
     */
    @SerializableType
    private static class BitArrayEnumerator implements IEnumerator, DeepCloneable, Cloneable {
        /**
         * -1 means before the first bit; bitArray.size() means past the end.
         */
        private int index;
        private BitArray bitArray;
        private int version;
        private boolean current;

        private BitArrayEnumerator(){
        }

        private void checkVersion(){
            if (this.version != BitArray.getVersion(bitArray)){
                throw new InvalidOperationException();
            }
        }

        /**
         * Copies position, cached bit and version but shares the same BitArray, so the clone moves
         * on independently from the same place.
         */
        public Object clone() throws CloneNotSupportedException {
            BitArrayEnumerator clone = new BitArrayEnumerator();
            clone.bitArray = this.bitArray;
            clone.current = this.current;
            clone.index = this.index;
            clone.version = this.version;
            return clone;
        }

        public Object deepClone(){
            return this.cloneTyped();
        }

        /**
         * For a 3-bit array, successive calls move index to 0, 1 and 2 and return true; the fourth
         * call sets index to 3 and returns false, after which next throws.
         */
        public boolean hasNext(){
            this.checkVersion();
            if (this.index < (this.bitArray.size() - 1)){
                this.index++;
                this.current = this.bitArray.get_Item(this.index);
                return true;
            }else{
                this.index = this.bitArray.size();
                return false;
            }
        }

        /**
         * Returns the bit cached by the last successful hasNext as a Boolean, without advancing
         * and without a version check.
         */
        public Object next(){
            if (this.index == -1){
                throw new InvalidOperationException(EnumeratorBeforeStartStrings.decode(""));
            }else if(this.index >= this.bitArray.size()){
                throw new InvalidOperationException(EnumeratorAfterEndStrings.decode(""));
            }else{
                return this.current;
            }
        }

        public void remove(){
            throw new NotSupportedException();
        }

        /**
         * The version snapshot is kept, so an array changed since creation still makes this throw.
         */
        public void reset(){
            this.checkVersion();
            this.index = -1;
        }

        public BitArrayEnumerator(BitArray bitArray){
            this.index = -1;
            this.bitArray = bitArray;
            this.version = BitArray.getVersion(bitArray);
        }

        /**
         * Wraps the checked CloneNotSupportedException in IllegalStateException; clone here never
         * throws it.
         */
        public Object cloneTyped() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
