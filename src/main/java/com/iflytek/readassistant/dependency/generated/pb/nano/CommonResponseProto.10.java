package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holder for message classes shared by responses. Each class reads and writes the protobuf wire
 * format through the nano runtime.
 */
public interface CommonResponseProto {
   /**
    * 专栏信息
    */
   final class ColumnInfo extends MessageNano {

        /**
         * Shared zero-length array, created once on first request. The volatile field and the
         * second null check inside the lock let every thread see a fully built array.
         */
        private static volatile ColumnInfo[] _emptyArray;
        /**
         * Callers use this as the "no elements" value for repeated ColumnInfo fields, as
         * CardInfo.clear() does, so those fields never hold null.
         */
        public static ColumnInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ColumnInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
        * 专栏编号
        */
        public String columnId;

        /**
        * 专栏名称
        */
        public String title;

        /**
        * 专栏简介
        */
        public String desc;

        /**
        * 专栏封面图
        */
        public String imgUrl;

        /**
        * 大图
        */
        public String largeImgUrl;

        public String audioUrl;

        /**
        * 专栏类型
        */
        public String type;

        /**
        * 标签
        */
        public String[] label;

        public int uv;

        public int pv;

        public String endAudioUrl;

        /**
         * Goes through clear() so a new instance starts with the same defaults as a cleared one.
         */
        public ColumnInfo() {
            clear();
        }

