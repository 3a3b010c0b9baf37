/*
 * Handles the response to a registration request. On status Y, it reports the ID it was created
 * with to the fragment's listener, if one is set, and dismisses the fragment; otherwise it shows
 * the server's message as a toast.
 */
package app.dialog;

import app.ui.ToastUtil;
import app.plan.parser.ManagementRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

class RegisterTask extends ManagementRequest {
	final String managerId;
	final AccountRegisterFragment fragment;

	RegisterTask (AccountRegisterFragment fragment, Context context, ManagementAction action, String id) {
		super(context, action);
		this.fragment = fragment;
		this.managerId = id;
	}
	@Override
	public void onResponse (int code, PlanResponse resp) {
		if(resp.getStatus ().equals ("Y")) {
			if (fragment.listener != null) {
				fragment.listener.onRegistered(managerId);
			}
			fragment.dismiss();
		} else{
			ToastUtil.showToast (getContext (), resp.getMessage ());
		}
	}
}
