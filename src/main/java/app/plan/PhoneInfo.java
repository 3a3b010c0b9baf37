/*
 * Mutable holder for one phone listing: text fields, an image URL, a DeviceType, two Carrier
 * values for the monthly and discount fees, and several integer count and ordering fields. Values
 * arrive only through setters. Description is the one field with a getter here, so the shown code
 * reads nothing else back.
 */
package app.plan;

import app.carrier.Carrier;

public class PhoneInfo {
    private int count;
    /**
     * Both fee fields keep the Carrier objects passed to their setters by reference.
     */
    private Carrier discountFee;
    private DeviceType deviceType;
    private String description;
    private String imageUrl;
    private Carrier monthlyFee;
    private int quantity;
    private int rank;
    private String subtitle;
    private int sortOrder;
    private String summary;
    private String tag;
    private String title;

    public String getDescription() {
        return this.description;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDiscountFee(Carrier carrier) {
        this.discountFee = carrier;
    }

    public void setMonthlyFee(Carrier carrier) {
        this.monthlyFee = carrier;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
