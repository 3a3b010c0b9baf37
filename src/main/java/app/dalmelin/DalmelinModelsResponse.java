/*
 * Wraps a list of DalmelinModelResponse rows together with a result text and a message text, and
 * converts the envelope with kotlinx.serialization. DalmelinModelsResponseSerializer decodes the
 * three elements into locals and records bits 1, 2 and 4 in a mask. The constructor requires bit 2
 * and substitutes defaults when either of the other bits is clear. The list element is handled by
 * one ArrayListSerializer kept in the static childSerializers array. writeSelf, deserialize and
 * the serializer's childSerializers method all use that same instance.
 */
package app.dalmelin;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

/**
 * Envelope around a list of DalmelinModelResponse. Only the list, wire key "LIST", is required.
 * result falls back to "Y" and message to an empty string when absent.
 */
@Serializable
public final class DalmelinModelsResponse {

    public static final int bitWidth = 8;
    public static final DalmelinModelsResponseCompanion Companion = new DalmelinModelsResponseCompanion(null);
    /**
     * Index-aligned with the descriptor. Only index 1 holds a serializer, because result and
     * message are written and read with the string element methods; their slots stay null.
     */
    private static final KSerializer[] childSerializers = {null, new ArrayListSerializer(DalmelinModelResponse.DalmelinModelResponseSerializer.INSTANCE), null};
    private final String result;
    /**
     * Raw List with no element type; deserialization fills it with DalmelinModelResponse objects
     * through the list serializer.
     */
    private final List dalmelinModels;
    private final String message;

    public static final class DalmelinModelsResponseCompanion {
        private DalmelinModelsResponseCompanion() {
        }

        public DalmelinModelsResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return DalmelinModelsResponseSerializer.INSTANCE;
        }
    }

    /**
     * Example: input carrying only LIST gives seen = 2, so the check passes, result becomes "Y"
     * and message becomes "". Input with result and message but no LIST gives seen = 5; since 5 &
     * 2 is 0, the missing-field exception is raised.
     */
    public DalmelinModelsResponse(int seen, String result, List list, String message, SerializationConstructorMarker constructorMarker) {
        // Only LIST is required; result and message fall back to defaults.
        if (2 != (seen & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2, DalmelinModelsResponseSerializer.INSTANCE.getDescriptor());
        }
        if ((seen & 1) == 0) {
            this.result = "Y";
        } else {
            this.result = result;
        }
        // The list is stored as given, without a copy, and getDalmelinModels returns that same
        // reference.
        this.dalmelinModels = list;
        // Bit 4 marks message. A message sent explicitly as an empty string is stored as is and
        // cannot be told apart from an absent one.
        if ((seen & 4) == 0) {
            this.message = "";
        } else {
            this.message = message;
        }
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * A value that differs from its default is always written, whatever the format setting.
     * Example: result "N" with a non-empty message writes all three elements, while result "Y"
     * with message "" writes only LIST unless the format asks for defaults.
     */
    public static final void writeSelf(DalmelinModelsResponse dalmelinModelsResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        KSerializer[] serializers = childSerializers;
        // Default values are written only when the format asks for them.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(dalmelinModelsResponse.result, "Y")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 0, dalmelinModelsResponse.result);
        }
        // The list has no default, so it is always written, through the shared list serializer at
        // index 1.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, serializers[1], dalmelinModelsResponse.dalmelinModels);
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(dalmelinModelsResponse.message, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 2, dalmelinModelsResponse.message);
        }
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getResult() {
        return this.result;
    }

    public final List getDalmelinModels() {
        return this.dalmelinModels;
    }

    /**
     * The list is compared with List.equals, so two envelopes are equal only when their rows match
     * pairwise in order under DalmelinModelResponse.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DalmelinModelsResponse) {
                DalmelinModelsResponse dalmelinModelsResponse = (DalmelinModelsResponse) obj;
                if (Intrinsics.areEqual(this.result, dalmelinModelsResponse.result) && Intrinsics.areEqual(this.dalmelinModels, dalmelinModelsResponse.dalmelinModels) && Intrinsics.areEqual(this.message, dalmelinModelsResponse.message)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the row class; the list's hash in turn depends on
        // every row's hashCode.
        return (((this.result.hashCode() * 31) + this.dalmelinModels.hashCode()) * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
        String result = this.result;
        List list = this.dalmelinModels;
        String message = this.message;
        return "DalmelinModelsResponse(result=" + result + ", dalmelinModels=" + list + ", message=" + message + ")";
    }

    public static final class DalmelinModelsResponseSerializer implements GeneratedSerializer {
        public static final DalmelinModelsResponseSerializer INSTANCE = new DalmelinModelsResponseSerializer();
        private static final SerialDescriptor descriptor;
        public static final int stability;

        static {
            // Three elements. The true flag marks result and message as optional, which matches
            // the defaults applied in the constructor, while LIST is required.
            PluginGeneratedSerialDescriptor generatedClassSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.dalmelin.DalmelinModelsResponse", INSTANCE, 3);
            generatedClassSerialDescriptor.addElement("result", true);
            generatedClassSerialDescriptor.addElement("LIST", false);
            generatedClassSerialDescriptor.addElement("message", true);
            descriptor = generatedClassSerialDescriptor;
            stability = 8;
        }

        private DalmelinModelsResponseSerializer() {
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
            // Takes the list serializer from the shared array instead of building a second one.
            return new KSerializer[]{StringSerializer.INSTANCE, DalmelinModelsResponse.getChildSerializers()[1], StringSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (DalmelinModelsResponse) value);
        }

        @Override
        public final DalmelinModelsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = DalmelinModelsResponse.getChildSerializers();
            String result = null;
            List list;
            String message;
            int seen;
            // A sequential decoder supplies all three elements in order, so the mask is set to 7,
            // meaning bits 1, 2 and 4.
            if (beginStructure.decodeSequentially()) {
                result = beginStructure.decodeStringElement(serialDescriptor, 0);
                list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 1, serializers[1], null);
                message = beginStructure.decodeStringElement(serialDescriptor, 2);
                seen = 7;
            } else {
                list = null;
                message = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex == -1) {
                        reading = false;
                    } else if (decodeElementIndex == 0) {
                        result = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        // If LIST appeared earlier, the list decoded then is passed as the
                        // previous value; otherwise null is passed.
                        list = beginStructure.decodeSerializableElement(serialDescriptor, 1, serializers[1], list);
                        seen |= 2;
                    } else if (decodeElementIndex == 2) {
                        message = beginStructure.decodeStringElement(serialDescriptor, 2);
                        seen |= 4;
                    } else {
                        // Any index other than -1, 0, 1 and 2 throws UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // result or message may still be null here when absent. The constructor replaces them
            // with their defaults because their bits are clear.
            return new DalmelinModelsResponse(seen, result, list, message, (SerializationConstructorMarker) null);
        }

        /**
         * Typed entry point. It rejects a null encoder or value, then wraps writeSelf between
         * beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, DalmelinModelsResponse dalmelinModelsResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dalmelinModelsResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            DalmelinModelsResponse.writeSelf(dalmelinModelsResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }
    }

}
