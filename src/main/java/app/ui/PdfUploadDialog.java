/*
 * Uploads a PDF to the server for printing from a PC, while a non-cancelable message dialog shows
 * progress. The constructor shows the dialog at once; fetchUploadId then asks the server for an ID
 * for the stored user index and, on success, passes it to uploadDocument. When the lookup fails
 * with anything other than the connection-failure text, an account registration fragment appears:
 * its listener continues the upload with the returned management ID, and its cancel dismisses the
 * dialog. A successful upload shows a toast and sends one more request through reportForm.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AccountRegisterFragment;
import app.plan.parser.ManagementRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.RequestBuilder;
import app.plan.parser.ServerRequest;
import kotlin.Lazy;
import kotlin.LazyKt;
import text.TextFormatter;

import java.io.File;

public final class PdfUploadDialog {
    private final AppCompatActivity activity;
    private final String documentTitle;
    private final String documentInfo;
    private final File targetFile;
    /**
     * Created on the first getDialog() call; the constructor makes that call, so the dialog exists
     * and is showing from construction on.
     */
    private final Lazy dialog;

    public PdfUploadDialog(AppCompatActivity activity, String documentTitle, String documentInfo, File targetFile) {
        this.activity = activity;
        this.documentTitle = documentTitle;
        this.documentInfo = documentInfo;
        this.targetFile = targetFile;
        this.dialog = LazyKt.lazy(() -> {
            MessageDialog dialog = new MessageDialog(this.activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        });
        getDialog().show();
    }

	/**
	 * Kotlin's checkNotNull throws if registration yields a null ID, so uploadDocument is never
	 * reached with one.
	 */
	private static final void onAccountRegistered(PdfUploadDialog pdfUploadDialog, String managementId) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(managementId);
		pdfUploadDialog.uploadDocument(managementId);
	}

	private static final void onRegisterCancelled(PdfUploadDialog pdfUploadDialog, DialogInterface dialogInterface) {
		pdfUploadDialog.getDialog().dismiss();
	}

	public final void fetchUploadId() {
		getDialog().setTopText("출력 ID를 조회중입니다");
		ServerRequest request = new ManagementRequest(activity, ManagementRequest.ManagementAction.GET_ID) {
            @Override
			public void onResponse(int i, PlanResponse result) {
				String resultValue = result.getStatus();
				if (TextFormatter.isSuccess(resultValue)) {
					uploadDocument(result.getMessage());
				} else if (!activity.isDestroyed()) {
					// Only the exact connection-failure text dismisses the dialog with a toast;
					// any other failure opens the account registration fragment.
					if (kotlin.jvm.internal.Intrinsics.areEqual(result.getMessage(), "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
						getDialog().dismiss();
						ToastUtil.showToastFor(activity.getApplicationContext(), "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.\n잠시 후 다시 시도해주세요.", 1);
					} else {
						AccountRegisterFragment accountRegisterFragment = new AccountRegisterFragment();
						accountRegisterFragment.setListener(managementId -> PdfUploadDialog.onAccountRegistered(PdfUploadDialog.this, managementId));
						accountRegisterFragment.showWithCancel("출력 계정을 등록을 하지 않으시면 PC출력을 이용하실 수 없습니다.\n계정 등록을 취소하시겠습니까?",
							dialogInterface -> PdfUploadDialog.onRegisterCancelled(PdfUploadDialog.this, dialogInterface));
						accountRegisterFragment.show2(activity.getSupportFragmentManager(), AccountRegisterFragment.class.getName());
					}
				}
			}
		};
		request.addParam("mIdx", PrefStore.getUserIndex(activity.getApplicationContext()));
		request.execute(true, false);
	}

	private final MessageDialog getDialog() {
		return (MessageDialog)this.dialog.getValue();
	}

	private final void uploadDocument(String managementId) {
        long MAX_FILE_SIZE_MB = 29;
        // Size is taken in whole megabytes by integer division, so a 29.9 MB file passes and a 30
        // MB file (31,457,280 bytes) is rejected before any request is made.
        if ((int) (targetFile.length() / 1024 / 1024) > MAX_FILE_SIZE_MB) {
            if (!activity.isDestroyed()) {
                getDialog().dismiss();
                new MessageDialog(activity)
                    .setTopText("파일을 전송할 수 없습니다\n한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요")
                    .setPositiveButton(null)
                    .show();
            }
		} else {
			if (!activity.isDestroyed()) {
				getDialog().setTopText("PC출력 페이지로 전송중입니다");
			}
			
			ServerRequest request = new ManagementRequest(activity, ManagementRequest.ManagementAction.UPLOAD) {
                @Override
				public void onResponse(int i, PlanResponse result) {
					// The response may arrive after the activity is destroyed, so the dialog is
					// touched only while it is alive.
					if (!activity.isDestroyed()) {
						getDialog().dismiss();
						String resultValue = result.getStatus();
						if (TextFormatter.isSuccess(resultValue)) {
							ToastUtil.showToastFor(activity.getApplicationContext(), "전송이 완료되었습니다\nPC출력 페이지에서 출력해주세요", 1);
							reportForm();
						} else {
							String message = result.getMessage();
							// Server size-limit messages are replaced with the local over-size
							// text before they are shown.
							if (kotlin.text.StringsKt.contains(message, "maximum allowed size", false)) {
								result.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
							} else {
								message = result.getMessage();
								if (kotlin.text.StringsKt.contains(message, "larger than the permitted size", false)) {
									result.setMessage("한 번에 출력 가능한 최대 용량을 초과하였습니다\n다른 출력방식을 이용하시거나 파일을 나누어 출력해주세요");
								}
							}
							new MessageDialog(getContext())
								.setTopText("파일을 전송할 수 없습니다\n"+result.getMessage())
								.setPositiveButton(null)
								.show();
						}
					}
				}
			};
			request.setRetry("서버와 통신할 수 없습니다\n[에러코드 : TOE]", () -> {
				if (!activity.isDestroyed()) {
					getDialog().dismiss();
				}
			});
			request.setListener(i -> {
				// Progress is posted to the main looper because Android views may be updated only
				// on the main thread; it is capped at 99 so that completion comes from the
				// response, which dismisses the dialog.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (!activity.isDestroyed()) {
						getDialog().setTopText("PC출력 페이지로 전송중입니다 ("+Math.min(99, i)+"%)");
					}
				});
			});
			request.addParam("management_id", managementId);
			request.addParam("pl_print_info", documentTitle);
			request.addParam("pl_print_detail", documentInfo);
			request.addFile("pl_pdf_path", targetFile);
			request.execute(true, false);
		}
	}
	
	/**
	 * Sends documentInfo as form_name after a successful upload; its response is not handled here.
	 */
	private final void reportForm() {
		ServerRequest request = new RequestBuilder(activity);
		request.addParam("form_name", documentInfo);
		request.execute(true, false);
	}
}
