/*
 * Holds one decoded record of eighteen values: sixteen strings (icName may be null), an optional
 * list of ServerItem entries and an int, which kotlinx.serialization reads and writes under the
 * keys registered in the nested serializer's descriptor. Decoding runs through
 * ValvoriaDetailDataResponseSerializer.deserialize. It collects the values and a bitmask of the
 * elements it has seen, then passes both to the marker constructor, which rejects missing required
 * elements and defaults events to null. Encoding goes through encodeValue into
 * writeSelf$serialization. The shared childSerializers array, the descriptor, the write order and
 * the bitmasks all rely on the same element index for each field, so they must change together.
 */
package valvoria.response2;

import app.plan.DeviceType;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Every field is final and set once by the bitmask constructor, so an instance does not change
 * after it is decoded.
 */
@Serializable
public final class ValvoriaDetailDataResponse {
    public static final int stable = 8;
    /**
     * Fields are declared in element order 0 to 17. Each string element except icName is required
     * and is read with decodeStringElement, so after a successful decode those fields are
     * non-null.
     */
    private final String mdIdx;
    private final String mdModel;
    private final String mdReleasePrice;
    private final String mdType;
    private final String mkIdx;
    private final String mkName;
    private final String psIdx;
    private final String psName;
    private final String pDefaultPlanIdx;
    private final String mdIsHalbuMonth48;
    private final String mdreserVat;
    private final String chChulgoData;
    /**
     * Element 12 is the only nullable string. Its key must be present, but the value may be null,
     * and hashCode maps that null to 0.
     */
    private final String icName;
    private final String psDualNumber;
    private final String mdPriceType;
    private final String mdIsType;
    /**
     * Element 16 is the only optional element. It is null when the key is absent, and also null
     * when the key is present with a null value, because it is decoded through a nullable
     * serializer.
     */
    private final List events;
    /**
     * Element 17, key MD_grant_limit, is a required int with no default value.
     */
    private final int discountMaxLimit;
    /**
     * Per-element serializer slots, indexed by element number and filled in the static block.
     * writeSelf$serialization, childSerializers() and deserialize all read slot 16 from this
     * array.
     */
    private static final KSerializer[] childSerializers;
    /**
     * Created through the marker constructor because the no-argument constructor of the companion
     * is private.
     */
    public static final ValvoriaDetailDataResponseCompanion Companion = new ValvoriaDetailDataResponseCompanion((DefaultConstructorMarker)null);

    /**
     * Returns the shared array itself rather than a copy, so writing into it would change encoding
     * and decoding for every instance.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Reads no field of this instance. The result depends only on the argument handed to
     * DeviceType.fromCode.
     */
    public final DeviceType getModelGroup2(String type) {
        return DeviceType.fromCode(type);
    }

    public final String getMdIdx() {
        return this.mdIdx;
    }

    public final String getMdModel() {
        return this.mdModel;
    }

    public final String getMdReleasePrice() {
        return this.mdReleasePrice;
    }

    public final String getMdType() {
        return this.mdType;
    }

    public final String getMkIdx() {
        return this.mkIdx;
    }

    public final String getMkName() {
        return this.mkName;
    }

    public final String getPsIdx() {
        return this.psIdx;
    }

    public final String getPsName() {
        return this.psName;
    }

    public final String getPDefaultPlanIdx() {
        return this.pDefaultPlanIdx;
    }

    public final String getMdIsHalbuMonth48() {
        return this.mdIsHalbuMonth48;
    }

    public final String getMdreserVat() {
        return this.mdreserVat;
    }

    public final String getChChulgoData() {
        return this.chChulgoData;
    }

    public final String getIcName() {
        return this.icName;
    }

    public final String getPsDualNumber() {
        return this.psDualNumber;
    }

    public final String getMdPriceType() {
        return this.mdPriceType;
    }

    /**
     * May return null, so check it before iterating.
     */
    public final List getEvents() {
        return this.events;
    }

    public final int getDiscountMaxLimit() {
        return this.discountMaxLimit;
    }

