/*
 * Builds a dialog whose list is loaded by a ListRequest started inside onCreateView and sized to
 * nearly the full screen in onStart. The fragment's listener is copied into the adapter only when
 * the response arrives, so setListener must run before then for row taps to be reported. A
 * response whose status is not Y shows a toast and closes the dialog with no list.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.layout.binding.FragmentDiscountBinding;
import app.layout.binding.ItemDiscountBinding;
import app.plan.DiscountInfo;
import app.plan.DiscountType2;
import app.plan.parser.ListRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows a list of DiscountInfo fetched from the server. Picking a row reports its name, type and
 * default amount, then calls dismiss().
 */
public class DiscountSelectFragment extends BaseDialog {
	DiscountSelectListener listener;
	
	
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FragmentDiscountBinding binding = FragmentDiscountBinding.inflate(inflater);
		binding.titleText.setText("복지할인 선택");
		LinearLayoutManager lm = new LinearLayoutManager (requireContext());
		binding.recyclerView.addItemDecoration (new DividerItemDecoration(requireContext(), lm.getOrientation ()));
		binding.recyclerView.setLayoutManager (lm);
		
		// Both buttons call dismiss(), but only the left one reports the empty selection (null, null,
		// 0).
		View.OnClickListener lnr = new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// this button closes the dialog with an empty selection
				if (v.getId() == R.id.buttonLeft) {
					listener.onSelected(null, null, 0);
				}
				dismiss();
			}
		};
		binding.buttonLeft.setOnClickListener(lnr);
		binding.buttonRight.setOnClickListener(lnr);
		
		new ListRequest(requireContext()) {
			@Override
			public void onResult (int code, PlanResponse resp) {
				ArrayList items = resp.getItems();
				if (resp.getStatus ().equals ("Y")) {
					// Copies the raw list into a typed array. Every element must be a DiscountInfo
					// for the copy to succeed.
					DiscountInfo[] list = (DiscountInfo[]) items.toArray(new DiscountInfo[items.size()]);
					DiscountAdapter adapter = new DiscountAdapter(getContext (), list);
					// Copies the listener at this moment, so a later setListener on the fragment
					// does not reach this adapter.
					adapter.setListener (DiscountSelectFragment.this.listener);
					binding.recyclerView.setAdapter (adapter);
				} else {
					ToastUtil.showToast(getContext (), "등록된 복지할인이 없습니다.");
					DiscountSelectFragment.this.dismiss();
				}
			}
		}.execute(true, true);
		
		return binding.getRoot ();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Width is the screen width minus one gulhab_dialog_margin, and height is the screen
		// height minus one option_row_height. For example, a 1080×2340 screen with values of 48
		// and 120 px gives 1032×2220.
		final int screenWidth = StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager());
		final int leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gulhab_dialog_margin);
		final int w = screenWidth - leftMargin;
		
		final int deviceHEIGHT = StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager());
		final int popUpHeight = getContext().getResources().getDimensionPixelSize(R.dimen.option_row_height);
		final int top_offset = popUpHeight;
		int h = deviceHEIGHT - top_offset;
		// The window's attribute object is changed in place after super.onStart(), and the default
		// window background is replaced with a transparent one.
		requireDialog().getWindow().getAttributes().width = w;
		requireDialog().getWindow().getAttributes().height = h;
		requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void setListener (DiscountSelectListener listener) {
		this.listener = listener;
	}
	
	class DiscountAdapter extends RecyclerView.Adapter <DiscountAdapter.DiscountItemHolder> {
		private Context context;
		private DiscountInfo[] items;
		DiscountSelectListener listener;
		
		public DiscountAdapter(Context context, DiscountInfo[] items) {
			this.context = context;
			this.items = items;
		}
		
		public void bindItem(DiscountItemHolder holder, int position) {
			// Visibility is set both ways because holders are recycled and may still carry GONE
			// from an earlier item.
			final DiscountInfo todo = items[position];
			holder.titleView.setText(todo.getName ());
			holder.subtitleView.setText(todo.getUnit ());
			holder.noteView.setText(todo.getPeriod ());
			// An empty unit or period hides its row, so only filled fields take up space.
			if(todo.getUnit ().isEmpty ()){
				holder.subtitleView.setVisibility (View.GONE);
			}else{
				holder.subtitleView.setVisibility (View.VISIBLE);
			}
			if(todo.getPeriod ().isEmpty ()){
				holder.noteView.setVisibility (View.GONE);
			}else{
				holder.noteView.setVisibility (View.VISIBLE);
			}
		}
		
		@NonNull
		@Override
		public DiscountItemHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
			final ItemDiscountBinding b = ItemDiscountBinding.inflate(LayoutInflater.from(parent.getContext()));
			final DiscountItemHolder holder = new DiscountItemHolder(b);
			// One listener per created holder. The item is looked up through its adapter position when
			// tapped, not captured at bind time.
			b.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DiscountInfo item = items[holder.getBindingAdapterPosition()];
					// Unlike the left button, this path skips a null listener; dismiss() still
					// runs.
					if (listener != null) {
						listener.onSelected (item.getName(), item.getDiscountType(), item.getDefaultAmount());
					}
					DiscountSelectFragment.this.dismiss();
				}
			});
			return holder;
		}
		
		public void setListener (DiscountSelectListener listener) {
			this.listener = listener;
		}
		
		@Override
		public int getItemCount() {
			return items.length;
		}
		
		@Override
		public void onBindViewHolder (@NonNull DiscountItemHolder holder, int position) {
			bindItem(holder, position);
		}
		
		class DiscountItemHolder extends RecyclerView.ViewHolder {
			TextView titleView;
			TextView subtitleView;
			TextView noteView;
			public DiscountItemHolder(ItemDiscountBinding b) {
				super(b.getRoot ());
				this.titleView = b.nameText;
				this.subtitleView = b.unitText;
				this.noteView = b.periodText;
				// Inflating without a parent leaves the root with no layout params, so full width
				// and wrap-content height are set explicitly.
				b.getRoot ().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}
	
	public interface DiscountSelectListener {
		public void onSelected (String name, DiscountType2 discountType, int amount);
	}
	
	public static class Builder {
		
		
		/**
		 * Returns a fragment with no arguments; the listener is set afterwards through
		 * setListener.
		 */
		public DiscountSelectFragment build() {
			DiscountSelectFragment fragment = new DiscountSelectFragment();
			return fragment;
		}
	}
}
