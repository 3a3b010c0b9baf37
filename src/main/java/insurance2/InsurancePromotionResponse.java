/*
 * Holds one promotion entry made of four strings and an integer price, and carries its own
 * kotlinx.serialization logic. Every element is optional. deserialize collects the decoded values
 * plus a seen0 bitmask, and the seen0 constructor fills each unread field with "" or 0. serialize
 * opens a structure and calls writeSelf, which leaves out fields equal to those defaults unless
 * the encoder asks for them. InsuranceResponse decodes these entries through a list serializer
 * that wraps Serializer.INSTANCE.
 */
package insurance2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class InsurancePromotionResponse {

    public static final Companion Companion = new Companion(null);
    private final String idx;
    private final String insIdx;
    private final String pIdx;
    private final String promotionMonth;
    private final int promotionPrice;

    /**
     * Parameters follow descriptor index order (idx 0, insIdx 1, promotionPrice 2, promotionMonth
     * 3, pIdx 4), not field declaration order. Bit n of seen0 marks index n as read. Example:
     * seen0 = 12 (bits 2 and 3) keeps promotionPrice and promotionMonth and sets the other three
     * to "".
     */
    public InsurancePromotionResponse(int seen0, String idx, String insIdx, int promotionPrice,
                                      String promotionMonth, String pIdx, SerializationConstructorMarker
                                                  serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            this.idx = "";
        } else {
            this.idx = idx;
        }
        if ((seen0 & 2) == 0) {
            this.insIdx = "";
        } else {
            this.insIdx = insIdx;
        }
        if ((seen0 & 4) == 0) {
            // A missing price becomes 0. writeSelf treats 0 as the default too, so a zero price is
            // written only when defaults are requested, and decoding it back yields 0 either way.
            this.promotionPrice = 0;
        } else {
            this.promotionPrice = promotionPrice;
        }
        if ((seen0 & 8) == 0) {
            this.promotionMonth = "";
        } else {
            this.promotionMonth = promotionMonth;
        }
        if ((seen0 & 16) == 0) {
            this.pIdx = "";
        } else {
            this.pIdx = pIdx;
        }
    }

    // Fields still holding their default values are skipped unless the format asks for them.
    public static final void writeSelf(InsurancePromotionResponse self, CompositeEncoder output,
                                       SerialDescriptor serialDesc) {
        // Each index here must match the position of its INSP_ name in the descriptor.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.idx, "")) {
            output.encodeStringElement(serialDesc, 0, self.idx);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.insIdx, "")) {
            output.encodeStringElement(serialDesc, 1, self.insIdx);
        }

        // The price is a primitive, so it is compared with != against 0 instead of areEqual.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.promotionPrice != 0) {
            output.encodeIntElement(serialDesc, 2, self.promotionPrice);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.promotionMonth, "")) {
            output.encodeStringElement(serialDesc, 3, self.promotionMonth);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.pIdx, "")) {
            output.encodeStringElement(serialDesc, 4, self.pIdx);
        }
    }

    public final String getIdx() {
        return this.idx;
    }

    public final String getInsIdx() {
        return this.insIdx;
    }

    public final String getPIdx() {
        return this.pIdx;
    }

    public final String getPromotionMonth() {
        return this.promotionMonth;
    }

    public final int getPromotionPrice() {
        return this.promotionPrice;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InsurancePromotionResponse)) {
            return false;
        }

        InsurancePromotionResponse that = (InsurancePromotionResponse) object;

        // areEqual accepts null on either side and otherwise calls equals. The primitive price is
        // compared directly.
        if (!Intrinsics.areEqual(this.idx, that.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insIdx, that.insIdx)) {
            return false;
        }
        if (this.promotionPrice != that.promotionPrice) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionMonth, that.promotionMonth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pIdx, that.pIdx)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields with multiplier 31 in descriptor index order, adding the int price
        // as it is.
        return ((((this.idx.hashCode()
                * 31 + this.insIdx.hashCode()) * 31
                + this.promotionPrice) * 31
                + this.promotionMonth.hashCode()) * 31
                + this.pIdx.hashCode());
    }

    @Override
    public String toString() {
        return "InsurancePromotionResponse(idx=" + this.idx
                + ", insIdx=" + this.insIdx
                + ", promotionPrice=" + this.promotionPrice
                + ", promotionMonth=" + this.promotionMonth
                + ", pIdx=" + this.pIdx
                + ")";
    }

    /**
     * Singleton serializer. It keeps no shared child-serializer array because every element is a
     * String or an int.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final int STABLE_SIZE = 8;
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The third argument, 5, is the element count and must equal the number of addElement
            // calls. Every element is flagged optional, and the INSP_ serial names differ from the
            // field names.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "sjw.core.monkeysphone.data.response.insurance.InsurancePromotionResponse", INSTANCE, 5);

            serialDesc.addElement("INSP_idx", true);
            serialDesc.addElement("INSP_ins_idx", true);
            serialDesc.addElement("INSP_promo_price", true);
            serialDesc.addElement("INSP_promo_month", true);
            serialDesc.addElement("INSP_p_idx", true);
            descriptor = serialDesc;
        }

        private Serializer() {
        }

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
            // Primitive serializers in index order, with the Int serializer at index 2. A new
            // array is built on each call.
            KSerializer[] serializers = new KSerializer[]{
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE};

            return serializers;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (InsurancePromotionResponse) value);
        }

        @Override
        public final InsurancePromotionResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(serialDesc);
            // Locals start as null or 0, and the constructor replaces any still unread according
            // to seen0.
            String idx = null;
            String promotionMonth = null;
            String pIdx = null;
            String insIdx = null;
            int seen0 = 0;
            int promotionPrice = 0;

            // When the format promises complete input in order, the elements are read by index.
            // seen0 becomes 31, which is bits 0 to 4, so all five count as read.
            boolean readAll = decoder2.decodeSequentially();

            if (readAll) {
                idx = decoder2.decodeStringElement(serialDesc, 0);
                insIdx = decoder2.decodeStringElement(serialDesc, 1);
                promotionPrice = decoder2.decodeIntElement(serialDesc, 2);
                promotionMonth = decoder2.decodeStringElement(serialDesc, 3);
                pIdx = decoder2.decodeStringElement(serialDesc, 4);
                seen0 = 31;
            } else {
                boolean end = true;

                // Otherwise elements come in whatever order the format yields. Each case ORs in
                // its bit (1, 2, 4, 8 or 16) until DECODE_DONE.
                while (end) {
                    int madeProgress = decoder2.decodeElementIndex(serialDesc);

                    switch (madeProgress) {
                        case CompositeDecoder.DECODE_DONE:
                            end = false;
                            break;
                        case 0:
                            idx = decoder2.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                            break;
                        case 1:
                            insIdx = decoder2.decodeStringElement(serialDesc, 1);
                            seen0 |= 2;
                            break;
                        case 2:
                            promotionPrice = decoder2.decodeIntElement(serialDesc, 2);
                            seen0 |= 4;
                            break;
                        case 3:
                            promotionMonth = decoder2.decodeStringElement(serialDesc, 3);
                            seen0 |= 8;
                            break;
                        case 4:
                            pIdx = decoder2.decodeStringElement(serialDesc, 4);
                            seen0 |= 16;
                            break;
                        default:
                            // Indices above 4 have no field and abort decoding.
                            throw new UnknownFieldException(madeProgress);
                    }
                }
            }

            // The structure is closed before construction. With every field optional, no
            // missing-field check follows.
            decoder2.endStructure(serialDesc);

            // Price comes before month here, matching the constructor and the index order rather
            // than the field declarations.
            return new InsurancePromotionResponse(seen0, idx, insIdx, promotionPrice, promotionMonth, pIdx, null);
        }

        /**
         * The Object overload casts and forwards here, so passing any other type fails with
         * ClassCastException in that cast.
         */
        public final void serialize(Encoder encoder, InsurancePromotionResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            InsurancePromotionResponse.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }
    }

    /**
     * Static access point for the shared Serializer. The marker constructor only lets the outer
     * class create its single Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
