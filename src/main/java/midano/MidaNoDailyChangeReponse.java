/*
 * Models one row of a daily change list as twenty-six required string fields, and defines how
 * kotlinx.serialization reads and writes it. The nested Serializer holds a descriptor that ties
 * each field to a wire name by index. Its deserialize method fills local variables and sets one
 * bit in a mask for each element it reads, then hands both to the constructor, which rejects any
 * object with a missing field. Encoding runs the other way through writeSelf, which emits all
 * twenty-six strings under the same indices. Equality, hashing and the text form cover every field
 * in that same order, and Companion hands out the serializer.
 */
package midano;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

/**
 * Marks the class for kotlinx.serialization; Companion.serializer() returns the Serializer
 * singleton declared below.
 */
@Serializable
public final class MidaNoDailyChangeReponse {
   /**
    * Static companion created once when the class loads; the marker argument only selects the
    * public constructor and is passed as null.
    */
   public static final MidaNoDailyChangeReponse.Companion Companion = new MidaNoDailyChangeReponse.Companion((DefaultConstructorMarker)null);
   /**
    * Every field is final and set only in the constructor, so an instance never changes after
    * decoding. The declaration order here matches the element indices 0 to 25 used in the
    * descriptor, writeSelf, deserialize, equals and hashCode.
    */
   private final String tkIdx;
   private final String psName;
   private final String modelName;
   private final String chulgoPrice;
   private final String chulgoPrePrice;
   private final String gongsiPrice;
   private final String gongsiPrePrice;
   private final String conversionPrice;
   private final String conversionPrePrice;
   private final String yogumje;
   private final String mdIdx;
   private final String psIdx;
   private final String newRelease;
   private final String chulgoDown;
   private final String gongsiUp;
   private final String gongsiDown;
   private final String gongsiCheckable;
   private final String gongsiNotCheckable;
   private final String conversionUp;
   private final String conversionDown;
   private final String conversionCheckable;
   private final String conversionNotCheckable;
   private final String conversionSupport;
   private final String conversionNotSupport;
   private final String idx;
   private final String isDelete;

   /**
    * Constructor used by deserialize. In seen, bit i means element i was read, and the marker
    * parameter only keeps this signature apart from others. Only the mask is checked here; the
    * strings themselves are not checked for null.
    */
   public MidaNoDailyChangeReponse(int seen, String tkIdx, String psName, String modelName, String chulgoPrice, String chulgoPrePrice, String gongsiPrice, String gongsiPrePrice, String conversionPrice, String conversionPrePrice, String yogumje, String mdIdx, String psIdx, String newRelease, String chulgoDown, String gongsiUp, String gongsiDown, String gongsiCheckable, String gongsiNotCheckable, String conversionUp, String conversionDown, String conversionCheckable, String conversionNotCheckable, String conversionSupport, String conversionNotSupport, String idx, String isDelete, SerializationConstructorMarker serializationConstructorMarker) {
      // all 26 fields are required
      if (67108863 != (seen & 67108863)) {
         // 67108863 is 2^26 - 1, the low 26 bits set, one per field. Example: if only elements 0
         // and 25 were read, seen is 1 | 33554432 = 33554433. Since 33554433 & 67108863 is not
         // 67108863, this throws a MissingFieldException naming the absent elements from the
         // descriptor, before any field is assigned.
         PluginExceptionsKt.throwMissingFieldException(seen, 67108863, MidaNoDailyChangeReponse.Serializer.INSTANCE.getDescriptor());
      }

      // Fields are assigned only after the mask check passes, so a partly filled object is never
      // built.
      this.tkIdx = tkIdx;
      this.psName = psName;
      this.modelName = modelName;
      this.chulgoPrice = chulgoPrice;
      this.chulgoPrePrice = chulgoPrePrice;
      this.gongsiPrice = gongsiPrice;
      this.gongsiPrePrice = gongsiPrePrice;
      this.conversionPrice = conversionPrice;
      this.conversionPrePrice = conversionPrePrice;
      this.yogumje = yogumje;
      this.mdIdx = mdIdx;
      this.psIdx = psIdx;
      this.newRelease = newRelease;
      this.chulgoDown = chulgoDown;
      this.gongsiUp = gongsiUp;
      this.gongsiDown = gongsiDown;
      this.gongsiCheckable = gongsiCheckable;
      this.gongsiNotCheckable = gongsiNotCheckable;
      this.conversionUp = conversionUp;
      this.conversionDown = conversionDown;
      this.conversionCheckable = conversionCheckable;
      this.conversionNotCheckable = conversionNotCheckable;
      this.conversionSupport = conversionSupport;
      this.conversionNotSupport = conversionNotSupport;
      this.idx = idx;
      this.isDelete = isDelete;
   }

