/*
 * Wraps the top-level list of guide sections under the single serial key LIST. An
 * ArrayListSerializer around GuidebookEtcSectionResponse's serializer handles each section. The
 * static childSerializers array holds that list serializer, and both writeSelf and
 * EtcResponseSerializer read it, so encoding and decoding share one instance. Decoding records in
 * a one-bit mask whether LIST arrived, and the constructor throws if it did not.
 */
package guidebook.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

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

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookEtcResponse {
    public static final EtcResponseCompanion Companion = new EtcResponseCompanion(null);
    public static final int sizeHint = 8;
    /**
     * Built during class initialisation, which first requires GuidebookEtcSectionResponse's
     * serializer to be initialised. Slot 0 corresponds to the LIST element.
     */
    private static final KSerializer[] childSerializers = {new ArrayListSerializer(GuidebookEtcSectionResponse.EtcSectionResponseSerializer.INSTANCE)};
    private final List list;

    public static final KSerializer<?>[] getChildSerializers() {
        return childSerializers;
    }

    // Serialization constructor: seen holds one bit per decoded field, the list is required.
    public GuidebookEtcResponse(int seen, List list, SerializationConstructorMarker marker) {
        // Only bit 0 exists: seen 0 means no LIST element was read, so a missing-field exception
        // is thrown. An empty list still sets the bit and passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, EtcResponseSerializer.INSTANCE.getDescriptor());
        }
        this.list = list;
    }

    public final List getList() {
        return this.list;
    }

    public static final void writeSelf(GuidebookEtcResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Encodes the list at index 0 with the shared list serializer, which writes each section
        // with the section serializer.
        output.encodeSerializableElement(serialDesc, 0, childSerializers[0], self.list);
    }

    @Override
    public String toString() {
        return "GuidebookEtcResponse(list=" + this.list + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal when the other object is of this class and the two lists match under
            // Intrinsics.areEqual, which uses List.equals for a non-null list.
            return (obj instanceof GuidebookEtcResponse) && Intrinsics.areEqual(this.list, ((GuidebookEtcResponse) obj).list);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the list's own hash, so it agrees with equals.
        return this.list.hashCode();
    }

    public static final class EtcResponseSerializer implements GeneratedSerializer {
        public static final int sizeHint = 8;
        public static final EtcResponseSerializer INSTANCE = new EtcResponseSerializer();
        private static final SerialDescriptor descriptor;

        private EtcResponseSerializer() {
        }

        static {
            // One non-optional element named LIST at index 0. The element count of 1 given to the
            // descriptor equals the single addElement call.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookEtcResponse", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("LIST", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // Returns a new array on each call but reuses the list serializer held by
            // GuidebookEtcResponse.
            return new KSerializer[]{GuidebookEtcResponse.getChildSerializers()[0]};
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (GuidebookEtcResponse) obj);
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GuidebookEtcResponse deserialize(Decoder decoder) {
            int seen;
            List list;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] childSerializers = GuidebookEtcResponse.getChildSerializers();
            if (beginStructure.decodeSequentially()) {
                // In sequential mode the list is read once, with no previous value, and seen is
                // set to 1 directly.
                List decodedList = (List) beginStructure.decodeSerializableElement(desc, 0, childSerializers[0], null);
                list = decodedList;
                seen = 1;
            } else {
                int reading = 1;
                List currentList = null;
                seen = 0;
                // Read fields in any order until the decoder reports the end (-1).
                while (reading != 0) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = 0;
                    } else if (decodeElementIndex == 0) {
                        // The list read so far is passed as the previous value, so a second LIST
                        // element receives the first one instead of null.
                        List decodedList = beginStructure.decodeSerializableElement(desc, 0, childSerializers[0], currentList);
                        seen |= 1;
                        currentList = decodedList;
                    } else {
                        // Only index 0 is known; any other non-negative index throws.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                list = currentList;
            }
            beginStructure.endStructure(desc);
            return new GuidebookEtcResponse(seen, list, null);
        }

        /**
         * Frames writeSelf between beginStructure and endStructure for this descriptor.
         */
        public final void write(Encoder encoder, GuidebookEtcResponse guidebookEtcResponse) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            GuidebookEtcResponse.writeSelf(guidebookEtcResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class EtcResponseCompanion {
        private EtcResponseCompanion() {
        }

        public EtcResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<GuidebookEtcResponse> serializer() {
            return EtcResponseSerializer.INSTANCE;
        }
    }
}
