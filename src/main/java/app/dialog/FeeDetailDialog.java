/*
 * Shows a fee breakdown in up to four sections, halbu and direct, for a main and a sub service. A
 * concrete builder turns the caller's objects into FeeItem arrays through convertItems and
 * supplies the instance through create. build packs the types, titles and arrays into the
 * arguments bundle under the static keys. onCreate unpacks them. onViewCreated binds each
 * section's title, rows and total, then hides empty sections and footers. The size hooks shrink
 * the window to half width when there are no sub items.
 */
package app.dialog;

import app.plan.CartItem;
import app.plan.ServiceType;
import app.ui.StringUtil;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.monkeysphone.R;

public abstract class FeeDetailDialog extends BaseDialog {

	/**
	 * Bundle keys shared by the builder's build and by onCreate; each value must be written and
	 * read under the same key.
	 */
	private static String mainTypeKey = "_P_MAIN_TYPE";
	private static String subTypeKey = "_P_SUB_TYPE";
	private static String mainHalbuDataKey = "_P_MAIN_HALBU_DATA";
	private static String mainDirectDataKey = "_P_MAIN_DIRECT_DATA";
	private static String subHalbuDataKey = "_P_SUB_HALBU_DATA";
	private static String subDirectDataKey = "_P_SUB_DIRECT_DATA";
	private static String mainHalbuTitleKey = "_P_MAIN_HALBU_TITLE";
	private static String mainDirectTitleKey = "_P_MAIN_DIRECT_TITLE";
	private static String subHalbuTitleKey = "_P_SUB_HALBU_TITLE";
	private static String subDirectTitleKey = "_P_SUB_DIRECT_TITLE";

	static String getMainHalbuTitleKey() {
		return mainHalbuTitleKey;
	}

	static String getMainTypeKey() {
		return mainTypeKey;
	}

	static String getSubDirectDataKey() {
		return subDirectDataKey;
	}

	static String getSubDirectTitleKey() {
		return subDirectTitleKey;
	}

	static String getSubHalbuDataKey() {
		return subHalbuDataKey;
	}

	static String getSubHalbuTitleKey() {
		return subHalbuTitleKey;
	}

	static String getSubTypeKey() {
		return subTypeKey;
	}

	static String getMainHalbuDataKey() {
		return mainHalbuDataKey;
	}

	static String getMainDirectDataKey()
	{
		return mainDirectDataKey;
	}

	static String getMainDirectTitleKey() {
		return mainDirectTitleKey;
	}

	FeeItem[] mainHalbuItems;
	FeeItem[] mainDirectItems;
	FeeItem[] subHalbuItems;
	FeeItem[] subDirectItems;
	ServiceType mainType;
	ServiceType subType;
	String mainHalbuTitle, mainDirectTitle, subHalbuTitle, subDirectTitle;
	ViewGroup mainHalbuGroup, mainDirectGroup, subHalbuGroup, subDirectGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		mainType = StringUtil.getSerializable(args, mainTypeKey, ServiceType.class);
		subType = StringUtil.getSerializable(args, subTypeKey, ServiceType.class);

