/*
 * Models a reply carrying one string identifier, held as idx but read and written under the serial
 * name dcd_idx, and converts it with kotlinx.serialization. The nested serializer's deserialize
 * collects the value and a one-bit presence mask and hands both to the mask-checking constructor.
 * writeValue wraps writeSelf in a begin/end structure pair that uses the same descriptor. The
 * companion returns the single serializer instance.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class FavoriteCardDataResponse {
    /**
     * Companion built through the marker constructor; it only exposes the serializer.
     */
    public static final FavoriteCardDataResponseCompanion Companion = new FavoriteCardDataResponseCompanion(null);

    private final String idx;

    // Used by the generated serializer; seen0 is the bitmask of decoded fields
    public FavoriteCardDataResponse(int seen0, String idx, SerializationConstructorMarker serializationConstructorMarker) {
        // The single field is required. Input without a dcd_idx key gives seen0 = 0, and 0 & 1 =
        // 0, so a missing-field exception is thrown instead of building an object with a null idx.
        if (1 != (seen0 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, FavoriteCardDataResponseSerializer.INSTANCE.getDescriptor());
        }
        this.idx = idx;
    }

    public String getIdx() {
        return this.idx;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FavoriteCardDataResponse)) return false;
        FavoriteCardDataResponse o = (FavoriteCardDataResponse) other;
        // Intrinsics.areEqual uses equals and also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.idx, o.idx)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash of the one field, consistent with equals.
        return idx.hashCode();
    }

    @Override
    public String toString() {
        return "FavoriteCardDataResponse(idx=" + idx + ")";
    }

    public static final void writeSelf(FavoriteCardDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Index 0 is registered as dcd_idx in the descriptor, so the encoded key differs from the
        // Java field name.
        output.encodeStringElement(serialDesc, 0, self.idx);
    }

    public static final class FavoriteCardDataResponseSerializer implements GeneratedSerializer {
        public static final FavoriteCardDataResponse.FavoriteCardDataResponseSerializer INSTANCE = new FavoriteCardDataResponse.FavoriteCardDataResponseSerializer();
        public static final int flagBits = 8;

        private static final SerialDescriptor descriptor;

        static {
            final String serialName = "sjw.core.monkeysphone.data.response.card.FavoriteCardDataResponse";
            final int elementsCount = 1;
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(serialName, INSTANCE, elementsCount);
            // Registered as required (optional set to false); this key name, not the field name,
            // appears in the encoded form.
            serialDescriptor.addElement("dcd_idx", false);
            descriptor = serialDescriptor;
        }

        private FavoriteCardDataResponseSerializer() {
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
            serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.writeValue(encoder, (FavoriteCardDataResponse) value);
        }

        @Override
        public FavoriteCardDataResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // seen starts at 1 because the sequential branch always reads the element. The other
            // branch resets it to 0 and sets it again only when index 0 is actually met.
            boolean sequential = compositeDecoder.decodeSequentially();
            int seen = 1;
            String idx;
            if (sequential) {
                idx = compositeDecoder.decodeStringElement(serialDesc, 0);
            } else {
                idx = null;
                int reading = 1;
                seen = 0;
                // Loops until decodeElementIndex returns -1. A duplicate dcd_idx overwrites the
                // previous value, and any other index raises UnknownFieldException.
                while (reading != 0) {
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case 0: {
                            idx = compositeDecoder.decodeStringElement(serialDesc, 0);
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
            // If the loop ended without meeting index 0, seen is still 0 and the constructor
            // throws.
            return new FavoriteCardDataResponse(seen, idx, null);
        }

        /**
         * Checks that encoder and value are non-null, then writes inside one structure.
         */
        public void writeValue(Encoder encoder, FavoriteCardDataResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            final SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            FavoriteCardDataResponse.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }
    }

    public static final class FavoriteCardDataResponseCompanion {
        private FavoriteCardDataResponseCompanion() {
            super();
        }

        public KSerializer serializer() {
            return FavoriteCardDataResponseSerializer.INSTANCE;
        }

        public FavoriteCardDataResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
