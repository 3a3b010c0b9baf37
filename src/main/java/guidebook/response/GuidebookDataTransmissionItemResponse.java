/*
 * Models one item of a section: an int index and five strings, converted through
 * kotlinx.serialization with the keys "PTG_idx", "PTG_type", "PTG_typeImg_path", "PTG_item",
 * "PTG_guideImg_path" and "PTG_item_order". Unlike the list-holding classes beside it, it keeps no
 * shared serializers array. Every element is a primitive handled by encodeIntElement or
 * encodeStringElement, and the serializer's childSerializers builds the int and string serializers
 * on each call. Decoding fills six locals, sets one mask bit per element, and lets the constructor
 * reject input where any of the six is absent. GuidebookDataTransmissionSectionResponse reads and
 * writes lists of these items.
 */
package guidebook.response;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class GuidebookDataTransmissionItemResponse {

  /**
   * Static Companion exposing serializer(); it is created through the marker constructor because
   * the plain one is private.
   */
  public static final Companion Companion = new Companion(null);

  private final int idx;

  private final String type;

  private final String contentImageUrl;

  private final String title;

  private final String imageUrl;

  private final String order;

  /**
   * Mask bits 0 to 5 map to idx, type, contentImageUrl, title, imageUrl and order, and 63 means
   * all six are set. For seen = 47 (binary 101111), 47 & 63 = 47, so the exception reports the
   * element at index 4, "PTG_guideImg_path", as missing.
   */
  public GuidebookDataTransmissionItemResponse(int seen, int idx, String type, String contentImageUrl, String title, String imageUrl, String order, SerializationConstructorMarker serializationConstructorMarker){

    if(63 != (seen & 63)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 63, GuidebookDataTransmissionItemResponseSerializer.INSTANCE.getDescriptor());
    }

    this.idx = idx;
    this.type = type;
    this.contentImageUrl = contentImageUrl;
    this.title = title;
    this.imageUrl = imageUrl;
    this.order = order;
  }

  /**
   * Emits all six elements in descriptor order, idx as an int and the rest as strings. It relies
   * on write to open and close the structure.
   */
  public static final void writeSelf(GuidebookDataTransmissionItemResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    output.encodeIntElement(serialDesc, 0, self.idx);
    output.encodeStringElement(serialDesc, 1, self.type);
    output.encodeStringElement(serialDesc, 2, self.contentImageUrl);
    output.encodeStringElement(serialDesc, 3, self.title);
    output.encodeStringElement(serialDesc, 4, self.imageUrl);
    output.encodeStringElement(serialDesc, 5, self.order);
  }
  // ~ Getters ~ //
  public final String getContentImageUrl() {
    return this.contentImageUrl;
  }
  public final int getIdx() {
    return this.idx;
  }

  public final String getImageUrl() {
    return this.imageUrl;
  }
  public final String getOrder() {
    return this.order;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(!(o instanceof GuidebookDataTransmissionItemResponse)) {
      return false;
    }
    GuidebookDataTransmissionItemResponse other = (GuidebookDataTransmissionItemResponse)o;
    // idx is a primitive, so it is compared with != rather than Intrinsics.areEqual.
    if(this.idx != other.idx) {
      return false;
    }
    if(!Intrinsics.areEqual(this.type, other.type)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.contentImageUrl, other.contentImageUrl)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.title, other.title)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.order, other.order)) {
      return false;
    }
    return true;
  }

  public final String getType() {
    return this.type;
  }

  @Override
  public int hashCode() {
    // Folds the six fields with multiplier 31, starting from idx itself. For example, idx = 2 with
    // a type hash of 5 gives 2*31 + 5 = 67 before contentImageUrl is folded in, and int overflow
    // simply wraps.
    return ((((this.idx * 31 + this.type.hashCode()) * 31 + this.contentImageUrl.hashCode()) * 31 + this.title.hashCode()) * 31 + this.imageUrl.hashCode()) * 31 + this.order.hashCode();
  }

  @Override
  public String toString() {
    return "GuidebookDataTransmissionItemResponse(idx=" + this.idx + ", type=" + this.type + ", contentImageUrl=" + this.contentImageUrl + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", order=" + this.order + ")";
  }

  /**
   * Singleton serializer tied to the six-element descriptor; Companion.serializer() and the
   * section's list serializer both use INSTANCE.
   */
  public static final class GuidebookDataTransmissionItemResponseSerializer implements GeneratedSerializer {

    public static final GuidebookDataTransmissionItemResponseSerializer INSTANCE = new GuidebookDataTransmissionItemResponseSerializer();

    private final static SerialDescriptor descriptor;

    public static final int BUFFER_SIZE = 8;

    static {
      // Six required elements; their order fixes the indexes 0 to 5 used in writeSelf and
      // deserialize.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookDataTransmissionItemResponse",
          INSTANCE, 6);
      pluginDescriptor.addElement("PTG_idx", false);
      pluginDescriptor.addElement("PTG_type", false);
      pluginDescriptor.addElement("PTG_typeImg_path", false);
      pluginDescriptor.addElement("PTG_item", false);
      pluginDescriptor.addElement("PTG_guideImg_path", false);
      pluginDescriptor.addElement("PTG_item_order", false);
      descriptor = pluginDescriptor;
    }

    private GuidebookDataTransmissionItemResponseSerializer() {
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
      // Built fresh on each call: slot 0 is the int serializer, and slots 1 to 5 share the string
      // serializer instance.
      KSerializer[] children = new KSerializer[6];
      children[0] = IntSerializer.INSTANCE;
      KSerializer S = StringSerializer.INSTANCE;
      children[1] = S;
      children[2] = S;
      children[3] = S;
      children[4] = S;
      children[5] = S;
      return children;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The cast means a value of another type fails with ClassCastException before anything is
      // written.
      write(encoder, (GuidebookDataTransmissionItemResponse) value);
    }

    @Override
    public final GuidebookDataTransmissionItemResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      boolean complete = true;
      // idx starts at 0 because an int local needs a value. Whether the element was present is
      // decided by the constructor's mask check, not by this default.
      int idx = 0;
      String type = null;
      String contentImageUrl = null;
      String title = null;
      String imageUrl = null;
      String order = null;
      int bits = 0;

      // Sequential mode delivers all six elements in order, so each is read once and the mask is
      // set to 63.
      if(input.decodeSequentially()) {
        idx = input.decodeIntElement(desc, 0);
        type = input.decodeStringElement(desc, 1);
        contentImageUrl = input.decodeStringElement(desc, 2);
        title = input.decodeStringElement(desc, 3);
        imageUrl = input.decodeStringElement(desc, 4);
        order = input.decodeStringElement(desc, 5);
        bits = 63;
      } else {

        while(complete) {

          // Index-driven mode: each case stores one element and ORs in its bit (1, 2, 4, 8, 16 or
          // 32), and a repeated index overwrites the local. -1 ends the loop, and anything else
          // throws UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          switch(index){
            case -1: complete = false;
              continue;
            case 0:
              idx = input.decodeIntElement(desc, 0);
              bits |= 1;
              continue;
            case 1:
              type = input.decodeStringElement(desc, 1);
              bits |= 2;
              continue;
            case 2:
              contentImageUrl = input.decodeStringElement(desc, 2);
              bits |= 4;
              continue;
            case 3:
              title = input.decodeStringElement(desc, 3);
              bits |= 8;
              continue;
            case 4:
              imageUrl = input.decodeStringElement(desc, 4);
              bits |= 16;
              continue;
            case 5:
              order = input.decodeStringElement(desc, 5);
              bits |= 32;
              continue;
            default:
              throw new UnknownFieldException(index);
          }
        }
      }

      // Closes the structure opened above before the constructor runs its mask check.
      input.endStructure(desc);

      // The final argument is the marker parameter, passed as null; it only selects this
      // constructor.
      return new GuidebookDataTransmissionItemResponse(bits, idx, type, contentImageUrl, title, imageUrl, order, null);
    }

    /**
     * Counterpart of deserialize: beginStructure, writeSelf, endStructure, in that order.
     */
    public final void write(Encoder encoder, GuidebookDataTransmissionItemResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      GuidebookDataTransmissionItemResponse.writeSelf(value, output, desc);
      output.endStructure(desc);
    }
  }


  public static final class Companion {
    private Companion(){}

    public final KSerializer serializer() {
      return GuidebookDataTransmissionItemResponseSerializer.INSTANCE;
    }
    /* synthetic */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
