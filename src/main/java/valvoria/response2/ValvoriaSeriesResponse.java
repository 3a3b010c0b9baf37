/*
 * Holds one series entry made of four required strings and converts it to and from
 * kotlinx.serialization formats. Decoding runs through the nested serializer's deserialize. It
 * reads the keys PSM_idx, PSM_order, PSM_mk_idx and PSM_title by element index and records each
 * one it sees in a bit mask. It then hands the values and the mask to the marker constructor,
 * which rejects the result unless all four bits are set. Encoding goes the other way: serialize
 * opens a structure and write emits the four strings in index order. The Companion exposes the
 * shared serializer instance.
 */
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
public final class ValvoriaSeriesResponse {

    /**
     * Static entry point, so callers obtain the serializer through Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);

    private final String idx;
    private final String order;
    private final String psmMkIdx;
    private final String title;

    /**
     * Called by deserialize with the bit mask of the elements it actually read; bit n stands for
     * descriptor element n (1 idx, 2 order, 4 psmMkIdx, 8 title).
     */
    public ValvoriaSeriesResponse(int seen0, String idx, String order, String psmMkIdx, String title, SerializationConstructorMarker serializationConstructorMarker) {
        // All four bits must be present. For example, if PSM_title was absent, seen0 is 7, and 7 &
        // 15 is 7, not 15, so the missing-field exception uses the descriptor to name the lacking
        // key.
        if (15 != (seen0 & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 15, ValvoriaSeriesResponseSerializer.INSTANCE.getDescriptor());
        }
        this.idx = idx;
        this.order = order;
        this.psmMkIdx = psmMkIdx;
        this.title = title;
    }

    /**
     * Emits the fields under indices 0 to 3, which must match the addElement order in the
     * serializer's static block or values would land under the wrong keys. serialize calls this
     * between beginStructure and endStructure.
     */
    public static final void write(ValvoriaSeriesResponse self, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        output.encodeStringElement(serialDescriptor, 0, self.idx);
        output.encodeStringElement(serialDescriptor, 1, self.order);
        output.encodeStringElement(serialDescriptor, 2, self.psmMkIdx);
        output.encodeStringElement(serialDescriptor, 3, self.title);
    }

    public final String getIdx() {
        return this.idx;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getPsmMkIdx() {
        return this.psmMkIdx;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaSeriesResponse)) {
            return false;
        }
        ValvoriaSeriesResponse valvoriaSeriesResponse = (ValvoriaSeriesResponse) other;
        if (!Intrinsics.areEqual(this.idx, valvoriaSeriesResponse.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, valvoriaSeriesResponse.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psmMkIdx, valvoriaSeriesResponse.psmMkIdx)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, valvoriaSeriesResponse.title);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return (((((this.idx.hashCode() * 31) + this.order.hashCode()) * 31) + this.psmMkIdx.hashCode()) * 31) + this.title.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        String idx = this.idx;
        String order = this.order;
        String psmMkIdx = this.psmMkIdx;
        String title = this.title;
        return "ValvoriaSeriesResponse(idx=" + idx + ", order=" + order + ", psmMkIdx=" + psmMkIdx + ", title=" + title + ")";
    }

    /**
     * Stateless serializer held in INSTANCE; its descriptor is built once in the static block and
     * shared by every encode and decode call.
     */
    public static final class ValvoriaSeriesResponseSerializer implements GeneratedSerializer {

        public static final int bitMask = 8;
        public static final ValvoriaSeriesResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private ValvoriaSeriesResponseSerializer() {}

        static {
            ValvoriaSeriesResponseSerializer valvoriaSeriesResponseSerializer = new ValvoriaSeriesResponseSerializer();
            INSTANCE = valvoriaSeriesResponseSerializer;

            // The element count 4 must equal the number of addElement calls below. Each call gives
            // the next index its serial key, and false marks the element as not optional, which is
            // why the constructor demands all four bits.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaSeriesResponse", valvoriaSeriesResponseSerializer, 4);
            serialDescriptor.addElement("PSM_idx", false);
            serialDescriptor.addElement("PSM_order", false);
            serialDescriptor.addElement("PSM_mk_idx", false);
            serialDescriptor.addElement("PSM_title", false);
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
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final ValvoriaSeriesResponse deserialize(Decoder decoder) {
            String idx;
            String order;
            String psmMkIdx;
            String title;
            int i;
            // beginStructure must come before any element is read, and endStructure below closes
            // the structure once reading is done.
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor);
            // When the decoder reports that elements arrive in declared order, all four are read
            // straight through and the mask is set to 15 directly. Otherwise the loop asks for
            // indices one at a time.
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                idx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                order = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                psmMkIdx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 2);
                title = compositeDecoderBeginStructure.decodeStringElement(descriptor, 3);
                i = 15;
            } else {
                boolean continueDecoding = true;
                idx = null;
                order = null;
                psmMkIdx = null;
                title = null;
                i = 0;
                while (continueDecoding) {
                    // -1 marks the end of the structure. A repeated key simply overwrites the
                    // earlier value, and any index other than 0 to 3 throws UnknownFieldException.
                    int decodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            idx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 0);
                            i |= 1;
                        } else if (decodeElementIndex == 1) {
                            order = compositeDecoderBeginStructure.decodeStringElement(descriptor, 1);
                            i |= 2;
                        } else if (decodeElementIndex == 2) {
                            psmMkIdx = compositeDecoderBeginStructure.decodeStringElement(descriptor, 2);
                            i |= 4;
                        } else {
                            if (decodeElementIndex != 3) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            title = compositeDecoderBeginStructure.decodeStringElement(descriptor, 3);
                            i |= 8;
                        }
                    } else {
                        continueDecoding = false;
                    }
                }
            }
            compositeDecoderBeginStructure.endStructure(descriptor);
            // Locals left null for absent keys are caught here, because the constructor rejects
            // any mask short of 15.
            return new ValvoriaSeriesResponse(i, idx, order, psmMkIdx, title, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException at the cast.
            serialize(encoder, (ValvoriaSeriesResponse) value);
        }

        public final void serialize(Encoder encoder, ValvoriaSeriesResponse value) {
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor);
            ValvoriaSeriesResponse.write(value, compositeEncoderBeginStructure, descriptor);
            compositeEncoderBeginStructure.endStructure(descriptor);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return ValvoriaSeriesResponseSerializer.INSTANCE;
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
