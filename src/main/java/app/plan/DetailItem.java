package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;

import java.util.ArrayList;

/**
 * A saved mobile quote (consultation): the quote screen's buildConsultSummary takes it from the
 * quote as shown (device, months, payment, fees, supports, discounts and their lines, gifts,
 * customer texts, the chosen discount lines of both plans), and the save dialogs send and keep it
 * as the OrderDetail row they fill with the customer's name, phone and memo. The loader reads the
 * values back under the names below.
 */
public class DetailItem extends OrderDetail {

    String deviceModel;
    String deviceColor;
    int colorIndex;
    int installmentMonths;
    int plainInstallmentMonths;
    PaymentType paymentType;
    int monthlyFee;
    int contractMonths;
    int switchSupport;
    int installmentInterest;
    int planDiscount;
    int bundleDiscountValue;
    int planBaseFee;
    int releasePrice;
    int subsidy;
    int storeSupport;
    int additionalSupport;
    int installmentPrincipal;
    int monthlyInstallment;
    int comparedMonthly;
    int calcMonthly;
    int subsidyTotal;
    int pointAmount;
    int cardDiscount;
    int welfareDiscount;
    int familyDiscount;
    int membershipDiscount;
    String combinationName;
    String discountName;
    int addonFee;
    int usimFee;
    int activationFee;
    String giftLabel;
    int giftAmount;
    boolean giftCodeOnly;
    String giftMemo;
    boolean insuranceIncluded;
    int bundleDiscount;
    int insuranceFee;
    int deviceDiscount;
    int supportAmount;
    int extraSupport;
    int planFee;
    String dataUsage;
    String minuteUsage;
    String planName;
    String smsUsage;
    String selectedPlanName;
    String selectedPlanCode;
    boolean recommended;
    String parcelLabel;
    int parcelAmount;
    boolean parcelCodeOnly;
    String[] itemNames;
    String[] itemLabels;
    int[] itemAmounts;
    boolean[] itemLabelEmpty;
    String note;
    String comment;
    String contact;
    String customer;
    String title;
    String signature;
    String extraText;
    boolean publicSubsidy;
    boolean choiceContract;
    DiscountType discountMode;
    boolean planSelectionForced;
    String startValue;
    String endValue;
    DataEntry[] dataEntries;
    boolean comparisonMode;
    ContractComparison comparison;
    String remark;
    String giftDescription;
    String[] itemDescriptions;
    String discountMemo;
    String discountIds;
    String discountNames;
    String discountValues;
    String discountChoices;
    String secondDiscountIds;
    String secondDiscountNames;
    String secondDiscountValues;
    String secondDiscountChoices;
    String returnOption;
    String returnNote;
    String secondGiftLabel;
    int secondGiftAmount;
    boolean secondGiftCodeOnly;
    String secondGiftDescription;
    ArrayList extraOptions = new ArrayList();

