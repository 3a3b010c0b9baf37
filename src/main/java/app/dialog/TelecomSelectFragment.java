/*
 * Category list fragment that filters its categories and items by a chosen carrier pair and by
 * wireless or wired service. TelecomFactory passes the carriers and the mode as arguments, which
 * onCreate reads, and onViewCreated shows the carrier icons, the type label and a share button.
 * Tapping the type label opens a two-button picker, and tapping the carrier row opens a carrier
 * picker. Both paths update the fields and pageType, redraw the icons and call loadCategories,
 * while addCategoryParams and addItemParams add the pair code and the type name to requests. The
 * share button opens a PrintShareFragment with the same carriers.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.picker.ModelPickerDialog;
import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ServiceType;
import app.print2.PrintShareFragment;
import app.ui.PhotoHost;
import app.ui.StringUtil;

public class TelecomSelectFragment extends CategoryListFragment {
    /**
     * Current carrier pair; subTelecom may be null, which hides the sub icon.
     */
    Carrier subTelecom;
    Carrier telecom;
    ImageView mainIcon;
    /**
     * Kept in step with pageType by updateTypeLabel and passed to the share dialog.
     */
    boolean mobileMode;
    ImageView subIcon;
    ImageView switchButton;
    TextView typeText;
    PhotoHost termsHost;

    /** The screen that prints as the consultation sheet (상담내역서) before the picked forms. */
    public void setTermsForm(PhotoHost host) {
        this.termsHost = host;
    }

    public static class TelecomFactory extends CategoryListFragment.FragmentArgs {

        boolean mobileMode;
        Carrier subTelecom;
        Carrier telecom;

        public TelecomFactory(String name, Carrier carrier, Carrier carrier2, boolean mobileMode) {
            super(name);
            this.telecom = carrier;
            this.subTelecom = carrier2;
            this.mobileMode = mobileMode;
        }

        @Override
        protected CategoryListFragment newFragment() {
            return new TelecomSelectFragment();
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = super.toBundle();
            bundle.putSerializable("telecom", this.telecom);
            bundle.putSerializable("subTelecom", this.subTelecom);
            bundle.putBoolean("isMobileMode", this.mobileMode);
            return bundle;
        }

        @Override
        protected ServiceType pageType() {
            // The initial page type follows the mode flag: true gives PHONE and false gives CABLE.
            if (this.mobileMode) {
                return ServiceType.PHONE;
            }
            return ServiceType.CABLE;
        }
    }


    private void showPlanDialog(View view) {
        // The share dialog gets the current carriers and mode; the terms sheet is added only when
        // a host was set.
        BasePlanFragment.BasePlanBuilder factory = new PrintShareFragment.Companion.Factory(mobileMode);
        factory.setTelecom(telecom);
        factory.setSubTelecom(subTelecom);
        PrintShareFragment fragment = (PrintShareFragment) factory.build();
        if (termsHost != null) fragment.setTermsSheet(PrintFormFragment.sheetOf("상담내역서", termsHost));
        fragment.show(getActivity().getSupportFragmentManager(), getTag());
    }

    private void applySelection(final ServiceType type, androidx.fragment.app.DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
        // The fields and pageType are set before loadCategories, so requests built afterwards
        // carry the newly picked pair and type.
        dialog.dismiss();
        this.telecom = carrier;
        this.subTelecom = subCarrier;
        this.pageType = type;
        updateTypeLabel(type);
        updateIcons(this.telecom, this.subTelecom);
        loadCategories();
    }

    private void onTypeClicked(final int type, View v) {
        // Index 0 is the first button in showTypePicker, the wireless one.
        final boolean wireless = (type == 0);
        final ServiceType serviceType = wireless ? ServiceType.PHONE : ServiceType.CABLE;
        // Wireless needs a pair that passes isEligible, and wired needs one that passes isPrimary.
        boolean requiresReselect = (wireless && !Carrier.isEligible(telecom, subTelecom))
                || (!wireless && !Carrier.isPrimary(telecom, subTelecom));
        // The current carriers don't suit the chosen type: fall back to a default pair or let the user pick again
        if (requiresReselect) {
            // An SK Telecom primary is reset to plain SKT with no secondary. The other case is a
            // wired pick with Hello, where wireless is false, so subTelecom becomes null.
            if (Carrier.isSkTelecom(telecom) || (!wireless && telecom == Carrier.Hello)) {
                if (Carrier.isSkTelecom(telecom)) {
                    telecom = Carrier.SKT;
                    subTelecom = null;
                } else {
                    subTelecom = wireless ? Carrier.LG : null;
                }
                pageType = serviceType;
                updateIcons(telecom, subTelecom);
            } else {
                // Returns without reloading, because applySelection sets the type, label, icons
                // and categories once a pair is picked.
                showSelectionDialog(wireless, (dialog, carrier, subCarrier) ->
                        applySelection(serviceType, dialog, carrier, subCarrier));
                return;
            }
        }
        // Reached when the pair already suits the type or was reset above; the label and the list
        // are then updated for the new type.
        pageType = serviceType;
        updateTypeLabel(serviceType);
        loadCategories();
    }

    private void showTypePicker(View v) {
        // The icon, label and listener arrays are parallel, so index 0 is wireless and 1 is wired;
        // each lambda captures its own copy of the index.
        int[] icons = new int[]{R.drawable.ic_type_wireless, R.drawable.ic_type_wired};
        String[] labels = new String[]{"무선자료", "유선자료"};
        View.OnClickListener[] listeners = new View.OnClickListener[2];
        for (int i = 0; i < 2; i++) {
            final int index = i;
            listeners[i] = view -> onTypeClicked(index, view);
        }
        new ButtonListDialog.ButtonDialogBuilder(icons, labels, listeners)
                .build().show(getParentFragmentManager(), ButtonListDialog.class.getSimpleName());
    }


    private void applyCarrierSelection(androidx.fragment.app.DialogFragment dialog, Carrier carrier, Carrier subCarrier) {
        dialog.dismiss();
        this.telecom = carrier;
        this.subTelecom = subCarrier;
        updateIcons(carrier, subCarrier);
        loadCategories();
    }

    private void onCarrierClicked(View v) {
        // The picker is limited to phone carriers only while the page shows PHONE.
        boolean mobile = pageType == ServiceType.PHONE;
        showSelectionDialog(mobile, (dialog, carrier, subCarrier) ->
                applyCarrierSelection(dialog, carrier, subCarrier));
    }

    private void updateIcons(Carrier primary, Carrier secondary) {
        // The primary must not be null, since its icon id is read before any check; SKT swaps in
        // the select drawable.
        int mainIcon = primary.getIconResId();
        if (primary == Carrier.SKT) {
            mainIcon = R.drawable.ic_select_skt;
        }
        this.mainIcon.setImageResource(mainIcon);
        if (secondary == null) {
            this.subIcon.setVisibility(View.GONE);
            return;
        }
        this.subIcon.setVisibility(View.VISIBLE);
        // Any secondary other than SKT or KT gets the LG sub icon.
        int subIconRes = R.drawable.ic_sub_lg;
        if (secondary == Carrier.SKT) {
            subIconRes = R.drawable.ic_sub_skt;
        } else if (secondary == Carrier.KT) {
            subIconRes = R.drawable.ic_sub_kt;
        }
        this.subIcon.setImageResource(subIconRes);
    }

    private void updateTypeLabel(ServiceType type) {
        // Also keeps mobileMode in step; any other type, such as PRINT, clears the label and
        // leaves mobileMode unchanged.
        if (type == ServiceType.PHONE) {
            this.typeText.setText("무선");
            this.mobileMode = true;
        } else if (type == ServiceType.CABLE) {
            this.typeText.setText("유선");
            this.mobileMode = false;
        } else {
            this.typeText.setText("");
        }
    }

    private void showSelectionDialog(boolean wireless, ModelPickerDialog.ClickListener listener) {
        ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();
        builder.setPhone(wireless);
        builder.build();
        ModelPickerDialog dialog = builder.build();
        dialog.setClickListener(listener);
        dialog.show(getParentFragmentManager(), ButtonListDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.telecom = StringUtil.getSerializableArg(getArguments(), "telecom", Carrier.class);
        this.subTelecom = StringUtil.getSerializableArg(getArguments(), "subTelecom", Carrier.class);
        // A missing isMobileMode key defaults to false.
        this.mobileMode = getArguments().getBoolean("isMobileMode");
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected void addCategoryParams(ItemListRequest request) {
        // Both request kinds carry the same two params: the numeric code for the carrier pair and
        // the page type's enum name, such as PHONE; pageType must not be null.
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.telecom, this.subTelecom));
        request.addParam("pm_type", this.pageType.name());
    }

    @Override
    protected void addItemParams(ItemListRequest request) {
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.telecom, this.subTelecom));
        request.addParam("pm_type", this.pageType.name());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.typeText = getView().findViewById(R.id.tv_category_type);
        this.mainIcon = getView().findViewById(R.id.iv_category_telecom);
        this.subIcon = getView().findViewById(R.id.iv_category_subtelecom);
        this.switchButton = getView().findViewById(R.id.btn_category_share);
        this.switchButton.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.ll_category_telecom).setVisibility(View.VISIBLE);
        // The first label uses the pageType set by the superclass, and the icons use the carriers
        // read in onCreate.
        updateTypeLabel(this.pageType);
        updateIcons(this.telecom, this.subTelecom);
        this.switchButton.setOnClickListener(this::showPlanDialog);
        this.typeText.setOnClickListener(this::showTypePicker);
        View.OnClickListener carrierClick = this::onCarrierClicked;
        // The whole carrier frame, not just the icons, opens the carrier picker.
        getView().findViewById(R.id.fl_category_telecom).setOnClickListener(carrierClick);
        getView().findViewById(R.id.tv_category_type).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.fl_category_telecom).setVisibility(View.VISIBLE);
    }
}
