/*
 * Wraps a result string and a list of change rows, and defines how kotlinx.serialization reads and
 * writes that wrapper. The result element is required. The list element, named LIST on the wire,
 * is optional: the constructor puts in a new empty ArrayList when it is absent, and writeSelf
 * leaves it out while it equals an empty list, unless the format asks for defaults. The list goes
 * through an ArrayListSerializer around the row class's serializer. That serializer is kept in a
 * static array shared by writeSelf, deserialize and the Serializer's childSerializers.
 */
package midano;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ArrayListSerializer;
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

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class MidaNoDailyChangesResponse {
   public static final MidaNoDailyChangesResponse.Companion Companion = new MidaNoDailyChangesResponse.Companion((DefaultConstructorMarker)null);
   public static final int classVersion;
   /**
    * Shared per-element serializers, indexed like the descriptor's elements.
    */
   private static final KSerializer[] childSerializers;
   private final String result;
   private final List<MidaNoDailyChangeReponse> changes;

   static {
      classVersion = 8;
      // Slot 0 is null because the result string is handled by StringSerializer directly. Slot 1
      // handles the list, passing each row through MidaNoDailyChangeReponse.Serializer.
      childSerializers = new KSerializer[]{null, new ArrayListSerializer(MidaNoDailyChangeReponse.Serializer.INSTANCE)};
   }

   /**
    * In seen, bit 0 marks result and bit 1 marks changes. Only bit 0 is required.
    */
   public MidaNoDailyChangesResponse(int seen, String result, List changes, SerializationConstructorMarker serializationConstructorMarker) {
      // only "result" is required; "LIST" falls back to an empty list
      if (1 != (seen & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 1, MidaNoDailyChangesResponse.Serializer.INSTANCE.getDescriptor());
      }

      this.result = result;
      // Example: input with only result gives seen = 1, so (1 & 2) == 0 and changes becomes a
      // fresh empty ArrayList. When the list is present, seen is 3 and the decoded list is stored
      // as is.
      if ((seen & 2) == 0) {
         this.changes = (List)(new ArrayList());
      } else {
         this.changes = changes;
      }

   }

   public static final KSerializer[] getChildSerializers() {
      return childSerializers;
   }

   public static final void writeSelf(MidaNoDailyChangesResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
      KSerializer[] serializers = childSerializers;
      output.encodeStringElement(serialDesc, 0, self.result);
      // the list is skipped while it still equals its empty default
      if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.changes, new ArrayList())) {
         // Encoded with the list serializer from slot 1 of the shared array.
         output.encodeSerializableElement(serialDesc, 1, serializers[1], self.changes);
      }
   }

   public final List<MidaNoDailyChangeReponse> getChanges() {
      return this.changes;
   }

   public final String getResult() {
      return this.result;
   }

   /**
    * Equal when result and the row lists are equal; list equality compares the rows pairwise with
    * their equals.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MidaNoDailyChangesResponse)) {
         return false;
      } else {
         MidaNoDailyChangesResponse that = (MidaNoDailyChangesResponse)other;
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.changes, that.changes);
         }
      }
   }

   /**
    * Multiplies result's hash by 31 and adds the list's hash, which depends on every row's
    * hashCode. result.hashCode() is called directly, so result must be non-null.
    */
   public int hashCode() {
      return this.result.hashCode() * 31 + this.changes.hashCode();
   }

   public String toString() {
      return "MidaNoDailyChangesResponse(result=" + this.result + ", changes=" + this.changes + ")";
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return MidaNoDailyChangesResponse.Serializer.INSTANCE;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public static final class Serializer implements GeneratedSerializer {
      public static final MidaNoDailyChangesResponse.Serializer INSTANCE = new MidaNoDailyChangesResponse.Serializer();
      private static final SerialDescriptor descriptor;
      public static final int classVersion;

      @Override
      public final KSerializer[] childSerializers() {
         // Reuses the list serializer from the shared static array instead of building a second
         // one.
         KSerializer changesSerializer = MidaNoDailyChangesResponse.getChildSerializers()[1];
         return new KSerializer[]{StringSerializer.INSTANCE, changesSerializer};
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.serialize(encoder, (MidaNoDailyChangesResponse)value);
      }

      public final void serialize(Encoder encoder, MidaNoDailyChangesResponse value) {
         SerialDescriptor desc = descriptor;
         CompositeEncoder output = encoder.beginStructure(desc);
         MidaNoDailyChangesResponse.writeSelf(value, output, desc);
         output.endStructure(desc);
      }

      /**
       * Decodes in the same two ways as the row class, with a two-bit mask. Sequential mode reads
       * both elements and sets seen to 3. Otherwise elements arrive by index until -1, and an
       * absent list leaves bit 1 clear so the constructor supplies the empty default.
       */
      @Override
      public final MidaNoDailyChangesResponse deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder input = decoder.beginStructure(desc);
         KSerializer[] serializers = MidaNoDailyChangesResponse.getChildSerializers();
         String result;
         List changes;
         int seen;
         if (input.decodeSequentially()) {
            result = input.decodeStringElement(desc, 0);
            changes = (List)input.decodeSerializableElement(desc, 1, serializers[1], null);
            seen = 3;
         } else {
            changes = null;
            result = null;
            seen = 0;
            boolean readMore = true;
            while (readMore) {
               int index = input.decodeElementIndex(desc);
               switch (index) {
               case -1:
                  readMore = false;
                  break;
               case 0:
                  result = input.decodeStringElement(desc, 0);
                  seen |= 1;
                  break;
               case 1:
                  // The list decoded so far is passed as the previous value, so a repeated LIST
                  // element reaches the list serializer together with the earlier result.
                  changes = input.decodeSerializableElement(desc, 1, serializers[1], changes);
                  seen |= 2;
                  break;
               default:
                  throw new UnknownFieldException(index);
               }
            }
         }

         // Ends the structure before construction, so a missing result is reported only after the
         // input has been fully read.
         input.endStructure(desc);
         return new MidaNoDailyChangesResponse(seen, result, changes, (SerializationConstructorMarker)null);
      }

      private Serializer() {
      }

      static {
         // Two elements, in the same order as the constructor's parameters and the
         // childSerializers slots.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.supportpricechange.MidaNoDailyChangesResponse", INSTANCE, 2);
         desc.addElement("result", false);
         // true marks LIST as optional, matching the empty-list default. result is false, so its
         // absence throws in the constructor.
         desc.addElement("LIST", true);
         descriptor = desc;
         classVersion = 8;
      }
   }
}