		{
			// Copied element by element because a restored bundle returns a Parcelable[] that
			// cannot be cast to FeeItem[] as a whole. A missing key leaves the field null.
			Parcelable[] feeItems = args.getParcelableArray(mainHalbuDataKey);

			if(feeItems!=null) {
				mainHalbuItems = new FeeItem[feeItems.length];
				for(int i=0; i<feeItems.length; i++)
					mainHalbuItems[i] = (FeeItem) feeItems[i];
			}
		}
		{
			Parcelable[] feeItems = args.getParcelableArray(mainDirectDataKey);

			if(feeItems!=null) {
				mainDirectItems = new FeeItem[feeItems.length];
				for(int i=0; i<feeItems.length; i++)
					mainDirectItems[i] = (FeeItem) feeItems[i];
			}
		}
		{
			Parcelable[] feeItems = args.getParcelableArray(subHalbuDataKey);

			if(feeItems!=null) {
				subHalbuItems = new FeeItem[feeItems.length];
				for(int i=0; i<feeItems.length; i++)
					subHalbuItems[i] = (FeeItem) feeItems[i];
			}
		}
		{
			Parcelable[] feeItems = args.getParcelableArray(subDirectDataKey);

			if(feeItems!=null) {
				subDirectItems = new FeeItem[feeItems.length];
				for(int i=0; i<feeItems.length; i++)
					subDirectItems[i] = (FeeItem) feeItems[i];
			}
		}
		mainHalbuTitle = args.getString(mainHalbuTitleKey);
		mainDirectTitle = args.getString(mainDirectTitleKey);
		subHalbuTitle = args.getString(subHalbuTitleKey);
		subDirectTitle = args.getString(subDirectTitleKey);
	}



	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fee_detail_dialog, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		getView().findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		mainHalbuGroup = (ViewGroup)getView().findViewById(R.id.main_halbu_group);
		mainDirectGroup = (ViewGroup)getView().findViewById(R.id.main_direct_group);
		subHalbuGroup = (ViewGroup)getView().findViewById(R.id.sub_halbu_group);
		subDirectGroup = (ViewGroup)getView().findViewById(R.id.sub_direct_group);

		// Parallel arrays for the four sections in layout order. Index i of each array belongs to
		// the same group, so they must stay aligned.
		ViewGroup[] groups = new ViewGroup[]{mainHalbuGroup, mainDirectGroup, subHalbuGroup, subDirectGroup};
		String[] texts = new String[]{mainHalbuTitle, mainDirectTitle, subHalbuTitle, subDirectTitle};
		ServiceType[] types = new ServiceType[]{mainType, mainType, subType, subType};
		FeeItem[][] items = new FeeItem[][]{mainHalbuItems, mainDirectItems, subHalbuItems, subDirectItems};
		boolean[] isMain = new boolean[]{true, true, false, false};
		// The direct sections pass true, which getMonthlyLabel turns into its first label "일시납"
		// whatever the type.
		boolean[] lumpsum = new boolean[]{false, true, false, true};

		for(int i=0; i<groups.length; i++) {
			bindSection(groups[i], texts[i], types[i], items[i], isMain[i], lumpsum[i]);
		}

		updateFooterVisibility();

	}

	private void updateFooterVisibility()
	{
		boolean mainVisible = false;
		boolean subVisible = false;

		// These are true when both arrays of a side are null or empty, and in that case that
		// side's footer is hidden.
		mainVisible = isEmpty(mainHalbuItems) && isEmpty(mainDirectItems);
		subVisible = isEmpty(subHalbuItems) && isEmpty(subDirectItems);

		getView().findViewById(R.id.fee_main_footer).setVisibility(mainVisible?View.GONE:View.VISIBLE);
		getView().findViewById(R.id.fee_sub_footer).setVisibility(subVisible?View.GONE:View.VISIBLE);

		// An empty side halves the window's current width attribute.
		if(mainVisible || subVisible)
		{
			getDialog().getWindow().getAttributes().width = getDialog().getWindow().getAttributes().width / 2;
		}
	}

	private boolean isEmpty(FeeItem[] list)
	{
		return (list==null || list.length==0);
	}

	@Override
	protected int getDialogHeight() {
		// 80% of the window height; a 2000 px window gives 1600 px.
		return (int)(StringUtil.getWindowHeight(getDialog().getWindow().getWindowManager()) * 0.8f);
	}

	@Override
	protected int getDialogWidth() {

		int scrWidth = StringUtil.getWindowWidth(getDialog().getWindow().getWindowManager());
		// The margin dimension counts once for each side. A 1080 px screen with a 24 px margin
		// gives 1080 - 48 = 1032, halved to 516 when both sub arrays are null or empty.
		int margin = getResources().getDimensionPixelSize(R.dimen.fee_dlg_margin) * 2;
		int width = scrWidth - margin;

		if((subHalbuItems ==null || subHalbuItems.length==0) && (subDirectItems ==null || subDirectItems.length==0))
			width = width / 2;

		return width;
	}


	private void bindSection(ViewGroup group,
	                         String title,
	                         ServiceType type,
	                         FeeItem[] items,
	                         boolean isMain,
	                         boolean hideFlag) {

		TextView textView = (TextView)group.findViewById(R.id.section_title);
		textView.setText(title);


		// Rows flagged expanded are subtracted, matching the minus sign FeeItemHolder.bind shows
		// for them. Rows of 30000 and an expanded 5000 total 25000. A null array totals 0.
		int totalAmount = 0;
		if(items != null) {
			for(int i=0; i< items.length; i++) {
				FeeItem feeItem = items[i];
				if(feeItem.expanded)
					totalAmount = totalAmount - feeItem.price;
				else
					totalAmount = totalAmount + feeItem.price;
			}
		}

		RecyclerView recyclerView = (RecyclerView)group.findViewById(R.id.section_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter takes the array as is, including null, which it reports as zero rows.
		FeeAdapter adapter = new FeeAdapter(items);
		recyclerView.setAdapter(adapter);
		TextView footerTitle = (TextView)group.findViewById(R.id.section_total_title);
		TextView footerAmount = (TextView)group.findViewById(R.id.section_total_amount);

		// resolveType returns null for mixed types, and getMonthlyLabel maps null to its last
		// label.
		footerTitle.setText(getMonthlyLabel(resolveType(type, items), hideFlag));
		footerAmount.setText(StringUtil.formatPrice("" + totalAmount) + "원");

		// An empty section is still bound but then hidden, so its total of 0 never shows.
		if(items==null || items.length==0)
			group.setVisibility(View.GONE);
		else
			group.setVisibility(View.VISIBLE);

	}


    /**
     * An inner class, so bind can read the dialog's context for the font sizes.
     */
    class FeeItemHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView amount;

		FeeItemHolder(View itemView) {
			super(itemView);
			title = (TextView)itemView.findViewById(R.id.section_item_title);
			amount = (TextView)itemView.findViewById(R.id.section_total_amount);

			// Replaces the amount view's layout params to pin it to the row's right edge.
			RelativeLayout.LayoutParams params
					= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			amount.setLayoutParams(params);

			// Set here because the row is inflated with a null parent and so has no layout params;
			// this makes it fill the list width.
			itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		public void bind(String name, int price, boolean isCategory, boolean showAmount, boolean isMinus)
		{
			// Category rows use the main font size and the rest use the sub size. Both are pixel
			// dimensions and are applied below with COMPLEX_UNIT_PX, so they are not scaled twice.
			float fontSize = isCategory?
					getContext().getResources().getDimensionPixelSize(R.dimen.fee_dlg_row_main_font_size):
					getContext().getResources().getDimensionPixelSize(R.dimen.fee_dlg_row_sub_font_size);

			title.setText((isCategory?"":"└ ") + name);
			amount.setText((isMinus?"-":"") +StringUtil.formatPrice("" + price) + "원");

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

			// showAmount comes from the item's selectable flag; when it is false the amount is
			// removed from the layout.
			if(showAmount)
				amount.setVisibility(View.VISIBLE);
			else
				amount.setVisibility(View.GONE);
		}
	}


	private String getMonthlyLabel(ServiceType type, boolean isOnce)
	{
		// The isOnce flag wins over any type. A null or unlisted type falls through to the last
		// label.
		if(isOnce)
			return "일시납";
		else if(type == ServiceType.NET || type == ServiceType.TV || type == ServiceType.IOT_FEE || type == ServiceType.IOT_PACKAGE ||
				type == ServiceType.TELL || type == ServiceType.NET_TELL)
			return "월 기본료";
		else if(type == ServiceType.WIFI || type == ServiceType.SETTOP || type == ServiceType.CPG)
			return "월 임대료";
		else if(type == ServiceType.IOT_TER || type == ServiceType.IOT_HUB)
			return "월 분납금";
		else if(type == ServiceType.TELL_WORKSTATION)
			return "월 할부금";
		else
			return "합계";
	}

	// returns null when the items mix different service types
	private ServiceType resolveType(ServiceType defaultGroupType, FeeItem[] items)
	{
		// Null items keep the section type. Only TELL_WORKSTATION and CPG sections are checked
		// against their items; any other type is returned unchanged.
		if(items==null)
			return defaultGroupType;

		if(defaultGroupType!= ServiceType.TELL_WORKSTATION && defaultGroupType!= ServiceType.CPG)
			return defaultGroupType;

		// Looks at items from the second one on. An item with a null type is ignored, and the
		// first differing type returns null. An exception on an item, such as a null element, is
		// swallowed and the item skipped.
		for(int i=1; i<items.length; i++) {
			try {
				ServiceType type = items[i].type;
				if(type==null)
					continue;

				if(defaultGroupType!=type)
					return null;
			}
			catch(Exception e) {}
		}

		return defaultGroupType;
	}

	class FeeAdapter extends RecyclerView.Adapter {

		FeeItem[] items;

		public FeeAdapter(FeeItem[] items){
			this.items = items;
		}

		/**
		 * Maps FeeItem fields onto bind: primary is the category flag, selectable shows the amount
		 * and expanded adds the minus sign. The null branch is not reached through
		 * onBindViewHolder, because getItemCount returns 0 for a null array.
		 */
		public void bindItem(FeeItemHolder holder, int position) {
			if(items != null) {
				holder.bind(items[position].label, items[position].price, items[position].primary,
						items[position].selectable, items[position].expanded);
			}
			else {
				holder.bind(null, 0, false, false, false);
			}
		}

		@Override
		public FeeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(getContext(), R.layout.row_fee_item, null);
			return new FeeItemHolder(view);
		}

		@Override
		public int getItemCount() {
			return items == null? 0 : items.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((FeeItemHolder)holder, position);
		}
	}


	public abstract static class FeeDialogBuilder {

		ServiceType mainType, subType;
		FeeItem[] mainHalbuItems, mainDirectItems, subHalbuItems, subDirectItems;
		String mainHalbuTitle, mainDirectTitle, subHalbuTitle, subDirectTitle;

		/**
		 * Leaves the main side without a direct section. The direct array comes from
		 * convertItems(null), so the subclass decides what a null input becomes.
		 */
		public void setMainHalbu(ServiceType type, String title, Object[] items)
		{
			setMainWithDirect(type, title, items, null, null);

		}

		public void setMainWithDirect(ServiceType type, String halbuTitle, Object[] halbuItems, String directTitle, Object[] directItems)
		{
			// Each call overwrites every main field, so a later setMainHalbu replaces a direct
			// section set earlier.
			this.mainType = type;
			this.mainHalbuTitle = halbuTitle;
			this.mainHalbuItems = convertItems(halbuItems);
			this.mainDirectItems = convertItems(directItems);
			this.mainDirectTitle = directTitle;
		}

		public void setSubHalbu(ServiceType type, String halbuTitle, Object[] halbuItems)
		{
			setSubWithDirect(type, halbuTitle, halbuItems, null, null);
		}

		/**
		 * Unlike the main setter, the direct items here must be CartItem objects.
		 */
		public void setSubWithDirect(ServiceType type, String halbuTitle, Object[] halbuItems, String directTitle, CartItem[] directItems)
		{
			this.subType = type;
			this.subHalbuTitle = halbuTitle;
			this.subHalbuItems = convertItems(halbuItems);
			this.subDirectItems = convertItems(directItems);
			this.subDirectTitle = directTitle;
		}

		/**
		 * Turns caller objects into FeeItem rows; it is called for each halbu and direct array,
		 * including null ones.
		 */
		protected abstract FeeItem[] convertItems(Object[] items);

		/**
		 * Arrays and titles left unset are stored as null, which onCreate and bindSection treat as
		 * an empty, hidden section.
		 */
		public FeeDetailDialog build() {
			Bundle args = new Bundle();
			args.putSerializable(getMainTypeKey(), this.mainType);
			args.putSerializable(getSubTypeKey(), this.subType);
			args.putParcelableArray(getMainHalbuDataKey(), this.mainHalbuItems);
			args.putParcelableArray(getMainDirectDataKey(), this.mainDirectItems);
			args.putParcelableArray(getSubHalbuDataKey(), this.subHalbuItems);
			args.putParcelableArray(getSubDirectDataKey(), this.subDirectItems);
			args.putString(getMainHalbuTitleKey(), this.mainHalbuTitle);
			args.putString(getMainDirectTitleKey(), this.mainDirectTitle);
			args.putString(getSubHalbuTitleKey(), this.subHalbuTitle);
			args.putString(getSubDirectTitleKey(), this.subDirectTitle);

			// create supplies the concrete subclass because this class is abstract; the arguments
			// are attached to it before it is returned.
			FeeDetailDialog dialog = create();
			dialog.setArguments(args);
			return dialog;
		}

		protected abstract FeeDetailDialog create();
	}
}
