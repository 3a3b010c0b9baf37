package serviceinfo;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BaseDialog;

/**
 * The tax-accounting (세무회계) button's dialog. The service's own content is not in the tree, so
 * it shows the service's name with a close button.
 */
public class ServiceInfoFragment extends BaseDialog {

    public static ServiceInfoFragment newInstance() {
        return new ServiceInfoFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("세무회계").setPositiveButton("닫기", null).create();
    }
}
