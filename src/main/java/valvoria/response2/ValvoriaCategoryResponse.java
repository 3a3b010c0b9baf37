/*
 * Models one category entry with four string elements and supplies the kotlinx.serialization
 * serializer that ValvoriaCategoriesResponse applies to every item of its list. Deserialization
 * reads "MK_idx", "MK_order", "MK_name" and "MK_isHidden" at descriptor indexes 0 to 3, setting
 * one bit per element in a mask. The constructor throws unless all four bits are set. Encoding
 * writes the same four indexes in the same order through write$Self, wrapped in beginStructure and
 * endStructure by serialize. The descriptor's element order, the decode indexes, the mask bits and
 * the write$Self indexes must stay aligned when any element is added or moved.
 */
package valvoria.response2;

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
public final class ValvoriaCategoryResponse {
  /**
   * Gives callers the serializer singleton without naming the nested class.
   */
  public static final ValvoriaCategoryResponseCompanion Companion = new ValvoriaCategoryResponseCompanion(null);

  /**
   * Value of "MK_idx", descriptor index 0; required.
   */
  private final String idx;

  /**
   * Value of "MK_name", descriptor index 2; required.
   */
  private final String name;

  /**
   * Value of "MK_order", descriptor index 1; kept as the raw string.
   */
  private final String order;

  /**
   * Value of "MK_isHidden", descriptor index 3; kept as the raw string.
   */
  private final String isHidden;

  public static final class ValvoriaCategoryResponseSerializer implements GeneratedSerializer {
    public static final ValvoriaCategoryResponseSerializer INSTANCE = new ValvoriaCategoryResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int stable = 8;

    static {
      // The element count of 4 must equal the addElement calls below; each call's position becomes
      // the index used in deserialize and write$Self.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaCategoryResponse", INSTANCE, 4);
      // Indexes follow this call order: MK_idx 0, MK_order 1, MK_name 2, MK_isHidden 3. This
      // differs from the field declaration order, where name comes before order.
      pluginGeneratedSerialDescriptor.addElement("MK_idx", false);
      pluginGeneratedSerialDescriptor.addElement("MK_order", false);
      pluginGeneratedSerialDescriptor.addElement("MK_name", false);
      pluginGeneratedSerialDescriptor.addElement("MK_isHidden", false);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private ValvoriaCategoryResponseSerializer() {}

    @Override
    public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
      // All four elements use the non-null string serializer, so none of them accepts a null
      // value.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, stringSerializer };
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      serialize(encoder, (ValvoriaCategoryResponse) value);
    }

    @Override
    public final ValvoriaCategoryResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      String idx;
      String isHidden;
      String name;
      String order;
      // bit mask of the elements that were read
      int seen;
      // Sequential mode reads the four elements in index order, so seen is set to 15 (binary
      // 1111), marking every element as present.
      if (compositeDecoder.decodeSequentially()) {
        idx = compositeDecoder.decodeStringElement(desc, 0);
        order = compositeDecoder.decodeStringElement(desc, 1);
        name = compositeDecoder.decodeStringElement(desc, 2);
        isHidden = compositeDecoder.decodeStringElement(desc, 3);
        seen = 15;
      } else {
        idx = null;
        isHidden = null;
        name = null;
        order = null;
        // Starts empty; each key found ORs in its bit: idx 0x1, order 0x2, name 0x4, isHidden 0x8.
        seen = 0;
        int reading = 1;
        while (reading != 0) {
          // -1 (DECODE_DONE) ends the loop and indexes above 3 throw UnknownFieldException; a
          // repeated key overwrites the earlier value.
          int index = compositeDecoder.decodeElementIndex(desc);
          if (index != -1) {
            if (index != 0) {
              if (index != 1) {
                if (index != 2) {
                  if (index != 3)
                    throw new UnknownFieldException(index);
                  isHidden = compositeDecoder.decodeStringElement(desc, 3);
                  seen |= 0x8;
                  continue;
                }
                name = compositeDecoder.decodeStringElement(desc, 2);
                seen |= 0x4;
                continue;
              }
              order = compositeDecoder.decodeStringElement(desc, 1);
              seen |= 0x2;
              continue;
            }
            idx = compositeDecoder.decodeStringElement(desc, 0);
            seen |= 0x1;
            continue;
          }
          reading = 0;
        }
      }
      compositeDecoder.endStructure(desc);
      // Arguments are passed as idx, order, name, isHidden, following descriptor indexes rather
      // than field declaration order.
      return new ValvoriaCategoryResponse(seen, idx, order, name, isHidden, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, ValvoriaCategoryResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      ValvoriaCategoryResponse.write$Self(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }

  /**
   * Example: input with MK_idx, MK_order and MK_name but no MK_isHidden gives seen 0x7; 0x7 & 0xF
   * is 7, not 15, so a missing-field exception is thrown. Any bits above 0xF are masked off before
   * the comparison.
   */
  public ValvoriaCategoryResponse(int seen, String idx, String order, String name, String isHidden, SerializationConstructorMarker serializationConstructorMarker) {
    if (15 != (seen & 0xF)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 15, ValvoriaCategoryResponseSerializer.INSTANCE.getDescriptor());
    }
    this.idx = idx;
    this.order = order;
    this.name = name;
    this.isHidden = isHidden;
  }

  /**
   * Writes all four elements in index order with no default check, because none of them is
   * optional.
   */
  public static final void write$Self(ValvoriaCategoryResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    output.encodeStringElement(serialDesc, 0, self.idx);
    output.encodeStringElement(serialDesc, 1, self.order);
    output.encodeStringElement(serialDesc, 2, self.name);
    output.encodeStringElement(serialDesc, 3, self.isHidden);
  }

  public final String getIdx() {
    return this.idx;
  }

  public final String getName() {
    return this.name;
  }

  public final String getOrder() {
    return this.order;
  }

  /**
   * Returns the raw "MK_isHidden" string; no conversion to a boolean happens here.
   */
  public final String isHidden() {
    return this.isHidden;
  }

  public boolean equals(Object paramObject) {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof ValvoriaCategoryResponse))
      return false;
    ValvoriaCategoryResponse valvoriaCategoryResponse = (ValvoriaCategoryResponse)paramObject;
    if (!Intrinsics.areEqual(this.idx, valvoriaCategoryResponse.idx))
      return false;
    if (!Intrinsics.areEqual(this.order, valvoriaCategoryResponse.order))
      return false;
    if (!Intrinsics.areEqual(this.name, valvoriaCategoryResponse.name))
      return false;
    if (!Intrinsics.areEqual(this.isHidden, valvoriaCategoryResponse.isHidden))
      return false;
    return true;
  }

  public int hashCode() {
    // Combines the fields with multiplier 31 in index order (idx, order, name, isHidden); equals
    // compares the same four fields, so equal objects hash alike.
    return (((this.idx.hashCode() * 31 + this.order.hashCode()) * 31 + this.name.hashCode()) * 31 + this.isHidden.hashCode());
  }

  public String toString() {
    return "ValvoriaCategoryResponse(idx=" + this.idx + ", order=" + this.order + ", name=" + this.name + ", isHidden=" + this.isHidden + ')';
  }

  public static final class ValvoriaCategoryResponseCompanion {
    private ValvoriaCategoryResponseCompanion() {}

    /**
     * Returns the singleton serializer for single entries.
     */
    public final KSerializer serializer() {
      return ValvoriaCategoryResponseSerializer.INSTANCE;
    }

    public ValvoriaCategoryResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
