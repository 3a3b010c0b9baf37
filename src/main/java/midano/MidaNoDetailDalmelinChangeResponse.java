/*
 * Converts one JSON object with seven string keys into an immutable value object, and back,
 * through kotlinx.serialization. Companion.serializer returns the single Serializer instance,
 * whose static descriptor fixes the wire key for each element index 0–6. deserialize collects the
 * values and a bitmask of the indices that arrived, then passes both to the marker constructor,
 * which throws on an incomplete mask. writeValue opens a structure, delegates to writeSelf and
 * closes it. equals, hashCode and toString cover all seven fields in descriptor index order.
 */
package midano;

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

/**
 * Holds one entry of the LIST array read by MidaNoDetailDalmelinChangesResponse. All seven
 * values stay strings exactly as received and are never parsed here.
 */
@Serializable
public final class MidaNoDetailDalmelinChangeResponse {
    /**
     * Static entry point, so callers obtain the serializer as
     * MidaNoDetailDalmelinChangeResponse.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The declaration order here differs from the element index order. The mapping is yogumjeIdx 0
     * (P_idx), yogumjeName 1 (P_plan_name), yogumjeOrder 2 (P_order), changeGongsi 3
     * (GH_open_subsidy), beforeGongsi 4 (GH_open_subsidy_prv), changeConversion 5
     * (TH_open_subsidy) and beforeConversion 6 (TH_open_subsidy_prv).
     */
    private final String beforeConversion;
    private final String beforeGongsi;
    private final String yogumjeOrder;
    private final String changeGongsi;
    private final String yogumjeIdx;
    private final String changeConversion;
    private final String yogumjeName;

