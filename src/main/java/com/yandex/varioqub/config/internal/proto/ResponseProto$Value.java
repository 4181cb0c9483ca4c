/*
 * Models one flag value as a protobuf nano message: a string in field 1, a 64-bit test id in field
 * 2 and a null marker in field 3. Fields holding their defaults (empty string, zero id or false)
 * are left out when sizing and writing, and parsing overwrites each field it meets.
 */
package com.yandex.varioqub.config.internal.proto;

import com.google.protobuf.nano.vq.CodedInputByteBufferNano;
import com.google.protobuf.nano.vq.CodedOutputByteBufferNano;
import com.google.protobuf.nano.vq.MessageNano;

import java.io.IOException;

public final class ResponseProto$Value extends MessageNano {
    /**
     * Created lazily by the Flag constructor and shared as the empty values array of each new
     * Flag.
     */
    public static volatile ResponseProto$Value[] _emptyArray;
    public boolean isNull = false;
    public String value = "";
    public long testid = 0;

    public ResponseProto$Value() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        boolean equals = this.value.equals("");
        int computeSerializedSize = !equals ? CodedOutputByteBufferNano.computeStringSize(1, this.value) + 0 : 0;
        long testid = this.testid;
        if (testid != 0) {
            // The field-2 varint tag takes one byte, and a negative id encodes as a ten-byte
            // varint. Example: value "on" with testid 5 sizes to 4 + 2 = 6 bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeRawVarint32Size(16) + CodedOutputByteBufferNano.computeInt64SizeNoTag(testid);
        }
        // A true isNull adds one tag byte plus one byte for the boolean.
        return this.isNull ? computeSerializedSize + CodedOutputByteBufferNano.computeRawVarint32Size(24) + 1 : computeSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.value.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.value);
        }
        long testid = this.testid;
        if (testid != 0) {
            codedOutputByteBufferNano.writeRawVarint32(16);
            codedOutputByteBufferNano.writeInt64(testid);
        }
        boolean isNull = this.isNull;
        if (isNull) {
            // Tag 24 is field 3 with the varint wire type, followed by the raw byte 1.
            codedOutputByteBufferNano.writeRawVarint32(24);
            codedOutputByteBufferNano.writeRawByte(isNull ? 1 : 0);
        }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag == 10) {
                    this.value = codedInputByteBufferNano.readString();
                } else if (readTag == 16) {
                    this.testid = codedInputByteBufferNano.readInt64();
                } else if (readTag == 24) {
                    // Any nonzero varint reads as true.
                    this.isNull = codedInputByteBufferNano.readRawVarint32() != 0;
                } else if (!codedInputByteBufferNano.skipField(readTag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
