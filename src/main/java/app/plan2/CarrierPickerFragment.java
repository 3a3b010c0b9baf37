/*
 * Carrier picker screen backed by the host search activity's item map: each carrier button adds or
 * removes voucher entries under its carrier codes, and the all button selects or clears every
 * carrier. onCreateView must run first, because it binds the activity, root view and buttons that
 * every other method reads. Selection lives in the activity's map rather than in the views, and
 * refreshSelection recomputes all button states from that map after each tap.
 */
package app.plan2;

import app.carrier.Carrier;
import app.plan.Voucher;

import android.view.View;

import app.core.monkeysphone.ActSearch;

public class CarrierPickerFragment extends BaseFormFragment
{
    private View findView(int i)
    {
        return rootView.findViewById(i);
    }

    /**
     * The map holds carriers.length + 1 entries after selecting every carrier only when exactly
     * one of them is stored under two codes, as a paired carrier is in setCarrierSelected; with
     * eight carriers, for example, nine entries means all are selected.
     */
    private boolean hasAllSelected()
    {
        return activity.getItems().size() == carriers.length + 1;
    }

    public static int logoResIdOf(Carrier carrier)
    {
        return carrier.getLogoResId();
    }

    /**
     * The inflated layout; findView searches only inside it, so it must be set before any lookup.
     */
    View rootView;

    View allButton;

    /**
     * Kept in layout order, with index i paired with carriers[i] for the logo, the scale and the
     * click handling.
     */
    View[] carrierButtons;

    /**
     * The host activity that owns the shared item maps; the cast in onCreateView throws if another
     * activity hosts this fragment.
     */
    ActSearch activity;

    /**
     * Walks every row of the carrier list and collects its cells in row order, so the order of the
     * array follows the layout. For example, three rows of three cells give seven buttons: all of
     * rows one and two and the first cell of row three.
     */
    private View[] collectCarrierButtons() {
        java.util.ArrayList<View> buttons = new java.util.ArrayList();
        android.widget.LinearLayout carrierList = (android.widget.LinearLayout) findView(app.core.monkeysphone.R.id.carrier_list);
        for (int row = 0; row < carrierList.getChildCount(); row++) {
            android.view.ViewGroup rowContainer = (android.view.ViewGroup) carrierList.getChildAt(row);
            for (int child = 0; child < rowContainer.getChildCount(); child++) {
                // the last two cells of the last row are hidden instead of collected
                if (row == carrierList.getChildCount() - 1 &&
                        child >= ((android.view.ViewGroup) carrierList.getChildAt(row)).getChildCount() - 2) {
                    ((android.view.ViewGroup) carrierList.getChildAt(row)).getChildAt(child).setVisibility(android.view.View.GONE);
                } else {
                    buttons.add(((android.view.ViewGroup) carrierList.getChildAt(row)).getChildAt(child));
                }
            }
        }
        return buttons.toArray(new View[buttons.size()]);
    }

