/*
 * Holds one phone's specification as an immutable set of 39 values, plus three model texts that
 * can be set after construction. The values travel between Android components as a Parcelable:
 * writeToParcel writes them in a fixed order, and the nested creator reads them back in that same
 * order. The constructor rejects null for every reference parameter, so a parcel holding a null
 * string fails on reading. Display helpers turn raw fields into row text: memory, size and a
 * trimmed release date. Equality, hashing and toString cover only the 39 constructor values.
 */
package app.phone;

import app.plan.Grade;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every constructor value lives in a final field, so only network, releasePrice and manufacturer
 * can change after construction. Those three are changed only through setModelInfo.
 */
public final class PhoneSpec implements Parcelable {

    public static final int sectionCount = 8;

    private final String allImagePath;

    private final String battery;

    private final String chargeType;

    private final String cpu;

    private final String display;

    private final String displaySize;

    private final String dualNumber;

    private final String externalMemory;

    private final String frontCamera;

    private final String height;

    private final String info1;

    private final String info2;

    private final String internalMemory;

    /**
     * The only boolean in the spec; it is parcelled as the int 1 or 0, not as a string.
     */
    private final boolean isAllImage;

    private final String modelName;

    private final String name;

    private final String nfc;

    private final String os;

    /**
     * Leads every fixed ordering in the class: constructor, parcel, equals, hashCode and toString.
     * Keep it first when fields are added.
     */
    private final String phoneSpecIdx;

    private final String ram;

    private final String rearCamera;

    private final String releaseDate;

    private final String thickness;

    private final String width;

    private final String makerIdx;

    private final String secondMakerIdx;

    private final String order;

    private final String weight;

    /**
     * The one non-string reference field. It is parcelled by its enum constant name and compared
     * by identity in equals.
     */
    private final Grade mobileGrade;

    private final String film;

    private final String usim;

    private final String component;

    private final String designDescription;

    private final String specialDescription;

    private final String cameraDescription;

    private final String afterServiceDescription;

    private final String aod;

    private final String pay;

    private final String ip;

    /**
     * Android finds the creator of a Parcelable through a public static field with exactly this
     * name. Renaming the field makes unparcelling fail.
     */
    public static final Creator<PhoneSpec> CREATOR = new PhoneSpecCreator();

