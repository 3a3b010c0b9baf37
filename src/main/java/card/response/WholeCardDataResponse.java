/*
 * Holds one card record of nine string fields and converts it to and from any
 * kotlinx.serialization format under the keys AC_idx, tk_idx, AC_type, AC_img_path1 to
 * AC_img_path5 and AC_pdf_path. The nested Serializer's static descriptor fixes those keys and
 * their element indices 0 to 8. deserialize fills local variables while recording each key it
 * reads in a bit mask, then hands both to the marker constructor, which rejects the value unless
 * all nine bits are set. Encoding goes through encodeValue to the static writeFields, which writes
 * the elements in the same index order.
 */
package card.response;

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

@Serializable
public final class WholeCardDataResponse{
    /**
     * Single companion instance whose serializer() returns Serializer.INSTANCE; it is built
     * through the marker constructor because the no-argument one is private.
     */
    public static final Companion Companion=new Companion((DefaultConstructorMarker)null);
    private final String acIdx;
    private final String tkIdx;
    private final String acType;
    private final String acImgPath1;
    private final String acImgPath2;
    private final String acImgPath3;
    private final String acImgPath4;
    private final String acImgPath5;
    private final String acPdfPath;

    /**
     * Construction path used by deserialize. Bit i of seenFields is set when element i was read,
     * so 511, the nine low bits all set, means every field arrived. For example, a record lacking
     * AC_pdf_path leaves bit 256 clear and gives 255, so the missing-field exception is thrown
     * before any field is assigned; it names the fields using the descriptor. The marker argument
     * only distinguishes this constructor's signature and is never read.
     */
    public WholeCardDataResponse(int seenFields,String acIdx, String tkIdx, String acType, String acImgPath1, String acImgPath2, String acImgPath3, String acImgPath4, String acImgPath5, String acPdfPath, SerializationConstructorMarker marker){
        if(511!=(seenFields&511)){
            PluginExceptionsKt.throwMissingFieldException(seenFields,511,WholeCardDataResponse.Serializer.INSTANCE.getDescriptor());
        }

        this.acIdx=acIdx;
        this.tkIdx=tkIdx;
        this.acType=acType;
        this.acImgPath1=acImgPath1;
        this.acImgPath2=acImgPath2;
        this.acImgPath3=acImgPath3;
        this.acImgPath4=acImgPath4;
        this.acImgPath5=acImgPath5;
        this.acPdfPath=acPdfPath;
    }

    /**
     * Writes all nine fields unconditionally, as required elements, at the indices the descriptor
     * assigns. The caller must already have opened the structure with beginStructure and must
     * close it afterwards.
     */
    public static final void writeFields(WholeCardDataResponse self,CompositeEncoder output,SerialDescriptor serialDesc){
        output.encodeStringElement(serialDesc,0,self.acIdx);
        output.encodeStringElement(serialDesc,1,self.tkIdx);
        output.encodeStringElement(serialDesc,2,self.acType);
        output.encodeStringElement(serialDesc,3,self.acImgPath1);
        output.encodeStringElement(serialDesc,4,self.acImgPath2);
        output.encodeStringElement(serialDesc,5,self.acImgPath3);
        output.encodeStringElement(serialDesc,6,self.acImgPath4);
        output.encodeStringElement(serialDesc,7,self.acImgPath5);
        output.encodeStringElement(serialDesc,8,self.acPdfPath);
    }

    public final String getAcImgPath1(){
        return this.acImgPath1;
    }

    public final String getAcImgPath2(){
        return this.acImgPath2;
    }

    public final String getAcImgPath3(){
        return this.acImgPath3;
    }

    public final String getAcImgPath4(){
        return this.acImgPath4;
    }

    public final String getAcImgPath5(){
        return this.acImgPath5;
    }

    public final String getAcPdfPath(){
        return this.acPdfPath;
    }

