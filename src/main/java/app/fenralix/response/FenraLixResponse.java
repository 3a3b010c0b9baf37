/*
 * Holds one record read from a keyed input such as JSON through kotlinx.serialization, with
 * fourteen text and int fields that each fall back to a default when absent.
 * Serializer.deserialize reads elements either in fixed order or by key index and records which
 * ones arrived in a bit mask. It passes that mask to the masked constructor, which picks either
 * the decoded value or the default for each field. Writing runs the other way: encodeValue opens a
 * structure, writeSelf emits fields, then the structure is closed. The static descriptor fixes
 * each element's index, wire name and optional status, and every index-based method here must
 * agree with it.
 */
package app.fenralix.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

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

/**
 * Immutable: every field is final and is set only in the masked constructor, and the class exposes
 * getters but no setters.
 */
@Serializable
public final class FenraLixResponse {

    /**
     * Element 0, wire name "result"; defaults to "N" when absent, the only field whose default is
     * neither empty text nor zero.
     */
    private final String result;

    /**
     * Element 1, read from the key "message" rather than a key matching this name; defaults to
     * empty text.
     */
    private final String resultMessage;

    /**
     * Element 2 ("SI_idx"); defaults to 0, so after decoding a missing key and an explicit 0
     * cannot be told apart.
     */
    private final int idx;

    /**
     * Element 3 ("SI_title"); defaults to empty text.
     */
    private final String title;

    /**
     * Element 4 ("SI_price"); defaults to 0.
     */
    private final int price;

    /**
     * Element 5 ("SI_content"); defaults to empty text.
     */
    private final String content;

    /**
     * Element 6 ("SI_simple_content"); defaults to empty text.
     */
    private final String simpleContent;

    /**
     * Element 7, read from the key "SIC_name"; defaults to empty text.
     */
    private final String category;

    /**
     * Element 8, read from "SI_product_standard"; defaults to empty text.
     */
    private final String standard;

    /**
     * Element 9, read from the key "SI_more"; defaults to 0.
     */
    private final int releasePriceMore;

    /**
     * Element 10, read from "SI_more_val"; defaults to empty text.
     */
    private final String moreState;

    /**
     * Element 11, read from "SI_less"; defaults to 0.
     */
    private final int releasePriceLess;

    /**
     * Element 12, read from "SI_less_val"; defaults to empty text.
     */
    private final String lessState;

    /**
     * Element 13, read from "SI_pIdx" and kept as one string; defaults to empty text.
     */
    private final String phoneIdxes;