        /**
         * Resets every field to its proto default: strings to "", the repeated field to a shared
         * empty array, numbers to 0. String fields must stay non-null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public ColumnInfo clear() {
            columnId = "";
            title = "";
            desc = "";
            imgUrl = "";
            largeImgUrl = "";
            audioUrl = "";
            type = "";
            label = WireFormatNano.EMPTY_STRING_ARRAY;
            uv = 0;
            pv = 0;
            endAudioUrl = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order. Fields at their default (empty string, 0, empty
         * array) are not written, so a reader cannot tell an empty value from an absent one.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                                throws IOException {
            if (!this.columnId.equals("")) {
                output.writeString(1, this.columnId);
            }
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
            if (!this.audioUrl.equals("")) {
                output.writeString(6, this.audioUrl);
            }
            if (!this.type.equals("")) {
                output.writeString(7, this.type);
            }
            // Each non-null label is written as its own field 8 entry and null entries are
            // dropped. computeSerializedSize skips them the same way, so the two methods must
            // change together.
            if (this.label != null && this.label.length > 0) {
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            // Negative int32 values encode as 10-byte varints, so uv and pv cost the most when
            // below zero.
            if (this.uv != 0) {
                output.writeInt32(9, this.uv);
            }
            if (this.pv != 0) {
                output.writeInt32(10, this.pv);
            }
            if (!this.endAudioUrl.equals("")) {
                output.writeString(11, this.endAudioUrl);
            }
            // Unknown fields held by the base class, if any, are written after the known ones.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes: the same fields, the same default checks and the
         * same null skipping. Otherwise the length prefix written by an enclosing message will not
         * match the body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.columnId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.columnId);
            }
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
            if (!this.audioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.audioUrl);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.type);
            }
            if (this.label != null && this.label.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each label entry carries a one-byte tag, because 66 fits in a single varint
                // byte. For labels {"ab", null, "c"}, the data is (1+2)+(1+1)=5 bytes plus 2 tag
                // bytes, 7 in all.
                size += 1 * dataCount;
            }
            if (this.uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.uv);
            }
            if (this.pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.pv);
            }
            if (!this.endAudioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.endAudioUrl);
            }
            return size;
        }

        /**
         * Reads tags until end of input and merges into this instance. Scalar fields take the last
         * occurrence seen, and repeated fields are appended to.
         */
        @Override
        public ColumnInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, ORed with the wire type. For
                // example, 10 is field 1 length-delimited, 72 is field 9 varint, and 66 is field 8
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the message.
                    case 0:
                        return this;
                    // Unknown tags are skipped. parseUnknownField returns false on an end-group
                    // tag, which also ends this message. The position of this case inside the
                    // switch has no effect.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.columnId = input.readString();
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
                        this.audioUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.type = input.readString();
                        break;
                    }
                    case 66: {
                        // Counts how many consecutive field 8 entries follow, starting at this
                        // one, without consuming input. The array then grows once per run instead
                        // of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Labels already present are kept, and the new run is appended after them.
                        int i = this.label == null ? 0 : this.label.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        // Between elements the next tag is consumed and discarded, because the
                        // count above guarantees it is 66 again.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = input.readString();
                        this.label = newArray;
                        break;
                    }
                    case 72: {
                        this.uv = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.pv = input.readInt32();
                        break;
                    }
                    case 90: {
                        this.endAudioUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete message from the whole array. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static ColumnInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ColumnInfo(), data);
        }

        /**
         * Reads from the stream until its end or an end-group tag, so the caller must bound the
         * input to this message.
         */
        public static ColumnInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ColumnInfo().mergeFrom(input);
        }
    }

   /**
    * 卡片信息
    */
   final class CardInfo extends MessageNano {

        /**
         * Same lazily created shared empty array as ColumnInfo.emptyArray.
         */
        private static volatile CardInfo[] _emptyArray;
        public static CardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
        * 卡片id
        */
        public String cardId;

        /**
        * 卡片类型
        */
        public String type;

        /**
        * 卡片模版
        */
        public String template;

        /**
        * 文章
        */
        public ArticleInfo[] articles;

        public SubscribeInfo[] subList;

        /**
        * 卡片名称
        */
        public String title;

        /**
        * 专栏信息
        */
        public ColumnInfo columnInfo;

        public long time;

        public ListenFolder[] listenFolders;

        public BookInfoV2[] books;

        public ListenItem[] listenItems;

        /**
        * 主题列表
        */
        public ThemeInfo[] themes;

        public BookInfo[] bookInfos;

        public AdInfo[] adInfos;

        public DripAdInfo[] dripAdInfos;

        public CardInfo() {
            clear();
        }

        /**
         * Repeated message fields get each class's shared empty array, and columnInfo becomes
         * null, which writeTo treats as absent.
         */
        public CardInfo clear() {
            cardId = "";
            type = "";
            template = "";
            articles = ArticleInfo.emptyArray();
            subList = SubscribeInfo.emptyArray();
            title = "";
            columnInfo = null;
            time = 0L;
            listenFolders = ListenFolder.emptyArray();
            books = BookInfoV2.emptyArray();
            listenItems = ListenItem.emptyArray();
            themes = ThemeInfo.emptyArray();
            bookInfos = BookInfo.emptyArray();
            adInfos = AdInfo.emptyArray();
            dripAdInfos = DripAdInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each repeated message field writes one length-prefixed entry per non-null element under
         * its own field number (4, 5, and 9 to 15). Field order in the output follows field
         * number, not declaration order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                                throws IOException {
            if (!this.cardId.equals("")) {
                output.writeString(1, this.cardId);
            }
            if (!this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (!this.template.equals("")) {
                output.writeString(3, this.template);
            }
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    ArticleInfo element = this.articles[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                output.writeString(6, this.title);
            }
            // Written whenever non-null. An empty ColumnInfo is still sent, as a zero-length
            // entry, so a reader sees it as present.
            if (this.columnInfo != null) {
                output.writeMessage(7, this.columnInfo);
            }
            // time is written as an int64 varint, and negative values take 10 bytes.
            if (this.time != 0L) {
                output.writeInt64(8, this.time);
            }
            if (this.listenFolders != null && this.listenFolders.length > 0) {
                for (int i = 0; i < this.listenFolders.length; i++) {
                    ListenFolder element = this.listenFolders[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.books != null && this.books.length > 0) {
                for (int i = 0; i < this.books.length; i++) {
                    BookInfoV2 element = this.books[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.listenItems != null && this.listenItems.length > 0) {
                for (int i = 0; i < this.listenItems.length; i++) {
                    ListenItem element = this.listenItems[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.themes != null && this.themes.length > 0) {
                for (int i = 0; i < this.themes.length; i++) {
                    ThemeInfo element = this.themes[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.bookInfos != null && this.bookInfos.length > 0) {
                for (int i = 0; i < this.bookInfos.length; i++) {
                    BookInfo element = this.bookInfos[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (this.adInfos != null && this.adInfos.length > 0) {
                for (int i = 0; i < this.adInfos.length; i++) {
                    AdInfo element = this.adInfos[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.dripAdInfos != null && this.dripAdInfos.length > 0) {
                for (int i = 0; i < this.dripAdInfos.length; i++) {
                    DripAdInfo element = this.dripAdInfos[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Has to mirror writeTo element for element. computeMessageSize counts each element's tag
         * and length prefix as well as its body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cardId);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (!this.template.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.template);
            }
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    ArticleInfo element = this.articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.title);
            }
            if (this.columnInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.columnInfo);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.time);
            }
            if (this.listenFolders != null && this.listenFolders.length > 0) {
                for (int i = 0; i < this.listenFolders.length; i++) {
                    ListenFolder element = this.listenFolders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.books != null && this.books.length > 0) {
                for (int i = 0; i < this.books.length; i++) {
                    BookInfoV2 element = this.books[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.listenItems != null && this.listenItems.length > 0) {
                for (int i = 0; i < this.listenItems.length; i++) {
                    ListenItem element = this.listenItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.themes != null && this.themes.length > 0) {
                for (int i = 0; i < this.themes.length; i++) {
                    ThemeInfo element = this.themes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.bookInfos != null && this.bookInfos.length > 0) {
                for (int i = 0; i < this.bookInfos.length; i++) {
                    BookInfo element = this.bookInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (this.adInfos != null && this.adInfos.length > 0) {
                for (int i = 0; i < this.adInfos.length; i++) {
                    AdInfo element = this.adInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.dripAdInfos != null && this.dripAdInfos.length > 0) {
                for (int i = 0; i < this.dripAdInfos.length; i++) {
                    DripAdInfo element = this.dripAdInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same merge rules as ColumnInfo.mergeFrom: the last value wins for scalars, and each run
         * of a repeated field is appended to what is already there.
         */
        @Override
        public CardInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        this.cardId = input.readString();
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.template = input.readString();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, wire type 2. The run length is counted ahead so the
                        // array grows once, and each element is a new ArticleInfo filled by
                        // readMessage.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.articles == null ? 0 : this.articles.length;
                        ArticleInfo[] newArray = new ArticleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.articles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ArticleInfo();
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // into the element, so a nested message cannot run past its own entry.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ArticleInfo();
                        input.readMessage(newArray[i]);
                        this.articles = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.subList == null ? 0 : this.subList.length;
                        SubscribeInfo[] newArray = new SubscribeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SubscribeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new SubscribeInfo();
                        input.readMessage(newArray[i]);
                        this.subList = newArray;
                        break;
                    }
                    case 50: {
                        this.title = input.readString();
                        break;
                    }
                    case 58: {
                        // A second columnInfo entry merges into the existing object instead of
                        // replacing it. Fields missing from the later entry keep their earlier
                        // values.
                        if (this.columnInfo == null) {
                            this.columnInfo = new ColumnInfo();
                        }
                        input.readMessage(this.columnInfo);
                        break;
                    }
                    case 64: {
                        // Tag 64 is field 8 with the varint wire type, unlike the length-delimited
                        // tags around it.
                        this.time = input.readInt64();
                        break;
                    }
                    case 74: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.listenFolders == null ? 0 : this.listenFolders.length;
                        ListenFolder[] newArray = new ListenFolder[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listenFolders, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenFolder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ListenFolder();
                        input.readMessage(newArray[i]);
                        this.listenFolders = newArray;
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.books == null ? 0 : this.books.length;
                        BookInfoV2[] newArray = new BookInfoV2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.books, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BookInfoV2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new BookInfoV2();
                        input.readMessage(newArray[i]);
                        this.books = newArray;
                        break;
                    }
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.listenItems == null ? 0 : this.listenItems.length;
                        ListenItem[] newArray = new ListenItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listenItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ListenItem();
                        input.readMessage(newArray[i]);
                        this.listenItems = newArray;
                        break;
                    }
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.themes == null ? 0 : this.themes.length;
                        ThemeInfo[] newArray = new ThemeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.themes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ThemeInfo();
                        input.readMessage(newArray[i]);
                        this.themes = newArray;
                        break;
                    }
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = this.bookInfos == null ? 0 : this.bookInfos.length;
                        BookInfo[] newArray = new BookInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bookInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BookInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new BookInfo();
                        input.readMessage(newArray[i]);
                        this.bookInfos = newArray;
                        break;
                    }
                    case 114: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.adInfos == null ? 0 : this.adInfos.length;
                        AdInfo[] newArray = new AdInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.adInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new AdInfo();
                        input.readMessage(newArray[i]);
                        this.adInfos = newArray;
                        break;
                    }
                    case 122: {
                        // Tag 122 is field 15, wire type 2. This is the largest field number here,
                        // and its tag still fits in one byte.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.dripAdInfos == null ? 0 : this.dripAdInfos.length;
                        DripAdInfo[] newArray = new DripAdInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.dripAdInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DripAdInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new DripAdInfo();
                        input.readMessage(newArray[i]);
                        this.dripAdInfos = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete CardInfo from the whole array. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardInfo(), data);
        }

        public static CardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CardInfo().mergeFrom(input);
        }
    }

}
