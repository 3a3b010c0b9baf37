/*
 * Applies the quote's current price to the detail item's bundle plan, on a thread of its own, with
 * every screen change posted through the loader's activity. Without a plan, a Hello item with a
 * subscriber code gets a new contract-discount bundle, and the task then completes at once. With a
 * plan, the plan takes the price and becomes the controller's bundle, and a RequestBatch carrying
 * this task is started.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.ContractDiscountPlan;
import app.contract.ExtraBonusPlan;
import app.plan.DiscountType2;
import app.plan.PlanInfo;
import app.ui.ProgressDialog;
import app.ui.StringUtil;

class BundleApplyTask implements Runnable {
	final ConfigSyncTask configTask;
	/**
	 * Created on first use and touched only through setLoadingOnUi, so only on the UI thread.
	 */
	ProgressDialog progress;
	final Runnable onDone;

	BundleApplyTask(ConfigSyncTask configTask, Runnable onDone) {
		this.configTask = configTask;
		this.onDone = onDone;
	}

	private void setLoadingVisible(boolean visible) {
		if (progress == null) {
			progress = new ProgressDialog(MobileDetailActivity.getActivityContext());
		}
		if (visible) {
			progress.show();
		} else {
			progress.dismiss();
		}
	}

	/**
	 * Does nothing when onDone is null, so the progress dialog then stays as it was.
	 */
	public void complete() {
		if (onDone != null) {
			configTask.loader.activity.runOnUiThread(onDone);
			setLoadingOnUi(false);
		}
	}

	public void setLoadingOnUi(boolean visible) {
		configTask.loader.activity.runOnUiThread(() -> setLoadingVisible(visible));
	}

	@Override
	public void run() {
		if (configTask.loader.detailItem.getPlan() == null) {
			if (configTask.loader.detailItem.getCarrier() == Carrier.Hello && !StringUtil.isEmpty(configTask.loader.detailItem.getSubscriberCode())) {
				// Five empty plan slots; only slot 0 is filled, from the controller's price info,
				// and it becomes the line in use.
				BasePlan thePlan = new ContractDiscountPlan(MobileDetailActivity.getController(configTask.loader.activity).getDiscountMode(), new PlanInfo[5], null, null);
				thePlan.onItemChanged(0, new PlanInfo(MobileDetailActivity.getController(configTask.loader.activity).getPriceInfo()));
				thePlan.setLineIndex(0);
				thePlan.reset();
				thePlan.setMobile(true);
				MobileDetailActivity.getController(configTask.loader.activity).setBundle(thePlan);
				MobileDetailActivity.getController(configTask.loader.activity).setBasisType(DiscountType2.PRICE);
				MobileDetailActivity.getController(configTask.loader.activity).setDiscountAmount(thePlan.getShare(0));
			}
			complete();
		} else {
			// Writes the current price into the plan's selected line before the plan becomes the
			// controller's bundle.
			configTask.loader.detailItem.getPlan().onItemChanged(configTask.loader.detailItem.getPlan().getLineIndex(), new PlanInfo(MobileDetailActivity.getController(configTask.loader.activity).getPriceInfo()));
			MobileDetailActivity.getController(configTask.loader.activity).setBundle(configTask.loader.detailItem.getPlan());
			MobileDetailActivity.getController(configTask.loader.activity).getBundle().setMobile(true);
			if (configTask.loader.detailItem.getPlan() instanceof BasePlan2) {
				BasePlan2 theItem = (BasePlan2) configTask.loader.detailItem.getPlan();
				theItem.onItemChanged(theItem.getLineIndex(), new PlanInfo(MobileDetailActivity.getController(configTask.loader.activity).getPriceInfo()));
			} else if (configTask.loader.detailItem.getPlan() instanceof ExtraBonusPlan) {
				ExtraBonusPlan thePlan2 = (ExtraBonusPlan) configTask.loader.detailItem.getPlan();
				thePlan2.onItemChanged(thePlan2.getLineIndex(), new PlanInfo(MobileDetailActivity.getController(configTask.loader.activity).getPriceInfo()));
			}
			// Load net/wifi items and dalmelin views on a background thread.
			new Thread(new RequestBatch(this)).start();
		}
	}
}
