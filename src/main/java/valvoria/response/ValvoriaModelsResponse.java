/*
 * Holds a result string, a list of model entries and a message, and serializes them through
 * kotlinx.serialization under the keys result, LIST and message. Every field is optional: the
 * marker constructor fills absent ones with "Y", a new empty ArrayList and "". writeSelf skips any
 * field that still equals those values unless the format asks for defaults. The list serializer is
 * built once in the static childSerializers array and is shared by writeSelf,
 * Serializer.deserialize and Serializer.childSerializers, all of which index it by element
 * position. Serializer.serialize opens a structure and delegates to writeSelf, while deserialize
 * gathers a presence mask and passes it to the constructor.
 */
package valvoria.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ValvoriaModelsResponse {
    public static final int STABILITY = 8;
    public static final ValvoriaModelsResponse.Companion Companion = new ValvoriaModelsResponse.Companion((DefaultConstructorMarker)null);
    private final String result;
    private final List models;
    private final String message;
    /**
     * Indexed by element position. Only slot 1 is filled, because the two string fields are read
     * and written with the string element calls instead.
     */
    private static final KSerializer[] childSerializers;

    // Fields still holding their default values are written only when the format asks for defaults.
    public static final void writeSelf(ValvoriaModelsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        // For example, result "Y" with a format that drops defaults writes nothing for index 0.
        // Decoding then finds bit 1 unset and restores "Y", so the value survives the round trip.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.result, "Y")) {
            output.encodeStringElement(serialDesc, 0, self.result);
        }

        // List.equals compares contents only, so any empty models list counts as the default and
        // is skipped, whatever List implementation holds it.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.models, new ArrayList())) {
            output.encodeSerializableElement(serialDesc, 1, serializers[1], self.models);
        }

        // An empty message is omitted under the same rule, and decoding brings it back as "".
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.message, "")) {
            output.encodeStringElement(serialDesc, 2, self.message);
        }

    }

    public final String getMessage() {
        return this.message;
    }

    public final List getModels() {
        return this.models;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        String result = this.result;
        List models = this.models;
        String message = this.message;
        return "ValvoriaModelsResponse(result=" + result + ", models=" + models + ", message=" + message + ")";
    }

    @Override
    public int hashCode() {
        // There is no null branch, unlike nullable-field classes. For the all-defaults instance,
        // "Y" hashes to 89, an empty list to 1 and "" to 0, giving (89 * 31 + 1) * 31 + 0 = 85560.
        return (this.result.hashCode() * 31 + this.models.hashCode()) * 31 + this.message.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValvoriaModelsResponse)) {
            return false;
        } else {
            ValvoriaModelsResponse that = (ValvoriaModelsResponse)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.models, that.models)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, that.message);
            }
        }
    }

    // Bits of seen1 mark the fields present in the input; missing ones take their defaults.
    public ValvoriaModelsResponse(int seen1, String result, List models, String message, SerializationConstructorMarker serializationConstructorMarker) {
        super();
        // For example, seen1 = 2 (only LIST present) yields result "Y", the decoded list and
        // message "". No bit is required, so this constructor never throws for missing keys.
        if ((seen1 & 1) == 0) {
            this.result = "Y";
        } else {
            this.result = result;
        }

        if ((seen1 & 2) == 0) {
            // A new ArrayList is created for each instance, so default lists are never shared
            // between objects.
            this.models = (List)(new ArrayList());
        } else {
            this.models = models;
        }

        if ((seen1 & 4) == 0) {
            this.message = "";
        } else {
            this.message = message;
        }

    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    static {
        // Slots 0 and 2 stay null because strings never go through this array. Slot 1 wraps the
        // ValvoriaModelResponse serializer in an ArrayList serializer, which is used both to
        // encode models and to decode the LIST key.
        KSerializer[] serializers = new KSerializer[]{(KSerializer)null, (KSerializer)(new ArrayListSerializer(ValvoriaModelResponse.Companion.serializer())), (KSerializer)null};
        childSerializers = serializers;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final int STABILITY = 8;
        private static final SerialDescriptor descriptor;
        public static final ValvoriaModelsResponse.Serializer INSTANCE;

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ValvoriaModelsResponse)value);
        }

        @Override
        public final ValvoriaModelsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            KSerializer[] serializers = ValvoriaModelsResponse.getChildSerializers();
            String result = null;
            List models = null;
            String message = null;
            int seen = 0;

            // In sequential mode all three elements are read in order and seen becomes 7, so the
            // constructor keeps every decoded value and applies no defaults.
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(descriptor2, 0);
                models = (List)compositeDecoder.decodeSerializableElement(descriptor2, 1, serializers[1], null);
                message = compositeDecoder.decodeStringElement(descriptor2, 2);
                seen = 7;
            } else {
                boolean reading = true;
                while(reading) {
                    // DECODE_DONE (-1) ends the loop, and any index other than 0 to 2 throws. Only
                    // keys that actually appear set their bits.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = compositeDecoder.decodeStringElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            models = compositeDecoder.decodeSerializableElement(descriptor2, 1, serializers[1], models);
                            seen |= 2;
                            break;
                        case 2:
                            message = compositeDecoder.decodeStringElement(descriptor2, 2);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(descriptor2);
            SerializationConstructorMarker marker = null;
            // Fields whose bits stay clear are passed as null here, and the constructor replaces
            // them with defaults.
            return new ValvoriaModelsResponse(seen, result, models, message, marker);
        }

        public final void serialize(Encoder encoder, ValvoriaModelsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            ValvoriaModelsResponse.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reuses the static slot 1 instead of building a new list serializer, so this array
            // and the decoding path describe the same element type.
            KSerializer modelsSerializer = ValvoriaModelsResponse.getChildSerializers()[1];
            KSerializer stringSerializer = (KSerializer)StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, modelsSerializer, stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer instance = new Serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.valvoria.ValvoriaModelsResponse", (GeneratedSerializer)instance, 3);
            // All three elements are marked optional, which matches the constructor supplying a
            // default for each one.
            pluginDescriptor.addElement("result", true);
            pluginDescriptor.addElement("LIST", true);
            pluginDescriptor.addElement("message", true);
            descriptor = (SerialDescriptor)pluginDescriptor;
        }
    }
}
