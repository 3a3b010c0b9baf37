/*
 * Maker picker screen that keeps the chosen maker names in the host activity's selected-key
 * collection: each list cell toggles one name, and the all button fills or clears the collection.
 * Cells are tagged with maker names by position in onCreateView, and refreshButtons recomputes
 * every selected state from the collection after each tap.
 */
package app.plan2;

import android.view.View;
import android.widget.LinearLayout;

import app.core.monkeysphone.ActSearch;

public class MakerPickerFragment extends BaseFormFragment
{
    /**
     * Name i tags list cell i, so the list must not have more cells than there are names.
     */
    public static String[] makers = new String[]{"삼성", "애플", "기타"};

    View rootView;

    View allButton;

    LinearLayout makerList;

    ActSearch activity;

    private View findView(int i) {
        return rootView.findViewById(i);
    }

    private boolean hasAllSelected() {
        // All counts as selected when the key count equals the number of makers, which is three
        // here.
        return activity.getSelectedKeys().size() == makers.length;
    }

    private void setupMakerIcons() {
        int[] makerIcons = {app.core.monkeysphone.R.drawable.maker_samsung, app.core.monkeysphone.R.drawable.maker_apple};
        for (int i = 0; i < makerList.getChildCount(); i++) {
            View root = makerList.getChildAt(i);
            // makerIcons has only two entries, so only the first two cells get an icon and the
            // third keeps its layout image.
            if (i < 2) {
                ((android.widget.ImageView) root.findViewById(app.core.monkeysphone.R.id.img)).setImageResource(makerIcons[i]);
            }
            root.setTag(makers[i]);
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = inflater.inflate(app.core.monkeysphone.R.layout.fragment_maker_picker, container, false);
        activity = (app.core.monkeysphone.ActSearch) requireActivity();
        allButton = findView(app.core.monkeysphone.R.id.button_all);
        makerList = (LinearLayout) findView(app.core.monkeysphone.R.id.maker_list);
        setupMakerIcons();
        // Buttons are synced before the listeners exist, so the starting state reflects keys
        // already in the activity.
        refreshButtons();
        for (int i = 0; i < makerList.getChildCount(); i++) {
            makerList.getChildAt(i).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    if (v.isSelected()) {
                        activity.getSelectedKeys().remove(v.getTag().toString());
                    } else {
                        // Tapping one maker while all are selected replaces the full selection
                        // with just that maker.
                        if (isAllSelected(MakerPickerFragment.this)) {
                            activity.getSelectedKeys().clear();
                        }
                        activity.getSelectedKeys().add(v.getTag().toString());
                    }
                    updateButtons(MakerPickerFragment.this);
                }
            });
        }
        allButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // The collection is cleared first and refilled with every maker only if all was
                // not already selected, so tapping a selected all button leaves nothing chosen.
                activity.getSelectedKeys().clear();
                if (!v.isSelected()) {
                    for (String maker : makers) {
                        activity.getSelectedKeys().add(maker);
                    }
                }
                updateButtons(MakerPickerFragment.this);
            }
        });
        return rootView;
    }

    static void updateButtons(MakerPickerFragment fragment) {
        fragment.refreshButtons();
    }

    public String getTitle() {
        return "\uC81C\uC870\uC0AC\uB97C \uC120\uD0DD\uD574\uC8FC\uC138\uC694.";
    }

    static boolean isAllSelected(MakerPickerFragment fragment) {
        return fragment.hasAllSelected();
    }

    private void refreshButtons() {
        allButton.setSelected(hasAllSelected());
        for (int i = 0; i < makerList.getChildCount(); i++) {
            View child = makerList.getChildAt(i);
            // A cell shows as selected only when not everything is chosen, so with all three
            // makers chosen only the all button is highlighted.
            child.setSelected(!hasAllSelected() && activity.getSelectedKeys().contains(child.getTag().toString()));
        }
    }
}
