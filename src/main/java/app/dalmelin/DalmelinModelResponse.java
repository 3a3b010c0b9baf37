/*
 * Holds one row of a model list as 24 text values and converts it to and from a serialized form
 * with kotlinx.serialization. DalmelinModelResponseSerializer owns a descriptor that binds each
 * wire key to an element index. Its deserialize method reads elements into locals and records each
 * index it read as one bit of an int mask. The constructor then rejects the object if any of the
 * 24 bits is clear. Its serialize method opens a structure and hands the object to writeSelf,
 * which writes every element in index order. Apart from plain getters, getNormalizedTelAmount
 * derives a trimmed form of the telAmount text.
 */
package app.dalmelin;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.UnknownFieldException;

/**
 * One entry of the list held by DalmelinModelsResponse. All 24 values are kept as the strings
 * received, including prices, dates and discounts, so any arithmetic on them needs parsing by the
 * caller.
 */
@Serializable
public final class DalmelinModelResponse {

    /**
     * Static entry point through which callers obtain the serializer. It is built with a null
     * marker argument, which the public companion constructor ignores.
     */
    public static final DalmelinModelResponseCompanion Companion = new DalmelinModelResponseCompanion(null);
    /**
     * Read from wire key MD_idx at element index 0. Field names often differ from their wire keys,
     * so check the descriptor in DalmelinModelResponseSerializer before renaming either side.
     */
    private final String mdIdx;
    private final String releasePrice;
    private final String releaseDate;
    private final String gongsiChangeDate;
    /**
     * Read from wire key TD_open_subsidy at index 4, not from a key resembling the field's own
     * name.
     */
    private final String gongsiPrice;
    /**
     * Read from wire key P_idx at index 5.
     */
    private final String yogumjeIdx;
    /**
     * Read from wire key pg_idx at index 6, which is spelled in lower case unlike the neighbouring
     * P_ and PG_ keys.
     */
    private final String yogumjeGroupIdx;
    private final String dalmelinGroupName;
    private final String dalmelinType;
    private final String ageType;
    private final String pureType;
    private final String name;
    /**
     * Read from wire key P_plan_price at index 12.
     */
    private final String defaultPrice;
    /**
     * Read from wire key P_plan_realPrice at index 13.
     */
    private final String dalmelinPriceWithoutSMS;
    /**
     * Read from wire key P_plan_price_choice25 at index 14.
     */
    private final String choiceDiscount;
    /**
     * This field and the next three come from the P_plan_price_12month, _24month, _30month and
     * _36month keys, at indices 15 to 18 in that order.
     */
    private final String yakjungDiscount12;
    private final String yakjungDiscount24;
    private final String yakjungDiscount30;
    private final String yakjungDiscount36;
    private final String lteAmount;
    private final String telAmount;
    /**
     * Read from wire key P_tel at index 20 and stored raw. getNormalizedTelAmount returns a
     * trimmed form of it.
     */
    private final String smsAmount;
    private final String dalmelinInfo;
    private final String dalmelinSimpleInfo;

    /**
     * Holder for serializer(). Its only instance is the static Companion field.
     */
    public static final class DalmelinModelResponseCompanion {
        private DalmelinModelResponseCompanion() {
        }

        /**
         * Public constructor whose marker argument is ignored; it only delegates to the private
         * constructor.
         */
        public DalmelinModelResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same singleton that DalmelinModelsResponse wraps in its list serializer, so
         * both paths encode rows identically.
         */
        public final KSerializer serializer() {
            return DalmelinModelResponseSerializer.INSTANCE;
        }
    }

