/*
 * Builds on ListDialog's layout, filling its title and footer here rather than through setters. It
 * reloads the presets when the view appears and again after the order dialog reports a change.
 */
package preset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.plan.ArrayUtil;
import app.plan.OrderDetail;
import app.dialog.SortListFragment;
import app.storage.PresetStore;
import app.ui.ToastUtil;
import picker.ListDialog;

/**
 * The quote screen's favourites list (즐겨찾기 리스트): the saved mobile presets by title and
 * carrier, in their saved order. The one picked opens the quote screen on it (presetIdx), with its
 * carriers; the footer opens the order dialog (SortListFragment), and a saved order shows here.
 */
public class PresetDialog extends ListDialog {

    /**
     * Kept in the same order as the rows given to setItems, so a tapped position indexes straight
     * into it.
     */
    private ArrayList<OrderDetail> presets = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText("즐겨찾기 리스트");
        title.setVisibility(View.VISIBLE);
        // Set after the view exists; ListDialog reads the listener at tap time, so this one
        // applies, and the dialog still closes after opening the preset.
        setOnItemClickListener((parent, row, position, id) -> open(presets.get(position)));
        TextView sort = view.findViewById(R.id.dialog_footer);
        sort.setText("순서 변경");
        sort.setVisibility(View.VISIBLE);
        sort.setOnClickListener(v -> openSort());
        load();
    }

    private void openSort() {
        SortListFragment dialog = new SortListFragment();
        dialog.setBmcMode(true);
        dialog.setSortListener(() -> {
            // The order dialog may answer after this one has closed, and loading then would fail
            // on requireContext.
            if (isAdded()) load();
        });
        dialog.show(getParentFragmentManager(), SortListFragment.class.getSimpleName());
    }

    private void load() {
        PresetStore.Companion.getInstance().fetchPresets(requireContext(), true, (items, total) -> {
            if (!isAdded()) return;
            // With no presets saved the list would be empty, so the user is told and the dialog
            // closes.
            if (items.isEmpty()) {
                ToastUtil.showToast(getContext(), "등록된 즐겨찾기가 없습니다.");
                dismiss();
                return;
            }
            presets = new ArrayList<>(items);
            ArrayUtil[] rows = new ArrayUtil[presets.size()];
            for (int i = 0; i < rows.length; i++) {
                OrderDetail preset = presets.get(i);
                // A preset without a carrier gets an empty carrier label.
                rows[i] = new ArrayUtil(preset.getAddress(), preset.getCarrier() == null ? "" : preset.getCarrier().getLabel(false));
            }
            setItems(rows);
        });
    }

    private void open(OrderDetail preset) {
        Intent intent = new Intent(requireContext(), MobileDetailActivity.class);
        intent.putExtra("presetIdx", preset.getOrderId());
        intent.putExtra("telecom", preset.getCarrier());
        intent.putExtra("subTelecom", preset.getTargetCarrier());
        // When the quote screen is already open in this task, the screens above it are closed
        // instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
