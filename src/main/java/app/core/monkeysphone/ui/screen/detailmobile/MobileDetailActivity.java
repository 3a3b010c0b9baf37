package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.ui.MessageDialog;
import app.ui.DetailLauncher;
import app.plan.PlanSummary;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.Formatters;
import app.plan.DataEntry;
import app.plan.PlanItem;
import app.plan.DetailItem;
import app.plan.ParcelItem;
import app.plan.DiscountType;
import app.plan.PlanDetail;
import app.plan.DiscountType2;
import app.model.Plan;
import app.model.ProductType;
import app.dialog.PrintFormFragment;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import app.core.monkeysphone.ConfirmationCard;
import app.carrier.Carrier;
import app.card.model.CardInfo;
import app.layout.binding.DetailMobileBinding;
import api.MonkeyPhoneApi;
import db.ConsultingFragment;
import app.discount.DiscountItem;
import app.plan.GuideType;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import app.insurance.InsuranceInfo;
import app.cardissue.CardIssueFragment;
import app.ui.StorageUtils;
import app.promotion.ContractInfo;
import valvoria.response2.ValvoriaDetailDataResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;
import app.dialog.AlertDialogs;
import app.dialog.NumberInputDialog;
import callback.ActionHandler;
import app.plan.DeviceType;
import app.plan.PlanInfo3;
import app.plan.ProductItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.plan.parser.CardViewKind;
import app.plan.parser.PlanListParser;
import app.plan.parser.SavedPlanResponseParser;
import app.plan.parser.PlanResponse;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spanned;
import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;
import java.util.Map;
import android.text.Html;
import android.view.Gravity;
import androidx.core.widget.TextViewCompat;
import app.contract.BasePlan;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.plan.ProductPlan;
import app.ui.LoanSchedule;
import app.plan3.DialogCallback;
import app.contract.CarrierInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.ServerRequest;
import app.plan.Cart;
import app.plan.ServiceEntry;
import app.model.ServiceItem;
import protection.ProtectionItem;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.AdapterView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import app.card.model.CardData;
import dialog.AmountPadDialog;
import app.dialog.DalmelinChangeDialog;
import app.plan.PlanInfo3;
import app.ui.DebouncedClickListener;
import java.util.ArrayList;
import app.ui.PrefStore;
import app.plan.PlanInfo3;
import app.promotion.PromotionData;
import app.promotion2.PromotionCalculator;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import notice.ApiResult;
import cyvovik.CyvoVikFragment;
import android.graphics.PorterDuff;
import permission.AudioRecorder;
import permission.PermissionType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.res.ResourcesCompat;
import result.ResultFragment;
import sjw.core.monkeysphone.ui.screen.recorder.RecorderView;
import analytics.Analytics;
import app.plan3.GulhabListDialog;
import cardissue.CardBenefitDialog;
import app.cardissue.CardDiscountFragment;

import app.dialog.TelecomInfoFragment;
import dialog.PlanSelectDialog;
import app.dialog.PointSelectFragment;
import app.dialog.DiscountSelectFragment;
import app.discount.dialog.AdditionalDiscountDialog;
import app.discount.dialog.ConversionDiscountDialog;
import java.util.Arrays;
import app.subscription.LifeServiceDialog;
import picker.ListDialog;
import app.plan.ArrayUtil;
import app.rental.RentalDetailFragment;
import insurance.InsuranceDialog;
import insurance.PhoneInsuranceFragment;
import app.plan.UsageInfo;
import app.plan.parser.ProductResponseParser;
import app.promotion.InsuranceCategory;
import app.dialog.CodeInputDialog;
import picker.PlanPickerDialog;
import app.dialog.PenaltyServiceFragment;
import app.plandetail.SubPlanDetailDialog;
import cyvovik.CompareType;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import retrofit2.Retrofit;
import banner.PlanBannerLoader;
import banner.PlanPromoDialog;

import com.squareup.picasso.MemoryPolicy;
import app.ui.ReportFields;
import app.dialog.OptionDialog;
import app.plan3.AgeDiscountFragment;
import app.plan3.DiscountPlanFragment;
import app.plan3.DualProductPicker;
import app.plan3.PlanOptionFragment;
import app.plan3.NetDiscountFragment;
import app.plan3.SharedFamilyFragment;
import app.plan3.TvPlanFragment;
import app.plan3.YouthDiscountFragment;
import java.io.IOException;
import app.plan.DialogOptions;
import app.plan.OrderDetail;
import app.plan.PaymentDetail;
import app.plan.PlanTier;
import app.plan.PlanInfo;
import app.contract.BasePlan2;
import app.contract.CarrierSharePlan;
import app.contract.ContractDiscountPlan;
import app.contract.ExtraBonusPlan;
import app.contract.PlanType;
import app.contract.SharedPlan;
import app.contract.TieredSharePlan;
import preset.PresetDialog;
import dialog.preset.PresetOverwriteListDialogFragment;
import app.print.PrintOption;
import print.ServiceCategory;
import app.cardissue.CardAction;
import app.zaltalix.ZaltaLixDialog;
import app.zaltalix.SavedDataFragment;
import java.io.Serializable;
import java.util.Iterator;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import app.dialog.BasePlanFragment;
import app.dialog.DualButtonDialogFragment;
import app.dialog.ReceiptFragment;
import app.plan.NetworkType;
import app.plan.Totals;
import app.plan.parser.ImageRequest;
import app.dialog.ButtonListDialog;
import app.dialog.TelecomSelectFragment;
import cb.FrequentTextDialog;
import guide.select.GuideSelectDialog;
import match.CardMatch;
import app.plan.parser.PlanRequest;
import app.penalty.PenaltyCompareDialog;
import subscription.SubscriptionDialog;
import ui.PrefStoreMatch;
import java.util.Objects;
import android.graphics.drawable.BitmapDrawable;
import app.dialog.BulletTextDialog;
import result.PlusButtonResult;
import cards.PackageCardReader;
import summary.CustomerInfo;
import summary.PriceSummary;
import dialog.PromotionDialog;
import app.promotion.ProductOption;
import java.util.TreeSet;
import app.dialog.BaseDialog;
import app.dialog.BenefitSheetFragment;
import android.graphics.Typeface;
import android.widget.DatePicker;
import valvoria.response2.ServerItem;
import app.item.ItemData;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.ui.NotificationHelper;
import app.ui.DetailSessionFactory;
import app.plan.ScreenType;
import android.animation.ObjectAnimator;
import java.util.Collections;
import app.core.monkeysphone.CalculatorSerivce;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;
import sjw.core.monkeysphone.ui.screen.contact.ContactFragment;
import app.plan.parser.AppLinkChecker;
import app.plan.parser.NoticeResponseParser;
import device.EmulatorDetector;
import serviceinfo.ServiceInfoFragment;
import option.OptionSelectFragment;
import app.dialog.CashReceiptFragment;
import request.ApplyRequest;
import app.plan.parser.SupportLinkResponseParser;

import app.plan.CartItem;
import android.text.style.LeadingMarginSpan;
import android.view.ViewTreeObserver;
import app.contract.IndexedPlanSelection;
import app.contract.PlanSelection;
import app.dialog.TelecomServiceFragment;
import app.plan.UiState;
import app.card.model.CardData2;
import app.card.model.SimpleCardDataList;
import extensions.Navigator;
import app.plan.parser.PriceHistoryRequest;
import app.variance.VarianceHistoryDialog;
import widget.DeviceSpecView;
import widget.OnFoldBtnClickListener;
import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import app.picker.ModelPickerDialog;
import picker.PlanPickerDialog.PlanPickerDialogBuilder;
import picker.PlanPickerFragment.PlanPickerListener;
import callback.MemoCallback;
import app.plan.parser.PromotionResponseParser;
import promotion.PromotionType;

/**
 * Detail screen for a mobile plan; it keeps the carrier, sub-carrier and the summary being edited.
 *
 * Detail screen for one mobile plan. The working state lives in detailModel, and most steps
 * compare it before and after a price refresh to tell the user which discounts were dropped.
 *
 * Detail screen for a mobile plan. It renders detailModel into a fixed set of bound views and
 * offers reservation and receipt dialogs for the carrier.
 *
 * Plan detail screen. It draws the current-month charge and the later monthly charges made up of
 * discounts, add-ons, contracts and card deductions.
 *
 * This is the detail consultation screen for a mobile plan. It keeps the working PlanSummary and
 * turns it into requests and summaries. The static activityContext is the context used for
 * dialogs, toasts and preferences.
 *
 * Screen that binds the mobile detail layout by view id, restores saved font sizes and wires
 * carrier selection through ConfirmationCard and the date form through ReservationFormHelper.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    /**
     * Static, so it points at the most recently created instance of this screen. It is set early
     * in onCreate because PrefStore, ConfirmationCard, ReservationFormHelper and
     * DetailSessionFactory all receive it.
     *
     * This is shared by the toast, preference lookup and row inflation calls in this class.
     *
     * Every toast and dialog here uses this static reference rather than this, so it must point at
     * a live activity before any of them run.
     */
    private static AppCompatActivity activityContext; // ActivityContext
    ImageView actionIconA;
    TextView checkInDateText;
    TextView discountInfoView;
    ImageView actionIconB;
    TextView priceLabel;
    TextView guestCountText;
    ConsultingFragment bottomDialog;
    View contentView;
    TextView checkOutDateText;
    TextView amountText;


    /**
     * May be null. It is checked before the service forms are refreshed.
     */
    PrintFormFragment detailPanel;
    TextView discountLabel;
    TextView detailTitle;
    TextView discountValue;
    ReservationFormHelper calendarSource;
    TextView applyButton;
    TextView firstPeriodLabel;
    TextView dateView;
    RelativeLayout bannerLayout;
    TextView dateView2;
    TextView principalDetailText;
    TextView dateValueView;
    View bannerToggle;
    TextView amountView;
    TextView nightCountText;
    TextView dataAmountValue;
    ImageView addonIconView;
    TextView benefitText;
    TextView fourthPeriodLabel;
    TextView callAllowanceValue;
    ImageView closeButton;
    AppCompatImageView favoriteImage;
    TextView fifthPeriodLabel;
    TextView cashAmountView;
    private DetailMobileViewModel presenter2; // 프레젠터
    View footerDivider;
    TextView emailText;
    TextView extraValueText;
    String selectedPlanName;
    RelativeLayout firstOptionLayout;
    TextView seventhPeriodLabel;
    TextView amountView2;
    String currentName;
    RelativeLayout memoLayout;
    TextView eighthPeriodLabel;
    TextView extraValueThirdText;
    DetailLauncher bundleHolder;
    RelativeLayout compareLayout;
    RelativeLayout couponLayout;
    TextView extraAmountView;
    MessageDialog dialog;
    LinearLayout contentContainer;
    RelativeLayout couponLayout2;
    TextView dataLayout;
    RelativeLayout contentLayout;
    TextView dataText;
    RelativeLayout couponRow;
    RelativeLayout optionRowTwo;
    TextView colorLabel;
    View actionRow;
    RelativeLayout optionRowThree;
    TextView monthsText;
    View dividerView;
    RelativeLayout bottomPanel;
    TextView monthsLabel;
    ConstraintLayout collapsePanel;
    RelativeLayout cashLayout;
    TextView discountPriceText;
    ConstraintLayout bottomConstraint;
    TextView addressView;
    TextView discountMonthsText;
    ConstraintLayout contentLayout2;
    TextView rateLabelTwo;
    TextView contractPeriodText;
    ConstraintLayout constraintContainer;
    TextView balanceText;
    TextView disabledValueTwo;
    TextView installmentLabel;
    TextView contractText;
    TextView installmentMonthsText;
    TextView modelView;
    TextView endDateText;
    TextView installmentTotalText;
    TextView costLabel;
    TextView changeText;
    TextView dateLabel;
    TextView sectionTitleFour;
    TextView pageTitleText;
    TextView amountText2;
    TextView callText;
    TextView deviceView;
    TextView dateText;
    ImageView carrierIconA;
    TextView priceText;
    TextView disabledValueFour;
    ImageView carrierIconB;
    TextView dataLabel;
    TextView disabledValueFive;
    TextView bottomPriceText;
    TextView monthText;
    TextView addOnText;
    LinearLayout addonLayout;
    TextView amountText3;
    TextView feeText;
    ViewGroup container;
    TextView connectText;
    TextView chargeText;
    LinearLayout bottomLayout;
    TextView descriptionText;
    TextView deviceFeeText;
    View addonDivider;
    TextView closeText;
    TextView benefitText2;
    ImageView brandImageView;
    TextView balanceText2;
    TextView amountText4;
    ImageView logoImage;
    TextView optionLabelThirteen;
    TextView optionValueEleven;
    SeekBar seekBar;
    private DetailMobileBinding binding; // 바인딩
    TextView labelText;
    RelativeLayout bottomPanel2;
    ImageView checkIcon;
    private Carrier carrier; // 통신사
    TextView cashText;
    LinearLayout benefitContainer;
    ImageView arrowIcon;
    private Carrier subCarrier; // 서브 상품의 통신사
    TextView cardInfoLabelA;
    LinearLayout addonLayout2;
    SeekBar amountSeekBar;
    ConfirmationCard adapter;
    TextView cardInfoLabelB;
    LinearLayout optionLayout;
    LinearLayout dateRowContainer;
    MonkeyPhoneApi apiService;
    TextView bokjiText;
    TextView dataPlanLabel;
    EditText customerNameInput;
    private DeviceSpecView colorPicker;
    TextView captionLabel;
    TextView callPlanLabel;
    EditText customerPhoneInput;
    ImageView arrowIcon1;
    TextView freeSmsText;
    TextView megabyteText;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon2;
    TextView cardText;
    TextView optionValueFifteen;
    TextView contactInput;
    ImageView arrowIcon3;
    TextView firstLabel;
    TextView hiddenText;
    TextView clearSearchText;
    ImageView backIcon;
    TextView hintText;
    TextView descText;

    /**
     * Copy of detailModel taken on entering sangdam mode; null when none is held.
     */
    private PlanSummary mainDataBackup; // 상세데이터 백업
    ImageView closeImage;
    ImageView arrowIcon4;
    TextView detailText;
    TextView optionValueEighteen;
    ImageView closeIcon;
    ImageView arrowImage;
    TextView extraText;
    TextView basicText;
    private TextView emptyStateText;
    ImageView backButton;
    TextView addressLabel;
    TextView optionValueTwenty;

    /**
     * Copy of the current plan taken with mainDataBackup; null or "0" means no plan.
     */
    private PlanInfo subDataBackup; // 상세데이터 백업
    ImageView badgeImageView;
    TextView discountRateText;
    TextView cardLabel;

    /**
     * Read throughout renderUsageDetails, so it must be set before that runs.
     */
    private PlanSummary detailModel = new PlanSummary(); // 상세데이터
    ImageView ninthArrowImage;
    TextView optionLabelTwentyEight;
    TextView infoText;
    ImageView mainIcon;
    TextView descriptionText2;
    TextView costLabel2;
    private ParcelItem selectedItem;
    // The phone search last opened for the saved compare data; dropped once it reports a pick.
    DialogFragment deviceDialog;
    // The consultation recorder onRestart carries on, and the file it records to: the recorder view
    // of the recording dialog. Nothing in the screen sets them, so onRestart leaves the recording
    // to the dialog itself.
    private RecorderView mAudioRecorder;
    private String mFileName;
    private final int requestCodeOne = 502;
    private final int requestCode = 555;
    private final int requestCodeTwo = 301;
    /**
     * When set, release price and public subsidy edits are refused and selective contract is
     * allowed alongside a public subsidy. It also selects a different request code for the
     * selection screen.
     */
    private boolean sangdamMode = false;
    boolean discountChecked = false;
    private GuideType guideType = GuideType.TRANSMISSION;
    TextView planNameText;
    ImageView deviceImage;
    TextView planFeeText;
    TextView planDiscountText;
    TextView releasePriceText;
    TextView subsidyText;
    RelativeLayout headerLayout;
    TextView extraSubsidyText;
    TextView installmentText;
    TextView monthlyInstallmentText;
    RelativeLayout planLayout;
    TextView monthlyFeeText;
    RelativeLayout colorLayout;
    TextView monthlyTotalText;
    RelativeLayout sellerLayout;
    TextView modelNameText;
    TextView modelCodeText;
    TextView capacityText;
    TextView colorNameText;
    TextView carrierText;
    TextView joinTypeText;
    ImageView carrierLogo;
    TextView sellerNameText;
    TextView managerNameText;
    LinearLayout specContainer;
    TextView pointDiscountText;
    TextView cardDiscountText;
    ViewGroup rootGroup;
    TextView cashDiscountText;
    View overlayView;
    TextView rentalFeeText;
    ImageView memoIcon;
    TextView serviceText;
    ImageView foldIcon;
    SeekBar periodSeekBar;
    TextView totalPriceText;
    LinearLayout serviceContainer;
    ImageView shareIcon;
    LinearLayout colorChipContainer;
    TextView basicFeeText;
    TextView insuranceText;
    TextView warrantyText;
    TextView noticeText;
    ImageView menuButton;
    TextView periodText;
    ImageView favoriteIcon;
    TextView paymentTypeText;
    private TextView titleText;
    ImageView callIcon;
    TextView depositText;
    TextView cashbackText;
    TextView contractMonthsText;
    TextView finalPriceText;
    private ParcelItem selectedDateBackup;
    TextView feeLabel;
    TextView summaryText;
    TextView statusText;
    TextView noteText;
    ImageView previewImage;
    TextView careServiceText;
    LinearLayout optionContainer;
    TextView valueText;
    TextView captionText;
    TextView footerText;
    TextView badgeText;
    TextView subtitleText;
    ImageView actionIcon;
    TextView joinButton;
    TextView boramButton;
    AppCompatImageView listIcon;
    TextView deviceNameText;
    TextView devicePriceText;
    TextView devicePriceDetailText;
    TextView planFeeDetailText;
    TextView agreementMonthsText;
    TextView addressText;
    TextView selectiveDiscountText;
    TextView selectiveDiscountDetailText;
    TextView selectiveDiscountTotalText;
    TextView esimLabelText;
    TextView esimFeeText;
    TextView deviceDiscountNameText;
    TextView deviceDiscountText;
    TextView welfareNameText;
    TextView colorText;
    TextView welfareDiscountText;
    TextView cardNameText;
    TextView totalText;
    TextView benefitMonthsText;
    TextView benefitTotalText;
    TextView benefitPlanText;
    RelativeLayout detailLayout;
    LinearLayout discountContainer;
    LinearLayout rowContainer;
    TextView optionText;
    TextView textAmount;
    ImageView loadingWidget;
    ConstraintLayout appliedPlanPanel;
    ViewGroup rootContainer;
    TextView arrowText;
    ImageView colorImage;
    TextView pointText;

    View contentWrap;
    TextView titleDetail;
    RelativeLayout banner;
    TextView titleProduct;
    View bannerIcon;
    TextView typeDetail;
    TextView hiddenInfo;
    RelativeLayout dateButton;
    RelativeLayout detailLeftIconLayout;
    RelativeLayout bottomActionBar;
    RelativeLayout bottomContainer;
    TextView bannerDate;
    RelativeLayout rightActionPanel;
    TextView subsidyText2;
    TextView storageText;
    ConstraintLayout phoneIconBox;
    TextView txtSangdam;
    TextView txtDateReq;
    TextView txtSantaedate;
    TextView txtInfoMonth;
    ImageView bottomAttachIcon;
    TextView txtModel;
    TextView txtBilling;
    TextView txtMonthlyFee;
    TextView txtPhoneFee;
    RelativeLayout rowPrice;
    LinearLayout dynamicBox;
    LinearLayout callAllowanceBox;
    LinearLayout iconContainer;
    TextView txtMonthlyCost;
    EditText memoInput;
    TextView txtColor;
    TextView txtOrder;
    ImageView iconBack;
    TextView txtPaymentTotal;
    TextView txtBenefits;
    TextView pageTitle;
    private DataEntry dataEntry;
    private int maxCount;
    private GuideType resultFilter;
    ImageView amountIcon;
    TextView bindingText;
    ImageView carrierIcon;
    TextView corpText;
    RelativeLayout paymentLayout;
    RelativeLayout itemLayout;
    View bindingView;
    TextView discountAmount;
    TextView discountText;
    TextView guaranteeText;
    ImageView chargeIcon;
    TextView itemAllAgree;
    TextView payAmount;
    TextView secondLabel;
    TextView sumAmount;
    TextView supportText;
    TextView terminateText;
    TextView timer;
    ImageView discountIcon;
    LinearLayout discountLayout;
    Retrofit apiClient;
    ImageView guaranteeIcon;
    ImageView priceImage;
    TextView dayText;
    ImageView optionIcon;
    TextView agreeText;
    private ParcelItem parcelItem;
    private PrintOption planOptions;
    TextView categoryTitle;
    TextView principalLabel;
    TextView headerText;
    View headerView;
    TextView cashDetailButton;
    TextView secondPrincipalText;
    TextView secondPrincipalLabel;
    TextView supportLabel;
    TextView memoText;
    TextView storeText;
    TextView cashValueText;
    TextView phoneText;
    TextView promotionText;
    TextView commentText;
    TextView extraInfoText;
    TextView bottomText;
    RelativeLayout summaryLayout;
    TextView basicDiscountText;
    TextView extraPointText;
    TextView cashDiscountLabel;
    TextView resultText;
    ImageView thumbnailImage;
    TextView tagText;
    TextView subscriptionTotalText;
    ImageView backImage;
    ImageView shareImage;
    TextView monthlyRentalText;
    TextView couponText;
    TextView eventText;
    TextView subTitleText;
    private boolean abbreviatedSale;
    private boolean busy;
    String originalSearchText;
    TextView optionValueTwentyEight;

    private int presetValue;
    TextView parcelText;
    TextView remarkText;
    String customerPhone;
    RelativeLayout rootLayout;
    ImageView fontSizeUpButton;
    SeekBar discountSeekBar;
    LinearLayout noticeLayout;
    EditText noteEdit;
    EditText commentEdit;
    ImageView selectedItemsButton;
    private ParcelItem selectedParcel;
    private boolean forcePlanSelection;
    TextView serviceTitleText;
    ImageView badgeImage;
    TextView lineText;
    TextView messageText;
    ImageView iconImage;
    private boolean detailRequestFlag;
    TextView nameText;
    TextView compareText;
    TextView addonText;
    TextView costText;
    View addonDividerView;
    TextView benefitLabel;
    TextView benefitValue;
    TextView benefitDetail;
    ImageView folderIcon;
    TextView benefitCondition;
    TextView totalLabel;
    TextView totalValue;
    TextView vatText;
    TextView promoLabel;
    TextView promoValue;
    TextView monthlyFeeLabel;
    ImageView carrierLogoImage;
    private TextView noneText;
    TextView monthlyFeeValue;
    ImageView expandImage;
    TextView basicFeeLabel;
    TextView basicFeeValue;
    private static final int DATA_AMOUNT_WIDTH_BUDGET = 40;
    private static final int DATA_PRICE_WIDTH_BUDGET = 35;
    private static final int DATA_PRICE_LENGTH_BUDGET = 1400;
    /**
     * The lower bound is inclusive and MAX_5G_PREMIUM_FEE is exclusive.
     */
    private static final int MIN_5G_PREMIUM_FEE = 59900;
    private static final int MAX_5G_PREMIUM_FEE = 70000;
    /**
     * The plan name must contain both this and PREMIUM_5G_COMBINED for isFriendlyPlan to be true.
     */
    private static final String PREMIUM_5G_SINGLE_DEVICE = "\ud504\ub9ac\ubbf8\uc5c4";
    private static final String PREMIUM_5G_COMBINED = "\uc2f1\uae00\uacb0\ud569";

    TextView otherDeviceButton;

    TextView descriptionText1;
    TextView subFeeText;
    TextView selectTextTwo;
    TextView selectTextThree;
    View standardDivider;
    TextView installmentMonthsLabel;
    TextView installmentAmountText;
    TextView cardIdText;
    TextView descriptionIdText;
    TextView collapseTitleText;
    ImageView popupCloseIcon;
    TextView sectionTitleFive;
    TextView collapseValueText;

    /**
     * Static bridge so same-package code that holds an instance can reach the private method
     * without widening its access.
     */
    static String accessBuildSimNotice(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.buildSimNotice(category);
    }

    /**
     * True only when the total strictly exceeds the deductions. E.g. total 50000, deduct 30000,
     * installment fee 10000, discount base 15000: without the discount 50000 > 40000 is true; with
     * it 50000 > 55000 is false. An equal total counts as no extra price.
     */
    private boolean hasExtraPrice(boolean applyDiscount) {
        return detailModel.getDeviceCost() > detailModel.getDeductAmount() + detailModel.getInstallmentFee()
                + (applyDiscount ? detailModel.getDiscountBase() : 0);
    }

    private void applyPlanSelection(boolean keepDevice, int threshold, boolean resetSelection, boolean usePoint, boolean useCash, int value) {
        // Below the threshold with the device kept, the payment type is cleared. The basic fee is
        // then reassigned unless the plan is a rental with subscription info on a carrier other
        // than KT, and is not an SKT type change.
        if (keepDevice && value < threshold) {
            detailModel.setPaymentType(PaymentType.NONE);
            if (!detailModel.isRentalMode() || detailModel.getSubscription() == null || carrier == Carrier.KT
                    || carrier == Carrier.SKT && detailModel.getProductType() == ProductType.TYPE_CHANGE) {
                // The subscription id is used only when it is a rental whose subscription value is
                // set. Every other case falls back to the fixed default.
                if (detailModel.getSubscription() != null && detailModel.isRentalMode() && detailModel.getSubscription().getIdList() != null) {
                    detailModel.setBasicFee(detailModel.getSubscription().getDisplayOrder());
                } else {
                    detailModel.setBasicFee(24);
                }
            }
        }
        // This branch needs value >= threshold, so it never follows the reset above. Point takes
        // precedence when both flags are set, and neither amount is stored on this path.
        if (!resetSelection && (usePoint || useCash) && value >= threshold) {
            detailModel.setPaymentType(usePoint ? PaymentType.POINT : PaymentType.CASH);
        } else if (usePoint) {
            detailModel.setPointAmount(value);
        } else {
            detailModel.setCashDiscountValue(value);
        }
        // The notices are shown before the options are rebuilt, so they reflect the model just
        // updated.
        showCardRemovedNotice();
        showDiscountNotice();
        refreshOptions();
    }

    private void applyProductChoice(String text, String planName, int discount, DiscountType2 basisType, int extraDiscount, int extraDeposit) {
        // -1 in either the extra discount or the extra deposit means no bundle. Any -1 takes the
        // clearing path below.
        if (extraDiscount != -1 && extraDeposit != -1) {
            // Any text containing both "TV" and "플러스" drops the current plan before the new values
            // are written. The same rule applies on the clearing path.
            if (text.contains("TV") && text.contains("플러스")) {
                detailModel.clearPlan();
            }
            detailModel.setPlanName(planName);
            detailModel.setPromoText(text);
            detailModel.setDiscountAmount(discount);
            detailModel.setBasisType(basisType);
            detailModel.setExtraDiscount(extraDiscount);
            // The TV and internet labels always get this fixed text, whatever the incoming text
            // is.
            detailModel.setTvLabel("TV플러스");
            detailModel.setExtraDeposit(extraDeposit);
            detailModel.setInternetLabel("TV플러스");
            // Availability is checked against the stored memo here, but against the incoming text
            // on the clearing path.
            if (getSelection() != null && !getSelection().isAvailable(carrier, detailModel.getPromoText(false))) {
                showPriceWarning(false, text);
            }
        } else {
            detailModel.clearTvLabel();
            detailModel.clearInternetLabel();
            if (text.contains("TV") && text.contains("플러스")) {
                detailModel.clearPlan();
            }
            // On the clearing path the warning appears only when the text is exactly "TV플러스".
            if (getSelection() != null && !getSelection().isAvailable(carrier, text) && text.equals("TV플러스")) {
                showPriceWarning(false, text);
            }
        }
        refreshOptions();
    }

    private void showDelayedDetail(String label, String type, int order, boolean includeHidden) {
        // 8 is View.GONE. The divider hides at once, while the detail appears 500 ms later on the
        // main thread.
        addonDivider.setVisibility(8);
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadSpecData(label, type, includeHidden, order), 500);
    }

    static String accessLabelForType(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.getLabelForType(category);
    }

    // 카드 프로모션이 적용되었는데 선택한 카드사가 맞지 않는지 확인
    private boolean hasDiscountCombo(PlanInfo planInfo) {
        // An empty or null detail becomes "", so the contains checks below return false instead of
        // failing.
        String paymentSummary = StringUtil.isEmpty(detailModel.getPaymentPointName())
                ? ""
                : detailModel.getPaymentPointName();

        // toUpperCase makes the Latin part of the card names match regardless of case.
        boolean condition1 =
                carrier == Carrier.KT
                        && paymentSummary.contains("현대")
                        && paymentSummary.toUpperCase().contains("M EDITION3");

        boolean condition2 =
                paymentSummary.contains("청구할인형)")
                        && detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션");
        boolean condition3 =
                paymentSummary.contains("통신할인형 2.0)")
                        && detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션2");

        // planInfo.getText() is dereferenced without a null check in each rule, so it must be
        // non-null. Each rule flags a mismatch only when the expected card token is absent from
        // it.
        boolean planText = planInfo.getPlanName().contains("현대");
        boolean flag1 = condition1 && (condition2 || condition3) && !planText;

        boolean condition =
                carrier == Carrier.KT
                        && paymentSummary.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean condition6 =
                detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션1");
        boolean checkText = planInfo.getPlanName().contains("우리");
        boolean flag2 =
                condition && condition6 && !checkText;

        boolean condition7 =
                carrier == Carrier.KT
                        && paymentSummary.toUpperCase().contains("BC바로 SUPER");
        boolean bc =
                planInfo.getPlanName().contains("BC");
        boolean condition8 =
                detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션2");
        boolean flag3 =
                condition7 && condition8 && !bc;

        // Any one of the three carrier/card rules is enough to report a mismatch.
        return flag1 || flag2 || flag3;
    }

    private void resetSelections(boolean clearPayment, boolean clearPoints, boolean clearCash, View view) {
        // Each flag clears its field independently. The options are rebuilt once at the end, even
        // when no flag is set.
        if (clearPayment) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (clearPoints) {
            detailModel.setPointAmount(0);
        }
        if (clearCash) {
            detailModel.setCashDiscountValue(0);
        }
        refreshOptions();
    }

    private void bindProductData(DetailItem productDetail) {
        // Each code list must be non-null. An empty string still splits into one empty element,
        // not an empty array.
        String[] cardCodes = productDetail.getCarrierCodes().split(",");
        String[] optionCodes = productDetail.getPlanCodes().split(",");
        String[] addonCodes = productDetail.getSupportCodes().split(",");
        String[] tagCodes = productDetail.getDiscountCodes().split(",");
        String[] contractInfos = productDetail.getAddonCodes().split(",");
        String[] personalConditions = productDetail.getItemCodes().split(",");
        String[] agreements = productDetail.getBenefitCodes().split(",");
        String[] specialTags = productDetail.getSpecialCodes().split(",");
        String primaryTelecomName = productDetail.getPrimaryCarrier().getName();
        String secondaryTelecomName = productDetail.getSecondaryCarrier().getName();
        String subscriptionTypeName = productDetail.getTelecomName().getName();
        int cardInfoSize = productDetail.getCardInfos().size();
        // Card company names are captured before the model is reset below, and are passed later to
        // the loader.
        String[] cardCompanies = new String[cardInfoSize];
        for (int i = 0; i < cardInfoSize; i++) {
            cardCompanies[i] = productDetail.getCardInfos().get(i).getName();
        }

        // The plan is reset once before the carrier fields are replaced and once after, so both
        // the old and the new carrier pass through a reset.
        resetPlan(true, true);
        carrier = productDetail.getCarrier();
        subCarrier = productDetail.getSubCarrier();
        resetPlan(false, true);

        if (productDetail.isRental() && productDetail.getPlanObject() != null) {
            // The pricing type and display order are set on the plan object before line 418 copies
            // it into a new Plan, so the copy carries them.
            productDetail.getPlanObject().setDiscountMode(productDetail.isPublic() ? DiscountType.GONGSI : DiscountType.CHOICE);
            productDetail.getPlanObject().setDisplayOrder(productDetail.getDisplayOrder());
        }

        detailModel.setDiscountMode(productDetail.getDiscountMode());

        // Only a rental with a plan object uses the product's basic fee. Otherwise the display
        // order is stored as the basic fee.
        if (productDetail.isRental() && productDetail.getPlanObject() != null) {
            detailModel.setBasicFee(productDetail.getBasicFee());
        } else {
            detailModel.setBasicFee(productDetail.getDisplayOrder());
        }

        sangdamMode = productDetail.isSangdamMode();

        updateSpecView(sangdamMode);

        detailModel.setRental(productDetail.isRental());
        detailModel.setSubscription(new Plan(productDetail.getPlanObject()));
        updateOptionStates();
        bindCarrierPlan(productDetail.getCarrier(), productDetail.getSubCarrier());
        detailModel.setPlanType(productDetail.getPlanType());

        int displayOrder = productDetail.getRentalMonths();
        boolean exitCount = productDetail.isExcluded();
        // Installment is enabled only when the product is both installment and public.
        detailModel.setInstallment(productDetail.isInstallment() && productDetail.isPublic());
        detailModel.setContractMonths(productDetail.getContractMonths());
        detailModel.setRentalMonths(displayOrder);
        detailModel.setExcluded(exitCount);
        detailModel.setSecondaryName(productDetail.getSecondaryName());
        detailModel.setLinkText(productDetail.getLinkText());
        detailModel.setServiceName(productDetail.getServiceName());
        detailModel.setRateName(productDetail.getRateName());
        detailModel.setMemo(productDetail.getMemoText());
        detailModel.setPrimaryCarrier(productDetail.getPrimaryCarrier());
        detailModel.setSecondaryCarrier(productDetail.getSecondaryCarrier());
        detailModel.setExtraPoints(productDetail.getTelecomName());
        detailModel.setBenefitList(new ArrayList<>(productDetail.getCardInfos()));
        detailModel.setPlanName(productDetail.getPlanName());
        detailModel.setPromoText(productDetail.getPromoText());
        detailModel.setBasisType(productDetail.getBasisType());
        detailModel.setDiscountAmount(productDetail.getDiscountAmount());
        detailModel.setExtraDiscount(productDetail.getExtraDiscount());
        detailModel.setTvLabel(productDetail.getTvLabel());
        detailModel.setExtraDeposit(productDetail.getExtraDeposit());
        detailModel.setInternetLabel(productDetail.getInternetLabel());
        detailModel.setBenefitText(productDetail.getBenefitText());
        detailModel.setDiscountType(productDetail.getDiscountType());
        detailModel.setDiscountRate(productDetail.getDiscountRate());
        detailModel.setPaymentType(productDetail.getPaymentType());
        detailModel.setDiscountBudget(productDetail.getDiscountBudget());

        if (productDetail.getDataEntries() == null) {
            detailModel.resetDataEntries();
        } else {
            int cashDiscountFlag = 0;
            int nonDataPackageCount = 0;
            int lgFlag = 0;
            // One pass counts the entries that have a plan item, which sizes the filtered array.
            // It also sums the amounts of entries whose names lack the BORAM120 display name, and
            // flags any item-less entry with a positive amount.
            for (int i = 0; i < productDetail.getDataEntries().length; i++) {
                if (productDetail.getDataEntries()[i].getItem() != null) {
                    if (!productDetail.getDataEntries()[i].getItem().getName().contains(PlanItem.BORAM120.getShortName(true))) {
                        nonDataPackageCount += productDetail.getDataEntries()[i].getCount();
                    }
                    cashDiscountFlag++;
                }
                if (productDetail.getDataEntries()[i].getItem() == null && productDetail.getDataEntries()[i].getCount() > 0) {
                    lgFlag = 1;
                }
            }

            // Item-less entries are dropped. E.g. [A(item, 2), B(item with BORAM120, 1), C(no
            // item, 3)] gives filtered [A, B], a sum of 2 and the flag set. On KT that shows the
            // reset toast, but since 2 is not > 2 the filtered list is kept.
            DataEntry[] filtered = new DataEntry[cashDiscountFlag];
            int idx = 0;
            for (int i = 0; i < productDetail.getDataEntries().length; i++) {
                if (productDetail.getDataEntries()[i].getItem() != null) {
                    filtered[idx] = productDetail.getDataEntries()[i];
                    idx++;
                }
            }

            if (lgFlag != 0 && carrier == Carrier.KT) {
                ToastUtil.showToastWithDuration(activityContext, "변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", 17, 1);
            }
            // On KT a sum above 2 discards every entry, not just the item-less ones.
            if (carrier == Carrier.KT && nonDataPackageCount > 2) {
                detailModel.resetDataEntries();
                ToastUtil.showToast(activityContext, "교원라이프가 초기화 되었습니다.");
            } else {
                detailModel.setDataEntries(filtered);
            }
        }

        // For this product code an empty contract text is not copied into the model. Only the
        // toast is shown.
        if (StringUtil.isEmpty(productDetail.getContractText()) && productDetail.getProductCode().equals("2461")) {
            ToastUtil.showToast(activityContext, "현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");
        } else {
            detailModel.setContractText(productDetail.getContractText());
        }

        detailModel.setInsuranceCode(productDetail.getInsuranceCode());

        if (StringUtil.isEmpty(productDetail.getSignature())) {
            ((ImageView) findViewById(R.id.signature)).setImageBitmap(null);
        } else {
            // The signature loads on a background thread. The empty case clears the image directly
            // on the calling thread.
            new Thread(() -> loadSignatureImage(productDetail)).start();
        }

        Calendar calendar = Calendar.getInstance();
        try {
            String itemDate = productDetail.getDate();
            // The date is parsed with the default locale and time zone. An unparsable date leaves
            // the calendar at the current time.
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd").parse(itemDate);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
            Calendar today = Calendar.getInstance();
            // A past date is raised to now. A date equal to today parses as midnight, so it is
            // also replaced by the current time of day.
            if (today.after(calendar)) {
                calendar.setTime(today.getTime());
            }
        } catch (ParseException ignored) {
        }

        calendarSource.setDate(calendar);

        // The loader gets the arrays captured at the top and runs off the main thread.
        new Thread(new DetailLoader(MobileDetailActivity.this, cardCompanies, secondaryTelecomName, primaryTelecomName, productDetail, subscriptionTypeName, cardCodes, contractInfos, addonCodes, agreements, tagCodes, specialTags, optionCodes, personalConditions)).start();
    }

    private void applyHighlightStyle(boolean enabled) {
        // Padding is applied whether or not the highlight is enabled. Only the background switches
        // between stroke and transparent.
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        int compactRightPadding = getResources().getDimensionPixelSize(R.dimen.dimen_3);
        int rightPadding = getResources().getDimensionPixelSize(R.dimen.dimen_4);
        boolean flag = detailModel.isInstallmentPlan();
        // The coupon row is restyled only when the plan is not an installment plan. The cash text
        // changes only with no basic discount, and amountText2 only with a contract and a zero
        // discount budget.
        if (!flag) {
            findViewById(R.id.coupon_layout).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            findViewById(R.id.coupon_layout).setPadding(leftPadding, 0, rightPadding, 0);
        }
        amountText3.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        // The star icon shows only when highlighting is off.
        optionLabelThirteen.setCompoundDrawablesWithIntrinsicBounds(0, 0, enabled ? 0 : R.drawable.ic_star_24, 0);
        if (detailModel.getBasicDiscount() == 0) {
            cashText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            cashText.setPadding(leftPadding, 0, rightPadding, 0);
        }
        cardInfoLabelA.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        bokjiText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        hintText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        freeSmsText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        dataText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        monthsLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        findViewById(R.id.bogo).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        dateText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        disabledValueFive.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        feeText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        if (detailModel.hasContract() && detailModel.getDiscountBudget() == 0) {
            amountText2.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            amountText2.setPadding(leftPadding, 0, rightPadding, 0);
        }
        bottomPanel2.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        // The discount list must have at least as many items as the layout has children, matched
        // by index. Promotions shown as given (no pick) are left untouched. Items picked from a
        // list get the highlight and the narrower right padding; typed amounts get equal left and
        // right padding and keep their background.
        for (int i = 0; i < addonLayout2.getChildCount(); i++) {
            DiscountItem item = detailModel.getDiscountList().get(i);
            if (!item.isDefault()) {
                if (!item.isAmountInput()) {
                    addonLayout2.getChildAt(i).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
                }
                addonLayout2.getChildAt(i).setPadding(leftPadding, 0, !item.isAmountInput() ? rightPadding : leftPadding, 0);
            }
        }
        discountValue.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        installmentLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        modelView.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        costLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        binding.layout.sectionOne.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        binding.layout.sectionTwo.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        sectionTitleFour.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        callText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        amountText3.setPadding(leftPadding, 0, rightPadding, 0);
        cardInfoLabelA.setPadding(leftPadding, 0, rightPadding, 0);
        bokjiText.setPadding(leftPadding, 0, rightPadding, 0);
        hintText.setPadding(leftPadding, 0, rightPadding, 0);
        freeSmsText.setPadding(leftPadding, 0, rightPadding, 0);
        // dataText alone uses the compact right padding.
        dataText.setPadding(leftPadding, 0, compactRightPadding, 0);
        monthsLabel.setPadding(leftPadding, 0, rightPadding, 0);
        findViewById(R.id.bogo).setPadding(leftPadding, 0, rightPadding, 0);
        dateText.setPadding(leftPadding, 0, rightPadding, 0);
        disabledValueFive.setPadding(leftPadding, 0, rightPadding, 0);
        feeText.setPadding(leftPadding, 0, rightPadding, 0);
        bottomPanel2.setPadding(leftPadding, 0, rightPadding, 0);
        discountValue.setPadding(leftPadding, 0, rightPadding, 0);
        installmentLabel.setPadding(leftPadding, 0, rightPadding, 0);
        modelView.setPadding(leftPadding, 0, rightPadding, 0);
        costLabel.setPadding(leftPadding, 0, rightPadding, 0);
        binding.layout.sectionOne.setPadding(leftPadding, 0, rightPadding, 0);
        binding.layout.sectionTwo.setPadding(leftPadding, 0, rightPadding, 0);
        sectionTitleFour.setPadding(leftPadding, 0, rightPadding, 0);
        callText.setPadding(leftPadding, 0, rightPadding, 0);
    }

    static String accessPriceCaption(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.getPriceCaption(category);
    }

    /**
     * 포인트 상품의 프로모션 조건에 해당하지만 선택한 카드 브랜드가 맞지 않으면 true.
     */
    private boolean isSpecialDiscountEligible(PlanInfo _basicPlanInfo) {
        // A null or empty point unit becomes "", so the contains checks below return false.
        String pointUnit = StringUtil.isEmpty(detailModel.getPointUnit()) ? "" : detailModel.getPointUnit();
        // The promotion matches only on KT, and the plan's card brand must differ from the card
        // named in pointUnit. Hyundai needs either promotion label, Woori needs "프로모션1" and BC
        // needs "프로모션2". Note that "프로모션" alone also matches "프로모션1" and "프로모션2".
        boolean condition1 = carrier == Carrier.KT && pointUnit.contains("현대") && pointUnit.toUpperCase().contains("M EDITION3");
        boolean condition2 = pointUnit.contains("청구할인형)") && detailModel.getPointLabel().contains("프로모션");
        boolean condition3 = pointUnit.contains("통신할인형 2.0)") && detailModel.getPointLabel().contains("프로모션2");
        boolean condition4 = _basicPlanInfo.getPlanName().contains("현대");
        boolean checkHyundai = condition1 && (condition2 || condition3) && !condition4;
        boolean condition5 = carrier == Carrier.KT && pointUnit.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean condition6 = detailModel.getPointLabel() != null && detailModel.getPointLabel().contains("프로모션1");
        boolean condition7 = _basicPlanInfo.getPlanName().contains("우리");
        boolean checkWoori = condition5 && condition6 && !condition7;
        boolean condition8 = carrier == Carrier.KT &&pointUnit.toUpperCase().contains("BC바로 SUPER");
        boolean condition9 = detailModel.getPointLabel() != null && detailModel.getPointLabel().contains("프로모션2");
        boolean condition10 = _basicPlanInfo.getPlanName().contains("BC");
        boolean checkBC = condition8 && condition9 && !condition10;
        return checkHyundai || checkWoori || checkBC;
    }

    /**
     * 숫자 입력 다이얼로그 표시.
     */
    private void openDialog(NumberInputDialog _dialog, View _view) {
        _dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * 인텐트 데이터 적용.
     */
    private void loadIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();

            // Launches from DetailLauncher only restore the saved state and skip every other
            // branch.
            if (bundle.getString("activity") != null && bundle.getString("activity").equals(DetailLauncher.class.getName())) {
                restoreIntentState();
                return;
            }

            boolean isEmptyLIdx = StringUtil.isEmpty(bundle.getString("lIdx"));
            boolean isEmptyPresetIdx = StringUtil.isEmpty(bundle.getString("presetIdx"));

            // With both indices empty, a new quote is built from the extras. Without an "activity"
            // extra, nothing happens.
            if (isEmptyLIdx && isEmptyPresetIdx) {
                if (bundle.getString("activity") != null) {
                    Carrier carrier = StringUtil.getTypedValue(bundle, "telecom", Carrier.class); // 통신사 정보
                    Carrier subCarrier = StringUtil.getTypedValue(bundle, "subTelecom", Carrier.class); // 통신사 자회사 정보
                    String modelIdx = bundle.getString("phoneModelIdx"); // 스마트폰 모델 인덱스
                    String dalmelinIdx = bundle.getString("dalmelinIdx"); // 요금제 인덱스

                    // 통신사 정보 확인
                    if (carrier == null || (Carrier.isHelloMobile(carrier) && subCarrier == null)) {
                        return;
                    }

                    bindCarrierPlan(carrier, subCarrier);

                    DiscountType discountMode = StringUtil.getTypedValue(bundle, "discountModeType", DiscountType.class);
                    // The discount mode falls back to GONGSI when the extra is missing.
                    detailModel.setDiscountMode(discountMode != null ? discountMode : DiscountType.GONGSI);

                    // 선택약정일 경우 약정 기간 기본값 지정
                    if (detailModel.getDiscountMode() == DiscountType.CHOICE) {
                        if (carrier == Carrier.LG) {
                            detailModel.setRentalMonths(12); // 기본값 12개월
                            detailModel.setExcluded(true);
                        } else {
                            detailModel.setRentalMonths(24); // 기본값 24개월
                            detailModel.setExcluded(false);
                        }
                    }

                    // This refresh runs before any request is sent.
                    refreshPlanState(false);

                    // 서버 요청 작업 및 결과 처리 로직
                    if (StringUtil.isEmpty(modelIdx) && StringUtil.isEmpty(dalmelinIdx)) {
                        ToastUtil.showToast(activityContext, "연동 데이터를 찾을 수 없습니다.");
                        return;
                    }

                    bundle.getString("activity");
                    final boolean useDalmelinSearch = bundle.getBoolean("isCustomizeDalmelin");

                    // The handler captures these values for use when the plan response arrives.
                    ActionHandler onResponseHandler = _object -> applyBundleData(useDalmelinSearch, carrier, bundle, _object);

                    // The model index takes priority. A plan index alone loads only the plan
                    // detail.
                    if (!StringUtil.isEmpty(modelIdx)) {
                        Map<String, String> params = new HashMap();
                        params.put("md_idx", modelIdx);
                        // tk_idx is one code derived from both the carrier and the sub-carrier.
                        params.put("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));

                        // 큐 등록 및 실행
                        apiService.getMobileDetailCall(params).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                ToastUtil.showToast(getActivityContext(), "연동된 단말기 정보를 찾을 수 없습니다.");
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // An empty result list leaves the screen unchanged and shows no
                                // toast.
                                if (response.body() != null && ((ValvoriaDetailDatasResponse) response.body()).getList().size() > 0) {
                                    ValvoriaDetailDataResponse dataResponse = (ValvoriaDetailDataResponse) ((ValvoriaDetailDatasResponse) response.body()).getList().get(0);
                                    // The dual-number and 48-month flags are true only for an
                                    // exact "Y".
                                    ProductItem phoneModel = new ProductItem(dataResponse.getMkIdx(), dataResponse.getMkName(), dataResponse.getPsIdx(), dataResponse.getPsName(), dataResponse.getMdModel(), DeviceType.fromCode(dataResponse.getMdType()), dataResponse.getMdIdx(), DeviceType.fromCode(dataResponse.getMdPriceType()), Integer.parseInt(dataResponse.getMdReleasePrice()), dataResponse.getPsDualNumber().equals("Y"), dataResponse.getChChulgoData(), dataResponse.getPDefaultPlanIdx(), dataResponse.getMdreserVat(), dataResponse.getIcName(), dataResponse.getMdIsHalbuMonth48().equals("Y"), dataResponse.getDiscountMaxLimit());

                                    getController(MobileDetailActivity.this).setDeviceInfo(phoneModel);

                                    getController(MobileDetailActivity.this).setBasicFee(bundle.getInt("halbuMonth"));

                                    updateItems(MobileDetailActivity.this, dataResponse.getEvents());

                                    callSelectModel(MobileDetailActivity.this, phoneModel.getName(), phoneModel.getCode(), bundle.getInt("phoneColorIndex", 0), true);

                                    requestPricesWithFiltersOf(MobileDetailActivity.this, dalmelinIdx, true, isBusy(MobileDetailActivity.this), useDalmelinSearch, true, false, onResponseHandler);

                                    // 보험 정보 조회
                                    if (StorageUtils.isExcludedModel(getController(MobileDetailActivity.this).getDeviceSerial())) {
                                        CardViewKind insuranceListParser = new CardViewKind(getActivityContext(), CardViewKind.ViewMode.BOHUM_VIEW) {
                                            @Override
                                            public void onResponse(int _position, PlanResponse _response) {
                                                if (_response.getStatus().equals("Y")) {
                                                    getController(MobileDetailActivity.this).setContractInfo((ContractInfo) _response.getItems().get(0));
                                                }

                                                // The list refreshes whether or not insurance data
                                                // came back.
                                                requestListRefresh(MobileDetailActivity.this);
                                            }
                                        };
                                        insuranceListParser.addParam("ins_idx", "260");
                                        insuranceListParser.execute(true, true);
                                    }

                                    requestPlanRefresh(MobileDetailActivity.this);

                                    // The busy state is on when the model contains "삼성" or the
                                    // serial contains "자급제".
                                    applyBusyState(MobileDetailActivity.this, getController(MobileDetailActivity.this).getMakerName().contains("삼성") || getController(MobileDetailActivity.this).getDeviceSerial().contains("자급제"));
                                }
                            }
                        });
                    } else if (!StringUtil.isEmpty(dalmelinIdx)) {
                        requestDetailOnly(dalmelinIdx, true, useDalmelinSearch, onResponseHandler);
                    }

                    // 인트로 팝업 표시
                    if (!StringUtil.isEmpty(bundle.getString("introPopupImg", null))) {
                        final AlertDialogs itemListDialog = new AlertDialogs.ItemListDialogBuilder(bundle.getString("introPopupImgTitle", ""), bundle.getString("introPopupImg")).build();
                        itemListDialog.show(getSupportFragmentManager(), AlertDialogs.class.getSimpleName());
                    }

                    // 화면 전환 애니매이션 실행
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            } else { // 저장된 상담 또는 프리셋 데이터 불러오기
                // When both indices are present, lIdx wins: a consulting record is loaded by
                // ds_idx. Otherwise a preset is loaded by BMC_idx.
                PlanListParser.ActionType actionType = isEmptyLIdx ? PlanListParser.ActionType.PRESET_VIEW : PlanListParser.ActionType.CONSULTING_VIEW;

                PlanListParser detailParser = new PlanListParser(activityContext, true, actionType) {
                    @Override
                    public void onResponse(int _position, PlanResponse _response) {
                        // A status other than "Y" closes the screen after the toast.
                        if (_response.getStatus().equals("Y")) {
                            bindProductData((DetailItem) _response.getItems().get(0));
                        } else {
                            ToastUtil.showToast(getActivityContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            MobileDetailActivity.this.finish(); // 현재 화면 종료
                        }
                    }
                };
                detailParser.addParam(isEmptyLIdx ? "BMC_idx" : "ds_idx", isEmptyLIdx ? bundle.getString("presetIdx") : bundle.getString("lIdx"));

                detailParser.execute(true, true);
            }
        } catch (Exception e) {
            // Bundle 데이터 획득 과정 중 오류 발생
            e.printStackTrace();
        }
    }

    /**
     * 요금 정보를 할인 금액 뷰의 태그로 저장.
     */
    private void setProductTag(PlanInfo _mBasicPlanInfo) {
        // A null plan clears the tag.
        PlanSummary state = _mBasicPlanInfo != null ? createDetailState(_mBasicPlanInfo) : null;
        discountValue.setTag(state);
    }

    /**
     * 새로고침화면.
     */
    static void refreshScreen(MobileDetailActivity _this) {
        _this.refreshDetailView();
    }

    /**
     * 옵션 항목 뷰를 만들어 컨테이너에 추가.
     */
    private void addItemView(ViewGroup _container, final PlanInfo3 _item, final String _tabType, boolean _noCard) {
        ViewGroup itemView = (ViewGroup) View.inflate(activityContext, R.layout.item_detail_option, null);

        // Insurance items show their display name, and other items show their keyword.
        String name = _item instanceof InsuranceInfo ? ((InsuranceInfo) _item).getName() : _item.getKeyword();
        int price = _item.getCount();

        TextView tvTitle = itemView.findViewById(R.id.option_item_title);
        tvTitle.setText(name);

        TextView tvPrice = itemView.findViewById(R.id.option_item_desc);
        tvPrice.setText(formatWon(price, false));

        itemView.findViewById(R.id.option_item_delete).setOnClickListener(view -> removeService(_item, view));

        itemView.findViewById(R.id.option_item_info).setOnClickListener(view -> showInfoDialog(_item, _tabType, view));

        String vailidDate = "";
        String remark = "";
        int maxLine = 1;
        String detailMessage = "";
        if (_item.getDetail() != null) {
            if (!StringUtil.isEmpty(_item.getDetail().getName())) {
                vailidDate = StringUtil.formatChangeDate(_item.getDetail(), currentCalendar());
                // A result of "-1" is shown as "유지". Any other value gets the cancellable-after
                // suffix.
                vailidDate = vailidDate.equals("-1") ? "유지" : vailidDate + " 이후 해지 가능";
            }

            remark = _item.getDetail().getDescription();
        }

        // 상세 설명 유무 처리
        if (!StringUtil.isEmpty(vailidDate) && StringUtil.isEmpty(remark)) { // 유지 기간만 있는 경우

            detailMessage = vailidDate;
            maxLine = 1;
        } else if (StringUtil.isEmpty(vailidDate) && !StringUtil.isEmpty(remark)) { // 설명만 있는 경우

            detailMessage = remark;
            maxLine = 1;
        } else if (!StringUtil.isEmpty(vailidDate) && !StringUtil.isEmpty(remark)) { // 유지 기간과 설명이 모두 있는 경우

            detailMessage = vailidDate + "\n" + remark;
            // Two lines are allowed only when both validity and remark are shown.
            maxLine = 2;
        }

        TextView tvRemark = itemView.findViewById(R.id.option_item_info);
        tvRemark.setText(detailMessage);
        tvRemark.setMaxLines(maxLine);

        View content = itemView.findViewById(R.id.text_content);
        Spanned diffResult;

        // 내용이 있는 ContractInfo는 중괄호만 제거하여 표시
        if (_item instanceof ContractInfo && ((ContractInfo) _item).getContent() != null) {
            // A ContractInfo with content keeps the text inside its braces. Only the brace
            // characters go, so "{x}" shows as "x".
            String code = _item.getCode().replace("{", "");
            code = code.replace("}", "");

            diffResult = StringUtil.fromHtml(code);
            ((TextView) content).setText(diffResult);
        } else {
            StringBuilder sb = new StringBuilder(_item.getCode());

            // 중괄호로 감싼 구간을 모두 제거
            while (sb.toString().contains("{") && sb.toString().contains("}")) {
                // Each pass removes the first "{...}" span. If the brace directly follows "\r\n",
                // the line break goes too, so "A\r\n{x}B" becomes "AB" (start moves from 3 to 1
                // and the range 1 to 6 is cut).
                int start = sb.indexOf("{");
                if (sb.indexOf("\r\n{") == start - 2) {
                    start = start - 2; // 줄넘김 하나 앞의 위치를 포함하도록 처리해야 한다.
                }

                sb.replace(start, sb.indexOf("}") + 1, "");
            }

            // Line breaks are dropped after the spans are cut, and one trailing "<br />" is
            // trimmed, so "a<br />b<br />" is shown as "a<br />b".
            String replace = sb.toString().replace("\r\n", "");
            if (replace.endsWith("<br />")) {
                replace = replace.substring(0, replace.lastIndexOf("<br />"));
            }

            diffResult = StringUtil.fromHtml(replace);
            ((TextView) content).setText(diffResult);
        }

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Items without a card get a 1 px top margin. setMargins takes pixels.
        if (_noCard) {
            params.setMargins(0, 1, 0, 0);
        }
        itemView.setLayoutParams(params);
        _container.addView(itemView);
        // Sign width alignment is posted to run after the item has been added to the container.
        itemView.post(() -> {
            alignSignWidth(itemView);
        });
    }

    /**
     * 알뜰 또는 시니어 데이터 요금제인지 확인.
     */
    private boolean isSeniorDataPromo(String _description) {
        // The description must not be null. Any "알뜰" match counts on its own, while the senior
        // case needs all three words.
        return _description.contains("알뜰") || (_description.contains("시니어") && _description.contains("데이터") && _description.contains("넉넉히"));
    }

    /**
     * 선택한 할인 옵션을 반영하고 옵션 화면을 갱신.
     */
    private void onOptionSelected(boolean _isCardSelected, boolean _isPointUsed, int _rebateAmount, boolean _isRentalRebate, View _view) {
        // Choosing a card resets the payment type to NONE.
        if (_isCardSelected) {
            detailModel.setPaymentType(PaymentType.NONE);
        }

        // The point amount takes precedence: a rental rebate is stored only when points are not
        // used.
        if (_isPointUsed) {
            detailModel.setPointAmount(_rebateAmount);
        } else if (_isRentalRebate) {
            detailModel.setCashDiscountValue(_rebateAmount);
        }

        refreshOptions();
    }

    /**
     * 카드 선택 리스너 생성.
     */
    private CardIssueFragment.CardTypeListener createOnSelectListener() {
        return cardType -> selectDiscountCard(cardType);
    }

    /**
     * Binds the selected plan's name, usage, prices, discounts and change date, or clears them all
     * when there is no current plan.
     */
    private void bindDetail(PlanInfo info) {
        setProductTag(info);
        PlanSummary summary = null;
        PlanInfo currentPlan = null;
        // currentPlan stays null when the plan is missing, which selects the empty layout below.
        if (!isPlanMissing()) {
            currentPlan = getSelection();
        }
        findViewById(R.id.detail_v_0b72).setVisibility(View.GONE);
        searchInput.clearFocus();
        if (!sangdamMode && detailModel.isPublicPlan() && !detailModel.hasContract()) {
            callAllowanceValue.setVisibility(View.VISIBLE);
            cashAmountView.setVisibility(detailModel.isInstallmentPlan() ? View.VISIBLE : View.GONE);
            extraValueText.setVisibility(View.VISIBLE);
            findViewById(R.id.discount_option_arrow).setVisibility(View.VISIBLE);
            findViewById(R.id.detail_v_0b84).setVisibility(detailModel.isInstallmentPlan() ? View.VISIBLE : View.GONE);
        } else {
            callAllowanceValue.setVisibility(View.GONE);
            cashAmountView.setVisibility(View.GONE);
            extraValueText.setVisibility(View.GONE);
            findViewById(R.id.discount_option_arrow).setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b84).setVisibility(View.GONE);
        }
        boolean emptyPlan = currentPlan == null;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) collapsePanel.getLayoutParams();

        // With no plan and basicText visible, the panel takes the leftover space (height 0, weight
        // 1). Otherwise it wraps its content.
        if (basicText.getVisibility() == View.VISIBLE) {
            layoutParams.height = emptyPlan ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = emptyPlan ? 1 : 0;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
        }

        // Empty state: amounts reset to "0원" and the date tag is cleared, so the date block below
        // takes the hint branch.
        if (currentPlan == null) {
            dividerView.setVisibility(View.GONE);
            actionRow.setVisibility(View.GONE);
            discountValue.setText("");
            findViewById(R.id.detail_v_0b8c).setVisibility(View.GONE);
            ((View) amountView2.getParent()).setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b89).setVisibility(View.GONE);
            extraAmountView.setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b87).setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            infoText.setText("");
            costLabel2.setText("");
            discountInfoView.setText("");
            dataAmountValue.setText("");
            guestCountText.setText("0원");
            callAllowanceValue.setText("0원");
            cashAmountView.setText("0원");
            extraValueText.setText("");
            dateView.setTag(null);
            contentLayout2.setVisibility(View.GONE);
        } else {
            PlanSummary planInfo = buildDetailState(currentPlan, this.detailModel.getPrevFee(true), this.detailModel.getRentalDiscount(true));
            if (planInfo.getSubscription() != null) {
                // Each rebuild resets the subscription choice to its default option.
                planInfo.getSubscription().setDisplayOrder(planInfo.getSubscription().getVersion());
            }
            actionRow.setVisibility(View.VISIBLE);
            // An empty memo resets the discount to a price basis with amount 0.
            if (StringUtil.isEmpty(this.detailModel.getPromoText(false))) {
                this.detailModel.setBasisType(DiscountType2.PRICE);
                this.detailModel.setDiscountAmount(0);
            } else if (this.detailModel.getPromoText(false).contains("Yo") && this.detailModel.isYoPlan()) {
                // Yo plans keep the current discount settings.
            } else if (this.detailModel.getBundle() == null) {
                // True only for a 4G phone whose memo has both words, whose price minus its
                // 24-month price is at least 59900, and whose price minus the monthly fee for the
                // contract length is under 70000.
                boolean premiumSingle = planInfo.getPromoText(false).contains("프리미엄") && planInfo.getPromoText(false).contains("싱글")
                        && info.getPlanType() == DeviceType.PHONE4G && info.getBasePrice() - info.getFee24Months() >= 59900
                        && info.getBasePrice() - info.getMonthlyFee(false, this.detailModel.getContractMonths()) < 70000;
                // This reduces to "not available, or premiumSingle". Both the summary and the
                // tagged plan are cleared so the two copies stay in step.
                if (!currentPlan.isAvailable(this.carrier, planInfo.getPromoText(false))
                        || currentPlan.isAvailable(this.carrier, planInfo.getPromoText(false)) && premiumSingle) {
                    planInfo.clearPlan();
                    getTaggedPlan().clearPlan();
                }
            } else {
                int discountAmount = 0;
                if (currentPlan.isAvailable(this.carrier, this.detailModel.getPromoText(false))) {
                    BasePlan bundlePlan = this.detailModel.getBundle().copy();
                    // The new plan goes into the selected slot and, for subsidy plans, that slot
                    // is unflagged before recalculate. Discounts read afterwards therefore reflect
                    // the change.
                    bundlePlan.onItemChanged(bundlePlan.getLineIndex(), currentPlan);
                    boolean z = bundlePlan instanceof SubsidyPlan;
                    if (z) {
                        ((SubsidyPlan) bundlePlan).unflagIndex(bundlePlan.getLineIndex());
                    }
                    bundlePlan.refresh();
                    if (z) {
                        // The toast appears only when recalculation moved the bundle off its
                        // premium share mode.
                        if (this.detailModel.getBundle().getShareMode() == ShareMode.PREMIUM_CONTRIBUTE && ((SubsidyPlan) bundlePlan).contributionType(true) != ShareMode.PREMIUM_CONTRIBUTE) {
                            ToastUtil.showToastFor(activityContext, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 기여도할인으로 적용됩니다.", 1);
                        } else if (this.detailModel.getBundle().getShareMode() == ShareMode.PREMIUM_ALL && ((SubsidyPlan) bundlePlan).contributionType(true) != ShareMode.PREMIUM_ALL) {
                            ToastUtil.showToastFor(activityContext, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 동일할인으로 적용됩니다.", 1);
                        }
                    }
                    // Read after recalculate. It stays 0 when the plan is not available for this
                    // carrier and memo.
                    discountAmount = bundlePlan.getShare(bundlePlan.getLineIndex());
                    if (z && !this.detailModel.getBundle().isContribution()) {
                        // Shared subsidy bundles keep the same discount on both the summary and
                        // the tagged plan.
                        planInfo.getBundle().setShare(bundlePlan.getLineIndex(), discountAmount);
                        getTaggedPlan().getBundle().setShare(bundlePlan.getLineIndex(), discountAmount);
                    }
                }
                planInfo.setDiscountAmount(discountAmount);
            }
            contentLayout2.setVisibility(View.VISIBLE);
            String productOptionName = currentPlan.getPlanName();
            if (currentPlan.isUnlimited()) {
                productOptionName = productOptionName + "(" + formatWon(currentPlan.getBasePrice(), false) + ")";
            }
            discountValue.setText(productOptionName);
            infoText.setText(planInfo.getMinuteUsage());
            costLabel2.setText(planInfo.getCountLabel());
            discountInfoView.setText(planInfo.getDataUsage());

            summary = new PlanSummary(planInfo);
            // For Hello on LG, unless both device names share either word, a senior data promo
            // name zeroes every contract-length fee.
            if (this.carrier == Carrier.Hello && this.subCarrier == Carrier.LG && this.detailModel != null && this.detailModel.getDeviceName() != null && summary.getDeviceName() != null
                    && (!this.detailModel.getDeviceName().contains("알뜰") || !summary.getDeviceName().contains("알뜰")) && (!this.detailModel.getDeviceName().contains("시니어") || !summary.getDeviceName().contains("시니어")) && isSeniorDataPromo(summary.getDeviceName())) {
                summary.getPriceInfo().setFee0Months(0);
                summary.getPriceInfo().setFee12Months(0);
                summary.getPriceInfo().setFee24Months(0);
                summary.getPriceInfo().setFee30Months(0);
                summary.getPriceInfo().setFee36Months(0);
            }
            if (hasDiscountCombo(info)) {
                summary.setPaymentPoints(new CardInfo(this.detailModel.getPaymentPointsBalance()));
                int usedPoints = summary.getPaymentPointsBalance().getAmount();
                // Remaining points are the count minus the points already used.
                summary.getPaymentPointsBalance().setAvailable(summary.getPaymentPointCount() - usedPoints);
            }
            int roundedTotal = summary.getMonthlyTotal(true, true, false);
            // Negative totals show as 0; others drop the last digit, e.g. 12345 becomes 12340. The
            // integer division already truncates before floor runs.
            int roundedDisplay = roundedTotal < 0 ? 0 : (int) (Math.floor((double) (roundedTotal / 10)) * 10.0d);
            boolean isPostpone = this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE;
            guestCountText.setText(formatWon(roundedDisplay, false));
            // The size depends on the postpone flag; the bottom total uses the opposite flag.
            guestCountText.setTextSize(0, getMarginSize(!isPostpone));

            roundedTotal = summary.getBasePrice(true);
            amountView2.setText(formatWon(roundedTotal, false));
            int basePrice = summary.getBasePrice(false);
            // The bracket shows the base price plus a tenth of it, e.g. basePrice 50000 gives
            // "(50000+5000)" before number formatting.
            roundedDisplay = basePrice / 10;
            String basePriceText = "" + basePrice;
            String roundedDisplayText = "" + roundedDisplay;
            extraValueThirdText.setText("(" + StringUtil.formatNumber(basePriceText) + "+" + StringUtil.formatNumber(roundedDisplayText) + ")");

            ((View) amountView2.getParent()).setVisibility(View.VISIBLE);
            findViewById(R.id.detail_v_0b8c).setVisibility(View.VISIBLE);

            // From here the flag no longer means "no plan". It is true only for a contract with a
            // positive discount budget.
            emptyPlan = summary.hasContract() && summary.getDiscountBudget() > 0;
            if (emptyPlan) {
                ((TextView) findViewById(R.id.detail_v_0b89)).setText(Formatters.Companion.discountLabel(this.carrier));
                findViewById(R.id.detail_v_0b89).setVisibility(View.VISIBLE);
                extraAmountView.setVisibility(View.VISIBLE);
                extraAmountView.setText(formatWon(summary.getDiscountBudget(), false));
            } else {
                findViewById(R.id.detail_v_0b89).setVisibility(View.GONE);
                extraAmountView.setVisibility(View.GONE);
            }
            // Remaining amount is base price plus discount budget minus total, never below 0. For
            // example, 100000 + 20000 - 110000 gives 10000.
            basePrice = Math.max(0, (summary.getBasePrice(true) + summary.getDiscountBudget()) - summary.getSubsidyTotal(true));
            dataLayout.setText(formatWon(basePrice, true));
            if (basePrice > 0) {
                findViewById(R.id.detail_v_0b87).setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.detail_v_0b87).setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
            }

            boolean z2 = emptyPlan || basePrice > 0;
            dividerView.setVisibility(z2 ? View.VISIBLE : View.GONE);

            z2 = summary.isRentalMode() && (summary.getProductType() == ProductType.TYPE_RESELL || summary.getProductType() == ProductType.TYPE_POSTPONE);
            if (z2) {
                basePrice = summary.getSubsidyTotal(true);
                // The tag may be unset or not an Integer; any exception leaves the total without
                // the coupon amount.
                try {
                    basePrice += ((Integer) couponLayout2.getTag()).intValue();
                } catch (Exception ignored) {
                }
                if (basePrice < 0) {
                    basePrice = 0;
                }
                ((TextView) bottomConstraint.findViewById(R.id.detail_v_0b75)).setText(formatWon(basePrice, false));
                ((TextView) bottomConstraint.findViewById(R.id.detail_v_0b75)).setTextSize(0, getMarginSize(isPostpone));
            }
            ((TextView) bottomConstraint.findViewById(R.id.detail_v_0b75)).setVisibility(z2 ? View.VISIBLE : View.GONE);
            if (this.detailModel.isPublicPlan()) {
                int supportAmount = this.detailModel.getSupportAmount(true, false);
                int monthlyPrice = summary.getMonthlyPrice(true);
                // Starts at the sentinel 18, so buildNotice still gets 18 when the cash difference
                // cannot be computed.
                int priceDiffDynamic = 18;
                int supportDiff;
                // 18 marks a value that could not be determined
                if (supportAmount != 18 && monthlyPrice != 18) {
                    supportDiff = supportAmount - (this.discountChecked ? 0 : monthlyPrice);
                    // A negative difference is clamped to 0, except for the listed plan types and
                    // carriers. UMobi is clamped only when base price minus extra discount is at
                    // least 44000. Unclamped negatives are shown below as their absolute value.
                    if (this.detailModel.getPlanType() != ProductPlan.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != ProductPlan.KT_BASIC_COURSE && this.detailModel.getPlanType() != ProductPlan.LG_BASIC_PLAN && this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile && (this.carrier != Carrier.UMobi || this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true) >= 44000) && supportDiff < 0) {
                        supportDiff = 0;
                    }
                    callAllowanceValue.setText(formatWon(Math.abs(supportDiff), false));
                } else {
                    callAllowanceValue.setText("확인불가");
                    // The sentinel is passed on to buildNotice so the notice can tell the support
                    // difference was not computed.
                    supportDiff = 18;
                }
                int priceDiffStatic = this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), false);
                int priceDiscount;
                // A price discount of exactly 8 is treated as no discount.
                if (summary.getPriceDiscount() == 8) {
                    priceDiscount = 0;
                } else {
                    priceDiscount = summary.getPriceDiscount();
                }
                if (priceDiffStatic != 18 && priceDiscount != 18) {
                    priceDiffDynamic = priceDiffStatic - priceDiscount;
                    // Same exemptions as the support difference; here an exact result of 8 is also
                    // zeroed.
                    if (this.detailModel.getPlanType() != ProductPlan.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != ProductPlan.KT_BASIC_COURSE && this.detailModel.getPlanType() != ProductPlan.LG_BASIC_PLAN && this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile && (this.carrier != Carrier.UMobi || this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true) >= 44000) && (priceDiffDynamic < 0 || priceDiffDynamic == 8)) {
                        priceDiffDynamic = 0;
                    }
                    cashAmountView.setText(formatWon(Math.abs(priceDiffDynamic), false));
                } else {
                    cashAmountView.setText("확인불가");
                }
                String notice = summary.buildNotice(this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true), supportDiff, priceDiffDynamic);
                extraValueText.setText(notice);
            }
            dataAmountValue.setText(StringUtil.toDisplayText(summary.getPriceNote()));
        }
        showRentalNote(summary, this.amountText);
        refreshViews(null);
        dateView.setVisibility(currentPlan == null ? View.GONE : View.VISIBLE);
        dateValueView.setVisibility(currentPlan == null ? View.GONE : View.VISIBLE);
        int minTextSize = getResources().getDimensionPixelSize(R.dimen.photo_picker_text);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize, getResources().getDimensionPixelSize(R.dimen.item_divide), 1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateValueView, minTextSize, getResources().getDimensionPixelSize(R.dimen.item_divide), 1, 0);
        if (dateView.getTag() != null) {
            ParcelItem work = (ParcelItem) dateView.getTag();
            if (!StringUtil.isEmpty(work.getDescription())) {
                String yM = StringUtil.formatChangeDate(work, currentCalendar());
                // "-1" from formatChangeDate shows the keep label. Any other value gets the
                // "change allowed after" suffix.
                if (yM.equals("-1")) {
                    yM = "유지";
                } else {
                    yM = yM + " 이후 변경 가능";
                }
                dateView.setText(yM);
            } else {
                dateView.setText("");
            }
            dateView.setHint(StringUtil.isEmpty(work.getTag()) ? "변경 가능 날짜 선택" : "");
            dateValueView.setText(work.getTag());
            // Auto-size needs a maximum above the minimum, so the larger label's maximum is cut to
            // the smaller label's current size, kept at least minTextSize + 1. The two labels then
            // end up at about the same size.
            if (dateView.getTextSize() > dateValueView.getTextSize()) {
                int valueTextSize = (int) dateValueView.getTextSize();
                if (valueTextSize <= minTextSize) {
                    valueTextSize = minTextSize + 1;
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize, valueTextSize, 1, 0);
            } else {
                int dateTextSize = (int) dateView.getTextSize();
                if (dateTextSize <= minTextSize) {
                    dateTextSize = minTextSize + 1;
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateValueView, minTextSize, dateTextSize, 1, 0);
            }
        } else {
            dateView.setHint("변경 가능 날짜 선택");
            dateView.setText("");
            dateValueView.setText("");
        }
        View layoutA = findViewById(R.id.mobile_content_scroll_view);
        View layoutB = findViewById(R.id.mobile_button_bottom_layout);
        RelativeLayout.LayoutParams paramsA = (RelativeLayout.LayoutParams) layoutA.getLayoutParams();
        RelativeLayout.LayoutParams paramsB = (RelativeLayout.LayoutParams) layoutB.getLayoutParams();
        // Fallback params are used only when none are set. Width is forced to match parent either
        // way.
        if (paramsA == null) {
            paramsA = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.product_list_divider_height));
            paramsA.leftMargin = 1;
        }
        if (paramsB == null) {
            paramsB = new RelativeLayout.LayoutParams(-1, -2);
            paramsB.addRule(3, R.id.mobile_button_bottom_layout);
        }
        paramsA.width = -1;
        paramsB.width = -1;
        layoutA.setLayoutParams(paramsA);
        layoutB.setLayoutParams(paramsB);
    }

    static View accessViewForKey(MobileDetailActivity activity, String key) {
        return activity.findViewByKey(key);
    }

    private void createInfoRow(ViewGroup group, String title, String subtitle, int value, boolean withTopMargin) {
        // Inflated without a parent, so layout params are set by hand below. Rows after the first
        // get a 1px top margin.
        View infoView = (ViewGroup) View.inflate(activityContext, R.layout.diotek_view_address_info, null);
        ((TextView) infoView.findViewById(R.id.diotek_id_address)).setText(Html.fromHtml(title));
        ((TextView) infoView.findViewById(R.id.diotek_id_num)).setText(subtitle);
        ((TextView) infoView.findViewById(R.id.diotek_id_postcode)).setText(
                Html.fromHtml("<small>(VAT 포함)</small> " + formatWon(value, false)));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (withTopMargin) {
            params.setMargins(0, 1, 0, 0);
        }
        infoView.setLayoutParams(params);
        group.addView(infoView);
    }

    /**
     * A plan counts as missing when either plan is null or the current plan has an empty code.
     */
    private boolean isPlanMissing() {
        return getTaggedPlan() == null || getSelection() == null || StringUtil.isEmpty(getSelection().getTitle());
    }

    private void onPaymentTypeSelected(boolean pointSelected, boolean cashSelected, View view) {
        if (pointSelected) {
            this.detailModel.setPaymentType(PaymentType.POINT);
        } else if (cashSelected) {
            this.detailModel.setPaymentType(PaymentType.CASH);
        }
        // Point state is reset whenever no points remain, whichever payment type was chosen.
        if (this.detailModel.getRemainingPoints() == 0) {
            this.detailModel.resetPoints();
        }
        refreshOptions();
    }

    /**
     * Values are snapshotted before the new price is applied. Each removed flag is set only when a
     * value went from positive to exactly 0.
     */
    private void applyPriceChange(PlanInfo newPrice) {
        int oldBasePay = this.detailModel.getDiscountBase();
        int oldRentalPay = this.detailModel.getRentalFee();
        int oldPointDiscount = this.detailModel.getPointAmount();
        int oldCardDiscount = this.detailModel.getCardDiscount();
        int oldBasicDiscount = this.detailModel.getBasicDiscount();
        int oldRemainPoints = this.detailModel.getRemainingPoints();
        int oldCashDiscount = this.detailModel.getCashDiscount();

        boolean showCardDiscountInfo = this.detailModel.hasCardDiscount();
        // Captured before the price change so support for the old base price can be compared with
        // the new one.
        boolean wasRentalOption = this.detailModel.isRentalMode() && this.detailModel.getSubscription().supportsPrice(this.detailModel.getBasePrice(true));

        this.detailModel.setPriceInfo(newPrice);
        this.detailModel.recalculate();

        boolean showDiscountRemoved = oldBasePay > 0 && this.detailModel.getDiscountBase() == 0;
        boolean showRentalRemoved = oldRentalPay > 0 && this.detailModel.getRentalFee() == 0;
        boolean showPointRemoved = oldPointDiscount > 0 && this.detailModel.getPointAmount() == 0;
        boolean showCardRemoved = oldCardDiscount > 0 && this.detailModel.getCardDiscount() == 0;
        boolean showBasicRemoved = oldBasicDiscount > 0 && this.detailModel.getBasicDiscount() == 0;
        boolean showRemainRemoved = oldRemainPoints > 0 && this.detailModel.getRemainingPoints() == 0;
        boolean showCashRemoved = oldCashDiscount > 0 && this.detailModel.getCashDiscount() == 0;

        boolean showRentalChoiceRemoved = false;
        if (this.detailModel.isRentalMode() && this.detailModel.getProductType() != ProductType.TYPE_POSTPONE) {
            LoanSchedule installment = this.detailModel.toCalcInput();
            int discountSum = (int) installment.getFirstPeriod().getTotal();

            // When the subsidy exceeds the first period amount, the mode switches to CHOICE if
            // allowed. Otherwise the rental choice is dropped.
            if (installment.computeSubsidy(false) > discountSum) {
                if (this.detailModel.getSubscription().isEnabled()) {
                    this.detailModel.setDiscountMode(DiscountType.CHOICE);
                    // With no period set, LG without a sub-carrier gets 12 months and is excluded.
                    // Everything else gets 24 months, not excluded.
                    if (this.detailModel.getPeriod() == 0) {
                        if (this.carrier == Carrier.LG && this.subCarrier == null) {
                            this.detailModel.setRentalMonths(12);
                            this.detailModel.setExcluded(true);
                        } else {
                            this.detailModel.setRentalMonths(24);
                            this.detailModel.setExcluded(false);
                        }
                    }
                } else {
                    showRentalChoiceRemoved = true;
                }
            } else if (wasRentalOption && !this.detailModel.getSubscription().supportsPrice(newPrice.getDiscountedBase(true))) {
                showRentalChoiceRemoved = true;
            }
            if (showRentalChoiceRemoved) {
                this.detailModel.clearSubscription();
            }
        }
        notifyReleasedDiscounts(true, showDiscountRemoved, false,
                showRentalRemoved, false,
                showPointRemoved, showCardRemoved,
                showBasicRemoved, showRemainRemoved, showCashRemoved, showCardDiscountInfo, false, showRentalChoiceRemoved);
        // Options refresh after the removal toast and before the change toast.
        this.refreshOptions();
        ToastUtil.showToastWithDuration(activityContext, "요금제가 변경되었습니다.", Gravity.CENTER, 1);
    }

    private void restoreIntentState() {
        bundleHolder.onBeforeLaunch();
        carrier = StringUtil.getSerializableExtra(getIntent(), "telecom", Carrier.class);
        subCarrier = StringUtil.getSerializableExtra(getIntent(), "subTelecom", Carrier.class);
        bindCarrierPlan(carrier, subCarrier);
        boolean bConnect = getIntent().getBooleanExtra("bConnect", false);//연동요금제 체크

        //복원 타이밍(restore)
        Bundle state = bundleHolder.getInitialState();
        if (state != null) {//복원할 데이터가 있을 경우에만
            // Saved state is applied only when both carriers in the intent are the same constants
            // as the saved ones. Otherwise the whole block is skipped and no saved field is read.
            if (carrier == StringUtil.getSerializable(state, "telecom", Carrier.class) &&
                    subCarrier == StringUtil.getSerializable(state, "subTelecom", Carrier.class)) {
                PlanSummary cart = StringUtil.getParcelable(state, "dpMainData", PlanSummary.class);
                // A missing saved summary falls back to an empty PlanSummary, so the copy below
                // never starts from null.
                if (cart == null) cart = new PlanSummary();//null 방지
                // The copy then gets its carriers from the intent, and its device cost, monthly
                // fee and extra charge from the saved summary.
                detailModel = new PlanSummary(cart);
                detailModel.setCarrier(carrier);
                detailModel.setSubCarrier(subCarrier);
                detailModel.setDeviceCost(cart.getDeviceCost());
                detailModel.setMonthlyFeeByFlag(cart.getPrevFee(true), detailModel.isCarrierPlanValid());
                detailModel.setExtraCharge(cart.getRentalDiscount(true));

                mainDataBackup = StringUtil.getParcelable(state, "dpMainDataBackup", PlanSummary.class);

                discountValue.setTag(StringUtil.getParcelable(state, "dpSubData", PlanSummary.class));

                dateView.setTag(StringUtil.getParcelable(state, "dpSubDataDate", ParcelItem.class));
                subDataBackup = StringUtil.getParcelable(state, "dpSubDataBackup", PlanInfo.class);

                selectedDateBackup = StringUtil.getParcelable(state, "dpSubDataDateBackup", ParcelItem.class);

                //상담모드
                sangdamMode = state.getBoolean("dpSangdamMode", false);
                setOptionSelected(compareLayout, sangdamMode); // the toggle shows the restored mode, so the next refresh doesn't enter it anew

                // 단말요금제 스펙정보 표시창이 접혔는지 펼쳐졌는지 ui 설정
                colorPicker.setIsFolded(state.getBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", false));

                // These sizes default to 0 when their keys are absent from the saved bundle.
                colorPicker.setValvoriaSpecDetailWidth(state.getInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", 0));
                colorPicker.setValvoriaSpecDetailHeight(state.getInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", 0));
                colorPicker.setSangdamModeHeaderHeight(state.getInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", 0));

                // The four panel flags are read from keys named after button folds, and each
                // defaults to false.
                presenter2.setShowBottomBar(state.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
                presenter2.setProcessing(state.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
                presenter2.setShowPopupProcess(state.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
                presenter2.setRefreshing(state.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));

                searchInput.setText(state.getString("dpMemo"));
                restoreState(state.getBundle("bSeller"));
            }
        }

        if (bConnect) {//연동요금제
            Bundle yuguptail = ((DetailSessionFactory) bundleHolder).getConnectState();

            int iMainTail = bundleHolder.getPosition();

            PlanInfo dalmelinPlanVO;
            if (yuguptail == null) {
                dalmelinPlanVO = null;
            } else {
                // The position from bundleHolder indexes the saved plan array directly, so it must
                // point inside dcDalmelinList.
                dalmelinPlanVO = (PlanInfo) ((Parcelable[]) StringUtil.getParcelableArray(yuguptail, "dcDalmelinList", PlanInfo.class))[iMainTail];
            }
            Cart dcMainData = null;
            CarrierInfo planVO = null;
            BasePlan serviceVO = null;

            // Any exception here is printed and swallowed. Whatever was read before it is kept,
            // and planVO stays null if the cart could not be read, which skips the UI setup below.
            try {
                if (yuguptail != null) {
                    dcMainData = StringUtil.getParcelable(yuguptail, "dcMainData", Cart.class);
                }
                if (dcMainData != null)
                    planVO = dcMainData.getCarrierInfo();
                if (yuguptail != null) {
                    serviceVO = StringUtil.getParcelable(yuguptail, "dcMainData", Cart.class).getServiceInfo();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (planVO != null) {
                //ui에 데이터 세팅
                if (dalmelinPlanVO != null) {
                    // The linked plan is copied in only when the model has neither a plan code nor
                    // a price tag, so an existing selection is not overwritten here.
                    if (StringUtil.isEmpty(detailModel.getPriceCode()) && StringUtil.isEmpty(detailModel.getPriceName()) &&
                                    !StringUtil.isEmpty(dalmelinPlanVO.getTitle())) {
                        detailModel.setPriceInfo(dalmelinPlanVO);//연동요금제 세팅
                    }
                }
                if (dalmelinPlanVO != null) {
                    // A linked plan that is not available for this carrier and plan code shows a
                    // warning and clears the plan.
                    if (!dalmelinPlanVO.isAvailable(carrier, planVO.getType())) {
                        showPriceWarning(true, planVO.getType());//연동 불가 요금제
                        detailModel.clearPlan();
                    } else {
                        detailModel.setPlanName(planVO.getTitle());
                        if (serviceVO != null) {
                            // The service info is pointed at the main-line position and marked
                            // linked before its bundle data and promo text are copied.
                            serviceVO.setLineIndex(iMainTail);
                            serviceVO.setMobile(true);
                            serviceVO.refresh();
                            detailModel.setBundle(serviceVO.copy());
                            detailModel.setPromoText(serviceVO.getName());
                        } else {
                            detailModel.setBundle(null);
                            if (carrier == Carrier.LG) {
                                if (planVO.getType().toUpperCase().contains("YO")) {
                                    boolean bSubscribeInternetDalmelin = yuguptail.getBoolean("dcLGYoInternet", true);
                                    boolean bSubscribeTVDalmelin = yuguptail.getBoolean("dcLGYoTV", false);
                                    boolean bSubscribeDaepyoDalmelin = yuguptail.getBoolean("dcLGYoDaepyo", false);
                                    boolean bSubscribeGigaDalmelin = yuguptail.getBoolean("dcLGYoGiga", false);

                                    // 첫 번째 항목일 때만 TV/대표/기가 결합 적용
                                    bSubscribeTVDalmelin = iMainTail == 0 && bSubscribeTVDalmelin;
                                    bSubscribeDaepyoDalmelin = iMainTail == 0 && bSubscribeDaepyoDalmelin;
                                    bSubscribeGigaDalmelin = iMainTail == 0 && bSubscribeGigaDalmelin;

                                    //LG유플러스 결합 요금제명
                                    String dalmelinData = DialogCallback.buildLgPlanName(bSubscribeInternetDalmelin, bSubscribeTVDalmelin,
                                            bSubscribeDaepyoDalmelin, bSubscribeGigaDalmelin);

                                    // The result is stored as the discount amount with basis
                                    // PRICE, so it is applied as an amount.
                                    int iBasePriceIndex = DialogCallback.calcLgDiscount(bSubscribeInternetDalmelin, bSubscribeTVDalmelin,
                                            bSubscribeDaepyoDalmelin, bSubscribeGigaDalmelin, detailModel.isSpecialPlan() ||
                                                    detailModel.isOnSale(), detailModel.getBasePrice(false));

                                    detailModel.setPromoText(dalmelinData);
                                    detailModel.setBasisType(DiscountType2.PRICE);// 할인유형은 값으로 적용
                                    detailModel.setDiscountAmount(iBasePriceIndex);
                                }
                            } else if (carrier == Carrier.SKT || carrier == Carrier.KT) {//SKT KT
                                detailModel.setPlanName(planVO.getTitle());
                                detailModel.setPromoText(planVO.getType());
                                detailModel.setBasisType(planVO.getBasisType());
                                detailModel.setDiscountAmount(planVO.getDiscountAmount());

                                // For free-data plan codes the promo text is replaced by a fixed
                                // label.
                                if (detailModel.isFreeData(planVO.getType())) {
                                    detailModel.setPromoText("TV플러스");
                                }
                            }
                        }
                        if (dcMainData.hasFrontItems()) {
                            detailModel.setExtraDiscount(dcMainData.getTotalAmount());
                            detailModel.setExtraDeposit(dcMainData.getBaseDiscount());
                        }
                        detailModel.setTvLabel(dcMainData.getTitleText());
                        detailModel.setInternetLabel(dcMainData.getSummaryText());
                    }
                }
            }


            // 선택된 요금제가 연동 요금제와 다르면 서버에서 요금제 정보를 다시 받아옴
            if (dalmelinPlanVO != null && (!StringUtil.isEmpty(detailModel.getPriceCode())) && (!StringUtil.isEmpty(detailModel.getPriceName())) &&
                    !detailModel.getPriceName().equals(dalmelinPlanVO.getTitle())) {

                // This is 1 when the model had a card discount before the request, and it is
                // passed on as a flag to applyOptionStates.
                int iType = (detailModel.hasCardDiscount() ? 1 : 0);
                // The server is asked about the linked plan only when the model already holds a
                // plan code and price tag that differ from the linked plan's index.
                ServerRequest mCartDataProvider = new PlanParser(activityContext, PlanParser.ListType.DALMELIN_VIEW, false) {

                    @Override
                    public void onResponse(int code, PlanResponse data) {
                        // On status "Y" the linked plan's details are fetched and applied.
                        // Otherwise a toast is shown and the bundle reselects the current price
                        // info at the main-line position.
                        if (data.getStatus().equals("Y")) {
                            MobileDetailActivity.requestPricesOf(MobileDetailActivity.this, dalmelinPlanVO.getTitle(), MobileDetailActivity.isConnectMode(MobileDetailActivity.this), dalmelinPlanVO.isFlagged(), plan2 -> {
                                // These values are read before setPriceInfo so that each flag
                                // below can report an amount that was positive before and is zero
                                // after. For example, a rental fee of 5000 before and 0 after
                                // gives true.
                                int iCardAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getPointAmount();
                                int iPointAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount();
                                int iSubAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount();
                                int iFreeAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints();
                                int iNoLinkAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount();
                                int payinputlmit = MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase();
                                int Mrentalprice = MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee();
                                boolean isRentalstate = MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).getSubscription().supportsPrice(MobileDetailActivity.getController(MobileDetailActivity.this).getBasePrice(true));

                                // From here on, the model reflects the newly fetched plan.
                                MobileDetailActivity.getController(MobileDetailActivity.this).setPriceInfo(plan2);
                                boolean isrentalstate2 = MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).getSubscription().supportsPrice(MobileDetailActivity.getController(MobileDetailActivity.this).getBasePrice(true));
                                // The subscription is cleared when rental no longer applies to the
                                // new base price.
                                if (!isrentalstate2) {
                                    MobileDetailActivity.getController(MobileDetailActivity.this).clearSubscription();
                                }
                                MobileDetailActivity.applyOptionStates(MobileDetailActivity.this, false, payinputlmit > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase() == 0,
                                        false, Mrentalprice > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee() == 0,
                                        false, iCardAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getPointAmount() == 0,
                                        iPointAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount() == 0,
                                        iSubAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount() == 0,
                                        iFreeAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints() == 0,
                                        iNoLinkAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicFeeValue() > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount() == 0,
                                        iType != 0, false, isRentalstate && !isrentalstate2);
                                // In rental mode on a public-subsidy plan that fails
                                // DiscountType.isApplicable, the discount mode switches to CHOICE
                                // and a toast gives the base amount.
                                if (MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).isPublicPlan()) {
                                    // 공시지원금 적용이 불가하면 선택약정으로 변경
                                    if (!DiscountType.isApplicable(MobileDetailActivity.getController(MobileDetailActivity.this), MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountMode(), MobileDetailActivity.getController(MobileDetailActivity.this).getSubscription()))
                                    {
                                        String szGugunPrice = "공시지원금 적용 시, 1구간 금액이 기준금액(" + StringUtil.formatNumber(MobileDetailActivity.getController(MobileDetailActivity.this).getSubscription().getBasePrice()) + "원)보다 작아 적용이 불가합니다.\n선택약정으로 변경됩니다.";
                                        ToastUtil.showToastWithDuration(MobileDetailActivity.getCurrentActivity(), szGugunPrice, Gravity.CENTER, Toast.LENGTH_LONG);
                                        MobileDetailActivity.getController(MobileDetailActivity.this).setDiscountMode(DiscountType.CHOICE);
                                        // A period of 0 gets default months: 12 with excluded set
                                        // for LG without a sub-carrier, otherwise 24 with excluded
                                        // cleared.
                                        if (MobileDetailActivity.getController(MobileDetailActivity.this).getPeriod() == 0) {
                                            if (MobileDetailActivity.carrierOf(MobileDetailActivity.this) == Carrier.LG && MobileDetailActivity.subCarrierOf(MobileDetailActivity.this) == null) {
                                                MobileDetailActivity.getController(MobileDetailActivity.this).setRentalMonths(12);
                                                MobileDetailActivity.getController(MobileDetailActivity.this).setExcluded(true);
                                            } else {
                                                MobileDetailActivity.getController(MobileDetailActivity.this).setRentalMonths(24);
                                                MobileDetailActivity.getController(MobileDetailActivity.this).setExcluded(false);
                                            }
                                        }
                                        MobileDetailActivity.applyDetailState(MobileDetailActivity.this, false);
                                    }
                                }

                                // bPhoneData is rebuilt after the model changes, so the intent
                                // carries the applied plan.
                                MobileDetailActivity.this.getIntent().putExtra("bPhoneData", MobileDetailActivity.buildResultExtrasOf(MobileDetailActivity.this));
                                MobileDetailActivity.requestPlanRefresh(MobileDetailActivity.this);
                                MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
                            });
                        } else {

                            ToastUtil.showToast(MobileDetailActivity.getCurrentActivity(), "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
                            if (getController(MobileDetailActivity.this).getBundle() != null) {
                                getController(MobileDetailActivity.this).getBundle().onItemChanged(iMainTail, getController(MobileDetailActivity.this).getPriceInfo());
                                getController(MobileDetailActivity.this).getBundle().refresh();
                            }
                            MobileDetailActivity.this.getIntent().putExtra("bPhoneData", MobileDetailActivity.buildResultExtrasOf(MobileDetailActivity.this));
                            requestListRefresh(MobileDetailActivity.this);
                        }
                    }
                };
                // The request sends the carrier pair code, the device serial and the linked plan
                // index.
                mCartDataProvider.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
                mCartDataProvider.addParam("md_model", detailModel.getDeviceSerial());
                mCartDataProvider.addParam("p_idx", dalmelinPlanVO.getTitle());
                mCartDataProvider.execute(true, false);

            } else {
                // Without a server round trip, the linked plan is applied directly when there is
                // no price tag or it differs from the linked plan's index.
                if (dalmelinPlanVO != null && (StringUtil.isEmpty(detailModel.getPriceName())
                        || !detailModel.getPriceName().equals(dalmelinPlanVO.getTitle()))) {
                    // KT devices that are not 5G and already have a selection get an LTE notice
                    // comparing the linked and current plans before the overwrite.
                    if (carrier == Carrier.KT && dalmelinPlanVO != null &&
                                    detailModel.getDeviceCategory() != null && !detailModel.getDeviceCategory().equals(DeviceType.PHONE5G)) {
                        boolean is1Check = !isPlanMissing();
                        if (is1Check) {
                            PlanInfo pPlan = getSelection();//자동연동요금제
                            showLteNotice(dalmelinPlanVO,pPlan,true);
                        }
                    }
                    detailModel.setPriceInfo(dalmelinPlanVO);//연동요금제 세팅
                    showSelectionAlert(dalmelinPlanVO);
                }
                // The intent extra is refreshed in this branch too, using saveState.
                getIntent().putExtra("bPhoneData", saveState());
            }


            // 요금제가 프리미엄인경우
            boolean isPreimium = detailModel.hasPromoMatch()
                    && detailModel.getPromoText(false).contains("프리미엄")
                    && detailModel.getPromoText(false).contains("싱글결합") &&
                    !isPlanMissing()
                    && (getSelection().getPlanType() == DeviceType.PHONE4G)
                    && (getSelection().getDiscountedBase(true) - getSelection().getFee24Months()) >= 59900
                    && (getSelection().getDiscountedBase(true) - getSelection().getMonthlyFee(false, detailModel.getContractMonths())) < 70000;

            // 적용할 수 없는 요금제이거나 프리미엄 조건이면 경고
            if (!isPlanMissing() &&
                    detailModel.hasPromoMatch() &&
                    (!getSelection().isAvailable(carrier, getTaggedPlan().getPromoText(false)) || isPreimium)) {
                // The warning fires when the current plan is unavailable for the tagged plan's
                // memo or when the premium rule matches. That rule needs a 4G device, fee minus
                // 24-month discount of at least 59900, and fee minus contract discount below 70000.
                // For example, a fee of 69000 with a 24-month discount of 5000 gives 64000, and a
                // contract discount of 17250 gives 51750, so the rule matches.
                showPriceWarning(false, detailModel.getPromoText(false));
            }

            if (yuguptail != null) {
                // This runs after the saved-state restore, so the linked bundle's seller state
                // overrides the one restored earlier when both exist.
                restoreState(yuguptail.getBundle("bSeller"));
            }

        }

        // 0.5초 후 화면 갱신
        MobileDetailActivity activity = this;
        // The refresh runs on the main thread 500 ms later, after this method has returned.
        new Handler(Looper.getMainLooper()).postDelayed(activity::refreshDetailView, 500);
    }
    static ServiceEntry getPanelState(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.buildServiceEntry();
    }

    /**
     * Highlighted specs use a different colour. The text is limited to two lines with an ellipsis
     * and auto-sizes uniformly between two dimensions in 1 px steps. Free-data entries get an
     * extra top margin.
     */
    private View createSpecView(DiscountItem spec, boolean isFreeData) {
        int isColor;
        if (spec.isHighlighted()) {
            isColor = ContextCompat.getColor(activityContext, R.color.text_highlight);
        } else {
            isColor = ContextCompat.getColor(activityContext, R.color.text_primary);
        }

        AppCompatTextView textView = new AppCompatTextView(activityContext);
        textView.setTextAppearance(activityContext, R.style.DetailInfoText);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(spec.getText());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(2);
        textView.setTextColor(isColor);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.detail_row_padding),
                getResources().getDimensionPixelSize(R.dimen.bullet_text_padding));

        if (isFreeData) {
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.detail_row_gap);
        }

        textView.setLayoutParams(layoutParams);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                getResources().getDimensionPixelSize(R.dimen.detail_option_text_min),
                getResources().getDimensionPixelSize(R.dimen.cell_text_size),
                1,
                TypedValue.COMPLEX_UNIT_PX);
        return textView;
    }

    /**
     * Protection items only clear their slot, either insurance for InsuranceInfo or protection
     * otherwise. Other services are removed from the list and refresh their summary section when
     * the summary is attached. The service list is always redrawn.
     */
    private void removeService(PlanInfo3 item, View view) {
        if (item instanceof ProtectionItem) {
            if (item instanceof InsuranceInfo) {
                detailModel.setInsurance(null);
            } else {
                detailModel.setContractInfo(null);
            }
        } else {
            detailModel.getAddons().remove(item);
            PrintFormFragment summary = detailPanel;
            if (summary != null) {
                summary.updateServiceForms(ServiceCategory.BUGASERVICE);
            }
        }
        setServiceLayout();
    }

    /**
     * Index 0 resets the payment type to NONE when it was checked before. Index 1 sets POINT or
     * CASH. Index 2 opens the number input dialog. Any other index does nothing.
     */
    private void onSortSelected(boolean isCheckedBefore, boolean isChecked1, NumberInputDialog numberInputDialog, AdapterView<?> adapterView, View view, int i, long j) {
        int index = i;
        if (index == 0) {
            if (isCheckedBefore) {
                detailModel.setPaymentType(PaymentType.NONE);
                // A basic fee of 0 is restored to the subscription's default months when rental
                // offers installment options. Otherwise it is set to 24 and any rental
                // subscription is cleared.
                if (detailModel.getBasicFeeValue() == 0) {
                    if (detailModel.isRentalMode() && detailModel.getSubscription() != null && detailModel.getSubscription().getIdList() != null && detailModel.getSubscription().getIdList().length > 0) {
                        PlanSummary model = detailModel;
                        model.setBasicFee(model.getSubscription().getVersion());
                    } else {
                        detailModel.setBasicFee(24);
                        if (detailModel.isRentalMode() && detailModel.getSubscription() != null) {
                            detailModel.clearSubscription();
                        }
                    }
                }
            }
            // isChecked1 decides which value is zeroed: the point amount when true, the cash
            // discount when false.
            if (isChecked1) {
                detailModel.setPointAmount(0);
            } else {
                detailModel.setCashDiscountValue(0);
            }
            refreshOptions();
            showDiscountNotice();
        } else if (index == 1) {
            if (isChecked1) {
                detailModel.setPaymentType(PaymentType.POINT);
            } else {
                detailModel.setPaymentType(PaymentType.CASH);
            }
            // The basic fee is zeroed when the calculation's base amount is 0.
            if (detailModel.getCalcInput().getRoundedBalance() == 0) {
                detailModel.setBasicFee(0);
            }
            showCardRemovedNotice();
            refreshOptions();
            showDiscountNotice();
        } else if (index == 2) {
            numberInputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());

        }
    }

    private void bindCarrierPlan(Carrier carrier, Carrier subCarrier) {
        // Read before the carrier fields are rebound below. It decides whether an SKT change shows
        // the banner or calls postInit().
        Carrier existing = (Carrier) adapter.carrierIcon.getTag();
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        detailModel.setCarrier(carrier);
        detailModel.setSubCarrier(subCarrier);
        adapter.setPlanAndCarrier(carrier, subCarrier);
        // Shown only for a major carrier on a public plan.
        findViewById(R.id.cash_layout).setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? VISIBLE : GONE);
        priceText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? VISIBLE : GONE);
        // SKT, KT and LG each get their own course, and only they show the course rows. Any other
        // carrier gets ProductPlan.NONE.
        if(carrier==Carrier.SKT) {
            detailModel.setPlanType(ProductPlan.SK_PREMIUM_PASS);
            connectText.setVisibility(VISIBLE);
            amountText3.setVisibility(VISIBLE);
        } else if(carrier==Carrier.KT) {
            detailModel.setPlanType(ProductPlan.KT_SIMPLE_COURSE);
            connectText.setVisibility(VISIBLE);
            amountText3.setVisibility(VISIBLE);
        } else if(carrier==Carrier.LG ) {
            detailModel.setPlanType(ProductPlan.LG_SIX_PLAN);
            connectText.setVisibility(VISIBLE);
            amountText3.setVisibility(VISIBLE);
        } else {
            detailModel.setPlanType(ProductPlan.NONE);
            connectText.setVisibility(GONE);
            amountText3.setVisibility(GONE);
        }
        // Labels are read after the course is set, so they always match the carrier chosen above.
        amountText3.setText(detailModel.getPlanType().getLabel());
        connectText.setText(detailModel.getPlanType().getName());
        ((TextView)findViewById(R.id.cardInfoLabel)).setText(CardData.CARRIER_NAMES.getName(carrier) + "\n카드");
        if(Carrier.isMajorCarrier(carrier)) {
            findViewById(R.id.cardInfoLabel).setVisibility(VISIBLE);
            cardInfoLabelA.setVisibility(VISIBLE);
            cardInfoLabelB.setVisibility(VISIBLE);
        } else {
            findViewById(R.id.cardInfoLabel).setVisibility(GONE);
            cardInfoLabelA.setVisibility(GONE);
            cardInfoLabelB.setVisibility(GONE);
        }
        // These carriers waive the joining fee. Others show the type-2 titles with empty text and
        // clear both fee fields.
        if(carrier==Carrier.SKT||carrier== Carrier.KT || carrier==Carrier.LG || carrier==Carrier.UMobi|| carrier==Carrier.Skylife) {
            findViewById(R.id.prodNameType2TitView).setVisibility(GONE);
            findViewById(R.id.attachType2TitView).setVisibility(GONE);
            detailModel.setSecondaryName("가입비 면제");
            detailModel.setLinkText("면제");
        } else {
            findViewById(R.id.prodNameType2TitView).setVisibility(VISIBLE);
            findViewById(R.id.attachType2TitView).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.prodNameType2TitView)).setText("");
            detailModel.setSecondaryName("");
            detailModel.setLinkText("");
        }
        // LG uses a 12-month term and is flagged excluded. Every other carrier uses 24 months.
        if(carrier==Carrier.LG) {
            detailModel.setRentalMonths(12);
            detailModel.setExcluded(true);
        } else {
            detailModel.setRentalMonths(24);
            detailModel.setExcluded(false);
        }
        LinearLayout contractInfoLayout = findViewById(R.id.detail_v_05c4);
        // Set only when no params exist: width 0, MATCH_PARENT (-1) height and weight 3.
        if(contractInfoLayout.getLayoutParams()==null) {
            contractInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3));
        }
        TextView memoText = memoLayout.findViewById(R.id.detail_v_0b9b);
        memoText.setText("선택약정");

        TextView indeterminateView = findViewById(R.id.detail_v_0b5a);
        indeterminateView.setVisibility(Carrier.isMajorCarrier(carrier) ? VISIBLE : GONE);
        String planLabel = Plan.carrierLabel(carrier);
        // Breaks before each "/" so each part starts a new line, e.g. "A/B" becomes "A\n/B". The
        // "/" survives the replacement, so the contains check still allows two lines.
        planLabel = planLabel.replace("/", "\n/");
        indeterminateView.setMaxLines(planLabel.contains("/")?2:1);
        indeterminateView.setText(planLabel);
        indeterminateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.detail_text_progress));

        if(Carrier.isMajorCarrier(carrier)) {
            dateText.setVisibility(VISIBLE);
            disabledValueFour.setVisibility(VISIBLE);
            findViewById(R.id.detail_v_0bac).setVisibility(VISIBLE);
            disabledValueFive.setVisibility(VISIBLE);
            addOnText.setVisibility(VISIBLE);
            findViewById(R.id.detail_v_0ba2).setVisibility(VISIBLE);
        } else {
            // For non-major carriers, the date rows appear only for Hello with KT as the
            // sub-carrier.
            boolean helloKt = carrier==Carrier.Hello && (subCarrier==Carrier.KT);
            dateText.setVisibility(helloKt ? VISIBLE : GONE);
            disabledValueFour.setVisibility(helloKt ? VISIBLE : GONE);
            findViewById(R.id.detail_v_0bac).setVisibility(helloKt ? VISIBLE : GONE);
            disabledValueFive.setVisibility(GONE);
            addOnText.setVisibility(GONE);
            findViewById(R.id.detail_v_0ba2).setVisibility(GONE);
        }

        boolean skyLife = carrier==Carrier.Skylife;
        chargeText.setVisibility(skyLife ? GONE:VISIBLE);
        feeText.setVisibility(skyLife ? GONE:VISIBLE);
        findViewById(R.id.detail_v_0b9f).setVisibility(skyLife ? GONE:VISIBLE);

        hintText.setVisibility(Carrier.isMajorCarrier(carrier) ? VISIBLE:GONE);

        if(Carrier.isMajorCarrier(carrier)) {
            if(carrier==Carrier.SKT) {
                labelText.setText("T모아쿠폰");
            } else {
                labelText.setText("포인트팩");
            }
            cashText.setVisibility(VISIBLE);
            labelText.setVisibility(VISIBLE);
        } else {
            cashText.setVisibility(GONE);
            labelText.setVisibility(GONE);
        }

        // 이전 통신사와 SKT 여부가 달라진 경우
        if((existing == Carrier.SKT) != (carrier == Carrier.SKT)) {
            showBanner(false);
        } else {
            postInit();
        }

        if(badgeImageView != null) {
            // 0 means no badge, so every carrier other than SKT, KT and LG hides the image.
            int imageId = 0;
            if (carrier == Carrier.SKT) {
                imageId = R.drawable.logo_skt_small;
            } else if (carrier == Carrier.KT) {
                imageId = R.drawable.logo_kt_small;
            } else if (carrier == Carrier.LG) {
                imageId = R.drawable.logo_lgu_small;
            }
            if (imageId == 0) {
                badgeImageView.setVisibility(GONE);
            } else {
                badgeImageView.setVisibility(VISIBLE);
                badgeImageView.setImageResource(imageId);
            }
        }
        showMobileNotice();
        requestDalmelinList();
        refreshOnDateChange();

        updateChargeLabel(detailModel, collapsePanel);

        carrierIconA.setVisibility(carrier==Carrier.SKT ? VISIBLE:GONE);
        carrierIconB.setVisibility(carrier==Carrier.SKT ? VISIBLE:GONE);

        ConstraintLayout constraintLayout = findViewById(R.id.detail_v_02a6);
        // Posted so adjustWidth runs after the layout has been measured.
        constraintLayout.post(() -> adjustWidth(constraintLayout));
        ((TextView)findViewById(R.id.detail_v_0b89)).setText(Formatters.Companion.format(carrier));
    }
    static void refreshPlanLayout(MobileDetailActivity activity) {
        activity.postInit();
    }
    /**
     * 할인 옵션 그룹의 뷰를 생성합니다.
     * @param item		할인 아이템
     * @param includeTopSpace		상단 여백 포함여부
     * @param itemIndex				할인아이템 위치정보
     */
    private View createAddonView(DiscountItem item, boolean includeTopSpace, int itemIndex) {
        AppCompatTextView optionTextView = new AppCompatTextView(activityContext);
        // Amount-input items are right-aligned with a "0원" hint. Others are left-aligned with
        // "미적용".
        boolean isOpenMarket = item.isAmountInput();
        optionTextView.setGravity(isOpenMarket?  Gravity.END| Gravity.CENTER_VERTICAL:Gravity.START | Gravity.CENTER_VERTICAL);
        int mh = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        optionTextView.setTextAppearance(activityContext, isOpenMarket? R.style.DetailOptionText_OpenMarket: R.style.DetailOptionText);
        optionTextView.setHint(isOpenMarket ? "0원":"미적용");

        optionTextView.setPadding(mh, 0, isOpenMarket ? mh : getResources().getDimensionPixelSize(R.dimen.detail_option_padding), 0);
        optionTextView.setMaxLines(1);
        // Ellipsizing at the start keeps the end of the text, usually the amount, visible.
        optionTextView.setEllipsize(TextUtils.TruncateAt.START);
        optionTextView.setBackgroundResource(isOpenMarket?R.drawable.bg_dialog_button:R.drawable.detail_option_bg);
        // Uniform auto-size between the two dimensions in steps of 1, with unit 0 being
        // TypedValue.COMPLEX_UNIT_PX.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(optionTextView, getResources().getDimensionPixelSize(R.dimen.detail_text_min), getResources().getDimensionPixelSize(R.dimen.detail_text_large), 1, 0);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height));
        if(includeTopSpace) {
            lp.setMargins(0,getResources().getDimensionPixelSize(R.dimen.bottomMargin),0,0);
        }
        optionTextView.setLayoutParams(lp);
        optionTextView.setOnClickListener(new DebouncedClickListener() {
            /**
             * 금액할인 처리하는 함수
             * @param index  : 사용자 추가한 할인항목 정보
             * @param amount	: 사용금액액
             */
            private void applyDiscountValue(int index, int amount) {
                // Writes the amount to the user-added discount at index, forcing the PRICE type.
                // The view is always reloaded and redrawn afterward, whether or not the plan list
                // was touched.
                getController(MobileDetailActivity.this).getDiscountList().get(index).setAmount(amount);
                getController(MobileDetailActivity.this).getDiscountList().get(index).setDiscountType(DiscountType2.PRICE.toString());
                if(!checkSelectionEmpty(MobileDetailActivity.this)) {
                        if(planOf(MobileDetailActivity.this).getDiscountList()!=null) {
                            ArrayList<DiscountItem> discount = planOf(MobileDetailActivity.this).getDiscountList();
                            // 할인목록정보
                            for (int i=0; i<discount.size(); i++) {
                                // 돋보기에서 선택한 아이템ID와 할인정보의 아이템ID와 다를때 조회스킵
                                if (!getController(MobileDetailActivity.this).getDiscountList().get(index).getKey()
                                        .equals(discount.get(i).getKey())) {
                                    continue;
                                }
                                // 돋보기에서 선택한 아이템ID와 할인정보의 아이템ID와 동일할 때
                                if(amount > 0) {
                                    callShowPromotionDialog(MobileDetailActivity.this, index, planOf(MobileDetailActivity.this).getDiscountList(), false);
                                } else {
                                    discount.get(i).setAmount(0); // 할인정보의 금액정보 초기화
                                    // 값 원복
                                    callApplyPlan(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
                                }
                            }
                        }
                }
                reloadState(MobileDetailActivity.this);
                refreshDetailViewsOf(MobileDetailActivity.this, true, false);
            }

            // '아니요' 선택 시 아무것도 하지 않음
            private static void ignore(View view) {
            }

            private void applySelection(int index, int amount, String type) {
                getController(MobileDetailActivity.this).getDiscountList().get(index).setAmount(amount);
                getController(MobileDetailActivity.this).getDiscountList().get(index).setDiscountType(type);
                if(!checkSelectionEmpty(MobileDetailActivity.this)) {
                    if(planOf(MobileDetailActivity.this).getDiscountList()!=null) {
                        boolean enable = false;
                        ArrayList<DiscountItem> discount = planOf(MobileDetailActivity.this).getDiscountList();
                        int idx = index;
                        // 요금제의 할인목록정보
                        for (int i=0; i<discount.size(); i++) {
                            // 요금제의 할인목록의 아이템ID와 돋보기 사용자추가 할인의 아이템 ID가 다르면
                            // 조회 및 처리 스킵
                            DiscountItem current = discount.get(i);

                            if (!getController(MobileDetailActivity.this).getDiscountList().get(idx).getKey()
                                    .equals(current.getKey())) {
                                continue;
                            }

                            // 적용제한 필터링
                            if (current.supportsMode(getController(MobileDetailActivity.this).getDiscountMode().toString())) {
                                switch (current.getApplyMode()) {
                                    // Only here is the user asked before the plan's own discount
                                    // is cleared. The dialog does not block, so reloadState and
                                    // refreshView below run before the answer. "예" then only
                                    // zeroes the item and reapplies the plan state.
                                    case ALWAYS: //적용제한 <- 항상 적용가능
                                        if(amount > 0) {
                                            callShowServiceSheet(MobileDetailActivity.this, i, current, false);
                                        } else { // 요금제의 할인의 아이템ID와 돋보기 사용자추가 할인의 아이템ID가 같을때 + 사용자 입력금액이 0일떼
                                            if(current.getAmount(false) > 0) {
                                                MessageDialog msg = new MessageDialog(getActivityContext());
                                                // Picks the object particle from the label's last
                                                // syllable using the Unicode Hangul layout of 28
                                                // final-consonant slots per syllable. For example,
                                                // '값' is U+AC12: 0x12 % 28 = 18, so it has a final
                                                // consonant and gets "을". '가' is U+AC00: 0 % 28 = 0,
                                                // so it gets "를". Characters below U+AC00 give a
                                                // remainder of zero or less, so they also get "를".
                                                final char lastWord = current.getName().charAt(current.getName().length() - 1);
                                                /** 마지막글자의 받침유무교체 */
                                                String convertedToKoreanText = (lastWord-0xac00)%28 > 0 ? "을":"를";
                                                msg.setTopText("변경시 요금제에도 \"" + current.getName() + "\""+convertedToKoreanText+" 해제하시겠습니까?");
                                                msg.setPositiveButton("예", view1 -> {
                                                    current.setAmount(0); // 금액없애기
                                                    callApplyPlan(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
                                                });
                                                msg.setNegativeButton("아니요", view1 -> ignore(view1));
                                                msg.setCanceledOnTouchOutside(false);
                                                msg.show();
                                            }
                                        }
                                        break;
                                    // Unlike ALWAYS, a zero amount clears the plan's discount at
                                    // once, with no confirmation.
                                    case CONDITIONAL: //적용제한 <- 조건부 적용가능
                                        if(amount > 0) {
                                            callShowServiceSheet(MobileDetailActivity.this, i, current, false);
                                        } else {
                                            current.setAmount(0);
                                            callApplyPlan(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
                                        }
                                        break;
                                    // Other apply types never change the plan's discount. A
                                    // positive amount only triggers the toast.
                                    default:
                                        if(amount > 0) {
                                            ToastUtil.showToast(getActivityContext(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                        }
                                        break;
                                }
                            }
                            enable = true; // 일치하는 할인 항목 있음
                        }

                        if(!enable) {

                            if(amount > 0) {
                                ToastUtil.showToast(getActivityContext(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                            }
                        }
                    }

                }
                reloadState(MobileDetailActivity.this);
                refreshDetailViewsOf(MobileDetailActivity.this, true, false);
            }

            @Override
            public void onDebouncedClick(View v) {
                // For Hello with KT and a "유무선" memo, every discount click is refused unless the
                // device is PHONE3G.
                if(carrierOf(MobileDetailActivity.this)==Carrier.Hello && subCarrierOf(MobileDetailActivity.this) == Carrier.KT && getController(MobileDetailActivity.this).getPromoText(false)!=null && getController(MobileDetailActivity.this).getPromoText(false).contains("유무선")) {
                    // 유무선결합과 할인 중복 불가능 처리
                    if(getController(MobileDetailActivity.this).getDeviceCategory()!=DeviceType.PHONE3G) {
                        ToastUtil.showToast(getActivityContext(), "유무선결합과 중복 할인이 불가능합니다.");
                        return;
                    }
                }

                // Amount-input items take a free VAT-exclusive amount. Others open the pad seeded
                // with the remaining price at this index and the current amount.
                if(item.isAmountInput()) {
                    NumberInputDialog.Builder dlgView = new NumberInputDialog.Builder();
                    dlgView.setUnit("원");
                    dlgView.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
                    NumberInputDialog dlg = dlgView.build();
                    dlg.setValueListener(amount -> applyDiscountValue(itemIndex, amount));
                    dlg.show(MobileDetailActivity.this.getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else {
                    AmountPadDialog sheet = AmountPadDialog.Companion.newInstance(item, getController(MobileDetailActivity.this).getRemainingPrice(itemIndex, true), false);
                    sheet.setInitialValue(item.getAmount(false));  // 초기값 세팅
                    sheet.setOnValueSelected((amount, type) -> applySelection(itemIndex, amount, type));
                    sheet.show(MobileDetailActivity.this.getSupportFragmentManager(), item.getName());
                }
            }
        });
        return optionTextView;
    }
    /**
     * 요금제 항목 상세 다이얼로그를 띄우는 함수
     * @param item				요금제항목정보
     * @param headerText		다이얼로그 태그
     * @param textView			클릭된 뷰
     */
    private void showInfoDialog(PlanInfo3 item, String headerText, View textView) {
        // headerText is the fragment tag. The listener refreshes with this item once the month
        // choice is made.
        DalmelinChangeDialog bottomSheetDialog = DalmelinChangeDialog.Companion.create(carrier,subCarrier, currentCalendar(), item.getDetail());
        bottomSheetDialog.setOnBugaMonthLoadedListener(new RefreshListener(this, item));
        bottomSheetDialog.show(getSupportFragmentManager(), headerText);
    }
    private void applyDataAmount(int amount) {
        if(amount > 0) {
            // Snapshots are taken before recalculating, so the toast reports only discounts that
            // went from positive to 0.
            int origDiscountAmount = detailModel.getDiscountBase();
            int spCardOrigAmount = detailModel.getBasicDiscount();
            int pointPackOrigAmount = detailModel.getPointAmount();
            int cardolCardOrigAmount = detailModel.getCardDiscount();
            int cardolTmpCardOrigAmount =detailModel.getRemainingPoints();
            int cashPayType = detailModel.getCashDiscount();
            detailModel.getInstallmentFee();
            int totalPaymentAmount = detailModel.getRentalFee();
            if (detailModel.isRentalMode()) {
                if (detailModel.getProductType() == ProductType.TYPE_RESELL) { // 중고폰인 경우만
                    LoanSchedule calcInput = detailModel.getCalcInput();
                    // Only for a rental resale phone, and only when the amount exceeds the base
                    // discount and the subsidy exceeds the first period, is the amount distributed
                    // first.
                    if (origDiscountAmount < amount && calcInput.computeSubsidy(false) > calcInput.getFirstPeriod().getTotal()) {
                        // 분배 프로세스
                        distributeAmount(amount);
                    }
                }
            }
            detailModel.setExtraCharge(amount);
            detailModel.recalculate();

            notifyReleasedDiscounts(false, false, false,
                    totalPaymentAmount> 0 && detailModel.getRentalFee()==0,
                    false,
                    pointPackOrigAmount> 0 && detailModel.getPointAmount()==0,
                    cardolCardOrigAmount> 0 && detailModel.getCardDiscount()==0,
                    spCardOrigAmount> 0 && detailModel.getBasicDiscount()==0,
                    cardolTmpCardOrigAmount> 0 && detailModel.getRemainingPoints()==0,
                    cashPayType> 0 && detailModel.getCashDiscount() ==0,
                    false,
                    false,
                    false
            );
            showCardRemovedNotice();
            showDiscountNotice();
        } else {
            detailModel.setExtraCharge(0);
        }
        refreshOptions();
    }

    /**
     * Stores the conversion extra subsidy (전환추가지원금) entered in its 15% dialog. Like the public
     * extra subsidy in applyDataAmount, a positive amount goes through recalculate, which drops it
     * when the device cost left after the subsidies no longer covers it.
     */
    private void onConversionAdditionalSubsidyEntered(int amount) {
        if (amount > 0) {
            detailModel.setRentalFee(amount);
            detailModel.recalculate();
        } else {
            detailModel.setRentalFee(0);
        }
        refreshOptions();
    }

    private void showSelectionAlert(PlanInfo plan) {

        // Each unmet promotion condition resets its own points. The names are joined with ", " in
        // a single toast.
        final boolean found = hasDiscountCombo(plan);
        boolean found2 = isSpecialDiscountEligible(plan);
        String msg = "";
        if(found2) {
            detailModel.resetPoints();
            msg += "슈퍼할부카드";
        }
        if(found) {
            detailModel.resetPaymentPoints();
            if(!msg.isEmpty()) {
                msg += ", ";
            }
            msg += "청구할인카드";
        }
        if(found || found2) {
            String finalMsg = msg;
            ToastUtil.showToastWithDuration(activityContext, "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" + finalMsg+ "가 초기화됩니다.", Gravity.CENTER, Toast.LENGTH_LONG);
        }
    }

    private void updateUsageTexts() {
        searchInput.clearFocus();
        // Blank or "0" values show zero with a unit. Otherwise the value is formatted for the
        // current calendar.
        if(StringUtil.isBlankText(detailModel.getMinuteUsage()) || detailModel.getMinuteUsage().equals("0")) {
            dataPlanLabel.setText("0 분");
        } else {
            dataPlanLabel.setText(detailModel.getMinuteUsageAt(currentCalendar()));
        }
        if(StringUtil.isBlankText(detailModel.getCountLabel()) || detailModel.getCountLabel().equals("0")) {
            callPlanLabel.setText("0 건");
        } else {
            callPlanLabel.setText(detailModel.getCallUsageAt(currentCalendar()));
        }
        if(StringUtil.isBlankText(detailModel.getDataUsage()) || detailModel.getDataUsage().equals("0")) {
            megabyteText.setText("0 MB");
        } else {
            megabyteText.setText(detailModel.getDataUsageAt(currentCalendar()));
        }
        int price = detailModel.getCalendarPrice(true, true, currentCalendar());
        if(price < 0) {
            price = 0;
        }
        // Negative prices are already clamped to 0, and the value is then rounded down to the
        // nearest 10 won, e.g. 12,345 becomes 12,340.
        price = (int)(Math.floor(price/10f)*10);
        optionValueFifteen.setText(formatWon(price, false));
    }
    static void refreshDetails(MobileDetailActivity activity) {
        activity.postScrollToSection();
    }
    private void addSimItem(ViewGroup container, String simType, String simLabel) {
        ViewGroup itemView = (ViewGroup) View.inflate(activityContext, R.layout.item_detail_option, null);
        // A Nano or "기존" type combined with eSIM is shown as "Nano+eSIM". The savings view is
        // hidden unless the device code is null or contains 자급제, 중고폰 or 유심단독.
        if((simType.toUpperCase().contains("NANO") || simType.contains("기존")) && simType.toUpperCase().contains("ESIM")) {
            String deviceCode = detailModel.getDeviceCode();
            if( (null != deviceCode ) &&
                    (	!deviceCode.contains("자급제")
                    &&	!deviceCode.contains("중고폰")
                    &&	!deviceCode.contains("유심단독"))			)
            {
                itemView.findViewById(R.id.savings).setVisibility(GONE);
            }
            simType = "Nano+eSIM";
        } else if(simType.toUpperCase().contains("SIM")) {
            // Keeps the text up to and including "SIM", e.g. "nanoSIM card" gives an index of 4,
            // plus 3 is 7, which yields "nanoSIM". The index comes from the upper-cased copy but
            // is applied to the original text.
            simType = simType.substring(0, simType.toUpperCase().indexOf("SIM")+3);
        }
        // The amount comes from the last parenthesised part of the service name, passed from "("
        // up to but not including ")". For example, "유심(7,700원)" passes "(7,700원". With no "(" the
        // literal "알수없음" is passed instead.
        int amount = StringUtil.parseAmount(detailModel.getServiceName().contains("(")	? detailModel.getServiceName().substring(detailModel.getServiceName().lastIndexOf("("), detailModel.getServiceName().lastIndexOf(")")) : "알수없음" );
        ((TextView) itemView.findViewById(R.id.carrierLabelView)).setText(simType);
        ((TextView) itemView.findViewById(R.id.unitTextView)).setText(formatWon(amount, false));
        itemView.findViewById(R.id.savings).setOnClickListener(MobileDetailActivity.this::clearMemoFields);
        ((TextView) itemView.findViewById(R.id.memoText)).setEnabled(false);
        ((TextView) itemView.findViewById(R.id.memoText)).setHint("");

        ((TextView) itemView.findViewById(R.id.purposeTextView)).setText(simLabel);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(itemView);
        itemView.post(() -> alignSignWidthInGroup(itemView));
    }

    private void alignSignWidth(ViewGroup group) {
        final View signImage = group.findViewById(R.id.clear_search);
        int limitImageWidth = this.findViewById(R.id.close_image).getWidth();
        // The width is the clear_search view plus the close_image view plus 1 pixel.
        int signWidth = signImage.getWidth() + limitImageWidth + 1;
        if (bokjiText.getRotation() == 0.0f) {
            this.findViewById(R.id.handle_icon).setVisibility(View.GONE);
            // A zero width in ConstraintLayout means match constraints, so an unrotated bokji view
            // lets the field fill its constraints.
            signWidth = 0;
        }

        final ConstraintLayout.LayoutParams customer2Width = (ConstraintLayout.LayoutParams)this.findViewById(R.id.customer2_textview).getLayoutParams();
        customer2Width.width = signWidth;
        ((TextView)findViewById(R.id.customer2_textview)).requestLayout();
    }

    private void applySelectedDiscount(int amount) {
        // A negative amount only turns the selected discount off. The options and totals are still
        // refreshed below.
        if (amount < 0) {
            this.detailModel.setSelectedDiscountEnabled(false);
        } else {
            // These values are captured before the discount changes the model. A discount counts
            // as released only if it was above zero here and is zero afterwards.
            int additionalSupport = this.detailModel.getDiscountBase();
            int cashPayment = this.detailModel.getCashDiscount();
            int pointDiscount = this.detailModel.getBasicDiscount();
            int cardPayment = this.detailModel.getRemainingPoints();
            int etcDiscount = this.detailModel.getPointAmount();
            int usedPhoneDiscount = this.detailModel.getCardDiscount();
            int switchExtraSupport = this.detailModel.getRentalFee();
            if (carrier == Carrier.LG) {
                PlanSummary model = this.detailModel;
                // On LG, discounts are kept per mode. The current mode gets the new amount and the
                // other mode has its own stored value written back.
                model.setSelectedDiscountFor(amount, model.isCarrierPlanValid());
                PlanSummary otherModel = this.detailModel;
                otherModel.setSelectedDiscountFor(otherModel.getSelectedDiscountFor(!otherModel.isCarrierPlanValid()), !this.detailModel.isCarrierPlanValid());
            } else {
                this.detailModel.setSelectedDiscount(amount);
            }
            // Applying a selected discount always clears the switch support.
            this.detailModel.setInstallmentValue(0, this.detailModel.isCarrierPlanValid());
            this.detailModel.setSelectedDiscountEnabled(true);
            int remainingPrice = this.detailModel.getDeviceCost() - this.detailModel.getSupportAmount();
            PlanSummary model = this.detailModel;
            // Additional support may not exceed device price minus public support minus the extra
            // discount of the current mode. For example, 1,000,000 - 300,000 - 100,000 leaves
            // 600,000, so 650,000 is flagged and then zeroed by notifyReleasedDiscounts.
            boolean additionalExceeded = additionalSupport > remainingPrice - model.getSelectedDiscountFor(model.isCarrierPlanValid());
            boolean cashReleased = cashPayment > 0 && this.detailModel.getCashDiscount() == 0;
            boolean pointReleased = pointDiscount > 0 && this.detailModel.getBasicDiscount() == 0;
            boolean cardReleased = cardPayment > 0 && this.detailModel.getRemainingPoints() == 0;
            boolean etcReleased = etcDiscount > 0 && this.detailModel.getPointAmount() == 0;
            boolean usedPhoneReleased = usedPhoneDiscount > 0 && this.detailModel.getCardDiscount() == 0;
            notifyReleasedDiscounts(true, additionalExceeded, false, switchExtraSupport > 0 && this.detailModel.getRentalFee() == 0, false,
                    etcReleased, usedPhoneReleased, pointReleased, cardReleased, cashReleased, false, false, false);
        }
        refreshOptions();
        refreshViews(null);
    }

    private void resetPlan(boolean zeroDetails, boolean restoreMode) {
        if (zeroDetails) {
            // Memos are cleared on both the live model and the backup, so a later restore from the
            // backup does not bring the text back.
            if (this.detailModel.getMemoText() != null) {
                this.detailModel.setMemo("");
            }
            if (this.mainDataBackup != null && this.mainDataBackup.getMemoText() != null) {
                this.mainDataBackup.setMemo("");
            }

        }
        if (zeroDetails) {
            resetPaymentOption();
        }
        // The model is replaced, not cleared, so bindCarrierPlan must run next to fill it before
        // the views refresh.
        this.detailModel = new PlanSummary();
        this.bindCarrierPlan(this.carrier, this.subCarrier);
        this.setProductTag(null);
        this.dateView.setTag(null);
        this.detailPanel = null;
        this.refreshOptions();
        // The option panel is reset only when restoreMode is set. Otherwise its selection survives
        // the new model.
        if (restoreMode) {
            colorPicker.clearSpec();
            colorPicker.resetColor();
            colorPicker.resetState();
            this.updateSpecView(this.sangdamMode);
        }
        this.requestDalmelinInfo(false);
        this.hideHintText();
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            adapter.showReceipt(PrefStore.getPref(activityContext, "mName"), bundle.getString("bSellerPhone"));
            clearSearchText.setText(bundle.getString("bSellerName"));
            customerPhoneInput.setText(bundle.getString("bCustomerPhone"));
            customerNameInput.setText(bundle.getString("bCustomer"));
            Calendar date0 = Calendar.getInstance();

            try {
                // If the stored date cannot be read, the date keeps its fallback of the current
                // time.
                final Calendar date = StringUtil.getSerializable(bundle, "bDate", Calendar.class);
                if (date != null) date0 = date;
            } catch (Exception e) {
                e.printStackTrace();
            }

            calendarSource.setDate(date0);
            String bSignPath = bundle.getString("bSignPath");
            if (bSignPath != null) {
                closeImage.setTag(bSignPath.trim());
                // The previous image is cleared first so the old signature does not show while
                // Picasso loads the new file.
                closeImage.setImageBitmap(null);
                Picasso picasso = Picasso.get();
                File image = new File(bSignPath);
                picasso.load(image).into(closeImage);
            }

        }
    }

    private void collectSimpleItems(final PlanInfo3 source, final PlanInfo3 target, final Set seen, ArrayList selectedItems, ArrayList allItems) {
        if (source.hasItems()) {
            List filtered = PromotionCalculator.filterPromotionsByPlan(detailModel.getPriceCode(), source.getItems());
            target.setSelected(true);
            target.setTitle(source.getTitleText());
            target.setItems(filtered);
            for (int index = 0; index < source.getItems().size(); index++) {
                final ParcelItem item = PromotionCalculator.buildPromotionOffsets((PromotionData)source.getItems().get(index));
                // Items are built from the unfiltered source list, while the target receives the
                // plan-filtered list. Every item outside the current month adds its month to seen.
                if (!PromotionCalculator.isSameMonth(this.formatExpiryMonth(item), this.currentCalendar())) {
                    seen.add(this.formatExpiryMonth(item));
                    // only the last entry of the group is added as a new row
                    if (index == source.getItems().size() - 1) {
                        final PlanInfo3 newItem = new PlanInfo3();
                        newItem.setDetail(item);
                        newItem.setLabel(this.formatExpiryMonth(item));
                        selectedItems.add(newItem);
                        allItems.add(newItem);
                    }
                }
            }
        }
    }

    private void clearMemoFields(View view) {
        detailModel.setMemo("");
        detailModel.setRateName("");
        detailModel.setServiceName("");
        updateDetailViews2();
    }

    private void applySwitchSupport(int amount) {
        if (amount > 0) {
            int additionalSupport = detailModel.getDiscountBase();
            int pointDiscount = detailModel.getBasicDiscount();
            int etcDiscount = detailModel.getPointAmount();
            int usedPhoneDiscount = detailModel.getCardDiscount();
            int cardPayment = detailModel.getRemainingPoints();
            int cashPayment = detailModel.getCashDiscount();
            detailModel.setInstallment(true); // cash_layout shows the amount, the sheet starts from it
            detailModel.setConversionDiscount(true);
            int switchExtraSupport = detailModel.getRentalFee();
            if (detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_RESELL) {
                LoanSchedule schedule = detailModel.getCalcInput();
                // For a resell installment support, the loan is adjusted before the switch support
                // is stored. This happens only when the new amount exceeds additional support and
                // the loan is above the policy limit.
                if (additionalSupport < amount && schedule.getRoundedBalance() > detailModel.getSubscription().getMaxAge()) {
                    distributeAmount(amount);
                }
            }
            detailModel.setInstallmentValue(amount, detailModel.isCarrierPlanValid());
            detailModel.recalculate();
            notifyReleasedDiscounts(false, false, false, switchExtraSupport > 0 && detailModel.getRentalFee() == 0, false,
                    etcDiscount > 0 && detailModel.getPointAmount() == 0, usedPhoneDiscount > 0 && detailModel.getCardDiscount() == 0,
                    pointDiscount > 0 && detailModel.getBasicDiscount() == 0, cardPayment > 0 && detailModel.getRemainingPoints() == 0,
                    cashPayment > 0 && detailModel.getCashDiscount() == 0, false, false, false);
            refreshOptions();
            refreshViews(null);
        } else {
            // A zero or negative amount just clears the switch support, with no recalculation or
            // toast. The options are still refreshed.
            detailModel.setInstallmentValue(0, detailModel.isCarrierPlanValid());
            detailModel.setInstallment(false); // the sheet's Clear: cash_layout shows 미적용 again, the extra goes too
            detailModel.setConversionDiscount(false);
        }
        refreshOptions();
    }

    private void hideHintText() {
        // In sangdam mode the hint text is kept and only hidden.
        if (!sangdamMode) {
            hintText.setText("");
        }
        hintText.setVisibility(View.GONE);
    }

    private String formatWon(int amount, boolean negate) {
        // Zero returns early so it never becomes "-0원". With negate set, only a positive amount
        // gets a minus in front; other values pass through unchanged.
        if (amount == 0) {
            return "0원";
        }
        String formatted = StringUtil.formatComma(String.valueOf(amount));
        if (negate) {
            if (amount > 0) {
                return "-" + formatted + "원";
            }
            return formatted + "원";
        }
        return formatted + "원";
    }

    private void collectAltItems(PlanInfo3 source, PlanInfo3 target, Set seen, ArrayList selectedItems, ArrayList allItems) {
        if (source.hasRelated()) {
            final List filtered = app.promotion.PromotionCalculator.filterByYogumje(this.detailModel.getPriceCode(), source.getRelated());
            target.setEnabled(true);
            target.setTitle(source.getTitleText());
            target.setRelated(filtered);

            for(int index = 0; index < source.getRelated().size(); ++index) {
                final ParcelItem item = app.promotion.PromotionCalculator.createRequest((PromotionData)source.getRelated().get(index));
                // Same rule as in collectSimpleItems. The items are built from the unfiltered
                // dalmelin list, and only the last one can become a row.
                if (!PromotionCalculator.isSameMonth(this.formatExpiryMonth(item), this.currentCalendar())) {
                    seen.add(this.formatExpiryMonth(item));
                    // only the last entry of the group is added as a new row
                    if (index == source.getRelated().size() - 1) {
                        final PlanInfo3 newItem = new PlanInfo3();
                        newItem.setDetail(item);
                        newItem.setLabel(this.formatExpiryMonth(item));
                        selectedItems.add(newItem);
                        allItems.add(newItem);
                    }
                }
            }
        }

    }

    private void alignSignWidthInGroup(ViewGroup group) {
        final View customer2Field = group.findViewById(R.id.clear_search);
        int customer2Width = this.findViewById(R.id.close_image).getWidth();
        int columnCount = customer2Field.getWidth() + customer2Width + 1;
        if (bokjiText.getRotation() == 0.0f) {
            this.findViewById(R.id.handle_icon).setVisibility(View.GONE);
            columnCount = 0;
        }

        ConstraintLayout.LayoutParams eraseButton = (ConstraintLayout.LayoutParams)this.findViewById(R.id.customer2_textview).getLayoutParams();
        eraseButton.width = columnCount;
        ((TextView)this.findViewById(R.id.customer2_textview)).requestLayout();
    }

    private void applyProductPlan(ProductPlan productPlan) {
        int publicSupport = detailModel.getSupportAmount();
        // These values are captured before the plan changes. If the new plan changes public or
        // switch support, LG clears the dependent additional or switch extra support.
        int switchSupport = detailModel.getInstallmentFee();
        detailModel.setPlanType(productPlan);
        if (carrier == Carrier.LG) {
            int additionalSupport = detailModel.getDiscountBase();
            int switchExtraSupport = detailModel.getRentalFee();
            int cashPayment = detailModel.getCashDiscount();
            int pointDiscount = detailModel.getBasicDiscount();
            int cardPayment = detailModel.getRemainingPoints();
            int etcDiscount = detailModel.getPointAmount();
            int usedPhoneDiscount = detailModel.getCardDiscount();
            if (publicSupport != detailModel.getSupportAmount()) {
                detailModel.setExtraCharge(0);
            }
            if (switchSupport != detailModel.getInstallmentFee()) {
                detailModel.setRentalFee(0);
            }
            detailModel.recalculate();
            boolean additionalReleased = additionalSupport > 0 && detailModel.getDiscountBase() == 0;
            boolean switchExtraReleased = switchExtraSupport > 0 && detailModel.getRentalFee() == 0;
            boolean cashReleased = cashPayment > 0 && detailModel.getCashDiscount() == 0;
            boolean pointReleased = pointDiscount > 0 && detailModel.getBasicDiscount() == 0;
            boolean cardReleased = cardPayment > 0 && detailModel.getRemainingPoints() == 0;
            notifyReleasedDiscounts(true, additionalReleased, false, switchExtraReleased, false,
                    etcDiscount > 0 && detailModel.getPointAmount() == 0, usedPhoneDiscount > 0 && detailModel.getCardDiscount() == 0,
                    pointReleased, cardReleased, cashReleased, false, false, false);
        }
        // For carriers other than LG, only the options and totals are refreshed, and no
        // released-discount toast is shown.
        refreshOptions();
        refreshViews(null);
    }

    // Shows a toast listing every discount whose flag is set as released
    private void notifyReleasedDiscounts(boolean resetAdditional, boolean additionalSupport, boolean switchSupport,
            boolean switchExtraSupport, boolean contractPlan, boolean etcDiscount, boolean usedPhoneDiscount,
            boolean pointDiscount, boolean cardPayment, boolean cashPayment, boolean manualPromotion,
            boolean installmentMonths, boolean product) {
        // resetAdditional is not part of the released list and adds no label. When it is set, a
        // flagged additional support is zeroed here and the plan state refreshed before the
        // message is built, so callers may pass a flag that is only a limit check.
        int longDuration = 1;
        if (resetAdditional) {
            if (additionalSupport) {
                detailModel.setExtraCharge(0);
            }
            refreshPlanState(false);
        }
        StringBuilder builder = new StringBuilder();
        // The order of this array must match the labels array below, index for index. Both hold 12
        // entries, and the loop runs over exactly 12.
        boolean[] released = {additionalSupport, switchSupport, switchExtraSupport, contractPlan, etcDiscount,
                usedPhoneDiscount, pointDiscount, cardPayment, cashPayment, manualPromotion, installmentMonths, product};
        StringBuilder pointBuilder = new StringBuilder();
        String pointName = carrier == Carrier.SKT ? "T모아쿠폰" : "포인트파크";
        String[] labels = new String[12];
        labels[0] = "공시추가지원";
        labels[1] = "전환지원";
        labels[2] = "전환추가지원";
        labels[3] = "약정플랜";
        labels[4] = "기타할인 금액";
        labels[5] = "중고폰할인 금액";
        String pointLabel = pointBuilder.append(pointName).append("할인액").toString();
        String cardLabel = CardData.CARRIER_NAMES.getName(carrier) + " 카드 납부액";
        String productLabel = Plan.carrierLabel(carrier) + " 상품";
        labels[6] = pointLabel;
        labels[7] = cardLabel;
        labels[8] = "현금 납부액";
        labels[9] = "수동입력된 프로모션";
        labels[10] = "할부개월";
        labels[11] = productLabel;
        int count = 0;
        for (int i = 0; i < 12; i++) {
            if (released[i]) {
                count++;
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(labels[i]);
            }
        }
        if (builder.length() != 0) {
            StringBuilder message = builder.append("이 해제되었습니다.");
            // One or two labels give a short toast and three or more a longer one. Flags for
            // additional support and cash, for example, give "공시추가지원, 현금 납부액이 해제되었습니다." with count
            // 2.
            ToastUtil.showToastWithDuration(activityContext, message.toString(), 17, count <= 2 ? 0 : longDuration);
        }
    }

    private void applyLayoutParams() {
        ConstraintLayout[] sharedLayout = new ConstraintLayout[]{collapsePanel, bottomConstraint};
        for (ConstraintLayout layout : sharedLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layout.getLayoutParams();
            if (layoutParams == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                layoutParams = new LinearLayout.LayoutParams(-1, -2);
            }
            layout.setLayoutParams(layoutParams);
            updateChargeLabel(this.detailModel, this.collapsePanel);
            PlanSummary modelForBuilder;
            // With nothing selected, the bottom summary is built from a copy that carries the
            // current plan's prices, so detailModel itself is not changed.
            if (this.isPlanMissing()) {
                modelForBuilder = new PlanSummary(this.detailModel);
                modelForBuilder.setPriceInfo(getSelection());
            } else {
                modelForBuilder = getTaggedPlan();
            }
            updateChargeLabel(modelForBuilder, this.bottomConstraint);
        }
    }

    private void updateExchangeDate(int year, int month, int day) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < dateRowContainer.getChildCount(); i++) {
            View view = dateRowContainer.getChildAt(i);
            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout)view;
                String viewTag = relativeLayout.getTag().toString();
                TextView textView = (TextView)relativeLayout.getChildAt(1);
                if (textView.getText().toString().contains("고객님의 교환가능일은") && textView.getText().toString().contains("까지입니다.")) {
                    String substring = viewTag.substring(viewTag.indexOf("("), viewTag.indexOf(")") + 1);
                    if (relativeLayout.getTag().toString().contains("day")) {
                        // Calendar months are zero-based, so callers pass month as Calendar
                        // expects. The "(N)" part of the tag is the offset added to this date.
                        calendar.set(year, month, day);
                        calendar.add(Calendar.DATE, StringUtil.toInt(substring));
                    } else if (relativeLayout.getTag().toString().contains("month")) {
                        // Month offsets start from the first of the month so that adding months
                        // never rolls over a short month. The 31st plus one month, for example,
                        // would otherwise spill into the next month.
                        calendar.set(year, month, 1);
                        calendar.add(Calendar.MONTH, StringUtil.toInt(substring));
                    }
                    // The "(N)" placeholder in the tag template is replaced by the formatted date.
                    // Only the first matching row is updated.
                    textView.setText(viewTag.replace(substring, formatDate.format(calendar.getTime())));
                    return;
                }
            }
        }

    }

    private static void showTodayInitToast() {
        ToastUtil.showToast(activityContext, "개통일이 오늘날짜로 초기화 되었습니다.");
    }

    private void applyInstallmentSupport(Plan support) {
        boolean supportEnabled = this.detailModel.isRentalMode();
        if (this.detailModel.getDiscountBase() > 0) {}
        int additionalSupport = this.detailModel.getDiscountBase();
        int switchExtraSupport = this.detailModel.getRentalFee();
        int etcDiscount = this.detailModel.getPointAmount();
        int usedPhoneDiscount = this.detailModel.getCardDiscount();
        int pointDiscount = this.detailModel.getBasicDiscount();
        int cardPayment = this.detailModel.getRemainingPoints();
        int cashPayment = this.detailModel.getCashDiscount();
        this.detailModel.setRental(supportEnabled);
        // This is taken before the new support is set, so the check below can tell whether the
        // discount type changed.
        DiscountType previousType = this.detailModel.getDiscountMode();
        this.detailModel.setRental(support != null);
        this.detailModel.setSubscription(support);
        if (this.detailModel.getPriceInfo() != null && support != null) {
            support.setRatePlanCode(this.detailModel.getPriceInfo().getTitle());
        }
        DiscountType currentType = this.detailModel.getDiscountMode();
        DiscountType choice = DiscountType.CHOICE;
        if (currentType == choice && previousType != choice) {
            if (carrier == Carrier.LG && subCarrier == null) {
                // On entering CHOICE from another type, LG without a sub carrier gets a short
                // 12-month agreement and every other case gets 24 months. Staying on CHOICE keeps
                // the current agreement.
                this.detailModel.setRentalMonths(12);
                this.detailModel.setExtendedAgreement(true);
            } else {
                this.detailModel.setRentalMonths(24);
                this.detailModel.setExtendedAgreement(false);
            }
        }
        if (support != null) {
            DiscountType supportType = support.getDiscountMode();
            DiscountType gongsi = DiscountType.GONGSI;
            // A GONGSI support that the model cannot take drops the additional support, and that
            // drop is reported as released below.
            if (supportType == gongsi && !DiscountType.isAvailable(this.detailModel, gongsi, support)) {
                this.detailModel.setExtraCharge(0);
            }
        }
        if (this.detailModel.getDiscountMode() == previousType && this.detailModel.getDiscountBase() > 0) {}
        // A postponed subscription always pays in cash with a zero payment amount, and the payment
        // checks below are skipped.
        if (this.detailModel.isRentalMode() && support != null && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
            this.detailModel.setPaymentType(PaymentType.CASH);
            support.setPrice(0);
        } else {
            if (support != null && this.detailModel.getCashDiscount() > 0 && this.detailModel.getProductType() == ProductType.TYPE_SUBSCRIPT) {
                this.detailModel.setCashDiscountValue(0);
                this.detailModel.setPaymentType(PaymentType.NONE);
                ToastUtil.showToast(activityContext, "현금 납부액이 초기화 되었습니다.");
            }
            if (support != null) {
                PaymentType paymentType = this.detailModel.getPaymentType();
                PaymentType none = PaymentType.NONE;
                // Any support other than the postponed subscription clears card and cash payments
                // whenever a payment type is set.
                if (paymentType != none) {
                    this.detailModel.resetPoints();
                    this.detailModel.setCashDiscountValue(0);
                    this.detailModel.setPaymentType(none);
                }
            }
            // A zero installment month count is filled in: 24 without a support, otherwise the
            // first month option the support offers.
            if (this.detailModel.getPaymentType() == PaymentType.NONE && this.detailModel.getBasicFeeValue() == 0) {
                if (support == null) {
                    this.detailModel.setBasicFee(24);
                } else {
                    this.detailModel.setBasicFee(support.getIdList()[0]);
                }
            }
        }
        this.detailModel.recalculate();
        // The first two flags are equal, so a released additional support is zeroed again and the
        // plan state refreshed inside notifyReleasedDiscounts.
        notifyReleasedDiscounts(additionalSupport > 0 && this.detailModel.getDiscountBase() == 0, additionalSupport > 0 && this.detailModel.getDiscountBase() == 0, false,
                switchExtraSupport > 0 && this.detailModel.getRentalFee() == 0, false,
                etcDiscount > 0 && this.detailModel.getPointAmount() == 0, usedPhoneDiscount > 0 && this.detailModel.getCardDiscount() == 0,
                pointDiscount > 0 && this.detailModel.getBasicDiscount() == 0, cardPayment > 0 && this.detailModel.getRemainingPoints() == 0,
                cashPayment > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
        refreshPlanState(false);
        PrintFormFragment panel = detailPanel;
        if (panel != null) {
            panel.setFormType(ServiceCategory.RENTAL);
        }
        if (support == null) {
            if (this.detailModel.hasInsurance()) {
                this.detailModel.setInsurance(null);
            }
            refreshOptions();
            refreshViews(null);
        } else {
            if (carrier == Carrier.LG && support.getProductType() == ProductType.TYPE_RESELL) {
                // For an LG resell support, the base device price and the default plan fee are
                // restored. Resetting the fee also clears the additional support.
                if (this.detailModel.getDeviceCost() != this.detailModel.getDeviceCost2()) {
                    PlanSummary model = this.detailModel;
                    model.setDeviceCost(model.getDeviceCost2());
                }
                if (this.detailModel.getPrevFee(true) != this.detailModel.getMonthlyFee()) {
                    PlanSummary model = this.detailModel;
                    model.setMonthlyFeeByFlag(model.getMonthlyFee(), this.detailModel.isCarrierPlanValid());
                    this.detailModel.setExtraCharge(0);
                }
            }
            // a different insurance is attached to the support: load its details first
            if (!StringUtil.isEmpty(support.getDetail()) && !this.detailModel.getInsuranceCode().equals(support.getDetail()) && !support.getDetail().equals("0")) {
                ServerRequest request = new InsuranceRequest(this, activityContext, CardViewKind.ViewMode.BOHUM_VIEW);
                request.addParam("ins_idx", support.getDetail());
                request.execute(true, true);
            } else {
                // Insurance whose index differs from the support's index, or any insurance when
                // the support has none, is dropped.
                if (this.detailModel.getInsurance() != null && this.detailModel.getInsurance().getCode() != null && support.getDetail() != null && !support.getDetail().equals(this.detailModel.getInsurance().getCode())) {
                    this.detailModel.setInsurance(null);
                }
                if (this.detailModel.hasInsurance() && StringUtil.isEmpty(support.getDetail())) {
                    this.detailModel.setInsurance(null);
                }
                refreshOptions();
                refreshViews(null);
            }
            Analytics.logEvent(activityContext, "상세상담 할부지원 적용 : " + support.getTitle());
        }
    }

    private void setupCareServices() {
        detailModel.resetDataEntries();
        Carrier currentCarrier = carrier;
        Carrier kt = Carrier.KT;
        // Care services exist only for KT and LG. Every other carrier hides both the label and the
        // panel.
        if (currentCarrier != kt && currentCarrier != Carrier.LG) {
            this.careServiceText.setVisibility(View.GONE);
            bottomPanel2.setVisibility(View.GONE);
        } else {
            int ktIndex = 1;
            if (currentCarrier == kt) {
                this.careServiceText.setText(PlanItem.KYOWON85V3.getShortName(true) + "/" + PlanItem.BORAM120.getShortName(true));
            } else {
                this.careServiceText.setText(PlanItem.DAEMYEONG.getShortName(true));
            }
            View serviceTextView = this.careServiceText;
            int index = 0;
            serviceTextView.setVisibility(View.VISIBLE);
            bottomPanel2.setVisibility(View.VISIBLE);
            // KT uses service set 1 and LG uses set 0.
            PlanItem[] services = PlanItem.itemsFor(carrier != kt ? 0 : ktIndex);
            // Rows are rebuilt only when their count differs from the number of services, so
            // repeated calls keep the existing views.
            if (services != null && services.length != optionContainer.getChildCount()) {
                optionContainer.removeAllViews();
                for (; index < services.length; index++) {
                    View view = View.inflate(activityContext, R.layout.item_detail_service_row, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                            getResources().getDimensionPixelSize(R.dimen.bullet_text_padding));
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.detail_row_gap);
                    view.setLayoutParams(params);
                    optionContainer.addView(view);
                }
            }
        }
        // The container always ends hidden, including right after its rows have been rebuilt.
        optionContainer.setVisibility(View.GONE);
    }

    private void refreshPlanInfo() {
        findViewById(R.id.detail_v_0bb0).setVisibility(View.GONE);
        searchInput.clearFocus();
        int padding12dp = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        int padding6dp  = getResources().getDimensionPixelSize(R.dimen.detail_option_padding);

        String deviceName = detailModel.getDeviceName();
        if (detailModel.isOnSale())
            deviceName += "(" + formatWon(detailModel.getBasePrice(false), false) + ")";

        deviceNameText.setText(deviceName);
        // The zero check uses the total (true) price, while the detail line uses the base (false)
        // price.
        if (detailModel.getBasePrice(true) == 0) {
            devicePriceDetailText.setText("");
            devicePriceText.setText("0원");
        } else {
            int devicePrice = detailModel.getBasePrice(false);
            // The detail line shows the base price plus one tenth of it, truncated: 100,005 shows
            // as "(100,005+10,000)".
            int monthly = devicePrice / 10;
            int total = detailModel.getBasePrice(true);
            String sub = "(" + StringUtil.addCommas("" + devicePrice) + "+" + StringUtil.addCommas("" + monthly) + ")";
            devicePriceDetailText.setText(sub);
            devicePriceText.setText(formatWon(total, false));
        }

        installmentMonthsText.setText(detailModel.getContractMonths() == 0 ? "무약정" : detailModel.getContractMonths() + "개월");

        int extraPrice = detailModel.getMonthlyFeeDiscount(false);
        if (extraPrice > 0) {
            String sub = "(" + StringUtil.addCommas("" + extraPrice) + "+" + StringUtil.addCommas("" + (extraPrice / 10)) + ")";
            planFeeDetailText.setText(sub);
            planFeeText.setText(formatWon(detailModel.getMonthlyFeeDiscount(true), true));
        } else {
            planFeeDetailText.setText("");
            planFeeText.setText("0원");
        }

        if (detailModel.getRentalMonths() == 0)
            agreementMonthsText.setText("무약정");
        else if (detailModel.isExtendedAgreement())
            agreementMonthsText.setText("12+12개월");
        else
            agreementMonthsText.setText(detailModel.getRentalMonths() + "개월");

        ((TextView) findViewById(R.id.firstLabel)).setText("선택약정");

        int monthlyDiscount = detailModel.getInstallmentDiscount(true);
        // An extended (12+12) agreement always totals 24 months of discount, whatever
        // getAgreementMonths returns. For example, 10,000 per month gives 240,000.
        int contractMonths = detailModel.isExtendedAgreement() ? monthlyDiscount * 24 : detailModel.getRentalMonths() * monthlyDiscount;

        if (monthlyDiscount > 0) {
            selectiveDiscountDetailText.setText("(" + StringUtil.addCommas("" + detailModel.getInstallmentDiscount(false)) + "+" + StringUtil.addCommas("" + (detailModel.getInstallmentDiscount(false) / 10)) + ")");
            selectiveDiscountText.setText(formatWon(monthlyDiscount, true));
            selectiveDiscountTotalText.setText("(총 -" + StringUtil.formatAmount(contractMonths) + "원)");
        } else {
            selectiveDiscountDetailText.setText("");
            selectiveDiscountText.setText("0원");
            selectiveDiscountTotalText.setText("");
        }

        ((View) agreementMonthsText.getParent()).setEnabled(detailModel.isChoiceMode());
        ((View) selectiveDiscountText.getParent()).setEnabled(detailModel.isChoiceMode());
        // Dark text when the agreement is enabled, grey when it is disabled.
        agreementMonthsText.setTextColor(detailModel.isChoiceMode() ? 0xFF333333 : 0xFFAAAAAA);
        selectiveDiscountText.setTextColor(detailModel.isChoiceMode() ? 0xFF333333 : 0xFFAAAAAA);

        // The eSIM row is only touched when spec data is present. Otherwise it keeps whatever
        // state it had.
        if (colorPicker.getSpecDataOrNull() != null) {
            if (detailModel.isEsimSupported()) {
                esimLabelText.setText(Formatters.Companion.getEsimLabel(carrier));
                if (detailModel.getEsimFee() > 0) {
                    esimFeeText.setText(formatWon(detailModel.getEsimFee(), false));
                    esimFeeText.setBackgroundResource(R.drawable.detail_esim_fee_bg);
                    esimFeeText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    esimFeeText.setPadding(padding12dp, 0, padding12dp, 0);
                } else {
                    esimFeeText.setText("");
                    esimFeeText.setBackgroundResource(R.drawable.detail_option_bg);
                    esimFeeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    esimFeeText.setPadding(padding12dp, 0, padding6dp, 0);
                }
                esimLabelText.setVisibility(View.VISIBLE);
                esimFeeText.setVisibility(View.VISIBLE);
            } else {
                // If the device is an eSIM type and no SIM was picked, the DEFFER texts are filled
                // in. If eSIM was the chosen SIM option, the choice is cleared and the user is
                // told why.
                if (!detailModel.hasSimSelection() && detailModel.getDeviceCode().toUpperCase().contains("ESIM")) {
                    Formatters.PlanKindType defffer = Formatters.PlanKindType.DEFFER;
                    detailModel.setServiceName(getLabelForType(defffer));
                    detailModel.setRateName(getPriceCaption(defffer));
                    detailModel.setMemo(buildSimNotice(defffer));
                } else if (detailModel.getServiceName().toUpperCase().contains("ESIM")) { // the SIM kind picked (the eSIM row's pick sets it)
                    detailModel.setServiceName("");
                    detailModel.setRateName("");
                    detailModel.setMemo("");
                    if (detailModel.getEsimFee() > 0)
                        ToastUtil.showToast(activityContext,"eSIM 가입불가 단말기로 변경되어 '" + Formatters.Companion.getEsimLabel(carrier) + "','Nano+eSIM'이 초기화됩니다.");
                    else
                        ToastUtil.showToast(activityContext,"eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
                }
                esimLabelText.setVisibility(View.GONE);
                esimFeeText.setVisibility(View.GONE);
                // Whenever eSIM is unsupported, the eSIM fee is forced to 0 so it cannot count
                // toward totals.
                detailModel.setEsimFee(0);
            }
        }

        if (detailModel.getPriceInfo() != null && detailModel.getDiscountList() != null && detailModel.getDiscountList().size() > 0) {
            ArrayList<DiscountItem> discounts = new ArrayList<>();
            for (int i = 0; i < detailModel.getDiscountList().size(); ++i) {
                DiscountItem d = new DiscountItem(detailModel.getDiscountList().get(i));
                if (d.appliesTo(detailModel.getPlanCode().toString()) || d.isCommon()) {
                    // The amount is looked up by the position in the full item list, not in the
                    // filtered list, so skipped items do not shift it.
                    d.setAmount(detailModel.getDiscountAmount(i, true));
                    discounts.add(d);
                }
            }

            // Child i shows the i-th filtered discount. The container's children must match the
            // filtered list in count and order.
            for (int i = 0; i < discountContainer.getChildCount(); ++i) {
                DiscountItem d = discounts.get(i);
                if (!d.isCommon()) {
                    if (d.getCount() != 0) {
                        ((TextView) discountContainer.getChildAt(i)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        ((TextView) discountContainer.getChildAt(i)).setBackgroundResource(R.drawable.bg_dialog_button);
                    } else {
                        ((TextView) discountContainer.getChildAt(i)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        ((TextView) discountContainer.getChildAt(i)).setBackgroundResource(R.drawable.detail_option_bg);
                    }
                }
                String note = "";
                if (carrier == Carrier.KT && d.getName().contains("우리아이"))
                    note = "(만 13세 도래 시까지 할인) ";
                else if (carrier == Carrier.LG && d.getName().contains("시그니처"))
                    note = "(만 20세 도래 시까지 할인) ";
                StringBuilder html = new StringBuilder();
                if (note.length() > 0)
                    html.append("<sup><font color=" + "#eb4079" + "><small><small><small>" + note + "</small></small></small></font></sup>");
                // Rounds to the nearest 10 won: 1,234 becomes 1,230 and 1,235 becomes 1,240. A
                // rounded zero shows an empty cell, and a negative amount is shown as 0.
                int amount = Math.round(d.getAmount(false) / 10f) * 10;
                ((TextView) discountContainer.getChildAt(i)).setPadding(padding12dp, 0,
                        d.isCommon() || d.getCount() != 0 ? padding12dp : padding6dp, 0);
                ((TextView) discountContainer.getChildAt(i)).setText(amount == 0 ? ""
                        : Html.fromHtml(html + formatWon(Math.max(amount, 0), true)));
            }
        } else {
            discountContainer.removeAllViews();
        }

        // Runs after the discount rows are filled so the summary uses the amounts just set.
        rebuildItemRows();
        deviceDiscountNameText.setText(detailModel.getDiscountMode().getLabel());

        int deviceDiscount = detailModel.getInstallmentDiscount(true);
        deviceDiscountText.setText(formatWon(deviceDiscount, true));

        String specName = detailModel.getBenefitText();
        if (detailModel.getDiscountRate() > 0) {
            if (specName.contains("차상위") || specName.contains("주거/교육")) {
                specName += "(12,100원+35%, 최대 23,650원)";
            } else if (specName.contains("연금")) {
                specName += "(50%, 최대 12,100원)";
            } else {
                String suffix;
                int v;
                if (detailModel.getDiscountType() == DiscountType2.PERCENT) {
                    v = detailModel.getDiscountRate();
                    suffix = "%";
                } else {
                    // Fixed-amount welfare values are shown with one tenth added: 10,000 is shown
                    // as "11,000원".
                    v = (detailModel.getDiscountRate() + detailModel.getDiscountRate() / 10);
                    suffix = "원";
                }
                specName += "(" + StringUtil.addCommas("" + v) + suffix + ")";
            }
        }
        welfareNameText.setText(specName);

        int finalAmount = detailModel.getWelfareDiscount(true);
        welfareDiscountText.setText(formatWon(finalAmount, true));
        cardNameText.setText(StringUtil.isEmpty(detailModel.getPaymentPointName()) ? "" : detailModel.getPaymentPointName());
        cardDiscountText.setText(formatWon(detailModel.getPaymentPointCount(), true)); // the after card's monthly discount (its count), beside its name

        int totalAmount = detailModel.getSubsidyTotal(true);
        totalText.setText(formatWon(totalAmount, false));

        // The benefit section exists only for LG and KT. Other carriers just hide both buttons.
        if (carrier == Carrier.LG || carrier == Carrier.KT) {
            if (detailModel.getDataEntries() == null || !detailModel.hasDataEntry()) {
                joinButton.setVisibility(View.GONE);
                boramButton.setVisibility(View.GONE);
                benefitContainer.setVisibility(View.GONE);
                benefitTotalText.setText("");
                benefitMonthsText.setText("");
            } else {
                boolean hasBorame = false;
                for (int i = 0; i < detailModel.getDataEntries().length; ++i)
                    if (detailModel.getDataEntries()[i].getCount() > 0 && detailModel.getDataEntries()[i].getItem().getName().contains(PlanItem.BORAM120.getShortName(true))) {
                        hasBorame = true;
                        break;
                    }
                if (carrier == Carrier.KT && hasBorame) {
                    boramButton.setVisibility(View.VISIBLE);
                    boramButton.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
                    boramButton.setOnClickListener(view -> openBoramLookup(view));
                } else {
                    boramButton.setVisibility(View.GONE);
                }

                // The flag is reused. This pass looks for any chosen entry other than BORAM120,
                // which decides whether the join button shows.
                hasBorame = false;
                for (int i = 0; i < detailModel.getDataEntries().length; ++i)
                    if (detailModel.getDataEntries()[i].getCount() > 0 && !detailModel.getDataEntries()[i].getItem().getName().contains(PlanItem.BORAM120.getShortName(true))) {
                        hasBorame = true;
                        break;
                    }
                joinButton.setVisibility(hasBorame ? View.VISIBLE : View.GONE);
                joinButton.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);
                // This assumes the benefit array has at least one element. Its first plan titles
                // the button even when the button is hidden.
                joinButton.setText(detailModel.getDataEntries()[0].getItem().getShortName(true) + "\n가입하기");
                joinButton.setOnClickListener(view -> onPartnerJoinClick(view));

                benefitContainer.setVisibility(View.VISIBLE);
                StringBuilder months = new StringBuilder();
                int totalBenefit = 0;
                // Rows beyond the array length, null entries and entries with a count of 0 are
                // hidden. Rows and entries are matched by index.
                for (int i = 0; i < benefitContainer.getChildCount(); ++i) {
                    if (i >= detailModel.getDataEntries().length) {
                        benefitContainer.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        DataEntry item = detailModel.getDataEntries()[i];
                        if (item == null) {
                            benefitContainer.getChildAt(i).setVisibility(View.GONE);
                        } else {
                            benefitContainer.getChildAt(i).setVisibility(item.getCount() == 0 ? View.GONE : View.VISIBLE);
                            String info = "";
                            int cost = 0;
                            if (item.getCount() > 0) {
                                info = "(" + item.getItem().getVisitCount() + "개월 " + item.getItem().getDescription();
                                if (item.getCount() > 1)
                                    info += ", " + item.getCount() + "구좌";
                                info += ")";
                                cost = item.getItem().getMonthlyDiscount() * item.getCount();
                            }
                            ((TextView) benefitContainer.getChildAt(i).findViewById(R.id.detail_v_0c35)).setText(info);
                            ((TextView) benefitContainer.getChildAt(i).findViewById(R.id.detail_v_0c34)).setText(formatWon(cost, true));
                            // Entries with a count of 0 add nothing here because the total is
                            // multiplied by the count.
                            totalBenefit += item.getItem().getTotalDiscount() * item.getCount();
                            if (item.getCount() > 0) {
                                int m = item.getItem().getVisitCount();
                                // Each month value is listed once, for example "24개월, 12개월".
                                if (!months.toString().contains(String.valueOf(m))) {
                                    if (months.length() > 0)
                                        months.append(", ");
                                    months.append(m);
                                    months.append("개월");
                                }
                            }
                        }
                    }
                }

                benefitTotalText.setText("(총 -" + StringUtil.formatAmount(totalBenefit) + "원)");
                benefitMonthsText.setText(months.toString());
            }

            String note = detailModel.getCarrierNote();
            // Only the two BORAM full names stay on one line. Any other name has its first space
            // turned into a line break.
            if (!(note.equals(PlanItem.BORAM120.getName()) || note.equals(PlanItem.BORAM85N.getName())))
                note = detailModel.getCarrierNote().replaceFirst(" ", "\n");
            benefitPlanText.setText(note);
        } else {
            boramButton.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
        }

        // Runs last so the refresh sees every field set above.
        postRefresh();
    }

    static boolean isBenefitValid(MobileDetailActivity activity, CardInfo cardInfo) {
        // True when the card no longer fits the quote (its callers reset it then).
        return !activity.isCardAvailable(cardInfo);
    }

    private void refreshOnDateChange() {
        if (calendarSource == null)
            return;

        Calendar calendar = calendarSource.getSelectedDate();
        Calendar today = Calendar.getInstance();
        // Only year, month and day are compared, so the time of day never triggers a reset.
        if (calendar.get(Calendar.YEAR) != today.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != today.get(Calendar.MONTH)
                || calendar.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
            calendarSource.setDate(Calendar.getInstance());
            // The toast is posted to the main looper 150 ms after the date is reset to today.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showTodayInitToast(), 150L);
        }
    }

    private void handleListResult(boolean showError, ApiResult result) {
        if (result.isSuccess()) {
            List items = result.getData();
            if (items != null && items.size() != 0) {
                // A non-empty list is shown unless it was already shown. showError forces it to
                // show again. The icon shows whenever the list is non-empty.
                if (!CyvoVikFragment.Companion.isAlreadyShown(result.getData()) || showError) {
                    showSelection(items);
                }
                listIcon.setVisibility(View.VISIBLE);
            } else {
                listIcon.setVisibility(View.GONE);
            }
        }
        else {
            // The failure message is only shown when showError is set. The icon is hidden either
            // way.
            if (showError)
                ToastUtil.showToast(asBaseActivity().getApplicationContext(), result.getMessage());
            listIcon.setVisibility(View.GONE);
        }
    }

    private void onInstallmentSelected(ArrayList<String> instList, AdapterView<?> adapterView, View view, int position, long id) {
        // The last list entry stands for no installment (0 months). Every other entry must be a
        // number followed by "개월", or parseInt throws.
        if (position == instList.size() - 1) {
            detailModel.setContractMonths(0);
        } else {
            String selectedInst = instList.get(position);
            detailModel.setContractMonths(Integer.parseInt(selectedInst.replace("개월", "")));
        }
        refreshOptions();
    }

    private void resetPaymentOption() {
        // Leaves sangdam mode and returns to the GONGSI discount with no extra charge before the
        // plan state is refreshed.
        sangdamMode = false;
        detailModel.setDiscountMode(DiscountType.GONGSI);
        detailModel.setExtraCharge(0);
        refreshPlanState(false);
    }

    private void showCardDiscountNotice(PlanInfo planInfo) {
        boolean showDiscountCard = isSpecialDiscountEligible(planInfo);
        boolean showDiscountCombo = hasDiscountCombo(planInfo);
        if ((showDiscountCard || showDiscountCombo)) {
            boolean replaceByWooriCard = false;
            // Either condition switches the card named in the message, and neither switches it
            // back.
            if (showDiscountCard && detailModel.getPointUnit().contains("현대"))
                replaceByWooriCard = true;
            if (showDiscountCombo && detailModel.getPaymentPointName().contains("현대"))
                replaceByWooriCard = true;
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("변경 시 요금제는 ").append(replaceByWooriCard ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2").append("의\n추가할인 프로모션");
            // Which sentence ending is used depends on whether the card condition matched. The
            // combo wording is used only when it alone matched.
            if (showDiscountCard) {
                messageBuilder.append(" 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다.");
            } else {
                messageBuilder.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
            }
            MessageDialog noticeDialog = new MessageDialog(activityContext);
            // The dialog is 55% of the screen width.
            noticeDialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.55f));
            noticeDialog.setTopText(messageBuilder.toString());
            noticeDialog.setPositiveButton(null);
            noticeDialog.show();
        }
    }

    static boolean checkSelectionEmpty(MobileDetailActivity activity) {
        return activity.isPlanMissing();
    }

    private void updateRowVisibility() {
        // Rows are addressed by position, up to index 5. Errors while setting their visibility are
        // ignored.
        if (rowContainer.getChildCount() > 4) {
            boolean isUnableModel = StorageUtils.isExcludedModel(detailModel.getModelCode());
            boolean isContract = detailModel.isNotPurchased();
            boolean isSubsidy = isContract && detailModel.getDeviceCode() != null && detailModel.getDeviceCode().contains("자급제");
            try {
                rowContainer.getChildAt(0).setVisibility(View.GONE);
                rowContainer.getChildAt(1).setVisibility((isContract && !isSubsidy ? View.GONE : View.VISIBLE));
                rowContainer.getChildAt(2).setVisibility(isContract && !isSubsidy ? View.GONE : View.VISIBLE);
                rowContainer.getChildAt(3).setVisibility(isContract ? View.GONE : View.VISIBLE);
                rowContainer.getChildAt(4).setVisibility(isUnableModel ? View.GONE : View.VISIBLE);
                // Row 5 is hidden for SIM-only plans except on MMobile, UMobi and Hello.
                rowContainer.getChildAt(5).setVisibility(isContract && carrier != Carrier.MMobile && carrier != Carrier.UMobi && carrier != Carrier.Hello ? View.GONE : View.VISIBLE);
            } catch (Exception ignore) {
            }
            Calendar todayCal = currentCalendar();
            // The exchange date is set to today whenever the rows are laid out.
            updateExchangeDate(todayCal.get(Calendar.YEAR), todayCal.get(Calendar.MONTH), todayCal.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void scrollToSection() {
        scrollToOffset(findViewById(R.id.editDate).getTop());
    }

    private void onContractMonthSelected(ArrayList<String> contractMonthsList, AdapterView<?> adapterView, View view, int position, long id) {
        // The last list entry stands for no rental term. It sets 0 months and clears the excluded
        // flag.
        if (position == contractMonthsList.size() - 1) {
            detailModel.setRentalMonths(0);
            detailModel.setExcluded(false);
        } else {
            String selected = contractMonthsList.get(position);

            try {
                detailModel.setRentalMonths(Integer.parseInt(selected.replace("개월", "")));
                detailModel.setExcluded(false);
            } catch (NumberFormatException e) {
                // Entries such as "12개월(추가 12개월 사전예약)" fail the first parse because only the "개월"
                // parts are removed. This retry strips the whole suffix, giving 12, and marks the
                // plan excluded. Any other format still throws here.
                detailModel.setRentalMonths(Integer.parseInt(selected.replace("개월(추가 12개월 사전예약)", "")));
                detailModel.setExcluded(true);
            }

            // In sangdam mode, picking a term switches the discount mode to CHOICE before the
            // options are redrawn.
            if (sangdamMode) {
                detailModel.setDiscountMode(DiscountType.CHOICE);
                refreshPlanState(false);
            }
        }

        refreshOptions();
    }

    // Subtracts the amount from the four deductions in order until it is used up.
    private void distributeAmount(int amount) {
        // Deductions are consumed in a fixed order: cash discount, points, extra discount, then
        // benefit. Amounts {3,000, 2,000, 0, 1,000} with 4,000 to take leave {0, 1,000, 0, 1,000}.
        // Any amount left after all four reach zero is dropped.
        int[] deposits = {detailModel.getCashDiscount(), detailModel.getPointAmount(), detailModel.getExtraDiscount(), detailModel.getBasicDiscount()};

        for (int i = 0; i < 4; ++i) {
            int toSubtract = Math.min(deposits[i], amount);
            if (deposits[i] >= toSubtract) {
                deposits[i] -= toSubtract;
                amount -= toSubtract;
            }
            if (amount == 0)
                break;
        }

        // All four values are written back even if the loop stopped early, so deductions it never
        // reached are stored unchanged.
        detailModel.setCashDiscountValue(deposits[0]);
        detailModel.setPointAmount(deposits[1]);
        detailModel.setExtraDiscount(deposits[2]);
        detailModel.setBenefits(deposits[3], detailModel.getItemList());
    }

    private void showDiscountNotice() {
        int pointsValue;
        // Number of months used for the calculation; 24 when none is set.
        if (detailModel.getBasicFeeValue() > 0) {
            pointsValue = detailModel.getBasicFeeValue();
        } else {
            pointsValue = 24;
        }
        // Shown only for KT with positive remaining and payment point counts, a light card whose
        // autopay is not 미필수 (as the card sheet checks it), and an amount below pointCount × months. For example, 10000 × 24
        // = 240000, so an amount of 200000 shows the notice. The product is int arithmetic.
        if (carrier == Carrier.KT && detailModel.getRemainingPoints() > 0 && !detailModel.getRewardPoints().getAutoPayType().equals("미필수") && detailModel.getPaymentPointCount() > 0
                && detailModel.getCalcInput().remainingAmount() < detailModel.getPointCount() * pointsValue) {
            MessageDialog messageDialog = new MessageDialog(activityContext);
            messageDialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.7f));
            SpannableString spannableString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
            // Indices 0–6 cover exactly "※ 주의 ※". Changing that prefix needs a new end index.
            spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.detail_highlight_text, null)), 0, 6, 0);
            // The span runs from the first "더블할인으로" to the end. If that word leaves the text,
            // indexOf returns -1 and setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.text_highlight, null)), spannableString.toString().indexOf("더블할인으로"), spannableString.length(), 0);
            messageDialog.setTopText(spannableString);
            messageDialog.setBodyText(new SpannableString("더블할인으로 진행 시\n{잔여 할부원금이 " + StringUtil.formatPrice(detailModel.getPointCount() * pointsValue, false) + " 미만(" + pointsValue + "개월 기준)}인 경우\n월 " + StringUtil.formatPrice(detailModel.getPointCount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."));
            messageDialog.setPositiveButton(null);
            messageDialog.show();
        }
    }

    // Static accessor that forwards to the private item handler.
    static void dispatchParcelItem(MobileDetailActivity activity, ParcelItem item) {
        setSelectedParcel(activity, item);
    }

    private void requestRecordAudioPermission() {
        // Built and configured once. Later calls reuse the same recorder and only request again.
        if (recorder == null) {
            (recorder = new AudioRecorder(this)).setShowRationale(false);
            recorder.setLauncher(requestPermissionLauncher);
            recorder.setListener(new AudioRecorder.Listener() {
                @Override
                public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
                    // Passes the result back so the recorder can decide between granted and
                    // denied.
                    MobileDetailActivity.this.recorder.onRequestPermissionsResult(permissions, grantResults);
                }

                @Override
                public void onRecordingStarted() {
                    // The tag lookup keeps repeated starts from stacking several result dialogs.
                    if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
                        ResultFragment.Companion.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), ResultFragment.class.getName());
                    }
                }

                @Override
                public void onRecordingStopped() {}
            });

            recorder.setFinishOnDenied(false);
            recorder.setShowSettings(false);
            recorder.setPermission(PermissionType.RECORD_AUDIO);
        }
        recorder.request();
    }

    private void applyValues(String promoText, int discountAmount, boolean combo, boolean isDisable) {
        detailModel.setPromoText(promoText);
        detailModel.setDiscountAmount(discountAmount);

        // Runs after both values are stored, so the options reflect the new promo text and
        // discount together.
        refreshOptions();
    }

    /**
     * One click handler for the whole screen, dispatching on view id. The first matching branch
     * wins. Most branches open a dialog whose result comes back through an on...() callback, and
     * detailModel is read at click time.
     */
    private void onViewClicked(View view) {
        if (view.getId() != R.id.textview_pgb_title1 && view.getId() != R.id.textview_bselect_text1) {
            if (view.getId() != R.id.layout_layout1_copy && view.getId() != R.id.view_c_divider) {
                if (view.getId() == R.id.textview_pm_pay_price_title) {
                    // Builds a summary with the point park and extra points cleared. The cap then
                    // reflects the balance before any point park. Without the reset, an amount
                    // already applied would shrink the maximum offered on each re-edit.
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    summary.setBenefits(0, null);
                    summary.setExtraPoints(new CardInfo());
                    if (this.detailModel.hasPaymentType()) {
                        summary.setPaymentType(PaymentType.NONE);
                        // Payment type is set to NONE and installment months back to 24 whenever a
                        // payment type is set. This keeps a chosen point or cash payment out of
                        // the remaining amount.
                        summary.setBasicFee(24);
                    }
                    int maxAmount = summary.getCalcInput().remainingAmount();
                    // The sheet opens on the point park already applied (its amount and items, as
                    // setBenefits keeps them), for the carrier, capped at the remaining amount.
                    PointSelectFragment pointDialog = new PointSelectFragment.PointSelectFragmentBuilder()
                            .setCarrier(this.carrier)
                            .setPointList(this.detailModel.getItemList())
                            .setDefaultPoint(this.detailModel.getBasicDiscount())
                            .setMaxPoint(maxAmount)
                            .build();

                    pointDialog.setOnPointSelectedListener((amount, items) -> onPointParkSelected(amount, items));
                    pointDialog.show(getSupportFragmentManager(), "dlg_pointPark");
                    Analytics.logEvent(activityContext, "\uc0c1\uc138\uc0c1\ub2f4 \ud3ec\uc778\ud2b8\ud30c\ud06c \ud074\ub9ad");
                } else if (view.getId() == R.id.detail_v_0b5b) {
                    Map params = new HashMap<>();
                    // The request carries the storage-card discount type code and a telecom index
                    // derived from both carrier and subCarrier.
                    params.put("dcd_type", CardData.CardKind.STORAGECARD.getCode());
                    params.put("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
                    presenter2.submitFields(params);
                } else if (view.getId() == R.id.detail_v_0b61) {
                    boolean isResellRental = this.detailModel.isRentalMode()
                            && this.detailModel.getProductType() == ProductType.TYPE_RESELL;
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    summary.setExtraCharge(0);
                    if (summary.hasPaymentType()) {
                        summary.setPaymentType(PaymentType.NONE);
                        summary.setBasicFee(24);
                    }
                    int maxAmount = summary.getCalcInput().remainingAmount();
                    PlanSummary noPaymentSummary = new PlanSummary(this.detailModel);
                    noPaymentSummary.setPaymentType(PaymentType.NONE);
                    noPaymentSummary.setExtraCharge(0);
                    noPaymentSummary.setExtraPoints(new CardInfo());
                    // This second summary always has payment type NONE and no plan discount or
                    // extra points. It yields the first-period amount shown alongside the cap,
                    // while maxAmount comes from the first summary.
                    LoanSchedule schedule = noPaymentSummary.getCalcInput();
                    int firstPeriodAmount;
                    // Resell products take the first installment period's value. All other
                    // products take the rounded balance of the whole schedule.
                    if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                        firstPeriodAmount = (int) schedule.getFirstPeriod().getValue();
                    } else {
                        firstPeriodAmount = schedule.getRoundedBalance();
                    }
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("\uc6d0");
                    // Integer.MAX_VALUE means no upper limit applies
                    if (maxAmount != Integer.MAX_VALUE) {
                        if (isResellRental) {
                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                    + StringUtil.formatNumber(maxAmount)
                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                    + StringUtil.formatNumber(firstPeriodAmount) + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                            // For resell rentals the first-period amount is passed as an enabled
                            // value, in addition to the maximum set below.
                            builder.setEnableValue(firstPeriodAmount);
                        } else {
                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 " + StringUtil.formatNumber(maxAmount)
                                    + "\uc6d0 \uc785\ub2c8\ub2e4.");
                        }
                        builder.setMaxValue(maxAmount);
                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                    }
                    NumberInputDialog inputDialog = builder.build();
                    inputDialog.setValueListener(value -> applyDataAmount(value));
                    inputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else if (view.getId() == R.id.caution2) {
                    MessageDialog noticeDialog = new MessageDialog(activityContext);
                    SpannableString title = new SpannableString("\u203b \uc911\uace0\ud3f0 \ud560\uc778\uc774\ub780?");
                    int color = ResourcesCompat.getColor(getResources(), R.color.text_highlight, null);
                    // The span end is fixed at 11. If the title text changes, this index must
                    // change too, since setSpan throws IndexOutOfBoundsException when the end is
                    // past the string length.
                    title.setSpan(new ForegroundColorSpan(color), 0, 11, 0);
                    noticeDialog.setTopText(title);
                    noticeDialog.setBodyText("\uace0\uac1d\ub2d8\uc758 \uae30\uc874 \ub2e8\ub9d0\uae30 (\uc911\uace0\ud3f0)\uc758 \uc911\uace0\uac00\ub97c\n\uc2e0\uaddc \ub2e8\ub9d0\uae30\uc5d0 \ud560\uc778\ud558\uc5ec \uac1c\ud1b5\ud560 \uc2dc \uc774\uc6a9");
                    noticeDialog.setConfirmListener(null);
                    noticeDialog.show();
                } else if (view.getId() != R.id.textview_payment_text1 && view.getId() != R.id.textview_prgs_text1) {
                    if (view.getId() == R.id.textview_act_pc_title) {
                        GulhabListDialog gulhabDialog = GulhabListDialog.Companion.newInstance(carrier, subCarrier, true);
                        gulhabDialog.setOnGulhabClickListener(new GulhabResultListener(this, gulhabDialog));
                        gulhabDialog.show(getSupportFragmentManager(), GulhabListDialog.class.getName());
                    } else if (view.getId() == R.id.textview_dcon_title) {
                        // Welfare discounts are offered only for major carriers. Others get a
                        // toast instead.
                        if (Carrier.isMajorCarrier(carrier)) {
                            DiscountSelectFragment welfareDialog = new DiscountSelectFragment.Builder().build();
                            welfareDialog.setListener((label, option, amount) -> selectDiscount(label, option, amount));
                            welfareDialog.show(getSupportFragmentManager(), "bokji");
                        } else {
                            ToastUtil.showToast(activityContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                        }
                    } else if (view.getId() == R.id.relativelayout_free_sms) {
                        // The builder takes this carrier flag as an int, 1 for KT and 0 otherwise.
                        // The dialog tag below also depends on it.
                        int isKt = carrier == Carrier.KT ? 1 : 0;
                        LifeServiceDialog.Builder lifeBuilder = new LifeServiceDialog.Builder(isKt);
                        lifeBuilder.setSubscriptions(this.detailModel.getDataEntries());
                        LifeServiceDialog lifeDialog = lifeBuilder.build();
                        lifeDialog.setListener(selected -> applyDataEntries(selected));
                        lifeDialog.show(getSupportFragmentManager(), carrier == Carrier.KT ? "\uad50\uc6d0" : "\ub300\uba85");
                    } else if (view.getId() == R.id.textview_pm_text1) {
                        PlanSelectDialog planDialog = PlanSelectDialog.Companion.newInstance(carrier, subCarrier, this.detailModel.getDeviceInfo(), (ParcelItem) planNameText.getTag());
                        planDialog.setOnPlanSelectedListener(plan -> applyProductPlan(plan));

                        planDialog.show(getSupportFragmentManager(), "PLAN");
                    } else if (isMissingSerial()) {
                        ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                    } else if (StringUtil.isEmpty(this.detailModel.getPlanCode())) {
                        ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                    } else if (view.getId() != R.id.textview_benefit_text1 && view.getId() != R.id.textview_detail_btn3) {
                        if (view.getId() != R.id.textview_payment_wm004 && view.getId() != R.id.textview_prgs_text2) {
                            if (view.getId() != R.id.detail_v_0b4e && view.getId() != R.id.textview_pm_float_title) {
                                if (view.getId() == R.id.textview_employ_manual_title) {
                                    if (this.detailModel.isPublicPlan()) {
                                        if (this.detailModel.isDiscountDeferred()) {
                                            ToastUtil.showToastWithDuration(activityContext,
                                                    "\uacf5\uc2dc\uc9c0\uc6d0\uae08\uc774 \ud655\uc778\ub418\uc9c0 \uc54a\uc544\n\uacf5\uc2dc\ucd94\uac00\uc9c0\uc6d0\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uacf5\uc2dc\uc9c0\uc6d0 \ud655\uc778 \ud6c4 \uc218\uae30\uc785\ub825 \ud574\uc8fc\uc138\uc694.",
                                                    17, 1);
                                            return;
                                        }
                                        // hasExtraPrice(false) must hold, otherwise nothing more
                                        // can be added and only a toast is shown.
                                        if (hasExtraPrice(false)) {
                                            // at most 15% of the public subsidy
                                            int limit = this.detailModel.getSupportAmount() * 15 / 100;
                                            int remaining;
                                            // Resell rentals compute the remainder from their own
                                            // schedule with the additional subsidy cleared. The
                                            // other product types subtract the subsidies from the
                                            // release price directly.
                                            if (this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                                PlanSummary summary = new PlanSummary(this.detailModel);
                                                summary.setExtraCharge(0);
                                                remaining = summary.getCalcInput().remainingAmount();
                                            } else if (this.detailModel.isRentalMode()
                                                    && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                                                // A percent promotion is converted to won from the
                                                // release price in float and truncated. For example,
                                                // 1,000,000 * (10 / 100.0F) gives 100,000. At large
                                                // prices the float product can be off by a few won
                                                // before the cast.
                                                int promotionDiscount = this.detailModel.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT
                                                        ? (int) (this.detailModel.getDeviceCost() * (this.detailModel.getSubscription().getPeriod() / 100.0F))
                                                        : this.detailModel.getSubscription().getPeriod();
                                                int priceAfterSubsidy = this.detailModel.getDeviceCost() - this.detailModel.getSupportAmount();
                                                remaining = priceAfterSubsidy - this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), true) - promotionDiscount;
                                            } else {
                                                int priceAfterSubsidy = this.detailModel.getDeviceCost() - this.detailModel.getSupportAmount();
                                                remaining = priceAfterSubsidy - this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), true);
                                            }
                                            // The remaining price can go negative when the
                                            // subsidies exceed the release price. The outer max
                                            // keeps the offered cap at 0 or above. The inner min
                                            // keeps it within both the 15% limit and the remaining
                                            // price.
                                            int max = Math.max(Math.min(limit, remaining), 0);
                                            double unit = Carrier.getDivisor(carrier);
                                            // Rounds the cap down to a whole multiple of the
                                            // carrier's divisor. For example, max 49,999 with a
                                            // divisor of 1,000 gives floor(49.999) * 1,000 =
                                            // 49,000. The divisor is a double, so the division is
                                            // not integer division.
                                            int roundedMax = (int) (Math.floor(max / unit) * unit);
                                            AdditionalDiscountDialog discountDialog = AdditionalDiscountDialog.Companion.newInstance(carrier, roundedMax, true);
                                            // Prefills the dialog with the additional subsidy
                                            // already applied.
                                            discountDialog.restoreDiscount(this.detailModel.getDiscountBase());
                                            discountDialog.setOnApplyListener(value -> applyDataAmount(value));
                                            discountDialog.show(getSupportFragmentManager(), AdditionalDiscountDialog.class.getName());
                                        } else {
                                            ToastUtil.showToast(activityContext,
                                                    "\ub354 \uc774\uc0c1 \ucd94\uac00 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                        }
                                    } else {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uc77c \ub54c\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    }
                                } else if (view.getId() == R.id.cash_layout) {
                                    if (this.detailModel.isPublicPlan()) {
                                        ConversionDiscountDialog conversionDialog = ConversionDiscountDialog.Companion.newInstance(carrier,
                                                this.detailModel.isRentalMode(), this.detailModel.getModelName(), this.detailModel.getModelId(),
                                                this.detailModel.getPriceCode(), this.detailModel.getInstallmentFee());
                                        int conversionSubsidy;
                                        if (this.detailModel.hasConversionSubsidy()) {
                                            conversionSubsidy = this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), false);
                                        } else {
                                            // -1 tells the dialog that the model has no conversion
                                            // subsidy, as distinct from a real amount of 0.
                                            conversionSubsidy = -1;
                                        }
                                        conversionDialog.setSelectedDiscount(conversionSubsidy);
                                        conversionDialog.setOnApplyListener(value -> applySwitchSupport(value));
                                        conversionDialog.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                                    } else {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uc77c \ub54c\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    }
                                } else if (view.getId() == R.id.textview_employ_report_chryn) {
                                    if (hasExtraPrice(true)) {
                                        // 18 and 8 mean the conversion subsidy could not be confirmed
                                        if (this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), false) != 18
                                                && this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), false) != 8) {
                                            // Same 15% rule and truncation as the public
                                            // additional subsidy, but based on the conversion
                                            // subsidy total. The product must likewise fit in an
                                            // int.
                                            int limit = this.detailModel.getInstallmentFee() * 15 / 100;
                                            int remaining;
                                            if (this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                                                int promotionDiscount = this.detailModel.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT
                                                        ? (int) (this.detailModel.getDeviceCost() * (this.detailModel.getSubscription().getPeriod() / 100.0F))
                                                        : this.detailModel.getSubscription().getPeriod();
                                                // Unlike the public-subsidy cap, this one also
                                                // subtracts the public additional subsidy. It uses
                                                // the base conversion subsidy, so the conversion
                                                // additional subsidy being edited is not counted
                                                // against itself.
                                                int priceAfterSubsidy = this.detailModel.getDeviceCost() - this.detailModel.getSupportAmount() - this.detailModel.getDiscountBase();
                                                remaining = priceAfterSubsidy - this.detailModel.getInstallmentOf(this.detailModel.isCarrierPlanValid()) - promotionDiscount;
                                            } else {
                                                int priceAfterSubsidy = this.detailModel.getDeviceCost() - this.detailModel.getSupportAmount() - this.detailModel.getDiscountBase();
                                                remaining = priceAfterSubsidy - this.detailModel.getInstallmentOf(this.detailModel.isCarrierPlanValid());
                                            }
                                            int max = Math.max(Math.min(limit, remaining), 0);
                                            double unit = Carrier.getDivisor(carrier);
                                            int roundedMax = (int) (Math.floor(max / unit) * unit);
                                            AdditionalDiscountDialog discountDialog = AdditionalDiscountDialog.Companion.newInstance(carrier, roundedMax, false);
                                            discountDialog.restoreDiscount(this.detailModel.getRentalFee());
                                            discountDialog.setOnApplyListener(value -> onConversionAdditionalSubsidyEntered(value));

                                            discountDialog.show(getSupportFragmentManager(), AdditionalDiscountDialog.class.getName());
                                            // Returns so the unconfirmed-subsidy toast below is
                                            // shown only when the conversion subsidy matches one
                                            // of those values.
                                            return;
                                        }
                                        ToastUtil.showToastWithDuration(activityContext,
                                                "\uc804\ud658\uc9c0\uc6d0\uae08\uc774 \ud655\uc778\ub418\uc9c0 \uc54a\uc544\n\uc804\ud658\ucd94\uac00\uc9c0\uc6d0\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc804\ud658\uc9c0\uc6d0 \ud655\uc778 \ud6c4 \uc218\uae30\uc785\ub825 \ud574\uc8fc\uc138\uc694.",
                                                17, 1);
                                        return;
                                    }
                                    ToastUtil.showToast(activityContext,
                                            "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                } else if (view.getId() == R.id.detail_v_0b63) {
                                    PlanSelectDialog connectDialog = PlanSelectDialog.Companion.newInstance(carrier, subCarrier, this.detailModel.getDeviceInfo(), null);
                                    connectDialog.setOnPlanSelectedListener(result -> applyProductPlan(result));
                                    connectDialog.show(getSupportFragmentManager(), PlanSelectDialog.class.getSimpleName());
                                } else if (view.getId() == R.id.hint_text) {
                                    RentalDetailFragment.Builder rentalBuilder = new RentalDetailFragment.Builder();
                                    rentalBuilder.setPromotion(this.detailModel.getSubscription());
                                    rentalBuilder.setPlanSummary(new PlanSummary(this.detailModel));
                                    PlanInfo plan;
                                    // The rental fragment receives a null plan when none is
                                    // selected.
                                    if (isPlanMissing()) {
                                        plan = null;
                                    } else {
                                        plan = new PlanInfo(getSelection());
                                    }
                                    rentalBuilder.setPlan(plan);
                                    RentalDetailFragment rentalFragment = rentalBuilder.build();
                                    rentalFragment.setOnAppliedListener(result -> applyInstallmentSupport(result));
                                    rentalFragment.show(activityContext.getSupportFragmentManager(), RentalDetailFragment.class.getName());
                                } else if (view.getId() == R.id.certified_true_text) {
                                    int arrayRes = carrier == Carrier.SKT ? R.array.detail_discount_types_skt
                                            : carrier == Carrier.KT ? !StorageUtils.isExcludedModel(this.detailModel.getDeviceCode()) ? R.array.detail_discount_types_kt_storage : R.array.detail_discount_types_kt
                                            : carrier == Carrier.LG ? R.array.detail_discount_types_lg : R.array.detail_discount_types_mvno;
                                    List<String> list = Arrays.asList(getResources().getStringArray(arrayRes));
                                    ArrayList<String> items = new ArrayList<>(list);
                                    ArrayUtil[] options = ArrayUtil.toArray(items);
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener(new DiscountTypeListener(this, items));
                                    // The first option is dropped only when a major carrier, an
                                    // unsupported storage size, a non-rental model and a discount
                                    // setting not yet applied all coincide. Both branches show the
                                    // same dialog.
                                    if (Carrier.isMajorCarrier(carrier) && StorageUtils.isExcludedModel(this.detailModel.getDeviceCode())) {
                                        if (!this.detailModel.isRentalMode() && !this.detailModel.isPublicPlan()) {
                                            items.remove(0);
                                            listDialog.setItems(ArrayUtil.toArray(items));
                                        }
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    } else {
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    }
                                } else if (view.getId() == R.id.textview_plan_txt11) {
                                    ArrayList<String> items;
                                    if (carrier != Carrier.MMobile && carrier != Carrier.Hello) {
                                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.detail_installment_months)));
                                    } else {
                                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.detail_installment_months_mvno)));
                                    }
                                    // The same final option is appended whatever the carrier.
                                    items.add("\ubb34\uc57d\uc815");
                                    ArrayUtil[] options = ArrayUtil.toArray(items);
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener((parent, itemView, position, id) -> onInstallmentSelected(items, parent, itemView, position, id));
                                    listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                } else if (view.getId() == R.id.textview_pm_type || view.getId() == R.id.textview_pm_type_title) {
                                    // The instalment months' row (balanceText2, getBasicFeeValue) and its title: the
                                    // terms the device price is spread over, which the monthly instalment takes.
                                    ArrayList<String> terms = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.detail_installment_months)));
                                    ListDialog listDialog = new ListDialog.Builder(ArrayUtil.toArray(terms)).build();
                                    listDialog.setOnItemClickListener((parent, itemView, position, id) -> {
                                        this.detailModel.setBasicFee(Integer.parseInt(terms.get(position).replace("개월", "")));
                                        refreshOptions();
                                    });
                                    listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                } else if (view.getId() == R.id.textview_plan_txt6) {
                                    // Blocked for public-subsidy types, except in sangdamMode,
                                    // where selective contract stays available.
                                    if (this.detailModel.isPublicPlan() && !sangdamMode) {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uacfc \ub3d9\uc2dc\ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    } else {
                                        List<String> list = Arrays.asList(new String[]{"24\uac1c\uc6d4", "12\uac1c\uc6d4",
                                                "\ubb34\uc57d\uc815"});
                                        ArrayList<String> items = new ArrayList<>(list);
                                        if (Carrier.isMajorCarrier(carrier)) {
                                            // Major carriers get a fourth option inserted at index
                                            // 2, before the last entry. Positions therefore differ
                                            // by carrier. The callback receives the list itself,
                                            // so it can resolve the choice by text.
                                            items.add(2,
                                                    "12\uac1c\uc6d4(\ucd94\uac00 12\uac1c\uc6d4 \uc0ac\uc804\uc608\uc57d)");
                                        }
                                        ArrayUtil[] options = ArrayUtil.toArray(items);
                                        ListDialog listDialog = new ListDialog.Builder(options).build();
                                        listDialog.setOnItemClickListener((parent, itemView, position, id) -> onContractMonthSelected(items, parent, itemView, position, id));
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    }
                                } else if (view.getId() == R.id.detail_v_0ba8) {
                                    ModelPickerDialog carrierDialog = new ModelPickerDialog.Companion.Builder().build();
                                    carrierDialog.setClickListener(new CarrierSelectListener(this));
                                    carrierDialog.show(getSupportFragmentManager(), ModelPickerDialog.class.getName());
                                }
                            } else {
                                boolean isPoint = view.getId() == R.id.detail_v_0b4e;
                                boolean isCash = view.getId() == R.id.textview_pm_float_title;
                                // True when the tapped button matches the payment type already in
                                // effect. The callbacks use it to decide whether the current
                                // payment type is affected.
                                boolean samePaymentType = isPoint && this.detailModel.getPaymentType() == PaymentType.POINT
                                        || isCash && this.detailModel.getPaymentType() == PaymentType.CASH;
                                // Only the point button needs remaining extra price. Cash opens
                                // even when nothing is left.
                                if (isPoint && !hasExtraPrice(true)) {
                                    ToastUtil.showToast(activityContext,
                                            "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                boolean isResellRental = this.detailModel.isRentalMode()
                                        && this.detailModel.getProductType() == ProductType.TYPE_RESELL;
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                if (isPoint) {
                                    summary.setPointAmount(0);
                                }
                                if (isCash) {
                                    summary.setCashDiscountValue(0);
                                }
                                // Unlike the plan-discount path, installment months are left as
                                // they are here. Only the payment type is cleared.
                                if (this.detailModel.hasPaymentType()) {
                                    summary.setPaymentType(PaymentType.NONE);
                                }
                                summary.setExtraPoints(new CardInfo());
                                int maxAmount = summary.getCalcInput().remainingAmount();
                                // This summary has payment type NONE even when the model has none
                                // set. The first-period amount therefore never includes a point or
                                // cash payment.
                                PlanSummary noPaymentSummary = new PlanSummary(this.detailModel);
                                noPaymentSummary.setPaymentType(PaymentType.NONE);
                                if (isPoint) {
                                    noPaymentSummary.setPointAmount(0);
                                } else if (isCash) {
                                    noPaymentSummary.setCashDiscountValue(0);
                                }
                                noPaymentSummary.setExtraPoints(new CardInfo());
                                LoanSchedule schedule = noPaymentSummary.getCalcInput();
                                int firstPeriodAmount = this.detailModel.getProductType() == ProductType.TYPE_RESELL
                                        ? (int) schedule.getFirstPeriod().getTotal() : schedule.getRoundedBalance();
                                NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                                builder.setUnit("\uc6d0");
                                if (maxAmount != Integer.MAX_VALUE) {
                                    if (isResellRental) {
                                        builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                                + StringUtil.formatNumber(maxAmount)
                                                + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                                + StringUtil.formatNumber(firstPeriodAmount)
                                                + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                        builder.setEnableValue(firstPeriodAmount);
                                    } else {
                                        builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                + StringUtil.formatNumber(maxAmount) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                    }
                                    builder.setMaxValue(maxAmount);
                                    builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                                }
                                NumberInputDialog inputDialog = builder.build();
                                inputDialog.setValueListener(value -> applyPlanSelection(samePaymentType, firstPeriodAmount, isResellRental, isPoint, isCash, value));
                                // Resell rentals see a message dialog with preset-amount buttons.
                                // Otherwise the chooser list is shown, and direct input opens
                                // inputDialog from its callback.
                                if (isResellRental) {
                                    StringBuilder message = new StringBuilder();
                                    if (isPoint) {
                                        message.append("\uae30\ud0c0\ud560\uc778\uc744");
                                    } else {
                                        message.append("\ud604\uae08\ub0a9\ubd80\uc561\uc744");
                                    }
                                    message.append(" \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 ")
                                            .append(StringUtil.formatNumber(schedule.computeSubsidy(false)))
                                            .append("\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    app.dialog.MessageDialog.Builder messageBuilder = new app.dialog.MessageDialog.Builder();
                                    messageBuilder.setMessage(message.toString());
                                    messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                    if (isPoint || isCash) {
                                        messageBuilder.addButton("\ubbf8\uc801\uc6a9", v -> resetSelections(samePaymentType, isPoint, isCash, v));
                                    }
                                    messageBuilder.addButton("\uc9c1\uc811 \uc785\ub825", v -> openDialog(inputDialog, v));
                                    messageBuilder.addButton("\ucd5c\ub300 \uac00\ub2a5 \uae08\uc561 \uc801\uc6a9\n(" + StringUtil.formatNumber(maxAmount)
                                            + "\uc6d0)", v -> onOptionSelected(samePaymentType, isPoint, maxAmount, isCash, v));
                                    messageBuilder.addButton("1\uad6c\uac04 \uc804\uc561 \uc801\uc6a9\n(" + StringUtil.formatNumber(firstPeriodAmount) + "\uc6d0)",
                                            v -> onPaymentTypeSelected(isPoint, isCash, v));
                                    messageBuilder.build().show(getSupportFragmentManager(), MessageDialog.class.getName());
                                } else if (!isPoint && !isCash) {
                                    inputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
                                } else {
                                    ArrayUtil[] options = ArrayUtil.listOf("\ubbf8\uc801\uc6a9",
                                            new StringBuilder().append(isPoint ? "\uc804\uc561" : "\ud604\uae08")
                                            .append("\uc644\ub0a9").toString(),
                                            "\uc9c1\uc811\uc785\ub825\ud558\uae30");
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener((parent, itemView, position, id) -> onSortSelected(samePaymentType, isPoint, inputDialog, parent, itemView, position, id));
                                    listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                }
                            }
                        } else {
                            boolean isLightCard = view.getId() == R.id.textview_payment_wm004;
                            // Refuses to open the card screen until that card has a name.
                            if (StringUtil.isEmpty(isLightCard ? this.detailModel.getRewardPoints().getName() : this.detailModel.getPaymentPointsBalance().getName())) {
                                ToastUtil.showToast(activityContext,
                                        "\uce74\ub4dc\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uce74\ub4dc\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                                return;
                            }
                            if (isLightCard) {
                                CardDiscountFragment cardFragment = CardDiscountFragment.Companion.create(carrier, subCarrier, this.detailModel.getRewardPoints().getCardCode(), CardData.CardKind.LIGHTCARD);
                                cardFragment.setCardId(this.detailModel.getPriceCode());
                                cardFragment.setCardName(this.detailModel.getDeviceModel());
                                cardFragment.setCardInfo(this.detailModel.getRewardPoints());
                                cardFragment.setPromotionEnabled(!StringUtil.isEmpty(this.detailModel.getCardType()));
                                // Passes the addon names in model order. An empty addon list gives
                                // an empty array.
                                int size = this.detailModel.getAddons().size();
                                String[] addonNames = new String[size];
                                for (int index = 0; index < size; index++) {
                                    addonNames[index] = ((PlanInfo3) this.detailModel.getAddons().get(index)).getKeyword();
                                }
                                cardFragment.setCardNames(addonNames);
                                String lightCondition = this.detailModel.getRewardPoints().getCondition();
                                String afterCondition = this.detailModel.getPaymentPointsBalance().getCondition();
                                // Marks the light card as conditional only for non-KT carriers
                                // when both cards have a condition. One card's condition must
                                // differ from a fixed marker while the other's contains a second
                                // marker, checked in both directions.
                                cardFragment.setConfirmRequired(carrier != Carrier.KT && !StringUtil.isEmpty(lightCondition) && !StringUtil.isEmpty(afterCondition)
                                        && (!lightCondition.equals("\ubbf8\ud544\uc218") && afterCondition.contains("\uc870\uac74\ubd80")
                                        || !afterCondition.equals("\ubbf8\ud544\uc218") && lightCondition.contains("\uc870\uac74\ubd80")));
                                // The light card and extra points are cleared and payment type is
                                // set to NONE. The cap then excludes the light card discount being
                                // edited.
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                summary.setRewardPoints(new CardInfo());
                                summary.setExtraPoints(new CardInfo());
                                summary.setPaymentType(PaymentType.NONE);
                                LoanSchedule schedule = summary.getCalcInput();
                                int maxAmount = schedule.remainingAmount();
                                if (isMissingSerial()) {
                                    maxAmount = -1;
                                }
                                if (carrier == Carrier.KT && !isMissingSerial()) {
                                    cardFragment.setFeeInfo(summary.getSubscription(), summary.getContractMonths(), summary.getDeviceCost(), summary.getCalcInput().getRoundedBalance());
                                }
                                if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                    cardFragment.setSelectedIndex(schedule.remainingAmount());
                                    int fullAmount = (int) schedule.getFirstPeriod().getValue();
                                    String notice = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                            + StringUtil.formatNumber(schedule.computeSubsidy(false))
                                            + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                    app.dialog.MessageDialog.Builder messageBuilder = new app.dialog.MessageDialog.Builder();
                                    messageBuilder.setMessage(notice);
                                    messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                    app.dialog.MessageDialog noticeDialog = messageBuilder.build();
                                    cardFragment.setMaxEnabled(this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL);
                                    cardFragment.setMaxButtonText("1\uad6c\uac04 \uc804\uc561 " + StringUtil.formatNumber(fullAmount) + "\uc6d0");
                                    cardFragment.setMaxDiscountAmount(fullAmount);
                                    cardFragment.setOptionDialog(noticeDialog);
                                } else {
                                    cardFragment.setSelectedIndex(maxAmount);
                                }
                                // The listener receives the schedule computed without the light
                                // card, so it works from the pre-card balance.
                                cardFragment.setCardTypeCallback(card -> onCardPicked(schedule, card));
                                cardFragment.show(getSupportFragmentManager(), CardDiscountFragment.class.getName());
                            } else {
                                CardDiscountFragment cardFragment = CardDiscountFragment.Companion.create(carrier, subCarrier, this.detailModel.getPaymentPointsBalance().getCardCode(), CardData.CardKind.AFTERCARD);
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                summary.setExtraPoints(new CardInfo());
                                int maxAmount = summary.getCalcInput().remainingAmount();
                                cardFragment.setSelectedIndex(isMissingSerial() ? -1 : maxAmount);
                                cardFragment.setCardInfo(this.detailModel.getPaymentPointsBalance());
                                cardFragment.setCardTypeCallback(card -> applyDiscountChange(false, summary, card));
                                cardFragment.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                            }
                        }
                    } else {
                        // The release-price button is refused in sangdamMode and for LG resell
                        // rentals. The subsidy button below is refused for LG resell rentals,
                        // fixed mode and sangdamMode.
                        if (view.getId() == R.id.textview_benefit_text1) {
                            if (sangdamMode) {
                                ToastUtil.showToast(activityContext,
                                        "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                            if (carrier == Carrier.LG && this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                ToastUtil.showToast(activityContext,
                                        "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \ucd9c\uace0\uac00\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                        }
                        if (view.getId() == R.id.textview_detail_btn3) {
                            if (carrier == Carrier.LG && this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                ToastUtil.showToast(activityContext,
                                        "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \uacf5\uc2dc\uc9c0\uc6d0\uae08\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                            if (!this.detailModel.isPublicPlan() || sangdamMode) {
                                ToastUtil.showToast(activityContext,
                                        "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                        }
                        // Read-only models ignore both buttons without showing a toast.
                        if (this.detailModel.isNotPurchased()) {
                            return;
                        }
                        boolean isReleasePrice = view.getId() == R.id.textview_benefit_text1;
                        String[] releasePriceOptions = {"\ucd5c\uc2e0 \ucd9c\uace0\uac00 \uc801\uc6a9",
                                "\ucd9c\uace0\uac00 \ubcc0\ub3d9\ub0b4\uc5ed",
                                "\ucd9c\uace0\uac00 \uc9c1\uc811\uc785\ub825"};
                        String[] subsidyOptions = {"\ucd5c\uc2e0 \uacf5\uc2dc\uc9c0\uc6d0\uae08 \uc801\uc6a9",
                                "\uacf5\uc2dc\uc9c0\uc6d0\uae08 \ubcc0\ub3d9\ub0b4\uc5ed",
                                "\uacf5\uc2dc\uc9c0\uc6d0\uae08 \uc9c1\uc811\uc785\ub825"};
                        // The subsidy button gets the subsidy options and the release-price button
                        // gets the release-price options. Both lists have three entries, so
                        // positions line up in the callback.
                        List<String> list = Arrays.asList(!isReleasePrice ? subsidyOptions : releasePriceOptions);
                        ArrayUtil[] options = ArrayUtil.toArray(new ArrayList<>(list));
                        ListDialog listDialog = new ListDialog.Builder(options).build();
                        listDialog.setOnItemClickListener((parent, itemView, position, id) -> onSpinnerSelected(isReleasePrice, parent, itemView, position, id));
                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                    }
                } else {
                    // Shared by the light-card and after-card benefit buttons. Only the light card
                    // is limited to major carriers.
                    boolean isLightCard = view.getId() == R.id.textview_payment_text1;
                    if (isLightCard && !Carrier.isMajorCarrier(carrier)) {
                        ToastUtil.showToast(activityContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                        return;
                    }
                    CardBenefitDialog.Params.Builder benefitBuilder = new CardBenefitDialog.Params.Builder();
                    benefitBuilder.setCard(isLightCard ? this.detailModel.getRewardPoints() : this.detailModel.getPaymentPointsBalance());
                    benefitBuilder.setPlanCode(this.detailModel.getPlanCode());
                    benefitBuilder.setModelName(this.detailModel.getModelName());
                    benefitBuilder.setHasOption(!StringUtil.isEmpty(this.detailModel.getCardType()));
                    int size = this.detailModel.getAddons().size();
                    String[] addonNames = new String[size];
                    for (int index = 0; index < size; index++) {
                        addonNames[index] = ((PlanInfo3) this.detailModel.getAddons().get(index)).getKeyword();
                    }
                    benefitBuilder.setAddons(addonNames);
                    benefitBuilder.setOtherCardCondition((isLightCard ? this.detailModel.getPaymentPointsBalance() : this.detailModel.getRewardPoints()).getCondition());
                    benefitBuilder.setOtherCardDescription((isLightCard ? this.detailModel.getPaymentPointsBalance() : this.detailModel.getRewardPoints()).getDescription());
                    benefitBuilder.setOtherCardName(isLightCard ? this.detailModel.getPaymentPointsBalance().getName() : this.detailModel.getRewardPoints().getName());
                    // The summary is adjusted only for the light card. The after card passes it
                    // through unchanged to the applied callback.
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    if (isLightCard) {
                        summary.setRewardPoints(new CardInfo());
                        summary.setExtraPoints(new CardInfo());
                        summary.setPaymentType(PaymentType.NONE);
                        LoanSchedule schedule = summary.getCalcInput();
                        int maxAmount = schedule.remainingAmount();
                        // -1 marks that no device is chosen. This path is reached without the
                        // device check used further down.
                        if (isMissingSerial()) {
                            maxAmount = -1;
                        }
                        // KT additionally receives installment details, but only once a device is
                        // selected.
                        if (carrier == Carrier.KT && !isMissingSerial()) {
                            benefitBuilder.setInstallmentInfo(summary.getSubscription(), summary.getContractMonths(), summary.getDeviceCost(), summary.getCalcInput().getRoundedBalance());
                        }
                        // Resell products get the schedule's remaining amount plus a first-period
                        // full-amount option and a notice dialog. Other products get maxAmount,
                        // which may be -1.
                        if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                            benefitBuilder.setMaxAmount(schedule.remainingAmount());
                            int fullAmount = (int) schedule.getFirstPeriod().getValue();
                            String notice = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                    + StringUtil.formatNumber(schedule.computeSubsidy(false))
                                    + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                            app.dialog.MessageDialog.Builder messageBuilder = new app.dialog.MessageDialog.Builder();
                            messageBuilder.setMessage(notice);
                            messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                            app.dialog.MessageDialog noticeDialog = messageBuilder.build();
                            benefitBuilder.setResellRental(this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL);
                            benefitBuilder.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtil.formatNumber(fullAmount) + "\uc6d0");
                            benefitBuilder.setFullAmount(fullAmount);
                            benefitBuilder.setNoticeDialog(noticeDialog);
                        } else {
                            benefitBuilder.setMaxAmount(maxAmount);
                        }
                    }
                    CardBenefitDialog benefitDialog = benefitBuilder.build(carrier, subCarrier, isLightCard ? CardData.CardKind.LIGHTCARD : CardData.CardKind.AFTERCARD);
                    benefitDialog.setOnCardAppliedListener(card -> applyDiscountChange(isLightCard, summary, card));
                    benefitDialog.show(getSupportFragmentManager(), CardBenefitDialog.class.getName());
                }
            } else {
                PlanInfo plan;
                // A button inside the applied-plan panel shows the applied plan. Any other such
                // button shows the current plan. A missing plan only shows a toast.
                if (view.getParent().equals(appliedPlanPanel)) {
                    plan = this.detailModel.getPriceInfo();
                } else {
                    plan = getSelection();
                }
                if (plan == null) {
                    ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                } else {
                    Analytics.logEvent(getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \uc694\uae08\uc81c \uc0c1\uc138\ubcf4\uae30 \ud074\ub9ad");
                    TelecomInfoFragment.newInstance(plan, carrier, subCarrier).show(getSupportFragmentManager(), "dalmelin_detail");
                }
            }
        } else if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            // The request code depends on which button was tapped and on sangdamMode. This lets
            // the result be told apart when the selection screen returns.
            int requestCode = view.getId() == R.id.textview_bselect_text1 ? 555 : sangdamMode ? 301 : 502;
            showDalmelinList(this.detailModel.getDeviceSerial(), requestCode);
        }
    }

    /**
     * Extra points may not exceed what is left to pay. For example, a rounded balance of 500000
     * minus 450000 in discounts leaves 50000. An extra point count of 60000 is then reset and the
     * toast is shown. Nothing happens without extra info or with an empty label.
     */
    private void showCardRemovedNotice() {
        if(detailModel.getExtraPointsObj() == null || StringUtil.isEmpty(detailModel.getExtraPointLabel())) return;

        int feeValue = detailModel.toCalcInput().getRoundedBalance();

        feeValue -= (detailModel.getPointAmount() + detailModel.getBasicDiscount() + detailModel.getRemainingPoints() + detailModel.getCashDiscount());

        if(detailModel.getExtraPointCount() > feeValue){

            detailModel.resetExtraPoints();

            ToastUtil.showToast(activityContext, "수납카드가 해제되었습니다.");
        }
    }

    private void showPaymentDialog() {
        new PenaltyServiceFragment.PenaltyArgs("할부/위약금 조회", true).createFragment().show2(getSupportFragmentManager(), PenaltyServiceFragment.class.getName());
    }

    public static void onIntegerChanged(MobileDetailActivity mobileDetailActivity, Integer integer) {
        mobileDetailActivity.updateItemStates(integer);
    }

    static CardIssueFragment.CardTypeListener getDalmelinSelection(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.createOnSelectListener();
    }

    /**
     * The server is asked only in rental mode with a product index. Otherwise the removed-items
     * toast runs at once with its last flag false. In the rental path, done runs only after the
     * response arrives.
     */
    private void checkValvoriaAndApply(String valvoriaIdx, String productIdx, boolean hasInstallment, boolean hasDiscount, boolean hasRental, boolean hasPoint, boolean hasCard, final boolean hasBasic, boolean hasCashPoint, boolean hasCashDiscount, boolean hadExtraPoints, boolean hasCashBenefit, boolean hadPostpone, Runnable done) {
        if(detailModel.isRentalMode() && !StringUtil.isEmpty(productIdx)) {
            ServerRequest request = new ProductResponseParser(activityContext, ProductResponseParser.RequestType.CHECK_VALVORIA, carrier, subCarrier) {
                @Override
                public void onResponse(int code, PlanResponse response) {
                    // Any status other than "Y" counts as invalid. The isRentalMode check below
                    // runs after clearSubscription, so it sees the cleared state.
                    boolean valid = response.getStatus().equals("Y");
                    if(!valid) {
                        MobileDetailActivity.getController(MobileDetailActivity.this).clearSubscription();
                        MobileDetailActivity.getController(MobileDetailActivity.this).setBasicFee(24);
                        if(MobileDetailActivity.getController(MobileDetailActivity.this).hasContractInfo() && !MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode()) {
                            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getController(MobileDetailActivity.this).setContractInfo(new ContractInfo());
                        }
                    }
                    // The last argument marks that the subscription was reset by this check.
                    MobileDetailActivity.applyOptionStates(MobileDetailActivity.this, true, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, !valid);
                    if(done != null) done.run();
                }
            };
            request.addParam("rd_idx", valvoriaIdx);
            request.addParam("ps_idx", productIdx);
            request.execute(true, false);
        } else {
            notifyReleasedDiscounts(true, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, false);
            if(done != null) done.run();
        }
    }

    /**
     * The int arguments are the values from before the refresh. An item counts as removed only
     * when it was above zero then and is zero after recalculate().
     */
    private void applyResult(boolean success, int refreshType, boolean valvoriaAvailable, int discountBase, int installmentFee, int rentalFee, int pointDiscount, int cardDiscount, int basicDiscount, int remainPoints, int cashDiscount, boolean hasCashBenefit, PlanInfo priceInfo) {
        priceInfo.setUnlimited(success);

        // Only these refresh types apply and recalculate the new price. The other types just
        // rebind the views.
        if(refreshType == 502 || refreshType == 301) {
            detailModel.setPriceInfo(priceInfo);
            detailModel.recalculate();

            boolean resetValvoria = false;
            if(detailModel.isRentalMode() && detailModel.getProductType() != ProductType.TYPE_POSTPONE) {
                // Trial fees go into a copy, so detailModel is untouched while the subsidy is
                // compared.
                PlanSummary preview = new PlanSummary(detailModel);
                preview.setMonthlyFeeA(priceInfo.getFee5g());
                preview.setMonthlyFeeB(priceInfo.getFeeLte());

                LoanSchedule schedule = preview.toCalcInput();
                int firstPayment = (int) schedule.getFirstPeriod().getValue();
                int calcDiscount = schedule.computeSubsidy(false);

                // A subsidy larger than the first payment is allowed only while the limit is
                // active. It then switches to CHOICE and, if no period is set, picks 12 excluded
                // months for LG without a sub-carrier and 24 otherwise.
                if(calcDiscount > firstPayment) {
                    if(detailModel.getSubscription().isEnabled()) {
                        detailModel.setDiscountMode(DiscountType.CHOICE);
                        if(detailModel.getPeriod() == 0) {
                            if(carrier == Carrier.LG && subCarrier == null) {
                                detailModel.setRentalMonths(12);
                                detailModel.setExcluded(true);
                            } else {
                                detailModel.setRentalMonths(24);
                                detailModel.setExcluded(false);
                            }
                        }
                    } else {
                        resetValvoria = true;
                    }
                } else if(valvoriaAvailable && !detailModel.getSubscription().supportsPrice(priceInfo.getDiscountedBase(true))) {
                    resetValvoria = true;
                }
                if(resetValvoria) {
                    detailModel.clearSubscription();
                }
            }

            boolean discountRemoved = discountBase > 0 && detailModel.getDiscountBase() == 0;
            // The installment fee is restored, not reported, so it has no flag of its own in the
            // toast below.
            if(installmentFee > 0 && detailModel.getInstallmentFee() == 0) {
                detailModel.restoreInstallmentFee();
            }
            boolean rentalRemoved = rentalFee > 0 && detailModel.getRentalFee() == 0;
            boolean pointRemoved = pointDiscount > 0 && detailModel.getPointAmount() == 0;
            boolean cardRemoved = cardDiscount > 0 && detailModel.getCardDiscount() == 0;
            boolean basicRemoved = basicDiscount > 0 && detailModel.getBasicDiscount() == 0;
            boolean cashPointRemoved = remainPoints > 0 && detailModel.getRemainingPoints() == 0;
            boolean cashRemoved = cashDiscount > 0 && detailModel.getCashDiscount() == 0;

            notifyReleasedDiscounts(true, discountRemoved, false, rentalRemoved, false, pointRemoved, cardRemoved, basicRemoved, cashPointRemoved, cashRemoved, hasCashBenefit, false, resetValvoria);
            refreshOptions();
            updateUsageTexts(); // this month's bill follows the new plan, as applyBundleData fills it on open
        } else {
            setProductTag(priceInfo);
            bindDetail(priceInfo);
            alignPanels();
        }

        // This runs after the views are bound. It expects getTaggedPlan() to be non-null whenever
        // the plan is selectable.
        if(refreshType == 555 && detailModel.hasCombination()) {
            PlanSummary dalmelinBase = getTaggedPlan();
            showSelectionDialog(false, detailModel.getPromoText(false), dalmelinBase.isSpecialPlan(), dalmelinBase.isOnSale(), dalmelinBase.getBasePrice(false), (name, paymentType, monthlyFee, installmentFee1) -> applyValues(name, paymentType, monthlyFee, installmentFee1));
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still handles it after view
     * receives a copy.
     */
    private static boolean forwardTouch(View view, View view2, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * The first child must be a TextView. The disabled look takes priority over selected, so
     * callers must set enabled state before calling this.
     */
    private void setOptionSelected(RelativeLayout layout, boolean selected) {
        layout.setSelected(selected);

        if (layout == this.firstOptionLayout) {
            layout.setSelected(selected);
            setOptionSelected(this.memoLayout, !selected); // 선택약정, the other half of the pair
        }
        if (!layout.isEnabled()) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(-5592406);
            layout.setBackgroundColor(-1381654);
        } else if (selected) {

            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.detail_check_icon, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(ContextCompat.getColor(activityContext, R.color.iot_option_text));
            layout.setBackgroundResource(R.drawable.iot_option_bg);
        } else {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(ContextCompat.getColor(activityContext, android.R.color.black));
            layout.setBackgroundResource(android.R.color.white);
        }
    }

    /**
     * The category stays null when there is no device model or the device is the customer's own.
     * The maker "애플" maps to IOS and everything else to ANDROID.
     */
    private void showInsuranceDialog(boolean useNewDialog) {
        InsuranceCategory insuranceCategory = null;
        boolean isExcluded = false;
        if (!(this.detailModel.getDeviceModel() == null || this.detailModel.isNotPurchased())) {
            if (this.detailModel.getMakerName().equals("애플")) {
                insuranceCategory = InsuranceCategory.IOS;
            } else {
                insuranceCategory = InsuranceCategory.ANDROID;
            }
        }
        String category = "";
        String excludedCategory = "버즈";
        if (useNewDialog) {
            // Since && binds tighter than ||, the rental flag is the whole LG condition OR
            // isExcluded. isExcluded is always false here. getSubscriptionCode() must be non-null
            // for LG in rental mode.
            InsuranceDialog insuranceDialog = InsuranceDialog.newInstance(this.carrier, this.subCarrier, insuranceCategory,
                    StorageUtils.isExcludedModel(this.detailModel.getDeviceSerial()) ? excludedCategory : category,
                    this.carrier == Carrier.LG && this.detailModel.isRentalMode() && !this.detailModel.getSubscriptionCode().contains("유예") || isExcluded,
                    this.detailModel.getExtraPointsObj() != null ? this.detailModel.getExtraPointsObj().getLabel() : "",
                    this.detailModel.getDeviceCode(),
                    this.detailModel.getDeviceModel(),
                    this.detailModel.getContractPeriod(),
                    this.detailModel.getDeviceCost()
            );
            insuranceDialog.setSelectionListener(contractInfo -> onContractSelected(contractInfo));
            insuranceDialog.show(getSupportFragmentManager(), InsuranceDialog.class.getName());
        } else {
            PhoneInsuranceFragment.Builder insuranceBuilder = new PhoneInsuranceFragment.Builder(this.carrier, this.subCarrier, insuranceCategory);
            insuranceBuilder.setModelType(this.detailModel.getDeviceCategory());
            insuranceBuilder.setEnableCategoryKeyword(StorageUtils.isExcludedModel(this.detailModel.getDeviceSerial()) ? excludedCategory : category);
            insuranceBuilder.setRentalMode(this.carrier == Carrier.LG && this.detailModel.isRentalMode() && !this.detailModel.getSubscriptionCode().contains("유예") || false);
            insuranceBuilder.setBasicCategory(this.detailModel.getExtraPointsObj() != null ? this.detailModel.getExtraPointsObj().getLabel() : category);
            insuranceBuilder.setPhoneName(this.detailModel.getDeviceCode());
            insuranceBuilder.setPhoneMaker(this.detailModel.getMakerName());
            insuranceBuilder.setPhoneMdIdx(this.detailModel.getContractPeriod());
            insuranceBuilder.setChulgoPrice(this.detailModel.getDeviceCost());
            PhoneInsuranceFragment phoneInsuranceFragment = insuranceBuilder.build();
            phoneInsuranceFragment.setOnProductSelectedListener(contractInfo -> onContractSelected(contractInfo));
            phoneInsuranceFragment.show2(getSupportFragmentManager(), PhoneInsuranceFragment.class.getName());
        }
    }

    static void refreshFromInfo(MobileDetailActivity mobileDetailActivity, PlanInfo planInfo) {
        mobileDetailActivity.setProductTag(planInfo);
    }

    private PlanSummary createDetailState(PlanInfo priceInfo) {
        return buildDetailState(priceInfo, -1, -1);
    }

    /**
     * Values are snapshotted before any change so that removals can be detected later. The bottom
     * margin is zeroed for type 555 or a null response.
     */
    private void handleLoadedResult(int refreshType, boolean repeat, Object response) {
        UsageInfo featureItem;
        if (refreshType == 555 || response == null) {
            ((LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams()).bottomMargin = 0;
        }
        featureItem = (UsageInfo) response;

        int previousDiscountBase = detailModel.getDiscountBase();
        int previousInstallmentFee = detailModel.getInstallmentFee();
        int previousRentalFee = detailModel.getRentalFee();
        int previousPointDiscount = detailModel.getPointAmount();
        int previousCardDiscount = detailModel.getCardDiscount();
        int previousBasicDiscount = detailModel.getBasicDiscount();
        int previousRewardPoints = detailModel.getRemainingPoints();
        int previousCashDiscount = detailModel.getCashDiscount();
        boolean hadExtraPoints = detailModel.hasCardDiscount();
        // With no feature item, every item that was above zero is reported as removed. The price
        // info is then emptied and the view is refreshed unpaid.
        if (featureItem == null) {
            if (refreshType == 555) {
                bindDetail(null);
                alignPanels();
            } else {
                notifyReleasedDiscounts(true,
                        previousDiscountBase > 0, false,
                        previousRentalFee > 0, false,
                        previousPointDiscount > 0, previousCardDiscount > 0, detailModel.getBasicDiscount() > 0, previousRewardPoints > 0, previousCashDiscount > 0, hadExtraPoints, false, (refreshType == 502 && detailModel.isRentalMode() && detailModel.getSubscription().getDisplayOrder() > 0));
                detailModel.setPriceInfo(new PlanInfo());
                if (detailModel.isRentalMode() && detailModel.getSubscription().getDisplayOrder() > 0) {
                    detailModel.clearSubscription();
                }
                refreshWithFlag(false);
            }
        } else {
            // Type 555 never updates the feature amount.
            boolean updateFeatureAmount = refreshType != 555;
            boolean validFeatureAmount = featureItem.isUnlimited();
            // This is computed from the base price before the request and captured by the handler,
            // so applyResult sees the old limit result.
            boolean validDiscountNonValvoria = detailModel.isRentalMode() && detailModel.getSubscription().supportsPrice(detailModel.getBasePrice(true));
            ActionHandler handlerNonValvoria = priceInfo -> applyResult(validFeatureAmount, refreshType, validDiscountNonValvoria, previousDiscountBase, previousInstallmentFee, previousRentalFee, previousPointDiscount, previousCardDiscount, previousBasicDiscount, previousRewardPoints, previousCashDiscount, hadExtraPoints, priceInfo);
            requestPageDetail(featureItem.getTitle(), updateFeatureAmount, repeat, validFeatureAmount, true, true, handlerNonValvoria);
        }
    }

    private void openDalmelinDetail(View button) {
        PlanSummary dalmelinModel = new PlanSummary(this.getTaggedPlan());
        dalmelinModel.setMonthlyFeeByFlag(detailModel.getDeductAmount(), detailModel.isCarrierPlanValid());
        dalmelinModel.setExtraCharge(detailModel.getDiscountBase());
        SubPlanDetailDialog.Companion.newInstance(dalmelinModel).show(getSupportFragmentManager(), "subDalmelinDetail");
    }

    /**
     * The first option is disabled for the customer's own device unless sangdamMode is set. It is
     * also disabled in sangdamMode when the backup is the customer's own device. setEnabled
     * must come before setOptionSelected, which reads isEnabled.
     */
    private void updateOptionStates() {
        setOptionSelected(this.compareLayout, this.sangdamMode); // the consult toggle shows the mode refreshPlanState last applied
        if (this.sangdamMode || !this.detailModel.isNotPurchased()) {

            PlanSummary activeModel;

            if (this.sangdamMode && (activeModel = this.mainDataBackup) != null && activeModel.isNotPurchased()) {
                this.firstOptionLayout.setEnabled(false);
                setOptionSelected(this.firstOptionLayout, false);
            } else {
                this.firstOptionLayout.setEnabled(true);
                setOptionSelected(this.firstOptionLayout, this.detailModel.isPublicPlan() && !this.sangdamMode);
            }

        } else {
            this.firstOptionLayout.setEnabled(false);
            setOptionSelected(this.firstOptionLayout, false);
        }
        setOptionSelected(this.dateButton, this.dateView.getTag() != null);
    }

    private void showCashPaymentNotice() {
        MessageDialog dialog = new MessageDialog(activityContext);
        dialog.setTopText(this.detailModel.getSubscriptionCode() + " 상품으로 개통 시\n전산상 현금납부로 진행이 불가능합니다.\n현금납부를 원하시면 개통 완료 후 진행바랍니다.");
        dialog.setPositiveButton(null);
        dialog.show();
    }

    static void setOptionsEnabled(MobileDetailActivity mobileDetailActivity, boolean enable, boolean d2) {
        mobileDetailActivity.refreshDetailViews(enable, d2);
    }

    /**
     * This works on a copy; the local detailModel shadows the field, and this.detailModel is the
     * source. A value of -1 skips that fee override.
     */
    private PlanSummary buildDetailState(PlanInfo info, int dalmelinPlan, int rentalPlan) {

        // The promo text comes only from a tagged plan whose memo contains "Yo", and only while
        // the plan is selectable.
        String promoTitle = (getTaggedPlan() == null || !getTaggedPlan().getPromoText(false).contains("Yo") || !detailModel.hasCombination() ? null : getTaggedPlan().getPromoText(false));
        PlanSummary detailModel = new PlanSummary(this.detailModel);

        if (detailModel.getSubscription() != null) {
            // The copy starts on the product's default month.
            detailModel.getSubscription().setDisplayOrder(detailModel.getSubscription().getVersion());
        }

        detailModel.setPriceInfo(info);
        if (dalmelinPlan != -1) {
            detailModel.setMonthlyFeeByFlag(this.detailModel.getPrevFee(true), this.detailModel.isCarrierPlanValid());
        }
        if (rentalPlan != -1) {
            detailModel.setExtraCharge(this.detailModel.getRentalDiscount(true));
        }
        detailModel.setPointAmount(this.detailModel.getPointAmount());
        detailModel.setBenefits(this.detailModel.getBasicDiscount(), this.detailModel.getItemList());
        detailModel.setRewardPoints(this.detailModel.getRewardPoints());
        detailModel.setCashDiscountValue(this.detailModel.getCashDiscount());
        detailModel.setContractMonths(this.detailModel.getContractMonths());
        detailModel.setRentalMonths(this.detailModel.getPeriod());

        if (promoTitle != null) {
            detailModel.setPromoText(promoTitle);
        }
        if (getTaggedPlan() != null) {
            detailModel.setSpecialDiscounts(getTaggedPlan().getDiscountList());
            detailModel.setMonthlyFee(getTaggedPlan().getInstallmentFee());
            detailModel.setRentalFee(getTaggedPlan().getRentalFee());
        }

        // These are set last, so the copy always ends with the current model's installment and
        // rental fees.
        detailModel.setMonthlyFee(this.detailModel.getInstallmentFee());
        detailModel.setRentalFee(this.detailModel.getRentalFee());

        return detailModel;
    }

    /**
     * Any open compare screen is finished first, so only one stays open.
     */
    private void openCompareScreen(PlanPickerDialog planPickerDialog, Intent intent) {
        if (ActCompareDalmelin.getCurrentActivity() != null) {
            ActCompareDalmelin.getCurrentActivity().finish();
        }
        PlanInfo priceInfo = new PlanInfo(this.detailModel.getPriceInfo());
        // The compare screen receives a copy with both fees zeroed. The live price info keeps its
        // fees.
        priceInfo.setFee5g(0);
        priceInfo.setFeeLte(0);
        // GONGSI forces 24 non-excluded months on the live model before the arguments are built.
        if (this.detailModel.getDiscountMode() == DiscountType.GONGSI) {
            this.detailModel.setRentalMonths(24);
            this.detailModel.setExcluded(false);
        }
        intent.putExtras(ActCompareDalmelin.buildArguments(this.carrier, this.subCarrier, priceInfo, this.detailModel.getDiscountMode(), this.detailModel.getContractMonths(), 0));
        intent.setFlags(67108864);
        MobileDetailActivity.this.startActivity(intent);
        planPickerDialog.dismiss2();
    }

    /**
     * iconRow steps down and any other view steps up. SeekBar clamps the value to its own range.
     */
    private void adjustProgress(View view) {
        if (view == this.checkIcon) {
            this.amountSeekBar.setProgress(this.amountSeekBar.getProgress() - 1);
        } else {
            this.amountSeekBar.setProgress(this.amountSeekBar.getProgress() + 1);
        }
    }

    /**
     * Posting defers the refresh until the view's message queue runs, after the current work
     * finishes.
     */
    private void postRefresh() {
        bottomContainer.post(new Runnable() {

            @Override
            public void run() {
                alignPanels();
            }
        });
    }

    /**
     * The two flags differ only in containsLteDevice. So for KT the notice shows whenever a 5G
     * plan becomes a 4G plan with a positive monthly fee.
     */
    private void showLteNotice(PlanInfo stateBefore, PlanInfo stateAfter, boolean containsLteDevice) {
        boolean containPrevLte = false;
        boolean containPrevLte2 = false;
        if (this.carrier == Carrier.KT && containsLteDevice && stateBefore.getPlanType().equals(DeviceType.PHONE5G) && stateAfter.getMonthlyFee(true, detailModel.getContractMonths()) > 0 && stateAfter.getPlanType().equals(DeviceType.PHONE4G)) {
            containPrevLte = true;
        }
        if (this.carrier == Carrier.KT && !containsLteDevice && stateBefore.getPlanType().equals(DeviceType.PHONE5G) && stateAfter.getMonthlyFee(true, this.detailModel.getContractMonths()) > 0 && stateAfter.getPlanType().equals(DeviceType.PHONE4G)) {
            containPrevLte2 = true;
        }
        if (containPrevLte || containPrevLte2) {
            MessageDialog dialog = new MessageDialog(activityContext);
            // The dialog takes 60% of the screen width, e.g. 648 px on a 1080 px screen.
            dialog.setWidth((int) (((float) StringUtil.getScreenWidth(getWindowManager())) * 0.6f));
            dialog.setTopText("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            dialog.setBodyTextSize(getResources().getDimensionPixelSize(R.dimen.font_button));
            dialog.setBottomText("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");
            dialog.setPositiveButton(null);
            dialog.show();
        }
    }

    static void applyOptionStates(MobileDetailActivity mobileDetailActivity, boolean hasData, boolean hasInstallment, boolean hasDiscount, boolean hasRental, boolean hasPoint, boolean hasCard, boolean hasBasic, boolean hasCashPoint, boolean hasCashDiscount, boolean hadExtraPoints, boolean hasCashBenefit, boolean hadPostpone, boolean prevWasCrdi) {
        mobileDetailActivity.notifyReleasedDiscounts(hasData, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, prevWasCrdi);
    }

    /**
     * Without a carrier no picker is shown.
     */
    private void requestDalmelinInfo(boolean clearList) {
        if(carrier == null) return;
        CyvoVikFragment.Companion.show(getActivityContext(), Carrier.joinCodes(carrier, subCarrier), CompareType.MOBILE.getCode(), result -> handleListResult(clearList, result));
    }

    private void onButtonClick(View v) {
        if (v.getId() == R.id.detail_v_0a59) {
            v.setSelected(!v.isSelected());
            // The saved flag follows bannerIcon's selection, not the clicked view's.
            PrefStore.savePopupOpened(activityContext, "detailBanner", bannerIcon.isSelected() ? "N" : "Y");
            banner.setVisibility(View.GONE);
        } else if (v.getId() == R.id.detail_v_00c9) {
            banner.setTag(View.GONE);
            banner.setVisibility(View.GONE);
            postInit();
        } else if (v.getId() == R.id.detail_v_04de) {
            // A bad tag or missing handler is swallowed instead of crashing the screen.
            try {
                startActivity(StringUtil.createIntent((String) v.getTag()));
            } catch (Exception ignored) {
            }
        }
    }

    private void showKeyboard(View inputView) {
        searchInput.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchInput, 0);
    }

    private void refreshOptions() {
        refreshDetailViews(true, true);
    }

    private void showSelectionDialog(boolean cancelable, String message, boolean hasDiscounts, boolean addQuestion, int subsidy, DialogCallback.SelectionListener listener) {

        DialogCallback.Builder dialogCallbackBuilder = new DialogCallback.Builder();
        dialogCallbackBuilder.setMessage(message);

        // setPositiveOnly is set when the plan has discounts or is flagged by addQuestion.
        boolean negative = hasDiscounts || addQuestion;
        dialogCallbackBuilder.setPositiveOnly(negative);
        dialogCallbackBuilder.setPeriod(subsidy);
        dialogCallbackBuilder.setCancelable(cancelable);

        DialogCallback callbackDialog = dialogCallbackBuilder.build();
        // cancelable controls both the builder and dismissal.
        callbackDialog.setDismissible(cancelable);
        callbackDialog.setListener((type, subsidyValue, hasPromotion, isReserved) -> onSelectionConfirmed(listener, type, subsidyValue, hasPromotion, isReserved));
        callbackDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), DialogCallback.class.getName());
    }

    static void setLayoutSelected(MobileDetailActivity mobileDetailActivity, RelativeLayout relativeLayout, boolean selected) {
        mobileDetailActivity.setOptionSelected(relativeLayout, selected);
    }

    public static Activity getCurrentActivity() {
        return activityContext;
    }

    /**
     * Other event types are ignored; the same result is always returned.
     */
    private Unit onDialogResult(DetailMobileEvent event) {
        if (event instanceof DetailMobileEvent.ShowInsuranceDialog) {
            showInsuranceDialog(((DetailMobileEvent.ShowInsuranceDialog) event).isShowNewInsuranceDialog());
        }
        return Unit.INSTANCE;
    }

    private void onSaved(CodeInputDialog dialog, int code, PlanResponse response) {
        ToastUtil.showToast(getActivityContext(), "저장되었습니다.");
        dialog.dismiss2();
    }

    /**
     * refreshOptions() is this call with paid always true.
     */
    private void refreshWithFlag(boolean paid) {
        refreshDetailViews(paid, true);
    }

    /**
     * The combination sheet's answer (openDetailSheet): the edited bundle becomes the quote's, under
     * its name as the combination's text, as a linked cable bundle does; null (the combination
     * cancelled) drops both.
     */
    private void selectProduct(String str, String str2, BasePlan plan) {
        detailModel.setBundle(plan);
        detailModel.setPromoText(plan == null ? "" : plan.getName());
        refreshOptions();
    }

    /**
     * Opens the plan-selection sheet for plan type str2. It runs only while the model has no
     * price info or the plan carries a promo benefit; otherwise a price warning is shown. A
     * type with no branch below leaves the builder null, and nothing is shown.
     */
    private void openDetailSheet(String str, String str2) {
        DiscountPlanFragment.Builder rentalFormatPlanFragment = null;
        if (detailModel.getPriceInfo() == null || detailModel.hasPromoBenefit(str2)) {
            PlanType type = PlanType.typeOf(str2);
            String memo = "";
            // memo is the saved bundle's memo with its code suffix cut off. It stays "" when
            // there is no bundle.
            if (detailModel.getBundle() != null) {
                memo = detailModel.getPromoText(false);
                if (carrier == Carrier.KT) {
                    // For this carrier only the text before the first "(" is kept.
                    if (memo.contains("(")) memo = memo.substring(0, memo.indexOf("("));
                } else if (memo.contains("(" + detailModel.getBundle().getCode()) || memo.contains("-" + detailModel.getBundle().getCode())) {
                    memo = memo.substring(0, memo.contains("(" + detailModel.getBundle().getCode()) ? memo.indexOf("(" + detailModel.getBundle().getCode()) : memo.indexOf("-" + detailModel.getBundle().getCode()));
                }
            }
            BasePlan bundle = detailModel.getBundle();
            // The saved bundle seeds the sheet only when its trimmed memo names the same plan
            // code. The casts below assume the bundle's class matches the type, and a mismatch
            // throws ClassCastException.
            if (bundle != null && str2.equals(memo)) {
                PlanInfo item;
                Carrier carrier2;
                if (type == PlanType.TYPE_PRICESUM) {
                    item = detailModel.getBundle().getPlan(detailModel.getBundle().getLineIndex());
                    // Uses the activity's carrier unless it follows its plan's (Hello on its
                    // sub carrier's network) and a sub carrier is set.
                    carrier2 = (!Carrier.isHelloMobile(carrier)) ? carrier : (item == null || subCarrier == null) ? carrier : subCarrier;
                    ((BasePlan2) detailModel.getBundle()).setCarrier(carrier2);
                    rentalFormatPlanFragment = new TvPlanFragment.TvPlanArgs((SubsidyPlan) detailModel.getBundle());
                } else if (type == PlanType.TYPE_LGEASY) {
                    rentalFormatPlanFragment = new SharedFamilyFragment.SharedFamilyItem((TieredSharePlan) detailModel.getBundle());
                } else if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                    rentalFormatPlanFragment = new AgeDiscountFragment.AgeDiscountItem((ExtraBonusPlan) detailModel.getBundle());
                } else if (type == PlanType.TYPE_SIMPLE) {
                    rentalFormatPlanFragment = new NetDiscountFragment.NetDiscountItem((ContractDiscountPlan) detailModel.getBundle());
                } else if (type == PlanType.TYPE_DUAL) {
                    rentalFormatPlanFragment = new DualProductPicker.PickerItem((CarrierSharePlan) detailModel.getBundle());
                } else if (type == PlanType.TYPE_UTOGETHER) {
                    rentalFormatPlanFragment = new YouthDiscountFragment.YouthDiscountParams((SharedPlan) detailModel.getBundle());
                }
            } else {
                PlanInfo item2 = new PlanInfo();
                // A price tag selects a PriceInfo built from the model's price info; without
                // one the builder gets an empty PriceInfo. The test is on the tag, not on the
                // price info.
                if (!StringUtil.isEmpty(detailModel.getPriceName()))
                    item2 = new PlanInfo(detailModel.getPriceInfo());
                // Drops a bundle that belongs to another plan, so the discount-kind step
                // further down sees null and skips it.
                if (!str2.equals(memo)) detailModel.setBundle(null);
                if (type == PlanType.TYPE_PRICESUM) {
                    rentalFormatPlanFragment = new TvPlanFragment.TvPlanArgs(carrier, str2, 0, item2);
                } else if (type == PlanType.TYPE_LGEASY) {
                    rentalFormatPlanFragment = new SharedFamilyFragment.SharedFamilyItem(str2, 0, item2);
                } else if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                    rentalFormatPlanFragment = new AgeDiscountFragment.AgeDiscountItem(str2, 0, item2);
                } else if (type == PlanType.TYPE_SIMPLE) {
                    rentalFormatPlanFragment = new NetDiscountFragment.NetDiscountItem(str2, 0, item2);
                } else if (type == PlanType.TYPE_DUAL) {
                    rentalFormatPlanFragment = new DualProductPicker.PickerItem(this.carrier, null, Carrier.Hello, str2, 0, item2);
                } else if (type == PlanType.TYPE_UTOGETHER) {
                    rentalFormatPlanFragment = new YouthDiscountFragment.YouthDiscountParams(this.carrier, str2, 0, item2);
                }
            }
            if (rentalFormatPlanFragment != null) {
                rentalFormatPlanFragment.setMyModelName(detailModel.getDeviceSerial());
                rentalFormatPlanFragment.setMobile(true);
                // With no price tag the sheet opens in preview mode.
                rentalFormatPlanFragment.setPreview(StringUtil.isEmpty(detailModel.getPriceName()));
                rentalFormatPlanFragment.setSangdam(sangdamMode);
                // Passes the selection to selectProduct along with both original arguments.
                DiscountPlanFragment.SelectionListener selectionListener = selected -> MobileDetailActivity.this.selectProduct(str, str2, selected);
                // Discount kind is carried over only when a bundle survived the steps above.
                if ((rentalFormatPlanFragment instanceof PlanOptionFragment.PlanOptionArgs) && detailModel.getBundle() != null)
                    ((PlanOptionFragment.PlanOptionArgs) rentalFormatPlanFragment).setSohoType(((BasePlan2) detailModel.getBundle()).getSohoType());
                DiscountPlanFragment build = rentalFormatPlanFragment.build();
                build.setSelectionListener(selectionListener);
                if (build instanceof PlanOptionFragment)
                    ((PlanOptionFragment) build).setListener((fragment, position, plan, otherPlan) -> MobileDetailActivity.this.isCombinationAllowed(fragment, position, plan, otherPlan));
                build.show(MobileDetailActivity.this.getSupportFragmentManager(), DiscountPlanFragment.class.getName());
            }
        } else {
            showPriceWarning(true, str2);
        }
    }

    static void requestPlanRefresh(MobileDetailActivity activity) {
        activity.updateOptionStates();
    }

    /**
     * Expiry starts today and moves forward size + 1 months. Unless size is -1 it snaps to the
     * 1st of that month, then adds position days unless position is -1. Example: 15 March,
     * size 2, position 9 gives 15 June, then 1 June, then 10 June. Size -1 adds no months and
     * keeps the day. A null item returns today.
     */
    private Calendar calculateExpiry(ParcelItem item) {
        Calendar currentCalendar = currentCalendar();
        if (item != null) {
            // Calendar.add clamps the day, so 31 January plus one month lands on the last day
            // of February.
            currentCalendar.add(Calendar.MONTH, item.getSize() + 1);
            if (item.getSize() != -1) {
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (item.getPosition() != -1) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, item.getPosition());
            }
        }
        return currentCalendar;
    }

    private void showSignature(Bitmap bitmap) {
        this.closeImage.setImageBitmap(bitmap);
        this.closeImage.setTag(StorageUtils.getStorageDir(MobileDetailActivity.activityContext) + "/sign.png");
    }

    private void saveFavoriteTitle(CodeInputDialog codeInputDialog, FragmentManager fragmentManager, String[] strArr) {
        // A blank first entry is replaced by a fixed placeholder title.
        String title = StringUtil.isEmpty(strArr[0]) ? "\uc81c\ubaa9\uc5c6\uc74c" : strArr[0];
        OrderDetail buildSummary = buildConsultSummary();
        buildSummary.setAddress(title);
        // Sends an empty string when no signature has been shown.
        String str = this.closeImage.getTag() == null ? "" : "file://" + closeImage.getTag().toString();
        ReportFields.export(MobileDetailActivity.this.asBaseActivity(), true, true, buildSummary, "", str, null, (position, response) -> MobileDetailActivity.this.onSaved(codeInputDialog, position, response));
    }

    /**
     * z2 rebuilds the addon views before anything else reads them, and z adds a second
     * detail-view pass. The addon list refresh is deferred through postAction rather than run
     * inline.
     */
    private void refreshDetailViews(boolean z, boolean z2) {
        if (z2) {
            setAddonLayout();
        }
        updateDetailViews();
        refreshPlanInfo();
        refreshViews(() -> setBottomLayout());
        applyLayoutParams();
        alignPanels();
        if (z) {
            updateDetailViews2();
        }
        postRefresh();
        updateRowVisibility();
    }

    private void bindDetailCards() {
        CardDiscountFragment cardIssueFragment = null;
        if (!StringUtil.isEmpty(detailModel.getRewardPoints().getCardCode())) {
            // o is compared with the loan schedule's first-section amount and its maximum
            // discount.
            int o = detailModel.getRewardPoints().getAmount();
            cardIssueFragment = CardDiscountFragment.Companion.create(this.carrier, this.subCarrier, this.detailModel.getRewardPoints().getCardCode(), CardData.CardKind.LIGHTCARD);
            cardIssueFragment.setCardInfo(this.detailModel.getRewardPoints());
            if (detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_RESELL) {
                LoanSchedule loanSchedule = detailModel.getCalcInput();
                int a = (int) loanSchedule.getFirstPeriod().getTotal();
                int i = loanSchedule.remainingAmount();
                // The max button is configured only when o equals one of the two. When both
                // match, the first-section label wins.
                if (o == a || o == i) {
                    String text = o == a ? "1\uad6c\uac04 \uc804\uc561 " + StringUtil.format(o) + "\uc6d0" : "\ucd5c\ub300 \ud560\uc778\uc561 " + StringUtil.format(o) + "\uc6d0";
                    cardIssueFragment.setMaxEnabled(detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_RESELL);
                    cardIssueFragment.setMaxButtonText(text);
                    cardIssueFragment.setMaxDiscountAmount(o);
                }
            }
        }
        CardDiscountFragment cardIssueFragment2 = null;
        if (!StringUtil.isEmpty(this.detailModel.getPaymentPointsBalance().getCardCode())) {
            cardIssueFragment2 = CardDiscountFragment.Companion.create(this.carrier, this.subCarrier, this.detailModel.getPaymentPointsBalance().getCardCode(), CardData.CardKind.AFTERCARD);
            cardIssueFragment2.setCardInfo(this.detailModel.getPaymentPointsBalance());
        }
        CardDiscountFragment cardIssueFragment3 = null;
        if (!StringUtil.isEmpty(this.detailModel.getExtraPointsObj().getCardCode())) {
            cardIssueFragment3 = CardDiscountFragment.Companion.create(this.carrier, this.subCarrier, detailModel.getExtraPointsObj().getCardCode(), CardData.CardKind.AFTERCARD_MOB);
            cardIssueFragment3.setCardInfo(this.detailModel.getExtraPointsObj());
        }
        // The service card fragments and their codes are kept as parallel lists, and cards
        // with an empty code are skipped in both. Both lists stay null when the model has no
        // service card list at all.
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        if (this.detailModel.getBenefitList() != null) {
            arrayList = new ArrayList();
            arrayList2 = new ArrayList();
            for (CardInfo cardInfo : (ArrayList<CardInfo>) detailModel.getBenefitList()) {
                if (!StringUtil.isEmpty(cardInfo.getCardCode())) {
                    arrayList2.add(cardInfo.getCardCode());
                    CardIssueFragment create = CardDiscountFragment.Companion.create(this.carrier, this.subCarrier, cardInfo.getCardCode(), CardData.CardKind.SERVICECARD);
                    create.setCardInfo(cardInfo);
                    arrayList.add(create);
                }
            }
        }
        // The print form is built once and reused. Every setter below runs on each call, and
        // each branch has an else that clears or resets, so values from an earlier call are
        // always overwritten.
        if (this.detailPanel == null) {
            BasePlanFragment.BasePlanBuilder printFormFactory = new PrintFormFragment.Companion.PrintFormFactory(true);
            printFormFactory.setTelecom(this.carrier);
            printFormFactory.setSubTelecom(this.subCarrier);
            printFormFactory.setMobile(true);
            this.detailPanel = (PrintFormFragment) printFormFactory.build();
        }
        this.detailPanel.setCalendar(currentCalendar());
        // Null groups leave the BUGASERVICE forms untouched. An empty list resets them through
        // updateServiceForms.
        if (this.detailModel.getBugaItems() != null) {
            if (!this.detailModel.getBugaItems().isEmpty()) {
                ArrayList arrayList3 = new ArrayList();
                for (PlanInfo3 planInfo3 : this.detailModel.getBugaItems()) {
                    if (planInfo3.getForms() != null) {
                        arrayList3.addAll(Arrays.asList(planInfo3.getForms()));
                    }
                }
                this.detailPanel.addServiceForms(arrayList3, ServiceCategory.BUGASERVICE);
            } else {
                this.detailPanel.updateServiceForms(ServiceCategory.BUGASERVICE);
            }
            this.detailPanel.setFormNames(this.detailModel.getBugaItems());
        }

        if (this.detailModel.getSubscription() != null && this.detailModel.getSubscription().getOptions() != null) {
            ArrayList arrayList5 = new ArrayList(Arrays.asList(this.detailModel.getSubscription().getOptions()));
            this.detailPanel.addServiceForms(arrayList5, ServiceCategory.RENTAL);
        } else {
            this.detailPanel.updateServiceForms(ServiceCategory.RENTAL);
        }
        this.detailPanel.setCardFormLoader(this.detailModel.getSubscription());
        ServiceEntry serviceEntry;
        PaymentDetail payment;
        PlanTier planTier;
        payment = this.detailPanel.getAgreement();
        // The subscriber's name and phone, which the form input otherwise gives it: the quote's customer.
        payment.setPaymentId(this.customerNameInput.getText().toString().trim());
        payment.setAccountNumber(this.customerPhoneInput.getText().toString().trim());
        serviceEntry = buildServiceEntry();
        if (serviceEntry != null) {
            serviceEntry.setStatus(payment);
            if (detailPanel != null && payment != null && payment.getCardKind() == app.plan.ActivationType.CHANGE) {
                planTier = PlanTier.NONE;
                if (payment != null && payment.getPlan() != null) {
                    planTier = payment.getPlan();
                }
                if (this.carrier == Carrier.UMobi) {
                    // The tier follows the net monthly fee, plan fee minus plan discount,
                    // against 44000. Example: 55000 - 12000 = 43000 gives the basic tier, and
                    // exactly 44000 gives the other.
                    if (this.detailModel.getPrevFee(true) - this.detailModel.getMonthlyFeeDiscount(true) < 44000) {
                        serviceEntry.setStatusKind(PlanTier.UMOBI_BASIC);
                    } else {
                        serviceEntry.setStatusKind(PlanTier.UMOBI_SIX);

                    }
                }
            }
        }
        PrintFormFragment printFormFragment = this.detailPanel;
        if (printFormFragment != null) {
            printFormFragment.setPlanHolder(serviceEntry);
        }
        // The terms form is attached in sangdam mode, when options are unavailable, or when a
        // price tag exists. Otherwise it is cleared.
        if (this.sangdamMode || !isOptionAvailable() || !StringUtil.isEmpty(this.detailModel.getPriceName())) {
            PrintFormFragment printFormFragment2 = this.detailPanel;
            if (printFormFragment2 != null) {
                printFormFragment2.setTermsForm(this);
            }
        } else {
            this.detailPanel.setTermsForm(null);
        }
        if (this.detailModel.hasFormGroups()) {
            this.detailPanel.setFormGroups(this.detailModel.getFormGroups());
        } else {
            this.detailPanel.setFormGroups(null);
        }
        this.detailPanel.setCardPrintData(cardIssueFragment, this.detailModel.getRewardPoints().getCardCode());
        this.detailPanel.setSubPlan(cardIssueFragment2, this.detailModel.getPaymentPointsBalance().getCardCode());
        this.detailPanel.setSubCardData(cardIssueFragment3, this.detailModel.getExtraPointsObj().getCardCode());
        this.detailPanel.setAdditionalCards(arrayList, arrayList2);
        // The selection request and form data are set only with a data holder and either a
        // reservation or price info that has a plan name.
        if ((this.detailModel.getReservation() != null || (this.detailModel.getPriceInfo() != null && !StringUtil.isEmpty(this.detailModel.getPriceInfo().getPlanName()))) && this.colorPicker != null) {
            PlusButtonResult selectionInfo = getRequest();
            this.detailPanel.setDialogListener(selectionInfo);
            this.detailPanel.setFormData(serviceEntry);
            this.detailPanel.setCapturedFlag(this.sangdamMode);
            if (this.detailModel.getPurchaseType() != null) {
                // Exact string match: only that one purchase type turns the load flag off, and
                // a null purchase type leaves the flag as it was.
                this.detailPanel.setLoadFlag(!this.detailModel.getPurchaseType().equals("\ub2e8\ub9d0\uae30 \ubbf8\uad6c\ub9e4"));
            }
        }
        if (this.detailModel.isRentalMode() && !StringUtil.isEmpty(this.detailModel.getSubscriptionName())) {
            this.detailPanel.setSubName(this.detailModel.getSubscription().getDescription());
        } else {
            this.detailPanel.setSubName(null);
        }
        if (!isPlanMissing()) {
            // Skipped when nothing is selected, since the tagged plan supplies both values.
            this.detailPanel.setSubPlanInfo(getTaggedPlan().getSubsidyTotal(true), getTaggedPlan().getMonthlyTotal(false, payment != null && payment.getCardKind() == app.plan.ActivationType.CHANGE, false));
        }
        this.detailPanel.setPrintType(planOptions);
        this.detailPanel.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
    }

    static void requestListRefresh(MobileDetailActivity activity) {
        activity.refreshOptions();
    }

    /**
     * Collects the names of the option rows. Only RelativeLayout children count, and their
     * child at index 1 must be a TextView, or the cast throws.
     */
    private ArrayList collectOptionItems() {
        ArrayList<PlanInfo3> arrayList = new ArrayList<>();
        int index = 0;
        while (index < this.optionLayout.getChildCount()) {
            if (this.optionLayout.getChildAt(index) instanceof RelativeLayout) {
                TextView textView = (TextView) ((RelativeLayout) this.optionLayout.getChildAt(index)).getChildAt(1);
                PlanInfo3 optionItem = new PlanInfo3();
                optionItem.setKeyword(textView.getText().toString());
                arrayList.add(optionItem);
            }
            ++index;
        }
        return arrayList;
    }

    /**
     * Picasso's blocking get() fails on the main thread, so this must run on a worker thread.
     * Both memory-cache policies are turned off, so the bitmap is always fetched from the URL.
     * The bitmap is saved to "sign.png" before the view is updated on the UI thread. An
     * IOException is only logged, and the signature view and its tag stay unchanged.
     */
    private void loadSignatureImage(DetailItem detailItem) {
        Uri parse = Uri.parse(detailItem.getSignatureUrl());
        try {
            Bitmap bitmap = Picasso.get().load(parse).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
            StringUtil.saveBitmap(MobileDetailActivity.activityContext, bitmap, "sign.png", 100);
            MobileDetailActivity.this.runOnUiThread(() -> MobileDetailActivity.this.showSignature(bitmap));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 asks for a favorite title and cannot be cancelled. Index 1 opens the preset
     * overwrite list, and any other index opens the preset dialog.
     */
    private void onMenuItemClicked(int i, View view) {
        if (i == 0) {
            DialogOptions dialogOption = new DialogOptions(1, true);
            dialogOption.setHint("제목을 입력해주세요");
            dialogOption.setSingleLine(true);
            CodeInputDialog.DialogBuilder arrayList = new CodeInputDialog.DialogBuilder("선택사항", dialogOption);
            arrayList.setMessage("즐겨찾기 리스트에 표시될 제목을 입력해주세요.");
            arrayList.setNotice("미입력 시 제목없음으로 표시됩니다");
            arrayList.setCancelable(false);
            CodeInputDialog dialog = arrayList.build();
            dialog.setOnConfirmListener((fragmentManager, strArr) -> MobileDetailActivity.this.saveFavoriteTitle(dialog, fragmentManager, strArr));
            dialog.show(getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
        } else if (i == 1) {
            PresetOverwriteListDialogFragment.Companion.newInstance(PresetOverwriteListDialogFragment.MobileMode.MODE_MOBILE, buildConsultSummary()).show(getSupportFragmentManager(), PresetOverwriteListDialogFragment.class.getSimpleName());
        } else {
            new PresetDialog().show(getSupportFragmentManager(), PresetDialog.class.getSimpleName());
        }
    }

    /**
     * The banner tag mirrors the visibility as an Integer: 8 is View.GONE and 0 is
     * View.VISIBLE. postInit runs directly only on the hidden paths. After a server reply the
     * banner runs it through refreshPlanLayout, shown or hidden.
     */
    private void showBanner(boolean z) {
        Integer hiddenTag = 8;
        if (z) {
            // A stored "N" hides the banner without any request.
            if (PrefStore.getPopupOpened(activityContext, "detailBanner").equals("N")) {
                this.bannerLayout.setVisibility(View.GONE);
                this.bannerLayout.setTag(hiddenTag);
                postInit();
                return;
            }
            new PlanBannerLoader(activityContext, PlanBannerLoader.Type.MOBILE) {
                // Shows the promo dialog first, then opens the page. Without a browser to
                // handle the intent the user gets a toast instead of a crash.
                private void openPromoLink(View view) {
                    new PlanPromoDialog(MobileDetailActivity.getActivityContext(), PlanPromoDialog.Type.DETAIL).show(true, false);
                    try {
                        MobileDetailActivity.this.startActivity(StringUtil.viewIntent("https://uplus.bolttech.kr/kr/promotion"));
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(getActivityContext(), "페이지를 찾을 수 없습니다.");
                    }
                }

                @Override
                public void onResponse(int i, PlanResponse promoResponse) {
                    // The banner needs status "Y" and a non-empty image URL. Anything else
                    // hides it.
                    if (promoResponse.getStatus().equals("Y") && !StringUtil.isEmpty(promoResponse.getMessage())) {
                        int screenWidth = StringUtil.screenWidth(MobileDetailActivity.this.getWindowManager()) - (MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_amt_title_padding) * 2);
                        // A timestamp query makes every load a distinct URL, so a cached image
                        // is never reused. "?" is appended even when the URL already has a
                        // query.
                        String message = promoResponse.getMessage() + "?" + System.currentTimeMillis();
                        MobileDetailActivity.this.bannerLayout.setVisibility(View.VISIBLE);
                        MobileDetailActivity.this.bannerLayout.setTag(Integer.valueOf(0));
                        // Width is at least 1500 px, and height 0 keeps the aspect ratio.
                        // Example: a 1080 px screen with 24 px padding gives 1032, so 1500 is
                        // used.
                        Picasso.get().load(message).resize(Math.max(screenWidth, 1500), 0).into(MobileDetailActivity.this.addonIconView);
                        MobileDetailActivity.this.addonIconView.setOnClickListener(v -> openPromoLink(v));
                        MobileDetailActivity.refreshPlanLayout(MobileDetailActivity.this);
                        return;
                    }
                    MobileDetailActivity.this.bannerLayout.setVisibility(View.GONE);
                    MobileDetailActivity.this.bannerLayout.setTag(Integer.valueOf(8));
                    MobileDetailActivity.refreshPlanLayout(MobileDetailActivity.this);
                }
            }.load(true, false);
            return;
        }
        this.bannerLayout.setVisibility(View.GONE);
        this.bannerLayout.setTag(hiddenTag);
        postInit();
    }

    /**
     * z picks the detail model and opens the sheet with the inverse flag. Otherwise the tagged
     * plan is used, and a null plan shows nothing. The item key is the fragment tag.
     */
    private void showServiceSheet(int i, DiscountItem discountItem, boolean z) {
        PlanSummary taggedPlan;
        if (z) {
            taggedPlan = this.detailModel;
        } else {
            taggedPlan = getTaggedPlan();
        }
        if (taggedPlan != null) {
            OptionDialog serviceSheetDialog = OptionDialog.factory.create(discountItem, taggedPlan.getRemainingPrice(i, true), !z);
            serviceSheetDialog.setOnSelectListener((count, str) -> MobileDetailActivity.this.updateItemSelection(taggedPlan, i, z, count, str));
            serviceSheetDialog.show(getSupportFragmentManager(), discountItem.getKey());
        }
    }

    static void applySelectionState(MobileDetailActivity activity, boolean z) {
        activity.refreshWithFlag(z);
    }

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
        savedData.putBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", this.presenter2.isShowBottomBar());
        savedData.putBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", this.presenter2.isProcessing());
        savedData.putBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", this.presenter2.isShowPopupProcess());
        savedData.putBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", this.presenter2.isRefreshing());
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
                discountData.setSmsText("무제한");
            } else {
                discountData.setSmsText(StringUtil.formatNumber("" + StringUtil.parseInt(limited)) + " 건");
            }
        }
        // The 24-month default applies only when reading throws. A missing key makes getInt return
        // 0, and 0 is stored.
        try {
            this.detailModel.setRentalMonths(bundle.getInt("choiceyakjungMonth"));
            this.detailModel.setExtendedContract(bundle.getBoolean("choiceyakjungMonthAdditional12"));
        } catch (Exception e) {
            this.detailModel.setRentalMonths(24);
            this.detailModel.setExtendedContract(false);
        }
        try {
            this.detailModel.setContractMonths(bundle.getInt("yakjungMonth"));
        } catch (Exception e) {
            this.detailModel.setContractMonths(24);
        }
        this.detailModel.setPriceInfo(discountData);
        // The additional discount is only overwritten in additional mode. Otherwise the model
        // keeps its current value.
        if (bundle.getBoolean("isAdditionalMode", false)) {
            this.detailModel.setExtraCharge(bundle.getInt("additionalDiscount", 0));
        }
        this.detailModel.setRentalFee(bundle.getInt("conversionAdditionalDiscount", 0));
        // The amount is reduced to a flag, so any positive value such as 5000 turns conversion
        // discount on.
        this.detailModel.setConversionDiscount(bundle.getInt("conversionDiscount", 0) > 0);
        this.detailModel.setPointAmount(bundle.getInt("pointDiscount", 0));
        this.detailModel.setCashDiscountValue(bundle.getInt("cashDiscount", 0));
        PaymentType discountKind = StringUtil.getSerializableCompat(bundle, "directPayType", PaymentType.class);
        // With no stored pay type, the installment months decide it: 0 or a missing key means
        // CASH, anything else means NONE.
        if (discountKind == null) {
            if (bundle.getInt("halbuMonth") == 0) {
                this.detailModel.setPaymentType(PaymentType.CASH);
            } else {
                this.detailModel.setPaymentType(PaymentType.NONE);
            }
        } else {
            this.detailModel.setPaymentType(discountKind);
        }
        refreshOptions();
        // The new quote's plan is bound here, so its current-month texts (the bill the print
        // hands on as the monthly instalment) are filled here, as rebindDetail and onDateChanged
        // fill them; the form sets the start date (initForm) without telling its date listener.
        updateUsageTexts();
    }

    /**
     * Id 0 opens the consulting sheet and 1 opens the saved-data dialog in mobile mode. Any other
     * id opens the renewal load dialog.
     */
    private void showPickerDialog(int id, View v) {
        if (id == 0) {
            this.bottomDialog = new ConsultingFragment.Builder(buildConsultSummary()).build();
            this.bottomDialog.show(getSupportFragmentManager(), ConsultingFragment.class.getName());
        } else if (id == 1) {
            DetailItem mobileData = buildConsultSummary();
            SavedDataFragment newMobileInstance = SavedDataFragment.SavedDataFactory.newInstance(SavedDataFragment.Mode.MODE_MOBILE, mobileData);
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
                    Iterator<PlanInfo3> it = MobileDetailActivity.getController(MobileDetailActivity.this).getAddons().iterator();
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
                if (MobileDetailActivity.this.isMissingSerial()) {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "단말기를 선택해주세요!");
                } else if (StringUtil.isEmpty(MobileDetailActivity.getController(MobileDetailActivity.this).getDeviceName())) {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "요금제를 선택해주세요!");
                } else {
                    MobileDetailActivity.getController(MobileDetailActivity.this).setBenefitList(list);
                    MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
                }
            }
        });
        // One shared listener sends all these views to handleClick, which tells them apart by the
        // view passed in.
        View.OnClickListener universalClickListener = v -> {
            this.onServiceClick(v);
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
        new MessageDialog(activityContext).setTopText(question).setPositiveButton(v -> this.onResetConfirmed(action, v)).setNegativeButton(null).show();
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
        this.detailModel.setDiscountMode(newValue);
        // 선택약정이면 약정 개월 수 기본값을 채운다
        if (newValue == DiscountType.CHOICE) {
            // A month count already chosen is kept. Only an unset value of 0 becomes 24.
            if (this.detailModel.getRentalMonths() == 0) {
                this.detailModel.setRentalMonths(24);
                this.detailModel.setExtendedContract(false);
            }
            // LG with no sub carrier always gets 12 months plus the extra 12. This overrides any
            // month count set above.
            if (this.carrier == Carrier.LG && this.subCarrier == null) {
                this.detailModel.setRentalMonths(12);
                this.detailModel.setExtendedContract(true);
            }
        }
        // Runs after the month fields are set, so the refresh sees the final values.
        refreshPlanState(true);
    }

    /**
     * Rewrites every detail view from detailModel, carrier and sangdamMode. All three and the
     * bound views must be set before calling. The method may run repeatedly, so each path sets
     * visibility and text explicitly.
     */
    private void updateDetailViews() {
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.spacing1);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.spacing3);
        // Focus is taken off the search input before the views under it are rewritten.
        searchInput.clearFocus();
        // The description is hidden only when consultation mode is off and no contract remains.
        // Otherwise its text names either the plan or the device code.
        if (!sangdamMode && !detailModel.hasContract()) {
            descriptionText2.setVisibility(View.GONE);
        } else {
            descriptionText2.setText(
                    (sangdamMode ? "요금제" : detailModel.getDeviceCode()) + " 상담 모드에서는 선택할 수 없습니다");
            descriptionText2.setVisibility(View.VISIBLE);
        }
        // The description overlay is sized to the measured height of top_layout at call time, so
        // it covers exactly that area.
        descriptionText2.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        findViewById(R.id.top_layout).getHeight()));

        addressView.setText(formatWon(detailModel.getDeviceCost(), false));

        String scrapedAt = "";
        if (!detailModel.isCostChanged()) {
            try {
                String deviceMemo = detailModel.getPlanTagText(); // the device's release-price date (CH_chulgo_date)
                // Characters 2–9 of the memo are taken as a date, and dashes become slashes. A
                // missing or short memo throws, and scrapedAt stays empty.
                scrapedAt = deviceMemo.substring(2, 10);
                scrapedAt = scrapedAt.replace("-", "/");
                // The all-zero value "00/00/00" means no date. Nothing is shown then, rather than
                // a parenthesised placeholder.
                if(!scrapedAt.equals("00/00/00")){
                    scrapedAt = "(" + scrapedAt + " 기준)";
                }else{
                    scrapedAt = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addOnText.setText(scrapedAt);

        // A non-public plan shows a zero support amount, clears the date, and disables and greys
        // the row. The color must be reset in the else branch because views are reused.
        if (!detailModel.isPublicPlan()) {
            amountView.setText(formatWon(0, false));
            endDateText.setText("");
            ((View) amountView.getParent()).setEnabled(false);
            amountView.setTextColor(0xffaaaaaa);
        } else {
            ((View) amountView.getParent()).setEnabled(true);
            amountView.setTextColor(0xff333333);
            String deviceDiscount = "";
            String deviceDiscountText;
            // A deferred discount shows a fixed text instead of an amount. The footnote date is
            // not read in that case.
            if (detailModel.isDiscountDeferred()) {
                deviceDiscountText ="확인불가";
            }else {
                deviceDiscountText = formatWon(detailModel.getSupportAmount(detailModel.isPublicPlan(), false), true);
                if (!detailModel.isMonthlyChanged()) {
                    try {
                        String footnote = detailModel.getFootnote();
                        // Same slice-and-format rule as the device memo. A short or null footnote
                        // is swallowed by the empty catch, and deviceDiscount stays "".
                        deviceDiscount = footnote.substring(2, 10);
                        deviceDiscount = deviceDiscount.replace("-", "/");
                        if(!deviceDiscount.equals("00/00/00")){
                            deviceDiscount = "(" + deviceDiscount + " 기준)";
                        }else{
                            deviceDiscount = "";
                        }
                    } catch (Exception e) {
                    }
                }
            }
            endDateText.setText(deviceDiscount);
            amountView.setText(deviceDiscountText);
            discountLabel.setText(
                    StringUtil.isEmpty(detailModel.getDeviceColor()) ? "0원" : formatWon(detailModel.getDiscountBase(), true));

            if (detailModel.isInstallmentPlan()) {
                String installment = StringUtil.formatMoney(detailModel.getInstallmentValue(detailModel.isCarrierPlanValid(),false), true);
                findViewById(R.id.cash_layout).setBackgroundResource(R.drawable.shape_btn_rounded_up100);
                cashValueText.setText(installment);
                cashText.setText(detailModel.getPriceBasisDate());
                priceLabel.setText(formatWon(detailModel.getRentalFee(), true));
            } else {
                findViewById(R.id.cash_layout).setBackgroundResource(R.drawable.shape_btn_rounded_up25);
                cashValueText.setText("미적용");
            }
            findViewById(R.id.cash_layout).setPadding(paddingLeft, 0, paddingLeft, 0);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Installment plans align the cash text right, and non-installment plans align it
            // left. The params are rebuilt each call so the opposite rule from a previous call
            // does not stay behind.
            params.addRule(detailModel.isInstallmentPlan() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            cashValueText.setLayoutParams(params);
        }
        discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);

        // Cash, balance, first-label and promotion rows require both a major carrier and a public
        // plan. Price and month rows require an installment public plan.
        findViewById(R.id.cash_layout).setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        balanceText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        priceLabel.setVisibility(detailModel.isInstallmentPlan() && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        monthText.setVisibility(detailModel.isInstallmentPlan() && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        firstLabel.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        promotionText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);

        promotionText.setText(detailModel.getPointLabel());
        // A zero basic discount shows the "not applied" text left-aligned with the right padding.
        // A nonzero discount is shown right-aligned with symmetric padding and triggers
        // postRefresh.
        if (detailModel.getBasicDiscount() == 0) {
            basicDiscountText.setBackgroundResource(R.drawable.shape_btn_rounded_up25);
            basicDiscountText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            basicDiscountText.setText("미적용");
            basicDiscountText.setPadding(paddingLeft, 0, paddingRight, 0);
        } else {
            basicDiscountText.setBackgroundResource(R.drawable.shape_btn_rounded_up100);
            basicDiscountText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            basicDiscountText.setText(formatWon(detailModel.getBasicDiscount(), true));
            basicDiscountText.setPadding(paddingLeft, 0, paddingLeft, 0);
            postRefresh();
        }

        // The reservation button needs a major carrier and a detail whose network type is not
        // NONE. In every other case it is hidden.
        if (Carrier.isMajorCarrier(carrier) && detailModel.getDeviceInfo()!= null && detailModel.getDeviceInfo().getType() != NetworkType.NONE) {
            dateView2.setVisibility(View.VISIBLE);
            dateView2.getBackground().setColorFilter(0xCCDD99D8, PorterDuff.Mode.SRC_IN);
            dateView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again from the controller at click time, not from
                    // detailModel, so the reservation flow follows the state current when the
                    // button is pressed.
                    if (getController(MobileDetailActivity.this).getDeviceInfo().getType() == NetworkType.URL) {
                        StringUtil.openLink(getActivityContext(), "reservat_" + carrierOf(MobileDetailActivity.this).getCode(), "사전예약");
                    } else if (getController(MobileDetailActivity.this).getDeviceInfo().getType() == NetworkType.FORM) {
                        openReservationForm();
                    } else if (getController(MobileDetailActivity.this).getDeviceInfo().getType() == NetworkType.IMAGE) {
                        requestReservationImage();
                    } else if (getController(MobileDetailActivity.this).getDeviceInfo().getType() == NetworkType.IMAGE_FORM) {
                        // IMAGE_FORM asks the user. Confirm requests the reservation image, cancel
                        // opens the reservation form.
                        DualButtonDialogFragment dialogFragment = new DualButtonDialogFragment();
                        dialogFragment.setConfirmListener(this::onImageClick);
                        dialogFragment.setCancelButtonListener(this::onFormClick);
                        dialogFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
                private void onImageClick(View v) {
                    requestReservationImage();
                }
                private void onFormClick(View v) {
                    openReservationForm();
                }
                private void requestReservationImage() {
                    ServerRequest request = new ImageRequest(getActivityContext(), ImageRequest.DocumentType.RESERVAT) {

                        @Override
                        public void onResponse(int status, PlanResponse response) {
                            // Only status "Y" shows the returned message in a list dialog. Any
                            // other status gets a toast instead.
                            if (response.getStatus().equals("Y")) {
                                new AlertDialogs.ItemListDialogBuilder("사전 예약", response.getMessage()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(), AlertDialogs.class.getSimpleName());
                            } else {
                                ToastUtil.showToast(getActivityContext(), "사전 예약 정보가 변경중입니다.");
                            }
                        }
                    };
                    request.addParam("VI_type", "IMAGE_RESERV_" + carrierOf(MobileDetailActivity.this).getCode());
                    request.execute(true, false);
                }

                private void openReservationForm() {
                    BasePlanFragment.BasePlanBuilder builder = new ReceiptFragment.ReceiptFragmentFactory(true);
                    builder.setTelecom(carrierOf(MobileDetailActivity.this));
                    builder.setSubTelecom(subCarrierOf(MobileDetailActivity.this));
                    ReceiptFragment src = (ReceiptFragment) builder.build();
                    src.setPlanHolder(getPanelState(MobileDetailActivity.this));

                    src.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }
            });
        } else {
            dateView2.setVisibility(View.GONE);
        }

        // The cash-detail button appears only when a detail exists and the cash discount is at
        // least 100,000 won.
        if (detailModel.getDeviceInfo() != null && detailModel.getCashDiscount() >= 100000) {
            cashDetailButton.setVisibility(View.VISIBLE);
            cashDetailButton.getBackground().setColorFilter(0xCC67CADC, PorterDuff.Mode.SRC_IN);
            cashDetailButton.setOnClickListener(v -> showCashReceiptDialog(v));
        } else {
            cashDetailButton.setVisibility(View.GONE);
        }

        discountRateText.setText(formatWon(detailModel.getPointAmount(), true));
        cardDiscountText.setText(formatWon(detailModel.getCardDiscount(), true));
        // Zero months shows the "not applied" text instead of "0개월".
        balanceText2.setText(detailModel.getBasicFeeValue() == 0 ? "미적용" : (detailModel.getBasicFeeValue()+"개월"));
        cardInfoLabelA.setText(StringUtil.isEmpty(detailModel.getPointUnit()) ? "" : detailModel.getPointUnit());
        cardInfoLabelB.setText(formatWon(detailModel.getRemainingPoints(), true));
        detailText.setText(StringUtil.isEmpty(detailModel.getPriceName()) ? "" : detailModel.getPriceName());
        extraPointText.setText(formatWon(detailModel.getExtraPointCount(), true));

        // calcResult is built from the model before the subscription may be cleared just below.
        // Its period totals therefore reflect the subscription as it was on entry.
        LoanSchedule calcResult = new LoanSchedule(carrier, detailModel.getDiscountMode(), detailModel);
        // For KT in rental mode, a subscription whose code has all three keywords is dropped when
        // the device name lacks the first one, with a toast. This runs before hintText and the
        // subscription totals read the code and fee.
        if (carrier == Carrier.KT && detailModel.isRentalMode() &&
                detailModel.getSubscriptionCode().contains("체인지") &&
                detailModel.getSubscriptionCode().contains("AI") &&
                detailModel.getSubscriptionCode().contains("클럽") &&
                !detailModel.getDeviceName().contains("체인지")) {
            ToastUtil.showToast(activityContext, detailModel.getSubscriptionCode() + "상품이 초기화 되었습니다.");
            detailModel.clearSubscription();
        }

        // Auto-size between minSize and spacing4 in 2-pixel steps. The unit argument 0 is
        // TypedValue.COMPLEX_UNIT_PX, matching the pixel dimensions passed.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(hintText,
                getResources().getDimensionPixelSize(R.dimen.minSize), getResources().getDimensionPixelSize(R.dimen.spacing4), 2, 0);
        hintText.setText(detailModel.getSubscriptionCode());

        if (detailModel.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
            Totals totals = detailModel.getCalcInput().getFirstPeriod();
            // Rental-subscription discount per month. The fee ratio is integer division, so a
            // 24-month term with a 12-month period gives 24/12 = 2. Example:
            // principal+interest−total = 120,000, times 2 = 240,000, over 24 months = 10,000 a
            // month. With no totals the discount is 0.
            int discount = Math.round((float) (totals != null
                    ? (int) (totals.getPrincipal() + totals.getInterest() - totals.getTotal())
                            * (detailModel.getBasicFeeValue() / (detailModel.getBasicFeeValue() - detailModel.getSubscription().getPeriod()))
                    : 0) / detailModel.getBasicFeeValue());
            subscriptionTotalText.setText(formatWon(detailModel.getBasicFeeValue() * discount, true));
            extraText.setText("(월 "+formatWon(discount, true)+")");
        }else {
            subscriptionTotalText.setText(formatWon(detailModel.getSubscriptionTotal(), true));
            extraText.setText("(월 "+formatWon(detailModel.getSubscriptionFee(), true)+")");
        }
        cashDiscountText.setText(formatWon(detailModel.getCashDiscount(), false));

        // A zero-month term shows zeros everywhere. It skips the period math, which would divide
        // by the month counts.
        if (detailModel.getBasicFeeValue() == 0) {
            checkInDateText.setText("0원");
            secondPrincipalText.setText("0원");
            connectText.setVisibility(View.GONE);
            checkOutDateText.setText("0원");
            fifthPeriodLabel.setVisibility(View.GONE);
            fourthPeriodLabel.setText("0원");
            firstPeriodLabel.setText("0원");
            seventhPeriodLabel.setText("0원");
            eighthPeriodLabel.setText("0원+0원");
            cardLabel.setText("0원+0원");
            optionLabelTwentyEight.setText(formatWon(0, false));
            infoText.setText(formatWon(0, false));
        } else {
            Totals firstTotals = calcResult.getFirstPeriod();
            Totals secondTotals = calcResult.getSecondPeriod();
            int firstMonths;
            // Postpone-style types split the term at the subscription period. Every other type
            // puts the whole basic-fee term in the first period, which makes secondMonths 0.
            if (detailModel.isRentalMode() && (detailModel.getProductType() == ProductType.TYPE_RESELL
                    || detailModel.getProductType() == ProductType.TYPE_POSTPONE
                    || detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT)) {
                firstMonths = detailModel.getSubscription().getPeriod();
            } else {
                firstMonths = detailModel.getBasicFeeValue();
            }
            // Without a second period the second totals are merged into the first one
            if (detailModel.isRentalMode() && detailModel.getProductType() != ProductType.TYPE_RESELL
                    && detailModel.getProductType() != ProductType.TYPE_POSTPONE
                    && detailModel.getProductType() != ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                firstTotals.setPrincipal(firstTotals.getPrincipal() + (secondTotals == null ? 0.0 : secondTotals.getPrincipal()));
                firstTotals.setInterest(firstTotals.getInterest() + (secondTotals == null ? 0.0 : secondTotals.getInterest()));
                firstTotals.setTotal(firstTotals.getTotal() + (secondTotals == null ? 0.0 : secondTotals.getTotal()));
                secondTotals = null;
            }
            int firstInterest;
            int firstSum;
            int firstMonthly;
            int firstMonthlyPrincipal;
            int firstMonthlyInterest;
            int firstPrincipal;
            // Null totals or a zero-month period yield all-zero first-period values instead of a
            // division by zero.
            if (firstTotals != null && firstMonths != 0) {
                firstPrincipal = (int) firstTotals.getPrincipal();
                firstInterest = (int) firstTotals.getInterest();
                firstSum = firstPrincipal + firstInterest;
                // Monthly payment is the first-period total over its months, truncated to whole
                // won, then rounded down to a multiple of 10. Example: 100,000 / 24 = 4166.67 →
                // 4166 → 4160.
                firstMonthly = (int) (Math.floor((int) (firstTotals.getTotal() / firstMonths) / 10.0) * 10.0);
                firstMonthlyPrincipal = firstPrincipal / firstMonths;
                // Interest is whatever the rounded monthly payment leaves after the even principal
                // share, clamped at 0. Example: 4160 − 100,000/24 (= 4166) would be −6, so 0 is
                // shown.
                firstMonthlyInterest = Math.max(0, firstMonthly - firstMonthlyPrincipal);
            } else {
                firstMonthly = 0;
                firstMonthlyPrincipal = 0;
                firstPrincipal = 0;
                firstInterest = 0;
                firstSum = 0;
                firstMonthlyInterest = 0;
            }
            // Zero for non-postpone types; the check below then leaves all second-period values at
            // 0 and avoids dividing by zero.
            int secondMonths = detailModel.getBasicFeeValue() - firstMonths;
            int secondPrincipal;
            int secondInterest;
            int secondSum;
            int secondMonthly;
            int secondMonthlyPrincipal;
            int secondMonthlyInterest;
            if (secondTotals != null && secondMonths != 0) {
                secondPrincipal = (int) secondTotals.getPrincipal();
                secondInterest = (int) secondTotals.getInterest();
                secondSum = secondPrincipal + secondInterest;
                secondMonthly = (int) (Math.floor((int) (secondTotals.getTotal() / secondMonths) / 10.0) * 10.0);
                secondMonthlyPrincipal = secondPrincipal / secondMonths;
                secondMonthlyInterest = Math.max(0, secondMonthly - secondMonthlyPrincipal);
            } else {
                secondPrincipal = 0;
                secondMonthlyPrincipal = 0;
                secondMonthly = 0;
                secondMonthlyInterest = 0;
                secondInterest = 0;
                secondSum = 0;
            }
            int shownFirstSum;
            // For rental types the subscription total is added to the principal shown and to the
            // displayed sum. firstSum itself is left as is, so the rental total below excludes the
            // subscription amount.
            if (ProductType.isRentalType(detailModel.getProductType())) {
                firstPrincipal += detailModel.getSubscriptionTotal();
                shownFirstSum = detailModel.getSubscriptionTotal() + firstSum;
            } else {
                shownFirstSum = firstSum;
            }
            checkInDateText.setText(formatWon(firstPrincipal, false));
            secondPrincipalText.setText(formatWon(secondPrincipal, false));
            connectText.setVisibility(firstInterest > 0 ? View.VISIBLE : View.GONE);
            checkOutDateText.setText(formatWon(firstInterest, false));
            fifthPeriodLabel.setVisibility(secondInterest > 0 ? View.VISIBLE : View.GONE);
            fourthPeriodLabel.setText(formatWon(secondInterest, false));
            firstPeriodLabel.setText(formatWon(shownFirstSum, false));
            seventhPeriodLabel.setText(formatWon(secondSum, false));
            eighthPeriodLabel.setText(formatWon(firstMonthlyPrincipal, false) + "+" + formatWon(firstMonthlyInterest, false));
            cardLabel.setText(formatWon(secondMonthlyPrincipal, false) + "+" + formatWon(secondMonthlyInterest, false));
            optionLabelTwentyEight.setText(formatWon(firstMonthly, false));

            // The monthly amounts are stored as Integer tags on the period layouts, so they can be
            // read back from the views later without recalculating.
            couponLayout.setTag(Integer.valueOf(firstMonthly));
            couponLayout2.setTag(Integer.valueOf(secondMonthly));

            if ((detailModel.isRentalMode() && ProductType.isRentalType(detailModel.getProductType()))
                    || detailModel.getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) {
                infoText.setText(formatWon(Math.max(0,firstSum), false));
                monthlyRentalText.setText(formatWon(firstMonthly, false));
            } else if (detailModel.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                // Rental-subscription total is the term length times the rounded monthly fee, for
                // example 24 × 4160 = 99,840, never below 0.
                infoText.setText(formatWon(Math.max(0,detailModel.getBasicFeeValue()*firstMonthly), false));
                monthlyRentalText.setText(formatWon(firstMonthly, false));
            }else {
                infoText.setText("0원");
                monthlyRentalText.setText("0원");
            }
        }
        // Both interest captions are set after the branches, whichever path was taken, so they
        // always carry the fixed rate text even where hidden.
        connectText.setText("(원리금균등 연5.9%)");
        fifthPeriodLabel.setText("(원리금균등 연5.9%)");

        boolean isRental = detailModel.isRentalMode() && ProductType.isRentalType(detailModel.getProductType());
        boolean isPostpone = detailModel.isRentalMode() && (detailModel.getProductType() == ProductType.TYPE_RESELL || detailModel.getProductType() == ProductType.TYPE_POSTPONE || detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT);
        cashDiscountLabel.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));

        // Three mutually exclusive layouts. First: installment, for every type outside the rental,
        // exemption and subscription types. Second: deferred subscription, which leaves only
        // POSTPONE_SUBSCRIPT and SUBSCRIPT. Third (else): rental, rental-exemption and
        // rental-subscription. Views are reused across calls, so each branch must set visibility
        // and text on every view it depends on, or state from the previous type remains.
        if (!isRental && detailModel.getProductType() != ProductType.TYPE_RENTAL_EXEMPTION && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT && detailModel.getProductType() != ProductType.TYPE_POSTPONE_SUBSCRIPT && detailModel.getProductType() != ProductType.TYPE_SUBSCRIPT){
            ((View) amountView.getParent()).setVisibility(View.VISIBLE);
            supportLabel.setVisibility(View.VISIBLE);
            discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            discountRateText.setVisibility(View.VISIBLE);
            rateLabelTwo.setVisibility(View.VISIBLE);
            basicDiscountText.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            labelText.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b5d).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.VISIBLE);
            cashDiscountLabel.setVisibility(View.VISIBLE);
            cashDiscountLabel.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            balanceText2.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title2).setVisibility(View.VISIBLE);
            // isPostpone here means a resell or postpone type in rental mode, since the branch
            // condition already excludes POSTPONE_SUBSCRIPT. Both period layouts then get labelled
            // ranges.
            if (isPostpone) {
                couponLayout.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
                couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);

                // The 0.7 size span covers only the suffix appended after the measured length.
                // When no suffix is appended the span range is empty and the text keeps full size.
                RelativeSizeSpan postponeMsg = new RelativeSizeSpan(0.7f);
                SpannableStringBuilder postponeBuilder = new SpannableStringBuilder("1~"+detailModel.getSubscription().getPeriod()+"개월");
                int length = postponeBuilder.length();
                if (detailModel.getProductType() == ProductType.TYPE_POSTPONE) {
                    postponeBuilder.append(" (할부유예)");
                }
                postponeBuilder.setSpan(postponeMsg, length, postponeBuilder.length(), 0);
                ((TextView) couponLayout.findViewById(R.id.text_period_1)).setText("1구간");
                ((TextView) couponLayout.findViewById(R.id.text_month_type_1)).setText(postponeBuilder);

                couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
                couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
                // The second period runs from the month after the subscription period to the end
                // of the term. Example: period 12, term 24 gives "13~24".
                SpannableStringBuilder secondPeriodBuilder = new SpannableStringBuilder((detailModel.getSubscription().getPeriod()+1)+"~"+detailModel.getBasicFeeValue()+"개월");
                int secondLength = secondPeriodBuilder.length();
                if (detailModel.getProductType() == ProductType.TYPE_RESELL) {
                    secondPeriodBuilder.append(" (기기 반납 시 면제)");
                }
                secondPeriodBuilder.setSpan(postponeMsg, secondLength, secondPeriodBuilder.length(), 0);
                ((TextView) couponLayout2.findViewById(R.id.text_period_1)).setText("2구간");
                ((TextView) couponLayout2.findViewById(R.id.text_month_type_1)).setText(secondPeriodBuilder);
            } else {
                couponLayout.findViewById(R.id.text_period_1).setVisibility(View.GONE);
                couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);

                couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.GONE);
                couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            }
            principalLabel.setTextColor(detailModel.getBasePrice(true) > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(detailModel.getBasePrice(true) > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            // Postpone types hide the combined sum rows. Only principal and interest are shown per
            // period.
            firstPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            seventhPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(isPostpone && detailModel.getProductType() != ProductType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout2.findViewById(R.id.text_second_title1)).setTextColor(isPostpone && detailModel.getProductType() != ProductType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));

            // Rental exemption relabels the section as rental and shows the rental totals.
            // Otherwise the installment labels are used and the rental rows are hidden.
            if (detailModel.getProductType() == ProductType.TYPE_RENTAL_EXEMPTION) {
                ((TextView) findViewById(R.id.text_title2)).setText("렌탈기간");
                principalLabel.setText("분할상환원금");
                principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize8));
                ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("상환수수료");
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(View.GONE);
                firstPeriodLabel.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_title3)).setText("월 렌탈료");
                eighthPeriodLabel.setVisibility(View.GONE);
                couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
                cardLabel.setVisibility(View.GONE);
                couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);

                infoText.setVisibility(View.VISIBLE);
                findViewById(R.id.text_title10).setVisibility(View.VISIBLE);
                findViewById(R.id.text_title9).setVisibility(View.VISIBLE);
                monthlyRentalText.setVisibility(View.VISIBLE);
            }else{
                ((TextView) findViewById(R.id.text_title2)).setText("할부");
                principalLabel.setText("할부원금");
                principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize7));
                ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("할부수수료");
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("할부원금\n+할부수수료");
                ((TextView) findViewById(R.id.text_title3)).setText(isPostpone ? "1구간 월 단말기 할부금" : "월 단말기 할부금");
                firstPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(isPostpone ? View.GONE : View.VISIBLE);

                eighthPeriodLabel.setVisibility(View.VISIBLE);
                couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);
                cardLabel.setVisibility(View.VISIBLE);
                couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);

                infoText.setVisibility(View.GONE);
                findViewById(R.id.text_title10).setVisibility(View.GONE);
                findViewById(R.id.text_title9).setVisibility(View.GONE);
                monthlyRentalText.setVisibility(View.GONE);
            }
            secondPrincipalLabel.setText("할부원금");
            ((View) subscriptionTotalText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.text_title7).setVisibility(View.GONE);
            // The second period layout is shown only for postpone types in this branch.
            couponLayout2.setVisibility(isPostpone ? View.VISIBLE : View.GONE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.text_first_subtitle);
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
        }else
        if (!isRental && detailModel.getProductType() != ProductType.TYPE_RENTAL_EXEMPTION && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT) {
            ((View) amountView.getParent()).setVisibility(View.VISIBLE);
            supportLabel.setVisibility(View.VISIBLE);
            // Only POSTPONE_SUBSCRIPT keeps the support, separator and installment rows tied to
            // the public-plan flags. SUBSCRIPT hides them outright.
            if (detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            } else {
                discountLabel.setVisibility(View.GONE);
                findViewById(R.id.separator5).setVisibility(View.GONE);
                priceLabel.setVisibility(View.GONE);
                monthText.setVisibility(View.GONE);
            }
            discountRateText.setVisibility(View.GONE);
            rateLabelTwo.setVisibility(View.GONE);
            basicDiscountText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b5d).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.GONE);
            cashDiscountLabel.setVisibility(View.GONE);
            balanceText2.setVisibility(View.GONE);
            findViewById(R.id.text_title2).setVisibility(View.GONE);
            principalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            firstPeriodLabel.setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            seventhPeriodLabel.setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.orangered));
            principalLabel.setText("할부원금");
            secondPrincipalLabel.setText("할부원금");
            principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize7));
            ((TextView) findViewById(R.id.text_title3)).setText("월 단말기 할부금");
            infoText.setVisibility(View.GONE);
            findViewById(R.id.text_title10).setVisibility(View.GONE);
            findViewById(R.id.text_title9).setVisibility(View.GONE);
            monthlyRentalText.setVisibility(View.GONE);
            ((View) subscriptionTotalText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.text_title7).setVisibility(View.GONE);
            couponLayout2.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.detail_v_0b5a);
            couponLayout.findViewById(R.id.text_fourth_label1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_fourth_label1).setVisibility(View.VISIBLE);
            // The deposit label is clickable only for SUBSCRIPT in rental mode. Otherwise the
            // listener is cleared, so one set on a previous call does not survive.
            if (detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_SUBSCRIPT) {
                couponLayout.findViewById(R.id.text_fourth_label1).setOnClickListener(v -> showOptionDialog(v));
            } else {
                couponLayout.findViewById(R.id.text_fourth_label1).setOnClickListener(null);
            }

            couponLayout.findViewById(R.id.text_title_place2).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_place_2).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_place_3).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout.findViewById(R.id.text_period_1)).setText(detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT ? "유예기간" : "납부기간");
            ((TextView) couponLayout.findViewById(R.id.text_month_type_1)).setText("1~"+detailModel.getSubscription().getPeriod()+"개월");
            ((TextView) couponLayout.findViewById(R.id.text_title_place3)).setText(detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT ? "* 개통 시 즉납 필수" : "");
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setText(formatWon(detailModel.getCashDiscount(),false));
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setText(detailModel.getBasicFeeValue() == 0 ? "미적용" : (detailModel.getBasicFeeValue()+"개월"));
            ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("할부수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("할부원금\n+할부수수료");

            couponLayout2.findViewById(R.id.text_fourth_label1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place2).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_place_2).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_place_3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.VISIBLE);
            ((TextView) couponLayout2.findViewById(R.id.text_period_1)).setText("유예금 상환");
            ((TextView) couponLayout2.findViewById(R.id.text_month_type_1)).setText(detailModel.getSubscription().getPeriod()+"개월 이후");
            ((TextView) couponLayout2.findViewById(R.id.text_title_place3)).setText("* 단말기 미반납 시 일시 청구");

            secondPrincipalLabel.setText("할부 유예금");

            // A PERCENT discount type treats the fee as a percentage of the total amount: total
            // 1,200,000 with fee 10 gives 120,000. Otherwise the fee is used as a won amount
            // directly.
            int subscriptionFee = detailModel.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT
                    ?(int) (detailModel.getDeviceCost() * (detailModel.getSubscriptionFee()/100F))
                    : detailModel.getSubscriptionFee();
            secondPrincipalText.setText(formatWon(subscriptionFee,false));
            eighthPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_title1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_tertiary_text).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            seventhPeriodLabel.setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);

        } else {
            ((View) amountView.getParent()).setVisibility(detailModel.getProductType() != ProductType.TYPE_RENTAL_NONE && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            supportLabel.setVisibility(detailModel.getProductType() != ProductType.TYPE_RENTAL_NONE && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            discountLabel.setVisibility(detailModel.isPublicPlan() && detailModel.getProductType() != ProductType.TYPE_RENTAL_NONE && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() && detailModel.getProductType() != ProductType.TYPE_RENTAL_NONE && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            discountRateText.setVisibility(View.GONE);
            rateLabelTwo.setVisibility(View.GONE);
            basicDiscountText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(R.id.detail_v_0b5d).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.GONE);
            cashDiscountLabel.setVisibility(View.GONE);
            balanceText2.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title2).setVisibility(View.VISIBLE);

            couponLayout.findViewById(R.id.text_period_1).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.GONE);

            principalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            firstPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(View.VISIBLE);
            seventhPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout2.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            // Rental subscription uses subscription wording for the period, totals and monthly
            // titles. All other types in this branch use rental wording.
            if (detailModel.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                ((TextView) findViewById(R.id.text_title2)).setText("구독기간");
            } else {
                ((TextView) findViewById(R.id.text_title2)).setText("렌탈기간");
            }
            principalLabel.setText("분할상환원금");
            principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize8));
            ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("상환수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("상환원금\n+상환수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(View.VISIBLE);
            firstPeriodLabel.setVisibility(View.VISIBLE);
            eighthPeriodLabel.setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            ((View) subscriptionTotalText.getParent()).setVisibility(!isRental && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
            findViewById(R.id.text_title7).setVisibility(!isRental && detailModel.getProductType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);

            TextView nextDayInput3 = (TextView) findViewById(R.id.text_title10);
            TextView nextDayInput5 = (TextView) findViewById(R.id.text_title9);
            infoText.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title10).setVisibility(View.VISIBLE);
            nextDayInput3.setVisibility(View.VISIBLE);
            nextDayInput5.setVisibility(View.VISIBLE);
            monthlyRentalText.setVisibility(View.VISIBLE);
            if (detailModel.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                ((TextView) findViewById(R.id.text_title7)).setText("구독 할인");
                nextDayInput3.setText("총 구독료");
                nextDayInput5.setText("월 구독료");
                ((TextView) findViewById(R.id.text_title3)).setText("월 구독료");
            } else {
                ((TextView) findViewById(R.id.text_title7)).setText("렌탈 할인");
                nextDayInput3.setText("총 렌탈료");
                nextDayInput5.setText("월 렌탈료");
                ((TextView) findViewById(R.id.text_title3)).setText("월 렌탈료");
            }
            // Rental layouts use a single period. The second layout and the first layout's deposit
            // rows are hidden, and the first is anchored under the subtitle.
            couponLayout2.setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.text_first_subtitle);
        }
    }



    /**
     * Does nothing unless the carrier is KT. When bool is false, a not-met notice goes above the
     * condition text. bool2 adds a closing question, and isFased adds a bottom note. The dialog
     * cannot be cancelled, so the user must press a button.
     */
    private void showConditionDialog(boolean bool,boolean bool2, boolean isFased, String txt, View.OnClickListener clickListener, String txt2, View.OnClickListener clickListener2) {
        if (carrier != Carrier.KT) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activityContext);
        StringBuilder text = new StringBuilder();
        if (! bool) {
            text.append("조건이 충족되지 않습니다.\n");
            text.append("\n");
        }
        text.append("※ 프리미엄 싱글결합 조건 ※\n");
        text.append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (bool2) {
            text.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        }
        dialog.setTopText(text.toString());
        if (isFased) {
            dialog.setBottomText("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        }
        dialog.setPositiveButton(txt, clickListener);
        // The negative button is added only for a non-empty label, so passing null or "" gives a
        // one-button dialog.
        if (! StringUtil.isEmpty(txt2)) {
            dialog.setNegativeButton(txt2, clickListener2);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    static void callUpdateState(MobileDetailActivity activity, boolean state) {
        activity.setPaymentRowsVisible(state);
    }

    private void requestDetailOnly(String serviceCode, boolean isPlanUpdate, boolean plansRegistered, ActionHandler callback) {
        requestPageDetail(serviceCode, true, isPlanUpdate,  plansRegistered, true, false, callback);
    }

    private void selectDiscountCard(CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setExtraPoints(card);
            // A card whose value is 0 cannot keep CARD as the payment type, so it falls back to
            // NONE before the notice and options are refreshed.
            if (card.getAmount() == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }

            showDiscountNotice();
            refreshOptions();
        }
    }

    /**
     * Dispatches on the clicked view id. Each menu's icon, text and listener arrays share indexes
     * 0..2, so all three must change together.
     */
    private void handleButtonClick(View view) {
        if (view.getId() == R.id.sangdamBtnL) {
            int[] iconList = new int[3];
            String[] textList = new String[3];


                iconList[0] = R.drawable.icon_dalmelin_favorite_black;
                iconList[1] = R.drawable.icon_dalmelin_duplicate_black;
                iconList[2] = R.drawable.icon_dalmelin_favorite_list_black;
                textList[0] = "상담데이터 즐겨찾기로 등록";
                textList[1] = "덮어쓰기";
                textList[2] = "즐겨찾기 리스트";


            View.OnClickListener[] btnList = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                // The lambda needs an effectively final copy of the loop index. Each button then
                // reports its own position, 0, 1 or 2.
                int finalI = i;
                btnList[i] = (t2) -> {
                    onMenuItemClicked(finalI, t2);
                };
            }
            new ButtonListDialog.ButtonDialogBuilder(iconList, textList, btnList).build()
                    .show(getSupportFragmentManager(), ButtonListDialog.class.getSimpleName());
        } else if (view.getId() == R.id.sangdamBtnR) {
                int[] iconList = new int[3];
                String[] textList = new String[3];

                iconList[0] = R.drawable.icon_dalmelin_data_save_white;
                iconList[1] = R.drawable.icon_dalmelin_duplicate_black;
                iconList[2] = R.drawable.icon_dalmelin_load_blue;
                textList[0] = "상담데이터 저장하기";
                textList[1] = "덮어쓰기";
                textList[2] = "불러오기";

                View.OnClickListener[] btnList = new View.OnClickListener[3];
                for (int i = 0; i < 3; i++) {
                    int finalI = i;
                    btnList[i] = (t2) -> showPickerDialog(finalI, t2);
                }
                new ButtonListDialog.ButtonDialogBuilder(iconList, textList, btnList).build()
                        .show(getSupportFragmentManager(), ButtonListDialog.class.getName());

        } else if (view.getId() == R.id.btn_tel_detail) {
            bindDetailCards();

        } else if (view.getId() == R.id.sangdamBtnNSPG) {
            Analytics.logEvent(asBaseActivity(), "무선상담 할부/위약금 조회 클릭");
            showPaymentDialog();
        } else if (view.getId() == R.id.ll_next) {
            // Comparison is refused in sangdam mode and until both the device serial and the
            // device name are set.
            if (!sangdamMode) {
                if (! StringUtil.isEmpty(detailModel.getDeviceSerial())  && ! StringUtil.isEmpty(detailModel.getDeviceName())) {
                    if (detailModel.isNotPurchased()) {
                        ToastUtil.showToast(activityContext, "단말기 미구매 상담은 할인비교를 제공하지 않습니다.");
                        return;
                    }
                    // For a rental with subscription info, comparison needs both plan types to be
                    // available. If exactly one of isGongsi/isChoice is true, or exactly one of
                    // the two DiscountType checks passes, the XOR is true and the toast ends the
                    // click. For example, isGongsi true and isChoice false blocks comparison even
                    // when both checks pass.
                    if(detailModel.isRentalMode() && detailModel.getSubscription() != null){
                        boolean gongsiFlag = DiscountType.isApplicable(detailModel,
                                DiscountType.GONGSI,detailModel.getSubscription());
                        boolean choiceFlag = DiscountType.isApplicable(detailModel,
                                DiscountType.CHOICE,detailModel.getSubscription());
                        if((detailModel.getSubscription().isSelected() ^ detailModel.getSubscription().isEnabled()) || (gongsiFlag ^  choiceFlag)){
                            // The label stays empty when neither the flag and check pair for
                            // gongsi nor the pair for choice both hold. The toast then starts with
                            // no type name.
                            String type = "";
                            if(detailModel.getSubscription().isSelected() && gongsiFlag) {
                                 type = "공시지원";
                             } else if(detailModel.getSubscription().isEnabled() && choiceFlag) {
                                type = "선택약정";
                            }
                            ToastUtil.showToastWithDuration(activityContext, type+"만 가능한 조건이므로, 비교기능을 지원하지 않습니다.", Gravity.CENTER,1);
                            return;
                        }
                    }
                    PenaltyCompareDialog dialog = PenaltyCompareDialog.Companion.newInstance(detailModel);
                    dialog.setOnAfterChoiceListener((t) -> {
                        onPayTypeChanged(t);
                    });
                    dialog.show(getSupportFragmentManager(), PenaltyCompareDialog.class.getName());
                } else {
                    ToastUtil.showToast(activityContext, "구입모델과 요금제를 선택해주세요.");
                }
            } else {
                ToastUtil.showToast(activityContext, "현재 모드에서는 볼 수 없습니다.");
            }
        } else if (view.getId() == R.id.btn_subscription) {

            if (!sangdamMode) {
                if (! StringUtil.isEmpty(detailModel.getDeviceSerial())  && ! StringUtil.isEmpty(detailModel.getDeviceName())) {
                    SubscriptionDialog dialog = SubscriptionDialog.Companion.newInstance(detailModel);
                    dialog.show(getSupportFragmentManager(), SubscriptionDialog.class.getName());
                } else {
                    ToastUtil.showToast(activityContext, "구입모델과 요금제를 선택해주세요.");
                }
            } else {
                ToastUtil.showToast(activityContext, "현재 모드에서는 볼 수 없습니다.");
            }
        } else if (view.getId() == R.id.ll_sangdam) {
            GuideSelectDialog dialog = GuideSelectDialog.newInstance(false, carrier, subCarrier);
            dialog.show(getSupportFragmentManager(), GuideSelectDialog.class.getName());
            Analytics.logEvent(activityContext, "상세상담 데이터전송가이드 클릭");
        } else if (view.getId() == R.id.ll_data) {
            TelecomSelectFragment selectDialog = (TelecomSelectFragment) new TelecomSelectFragment.TelecomFactory("자료실", carrier, subCarrier, true).createFragment();
            selectDialog.show(getSupportFragmentManager(), TelecomSelectFragment.class.getName());
            Analytics.logEvent(asBaseActivity(), "상세상담 자료실 클릭");
        }
    }

    private void loadActivationInfo() {

        PlanRequest request = new PlanRequest(activityContext) {
            @Override
            public void onResponse(int originItem, PlanResponse response) {
                // The result text is shown only for status "Y" with a CardMatch for the current
                // contract period and carriers. Every other outcome hides it. The plan layout is
                // refreshed on every path.
                if (response.getStatus().equals("Y")) {
                    ArrayList items = response.getItems();
                    CardMatch item = PrefStoreMatch.findMatchingItem(getController(MobileDetailActivity.this).getContractPeriod(),
                            getController(MobileDetailActivity.this).getCarrier(), getController(MobileDetailActivity.this).getSubCarrier(), items);
                    if (item != null) {

                        emptyStateTextOf(MobileDetailActivity.this).setText(item.getText());
                        emptyStateTextOf(MobileDetailActivity.this).setSelected(true);
                        emptyStateTextOf(MobileDetailActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        emptyStateTextOf(MobileDetailActivity.this).setVisibility(View.GONE);
                    }
                } else {
                    emptyStateTextOf(MobileDetailActivity.this).setVisibility(View.GONE);
                }
                refreshPlanLayout(MobileDetailActivity.this);
            }
        };
        request.execute(true, false);

    }


    private void showPlanPicker() {
        InsuranceDialog dialog = InsuranceDialog.newInstance(carrier, subCarrier, null, "", false, null, detailModel.getDeviceCode(), detailModel.getDeviceModel(), detailModel.getContractPeriod(), detailModel.getDeviceCost());
        dialog.setSelectionListener((planInfo) -> {
            onPromotionSelected(planInfo);
        });
        dialog.show(getSupportFragmentManager(), InsuranceDialog.class.getName());
    }

    static void callRefreshDetail(MobileDetailActivity activity) {
        activity.rebindDetail();
    }

    /**
     * The caller's isFirstRequest is passed on as requestPageDetail's skipPlans argument.
     */
    private void requestDetailFlagged(String serviceCode, boolean isFirstRequest, boolean isPlanUpdate, boolean plansRegistered, ActionHandler callback) {
        requestPageDetail(serviceCode, isFirstRequest,  isPlanUpdate, plansRegistered, true, false, callback);
    }

    private void resetLayout() {
        resetPlan(true,true);
        colorPicker.clearData();
        // Setting 180° puts these arrows in the same state that rebuildItemRows treats as
        // expanded.
        arrowIcon1.setRotation(180f);
        arrowIcon2.setRotation(180f);
        arrowIcon3.setRotation(180f);
        backIcon.setRotation(180f);
        basicText.setVisibility(View.VISIBLE);
        dataAmountValue.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_ninth).setVisibility(View.VISIBLE);
        // Height 0 with weight 1 makes the panel take the remaining space in its LinearLayout
        // parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsePanel.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        searchInput.setText("");
        calendarSource.clearForm();
        seekBar.setProgress(0);
        amountSeekBar.setProgress(0);
    }

    /**
     * Only selectedValues[0] is used, so the array must hold at least one entry. A newline is
     * inserted only between existing text and the new value: "" plus ["A"] gives "A", and "A" plus
     * ["B"] gives "A\nB".
     */
    private void appendSelectedItem(DialogFragment dialog, String[] selectedValues) {
        String currentText = searchInput.getText().toString();
        String newText = currentText + (StringUtil.isEmpty(currentText) ? "" : "\n") + selectedValues[0];
        searchInput.setText(newText);
    }


    private void updateDetailViews2() {
        searchInput.clearFocus();
        // The check is on the secondary name, but the text shown is the link text. The same
        // pattern applies below: the service name gates the rate name.
        if (! StringUtil.isEmpty(detailModel.getSecondaryName())) {
            installmentLabel.setText(detailModel.getLinkText());
        } else {
            installmentLabel.setText("");
        }
        if (! StringUtil.isEmpty(detailModel.getServiceName())) {
            modelView.setText(detailModel.getRateName());
        } else {
            modelView.setText("");
        }
        if (! StringUtil.isEmpty(detailModel.getContractTitle())) {
            costLabel.setText(detailModel.getContractTitle() + "(" + formatWon(detailModel.contractDiscount(false), false) + ")");
        } else {
            costLabel.setText("");
        }
        // The insurance summary goes into whichever of the two insurance views is currently
        // visible.
        if (binding.planOptions.insuranceText.getVisibility() == View.VISIBLE) {
            if ( ! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
                binding.planOptions.insuranceText.setText(detailModel.getInsuranceCode() + "(" + formatWon(detailModel.getInsuranceDiscount(false), false) + ")");
            } else {
                binding.planOptions.insuranceText.setText("");
            }
        } else {
            if ( ! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
                binding.planOptions.insuranceTextSub.setText(detailModel.getInsuranceCode() + "(" + formatWon(detailModel.getInsuranceDiscount(false), false) + ")");
            } else {
                binding.planOptions.insuranceTextSub.setText("");
            }
        }

        carrierIconA.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        carrierIconB.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        if (detailModel.getAddons().size() == 0) {
            sectionTitleFour.setHint("미적용");
            callText.setVisibility(View.GONE);
            findViewById(R.id.serviceDescriptionText).setVisibility(View.GONE);
        } else {
            // Adds up getCount() over all addons for the hint. For example, two addons with 3000
            // and 5000 give "2개 (" + formatWon(8000) + ")".
            int totalPrice = 0;
            boolean hasDescription = false;
            for (PlanInfo3 item : (ArrayList<PlanInfo3>) detailModel.getAddons()) {
                totalPrice += item.getCount();
                if ( ! StringUtil.isEmpty(item.getNote())) {
                    hasDescription = true;
                }
            }
            sectionTitleFour.setHint(detailModel.getAddons().size() + "개 (" + formatWon(totalPrice, false) + ")");
            callText.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            findViewById(R.id.serviceDescriptionText).setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        }
        if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
            boolean isUpdate = false;
            // Removes each benefit card whose code equals no addon's note. After a removal the
            // index steps back one, so the element that shifted into that slot is still checked.
            // For example, in [A,B,C] with B removed, index 1 is checked again and now holds C.
            for (int benefitIndex = 0; benefitIndex < detailModel.getBenefitList().size(); benefitIndex++){
                boolean hasMatch = false;
                for (PlanInfo3 item : (ArrayList<PlanInfo3>) detailModel.getAddons()) {
                    if (Objects.equals(((CardInfo) detailModel.getBenefitList().get(benefitIndex)).getCardCode(), item.getNote())) {
                        hasMatch = true;
                    }
                }
                if (!hasMatch) {
                    detailModel.getBenefitList().remove(benefitIndex);
                    benefitIndex--;
                    isUpdate = true;
                }
            }
            // The reset toast is shown once, however many cards were removed.
            if (isUpdate) {
                ToastUtil.showToast(asBaseActivity(), "부가서비스 할인카드 선택 조건을 충족하지 않아 초기화됩니다.");
            }
        }
        if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
            StringBuilder result = new StringBuilder();
            for (CardInfo item: (ArrayList<CardInfo>) detailModel.getBenefitList()) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(item.getName());
            }
            callText.setText(result.toString());
        } else {
            callText.setText("");
        }
        // The benefit text is hidden only when the discount budget is 0 or less and nothing is
        // eSIM: either the device has a serial or its code lacks "ESIM", and the service name
        // lacks "ESIM". Otherwise it is tinted and opens the eSIM dialog.
        if (detailModel.getDiscountBudget() <= 0 && (!detailModel.isDeviceSerialEmpty() || !detailModel.getDeviceCode().toUpperCase().contains("ESIM"))
                && !detailModel.getServiceName().toUpperCase().contains("ESIM")) {
            benefitText.setVisibility(View.GONE);
        } else {
            benefitText.setVisibility(View.VISIBLE);
            benefitText.getBackground().setColorFilter(0xCC63E1A9, PorterDuff.Mode.SRC_IN);
            benefitText.setOnClickListener((v) -> showEsimDialog(v));
        }
        rebuildItemRows();
        renderUsageDetails();
    }



    private void updateSpecView(boolean isLoading) {
        String deviceCode = detailModel.getDeviceCode();

        colorPicker.setValvoriaInfoViewVisibility(
                !isLoading && ! StringUtil.isEmpty(deviceCode) && colorPicker.getSpecDataOrNull() != null ? View.VISIBLE : View.GONE);
        addonDivider.setVisibility(
                !isLoading && StringUtil.isEmpty(deviceCode) ? View.VISIBLE : View.GONE);

        // While loading, only the loading message is set. The return skips the spec and not-found
        // handling below.
        if (isLoading) {
            String message = getString(R.string.loading);
            colorPicker.setEmptyViewVisibility( View.VISIBLE);
            colorPicker.setEmptyViewText( message);
            setSpecVisible(true);
            return;
        }

        // Both fields are checked for null before contains() is called. Spec is visible for a
        // maker containing "삼성" or a serial containing "자급제".
        if (detailModel.getMakerName() != null && detailModel.getDeviceSerial() != null) {
            setSpecVisible(
                detailModel.getMakerName().contains("삼성") ||
                detailModel.getDeviceSerial().contains("자급제"));
        } else {
            setSpecVisible(false);
        }

        // A device code with no spec data shows a not-found message, except for the model matching
        // model_name_iphone125111, which shows the whole image instead.
        if ( ! StringUtil.isEmpty(deviceCode) && colorPicker.getSpecDataOrNull() == null) {
            if (detailModel.getDeviceModel().contains(getString(R.string.model_name_iphone125111))) {
                colorPicker.setWholeImageViewVisibility(View.VISIBLE);
                colorPicker.setEmptyViewVisibility( View.GONE);
                colorPicker.setEmptyViewText( "");
            } else {
                String message = getString(R.string.not_found_device, deviceCode);
                colorPicker.setEmptyViewVisibility( View.VISIBLE);
                colorPicker.setEmptyViewText( message);
            }
        } else {
            colorPicker.setEmptyViewVisibility( View.GONE);
            colorPicker.setEmptyViewText( "");
        }
    }

    static void callUpdateDetailViews(MobileDetailActivity activity) {
        activity.updateDetailViews2();
    }

    /**
     * An empty serviceCode makes no request and goes straight to validatePrice with null.
     */
    private void requestPageDetail(String serviceCode, boolean skipPlans, boolean isPlanUpdate, boolean plansRegistered, boolean refreshAll, boolean skipBookmarkRestore, ActionHandler callback) {
        if (StringUtil.isEmpty(serviceCode)) {
            validatePrice(null, callback, skipPlans);
        } else {
            ServerRequest request =new DetailRequestTask(this, activityContext,
                PlanParser.ListType.DALMELIN_VIEW,
                isPlanUpdate || StringUtil.isEmpty(detailModel.getDeviceSerial()), plansRegistered,
                skipPlans, skipBookmarkRestore, refreshAll, callback);
            // Carrier pair and model parameters are sent only when this is not a plan update.
            // p_idx is always sent.
            if ( ! isPlanUpdate) {
                request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
                request.addParam("md_model", detailModel.getDeviceSerial());
            }
            request.addParam("p_idx", serviceCode);
            request.execute(true, true);
        }
    }

    /**
     * When the text is taller than the field, the parent is stopped from intercepting touches so
     * the field can scroll its own lines. For example, a line height of 40 with 5 lines is 200,
     * which exceeds a height of 120. The parent is released on ACTION_UP.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (v.getId() == searchInput.getId() && (searchInput.getLineHeight()*searchInput.getLineCount()) > searchInput.getHeight()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the text field still handle the event itself.
        return false;
    }

    private void showSearchDialog(View view) {
        // Frequent texts are looked up by the stored user index.
        FrequentTextDialog dialog = FrequentTextDialog.Companion.create(PrefStore.getUserIndex(getApplication()));
        dialog.setResultListener((m3,v) -> appendSelectedItem(m3, v));
        dialog.show(getSupportFragmentManager(), FrequentTextDialog.class.getName());
    }

    private void rebuildItemRows() {
        ViewGroup rowContainer = (LinearLayout) findViewById(R.id.detail_v_05da);
        // Clearing first makes repeated calls rebuild the rows rather than append duplicates.
        rowContainer.removeAllViews();
        String serviceName = detailModel.getServiceName();
        // The service row is added only for a non-empty name that either lacks "기존" or contains
        // "ESIM", and that never contains "대납".
        if (! StringUtil.isEmpty(serviceName) && (!serviceName.contains("기존") || serviceName.toUpperCase().contains("ESIM"))
                && !serviceName.contains("대납")) {
            addSimItem(rowContainer, serviceName, detailModel.getSimOption());
        }
        if (! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
            // The last argument is true for every row after the first one in the container.
            addItemView(rowContainer, detailModel.getInsurance(), "INSURANCE", rowContainer.getChildCount() > 0);
        }
        if (! StringUtil.isEmpty(detailModel.getContractTitle())) {
            addItemView(rowContainer, detailModel.getContractInfo(), "INSURANCE", rowContainer.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getAddons().size(); i++) {
            addItemView(rowContainer, (PlanInfo3) detailModel.getAddons().get(i), "SERVICE", rowContainer.getChildCount() > 0);
        }
        // Only show the row list itself while the section is expanded
        if (arrowIcon3.getRotation() == 180f) {
            findViewById(R.id.detail_v_05da).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // The arrow and the two related views follow whether any row exists, whether the section
        // is expanded or collapsed.
        arrowIcon3.setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_v_030b).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_v_0471).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * position must be a valid index into items, and that element must be a DiscountItem. Both
     * answers get the same promotion, list and position. A touch outside the dialog does not close
     * it.
     */
    private void showManualPromotionDialog(int position, ArrayList items, boolean applyAll) {
        DiscountItem promotion = (DiscountItem) items.get(position);
        MessageDialog dialog = new MessageDialog(activityContext);
        dialog.setTopText("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        dialog.setPositiveButton("예", view -> showCustomAmountDialog(promotion, applyAll, items, position, view));
        dialog.setNegativeButton("아니요", view -> onAddonSelected(promotion, applyAll, items, position, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void onSearchChanged(MobileDetailActivity activity, Integer integer) {
        activity.updateSearchState(integer);
    }

    static void updateItems(MobileDetailActivity _this, List keyValueItemArrayList) {
        _this.updateItemList(keyValueItemArrayList);
    }

    private PlusButtonResult getRequest() {
        // If a drawable is set, it is assumed to be a BitmapDrawable. With no drawable, the
        // customer photo is null.
        Bitmap photo = closeImage
                .getDrawable() != null ? ((BitmapDrawable) closeImage.getDrawable()).getBitmap() : null;
        // 약식 판매가 아닐 때만 선택된 색상을 전달함
        if (!abbreviatedSale && detailModel.getOptionInfo() != null) {
            // This must run before the result is built so that the model carries the chosen color.
            // In an abbreviated sale the model's color index is left untouched.
            detailModel.getOptionInfo().setColorIndex(colorPicker.getSelectedColorIndex());
        }
        
        // Rows are added in a fixed order: the plan meta row first, then the visible bottom rows,
        // then the self-complete layout. collectRows receives them in that order.
        final ArrayList<LinearLayout> totalItems = new ArrayList<>();
        // The plan meta row is built only for a major carrier with a plan type other than NONE.
        if (Carrier.isMajorCarrier(carrier) && detailModel.getPlanType() != ProductPlan.NONE) {
            LinearLayout planTypeLayout = (LinearLayout) View.inflate(activityContext, R.layout.item_plan_meta, null);
            LinearLayout planMetaContainer = planTypeLayout.findViewById(R.id.planTypesContainerlinear);
            String planMetaText = detailModel.getPlanType().getDescription();
            // Only one leading '·' bullet is stripped, e.g. "·5G" becomes "5G". charAt(0) requires
            // a non-empty description for any plan type other than NONE.
            if (planMetaText.charAt(0) == '·') {
                planMetaText = planMetaText.substring(1);
            }
            View meta = createRow(planMetaText, true);
            TextView rightLabel = meta.findViewById(R.id.rightLabel);
            rightLabel.setText(rightLabel.getText());
            planMetaContainer.addView(meta);
            ((TextView) planTypeLayout.findViewById(R.id.rightTitle)).setText(detailModel.getPlanType().getTitle());
            totalItems.add(planTypeLayout);
        }

        // 하단 항목이 보이면 모두 추가
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            // Every child of bottomLayout is cast to LinearLayout, so any other view type there
            // throws ClassCastException.
            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                totalItems.add((LinearLayout) bottomLayout.getChildAt(i));
            }
        }

        // 자가완납
        if (findViewById(R.id.selfCompleteLayout).getVisibility() == View.VISIBLE) {
            totalItems.add((LinearLayout) findViewById(R.id.selfCompleteLayout));
        }

        String plusCount = "0원";
        // Both panels use the same amountText id, so each lookup is scoped to its own container.
        // When the amount is hidden, the "0원" default is passed instead of whatever text the view
        // still holds.
        if (collapsePanel.findViewById(R.id.amountText).getVisibility() == View.VISIBLE) {
            plusCount =  ((TextView) collapsePanel.findViewById(R.id.amountText)).getText().toString();
        }
        String instantDiscount = "0원";
        if (bottomConstraint.findViewById(R.id.amountText).getVisibility() == View.VISIBLE) {
            instantDiscount =  ((TextView) bottomConstraint.findViewById(R.id.amountText)).getText().toString();
        }

        // Price and customer fields are passed as the on-screen text, already formatted, not as
        // parsed numbers.
        PlusButtonResult plusButtonResult = PlusButtonResult.Companion.create(
                detailModel,
                (PlanSummary) discountValue.getTag(),
                PackageCardReader.collectTitles((LinearLayout) findViewById(R.id.packageCardslinear)),
                PackageCardReader.collectSummaries((LinearLayout) findViewById(R.id.detail_v_05d9)),
                PackageCardReader.collectExtras((LinearLayout) findViewById(R.id.packageCardslinear)),
                PackageCardReader.collectRows(totalItems),
                collectOptionItems(),
                searchInput.getText().toString(),
                new CustomerInfo(
                        contactInput.getText().toString(),
                        clearSearchText.getText().toString().trim(),
                        customerPhoneInput.getText().toString().trim(),
                        customerNameInput.getText().toString().trim(),
                        photo),
                new PriceSummary(
                        checkInDateText.getText().toString(),
                        ((TextView) couponLayout.findViewById(R.id.text_month_type_1)).getText().toString(),
                        checkOutDateText.getText().toString(),
                        connectText.getText().toString(),
                        secondPrincipalText.getText().toString(),
                        ((TextView) couponLayout2.findViewById(R.id.text_month_type_1)).getText().toString(),
                        fifthPeriodLabel.getText().toString(),
                        fourthPeriodLabel.getText().toString(),
                        balanceText2.getText().toString(),
                        optionValueFifteen.getText().toString(),
                        optionValueTwenty.getText().toString(),
                        plusCount,
                        guestCountText.getText().toString(),
                        instantDiscount,
                        dateView.getText().toString(),
                        dateValueView.getText().toString(),
                        callAllowanceValue.getText().toString(),
                        cashAmountView.getText().toString(),
                        extraValueText.getText().toString(),
                        endDateText.getText().toString()
                ),
                abbreviatedSale,
                currentCalendar(),
                adapter.getConfirmation()
        );
        return plusButtonResult;
    }

    private void resetScroll() {
        findViewById(R.id.scrollInside).scrollTo(0, 0);
    }

    /**
     * Collects the value text of every visible row in the expandable list and shows those values
     * as a bullet dialog. Hidden rows are left out.
     */
    private void showSelectedItems(View view) {
        LinearLayout linearItemList = findViewById(R.id.expandableLinear);
        ArrayList<String> selectedText = new ArrayList<>();
        for (int i = 0; i < linearItemList.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) linearItemList.getChildAt(i);
            // A LinearLayout child is a group of rows, and each row's value is its second child.
            // Any other child is a single row whose value is also at index 1.
            if (child instanceof LinearLayout) {
                // 묶음 항목은 보이는 경우 각 행의 두 번째 텍스트를 모음
                if (child.getVisibility() == View.VISIBLE) {
                    for (int j = 0; j < child.getChildCount(); j++) {
                        selectedText.add(((TextView) ((ViewGroup) child.getChildAt(j)).getChildAt(1)).getText().toString());
                    }
                }
            } else {
                // The value is fetched before the visibility check, so hidden rows must also have
                // a TextView at index 1.
                TextView valueText = (TextView) child.getChildAt(1);
                if (child.getVisibility() == View.VISIBLE) {
                    selectedText.add(valueText.getText().toString());
                }
            }
        }
        BulletTextDialog dialog = new BulletTextDialog();
        dialog.setLines(selectedText);
        dialog.show(getSupportFragmentManager(), BulletTextDialog.class.getName());
    }

    /**
     * Builds the discount rows for the selected mobile plan. Items billed this month go to
     * promoList, items still running in later months go to gatewayA, and items with no end date go
     * to gatewayC. remainLab holds the entries used to work out extra month labels, and monLst
     * collects the labels of the months to show.
     */
    private void renderUsageDetails() {

        // 선택한 mobile 요금제의 할인 리스트에 따른 할인 혜택 화면 그리기
        LinearLayout promoLayout = findViewById(R.id.layout_promotion_list);
        promoLayout.removeAllViews();

        // 당월 청구금액에 반영되는 항목
        ArrayList<PlanInfo3> promoList = new ArrayList<>();

        // 월별 청구금액에 반영되는 항목
        ArrayList<PlanInfo3> gatewayA = new ArrayList<>();
        // 기간 제한 없이 매월 적용되는 항목
        ArrayList<PlanInfo3> gatewayC = new ArrayList<>();

        // 월 라벨 계산용 항목
        ArrayList<PlanInfo3> remainLab = new ArrayList<>();

        // 표기할 월 목록
        Set<String> monLst = new TreeSet<>();

        if (!StringUtil.isEmpty(detailModel.getSecondaryName())) {
            String secondary = detailModel.getSecondaryName();
            if (secondary.contains("(") && secondary.contains(")")) {
                // Only the text from the last "(" up to, but not including, the last ")" is passed
                // to toInt. The opening bracket is included in that text.
                secondary = secondary.substring(secondary.lastIndexOf("("), secondary.lastIndexOf(")"));
            }

            int discountPrice = StringUtil.toInt(secondary);
            if (detailModel.getSecondaryName().contains("후납")) {
                PlanInfo3 discountSal = new PlanInfo3("가입비", discountPrice, CardViewKind.PreUsageState.PRE_MONTH);
                promoList.add(discountSal);
            } else if (detailModel.getSecondaryName().contains("분납")) {
                ParcelItem parcel = new ParcelItem();
                // Size 1 with position -1 is not the "both -1" no-end marker. Later loops
                // therefore treat this fee as a dated item, not a permanent one.
                parcel.setSize(1);
                parcel.setPosition(-1);
                PlanInfo3 discountSal = new PlanInfo3("가입비", discountPrice, CardViewKind.PreUsageState.PRE_MONTH);

                discountSal.setDetail(parcel);
                discountSal.setLabel(formatExpiryMonth(parcel));
                promoList.add(discountSal);
                gatewayA.add(discountSal);
                monLst.add(formatExpiryMonth(parcel));

                PlanInfo3 installLabel = new PlanInfo3();
                // Calendar.MONTH is zero-based, and the int sum is built before the string is
                // joined. In March this gives 2 + 1 = 3, so the label is "3월".
                installLabel.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                remainLab.add(installLabel);
                remainLab.add(discountSal);
            }
        }

        if (!StringUtil.isEmpty(detailModel.getServiceName())) {
            if (detailModel.getServiceName().contains("후납")) {

                if ((detailModel.getServiceName().toUpperCase().contains("NANO") || (detailModel.getServiceName().contains("기존")))
                        && detailModel.getServiceName().toUpperCase().contains("ESIM")) {
                    // "선납" or "기존" means only the eSIM fee of 2750 is added. Otherwise the Nano
                    // fee of 7700 and the eSIM fee of 2750 are both added.
                    if (detailModel.getServiceName().contains("선납") || detailModel.getServiceName().contains("기존")) {
                        promoList.add(new PlanInfo3("eSIM", 2750, CardViewKind.PreUsageState.PRE_MONTH));
                    } else {
                        promoList.add(new PlanInfo3("Nano", 7700, CardViewKind.PreUsageState.PRE_MONTH));
                        promoList.add(new PlanInfo3("eSIM", 2750, CardViewKind.PreUsageState.PRE_MONTH));
                    }
                } else {
                    String discountTitle = detailModel.getServiceName();
                    if (detailModel.getServiceName().toUpperCase().contains("SIM")) {
                        // The title is cut right after "SIM", so "USIM 후납 (8800)" becomes "USIM".
                        discountTitle = detailModel.getServiceName().substring(0, detailModel.getServiceName().toUpperCase().indexOf("SIM") + "SIM".length());
                    }
                    // 후납비 할인을 추가
                    int discountPrice = StringUtil.toInt(detailModel.getServiceName().contains(" ")
                            ? detailModel.getServiceName().substring(detailModel.getServiceName().lastIndexOf("("), detailModel.getServiceName().lastIndexOf(")"))
                            : detailModel.getServiceName());

                    promoList.add(new PlanInfo3(discountTitle, discountPrice, CardViewKind.PreUsageState.PRE_MONTH));
                }
            }
        }

        // 계약 여부(약정할인)
        if (!StringUtil.isEmpty(detailModel.getContractTitle())) {
            // Assumes getContractInfo() is non-null whenever a contract title is present.
            ParcelItem contractParcel = detailModel.getContractInfo().getDetail();
            PlanInfo3 contract = new PlanInfo3(detailModel.getContractTitle(), detailModel.contractDiscount(false), CardViewKind.PreUsageState.NONE);
            InsuranceInfo insuranceInfo = detailModel.getContractInfo().getInfo();
            PlanInfo3 insurance = null;
            if (insuranceInfo != null) {
                insurance = new PlanInfo3(insuranceInfo.getName(), insuranceInfo.getPrice(), CardViewKind.PreUsageState.NONE);
            }
            if (contractParcel != null && !StringUtil.isEmpty(contractParcel.getDescription())) {

                // Position and size both -1 mark an item with no end date. It is billed every
                // month through gatewayC as well as this month.
                if (!(contractParcel.getPosition() == -1 && contractParcel.getSize() == -1)) {
                    Calendar expiryCalendar = calculateExpiry(contractParcel);
                    // An item that ends this month is shown only in the current-month row.
                    // Otherwise it is also charged month by month, and its end month is added to
                    // monLst.
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                        // 이번 달에 끝나는 경우 당월 항목으로만 표기
                        contract.setDetail(contractParcel);
                        promoList.add(contract);

                        if (insurance != null) {
                            insurance.setDetail(contractParcel);
                            promoList.add(insurance);
                        }

                    } else {
                        // 다음 달 이후까지 이어지는 경우 월별 항목으로도 표기
                        contract.setDetail(contractParcel);
                        contract.setLabel(formatExpiryMonth(contractParcel));
                        promoList.add(contract);

                        gatewayA.add(contract);
                        PlanInfo3 renewalLab = new PlanInfo3();
                        renewalLab.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                        remainLab.add(renewalLab);
                        remainLab.add(contract);

                        monLst.add(formatExpiryMonth(contractParcel));


                        if (insurance != null) {
                            insurance.setDetail(contractParcel);
                            insurance.setLabel(formatExpiryMonth(contractParcel));
                            promoList.add(insurance);

                            gatewayA.add(insurance);
                            PlanInfo3 renewalLab2 = new PlanInfo3();
                            renewalLab2.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                            remainLab.add(renewalLab2);
                            remainLab.add(insurance);

                            monLst.add(formatExpiryMonth(contractParcel));
                        }
                    }
                } else {
                    contract.setLabel(formatExpiryMonth(contractParcel));
                    contract.setDetail(contractParcel);

                    gatewayA.add(contract);
                    remainLab.add(contract);
                    gatewayC.add(contract);
                    promoList.add(contract);

                    if (insurance != null) {
                        insurance.setLabel(formatExpiryMonth(contractParcel));
                        insurance.setDetail(contractParcel);

                        gatewayA.add(insurance);
                        remainLab.add(insurance);
                        promoList.add(insurance);
                        gatewayC.add(insurance);
                    }
                }
            } else {
                contract.setLabel(formatExpiryMonth(contractParcel));
                contract.setDetail(contractParcel);

                gatewayA.add(contract);
                remainLab.add(contract);
                promoList.add(contract);
                gatewayC.add(contract);

                if (insurance != null) {
                    insurance.setLabel(formatExpiryMonth(contractParcel));
                    insurance.setDetail(contractParcel);

                    gatewayA.add(insurance);
                    remainLab.add(insurance);
                    promoList.add(insurance);
                    gatewayC.add(insurance);
                }
            }

            collectAltItems(detailModel.getContractInfo(), contract, monLst, gatewayA, remainLab);
        }


        // 보험 여부
        if (!StringUtil.isEmpty(detailModel.getInsuranceCode())) {
            // Assumes getInsurance() is non-null whenever an insurance code is present.
            ParcelItem insuParcel = detailModel.getInsurance().getDetail();
            PlanInfo3 insurance = new PlanInfo3(detailModel.getInsuranceCode(), detailModel.getInsuranceDiscount(false), CardViewKind.PreUsageState.NONE);
            if (insuParcel != null && !StringUtil.isEmpty(insuParcel.getDescription())) {

                if (!(insuParcel.getPosition() == -1 && insuParcel.getSize() == -1)) {
                    Calendar expiryCalendar = calculateExpiry(insuParcel);
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                        insurance.setDetail(insuParcel);
                    } else {
                        insurance.setDetail(insuParcel);
                        insurance.setLabel(formatExpiryMonth(insuParcel));

                        PlanInfo3 renewalLab = new PlanInfo3();
                        renewalLab.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                    }
                } else {
                    insurance.setLabel(formatExpiryMonth(insuParcel));
                    insurance.setDetail(insuParcel);
                }
            } else {
                insurance.setLabel(formatExpiryMonth(insuParcel));
                insurance.setDetail(insuParcel);
            }
            collectAltItems(detailModel.getInsurance(), insurance, monLst, gatewayA, remainLab);
        }


        // 부가 상품 할인
        if (detailModel.getAddons() != null) {

            // The add-on list must be an ArrayList of PlanInfo3, or this cast throws.
            for (PlanInfo3 info : (ArrayList<PlanInfo3>) detailModel.getAddons()) {

                ParcelItem detailList = info.getDetail();
                // A new item is built, so the labels and details set below change only this copy,
                // never the model's add-on.
                PlanInfo3 promoItem = new PlanInfo3(info.getKeyword(), info.getCount(), info.getMode());
                // The note is copied only when a benefit card list exists. The card matching below
                // reads notes only in that case.
                if (detailModel.getBenefitList() != null) {
                    promoItem.setNote(info.getNote());
                }

                if (detailList != null && !StringUtil.isEmpty(detailList.getDescription())) {
                    if (!(detailList.getPosition() == -1 && detailList.getSize() == -1)) {
                        Calendar expiryCalendar = calculateExpiry(detailList);
                        if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                            promoItem.setDetail(detailList);
                            promoList.add(promoItem);
                        } else {
                            monLst.add(formatExpiryMonth(detailList));

                            promoItem.setLabel(formatExpiryMonth(detailList));
                            promoItem.setDetail(detailList);
                            PlanInfo3 renewalLab = new PlanInfo3();
                            // Unlike the contract items, an add-on's label entry uses its own end
                            // month, not the current month.
                            renewalLab.setLabel(formatExpiryMonth(detailList));
                            remainLab.add(renewalLab);
                            promoList.add(promoItem);
                            gatewayA.add(promoItem);
                            remainLab.add(promoItem);
                        }
                    } else {
                        promoItem.setLabel(formatExpiryMonth(detailList));
                        promoItem.setDetail(detailList);
                        gatewayA.add(promoItem);
                        remainLab.add(promoItem);
                        gatewayC.add(promoItem);
                        promoList.add(promoItem);
                    }

                } else {
                    promoItem.setLabel(formatExpiryMonth(detailList));
                    promoItem.setDetail(detailList);
                    gatewayA.add(promoItem);
                    remainLab.add(promoItem);
                    promoList.add(promoItem);
                    gatewayC.add(promoItem);
                }

                collectSimpleItems(info, promoItem, monLst, gatewayA, remainLab);

                for (int p = 0; p < gatewayA.size(); p++) {
                    PlanInfo3 promoItem_temp = gatewayA.get(p);
                }
            }
        }

        if (promoList.size() > 0) {

            StringBuilder keyword = new StringBuilder();
            int total = 0;

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];

            for (int i = 0; i < promoList.size(); i++) {
                PlanInfo3 discountItem = promoList.get(i);
                // 이번 달 남은 일수
                Calendar expiryCalendar = calculateExpiry(discountItem.getDetail());
                int monthDay = currentCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                int remainDay;
                if (!(discountItem.getDetail() == null || (discountItem.getDetail().getSize() == -1 && discountItem.getDetail().getPosition() == -1))) {


                    // The month and year must both match for the end date to cut the count short.
                    // An end date in the same month of another year still gets the full remainder.
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH)) {
                        if (expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                            remainDay = expiryCalendar.get(Calendar.DAY_OF_MONTH) + 1 - currentCalendar().get(Calendar.DAY_OF_MONTH);
                        } else {
                            remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                        }
                    } else {
                        remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                }

                int discountAmt;
                if (discountItem.hasItems()) {
                    // A result of -1 means the promotion cannot be applied. The add-ons are
                    // cleared, the service panel and views are refreshed, and the method returns
                    // without drawing any further rows. promoLayout was already emptied at the
                    // start, so nothing from this pass stays on screen.
                    discountAmt = PromotionCalculator.calcPromotionDataAmount(discountItem, carrier, monthDay, remainDay, currentCalendar());
                    if (discountAmt == -1) {
                        ToastUtil.showToast(getApplicationContext(), discountItem.getKeyword() + " 프로모션을 적용할 수 없습니다. 관리자에게 문의해주세요");
                        // 적용할 수 없는 부가 상품은 제거
                        detailModel.setAddons(null);
                        if (detailPanel != null) {
                            detailPanel.updateServiceForms(ServiceCategory.BUGASERVICE);
                        }
                        updateDetailViews2();
                        return;
                    }
                } else if (discountItem.hasRelated()) {
                    // Deferred items add nothing this month and are shown as "익월적용".
                    if (discountItem.getMode() != CardViewKind.PreUsageState.DEFERRED) {
                        discountAmt = app.promotion.PromotionCalculator.calculateFirstDiscount(discountItem, carrier, monthDay, remainDay);
                    } else {
                        discountAmt = 0;
                    }
                } else if (discountItem.getMode() != CardViewKind.PreUsageState.DEFERRED) {
                    discountAmt = PromotionCalculator.calcDataAmount(discountItem, carrier, monthDay, remainDay);
                } else {
                    discountAmt = 0;
                }

                total = total + discountAmt;

                if (keyword.length() > 0) {
                    keyword.append(" + ");
                }

                keyword.append(discountItem.getKeyword());
                keyword.append("(");

                if (discountItem.getMode() == CardViewKind.PreUsageState.DEFERRED) {
                    keyword.append("익월적용");
                } else {
                    keyword.append(formatWon(discountAmt, false));
                }

                keyword.append(")");

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);

                        if (discountItem.getNote().equals(carditem.getCardCode())) {

                            // A card's deduction keeps growing with each matching item. An item
                            // whose amount reaches the card limit sets the total to that limit
                            // instead.
                            if (discountAmt < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + discountAmt;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }

                        }

                        // Card deductions are taken only once, after the last item, so each card
                        // appears a single time at the end of the text.
                        if (i == promoList.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                total = total - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }
                    }
                }
            }

            if (carrier != Carrier.MMobile) {
                // Cuts to the tens place for every carrier except MMobile. For example, 12345
                // becomes 12340 and -12345 becomes -12340.
                total = total / 10 * 10;
            }
            createInfoRow(promoLayout, keyword.toString(), "당월 사용 청구금액", total, promoLayout.getChildCount() > 0);
        }

        // 다음 달 이후 표기할 월 추가
        for (PlanInfo3 lsLabel : remainLab) {

            Calendar expiryCalender = currentCalendar();
            SimpleDateFormat format;
            if (lsLabel.getLabel().contains("년")) {
                // A label without "년" gets the current year in front. So "5월" is read as May of
                // this year, and in March it adds "04월".
                format = new SimpleDateFormat("yy년 MM월");
            } else {
                format = new SimpleDateFormat("yyyy년 MM월");
            }

            try {
                Date date = format.parse((!lsLabel.getLabel().contains("년") ? currentCalendar().get(Calendar.YEAR) + "년 " : "") + lsLabel.getLabel());
                if (date != null) {
                    expiryCalender.setTime(date);
                }
                expiryCalender.add(Calendar.MONTH, -1);
                if (expiryCalender.after(currentCalendar())) {
                    String monthPattern = (currentCalendar().get(Calendar.YEAR) == expiryCalender.get(Calendar.YEAR)) ? "MM월" : "yy년 MM월";
                    // Only items in NONE or DEFERRED mode add a month here.
                    if (lsLabel.getMode() == CardViewKind.PreUsageState.NONE || lsLabel.getMode() == CardViewKind.PreUsageState.DEFERRED) {
                        monLst.add(new SimpleDateFormat(monthPattern, Locale.KOREA).format(expiryCalender.getTime()));
                    }
                }
            } catch (ParseException e) {
                // A label that cannot be parsed is skipped and adds no month.
                e.printStackTrace();
            }
        }


        List<ProductOption> fAmountList = new ArrayList<>();

        // monLst is a TreeSet, so labels are unique and ordered as strings. "09월" sorts before
        // "10월", but "9월" would sort after it.
        for (int z = 0; z < monLst.size(); z++) {

            String val = monLst.toArray()[z].toString();
            StringBuilder keyword = new StringBuilder();

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];

            int benefitTotal = 0;
            int promotionAmount = 0;

            for (int i = 0; i < gatewayA.size(); i++) {
                PlanInfo3 item = gatewayA.get(i);

                // 해당 월까지 적용되는 항목 또는 기간 정보가 없는 항목만 합산
                if (!StringUtil.isEmpty(item.getKeyword())
                        && (StringUtil.toInt(val.substring(0, val.indexOf("월"))) <= StringUtil.toInt(item.getLabel())
                        || item.getDetail() == null
                        || item.getDetail() != null && item.getDetail().getPosition() == -1 && item.getDetail().getSize() == -1)) {

                    Calendar expiryCalendar = calculateExpiry(item.getDetail());

                    // The month matching an item's label is its last month and is pro-rated.
                    // Earlier months use the full monthly amount.
                    if (StringUtil.toInt(val) == StringUtil.toInt(item.getLabel())) {
                        // A PRE_DAY item whose end day is already past today's day adds 0. It is
                        // then shown as "선납".
                        if (!item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) || currentCalendar().get(Calendar.DAY_OF_MONTH) <= expiryCalendar.get(Calendar.DAY_OF_MONTH)) {
                            if (item.hasItems()) {
                                if (item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) && currentCalendar().get(Calendar.DAY_OF_MONTH) > expiryCalendar.get(Calendar.DAY_OF_MONTH)) {
                                    promotionAmount = 0;
                                } else {
                                    // Items with a real period are priced up to their last date.
                                    // Items with no end date are priced for the target month.
                                    promotionAmount = item.getDetail() != null && !(item.getDetail().getSize() == -1 && item.getDetail().getPosition() == -1)
                                            ? PromotionCalculator.calcDataForLastDate(item, carrier, currentCalendar(), val)
                                            : PromotionCalculator.calcDataForTargetDate(item, carrier, currentCalendar(), val);
                                }
                            } else if (!item.hasRelated()) {
                                promotionAmount = PromotionCalculator.calcDataAmount(item, carrier, expiryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), expiryCalendar.get(Calendar.DAY_OF_MONTH));
                            } else {
                                promotionAmount = app.promotion.PromotionCalculator.calculateDiscountAmount(item, currentCalendar(), val, carrier, expiryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), expiryCalendar.get(Calendar.DAY_OF_MONTH));
                            }
                        } else {
                            // 일 단위 항목이 기준일을 넘으면 계산하지 않는다
                            promotionAmount = 0;
                        }
                    } else if (item.hasItems()) {
                        promotionAmount = PromotionCalculator.calcDataForTargetDate(item, carrier, currentCalendar(), val);
                    } else if (item.hasRelated()) {
                        promotionAmount = app.promotion.PromotionCalculator.getApplicableDiscount(item, currentCalendar(), val);
                    } else {
                        promotionAmount = item.getCount();
                    }

                    benefitTotal = benefitTotal + promotionAmount;
                    if (keyword.length() > 0) {
                        keyword.append(" + ");
                    }

                    keyword.append(item.getKeyword());
                    keyword.append("(");

                    if (item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) && promotionAmount == 0) {
                        keyword.append("선납");
                    } else {
                        keyword.append(formatWon(promotionAmount, false));
                    }

                    keyword.append(")");
                }

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);

                        if (item.getNote().equals(carditem.getCardCode())) {

                            if (promotionAmount < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + promotionAmount;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }
                        }

                        if (i == gatewayA.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                benefitTotal = benefitTotal - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }

                    }
                }
            }

            if (carrier != Carrier.MMobile) benefitTotal = benefitTotal / 10 * 10;

            // Drops the zero padding before display, so "25년 05월" becomes "25년 5월" and "05월"
            // becomes "5월".
            SimpleDateFormat originalFormat = new SimpleDateFormat("yy년 M월");
            SimpleDateFormat newFormat = new SimpleDateFormat("M월");
            try {
                if (val.contains("년")) {
                    Date date = originalFormat.parse(val);
                    Objects.requireNonNull(date);
                    val = originalFormat.format(date);
                } else {
                    val = newFormat.format(newFormat.parse(val));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A month where no item passed the filter gets no row.
            if (!StringUtil.isEmpty(keyword.toString())) {
                fAmountList.add(new ProductOption(keyword.toString(), val, benefitTotal));
            }
        }


        // Items with no end date form one row with no month label, charged the same every month.
        if (gatewayC.size() > 0) {
            int priceTag = 0;
            StringBuilder keyword = new StringBuilder();

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];


            for (int i = 0; i < gatewayC.size(); i++) {
                PlanInfo3 discountItem = gatewayC.get(i);

                if (keyword.length() > 0) {
                    keyword.append(" + ");
                }

                PromotionData tempItem = PromotionCalculator.findKeepPromotion(discountItem.getItems());
                PromotionData tempAdd = app.promotion.PromotionCalculator.findKeepPromotion(discountItem.getRelated());

                int promotionAmount;

                // When present, the kept promotion or related discount supplies the amount.
                // Otherwise the item's own count is used.
                if (discountItem.hasItems() && tempItem != null) {
                    promotionAmount = tempItem.getCount();
                } else if (discountItem.hasRelated() && tempAdd != null) {
                    promotionAmount = tempAdd.getCount();
                } else {
                    promotionAmount = discountItem.getCount();
                }

                keyword.append(discountItem.getKeyword());
                keyword.append("(");

                keyword.append(formatWon(promotionAmount, false));
                keyword.append(")");

                priceTag = priceTag + promotionAmount;

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);


                        if (discountItem.getNote().equals(carditem.getCardCode())) {
                            // The card deduction uses the effective amount worked out from the
                            // plan's price tag, not the amount shown in the text.
                            promotionAmount = PromotionCalculator.getEffectiveDataAmount(detailModel.getPriceName(), discountItem);
                            if (promotionAmount < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + promotionAmount;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }
                        }

                        if (i == gatewayC.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                priceTag = priceTag - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }
                    }
                }
            }
            if (carrier != Carrier.MMobile) priceTag = priceTag / 10 * 10;

            fAmountList.add(new ProductOption(keyword.toString(), null, priceTag));
        }

        if (fAmountList.size() > 0) {
            List<ProductOption> renameGroup = (List<ProductOption>) PromotionCalculator.distinctByItem(fAmountList);
            for (ProductOption info : renameGroup) {
                createInfoRow(promoLayout, info.getText(), info.getMonthLabel(), info.getAmount(), promoLayout.getChildCount() > 0);
            }
        }

        // Section visibility is recomputed only while the arrow is turned 180 degrees. Otherwise
        // the section keeps its current state.
        if (arrowIcon3.getRotation() == 180) {
            if (findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE ||
                    promoLayout.getChildCount() > 0) {
                findViewById(R.id.layout_benefit_promotion).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_benefit_promotion).setVisibility(View.GONE);
            }
        }

        // The base layout is shown only when the benefit section has children and either is
        // visible or new rows were drawn.
        if (((LinearLayout) findViewById(R.id.layout_benefit_promotion)).getChildCount() > 0) {
            if (findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE ||
                    promoLayout.getChildCount() > 0) {
                findViewById(R.id.layout__benefit_base).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout__benefit_base).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layout__benefit_base).setVisibility(View.GONE);
        }

        findViewById(R.id.base_arrow).setVisibility((findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE) || promoLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Opens the edit dialog for the row at childIndex. childIndex must be valid for amountList.
     * Nothing opens when there is no current plan or no tagged discount with the same id.
     */
    private void showEditDialog(int childIndex, ArrayList amountList) {
        if (getSelection() != null) {
            DiscountItem focusing = (DiscountItem) amountList.get(childIndex);
            for (int i = 0; i < getTaggedPlan().getDiscountList().size(); i++) {
                DiscountItem key = getTaggedPlan().getDiscountList().get(i);
                if (focusing.getKey().equals(key.getKey())) {

                    // The remaining price is looked up by the index in the tagged plan's list, not
                    // by childIndex. The callback also gets the tagged item.
                    int tVal = getTaggedPlan().getRemainingPrice(i, true);
                    PromotionDialog dialog = PromotionDialog.Companion.newInstance(focusing, tVal, true);
                    dialog.setTitle(focusing.getName());
                    dialog.setOnSelectedListener((day, values) -> onItemRowChanged(key, childIndex, amountList, day, values));

                    dialog.show2(getSupportFragmentManager(), focusing.getKey());
                    return;
                }
            }
        }
    }

    /**
     * Static entry point that forwards to refreshPlanState on the given activity.
     */
    static void applyDetailState(MobileDetailActivity activity, boolean enable) {
        activity.refreshPlanState(enable);
    }

    /**
     * Only DEFFER gets the eSIM-only notice. Every other kind, including null, gets the notice
     * covering both Nano USIM and eSIM.
     */
    private String buildSimNotice(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.DEFFER
                ? "※ NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 단말기에 내장되어 있는 디지털 형태의 SIM"
                : "※ eSIM은 NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 물리적으로 스마트폰에 삽입하여 이용하는 Nano USIM과 단말기에 내장되어 있는 eSIM";
    }

    /**
     * The exchange date is stored first, because the usage texts, detail views and rebinding that
     * follow all read it. The toast tells the user that the current-month bill and retention
     * period are recalculated from the new date.
     */
    private void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        updateExchangeDate(year, month, day);
        updateUsageTexts();
        updateDetailViews2();
        bindDetail(getSelection());
        ToastUtil.showToast(activityContext, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    /**
     * The brand image steps down and any other view steps up. SeekBar clamps progress to its
     * range, so a tap at either end has no effect.
     */
    private void adjustProgress2(View view) {
        if (view == this.brandImageView) {
            this.seekBar.setProgress(this.seekBar.getProgress() - 1);
        } else {
            this.seekBar.setProgress(this.seekBar.getProgress() + 1);
        }
    }

    /**
     * A null list leaves the current items untouched, while an empty list clears them. Every
     * element is cast and converted before the old items are cleared, so a non-ServerItem element
     * throws with the previous items still in place. The items list is refilled in place rather
     * than replaced.
     */
    private void updateItemList(List list) {
        ArrayList<ItemData> itemDataArrayList;
        if (list != null) {
            itemDataArrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServerItem serverItem = (ServerItem) list.get(i);
                itemDataArrayList.add(new ItemData(serverItem.getCode(), serverItem.getName(), StringUtil.toInt(serverItem.getAmount()), serverItem.getStartDate(), serverItem.getEndDate(), serverItem.getMemo()));
            }
            if (this.detailModel.getItemList() == null) {
                this.detailModel.setItemList(new ArrayList<>());
            }
            this.detailModel.getItemList().clear();
            this.detailModel.getItemList().addAll(itemDataArrayList);
        }
    }

    private void showPickerDialog(String str, String str2, int i, DiscountType2 discountType2) {
        BenefitSheetFragment.BenefitSheetBuilder benefitSheetBuilder = new BenefitSheetFragment.BenefitSheetBuilder(this.carrier);
        BenefitSheetFragment build = benefitSheetBuilder.build();
        // applyProductChoice receives str2 before str, in the opposite order to this method's
        // parameters.
        build.setOnSelectListener((i3, i4) -> applyProductChoice(str2, str, i, discountType2, i3, i4));
        build.show2(getSupportFragmentManager(), BenefitSheetFragment.class.getName());
    }

    /**
     * These static bridges give other classes access to this activity's private state and methods.
     */
    static void reloadSection(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.refreshOptions();
    }

    /**
     * The memo field holds several lines: picked texts are appended one per line and a touch
     * scrolls its lines, which an AutoCompleteTextView doesn't do by default.
     */
    private void initSearchInput() {
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        searchInput.setSingleLine(false);
    }

    /**
     * The eSIM row offers the SIM kinds (eSIM alone, or with a Nano USIM paid before, after or
     * kept); the pick fills the SIM row's name, charge and notice, as an eSIM device's default
     * does, and the SIM row's clear button (clearMemoFields) undoes it.
     */
    private void bindUsimButton() {
        esimFeeText.setOnClickListener(v -> {
            Formatters.PlanKindType[] kinds = Formatters.PlanKindType.values();
            ArrayUtil[] items = new ArrayUtil[kinds.length];
            for (int i = 0; i < kinds.length; i++) {
                items[i] = new ArrayUtil(getLabelForType(kinds[i]), getPriceCaption(kinds[i]));
            }
            ListDialog dialog = new ListDialog.Builder(Formatters.Companion.getEsimLabel(carrier), items).build();
            dialog.setOnItemClickListener((parent, row, position, id) -> {
                detailModel.setServiceName(getLabelForType(kinds[position]));
                detailModel.setRateName(getPriceCaption(kinds[position]));
                detailModel.setMemo(buildSimNotice(kinds[position]));
                updateDetailViews2();
            });
            dialog.show(getSupportFragmentManager(), ListDialog.class.getName());
        });
    }

    /**
     * Any other kind, including null, falls through to the eSIM-only label. The 10,450 total
     * matches the caption in getPriceCaption: 7,700 + 2,750 = 10,450.
     */
    private String getLabelForType(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.PRE_DEFFER ? "Nano 선납+eSIM 후납 (10,450원)" : planKindType == Formatters.PlanKindType.DEFFER_DEFFER ? "Nano+eSIM 후납 (10,450원)" : planKindType == Formatters.PlanKindType.EXISTING_DEFFER ? "기존유심+eSIM 후납 (2,750원)" : "eSIM 후납 (2,750원)";
    }

    /**
     * The first argument is ignored. The value is stored under the key read from the "mName"
     * preference and cached in currentName.
     */
    private void saveName(String str, String str2) {
        this.adapter.showReceipt(PrefStore.getPref(activityContext, "mName"), str2);
        this.currentName = str2;
    }

    private void updateItemStates(Integer num) {
        // Every child must contain both product_row_type and product_row_open.
        for (int i = 0; i < this.dateRowContainer.getChildCount(); i++) {
            applyTextSizeWithIcon((TextView) this.dateRowContainer.getChildAt(i).findViewById(R.id.product_row_type), (ImageView) this.dateRowContainer.getChildAt(i).findViewById(R.id.product_row_open), num);
        }
    }

    /**
     * Each toggle reads the current visibility and stores the "was visible" flag in the view
     * model, which then means collapsed. It then flips the view and turns the arrow to 0 when
     * collapsed or 180 when expanded. refreshViews rebuilds the same state from those flags, so
     * both places must use the same mapping.
     */
    private void bindToggleListeners() {
        this.arrowIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.basicText.getVisibility() == View.VISIBLE;
                // This applies only while contentLayout2 is gone. Collapsing sets collapsePanel to
                // WRAP_CONTENT with weight 0, and expanding sets height 0 with weight 1 so it
                // fills the remaining space.
                if (MobileDetailActivity.this.contentLayout2.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) MobileDetailActivity.this.collapsePanel.getLayoutParams();
                    layoutParams.height = zVisible ? -2 : 0;
                    layoutParams.weight = zVisible ? 0.0f : 1.0f;
                }
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setShowBottomBar(zVisible);
                MobileDetailActivity.this.basicText.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon1.setRotation(zVisible ? 0.0f : 180.0f);
                // The layout params above are changed in place rather than through
                // setLayoutParams, so a layout pass has to be requested here.
                MobileDetailActivity.this.optionRowTwo.requestLayout();
            }
        });
        this.arrowIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.dataAmountValue.getVisibility() == View.VISIBLE;
                // This detail toggle is stored through the view model's busy flag, which is
                // separate from this activity's busy field.
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setProcessing(zVisible);
                MobileDetailActivity.this.dataAmountValue.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon2.setRotation(zVisible ? 0.0f : 180.0f);
                MobileDetailActivity.this.optionRowTwo.requestLayout();
            }
        });
        this.arrowIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.Layout_message);
                LinearLayout linearLayout2 = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.Layout_message_content);
                boolean zVisible = linearLayout.getVisibility() == View.VISIBLE;
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setShowPopupProcess(zVisible);
                if (linearLayout.getChildCount() > 0) {
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        TextViewCompat.setAutoSizeTextTypeWithDefaults((TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_graph), 0);
                    }
                    // pane_contract_info follows the toggle only when the message layout has
                    // children.
                    MobileDetailActivity.this.findViewById(R.id.pane_contract_info).setVisibility(zVisible ? View.GONE : View.VISIBLE);
                }
                // pane_info_describe follows the toggle only when the content layout is empty and
                // the message layout is not.
                if (linearLayout2.getChildCount() == 0 && linearLayout.getChildCount() > 0) {
                    MobileDetailActivity.this.findViewById(R.id.pane_info_describe).setVisibility(zVisible ? View.GONE : View.VISIBLE);
                }
                linearLayout.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon3.setRotation(zVisible ? 0.0f : 180.0f);
            }
        });
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.findViewById(R.id.pane_cancel_content).getVisibility() == View.VISIBLE;
                // The pane's visibility is read back from isRefreshing rather than taken from
                // zVisible, so the view depends on the view model storing the value unchanged.
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setRefreshing(zVisible);
                MobileDetailActivity.this.findViewById(R.id.pane_cancel_content).setVisibility(MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isRefreshing() ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.backIcon.setRotation(MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isRefreshing() ? 0.0f : 180.0f);
            }
        });
    }

    private void showSelection(List list) {
        BaseDialog bf = CyvoVikFragment.Companion.newInstance(CompareType.MOBILE, list, this.carrier, this.subCarrier);
        bf.show2(getSupportFragmentManager(), bf.getClass().getName());
    }

    static boolean isBusy(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.busy;
    }

    static void reloadState(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.rebindDetail();
    }

    /**
     * Each caption must stay consistent with the price in getLabelForType for the same kind.
     * Unmatched kinds, including null, get the single 2,750 charge.
     */
    private String getPriceCaption(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.PRE_DEFFER ? "7,700원 선납+2,750원 1회 청구" : planKindType == Formatters.PlanKindType.DEFFER_DEFFER ? "7,700원+2,750원 1회 청구" : planKindType == Formatters.PlanKindType.EXISTING_DEFFER ? "기존유심+2,750원 1회 청구" : "2,750원 1회 청구";
    }

    /**
     * Heights under 10 px count as collapsed. Before the first layout pass getHeight() is 0, so a
     * call made then always replaces the params.
     */
    private void ensureMinHeight(LinearLayout linearLayout) {
        if (linearLayout.getHeight() < 10) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.info_amt_height));
            layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_half);
            layoutParams2.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_half);
            layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_quarter);
            linearLayout.setLayoutParams(layoutParams2);
        }
    }

    private void updateSearchState(Integer num) {
        applyTextSize(this.searchInput, num);
    }

    /**
     * This reapplies the toggle state kept in the view model, using the same visibility and
     * rotation mapping as the click listeners.
     */
    private void refreshViews() {
        this.basicText.setVisibility(this.presenter2.isShowBottomBar() ? View.GONE : View.VISIBLE);
        this.arrowIcon1.setRotation(this.presenter2.isShowBottomBar() ? 0.0f : 180.0f);
        this.dataAmountValue.setVisibility(this.presenter2.isProcessing() ? View.GONE : View.VISIBLE);
        this.arrowIcon2.setRotation(this.presenter2.isProcessing() ? 0.0f : 180.0f);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Layout_message);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Layout_message_content);
        boolean zIsShowingPreview = this.presenter2.isShowPopupProcess();
        if (linearLayout.getChildCount() > 0) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults((TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_graph), 0);
            }
            findViewById(R.id.pane_contract_info).setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        }
        if (linearLayout2.getChildCount() == 0 && linearLayout.getChildCount() > 0) {
            findViewById(R.id.pane_info_describe).setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        }
        linearLayout.setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        this.arrowIcon3.setRotation(zIsShowingPreview ? 0.0f : 180.0f);
        findViewById(R.id.pane_cancel_content).setVisibility(this.presenter2.isRefreshing() ? View.GONE : View.VISIBLE);
        this.backIcon.setRotation(this.presenter2.isRefreshing() ? 0.0f : 180.0f);
    }

    static PlanSummary getController(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.detailModel;
    }

    static void applyStep(MobileDetailActivity mobileDetailActivity, int i) {
        mobileDetailActivity.adjustLayoutTop(i);
    }

    /**
     * When z is true the text is rendered as HTML. Otherwise it is shown with red highlighting.
     * Rows are always bold, full width and wrap their height.
     */
    private View createRow(String str, boolean z) {
        View rowView = View.inflate(activityContext, R.layout.view_option_list_item, null);
        TextView textView2 = (TextView) rowView.findViewById(R.id.product_row_type);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        if (z) {
            // Curly braces in the text stand in for HTML tag brackets
            if (str.contains("{") && str.contains("}")) {
                // Every brace is replaced, but only when both kinds occur somewhere in the text.
                str = str.replaceAll("\\{", "<").replaceAll("\\}", ">");
            }
            textView2.setText(StringUtil.fromHtml(str));
        } else {
            StringUtil.setHighlightedText(textView2, str, ResourcesCompat.getColor(getResources(), R.color.red_text, null));
        }
        rowView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return rowView;
    }

    /**
     * The model is updated before the options are redrawn, so they reflect the cleared selection.
     */
    private void onResetClick(View view) {
        this.detailModel.setBundle(null);
        this.detailModel.recalculate();
        refreshOptions();
    }

    /**
     * busy is cleared before the programmatic click. Any handler that reads it through isBusy
     * during that click sees false.
     */
    private void confirmAndClick(PlanSummary planSummary, View view) {
        this.busy = false;
        planSummary.recalculate();
        view.performClick();
    }

    private void bindClickListeners2() {
        // One shared handler serves every view below, so it must tell them apart by the view it
        // receives. dividerView is the only one with a different handler.
        View.OnClickListener onClickListener = view -> onViewClicked(view);
        this.dataText.setOnClickListener(onClickListener);
        this.findViewById(R.id.certified_true_text).setOnClickListener(onClickListener);
        // The conversion subsidy's button (its rounded background and visibility are set under
        // this id and under its number R.id.cash_layout alike).
        this.findViewById(R.id.cash_layout).setOnClickListener(onClickListener);
        this.amountView.setOnClickListener(onClickListener); // the public subsidy (R.id.textview_detail_btn3), whose amount it shows
        this.contractText.setOnClickListener(onClickListener);
        View viewFindViewById = this.findViewById(R.id.certified_false_text);
        viewFindViewById.setOnClickListener(onClickListener);
        // Touches on contractText are passed to forwardTouch together with certified_false_text.
        this.contractText.setOnTouchListener((view, motionEvent) -> forwardTouch(viewFindViewById, view, motionEvent));
        this.changeText.setOnClickListener(onClickListener);
        this.findViewById(R.id.caution2).setOnClickListener(onClickListener);
        this.dataLabel.setOnClickListener(onClickListener);
        this.amountText3.setOnClickListener(onClickListener);
        this.cashText.setOnClickListener(onClickListener);
        this.closeText.setOnClickListener(onClickListener);
        this.balanceText2.setOnClickListener(onClickListener);
        this.optionLabelThirteen.setOnClickListener(onClickListener);
        this.cardInfoLabelA.setOnClickListener(onClickListener);
        this.cardInfoLabelB.setOnClickListener(onClickListener);
        this.bokjiText.setOnClickListener(onClickListener);
        this.captionLabel.setOnClickListener(onClickListener);
        this.freeSmsText.setOnClickListener(onClickListener);
        this.cardText.setOnClickListener(onClickListener);
        this.hintText.setOnClickListener(onClickListener);
        this.monthsLabel.setOnClickListener(onClickListener);
        this.findViewById(R.id.view_left).setOnClickListener(onClickListener);
        this.amountText2.setOnClickListener(onClickListener);
        this.dateText.setOnClickListener(onClickListener);
        this.disabledValueFive.setOnClickListener(onClickListener);
        this.feeText.setOnClickListener(onClickListener);
        this.bottomPanel2.setOnClickListener(onClickListener);
        this.findViewById(R.id.pane_select_content).setOnClickListener(onClickListener);
        this.discountValue.setOnClickListener(onClickListener);
        this.couponRow.setOnClickListener(onClickListener);
        this.actionRow.setOnClickListener(onClickListener);
        this.dividerView.setOnClickListener(view -> openDalmelinDetail(view));
    }

    static DeviceSpecView getViewModel(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.colorPicker;
    }

    static void applyBusyState(MobileDetailActivity mobileDetailActivity, boolean z) {
        mobileDetailActivity.setSpecVisible(z);
    }

    /**
     * Text that is invisible or gone counts as zero length, whatever it holds.
     */
    private int lengthOrZero(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    /**
     * The option list is read after recalculate() but before the handler runs, and is then put back on
     * the quote. Whatever list the handler leaves on the quote is replaced by the pre-handler list,
     * so these three steps must keep this order.
     */
    private void onApplyClick(ActionHandler actionHandler, PlanInfo planInfo, View view) {
        this.detailModel.recalculate();
        ArrayList arrayListH0 = this.detailModel.getOptionList();
        actionHandler.handle(planInfo);
        this.detailModel.setOptionList(arrayListH0);
        refreshOptions();
    }

    /**
     * Handles the consult toggle (tv_btn) and the two discount buttons. Any other id fails both
     * inner checks and only reaches refreshPlanState, which every path that does not return early
     * ends with.
     */
    private void onClick(View view) {
        if (view.getId() == R.id.tv_btn) {
            // Flips sangdamMode and branches on the new value. Turning it on only logs the event.
            // Turning it off forces the detail model back to GONGSI and re-shows the empty-state
            // text when it has text but is hidden.
            if (sangdamMode ^= true) {
                Analytics.logEvent(activityContext, "상세상담 요금제상담 클릭");
            } else {
                detailModel.setDiscountMode(DiscountType.GONGSI);
                if (!StringUtil.isBlank(this.emptyStateText.getText().toString()) && this.emptyStateText.getVisibility() == View.GONE) {
                    this.emptyStateText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            DiscountType discountType = null;
            PlanSummary cursor = this.sangdamMode ? this.mainDataBackup : this.detailModel;
            // The eligibility and subsidy checks apply only to rental-mode plans that have
            // subscription info, and only for the two discount buttons. In sangdam mode they read
            // the backup instead of detailModel.
            if (cursor != null && cursor.getSubscription() != null && cursor.isRentalMode() && (view.getId() == R.id.btn_gongsi || view.getId() == R.id.btn_multichoice)) {
                if ((!cursor.getSubscription().isSelected() && view.getId() == R.id.btn_gongsi) || (!cursor.getSubscription().isEnabled() && view.getId() == R.id.btn_multichoice)) {
                    // When the chosen discount is not allowed, confirming in sangdam mode goes
                    // through confirmAndClick with the same cursor; otherwise the button is
                    // clicked again. The return keeps this click from applying anything.
                    showConfirmDialog(cursor.getSubscriptionCode() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?", sangdamMode ? () -> MobileDetailActivity.this.confirmAndClick(cursor, view) : () -> view.performClick());
                    return;
                }
                int limit;
                // The check runs on a copy that carries the rental discount as its extra charge
                // and the pressed button's discount type, so the selection is tested before
                // anything is applied.
                PlanSummary planCopy = new PlanSummary(cursor);
                planCopy.setMonthlyFeeByFlag(planCopy.getMonthlyFee(), planCopy.isCarrierPlanValid());
                planCopy.setExtraCharge(cursor.getRentalDiscount(true));
                planCopy.setDiscountMode(view.getId() == R.id.btn_gongsi ? DiscountType.GONGSI : DiscountType.CHOICE);
                LoanSchedule schedule = planCopy.toCalcInput();
                int subsidy = schedule.computeSubsidy(false);
                int extraChargeCleared = 0;
                if (planCopy.getProductType() == ProductType.TYPE_RESELL) {
                    // For resale products the limit is the first period's value. It is raised by
                    // the discount base only when the subsidy exceeds it and a rental discount is
                    // present. Example: first period 100,000, subsidy 120,000 and discount base
                    // 30,000 give a limit of 130,000, so the subsidy fits once the extra charge is
                    // cleared.
                    limit = (int) schedule.getFirstPeriod().getValue();
                    if (subsidy > limit && planCopy.getRentalDiscount(true) > 0) {
                        limit += planCopy.getDiscountBase();
                        if (subsidy <= limit) {
                            // This clears the extra charge on cursor itself, not on the copy, so
                            // the live model loses the charge even though the check ran on
                            // planCopy.
                            cursor.setExtraCharge(0);
                            extraChargeCleared = 1;
                        }
                    }
                } else {
                    limit = schedule.getRoundedBalance();
                }
                // Once the extra charge is cleared, the subsidy fits the raised limit. So
                // extraChargeCleared == 0 inside this block means the subsidy is over the limit:
                // that case shows the blocking message and returns. A cleared charge shows the
                // second message and a toast, then carries on.
                if (subsidy > limit || extraChargeCleared != 0) {
                    MessageDialog messageDialog = new MessageDialog(activityContext);
                    if (subsidy > limit) {
                        messageDialog.setTopText("공시지원금 적용 시, 1구간 금액이 기준금액(" + StringUtil.formatNumber(subsidy) + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        messageDialog.setTopText("구간할부 적용 시 1구간 할부원금이 " + StringUtil.formatNumber(subsidy) + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        messageDialog.setBodyText("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    if (cursor.getProductType() == ProductType.TYPE_RESELL) {
                        messageDialog.setBottomText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    messageDialog.setPositiveButton(null);
                    messageDialog.show();
                    if (extraChargeCleared == 0) {
                        return;
                    }
                    ToastUtil.showToast(activityContext, "추가지원금이 해제되었습니다.");
                }
            }
            if (view.getId() == R.id.btn_gongsi || view.getId() == R.id.btn_multichoice) {
                // In sangdam mode the empty-state text is re-shown for GONGSI but never for
                // multichoice.
                if (!StringUtil.isBlank(this.emptyStateText.getText().toString()) && this.emptyStateText.getVisibility() == View.GONE && this.sangdamMode && view.getId() != R.id.btn_multichoice) {
                    this.emptyStateText.setVisibility(View.VISIBLE);
                }
                if (view.isSelected()) {
                    // Clicking an already selected button changes nothing. The one exception is
                    // re-clicking multichoice, which falls back to GONGSI in sangdam mode or while
                    // a contract remains.
                    if (view.getId() == R.id.btn_multichoice && (this.sangdamMode || this.detailModel.hasContract())) {
                        this.detailModel.setDiscountMode(DiscountType.GONGSI);
                    }
                } else {
                    if (view.getId() == R.id.btn_gongsi) {
                        // Picking GONGSI leaves sangdam mode and moves the backup to GONGSI as
                        // well, so both models agree.
                        if (this.sangdamMode) {
                            this.sangdamMode = false;
                            if (this.mainDataBackup != null) {
                                this.mainDataBackup.setDiscountMode(DiscountType.GONGSI);
                            }
                        }
                        discountType = DiscountType.GONGSI;
                    } else if (view.getId() == R.id.btn_multichoice) {
                        discountType = DiscountType.CHOICE;
                    }
                    this.detailModel.setDiscountMode(discountType);
                    // Each discount is captured before recalculate so the toast names only those
                    // that went from positive to zero. The cash discount counts only while the
                    // basic fee value is positive.
                    int basicDiscount = this.detailModel.getBasicDiscount();
                    int pointDiscount = this.detailModel.getPointAmount();
                    int cardDiscount = this.detailModel.getCardDiscount();
                    int remainingPoints = this.detailModel.getRemainingPoints();
                    int cashDiscount = this.detailModel.getCashDiscount();
                    int rentalFee = this.detailModel.getRentalFee();
                    this.detailModel.recalculate();
                    notifyReleasedDiscounts(false, false, false, rentalFee > 0 && this.detailModel.getRentalFee() == 0, false, pointDiscount > 0 && this.detailModel.getPointAmount() == 0, cardDiscount > 0 && this.detailModel.getCardDiscount() == 0, basicDiscount > 0 && this.detailModel.getBasicDiscount() == 0, remainingPoints > 0 && this.detailModel.getRemainingPoints() == 0, cashDiscount > 0 && this.detailModel.getBasicFeeValue() > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
                }
            }
        }
        refreshPlanState(true);
    }

    private void refreshViews(final Runnable runnable) {
        this.searchInput.clearFocus();
        this.couponRow.setVisibility(StringUtil.isBlank(this.detailModel.getDeviceName()) ? View.GONE : View.VISIBLE);
        this.arrowIcon1.setVisibility(!StringUtil.isBlank(this.detailModel.getDeviceName()) ? View.VISIBLE : View.GONE);
        this.hiddenText.setText(this.detailModel.getMinuteUsage());
        this.descText.setText(this.detailModel.getCountLabel());
        this.optionValueEighteen.setText(this.detailModel.getDataUsage());
        this.basicText.setText(StringUtil.formatPrice(this.detailModel.getPriceNote()));
        int monthlyTotal = this.detailModel.getMonthlyTotal(true, true, true);
        // Negative totals show as 0. Others are cut down to a multiple of ten by integer division,
        // e.g. 45,678 becomes 45,670.
        int floor = monthlyTotal < 0 ? 0 : (int) (Math.floor(monthlyTotal / 10) * 10.0d);
        // z marks rental POSTPONE plans. The monthly value and the total get opposite arguments to
        // getMarginSize, so their text sizes swap for those plans.
        boolean z = this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE;
        this.optionValueTwenty.setText(formatWon(floor, false));
        this.optionValueTwenty.setTextSize(0, getMarginSize(!z));
        if (this.detailModel.isRentalMode() && (this.detailModel.getProductType() == ProductType.TYPE_RESELL || this.detailModel.getProductType() == ProductType.TYPE_POSTPONE || this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT)) {
            int totalPrice = this.detailModel.getSubsidyTotal(true);
            // The coupon amount comes from the view tag. A null or non-Integer tag throws, the
            // exception is ignored, and the total stays without it. The sum is then clamped at 0.
            try {
                totalPrice += ((Integer) this.couponLayout2.getTag()).intValue();
            } catch (Exception unused) {
            }
            if (totalPrice < 0) {
                totalPrice = 0;
            }
            ((TextView) this.collapsePanel.findViewById(R.id.op_optionValueThirtyThree)).setText(formatWon(totalPrice, false));
            ((TextView) this.collapsePanel.findViewById(R.id.op_optionValueThirtyThree)).setTextSize(0, getMarginSize(z));
        }
        showRentalNote(this.detailModel, this.cardLabel);
        // Runs after all views are filled; null is allowed.
        if (runnable != null) {
            runnable.run();
        }
    }

    static Carrier subCarrierOf(MobileDetailActivity activity) {
        return activity.subCarrier;
    }

    static void callApplySelection(MobileDetailActivity activity, int index) {
        activity.selectIndex(index);
    }

    /**
     * Hidden views count as 0 lines. split drops trailing empty strings, so text ending in a
     * newline counts the same as without it, and empty visible text still counts 1.
     */
    private int countLines(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    /**
     * Lines up the bottoms of the two columns. The panel under the shorter column gets the height
     * difference plus the level-6 margin as its top margin; the other gets only the margin.
     * Example: heights 300 and 200 with a 16px margin give bottomPanel 116 and cashLayout 16.
     * Before layout both heights are 0, so each panel gets just the margin.
     */
    private void alignPanels() {
        int height = this.contentLayout.getHeight();
        int height2 = this.optionRowThree.getHeight();
        int abs = Math.abs(height - height2);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.margin_level_6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.optionRowThree.getWidth(), -2);
        if (height < height2) {
            layoutParams.topMargin = layoutParams2.topMargin + abs + dimensionPixelSize;
            layoutParams2.topMargin = dimensionPixelSize;
        } else {
            layoutParams2.topMargin = layoutParams.topMargin + abs + dimensionPixelSize;
            layoutParams.topMargin = dimensionPixelSize;
        }
        // Rule 3 is RelativeLayout.BELOW.
        layoutParams.addRule(3, R.id.iv_arrow3);
        this.cashLayout.setLayoutParams(layoutParams);
        layoutParams2.addRule(3, R.id.bottom_container);
        this.bottomPanel.setLayoutParams(layoutParams2);
    }

    /**
     * The index and response are not read; the spec comes from colorPicker. When no device model
     * is set, or it contains the marker text, the empty-state text is hidden and activation info
     * is not loaded.
     */
    private void onSpecLoaded(int index, PlanResponse response) {
        MobileDetailActivity.this.updateSpecView(MobileDetailActivity.this.sangdamMode);
        MobileDetailActivity.this.detailModel.setOptionInfo(MobileDetailActivity.this.colorPicker.getSpecDataOrNull());
        MobileDetailActivity.this.refreshOptions();
        if (MobileDetailActivity.this.detailModel.getDeviceModel() == null || MobileDetailActivity.this.detailModel.getDeviceModel().contains("미구매")) {
            MobileDetailActivity.this.emptyStateText.setVisibility(View.GONE);
            return;
        }
        MobileDetailActivity.this.loadActivationInfo();
    }

    /**
     * z true wraps the search text to the available widths and grows the layouts. False restores
     * the saved text and the default sizes.
     */
    private void resizeSearchInput(boolean z, View view) {
        final View view2 = (View) this.searchInput.getParent();
        final View findViewById = findViewById(R.id.sub_layout2);
        ConstraintSet phoneConstraints = createPhoneConstraints();
        // When z is set and the view is wider than the ratio allows, its width is cut to height ×
        // ratio × 0.98. A height of 1000 gives 692. tv_amountDist then gets half of that width
        // minus three level-7 margins.
        if (z && (double) view.getWidth() / view.getHeight() > 0.7070707070707071d) {
            view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071d * 0.98d), -2));
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.margin_level_7) * 3;
            phoneConstraints.constrainWidth(R.id.tv_amountDist, (int) ((int) (view.getHeight() * 0.7070707070707071d * 0.98d - dimensionPixelSize) * 0.5d));
            phoneConstraints.constrainHeight(R.id.tv_amountDist, 0);
            phoneConstraints.connect(R.id.tv_amountDist, 3, R.id.sub_layout2, 3);
            phoneConstraints.connect(R.id.tv_amountDist, 4, R.id.sub_layout2, 4);
            phoneConstraints.connect(R.id.tv_amountDist, 7, 0, 7);
            phoneConstraints.setMargin(R.id.tv_amountDist, 6, getResources().getDimensionPixelSize(R.dimen.margin_level_7));
        }
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.margin_level_7) * 3;
        // sub_layout2 gets half the screen width left after three level-7 margins. Example: 1080
        // minus 3 × 24 leaves 1008, giving 504.
        int screenWidth = StringUtil.getScreenWidth(getWindowManager()) - dimensionPixelSize2;
        ConstraintSet layoutConstraints = new ConstraintSet();
        layoutConstraints.clone(this.constraintContainer);
        layoutConstraints.constrainWidth(R.id.sub_layout2, (int) (screenWidth * 0.5d));
        layoutConstraints.constrainHeight(R.id.sub_layout2, -2);
        layoutConstraints.connect(R.id.sub_layout2, 3, R.id.tv_price, 4);
        layoutConstraints.connect(R.id.sub_layout2, 4, 0, 4);
        layoutConstraints.connect(R.id.sub_layout2, 6, 0, 6);
        layoutConstraints.connect(R.id.sub_layout2, 7, R.id.tv_amountDist, 6);
        layoutConstraints.applyTo(this.constraintContainer);
        final String charSequence = this.searchInput.getText().toString();
        final StringBuilder stringBuilder = new StringBuilder();
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(R.dimen.style_level_8) * 2;
        // Any exception ends the wrapping. Whatever was built so far is kept, and only a blank
        // result falls back to the original text.
        try {
            int i = 0;
            // Walks the text one character at a time but acts only at the first character and at
            // each newline, rebuilding the text line by line. searchInput's text is overwritten
            // with each prefix here and set again below. editText only holds the current line.
            while (i < charSequence.length()) {
                EditText editText = new EditText(activityContext);
                this.searchInput.setText(charSequence.substring(0, i + 1));
                if (i == 0 || this.searchInput.getText().toString().substring(i).contains("\n")) {
                    int length;
                    editText.setText(charSequence.substring(i == 0 ? 0 : i + 1));
                    if (i == 0 && this.searchInput.getText().toString().substring(i).contains("\n")) {
                        length = !editText.getText().toString().substring(i + 1, editText.getText().length()).contains("\n") ? editText.getText().toString().length() : editText.getText().toString().substring(i + 1, editText.getText().length() + 1).indexOf("\n") + 1;
                    } else {
                        length = !editText.getText().toString().contains("\n") ? editText.getText().toString().length() : editText.getText().toString().indexOf("\n") + 1;
                    }
                    editText.setText(editText.getText().toString().substring(0, length));
                    // A line is appended whole when, without its last character, it fits the
                    // parent width less twice the style level-8 size.
                    if (!(this.searchInput.getPaint().measureText(editText.getText().toString().substring(0, length - 1)) > view2.getWidth() - dimensionPixelSize3)) {
                        stringBuilder.append(editText.getText());
                    }
                }
                // Lines wider than the value p gives for tv_amountDist are cut into chunks that
                // fit that value less the same padding. Each chunk is followed by a newline unless
                // nothing is left.
                if (this.searchInput.getPaint().measureText(editText.getText().toString()) > phoneConstraints.getWidth(R.id.tv_amountDist)) {
                    int i2 = 0;
                    while (i2 < editText.getText().toString().length()) {
                        Object obj;
                        if (this.searchInput.getPaint().measureText(editText.getText().toString().substring(0, i2)) > phoneConstraints.getWidth(R.id.tv_amountDist) - dimensionPixelSize3) {
                            String substring = editText.getText().toString().substring(0, i2 - 1);
                            editText.setText(editText.getText().toString().substring(i2 - 1, editText.length()));
                            if (StringUtil.isBlank(editText.getText().toString())) {
                                obj = "";
                            } else {
                                obj = "\n";
                            }
                            stringBuilder.append(substring + obj);
                            i2 = 0;
                        }
                        i2++;
                    }
                    stringBuilder.append(editText.getText());
                }
                i++;
            }
        } catch (Exception unused) {
        }
        // The unwrapped text is saved only when expanding, so a collapse before any expand
        // restores null.
        if (z) {
            this.originalSearchText = charSequence;
        }
        TextView textView = this.searchInput;
        String displayText = charSequence;
        if (z) {
            if (!StringUtil.isBlank(stringBuilder.toString())) {
                displayText = stringBuilder.toString();
            }
        } else {
            displayText = this.originalSearchText;
        }
        textView.setText(displayText);
        // Expanding top-aligns sub_layout2 (48 is Gravity.TOP); collapsing recenters it (17 is
        // Gravity.CENTER).
        if (z) {
            this.searchInput.measure(0, 0);
            view2.measure(0, 0);
            // The expanded height is the parent's measured height plus a level-2 margin, times
            // 1.15; for example (200 + 8) × 1.15 = 239. It is applied to all three views only when
            // the parent measures taller than sub_layout2.
            dimensionPixelSize2 = (int) ((view2.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin_level_2)) * 1.15f);
            int layoutHeight = findViewById.getHeight();
            if (view2.getMeasuredHeight() > layoutHeight) {
                this.searchInput.getLayoutParams().height = dimensionPixelSize2;
                view2.getLayoutParams().height = dimensionPixelSize2;
                findViewById.getLayoutParams().height = dimensionPixelSize2;
            }
            ((LinearLayout) findViewById).setGravity(48);
        } else {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            this.searchInput.getLayoutParams().height = -1;
            view2.getLayoutParams().height = 0;
            findViewById.getLayoutParams().height = -2;
            ((LinearLayout) findViewById).setGravity(17);
        }
        this.searchInput.invalidate();
        view2.invalidate();
        findViewById.invalidate();
    }

    static Carrier carrierOf(MobileDetailActivity activity) {
        return activity.carrier;
    }

    static void callSelectModel(MobileDetailActivity activity, String name, String code, int index, boolean flag) {
        activity.loadSpecData(code, name, flag, index);
    }

    private void rebindDetail() {
        bindDetail(isPlanMissing() ? null : getSelection());
        updateUsageTexts();
    }

    /**
     * A blank code resets colorPicker and redraws the spec view. Otherwise a new spec is requested
     * only when none is loaded or the code differs, and the old spec is cleared first. The color
     * index is applied on every call either way.
     */
    private void loadSpecData(String modelCode, String modelName, boolean applyColor, int colorIndex) {
        if (StringUtil.isBlank(modelCode)) {
            this.colorPicker.clearSpec();
            this.colorPicker.resetColor();
            this.colorPicker.resetState();
            MobileDetailActivity.this.updateSpecView(MobileDetailActivity.this.sangdamMode);
        } else {
            if (this.colorPicker.getSpecDataOrNull() == null || !modelCode.equals(this.colorPicker.getSpecDataOrNull().getModelCode())) {
                if (this.colorPicker.getSpecDataOrNull() != null) {
                    this.colorPicker.clearSpec();
                }
                this.colorPicker.loadSpec(modelCode, modelName);
                this.colorPicker.requestSpec(true, (idx, response) -> onSpecLoaded(idx, response));
            }
            if (applyColor) {
                this.colorPicker.setSelectedColorIndex(colorIndex);
                this.colorPicker.applyColor();
            }
        }
    }

    private void setupSeekBar() {
        // Both icons share one listener, which passes the clicked view to adjustProgress.
        View.OnClickListener seekListener = view -> adjustProgress(view);
        this.checkIcon.setOnClickListener(seekListener);
        this.arrowIcon.setOnClickListener(seekListener);
        // Every progress change is stored under mMemoFontSize as a string and pushed to the view
        // model count. This includes changes not made by the user.
        this.amountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PrefStore.setPref(MobileDetailActivity.this, "mMemoFontSize", progress + "");
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setInsuranceCount(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    static TextView emptyStateTextOf(MobileDetailActivity activity) {
        return activity.emptyStateText;
    }

    static void callApplyPlan(MobileDetailActivity activity, PlanInfo planInfo) {
        activity.bindDetail(planInfo);
    }

    private void requestDalmelinList() {
        // Discount values are captured before the request so the response handler can report which
        // ones the new plan reset to zero.
        final int discountBase = this.detailModel.getDiscountBase();
        final int rentalFee = this.detailModel.getRentalFee();
        final int pointDiscount = this.detailModel.getPointAmount();
        final int cardDiscount = this.detailModel.getCardDiscount();
        final int basicDiscount = this.detailModel.getBasicDiscount();
        final int remainingPoints = this.detailModel.getRemainingPoints();
        final int cashDiscount = this.detailModel.getCashDiscount();
        final boolean hadCardDiscount = this.detailModel.hasCardDiscount();
        // The list is the carrier's plans for this model. A reply that comes after the quote has
        // taken another model (a new quote's device, whose reply asks for the opener's plan) is
        // dropped, so its first plan and resets don't replace what the opener asked for; so is one
        // for a quote that a saved state (or a reset) has replaced since, such as a consultation's.
        // The first plan's own reply is dropped alike: a reopened saved quote takes its model and
        // plan while that plan is on its way. So is it once the quote has taken another plan since
        // the list was asked, such as one picked in the consultation that asked it.
        final String model = this.detailModel.getDeviceSerial();
        final PlanSummary asked = this.detailModel;
        final PlanInfo plan = this.detailModel.getPriceInfo();
        ServerRequest request = new PlanParser(activityContext, PlanParser.ListType.DALMELIN_LIST, false) {
            private boolean isStale() {
                return asked != MobileDetailActivity.getController(MobileDetailActivity.this) || !Objects.equals(model, MobileDetailActivity.getController(MobileDetailActivity.this).getDeviceSerial());
            }

            private void applyPlanInfo(PlanInfo planInfo) {
                if (isStale() || MobileDetailActivity.getController(MobileDetailActivity.this).getPriceInfo() != plan) return;
                MobileDetailActivity.getController(MobileDetailActivity.this).setPriceInfo(planInfo);
                MobileDetailActivity.applySelectionState(MobileDetailActivity.this, true);
            }

            private void refreshList() {
                MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
            }

            @Override
            public void onResponse(int index, PlanResponse response) {
                if (isStale()) {
                    return;
                }
                // Only a Y status opens the plan selection, and it uses the first item, so the
                // list must not be empty then. The resets below run for every status.
                if (response.getStatus().equals("Y")) {
                    UsageInfo usageInfo = (UsageInfo) response.getItems().get(0);
                    MobileDetailActivity.requestPricesOf(MobileDetailActivity.this, usageInfo.getTitle(), MobileDetailActivity.isBusy(MobileDetailActivity.this), false, planInfo -> applyPlanInfo(planInfo));
                }
                MobileDetailActivity.getController(MobileDetailActivity.this).setPointAmount(0);
                // Payment type resets to NONE with basic fee 24 only when a payment type was set.
                // Points and cash discount always reset to 0.
                if (MobileDetailActivity.getController(MobileDetailActivity.this).hasPaymentType()) {
                    MobileDetailActivity.getController(MobileDetailActivity.this).setPaymentType(PaymentType.NONE);
                    MobileDetailActivity.getController(MobileDetailActivity.this).setBasicFee(24);
                }
                MobileDetailActivity.getController(MobileDetailActivity.this).setCashDiscountValue(0);
                MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                String subscriptionName = MobileDetailActivity.getController(mobileDetailActivity).getSubscriptionName();
                String contractPeriod = MobileDetailActivity.getController(MobileDetailActivity.this).getContractPeriod();
                boolean z = discountBase > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase() == 0;
                boolean z2 = rentalFee > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee() == 0;
                boolean z3 = pointDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getPointAmount() == 0;
                boolean z4 = cardDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount() == 0;
                boolean z5 = basicDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount() == 0;
                boolean z6 = remainingPoints > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints() == 0;
                boolean z7 = cashDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount() == 0;
                // The card flag is passed as captured, not compared with the new value.
                boolean z8 = hadCardDiscount;
                MobileDetailActivity.callCheckValvoriaAndApply(mobileDetailActivity, subscriptionName, contractPeriod, z, false, z2, false, z3, z4, z5, z6, z7, z8, false, () -> refreshList());
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.detailModel.getCarrier(), this.detailModel.getSubCarrier()));
        request.addParam("md_model", this.detailModel.getDeviceSerial());
        request.execute(true, true);
    }

    /**
     * Orders two addons by kind, largest first. For kinds 3 and 1 it returns (3 - 1) * -1 = -2, so
     * kind 3 sorts ahead of kind 1.
     */
    private static int compareByValueDesc(PlanInfo3 planInfo3, PlanInfo3 planInfo32) {
        return (planInfo3.getSortOrder() - planInfo32.getSortOrder()) * -1;
    }

    private void refreshDetailView() {
        updateOptionStates();
        searchInput.clearFocus();
        findViewById(R.id.detail_v_07a1).scrollTo(0, 0);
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
        if (detailModel.getMakerName().contains("삼성") || detailModel.getDeviceSerial().contains("자급제")) {
            z2 = true;
        }
        setSpecVisible(z2);
    }

    private void layoutPhoneSection() {
        // Available width is the display width minus three of this margin. For example, 1080 - 3 *
        // 16 = 1032, and the view gets half of that, 516.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.detail_row_unit) * 3;
        int displayWidth = StringUtil.getDisplayWidth(getWindowManager()) - dimensionPixelSize;
        ConstraintSet cVar = new ConstraintSet();
        cVar.clone(this.constraintContainer);
        cVar.constrainWidth(R.id.detail_v_05c6, (int) (((double) displayWidth) * 0.5d));
        cVar.constrainHeight(R.id.detail_v_05c6, -2);
        cVar.connect(R.id.detail_v_05c6, 3, R.id.detail_v_04ad, 4);
        cVar.connect(R.id.detail_v_05c6, 4, 0, 4);
        cVar.connect(R.id.detail_v_05c6, 6, 0, 6);
        cVar.connect(R.id.detail_v_05c6, 7, R.id.detail_v_029e, 6);
        cVar.applyTo(this.constraintContainer);
        findViewById(R.id.detail_v_029e).setOnClickListener(view -> showKeyboard(view));
    }

    /**
     * Static accessor used by the anonymous click listener below.
     */
    static DetailMobileViewModel getDetailViewModel(MobileDetailActivity activity) {
        return activity.presenter2;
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
                    linearLayout.addView(createInfoRow("단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));
                    // YEAR + 1 then DAY_OF_YEAR - 1, so the exchange deadline shown is one year
                    // minus one day from today.
                    Calendar instance = Calendar.getInstance();
                    instance.add(1, 1);
                    instance.add(6, -1);
                    linearLayout.addView(createInfoRow(new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(instance.getTime())));
                    // The notice block is added but kept GONE.
                    linearLayout.setVisibility(8);
                    MobileDetailActivity.this.dateRowContainer.addView(linearLayout);
                    for (int i2 = 0; i2 < planResponse.getItems().size(); i2++) {
                        String planResponse2 = planResponse.getItems().get(i2).toString();
                        MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                        View row = mobileDetailActivity.createInfoRow(StringUtil.formatForCarrier(MobileDetailActivity.carrierOf(mobileDetailActivity), planResponse2));
                        // Each row's tag holds the same carrier-formatted text it displays.
                        row.setTag(StringUtil.formatForCarrier(MobileDetailActivity.carrierOf(MobileDetailActivity.this), planResponse2));
                        MobileDetailActivity.this.dateRowContainer.addView(row);
                    }
                } else {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), planResponse.getMessage());
                }
                MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
            }
        }.execute(true, true);
    }

    /**
     * Requires a selected phone and a non-blank device name. Otherwise a toast is shown and
     * nothing changes.
     */
    private void onSelectedOptions(Object[] objArr) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isBlank(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            // A null array clears the addons and resets the filter. Both branches refresh the
            // panel's service forms and the views.
            if (objArr != null) {
                if (this.detailPanel != null) {
                    this.detailPanel.updateServiceForms(ServiceCategory.BUGASERVICE);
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
                    this.detailPanel.updateServiceForms(ServiceCategory.BUGASERVICE);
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
        ConstraintSet cVar = new ConstraintSet();
        cVar.clone(constraintLayout);
        cVar.constrainWidth(R.id.imageview_logo_s, this.carrierIconB.getWidth());
        cVar.applyTo(constraintLayout);
    }

    private void bindClickListeners3() {
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            private void handleRecordingState(boolean z) {
                // True means a virtual device, where recording is unavailable.
                if (z) {
                    Toast.makeText(getActivityContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", 0).show();
                } else {
                    MobileDetailActivity.callRequestRecordAudioPermission(MobileDetailActivity.this);
                }
            }

            private void postRecordingState(boolean z) {
                // Posted to the main looper so the toast and the summary rebuild run on the UI
                // thread whichever thread delivers the result.
                new Handler(Looper.getMainLooper()).post(() -> handleRecordingState(z));
            }

            @Override
            public void onDebouncedClick(View view) {
                if (view.getId() == R.id.cancel) {
                    // Toggles the side panel flag and the button's selected state together.
                    boolean z = !MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isExpanded();
                    view.setSelected(z);
                    MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setExpanded(z);
                    // Panel width is the sum of these dimensions, e.g. 100 + 2 * 8 + 20 = 136. On
                    // open the panel slides from -136 to 0. The button moves from 0 to 136 - 20 =
                    // 116, and closing reverses both.
                    float panelWidth = (float) (MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.option_row_height) + (MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_row_gap) * 2) + MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.cell_padding));
                    float panelFrom = 0.0F;
                    float panelTo;
                    float buttonFrom;
                    float buttonTo;
                    if (z) {
                        // Made visible before sliding in. Closing only translates it off-screen
                        // and leaves it visible.
                        MobileDetailActivity.this.contentView.setVisibility(0);
                        buttonTo = panelWidth - MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.cell_padding);
                        panelFrom = -panelWidth;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -panelWidth;
                        buttonFrom = panelWidth - MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.cell_padding);
                        buttonTo = 0.0F;
                    }
                    ObjectAnimator duration = ObjectAnimator.ofFloat(MobileDetailActivity.this.contentView, View.TRANSLATION_X, new float[]{panelFrom, panelTo}).setDuration(300L);
                    duration.start();
                    ObjectAnimator duration2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{buttonFrom, buttonTo}).setDuration(300L);
                    duration2.start();
                } else if (view.getId() == R.id.btnCalculator) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 계산기 클릭");
                    CalculatorSerivce.start(MobileDetailActivity.getActivityContext());
                } else if (view.getId() == R.id.btnDetailChecker) {
                    MobileDetailActivity.this.bundleHolder.setCableData(MobileDetailActivity.this.getIntent().getBundleExtra("bCableData"));
                    MobileDetailActivity.this.bundleHolder.setPhoneData(MobileDetailActivity.buildResultExtrasOf(MobileDetailActivity.this));
                    // The color position is passed only when a device code is set and the view
                    // model exists. bundleHolder must be a DetailSessionFactory for the cast to
                    // succeed.
                    if (!StringUtil.isBlank(MobileDetailActivity.getController(MobileDetailActivity.this).getDeviceCode()) && MobileDetailActivity.getViewModel(MobileDetailActivity.this) != null) {
                        ((DetailSessionFactory) MobileDetailActivity.this.bundleHolder).setPosition(MobileDetailActivity.getViewModel(MobileDetailActivity.this).getSelectedColorIndex());
                    }
                    MobileDetailActivity.this.bundleHolder.refresh();
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 유선상담연동 클릭");
                } else if (view.getId() == R.id.btnChangeDetail) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 공시변동 클릭");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getActivityContext(), MidaNoChangeActivity.class));
                } else if (view.getId() == R.id.btnAgency) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 전자청약 연결 클릭");
                    AppLinkChecker.launchApp(MobileDetailActivity.getActivityContext(), Carrier.getNumericCode(MobileDetailActivity.carrierOf(MobileDetailActivity.this)));
                } else if (view.getId() == R.id.btnRecord) {
                    EmulatorDetector.with(getActivityContext()).detect(z -> postRecordingState(z));
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 녹음기 클릭");
                } else if (view.getId() == R.id.btnCardPromotion) {
                    ServiceInfoFragment.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), ServiceInfoFragment.class.getName());
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "상세상담 세무회계 클릭");
                } else if (view.getId() == R.id.btnContactAdp) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "무선상담 문의하기 클릭");
                    new ContactFragment().show(MobileDetailActivity.this.getSupportFragmentManager(), ContactFragment.class.getSimpleName());
                } else if (view.getId() == R.id.btnCardReapply) {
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
        // The side panel's buttons, which the listener tells apart by their ids: the wired order screen's names for them.
        for (int id : new int[]{R.id.cancel, R.id.btnCalculator, R.id.btnDetailChecker, R.id.btnChangeDetail, R.id.btnAgency, R.id.btnRecord, R.id.btnCardPromotion, R.id.btnContactAdp, R.id.btnCardReapply}) findViewById(id).setOnClickListener(clickListener);
        View.OnClickListener buttonListener = view -> handleButtonClick(view);
        findViewById(R.id.detail_v_0128).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_012f).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0129).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0122).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0112).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0127).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0121).setOnClickListener(buttonListener);
        findViewById(R.id.detail_v_0126).setOnClickListener(buttonListener);
        // handleButtonClick tells these apart by their names: each named button gets the listener too.
        for (int id : new int[]{R.id.sangdamBtnL, R.id.sangdamBtnR, R.id.btn_tel_detail, R.id.sangdamBtnNSPG, R.id.ll_next, R.id.btn_subscription, R.id.ll_sangdam, R.id.ll_data}) findViewById(id).setOnClickListener(buttonListener);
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
    private ConstraintSet createPhoneConstraints() {
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.detail_row_unit) * 3;
        int displayWidth = StringUtil.getDisplayWidth(getWindowManager()) - dimensionPixelSize;
        ConstraintSet cVar = new ConstraintSet();
        cVar.clone(this.constraintContainer);
        cVar.constrainWidth(R.id.detail_v_029e, (int) (((double) displayWidth) * 0.5d));
        cVar.constrainHeight(R.id.detail_v_029e, 0);
        cVar.connect(R.id.detail_v_029e, 3, R.id.detail_v_05c6, 3);
        cVar.connect(R.id.detail_v_029e, 4, R.id.detail_v_05c6, 4);
        cVar.connect(R.id.detail_v_029e, 6, R.id.detail_v_05c6, 7);
        cVar.connect(R.id.detail_v_029e, 7, 0, 7);
        return cVar;
    }

    private void openServiceList(View view) {
        OptionSelectFragment choiceFragment = new OptionSelectFragment.Builder(this.carrier, this.subCarrier, ScreenType.LIST_SERVICE).build();
        // The current addons are handed over; the new choice comes back through onSelectedOptions.
        choiceFragment.setOptions(objects -> onSelectedOptions(objects), detailModel.getAddons());
        choiceFragment.show(getSupportFragmentManager(), OptionSelectFragment.class.getName());
    }

    private void openBoramLookup(View view) {
        StringUtil.logEvent(activityContext, PlanItem.BORAM120.toString(), "보람상조 가입하기");
        new NotificationHelper(getActivityContext()).showNotificationWithIntent(2, "보람상조 가입 안내", "전자청약 비밀번호는 0120200120입니다.", (Intent) null
);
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
                if (!isPlanMissing()) {
                    this.subDataBackup = new PlanInfo(getSelection());
                }
                if (!isPlanMissing()) {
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
            int pointDiscount = this.detailModel.getPointAmount();
            int cardDiscount = this.detailModel.getCardDiscount();
            int basicDiscount = this.detailModel.getBasicDiscount();
            int remainingPoints = this.detailModel.getRemainingPoints();
            int cashDiscount = this.detailModel.getCashDiscount();
            this.detailModel.recalculate();
            notifyReleasedDiscounts(false, false, false, rentalFee > 0 && this.detailModel.getRentalFee() == 0, false, pointDiscount > 0 && this.detailModel.getPointAmount() == 0, cardDiscount > 0 && this.detailModel.getCardDiscount() == 0, basicDiscount > 0 && this.detailModel.getBasicDiscount() == 0, remainingPoints > 0 && this.detailModel.getRemainingPoints() == 0, cashDiscount > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
            showCardRemovedNotice();
        }
        updateOptionStates();
        if (z) {
            refreshOptions();
            showDiscountNotice();
        }
    }

    // Cleared with a new carrier: consult mode ends with the old carrier's backups.
    static void setAgreed(MobileDetailActivity activity, boolean selected) {
        activity.sangdamMode = selected;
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
        ViewGroup viewGroup = (ViewGroup) View.inflate(activityContext, R.layout.item_detail_info_row, null);
        ((TextView) viewGroup.findViewById(R.id.product_row_type)).setText(str);
        applyTextSizeWithIcon((TextView) viewGroup.findViewById(R.id.product_row_type), (ImageView) viewGroup.findViewById(R.id.detail_v_0517), this.presenter2.isCurrentPage().getValue());
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return viewGroup;
    }

    private void onServiceClick(View view) {
        int id = view.getId();
        int i = id;
        // Both ids build the same request, with the first as JOIN and the second as USIM. The view
        // id is passed along.
        if (id == R.id.detail_v_0b66 || i == R.id.detail_v_0b6d) {
            ServerRequest server = new JoinRequest(this, activityContext, i == R.id.detail_v_0b66 ? ApplyRequest.Type.JOIN : ApplyRequest.Type.USIM, i);
            // The carrier pair is sent as a single numeric code.
            server.addParam("tk_idx", Carrier.getNumericCodeForPair(this.carrier, this.subCarrier));
            server.execute(true, true);
        } else if (view.getId() == R.id.cost_label) {
            this.presenter2.fetchCardInfo();
        } else if (view.getId() == R.id.imageview_logo_s) {
            StringUtil.openLink(activityContext, SupportLinkResponseParser.ScrollTarget.T_ALL_TOP.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(activityContext, "상세상담 T ALL 케어 말풍선 상단 클릭");
        } else if (view.getId() == R.id.imageview_logo_k) {
            StringUtil.openLink(activityContext, SupportLinkResponseParser.ScrollTarget.T_ALL_BOTTOM.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(activityContext, "상세상담 T ALL 케어 말풍선 하단 클릭");
        } else if (view.getId() == this.binding.careSection.samsungCareButton.getId() || view.getId() == this.binding.careSection.samsungCareBanner.getId()) {
            Analytics.logEvent(activityContext, "무선상담 삼성 케어 플러스 클릭");
            showPlanPicker();
        }
    }

    private void onPartnerJoinClick(View view) {
        if (this.carrier == Carrier.KT) {
            String url = PlanItem.KYOWON85V3.getShortName(true);
            // The title uses the first add-on service's label, so at least one add-on must exist.
            // An empty array throws here.
            String title = this.detailModel.getDataEntries()[0].getItem().getShortName(true) + " 가입하기";
            StringUtil.openLink(activityContext, url, title);
        } else {
            MessageDialog dialog = new MessageDialog(activityContext);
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
        PlanDetail detailItem = null;
        // This returns null unless both the model code and plan name are set, so callers must
        // handle null.
        if (!(StringUtil.isEmpty(this.detailModel.getDeviceCode()) || StringUtil.isEmpty(this.detailModel.getPriceName()))) {
            String str = this.customerPhone;
            if (StringUtil.isEmpty(str)) {
                // The stored phone is used when none was passed in.
                str = PrefStore.getPref(activityContext, "mTelephone");
            }
            // Any discount type other than CHOICE is sent with the GONGSI scope.
            detailItem = new PlanDetail(this.carrier, this.subCarrier, PrefStore.getPref(activityContext, "mName"), this.customerNameInput.getText().toString(), str, this.contactInput.getText().toString(), this.detailModel, this.colorPicker.getSpecColorText(), this.detailModel.getDiscountMode() == DiscountType.CHOICE ? DiscountType.CHOICE : DiscountType.GONGSI);
            // Parcel text and comment are set only when non-empty and are left unset otherwise.
            if (this.parcelText.getText().length() != 0) {
                detailItem.setLabel(this.parcelText.getText().toString());
            }
            if (this.commentEdit.getText().length() > 0) {
                detailItem.setExtra(this.commentEdit.getText().toString());
            }
            // A missing or unreadable cart bundle is ignored, and the entry is returned without a
            // cart.
            try {
                detailItem.setOption(StringUtil.fromBundle(getIntent().getBundleExtra("bCableData"), "dcMainData", Cart.class));
            } catch (Exception unused) {
            }
        }
        return detailItem;
    }

    private void showCashReceiptDialog(View view) {
        CashReceiptFragment.Builder builder = new CashReceiptFragment.Builder();
        builder.setTelecom(this.carrier);
        builder.setSubTelecom(this.subCarrier);
        builder.build().show(getSupportFragmentManager(), CashReceiptFragment.class.getName());
    }

    private void onContractSelected(ContractInfo contractInfo) {
        // Null clears the contract with an empty ContractInfo and skips the device and plan
        // checks.
        if (contractInfo == null) {
            contractInfo = new ContractInfo();
        } else {
            if (isMissingSerial()) {
                ToastUtil.showToast(activityContext, "단말기를 선택해 주세요!");
                return;
            }
            // A plan code is required only when plan selection is forced or a device model is set.
            if (StringUtil.isEmpty(detailModel.getPriceCode()) && (forcePlanSelection || !StringUtil.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.showToast(activityContext, "요금제를 선택해 주세요!");
                return;
            }
        }
        // The edited flag is reset before the new contract is applied and the views are redrawn.
        this.detailModel.setEdited(false);
        this.detailModel.setContractInfo(contractInfo);
        updateDetailViews2();
    }

    private void bindFontSizeControls() {
        // Both buttons share one handler, which tells them apart by the view passed in.
        this.brandImageView.setOnClickListener(view -> {
            MobileDetailActivity.this.adjustProgress2(view);
        });
        this.fontSizeUpButton.setOnClickListener(view -> {
            MobileDetailActivity.this.adjustProgress2(view);
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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

    private DetailItem buildConsultSummary() {
        // This is read while comparison mode may still be on. The plain value is read again after
        // the mode is switched off, and both go into the summary.
        int installmentMonths = this.detailModel.getContractMonths();
        int contractMonths;
        // With a default contract, LG gets 12 months and is marked short, and other carriers get
        // 24. This writes the short-contract flag back into the plan summary while the summary is
        // being built.
        if (this.detailModel.isDefaultContract()) {
            if (this.carrier == Carrier.LG) {
                this.detailModel.setExtendedAgreement(true);
                contractMonths = 12;
            } else {
                this.detailModel.setExtendedAgreement(false);
                contractMonths = 24;
            }
        } else {
            contractMonths = this.detailModel.getContractMonths();
        }
        int deviceDiscount = this.detailModel.getDeviceDiscount(this.detailModel.isDefaultContract(), false);
        int supportAmount = this.detailModel.getSupportAmount();
        int extraSupport = this.detailModel.getExtraSupport(this.detailModel.isExtraSupportEnabled(), false);
        int monthlyFee = this.detailModel.getMonthlyFee();
        int addOnFee = this.detailModel.getAddonTotal();
        int bundleDiscount = this.detailModel.getPriceDiscount();
        // In comparison mode the discount and support are taken as GONGSI values
        if (this.detailModel.isComparisonMode() && this.detailModel.getComparison() != null && this.detailModel.getDiscountMode() == DiscountType.CHOICE) {
            // The type must be set back to CHOICE before it is read below, or the summary would
            // report GONGSI.
            this.detailModel.setDiscountMode(DiscountType.GONGSI);
            deviceDiscount = this.detailModel.getDeviceDiscount(this.detailModel.isDefaultContract(), false);
            supportAmount = this.detailModel.getSupportAmount();
            this.detailModel.setDiscountMode(DiscountType.CHOICE);
        }
        DiscountType discountType = this.detailModel.getDiscountMode();
        // Comparison mode is switched off while the plain values are read and restored at the end
        boolean comparisonMode = this.detailModel.isComparisonMode();
        // The restore just before the return must stay on every path out of this method, or
        // comparison mode is left off for the rest of the screen.
        this.detailModel.setComparisonMode(false);
        int plainInstallmentMonths = this.detailModel.getContractMonths();
        DiscountType plainDiscountType = this.detailModel.getDiscountMode();
        // These are four parallel comma-joined lists with one entry per discount, in iteration
        // order, e.g. ids "3,7", values "5000,0", choices "2,-1". A null discount list leaves all
        // four empty.
        StringBuilder discountIds = new StringBuilder();
        StringBuilder discountNames = new StringBuilder();
        StringBuilder discountValues = new StringBuilder();
        StringBuilder discountChoices = new StringBuilder();
        if (this.detailModel.getDiscountList() != null) {
            Iterator<DiscountItem> it = this.detailModel.getDiscountList().iterator();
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
        if (getTaggedPlan() != null && getTaggedPlan().getDiscountList() != null) {
            Iterator<DiscountItem> taggedIt = getTaggedPlan().getDiscountList().iterator();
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
        PlanInfo currentPlan = isPlanMissing() ? null : getSelection();
        // The changed plan's parcel is carried on the date view's tag, where the loader puts it back.
        // With no tag, the label is empty and the amount is 0.
        String parcelLabel = this.dateView.getTag() == null ? "" : ((ParcelItem) this.dateView.getTag()).getName();
        int parcelAmount = this.dateView.getTag() == null ? 0 : ((ParcelItem) this.dateView.getTag()).getSize();
        ParcelItem parcelItem = (ParcelItem) this.dateView.getTag();
        // A code-only parcel has a code but no label. The gift parcels below use the same rule.
        boolean parcelCodeOnly = parcelItem != null && StringUtil.isEmpty(parcelItem.getName()) && !StringUtil.isEmpty(parcelItem.getTag());
        // There are always exactly five additional-item slots, whatever the list size. A missing
        // slot, or a null list, ends with a null name, an empty label, amount 0, a false flag and
        // an empty description.
        String[] itemNames = new String[5];
        String[] itemLabels = new String[5];
        int[] itemAmounts = new int[5];
        boolean[] itemLabelEmpty = new boolean[5];
        String[] itemDescriptions = new String[5];
        ArrayList<PlanInfo3> additionalItems = this.detailModel.getAdditionalItems();
        for (int index = 0; index < 5; index++) {
            try {
                itemNames[index] = additionalItems.get(index).getCode(); // the codes the loader looks the add-ons up by (es_idx)
            } catch (Exception unused) {
                itemDescriptions[index] = "";
            }
            ParcelItem itemParcel = null;
            try {
                itemParcel = this.detailModel.getAdditionalItems().get(index).getDetail();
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
                if (StringUtil.isEmpty(itemParcel.getTag())) {
                    itemLabels[index] = "";
                    itemAmounts[index] = 0;
                    itemLabelEmpty[index] = false;
                } else {
                    itemLabels[index] = itemParcel.getName();
                    itemAmounts[index] = itemParcel.getSize();
                    // This is true only when the parcel has a code but no label.
                    itemLabelEmpty[index] = StringUtil.isEmpty(itemParcel.getName());
                }
                itemDescriptions[index] = itemParcel.getDescription();
            }
        }

        int selectedColorIndex = this.colorPicker.getSelectedColorIndex();
        // The insurance and promotion parcels, where the loader puts them back with their titles as tags.
        ParcelItem giftParcel = this.detailModel.getInsuranceHolder().getParcel();
        String giftDescription = giftParcel == null ? "" : giftParcel.getTag();
        ParcelItem secondGiftParcel = this.detailModel.getPromotionHolder().getParcel();
        String secondGiftDescription = secondGiftParcel == null ? "" : secondGiftParcel.getTag();
        // The total monthly fee comes from the tagged plan when there is one. The GONGSI/CHOICE
        // flags use the discount type read after the round trip above.
        DetailItem summary = new DetailItem(PrefStore.getUserIndex(activityContext), "", "", "", this.carrier, this.subCarrier, this.detailModel.getDeviceModel(), this.colorPicker.getSpecColorText(), selectedColorIndex, installmentMonths, plainInstallmentMonths, this.detailModel.getPaymentType(), this.detailModel.getMonthlyFee(), contractMonths, this.detailModel.getInstallmentFee(), this.detailModel.getInstallmentInterest(), this.detailModel.getPlanDiscount(), this.detailModel.getPriceDiscount(), this.detailModel.getPlanBaseFee(), this.detailModel.getDeviceCost(), this.detailModel.getSupportAmount(), this.detailModel.getStoreSupport(), this.detailModel.getExtraSupport(), this.detailModel.getInstallmentPrincipal(), this.detailModel.getMonthlyInstallment(false), (getTaggedPlan() == null ? this.detailModel : getTaggedPlan()).getCalcMonthly(), this.detailModel.getCalcMonthly(), this.detailModel.getSubsidyTotal(true), this.detailModel.getPointAmount(), this.detailModel.getCardDiscount(), this.detailModel.getWelfareDiscount(), this.detailModel.getFamilyDiscount(), this.detailModel.getMembershipDiscount(), this.detailModel.getBundleName(), this.detailModel.getDiscountName(), addOnFee, this.detailModel.getUsimFee(), this.detailModel.getActivationFee(), giftParcel == null ? "" : giftParcel.getName(), giftParcel == null ? 0 : giftParcel.getSize(), giftParcel != null && StringUtil.isEmpty(giftParcel.getName()) && !StringUtil.isEmpty(giftParcel.getTag()), this.detailModel.getGiftMemo(), this.detailModel.hasInsurance(), bundleDiscount, this.detailModel.getInsuranceFee(), deviceDiscount, supportAmount, extraSupport, monthlyFee, this.detailModel.getDataUsage(), this.detailModel.getMinuteUsage(), this.detailModel.getPlanName(), this.detailModel.getPlanSmsInfo(), currentPlan == null ? "" : currentPlan.getPlanName(), currentPlan == null ? "" : currentPlan.getTitle(), currentPlan != null && currentPlan.isFlagged(), parcelLabel, parcelAmount, parcelCodeOnly, itemNames, itemLabels, itemAmounts, itemLabelEmpty, this.noteEdit.getText().toString(), comment, this.customerPhoneInput.getText().toString(), this.customerNameInput.getText().toString(), this.searchInput.getText().toString(), this.closeImage.getTag() == null ? "" : this.closeImage.getTag().toString(), "", discountType == DiscountType.GONGSI, discountType == DiscountType.CHOICE, plainDiscountType, this.forcePlanSelection, this.calendarSource.getName(), this.calendarSource.getPhone(), this.detailModel.getDataEntries(), comparisonMode, this.detailModel.getComparison(), this.remarkText.getText().toString(), giftDescription, itemDescriptions, this.detailModel.getDiscountMemo(), discountIds.toString(), discountNames.toString(), discountValues.toString(), discountChoices.toString(), taggedDiscountIds.toString(), taggedDiscountNames.toString(), taggedDiscountValues.toString(), taggedDiscountChoices.toString(), this.detailModel.getReturnOption(), this.detailModel.getReturnNote(), secondGiftParcel == null ? "" : secondGiftParcel.getName(), secondGiftParcel == null ? 0 : secondGiftParcel.getSize(), secondGiftParcel != null && StringUtil.isEmpty(secondGiftParcel.getName()) && !StringUtil.isEmpty(secondGiftParcel.getTag()), secondGiftDescription);
        summary.setExtraOptions(this.detailModel.getExtraOptions());
        // What the loader puts back into the quote is taken from where it puts it.
        summary.takeQuote(this.detailModel, getTaggedPlan());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        summary.setSession(this.sangdamMode, day.format(this.calendarSource.getSelectedDate().getTime()), day.format(new Date()), parcelItem == null ? "" : parcelItem.getDescription());
        this.detailModel.setComparisonMode(comparisonMode);
        return summary;
    }

    private void applyCashAmount(int maxAmount, int amount) {
        PaymentType currentPaymentType = this.detailModel.getPaymentType();
        PaymentType paymentType = PaymentType.CASH;
        // Lowering a full cash payment below the maximum turns it back into installments. Months
        // are reset to 24, or to the comparison months when comparison options exist. The reset
        // happens only outside comparison mode, for KT, or for SKT type changes.
        if (currentPaymentType == paymentType && amount < maxAmount) {
            this.detailModel.setPaymentType(PaymentType.NONE);
            if (!this.detailModel.isComparisonMode() || this.detailModel.getComparison() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.detailModel.getProductType() == ProductType.TYPE_CHANGE)) {
                if (this.detailModel.getComparison() == null || !this.detailModel.isComparisonMode() || this.detailModel.getComparison().getOptions() == null) {
                    this.detailModel.setBasicFee(24);
                } else {
                    this.detailModel.setBasicFee(this.detailModel.getComparison().getMonths());
                }
            }
        }
        // An amount at or above the maximum selects full CASH and leaves the stored cash amount as
        // it was. A lower amount is stored as partial cash. Example: with a 300000 maximum, 300000
        // selects CASH and 120000 stores 120000.
        if (amount >= maxAmount) {
            this.detailModel.setPaymentType(paymentType);
        } else {
            this.detailModel.setCashDiscountValue(amount);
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
            if (isMissingSerial()) {
                ToastUtil.showToast(activityContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtil.isEmpty(detailModel.getPriceCode()) && (forcePlanSelection || !StringUtil.isEmpty(detailModel.getDeviceCode()))) {
                ToastUtil.showToast(activityContext, "요금제를 선택해 주세요!");
                return;
            }
        }
        this.detailModel.setEdited(false);
        this.detailModel.setContractInfo(contractInfo);
        updateDetailViews2();
    }

    private void applyTextSize(TextView textView, int i) {
        applyTextSizeWithIcon(textView, null, i);
    }

    static void setOtherCarrier(MobileDetailActivity mobileDetailActivity, Carrier carrier) {
        mobileDetailActivity.subCarrier = carrier;
    }

    static void callShowSelectionDialog(MobileDetailActivity mobileDetailActivity, boolean z, String str, boolean z2, boolean z3, int i, DialogCallback.SelectionListener listener) {
        mobileDetailActivity.showSelectionDialog(z, str, z2, z3, i, listener);
    }

    static String expiryLabelOf(MobileDetailActivity activity, ParcelItem parcelItem) {
        return activity.formatExpiryMonth(parcelItem);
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
            if (this.detailModel.getPaymentType() == PaymentType.CASH) {
                this.detailModel.setPaymentType(PaymentType.NONE);
                // Zero months comes from a full cash payment (option 1). It is restored to 24, or
                // to the comparison months when comparison options exist. Without options, the
                // comparison is also reset.
                if (this.detailModel.getBasicFeeValue() == 0) {
                    if (!this.detailModel.isComparisonMode() || this.detailModel.getComparison() == null || this.detailModel.getComparison().getOptions() == null || this.detailModel.getComparison().getOptions().length <= 0) {
                        this.detailModel.setBasicFee(24);
                        if (this.detailModel.isComparisonMode() && this.detailModel.getComparison() != null) {
                            this.detailModel.resetComparison();
                        }
                    } else {
                        this.detailModel.setBasicFee(this.detailModel.getComparison().getMonths());
                    }
                }
            }
            // Option 0 always clears any partial cash amount, whatever the previous payment type.
            this.detailModel.setCashDiscountValue(0);
            refreshOptions();
        } else if (i == 1) {
            this.detailModel.setPaymentType(PaymentType.CASH);
            // Installments drop to 0 only when nothing is left to pay after cash. Otherwise the
            // month count is kept.
            if (this.detailModel.getInstallmentPrincipal() == 0) {
                this.detailModel.setBasicFee(0);
            }
            refreshOptions();
            showCashPaymentNotice();
        } else if (i == 2) {
            // The maximum is computed on a copy with no cash and, for cash-only plans, no payment
            // type. This way the current cash choice does not shrink the limit, and opening the
            // dialog changes nothing.
            PlanSummary copy = new PlanSummary(this.detailModel);
            copy.setCashDiscountValue(0);
            if (this.detailModel.isCashOnly()) {
                copy.setPaymentType(PaymentType.NONE);
            }
            // This is final so the dialog callback passes the same limit to applyCashAmount.
            final int maxCash = copy.getInstallmentPrincipal();
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtil.formatNumber(maxCash) + "원 입니다.");
            builder.setMaxValue(maxCash);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");

            NumberInputDialog dialog = builder.build();
            dialog.setValueListener(value -> MobileDetailActivity.this.applyCashAmount(maxCash, value));
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
    }

    private void onSelectionConfirmed(DialogCallback.SelectionListener listener, String code, int amount, boolean first, boolean second) {
        if (isMissingSerial()) {
            // Clearing a selection (empty code) before a device or plan is chosen is ignored
            // silently. A real selection gets a toast instead of reaching the listener.
            if (!StringUtil.isEmpty(code)) ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getPriceCode())) {
            if (!StringUtil.isEmpty(code)) ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else if (listener != null) {
            // The listener runs only once both a device and a plan code are set.
            listener.onSelected(code, amount, first, second);
        }
    }

    private void applyTextSizeWithIcon(TextView textView, ImageView imageView, int i) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size from
        // getDimensionPixelSize. The size is scaled by the view model's factor for this step.
        textView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.detail_text_info) * this.presenter2.getScaleFactor(i));
        if (imageView != null) {
            int lineHeight = (int) (textView.getLineHeight() + textView.getPaddingBottom() + textView.getPaddingTop() + textView.getLineSpacingExtra());
            // Layout params are created only the first time, with WRAP_CONTENT width (-2) and
            // pinned to the parent's top (10) and left (9). The height computed above is
            // overwritten right after.
            if (imageView.getLayoutParams() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, lineHeight);
                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.iot_option_padding);
                layoutParams.addRule(10);
                layoutParams.addRule(9);
                imageView.setLayoutParams(layoutParams);
            }
            // On every call, the icon height follows the font's full extent, bottom minus top.
            imageView.getLayoutParams().height = (int) (textView.getPaint().getFontMetrics().bottom - textView.getPaint().getFontMetrics().top);
        }
    }

    public static Unit dispatchDetailEvent(
MobileDetailActivity activity, DetailMobileEvent detailMobileEvent) {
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
        findViewById(R.id.detail_v_029a).post(() -> MobileDetailActivity.this.scrollToSection());
    }

    private void showOptionDialog(View view) {
        ListDialog dialog = new ListDialog.Builder(ArrayUtil.listOf("\ubbf8\uc801\uc6a9", "\ud604\uae08\uc644\ub0a9",
                "\uc9c1\uc811\uc785\ub825\ud558\uae30")).build();
        dialog.setOnItemClickListener(this::onPaymentOptionSelected);
        dialog.show(getSupportFragmentManager(), ListDialog.class.getName());
    }

    private void applyPlanSelection(String label, String code, PlanSelection selection) {
        // Both guards stay silent when the selection is null, so clearing never toasts. Later, the
        // device name is what is required before a plan is set.
        if (isMissingSerial()) {
            if (selection != null) {
                ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
            }
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            if (selection != null) {
                ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
            }
        } else {
            // The old selection is cleared before the new one is stored, so a null argument leaves
            // no plan selected.
            detailModel.clearPlan();
            detailModel.setPlanSelection(selection);
            if (selection != null) {
                detailModel.setSelectionLabel(label);
                detailModel.setSelectionCode(code);
                // Only indexed selections push their position to the launcher.
                if (selection instanceof IndexedPlanSelection) {
                    bundleHolder.setPosition(selection.getPosition());
                }
                PlanInfo planInfo = selection.getPlanAt(selection.getPosition());
                // Details are fetched only when the chosen plan's id differs from the current
                // price's. For the same plan, the options are just refreshed.
                if (!detailModel.getPriceInfo().getTitle().equals(planInfo.getTitle())) {
                    requestDetailOnly(planInfo.getTitle(), detailRequestFlag, planInfo.isFlagged(),
                            result -> applyPriceChange(result));
                } else {
                    refreshOptions();
                }
                // Shows a warning when the tagged plan does not support the chosen code for this
                // carrier.
                if (getSelection() != null && !getSelection().isAvailable(carrier, code)) {
                    showPriceWarning(false, code);
                }
            } else {
                DetailLauncher launcher = bundleHolder;
                if (launcher != null) {
                    ((DetailSessionFactory) launcher).resetSelection(true);
                }
                refreshOptions();
            }
        }
    }

    private void observeViewModel() {
        presenter2.isCurrentPage().observe(this, page -> onIntegerChanged(this, page));
        presenter2.getGetCount().observe(this, count -> onSearchChanged(this, count));
    }

    static void callRefreshOnDateChange(MobileDetailActivity activity) {
        activity.refreshOnDateChange();
    }

    static void callShowServiceSheet(MobileDetailActivity activity, int index, DiscountItem item, boolean flag) {
        activity.showServiceSheet(index, item, flag);
    }

    // Reports the content's top offset once the window first gains focus.
    private void measureContentTop() {
        findViewById(R.id.detail_v_029a).getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The listener removes itself on the first focus gain, so the top offset is
                // reported only once. Focus loss is ignored.
                if (hasFocus) {
                    MobileDetailActivity.this.findViewById(R.id.detail_v_029a).getViewTreeObserver()
                            .removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    MobileDetailActivity.applyStep(activity, activity.findViewById(R.id.detail_v_029a).getTop());
                }
            }
        });
    }

    private void showEsimDialog(View view) {
        new TelecomServiceFragment.TelecomArgs("eSIM", carrier).createFragment()
                .show(getSupportFragmentManager(), TelecomServiceFragment.class.getName());
    }

    // KT's "GiGA Wi 싱글" internet product cannot be combined with mobile.
    private boolean isCombinationAllowed(PlanOptionFragment selector, int position, CartItem product,
            CartItem previous) {
        if (carrier == Carrier.KT && product.getName().equals("GiGA Wi \uc2f1\uae00")) {
            ToastUtil.showToastWithDuration(activityContext,
                    "\uc120\ud0dd\ud558\uc2e0 \uc778\ud130\ub137\uc740 \uc720\ubb34\uc120 \uacb0\ud569\uc774 \ubd88\uac00\ub2a5\ud55c \uc0c1\ud488\uc785\ub2c8\ub2e4",
                    17, 1);
            return false;
        }
        return true;
    }

    private void setAddonLayout() {
        PlanSummary summary = this.detailModel;
        if (summary != null) {
            ArrayList discountList = summary.getDiscountList();
            addonLayout2.removeAllViews();
            optionLayout.removeAllViews();
            if (discountList != null) {
                int index = 0;
                // Only the first name equal to the price tag counts for each item, because the
                // loop breaks after it. The index grows for every matched item, even one that is
                // hidden for the current mode. So it counts matches, not added views.
                for (Object entry : discountList) {
                    DiscountItem discountItem = (DiscountItem) entry;
                    for (String name : discountItem.getNames()) {
                        if (name.equals(detailModel.getPlanCode())) {
                            if (discountItem.isAlways()
                                    || discountItem.supportsMode(detailModel.getDiscountMode().toString())) {
                                ViewGroup addonGroup = addonLayout2;
                                // The flag is false only for the first view added to each layout.
                                addonGroup.addView(createAddonView(discountItem, addonGroup.getChildCount() > 0, index));
                                ViewGroup optionGroup = optionLayout;
                                optionGroup.addView(createSpecView(discountItem, optionGroup.getChildCount() > 0));
                            }
                            index++;
                            break;
                        }
                    }
                }
                // Detail binding, the bottom layout and the refresh run only when the discount
                // list is non-null. With a null list both layouts are left empty.
                if (!isPlanMissing()) {
                    bindDetail(getSelection());
                }
                setBottomLayout();
                refreshDetailViews(true, false);
            }
        } else {
            addonLayout2.removeAllViews();
            optionLayout.removeAllViews();
        }
    }

    static void callUpdateRowVisibility(MobileDetailActivity activity) {
        activity.updateRowVisibility();
    }

    static void callShowConfirmDialog(MobileDetailActivity activity, String message, Runnable action) {
        activity.showConfirmDialog(message, action);
    }

    private PlanSummary getTaggedPlan() {
        return (PlanSummary) discountValue.getTag();
    }

    static PlanSummary planOf(MobileDetailActivity activity) {
        return activity.getTaggedPlan();
    }

    static PlanInfo planStateOf(MobileDetailActivity activity) {
        return activity.getSelection();
    }

    private void applyPromotions(int index, ArrayList list) {
        // Unlike plan selection, these guards always toast.
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            detailModel.setPromotions(index, list);
            showCardRemovedNotice();
            showDiscountNotice();
            refreshOptions();
        }
    }

    private void confirmRemoveItem(DiscountItem discountItem, View view) {
        // Zeroing the count and rebinding is what removes the item from the detail. The clicked
        // view is not used.
        discountItem.setCount(0);
        bindDetail(getSelection());
    }

    private void setBottomLayout() {
        // Without a price, or with a null or empty discount list, the layout is just cleared.
        if (detailModel.getPriceInfo() != null && detailModel.getDiscountList() != null
                && detailModel.getDiscountList().size() > 0) {
            bottomLayout.removeAllViews();
            ArrayList arrayList = new ArrayList<>();
            if (detailModel.getDiscountList() != null) {
                for (int i = 0; i < detailModel.getDiscountList().size(); i++) {
                    DiscountItem discountItem = detailModel.getDiscountList().get(i);
                    // An item is kept only if it is visible for the current mode, has a positive
                    // price and has a non-empty description.
                    if (discountItem.supportsMode(detailModel.getDiscountMode().toString())
                            && discountItem.getAmount(false) > 0 && discountItem.getDescription().length() > 0) {
                        arrayList.add(discountItem);
                    }
                }
            }
            // Items from the tagged plan are appended after the model's own items. Any item
            // already collected (by equals) is skipped, so a shared discount shows once and in the
            // model's order.
            if (getTaggedPlan() != null && getTaggedPlan().getDiscountList() != null) {
                for (int i2 = 0; i2 < getTaggedPlan().getDiscountList().size(); i2++) {
                    DiscountItem discountItem2 = getTaggedPlan().getDiscountList().get(i2);
                    if (discountItem2.supportsMode(getTaggedPlan().getDiscountMode().toString())
                            && discountItem2.getAmount(false) > 0 && discountItem2.getDescription().length() > 0
                            && !arrayList.contains(discountItem2)) {
                        arrayList.add(discountItem2);
                    }
                }
            }
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                DiscountItem discountItem3 = (DiscountItem) arrayList.get(i3);
                ViewGroup viewGroup = (ViewGroup) View.inflate(activityContext, R.layout.item_detail_discount_group, null);
                // The description is split on '*', and each non-empty segment becomes one row.
                for (String str : discountItem3.getDescription().split("\\*")) {
                    if (str.length() > 0) {
                        // Looks for "<br />" starting 16 characters before the end. When the text
                        // is shorter than 16 characters, the negative offset makes startsWith
                        // return false rather than throw. In that case the whole 16-character tail
                        // is cut, which is the 6-character tag plus the 10 characters after it.
                        // This branch also requires "{/small}" to appear somewhere from index 16
                        // onward.
                        if (str.startsWith("<br />", str.length() - 16) && str.substring(16).contains("{/small}")) {
                            str = str.substring(0, str.length() - 16);
                        } else if (str.startsWith("<br />", str.length() - 8)) {
                            str = str.substring(0, str.length() - 8);
                        }
                        View createRow = createRow(str, true);
                        TextView textView = (TextView) createRow.findViewById(R.id.product_row_type);
                        CharSequence text = textView.getText();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                        if (text.toString().contains("\n") && text.toString().contains(": ")) {
                            // The margin is the drawn width of the text up to and including the
                            // first ": ". It applies from the first newline onward, so wrapped
                            // lines line up under the value rather than the label. For "Fee:
                            // a\nb", the margin equals the width of "Fee: ".
                            spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard((int) textView.getPaint()
                                    .measureText(text.toString().substring(0, text.toString().indexOf(": ") + 2))),
                                    text.toString().indexOf("\n"), text.length(), 0);
                        }
                        // A segment whose row ends up with no text is dropped, so an item's group
                        // can hold fewer rows than its description has segments.
                        if (spannableStringBuilder.length() > 0) {
                            textView.setText(spannableStringBuilder);
                            ((LinearLayout) viewGroup.findViewById(R.id.detail_v_060f)).addView(createRow);
                        }
                    }
                }
                ((TextView) viewGroup.findViewById(R.id.detail_v_0b73)).setText(discountItem3.getName());
                // Every group after the first gets a top margin, which spaces the groups apart.
                if (bottomLayout.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.detail_group_gap);
                    viewGroup.setLayoutParams(layoutParams);
                }
                bottomLayout.addView(viewGroup);
            }
        } else {
            bottomLayout.removeAllViews();
        }
    }

    static void callRequestRecordAudioPermission(MobileDetailActivity activity) {
        activity.requestRecordAudioPermission();
    }

    static void callShowConditionDialog(MobileDetailActivity activity, boolean flag1, boolean flag2, boolean flag3,
            String firstText, View.OnClickListener firstListener, String secondText,
            View.OnClickListener secondListener) {
        activity.showConditionDialog(flag1, flag2, flag3, firstText, firstListener, secondText, secondListener);
    }

    /**
     * Null whenever no plan is tagged on the discount view.
     */
    private PlanInfo getSelection() {
        return getTaggedPlan() == null ? null : getTaggedPlan().getPriceInfo();
    }

    private void selectIndex(int position) {
        detailModel.setCardDiscount(position);
        showCardRemovedNotice();
        showDiscountNotice();
        refreshOptions();
    }

    private static void ignoreClick(View view) {
    }

    private void setServiceLayout() {
        boolean hasServices;
        if (detailModel.isRentalMode() && detailModel.getSubscription() != null
                && detailModel.getSubscription().getServices() != null
                && detailModel.getSubscription().getServices().length > 0) {
            hasServices = true;
        } else {
            hasServices = false;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // This reduces to hasServices, so the margin is zeroed whenever services are shown.
        // Otherwise a non-empty bottom layout gets the spacing, and an empty one keeps whatever
        // margin it had.
        if (hasServices && bottomLayout.getChildCount() > 0 || hasServices) {
            layoutParams.bottomMargin = 0;
        } else if (bottomLayout.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.detail_group_gap);
        }
        container.setVisibility(hasServices ? View.VISIBLE : View.GONE);
        addonLayout.removeAllViews();
        if (hasServices) {
            serviceTitleText.setText(detailModel.getSubscription().getTitle());
            if (detailModel.getSubscription().getServices() != null) {
                for (ServiceItem serviceItem : detailModel.getSubscription().getServices()) {
                    // ALWAYS items always show. MAIN items show only with no selected plan, and
                    // BOTH items only with one.
                    if (serviceItem.getAvailability() == ServiceItem.Availability.ALWAYS
                            || serviceItem.getAvailability() == ServiceItem.Availability.MAIN && isPlanMissing()
                            || serviceItem.getAvailability() == ServiceItem.Availability.BOTH && !isPlanMissing()) {
                        String name = serviceItem.getName();
                        // The shorter placeholders are replaced first. This is safe because
                        // "{dalmelin}" and "{price}" include the closing brace, so they never match
                        // inside "{dalmelin2}" or "{price2}".
                        if (name.contains("{dalmelin}")) {
                            name = name.replace("{dalmelin}", detailModel.getDeviceName());
                        }
                        if (name.contains("{dalmelin2}")) {
                            String planName;
                            if (isPlanMissing()) {
                                planName = "\ubcc0\uacbd \uc694\uae08\uc81c";
                            } else {
                                PlanInfo planInfo = getSelection();
                                Objects.requireNonNull(planInfo);
                                planName = planInfo.getPlanName();
                            }
                            name = name.replace("{dalmelin2}", planName);
                        }
                        if (name.contains("{price}")) {
                            name = name.replace("{price}",
                                    StringUtil.formatMoney(detailModel.getSubscription().getPrice()));
                        }
                        // With no selected plan, "{price2}" is left in the text as is.
                        if (name.contains("{price2}") && !isPlanMissing()) {
                            name = name.replace("{price2}",
                                    StringUtil.formatMoney(detailModel.getSubscription().getDiscountPrice()));
                        }
                        addonLayout.addView(createRow(name, false));
                    }
                }
            }
        }
    }

    static void callCheckValvoriaAndApply(MobileDetailActivity activity, String s1, String s2, boolean flag1,
            boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
            boolean flag9, boolean flag10, boolean flag11, Runnable action) {
        activity.checkValvoriaAndApply(s1, s2, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10,
                flag11, action);
    }

    static void callShowPromotionDialog(MobileDetailActivity activity, int index, ArrayList list, boolean flag) {
        activity.showManualPromotionDialog(index, list, flag);
    }

    private float getMarginSize(boolean selected) {
        if (selected) {
            return getResources().getDimension(R.dimen.detail_text_medium);
        }
        return getResources().getDimension(R.dimen.detail_text_large);
    }

    private void applyDiscountChange(boolean rentalMode, PlanSummary plan, CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            int cardId = 0;
            // Rental path: a null card gives points 0. A zero point value always drops a CARD
            // payment type back to NONE, even after the resell check below has set it.
            if (rentalMode) {
                if (card != null) {
                    cardId = card.getId();
                }
                detailModel.setRewardPoints(card);
                // For resell subscriptions, the payment type becomes CARD only when the card's
                // points equal the plan code. A non-matching card demotes an existing CARD choice.
                if (detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_RESELL) {
                    if (cardId == plan.getCalcInput().getMonths()) {
                        detailModel.setPaymentType(PaymentType.CARD);
                    } else if (detailModel.getPaymentType() == PaymentType.CARD) {
                        detailModel.setPaymentType(PaymentType.NONE);
                    }
                }
                // The reward points are overwritten with the resolved value, 0 for a null card,
                // after the card itself is stored.
                detailModel.getRewardPoints().setId(cardId);
                if (cardId == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                    detailModel.setPaymentType(PaymentType.NONE);
                }
                showCardRemovedNotice();
            } else {
                // The double-discount warning is considered only for this carrier, with a point
                // name set and a card that has a number. Selecting a card never blocks on it: the
                // card is applied below either way.
                if (card != null && carrier == Carrier.KT && !StringUtil.isEmpty(detailModel.getPointName())
                        && !StringUtil.isEmpty(card.getCardNumber())) {
                    // This copy has its rewards and payment type cleared. Its amount is the
                    // baseline for the suggested limit.
                    PlanSummary savedOffer = new PlanSummary(detailModel);
                    savedOffer.setRewardPoints(new CardInfo());
                    savedOffer.setPaymentType(PaymentType.NONE);
                    int basicFeeMonths;
                    // The month count falls back to 24 when the basic-fee value is zero or
                    // negative.
                    if (detailModel.getBasicFeeValue() > 0) {
                        basicFeeMonths = detailModel.getBasicFeeValue();
                    } else {
                        basicFeeMonths = 24;
                    }
                    // The warning appears when the amount is below the monthly points times the
                    // months, or when points remain and no basic-fee value is set. Example: points
                    // 30,000 over 24 months gives 720,000, so an amount of 1,000,000 in the copy
                    // suggests 280,000.
                    if (!detailModel.getRewardPoints().getAutoPayType().equals("\ubbf8\ud544\uc218")
                            && (detailModel.getCalcInput().remainingAmount() < detailModel.getPointCount() * basicFeeMonths
                            || detailModel.getRemainingPoints() > 0 && detailModel.getBasicFeeValue() == 0)) {
                        int warningAmount = savedOffer.getCalcInput().remainingAmount()
                                - detailModel.getPointCount() * basicFeeMonths;
                        MessageDialog dialog = new MessageDialog(activityContext);
                        // The dialog is 70% of screen width; 1080 px gives 756.
                        dialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.7F));
                        SpannableString topText = new SpannableString("\u203b \uc8fc\uc758 \u203b\n\ud604\uc7ac \ub354\ube14\ud560\uc778(\uc288\ud37c\ud560\ubd80 \uce74\ub4dc + \uccad\uad6c\ud560\uc778 \uce74\ub4dc)\uc73c\ub85c \uc9c4\ud589 \uc911\uc785\ub2c8\ub2e4.\n\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589 \uc2dc \uc6d4 \ud560\ubd80\uae08\uc774 \uc6d4 \ud560\uc778\uc561\ubcf4\ub2e4 \ub0ae\uc744 \uacbd\uc6b0\n\uc6d4 \ud560\ubd80\uae08\uae4c\uc9c0\ub9cc \ud560\uc778\uc81c\uacf5\ub429\ub2c8\ub2e4.");
                        // The first 6 characters get one color. A second color runs from the later
                        // marked phrase to the end.
                        topText.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(),
                                R.color.detail_highlight_text, null)), 0, 6, 0);
                        topText.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(),
                                R.color.text_highlight, null)), topText.toString().indexOf("\ub354\ube14\ud560\uc778\uc73c\ub85c"),
                                topText.length(), 0);
                        dialog.setTopText(topText);
                        // The body with the suggested amount is used only when that amount is
                        // positive and a basic-fee value exists. Otherwise the generic body
                        // quoting the month basis is shown.
                        dialog.setBodyText(warningAmount > 0 && detailModel.getBasicFeeValue() > 0
                                ? new SpannableString("\uc801\uc6a9 \ub41c \uc288\ud37c\ud560\ubd80 \uacb0\uc81c\uae08\uc561("
                                + formatWon(detailModel.getRemainingPoints(), false)
                                + ")\uc73c\ub85c \ub354\ube14\ud560\uc778\uc744 \uc9c4\ud589\ud558\ub294 \uacbd\uc6b0\n\uc6d4 "
                                + formatWon(detailModel.getPointCount(), false)
                                + " \ud560\uc778\ubcf4\ub2e4 \ud560\uc778\uc561\uc774 \uc801\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589\ud558\uc2dc\ub294 \uacbd\uc6b0\n{\uc288\ud37c\ud560\ubd80 \uacb0\uc81c\uae08\uc561\uc744 "
                                + formatWon(warningAmount, false)
                                + " \uc774\ud558\ub85c \ubcc0\uacbd}\ud558\ub294 \uac83\uc744 \uad8c\uc7a5\ud569\ub2c8\ub2e4.")
                                : new SpannableString("\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589 \uc2dc\n{\uc794\uc5ec \ud560\ubd80\uc6d0\uae08\uc774 "
                                + formatWon(detailModel.getPointCount() * basicFeeMonths, false) + " \ubbf8\ub9cc("
                                + basicFeeMonths
                                + "\uac1c\uc6d4 \uae30\uc900)}\uc778 \uacbd\uc6b0\n\uc6d4 "
                                + formatWon(detailModel.getPointCount(), false)
                                + " \ud560\uc778\ubcf4\ub2e4 \ud560\uc778\uc561\uc774 \uc801\uac70\ub098 \uc5c6\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4."));
                        dialog.setConfirmListener(null);
                        dialog.show();

                    }
                }
                // The card is stored even when the warning dialog was shown. The card notice
                // appears only if a plan is tagged.
                detailModel.setPaymentPoints(card);
                if (getSelection() != null) {
                    showCardDiscountNotice(getSelection());
                }
            }
            refreshOptions();
        }
    }

    private void updateItemSelection(PlanSummary plan, int index, boolean rentalMode, int quantity, String label) {
        plan.getDiscountList().get(index).setCount(quantity);
        plan.getDiscountList().get(index).setExtraText(label);
        // Outside rental mode only the detail is rebound. The tagged plan is never synced.
        if (rentalMode) {
            refreshOptions();
            if (!isPlanMissing() && getTaggedPlan().getDiscountList() != null) {
                boolean found = false;
                for (int i = 0; i < getTaggedPlan().getDiscountList().size(); i++) {
                    DiscountItem discountItem = getTaggedPlan().getDiscountList().get(i);
                    // Items are matched to the tagged plan by code, not by position, because the
                    // two discount lists need not share order or length.
                    if (detailModel.getDiscountList().get(index).getKey()
                            .equals(discountItem.getKey())) {
                        if (discountItem.supportsMode(detailModel.getDiscountMode().toString())) {
                            switch (discountItem.getApplyMode()) {
                                // Conditional items with a positive quantity open the service
                                // sheet at the tagged plan's index. With quantity zero they are
                                // cleared there too, without asking.
                                case CONDITIONAL:
                                    if (quantity > 0) {
                                        showServiceSheet(i, discountItem, false);
                                        break;
                                    }
                                    discountItem.setCount(0);
                                    bindDetail(getSelection());
                                    break;
                                case ALWAYS:
                                    if (quantity > 0) {
                                        showServiceSheet(i, discountItem, false);
                                        break;
                                    }
                                    // Turning off an always-type item only asks for confirmation
                                    // when it carries a price. With a zero price nothing happens
                                    // on the tagged plan.
                                    if (discountItem.getAmount(false) > 0) {
                                        MessageDialog dialog = new MessageDialog(activityContext);
                                        // Picks the Korean object particle from the title's last syllable.
                                        String subject = (discountItem.getName()
                                                .charAt(discountItem.getName().length() - 1) - 44032) % 28 > 0
                                                ? "\uc744" : "\ub97c";
                                        // Worked example for the particle choice: a title ending
                                        // in U+AC01 gives (44033 - 44032) % 28 = 1, so the first
                                        // particle is used. One ending in U+AC00 gives 0, so the
                                        // second is used. The title must be non-empty.
                                        dialog.setTopText("\ubcc0\uacbd\uc2dc \uc694\uae08\uc81c\uc5d0\ub3c4 \""
                                                + discountItem.getName() + "\"" + subject
                                                + " \ud574\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
                                        dialog.setPositiveButton("\uc608",
                                                view -> confirmRemoveItem(discountItem, view));
                                        dialog.setNegativeButton("\uc544\ub2c8\uc694", MobileDetailActivity::ignoreClick);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;
                                default:
                                    if (quantity > 0) {
                                        ToastUtil.showToast(activityContext,
                                                "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                    }
                                    break;
                            }
                        }
                        // Set even when the matched item is not visible for the current mode. That
                        // stops the "not applied" toast below for items the tagged plan has but
                        // hides.
                        found = true;
                    }
                }
                // A positive quantity on an item the tagged plan lacks only gets a toast, and
                // nothing changes on that plan.
                if (!found && quantity > 0) {
                    ToastUtil.showToast(activityContext,
                            "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                }
            }
        } else {
            bindDetail(getSelection());
        }
    }

    /**
     * Shown only in rental mode with at least one service code and a positive fee; otherwise
     * hidden, including when model is null. A blank subscription name falls back to the carrier
     * label.
     */
    private void showRentalNote(PlanSummary model, TextView noteText) {
        if (model == null || !model.isRentalMode() || model.getSubscription() == null
                || model.getSubscription().getServices() == null
                || model.getSubscription().getServices().length <= 0
                || model.getSubscription().getPrice() <= 0) {
            noteText.setVisibility(View.GONE);
        } else {
            noteText.setVisibility(View.VISIBLE);
            String name = StringUtil.isEmpty(model.getSubscription().getTitle()) ? Plan.carrierLabel(carrier) : model.getSubscription().getTitle();
            noteText.setText("\u203b " + name + " 이용료 " + StringUtil.formatMoney(model.getSubscription().getPrice()) + "원 포함");
        }
    }

    static void refreshStateOf(MobileDetailActivity activity, boolean flag) {
        activity.refreshPlanState(flag);
    }

    static void showAddonSelectionOf(MobileDetailActivity activity, int index, ArrayList items) {
        activity.showEditDialog(index, items);
    }

    /**
     * A null title clears the benefit back to PRICE with rate 0, and type and value are then
     * ignored. Nothing changes until a device and a plan are both chosen.
     */
    private void selectDiscount(String title, DiscountType2 type, int value) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            if (title == null) {
                detailModel.setBenefitText("");
                detailModel.setDiscountType(DiscountType2.PRICE);
                detailModel.setDiscountRate(0);
            } else {
                detailModel.setBenefitText(title);
                detailModel.setDiscountType(type);
                detailModel.setDiscountRate(value);
            }
            refreshOptions();
        }
    }

    private void onResetConfirmed(Runnable callback, View anchor) {
        detailModel.clearSubscription();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The && binds tighter than ||, so the extra charge rows show only in rental mode with a
     * RESELL or POSTPONE subscription. Every other case, including a null model, hides them and
     * restores the VAT label.
     */
    private void updateChargeLabel(PlanSummary model, ConstraintLayout layout) {
        if (model == null || !model.isRentalMode()
                || model.getProductType() != ProductType.TYPE_RESELL && model.getProductType() != ProductType.TYPE_POSTPONE) {
            layout.findViewById(R.id.layout_extra_charge).setVisibility(View.GONE);
            ((TextView) layout.findViewById(R.id.txt_change_charge)).setText("(VAT 포함)");
            layout.findViewById(R.id.layout_charge_line).setVisibility(View.GONE);
            layout.findViewById(R.id.view_dash_line).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.layout_extra_charge).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.txt_change_charge)).setText("1구간 청구요금");
            layout.findViewById(R.id.layout_charge_line).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.view_dash_line).setVisibility(View.VISIBLE);
        }
    }

    static Bundle buildResultExtrasOf(MobileDetailActivity activity) {
        return activity.saveState();
    }

    static void applyBenefitOf(MobileDetailActivity activity, String title, String code, int value, DiscountType2 type) {
        activity.showPickerDialog(title, code, value, type);
    }

    private void bindHeaderClickListeners() {
        View.OnClickListener view = v -> onButtonClick(v);
        addonIconView.setOnClickListener(view);
        bannerToggle.setOnClickListener(view);
        closeImage.setOnClickListener(view);
    }

    private void applyDataEntries(DataEntry[] entries) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setDataEntries(entries);
            refreshOptions();
        }
    }

    /**
     * A null insurance clears the selection with an empty InsuranceInfo and skips both the checks
     * and the guide dialog. A non-null one is stored right away; the guide dialog does not delay
     * it.
     */
    private void showInsuranceDialog(InsuranceInfo insurance) {
        if (insurance == null) {
            insurance = new InsuranceInfo();
        } else {
            if (isMissingSerial()) {
                ToastUtil.showToast(activityContext, "단말기를 선택해 주세요!");
                return;
            }
            // Reached only in sangdam mode or with a serial present, because isMissingSerial
            // already returned otherwise.
            if (StringUtil.isEmpty(detailModel.getDeviceName()) && (sangdamMode || !StringUtil.isEmpty(detailModel.getDeviceSerial()))) {
                ToastUtil.showToast(activityContext, "요금제를 선택해 주세요!");
                return;
            }
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTopText("개통 후 '삼성케어플러스 가입 안내서'를 출력하여, \n안내서에 따라 별도 가입필수.");
            dialog.setBodyText("* 삼성케어플러스 팝업 좌측 상단 '서비스 상세보기'에서 \n가입 QR코드를 통해서도 가입이 가능합니다.");
            dialog.setPositiveButton(new InsuranceGuideConfirmListener(this, dialog));
            dialog.show();
        }
        detailModel.setInsurance(insurance);
        updateDetailViews2();
    }

    private void adjustLayoutTop(int extraTop) {
        View layout = findViewById(R.id.main_container);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        if (lp == null) {
            // Built only when the view has no params yet: -2/-1 are WRAP_CONTENT width and
            // MATCH_PARENT height.
            lp = new ConstraintLayout.LayoutParams(-2, -1);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
            lp.topToTop = 0;
            lp.bottomToBottom = 0;
            lp.endToEnd = 0;
        }
        // The top margin is recomputed on every call from the base dimension plus extraTop, so
        // repeated calls do not accumulate.
        lp.topMargin = extraTop + getResources().getDimensionPixelSize(R.dimen.detail_panel_top_margin);
        layout.setLayoutParams(lp);
    }

    static Calendar getSelectedDateOf(MobileDetailActivity activity) {
        return activity.currentCalendar();
    }

    static AppCompatActivity getActivityContext() {
        return activityContext;
    }

    private void observeCardState() {
        Navigator.INSTANCE.observe(this, presenter2.getFieldState(), new Function2() {
            public Object emit(UiState state, Continuation continuation) {
                if (state instanceof UiState.Loading) {
                    return Unit.INSTANCE;
                }
                if (state instanceof UiState.Idle) {
                    return Unit.INSTANCE;
                }
                // Only a "Y" result opens the card issue sheet, and it reads the first item, so a
                // "Y" result must carry at least one item. Loading and Idle are ignored, and an
                // Error only prints its cause.
                if (state instanceof UiState.Success) {
                    UiState.Success sc = (UiState.Success) state;
                    if (((SimpleCardDataList) sc.getData()).getResult().equals("Y")) {
                        CardData2 cardData = (CardData2) ((SimpleCardDataList) sc.getData()).getList().get(0);
                        CardIssueFragment issueFragment = CardDiscountFragment.Companion.create(
                            carrierOf(MobileDetailActivity.this), subCarrierOf(MobileDetailActivity.this), cardData.getName(), CardData.CardKind.STORAGECARD
                        );
                        // A throwaway summary with an empty CardInfo supplies the default selected
                        // index; eligible callers get -1 instead.
                        PlanSummary model = new PlanSummary(getController(MobileDetailActivity.this));
                        model.setExtraPoints(new CardInfo());
                        int selectedIndex = model.getCalcInput().remainingAmount();
                        issueFragment.setSelectedIndex(MobileDetailActivity.this.isMissingSerial() ? -1 : selectedIndex);
                        issueFragment.setCardInfo(getController(MobileDetailActivity.this).getExtraPointsObj());
                        issueFragment.setCardTypeCallback(getDalmelinSelection(MobileDetailActivity.this));
                        issueFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.showToast(getActivityContext(), "등록된 수납카드 상품이 없습니다.");
                    }
                } else {
                    if (!(state instanceof UiState.Error)) {
                        return Unit.INSTANCE;
                    }
                    UiState.Error err = (UiState.Error) state;
                    if (err.getError() != null) {
                        err.getError().printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object obj, Object continuation) {
                return emit((UiState) obj, (Continuation) continuation);
            }
        });
        Navigator.INSTANCE.observe(this, presenter2.getEventFlow(), (event, continuation) -> dispatchDetailEvent(this, (DetailMobileEvent) event));
    }

    /**
     * The seven amounts are captured before the fee changes so that any that drop from positive to
     * zero can be reported as removed. Reading them after the setter would report nothing.
     */
    private void applyFeeChange(boolean isOverride, int amount) {
        int prevInsurance = detailModel.getDiscountBase();
        int prevAddon = detailModel.getRentalFee();
        int prevCashback = detailModel.getCashDiscount();
        int prevDiscount = detailModel.getBasicDiscount();
        int prevRebate = detailModel.getRemainingPoints();
        int prevDiscountBal = detailModel.getPointAmount();
        int prevCard = detailModel.getCardDiscount();
        if (isOverride) {
            detailModel.setDeviceCost(amount);
        } else {
            detailModel.setMonthlyFeeByFlag(amount, detailModel.isCarrierPlanValid());
        }
        boolean insGone = prevInsurance > 0 && detailModel.getDiscountBase() == 0;
        boolean addGone = prevAddon > 0 && detailModel.getRentalFee() == 0;
        boolean cbGone = prevCashback > 0 && detailModel.getCashDiscount() == 0;
        boolean discGone = prevDiscount > 0 && detailModel.getBasicDiscount() == 0;
        boolean rebGone = prevRebate > 0 && detailModel.getRemainingPoints() == 0;
        boolean dbGone = prevDiscountBal > 0 && detailModel.getPointAmount() == 0;
        boolean cardGone = prevCard > 0 && detailModel.getCardDiscount() == 0;
        notifyReleasedDiscounts(true, insGone, false, addGone, false, dbGone, cardGone, discGone, rebGone, cbGone, false, false, false);
        refreshViews(null);
        refreshOptions();
    }

    /**
     * Advances to the next add-on only when escFlag is set and a next index exists; otherwise the
     * chain stops after the plan is reapplied.
     */
    private void onAddonDismiss(boolean escFlag, ArrayList items, int index, DialogInterface dialog) {
        bindDetail(getSelection());
        alignPanels();
        if (escFlag) {
            int size = items.size();
            int next = index + 1;
            if (size > next) {
                showEditDialog(next, items);
            }
        }
    }

    /**
     * At most one card row pair is visible: the SKT pair for SKT, the other pair for every other
     * carrier, and none when hidden.
     */
    private void setPaymentRowsVisible(boolean visible) {
        if (!visible) {
            binding.paymentLayout.sktCardRow.setVisibility(View.GONE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.GONE);
            binding.paymentLayout.otherCardRow.setVisibility(View.GONE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.GONE);
        } else if (carrier == Carrier.SKT) {
            binding.paymentLayout.sktCardRow.setVisibility(View.VISIBLE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.VISIBLE);
            binding.paymentLayout.otherCardRow.setVisibility(View.GONE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.GONE);
        } else {
            binding.paymentLayout.sktCardRow.setVisibility(View.GONE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.GONE);
            binding.paymentLayout.otherCardRow.setVisibility(View.VISIBLE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.VISIBLE);
        }
    }

    static void requestPricesOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, ActionHandler callback) {
        activity.requestDetailOnly(code, firstFlag, secondFlag, callback);
    }

    private void setupFoldView() {
        this.colorPicker = new DeviceSpecView(activityContext, detailModel.getModelName(), detailModel.getModelCode(), false, false);
        this.colorPicker.setOnFoldBtnClickListener(new OnFoldBtnClickListener() {
            @Override
            public void onFoldChanged(int foldHeight, boolean isFolded) {
                View view = (ConstraintLayout) MobileDetailActivity.this.findViewById(R.id.container_layout);
                // Unfolded uses the fixed dimension; folded uses the height reported by the spec
                // view.
                int height = !isFolded ? MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_panel_height) : foldHeight;
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, height);
                lp.setMargins(MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_row_unit), MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_group_gap),
                        MobileDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.detail_row_unit), 0);
                view.setLayoutParams(lp);
            }
        });
        // Zero width and height make the view size to its constraints.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, 0);
        lp.topToTop = 0;
        lp.bottomToBottom = 0;
        lp.startToStart = 0;
        lp.endToEnd = 0;
        this.colorPicker.setLayoutParams(lp);
        ((ConstraintLayout) findViewById(R.id.container_layout)).addView(this.colorPicker, 0);
        this.colorPicker.setActionButton(R.drawable.detail_action_icon, false, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                MobileDetailActivity.this.requestDetailLoad();
            }
        });
        this.colorPicker.setActionVisible(true);
    }

    /**
     * Position 0 restores the default cost or fee, 1 opens the price history, and any other
     * position asks for an amount. That amount is applied later through applyFeeChange.
     */
    private void onSpinnerSelected(boolean costMode, AdapterView spinner, View view, int position, long id) {
        if (position == 0) {
            int prevInsurance = detailModel.getDiscountBase();
            int prevAddon = detailModel.getRentalFee();
            int prevCashback = detailModel.getCashDiscount();
            int prevDiscount = detailModel.getBasicDiscount();
            int prevRebate = detailModel.getRemainingPoints();
            int prevDiscountBal = detailModel.getPointAmount();
            int prevCard = detailModel.getCardDiscount();
            if (costMode) {
                detailModel.setDeviceCost(detailModel.getDeviceCost2());
            } else {
                detailModel.setMonthlyFeeByFlag(detailModel.getMonthlyFee(), detailModel.isCarrierPlanValid());
            }
            // These flags are taken before resetInvalidDiscounts, so they reflect only the fee change,
            // not the reset.
            boolean insGone = prevInsurance > 0 && detailModel.getDiscountBase() == 0;
            boolean addGone = prevAddon > 0 && detailModel.getRentalFee() == 0;
            boolean cbGone = prevCashback > 0 && detailModel.getCashDiscount() == 0;
            boolean discGone = prevDiscount > 0 && detailModel.getBasicDiscount() == 0;
            boolean rebGone = prevRebate > 0 && detailModel.getRemainingPoints() == 0;
            boolean dbGone = prevDiscountBal > 0 && detailModel.getPointAmount() == 0;
            boolean cardGone = prevCard > 0 && detailModel.getCardDiscount() == 0;
            detailModel.resetInvalidDiscounts();
            notifyReleasedDiscounts(true, insGone, false, addGone, false, dbGone, cardGone, discGone, rebGone, cbGone, false, false, false);
            refreshViews(null);
            refreshOptions();
        } else if (position == 1) {
            VarianceHistoryDialog.Companion.newInstance(carrier, subCarrier, detailModel.getModelId(), detailModel.getModelCode(), detailModel.getPlanCode())
                    .show(getSupportFragmentManager(), (costMode ? PriceHistoryRequest.PriceType.FACTORY_PRICE : PriceHistoryRequest.PriceType.GONGSI).toString());
        } else {
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            NumberInputDialog dialog = builder.build();
            dialog.setValueListener(value -> applyFeeChange(costMode, value));
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
        // Runs for every position, after any dialog has only been shown, not answered.
        refreshOptions();
    }

    private void showCustomAmountDialog(DiscountItem info, boolean moveToNext, ArrayList items, int index, View dialog) {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setUnit("원");
        // The entered amount excludes VAT.
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
        NumberInputDialog dialog2 = builder.build();
        Objects.requireNonNull(info);
        dialog2.setValueListener(value -> info.setAmount(value));
        dialog2.setCancelable(false);
        // The chain moves on when the dialog is dismissed, whether or not a value was entered.
        dialog2.setDismissListener(arg0 -> onAddonDismiss(moveToNext, items, index, arg0));
        dialog2.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    // The font-size controls: the memo seek bar with its two icons and the notice seek bar with
    // its two buttons.
    private void initTopButtons() {
        setupSeekBar();
        bindFontSizeControls();
    }

    // The plan rows (model, memo, compare) and the selected-items button.
    private void initDetailButtons() {
        initPlanViews();
        bindSelectedItemsButton();
    }

    // The spec view with its fold toggle.
    private void initSectionToggles() {
        setupFoldView();
    }

    // The view model's card results open the card issue sheet.
    private void bindListeners() {
        observeCardState();
    }

    // The care rows follow the carrier; the content top is measured once the window has focus.
    private void finishViewSetup() {
        setupCareServices();
        measureContentTop();
    }

    private void initPlanViews() {
        View.OnClickListener onClickListener = view -> onClick(view);

        firstOptionLayout.setOnClickListener(onClickListener);
        memoLayout.setOnClickListener(onClickListener);
        compareLayout.setOnClickListener(onClickListener);
        // The memo row starts selected and the discount mode starts at GONGSI before the first
        // refresh.
        setOptionSelected(this.memoLayout, true);
        detailModel.setDiscountMode(DiscountType.GONGSI);
        postRefresh();
    }

    static void requestPricesForPlanOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, boolean thirdFlag, ActionHandler callback) {
        activity.requestDetailFlagged(code, firstFlag, secondFlag, thirdFlag, callback);
    }

    /**
     * In sangdam mode a device serial is never required.
     */
    private boolean isMissingSerial() {
        return !sangdamMode && StringUtil.isEmpty(detailModel.getDeviceSerial());
    }

    private void onCardPicked(LoanSchedule loan, CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            // A null card counts as zero months.
            int cashMonths = card == null ? 0 : card.getInstallmentMonths();
            detailModel.setRewardPoints(card);
            // For a rental resell, a card whose months match the loan term switches payment to
            // CARD. A mismatch downgrades an existing CARD payment to NONE.
            if (detailModel.isRentalMode() && detailModel.getProductType() == ProductType.TYPE_RESELL) {
                if (cashMonths == loan.getMonths()) {
                    detailModel.setPaymentType(PaymentType.CARD);
                } else if (detailModel.getPaymentType() == PaymentType.CARD) {
                    detailModel.setPaymentType(PaymentType.NONE);
                }
                detailModel.setBasicFee(cashMonths);
            } else {
                detailModel.setBasicFee(cashMonths);
            }
            // A card payment with zero months is never kept, in any mode.
            if (cashMonths == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }
            showCardRemovedNotice();
            refreshOptions();
        }
    }

    private void onAddonSelected(DiscountItem info, boolean moveToNext, ArrayList items, int index, View dialog) {
        // Choosing this option stores 0 as the add-on value before the plan is reapplied.
        info.setAmount(0);
        bindDetail(getSelection());
        if (moveToNext) {
            int size = items.size();
            int next = index + 1;
            if (size > next) {
                showEditDialog(next, items);
            }
        }
    }

    private void refreshByIndex(int index) {
        showDetailWithSpec(detailModel.getModelName(), detailModel.getModelCode(), index);
    }

    static void requestPricesWithFiltersOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag,
            ActionHandler callback) {
        activity.requestPageDetail(code, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, callback);
    }

    // A blank entry or the current model code in either list makes the card unavailable;
    // when the excluded list is present, only that list decides.
    private boolean isCardAvailable(CardInfo card) {
        String[] restricted = card.getRestrictedModels();
        String[] excluded = card.getExcludedModels();
        boolean available = false;
        boolean notRestricted;
        check: {
            if (restricted != null) {
                for (String code : restricted) {
                    if (StringUtil.isEmpty(code) || !StringUtil.isEmpty(code) && code.equals(detailModel.getModelCode())) {
                        notRestricted = false;
                        break check;
                    }
                }
            }
            // Reached only when no restricted entry matched; a match jumps past it with
            // notRestricted false.
            notRestricted = true;
        }
        // A null list counts as no restriction, so with both lists null the card is available.
        if (excluded != null) {
            for (String code : excluded) {
                if (StringUtil.isEmpty(code) || !StringUtil.isEmpty(code) && code.equals(detailModel.getModelCode())) {
                    // available is still false here.
                    return available;
                }
            }
            return true;
        }
        available = notRestricted;
        return available;
    }

    private void applyCard(CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setExtraPoints(card);
            // A null card is passed through to clear it but never changes the payment type. Only a
            // card with zero months downgrades CARD to NONE.
            if (card != null && card.getInstallmentMonths() == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }
            refreshOptions();
        }
    }

    private void onItemRowChanged(DiscountItem info, int index, ArrayList items, int selectedIndex, String amount) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Only a nonzero selection with the container hidden adds the bottom margin; every other
        // case resets it to 0.
        if (selectedIndex > 0) {
            if (container.getVisibility() == View.VISIBLE) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.detail_group_gap);
            }
        } else {
            lp.bottomMargin = 0;
        }
        info.setSelectedIndex(selectedIndex);
        info.setSelectedName(amount);
        bindDetail(getSelection());
        // The last item ends the chain; otherwise the next item opens amount input if it requires
        // one, else the option list.
        if (index < items.size() - 1) {
            int next = index + 1;
            if (((DiscountItem) items.get(next)).isAmountInput()) {
                showManualPromotionDialog(next, items, true);
            } else {
                showEditDialog(next, items);
            }
        }
    }

    private void showDetailWithSpec(String codePrefix, String svcCls, int mode) {
        DeviceSpecView specView;
        boolean sameCode;
        // sameCode is true only when the spec view already holds data for the current model code.
        // A null model code or missing spec data counts as a different model.
        if (this.colorPicker.getSpecDataOrNull() != null && detailModel.getModelCode() != null && (specView = this.colorPicker) != null
                && specView.getSpecDataOrNull() != null && detailModel.getModelCode().equals(this.colorPicker.getSpecDataOrNull().getModelCode())) {
            sameCode = true;
        } else {
            sameCode = false;
        }
        loadSpecData(codePrefix, svcCls, sameCode, mode);
    }

    /**
     * Does nothing without a listener. A null plan is passed straight to the listener with no
     * checks.
     */
    protected void validatePrice(PlanInfo plan, ActionHandler listener, boolean warning) {
        if (listener == null) return;
        try {
            if (plan == null) {
                listener.handle(plan);
                return;
            }
            // In warning mode, extra discount and extra support are cleared whenever an extra
            // option is set.
            if (detailModel.getExtraDiscount() > 0 && warning && detailModel.getExtraOption() != null) {
                detailModel.setExtraDiscount(0);
            }
            if (detailModel.getExtraSupport() > 0 && warning && detailModel.getExtraOption() != null) {
                detailModel.setExtraSupport(0);
            }
            if (StringUtil.isEmpty(detailModel.getPlanName())) {
                listener.handle(plan);
            } else if (PlanType.TYPE_PRICESUM == PlanType.typeOf(detailModel.getPlanName()) || PlanType.TYPE_GAMUSA_MOBILE == PlanType.typeOf(detailModel.getPlanName())) {
                if (plan.isAvailable(carrier, detailModel.getPlanName())) {
                    listener.handle(plan);
                    // After applying, the current selection is re-checked against the same plan
                    // name, and a non-blocking warning is shown if it is unsupported.
                    if (!isPlanMissing() && !getSelection().isAvailable(carrier, detailModel.getPlanName())) {
                        showPriceWarning(false, detailModel.getPlanName());
                    }
                } else {
                    showPriceWarning(warning, detailModel.getPlanName());
                    // Warning mode resets the model's own plan. Otherwise only the tagged plan is
                    // reset, if there is one.
                    if (warning) {
                        detailModel.clearPlan();
                    } else if (getTaggedPlan() != null) {
                        getTaggedPlan().clearPlan();
                    }
                    listener.handle(plan);
                }
            } else {
                boolean contains5gSpecific = plan.isAvailable(carrier, detailModel.getPlanName());
                // Monthly fee minus the discount for the current discount type. For example, 69000
                // - 5000 = 64000 falls inside [59900, 70000), so a PHONE4G plan sets price5gCond.
                int price5gCalc = plan.getDiscountedBase(false) - plan.getMonthlyFee(false, detailModel.getContractMonths());
                boolean price5gCond = (plan.getPlanType() == DeviceType.PHONE4G) && (price5gCalc >= MIN_5G_PREMIUM_FEE && price5gCalc < MAX_5G_PREMIUM_FEE);
                boolean isFriendlyPlan = detailModel.getPlanName().contains(PREMIUM_5G_SINGLE_DEVICE) && detailModel.getPlanName().contains(PREMIUM_5G_COMBINED);
                PlanInfo comparePlan = plan;
                // With warning set, the 5G fee window is checked against the currently selected
                // plan instead of the incoming one.
                if (warning) {
                    comparePlan = getSelection();
                }
                // Operator precedence makes this (!isFriendlyPlan || isPlanMissing()) ? false :
                // (...), so comparePlan is only dereferenced when a selection exists. The lower
                // bound subtracts the base discount, while the upper bound subtracts the discount
                // for the model's discount type.
                boolean isFriendly5g = !isFriendlyPlan || isPlanMissing() ? false : ((comparePlan.getPlanType() == DeviceType.PHONE4G) && (comparePlan.getBasePrice() - comparePlan.getFee24Months() >= MIN_5G_PREMIUM_FEE) && (comparePlan.getBasePrice() - comparePlan.getMonthlyFee(false, detailModel.getContractMonths()) < MAX_5G_PREMIUM_FEE));
                // The dialog path needs a plan name carrying both markers that the carrier does
                // not support, plus either a price tag or, in warning mode, a fee inside the 5G
                // window.
                if (isFriendlyPlan && !contains5gSpecific && (!StringUtil.isEmpty(detailModel.getPriceName()) || (price5gCond && warning))) {
                    if (warning) {
                        if (price5gCond) {
                            listener.handle(plan);
                            // The listener runs before the dialog here, so the plan is already
                            // applied. Declining goes through onResetClick.
                            showConditionDialog(true, false, true, "적용", null, "미적용", this::onResetClick);
                        } else {
                            // The listener is not called here. The plan is only applied if
                            // onApplyClick runs from the dialog.
                            showConditionDialog(true, true, false, "변경", view -> onApplyClick(listener, plan, view), "변경하지 않음", null);
                        }
                    } else {
                        showPriceWarning(false, detailModel.getPlanName());
                        listener.handle(plan);
                    }
                } else {
                    if (warning) {
                        if (!isPlanMissing()) {
                            if (!getSelection().isAvailable(carrier, detailModel.getPlanName()) || isFriendly5g) {
                                showPriceWarning(false, detailModel.getPlanName());
                            }
                        }
                    } else {
                        if (!contains5gSpecific || isFriendly5g) {
                            showPriceWarning(false, detailModel.getPlanName());
                        }
                    }
                    if (contains5gSpecific) {
                        listener.handle(plan);
                    } else {
                        if (warning) {
                            detailModel.clearPlan();
                        }
                        listener.handle(plan);
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure in the checks above ends in this toast. The listener may or may not have
            // run by then.
            exception.printStackTrace();
            ToastUtil.showToast(activityContext, "해당 단말기에 적용할 수 없는 요금제입니다.");
        }
    }

    @Override
    public void setPreviewVisible(boolean show) {
        View previewContainer = getPreviewView();
        if (show) {
            // Focus is cleared so the input fields do not keep focus while the preview is shown.
            customerNameInput.clearFocus();
            customerPhoneInput.clearFocus();
            searchInput.clearFocus();
        }
        backIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.detail_v_0598).setVisibility(show ? View.GONE : View.VISIBLE);
        arrowIcon1.setVisibility(show ? View.GONE : View.VISIBLE);
        arrowIcon2.setVisibility(show ? View.GONE : View.VISIBLE);
        applyHighlightStyle(show);
        // The carrier icons appear only for SKT and only outside preview.
        carrierIconA.setVisibility(show || carrier != Carrier.SKT ? View.GONE : View.VISIBLE);
        carrierIconB.setVisibility(show || carrier != Carrier.SKT ? View.GONE : View.VISIBLE);

        LinearLayout cfTab = findViewById(R.id.pay_info_table);
        for (int i = 0; i < cfTab.getChildCount(); i++) {
            View vs = cfTab.getChildAt(i).findViewById(R.id.iconImageView);
            vs.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        // arrowIcon3 is left unchanged when the table has no rows.
        if (cfTab.getChildCount() > 0) arrowIcon3.setVisibility(show ? View.GONE : View.VISIBLE);

        bannerLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        closeIcon.setVisibility(show ? View.GONE : View.VISIBLE);

        findViewById(R.id.normal_box).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.color_select_box).setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        contentView.setVisibility(show ? View.GONE : View.VISIBLE);

        arrowIcon4.setVisibility(show ? View.GONE : View.VISIBLE);
        // This overrides the visibility set earlier. Outside preview it restores the int
        // visibility stored in the banner's tag, and it hides the banner when no tag is set.
        bannerLayout.setVisibility(!show && bannerLayout.getTag() != null ? (int) bannerLayout.getTag() : View.GONE);

        // Option controls are hidden only while previewing with nothing selected.
        boolean hideOptions = show && isPlanMissing();

        couponRow.setVisibility(!show && !StringUtil.isEmpty(detailModel.getCouponName()) ? View.VISIBLE : View.GONE);
        actionRow.setVisibility(!show && !isPlanMissing() ? View.VISIBLE : View.GONE);
        footerDivider.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.color_select_box).setVisibility(show ? View.GONE : View.VISIBLE);

        applyLayoutParams();
        int t0_length = countLines(basicText);
        int price5gText_length = lengthOrZero(basicText);
        int t5_length = countLines(dataAmountValue);
        int price5gText2_length = lengthOrZero(dataAmountValue);
        collapsePanel.findViewById(R.id.singleApplyBtn).setVisibility(hideOptions ? View.GONE : View.VISIBLE);
        if (hideOptions) {
            bottomConstraint.setVisibility(View.GONE);
        } else {
            bottomConstraint.setVisibility(View.VISIBLE);

            // UI 나쁠 경우 세로형 변경
            if (!presenter2.isShowPopupProcess() && !presenter2.isRefreshing() && !colorPicker.getIsFolded()
                    && ((t0_length + t5_length > DATA_PRICE_WIDTH_BUDGET && price5gText_length + price5gText2_length > DATA_PRICE_LENGTH_BUDGET) || t0_length + t5_length > DATA_AMOUNT_WIDTH_BUDGET)) {
                ((ViewGroup) optionRowTwo.getParent()).removeView(optionRowTwo);
                contentContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
                contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                optionRowTwo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                int margin = getResources().getDimensionPixelSize(R.dimen.doublethreedp);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = margin;
                rlp.addRule(RelativeLayout.BELOW, R.id.no_dc_banner);
                cashLayout.setLayoutParams(rlp);

                rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = margin;
                rlp.addRule(RelativeLayout.BELOW, R.id.total_device_and_plan_info_area);
                bottomPanel.setLayoutParams(rlp);

                findViewById(R.id.option_5g_px_text).setVisibility(View.VISIBLE);
                findViewById(R.id.option_5g_px_none_text).setVisibility(View.GONE);

                if (show) {
                    // In preview mode the row is appended to contentContainer. Otherwise it goes
                    // back into info_no_dc_price at index 2 with equal weights.
                    contentContainer.addView(optionRowTwo);
                } else {
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    optionRowTwo.setLayoutParams(lllp);
                    lllp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    contentContainer.setLayoutParams(lllp);
                    ((ViewGroup) findViewById(R.id.info_no_dc_price)).addView(optionRowTwo, 2);

                    rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.BELOW, R.id.no_dc_banner);
                    cashLayout.setLayoutParams(rlp);

                    findViewById(R.id.option_5g_px_text).setVisibility(View.GONE);
                    findViewById(R.id.option_5g_px_none_text).setVisibility(View.VISIBLE);

                    postRefresh();
                }
            }
        }

        if (!show && getTaggedPlan() != null) {
            // The divider shows when the tagged plan has a contract with a positive discount
            // budget, or when the data text is non-empty and not the zero-amount text.
            boolean discount = getTaggedPlan().hasContract() && getTaggedPlan().getDiscountBudget() > 0;
            String price5gText_tmp = dataLayout.getText().toString();
            boolean price5gTextVisible = !StringUtil.isEmpty(price5gText_tmp) && !price5gText_tmp.equals("0원");
            dividerView.setVisibility(!discount && !price5gTextVisible ? View.GONE : View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // preview
        resizeSearchInput(show, previewContainer);

        if (!StringUtil.isEmpty(detailModel.getSpecIdx())) {
            colorPicker.setActionButtonVisibility(show);
            colorPicker.setDetailSpecVisibility(show);
            colorPicker.setFoldActionButtonVisibility(show);
        }

        // The scroll area always spans from below the title to the parent's bottom.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.BELOW, R.id.layout_title);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.scroll_device_and_plan_info).setLayoutParams(rlp);

        if (show) {
            // The preview is narrowed only when it is wider than the 0.7070707070707071 ratio. At
            // 800x1000 the ratio is 0.8, so the width becomes (int)(1000 * 0.70707 * 0.98) = 692.
            // At 700x1000 it is left alone. A height of 0 with a nonzero width gives an infinite
            // ratio, which sets the width to 0.
            if ((double) previewContainer.getWidth() / previewContainer.getHeight() > 0.7070707070707071) {
                previewContainer.setLayoutParams(new FrameLayout.LayoutParams((int) (previewContainer.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            emptyStateText.setVisibility(View.GONE);
        } else {
            previewContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!StringUtil.isEmpty(emptyStateText.getText().toString())) {
                emptyStateText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCustomBackPressed() {
        // Leaving asks for confirmation only when a device serial or a price tag has been entered.
        // A destroyed activity gets no dialog and does not finish.
        if (detailModel != null) {
            if (StringUtil.isEmpty(detailModel.getDeviceSerial()) && StringUtil.isEmpty(detailModel.getPriceName())) {
                finish();
            } else {
                if (!activityContext.isDestroyed())
                    new MessageDialog(activityContext)
                            .setTopText("이전 페이지로 돌아가시겠습니까?")
                            .setPositiveButton(this::finishScreen)
                            .setNegativeButton(null)
                            .show();
            }
        } else {
            finish();
        }
    }

    protected void showPriceWarning(boolean b, String message) {
        // A single dialog is created lazily and reused. Each call replaces its text and only shows
        // it if it is not already visible.
        if (dialog == null) {
            dialog = new MessageDialog(activityContext);
            dialog.setPositiveButton(null);
        }

        // b selects the prefix. Only the false prefix ends with a trailing space.
        String prefix = b ? "해당 요금제는" : "변경할 요금제는 ";
        // The plan name is cut at "(" plus the bundle name. For example, "Plan(Bundle)" becomes
        // "Plan".
        if (detailModel.getBundle() != null && message.contains("(" + detailModel.getBundle().getName()))
            message = message.substring(0, message.indexOf("(" + detailModel.getBundle().getName()));
        message = prefix + "\n["
                + (message.contains("+TV플러스") ? message.substring(0, message.indexOf("+TV플러스")) : message)
                + "]\n결합 상품 가입이 불가능합니다.";
        dialog.setTopText(message);

        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect phoneStoreRect = new Rect();
        Rect deviceCodeRect = new Rect();
        int[] xy = new int[2];
        searchInput.getLocationInWindow(xy);
        searchInput.getGlobalVisibleRect(phoneStoreRect);
        // A drag inside the search field's visible area while it has focus drops focus and hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (phoneStoreRect.contains((int) event.getX(), (int) event.getY())) {
                if (searchInput.hasFocus()) {
                    searchInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(customerNameInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    ((View) searchInput.getParent()).requestFocus();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect otherDeviceRect = new Rect();
            int[] pos = new int[2];
            customerNameInput.getLocationInWindow(pos);
            customerPhoneInput.getLocationInWindow(pos);
            customerNameInput.getGlobalVisibleRect(deviceCodeRect);
            customerPhoneInput.getGlobalVisibleRect(otherDeviceRect);
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A tap focuses the field under it. A tap elsewhere clears all three fields and hides
            // the keyboard.
            if (deviceCodeRect.contains(x, y)) customerNameInput.requestFocus();
            else if (otherDeviceRect.contains(x, y)) customerPhoneInput.requestFocus();
            else if (phoneStoreRect.contains(x, y)) searchInput.requestFocus();
            else if (customerNameInput.hasFocus() || customerPhoneInput.hasFocus() || searchInput.hasFocus()) {
                customerNameInput.clearFocus();
                customerPhoneInput.clearFocus();
                searchInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(customerNameInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                ((View) searchInput.getParent()).requestFocus();
            }
        }

        // The event always continues to normal dispatch, whichever branch ran.
        return super.dispatchTouchEvent(event);
    }

    protected void requestDetailLoad() {
        // In sangdam mode only a toast is shown and no request is sent.
        if (sangdamMode) ToastUtil.showToast(activityContext, getString(R.string.sangdam_amplitude_camp_name));
        else {
            ServerRequest client = new DetailCompareRequest(this, getActivityContext(), SavedPlanResponseParser.SaveAction.LOAD);
            // The carrier code is derived from both carrier and subCarrier together.
            client.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
            client.addParam("MCDP_m_idx", PrefStore.getUserIndex(getActivityContext()));
            client.execute(true, false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated and set as the content view first, so every findViewById below
        // can resolve against this layout.
        DetailMobileBinding detailMobileBinding1 = (binding = DetailMobileBinding.inflate(LayoutInflater.from(this)));
        setContentView(detailMobileBinding1.getRoot());

        // This must be assigned before the PrefStore lookup below, which reads it.
        activityContext = this;
        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // again after a configuration change.
        presenter2 = new ViewModelProvider(this).get(DetailMobileViewModel.class);
        // Only the exact value "Y" turns the flag on; any other stored value leaves the window
        // unchanged.
        if (PrefStore.getPref(activityContext, "mAlwaysOn").equals("Y")) {
            // keep the screen on
            getWindow().addFlags(128);
        }
        arrowIcon1 = (ImageView) findViewById(R.id.imageview_detail_arrow1);
        arrowIcon2 = (ImageView) findViewById(R.id.imageview_detail_arrow2);
        arrowIcon3 = (ImageView) findViewById(R.id.imageview_detail_arrow3);
        backIcon = (ImageView) findViewById(R.id.imageview_detail_arrow5);
        arrowIcon4 = (ImageView) findViewById(R.id.imageview_detail_arrow4);
        arrowImage = (ImageView) findViewById(R.id.imageview_detail_more);
        backButton = (ImageView) findViewById(R.id.imageview_detail_back);
        badgeImageView = (ImageView) findViewById(R.id.imageview_detail_more_p);
        ninthArrowImage = (ImageView) findViewById(R.id.imageview_detail_more_q);
        mainIcon = (ImageView) findViewById(R.id.imageview_detail_back2);
        actionIconA = (ImageView) findViewById(R.id.imageView_m);
        actionIconB = (ImageView) findViewById(R.id.imageview_detail_more_p2);
        contentView = findViewById(R.id.content_layout);
        discountLabel = (TextView) findViewById(R.id.textview_detail_btn1);
        applyButton = (TextView) findViewById(R.id.textview_detail_btn2);
        dateView2 = (TextView) findViewById(R.id.textview_detail_btn4);
        amountView = (TextView) findViewById(R.id.textview_detail_btn3);
        benefitText = (TextView) findViewById(R.id.textview_detail_btn2_p);
        favoriteImage = (AppCompatImageView) findViewById(R.id.imagebutton_detail_fav);

        footerDivider = findViewById(R.id.view_detail_bottom_bar);
        firstOptionLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout1);
        memoLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout3);
        compareLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout5);
        // onClick tells these three rows apart by the buttons they are: 공시지원 (selected with the
        // public subsidy, disabled for a 미구매 device), 선택약정 (its label) and the consult toggle.
        firstOptionLayout.setId(R.id.btn_gongsi);
        memoLayout.setId(R.id.btn_multichoice);
        compareLayout.setId(R.id.tv_btn);
        addressView = (TextView) findViewById(R.id.textview_employ_report_address);
        rateLabelTwo = (TextView) findViewById(R.id.textview_employ_report_baljuil);
        balanceText = (TextView) findViewById(R.id.textview_employ_report_high_price_yn);
        contractText = (TextView) findViewById(R.id.textview_employ_report_nm_handphone);
        endDateText = (TextView) findViewById(R.id.textview_employ_report_nm_person);
        changeText = (TextView) findViewById(R.id.textview_employ_manual_title);
        pageTitleText = (TextView) findViewById(R.id.textview_employ_report_name);
        deviceView = (TextView) findViewById(R.id.textview_employ_report_chryil);
        priceText = (TextView) findViewById(R.id.textview_employ_report_cd_bank);
        dataLabel = (TextView) findViewById(R.id.textview_employ_report_chryn);
        monthText = (TextView) findViewById(R.id.textview_employ_report_complete_yn);

        this.amountText3 = (TextView) findViewById(R.id.textview_pm_text1);
        connectText = (TextView) findViewById(R.id.textview_pm_carriername);
        descriptionText = (TextView) findViewById(R.id.textview_pm_float);
        closeText = (TextView) findViewById(R.id.textview_pm_float_title);

        this.balanceText2 = (TextView) findViewById(R.id.textview_pm_type);
        optionLabelThirteen = (TextView) findViewById(R.id.textview_pm_type_title);
        labelText = (TextView) findViewById(R.id.textview_pm_pay_price);
        this.cashText = (TextView) findViewById(R.id.textview_pm_pay_price_title);

        this.cardInfoLabelA = (TextView) findViewById(R.id.textview_payment_text1);
        cardInfoLabelB = (TextView) findViewById(R.id.textview_payment_wm004);


        bokjiText = (TextView) findViewById(R.id.textview_dcon_title);
        captionLabel = (TextView) findViewById(R.id.textview_dcon_caption);
        freeSmsText = (TextView) findViewById(R.id.textview_prgs_text1);
        this.cardText = (TextView) findViewById(R.id.textview_prgs_text2);
        this.firstLabel = (TextView) findViewById(R.id.textview_prgs_text3);
        couponLayout = (RelativeLayout) findViewById(R.id.layout_dcon_coupon);
        ((TextView) couponLayout.findViewById(R.id.textview_cpon_period)).setText("1구간");
        // Visibility 8 is View.GONE: in the first block the period label and both coupon rows are
        // hidden just after the label text is set.
        couponLayout.findViewById(R.id.textview_cpon_period).setVisibility(8);
        couponLayout.findViewById(R.id.layout_cpon_1).setVisibility(8);
        couponLayout.findViewById(R.id.layout_cpon_2).setVisibility(8);
        couponLayout2 = (RelativeLayout) findViewById(R.id.layout_dcon_coupon_c);
        ((TextView) couponLayout2.findViewById(R.id.textview_cpon_period)).setText("2구간");
        // The checkIn/checkOut/amount fields come from the first block and
        // nightCount/fourth/cashAmount from the second, using the same ids under each parent.
        checkInDateText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_sn);
        checkOutDateText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_dn);
        amountText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_nm);
        detailTitle = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_pc);
        firstPeriodLabel = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_nm_title);
        principalDetailText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_pc_title);
        nightCountText = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_sn);
        fourthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_dn);
        cashAmountView = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_nm);
        emailText = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_pc);
        eighthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_nm_title);
        fifthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_pc_title);
        this.sectionTitleFour = (TextView) findViewById(R.id.textview_prgs_text4);
        this.sectionTitleFive = (TextView) findViewById(R.id.textview_prgs_text5);
        optionValueTwenty = (TextView) findViewById(R.id.textview_prgs_text6);
        optionValueEighteen = (TextView) findViewById(R.id.textview_prgs_text7);
        this.extraText = (TextView) findViewById(R.id.textview_prgs_text8);
        optionLabelTwentyEight = (TextView) findViewById(R.id.textview_prguide_tel);
        descriptionText2 = (TextView) findViewById(R.id.textview_free_sms);
        contentContainer = (LinearLayout) findViewById(R.id.c_p_c);
        bottomPanel = (RelativeLayout) findViewById(R.id.layout_layout1);
        optionRowTwo = (RelativeLayout) findViewById(R.id.layout_layout3);
        optionRowThree = (RelativeLayout) findViewById(R.id.layout_layout5);
        cashLayout = (RelativeLayout) findViewById(R.id.layout_layout2);
        bottomPanel2 = (RelativeLayout) findViewById(R.id.relativelayout_free_sms);
        dataText = (TextView) findViewById(R.id.textview_pgb_title1);
        colorLabel = (TextView) findViewById(R.id.textview_pgb_title2);
        monthsText = (TextView) findViewById(R.id.textview_pgb_title3);
        monthsLabel = (TextView) findViewById(R.id.textview_pgb_title4);
        discountPriceText = (TextView) findViewById(R.id.textview_pgb_title5);
        discountMonthsText = (TextView) findViewById(R.id.textview_pgb_title6);
        contractPeriodText = (TextView) findViewById(R.id.textview_plan_txt6);
        installmentTotalText = (TextView) findViewById(R.id.textview_plan_txt7);
        disabledValueTwo = (TextView) findViewById(R.id.textview_plan_txt10);
        installmentMonthsText = (TextView) findViewById(R.id.textview_plan_txt11);
        ((View) contractPeriodText.getParent()).setEnabled(false);
        ((View) disabledValueTwo.getParent()).setEnabled(false);
        contractPeriodText.setTextColor(-5592406);
        disabledValueTwo.setTextColor(-5592406);
        this.dateLabel = (TextView) findViewById(R.id.textview_act_sn_title);
        amountText2 = (TextView) findViewById(R.id.textview_act_sn);
        this.dateText = (TextView) findViewById(R.id.textview_act_pc_title);
        disabledValueFour = (TextView) findViewById(R.id.textview_act_pc);
        this.disabledValueFive = (TextView) findViewById(R.id.textview_benefit_text1);
        addOnText = (TextView) findViewById(R.id.textview_benefit_text2);
        this.feeText = (TextView) findViewById(R.id.textview_addon_text1);
        chargeText = (TextView) findViewById(R.id.textview_addon_text2);
        deviceFeeText = (TextView) findViewById(R.id.textview_plan_f);
        couponRow = (RelativeLayout) findViewById(R.id.layout_layout1_copy);
        benefitText2 = (TextView) findViewById(R.id.textview_text1);
        amountText4 = (TextView) findViewById(R.id.textview_text2);
        benefitContainer = (LinearLayout) findViewById(R.id.c_p_benefit_plan);
        addonLayout2 = (LinearLayout) findViewById(R.id.c_p_addon_plan);
        optionLayout = (LinearLayout) findViewById(R.id.c_p_option);
        optionValueEleven = (TextView) findViewById(R.id.textview_perc);
        // Looked up as a RelativeLayout but kept as a View; only findViewById is used on it below.
        View planRow = (RelativeLayout) findViewById(R.id.layout_layout1_copy_1);
        collapsePanel = findViewById(R.id.clayout2);
        bottomConstraint = findViewById(R.id.clayout1);
        constraintContainer = findViewById(R.id.cselect);
        contentLayout2 = findViewById(R.id.clayout);
        dataPlanLabel = planRow.findViewById(R.id.textview_b_text1);
        callPlanLabel = planRow.findViewById(R.id.textview_b_text2);
        megabyteText = planRow.findViewById(R.id.textview_b_text3);
        optionValueFifteen = planRow.findViewById(R.id.textview_b_text4);
        this.collapseTitleText = collapsePanel.findViewById(R.id.textview_c_text1);
        callText = collapsePanel.findViewById(R.id.textview_c_text2);
        cardLabel = collapsePanel.findViewById(R.id.textview_c_text3);
        this.basicText = collapsePanel.findViewById(R.id.textview_c_text4);
        collapseValueText = collapsePanel.findViewById(R.id.textview_c_txt5);
        discountRateText = collapsePanel.findViewById(R.id.textview_c_txt6);
        actionRow = collapsePanel.findViewById(R.id.view_c_divider);
        discountValue = bottomConstraint.findViewById(R.id.textview_bselect_text1);
        infoText = bottomConstraint.findViewById(R.id.textview_bselect_text2);
        descText = bottomConstraint.findViewById(R.id.textview_sub_text1);
        this.addressLabel = bottomConstraint.findViewById(R.id.textview_sub_text2);
        dataAmountValue = bottomConstraint.findViewById(R.id.textview_sub_text3);
        // textview_c_txt5 and textview_c_txt6 also exist under collapsePanel, so these lookups
        // must stay scoped to bottomConstraint.
        this.discountInfoView = bottomConstraint.findViewById(R.id.textview_c_txt5);
        costLabel2 = bottomConstraint.findViewById(R.id.textview_c_txt6);
        subFeeText = bottomConstraint.findViewById(R.id.textview_sub_text6);
        this.detailText = bottomConstraint.findViewById(R.id.textview_c_text1_copy);
        callAllowanceValue = bottomConstraint.findViewById(R.id.textview_select_text1);
        selectTextTwo = bottomConstraint.findViewById(R.id.textview_select_text2);
        this.selectTextThree = bottomConstraint.findViewById(R.id.textview_select_text3);
        this.amountView2 = bottomConstraint.findViewById(R.id.textview_select_text4);
        this.extraValueThirdText = bottomConstraint.findViewById(R.id.textview_select_text5);
        this.extraAmountView = bottomConstraint.findViewById(R.id.textview_select_text6);
        this.dataLayout = bottomConstraint.findViewById(R.id.clayout_copy);
        this.standardDivider = bottomConstraint.findViewById(R.id.vdivider_standard_h1);
        this.dividerView = bottomConstraint.findViewById(R.id.vfix);
        installmentLabel = (TextView) findViewById(R.id.installment_title);
        installmentMonthsLabel = (TextView) findViewById(R.id.installment_months);
        installmentAmountText = (TextView) findViewById(R.id.installment_amount);
        cardIdText = (TextView) findViewById(R.id.cardtextids);
        descriptionIdText = (TextView) findViewById(R.id.descriptids);
        carrierIconA = (ImageView) findViewById(R.id.imageview_logo_k);
        carrierIconB = (ImageView) findViewById(R.id.imageview_logo_s);
        ((AnimationDrawable) carrierIconA.getDrawable()).start();
        ((AnimationDrawable) carrierIconB.getDrawable()).start();
        // The container is assigned inside the expression; the lookup on the next line depends on
        // it.
        bottomPriceText = (TextView) (container = findViewById(R.id.calendar_container)).findViewById(R.id.textview_itext2);
        addonLayout = (LinearLayout) container.findViewById(R.id.button_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.c_p_sms);
        checkIcon = (ImageView) findViewById(R.id.imageview_size_check1);
        logoImage = (ImageView) findViewById(R.id.imageview_size_check2);
        closeIcon = (ImageView) findViewById(R.id.imageview_size_a);
        arrowIcon = (ImageView) findViewById(R.id.imageview_size_b);

        seekBar = (SeekBar) findViewById(R.id.baseline_layout);
        amountSeekBar = (SeekBar) findViewById(R.id.overline_layout);

        TextView textViews[] = {cashText, cardInfoLabelA, firstPeriodLabel, firstPeriodLabel, eighthPeriodLabel, principalDetailText, fifthPeriodLabel, dataText, dateText, disabledValueFive, feeText, discountValue, installmentLabel, installmentMonthsLabel, installmentAmountText,
                binding.scrollPanel.headerText,
                binding.scrollPanel.footerText,
        };
        TextView textViews1[] = {rateLabelTwo, endDateText, pageTitleText, detailTitle, emailText, monthsText, discountMonthsText, installmentMonthsText,
                amountText4,
        };

        // Uniform auto-size in pixels (unit 0 is TypedValue.COMPLEX_UNIT_PX) from half of
        // font_size_8 up to font_size_8 in 2 px steps. Integer division rounds down: a 25 px size
        // gives a 12 to 25 px range.
        int size = getResources().getDimensionPixelSize(R.dimen.font_size_8);
        for (int i = 0; i < textViews.length; i++) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textViews[i], size / 2, size, 2, 0);
        }
        // The second group shrinks between font_size_4 and font_size_9 in 1 px steps.
        for (int i = 0; i < textViews1.length; i++) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textViews1[i], getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_9), 1, 0);
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(installmentTotalText, getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_3), 1, 0);
        // amountText4 is also in textViews1. This call replaces the configuration the loop gave
        // it, so it has to stay after the loop.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText4, getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_3), 1, 0);

        dateRowContainer = (LinearLayout) findViewById(R.id.layout_input);
        //입력
        customerNameInput = (EditText) findViewById(R.id.edittext_dlg_name);
        customerPhoneInput = (EditText) findViewById(R.id.edittext_dlg_mobile);
        searchInput = (AutoCompleteTextView) findViewById(R.id.auto_edittext);
        contactInput = (TextView) findViewById(R.id.reservation_at); // the date line: the reservation form's date, its tag the Calendar the form holds
        clearSearchText = (TextView) findViewById(R.id.textview_search_clear);
        closeImage = (ImageView) findViewById(R.id.imageview_search_btn);
        popupCloseIcon = (ImageView) findViewById(R.id.imageview_detail_back3);
        addonDivider = findViewById(R.id.view_detail_benefit_bar);

        bannerLayout = (RelativeLayout) findViewById(R.id.relativelayout_free_sms2);
        bannerToggle = findViewById(R.id.view_standard_h);
        brandImageView = (ImageView) findViewById(R.id.imageview_brand_icon);
        addonIconView = (ImageView) findViewById(R.id.imageview_plan_type_image);

        emptyStateText = (TextView) findViewById(R.id.textview_empty_view);
        // Views the other steps read under these names.
        // The conversion extra subsidy's button (R.id.textview_employ_report_chryn) shows its amount: monthText, bound
        // right after it, is the label the refresh shows and hides with it.
        priceLabel = dataLabel;
        guestCountText = (TextView) findViewById(R.id.guest_count_text);
        dateView = (TextView) findViewById(R.id.date_view);
        dateValueView = (TextView) findViewById(R.id.date_value_view);
        extraValueText = (TextView) findViewById(R.id.extra_value_text);
        seventhPeriodLabel = (TextView) findViewById(R.id.seventh_period_label);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        modelView = (TextView) findViewById(R.id.model_view);
        costLabel = (TextView) findViewById(R.id.cost_label);
        hiddenText = (TextView) findViewById(R.id.hidden_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        planNameText = (TextView) findViewById(R.id.plan_name_text);
        planFeeText = (TextView) findViewById(R.id.plan_fee_text);
        cardDiscountText = (TextView) findViewById(R.id.card_discount_text);
        // The cash payment's button (R.id.textview_pm_float_title) shows the cash amount, its pm_float partner the label.
        cashDiscountText = closeText;
        noteText = (TextView) findViewById(R.id.note_text);
        careServiceText = (TextView) findViewById(R.id.care_service_text);
        optionContainer = (LinearLayout) findViewById(R.id.option_container);
        joinButton = (TextView) findViewById(R.id.join_button);
        boramButton = (TextView) findViewById(R.id.boram_button);
        listIcon = (AppCompatImageView) findViewById(R.id.list_icon);
        deviceNameText = (TextView) findViewById(R.id.device_name_text);
        devicePriceText = (TextView) findViewById(R.id.device_price_text);
        devicePriceDetailText = (TextView) findViewById(R.id.device_price_detail_text);
        planFeeDetailText = (TextView) findViewById(R.id.plan_fee_detail_text);
        // The selective contract's months and monthly discount: the two views whose rows start
        // disabled and grey above, as the refresh enables and colours them in choice mode.
        agreementMonthsText = contractPeriodText;
        selectiveDiscountText = disabledValueTwo;
        // The two months controls are the views that show their months (nothing else sets the
        // texts of monthsLabel and contractText): the instalment months and the selective
        // contract's, whose rows the click dispatcher's two month lists edit.
        monthsLabel = installmentMonthsText;
        contractText = contractPeriodText;
        selectiveDiscountDetailText = (TextView) findViewById(R.id.selective_discount_detail_text);
        selectiveDiscountTotalText = (TextView) findViewById(R.id.selective_discount_total_text);
        esimLabelText = (TextView) findViewById(R.id.esim_label_text);
        esimFeeText = (TextView) findViewById(R.id.esim_fee_text);
        deviceDiscountNameText = (TextView) findViewById(R.id.device_discount_name_text);
        deviceDiscountText = (TextView) findViewById(R.id.device_discount_text);
        rowContainer = (LinearLayout) findViewById(R.id.row_container);
        welfareNameText = (TextView) findViewById(R.id.welfare_name_text);
        welfareDiscountText = (TextView) findViewById(R.id.welfare_discount_text);
        cardNameText = (TextView) findViewById(R.id.card_name_text);
        totalText = (TextView) findViewById(R.id.total_text);
        benefitMonthsText = (TextView) findViewById(R.id.benefit_months_text);
        benefitTotalText = (TextView) findViewById(R.id.benefit_total_text);
        benefitPlanText = (TextView) findViewById(R.id.benefit_plan_text);
        discountContainer = (LinearLayout) findViewById(R.id.c_p_addon_plan);
        appliedPlanPanel = (ConstraintLayout) findViewById(R.id.applied_plan_panel);
        bannerIcon = findViewById(R.id.banner_icon);
        dateButton = (RelativeLayout) findViewById(R.id.date_button);
        detailLeftIconLayout = (RelativeLayout) findViewById(R.id.detail_left_icon_layout);
        bottomContainer = (RelativeLayout) findViewById(R.id.bottom_container);
        principalLabel = (TextView) findViewById(R.id.principal_label);
        headerText = (TextView) findViewById(R.id.header_text);
        cashDetailButton = (TextView) findViewById(R.id.cash_detail_button);
        secondPrincipalText = (TextView) findViewById(R.id.second_principal_text);
        secondPrincipalLabel = (TextView) findViewById(R.id.second_principal_label);
        supportLabel = (TextView) findViewById(R.id.support_label);
        cashValueText = (TextView) findViewById(R.id.cash_value_text);
        promotionText = (TextView) findViewById(R.id.promotion_text);
        basicDiscountText = (TextView) findViewById(R.id.basic_discount_text);
        extraPointText = (TextView) findViewById(R.id.extra_point_text);
        cashDiscountLabel = descriptionText;
        subscriptionTotalText = (TextView) findViewById(R.id.subscription_total_text);
        monthlyRentalText = (TextView) findViewById(R.id.monthly_rental_text);
        parcelText = (TextView) findViewById(R.id.parcel_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        fontSizeUpButton = (ImageView) findViewById(R.id.font_size_up_button);
        noteEdit = (EditText) findViewById(R.id.note_edit);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        selectedItemsButton = (ImageView) findViewById(R.id.selected_items_button);
        serviceTitleText = (TextView) findViewById(R.id.service_title_text);
        // Created with the activity reference set above, so it has to stay after that assignment.
        adapter = new ConfirmationCard(activityContext, findViewById(R.id.imageView_m2_s), true);
        adapter.init();

        adapter.setOnReset(() -> {
            resetLayout();
        });
        adapter.setListener(new ModelPickerDialog.ClickListener() {

            // Runs when a carrier is picked in the model picker. The dialog may be absent, so it
            // is dismissed only when one is passed.
            @Override
            public void onCarrierSelected(DialogFragment fragment, Carrier carrier, Carrier selectedPlanType) {
                if (fragment != null) {
                    fragment.dismiss();
                }
                Analytics.logEvent(getCurrentActivity(), "무선상담 통신사선택 : " + carrier + " / " + selectedPlanType);
                applyCarrierSelection(carrier, selectedPlanType);

                // calendarSource is assigned later in onCreate. This callback relies on it being
                // set by the time a carrier is chosen.
                calendarSource.clearForm();

                applyBusyState(MobileDetailActivity.this, false);
                getViewModel(MobileDetailActivity.this).resetSelection();
                basicText.setVisibility(0);
                dataAmountValue.setVisibility(View.VISIBLE);
                findViewById(R.id.detail_v_05c6).setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) collapsePanel.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) collapsePanel.getLayoutParams()).weight = 1.0f;
                // The section arrows are turned to the 180 degree state together, matching the
                // collapsed panel reset above.
                arrowIcon1.setRotation(180.0f);
                arrowIcon2.setRotation(180.0f);
                arrowIcon3.setRotation(180.0f);
                backIcon.setRotation(180.0f);
            }

            private void applyCarrierSelection(final Carrier carrier, final Carrier selectedPlanType) {
                // The scroll is posted to the main looper 500 ms later, so it runs after this
                // method and the rest of the selection handling have finished.
                new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 500L);
                setCarrier(MobileDetailActivity.this, carrier);
                setOtherCarrier(MobileDetailActivity.this, selectedPlanType);
                setLayoutSelected(MobileDetailActivity.this, firstOptionLayout, true);
                setAgreed(MobileDetailActivity.this, false);
                // The pending data, saved state and selected item are cleared so nothing from the
                // previous carrier carries over.
                setMainDataBackup(MobileDetailActivity.this, null);
                refreshFromInfo(MobileDetailActivity.this, null);
                setSelectedParcel(MobileDetailActivity.this, null);
                setOptionsEnabled(MobileDetailActivity.this, true, true);
                // The flag is true only for Carrier.LG; every other carrier clears it.
                setForcePlanSelection(MobileDetailActivity.this, carrier == Carrier.LG);
            }

            private void scrollToTop() {
                findViewById(R.id.scene_root).scrollTo(0, 0);
            }
        });
        // The initial carrier and sub-carrier come from the "telecom" and "subTelecom" intent
        // extras.
        bindCarrierPlan(StringUtil.getExtra(getIntent(), "telecom", Carrier.class), StringUtil.getExtra(getIntent(), "subTelecom", Carrier.class));
        searchInput.clearFocus();
        customerNameInput.clearFocus();
        customerPhoneInput.clearFocus();
        // One touch handler is shared by the name, phone and search inputs.
        final View.OnTouchListener listener = (v, event) -> onSearchTouch(v, event);
        customerNameInput.setOnTouchListener(listener);
        customerPhoneInput.setOnTouchListener(listener);
        searchInput.setOnTouchListener(listener);

        // Posted 100 ms later, so the scroll reset runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetScroll(), 100L);
        observeViewModel();
        initTopButtons();
        initDetailButtons();
        initSectionToggles();
        updateSpecView(false);
        layoutPhoneSection();

        bindToggleListeners();

        bindClickListeners3();

        initSearchInput();

        bindClickListeners2();

        bindClickListeners();

        bindHeaderClickListeners();

        bindUsimButton();

        // Debounced, so quick repeated taps on the divider send fewer detail load requests.
        final DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestDetailLoad();
            }
        };

        addonDivider.setOnClickListener(clickListener);

        // The form helper binds its views and initialises once here.
        calendarSource = new ReservationFormHelper(activityContext);
        calendarSource.bindViews(findViewById(R.id.detail_v_05c9));
        calendarSource.initForm();
        calendarSource.setDateSetListener((view, year, month, day) -> onDateChanged(view, year, month, day));
        refreshPlanState(false);
        bundleHolder = new DetailSessionFactory(activityContext);
        // The form is initialised a second time only when the session has neither an initial nor a
        // default state.
        if (bundleHolder.getInitialState() == null) {
            if (bundleHolder.getDefaultState() == null) {
                calendarSource.initForm();
            }
        }
        // The selection callback passes both values to saveName as Strings; anything else fails
        // the cast.
        calendarSource.setSelectionListener((p0, p1) -> saveName(p0, p1));
        loadIntentData();
        refreshViews();

        LinearLayout layout = (LinearLayout) findViewById(R.id.pane_container);
        // Posted to the view, so ensureMinHeight runs only after the pane is attached and its size
        // is known.
        layout.post(() -> ensureMinHeight(layout));

        postRefresh();

        requestDalmelinInfo(false);

        bindListeners();

        finishViewSetup();
        // Both font sizes are stored as strings and default to "0". If either one fails to parse,
        // both seek bars are reset to 0. For example, "12" and "x" give 0 and 0, not 12 and 0.
        try {
            String p0 = PrefStore.getPrefString(MobileDetailActivity.this, "mNoticeFontSize", "0");
            String p1 = PrefStore.getPrefString(MobileDetailActivity.this, "mMemoFontSize", "0");
            int p2 = Integer.parseInt(p0);
            int p3 = Integer.parseInt(p1);
            seekBar.setProgress(p2);
            amountSeekBar.setProgress(p3);
        } catch (Exception e) {
            seekBar.setProgress(0);
            amountSeekBar.setProgress(0);
        }
    }

    /**
     * The recorder is restarted only if it is still marked running. Its file name is set again
     * before start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mAudioRecorder != null && mAudioRecorder.isRunning()) {
            mAudioRecorder.setPaused(false);
            mAudioRecorder.setFileName(mFileName);
            mAudioRecorder.setStopped(false);
            mAudioRecorder.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The arrow's selected state follows the panel state again on every resume, as the panel
        // may have changed while the screen was away.
        this.arrowIcon4.setSelected(this.presenter2.isExpanded());
        // The slide distance is the first dimension plus twice the second plus the third. With
        // sizes 10, 4 and 20 px, f = 10 + 8 + 20 = 38, so a closed panel puts the content at -38
        // and an open one puts the arrow at 38 - 20 = 18.
        float f = getResources().getDimensionPixelSize(R.dimen.option_row_height)
                + getResources().getDimensionPixelSize(R.dimen.detail_row_gap) * 2
                + getResources().getDimensionPixelSize(R.dimen.cell_padding);
        // An open panel keeps the content in place and moves the arrow; a closed one slides the content out.
        boolean isOpen = this.presenter2.isExpanded();
        float c = isOpen ? 0.0f : -f;
        float arrowX = isOpen ? f - getResources().getDimensionPixelSize(R.dimen.cell_padding) : 0.0f;
        this.arrowIcon4.setTranslationX(arrowX);
        this.contentView.setTranslationX(c);
        // The banner shows only for the LG carrier and is hidden for all others.
        showBanner(this.carrier == Carrier.LG);
    }

    protected void showDalmelinList(final String str, final int i) {
        // A null or empty string (no device: the plan-only consultation) picks the sangdam list, as
        // the plan-only screens do; a device's model picks the plain plan list, with its subsidies.
        final boolean isSangdam = StringUtil.isEmpty(str);
        ScreenType screenType;
        if (isSangdam) {
            screenType = ScreenType.LIST_DALMELIN_SANGDAM;
        } else {
            screenType = ScreenType.LIST_DALMELIN;
        }
        // Only request code 555 turns on special-request mode; every other code opens the plain
        // picker.
        final boolean isSpecialRequest = i == 555;
        // The listener captures the request code and the list kind, so the selection callback can
        // tell which request and which list produced the result.
        final PlanPickerListener listener = r -> handleLoadedResult(i, isSangdam, r);
        final PlanPickerDialogBuilder planPickerDialogBuilder = new PlanPickerDialogBuilder(this.carrier, this.subCarrier,
                screenType);
        // detailModel must already be set when this runs, or reading the current plan throws a
        // NullPointerException.
        planPickerDialogBuilder.setSelectedPlan(this.detailModel.getPriceCode());
        planPickerDialogBuilder.setSpecialRequest(isSpecialRequest);
        planPickerDialogBuilder.setExtraOption(this.detailModel.getExtraOption());
        PlanPickerDialog dialog = (PlanPickerDialog) planPickerDialogBuilder.build();
        // The callback gets the dialog along with the intent, so the compare screen can be opened
        // with the picker still in hand.
        dialog.setOnIntentListener(intent -> openCompareScreen(dialog, intent));

        dialog.setOnResultListener(listener);

        // The dialog is tagged with its class name in the fragment manager.
        dialog.show(getSupportFragmentManager(), PlanPickerDialog.class.getName());
    }

    @Override
    public View getPreviewView() {
        return findViewById(R.id.main_scroll_view);
    }

    // The banner above the content was shown or hidden: the content's top is measured again
    // after the next layout, as measureContentTop does on the first focus.
    private void postInit() {
        View top = findViewById(R.id.detail_v_029a);
        top.post(() -> adjustLayoutTop(top.getTop()));
    }

    private void scrollToOffset(int offset) {
        getPreviewView().scrollTo(0, offset);
    }

    // The screen was opened from the cable screen's linked quote (bConnect), as loadIntentData reads it.
    static boolean isConnectMode(MobileDetailActivity activity) {
        return activity.getIntent().getBooleanExtra("bConnect", false);
    }

    // The device spec's action (the saved compare data, requestDetailLoad) applies to Samsung and
    // unlocked (자급제) devices.
    // The point park's amount and the items it was made of, as setBenefits keeps them.
    private void onPointParkSelected(int amount, ArrayList items) {
        detailModel.setBenefits(amount, items);
        refreshOptions();
    }

    // A device is chosen, so the quote has options to print.
    private boolean isOptionAvailable() {
        return !isMissingSerial();
    }

    private void setSpecVisible(boolean visible) {

        colorPicker.setActionVisible(visible);
    }

    private View findViewByKey(String key) {
        return getWindow().getDecorView().findViewWithTag(key);
    }

    // The side panel opened or closed as its own button does.
    static void bridgeToggleExpanded(MobileDetailActivity activity, boolean expanded) {
        if (activity.presenter2.isExpanded() != expanded) {
            activity.findViewById(R.id.cancel).performClick();
        }
    }

    // The instalment support's own insurance plan (BOHUM_VIEW by ins_idx) replaces the quote's, as
    // the saved-quote loader sets a reloaded one; then the options and totals are redrawn.
    static class InsuranceRequest extends CardViewKind {
        final MobileDetailActivity activity;

        InsuranceRequest(MobileDetailActivity activity, Context context, CardViewKind.ViewMode mode) {
            super(context, mode);
            this.activity = activity;
        }

        @Override
        public void onResponse(int status, PlanResponse response) {
            if (response.getStatus().equals("Y") && !response.getItems().isEmpty()) {
                getController(activity).setContractInfo((ContractInfo) response.getItems().get(0));
            }
            activity.refreshOptions();
            activity.refreshViews(null);
        }
    }

    // The Samsung Care+ guide was read: the dialog closes, and the insurance is set after it.
    static class InsuranceGuideConfirmListener implements View.OnClickListener {
        final MobileDetailActivity activity;
        final MessageDialog dialog;

        InsuranceGuideConfirmListener(MobileDetailActivity activity, MessageDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    public static class DetailIntentBuilder {


        String phoneModelIdx;
        String dalmelinIdx;
        ArrayList mobilePromotion;
        PaymentType directPayType;
        String activity;
        DiscountType discountModeType;
        boolean isAdditionalMode;
        int factoryDiscount;
        int gongsiDiscount;
        int conversionDiscount;
        int additionalDiscount;
        int conversionAdditionalDiscount;
        int pointDiscount;
        int cashDiscount;
        int halbuMonth;
        Carrier telecom;
        Carrier subTelecom;
        String bokji;
        boolean isCustomizeDalmelin;
        int yakjungMonth;
        int choiceyakjungMonth;
        boolean choiceyakjungMonthAdditional12;
        String freeSms;
        int phoneColorIndex;

        /**
         * Defaults are empty indexes, zero discounts, GONGSI mode and 24 months for installment
         * and both contract terms, so an intent built with no setters still carries every numeric
         * extra.
         */
        public DetailIntentBuilder(Carrier telecom, Carrier subTelecom) {
            this.phoneModelIdx = "";
            this.dalmelinIdx = "";
            this.discountModeType = DiscountType.GONGSI;
            this.isAdditionalMode = false;
            this.factoryDiscount = 0;
            this.gongsiDiscount = 0;
            this.conversionDiscount = 0;
            this.additionalDiscount = 0;
            this.conversionAdditionalDiscount = 0;
            this.pointDiscount = 0;
            this.cashDiscount = 0;
            this.halbuMonth = 24;
            this.bokji = "";
            this.isCustomizeDalmelin = false;
            this.yakjungMonth = 24;
            this.choiceyakjungMonth = 24;
            this.choiceyakjungMonthAdditional12 = false;
            this.freeSms = "";
            this.phoneColorIndex = 0;
            this.telecom = telecom;
            this.subTelecom = subTelecom;
        }

        public void setPhoneModelIdx(String phoneModelIdx2) {
            this.phoneModelIdx = phoneModelIdx2;
        }

        public void setDalmelinIdx(String dalmelinIdx2) {
            this.dalmelinIdx = dalmelinIdx2;
        }

        public void setDiscountModeType(DiscountType discountModeType2) {
            this.discountModeType = discountModeType2;
        }

        public void setAdditionalMode(boolean isAdditionalMode2) {
            this.isAdditionalMode = isAdditionalMode2;
        }

        public void setAdditionalDiscount(int additionalDiscount2) {
            this.additionalDiscount = additionalDiscount2;
        }

        public void setPointDiscount(int pointDiscount2) {
            this.pointDiscount = pointDiscount2;
        }

        public void setCashDiscount(int cashDiscount2) {
            this.cashDiscount = cashDiscount2;
        }

        public void setDirectPayType(PaymentType directPayType2) {
            this.directPayType = directPayType2;
        }

        public void setHalbuMonth(int halbuMonth2) {
            this.halbuMonth = halbuMonth2;
        }

        public void setYakjungMonth(int yakjungMonth2) {
            this.yakjungMonth = yakjungMonth2;
        }

        public void setFreeSms(String freeSms2) {
            this.freeSms = freeSms2;
        }

        public void setCustomizeDalmelin(boolean isCustomizeDalmelin2) {
            this.isCustomizeDalmelin = isCustomizeDalmelin2;
        }

        public void setPhoneColorIndex(int phoneColorIndex2) {
            this.phoneColorIndex = phoneColorIndex2;
        }

        public void setActivity(String activity2) {
            this.activity = activity2;
        }

        /** The plan to quote: its index, the "dalmelinIdx" extra. */
        public void setPlanCode(String planCode) {
            this.dalmelinIdx = planCode;
        }

        /** The carrier by its code, icon or name: each picks the "telecom" extra (an unknown one keeps it). */
        public void setCarrierCode(String code) {
            for (Carrier carrier : Carrier.values()) if (carrier.getCode().equals(code)) this.telecom = carrier;
        }

        public void setCarrierIcon(int iconResId) {
            for (Carrier carrier : Carrier.values()) if (carrier.getIconResId() == iconResId) this.telecom = carrier;
        }

        public void setCarrierName(String name) {
            for (Carrier carrier : Carrier.values()) if (carrier.getName().equals(name)) this.telecom = carrier;
        }

        /** How the phone is joined: with the public subsidy or the fee discount, the "discountModeType" extra. */
        public void setJoinType(DiscountType joinType) {
            this.discountModeType = joinType;
        }

        // Packs every collected value into an intent that opens the detail screen.
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MobileDetailActivity.class);
            intent.putExtra("telecom", this.telecom);
            intent.putExtra("subTelecom", this.subTelecom);
            intent.putExtra("phoneModelIdx", this.phoneModelIdx);
            intent.putExtra("dalmelinIdx", this.dalmelinIdx);
            intent.putExtra("discountModeType", this.discountModeType);
            intent.putExtra("factoryDiscount", this.factoryDiscount);
            intent.putExtra("gongsiDiscount", this.gongsiDiscount);
            intent.putExtra("conversionDiscount", this.conversionDiscount);
            intent.putExtra("isAdditionalMode", this.isAdditionalMode);
            intent.putExtra("additionalDiscount", this.additionalDiscount);
            intent.putExtra("conversionAdditionalDiscount", this.conversionAdditionalDiscount);
            intent.putExtra("pointDiscount", this.pointDiscount);
            intent.putExtra("cashDiscount", this.cashDiscount);
            // directPayType, activity and mobilePromotion have no default, so they go in as null
            // unless a setter or direct assignment filled them.
            intent.putExtra("directPayType", this.directPayType);
            intent.putExtra("halbuMonth", this.halbuMonth);
            intent.putExtra("isCustomizeDalmelin", this.isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", this.yakjungMonth);
            intent.putExtra("choiceyakjungMonth", this.choiceyakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", this.choiceyakjungMonthAdditional12);
            intent.putExtra("bokji", this.bokji);
            // This key is "free_sms", unlike the camelCase keys around it; the reading side must
            // use the same spelling.
            intent.putExtra("free_sms", this.freeSms);
            intent.putExtra("phoneColorIndex", this.phoneColorIndex);
            intent.putExtra("mobilePromotion", this.mobilePromotion);
            intent.putExtra("activity", this.activity);
            return intent;
        }
    }

    /**
     * Memo callback that stores the returned detail on the plan it was built for, then redraws the
     * activity's detail labels.
     */
    static class RefreshListener
    implements MemoCallback {
        final PlanInfo3 info;
        final MobileDetailActivity activity;

        RefreshListener(MobileDetailActivity activity, PlanInfo3 planInfo3) {
            this.activity = activity;
            this.info = planInfo3;
        }

        @Override
        public void onResult(ParcelItem data) {
            // Stored first so the label refresh reads the new detail.
            this.info.setDetail(data);
            MobileDetailActivity.refreshDetailViewsOf(this.activity, true, true);
        }
    }

    /**
     * Applies the discount mode picked from the discount-type list: 선택약정 (selective contract)
     * gives CHOICE, every other entry the public subsidy, GONGSI.
     */
    static class DiscountTypeListener implements AdapterView.OnItemClickListener {
        final MobileDetailActivity activity;
        final ArrayList<String> items;

        DiscountTypeListener(MobileDetailActivity activity, ArrayList<String> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.activity.onPayTypeChanged(this.items.get(position).startsWith("\uc120\ud0dd\uc57d\uc815") ? DiscountType.CHOICE : DiscountType.GONGSI);
        }
    }

    /**
     * Loads one plan's detail and installs it as the main plan (primary) or the second plan. It then
     * reapplies discounts and, with loadPromotions, requests promotions. checked is copied onto the
     * loaded plan. refresh lets a primary promotion reply chain a request for the second plan.
     */
    static class DetailRequestTask
    extends PlanParser {
        final boolean checked;
        final ActionHandler handler;
        final boolean loadPromotions;
        final boolean primary;
        final boolean refresh;
        final MobileDetailActivity activity;

        DetailRequestTask(MobileDetailActivity activity, Context context, PlanParser.ListType listType, boolean isPostPaid, boolean checked, boolean primary, boolean refresh, boolean promotion, ActionHandler handler) {
            super(context, listType, isPostPaid);
            this.activity = activity;
            this.checked = checked;
            this.primary = primary;
            this.refresh = refresh;
            this.loadPromotions = promotion;
            this.handler = handler;
        }

        // Lets the promotion response start another promotion request on this task.
        static void requestPromotionsFor(DetailRequestTask task, PlanInfo info, boolean fromBonus, ArrayList<DiscountItem> originalList) {
            task.requestPromotionList(info, fromBonus, originalList);
        }

        /**
         * Pushes the new plan into the base plan and the selected product, then ends in validatePrice.
         * Where a product list is requested instead, ProductChangeTask calls validatePrice.
         */
        private void applyDiscounts(PlanInfo planInfo) {
            // This is a warning only and blocks nothing. It needs Hello paired with KT, a plan name
            // containing the given text, a positive discount total and a non-3G device.
            if (MobileDetailActivity.carrierOf(this.activity) == Carrier.Hello && MobileDetailActivity.subCarrierOf(this.activity) == Carrier.KT && MobileDetailActivity.getController(this.activity).getPlanName() != null && MobileDetailActivity.getController(this.activity).getPlanName().contains("\uc720\ubb34\uc120") && MobileDetailActivity.getController(this.activity).getSubsidyTotal(false) > 0 && planInfo.getPlanType() != DeviceType.PHONE3G) {
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\uc720\ubb34\uc120\uacb0\ud569\uc740 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uacfc \uc911\ubcf5 \ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
            }
            if (this.primary && MobileDetailActivity.getController(this.activity).getBundle() != null) {
                // The premium check runs on a copy, so the real base plan changes only through
                // onItemChanged below. A newly qualifying plan gets a toast and relabel. A plan that
                // was premium but no longer qualifies gets a toast per contribution type and a
                // relabel.
                if (MobileDetailActivity.getController(this.activity).getBundle() instanceof SubsidyPlan && ((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle()).hasBonus()) {
                    SubsidyPlan copy = new SubsidyPlan((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle());
                    copy.onItemChanged(copy.getLineIndex(), planInfo);
                    if (copy.allItemsQualify()) {
                        if (!((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle()).isPremiumContribute(true)) {
                            ToastUtil.showToastFor(MobileDetailActivity.getActivityContext(), "\uc694\uae08\uc81c\uac00 \uc870\uac74\uc774 \ucda9\uc871\ub418\uc5b4 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                            MobileDetailActivity.getController(this.activity).getBundle().setBaseLabel("\ucd1d\uc561\uacb0\ud569\ud560\uc778");
                        }
                    } else if (((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle()).isPremiumContribute(true)) {
                        if (((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle()).contributionType(true) == ShareMode.PREMIUM_CONTRIBUTE) {
                            ToastUtil.showToastFor(MobileDetailActivity.getActivityContext(), "\uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \uae30\uc5ec\ub3c4\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                        } else if (((SubsidyPlan)MobileDetailActivity.getController(this.activity).getBundle()).contributionType(true) == ShareMode.PREMIUM_ALL) {
                            ToastUtil.showToastFor(MobileDetailActivity.getActivityContext(), "\uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \ub3d9\uc77c\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", 1);
                        }
                        MobileDetailActivity.getController(this.activity).getBundle().setBaseLabel("\ucd1d\uc561\uacb0\ud569\ud560\uc778");
                    }
                }
                // Runs for every primary reply with a base plan, whether or not it is a SubsidyPlan.
                MobileDetailActivity.getController(this.activity).getBundle().onItemChanged(MobileDetailActivity.getController(this.activity).getBundle().getLineIndex(), planInfo);
                MobileDetailActivity.getController(this.activity).getBundle().refresh();
                MobileDetailActivity.getController(this.activity).setDiscountAmount(MobileDetailActivity.getController(this.activity).getBundle().getShare(MobileDetailActivity.getController(this.activity).getBundle().getLineIndex()));
            }
            if (MobileDetailActivity.getController(this.activity).getSubscription() != null) {
                // For a postponed contract whose selected product's range excludes the new discounted
                // base, a product list is requested. Its reply replaces the product and then
                // validates.
                if (this.primary && planInfo != null && MobileDetailActivity.getController(this.activity).isRentalMode() && MobileDetailActivity.getController(this.activity).getSubscription() != null && MobileDetailActivity.getController(this.activity).getProductType() == ProductType.TYPE_POSTPONE && !MobileDetailActivity.getController(this.activity).getSubscription().isInAgeRange(planInfo.getDiscountedBase(true))) {
                    ServerRequest productListTask = new ProductChangeTask(this, MobileDetailActivity.getActivityContext(), ProductResponseParser.RequestType.LIST, MobileDetailActivity.carrierOf(this.activity), MobileDetailActivity.subCarrierOf(this.activity), planInfo);
                    productListTask.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(this.activity), MobileDetailActivity.subCarrierOf(this.activity)));
                    productListTask.addParam("RD_category", MobileDetailActivity.getController(this.activity).getSubscription().getProductType().getLabel());
                    productListTask.addParam("ps_idx", MobileDetailActivity.getController(this.activity).getPsIndex());
                    productListTask.execute(true, true);
                } else {
                    // Otherwise the selected product takes the new base directly.
                    if (MobileDetailActivity.getController(this.activity).getSubscription() != null && planInfo != null) {
                        MobileDetailActivity.getController(this.activity).getSubscription().applyDiscount(this.primary, planInfo.getDiscountedBase(true));
                    }
                    this.activity.validatePrice(planInfo, this.handler, this.primary);
                }
            } else {
                this.activity.validatePrice(planInfo, this.handler, this.primary);
            }
        }

        private void requestPromotionList(PlanInfo info, boolean fromBonus, ArrayList<DiscountItem> originalList) {
            ServerRequest promotionListParser = new PromotionListTask(this, MobileDetailActivity.getActivityContext(), PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST, fromBonus, originalList, info);
            promotionListParser.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(this.activity), MobileDetailActivity.subCarrierOf(this.activity)));
            promotionListParser.addParam("p_idx", info.getTitle());
            promotionListParser.execute(true, false);
        }

        @Override
        public void onResponse(int tag, PlanResponse response) {
            // Any status other than "Y" skips all updates and validates with a null plan. The server
            // message is shown only when it equals the fixed text checked here.
            if (response.getStatus().equals("Y")) {
                PlanInfo info = (PlanInfo)response.getItems().get(0);
                info.setFlagged(this.checked);
                // This branch runs before setMainPlan or setSecondPlan, so comparePlans and
                // getSecondPlan still see the previous plans. discountChecked is set true again only
                // when 5G fees are zeroed, or later in YoungumViewTask.
                if (MobileDetailActivity.carrierOf(this.activity) == Carrier.KT && MobileDetailActivity.getController(this.activity).getDeviceType() != null) {
                    this.activity.discountChecked = false;
                    if (!this.primary && this.refresh) {
                        MobileDetailActivity.callShowLteNotice(this.activity, MobileDetailActivity.getController(this.activity).getPriceInfo(), info, false);
                    } else if (this.primary && MobileDetailActivity.planStateOf(this.activity) != null) {
                        MobileDetailActivity.callShowLteNotice(this.activity, info, MobileDetailActivity.planStateOf(this.activity), true);
                    }
                    // For a 5G primary plan, an unlocked second plan with a positive fee for the
                    // selected months has all five fee periods set to 0.
                    if (this.primary && info.getPlanType().equals(DeviceType.PHONE5G) && !MobileDetailActivity.checkSelectionEmpty(this.activity) && MobileDetailActivity.planStateOf(this.activity).getMonthlyFee(true, MobileDetailActivity.getController(this.activity).getContractMonths()) > 0) {
                        MobileDetailActivity.planStateOf(this.activity).setFee0Months(0);
                        MobileDetailActivity.planStateOf(this.activity).setFee12Months(0);
                        MobileDetailActivity.planStateOf(this.activity).setFee24Months(0);
                        MobileDetailActivity.planStateOf(this.activity).setFee30Months(0);
                        MobileDetailActivity.planStateOf(this.activity).setFee36Months(0);
                        this.activity.discountChecked = true;
                    } else if (!this.primary && MobileDetailActivity.getController(this.activity).getDeviceType().equals(DeviceType.PHONE5G) && info.getMonthlyFee(true, MobileDetailActivity.getController(this.activity).getContractMonths()) > 0) {
                        info.setFee0Months(0);
                        info.setFee12Months(0);
                        info.setFee24Months(0);
                        info.setFee30Months(0);
                        info.setFee36Months(0);
                        this.activity.discountChecked = true;
                    } else if (this.primary && !MobileDetailActivity.checkSelectionEmpty(this.activity)) {
                        ServerRequest task = new YoungumViewTask(this, MobileDetailActivity.getActivityContext(), PlanParser.ListType.DALMELIN_VIEW, true, info);
                        task.addParam("p_idx", MobileDetailActivity.planStateOf(this.activity).getTitle());
                        task.execute(true, true);
                    }
                }
                if (this.primary) {
                    MobileDetailActivity.bridgeBindDetail(this.activity, info);

                } else {
                    MobileDetailActivity.refreshFromInfo(this.activity, info);
                }
                // Captured before applyDiscounts, so promotion replies can restore earlier amounts and
                // texts.
                ArrayList<DiscountItem> originalList = MobileDetailActivity.getController(this.activity).getDiscountList();
                this.applyDiscounts(info);
                if (this.loadPromotions) {
                    // Primary replies request with fromBonus true, which may chain the second plan.
                    // Others request with fromBonus false.
                    if (this.primary) {
                        this.requestPromotionList(info, true, originalList);
                    } else {
                        this.requestPromotionList(info, false, originalList);
                    }
                }
            } else {
                if (response.getMessage().equals("\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.")) {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), response.getMessage());
                }
                this.activity.validatePrice(null, this.handler, this.primary);
            }
        }

        /**
         * Picks a replacement product when the selected one no longer fits the new plan's discounted base.
         */
        static class ProductChangeTask
        extends ProductResponseParser {
            final PlanInfo plan;
            final DetailRequestTask task;

            ProductChangeTask(DetailRequestTask task, Context context, ProductResponseParser.RequestType requestType, Carrier carrier, Carrier otherCarrier, PlanInfo planInfo) {
                super(context, requestType, carrier, otherCarrier);
                this.task = task;
                this.plan = planInfo;
            }

            @Override
            public void onResponse(int tag, PlanResponse response) {
                try {
                    // Only the first product whose range covers the base replaces the selected one, with a
                    // toast. The rest are skipped.
                    for (int idx = 0; idx < response.getItems().size(); ++idx) {
                        Plan item = (Plan)response.getItems().get(idx);
                        item.setPricingType(MobileDetailActivity.getController(this.task.activity).getPhoneInput());
                        if (!item.isInAgeRange(this.plan.getDiscountedBase(true))) continue;
                        item.applyDiscount(true, this.plan.getDiscountedBase(true));
                        MobileDetailActivity.getController(this.task.activity).setSubscription(item);
                        ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ud560\ubd80\uc720\uc608 \uc0c1\ud488\uc774 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                        break;
                    }
                }
                catch (Exception e) {
                    // Exceptions are logged and swallowed, so validatePrice still runs whether or not a
                    // product matched.
                    e.printStackTrace();
                }
                this.task.activity.validatePrice(this.plan, this.task.handler, true);
            }
        }

        /**
         * Handles the promotion list for one plan. With fromBonus it rebuilds the primary controller's
         * items. Without it, the list goes to the second controller and the promotions to apply are
         * picked.
         */
        static class PromotionListTask
        extends PromotionResponseParser {
            final boolean fromBonus;
            final ArrayList<DiscountItem> originalList;
            final PlanInfo plan;
            final DetailRequestTask task;

            PromotionListTask(DetailRequestTask task, Context context, PromotionResponseParser.PromotionMode mode, boolean fromBonus, ArrayList<DiscountItem> originalList, PlanInfo planInfo) {
                super(context, mode);
                this.task = task;
                this.fromBonus = fromBonus;
                this.originalList = originalList;
                this.plan = planInfo;
            }

            @Override
            public void onResponse(int tag, PlanResponse response) {
                // Every response item ends up in discountForList, in response order, whichever branch it
                // takes. The counter c tracks that index, so popupIdx points into the list that is set
                // below.
                ArrayList<DiscountItem> discountList = response.getItems();
                ArrayList<DiscountItem> discountForList = new ArrayList<DiscountItem>();
                ArrayList<DiscountItem> discountForDetail = new ArrayList<DiscountItem>();
                boolean existCheck = false;
                boolean matchFound = false;
                int c = 0;
                int popupIdx = -1;
                for (DiscountItem item : discountList) {
                    if (this.fromBonus) {
                        // Only the first applicable POPUP item is remembered. It skips the other branches,
                        // so its amount stays as received.
                        if (item.isApplicableTo(MobileDetailActivity.getController(this.task.activity).getPhoneInput().toString()) && item.getPromotionType() == PromotionType.POPUP && popupIdx == -1) {
                            popupIdx = c;
                        } else if (this.containsProduct(item.getKey())) {
                            if (!item.isDefault()) {
                                for (DiscountItem oldItem : this.originalList) {
                                    if (!item.getKey().equals(oldItem.getKey())) continue;
                                    item.setAmount(oldItem.getAmount(false));
                                    item.setText(oldItem.getText());
                                }
                            } else if (!MobileDetailActivity.checkSelectionEmpty(this.task.activity) && MobileDetailActivity.planOf(this.task.activity).getDiscountList() != null) {
                                for (DiscountItem oldItem : MobileDetailActivity.planOf(this.task.activity).getDiscountList()) {
                                    if (!item.getKey().equals(oldItem.getKey())) continue;
                                    oldItem.setAmount(0);
                                }
                            }
                        } else if (item.getPromotionType() == PromotionType.DISCOUNT) {
                            item.setAmount(Integer.parseInt(item.getPriceList().get(0)));
                            item.setText(item.getOptions().get(0));
                        }
                    } else {
                        // existCheck means the primary controller holds a non-default item with a positive
                        // amount. matchFound means one of those has this item's key. Neither is reset
                        // between items, so one match anywhere suppresses the final toast.
                        if (MobileDetailActivity.getController(this.task.activity).getDiscountList() != null) {
                            for (DiscountItem oldItem : MobileDetailActivity.getController(this.task.activity).getDiscountList()) {
                                if (oldItem.isDefault() || oldItem.getAmount(false) <= 0) continue;
                                if (!oldItem.getKey().equals(item.getKey())) {
                                    existCheck = true;
                                    continue;
                                }
                                existCheck = true;
                                matchFound = true;
                                break;
                            }
                        }
                        if (item.isApplicableTo(MobileDetailActivity.getController(this.task.activity).getPhoneInput().toString())) {
                            // ALWAYS items are applied as received. CONDITIONAL items reuse the earlier
                            // item with the same key only if its amount was positive. Any other mode is
                            // zeroed, with a toast if it had a positive amount before.
                            switch (item.getApplyMode()) {
                                case ALWAYS: {
                                    discountForDetail.add(item);
                                    break;
                                }
                                case CONDITIONAL: {
                                    if (MobileDetailActivity.getController(this.task.activity).getDiscountList() != null) {
                                        for (DiscountItem oldItem : MobileDetailActivity.getController(this.task.activity).getDiscountList()) {
                                            if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount(false) <= 0) continue;
                                            discountForDetail.add(oldItem);
                                            break;
                                        }
                                    }
                                    break;
                                }
                                default: {
                                    if (MobileDetailActivity.getController(this.task.activity).getDiscountList() != null) {
                                        for (DiscountItem oldItem : MobileDetailActivity.getController(this.task.activity).getDiscountList()) {
                                            if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount(false) <= 0) continue;
                                            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                            break;
                                        }
                                    }
                                    item.setAmount(0);
                                }
                            }
                        } else if (item.isDefault() && MobileDetailActivity.getController(this.task.activity).getDiscountList() != null) {
                            for (DiscountItem oldItem : MobileDetailActivity.getController(this.task.activity).getDiscountList()) {
                                if (!item.getKey().equals(oldItem.getKey()) || oldItem.getAmount(false) <= 0) continue;
                                discountForDetail.add(item);
                            }
                        }
                    }
                    ++c;
                    discountForList.add(item);
                }
                // The items must be set before the popup is shown, because popupIdx is looked up in the
                // new list. They go to the plan they were asked for, which a reply that comes after the
                // quote has taken another plan (a reopened quote's saved one) is no longer.
                if (this.fromBonus) {
                    this.plan.setItems(discountForList);
                    MobileDetailActivity.requestListRefresh(this.task.activity);
                    if (popupIdx >= 0) {
                        MobileDetailActivity.callShowServiceSheet(this.task.activity, popupIdx, discountForList.get(popupIdx), true);
                    }
                } else {
                    // Without a second controller nothing is applied, but the toast check below still
                    // runs.
                    if (MobileDetailActivity.planOf(this.task.activity) != null) {
                        MobileDetailActivity.planOf(this.task.activity).setSpecialDiscounts(discountForList);
                        MobileDetailActivity.bridgeBindDetail(this.task.activity, this.plan);
                        if (discountForDetail.size() > 0) {
                            // The first entry decides whether the whole list takes the default apply path
                            // or the regular one.
                            if (discountForDetail.get(0).isDefault()) {
                                MobileDetailActivity.callShowPromotionDialog(this.task.activity, 0, discountForDetail, true);
                            } else {
                                this.task.activity.applyPromotions(0, discountForDetail);
                            }
                        }
                    }
                    if (existCheck && !matchFound) {
                        ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                    }
                }
                // After the primary list, a refreshing task chains the same request for the second plan
                // with fromBonus false and the same originalList. A second plan that is the plan just
                // listed (a plan picked in the quote is bound as both) is not asked again: that pass
                // would write its unpriced items over the amounts set above.
                if (this.fromBonus && MobileDetailActivity.planOf(this.task.activity) != null && MobileDetailActivity.planStateOf(this.task.activity) != null && MobileDetailActivity.planStateOf(this.task.activity) != this.plan && this.task.refresh) {
                    DetailRequestTask.requestPromotionsFor(this.task, MobileDetailActivity.planStateOf(this.task.activity), false, this.originalList);
                }
            }

            /**
             * True when key equals the key of an item in originalList. A null list gives false.
             */
            public boolean containsProduct(String key) {
                if (this.originalList != null) {
                    for (DiscountItem item : this.originalList) {
                        if (!key.equals(item.getKey())) continue;
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * Reloads the second plan's fees after a KT primary plan loads. It is started only when the second
         * plan is not locked.
         */
        static class YoungumViewTask
        extends PlanParser {
            final PlanInfo plan;
            final DetailRequestTask task;

            YoungumViewTask(DetailRequestTask task, Context context, PlanParser.ListType listType, boolean isPostPaid, PlanInfo planInfo) {
                super(context, listType, isPostPaid);
                this.task = task;
                this.plan = planInfo;
            }

            @Override
            public void onResponse(int tag, PlanResponse response) {
                // Any status other than "Y" is ignored and leaves the second plan unchanged.
                if (response.getStatus().equals("Y")) {
                    PlanInfo planInfo = (PlanInfo)response.getItems().get(0);
                    // A reply whose 12-, 0-, 30- and 36-month fees are all zero changes nothing. The
                    // 24-month fee alone does not count.
                    if (planInfo.getFee12Months() > 0 || planInfo.getFee0Months() > 0 || planInfo.getFee30Months() > 0 || planInfo.getFee36Months() > 0) {
                        // Here plan is the primary plan. For a 5G primary the fees are not copied, and
                        // discountChecked is set to true instead.
                        if (!this.plan.getPlanType().equals(DeviceType.PHONE5G)) {
                            this.task.activity.discountChecked = false;
                            MobileDetailActivity.planStateOf(this.task.activity).setFee12Months(planInfo.getFee12Months());
                            MobileDetailActivity.planStateOf(this.task.activity).setFee0Months(planInfo.getFee0Months());
                            MobileDetailActivity.planStateOf(this.task.activity).setFee24Months(planInfo.getFee24Months());
                            MobileDetailActivity.planStateOf(this.task.activity).setFee30Months(planInfo.getFee30Months());
                            MobileDetailActivity.planStateOf(this.task.activity).setFee36Months(planInfo.getFee36Months());
                            MobileDetailActivity.bridgeBindDetail(this.task.activity, MobileDetailActivity.planStateOf(this.task.activity));
                        } else {
                            this.task.activity.discountChecked = true;
                            MobileDetailActivity.bridgeBindDetail(this.task.activity, MobileDetailActivity.planStateOf(this.task.activity));
                        }
                    }
                }
            }
        }
    }
}