   /**
    * Writes every field as a string element, in index order 0 to 25, into a structure the caller
    * has already begun and will end. No element has a default, so all of them are always written.
    * The indices must stay in step with the descriptor's element list, or a value would go out
    * under another field's wire name.
    */
   public static final void writeSelf(MidaNoDailyChangeReponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
      output.encodeStringElement(serialDesc, 0, self.tkIdx);
      output.encodeStringElement(serialDesc, 1, self.psName);
      output.encodeStringElement(serialDesc, 2, self.modelName);
      output.encodeStringElement(serialDesc, 3, self.chulgoPrice);
      output.encodeStringElement(serialDesc, 4, self.chulgoPrePrice);
      output.encodeStringElement(serialDesc, 5, self.gongsiPrice);
      output.encodeStringElement(serialDesc, 6, self.gongsiPrePrice);
      output.encodeStringElement(serialDesc, 7, self.conversionPrice);
      output.encodeStringElement(serialDesc, 8, self.conversionPrePrice);
      output.encodeStringElement(serialDesc, 9, self.yogumje);
      output.encodeStringElement(serialDesc, 10, self.mdIdx);
      output.encodeStringElement(serialDesc, 11, self.psIdx);
      output.encodeStringElement(serialDesc, 12, self.newRelease);
      output.encodeStringElement(serialDesc, 13, self.chulgoDown);
      output.encodeStringElement(serialDesc, 14, self.gongsiUp);
      output.encodeStringElement(serialDesc, 15, self.gongsiDown);
      output.encodeStringElement(serialDesc, 16, self.gongsiCheckable);
      output.encodeStringElement(serialDesc, 17, self.gongsiNotCheckable);
      output.encodeStringElement(serialDesc, 18, self.conversionUp);
      output.encodeStringElement(serialDesc, 19, self.conversionDown);
      output.encodeStringElement(serialDesc, 20, self.conversionCheckable);
      output.encodeStringElement(serialDesc, 21, self.conversionNotCheckable);
      output.encodeStringElement(serialDesc, 22, self.conversionSupport);
      output.encodeStringElement(serialDesc, 23, self.conversionNotSupport);
      output.encodeStringElement(serialDesc, 24, self.idx);
      output.encodeStringElement(serialDesc, 25, self.isDelete);
   }

   /**
    * Getters return the stored strings exactly as decoded, with no parsing or trimming.
    */
   public final String getChulgoDown() {
      return this.chulgoDown;
   }

   public final String getChulgoPrePrice() {
      return this.chulgoPrePrice;
   }

   public final String getChulgoPrice() {
      return this.chulgoPrice;
   }

   public final String getConversionCheckable() {
      return this.conversionCheckable;
   }

   public final String getConversionDown() {
      return this.conversionDown;
   }

