/*
 * Models one section of a reply: two string fields and a list of item objects, converted through
 * kotlinx.serialization. The nested serializer reads the keys "tk_etong", "tk_idx" and
 * "PSJG_guides" into telecomName, telecomIdx and guides. It sets one mask bit per element read and
 * passes the mask to the constructor, which rejects input lacking any of the three. Writing goes
 * through write, which wraps writeSelf between beginStructure and endStructure.
 * GuidebookBugaServiceJoinResponse reads and writes lists of these sections through its
 * ArrayListSerializer.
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
public final class GuidebookBugaServiceJoinSectionResponse {
  /**
   * Static Companion exposing serializer(); it is created through the marker constructor because
   * the plain one is private.
   */
  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  public static final int BUFFER_SIZE = 8;
  /**
   * Indexed like the descriptor. Slots 0 and 1 stay null because the two strings go through
   * encodeStringElement and decodeStringElement directly; slot 2 holds the list serializer.
   */
  private static final KSerializer[] serializers;

  private final String telecomName;

  private final String telecomIdx;

  private final List<GuidebookBugaServiceJoinItemResponse> guides;

  /**
   * Bits 0, 1 and 2 stand for telecomName, telecomIdx and guides. For seen = 5 (binary 101), 5 & 7
   * = 5, which differs from 7, so the exception reports index 1, "tk_idx", as missing. Any seen
   * with all three low bits set stores the fields.
   */
  public GuidebookBugaServiceJoinSectionResponse(int seen, String telecomName, String telecomIdx, List<GuidebookBugaServiceJoinItemResponse> list, SerializationConstructorMarker serializationConstructorMarker) {
    if(7 != (seen & 7)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 7, GuidebookBugaServiceJoinSectionResponseSerializer.INSTANCE.getDescriptor());
    }
    this.telecomName = telecomName;
    this.telecomIdx = telecomIdx;
    this.guides = list;
  }

  static {
    // Wraps the item serializer so every entry of guides is read and written as one item object.
    serializers = new KSerializer[]{null, null, new ArrayListSerializer(GuidebookBugaServiceJoinItemResponse.Serializer.INSTANCE)};
  }

  public static final KSerializer[] childSerializers() {
    return serializers;
  }

  /**
   * Writes in descriptor order: telecomName at 0, telecomIdx at 1, and guides at 2 through the
   * shared list serializer. The caller opens and closes the structure.
   */
  public static final void writeSelf(GuidebookBugaServiceJoinSectionResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    KSerializer[] children = serializers;
    output.encodeStringElement(serialDesc, 0, self.telecomName);
    output.encodeStringElement(serialDesc, 1, self.telecomIdx);
    output.encodeSerializableElement(serialDesc, 2, children[2], self.guides);
  }

  public final List<GuidebookBugaServiceJoinItemResponse> getGuides() {
    return this.guides;
  }

  public final String getTelecomIdx() {
    return this.telecomIdx;
  }

  public final String getTelecomName() {
    return this.telecomName;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    }
    if(!(o instanceof GuidebookBugaServiceJoinSectionResponse)) {
      return false;
    }
    GuidebookBugaServiceJoinSectionResponse other = (GuidebookBugaServiceJoinSectionResponse)o;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if(!Intrinsics.areEqual(this.telecomName, other.telecomName)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.telecomIdx, other.telecomIdx)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.guides, other.guides)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the three field hashes with multiplier 31: with hashes a, b and c the result is (a*31
    // + b)*31 + c, in int arithmetic that wraps on overflow.
    return (this.telecomName.hashCode() * 31 + this.telecomIdx.hashCode()) * 31 + this.guides.hashCode();
  }

  @Override
  public String toString() {
    return "GuidebookBugaServiceJoinSectionResponse(telecomName=" + this.telecomName + ", telecomIdx=" + this.telecomIdx + ", guides=" + this.guides + ")";
  }

  public static final class GuidebookBugaServiceJoinSectionResponseSerializer implements GeneratedSerializer {

    public static final GuidebookBugaServiceJoinSectionResponseSerializer INSTANCE = new GuidebookBugaServiceJoinSectionResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int BUFFER_SIZE;

    static {
      // Three required elements, keyed by the wire names added below in field order. The indexes 0
      // to 2 used throughout this file follow this order.
      PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.guidebook.GuidebookBugaServiceJoinSectionResponse",
          INSTANCE, 3);
      pluginDescriptor.addElement("tk_etong", false);
      pluginDescriptor.addElement("tk_idx", false);
      pluginDescriptor.addElement("PSJG_guides", false);
      descriptor = pluginDescriptor;
      BUFFER_SIZE = 8;
    }

    private GuidebookBugaServiceJoinSectionResponseSerializer() {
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
      // Reuses the list serializer from the shared array and fills in the two string slots that
      // the shared array leaves null.
      KSerializer type = GuidebookBugaServiceJoinSectionResponse.childSerializers()[2];
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, type};
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // The cast means a value of another type fails with ClassCastException before writing
      // starts.
      write(encoder, (GuidebookBugaServiceJoinSectionResponse) value);
    }


    @Override
    public final GuidebookBugaServiceJoinSectionResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      KSerializer[] serializers = GuidebookBugaServiceJoinSectionResponse.childSerializers();
      boolean complete = true;
      List list = null;
      String tk_idx = null;
      String tk_etong = null;
      int bits = 0;
      // Sequential mode supplies all three elements in order, so they are read back to back and
      // the mask is set to 7 in one step.
      if(input.decodeSequentially()) {
        tk_etong = input.decodeStringElement(desc, 0);
        tk_idx = input.decodeStringElement(desc, 1);
        list = (List<?>)input.decodeSerializableElement(desc, 2, serializers[2], null);
        bits = 7;
      } else {
        while(complete) {
          // Each index read sets its own bit (1, 2 or 4); a repeated index overwrites the local
          // and sets the same bit again. -1 ends the loop, and an index outside 0 to 2 throws
          // UnknownFieldException.
          int index = input.decodeElementIndex(desc);
          switch(index){
            case -1: complete = false; continue;
            case 0:
              tk_etong = input.decodeStringElement(desc, 0);
              bits |= 1;
              continue;
            case 1:
              tk_idx = input.decodeStringElement(desc, 1);
              bits |= 2;
              continue;
            case 2:
              // Passes the list decoded so far as the previous value for the list serializer.
              list = (List<?>)input.decodeSerializableElement(desc, 2, serializers[2], list);
              bits |= 4;
              continue;
          }
          throw new UnknownFieldException(index);
        }
      }
      input.endStructure(desc);
      // The constructor, not this method, decides whether anything is missing, using the
      // accumulated mask.
      return new GuidebookBugaServiceJoinSectionResponse(bits, tk_etong, tk_idx, list, null);
    }

    /**
     * Counterpart of deserialize: it opens the structure, lets writeSelf emit the three elements,
     * then closes it.
     */
    public final void write(Encoder encoder, GuidebookBugaServiceJoinSectionResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      GuidebookBugaServiceJoinSectionResponse.writeSelf(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }


  public static final class Companion {
    private Companion(){}

    public final KSerializer serializer() {
      // Returns the same singleton that the parent response's list serializer wraps.
      return GuidebookBugaServiceJoinSectionResponseSerializer.INSTANCE;
    }

    /* synthetic */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
