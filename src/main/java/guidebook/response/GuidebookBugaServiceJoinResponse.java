/*
 * Holds a reply made of one list of section objects and converts it to and from
 * kotlinx.serialization formats. Decoding runs through
 * GuidebookBugaServiceJoinResponseSerializer.deserialize. It reads the single element keyed "LIST"
 * with an ArrayListSerializer over the section serializer, records that element in a bit mask, and
 * passes both to the mask-checking constructor. Encoding runs the other way: write opens a
 * structure, writeSelf emits the list at index 0, and write closes it. The descriptor's element
 * order and the shared serializers array are both addressed by index 0, so they must stay aligned.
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
public final class GuidebookBugaServiceJoinResponse {
  /**
   * Static Companion whose serializer() hands out the serializer singleton; it is built through
   * the marker constructor because the no-argument constructor is private.
   */
  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  public static final int BUFFER_SIZE = 8;
  /**
   * Per-element serializers indexed like the descriptor; slot 0 holds the list serializer that
   * writeSelf and deserialize both use.
   */
  private static final KSerializer[] serializers;

  private final List<GuidebookBugaServiceJoinSectionResponse> list;

  /**
   * Called by deserialize with seen as the bit mask of elements read, where bit 0 stands for
   * "LIST". With seen = 0 the test 1 != (0 & 1) is true, so the missing-field exception names the
   * absent element from the descriptor. With seen = 1 the list is stored as given.
   */
  public GuidebookBugaServiceJoinResponse(int seen, List<GuidebookBugaServiceJoinSectionResponse> list, SerializationConstructorMarker serializationConstructorMarker) {
    if(1 != (seen & 1)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1, GuidebookBugaServiceJoinResponseSerializer.INSTANCE.getDescriptor());
    }
    this.list = list;
  }

  static {
    // Wraps the section serializer singleton, so each list entry is read and written as a
    // GuidebookBugaServiceJoinSectionResponse.
    serializers = new KSerializer[]{new ArrayListSerializer(GuidebookBugaServiceJoinSectionResponse.GuidebookBugaServiceJoinSectionResponseSerializer.INSTANCE)};
  }

  /**
   * Returns the shared array itself, so the serializer's deserialize and this class's writeSelf
   * use the same slot 0.
   */
  public static final KSerializer[] childSerializers() {
    return serializers;
  }

  /**
   * Emits just the list at index 0. The caller must already have opened the structure for
   * serialDesc and must close it afterwards, as write does.
   */
  public static final void writeSelf(GuidebookBugaServiceJoinResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    output.encodeSerializableElement(serialDesc, 0, serializers[0], self.list);
  }

  public final List<GuidebookBugaServiceJoinSectionResponse> getList() {
    return this.list;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(!(o instanceof GuidebookBugaServiceJoinResponse)) {
      return false;
    }
    GuidebookBugaServiceJoinResponse other = (GuidebookBugaServiceJoinResponse)o;
    // List equality compares the sections pairwise in order using their own equals.
    if(!Intrinsics.areEqual(this.list, other.list)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Delegates to the list's hash, which folds in each section's hashCode in order.
    return this.list.hashCode();
  }

  @Override
  public String toString() {
    return "GuidebookBugaServiceJoinResponse(list=" + this.list + ")";
  }

  /**
   * Singleton serializer tied to the descriptor built below; Companion.serializer() returns
   * INSTANCE.
   */
  public static final class GuidebookBugaServiceJoinResponseSerializer implements GeneratedSerializer {
    public static final GuidebookBugaServiceJoinResponseSerializer INSTANCE = new GuidebookBugaServiceJoinResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int BUFFER_SIZE;

    static {
      // One element, keyed "LIST" and added as not optional, so input without that key ends in the
      // missing-field exception from the constructor.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookBugaServiceJoinResponse", INSTANCE, 1);
      pluginDescriptor.addElement("LIST", false);
      descriptor = pluginDescriptor;
      BUFFER_SIZE = 8;
    }

    private GuidebookBugaServiceJoinResponseSerializer() {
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
      // Builds a fresh one-slot array holding the same list serializer as slot 0 of the shared
      // array.
      return new KSerializer[]{GuidebookBugaServiceJoinResponse.childSerializers()[0]};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The cast means a value of any other type fails with ClassCastException before anything is
      // written.
      write(encoder, (GuidebookBugaServiceJoinResponse) value);
    }

    @Override
    public final GuidebookBugaServiceJoinResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = GuidebookBugaServiceJoinResponse.childSerializers();
      List list = null;
      boolean complete = true;
      int bits = 0;
      // In sequential mode the decoder supplies every element in descriptor order, so the list is
      // read once without asking for indexes and the mask is set to 1 directly.
      if(input.decodeSequentially()) {
        list = (List<?>)input.decodeSerializableElement(desc, 0, serializers[0], null);
        bits = 1;
      } else {
        while(complete) {
          // Otherwise indexes arrive one at a time: -1 ends the structure, 0 is the list, and any
          // other index raises UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          switch(index){
            case -1: complete = false; continue;
            case 0:
              // Passes any list already read as the previous value, so a repeated "LIST" key is
              // decoded with that list instead of null.
              list = (List<?>)input.decodeSerializableElement(desc, 0, serializers[0], list);
              bits |= 1;
              continue;
          }
          throw new UnknownFieldException(index);
        }
      }
      // Finishes the structure before the constructor runs its mask check on bits.
      input.endStructure(desc);
      return new GuidebookBugaServiceJoinResponse(bits, list, null);
    }

    public final void write(Encoder encoder, GuidebookBugaServiceJoinResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      GuidebookBugaServiceJoinResponse.writeSelf(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }


  public static final class Companion {
    private Companion(){
    }

    public final KSerializer serializer() {
      return GuidebookBugaServiceJoinResponseSerializer.INSTANCE;
    }

    /* synthetic */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