   /**
    * Compares the 26 fields one by one with Intrinsics.areEqual, which treats two nulls as equal
    * and otherwise calls equals. It stops at the first difference, and the comparison of isDelete
    * decides the result once every earlier field matches.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MidaNoDailyChangeReponse)) {
         return false;
      } else {
         MidaNoDailyChangeReponse that = (MidaNoDailyChangeReponse)other;
         if (!Intrinsics.areEqual(this.tkIdx, that.tkIdx)) {
            return false;
         } else if (!Intrinsics.areEqual(this.psName, that.psName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.modelName, that.modelName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chulgoPrice, that.chulgoPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chulgoPrePrice, that.chulgoPrePrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiPrice, that.gongsiPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiPrePrice, that.gongsiPrePrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionPrice, that.conversionPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionPrePrice, that.conversionPrePrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.yogumje, that.yogumje)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mdIdx, that.mdIdx)) {
            return false;
         } else if (!Intrinsics.areEqual(this.psIdx, that.psIdx)) {
            return false;
         } else if (!Intrinsics.areEqual(this.newRelease, that.newRelease)) {
            return false;
         } else if (!Intrinsics.areEqual(this.chulgoDown, that.chulgoDown)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiUp, that.gongsiUp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiDown, that.gongsiDown)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiCheckable, that.gongsiCheckable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.gongsiNotCheckable, that.gongsiNotCheckable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionUp, that.conversionUp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionDown, that.conversionDown)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionCheckable, that.conversionCheckable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionNotCheckable, that.conversionNotCheckable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionSupport, that.conversionSupport)) {
            return false;
         } else if (!Intrinsics.areEqual(this.conversionNotSupport, that.conversionNotSupport)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idx, that.idx)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.isDelete, that.isDelete);
         }
      }
   }

   public final String getConversionNotCheckable() {
      return this.conversionNotCheckable;
   }

   public final String getConversionNotSupport() {
      return this.conversionNotSupport;
   }

   public final String getConversionPrePrice() {
      return this.conversionPrePrice;
   }

   public final String getConversionPrice() {
      return this.conversionPrice;
   }

   public final String getConversionSupport() {
      return this.conversionSupport;
   }

   public final String getConversionUp() {
      return this.conversionUp;
   }

   public final String getGongsiCheckable() {
      return this.gongsiCheckable;
   }

   public final String getGongsiDown() {
      return this.gongsiDown;
   }

   public final String getGongsiNotCheckable() {
      return this.gongsiNotCheckable;
   }

   public final String getGongsiPrePrice() {
      return this.gongsiPrePrice;
   }

   public final String getGongsiPrice() {
      return this.gongsiPrice;
   }

   public final String getGongsiUp() {
      return this.gongsiUp;
   }

   public final String getIdx() {
      return this.idx;
   }

   public final String getMdIdx() {
      return this.mdIdx;
   }

   public final String getModelName() {
      return this.modelName;
   }

   public final String getNewRelease() {
      return this.newRelease;
   }

   public final String getPsIdx() {
      return this.psIdx;
   }

   public final String getPsName() {
      return this.psName;
   }

   public final String getTkIdx() {
      return this.tkIdx;
   }

   public final String getYogumje() {
      return this.yogumje;
   }

   /**
    * Returns the raw isDelete text, not a boolean, so callers get the string as it arrived on the
    * wire.
    */
   public final String isDelete() {
      return this.isDelete;
   }

