/*
 * Wraps an optional list of ValvoriaDetailDataResponse records under the single key LIST. The
 * nested serializer reads element 0 with an ArrayListSerializer over the record serializer and
 * passes a one-bit seen mask to the constructor, which leaves the list null when LIST was absent.
 * Encoding goes through encodeValue into writeSelf$serialization, which writes LIST only when it
 * is non-null or the format asks for defaults.
 */
package valvoria.response2;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class ValvoriaDetailDatasResponse {
    public static final int stable = 8;
    /**
     * Slot 0 holds the list serializer, built in the static block and read by
     * writeSelf$serialization, childSerializers() and deserialize.
     */
    private static final KSerializer[] childSerializers;
    private final List list;
    public static final ValvoriaDetailDatasResponseCompanion Companion = new ValvoriaDetailDatasResponseCompanion((DefaultConstructorMarker)null);

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Returns null when LIST was absent or explicitly null, so callers must check before
     * iterating.
     */
    public final List getList() {
        return this.list;
    }

    @Override
    public String toString() {
        return "ValvoriaDetailDatasResponse(list=" + this.list + ")";
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        return this.list == null ? 0 : this.list.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValvoriaDetailDatasResponse)) {
            return false;
        } else {
            ValvoriaDetailDatasResponse that = (ValvoriaDetailDatasResponse)other;
            return Intrinsics.areEqual(this.list, that.list);
        }
    }

    public static final void writeSelf$serialization(ValvoriaDetailDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        // When defaults are not forced, a null list produces no LIST key in the output at all.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.list != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, serializers[0], self.list);
        }

    }

    /**
     * There is no required-element check because the only element is optional. For example, an
     * empty object gives seen0 = 0 and a null list, while LIST set to [] gives seen0 = 1 and an
     * empty list.
     */
    public ValvoriaDetailDatasResponse(int seen0, List list, SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen0 & 1) == 0) {
            this.list = null;
        } else {
            this.list = list;
        }

    }

    static {
        KSerializer[] serializers = new KSerializer[1];
        // Each LIST entry is decoded with the ValvoriaDetailDataResponse serializer. A missing
        // required field in any single entry makes the whole decode throw.
        serializers[0] = new ArrayListSerializer(ValvoriaDetailDataResponse.ValvoriaDetailDataResponseSerializer.INSTANCE);
        childSerializers = serializers;
    }

    public static final class ValvoriaDetailDatasResponseCompanion {
        private ValvoriaDetailDatasResponseCompanion() {
        }

        public final KSerializer serializer() {
            return ValvoriaDetailDatasResponse.ValvoriaDetailDatasResponseSerializer.INSTANCE;
        }

        public ValvoriaDetailDatasResponseCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final class ValvoriaDetailDatasResponseSerializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final int stable = 8;
        public static final ValvoriaDetailDatasResponseSerializer INSTANCE = new ValvoriaDetailDatasResponseSerializer();

        private ValvoriaDetailDatasResponseSerializer() {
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
            // Wraps slot 0 with getNullable because the list value may be null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ValvoriaDetailDatasResponse.getChildSerializers()[0])};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.encodeValue(encoder, (ValvoriaDetailDatasResponse)value);
        }

        @Override
        public final ValvoriaDetailDatasResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            KSerializer[] serializers = ValvoriaDetailDatasResponse.getChildSerializers();
            List list = null;
            int seen = 0;
            boolean sequential = input.decodeSequentially();
            // Sequential mode reads element 0 directly and marks it seen by setting seen to 1.
            if (sequential) {
                list = (List)input.decodeNullableSerializableElement(desc, 0, serializers[0], null);
                seen = 1;
            } else {
                boolean reading = true;

                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            list = input.decodeNullableSerializableElement(desc, 0, serializers[0], list);
                            seen |= 1;
                            break;
                        // Any index other than 0 ends decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the constructor applies the seen bit.
            input.endStructure(desc);
            return new ValvoriaDetailDatasResponse(seen, list, (SerializationConstructorMarker)null);
        }

        public void encodeValue(Encoder encoder, ValvoriaDetailDatasResponse value) {
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ValvoriaDetailDatasResponse.writeSelf$serialization(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // One element. LIST is registered as optional, so its absence is not an error.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDetailDatasResponse", INSTANCE, 1);
            generated.addElement("LIST", true);
            descriptor = generated;
        }
    }
}
