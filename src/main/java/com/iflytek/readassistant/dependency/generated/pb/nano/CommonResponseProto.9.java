package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Holds the message classes of the common response. Each class writes only the fields that differ
 * from their defaults and reads fields back by wire tag. A wire tag is (field number << 3) | wire
 * type, where type 0 is a varint and type 2 is length-delimited.
 */
public interface CommonResponseProto {

    /**
     * banner消息结构
     */
    public static final class BannerInfo extends
            MessageNano {

        /**
         * Volatile, so a thread that sees a non-null value also sees a fully built array under the
         * double-checked lazy init below.
         */
        private static volatile BannerInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, so clear() can reset repeated fields without
         * allocating each time. Callers must not expect to write into it, since it has no slots.
         */
        public static BannerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 存放多张banner图
        public Image[] imgs;

        // 每条banner的唯一ID
        public java.lang.String bannerId;

        // 具体内容名称，如文章标题，列表名，主播名
        public java.lang.String name;

        // 具体内容描述，如文章描述
        public java.lang.String desc;

        public ActionInfo actionInfo;

        /**
         * Starts from clear(), so every string field begins as "" and never as null. writeTo and
         * computeSerializedSize call equals on these strings, so they must stay non-null.
         */
        public BannerInfo() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. Setting
         * cachedSize to -1 marks the cached size as stale, so the next size query recomputes it
         * instead of reusing an old value.
         */
        public BannerInfo clear() {
            imgs = Image.emptyArray();
            bannerId = "";
            name = "";
            desc = "";
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order. Every condition here must match
         * computeSerializedSize exactly, or the length prefix written for this message when it is
         * nested will disagree with the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Unlike the other strings, bannerId is written even when it is "".
            // computeSerializedSize counts it unconditionally for the same reason.
            output.writeString(1, bannerId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            // A null or empty imgs writes nothing. A null entry inside the array is skipped, so it
            // is silently dropped rather than throwing.
            if (this.imgs != null && this.imgs.length > 0) {
                for (int i = 0; i < this.imgs.length; i++) {
                    Image element = this.imgs[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.actionInfo != null){
                output.writeMessage(5,this.actionInfo);
            }
            // Called last, after all known fields are written.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size. Each known field below adds its tag, length
            // prefix and payload bytes, under the same conditions that writeTo uses.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.bannerId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.imgs != null && this.imgs.length > 0) {
                for (int i = 0; i < this.imgs.length; i++) {
                    Image element = this.imgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.actionInfo != null){
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.actionInfo);
            }
            return size;
        }

        /**
         * Reads tags until the input ends, then returns this. Fields already set are overwritten
         * by scalars, appended to by repeated fields, and merged into by nested messages. Parsing
         * into a reused instance therefore accumulates data unless clear() is called first.
         */
        @Override
        public BannerInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // A tag of 0 means the end of the input or of the enclosing length-limited
                // message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2, which is field 1, bannerId, length-delimited. Likewise 18
                    // is field 2, 26 is field 3, 34 is field 4 and 42 is field 5.
                    case 10: {
                        this.bannerId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 34: {
                        // Counts how many tag-34 records follow back to back, then rewinds to the
                        // first one, so the array can be sized once. For example, if imgs already
                        // holds 2 images and 3 consecutive records follow, arrayLength is 3 and
                        // the new array has 5 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Existing images are kept and the new ones are appended after them. A
                        // null imgs counts as empty.
                        int i = this.imgs == null ? 0 : this.imgs.length;
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.imgs, 0, newArray, 0, i);
                        }
                        // The first record's tag was already consumed by readTag at the top of the
                        // outer loop. So each element except the last reads one message and then
                        // skips the next element's tag. In the example above this fills slots 2
                        // and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        // The last element, slot 4 in the example, reads no tag after it, so the
                        // outer loop's readTag sees whatever field comes next.
                        input.readMessage(newArray[i]);
                        this.imgs = newArray;
                        break;
                    }
                    case 42:{
                        // Reuses an existing actionInfo, so a repeated field 5 merges into it
                        // instead of replacing it.
                        if (actionInfo == null) {
                            actionInfo = new ActionInfo();
                        }
                        input.readMessage(this.actionInfo);
                        break;
                    }
                    default: {
                        // Skips a field this class does not know, so newer senders can add fields.
                        // It returns false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
         * filled message.
         */
        public static BannerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BannerInfo(), data);
        }

        /**
         * Reads until the stream ends. Use this overload only when the stream holds exactly one
         * BannerInfo.
         */
        public static BannerInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BannerInfo().mergeFrom(input);
        }
    }

    /**
     * Describes an action, with its link, optional column and article, unlock state, speakers and
     * share texts. Field numbers run from 1 to 11 in the order written by writeTo.
     */
    public static final class ActionInfo extends
            MessageNano {

        private static volatile ActionInfo[] _emptyArray;

        public static ActionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String type;

        public String action;

        public String linkUrl;

        public ColumnInfo column;

        public ArticleInfo article;

        // 解锁状态
        public boolean isUnlock;

        // 存放speaker相关信息
        public SpeakerInfo[]   speaker;

        // 分享用的标题
        public String shareSubTitle;
        public String shareTitle;
        public String location;

        // 额外的信息
        public String extraParams;

        public ActionInfo() {
            clear();
        }

        /**
         * Nested messages reset to null and speaker resets to the shared empty array, so an absent
         * field 7 reads back as length 0, not null.
         */
        public ActionInfo clear() {
            type = "";
            action = "";
            linkUrl = "";
            column = null;
            article = null;
            isUnlock = false;
            speaker = SpeakerInfo.emptyArray();
            shareSubTitle = "";
            shareTitle = "";
            location = "";
            extraParams = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.type.equals("")) {
                output.writeString(1, this.type);
            }
            if (!this.action.equals("")) {
                output.writeString(2, this.action);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(3, this.linkUrl);
            }

            if (this.column != null) {
                output.writeMessage(4, this.column);
            }
            if (this.article != null) {
                output.writeMessage(5, this.article);
            }
            // false is the default and is omitted from the output. A reader that sees no field 6
            // keeps the same false from clear().
            if (this.isUnlock != false) {
                output.writeBool(6, this.isUnlock);
            }
            // Null speaker entries are skipped here and in computeSerializedSize alike, so the
            // computed size still matches the bytes written.
            if (this.speaker != null && this.speaker.length > 0) {
                for (int i = 0; i < this.speaker.length; i++) {
                    SpeakerInfo element = this.speaker[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (!this.shareSubTitle.equals("")) {
                output.writeString(8, this.shareSubTitle);
            }
            if (!this.shareTitle.equals("")) {
                output.writeString(9, this.shareTitle);
            }
            if (!this.location.equals("")) {
                output.writeString(10, this.location);
            }
            if (!this.extraParams.equals("")) {
                output.writeString(11, this.extraParams);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }
            if (!this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.linkUrl);
            }

            if (this.column != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.column);
            }
            if (this.article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.article);
            }
            if (this.isUnlock != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isUnlock);
            }
            if (this.speaker != null && this.speaker.length > 0) {
                for (int i = 0; i < this.speaker.length; i++) {
                    SpeakerInfo element = this.speaker[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(7, element);
                    }
                }
            }
            if (!this.shareSubTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.shareSubTitle);
            }
            if (!this.shareTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.shareTitle);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.location);
            }
            if (!this.extraParams.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.extraParams);
            }
            return size;
        }

        @Override
        public ActionInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.type = input.readString();
                        break;
                    }
                    case 18: {
                        this.action = input.readString();
                        break;
                    }
                    case 26: {
                        this.linkUrl = input.readString();
                        break;
                    }

                    case 34: {
                        if (column == null) {
                            column = new ColumnInfo();
                        }
                        input.readMessage(this.column);
                        break;
                    }
                    case 42: {
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(this.article);
                        break;
                    }
                    // 48 = (6 << 3) | 0, which is field 6, isUnlock, as a varint.
                    case 48:{
                        this.isUnlock = input.readBool();
                        break;
                    }
                    // 58 = (7 << 3) | 2. Consecutive speaker records are appended to any existing
                    // ones, using the same sizing and tag-skipping scheme as imgs in BannerInfo.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.speaker == null ? 0 : this.speaker.length;
                        SpeakerInfo[] newArray = new SpeakerInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.speaker, 0, newArray, 0,
                                    i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SpeakerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SpeakerInfo();
                        input.readMessage(newArray[i]);
                        this.speaker = newArray;
                        break;
                    }
                    // Tags 66, 74, 82 and 90 are fields 8 to 11, all length-delimited strings.
                    case 66:{
                        this.shareSubTitle = input.readString();
                        break;
                    }
                    case 74:{
                        this.shareTitle = input.readString();
                        break;
                    }
                    case 82:{
                        this.location = input.readString();
                        break;
                    }
                    case 90:{
                        this.extraParams = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ActionInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActionInfo(), data);
        }

        public static ActionInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ActionInfo().mergeFrom(input);
        }
    }

    /**
     * One entry of a ListenFolder, holding two ids, a source and an optional article. Empty
     * strings and a null article are left out of the output.
     */
    public static final class ListenFolderItem extends
            MessageNano {

        private static volatile ListenFolderItem[] _emptyArray;

        public static ListenFolderItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenFolderItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String itemSid;

        public String itemCid;

        // 来源
        public String  source;

        // 文章信息
        public ArticleInfo article;

        public ListenFolderItem() {
            clear();
        }

        public ListenFolderItem clear() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.itemSid.equals("")) {
                output.writeString(1, this.itemSid);
            }
            if (!this.itemCid.equals("")) {
                output.writeString(2, this.itemCid);
            }
            if (!this.source.equals("")) {
                output.writeString(3, this.source);
            }
            if (this.article != null) {
                output.writeMessage(4, this.article);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.itemSid);
            }
            if (!this.itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
            }
            if (this.article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
            }
            return size;
        }

        @Override
        public ListenFolderItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.itemSid = input.readString();
                        break;
                    }
                    case 18: {
                        this.itemCid = input.readString();
                        break;
                    }
                    case 26:{
                        this.source = input.readString();
                        break;
                    }
                    case 34: {
                        // A second field 4 merges into the existing article instead of replacing
                        // it.
                        if (this.article == null) {
                            this.article = new ArticleInfo();
                        }
                        input.readMessage(this.article);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ListenFolderItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new ListenFolderItem(), data);
        }

        public static ListenFolderItem parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ListenFolderItem().mergeFrom(
                    input);
        }
    }

    /**
     * A folder with ids, a name, a cover and its entries as repeated field 5. Null entries in
     * items are skipped when writing.
     */
    public static final class ListenFolder extends
            MessageNano {

        private static volatile ListenFolder[] _emptyArray;

        public static ListenFolder[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenFolder[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 文件夹id
        public java.lang.String folderSid;

        // 文件夹内容id
        public java.lang.String folderCid;

        // 文件夹名字
        public java.lang.String name;

        // 文件夹封面
        public java.lang.String imgUrl;

        // 文件夹包含的条目
         public ListenFolderItem[] items;

        public ListenFolder() {
            clear();
        }

        public ListenFolder clear() {
            folderSid = "";
            folderCid = "";
            name = "";
            imgUrl = "";
            items = ListenFolderItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.folderSid.equals("")) {
                output.writeString(1, this.folderSid);
            }
            if (!this.folderCid.equals("")) {
                output.writeString(2, this.folderCid);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ListenFolderItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.folderSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.folderSid);
            }
            if (!this.folderCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.folderCid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ListenFolderItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ListenFolder mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.folderSid = input.readString();
                        break;
                    }
                    case 18: {
                        this.folderCid = input.readString();
                        break;
                    }
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    // 42 = (5 << 3) | 2. Consecutive item records are appended after any items
                    // already present.
                    case 42:{
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.items == null ? 0 : this.items.length;
                        ListenFolderItem[] newArray = new ListenFolderItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenFolderItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ListenFolderItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ListenFolder parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenFolder(), data);
        }

        public static ListenFolder parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ListenFolder().mergeFrom(input);
        }
    }

    /**
     * Media details: url, play time, width, height and a bit-rate string. Zero ints and empty
     * strings are omitted, so a reader sees the same defaults that clear() sets.
     */
    public static final class Media extends
            MessageNano {

        private static volatile Media[] _emptyArray;

        public static Media[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Media[0];
                    }
                }
            }
            return _emptyArray;
        }

        public java.lang.String url;

        // 播放时长
        public int playTime;

        // 宽高
        public int width;
        public int height;
        // 码率
        public java.lang.String   bit;

        public Media() {
            clear();
        }

        public Media clear() {
            url = "";
            playTime = 0;
            width = 0;
            height = 0;
            bit = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            // writeInt32 encodes a negative value as a sign-extended varint of 10 bytes, so -1
            // costs 11 bytes with its tag, while a small positive value costs 2. computeInt32Size
            // counts it the same way.
            if (this.playTime != 0) {
                output.writeInt32(2, this.playTime);
            }
            if (this.width != 0) {
                output.writeInt32(3, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(4, this.height);
            }
            if (!this.bit.equals("")) {
                output.writeString(5, this.bit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.playTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.playTime);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.height);
            }
            if (!this.bit.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bit);
            }
            return size;
        }

        @Override
        public Media mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.url = input.readString();
                        break;
                    }
                    // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints.
                    case 16: {
                        this.playTime = input.readInt32();
                        break;
                    }
                    case 24:{
                        this.width = input.readInt32();
                        break;
                    }
                    case 32:
                        this.height = input.readInt32();
                        break;
                    // 42 = (5 << 3) | 2, which is field 5, bit, a length-delimited string.
                    case 42:{
                        this.bit = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Media parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Media(), data);
        }

        public static Media parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Media().mergeFrom(input);
        }
    }
}
