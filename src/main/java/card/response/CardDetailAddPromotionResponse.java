/*
 * Carries three optional promotion strings mapped to "DCPL_promotion_result",
 * "DCPL_promotion_discount" and "DCPL_dcp_idx". promotionResult is nullable and defaults to null;
 * promotionDiscount and dcpIdx default to "". CardDetailAddPromotionResponseSerializer.deserialize
 * builds a three-bit presence mask, and the special constructor substitutes the default for any
 * element whose bit is clear, so no input field is mandatory. Encoding runs encodeValue and then
 * write$Self, which omits elements still at their defaults unless the encoder asks for them.
 * equals, hashCode and toString cover all three fields in the same order.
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
public final class CardDetailAddPromotionResponse {

    /**
     * Gives access to serializer(), which returns the shared serializer singleton.
     */
    public static final Companion Companion = new Companion(null);
    private final String dcpIdx;
    private final String promotionDiscount;
    private final String promotionResult;

    /**
     * Writes each element only when the encoder's shouldEncodeElementDefault asks for it or the
     * value differs from its default (null for index 0, "" for indices 1 and 2). Example: with
     * promotionResult null, promotionDiscount "10" and dcpIdx "", an encoder that skips defaults
     * receives only element 1.
     */
    public static final /* synthetic */ void write$Self(CardDetailAddPromotionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.promotionResult != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.promotionResult);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.promotionDiscount, "")) {
            output.encodeStringElement(serialDesc, 1, self.promotionDiscount);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.dcpIdx, "")) {
            output.encodeStringElement(serialDesc, 2, self.dcpIdx);
        }
    }

    public final String getDcpIdx() {
        return this.dcpIdx;
    }

    public final String getPromotionDiscount() {
        return this.promotionDiscount;
    }

    public final String getPromotionResult() {
        return this.promotionResult;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardDetailAddPromotionResponse)) {
            return false;
        }
        CardDetailAddPromotionResponse cardDetailAddPromotionResponse = (CardDetailAddPromotionResponse) other;
        // Compares null-safely in element order; promotionResult is the only field that can be
        // null.
        if (!Intrinsics.areEqual(this.promotionResult, cardDetailAddPromotionResponse.promotionResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionDiscount, cardDetailAddPromotionResponse.promotionDiscount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dcpIdx, cardDetailAddPromotionResponse.dcpIdx)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String promotionResult = this.promotionResult;
        // Multiplies by 31 at each step over the three fields. A null promotionResult contributes
        // 0; the other two are dereferenced directly because their defaults are "" rather than
        // null.
        return ((((promotionResult == null ? 0 : promotionResult.hashCode()) * 31) + this.promotionDiscount.hashCode()) * 31) + this.dcpIdx.hashCode();
    }

    public String toString() {
        return "CardDetailAddPromotionResponse(promotionResult=" + this.promotionResult + ", promotionDiscount=" + this.promotionDiscount + ", dcpIdx=" + this.dcpIdx + ")";
    }

    public static final class CardDetailAddPromotionResponseSerializer implements GeneratedSerializer {
        public static final CardDetailAddPromotionResponseSerializer INSTANCE = new CardDetailAddPromotionResponseSerializer();
        private static final SerialDescriptor descriptor;

        private CardDetailAddPromotionResponseSerializer() {
        }

        static {
            PluginGeneratedSerialDescriptor $serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.CardDetailAddPromotionResponse", INSTANCE, 3);
            // The true flag marks each element optional, so its absence on input is not an error;
            // it is also what lets write$Self skip defaults.
            $serialDesc.addElement("DCPL_promotion_result", true);
            $serialDesc.addElement("DCPL_promotion_discount", true);
            $serialDesc.addElement("DCPL_dcp_idx", true);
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
            // Order matches the element indices: a nullable String serializer for 0, and plain
            // String serializers for 1 and 2.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (CardDetailAddPromotionResponse) value);
        }

        @Override // kotlinx.serialization.KSerializer
        public CardDetailAddPromotionResponse deserialize(Decoder decoder) {
            String promotionResult;
            String promotionDiscount;
            String dcpIdx;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeDecoder input = decoder.beginStructure($this$serialDesc$iv);
            // Sequential mode reads all three elements in index order and marks them all present;
            // 7 sets bits 0, 1 and 2.
            if (input.decodeSequentially()) {
                String promotionResultValue = input.decodeNullableSerializableElement($this$serialDesc$iv, 0, StringSerializer.INSTANCE, null);
                String promotionDiscountValue = input.decodeStringElement($this$serialDesc$iv, 1);
                promotionResult = promotionResultValue;
                dcpIdx = input.decodeStringElement($this$serialDesc$iv, 2);
                seen = 7;
                promotionDiscount = promotionDiscountValue;
            } else {
                promotionResult = null;
                promotionDiscount = null;
                String decodedDcpIdx = null;
                int decoding = 1;
                int index = 0;
                // Reads elements in whatever order the input gives until -1 arrives, and any index
                // above 2 raises UnknownFieldException. Each hit ORs in its bit: 1 for
                // promotionResult, 2 for promotionDiscount, 4 for dcpIdx.
                while (decoding != 0) {
                    int elementIndex = input.decodeElementIndex($this$serialDesc$iv);
                    if (elementIndex == -1) {
                        decoding = 0;
                    } else if (elementIndex != 0) {
                        if (elementIndex == 1) {
                            promotionDiscount = input.decodeStringElement($this$serialDesc$iv, 1);
                            index |= 2;
                        } else if (elementIndex != 2) {
                            throw new UnknownFieldException(elementIndex);
                        } else {
                            decodedDcpIdx = input.decodeStringElement($this$serialDesc$iv, 2);
                            index |= 4;
                        }
                    } else {
                        // The current value is passed as the previous value for the nullable
                        // decode; a repeated element overwrites the earlier one.
                        promotionResult = input.decodeNullableSerializableElement($this$serialDesc$iv, 0, StringSerializer.INSTANCE, promotionResult);
                        index |= 1;
                    }
                }
                seen = index;
                dcpIdx = decodedDcpIdx;
            }
            input.endStructure($this$serialDesc$iv);
            // The constructor applies defaults for absent elements, using the bits in seen; values
            // for unset bits are still null here.
            return new CardDetailAddPromotionResponse(seen, promotionResult, promotionDiscount, dcpIdx, null);
        }

        public final void encodeValue(Encoder encoder, CardDetailAddPromotionResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            // Every element write happens between beginStructure and endStructure on the same
            // descriptor.
            CompositeEncoder output = encoder.beginStructure($this$serialDesc$iv);
            CardDetailAddPromotionResponse.write$Self(value, output, $this$serialDesc$iv);
            output.endStructure($this$serialDesc$iv);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return CardDetailAddPromotionResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each bit of index marks a decoded element; absent elements take their defaults.
    public /* synthetic */ CardDetailAddPromotionResponse(int index, String promotionResult, String promotionDiscount, String dcpIdx, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: index 2 keeps the decoded promotionDiscount, leaves promotionResult null and
        // sets dcpIdx to "", whatever was passed for the unset parameters.
        if ((index & 1) == 0) {
            this.promotionResult = null;
        } else {
            this.promotionResult = promotionResult;
        }
        if ((index & 2) == 0) {
            this.promotionDiscount = "";
        } else {
            this.promotionDiscount = promotionDiscount;
        }
        if ((index & 4) == 0) {
            this.dcpIdx = "";
        } else {
            this.dcpIdx = dcpIdx;
        }
    }
}
