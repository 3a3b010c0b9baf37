/*
 * Handles the answer to one package request. On success it copies the fields of the first returned
 * option into the shared ServiceOption and tags it with the current item's name. On failure it
 * unchecks IoT package slot 0 and leaves the option untouched. Every answer increments the owner's
 * shared packageIndex. The answer that brings the count up to the number of packages stores all
 * options as a set on the current item, marks slot 0 selected and applies the IoT package
 * selection.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.ExtraOption;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.Telecom;

import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;

class PackageLoader extends BaseRequest {
    final int number;
    final PackageLoopTask owner;
    final ServiceOption option;

    PackageLoader(PackageLoopTask packageLoopTask, Context context, BaseRequest.RequestType requestType, ServiceType serviceType, ServiceOption serviceOption, int i) {
        super(context, requestType, serviceType);
        this.owner = packageLoopTask;
        this.option = serviceOption;
        this.number = i;
    }

    @Override
    public void onResponse(int i, PlanResponse response) {
        ExtraOption iotPackOption;
        if (response.getStatus().equals("Y")) {
            // Only the first returned item is used; any others are ignored.
            iotPackOption = (ExtraOption) response.getItems().get(0);
        } else {
            this.owner.owner.loader.iotPackageSelection.setChecked(0, false);
            iotPackOption = null;
        }
        if (iotPackOption != null) {
            this.option.setName(iotPackOption.getName());
            this.option.setDetail(iotPackOption.getDetail());
            this.option.setPrice(iotPackOption.getPrice());
            this.option.setBasePrice(iotPackOption.getBasePrice());
            this.option.setMonths(iotPackOption.getMonths());
            this.option.setSubLabel(iotPackOption.getSubLabel());
            this.option.setDataLimit(iotPackOption.getDataLimit());
            this.option.setSortOrder(iotPackOption.getSortOrder());
            // The option belongs to the package being checked.
            this.option.setGroup(this.owner.owner.currentItem.getName());
            this.option.setCategory(iotPackOption.getCategory());
            this.option.setCode(iotPackOption.getCode());
        }
        // The counter also advances on failure, so one failed package still lets the completion
        // step run.
        this.owner.packageIndex++;
        // All package requests have answered
        if (this.owner.packageIndex == this.owner.packages.length) {
            // A HashSet keeps one entry per equal option, so duplicates in the array collapse.
            HashSet hashSet = new HashSet<>(Arrays.asList(this.owner.packages));
            ((Telecom) this.owner.owner.currentItem).setServiceOptions(hashSet);
            this.owner.owner.loader.iotPackageSelection.setSelected(0, true);
            CableItemCallback.runApplySelection(this.owner.owner, ServiceType.IOT_PACKAGE);
        }
    }
}
