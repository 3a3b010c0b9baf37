/*
 * Holds a plan's identity, price level, minute, SMS and data texts, device type, age group, flags
 * and grouping. Screens read and write these fields under several alias names. The text getters
 * pass the raw amounts through formatWithUnit, which adds thousands separators at 1000 and above.
 * formatAmount rescales an amount by StringUtil.calculateAmount on any day except the 1st of the
 * month. State crosses components through writeToParcel and the Parcel constructor, which share
 * one field order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.StringUtil;

import java.text.DecimalFormat;
import java.util.Calendar;

public class UsageInfo implements Parcelable, Sellable, Resolver {

    /**
     * Also served as getPhone and getDalmelinIdx, and set through setPlanId.
     */
    protected String title = "";
    /**
     * The plan name, read by getPlanName, getName, getLabel and resolve.
     */
    protected String match = "";
    protected int level = 0;

    protected String minutesText = "0 분";
    protected String smsText = "0 건";
    protected String dataText = "0 MB";

    protected DeviceType planType = DeviceType.PHONE4G;
    protected AgeGroup network = AgeGroup.NONE;

    protected String remark = "";
    protected String extra = "";
    protected boolean unlimited = false;

    protected int sortOrder = 0;


    public UsageInfo() {
    }

    public UsageInfo(UsageInfo extra) {
        title = extra.title;
        match = extra.match;
        level = extra.level;
        minutesText = extra.minutesText;
        smsText = extra.smsText;
        dataText = extra.dataText;
        planType = extra.planType;
        network = extra.network;
        remark = extra.remark;
        this.extra = extra.extra;
        unlimited = extra.unlimited;
        sortOrder = extra.sortOrder;
        groupId = extra.groupId;
        groupName = extra.groupName;
    }

    // Adds thousands separators to values of 1000 or more, followed by the unit.
    private String formatWithUnit(String dataText, String unit) {
        // The number StringUtil.getNumber pulls from the text is stringified; a value below 1000
        // or equal to -1 leaves the input returned unchanged, so if getNumber yields 500 the text
        // is returned as is.
        String numberText = StringUtil.getNumber(dataText) + "";
        numberText.replace(",", "");
        if (!StringUtil.isEmpty(numberText) && !numberText.equals("-1")) {
            // A decimal point selects double parsing, so a value with a fraction keeps it when
            // passed to StringUtil.addComma; otherwise the number is parsed as an int.
            if (numberText.contains(".")) {
                String normalized = Double.parseDouble(numberText) + "";
                if (Double.parseDouble(normalized) >= 1000) {
                    dataText = StringUtil.addComma(normalized) + " " + unit;
                }
            } else {
                String normalized = Integer.parseInt(numberText) + "";
                if (Integer.parseInt(normalized) >= 1000) {
                    dataText = StringUtil.addComma(normalized) + " " + unit;
                }
            }
        }
        return dataText;
    }

    public DeviceType getPlanType() {
        return planType;
    }

    /** The plan's device type under the name most of its callers use. */
    public DeviceType getDeviceType() {
        return planType;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setNetwork(AgeGroup network) {
        this.network = network;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public void setMinutesText(String minutesText) {
        this.minutesText = minutesText;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setPlanName(String planName) {
        this.match = planName;
    }

    public String getPlanName() {
        return match;
    }

    // The plan's name and amounts under the names the plan info sheet and the line picker read.
    public String getName() {
        return getPlanName();
    }

    public String getLabel() {
        return getPlanName();
    }

    /**
     * These return the comma-formatted texts from the getters below, not the raw stored fields.
     */
    public String getVoice() {
        return getMinutesText();
    }

    public String getSms() {
        return getSmsText();
    }

    public String getData() {
        return getDataText();
    }

    public String getDalmelinIdx() {
        return getTitle();
    }

    public String getFreeSms() {
        return getSmsText();
    }

    /**
     * customized is stored in the unlimited flag, so isCustomized and isUnlimited always agree.
     */
    public boolean isCustomized() {
        return isUnlimited();
    }

    public void setCustomized(boolean customized) {
        setUnlimited(customized);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPlanType(DeviceType planType) {
        this.planType = planType;
    }

    // The same fields under the names the plan list's parser sets them by.
    public void setPlanId(String planId) {
        setTitle(planId);
    }

    public void setCallInfo(String callInfo) {
        setMinutesText(callInfo);
    }

    public void setSmsInfo(String smsInfo) {
        setSmsText(smsInfo);
    }

    public void setDataInfo(String dataInfo) {
        setDataText(dataInfo);
    }

    public void setCustomPlan(boolean customPlan) {
        setUnlimited(customPlan);
    }

    public void setDeviceType(DeviceType deviceType) {
        setPlanType(deviceType);
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        setNetwork(ageGroup);
    }

    /**
     * The price is stored as level, and the order as sortOrder.
     */
    public void setPrice(int price) {
        setLevel(price);
    }

    public void setOrder(int order) {
        setSortOrder(order);
    }

    @Override
    public String resolve(String bandHint) {
        if (match.toLowerCase().contains(bandHint.toLowerCase())) return match;
        return null;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getPhone() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AgeGroup getNetwork() {
        return network;
    }

    public String getDataText() {
        // The unit is the text with everything but Latin and Hangul letters removed, so "1500 MB"
        // gives "MB", which formatWithUnit appends after the separated number.
        String unit = dataText.replaceAll("[^a-zA-Z가-힣]", "");
        return formatWithUnit(dataText, unit);
    }

    /**
     * Data is formatted with up to two decimals; SMS and minutes below use whole-number
     * formatting.
     */
    public String formatData(Calendar cals) {
        return formatAmount(dataText, false, cals);
    }

    public String getSmsText() {
        String unit = smsText.replaceAll("[^a-zA-Z가-힣]", "");
        return formatWithUnit(smsText, unit);
    }

    public String formatSms(Calendar cals) {
        return formatAmount(smsText, true, cals);
    }

    public String getMinutesText() {
        String unit = minutesText.replaceAll("[^a-zA-Z가-힣]", "");
        return formatWithUnit(minutesText, unit);
    }

    public String formatMinutes(Calendar cals) {
        return formatAmount(minutesText, true, cals);
    }

    public String formatAmount(String input, boolean intFormat, Calendar cals) {
        // On the 1st of the month the trimmed text is returned unscaled; on any other day the
        // number is rescaled by StringUtil.calculateAmount.
        if (cals.get(Calendar.DAY_OF_MONTH) != 1) {
            input = input.trim();
            input.replaceAll("[^a-zA-Z가-힣 ]", "");
            // The literal "무제한" is returned as is, without parsing.
            if (input.equals("무제한")) {
                return input;
            }

            try {
                // Keeps digits and dots; a text with no digits fails parseDouble, is caught, and
                // the trimmed input is returned.
                String digits = input.replaceAll("[^0-9.]", "");
                double parsedValue = Double.parseDouble(digits);
                parsedValue = StringUtil.calculateAmount(parsedValue, intFormat, cals);
                // The first and last digit characters locate the number so its surrounding text is
                // kept: for "1.5 GB", digits is "1.5", start 0, end 2, prefix "" and suffix " GB".
                int start = input.indexOf(digits.substring(0, 1));
                int end = input.lastIndexOf(digits.substring(digits.length() - 1));

                String parsedValueStr = parsedValue + "";
                String prefix = input.substring(0, start);
                String suffix = input.substring(end + 1, input.length());
                // With intFormat false the pattern allows two fraction digits, so 1234.567 formats
                // as 1,234.57; with true it rounds to a whole number, 1,235.
                String param = (!intFormat) ? "###,###,###" + ".##" : "###,###,###";
                DecimalFormat myFormatter = new DecimalFormat(param);
                String output = myFormatter.format(Double.parseDouble(parsedValueStr));
                return prefix + output + suffix;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            return input.trim();
        }

        return input;
    }

    public String getRemark() {
        return remark;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getMatch() {
        return match;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(match);
        parcel.writeInt(level);
        parcel.writeString(minutesText);
        parcel.writeString(smsText);
        parcel.writeString(dataText);
        parcel.writeString(planType.name());
        parcel.writeString(network.name());
        parcel.writeString(remark);
        parcel.writeString(extra);
        // Unlike ProductItem and SignupState, this flag is written as 1 for true, matching the ==
        // 1 test on read.
        parcel.writeInt(isUnlimited() ? 1 : 0);
        parcel.writeInt(sortOrder);
        parcel.writeString(groupId);
        parcel.writeString(groupName);
    }

    public UsageInfo(Parcel in) {
        title = in.readString();
        match = in.readString();
        level = in.readInt();
        minutesText = in.readString();
        smsText = in.readString();
        dataText = in.readString();
        // An unreadable name falls back to DeviceType.NULL here, not to the field's PHONE4G
        // default.
        try {
            planType = DeviceType.valueOf(in.readString());
        } catch (Exception e) {
            planType = DeviceType.NULL;
        }

        try {
            network = AgeGroup.valueOf(in.readString());
        } catch (Exception e) {
            network = AgeGroup.NONE;
        }
        remark = in.readString();
        extra = in.readString();
        unlimited = in.readInt() == 1;
        sortOrder = in.readInt();
        groupId = in.readString();
        groupName = in.readString();
    }

    /**
     * Parcel entry point delegating to the Parcel constructor.
     */
    public static final Creator<UsageInfo> CREATOR = new Creator<UsageInfo>() {
        @Override
        public UsageInfo createFromParcel(Parcel in) {
            return new UsageInfo(in);
        }

        @Override
        public UsageInfo[] newArray(int size) {
            return new UsageInfo[size];
        }
    };

    /**
     * Copied by the copy constructor and parcelled last, after sortOrder.
     */
    private String groupId;
    private String groupName;

    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupName() { return groupName; }
}
