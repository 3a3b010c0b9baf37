/*
 * Shows the results of a plan search inside the hosting ActSearch screen. On view creation it
 * checks that the activity's selected vouchers carry prices, joins them into comma-separated
 * request parameters and sends a SearchResponseParser request. Each VoucherWrapper in the response
 * gets its matching Voucher from the activity applied, is sorted by sortResults using the
 * activity's sort type and flags, and is drawn by populateResults as one card holding a
 * RecyclerView. Each card's ProductAdapter binds PriceCalculator rows through ProductViewHolder,
 * which fills the discount and half-price columns. Picking a new installment period pushes it into
 * every adapter, which re-sorts and rebinds.
 */
package app.plan2;

import app.ui.BottomDividerDecoration;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.ArrayUtil;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PriceCalculator;
import app.plan.PriceType;
import app.plan.Voucher;
import app.plan.VoucherWrapper;

import app.layout.binding.ItemBinding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;

import app.core.monkeysphone.ActSearch;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import app.plan.parser.PlanResponse;
import app.plan.parser.SearchResponseParser;
import app.plan.parser.ServerRequest;

import app.carrier.Carrier;

import picker.ListDialog;

/**
 * Reads all search state from the hosting ActSearch: selected items, sort type, the card, easy,
 * completed, filtered and show-all flags. The cast in onCreateView therefore throws
 * ClassCastException under any other activity.
 */
public class SearchResultFragment extends BaseFormFragment {

    /**
     * Root of the inflated layout; the private findViewById helper searches only inside it, so it
     * must be assigned before any lookup.
     */
    View rootView;
    /**
     * Shows the period with the 개월 suffix and keeps the bare number as its tag; getSelectedMonths
     * parses the tag, not the text.
     */
    TextView monthsButton;
    /**
     * Holds one card per VoucherWrapper. Its parent is cast to ScrollView here and in the row
     * touch listener, so the layout must keep it as the ScrollView's direct child.
     */
    LinearLayout resultContainer;
    ActSearch activity;

