/*
 * Holds one phone specification record as 39 immutable strings and converts it to and from any
 * kotlinx.serialization format. Decoding runs through PhoneSpecResponseSerializer.deserialize,
 * which reads each element by index, records which ones arrived in two bitmasks, and hands both
 * masks and all values to the masked constructor, which rejects the record unless every element
 * was seen. Encoding runs serialize, then write$Self, writing the elements in the same index
 * order. The descriptor built in the serializer's static block fixes each element's wire key and
 * index, and that order must stay aligned across the constructor parameters, write$Self,
 * childSerializers and the deserialize switch.
 */
package valvoria.response;

import kotlin.Unit;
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

/**
 * Immutable value holder: every field is final and set once in the constructor, and equals,
 * hashCode and toString all cover the full set of 39 fields in declaration order.
 */
@Serializable
public final class PhoneSpecResponse {
    /**
     * Static singleton created through the marker constructor with a null argument; callers reach
     * the serializer through PhoneSpecResponse.Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Element 0, read and written under the key PS_idx; its presence is tracked by bit 0 (value 1)
     * of the first mask, and it is the first value parameter after the two masks.
     */
    private final String phoneSpecIdx;

    /**
     * Element 1, wire key mk_idx, presence bit value 2 in the first mask.
     */
    private final String makerIdx;

    /**
     * Element 2, wire key mks_idx, presence bit value 4 in the first mask.
     */
    private final String secondMakerIdx;

    private final String order;

    private final String name;

    private final String modelName;

    private final String os;

    private final String cpu;

    private final String display;

    private final String displaySize;

    /**
     * Element 10, wire key PS_camera_front.
     */
    private final String frontCamera;

    /**
     * Element 11, wire key PS_camera_back, so the Kotlin-side name and the wire key differ here.
     */
    private final String rearCamera;

    private final String weight;

    private final String height;

    private final String width;

    private final String thickness;

    /**
     * Element 16, wire key PS_inMemory; the next field pairs with PS_exMemory.
     */
    private final String internalMemory;

    private final String externalMemory;

    private final String ram;

    private final String battery;

    private final String info1;

    private final String info2;

    private final String mobileGrade;

    private final String releaseDate;

    private final String dualNumber;

    /**
     * Element 25, wire key PS_allImg_path.
     */
    private final String allImagePath;

    /**
     * Element 26, wire key PS_isAllImg; despite its name it is held as a String like every other
     * field, with no conversion to boolean.
     */
    private final String isAllImage;

    private final String nfc;

    /**
     * Element 28, stored from the wire key PS_spec_type, not a key containing the word charge.
     */
    private final String chargeType;

    private final String film;

    private final String usim;

    /**
     * Element 31, the last one tracked by the first mask; it owns that mask's sign bit,
     * Integer.MIN_VALUE.
     */
    private final String component;

    /**
     * Element 32, the first one tracked by the second mask, at bit value 1.
     */
    private final String designDescription;

    private final String specialDescription;

    private final String cameraDescription;

    /**
     * Element 35, wire key PS_spec_asinfo.
     */
    private final String afterServiceDescription;

    private final String aod;

    private final String pay;

    /**
     * Element 38, wire key PS_spec_ip, the final element; its presence bit is value 64 in the
     * second mask.
     */
    private final String ip;