    /**
     * Deserialization constructor. Bit i of seen is set when element i was decoded, and the mask
     * 16777215 has exactly the low 24 bits set, one per element. Example: if P_tel at index 20 is
     * absent, seen is 16777215 - 1048576 = 15728639. The masked comparison then fails, and a
     * missing-field exception is raised before any field is assigned. The marker argument only
     * selects this signature and is passed as null.
     */
    public DalmelinModelResponse(int seen, String mdIdx, String releasePrice, String releaseDate, String gongsiChangeDate, String gongsiPrice, String yogumjeIdx, String yogumjeGroupIdx, String dalmelinGroupName, String dalmelinType, String ageType, String pureType, String name, String defaultPrice, String dalmelinPriceWithoutSMS, String choiceDiscount, String yakjungDiscount12, String yakjungDiscount24, String yakjungDiscount30, String yakjungDiscount36, String lteAmount, String telAmount, String smsAmount, String dalmelinInfo, String dalmelinSimpleInfo, SerializationConstructorMarker constructorMarker) {
        // All 24 fields are required; report any that were not seen.
        if (16777215 != (seen & 16777215)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 16777215, DalmelinModelResponseSerializer.INSTANCE.getDescriptor());
        }
        // Arguments are stored as given, without copying or trimming. Once the mask check passes,
        // each one came from decodeStringElement.
        this.mdIdx = mdIdx;
        this.releasePrice = releasePrice;
        this.releaseDate = releaseDate;
        this.gongsiChangeDate = gongsiChangeDate;
        this.gongsiPrice = gongsiPrice;
        this.yogumjeIdx = yogumjeIdx;
        this.yogumjeGroupIdx = yogumjeGroupIdx;
        this.dalmelinGroupName = dalmelinGroupName;
        this.dalmelinType = dalmelinType;
        this.ageType = ageType;
        this.pureType = pureType;
        this.name = name;
        this.defaultPrice = defaultPrice;
        this.dalmelinPriceWithoutSMS = dalmelinPriceWithoutSMS;
        this.choiceDiscount = choiceDiscount;
        this.yakjungDiscount12 = yakjungDiscount12;
        this.yakjungDiscount24 = yakjungDiscount24;
        this.yakjungDiscount30 = yakjungDiscount30;
        this.yakjungDiscount36 = yakjungDiscount36;
        this.lteAmount = lteAmount;
        this.telAmount = telAmount;
        this.smsAmount = smsAmount;
        this.dalmelinInfo = dalmelinInfo;
        this.dalmelinSimpleInfo = dalmelinSimpleInfo;
    }

    /**
     * Writes all 24 elements unconditionally, because none of them has a default. The caller must
     * already have opened the structure and must close it afterwards, as serialize does. The index
     * numbers here must stay in step with the descriptor and with the switch in deserialize; a
     * shifted index would write a value under another key.
     */
    public static final void writeSelf(DalmelinModelResponse dalmelinModelResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeStringElement(serialDescriptor, 0, dalmelinModelResponse.mdIdx);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, dalmelinModelResponse.releasePrice);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, dalmelinModelResponse.releaseDate);
        compositeEncoder.encodeStringElement(serialDescriptor, 3, dalmelinModelResponse.gongsiChangeDate);
        compositeEncoder.encodeStringElement(serialDescriptor, 4, dalmelinModelResponse.gongsiPrice);
        compositeEncoder.encodeStringElement(serialDescriptor, 5, dalmelinModelResponse.yogumjeIdx);
        compositeEncoder.encodeStringElement(serialDescriptor, 6, dalmelinModelResponse.yogumjeGroupIdx);
        compositeEncoder.encodeStringElement(serialDescriptor, 7, dalmelinModelResponse.dalmelinGroupName);
        compositeEncoder.encodeStringElement(serialDescriptor, 8, dalmelinModelResponse.dalmelinType);
        compositeEncoder.encodeStringElement(serialDescriptor, 9, dalmelinModelResponse.ageType);
        compositeEncoder.encodeStringElement(serialDescriptor, 10, dalmelinModelResponse.pureType);
        compositeEncoder.encodeStringElement(serialDescriptor, 11, dalmelinModelResponse.name);
        compositeEncoder.encodeStringElement(serialDescriptor, 12, dalmelinModelResponse.defaultPrice);
        compositeEncoder.encodeStringElement(serialDescriptor, 13, dalmelinModelResponse.dalmelinPriceWithoutSMS);
        compositeEncoder.encodeStringElement(serialDescriptor, 14, dalmelinModelResponse.choiceDiscount);
        compositeEncoder.encodeStringElement(serialDescriptor, 15, dalmelinModelResponse.yakjungDiscount12);
        compositeEncoder.encodeStringElement(serialDescriptor, 16, dalmelinModelResponse.yakjungDiscount24);
        compositeEncoder.encodeStringElement(serialDescriptor, 17, dalmelinModelResponse.yakjungDiscount30);
        compositeEncoder.encodeStringElement(serialDescriptor, 18, dalmelinModelResponse.yakjungDiscount36);
        compositeEncoder.encodeStringElement(serialDescriptor, 19, dalmelinModelResponse.lteAmount);
        compositeEncoder.encodeStringElement(serialDescriptor, 20, dalmelinModelResponse.telAmount);
        compositeEncoder.encodeStringElement(serialDescriptor, 21, dalmelinModelResponse.smsAmount);
        compositeEncoder.encodeStringElement(serialDescriptor, 22, dalmelinModelResponse.dalmelinInfo);
        compositeEncoder.encodeStringElement(serialDescriptor, 23, dalmelinModelResponse.dalmelinSimpleInfo);
    }

    public final String getAgeType() {
        return this.ageType;
    }

    public final String getChoiceDiscount() {
        return this.choiceDiscount;
    }

    public final String getDefaultPrice() {
        return this.defaultPrice;
    }

    public final String getGongsiChangeDate() {
        return this.gongsiChangeDate;
    }

    public final String getGongsiPrice() {
        return this.gongsiPrice;
    }

    /**
     * Equal only to another DalmelinModelResponse whose 24 fields all match pairwise; identity
     * short-circuits to true first. Intrinsics.areEqual treats two nulls as equal and otherwise
     * calls equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DalmelinModelResponse) {
                DalmelinModelResponse dalmelinModelResponse = (DalmelinModelResponse) obj;
                if (Intrinsics.areEqual(this.mdIdx, dalmelinModelResponse.mdIdx) && Intrinsics.areEqual(this.releasePrice, dalmelinModelResponse.releasePrice) && Intrinsics.areEqual(this.releaseDate, dalmelinModelResponse.releaseDate) && Intrinsics.areEqual(this.gongsiChangeDate, dalmelinModelResponse.gongsiChangeDate) && Intrinsics.areEqual(this.gongsiPrice, dalmelinModelResponse.gongsiPrice) && Intrinsics.areEqual(this.yogumjeIdx, dalmelinModelResponse.yogumjeIdx) && Intrinsics.areEqual(this.yogumjeGroupIdx, dalmelinModelResponse.yogumjeGroupIdx) && Intrinsics.areEqual(this.dalmelinGroupName, dalmelinModelResponse.dalmelinGroupName) && Intrinsics.areEqual(this.dalmelinType, dalmelinModelResponse.dalmelinType) && Intrinsics.areEqual(this.ageType, dalmelinModelResponse.ageType) && Intrinsics.areEqual(this.pureType, dalmelinModelResponse.pureType) && Intrinsics.areEqual(this.name, dalmelinModelResponse.name) && Intrinsics.areEqual(this.defaultPrice, dalmelinModelResponse.defaultPrice) && Intrinsics.areEqual(this.dalmelinPriceWithoutSMS, dalmelinModelResponse.dalmelinPriceWithoutSMS) && Intrinsics.areEqual(this.choiceDiscount, dalmelinModelResponse.choiceDiscount) && Intrinsics.areEqual(this.yakjungDiscount12, dalmelinModelResponse.yakjungDiscount12) && Intrinsics.areEqual(this.yakjungDiscount24, dalmelinModelResponse.yakjungDiscount24) && Intrinsics.areEqual(this.yakjungDiscount30, dalmelinModelResponse.yakjungDiscount30) && Intrinsics.areEqual(this.yakjungDiscount36, dalmelinModelResponse.yakjungDiscount36) && Intrinsics.areEqual(this.lteAmount, dalmelinModelResponse.lteAmount) && Intrinsics.areEqual(this.telAmount, dalmelinModelResponse.telAmount) && Intrinsics.areEqual(this.smsAmount, dalmelinModelResponse.smsAmount) && Intrinsics.areEqual(this.dalmelinInfo, dalmelinModelResponse.dalmelinInfo) && Intrinsics.areEqual(this.dalmelinSimpleInfo, dalmelinModelResponse.dalmelinSimpleInfo)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final String getLteAmount() {
        return this.lteAmount;
    }

    public final String getMdIdx() {
        return this.mdIdx;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds every field's hash with the multiplier 31 in declaration order, wrapping on int
        // overflow. It uses the same 24 fields as equals, so equal objects hash alike. It calls
        // hashCode on each field directly, so it relies on the fields being non-null, as they are
        // after a successful deserialization.
        return (((((((((((((((((((((((((((((((((((((((((((((this.mdIdx.hashCode() * 31) + this.releasePrice.hashCode()) * 31) + this.releaseDate.hashCode()) * 31) + this.gongsiChangeDate.hashCode()) * 31) + this.gongsiPrice.hashCode()) * 31) + this.yogumjeIdx.hashCode()) * 31) + this.yogumjeGroupIdx.hashCode()) * 31) + this.dalmelinGroupName.hashCode()) * 31) + this.dalmelinType.hashCode()) * 31) + this.ageType.hashCode()) * 31) + this.pureType.hashCode()) * 31) + this.name.hashCode()) * 31) + this.defaultPrice.hashCode()) * 31) + this.dalmelinPriceWithoutSMS.hashCode()) * 31) + this.choiceDiscount.hashCode()) * 31) + this.yakjungDiscount12.hashCode()) * 31) + this.yakjungDiscount24.hashCode()) * 31) + this.yakjungDiscount30.hashCode()) * 31) + this.yakjungDiscount36.hashCode()) * 31) + this.lteAmount.hashCode()) * 31) + this.telAmount.hashCode()) * 31) + this.smsAmount.hashCode()) * 31) + this.dalmelinInfo.hashCode()) * 31) + this.dalmelinSimpleInfo.hashCode();
    }

    public final String getPureType() {
        return this.pureType;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final String getReleasePrice() {
        return this.releasePrice;
    }

    public final String getSmsAmount() {
        return this.smsAmount;
    }

    // Drops the line-type word and keeps the text starting at " 1".
    public final String getNormalizedTelAmount() {
        // Starts from the raw P_tel text; when neither marker string occurs, that text is returned
        // unchanged.
        String amount = this.telAmount;
        // The test is case-sensitive. Example: "ab무선 150" becomes "ab 150" after the replace, " 1"
        // is found at index 2, and the result is " 150". Example: "무선 300" becomes " 300", indexOf
        // finds no " 1" and returns -1, so the replaced text is returned whole.
        if (StringsKt.contains(amount, "무선", false)) {
            amount = this.telAmount;
            // Removes every occurrence of the marker, not just the first.
            String replaced = StringsKt.replace(amount, "무선", "", false);
            int cut = StringsKt.indexOf(replaced, " 1", 0, false);
            // The substring starts at the space itself, so a trimmed result keeps its leading
            // space. Only the first " 1" counts, so anything before it, including other spaces, is
            // dropped.
            amount = cut >= 0 ? replaced.substring(cut) : replaced;
            Intrinsics.checkNotNullExpressionValue(amount, "substring(...)");
        }
        if (StringsKt.contains(amount, "유무선", false)) {
            amount = StringsKt.replace(amount, "유무선", "", false);
            if (StringsKt.contains(amount, " ", false)) {
                amount = amount.substring(StringsKt.indexOf(amount, " 1", 0, false));
                Intrinsics.checkNotNullExpressionValue(amount, "substring(...)");
            }
        }
        // Returns either the untouched telAmount or the trimmed text built above.
        return amount;
    }

    public final String getYakjungDiscount12() {
        return this.yakjungDiscount12;
    }

    public final String getYakjungDiscount24() {
        return this.yakjungDiscount24;
    }

    public final String getYakjungDiscount30() {
        return this.yakjungDiscount30;
    }

    public final String getYakjungDiscount36() {
        return this.yakjungDiscount36;
    }

    public final String getDalmelinGroupName() {
        return this.dalmelinGroupName;
    }

    public final String getDalmelinInfo() {
        return this.dalmelinInfo;
    }

    public final String getDalmelinPriceWithoutSMS() {
        return this.dalmelinPriceWithoutSMS;
    }

    public final String getDalmelinSimpleInfo() {
        return this.dalmelinSimpleInfo;
    }

    public final String getDalmelinType() {
        return this.dalmelinType;
    }

    public final String getYogumjeGroupIdx() {
        return this.yogumjeGroupIdx;
    }

    public final String getYogumjeIdx() {
        return this.yogumjeIdx;
    }

    @Override
    public String toString() {
        String mdIdx = this.mdIdx;
        String releasePrice = this.releasePrice;
        String releaseDate = this.releaseDate;
        String gongsiChangeDate = this.gongsiChangeDate;
        String gongsiPrice = this.gongsiPrice;
        String yogumjeIdx = this.yogumjeIdx;
        String yogumjeGroupIdx = this.yogumjeGroupIdx;
        String dalmelinGroupName = this.dalmelinGroupName;
        String dalmelinType = this.dalmelinType;
        String ageType = this.ageType;
        String pureType = this.pureType;
        String name = this.name;
        String defaultPrice = this.defaultPrice;
        String dalmelinPriceWithoutSMS = this.dalmelinPriceWithoutSMS;
        String choiceDiscount = this.choiceDiscount;
        String yakjungDiscount12 = this.yakjungDiscount12;
        String yakjungDiscount24 = this.yakjungDiscount24;
        String yakjungDiscount30 = this.yakjungDiscount30;
        String yakjungDiscount36 = this.yakjungDiscount36;
        String lteAmount = this.lteAmount;
        String telAmount = this.telAmount;
        String smsAmount = this.smsAmount;
        String dalmelinInfo = this.dalmelinInfo;
        String dalmelinSimpleInfo = this.dalmelinSimpleInfo;
        // Lists all 24 fields under their Java property names in declaration order. telAmount
        // appears raw rather than normalized, and the wire keys do not appear.
        return "DalmelinModelResponse(mdIdx=" + mdIdx + ", releasePrice=" + releasePrice + ", releaseDate=" + releaseDate + ", gongsiChangeDate=" + gongsiChangeDate + ", gongsiPrice=" + gongsiPrice + ", yogumjeIdx=" + yogumjeIdx + ", yogumjeGroupIdx=" + yogumjeGroupIdx + ", dalmelinGroupName=" + dalmelinGroupName + ", dalmelinType=" + dalmelinType + ", ageType=" + ageType + ", pureType=" + pureType + ", name=" + name + ", defaultPrice=" + defaultPrice + ", dalmelinPriceWithoutSMS=" + dalmelinPriceWithoutSMS + ", choiceDiscount=" + choiceDiscount + ", yakjungDiscount12=" + yakjungDiscount12 + ", yakjungDiscount24=" + yakjungDiscount24 + ", yakjungDiscount30=" + yakjungDiscount30 + ", yakjungDiscount36=" + yakjungDiscount36 + ", lteAmount=" + lteAmount + ", telAmount=" + telAmount + ", smsAmount=" + smsAmount + ", dalmelinInfo=" + dalmelinInfo + ", dalmelinSimpleInfo=" + dalmelinSimpleInfo + ")";
    }

    /**
     * Singleton serializer reached through the companion. DalmelinModelsResponse reuses it as the
     * element serializer of its list. The static initializer builds the descriptor once, when the
     * class loads.
     */
    public static final class DalmelinModelResponseSerializer implements GeneratedSerializer {
        public static final DalmelinModelResponseSerializer INSTANCE = new DalmelinModelResponseSerializer();
        private static final SerialDescriptor descriptor;
        public static final int stability;

        static {
            // The order of the addElement calls fixes each key's element index. deserialize
            // switches on these indices and writeSelf writes them, so inserting or reordering a
            // key here shifts every later field. The second argument, false on every element,
            // marks it as non-optional, which matches the all-bits mask required by the
            // constructor.
            PluginGeneratedSerialDescriptor generatedClassSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.dalmelin.DalmelinModelResponse", INSTANCE, 24);
            generatedClassSerialDescriptor.addElement("MD_idx", false);
            generatedClassSerialDescriptor.addElement("MD_release_price", false);
            generatedClassSerialDescriptor.addElement("MD_release_date", false);
            generatedClassSerialDescriptor.addElement("MD_gongsi_date", false);
            // Index 4 is TD_open_subsidy, and its value lands in gongsiPrice.
            generatedClassSerialDescriptor.addElement("TD_open_subsidy", false);
            generatedClassSerialDescriptor.addElement("P_idx", false);
            generatedClassSerialDescriptor.addElement("pg_idx", false);
            // Index 7 is PG_name, which feeds dalmelinGroupName; indices 8 to 11 feed
            // dalmelinType, ageType, pureType and name.
            generatedClassSerialDescriptor.addElement("PG_name", false);
            generatedClassSerialDescriptor.addElement("P_type", false);
            generatedClassSerialDescriptor.addElement("P_logAgeType", false);
            generatedClassSerialDescriptor.addElement("P_pure_type", false);
            generatedClassSerialDescriptor.addElement("P_plan_name", false);
            generatedClassSerialDescriptor.addElement("P_plan_price", false);
            generatedClassSerialDescriptor.addElement("P_plan_realPrice", false);
            generatedClassSerialDescriptor.addElement("P_plan_price_choice25", false);
            generatedClassSerialDescriptor.addElement("P_plan_price_12month", false);
            generatedClassSerialDescriptor.addElement("P_plan_price_24month", false);
            generatedClassSerialDescriptor.addElement("P_plan_price_30month", false);
            generatedClassSerialDescriptor.addElement("P_plan_price_36month", false);
            // Indices 19 to 21 feed lteAmount, telAmount and smsAmount; indices 22 and 23 feed
            // dalmelinInfo and dalmelinSimpleInfo.
            generatedClassSerialDescriptor.addElement("P_lte", false);
            generatedClassSerialDescriptor.addElement("P_tel", false);
            generatedClassSerialDescriptor.addElement("P_sms", false);
            generatedClassSerialDescriptor.addElement("P_info", false);
            generatedClassSerialDescriptor.addElement("P_info_simple", false);
            descriptor = generatedClassSerialDescriptor;
            stability = 8;
        }

        private DalmelinModelResponseSerializer() {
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
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer per element in index order, 24 entries to match the
            // descriptor's element count.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge from the untyped interface method; the cast throws ClassCastException for any
            // other type.
            serialize(encoder, (DalmelinModelResponse) value);
        }

        /**
         * Reads one structure into 24 locals plus the seen mask, then leaves it to the constructor
         * to enforce that every element arrived.
         */
        @Override
        public final DalmelinModelResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            int seen = 0;
            String mdIdx;
            String releasePrice;
            String releaseDate;
            String gongsiChangeDate;
            String gongsiPrice;
            String yogumjeIdx;
            String yogumjeGroupIdx;
            String dalmelinGroupName;
            String dalmelinType;
            String ageType;
            String pureType;
            String name;
            String defaultPrice;
            String dalmelinPriceWithoutSMS;
            String choiceDiscount;
            String yakjungDiscount12;
            String yakjungDiscount24;
            String yakjungDiscount30;
            String yakjungDiscount36;
            String lteAmount;
            String telAmount;
            String smsAmount;
            String dalmelinInfo;
            String dalmelinSimpleInfo;
            // A decoder that reports sequential decoding supplies every element in index order.
            // All 24 are read directly, and the mask is set to all bits without per-element
            // tracking.
            if (beginStructure.decodeSequentially()) {
                mdIdx = beginStructure.decodeStringElement(serialDescriptor, 0);
                releasePrice = beginStructure.decodeStringElement(serialDescriptor, 1);
                releaseDate = beginStructure.decodeStringElement(serialDescriptor, 2);
                gongsiChangeDate = beginStructure.decodeStringElement(serialDescriptor, 3);
                gongsiPrice = beginStructure.decodeStringElement(serialDescriptor, 4);
                yogumjeIdx = beginStructure.decodeStringElement(serialDescriptor, 5);
                yogumjeGroupIdx = beginStructure.decodeStringElement(serialDescriptor, 6);
                dalmelinGroupName = beginStructure.decodeStringElement(serialDescriptor, 7);
                dalmelinType = beginStructure.decodeStringElement(serialDescriptor, 8);
                ageType = beginStructure.decodeStringElement(serialDescriptor, 9);
                pureType = beginStructure.decodeStringElement(serialDescriptor, 10);
                name = beginStructure.decodeStringElement(serialDescriptor, 11);
                defaultPrice = beginStructure.decodeStringElement(serialDescriptor, 12);
                dalmelinPriceWithoutSMS = beginStructure.decodeStringElement(serialDescriptor, 13);
                choiceDiscount = beginStructure.decodeStringElement(serialDescriptor, 14);
                yakjungDiscount12 = beginStructure.decodeStringElement(serialDescriptor, 15);
                yakjungDiscount24 = beginStructure.decodeStringElement(serialDescriptor, 16);
                yakjungDiscount30 = beginStructure.decodeStringElement(serialDescriptor, 17);
                yakjungDiscount36 = beginStructure.decodeStringElement(serialDescriptor, 18);
                lteAmount = beginStructure.decodeStringElement(serialDescriptor, 19);
                telAmount = beginStructure.decodeStringElement(serialDescriptor, 20);
                smsAmount = beginStructure.decodeStringElement(serialDescriptor, 21);
                dalmelinInfo = beginStructure.decodeStringElement(serialDescriptor, 22);
                dalmelinSimpleInfo = beginStructure.decodeStringElement(serialDescriptor, 23);
                seen = 16777215;
            } else {
                // Otherwise elements may arrive in any order or not at all. Each local starts as
                // null, so an absent element reaches the constructor as null with its bit clear,
                // and the mask check rejects it there.
                mdIdx = null;
                releasePrice = null;
                releaseDate = null;
                gongsiChangeDate = null;
                gongsiPrice = null;
                yogumjeIdx = null;
                yogumjeGroupIdx = null;
                dalmelinGroupName = null;
                dalmelinType = null;
                ageType = null;
                pureType = null;
                name = null;
                defaultPrice = null;
                dalmelinPriceWithoutSMS = null;
                choiceDiscount = null;
                yakjungDiscount12 = null;
                yakjungDiscount24 = null;
                yakjungDiscount30 = null;
                yakjungDiscount36 = null;
                lteAmount = null;
                telAmount = null;
                smsAmount = null;
                dalmelinInfo = null;
                dalmelinSimpleInfo = null;
                boolean reading = true;
                while (reading) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    switch (decodeElementIndex) {
                        // -1 is the decoder's signal that the structure has no more elements,
                        // which ends the loop.
                        case -1:
                            reading = false;
                            break;
                        // Each case stores the string and sets bit 1 << index; for example, index
                        // 5 sets 32. A key seen twice overwrites the earlier value and leaves its
                        // bit set.
                        case 0:
                            mdIdx = beginStructure.decodeStringElement(serialDescriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            releasePrice = beginStructure.decodeStringElement(serialDescriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            releaseDate = beginStructure.decodeStringElement(serialDescriptor, 2);
                            seen |= 4;
                            break;
                        case 3:
                            gongsiChangeDate = beginStructure.decodeStringElement(serialDescriptor, 3);
                            seen |= 8;
                            break;
                        case 4:
                            gongsiPrice = beginStructure.decodeStringElement(serialDescriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            yogumjeIdx = beginStructure.decodeStringElement(serialDescriptor, 5);
                            seen |= 32;
                            break;
                        case 6:
                            yogumjeGroupIdx = beginStructure.decodeStringElement(serialDescriptor, 6);
                            seen |= 64;
                            break;
                        case 7:
                            dalmelinGroupName = beginStructure.decodeStringElement(serialDescriptor, 7);
                            seen |= 128;
                            break;
                        case 8:
                            dalmelinType = beginStructure.decodeStringElement(serialDescriptor, 8);
                            seen |= 256;
                            break;
                        case 9:
                            ageType = beginStructure.decodeStringElement(serialDescriptor, 9);
                            seen |= 512;
                            break;
                        case 10:
                            pureType = beginStructure.decodeStringElement(serialDescriptor, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            name = beginStructure.decodeStringElement(serialDescriptor, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            defaultPrice = beginStructure.decodeStringElement(serialDescriptor, 12);
                            seen |= 4096;
                            break;
                        case 13:
                            dalmelinPriceWithoutSMS = beginStructure.decodeStringElement(serialDescriptor, 13);
                            seen |= 8192;
                            break;
                        case 14:
                            choiceDiscount = beginStructure.decodeStringElement(serialDescriptor, 14);
                            seen |= 16384;
                            break;
                        case 15:
                            yakjungDiscount12 = beginStructure.decodeStringElement(serialDescriptor, 15);
                            seen |= 32768;
                            break;
                        case 16:
                            yakjungDiscount24 = beginStructure.decodeStringElement(serialDescriptor, 16);
                            seen |= 65536;
                            break;
                        case 17:
                            yakjungDiscount30 = beginStructure.decodeStringElement(serialDescriptor, 17);
                            seen |= 131072;
                            break;
                        case 18:
                            yakjungDiscount36 = beginStructure.decodeStringElement(serialDescriptor, 18);
                            seen |= 262144;
                            break;
                        case 19:
                            lteAmount = beginStructure.decodeStringElement(serialDescriptor, 19);
                            seen |= 524288;
                            break;
                        case 20:
                            telAmount = beginStructure.decodeStringElement(serialDescriptor, 20);
                            seen |= 1048576;
                            break;
                        case 21:
                            smsAmount = beginStructure.decodeStringElement(serialDescriptor, 21);
                            seen |= 2097152;
                            break;
                        case 22:
                            dalmelinInfo = beginStructure.decodeStringElement(serialDescriptor, 22);
                            seen |= 4194304;
                            break;
                        case 23:
                            dalmelinSimpleInfo = beginStructure.decodeStringElement(serialDescriptor, 23);
                            seen |= 8388608;
                            break;
                        default:
                            // Any index other than -1 and 0 to 23 throws UnknownFieldException
                            // instead of being skipped.
                            throw new UnknownFieldException(decodeElementIndex);
                    }
                }
            }
            // The structure is closed before construction, so a missing-field exception is raised
            // only after the decoder has finished this object.
            beginStructure.endStructure(serialDescriptor);
            return new DalmelinModelResponse(seen, mdIdx, releasePrice, releaseDate, gongsiChangeDate, gongsiPrice, yogumjeIdx, yogumjeGroupIdx, dalmelinGroupName, dalmelinType, ageType, pureType, name, defaultPrice, dalmelinPriceWithoutSMS, choiceDiscount, yakjungDiscount12, yakjungDiscount24, yakjungDiscount30, yakjungDiscount36, lteAmount, telAmount, smsAmount, dalmelinInfo, dalmelinSimpleInfo, (SerializationConstructorMarker) null);
        }

        /**
         * Typed entry point. It rejects a null encoder or value, then brackets writeSelf between
         * beginStructure and endStructure on the same descriptor.
         */
        public final void serialize(Encoder encoder, DalmelinModelResponse dalmelinModelResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dalmelinModelResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            DalmelinModelResponse.writeSelf(dalmelinModelResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }
    }

}
