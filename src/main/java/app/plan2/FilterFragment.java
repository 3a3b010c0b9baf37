/*
 * Lets the user pick search filters and a price sort on an ActSearch host, keeping the host's
 * getters as the only state and redrawing from them. onCreateView looks up the views, fills
 * priceOptions, then calls setupListeners, which draws once and attaches three click listeners.
 * Each listener writes new flags or sort settings into the host and then calls applyFilterState,
 * which clears every toggle and option and reselects them from the host. Three toggles cover two
 * flags, four toggles cover three flags, and eight options cover four sort types, each in a plain
 * and an alternate form.
 */
package app.plan2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.plan.PriceType;
import app.core.monkeysphone.ActSearch;
import app.core.monkeysphone.R;
import app.ui.ToastUtil;

public class FilterFragment extends BaseFormFragment {

    /**
     * Host activity, assigned in onCreateView; all three listeners and applyFilterState read and
     * write it.
     */
    ActSearch searchActivity;
    View rootView;
    /**
     * The eight price options in onCreateView's order; it must be filled before applyFilterState
     * runs, since that method loops over it.
     */
    View[] priceOptions;
    View combinedToggle;
    View leftToggle;
    View rightToggle;
    View allGroupToggle;
    View groupAToggle;
    View groupBToggle;
    View groupCToggle;
    View factoryPriceOption;
    View factoryPriceAltOption;
    View discountOption;
    View discountAltOption;
    View halfPriceOption;
    View halfPriceAltOption;
    View totalPriceOption;
    View totalPriceAltOption;

