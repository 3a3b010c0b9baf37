/*
 * Builds a three-column comparison screen and the shared tools around it; subclasses supply the
 * column layout and fill each column. onCreate inflates one view per column, routes each column's
 * reset, custom-select and toggle buttons by index to abstract hooks, then wires the slide-out
 * side panel, the tabs to the other comparison screens, and the header. The selections array is
 * the shared per-column state: resets clear it, subclasses read it, and back handling counts its
 * empty slots. About 200 ms after onCreate, restoreItems fills each column from the launching
 * intent, while a list fetch decides whether the banner shows and whether a list dialog opens.
 * fetchPromotionItems chains a plan request and a promotion request and hands the combined
 * PlanInfo, or null, to the caller's ActionHandler.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.DebouncedClickListener;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.PlanInfo;

import viewmodel.CompareViewModel;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog2;
import app.dialog.TelecomSelectFragment;

import serviceinfo.ServiceInfoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.picker.ModelPickerDialog;

import cyvovik.CompareType;
import cyvovik.CyvoVikFragment;

import app.core.monkeysphone.CalculatorSerivce;
import app.core.monkeysphone.BundleProvider;
import app.core.monkeysphone.BaseAuthActivity;
import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.contact.ContactFragment;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

import app.plan.parser.AppLinkChecker;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.PromotionResponseParser;
import app.plan.parser.ServerRequest;

import app.carrier.Carrier;

import notice.ApiResult;

import permission.AudioRecorder;
import permission.PermissionType;

import result.ResultFragment;

import app.discount.DiscountItem;
import promotion.PromotionType;

import analytics.Analytics;

import callback.ActionHandler;

import device.EmulatorDetector;

/**
 * Subclasses supply the column layout, per-column binding, redraw and dialogs, and report which
 * comparison tab they are. This class owns the column arrays, panel, header and tab navigation.
 */
public abstract class CompareBaseActivity extends BaseAuthActivity implements BundleProvider, PhotoHost {

    /**
     * Holds this activity and is assigned at the start of onCreate. Every method that uses it
     * (dialogs, prefs, requests) therefore has to run after that point.
     */
    private AppCompatActivity activity;

    protected static int MODE_ONE = 1;
    protected static int MODE_TWO = 2;
    protected static int defaultMode;

    /**
     * Tab buttons in the order wired by setupGroupClicks. The tab whose index equals
     * getActiveGroupIndex stays hidden.
     */
    View[] tabViews;
    View sidePanel;
    View toggleButton;
    View calculatorButton;
    View reportButton;
    View callButton;
    View priceChangeButton;
    View recordButton;
    View consultantButton;
    View contactButton;

    /**
     * Shown only after a successful non-empty list fetch; hasItems records that so preview mode
     * can restore it correctly.
     */
    AppCompatImageView bannerImage;

    LinearLayout container;

    /**
     * Created on the first info tap and then reused, so later taps show the same fragment
     * instance.
     */
    private TelecomSelectFragment telecomSelectFragment;
    /**
     * Keeps the side panel's open or closed state in a ViewModel, which onResume reads to put the
     * panel and its button back in place without animation.
     */
    private CompareViewModel viewModel;

