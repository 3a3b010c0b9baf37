/*
 * Converts a response object with five required strings and an optional list of
 * MidaNoDetailDalmelinChangeResponse entries into an immutable value object, and back. The static
 * $childSerializers array holds the list serializer at index 1, and deserialize, childSerializers
 * and writeSelf all share it. The Serializer singleton's descriptor fixes the keys for indices
 * 0–5. deserialize builds a bitmask of the indices seen; the marker constructor throws when a
 * required bit is missing and substitutes an empty ArrayList when the list was absent. writeSelf
 * mirrors this by omitting a list equal to that empty default unless the encoder asks for
 * defaults.
 */
package midano;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Response holding a result string, a list of MidaNoDetailDalmelinChangeResponse entries under
 * the key LIST, and four more string values.
 */
@Serializable
public final class MidaNoDetailDalmelinChangesResponse {
    public static final Companion Companion = new Companion(null);
    public static final int version = 8;
    /**
     * The null entries sit at the string positions; the shown code reads only index 1.
     * ArrayListSerializer wraps the entry serializer, so each array element is decoded by
     * MidaNoDetailDalmelinChangeResponse.Serializer.
     */
    private static final KSerializer[] $childSerializers = {null, new ArrayListSerializer(MidaNoDetailDalmelinChangeResponse.Serializer.INSTANCE), null, null, null, null};
    /**
     * Index mapping: result 0 (result), yogumjes 1 (LIST), chulgoPrice 2 (CH_factory_price),
     * chulgoPrePrice 3 (CH_factory_price_prv), chulgoDate 4 (first_factory_date) and totalCount 5
     * (total_count).
     */
    private final String chulgoDate;
    private final String chulgoPrePrice;
    private final String chulgoPrice;
    private final String result;
    private final String totalCount;
    /**
     * A raw List; the constructor signature gives its entries as
     * MidaNoDetailDalmelinChangeResponse.
     */
    private final List yogumjes;

    public static final class Serializer implements GeneratedSerializer {
        public static final int version = 8;
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // There are six elements. Only LIST is added with the optional flag true, which is why
            // its bit is left out of the 61 mask in the constructor.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.supportpricechange.MidaNoDetailDalmelinChangesResponse", INSTANCE, 6);
            generatedDescriptor.addElement("result", false);
            generatedDescriptor.addElement("LIST", true);
            generatedDescriptor.addElement("CH_factory_price", false);
            generatedDescriptor.addElement("CH_factory_price_prv", false);
            generatedDescriptor.addElement("first_factory_date", false);
            generatedDescriptor.addElement("total_count", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            writeValue(encoder, (MidaNoDetailDalmelinChangesResponse) value);
        }

