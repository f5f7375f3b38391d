package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the nano protobuf message classes. In each class, writeTo, computeSerializedSize and
 * mergeFrom must agree on the same field numbers. Changing a number in one place but not the
 * others breaks the wire format.
 */
public interface CommonResponseProto {

    /**
     * 投放广告信息
     */
    public final static class DripAdInfo extends
            MessageNano {

        /**
         * Shared zero-length array handed out by emptyArray, so callers need not allocate one per
         * empty list. It is volatile so the double-checked lazy init below publishes it correctly
         * across threads.
         */
        private static volatile DripAdInfo[] _emptyArray;

        public static DripAdInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DripAdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 广告id
        public String id;

        // 标题
        public String title;

        // 消息类型
        public int type;

        // 广告接入方式
        public int adtype;

        // 广告位置
        public int adposition;

        // 描述
        public String desc;

        // 消息实际展示类型
        public int mattype;

        // 屏蔽曝光上报地址
        public String ignorenoticeurl;

        // 曝光上报地址
        public String noticeurl;

        public String clicknoticeurl;

        // 展示时间
        public int showtime;

        // 是否全屏尺寸
        public boolean isfullscreen;

        // 过期时间
        public long expirationtime;

        // 图标
        public String icon;

        // 物料内容
        public String[] matcontent;

        // apk包名
        public String pkgname;

        // 触发类型
        public int action;

        // 触发内容
        public String actionparam;

        // 广告来源
        public String adsource;

        // deeplink
        public String deeplink;

        // 唤醒成功上报
        public String wakesuccurls;

        // 唤醒失败上报
        public String wakefailurls;

        /**
         * Starts every field at its protobuf default rather than null, because writeTo calls
         * equals("") on the string fields and would throw on null.
         */
        public DripAdInfo() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the next size lookup is
         * recomputed instead of reusing a stale value. Returns this so a reset instance can be
         * refilled by mergeFrom.
         */
        public DripAdInfo clear() {
            id = "";
            title = "";
            type = 0;
            adtype = 0;
            adposition = 0;
            desc = "";
            mattype = 0;
            ignorenoticeurl = "";
            noticeurl = "";
            clicknoticeurl = "";
            showtime = 0;
            isfullscreen = false;
            expirationtime = 0L;
            icon = "";
            matcontent = WireFormatNano.EMPTY_STRING_ARRAY;
            pkgname = "";
            action = 0;
            actionparam = "";
            adsource = "";
            deeplink = "";
            wakesuccurls = "";
            wakefailurls = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any field equal to its default
         * (empty string, 0, false, 0L). A value set to its default therefore looks the same on the
         * wire as an absent one. Every string field must be non-null here; only matcontent is
         * checked for null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            // A negative int32 is sign-extended and takes ten bytes as a varint, so negative codes
            // cost far more than small positive ones.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.adtype != 0) {
                output.writeInt32(4, this.adtype);
            }
            if (this.adposition != 0) {
                output.writeInt32(5, this.adposition);
            }
            if (!this.desc.equals("")) {
                output.writeString(6, this.desc);
            }
            if (this.mattype != 0) {
                output.writeInt32(7, this.mattype);
            }
            if (!this.ignorenoticeurl.equals("")) {
                output.writeString(8, this.ignorenoticeurl);
            }
            if (!this.noticeurl.equals("")) {
                output.writeString(9, this.noticeurl);
            }
            if (!this.clicknoticeurl.equals("")) {
                output.writeString(10, this.clicknoticeurl);
            }
            if (this.showtime != 0) {
                output.writeInt32(11, this.showtime);
            }
            if (this.isfullscreen != false) {
                output.writeBool(12, this.isfullscreen);
            }
            // An expiration of 0L is omitted, so it reads back the same as no expiration at all.
            if (this.expirationtime != 0L) {
                output.writeInt64(13, this.expirationtime);
            }
            if (!this.icon.equals("")) {
                output.writeString(14, this.icon);
            }
            // Each non-null element is written as its own field-15 entry. Null elements are
            // skipped, and computeSerializedSize skips them too so the two counts stay equal.
            if (this.matcontent != null && this.matcontent.length > 0) {
                for (int i = 0; i < this.matcontent.length; i++) {
                    String element = this.matcontent[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            if (!this.pkgname.equals("")) {
                output.writeString(16, this.pkgname);
            }
            if (this.action != 0) {
                output.writeInt32(17, this.action);
            }
            if (!this.actionparam.equals("")) {
                output.writeString(18, this.actionparam);
            }
            if (!this.adsource.equals("")) {
                output.writeString(19, this.adsource);
            }
            if (!this.deeplink.equals("")) {
                output.writeString(20, this.deeplink);
            }
            if (!this.wakesuccurls.equals("")) {
                output.writeString(21, this.wakesuccurls);
            }
            if (!this.wakefailurls.equals("")) {
                output.writeString(22, this.wakefailurls);
            }
            // Called after the declared fields so any base-class output follows them.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, field by field with the same default checks.
         * A mismatch corrupts the length prefix when this message is nested in another.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.adtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.adtype);
            }
            if (this.adposition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.adposition);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.desc);
            }
            if (this.mattype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.mattype);
            }
            if (!this.ignorenoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8,
                        this.ignorenoticeurl);
            }
            if (!this.noticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.noticeurl);
            }
            if (!this.clicknoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10,
                        this.clicknoticeurl);
            }
            if (this.showtime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.showtime);
            }
            if (this.isfullscreen != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12,
                        this.isfullscreen);
            }
            if (this.expirationtime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13,
                        this.expirationtime);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.icon);
            }
            // Each element costs its tag plus its length-prefixed string. Tag 122 (field 15, wire
            // type 2) is below 128 and fits in one varint byte, hence 1 * dataCount. For {"ab",
            // null, "xyz"}, dataSize is 3 + 4 = 7 and dataCount is 2, so 9 bytes are added.
            if (this.matcontent != null && this.matcontent.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.matcontent.length; i++) {
                    String element = this.matcontent[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.pkgname);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.action);
            }
            if (!this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18,
                        this.actionparam);
            }
            if (!this.adsource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19,
                        this.adsource);
            }
            if (!this.deeplink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20,
                        this.deeplink);
            }
            if (!this.wakesuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21,
                        this.wakesuccurls);
            }
            if (!this.wakefailurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22,
                        this.wakefailurls);
            }
            return size;
        }

        /**
         * Reads tags until the input ends and merges them into the current values. A scalar field
         * seen twice keeps the last value, while matcontent is appended to rather than replaced.
         * Fields may arrive in any order.
         */
        @Override
        public DripAdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (fieldNumber << 3) | wireType. For example, 10 is field 1 with wire
                // type 2 (length-delimited), 24 is field 3 with wire type 0 (varint), and 104 is
                // field 13 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so input carrying extra fields still parses.
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.adtype = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.adposition = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.desc = input.readString();
                        break;
                    }
                    case 56: {
                        this.mattype = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.ignorenoticeurl = input.readString();
                        break;
                    }
                    case 74: {
                        this.noticeurl = input.readString();
                        break;
                    }
                    case 82: {
                        this.clicknoticeurl = input.readString();
                        break;
                    }
                    case 88: {
                        this.showtime = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.isfullscreen = input.readBool();
                        break;
                    }
                    case 104: {
                        this.expirationtime = input.readInt64();
                        break;
                    }
                    case 114: {
                        this.icon = input.readString();
                        break;
                    }
                    case 122: {
                        // Counts this tag plus the run of identical 122 tags that directly follow
                        // it, without consuming them, so the array can be sized once.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 122);
                        // Existing elements are kept and the new ones appended. With 2 existing
                        // elements and 3 incoming, newArray has 5 slots and indices 2 to 4 are
                        // filled.
                        int i = this.matcontent == null ? 0 : this.matcontent.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.matcontent, 0, newArray, 0, i);
                        }
                        // After every element but the last, the next tag is read, which the count
                        // above guarantees is 122. The last element stops before its following tag
                        // so the outer loop reads that tag and dispatches it normally.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.matcontent = newArray;
                        break;
                    }
                    // Field numbers from 16 up give tags of 128 or more, such as 130 here for
                    // field 16, and these take two varint bytes. computeStringSize accounts for
                    // that, unlike the fixed 1 used for field 15.
                    case 130: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 136: {
                        this.action = input.readInt32();
                        break;
                    }
                    case 146: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 154: {
                        this.adsource = input.readString();
                        break;
                    }
                    case 162: {
                        this.deeplink = input.readString();
                        break;
                    }
                    case 170: {
                        this.wakesuccurls = input.readString();
                        break;
                    }
                    case 178: {
                        this.wakefailurls = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete message from the byte array; malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static DripAdInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DripAdInfo(), data);
        }

        /**
         * Reads until the stream's end or an end-group tag, so when this message is embedded the
         * stream must be limited to this message's bytes.
         */
        public static DripAdInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DripAdInfo().mergeFrom(input);
        }
    }

    /**
     * Four string fields numbered 1 to 4, all length-delimited, so their tags are 10, 18, 26 and
     * 34.
     */
    public final static class UserInfo extends
            MessageNano {

        private static volatile UserInfo[] _emptyArray;

        public static UserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 用户ID
        public String userId;

        // 用户名称
        public String userName;

        // 用户昵称
        public String nickName;

        // 来源
        public String source;

        public UserInfo() {
            clear();
        }

        /**
         * Resets to empty strings and drops the cached size so it is recomputed.
         */
        public UserInfo clear() {
            this.userId = "";
            this.userName = "";
            this.nickName = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings are omitted. The fields must be non-null because equals is called on
            // them.
            if (!this.userId.equals("")) {
                output.writeString(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.source.equals("")) {
                output.writeString(4, this.source);
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo field for field, with the same empty-string checks.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
            }
            return size;
        }

        /**
         * A field seen twice keeps the last value; unknown fields are skipped, and tag 0 ends the
         * message.
         */
        @Override
        public UserInfo mergeFrom(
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
                    case 10: {
                        this.userId = input.readString();
                        break;
                    }
                    case 18: {
                        this.userName = input.readString();
                        break;
                    }
                    case 26: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 34: {
                        this.source = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Seven string fields numbered 1 to 7; their tags run from 10 to 58 in steps of 8, since each
     * is (field << 3) | 2.
     */
    public final static class AccountInfo extends
            MessageNano {

        private static volatile AccountInfo[] _emptyArray;

        public static AccountInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 账户ID
        public String accountId;

        // 用户昵称
        public String nickName;

        // 用户头像
        public String profile;

        // 签名
        public String signature;

        // 性别
        public String sex;

        // 电话
        public String phone;

        // 资源id
        public String resourceId;

        public AccountInfo() {
            clear();
        }

        /**
         * Resets every field to an empty string, never null, and drops the cached size.
         */
        public AccountInfo clear() {
            accountId = "";
            nickName = "";
            profile = "";
            signature = "";
            sex = "";
            phone = "";
            resourceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings are omitted, so an empty value and an absent one read back alike. All
            // fields must be non-null.
            if (!this.accountId.equals("")) {
                output.writeString(1, this.accountId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                output.writeString(3, this.profile);
            }
            if (!this.signature.equals("")) {
                output.writeString(4, this.signature);
            }
            if (!this.sex.equals("")) {
                output.writeString(5, this.sex);
            }
            if (!this.phone.equals("")) {
                output.writeString(6, this.phone);
            }
            if (!this.resourceId.equals("")) {
                output.writeString(7, this.resourceId);
            }
            super.writeTo(output);
        }

        /**
         * Must count the same fields writeTo emits, with the same checks.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.accountId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.accountId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.profile);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.signature);
            }
            if (!this.sex.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sex);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.phone);
            }
            if (!this.resourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        this.resourceId);
            }
            return size;
        }

        /**
         * Later occurrences of a field overwrite earlier ones; unknown fields are skipped.
         */
        @Override
        public AccountInfo mergeFrom(CodedInputByteBufferNano input)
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
                        this.accountId = input.readString();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.profile = input.readString();
                        break;
                    }
                    case 34: {
                        this.signature = input.readString();
                        break;
                    }
                    case 42: {
                        this.sex = input.readString();
                        break;
                    }
                    case 50: {
                        this.phone = input.readString();
                        break;
                    }
                    case 58: {
                        this.resourceId = input.readString();
                        break;
                    }
                }
            }
        }

        public static AccountInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountInfo(), data);
        }

        public static AccountInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new AccountInfo().mergeFrom(input);
        }
    }

    /**
     * 模块信息
     */
    public final static class ModuleInfo extends
            MessageNano {

        private static volatile ModuleInfo[] _emptyArray;

        public static ModuleInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModuleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 模块ID
        public long moduleId;

        // 模块名称
        public String name;

        // 模块类型
        public String type;

        // 模块描述
        public String desc;

        public ModuleInfo() {
            clear();
        }

        /**
         * moduleId defaults to 0L and the strings to empty, never null.
         */
        public ModuleInfo clear() {
            this.moduleId = 0L;
            this.name = "";
            this.type = "";
            this.desc = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero moduleId is not written and reads back as 0. A negative id takes ten varint
            // bytes.
            if (this.moduleId != 0L) {
                output.writeInt64(1, this.moduleId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including the zero check on moduleId.
            int size = super.computeSerializedSize();
            if (this.moduleId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.moduleId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            return size;
        }

        @Override
        public ModuleInfo mergeFrom(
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
                    // Tag 8 is field 1 with wire type 0 (varint); the string fields use tags 18,
                    // 26 and 34.
                    case 8: {
                        this.moduleId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        public static ModuleInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModuleInfo(), data);
        }

        public static ModuleInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModuleInfo().mergeFrom(input);
        }
    }
}