    /**
     * Outcomes: success with a non-empty list shows the banner and sets hasItems to true; success
     * with a null or empty list hides the banner and sets hasItems to false; failure hides the
     * banner but leaves hasItems as it was. On failure, the server message is shown as a toast
     * only when the fetch was forced by a banner tap.
     */
    private void handleListResult(boolean forceRefresh, ApiResult result) {
        if (result.isSuccess()) {
            List items = (List) result.getData();
            if(items != null && items.size() != 0){
                // The list dialog opens only when the list differs from the last one seen or the
                // refresh was forced. A background load with an unchanged list therefore leaves
                // the screen alone, but the banner still appears.
                if (!CyvoVikFragment.Companion.isSameAsLast((List) result.getData())
                        || forceRefresh
                ) {
                    setItems(items);
                }
                bannerImage.setVisibility(View.VISIBLE);
                this.hasItems = true;
            }else{
                bannerImage.setVisibility(View.GONE);
                this.hasItems = false;
            }
        } else {
            if (forceRefresh)
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        result.getMessage()
                );
            bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated once per column in onCreate. Its root must be a ViewGroup containing btn_reset,
     * btn_custom_select and btn_toggle, because listeners are attached to those ids and preview
     * mode toggles them.
     */
    public abstract int getItemLayoutId();

    /**
     * Called once per column, with slot 0 to 2, after that column's three button listeners are set
     * and before it is added to the container.
     */
    protected abstract void bindGroupView(ViewGroup view, int slot);

    /**
     * Runs when a column's btn_custom_select is tapped, receiving that column's index.
     */
    protected abstract void handleItemAction(int index);

    /**
     * Expected to redraw one column from getSelection. It runs after a single or full reset and,
     * for every column, after restoreItems.
     */
    public abstract void updateItem(int index);

    /**
     * Reads one column's saved value from the launching intent. Any exception it throws is caught
     * and printed, and updateItem for that column still runs.
     */
    public abstract void readIntentItem(Intent intent, int id);

    /**
     * Supplies the dialog for a column's btn_toggle. Returning null means the tap does nothing.
     */
    protected abstract BaseDialog getItemFragment(int index);

    /**
     * Sent to the next comparison screen as the "previousActivity" extra.
     */
    protected abstract String getPreviousActivityName();

    /**
     * The tab at this index is hidden whenever setGroupVisibility runs, so the current screen
     * never offers a switch to itself.
     */
    public abstract int getActiveGroupIndex();


    /**
     * Returns the live array rather than a copy; onCreate stores each inflated column into it by
     * index.
     */
    public ViewGroup[] getGroups() {
        return groups;
    }

    protected int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Passes a null model, so fetchPromotionItems treats the model as blank and sends only p_idx
     * with the plan request.
     */
    protected final void fetchPromotion(
            Carrier telecom,
            Carrier subTelecom,
            String planIndex,
            boolean isOnly,
            String amount,
            final ActionHandler then
    ) {
        fetchPromotionItems(telecom, subTelecom, null, planIndex, isOnly, amount, then);
    }

    protected int getGroupCount() {
        return 3;
    }

    /**
     * show=true enters a read-only preview. It shrinks the content height, hides the info icon,
     * side panel, toggle, per-column buttons and tabs, and paints the preview area opaque light
     * gray. show=false restores them. The banner is shown again only if the last fetch found
     * items.
     */
    @Override
    public void setPreviewVisible(boolean show) {

        View view = getPreviewView();
        updateLayoutSize(show);
        findViewById(R.id.btn_info).setVisibility(show ? View.GONE : View.VISIBLE);

        sidePanel.setVisibility(show ? View.GONE : View.VISIBLE);
        toggleButton.setVisibility(show ? View.GONE : View.VISIBLE);
        if(hasItems)
            bannerImage.setVisibility(show ? View.GONE : View.VISIBLE);
        view.setBackgroundColor(show ? 0xfff4f4f4 : 0x00000000);

        final ViewGroup[] groups = this.getGroups();
        for (final View it : groups) {
            it.findViewById(R.id.btn_reset).setVisibility(show ? View.GONE : View.VISIBLE);
            it.findViewById(R.id.btn_custom_select).setVisibility(show ? View.GONE : View.VISIBLE);
            it.findViewById(R.id.btn_toggle).setVisibility(show ? View.GONE : View.VISIBLE);

        }

        // Goes through setGroupVisibility, so the active tab stays GONE even when leaving preview.
        setGroupVisibility(show ? View.GONE : View.VISIBLE);
    }


    protected void setSelection(final Object item, int index) {
        selections[index] = item;
    }

    protected void clearSelection(int index) {
        selections[index] = null;
    }

    protected void setGroupEnabled(boolean enabled, int index) {
        groupEnabled[index] = enabled;
    }

    /**
     * Counts empty column selections. If all three are empty, the activity finishes at once with
     * RESULT_CANCELED and the extra "BP"=true. Otherwise a confirmation dialog asks first. For
     * example, {null, X, null} gives empties=2, which is not 3, so the dialog appears.
     */
    @Override
    protected void onCustomBackPressed() {
        int empties = 0;
        // The increment sits inside the subscript, so ii advances even when the catch branch
        // counts a slot, and the loop always ends after selections.length passes.
        for (int ii = 0; ii < selections.length; ) {
            try {
                if (selections[ii++] == null) empties += 1;
            } catch (final Exception e) {
                empties += 1;
            }
        }

        if (empties == selections.length) {
            final Intent intent = new Intent();
            intent.putExtra("BP", true);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            // Skips the dialog once the activity is destroyed, since a dialog cannot be attached
            // to a dead window; the back press is then simply ignored.
            if (!activity.isDestroyed()) {

                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog
                        .setTopText("이전 페이지로 돌아가시겠습니까?")
                        .setPositiveButton(view -> {
                            final Intent intent = new Intent();
                            intent.putExtra("BP", true);
                            setResult(RESULT_CANCELED, intent);
                            finish();
                        }).setNegativeButton(null)

                        .show();
            }
        }
    }

    protected void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Sets main_content's height. Normally it is screen height minus the gap minus the header
     * height. In preview it is derived from width instead: a width of 1980 gives
     * (int)(1980*0.7070707…) = 1400, minus the header height. The top margin is one gap in both
     * cases.
     */
    protected void updateLayoutSize(boolean show) {
        int width = StringUtil.getScreenWidth(activity.getWindowManager());
        int height = StringUtil.getScreenHeight(activity.getWindowManager());

        height -= getResources().getDimensionPixelSize(R.dimen.compare_group_gab);
        if(show) height = (int)(width * 0.7070707070707071);
        height -= getResources().getDimensionPixelSize(R.dimen.compare_header_height);

        FrameLayout.LayoutParams newLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        newLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.compare_group_gab);

        findViewById(R.id.main_content).setLayoutParams(newLayout);
    }


