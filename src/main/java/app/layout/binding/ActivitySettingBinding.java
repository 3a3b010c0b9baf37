/*
 * Looks up four views by id in the activity_setting layout and holds them. inflate creates the
 * layout, and bind looks up each view, throwing at once if any is absent. The root is cast to
 * LinearLayout in the constructor, so a layout with another root type fails there with
 * ClassCastException.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of activity_setting.xml. */
public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The three switches are typed as plain View, so callers must cast them to use widget methods.
     */
    public final View switchPush;
    public final View switchAlwaysOn;
    public final View switchMainEffect;
    public final TextView btnSettingDalmelin;

    private ActivitySettingBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        switchPush = require(rootView, R.id.switch_push);
        switchAlwaysOn = require(rootView, R.id.switch_always_on);
        switchMainEffect = require(rootView, R.id.switch_main_effect);
        btnSettingDalmelin = require(rootView, R.id.btn_setting_dalmelin);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so bind receives the layout root itself; with
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        return new ActivitySettingBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
