/*
 * Models a reply holding a list of FavoriteCardDataResponse entries under the key LIST, converted
 * with kotlinx.serialization. Unlike the sibling responses, this element is optional. Decoding
 * tolerates its absence because the constructor substitutes a new empty list, and encoding may
 * leave the element out when the list equals an empty list. The list serializer is an
 * ArrayListSerializer over the entry serializer, built once in a static cache that writeSelf,
 * childSerializers and deserialize all reach through getChildSerializers.
 */
package card.response;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class FavoriteCardDatasResponse {
    public static final FavoriteCardDatasResponseCompanion Companion = new FavoriteCardDatasResponseCompanion(null);

    /**
     * Raw List whose entries are FavoriteCardDataResponse objects when filled by the serializer.
     */
    private final List list;

    // Used by the generated serializer; a missing "LIST" element falls back to an empty list
    public FavoriteCardDatasResponse(int seen0, List list, SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 0 clear means LIST was absent. For example, input with no LIST key gives seen0 = 0,
        // so list becomes a new empty ArrayList rather than null, and no exception is thrown.
        if ((seen0 & 1) == 0) {
            this.list = new ArrayList();
        } else {
            this.list = list;
        }
    }

    public List getList() {
        return list;
    }

    @Override
    public String toString() {
        return "FavoriteCardDatasResponse(list=" + list + ")";
    }

    @Override
    public int hashCode() {
        // Delegates to the list's own hash, in step with equals comparing the lists.
        return list.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FavoriteCardDatasResponse)) return false;
        FavoriteCardDatasResponse o = (FavoriteCardDatasResponse) other;
        if (!Intrinsics.areEqual(this.list, o.list)) return false;
        return true;
    }

    public static final void writeSelf(FavoriteCardDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The cached array holds the ArrayListSerializer used for index 0.
        final KSerializer[] childSerializersCache = FavoriteCardDatasResponse.getChildSerializers();
        // Writes the element when the format asks for defaults, or when the list differs from an
        // empty list. For example, an empty list with shouldEncodeElementDefault false produces no
        // LIST key at all, and decoding that output takes the constructor's empty-list path back
        // to an equal object.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.list, new ArrayList())) {
            output.encodeSerializableElement(serialDesc, 0, childSerializersCache[0], self.list);
        }
    }

    public static final class FavoriteCardDatasResponseSerializer implements GeneratedSerializer {
        public static final FavoriteCardDatasResponse.FavoriteCardDatasResponseSerializer INSTANCE = new FavoriteCardDatasResponse.FavoriteCardDatasResponseSerializer();
        public static final int flagBits = 8;

        private static final SerialDescriptor descriptor;

        static {
            final String serialName = "sjw.core.monkeysphone.data.response.card.FavoriteCardDatasResponse";
            final int elementsCount = 1;
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(serialName, INSTANCE, elementsCount);
            // Marked optional (true), so a missing LIST is not reported as an error.
            serialDescriptor.addElement("LIST", true);
            descriptor = serialDescriptor;
        }

        private FavoriteCardDatasResponseSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[1];
            // Returns the cached list serializer rather than building a new ArrayListSerializer on
            // each call.
            serializers[0] = FavoriteCardDatasResponse.getChildSerializers()[0];
            return serializers;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.writeValue(encoder, (FavoriteCardDatasResponse) value);
        }

        @Override
        public FavoriteCardDatasResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            final KSerializer[] childSerializers = FavoriteCardDatasResponse.getChildSerializers();
            boolean sequential = compositeDecoder.decodeSequentially();
            // Starts at 1 for the sequential path, which always reads the list; the other path
            // resets it and sets it only when LIST is met.
            int seen = 1;
            List list;
            if (sequential) {
                // No earlier value exists in sequential mode, so null is passed as the previous
                // value.
                list = (List) compositeDecoder.decodeSerializableElement(serialDesc, 0, childSerializers[0], null);
            } else {
                list = null;
                int reading = 1;
                seen = 0;
                while (reading != 0) {
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case 0: {
                            // Passes the list decoded so far as the previous value, so a repeated
                            // LIST key is decoded with the earlier result handed to the
                            // serializer. Index -1 ends the loop and any other index throws.
                            list = compositeDecoder.decodeSerializableElement(serialDesc, 0, childSerializers[0], list);
                            seen = 1;
                            break;
                        }
                        case -1: {
                            reading = 0;
                            break;
                        }
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // When LIST never appeared, seen is 0 and the constructor replaces the null list with
            // an empty one.
            return new FavoriteCardDatasResponse(seen, list, null);
        }

        public void writeValue(Encoder encoder, FavoriteCardDatasResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            final SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            FavoriteCardDatasResponse.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }
    }

    public static final class FavoriteCardDatasResponseCompanion {
        private FavoriteCardDatasResponseCompanion() {
            super();
        }

        public KSerializer serializer() {
            return FavoriteCardDatasResponseSerializer.INSTANCE;
        }

        public FavoriteCardDatasResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Built once when the class initialises; entries decode through the single
     * FavoriteCardDataResponse serializer instance.
     */
    private static final KSerializer[] childSerializersCache = new KSerializer[]{new ArrayListSerializer(FavoriteCardDataResponse.FavoriteCardDataResponseSerializer.INSTANCE)};
    public static final int listSize = 8;

    /**
     * Returns the cached array itself, so every caller shares the same serializer instances.
     */
    public static KSerializer[] getChildSerializers() {
        return FavoriteCardDatasResponse.childSerializersCache;
    }
}
