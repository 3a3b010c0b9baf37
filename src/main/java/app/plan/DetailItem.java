/*
 * Holds a saved mobile quote on top of the OrderDetail row and moves it three ways. The long
 * constructor, then takeQuote and setSession, fill it from the live quote; writeToParcel and the
 * Parcel constructor flatten it into an Android Parcel and back in one fixed order; readSaved
 * rebuilds it from a keyed record through small parsers (list, at, number, yes, name) that turn
 * blank or unreadable text into empty lists, 0, false or a default constant. Many getters expose
 * one field under several names, so a change to such a field shows through every alias.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.model.Plan;
import app.model.ProductType;
import app.ui.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * A saved mobile quote (consultation): the quote screen's buildConsultSummary takes it from the
 * quote as shown (device, months, payment, fees, supports, discounts and their lines, gifts,
 * customer texts, the chosen discount lines of both plans), and the save dialogs send and keep it
 * as the OrderDetail row they fill with the customer's name, phone and memo. ReportFields sends
 * each value under a numbered key (noted beside the fields), readSaved reads a saved row back, and
 * the quote's loader reads the values under the names below.
 */
public class DetailItem extends OrderDetail {

    /**
     * These fields match the long constructor's parameters one for one and are written to the
     * parcel one by one in this order; a new field of this block needs the same position in the
     * constructor, writeToParcel and the Parcel constructor.
     */
    String deviceModel;
    String deviceColor;
    int colorIndex;
    int installmentMonths;
    int plainInstallmentMonths;
    /**
     * Parcelled with writeSerializable; readSaved takes it from key 156 and leaves it null when
     * that text names no PaymentType constant.
     */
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
    /**
     * The add-on item arrays (names, labels, amounts, empty-label flags and the descriptions
     * below) are read by position, but readSaved builds each from its own comma list, so their
     * lengths are not forced to match.
     */
    String[] itemNames;
    String[] itemLabels;
    int[] itemAmounts;
    boolean[] itemLabelEmpty;
    String note;
    String comment;
    String contact;
    String customer;
    String title;
    String extraText;
    boolean publicSubsidy;
    boolean choiceContract;
    DiscountType discountMode;
    boolean planSelectionForced;
    String startValue;
    String endValue;
    /**
     * readSaved sizes this from the item names under key 139, one entry per name.
     */
    DataEntry[] dataEntries;
    boolean comparisonMode;
    /**
     * Null when there is no comparison; the parcel marks that with a month count of -1 and writes
     * no options after it.
     */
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
    /**
     * A raw list written with writeList; it starts empty and setExtraOptions swaps a null for a
     * new empty list, so writeToParcel always has a list to write.
     */
    ArrayList extraOptions = new ArrayList();
    // What the loader reads back, each saved by ReportFields under its key (noted beside it).
    String modelIdx = "", subscriberCode = "", productCode = "", firstPlanIdx = "", secondMemo = "", rateName = "", firstPromotion = "",
            secondPromotion = "", extraIdx = "", date = "", dateText = "", gpIdx = "", contractCode = "", contractText = "";  // 8 12 13 33 41 124 161 169 163 193 213 170 233 236
    int discountCount, displayOrder, rentalMonths, discountBudget, savedPrice, savedDiscount, switchSupportOption, basicFee, extraDeposit, extraDiscount,
            discountAmount, discountRate, memberCount;  // 10 23 24 231 31 32 125 162 164 214 25 141 137
    boolean sangdamMode, firstPlanSelected, secondPlanSelected, rental, product, plusTwelve;  // 230 35 40 72 145 124
    /**
     * NONE, not null, by default, which is also the fallback readSaved uses for an empty or
     * unknown saved name.
     */
    ProductPlan planType = ProductPlan.NONE;  // 19
    DiscountType2 basisType = DiscountType2.NONE, discountType = DiscountType2.NONE;  // 22 228
    // The carrier card (75, 14, ...), the billing card (76, 16, ...), the payment card (176 to 179) and the service cards (196 to 203).
    CardInfo card = new CardInfo(), billingCard = new CardInfo(), paymentCard = new CardInfo();
    /**
     * Both lists start empty; takeQuote replaces them with copies, while readSaved and the Parcel
     * constructor fill the lists created here.
     */
    ArrayList<CardInfo> cardInfos = new ArrayList<>();
    ArrayList<String> memberInfo = new ArrayList<>();  // 136
    Plan planObject;  // the quote's product (146 to 157)
    BasePlan plan;  // the bundle, whose lines ReportFields sends (96 to 104, 130, 166 to 168, 180, 192, 204, 215) and no parse rebuilds
    // The quote's insurance code, label texts, insurance category and the extra charge's names of both plans (259 to 267);
    // the bundle's name (combinationName, the quote's promo text) is 269.
    String insuranceCode = "", secondaryName = "", linkText = "", serviceName = "", tvLabel = "", internetLabel = "", bohumOption = "", firstExtra = "", secondExtra = "";
    boolean excluded;  // 268
    // Read by the loader but held nowhere in the quote, so saved under no key: a loaded quote keeps these defaults.
    int secondPlanSelection;
    /**
     * These still travel through the parcel: secondPlanSelection is the last value of the packed
     * int array, and changed and modelSkipped sit sixth and seventh in the packed boolean array.
     */
    boolean changed, modelSkipped;