    /**
     * The only constructor, used by deserialize: seen1 and seen2 are presence masks, followed by
     * the 39 values in element index order. Bits 0 to 31 of seen1 stand for elements 0 to 31, and
     * bits 0 to 6 of seen2 stand for elements 32 to 38. The trailing marker parameter only gives
     * this signature its own shape and is passed as null.
     */
    public PhoneSpecResponse(int seen1, int seen2, String phoneSpecIdx, String makerIdx, String secondMakerIdx, String order, String name, String modelName, String os, String cpu, String display, String displaySize, String frontCamera, String rearCamera, String weight, String height, String width, String thickness, String internalMemory, String externalMemory, String ram, String battery, String info1, String info2, String mobileGrade, String releaseDate, String dualNumber, String allImagePath, String isAllImage, String nfc, String chargeType, String film, String usim, String component, String designDescription, String specialDescription, String cameraDescription, String afterServiceDescription, String aod, String pay, String ip, SerializationConstructorMarker serializationConstructorMarker) {
        // all 39 fields are required: every bit of both masks must be set
        if ((-1 != seen1) | (127 != (seen2 & 127))) {
            // Example: a payload without PS_spec_ip leaves bit 6 of seen2 clear, so seen2 is 63,
            // 63 & 127 is 63, not 127, and the library helper throws a missing-field exception
            // whose element names come from the descriptor. If only PS_spec_component is absent,
            // seen1 is 0x7FFFFFFF, which is not -1, and the same throw happens. The & 127 ignores
            // any seen2 bit above the seventh, and the non-short-circuit | evaluates both
            // comparisons.
            PluginExceptionsKt.throwArrayMissingFieldException(new int[]{seen1, seen2}, new int[]{-1, 127}, PhoneSpecResponseSerializer.INSTANCE.getDescriptor());
        }
        // Reached only when every element was present, so no field receives the null placeholder
        // that deserialize keeps for an element it never saw.
        this.phoneSpecIdx = phoneSpecIdx;
        this.makerIdx = makerIdx;
        this.secondMakerIdx = secondMakerIdx;
        this.order = order;
        this.name = name;
        this.modelName = modelName;
        this.os = os;
        this.cpu = cpu;
        this.display = display;
        this.displaySize = displaySize;
        this.frontCamera = frontCamera;
        this.rearCamera = rearCamera;
        this.weight = weight;
        this.height = height;
        this.width = width;
        this.thickness = thickness;
        this.internalMemory = internalMemory;
        this.externalMemory = externalMemory;
        this.ram = ram;
        this.battery = battery;
        this.info1 = info1;
        this.info2 = info2;
        this.mobileGrade = mobileGrade;
        this.releaseDate = releaseDate;
        this.dualNumber = dualNumber;
        this.allImagePath = allImagePath;
        this.isAllImage = isAllImage;
        this.nfc = nfc;
        this.chargeType = chargeType;
        this.film = film;
        this.usim = usim;
        this.component = component;
        this.designDescription = designDescription;
        this.specialDescription = specialDescription;
        this.cameraDescription = cameraDescription;
        this.afterServiceDescription = afterServiceDescription;
        this.aod = aod;
        this.pay = pay;
        this.ip = ip;
    }

