/*
 * Lets the user pick three groups of printable forms (main-card forms, second-card forms, and one
 * request form paired with a print option), then either prints them or hands them back. Card
 * clicks open a model picker or a selection fragment. Their callbacks (onFormsLoaded, applyReceipt
 * and ReceiptLoadTask) store the chosen lists and carrier keys in fields and mark each card
 * selected or not. The dialog tag decides the behaviour: the MainActivity and "printReservat" tags
 * keep the default buttons, while any other tag shows reset and confirm buttons that report
 * through SelectionListener. getSummaryText and startPrint read the same fields, so both reflect
 * whatever the last callback stored.
 */
package app.dialog;

import app.carrier.Carrier;
import app.picker.ModelPickerDialog;
import app.pdf.form.FormPdfBuilder;
import app.plan.FontSettings;
import app.plan.FormGroup;
import app.plan.FormItem;
import app.plan.PaymentDetail;
import app.plan.PlanDetail;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.plan.parser.PrintRequest;
import app.plan.parser.ServerRequest;
import app.print.PrintOption;
import app.receipt.ReceiptPickerDialog;
import app.ui.PrefStore;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import java.util.ArrayList;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

public class ReceiptFragment extends BasePlanFragment {

    /**
     * Called by onSelectionClick without a null check, so setListener must run before the reset or
     * confirm buttons can be pressed.
     */
    SelectionListener listener;
    /**
     * Carrier pair that produced mainForms; onCardClick reuses it from MainActivity to reopen the
     * selection fragment without asking for a carrier again.
     */
    private Carrier mainTicketKey;
    private Carrier mainTicketKeyAlt;
    /**
     * Carrier stored from the second-card callback; when reused, it is always paired with a null
     * sub carrier.
     */
    private Carrier secondTicketKey;
    /**
     * Null means nothing has been chosen; an empty list is stored too, but it leaves the card
     * unselected.
     */
    private ArrayList mainForms;
    private ArrayList secondForms;
    private FormItem request;
    private PrintOption receipt;
    /**
     * Snapshot taken on confirm; the restore button copies it back into the live lists, and reset
     * clears it.
     */
    private ArrayList savedMainForms;
    private ArrayList savedSecondForms;

    PrintOption getReceipt() {
        return receipt;
    }

    FormItem getRequest() {
        return request;
    }

    /**
     * Shared handler for the reset, restore and confirm buttons, and every branch ends in
     * dismiss(). Reset clears every selection and snapshot and reports four nulls. Confirm
     * snapshots the live lists before reporting them together with request and receipt. Restore
     * only copies the snapshot back and does not call the listener.
     */
    private void onSelectionClick(View v) {
        if(v.getId() == R.id.resetButton) {
            mainForms = null;
            secondForms = null;
            savedMainForms = null;
            savedSecondForms = null;
            request = null;
            receipt = null;
            listener.onSelected(null, null, null, null);
        } else if(v.getId() == R.id.restoreButton) {
            mainForms = savedMainForms;
            secondForms = savedSecondForms;
        } else {
            savedMainForms = mainForms;
            savedSecondForms = secondForms;
            listener.onSelected(savedMainForms, savedSecondForms, request, receipt);
        }
        dismiss();
    }

    /**
     * Callback of the receipt picker opened from a filled request card. A null choice also drops
     * the request, so the card stays selected only while a receipt is kept.
     */
    private void applyReceipt(View cardView, PrintOption selected) {
        receipt = selected;
        if(receipt == null)
            request = null;
        updateSelection(cardView, receipt != null);
    }

    /**
     * Loads the receipt form list for the chosen carrier pair. ReceiptLoadTask's response then
     * opens the receipt picker and dismisses the model picker passed in as dialog.
     */
    private void openReceiptRequest(View cardView, DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
        ServerRequest req = new ReceiptLoadTask(this,
                getContext(), true, FormListLoader.FormType.RECEIPT,
                carrier, subCarrier, cardView, dialog
        );
        // The server identifies the pair by one numeric code built from both carriers.
        req.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
        req.execute(true, true);
    }

    /**
     * Model-picker callback for the main and second cards: opens the selection fragment for the
     * picked carriers, then closes the picker.
     */
    private void onRequestDone(boolean mainTicket, DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
        showReceiptForm(carrier, subCarrier, mainTicket);
        dialog.dismiss();
    }

