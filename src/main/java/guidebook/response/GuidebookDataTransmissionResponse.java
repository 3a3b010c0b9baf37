/*
 * Holds a reply made of one list of section objects and converts it to and from
 * kotlinx.serialization formats. The nested serializer decodes the single element keyed "LIST"
 * with an ArrayListSerializer over GuidebookDataTransmissionSectionResponse's serializer. It
 * records the element in a bit mask, and the constructor throws when that bit is absent. Encoding
 * goes write, then writeSelf, then endStructure, and emits the list at index 0 through the same
 * shared serializer.
 */
package guidebook.response;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookDataTransmissionResponse {
  /**
   * Static Companion exposing serializer(); it is created through the marker constructor because
   * the plain one is private.
   */
  public static final Companion Companion = new Companion(null);

  private final List<GuidebookDataTransmissionSectionResponse> list;

  public static final int BUFFER_SIZE = 8;
  /**
   * Per-element serializers indexed like the descriptor; slot 0 is the list serializer shared by
   * writeSelf and deserialize.
   */
  private static final KSerializer[] serializers;

  /**
   * seen carries bit 0 for "LIST". With seen = 0, 0 & 1 = 0 differs from 1, so the missing-field
   * exception is thrown using the descriptor; with seen = 1 the list is stored.
   */
  public GuidebookDataTransmissionResponse(int seen, List<GuidebookDataTransmissionSectionResponse> list, SerializationConstructorMarker serializationConstructorMarker) {
    if(1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1, GuidebookDataTransmissionResponseSerializer.INSTANCE.getDescriptor());
    }
    this.list = list;
  }

  static {
    // Wraps the section serializer singleton so each list entry is read and written as a section
    // object.
    serializers = new KSerializer[]{new ArrayListSerializer(GuidebookDataTransmissionSectionResponse.GuidebookDataTransmissionSectionResponseSerializer.INSTANCE)};
  }

  /**
   * Returns the shared array itself, so callers see the same slot 0 that writeSelf uses.
   */
  public static final KSerializer[] childSerializers() {
    return serializers;
  }

  /**
   * Writes only the list at index 0; the structure must already be open, as write arranges.
   */
  public static final void writeSelf(GuidebookDataTransmissionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    output.encodeSerializableElement(serialDesc, 0, serializers[0], self.list);
  }

  public final List<GuidebookDataTransmissionSectionResponse> getList() {
    return this.list;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(!(o instanceof GuidebookDataTransmissionResponse)) {
      return false;
    }
    GuidebookDataTransmissionResponse other = (GuidebookDataTransmissionResponse)o;
    // List equality compares sections pairwise in order with their own equals.
    if(!Intrinsics.areEqual(this.list, other.list)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Delegates to the list's hash, which combines each section's hashCode in order.
    return this.list.hashCode();
  }

  @Override
  public String toString() {
    return "GuidebookDataTransmissionResponse(list=" + this.list + ")";
  }

  public static final class GuidebookDataTransmissionResponseSerializer implements GeneratedSerializer {
    public static final GuidebookDataTransmissionResponseSerializer INSTANCE = new GuidebookDataTransmissionResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int BUFFER_SIZE;

    static {
      // One required element keyed "LIST", so an input without it fails the constructor's mask
      // check.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookDataTransmissionResponse", INSTANCE, 1);
      pluginDescriptor.addElement("LIST", false);
      descriptor = pluginDescriptor;
      BUFFER_SIZE = 8;
    }

    private GuidebookDataTransmissionResponseSerializer() {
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
      // Builds a fresh array holding the list serializer from slot 0 of the shared array.
      return new KSerializer[]{GuidebookDataTransmissionResponse.childSerializers()[0]};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The cast means a value of another type fails with ClassCastException before writing
      // starts.
      write(encoder, (GuidebookDataTransmissionResponse) value);
    }

    @Override
    public final GuidebookDataTransmissionResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = GuidebookDataTransmissionResponse.childSerializers();
      boolean complete = true;
      int bits = 0;
      List list = null;
      // Sequential mode supplies the one element directly, so the list is read once and the mask
      // set to 1.
      if(input.decodeSequentially()) {
        list = (List<?>)input.decodeSerializableElement(desc, 0, serializers[0], null);
        bits = 1;
      } else {
        while(complete) {
          // In index-driven mode, 0 is the list, -1 is the end, and any other index throws
          // UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          switch(index){
            case -1: complete = false;
              // break leaves only the switch; with complete now false, the while condition stops
              // the loop, which is the same effect the other files get from continue.
              break;
            case 0:
              // Passes any list already read as the previous value, so a repeated key is decoded
              // with that list instead of null.
              list = (List<?>)input.decodeSerializableElement(desc, 0, serializers[0], list);
              bits |= 1;
              continue;
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      // Finishes the structure before the constructor checks bits.
      input.endStructure(desc);
      return new GuidebookDataTransmissionResponse(bits, list, null);
    }

    public final void write(Encoder encoder, GuidebookDataTransmissionResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      GuidebookDataTransmissionResponse.writeSelf(value, output, desc);
      output.endStructure(desc);
    }
  }


  public static final class Companion {
    private Companion(){}

    public final KSerializer serializer() {
      return GuidebookDataTransmissionResponseSerializer.INSTANCE;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
