/*
 * Holds a reply made of a result flag, a message and three page or image path strings, and
 * converts it to and from any kotlinx.serialization format. In GuideResponseSerializer,
 * deserialize collects elements into locals and sets one bit per decoded element. The masked
 * constructor then replaces every missing string with its default. Encoding goes from encodeValue
 * into the static writeSelf, which drops strings that still equal their defaults. Every element is
 * optional, so the constructor rejects no combination of missing keys; within deserialize, only an
 * unknown element index stops decoding.
 */
package app.fenralix.response;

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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class FenraLixGuideResponse {

    /**
     * Static handle whose serializer() returns the singleton GuideResponseSerializer.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Decoded from the SG_product_page key, which does not match the field's own name; empty when
     * that key is absent.
     */
    private final String myInsurancePage;

    /**
     * Decoded from SG_qr_img_path; empty when that key is absent.
     */
    private final String qrCodeImage;

    /**
     * Decoded from result; defaults to "N", which writeSelf also treats as the value to leave out.
     */
    private final String result;

    /**
     * Decoded from the message key; empty when that key is absent.
     */
    private final String resultMessage;

    /**
     * Decoded from SG_service_page; empty when that key is absent.
     */
    private final String servicePage;

    public static final class GuideResponseSerializer implements GeneratedSerializer {

        public static final GuideResponseSerializer INSTANCE = new GuideResponseSerializer();

        /**
         * Built once in the static block. The order of the addElement calls fixes indices 0 to 4,
         * which decoding, encoding and childSerializers all use.
         */
        private static final SerialDescriptor descriptor;

        public static final int requiredMask = 8;

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        private GuideResponseSerializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (FenraLixGuideResponse) value);
        }

        /**
         * Wraps writeSelf in beginStructure and endStructure on the shared descriptor, so all five
         * element writes land inside one structure.
         */
        public final void encodeValue(Encoder encoder, FenraLixGuideResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            FenraLixGuideResponse.writeSelf(value, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public FenraLixGuideResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // No child serializer table is fetched because every element is a plain string read
            // with decodeStringElement.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            String result;
            String resultMessage;
            String servicePage;
            String myInsurancePage;
            String qrCodeImage;
            int mask;
            // In sequential mode all five strings are read in index order, and mask 31
            // (1|2|4|8|16) marks each one as present.
            if (compositeDecoder.decodeSequentially()) {
                result = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                resultMessage = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                servicePage = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                myInsurancePage = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                qrCodeImage = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                mask = 31;
            } else {
                // Nulls and a zero mask mean that any element never seen keeps its bit clear and
                // gets its default in the constructor.
                result = null;
                myInsurancePage = null;
                qrCodeImage = null;
                servicePage = null;
                resultMessage = null;
                mask = 0;
                boolean reading = true;
                // elements may arrive in any order; -1 marks the end
                while (reading) {
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            result = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                            mask |= 1;
                            break;
                        case 1:
                            resultMessage = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            servicePage = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            myInsurancePage = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            qrCodeImage = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        default:
                            // Indices outside 0..4 stop decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Example: input with only result "Y" and SG_qr_img_path gives mask 1|16 = 17. The
            // service page, the product page and the message then become empty strings.
            return new FenraLixGuideResponse(mask, result, resultMessage, servicePage, myInsurancePage, qrCodeImage, null);
        }

        static {
            // The element names are the keys used in encoded form, and all five are registered as
            // optional, matching the defaults the constructor supplies.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.fenralix.FenraLixGuideResponse", INSTANCE, 5);
            builder.addElement("result", true);
            builder.addElement("message", true);
            builder.addElement("SG_service_page", true);
            builder.addElement("SG_product_page", true);
            builder.addElement("SG_qr_img_path", true);
            descriptor = builder;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One string serializer per element, in descriptor order.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
    }

    /**
     * Serialization-only constructor. Unlike the category response it checks no required bit, so
     * even mask 0 yields an object made entirely of defaults; the marker parameter is never read.
     */
    public FenraLixGuideResponse(int mask, String result, String resultMessage, String servicePage, String myInsurancePage, String qrCodeImage, SerializationConstructorMarker marker) {
        // each bit in mask marks a field present in the input
        if ((mask & 1) == 0) {
            this.result = "N";
        } else {
            this.result = result;
        }
        if ((mask & 2) == 0) {
            this.resultMessage = "";
        } else {
            this.resultMessage = resultMessage;
        }
        if ((mask & 4) == 0) {
            this.servicePage = "";
        } else {
            this.servicePage = servicePage;
        }
        if ((mask & 8) == 0) {
            this.myInsurancePage = "";
        } else {
            this.myInsurancePage = myInsurancePage;
        }
        if ((mask & 16) == 0) {
            this.qrCodeImage = "";
        } else {
            this.qrCodeImage = qrCodeImage;
        }
    }

    /**
     * Emits each element only when the format requests defaults or the value differs from its
     * default. An object decoded from empty input therefore encodes with no elements unless
     * defaults are requested.
     */
    public static final void writeSelf(FenraLixGuideResponse fenraLixGuideResponse, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(fenraLixGuideResponse.result, "N")) {
            compositeEncoder.encodeStringElement(descriptor, 0, fenraLixGuideResponse.result);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(fenraLixGuideResponse.resultMessage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, fenraLixGuideResponse.resultMessage);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(fenraLixGuideResponse.servicePage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 2, fenraLixGuideResponse.servicePage);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(fenraLixGuideResponse.myInsurancePage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 3, fenraLixGuideResponse.myInsurancePage);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(fenraLixGuideResponse.qrCodeImage, "")) {
            compositeEncoder.encodeStringElement(descriptor, 4, fenraLixGuideResponse.qrCodeImage);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the single serializer instance shared by every caller.
         */
        public final KSerializer serializer() {
            return GuideResponseSerializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the value that came from the SG_product_page key.
     */
    public final String getMyInsurancePage() {
        return this.myInsurancePage;
    }

    public final String getQrCodeImage() {
        return this.qrCodeImage;
    }

    public final String getServicePage() {
        return this.servicePage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FenraLixGuideResponse)) {
            return false;
        }
        FenraLixGuideResponse fenraLixGuideResponse = (FenraLixGuideResponse) obj;
        // All five fields decide equality, so the key order in the input makes no difference.
        if (!Intrinsics.areEqual(this.result, fenraLixGuideResponse.result) || !Intrinsics.areEqual(this.resultMessage, fenraLixGuideResponse.resultMessage) || !Intrinsics.areEqual(this.servicePage, fenraLixGuideResponse.servicePage) || !Intrinsics.areEqual(this.myInsurancePage, fenraLixGuideResponse.myInsurancePage) || !Intrinsics.areEqual(this.qrCodeImage, fenraLixGuideResponse.qrCodeImage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five fields in equals order with multiplier 31, keeping hashCode consistent
        // with equals.
        return (((((((this.result.hashCode() * 31) + this.resultMessage.hashCode()) * 31) + this.servicePage.hashCode()) * 31) + this.myInsurancePage.hashCode()) * 31) + this.qrCodeImage.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FenraLixGuideResponse(result=");
        sb.append(this.result);
        sb.append(", resultMessage=");
        sb.append(this.resultMessage);
        sb.append(", servicePage=");
        sb.append(this.servicePage);
        sb.append(", myInsurancePage=");
        sb.append(this.myInsurancePage);
        sb.append(", qrCodeImage=");
        sb.append(this.qrCodeImage);
        sb.append(')');
        return sb.toString();
    }
}
