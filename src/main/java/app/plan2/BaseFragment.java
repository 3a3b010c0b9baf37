package app.plan2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.plan.FormItem;
import app.plan.parser.PlanResponse;
import app.ui.BasePopup;
import app.ui.StringUtil;

/**
 * A form picker's list: the forms that createPopup loads for the carrier pair, filtered by
 * isFormItemEnabled and the search word, ticked one at a time or several. The arguments carry the
 * pair ("telecom", "subTelecom"), the forms pinned before the loaded ones ("_P_BASE_LIST") and the
 * earlier pick ("_P_SELECTED_LIST"), which commitSelection ticks again.
 */
public abstract class BaseFragment extends Fragment {
    protected Carrier telecom, subTelecom;
    protected boolean singleChoice, searchable, closeOnSelect;
    /** False for a pre-application's forms, whose ticks the user can't change. */
    protected boolean editable = true;
    protected String keyword;
    protected FormListView formListView;
    protected TextView guideText, titleText;
    private EditText searchText;
    private final List<FormItem> items = new ArrayList<>();
    private final List<FormItem> shown = new ArrayList<>();
    private final List<FormItem> selected = new ArrayList<>();

    protected abstract BasePopup createPopup();

    protected abstract boolean isPrintMode();

    protected abstract boolean isMobile();

    protected abstract boolean isFormItemEnabled(FormItem formItem, boolean enabled);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(requireContext());
        guideText = new TextView(requireContext());
        searchText = new EditText(requireContext());
        searchText.setHint("서식지 검색");
        formListView = new FormListView(requireContext());
        root.addView(titleText);
        root.addView(guideText);
        root.addView(searchText);
        root.addView(formListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telecom = StringUtil.getSerializableArg(getArguments(), "telecom", Carrier.class);
        subTelecom = StringUtil.getSerializableArg(getArguments(), "subTelecom", Carrier.class);
        initViews();
    }

    protected void initViews() {
        formListView.setSingleMode(singleChoice);
        searchText.setVisibility(searchable ? View.VISIBLE : View.GONE);
        if (keyword != null) searchText.setText(keyword);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                showItems();
            }
        });
        formListView.setOnItemClickListener((parent, v, position, id) -> {
            FormItem item = shown.get(position);
            if (!editable) {
                formListView.setItemChecked(position, selected.contains(item));
                return;
            }
            if (singleChoice) selected.clear();
            // a form ticked by hand prints (a copy), whatever the server's auto-check gave it
            item.setChecked(formListView.isItemChecked(position));
            if (formListView.isItemChecked(position)) selected.add(item);
            else selected.remove(item);
        });
    }

    /** Loads the forms of the pair; the earlier pick is ticked again when restore is set. */
    public void loadForms(boolean restore, Carrier telecom, Carrier subTelecom, boolean internal) {
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        BasePopup popup = createPopup();
        popup.show((flag, response) -> {
            if (!isAdded()) return;
            items.clear();
            selected.clear();
            // The forms pinned at the head ("_P_BASE_LIST", e.g. a pre-application's own form), ticked when counted.
            List<FormItem> pinned = StringUtil.getParcelableList(getArguments(), "_P_BASE_LIST", FormItem.class);
            if (pinned != null) {
                for (FormItem item : pinned) {
                    items.add(item);
                    if (item.getCopies() > 0) selected.add(item);
                }
            }
            for (Object o : ((PlanResponse) response).getItems()) {
                FormItem item = (FormItem) o;
                // a loaded form already pinned (same key and title) keeps its pinned copy
                if (pinned != null && pinned.stream().anyMatch(p -> java.util.Objects.equals(p.getKey(), item.getKey()) && java.util.Objects.equals(p.getTitle(), item.getTitle()))) continue;
                if (!isFormItemEnabled(item, true)) continue;
                items.add(item);
                if (isPrintMode() && item.getCopies() > 0) selected.add(item);
            }
            if (restore) commitSelection();
            else showItems();
        });
    }

    private void showItems() {
        shown.clear();
        for (FormItem item : items) {
            if (StringUtil.isEmpty(keyword) || item.getTitle().contains(keyword)) shown.add(item);
        }
        List<String> titles = new ArrayList<>();
        for (FormItem item : shown) titles.add(item.getTitle());
        int row = singleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice;
        formListView.setAdapter(new ArrayAdapter<>(requireContext(), row, titles));
        for (int i = 0; i < shown.size(); i++) {
            formListView.setItemChecked(i, selected.contains(shown.get(i)));
        }
    }

    /** The forms loaded for the pair. */
    public List<FormItem> getItems() {
        return items;
    }

    /** True while there is no carrier to load forms for. */
    public boolean isDataMissing() {
        return telecom == null;
    }

    public List<FormItem> getSelectedItems() {
        return selected;
    }

    public ArrayList getSelectedList() {
        return new ArrayList<>(selected);
    }

    public boolean isHistoryEmpty() {
        ArrayList history = StringUtil.getParcelableList(getArguments(), "_P_SELECTED_LIST", FormItem.class);
        return history == null || history.isEmpty();
    }

    public void resetSelection() {
        selected.clear();
        showItems();
    }

    /** Ticks the forms of the earlier pick (matched by key) among those loaded, if there is one. */
    public void commitSelection() {
        ArrayList history = StringUtil.getParcelableList(getArguments(), "_P_SELECTED_LIST", FormItem.class);
        if (history != null && !history.isEmpty()) {
            selected.clear();
            for (Object o : history) {
                for (FormItem item : items) {
                    if (item.getKey().equals(((FormItem) o).getKey())) {
                        item.setChecked(true);
                        selected.add(item);
                    }
                }
            }
        }
        showItems();
    }
}
