/*
 * Holds four promotion strings, all optional and keyed by "DCP_idx", "DCP_title", "DCP_dcd_idx"
 * and "DCP_isResult". idx and dcdIdx default to null; title and isResult default to "".
 * CardPromotionResponseSerializer.deserialize records which elements were read in a four-bit mask
 * and hands it, with the values, to the special constructor, which replaces each absent element
 * with its default. Encoding runs encodeValue and then write$Self, which leaves out elements equal
 * to their defaults unless the encoder asks for them. equals, hashCode and toString take in all
 * four fields.
 */
package card.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CardPromotionResponse {

    public static final Companion Companion = new Companion(null);
    private final String dcdIdx;
    private final String idx;
    private final String isResult;
    private final String title;

    /**
     * The nullable elements 0 and 2 are compared against null, and the string elements 1 and 3
     * against "". Example: with idx "5", title "", dcdIdx null and isResult "Y", an encoder that
     * skips defaults receives only elements 0 and 3.
     */
    public static final /* synthetic */ void write$Self(CardPromotionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.idx != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.idx);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.title, "")) {
            output.encodeStringElement(serialDesc, 1, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.dcdIdx != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.dcdIdx);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.isResult, "")) {
            output.encodeStringElement(serialDesc, 3, self.isResult);
        }
    }

    public final String getDcdIdx() {
        return this.dcdIdx;
    }

    public final String getIdx() {
        return this.idx;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getIsResult() {
        return this.isResult;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardPromotionResponse)) {
            return false;
        }
        CardPromotionResponse response = (CardPromotionResponse) other;
        // Null-safe comparisons in element order; idx and dcdIdx may be null.
        if (!Intrinsics.areEqual(this.idx, response.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, response.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dcdIdx, response.dcdIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isResult, response.isResult)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String idx = this.idx;
        // Nullable idx and dcdIdx contribute 0 when null; title and isResult are hashed directly
        // because they are non-null after construction.
        int result = ((idx == null ? 0 : idx.hashCode()) * 31) + this.title.hashCode();
        String dcdIdx = this.dcdIdx;
        return (((result * 31) + (dcdIdx != null ? dcdIdx.hashCode() : 0)) * 31) + this.isResult.hashCode();
    }

    public String toString() {
        return "CardPromotionResponse(idx=" + this.idx + ", title=" + this.title + ", dcdIdx=" + this.dcdIdx + ", isResult=" + this.isResult + ")";
    }

    public static final class CardPromotionResponseSerializer implements GeneratedSerializer {
        public static final CardPromotionResponseSerializer INSTANCE = new CardPromotionResponseSerializer();
        private static final SerialDescriptor descriptor;

        private CardPromotionResponseSerializer() {
        }

        static {
            // Four elements, each made optional by the true flag, so none is required on input and
            // the constructor performs no missing-field check.
            PluginGeneratedSerialDescriptor $serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.CardPromotionResponse", INSTANCE, 4);
            $serialDesc.addElement("DCP_idx", true);
            $serialDesc.addElement("DCP_title", true);
            $serialDesc.addElement("DCP_dcd_idx", true);
            $serialDesc.addElement("DCP_isResult", true);
            descriptor = $serialDesc;
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.internal.GeneratedSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] childSerializers() {
            // The nullable serializers at indices 0 and 2 match the nullable fields idx and
            // dcdIdx.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (CardPromotionResponse) value);
        }

        @Override // kotlinx.serialization.KSerializer
        public CardPromotionResponse deserialize(Decoder decoder) {
            String idx;
            String dcdIdx;
            int seen;
            String isResult;
            String title;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeDecoder input = decoder.beginStructure($this$serialDesc$iv);
            // Sequential mode reads all four elements in order; 15 sets bits 0 to 3.
            if (input.decodeSequentially()) {
                String idxValue = input.decodeNullableSerializableElement($this$serialDesc$iv, 0, StringSerializer.INSTANCE, null);
                String titleValue = input.decodeStringElement($this$serialDesc$iv, 1);
                dcdIdx = input.decodeNullableSerializableElement($this$serialDesc$iv, 2, StringSerializer.INSTANCE, null);
                isResult = input.decodeStringElement($this$serialDesc$iv, 3);
                seen = 15;
                title = titleValue;
                idx = idxValue;
            } else {
                idx = null;
                dcdIdx = null;
                String decodedTitle = null;
                String decodedIsResult = null;
                int decoding = 1;
                int index = 0;
                // Loops until -1, ORing in 1, 2, 4 or 8 for elements 0 to 3, and any other index
                // throws UnknownFieldException. Example: input with only title and isResult gives
                // 2 | 8 = 10.
                while (decoding != 0) {
                    int elementIndex = input.decodeElementIndex($this$serialDesc$iv);
                    if (elementIndex == -1) {
                        decoding = 0;
                    } else if (elementIndex == 0) {
                        // The current idx is passed as the previous value, so a repeated element
                        // overwrites it.
                        idx = input.decodeNullableSerializableElement($this$serialDesc$iv, 0, StringSerializer.INSTANCE, idx);
                        index |= 1;
                    } else if (elementIndex == 1) {
                        decodedTitle = input.decodeStringElement($this$serialDesc$iv, 1);
                        index |= 2;
                    } else if (elementIndex == 2) {
                        dcdIdx = input.decodeNullableSerializableElement($this$serialDesc$iv, 2, StringSerializer.INSTANCE, dcdIdx);
                        index |= 4;
                    } else if (elementIndex != 3) {
                        throw new UnknownFieldException(elementIndex);
                    } else {
                        decodedIsResult = input.decodeStringElement($this$serialDesc$iv, 3);
                        index |= 8;
                    }
                }
                isResult = decodedIsResult;
                title = decodedTitle;
                seen = index;
            }
            input.endStructure($this$serialDesc$iv);
            // Values whose bits are unset are still null here; the constructor maps them to their
            // defaults.
            return new CardPromotionResponse(seen, idx, title, dcdIdx, isResult, null);
        }

        /**
         * Every element write happens between beginStructure and endStructure on the same
         * descriptor.
         */
        public final void encodeValue(Encoder encoder, CardPromotionResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeEncoder output = encoder.beginStructure($this$serialDesc$iv);
            CardPromotionResponse.write$Self(value, output, $this$serialDesc$iv);
            output.endStructure($this$serialDesc$iv);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return CardPromotionResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each bit of index marks a decoded element; absent elements take their defaults.
    public /* synthetic */ CardPromotionResponse(int index, String idx, String title, String dcdIdx, String isResult, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: index 10 leaves idx and dcdIdx null and keeps the decoded title and isResult;
        // index 0 yields null, "", null and "".
        if ((index & 1) == 0) {
            this.idx = null;
        } else {
            this.idx = idx;
        }
        if ((index & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((index & 4) == 0) {
            this.dcdIdx = null;
        } else {
            this.dcdIdx = dcdIdx;
        }
        if ((index & 8) == 0) {
            this.isResult = "";
        } else {
            this.isResult = isResult;
        }
    }
}