    @Override
    public String toString() {
        // Copies all eighteen fields into locals and joins them as name=value pairs. A null icName
        // or null events prints as the text null.
        String mdIdx = this.mdIdx;
        String mdModel = this.mdModel;
        String mdReleasePrice = this.mdReleasePrice;
        String mdType = this.mdType;
        String mkIdx = this.mkIdx;
        String mkName = this.mkName;
        String psIdx = this.psIdx;
        String psName = this.psName;
        String pDefaultPlanIdx = this.pDefaultPlanIdx;
        String mdIsHalbuMonth48 = this.mdIsHalbuMonth48;
        String mdreserVat = this.mdreserVat;
        String chChulgoData = this.chChulgoData;
        String icName = this.icName;
        String psDualNumber = this.psDualNumber;
        String mdPriceType = this.mdPriceType;
        String mdIsType = this.mdIsType;
        List events = this.events;
        int discountMaxLimit = this.discountMaxLimit;
        return "ValvoriaDetailDataResponse(mdIdx=" + mdIdx + ", mdModel=" + mdModel + ", mdReleasePrice=" + mdReleasePrice + ", mdType=" + mdType + ", mkIdx=" + mkIdx + ", mkName=" + mkName + ", psIdx=" + psIdx + ", psName=" + psName + ", pDefaultPlanIdx=" + pDefaultPlanIdx + ", mdIsHalbuMonth48=" + mdIsHalbuMonth48 + ", mdreserVat=" + mdreserVat + ", chChulgoData=" + chChulgoData + ", icName=" + icName + ", psDualNumber=" + psDualNumber + ", mdPriceType=" + mdPriceType + ", mdIsType=" + mdIsType + ", events=" + events + ", discountMaxLimit=" + discountMaxLimit + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, so the position of each
        // field affects the hash. Only icName and events are null-checked, because the other
        // fields are non-null after a successful decode.
        int result = this.mdIdx.hashCode();
        result = result * 31 + this.mdModel.hashCode();
        result = result * 31 + this.mdReleasePrice.hashCode();
        result = result * 31 + this.mdType.hashCode();
        result = result * 31 + this.mkIdx.hashCode();
        result = result * 31 + this.mkName.hashCode();
        result = result * 31 + this.psIdx.hashCode();
        result = result * 31 + this.psName.hashCode();
        result = result * 31 + this.pDefaultPlanIdx.hashCode();
        result = result * 31 + this.mdIsHalbuMonth48.hashCode();
        result = result * 31 + this.mdreserVat.hashCode();
        result = result * 31 + this.chChulgoData.hashCode();
        result = result * 31 + (this.icName == null ? 0 : this.icName.hashCode());
        result = result * 31 + this.psDualNumber.hashCode();
        result = result * 31 + this.mdPriceType.hashCode();
        result = result * 31 + this.mdIsType.hashCode();
        result = result * 31 + (this.events == null ? 0 : this.events.hashCode());
        // The int is added last without mixing, so two records that differ only in a limit of 5
        // versus 6 get hashes exactly one apart.
        result = result * 31 + this.discountMaxLimit;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the same eighteen fields as hashCode, in the same order, and stops at the first
        // mismatch. Intrinsics.areEqual treats two nulls as equal, which matches the 0 that
        // hashCode gives a null icName or a null events.
        if (this == other) {
            return true;
        } else if (!(other instanceof ValvoriaDetailDataResponse)) {
            return false;
        } else {
            ValvoriaDetailDataResponse that = (ValvoriaDetailDataResponse)other;
            if (!Intrinsics.areEqual(this.mdIdx, that.mdIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdModel, that.mdModel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdReleasePrice, that.mdReleasePrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdType, that.mdType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mkIdx, that.mkIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mkName, that.mkName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.psIdx, that.psIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.psName, that.psName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pDefaultPlanIdx, that.pDefaultPlanIdx)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdIsHalbuMonth48, that.mdIsHalbuMonth48)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdreserVat, that.mdreserVat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chChulgoData, that.chChulgoData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.icName, that.icName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.psDualNumber, that.psDualNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdPriceType, that.mdPriceType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mdIsType, that.mdIsType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.events, that.events)) {
                return false;
            } else {
                return this.discountMaxLimit == that.discountMaxLimit;
            }
        }
    }

    /**
     * Writes each element under its descriptor index, 0 to 17 in order. These indices must match
     * the addElement calls in the serializer's static block and the bit positions checked in the
     * constructor. icName goes through the nullable path with StringSerializer because its value
     * may be null.
     */
    public static final void writeSelf$serialization(ValvoriaDetailDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        output.encodeStringElement(serialDesc, 0, self.mdIdx);
        output.encodeStringElement(serialDesc, 1, self.mdModel);
        output.encodeStringElement(serialDesc, 2, self.mdReleasePrice);
        output.encodeStringElement(serialDesc, 3, self.mdType);
        output.encodeStringElement(serialDesc, 4, self.mkIdx);
        output.encodeStringElement(serialDesc, 5, self.mkName);
        output.encodeStringElement(serialDesc, 6, self.psIdx);
        output.encodeStringElement(serialDesc, 7, self.psName);
        output.encodeStringElement(serialDesc, 8, self.pDefaultPlanIdx);
        output.encodeStringElement(serialDesc, 9, self.mdIsHalbuMonth48);
        output.encodeStringElement(serialDesc, 10, self.mdreserVat);
        output.encodeStringElement(serialDesc, 11, self.chChulgoData);
        output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.icName);
        output.encodeStringElement(serialDesc, 13, self.psDualNumber);
        output.encodeStringElement(serialDesc, 14, self.mdPriceType);
        output.encodeStringElement(serialDesc, 15, self.mdIsType);
        // The optional events list is only written when forced or when it is present
        if (output.shouldEncodeElementDefault(serialDesc, 16) || self.events != null) {
            output.encodeNullableSerializableElement(serialDesc, 16, serializers[16], self.events);
        }

        // Element 17 is written every time, even when it is 0, because it has no declared default.
        output.encodeIntElement(serialDesc, 17, self.discountMaxLimit);
    }

    /**
     * seen0 carries one bit per element, with bit k set when element k was decoded. For example, a
     * payload missing MD_grant_limit gives seen0 = 131071. Masked with 196607 that is 65535, which
     * does not equal 196607, so the constructor throws before it assigns any field.
     */
    public ValvoriaDetailDataResponse(int seen0, String mdIdx, String mdModel, String mdReleasePrice, String mdType, String mkIdx, String mkName, String psIdx, String psName, String pDefaultPlanIdx, String mdIsHalbuMonth48, String mdreserVat, String chChulgoData, String icName, String psDualNumber, String mdPriceType, String mdIsType, List events, int discountMaxLimit, SerializationConstructorMarker serializationConstructorMarker) {
        // Every element except the optional events list (bit 16) must have been read
        if (196607 != (seen0 & 196607)) {
            // Hands over seen0, the mask and the descriptor so the exception can name the required
            // elements that were not read.
            PluginExceptionsKt.throwMissingFieldException(seen0, 196607, ValvoriaDetailDataResponseSerializer.INSTANCE.getDescriptor());
        }

        this.mdIdx = mdIdx;
        this.mdModel = mdModel;
        this.mdReleasePrice = mdReleasePrice;
        this.mdType = mdType;
        this.mkIdx = mkIdx;
        this.mkName = mkName;
        this.psIdx = psIdx;
        this.psName = psName;
        this.pDefaultPlanIdx = pDefaultPlanIdx;
        this.mdIsHalbuMonth48 = mdIsHalbuMonth48;
        this.mdreserVat = mdreserVat;
        this.chChulgoData = chChulgoData;
        this.icName = icName;
        this.psDualNumber = psDualNumber;
        this.mdPriceType = mdPriceType;
        this.mdIsType = mdIsType;
        // 65536 is bit 16, the events element. When that bit is clear the list is null, whatever
        // the caller passed in.
        if ((seen0 & 65536) == 0) {
            this.events = null;
        } else {
            this.events = events;
        }

        this.discountMaxLimit = discountMaxLimit;
    }

    static {
        // The array length of 18 equals the element count. Slots left null belong to the string
        // and int elements, which the encoder and decoder handle through their own element
        // methods. Element 12 passes StringSerializer.INSTANCE directly instead of using its slot.
        KSerializer[] serializers = new KSerializer[18];
        serializers[0] = null;
        serializers[1] = null;
        serializers[2] = null;
        serializers[3] = null;
        serializers[4] = null;
        serializers[5] = null;
        serializers[6] = null;
        serializers[7] = null;
        serializers[8] = null;
        serializers[9] = null;
        serializers[10] = null;
        serializers[11] = null;
        serializers[12] = null;
        serializers[13] = null;
        serializers[14] = null;
        serializers[15] = null;
        // matching_events is decoded as an ArrayList of ServerItem entries.
        serializers[16] = new ArrayListSerializer(ServerItem.Companion.serializer());
        serializers[17] = null;
        childSerializers = serializers;
    }

    /**
     * Holds no state and only hands out the singleton serializer.
     */
    public static final class ValvoriaDetailDataResponseCompanion {
        private ValvoriaDetailDataResponseCompanion() {
        }

        /**
         * Returns the same INSTANCE on every call, so every encode and decode shares one
         * descriptor.
         */
        public final KSerializer serializer() {
            return ValvoriaDetailDataResponse.ValvoriaDetailDataResponseSerializer.INSTANCE;
        }

        /**
         * This public marker constructor is what the outer class's static field uses. It only
         * delegates to the private constructor.
         */
        public ValvoriaDetailDataResponseCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Stateless singleton implementing GeneratedSerializer. getDescriptor names the elements,
     * childSerializers lists one serializer per element, and deserialize and encodeValue do the
     * reading and writing.
     */
    public static final class ValvoriaDetailDataResponseSerializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final int stable = 8;
        /**
         * INSTANCE is assigned before the static block at the end of this class runs. That block
         * passes INSTANCE to the descriptor it builds, so the order matters.
         */
        public static final ValvoriaDetailDataResponseSerializer INSTANCE = new ValvoriaDetailDataResponseSerializer();

        private ValvoriaDetailDataResponseSerializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default, since this serializer's type has no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Builds a new array on each call, with one entry per element in index order. Entries
            // 12 and 16 are wrapped with getNullable because their values may be null, and entry
            // 16 wraps the list serializer taken from the outer shared array.
            KSerializer[] serializers = ValvoriaDetailDataResponse.getChildSerializers();
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(serializers[16]), IntSerializer.INSTANCE};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast is unchecked, so passing an object of any other type throws
            // ClassCastException.
            this.encodeValue(encoder, (ValvoriaDetailDataResponse)value);
        }

        @Override
        public final ValvoriaDetailDataResponse deserialize(Decoder decoder) {
            // Locals start at null or 0 so that absent elements still reach the constructor, which
            // decides whether an absence is an error.
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            KSerializer[] serializers = ValvoriaDetailDataResponse.getChildSerializers();
            String mdIdx = null;
            String mdModel = null;
            String mdReleasePrice = null;
            String mdType = null;
            String mkIdx = null;
            String mkName = null;
            String psIdx = null;
            String psName = null;
            String pDefaultPlanIdx = null;
            String mdIsHalbuMonth48 = null;
            String mdreserVat = null;
            String chChulgoData = null;
            String icName = null;
            String psDualNumber = null;
            String mdPriceType = null;
            String mdIsType = null;
            List events = null;
            int discountMaxLimit = 0;
            int seen;
            // In sequential mode all eighteen elements are read in index order and seen is set to
            // 262143, which has every one of the eighteen bits set. The required check therefore
            // passes and events is kept.
            if (input.decodeSequentially()) {
                mdIdx = input.decodeStringElement(desc, 0);
                mdModel = input.decodeStringElement(desc, 1);
                mdReleasePrice = input.decodeStringElement(desc, 2);
                mdType = input.decodeStringElement(desc, 3);
                mkIdx = input.decodeStringElement(desc, 4);
                mkName = input.decodeStringElement(desc, 5);
                psIdx = input.decodeStringElement(desc, 6);
                psName = input.decodeStringElement(desc, 7);
                pDefaultPlanIdx = input.decodeStringElement(desc, 8);
                mdIsHalbuMonth48 = input.decodeStringElement(desc, 9);
                mdreserVat = input.decodeStringElement(desc, 10);
                chChulgoData = input.decodeStringElement(desc, 11);
                icName = input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, null);
                psDualNumber = input.decodeStringElement(desc, 13);
                mdPriceType = input.decodeStringElement(desc, 14);
                mdIsType = input.decodeStringElement(desc, 15);
                events = (List)input.decodeNullableSerializableElement(desc, 16, serializers[16], null);
                discountMaxLimit = input.decodeIntElement(desc, 17);
                seen = 262143;
            } else {
                // Otherwise elements can arrive in any order. Each case ORs in the bit for its
                // index; for example, element 5 sets 32 and element 12 sets 4096.
                boolean reading = true;
                seen = 0;

                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        // -1 is the decoder's signal that no elements remain, and it ends the
                        // loop.
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            mdIdx = input.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            mdModel = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            mdReleasePrice = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            mdType = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            mkIdx = input.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            mkName = input.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            psIdx = input.decodeStringElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            psName = input.decodeStringElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            pDefaultPlanIdx = input.decodeStringElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            mdIsHalbuMonth48 = input.decodeStringElement(desc, 9);
                            seen |= 512;
                            break;
                        case 10:
                            mdreserVat = input.decodeStringElement(desc, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            chChulgoData = input.decodeStringElement(desc, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            // Passes the value read so far as the previous value, as the decoder
                            // API allows when the same key appears again.
                            icName = input.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, icName);
                            seen |= 4096;
                            break;
                        case 13:
                            psDualNumber = input.decodeStringElement(desc, 13);
                            seen |= 8192;
                            break;
                        case 14:
                            mdPriceType = input.decodeStringElement(desc, 14);
                            seen |= 16384;
                            break;
                        case 15:
                            mdIsType = input.decodeStringElement(desc, 15);
                            seen |= 32768;
                            break;
                        case 16:
                            events = input.decodeNullableSerializableElement(desc, 16, serializers[16], events);
                            seen |= 65536;
                            break;
                        case 17:
                            discountMaxLimit = input.decodeIntElement(desc, 17);
                            seen |= 131072;
                            break;
                        // An index outside 0 to 17 is not defined by this descriptor, so decoding
                        // stops with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the instance is built, so a missing required element
            // is reported only after all input for this object has been consumed.
            input.endStructure(desc);
            return new ValvoriaDetailDataResponse(seen, mdIdx, mdModel, mdReleasePrice, mdType, mkIdx, mkName, psIdx, psName, pDefaultPlanIdx, mdIsHalbuMonth48, mdreserVat, chChulgoData, icName, psDualNumber, mdPriceType, mdIsType, events, discountMaxLimit, (SerializationConstructorMarker)null);
        }

        /**
         * Wraps writeSelf$serialization between beginStructure and endStructure, using the same
         * descriptor for all three calls.
         */
        public void encodeValue(Encoder encoder, ValvoriaDetailDataResponse value) {
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ValvoriaDetailDataResponse.writeSelf$serialization(value, output, desc);
            output.endStructure(desc);
        }

        static {
            // The element count of 18 must equal the number of addElement calls below, and
            // INSTANCE is already assigned at this point.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDetailDataResponse", INSTANCE, 18);
            // Each addElement call takes the next index, starting at 0, and sets the key used in
            // the encoded form; the boolean marks whether the element is optional. Reordering
            // these calls shifts every index used elsewhere in this file.
            generated.addElement("MD_idx", false);
            generated.addElement("MD_model", false);
            generated.addElement("MD_release_price", false);
            generated.addElement("MD_type", false);
            generated.addElement("MK_idx", false);
            generated.addElement("MK_name", false);
            generated.addElement("PS_idx", false);
            generated.addElement("PS_name", false);
            generated.addElement("p_defaultPlan_idx", false);
            generated.addElement("MD_isHalbuMonth48", false);
            generated.addElement("MD_reservat", false);
            generated.addElement("CH_chulgo_date", false);
            generated.addElement("IC_name", false);
            generated.addElement("PS_dual_number", false);
            generated.addElement("MD_price_type", false);
            generated.addElement("MD_isType", false);
            // This true flag is the only optional marker here. It lets decoding succeed without
            // this key, and the constructor then stores null.
            generated.addElement("matching_events", true);
            generated.addElement("MD_grant_limit", false);
            descriptor = generated;
        }
    }
}
