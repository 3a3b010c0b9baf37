/*
 * Holds a reply made of a result flag, a message and a list of FenraLixResponse items, and
 * converts it to and from any kotlinx.serialization format. In ListResponseSerializer, deserialize
 * reads elements into locals and records each one it sees as a bit in a mask. The masked
 * constructor then fills in defaults, including an empty list when LIST is missing. Encoding goes
 * from encodeValue into the static writeSelf, which leaves out values equal to their defaults. The
 * $childSerializers table supplies the list serializer to both directions.
 */
package app.fenralix.response;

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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import kotlin.collections.CollectionsKt;

@Serializable
public final class FenraLixListResponse {

    public static final Companion Companion = new Companion(null);

    public static final int requiredMask = 8;
    /**
     * Only index 2 needs a serializer, which wraps FenraLixResponse.Serializer for each list item.
     * The string slots stay null because strings use the dedicated string calls.
     */
    private static final KSerializer[] $childSerializers = {null, null, new ArrayListSerializer(FenraLixResponse.Serializer.INSTANCE)};

    /**
     * Decoded from the LIST key; an empty list when that key is absent.
     */
    private final List<FenraLixResponse> insurances;

    /**
     * Decoded from result; defaults to "N", which writeSelf also leaves out.
     */
    private final String result;

    /**
     * Decoded from the message key; empty when that key is absent.
     */
    private final String resultMessage;

    public static final class ListResponseSerializer implements GeneratedSerializer {

        public static final ListResponseSerializer INSTANCE = new ListResponseSerializer();

        /**
         * Built once in the static block. The order of the addElement calls fixes indices 0 to 2.
         */
        private static final SerialDescriptor descriptor;

        public static final int requiredMask = 8;

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private ListResponseSerializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (FenraLixListResponse) value);
        }

        /**
         * Brackets writeSelf with beginStructure and endStructure on the shared descriptor.
         */
        public final void encodeValue(Encoder encoder, FenraLixListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            FenraLixListResponse.writeSelf(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public FenraLixListResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Taken before decoding because index 2 needs the list serializer from the shared
            // table.
            KSerializer[] serializers = FenraLixListResponse.getChildSerializers();
            String result;
            String resultMessage;
            List list;
            int mask;
            // Sequential mode reads the three elements in index order and sets mask 7 (1|2|4).
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                resultMessage = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, serializers[2], null);
                mask = 7;
            } else {
                // Nulls and a zero mask let every unseen element keep its bit clear, so the
                // constructor applies its default.
                result = null;
                resultMessage = null;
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
                            // Passes the list decoded so far as the previous value, which the
                            // decoder may use if LIST appears more than once.
                            list = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, serializers[2], list);
                            mask |= 4;
                            break;
                        default:
                            // Indices outside 0..2 stop decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: input with only LIST gives mask 4, so result is "N" and the message is
            // empty. Input with no keys gives mask 0 and an empty insurances list.
            return new FenraLixListResponse(mask, result, resultMessage, list, null);
        }

        static {
            // All three elements, LIST included, are registered as optional, so no key is
            // required.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.fenralix.FenraLixListResponse", INSTANCE, 3);
            builder.addElement("result", true);
            builder.addElement("message", true);
            builder.addElement("LIST", true);
            descriptor = builder;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the shared list serializer for index 2, so this table and writeSelf handle
            // LIST the same way.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, FenraLixListResponse.getChildSerializers()[2]};
        }
    }

    /**
     * Serialization-only constructor that checks no required bit; the marker parameter is never
     * read.
     */
    public FenraLixListResponse(int mask, String result, String resultMessage, List list, SerializationConstructorMarker marker) {
        // each bit in mask marks a field present in the input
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
            // An absent LIST yields an empty list rather than null.
            this.insurances = CollectionsKt.emptyList();
        } else {
            this.insurances = list;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return $childSerializers;
    }

    /**
     * Leaves out the list when it equals an empty list. A LIST that was present but empty also
     * compares equal to emptyList() under list equality, so it is dropped too unless defaults are
     * requested.
     */
    public static final void writeSelf(FenraLixListResponse fenraLixListResponse, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        KSerializer[] serializers = $childSerializers;
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(fenraLixListResponse.result, "N")) {
            compositeEncoder.encodeStringElement(descriptor, 0, fenraLixListResponse.result);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(fenraLixListResponse.resultMessage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, fenraLixListResponse.resultMessage);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(fenraLixListResponse.insurances, CollectionsKt.emptyList())) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, serializers[2], fenraLixListResponse.insurances);
        }
    }

    public final List<FenraLixResponse> getInsurances() {
        return this.insurances;
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return ListResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FenraLixListResponse)) {
            return false;
        }
        FenraLixListResponse fenraLixListResponse = (FenraLixListResponse) obj;
        // Equality covers the result, the message and the whole item list, so the list items' own
        // equals decides the last comparison.
        if (!Intrinsics.areEqual(this.result, fenraLixListResponse.result) || !Intrinsics.areEqual(this.resultMessage, fenraLixListResponse.resultMessage) || !Intrinsics.areEqual(this.insurances, fenraLixListResponse.insurances)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields in equals order with multiplier 31, keeping hashCode
        // consistent with equals.
        return (((this.result.hashCode() * 31) + this.resultMessage.hashCode()) * 31) + this.insurances.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FenraLixListResponse(result=");
        sb.append(this.result);
        sb.append(", resultMessage=");
        sb.append(this.resultMessage);
        sb.append(", insurances=");
        sb.append(this.insurances);
        sb.append(')');
        return sb.toString();
    }
}
