/*
 * Wraps a list of card records in a single object under the optional key LIST, using
 * kotlinx.serialization. A static childSerializers array holds a list serializer built on
 * WholeCardDataResponse's serializer, and both writeFields and the nested Serializer use it for
 * the one element. An absent LIST decodes to an empty list, and an empty list is left out on
 * encoding unless the format asks for defaults, so both directions treat that case the same way.
 */
package card.response;

import java.util.ArrayList;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class WholeCardListResponse{
    public static final Companion Companion=new Companion((DefaultConstructorMarker)null);
    /**
     * Shared by encoding and decoding so that element 0 is always handled by the same list
     * serializer, which reads and writes each entry with WholeCardDataResponse's rules.
     */
    private static final KSerializer[] childSerializers = new KSerializer[]{
           new ArrayListSerializer(WholeCardDataResponse.Serializer.INSTANCE)
    };
    private final ArrayList list;

    /**
     * Bit 1 of seenFields records whether LIST was read. When it is clear, the list defaults to a
     * new empty ArrayList instead of failing; for example, input {} yields an empty list, while
     * {"LIST":[...]} keeps the decoded one.
     */
    public WholeCardListResponse(int seenFields,ArrayList list,SerializationConstructorMarker marker){
        if((seenFields&1)==0){
            this.list=new ArrayList();
        }else{
            this.list=list;
        }
    }

    public static final KSerializer[] childSerializers(){
        return childSerializers;
    }

    public static final void writeFields(
            WholeCardListResponse self,CompositeEncoder output,SerialDescriptor serialDesc){
        KSerializer[] serializers=childSerializers;
        // Skips the element when the list equals an empty list and the format does not request
        // defaults, so an empty list produces no LIST key. A list holding two cards fails that
        // equality test and is written.
        if(output.shouldEncodeElementDefault(serialDesc,0)||!Intrinsics.areEqual(self.list,new ArrayList())){
            output.encodeSerializableElement(serialDesc,0,serializers[0],self.list);
        }
    }

    public final ArrayList getList(){
        return this.list;
    }

    @Override
    public boolean equals(Object other){
        if(this==other){
            return true;
        }else if(!(other instanceof WholeCardListResponse)){
            return false;
        }else{
            WholeCardListResponse that=(WholeCardListResponse)other;
            if(!Intrinsics.areEqual(this.list,that.list)){
                return false;
            }else{
                return true;
            }
        }
    }

    @Override
    public int hashCode(){
        // Uses only the list's hash, consistent with equals comparing only the list.
        return this.list.hashCode();
    }

    @Override
    public String toString(){
        ArrayList list=this.list;
        return "WholeCardListResponse(list="+list+")";
    }

    public static final class Serializer implements GeneratedSerializer{
        public static final WholeCardListResponse.Serializer INSTANCE=new WholeCardListResponse.Serializer();
        private static final SerialDescriptor descriptor;
        public static final int version=8;

        private Serializer(){
        }

        @Override
        public final SerialDescriptor getDescriptor(){
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers(){
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns a fresh array around the shared serializer, so changing the returned array
            // does not alter the static one.
            return new KSerializer[]{WholeCardListResponse.childSerializers()[0]};
        }

        @Override
        public final WholeCardListResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            KSerializer[] serializers = WholeCardListResponse.childSerializers();
            ArrayList list;
            boolean reading;
            int seenFields;
            // Sequential decoders deliver element 0 directly with no previous value, and the mask
            // becomes 1.
            if (input.decodeSequentially()) {
                list = (ArrayList) input.decodeSerializableElement(desc, 0, serializers[0], null);
                seenFields = 1;
            } else {
                list = null;
                reading = true;
                seenFields = 0;

                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }

                        // The list read so far is passed as the previous value; any index other
                        // than 0 has already been rejected above.
                        list = input.decodeSerializableElement(desc, 0, serializers[0], list);
                        seenFields = 1;
                    } else {
                        reading = false;
                    }
                }
            }

            input.endStructure(desc);
            // seenFields is 0 when LIST never appeared, which lets the constructor substitute an
            // empty list for the null local.
            return new WholeCardListResponse(seenFields, list, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (WholeCardListResponse) value);
        }


        public final void encodeValue(Encoder encoder, WholeCardListResponse value) {

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            WholeCardListResponse.writeFields(value, output, desc);
            output.endStructure(desc);
        }

        static {

            // A single element named LIST, marked optional by true, which is why decoding
            // tolerates its absence.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.WholeCardListResponse", INSTANCE, 1);
            serialDescriptor.addElement("LIST", true);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion{
        private Companion(){
        }

        public final KSerializer serializer(){
            return WholeCardListResponse.Serializer.INSTANCE;
        }

        /**
         * The marker is ignored; this constructor builds the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }
}
