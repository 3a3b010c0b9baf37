package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.StringUtil;
import app.ui.PhotoHost;
import app.ui.DetailLauncher;
import app.ui.ToastUtil;
import app.ui.NotificationHelper;
import app.ui.DebouncedClickListener;
import app.ui.DetailSessionFactory;
import app.plan.PlanSummary;
import app.plan.PlanInfo;
import app.plan.PlanItem;
import app.plan.ScreenType;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;
import board.BoardNoticeFragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import app.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;
import sjw.core.monkeysphone.ui.screen.contact.ContactFragment;

import app.plan.parser.AppLinkChecker;
import app.plan.parser.NoticeResponseParser;
import app.plan.parser.PlanResponse;

import app.carrier.Carrier;

import picker.DataHolder;
import util.storage.CallRecorder;
import analytics.Analytics;
import serviceinfo.ServiceInfoFragment;
import guide.GuideType;
import guide.ServiceTarget;
import option.OptionSelectFragment;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    private static androidx.appcompat.app.c_2 activityContext;

    ImageView actionIconA;

    ImageView actionIconB;

    View contentView;

    BoardNoticeFragment detailPanel;

    TextView dateView;

    RelativeLayout bannerLayout;

    AppCompatImageView favoriteImage;

    private DetailMobileViewModel viewModel;

    View footerDivider;

    RelativeLayout firstOptionLayout;

    RelativeLayout memoLayout;

    DetailLauncher bundleHolder;

    RelativeLayout compareLayout;

    ConstraintLayout constraintContainer;

    TextView balanceText;

    ImageView carrierIconB;

    ViewGroup container;

    TextView connectText;

    TextView chargeText;

    LinearLayout bottomLayout;

    TextView benefitText2;

    ImageView brandImageView;

    TextView balanceText2;

    TextView amountText4;

    ImageView logoImage;

    SeekBar seekBar;

    ImageView checkIcon;

    private Carrier carrier;

    TextView cashText;

    ImageView arrowIcon;

    private Carrier subCarrier;

    LinearLayout optionLayout;

    LinearLayout dateRowContainer;

    TextView bokjiText;

    private DataHolder colorPicker;

    AutoCompleteTextView searchInput;

    TextView contactInput;

    TextView firstLabel;

    TextView clearSearchText;

    ImageView backIcon;

    ImageView closeImage;

    ImageView arrowIcon4;

    TextView detailText;

    ImageView closeIcon;

    ImageView arrowImage;

    private TextView emptyStateText;

    ImageView backButton;

    ImageView badgeImageView;

    /**
     * Copy of detailModel taken on entering sangdam mode; null when none is held.
     */
    private PlanSummary mainDataBackup;

    ImageView ninthArrowImage;

    /**
     * Copy of the current plan taken with mainDataBackup; null or "0" means no plan.
     */
    private PlanInfo subDataBackup;

    ImageView mainIcon;

    TextView descriptionText2;

    TextView costLabel2;

    private ParcelItem selectedItem;

    private PlanSummary detailModel;

    private boolean sangdamMode;

    private GuideType resultFilter;

    /**
     * Orders two addons by kind, largest first. For kinds 3 and 1 it returns (3 - 1) * -1 = -2, so
     * kind 3 sorts ahead of kind 1.
     */
    private static int compareByValueDesc(PlanInfo3 planInfo3, PlanInfo3 planInfo32) {
        return (planInfo3.getKind() - planInfo32.getKind()) * -1;
    }

    private void refreshDetailView() {
        updateOptionStates();
        searchInput.clearFocus();
        findViewById(2131298209).scrollTo(0, 0);
        // In sangdam mode the backup holds the values from before the switch, so it is preferred
        // over detailModel when present.
        String contractPeriod = (!this.sangdamMode || this.mainDataBackup == null) ? detailModel.getContractPeriod() : this.mainDataBackup.getContractPeriod();
        String deviceCode = (!this.sangdamMode || this.mainDataBackup == null) ? detailModel.getDeviceCode() : this.mainDataBackup.getDeviceCode();
        boolean z = true;
        showDelayedDetail(contractPeriod, deviceCode, getIntent().getIntExtra("phoneColorIndex", 0), true);
        refreshOptions();
        // Both fields are read with contains() below, so a null in either returns early and
        // applyChoiceMode is not called.
        if (detailModel.getDeviceModel() == null || detailModel.getDeviceSerial() == null) {
            z = false;
        }
        boolean z2 = false;
        if (!z) {
            return;
        }
        // Choice mode is on when the model or serial contains one of these marker strings, off
        // otherwise.
        if (detailModel.getDeviceModel().contains("삼성") || detailModel.getDeviceSerial().contains("자급제")) {
            z2 = true;
        }
        applyChoiceMode(z2);
    }

    private void layoutPhoneSection() {
        // Available width is the display width minus three of this margin. For example, 1080 - 3 *
        // 16 = 1032, and the view gets half of that, 516.
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131165370) * 3;
        int displayWidth = StringUtil.getDisplayWidth(getWindowManager()) - dimensionPixelSize;
        androidx.constraintlayout.widget.d_2 cVar = new androidx.constraintlayout.widget.d_2();
        cVar.g(this.constraintContainer);
        cVar.l(2131297734, (int) (((double) displayWidth) * 0.5d));
        cVar.j(2131297734, -2);
        cVar.h(2131297734, 3, 2131297453, 4);
        cVar.h(2131297734, 4, 0, 4);
        cVar.h(2131297734, 6, 0, 6);
        cVar.h(2131297734, 7, 2131296926, 6);
        cVar.c(this.constraintContainer);
        findViewById(2131296926).setOnClickListener(view -> showKeyboard(view));
    }

    /**
     * Static accessor used by the anonymous click listener below.
     */
    static DetailMobileViewModel getDetailViewModel(MobileDetailActivity activity) {
        return activity.viewModel;
    }

    static void bridgeBindDetail(MobileDetailActivity activity, PlanInfo planInfo) {
        activity.bindDetail(planInfo);
    }

    private void showMobileNotice() {
        new NoticeResponseParser(activityContext, NoticeResponseParser.NoticeAction.MOBILE_NOTICE) {
            @Override
            public void onResponse(int i, PlanResponse planResponse) {
                // Only status "Y" rebuilds the rows; any other status shows the server message.
                // Prices are refreshed either way.
                if (planResponse.getStatus().equals("Y")) {
                    // Cleared first so repeated responses don't stack rows.
                    MobileDetailActivity.this.dateRowContainer.removeAllViews();
                    LinearLayout linearLayout = new LinearLayout(MobileDetailActivity.getActivityContext());
                    linearLayout.setOrientation(1);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    linearLayout.addView(MobileDetailActivity.lookupView(MobileDetailActivity.this, "단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));
                    // YEAR + 1 then DAY_OF_YEAR - 1, so the exchange deadline shown is one year
                    // minus one day from today.
                    Calendar instance = Calendar.getInstance();
                    instance.add(1, 1);
                    instance.add(6, -1);
                    linearLayout.addView(MobileDetailActivity.lookupView(MobileDetailActivity.this, new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(instance.getTime())));
                    // The notice block is added but kept GONE.
                    linearLayout.setVisibility(8);
                    MobileDetailActivity.this.dateRowContainer.addView(linearLayout);
                    for (int i2 = 0; i2 < planResponse.getItems().size(); i2++) {
                        String planResponse2 = planResponse.getItems().get(i2).toString();
                        MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                        View row = MobileDetailActivity.lookupView(mobileDetailActivity, StringUtil.formatForCarrier(MobileDetailActivity.getCarrierOf(mobileDetailActivity), planResponse2));
                        // Each row's tag holds the same carrier-formatted text it displays.
                        row.setTag(StringUtil.formatForCarrier(MobileDetailActivity.getCarrierOf(MobileDetailActivity.this), planResponse2));
                        MobileDetailActivity.this.dateRowContainer.addView(row);
                    }
                } else {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), planResponse.getMessage());
                }
                MobileDetailActivity.bridgeRefreshPrices(MobileDetailActivity.this);
            }
        }.execute(true, true);
    }

    /**
     * Requires a selected phone and a non-blank device name. Otherwise a toast is shown and
     * nothing changes.
     */
    private void onSelectedOptions(Object[] objArr) {
        if (isPhoneNotSelected()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isBlank(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            // A null array clears the addons and resets the filter. Both branches refresh the
            // panel's service forms and the views.
            if (objArr != null) {
                if (this.detailPanel != null) {
                    this.detailPanel.updateServiceForms(ServiceTarget.BUGASERVICE);
                }
                // Every element must be a PlanInfo3 or the cast throws.
                PlanInfo3[] planItem3Arr = new PlanInfo3[objArr.length];
                for (int i = 0; i < objArr.length; i++) {
                    planItem3Arr[i] = (PlanInfo3) objArr[i];
                }
                ArrayList<PlanInfo3> arrayList = new ArrayList<>(Arrays.asList(planItem3Arr));
                Collections.sort(arrayList, (first, second) -> compareByValueDesc(first, second));
                detailModel.setAddons(arrayList);
                // The filter becomes BUGASERVICE if any addon carries options. An empty array
                // leaves it at TRANSMISSION.
                Iterator<PlanInfo3> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        this.resultFilter = GuideType.TRANSMISSION;
                        break;
                    } else if (it.next().getOptions() != null) {
                        this.resultFilter = GuideType.BUGASERVICE;
                        break;
                    }
                }
            } else {
                detailModel.setAddons(null);
                if (this.detailPanel != null) {
                    this.detailPanel.updateServiceForms(ServiceTarget.BUGASERVICE);
                }
                this.resultFilter = GuideType.TRANSMISSION;
            }
            updateDetailViews2();
        }
    }

    /**
     * getWidth() is 0 until carrierIconB has been laid out, so this copies a zero width if called
     * before layout.
     */
    private void adjustWidth(ConstraintLayout constraintLayout) {
        androidx.constraintlayout.widget.d_2 cVar = new androidx.constraintlayout.widget.d_2();
        cVar.g(constraintLayout);
        cVar.l(2131297506, this.carrierIconB.getWidth());
        cVar.c(constraintLayout);
    }

    private void bindClickListeners3() {
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            private void handleRecordingState(boolean z) {
                // True means a virtual device, where recording is unavailable.
                if (z) {
                    Toast.makeText(MobileDetailActivity.this.getContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", 0).show();
                } else {
                    MobileDetailActivity.bridgeRebuildSummary(MobileDetailActivity.this);
                }
            }

            private void postRecordingState(boolean z) {
                // Posted to the main looper so the toast and the summary rebuild run on the UI
                // thread whichever thread delivers the result.
                new Handler(Looper.getMainLooper()).post(() -> handleRecordingState(z));
            }

            @Override
            public void onDebouncedClick(View view) {
                if (view.getId() == 2131296540) {
                    // Toggles the side panel flag and the button's selected state together.
                    boolean z = !MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isSidePanelShown();
                    view.setSelected(z);
                    MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setSidePanelShown(z);
                    // Panel width is the sum of these dimensions, e.g. 100 + 2 * 8 + 20 = 136. On
                    // open the panel slides from -136 to 0. The button moves from 0 to 136 - 20 =
                    // 116, and closing reverses both.
                    float panelWidth = (float) (MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165289) + (MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165371) * 2) + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165373));
                    float panelFrom = 0.0F;
                    float panelTo;
                    float buttonFrom;
                    float buttonTo;
                    if (z) {
                        // Made visible before sliding in. Closing only translates it off-screen
                        // and leaves it visible.
                        MobileDetailActivity.this.contentView.setVisibility(0);
                        buttonTo = panelWidth - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165373);
                        panelFrom = -panelWidth;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -panelWidth;
                        buttonFrom = panelWidth - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165373);
                        buttonTo = 0.0F;
                    }
                    ObjectAnimator duration = ObjectAnimator.ofFloat(MobileDetailActivity.this.contentView, View.TRANSLATION_X, new float[]{panelFrom, panelTo}).setDuration(300L);
                    duration.start();
                    ObjectAnimator duration2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{buttonFrom, buttonTo}).setDuration(300L);
                    duration2.start();
                } else if (view.getId() == 2131296533) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 계산기 클릭");
                    CalculatorSerivce.start(MobileDetailActivity.getActivityContext());
                } else if (view.getId() == 2131296543) {
                    MobileDetailActivity.this.bundleHolder.setCableData(MobileDetailActivity.this.getIntent().getBundleExtra("bCableData"));
                    MobileDetailActivity.this.bundleHolder.setPhoneData(MobileDetailActivity.getBundleOf(MobileDetailActivity.this));
                    // The color position is passed only when a device code is set and the view
                    // model exists. bundleHolder must be a DetailSessionFactory for the cast to
                    // succeed.
                    if (!StringUtil.isBlank(MobileDetailActivity.getController(MobileDetailActivity.this).getDeviceCode()) && MobileDetailActivity.getViewModel(MobileDetailActivity.this) != null) {
                        ((DetailSessionFactory) MobileDetailActivity.this.bundleHolder).setPosition(MobileDetailActivity.getViewModel(MobileDetailActivity.this).getSelectedColorIndex());
                    }
                    MobileDetailActivity.this.bundleHolder.refresh();
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 유선상담연동 클릭");
                } else if (view.getId() == 2131296538) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 공시변동 클릭");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getActivityContext(), MidaNoChangeActivity.class));
                } else if (view.getId() == 2131296536) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 전자청약 연결 클릭");
                    AppLinkChecker.launch(MobileDetailActivity.getActivityContext(), Carrier.getNumericCode(MobileDetailActivity.getCarrierOf(MobileDetailActivity.this)));
                } else if (view.getId() == 2131296541) {
                    CallRecorder.getInstance(MobileDetailActivity.this.getContext()).setOnResultListener(z -> postRecordingState(z));
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 녹음기 클릭");
                } else if (view.getId() == 2131296428) {
                    ServiceInfoFragment.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), ServiceInfoFragment.class.getName());
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 세무회계 클릭");
                } else if (view.getId() == 2131296535) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "무선상담 문의하기 클릭");
                    new ContactFragment().show(MobileDetailActivity.this.getSupportFragmentManager(), ContactFragment.class.getSimpleName());
                } else if (view.getId() == 2131296544) {
                    MobileDetailActivity.bridgeToggleExpanded(MobileDetailActivity.this, true);
                }
            }
        };
        // These views share one listener; ids that match no branch do nothing.
        this.arrowIcon4.setOnClickListener(clickListener);
        this.arrowImage.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        this.ninthArrowImage.setOnClickListener(clickListener);
        this.badgeImageView.setOnClickListener(clickListener);
        this.mainIcon.setOnClickListener(clickListener);
        this.actionIconA.setOnClickListener(clickListener);
        this.actionIconB.setOnClickListener(clickListener);
        this.favoriteImage.setOnClickListener(clickListener);
        View.OnClickListener buttonListener = view -> handleButtonClick(view);
        findViewById(2131296552).setOnClickListener(buttonListener);
        findViewById(2131296559).setOnClickListener(buttonListener);
        findViewById(2131296553).setOnClickListener(buttonListener);
        findViewById(2131296546).setOnClickListener(buttonListener);
        findViewById(2131296530).setOnClickListener(buttonListener);
        findViewById(2131296551).setOnClickListener(buttonListener);
        findViewById(2131296545).setOnClickListener(buttonListener);
        findViewById(2131296550).setOnClickListener(buttonListener);
        View.OnClickListener searchListener = view -> showSearchDialog(view);
        this.footerDivider.setOnClickListener(searchListener);
    }

    /**
     * Replaces the backup restored when leaving sangdam mode. With null, leaving requests a fresh
     * load instead.
     */
    static void setMainDataBackup(MobileDetailActivity activity, PlanSummary planSummary) {
        activity.mainDataBackup = planSummary;
    }

    static String bridgeFormatWon(MobileDetailActivity activity, int i, boolean z) {
        return activity.formatWon(i, z);
    }

    /**
     * Uses the same half-width as layoutPhoneSection so both views get equal shares. The
     * constraints are only built here; the caller has to apply them.
     */
    private androidx.constraintlayout.widget.d_2 createPhoneConstraints() {
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131165370) * 3;
        int displayWidth = StringUtil.getDisplayWidth(getWindowManager()) - dimensionPixelSize;
        androidx.constraintlayout.widget.d_2 cVar = new androidx.constraintlayout.widget.d_2();
        cVar.g(this.constraintContainer);
        cVar.l(2131296926, (int) (((double) displayWidth) * 0.5d));
        cVar.j(2131296926, 0);
        cVar.h(2131296926, 3, 2131297734, 3);
        cVar.h(2131296926, 4, 2131297734, 4);
        cVar.h(2131296926, 6, 2131297734, 7);
        cVar.h(2131296926, 7, 0, 7);
        return cVar;
    }

    private void openServiceList(View view) {
        OptionSelectFragment choiceFragment = (OptionSelectFragment) new OptionSelectFragment.Builder(this.carrier, this.subCarrier, ScreenType.LIST_SERVICE).build();
        // The current addons are handed over; the new choice comes back through onSelectedOptions.
        choiceFragment.setOptions(objects -> onSelectedOptions(objects), detailModel.getAddons());
        choiceFragment.show(getSupportFragmentManager(), OptionSelectFragment.class.getName());
    }

    private void openBoramLookup(View view) {
        StringUtil.logEvent(activityContext, PlanItem.BORAM120.toString(), "보람상조 가입하기");
        new NotificationHelper(getContext()).showNotificationWithIntent(2, "보람상조 가입 안내", "전자청약 비밀번호는 0120200120입니다.", null);
    }

    private void refreshPlanState(boolean z) {
        // Runs only on a mode switch. The first half is entering sangdam mode (compare not
        // selected). The second half is leaving it: a public plan, first option not selected,
        // compare selected.
        if ((this.sangdamMode && !this.compareLayout.isSelected()) || (this.detailModel.isPublicPlan() && !this.firstOptionLayout.isSelected() && this.compareLayout.isSelected() && !this.sangdamMode)) {
            if (this.sangdamMode && !this.compareLayout.isSelected()) {
                // Saves the current state before the reset below wipes it. The current plan and
                // the dateView tag are saved only when the selection is non-empty, so an empty
                // selection keeps whatever backups are already held.
                this.mainDataBackup = new PlanSummary(this.detailModel);
                if (!isSelectionEmpty()) {
                    this.subDataBackup = new PlanInfo(getCurrentPlan());
                }
                if (!isSelectionEmpty()) {
                    this.selectedItem = (ParcelItem) this.dateView.getTag();
                }
                resetPlan(false, false);
                if (z) {
                    showDalmelinList("", 301);
                    refreshOptions();
                }
            } else if (this.compareLayout.isSelected() && !this.sangdamMode) {
                // With no backup to restore, the detail is loaded again instead. Restored backups
                // are nulled so a later switch can't reuse stale copies; selectedItem is not
                // cleared and is reapplied on every restore.
                if (this.mainDataBackup == null) {
                    requestDetailLoad();
                } else {
                    this.detailModel = new PlanSummary(this.mainDataBackup);
                    this.mainDataBackup = null;
                }
                // A plan backup whose string form is "0" counts as no plan, and the product tag is
                // cleared.
                if (this.subDataBackup == null || this.subDataBackup.toString().equals("0")) {
                    setProductTag(null);
                } else {
                    setProductTag(new PlanInfo(this.subDataBackup));
                    this.subDataBackup = null;
                }
                if (this.selectedItem == null) {
                    this.dateView.setTag(null);
                } else {
                    this.dateView.setTag(this.selectedItem);
                }
                refreshOptions();
            }
        }
        // The spec view and color picker follow both transitions. The picker is hidden while in
        // sangdam mode and shown again after leaving.
        if ((this.sangdamMode && !this.compareLayout.isSelected()) || (!this.sangdamMode && this.compareLayout.isSelected())) {
            updateSpecView(this.sangdamMode);
            if (this.colorPicker != null) {
                if (this.sangdamMode) {
                    this.colorPicker.hide();
                } else {
                    this.colorPicker.show();
                }
            }
        }
        // Choice mode with the first option selected, or a public plan with the memo option
        // selected, forces a 24-month contract before the recalculation below.
        if ((this.detailModel.isChoiceMode() && this.firstOptionLayout.isSelected()) || (this.detailModel.isPublicPlan() && this.memoLayout.isSelected())) {
            this.detailModel.setContractMonths(24);
        }
        // The amounts are captured before recalculate() so the toast names only discounts that
        // dropped from positive to zero. A card discount of 5000 that becomes 0 is reported; one
        // that was already 0 is not.
        if (!StringUtil.isBlank(this.detailModel.getDeviceColor())) {
            int rentalFee = this.detailModel.getRentalFee();
            int pointDiscount = this.detailModel.getPointDiscount();
            int cardDiscount = this.detailModel.getCardDiscount();
            int basicDiscount = this.detailModel.getBasicDiscount();
            int remainingPoints = this.detailModel.getRemainingPoints();
            int cashDiscount = this.detailModel.getCashDiscount();
            this.detailModel.recalculate();
            showRemovedItemsToast(false, false, false, rentalFee > 0 && this.detailModel.getRentalFee() == 0, false, pointDiscount > 0 && this.detailModel.getPointDiscount() == 0, cardDiscount > 0 && this.detailModel.getCardDiscount() == 0, basicDiscount > 0 && this.detailModel.getBasicDiscount() == 0, remainingPoints > 0 && this.detailModel.getRemainingPoints() == 0, cashDiscount > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
            showCardRemovedNotice();
        }
        updateOptionStates();
        if (z) {
            refreshOptions();
            showDiscountNotice();
        }
    }

    static void setSubDataBackup(MobileDetailActivity activity, PlanInfo planInfo) {
        activity.subDataBackup = planInfo;
    }

    static void bridgeShowCardDiscountNotice(MobileDetailActivity activity, PlanInfo planInfo) {
        activity.showCardDiscountNotice(planInfo);
    }

    /**
     * The text and icon are scaled by the current page value from the view model.
     */
    private View createInfoRow(String str) {
        ViewGroup viewGroup = (ViewGroup) View.inflate(activityContext, 2131493134, null);
        ((TextView) viewGroup.findViewById(2131299460)).setText(str);
        scaleTextAndIcon((TextView) viewGroup.findViewById(2131299460), (ImageView) viewGroup.findViewById(2131297559), (Integer) this.viewModel.getCurrentPage().getValue());
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return viewGroup;
    }
}