    private void onCardClick(View v) {
        if (v == binding.requestCard.getRoot()) {
            // With both a request and a receipt stored, the card reopens the receipt picker on the
            // current receipt. Otherwise a carrier must be picked first and the whole load runs
            // again. requireNonNull throws if the stored receipt has no carrier.
            if (request != null && receipt != null) {
                ReceiptPickerDialog dialog = ReceiptPickerDialog.Companion.create(
                        PrefStore.getUserIndex(requireContext()),
                        Objects.requireNonNull(receipt.getCarrier()),
                        receipt
                );
                dialog.setOnReceiptSelected(it -> applyReceipt(v, it));
                dialog.show(getFragmentManager(), ReceiptFragment.class.getSimpleName());
            } else {
                ModelPickerDialog.Companion.Builder factory = new ModelPickerDialog.Companion.Builder();
                factory.setPhone(mobileMode);
                ModelPickerDialog dialog = factory.build();
                dialog.setClickListener((dlg, carrier, subCarrier) -> {
                    openReceiptRequest(v, dlg, carrier, subCarrier);
                });
                dialog.show(getFragmentManager(), ModelPickerDialog.class.getSimpleName());
            }
        } else {
            // Any card that is neither the request card nor the main card is handled as the second
            // card.
            boolean mainTicket = v == binding.mainCard.getRoot();
            Carrier carrier = null;
            Carrier subCarrier = null;
            // From MainActivity the carrier comes from the last stored selection, so a card with
            // no forms yet leaves carrier null and falls through to the picker. From any other tag
            // the host's telecom and subTelecom are used.
            if(getDialogTag().equals(MainActivity.class.getSimpleName())) {
                if(mainTicket) {
                    if(mainForms != null) {
                        carrier = mainTicketKey;
                        subCarrier = mainTicketKeyAlt;
                    }
                } else {
                    if(secondForms != null) {
                        carrier = secondTicketKey;
                        subCarrier = null;
                    }
                }
            } else {
                carrier = telecom;
                subCarrier = subTelecom;
            }
            // A known carrier is reused directly only if the main card's pair passes isEligible or
            // the second card's pair passes isPrimary. For example, a second card whose carrier
            // fails isPrimary goes to the picker instead.
            if(carrier != null &&
                    (mainTicket || Carrier.isPrimary(carrier, subCarrier)) &&
                    (!mainTicket || Carrier.isEligible(carrier, subCarrier))
            ) {
                showReceiptForm(carrier, subCarrier, mainTicket);
            } else {
                ModelPickerDialog.Companion.Builder factory = new ModelPickerDialog.Companion.Builder();
                // With no host telecom, the picker is phone-limited for the main card only;
                // otherwise the limit is the inverse of mobileMode.
                boolean mobileOnly = telecom == null ? mainTicket : !mobileMode;
                factory.setPhone(mobileOnly);
                ModelPickerDialog dialog = factory.build();
                dialog.setClickListener((dlg, carrier_, subCarrier_) -> {
                    onRequestDone(mainTicket, dlg, carrier_, subCarrier_);
                });
                dialog.show(getFragmentManager(), ModelPickerDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Callback from the selection fragment. Main results record both carriers passed in; second
     * results record the separate secondTicketKey argument, not carrier. The list is stored even
     * when null or empty, but the card is selected only for a non-empty list.
     */
    private void onFormsLoaded(boolean mainTicket, FormGroup ftype, ArrayList forms, PaymentDetail payment, Carrier carrier, Carrier subCarrier, Carrier secondTicketKey){
        View cardView;
        if(mainTicket) {
            mainTicketKey = carrier;
            mainTicketKeyAlt = subCarrier;
            cardView = this.binding.mainCard.getRoot();
            this.mainForms = forms;
        } else {
            this.secondTicketKey = secondTicketKey;
            cardView = this.binding.secondCard.getRoot();
            secondForms = forms;
        }
        updateSelection(cardView, forms != null && forms.size() > 0);
    }

    private void bindClickListeners() {
        View.OnClickListener listener = this::onSelectionClick;
        binding.resetButton.setOnClickListener(listener);
        binding.restoreButton.setOnClickListener(listener);
        binding.confirmButton.setOnClickListener(listener);
    }

    /**
     * A weight sum of 3 matches the three cards made visible here.
     */
    private void showAllPanels() {
        binding.mainCard.getRoot().setVisibility(View.VISIBLE);
        binding.secondCard.getRoot().setVisibility(View.VISIBLE);
        binding.requestCard.getRoot().setVisibility(View.VISIBLE);
        binding.panelRow.setWeightSum(3f);
    }

    /**
     * For the MainActivity and "printReservat" tags nothing changes. Other tags hide the hints and
     * tags, move the guideline to 90%, show reset and confirm, and attach the button handlers; the
     * restore button gets a handler but its visibility is not changed here.
     */
    private void configureButtons(){
        if(Objects.equals(getDialogTag(), MainActivity.class.getSimpleName()) ||
                Objects.equals(getDialogTag(), "printReservat")){
        } else {
            binding.guideline.setGuidelinePercent(0.9f);
            binding.mainHint.setVisibility(View.GONE);
            binding.secondHint.setVisibility(View.GONE);
            binding.requestHint.setVisibility(View.GONE);
            binding.mainTag.setVisibility(View.GONE);
            binding.secondTag.setVisibility(View.GONE);
            binding.resetButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.VISIBLE);
            bindClickListeners();
        }
    }

    /**
     * Opens the selection fragment with an empty plan name.
     */
    private void showReceiptForm(final Carrier carrier, final Carrier subCarrier, final boolean mainTicket) {
        String name = "";
        showReceiptForm(carrier, subCarrier, mainTicket, name);
    }

    private void showReceiptForm(final Carrier carrier, final Carrier subCarrier, final boolean mainTicket, String planName) {
        // The builder is preloaded with the card's current list, so earlier choices show as
        // selected; its callback reaches onFormsLoaded with the same mainTicket flag.
        BaseSelectFragment.SelectionBuilder factory = new MobilePlanFragment.MobilePlanBuilder(carrier, subCarrier, mainTicket);
        factory.setSelectedList(mainTicket ? mainForms : secondForms);

        BaseSelectFragment dialog = factory.create();
        {
            ((MobilePlanFragment) dialog).setPlanName(planName);
        }

        dialog.setCallback((ftype, forms, payment, carrier_, subCarrier_, secondTicketKey) ->
                this.onFormsLoaded(mainTicket, ftype, forms, payment, carrier_, subCarrier_, secondTicketKey)
        );
        // Shown under this dialog's own tag, so the child fragment sees the same tag.
        dialog.show(getFragmentManager(), getDialogTag());
    }

    @Override
    protected String getSummaryText() {
        // Builds HTML, one line per non-empty group, joined by <br>; the length check skips the
        // separator before the first line. For example, with only secondForms and request set, the
        // output is the second-form label and list, then <br>, then the request label and title.
        StringBuilder summary = new StringBuilder();
        if(mainForms != null && mainForms.size() > 0) {
            if(summary.length() > 0) summary.append("<br>");
            summary.append("<B>무선 서식지 : </B>");
            summary.append(formatSelectedPlans(mainForms, false));
        }
        if(secondForms != null && secondForms.size() > 0) {
            if(summary.length() > 0) summary.append("<br>");
            summary.append("<B>유선 서식지 : </B>");
            summary.append(formatSelectedPlans(secondForms, false));
        }
        if(request != null) {
            if(summary.length() > 0) summary.append("<br>");
            summary.append("<B>수납 요청서 : </B>");
            summary.append(request.getTitle());
        }
        return summary.toString();
    }

    @Override
    protected String getHeaderText() {
        return "서식지";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the PDF build, which also dismisses this dialog, and then sends a PrintRequest if the
     * request card is selected. That branch reads receipt's carrier, so a selected request card
     * needs a stored receipt.
     */
    @Override
    protected void onPlanSelected(final FormPdfBuilder.OutputMode mode) {
        startPrint(mode, null);
        if(binding.requestCard.getRoot().isSelected()) {
            ServerRequest req = new PrintRequest(getActivity());
            req.addParam("tk_idx", Carrier.getNumericCode(receipt.getCarrier()));
            req.execute(true, false);
        }
    }

    @Override
    public void onStart() {
        // Every start shows all three cards again and recomputes their selection state.
        super.onStart();

        showAllPanels();

        // For the "printReservat" tag the main list is fetched from the server instead of restored
        // from the fields.
        if(getDialogTag().equals("printReservat")){
            ServerRequest req = new FormListLoader(context, true, FormListLoader.FormType.FORM_LIST) {
                @Override
                public void onResponse(int statusCode, PlanResponse items) {
                    // For KT with a Samsung device only the Samsung reservation forms are kept, otherwise the non-Samsung ones
                    ArrayList result = new ArrayList();
                    boolean formSelected = false;
                    // Only a "Y" status is read; any other status leaves result empty and the main
                    // card unselected.
                    if(items.getStatus().equals("Y")){
                        ArrayList plans = items.getItems();
                        for (int i = 0; i < plans.size(); i++) {
                            if(telecom == Carrier.KT && ((PlanDetail) planHolder).getInfo() != null && ((PlanDetail) planHolder).getInfo().getDeviceInfo() != null && ((PlanDetail) planHolder).getInfo().getMakerName().contains("삼성")){
                                if (((FormItem) plans.get(i)).getTitle().contains("삼성") && ((FormItem) plans.get(i)).getTitle().contains("예약") && ((FormItem) plans.get(i)).getTitle().contains("신청서")) {
                                    formSelected = true;
                                    ((FormItem) plans.get(i)).setCopies(1);
                                    result.add(((FormItem) plans.get(i)));
                                }
                            } else {
                                if (!((FormItem) plans.get(i)).getTitle().contains("삼성") && ((FormItem) plans.get(i)).getTitle().contains("예약") && ((FormItem) plans.get(i)).getTitle().contains("신청서")) {
                                    formSelected = true;
                                    ((FormItem) plans.get(i)).setCopies(1);
                                    result.add(((FormItem) plans.get(i)));
                                }
                            }
                        }
                    }

                    // mainForms is replaced only when at least one form matched; otherwise the
                    // earlier value stays, but the card shows as unselected.
                    if(formSelected) {
                        mainForms = result;
                        updateSelection(binding.mainCard.getRoot(), true);
                    } else {
                        updateSelection(binding.mainCard.getRoot(), false);
                    }
                }

            };
            // Uses the single-carrier code of telecom, not the pair code used for receipts.
            req.addParam("tk_idx", Carrier.getNumericCode(telecom));
            req.execute(true, false);
        } else {
            updateSelection(binding.mainCard.getRoot(), mainForms != null && !mainForms.isEmpty());
            updateSelection(binding.secondCard.getRoot(), secondForms != null && !secondForms.isEmpty());
            // Here the request card reflects request alone; receipt is not checked.
            updateSelection(binding.requestCard.getRoot(), request != null || false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels and icons for the three cards. All share one click handler, which tells them
        // apart by view identity.
        bindTab(binding.mainCard.getRoot(), R.drawable.ic_atwhy, "무선 서식지");
        bindTab(binding.secondCard.getRoot(), R.drawable.ic_why_tab_bar, "유선 서식지");
        bindTab(binding.requestCard.getRoot(), R.drawable.listmenu_04, "수납 요청서");
        binding.mainCard.getRoot().setOnClickListener(createCardClickListener());
        binding.secondCard.getRoot().setOnClickListener(createCardClickListener());
        binding.requestCard.getRoot().setOnClickListener(createCardClickListener());
        configureButtons();
    }

    public void setListener(SelectionListener listener_) {
        listener = listener_;
    }

    /**
     * Called by ReceiptLoadTask. It does not touch card selection, so callers update it
     * themselves.
     */
    public void setReceiptValue(PrintOption value) {
        this.receipt = value;
    }

    public void setRequestValue(FormItem value) {
        this.request = value;
    }

    /**
     * Protected so that a subclass can replace the card handler.
     */
    protected View.OnClickListener createCardClickListener() {
        return this::onCardClick;
    }

    /**
     * Collects main forms, then second forms, then the request into one list and builds the PDF on
     * a separate thread. dismiss() runs right after start(), without waiting for the build.
     */
    protected void startPrint(final FormPdfBuilder.OutputMode mode, final FontSettings fontSettings) {
        ArrayList selected = null;
        if (mainForms != null || secondForms != null || request != null) {
            selected = new ArrayList();
            if (mainForms != null)
                selected.addAll(mainForms);

            if (secondForms != null)
                selected.addAll(secondForms);

            if (request != null)
                selected.add(request);
        }
        // The list is passed only if at least one card is selected; otherwise null is passed even
        // when the fields hold data. receipt is passed separately and may be null.
        final Thread t = new FormPdfBuilder((AppCompatActivity) getActivity(), mode, planHolder, fontSettings,
                null, receipt, null,
                null, null,
                ((binding.mainCard.getRoot().isSelected() ||
                        binding.secondCard.getRoot().isSelected() ||
                        binding.requestCard.getRoot().isSelected()) ? selected : null)
                , null, null, null, null, null);
        t.start();

        dismiss();
    }

    /**
     * Called on confirm with the current selection and on reset with four nulls.
     */
    public interface SelectionListener {
        void onSelected(ArrayList<FormItem> mainForms, ArrayList<FormItem> secondForms, FormItem request, PrintOption receipt);
    }

    /**
     * All arguments come from BasePlanBuilder with the given mobileMode.
     */
    public static class ReceiptFragmentFactory extends BasePlanBuilder {

        public ReceiptFragmentFactory(boolean mobileMode) {
            super(mobileMode);
        }

        @Override
        protected BasePlanFragment createPlanFragment() {
            return new ReceiptFragment();
        }

        @Override
        public Bundle createArguments() {
            return super.createArguments();
        }
    }
}
