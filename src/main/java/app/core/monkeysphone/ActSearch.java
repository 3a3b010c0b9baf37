/*
 * Runs a multi-step plan search whose five fragments (carrier, maker, plan, filter, result) are
 * swapped into contentFrame by selectTab. The activity holds the shared search state that the
 * fragments read and write through its getters and setters: vouchers keyed by carrier code, the
 * selected maker codes, and the search flags. resetFilters seeds that state from the fragments'
 * static lists. Tab-bar clicks and the search button check the current step before switching.
 * loadSearchSettings asks the server for per-carrier settings and merges the answer into the
 * existing vouchers.
 */
package app.core.monkeysphone;

import app.dialog.MessageDialog2;
import app.carrier.Carrier;
import app.plan.PriceType;
import app.plan.Voucher;
import app.plan.parser.PlanResponse;
import app.plan.parser.SearchResponseParser;
import app.plan.parser.ServerRequest;
import app.plan2.CarrierPickerFragment;
import app.plan2.BaseFormFragment;
import app.plan2.FilterFragment;
import app.plan2.MakerPickerFragment;
import app.plan2.PlanSelectFragment;
import app.plan2.SearchResultFragment;
import app.ui.LoginSession;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 플랜 검색
 */
public class ActSearch extends BaseAuthActivity {
	private ArrayList<BaseFormFragment> tabs;
	private FrameLayout contentFrame;
	private LinearLayout tabBar;
	View searchButton;
	private Activity activity;
	/**
	 * Voucher per chosen carrier, keyed by its numeric code, or by its pair code for each Hello
	 * sub-carrier; resetFilters rebuilds it.
	 */
	private HashMap<String, Voucher> items = new HashMap<>();
	/**
	 * Maker codes chosen for the search; resetFilters starts it with every entry of
	 * MakerPickerFragment.makers.
	 */
	private HashSet<String> selectedKeys = new HashSet<>();
	private boolean searchEnabled = true;
	private boolean showAll = true;
	private boolean cardAllowed = true;
	private boolean easyAllowed = true;
	private boolean filtered = false;
	/**
	 * Index into tabs of the fragment on screen, set by selectTab and read by the tab-bar checks.
	 */
	int currentTab;
	SearchResponseParser.PlanPriority partType = SearchResponseParser.PlanPriority.LOW;
	private PriceType sortType;
	private boolean completed;

	private final int homeTab = 1;

	private final int payTab = 3;

	/**
	 * Vouchers updated by mergeItem; resetFilters clears it and refreshItems resets its entries.
	 */
	HashMap<String, Voucher> changedItems = new HashMap<>();

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	/**
	 * The list is created here, but onCreate is where the fragments are added, so tabs is empty
	 * until then.
	 */
	public ActSearch(){
		tabs = new ArrayList<>();
		currentTab = 0;
	}

	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	/**
	 * These static accessors let the anonymous listeners in onCreate reach the private fields.
	 */
	static Activity activityOf(ActSearch obj) {
		return obj.activity;
	}

	static ArrayList<BaseFormFragment> tabsOf(ActSearch obj) {
		return obj.tabs;
	}

	static FrameLayout frameOf(ActSearch obj) {
		return obj.contentFrame;
	}

	static boolean easyAllowedOf(ActSearch obj) {
		return obj.easyAllowed;
	}

	static boolean cardAllowedOf(ActSearch obj) {
		return obj.cardAllowed;
	}

	static void resetSearch(ActSearch obj) {
		obj.resetFilters();
	}

	public void setEasyAllowed(boolean easyAllowed) {
		this.easyAllowed = easyAllowed;
	}

	public void setCardAllowed(boolean cardAllowed) {
		this.cardAllowed = cardAllowed;
	}

	public void setSortType(PriceType sortType) {
		this.sortType = sortType;
	}

	/**
	 * The key comes from the item's source and target carriers. Only a key already present in
	 * obj's map is updated: the existing voucher takes both kinds of copy from the server item and
	 * is stored in items and changedItems. A server item for a carrier with no voucher is dropped.
	 */
	public void mergeItem(ActSearch obj, Voucher item) {
		final String key = Carrier.getNumericCodeForPair(item.getSourceCarrier(), item.getTargetCarrier());
		final Voucher copy = obj.getItems().get(key);
		if (copy != null) {
			copy.copyFullFrom(item);
			copy.copyFrom(item);
			items.put(key, copy);
			changedItems.put(key, copy);
		}
	}

	public void setPartType(SearchResponseParser.PlanPriority type) {
		partType = type;
	}

	public void warnNoPriceSelected() {
		ToastUtil.showToastWithOffset(activity, "요금제를 하나 이상 설정해주세요", Gravity.CENTER, 1);
		// Index 2 is the PlanSelectFragment, where prices are chosen.
		selectTab(2);
	}


