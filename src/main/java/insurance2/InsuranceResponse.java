/*
 * Holds one insurance product with fourteen elements, eleven of them required, and carries its own
 * kotlinx.serialization logic, including a nested list of InsurancePromotionResponse.
 * Serializer.deserialize reads elements into locals and sets bit n of seen0 for each index n it
 * reads. The seen0 constructor throws a missing-field exception unless every required bit is set,
 * and gives the optional category, pIdx and promotions their defaults. writeSelf always writes the
 * eleven required elements, and writes the three optional ones only when they differ from their
 * defaults or the encoder asks for defaults. The promotion list serializer sits at index 13 of the
 * static childSerializers array and serves both directions.
 */
package insurance2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class InsuranceResponse {

    public static final int STABLE_SIZE = 8;

    public static final Companion Companion = new Companion(null);
    /**
     * Fourteen slots, one per descriptor index. Only index 13, the promotion list, needs an object
     * serializer, so the others are null and their elements go through primitive encode and decode
     * calls.
     */
    private static final KSerializer[] childSerializers = new KSerializer[]{null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, new ArrayListSerializer(InsurancePromotionResponse.Serializer.INSTANCE)};
    private final String idx;
    private final String title;
    private final String type;
    private final int price;
    private final String content;
    private final String category;
    private final String simpleContent;
    private final String standard;
    private final String chulgoMorePrice;
    private final String chulgoMoreRangeType;
    private final String chulgoLessPrice;
    private final String chulgoLessRangeType;
    private final String pIdx;
    private final List<InsurancePromotionResponse> promotions;

    /**
     * Parameters follow descriptor index order from idx at 0 to promotions at 13, with the int
     * price at index 3.
     */
    public InsuranceResponse(int seen0,
                             String idx, String title, String type, int price, String content, String category,
                             String simpleContent, String standard, String chulgoMorePrice,
                             String chulgoMoreRangeType, String chulgoLessPrice,
                             String chulgoLessRangeType, String pIdx, List<InsurancePromotionResponse> promotions,
                             SerializationConstructorMarker serializationConstructorMarker) {
        // All required fields (everything except category, pIdx and promotions) must have been read.
        if (4063 != (seen0 & 4063)) {
            // The mask 4063 is bits 0 to 4 plus bits 6 to 11
            // (1+2+4+8+16+64+128+256+512+1024+2048), so only category (32), pIdx (4096) and
            // promotions (8192) may be absent. Example: 4063 | 32 passes, but if title was never
            // read, bit 1 (value 2) is clear and the exception is thrown with both masks and this
            // descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen0, 4063, Serializer.INSTANCE.getDescriptor());
        }

        // Required fields need no default branch because the check above ensures each one was
        // decoded.
        this.idx = idx;
        this.title = title;
        this.type = type;
        this.price = price;
        this.content = content;
        // The default for category is "", the same literal writeSelf compares against.
        if ((seen0 & 32) == 0) {
            this.category = "";
        } else {
            this.category = category;
        }

        this.simpleContent = simpleContent;
        this.standard = standard;
        this.chulgoMorePrice = chulgoMorePrice;
        this.chulgoMoreRangeType = chulgoMoreRangeType;
        this.chulgoLessPrice = chulgoLessPrice;
        this.chulgoLessRangeType = chulgoLessRangeType;
        if ((seen0 & 4096) == 0) {
            this.pIdx = "";
        } else {
            this.pIdx = pIdx;
        }

        // Absent promotions become an empty list rather than null. Once stored, an empty list read
        // from input looks the same as an absent one.
        if ((seen0 & 8192) == 0) {
            this.promotions = CollectionsKt.emptyList();
        } else {
            this.promotions = promotions;
        }
    }

    /**
     * The nested Serializer reads slot 13 from here both when it lists child serializers and when
     * it decodes.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    // Optional fields still holding their default values are skipped unless the format asks for them.
    public static final void writeSelf(InsuranceResponse self, CompositeEncoder output,
                                       SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;

        // Required elements are written unconditionally in index order. The descriptor marks them
        // non-optional, and the constructor rejects input that lacks them.
        output.encodeStringElement(serialDesc, 0, self.idx);
        output.encodeStringElement(serialDesc, 1, self.title);
        output.encodeStringElement(serialDesc, 2, self.type);
        output.encodeIntElement(serialDesc, 3, self.price);
        output.encodeStringElement(serialDesc, 4, self.content);

        // Category is the only optional element among the first twelve, at index 5 between two
        // runs of required writes.
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.category, "")) {
            output.encodeStringElement(serialDesc, 5, self.category);
        }

        // Indices 6 to 11 are all required Strings and are written in descriptor order.
        output.encodeStringElement(serialDesc, 6, self.simpleContent);
        output.encodeStringElement(serialDesc, 7, self.standard);
        output.encodeStringElement(serialDesc, 8, self.chulgoMorePrice);
        output.encodeStringElement(serialDesc, 9, self.chulgoMoreRangeType);
        output.encodeStringElement(serialDesc, 10, self.chulgoLessPrice);
        output.encodeStringElement(serialDesc, 11, self.chulgoLessRangeType);

        if (output.shouldEncodeElementDefault(serialDesc, 12) || !Intrinsics.areEqual(self.pIdx, "")) {
            output.encodeStringElement(serialDesc, 12, self.pIdx);
        }

        // Under List.equals any empty list equals emptyList(), so an empty promotions list is
        // dropped unless defaults are requested.
        if (output.shouldEncodeElementDefault(serialDesc, 13) || !Intrinsics.areEqual(self.promotions,
                CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 13, serializers[13], self.promotions);
        }
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getChulgoLessPrice() {
        return this.chulgoLessPrice;
    }

    public final String getChulgoLessRangeType() {
        return this.chulgoLessRangeType;
    }

    public final String getChulgoMorePrice() {
        return this.chulgoMorePrice;
    }

    public final String getChulgoMoreRangeType() {
        return this.chulgoMoreRangeType;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getIdx() {
        return this.idx;
    }

    public final String getPIdx() {
        return this.pIdx;
    }

    public final int getPrice() {
        return this.price;
    }

    public final List<InsurancePromotionResponse> getPromotions() {
        return this.promotions;
    }

    public final String getSimpleContent() {
        return this.simpleContent;
    }

    public final String getStandard() {
        return this.standard;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InsuranceResponse)) {
            return false;
        }

        InsuranceResponse that = (InsuranceResponse) object;

        // All fourteen fields are compared in index order. areEqual delegates to equals, so the
        // promotion lists are compared item by item through InsurancePromotionResponse.equals.
        if (!Intrinsics.areEqual(this.idx, that.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
        }
        if (this.price != that.price) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, that.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.simpleContent, that.simpleContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.standard, that.standard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chulgoMorePrice, that.chulgoMorePrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chulgoMoreRangeType, that.chulgoMoreRangeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chulgoLessPrice, that.chulgoLessPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chulgoLessRangeType, that.chulgoLessRangeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pIdx, that.pIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotions, that.promotions)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds all fourteen fields with multiplier 31 in index order. The price adds its int
        // value directly, and promotions use List.hashCode, which depends on each promotion's
        // hashCode.
        return (((((((((((((this.idx.hashCode()
                * 31 + this.title.hashCode()) * 31
                + this.type.hashCode()) * 31
                + this.price) * 31
                + this.content.hashCode()) * 31
                + this.category.hashCode()) * 31
                + this.simpleContent.hashCode()) * 31
                + this.standard.hashCode()) * 31
                + this.chulgoMorePrice.hashCode()) * 31
                + this.chulgoMoreRangeType.hashCode()) * 31
                + this.chulgoLessPrice.hashCode()) * 31
                + this.chulgoLessRangeType.hashCode()) * 31
                + this.pIdx.hashCode()) * 31
                + this.promotions.hashCode());
    }

    @Override
    public String toString() {
        return "InsuranceResponse(idx=" + this.idx
                + ", title=" + this.title
                + ", type=" + this.type
                + ", price=" + this.price
                + ", content=" + this.content
                + ", category=" + this.category
                + ", simpleContent=" + this.simpleContent
                + ", standard=" + this.standard
                + ", chulgoMorePrice=" + this.chulgoMorePrice
                + ", chulgoMoreRangeType=" + this.chulgoMoreRangeType
                + ", chulgoLessPrice=" + this.chulgoLessPrice
                + ", chulgoLessRangeType=" + this.chulgoLessRangeType
                + ", pIdx=" + this.pIdx
                + ", promotions=" + this.promotions
                + ")";
    }

    /**
     * Singleton returned by Companion.serializer() and also wrapped by InsuranceListResponse's
     * list serializer, so changes here affect how every list item is read.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final int STABLE_SIZE = 8;

        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The count 14 must equal the addElement calls below. Their order fixes every index
            // used by writeSelf, deserialize and the seen0 bits.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "sjw.core.monkeysphone.data.response.insurance.InsuranceResponse", INSTANCE, 14);

            // false marks a required element. Only INS_category, INS_pIdx and promotion pass true,
            // matching bits 32, 4096 and 8192, which the 4063 mask leaves out.
            serialDesc.addElement("INS_idx", false);
            serialDesc.addElement("INS_title", false);
            serialDesc.addElement("INS_type", false);
            serialDesc.addElement("INS_price", false);
            serialDesc.addElement("INS_content", false);
            serialDesc.addElement("INS_category", true);
            serialDesc.addElement("INS_simple_content", false);
            serialDesc.addElement("INS_product_standard", false);
            serialDesc.addElement("INS_more", false);
            serialDesc.addElement("INS_more_val", false);
            serialDesc.addElement("INS_less", false);
            serialDesc.addElement("INS_less_val", false);
            serialDesc.addElement("INS_pIdx", true);
            serialDesc.addElement("promotion", true);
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
            // Takes the list serializer from the outer array so index 13 matches the one
            // deserialize uses. The other thirteen are String serializers, except the Int
            // serializer at index 3.
            KSerializer<List<Object>> serializer = InsuranceResponse.getChildSerializers()[13];

            return new KSerializer[]{
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE, serializer};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (InsuranceResponse) value);
        }

        @Override
        public final InsuranceResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = InsuranceResponse.getChildSerializers();
            // Locals start as null or 0. Any left unread are either given defaults or rejected by
            // the constructor's required-field check.
            String idx = null;
            String chulgoMorePrice = null;
            String chulgoLessRangeType = null;
            List<InsurancePromotionResponse> promotions = null;
            int seen0 = 0;
            String type = null;
            String content = null;
            String chulgoMoreRangeType = null;
            String title = null;
            String category = null;
            String simpleContent = null;
            String standard = null;
            String chulgoLessPrice = null;
            String pIdx = null;
            int price = 0;
            // A true result means the format supplies all elements in index order. Each one is
            // then read once, and seen0 is set to 16383, bits 0 to 13, which also passes the 4063
            // check.
            boolean readAll = decoder2.decodeSequentially();

            if (readAll) {
                idx = decoder2.decodeStringElement(serialDesc, 0);
                title = decoder2.decodeStringElement(serialDesc, 1);
                type = decoder2.decodeStringElement(serialDesc, 2);
                price = decoder2.decodeIntElement(serialDesc, 3);
                content = decoder2.decodeStringElement(serialDesc, 4);
                category = decoder2.decodeStringElement(serialDesc, 5);
                simpleContent = decoder2.decodeStringElement(serialDesc, 6);
                standard = decoder2.decodeStringElement(serialDesc, 7);
                chulgoMorePrice = decoder2.decodeStringElement(serialDesc, 8);
                chulgoMoreRangeType = decoder2.decodeStringElement(serialDesc, 9);
                chulgoLessPrice = decoder2.decodeStringElement(serialDesc, 10);
                chulgoLessRangeType = decoder2.decodeStringElement(serialDesc, 11);
                pIdx = decoder2.decodeStringElement(serialDesc, 12);
                // The promotion list goes through the list serializer wrapping
                // InsurancePromotionResponse.Serializer, so each item follows that class's
                // optional-field defaults.
                promotions = (List<InsurancePromotionResponse>) decoder2.decodeSerializableElement(serialDesc, 13,
                        serializers[13], promotions);

                seen0 = 16383;
            } else {
                boolean end = true;

                // Otherwise the format reports each present index. A missing required element
                // never sets its bit, and the failure surfaces in the constructor, not in this
                // loop.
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
                            title = decoder2.decodeStringElement(serialDesc, 1);
                            seen0 |= 2;
                            break;
                        case 2:
                            type = decoder2.decodeStringElement(serialDesc, 2);
                            seen0 |= 4;
                            break;
                        case 3:
                            // The price is the only int element; its bit is 8.
                            price = decoder2.decodeIntElement(serialDesc, 3);
                            seen0 |= 8;
                            break;
                        case 4:
                            content = decoder2.decodeStringElement(serialDesc, 4);
                            seen0 |= 16;
                            break;
                        case 5:
                            category = decoder2.decodeStringElement(serialDesc, 5);
                            seen0 |= 32;
                            break;
                        case 6:
                            simpleContent = decoder2.decodeStringElement(serialDesc, 6);
                            seen0 |= 64;
                            break;
                        case 7:
                            standard = decoder2.decodeStringElement(serialDesc, 7);
                            seen0 |= 128;
                            break;
                        case 8:
                            chulgoMorePrice = decoder2.decodeStringElement(serialDesc, 8);
                            seen0 |= 256;
                            break;
                        case 9:
                            chulgoMoreRangeType = decoder2.decodeStringElement(serialDesc, 9);
                            seen0 |= 512;
                            break;
                        case 10:
                            chulgoLessPrice = decoder2.decodeStringElement(serialDesc, 10);
                            seen0 |= 1024;
                            break;
                        case 11:
                            chulgoLessRangeType = decoder2.decodeStringElement(serialDesc, 11);
                            seen0 |= 2048;
                            break;
                        case 12:
                            pIdx = decoder2.decodeStringElement(serialDesc, 12);
                            seen0 |= 4096;
                            break;
                        case 13:
                            // The existing list is passed as the previous value, which hands a
                            // list decoded earlier for this index to the serializer.
                            promotions = (List<InsurancePromotionResponse>) decoder2.decodeSerializableElement(serialDesc, 13,
                                    serializers[13], promotions);

                            seen0 |= 8192;
                            break;
                        default:
                            // Indices outside 0 to 13 have no field and stop decoding.
                            throw new UnknownFieldException(madeProgress);
                    }
                }
            }

            // The structure ends before construction, so a missing-field exception is raised only
            // after this object's input has been consumed.
            decoder2.endStructure(serialDesc);

            // Argument order must track the constructor parameters exactly. Swapping two String
            // arguments would still compile but would store values in the wrong fields.
            return new InsuranceResponse(seen0, idx, title, type, price, content, category, simpleContent, standard,
                    chulgoMorePrice, chulgoMoreRangeType, chulgoLessPrice, chulgoLessRangeType, pIdx, promotions, null);
        }

        /**
         * The Object overload casts and forwards here. Both null checks run before the structure
         * is opened, so nothing is written for a null argument.
         */
        public final void serialize(Encoder encoder, InsuranceResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            InsuranceResponse.writeSelf(value, compositeEncoder, serialDesc);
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
