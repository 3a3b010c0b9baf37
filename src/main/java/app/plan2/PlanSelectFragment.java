/*
 * Shows one row per carrier plan with its price and a limit, and lets the user choose between
 * automatic tiers (high, low) and manual selection, storing the choice as the host's part type.
 * onCreateView finds the views and sets the selected state, then setupListeners adds the rows,
 * attaches listeners and fills the rows either from stored items or through confirmPlan, which
 * reloads settings first. Each row's tag is the numeric code of its carrier pair, which
 * refreshPrices uses to look up the voucher in the host's items. In manual mode a row tap opens a
 * picker through PlanClickListener, and ResultCallback merges the chosen plan and repaints.
 */
package app.plan2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.carrier.Carrier;
import app.plan.parser.SearchResponseParser;
import app.plan.Voucher;
import app.core.monkeysphone.ActSearch;
import app.core.monkeysphone.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;

public class PlanSelectFragment extends BaseFormFragment {

    @Override
    public String getTitle() {
        return "요금제를 선택해주세요.";
    }

    ActSearch searchActivity;
    View rootView;
    /**
     * Tier buttons, index 0 high and index 1 low; onCreateView replaces this array with the found
     * views.
     */
    View[] tierViews = new View[2];
    View manualView;
    View autoView;
    /**
     * Holds the rows built by createPlanRow; every row has txt_plan and txt_limit children that
     * the update methods rely on.
     */
    LinearLayout planContainer;

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Rebuilds the items before loading settings. The callback switches to manual selection when
     * an automatic tier is active and nonePriced() holds. Otherwise it repaints the rows.
     */
    private void confirmPlan() {
        searchActivity.refreshItems();
        ((ActSearch) requireActivity()).loadSearchSettings(searchActivity, new Runnable() {
            @Override
            public void run() {
                if (searchActivity.getPartType() != SearchResponseParser.PlanPriority.MANUAL && searchActivity.nonePriced()) {
                    ToastUtil.showToast(searchActivity, "지정된 요금제가 없습니다.\n요금제를 직접 설정해주세요.");
                    selectManualPlan();
                } else {
                    refreshPrices();
                }
            }
        }, true);
    }

    private View createPlanRow(Carrier carrier, Carrier subCarrier) {
        // The key becomes the row tag, which refreshPrices passes to getItems.
        String key = Carrier.getNumericCodeForPair(carrier, subCarrier);
        View row = View.inflate(searchActivity, R.layout.view_plan_row, null);
        ImageView icon = row.findViewById(R.id.img_plan_icon);
        ImageView badge = row.findViewById(R.id.img_plan_bulb);
        icon.setImageResource(CarrierPickerFragment.logoResIdOf(carrier));
        badge.setVisibility(subCarrier == null ? View.GONE : View.VISIBLE);
        // The badge shows only for rows with a sub carrier; SKT and KT get their own logos and
        // anything else the LG logo.
        badge.setImageResource(subCarrier == Carrier.SKT
                ? R.drawable.ic_plan_sk_logo : (subCarrier == Carrier.KT ? R.drawable.ic_plan_kt_logo : R.drawable.ic_plan_lg_logo));
        row.setOnClickListener(new PlanClickListener(PlanSelectFragment.this, carrier, subCarrier));
        row.setTag(key);
        return row;
    }

