/*
 * Hosts a dialog where the user picks forms from a child list fragment under a chosen primary
 * carrier and an optional secondary carrier, then reports the result through a SelectionListener.
 * A SelectionBuilder packs the carriers, the mode flag and any preselected items into the
 * arguments. onViewCreated reads the carriers back, creates the subclass's list fragment, hands it
 * a bundle of copied preselected items and wires the buttons. The carrier fields are shared state:
 * the picker dialog rewrites them, and confirm, history and saveSelection pass them on to the
 * listener or the list fragment. Subclasses supply the list fragment, the title, the mode and the
 * result objects.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.picker.ModelPickerDialog;
import app.plan.FormGroup;
import app.plan.FormItem;
import app.plan.PaymentDetail;
import app.plan2.BaseFragment;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import java.util.ArrayList;

public abstract class BaseSelectFragment extends BaseDialog {
    /**
     * Receives the result; when it is null, confirm and close only dismiss the dialog.
     */
    SelectionListener callback;
    BaseFragment listFragment;
    /**
     * Current carrier pair, first read from the arguments in onViewCreated and replaced whenever
     * the picker reports a choice; subTelecom may be null.
     */
    Carrier subTelecom;
    Carrier telecom;

    public interface SelectionListener {
        /**
         * On confirm this receives the built entry, the list fragment's selected list, the payment
         * detail and the carriers; the form close button instead sends six nulls.
         */
        void onSelected(FormGroup formGroup, ArrayList<FormItem> arrayList, PaymentDetail paymentDetail, Carrier carrier, Carrier subCarrier, Carrier newTelecom);
    }

    protected abstract BaseFragment createListFragment();

    protected abstract FormGroup createSelectedEntry();

    /**
     * Confirm calls this with true to build the payment detail passed to the listener.
     */
    protected abstract PaymentDetail createSelectionList(boolean z);

    protected abstract String getTitle();

    protected abstract boolean isMobileMode();

    /**
     * Redraws subclass views; it runs on every onStart and after each carrier pick.
     */
    protected abstract void refreshView();

    /**
     * Lets the picker's anonymous listener reach the private updateCarrierIcons. It runs before
     * the fields are reassigned, so the icons are drawn from the arguments rather than the old
     * fields.
     */
    static void forwardSelection(BaseSelectFragment self, Carrier primary, Carrier secondary) {
        self.updateCarrierIcons(primary, secondary);
    }

    public static abstract class SelectionBuilder {
        /**
         * Raw list of parcelable items; it stays null unless setSelectedList is called.
         */
        ArrayList selectedList;
        Carrier telecom;
        Carrier subTelecom;
        boolean mobileMode;

        public SelectionBuilder(Carrier carrier, Carrier sub, boolean mobile) {
            this.telecom = carrier;
            this.subTelecom = sub;
            this.mobileMode = mobile;
        }

        public abstract BaseSelectFragment createFragment();

        /**
         * The arguments are set as soon as the subclass creates the fragment, before it is shown,
         * so onViewCreated can read them.
         */
        public BaseSelectFragment create() {
            BaseSelectFragment bundle = createFragment();
            bundle.setArguments(this.toBundle());
            return bundle;
        }

        /**
         * The keys telecom, subTelecom and _P_SELECTED_LIST are the ones onViewCreated and
         * buildSelectionBundle read back.
         */
        public Bundle toBundle() {
            Bundle ret = new Bundle();
            ret.putSerializable("telecom", this.telecom);
            ret.putSerializable("subTelecom", this.subTelecom);
            ret.putBoolean("_P_IS_MOBILE", this.mobileMode);
            ret.putParcelableArrayList("_P_SELECTED_LIST", this.selectedList);
            return ret;
        }

        public void setSelectedList(ArrayList arrayList) {
            this.selectedList = arrayList;
        }
    }

    private void onConfirmClicked(View v) {
        // An empty selection keeps the dialog open and only shows a toast asking the user to pick
        // a form.
        if (this.listFragment.getSelectedItems().size() == 0) {
            ToastUtil.showToast(this.getContext(), "서식지를 선택해주세요.");
            return;
        }
        if (this.callback != null) {
            // With a listener set, the entry and the payment detail are built only now, from the
            // list fragment's current state; telecom is passed both as the carrier and as the last
            // argument.
            FormGroup entry = this.createSelectedEntry();
            ArrayList list = this.listFragment.getSelectedList();
            PaymentDetail payment = this.createSelectionList(true);
            SelectionListener target = this.callback;
            Carrier carrier = this.telecom;
            target.onSelected(entry, list, payment, carrier, this.subTelecom, carrier);
        }
        // The dialog is dismissed whether or not a listener is set.
        this.dismiss();
    }

    private void onCloseClicked(View v) {
        // Only the form close button reports the six-null result; the dialog's own close button
        // shares this handler but just dismisses.
        if (v.getId() == R.id.btn_form_close && this.callback != null) {
            this.callback.onSelected(null, null, null, null, null, null);
        }
        this.dismiss();
    }

    private void onResetClicked(View v) {
        this.resetItems();
        ToastUtil.showToast(this.getContext(), "선택하신 항목이 초기화되었습니다.");
    }

    private void onHistoryClicked(View v) {
        // Without saved history, only a toast is shown. Otherwise the list fragment's arguments
        // get new copies of the preselected items, the button is marked selected and the list
        // fragment commits its selection.
        if (this.listFragment.isHistoryEmpty()) {
            ToastUtil.showToast(this.getContext(), "저장된 이력이 없습니다.");
            return;
        }
        ToastUtil.showToast(this.getContext(), "저장된 이력을 불러옵니다.");
        // The return value is ignored because, when the list fragment already has arguments, this
        // call updates that same Bundle in place.
        this.buildSelectionBundle();
        v.setSelected(true);
        this.commitItems();
    }

    protected Bundle buildSelectionBundle() {
        // Reuses the list fragment's existing Bundle when there is one, so repeated calls
        // overwrite the same keys instead of building a new arguments object.
        Bundle ret = this.listFragment.getArguments();
        if (ret == null) {
            ret = new Bundle();
        }
        ret.putSerializable("telecom", this.telecom);
        ret.putSerializable("subTelecom", this.subTelecom);
        ArrayList list = new ArrayList();
        // Each preselected item is wrapped in a new FormItem built from it, so the list fragment
        // holds its own instances rather than the objects in this dialog's arguments. A null
        // lookup leaves the list empty.
        ArrayList items = StringUtil.getParcelableList(this.getArguments(), "_P_SELECTED_LIST", FormItem.class);
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                list.add(new FormItem((FormItem) items.get(i)));
            }
        }
        ret.putParcelableArrayList("_P_SELECTED_LIST", list);
        return ret;
    }

    /** False for BaseFormFragment (still in pending/), whose carrier views open no picker. */
    protected boolean hasCarrierPicker() {
        return true;
    }

    private void setupPickers() {
        // When a subclass returns false, the carrier icon and label get no click listener at all.
        if (!hasCarrierPicker()) {
            return;
        }
        View picker = (ImageView) this.getView().findViewById(R.id.iv_form_telecom);
        View label = (TextView) this.getView().findViewById(R.id.tv_form_telecom);
        // One listener serves both the icon and the label; the id check inside matches only those
        // two views.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.iv_form_telecom || v.getId() == R.id.tv_form_telecom) {

                    ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();
                    // The picker is filtered by the subclass's mode flag.
                    builder.setMobileMode(BaseSelectFragment.this.isMobileMode());

                    ModelPickerDialog dialog = builder.build();

                    dialog.setClickListener(new ModelPickerDialog.ClickListener() {

                        @Override
                        public void onCarrierSelected(androidx.fragment.app.DialogFragment dialogFragment, Carrier telecom, Carrier subTelecom) {
                            // On a pick, the icons are redrawn, both fields are replaced (the
                            // secondary may be null), the subclass view is refreshed and the
                            // picker is dismissed.
                            BaseSelectFragment.forwardSelection(BaseSelectFragment.this, telecom, subTelecom);
                            BaseSelectFragment.this.telecom = telecom;
                            BaseSelectFragment.this.subTelecom = subTelecom;
                            BaseSelectFragment.this.refreshView();
                            dialogFragment.dismiss();
                        }
                    });

                    dialog.show(BaseSelectFragment.this.getParentFragmentManager(), ModelPickerDialog.class.getSimpleName());
                }
            }
        };

        picker.setOnClickListener(clickListener);
        label.setOnClickListener(clickListener);
    }

    /**
     * Requires an inflated view. A null primary shows the text label and hides both icons, but the
     * secondary check that follows can show the sub icon again: a null primary with a KT secondary
     * leaves the label and the KT sub icon visible.
     */
    private void updateCarrierIcons(Carrier primary, Carrier secondary) {
        View label = (TextView) this.getView().findViewById(R.id.tv_form_telecom);
        ImageView mainIcon = (ImageView) this.getView().findViewById(R.id.iv_form_telecom);
        ImageView subIcon = (ImageView) this.getView().findViewById(R.id.iv_form_subtelecom);
        if (primary == null) {
            label.setVisibility(View.VISIBLE);
            mainIcon.setVisibility(View.GONE);
            subIcon.setVisibility(View.GONE);
        } else {
            int iconRes;
            // SKT, KT and LG use dialog-specific drawables; any other carrier falls back to its
            // own icon resource.
            if (primary == Carrier.SKT) {
                iconRes = R.drawable.ic_select_skt;
            } else if (primary == Carrier.KT) {
                iconRes = R.drawable.ic_select_kt;
            } else if (primary == Carrier.LG) {
                iconRes = R.drawable.ic_select_lg;
            } else {
                iconRes = primary.getIconResId();
            }
            label.setVisibility(View.GONE);
            mainIcon.setImageResource(iconRes);
            mainIcon.setVisibility(View.VISIBLE);
        }
        if (secondary != null) {
            // LG is the default, so any secondary other than SKT or KT, LG included, gets the LG
            // sub icon.
            int subRes = R.drawable.ic_sub_lg;
            if (secondary == Carrier.SKT) {
                subRes = R.drawable.ic_sub_skt;
            } else if (secondary == Carrier.KT) {
                subRes = R.drawable.ic_sub_kt;
            }
            subIcon.setImageResource(subRes);
            subIcon.setVisibility(View.VISIBLE);
        } else {
            subIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_form_select, container, false);
    }

    public SelectionListener getCallback() {
        return this.callback;
    }

    protected void saveSelection(boolean result, boolean internal) {
        // Asks the list fragment to load forms for the current carrier pair, passing both flags
        // through unchanged.
        this.listFragment.loadForms(result, this.telecom, this.subTelecom, internal);
    }

    protected void resetItems() {
        this.listFragment.resetSelection();
    }

    protected void commitItems() {
        this.listFragment.commitSelection();
    }

    public void setCallback(SelectionListener listener) {
        this.callback = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied each time the dialog starts, before refreshView redraws the subclass views for
        // the current carriers.
        this.requireDialog().getWindow().setSoftInputMode(35);
        this.refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The carriers must be read before the list fragment's arguments are built, because
        // buildSelectionBundle copies these fields into them.
        this.telecom = StringUtil.getSerializableArg(this.getArguments(), "telecom", Carrier.class);
        this.subTelecom = StringUtil.getSerializableArg(this.getArguments(), "subTelecom", Carrier.class);
        this.listFragment = this.createListFragment();
        this.listFragment.setArguments(this.buildSelectionBundle());
        // commitNow attaches the list fragment synchronously, so listFragment is in place before
        // any button handler can call into it.
        this.getChildFragmentManager().beginTransaction().replace(R.id.fl_form_list, this.listFragment).commitNow();
        // Touches outside the dialog do not cancel it.
        this.requireDialog().setCanceledOnTouchOutside(false);
        ((TextView) this.getView().findViewById(R.id.tv_form_title)).setText(this.getTitle());
        this.setupPickers();
        // The first icons come from the argument carriers; the picker path redraws them later.
        this.updateCarrierIcons(this.telecom, this.subTelecom);
        this.getView().findViewById(R.id.btn_form_confirm).setOnClickListener(this::onConfirmClicked);
        this.getView().findViewById(R.id.btn_form_close).setOnClickListener(this::onCloseClicked);
        // Both close buttons share one handler, which tells them apart by id.
        this.getView().findViewById(R.id.btn_dialog_close).setOnClickListener(this::onCloseClicked);
        this.getView().findViewById(R.id.btn_form_reset).setOnClickListener(this::onResetClicked);
        this.getView().findViewById(R.id.btn_form_history).setOnClickListener(this::onHistoryClicked);
    }

    @Override
    protected int getDialogHeight() {
        // The height is the screen height minus the larger of a dimension resource and twice the
        // default padding. For example, a 1920 px screen with a 16 px dimension and 10 px default
        // padding gives max(16, 20) = 20, so the dialog is 1900 px tall.
        int minPadding = getContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding);
        int padding = Math.max(minPadding, StringUtil.getDefaultPadding(getContext()) * 2);
        return StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) - padding;
    }
}
