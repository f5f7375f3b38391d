/*
 * Defines two protobuf nano messages, Entry and HTEntry, with the same shape: a string key (field
 * 1), a string value (field 2) and a repeated list of child messages of the same type (field 3),
 * so one instance can hold a tree of key/value pairs. Each type serializes, sizes and parses
 * itself, and it handles its children by calling the same methods on them. The key is always
 * written, while the value and children are written only when set. Parsing replaces strings with
 * the last occurrence and appends children to the existing array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CommonProto {

    /**
     * Key/value node whose extinfo children are Entry instances, so nesting has no fixed depth in
     * the type.
     */
    final class Entry extends MessageNano {

        private static volatile Entry[] _emptyArray;

        public static Entry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Entry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;
        public String value;
        /**
         * Children of this entry; each child is a full Entry with its own key, value and children.
         */
        public Entry[] extinfo;

        public Entry() {
            clear();
        }

        public Entry clear() {
            key = "";
            value = "";
            // Uses the shared empty array, so a cleared entry has no children and a length of
            // zero.
            extinfo = Entry.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written even when key is empty, unlike value; computeSerializedSize
            // counts it the same way. Example: key "ab" costs 1 tag byte + 1 length byte + 2 = 4
            // bytes.
            output.writeString(1, key);
            // Value is omitted when it equals its cleared default, so an unset value and a value
            // cleared to that default cannot be told apart after parsing.
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            if (extinfo != null && extinfo.length > 0) {
                for (int i = 0; i < extinfo.length; i++) {
                    Entry element = extinfo[i];
                    if (element != null) {
                        // Each child is written as a nested message with its own length prefix, so
                        // writing walks the whole tree depth-first.
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The key is counted unconditionally to match writeTo.
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            if (extinfo != null && extinfo.length > 0) {
                for (int i = 0; i < extinfo.length; i++) {
                    Entry element = extinfo[i];
                    if (element != null) {
                        // Computing a child's size recurses into its own children, so the total
                        // covers the whole subtree.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Tag 10 is field 1, length-delimited; a repeated key overwrites the
                        // earlier one.
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    case 26: {
                        // Measures the run of consecutive tag-26 fields without consuming it so
                        // the array grows only once. Example: no existing children and 2
                        // consecutive tag-26 fields give a length-2 array; slot 0 is read in the
                        // loop and slot 1 after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = extinfo == null ? 0 : extinfo.length;
                        Entry[] newArray = new Entry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(extinfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Entry();
                            // Each child's nested fields are parsed by its own mergeFrom, so a
                            // child may in turn carry children.
                            input.readMessage(newArray[i]);
                            // Consumes the tag-26 that starts the next element of the run; the
                            // last element skips this so the outer loop reads the tag after the
                            // run.
                            input.readTag();
                        }
                        newArray[i] = new Entry();
                        input.readMessage(newArray[i]);
                        extinfo = newArray;
                        break;
                    }
                }
            }
        }

        public static Entry parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Entry(), data);
        }

        public static Entry parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Entry().mergeFrom(input);
        }
    }

    /**
     * Same layout and rules as Entry, with HTEntry children, so the two trees do not mix types.
     */
    final class HTEntry extends MessageNano {

        private static volatile HTEntry[] _emptyArray;

        public static HTEntry[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HTEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;
        public String value;
        public HTEntry[] extinfo;

        public HTEntry() {
            clear();
        }

        public HTEntry clear() {
            key = "";
            value = "";
            // A cleared node has no children and shares the common zero-length array.
            extinfo = HTEntry.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Key is emitted even when empty, while value below is emitted only when it differs
            // from its cleared default.
            output.writeString(1, key);
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            if (extinfo != null && extinfo.length > 0) {
                for (int i = 0; i < extinfo.length; i++) {
                    HTEntry element = extinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sizing mirrors writeTo field by field, including the unconditional key.
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            if (extinfo != null && extinfo.length > 0) {
                for (int i = 0; i < extinfo.length; i++) {
                    HTEntry element = extinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HTEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // A zero tag from readTag ends the merge normally.
                        return this;
                    default: {
                        // Unrecognized tags are skipped and discarded; a false result stops the
                        // merge early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    case 26: {
                        // Counts the consecutive tag-26 fields ahead, then extends the existing
                        // children array by that many, so children from earlier runs are kept in
                        // front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = extinfo == null ? 0 : extinfo.length;
                        HTEntry[] newArray = new HTEntry[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(extinfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HTEntry();
                            input.readMessage(newArray[i]);
                            // Reads the tag of the next child in the run; omitted for the final
                            // child so the outer loop sees the tag that follows.
                            input.readTag();
                        }
                        newArray[i] = new HTEntry();
                        input.readMessage(newArray[i]);
                        extinfo = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Declares InvalidProtocolBufferNanoException for malformed bytes, unlike the stream
         * overload, which declares IOException.
         */
        public static HTEntry parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HTEntry(), data);
        }

        public static HTEntry parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new HTEntry().mergeFrom(input);
        }
    }
}