	@Override protected void onCustomBackPressed() {finish();}

	public HashMap<String, Voucher> getChangedItems() {
		return changedItems;
	}

	public HashMap<String, Voucher> getItems(){
		return this.items;
	}

	public HashSet<String> getSelectedKeys(){
		return this.selectedKeys;
	}

	public PriceType getSortType() {
		return sortType;
	}

	/**
	 * onDone runs after every response, whatever its status, but vouchers are merged only when the
	 * status is "Y".
	 */
	public void loadSearchSettings(ActSearch obj, final Runnable onDone, boolean showProgress) {
		ServerRequest request = new SearchResponseParser(obj, SearchResponseParser.SearchMode.SEARCH_SETTING_DALMELIN) {
			@Override
			public void onResponse(int _index, PlanResponse entity) {
				if (entity.getStatus().equals("Y")) {
					for (int i = 0; i < entity.getItems().size(); i++) {
						mergeItem(obj, (Voucher) entity.getItems().get(i));
					}
				}
				if (onDone != null) onDone.run();
			}
		};
		// A set's toString gives "[a, b]", so cutting the brackets and removing spaces leaves a
		// comma list: keys 1 and 2 give "[1, 2]" and then "1,2"; an empty map gives "".
		String key = getItems().keySet().toString();
		request.addParam("TK_IDX_ARR", key.substring(1, key.length() - 1).replace(" ", ""));
		request.addParam("PART", obj.getPartType().name());
		request.execute(true, showProgress);
	}

	/**
	 * A voucher counts as unpriced when its display name is empty according to StringUtil.isEmpty.
	 */
	public int countUnpricedItems() {
		int unpriced = 0;
		for (String key : getItems().keySet())
			if (StringUtil.isEmpty(getItems().get(key).getDisplayName())) unpriced++;
		return unpriced;
	}

	/**
	 * Hello expands into one voucher per sub-carrier under its pair code; every other carrier gets
	 * one voucher with no sub-carrier under its own code. The flags then return to their defaults.
	 */
	private void resetFilters() {
		items.clear();
		for (Carrier pair : CarrierPickerFragment.carriers) {
			if (pair == Carrier.Hello) {
				for (Carrier carrier : pair.getSubCarriers()) {
					final Voucher existing = new Voucher(pair, carrier);
					items.put(Carrier.getNumericCodeForPair(pair, carrier), existing);
				}
			} else {
				items.put(Carrier.getNumericCode(pair), new Voucher(pair, null));
			}
		}
		// A new set replaces the old one, so a reference obtained earlier from getSelectedKeys no
		// longer tracks this field.
		selectedKeys = new HashSet<>();
		for (String code : MakerPickerFragment.makers) {
			selectedKeys.add(code);
		}
		partType = SearchResponseParser.PlanPriority.LOW;
		searchEnabled = true;
		showAll = true;
		cardAllowed = true;
		easyAllowed = true;
		filtered = false;
		sortType = PriceType.TOTALPRICE;
		completed = true;
		changedItems.clear();
	}

	public SearchResponseParser.PlanPriority getPartType(){
		return this.partType;
	}

	public boolean getSearchEnabled(){
		return this.searchEnabled;
	}
	public void setSearchEnabled(boolean enabled){
		this.searchEnabled = enabled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_plan);
		activity = this;
		searchButton = findViewById(R.id.searchButton);
		// Default state is seeded before the fragments exist, so the first tab finds it ready.
		resetFilters();

		tabs.add(new CarrierPickerFragment());
		tabs.add(new MakerPickerFragment());
		tabs.add(new PlanSelectFragment());
		tabs.add(new FilterFragment());
		tabs.add(new SearchResultFragment());

