/*
 * Holds seven promotion-detail strings decoded from the elements "DCP_idx" through
 * "PL_PS_LIST_NAME". Only the last, listName, is required; the other six fall back to "" or null.
 * deserialize builds a seven-bit presence mask, which is 127 in sequential mode and otherwise set
 * bit by bit, and passes it with the raw values to the special constructor. That constructor
 * throws if bit 6 is clear and otherwise applies the defaults. Encoding goes through encodeValue
 * into write$Self, which always writes listName, and equals, hashCode and toString use all seven
 * fields.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CardDetailPromotionResponse {

    public static final Companion Companion = new Companion(null);
    /**
     * result, valvoriaText and listName may be null. The other four are non-null once constructed,
     * because their defaults are "" and decodeStringElement returns a String.
     */
    private final String valvoriaText;
    private final String discountTerm;
    private final String idx;
    private final String listName;
    private final String result;
    private final String simpleText;
    private final String title;

    /**
     * Six optional elements are skipped when they equal their defaults, unless
     * shouldEncodeElementDefault requests them. The defaults are "" for idx, title, discountTerm
     * and simpleText, and null for result and valvoriaText.
     */
    public static final /* synthetic */ void write$Self(CardDetailPromotionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.idx, "")) {
            output.encodeStringElement(serialDesc, 0, self.idx);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.title, "")) {
            output.encodeStringElement(serialDesc, 1, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.result != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.result);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.valvoriaText != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.valvoriaText);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.discountTerm, "")) {
            output.encodeStringElement(serialDesc, 4, self.discountTerm);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.simpleText, "")) {
            output.encodeStringElement(serialDesc, 5, self.simpleText);
        }
        // listName has no default because it is required, so it is written on every call, even
        // when it is null.
        output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.listName);
    }

    public final String getValvoriaText() {
        return this.valvoriaText;
    }

    public final String getDiscountTerm() {
        return this.discountTerm;
    }

    public final String getIdx() {
        return this.idx;
    }

    public final String getListName() {
        return this.listName;
    }

    public final String getResult() {
        return this.result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardDetailPromotionResponse)) {
            return false;
        }
        CardDetailPromotionResponse response = (CardDetailPromotionResponse) other;
        // Compares null-safely in element order and returns false at the first mismatch.
        if (!Intrinsics.areEqual(this.idx, response.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, response.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, response.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valvoriaText, response.valvoriaText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountTerm, response.discountTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.simpleText, response.simpleText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.listName, response.listName)) {
            return false;
        }
        return true;
    }

    public final String getSimpleText() {
        return this.simpleText;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Seeds the hash with idx and title, which are never null after construction.
        int hash = (this.idx.hashCode() * 31) + this.title.hashCode();
        String result = this.result;
        int resultHash = result == null ? 0 : result.hashCode();
        String valvoriaText = this.valvoriaText;
        int valvoriaTextHash = valvoriaText == null ? 0 : valvoriaText.hashCode();
        String listName = this.listName;
        // The nullable fields (result, valvoriaText, listName) contribute 0 when null. The rest are
        // non-null and hashed directly, in the same order that equals compares them.
        return (((((((((hash * 31) + resultHash) * 31) + valvoriaTextHash) * 31) + this.discountTerm.hashCode()) * 31) + this.simpleText.hashCode()) * 31) + (listName == null ? 0 : listName.hashCode());
    }

    public String toString() {
        return "CardDetailPromotionResponse(idx=" + this.idx + ", title=" + this.title + ", result=" + this.result + ", valvoriaText=" + this.valvoriaText + ", discountTerm=" + this.discountTerm + ", simpleText=" + this.simpleText + ", listName=" + this.listName + ")";
    }

    public static final class CardDetailPromotionResponseSerializer implements GeneratedSerializer {
        public static final CardDetailPromotionResponseSerializer INSTANCE = new CardDetailPromotionResponseSerializer();
        private static final SerialDescriptor descriptor;

        private CardDetailPromotionResponseSerializer() {
        }

        static {
            // Seven elements; the index each addElement call receives (0 to 6) is what the decoder
            // reports and what each mask bit refers to.
            PluginGeneratedSerialDescriptor $serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.CardDetailPromotionResponse", INSTANCE, 7);
            $serialDesc.addElement("DCP_idx", true);
            $serialDesc.addElement("DCP_title", true);
            $serialDesc.addElement("DCP_isResult", true);
            $serialDesc.addElement("DCP_private_valvoria_text", true);
            $serialDesc.addElement("DCP_discount_term", true);
            $serialDesc.addElement("DCP_simple_text", true);
            // The false flag makes this the only required element, and the constructor enforces it
            // through bit 6 (value 64).
            $serialDesc.addElement("PL_PS_LIST_NAME", false);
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
            // Order must match the element indices above; the nullable serializers sit at 2, 3 and
            // 6, where the fields may be null.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (CardDetailPromotionResponse) value);
        }

        @Override // kotlinx.serialization.KSerializer
        public CardDetailPromotionResponse deserialize(Decoder decoder) {
            String listName;
            String simpleText;
            String discountTerm;
            String valvoriaText;
            String result;
            String title;
            String idx;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeDecoder input = decoder.beginStructure($this$serialDesc$iv);
            // Sequential mode reads all seven elements in index order, so the mask is 127 (bits 0
            // to 6).
            if (input.decodeSequentially()) {
                String idxValue = input.decodeStringElement($this$serialDesc$iv, 0);
                String titleValue = input.decodeStringElement($this$serialDesc$iv, 1);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                String resultValue = input.decodeNullableSerializableElement($this$serialDesc$iv, 2, stringSerializer, null);
                String valvoriaTextValue = input.decodeNullableSerializableElement($this$serialDesc$iv, 3, stringSerializer, null);
                String discountTermValue = input.decodeStringElement($this$serialDesc$iv, 4);
                String simpleTextValue = input.decodeStringElement($this$serialDesc$iv, 5);
                // listName may decode to null; the required check is about the element being
                // present, not about its value.
                String listNameValue = input.decodeNullableSerializableElement($this$serialDesc$iv, 6, stringSerializer, null);
                listName = listNameValue;
                simpleText = simpleTextValue;
                discountTerm = discountTermValue;
                valvoriaText = valvoriaTextValue;
                result = resultValue;
                title = titleValue;
                idx = idxValue;
                seen = 127;
            } else {
                String decodedIdx = null;
                String decodedTitle = null;
                String decodedResult = null;
                String decodedValvoriaText = null;
                String decodedDiscountTerm = null;
                String decodedSimpleText = null;
                String decodedListName = null;
                int mask = 0;
                int decoding = 1;
                // Loops until decodeElementIndex returns -1. Each case decodes one element and
                // sets bit 1 << index. Example: input that carries only title and listName ends
                // with mask 2 | 64 = 66.
                while (decoding != 0) {
                    int elementIndex = input.decodeElementIndex($this$serialDesc$iv);
                    switch (elementIndex) {
                        case -1:
                            decoding = 0;
                            break;
                        case 0:
                            decodedIdx = input.decodeStringElement($this$serialDesc$iv, 0);
                            mask |= 1;
                            break;
                        case 1:
                            decodedTitle = input.decodeStringElement($this$serialDesc$iv, 1);
                            mask |= 2;
                            break;
                        case 2:
                            // The previous value is passed to the nullable decode, so a repeated
                            // element overwrites the earlier one.
                            decodedResult = input.decodeNullableSerializableElement($this$serialDesc$iv, 2, StringSerializer.INSTANCE, decodedResult);
                            mask |= 4;
                            break;
                        case 3:
                            decodedValvoriaText = input.decodeNullableSerializableElement($this$serialDesc$iv, 3, StringSerializer.INSTANCE, decodedValvoriaText);
                            mask |= 8;
                            break;
                        case 4:
                            decodedDiscountTerm = input.decodeStringElement($this$serialDesc$iv, 4);
                            mask |= 16;
                            break;
                        case 5:
                            decodedSimpleText = input.decodeStringElement($this$serialDesc$iv, 5);
                            mask |= 32;
                            break;
                        case 6:
                            decodedListName = input.decodeNullableSerializableElement($this$serialDesc$iv, 6, StringSerializer.INSTANCE, decodedListName);
                            mask |= 64;
                            break;
                        // Any index outside 0 to 6 aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(elementIndex);
                    }
                }
                listName = decodedListName;
                simpleText = decodedSimpleText;
                discountTerm = decodedDiscountTerm;
                valvoriaText = decodedValvoriaText;
                result = decodedResult;
                title = decodedTitle;
                idx = decodedIdx;
                // Values for unset bits are still null here; the constructor replaces them with
                // defaults or rejects the mask.
                seen = mask;
            }
            input.endStructure($this$serialDesc$iv);
            return new CardDetailPromotionResponse(seen, idx, title, result, valvoriaText, discountTerm, simpleText, listName, null);
        }

        /**
         * Brackets write$Self with beginStructure and endStructure on the shared descriptor.
         */
        public final void encodeValue(Encoder encoder, CardDetailPromotionResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeEncoder output = encoder.beginStructure($this$serialDesc$iv);
            CardDetailPromotionResponse.write$Self(value, output, $this$serialDesc$iv);
            output.endStructure($this$serialDesc$iv);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the single shared serializer instance.
         */
        public final KSerializer serializer() {
            return CardDetailPromotionResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Each bit of index marks a decoded element; only "PL_PS_LIST_NAME" (bit 6) is required.
    public /* synthetic */ CardDetailPromotionResponse(int index, String idx, String title, String result, String valvoriaText, String discountTerm, String simpleText, String listName, SerializationConstructorMarker serializationConstructorMarker) {
        // The presence check runs before any field is assigned, so a missing listName fails
        // whatever the other bits are. Example: mask 63 throws, while mask 64 succeeds with every
        // other field defaulted.
        if (64 != (index & 64)) {
            PluginExceptionsKt.throwMissingFieldException(index, 64, CardDetailPromotionResponseSerializer.INSTANCE.getDescriptor());
        }
        // Example: mask 65 keeps idx and listName. It sets title, discountTerm and simpleText to
        // "", and result and valvoriaText to null.
        if ((index & 1) == 0) {
            this.idx = "";
        } else {
            this.idx = idx;
        }
        if ((index & 2) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((index & 4) == 0) {
            this.result = null;
        } else {
            this.result = result;
        }
        if ((index & 8) == 0) {
            this.valvoriaText = null;
        } else {
            this.valvoriaText = valvoriaText;
        }
        if ((index & 16) == 0) {
            this.discountTerm = "";
        } else {
            this.discountTerm = discountTerm;
        }
        if ((index & 32) == 0) {
            this.simpleText = "";
        } else {
            this.simpleText = simpleText;
        }
        // Assigned without a mask test, because reaching this line means bit 6 was set.
        this.listName = listName;
    }
}
