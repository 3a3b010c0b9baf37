/*
 * Models a response made of a result string, a message and at most one QnaItemResponse carried
 * under the wire name "DATA", and converts it to and from any kotlinx.serialization format.
 * Serializer.deserialize reads the three elements, in order or by index, while recording a bitmask
 * of those present. It passes both to the marker constructor, which substitutes "N", "" or null
 * for anything missing. Serializer.serialize wraps writeSelf, which leaves out default-valued
 * elements unless the format asks for them.
 */
package app.qna;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ObvaviaSaveQnAResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Wire element "result" at index 0; it becomes "N" when the input omits it.
     */
    private final String isSuccess;
    private final String message;
    /**
     * Wire element "DATA" at index 2; it is null when the input omits it or carries an explicit
     * null.
     */
    private final QnaItemResponse qna;

    // A clear bit in seen means the element was absent from the input, so it keeps its default.
    public ObvaviaSaveQnAResponse(int seen, String isSuccess, String message, QnaItemResponse qna, SerializationConstructorMarker marker) {
        // Bits 1, 2 and 4 stand for result, message and DATA. Example: input holding result and
        // message only gives seen = 1 | 2 = 3, so qna stays null.
        this.isSuccess = (seen & 1) == 0 ? "N" : isSuccess;
        if ((seen & 2) == 0) {
            this.message = "";
        } else {
            this.message = message;
        }
        if ((seen & 4) == 0) {
            this.qna = null;
        } else {
            this.qna = qna;
        }
    }

    // Elements still holding their default are only written when the format asks for defaults.
    public static final void writeSelf(ObvaviaSaveQnAResponse self, CompositeEncoder output, SerialDescriptor desc) {
        // A result of "N" is the default and is not written when the format omits defaults;
        // decoding then brings "N" back through the constructor.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(self.isSuccess, "N")) {
            output.encodeStringElement(desc, 0, self.isSuccess);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(self.message, "")) {
            output.encodeStringElement(desc, 1, self.message);
        }
        // A null qna is the default and is skipped when defaults are omitted. When the format does
        // want defaults, the nullable call writes an explicit null for it.
        if (output.shouldEncodeElementDefault(desc, 2) || self.qna != null) {
            output.encodeNullableSerializableElement(desc, 2, QnaItemResponse.QnaItemResponseSerializer.INSTANCE, self.qna);
        }
    }

    public final String getMessage() {
        return message;
    }

    public final QnaItemResponse getQna() {
        return qna;
    }

    public final String isSuccess() {
        return isSuccess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObvaviaSaveQnAResponse)) {
            return false;
        }
        ObvaviaSaveQnAResponse that = (ObvaviaSaveQnAResponse) other;
        if (!Intrinsics.areEqual(isSuccess, that.isSuccess)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        // areEqual treats two null qna values as equal, so two responses that both lack DATA can
        // still be equal.
        if (!Intrinsics.areEqual(qna, that.qna)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: for the all-default object ("N", "", null) this gives (78 * 31 + 0) * 31 + 0 =
        // 74958, since "N" hashes to 78 and "" hashes to 0, and the null qna then adds 0.
        int result = (isSuccess.hashCode() * 31 + message.hashCode()) * 31;
        QnaItemResponse qna = this.qna;
        return result + (qna == null ? 0 : qna.hashCode());
    }

    @Override
    public String toString() {
        return "ObvaviaSaveQnAResponse(isSuccess=" + isSuccess + ", message=" + message + ", qna=" + qna + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Always returns the one Serializer instance.
         */
        public final KSerializer<ObvaviaSaveQnAResponse> serializer() {
            return ObvaviaSaveQnAResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<ObvaviaSaveQnAResponse> {
        public static final int FIELD_BITS = 8;
        /**
         * INSTANCE has to be set before the static block below, which hands it to the descriptor
         * builder; static initializers run in textual order.
         */
        public static final ObvaviaSaveQnAResponse.Serializer INSTANCE = new ObvaviaSaveQnAResponse.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three optional elements indexed 0 to 2. deserialize, writeSelf and childSerializers
            // all rely on this order, and the true flag lets the input omit any element.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaSaveQnAResponse", INSTANCE, 3);
            builder.addElement("result", true);
            builder.addElement("message", true);
            builder.addElement("DATA", true);
            descriptor = builder;
        }

        private Serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        // 定义了各个字段的解析规则
        @Override
        public KSerializer[] childSerializers() {
            // Wrapped as nullable because DATA may be null; for element 2, both encoding and
            // decoding use the nullable element calls to match.
            KSerializer qnaSerializer = BuiltinSerializersKt.getNullable(QnaItemResponse.QnaItemResponseSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, qnaSerializer};
        }

        @Override
        public final ObvaviaSaveQnAResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);
            int seen;
            QnaItemResponse data;
            String isSuccess;
            String message;
            // 是否顺序解析
            if (dec.decodeSequentially()) {
                // On this path all three elements are read in order and seen is 7 (1 + 2 + 4), so
                // no default is applied.
                isSuccess = dec.decodeStringElement(desc, 0);
                message = dec.decodeStringElement(desc, 1);
                data = (QnaItemResponse) dec.decodeNullableSerializableElement(desc, 2, QnaItemResponse.QnaItemResponseSerializer.INSTANCE, null);
                seen = 7;
            } else {
                // These starting values only satisfy definite assignment; any local whose bit
                // stays clear is replaced by its default in the constructor.
                data = null;
                isSuccess = null;
                message = null;
                seen = 0;
                boolean done = true;
                while (done) {
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop, and any other index
                    // outside 0..2 raises UnknownFieldException. For DATA, the value decoded so
                    // far is passed to the serializer as the previous value.
                    int index = dec.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            done = false;
                            break;
                        case 0:
                            isSuccess = dec.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            message = dec.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            data = dec.decodeNullableSerializableElement(desc, 2, QnaItemResponse.QnaItemResponseSerializer.INSTANCE, data);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure closes the structure after the last element and before the object is
            // built.
            dec.endStructure(desc);
            return new ObvaviaSaveQnAResponse(seen, isSuccess, message, data, null);
        }

        @Override
        public void serialize(Encoder encoder, ObvaviaSaveQnAResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // writeSelf does all element writing between beginStructure and endStructure.
            ObvaviaSaveQnAResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
