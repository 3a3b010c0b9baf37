/*
 * Runs two groups of follow-up requests for the controller's bundle and calls complete() on its
 * BundleApplyTask once every counted request has been answered. For a BasePlan2 bundle, the first
 * group queries each coded net item, and from each successful net reply it queries the coded wifi
 * item in the same slot. The second group sends one DalmelinViewTask per titled plan slot other
 * than the bundle's line index. Each group's expected count is set before that group's requests go
 * out; each reply bumps its response count and rechecks both pairs.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.ConnectionType;
import app.carrier.Carrier;
import app.contract.BasePlan2;
import app.contract.SubsidyPlan;
import app.plan.CartItem;
import app.plan.ServiceType;
import app.plan.PlanInfo;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;
import app.plan.parser.ServerRequest;
import app.ui.StringUtil;

import java.util.Objects;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Fires the parallel detail requests (net/wifi items, then dalmelin views) and counts completions. */
class RequestBatch implements Runnable {
	final BundleApplyTask detailLoader;
	/**
	 * Both pairs must match for completion, and all four counters start at 0, so a group with
	 * nothing to fetch never holds completion back.
	 */
	int firstExpected;
	int firstResponses;
	int secondExpected;
	int secondResponses;

	RequestBatch(BundleApplyTask detailLoader) {
		this.detailLoader = detailLoader;
		firstExpected = 0;
		secondExpected = 0;
		firstResponses = 0;
		secondResponses = 0;
	}

	/**
	 * Entry point for DalmelinViewTask, which bumps secondResponses itself before calling.
	 */
	static void onResponseCounted(RequestBatch batch) {
		batch.finishIfAllDone();
	}

	private void finishIfAllDone() {
		if (firstExpected == firstResponses && secondExpected == secondResponses) {
			detailLoader.complete();
		}
	}