    /**
     * Writes all 39 elements unconditionally in index order, since no element has a default value
     * to skip. The caller must already have opened the structure with beginStructure on the same
     * descriptor and must close it afterwards, as serialize does. Each index argument selects the
     * wire key from the descriptor, so a mismatched index would write a value under another
     * field's key.
     */
    public static final void write$Self(PhoneSpecResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.phoneSpecIdx);
        output.encodeStringElement(serialDesc, 1, self.makerIdx);
        output.encodeStringElement(serialDesc, 2, self.secondMakerIdx);
        output.encodeStringElement(serialDesc, 3, self.order);
        output.encodeStringElement(serialDesc, 4, self.name);
        output.encodeStringElement(serialDesc, 5, self.modelName);
        output.encodeStringElement(serialDesc, 6, self.os);
        output.encodeStringElement(serialDesc, 7, self.cpu);
        output.encodeStringElement(serialDesc, 8, self.display);
        output.encodeStringElement(serialDesc, 9, self.displaySize);
        output.encodeStringElement(serialDesc, 10, self.frontCamera);
        output.encodeStringElement(serialDesc, 11, self.rearCamera);
        output.encodeStringElement(serialDesc, 12, self.weight);
        output.encodeStringElement(serialDesc, 13, self.height);
        output.encodeStringElement(serialDesc, 14, self.width);
        output.encodeStringElement(serialDesc, 15, self.thickness);
        output.encodeStringElement(serialDesc, 16, self.internalMemory);
        output.encodeStringElement(serialDesc, 17, self.externalMemory);
        output.encodeStringElement(serialDesc, 18, self.ram);
        output.encodeStringElement(serialDesc, 19, self.battery);
        output.encodeStringElement(serialDesc, 20, self.info1);
        output.encodeStringElement(serialDesc, 21, self.info2);
        output.encodeStringElement(serialDesc, 22, self.mobileGrade);
        output.encodeStringElement(serialDesc, 23, self.releaseDate);
        output.encodeStringElement(serialDesc, 24, self.dualNumber);
        output.encodeStringElement(serialDesc, 25, self.allImagePath);
        output.encodeStringElement(serialDesc, 26, self.isAllImage);
        output.encodeStringElement(serialDesc, 27, self.nfc);
        output.encodeStringElement(serialDesc, 28, self.chargeType);
        output.encodeStringElement(serialDesc, 29, self.film);
        output.encodeStringElement(serialDesc, 30, self.usim);
        output.encodeStringElement(serialDesc, 31, self.component);
        output.encodeStringElement(serialDesc, 32, self.designDescription);
        output.encodeStringElement(serialDesc, 33, self.specialDescription);
        output.encodeStringElement(serialDesc, 34, self.cameraDescription);
        output.encodeStringElement(serialDesc, 35, self.afterServiceDescription);
        output.encodeStringElement(serialDesc, 36, self.aod);
        output.encodeStringElement(serialDesc, 37, self.pay);
        // Index 38 is the last position the descriptor defines; its presence bit is value 64 in
        // seen2, which is why a complete seen2 equals 127, bits 0 through 6.
        output.encodeStringElement(serialDesc, 38, self.ip);
    }

    /**
     * Like every accessor below, returns the stored reference with no copying or conversion.
     */
    public final String getAfterServiceDescription() {
        return this.afterServiceDescription;
    }

    public final String getAllImagePath() {
        return this.allImagePath;
    }

    public final String getAod() {
        return this.aod;
    }

    public final String getBattery() {
        return this.battery;
    }

    public final String getCameraDescription() {
        return this.cameraDescription;
    }

    public final String getChargeType() {
        return this.chargeType;
    }

    public final String getComponent() {
        return this.component;
    }

    public final String getCpu() {
        return this.cpu;
    }

    public final String getDesignDescription() {
        return this.designDescription;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final String getDisplaySize() {
        return this.displaySize;
    }

    public final String getDualNumber() {
        return this.dualNumber;
    }

    public final String getExternalMemory() {
        return this.externalMemory;
    }

    public final String getFilm() {
        return this.film;
    }

    public final String getFrontCamera() {
        return this.frontCamera;
    }

    public final String getHeight() {
        return this.height;
    }

    public final String getInfo1() {
        return this.info1;
    }

    public final String getInfo2() {
        return this.info2;
    }

    public final String getInternalMemory() {
        return this.internalMemory;
    }

    public final String getIp() {
        return this.ip;
    }

    public final String getMakerIdx() {
        return this.makerIdx;
    }

    public final String getMobileGrade() {
        return this.mobileGrade;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNfc() {
        return this.nfc;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getPay() {
        return this.pay;
    }

    public final String getPhoneSpecIdx() {
        return this.phoneSpecIdx;
    }

    public final String getRam() {
        return this.ram;
    }

    public final String getRearCamera() {
        return this.rearCamera;
    }

    public final String getReleaseDate() {
        return this.releaseDate;
    }

    public final String getSecondMakerIdx() {
        return this.secondMakerIdx;
    }

    public final String getSpecialDescription() {
        return this.specialDescription;
    }

    public final String getThickness() {
        return this.thickness;
    }

    public final String getUsim() {
        return this.usim;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final String getWidth() {
        return this.width;
    }

    /**
     * Returns the raw String stored for PS_isAllImg; callers must interpret its contents
     * themselves.
     */
    public final String isAllImage() {
        return this.isAllImage;
    }

    /**
     * Checks identity first, then type; instanceof is false for null, so a null argument returns
     * false. It then compares fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so strings are
     * compared by content, not by reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneSpecResponse)) {
            return false;
        }
        PhoneSpecResponse other = (PhoneSpecResponse) obj;
        if (!Intrinsics.areEqual(this.phoneSpecIdx, other.phoneSpecIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.makerIdx, other.makerIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondMakerIdx, other.secondMakerIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, other.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, other.modelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.os, other.os)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cpu, other.cpu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, other.display)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displaySize, other.displaySize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frontCamera, other.frontCamera)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rearCamera, other.rearCamera)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weight, other.weight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, other.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.width, other.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thickness, other.thickness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.internalMemory, other.internalMemory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalMemory, other.externalMemory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ram, other.ram)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.battery, other.battery)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info1, other.info1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info2, other.info2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileGrade, other.mobileGrade)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseDate, other.releaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dualNumber, other.dualNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allImagePath, other.allImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isAllImage, other.isAllImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nfc, other.nfc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chargeType, other.chargeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.film, other.film)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usim, other.usim)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.component, other.component)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.designDescription, other.designDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialDescription, other.specialDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraDescription, other.cameraDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.afterServiceDescription, other.afterServiceDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aod, other.aod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pay, other.pay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, other.ip)) {
            return false;
        }
        // All 39 fields matched. Because hashCode hashes exactly these fields in the same order,
        // equal objects always produce equal hash codes.
        return true;
    }

    /**
     * Folds the field hashes as h = h * 31 + next.hashCode() in declaration order, and int
     * overflow wraps silently. Reordering or adding fields changes every resulting value.
     */
    @Override
    public int hashCode() {
        // Example with only the first two fields: a phoneSpecIdx hash of 5 and a makerIdx hash of
        // 7 give 5 * 31 + 7 = 162 before secondMakerIdx is folded in. Unlike equals, this calls
        // hashCode on each field directly, so it depends on every field being non-null, which
        // deserialize ensures by failing on any absent element.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((this.phoneSpecIdx.hashCode() * 31) + this.makerIdx.hashCode()) * 31) + this.secondMakerIdx.hashCode()) * 31) + this.order.hashCode()) * 31) + this.name.hashCode()) * 31) + this.modelName.hashCode()) * 31) + this.os.hashCode()) * 31) + this.cpu.hashCode()) * 31) + this.display.hashCode()) * 31) + this.displaySize.hashCode()) * 31) + this.frontCamera.hashCode()) * 31) + this.rearCamera.hashCode()) * 31) + this.weight.hashCode()) * 31) + this.height.hashCode()) * 31) + this.width.hashCode()) * 31) + this.thickness.hashCode()) * 31) + this.internalMemory.hashCode()) * 31) + this.externalMemory.hashCode()) * 31) + this.ram.hashCode()) * 31) + this.battery.hashCode()) * 31) + this.info1.hashCode()) * 31) + this.info2.hashCode()) * 31) + this.mobileGrade.hashCode()) * 31) + this.releaseDate.hashCode()) * 31) + this.dualNumber.hashCode()) * 31) + this.allImagePath.hashCode()) * 31) + this.isAllImage.hashCode()) * 31) + this.nfc.hashCode()) * 31) + this.chargeType.hashCode()) * 31) + this.film.hashCode()) * 31) + this.usim.hashCode()) * 31) + this.component.hashCode()) * 31) + this.designDescription.hashCode()) * 31) + this.specialDescription.hashCode()) * 31) + this.cameraDescription.hashCode()) * 31) + this.afterServiceDescription.hashCode()) * 31) + this.aod.hashCode()) * 31) + this.pay.hashCode()) * 31) + this.ip.hashCode();
    }

    /**
     * Renders every field as name=value in declaration order, using the Kotlin property names
     * rather than the wire keys. String concatenation would print a null field as the text null.
     */
    @Override
    public String toString() {
        // The closing parenthesis is appended as a char, which string concatenation turns into
        // text.
        return "PhoneSpecResponse(phoneSpecIdx=" + this.phoneSpecIdx + ", makerIdx=" + this.makerIdx + ", secondMakerIdx=" + this.secondMakerIdx + ", order=" + this.order + ", name=" + this.name + ", modelName=" + this.modelName + ", os=" + this.os + ", cpu=" + this.cpu + ", display=" + this.display + ", displaySize=" + this.displaySize + ", frontCamera=" + this.frontCamera + ", rearCamera=" + this.rearCamera + ", weight=" + this.weight + ", height=" + this.height + ", width=" + this.width + ", thickness=" + this.thickness + ", internalMemory=" + this.internalMemory + ", externalMemory=" + this.externalMemory + ", ram=" + this.ram + ", battery=" + this.battery + ", info1=" + this.info1 + ", info2=" + this.info2 + ", mobileGrade=" + this.mobileGrade + ", releaseDate=" + this.releaseDate + ", dualNumber=" + this.dualNumber + ", allImagePath=" + this.allImagePath + ", isAllImage=" + this.isAllImage + ", nfc=" + this.nfc + ", chargeType=" + this.chargeType + ", film=" + this.film + ", usim=" + this.usim + ", component=" + this.component + ", designDescription=" + this.designDescription + ", specialDescription=" + this.specialDescription + ", cameraDescription=" + this.cameraDescription + ", afterServiceDescription=" + this.afterServiceDescription + ", aod=" + this.aod + ", pay=" + this.pay + ", ip=" + this.ip + ')';
    }

    /**
     * Stateless singleton that connects kotlinx.serialization formats to this class. Its single
     * descriptor, built once in the static block, is shared by serialize, deserialize and the
     * constructor's missing-field error.
     */
    public static final class PhoneSpecResponseSerializer implements GeneratedSerializer {

        /**
         * Declared before the static block, so Java's textual initialisation order assigns it
         * before the block passes INSTANCE to the descriptor.
         */
        public static final PhoneSpecResponseSerializer INSTANCE = new PhoneSpecResponseSerializer();

        /**
         * Assigned exactly once, at the end of the static block below, after all 39 elements have
         * been added.
         */
        private static final SerialDescriptor descriptor;
        public static final int flagCount = 8;

        /**
         * Private, so outside code gets this serializer through INSTANCE or Companion.serializer()
         * rather than constructing its own.
         */
        private PhoneSpecResponseSerializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Delegates to the library's default behaviour; this class declares no type parameters, so
         * there is nothing of its own to supply.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Returns one StringSerializer per element, in index order. The array length of 39 and
         * each position must match the descriptor, and a fresh array is built on every call.
         */
        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer, stringSer};
        }

        /**
         * Untyped entry point required by the interface. It casts and forwards to the typed
         * overload, so a value of another type fails with ClassCastException before anything is
         * written.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (PhoneSpecResponse) obj);
        }

        /**
         * Opens the structure and fills 39 string slots, either by a fixed sequential read or by
         * an index-driven loop. It then closes the structure and builds the object, leaving the
         * completeness check to the constructor's mask test.
         */
        @Override
        public final PhoneSpecResponse deserialize(Decoder decoder) {
            // flags and seen2 carry the two presence masks to the constructor. In the variables
            // below, strN holds element 40 - N, so str40 is element 0 and str2 is element 38.
            int flags;
            int seen2;
            String str2;
            String str3;
            String str4;
            String str5;
            String str6;
            String str7;
            String str8;
            String str9;
            String str10;
            String str11;
            String str12;
            String str13;
            String str14;
            String str15;
            String str16;
            String str17;
            String str18;
            String str19;
            String str20;
            String str21;
            String str22;
            String str23;
            String str24;
            String str25;
            String str26;
            String str27;
            String str28;
            String str29;
            String str30;
            String str31;
            String str32;
            String str33;
            String str34;
            String str35;
            String str36;
            String str37;
            String str38;
            String str39;
            String str40;
            // Fails fast with an exception naming the parameter if decoder is null, before any
            // structure is opened.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // A format that returns true here promises to deliver every element in index order
            // with no gaps. Each element is therefore read by its fixed index, and both masks are
            // set to their all-present values, -1 and 127, which pass the constructor's check
            // directly.
            if (input.decodeSequentially()) {
                str40 = input.decodeStringElement(serialDesc, 0);
                str39 = input.decodeStringElement(serialDesc, 1);
                str38 = input.decodeStringElement(serialDesc, 2);
                str37 = input.decodeStringElement(serialDesc, 3);
                str36 = input.decodeStringElement(serialDesc, 4);
                str35 = input.decodeStringElement(serialDesc, 5);
                str34 = input.decodeStringElement(serialDesc, 6);
                str33 = input.decodeStringElement(serialDesc, 7);
                str32 = input.decodeStringElement(serialDesc, 8);
                str31 = input.decodeStringElement(serialDesc, 9);
                str30 = input.decodeStringElement(serialDesc, 10);
                str29 = input.decodeStringElement(serialDesc, 11);
                str28 = input.decodeStringElement(serialDesc, 12);
                str27 = input.decodeStringElement(serialDesc, 13);
                str26 = input.decodeStringElement(serialDesc, 14);
                str25 = input.decodeStringElement(serialDesc, 15);
                str24 = input.decodeStringElement(serialDesc, 16);
                str23 = input.decodeStringElement(serialDesc, 17);
                str22 = input.decodeStringElement(serialDesc, 18);
                str21 = input.decodeStringElement(serialDesc, 19);
                str20 = input.decodeStringElement(serialDesc, 20);
                str19 = input.decodeStringElement(serialDesc, 21);
                str18 = input.decodeStringElement(serialDesc, 22);
                str17 = input.decodeStringElement(serialDesc, 23);
                str16 = input.decodeStringElement(serialDesc, 24);
                str15 = input.decodeStringElement(serialDesc, 25);
                str14 = input.decodeStringElement(serialDesc, 26);
                str13 = input.decodeStringElement(serialDesc, 27);
                str12 = input.decodeStringElement(serialDesc, 28);
                str11 = input.decodeStringElement(serialDesc, 29);
                str10 = input.decodeStringElement(serialDesc, 30);
                str9 = input.decodeStringElement(serialDesc, 31);
                str8 = input.decodeStringElement(serialDesc, 32);
                str7 = input.decodeStringElement(serialDesc, 33);
                str6 = input.decodeStringElement(serialDesc, 34);
                str5 = input.decodeStringElement(serialDesc, 35);
                str4 = input.decodeStringElement(serialDesc, 36);
                str3 = input.decodeStringElement(serialDesc, 37);
                str2 = input.decodeStringElement(serialDesc, 38);
                flags = -1;
                seen2 = 127;
            } else {
                // Every slot starts as null and both masks start at zero. Each element the input
                // delivers fills its slot and sets its bit, while an element never delivered keeps
                // null and a clear bit, which the constructor then reports.
                boolean done = false;
                String str42 = null;
                String str43 = null;
                String str44 = null;
                String str45 = null;
                String str46 = null;
                String str47 = null;
                String str48 = null;
                String str49 = null;
                String str50 = null;
                String str51 = null;
                String str52 = null;
                String str54 = null;
                String str55 = null;
                String str56 = null;
                String str57 = null;
                String str58 = null;
                String str59 = null;
                String str60 = null;
                String str61 = null;
                String str62 = null;
                String str63 = null;
                String str64 = null;
                String str65 = null;
                String str66 = null;
                String str67 = null;
                String str68 = null;
                String str69 = null;
                String str70 = null;
                String str71 = null;
                String str72 = null;
                String str73 = null;
                String str74 = null;
                String str75 = null;
                String str76 = null;
                String str77 = null;
                String str78 = null;
                String str79 = null;
                String str80 = null;
                String str81 = null;
                int seen1 = 0;
                seen2 = 0;
                while (!done) {
                    // Returns the descriptor position of the next element in the input, or -1
                    // (CompositeDecoder.DECODE_DONE) once the structure has no more elements. Any
                    // other value outside 0 to 38 reaches the default branch.
                    int index = input.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            Unit unit = Unit.INSTANCE;
                            done = true;
                            break;
                        // For an element index i below 32, the case sets bit 1 << i in seen1;
                        // element 5, for instance, sets 32. A key repeated in the input overwrites
                        // the earlier value and leaves its bit set, so the last occurrence wins.
                        case 0:
                            str43 = input.decodeStringElement(serialDesc, 0);
                            seen1 |= 1;
                            Unit unit2 = Unit.INSTANCE;
                            break;
                        case 1:
                            str42 = input.decodeStringElement(serialDesc, 1);
                            seen1 |= 2;
                            Unit unit3 = Unit.INSTANCE;
                            break;
                        case 2:
                            str52 = input.decodeStringElement(serialDesc, 2);
                            seen1 |= 4;
                            Unit unit4 = Unit.INSTANCE;
                            break;
                        case 3:
                            str51 = input.decodeStringElement(serialDesc, 3);
                            seen1 |= 8;
                            Unit unit5 = Unit.INSTANCE;
                            break;
                        case 4:
                            str50 = input.decodeStringElement(serialDesc, 4);
                            seen1 |= 16;
                            Unit unit6 = Unit.INSTANCE;
                            break;
                        case 5:
                            str49 = input.decodeStringElement(serialDesc, 5);
                            seen1 |= 32;
                            Unit unit7 = Unit.INSTANCE;
                            break;
                        case 6:
                            str48 = input.decodeStringElement(serialDesc, 6);
                            seen1 |= 64;
                            Unit unit8 = Unit.INSTANCE;
                            break;
                        case 7:
                            str47 = input.decodeStringElement(serialDesc, 7);
                            seen1 |= 128;
                            Unit unit9 = Unit.INSTANCE;
                            break;
                        case 8:
                            str46 = input.decodeStringElement(serialDesc, 8);
                            seen1 |= 256;
                            Unit unit10 = Unit.INSTANCE;
                            break;
                        case 9:
                            str45 = input.decodeStringElement(serialDesc, 9);
                            seen1 |= 512;
                            Unit unit11 = Unit.INSTANCE;
                            break;
                        case 10:
                            str44 = input.decodeStringElement(serialDesc, 10);
                            seen1 |= 1024;
                            Unit unit12 = Unit.INSTANCE;
                            break;
                        case 11:
                            str81 = input.decodeStringElement(serialDesc, 11);
                            seen1 |= 2048;
                            Unit unit13 = Unit.INSTANCE;
                            break;
                        case 12:
                            str80 = input.decodeStringElement(serialDesc, 12);
                            seen1 |= 4096;
                            Unit unit14 = Unit.INSTANCE;
                            break;
                        case 13:
                            str79 = input.decodeStringElement(serialDesc, 13);
                            seen1 |= 8192;
                            Unit unit15 = Unit.INSTANCE;
                            break;
                        case 14:
                            str78 = input.decodeStringElement(serialDesc, 14);
                            seen1 |= 16384;
                            Unit unit16 = Unit.INSTANCE;
                            break;
                        case 15:
                            str77 = input.decodeStringElement(serialDesc, 15);
                            seen1 |= 32768;
                            Unit unit17 = Unit.INSTANCE;
                            break;
                        case 16:
                            str76 = input.decodeStringElement(serialDesc, 16);
                            seen1 |= 65536;
                            Unit unit18 = Unit.INSTANCE;
                            break;
                        case 17:
                            str75 = input.decodeStringElement(serialDesc, 17);
                            seen1 |= 131072;
                            Unit unit19 = Unit.INSTANCE;
                            break;
                        case 18:
                            str74 = input.decodeStringElement(serialDesc, 18);
                            seen1 |= 262144;
                            Unit unit20 = Unit.INSTANCE;
                            break;
                        case 19:
                            str73 = input.decodeStringElement(serialDesc, 19);
                            seen1 |= 524288;
                            Unit unit21 = Unit.INSTANCE;
                            break;
                        case 20:
                            str72 = input.decodeStringElement(serialDesc, 20);
                            seen1 |= 1048576;
                            Unit unit22 = Unit.INSTANCE;
                            break;
                        case 21:
                            str71 = input.decodeStringElement(serialDesc, 21);
                            seen1 |= 2097152;
                            Unit unit23 = Unit.INSTANCE;
                            break;
                        case 22:
                            str70 = input.decodeStringElement(serialDesc, 22);
                            seen1 |= 4194304;
                            Unit unit24 = Unit.INSTANCE;
                            break;
                        case 23:
                            str69 = input.decodeStringElement(serialDesc, 23);
                            seen1 |= 8388608;
                            Unit unit25 = Unit.INSTANCE;
                            break;
                        case 24:
                            str68 = input.decodeStringElement(serialDesc, 24);
                            seen1 |= 16777216;
                            Unit unit26 = Unit.INSTANCE;
                            break;
                        case 25:
                            str67 = input.decodeStringElement(serialDesc, 25);
                            seen1 |= 33554432;
                            Unit unit27 = Unit.INSTANCE;
                            break;
                        case 26:
                            str66 = input.decodeStringElement(serialDesc, 26);
                            seen1 |= 67108864;
                            Unit unit28 = Unit.INSTANCE;
                            break;
                        case 27:
                            str65 = input.decodeStringElement(serialDesc, 27);
                            seen1 |= 134217728;
                            Unit unit29 = Unit.INSTANCE;
                            break;
                        case 28:
                            str64 = input.decodeStringElement(serialDesc, 28);
                            seen1 |= 268435456;
                            Unit unit30 = Unit.INSTANCE;
                            break;
                        case 29:
                            str63 = input.decodeStringElement(serialDesc, 29);
                            seen1 |= 536870912;
                            Unit unit31 = Unit.INSTANCE;
                            break;
                        case 30:
                            str62 = input.decodeStringElement(serialDesc, 30);
                            seen1 |= 1073741824;
                            Unit unit32 = Unit.INSTANCE;
                            break;
                        case 31:
                            str61 = input.decodeStringElement(serialDesc, 31);
                            // Element 31 owns the sign bit: 1 << 31 is Integer.MIN_VALUE. That is
                            // why a first mask with all 32 elements present equals -1 rather than
                            // a positive number.
                            seen1 |= Integer.MIN_VALUE;
                            Unit unit33 = Unit.INSTANCE;
                            break;
                        case 32:
                            str60 = input.decodeStringElement(serialDesc, 32);
                            // From element 32 on, the second mask is used with bit 1 << (i - 32):
                            // element 32 sets 1 and element 38 sets 64, so all seven together make
                            // 127.
                            seen2 |= 1;
                            Unit unit34 = Unit.INSTANCE;
                            break;
                        case 33:
                            str59 = input.decodeStringElement(serialDesc, 33);
                            seen2 |= 2;
                            Unit unit35 = Unit.INSTANCE;
                            break;
                        case 34:
                            str58 = input.decodeStringElement(serialDesc, 34);
                            seen2 |= 4;
                            Unit unit36 = Unit.INSTANCE;
                            break;
                        case 35:
                            str57 = input.decodeStringElement(serialDesc, 35);
                            seen2 |= 8;
                            Unit unit37 = Unit.INSTANCE;
                            break;
                        case 36:
                            str56 = input.decodeStringElement(serialDesc, 36);
                            seen2 |= 16;
                            Unit unit38 = Unit.INSTANCE;
                            break;
                        case 37:
                            str55 = input.decodeStringElement(serialDesc, 37);
                            seen2 |= 32;
                            Unit unit39 = Unit.INSTANCE;
                            break;
                        case 38:
                            str54 = input.decodeStringElement(serialDesc, 38);
                            seen2 |= 64;
                            Unit unit40 = Unit.INSTANCE;
                            break;
                        default:
                            // Any index the descriptor does not define ends decoding with this
                            // exception, before endStructure runs and before any object is built.
                            throw new UnknownFieldException(index);
                    }
                }
                // Copies the loop slots into the shared variables so both branches feed the same
                // constructor call. The slot names follow no index pattern, so each pairing must
                // match the case that filled it; for example, str81 holds element 11 and lands in
                // str29, and str44 holds element 10 and lands in str30.
                str2 = str54;
                str3 = str55;
                str4 = str56;
                str5 = str57;
                str6 = str58;
                str7 = str59;
                str8 = str60;
                str9 = str61;
                str10 = str62;
                str11 = str63;
                str12 = str64;
                str13 = str65;
                str14 = str66;
                str15 = str67;
                str16 = str68;
                str17 = str69;
                str18 = str70;
                str19 = str71;
                str20 = str72;
                str21 = str73;
                str22 = str74;
                str23 = str75;
                str24 = str76;
                str25 = str77;
                str26 = str78;
                str27 = str79;
                str28 = str80;
                str29 = str81;
                str30 = str44;
                str31 = str45;
                str32 = str46;
                str33 = str47;
                str34 = str48;
                str35 = str49;
                str36 = str50;
                str37 = str51;
                str38 = str52;
                str39 = str42;
                str40 = str43;
                // The first mask reaches the constructor as flags; seen2 was accumulated in place
                // and needs no copy.
                flags = seen1;
            }
            // The structure is closed before validation, so a missing element is reported only
            // after the decoder has consumed the whole object.
            input.endStructure(serialDesc);
            // Arguments run from str40 (element 0) down to str2 (element 38), matching the
            // constructor's parameter order. The marker is null because only its type matters.
            return new PhoneSpecResponse(flags, seen2, str40, str39, str38, str37, str36, str35, str34, str33, str32, str31, str30, str29, str28, str27, str26, str25, str24, str23, str22, str21, str20, str19, str18, str17, str16, str15, str14, str13, str12, str11, str10, str9, str8, str7, str6, str5, str4, str3, str2, (SerializationConstructorMarker) null);
        }

        /**
         * Checks both arguments for null, then brackets write$Self between beginStructure and
         * endStructure on the shared descriptor. That begin, write, end order is what the encoder
         * expects for a composite value.
         */
        public final void serialize(Encoder encoder, PhoneSpecResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            PhoneSpecResponse.write$Self(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        static {
            // The element count of 39 passed here must equal the number of addElement calls below.
            // INSTANCE is supplied as the serializer the descriptor belongs to.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.valvoria.PhoneSpecResponse", INSTANCE, 39);
            // Each addElement call takes the next index, starting at 0, in call order, and the
            // string becomes the key used on the wire. false marks the element as not optional,
            // matching the constructor's rule that none may be absent.
            pluginGeneratedSerialDescriptor.addElement("PS_idx", false);
            pluginGeneratedSerialDescriptor.addElement("mk_idx", false);
            pluginGeneratedSerialDescriptor.addElement("mks_idx", false);
            pluginGeneratedSerialDescriptor.addElement("PS_order", false);
            pluginGeneratedSerialDescriptor.addElement("PS_name", false);
            pluginGeneratedSerialDescriptor.addElement("PS_model", false);
            pluginGeneratedSerialDescriptor.addElement("PS_os", false);
            pluginGeneratedSerialDescriptor.addElement("PS_cpu", false);
            pluginGeneratedSerialDescriptor.addElement("PS_display", false);
            pluginGeneratedSerialDescriptor.addElement("PS_display_size", false);
            pluginGeneratedSerialDescriptor.addElement("PS_camera_front", false);
            pluginGeneratedSerialDescriptor.addElement("PS_camera_back", false);
            pluginGeneratedSerialDescriptor.addElement("PS_weight", false);
            pluginGeneratedSerialDescriptor.addElement("PS_height", false);
            pluginGeneratedSerialDescriptor.addElement("PS_width", false);
            pluginGeneratedSerialDescriptor.addElement("PS_thickness", false);
            pluginGeneratedSerialDescriptor.addElement("PS_inMemory", false);
            pluginGeneratedSerialDescriptor.addElement("PS_exMemory", false);
            pluginGeneratedSerialDescriptor.addElement("PS_ram", false);
            pluginGeneratedSerialDescriptor.addElement("PS_battery", false);
            pluginGeneratedSerialDescriptor.addElement("PS_info1", false);
            pluginGeneratedSerialDescriptor.addElement("PS_info2", false);
            pluginGeneratedSerialDescriptor.addElement("PS_mobileGrade", false);
            pluginGeneratedSerialDescriptor.addElement("PS_release_date", false);
            pluginGeneratedSerialDescriptor.addElement("PS_dual_number", false);
            pluginGeneratedSerialDescriptor.addElement("PS_allImg_path", false);
            pluginGeneratedSerialDescriptor.addElement("PS_isAllImg", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_nfc", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_type", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_film", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_usim", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_component", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_design", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_special", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_camera", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_asinfo", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_aod", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_pay", false);
            pluginGeneratedSerialDescriptor.addElement("PS_spec_ip", false);
            // Published only after all 39 elements are registered, so every reader of
            // getDescriptor sees the complete element list.
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Static entry point used to obtain the serializer for this class without referring to the
     * nested serializer type.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the same singleton on every call, never a new serializer.
         */
        public final KSerializer serializer() {
            return PhoneSpecResponseSerializer.INSTANCE;
        }

        /**
         * Public overload with a marker parameter. The static Companion field above is created
         * through it with null, and it simply delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
