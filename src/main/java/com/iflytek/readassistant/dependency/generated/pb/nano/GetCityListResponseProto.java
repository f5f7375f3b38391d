/*
 * Carries a list of city channels plus a base response, encoded as protobuf field 1 (base) and
 * repeated field 2 (channels). clear supplies the defaults, and writeTo and computeSerializedSize
 * emit and count the same non-null fields. mergeFrom reads tags until the input runs out or an
 * end-group tag appears, and the static parseFrom helpers decode into a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetCityListResponseProto {

	public static final class GetCityListResponse extends
			MessageNano {
		private static volatile GetCityListResponse[] _emptyArray;
		/**
		 * Reuses a single zero-length array; the null check inside the synchronized block stops a
		 * thread that waited on the lock from creating a second one.
		 */
		public static GetCityListResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetCityListResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated .ChannelInfo channels = 2;
		public CommonResponseProto.ChannelInfo[] channels;
		// optional .BaseResponse base = 1;
		public CommonResponseProto.BaseResponse base;

		public GetCityListResponse() {
			clear();
		}

		public GetCityListResponse clear() {
			base = null;
			channels = CommonResponseProto.ChannelInfo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (base != null) {
				output.writeMessage(1, base);
			}
			// Each non-null channel is written as its own field-2 entry; null slots are dropped,
			// so a reader sees fewer entries than the array length.
			if (channels != null && channels.length > 0) {
				for (int i = 0; i < channels.length; i++) {
					CommonResponseProto.ChannelInfo element = channels[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (base != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, base);
			}
			if (channels != null && channels.length > 0) {
				for (int i = 0; i < channels.length; i++) {
					CommonResponseProto.ChannelInfo element = channels[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			return size;
		}

		@Override
		public GetCityListResponse mergeFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				// Tag 10 is field 1 and tag 18 is field 2, both length-delimited (field * 8 + 2);
				// readTag returns 0 at the end of the input.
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
						if (base == null) {
							base = new CommonResponseProto.BaseResponse();
						}
						input.readMessage(base);
						break;
					}
					case 18: {
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 18);
						// i starts at the current count, so old channels stay at the front of
						// newArray and new ones fill the tail.
						int i = channels == null ? 0 : channels.length;
						CommonResponseProto.ChannelInfo[] newArray =
								new CommonResponseProto.ChannelInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(channels, 0, newArray, 0, i);
						}
						// Each channel except the last is followed by readTag, which consumes the
						// next field-2 tag counted above; the final one leaves the next tag to the
						// outer readTag.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new CommonResponseProto.ChannelInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CommonResponseProto.ChannelInfo();
						input.readMessage(newArray[i]);
						channels = newArray;
						break;
					}
				}
			}
		}

		public static GetCityListResponse parseFrom(
				byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetCityListResponse(), data);
		}

		/**
		 * Reads until the end of input or an end-group tag, leaving the stream positioned after
		 * that point.
		 */
		public static GetCityListResponse parseFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new GetCityListResponse().mergeFrom(input);
		}
	}
}
