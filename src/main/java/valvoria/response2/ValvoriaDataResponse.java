/*
 * Models one data entry with fourteen elements, twelve strings and two string lists, and supplies
 * the kotlinx.serialization serializer that ValvoriaDatasResponse applies to every item of its
 * list. Deserialization fills one local per element, either in index order or through an index
 * loop, and records each element read as a bit in a mask. The constructor throws when any required
 * bit is missing. It substitutes defaults for the four optional elements: an empty string for
 * "P_plan_name" and null for the last three. write$Self reverses this and skips optional elements
 * that hold their default unless the encoder asks for defaults.
 */
package valvoria.response2;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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

@Serializable
public final class ValvoriaDataResponse {
  /**
   * Gives callers the serializer singleton without naming the nested class.
   */
  public static final ValvoriaDataResponseCompanion Companion = new ValvoriaDataResponseCompanion(null);

  public static final int stable = 8;

  /**
   * Indexed by descriptor position. Only entries 7 and 8 are read, by deserialize and write$Self;
   * the nulls only keep those two at their indexes.
   */
  private static final KSerializer[] childSerializers;

  static {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    // only the two list elements need a serializer of their own
    childSerializers = new KSerializer[] { null, null, null, null, null, null, null, new ArrayListSerializer(stringSerializer), new ArrayListSerializer(stringSerializer), null, null, null, null, null };
  }

  /**
   * Value of "eventYN", index 0; required and non-null.
   */
  private final String eventYN;

  /**
   * Value of "MD_idx", index 1; required.
   */
  private final String mdIdx;

  private final String mdModel;

  /**
   * Value of "MD_release_price", index 3; kept as the raw string with no numeric parsing here.
   */
  private final String mdReleasePrice;

  /**
   * Value of "PS_idx", index 4; required.
   */
  private final String psIdx;

  private final String psName;

  /**
   * Value of "P_plan_name", index 6; optional, and set to an empty string when the key is absent.
   */
  private final String pPlanName;

  /**
   * Value of "PS_device_tag", index 7; a required list of strings decoded with the array list
   * serializer in childSerializers.
   */
  private final List psDeviceTag;

  /**
   * Value of "PS_keyword", index 8; a required list of strings handled the same way as index 7.
   */
  private final List psKeyword;

  /**
   * Value of "MD_special_situation", index 9; required.
   */
  private final String mdSpecialSituation;

  /**
   * Value of "TD_open_subsidy", index 10; required, and the highest bit in the required mask.
   */
  private final String tdOpenSubsidy;

  /**
   * Value of "TD_trend_open_subsidy", index 11; optional and nullable, and null when the key is
   * absent or holds null.
   */
  private final String tdTrendOpenSubsidy;

  /**
   * Value of "P_plan_price_choice25", index 12; optional and nullable.
   */
  private final String pPlanPriceChoice25;

  /**
   * Value of "P_plan_price_choice25_result", index 13; optional and nullable.
   */
  private final String pPlanPriceChoiceResult;

  public static final class ValvoriaDataResponseSerializer implements GeneratedSerializer {
    public static final ValvoriaDataResponseSerializer INSTANCE = new ValvoriaDataResponseSerializer();

    private static final SerialDescriptor descriptor;

    public static final int stable = 8;

    static {
      // The element count of 14 must equal the addElement calls below; their order fixes the
      // indexes 0 to 13 used everywhere else in this class.
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDataResponse", INSTANCE, 14);
      pluginGeneratedSerialDescriptor.addElement("eventYN", false);
      pluginGeneratedSerialDescriptor.addElement("MD_idx", false);
      pluginGeneratedSerialDescriptor.addElement("MD_model", false);
      pluginGeneratedSerialDescriptor.addElement("MD_release_price", false);
      pluginGeneratedSerialDescriptor.addElement("PS_idx", false);
      pluginGeneratedSerialDescriptor.addElement("PS_name", false);
      // true marks "P_plan_name" as optional. It and indexes 11 to 13 are the only optional
      // elements, so the required mask 0x7BF leaves bits 6, 11, 12 and 13 clear.
      pluginGeneratedSerialDescriptor.addElement("P_plan_name", true);
      pluginGeneratedSerialDescriptor.addElement("PS_device_tag", false);
      pluginGeneratedSerialDescriptor.addElement("PS_keyword", false);
      pluginGeneratedSerialDescriptor.addElement("MD_special_situation", false);
      pluginGeneratedSerialDescriptor.addElement("TD_open_subsidy", false);
      // Indexes 11 to 13 are optional; their absence does not fail construction.
      pluginGeneratedSerialDescriptor.addElement("TD_trend_open_subsidy", true);
      pluginGeneratedSerialDescriptor.addElement("P_plan_price_choice25", true);
      pluginGeneratedSerialDescriptor.addElement("P_plan_price_choice25_result", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    private ValvoriaDataResponseSerializer() {}

    @Override
    public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
      // Entries 7 and 8 are taken from the shared static array so the descriptor and the decode
      // and encode paths use the same list serializers.
      KSerializer[] serializers = ValvoriaDataResponse.getChildSerializers();
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Optionality is not part of the element type: index 6 keeps the non-null string serializer,
      // while 11 to 13 wrap it with getNullable because those fields may hold null.
      return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, serializers[7], serializers[8], stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer) };
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // Bridges the untyped interface method to the typed overload; a value of another type fails
      // at the cast.
      serialize(encoder, (ValvoriaDataResponse) value);
    }