    int getLimitIndex(Carrier carrier, String limit) {
        // These three literals return 0 directly, not an entry from the array.
        if (limit.equals("무제한")) {
            return 0;
        } else if (limit.equals("0 건")) {
            return 0;
        } else if (limit.equals("50 건")) {
            return 0;
        }
        int count = StringUtil.toInt(limit);
        // SKT counts carry 50 extra, matching the 50 ResultCallback adds, so they are taken off
        // here; if toInt yields 150 for SKT, count becomes 100 and index 1 is chosen.
        if (carrier == Carrier.SKT) {
            count -= 50;
        }
        // A count matching none of the listed values keeps index 0.
        int index = 0;
        if (count == 0 || count == 50) {
            index = 0;
        } else if (count == 100) {
            index = 1;
        } else if (count == 200) {
            index = 2;
        } else if (count == 500) {
            index = 3;
        } else if (count == 700) {
            index = 4;
        } else if (count == 1000) {
            index = 5;
        }
        // Returns the chosen limitPhone entry as an integer; the array needs at least six entries
        // that parse as integers, or this throws.
        return Integer.parseInt(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.limitPhone)))
                .get(index));
    }

    private String formatPriceLabel(String title, int min) {
        StringBuilder sb = new StringBuilder();

        if (StringUtil.isEmpty(title) == false) {
            sb.append(title);
            // A positive amount gets a tenth added by integer division and is cut down to a
            // multiple of 10; 1234 gives 1234 + 123 = 1357, shown as 1350. Zero or negative
            // amounts show the title alone.
            if (min > 0) {
                int vat = min + min / 10;
                int rem = vat % 10;
                if (rem != 0) {
                    vat -= rem;
                }

                sb.append(" ").append("(")
                        .append(StringUtil.formatNumber(vat)).append("원)");
            }
        }
        // An empty title gives an empty label in manual mode and "-" otherwise, whatever the
        // amount.
        String ss = sb.toString();
        if (ss.length() == 0) {
            if (searchActivity.getPartType() == SearchResponseParser.PlanPriority.MANUAL) {
                ss = "";
            } else {
                ss = "-";
            }
        }

        return ss;
    }

    private void setupListeners() {
        // Shared by both tier buttons and autoView; any view other than btn_plan_high sets LOW, so
        // tapping autoView picks the low tier. Taps on an already selected view are ignored.
        View.OnClickListener l = new View.OnClickListener() {
            public void onClick(View v) {
                if (v.isSelected() == false) {
                    searchActivity.setPartType(v.getId() == R.id.btn_plan_high ? SearchResponseParser.PlanPriority.HIGH : SearchResponseParser.PlanPriority.LOW);
                    updateSelectionState();
                    confirmPlan();
                    updateHints(true);
                }
            }
        };
        for (View v : tierViews) {
            v.setOnClickListener(l);
        }

        autoView.setOnClickListener(l);
        manualView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                selectManualPlan();
                updateHints(false);
            }
        });
        // Only carriers with a plan in the host get rows: a non-Hello-Mobile carrier gets one,
        // Carrier.Hello gets two with KT and LG sub carriers, and other Hello-Mobile carriers get
        // none.
        for (int i = 0; i < CarrierPickerFragment.carriers.length; ++i) {
            if (searchActivity.containsPlan(CarrierPickerFragment.carriers[i])) {
                Carrier carrier = CarrierPickerFragment.carriers[i];
                if (Carrier.isHelloMobile(carrier) == false) {
                    planContainer.addView(createPlanRow(carrier, null));
                } else if (carrier == Carrier.Hello) {
                    planContainer.addView(createPlanRow(CarrierPickerFragment.carriers[i], Carrier.KT));
                    planContainer.addView(createPlanRow(CarrierPickerFragment.carriers[i], Carrier.LG));
                }
            }
        }

        // Expects at least one row, since getChildAt on an empty container gets index -1 and
        // returns null.
        planContainer.getChildAt(planContainer.getChildCount() - 1).setBackgroundColor(Color.WHITE);
        // Rows are filled from stored items when all are priced or in manual mode; otherwise
        // settings are reloaded first through confirmPlan.
        if (searchActivity.allPriced()) {
            refreshPrices();
        } else if (searchActivity.getPartType() == SearchResponseParser.PlanPriority.MANUAL) {
            refreshPrices();
        } else {
            confirmPlan();
        }
        updateHints(searchActivity.getPartType() != SearchResponseParser.PlanPriority.MANUAL);
    }

    /**
     * Sets the empty-text hint on each row's txt_plan: true gives the first literal, false the
     * second; callers pass true for automatic tiers and false for manual.
     */
    private void updateHints(boolean manual) {
        for (int i = 0; i < planContainer.getChildCount(); ++i) {
            ((TextView) planContainer.getChildAt(i).findViewById(R.id.txt_plan))
                    .setHint(manual ? "설정된 요금제가 없습니다" : "요금제를 선택해주세요");
        }
    }

    /**
     * Shrinks the manual label from its first "(" to the end to 70 percent; the text must contain
     * "(", since indexOf returns -1 otherwise and setSpan rejects it.
     */
    private void styleTitleSpan() {
        TextView tv = manualView.findViewById(R.id.txt_manual);
        String txt = tv.getText().toString();
        int spanIndex = tv.getText().toString().indexOf("(");
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        ssb.setSpan(new RelativeSizeSpan(0.7f), spanIndex, txt.length(), 0);
        tv.setText(ssb);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_plan_select, container, false);
        searchActivity = (ActSearch) requireActivity();
        tierViews = new View[]{
                findView(R.id.btn_plan_high),
                findView(R.id.btn_plan_low)
        };
        manualView = findView(R.id.msp_manual);
        autoView = findView(R.id.msp_auto);
        planContainer = (LinearLayout) findView(R.id.lay_plans);

        // Runs before setupListeners adds rows, so only the buttons change here and the row loop
        // finds no children.
        updateSelectionState();
        setupListeners();
        styleTitleSpan();

        return rootView;
    }

    protected void updateSelectionState() {

        // Here manual is true for the automatic tiers, that is whenever the part type is not
        // MANUAL.
        boolean manual = searchActivity.getPartType() != SearchResponseParser.PlanPriority.MANUAL;
        autoView.setSelected(manual);
        tierViews[0].setSelected(searchActivity.getPartType() == SearchResponseParser.PlanPriority.HIGH);
        tierViews[1].setSelected(searchActivity.getPartType() == SearchResponseParser.PlanPriority.LOW);
        manualView.setSelected(!manual);

        // Width 0 with weight 3 lets the weight size txt_plan, and -2 is WRAP_CONTENT height; in
        // manual mode txt_plan also gets a left margin while txt_limit is hidden.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 3.0f);
        lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.spacing_small);
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.spacing_small);
        lp.leftMargin = manual ? 0 : getResources().getDimensionPixelOffset(R.dimen.spacing_small);

        for (int i = 0; i < planContainer.getChildCount(); ++i) {
            planContainer.getChildAt(i).findViewById(R.id.txt_plan).setLayoutParams(lp);
            planContainer.getChildAt(i).findViewById(R.id.txt_limit).setVisibility(manual ? View.VISIBLE : View.GONE);
        }
    }

    protected void refreshPrices() {
        for (int i = 0; i < planContainer.getChildCount(); ++i) {
            View row = planContainer.getChildAt(i);
            // A row whose code has no item shows "-" in both fields.
            Voucher voucher = (Voucher) searchActivity.getItems().get(row.getTag().toString());
            String name;
            String limit;

            if (voucher == null) {
                name = "-";
                limit = "-";
            } else {
                // The name uses display name and amount, the limit uses product name and the
                // alternate amount, both through formatPriceLabel.
                name = formatPriceLabel(voucher.getDisplayName(), voucher.getAmount());
                limit = formatPriceLabel(voucher.getProductName(), voucher.getAmountAlt());
            }
            ((TextView) row.findViewById(R.id.txt_plan)).setText(name);
            ((TextView) row.findViewById(R.id.txt_limit)).setText(limit);
            row.findViewById(R.id.txt_limit).setVisibility(searchActivity.getPartType() != SearchResponseParser.PlanPriority.MANUAL ? View.VISIBLE : View.GONE);
        }
    }

    protected void selectManualPlan() {
        // The part type is set first so refreshPrices and updateSelectionState both draw the
        // manual layout.
        searchActivity.setPartType(SearchResponseParser.PlanPriority.MANUAL);
        searchActivity.refreshItems();
        refreshPrices();
        updateSelectionState();
    }
}