    protected String formatPrice(int price) {
        return formatPriceSigned(price, false);
    }

    /**
     * Zero always yields "0원" with no sign, even when isMinus is true. Otherwise the text is an
     * optional "-" prefix, then StringUtil.formatNumber(price), then "원". For example, (15000,
     * true) gives "-" + formatNumber(15000) + "원".
     */
    protected String formatPriceSigned(int price, boolean isMinus) {
        final String value;
        String stickers = price == 0 ? "0원" : (isMinus ? "" + "-" : "") + StringUtil.formatNumber(price) + "원";
        value = stickers;
        return value;
    }


    /**
     * The order matters. activity and viewModel are set before any listener can use them, columns
     * are built and bound before the buttons, tabs and header are set up, and column restoration
     * is deferred until after onCreate returns.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare_base);

        activity = this;

        viewModel = new ViewModelProvider(this).get(CompareViewModel.class);

        // 꺼짐 방지
        if(PrefStore.getPref(activity.getApplicationContext(),  "mAlwaysOn").equals("Y")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        findViewById(R.id.background).setBackgroundResource(0);

        // The tab order must match the labels in setupGroupClicks and the classes in
        // openCompareActivity: index 0 is total, 1 is spec, 2 is dalmelin.
        tabViews = new View[]{findViewById(R.id.btn_tab1), findViewById(R.id.btn_tab2), findViewById(R.id.btn_tab3)};

        sidePanel = findViewById(R.id.confirm_group);
        toggleButton = findViewById(R.id.btn_panel_close);
        calculatorButton = findViewById(R.id.btn_calculator);
        reportButton = findViewById(R.id.btn_post_price);
        callButton = findViewById(R.id.btn_callcenter);
        priceChangeButton = findViewById(R.id.btn_price_change);
        recordButton = findViewById(R.id.btn_recorder);
        consultantButton = findViewById(R.id.btn_service_info);
        contactButton = findViewById(R.id.btn_inquiry);

        container = findViewById(R.id.main_content);

        bannerImage = findViewById(R.id.iv_banner_main);

        // Each column gets width 0 with weight 1, so the three columns share the row equally.
        // Every column after the first gets a left margin of one gap, so the margins run 0, gap,
        // gap.
        for (int ii = 0; ii < groupCount; ++ii) {

            final View it = View.inflate(activity, getItemLayoutId(), null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            if (ii > 0) {
                lp.setMargins(getResources().getDimensionPixelSize(R.dimen.compare_group_gab), 0, 0, 0);
            }
            it.setLayoutParams(lp);
            final ViewGroup me = (ViewGroup) it;
            getGroups()[ii] = me;

            // Copies the loop index into a final local so each column's lambdas capture their own
            // index and not the loop variable.
            final int i = ii;
            it.findViewById(R.id.btn_reset).setOnClickListener(it2 -> confirmResetItem(i, it2));
            it.findViewById(R.id.btn_custom_select).setOnClickListener(it2 -> onItemAction(i, it2));
            it.findViewById(R.id.btn_toggle).setOnClickListener(it2 -> showItemDialog(i, it2));

            bindGroupView(me, ii);

            container.addView(it);
        }

        setupButtons();

        setupGroupClicks();

        setupHeader();

        // Runs about 200 ms later on the main looper, after the columns have been inflated, bound
        // and added, so readIntentItem and updateItem act on finished views.
        new Handler(Looper.getMainLooper()).postDelayed(this::restoreItems, 200);

        // A background load with no force: failures are not shown as toasts, and an unchanged list
        // does not reopen the dialog.
        loadCompareData(false);
    }

    /**
     * A single debounced listener serves all nine buttons and the banner, choosing the action by
     * the tapped view's id. Rapid repeat taps are therefore filtered by the same
     * DebouncedClickListener instance.
     */
    private void setupButtons() {
        final DebouncedClickListener dcl = new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();

                // Flips the panel state, stores it in the ViewModel and animates both views over
                // 300 ms. For example, with panel 300, menu 60×2=120 and space 20, base is 440.
                // Opening slides the panel from -440 to 0 and the button from 0 to 420; closing
                // reverses both.
                if (id == R.id.btn_panel_close) {
                    boolean isExpanding = !viewModel.isCompareOn();

                    v.setSelected(isExpanding);
                    viewModel.setCompareOn(isExpanding);

                    float panelWidth = getResources().getDimensionPixelSize(R.dimen.width_compare_panel);
                    float menuWidth = getResources().getDimensionPixelSize(R.dimen.width_compare_menu) * 2;
                    float spaceWidth = getResources().getDimensionPixelSize(R.dimen.width_compare_panel_space);

                    float base = panelWidth + menuWidth + spaceWidth;

                    float panelTargetX = 0;
                    float buttonTargetX = 0;
                    float panelStartX = 0;
                    float buttonStartX = 0;

                    if (viewModel.isCompareOn()) {
                        // The panel is made visible before it slides in. Closing only moves it
                        // off-screen and never sets it GONE.
                        sidePanel.setVisibility(View.VISIBLE);

                        buttonTargetX = base - spaceWidth;
                        panelStartX = -base;
                    } else {
                        panelTargetX = -base;
                        buttonStartX = base - spaceWidth;
                    }

                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(sidePanel, View.TRANSLATION_X, panelStartX, panelTargetX);
                    panelAnimator.setDuration(300);
                    panelAnimator.start();

                    ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, buttonStartX, buttonTargetX);
                    buttonAnimator.setDuration(300);
                    buttonAnimator.start();

                } else if (id == R.id.btn_calculator) {
                    CalculatorSerivce.start(activity);

                } else if (id == R.id.btn_recorder) {
                    // 에뮬레이터에서는 녹음을 막고, 실제 기기에서만 녹음을 시작
                    EmulatorDetector.with(activity).detect(isEmulator ->
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (isEmulator) {
                                    Toast.makeText(activity, "가상기기에서는 녹음 기능을 이용할 수 없습니다.", Toast.LENGTH_SHORT).show();
                                } else {
                                    startRecording();
                                }
                            }));
                    // This event is logged on every tap, before the detector answers and whatever
                    // its result.
                    Analytics.logEvent(activity, "비교상담 녹음기 클릭");

                } else if (id == R.id.btn_callcenter) {
                    AppLinkChecker.showCertificateDialog(activity, getSupportFragmentManager(), null);
                } else if (id == R.id.btn_post_price) {
                    // Opens a model picker with setPhone(false). On selection, any running
                    // CableDetailActivity host is finished first, then a new one is started with
                    // the chosen telecom and subTelecom extras, and the picker is dismissed.
                    ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();

                    builder.setPhone(false);

                    final ModelPickerDialog dlg = builder.build();

                    dlg.setOnSelectListener((fm, tk, stk) -> {
                        final Intent intent = new Intent(activity, CableDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        if (CableDetailActivity.getHostActivity() != null) {
                            CableDetailActivity.getHostActivity().finish();
                        }
                        intent.putExtra("telecom", tk);
                        intent.putExtra("subTelecom", stk);
                        startActivity(intent);
                        fm.dismiss();
                    });
                    dlg.show(getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
                } else if (id == R.id.btn_price_change) {
                    Analytics.logEvent(activity, "비교상담 공시변동 클릭");
                    startActivity(new Intent(activity, MidaNoChangeActivity.class));


                } else if (id == R.id.btn_inquiry) {
                    Analytics.logEvent(activity, "비교상담 문의하기 클릭");
                    new ContactFragment().show(getSupportFragmentManager(), ContactFragment.class.getSimpleName());

                } else if (id == R.id.btn_service_info) {
                    ServiceInfoFragment.newInstance().show(getSupportFragmentManager(), ServiceInfoFragment.class.getName());

                    Analytics.logEvent(activity, "비교상담 세무회계 클릭");
                } else if (id == R.id.iv_banner_main) {
                    loadCompareData(true);
                }
            }
        };
        toggleButton.setOnClickListener(dcl);
        calculatorButton.setOnClickListener(dcl);
        reportButton.setOnClickListener(dcl);
        callButton.setOnClickListener(dcl);
        priceChangeButton.setOnClickListener(dcl);
        recordButton.setOnClickListener(dcl);
        consultantButton.setOnClickListener(dcl);
        contactButton.setOnClickListener(dcl);
        bannerImage.setOnClickListener(dcl);
    }


    /**
     * Writes the header as "<date> <name> (<phone>)". The date uses the Korean pattern, and the
     * stored phone number is formatted with Korean rules; a null formatting result becomes an
     * empty string inside the parentheses.
     */
    private void setupHeader() {
        @SuppressLint("SimpleDateFormat") final String currentDate;
        final String name;
        final String mobileNumber;


        currentDate = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA).format(new Date(System.currentTimeMillis()));
        name = PrefStore.getPref(activity, "mName");

        String myMobileFormatted = PhoneNumberUtils.formatNumber(PrefStore.getPref(activity, "mTelephone"), Locale.KOREA.getCountry());

        if (myMobileFormatted == null) {
            myMobileFormatted = "";
        } else {
            myMobileFormatted = PhoneNumberUtils.formatNumber(PrefStore.getPref(activity, "mTelephone"), Locale.KOREA.getCountry());
        }

        mobileNumber = myMobileFormatted;

        ((TextView) findViewById(R.id.tv_comparehead_client)).setText(currentDate + " " + name + " (" + mobileNumber + ")");

        // The reset-all button clears every column, but only after the confirmation dialog's
        // positive button is pressed.
        findViewById(R.id.btn_reset_all).setOnClickListener(this::confirmResetAll);

        // The info icon is always reset to the alim_off image and made visible here. Tapping it
        // opens the lazily created telecom selection dialog.
        final ImageView infoView = findViewById(R.id.btn_info);

        infoView.setImageResource(R.drawable.alim_off);
        infoView.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_info).setOnClickListener(this::showInfoDialog);
    }

    private void confirmResetAll(final View v) {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage("입력했던 내용을 초기화하시겠습니까?");
        builder.setPositiveButton("확인", () -> CompareBaseActivity.this.resetAllItems());
        builder.setNegativeButton("취소", null);
        MessageDialog2 dialog = builder.build();
        dialog.show(getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }

    /**
     * Clears each slot and then redraws it, so subclasses repaint every column from an empty
     * selection.
     */
    private void resetAllItems() {
        for (int i = 0; i < (selections.length); i++) {
            clearSelection(i);
            updateItem(i);
        }
    }

    /**
     * Shows every tab except the active one and makes each tab ask for confirmation first,
     * labelled with types at the same index.
     */
    private void setupGroupClicks() {
        setGroupVisibility(View.VISIBLE);

        final String types[] = {"요금", "스펙", "요금제"};
        for (int i = 0; i < tabViews.length; i++) {
            int ii = i;
            tabViews[i].setOnClickListener(v -> showChangeConfirm(types, ii, v));
        }
    }

    /**
     * The parameter is a View visibility constant applied to every tab except the active one,
     * which is always GONE. For example, active index 1 with VISIBLE shows tabs 0 and 2 and hides
     * tab 1.
     */
    private void setGroupVisibility(int i) {
        for (int ii = 0; ii < tabViews.length; ii++) {
            if (ii == getActiveGroupIndex()) {
                tabViews[ii].setVisibility(View.GONE);
            } else {
                tabViews[ii].setVisibility(i);
            }
        }
    }

    private void showChangeConfirm(String types[], int position, final View v) {

        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog
                .setTopText(types[position] + "상담으로 변경됩니다.")
                .setPositiveButton(view -> openCompareActivity(position, view)).setNegativeButton(null)
                .show();
    }

    /**
     * Extras from buildArguments (if non-null) are added first and getArguments second, so on any
     * shared key the getArguments value wins. Only a stored instance of the target class is
     * finished, and the new screen is brought forward with REORDER_TO_FRONT.
     */
    private void openCompareActivity(int index, final View v) {
        final Class<?>[] types = {ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};
        final Intent intent = new Intent(activity, types[index]);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = buildArguments(types[index].getName());

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtras(getArguments());

        // 화면 중복 실행을 막기 위해 저장된 activity 닫음
        if (index == 0 && ActCompareTotal.getCurrentActivity() != null) {
            ActCompareTotal.getCurrentActivity().finish();
        } else if (index == 1 && ActCompareSpec.getActivity() != null) {
            ActCompareSpec.getActivity().finish();
        } else if (index == 2 && ActCompareDalmelin.getCurrentActivity() != null) {
            ActCompareDalmelin.getCurrentActivity().finish();
        }

        // Added last, so it replaces any "previousActivity" value carried in the bundles above.
        intent.putExtra("previousActivity", getPreviousActivityName());

        startActivity(intent);
    }

    /**
     * Clears one column and then redraws it, so updateItem sees the null selection.
     */
    private void resetItem(int group) {
        clearSelection(group);
        updateItem(group);
    }

    private void confirmResetItem(int group, final View v) {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage("해당 내용을 초기화하시겠습니까?");
        builder.setPositiveButton("확인", () -> CompareBaseActivity.this.resetItem(group));
        builder.setNegativeButton("취소", null);
        MessageDialog2 dialog = builder.build();
        dialog.show(getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }

    private void onItemAction(int group, final View v) {
        handleItemAction(group);
    }

    /**
     * The dialog is tagged with this activity's simple class name, so every column's dialog shares
     * the same tag.
     */
    private void showItemDialog(int group, final View v) {
        final BaseDialog fragment = getItemFragment(group);
        if (fragment != null) {
            fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
        }
    }

    /**
     * A column whose intent data fails to read is logged and still redrawn, and the remaining
     * columns are still processed.
     */
    private void restoreItems() {
        for (int i = 0; i < groupCount; i++) {
            try {
                readIntentItem(getIntent(), i);
            } catch (final Exception e) {
                e.printStackTrace();
            }

            updateItem(i);
        }
    }

    /**
     * When a recording permission request was left pending, coming back to this activity clears
     * the flag, reattaches the launcher, turns off finishing on denial and asks again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (recorder != null && recorder.isPending()) {
            recorder.setPending(false);
            recorder.setLauncher(requestPermissionLauncher);
            recorder.setFinishOnDenied(false);
            recorder.request();
        }
    }

    /**
     * Restores the panel and toggle button positions directly, using the same widths as the toggle
     * animation. With base 440 and space 20, open gives button 420 and panel 0; closed gives
     * button 0 and panel -440.
     */
    @Override
    protected void onResume() {
        super.onResume();
        toggleButton.setSelected(viewModel.isCompareOn());

        float panelWidth = getResources().getDimensionPixelSize(R.dimen.width_compare_panel);
        float menuWidth = getResources().getDimensionPixelSize(R.dimen.width_compare_menu) * 2;
        float visibleStrip = getResources().getDimensionPixelSize(R.dimen.width_compare_panel_space);

        float totalWidth = panelWidth + menuWidth + visibleStrip;

        float buttonX = 0;
        float panelX = 0;

        if (viewModel.isCompareOn()) {
            buttonX = totalWidth - visibleStrip;
            panelX = 0;
        } else {
            buttonX = 0;
            panelX = -totalWidth;
        }

        toggleButton.setTranslationX(buttonX);
        sidePanel.setTranslationX(panelX);
    }

    /**
     * The first tap builds the fragment with the main_data_room title, Carrier.SKT and this
     * activity as its terms form; later taps reshow that same instance.
     */
    private void showInfoDialog(View view) {
        if (telecomSelectFragment == null) {
            final TelecomSelectFragment.TelecomFactory builder = new TelecomSelectFragment.TelecomFactory(getString(R.string.main_data_room), Carrier.SKT, null, true);
            telecomSelectFragment = (TelecomSelectFragment) builder.createFragment();
            telecomSelectFragment.setTermsForm(this);
        }
        telecomSelectFragment.show(getSupportFragmentManager(), TelecomSelectFragment.class.getSimpleName());
    }

    /**
     * The recorder is created and configured once: no rationale, no settings prompt, and no
     * finishing on denial, for the RECORD_AUDIO permission. Every tap then calls request() again
     * on that same instance.
     */
    private void startRecording() {
        if (recorder == null) {
            recorder = new AudioRecorder(this);

            recorder.setShowRationale(false);
            recorder.setLauncher(requestPermissionLauncher);
            recorder.setListener(new AudioRecorder.Listener() {
                @Override
                public void onRecordingStarted() {
                    // Looks up the result fragment by tag first, so repeated recording starts
                    // never stack a second copy.
                    if (getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
                        ResultFragment.Companion.newInstance().show(getSupportFragmentManager(), ResultFragment.class.getName());
                    }
                }

                @Override
                public void onRecordingStopped() {
                }

                // Passes permission results back to the recorder so it can react to the grant or
                // denial.
                @Override
                public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
                    recorder.onRequestPermissionsResult(permissions, grantResults);
                }
            });

            recorder.setShowSettings(false);
            recorder.setFinishOnDenied(false);

            recorder.setPermission(PermissionType.RECORD_AUDIO);
        }

        recorder.request();
    }

    /**
     * Asks CyvoVikFragment for the COMPARE-type list. forceRefresh is passed through to
     * handleListResult unchanged.
     */
    private void loadCompareData(boolean forceRefresh) {
        CyvoVikFragment.Companion.fetch(activity, CompareType.COMPARE.getCode(), result -> handleListResult(forceRefresh, result));
    }

    /**
     * Builds a COMPARE list dialog from the fetched items and shows it, tagged with the dialog's
     * own class name.
     */
    private void setItems(List lists) {
        final BaseDialog messageDialog = CyvoVikFragment.Companion.create(CompareType.COMPARE, lists);
        messageDialog.show(getSupportFragmentManager(), messageDialog.getClass().getSimpleName());
    }

    /**
     * Ensures the content height is set only on the first focus gain, because later focus changes,
     * such as closing dialogs, would otherwise reapply it.
     */
    private boolean layoutApplied = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 처음 한 번만 컨텐츠 영역의 높이를 조절합니다
        if (hasFocus && !layoutApplied) {
            updateLayoutHeight();
            layoutApplied = true; // 중복 방지 플래그 설정
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Height is screen height minus header height minus one gap. For example, 2000 − 100 − 20
     * gives 1880, with a one-gap top margin.
     */
    private void updateLayoutHeight() {
        int height = StringUtil.getScreenHeight(activity.getWindowManager()) - getResources().getDimensionPixelSize(R.dimen.compare_header_height) - getResources().getDimensionPixelSize(R.dimen.compare_group_gab);

        FrameLayout.LayoutParams newLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        newLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.compare_group_gab);

        findViewById(R.id.main_content).setLayoutParams(newLayout);
    }


    /**
     * Sizes the selections, groups and groupEnabled arrays. Field initializers run before
     * onCreate, so the arrays already exist when onCreate fills groups.
     */
    final int groupCount = 3;
    private final Object[] selections = new Object[groupCount];
    private final ViewGroup[] groups = new ViewGroup[groupCount];
    private final boolean[] groupEnabled = new boolean[groupCount];
    /**
     * -1 means no column is selected.
     */
    private int selectedIndex = -1;

    protected Object getSelection(int idx) {
        return selections[idx];
    }

    @Override
    public View getPreviewView() {
        return findViewById(R.id.content_area);
    }

    /**
     * Changed only by successful list fetches; preview mode reads it to decide whether to restore
     * the banner.
     */
    private boolean hasItems = false;
    /**
     * Two chained requests. The plan request sends p_idx, plus tk_idx and md_model when the model
     * is not blank. A "Y" status takes the first plan and adjusts its texts and flag, then a
     * promotion request runs for that plan. Any other status passes null to then. then may be
     * null, in which case results are dropped.
     */
    protected final void fetchPromotionItems(
            Carrier telecom,
            Carrier subTelecom,
            String model,
            String planIndex,
            boolean isOnly,
            String amount,
            final ActionHandler then
    ) {
        boolean isBlankModel = StringUtil.isBlank(model);
        ServerRequest req = new PlanParser(activity,
                PlanParser.ListType.DALMELIN_VIEW,
                isBlankModel) {

            @Override
            public void onResponse(int code, final PlanResponse body) {
                PlanInfo item;
                if (body.getStatus().equals("Y")) {
                    item = (PlanInfo) body.getItems().get(0);

                    // amount is read only here, so it must be non-null when isOnly is set and the
                    // carrier is not KT. An amount containing "무제한" sets the plan's texts (SMS) to
                    // "무제한". Otherwise they become the plan's own parsed count followed by " 건".
                    if (isOnly && telecom != Carrier.KT) {
                        if (amount.contains("무제한")) {
                            item.setSmsText("무제한");
                        } else {
                            // The stored SMS text is reduced to its number by parseNumber,
                            // reformatted by formatCount, and " 건" is appended. For example, a
                            // count of 300 becomes formatCount("300") followed by " 건".
                            item.setSmsText(StringUtil.formatCount("" + StringUtil.parseNumber(item.getSmsText())) + " 건");
                        }
                    }

                    // A plan is flagged when its name contains either of the two keywords;
                    // otherwise the flag is set explicitly to false.
                    boolean isFlagged =
                            item.getPlanName().contains("맞춤형") ||
                                    item.getPlanName().contains("선택형");
                    item.setFlagged(isFlagged);
                } else {
                    // Only this exact connection-failure message is shown as a toast; other
                    // failure messages are passed on as a null result with no toast.
                    if (body.getMessage()
                            .equals(
                                    "서버와의 연결에 실패하였습니다.\n"
                                            + "네트워크 연결 상태를 확인해주세요."
                            )
                    ) {
                        ToastUtil.showToast(
                                activity,
                                body.getMessage()
                        );
                    }
                    item = null;
                }
                if (item != null) {
                    PlanInfo finalItem = item;
                    PromotionResponseParser req2 = new PromotionResponseParser(activity, PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST) {
                        @Override
                        public void onResponse(int code, PlanResponse body) {
                            ArrayList<DiscountItem> items = body.getItems();
                            ArrayList<DiscountItem> bonusItems = new ArrayList<>();

                            DiscountItem itemDX;
                            // Every promotion item is kept, in response order. DISCOUNT items are
                            // preset to their first price, parsed as an int, and their first
                            // option name.
                            for (DiscountItem itemD : items) {
                                itemDX = itemD;
                                if (itemD.getPromotionType() == PromotionType.DISCOUNT) {
                                    // A first price that is not a plain integer makes
                                    // Integer.parseInt throw here, so neither setItems nor then
                                    // runs for that response.
                                    itemD.setAmount(Integer.parseInt((String) itemD.getPriceList().get(0)));
                                    itemD.setSelectedName((String) itemD.getOptions().get(0));
                                }
                                bonusItems.add(itemDX);
                            }

                            finalItem.setItems(bonusItems);
                            if (then != null) then.handle(finalItem);
                        }

                    };
                    // The promotion request is keyed by the carrier pair's numeric code, with the
                    // plan's title sent as p_idx.
                    req2.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
                    req2.addParam("p_idx", item.getTitle());

                    req2.execute(true, false);
                } else {
                    if (then != null) then.handle(null);
                }
            }
        };
        // A blank model skips both carrier and model parameters, matching the isBlankModel flag
        // passed to the parser above.
        if (!isBlankModel) {
            req.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
            req.addParam("md_model", model);
        }
        req.addParam("p_idx", planIndex);
        req.execute(true, true);
    }
}