        public final void writeValue(Encoder encoder, MidaNoDetailDalmelinChangesResponse midaNoDetailDalmelinChangesResponse) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            MidaNoDetailDalmelinChangesResponse.writeSelf(midaNoDetailDalmelinChangesResponse, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final MidaNoDetailDalmelinChangesResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The shared array is fetched once before reading, so both decoding paths use the same
            // list serializer.
            KSerializer[] childSerializers = MidaNoDetailDalmelinChangesResponse.getChildSerializers();
            boolean sequential = input.decodeSequentially();
            String result = null;
            List yogumjes;
            String chulgoPrice;
            String chulgoPrePrice;
            String chulgoDate;
            String totalCount;
            int seenFields;
            // In the in-order path all six elements are read directly and the mask becomes 63,
            // bits 0 through 5.
            if (sequential) {
                result = input.decodeStringElement(desc, 0);
                // A null previous value makes the list serializer build a fresh list.
                yogumjes = (List) input.decodeSerializableElement(desc, 1, childSerializers[1], null);
                chulgoPrice = input.decodeStringElement(desc, 2);
                chulgoPrePrice = input.decodeStringElement(desc, 3);
                chulgoDate = input.decodeStringElement(desc, 4);
                totalCount = input.decodeStringElement(desc, 5);
                seenFields = 63;
            } else {
                // result was already set to null at its declaration; the remaining values start as
                // null here and the mask as 0.
                yogumjes = null;
                chulgoPrice = null;
                chulgoPrePrice = null;
                chulgoDate = null;
                totalCount = null;
                seenFields = 0;
                boolean reading = true;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = input.decodeStringElement(desc, 0);
                            seenFields |= 1;
                            break;
                        case 1:
                            // Unlike the string cases, which simply overwrite, this passes the
                            // list decoded so far as the previous value to the list serializer.
                            yogumjes = input.decodeSerializableElement(desc, 1, childSerializers[1], yogumjes);
                            seenFields |= 2;
                            break;
                        case 2:
                            chulgoPrice = input.decodeStringElement(desc, 2);
                            seenFields |= 4;
                            break;
                        case 3:
                            chulgoPrePrice = input.decodeStringElement(desc, 3);
                            seenFields |= 8;
                            break;
                        case 4:
                            chulgoDate = input.decodeStringElement(desc, 4);
                            seenFields |= 16;
                            break;
                        case 5:
                            totalCount = input.decodeStringElement(desc, 5);
                            seenFields |= 32;
                            break;
                        default:
                            // Any index outside 0–5 stops decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            // Example: a body without LIST gives the mask 1 + 4 + 8 + 16 + 32 = 61, which passes
            // the constructor check; the null list is then replaced there.
            return new MidaNoDetailDalmelinChangesResponse(seenFields, result, yogumjes, chulgoPrice, chulgoPrePrice, chulgoDate, totalCount, (SerializationConstructorMarker) null);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the list serializer from the shared array rather than creating a second
            // ArrayListSerializer.
            KSerializer listSerializer = MidaNoDetailDalmelinChangesResponse.getChildSerializers()[1];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, listSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    public MidaNoDetailDalmelinChangesResponse(int seenFields, String result, List<MidaNoDetailDalmelinChangeResponse> yogumjes, String chulgoPrice, String chulgoPrePrice, String chulgoDate, String totalCount, SerializationConstructorMarker marker) {
        // every field except the list is required
        if (61 != (seenFields & 61)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 61, Serializer.INSTANCE.getDescriptor());
        }
        this.result = result;
        // When bit 1 is clear, the list argument is ignored and a new empty ArrayList is stored,
        // so decoded objects never hold a null list. When the bit is set, the given list is stored
        // as it is.
        if ((seenFields & 2) == 0) {
            this.yogumjes = new ArrayList();
        } else {
            this.yogumjes = yogumjes;
        }
        this.chulgoPrice = chulgoPrice;
        this.chulgoPrePrice = chulgoPrePrice;
        this.chulgoDate = chulgoDate;
        this.totalCount = totalCount;
    }

    public static final void writeSelf(MidaNoDetailDalmelinChangesResponse midaNoDetailDalmelinChangesResponse, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        KSerializer[] childSerializers = $childSerializers;
        compositeEncoder.encodeStringElement(descriptor, 0, midaNoDetailDalmelinChangesResponse.result);
        // the list is written only when requested or when it differs from the empty default
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(midaNoDetailDalmelinChangesResponse.yogumjes, new ArrayList())) {
            // The comparison uses List equality, so any empty list counts as the default and is
            // skipped; the decoder then rebuilds it as an empty ArrayList, giving an equal object.
            compositeEncoder.encodeSerializableElement(descriptor, 1, childSerializers[1], midaNoDetailDalmelinChangesResponse.yogumjes);
        }
        // The four remaining strings are always written, in index order after the list.
        compositeEncoder.encodeStringElement(descriptor, 2, midaNoDetailDalmelinChangesResponse.chulgoPrice);
        compositeEncoder.encodeStringElement(descriptor, 3, midaNoDetailDalmelinChangesResponse.chulgoPrePrice);
        compositeEncoder.encodeStringElement(descriptor, 4, midaNoDetailDalmelinChangesResponse.chulgoDate);
        compositeEncoder.encodeStringElement(descriptor, 5, midaNoDetailDalmelinChangesResponse.totalCount);
    }

    public final String getChulgoDate() {
        return this.chulgoDate;
    }

    public final String getChulgoPrePrice() {
        return this.chulgoPrePrice;
    }

    public final String getChulgoPrice() {
        return this.chulgoPrice;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getTotalCount() {
        return this.totalCount;
    }

    /**
     * Returns the stored list itself as a raw List.
     */
    public final List getYogumjes() {
        return this.yogumjes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidaNoDetailDalmelinChangesResponse)) {
            return false;
        }
        MidaNoDetailDalmelinChangesResponse midaNoDetailDalmelinChangesResponse = (MidaNoDetailDalmelinChangesResponse) obj;
        // The list is compared with its own equals, so two responses match only if their entries
        // are equal element by element in the same order.
        if (!Intrinsics.areEqual(this.result, midaNoDetailDalmelinChangesResponse.result) || !Intrinsics.areEqual(this.yogumjes, midaNoDetailDalmelinChangesResponse.yogumjes) || !Intrinsics.areEqual(this.chulgoPrice, midaNoDetailDalmelinChangesResponse.chulgoPrice) || !Intrinsics.areEqual(this.chulgoPrePrice, midaNoDetailDalmelinChangesResponse.chulgoPrePrice) || !Intrinsics.areEqual(this.chulgoDate, midaNoDetailDalmelinChangesResponse.chulgoDate) || !Intrinsics.areEqual(this.totalCount, midaNoDetailDalmelinChangesResponse.totalCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The list's hash depends on each entry's hashCode, so entry contents affect this value.
        return (((((((((this.result.hashCode() * 31) + this.yogumjes.hashCode()) * 31) + this.chulgoPrice.hashCode()) * 31) + this.chulgoPrePrice.hashCode()) * 31) + this.chulgoDate.hashCode()) * 31) + this.totalCount.hashCode();
    }

    @Override
    public String toString() {
        String result = this.result;
        List yogumjes = this.yogumjes;
        String chulgoPrice = this.chulgoPrice;
        String chulgoPrePrice = this.chulgoPrePrice;
        String chulgoDate = this.chulgoDate;
        String totalCount = this.totalCount;
        // The list is printed with its own toString, which includes each entry's toString.
        return "MidaNoDetailDalmelinChangesResponse(result=" + result + ", yogumjes=" + yogumjes + ", chulgoPrice=" + chulgoPrice + ", chulgoPrePrice=" + chulgoPrePrice + ", chulgoDate=" + chulgoDate + ", totalCount=" + totalCount + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            // Always returns the same singleton that owns the shared descriptor.
            return Serializer.INSTANCE;
        }
    }
}
