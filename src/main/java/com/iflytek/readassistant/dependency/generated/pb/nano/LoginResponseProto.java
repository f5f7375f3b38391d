/*
 * Defines a login response message with four single sub-messages: base response, account info,
 * user info and VIP info. writeTo emits whichever of fields 1 to 4 are non-null, in number order,
 * and computeSerializedSize sums exactly the same set. mergeFrom reads tags until the input ends,
 * creating each sub-message when it first appears and merging into it on any repeat.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface LoginResponseProto {

	final class LoginResponse extends MessageNano {
		/**
		 * Holds the lazily built empty array shared by all callers, guarded by the library lock
		 * and published through volatile.
		 */
		private static volatile LoginResponse[] _emptyArray;

		public static LoginResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new LoginResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public CommonResponseProto.BaseResponse base;
		public CommonResponseProto.AccountInfo accountInfo;
		public CommonResponseProto.UserInfo userInfo;
		public CommonResponseProto.VipInfo vipInfo;

		public LoginResponse() {
			clear();
		}

		/**
		 * Sets all four sub-messages to null and sets cachedSize to -1, so a reused instance
		 * carries no old values or stale size.
		 */
		public LoginResponse clear() {
			base = null;
			accountInfo = null;
			userInfo = null;
			vipInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			// A null field is left out entirely, so a response with only base set writes one
			// field-1 record.
			if (this.base != null) {
				output.writeMessage(1, this.base);
			}
			if (this.accountInfo != null) {
				output.writeMessage(2, this.accountInfo);
			}
			if (this.userInfo != null) {
				output.writeMessage(3, this.userInfo);
			}
			if (this.vipInfo != null) {
				output.writeMessage(4, this.vipInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Adds one term per non-null field, with the same conditions as writeTo, so the size
			// matches the encoded length.
			int size = super.computeSerializedSize();
			if (this.base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.base);
			}
			if (this.accountInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(2,
						this.accountInfo);
			}
			if (this.userInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(3,
						this.userInfo);
			}
			if (this.vipInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(4,
						this.vipInfo);
			}
			return size;
		}

		@Override
		public LoginResponse mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				// 0 marks the end of input and returns the message as filled so far.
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
				// Tags are field << 3 | 2 here: 10, 18, 26 and 34 stand for fields 1 to 4, all
				// length-delimited.
				case 10: {
					if (this.base == null) {
						this.base = new CommonResponseProto.BaseResponse();
					}
					input.readMessage(this.base);
					break;
				}
				case 18: {
					// Created on first sight and merged into on any repeat, so a later record adds
					// to the account info rather than replacing it.
					if (this.accountInfo == null) {
						this.accountInfo = new CommonResponseProto.AccountInfo();
					}
					input.readMessage(this.accountInfo);
					break;
				}
				case 26: {
					if (this.userInfo == null) {
						this.userInfo = new CommonResponseProto.UserInfo();
					}
					input.readMessage(this.userInfo);
					break;
				}
				case 34: {
					if (this.vipInfo == null) {
						this.vipInfo = new CommonResponseProto.VipInfo();
					}
					input.readMessage(this.vipInfo);
					break;
				}
				}
			}
		}

		/**
		 * Parses a full byte array into a new LoginResponse; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static LoginResponse parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new LoginResponse(), data);
		}

		public static LoginResponse parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new LoginResponse().mergeFrom(input);
		}
	}
}
