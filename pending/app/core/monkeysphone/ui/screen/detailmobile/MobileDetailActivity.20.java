package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import analytics.Analytics;
import app.plan3.DialogCallback;
import app.carrier.Carrier;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.layout.binding.DetailMobileBinding;
import app.dialog.CashReceiptFragment;
import app.dialog.NumberInputDialog;
import discount.DiscountItem;
import event.EventResult;
import app.plan.Cart;
import model.ConsultSummary;
import app.plan.DetailItem;
import app.plan.DiscountType;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanInfo3;
import app.plan.PlanItem;
import app.plan.PlanSummary;
import app.plan.ServiceEntry;
import app.model.ProductType;
import app.promotion.ContractInfo;
import request.ApplyRequest;
import app.plan.parser.FormListLoader;
import app.plan.parser.ServerRequest;
import app.plan.parser.SupportLinkResponseParser;
import widget.DataHolder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * This is the detail consultation screen for a mobile plan. It keeps the working PlanSummary and
 * turns it into requests and summaries. The static currentActivity is the context used for
 * dialogs, toasts and preferences.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity currentActivity;
    TextView parcelText;
    TextView remarkText;
    TextView headerText;
    private DetailMobileViewModel viewModel;
    String customerPhone;
    RelativeLayout rootLayout;
    ConstraintLayout contentLayout;
    TextView summaryText;
    TextView priceText;
    LinearLayout optionLayout;
    ImageView fontSizeDownButton;
    TextView planNameText;
    TextView deviceNameText;
    ImageView fontSizeUpButton;
    SeekBar fontSizeSeekBar;
    private DetailMobileBinding binding;
    private Carrier carrier;
    private Carrier otherCarrier;
    SeekBar discountSeekBar;
    LinearLayout detailLayout;
    LinearLayout noticeLayout;
    EditText noteEdit;
    private DataHolder colorSelector;
    EditText commentEdit;
    AutoCompleteTextView searchInput;
    TextView contactText;
    TextView statusText;
    TextView infoText;
    TextView customerText;
    ImageView logoImage;
    ImageView photoImage;
    ImageView selectedItemsButton;
    ImageView arrowImage;
    ImageView closeImage;
    TextView dateText;
    private ParcelItem selectedParcel;
    private PlanSummary planSummary;
    private boolean forcePlanSelection;

    private void onServiceClick(View view) {
        int id = view.getId();
        int i = id;
        // Both ids build the same request, with the first as JOIN and the second as USIM. The view
        // id is passed along.
        if (id == 2131299174 || i == 2131299181) {
            ServerRequest server = new JoinRequest(this, currentActivity, i == 2131299174 ? ApplyRequest.Type.JOIN : ApplyRequest.Type.USIM, i);
            // The carrier pair is sent as a single numeric code.
            server.addParam("tk_idx", Carrier.getNumericCodeForPair(this.carrier, this.otherCarrier));
            server.execute(true, true);
        } else if (view.getId() == 2131299173) {
            this.viewModel.onNoticeClick();
        } else if (view.getId() == 2131297506) {
            StringUtil.openLink(currentActivity, SupportLinkResponseParser.ScrollTarget.T_ALL_TOP.toString(), "T ALL케어 플러스 서비스");
            Analytics.log(currentActivity, "상세상담 T ALL 케어 말풍선 상단 클릭");
        } else if (view.getId() == 2131297505) {
            StringUtil.openLink(currentActivity, SupportLinkResponseParser.ScrollTarget.T_ALL_BOTTOM.toString(), "T ALL케어 플러스 서비스");
            Analytics.log(currentActivity, "상세상담 T ALL 케어 말풍선 하단 클릭");
        } else if (view.getId() == this.binding.careSection.samsungCareButton.getId() || view.getId() == this.binding.careSection.samsungCareBanner.getId()) {
            Analytics.log(currentActivity, "무선상담 삼성 케어 플러스 클릭");
            showPlanPicker();
        }
    }

    private void onPartnerJoinClick(View view) {
        if (this.carrier == Carrier.KT) {
            String url = PlanItem.KYOWON85V3.getLabel(true);
            // The title uses the first add-on service's label, so at least one add-on must exist.
            // An empty array throws here.
            String title = this.planSummary.getAddOnServices()[0].getItem().getLabel(true) + " 가입하기";
            StringUtil.openLink(currentActivity, url, title);
        } else {
            MessageDialog dialog = new MessageDialog(currentActivity);
            dialog.setMessage("대명U라이프는 개통실을 통해 접수 후 고객 연락처로 가입연락을 통해 최종가입됩니다.");
            dialog.setPositiveListener(null);
            dialog.show();
        }
    }

    private void bindSelectedItemsButton() {
        this.selectedItemsButton.setOnClickListener(view -> {
            MobileDetailActivity.this.showSelectedItems(view);
        });
    }

    /**
     * These package-level static setters and callers let helper classes in this package reach
     * private members.
     */
    static void setSelectedParcel(MobileDetailActivity mobileDetailActivity, ParcelItem parcelItem) {
        mobileDetailActivity.selectedParcel = parcelItem;
    }

    static void callShowDiscountNotice(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.showDiscountNotice();
    }

    private ServiceEntry buildServiceEntry() {
        DetailItem detailItem = null;
        // This returns null unless both the model code and plan name are set, so callers must
        // handle null.
        if (!(StringUtil.isEmpty(this.planSummary.getModelCode()) || StringUtil.isEmpty(this.planSummary.getPlanName()))) {
            String str = this.customerPhone;
            if (StringUtil.isEmpty(str)) {
                // The stored phone is used when none was passed in.
                str = PrefStore.getPref(currentActivity, "mTelephone");
            }
            // Any discount type other than CHOICE is sent with the GONGSI scope.
            detailItem = new DetailItem(this.carrier, this.otherCarrier, PrefStore.getPref(currentActivity, "mName"), this.customerText.getText().toString(), str, this.contactText.getText().toString(), this.planSummary, this.colorSelector.getSpecColorText(), this.planSummary.getDiscountType() == DiscountType.CHOICE ? FormListLoader.ContractScope.CHOICE : FormListLoader.ContractScope.GONGSI);
            // Parcel text and comment are set only when non-empty and are left unset otherwise.
            if (this.parcelText.getText().length() != 0) {
                detailItem.setParcelText(this.parcelText.getText().toString());
            }
            if (this.commentEdit.getText().length() > 0) {
                detailItem.setComment(this.commentEdit.getText().toString());
            }
            // A missing or unreadable cart bundle is ignored, and the entry is returned without a
            // cart.
            try {
                detailItem.setCart((Cart) StringUtil.fromBundle(getIntent().getBundleExtra("bCableData"), "dcMainData", Cart.class));
            } catch (Exception unused) {
            }
        }
        return detailItem;
    }

    private void showCashReceiptDialog(View view) {
        CashReceiptFragment.Builder builder = new CashReceiptFragment.Builder();
        builder.setCarrier(this.carrier);
        builder.setOtherCarrier(this.otherCarrier);
        builder.build().show(getSupportFragmentManager(), CashReceiptFragment.class.getName());
    }

    private void onContractSelected(ContractInfo contractInfo) {
        // Null clears the contract with an empty ContractInfo and skips the device and plan
        // checks.
        if (contractInfo == null) {
            contractInfo = new ContractInfo();
        } else {
            if (isDeviceUnselected()) {
                ToastUtil.show(currentActivity, "단말기를 선택해 주세요!");
                return;
            }
            // A plan code is required only when plan selection is forced or a device model is set.
            if (StringUtil.isEmpty(planSummary.getPlanCode()) && (forcePlanSelection || !StringUtil.isEmpty(planSummary.getModelCode()))) {
                ToastUtil.show(currentActivity, "요금제를 선택해 주세요!");
                return;
            }
        }
        // The edited flag is reset before the new contract is applied and the views are redrawn.
        this.planSummary.setEdited(false);
        this.planSummary.setContractInfo(contractInfo);
        updateDetailViews2();
    }

    private void bindFontSizeControls() {
        // Both buttons share one handler, which tells them apart by the view passed in.
        this.fontSizeDownButton.setOnClickListener(view -> {
            MobileDetailActivity.this.adjustProgress2(view);
        });
        this.fontSizeUpButton.setOnClickListener(view -> {
            MobileDetailActivity.this.adjustProgress2(view);
        });
        this.fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // The value is stored as a string on every change, including programmatic ones,
                // because the fromUser flag is not checked.
                PrefStore.setPref(MobileDetailActivity.this, "mNoticeFontSize", "" + i);
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setCurrentPage(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    static void setForcePlanSelection(MobileDetailActivity mobileDetailActivity, boolean z) {
        mobileDetailActivity.forcePlanSelection = z;
    }

    static void callShowLteNotice(MobileDetailActivity mobileDetailActivity, PlanInfo planInfo, PlanInfo planInfo2, boolean z) {
        mobileDetailActivity.showLteNotice(planInfo, planInfo2, z);
    }

    private ConsultSummary buildConsultSummary() {
        // This is read while comparison mode may still be on. The plain value is read again after
        // the mode is switched off, and both go into the summary.
        int installmentMonths = this.planSummary.getInstallmentMonths();
        int contractMonths;
        // With a default contract, LG gets 12 months and is marked short, and other carriers get
        // 24. This writes the short-contract flag back into the plan summary while the summary is
        // being built.
        if (this.planSummary.isDefaultContract()) {
            if (this.carrier == Carrier.LG) {
                this.planSummary.setShortContract(true);
                contractMonths = 12;
            } else {
                this.planSummary.setShortContract(false);
                contractMonths = 24;
            }
        } else {
            contractMonths = this.planSummary.getContractMonths();
        }
        int deviceDiscount = this.planSummary.getDeviceDiscount(this.planSummary.isDefaultContract(), false);
        int supportAmount = this.planSummary.getSupportAmount();
        int extraSupport = this.planSummary.getExtraSupport(this.planSummary.isExtraSupportEnabled(), false);
        int monthlyFee = this.planSummary.getMonthlyFee();
        int addOnFee = this.planSummary.getAddOnFee();
        int bundleDiscount = this.planSummary.getBundleDiscount();
        // In comparison mode the discount and support are taken as GONGSI values
        if (this.planSummary.isComparisonMode() && this.planSummary.getComparison() != null && this.planSummary.getDiscountType() == DiscountType.CHOICE) {
            // The type must be set back to CHOICE before it is read below, or the summary would
            // report GONGSI.
            this.planSummary.setDiscountType(DiscountType.GONGSI);
            deviceDiscount = this.planSummary.getDeviceDiscount(this.planSummary.isDefaultContract(), false);
            supportAmount = this.planSummary.getSupportAmount();
            this.planSummary.setDiscountType(DiscountType.CHOICE);
        }
        DiscountType discountType = this.planSummary.getDiscountType();
        // Comparison mode is switched off while the plain values are read and restored at the end
        boolean comparisonMode = this.planSummary.isComparisonMode();
        // The restore just before the return must stay on every path out of this method, or
        // comparison mode is left off for the rest of the screen.
        this.planSummary.setComparisonMode(false);
        int plainInstallmentMonths = this.planSummary.getInstallmentMonths();
        DiscountType plainDiscountType = this.planSummary.getDiscountType();
        // These are four parallel comma-joined lists with one entry per discount, in iteration
        // order, e.g. ids "3,7", values "5000,0", choices "2,-1". A null discount list leaves all
        // four empty.
        StringBuilder discountIds = new StringBuilder();
        StringBuilder discountNames = new StringBuilder();
        StringBuilder discountValues = new StringBuilder();
        StringBuilder discountChoices = new StringBuilder();
        if (this.planSummary.getDiscounts() != null) {
            Iterator<DiscountItem> it = this.planSummary.getDiscounts().iterator();
            while (it.hasNext()) {
                DiscountItem next = it.next();
                // The comma only goes between entries, never in front of the first.
                if (discountIds.length() > 0) {
                    discountIds.append(",");
                }
                discountIds.append(next.getId());
                if (discountNames.length() > 0) {
                    discountNames.append(",");
                }
                discountNames.append(next.getName());
                if (discountValues.length() > 0) {
                    discountValues.append(",");
                }
                discountValues.append(next.getValue());
                if (discountChoices.length() > 0) {
                    discountChoices.append(",");
                }
                // Stores the position of the discount's value in its choice list, or -1 when the
                // value is 0 or was entered manually. The list size is checked first, so an item
                // with no choices appends nothing, not even -1. Nothing is appended either when no
                // choice matches. Example: value 5000 with choices ["0","3000","5000"] appends 2.
                int index = 0;
                while (true) {
                    if (index < next.getChoices().size()) {
                        if (next.getValue() != 0 && !next.isManual()) {
                            // Each choice must parse as an int. A non-numeric choice throws
                            // NumberFormatException out of the whole method.
                            if (next.getValue() == Integer.parseInt(next.getChoices().get(index))) {
                                discountChoices.append(index);
                                break;
                            }
                            index++;

                        } else {
                            discountChoices.append(-1);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        // The tagged plan's discounts use the same encoding. All four lists stay empty when there
        // is no tagged plan.
        StringBuilder taggedDiscountIds = new StringBuilder();
        StringBuilder taggedDiscountNames = new StringBuilder();
        StringBuilder taggedDiscountValues = new StringBuilder();
        StringBuilder taggedDiscountChoices = new StringBuilder();
        if (getTaggedPlan() != null && getTaggedPlan().getDiscounts() != null) {
            Iterator<DiscountItem> taggedIt = getTaggedPlan().getDiscounts().iterator();
            while (taggedIt.hasNext()) {
                DiscountItem taggedNext = taggedIt.next();
                if (taggedDiscountIds.length() > 0) {
                    taggedDiscountIds.append(",");
                }
                taggedDiscountIds.append(taggedNext.getId());
                if (taggedDiscountNames.length() > 0) {
                    taggedDiscountNames.append(",");
                }
                taggedDiscountNames.append(taggedNext.getName());
                if (taggedDiscountValues.length() > 0) {
                    taggedDiscountValues.append(",");
                }
                taggedDiscountValues.append(taggedNext.getValue());
                if (taggedDiscountChoices.length() > 0) {
                    taggedDiscountChoices.append(",");
                }
                int index = 0;
                while (true) {
                    if (index < taggedNext.getChoices().size()) {
                        if (taggedNext.getValue() != 0 && !taggedNext.isManual()) {
                            if (taggedNext.getValue() == Integer.parseInt(taggedNext.getChoices().get(index))) {
                                taggedDiscountChoices.append(index);
                                break;
                            }
                            index++;

                        } else {
                            taggedDiscountChoices.append(-1);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        String comment = this.commentEdit.getText().toString();
        // With no plan selected, the name and code are empty and the recommended flag is false.
        PlanInfo currentPlan = isSelectionEmpty() ? null : getCurrentPlan();
        // Parcel data is carried on the text view's tag. With no tag, the label is empty and the
        // amount is 0.
        String parcelLabel = this.parcelText.getTag() == null ? "" : ((ParcelItem) this.parcelText.getTag()).getLabel();
        int parcelAmount = this.parcelText.getTag() == null ? 0 : ((ParcelItem) this.parcelText.getTag()).getAmount();
        ParcelItem parcelItem = (ParcelItem) this.parcelText.getTag();
        // A code-only parcel has a code but no label. The gift parcels below use the same rule.
        boolean parcelCodeOnly = parcelItem != null && StringUtil.isEmpty(parcelItem.getLabel()) && !StringUtil.isEmpty(parcelItem.getCode());
        // There are always exactly five additional-item slots, whatever the list size. A missing
        // slot, or a null list, ends with a null name, an empty label, amount 0, a false flag and
        // an empty description.
        String[] itemNames = new String[5];
        String[] itemLabels = new String[5];
        int[] itemAmounts = new int[5];
        boolean[] itemLabelEmpty = new boolean[5];
        String[] itemDescriptions = new String[5];
        ArrayList<PlanInfo3> additionalItems = this.planSummary.getAdditionalItems();
        for (int index = 0; index < 5; index++) {
            try {
                itemNames[index] = additionalItems.get(index).getName();
            } catch (Exception unused) {
                itemDescriptions[index] = "";
            }
            ParcelItem itemParcel = null;
            try {
                itemParcel = this.planSummary.getAdditionalItems().get(index).getParcel();
            } catch (Exception unused) {
            }
            if (itemParcel == null) {
                itemLabels[index] = "";
                itemAmounts[index] = 0;
                itemLabelEmpty[index] = false;
                itemDescriptions[index] = "";
            } else {
                // A parcel without a code counts as no parcel for label and amount, but its
                // description is still copied.
                if (StringUtil.isEmpty(itemParcel.getCode())) {
                    itemLabels[index] = "";
                    itemAmounts[index] = 0;
                    itemLabelEmpty[index] = false;
                } else {
                    itemLabels[index] = itemParcel.getLabel();
                    itemAmounts[index] = itemParcel.getAmount();
                    // This is true only when the parcel has a code but no label.
                    itemLabelEmpty[index] = StringUtil.isEmpty(itemParcel.getLabel());
                }
                itemDescriptions[index] = itemParcel.getDescription();
            }
        }

        int selectedColorIndex = this.colorSelector.getSelectedColorIndex();
        ParcelItem giftParcel = this.planSummary.getGiftOption() == null ? null : this.planSummary.getGiftOption().getParcel();
        String giftDescription = giftParcel == null ? "" : giftParcel.getDescription();
        ParcelItem secondGiftParcel = this.planSummary.getSecondGiftOption() == null ? null : this.planSummary.getSecondGiftOption().getParcel();
        String secondGiftDescription = secondGiftParcel == null ? "" : secondGiftParcel.getDescription();
        // The total monthly fee comes from the tagged plan when there is one. The GONGSI/CHOICE
        // flags use the discount type read after the round trip above.
        ConsultSummary summary = new ConsultSummary(PrefStore.getUserIndex(currentActivity), "", "", "", this.carrier, this.otherCarrier, this.planSummary.getModelName(), this.planSummary.getColorName(), selectedColorIndex, installmentMonths, plainInstallmentMonths, this.planSummary.getPaymentType(), this.planSummary.getPlanFee(), contractMonths, this.planSummary.getInstallmentFee(), this.planSummary.getInstallmentInterest(), this.planSummary.getPlanDiscount(), this.planSummary.getPlanSupport(), this.planSummary.getPlanBaseFee(), this.planSummary.getFactoryPrice(), this.planSummary.getPublicSupport(), this.planSummary.getStoreSupport(), this.planSummary.getStoreExtraSupport(), this.planSummary.getInstallmentPrincipal(), this.planSummary.getMonthlyInstallment(false), (getTaggedPlan() == null ? this.planSummary : getTaggedPlan()).getTotalMonthlyFee(), this.planSummary.getMonthlyDevicePayment(), this.planSummary.getDiscountTotal(), this.planSummary.getPointAmount(), this.planSummary.getCardDiscount(), this.planSummary.getWelfareDiscount(), this.planSummary.getFamilyDiscount(), this.planSummary.getMembershipDiscount(), this.planSummary.getBundleName(), this.planSummary.getDiscountName(), addOnFee, this.planSummary.getUsimFee(), this.planSummary.getActivationFee(), giftParcel == null ? "" : this.planSummary.getGiftOption().getParcel().getLabel(), giftParcel == null ? 0 : giftParcel.getAmount(), giftParcel != null && StringUtil.isEmpty(giftParcel.getLabel()) && !StringUtil.isEmpty(giftParcel.getCode()), this.planSummary.getGiftMemo(), this.planSummary.isInsuranceIncluded(), bundleDiscount, this.planSummary.getInsuranceFee(), deviceDiscount, supportAmount, extraSupport, monthlyFee, this.planSummary.getPlanDataInfo(), this.planSummary.getPlanVoiceInfo(), this.planSummary.getPlanName(), this.planSummary.getPlanSmsInfo(), currentPlan == null ? "" : currentPlan.getName(), currentPlan == null ? "" : currentPlan.getCode(), currentPlan != null && currentPlan.isRecommended(), parcelLabel, parcelAmount, parcelCodeOnly, itemNames, itemLabels, itemAmounts, itemLabelEmpty, this.noteEdit.getText().toString(), comment, this.contactText.getText().toString(), this.customerText.getText().toString(), this.searchInput.getText().toString(), this.photoImage.getTag() == null ? "" : this.photoImage.getTag().toString(), "", discountType == DiscountType.GONGSI, discountType == DiscountType.CHOICE, plainDiscountType, this.forcePlanSelection, this.planSummary.getContractStart(), this.planSummary.getContractEnd(), this.planSummary.getAddOnServices(), comparisonMode, this.planSummary.getComparison(), this.remarkText.getText().toString(), giftDescription, itemDescriptions, this.planSummary.getDiscountMemo(), discountIds.toString(), discountNames.toString(), discountValues.toString(), discountChoices.toString(), taggedDiscountIds.toString(), taggedDiscountNames.toString(), taggedDiscountValues.toString(), taggedDiscountChoices.toString(), this.planSummary.getReturnOption(), this.planSummary.getReturnNote(), secondGiftParcel == null ? "" : this.planSummary.getSecondGiftOption().getParcel().getLabel(), secondGiftParcel == null ? 0 : secondGiftParcel.getAmount(), secondGiftParcel != null && StringUtil.isEmpty(secondGiftParcel.getLabel()) && !StringUtil.isEmpty(secondGiftParcel.getCode()), secondGiftDescription);
        summary.setExtraOptions(this.planSummary.getExtraOptions());
        this.planSummary.setComparisonMode(comparisonMode);
        return summary;
    }

    private void applyCashAmount(int maxAmount, int amount) {
        PaymentType currentPaymentType = this.planSummary.getPaymentType();
        PaymentType paymentType = PaymentType.CASH;
        // Lowering a full cash payment below the maximum turns it back into installments. Months
        // are reset to 24, or to the comparison months when comparison options exist. The reset
        // happens only outside comparison mode, for KT, or for SKT type changes.
        if (currentPaymentType == paymentType && amount < maxAmount) {
            this.planSummary.setPaymentType(PaymentType.NONE);
            if (!this.planSummary.isComparisonMode() || this.planSummary.getComparison() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.planSummary.getProductType() == ProductType.TYPE_CHANGE)) {
                if (this.planSummary.getComparison() == null || !this.planSummary.isComparisonMode() || this.planSummary.getComparison().getOptions() == null) {
                    this.planSummary.setInstallmentMonths(24);
                } else {
                    this.planSummary.setInstallmentMonths(this.planSummary.getComparison().getMonths());
                }
            }
        }
        // An amount at or above the maximum selects full CASH and leaves the stored cash amount as
        // it was. A lower amount is stored as partial cash. Example: with a 300000 maximum, 300000
        // selects CASH and 120000 stores 120000.
        if (amount >= maxAmount) {
            this.planSummary.setPaymentType(paymentType);
        } else {
            this.planSummary.setCashAmount(amount);
        }
        showCashPaymentNotice();
        refreshOptions();
    }

    private void onPromotionSelected(ContractInfo contractInfo) {
        if (contractInfo == null) {
            // This follows the same rules as onContractSelected: null clears, otherwise a device
            // and plan must be chosen.
            contractInfo = new ContractInfo();
        } else {
            if (isDeviceUnselected()) {
                ToastUtil.show(currentActivity, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtil.isEmpty(planSummary.getPlanCode()) && (forcePlanSelection || !StringUtil.isEmpty(planSummary.getModelCode()))) {
                ToastUtil.show(currentActivity, "요금제를 선택해 주세요!");
                return;
            }
        }
        this.planSummary.setEdited(false);
        this.planSummary.setContractInfo(contractInfo);
        updateDetailViews2();
    }

    private void applyTextSize(TextView textView, int i) {
        applyTextSizeWithIcon(textView, null, i);
    }

    static void setOtherCarrier(MobileDetailActivity mobileDetailActivity, Carrier carrier) {
        mobileDetailActivity.otherCarrier = carrier;
    }

    static void callShowSelectionDialog(MobileDetailActivity mobileDetailActivity, boolean z, String str, boolean z2, boolean z3, int i, DialogCallback.SelectionListener listener) {
        mobileDetailActivity.showSelectionDialog(z, str, z2, z3, i, listener);
    }

    private String formatExpiryMonth(ParcelItem parcelItem) {
        Calendar calendar = calculateExpiry(parcelItem);
        // Calendar field 1 is YEAR. In the current year only the month is shown, like "03월". Any
        // other year is prefixed with its two-digit year.
        String pattern = currentCalendar().get(1) == calendar.get(1) ? "MM월" : "yy년 MM월";
        return new SimpleDateFormat(pattern, Locale.KOREA).format(calendar.getTime());
    }

    private void onPaymentOptionSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (i == 0) {
            if (this.planSummary.getPaymentType() == PaymentType.CASH) {
                this.planSummary.setPaymentType(PaymentType.NONE);
                // Zero months comes from a full cash payment (option 1). It is restored to 24, or
                // to the comparison months when comparison options exist. Without options, the
                // comparison is also reset.
                if (this.planSummary.getInstallmentMonths() == 0) {
                    if (!this.planSummary.isComparisonMode() || this.planSummary.getComparison() == null || this.planSummary.getComparison().getOptions() == null || this.planSummary.getComparison().getOptions().length <= 0) {
                        this.planSummary.setInstallmentMonths(24);
                        if (this.planSummary.isComparisonMode() && this.planSummary.getComparison() != null) {
                            this.planSummary.resetComparison();
                        }
                    } else {
                        this.planSummary.setInstallmentMonths(this.planSummary.getComparison().getMonths());
                    }
                }
            }
            // Option 0 always clears any partial cash amount, whatever the previous payment type.
            this.planSummary.setCashAmount(0);
            refreshOptions();
        } else if (i == 1) {
            this.planSummary.setPaymentType(PaymentType.CASH);
            // Installments drop to 0 only when nothing is left to pay after cash. Otherwise the
            // month count is kept.
            if (this.planSummary.getPriceInfo().getRemainingPrice(true) == 0) {
                this.planSummary.setInstallmentMonths(0);
            }
            refreshOptions();
            showCashPaymentNotice();
        } else if (i == 2) {
            // The maximum is computed on a copy with no cash and, for cash-only plans, no payment
            // type. This way the current cash choice does not shrink the limit, and opening the
            // dialog changes nothing.
            PlanSummary copy = new PlanSummary(this.planSummary);
            copy.setCashAmount(0);
            if (this.planSummary.isCashOnly()) {
                copy.setPaymentType(PaymentType.NONE);
            }
            // This is final so the dialog callback passes the same limit to applyCashAmount.
            final int maxCash = copy.getPriceInfo().getMaxCash();
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            builder.setDescription("최대 적용 가능 금액은 " + StringUtil.formatNumber(maxCash) + "원 입니다.");
            builder.setMaxValue(maxCash);
            builder.setOverflowMessage("최대 적용 가능 금액을 초과하였습니다");
            NumberInputDialog dialog = builder.build();
            dialog.setOnValueListener(value -> MobileDetailActivity.this.applyCashAmount(maxCash, value));
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
    }

    private void onSelectionConfirmed(DialogCallback.SelectionListener listener, String code, int amount, boolean first, boolean second) {
        if (isDeviceUnselected()) {
            // Clearing a selection (empty code) before a device or plan is chosen is ignored
            // silently. A real selection gets a toast instead of reaching the listener.
            if (!StringUtil.isEmpty(code)) ToastUtil.show(currentActivity, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(planSummary.getPlanCode())) {
            if (!StringUtil.isEmpty(code)) ToastUtil.show(currentActivity, "요금제를 선택해주세요!");
        } else if (listener != null) {
            // The listener runs only once both a device and a plan code are set.
            listener.onSelected(code, amount, first, second);
        }
    }

    private void applyTextSizeWithIcon(TextView textView, ImageView imageView, int i) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size from
        // getDimensionPixelSize. The size is scaled by the view model's factor for this step.
        textView.setTextSize(0, getResources().getDimensionPixelSize(2131166263) * this.viewModel.getScaleFactor(i));
        if (imageView != null) {
            int lineHeight = (int) (textView.getLineHeight() + textView.getPaddingBottom() + textView.getPaddingTop() + textView.getLineSpacingExtra());
            // Layout params are created only the first time, with WRAP_CONTENT width (-2) and
            // pinned to the parent's top (10) and left (9). The height computed above is
            // overwritten right after.
            if (imageView.getLayoutParams() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, lineHeight);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(2131165272);
                layoutParams.addRule(10);
                layoutParams.addRule(9);
                imageView.setLayoutParams(layoutParams);
            }
            // On every call, the icon height follows the font's full extent, bottom minus top.
            imageView.getLayoutParams().height = (int) (textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top);
        }
    }

    public static EventResult dispatchDetailEvent(MobileDetailActivity activity, DetailMobileEvent detailMobileEvent) {
        return activity.onDialogResult(detailMobileEvent);
    }

    static void setCarrier(MobileDetailActivity mobileDetailActivity, Carrier carrier) {
        mobileDetailActivity.carrier = carrier;
    }

    static void callOpenDetailSheet(MobileDetailActivity mobileDetailActivity, String str, String str2) {
        mobileDetailActivity.openDetailSheet(str, str2);
    }

    /**
     * Posting makes the scroll run later on the main thread, after the current call returns, not
     * during it.
     */
    private void postScrollToSection() {
        findViewById(2131296922).post(() -> MobileDetailActivity.this.scrollToSection());
    }

}
