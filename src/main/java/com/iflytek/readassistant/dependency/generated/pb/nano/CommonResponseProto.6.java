package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Nested message classes of the CommonResponseProto interface, among them book
 * sources, chapters, themes, user index data, activities and guide sites, each
 * with its serialization, size and parsing code.
 */
public interface CommonResponseProto {

    /**
     * Five optional string fields. A message with all fields empty serializes to zero bytes.
     */
    final class BookSource extends
            MessageNano {

        private static volatile BookSource[] _emptyArray;

        /**
         * Returns one shared zero-length array. Double-checked locking on the volatile field
         * ensures it is created at most once, even when first calls race.
         */
        public static BookSource[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookSource[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sourceId;

        public String sourceName;

        public String type;

        public String compressMode;

        public String encryPlicy;

        public BookSource() {
            // Starts from defaults, so no string field is null before writeTo runs.
            clear();
        }

        public BookSource clear() {
            sourceId = "";
            sourceName = "";
            type = "";
            compressMode = "";
            encryPlicy = "";
            // -1 marks the cached size as stale, so the next getSerializedSize recomputes it after
            // fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Empty strings are the default and are skipped, since a reader's clear restores the
            // same value. Every string field must be non-null here, or the equals call throws.
            if (!this.sourceId.equals("")) {
                output.writeString(1, this.sourceId);
            }
            if (!this.sourceName.equals("")) {
                output.writeString(2, this.sourceName);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (!this.compressMode.equals("")) {
                output.writeString(4, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                output.writeString(5, this.encryPlicy);
            }
            // Writes any extra data held by the base class after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sourceId);
            }
            if (!this.sourceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sourceName);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (!this.compressMode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.encryPlicy);
            }
            return size;
        }

        @Override
        public BookSource mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 at end of input, which ends parsing in case 0. A tag is the
                // field number shifted left by three plus the wire type, so 10 is field 1
                // length-delimited and 18 is field 2.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated occurrence of a single-valued field overwrites the earlier
                        // value, so the last one wins.
                        this.sourceId = input.readString();
                        break;
                    }
                    case 18: {
                        this.sourceName = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.compressMode = input.readString();
                        break;
                    }
                    case 42: {
                        this.encryPlicy = input.readString();
                        break;
                    }
                }
            }
        }

        public static BookSource parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the data is truncated or malformed.
            return MessageNano.mergeFrom(new BookSource(), data);
        }

        public static BookSource parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until end of input or an end-group tag, so the caller decides where the
            // message ends in the stream.
            return new BookSource().mergeFrom(input);
        }
    }

    /**
     * chapterId is always serialized; the other fields are omitted at their defaults.
     */
    final class BookChapter extends
            MessageNano {

        private static volatile BookChapter[] _emptyArray;

        public static BookChapter[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookChapter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String chapterId;

        public String name;

        public String contentUrl;

        public long words;

        public long sort;

        public BookChapter() {
            clear();
        }

        public BookChapter clear() {
            chapterId = "";
            name = "";
            contentUrl = "";
            words = 0L;
            sort = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // chapterId is written even when empty, so the output always holds field 1. The size
            // computation below counts it unconditionally too.
            output.writeString(1, this.chapterId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.contentUrl.equals("")) {
                output.writeString(3, this.contentUrl);
            }
            // Zero is the default and is not written, so a reader cannot tell an explicit 0 from
            // an absent field.
            if (this.words != 0L) {
                output.writeInt64(4, this.words);
            }
            if (this.sort != 0L) {
                output.writeInt64(5, this.sort);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts chapterId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.chapterId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.contentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentUrl);
            }
            if (this.words != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.words);
            }
            if (this.sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.sort);
            }
            return size;
        }

        @Override
        public BookChapter mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.chapterId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.contentUrl = input.readString();
                        break;
                    }
                    // 32 is field 4 as a varint (4 << 3 | 0), and 40 is field 5. int64 values are
                    // varint-encoded, so a negative value costs ten bytes.
                    case 32: {
                        this.words = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.sort = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static BookChapter parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookChapter(), data);
        }

        public static BookChapter parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BookChapter().mergeFrom(input);
        }
    }

    /**
     * A theme with one repeated string field, label. themeId is always serialized; every other
     * field is omitted at its default.
     */
    final class ThemeInfo extends
            MessageNano {

        private static volatile ThemeInfo[] _emptyArray;

        public static ThemeInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String themeId;

        public String title;

        public String desc;

        public String imgUrl;

        public String largeImgUrl;

        public String[] label;

        public int uv;

        public String type;

        public long updateTime;

        public String audioUrl;

        public int pv;

        public ThemeInfo() {
            clear();
        }

        public ThemeInfo clear() {
            themeId = "";
            title = "";
            desc = "";
            imgUrl = "";
            largeImgUrl = "";
            // Defaults to the shared empty array, not null. writeTo and computeSerializedSize also
            // accept null.
            label = WireFormatNano.EMPTY_STRING_ARRAY;
            uv = 0;
            type = "";
            updateTime = 0L;
            audioUrl = "";
            pv = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // themeId is written even when empty, unlike the other string fields, so a serialized
            // ThemeInfo always carries field 1. computeSerializedSize counts it the same way.
            output.writeString(1, this.themeId);
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                output.writeString(5, this.largeImgUrl);
            }
            // Each label is written under its own tag, not packed. Null entries are dropped, and a
            // null or empty array writes nothing.
            if (this.label != null && this.label.length > 0) {
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            // Zero is the default and is not written. A negative uv is written as a ten-byte
            // varint.
            if (this.uv != 0) {
                output.writeInt32(7, this.uv);
            }
            if (!this.type.equals("")) {
                output.writeString(8, this.type);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(9, this.updateTime);
            }
            if (!this.audioUrl.equals("")) {
                output.writeString(10, this.audioUrl);
            }
            if (this.pv != 0) {
                output.writeInt32(11, this.pv);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts themeId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.themeId);
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.largeImgUrl);
            }
            if (this.label != null && this.label.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    // Null elements are skipped here just as in writeTo, so the computed size and
                    // the bytes written stay equal.
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each label carries its own tag. Tag 50 (field 6, wire type 2) fits in one varint
                // byte, so one byte is added per non-null element. Labels "a", "bc" and "" give
                // data sizes 2 + 3 + 1 = 6, plus 3 tag bytes, for a total of 9.
                size += 1 * dataCount;
            }
            if (this.uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.uv);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.type);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.updateTime);
            }
            if (!this.audioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.audioUrl);
            }
            if (this.pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.pv);
            }
            return size;
        }

        @Override
        public ThemeInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        this.themeId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.largeImgUrl = input.readString();
                        break;
                    }
                    case 50: {
                        // Counts how many field-6 entries follow back to back, starting with the
                        // one whose tag was just read, and leaves the stream position unchanged,
                        // so arrayLength is always at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // Parsed labels are appended after any labels already held, so merging
                        // into a filled message extends the list instead of replacing it. A null
                        // label array is treated as empty.
                        int i = this.label == null ? 0 : this.label.length;
                        // The new array holds the old labels plus every entry counted in this run
                        // of tags.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            // Copies existing labels first, so they keep their order ahead of the
                            // newly parsed ones.
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by a readTag that consumes the
                        // next tag 50, which getRepeatedFieldArrayLength has already counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last entry is read without consuming the tag after it, so the outer
                        // loop's readTag picks that tag up and dispatches it normally.
                        newArray[i] = input.readString();
                        this.label = newArray;
                        break;
                    }
                    case 56: {
                        this.uv = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.type = input.readString();
                        break;
                    }
                    // 72 is field 9 as a varint. updateTime is a 64-bit value and is read with
                    // readInt64 to match writeInt64.
                    case 72: {
                        this.updateTime = input.readInt64();
                        break;
                    }
                    case 82: {
                        this.audioUrl = input.readString();
                        break;
                    }
                    // 88 is field 11 as a varint (11 << 3 | 0). 82 is field 10 length-delimited
                    // (10 << 3 | 2).
                    case 88: {
                        this.pv = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static ThemeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeInfo(), data);
        }

        public static ThemeInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ThemeInfo().mergeFrom(input);
        }
    }

    /**
     * Counters only. A message whose counters are all zero serializes to zero bytes.
     */
    final class UserIndexData extends
            MessageNano {

        private static volatile UserIndexData[] _emptyArray;

        public static UserIndexData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserIndexData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int shareCount;

        public int listenCount;

        public long playTime;

        public int listenDays;

        public long listenWords;

        public UserIndexData() {
            clear();
        }

        public UserIndexData clear() {
            shareCount = 0;
            listenCount = 0;
            playTime = 0L;
            listenDays = 0;
            listenWords = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero counters are omitted. Negative int32 values are sign-extended to ten-byte
            // varints.
            if (this.shareCount != 0) {
                output.writeInt32(1, this.shareCount);
            }
            if (this.listenCount != 0) {
                output.writeInt32(2, this.listenCount);
            }
            if (this.playTime != 0L) {
                output.writeInt64(3, this.playTime);
            }
            if (this.listenDays != 0) {
                output.writeInt32(4, this.listenDays);
            }
            if (this.listenWords != 0L) {
                output.writeInt64(5, this.listenWords);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.shareCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.shareCount);
            }
            if (this.listenCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.listenCount);
            }
            if (this.playTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.playTime);
            }
            if (this.listenDays != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.listenDays);
            }
            if (this.listenWords != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.listenWords);
            }
            return size;
        }

        @Override
        public UserIndexData mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 through 40 are fields 1 to 5, all varint (wire type 0). The int32 and
                    // int64 readers must match the writers per field.
                    case 8: {
                        this.shareCount = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.listenCount = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.playTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.listenDays = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.listenWords = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static UserIndexData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserIndexData(), data);
        }

        public static UserIndexData parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new UserIndexData().mergeFrom(input);
        }
    }

    /**
     * activityId is always serialized. status is omitted when 0, so a zero status and a missing
     * one read back the same.
     */
    final class ActivityInfo extends
            MessageNano {

        private static volatile ActivityInfo[] _emptyArray;

        public static ActivityInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String activityId;

        public String url;

        public int status;

        public String type;

        public String label;

        public ActivityInfo() {
            clear();
        }

        public ActivityInfo clear() {
            activityId = "";
            url = "";
            status = 0;
            type = "";
            label = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // activityId is written even when empty, so the output always holds field 1. The size
            // computation counts it unconditionally too.
            output.writeString(1, this.activityId);
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (!this.type.equals("")) {
                output.writeString(4, this.type);
            }
            if (!this.label.equals("")) {
                output.writeString(5, this.label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts activityId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.activityId);
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.type);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
            }
            return size;
        }

        @Override
        public ActivityInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.activityId = input.readString();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    // 24 is field 3 as a varint. The string fields use length-delimited tags 10,
                    // 18, 34 and 42.
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.type = input.readString();
                        break;
                    }
                    case 42: {
                        this.label = input.readString();
                        break;
                    }
                }
            }
        }

        public static ActivityInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityInfo(), data);
        }

        public static ActivityInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ActivityInfo().mergeFrom(input);
        }
    }

    /**
     * Four optional string fields. A message with all fields empty serializes to zero bytes.
     */
    final class GuideSiteInfo extends
            MessageNano {

        private static volatile GuideSiteInfo[] _emptyArray;

        public static GuideSiteInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuideSiteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String siteId;

        public String name;

        public String siteUrl;

        public String imgUrl;

        public GuideSiteInfo() {
            clear();
        }

        public GuideSiteInfo clear() {
            siteId = "";
            name = "";
            siteUrl = "";
            imgUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.siteId.equals("")) {
                output.writeString(1, this.siteId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.siteUrl.equals("")) {
                output.writeString(3, this.siteUrl);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo, which skips each empty field under the same conditions.
            int size = super.computeSerializedSize();
            if (!this.siteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.siteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.siteUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.siteUrl);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            return size;
        }

        @Override
        public GuideSiteInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.siteId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.siteUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static GuideSiteInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GuideSiteInfo(), data);
        }

        public static GuideSiteInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GuideSiteInfo().mergeFrom(input);
        }
    }

}