    /**
     * Stateless singleton. Its descriptor is built once in the static initializer and is shared by
     * deserialize, writeValue and the constructor's missing-field report.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final int version = 8;
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // The 7 is the element count. Each addElement call below takes the next index, so the
            // order of these calls defines the indices 0–6 used by every decode and encode call. A
            // false flag marks an element as not optional, which matches the full mask the
            // constructor requires.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.supportpricechange.MidaNoDetailDalmelinChangeResponse", INSTANCE, 7);
            generatedDescriptor.addElement("P_idx", false);
            generatedDescriptor.addElement("P_plan_name", false);
            generatedDescriptor.addElement("P_order", false);
            generatedDescriptor.addElement("GH_open_subsidy", false);
            generatedDescriptor.addElement("GH_open_subsidy_prv", false);
            generatedDescriptor.addElement("TH_open_subsidy", false);
            generatedDescriptor.addElement("TH_open_subsidy_prv", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast means that passing any other type fails with ClassCastException before
            // anything is written.
            writeValue(encoder, (MidaNoDetailDalmelinChangeResponse) value);
        }

        /**
         * Order matters: beginStructure must come before writeSelf and endStructure after it, and
         * writeSelf writes into the composite encoder that beginStructure returned.
         */
        public final void writeValue(Encoder encoder, MidaNoDetailDalmelinChangeResponse midaNoDetailDalmelinChangeResponse) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            MidaNoDetailDalmelinChangeResponse.writeSelf(midaNoDetailDalmelinChangeResponse, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final MidaNoDetailDalmelinChangeResponse deserialize(Decoder decoder) {
            String yogumjeIdx;
            String yogumjeName;
            String yogumjeOrder;
            String changeGongsi;
            String beforeGongsi;
            String changeConversion;
            String beforeConversion;
            int seenFields;
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // When the decoder says it supplies every element in descriptor order, each one is
            // read straight by index. The mask is then set to 127, binary 1111111, which is bits 0
            // through 6.
            if (input.decodeSequentially()) {
                yogumjeIdx = input.decodeStringElement(desc, 0);
                yogumjeName = input.decodeStringElement(desc, 1);
                yogumjeOrder = input.decodeStringElement(desc, 2);
                changeGongsi = input.decodeStringElement(desc, 3);
                beforeGongsi = input.decodeStringElement(desc, 4);
                changeConversion = input.decodeStringElement(desc, 5);
                beforeConversion = input.decodeStringElement(desc, 6);
                seenFields = 127;
            } else {
                // Otherwise every value starts as null and the mask as 0, and each element read
                // sets bit 1 << index, for example index 3 sets 8.
                yogumjeIdx = null;
                yogumjeName = null;
                yogumjeOrder = null;
                changeGongsi = null;
                beforeGongsi = null;
                changeConversion = null;
                beforeConversion = null;
                seenFields = 0;
                boolean reading = true;
                while (reading) {
                    // Returns the index of the next key found, or -1
                    // (CompositeDecoder.DECODE_DONE) once the object has no more elements, which
                    // ends the loop.
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // If a key repeats, the later value overwrites the earlier one;
                            // setting the bit again leaves the mask unchanged.
                            yogumjeIdx = input.decodeStringElement(desc, 0);
                            seenFields |= 1;
                            break;
                        case 1:
                            yogumjeName = input.decodeStringElement(desc, 1);
                            seenFields |= 2;
                            break;
                        case 2:
                            yogumjeOrder = input.decodeStringElement(desc, 2);
                            seenFields |= 4;
                            break;
                        case 3:
                            changeGongsi = input.decodeStringElement(desc, 3);
                            seenFields |= 8;
                            break;
                        case 4:
                            beforeGongsi = input.decodeStringElement(desc, 4);
                            seenFields |= 16;
                            break;
                        case 5:
                            changeConversion = input.decodeStringElement(desc, 5);
                            seenFields |= 32;
                            break;
                        case 6:
                            beforeConversion = input.decodeStringElement(desc, 6);
                            seenFields |= 64;
                            break;
                        // Any index other than -1 and 0–6 stops decoding with
                        // UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so a missing-field error is raised only
            // after the whole object has been consumed.
            input.endStructure(desc);
            // Fields that never arrived are still null here; the constructor's mask check rejects
            // them. For example, without TH_open_subsidy_prv the mask is 63, and 63 & 127 is 63,
            // not 127, so it throws.
            return new MidaNoDetailDalmelinChangeResponse(seenFields, yogumjeIdx, yogumjeName, yogumjeOrder, changeGongsi, beforeGongsi, changeConversion, beforeConversion, (SerializationConstructorMarker) null);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in index order; all seven elements are plain strings, so
            // the same StringSerializer instance is repeated.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }
    }

    /**
     * Called by deserialize with the collected mask; the marker argument is never read.
     */
    public MidaNoDetailDalmelinChangeResponse(int seenFields, String yogumjeIdx, String yogumjeName, String yogumjeOrder, String changeGongsi, String beforeGongsi, String changeConversion, String beforeConversion, SerializationConstructorMarker marker) {
        // all seven fields are required
        if (127 != (seenFields & 127)) {
            // Reports the received mask against the expected 127, together with the descriptor
            // that carries the serial keys.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 127, Serializer.INSTANCE.getDescriptor());
        }
        // Reached only when all seven bits are set, so each argument came from a
        // decodeStringElement call.
        this.yogumjeIdx = yogumjeIdx;
        this.yogumjeName = yogumjeName;
        this.yogumjeOrder = yogumjeOrder;
        this.changeGongsi = changeGongsi;
        this.beforeGongsi = beforeGongsi;
        this.changeConversion = changeConversion;
        this.beforeConversion = beforeConversion;
    }

    /**
     * Writes all seven elements unconditionally, with indices matching the descriptor. It is
     * static, so the caller must pass the encoder returned by beginStructure.
     */
    public static final void writeSelf(MidaNoDetailDalmelinChangeResponse midaNoDetailDalmelinChangeResponse, CompositeEncoder compositeEncoder, SerialDescriptor descriptor) {
        compositeEncoder.encodeStringElement(descriptor, 0, midaNoDetailDalmelinChangeResponse.yogumjeIdx);
        compositeEncoder.encodeStringElement(descriptor, 1, midaNoDetailDalmelinChangeResponse.yogumjeName);
        compositeEncoder.encodeStringElement(descriptor, 2, midaNoDetailDalmelinChangeResponse.yogumjeOrder);
        compositeEncoder.encodeStringElement(descriptor, 3, midaNoDetailDalmelinChangeResponse.changeGongsi);
        compositeEncoder.encodeStringElement(descriptor, 4, midaNoDetailDalmelinChangeResponse.beforeGongsi);
        compositeEncoder.encodeStringElement(descriptor, 5, midaNoDetailDalmelinChangeResponse.changeConversion);
        compositeEncoder.encodeStringElement(descriptor, 6, midaNoDetailDalmelinChangeResponse.beforeConversion);
    }

    public final String getBeforeConversion() {
        return this.beforeConversion;
    }

    public final String getBeforeGongsi() {
        return this.beforeGongsi;
    }

    public final String getChangeConversion() {
        return this.changeConversion;
    }

    public final String getChangeGongsi() {
        return this.changeGongsi;
    }

    public final String getYogumjeIdx() {
        return this.yogumjeIdx;
    }

    public final String getYogumjeName() {
        return this.yogumjeName;
    }

    public final String getYogumjeOrder() {
        return this.yogumjeOrder;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also makes any comparison with null return false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidaNoDetailDalmelinChangeResponse)) {
            return false;
        }
        MidaNoDetailDalmelinChangeResponse midaNoDetailDalmelinChangeResponse = (MidaNoDetailDalmelinChangeResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals; the
        // first differing field ends the comparison.
        if (!Intrinsics.areEqual(this.yogumjeIdx, midaNoDetailDalmelinChangeResponse.yogumjeIdx) || !Intrinsics.areEqual(this.yogumjeName, midaNoDetailDalmelinChangeResponse.yogumjeName) || !Intrinsics.areEqual(this.yogumjeOrder, midaNoDetailDalmelinChangeResponse.yogumjeOrder) || !Intrinsics.areEqual(this.changeGongsi, midaNoDetailDalmelinChangeResponse.changeGongsi) || !Intrinsics.areEqual(this.beforeGongsi, midaNoDetailDalmelinChangeResponse.beforeGongsi) || !Intrinsics.areEqual(this.changeConversion, midaNoDetailDalmelinChangeResponse.changeConversion) || !Intrinsics.areEqual(this.beforeConversion, midaNoDetailDalmelinChangeResponse.beforeConversion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash in index order with multiplier 31, so two objects that are equal
        // under equals produce the same hash.
        return (((((((((((this.yogumjeIdx.hashCode() * 31) + this.yogumjeName.hashCode()) * 31) + this.yogumjeOrder.hashCode()) * 31) + this.changeGongsi.hashCode()) * 31) + this.beforeGongsi.hashCode()) * 31) + this.changeConversion.hashCode()) * 31) + this.beforeConversion.hashCode();
    }

    @Override
    public String toString() {
        String yogumjeIdx = this.yogumjeIdx;
        String yogumjeName = this.yogumjeName;
        String yogumjeOrder = this.yogumjeOrder;
        String changeGongsi = this.changeGongsi;
        String beforeGongsi = this.beforeGongsi;
        String changeConversion = this.changeConversion;
        String beforeConversion = this.beforeConversion;
        // Prints the Java field names rather than the serial keys such as P_idx.
        return "MidaNoDetailDalmelinChangeResponse(yogumjeIdx=" + yogumjeIdx + ", yogumjeName=" + yogumjeName + ", yogumjeOrder=" + yogumjeOrder + ", changeGongsi=" + changeGongsi + ", beforeGongsi=" + beforeGongsi + ", changeConversion=" + changeConversion + ", beforeConversion=" + beforeConversion + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The public constructor takes an ignored marker and delegates to the private one; only
         * the static Companion field uses it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            // Always returns the same singleton, so every caller shares one descriptor.
            return Serializer.INSTANCE;
        }
    }
}
