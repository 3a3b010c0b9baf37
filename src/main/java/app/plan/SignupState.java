/*
 * Extends Subscription with the many text fields a signup screen shows, such as prices, period,
 * speed, benefit and before and after texts. It also holds a Grade, a ColorBadge array and an int
 * counts array. Instances come from three places: the no-arg constructor, which keeps the
 * placeholder defaults; the copy constructor; or a Parcel written by writeToParcel, whose field
 * order the Parcel constructor must mirror. formatRange and getItemNames derive display values
 * from the stored fields, and the rest are plain getters and setters.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.StringUtil;
import app.model.Attachment;

import java.util.ArrayList;

public class SignupState extends Subscription implements Parcelable {

    /**
     * Parcel entry point that rebuilds SignupState through the Parcel constructor.
     */
    public static final Creator<SignupState> CREATOR = new Creator<SignupState>() {
        public SignupState createFromParcel(Parcel in) {
            return new SignupState(in);
        }

        public SignupState[] newArray(int size) {
            return new SignupState[size];
        }
    };

    /**
     * Package-visible; read by getItemNames through getItems and parcelled as a typed array, where
     * a null array comes back as null.
     */
    ColorBadge[] items;
    private Grade grade;
    private String descr;
    private String region;
    private String phone2;
    private String address;
    private String beforeText;
    private String afterText;
    private String option;
    private String period;
    private String bonus;
    private String limit;
    private String speed;
    private String benefit;
    /**
     * Null means no counts; writeToParcel encodes that as length -1 so the reader can tell it from
     * an empty array.
     */
    private int counts[] = null;
    private String guide;
    private boolean soldOut;

    private int position = 0;
    private String code3;

    /**
     * Placeholder defaults for the title and price fields; the copy and Parcel constructors
     * overwrite them with the source's values, even null.
     */
    private String title2 = "미확인";
    private String subtitle = "미확인";
    private String category = "미확인";
    private String bestPrice = "미확인";
    private String minPrice = "미확인";
    private String maxPrice = "미확인";
    private String avgPrice = "미확인";
    /**
     * These extra texts default to empty rather than null.
     */
    private String detailMemo = "";
    private String note = "";
    private String tag = "";
    private String summary = "";
    private String extraInfo = "";

    public SignupState() {

    }

    /**
     * Shallow copy: items and counts are assigned by reference, so the copy and the source share
     * the same arrays, and changes to their elements show in both.
     */
    public SignupState(SignupState state) {
        super(state);
        grade = state.grade;
        descr = state.descr;
        region = state.region;
        phone2 = state.phone2;
        address = state.address;
        beforeText = state.beforeText;
        afterText = state.afterText;
        option = state.option;
        period = state.period;
        bonus = state.bonus;
        limit = state.limit;
        speed = state.speed;
        benefit = state.benefit;
        items = state.items;
        counts = state.counts;
        guide = state.guide;
        soldOut = state.soldOut;
        position = state.position;
        code3 = state.code3;
        title2 = state.title2;
        subtitle = state.subtitle;
        category = state.category;
        bestPrice = state.bestPrice;
        minPrice = state.minPrice;
        maxPrice = state.maxPrice;
        avgPrice = state.avgPrice;
        detailMemo = state.detailMemo;
        note = state.note;
        tag = state.tag;
        summary = state.summary;
        extraInfo = state.extraInfo;
    }

    public String getDetailMemo() {
        return detailMemo;
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    public String getNote() {
        return note;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public String getAddress() {
        return address;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setCode3(String code3) {
        this.code3 = code3;
    }

    public String getCategory() {
        return category;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public int[] getCounts() {
        return counts;
    }

    public String getBeforeText() {
        return beforeText;
    }

    public String getLimit() {
        return limit;
    }

    public String getSpeed() {
        return speed;
    }

    public String getPeriod() {
        return period;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    // Prefers the image path, falling back to the name.
    public String getDisplayName() {
        Attachment image = getImage();
        // An image whose path is null counts as no image, so the name is returned in that case
        // too.
        if (image != null && image.getPath() != null)
            return image.getPath();
        return getName();
    }

    public Grade getGrade() {
        return grade;
    }

    public String getTitle2() {
        return title2;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getOption() {
        return option;
    }

    public String getAfterText() {
        return afterText;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Maps each ColorBadge to its code and keeps null entries as null, so list indices line up
     * with the items array; items must be non-null or the loop throws NullPointerException.
     */
    public ArrayList getItemNames() {
        ArrayList<String> labels = new ArrayList<>();
        for (ColorBadge item : getItems()) {
            if (item != null)
                labels.add(item.getCode());
            else
                labels.add(null);
        }
        return labels;
    }

    public String getBestPrice() {
        return bestPrice;
    }

    public String getCode3() {
        return code3;
    }

    public String getGuide() {
        return guide;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    /**
     * Sellable's phone comes from Subscription's phone number, unlike ProductItem, which returns
     * its second name.
     */
    @Override
    public String getPhone() {
        return getPhoneNumber();
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Delegates to Subscription so any flags it reports apply here too.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDetailMemo(String detailMemo) {
        this.detailMemo = detailMemo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCounts(int[] counts) {
        this.counts = counts;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBonus() {
        return bonus;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getRegion() {
        return region;
    }

    public String getDescr() {
        return descr;
    }

    public String getSummary() {
        return summary;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    /**
     * Builds one line per side: "전면 " plus beforeText, then on a new line "후면 " plus afterText. A
     * side is skipped when StringUtil.isEmpty reports its text empty or the text is "-". For
     * example, before "12MP" and after "-" give "전면 12MP"; with both sides skipped it returns "-".
     */
    public String formatRange() {
        StringBuilder builder = new StringBuilder();

        String before = this.beforeText;
        String after = this.afterText;
        if (!StringUtil.isEmpty(before) && !before.equals("-")) {
            builder.append("전면 ");
            builder.append(before);
        }
        if (!StringUtil.isEmpty(after) && !after.equals("-")) {
            // The newline is added only when the first line exists, so a lone after-text line has
            // no leading break.
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append("후면 ");
            builder.append(after);
        }
        if (builder.length() == 0)
            builder.append("-");
        return builder.toString();
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public ColorBadge[] getItems() {
        return items;
    }

    public void setOption(String option) {
        this.option = option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null grade is written as NONE's name.
        dest.writeString((grade == null ? Grade.NONE : grade).name());
        dest.writeString(descr);
        dest.writeString(region);
        dest.writeString(phone2);
        dest.writeString(address);
        dest.writeString(beforeText);
        dest.writeString(afterText);
        dest.writeString(option);
        dest.writeString(period);
        dest.writeString(bonus);
        dest.writeString(limit);
        dest.writeString(speed);
        dest.writeString(benefit);
        // writeTypedArray handles a null array and null entries, which createTypedArray restores.
        dest.writeTypedArray(items, flags);
        // An explicit length prefix, -1 for null. writeIntArray also writes its own length, which
        // readIntArray checks against the array the reader allocates from this prefix.
        if (counts == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(counts.length);
            dest.writeIntArray(counts);
        }
        dest.writeString(guide);
        // soldOut is written inverted, 0 for true, matching the == 0 test on read.
        dest.writeInt(soldOut ? 0 : 1);
        dest.writeInt(position);
        dest.writeString(code3);
        dest.writeString(title2);
        dest.writeString(subtitle);
        dest.writeString(category);
        dest.writeString(bestPrice);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeString(avgPrice);
        dest.writeString(detailMemo);
        dest.writeString(note);
        dest.writeString(tag);
        dest.writeString(summary);
        dest.writeString(extraInfo);
    }

    public void setItems(ColorBadge[] items) {
        this.items = items;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    /**
     * Mirrors writeToParcel after Subscription's own fields; an unreadable grade name falls back
     * to Grade.NONE.
     */
    public SignupState(Parcel in) {
        super(in);
        try {
            grade = Grade.valueOf(in.readString());
        } catch (Exception e) {
            grade = Grade.NONE;
        }
        descr = in.readString();
        region = in.readString();
        phone2 = in.readString();
        address = in.readString();
        beforeText = in.readString();
        afterText = in.readString();
        option = in.readString();
        period = in.readString();
        bonus = in.readString();
        limit = in.readString();
        speed = in.readString();
        benefit = in.readString();
        items = in.createTypedArray(ColorBadge.CREATOR);
        // For example, counts {3, 5} was written as 2 followed by the array, so a two-element
        // array is allocated and filled; -1 restores null.
        int length = in.readInt();
        if (length == -1) {
            counts = null;
        } else {
            counts = new int[length];
            in.readIntArray(counts);
        }
        guide = in.readString();
        soldOut = in.readInt() == 0;
        position = in.readInt();
        code3 = in.readString();
        title2 = in.readString();
        subtitle = in.readString();
        category = in.readString();
        bestPrice = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        avgPrice = in.readString();
        detailMemo = in.readString();
        note = in.readString();
        tag = in.readString();
        summary = in.readString();
        extraInfo = in.readString();
    }
}
