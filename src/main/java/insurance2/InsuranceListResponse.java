/*
 * Holds a list response made of a result code, a message and a list of InsuranceResponse items,
 * and carries its own kotlinx.serialization logic. Serializer.deserialize reads elements into
 * locals and records each one read as a bit in seen0. It then passes those locals and the mask to
 * the seen0 constructor, which fills any unread field with its default: result "N", an empty
 * message and an empty list. Serializer.serialize opens a structure and calls writeSelf, which
 * leaves out fields equal to those defaults unless the encoder asks for them. The insurance list
 * goes through InsuranceResponse.Serializer, reached via the static childSerializers array.
 */
package insurance2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class InsuranceListResponse {

    public static final int STABLE_SIZE = 8;

    public static final Companion Companion = new Companion(null);
    /**
     * One slot per descriptor index. Only index 2 needs an object serializer, a list serializer
     * wrapping InsuranceResponse.Serializer. Slots 0 and 1 stay null because their String elements
     * use encodeStringElement and decodeStringElement directly.
     */
    private static final KSerializer[] childSerializers = new KSerializer[]{null, null,
            new ArrayListSerializer(InsuranceResponse.Serializer.INSTANCE)};
    private final String result;
    private final String resultMessage;
    private final List<InsuranceResponse> insurances;

    /**
     * Used by deserialize. Bit 0 of seen0 stands for result, bit 1 for resultMessage and bit 2 for
     * insurances. A clear bit means the element was absent, so the null argument is ignored and
     * the default is stored. Example: seen0 = 5 (bits 0 and 2) keeps result and insurances but
     * sets resultMessage to "".
     */
    public InsuranceListResponse(int seen0, String result, String resultMessage, List<InsuranceResponse> insurances,
                                 SerializationConstructorMarker serializationConstructorMarker) {
        // An absent result becomes "N", and writeSelf compares against the same literal, so the
        // two must change together.
        this.result = (seen0 & 1) == 0 ? "N" : result;
        if ((seen0 & 2) == 0) {
            this.resultMessage = "";
        } else {
            this.resultMessage = resultMessage;
        }
        if ((seen0 & 4) == 0) {
            this.insurances = CollectionsKt.emptyList();
        } else {
            this.insurances = insurances;
        }
    }

    /**
     * Lets the nested Serializer reach the list serializer at slot 2 without an instance.
     */
    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    // Fields still holding their default values are skipped unless the format asks for them.
    public static final void writeSelf(InsuranceListResponse self, CompositeEncoder output,
                                       SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;

        // Indices 0 to 2 here must match the order in which the descriptor adds "result",
        // "message" and "LIST".
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.result, "N")) {
            output.encodeStringElement(serialDesc, 0, self.result);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.resultMessage, "")) {
            output.encodeStringElement(serialDesc, 1, self.resultMessage);
        }

        // areEqual falls back to List.equals, so any empty list, not only the shared empty
        // instance, counts as the default and is left out.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.insurances,
                CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 2, serializers[2], self.insurances);
        }
    }

    public final List<InsuranceResponse> getInsurances() {
        return this.insurances;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getResultMessage() {
        return this.resultMessage;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InsuranceListResponse)) {
            return false;
        }

        InsuranceListResponse that = (InsuranceListResponse) object;

        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultMessage, that.resultMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insurances, that.insurances)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes in declaration order with multiplier 31, over the same
        // fields equals compares.
        return ((this.result.hashCode() * 31 + this.resultMessage.hashCode()) * 31) + this.insurances.hashCode();
    }

    @Override
    public String toString() {
        return "InsuranceListResponse(result=" + this.result
                + ", resultMessage=" + this.resultMessage
                + ", insurances=" + this.insurances
                + ")";
    }

    /**
     * Singleton returned by Companion.serializer(). Its descriptor maps serial names to element
     * indices 0 to 2.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final int STABLE_SIZE = 8;

        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The serial names differ from the field names: "message" feeds resultMessage and
            // "LIST" feeds insurances. The true flag marks each element optional, so a missing one
            // gets a default instead of an error.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                    "sjw.core.monkeysphone.data.response.insurance.InsuranceListResponse", INSTANCE, 3);

            serialDesc.addElement("result", true);
            serialDesc.addElement("message", true);
            serialDesc.addElement("LIST", true);
            descriptor = serialDesc;
        }

        private Serializer() {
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
            // Takes the list serializer from the outer array, so the decode path and this listing
            // use the same instance.
            KSerializer<List<Object>> serializer = InsuranceListResponse.getChildSerializers()[2];

            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, serializer};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (InsuranceListResponse) value);
        }

        @Override
        public final InsuranceListResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = InsuranceListResponse.getChildSerializers();
            List<InsuranceResponse> insurances = null;
            // A true result means the format supplies every element in index order. All three are
            // then read without an index lookup, and the mask becomes 7 (bits 0 to 2).
            boolean readAll = decoder2.decodeSequentially();
            String result = null;
            String resultMessage;
            int seen0;

            if (readAll) {
                result = decoder2.decodeStringElement(serialDesc, 0);
                resultMessage = decoder2.decodeStringElement(serialDesc, 1);
                // The current local, still null, is passed as the previous value, so there is
                // nothing earlier to merge.
                insurances = (List<InsuranceResponse>) decoder2.decodeSerializableElement(serialDesc, 2, serializers[2], insurances);

                seen0 = 7;
            } else {
                resultMessage = null;
                seen0 = 0;

                boolean end = true;

                // Otherwise elements may arrive in any order or be missing. Each decoded index
                // sets its bit until DECODE_DONE ends the loop.
                while (end) {
                    int madeProgress = decoder2.decodeElementIndex(serialDesc);

                    switch (madeProgress) {
                        case CompositeDecoder.DECODE_DONE:
                            end = false;
                            break;
                        case 0:
                            result = decoder2.decodeStringElement(serialDesc, 0);
                            seen0 |= 1;
                            break;
                        case 1:
                            resultMessage = decoder2.decodeStringElement(serialDesc, 1);
                            seen0 |= 2;
                            break;
                        case 2:
                            // The current list is passed as the previous value, which hands a list
                            // decoded earlier for "LIST" to the serializer.
                            insurances = (List<InsuranceResponse>) decoder2.decodeSerializableElement(serialDesc, 2, serializers[2], insurances);
                            seen0 |= 4;
                            break;
                        default:
                            // An index outside 0 to 2 has no field and aborts decoding.
                            throw new UnknownFieldException(madeProgress);
                    }
                }
            }

            // The structure is closed before the object is built, so the decoder finishes this
            // element first.
            decoder2.endStructure(serialDesc);

            // Unread elements are still null locals here, and the constructor replaces them with
            // defaults according to seen0.
            return new InsuranceListResponse(seen0, result, resultMessage, insurances, null);
        }

        public final void serialize(Encoder encoder, InsuranceListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            InsuranceListResponse.writeSelf(value, compositeEncoder, serialDesc);
            compositeEncoder.endStructure(serialDesc);
        }
    }

    /**
     * Static access point for the shared Serializer. The marker constructor only lets the outer
     * class create its single Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
