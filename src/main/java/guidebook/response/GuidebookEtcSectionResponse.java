/*
 * Holds one section of guides: a name string, an index string and a list of
 * GuidebookEtcItemResponse entries, under the serial keys tk_etong, tk_idx and PEG_guides. It is
 * the element type of GuidebookEtcResponse's list. It in turn owns the list serializer for its
 * items, kept at index 2 of the static childSerializers array.
 * EtcSectionResponseSerializer.deserialize reads the three elements into locals with a presence
 * mask, and the constructor rejects any set that lacks one. write and writeSelf emit the elements
 * in index order.
 */
package guidebook.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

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

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookEtcSectionResponse {
    public static final EtcSectionResponseCompanion Companion = new EtcSectionResponseCompanion(null);
    public static final int sizeHint = 8;
    /**
     * Slots 0 and 1 are null because the two string elements go through the string element calls
     * directly. Only slot 2, the item list serializer, is read from this array.
     */
    private static final KSerializer[] childSerializers = {null, null, new ArrayListSerializer(GuidebookEtcItemResponse.ItemResponseSerializer.INSTANCE)};
    private final List guides;
    private final String telecomIdx;
    private final String telecomName;

    public static final KSerializer<?>[] getChildSerializers() {
        return childSerializers;
    }

    // Serialization constructor: seen holds one bit per decoded field, all three are required.
    public GuidebookEtcSectionResponse(int seen, String telecomName, String telecomIdx, List guides, SerializationConstructorMarker marker) {
        // 7 is binary 111, one bit for each index from 0 to 2. For example, with name and guides
        // present but telecomIdx absent, seen is 5, and 5 & 7 = 5 fails the test, so the exception
        // reports the element at index 1 as missing.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, EtcSectionResponseSerializer.INSTANCE.getDescriptor());
        }
        // The parameters follow descriptor index order (name, idx, guides), not field declaration
        // order, so callers must pass them in that order.
        this.telecomName = telecomName;
        this.telecomIdx = telecomIdx;
        this.guides = guides;
    }

    public final List getGuides() {
        return this.guides;
    }

    public final String getTelecomIdx() {
        return this.telecomIdx;
    }

    public final String getTelecomName() {
        return this.telecomName;
    }

    public static final void writeSelf(GuidebookEtcSectionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The two strings go out at indices 0 and 1. The item list goes out at index 2 through the
        // list serializer, which writes each guide with ItemResponseSerializer.
        KSerializer[] serializers = childSerializers;
        output.encodeStringElement(serialDesc, 0, self.telecomName);
        output.encodeStringElement(serialDesc, 1, self.telecomIdx);
        output.encodeSerializableElement(serialDesc, 2, serializers[2], self.guides);
    }

    @Override
    public String toString() {
        return "GuidebookEtcSectionResponse(telecomName=" + this.telecomName + ", telecomIdx=" + this.telecomIdx + ", guides=" + this.guides + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GuidebookEtcSectionResponse)) {
                return false;
            }
            GuidebookEtcSectionResponse guidebookEtcSectionResponse = (GuidebookEtcSectionResponse) obj;
            // Compares name, index and guide list in that order with null-tolerant equality; the
            // first mismatch returns false.
            if (!Intrinsics.areEqual(this.telecomName, guidebookEtcSectionResponse.telecomName) || !Intrinsics.areEqual(this.telecomIdx, guidebookEtcSectionResponse.telecomIdx) || !Intrinsics.areEqual(this.guides, guidebookEtcSectionResponse.guides)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, in the same order that equals compares
        // them.
        return (((this.telecomName.hashCode() * 31) + this.telecomIdx.hashCode()) * 31) + this.guides.hashCode();
    }

    public static final class EtcSectionResponseSerializer implements GeneratedSerializer {
        public static final int sizeHint = 8;
        public static final EtcSectionResponseSerializer INSTANCE = new EtcSectionResponseSerializer();
        private static final SerialDescriptor descriptor;

        private EtcSectionResponseSerializer() {
        }

        static {
            // Three non-optional elements. These names are the keys read and written, and their
            // positions are the indices used throughout the serializer and writeSelf.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookEtcSectionResponse", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("tk_etong", false);
            pluginGeneratedSerialDescriptor.addElement("tk_idx", false);
            pluginGeneratedSerialDescriptor.addElement("PEG_guides", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // Fills the null slots of the static array with StringSerializer, so every element has
            // a serializer to report.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, GuidebookEtcSectionResponse.getChildSerializers()[2]};
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override // kotlinx.serialization.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (GuidebookEtcSectionResponse) obj);
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GuidebookEtcSectionResponse deserialize(Decoder decoder) {
            int seen;
            String telecomName;
            String telecomIdx;
            List guides;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] childSerializers = GuidebookEtcSectionResponse.getChildSerializers();
            // Sequential mode reads the three elements once, in index order, and sets seen to 7
            // directly.
            if (beginStructure.decodeSequentially()) {
                telecomName = beginStructure.decodeStringElement(desc, 0);
                telecomIdx = beginStructure.decodeStringElement(desc, 1);
                guides = (List) beginStructure.decodeSerializableElement(desc, 2, childSerializers[2], null);
                seen = 7;
            } else {
                telecomName = null;
                telecomIdx = null;
                guides = null;
                seen = 0;
                int reading = 1;
                // Read fields in any order until the decoder reports the end (-1).
                while (reading != 0) {
                    // -1 stops the loop, and each known index sets its own bit. If only elements 0
                    // and 2 arrive, seen ends as 1 | 4 = 5.
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex == -1) {
                        reading = 0;
                    } else if (decodeElementIndex == 0) {
                        telecomName = beginStructure.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (decodeElementIndex == 1) {
                        telecomIdx = beginStructure.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else if (decodeElementIndex != 2) {
                        // An index outside 0 to 2 is unknown to this descriptor and stops decoding
                        // with an exception.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // Passes the list decoded so far to the item list serializer as its
                        // previous value.
                        guides = beginStructure.decodeSerializableElement(desc, 2, childSerializers[2], guides);
                        seen |= 4;
                    }
                }
            }
            beginStructure.endStructure(desc);
            // Construction happens after endStructure, and the constructor then applies the
            // presence check.
            return new GuidebookEtcSectionResponse(seen, telecomName, telecomIdx, guides, null);
        }

        public final void write(Encoder encoder, GuidebookEtcSectionResponse guidebookEtcSectionResponse) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            GuidebookEtcSectionResponse.writeSelf(guidebookEtcSectionResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    public static final class EtcSectionResponseCompanion {
        private EtcSectionResponseCompanion() {
        }

        public EtcSectionResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the singleton that GuidebookEtcResponse's list serializer also wraps.
         */
        public final KSerializer<GuidebookEtcSectionResponse> serializer() {
            return EtcSectionResponseSerializer.INSTANCE;
        }
    }
}