    /**
     * Value equality over all nine fields in declaration order, returning false at the first
     * mismatch. Intrinsics.areEqual tolerates null, so two nulls in the same slot count as equal.
     */
    @Override
    public boolean equals(Object other){
        if(this==other){
            return true;
        }else if(!(other instanceof WholeCardDataResponse)){
            return false;
        }else{
            WholeCardDataResponse that=(WholeCardDataResponse)other;
            if(!Intrinsics.areEqual(this.acIdx,that.acIdx)){
                return false;
            }else if(!Intrinsics.areEqual(this.tkIdx,that.tkIdx)){
                return false;
            }else if(!Intrinsics.areEqual(this.acType,that.acType)){
                return false;
            }else if(!Intrinsics.areEqual(this.acImgPath1,that.acImgPath1)){
                return false;
            }else if(!Intrinsics.areEqual(this.acImgPath2,that.acImgPath2)){
                return false;
            }else if(!Intrinsics.areEqual(this.acImgPath3,that.acImgPath3)){
                return false;
            }else if(!Intrinsics.areEqual(this.acImgPath4,that.acImgPath4)){
                return false;
            }else if(!Intrinsics.areEqual(this.acImgPath5,that.acImgPath5)){
                return false;
            }else if(!Intrinsics.areEqual(this.acPdfPath,that.acPdfPath)){
                return false;
            }else{
                return true;
            }
        }
    }

    @Override
    public int hashCode(){
        // Folds the nine field hashes in declaration order with the multiplier 31, so objects that
        // are equal under equals get the same hash. Each field's hashCode is called directly, so
        // every field must be non-null here.
        return (((((((this.acIdx.hashCode()*31+this.tkIdx.hashCode())*31+this.acType.hashCode())*31+this.acImgPath1.hashCode())*31+this.acImgPath2.hashCode())*31+this.acImgPath3.hashCode())*31+this.acImgPath4.hashCode())*31+this.acImgPath5.hashCode())*31+this.acPdfPath.hashCode();
    }

    @Override
    public String toString(){
        String acIdx=this.acIdx;
        String tkIdx=this.tkIdx;
        String acType=this.acType;
        String acImgPath1=this.acImgPath1;
        String acImgPath2=this.acImgPath2;
        String acImgPath3=this.acImgPath3;
        String acImgPath4=this.acImgPath4;
        String acImgPath5=this.acImgPath5;
        String acPdfPath=this.acPdfPath;
        // Lists every field by its Java name, not by its serialized key.
        return "WholeCardDataResponse(acIdx="+acIdx+", tkIdx="+tkIdx+", acType="+acType+", acImgPath1="+acImgPath1+", acImgPath2="+acImgPath2+", acImgPath3="+acImgPath3+", acImgPath4="+acImgPath4+", acImgPath5="+acImgPath5+", acPdfPath="+acPdfPath+")";
    }

    /**
     * Singleton serializer that ties the descriptor to the read and write logic below.
     */
    public static final class Serializer implements GeneratedSerializer{
        public static final WholeCardDataResponse.Serializer INSTANCE=new WholeCardDataResponse.Serializer();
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
            // There are no type parameters, so the library's default implementation is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final KSerializer[] childSerializers(){
            KSerializer stringSerializer=StringSerializer.INSTANCE;
            // One StringSerializer per element, in the same order as the descriptor's indices 0 to
            // 8, with one instance shared across all slots.
            return new KSerializer[]{stringSerializer,stringSerializer,stringSerializer,stringSerializer,stringSerializer,stringSerializer,stringSerializer,stringSerializer,stringSerializer};
        }