   /**
    * Folds the fields in the same order as equals: it starts from tkIdx's hash and applies result
    * = result * 31 + next hash for each later field, letting int overflow wrap. With only two
    * fields hashing to 1 and 2, the result would be 1 * 31 + 2 = 33. Each field's hashCode is
    * called directly, so this relies on all 26 being non-null.
    */
   public int hashCode() {
      int result = this.tkIdx.hashCode();
      result = result * 31 + this.psName.hashCode();
      result = result * 31 + this.modelName.hashCode();
      result = result * 31 + this.chulgoPrice.hashCode();
      result = result * 31 + this.chulgoPrePrice.hashCode();
      result = result * 31 + this.gongsiPrice.hashCode();
      result = result * 31 + this.gongsiPrePrice.hashCode();
      result = result * 31 + this.conversionPrice.hashCode();
      result = result * 31 + this.conversionPrePrice.hashCode();
      result = result * 31 + this.yogumje.hashCode();
      result = result * 31 + this.mdIdx.hashCode();
      result = result * 31 + this.psIdx.hashCode();
      result = result * 31 + this.newRelease.hashCode();
      result = result * 31 + this.chulgoDown.hashCode();
      result = result * 31 + this.gongsiUp.hashCode();
      result = result * 31 + this.gongsiDown.hashCode();
      result = result * 31 + this.gongsiCheckable.hashCode();
      result = result * 31 + this.gongsiNotCheckable.hashCode();
      result = result * 31 + this.conversionUp.hashCode();
      result = result * 31 + this.conversionDown.hashCode();
      result = result * 31 + this.conversionCheckable.hashCode();
      result = result * 31 + this.conversionNotCheckable.hashCode();
      result = result * 31 + this.conversionSupport.hashCode();
      result = result * 31 + this.conversionNotSupport.hashCode();
      result = result * 31 + this.idx.hashCode();
      result = result * 31 + this.isDelete.hashCode();
      return result;
   }

   /**
    * Lists every field as name=value in declaration order, using the property names rather than
    * the wire names.
    */
   public String toString() {
      return "MidaNoDailyChangeReponse(tkIdx=" + this.tkIdx + ", psName=" + this.psName + ", modelName=" + this.modelName + ", chulgoPrice=" + this.chulgoPrice + ", chulgoPrePrice=" + this.chulgoPrePrice + ", gongsiPrice=" + this.gongsiPrice + ", gongsiPrePrice=" + this.gongsiPrePrice + ", conversionPrice=" + this.conversionPrice + ", conversionPrePrice=" + this.conversionPrePrice + ", yogumje=" + this.yogumje + ", mdIdx=" + this.mdIdx + ", psIdx=" + this.psIdx + ", newRelease=" + this.newRelease + ", chulgoDown=" + this.chulgoDown + ", gongsiUp=" + this.gongsiUp + ", gongsiDown=" + this.gongsiDown + ", gongsiCheckable=" + this.gongsiCheckable + ", gongsiNotCheckable=" + this.gongsiNotCheckable + ", conversionUp=" + this.conversionUp + ", conversionDown=" + this.conversionDown + ", conversionCheckable=" + this.conversionCheckable + ", conversionNotCheckable=" + this.conversionNotCheckable + ", conversionSupport=" + this.conversionSupport + ", conversionNotSupport=" + this.conversionNotSupport + ", idx=" + this.idx + ", isDelete=" + this.isDelete + ")";
   }

   /**
    * Converts between this class and kotlinx.serialization encoders and decoders. The constructor
    * is private, so INSTANCE is the only instance, and Companion.serializer() returns it.
    */
   public static final class Serializer implements GeneratedSerializer {
      public static final MidaNoDailyChangeReponse.Serializer INSTANCE = new MidaNoDailyChangeReponse.Serializer();
      /**
       * Built once in the static block below and shared by encoding, decoding and the
       * constructor's missing-field error.
       */
      private static final SerialDescriptor descriptor;
      public static final int classVersion;

