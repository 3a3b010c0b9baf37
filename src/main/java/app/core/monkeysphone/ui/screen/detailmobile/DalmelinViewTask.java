/*
 * Handles one plan-view reply from RequestBatch's second group, for the plan slot at index. On a
 * "Y" status, the reply's first item goes to the bundle's onItemChanged for that slot. The slot is
 * flagged when the quote's date is before the cutoff and a SubsidyPlan bundle calls the item 4G.
 * The task for the array's last slot also compares the bundle's premium share mode with
 * contributionType(true) and shows a long toast when they differ. Every reply is counted before
 * the batch's completion check, whatever its status.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;
import android.widget.Toast;

import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.plan.PlanInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.ui.ToastUtil;

import java.util.Calendar;

/** Handles the response of one "dalmelin view" request of a batch. */
class DalmelinViewTask extends PlanParser {
	final RequestBatch batch;
	final int index;
	/**
	 * requestDate and cutoffDate are the same Calendar instances for every task of one batch,
	 * built once in RequestBatch.run(); this task only compares them.
	 */
	final Calendar requestDate;
	final Calendar cutoffDate;
	final PlanInfo[] infos;

	DalmelinViewTask(RequestBatch batch, Context context, ListType type, boolean parse, int index, Calendar requestDate, Calendar cutoffDate, PlanInfo[] infos) {
		super(context, type, parse);
		this.batch = batch;
		this.index = index;
		this.requestDate = requestDate;
		this.cutoffDate = cutoffDate;
		this.infos = infos;
	}

	@Override
	public void onResponse(int requestId, PlanResponse response) {
		if (response.getStatus().equals("Y")) {
			// Only the first item of a "Y" reply is used; any other status skips straight to the
			// counting below.
			PlanInfo info = (PlanInfo) response.getItems().get(0);
			MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle().onItemChanged(index, info);
			// Flagging needs a non-null item and a quote date strictly before the cutoff, the test
			// RequestBatch also uses for the line-index slot.
			if (info != null && requestDate.before(cutoffDate)) {
				if (MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle() instanceof SubsidyPlan && ((SubsidyPlan) MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle()).is4GItem(info)) {
					((SubsidyPlan) MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle()).flagIndex(index);
				}
			}
			// Only the task whose index is the array's last position can show a notice. If that
			// slot is the bundle's line index or has no title, it gets no request and no notice
			// appears.
			if (infos.length - 1 == index) {
				// The two branches differ only in which premium mode the bundle's share mode must
				// equal and in the message shown.
				if (MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle().getShareMode() == ShareMode.PREMIUM_ALL && ((SubsidyPlan) MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle()).contributionType(true) != ShareMode.PREMIUM_ALL) {
					ToastUtil.showToastFor(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \ud6c4 \uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \ub3d9\uc77c\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", Toast.LENGTH_LONG);
				} else if (MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle().getShareMode() == ShareMode.PREMIUM_CONTRIBUTE && ((SubsidyPlan) MobileDetailActivity.getController(batch.detailLoader.configTask.loader.activity).getBundle()).contributionType(true) != ShareMode.PREMIUM_CONTRIBUTE) {
					ToastUtil.showToastFor(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \ud6c4 \uc694\uae08\uc81c\uac00 \ud504\ub9ac\ubbf8\uc5c4 \uac00\uc871\uacb0\ud569 \uc870\uac74\uc5d0 \ucda9\uc871\ub418\uc9c0 \uc54a\uc544 \uae30\uc5ec\ub3c4\ud560\uc778\uc73c\ub85c \uc801\uc6a9\ub429\ub2c8\ub2e4.", Toast.LENGTH_LONG);
				}
			}
		}
		// Counted for every reply, so a failed view still lets the batch reach completion.
		batch.secondResponses++;
		RequestBatch.onResponseCounted(batch);
	}
}