    /**
     * Takes every value of the quote as shown; the loader values, the cards, the product and the
     * bundle keep their defaults until takeQuote and setSession are called. The signature goes
     * only to the OrderDetail part, and the String.valueOf calls turn the point amount, the
     * monthly instalment and the contract months into text, so a value of 0 becomes "0".
     */
    public DetailItem(String userId, String address, String zip, String phone, Carrier carrier, Carrier subCarrier, String deviceModel, String deviceColor, int colorIndex, int installmentMonths, int plainInstallmentMonths, PaymentType paymentType, int monthlyFee, int contractMonths, int switchSupport, int installmentInterest, int planDiscount, int bundleDiscountValue, int planBaseFee, int releasePrice, int subsidy, int storeSupport, int additionalSupport, int installmentPrincipal, int monthlyInstallment, int comparedMonthly, int calcMonthly, int subsidyTotal, int pointAmount, int cardDiscount, int welfareDiscount, int familyDiscount, int membershipDiscount, String combinationName, String discountName, int addonFee, int usimFee, int activationFee, String giftLabel, int giftAmount, boolean giftCodeOnly, String giftMemo, boolean insuranceIncluded, int bundleDiscount, int insuranceFee, int deviceDiscount, int supportAmount, int extraSupport, int planFee, String dataUsage, String minuteUsage, String planName, String smsUsage, String selectedPlanName, String selectedPlanCode, boolean recommended, String parcelLabel, int parcelAmount, boolean parcelCodeOnly, String[] itemNames, String[] itemLabels, int[] itemAmounts, boolean[] itemLabelEmpty, String note, String comment, String contact, String customer, String title, String signature, String extraText, boolean publicSubsidy, boolean choiceContract, DiscountType discountMode, boolean planSelectionForced, String startValue, String endValue, DataEntry[] dataEntries, boolean comparisonMode, ContractComparison comparison, String remark, String giftDescription, String[] itemDescriptions, String discountMemo, String discountIds, String discountNames, String discountValues, String discountChoices, String secondDiscountIds, String secondDiscountNames, String secondDiscountValues, String secondDiscountChoices, String returnOption, String returnNote, String secondGiftLabel, int secondGiftAmount, boolean secondGiftCodeOnly, String secondGiftDescription) {
        // The row's product and price slots carry the customer's name and phone as the quote took them,
        // which the save dialog offers as the contract name and phone (ConsultingFragment).
        super(userId, address, zip, phone, carrier, subCarrier, customer, contact, String.valueOf(pointAmount),
                String.valueOf(monthlyInstallment), String.valueOf(contractMonths), signature, note);
        // Each value is stored as given; arrays such as itemNames and dataEntries are kept by
        // reference, so later changes the caller makes to them show in this item.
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

    /**
     * Reads in exactly the order writeToParcel writes, starting with the OrderDetail part through
     * super(in). Field initializers run right after super(in) returns, so extraOptions, cardInfos,
     * memberInfo and the three cards already exist when the reads below fill or replace them.
     */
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
        // Booleans travel as ints, and any nonzero value reads back as true.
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
        extraText = in.readString();
        publicSubsidy = in.readInt() != 0;
        choiceContract = in.readInt() != 0;
        discountMode = (DiscountType) in.readSerializable();
        planSelectionForced = in.readInt() != 0;
        startValue = in.readString();
        endValue = in.readString();
        // Read with DataEntry.CREATOR to match writeTypedArray, so each entry comes back through
        // DataEntry's own Parcel constructor.
        dataEntries = in.createTypedArray(DataEntry.CREATOR);
        comparisonMode = in.readInt() != 0;
        // A month count below zero means no comparison, and then no options array follows; only
        // for 0 or more months is the options array read, keeping the next read on remark.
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
        // Fills the list the field initializer created, with the class loader of this class for
        // any parcelable elements.
        in.readList(extraOptions, getClass().getClassLoader());
        // The packed string array has 24 slots in writeToParcel's order; slot 4 holds colorIndex
        // as text and is skipped here because colorIndex was already read as an int, so every
        // index from 5 on is one ahead of its field's place in the list above.
        String[] t = in.createStringArray();
        modelIdx = t[0]; subscriberCode = t[1]; productCode = t[2]; firstPlanIdx = t[3]; secondMemo = t[5]; rateName = t[6]; firstPromotion = t[7];
        secondPromotion = t[8]; extraIdx = t[9]; date = t[10]; dateText = t[11]; gpIdx = t[12]; contractCode = t[13]; contractText = t[14];
        insuranceCode = t[15]; secondaryName = t[16]; linkText = t[17]; serviceName = t[18]; tvLabel = t[19]; internetLabel = t[20]; bohumOption = t[21];
        firstExtra = t[22]; secondExtra = t[23];
        // The packed int array holds 14 values in writeToParcel's order, with secondPlanSelection
        // last.
        int[] n = in.createIntArray();
        discountCount = n[0]; displayOrder = n[1]; rentalMonths = n[2]; discountBudget = n[3]; savedPrice = n[4]; savedDiscount = n[5]; switchSupportOption = n[6];
        basicFee = n[7]; extraDeposit = n[8]; extraDiscount = n[9]; discountAmount = n[10]; discountRate = n[11]; memberCount = n[12]; secondPlanSelection = n[13];
        // The boolean order is not the declaration order: secondPlanSelected is second and
        // firstPlanSelected last, exactly as writeToParcel packs them.
        boolean[] b = in.createBooleanArray();
        sangdamMode = b[0]; secondPlanSelected = b[1]; rental = b[2]; product = b[3]; plusTwelve = b[4]; changed = b[5]; modelSkipped = b[6]; excluded = b[7];
        firstPlanSelected = b[8];
        planType = (ProductPlan) in.readSerializable();
        basisType = (DiscountType2) in.readSerializable();
        discountType = (DiscountType2) in.readSerializable();
        // The three cards are read with CardInfo's class loader and the service cards with
        // CardInfo.CREATOR, matching writeParcelable and writeTypedList.
        card = in.readParcelable(CardInfo.class.getClassLoader()); billingCard = in.readParcelable(CardInfo.class.getClassLoader());
        paymentCard = in.readParcelable(CardInfo.class.getClassLoader()); in.readTypedList(cardInfos, CardInfo.CREATOR);
        in.readStringList(memberInfo);
        planObject = in.readParcelable(Plan.class.getClassLoader());
        plan = in.readParcelable(BasePlan.class.getClassLoader());
    }