	private void sendDetailQuery(String carrierCode, ServiceType itemType, String itemCode, ResultListener listener) {
		ServerRequest request = new ForwardingTask(this, MobileDetailActivity.getActivityContext(), BaseRequest.RequestType.VIEW, itemType, listener);
		request.addParam("tk_idx", carrierCode);
		request.addParam("cd_idx", itemCode);
		// cd_isSOHO is "Y" only for a SOHO bundle; the cast needs a BasePlan2 bundle, which run()
		// checks before sending the first group.
		request.addParam("cd_isSOHO", ((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).getSohoType() == ConnectionType.SOHO ? "Y" : "N");
		request.execute(true, false);
	}

	private void applyWifiResult(int index, int code, PlanResponse response) {
		// Counted before the status check, so a failed wifi reply still counts toward completion.
		firstResponses++;
		if (response.getStatus().equals("Y")) {
			((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).setWifiItem(index, (CartItem) response.getItems().get(0));
		}
		finishIfAllDone();
	}

	private void applyNetResultAndQueryWifi(int index, CartItem[] wifiItems, String carrierCode, int code, PlanResponse response) {
		firstResponses++;
		// Repeats the up-front wifi rule for this slot; the net slot's code is already known here,
		// since only coded net slots are queried.
		boolean hasWifi = wifiItems.length > index && wifiItems[index] != null && !StringUtil.isEmpty(wifiItems[index].getCode());
		if (response.getStatus().equals("Y")) {
			((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).setItem(index, (CartItem) response.getItems().get(0));
			if (hasWifi) {
				sendDetailQuery(carrierCode, ServiceType.WIFI, wifiItems[index].getCode(),
						(wifiCode, wifiResponse) -> applyWifiResult(index, wifiCode, wifiResponse));
			}
		} else if (hasWifi) {
			// The net reply failed, so the wifi query counted for this slot is never sent and is
			// counted here instead. For example, two coded net items plus a coded wifi item in
			// slot 0 give firstExpected 3, and a failed slot-0 net reply adds 2.
			firstResponses++;
		}
		finishIfAllDone();
	}

	@Override
	public void run() {
		// First batch: net + wifi items attached to a BasePlan2.
		if (MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle() != null && MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle() instanceof BasePlan2) {
			CartItem[] netItems = ((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).getItems();
			CartItem[] wifiItems = ((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).getWifiItems();
			// Net items with a code, and wifi items with a code whose net slot has one, are counted
			// up front, although wifi queries are only sent from net replies.
			for (CartItem item : netItems) {
				if (item != null && !StringUtil.isEmpty(item.getCode())) {
					firstExpected++;
				}
			}
			for (int j = 0; j < wifiItems.length; j++) {
				if (wifiItems[j] != null && !StringUtil.isEmpty(wifiItems[j].getCode()) && j < netItems.length && netItems[j] != null && !StringUtil.isEmpty(netItems[j].getCode())) {
					firstExpected++;
				}
			}
			// Nothing to fetch in the first batch and no second batch, so the completion check
			// runs at once.
			if (firstExpected > 0) {
				for (int j = 0; j < netItems.length; j++) {
					if (netItems[j] != null && !StringUtil.isEmpty(netItems[j].getCode())) {
						int index = j;
						// The carrier code comes from the bundle's own carrier, not from the
						// activity's.
						String carrierCode = Carrier.getNumericCode(((BasePlan2) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).getCarrier());
						sendDetailQuery(carrierCode, ServiceType.NET, netItems[j].getCode(),
								(netCode, netResponse) -> applyNetResultAndQueryWifi(index, wifiItems, carrierCode, netCode, netResponse));
					}
				}
			} else if (MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getPlans() == null) {
				finishIfAllDone();
			}
		}

		// Second batch: one dalmelin view per other plan option.
		PlanInfo[] infos = MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getPlans();
		// This group runs for any bundle type; a null plan array skips it.
		if (infos != null) {
			for (int i = 0; i < infos.length; i++) {
				// Example: three titled slots with line index 1 give secondExpected 2; slot 1 is
				// handled locally below.
				if (infos[i] != null && !StringUtil.isEmpty(infos[i].getTitle()) && i != MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getLineIndex()) {
					secondExpected++;
				}
			}
			if (secondExpected > 0) {
				// The cutoff starts from the current instant, with Calendar fields 1, 2, 5, 10, 12
				// and 13 (YEAR, zero-based MONTH, DAY_OF_MONTH, HOUR, MINUTE, SECOND) overwritten;
				// milliseconds and AM/PM keep their current values.
				Calendar cutoffDate = Calendar.getInstance();
				cutoffDate.set(1, 2022);
				cutoffDate.set(2, 11);
				cutoffDate.set(5, 1);
				cutoffDate.set(10, 0);
				cutoffDate.set(12, 0);
				cutoffDate.set(13, 0);
				Calendar requestDate = Calendar.getInstance();
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// The quote's date text is parsed as yyyy-MM-dd and moved one day later (field
					// 5 is DAY_OF_MONTH); on a ParseException, requestDate stays at the current
					// time.
					requestDate.setTime(Objects.requireNonNull(sdf.parse(detailLoader.configTask.loader.detailItem.getDateText())));
					requestDate.add(5, 1);
				} catch (ParseException e) {
					// Keep original system date in case of parse failure.
				}
				// The current plan slot gets no request; it is flagged here under the same rule
				// DalmelinViewTask applies.
				for (int i = 0; i < infos.length; i++) {
					if (infos[i] != null && !StringUtil.isEmpty(infos[i].getTitle()) && i != MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getLineIndex()) {
						ServerRequest dalmelinTask = new DalmelinViewTask(this, MobileDetailActivity.getActivityContext(), PlanParser.ListType.DALMELIN_VIEW, true, i, requestDate, cutoffDate, infos);
						dalmelinTask.addParam("p_idx", infos[i].getTitle());
						dalmelinTask.execute(true, false);
					} else {
						// This branch also takes null and untitled slots: it flags only the
						// line-index slot, and it checks completion for every slot that gets no
						// request.
						PlanInfo current = MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getPlans()[i];
						if (current != null && i == MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle().getLineIndex() && requestDate.before(cutoffDate)) {
							if (MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle() instanceof SubsidyPlan && ((SubsidyPlan) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).is4GItem(current)) {
								((SubsidyPlan) MobileDetailActivity.getController(detailLoader.configTask.loader.activity).getBundle()).flagIndex(i);
							}
						}
						finishIfAllDone();
					}
				}
			} else {
				// No other titled slot, so the second group sends nothing and completion is
				// checked now.
				finishIfAllDone();
			}
		}
	}
}