    /**
     * Redraws every toggle from host state in full, so it can run after any change without
     * leftover selection from the previous state.
     */
    private void applyFilterState() {

        rightToggle.setSelected(false);
        leftToggle.setSelected(false);
        combinedToggle.setSelected(false);
        allGroupToggle.setSelected(false);
        groupAToggle.setSelected(false);
        groupBToggle.setSelected(false);
        groupCToggle.setSelected(false);

        // Each option's grandparent carries the highlight, so its background is reset here before
        // the chosen one is highlighted below.
        for (View view : priceOptions) {
            view.setSelected(false);
            ((View) view.getParent().getParent()).setBackgroundResource(R.drawable.bgDefault);
        }

        // When both flags hold, only combinedToggle is lit and the two single toggles stay off;
        // showAll true with searchEnabled false lights leftToggle alone.
        if (searchActivity.getShowAll() && searchActivity.getSearchEnabled()) {
            combinedToggle.setSelected(true);
        } else {
            if (searchActivity.getShowAll()) {
                leftToggle.setSelected(true);
            }
            if (searchActivity.getSearchEnabled()) {
                rightToggle.setSelected(true);
            }
        }
        // Same rule for three flags: all three true lights allGroupToggle alone, otherwise each
        // true flag lights its own toggle, and none is lit when all are false.
        if (searchActivity.getCardAllowed() && searchActivity.getFiltered() && searchActivity.getEasyAllowed()) {
            allGroupToggle.setSelected(true);
        } else {
            if (searchActivity.getCardAllowed()) {
                groupAToggle.setSelected(true);
            }
            if (searchActivity.getFiltered()) {
                groupBToggle.setSelected(true);
            }
            if (searchActivity.getEasyAllowed()) {
                groupCToggle.setSelected(true);
            }
        }
        // The sort type picks the pair and getCompleted picks its alternate member; a sort type
        // outside the four leaves targetOption null and no option lit.
        View targetOption = null;
        if (searchActivity.getSortType() == PriceType.FACTORYPRICE) {
            if (searchActivity.getCompleted()) {
                targetOption = factoryPriceAltOption;
            } else {
                targetOption = factoryPriceOption;
            }
        } else if (searchActivity.getSortType() == PriceType.DISCOUNT) {
            if (searchActivity.getCompleted()) {
                targetOption = discountAltOption;
            } else {
                targetOption = discountOption;
            }
        } else if (searchActivity.getSortType() == PriceType.HALBUPRICE) {
            if (searchActivity.getCompleted()) {
                targetOption = halfPriceAltOption;
            } else {
                targetOption = halfPriceOption;
            }
        } else if (searchActivity.getSortType() == PriceType.TOTALPRICE) {
            if (searchActivity.getCompleted()) {
                targetOption = totalPriceAltOption;
            } else {
                targetOption = totalPriceOption;
            }
        }

        // The chosen option's grandparent gets the highlight background and the option itself is
        // selected.
        if (targetOption != null) {
            ((View) targetOption.getParent().getParent()).setBackgroundResource(R.drawable.orange0);
            targetOption.setSelected(true);
        }
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    private void setupListeners() {
        applyFilterState();

        View.OnClickListener l = new View.OnClickListener() {
            public void onClick(View v) {

                v.setSelected(!v.isSelected());
                // These three calls leave only the tapped toggle selected, and the two flags
                // follow from it: combined sets both, left sets only showAll, right sets only
                // searchEnabled.
                combinedToggle.setSelected(v.equals(combinedToggle));
                rightToggle.setSelected(v.equals(rightToggle));
                leftToggle.setSelected(v.equals(leftToggle));
                searchActivity.setShowAll(combinedToggle.isSelected() || leftToggle.isSelected());
                searchActivity.setSearchEnabled(combinedToggle.isSelected() || rightToggle.isSelected());
                applyFilterState();
            }
        };
        combinedToggle.setOnClickListener(l);
        leftToggle.setOnClickListener(l);
        rightToggle.setOnClickListener(l);

        View.OnClickListener filterChoiceListener = new View.OnClickListener() {
            public void onClick(View v) {
                // active means all three flags are on, the state drawn as allGroupToggle.
                boolean active = searchActivity.getCardAllowed() && searchActivity.getFiltered() && searchActivity.getEasyAllowed();
                // allGroupToggle turns all three flags on; tapping it while already active changes
                // nothing.
                if (v.getId() == allGroupToggle.getId()) {
                    if (active == false) {
                        searchActivity.setCardAllowed(true);
                        searchActivity.setFiltered(true);
                        searchActivity.setEasyAllowed(true);
                    }
                } else if (v.getId() == groupAToggle.getId()) {
                    // With card on and not active, card and filtered are cleared only if easy is
                    // on, so the group is never left empty; card plus easy becomes easy alone.
                    // Otherwise card turns on with filtered off, and from the all-on state easy
                    // goes off too, leaving card alone.
                    if (searchActivity.getCardAllowed() && active == false) {
                        if (searchActivity.getEasyAllowed()) {
                            searchActivity.setCardAllowed(false);
                            searchActivity.setFiltered(false);
                        }
                    } else {
                        searchActivity.setCardAllowed(true);
                        searchActivity.setFiltered(false);
                        if (active) {
                            searchActivity.setEasyAllowed(false);
                        }
                    }
                } else if (v.getId() == groupCToggle.getId()) {
                    // Mirror of groupAToggle for easy: with easy on and not active, it turns off
                    // only if card is on; otherwise easy turns on, and from the all-on state card
                    // and filtered go off, leaving easy alone.
                    if (searchActivity.getEasyAllowed() && active == false) {
                        if (searchActivity.getCardAllowed()) {
                            searchActivity.setEasyAllowed(false);
                        }
                    } else {
                        if (active) {
                            searchActivity.setCardAllowed(false);
                            searchActivity.setFiltered(false);
                        }
                        searchActivity.setEasyAllowed(true);
                    }
                } else if (searchActivity.getFiltered() && active == false) {
                    searchActivity.setFiltered(false);
                } else if (searchActivity.getCardAllowed() && active == false) {
                    searchActivity.setFiltered(true);
                } else {
                    ToastUtil.showToast(searchActivity, "공시지원을 선택해주세요.");
                }
                // Runs after every branch, the toast branch included.
                applyFilterState();
            }
        };
        allGroupToggle.setOnClickListener(filterChoiceListener);
        groupAToggle.setOnClickListener(filterChoiceListener);
        groupBToggle.setOnClickListener(filterChoiceListener);
        groupCToggle.setOnClickListener(filterChoiceListener);

        View.OnClickListener priceOptionListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing, so exactly the current
                // option stays selected.
                if (v.isSelected() == false) {
                    if (v.getId() == factoryPriceOption.getId() || v.getId() == factoryPriceAltOption.getId()) {
                        searchActivity.setSortType(PriceType.FACTORYPRICE);
                        // The alternate member of a pair sets completed to true and the plain
                        // member to false; applyFilterState maps the same pair back to the view.
                        searchActivity.setCompleted(v.getId() == factoryPriceAltOption.getId());
                    } else if (v.getId() == discountOption.getId() || v.getId() == discountAltOption.getId()) {
                        searchActivity.setSortType(PriceType.DISCOUNT);
                        searchActivity.setCompleted(v.getId() == discountAltOption.getId());
                    } else if (v.getId() == halfPriceOption.getId() || v.getId() == halfPriceAltOption.getId()) {
                        searchActivity.setSortType(PriceType.HALBUPRICE);
                        searchActivity.setCompleted(v.getId() == halfPriceAltOption.getId());
                    } else if (v.getId() == totalPriceOption.getId() || v.getId() == totalPriceAltOption.getId()) {
                        searchActivity.setSortType(PriceType.TOTALPRICE);
                        searchActivity.setCompleted(v.getId() == totalPriceAltOption.getId());
                    }
                    applyFilterState();
                }
            }
        };
        for (View view : priceOptions) {
            view.setOnClickListener(priceOptionListener);
        }
    }

    @Override
    public String getTitle() {
        return "맞춤검색 기준을 선택해주세요.";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_price_filter, container, false);
        // requireActivity throws if the fragment is not attached, and the cast requires an
        // ActSearch host.
        searchActivity = (ActSearch) requireActivity();
        combinedToggle = findView(R.id.tab_all);
        leftToggle = findView(R.id.tab_admin);
        rightToggle = findView(R.id.tab_search);
        allGroupToggle = findView(R.id.tab_all_group);
        groupAToggle = findView(R.id.tab_group_a);
        groupBToggle = findView(R.id.tab_group_b);
        groupCToggle = findView(R.id.tab_group_c);
        factoryPriceOption = findView(R.id.tab_factory_price);
        factoryPriceAltOption = findView(R.id.tab_factory_price_alt);
        discountOption = findView(R.id.tab_discount);
        discountAltOption = findView(R.id.tab_discount_alt);
        halfPriceOption = findView(R.id.tab_half_price);
        halfPriceAltOption = findView(R.id.tab_half_price_alt);
        totalPriceOption = findView(R.id.tab_total_price);
        totalPriceAltOption = findView(R.id.tab_total_price_alt);
        // Built before setupListeners, whose first applyFilterState call loops over it.
        priceOptions = new View[]{factoryPriceOption, factoryPriceAltOption, discountOption, discountAltOption, halfPriceOption, halfPriceAltOption, totalPriceOption, totalPriceAltOption};
        setupListeners();
        return rootView;
    }
}
