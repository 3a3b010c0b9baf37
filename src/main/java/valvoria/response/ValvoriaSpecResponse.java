/*
 * Holds a result string, an optional PhoneSpecResponse, a list of PhoneImageResponse entries, a
 * list of integers and an error message, and serializes them through kotlinx.serialization. The
 * descriptor keys are result, PHONE_SPEC, PHONE_IMG, PHONE_OPTION_NUM and message, at indices 0 to
 * 4. Only result is required: the marker constructor throws when bit 1 is clear and otherwise
 * fills absent fields with null, new empty ArrayLists and "". writeSelf mirrors those defaults by
 * skipping unchanged optional fields unless the format asks for them. The static childSerializers
 * array holds the two list serializers, which writeSelf, Serializer.deserialize and
 * Serializer.childSerializers all index by element position.
 */
package valvoria.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ValvoriaSpecResponse {
    public static final int STABILITY = 8;
    public static final ValvoriaSpecResponse.Companion Companion = new ValvoriaSpecResponse.Companion((DefaultConstructorMarker)null);
    private final String result;
    private final PhoneSpecResponse phoneSpec;
    private final List phoneImages;
    private final List optionNums;
    private final String errorMessage;
    /**
     * Slots 2 and 3 hold list serializers. The other slots are null because those fields use the
     * string element calls or PhoneSpecResponse's own serializer directly.
     */
    private static final KSerializer[] childSerializers;

    // Optional fields still holding their default values are written only when the format asks for defaults.
    public static final void writeSelf(ValvoriaSpecResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        // Result has no default, so it is written every time, matching its required status in the
        // descriptor.
        output.encodeStringElement(serialDesc, 0, self.result);
        // A null phoneSpec is the default and is skipped. A non-null one is written through
        // PhoneSpecResponse's nested serializer.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.phoneSpec != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, (KSerializer)PhoneSpecResponse.PhoneSpecResponseSerializer.INSTANCE, self.phoneSpec);
        }

        // An empty image list of any List type equals the new ArrayList under List.equals and is
        // omitted.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.phoneImages, new ArrayList())) {
            output.encodeSerializableElement(serialDesc, 2, serializers[2], self.phoneImages);
        }

        // The option-number list follows the same rule, so an empty list is written only when the
        // format requests defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.optionNums, new ArrayList())) {
            output.encodeSerializableElement(serialDesc, 3, serializers[3], self.optionNums);
        }

        // An empty errorMessage is left out, and decoding restores it as "".
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.errorMessage, "")) {
            output.encodeStringElement(serialDesc, 4, self.errorMessage);
        }

    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final List getOptionNums() {
        return this.optionNums;
    }

    public final List getPhoneImages() {
        return this.phoneImages;
    }

    public final PhoneSpecResponse getPhoneSpec() {
        return this.phoneSpec;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        String result = this.result;
        PhoneSpecResponse phoneSpec = this.phoneSpec;
        List phoneImages = this.phoneImages;
        List optionNums = this.optionNums;
        String errorMessage = this.errorMessage;
        return "ValvoriaSpecResponse(result=" + result + ", phoneSpec=" + phoneSpec + ", phoneImages=" + phoneImages + ", optionNums=" + optionNums + ", errorMessage=" + errorMessage + ")";
    }

    @Override
    public int hashCode() {
        int resultHash = this.result.hashCode();
        PhoneSpecResponse spec = this.phoneSpec;
        // Folds five field hashes with multiplier 31, and a null phoneSpec contributes 0. With
        // every optional field at its default, the value is resultHash * 31^4 + 1 * 31^2 + 1 * 31
        // + 0, because each empty list hashes to 1.
        return (((resultHash * 31 + (spec == null ? 0 : spec.hashCode())) * 31 + this.phoneImages.hashCode()) * 31 + this.optionNums.hashCode()) * 31 + this.errorMessage.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValvoriaSpecResponse)) {
            return false;
        } else {
            ValvoriaSpecResponse that = (ValvoriaSpecResponse)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneSpec, that.phoneSpec)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneImages, that.phoneImages)) {
                return false;
            } else if (!Intrinsics.areEqual(this.optionNums, that.optionNums)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.errorMessage, that.errorMessage);
            }
        }
    }

    // Bits of seen1 mark the fields present in the input; "result" is required, the rest take defaults.
    public ValvoriaSpecResponse(int seen1, String result, PhoneSpecResponse phoneSpec, List phoneImages, List optionNums, String errorMessage, SerializationConstructorMarker serializationConstructorMarker) {
        super();
        // For example, seen1 = 6 (only PHONE_SPEC and PHONE_IMG) gives 6 & 1 = 0 and throws,
        // naming result as missing. With seen1 = 1, result is kept and the other four fields take
        // their defaults.
        if (1 != (seen1 & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, ValvoriaSpecResponse.Serializer.INSTANCE.getDescriptor());
        }

        this.result = result;
        if ((seen1 & 2) == 0) {
            // The default phoneSpec is null, so callers of getPhoneSpec must handle null whenever
            // PHONE_SPEC was absent or decoded as null.
            this.phoneSpec = null;
        } else {
            this.phoneSpec = phoneSpec;
        }

        if ((seen1 & 4) == 0) {
            // A fresh ArrayList is used for each absent list, so instances never share default
            // lists.
            this.phoneImages = (List)(new ArrayList());
        } else {
            this.phoneImages = phoneImages;
        }

        if ((seen1 & 8) == 0) {
            this.optionNums = (List)(new ArrayList());
        } else {
            this.optionNums = optionNums;
        }

        if ((seen1 & 16) == 0) {
            this.errorMessage = "";
        } else {
            this.errorMessage = errorMessage;
        }

    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    static {
        // Images reuse PhoneImageResponse.Serializer inside an ArrayList serializer, so each image
        // element is held to that class's rule that all three of its keys are present. Option
        // numbers are decoded as a list of Int.
        KSerializer[] serializers = new KSerializer[]{(KSerializer)null, null, (KSerializer)(new ArrayListSerializer((KSerializer)PhoneImageResponse.Serializer.INSTANCE)), (KSerializer)(new ArrayListSerializer((KSerializer)IntSerializer.INSTANCE)), (KSerializer)null};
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
        public static final ValvoriaSpecResponse.Serializer INSTANCE;

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (ValvoriaSpecResponse)value);
        }

        @Override
        public final ValvoriaSpecResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            KSerializer[] serializers = ValvoriaSpecResponse.getChildSerializers();
            String result = null;
            PhoneSpecResponse phoneSpec = null;
            List phoneImages = null;
            List optionNums = null;
            String errorMessage = null;
            int seen = 0;

            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(descriptor2, 0);
                // The nullable element call lets PHONE_SPEC carry an explicit null without
                // failing.
                phoneSpec = (PhoneSpecResponse)compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, (KSerializer)PhoneSpecResponse.PhoneSpecResponseSerializer.INSTANCE, null);
                phoneImages = (List)compositeDecoder.decodeSerializableElement(descriptor2, 2, serializers[2], null);
                optionNums = (List)compositeDecoder.decodeSerializableElement(descriptor2, 3, serializers[3], null);
                errorMessage = compositeDecoder.decodeStringElement(descriptor2, 4);
                // 31 is bits 1 | 2 | 4 | 8 | 16, so on this sequential path every field counts as
                // present and the result check in the constructor passes.
                seen = 31;
            } else {
                boolean reading = true;
                while(reading) {
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    // DECODE_DONE (-1) ends the loop, indices 0 to 4 set their own bit, and
                    // anything else throws UnknownFieldException.
                    switch(index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = compositeDecoder.decodeStringElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            phoneSpec = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, (KSerializer)PhoneSpecResponse.PhoneSpecResponseSerializer.INSTANCE, phoneSpec);
                            seen |= 2;
                            break;
                        case 2:
                            phoneImages = compositeDecoder.decodeSerializableElement(descriptor2, 2, serializers[2], phoneImages);
                            seen |= 4;
                            break;
                        case 3:
                            optionNums = compositeDecoder.decodeSerializableElement(descriptor2, 3, serializers[3], optionNums);
                            seen |= 8;
                            break;
                        case 4:
                            errorMessage = compositeDecoder.decodeStringElement(descriptor2, 4);
                            seen |= 16;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            compositeDecoder.endStructure(descriptor2);
            SerializationConstructorMarker marker = null;
            // The required-result check runs inside this constructor call, after endStructure has
            // already closed the object.
            return new ValvoriaSpecResponse(seen, result, phoneSpec, phoneImages, optionNums, errorMessage, marker);
        }

        public final void serialize(Encoder encoder, ValvoriaSpecResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            ValvoriaSpecResponse.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = ValvoriaSpecResponse.getChildSerializers();
            // Index 1 is wrapped as nullable here to agree with the nullable element calls that
            // writeSelf and deserialize use for phoneSpec.
            KSerializer phoneSpecSerializer = BuiltinSerializersKt.getNullable((KSerializer)PhoneSpecResponse.PhoneSpecResponseSerializer.INSTANCE);
            KSerializer phoneImagesSerializer = serializers[2];
            KSerializer optionNumsSerializer = serializers[3];
            return new KSerializer[]{(KSerializer)StringSerializer.INSTANCE, phoneSpecSerializer, phoneImagesSerializer, optionNumsSerializer, (KSerializer)StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer instance = new Serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.valvoria.ValvoriaSpecResponse", (GeneratedSerializer)instance, 5);
            // Result is the only element with optional set to false, which matches the
            // constructor's check on bit 1. The remaining four elements are optional and have
            // defaults.
            pluginDescriptor.addElement("result", false);
            pluginDescriptor.addElement("PHONE_SPEC", true);
            pluginDescriptor.addElement("PHONE_IMG", true);
            pluginDescriptor.addElement("PHONE_OPTION_NUM", true);
            pluginDescriptor.addElement("message", true);
            descriptor = (SerialDescriptor)pluginDescriptor;
        }
    }
}
