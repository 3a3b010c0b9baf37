/*
 * Models a response made of a result string, a message and an optional QnaItemResponse under the
 * wire name "DATA", and converts it to and from any kotlinx.serialization format. The element
 * layout and defaults match ObvaviaSaveQnAResponse, but the descriptor carries this class's own
 * serial name. Decoding builds a presence bitmask alongside the values and lets the marker
 * constructor supply "N", "" or null for whatever is missing. Encoding passes through writeSelf,
 * which drops default values unless the format requests them.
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
public final class ObvaviaUserQnAResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Wire element "result" at index 0; it defaults to "N".
     */
    private final String isSuccess;
    private final String message;
    /**
     * Wire element "DATA" at index 2; it is null both when omitted and when explicitly null in the
     * input.
     */
    private final QnaItemResponse qna;

    // A clear bit in seen means the element was absent from the input, so it keeps its default.
    public ObvaviaUserQnAResponse(int seen, String isSuccess, String message, QnaItemResponse qna, SerializationConstructorMarker marker) {
        // result, message and DATA map to bits 1, 2 and 4. Example: a body with only DATA yields
        // seen = 4, so isSuccess becomes "N" and message becomes "".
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
    public static final void writeSelf(ObvaviaUserQnAResponse self, CompositeEncoder output, SerialDescriptor desc) {
        // Skipping "N" here is reversible, because decoding a body without result sets it back to
        // "N".
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(self.isSuccess, "N")) {
            output.encodeStringElement(desc, 0, self.isSuccess);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(self.message, "")) {
            output.encodeStringElement(desc, 1, self.message);
        }
        // qna is written when it is non-null, or as an explicit null when the format wants
        // defaults; the nullable element call handles both cases.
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
        if (!(other instanceof ObvaviaUserQnAResponse)) {
            return false;
        }
        ObvaviaUserQnAResponse that = (ObvaviaUserQnAResponse) other;
        if (!Intrinsics.areEqual(isSuccess, that.isSuccess)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        // areEqual counts two null qna values as equal.
        if (!Intrinsics.areEqual(qna, that.qna)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: the all-default object ("N", "", null) hashes to (78 * 31 + 0) * 31 + 0 =
        // 74958, because "N" hashes to 78, "" to 0 and the null qna contributes 0.
        int result = (isSuccess.hashCode() * 31 + message.hashCode()) * 31;
        QnaItemResponse qna = this.qna;
        return result + (qna == null ? 0 : qna.hashCode());
    }

    @Override
    public String toString() {
        return "ObvaviaUserQnAResponse(isSuccess=" + isSuccess + ", message=" + message + ", qna=" + qna + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Hands out the single shared Serializer instance.
         */
        public final KSerializer<ObvaviaUserQnAResponse> serializer() {
            return ObvaviaUserQnAResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<ObvaviaUserQnAResponse> {
        public static final int FIELD_BITS = 8;
        /**
         * This initializer precedes the static block below, which is what guarantees the
         * descriptor builder receives a non-null INSTANCE.
         */
        public static final ObvaviaUserQnAResponse.Serializer INSTANCE = new ObvaviaUserQnAResponse.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Three elements at indexes 0 to 2, each marked optional by the true flag.
            // deserialize, writeSelf and childSerializers must follow the same order.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaUserQnAResponse", INSTANCE, 3);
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

        @Override
        public KSerializer[] childSerializers() {
            // Element 2 uses a nullable wrapper because DATA can hold null.
            KSerializer qnaSerializer = BuiltinSerializersKt.getNullable(QnaItemResponse.QnaItemResponseSerializer.INSTANCE);
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, qnaSerializer};
        }

        @Override
        public final ObvaviaUserQnAResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);
            int seen;
            QnaItemResponse data;
            String isSuccess;
            String message;
            // 是否顺序解析
            if (dec.decodeSequentially()) {
                // All three elements are read in order, and seen becomes 7 (1 + 2 + 4), so the
                // constructor applies no defaults.
                isSuccess = dec.decodeStringElement(desc, 0);
                message = dec.decodeStringElement(desc, 1);
                data = (QnaItemResponse)dec.decodeNullableSerializableElement(desc, 2, QnaItemResponse.QnaItemResponseSerializer.INSTANCE, null);
                seen = 7;
            } else {
                // These starting values exist only for definite assignment; any element whose bit
                // stays clear is replaced by its default in the constructor.
                data = null;
                isSuccess = null;
                message = null;
                seen = 0;
                boolean done = true;
                while (done) {
                    // DECODE_DONE (-1) stops the loop, and an index above 2 raises
                    // UnknownFieldException. A repeated string element replaces the earlier value,
                    // while DATA is passed its previously decoded value.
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
            // The structure is closed only after the last element has been consumed.
            dec.endStructure(desc);
            return new ObvaviaUserQnAResponse(seen, isSuccess, message, data, null);
        }

        @Override
        public void serialize(Encoder encoder, ObvaviaUserQnAResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // writeSelf writes every element between the beginStructure and endStructure calls.
            ObvaviaUserQnAResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
