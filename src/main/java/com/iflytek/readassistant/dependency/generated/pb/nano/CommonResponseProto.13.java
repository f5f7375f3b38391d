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
     * Article message. Fields travel as protobuf field numbers 1 to 29; the numbers, not the Java
     * names, must stay stable for existing data to decode.
     */
    final class ArticleInfo extends MessageNano {
        /**
         * volatile makes the array written inside the lock visible to threads that take the
         * unlocked fast path.
         */
        private static volatile ArticleInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array. It has no elements to change, so one instance can
         * be shared; the second null check inside the lock stops two threads from each creating
         * one.
         */
        public static ArticleInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ArticleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 文章ID
        public String articleId;

        // 文章的标题
        public String title;

        // 文章详情的网页URL
        public String contentUrl;

        // 文章作者
        public User author;

        // 文章发布时间
        public long date;

        // 文章图片
        public Image[] middleImgs;

        // 文章分享链接
        public String shareUrl;

        // 内容类型
        public String ctype;

        // 响应数据类型
        public String dtype;

        // 文章状态
        public int status;

        // 文章内容
        public String content;

        // 文章原网页网址
        public String sourceUrl;

        // 文章所属订阅的信息
        public SubscribeInfo subscribeInfo;

        // 文章音频信息
        public Media audio;

        // 文章来源
        public String sourceName;

        // 大图
        public Image[] largeImgs;

        // 是否为合成文章
        public boolean isSynthetic;

        // 时长
        public long duration;

        // 播放次数
        public int broadCount;

        // 排序
        public long sort;

        // 描述该文章的来源
        public int resultFrom;

        // 使用的策略
        public int urlPolicy;

        // 推荐id
        public String recoid;

        // 条目类型
        public String itemType;

        // 是否有正文
        public boolean hasServerContent;

        // 业务数据
        public String businessData;

        // 是否朗读标题，默认true
        public boolean readTitle;

        // 标签信息
        public String[] tags;

        // 是否置顶
        public boolean stick;

        /**
         * clear() sets all defaults, including the two booleans that start as true.
         */
        public ArticleInfo() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining; nested messages become
         * null and arrays become shared empty ones.
         */
        public ArticleInfo clear() {
            articleId = "";
            title = "";
            contentUrl = "";
            author = null;
            date = 0L;
            middleImgs = Image.emptyArray();
            shareUrl = "";
            ctype = "";
            dtype = "";
            status = 0;
            content = "";
            sourceUrl = "";
            subscribeInfo = null;
            audio = null;
            sourceName = "";
            largeImgs = Image.emptyArray();
            isSynthetic = false;
            duration = 0L;
            broadCount = 0;
            sort = 0L;
            resultFrom = 0;
            urlPolicy = 0;
            recoid = "";
            itemType = "";
            // hasServerContent and readTitle default to true, unlike every other flag here, so
            // writeTo and computeSerializedSize only emit them when they are false.
            hasServerContent = true;
            businessData = "";
            readTitle = true;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            stick = false;
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // String fields must not be null here, because equals is called on them; clear() sets
            // them to "". Empty strings are omitted from the output.
            if (!this.articleId.equals("")) {
                output.writeString(1, this.articleId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.contentUrl.equals("")) {
                output.writeString(3, this.contentUrl);
            }
            if (this.author != null) {
                output.writeMessage(4, this.author);
            }
            // Zero scalars are omitted, so a reader cannot tell 0 from an absent field; both read
            // back as 0.
            if (this.date != 0L) {
                output.writeInt64(5, this.date);
            }
            // Null arrays and null elements are skipped; computeSerializedSize skips them the same
            // way, so the sizes agree.
            if (this.middleImgs != null && this.middleImgs.length > 0) {
                for (int i = 0; i < this.middleImgs.length; i++) {
                    MessageNano element = this.middleImgs[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(7, this.shareUrl);
            }
            if (!this.ctype.equals("")) {
                output.writeString(8, this.ctype);
            }
            if (!this.dtype.equals("")) {
                output.writeString(9, this.dtype);
            }
            if (this.status != 0) {
                output.writeInt32(10, this.status);
            }
            if (!this.content.equals("")) {
                output.writeString(11, this.content);
            }
            if (!this.sourceUrl.equals("")) {
                output.writeString(12, this.sourceUrl);
            }
            if (this.subscribeInfo != null) {
                output.writeMessage(13, this.subscribeInfo);
            }
            if (this.audio != null) {
                output.writeMessage(14, this.audio);
            }
            if (!this.sourceName.equals("")) {
                output.writeString(15, this.sourceName);
            }
            if (this.largeImgs != null && this.largeImgs.length > 0) {
                for (int i = 0; i < this.largeImgs.length; i++) {
                    MessageNano element = this.largeImgs[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            // false is the default for isSynthetic, so only true is written.
            if (this.isSynthetic) {
                output.writeBool(17, this.isSynthetic);
            }
            if (this.duration != 0L) {
                output.writeInt64(18, this.duration);
            }
            if (this.broadCount != 0) {
                output.writeInt32(19, this.broadCount);
            }
            if (this.sort != 0L) {
                output.writeInt64(20, this.sort);
            }
            if (this.resultFrom != 0) {
                output.writeInt32(21, this.resultFrom);
            }
            if (this.urlPolicy != 0) {
                output.writeInt32(22, this.urlPolicy);
            }
            if (!this.recoid.equals("")) {
                output.writeString(23, this.recoid);
            }
            if (!this.itemType.equals("")) {
                output.writeString(24, this.itemType);
            }
            // Only false is written, so a message without field 25 is read back as true after
            // clear(); the default here must stay in step with the one set in clear().
            if (!this.hasServerContent) {
                output.writeBool(25, this.hasServerContent);
            }
            if (!this.businessData.equals("")) {
                output.writeString(26, this.businessData);
            }
            // Same rule as hasServerContent: an absent field 27 means true, so only false goes on
            // the wire.
            if (!this.readTitle) {
                output.writeBool(27, this.readTitle);
            }
            // Null entries in tags are dropped from the output, so the decoded array can be
            // shorter than the one written.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(28, element);
                    }
                }
            }
            if (this.stick) {
                output.writeBool(29, this.stick);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must mirror writeTo field for field, including the skip conditions, or the
            // computed size will differ from the bytes actually written.
            int size = super.computeSerializedSize();
            if (!this.articleId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.articleId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.contentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentUrl);
            }
            if (this.author != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.author);
            }
            if (this.date != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.date);
            }
            if (this.middleImgs != null && this.middleImgs.length > 0) {
                for (int i = 0; i < this.middleImgs.length; i++) {
                    MessageNano element = this.middleImgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.shareUrl);
            }
            if (!this.ctype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.ctype);
            }
            if (!this.dtype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.dtype);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.status);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.content);
            }
            if (!this.sourceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sourceUrl);
            }
            if (this.subscribeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.subscribeInfo);
            }
            if (this.audio != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.audio);
            }
            if (!this.sourceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.sourceName);
            }
            if (this.largeImgs != null && this.largeImgs.length > 0) {
                for (int i = 0; i < this.largeImgs.length; i++) {
                    MessageNano element = this.largeImgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (this.isSynthetic) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, this.isSynthetic);
            }
            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.duration);
            }
            if (this.broadCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.broadCount);
            }
            if (this.sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(20, this.sort);
            }
            if (this.resultFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.resultFrom);
            }
            if (this.urlPolicy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.urlPolicy);
            }
            if (!this.recoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.recoid);
            }
            if (!this.itemType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.itemType);
            }
            if (!this.hasServerContent) {
                size += CodedOutputByteBufferNano.computeBoolSize(25, this.hasServerContent);
            }
            if (!this.businessData.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.businessData);
            }
            if (!this.readTitle) {
                size += CodedOutputByteBufferNano.computeBoolSize(27, this.readTitle);
            }
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each tag is counted as 2 bytes because field 28 with wire type 2 gives tag (28
                // << 3) | 2 = 226, and any varint from 128 to 16383 takes two bytes.
                size += 2 * dataCount;
            }
            if (this.stick) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, this.stick);
            }
            return size;
        }

        @Override
        public ArticleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input was reached.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped so newer senders stay readable; false means
                        // an end-group tag was found, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case is (field number << 3) | wire type, e.g. 10 = (1 << 3) | 2 for a
                    // length-delimited string and 40 = (5 << 3) | 0 for a varint.
                    case 10: {
                        this.articleId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.contentUrl = input.readString();
                        break;
                    }
                    case 34: {
                        // A nested message that is already set is merged into, not replaced, so
                        // its existing fields survive unless the input overwrites them.
                        if (this.author == null) {
                            this.author = new User();
                        }
                        input.readMessage(this.author);
                        break;
                    }
                    case 40: {
                        this.date = input.readInt64();
                        break;
                    }
                    case 50: {
                        // The first element's tag has already been read, so the result is at least
                        // 1; it counts the run of consecutive tag 50 entries without consuming
                        // input.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.middleImgs == null ? 0 : this.middleImgs.length;
                        // Elements are appended to any existing array, so merging twice or
                        // repeated runs of field 6 accumulate rather than replace.
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.middleImgs, 0, newArray, 0, i);
                        }
                        // Every element but the last reads the following tag, which is known to be
                        // the same field; the last one leaves the next tag for the outer loop to
                        // read.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        input.readMessage(newArray[i]);
                        this.middleImgs = newArray;
                        break;
                    }
                    case 58: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.ctype = input.readString();
                        break;
                    }
                    case 74: {
                        this.dtype = input.readString();
                        break;
                    }
                    case 80: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 90: {
                        this.content = input.readString();
                        break;
                    }
                    case 98: {
                        this.sourceUrl = input.readString();
                        break;
                    }
                    case 106: {
                        if (this.subscribeInfo == null) {
                            this.subscribeInfo = new SubscribeInfo();
                        }
                        input.readMessage(this.subscribeInfo);
                        break;
                    }
                    case 114: {
                        if (this.audio == null) {
                            this.audio = new Media();
                        }
                        input.readMessage(this.audio);
                        break;
                    }
                    case 122: {
                        this.sourceName = input.readString();
                        break;
                    }
                    // Field 16 gives (16 << 3) | 2 = 130, the first tag here that needs two bytes.
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.largeImgs == null ? 0 : this.largeImgs.length;
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.largeImgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        input.readMessage(newArray[i]);
                        this.largeImgs = newArray;
                        break;
                    }
                    // Field 17 as a varint: (17 << 3) | 0 = 136.
                    case 136: {
                        this.isSynthetic = input.readBool();
                        break;
                    }
                    case 144: {
                        this.duration = input.readInt64();
                        break;
                    }
                    case 152: {
                        this.broadCount = input.readInt32();
                        break;
                    }
                    case 160: {
                        this.sort = input.readInt64();
                        break;
                    }
                    case 168: {
                        this.resultFrom = input.readInt32();
                        break;
                    }
                    case 176: {
                        this.urlPolicy = input.readInt32();
                        break;
                    }
                    case 186: {
                        this.recoid = input.readString();
                        break;
                    }
                    case 194: {
                        this.itemType = input.readString();
                        break;
                    }
                    case 200: {
                        this.hasServerContent = input.readBool();
                        break;
                    }
                    case 210: {
                        this.businessData = input.readString();
                        break;
                    }
                    case 216: {
                        this.readTitle = input.readBool();
                        break;
                    }
                    case 226: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Same append pattern as middleImgs; a null tags array counts as empty.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.tags = newArray;
                        break;
                    }
                    case 232: {
                        this.stick = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete message from the whole byte array; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static ArticleInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ArticleInfo(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, so the caller must limit the input
         * to one message.
         */
        public static ArticleInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ArticleInfo().mergeFrom(input);
        }
    }

    // 基本返回消息
    final class BaseResponse extends MessageNano {
        private static volatile BaseResponse[] _emptyArray;

        /**
         * Same shared zero-length array pattern as ArticleInfo.emptyArray.
         */
        public static BaseResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 返回错误码
        public String retCode;

        // 错误描述
        public String desc;

        public BaseResponse() {
            clear();
        }

        /**
         * An empty retCode is still serialized, since writeTo writes field 1 unconditionally.
         */
        public BaseResponse clear() {
            retCode = "";
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.retCode);
            if (!this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            return size;
        }

        @Override
        public BaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.retCode = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Same parsing as ArticleInfo.parseFrom: the whole byte array must hold exactly one
         * message.
         */
        public static BaseResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseResponse(), data);
        }

        public static BaseResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BaseResponse().mergeFrom(input);
        }
    }

}
