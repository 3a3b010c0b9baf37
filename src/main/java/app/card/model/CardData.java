package app.card.model;

import app.ui.StringUtil;

import app.carrier.Carrier;
import app.plan.BannerItem;
import app.plan.DiscountType2;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount card the shop has registered, by kind: the carrier's own card (LIGHTCARD), a
 * billing-discount card (AFTERCARD; AFTERCARD_MOB for its sheet on the print panel's sub-card page),
 * a payment card (STORAGECARD) or an add-on service card
 * (SERVICECARD). A kind's code is the server's card type; any other type is a billing-discount card.
 * A loaded card also holds what the quote checks a saved card against: its name and image, the
 * instalment months it offers, the monthly spending it needs (minimumAmount) and its
 * monthly discount limit, its spending tiers (banners: threshold in priority, discount in width),
 * its promotions, and the title, summary, detail and note texts shown with it. The rest is what
 * the card sheet shows of it: its kind of discount, auto-transfer condition, excluded models, level,
 * index and group, fee, interest, phone and ARS numbers, QR codes, online link and default months.
 */
public class CardData {
    public static final CarrierNames CARRIER_NAMES = new CarrierNames();

    /** The name a carrier's own card goes by. */
    public static class CarrierNames {
        public String getName(Carrier carrier) {
            return carrier == null ? "" : carrier.getLabel(false);
        }
    }

    public enum CardKind {
        LIGHTCARD, AFTERCARD, AFTERCARD_MOB, STORAGECARD, SERVICECARD;

        public String getCode() {
            return name();
        }
    }

    private CardKind kind;
    private String name = "";
    private String imageUrl = "";
    private int[] installmentMonths = new int[0];
    private int minimumAmount;
    private int monthlyLimit;
    private List<BannerItem> banners;
    private List<Promotion> promotions;
    private String titleText = "";
    private String summaryText = "";
    private String detailText = "";
    private String noteText = "";
    private DiscountType2 discountType;
    private String autoTransfer = "";
    private String exclusiveValvoria = "";
    private String[] exclusiveValvoriaArr = new String[0];
    private CardLevel cardLevel = CardLevel.NONE;
    private String idx = "";
    private String cardGroup = "";
    private String feeText = "";
    private String annualFee = "";
    private String interest = "";
    private String tel = "";
    private String ars = "";
    private String cardQrCodeImgUrl = "";
    private String submitQrCodeImgUrl = "";
    private String checkQrCodeImgUrl = "";
    private String urlLink = "";
    private int baseSelectMonth;

    /** A copy holding every field; the lists are copied, their items shared. */
    public CardData copy() {
        CardData c = new CardData();
        c.kind = kind; c.name = name; c.imageUrl = imageUrl; c.installmentMonths = installmentMonths.clone();
        c.minimumAmount = minimumAmount; c.monthlyLimit = monthlyLimit;
        c.banners = banners == null ? null : new ArrayList<>(banners);
        c.promotions = promotions == null ? null : new ArrayList<>(promotions);
        c.titleText = titleText; c.summaryText = summaryText; c.detailText = detailText; c.noteText = noteText;
        c.discountType = discountType; c.autoTransfer = autoTransfer; c.exclusiveValvoria = exclusiveValvoria;
        c.exclusiveValvoriaArr = exclusiveValvoriaArr.clone(); c.cardLevel = cardLevel; c.idx = idx; c.cardGroup = cardGroup;
        c.feeText = feeText; c.annualFee = annualFee; c.interest = interest; c.tel = tel; c.ars = ars;
        c.cardQrCodeImgUrl = cardQrCodeImgUrl; c.submitQrCodeImgUrl = submitQrCodeImgUrl; c.checkQrCodeImgUrl = checkQrCodeImgUrl;
        c.urlLink = urlLink; c.baseSelectMonth = baseSelectMonth;
        return c;
    }

    public CardKind getKind() { return kind; }
    public void setKind(CardKind kind) { this.kind = kind; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int[] getInstallmentMonths() { return installmentMonths; }
    public void setInstallmentMonths(int[] installmentMonths) { this.installmentMonths = installmentMonths; }
    public int getMinimumAmount() { return minimumAmount; }
    public void setMinimumAmount(int minimumAmount) { this.minimumAmount = minimumAmount; }
    public int getMonthlyLimit() { return monthlyLimit; }
    public void setMonthlyLimit(int monthlyLimit) { this.monthlyLimit = monthlyLimit; }
    public List<BannerItem> getBanners() { return banners; }
    public void setBanners(List<BannerItem> banners) { this.banners = banners; }
    public List<Promotion> getPromotions() { return promotions; }
    public void setPromotions(List<Promotion> promotions) { this.promotions = promotions; }
    public String getTitleText() { return titleText; }
    public void setTitleText(String titleText) { this.titleText = titleText; }
    public String getSummaryText() { return summaryText; }
    public void setSummaryText(String summaryText) { this.summaryText = summaryText; }
    public String getDetailText() { return detailText; }
    public void setDetailText(String detailText) { this.detailText = detailText; }
    public String getNoteText() { return noteText; }
    public void setNoteText(String noteText) { this.noteText = noteText; }
    // The same fields under the names the card mapper sets them by (the reply's own names).
    public void setImgUrl(String imgUrl) { setImageUrl(imgUrl); }
    public void setMinPayAmt(int minPayAmt) { setMinimumAmount(minPayAmt); }
    public void setPrmtnBnfts(String prmtnBnfts) { setNoteText(prmtnBnfts); }
    public void setBenefit(String benefit) { setSummaryText(benefit); }
    public void setBenefitPlus(String benefitPlus) { setDetailText(benefitPlus); }
    public void setMonthArray(int[] monthArray) { setInstallmentMonths(monthArray); }
    public void setTitle(String title) { setTitleText(title); }
    /** The monthly limit as the reply writes it (text; not a number gives 0). */
    public void setDiscountValue(String discountValue) { setMonthlyLimit(StringUtil.toIntOrZero(discountValue)); }
    public void setDiscountType(DiscountType2 discountType) { this.discountType = discountType; }
    public String getAutoTransfer() { return autoTransfer; }
    public void setAutoTransfer(String autoTransfer) { this.autoTransfer = autoTransfer; }
    public void setExclusiveValvoria(String exclusiveValvoria) { this.exclusiveValvoria = exclusiveValvoria; }
    public void setExclusiveValvoriaArr(String[] exclusiveValvoriaArr) { this.exclusiveValvoriaArr = exclusiveValvoriaArr; }
    public CardLevel getCardLevel() { return cardLevel; }
    public void setCardLevel(CardLevel cardLevel) { this.cardLevel = cardLevel; }
    public String getIdx() { return idx; }
    public void setIdx(String idx) { this.idx = idx; }
    public String getCardGroup() { return cardGroup; }
    public void setCardGroup(String cardGroup) { this.cardGroup = cardGroup; }
    public String getFeeText() { return feeText; }
    public void setFeeText(String feeText) { this.feeText = feeText; }
    public void setAnnualFee(String annualFee) { this.annualFee = annualFee; }
    public String getInterest() { return interest; }
    public void setInterest(String interest) { this.interest = interest; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getArs() { return ars; }
    public void setArs(String ars) { this.ars = ars; }
    public String getCardQrCodeImgUrl() { return cardQrCodeImgUrl; }
    public void setCardQrCodeImgUrl(String url) { this.cardQrCodeImgUrl = url; }
    public String getSubmitQrCodeImgUrl() { return submitQrCodeImgUrl; }
    public void setSubmitQrCodeImgUrl(String url) { this.submitQrCodeImgUrl = url; }
    public String getCheckQrCodeImgUrl() { return checkQrCodeImgUrl; }
    public void setCheckQrCodeImgUrl(String url) { this.checkQrCodeImgUrl = url; }
    public String getUrlLink() { return urlLink; }
    public void setUrlLink(String urlLink) { this.urlLink = urlLink; }
    public int getBaseSelectMonth() { return baseSelectMonth; }
    public void setBaseSelectMonth(int baseSelectMonth) { this.baseSelectMonth = baseSelectMonth; }
}