    public DetailItem(String userId, String address, String zip, String phone, Carrier carrier, Carrier subCarrier, String deviceModel, String deviceColor, int colorIndex, int installmentMonths, int plainInstallmentMonths, PaymentType paymentType, int monthlyFee, int contractMonths, int switchSupport, int installmentInterest, int planDiscount, int bundleDiscountValue, int planBaseFee, int releasePrice, int subsidy, int storeSupport, int additionalSupport, int installmentPrincipal, int monthlyInstallment, int comparedMonthly, int calcMonthly, int subsidyTotal, int pointAmount, int cardDiscount, int welfareDiscount, int familyDiscount, int membershipDiscount, String combinationName, String discountName, int addonFee, int usimFee, int activationFee, String giftLabel, int giftAmount, boolean giftCodeOnly, String giftMemo, boolean insuranceIncluded, int bundleDiscount, int insuranceFee, int deviceDiscount, int supportAmount, int extraSupport, int planFee, String dataUsage, String minuteUsage, String planName, String smsUsage, String selectedPlanName, String selectedPlanCode, boolean recommended, String parcelLabel, int parcelAmount, boolean parcelCodeOnly, String[] itemNames, String[] itemLabels, int[] itemAmounts, boolean[] itemLabelEmpty, String note, String comment, String contact, String customer, String title, String signature, String extraText, boolean publicSubsidy, boolean choiceContract, DiscountType discountMode, boolean planSelectionForced, String startValue, String endValue, DataEntry[] dataEntries, boolean comparisonMode, ContractComparison comparison, String remark, String giftDescription, String[] itemDescriptions, String discountMemo, String discountIds, String discountNames, String discountValues, String discountChoices, String secondDiscountIds, String secondDiscountNames, String secondDiscountValues, String secondDiscountChoices, String returnOption, String returnNote, String secondGiftLabel, int secondGiftAmount, boolean secondGiftCodeOnly, String secondGiftDescription) {
        super(userId, address, zip, phone, carrier, subCarrier, deviceModel, String.valueOf(releasePrice), String.valueOf(pointAmount),
                String.valueOf(monthlyInstallment), String.valueOf(contractMonths), String.valueOf(subsidyTotal), note);
        this.deviceModel = deviceModel;
        this.deviceColor = deviceColor;
        this.colorIndex = colorIndex;
        this.installmentMonths = installmentMonths;
        this.plainInstallmentMonths = plainInstallmentMonths;
        this.paymentType = paymentType;
        this.monthlyFee = monthlyFee;
        this.contractMonths = contractMonths;
        this.switchSupport = switchSupport;
        this.installmentInterest = installmentInterest;
        this.planDiscount = planDiscount;
        this.bundleDiscountValue = bundleDiscountValue;
        this.planBaseFee = planBaseFee;
        this.releasePrice = releasePrice;
        this.subsidy = subsidy;
        this.storeSupport = storeSupport;
        this.additionalSupport = additionalSupport;
        this.installmentPrincipal = installmentPrincipal;
        this.monthlyInstallment = monthlyInstallment;
        this.comparedMonthly = comparedMonthly;
        this.calcMonthly = calcMonthly;
        this.subsidyTotal = subsidyTotal;
        this.pointAmount = pointAmount;
        this.cardDiscount = cardDiscount;
        this.welfareDiscount = welfareDiscount;
        this.familyDiscount = familyDiscount;
        this.membershipDiscount = membershipDiscount;
        this.combinationName = combinationName;
        this.discountName = discountName;
        this.addonFee = addonFee;
        this.usimFee = usimFee;
        this.activationFee = activationFee;
        this.giftLabel = giftLabel;
        this.giftAmount = giftAmount;
        this.giftCodeOnly = giftCodeOnly;
        this.giftMemo = giftMemo;
        this.insuranceIncluded = insuranceIncluded;
        this.bundleDiscount = bundleDiscount;
        this.insuranceFee = insuranceFee;
        this.deviceDiscount = deviceDiscount;
        this.supportAmount = supportAmount;
        this.extraSupport = extraSupport;
        this.planFee = planFee;
        this.dataUsage = dataUsage;
        this.minuteUsage = minuteUsage;
        this.planName = planName;
        this.smsUsage = smsUsage;
        this.selectedPlanName = selectedPlanName;
        this.selectedPlanCode = selectedPlanCode;
        this.recommended = recommended;
        this.parcelLabel = parcelLabel;
        this.parcelAmount = parcelAmount;
        this.parcelCodeOnly = parcelCodeOnly;
        this.itemNames = itemNames;
        this.itemLabels = itemLabels;
        this.itemAmounts = itemAmounts;
        this.itemLabelEmpty = itemLabelEmpty;
        this.note = note;
        this.comment = comment;
        this.contact = contact;
        this.customer = customer;
        this.title = title;
        this.signature = signature;
        this.extraText = extraText;
        this.publicSubsidy = publicSubsidy;
        this.choiceContract = choiceContract;
        this.discountMode = discountMode;
        this.planSelectionForced = planSelectionForced;
        this.startValue = startValue;
        this.endValue = endValue;
        this.dataEntries = dataEntries;
        this.comparisonMode = comparisonMode;
        this.comparison = comparison;
        this.remark = remark;
        this.giftDescription = giftDescription;
        this.itemDescriptions = itemDescriptions;
        this.discountMemo = discountMemo;
        this.discountIds = discountIds;
        this.discountNames = discountNames;
        this.discountValues = discountValues;
        this.discountChoices = discountChoices;
        this.secondDiscountIds = secondDiscountIds;
        this.secondDiscountNames = secondDiscountNames;
        this.secondDiscountValues = secondDiscountValues;
        this.secondDiscountChoices = secondDiscountChoices;
        this.returnOption = returnOption;
        this.returnNote = returnNote;
        this.secondGiftLabel = secondGiftLabel;
        this.secondGiftAmount = secondGiftAmount;
        this.secondGiftCodeOnly = secondGiftCodeOnly;
        this.secondGiftDescription = secondGiftDescription;
    }