    @Override
    public String getTitle() {
        return "검색 결과";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment returns the view and the framework adds
        // it to the container.
        rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        
        activity = (ActSearch) requireActivity();
        monthsButton = (TextView) findViewById(R.id.button_period);
        // The default tag of 24 gives getSelectedMonths a value before the user picks a period.
        monthsButton.setTag("24");
        resultContainer = (LinearLayout) findViewById(R.id.layout_list);
        ((ScrollView) resultContainer.getParent()).requestDisallowInterceptTouchEvent(false);
        
        monthsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option is expected to be a number followed by 개월. Stripping the suffix
                // leaves text such as "12" for setMonths, and Integer.parseInt will throw if
                // anything non-numeric remains.
                final String[] options = getResources().getStringArray(R.array.arrMonthNames);
                ListDialog.Builder builder = new ListDialog.Builder(ArrayUtil.listOf(options));
                ListDialog dialog = builder.build();
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView adapterView, View view,
							int position, long id) {
                        // For example, the option "36개월" becomes "36", which is written to the tag
                        // and pushed into every adapter.
                        setMonths(options[position].replace("개월", ""));
					}
				});
                dialog.show(getParentFragmentManager(), ListDialog.class.getSimpleName());
            }
        });
        
        // The search runs on every view creation; populateResults clears old cards before adding
        // new ones.
        runSearchWithCriteria();

        return rootView;
    }
    
    /**
     * Updates the label and the tag, then walks every child of resultContainer. It assumes each
     * child is a card whose recycler_view holds a ProductAdapter, and any other child breaks the
     * cast.
     */
    private void setMonths(String months) {
    	monthsButton.setText(months + "개월");
    	monthsButton.setTag(months);
    	for (int i=0; i < resultContainer.getChildCount(); i++) {
    		View child = resultContainer.getChildAt(i);
    		RecyclerView recyclerView = findRecyclerView(child);
            ProductAdapter adapter = (ProductAdapter) recyclerView.getAdapter();
            // Each adapter sets the period on its plans, re-sorts its list and rebinds all rows.
            adapter.setMonths(Integer.parseInt(months));
    	}
    }

    private View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Throws NumberFormatException if the tag ever holds non-numeric text.
     */
    private int getSelectedMonths() {
        return Integer.parseInt(monthsButton.getTag().toString());
    }
 
    /**
     * Validates the priced state, builds four request parameters from the activity's items and
     * sends the search. Results arrive asynchronously in onResponse.
     */
    private void runSearchWithCriteria() {

        // In MANUAL mode a single priced voucher is enough; with none, the activity shows its
        // warning and no request is sent.
        if (activity.getPartType() == SearchResponseParser.PlanPriority.MANUAL) {
            if (activity.nonePriced()) {
                activity.warnNoPriceSelected();
                return;
            }
        } else {
            // The settings are reloaded and the search is retried only once allPriced() becomes
            // true. That retry passes this check, so the callback cannot loop. If it stays false,
            // a toast is shown and tab 2 is selected.
            if (!activity.allPriced()) {
                ((ActSearch) requireActivity()).loadSearchSettings(activity, new Runnable() {
					@Override
					public void run() {
						// Runs after loadSearchSettings finishes, with the reloaded state.
						if (!activity.allPriced()) {
							ToastUtil.showToast(activity, "검색 대상 요금제 정보를 확인할 수 없습니다.");
							activity.selectTab(2);
						} else {
							runSearchWithCriteria();
						}
					}
                }, true);
            	// Stops here so the request is built only from the reloaded settings inside the
            	// callback.
            	return;
            }
        }

        // 선택된 요금제들로 검색 요청 파라미터 구성
        final HashMap item = activity.getItems();
        // Obtained from the same getter as item; only its size is read, for the s3 separators.
        HashMap itemType2 = activity.getItems();
        // Counts every key visited, including null and unnamed vouchers, because the increment
        // sits outside both checks.
        int cnt = 0;
        // s1 collects the keys of named vouchers, s2 plan codes and s3 5G values; they are sent as
        // TK_IDX_ARR, PLAN_ARR and PLAN_5G_ARR.
        StringBuilder s1 = new StringBuilder();
        StringBuilder s2 = new StringBuilder("");
        StringBuilder s3 = new StringBuilder("");

        // HashMap iteration order decides the position of each entry in all three strings.
        for (String key : (Set<String>) item.keySet()) {
            Voucher voucher = (Voucher) item.get(key);
            if (voucher == null) continue;

            // Only vouchers with a non-empty display name contribute to s1, s2 or s3.
            if (StringUtil.isEmpty(voucher.getDisplayName()) == false) {
                // When search is enabled, a PHONE4G or TABLET voucher contributes its pending code
                // regardless of part type.
                if (activity.getSearchEnabled() && (voucher.getStatus() == DeviceType.PHONE4G || voucher.getStatus() == DeviceType.TABLET)) {
                    s2.append(voucher.getPendingCode());
                } else if (activity.getPartType() == SearchResponseParser.PlanPriority.MANUAL) {
                    if ((voucher.getStatus() == DeviceType.PHONE4G || voucher.getStatus() == DeviceType.TABLET) && activity.getSearchEnabled()) {
                        s2.append(voucher.getPendingCode());
                    }

                    if ((voucher.getStatus() == DeviceType.PHONE5G || voucher.getStatus() == DeviceType.TABLET_5G) && activity.getShowAll()) {
                        s2.append(voucher.getPendingCode());
                    }

                    if (activity.getShowAll() && activity.getSearchEnabled()
                            && (voucher.getStatus() != DeviceType.PHONE5G && voucher.getStatus() != DeviceType.PHONE4G
                            && voucher.getStatus() != DeviceType.TABLET && voucher.getStatus() != DeviceType.TABLET_5G)) {
                        s2.append(voucher.getPendingCode());
                    }
                } else {
                    // Outside MANUAL mode no code is sent; a single space fills the slot when the
                    // voice remain is non-empty.
                    if (!StringUtil.isEmpty(voucher.getVoiceRemain())) {
                        s2.append(" ");
                    }
                }

                // A comma follows every named entry except when cnt is at the last index of the
                // whole map. With keys A, B and C all named, the result reads A,B,C.
                if (cnt < item.size() - 1) {
                    s2.append(",");
                }

                // s3 carries the voice remain only for 5G alternate status under show-all;
                // otherwise a single space keeps the slot.
                if (activity.getShowAll() && (voucher.getStatusAlt() == DeviceType.PHONE5G || voucher.getStatusAlt() == DeviceType.TABLET_5G)) {
                    s3.append(voucher.getVoiceRemain());
                } else {
                    s3.append(" ");
                }

                if (cnt < itemType2.size() - 1) {
                    s3.append(",");
                }

                // The comma goes before every key after the first, so s1 has no trailing comma
                // whichever entries are skipped.
                if (s1.length() > 0) {
                    s1.append(",");
                }
                s1.append(key);
            }
            cnt++;
        }

        String tmp = activity.getSelectedKeys().toString();
        // Relies on a bracketed, comma-space list such as java.util collections produce. For
        // example, "[3, 7, 9]" becomes "3,7,9" and "[]" becomes an empty string.
        String s4 = tmp.substring(1, tmp.length() - 1).replace(" ", "");

        // Anonymous subclass of SearchResponseParser; onResponse receives the parsed PlanResponse
        // after execute.
        ServerRequest requestMng = new SearchResponseParser(activity, SearchResponseParser.SearchMode.SEARCH) {

            @Override
            public void onResponse(int responseCode, PlanResponse response) {

                ArrayList<VoucherWrapper> wrappers = response.getItems();

                if (wrappers != null) {
                    // Sums rows across all wrappers, skipping null lists, to decide whether
                    // anything is shown.
                    int total = 0;

                    for (int n = 0; n < wrappers.size(); n++) {
                        if (wrappers.get(n).getList() != null) {
                            total += wrappers.get(n).getList().size();
                        }
                    }

                    if (total != 0) {
                        for (VoucherWrapper wrapper : wrappers) {
                            // Looks up the activity's voucher for the wrapper's carrier pair;
                            // HashMap.get returns null when no entry exists for that code.
                            String key = Carrier.getNumericCodeForPair(wrapper.getSourceCarrier(), wrapper.getTargetCarrier());
                            Voucher voucher = (Voucher) activity.getItems().get(key);
                            // applySecond runs before applyFirst, and both run before the list is
                            // sorted and displayed.
                            wrapper.applySecond(voucher);
                            wrapper.applyFirst(voucher);
                            // Each wrapper's list is sorted in place, so the adapters later
                            // receive already-ordered rows.
                            sortResults(wrapper.getSourceCarrier(), wrapper.getTargetCarrier(), wrapper.getList());
                        }

                        populateResults(wrappers);

                        return;
                    }
                }

                // Reached when the response has no wrappers or every list is null or empty; the
                // user is sent back to tab 0 to change the conditions.
                ToastUtil.showToast(requireActivity(), "조건에 충족되는 검색 결과가 없습니다.\n조건을 다시 설정해주세요.");
                ((ActSearch) requireActivity()).selectTab(0);
            }
        };
        requestMng.addParam("TK_IDX_ARR", s1.toString());
        requestMng.addParam("MAKER_ARR", s4);
        requestMng.addParam("PLAN_ARR", s2.toString());
        requestMng.addParam("PLAN_5G_ARR", s3.toString());
        // Parameters must be added before execute, since the request is sent with what has been
        // added so far.
        requestMng.execute(true, true);
    }

    /**
     * Replaces all cards with one card per wrapper in response order. Empty wrappers still get a
     * card that shows the empty-list view instead of the list.
     */
    private void populateResults(ArrayList<VoucherWrapper> wrappers) {
        if (resultContainer.getChildCount() > 0)
            resultContainer.removeAllViews();

        // Counts cards with at least one row and calls size() on every list; the count picks the
        // card height below.
        int wrappersWithVocher = 0;
        for (int i=0; i<wrappers.size(); i++) {
            wrappersWithVocher += wrappers.get(i).getList().size() > 0 ? 1 : 0;
        }

        for (int i = 0; i < wrappers.size(); i++) {
        	VoucherWrapper wrapper = wrappers.get(i);

            // Inflated with no parent, so its LayoutParams are set explicitly before addView.
            View view = View.inflate(activity, R.layout.layout_list_item_product, null);
            RecyclerView recyclerView = findRecyclerView(view);

            ImageView imageCarrierIcon = (ImageView) view.findViewById(R.id.icon_carrier);
            imageCarrierIcon.setImageResource(Carrier.getDispResIdFor(wrapper.getSourceCarrier()));

            ImageView imageHelloLabelIcon = (ImageView) view.findViewById(R.id.icon_hello_carrier);

            // Hello-mobile sources show a label for the network they run on: SKT and KT get their
            // own drawables, and any other target gets the LGT drawable.
            if (Carrier.isHelloMobile(wrapper.getSourceCarrier())) {

                if (wrapper.getTargetCarrier() == Carrier.SKT) {
                    imageHelloLabelIcon.setImageResource(R.drawable.hello_carrier__skt);
                } else if (wrapper.getTargetCarrier() == Carrier.KT) {
                    imageHelloLabelIcon.setImageResource(R.drawable.hello_carrier__kt);
                } else {
                    imageHelloLabelIcon.setImageResource(R.drawable.hello_carrier__lgt);
                }

                imageHelloLabelIcon.setVisibility(View.VISIBLE);
            }
            else {
            	imageHelloLabelIcon.setVisibility(View.GONE);
            }

            String modelName = "", strPrice = "", strVoucherType = "";

            // Under show-all, MANUAL mode fills strPrice from describeSecond and other modes fill
            // strVoucherType from describeFirst.
            if (activity.getShowAll()) {
                if (activity.getPartType() == SearchResponseParser.PlanPriority.MANUAL) {
                    strPrice = StringUtil.isEmpty(wrapper.describeSecond()) ? "" : wrapper.describeSecond();
                } else {
                    strVoucherType = StringUtil.isEmpty(wrapper.describeFirst()) ? "" : wrapper.describeFirst();
                }
            }

            // Search enabled overwrites strPrice with describeSecond and prefixes ", " when a type
            // is present. With first "A" and second "B" the title reads "A, B".
            if (activity.getSearchEnabled()) {
                strPrice = StringUtil.isEmpty(wrapper.describeSecond()) ? "" : wrapper.describeSecond();
                strPrice = StringUtil.isEmpty(strVoucherType) ? strPrice : ", " + strPrice;
            }

            modelName = strVoucherType + strPrice;

            ((TextView) view.findViewById(R.id.text_model)).setText(modelName);

            // The header label of the active sort type turns red and the other three stay black;
            // the headers are left untouched for empty cards.
            if (wrapper.getList().size() > 0) {
                int redTextColor = ContextCompat.getColor(activity, R.color.color_red);

                ((TextView) view.findViewById(R.id.button_sort_factory_price)).setTextColor(activity.getSortType() == PriceType.FACTORYPRICE ? redTextColor : Color.BLACK);
                ((TextView) view.findViewById(R.id.button_sort_reduction_price)).setTextColor(activity.getSortType() == PriceType.DISCOUNT ? redTextColor : Color.BLACK);
                ((TextView) view.findViewById(R.id.button_sort_transfer_price)).setTextColor(activity.getSortType() == PriceType.HALBUPRICE ? redTextColor : Color.BLACK);
                ((TextView) view.findViewById(R.id.button_sort_total_price)).setTextColor(activity.getSortType() == PriceType.TOTALPRICE ? redTextColor : Color.BLACK);
            }

            // A card shows either the list with its divider or the empty-list view, never both.
            recyclerView.setVisibility(wrapper.getList().size() > 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_empty_list).setVisibility(wrapper.getList().size() > 0 ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.divider).setVisibility(wrapper.getList().size() > 0 ? View.VISIBLE : View.GONE);

            if (recyclerView.getLayoutManager() == null)
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            // The card is inflated fresh in each pass, so each RecyclerView gets exactly one
            // divider decoration.
            recyclerView.addItemDecoration(new BottomDividerDecoration(0xffd7d7d7, getResources().getDimensionPixelSize(R.dimen.default_divider_size)));

            // Each card gets its own adapter over the wrapper's list object, which the adapter
            // re-sorts in place on setMonths.
            ProductAdapter adapter = new ProductAdapter();
            adapter.setData(wrapper.getSourceCarrier(), wrapper.getTargetCarrier(), wrapper.getList());
            recyclerView.setAdapter(adapter);

            // Usable width is the screen width minus both plan margins, both result margins and
            // one item margin. For example, 1080 - 2×20 - 2×16 - 24 = 984 px.
            int relativeWidth = StringUtil.getScreenWidth(activity.getWindowManager()) - (activity.getResources().getDimensionPixelSize(R.dimen.search_plan_margin_width) * 2) - (activity.getResources().getDimensionPixelSize(R.dimen.search_result_margin_width) * 2) - activity.getResources().getDimensionPixelSize(R.dimen.search_result_item_margin_width);
            // With fewer than two non-empty cards, the height is 90% of that width (984 gives
            // 885). Otherwise it is 5.5 item margins, so a 24 px margin gives 132.
            int itemHeight = wrappersWithVocher < 2 ? (int) (relativeWidth * 0.9) : (int) (activity.getResources().getDimensionPixelSize(R.dimen.search_result_item_margin_width) * 5.5f);
            
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
            // Every card after the first is spaced from the previous one.
            if (i > 0)
                params.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.search_result_item_space);

            view.setLayoutParams(params);

            // 목록 안에서 스크롤할 때 바깥 ScrollView 가 터치를 가로채지 않도록 함
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    ((ScrollView) resultContainer.getParent()).requestDisallowInterceptTouchEvent(true);
                    // Returning false leaves the event to the RecyclerView's own scrolling.
                    return false;
                }
            });

            resultContainer.addView(view);
        }
    }

    /**
     * Sorts ascending by a price chosen from the sort type and the activity flags, breaks ties
     * with totals, and then reverses the list unless completed is set. Completed therefore lists
     * the cheapest first, and otherwise the most expensive first. Only carrier is used by the
     * comparator.
     */
    private void sortResults(final Carrier carrier, Carrier carrier2, ArrayList list) {
        Collections.sort(list, new Comparator<PriceCalculator>() {
			@Override
			public int compare(PriceCalculator plan0, PriceCalculator plan1) {
                // When no branch assigns them, entries stay 0 and null. With DISCOUNT sort and
                // only easy allowed, every pair ties and the total-based tie-break decides the
                // order.
                int compared[] = new int[2];
                DiscountType[] discountModes = new DiscountType[2];

                if (activity.getSortType() == PriceType.FACTORYPRICE) {
                    compared[0] = plan0.getBasePrice();
                    compared[1] = plan1.getBasePrice();
                }
                else if (activity.getSortType() == PriceType.DISCOUNT) {
                    // The monthly discount is capped at the base price. For example, a 900000 base
                    // with a computed 1000000 gives 900000.
                    int discount0 = Math.min(plan0.getBasePrice(), plan0.computeMonthlyDiscount(activity.getFiltered(), false));
                    int discount1 = Math.min(plan1.getBasePrice(), plan1.computeMonthlyDiscount(activity.getFiltered(), false));

                    // A capped value equal to 0x12 becomes -1, so it ranks below every
                    // non-negative discount.
                    if (discount0 == 0x12)
                        discount0 = -1;

                    if (discount1 == 0x12)
                        discount1 = -1;

                    int payment0 = plan0.computeTwoYearTotal();
                    int payment1 = plan1.computeTwoYearTotal();

                    // When both are allowed, each plan's key is the smaller of discount and
                    // two-year payment if completed, else the larger. The mode records the winner:
                    // with discount 300000 and payment 250000, completed takes 250000 as CHOICE,
                    // and otherwise takes 300000 as GONGSI.
                    if(activity.getCardAllowed() && activity.getEasyAllowed()) {
                        // 카드+이지 기준
                        int discounts[] = new int[]{ discount0, discount1 };
                        int payments[] = new int[]{ payment0, payment1 };

                        for(int i=0; i<2; i++){
                            int min = Math.min(discounts[i], payments[i]);
                            int max = Math.max(discounts[i], payments[i]);

                            compared[i] = activity.getCompleted() ? min : max;
                            int other = activity.getCompleted() ? max : min;

                            // Equal values leave the mode null, so the tie-break compares the
                            // plan's own two totals by min or max.
                            if (compared[i] == other) {
                                discountModes[i] = null;
                            } else {
                                int mode = Integer.compare(discounts[i], payments[i]);
                                if (activity.getCompleted())
                                    discountModes[i] = mode > 0 ? DiscountType.CHOICE : (mode < 0 ? DiscountType.GONGSI : null);
                                else
                                    discountModes[i] = mode > 0 ? DiscountType.GONGSI : (mode < 0 ? DiscountType.CHOICE : null);
                            }
                        }
                    }
                    else if(activity.getEasyAllowed()){
                        // 이지 기준
                        discountModes[0] = discountModes[1] = DiscountType.CHOICE;
                    }
                    else if(activity.getCardAllowed()){
                        // 카드 기준
                        compared[0] = discount0;
                        compared[1] = discount1;
                        // Card only: ranks by the capped discount alone, with GONGSI used for any
                        // tie-break.
                        discountModes[0] = discountModes[1] = DiscountType.GONGSI;
                    }
                }
                else if(activity.getSortType() == PriceType.HALBUPRICE){
                    // Easy without completed ranks by the discounted price with both flags off, as
                    // CHOICE. Every other case passes the card flag, and card-and-filtered, as
                    // GONGSI.
                    if(activity.getEasyAllowed() && !activity.getCompleted()){
                        // 이지 기준
                        compared[0] = plan0.computeDiscountedPrice(false, false);
                        compared[1] = plan1.computeDiscountedPrice(false, false);
                        discountModes[0] = discountModes[1] = DiscountType.CHOICE;
                    }
                    else{
                        compared[0] = plan0.computeDiscountedPrice(activity.getCardAllowed(), activity.getCardAllowed() && activity.getFiltered());
                        compared[1] = plan1.computeDiscountedPrice(activity.getCardAllowed(), activity.getCardAllowed() && activity.getFiltered());
                        discountModes[0] = discountModes[1] = DiscountType.GONGSI;
                    }
                }
                else if(activity.getSortType() == PriceType.TOTALPRICE){
                    // Same split as the half-price branch, using computeTotal with the source
                    // carrier.
                    if(activity.getEasyAllowed() && !activity.getCompleted()){
                        // 이지 기준
                        compared[0] = plan0.computeTotal(carrier, false, false, true);
                        compared[1] = plan1.computeTotal(carrier, false, false, true);
                        discountModes[0] = discountModes[1] = DiscountType.CHOICE;
                    }
                    else{
                        compared[0] = plan0.computeTotal(carrier, activity.getCardAllowed(), activity.getFiltered(), true);
                        compared[1] = plan1.computeTotal(carrier, activity.getCardAllowed(), activity.getFiltered(), true);
                        discountModes[0] = discountModes[1] = DiscountType.GONGSI;
                    }
                }

                int r0 = Integer.compare(compared[0], compared[1]);

                // Totals hold, per plan, the card-and-filtered total and then the plain total.
                // GONGSI compares the first and CHOICE the second, with the other as the secondary
                // key; a null mode takes min or max by completed.
                if (r0 == 0) {
                    // 기준 가격이 같으면 총액으로 다시 비교
                    int totals[][] = new int[][]{
                            new int[]{ plan0.computeTotal(carrier,true,activity.getFiltered(),true), plan0.computeTotal(carrier,false,false,true) },
                            new int[]{ plan1.computeTotal(carrier,true,activity.getFiltered(),true), plan1.computeTotal(carrier,false,false,true) },
                    };
                    int secondary[] = new int[2];

                    for(int i=0; i<2; i++){
                        DiscountType mode = discountModes[i];
                        if(mode == null){
                            int min = Math.min(totals[i][0], totals[i][1]);
                            int max = Math.max(totals[i][0], totals[i][1]);

                            compared[i] = activity.getCompleted() ? min : max;
                            secondary[i] = activity.getCompleted() ? max : min;
                        }
                        else{
                            compared[i] = mode == DiscountType.GONGSI ? totals[i][0] : totals[i][1];
                            secondary[i] = mode == DiscountType.GONGSI ? totals[i][1] : totals[i][0];
                        }
                    }

                    int r1 = Integer.compare(compared[0], compared[1]);

                    // Only when both total keys tie does the secondary total decide; a full tie
                    // returns 0.
                    if(r1 == 0)
                        return Integer.compare(secondary[0], secondary[1]);

                    return r1;
                }

                return r0;
			}
        });

        // Collections.sort is stable, so reversing also flips the order of fully tied plans.
        if (activity.getCompleted() == false)
            Collections.reverse(list);

    }
    
    /**
     * Used by setMonths and populateResults to reach the list inside a card.
     */
    public RecyclerView findRecyclerView(View parent) {
        return (RecyclerView) parent.findViewById(R.id.recycler_view);
    }
    
    /**
     * Wraps one row's binding. priceSource records whether the row's figures follow the GONGSI or
     * the CHOICE layout, and the title click passes it to the detail screen.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
    	
    	ItemBinding binding;
    	
    	TextView titleView;
    	LinearLayout discountLayout, halfPriceLayout;
    	
    	/**
    	 * Defaults to GONGSI; it becomes CHOICE here only when easy alone is allowed, and
    	 * bindPriceColumns may change it when both are allowed.
    	 */
    	DiscountType priceSource = DiscountType.GONGSI;
        
        public ProductViewHolder(View itemView, ItemBinding binding) {
            super(itemView);
            
            this.binding = binding;

            titleView = binding.textTitle;
            discountLayout = binding.layoutDiscount;
            halfPriceLayout = binding.layoutHalfPrice;
            
            binding.textFactoryPrice.setTextColor(activity.getSortType() == PriceType.FACTORYPRICE ? ContextCompat.getColor(activity, R.color.color_red) : Color.BLACK);
            // The discount layout depends on the card flag and the half-price layout on the easy
            // flag.
            discountLayout.setVisibility(activity.getCardAllowed() ? View.VISIBLE : View.GONE);
            halfPriceLayout.setVisibility(activity.getEasyAllowed() ? View.VISIBLE : View.GONE);

            if(activity.getCardAllowed() && !activity.getEasyAllowed())
                priceSource = DiscountType.GONGSI;
            else if(!activity.getCardAllowed() && activity.getEasyAllowed())
                priceSource = DiscountType.CHOICE;

        }

        public DiscountType getPriceSource() {
            return priceSource;
        }
        
        /**
         * A subtitle over 12 characters gets two lines; a non-empty main title shows as "(title)",
         * and an empty one hides the brand view.
         */
        public void bindPriceText(String subtitle, String mainTitle, int price) {
            binding.textModel.setText(subtitle);

            if(StringUtil.isEmpty(mainTitle)) {
                binding.textBrand.setText("");
                binding.textBrand.setVisibility(View.GONE);
            }
            else{
                binding.textBrand.setText("(" + mainTitle + ")");
                binding.textBrand.setVisibility(View.VISIBLE);
            }

            binding.textModel.setMaxLines(subtitle.length() > 12 ? 2 : 1);

            binding.textFactoryPrice.setText(StringUtil.formatPrice(price));
        }

        /**
         * Only PHONE3G, PHONE4G and PHONE5G show a network label taken from the type's code. Other
         * types hide it and widen the model column from weight 2.0 to 2.4.
         */
        public void bindPlanLabel(DeviceType deviceType) {
            String label = null;
            
            if (deviceType == DeviceType.PHONE3G || deviceType == DeviceType.PHONE4G || deviceType == DeviceType.PHONE5G) {
                label = deviceType.getCode();
            }
            
            if (label == null) {
            	binding.textNetwork.setVisibility(View.GONE);
            	binding.layoutModel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.4f));
            }
            else {
            	binding.textNetwork.setText(label);
            	binding.textNetwork.setVisibility(View.VISIBLE);
            	binding.layoutModel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.0f));
            }
        }
        
        /**
         * Fills one price layout for a plan and is called once for the discount layout and once
         * for the half-price layout. On the discount tab, balance is the lump-sum discount; on the
         * other tab it is a monthly amount. t5 is added to the remaining amount.
         */
        public void bindPriceColumns(Carrier sourceCarrier, Carrier targetCarrier, int months, PriceCalculator plan, LinearLayout layout, int balance, int t5, boolean includeSaleFee) {
            // The tab is identified by comparing resource ids with the holder's discount layout.
            boolean isDiscountTab = layout.getId() == discountLayout.getId();
            TextView textViewDiscount = (TextView) layout.findViewById(R.id.text_discont);
            TextView textViewTransferPrice = (TextView) layout.findViewById(R.id.text_original_price);
            TextView textViewDevicePay = (TextView) layout.findViewById(R.id.text_price_by_part);
            TextView textViewInstallmentPay = (TextView) layout.findViewById(R.id.text_price_remaining);
            TextView textViewTotalPrice = (TextView) layout.findViewById(R.id.text_total_price);
            
            // The tiny font is used when both layouts share the row; otherwise the small one.
            int textSize = activity.getCardAllowed() && activity.getEasyAllowed() ? activity.getResources().getDimensionPixelSize(R.dimen.text_search_result_price_font_size_tiny) : activity.getResources().getDimensionPixelSize(R.dimen.text_search_result_price_font_size_small);
            TextView textViewFactoryPrice = (TextView) layout.findViewById(R.id.text_factory_price);
            
            textViewFactoryPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViewDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViewTransferPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViewTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViewDevicePay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViewInstallmentPay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            
            Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
            Typeface regularTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            
            boolean hasGongsiChoice = activity.getCardAllowed() && activity.getEasyAllowed();
            // With both layouts shown, figures start grey and only the layout the sort picks turns
            // black.
            int textColor = hasGongsiChoice ? 0xff999999 : Color.BLACK;

            // based is true for the layout whose figure the current sort ranks on. For DISCOUNT
            // and TOTALPRICE, completed prefers the smaller value and otherwise the larger, and
            // ties go to the discount tab. At most one layout per row is based.
            if(activity.getCardAllowed() && activity.getEasyAllowed()) {
                boolean based = false;

                if(activity.getSortType() == PriceType.DISCOUNT) {
                    int p1 = plan.computeMonthlyDiscount(activity.getFiltered(), true);
                    int p2 = plan.computeTwoYearTotal();

                    if(activity.getCompleted())
                        based = isDiscountTab && p1 <= p2 || !isDiscountTab && p2 < p1;
                    else
                        based = isDiscountTab && p1 >= p2 || !isDiscountTab && p2 > p1;

                    textViewDiscount.setTypeface(based ? boldTypeface : regularTypeface);
                }
                else if(activity.getSortType() == PriceType.HALBUPRICE) {
                    // For the half-price sort, completed bolds the discount tab and otherwise the
                    // half-price tab.
                    if(activity.getCompleted()) {
                        textViewTransferPrice.setTypeface(isDiscountTab ? boldTypeface : regularTypeface);
                        based = isDiscountTab;
                    }
                    else {
                        based = !isDiscountTab;
                        textViewTransferPrice.setTypeface(based ? boldTypeface : regularTypeface);
                    }
                }
                else if(activity.getSortType() == PriceType.TOTALPRICE) {
                    int p1 = plan.computeTotal(sourceCarrier, true, activity.getFiltered(), true);
                    int p2 = plan.computeTotal(sourceCarrier, false, false, true);

                    if(activity.getCompleted())
                        based = isDiscountTab && p1 <= p2 || !isDiscountTab && p2 < p1;
                    else
                        based = isDiscountTab && p1 >= p2 || !isDiscountTab && p2 > p1;

                    textViewTotalPrice.setTypeface(based ? boldTypeface : regularTypeface);
                }
                else if(activity.getSortType() == PriceType.FACTORYPRICE) {
                    // FACTORYPRICE compares the same totals in the opposite direction: completed
                    // picks the larger and otherwise the smaller.
                    int p1 = plan.computeTotal(sourceCarrier, true, activity.getFiltered(), true);
                    int p2 = plan.computeTotal(sourceCarrier, false, false, true);
                    
                    if(activity.getCompleted())
                        based = isDiscountTab && p1 >= p2 || !isDiscountTab && p2 > p1;
                    else
                        based = isDiscountTab && p1 <= p2 || !isDiscountTab && p2 < p1;

                    if(based){
                        priceSource = isDiscountTab ? DiscountType.GONGSI : DiscountType.CHOICE;
                        textColor = Color.BLACK;
                    }
                }

                // priceSource is assigned only when this layout is based, so otherwise it keeps
                // the value from an earlier bind of the reused holder.
                if(based){
                    priceSource = isDiscountTab ? DiscountType.GONGSI : DiscountType.CHOICE;
                    textColor = Color.BLACK;
                }
            }
            
            ((TextView) layout.findViewById(R.id.text_factory_price)).setTextColor(textColor);

            // The column matching the sort type is red; the others use the grey or black chosen
            // above.
            textViewDiscount.setTextColor(activity.getSortType() == PriceType.DISCOUNT ? ContextCompat.getColor(activity, R.color.color_red) : textColor);
            textViewTransferPrice.setTextColor(activity.getSortType() == PriceType.HALBUPRICE ? ContextCompat.getColor(activity, R.color.color_red) : textColor);
            textViewTotalPrice.setTextColor(activity.getSortType() == PriceType.TOTALPRICE ? ContextCompat.getColor(activity, R.color.color_red) : textColor);
            textViewDevicePay.setTextColor(textColor);
            textViewInstallmentPay.setTextColor(textColor);

            // 할인
            String strDiscount;
            // On the discount tab, a balance of 0x12 shows fixed text instead of an amount.
            if (isDiscountTab && balance == 0x12) {
                strDiscount = "확인불가";
            } else {
                // The half-price tab multiplies the monthly amount by 24, so 25000 shows 600000.
                int priceVal = balance;
                if(isDiscountTab) {
                    // With filtered on, 15% of the discount is added after rounding down to a
                    // multiple of the carrier divisor. If 300000 and a divisor of 1000, the extra
                    // is 45000 and the total 345000, which is then capped at the base price.
                    if(activity.getFiltered()) {
                        // 공시지원금의 15%를 추가지원금으로 더함
                        int gongsiExtra = (int) (priceVal * 0.15);
                        double div = Carrier.getDivisor(sourceCarrier);
                        priceVal += (int) (Math.floor( gongsiExtra / div) * div);
                    }

                    priceVal = Math.min(plan.getBasePrice(), priceVal);
                }
                else
                    priceVal *= 24;

                strDiscount = StringUtil.formatPrice(priceVal);
            }
            textViewDiscount.setText(strDiscount);

            // 할부원금
            textViewTransferPrice.setText(StringUtil.formatPriceText("" + plan.computeDiscountedPrice(isDiscountTab, activity.getFiltered())));
            // 단말기 할부금
            int p = plan.computeAmount(sourceCarrier, isDiscountTab, activity.getFiltered());
            // The device payment is floored to tens, so 12345 gives 12340.0; the double's text is
            // what formatPriceText receives.
            textViewDevicePay.setText(StringUtil.formatPriceText("" + Math.floor(p / 10.0f) * 10.0d));
            
            // Stores the carrier pair on the plan object before the remaining amount is computed;
            // the same object is bound for both layouts and sorted by sortResults.
            plan.setCarriers(sourceCarrier, targetCarrier);
            int remaining = plan.computeRemaining(isDiscountTab, true) + t5;
            // The remaining amount is rounded up to tens, so 12341 gives 12350. The total rounds
            // the unrounded sum: 12345 + 12341 = 24686 gives 24690.
            textViewInstallmentPay.setText(StringUtil.formatPriceText("" + Math.ceil((double) remaining / 10.0d) * 10.0d));
            // 합계
            textViewTotalPrice.setText(StringUtil.formatPriceText("" + Math.ceil((double) (p + remaining) / 10.0d) * 10.0d));
        }
    }
    
    /**
     * Holds the wrapper's list object itself, not a copy, so sorting in setMonths reorders the
     * wrapper's list too.
     */
    private class ProductAdapter extends RecyclerView.Adapter {
    	
    	ArrayList<PriceCalculator> items = new ArrayList<PriceCalculator>();
    	Carrier sourceCarrier, targetCarrier;
    	
    	/**
    	 * Passed to bindPriceColumns as t5.
    	 */
    	int months = 0;

        public void setData(Carrier sourceCarrier, Carrier targetCarrier, ArrayList<PriceCalculator> items) {
        	this.sourceCarrier = sourceCarrier;
        	this.targetCarrier = targetCarrier;
        	this.items = items;
        	// Rebinds every row after the carriers and list are replaced.
        	notifyDataSetChanged();
        }
    	
    	public PriceCalculator getItem(int position) {
    		return items.get(position);
    	}
    	
    	/**
    	 * Binds the discount layout with getDiscount(false) as the balance and the half-price
    	 * layout with computePrice(true). Both calls pass the selected period, and each may update
    	 * the holder's priceSource.
    	 */
    	public void bindItem(final ProductViewHolder holder, int position) {
    		PriceCalculator plan = getItem(position);
    		
    		holder.bindPriceColumns(sourceCarrier, targetCarrier, getSelectedMonths(), plan, holder.discountLayout, 
    				plan.getDiscount(false), months, true);
    		holder.bindPriceColumns(sourceCarrier, targetCarrier, getSelectedMonths(), plan, holder.halfPriceLayout, 
    				plan.computePrice(true), months, true);
    		holder.bindPlanLabel(plan.getPriceType());
    		holder.bindPriceText(plan.getCategory(), plan.getBrand(), plan.getBasePrice());

    	}

        /**
         * Sets the period on each plan before re-sorting, because the sort keys are computed from
         * the plans.
         */
        public void setMonths(int months) {
            for(PriceCalculator plan : items)
                plan.setMonths(months);

            sortResults(sourceCarrier, targetCarrier, items);

            notifyDataSetChanged();
        }

        @Override
    	public int getItemCount() {
    		return items.size();
    	}

    	@Override
    	public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_product_item, parent, false);
    		
    		view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    		// The holder wraps the binding's root, inflated without a parent, so full-width layout
    		// params are set explicitly.
    		ItemBinding binding = ItemBinding.inflate(getLayoutInflater());
    		binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            final ProductViewHolder holder = new ProductViewHolder(binding.getRoot(), binding);

            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The price source is read at click time, so it reflects the latest bind of
                    // this holder.
                    DiscountType discountType = holder.getPriceSource();
                    // The voucher may be null for a carrier pair with no entry; only the
                    // selectable check below uses it.
                    Voucher voucher = (Voucher) activity.getItems().get(Carrier.getNumericCodeForPair(sourceCarrier, targetCarrier));
                    PriceCalculator plan = getItem(holder.getBindingAdapterPosition());


                    MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(sourceCarrier, targetCarrier);
                    builder.setPhoneModelIdx(plan.getSubtitle());
                    builder.setDalmelinIdx(plan.getCode());
                    builder.setDiscountModeType(discountType);

                    // For GONGSI, the extra discount is 15% of getDiscount(false), rounded down to
                    // the carrier divisor. The additional mode is on only when filtered is set and
                    // the extra is positive; a discount of 0x12 sends no extra.
                    if(discountType == DiscountType.GONGSI) {

                        if (plan.getDiscount(false) == 0x12) {
                            builder.setAdditionalMode(false);
                            builder.setAdditionalDiscount(0);
                        } else {
                            int gongsiExtra = (int) (plan.getDiscount(false) * 0.15);
                            double div = Carrier.getDivisor(sourceCarrier);
                            gongsiExtra = (int) (Math.floor(gongsiExtra / div) * div);

                            builder.setAdditionalMode(activity.getFiltered() && gongsiExtra > 0);
                            builder.setAdditionalDiscount(gongsiExtra);
                        }
                    }

                    // The installment months come from the period button, and the contract months
                    // are fixed at 24.
                    builder.setHalbuMonth(getSelectedMonths());
                    builder.setYakjungMonth(24);

                    // The customize flag and free-SMS name are sent only for a selectable voucher.
                    if (voucher != null && voucher.isSelectable()) {
                        builder.setCustomizeDalmelin(true);
                        builder.setFreeSms(voucher.getCategoryName());
                    }
                    builder.setActivity(ActSearch.class.getSimpleName());

                    Intent intent = builder.toIntent(activity);

                    startActivity(intent);
                }
            });

    		return holder;
    	}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Every holder comes from onCreateViewHolder, so the cast to ProductViewHolder
			// matches.
			bindItem((ProductViewHolder) holder, position);
		}
    	
    }
    
}