    /**
     * Rebuilds a PhoneSpec from a parcel written by writeToParcel. Reading order must match
     * writing order exactly, because a parcel has no field names.
     */
    public static final class PhoneSpecCreator implements Creator<PhoneSpec> {
        @Override
        public PhoneSpec createFromParcel(Parcel parcel) {
            // The label "parcel" only appears in the exception message when a null parcel is
            // passed in.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the 39 reads follow the constructor's
            // parameter order. The 23rd value becomes the Grade through valueOf, which throws if
            // the text names no constant, and the 27th is an int, where any nonzero value reads as
            // true. A null string from the parcel makes the constructor throw.
            PhoneSpec spec = new PhoneSpec(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), Grade.valueOf(parcel.readString()), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
            );
            // These three strings are the last values writeToParcel writes, so they can only be
            // read once the 39 constructor values have been consumed.
            spec.setModelInfo(parcel.readString(), parcel.readString(), parcel.readString());
            return spec;
        }
        @Override
        public PhoneSpec[] newArray(int n) {
            // Returns an array of n null slots, which the platform fills when unparcelling arrays.
            return new PhoneSpec[n];
        }
    }

    /**
     * The parameter order here sets the read order in createFromParcel and matches the write order
     * in writeToParcel. Inserting or moving a parameter means changing both places, or old and new
     * parcels will shift values into the wrong fields.
     */
    public PhoneSpec(
            String phoneSpecIdx, String makerIdx, String secondMakerIdx,
            String order, String name, String modelName,
            String os, String cpu, String display,
            String displaySize, String frontCamera, String rearCamera,
            String weight, String height, String width,
            String thickness, String internalMemory, String externalMemory,
            String ram, String battery, String info1,
            String info2, Grade mobileGrade, String releaseDate,
            String dualNumber, String allImagePath, boolean isAllImage,
            String nfc, String chargeType, String film,
            String usim, String component, String designDescription,
            String specialDescription, String cameraDescription, String afterServiceDescription,
            String aod, String pay, String ip
    ) {
        // Each reference parameter is checked before any field is set, so a null anywhere throws
        // with that parameter's name and no half-built object escapes. The isAllImage boolean is a
        // primitive and needs no check.
        Intrinsics.checkNotNullParameter(phoneSpecIdx, "phoneSpecIdx");
        Intrinsics.checkNotNullParameter(makerIdx, "makerIdx");
        Intrinsics.checkNotNullParameter(secondMakerIdx, "secondMakerIdx");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(cpu, "cpu");
        Intrinsics.checkNotNullParameter(display, "display");
        Intrinsics.checkNotNullParameter(displaySize, "displaySize");
        Intrinsics.checkNotNullParameter(frontCamera, "frontCamera");
        Intrinsics.checkNotNullParameter(rearCamera, "rearCamera");
        Intrinsics.checkNotNullParameter(weight, "weight");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(width, "width");
        Intrinsics.checkNotNullParameter(thickness, "thickness");
        Intrinsics.checkNotNullParameter(internalMemory, "internalMemory");
        Intrinsics.checkNotNullParameter(externalMemory, "externalMemory");
        Intrinsics.checkNotNullParameter(ram, "ram");
        Intrinsics.checkNotNullParameter(battery, "battery");
        Intrinsics.checkNotNullParameter(info1, "info1");
        Intrinsics.checkNotNullParameter(info2, "info2");
        Intrinsics.checkNotNullParameter(mobileGrade, "mobileGrade");
        Intrinsics.checkNotNullParameter(releaseDate, "releaseDate");
        Intrinsics.checkNotNullParameter(dualNumber, "dualNumber");
        Intrinsics.checkNotNullParameter(allImagePath, "allImagePath");
        Intrinsics.checkNotNullParameter(nfc, "nfc");
        Intrinsics.checkNotNullParameter(chargeType, "chargeType");
        Intrinsics.checkNotNullParameter(film, "film");
        Intrinsics.checkNotNullParameter(usim, "usim");
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(designDescription, "designDescription");
        Intrinsics.checkNotNullParameter(specialDescription, "specialDescription");
        Intrinsics.checkNotNullParameter(cameraDescription, "cameraDescription");
        Intrinsics.checkNotNullParameter(afterServiceDescription, "afterServiceDescription");
        Intrinsics.checkNotNullParameter(aod, "aod");
        Intrinsics.checkNotNullParameter(pay, "pay");
        Intrinsics.checkNotNullParameter(ip, "ip");

        // Values are stored exactly as passed, with no trimming or formatting. Display shaping
        // happens only in getMemory, getSize and formatReleaseDate.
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

    public final String getBattery() {
        return this.battery;
    }

    /** The model's network, release price and maker, which the spec reply leaves to the model's own data. */
    private String network = "";
    private String releasePrice = "";
    private String manufacturer = "";

    /** Sets the model's texts the compare card shows beside the spec (network type, release price in won, maker). */
    public final void setModelInfo(String network, String releasePrice, String manufacturer) {
        // Values are stored as given with no null check. writeToParcel writes them after the 39
        // spec values, and createFromParcel passes them back through this method. equals, hashCode
        // and toString ignore them, so two specs differing only here are equal.
        this.network = network;
        this.releasePrice = releasePrice;
        this.manufacturer = manufacturer;
    }

    /**
     * Each of these three getters returns "" until setModelInfo has run.
     */
    public final String getNetwork() { return network; }
    public final String getReleasePrice() { return releasePrice; }
    public final String getManufacturer() { return manufacturer; }

    /** The name the phone is sold under (PS_name). */
    public final String getBrandName() { return name; }
    public final String getWeight() { return weight; }

    /** Storage and RAM, as the spec rows show them ("256GB / RAM 8GB"). */
    public final String getMemory() {
        // Gives the internal memory alone when ram is empty. For example, internalMemory "128GB"
        // with ram "" gives "128GB". Otherwise the two are joined with " / RAM ".
        return ram == null || ram.isEmpty() ? internalMemory : internalMemory + " / RAM " + ram;
    }

    /** Width x height x thickness, the parts given. */
    public final String getSize() {
        // Joins width, height and thickness in that order, skipping any that are null or empty.
        StringBuilder size = new StringBuilder();
        for (String part : new String[]{width, height, thickness}) {
            // The separator goes in only once something is already appended, so skipped parts
            // leave no stray " x ". For example, width "70", empty height and thickness "8" give
            // "70 x 8". Three empty parts give "".
            if (part != null && !part.isEmpty()) size.append(size.length() == 0 ? "" : " x ").append(part);
        }
        return size.toString();
    }

    public final String getCpu() {
        return this.cpu;
    }

    public final String getDisplay() {
        return this.display;
    }

    public final String getDisplaySize() {
        return this.displaySize;
    }

    /**
     * Zero means the parcel carries no file descriptors, only strings and one int.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getExternalMemory() {
        return this.externalMemory;
    }

    public final String getFrontCamera() {
        return this.frontCamera;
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

    public final String getModelName() {
        return this.modelName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOs() {
        return this.os;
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

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The label "dest" only names the parameter in the exception message.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Writes 42 values in a fixed order: the 39 constructor values in parameter order, then
        // the three model texts. createFromParcel depends on this exact sequence. The flags
        // argument n is not read.
        parcel.writeString(this.phoneSpecIdx);
        parcel.writeString(this.makerIdx);
        parcel.writeString(this.secondMakerIdx);
        parcel.writeString(this.order);
        parcel.writeString(this.name);
        parcel.writeString(this.modelName);
        parcel.writeString(this.os);
        parcel.writeString(this.cpu);
        parcel.writeString(this.display);
        parcel.writeString(this.displaySize);
        parcel.writeString(this.frontCamera);
        parcel.writeString(this.rearCamera);
        parcel.writeString(this.weight);
        parcel.writeString(this.height);
        parcel.writeString(this.width);
        parcel.writeString(this.thickness);
        parcel.writeString(this.internalMemory);
        parcel.writeString(this.externalMemory);
        parcel.writeString(this.ram);
        parcel.writeString(this.battery);
        parcel.writeString(this.info1);
        parcel.writeString(this.info2);
        // Writes the constant's name, which createFromParcel turns back into a Grade with valueOf.
        // Renaming a Grade constant changes what is written here.
        parcel.writeString(this.mobileGrade.name());
        parcel.writeString(this.releaseDate);
        parcel.writeString(this.dualNumber);
        parcel.writeString(this.allImagePath);
        // Writes the boolean as 1 or 0, because the reader turns any nonzero int into true.
        parcel.writeInt(this.isAllImage ? 1 : 0);
        parcel.writeString(this.nfc);
        parcel.writeString(this.chargeType);
        parcel.writeString(this.film);
        parcel.writeString(this.usim);
        parcel.writeString(this.component);
        parcel.writeString(this.designDescription);
        parcel.writeString(this.specialDescription);
        parcel.writeString(this.cameraDescription);
        parcel.writeString(this.afterServiceDescription);
        parcel.writeString(this.aod);
        parcel.writeString(this.pay);
        parcel.writeString(this.ip);
        // These three come last because the creator reads them only after constructing the object
        // and passes them to setModelInfo.
        parcel.writeString(this.network);
        parcel.writeString(this.releasePrice);
        parcel.writeString(this.manufacturer);
    }

    @Override
    public boolean equals(Object object) {
        // The identity shortcut skips the field-by-field comparison when an object is compared
        // with itself.
        if (this == object) {
            return true;
        }
        // The instanceof test also returns false for a null argument.
        if (!(object instanceof PhoneSpec)) {
            return false;
        }
        PhoneSpec phoneSpec = (PhoneSpec)object;
        // Compares the 39 constructor values in declaration order and returns false at the first
        // one that differs. network, releasePrice and manufacturer take no part.
        if (!Intrinsics.areEqual(this.phoneSpecIdx, phoneSpec.phoneSpecIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.makerIdx, phoneSpec.makerIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondMakerIdx, phoneSpec.secondMakerIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, phoneSpec.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, phoneSpec.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, phoneSpec.modelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.os, phoneSpec.os)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cpu, phoneSpec.cpu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.display, phoneSpec.display)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displaySize, phoneSpec.displaySize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frontCamera, phoneSpec.frontCamera)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rearCamera, phoneSpec.rearCamera)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weight, phoneSpec.weight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, phoneSpec.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.width, phoneSpec.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thickness, phoneSpec.thickness)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.internalMemory, phoneSpec.internalMemory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalMemory, phoneSpec.externalMemory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ram, phoneSpec.ram)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.battery, phoneSpec.battery)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info1, phoneSpec.info1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info2, phoneSpec.info2)) {
            return false;
        }
        // The grade is an enum, so comparing references is enough to test equality.
        if (this.mobileGrade != phoneSpec.mobileGrade) {
            return false;
        }
        if (!Intrinsics.areEqual(this.releaseDate, phoneSpec.releaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dualNumber, phoneSpec.dualNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allImagePath, phoneSpec.allImagePath)) {
            return false;
        }
        if (this.isAllImage != phoneSpec.isAllImage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nfc, phoneSpec.nfc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chargeType, phoneSpec.chargeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.film, phoneSpec.film)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usim, phoneSpec.usim)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.component, phoneSpec.component)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.designDescription, phoneSpec.designDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialDescription, phoneSpec.specialDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraDescription, phoneSpec.cameraDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.afterServiceDescription, phoneSpec.afterServiceDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aod, phoneSpec.aod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pay, phoneSpec.pay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ip, phoneSpec.ip)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same 39 values that equals compares, multiplying by 31 before adding each one.
        // Objects equal under equals therefore get the same hash. The fields can be dereferenced
        // without a null check because the constructor rejects null for each of them.
        int result = this.phoneSpecIdx.hashCode();
        result = result * 31 + this.makerIdx.hashCode();
        result = result * 31 + this.secondMakerIdx.hashCode();
        result = result * 31 + this.order.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.modelName.hashCode();
        result = result * 31 + this.os.hashCode();
        result = result * 31 + this.cpu.hashCode();
        result = result * 31 + this.display.hashCode();
        result = result * 31 + this.displaySize.hashCode();
        result = result * 31 + this.frontCamera.hashCode();
        result = result * 31 + this.rearCamera.hashCode();
        result = result * 31 + this.weight.hashCode();
        result = result * 31 + this.height.hashCode();
        result = result * 31 + this.width.hashCode();
        result = result * 31 + this.thickness.hashCode();
        result = result * 31 + this.internalMemory.hashCode();
        result = result * 31 + this.externalMemory.hashCode();
        result = result * 31 + this.ram.hashCode();
        result = result * 31 + this.battery.hashCode();
        result = result * 31 + this.info1.hashCode();
        result = result * 31 + this.info2.hashCode();
        // Enum hash codes are identity based, so this value can differ between processes. It stays
        // stable within one run.
        result = result * 31 + this.mobileGrade.hashCode();
        result = result * 31 + this.releaseDate.hashCode();
        result = result * 31 + this.dualNumber.hashCode();
        result = result * 31 + this.allImagePath.hashCode();
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.isAllImage);
        result = result * 31 + this.nfc.hashCode();
        result = result * 31 + this.chargeType.hashCode();
        result = result * 31 + this.film.hashCode();
        result = result * 31 + this.usim.hashCode();
        result = result * 31 + this.component.hashCode();
        result = result * 31 + this.designDescription.hashCode();
        result = result * 31 + this.specialDescription.hashCode();
        result = result * 31 + this.cameraDescription.hashCode();
        result = result * 31 + this.afterServiceDescription.hashCode();
        result = result * 31 + this.aod.hashCode();
        result = result * 31 + this.pay.hashCode();
        result = result * 31 + this.ip.hashCode();
        return result;
    }

    /**
     * Returns the stored release date unchanged when set is false. When set is true, it returns a
     * display form: "-" for an empty value or one containing the all-zero date, otherwise the
     * value cut to at most 10 characters.
     */
    public final String formatReleaseDate(boolean set) {
        if (set) {
            // An empty date shows as "-" rather than a blank cell.
            if (this.releaseDate.length() == 0) {
                return "-";
            }
            String string = this.releaseDate;
            // The false argument makes the search case-sensitive. Any value that contains
            // 0000-00-00 anywhere, even with a time part after it, maps to "-".
            if (StringsKt.contains(string, "0000-00-00", false)) {
                return "-";
            }
            // Only values longer than 10 characters are cut. A 19-character value keeps characters
            // 0 through 9, and a value of 10 characters or fewer is returned whole.
            if (string.length() > 10) {
                string = string.substring(0, 10);
                Intrinsics.checkNotNullExpressionValue(string, "substring(...)");
            }
            return string;
        } else {
            // The raw form skips all three checks, so an empty or all-zero value comes back as
            // stored.
            return this.releaseDate;
        }
    }

    @Override
    public String toString() {
        // Copies each constructor value into a local, then concatenates them as name=value pairs
        // in declaration order inside "PhoneSpec(...)". The three model texts are left out.
        String phoneSpecIdx = this.phoneSpecIdx;
        String makerIdx = this.makerIdx;
        String secondMakerIdx = this.secondMakerIdx;
        String order = this.order;
        String name = this.name;
        String modelName = this.modelName;
        String os = this.os;
        String cpu = this.cpu;
        String display = this.display;
        String displaySize = this.displaySize;
        String frontCamera = this.frontCamera;
        String rearCamera = this.rearCamera;
        String weight = this.weight;
        String height = this.height;
        String width = this.width;
        String thickness = this.thickness;
        String internalMemory = this.internalMemory;
        String externalMemory = this.externalMemory;
        String ram = this.ram;
        String battery = this.battery;
        String info1 = this.info1;
        String info2 = this.info2;
        Grade mobileGrade = this.mobileGrade;
        String releaseDate = this.releaseDate;
        String dualNumber = this.dualNumber;
        String allImagePath = this.allImagePath;
        boolean isAllImage = this.isAllImage;
        String nfc = this.nfc;
        String chargeType = this.chargeType;
        String film = this.film;
        String usim = this.usim;
        String component = this.component;
        String designDescription = this.designDescription;
        String specialDescription = this.specialDescription;
        String cameraDescription = this.cameraDescription;
        String afterServiceDescription = this.afterServiceDescription;
        String aod = this.aod;
        String pay = this.pay;
        String ip = this.ip;

        // The isAllImage boolean prints as true or false, and the grade prints through the enum's
        // own toString.
        return "PhoneSpec(phoneSpecIdx=" + phoneSpecIdx + ", makerIdx=" + makerIdx + ", secondMakerIdx=" + secondMakerIdx + ", " +
                "order=" + order + ", name=" + name + ", modelName=" + modelName + ", os=" + os + ", cpu=" + cpu + ", " +
                "display=" + display + ", displaySize=" + displaySize + ", frontCamera=" + frontCamera + ", rearCamera=" + rearCamera + ", " +
                "weight=" + weight + ", height=" + height + ", width=" + width + ", thickness=" + thickness + ", " +
                "internalMemory=" + internalMemory + ", externalMemory=" + externalMemory + ", ram=" + ram + ", battery=" + battery + ", " +
                "info1=" + info1 + ", info2=" + info2 + ", mobileGrade=" + mobileGrade + ", releaseDate=" + releaseDate + ", " +
                "dualNumber=" + dualNumber + ", allImagePath=" + allImagePath + ", isAllImage=" + isAllImage + ", nfc=" + nfc + ", " +
                "chargeType=" + chargeType + ", film=" + film + ", usim=" + usim + ", component=" + component + ", " +
                "designDescription=" + designDescription + ", specialDescription=" + specialDescription + ", " +
                "cameraDescription=" + cameraDescription +
                ", afterServiceDescription=" + afterServiceDescription + ", aod=" + aod + ", " +
                "pay=" + pay + ", ip=" + ip + ")";
    }
}
