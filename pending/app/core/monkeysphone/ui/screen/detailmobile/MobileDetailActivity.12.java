package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.MessageDialog;
import app.ui.ToastUtil;
import app.ui.DebouncedClickListener;
import app.plan.PlanSummary;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.ParcelItem;
import plan.AddonInfo;
import app.plan.DiscountType;
import app.cardissue.CardAction;
import app.card.model.CardData;
import app.carrier.Carrier;
import app.zaltalix.ZaltaLixDialog;
import app.zaltalix.SavedDataFragment;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.ReservationFormHelper;
import app.layout.binding.DetailMobileBinding;
import spec.DataHolder;
import db.ConsultingFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private DetailMobileBinding binding; // 바인딩
    private DetailMobileViewModel presenter; // 프레젠터
    private Carrier carrier; // 통신사
    private Carrier subCarrier; // 서브 상품의 통신사
    private PlanSummary detailModel; // 상세데이터

    private DataHolder colorPicker;
    ConfirmationCard adapter;

    private PlanSummary mainDataBackup; // 상세데이터 백업
    private PlanInfo subDataBackup; // 상세데이터 백업

    String currentName;

    private boolean sangdamMode;
    private ParcelItem selectedItem;
    private static AppCompatActivity activityContext; // ActivityContext

    EditText customerPhoneInput;
    TextView installmentLabel;
    AutoCompleteTextView searchInput;
    TextView modelView;
    TextView deviceView;
    TextView costLabel;
    ConsultingFragment bottomDialog;
    ImageView brandImageView;
    TextView dateView;
    ViewGroup container;
    LinearLayout optionLayout;
    TextView sectionTitleFour;
    ReservationFormHelper calendarSource;
    ImageView backIcon;
    ImageView closeImage;
    TextView contactInput;
    TextView clearSearchText;
    ImageView carrierIconA;
    ImageView carrierIconB;
    View addonDivider;
    EditText customerNameInput;
    TextView callText;
    TextView categoryTitle;
    TextView captionLabel;

    /**
     * Packs the whole screen state into one Bundle. The keys here must match the ones read back on
     * restore, so renaming any key breaks restoring.
     */
    private Bundle saveState() {
        Bundle savedData = new Bundle();
        savedData.putSerializable("telecom", this.carrier);
        savedData.putSerializable("subTelecom", this.subCarrier);
        // Saves PlanSummary objects newly built from the current and backup models, not the live
        // fields themselves.
        PlanSummary detailBackup = new PlanSummary(this.detailModel);
        PlanSummary backupBackup = new PlanSummary(this.mainDataBackup);
        savedData.putParcelable("dpMainData", detailBackup);
        savedData.putParcelable("dpMainDataBackup", backupBackup);
        savedData.putParcelable("dpSubData", getTaggedPlan());
        // The date view's tag is cast to ParcelItem, so it must hold a ParcelItem or null, or
        // saving throws ClassCastException.
        savedData.putParcelable("dpSubDataDate", (ParcelItem) this.dateView.getTag());
        savedData.putParcelable("dpSubDataBackup", this.subDataBackup);
        savedData.putParcelable("dpSubDataDateBackup", this.selectedItem);
        savedData.putBoolean("dpSangdamMode", this.sangdamMode);
        savedData.putBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", this.colorPicker.getIsFolded());
        savedData.putInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", this.colorPicker.getValvoriaDetailSpecWidth());
        savedData.putInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", this.colorPicker.getValvoriaDetailSpecHeight());
        savedData.putInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", this.colorPicker.getSangdamModeHeaderHeight());
        savedData.putBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", this.presenter.isDetailVisible());
        savedData.putBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", this.presenter.isBusy());
        savedData.putBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", this.presenter.isShowingPreview());
        savedData.putBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", this.presenter.isRefreshing());
        savedData.putString("dpMemo", this.searchInput.getText().toString());
        // Seller and customer fields go into a nested bundle stored under "bSeller", not into the
        // top-level bundle.
        Bundle boundle = new Bundle();
        boundle.putString("bSellerName", this.clearSearchText.getText().toString());
        boundle.putString("bSellerPhone", this.adapter.getTelephone());
        boundle.putString("bCustomer", this.customerNameInput.getText().toString());
        boundle.putString("bCustomerPhone", this.customerPhoneInput.getText().toString());
        // With no tag on the sign image, "bSignPath" is stored as null rather than the text
        // "null".
        boundle.putString("bSignPath", this.closeImage.getTag() != null ? this.closeImage.getTag().toString() : null);
        // The contact view's tag must be Serializable or null, or this cast throws.
        boundle.putSerializable("bDate", (Serializable) this.contactInput.getTag());
        savedData.putBundle("bSeller", boundle);
        return savedData;
    }

    /**
     * Copies plan options from the bundle into detailModel and then refreshes the options view, so
     * every setter runs before the refresh.
     */
    private void applyBundleData(boolean isSKT, Carrier type, Bundle bundle, PlanInfo discountData) {
        // KT가 아니면 무료 문자 건수를 표시용 문자열로 설정
        if (isSKT && type != Carrier.KT) {
            String limited = bundle.getString("free_sms");
            // Any value containing "무제한" is shown as plain "무제한". Any other value is parsed as a
            // number, formatted, and given a " 건" suffix, e.g. "300" becomes the formatted 300
            // followed by " 건".
            if (limited.contains("무제한")) {
                discountData.setFreeSms("무제한");
            } else {
                discountData.setFreeSms(StringUtil.formatNumber("" + StringUtil.parseInt(limited)) + " 건");
            }
        }
        // The 24-month default applies only when reading throws. A missing key makes getInt return
        // 0, and 0 is stored.
        try {
            this.detailModel.setChoiceYakjungMonth(bundle.getInt("choiceyakjungMonth"));
            this.detailModel.setChoiceYakjungMonthAdditional12(bundle.getBoolean("choiceyakjungMonthAdditional12"));
        } catch (Exception e) {
            this.detailModel.setChoiceYakjungMonth(24);
            this.detailModel.setChoiceYakjungMonthAdditional12(false);
        }
        try {
            this.detailModel.setYakjungMonth(bundle.getInt("yakjungMonth"));
        } catch (Exception e) {
            this.detailModel.setYakjungMonth(24);
        }
        this.detailModel.setPlanInfo(discountData);
        // The additional discount is only overwritten in additional mode. Otherwise the model
        // keeps its current value.
        if (bundle.getBoolean("isAdditionalMode", false)) {
            this.detailModel.setAdditionalDiscount(bundle.getInt("additionalDiscount", 0));
        }
        this.detailModel.setConversionAdditionalDiscount(bundle.getInt("conversionAdditionalDiscount", 0));
        // The amount is reduced to a flag, so any positive value such as 5000 turns conversion
        // discount on.
        this.detailModel.setConversionDiscount(bundle.getInt("conversionDiscount", 0) > 0);
        this.detailModel.setPointDiscount(bundle.getInt("pointDiscount", 0));
        this.detailModel.setCashDiscount(bundle.getInt("cashDiscount", 0));
        PaymentType discountKind = (PaymentType) StringUtil.getSerializableCompat(bundle, "directPayType", PaymentType.class);
        // With no stored pay type, the installment months decide it: 0 or a missing key means
        // CASH, anything else means NONE.
        if (discountKind == null) {
            if (bundle.getInt("halbuMonth") == 0) {
                this.detailModel.setDirectPayType(PaymentType.CASH);
            } else {
                this.detailModel.setDirectPayType(PaymentType.NONE);
            }
        } else {
            this.detailModel.setDirectPayType(discountKind);
        }
        refreshOptions();
    }

    /**
     * Id 0 opens the consulting sheet and 1 opens the saved-data dialog in mobile mode. Any other
     * id opens the renewal load dialog.
     */
    private void showPickerDialog(int id, View v) {
        if (id == 0) {
            this.bottomDialog = new ConsultingFragment.Builder(buildSummary()).build();
            this.bottomDialog.show(getSupportFragmentManager(), ConsultingFragment.class.getName());
        } else if (id == 1) {
            MobileSummary mobileData = buildSummary();
            SavedDataFragment newMobileInstance = SavedDataFragment.Companion.newInstance(SavedDataFragment.Mode.MODE_MOBILE, mobileData);
            newMobileInstance.show(getSupportFragmentManager(), SavedDataFragment.class.getSimpleName());
        } else {
            ZaltaLixDialog.newInstance(0).show(getSupportFragmentManager(), ZaltaLixDialog.class.getName());
        }
    }

    private void bindClickListeners() {
        this.installmentLabel.setOnClickListener(v -> {
            this.openServiceList(v);
        });
        this.callText.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View view) {
                CardAction.Options.Builder builder = new CardAction.Options.Builder();
                builder.setSelectedList(MobileDetailActivity.getController(MobileDetailActivity.this).getBenefitList());
                ArrayList addonNames = new ArrayList<>();
                // The item list is only set when at least one addon exists. A null or empty addon
                // list leaves the builder's default.
                if (!(MobileDetailActivity.getController(MobileDetailActivity.this).getAddons() == null || MobileDetailActivity.getController(MobileDetailActivity.this).getAddons().size() <= 0)) {
                    Iterator<AddonInfo> it = MobileDetailActivity.getController(MobileDetailActivity.this).getAddons().iterator();
                    while (it.hasNext()) {
                        addonNames.add(it.next().getNote());
                    }
                    builder.setItems(addonNames);
                }
                CardAction settingDialog = builder.build(MobileDetailActivity.carrierOf(MobileDetailActivity.this), MobileDetailActivity.subCarrierOf(MobileDetailActivity.this), CardData.CardKind.SERVICECARD);
                settingDialog.setOnConfirmListener(this::handleSelection);
                settingDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), CardAction.class.getName());
            }

            // The chosen list is stored and the list refreshed only after both checks pass.
            // Otherwise a toast is shown and the selection is dropped.
            private void handleSelection(ArrayList list) {
                if (MobileDetailActivity.isEligibleOf(MobileDetailActivity.this)) {
                    ToastUtil.show(MobileDetailActivity.getActivityContext(), "단말기를 선택해주세요!");
                } else if (StringUtil.isEmpty(MobileDetailActivity.getController(MobileDetailActivity.this).getDeviceName())) {
                    ToastUtil.show(MobileDetailActivity.getActivityContext(), "요금제를 선택해주세요!");
                } else {
                    MobileDetailActivity.getController(MobileDetailActivity.this).setBenefitList(list);
                    MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
                }
            }
        });
        // One shared listener sends all these views to handleClick, which tells them apart by the
        // view passed in.
        View.OnClickListener universalClickListener = v -> {
            this.handleClick(v);
        };
        this.modelView.setOnClickListener(universalClickListener);
        this.costLabel.setOnClickListener(universalClickListener);
        this.sectionTitleFour.setOnClickListener(universalClickListener);
        this.binding.detailContent.primaryButton.setOnClickListener(universalClickListener);
        this.binding.detailContent.secondaryButton.setOnClickListener(universalClickListener);
        this.carrierIconA.setOnClickListener(universalClickListener);
        this.carrierIconB.setOnClickListener(universalClickListener);
    }

    private void showConfirmDialog(String question, Runnable action) {
        // The negative button gets a null listener, so it only closes the dialog. The action runs
        // only through the positive button.
        new MessageDialog(activityContext).setTopText(question).setPositiveButton(v -> this.confirmAndRun(action, v)).setNegativeButton(null).show();
    }

    /**
     * Static bridge that lets the anonymous listener and other classes reach the private refresh.
     */
    static void refreshDetailViewsOf(MobileDetailActivity activity, boolean primaryFlag, boolean secondaryFlag) {
        activity.refreshDetailViews(primaryFlag, secondaryFlag);
    }

    private Calendar currentCalendar() {
        return this.calendarSource.getSelectedDate();
    }

    private void finishScreen(View v) {
        finish();
    }

    private void onPayTypeChanged(DiscountType newValue) {
        this.detailModel.setDiscountType(newValue);
        // 선택약정이면 약정 개월 수 기본값을 채운다
        if (newValue == DiscountType.CHOICE) {
            // A month count already chosen is kept. Only an unset value of 0 becomes 24.
            if (this.detailModel.getChoiceYakjungMonth() == 0) {
                this.detailModel.setChoiceYakjungMonth(24);
                this.detailModel.setChoiceYakjungMonthAdditional12(false);
            }
            // LG with no sub carrier always gets 12 months plus the extra 12. This overrides any
            // month count set above.
            if (this.carrier == Carrier.LG && this.subCarrier == null) {
                this.detailModel.setChoiceYakjungMonth(12);
                this.detailModel.setChoiceYakjungMonthAdditional12(true);
            }
        }
        // Runs after the month fields are set, so the refresh sees the final values.
        refreshPlanState(true);
    }

}
