package valvoria.response2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ValvoriaSpecDatasResponse {

    public static final Companion Companion = new Companion(null);
    public static final int bitMask = 8;
    /**
     * The single slot decodes LIST as a list of ValvoriaSpecDataResponse objects. Every element must
     * satisfy that class's six required keys, or the whole response fails to decode.
     */
    private static final KSerializer[] serializers = {new ArrayListSerializer(ValvoriaSpecDataResponse.ValvoriaSpecDataResponseSerializer.INSTANCE)};
    private final List list;

    /**
     * Bit 1 of seen0 stands for LIST. A payload without it leaves seen0 at 0, and 0 & 1 is 0, so
     * the missing-field exception names the key.
     */
    public ValvoriaSpecDatasResponse(int seen0, List list, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 != (seen0 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, ValvoriaSpecDatasResponseSerializer.INSTANCE.getDescriptor());
        }
        this.list = list;
    }

    /**
     * Returns the shared array, whose slot 0 is the only serializer this class needs; write and
     * both decoding paths read it from here.
     */
    public static final KSerializer[] childSerializers() {
        return serializers;
    }

    /**
     * Only element 0 exists. The list goes through serializers[0], which writes each record with
     * ValvoriaSpecDataResponse's serializer.
     */
    public static final void write(ValvoriaSpecDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, serializers[0], self.list);
    }

    public final List getList() {
        return this.list;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaSpecDatasResponse)) {
            return false;
        }
        // Two wrappers are equal only when their lists hold equal elements in the same order.
        return Intrinsics.areEqual(this.list, ((ValvoriaSpecDatasResponse) other).list);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the list's own hash code, which depends on every element and on their order.
        return this.list.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ValvoriaSpecDatasResponse(list=" + this.list + ")";
    }

    public static final class ValvoriaSpecDatasResponseSerializer implements GeneratedSerializer {

        /**
         * Stateless singleton; its one-element descriptor is built once in the static block below.
         */
        public static final int bitMask = 8;
        public static final ValvoriaSpecDatasResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private ValvoriaSpecDatasResponseSerializer() {}

        static {
            ValvoriaSpecDatasResponseSerializer valvoriaSpecDatasResponseSerializer = new ValvoriaSpecDatasResponseSerializer();
            INSTANCE = valvoriaSpecDatasResponseSerializer;

            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaSpecDatasResponse", valvoriaSpecDatasResponseSerializer, 1);
            serialDescriptor.addElement("LIST", false);
            descriptor = serialDescriptor;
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
            // Wraps slot 0 of the shared array in a new one-element array on each call.
            return new KSerializer[]{ValvoriaSpecDatasResponse.childSerializers()[0]};
        }

        @Override
        public final ValvoriaSpecDatasResponse deserialize(Decoder decoder) {
            List list;
            int i;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
            KSerializer[] kSerializerArr = ValvoriaSpecDatasResponse.childSerializers();
            // Sequential mode reads LIST once with no previous value and sets the mask to 1. The
            // loop form below accepts the key in any position and stops at -1.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                list = (List) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 0, kSerializerArr[0], null);
                i = 1;
            } else {
                boolean continueDecoding = true;
                List list2 = null;
                i = 0;
                while (continueDecoding) {
                    int decodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor);
                    if (decodeElementIndex == -1) {
                        continueDecoding = false;
                    } else {
                        // The descriptor has only index 0, so any other index throws
                        // UnknownFieldException.
                        if (decodeElementIndex != 0) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // list2 carries the list already read, so a repeated LIST key passes it
                        // back as the previous value.
                        list2 = compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 0, kSerializerArr[0], list2);
                        i |= 1;
                    }
                }
                list = list2;
            }
            compositeDecoderBeginStructure.endStructure(descriptor);
            // If LIST never appeared, list is null and i is 0, so the constructor throws before a
            // null list can be stored.
            return new ValvoriaSpecDatasResponse(i, list, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException at the cast.
            serialize(encoder, (ValvoriaSpecDatasResponse) value);
        }

        public final void serialize(Encoder encoder, ValvoriaSpecDatasResponse value) {
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor);
            ValvoriaSpecDatasResponse.write(value, compositeEncoderBeginStructure, descriptor);
            compositeEncoderBeginStructure.endStructure(descriptor);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return ValvoriaSpecDatasResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