		contentFrame = findViewById(R.id.contentFrame);
		tabBar = findViewById(R.id.tabBar);
		// contentFrame and tabBar must be found first, because selectTab uses both.
		selectTab(0);
		for (int i = 0; i < tabBar.getChildCount(); i++){
			final int tabIndex = i;
			// Every tab-bar child except the last gets a click listener.
			if (i != tabBar.getChildCount() - 1) {
				tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The check applies to the tab being left: an empty carrier map, an empty
						// maker set, or both support types switched off on the filter tab blocks
						// the switch and shows a toast.
						if (currentTab == 0 && getItems().size() == 0) {
							ToastUtil.showToast(activityOf(ActSearch.this), "통신사가 선택되지 않았습니다.");
						} else if (currentTab == 1 && getSelectedKeys().size() == 0) {
							ToastUtil.showToast(activityOf(ActSearch.this), "제조사가 선택되지 않았습니다.");
						} else if (currentTab == 3 && !cardAllowed && !easyAllowed) {
							ToastUtil.showToast(activityOf(ActSearch.this), "지원금 유형이 선택되지 않았습니다.");
						} else {
							selectTab(tabIndex);
						}
					}
				});
			}
		}

		findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageDialog2.Builder builder = new MessageDialog2.Builder();
				builder.setMessage("입력했던 내용을 초기화하시겠습니까?");
				builder.setPositiveButton("확인", new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast(activityOf(ActSearch.this), "검색조건이 초기화되었습니다.");
						resetSearch(ActSearch.this);
						// After a reset, a carrier picker already on screen refreshes its
						// selection in place; on any other tab the view returns to tab 0.
						Fragment frag = getSupportFragmentManager().findFragmentById(frameOf(ActSearch.this).getId());
						if (frag instanceof CarrierPickerFragment) {
							((CarrierPickerFragment) frag).refreshSelection();
						} else selectTab(0);
					}
				});
				builder.setNegativeButton("취소", null);
				builder.build().show(getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same three checks run in step order, each jumping to the tab that needs
				// fixing; when all pass, the last tab (the results) is shown.
				if (getItems().size() == 0) {
					ToastUtil.showToast(activityOf(ActSearch.this), "통신사가 선택되지 않았습니다.");
					selectTab(0);
				} else if (getSelectedKeys().size() == 0){
					ToastUtil.showToast(activityOf(ActSearch.this), "제조사가 선택되지 않았습니다.");
					selectTab(1);
				} else if (!cardAllowed && !easyAllowed) {
					ToastUtil.showToast(activityOf(ActSearch.this), "지원금 유형이 선택되지 않았습니다.");
					selectTab(3);
				} else {
					selectTab(tabsOf(ActSearch.this).size() - 1);
				}
			}
		});

		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		// The title is indented by margin_tab_indent while filling its parent.
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_tab_indent);
		findViewById(R.id.titleText).setLayoutParams(layoutParams);
	}

	public boolean getShowAll(){
		return this.showAll;
	}

	public boolean getFiltered(){
		return this.filtered;
	}

	/**
	 * With an empty map both nonePriced and allPriced return true, because the unpriced count and
	 * the size are both 0.
	 */
	public boolean nonePriced(){
		return countUnpricedItems() == getItems().size();
	}
	public boolean allPriced(){
		return countUnpricedItems() == 0;
	}

	public boolean getCompleted(){
		return this.completed;
	}

	public boolean getEasyAllowed(){
		return this.easyAllowed;
	}

	/**
	 * A Hello-family carrier matches when any of its sub-carrier pair codes is a key; any other
	 * carrier matches only its own code.
	 */
	public boolean containsPlan(Carrier carrier) {
		for (final String key : items.keySet()) {
			if (Carrier.isHelloMobile(carrier)) {
				for (Carrier subCarrier : carrier.getSubCarriers()) {
					if (Carrier.getNumericCodeForPair(carrier, subCarrier).equals(key)) return true;
				}
			} else {
				if (key.equals(Carrier.getNumericCode(carrier))) return true;
			}
		}
		return false;
	}

	public boolean getCardAllowed(){
		return this.cardAllowed;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty stored user index shows a notice that this device is being logged out because
		// another device requested a login.
		if (StringUtil.isEmpty(PrefStore.getUserIndex(this))) {
			LoginSession.showMessage(this, "다른 기기에서 로그인을 요청하여 현재 기기에서 로그아웃합니다.");
		}
	}

	/**
	 * mergeItem stores the same voucher object in both maps, so a merged voucher is reset once per
	 * map.
	 */
	public void refreshItems(){
		for (final String key : getItems().keySet()) {
			getItems().get(key).resetAll();
			getItems().get(key).reset();
		}
		for (final String key : getChangedItems().keySet()) {
			getChangedItems().get(key).resetAll();
			getChangedItems().get(key).reset();
		}
	}

	public void selectTab(int index) {
		BaseFormFragment fragment = tabs.get(index);
		String title = fragment.getTitle();
		((TextView)findViewById(R.id.titleText)).setText(title);
		// The tab for the index is marked selected, except for the last (result) tab, which leaves
		// every tab button unselected.
		for (int i = 0; i < tabBar.getChildCount(); i++) tabBar.getChildAt(i).setSelected(i == index && index != tabs.size() - 1);
		FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
		tr.replace(contentFrame.getId(), fragment);
		tr.commit();
		currentTab = index;
		// The search button is hidden on the result tab and shown on every other tab.
		if (index == tabs.size() - 1) {
			searchButton.setVisibility(View.INVISIBLE);
		} else {
			searchButton.setVisibility(View.VISIBLE);
		}
	}

}
