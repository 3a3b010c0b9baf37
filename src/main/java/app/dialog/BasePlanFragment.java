/*
 * Base dialog for picking plan forms and sending them to an output, where subclasses supply the
 * header, the live summary and the action for a chosen OutputMode. A BasePlanBuilder packs the
 * carriers and mode flags into the fragment's arguments. onViewCreated reads them back, then wires
 * the four output buttons plus the close and manual buttons. Tab views are toggled through
 * updateSelection, which also refreshes the summary, and an output button runs onPlanSelected only
 * while some tab in tabContainer is selected. Two formatters turn FormItem lists into summary
 * text.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.ui.ToastUtil;
import app.ui.DebouncedClickListener;
import app.ui.StringUtil;
import app.util.ListUtil;

import app.layout.binding.PlanBinding;
import app.layout.binding.TabItemBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import app.pdf.form.FormPdfBuilder;
import app.plan.FormItem;
import app.plan.ServiceEntry;
import app.plan.PlanTier;
import app.carrier.Carrier;

public abstract class BasePlanFragment extends BaseDialog {

    boolean onlyMobileMode = false;
    boolean pending = false;
    protected ServiceEntry planHolder;
    /**
     * Filled in onViewCreated from restored state or the arguments; they stay null when neither
     * bundle carries them.
     */
    public Carrier telecom, subTelecom;
    public boolean mobileMode;
    /**
     * Valid only between onCreateView and onDestroyView; setSummaryText and the tab listeners
     * dereference it, so calls outside that window fail.
     */
    protected PlanBinding binding;

    private void onCloseClicked(View view) {
        StringUtil.hideKeyboard(getActivity());
        dismiss();
    }

    /**
     * Opens the manual as a separate PrintFragment dialog on the parent fragment manager, tagged
     * with that class's simple name.
     */
    private void onPrintClicked(View v) {
        ((PrintFragment) new PrintFragment.PrintFactory("출력 매뉴얼").createFragment())
                .show(getParentFragmentManager(), PrintFragment.class.getSimpleName());
    }

    public boolean isMobileMode() {
        return mobileMode;
    }

    public void setMobileMode(boolean mobileMode) {
        this.mobileMode = mobileMode;
    }

    protected abstract String getSummaryText();

    protected abstract String getHeaderText();

    // Lists items grouped by name, e.g. "group(item, item 2장), group2(item)"
    protected String formatPlanList(List list) {

        // A null list gives an empty string, and so does an empty one. A group opens with its name
        // and "(" when its category differs from the previous item's, and ")" closes it when the
        // next item's category differs or the list ends. Any copy count other than 1 adds " N장".
        // Example: A/x×1, A/y×2, B/z×1 gives "A(x, y 2장), B(z)".
        if (list == null)
            return "";

        StringBuilder sb = new StringBuilder();
        // Only neighbouring items are compared, so a category forms a single group only when the
        // sorted list keeps its items adjacent.
        List<FormItem> sorted = ListUtil.sortByGroup(list);

        for (int i = 0; i < sorted.size(); i++) {

            // The separator between groups is written here, before the next group's name, not
            // after the closing bracket.
            if (i == 0 || !sorted.get(i).getCategory().equals(sorted.get(i - 1).getCategory())) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(sorted.get(i).getCategory());
                sb.append("(");
            }

            if (sorted.get(i).getCopies() == 1) {
                sb.append(sorted.get(i).getTitle());
            } else {

                FormItem q = sorted.get(i);
                sb.append(sorted.get(i).getTitle());
                sb.append(" ");
                sb.append(q.getCopies());
                sb.append("장");
            }

            if (!(i == sorted.size() - 1) && sorted.get(i).getCategory().equals(sorted.get(i + 1).getCategory())) {

            } else {
                sb.append(")");
            }

            // Items inside one group are separated here, while the comma between groups comes from
            // the group-opening step, so none is doubled.
            if (i < sorted.size() - 1 && sorted.get(i).getCategory().equals(sorted.get(i + 1).getCategory())) {
                sb.append(", ");
            }

        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.hideKeyboard(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the root itself for attaching.
        binding = PlanBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The view must be a tab item layout, since TabItemBinding.bind looks up its child views. The
     * summary is rebuilt after the selection changes, so getSummaryText sees the new state.
     */
    protected void updateSelection(View view, boolean selected) {
        view.setSelected(selected);
        TabItemBinding.bind(view).selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        setSummaryText(getSummaryText());
    }

    protected void bindTab(View rootView, int iconResId, String label) {
        TabItemBinding.bind(rootView).iconImage.setImageResource(iconResId);
        TabItemBinding.bind(rootView).labelText.setText(label);
    }

    protected abstract void onPlanSelected(FormPdfBuilder.OutputMode mode);

    // Runs the output only when at least one tab is selected, otherwise asks the user to pick one
    protected DebouncedClickListener createTabListener(FormPdfBuilder.OutputMode mode) {
        return new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Stops at the first selected child, so onPlanSelected runs once per click however
                // many tabs are selected.
                for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
                    if (binding.tabContainer.getChildAt(i).isSelected()) {
                        onPlanSelected(mode);
                        return;
                    }
                }
                // The toast's verb follows the clicked button: preview and share have their own
                // words, and the framework and PC buttons both fall to the last one.
                String msg = v == binding.previewButton ? "미리보기"
                        : v == binding.shareButton ? "공유"
                        : "출력";
                ToastUtil.showToast(getContext(), msg + "하실 항목을 선택해주세요");
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void setPlanHolder(ServiceEntry planHolder) {
        // The previous holder's category carries over to the new holder. Example: holder A with
        // category T replaced by B leaves B with T. With no previous holder, B's category is set
        // to null, and passing null just clears the holder.
        PlanTier entry = this.planHolder != null ? this.planHolder.getCategory() : null;
        this.planHolder = planHolder;
        if (this.planHolder != null) {
            this.planHolder.setCategory(entry);
        }
    }

    protected void setSummaryText(String text) {
        // The summary is parsed as HTML, so getSummaryText may return markup. Gravity depends on
        // the parsed length: an empty summary is centered, any text is start-aligned.
        binding.summaryText.setText(Html.fromHtml(text));
        if (binding.summaryText.length() == 0) {
            binding.summaryText.setGravity(Gravity.CENTER);
        } else {
            binding.summaryText.setGravity(Gravity.START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pending is cleared each time the dialog stops.
        pending = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelableOnTouchOutside(false);
        if (savedInstanceState == null) {
            // Without restored state the builder's arguments are read, so the keys below must
            // match BasePlanBuilder.createArguments. If both bundles are null, the fields keep
            // their defaults.
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            telecom = StringUtil.getSerializable(savedInstanceState, "telecom", Carrier.class);
            subTelecom = StringUtil.getSerializable(savedInstanceState, "subTelecom", Carrier.class);
            mobileMode = savedInstanceState.getBoolean("isMobileMode");
            onlyMobileMode = savedInstanceState.getBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE");
        }
        // Each output button gets its own listener bound to one OutputMode, and all four share the
        // same selection check.
        binding.previewButton.setOnClickListener(createTabListener(FormPdfBuilder.OutputMode.PREVIEW));
        binding.frameworkButton.setOnClickListener(createTabListener(FormPdfBuilder.OutputMode.FRAMEWORK));
        binding.pcButton.setOnClickListener(createTabListener(FormPdfBuilder.OutputMode.PC));
        binding.shareButton.setOnClickListener(createTabListener(FormPdfBuilder.OutputMode.SHARE));
        binding.headerText.setText(getHeaderText());
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.manualButton.setOnClickListener(this::onPrintClicked);
    }

    @Override
    protected int getDialogHeight() {
        // The margin is the larger of the padding dimension and twice the screen margin. Example:
        // padding 40px and screen margin 16px give max(40, 32) = 40, so a 2000px screen yields
        // 1960px.
        int min = Math.max(getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), StringUtil.getScreenMargin(context) * 2);
        Dialog dialog = requireDialog();
        Objects.requireNonNull(dialog);
        return StringUtil.getScreenHeight(dialog.getWindow().getWindowManager()) - min;
    }

    @Override
    protected int getDialogWidth() {
        // Same margin rule as the height, applied to the screen width.
        int margin = Math.max(getResources().getDimensionPixelSize(R.dimen.bullet_text_padding), StringUtil.getScreenMargin(context) * 2);
        Dialog dialog = requireDialog();
        Objects.requireNonNull(dialog);
        return StringUtil.getScreenWidth(dialog.getWindow().getWindowManager()) - margin;
    }

    /**
     * Items with zero or fewer copies are skipped, and a comma is written only once the builder
     * holds text, so skipped leading items leave no leading comma. With serviceInfo true the count
     * suffix is never added. Example: a×0, b×1, c×3 gives "b, c 3장", or "b, c" with serviceInfo.
     */
    protected String formatSelectedPlans(ArrayList<FormItem> plans, boolean serviceInfo) {
        StringBuilder sb = new StringBuilder();
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).getCopies() > 0) {
                    if (i > 0 && sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(plans.get(i).getTitle());
                    if (plans.get(i).getCopies() > 1 && !serviceInfo) {
                        sb.append(" ");
                        sb.append(plans.get(i).getCopies());
                        sb.append("장");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Collects the carriers and mode flags and hands them over as fragment arguments; subclasses
     * only choose the concrete fragment.
     */
    public abstract static class BasePlanBuilder {

        Carrier telecom, subTelecom;
        boolean onlyMobileMode;
        boolean mobileMode;

        public BasePlanBuilder(boolean mobileMode) {
            this.mobileMode = mobileMode;
        }

        public BasePlanFragment build() {
            BasePlanFragment fragment = createPlanFragment();
            // The arguments are a snapshot taken at build time, so setters called after build do
            // not reach the fragment.
            fragment.setArguments(createArguments());
            return fragment;
        }

        protected abstract BasePlanFragment createPlanFragment();

        /**
         * These keys must match the ones read in onViewCreated.
         */
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", this.telecom);
            bundle.putSerializable("subTelecom", this.subTelecom);
            bundle.putBoolean("isMobileMode", this.mobileMode);
            bundle.putBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE", this.onlyMobileMode);
            return bundle;
        }

        /** Whether the plans are picked for a phone's quote. */
        public void setMobile(boolean mobile) {
            this.mobileMode = mobile;
        }

        public void setOnlyMobileMode(boolean on) {
            this.onlyMobileMode = on;
        }

        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }

        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }
    }
}
