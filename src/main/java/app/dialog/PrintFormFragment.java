package app.dialog;

import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;

import app.core.monkeysphone.R;
import app.pdf.form.FormPdfBuilder;
import app.model.Plan;
import app.plan.FormItem;
import app.plan.PaymentDetail;
import app.plan.PlanDetail;
import app.plan.PlanSummary;
import app.plan.ServiceEntry;
import app.print.PrintOption;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.PrefStore;
import androidx.fragment.app.FragmentManager;
import ui.purchaseconfirm.PurchaseConfirmFragment;
import app.quaderio.QuadeRioFragment;
import print.ServiceCategory;
import result.PlusButtonResult;

/**
 * The print hub for a screen: the screen itself (its preview view, as a consultation sheet, 상담내역서)
 * is printed, sent to the PC or shared through FormPdfBuilder. Its tab is picked once a sheet is
 * set; a tap leaves it out or takes it in again. The quote screen also hands it, on every opening,
 * its service forms (printed as 서식지), payment request options and card and plan state; with its
 * print data the e-application tab picks the pre-application forms.
 */
public class PrintFormFragment extends BasePlanFragment {
    private FormItem sheet;

    // The quote screen's print state; each setter replaces what an earlier opening set.
    private final EnumMap<ServiceCategory, ArrayList> serviceForms = new EnumMap<>(ServiceCategory.class);
    private ServiceCategory formType;
    private PaymentDetail agreement;
    private PrintOption printType;
    private Calendar calendar;
    private ArrayList formNames, formGroups, additionalCards, additionalCardCodes;
    private Plan cardFormLoader;
    private Fragment cardPrintData, subPlan, subCardData;
    private String cardCode, subPlanCode, subCardCode, subName;
    private ServiceEntry formData;
    private boolean capturedFlag, loadFlag = true;
    private int subsidyTotal, monthlyTotal;
    private PlusButtonResult quoteData;
    private ArrayList<FormItem> preAppForms;

    /** The screen (host's preview view) printed under title. */
    public void setNoticeForm(String title, PhotoHost host) {
        sheet = sheetOf(title, host);
    }

    /** The quote screen printed as the consultation sheet; null leaves it out. */
    public void setTermsForm(PhotoHost host) {
        sheet = host == null ? null : sheetOf("상담내역서", host);
    }

    /** The forms of a service category (add-on services or a rental), printed with the package. */
    public void addServiceForms(ArrayList forms, ServiceCategory category) {
        serviceForms.put(category, forms);
    }

    /** Drops the category's forms. */
    public void updateServiceForms(ServiceCategory category) {
        serviceForms.remove(category);
    }

    /** The payment request the printed forms carry; the quote hands it to its service entry. */
    public PaymentDetail getAgreement() {
        if (agreement == null) agreement = new PaymentDetail();
        return agreement;
    }

