/*
 * Holds the decoded "LIST" array of category entries and supplies the kotlinx.serialization
 * serializer that reads and writes it. The nested serializer's deserialize opens the structure and
 * reads element 0, either in one sequential call or through an index loop. It records in a bit
 * mask whether that element was read and passes the mask to the constructor, which throws a
 * missing-field exception when bit 0 is clear. Encoding goes through serialize, which wraps
 * write$Self in beginStructure and endStructure. Both directions use the list serializer held in
 * the static childSerializers array, and the companion returns the single serializer instance.
 */
package valvoria.response2;

import java.util.List;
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wrapper whose only element is the required "LIST" array of ValvoriaCategoryResponse entries. Input
 * without it fails when the object is constructed.
 */
@Serializable
public final class ValvoriaCategoriesResponse {
  /**
   * Entry point for callers that need the serializer without naming the nested serializer class.
   */
  public static final ValvoriaCategoriesResponseCompanion Companion = new ValvoriaCategoriesResponseCompanion(null);

  public static final int stable = 8;

  /**
   * Position 0 matches the "LIST" element; the array list serializer hands each entry to
   * ValvoriaCategoryResponse's serializer singleton, so decoding and encoding share one per-entry
   * format.
   */
  private static final KSerializer[] childSerializers = {new ArrayListSerializer(ValvoriaCategoryResponse.ValvoriaCategoryResponseSerializer.INSTANCE)};

  /**
   * Decoded entries, assigned once in the serialization constructor and never replaced.
   */
  private final List list;

  public static final class ValvoriaCategoriesResponseSerializer implements GeneratedSerializer {
    public static final ValvoriaCategoriesResponseSerializer INSTANCE = new ValvoriaCategoriesResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int stable = 8;

    static {
      // The element count of 1 must equal the number of addElement calls; indexes passed to the
      // decoder and encoder are positions in this descriptor.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaCategoriesResponse", INSTANCE, 1);
      // false marks the element as required; the constructor enforces this through the seen mask.
      pluginGeneratedSerialDescriptor.addElement("LIST", false);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private ValvoriaCategoriesResponseSerializer() {}

    @Override
    public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
      // Builds a new one-entry array on each call around the shared list serializer, so changing
      // the returned array does not touch the static one.
      return new KSerializer[] { ValvoriaCategoriesResponse.getChildSerializers()[0] };
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridges the untyped interface method to the typed overload; a value of another type fails
      // with ClassCastException at the cast.
      serialize(encoder, (ValvoriaCategoriesResponse) value);
    }

    @Override
    public final ValvoriaCategoriesResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      // Every element read below uses this composite decoder, and it must be closed by
      // endStructure before returning.
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      KSerializer[] serializers = ValvoriaCategoriesResponse.getChildSerializers();
      // In sequential mode the format delivers elements in descriptor order with none missing, so
      // the single element is read directly and seen keeps its initial 1.
      boolean sequential = compositeDecoder.decodeSequentially();
      // bit mask of the elements that were read
      int seen = 1;
      List list;
      if (sequential) {
        // No earlier value exists yet, so null is passed as the previous value.
        list = (List) compositeDecoder.decodeSerializableElement(desc, 0, serializers[0], null);
      } else {
        list = null;
        int reading = 1;
        // Reset to 0 so an input object without a "LIST" key leaves bit 0 clear and the
        // constructor throws.
        seen = 0;
        while (reading != 0) {
          // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0 is
          // rejected as unknown.
          int index = compositeDecoder.decodeElementIndex(desc);
          if (index != -1) {
            if (index != 0)
              throw new UnknownFieldException(index);
            // The list read so far is passed as the previous value in case the key appears again;
            // seen becomes 1 either way.
            list = compositeDecoder.decodeSerializableElement(desc, 0, serializers[0], list);
            seen = 1;
            continue;
          }
          reading = 0;
        }
      }
      compositeDecoder.endStructure(desc);
      // The null marker only selects this constructor's signature; the check on seen happens
      // inside it.
      return new ValvoriaCategoriesResponse(seen, list, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, ValvoriaCategoriesResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      // Writes element 0 through the same list serializer used for decoding.
      ValvoriaCategoriesResponse.write$Self(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }

  /**
   * Example: an object with no "LIST" key arrives with seen 0; 0 & 1 is 0, not 1, so
   * throwMissingFieldException reports the missing element from the descriptor. With seen 1 the
   * list is stored.
   */
  public ValvoriaCategoriesResponse(int seen, List list, SerializationConstructorMarker serializationConstructorMarker) {
    if (1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1, ValvoriaCategoriesResponseSerializer.INSTANCE.getDescriptor());
    }
    this.list = list;
  }

  public static final KSerializer[] getChildSerializers() {
    return childSerializers;
  }

  public static final void write$Self(ValvoriaCategoriesResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // Always written, since the element is required and has no default to skip.
    output.encodeSerializableElement(serialDesc, 0, childSerializers[0], self.list);
  }

  public final List getList() {
    return this.list;
  }

  public boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof ValvoriaCategoriesResponse))
      return false; 
    ValvoriaCategoriesResponse valvoriaCategoriesResponse = (ValvoriaCategoriesResponse)paramObject;
    if (!Intrinsics.areEqual(this.list, valvoriaCategoriesResponse.list))
      return false; 
    return true;
  }

  public int hashCode() {
    // Equality and hashing depend only on the list, so two wrappers with equal entry lists are
    // equal.
    return this.list.hashCode();
  }

  public String toString() {
    return "ValvoriaCategoriesResponse(list=" + this.list + ')';
  }

  public static final class ValvoriaCategoriesResponseCompanion {
    private ValvoriaCategoriesResponseCompanion() {}

    /**
     * Returns the singleton serializer used to decode or encode this wrapper.
     */
    public final KSerializer serializer() {
      return ValvoriaCategoriesResponseSerializer.INSTANCE;
    }

    public ValvoriaCategoriesResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
