/*
 * Models a reply made of two strings, a result and a message, and converts it with
 * kotlinx.serialization. Decoding runs through the nested serializer's deserialize. It reads the
 * elements either in declared order or by index, records each one found in a bitmask, and passes
 * that mask to the four-argument constructor, which refuses to build the object unless both bits
 * are set. Encoding goes the other way: writeValue opens a structure from the shared descriptor,
 * writeSelf writes element 0 and then element 1, and the structure is closed. The companion hands
 * out the single serializer instance.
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
public final class CardSwitchFavoriteResponse {
    /**
     * Single companion holding the serializer accessor; it is created through the marker
     * constructor because its no-argument constructor is private.
     */
    public static final CardSwitchFavoriteResponseCompanion Companion = new CardSwitchFavoriteResponseCompanion(null);

    private final String result;

    private final String message;

    // Used by the generated serializer; seen0 is the bitmask of decoded fields
    public CardSwitchFavoriteResponse(int seen0, String result, String message, SerializationConstructorMarker serializationConstructorMarker) {
        // Both fields are required, so mask 3 means bit 0 (result) and bit 1 (message). For
        // example, seen0 = 1, with only result decoded, gives 1 & 3 = 1, which differs from 3. A
        // missing-field exception is then thrown, and the descriptor is passed so the absent
        // element can be named.
        if (3 != (seen0 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 3, CardSwitchFavoriteResponseSerializer.INSTANCE.getDescriptor());
        }
        this.result = result;
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CardSwitchFavoriteResponse(result=" + result + ", message=" + message + ")";
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, matching equals, which
        // compares the same two fields.
        int result = this.result.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardSwitchFavoriteResponse)) return false;
        CardSwitchFavoriteResponse o = (CardSwitchFavoriteResponse) other;
        // Intrinsics.areEqual compares with equals but also treats two nulls as equal.
        if (!Intrinsics.areEqual(this.result, o.result)) return false;
        if (!Intrinsics.areEqual(this.message, o.message)) return false;
        return true;
    }

    /**
     * Indexes 0 and 1 must match the order in which the descriptor registers result and message,
     * because deserialize maps indexes back to fields by the same numbers.
     */
    public static final void writeSelf(CardSwitchFavoriteResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.result);
        output.encodeStringElement(serialDesc, 1, self.message);
    }

    public static final class CardSwitchFavoriteResponseSerializer implements GeneratedSerializer {
        public static final CardSwitchFavoriteResponse.CardSwitchFavoriteResponseSerializer INSTANCE = new CardSwitchFavoriteResponse.CardSwitchFavoriteResponseSerializer();
        public static final int flagBits = 8;

        private static final SerialDescriptor descriptor;

        static {
            // Both elements are added with optional set to false, which is why the constructor
            // demands both mask bits.
            final String serialName = "sjw.core.monkeysphone.data.response.card.CardSwitchFavoriteResponse";
            final int elementsCount = 2;
            final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(serialName, INSTANCE, elementsCount);
            serialDescriptor.addElement("result", false);
            serialDescriptor.addElement("message", false);
            descriptor = serialDescriptor;
        }

        private CardSwitchFavoriteResponseSerializer() {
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
            // One String serializer per element, in descriptor order.
            KSerializer[] serializers = new KSerializer[2];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.writeValue(encoder, (CardSwitchFavoriteResponse) value);
        }

        @Override
        public CardSwitchFavoriteResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final SerialDescriptor serialDesc = descriptor;
            // beginStructure and endStructure bracket every element read; both branches below
            // reach the endStructure call unless an exception is thrown first.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            String result;
            String message;
            int seen;
            // In sequential mode the format yields the elements in declared order, so both are
            // read directly and the mask is set to 3 without any check.
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(serialDesc, 0);
                message = compositeDecoder.decodeStringElement(serialDesc, 1);
                seen = 3;
            } else {
                result = null;
                message = null;
                seen = 0;
                int reading = 1;
                // Otherwise the elements may arrive in any order. decodeElementIndex returns an
                // element number, or -1 once the structure is exhausted. A repeated element
                // overwrites the earlier value, and an index outside 0..1 raises
                // UnknownFieldException.
                while (reading != 0) {
                    int index = compositeDecoder.decodeElementIndex(serialDesc);
                    switch (index) {
                        case 0: {
                            result = compositeDecoder.decodeStringElement(serialDesc, 0);
                            seen |= 1;
                            break;
                        }
                        case 1: {
                            message = compositeDecoder.decodeStringElement(serialDesc, 1);
                            seen |= 2;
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
            // Any field never met in the loop is still null with its bit clear, so the
            // constructor's mask check turns it into a missing-field error.
            return new CardSwitchFavoriteResponse(seen, result, message, null);
        }

        /**
         * Rejects a null encoder or value before any output is written.
         */
        public void writeValue(Encoder encoder, CardSwitchFavoriteResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            final SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            CardSwitchFavoriteResponse.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }
    }

    public static final class CardSwitchFavoriteResponseCompanion {
        private CardSwitchFavoriteResponseCompanion() {
            super();
        }

        /**
         * Returns the shared serializer instance, so callers can obtain it without naming the
         * nested class.
         */
        public KSerializer serializer() {
            return CardSwitchFavoriteResponseSerializer.INSTANCE;
        }

        public CardSwitchFavoriteResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
