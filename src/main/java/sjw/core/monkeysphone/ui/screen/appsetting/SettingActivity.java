/*
 * Settings screen with three on/off switches backed by stored "Y"/"N" preferences, plus a button
 * that opens a dialog. initView reads each preference to set its switch's selected state and
 * attaches a click handler that flips and saves it. onCreate runs initView and then initListener
 * after the base setup.
 */
package sjw.core.monkeysphone.ui.screen.appsetting;

import android.view.WindowManager;
import app.ui.PrefStore;

import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.ActivitySettingBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.StandardDalmelinDialog;

import java.util.HashMap;

import util.ViewUtils;

import kotlin.Unit;

import base.BaseActivity;

import app.core.monkeysphone.R;

public final class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    public SettingActivity() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    protected void onNavigateBack() {
        finish();
    }

    // Flips the switch, stores it as "Y"/"N" and applies keep-screen-on right away
    private static final void toggleSetting(SettingActivity settingActivity, String key, View view) {
        // Flipping first means the saved value is the new state: a selected switch becomes
        // unselected, so "N" is stored.
        view.setSelected(!view.isSelected());
        PrefStore.setPref(settingActivity.getApplicationContext(), key, view.isSelected() ? "Y" : "N");
        // Only the always-on switch changes the window; the other keys are just saved.
        if (view.getId() == R.id.switch_always_on) {
            if (view.isSelected()) {
                // FLAG_KEEP_SCREEN_ON applies to this activity's window only.
                settingActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                settingActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Returns Unit so it fits the function-style click callback passed to ViewUtils.setOnClick;
     * the dialog is tagged with its class name.
     */
    private static final Unit showDalmelinDialog(SettingActivity settingActivity, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        new StandardDalmelinDialog().show(settingActivity.getSupportFragmentManager(), StandardDalmelinDialog.class.getName());
        return Unit.INSTANCE;
    }

    @Override
    public void initListener() {
        TextView btnSettingDalmelin = getBinding().btnSettingDalmelin;
        Intrinsics.checkNotNullExpressionValue(btnSettingDalmelin, "btnSettingDalmelin");
        ViewUtils.setOnClick(btnSettingDalmelin, 0, obj -> showDalmelinDialog(this, (View) obj), 1, null);
    }

    @Override
    public void initView() {
        // Each key is the preference name of the switch it maps to
        HashMap<String, View> map = new HashMap<>();
        map.put("mPush", getBinding().switchPush);
        map.put("mAlwaysOn", getBinding().switchAlwaysOn);
        map.put("mMainEffect", getBinding().switchMainEffect);
        // HashMap order is unspecified, but each key is handled on its own, so the order does not
        // matter.
        for (final String str : map.keySet()) {
            Intrinsics.checkNotNullExpressionValue(str, "next(...)");
            View view = map.get(str);
            if (view != null) {
                // An unset preference defaults to "Y", so a missing key shows the switch on; any
                // stored value other than "Y" shows it off.
                view.setSelected(Intrinsics.areEqual(PrefStore.getPrefString(getApplicationContext(), str, "Y"), "Y"));
            }
            if (view != null) {
                // str is a new final variable on each iteration, so each listener saves under its
                // own key.
                view.setOnClickListener(view2 -> toggleSetting(this, str, view2));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }
}
