/*
 * Models one section of a reply: four strings and a list of item objects, converted through
 * kotlinx.serialization under the keys "PTC_category", "PTC_order", "PTC_idx",
 * "PTC_categoryImg_path" and "PTC_guides". Deserialization fills five locals, sets one mask bit
 * per element, and passes the mask to the constructor, which throws when any of the five is
 * missing. writeSelf emits the elements in the same order, using encodeStringElement for the
 * strings and the shared list serializer for guides. GuidebookDataTransmissionResponse reads and
 * writes lists of these sections.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookDataTransmissionSectionResponse {
  /**
   * Static Companion exposing serializer(); it is created through the marker constructor because
   * the plain one is private.
   */
  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  private final String sectionName;

  private final String order;

  private final String idx;

  private final String imageUrl;

  private final List<GuidebookDataTransmissionItemResponse> guides;

  /**
   * Bits 0 to 4 map to sectionName, order, idx, imageUrl and guides, and 31 means all five are
   * set. For seen = 27 (binary 11011), 27 & 31 = 27 differs from 31, so the exception reports
   * index 2, "PTC_idx", as missing.
   */
  public GuidebookDataTransmissionSectionResponse(int seen, String sectionName, String order, String idx, String imageUrl, List<GuidebookDataTransmissionItemResponse> list, SerializationConstructorMarker serializationConstructorMarker) {
    if(31 != (seen & 31)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 31, GuidebookDataTransmissionSectionResponseSerializer.INSTANCE.getDescriptor());
    }
    this.sectionName = sectionName;
    this.order = order;
    this.idx = idx;
    this.imageUrl = imageUrl;
    this.guides = list;
  }

  /**
   * Indexed like the descriptor. Slots 0 to 3 stay null because the strings are handled by the
   * string element calls, and slot 4 holds the list serializer.
   */
  private static final KSerializer[] serializers;

  public static final int BUFFER_SIZE = 8;

  static {
    // Wraps the item serializer so every entry of guides is read and written as one item object.
    serializers = new KSerializer[]{null, null, null, null, new ArrayListSerializer(GuidebookDataTransmissionItemResponse.GuidebookDataTransmissionItemResponseSerializer.INSTANCE)};
  }

  public static final KSerializer[] childSerializers() {
    return serializers;
  }

  /**
   * Emits the four strings at indexes 0 to 3 and the list at 4, in descriptor order, inside a
   * structure the caller has opened.
   */
  public static final void writeSelf(GuidebookDataTransmissionSectionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] children = serializers;
    output.encodeStringElement(serialDesc, 0, self.sectionName);
    output.encodeStringElement(serialDesc, 1, self.order);
    output.encodeStringElement(serialDesc, 2, self.idx);
    output.encodeStringElement(serialDesc, 3, self.imageUrl);
    output.encodeSerializableElement(serialDesc, 4, children[4], self.guides);
  }

  public final List<GuidebookDataTransmissionItemResponse> getGuides() {
    return this.guides;
  }

  public final String getIdx() {
    return this.idx;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }

  public final String getOrder() {
    return this.order;
  }

  public final String getSectionName() {
    return this.sectionName;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(!(o instanceof GuidebookDataTransmissionSectionResponse)) {
      return false;
    }
    GuidebookDataTransmissionSectionResponse other = (GuidebookDataTransmissionSectionResponse)o;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if(!Intrinsics.areEqual(this.sectionName, other.sectionName)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.order, other.order)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.idx, other.idx)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.guides, other.guides)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five field hashes with multiplier 31. With hashes a to e the result is (((a*31 +
    // b)*31 + c)*31 + d)*31 + e, in int arithmetic that wraps on overflow.
    return (((this.sectionName.hashCode() * 31 + this.order.hashCode()) * 31 + this.idx.hashCode()) * 31 + this.imageUrl.hashCode()) * 31 + this.guides.hashCode();
  }

  @Override
  public String toString() {
    return "GuidebookDataTransmissionSectionResponse(sectionName=" + this.sectionName + ", order=" + this.order + ", idx=" + this.idx + ", imageUrl=" + this.imageUrl + ", guides=" + this.guides + ")";
  }

  /**
   * Singleton serializer tied to the five-element descriptor; Companion.serializer() and the
   * parent's list serializer use INSTANCE.
   */
  public static final class GuidebookDataTransmissionSectionResponseSerializer implements GeneratedSerializer  {
    public static final GuidebookDataTransmissionSectionResponseSerializer INSTANCE = new GuidebookDataTransmissionSectionResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int BUFFER_SIZE;

    static {
      // Five required elements; their order fixes the indexes 0 to 4 used in writeSelf and
      // deserialize.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookDataTransmissionSectionResponse",
          INSTANCE, 5);
      pluginDescriptor.addElement("PTC_category", false);
      pluginDescriptor.addElement("PTC_order", false);
      pluginDescriptor.addElement("PTC_idx", false);
      pluginDescriptor.addElement("PTC_categoryImg_path", false);
      pluginDescriptor.addElement("PTC_guides", false);
      descriptor = pluginDescriptor;
      BUFFER_SIZE = 8;
    }

    private GuidebookDataTransmissionSectionResponseSerializer() {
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
      // Takes the list serializer from the shared array and fills the four string slots that the
      // shared array leaves null.
      KSerializer type = GuidebookDataTransmissionSectionResponse.childSerializers()[4];
      KSerializer S = StringSerializer.INSTANCE;
      return new KSerializer[]{S, S, S, S, type};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The cast means a value of another type fails with ClassCastException before writing
      // starts.
      write(encoder, (GuidebookDataTransmissionSectionResponse) value);
    }


    @Override
    public final GuidebookDataTransmissionSectionResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = GuidebookDataTransmissionSectionResponse.childSerializers();
      boolean complete = true;
      String idx = null;
      List list = null;
      String imageUrl = null;
      String sectionName = null;
      String order = null;
      int bits = 0;
      // Sequential mode supplies all five elements in order, so they are read back to back and the
      // mask is set to 31.
      if (input.decodeSequentially()) {
        sectionName = input.decodeStringElement(desc, 0);
        order = input.decodeStringElement(desc, 1);
        idx = input.decodeStringElement(desc, 2);
        imageUrl = input.decodeStringElement(desc, 3);
        list = (List<?>) input.decodeSerializableElement(desc, 4, serializers[4], null);
        bits = 31;
      } else {
        while (complete) {
          // Each index sets its own bit (1, 2, 4, 8 or 16), and a repeated index overwrites the
          // local. -1 ends the loop, and an index outside 0 to 4 throws UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          switch (index) {
            case -1: complete = false;
                continue;
            case 0:
              sectionName = input.decodeStringElement(desc, 0);
              bits |= 1;
              continue;
            case 1:
              order = input.decodeStringElement(desc, 1);
              bits |= 2;
              continue;
            case 2:
              idx = input.decodeStringElement(desc, 2);
              bits |= 4;
              continue;
            case 3:
              imageUrl = input.decodeStringElement(desc, 3);
              bits |= 8;
              continue;
            case 4:
              // Passes the list decoded so far as the previous value for the list serializer.
              list = (List<?>)input.decodeSerializableElement(desc, 4, serializers[4], list);
              bits |= 16;
              continue;
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      input.endStructure(desc);
      // The constructor decides from bits whether all five elements arrived; the null final
      // argument only selects that constructor.
      return new GuidebookDataTransmissionSectionResponse(bits, sectionName, order, idx, imageUrl, list,null);
    }

    /**
     * Counterpart of deserialize: it opens the structure, lets writeSelf emit the five elements,
     * then closes it.
     */
    public final void write(Encoder encoder, GuidebookDataTransmissionSectionResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      GuidebookDataTransmissionSectionResponse.writeSelf(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }


  public static final class Companion {
    private Companion(){}

    public final KSerializer serializer() {
      // Returns the same singleton that GuidebookDataTransmissionResponse's list serializer wraps.
      return GuidebookDataTransmissionSectionResponseSerializer.INSTANCE;
    }

    /* synthetic */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
