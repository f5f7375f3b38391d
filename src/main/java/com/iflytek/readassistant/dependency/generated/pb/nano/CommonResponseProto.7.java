package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nano messages shared by response payloads. Every class here follows one pattern: clear() sets
 * the defaults, writeTo and computeSerializedSize skip fields that hold their default, and
 * mergeFrom dispatches on the raw wire tag.
 */
public interface CommonResponseProto {

    /**
     * Wire fields: 1 article, 2 type, 3 lastShareTime, 4 pv, 5 uv, 6 shareCount.
     */
    final class ShareCardInfo extends
            MessageNano {

        /**
         * volatile lets the double-checked lazy init in emptyArray() publish the finished array to
         * other threads.
         */
        private static volatile ShareCardInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, usable as an empty result without allocating each
         * time. With length zero it holds nothing, so sharing it carries no state between callers.
         */
        public static ShareCardInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock, because another thread may have created the
                    // array while this one waited.
                    if (_emptyArray == null) {
                        _emptyArray = new ShareCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 分享类型  */
        public String type;

        /**
         * Stays null until set or parsed. mergeFrom creates it on first sight of field 1.
         */
        public ArticleInfo article;

        /** 最近一次分享时间  */
        public long lastShareTime;

        /** 分享pv  */
        public int pv;

        /** 分享uv  */
        public int uv;

        /** 分享次数  */
        public int shareCount;

        public ShareCardInfo() {
            clear();
        }

        /**
         * Resets every field to its default and drops the cached size. The constructor relies on
         * this so the string fields start as "" rather than null. writeTo calls equals on them, so
         * they must not be set to null before serializing.
         */
        public ShareCardInfo clear() {
            article = null;
            type = "";
            lastShareTime = 0L;
            pv = 0;
            uv = 0;
            shareCount = 0;
            // -1 marks the cached size as unknown, so the next size query recomputes it after
            // fields change.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields holding their default (null, "", 0) are not written, so a receiver cannot tell an
         * explicit zero or empty string from an absent field. Each condition here must match the
         * one in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (article != null) {
                output.writeMessage(1, article);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            if (lastShareTime != 0L) {
                output.writeInt64(3, lastShareTime);
            }
            if (pv != 0) {
                output.writeInt32(4, pv);
            }
            if (uv != 0) {
                output.writeInt32(5, uv);
            }
            if (shareCount != 0) {
                output.writeInt32(6, shareCount);
            }
            // The base-class part goes after the known fields, matching the base size that
            // computeSerializedSize starts from.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, because an enclosing message writes this
         * size as its length prefix. For example, pv = 300 costs 1 tag byte plus 2 varint bytes, 3
         * in all. A negative int32 such as -1 is sign-extended to a 10-byte varint, 11 bytes in
         * all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, article);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            if (lastShareTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, lastShareTime);
            }
            if (pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, pv);
            }
            if (uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, uv);
            }
            if (shareCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, shareCount);
            }
            return size;
        }

        /**
         * Reads until the end of the input (tag 0) or an end-group tag. Values are merged into
         * this object rather than reset first. Strings and scalars keep the last value seen, and
         * fields absent from the input keep whatever they held before. Call clear() before reusing
         * an instance.
         */
        @Override
        public ShareCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or the current limit, which ends
                    // the message.
                    case 0:
                        return this;
                    // A tag is the field number shifted left by 3, ORed with the wire type. So 10
                    // is field 1 with wire type 2 (length-delimited), and 24 is field 3 with wire
                    // type 0 (varint).
                    case 10:
                        // An existing article is reused, so a second occurrence of field 1 merges
                        // into it instead of replacing it.
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 18:
                        type = input.readString();
                        break;
                    case 24:
                        lastShareTime = input.readInt64();
                        break;
                    case 32:
                        pv = input.readInt32();
                        break;
                    case 40:
                        uv = input.readInt32();
                        break;
                    case 48:
                        shareCount = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped, so input carrying extra field numbers still
                        // parses. A false result means an end-group tag was read, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a fresh instance, so no earlier values carry over. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static ShareCardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareCardInfo(), data);
        }
        public static ShareCardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ShareCardInfo().mergeFrom(input);
        }
    }

    /**
     * Wire fields 1 to 11, in the declared order of the members below.
     */
    final class ShareInfo extends
            MessageNano {

        private static volatile ShareInfo[] _emptyArray;

        public static ShareInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 分享ID  */
        public String shareId;

        /** 分享类型  */
        public String type;

        /** 分享用户信息  */
        public User user;

        /** 分享的文章信息  */
        public ArticleInfo article;

        /** 发音人信息 */
        public SpeakerInfo speaker;

        /** 语速  */
        public int rate;

        /** 状态  */
        public int status;

        /** 分享时间  */
        public long shareTime;

        /** 浏览量  */
        public int pv;

        /** 独立用户浏览量  */
        public int uv;

        /** 渠道  */
        public String schannel;

        public ShareInfo() {
            clear();
        }

        public ShareInfo clear() {
            shareId = "";
            type = "";
            user = null;
            article = null;
            speaker = null;
            rate = 0;
            status = 0;
            shareTime = 0L;
            pv = 0;
            uv = 0;
            schannel = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null nested message is written even when all its own fields are default. It then
         * costs 2 bytes: the tag plus a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!shareId.equals("")) {
                output.writeString(1, shareId);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            if (user != null) {
                output.writeMessage(3, user);
            }
            if (article != null) {
                output.writeMessage(4, article);
            }
            if (speaker != null) {
                output.writeMessage(5, speaker);
            }
            if (rate != 0) {
                output.writeInt32(6, rate);
            }
            if (status != 0) {
                output.writeInt32(7, status);
            }
            if (shareTime != 0L) {
                output.writeInt64(8, shareTime);
            }
            if (pv != 0) {
                output.writeInt32(9, pv);
            }
            if (uv != 0) {
                output.writeInt32(10, uv);
            }
            if (!schannel.equals("")) {
                output.writeString(11, schannel);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field. The nested-message sizes recurse into each child's own
         * size computation.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!shareId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, shareId);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, user);
            }
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (speaker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, speaker);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, rate);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, status);
            }
            if (shareTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, shareTime);
            }
            if (pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, pv);
            }
            if (uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, uv);
            }
            if (!schannel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, schannel);
            }
            return size;
        }

        @Override
        public ShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        shareId = input.readString();
                        break;
                    case 18:
                        type = input.readString();
                        break;
                    // user, article and speaker are each reused if already set, so repeated
                    // occurrences merge into the same object.
                    case 26:
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    case 34:
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 42:
                        if (speaker == null) {
                            speaker = new SpeakerInfo();
                        }
                        input.readMessage(speaker);
                        break;
                    case 48:
                        rate = input.readInt32();
                        break;
                    case 56:
                        status = input.readInt32();
                        break;
                    case 64:
                        shareTime = input.readInt64();
                        break;
                    case 72:
                        pv = input.readInt32();
                        break;
                    case 80:
                        uv = input.readInt32();
                        break;
                    // 90 is field 11 with wire type 2. Field numbers up to 15 keep every tag in
                    // this class to one byte.
                    case 90:
                        schannel = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareInfo(), data);
        }
        public static ShareInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ShareInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs a category cid with an item cid. Both are strings that are skipped when empty, so an
     * instance with both empty serializes to zero bytes.
     */
    final class ListenRelation extends
            MessageNano {

        private static volatile ListenRelation[] _emptyArray;

        public static ListenRelation[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenRelation[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 父级cid  */
        public String categoryCid;

        /** 子级cid  */
        public String itemCid;

        public ListenRelation() {
            clear();
        }

        public ListenRelation clear() {
            categoryCid = "";
            itemCid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!categoryCid.equals("")) {
                output.writeString(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            return size;
        }

        @Override
        public ListenRelation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        categoryCid = input.readString();
                        break;
                    case 18:
                        itemCid = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenRelation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenRelation(), data);
        }
        public static ListenRelation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenRelation().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 itemSid, 2 itemCid, 3 source, 4 article, 5 sort, 6 modifyTime. sort and
     * modifyTime are int64 varints, so a negative value takes 10 bytes.
     */
    final class ListenItem extends
            MessageNano {

        private static volatile ListenItem[] _emptyArray;

        public static ListenItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 服务端id  */
        public String itemSid;

        /** 客户端cid  */
        public String itemCid;

        /** 来源  */
        public String source;

        /** 文章信息  */
        public ArticleInfo article;

        /** 排序  */
        public long sort;

        /** 更新时间  */
        public long modifyTime;

        public ListenItem() {
            clear();
        }

        public ListenItem clear() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!itemSid.equals("")) {
                output.writeString(1, itemSid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            if (!source.equals("")) {
                output.writeString(3, source);
            }
            if (article != null) {
                output.writeMessage(4, article);
            }
            if (sort != 0L) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0L) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, itemSid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, source);
            }
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public ListenItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        itemSid = input.readString();
                        break;
                    case 18:
                        itemCid = input.readString();
                        break;
                    case 26:
                        source = input.readString();
                        break;
                    case 34:
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 40:
                        sort = input.readInt64();
                        break;
                    case 48:
                        modifyTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenItem(), data);
        }
        public static ListenItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenItem().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 categorySid, 2 categoryCid, 3 name, 4 imgUrl, 5 sort, 6 modifyTime. Only
     * string and int64 fields, so there are no nested messages to merge.
     */
    final class ListenCategory extends
            MessageNano {

        private static volatile ListenCategory[] _emptyArray;

        public static ListenCategory[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 服务端Id  */
        public String categorySid;

        /** 客户端cid  */
        public String categoryCid;

        /** 名称  */
        public String name;

        /** 图片地址  */
        public String imgUrl;

        /** 排序  */
        public long sort;

        /** 最后编辑时间  */
        public long modifyTime;

        public ListenCategory() {
            clear();
        }

        public ListenCategory clear() {
            categorySid = "";
            categoryCid = "";
            name = "";
            imgUrl = "";
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!categorySid.equals("")) {
                output.writeString(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                output.writeString(2, categoryCid);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!imgUrl.equals("")) {
                output.writeString(4, imgUrl);
            }
            if (sort != 0L) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0L) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categorySid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, categoryCid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (!imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imgUrl);
            }
            if (sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public ListenCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        categorySid = input.readString();
                        break;
                    case 18:
                        categoryCid = input.readString();
                        break;
                    case 26:
                        name = input.readString();
                        break;
                    case 34:
                        imgUrl = input.readString();
                        break;
                    case 40:
                        sort = input.readInt64();
                        break;
                    case 48:
                        modifyTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenCategory(), data);
        }
        public static ListenCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenCategory().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 bookId, 2 siteId, 3 siteName, 4 lastChapter, 5 ccount, 6 words, 7 finished.
     * Unlike the other classes here, field 1 is not skipped when it holds its default.
     */
    final class BookSiteInfo extends
            MessageNano {

        private static volatile BookSiteInfo[] _emptyArray;

        public static BookSiteInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookSiteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 书籍Id
         */
        public String bookId;

        /**
         * 书籍数据来源网站的Id
         */
        public String siteId;

        /**
         * 书籍数据来源网站名称
         */
        public String siteName;

        /**
         * 书籍数据来源网站中最新的一章信息
         */
        public ChapterInfo lastChapter;

        /**
         * 章节数
         */
        public int ccount;

        /**
         * 书籍的总字数
         */
        public long words;

        /**
         * 书籍是否完本
         */
        public boolean finished;

        public BookSiteInfo() {
            clear();
        }

        public BookSiteInfo clear() {
            bookId = "";
            siteId = "";
            siteName = "";
            // lastChapter stays null until set or parsed, and writeTo omits it while null.
            lastChapter = null;
            ccount = 0;
            words = 0L;
            finished = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // bookId is always written, even when empty
            output.writeString(1, bookId);
            if (!siteId.equals("")) {
                output.writeString(2, siteId);
            }
            if (!siteName.equals("")) {
                output.writeString(3, siteName);
            }
            if (lastChapter != null) {
                output.writeMessage(4, lastChapter);
            }
            if (ccount != 0) {
                output.writeInt32(5, ccount);
            }
            if (words != 0L) {
                output.writeInt64(6, words);
            }
            // A bool is written as a one-byte varint, so field 7 costs 2 bytes when true and
            // nothing when false.
            if (finished != false) {
                output.writeBool(7, finished);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted unconditionally to stay in step with writeTo, which always writes bookId. An
            // empty bookId still costs 2 bytes: tag 10 plus a zero length.
            size += CodedOutputByteBufferNano.computeStringSize(1, bookId);
            if (!siteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, siteId);
            }
            if (!siteName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, siteName);
            }
            if (lastChapter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, lastChapter);
            }
            if (ccount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, ccount);
            }
            if (words != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, words);
            }
            if (finished != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, finished);
            }
            return size;
        }

        @Override
        public BookSiteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        bookId = input.readString();
                        break;
                    case 18:
                        siteId = input.readString();
                        break;
                    case 26:
                        siteName = input.readString();
                        break;
                    // lastChapter is reused if already set, so a second field 4 merges into the
                    // existing chapter.
                    case 34:
                        if (lastChapter == null) {
                            lastChapter = new ChapterInfo();
                        }
                        input.readMessage(lastChapter);
                        break;
                    case 40:
                        ccount = input.readInt32();
                        break;
                    case 48:
                        words = input.readInt64();
                        break;
                    // 56 is field 7 with wire type 0. Any nonzero varint reads back as true.
                    case 56:
                        finished = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BookSiteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookSiteInfo(), data);
        }

        public static BookSiteInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BookSiteInfo().mergeFrom(input);
        }
    }
}
