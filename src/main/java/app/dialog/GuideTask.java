/*
 * Fetches a document image through ImageRequest for AccountRegisterFragment. Status Y shows
 * resp.getMessage() in an AlertDialogs item list on the fragment's parent manager; any other
 * status shows a toast.
 */
package app.dialog;

import app.ui.ToastUtil;
import app.plan.parser.ImageRequest;
import app.plan.parser.PlanResponse;

import android.content.Context;

class GuideTask extends ImageRequest {
	final AccountRegisterFragment fragment;

	GuideTask(AccountRegisterFragment fragment, Context context, DocumentType type) {
		super(context, type);
		this.fragment = fragment;
	}
	@Override
	public void onResponse(int code, PlanResponse resp) {
		if(resp.getStatus ().equals("Y")) {
			AlertDialogs.ItemListDialogBuilder b = new AlertDialogs.ItemListDialogBuilder("PC출력 이용가이드", resp.getMessage());
			AlertDialogs d = b.build();
			d.show(fragment.getParentFragmentManager(), AlertDialogs.class.getSimpleName());
		} else {
			ToastUtil.showToast(getContext(), "등록된 이미지가 없습니다.");
		}
	}
}
