/*
 * Base class for screens that open a detail activity. Subclasses supply the target class, the
 * current activity, the state bundles and a refresh hook. This class stores the phone and cable
 * bundles it is given and merges copies of them into its own state bundles. launchDetail packs
 * those bundles, the chosen carriers, the connection type, the list position and the connected
 * flag into one intent. It then finishes the subclass's activity, runs onBeforeLaunch and starts
 * the target. showConnectDialog lets the user pick carriers first and then calls launchDetail.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;
import app.plan.ConnectionType;

import app.picker.ModelPickerDialog;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public abstract class DetailLauncher {

    // 디테일 화면으로 전달한 값은 저장 한다.
    Bundle cableData;
    Bundle phoneData;
    protected AppCompatActivity activity;
    // 전달받은 값의 사본
    Bundle phoneState = new Bundle();
    Bundle cableState = new Bundle();
    boolean connected;

    public DetailLauncher(AppCompatActivity argument) {
        this.activity = argument;
    }

    private Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putBundle("bPhoneData", phoneData);
        extras.putBundle("bCableData", cableData);
        return extras;
    }

    /**
     * The position lives in the hosting activity's intent extra, so setPosition and getPosition
     * share it through the intent; -1 means no position was stored.
     */
    public int getPosition() {
        return activity.getIntent().getIntExtra("bPosition", -1);
    }


    protected void launchDetail(Carrier tel, Carrier subTel, ConnectionType ct) {
        Intent intent = new Intent(activity, getDetailClass());
        intent.putExtra("activity", DetailLauncher.class.getName());
        // REORDER_TO_FRONT brings an already running instance of the target to the front instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(buildExtras());
        intent.putExtra("telecom", tel);
        intent.putExtra("subTelecom", subTel);
        intent.putExtra("bPosition", getPosition());
        intent.putExtra("_P_SOHO_TYPE", ct);

        // The color index is forwarded only when the target is the mobile detail screen, compared
        // by simple class name, and it falls back to 0 when the phone bundle lacks it.
        if (getDetailClass().getSimpleName().equals(MobileDetailActivity.class.getSimpleName())) {
            if (phoneData != null) {
                intent.putExtra("phoneColorIndex", phoneData.getInt("phoneColorIndex", 0));
            }
        }


        intent.putExtra("bConnect", connected);
        // The activity returned by getActivity is finished before the new screen starts, so Back
        // does not return to it; onBeforeLaunch runs after that and before startActivity.
        if (getActivity() != null) {
            getActivity().finish();
        }
        onBeforeLaunch();
        activity.startActivity(intent);
    }


    public void onBeforeLaunch() {
    }

    public abstract Bundle getInitialState();

    public abstract Bundle getDefaultState();

    /**
     * A null bundle empties the copy; otherwise its entries are merged in, so keys from earlier
     * bundles that the new one lacks stay in cableState (setPhoneData behaves the same way for
     * phoneState).
     */
    public void setCableData(Bundle cableData) {
        this.cableData = cableData;
        if (cableData == null) {
            cableState.clear();
        } else {
            cableState.putAll(cableData);
        }
    }

    public void setPosition(int position) {
        activity.getIntent().putExtra("bPosition", position);
    }

    public void setPhoneData(Bundle phoneData) {

        this.phoneData = phoneData;
        if (phoneData == null) {
            phoneState.clear();
        } else {
            phoneState.putAll(phoneData);
        }
    }

    public abstract Activity getActivity();

    public abstract Class getDetailClass();

    public abstract void refresh();

    // 모델 선택 다이얼로그 표시
    protected void showConnectDialog() {
        Activity curActivity = getActivity();
        ModelPickerDialog.Companion.Builder opts = new ModelPickerDialog.Companion.Builder();
        // The mobile carriers when the quote screen is the one to open, the wired ones otherwise.
        opts.setPhone(curActivity == MobileDetailActivity.getCurrentActivity());

        ModelPickerDialog dialog = opts.build();

        // Picking a carrier pair closes the dialog and launches with the normal connection type.
        dialog.setClickListener(new ModelPickerDialog.ClickListener() {
            @Override
            public void onCarrierSelected(DialogFragment mdialog, Carrier tel, Carrier subTel) {

                mdialog.dismiss();

                launchDetail(tel, subTel, ConnectionType.NORMAL);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
    }

}
