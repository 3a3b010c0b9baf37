/*
 * Holds one question list entry (numeric index, writer, title, answer state, creation time string)
 * and maps it to and from kotlinx.serialization formats under element names prefixed EQ_.
 * QnaItemResponseSerializer.deserialize reads elements into locals while setting one bit per
 * field, then the marker constructor substitutes 0 or the empty string for each field whose bit is
 * clear. serializeValue brackets writeSelf, which drops fields still at those defaults unless the
 * encoder asks for defaults. Since every element is optional, an empty object decodes to idx 0 and
 * four empty strings.
 */
package app.qna;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class QnaItemResponse {
    public static final QnaItemResponse.Companion Companion;
    private final int idx;
    private final String writer;
    private final String title;
    private final String answerState;
    private final String createdAt;

    public final int getIdx() {
        return this.idx;
    }

    public final String getWriter() {
        return this.writer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAnswerState() {
        return this.answerState;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Bit layout is 1 idx, 2 writer, 4 title, 8 answerState, 0x10 createdAt; seen 5 keeps the
     * decoded idx and title while writer, answerState and createdAt become empty. A string local
     * is null only when its bit is clear, so every string field ends up non-null, which hashCode
     * relies on.
     */
    public QnaItemResponse(int seen, int idx, String writer, String title, String answerState, String createdAt, SerializationConstructorMarker marker) {
        // fields missing from the input fall back to 0 or ""
        this.idx = (seen & 1) == 0 ? 0 : idx;
        if ((seen & 2) == 0) {
            this.writer = "";
        } else {
            this.writer = writer;
        }
        if ((seen & 4) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 8) == 0) {
            this.answerState = "";
        } else {
            this.answerState = answerState;
        }
        if ((seen & 0x10) == 0) {
            this.createdAt = "";
        } else {
            this.createdAt = createdAt;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return QnaItemResponse.QnaItemResponseSerializer.INSTANCE;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stateless singleton; INSTANCE and descriptor are set once in the static block below.
     */
    public static final class QnaItemResponseSerializer implements GeneratedSerializer {
        public static final QnaItemResponse.QnaItemResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {

            // Index order matters: IntSerializer.INSTANCE for the int idx, then StringSerializer.INSTANCE for the four strings,
            // matching the descriptor.
            return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

        public final void serializeValue(Encoder encoder, QnaItemResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            QnaItemResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serializeValue(encoder, (QnaItemResponse)value);
        }


        @Override
        public final QnaItemResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen = 0;
            int idx = 0;
            String writer = null;
            String title = null;
            String answerState = null;
            String createdAt = null;
            // Sequential formats deliver all five elements in index order, so they are read
            // directly without the index loop.
            if (input.decodeSequentially()) {
                idx = input.decodeIntElement(serialDesc, 0);
                writer = input.decodeStringElement(serialDesc, 1);
                title = input.decodeStringElement(serialDesc, 2);
                answerState = input.decodeStringElement(serialDesc, 3);
                createdAt = input.decodeStringElement(serialDesc, 4);
                // 31 is binary 11111, all five bits, so the constructor keeps every decoded value.
                seen = 31;
            } else {
                boolean reading = true;

                // Elements may arrive in any order; an absent element leaves its bit clear and its
                // local at 0 or null for the constructor to replace.
                while(reading) {
                    int index = input.decodeElementIndex(serialDesc);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            idx = input.decodeIntElement(serialDesc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            writer = input.decodeStringElement(serialDesc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            title = input.decodeStringElement(serialDesc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            answerState = input.decodeStringElement(serialDesc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            createdAt = input.decodeStringElement(serialDesc, 4);
                            // 16 equals the 0x10 the constructor tests for createdAt.
                            seen |= 16;
                            break;
                        default:
                            // Any index other than -1 or 0 to 4 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // Closes the structure opened by beginStructure before the constructor applies
            // defaults from seen.
            input.endStructure(serialDesc);
            return new QnaItemResponse(seen, idx, writer, title, answerState, createdAt, (SerializationConstructorMarker)null);
        }

        private QnaItemResponseSerializer() {
        }

        static {
            QnaItemResponse.QnaItemResponseSerializer serializer = new QnaItemResponse.QnaItemResponseSerializer();
            INSTANCE = serializer;
            // The element count 5 must match the five addElement calls, and the order of those
            // calls fixes the indices 0 to 4 used in every encode and decode call.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaQnAItemResponse", serializer, 5);
            // true marks each element optional, so missing keys are allowed and the constructor
            // supplies defaults instead of throwing; serial names differ from field names, with
            // answerState read from EQ_state and createdAt from EQ_regdate.
            serialDescriptor.addElement("EQ_idx", true);
            serialDescriptor.addElement("EQ_writer", true);
            serialDescriptor.addElement("EQ_title", true);
            serialDescriptor.addElement("EQ_state", true);
            serialDescriptor.addElement("EQ_regdate", true);
            descriptor = serialDescriptor;
        }
    }

    /**
     * An element is written only when it differs from its constructor default or
     * shouldEncodeElementDefault returns true for that index; with kotlinx Json's default of not
     * encoding defaults, idx 0, title "Q" and the other strings empty write only EQ_title.
     */
    public static final void writeSelf(QnaItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        boolean encode;
        encode = (output.shouldEncodeElementDefault(serialDesc, 0)) || self.idx != 0;

        if (encode) {
            output.encodeIntElement(serialDesc, 0, self.idx);
        }

        // The comparison uses the same "" the constructor gives a missing writer, so skipping it
        // here still decodes back to an equal value.
        encode = (output.shouldEncodeElementDefault(serialDesc, 1)) || !Intrinsics.areEqual(self.writer, "");

        if (encode) {
            output.encodeStringElement(serialDesc, 1, self.writer);
        }

        encode = (output.shouldEncodeElementDefault(serialDesc, 2) ) || !Intrinsics.areEqual(self.title, "");

        if (encode) {
            output.encodeStringElement(serialDesc, 2, self.title);
        }

        encode = (output.shouldEncodeElementDefault(serialDesc, 3) ) || !Intrinsics.areEqual(self.answerState, "");

        if (encode) {
            output.encodeStringElement(serialDesc, 3, self.answerState);
        }

        encode = (output.shouldEncodeElementDefault(serialDesc, 4) ) || !Intrinsics.areEqual(self.createdAt, "");
        if (encode) {
            output.encodeStringElement(serialDesc, 4, self.createdAt);
        }

    }


    public String toString() {
        return "ObvaviaQnAItemResponse(idx=" + this.idx + ", writer=" + this.writer + ", title=" + this.title + ", answerState=" + this.answerState + ", createdAt=" + this.createdAt + ")";
    }

    public int hashCode() {
        // Starts from idx rather than 0; idx 5 with four empty strings gives 5, 155, 4805, 148955,
        // then 4617605.
        int result = this.idx;
        result = result * 31 + this.writer.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.answerState.hashCode();
        result = result * 31 + this.createdAt.hashCode();
        return result;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QnaItemResponse)) {
            return false;
        } else {
            QnaItemResponse that = (QnaItemResponse)other;
            if (this.idx != that.idx) {
                return false;
            } else if (!Intrinsics.areEqual(this.writer, that.writer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.answerState, that.answerState)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.createdAt, that.createdAt);
            }
        }
    }

    static {
        Companion = new QnaItemResponse.Companion(null);
    }
}
