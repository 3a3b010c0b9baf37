package valvoria.response2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ValvoriaSwitchFavoriteResponse {

    public static final Companion Companion = new Companion(null);

    private final String result;
    private final String message;

    /**
     * Bit 1 marks result and bit 2 marks message. With only result present, seen0 is 1, and 1 & 3
     * is 1, not 3, so the missing-field exception is thrown.
     */
    public ValvoriaSwitchFavoriteResponse(int seen0, String result, String message, SerializationConstructorMarker serializationConstructorMarker) {
        if (3 != (seen0 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 3, ValvoriaSwitchFavoriteResponseSerializer.INSTANCE.getDescriptor());
        }
        this.result = result;
        this.message = message;
    }

    /**
     * Index 0 is result and index 1 is message, matching the addElement order; swapping them here
     * would write each value under the other key.
     */
    public static final void write(ValvoriaSwitchFavoriteResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.result);
        output.encodeStringElement(serialDesc, 1, self.message);
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getResult() {
        return this.result;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaSwitchFavoriteResponse)) {
            return false;
        }
        ValvoriaSwitchFavoriteResponse valvoriaSwitchFavoriteResponse = (ValvoriaSwitchFavoriteResponse) other;
        if (!Intrinsics.areEqual(this.result, valvoriaSwitchFavoriteResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, valvoriaSwitchFavoriteResponse.message);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines result and then message with multiplier 31; for hash codes 2 and 3 the result
        // is 2*31+3 = 65.
        return (this.result.hashCode() * 31) + this.message.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        String result = this.result;
        String message = this.message;
        return "ValvoriaSwitchFavoriteResponse(result=" + result + ", message=" + message + ")";
    }

    /**
     * Stateless singleton whose descriptor is built once in the static block and shared by every
     * call.
     */
    public static final class ValvoriaSwitchFavoriteResponseSerializer implements GeneratedSerializer {

        public static final int bitMask = 8;
        public static final ValvoriaSwitchFavoriteResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private ValvoriaSwitchFavoriteResponseSerializer() {
        }

        static {
            ValvoriaSwitchFavoriteResponseSerializer valvoriaSwitchFavoriteResponseSerializer = new ValvoriaSwitchFavoriteResponseSerializer();
            INSTANCE = valvoriaSwitchFavoriteResponseSerializer;

            // Two elements, result at index 0 and message at index 1, neither of them optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaSwitchFavoriteResponse", valvoriaSwitchFavoriteResponseSerializer, 2);
            serialDescriptor.addElement("result", false);
            serialDescriptor.addElement("message", false);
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final ValvoriaSwitchFavoriteResponse deserialize(Decoder decoder) {
            String result;
            String message;
            int i;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
            // Sequential mode reads both strings in declared order and sets the mask to 3;
            // otherwise the loop takes the keys in input order.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                result = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                message = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                i = 3;
            } else {
                boolean continueDecoding = true;
                // Separate locals collect the values inside the loop and are copied to result and
                // message after it, whatever order the keys arrived in.
                String message2 = null;
                String result2 = null;
                i = 0;
                while (continueDecoding) {
                    int decodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor);
                    // -1 ends the loop, indices 0 and 1 set their bits, a repeated key overwrites
                    // the earlier value, and any other index throws UnknownFieldException.
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            result2 = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                            i |= 1;
                        } else {
                            if (decodeElementIndex != 1) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            message2 = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                            i |= 2;
                        }
                    } else {
                        continueDecoding = false;
                    }
                }
                message = message2;
                result = result2;
            }
            compositeDecoderBeginStructure.endStructure(descriptor);
            // Absent keys arrive here as null with a mask below 3, and the constructor rejects
            // them.
            return new ValvoriaSwitchFavoriteResponse(i, result, message, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException at the cast.
            serialize(encoder, (ValvoriaSwitchFavoriteResponse) value);
        }

        public final void serialize(Encoder encoder, ValvoriaSwitchFavoriteResponse value) {
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor);
            ValvoriaSwitchFavoriteResponse.write(value, compositeEncoderBeginStructure, descriptor);
            compositeEncoderBeginStructure.endStructure(descriptor);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return ValvoriaSwitchFavoriteResponseSerializer.INSTANCE;
        }

        /**
         * The static Companion field calls this with null; it only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
