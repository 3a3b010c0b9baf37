/*
 * Holds the decoded "LIST" array of data entries and supplies the kotlinx.serialization serializer
 * that reads and writes it. deserialize reads element 0, either directly in sequential mode or
 * through an index loop, and records in a one-bit mask whether it was present. The constructor
 * throws a missing-field exception when that bit is clear. serialize wraps write$Self in
 * beginStructure and endStructure. The list serializer is held in the static childSerializers
 * array, so encoding and decoding use one per-entry format.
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
 * Wrapper around the required "LIST" array of ValvoriaDataResponse entries. Each entry is decoded
 * with that class's serializer.
 */
@Serializable
public final class ValvoriaDatasResponse {
  /**
   * Entry point for callers that need the serializer singleton.
   */
  public static final ValvoriaDatasResponseCompanion Companion = new ValvoriaDatasResponseCompanion(null);

  public static final int stable = 8;

  /**
   * Position 0 matches "LIST"; each entry is handled by ValvoriaDataResponse's serializer,
   * including its defaults for optional elements.
   */
  private static final KSerializer[] childSerializers = {new ArrayListSerializer(ValvoriaDataResponse.ValvoriaDataResponseSerializer.INSTANCE)};

  /**
   * Decoded entries, assigned once in the constructor.
   */
  private final List list;

  public static final class ValvoriaDatasResponseSerializer implements GeneratedSerializer {
    public static final ValvoriaDatasResponseSerializer INSTANCE = new ValvoriaDatasResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int stable = 8;

    static {
      // The element count of 1 must equal the single addElement call, and index 0 refers to it
      // throughout.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDatasResponse", INSTANCE, 1);
      // false makes "LIST" required; the constructor enforces this through the seen mask.
      pluginGeneratedSerialDescriptor.addElement("LIST", false);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private ValvoriaDatasResponseSerializer() {}

    @Override
    public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
      // Returns a new array on each call, so callers cannot alter the shared static entry through
      // it.
      return new KSerializer[] { ValvoriaDatasResponse.getChildSerializers()[0] };
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridges the untyped interface method to the typed overload; a value of another type fails
      // at the cast.
      serialize(encoder, (ValvoriaDatasResponse) value);
    }

    @Override
    public final ValvoriaDatasResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      KSerializer[] serializers = ValvoriaDatasResponse.getChildSerializers();
      // In sequential mode the element is guaranteed present, so seen keeps its initial value of
      // 1.
      boolean sequential = compositeDecoder.decodeSequentially();
      // bit mask of the elements that were read
      int seen = 1;
      List list;
      if (sequential) {
        // null is passed as the previous value because nothing has been read yet.
        list = (List) compositeDecoder.decodeSerializableElement(desc, 0,
                serializers[0], null);
      } else {
        list = null;
        int reading = 1;
        // Reset to 0 so an object without "LIST" leaves bit 0 clear and fails in the constructor.
        seen = 0;
        while (reading != 0) {
          // -1 (DECODE_DONE) ends the loop; any index other than 0 throws UnknownFieldException.
          int index = compositeDecoder.decodeElementIndex(desc);
          if (index != -1) {
            if (index != 0)
              throw new UnknownFieldException(index);
            // The list read so far is passed as the previous value in case the key repeats; seen
            // becomes 1 either way.
            list = compositeDecoder.decodeSerializableElement(desc, 0, serializers[0], list);
            seen = 1;
            continue;
          }
          reading = 0;
        }
      }
      // Must follow all element reads and precede construction.
      compositeDecoder.endStructure(desc);
      // The null marker only selects the serialization constructor.
      return new ValvoriaDatasResponse(seen, list, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, ValvoriaDatasResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      ValvoriaDatasResponse.write$Self(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }

  /**
   * Example: seen 0 gives 0 & 1 is 0, not 1, so throwMissingFieldException names the missing
   * "LIST" element. With seen 1 the list is stored.
   */
  public ValvoriaDatasResponse(int seen, List list, SerializationConstructorMarker serializationConstructorMarker) {
    if (1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1,
              ValvoriaDatasResponseSerializer.INSTANCE.getDescriptor());
    }
    this.list = list;
  }

  public static final KSerializer[] getChildSerializers() {
    return childSerializers;
  }

  public static final void write$Self(ValvoriaDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // Always written, because the element is required and has no default to skip.
    output.encodeSerializableElement(serialDesc, 0, childSerializers[0], self.list);
  }

  public final List getList() {
    return this.list;
  }

  public boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (!(paramObject instanceof ValvoriaDatasResponse))
      return false; 
    ValvoriaDatasResponse valvoriaDatasResponse = (ValvoriaDatasResponse)paramObject;
    if (!Intrinsics.areEqual(this.list, valvoriaDatasResponse.list))
      return false; 
    return true;
  }

  public int hashCode() {
    // Equality and hashing depend only on the list.
    return this.list.hashCode();
  }

  public String toString() {
    return "ValvoriaDatasResponse(list=" + this.list + ')';
  }

  public static final class ValvoriaDatasResponseCompanion {
    private ValvoriaDatasResponseCompanion() {}

    /**
     * Returns the singleton serializer for this wrapper.
     */
    public final KSerializer serializer() {
      return ValvoriaDatasResponseSerializer.INSTANCE;
    }

    public ValvoriaDatasResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
