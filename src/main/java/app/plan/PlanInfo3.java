/*
 * Models one selectable plan entry with display text, a search keyword, a sort kind, nested
 * options, related entries and item lists, and lets it travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must list fields in the same order. The
 * copy constructor shares the arrays and lists it points to, and resolve provides keyword search.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

import app.plan.parser.CardViewKind;

import java.util.ArrayList;
import java.util.List;

import app.promotion.PromotionData;

public class PlanInfo3 implements Parcelable, Cloneable, Sellable, Resolver {
	public static final Parcelable.Creator<PlanInfo3> CREATOR = new Parcelable.Creator<PlanInfo3>() {
		@Override
		public PlanInfo3 createFromParcel(Parcel source) {
			return new PlanInfo3(source);
		}

		@Override
		public PlanInfo3[] newArray(int size) {
			return new PlanInfo3[size];
		}
	};

	private String label = "";
	private String title = "";
	private String keyword = "";
	private String subtitle = "";
	private String code = "";
	private int count = 0;
	private int kind = 0;
	private boolean selected;

	ParcelItem detail;
	private PlanInfo3[] options;
	/**
	 * Restored from a Parcel with the PlanInfo3 class loader, and starts empty so hasRelated works
	 * before any setter call.
	 */
	private List related = new ArrayList<>();
	private boolean enabled;
	private CardViewKind.PreUsageState mode = CardViewKind.PreUsageState.NONE;
	private String note = "";
	private List items = new ArrayList<>();

	public PlanInfo3() {
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setOptions(PlanInfo3[] options) {
		this.options = options;
	}

	public void setRelated(List related) {
		this.related = related;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDetail(ParcelItem detail) {
		this.detail = detail;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setMode(CardViewKind.PreUsageState mode) {
		this.mode = mode;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String resolve(String keyword) {
		// Matches a case-insensitive substring, lowering both sides with the default locale, and
		// returns the full keyword rather than the query. With keyword "Data Plus",
		// resolve("plus") gives "Data Plus" and resolve("max") gives null; an empty query matches
		// every entry.
		if (getKeyword().toLowerCase().contains(keyword.toLowerCase())) {
			return getKeyword();
		} else {
			return null;
		}
	}

	@Override
	public int getSortOrder() {
		return kind;
	}

	@Override
	public String getPhone() {
		// The phone value handed out through the implemented interface is the title text.
		return title;
	}

	public PlanInfo3[] getOptions() {
		return options;
	}

	public List getRelated() {
		return related;
	}

	public ParcelItem getDetail() {
		return detail;
	}

	public CardViewKind.PreUsageState getMode() {
		return mode;
	}

	public List getItems() { return items; }

	public String getNote() {
		return note;
	}

	public String getLabel() {
		return label;
	}

	public String getTitleText() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getCount() {
		return count;
	}

	public String getCode() {
		return code;
	}

	/** The forms printed with an add-on; no reply names them yet, so an add-on has none. */
	private FormItem[] forms;
	public FormItem[] getForms() {
		return forms;
	}

	public boolean hasItems() {
		return items.size() > 0;
	}

	public boolean hasRelated() {
		return !related.isEmpty();
	}

	public PlanInfo3(String keyword, int count, CardViewKind.PreUsageState mode) {
		this.keyword = keyword;
		this.count = count;
		this.mode = mode;
	}

	// copy constructor
	public PlanInfo3(PlanInfo3 planInfo) {
		// A null source leaves every field at its initializer value, so the copy is an empty entry
		// rather than an error.
		if (planInfo == null)
			return;

		label = planInfo.label;
		title = planInfo.title;
		keyword = planInfo.keyword;
		subtitle = planInfo.subtitle;
		code = planInfo.code;
		count = planInfo.count;
		kind = planInfo.kind;
		// Shallow copy: detail, the options array and both lists are shared with the source, so
		// changing their contents changes both entries.
		detail = planInfo.detail;
		options = planInfo.options;
		mode = planInfo.mode;
		note = planInfo.note;
		items = planInfo.items;
		selected = planInfo.selected;
		related = planInfo.related;
		enabled = planInfo.enabled;
	}

	public PlanInfo3(Parcel in) {
		label = in.readString();
		title = in.readString();
		keyword = in.readString();
		subtitle = in.readString();
		code = in.readString();
		count = in.readInt();
		kind = in.readInt();
		detail = in.readParcelable(ParcelItem.class.getClassLoader());
		// A null array comes back as null. Otherwise each element is cast to PlanInfo3.
		Parcelable[] parcelables = in.readParcelableArray(PlanInfo3.class.getClassLoader());
		if (parcelables == null) {
			options = null;
		} else {

			// readParcelableArray yields a Parcelable[], which cannot be cast to PlanInfo3[] as a
			// whole, so the elements are copied one by one.
			options = new PlanInfo3[parcelables.length];
			for (int i = 0; i < parcelables.length; i++) {
				options[i] = (PlanInfo3) parcelables[i];
			}
		}
		// The enum goes through Java serialization, and a null mode that was written out comes
		// back as null.
		mode = (CardViewKind.PreUsageState) in.readSerializable();
		note = in.readString();
		// readList appends into the existing list, which the field initializer has already made
		// empty before this body runs.
		in.readList(items, PromotionData.class.getClassLoader());
		// Booleans travel as ints, 1 for true and 0 for false, matching writeToParcel.
		selected = in.readInt() == 1;
		in.readList(related, PlanInfo3.class.getClassLoader());
		enabled = in.readInt() == 1;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeString(title);
		dest.writeString(keyword);
		dest.writeString(subtitle);
		dest.writeString(code);
		dest.writeInt(count);
		dest.writeInt(kind);
		dest.writeParcelable(detail, flags);
		// A null options array is written as a negative length, which the reader turns back into
		// null.
		dest.writeParcelableArray(options, flags);
		dest.writeSerializable(mode);
		dest.writeString(note);
		dest.writeList(items);
		dest.writeInt(selected ? 1 : 0);
		dest.writeList(related);
		dest.writeInt(enabled ? 1 : 0);
	}
}
