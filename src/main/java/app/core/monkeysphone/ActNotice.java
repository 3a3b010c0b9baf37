/*
 * Shows a list of notices fetched from the server in a RecyclerView. onCreate inflates the
 * binding, keeps the screen on when the "mAlwaysOn" preference is "Y", wires the adapter and
 * layout manager, then calls loadNotices. The parser's onResponse callback either fills the
 * adapter and reveals the list, or shows an empty-state message ("There are no notices") and hides
 * the list.
 */
package app.core.monkeysphone;

import binding.ActNoticeBinding;
import app.plan.parser.NoticeResponseParser;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import app.ui.SilentItemAnimator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ActNotice extends Activity {
	RecyclerView recyclerView;
	ImageListAdapter adapter;
	ActNoticeBinding binding;
	private ActNotice getActivity() {
		return this;
	}
	private void loadNotices() {
		NoticeResponseParser parser = new NoticeResponseParser(getActivity(), NoticeResponseParser.NoticeAction.LIST) {
			@Override
			public void onResponse(int index, PlanResponse response) {
				// Only status "Y" counts as success; any other status shows the empty-state text
				// instead of the list.
				if (response.getStatus().equals("Y")) {
					adapter.setItems(response.getItems());
					findViewById(R.id.emptyMessage).setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					// notifyDataSetChanged runs after setItems so the list redraws with the new
					// items.
					adapter.notifyDataSetChanged();
				} else {
					((TextView)findViewById(R.id.emptyMessage)).setText("공지사항이 없습니다.");
					findViewById(R.id.emptyMessage).setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
			}
		};
		parser.execute(true, true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActNoticeBinding.inflate(getActivity().getLayoutInflater());
		setContentView(binding.getRoot());
		if (PrefStore.getPref(getActivity(), "mAlwaysOn").equals("Y")) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		recyclerView = binding.recyclerView;
		adapter = new ImageListAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(new SilentItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Loading comes last because the response callback uses adapter and recyclerView, which
		// must already be assigned.
		loadNotices();
	}
}
