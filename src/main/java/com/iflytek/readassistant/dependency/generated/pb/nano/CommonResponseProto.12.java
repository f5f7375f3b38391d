package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CommonResponseProto {

    /**
     * Every field is optional on the wire and skipped at its default. Strings are never null after
     * construction.
     */
    final class Image extends MessageNano {

        /**
         * This is volatile so a thread that sees a non-null value without taking the lock also
         * sees a fully published array.
         */
        private static volatile Image[] _emptyArray;

        public static Image[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is shared with other nano message classes through InternalNano. The
                // second null check below keeps a thread that waited here from replacing an array
                // another thread already set.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Image[0];
                    }
                }
            }
            // Every caller gets the same zero-length array, which is safe to share because it has
            // no elements to change.
            return _emptyArray;
        }

        // string url = 1;
        public String url;

        // int32 width = 2;
        public int width;

        // int32 height = 3;
        public int height;

        // string label = 4;
        public String label;

        // string description = 5;
        public String description;

        // string originUrl = 6;
        public String originUrl;

        /**
         * The constructor goes through clear() so a new instance and a cleared one hold identical
         * defaults.
         */
        public Image() {
            clear();
        }

        /**
         * Strings are reset to "" rather than null because writeTo and computeSerializedSize call
         * equals on them, which throws NullPointerException on null. This also returns this for
         * chaining.
         */
        public Image clear() {
            url = "";
            width = 0;
            height = 0;
            label = "";
            description = "";
            originUrl = "";
            // -1 marks the serialized size as not yet computed, so a later size query recomputes
            // it after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings and zero numbers are omitted, and the reader's clear() restores them.
            // An all-default Image serializes to zero bytes.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.width != 0) {
                output.writeInt32(2, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(3, this.height);
            }
            if (!this.label.equals("")) {
                output.writeString(4, this.label);
            }
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (!this.originUrl.equals("")) {
                output.writeString(6, this.originUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each check here must match the one in writeTo field for field. A mismatch makes the
            // length prefix written for an enclosing message disagree with the bytes actually
            // emitted.
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.url);
            }
            // A negative int32 is sign-extended to a 10-byte varint. For example, width = -1 costs
            // 11 bytes with its tag, while width = 100 costs 2.
            if (this.width != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.height);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.label);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.description);
            }
            if (!this.originUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.originUrl);
            }
            return size;
        }

        @Override
        public Image mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // This does not clear first. Fields absent from the input keep their current values,
            // so merging into a reused instance mixes old and new data. Scalar and string fields
            // take the last occurrence in the input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips a field this class does not list. It returns
                        // false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case is the wire tag, (field number << 3) | wire type. For example, 10
                    // is field 1 length-delimited (type 2), and 16 is field 2 varint (type 0). A
                    // known field sent with another wire type falls to default and is skipped.
                    case 10:
                        this.url = input.readString();
                        break;
                    case 16:
                        this.width = input.readInt32();
                        break;
                    case 24:
                        this.height = input.readInt32();
                        break;
                    case 34:
                        this.label = input.readString();
                        break;
                    case 42:
                        this.description = input.readString();
                        break;
                    case 50:
                        this.originUrl = input.readString();
                        break;
                }
            }
        }

        /**
         * This starts from a new instance, so absent fields take the clear() defaults. Malformed
         * bytes throw InvalidProtocolBufferNanoException.
         */
        public static Image parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Image(), data);
        }

        public static Image parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // This reads until end of input or an end-group tag and leaves the stream positioned
            // after it.
            return new Image().mergeFrom(input);
        }
    }

    /**
     * The nested messages coverImg, source and lastChapter are null when absent. bookId is always
     * serialized, and finished defaults to true.
     */
    final class BookInfo extends MessageNano {

        private static volatile BookInfo[] _emptyArray;

        public static BookInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string bookId = 1;
        public String bookId;

        // string name = 2;
        public String name;

        // string author = 3;
        public String author;

        // string translator = 4;
        public String translator;

        // string summary = 5;
        public String summary;

        // string shortSummary = 6;
        public String shortSummary;

        // Image coverImg = 7;
        public Image coverImg;

        // int64 words = 8;
        public long words;

        // int32 chapterNum = 9;
        public int chapterNum;

        // bool finished = 10;
        public boolean finished;

        // BookSource source = 11;
        public BookSource source;

        // BookChapter lastChapter = 12;
        public BookChapter lastChapter;

        // string compressMode = 13;
        public String compressMode;

        // string encryPlicy = 14;
        public String encryPlicy;

        public BookInfo() {
            clear();
        }

        public BookInfo clear() {
            bookId = "";
            name = "";
            author = "";
            translator = "";
            summary = "";
            shortSummary = "";
            coverImg = null;
            words = 0L;
            chapterNum = 0;
            // The in-memory default for finished is true, not the usual proto default of false, so
            // a fresh or cleared BookInfo reads as finished until a field 10 says otherwise.
            finished = true;
            source = null;
            lastChapter = null;
            compressMode = "";
            encryPlicy = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // bookId is written even when empty, unlike the optional string fields. Every
            // serialized BookInfo therefore carries field 1; an empty id still costs two bytes
            // (tag 10, length 0).
            output.writeString(1, this.bookId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.author.equals("")) {
                output.writeString(3, this.author);
            }
            if (!this.translator.equals("")) {
                output.writeString(4, this.translator);
            }
            if (!this.summary.equals("")) {
                output.writeString(5, this.summary);
            }
            if (!this.shortSummary.equals("")) {
                output.writeString(6, this.shortSummary);
            }
            // Null means absent. A non-null Image with all defaults is still written, as tag 58
            // followed by length 0.
            if (this.coverImg != null) {
                output.writeMessage(7, this.coverImg);
            }
            if (this.words != 0L) {
                output.writeInt64(8, this.words);
            }
            if (this.chapterNum != 0) {
                output.writeInt32(9, this.chapterNum);
            }
            // Only a false value goes on the wire. True matches the default set in clear() and is
            // left out, so a reader of this class treats a missing field 10 as true.
            if (this.finished != true) {
                output.writeBool(10, this.finished);
            }
            if (this.source != null) {
                output.writeMessage(11, this.source);
            }
            if (this.lastChapter != null) {
                output.writeMessage(12, this.lastChapter);
            }
            if (!this.compressMode.equals("")) {
                output.writeString(13, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                output.writeString(14, this.encryPlicy);
            }
            super.writeTo(output);
        }

        /**
         * The checks here follow writeTo one for one, including the unconditional bookId and the
         * inverted finished test.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This is unconditional to match writeTo, which always emits bookId.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.bookId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.name);
            }
            if (!this.author.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.author);
            }
            if (!this.translator.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.translator);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.summary);
            }
            if (!this.shortSummary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.shortSummary);
            }
            if (this.coverImg != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(7, this.coverImg);
            }
            if (this.words != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(8, this.words);
            }
            if (this.chapterNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(9, this.chapterNum);
            }
            // This must mirror the finished check in writeTo. If the two disagree, the size is off
            // by two bytes: one tag byte (80) and one bool byte.
            if (this.finished != true) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(10, this.finished);
            }
            if (this.source != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(11, this.source);
            }
            if (this.lastChapter != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(12, this.lastChapter);
            }
            if (!this.compressMode.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(14, this.encryPlicy);
            }
            return size;
        }

        @Override
        public BookInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.bookId = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.author = input.readString();
                        break;
                    case 34:
                        this.translator = input.readString();
                        break;
                    case 42:
                        this.summary = input.readString();
                        break;
                    case 50:
                        this.shortSummary = input.readString();
                        break;
                    case 58:
                        // A repeated field 7 merges into the existing Image instead of replacing
                        // it, unlike the scalar fields, which are overwritten.
                        if (this.coverImg == null) {
                            this.coverImg = new Image();
                        }
                        // readMessage reads the length prefix and limits parsing of the nested
                        // Image to that many bytes.
                        input.readMessage(this.coverImg);
                        break;
                    case 64:
                        this.words = input.readInt64();
                        break;
                    case 72:
                        this.chapterNum = input.readInt32();
                        break;
                    // Reading field 10 is the only way finished becomes false after clear().
                    case 80:
                        this.finished = input.readBool();
                        break;
                    case 90:
                        // As with coverImg, a second field 11 merges into the same BookSource.
                        if (this.source == null) {
                            this.source = new BookSource();
                        }
                        input.readMessage(this.source);
                        break;
                    case 98:
                        // As with coverImg, a second field 12 merges into the same BookChapter.
                        if (this.lastChapter == null) {
                            this.lastChapter = new BookChapter();
                        }
                        input.readMessage(this.lastChapter);
                        break;
                    case 106:
                        this.compressMode = input.readString();
                        break;
                    case 114:
                        this.encryPlicy = input.readString();
                        break;
                }
            }
        }

        /**
         * This starts from a new instance, so absent fields take the clear() defaults, including
         * finished = true.
         */
        public static BookInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookInfo(), data);
        }

        public static BookInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BookInfo().mergeFrom(input);
        }
    }

    /**
     * Only userId is always serialized; the other three strings are omitted when empty.
     */
    final class User extends MessageNano {

        private static volatile User[] _emptyArray;

        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string userId = 1;
        public String userId;

        // string nickName = 2;
        public String nickName;

        // string profile = 3;
        public String profile;

        // string signature = 4;
        public String signature;

        public User() {
            clear();
        }

        public User clear() {
            userId = "";
            nickName = "";
            profile = "";
            signature = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // userId is written even when empty, so every serialized User carries field 1; an
            // empty id costs two bytes (tag 10, length 0).
            output.writeString(1, this.userId);
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                output.writeString(3, this.profile);
            }
            if (!this.signature.equals("")) {
                output.writeString(4, this.signature);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This is unconditional to match writeTo, which always emits userId.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.userId);
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.profile);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.signature);
            }
            return size;
        }

        @Override
        public User mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.userId = input.readString();
                        break;
                    case 18:
                        this.nickName = input.readString();
                        break;
                    case 26:
                        this.profile = input.readString();
                        break;
                    case 34:
                        this.signature = input.readString();
                        break;
                }
            }
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }
    }

    /**
     * All 18 fields are omitted at their defaults. Fields 16 to 18 use two-byte tags (130, 138,
     * 146).
     */
    final class SpeakerInfo extends MessageNano {

        private static volatile SpeakerInfo[] _emptyArray;

        public static SpeakerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeakerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string speakerId = 1;
        public String speakerId;

        // string name = 2;
        public String name;

        // string nickName = 3;
        public String nickName;

        // string desc = 4;
        public String desc;

        // int32 volume = 5;
        public int volume;

        // string intonation = 6;
        public String intonation;

        // string imgUrl = 7;
        public String imgUrl;

        // string engine = 8;
        public String engine;

        // string auditionText = 9;
        public String auditionText;

        // int32 rate = 10;
        public int rate;

        // string category = 11;
        public String category;

        // int32 count = 12;
        public int count;

        // string auditionUrl = 13;
        public String auditionUrl;

        // int32 status = 14;
        public int status;

        // string tag = 15;
        public String tag;

        // string authId = 16;
        public String authId;

        // string flag = 17;
        public String flag;

        // string vip = 18;
        public String vip;

        public SpeakerInfo() {
            clear();
        }

        public SpeakerInfo clear() {
            speakerId = "";
            name = "";
            nickName = "";
            desc = "";
            volume = 0;
            intonation = "";
            imgUrl = "";
            engine = "";
            auditionText = "";
            rate = 0;
            category = "";
            count = 0;
            auditionUrl = "";
            status = 0;
            tag = "";
            authId = "";
            flag = "";
            vip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.speakerId.equals("")) {
                output.writeString(1, this.speakerId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            // Zero volume, rate, count and status are not written, so a sender cannot distinguish
            // an explicit 0 from an unset value.
            if (this.volume != 0) {
                output.writeInt32(5, this.volume);
            }
            if (!this.intonation.equals("")) {
                output.writeString(6, this.intonation);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(7, this.imgUrl);
            }
            if (!this.engine.equals("")) {
                output.writeString(8, this.engine);
            }
            if (!this.auditionText.equals("")) {
                output.writeString(9, this.auditionText);
            }
            if (this.rate != 0) {
                output.writeInt32(10, this.rate);
            }
            if (!this.category.equals("")) {
                output.writeString(11, this.category);
            }
            if (this.count != 0) {
                output.writeInt32(12, this.count);
            }
            if (!this.auditionUrl.equals("")) {
                output.writeString(13, this.auditionUrl);
            }
            if (this.status != 0) {
                output.writeInt32(14, this.status);
            }
            if (!this.tag.equals("")) {
                output.writeString(15, this.tag);
            }
            if (!this.authId.equals("")) {
                output.writeString(16, this.authId);
            }
            if (!this.flag.equals("")) {
                output.writeString(17, this.flag);
            }
            if (!this.vip.equals("")) {
                output.writeString(18, this.vip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must stay in step with writeTo. Fields 16 to 18 add one more tag byte each than
            // fields 1 to 15.
            int size = super.computeSerializedSize();
            if (!this.speakerId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.speakerId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.name);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.nickName);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.desc);
            }
            if (this.volume != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, this.volume);
            }
            if (!this.intonation.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.intonation);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.imgUrl);
            }
            if (!this.engine.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.engine);
            }
            if (!this.auditionText.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.auditionText);
            }
            if (this.rate != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(10, this.rate);
            }
            if (!this.category.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, this.category);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(12, this.count);
            }
            if (!this.auditionUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.auditionUrl);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(14, this.status);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(15, this.tag);
            }
            if (!this.authId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(16, this.authId);
            }
            if (!this.flag.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(17, this.flag);
            }
            if (!this.vip.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(18, this.vip);
            }
            return size;
        }

        @Override
        public SpeakerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.speakerId = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.nickName = input.readString();
                        break;
                    case 34:
                        this.desc = input.readString();
                        break;
                    case 40:
                        this.volume = input.readInt32();
                        break;
                    case 50:
                        this.intonation = input.readString();
                        break;
                    case 58:
                        this.imgUrl = input.readString();
                        break;
                    case 66:
                        this.engine = input.readString();
                        break;
                    case 74:
                        this.auditionText = input.readString();
                        break;
                    case 80:
                        this.rate = input.readInt32();
                        break;
                    case 90:
                        this.category = input.readString();
                        break;
                    case 96:
                        this.count = input.readInt32();
                        break;
                    case 106:
                        this.auditionUrl = input.readString();
                        break;
                    case 112:
                        this.status = input.readInt32();
                        break;
                    case 122:
                        this.tag = input.readString();
                        break;
                    // Field numbers from 16 up need a two-byte tag varint: 16 << 3 | 2 = 130, so
                    // this tag no longer fits in one byte.
                    case 130:
                        this.authId = input.readString();
                        break;
                    case 138:
                        this.flag = input.readString();
                        break;
                    case 146:
                        this.vip = input.readString();
                        break;
                }
            }
        }

        public static SpeakerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeakerInfo(), data);
        }

        public static SpeakerInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SpeakerInfo().mergeFrom(input);
        }
    }

}
