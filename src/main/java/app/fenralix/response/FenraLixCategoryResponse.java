/*
 * Holds a reply made of a result flag, a message, a default category and a list of category
 * strings, and converts it to and from any kotlinx.serialization format. In
 * CategoryResponseSerializer, deserialize reads elements into locals and records each one it sees
 * as a bit in a mask. It then passes everything to the masked constructor, which fills in defaults
 * and rejects input that has no list. Encoding goes from encodeValue into the static writeSelf,
 * which leaves out fields that still hold their defaults. Both directions share the
 * $childSerializers table and the one descriptor built in the serializer's static block.
 */
package app.fenralix.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class FenraLixCategoryResponse {

    /**
     * Static handle whose serializer() returns the singleton CategoryResponseSerializer that every
     * instance shares.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The value 8 is bit 3, which belongs to the LIST element, the only element the descriptor
     * registers as not optional.
     */
    public static final int requiredMask = 8;
    /**
     * Per-element serializers indexed like the descriptor. Only index 3 needs one; the three
     * string elements use the dedicated string decode and encode calls, so their slots stay null.
     */
    private static final KSerializer[] $childSerializers = {null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};

    /**
     * Decoded from the LIST key. It has no default, so the constructor demands it.
     */
    private final List<String> categories;

    /**
     * Decoded from basic_category; the constructor sets it to an empty string when that key is
     * absent.
     */
    private final String defaultCategory;

    /**
     * Decoded from result; falls back to "N" when absent, and writeSelf treats "N" as the value to
     * leave out.
     */
    private final String result;

    /**
     * Decoded from the message key; the constructor sets it to an empty string when that key is
     * absent.
     */
    private final String resultMessage;

    public static final class CategoryResponseSerializer implements GeneratedSerializer {

        public static final CategoryResponseSerializer INSTANCE = new CategoryResponseSerializer();

        /**
         * Built once in the static block below. The order of the addElement calls fixes indices 0
         * to 3, which every decode and encode call uses.
         */
        private static final SerialDescriptor descriptor;

        public static final int requiredMask = 8;

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private CategoryResponseSerializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (FenraLixCategoryResponse) value);
        }

        /**
         * Opens a structure on the shared descriptor, lets writeSelf emit the elements, then
         * closes it, so every element write falls between the begin and end calls.
         */
        public final void encodeValue(Encoder encoder, FenraLixCategoryResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            FenraLixCategoryResponse.writeSelf(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public FenraLixCategoryResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Fetched before decoding because index 3 needs the list serializer from the shared
            // table.
            KSerializer[] serializers = FenraLixCategoryResponse.getChildSerializers();
            String result;
            String resultMessage;
            String defaultCategory;
            List list;
            int mask;
            // When the format guarantees elements in declared order, all four are read by fixed
            // index without asking for indices, and mask 15 (1|2|4|8) marks every one as present.
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                resultMessage = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                defaultCategory = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 3, serializers[3], null);
                mask = 15;
            } else {
                // Locals start at null with an empty mask, so an element that never appears leaves
                // its bit clear and the constructor substitutes its default.
                result = null;
                resultMessage = null;
                defaultCategory = null;
                list = null;
                mask = 0;
                boolean reading = true;
                // elements may arrive in any order; -1 marks the end
                while (reading) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            resultMessage = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            defaultCategory = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            // Passes the list decoded so far as the previous value, which the
                            // decoder may use if LIST appears more than once.
                            list = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, serializers[3], list);
                            mask |= 8;
                            break;
                        default:
                            // Any index outside 0..3 stops decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The mask, not a null check, decides which values are kept. For input holding only
            // LIST the mask is 8, so result becomes "N" and both other strings become empty.
            return new FenraLixCategoryResponse(mask, result, resultMessage, defaultCategory, list, null);
        }

        static {
            // The element names are the keys used in encoded form. The true flags make result,
            // message and basic_category optional; LIST is registered as required.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.fenralix.FenraLixCategoryResponse", INSTANCE, 4);
            builder.addElement("result", true);
            builder.addElement("message", true);
            builder.addElement("basic_category", true);
            builder.addElement("LIST", false);
            descriptor = builder;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the shared list serializer for index 3, so this table and writeSelf agree on
            // how LIST is handled.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, FenraLixCategoryResponse.getChildSerializers()[3]};
        }
    }

    /**
     * Serialization-only constructor that rebuilds the object from the decoded locals; the marker
     * parameter is never read.
     */
    public FenraLixCategoryResponse(int mask, String result, String resultMessage, String defaultCategory, List list, SerializationConstructorMarker marker) {
        // bit 8 (categories) is required; the other bits mark fields present in the input
        if (8 != (mask & 8)) {
            // Example: input with only result and message gives mask 3, and 3 & 8 is 0, so this
            // throws and names the missing element before any field is set.
            PluginExceptionsKt.throwMissingFieldException(mask, 8, CategoryResponseSerializer.INSTANCE.getDescriptor());
        }
        if ((mask & 1) == 0) {
            this.result = "N";
        } else {
            this.result = result;
        }
        if ((mask & 2) == 0) {
            this.resultMessage = "";
        } else {
            this.resultMessage = resultMessage;
        }
        if ((mask & 4) == 0) {
            this.defaultCategory = "";
        } else {
            this.defaultCategory = defaultCategory;
        }
        // Assigned without a fallback because the check above has already ensured that bit 8 is
        // set.
        this.categories = list;
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    public final String getDefaultCategory() {
        return this.defaultCategory;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getResultMessage() {
        return this.resultMessage;
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return CategoryResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Writes each string only when the format asks for defaults or the value differs from its
     * default, so by default a result of "N" or an empty message leaves no element. Categories has
     * no default and is always written.
     */
    public static final void writeSelf(FenraLixCategoryResponse fenraLixCategoryResponse, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        KSerializer[] serializers = $childSerializers;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(fenraLixCategoryResponse.result, "N")) {
            compositeEncoder.encodeStringElement(descriptor, 0, fenraLixCategoryResponse.result);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(fenraLixCategoryResponse.resultMessage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, fenraLixCategoryResponse.resultMessage);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(fenraLixCategoryResponse.defaultCategory, "")) {
            compositeEncoder.encodeStringElement(descriptor, 2, fenraLixCategoryResponse.defaultCategory);
        }
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, serializers[3], fenraLixCategoryResponse.categories);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FenraLixCategoryResponse)) {
            return false;
        }
        FenraLixCategoryResponse fenraLixCategoryResponse = (FenraLixCategoryResponse) obj;
        // Compares all four fields by value, so two responses decoded from the same keys in a
        // different order are equal.
        if (!Intrinsics.areEqual(this.result, fenraLixCategoryResponse.result) || !Intrinsics.areEqual(this.resultMessage, fenraLixCategoryResponse.resultMessage) || !Intrinsics.areEqual(this.defaultCategory, fenraLixCategoryResponse.defaultCategory) || !Intrinsics.areEqual(this.categories, fenraLixCategoryResponse.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals compares, in the same order, using multiplier 31,
        // which keeps hashCode consistent with equals.
        return (((((this.result.hashCode() * 31) + this.resultMessage.hashCode()) * 31) + this.defaultCategory.hashCode()) * 31) + this.categories.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FenraLixCategoryResponse(result=");
        sb.append(this.result);
        sb.append(", resultMessage=");
        sb.append(this.resultMessage);
        sb.append(", defaultCategory=");
        sb.append(this.defaultCategory);
        sb.append(", categories=");
        sb.append(this.categories);
        sb.append(')');
        return sb.toString();
    }
}
