/*
 * Shows a dialog that fetches one pre-application form from the server for the carrier pair and
 * wired or wireless mode, then embeds a child selection fragment seeded with that form beside an
 * apply/no-apply toggle. onCreateView reads the arguments that Builder.build wrote. onViewCreated
 * binds the toggle views and sends the request. A successful response stores the form and calls
 * initSelectionList, which adds the child fragment and wires the buttons. Save reports the child's
 * list and the toggle, cancel reports a null list with the toggle, and close reports the original
 * arguments.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.FormGroup;
import app.plan.FormItem;
import app.plan.ServiceEntry;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

import app.plan2.BaseFormFragment2;
import app.plan2.BaseFragment;
import app.plan2.FormSelectFragment;
import app.plan2.SubscriptionFragment;

import app.carrier.Carrier;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class CardApplyFragment extends BaseDialog {
    /**
     * Both come from the arguments: the pair decides the tk_idx request parameter, while telecom
     * alone picks the title text.
     */
    Carrier telecom, subTelecom;
    boolean isMobileMode;
    /**
     * A pair kept exclusive through View selected state; applyOption being selected is what the
     * listener receives as applyCard.
     */
    View applyOption, discountOption;
    BaseFragment selectionFragment;
    /**
     * Argument keys shared by Builder.build and this dialog; being static lets the nested Builder
     * use them.
     */
    private static String applyKey = "_P_CARD_APPLY";
    private static String discountKey = "_P_CARD_DISCOUNT";

    /**
     * Optional; when null the buttons only dismiss.
     */
    SelectionListener selectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must already be set, as Builder.build does, since getBoolean below is
        // called on them directly.
        telecom = StringUtil.getSerializableArg(getArguments(), "telecom", Carrier.class);
        subTelecom = StringUtil.getSerializableArg(getArguments(), "subTelecom", Carrier.class);
        isMobileMode = getArguments().getBoolean("isMobileMode");
        return inflater.inflate( R.layout.dialog_form_card_apply, container, false);
    }

    /**
     * Set only by a successful response and then handed to the child as the sole base-list entry,
     * so createSelectionFragment must not run before it.
     */
    FormItem preApplyForm;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelableOnTouchOutside(false);

        // Must run before initSelectionList, which sets selection and click listeners on the views
        // bound here.
        bindOptionViews();
        ((TextView) getView().findViewById(R.id.tv_title)).setText(getTelecomTitle());

        ServerRequest request = new FormListLoader(getActivity(), true, FormListLoader.FormType.PRE_APPLICATION) {
            @Override
            public void onResponse(int token, PlanResponse response) {
                // A status other than "Y", or a null or empty item list, shows a toast and calls
                // dismiss() instead of opening the list.
                if (response.getStatus().equals("Y") &&
                        response.getItems() != null &&
                        response.getItems().size() > 0) {
                    // Only the first returned item is used; it is retitled and forced to checked,
                    // fixed and one copy before the child fragment receives it.
                    preApplyForm = (FormItem) response.getItems().get(0);
                    preApplyForm.setTitle("사전 양식지");
                    preApplyForm.setChecked(true);
                    preApplyForm.setFixed(true);
                    preApplyForm.setCopies(1);
                    initSelectionList();
                } else {
                    ToastUtil.showToast(CardApplyFragment.this.context, "등록된 " + getTelecomTitle() + "가 없습니다.");
                    CardApplyFragment.this.dismiss();
                }
            }
        };

        // The numeric code is derived from both carriers, and the type parameter sends the mode
        // label.
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
        request.addParam("type", isMobileMode ? "무선" : "유선");
        request.execute(true, false);
    }

    /**
     * Reuses a fragment already in content_layout, as after recreation, otherwise picks
     * SubscriptionFragment in mobile mode or FormSelectFragment; the found fragment must be a
     * BaseFormFragment2.
     */
    private BaseFragment createSelectionFragment() {
        BaseFormFragment2 frag;
        frag = (BaseFormFragment2) getChildFragmentManager().findFragmentById(R.id.content_layout);
        if (frag == null) {
            if (isMobileMode)
                frag = new SubscriptionFragment();
            else
                frag = new FormSelectFragment();
        }
        // An existing argument bundle is reused and overwritten key by key, so keys not written
        // below keep their old values.
        Bundle bundle = frag.getArguments();
        if (bundle == null)
            bundle = new Bundle();
        bundle.putSerializable("telecom", telecom);
        bundle.putSerializable("subTelecom", subTelecom);
        // Print data and the previously selected list pass straight through from this dialog's own
        // arguments.
        bundle.putParcelable("_P_PRINT_DATA", (Parcelable) StringUtil.getParcelableArg(getArguments(), "_P_PRINT_DATA", ServiceEntry.class));
        bundle.putSerializable("_P_FORM_GROUP", FormGroup.ADULT);
        bundle.putBoolean("_P_IS_FOR_PREAPP", true);
        bundle.putBoolean("_P_AUTO_LOAD", true);
        bundle.putParcelableArrayList("_P_SELECTED_LIST", StringUtil.getParcelableListArg(getArguments(), "_P_SELECTED_LIST", FormItem.class));   //기존 선택된 폼지
        // A one-element list holding preApplyForm, which may be null if this ran before the
        // response.
        ArrayList baseList = new ArrayList<>();
        baseList.add(preApplyForm);
        bundle.putParcelableArrayList("_P_BASE_LIST", baseList);
        frag.setArguments(bundle);
        return frag;
    }
    /**
     * Called only from the success branch of the request callback.
     */
    private void initSelectionList() {
        selectionFragment = createSelectionFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_layout, selectionFragment)
                .commit();

        // A discount value of 0 hides the toggle page; then bindOptionViews never selected either
        // option, so save reports applyCard as false.
        if (getArguments().getInt(discountKey) == 0) {//할인 없을 경우 적용/미적용 선택 안보임
            getView().findViewById(R.id.card_apply_page).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.card_apply_page).setVisibility(View.VISIBLE);
            boolean apply = getArguments().getBoolean(applyKey);
            applyOption.setSelected(apply);
            discountOption.setSelected(!apply);
        }

        // Clicking the already selected option does nothing; clicking the other one swaps which of
        // the two is selected.
        View.OnClickListener optionListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!view.isSelected()) {
                    applyOption.setSelected(view.equals(applyOption));
                    discountOption.setSelected(view.equals(discountOption));
                }
            }
        };
        applyOption.setOnClickListener(optionListener);
        discountOption.setOnClickListener(optionListener);


        // One listener for save, cancel and close, told apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList arr = null;
                if (view.getId() == R.id.save_button || view.getId() == R.id.cancel_button) {
                    if (view.getId() == R.id.save_button) {
                        // An empty or null selection blocks saving with a toast and keeps the
                        // dialog open.
                        if (selectionFragment.getSelectedItems() == null || selectionFragment.getSelectedItems().isEmpty()) {
                            ToastUtil.showToast(getContext(), "서식지를 선택해주세요.");
                            return;
                        }
                        arr = selectionFragment.getSelectedList();
                    }
                    if (selectionListener != null)
                        selectionListener.onSelected(applyOption.isSelected(), arr);
                } else {
                    // Close replays the original arguments: a new copy of the stored selected list
                    // or null, and the stored apply flag defaulting to false.
                    if (selectionListener != null) {
                        ArrayList<FormItem> selected = StringUtil.getParcelableListArg(getArguments(), "_P_SELECTED_LIST", FormItem.class) == null ? null
                                : new ArrayList<FormItem>(StringUtil.getParcelableListArg(getArguments(), "_P_SELECTED_LIST", FormItem.class));
                        selectionListener.onSelected(getArguments().getBoolean(applyKey, false), selected);
                    }
                }
                // dismiss() runs on every path except the empty-selection return above.
                dismiss();
            }
        };
        getView().findViewById(R.id.save_button).setOnClickListener(listener);
        getView().findViewById(R.id.cancel_button).setOnClickListener(listener);
        getView().findViewById(R.id.close_button).setOnClickListener(listener);

    }

    /**
     * Both option layouts share the same inner label id, so each lookup is scoped to its own view.
     */
    private void bindOptionViews() {
        applyOption = getView().findViewById(R.id.option_apply);
        discountOption = getView().findViewById(R.id.option_discount);

        ((TextView) applyOption.findViewById(R.id.card_apply_optionlabel)).setText("기입");
        ((TextView) discountOption.findViewById(R.id.card_apply_optionlabel)).setText("미기입");

        applyOption.setBackgroundResource(R.drawable.selector_option_apply);
        discountOption.setBackgroundResource(R.drawable.selector_option_discount);
    }

    /**
     * Any other carrier, including a null telecom, falls through to the generic label.
     */
    public String getTelecomTitle() {
        if (telecom == Carrier.SKT)
            return "T폼";
        else if (telecom == Carrier.KT)
            return "스마트 신청서";
        else if (telecom == Carrier.LG)
            return "U+ 전자신청서";
        else return "전자청약";
    }

    @Override
    protected int getDialogWidth() {
        // Width is three quarters of the screen height reported by StringUtil; for a height of
        // 1600 it is 1200.
        return (int) (StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) * 0.75F);
    }

    @Override
    protected int getDialogHeight() {
        // Subtracts the larger of the margin dimension and twice the status bar; with a 48 margin
        // and a 30 status bar, p is 60 and a 1600 screen gives 1540.
        int p = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_margin_bottom), StringUtil.getStatusBarHeight(getContext()) * 2);
        return StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) - p;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * applyCard is applyOption's selected state, or the stored flag on close; selectedList is null
     * on cancel.
     */
    interface SelectionListener {
        void onSelected(boolean applyCard, ArrayList<FormItem> selectedList);
    }

    /**
     * Collects the dialog's inputs; unset fields stay null, 0 or false, and a discount type of 0
     * hides the toggle page.
     */
    public static class Builder {
        Carrier telecom, subTelecom;
        ServiceEntry printData;
        ArrayList<FormItem> selectedList;
        boolean apply;
        int discountType;
        boolean mobileMode;

        public Builder(Carrier carrier, ServiceEntry printData) {
            telecom = carrier;
            this.printData = printData;
        }

        /**
         * Writes every field under the keys that onCreateView and createSelectionFragment read
         * back.
         */
        public CardApplyFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", telecom);
            bundle.putSerializable("subTelecom", subTelecom);
            bundle.putParcelable("_P_PRINT_DATA", printData);
            bundle.putParcelableArrayList("_P_SELECTED_LIST", selectedList);
            bundle.putInt(discountKey, discountType);
            bundle.putBoolean(applyKey, apply);
            bundle.putBoolean("isMobileMode", mobileMode);

            CardApplyFragment frag = new CardApplyFragment();
            frag.setArguments(bundle);
            return frag;
        }

        public void setSelectedList(ArrayList<FormItem> selectedList) {
            this.selectedList = selectedList;
        }

        public void setApply(boolean apply) {
            this.apply = apply;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setMobileMode(boolean mobileMode) {
            this.mobileMode = mobileMode;
        }

        /**
         * Stores its argument in subTelecom; telecom is set only by the constructor.
         */
        public void setTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }
    }
}