      static {
         // Declares 26 elements under a fully qualified serial name. INSTANCE is already set at
         // this point, because its field initializer comes earlier in the class and runs before
         // this static block.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.supportpricechange.MidaNoDailyChangeReponse", INSTANCE, 26);
         // Element i's wire name belongs to field i, and false marks it as not optional, which is
         // why the full 26-bit mask is required. Inserting or reordering a line here shifts every
         // later index, and the change must be matched in writeSelf, childSerializers, deserialize
         // and the constructor. Wire names differ from field names; for example, element 9 is read
         // from P_plan_name into yogumje.
         desc.addElement("MCH_tk_idx", false);
         desc.addElement("PS_name", false);
         desc.addElement("MD_model", false);
         desc.addElement("MCH_chulgoPrice", false);
         desc.addElement("MCH_chulgoPricePrv", false);
         desc.addElement("MCH_gongsiPrice", false);
         desc.addElement("MCH_gongsiPricePrv", false);
         desc.addElement("MCH_transPrice", false);
         desc.addElement("MCH_transPricePrv", false);
         desc.addElement("P_plan_name", false);
         desc.addElement("MCH_md_idx", false);
         desc.addElement("ps_idx", false);
         desc.addElement("MCH_new", false);
         desc.addElement("MCH_chulgoDown", false);
         desc.addElement("MCH_gongsiUp", false);
         desc.addElement("MCH_gongsiDown", false);
         desc.addElement("MCH_checkable", false);
         desc.addElement("MCH_none", false);
         desc.addElement("MCH_transUp", false);
         desc.addElement("MCH_transDown", false);
         desc.addElement("MCH_transCheckable", false);
         desc.addElement("MCH_transNone", false);
         desc.addElement("MCH_transSupport", false);
         desc.addElement("MCH_transNoneSupport", false);
         desc.addElement("MCH_idx", false);
         // Last element, index 25, which maps to bit 33554432 in the seen mask.
         desc.addElement("isDelete", false);
         descriptor = desc;
         classVersion = 8;
      }

      private Serializer() {
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      /**
       * The class has no type parameters, so this defers to the interface's default.
       */
      @Override
      public KSerializer[] typeParametersSerializers() {
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      /**
       * Returns one serializer per element in element order. All 26 are the same StringSerializer
       * instance, matching the string reads and writes elsewhere.
       */
      @Override
      public final KSerializer[] childSerializers() {
         KSerializer[] serializers = new KSerializer[26];
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         serializers[0] = stringSerializer;
         serializers[1] = stringSerializer;
         serializers[2] = stringSerializer;
         serializers[3] = stringSerializer;
         serializers[4] = stringSerializer;
         serializers[5] = stringSerializer;
         serializers[6] = stringSerializer;
         serializers[7] = stringSerializer;
         serializers[8] = stringSerializer;
         serializers[9] = stringSerializer;
         serializers[10] = stringSerializer;
         serializers[11] = stringSerializer;
         serializers[12] = stringSerializer;
         serializers[13] = stringSerializer;
         serializers[14] = stringSerializer;
         serializers[15] = stringSerializer;
         serializers[16] = stringSerializer;
         serializers[17] = stringSerializer;
         serializers[18] = stringSerializer;
         serializers[19] = stringSerializer;
         serializers[20] = stringSerializer;
         serializers[21] = stringSerializer;
         serializers[22] = stringSerializer;
         serializers[23] = stringSerializer;
         serializers[24] = stringSerializer;
         serializers[25] = stringSerializer;
         return serializers;
      }

      /**
       * Bridge for the untyped interface method: it casts and forwards to the typed overload, so a
       * value of any other type fails with ClassCastException.
       */
      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (MidaNoDailyChangeReponse)value);
      }