    public DetailItem(Parcel in) {
        super(in);
        deviceModel = in.readString();
        deviceColor = in.readString();
        colorIndex = in.readInt();
        installmentMonths = in.readInt();
        plainInstallmentMonths = in.readInt();
        paymentType = (PaymentType) in.readSerializable();
        monthlyFee = in.readInt();
        contractMonths = in.readInt();
        switchSupport = in.readInt();
        installmentInterest = in.readInt();
        planDiscount = in.readInt();
        bundleDiscountValue = in.readInt();
        planBaseFee = in.readInt();
        releasePrice = in.readInt();
        subsidy = in.readInt();
        storeSupport = in.readInt();
        additionalSupport = in.readInt();
        installmentPrincipal = in.readInt();
        monthlyInstallment = in.readInt();
        comparedMonthly = in.readInt();
        calcMonthly = in.readInt();
        subsidyTotal = in.readInt();
        pointAmount = in.readInt();
        cardDiscount = in.readInt();
        welfareDiscount = in.readInt();
        familyDiscount = in.readInt();
        membershipDiscount = in.readInt();
        combinationName = in.readString();
        discountName = in.readString();
        addonFee = in.readInt();
        usimFee = in.readInt();
        activationFee = in.readInt();
        giftLabel = in.readString();
        giftAmount = in.readInt();
        giftCodeOnly = in.readInt() != 0;
        giftMemo = in.readString();
        insuranceIncluded = in.readInt() != 0;
        bundleDiscount = in.readInt();
        insuranceFee = in.readInt();
        deviceDiscount = in.readInt();
        supportAmount = in.readInt();
        extraSupport = in.readInt();
        planFee = in.readInt();
        dataUsage = in.readString();
        minuteUsage = in.readString();
        planName = in.readString();
        smsUsage = in.readString();
        selectedPlanName = in.readString();
        selectedPlanCode = in.readString();
        recommended = in.readInt() != 0;
        parcelLabel = in.readString();
        parcelAmount = in.readInt();
        parcelCodeOnly = in.readInt() != 0;
        itemNames = in.createStringArray();
        itemLabels = in.createStringArray();
        itemAmounts = in.createIntArray();
        itemLabelEmpty = in.createBooleanArray();
        note = in.readString();
        comment = in.readString();
        contact = in.readString();
        customer = in.readString();
        title = in.readString();
        signature = in.readString();
        extraText = in.readString();
        publicSubsidy = in.readInt() != 0;
        choiceContract = in.readInt() != 0;
        discountMode = (DiscountType) in.readSerializable();
        planSelectionForced = in.readInt() != 0;
        startValue = in.readString();
        endValue = in.readString();
        dataEntries = in.createTypedArray(DataEntry.CREATOR);
        comparisonMode = in.readInt() != 0;
        int comparedMonths = in.readInt(); comparison = comparedMonths < 0 ? null : new ContractComparison(comparedMonths, in.createStringArray());
        remark = in.readString();
        giftDescription = in.readString();
        itemDescriptions = in.createStringArray();
        discountMemo = in.readString();
        discountIds = in.readString();
        discountNames = in.readString();
        discountValues = in.readString();
        discountChoices = in.readString();
        secondDiscountIds = in.readString();
        secondDiscountNames = in.readString();
        secondDiscountValues = in.readString();
        secondDiscountChoices = in.readString();
        returnOption = in.readString();
        returnNote = in.readString();
        secondGiftLabel = in.readString();
        secondGiftAmount = in.readInt();
        secondGiftCodeOnly = in.readInt() != 0;
        secondGiftDescription = in.readString();
        in.readList(extraOptions, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(deviceModel);
        dest.writeString(deviceColor);
        dest.writeInt(colorIndex);
        dest.writeInt(installmentMonths);
        dest.writeInt(plainInstallmentMonths);
        dest.writeSerializable(paymentType);
        dest.writeInt(monthlyFee);
        dest.writeInt(contractMonths);
        dest.writeInt(switchSupport);
        dest.writeInt(installmentInterest);
        dest.writeInt(planDiscount);
        dest.writeInt(bundleDiscountValue);
        dest.writeInt(planBaseFee);
        dest.writeInt(releasePrice);
        dest.writeInt(subsidy);
        dest.writeInt(storeSupport);
        dest.writeInt(additionalSupport);
        dest.writeInt(installmentPrincipal);
        dest.writeInt(monthlyInstallment);
        dest.writeInt(comparedMonthly);
        dest.writeInt(calcMonthly);
        dest.writeInt(subsidyTotal);
        dest.writeInt(pointAmount);
        dest.writeInt(cardDiscount);
        dest.writeInt(welfareDiscount);
        dest.writeInt(familyDiscount);
        dest.writeInt(membershipDiscount);
        dest.writeString(combinationName);
        dest.writeString(discountName);
        dest.writeInt(addonFee);
        dest.writeInt(usimFee);
        dest.writeInt(activationFee);
        dest.writeString(giftLabel);
        dest.writeInt(giftAmount);
        dest.writeInt(giftCodeOnly ? 1 : 0);
        dest.writeString(giftMemo);
        dest.writeInt(insuranceIncluded ? 1 : 0);
        dest.writeInt(bundleDiscount);
        dest.writeInt(insuranceFee);
        dest.writeInt(deviceDiscount);
        dest.writeInt(supportAmount);
        dest.writeInt(extraSupport);
        dest.writeInt(planFee);
        dest.writeString(dataUsage);
        dest.writeString(minuteUsage);
        dest.writeString(planName);
        dest.writeString(smsUsage);
        dest.writeString(selectedPlanName);
        dest.writeString(selectedPlanCode);
        dest.writeInt(recommended ? 1 : 0);
        dest.writeString(parcelLabel);
        dest.writeInt(parcelAmount);
        dest.writeInt(parcelCodeOnly ? 1 : 0);
        dest.writeStringArray(itemNames);
        dest.writeStringArray(itemLabels);
        dest.writeIntArray(itemAmounts);
        dest.writeBooleanArray(itemLabelEmpty);
        dest.writeString(note);
        dest.writeString(comment);
        dest.writeString(contact);
        dest.writeString(customer);
        dest.writeString(title);
        dest.writeString(signature);
        dest.writeString(extraText);
        dest.writeInt(publicSubsidy ? 1 : 0);
        dest.writeInt(choiceContract ? 1 : 0);
        dest.writeSerializable(discountMode);
        dest.writeInt(planSelectionForced ? 1 : 0);
        dest.writeString(startValue);
        dest.writeString(endValue);
        dest.writeTypedArray(dataEntries, flags);
        dest.writeInt(comparisonMode ? 1 : 0);
        dest.writeInt(comparison == null ? -1 : comparison.getMonths()); if (comparison != null) dest.writeStringArray(comparison.getOptions());
        dest.writeString(remark);
        dest.writeString(giftDescription);
        dest.writeStringArray(itemDescriptions);
        dest.writeString(discountMemo);
        dest.writeString(discountIds);
        dest.writeString(discountNames);
        dest.writeString(discountValues);
        dest.writeString(discountChoices);
        dest.writeString(secondDiscountIds);
        dest.writeString(secondDiscountNames);
        dest.writeString(secondDiscountValues);
        dest.writeString(secondDiscountChoices);
        dest.writeString(returnOption);
        dest.writeString(returnNote);
        dest.writeString(secondGiftLabel);
        dest.writeInt(secondGiftAmount);
        dest.writeInt(secondGiftCodeOnly ? 1 : 0);
        dest.writeString(secondGiftDescription);
        dest.writeList(extraOptions);
    }

    public static final Parcelable.Creator<DetailItem> CREATOR = new Parcelable.Creator<DetailItem>() {
        @Override public DetailItem createFromParcel(Parcel source) { return new DetailItem(source); }
        @Override public DetailItem[] newArray(int size) { return new DetailItem[size]; }
    };

    public Carrier getPrimaryCarrier() { return carrier; }
    public Carrier getSecondaryCarrier() { return targetCarrier; }
    public Carrier getSubCarrier() { return targetCarrier; }
    public int getContractMonths() { return contractMonths; }
    public PaymentType getPaymentType() { return paymentType; }
    public String getPlanName() { return planName; }
    public DataEntry[] getDataEntries() { return dataEntries; }
    public DiscountType getDiscountMode() { return discountMode; }
    public boolean isPublic() { return publicSubsidy; }
    public int getReleasePrice() { return releasePrice; }
    public int getSubsidy() { return subsidy; }
    public int getStoreSupport() { return storeSupport; }
    public int getAdditionalSupport() { return additionalSupport; }
    public int getSwitchSupport() { return switchSupport; }
    public String getTitle() { return title; }
    public String getNote() { return remark; }
    public String getStartValue() { return startValue; }
    public String getEndValue() { return endValue; }
    public String getSignature() { return signature; }
    public String getSignatureUrl() { return signature; }
    public String getCombinationName() { return combinationName; }
    public String getCombination() { return combinationName; }
    public boolean isRecommended() { return recommended; }
    public String getMemoText() { return memo; }
    public boolean hasDeviceDiscount() { return deviceDiscount > 0; }
    /** The quote's discount line name (PlanSummary's benefit text). */
    public String getBenefitText() { return discountName; }
    public ArrayList getExtraOptions() { return extraOptions; }
    public void setExtraOptions(ArrayList options) { extraOptions = options == null ? new ArrayList() : options; }
}