        @Override
        public final WholeCardDataResponse deserialize(Decoder decoder){
            Intrinsics.checkNotNullParameter(decoder,"decoder");
            SerialDescriptor desc=descriptor;
            CompositeDecoder input=decoder.beginStructure(desc);
            // When the decoder promises elements in index order, all nine are read directly and
            // the mask is set to 511 without consulting decodeElementIndex.
            boolean sequential=input.decodeSequentially();
            int seenFields=0;
            String acIdx;
            String tkIdx;
            String acType;
            String acImgPath1;
            String acImgPath2;
            String acImgPath3;
            String acImgPath4;
            String acImgPath5;
            String acPdfPath;
            if(sequential){
                acIdx=input.decodeStringElement(desc,0);
                tkIdx=input.decodeStringElement(desc,1);
                acType=input.decodeStringElement(desc,2);
                acImgPath1=input.decodeStringElement(desc,3);
                acImgPath2=input.decodeStringElement(desc,4);
                acImgPath3=input.decodeStringElement(desc,5);
                acImgPath4=input.decodeStringElement(desc,6);
                acImgPath5=input.decodeStringElement(desc,7);
                acPdfPath=input.decodeStringElement(desc,8);
                seenFields=511;
            }else{
                // Locals start as null so the constructor can still be called if some keys never
                // appear; the mask check there throws before any null is stored.
                acPdfPath=null;
                acImgPath5=null;
                acImgPath4=null;
                acType=null;
                acImgPath2=null;
                acImgPath3=null;
                acIdx=null;
                tkIdx=null;
                acImgPath1=null;
                boolean reading=true;

                while(reading){
                    // decodeElementIndex reports which key comes next in input order and returns
                    // -1 at the end of the object.
                    int index=input.decodeElementIndex(desc);
                    switch(index){
                        case -1:
                            reading=false;
                            break;
                        case 0:
                            acIdx=input.decodeStringElement(desc,0);
                            // Each case sets the bit for its index, which is 1 shifted left by the
                            // index; for example, index 5 sets 32. A repeated key overwrites the
                            // value and sets the same bit again.
                            seenFields|=1;
                            break;
                        case 1:
                            tkIdx=input.decodeStringElement(desc,1);
                            seenFields|=2;
                            break;
                        case 2:
                            acType=input.decodeStringElement(desc,2);
                            seenFields|=4;
                            break;
                        case 3:
                            acImgPath1=input.decodeStringElement(desc,3);
                            seenFields|=8;
                            break;
                        case 4:
                            acImgPath2=input.decodeStringElement(desc,4);
                            seenFields|=16;
                            break;
                        case 5:
                            acImgPath3=input.decodeStringElement(desc,5);
                            seenFields|=32;
                            break;
                        case 6:
                            acImgPath4=input.decodeStringElement(desc,6);
                            seenFields|=64;
                            break;
                        case 7:
                            acImgPath5=input.decodeStringElement(desc,7);
                            seenFields|=128;
                            break;
                        case 8:
                            acPdfPath=input.decodeStringElement(desc,8);
                            seenFields|=256;
                            break;
                        default:
                            // Any index outside 0 to 8 is rejected rather than skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure runs before construction so the decoder finishes consuming the object
            // even if the mask check then throws.
            input.endStructure(desc);
            return new WholeCardDataResponse(seenFields,acIdx,tkIdx,acType,acImgPath1,acImgPath2,acImgPath3,acImgPath4,acImgPath5,acPdfPath,(SerializationConstructorMarker)null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Unchecked cast: passing anything other than a WholeCardDataResponse throws
            // ClassCastException.
            encodeValue(encoder, (WholeCardDataResponse) value);
        }


        public final void encodeValue(Encoder encoder, WholeCardDataResponse value) {

            // Null checks come first, so a null argument fails with an error naming the parameter
            // before any output structure is opened.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            WholeCardDataResponse.writeFields(value, output, desc);
            output.endStructure(desc);
        }

        static {

            // The serial name and the nine element names fixed here are what formats see. The
            // order of the addElement calls defines the indices 0 to 8 used throughout, and false
            // marks each element as required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.card.WholeCardDataResponse", INSTANCE, 9);
            serialDescriptor.addElement("AC_idx", false);
            serialDescriptor.addElement("tk_idx", false);
            serialDescriptor.addElement("AC_type", false);
            serialDescriptor.addElement("AC_img_path1", false);
            serialDescriptor.addElement("AC_img_path2", false);
            serialDescriptor.addElement("AC_img_path3", false);
            serialDescriptor.addElement("AC_img_path4", false);
            serialDescriptor.addElement("AC_img_path5", false);
            serialDescriptor.addElement("AC_pdf_path", false);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion{
        private Companion(){
        }

        public final KSerializer serializer(){
            return Serializer.INSTANCE;
        }

        /**
         * Called with a null marker to build the static Companion field; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }
}
