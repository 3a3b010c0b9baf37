package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Attachment;

/** The phone model chosen on a quote: its title and the colour picked among its colours. */
public class ProductDetail3 implements Parcelable {
    private String title = "";
    private int colorIndex;

    public ProductDetail3() {
    }

    protected ProductDetail3(Parcel in) {
        title = in.readString();
        colorIndex = in.readInt();
        idx = in.readString();
    }

    /** A copy that keeps the model's title, colour and spec index (what the parcel carries). */
    public ProductDetail3(ProductDetail3 src) {
        title = src.title;
        colorIndex = src.colorIndex;
        idx = src.idx;
        colors = src.colors;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setColorIndex(int colorIndex) { this.colorIndex = colorIndex; }
    public int getColorIndex() { return colorIndex; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(colorIndex);
        dest.writeString(idx);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ProductDetail3> CREATOR = new Creator<ProductDetail3>() {
        @Override
        public ProductDetail3 createFromParcel(Parcel in) { return new ProductDetail3(in); }

        @Override
        public ProductDetail3[] newArray(int size) { return new ProductDetail3[size]; }
    };

    private String idx;
    private String makerIdx;
    private Attachment attachment;
    private String model;
    private String descr;
    private String region;
    private String phone2;
    private String address;
    private String beforeText;
    private String afterText;
    private String code3;
    private String period;
    private String benefit;
    private String option;
    private String bonus;
    private String limit;
    private String speed;
    private String releaseDate;
    private Grade grade;
    private String title2;
    private String subtitle;
    private String category;
    private String bestPrice;
    private String minPrice;
    private String maxPrice;
    private String avgPrice;
    private String detailMemo;
    private String note;
    private String tag;
    private String summary;
    private String extraInfo;
    private ColorBadge[] colors;
    private int[] counts;
    private String guide;
    private boolean soldOut;

    public void setIdx(String idx) { this.idx = idx; }
    public void setMakerIdx(String makerIdx) { this.makerIdx = makerIdx; }
    public void setAttachment(Attachment attachment) { this.attachment = attachment; }
    public void setModel(String model) { this.model = model; }
    public void setDescr(String descr) { this.descr = descr; }
    public void setRegion(String region) { this.region = region; }
    public void setPhone2(String phone2) { this.phone2 = phone2; }
    public void setAddress(String address) { this.address = address; }
    public void setBeforeText(String beforeText) { this.beforeText = beforeText; }
    public void setAfterText(String afterText) { this.afterText = afterText; }
    public void setCode3(String code3) { this.code3 = code3; }
    public void setPeriod(String period) { this.period = period; }
    public void setBenefit(String benefit) { this.benefit = benefit; }
    public void setOption(String option) { this.option = option; }
    public void setBonus(String bonus) { this.bonus = bonus; }
    public void setLimit(String limit) { this.limit = limit; }
    public void setSpeed(String speed) { this.speed = speed; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
    public void setGrade(Grade grade) { this.grade = grade; }
    public void setTitle2(String title2) { this.title2 = title2; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public void setCategory(String category) { this.category = category; }
    public void setBestPrice(String bestPrice) { this.bestPrice = bestPrice; }
    public void setMinPrice(String minPrice) { this.minPrice = minPrice; }
    public void setMaxPrice(String maxPrice) { this.maxPrice = maxPrice; }
    public void setAvgPrice(String avgPrice) { this.avgPrice = avgPrice; }
    public void setDetailMemo(String detailMemo) { this.detailMemo = detailMemo; }
    public void setNote(String note) { this.note = note; }
    public void setTag(String tag) { this.tag = tag; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setColors(ColorBadge[] colors) { this.colors = colors; }
    public void setCounts(int[] counts) { this.counts = counts; }
    public void setGuide(String guide) { this.guide = guide; }
    public void setSoldOut(boolean soldOut) { this.soldOut = soldOut; }

    /** The spec index (PS_idx) the spec is fetched by. */
    public String getPhoneNumber() { return idx; }
    /** The colours, each with its image (PHONE_IMG order). */
    public ColorBadge[] getItems() { return colors; }
    public String getOs() { return descr; }
    /** The path of the model's whole picture (PS_allImg_path), null without one. */
    public String getGuide() { return guide; }
    /** The model code (PS_model) the quote screen matches its device by. */
    public String getModelCode() { return model; }
    /** The release date, cut to yyyy-MM-dd when slice is set ("-" when there is none). */
    public String getReleaseDate(boolean slice) {
        if (!slice) return releaseDate;
        return releaseDate == null || releaseDate.length() < 10 ? "-" : releaseDate.substring(0, 10);
    }
    /** The colours' image paths, in order. */
    public java.util.ArrayList<String> getItemNames() {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        if (colors != null) for (ColorBadge color : colors) names.add(color.getCode());
        return names;
    }

    // The spec card's rows, in the order the reply's PS_spec_* fields are read (NFC, type, film,
    // USIM, AOD, pay, IP rating, components, design, special).
    public String getTelecomName() { return title2; }
    public String getMinDalmelin() { return subtitle; }
    public String getMinDalmelin2() { return category; }
    public String getTerm() { return bestPrice; }
    public String getPatong() { return minPrice; }
    public String getContracted() { return maxPrice; }
    public String getMaintenance() { return avgPrice; }
    public String getGift() { return detailMemo; }
    public String getDalmelin4g() { return note; }
    public String getDalmelin5g() { return tag; }

    /** The spec lines: display, CPU, memory and camera. */
    public String getSpecSummary() {
        return "디스플레이 : " + phone2 + " (" + address + ")\nCPU : " + region + "\n저장공간 : " + period + " / RAM : " + option
                + "\n카메라 : " + beforeText + " / " + afterText + "\n배터리 : " + bonus;
    }

    /** The form option numbers of this option, when it has any (none is read from the server yet). */
    private int[] optionIds;
    public int[] getOptionIds() { return optionIds; }
}