    public void setFormType(ServiceCategory formType) { this.formType = formType; }
    public void setPrintType(PrintOption printType) { this.printType = printType; }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }
    public void setFormNames(ArrayList formNames) { this.formNames = formNames; }
    public void setFormGroups(ArrayList formGroups) { this.formGroups = formGroups; }
    public void setCardFormLoader(Plan subscription) { this.cardFormLoader = subscription; }
    public void setFormData(ServiceEntry formData) { this.formData = formData; }
    public void setCapturedFlag(boolean capturedFlag) { this.capturedFlag = capturedFlag; }
    public void setLoadFlag(boolean loadFlag) { this.loadFlag = loadFlag; }
    public void setSubName(String subName) { this.subName = subName; }
    /** The quote's print data (its texts as shown, customer and prices). */
    public void setDialogListener(PlusButtonResult quoteData) { this.quoteData = quoteData; }

    public void setSubPlanInfo(int subsidyTotal, int monthlyTotal) {
        this.subsidyTotal = subsidyTotal;
        this.monthlyTotal = monthlyTotal;
    }

    /** The main card's sheet and its code. */
    public void setCardPrintData(Fragment card, String code) {
        cardPrintData = card;
        cardCode = code;
    }

    /** The after-purchase card's sheet and its code. */
    public void setSubPlan(Fragment card, String code) {
        subPlan = card;
        subPlanCode = code;
    }

    /** The partner card's sheet and its code. */
    public void setSubCardData(Fragment card, String code) {
        subCardData = card;
        subCardCode = code;
    }

    /** The service cards' sheets and their codes, in the same order. */
    public void setAdditionalCards(ArrayList cards, ArrayList codes) {
        additionalCards = cards;
        additionalCardCodes = codes;
    }

    private ArrayList<FormItem> serviceFormList() {
        ArrayList<FormItem> forms = new ArrayList<>();
        for (ArrayList list : serviceForms.values()) {
            if (list != null) forms.addAll(list);
        }
        return forms;
    }

    /** A consultation sheet: the host's preview view captured under title. */
    public static FormItem sheetOf(String title, PhotoHost host) {
        FormItem sheet = new FormItem("0", title, null, true);
        sheet.setSource(new FormItem.Source() {
            @Override
            public String[] getCodes() {
                return null;
            }

            @Override
            public Object getConsult() {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public ScreenshotBase[] getEvents() {
                return null;
            }

            @Override
            public PhotoHost getPhoto() {
                return host;
            }
        });
        return sheet;
    }

    @Override
    protected String getSummaryText() {
        StringBuilder sb = new StringBuilder(sheet != null && binding.formTab.getRoot().isSelected() ? "<B>상담내역서 : </B>" + sheet.getTitle() : "");
        String forms = formatSelectedPlans(serviceFormList(), true);
        if (!forms.isEmpty() && binding.formTab.getRoot().isSelected()) sb.append(sb.length() > 0 ? "<br>" : "").append("<B>서식지 : </B>").append(forms);
        if (binding.dataRoomTab.getRoot().isSelected()) sb.append(sb.length() > 0 ? "<br>" : "").append("<B>전자청약 : </B>").append(formatSelectedPlans(preAppForms, false));
        return sb.toString();
    }

    @Override
    protected String getHeaderText() {
        return "출력&공유";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindTab(binding.formTab.getRoot(), R.drawable.ic_tab_postpaid, "상담내역서");
        binding.formTab.getRoot().setVisibility(View.VISIBLE);
        boolean printable = sheet != null || !serviceFormList().isEmpty();
        binding.formTab.getRoot().setOnClickListener(v -> updateSelection(v, printable && !v.isSelected()));
        updateSelection(binding.formTab.getRoot(), printable);
        bindTab(binding.dataRoomTab.getRoot(), R.drawable.listmenu_04, "전자청약");
        binding.dataRoomTab.getRoot().setVisibility(formData != null ? View.VISIBLE : View.GONE);
        binding.dataRoomTab.getRoot().setOnClickListener(this::openPreApplication);
        updateSelection(binding.dataRoomTab.getRoot(), preAppForms != null && !preAppForms.isEmpty());
    }

    /**
     * The carrier's e-application pre-form (CardApplyFragment) and the forms printed with it. The
     * card is written in or left blank (the agreement's flag) where the plan uses card points, as
     * FormPdfBuilder then names it.
     */
    private void openPreApplication(View tab) {
        CardApplyFragment.Builder builder = new CardApplyFragment.Builder(telecom, formData);
        builder.setTelecom(subTelecom);
        builder.setMobileMode(mobileMode);
        builder.setSelectedList(preAppForms == null ? new ArrayList<>() : preAppForms);
        builder.setApply(getAgreement().isEnabled());
        PlanSummary plan = formData instanceof PlanDetail ? ((PlanDetail) formData).getInfo() : null;
        builder.setDiscountType(plan != null && !StringUtil.isEmpty(plan.getPointName()) && plan.getRemainingPoints() > 0 ? 1 : 0);
        CardApplyFragment dialog = builder.build();
        dialog.setSelectionListener((apply, forms) -> {
            getAgreement().setEnabled(apply);
            preAppForms = forms;
            updateSelection(tab, forms != null && !forms.isEmpty());
        });
        dialog.show(getParentFragmentManager(), CardApplyFragment.class.getSimpleName());
    }

    /**
     * The quote's purchase confirmation (구매 확인서), printed after its consultation sheet: the
     * page is laid out at its full height over the activity while it is captured, and taken away
     * again after.
     */
    private FormItem purchaseConfirmSheet() {
        PurchaseConfirmFragment page = quoteData.toPurchaseConfirm(getAgreement().getCardKind(), capturedFlag,
                PrefStore.getPref(requireContext(), "mName"), PrefStore.getPref(requireContext(), "mTelephone"));
        page.setCurrentCount(1);
        page.setTotalCount(1);
        return pageSheet("구매 확인서", page);
    }

    /** The quote's joined-product guide (가입상품 안내서), printed after its purchase confirmation. */
    private FormItem joinedProductSheet() {
        QuadeRioFragment page = quoteData.toJoinedProductGuide();
        page.setCurrentCount(1);
        page.setTotalCount(1);
        return pageSheet("가입상품 안내서", page);
    }

    /** An off-screen page, laid out over the activity while it is captured under title. */
    private FormItem pageSheet(String title, Fragment page) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        FragmentManager manager = activity.getSupportFragmentManager();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ScrollView holder = new ScrollView(activity);
        holder.setId(View.generateViewId());
        holder.setBackgroundColor(Color.WHITE);
        return sheetOf(title, new PhotoHost() {
            @Override
            public View getPreviewView() {
                return page.getView();
            }

            @Override
            public void setPreviewVisible(boolean visible) {
                if (visible && !page.isAdded()) {
                    content.addView(holder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    manager.beginTransaction().add(holder.getId(), page, page.getClass().getSimpleName()).commitNow();
                } else if (!visible && page.isAdded()) {
                    manager.beginTransaction().remove(page).commitNow();
                    content.removeView(holder);
                }
            }
        });
    }

    /**
     * The card guide (카드 안내서): the quote's card sheets (light, after-purchase, partner, then the
     * service cards) with their codes in the same places, which FormPdfBuilder checks with the server
     * before it captures each sheet; null without any.
     */
    private FormItem cardSheet() {
        ArrayList cards = new ArrayList(java.util.Arrays.asList(cardPrintData, subPlan, subCardData));
        ArrayList codes = new ArrayList(java.util.Arrays.asList(cardCode, subPlanCode, subCardCode));
        if (additionalCards != null) {
            cards.addAll(additionalCards);
            codes.addAll(additionalCardCodes);
        }
        ScreenshotBase[] events = new ScreenshotBase[cards.size()];
        String[] eventCodes = new String[cards.size()];
        int count = 0;
        for (int i = 0; i < events.length; i++) {
            events[i] = (ScreenshotBase) cards.get(i);
            eventCodes[i] = events[i] == null || codes.get(i) == null ? "" : (String) codes.get(i);
            if (events[i] != null) count++;
        }
        if (count == 0) return null;
        int sheets = count;
        FormItem guide = new FormItem("0", "카드 안내서", null, true);
        guide.setSource(new FormItem.Source() {
            @Override
            public String[] getCodes() {
                return eventCodes;
            }

            @Override
            public Object getConsult() {
                return null;
            }

            @Override
            public int getCount() {
                return sheets;
            }

            @Override
            public ScreenshotBase[] getEvents() {
                return events;
            }

            @Override
            public PhotoHost getPhoto() {
                return null;
            }
        });
        return guide;
    }

    @Override
    protected void onPlanSelected(FormPdfBuilder.OutputMode mode) {
        ArrayList<FormItem> sheets = new ArrayList<>();
        boolean formPicked = binding.formTab.getRoot().isSelected(); // a tab tapped off leaves its sheets and forms out
        if (sheet != null && formPicked) sheets.add(sheet);
        if (sheet != null && formPicked && quoteData != null) {
            sheets.add(purchaseConfirmSheet());
            sheets.add(joinedProductSheet());
        }
        FormItem cards = formPicked ? cardSheet() : null;
        if (cards != null) sheets.add(cards);
        ArrayList<FormItem> forms = formPicked ? serviceFormList() : new ArrayList<>();
        new FormPdfBuilder((AppCompatActivity) requireActivity(), mode, planHolder, null, null, printType,
                sheets, agreement, binding.dataRoomTab.getRoot().isSelected() ? preAppForms : null, forms.isEmpty() ? null : forms, null, null, null, null,
                networkmodule.DatabaseModule.create(networkmodule.RestClientFactory.create(networkmodule.HttpClientFactory.create(networkmodule.HttpSettingsFactory.create()),
                        networkmodule.ResponseConverterFactory.create()))).start();
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public static class PrintFormFactory extends BasePlanBuilder {
            public PrintFormFactory(boolean mobileMode) {
                super(mobileMode);
            }

            @Override
            protected BasePlanFragment createPlanFragment() {
                return new PrintFormFragment();
            }
        }
    }
}