      /**
       * Reads one object from the decoder along one of two paths. If the format promises elements
       * in declaration order, all 26 are read straight through. Otherwise elements are pulled by
       * index in whatever order the input gives them. Both paths end the structure and pass the
       * collected mask to the constructor, which is where missing fields are reported.
       */
      @Override
      public final MidaNoDailyChangeReponse deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         // Bit i is set once element i has been read.
         int seen = 0;
         String tkIdx;
         String psName;
         String modelName;
         String chulgoPrice;
         String chulgoPrePrice;
         String gongsiPrice;
         String gongsiPrePrice;
         String conversionPrice;
         String conversionPrePrice;
         String yogumje;
         String mdIdx;
         String psIdx;
         String newRelease;
         String chulgoDown;
         String gongsiUp;
         String gongsiDown;
         String gongsiCheckable;
         String gongsiNotCheckable;
         String conversionUp;
         String conversionDown;
         String conversionCheckable;
         String conversionNotCheckable;
         String conversionSupport;
         String conversionNotSupport;
         String idx;
         String isDelete;
         // Sequential mode skips index lookups entirely, because every element arrives in order.
         if (input.decodeSequentially()) {
            tkIdx = input.decodeStringElement(desc, 0);
            psName = input.decodeStringElement(desc, 1);
            modelName = input.decodeStringElement(desc, 2);
            chulgoPrice = input.decodeStringElement(desc, 3);
            chulgoPrePrice = input.decodeStringElement(desc, 4);
            gongsiPrice = input.decodeStringElement(desc, 5);
            gongsiPrePrice = input.decodeStringElement(desc, 6);
            conversionPrice = input.decodeStringElement(desc, 7);
            conversionPrePrice = input.decodeStringElement(desc, 8);
            yogumje = input.decodeStringElement(desc, 9);
            mdIdx = input.decodeStringElement(desc, 10);
            psIdx = input.decodeStringElement(desc, 11);
            newRelease = input.decodeStringElement(desc, 12);
            chulgoDown = input.decodeStringElement(desc, 13);
            gongsiUp = input.decodeStringElement(desc, 14);
            gongsiDown = input.decodeStringElement(desc, 15);
            gongsiCheckable = input.decodeStringElement(desc, 16);
            gongsiNotCheckable = input.decodeStringElement(desc, 17);
            conversionUp = input.decodeStringElement(desc, 18);
            conversionDown = input.decodeStringElement(desc, 19);
            conversionCheckable = input.decodeStringElement(desc, 20);
            conversionNotCheckable = input.decodeStringElement(desc, 21);
            conversionSupport = input.decodeStringElement(desc, 22);
            conversionNotSupport = input.decodeStringElement(desc, 23);
            idx = input.decodeStringElement(desc, 24);
            isDelete = input.decodeStringElement(desc, 25);
            // All 26 elements were read, so the mask is set to every bit, 67108863, which always
            // passes the constructor's check.
            seen = 67108863;
         } else {
            // Every field starts as null; an element absent from the input is detected through its
            // clear bit in the mask, not through the null.
            tkIdx = null;
            psName = null;
            modelName = null;
            chulgoPrice = null;
            chulgoPrePrice = null;
            gongsiPrice = null;
            gongsiPrePrice = null;
            conversionPrice = null;
            conversionPrePrice = null;
            yogumje = null;
            mdIdx = null;
            psIdx = null;
            newRelease = null;
            chulgoDown = null;
            gongsiUp = null;
            gongsiDown = null;
            gongsiCheckable = null;
            gongsiNotCheckable = null;
            conversionUp = null;
            conversionDown = null;
            conversionCheckable = null;
            conversionNotCheckable = null;
            conversionSupport = null;
            conversionNotSupport = null;
            idx = null;
            isDelete = null;
            boolean readMore = true;
            while (readMore) {
               // -1 is the decoder's end-of-structure signal; any other value is an element index
               // from the descriptor.
               int index = input.decodeElementIndex(desc);
               switch (index) {
               case -1:
                  readMore = false;
                  break;
               case 0:
                  tkIdx = input.decodeStringElement(desc, 0);
                  // Each case sets bit 1 << index. A repeated element overwrites the earlier value
                  // and sets the same bit again, so the last occurrence wins.
                  seen |= 1;
                  break;
               case 1:
                  psName = input.decodeStringElement(desc, 1);
                  seen |= 2;
                  break;
               case 2:
                  modelName = input.decodeStringElement(desc, 2);
                  seen |= 4;
                  break;
               case 3:
                  chulgoPrice = input.decodeStringElement(desc, 3);
                  seen |= 8;
                  break;
               case 4:
                  chulgoPrePrice = input.decodeStringElement(desc, 4);
                  seen |= 0x10;
                  break;
               case 5:
                  gongsiPrice = input.decodeStringElement(desc, 5);
                  seen |= 0x20;
                  break;
               case 6:
                  gongsiPrePrice = input.decodeStringElement(desc, 6);
                  seen |= 0x40;
                  break;
               case 7:
                  conversionPrice = input.decodeStringElement(desc, 7);
                  seen |= 0x80;
                  break;
               case 8:
                  conversionPrePrice = input.decodeStringElement(desc, 8);
                  seen |= 0x100;
                  break;
               case 9:
                  yogumje = input.decodeStringElement(desc, 9);
                  seen |= 0x200;
                  break;
               case 10:
                  mdIdx = input.decodeStringElement(desc, 10);
                  seen |= 0x400;
                  break;
               case 11:
                  psIdx = input.decodeStringElement(desc, 11);
                  seen |= 0x800;
                  break;
               case 12:
                  newRelease = input.decodeStringElement(desc, 12);
                  seen |= 0x1000;
                  break;
               case 13:
                  chulgoDown = input.decodeStringElement(desc, 13);
                  seen |= 0x2000;
                  break;
               case 14:
                  gongsiUp = input.decodeStringElement(desc, 14);
                  seen |= 0x4000;
                  break;
               case 15:
                  gongsiDown = input.decodeStringElement(desc, 15);
                  seen |= 0x8000;
                  break;
               case 16:
                  gongsiCheckable = input.decodeStringElement(desc, 16);
                  seen |= 0x10000;
                  break;
               case 17:
                  gongsiNotCheckable = input.decodeStringElement(desc, 17);
                  seen |= 0x20000;
                  break;
               case 18:
                  conversionUp = input.decodeStringElement(desc, 18);
                  seen |= 0x40000;
                  break;
               case 19:
                  conversionDown = input.decodeStringElement(desc, 19);
                  seen |= 0x80000;
                  break;
               case 20:
                  conversionCheckable = input.decodeStringElement(desc, 20);
                  seen |= 0x100000;
                  break;
               case 21:
                  conversionNotCheckable = input.decodeStringElement(desc, 21);
                  // From here the bits are written in decimal: 2097152 is 1 << 21 and 4194304 is 1
                  // << 22, up to 33554432, which is 1 << 25.
                  seen |= 2097152;
                  break;
               case 22:
                  conversionSupport = input.decodeStringElement(desc, 22);
                  seen |= 4194304;
                  break;
               case 23:
                  conversionNotSupport = input.decodeStringElement(desc, 23);
                  seen |= 8388608;
                  break;
               case 24:
                  idx = input.decodeStringElement(desc, 24);
                  seen |= 16777216;
                  break;
               case 25:
                  isDelete = input.decodeStringElement(desc, 25);
                  seen |= 33554432;
                  break;
               // An index outside 0..25 does not belong to this descriptor, so decoding stops with
               // UnknownFieldException carrying that index.
               default:
                  throw new UnknownFieldException(index);
               }
            }
         }