    @Override
    public final ValvoriaDataResponse deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = getDescriptor();
      // Every element below is read through this composite decoder, which endStructure must close
      // before the object is built.
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      KSerializer[] serializers = ValvoriaDataResponse.getChildSerializers();
      String pPlanPriceChoiceResult;
      String eventYN;
      String mdIdx;
      String mdModel;
      String tdOpenSubsidy;
      String mdSpecialSituation;
      String pPlanName;
      String psName;
      String mdReleasePrice;
      String psIdx;
      List psDeviceTag;
      String tdTrendOpenSubsidy;
      String pPlanPriceChoice25;
      List psKeyword;
      // bit mask of the elements that were read
      int seen;
      // Sequential mode reads all fourteen elements in order, optional ones included, so seen is
      // set to 16383 (0x3FFF, bits 0 to 13) and the constructor applies no defaults.
      if (compositeDecoder.decodeSequentially()) {
        eventYN = compositeDecoder.decodeStringElement(desc, 0);
        mdIdx = compositeDecoder.decodeStringElement(desc, 1);
        mdModel = compositeDecoder.decodeStringElement(desc, 2);
        mdReleasePrice = compositeDecoder.decodeStringElement(desc, 3);
        psIdx = compositeDecoder.decodeStringElement(desc, 4);
        psName = compositeDecoder.decodeStringElement(desc, 5);
        pPlanName = compositeDecoder.decodeStringElement(desc, 6);
        // null is passed as the previous value because no list has been read yet.
        psDeviceTag = (List)compositeDecoder.decodeSerializableElement(desc, 7, serializers[7], null);
        psKeyword = (List)compositeDecoder.decodeSerializableElement(desc, 8, serializers[8], null);
        mdSpecialSituation = compositeDecoder.decodeStringElement(desc, 9);
        tdOpenSubsidy = compositeDecoder.decodeStringElement(desc, 10);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Nullable decoding accepts an explicit null for indexes 11 to 13, while index 6 goes
        // through decodeStringElement and so requires a string.
        tdTrendOpenSubsidy = compositeDecoder.decodeNullableSerializableElement(desc, 11, stringSerializer, null);
        pPlanPriceChoice25 = compositeDecoder.decodeNullableSerializableElement(desc, 12, stringSerializer, null);
        pPlanPriceChoiceResult = compositeDecoder.decodeNullableSerializableElement(desc, 13, stringSerializer, null);
        seen = 16383;
      } else {
        // Every local starts as null so absent elements reach the constructor as null, where the
        // mask decides whether that is an error or a default.
        eventYN = null;
        psKeyword = null;
        psDeviceTag = null;
        pPlanPriceChoice25 = null;
        pPlanPriceChoiceResult = null;
        tdTrendOpenSubsidy = null;
        mdIdx = null;
        mdModel = null;
        mdReleasePrice = null;
        psIdx = null;
        psName = null;
        pPlanName = null;
        mdSpecialSituation = null;
        tdOpenSubsidy = null;
        // Starts empty so only keys actually present set bits.
        seen = 0;
        int reading = 1;
        while (reading != 0) {
          // Each case reads its element and ORs in bit 1 << index; for example, case 9 sets 0x200.
          // A repeated string key overwrites the earlier value.
          int index = compositeDecoder.decodeElementIndex(desc);
          switch (index) {
            // -1 is CompositeDecoder.DECODE_DONE, reached when the input object has no more keys.
            case -1:
              reading = 0;
              continue;
            case 0:
              eventYN = compositeDecoder.decodeStringElement(desc, 0);
              seen |= 0x1;
              continue;
            case 1:
              mdIdx = compositeDecoder.decodeStringElement(desc, 1);
              seen |= 0x2;
              continue;
            case 2:
              mdModel = compositeDecoder.decodeStringElement(desc, 2);
              seen |= 0x4;
              continue;
            case 3:
              mdReleasePrice = compositeDecoder.decodeStringElement(desc, 3);
              seen |= 0x8;
              continue;
            case 4:
              psIdx = compositeDecoder.decodeStringElement(desc, 4);
              seen |= 0x10;
              continue;
            case 5:
              psName = compositeDecoder.decodeStringElement(desc, 5);
              seen |= 0x20;
              continue;
            case 6:
              pPlanName = compositeDecoder.decodeStringElement(desc, 6);
              seen |= 0x40;
              continue;
            case 7:
              // The list read so far is passed as the previous value when "PS_device_tag" appears
              // again.
              psDeviceTag = compositeDecoder.decodeSerializableElement(desc, 7, serializers[7], psDeviceTag);
              seen |= 0x80;
              continue;
            case 8:
              psKeyword = compositeDecoder.decodeSerializableElement(desc, 8, serializers[8], psKeyword);
              seen |= 0x100;
              continue;
            case 9:
              mdSpecialSituation = compositeDecoder.decodeStringElement(desc, 9);
              seen |= 0x200;
              continue;
            case 10:
              tdOpenSubsidy = compositeDecoder.decodeStringElement(desc, 10);
              seen |= 0x400;
              continue;
            case 11:
              // The current local is passed as the previous value, so a repeated key is decoded
              // against what was already read.
              tdTrendOpenSubsidy = compositeDecoder.decodeNullableSerializableElement(desc, 11, StringSerializer.INSTANCE, tdTrendOpenSubsidy);
              seen |= 0x800;
              continue;
            case 12:
              pPlanPriceChoice25 = compositeDecoder.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, pPlanPriceChoice25);
              seen |= 0x1000;
              continue;
            case 13:
              pPlanPriceChoiceResult = compositeDecoder.decodeNullableSerializableElement(desc, 13, StringSerializer.INSTANCE, pPlanPriceChoiceResult);
              seen |= 0x2000;
              continue;
            // Any index outside 0 to 13 throws UnknownFieldException.
            default:
              throw new UnknownFieldException(index);
          }
        }
      }
      compositeDecoder.endStructure(desc);
      // Arguments follow descriptor index order, which in this class matches the field declaration
      // order.
      return new ValvoriaDataResponse(seen, eventYN, mdIdx, mdModel, mdReleasePrice, psIdx, psName, pPlanName, psDeviceTag,
              psKeyword, mdSpecialSituation, tdOpenSubsidy, tdTrendOpenSubsidy, pPlanPriceChoice25, pPlanPriceChoiceResult, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    public final void serialize(Encoder encoder, ValvoriaDataResponse value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
      ValvoriaDataResponse.write$Self(value, compositeEncoder, desc);
      compositeEncoder.endStructure(desc);
    }
  }

  /**
   * The required mask 1983 is 0x7BF, binary 0111 1011 1111, covering bits 0 to 5 and 7 to 10.
   * Example: input missing only "TD_open_subsidy" gives seen 0x3BFF; masked, this is 0x3BF, not
   * 0x7BF, so an exception is thrown. Input missing only "P_plan_name" gives 0x3FBF, which masks
   * to 0x7BF and passes.
   */
  public ValvoriaDataResponse(int seen, String eventYN, String mdIdx, String mdModel, String mdReleasePrice, String psIdx, String psName, String pPlanName, List psDeviceTag, List psKeyword, String mdSpecialSituation, String tdOpenSubsidy, String tdTrendOpenSubsidy, String pPlanPriceChoice25, String pPlanPriceChoiceResult, SerializationConstructorMarker serializationConstructorMarker) {
    if (1983 != (seen & 0x7BF)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 1983, ValvoriaDataResponseSerializer.INSTANCE.getDescriptor());
    }
    this.eventYN = eventYN;
    this.mdIdx = mdIdx;
    this.mdModel = mdModel;
    this.mdReleasePrice = mdReleasePrice;
    this.psIdx = psIdx;
    this.psName = psName;
    // A clear bit 0x40 means the key was absent, so the empty-string default replaces the null
    // local; when the key is present, the decoded string is kept.
    this.pPlanName = (seen & 0x40) == 0 ? "" : pPlanName;
    this.psDeviceTag = psDeviceTag;
    this.psKeyword = psKeyword;
    this.mdSpecialSituation = mdSpecialSituation;
    this.tdOpenSubsidy = tdOpenSubsidy;
    // An absent optional key yields null; a present key keeps its decoded value, which may itself
    // be an explicit null.
    if ((seen & 0x800) == 0) {
      this.tdTrendOpenSubsidy = null;
    } else {
      this.tdTrendOpenSubsidy = tdTrendOpenSubsidy;
    }
    if ((seen & 0x1000) == 0) {
      this.pPlanPriceChoice25 = null;
    } else {
      this.pPlanPriceChoice25 = pPlanPriceChoice25;
    }
    if ((seen & 0x2000) == 0) {
      this.pPlanPriceChoiceResult = null;
    } else {
      this.pPlanPriceChoiceResult = pPlanPriceChoiceResult;
    }
  }

  public static final KSerializer[] getChildSerializers() {
    return childSerializers;
  }

  public static final void write$Self(ValvoriaDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
    // Supplies the list serializers for indexes 7 and 8.
    KSerializer[] serializers = childSerializers;
    // Required string elements are written unconditionally in index order.
    output.encodeStringElement(serialDesc, 0, self.eventYN);
    output.encodeStringElement(serialDesc, 1, self.mdIdx);
    output.encodeStringElement(serialDesc, 2, self.mdModel);
    output.encodeStringElement(serialDesc, 3, self.mdReleasePrice);
    output.encodeStringElement(serialDesc, 4, self.psIdx);
    output.encodeStringElement(serialDesc, 5, self.psName);
    // optional elements are written only when they differ from their default
    if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.pPlanName, ""))
      output.encodeStringElement(serialDesc, 6, self.pPlanName);
    // Both lists are always written, because their elements are required.
    output.encodeSerializableElement(serialDesc, 7, serializers[7], self.psDeviceTag);
    output.encodeSerializableElement(serialDesc, 8, serializers[8], self.psKeyword);
    output.encodeStringElement(serialDesc, 9, self.mdSpecialSituation);
    output.encodeStringElement(serialDesc, 10, self.tdOpenSubsidy);
    // For indexes 11 to 13, null counts as the default. A null is written only when
    // shouldEncodeElementDefault returns true, and then as an explicit null.
    if (output.shouldEncodeElementDefault(serialDesc, 11) || self.tdTrendOpenSubsidy != null)
      output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, self.tdTrendOpenSubsidy);
    if (output.shouldEncodeElementDefault(serialDesc, 12) || self.pPlanPriceChoice25 != null)
      output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.pPlanPriceChoice25);
    if (output.shouldEncodeElementDefault(serialDesc, 13) || self.pPlanPriceChoiceResult != null)
      output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.pPlanPriceChoiceResult);
  }

  public final String getEventYN() {
    return this.eventYN;
  }

  public final String getMdIdx() {
    return this.mdIdx;
  }

  public final String getMdModel() {
    return this.mdModel;
  }

  public final String getMdReleasePrice() {
    return this.mdReleasePrice;
  }

  public final String getMdSpecialSituation() {
    return this.mdSpecialSituation;
  }

  /**
   * Returns an empty string, not null, when "P_plan_name" was absent from the input.
   */
  public final String getPPlanName() {
    return this.pPlanName;
  }

  public final String getPPlanPriceChoice25() {
    return this.pPlanPriceChoice25;
  }

  public final String getPPlanPriceChoiceResult() {
    return this.pPlanPriceChoiceResult;
  }

  public final List getPsDeviceTag() {
    return this.psDeviceTag;
  }

  public final String getPsIdx() {
    return this.psIdx;
  }

  public final List getPsKeyword() {
    return this.psKeyword;
  }

  public final String getPsName() {
    return this.psName;
  }

  public final String getTdOpenSubsidy() {
    return this.tdOpenSubsidy;
  }

  /**
   * Returns null when "TD_trend_open_subsidy" was absent or null in the input.
   */
  public final String getTdTrendOpenSubsidy() {
    return this.tdTrendOpenSubsidy;
  }

  public boolean equals(Object paramObject) {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof ValvoriaDataResponse))
      return false;
    ValvoriaDataResponse valvoriaDataResponse = (ValvoriaDataResponse)paramObject;
    // Compares all fourteen fields in index order; Intrinsics.areEqual treats two nulls as equal,
    // which matters for indexes 11 to 13.
    if (!Intrinsics.areEqual(this.eventYN, valvoriaDataResponse.eventYN))
      return false;
    if (!Intrinsics.areEqual(this.mdIdx, valvoriaDataResponse.mdIdx))
      return false;
    if (!Intrinsics.areEqual(this.mdModel, valvoriaDataResponse.mdModel))
      return false;
    if (!Intrinsics.areEqual(this.mdReleasePrice, valvoriaDataResponse.mdReleasePrice))
      return false;
    if (!Intrinsics.areEqual(this.psIdx, valvoriaDataResponse.psIdx))
      return false;
    if (!Intrinsics.areEqual(this.psName, valvoriaDataResponse.psName))
      return false;
    if (!Intrinsics.areEqual(this.pPlanName, valvoriaDataResponse.pPlanName))
      return false;
    if (!Intrinsics.areEqual(this.psDeviceTag, valvoriaDataResponse.psDeviceTag))
      return false;
    if (!Intrinsics.areEqual(this.psKeyword, valvoriaDataResponse.psKeyword))
      return false;
    if (!Intrinsics.areEqual(this.mdSpecialSituation, valvoriaDataResponse.mdSpecialSituation))
      return false;
    if (!Intrinsics.areEqual(this.tdOpenSubsidy, valvoriaDataResponse.tdOpenSubsidy))
      return false;
    if (!Intrinsics.areEqual(this.tdTrendOpenSubsidy, valvoriaDataResponse.tdTrendOpenSubsidy))
      return false;
    if (!Intrinsics.areEqual(this.pPlanPriceChoice25, valvoriaDataResponse.pPlanPriceChoice25))
      return false;
    if (!Intrinsics.areEqual(this.pPlanPriceChoiceResult, valvoriaDataResponse.pPlanPriceChoiceResult))
      return false;
    return true;
  }

  public int hashCode() {
    // Combines the first eleven fields with multiplier 31 in index order; the three nullable
    // fields below each contribute 0 when null, matching how equals treats them.
    int result = ((((((((((this.eventYN.hashCode() * 31 + this.mdIdx.hashCode()) * 31 + this.mdModel.hashCode()) * 31
        + this.mdReleasePrice.hashCode()) * 31 + this.psIdx.hashCode()) * 31 + this.psName.hashCode()) * 31
        + this.pPlanName.hashCode()) * 31 + this.psDeviceTag.hashCode()) * 31 + this.psKeyword.hashCode()) * 31
        + this.mdSpecialSituation.hashCode()) * 31 + this.tdOpenSubsidy.hashCode()) * 31;
    String tdTrendOpenSubsidy = this.tdTrendOpenSubsidy;
    result = (result + (tdTrendOpenSubsidy == null ? 0 : tdTrendOpenSubsidy.hashCode())) * 31;
    String pPlanPriceChoice25 = this.pPlanPriceChoice25;
    result = (result + (pPlanPriceChoice25 == null ? 0 : pPlanPriceChoice25.hashCode())) * 31;
    String pPlanPriceChoiceResult = this.pPlanPriceChoiceResult;
    // The last term is added without a further multiplication, which completes the fourteen-field
    // sequence.
    return result + (pPlanPriceChoiceResult != null ? pPlanPriceChoiceResult.hashCode() : 0);
  }

  public String toString() {
    String eventYN = this.eventYN;
    String mdIdx = this.mdIdx;
    String mdModel = this.mdModel;
    String mdReleasePrice = this.mdReleasePrice;
    String psIdx = this.psIdx;
    String psName = this.psName;
    String pPlanName = this.pPlanName;
    List psDeviceTag = this.psDeviceTag;
    List psKeyword = this.psKeyword;
    String mdSpecialSituation = this.mdSpecialSituation;
    String tdOpenSubsidy = this.tdOpenSubsidy;
    String tdTrendOpenSubsidy = this.tdTrendOpenSubsidy;
    String pPlanPriceChoice25 = this.pPlanPriceChoice25;
    String pPlanPriceChoiceResult = this.pPlanPriceChoiceResult;
    // Lists use their own toString, and null optional values print as "null".
    return "ValvoriaDataResponse(eventYN=" + eventYN + ", mdIdx=" + mdIdx + ", mdModel=" + mdModel + ", mdReleasePrice=" + mdReleasePrice + ", psIdx=" + psIdx + ", psName=" + psName + ", pPlanName=" + pPlanName + ", psDeviceTag=" + psDeviceTag + ", psKeyword=" + psKeyword + ", mdSpecialSituation=" + mdSpecialSituation + ", tdOpenSubsidy=" + tdOpenSubsidy + ", tdTrendOpenSubsidy=" + tdTrendOpenSubsidy + ", pPlanPriceChoice25=" + pPlanPriceChoice25 + ", pPlanPriceChoiceResult=" + pPlanPriceChoiceResult + ')';
  }

  public static final class ValvoriaDataResponseCompanion {
    private ValvoriaDataResponseCompanion() {}

    public final KSerializer serializer() {
      // Returns the singleton serializer for single data entries.
      return ValvoriaDataResponseSerializer.INSTANCE;
    }

    public ValvoriaDataResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
