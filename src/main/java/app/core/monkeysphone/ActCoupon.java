/*
 * Shows the signed-in user's coupons with multi-selection, a header row and coupon notices.
 * onCreate sets up the header and builds CouponAdapter, which starts the first fetch, then loads
 * notices and attaches the button listeners. loadCoupons sorts the server response by state and
 * hands it to the adapter, which drops any selection. The adapter's selectedCoupons map is the
 * shared selection state. Row taps and the header's select-all toggle write it, and
 * CouponActionClickListener reads it through getSelectedCoupons when the use, gift or delete
 * button is pressed. The action callbacks call loadCoupons again once they finish.
 */
package app.core.monkeysphone;

import app.plan.parser.CouponRequest;
import app.plan.parser.NoticeResponseParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.plan.CardNumber;
import app.plan.CouponState;
import app.ui.BottomDividerDecoration;
import app.ui.PrefStore;
import app.ui.ToastUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ActCoupon extends AppCompatActivity {
    /**
     * Holds this activity so the anonymous listeners and the helper listener classes can use it as
     * a Context.
     */
    Activity activity;
    CouponAdapter adapter;
    RecyclerView couponList;
    /**
     * Despite its name, this is the view shown when the list is empty; updateEmptyView toggles it.
     */
    TextView countView;
    /**
     * The header row's select view; its selected state acts as the select-all toggle, and
     * loadCoupons clears it on each reload.
     */
    private View selectAllView;

    /**
     * Caches the views of one item_coupon row so binding does not repeat the findViewById lookups.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView daysLeftView;
        TextView numberView;
        View checkView;

        public CouponViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.text_number);
            dateView = view.findViewById(R.id.info);
            checkView = view.findViewById(R.id.selectView);
            daysLeftView = view.findViewById(R.id.days_left);
        }
    }

    /**
     * Backs the coupon list with CardNumber items and a selection map keyed by each coupon's bank
     * code; because of that key, coupons that share a bank code share one selection entry.
     */
    class CouponAdapter extends RecyclerView.Adapter {

        ArrayList coupons;
        HashMap selectedCoupons;

        private CouponAdapter() {
            coupons = new ArrayList();
            selectedCoupons = new HashMap();
        }

        private boolean isNormal(CardNumber cardNumber) {
            return cardNumber.getState() == CouponState.STATE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        /**
         * With usableOnly false it returns every selected coupon; with true it keeps only NORMAL
         * and SHARE ones, so a selection of one NORMAL and one USED coupon yields one item. The
         * result follows the HashMap's key order, not the list order.
         */
        public ArrayList getSelectedCoupons(boolean usableOnly) {
            ArrayList selected = new ArrayList();
            for (String key : (Set<String>) selectedCoupons.keySet()) {
                if (!usableOnly || (((CardNumber) selectedCoupons.get(key)).getState() == CouponState.STATE_NORMAL || ((CardNumber) selectedCoupons.get(key)).getState() == CouponState.STATE_SHARE)) {
                    selected.add(selectedCoupons.get(key));
                }
            }
            return selected;
        }

        /**
         * Counts only NORMAL coupons, so SHARE, USED and OVER coupons are left out of the total
         * shown on screen.
         */
        public int getNormalCount() {
            Iterator it = coupons.iterator();
            int i = 0;
            while (it.hasNext()) {
                if (isNormal((CardNumber) it.next())) {
                    i++;
                }
            }
            return i;
        }

        public void bindCoupon(CouponViewHolder couponViewHolder, int i) {
            CardNumber cardNumber = (CardNumber) coupons.get(i);
            int days = 0;
            String number = cardNumber.getNumber();
            // USED and OVER rows get a fixed text color and no days-left label; the other states
            // are colored by state and may show a validity length.
            if (cardNumber.getState() == CouponState.STATE_USED || cardNumber.getState() == CouponState.STATE_OVER) {
                couponViewHolder.numberView.setTextColor(-5592406);
                couponViewHolder.dateView.setTextColor(-5592406);
                couponViewHolder.daysLeftView.setVisibility(8);
            } else {
                if (cardNumber.getState() == CouponState.STATE_SHARE) {
                    couponViewHolder.numberView.setTextColor(ContextCompat.getColor(activity, R.color.share_coupon));
                    couponViewHolder.dateView.setTextColor(ContextCompat.getColor(activity, R.color.share_coupon));
                } else {
                    couponViewHolder.numberView.setTextColor(-16777216);
                    couponViewHolder.dateView.setTextColor(ContextCompat.getColor(activity, R.color.holo_blue_light));
                }
                // The validity period follows from the length of the coupon number.
                switch(number.length()) {
                    case 7:
                        days = 1;
                        break;
                    case 8:
                        days = 365;
                        break;
                    case 9:
                        days = 3;
                        break;
                    case 10:
                        days = 7;
                        break;
                    case 12:
                        days = 30;
                        break;
                    case 13:
                        days = 90;
                        break;
                    case 14:
                        days = 180;
                    default:
                }
                // Lengths that are not listed, such as 11, leave days at 0 and hide the label;
                // length 14 sets 180 and then falls into the empty default.
                if (days == 0) {
                    couponViewHolder.daysLeftView.setVisibility(8);
                } else {
                    couponViewHolder.daysLeftView.setVisibility(0);
                    couponViewHolder.daysLeftView.setText(days + "일");
                }
            }
            // Selection is looked up by bank code, the same key the click handler and setSelectAll
            // use.
            couponViewHolder.itemView.setSelected(selectedCoupons.containsKey(cardNumber.getBankCode()));
            StringBuilder sb = new StringBuilder("");
            for (int index = 0; index < cardNumber.getNumber().length(); index++) {
                // A dash goes before every fourth character unless that character is the last one:
                // 12 digits give 1234-5678-9012, but 9 digits give 1234-56789 because index 8 is
                // the final character.
                if (index != 0 && index % 4 == 0 && index != cardNumber.getNumber().length() - 1) {
                    sb.append("-");
                }
                sb.append(cardNumber.getNumber().charAt(index));
            }
            couponViewHolder.numberView.setText(sb.toString());
            // NORMAL coupons show the first ten characters of their expiry string; every other
            // state shows its label instead.
            couponViewHolder.dateView.setText(cardNumber.getState() == CouponState.STATE_NORMAL ? cardNumber.getExpiry().substring(0, 10) : cardNumber.getState().getLabel());
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row is inflated without a parent, so its layout params are set here, with the
            // height taken from the coupon_item_height dimension.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.coupon_item_height)));
            final CouponViewHolder couponViewHolder = new CouponViewHolder(view);
            couponViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at click time, so it stays correct
                    // after the list reloads.
                    CardNumber cardNumber = (CardNumber) coupons.get(couponViewHolder.getBindingAdapterPosition());
                    if (selectedCoupons.containsKey(cardNumber.getBankCode())) {
                        selectedCoupons.remove(cardNumber.getBankCode());
                    } else {
                        selectedCoupons.put(cardNumber.getBankCode(), cardNumber);
                    }
                    // Only the tapped row is rebound, which refreshes its selected look without
                    // redrawing the whole list.
                    notifyItemChanged(couponViewHolder.getBindingAdapterPosition());
                }
            });
            couponViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("coupon", ((CardNumber) coupons.get(couponViewHolder.getBindingAdapterPosition())).getNumber()));
                    // Android 13 and later show their own notice for clipboard copies.
                    if (Build.VERSION.SDK_INT < 33) {
                        ToastUtil.showToast(activity, "쿠폰 번호가 복사되었습니다.");
                    }
                    return true;
                }
            });
            return couponViewHolder;
        }

        /**
         * Clearing first lets false deselect everything; true then selects every loaded coupon,
         * USED and OVER ones included, which getSelectedCoupons may later filter out.
         */
        public void setSelectAll(boolean selectAll) {
            selectedCoupons.clear();
            if (selectAll) {
                Iterator it = coupons.iterator();
                while (it.hasNext()) {
                    CardNumber cardNumber = (CardNumber) it.next();
                    selectedCoupons.put(cardNumber.getBankCode(), cardNumber);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * The selection is dropped on every new list because its entries refer to the old coupon
         * objects.
         */
        public void setCoupons(ArrayList newCoupons) {
            coupons = newCoupons;
            selectedCoupons.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindCoupon((CouponViewHolder) holder, i);
        }
    }

    /**
     * Checks the total item count, so a list that holds only used coupons still hides the empty
     * view.
     */
    private void updateEmptyView() {
        countView.setVisibility((adapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches coupon notices and adds one numbered TextView per item, so the second notice reads
     * "2. " followed by its text; if there are no notices, the layout's parent container is
     * hidden.
     */
    private void loadNotices() {
        final LinearLayout noticeLayout = findViewById(R.id.notice_number_layout);

        new NoticeResponseParser(activity, NoticeResponseParser.NoticeAction.COUPON_NOTICE) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                ArrayList notices = response.getItems();
                if (notices == null || notices.size() == 0) {
                    ((View) noticeLayout.getParent()).setVisibility(View.GONE);
                }
                else {
                    for (int i = 0; i < notices.size(); i++) {
                        TextView textView = new TextView(activity);
                        textView.setText((i + 1) + ". " + notices.get(i).toString());
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(0, ActCoupon.this.getResources().getDimensionPixelSize(R.dimen.account_text_size));
                        noticeLayout.addView(textView);
                    }
                    ((View) noticeLayout.getParent()).setVisibility(View.VISIBLE);
                }
            }
        }.execute(true, true);
    }

    private void setCountText(int count) {
        ((TextView) findViewById(R.id.total_count)).setText(count + "개");
    }

    /**
     * The header reuses the item row's view ids: the bank logo, bank name and days-left views are
     * hidden, and the texts are replaced with column titles.
     */
    private void setupHeader() {
        View headerView = findViewById(R.id.header);

        ((TextView) selectAllView).setText("쿠폰번호");
        ((TextView) selectAllView).setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.account_check_padding));
        ((TextView) headerView.findViewById(R.id.text_number)).setText("쿠폰번호");
        ((TextView) headerView.findViewById(R.id.info)).setText("유효기간");
        ((TextView) headerView.findViewById(R.id.info)).setTextColor(0xff333333);
        headerView.findViewById(R.id.bank_logo).setVisibility(View.GONE);
        headerView.findViewById(R.id.bank_name).setVisibility(View.GONE);
        headerView.findViewById(R.id.days_left).setVisibility(View.GONE);

        ConstraintLayout.LayoutParams headerLayoutParams = (ConstraintLayout.LayoutParams) headerView.getLayoutParams();
        // Scales the height already stored in the layout params by 1.2 and truncates it to int, so
        // 50 px becomes 60 px.
        headerLayoutParams.height = (int) (headerLayoutParams.height * 1.2f);
    }

    /**
     * Item animations are switched off and the first fetch starts here, so the adapter has to
     * exist before loadCoupons runs.
     */
    private void setupRecyclerView() {
        adapter = new CouponAdapter();

        couponList = findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(activity));
        couponList.addItemDecoration(new BottomDividerDecoration(0xffd7d7d7, 1));
        couponList.setAdapter(adapter);
        couponList.setItemAnimator(null);

        loadCoupons();
    }

    private void setupClickListeners() {
        View useButton = findViewById(R.id.btn_arr_use);
        View giftButton = findViewById(R.id.btn_gift);
        View deleteButton = findViewById(R.id.btn_delete);
        // One listener serves all three buttons and tells them apart by view id.
        CouponActionClickListener clickListener = new CouponActionClickListener(this);

        useButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header view flips its own selected state and then passes it to the adapter,
                // so the toggle and the row selection agree after each tap.
                v.setSelected(!v.isSelected());
                adapter.setSelectAll(v.isSelected());
            }
        });
    }

    /**
     * Groups coupons in the order NORMAL, SHARE, OVER, USED and keeps server order inside each
     * group; a coupon in any other state is dropped. For example, N1, U1, S1, N2 becomes N1, N2,
     * S1, U1.
     */
    private ArrayList sortByState(ArrayList coupons) {
        ArrayList sorted = new ArrayList(coupons.size());
        ArrayList normalCoupons = new ArrayList();
        ArrayList shareCoupons = new ArrayList();
        ArrayList overCoupons = new ArrayList();
        ArrayList usedCoupons = new ArrayList();
        Iterator iterator = coupons.iterator();

        while (iterator.hasNext()) {
            CardNumber item = (CardNumber) iterator.next();

            if (item.getState() == CouponState.STATE_NORMAL)
                normalCoupons.add(item);
            else if (item.getState() == CouponState.STATE_SHARE)
                shareCoupons.add(item);
            else if (item.getState() == CouponState.STATE_OVER)
                overCoupons.add(item);
            else if (item.getState() == CouponState.STATE_USED)
                usedCoupons.add(item);
        }

        sorted.addAll(normalCoupons);
        sorted.addAll(shareCoupons);
        sorted.addAll(overCoupons);
        sorted.addAll(usedCoupons);
        return sorted;
    }

    protected void loadCoupons() {
        // The toggle is reset because setCoupons clears the adapter's selection, so a
        // still-checked select-all would no longer match the rows.
        selectAllView.setSelected(false);

        ServerRequest request = new CouponRequest(activity, CouponRequest.CouponAction.COUPON_LIST) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                ArrayList coupons = response.getItems();

                // Any status other than "Y" is treated as an empty list, not as an error.
                if (response.getStatus().equals("Y"))
                    coupons = sortByState(coupons);
                else
                    coupons = new ArrayList();

                adapter.setCoupons(coupons);
                adapter.notifyDataSetChanged();
                // The count shows NORMAL coupons only, while updateEmptyView checks all items.
                setCountText(adapter.getNormalCount());
                updateEmptyView();
            }
        };
        // The list request is scoped to the user index stored in preferences.
        request.addParam("m_idx", PrefStore.getUserIndex(activity));
        request.execute(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_coupon);

        // selectAllView must be found before setupHeader and setupRecyclerView run, because both
        // use it, the latter through loadCoupons.
        countView = findViewById(R.id.zero_coupon);
        selectAllView = findViewById(R.id.header).findViewById(R.id.selectView);

        setupHeader();
        setupRecyclerView();
        loadNotices();
        setupClickListeners();
    }
}