    private void setupCarrierButtons() {
        // Syncs the button states with the activity's current items before any click listener is
        // attached.
        refreshSelection();
        for (int i = 0; i < carrierButtons.length; i++) {
            android.view.ViewGroup root = (android.view.ViewGroup) carrierButtons[i];
            ((android.widget.ImageView) root.findViewById(app.core.monkeysphone.R.id.img)).setImageResource(logoResIdOf(carriers[i]));
            // Each logo gets a scale for its carrier, and a carrier that matches no branch keeps
            // the image's existing scale.
            if (carriers[i] == app.carrier.Carrier.SKT) {
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleX(0.8f);
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleY(0.8f);
            } else if (carriers[i] == app.carrier.Carrier.KT) {
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleX(0.7f);
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleY(0.7f);
            } else if (carriers[i] == app.carrier.Carrier.LG) {
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleX(0.65f);
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleY(0.65f);
            } else if (carriers[i] == app.carrier.Carrier.Telink || carriers[i] == app.carrier.Carrier.MMobile || carriers[i] == app.carrier.Carrier.UMobi) {
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleX(0.8f);
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleY(0.8f);
            } else if (carriers[i] == app.carrier.Carrier.Skylife) {
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleX(0.65f);
                root.findViewById(app.core.monkeysphone.R.id.img).setScaleY(0.65f);
            }
            // The anonymous listener can only capture a final copy of the loop index.
            final int index = i;
            root.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View v) {
                    if (!v.isSelected()) {
                        // When every carrier is selected, the first tap on one carrier clears the
                        // map, so that only the tapped carrier stays selected.
                        if (isAllSelected(CarrierPickerFragment.this)) {
                            activity.getItems().clear();
                        }
                        setCarrierSelected(carriers[index], true);
                        // Search settings are reloaded only on selecting, not on deselecting, and
                        // only when the part type is not MANUAL.
                        if (activity.getPartType() != app.plan.parser.SearchResponseParser.PlanPriority.MANUAL) {
                            ((app.core.monkeysphone.ActSearch) requireActivity()).loadSearchSettings(activity, null, false);
                        }
                    } else {
                        setCarrierSelected(carriers[index], false);
                    }
                    refreshSelection();
                }
            });
        }
        allButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // The map is cleared on every tap and is refilled only if all was not already
                // selected, so tapping a selected all button leaves nothing selected.
                activity.getItems().clear();
                if (!v.isSelected()) {
                    for (app.carrier.Carrier carrier : carriers) {
                        setCarrierSelected(carrier, true);
                    }
                }
                refreshSelection();
            }
        });
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The activity must be bound before setupCarrierButtons runs, because its refreshSelection
        // reads the item map.
        activity = (app.core.monkeysphone.ActSearch) requireActivity();
        rootView = inflater.inflate(app.core.monkeysphone.R.layout.fragment_carrier_picker, container, false);
        allButton = findView(app.core.monkeysphone.R.id.button_all);
        // Buttons must be collected after allButton is found and before setup, which indexes them.
        carrierButtons = collectCarrierButtons();
        setupCarrierButtons();
        return rootView;
    }

    /**
     * Static bridge to the private check, called from the carrier click listener.
     */
    static boolean isAllSelected(CarrierPickerFragment fragment) {
        return fragment.hasAllSelected();
    }

    /**
     * Shared by all instances and fixed when the class loads; its order must line up with the
     * button order from collectCarrierButtons.
     */
    public static app.carrier.Carrier[] carriers = app.carrier.Carrier.getMainCarriers();

    @Override
    public String getTitle() {
        return "\uD1B5\uC2E0\uC0AC\uB97C \uC120\uD0DD\uD574\uC8FC\uC138\uC694";
    }

    public void refreshSelection() {
        // A carrier button shows as selected only when not everything is selected and the activity
        // contains that carrier, so with all carriers chosen only the all button is highlighted.
        allButton.setSelected(hasAllSelected());
        for (int i = 0; i < carrierButtons.length; i++) {
            carrierButtons[i].setSelected(!hasAllSelected() && activity.containsPlan(CarrierPickerFragment.carriers[i]));
        }
    }

    /**
     * Adds or removes item entries under each numeric code of the carrier. When selecting, an
     * entry already held in the activity's changed-items map for that code is put back as it is,
     * instead of a new voucher.
     */
    protected void setCarrierSelected(Carrier carrier, boolean selected) {
        Carrier host;
        String[] codes = null;
        // a paired carrier is registered once for each of its host carriers
        if (Carrier.isHelloMobile(carrier)) {
            codes = new String[]{Carrier.getNumericCodeForPair(Carrier.Hello, Carrier.KT), Carrier.getNumericCodeForPair(Carrier.Hello, Carrier.LG)};
        } else {
            codes = new String[]{Carrier.getNumericCode(carrier)};
        }
        for (String code : codes) {
            if (selected) {
                if (activity.getChangedItems().containsKey(code)) {
                    activity.getItems().put(code, activity.getChangedItems().get(code));
                    continue;
                }
                if (Carrier.isHelloMobile(carrier)) {
                    // The second carrier parsed from the pair code is the host, and it is passed
                    // to the voucher only if it is SKT, KT or LG; otherwise null is passed.
                    host = Carrier.parseCarriers(code)[1];
                    activity.getItems().put(code, new Voucher(carrier, (host == Carrier.SKT || host == Carrier.KT || host == Carrier.LG) ? host : null));
                } else {
                    activity.getItems().put(code, new Voucher(carrier, null));
                }
            } else {
                // Only the item map is changed, so a changed-items entry is still there to reuse
                // if the carrier is selected again.
                activity.getItems().remove(code);
            }
        }
    }
}