    /**
     * Writes the OrderDetail part first, then this class's values in the order the Parcel
     * constructor reads them; the two methods change only together.
     */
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
        // The named boolean fields go out as 1 or 0 through writeInt, which the reader turns back
        // with a nonzero test.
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
        dest.writeString(extraText);
        dest.writeInt(publicSubsidy ? 1 : 0);
        dest.writeInt(choiceContract ? 1 : 0);
        dest.writeSerializable(discountMode);
        dest.writeInt(planSelectionForced ? 1 : 0);
        dest.writeString(startValue);
        dest.writeString(endValue);
        dest.writeTypedArray(dataEntries, flags);
        dest.writeInt(comparisonMode ? 1 : 0);
        // A present comparison writes its months and then its options; a null one writes -1 alone,
        // which is the value the reader tests for.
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
        // writeList writes each element by its runtime type, so the elements must be of a type
        // Parcel can write.
        dest.writeList(extraOptions);
        // The loader's strings are packed into one array; position 4 carries colorIndex as text
        // only to keep the slots aligned, and the reader skips it, so inserting a value here means
        // shifting the reader's indices from that point on.
        dest.writeStringArray(new String[]{modelIdx, subscriberCode, productCode, firstPlanIdx, "" + colorIndex, secondMemo, rateName, firstPromotion,
                secondPromotion, extraIdx, date, dateText, gpIdx, contractCode, contractText, insuranceCode, secondaryName,
                linkText, serviceName, tvLabel, internetLabel, bohumOption, firstExtra, secondExtra});
        // Fourteen ints, read back as n[0] to n[13] in this same order.
        dest.writeIntArray(new int[]{discountCount, displayOrder, rentalMonths, discountBudget, savedPrice, savedDiscount, switchSupportOption, basicFee,
                extraDeposit, extraDiscount, discountAmount, discountRate, memberCount, secondPlanSelection});
        // Nine booleans, read back as b[0] to b[8] in this same order.
        dest.writeBooleanArray(new boolean[]{sangdamMode, secondPlanSelected, rental, product, plusTwelve, changed, modelSkipped, excluded, firstPlanSelected});
        dest.writeSerializable(planType);
        dest.writeSerializable(basisType);
        dest.writeSerializable(discountType);
        dest.writeParcelable(card, flags); dest.writeParcelable(billingCard, flags); dest.writeParcelable(paymentCard, flags); dest.writeTypedList(cardInfos);
        dest.writeStringList(memberInfo);
        dest.writeParcelable(planObject, flags);
        dest.writeParcelable(plan, flags);
    }

    /**
     * Android rebuilds a DetailItem through this, which hands the Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DetailItem> CREATOR = new Parcelable.Creator<DetailItem>() {
        @Override public DetailItem createFromParcel(Parcel source) { return new DetailItem(source); }
        @Override public DetailItem[] newArray(int size) { return new DetailItem[size]; }
    };

    /**
     * Gives OrderDetail's targetCarrier field.
     */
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
    /**
     * Gives the remark (key 165 in a saved record), not the note the constructor received.
     */
    public String getNote() { return remark; }
    public String getStartValue() { return startValue; }
    public String getEndValue() { return endValue; }
    /** The signature image, which the save dialogs upload and a saved record gives back, is the row's discount slot. */
    public String getSignature() { return discount; }
    /**
     * The same OrderDetail slot as getSignature.
     */
    public String getSignatureUrl() { return discount; }
    public String getCombinationName() { return combinationName; }
    /**
     * Same value as getCombinationName and getPromoText.
     */
    public String getCombination() { return combinationName; }
    public boolean isRecommended() { return recommended; }
    /**
     * OrderDetail's memo slot.
     */
    public String getMemoText() { return memo; }
    /**
     * True only for a positive deviceDiscount; zero or a negative value counts as none.
     */
    public boolean hasDeviceDiscount() { return deviceDiscount > 0; }
    /** The quote's discount line name (PlanSummary's benefit text). */
    public String getBenefitText() { return discountName; }
    public ArrayList getExtraOptions() { return extraOptions; }
    /**
     * A null list becomes a new empty one, so extraOptions never turns null.
     */
    public void setExtraOptions(ArrayList options) { extraOptions = options == null ? new ArrayList() : options; }

    /** An empty quote, which readSaved fills. */
    public DetailItem() {
    }

    public String getItemName() { return deviceModel; }
    // The lines a saved preset's row shows: device, plan, support (지원금) and the added discount.
    public String getDeviceText() { return StringUtil.isEmpty(deviceColor) ? deviceModel : deviceModel + " " + deviceColor; }
    public String getPlanText() { return selectedPlanName; }
    /**
     * The support text formats subsidy and the discount text formats discountAmount, each with "원"
     * appended after the formatted number.
     */
    public String getSupportText() { return StringUtil.formatWon(subsidy) + "원"; }
    public String getDiscountText() { return StringUtil.formatWon(discountAmount) + "원"; }
    public String getColor() { return deviceColor; }
    public boolean isChoice() { return choiceContract; }
    /** The bundle (결합) the quote takes, as the loader tells whether it still applies. */
    public String getPromoText() { return combinationName; }
    /**
     * Whether the quote took the switch support (the quote's installment flag, under which its plan's switch
     * support is loaded and cash_layout shows it): a switch support was saved with it.
     */
    public boolean isInstallment() { return switchSupport > 0; }
    /**
     * Whether the quote took the 2G switch promotion (2G전환 프로모션), which the loader tells is no longer
     * offered: nothing in the quote holds it (the switch support is another value), so it is saved under no key.
     */
    public boolean hasSwitchPromotion() { return switchPromotion; }
    boolean switchPromotion;
    /**
     * Both are true only for a positive saved value; readSaved gives 0 for an absent or unreadable
     * key 31 or 32, which reads as false here.
     */
    public boolean hasSavedPrice() { return savedPrice > 0; }
    public boolean hasSavedDiscount() { return savedDiscount > 0; }
    public String getModelIdx() { return modelIdx; }
    public String getSubscriberCode() { return subscriberCode; }
    public String getProductCode() { return productCode; }
    /** The opening plan (the quote's own price info) and the changed plan, the one the quote tags and shows as selected. */
    public String getFirstPlanIdx() { return firstPlanIdx; }
    /**
     * The changed plan's idx is selectedPlanCode, saved under key 38.
     */
    public String getSecondPlanIdx() { return selectedPlanCode; }
    /** The colour picked (its index), which ReportFields saves as the option code (39) and the loader shows again. */
    public String getOptionCode() { return "" + colorIndex; }
    public String getSecondMemo() { return secondMemo; }
    // The parcels of the second plan, the insurance and the promotion are the quote's parcel, gift and second gift.
    public String getSecondKpIdx() { return parcelLabel; }
    public int getSecondKpGroup() { return parcelAmount; }
    public boolean useSecondDefaultParcel() { return parcelCodeOnly; }
    public String getBohumKpIdx() { return giftLabel; }
    public int getBohumKpGroup() { return giftAmount; }
    public boolean useBohumDefaultParcel() { return giftCodeOnly; }
    public String getInsuranceTag() { return giftDescription; }
    /**
     * readSaved fills the promotion values from keys 115, 27, 235 and 194.
     */
    public String getPromotionKind() { return secondGiftLabel; }
    public int getPromotionId() { return secondGiftAmount; }
    public boolean getPromotionCarrier() { return secondGiftCodeOnly; }
    public String getPromotionTag() { return secondGiftDescription; }
    /**
     * rateName is the rate without any "+12" ending, and plusTwelve tells whether the saved rate
     * had it (key 124).
     */
    public String getRateName() { return rateName; }
    public boolean isPlusTwelve() { return plusTwelve; }
    public String getFirstPromotion() { return firstPromotion; }
    public String getSecondPromotion() { return secondPromotion; }
    public String getExtraIdx() { return extraIdx; }
    public String getDate() { return date; }
    public String getDateText() { return dateText; }
    public String getGpIdx() { return gpIdx; }
    /** The gift (사은품) memo, which the loader hands back with the gift id. */
    public String getGpValue() { return giftMemo; }
    public String getContractCode() { return contractCode; }
    public String getContractText() { return contractText; }
    // The promotion lists the loader splits are the discount lines of both plans: ids, names, amounts and chosen options.
    public String getCarrierCodes() { return discountIds; }
    public String getAddonCodes() { return secondDiscountIds; }
    public String getSupportCodes() { return discountNames; }
    public String getBenefitCodes() { return secondDiscountNames; }
    public String getDiscountCodes() { return discountValues; }
    public String getSpecialCodes() { return secondDiscountValues; }
    public String getPlanCodes() { return discountChoices; }
    public String getItemCodes() { return secondDiscountChoices; }
    public String getInsuranceCode() { return insuranceCode; }
    public String getSecondaryName() { return secondaryName; }
    public String getLinkText() { return linkText; }
    public String getServiceName() { return serviceName; }
    public String getTvLabel() { return tvLabel; }
    public String getInternetLabel() { return internetLabel; }
    public String getBohumOption() { return bohumOption; }
    public String getFirstExtra() { return firstExtra; }
    public String getSecondExtra() { return secondExtra; }
    /**
     * discountCount holds the quote's discount code as a number, 0 when there is none or it cannot
     * be parsed.
     */
    public int getDiscountCount() { return discountCount; }
    public int getDisplayOrder() { return displayOrder; }
    public int getRentalMonths() { return rentalMonths; }
    public int getDiscountBudget() { return discountBudget; }
    public int getSavedPrice() { return savedPrice; }
    public int getSavedDiscount() { return savedDiscount; }
    public int getSwitchSupportOption() { return switchSupportOption; }
    public int getBasicFee() { return basicFee; }
    public int getExtraDeposit() { return extraDeposit; }
    public int getExtraDiscount() { return extraDiscount; }
    public int getDiscountAmount() { return discountAmount; }
    public int getDiscountRate() { return discountRate; }
    public int getMemberCount() { return memberCount; }
    public int getSecondPlanSelection() { return secondPlanSelection; }
    /**
     * sangdamMode is set only by setSession or readSaved (key 230).
     */
    public boolean isSangdamMode() { return sangdamMode; }
    public boolean isFirstPlanSelected() { return firstPlanSelected; }
    public boolean isSecondPlanSelected() { return secondPlanSelected; }
    public boolean isRental() { return rental; }
    public boolean hasProduct() { return product; }
    public boolean isChanged() { return changed; }
    public boolean isModelSkipped() { return modelSkipped; }
    public boolean isExcluded() { return excluded; }
    public ProductPlan getPlanType() { return planType; }
    public DiscountType2 getBasisType() { return basisType; }
    public DiscountType2 getDiscountType() { return discountType; }
    // The add-on services (부가서비스) the loader fetches again are the quote's five additional items: their keywords,
    // parcel ids (labels), parcel groups (amounts), whether a parcel has a code but no id, and its memo (description).
    public String[] getBugaIdxs() { return itemNames; }
    /**
     * readSaved fills the ids from key 195 and the parcel ids, groups, memos and flags from keys
     * 216, 217, 218 and 219.
     */
    public String[] getBugaKpIdxs() { return itemLabels; }
    public String[] getBugaMemos() { return itemDescriptions; }
    public int[] getBugaKpGroups() { return itemAmounts; }
    public boolean[] getBugaDefaultFlags() { return itemLabelEmpty; }
    /**
     * getCard, getLightCard and getPrimaryCarrier return the same object, so a change made through
     * one shows through the others.
     */
    public CardInfo getCard() { return card; }
    /** The carrier card under the name the loader's light-card step gives it. */
    public CardInfo getLightCard() { return card; }
    /**
     * getBillingCard, getMainCard and getSecondaryCarrier all return billingCard.
     */
    public CardInfo getBillingCard() { return billingCard; }
    /** The billing card under the name the loader's after-card step gives it. */
    public CardInfo getMainCard() { return billingCard; }
    /** The light card and the main (billing) card, as the quote screen hands them back to the reopened quote. */
    public CardInfo getPrimaryCarrier() { return card; }
    public CardInfo getSecondaryCarrier() { return billingCard; }
    /**
     * The payment card comes from keys 176 to 179 in a saved record; getTelecomName returns the
     * same object.
     */
    public CardInfo getPaymentCard() { return paymentCard; }
    /** The payment (storage) card, whose name the quote hands the loader as the storage card. */
    public CardInfo getTelecomName() { return paymentCard; }
    /**
     * Returns the list itself, the same one getServiceCards gives, so a caller that changes it
     * changes this item.
     */
    public ArrayList<CardInfo> getCardInfos() { return cardInfos; }
    /** The service cards, in the order of the card names the loader fetches them by. */
    public ArrayList<CardInfo> getServiceCards() { return cardInfos; }
    public ArrayList<String> getMemberInfo() { return memberInfo; }
    /**
     * getPlanObject, getPlanData and getRdInfo return the same product.
     */
    public Plan getPlanObject() { return planObject; }
    public Plan getPlanData() { return planObject; }
    /** The product (RD) the quote took, whose title is its RD idx, which the loader fetches again. */
    public Plan getRdInfo() { return planObject; }
    public BasePlan getPlan() { return plan; }

    /**
     * Takes what the quote's loader puts back into the quote, from where it puts it: the device's model
     * idx, the opening plan (the quote's price info, with the device price and the fee it is checked against)
     * and whether the changed plan (second) is selected, the gift idx, the insurance contract, the
     * product and rental values, the bundle and the four card slots (light, billing, payment, service).
     */
    public void takeQuote(PlanSummary quote, PlanSummary second) {
        // A quote with no device info gives "" rather than null, matching the field's default.
        modelIdx = quote.getDeviceInfo() == null ? "" : quote.getDeviceInfo().getLabel();
        PlanInfo first = quote.getPriceInfo();
        firstPlanIdx = first == null ? "" : first.getTitle();
        // firstPlanSelected is true only when a price info exists and is unlimited; with no price
        // info firstPlanIdx is "" and this is false.
        firstPlanSelected = first != null && first.isUnlimited();
        savedPrice = quote.getDeviceCost(); // the device price the quote took (typed, or the release price), which the loader checks against today's
        // The saved fee is the price info's getFeeByType(true, ...) under the quote's carrier-plan
        // validity, or 0 with no price info.
        savedDiscount = first == null ? 0 : first.getFeeByType(true, quote.isCarrierPlanValid());
        // False when there is no second quote, when it has no price info, or when that price info
        // is not unlimited.
        secondPlanSelected = second != null && second.getPriceInfo() != null && second.getPriceInfo().isUnlimited();
        gpIdx = quote.giftIdx;
        // The discount code the loader sets again (SK's 26) when the saved one is there and the gift is gone.
        discountCount = quote.discountCode == null ? 0 : number(quote.discountCode);
        switchSupportOption = quote.getRentalFee();
        memberCount = quote.memberCount;
        // A copy, so later changes to the quote's member list do not reach the saved one.
        memberInfo = new ArrayList<>(quote.memberInfo);
        contractCode = quote.getContractCode();
        // Without contract info both contractText and bohumOption become "".
        contractText = quote.getContractInfo() == null ? "" : quote.getContractInfo().getContent();
        rateName = quote.getRateName();
        planType = quote.getPlanType();
        basisType = quote.getBasisType();
        discountType = quote.getDiscountType();
        discountRate = quote.getDiscountRate();
        discountBudget = quote.getDiscountBudget();
        discountAmount = quote.discountAmount;
        extraDeposit = quote.getExtraDeposit();
        extraDiscount = quote.getExtraDiscount();
        rentalMonths = quote.periodMonths;
        rental = quote.isRentalMode();
        // product is true exactly when the quote returned a product, and the fee choice below
        // depends on it together with rental.
        planObject = quote.getSubscription();
        product = planObject != null;
        // A rental with its product keeps its basic fee and display order on the product (setBasicFee);
        // otherwise the loader sets the display order as the basic fee.
        basicFee = rental && product ? planObject.getVersion() : quote.getBasicFee();
        // With rental and a product, basicFee takes the product's version and displayOrder its
        // display order; otherwise both take the quote's basic fee, so a basic fee of 3 gives
        // basicFee 3 and displayOrder 3.
        displayOrder = rental && product ? planObject.getDisplayOrder() : quote.getBasicFee();
        plan = quote.getBundle();
        card = quote.getRewardPoints();
        billingCard = quote.getPaymentPointsBalance();
        paymentCard = quote.getExtraPointsObj();
        // A copy of the benefit list, or an empty list when the quote has none, so cardInfos never
        // becomes null.
        cardInfos = quote.getBenefitList() == null ? new ArrayList<>() : new ArrayList<CardInfo>(quote.getBenefitList());
        // text() turns each null into "", so these fields keep the empty default the packed parcel
        // array expects.
        insuranceCode = text(quote.getInsuranceCode());
        secondaryName = text(quote.getSecondaryName());
        linkText = text(quote.getLinkText());
        serviceName = text(quote.getServiceName());
        tvLabel = text(quote.getTvLabelValue());
        internetLabel = text(quote.getInternetLabel());
        bohumOption = quote.getContractInfo() == null ? "" : text(quote.getContractInfo().getCategoryName());
        firstExtra = text(quote.getExtraFeeName());
        // "" when there is no second quote.
        secondExtra = second == null ? "" : text(second.getExtraFeeName());
        excluded = quote.isExcluded();
        // The raw promoText is checked for null, and getPromoText(false) then supplies the text
        // saved.
        combinationName = quote.promoText == null ? "" : quote.getPromoText(false);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** What the quote screen itself holds: consultation mode, the reservation date, the quote's date and the changed plan's parcel memo. */
    public void setSession(boolean sangdamMode, String date, String dateText, String secondMemo) {
        // Independent of takeQuote, which leaves these four alone; an item never given a session
        // keeps false and "" for them.
        this.sangdamMode = sangdamMode;
        this.date = date;
        this.dateText = dateText;
        // A null memo becomes "", like the other packed strings.
        this.secondMemo = secondMemo == null ? "" : secondMemo;
    }

    /**
     * A saved quote read back from its record: field(n) gives the value ReportFields saved under
     * key n ("" when absent), as the loader reads them.
     */
    public static DetailItem readSaved(IntFunction<String> field) {
        // Starts from the empty quote, so every key not read keeps its default: "" for the loader
        // strings, 0, false, NONE or null. field must return "" and never null for an absent key,
        // since number, yes, list and name call methods on the text and throw on null.
        DetailItem item = new DetailItem();
        item.deviceModel = field.apply(7);
        item.modelIdx = field.apply(8);
        // number() gives 0 for an empty or unreadable value, so an absent key 10 leaves
        // discountCount 0.
        item.discountCount = number(field.apply(10));
        item.contractMonths = number(field.apply(11));
        item.subscriberCode = field.apply(12);
        item.productCode = field.apply(13);
        item.deviceColor = field.apply(18);
        // name() needs the exact constant name; an empty or unknown text falls back to NONE.
        item.planType = name(ProductPlan.class, field.apply(19), ProductPlan.NONE);
        item.parcelAmount = number(field.apply(20));
        item.title = field.apply(21);
        item.basisType = name(DiscountType2.class, field.apply(22), DiscountType2.NONE);
        item.displayOrder = number(field.apply(23));
        item.rentalMonths = number(field.apply(24));
        item.discountAmount = number(field.apply(25));
        item.giftMemo = field.apply(26);
        item.secondGiftAmount = number(field.apply(27));
        // yes() is true only for exactly "Y".
        item.parcelCodeOnly = yes(field.apply(28));
        item.releasePrice = number(field.apply(30));
        item.savedPrice = number(field.apply(31));
        item.savedDiscount = number(field.apply(32));
        item.firstPlanIdx = field.apply(33);
        item.selectedPlanName = field.apply(34);
        item.firstPlanSelected = yes(field.apply(35));
        item.selectedPlanCode = field.apply(38);
        // colorIndex comes back from the option code saved as its text under key 39, so "2" gives
        // 2.
        item.colorIndex = number(field.apply(39));
        item.secondPlanSelected = yes(field.apply(40));
        item.secondMemo = field.apply(41);
        item.additionalSupport = number(field.apply(42));
        item.recommended = yes(field.apply(43));
        item.publicSubsidy = yes(field.apply(68));
        item.choiceContract = yes(field.apply(71));
        item.rental = yes(field.apply(72));
        item.parcelLabel = field.apply(73);
        item.switchSupport = number(field.apply(77));
        item.giftLabel = field.apply(114);
        item.secondGiftLabel = field.apply(115);
        String rate = field.apply(124);
        // A rate ending in "+12" sets plusTwelve and loses those three characters: "Basic+12"
        // gives rateName "Basic", while "Basic" stays as it is with plusTwelve false.
        item.plusTwelve = rate.endsWith("+12");
        item.rateName = item.plusTwelve ? rate.substring(0, rate.length() - 3) : rate;
        item.switchSupportOption = number(field.apply(125));
        // The member list is saved in list-print form: "[a, b]" loses its brackets to "a, b" and
        // splits into "a" and "b"; "[]" becomes blank and gives an empty list.
        item.memberInfo = new ArrayList<>(list(field.apply(136).replace("[", "").replace("]", "")));
        item.memberCount = number(field.apply(137));
        String[] counts = list(field.apply(138)).toArray(new String[0]);
        String[] items = list(field.apply(139)).toArray(new String[0]);
        String[] timings = list(field.apply(171)).toArray(new String[0]);
        // One entry per item name under key 139; counts (138) and timings (171) are matched by
        // position, so names "A,B" with counts "2" give A a count of 2 and B a count of 0, and an
        // absent timing stays NONE.
        item.dataEntries = new DataEntry[items.length];
        for (int i = 0; i < items.length; i++) {
            // An item name that matches no PlanItem constant gives an entry with a null item.
            item.dataEntries[i] = new DataEntry(name(PlanItem.class, items[i], null));
            if (i < counts.length) item.dataEntries[i].setCount(number(counts[i]));
            if (i < timings.length) item.dataEntries[i].setTiming(name(PaymentTiming.class, timings[i], PaymentTiming.NONE));
        }
        item.discountRate = number(field.apply(141));
        item.discountName = field.apply(270);
        // Unlike the NONE fallbacks above, an empty or unknown discount mode gives null.
        item.discountMode = name(DiscountType.class, field.apply(142), null);
        item.product = yes(field.apply(145));
        // The product's fields go out empty when the quote has none, and the loader takes the product as
        // it comes (an empty one then, whose texts are empty, not missing).
        item.planObject = readPlan(field);
        // Null when key 156 names no PaymentType constant.
        item.paymentType = name(PaymentType.class, field.apply(156), null);
        item.firstPromotion = field.apply(161);
        item.basicFee = number(field.apply(162));
        item.extraIdx = field.apply(163);
        item.extraDeposit = number(field.apply(164));
        item.remark = field.apply(165);
        item.secondPromotion = field.apply(169);
        item.gpIdx = field.apply(170);
        item.giftCodeOnly = yes(field.apply(175));
        item.date = field.apply(193);
        item.secondGiftDescription = field.apply(194);
        // Each add-on array below is sized by its own comma list.
        item.itemNames = list(field.apply(195)).toArray(new String[0]);
        item.discountIds = field.apply(205);
        item.discountChoices = field.apply(206);
        item.discountNames = field.apply(207);
        item.discountValues = field.apply(208);
        item.secondDiscountIds = field.apply(209);
        item.secondDiscountChoices = field.apply(210);
        item.secondDiscountNames = field.apply(211);
        item.secondDiscountValues = field.apply(212);
        item.dateText = field.apply(213);
        item.extraDiscount = number(field.apply(214));
        item.itemLabels = list(field.apply(216)).toArray(new String[0]);
        List<String> groups = list(field.apply(217));
        item.itemAmounts = new int[groups.size()];
        // Each group is parsed on its own, and one that cannot be parsed becomes 0.
        for (int i = 0; i < groups.size(); i++) item.itemAmounts[i] = number(groups.get(i));
        item.itemDescriptions = list(field.apply(218)).toArray(new String[0]);
        List<String> flags = list(field.apply(219));
        item.itemLabelEmpty = new boolean[flags.size()];
        // Only an exact "Y" flag becomes true.
        for (int i = 0; i < flags.size(); i++) item.itemLabelEmpty[i] = yes(flags.get(i));
        item.subsidy = number(field.apply(226));
        item.storeSupport = number(field.apply(227));
        item.discountType = name(DiscountType2.class, field.apply(228), DiscountType2.NONE);
        item.sangdamMode = yes(field.apply(230));
        item.discountBudget = number(field.apply(231));
        item.giftDescription = field.apply(232);
        item.contractCode = field.apply(233);
        item.giftAmount = number(field.apply(234));
        item.secondGiftCodeOnly = yes(field.apply(235));
        item.contractText = field.apply(236);
        item.insuranceCode = field.apply(259);
        item.secondaryName = field.apply(260);
        item.linkText = field.apply(261);
        item.serviceName = field.apply(262);
        item.tvLabel = field.apply(263);
        item.internetLabel = field.apply(264);
        item.bohumOption = field.apply(265);
        item.firstExtra = field.apply(266);
        item.secondExtra = field.apply(267);
        item.excluded = yes(field.apply(268));
        item.combinationName = field.apply(269);
        // Keys go in readCard's parameter order (name, number, amount, code, count, months, level,
        // id, benefit), so for the carrier card key 15 is the amount and key 185 the benefit code.
        item.card = readCard(field, 75, 14, 15, 110, 111, 112, 183, 184, 185);
        // The billing card is saved without an amount, so that slot is 0; its count comes from key
        // 186 and its months from key 17.
        item.billingCard = readCard(field, 76, 16, 0, 113, 186, 17, 187, 188, 189);
        // The payment card has only a name (176), a number (177), an amount (178) and months
        // (179); every other slot is 0.
        item.paymentCard = readCard(field, 176, 177, 178, 0, 0, 179, 0, 0, 0);
        // The names under key 196 set how many service cards there are; keys 197 to 203 are comma
        // lists read by position with at(), so names "A,B" with numbers "x" give card B an empty
        // number and its number fields 0.
        List<String> names = list(field.apply(196));
        for (int i = 0; i < names.size(); i++) {
            CardInfo card = new CardInfo();
            card.setName(names.get(i));
            card.setCardNumber(at(field.apply(197), i));
            card.setCardCode(at(field.apply(198), i));
            card.setInstallmentMonths(number(at(field.apply(199), i)));
            card.setCount(number(at(field.apply(200), i)));
            card.setId(number(at(field.apply(201), i)));
            card.setMonthlyLimit(number(at(field.apply(202), i)));
            card.setBenefitCode(at(field.apply(203), i));
            // Added to the empty list the field initializer created.
            item.cardInfos.add(card);
        }
        return item;
    }

    /** A card saved as ReportFields sends one: name, number, amount paid with it, code, monthly discount, instalment months, level (its tier's full discount), id and benefit code (0 for a key not sent). */
    private static CardInfo readCard(IntFunction<String> field, int name, int number, int amount, int code, int count, int months, int level, int id, int benefit) {
        // Each setter takes the key of its matching parameter; numeric values go through number(),
        // so a key with no numeric text gives 0.
        CardInfo card = new CardInfo();
        card.setName(field.apply(name));
        card.setCardNumber(field.apply(number));
        card.setAmount(number(field.apply(amount)));
        card.setCardCode(field.apply(code));
        card.setCount(number(field.apply(count)));
        card.setInstallmentMonths(number(field.apply(months)));
        card.setMonthlyLimit(number(field.apply(level)));
        card.setId(number(field.apply(id)));
        card.setBenefitCode(field.apply(benefit));
        return card;
    }

    /**
     * Builds the product from keys 146 to 157, passing over 156, which holds the payment type; it
     * always returns a Plan, never null.
     */
    private static Plan readPlan(IntFunction<String> field) {
        Plan plan = new Plan();
        plan.setTitle(field.apply(146));
        plan.setDescription(field.apply(147));
        // A quote without a product saved none: its plan is the plain one (TYPE_NULL), as a new Plan is.
        plan.setProductType(name(ProductType.class, field.apply(148), ProductType.TYPE_NULL));
        plan.setPeriod(number(field.apply(149)));
        // Null when key 150 names no Plan.DiscountType constant.
        plan.setDiscountType(name(Plan.DiscountType.class, field.apply(150), null));
        List<String> ids = list(field.apply(151));
        int[] idList = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) idList[i] = number(ids.get(i));
        // The ids come from the comma list under key 151: "4, 7" gives {4, 7}, and an unreadable
        // entry gives 0.
        plan.setIdList(idList);
        plan.setRank(number(field.apply(152)));
        plan.setSelected(yes(field.apply(153)));
        plan.setEnabled(yes(field.apply(154)));
        plan.setPrice(number(field.apply(155)));
        plan.setDiscountPrice(number(field.apply(157)));
        return plan;
    }

    /** A comma list as ReportFields joins one ("a, b" or "a,b"); an empty text is no entry. */
    private static List<String> list(String text) {
        // Blank text gives an empty list rather than one empty entry; "a,,b" gives "a", "" and
        // "b", and String.split drops trailing empty entries, so "a,b," gives just "a" and "b".
        if (text.trim().isEmpty()) return new ArrayList<>();
        List<String> values = new ArrayList<>();
        // A slot the quote left empty is saved as "null" and read back empty.
        for (String value : text.split(",")) values.add(value.trim().equals("null") ? "" : value.trim());
        return values;
    }

    /**
     * Entry index of a comma list, or "" past its end: at("a,b", 2) gives "".
     */
    private static String at(String text, int index) {
        List<String> values = list(text);
        return index < values.size() ? values.get(index) : "";
    }

    /**
     * Trims, then parses; empty, non-numeric and out-of-int-range text all give 0, so " 12 " gives
     * 12 and "1.5" gives 0.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Case-sensitive: only "Y" counts, while "y", "N" and "" give false.
     */
    private static boolean yes(String text) {
        return text.equals("Y");
    }

    /** The constant a saved name names, or the given default for an empty or unknown one. */
    private static <E extends Enum<E>> E name(Class<E> type, String text, E otherwise) {
        // Enum.valueOf needs the exact, case-sensitive constant name, and a null text throws
        // NullPointerException, which this catch does not handle.
        try {
            return Enum.valueOf(type, text);
        } catch (IllegalArgumentException e) {
            return otherwise;
        }
    }
}
