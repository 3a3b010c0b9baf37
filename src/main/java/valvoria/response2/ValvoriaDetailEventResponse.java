/*
 * Holds one decoded entry of eight string elements. Elements 0 to 3 and PE_isShow are required,
 * while PE_basic_select, result and message fall back to "N", "" and "" when absent.
 * Deserialization gathers the values and a seen bitmask and hands them to the marker constructor,
 * which checks the required elements and fills in the defaults. Encoding goes through encodeValue
 * into writeSelf$serialization, which leaves out optional elements still equal to their defaults
 * unless the format asks for them. Element indices follow the addElement order in the descriptor
 * and must match the bit positions and the write order.
 */
package valvoria.response2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ValvoriaDetailEventResponse {
    /**
     * Fields follow element order 0 to 7 and are non-null after construction. Required strings
     * come from decodeStringElement, and the optional ones get non-null defaults.
     */
    private final String peIdx;
    private final String peTitle;
    private final String peContent;
    private final String peImgPath;
    /**
     * Element 4, key PE_basic_select, defaults to "N" when absent.
     */
    private final String peIsCheck;
    private final String peIsShow;
    /**
     * result and message are elements 6 and 7, and both default to the empty string.
     */
    private final String result;
    private final String message;
    /**
     * Created through the marker constructor because the companion's no-argument constructor is
     * private.
     */
    public static final ValvoriaDetailEventResponse.ValvoriaDetailEventResponseCompanion Companion = new ValvoriaDetailEventResponse.ValvoriaDetailEventResponseCompanion((DefaultConstructorMarker)null);

    public final String getPeIdx() {
        return this.peIdx;
    }

    public final String getPeTitle() {
        return this.peTitle;
    }

    public final String getPeContent() {
        return this.peContent;
    }

    public final String getPeImgPath() {
        return this.peImgPath;
    }

    public final String getPeIsCheck() {
        return this.peIsCheck;
    }

    public final String getPeIsShow() {
        return this.peIsShow;
    }

    @Override
    public String toString() {
        // Lists all eight fields as name=value pairs in element order.
        String peIdx = this.peIdx;
        String peTitle = this.peTitle;
        String peContent = this.peContent;
        String peImgPath = this.peImgPath;
        String peIsCheck = this.peIsCheck;
        String peIsShow = this.peIsShow;
        String result = this.result;
        String message = this.message;
        return "ValvoriaDetailEventResponse(peIdx=" + peIdx + ", peTitle=" + peTitle + ", peContent=" + peContent + ", peImgPath=" + peImgPath + ", peIsCheck=" + peIsCheck + ", peIsShow=" + peIsShow + ", result=" + result + ", message=" + message + ")";
    }

    @Override
    public int hashCode() {
        // Calls hashCode on every field without null checks, which relies on the non-null
        // guarantee above. Fields are combined in element order with multiplier 31.
        int result = this.peIdx.hashCode();
        result = result * 31 + this.peTitle.hashCode();
        result = result * 31 + this.peContent.hashCode();
        result = result * 31 + this.peImgPath.hashCode();
        result = result * 31 + this.peIsCheck.hashCode();
        result = result * 31 + this.peIsShow.hashCode();
        result = result * 31 + this.result.hashCode();
        result = result * 31 + this.message.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all eight fields in order, so two entries that differ only in message are
        // unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof ValvoriaDetailEventResponse)) {
            return false;
        } else {
            ValvoriaDetailEventResponse that = (ValvoriaDetailEventResponse)other;
            if (!Intrinsics.areEqual(this.peIdx, that.peIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peTitle, that.peTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peContent, that.peContent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peImgPath, that.peImgPath)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peIsCheck, that.peIsCheck)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peIsShow, that.peIsShow)) {
                return false;
            } else if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, that.message);
            }
        }
    }

    /**
     * Required elements 0 to 3 and 5 are written every time. For example, a peIsCheck of "Y" is
     * written while "N" is dropped, and an empty result or message produces no key.
     */
    public static final void writeSelf$serialization(ValvoriaDetailEventResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.peIdx);
        output.encodeStringElement(serialDesc, 1, self.peTitle);
        output.encodeStringElement(serialDesc, 2, self.peContent);
        output.encodeStringElement(serialDesc, 3, self.peImgPath);
        // Optional elements are skipped when they still hold their default value
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.peIsCheck, "N")) {
            output.encodeStringElement(serialDesc, 4, self.peIsCheck);
        }

        output.encodeStringElement(serialDesc, 5, self.peIsShow);
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.result, "")) {
            output.encodeStringElement(serialDesc, 6, self.result);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(self.message, "")) {
            output.encodeStringElement(serialDesc, 7, self.message);
        }

    }

    /**
     * For example, a payload with only the five required keys gives seen0 = 47, which passes the
     * check; bits 4, 6 and 7 are clear, so the defaults apply. A payload missing PE_isShow gives
     * seen0 = 15, and 15 & 47 = 15, which does not equal 47, so the constructor throws.
     */
    public ValvoriaDetailEventResponse(int seen0, String peIdx, String peTitle, String peContent, String peImgPath, String peIsCheck, String peIsShow, String result, String message, SerializationConstructorMarker serializationConstructorMarker) {
        // Elements 0-3 and 5 are required; the others fall back to defaults
        if (47 != (seen0 & 47)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 47, ValvoriaDetailEventResponseSerializer.INSTANCE.getDescriptor());
        }

        this.peIdx = peIdx;
        this.peTitle = peTitle;
        this.peContent = peContent;
        this.peImgPath = peImgPath;
        // 16 is bit 4, the PE_basic_select element.
        if ((seen0 & 16) == 0) {
            this.peIsCheck = "N";
        } else {
            this.peIsCheck = peIsCheck;
        }

        this.peIsShow = peIsShow;
        // 64 and 128 are bits 6 and 7, for result and message.
        if ((seen0 & 64) == 0) {
            this.result = "";
        } else {
            this.result = result;
        }

        if ((seen0 & 128) == 0) {
            this.message = "";
        } else {
            this.message = message;
        }

    }

    /**
     * Holds no state and only returns the singleton serializer.
     */
    public static final class ValvoriaDetailEventResponseCompanion {
        private ValvoriaDetailEventResponseCompanion() {
        }

        public final KSerializer serializer() {
            return ValvoriaDetailEventResponse.ValvoriaDetailEventResponseSerializer.INSTANCE;
        }

        public ValvoriaDetailEventResponseCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Stateless singleton whose descriptor, child list and decode/encode methods all use indices 0
     * to 7.
     */
    public static final class ValvoriaDetailEventResponseSerializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final int stable = 8;
        /**
         * Assigned before the static block at the end of this class runs, so the descriptor built
         * there receives a non-null INSTANCE.
         */
        public static final ValvoriaDetailEventResponse.ValvoriaDetailEventResponseSerializer INSTANCE = new ValvoriaDetailEventResponse.ValvoriaDetailEventResponseSerializer();

        private ValvoriaDetailEventResponseSerializer() {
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
            // Eight entries in element order, all the plain string serializer, since no element
            // here is declared nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.encodeValue(encoder, (ValvoriaDetailEventResponse)value);
        }

        @Override
        public final ValvoriaDetailEventResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // Sequential mode reads all eight elements in order and sets seen to 255, so no
            // default is applied even to the optional keys.
            boolean sequential = input.decodeSequentially();
            int seen = 0;
            String peIdx;
            String peTitle;
            String peContent;
            String peImgPath;
            String peIsCheck;
            String peIsShow;
            String result;
            String message;
            if (sequential) {
                peIdx = input.decodeStringElement(desc, 0);
                peTitle = input.decodeStringElement(desc, 1);
                peContent = input.decodeStringElement(desc, 2);
                peImgPath = input.decodeStringElement(desc, 3);
                peIsCheck = input.decodeStringElement(desc, 4);
                peIsShow = input.decodeStringElement(desc, 5);
                result = input.decodeStringElement(desc, 6);
                message = input.decodeStringElement(desc, 7);
                seen = 255;
            } else {
                // In indexed mode each local starts as null. An absent required element is caught
                // by the constructor's mask check, and an absent optional one is replaced there by
                // its default.
                peIdx = null;
                peTitle = null;
                peContent = null;
                peImgPath = null;
                peIsCheck = null;
                peIsShow = null;
                result = null;
                message = null;
                boolean reading = true;

                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        // -1 signals that no elements remain.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            peIdx = input.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            peTitle = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            peContent = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            peImgPath = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            peIsCheck = input.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            peIsShow = input.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            result = input.decodeStringElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            message = input.decodeStringElement(desc, 7);
                            seen |= 128;
                            break;
                        // Any index outside 0 to 7 stops decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the constructor checks the seen mask.
            input.endStructure(desc);
            return new ValvoriaDetailEventResponse(seen, peIdx, peTitle, peContent, peImgPath, peIsCheck, peIsShow, result, message, (SerializationConstructorMarker)null);
        }

        /**
         * Wraps writeSelf$serialization between beginStructure and endStructure with the same
         * descriptor.
         */
        public void encodeValue(Encoder encoder, ValvoriaDetailEventResponse value) {
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ValvoriaDetailEventResponse.writeSelf$serialization(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // The element count of 8 must equal the number of addElement calls that follow.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDetailEventResponse", INSTANCE, 8);
            generated.addElement("PE_idx", false);
            generated.addElement("PE_title", false);
            generated.addElement("PE_content", false);
            generated.addElement("PE_img_path", false);
            // true marks an element as optional. The three optional elements are 4, 6 and 7, which
            // is why bits 16, 64 and 128 are left out of the mask 47.
            generated.addElement("PE_basic_select", true);
            generated.addElement("PE_isShow", false);
            generated.addElement("result", true);
            generated.addElement("message", true);
            descriptor = generated;
        }
    }
}
