/*
 * Immutable record of a banner: title, image, background colour, a BannerType and a list of detail
 * data, each required to be non-null. The main constructor rejects null for every argument, and
 * equals, hashCode and toString are all built from the same five fields, so equal objects always
 * hash alike. The second constructor substitutes defaults for chosen arguments and then delegates
 * to the first, so callers can leave any of them out.
 */
package app.plan;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerData {
    private final String backgroundColor;
    private final List detailDataList;
    private final BannerType detailType;
    private final String image;
    private final String title;

    public BannerData(String title, String image, String backgroundColor, BannerType detailType, List detailDataList) {
        // Each check throws, naming the parameter, when its argument is null, so the getters and
        // hashCode never meet a null field.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(detailType, "detailType");
        Intrinsics.checkNotNullParameter(detailDataList, "detailDataList");
        this.title = title;
        this.image = image;
        this.backgroundColor = backgroundColor;
        this.detailType = detailType;
        this.detailDataList = detailDataList;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object's
     * equality and hash.
     */
    public final List getDetailDataList() {
        return this.detailDataList;
    }

    public final BannerType getDetailType() {
        return this.detailType;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference counts as equal at once; the field checks run only for a different
        // object.
        if (this != obj) {
            if (!(obj instanceof BannerData)) {
                return false;
            }
            BannerData bannerData = (BannerData) obj;
            if (!Intrinsics.areEqual(this.title, bannerData.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.image, bannerData.image)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backgroundColor, bannerData.backgroundColor)) {
                return false;
            }
            // Enum constants are single instances, so an identity comparison is enough here.
            if (this.detailType != bannerData.detailType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detailDataList, bannerData.detailDataList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with the usual multiplier of 31; int overflow simply
        // wraps, which does not matter for a hash.
        return (((((((this.title.hashCode() * 31) + this.image.hashCode()) * 31) + this.backgroundColor.hashCode()) * 31) + this.detailType.hashCode()) * 31) + this.detailDataList.hashCode();
    }

    @Override
    public String toString() {
        String title = this.title;
        String image = this.image;
        String backgroundColor = this.backgroundColor;
        BannerType detailType = this.detailType;
        List detailDataList = this.detailDataList;
        return "BannerData(title=" + title + ", image=" + image + ", backgroundColor=" + backgroundColor + ", detailType=" + detailType + ", detailDataList=" + detailDataList + ")";
    }

    // Bits of defaultMask mark which arguments take their default value.
    public BannerData(String title, String image, String backgroundColor, BannerType detailType, List detailDataList, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 9 (1 plus 8) replaces title with an empty string and detailType
        // with IMAGE, and keeps image, backgroundColor and detailDataList as passed; bit 16
        // supplies a fresh empty ArrayList.
        this((defaultMask & 1) != 0 ? "" : title, (defaultMask & 2) != 0 ? "" : image, (defaultMask & 4) != 0 ? "" : backgroundColor, (defaultMask & 8) != 0 ? BannerType.IMAGE : detailType, (defaultMask & 16) != 0 ? new ArrayList() : detailDataList);
    }
}
