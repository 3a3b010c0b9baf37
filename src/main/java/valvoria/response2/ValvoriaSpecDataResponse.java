package valvoria.response2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ValvoriaSpecDataResponse {

    public static final Companion Companion = new Companion(null);
    public static final int bitMask = 8;
    /**
     * Per-element serializers indexed like the descriptor. The null slots 0, 1, 2 and 5 hold
     * strings, which are written and read through the string element calls and so need no entry
     * here.
     */
    private static final KSerializer[] serializers;
    private final String psModel;
    private final String psIdx;
    private final String psName;
    private final List psDeviceTag;
    private final List psKeyword;
    private final String eventYN;

    static {
        KSerializer[] kSerializerArr = new KSerializer[6];
        kSerializerArr[0] = null;
        kSerializerArr[1] = null;
        kSerializerArr[2] = null;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Slots 3 and 4 handle PS_device_tag and PS_keyword as lists of strings; write and
        // deserialize both use these same two instances.
        kSerializerArr[3] = new ArrayListSerializer(stringSerializer);
        kSerializerArr[4] = new ArrayListSerializer(stringSerializer);
        kSerializerArr[5] = null;
        serializers = kSerializerArr;
    }

    /**
     * Bit n of seen0 marks element n as read: 1 psModel, 2 psIdx, 4 psName, 8 psDeviceTag, 16
     * psKeyword and 32 eventYN, which together sum to 63.
     */
    public ValvoriaSpecDataResponse(int seen0, String psModel, String psIdx, String psName, List psDeviceTag, List psKeyword, String eventYN, SerializationConstructorMarker serializationConstructorMarker) {
        // For example, a payload lacking eventYN gives seen0 = 31, and 31 & 63 is 31, not 63, so
        // the missing-field exception is raised and uses the descriptor to name the lacking key.
        if (63 != (seen0 & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 63, ValvoriaSpecDataResponseSerializer.INSTANCE.getDescriptor());
        }
        this.psModel = psModel;
        this.psIdx = psIdx;
        this.psName = psName;
        this.psDeviceTag = psDeviceTag;
        this.psKeyword = psKeyword;
        this.eventYN = eventYN;
    }

    /**
     * Returns the shared static array itself rather than a copy, so the list serializers in slots
     * 3 and 4 are the same objects that write uses.
     */
    public static final KSerializer[] childSerializers() {
        return serializers;
    }

    /**
     * Emits elements 0 to 5 in the order the descriptor declares them. The two list elements go
     * through array slots 3 and 4; the others go out as plain strings.
     */
    public static final void write(ValvoriaSpecDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] kSerializerArr = serializers;
        output.encodeStringElement(serialDesc, 0, self.psModel);
        output.encodeStringElement(serialDesc, 1, self.psIdx);
        output.encodeStringElement(serialDesc, 2, self.psName);
        output.encodeSerializableElement(serialDesc, 3, kSerializerArr[3], self.psDeviceTag);
        output.encodeSerializableElement(serialDesc, 4, kSerializerArr[4], self.psKeyword);
        output.encodeStringElement(serialDesc, 5, self.eventYN);
    }

    public final String getEventYN() {
        return this.eventYN;
    }

    public final List getPsDeviceTag() {
        return this.psDeviceTag;
    }

    public final String getPsIdx() {
        return this.psIdx;
    }

    public final List getPsKeyword() {
        return this.psKeyword;
    }

    public final String getPsModel() {
        return this.psModel;
    }

    public final String getPsName() {
        return this.psName;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaSpecDataResponse)) {
            return false;
        }
        ValvoriaSpecDataResponse valvoriaSpecDataResponse = (ValvoriaSpecDataResponse) other;
        if (!Intrinsics.areEqual(this.psModel, valvoriaSpecDataResponse.psModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psIdx, valvoriaSpecDataResponse.psIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psName, valvoriaSpecDataResponse.psName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psDeviceTag, valvoriaSpecDataResponse.psDeviceTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psKeyword, valvoriaSpecDataResponse.psKeyword)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventYN, valvoriaSpecDataResponse.eventYN);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return (((((((((this.psModel.hashCode() * 31) + this.psIdx.hashCode()) * 31) + this.psName.hashCode()) * 31) + this.psDeviceTag.hashCode()) * 31) + this.psKeyword.hashCode()) * 31) + this.eventYN.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        String psModel = this.psModel;
        String psIdx = this.psIdx;
        String psName = this.psName;
        List psDeviceTag = this.psDeviceTag;
        List psKeyword = this.psKeyword;
        String eventYN = this.eventYN;
        return "ValvoriaSpecDataResponse(psModel=" + psModel + ", psIdx=" + psIdx + ", psName=" + psName + ", psDeviceTag=" + psDeviceTag + ", psKeyword=" + psKeyword + ", eventYN=" + eventYN + ")";
    }

    /**
     * Stateless singleton whose descriptor is built once in the static block.
     * ValvoriaSpecDatasResponse also uses this INSTANCE as the element serializer for its list.
     */
    public static final class ValvoriaSpecDataResponseSerializer implements GeneratedSerializer {

        public static final int bitMask = 8;
        public static final ValvoriaSpecDataResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private ValvoriaSpecDataResponseSerializer() {}

        static {
            ValvoriaSpecDataResponseSerializer valvoriaSpecDataResponseSerializer = new ValvoriaSpecDataResponseSerializer();
            INSTANCE = valvoriaSpecDataResponseSerializer;

            // Six elements are declared here. The addElement order fixes the indices 0 to 5 used
            // everywhere else, and false makes each key required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaSpecDataResponse", valvoriaSpecDataResponseSerializer, 6);
            serialDescriptor.addElement("PS_model", false);
            serialDescriptor.addElement("PS_idx", false);
            serialDescriptor.addElement("PS_name", false);
            serialDescriptor.addElement("PS_device_tag", false);
            serialDescriptor.addElement("PS_keyword", false);
            serialDescriptor.addElement("eventYN", false);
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
            KSerializer[] kSerializerArr = ValvoriaSpecDataResponse.childSerializers();
            KSerializer kSerializer = kSerializerArr[3];
            KSerializer kSerializer2 = kSerializerArr[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, kSerializer, kSerializer2, stringSerializer};
        }

        @Override
        public final ValvoriaSpecDataResponse deserialize(Decoder decoder) {
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
            KSerializer[] kSerializerArr = ValvoriaSpecDataResponse.childSerializers();
            String psModel = null;
            String psIdx;
            String psName;
            List psDeviceTag;
            List psKeyword;
            String eventYN;
            int i;
            // Sequential mode reads all six elements in declared order and sets the mask to 63.
            // Otherwise the loop below reads keys in whatever order the input presents them.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                psModel = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                psIdx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                psName = compositeDecoderBeginStructure.decodeStringElement(descriptor, 2);
                // The previous value is null because nothing has been read for these list elements
                // yet.
                psDeviceTag = (List) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 3, kSerializerArr[3], null);
                psKeyword = (List) compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 4, kSerializerArr[4], null);
                eventYN = compositeDecoderBeginStructure.decodeStringElement(descriptor, 5);
                i = 63;
            } else {
                boolean continueDecoding = true;
                psIdx = null;
                psName = null;
                psDeviceTag = null;
                psKeyword = null;
                eventYN = null;
                i = 0;
                while (continueDecoding) {
                    int decodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor);
                    // -1 ends the loop, each index from 0 to 5 sets its own bit, and any other
                    // index throws UnknownFieldException.
                    switch (decodeElementIndex) {
                        case -1:
                            continueDecoding = false;
                            break;
                        case 0:
                            psModel = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                            i |= 1;
                            break;
                        case 1:
                            psIdx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                            i |= 2;
                            break;
                        case 2:
                            psName = compositeDecoderBeginStructure.decodeStringElement(descriptor, 2);
                            i |= 4;
                            break;
                        case 3:
                            // For a repeated key, the list read so far is passed back as the
                            // previous value; how it is combined is left to the list serializer
                            // and the format.
                            psDeviceTag = compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 3, kSerializerArr[3], psDeviceTag);
                            i |= 8;
                            break;
                        case 4:
                            psKeyword = compositeDecoderBeginStructure.decodeSerializableElement(descriptor, 4, kSerializerArr[4], psKeyword);
                            i |= 16;
                            break;
                        case 5:
                            eventYN = compositeDecoderBeginStructure.decodeStringElement(descriptor, 5);
                            i |= 32;
                            break;
                        default:
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before the constructor checks the mask, so an incomplete
            // payload fails only after the whole object has been consumed.
            compositeDecoderBeginStructure.endStructure(descriptor);
            return new ValvoriaSpecDataResponse(i, psModel, psIdx, psName, psDeviceTag, psKeyword, eventYN, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException at the cast.
            serialize(encoder, (ValvoriaSpecDataResponse) value);
        }

        public final void serialize(Encoder encoder, ValvoriaSpecDataResponse value) {
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor);
            ValvoriaSpecDataResponse.write(value, compositeEncoderBeginStructure, descriptor);
            compositeEncoderBeginStructure.endStructure(descriptor);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the shared serializer, the same object the list wrapper uses for its elements.
         */
        public final KSerializer serializer() {
            return ValvoriaSpecDataResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