         // The structure is ended before construction, so the constructor's missing-field error
         // comes only after the whole object has been consumed.
         input.endStructure(desc);
         return new MidaNoDailyChangeReponse(seen, tkIdx, psName, modelName, chulgoPrice, chulgoPrePrice, gongsiPrice, gongsiPrePrice, conversionPrice, conversionPrePrice, yogumje, mdIdx, psIdx, newRelease, chulgoDown, gongsiUp, gongsiDown, gongsiCheckable, gongsiNotCheckable, conversionUp, conversionDown, conversionCheckable, conversionNotCheckable, conversionSupport, conversionNotSupport, idx, isDelete, (SerializationConstructorMarker)null);
      }

      /**
       * Begins the structure, lets writeSelf emit the elements, then ends it. The begin and end
       * calls must wrap writeSelf, because writeSelf never opens or closes a structure itself.
       */
      public final void serialize(Encoder encoder, MidaNoDailyChangeReponse value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         MidaNoDailyChangeReponse.writeSelf(value, output, desc);
         output.endStructure(desc);
      }
   }

   /**
    * Stateless holder through which callers reach the serializer.
    */
   public static final class Companion {
      public final KSerializer serializer() {
         return MidaNoDailyChangeReponse.Serializer.INSTANCE;
      }

      private Companion() {
      }

      /**
       * Delegates to the private constructor and ignores the marker.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
