/*
 * Holds a single required string, type, which kotlinx.serialization reads from and writes to the
 * element "DCD_type". Companion.serializer() hands out the one CardCheckDataResponseSerializer
 * instance. Its deserialize reads the element and records in a bit mask whether it appeared, then
 * passes both to the special constructor, which throws a missing-field exception when bit 0 is
 * clear. Encoding runs encodeValue and then write$Self, which always writes the element because it
 * has no default. equals, hashCode and toString all depend on type alone.
 */
package card.response;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CardCheckDataResponse {

    public static final Companion Companion = new Companion(null);
    private final String type;

    /**
     * Writes element 0 on every call: the descriptor marks it non-optional, so there is no default
     * value to skip.
     */
    public static final /* synthetic */ void write$Self(CardCheckDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.type);
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardCheckDataResponse)) {
            return false;
        }
        // Intrinsics.areEqual compares null-safely, so two instances are equal exactly when their
        // type strings are equal.
        if (!Intrinsics.areEqual(this.type, ((CardCheckDataResponse) other).type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Dereferences type without a null check; instances built by deserialize get it from
        // decodeStringElement, after the presence check has passed.
        return this.type.hashCode();
    }

    public String toString() {
        return "CardCheckDataResponse(type=" + this.type + ")";
    }

    public static final class CardCheckDataResponseSerializer implements GeneratedSerializer {
        /**
         * Stateless singleton; the static descriptor below is built once, when the class is
         * initialised.
         */
        public static final CardCheckDataResponseSerializer INSTANCE = new CardCheckDataResponseSerializer();
        private static final SerialDescriptor descriptor;

        private CardCheckDataResponseSerializer() {
        }

        static {
            // One element; the false flag on the next line makes "DCD_type" required, and the
            // constructor's bit-0 check enforces that.
            PluginGeneratedSerialDescriptor $serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.CardCheckDataResponse", INSTANCE, 1);
            $serialDesc.addElement("DCD_type", false);
            descriptor = $serialDesc;
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.internal.GeneratedSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] childSerializers() {
            // One String serializer per element, in descriptor order.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.KSerializer
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (CardCheckDataResponse) value);
        }

        @Override // kotlinx.serialization.KSerializer
        public CardCheckDataResponse deserialize(Decoder decoder) {
            String type;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            // Every element read below must sit between beginStructure and the endStructure call
            // near the end.
            CompositeDecoder input = decoder.beginStructure($this$serialDesc$iv);
            // Sequential decoders supply every element in order, so in that branch the presence
            // mask is already 1 (element 0 seen).
            int seen = 1;
            if (input.decodeSequentially()) {
                type = input.decodeStringElement($this$serialDesc$iv, 0);
            } else {
                String decodedType = null;
                int decoding = 1;
                seen = 0;
                // Loops until decodeElementIndex returns -1 (end of structure), and any index
                // other than 0 is rejected as an unknown field. If the element never appears, seen
                // stays 0 and type stays null, and the constructor then throws.
                while (decoding != 0) {
                    int elementIndex = input.decodeElementIndex($this$serialDesc$iv);
                    if (elementIndex == -1) {
                        decoding = 0;
                    } else if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    } else {
                        // A repeated occurrence overwrites decodedType, so the last one wins.
                        seen = 1;
                        decodedType = input.decodeStringElement($this$serialDesc$iv, 0);
                    }
                }
                type = decodedType;
            }
            input.endStructure($this$serialDesc$iv);
            // The presence check happens inside the constructor, not here.
            return new CardCheckDataResponse(seen, type, null);
        }

        /**
         * Brackets write$Self with beginStructure and endStructure on the same descriptor.
         */
        public final void encodeValue(Encoder encoder, CardCheckDataResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor $this$serialDesc$iv = getDescriptor();
            CompositeEncoder output = encoder.beginStructure($this$serialDesc$iv);
            CardCheckDataResponse.write$Self(value, output, $this$serialDesc$iv);
            output.endStructure($this$serialDesc$iv);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return CardCheckDataResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Bit 0 of index tells whether the required "DCD_type" element was present.
    public /* synthetic */ CardCheckDataResponse(int index, String type, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: index 0 means the element was absent, so this throws; index 1 passes, and type
        // is stored as decoded.
        if (1 != (index & 1)) {
            PluginExceptionsKt.throwMissingFieldException(index, 1, CardCheckDataResponseSerializer.INSTANCE.getDescriptor());
        }
        this.type = type;
    }
}
