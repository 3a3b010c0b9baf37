/*
 * Models a response made of a result string, a message, a list of QnaItemResponse entries and four
 * paging counts, and converts it to and from any kotlinx.serialization format. Decoding goes
 * through Serializer.deserialize, which collects element values together with a bitmask of which
 * elements arrived, then hands both to the marker constructor, where missing elements fall back to
 * defaults. Encoding goes through Serializer.serialize, which opens a structure and delegates to
 * writeSelf; writeSelf skips values equal to their defaults unless the format asks for them.
 * Companion.serializer exposes the single Serializer instance. The static FIELD_SERIALIZERS array
 * supplies the list element's serializer to both directions.
 */
package app.qna;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class ObvaviaQnAResponse {
    /**
     * Static holder whose serializer() method is the lookup point for this type's serializer.
     */
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY;
    /**
     * Indexed by element position, and only slot 2 holds a serializer, because the other elements
     * are strings and ints written and read with dedicated primitive calls. deserialize, writeSelf
     * and childSerializers all take slot 2 from here, so the list's element serializer is declared
     * in one place.
     */
    private static final KSerializer[] FIELD_SERIALIZERS;
    /**
     * Wire element "result" at index 0; it becomes "N" when the input omits it.
     */
    private final String isSuccess;
    private final String message;
    /**
     * Wire element "LIST" at index 2; it becomes an empty list when the input omits it.
     */
    private final List<QnaItemResponse> list;
    /**
     * Wire element "totalItems" at index 3, plural on the wire but singular here; the other three
     * counts use the same name on the wire and in this class.
     */
    private final int totalItem;
    private final int currentPage;
    private final int itemsPerPage;
    private final int totalPages;

    static {
        STABILITY = 8;
        FIELD_SERIALIZERS = new KSerializer[]{null, null, new ArrayListSerializer(QnaItemResponse.QnaItemResponseSerializer.INSTANCE), null, null, null, null};
    }

    // A clear bit in seen means the element was absent from the input, so it keeps its default.
    public ObvaviaQnAResponse(int seen, String isSuccess, String message, List<QnaItemResponse> list, int totalItem, int currentPage, int itemsPerPage, int totalPages, SerializationConstructorMarker marker) {
        // Bit value 1 covers isSuccess, and each later element takes the next power of two, up to
        // 64 for totalPages. Example: a body carrying only result and LIST gives seen = 1 | 4 = 5,
        // so the decoded result and list are kept, message becomes "" and all four counts become
        // 0.
        this.isSuccess = (seen & 1) == 0 ? "N" : isSuccess;
        if ((seen & 2) == 0) {
            this.message = "";
        } else {
            this.message = message;
        }
        if ((seen & 4) == 0) {
            this.list = CollectionsKt.emptyList();
        } else {
            this.list = list;
        }
        if ((seen & 8) == 0) {
            this.totalItem = 0;
        } else {
            this.totalItem = totalItem;
        }
        if ((seen & 16) == 0) {
            this.currentPage = 0;
        } else {
            this.currentPage = currentPage;
        }
        if ((seen & 32) == 0) {
            this.itemsPerPage = 0;
        } else {
            this.itemsPerPage = itemsPerPage;
        }
        if ((seen & 64) == 0) {
            this.totalPages = 0;
        } else {
            this.totalPages = totalPages;
        }
    }

    /**
     * Returns the static array itself, so callers see the same list serializer at index 2 that
     * deserialize and writeSelf use.
     */
    public static final KSerializer[] getFieldSerializers() {
        return FIELD_SERIALIZERS;
    }

    // Elements still holding their default are only written when the format asks for defaults.
    public static final void writeSelf(ObvaviaQnAResponse self, CompositeEncoder output, SerialDescriptor desc) {
        KSerializer[] serializers = FIELD_SERIALIZERS;
        // "N" counts as the default here. With a format that omits defaults, a result of "N" is
        // not written at all, and decoding then restores "N" through the constructor, so the value
        // survives the round trip.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(self.isSuccess, "N")) {
            output.encodeStringElement(desc, 0, self.isSuccess);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(self.message, "")) {
            output.encodeStringElement(desc, 1, self.message);
        }
        // areEqual compares list contents, so any empty list, not only the emptyList instance, is
        // treated as the default and is skipped when defaults are omitted.
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(self.list, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 2, serializers[2], self.list);
        }
        // Zero is the default for each of the four counts. For example, currentPage 0 is left out
        // unless the format wants defaults, and it reads back as 0 through the constructor anyway.
        if (output.shouldEncodeElementDefault(desc, 3) || self.totalItem != 0) {
            output.encodeIntElement(desc, 3, self.totalItem);
        }
        if (output.shouldEncodeElementDefault(desc, 4) || self.currentPage != 0) {
            output.encodeIntElement(desc, 4, self.currentPage);
        }
        if (output.shouldEncodeElementDefault(desc, 5) || self.itemsPerPage != 0) {
            output.encodeIntElement(desc, 5, self.itemsPerPage);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || self.totalPages != 0) {
            output.encodeIntElement(desc, 6, self.totalPages);
        }
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final int getItemsPerPage() {
        return itemsPerPage;
    }

    public final List<QnaItemResponse> getList() {
        return list;
    }

    public final int getTotalItem() {
        return totalItem;
    }

    /**
     * Compares all seven fields in declaration order. Consider two bodies that differ only in that
     * one omits an element and the other sends that element's default value explicitly: they
     * decode to equal objects, because the constructor fills in the same default.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObvaviaQnAResponse)) {
            return false;
        }
        ObvaviaQnAResponse that = (ObvaviaQnAResponse) other;
        if (!Intrinsics.areEqual(isSuccess, that.isSuccess)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, that.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(list, that.list)) {
            return false;
        }
        if (totalItem != that.totalItem) {
            return false;
        }
        if (currentPage != that.currentPage) {
            return false;
        }
        if (itemsPerPage != that.itemsPerPage) {
            return false;
        }
        return totalPages == that.totalPages;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public final String isSuccess() {
        return isSuccess;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields that equals compares, using multiplier 31 in declaration
        // order; int arithmetic wraps silently on overflow, which does not matter for a hash.
        return (((((isSuccess.hashCode() * 31 + message.hashCode()) * 31 + list.hashCode()) * 31 + totalItem) * 31 + currentPage) * 31 + itemsPerPage) * 31 + totalPages;
    }

    @Override
    public String toString() {
        return "ObvaviaQnAResponse(isSuccess=" + isSuccess + ", message=" + message + ", list=" + list + ", totalItem=" + totalItem
                + ", currentPage=" + currentPage + ", itemsPerPage=" + itemsPerPage + ", totalPages=" + totalPages + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Always returns the one Serializer instance, so every lookup shares the same descriptor.
         */
        public final KSerializer<ObvaviaQnAResponse> serializer() {
            return ObvaviaQnAResponse.Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<ObvaviaQnAResponse> {
        public static final int FIELD_BITS = 8;
        /**
         * INSTANCE must be initialized before the static block below, which passes it to the
         * descriptor builder; Java runs static initializers in textual order, so moving this line
         * after that block would hand the builder null.
         */
        public static final ObvaviaQnAResponse.Serializer INSTANCE = new ObvaviaQnAResponse.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Seven elements, indexed 0 to 6 in the order they are added. These indexes are the
            // ones deserialize switches on, writeSelf encodes with and childSerializers lists, so
            // adding or reordering an element means changing all four places together. The true
            // argument marks each element optional, which lets the input omit it.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.obvavia.qna.ObvaviaQnAResponse", INSTANCE, 7);
            builder.addElement("result", true);
            builder.addElement("message", true);
            builder.addElement("LIST", true);
            builder.addElement("totalItems", true);
            builder.addElement("currentPage", true);
            builder.addElement("itemsPerPage", true);
            builder.addElement("totalPages", true);
            descriptor = builder;
        }

        private Serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer[] childSerializers() {
            // The order must match the descriptor's element indexes: two strings, then the list,
            // then four ints.
            KSerializer list = ObvaviaQnAResponse.FIELD_SERIALIZERS[2];
            return new KSerializer[] {StringSerializer.INSTANCE, StringSerializer.INSTANCE, list, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final ObvaviaQnAResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            KSerializer[] serializers = ObvaviaQnAResponse.FIELD_SERIALIZERS;
            int seen;
            int totalPages;
            List list;
            String isSuccess;
            int totalItem;
            int currentPage;
            int itemsPerPage;
            String message;

            // When the decoder reports that elements arrive in declaration order with none
            // missing, all seven are read directly and seen is 127, which is 1 + 2 + 4 + 8 + 16 +
            // 32 + 64, so the constructor keeps every decoded value.
            if (composite.decodeSequentially()) {
                isSuccess = composite.decodeStringElement(desc, 0);
                message = composite.decodeStringElement(desc, 1);
                list = (List) composite.decodeSerializableElement(desc, 2, serializers[2], null);
                totalItem = composite.decodeIntElement(desc, 3);
                currentPage = composite.decodeIntElement(desc, 4);
                itemsPerPage = composite.decodeIntElement(desc, 5);
                totalPages = composite.decodeIntElement(desc, 6);
                seen = 127;
            } else {
                // These starting values only satisfy definite assignment; the constructor ignores
                // any local whose bit stays clear.
                list = null;
                isSuccess = null;
                message = null;
                totalPages = 0;
                itemsPerPage = 0;
                totalItem = 0;
                currentPage = 0;
                seen = 0;
                boolean done = true;

                while (done) {
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop, and any index outside
                    // 0..6 raises UnknownFieldException. If a string or int element repeats, the
                    // later value replaces the earlier one. For the list, the value decoded so far
                    // is passed to its serializer as the previous value.
                    int index = composite.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            done = false;
                            break;
                        case 0:
                            isSuccess = composite.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            message = composite.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            list = composite.decodeSerializableElement(desc, 2, serializers[2], list);
                            seen |= 4;
                            break;
                        case 3:
                            totalItem = composite.decodeIntElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            currentPage = composite.decodeIntElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            itemsPerPage = composite.decodeIntElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            totalPages = composite.decodeIntElement(desc, 6);
                            seen |= 64;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure has to follow the last element read and come before the object is built
            // from the collected locals.
            composite.endStructure(desc);
            return new ObvaviaQnAResponse(seen, isSuccess, message, list, totalItem, currentPage, itemsPerPage, totalPages, null);
        }

        @Override
        public void serialize(Encoder encoder, ObvaviaQnAResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            // All element writing happens inside writeSelf, enclosed by this beginStructure and
            // the endStructure after it.
            CompositeEncoder output = encoder.beginStructure(desc);
            ObvaviaQnAResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
