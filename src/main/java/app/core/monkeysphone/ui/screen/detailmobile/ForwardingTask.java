/*
 * Sends one item detail query for RequestBatch and passes the reply, status code included,
 * straight to the listener the batch supplied, which updates the batch's counts and the bundle.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import app.plan.ServiceType;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;

/** Thin forwarding wrapper: hands each server response on to {@code listener}. */
class ForwardingTask extends BaseRequest {
	final RequestBatch batch;
	final ResultListener listener;

	ForwardingTask(RequestBatch batch, Context context, RequestType type, ServiceType category, ResultListener listener) {
		super(context, type, category);
		this.batch = batch;
		this.listener = listener;
	}

	@Override
	public void onResponse(int code, PlanResponse response) {
		listener.onResponse(code, response);
	}
}
