package app.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.carrier.Carrier;
import app.plan.ConnectionType;

import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/**
 * The quote screen's side of its link with the cable screen: its own saved state ("bPhoneData"),
 * the cable quote it is linked to ("bCableData"), and the way over to the cable screen.
 */
public class DetailSessionFactory extends DetailLauncher {

    public DetailSessionFactory(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Bundle getInitialState() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Bundle getDefaultState() {
        return activity.getIntent().getBundleExtra("bCableData");
    }

    // The linked cable quote (its plan list and main data), read when the screen opens linked.
    public Bundle getConnectState() {
        return getDefaultState();
    }

    @Override
    public Activity getActivity() {
        return CableDetailActivity.getHostActivity();
    }

    @Override
    public Class getDetailClass() {
        return CableDetailActivity.class;
    }

    // Back to the cable quote this one is linked to; without one, a carrier is picked first.
    @Override
    public void refresh() {
        if (cableData == null) {
            showConnectDialog();
        } else {
            launchDetail(StringUtil.getEnum(cableData, "telecom", Carrier.class), StringUtil.getEnum(cableData, "subTelecom", Carrier.class), ConnectionType.NORMAL);
        }
    }

    // The linked plan was cleared: the launcher no longer carries its position.
    public void resetSelection(boolean reset) {
        if (reset) {
            connected = false;
            setPosition(-1);
        }
    }
}
