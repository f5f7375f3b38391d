/*
 * Carries a page of book chapters, a base response and a has-more flag, and converts them to and
 * from the protobuf wire format. The constructor calls clear to set defaults. writeTo emits base
 * as field 1, each non-null chapter as field 2 and hasMore as field 3, and computeSerializedSize
 * must count the same fields so length prefixes stay correct. mergeFrom reads tags until the input
 * ends, and both parseFrom methods run it on a fresh instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetBookChapterResponseProto {

	public static final class GetBookChapterResponse extends
			MessageNano {
		private static volatile GetBookChapterResponse[] _emptyArray;
		/**
		 * Double-checked lazy init under the library lock; the volatile field makes sure other
		 * threads see the finished array.
		 */
		public static GetBookChapterResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetBookChapterResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// repeated .BookChapter chapters = 2;
		public CommonResponseProto.BookChapter[] chapters;
		// optional bool has_more = 3;
		public boolean hasMore;
		// optional .BaseResponse base = 1;
		public CommonResponseProto.BaseResponse base;

		public GetBookChapterResponse() {
			clear();
		}

		public GetBookChapterResponse clear() {
			base = null;
			chapters = CommonResponseProto.BookChapter.emptyArray();
			hasMore = false;
			// -1 marks the cached serialized size as unknown, so it is recomputed after the fields
			// change.
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (base != null) {
				output.writeMessage(1, base);
			}
			if (chapters != null && chapters.length > 0) {
				for (int i = 0; i < chapters.length; i++) {
					CommonResponseProto.BookChapter element = chapters[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (hasMore != false) {
				output.writeBool(3, hasMore);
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
			if (chapters != null && chapters.length > 0) {
				for (int i = 0; i < chapters.length; i++) {
					CommonResponseProto.BookChapter element = chapters[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			if (hasMore != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, hasMore);
			}
			return size;
		}

		@Override
		public GetBookChapterResponse mergeFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				// A tag is field number * 8 + wire type: 10 is field 1 and 18 is field 2 (both
				// length-delimited), and 24 is field 3 (varint); 0 means there is no more input.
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
						// Counts the field-2 tags that follow back to back, then rewinds, so the
						// array grows once per run.
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 18);
						int i = chapters == null ? 0 : chapters.length;
						CommonResponseProto.BookChapter[] newArray =
								new CommonResponseProto.BookChapter[i + arrayLength];
						if (i != 0) {
							System.arraycopy(chapters, 0, newArray, 0, i);
						}
						// Example: with 2 chapters held and 3 tags in a row, newArray has 5 slots;
						// slots 2 and 3 are each followed by readTag to consume the next field-2
						// tag, and slot 4 leaves the following tag for the outer loop.
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new CommonResponseProto.BookChapter();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CommonResponseProto.BookChapter();
						input.readMessage(newArray[i]);
						chapters = newArray;
						break;
					}
					case 24: {
						hasMore = input.readBool();
						break;
					}
				}
			}
		}

		public static GetBookChapterResponse parseFrom(
				byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetBookChapterResponse(), data);
		}

		public static GetBookChapterResponse parseFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new GetBookChapterResponse().mergeFrom(input);
		}
	}
}
