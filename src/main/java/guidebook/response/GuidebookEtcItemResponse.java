/*
 * Holds one guide entry as an int idx and four strings, each stored under its own serial key:
 * PEG_idx, PEG_tk_etong, PEG_item, PEG_guide_img_path and PEG_item_order.
 * ItemResponseSerializer.deserialize collects the fields into locals and records the ones that
 * arrived in a bitmask. It then hands both to the seven-argument constructor, which rejects any
 * incomplete set. Encoding goes the other way, through write and writeSelf, which emit the fields
 * by descriptor index. Companion.serializer() returns the shared serializer, which
 * GuidebookEtcSectionResponse also wraps for its guides list.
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

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookEtcItemResponse {
    /**
     * Built through the public constructor with a null marker; its serializer() is how callers
     * obtain the KSerializer for this type.
     */
    public static final ItemResponseCompanion Companion = new ItemResponseCompanion(null);
    private final int idx;
    private final String telecoms;
    private final String title;
    private final String imageUrl;
    private final String order;

    // Serialization constructor: seen holds one bit per decoded field, all five are required.
    public GuidebookEtcItemResponse(int seen, int idx, String telecoms, String title, String imageUrl, String order, SerializationConstructorMarker marker) {
        // 31 is binary 11111, one bit for each element index from 0 to 4. For example, if order
        // never arrives, seen is 15, and 15 & 31 = 15 fails the test, so a missing-field exception
        // is thrown before any field is assigned.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, ItemResponseSerializer.INSTANCE.getDescriptor());
        }
        this.idx = idx;
        this.telecoms = telecoms;
        this.title = title;
        this.imageUrl = imageUrl;
        this.order = order;
    }

    public final int getIdx() {
        return this.idx;
    }

    public final String getTelecoms() {
        return this.telecoms;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getOrder() {
        return this.order;
    }

    /**
     * Emits the five fields under indices 0 to 4 of the descriptor. Each index must match the
     * addElement order in ItemResponseSerializer, or values land under the wrong key. Runs between
     * beginStructure and endStructure, called from write.
     */
    public static final void writeSelf(GuidebookEtcItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeIntElement(serialDesc, 0, self.idx);
        output.encodeStringElement(serialDesc, 1, self.telecoms);
        output.encodeStringElement(serialDesc, 2, self.title);
        output.encodeStringElement(serialDesc, 3, self.imageUrl);
        output.encodeStringElement(serialDesc, 4, self.order);
    }

    @Override
    public String toString() {
        int idx = this.idx;
        String telecoms = this.telecoms;
        String title = this.title;
        String imageUrl = this.imageUrl;
        return "GuidebookEtcItemResponse(idx=" + idx + ", telecoms=" + telecoms + ", title=" + title + ", imageUrl=" + imageUrl + ", order=" + this.order + ")";
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise all five fields must match, and the
        // strings are compared with Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (!(obj instanceof GuidebookEtcItemResponse)) {
                return false;
            }
            GuidebookEtcItemResponse guidebookEtcItemResponse = (GuidebookEtcItemResponse) obj;
            if (this.idx != guidebookEtcItemResponse.idx || !Intrinsics.areEqual(this.telecoms, guidebookEtcItemResponse.telecoms) || !Intrinsics.areEqual(this.title, guidebookEtcItemResponse.title) || !Intrinsics.areEqual(this.imageUrl, guidebookEtcItemResponse.imageUrl) || !Intrinsics.areEqual(this.order, guidebookEtcItemResponse.order)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, in the same field order that
        // equals checks, so objects equal by equals get equal hashes.
        return (((((((this.idx * 31) + this.telecoms.hashCode()) * 31) + this.title.hashCode()) * 31) + this.imageUrl.hashCode()) * 31) + this.order.hashCode();
    }

    public static final class ItemResponseSerializer implements GeneratedSerializer {
        public static final int sizeHint = 8;
        /**
         * Declared before the static block, so INSTANCE is already set when the descriptor is
         * built with it; placed below the block, the descriptor would receive null.
         */
        public static final ItemResponseSerializer INSTANCE = new ItemResponseSerializer();
        private static final SerialDescriptor descriptor;

        private ItemResponseSerializer() {
        }

        static {
            // Five elements, none optional (the false flag), in the index order that writeSelf and
            // deserialize rely on. These serial names, not the Java field names, are the keys in
            // encoded data.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookEtcItemResponse", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("PEG_idx", false);
            pluginGeneratedSerialDescriptor.addElement("PEG_tk_etong", false);
            pluginGeneratedSerialDescriptor.addElement("PEG_item", false);
            pluginGeneratedSerialDescriptor.addElement("PEG_guide_img_path", false);
            pluginGeneratedSerialDescriptor.addElement("PEG_item_order", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // One serializer for each element, in descriptor order: Int for idx, then String for
            // each of the four text fields.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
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
            // Casts and delegates to write, so an object of another type fails with
            // ClassCastException.
            write(encoder, (GuidebookEtcItemResponse) obj);
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GuidebookEtcItemResponse deserialize(Decoder decoder) {
            int seen;
            int idx;
            String telecoms;
            String title;
            String imageUrl;
            String order;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // A decoder that decodes sequentially supplies every element once, in index order, so
            // each is read directly and seen is set to 31 with no bit tracking.
            if (beginStructure.decodeSequentially()) {
                idx = beginStructure.decodeIntElement(desc, 0);
                telecoms = beginStructure.decodeStringElement(desc, 1);
                title = beginStructure.decodeStringElement(desc, 2);
                imageUrl = beginStructure.decodeStringElement(desc, 3);
                order = beginStructure.decodeStringElement(desc, 4);
                seen = 31;
            } else {
                // These starting values stand until their element is read. Any element left unread
                // keeps its bit clear, and the constructor rejects the result.
                seen = 0;
                idx = 0;
                telecoms = null;
                title = null;
                imageUrl = null;
                order = null;
                int reading = 1;
                // Read fields in any order until the decoder reports the end (-1).
                while (reading != 0) {
                    // -1 ends the loop. Indices 0 to 4 each fill a field and set bit 1 << index. A
                    // repeated index overwrites the earlier value and leaves seen unchanged.
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    if (decodeElementIndex != -1) {
                        if (decodeElementIndex == 0) {
                            idx = beginStructure.decodeIntElement(desc, 0);
                            seen |= 1;
                        } else if (decodeElementIndex == 1) {
                            telecoms = beginStructure.decodeStringElement(desc, 1);
                            seen |= 2;
                        } else if (decodeElementIndex == 2) {
                            title = beginStructure.decodeStringElement(desc, 2);
                            seen |= 4;
                        } else if (decodeElementIndex == 3) {
                            imageUrl = beginStructure.decodeStringElement(desc, 3);
                            seen |= 8;
                        } else if (decodeElementIndex != 4) {
                            // Any other index is not part of this descriptor and aborts decoding.
                            throw new UnknownFieldException(decodeElementIndex);
                        } else {
                            order = beginStructure.decodeStringElement(desc, 4);
                            seen |= 16;
                        }
                    } else {
                        reading = 0;
                    }
                }
            }
            // endStructure runs only after every element has been consumed; the constructor then
            // validates what was read.
            beginStructure.endStructure(desc);
            return new GuidebookEtcItemResponse(seen, idx, telecoms, title, imageUrl, order, null);
        }

        /**
         * Opens a structure for this descriptor, lets writeSelf emit the elements, then closes it
         * once all of them are written.
         */
        public final void write(Encoder encoder, GuidebookEtcItemResponse guidebookEtcItemResponse) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            GuidebookEtcItemResponse.writeSelf(guidebookEtcItemResponse, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
    }

    /**
     * The public constructor that takes a DefaultConstructorMarker only forwards to this private
     * one; the outer class calls it with null to create Companion.
     */
    public static final class ItemResponseCompanion {
        private ItemResponseCompanion() {
        }

        public ItemResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<GuidebookEtcItemResponse> serializer() {
            return ItemResponseSerializer.INSTANCE;
        }
    }
}