    /**
     * Single companion instance; its serializer() is the usual entry point for handing this type's
     * serializer to a format.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the shared Serializer singleton rather than building a new one, so every caller
         * uses the same descriptor.
         */
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * Lets the outer class's static initializer reach the private constructor; the marker
         * argument is not used and is passed as null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Each bit of n marks a field that was present in the input; missing fields take their defaults.
    public FenraLixResponse(int n, String result, String resultMessage, int idx, String title, int price, String content, String simpleContent, String category, String standard, int releasePriceMore, String moreState, int releasePriceLess, String lessState, String phoneIdxes, SerializationConstructorMarker statusReached) {
        // Bit 0 (0x1) stands for element 0, and each later check uses the next power of two, up to
        // 0x2000 for element 13. Example: n = 0x5 sets bits 0 and 2, so result and idx come from
        // the arguments while the other twelve fields take defaults, "N" for result. Arguments
        // whose bit is clear are ignored, which is why deserialize can pass null placeholders for
        // them.
        if ((n & 0x1) == 0) {
            this.result = "N";
        } else {
            this.result = result;
        }
        if ((n & 0x2) == 0) {
            this.resultMessage = "";
        } else {
            this.resultMessage = resultMessage;
        }
        if ((n & 0x4) == 0) {
            this.idx = 0;
        } else {
            this.idx = idx;
        }
        if ((n & 0x8) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((n & 0x10) == 0) {
            this.price = 0;
        } else {
            this.price = price;
        }
        if ((n & 0x20) == 0) {
            this.content = "";
        } else {
            this.content = content;
        }
        if ((n & 0x40) == 0) {
            this.simpleContent = "";
        } else {
            this.simpleContent = simpleContent;
        }
        if ((n & 0x80) == 0) {
            this.category = "";
        } else {
            this.category = category;
        }
        if ((n & 0x100) == 0) {
            this.standard = "";
        } else {
            this.standard = standard;
        }
        if ((n & 0x200) == 0) {
            this.releasePriceMore = 0;
        } else {
            this.releasePriceMore = releasePriceMore;
        }
        if ((n & 0x400) == 0) {
            this.moreState = "";
        } else {
            this.moreState = moreState;
        }
        if ((n & 0x800) == 0) {
            this.releasePriceLess = 0;
        } else {
            this.releasePriceLess = releasePriceLess;
        }
        if ((n & 0x1000) == 0) {
            this.lessState = "";
        } else {
            this.lessState = lessState;
        }
        // 0x2000 is the highest bit tested; with all fourteen bits set the mask is 0x3FFF, the
        // 16383 used by the sequential decoding path.
        if ((n & 0x2000) == 0) {
            this.phoneIdxes = "";
        } else {
            this.phoneIdxes = phoneIdxes;
        }
    }

    // Fields still holding their default value are skipped unless the format asks for them.
    public static final void writeSelf(FenraLixResponse self, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        // Example: with a format that does not encode defaults, a result of "N" writes nothing for
        // element 0, while "Y" is written. Every element is marked optional in the descriptor, so
        // an omitted field decodes back to the same default and a round trip still compares equal.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(self.result, "N")) {
            compositeEncoder.encodeStringElement(descriptor, 0, self.result);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(self.resultMessage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, self.resultMessage);
        }
        // Int fields count as default when they are 0, matching the defaults the masked
        // constructor applies.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || self.idx != 0) {
            compositeEncoder.encodeIntElement(descriptor, 2, self.idx);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(self.title, "")) {
            compositeEncoder.encodeStringElement(descriptor, 3, self.title);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || self.price != 0) {
            compositeEncoder.encodeIntElement(descriptor, 4, self.price);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(self.content, "")) {
            compositeEncoder.encodeStringElement(descriptor, 5, self.content);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(self.simpleContent, "")) {
            compositeEncoder.encodeStringElement(descriptor, 6, self.simpleContent);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || !Intrinsics.areEqual(self.category, "")) {
            compositeEncoder.encodeStringElement(descriptor, 7, self.category);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(self.standard, "")) {
            compositeEncoder.encodeStringElement(descriptor, 8, self.standard);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || self.releasePriceMore != 0) {
            compositeEncoder.encodeIntElement(descriptor, 9, self.releasePriceMore);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || !Intrinsics.areEqual(self.moreState, "")) {
            compositeEncoder.encodeStringElement(descriptor, 10, self.moreState);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || self.releasePriceLess != 0) {
            compositeEncoder.encodeIntElement(descriptor, 11, self.releasePriceLess);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || !Intrinsics.areEqual(self.lessState, "")) {
            compositeEncoder.encodeStringElement(descriptor, 12, self.lessState);
        }
        // Elements are emitted in index order 0 to 13, and each index passed must match the same
        // position in the descriptor and in childSerializers.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 13) || !Intrinsics.areEqual(self.phoneIdxes, "")) {
            compositeEncoder.encodeStringElement(descriptor, 13, self.phoneIdxes);
        }
    }

    /**
     * Value of element 7, read from the key "SIC_name".
     */
    public final String getCategory() {
        return category;
    }

    public final String getContent() {
        return content;
    }

    public final int getIdx() {
        return idx;
    }

    public final String getLessState() {
        return lessState;
    }

    /**
     * Value of element 10, read from the key "SI_more_val".
     */
    public final String getMoreState() {
        return moreState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FenraLixResponse)) {
            return false;
        }
        FenraLixResponse other = (FenraLixResponse) o;
        if (!Intrinsics.areEqual(result, other.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultMessage, other.resultMessage)) {
            return false;
        }
        if (idx != other.idx) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (price != other.price) {
            return false;
        }
        if (!Intrinsics.areEqual(content, other.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(simpleContent, other.simpleContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(standard, other.standard)) {
            return false;
        }
        if (releasePriceMore != other.releasePriceMore) {
            return false;
        }
        if (!Intrinsics.areEqual(moreState, other.moreState)) {
            return false;
        }
        if (releasePriceLess != other.releasePriceLess) {
            return false;
        }
        if (!Intrinsics.areEqual(lessState, other.lessState)) {
            return false;
        }
        if (!Intrinsics.areEqual(phoneIdxes, other.phoneIdxes)) {
            return false;
        }
        return true;
    }

    public final String getPhoneIdxes() {
        return phoneIdxes;
    }

    public final int getPrice() {
        return price;
    }

    /**
     * Value of element 11, read from the key "SI_less".
     */
    public final int getReleasePriceLess() {
        return releasePriceLess;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, adding int fields directly; it
        // calls hashCode on each string field with no null check, so it relies on them being
        // non-null.
        return ((((((((((((result.hashCode() * 31 + resultMessage.hashCode()) * 31 + idx) * 31 + title.hashCode()) * 31 + price) * 31
                + content.hashCode()) * 31 + simpleContent.hashCode()) * 31 + category.hashCode()) * 31 + standard.hashCode()) * 31 + releasePriceMore) * 31
                + moreState.hashCode()) * 31 + releasePriceLess) * 31 + lessState.hashCode()) * 31 + phoneIdxes.hashCode();
    }

    /**
     * Value of element 9, read from the key "SI_more".
     */
    public final int getReleasePriceMore() {
        return releasePriceMore;
    }

    public final String getSimpleContent() {
        return simpleContent;
    }

    public final String getStandard() {
        return standard;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Labels use the field names, not the wire keys, so resultMessage is printed under that
        // name although it is read from "message".
        return "FenraLixResponse(result=" + result + ", resultMessage=" + resultMessage + ", idx=" + idx + ", title=" + title
                + ", price=" + price + ", content=" + content + ", simpleContent=" + simpleContent + ", category=" + category + ", standard=" + standard
                + ", releasePriceMore=" + releasePriceMore + ", moreState=" + moreState + ", releasePriceLess=" + releasePriceLess + ", lessState=" + lessState
                + ", phoneIdxes=" + phoneIdxes + ")";
    }

    /**
     * Stateless after class initialization; the one INSTANCE is shared by all callers through
     * Companion.serializer().
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int FLAG_BITS;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // No type parameters, so this defers to the library's default implementation.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Positions must line up with element indices: strings at 0, 1, 3, 5 to 8, 10, 12 and
            // 13, and ints at 2, 4, 9 and 11.
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts before encoding, so passing any other type fails with ClassCastException
            // before anything is written.
            encodeValue(encoder, (FenraLixResponse) value);
        }

        @Override
        public final FenraLixResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDesc = getDescriptor();
            // beginStructure must come before any element is read, and the matching endStructure
            // below closes it once all elements are consumed.
            final CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);

            int n = 0;
            String result;
            String resultMessage;
            int idx;
            String title;
            int price;
            String content;
            String simpleContent;
            String category;
            String standard;
            int releasePriceMore;
            String moreState;
            int releasePriceLess;
            String lessState;
            String phoneIdxes;
            // When the decoder reports sequential mode, all fourteen elements are read strictly in
            // index order with no presence tracking.
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(serialDesc, 0);
                resultMessage = compositeDecoder.decodeStringElement(serialDesc, 1);
                idx = compositeDecoder.decodeIntElement(serialDesc, 2);
                title = compositeDecoder.decodeStringElement(serialDesc, 3);
                price = compositeDecoder.decodeIntElement(serialDesc, 4);
                content = compositeDecoder.decodeStringElement(serialDesc, 5);
                simpleContent = compositeDecoder.decodeStringElement(serialDesc, 6);
                category = compositeDecoder.decodeStringElement(serialDesc, 7);
                standard = compositeDecoder.decodeStringElement(serialDesc, 8);
                releasePriceMore = compositeDecoder.decodeIntElement(serialDesc, 9);
                moreState = compositeDecoder.decodeStringElement(serialDesc, 10);
                releasePriceLess = compositeDecoder.decodeIntElement(serialDesc, 11);
                lessState = compositeDecoder.decodeStringElement(serialDesc, 12);
                phoneIdxes = compositeDecoder.decodeStringElement(serialDesc, 13);
                // 16383 is 0x3FFF, bits 0 through 13, so the constructor keeps every decoded value
                // and applies no default.
                n = 16383;
            } else {
                // Placeholders only; a null or 0 here reaches the constructor with its bit clear
                // and is replaced there by the field's default.
                result = null;
                resultMessage = null;
                lessState = null;
                moreState = null;
                category = null;
                simpleContent = null;
                content = null;
                title = null;
                standard = null;
                phoneIdxes = null;
                releasePriceLess = 0;
                releasePriceMore = 0;
                price = 0;
                idx = 0;
                boolean keepReading = true;
                // Read elements in whatever order the input gives them until the end marker (-1).
                while (keepReading) {
                    final int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (decodeElementIndex) {
                        case -1: {
                            keepReading = false;
                            break;
                        }
                        case 0: {
                            // If a key repeats in the input, the later value overwrites the
                            // earlier one, and the bit stays set.
                            result = compositeDecoder.decodeStringElement(serialDesc, 0);
                            n |= 0x1;
                            break;
                        }
                        case 1: {
                            resultMessage = compositeDecoder.decodeStringElement(serialDesc, 1);
                            n |= 0x2;
                            break;
                        }
                        case 2: {
                            idx = compositeDecoder.decodeIntElement(serialDesc, 2);
                            n |= 0x4;
                            break;
                        }
                        case 3: {
                            title = compositeDecoder.decodeStringElement(serialDesc, 3);
                            n |= 0x8;
                            break;
                        }
                        case 4: {
                            price = compositeDecoder.decodeIntElement(serialDesc, 4);
                            n |= 0x10;
                            break;
                        }
                        case 5: {
                            content = compositeDecoder.decodeStringElement(serialDesc, 5);
                            n |= 0x20;
                            break;
                        }
                        case 6: {
                            simpleContent = compositeDecoder.decodeStringElement(serialDesc, 6);
                            n |= 0x40;
                            break;
                        }
                        case 7: {
                            category = compositeDecoder.decodeStringElement(serialDesc, 7);
                            n |= 0x80;
                            break;
                        }
                        case 8: {
                            standard = compositeDecoder.decodeStringElement(serialDesc, 8);
                            n |= 0x100;
                            break;
                        }
                        case 9: {
                            releasePriceMore = compositeDecoder.decodeIntElement(serialDesc, 9);
                            n |= 0x200;
                            break;
                        }
                        case 10: {
                            moreState = compositeDecoder.decodeStringElement(serialDesc, 10);
                            n |= 0x400;
                            break;
                        }
                        case 11: {
                            releasePriceLess = compositeDecoder.decodeIntElement(serialDesc, 11);
                            n |= 0x800;
                            break;
                        }
                        case 12: {
                            lessState = compositeDecoder.decodeStringElement(serialDesc, 12);
                            n |= 0x1000;
                            break;
                        }
                        case 13: {
                            phoneIdxes = compositeDecoder.decodeStringElement(serialDesc, 13);
                            // 8192 is 0x2000, the same bit the constructor tests for element 13.
                            n |= 8192;
                            break;
                        }
                        default:
                            // Any index outside 0 to 13 other than -1 stops decoding with
                            // UnknownFieldException, and no object is built.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // The mask decides field by field whether each local or its default ends up in the
            // result; the marker argument is null.
            return new FenraLixResponse(n, result, resultMessage, idx, title, price, content, simpleContent, category, standard, releasePriceMore, moreState, releasePriceLess, lessState, phoneIdxes, (SerializationConstructorMarker) null);
        }

        public final void encodeValue(Encoder encoder, FenraLixResponse value) {
            // Null encoder or value is rejected by checkNotNullParameter before a structure is
            // opened.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            final SerialDescriptor serialDesc = getDescriptor();
            final CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            // Field selection and ordering are left to writeSelf, so this method only brackets it
            // with begin and end of the structure.
            FenraLixResponse.writeSelf(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }

        private Serializer() {}

        static {
            INSTANCE = new Serializer();
            // Built after INSTANCE is assigned because the descriptor takes the serializer; 14 is
            // the element count and must match the addElement calls that follow.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.fenralix.FenraLixResponse", INSTANCE, 14);
            // The true argument marks each element optional, which is what lets deserialize accept
            // missing keys and writeSelf omit defaults.
            generatedDescriptor.addElement("result", true);
            // Renaming a wire key here changes what is read and written for that index while the
            // field name stays the same.
            generatedDescriptor.addElement("message", true);
            generatedDescriptor.addElement("SI_idx", true);
            generatedDescriptor.addElement("SI_title", true);
            generatedDescriptor.addElement("SI_price", true);
            generatedDescriptor.addElement("SI_content", true);
            generatedDescriptor.addElement("SI_simple_content", true);
            generatedDescriptor.addElement("SIC_name", true);
            generatedDescriptor.addElement("SI_product_standard", true);
            generatedDescriptor.addElement("SI_more", true);
            generatedDescriptor.addElement("SI_more_val", true);
            generatedDescriptor.addElement("SI_less", true);
            generatedDescriptor.addElement("SI_less_val", true);
            generatedDescriptor.addElement("SI_pIdx", true);
            // Assigned only after all fourteen elements are added, so getDescriptor returns a
            // fully populated descriptor once the class is initialized.
            descriptor = generatedDescriptor;
            FLAG_BITS = 8;
        }
    }

}
