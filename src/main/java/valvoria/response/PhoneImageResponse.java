/*
 * Holds one image entry made of a url, a nullable color and a color name, and converts it to and
 * from a kotlinx.serialization format through the nested Serializer singleton. Encoding runs
 * through Serializer.serialize, which opens a structure and hands the field writes to writeSelf.
 * Decoding runs through Serializer.deserialize, which collects the elements into locals and passes
 * a presence bitmask to the marker constructor. The descriptor built in the Serializer's static
 * block maps indices 0, 1 and 2 to the input keys PI_path, PI_color_hax and PI_color_name, and
 * every read and write uses those same indices.
 */
package valvoria.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.GeneratedSerializer;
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

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class PhoneImageResponse {
    public static final Companion Companion = new Companion(null);
    private final String url;
    private final String color;
    private final String colorName;

    /**
     * Writes every field with no default check, in index order. Only color goes through the
     * nullable element call, so a null color is handed to the format as a null value instead of
     * being skipped here.
     */
    public static final void writeSelf(PhoneImageResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.url);
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.color);
        output.encodeStringElement(serialDesc, 2, self.colorName);
    }

    public final String getColor() {
        return color;
    }

    public final String getColorName() {
        return colorName;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        String url = this.url;
        String color = this.color;
        String colorName = this.colorName;
        return "PhoneImageResponse(url=" + url + ", color=" + color + ", colorName=" + colorName + ")";
    }

    @Override
    public int hashCode() {
        int urlHash = this.url.hashCode();
        String color = this.color;
        // Folds the three hashes with the usual multiplier 31, and a null color contributes 0.
        // With a null color the result is urlHash * 961 + colorName.hashCode().
        return (urlHash * 31 + (color == null ? 0 : color.hashCode())) * 31 + this.colorName.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhoneImageResponse)) {
            return false;
        } else {
            PhoneImageResponse that = (PhoneImageResponse)other;
            if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.color, that.color)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.colorName, that.colorName);
            }
        }
    }

    // All three fields are required; bits of seen1 mark the ones present in the input.
    public PhoneImageResponse(int seen1, String url, String color, String colorName, SerializationConstructorMarker serializationConstructorMarker) {
        super();
        // The mask 7 is bits 1, 2 and 4. For example, seen1 = 5 (url and colorName only) fails
        // here, and the exception lists the absent element names taken from the descriptor. Color
        // is nullable but still required, so an explicit null satisfies the check while a missing
        // key does not.
        if (7 != (seen1 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, PhoneImageResponse.Serializer.INSTANCE.getDescriptor());
        }

        this.url = url;
        this.color = color;
        this.colorName = colorName;
    }

    /**
     * Exposes the shared Serializer instance through serializer().
     */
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

    /**
     * A stateless singleton whose instance methods all read the static descriptor, which the
     * static block assigns together with INSTANCE.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final int STABILITY = 8;
        private static final SerialDescriptor descriptor;
        public static final PhoneImageResponse.Serializer INSTANCE;

        private Serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface method to the typed overload below. A value of any
            // other type fails with ClassCastException.
            serialize(encoder, (PhoneImageResponse)value);
        }

        @Override
        public final PhoneImageResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            String url = null;
            String color = null;
            String colorName = null;
            int seen = 0;

            // When the format promises elements in declared order, all three are read directly and
            // seen is forced to 7, so the presence check in the constructor always passes on this
            // path.
            if (compositeDecoder.decodeSequentially()) {
                url = compositeDecoder.decodeStringElement(descriptor2, 0);
                color = (String)compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, (KSerializer)StringSerializer.INSTANCE, null);
                colorName = compositeDecoder.decodeStringElement(descriptor2, 2);
                seen = 7;
            } else {
                boolean reading = true;
                while(reading) {
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch(index) {
                        // -1 is CompositeDecoder.DECODE_DONE, which ends the loop. Any index above
                        // 2 falls to the default branch and is rejected.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            url = compositeDecoder.decodeStringElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            // A repeated key simply overwrites the earlier color and sets the same
                            // bit again.
                            color = compositeDecoder.decodeNullableSerializableElement(descriptor2, 1, (KSerializer)StringSerializer.INSTANCE, color);
                            seen |= 2;
                            break;
                        case 2:
                            colorName = compositeDecoder.decodeStringElement(descriptor2, 2);
                            seen |= 4;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure closes the object only after the last element is read. Validation of
            // the mask is left to the constructor call that follows.
            compositeDecoder.endStructure(descriptor2);
            SerializationConstructorMarker marker = null;
            return new PhoneImageResponse(seen, url, color, colorName, marker);
        }

        public final void serialize(Encoder encoder, PhoneImageResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            PhoneImageResponse.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer stringSerializer = (KSerializer)StringSerializer.INSTANCE;
            // The array order must match the element indices. Slot 1 is wrapped as nullable to
            // agree with the nullable color that writeSelf and deserialize use.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer instance = new Serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.valvoria.PhoneImageResponse", (GeneratedSerializer)instance, 3);
            // All three elements are added with optional set to false, which is why the marker
            // constructor requires the full mask 7.
            pluginDescriptor.addElement("PI_path", false);
            pluginDescriptor.addElement("PI_color_hax", false);
            pluginDescriptor.addElement("PI_color_name", false);
            descriptor = (SerialDescriptor)pluginDescriptor;
        }
    }
}
