/*
 * Builds one output job from consultation sheets, pre-application forms, receipt forms, guide
 * images and material images, then previews, prints, uploads for PC printing or shares the result
 * according to OutputMode. The constructor keeps only items with copies above zero and gives each
 * category a done counter (-1 when absent, 0 when pending) and a map from "index.sub" keys to
 * files. run() starts worker threads that capture on-screen views, fill downloaded server PDFs or
 * fetch server images. Each finished piece stores its file, advances its counter and calls
 * tryFinishExport, which refreshes the progress dialog and, once isAllDone holds, orders each map
 * by numeric key, merges PDFs and posts deliverResult to the main thread. Counters and maps are
 * shared fields updated from capture and download callbacks on several threads, while all UI work
 * goes through runOnUi.
 */
package app.pdf.form;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.StringUtil;
import app.ui.StorageUtils;
import app.core.monkeysphone.R;
import app.ui.PhotoHost;
import app.ui.ViewCapture;
import app.ui.PdfUploadDialog;
import app.ui.MessageDialog;
import app.ui.ToastUtil;
import app.ui.PermissionResultCallback;
import app.ui.FileDownloader;
import app.ui.PrefStore;

import app.plan.PlanSummary;
import app.plan.ServiceOption;
import app.plan.DialogOptions;
import app.plan.CartItem;
import app.plan.ServiceDetail;
import app.plan.ServiceEntry;
import app.plan.PlanDetail;
import app.plan.FontSettings;
import app.plan.ExtraOption;
import app.plan.ServiceType;
import app.plan.PaymentDetail;
import app.plan.Cart;
import app.plan.FormItem;
import app.plan.FeatureItem;

import app.plan.parser.AppLinkChecker;
import app.plan.parser.FormListLoader;
import app.plan.parser.ImageRequest;
import app.plan.parser.ServerRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.LaunchCallbacks;

import app.dialog.CashReceiptFragment;
import app.dialog.CodeInputDialog;
import app.dialog.ScreenshotBase;

import app.carrier.Carrier;
import app.card.model.CardData;
import app.print.PrintOption;
import app.page.PageSource;
import app.print.PdfPrintAdapter;
import card.response.CardCheckDataResponse;
import card.response.CardCheckResult;
import api.MonkeyPhoneApi;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 상담내역서, 전자청약서, 서식지, 가이드북, 자료실 파일을 생성하여 하나로 합친 후 출력 모드에 맞게 처리하는 클래스
 */
public class FormPdfBuilder extends Thread {
	
	// 목적에 따른 PDF 출력 모드
	public enum OutputMode {
		PREVIEW, // PDF 파일을 뷰어로 열람
		FRAMEWORK, // PDF 파일을 프린트
		PC, // PC 출력용으로 업로드
		SHARE // 파일을 공유
	}
	
	// 파일 종류
	enum DocKind {
		/**
		 * Kind decides both the counter and the map: GUIDE and JAHRYOSHIL use the image path only,
		 * PREAPP uses the PDF path only, CONSULTING can arrive through either path, and FORM and
		 * RECEIPT both count into receiptDone and store into receiptFiles.
		 */
		FORM, PREAPP, GUIDE, CONSULTING, RECEIPT, JAHRYOSHIL
	}
	
	/**
	 * Host activity used for dialogs, toasts, the storage directory, the print service, string and
	 * drawable resources and the fragment manager.
	 */
	AppCompatActivity activity = null;
	
	// 출력 모드
	OutputMode mode;
	
	// 상담 정보와 스타일
	ServiceEntry form = null;
	/**
	 * Never null after construction because the constructor substitutes a default FontSettings; it
	 * is applied to CONSULTING and FORM fills, while PREAPP and RECEIPT use fixed Gothic settings.
	 */
	FontSettings style = null;
	/**
	 * Shown in the PC upload memo in place of any consultation item whose title contains 랭킹.
	 */
	String label = null;
	
	// 추가 설정
	PrintOption options = null;
	
	// 상담내역서의 인쇄 설정
	ArrayList formItems = null;
	/**
	 * Counts finished consultation pieces and is compared with countTotalPages(), not with
	 * formItems.size(); -1 means no consultation item was kept.
	 */
	private int formDone = -1;
	/**
	 * Keys are strings such as "0.0" or "2.1" that collectAndMerge parses as floats to restore the
	 * item order; null when the category is absent.
	 */
	private HashMap formFiles = null;
	
	// 전자청약서의 인쇄 설정
	PaymentDetail payInfo = null;
	/**
	 * Pre-application items with at least one copy; run() only starts them when payInfo is also
	 * non-null.
	 */
	ArrayList preAppItems = null;
	/**
	 * Finished pre-application items; complete when equal to preAppItems.size().
	 */
	private int preAppDone = -1;
	private HashMap preAppFiles = null;
	
	// 서식지의 인쇄 설정
	ArrayList receiptItems = null;
	/**
	 * Shared by FORM and RECEIPT kinds; complete when equal to receiptItems.size().
	 */
	private int receiptDone = -1;
	private HashMap receiptFiles = null;
	
	// 가이드북과 자료실 포함 여부
	String guideText = null;
	/**
	 * Guide items are downloaded as images, stamped and stored separately in the final output.
	 */
	ArrayList guideItems = null;
	private int guideDone = -1;
	private HashMap guideFiles = null;
	
	/**
	 * Free text added to the PC upload memo under the 자료실 heading; the downloads themselves come
	 * from materialItems.
	 */
	String materialText = null;
	ArrayList materialItems = null;
	private int materialDone = -1;
	private HashMap materialFiles = null;
	
	// 팝업 메시지
	MessageDialog progressDialog;
	
	// API 요청 인터페이스
	private final MonkeyPhoneApi apiClient;
	
	// PDF 병합 중 발생한 오류코드
	private String errorCode = "";
	
	// PDF 대신 이미지 형식으로 출력할지 여부
	private boolean imageMode = false;
	
	/**
	 * Each incoming list is copied keeping only entries whose copy count is above zero, so a null
	 * or all-zero list leaves that category's counter at -1 and its map null. Receipt FormItem
	 * objects from the caller are changed in place through setCopies.
	 */
	public FormPdfBuilder(AppCompatActivity activity, OutputMode mode, ServiceEntry form,
						  FontSettings style, String label, PrintOption options,
						  ArrayList formItems, PaymentDetail payInfo, ArrayList preAppItems,
						  ArrayList receiptItems, String guideText, ArrayList guideItems,
						  String materialText, ArrayList materialItems, MonkeyPhoneApi apiClient) {
		this.activity = activity;
		
		// 출력 모드
		this.mode = mode;
		
		// 스타일 설정
		this.form = form;
		this.style = style != null ? style : new FontSettings();
		this.label = label;
		
		// 추가 설정
		this.options = options;
		
		// 상담내역서의 인쇄 설정
		this.formItems = new ArrayList();
		// Stays true until a kept consultation item is editable; imageMode is set only for SHARE
		// mode with no pre-application or receipt items and with no consultation items or none
		// editable, so such a share sends JPEG files instead of a PDF.
		boolean allEmpty = true;
		
		if(formItems != null) {
			for(FormItem item: (ArrayList<FormItem>)formItems) {
				if(item.getCopies() > 0) {
					this.formItems.add(item);
					
					if(item.isEditable()) {
						allEmpty = false;
					}
				}
			}
		}
		
		// -1 tells isAllDone and updateStatusText the category is absent; 0 means work is pending,
		// and the map is created only in that case.
		this.formDone = this.formItems.isEmpty() ? -1 : 0;
		this.formFiles = this.formItems.isEmpty() ? null : new HashMap();
		
		// 전자청약서의 인쇄 설정
		this.payInfo = payInfo;
		this.preAppItems = new ArrayList();
		
		if(preAppItems != null) {
			for(FormItem item: (ArrayList<FormItem>)preAppItems) {
				if(item.getCopies() > 0) {
					this.preAppItems.add(item);
				}
			}
		}
		
		this.preAppDone = this.preAppItems.isEmpty() ? -1 : 0;
		this.preAppFiles = this.preAppItems.isEmpty() ? null : new HashMap();
		
		// 서식지의 인쇄 설정
		this.receiptItems = new ArrayList();
		
		if(receiptItems != null) {
			for(FormItem item: (ArrayList<FormItem>)receiptItems) {
				if(item.getCopies() > 0) {
					if(item.isEditable()) {
						// Editable titles containing 수납 are forced to one copy, and other editable
						// receipts take their count from countSlots, replacing the caller's
						// number; non-editable receipts keep their own count.
						if(item.getTitle().contains("수납")) {
							// 수납 요청서는 무조건 1부
							item.setCopies(1);
						}
						else {
							// 서식지별 필요 매수 계산
							item.setCopies(countSlots(form == null ? null : form.getProvider(), item));
						}
					}
					
					this.receiptItems.add(item);
				}
			}
		}
		
		this.receiptDone = this.receiptItems.isEmpty() ? -1 : 0;
		this.receiptFiles = this.receiptItems.isEmpty() ? null : new HashMap();
		
		// 가이드북과 자료실 포함 여부
		this.guideText = guideText;
		this.guideItems = new ArrayList();
		
		if(guideItems != null) {
			for(FormItem item: (ArrayList<FormItem>)guideItems) {
				if(item.getCopies() > 0) {
					this.guideItems.add(item);
				}
			}
		}
		
		this.guideDone = this.guideItems.isEmpty() ? -1 : 0;
		this.guideFiles = this.guideItems.isEmpty() ? null : new HashMap();
		
		this.materialText = materialText;
		this.materialItems = new ArrayList();
		
		if(materialItems != null) {
			for(FormItem item: (ArrayList<FormItem>)materialItems) {
				if(item.getCopies() > 0) {
					this.materialItems.add(item);
				}
			}
		}
		
		this.materialDone = this.materialItems.isEmpty() ? -1 : 0;
		this.materialFiles = this.materialItems.isEmpty() ? null : new HashMap();
		
		// API 요청 인터페이스
		this.apiClient = apiClient;
		
		// 공유 모드에서 입력 서식이 없으면 이미지로 처리
		this.imageMode = mode == OutputMode.SHARE && this.preAppItems.isEmpty() && this.receiptItems.isEmpty()
				&& (this.formItems.isEmpty() || allEmpty);
	}
	
	/**
	 * 여러 페이지로 구성된 뷰를 파일로 변환하는 경우
	 *
	 * @param view 변환할 뷰
	 * @param maxPage 페이지 수
	 * @param index 현재 처리할 항목의 순번
	 */
	private void loadMultiPage(final ScreenshotBase view, final int maxPage, final int index) {
		// All files from one multi-page capture are stored under index.0, index.1 and so on, yet
		// formDone rises only once for the whole capture.
		requestExport(view, maxPage, new ViewCapture.CaptureCallback() {
			@Override
			public void onCaptured(File[] files) {
				storeAllFiles(index, files);
			}
		});
	}
	
	// PDF 또는 JPEG 형식의 파일을 보관
	private void storeFormFile(final int index, final int n, File[] files) {
		// The key index.n keeps sibling views of one consultation item in order, for example item
		// 1, view 2 gives "1.2"; only the first file of the capture is kept.
		formFiles.put(index + "." + n, files[0]);
		formDone++;
		tryFinishExport();
	}
	
	// 뷰로부터 PDF 또는 JPEG 형식의 파일을 만드는 과정
	private void exportItemAt(final ArrayList views, final int n, final int index) {
		exportPages((ScreenshotBase)views.get(n), new ViewCapture.CaptureCallback() {
			@Override
			public void onCaptured(File[] files) {
				storeFormFile(index, n, files);
			}
		});
	}
	
	/**
	 * 서버의 서식 PDF로부터 상담내역서 파일을 생성하는 메서드
	 *
	 * @param n formItems 배열의 인덱스
	 */
	private void consultFormAt(final int n) {
		// Used when the item's source carries a consult entry: the server PDF is downloaded and
		// filled like the other PDF kinds, counted through formDone.
		renderFormItems(n, DocKind.CONSULTING, (FormItem)formItems.get(n));
	}
	
	/**
	 * 서버의 이미지로부터 상담내역서 파일을 생성하는 메서드
	 *
	 * @param n formItems 배열의 인덱스
	 */
	private void fetchConsultingAt(final int n) {
		// Used when the source has no photo, events, codes or consult entry; the item's own URL is
		// fetched as an image and stamped.
		renderImageItem(n, DocKind.CONSULTING, (FormItem)formItems.get(n));
	}
	
	/**
	 * 주소만 있는 상담내역서 이미지를 불러오는 메서드
	 *
	 * @param n formItems 배열의 인덱스
	 */
	private void fetchConsultingAgain(final int n) {
		renderImageItem(n, DocKind.CONSULTING, (FormItem)formItems.get(n));
	}
	
	/**
	 * 전자청약서를 생성하기 위한 메서드
	 */
	private void fetchPreAppItems() {
		for(int i = 0; i < preAppItems.size(); i++) {
			// The loop only starts one download per item; each finishes independently and advances
			// preAppDone in its callback.
			renderFormItems(i, DocKind.PREAPP, (FormItem)preAppItems.get(i));
		}
	}
	
	/**
	 * 서식지를 생성하기 위한 메서드
	 */
	private void fetchReceiptItems() {
		for(int i = 0; i < receiptItems.size(); i++) {
			// Titles containing 수납 become RECEIPT, filled from options without a quote; all others
			// become FORM. Both kinds count into receiptDone.
			renderFormItems(i, ((FormItem)receiptItems.get(i)).getTitle().contains("수납") ? DocKind.RECEIPT : DocKind.FORM, (FormItem)receiptItems.get(i));
		}
	}
	
	/**
	 * 처리 상태 팝업 표시 또는 닫기
	 *
	 * @param modified true면 표시, false면 닫기
	 * @param msg 팝업에 들어갈 내용
	 */
	private void updateProgressDialog(boolean modified, StringBuilder msg) {
		// The dialog is created lazily on first use and then reused, so later calls only change
		// its text or dismiss it; callers reach this method through runOnUi.
		if(progressDialog == null) {
			progressDialog = new MessageDialog(activity);
			progressDialog.setCancelable(false); // 처리 중에는 닫을 수 없도록 설정
		}
		
		// 처리 상태 표시
		if(modified) {
			progressDialog.setTopText(msg.toString());
			progressDialog.show();
		}
		else {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 현금영수증 발급 화면을 띄우는 메서드
	 *
	 * @param view 전달받은 View 객체
	 */
	private void showDetailDialog(View view) {
		// The cash receipt screen is prefilled with the provider and network type of the current
		// form.
		CashReceiptFragment.Builder builder = new CashReceiptFragment.Builder();
		builder.setTelecom(form.getProvider());
		builder.setSubTelecom(form.getNetworkType());
		CashReceiptFragment assistant = builder.build();
		
		assistant.show(activity.getSupportFragmentManager(), CashReceiptFragment.class.getSimpleName());
	}
	
	/**
	 * 통신사 전자청약 앱을 실행하는 메서드
	 *
	 * @param p 통신사 코드
	 * @param myDialog 실행 후 닫을 팝업
	 * @param view 전달받은 View 객체
	 */
	private void startVerification(String p, MessageDialog myDialog, View view) {
		// If the carrier app cannot be launched directly, the callback registers itself with
		// LaunchCallbacks; the prompt is dismissed only from onLaunched.
		AppLinkChecker.launchAppWithCallback(activity, p, new AppLinkChecker.LaunchCallback() {
			@Override
			public void onFallback() {
				LaunchCallbacks.registerCallback(this);
			}
			
			@Override
			public void onLaunched() {
				myDialog.dismiss();
			}
		});
	}
	
	/**
	 * 팝업을 닫기 위한 메서드
	 *
	 * @param myDialog 팝업 객체
	 * @param view 전달받은 View 객체
	 */
	private static void dismissProgress(MessageDialog myDialog, View view) {
		myDialog.dismiss();
	}
	
	/**
	 * PDF 뷰어를 열 수 없을 때 안내하는 메서드
	 */
	private void showPdfError() {
		ToastUtil.showToast(activity, "PDF파일을 열 수 없습니다. 뷰어를 설치해 주세요.");
	}
	
	/**
	 * PDF 또는 JPEG 이미지가 생성되었을 때 호출되는 메서드
	 */
	private static void handleDelivered(PhotoHost photo, ViewCapture.CaptureCallback callback, File[] files) {
		// 이미지 생성 후 화면에 노출된 요소를 다시 감춤
		photo.setPreviewVisible(false);
		
		// The preview is hidden before the callback runs, so whatever the callback does next sees
		// the host already restored.
		if(callback != null) {
			callback.onCaptured(files);
		}
	}
	
	/**
	 * 뷰를 이미지 또는 PDF로 변환하는 메서드
	 */
	private void showExportOptions(PhotoHost photo, ViewCapture.CaptureCallback callback, boolean needSave) {
		// The capture mode follows imageMode, so a share-only job yields JPEG files and every
		// other job yields PDF files.
		ViewCapture assistant = new ViewCapture(activity, "screenShot");
		
		if(imageMode) {
			assistant.setMode(ViewCapture.CaptureMode.MODE_IMAGE);
		}
		else {
			assistant.setMode(ViewCapture.CaptureMode.MODE_PDF);
		}
		
		if(form != null && form instanceof PlanDetail) {
			PlanSummary info = ((PlanDetail)form).getInfo();
			
			// 금액이 기본값과 다르게 입력된 항목을 하단 문구로 표시
			boolean disMain = info.getDeviceCost() != info.getDeviceCost2();
			// Each flag marks a price that differs from its counterpart: main device cost, public
			// subsidy on a public plan and switching subsidy on a public installment plan; disPtmn
			// is true when getMonthlyFee and getPointMonthly are both 18.
			boolean disLTE = info.isPublicPlan() && info.getMonthlyFee() != info.getDeductAmount();
			boolean disPtmn = info.getMonthlyFee() == 18 && info.getPointMonthly() == 18;
			boolean disChange = info.isPublicPlan() && info.isInstallmentPlan()
					&& info.getInstallmentFee() != info.getPriceDiscount();
			
			// Because && binds tighter than ||, this reads disMain || (disLTE && !disPtmn) ||
			// disChange; once inside, the disLTE entry is still listed regardless of disPtmn.
			if(disMain || disLTE && !disPtmn || disChange) {
				// Slot 2 is always false, so 프로모션 never appears; for example disMain and disChange
				// true give the footer "출고가, 전환지원금 수기 입력".
				boolean[] diffs = {disMain, disLTE, false, disChange};
				String[] names = {"출고가", "공시지원금", "프로모션", "전환지원금"};
				
				StringBuilder builder = new StringBuilder();
				
				for(int i = 0; i < 4; i++) {
					if(diffs[i] == true) {
						if(builder.length() > 0) {
							builder.append(", ");
						}
						builder.append(names[i]);
					}
				}
				
				builder.append(" 수기 입력");
				assistant.setFooterText(builder.toString());
			}
		}
		
		// 캡처 완료 시 호출될 콜백 설정 후 화면에 보이는 View를 변환
		assistant.setCallback(files -> handleDelivered(photo, callback, files));
		// Captures the host's preview view and passes needSave through to ViewCapture; the result
		// reaches handleDelivered.
		assistant.capture(photo.getPreviewView(), true, needSave, null);
	}
	
	/**
	 * 캡처 대상 뷰를 노출하고 잠시 대기한 후 변환하는 메서드
	 */
	private void delayedExport(PhotoHost photo, ViewCapture.CaptureCallback callback, boolean needSave) {
		// 캡처 대상 뷰를 화면에 노출
		photo.setPreviewVisible(true);
		// The capture runs 750 ms after the preview is made visible, on the main looper, so the
		// newly shown view has been laid out and drawn before it is captured.
		new Handler(Looper.getMainLooper()).postDelayed(() -> showExportOptions(photo, callback, needSave), 750);
	}
	
	/**
	 * 생성한 PDF를 PC 출력용으로 업로드하기 위한 메서드
	 *
	 * @param pdfFile 합쳐진 PDF 파일
	 */
	private void printToPc(File pdfFile) {
		// 출력 페이지 관련한 주요 정보
		final String[] text = buildSummary();
		
		// 팝업 표시 설정
		DialogOptions inputOptions = new DialogOptions(1, true);
		// text[0] is the generated title and text[1] the memo from buildSummary; the title is both
		// the editable default and the fallback for an empty entry.
		inputOptions.setDefaultText(text[0]);
		inputOptions.setEditable(true);
		
		// 텍스트 입력을 위한 팝업창 생성
		CodeInputDialog.DialogBuilder dialogBuilder = new CodeInputDialog.DialogBuilder("선택사항", inputOptions);
		dialogBuilder.setMessage("PC출력 페이지에 표시될 제목을 입력해주세요.");
		dialogBuilder.setDefaultText("미입력 시 기본 문구로 표시됩니다.");
		dialogBuilder.setEditable(false);
		CodeInputDialog dialog = dialogBuilder.build();
		
		// 제목 입력이 끝나면 PC 출력용 업로드 진행
		dialog.setResultCallback(new PermissionResultCallback() {
			@Override
			public void onPermissionsResult(DialogFragment self, String[] values) {
				self.dismiss();
				// An empty entry falls back to the generated title, so the upload always receives
				// a title string.
				String title = StringUtil.isEmpty(values[0]) ? text[0] : values[0];
				
				// The upload starts first, then the cash receipt and carrier app prompts;
				// deliverResult skips those prompts in PC mode, so here they appear only after the
				// title is confirmed.
				PdfUploadDialog assistant = new PdfUploadDialog(activity, title, text[1], pdfFile);
				assistant.fetchUploadId();
				
				offerReceipt();
				offerAgreement();
			}
		});
		
		dialog.show(activity.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
	}
	
	/**
	 * 지정된 Runnable을 Main 스레드에서 실행하기 위한 메서드 (UI 작업 보조)
	 *
	 * @param runnable 대상 작업
	 */
	private void runOnUi(Runnable runnable) {
		// Posting to the main looper lets worker and download threads touch dialogs, toasts and
		// fragments; the runnable runs later, not before this method returns.
		new Handler(Looper.getMainLooper()).post(runnable);
	}
	
	/**
	 * 처리 상황에 따른 화면 업데이트
	 */
	private void updateStatusText(final boolean modified) {
		// 화면 내 상태
		StringBuilder msg = new StringBuilder();
		
		if(!formItems.isEmpty()) {
			// Shows the next piece to finish, for example formDone 1 against 4 pages reads
			// 진행중(2/4), and equality with the total reads 완료; consultation progress uses the page
			// total from countTotalPages.
			msg.append("상담내역서 : " + ((formDone == countTotalPages()) ? "완료" : "진행중(" + (formDone + 1) + "/" + countTotalPages() + ")"));
		}
		
		if(!preAppItems.isEmpty()) {
			// The pre-application line uses the carrier-specific name from getDocLabel, and every
			// line after the first is preceded by a newline.
			msg.append((msg.length() > 0 ? "\n" : "") + getDocLabel() + " : " + ((preAppDone == preAppItems.size()) ? "완료" : "진행중(" + (preAppDone + 1) + "/" + preAppItems.size() + ")"));
		}
		
		if(!receiptItems.isEmpty()) {
			msg.append((msg.length() > 0 ? "\n" : "") + "서식지 : " + ((receiptDone == receiptItems.size()) ? "완료" : "진행중(" + (receiptDone + 1) + "/" + receiptItems.size() + ")"));
		}
		
		if(!guideItems.isEmpty()) {
			msg.append((msg.length() > 0 ? "\n" : "") + "가이드 : " + ((guideDone == guideItems.size()) ? "완료" : "진행중(" + (guideDone + 1) + "/" + guideItems.size() + ")"));
		}
		
		if(!materialItems.isEmpty()) {
			msg.append((msg.length() > 0 ? "\n" : "") + "자료실 : " + ((materialDone == materialItems.size()) ? "완료" : "진행중(" + (materialDone + 1) + "/" + materialItems.size() + ")"));
		}
		
		// 처리 상태 표시
		runOnUi(() -> updateProgressDialog(modified, msg));
	}
	
	/**
	 * 현금영수증 발급 여부를 묻는 팝업 메서드
	 */
	private void offerReceipt() {
		// Asked when the first receipt item is editable and at least one receipt piece finished,
		// or when any pre-application finished, and only for a PlanDetail form whose cash discount
		// is at least 100000.
		if(receiptDone > 0 && ((FormItem)receiptItems.get(0)).isEditable() || preAppDone > 0) {
			// 현금 할인 금액이 10만원 이상이면 발급 여부를 물음
			if(form instanceof PlanDetail && ((PlanDetail)form).getInfo() != null
					&& ((PlanDetail)form).getInfo().getCashDiscount() >= 100000) {
				
				MessageDialog myDialog = new MessageDialog(activity);
				myDialog.setTopText("현금영수증 발급이 필요한 상담내역이 존재합니다.\n현금영수증을 발급하시겠습니까?");
				myDialog.setNegativeButton("발급하지 않음", null);
				
				myDialog.setPositiveButton("발급", view -> showDetailDialog(view));
				myDialog.show();
			}
		}
	}
	
	/**
	 * 전자청약서를 만든 뒤 통신사 전자청약 앱 실행 여부를 묻는 팝업 메서드
	 */
	private void offerAgreement() {
		// Runs only when at least one pre-application file was produced.
		if(preAppFiles == null || preAppFiles.size() == 0) {
			return;
		}
		
		if(form != null && Carrier.isMajorCarrier(form.getProvider())) {
			Carrier carrier = form.getProvider();
			String carrierCode = Carrier.getNumericCode(carrier);
			// For carrier code c on a PlanDetail form the key is electrdcmnt_c_M, otherwise
			// electrdcmnt_c_C; the same key goes to setNeverShowAgain, and a stored N skips the
			// prompt.
			String key = "electrdcmnt_" + carrierCode + "_" + (form instanceof PlanDetail ? "M" : "C");
			String opened = PrefStore.getPopupOpened(activity, key);
			
			// 만일 다시 보지 않음으로 설정된 경우 반환
			if("N".equals(opened)) {
				return;
			}
			
			// The app name in the question depends on the carrier, with a generic wording for any
			// other major carrier.
			String m1 = (carrier == Carrier.SKT ? "T Form을" : (
					carrier == Carrier.KT ? "스마트 신청서를" : (
							carrier == Carrier.LG ? "U+전자신청서를" : "전자청약 앱을")));
			StringBuilder builder = new StringBuilder();
			builder.append(m1).append(" 실행하시겠습니까?");
			
			MessageDialog myDialog = new MessageDialog(activity);
			myDialog.setTopText(builder.toString());
			myDialog.setPositiveButton("실행", view -> startVerification(carrierCode, myDialog, view));
			myDialog.setNegativeButton("닫기", view -> dismissProgress(myDialog, view));
			
			// Back press and outside touch are disabled, so the prompt closes only through its two
			// buttons.
			myDialog.setCancelable(false);
			myDialog.setCanceledOnTouchOutside(false);
			myDialog.setNeverShowAgain(true, key);
			myDialog.show();
		}
	}
	
	/**
	 * 인쇄 대신 미리보기로 결과를 확인하기 위해 PDF 결과를 뷰어로 열기 위한 메소드.
	 *
	 * @param savedFile PDF가 저장된 위치가 담긴 파일 변수
	 */
	private void openPdfPreview(File savedFile) {
		// Any failure to start a viewer, such as no app handling application/pdf, ends in a toast
		// on the main thread instead of a crash.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			
			intent.setDataAndType(StringUtil.getFileUri(activity, savedFile), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(intent);
		}
		catch(Exception e) {
			e.printStackTrace();
			runOnUi(() -> showPdfError());
		}
	}
	
	/**
	 * 전달받은 View 객체를 PDF 또는 JPEG 파일로 변환하도록 Main 스레드에 요청
	 */
	private void postRender(PhotoHost photo, boolean needSave, ViewCapture.CaptureCallback callback) {
		// Capture shows and draws views, so it is moved to the main thread; worker threads call
		// this instead of delayedExport.
		runOnUi(() -> delayedExport(photo, callback, needSave));
	}
	
	/**
	 * 여러 페이지 뷰를 PDF 또는 JPEG 파일로 변환하는 과정
	 */
	private void requestExport(ScreenshotBase view, int sequence, ViewCapture.CaptureCallback callback) {
		// The page count is handed to configureSequence as the sequence length; the view is then
		// shown on the main thread tagged with the mode name.
		if(imageMode) {
			view.configureSequence(ViewCapture.CaptureMode.MODE_IMAGE, true, sequence, callback);
		}
		else {
			view.configureSequence(ViewCapture.CaptureMode.MODE_PDF, true, sequence, callback);
		}
		
		// 모드 이름을 태그로 하여 화면에 표시
		runOnUi(() -> setRenderModeTag(view));
	}
	
	/**
	 * 단일 폼 PDF 또는 JPEG 파일로 변환하는 과정
	 */
	private void exportPages(ScreenshotBase view, ViewCapture.CaptureCallback callback) {
		// Single-page views are configured the same way but without a sequence; the callback
		// receives the produced files.
		if(imageMode) {
			view.configure(ViewCapture.CaptureMode.MODE_IMAGE, callback);
		}
		else {
			view.configure(ViewCapture.CaptureMode.MODE_PDF, callback);
		}
		
		// 모드 이름을 태그로 하여 화면에 표시
		runOnUi(() -> setRenderModeLabel(view));
	}
	
	/**
	 * 모든 단일 PDF와 JPEG의 생성이 완료되면 결과 파일 목록을 만들어 전달하는 메서드
	 */
	private void tryFinishExport() {
		updateStatusText(true);
		
		// Only the call that completes the last counter builds the result; every earlier call just
		// refreshes the progress text.
		if(isAllDone()) {
			ArrayList pdfFiles = new ArrayList();
			
			// 상담내역서
			if(formFiles != null) {
				// The category order here sets the page order of the final document; consultation,
				// guide and material files stay separate entries, while pre-application and
				// receipt files are first merged into one PDF each.
				pdfFiles.addAll(collectAndMerge(formFiles, true));
			}
			
			// 전자청약서
			if(preAppFiles != null) {
				pdfFiles.addAll(collectAndMerge(preAppFiles, false));
			}
			
			// 서식지
			if(receiptFiles != null) {
				pdfFiles.addAll(collectAndMerge(receiptFiles, false));
			}
			
			// 가이드북
			if(guideFiles != null) {
				pdfFiles.addAll(collectAndMerge(guideFiles, true));
			}
			
			// 자료실
			if(materialFiles != null) {
				pdfFiles.addAll(collectAndMerge(materialFiles, true));
			}
			
			// deliverResult runs on the main thread because it opens viewers, print dialogs and
			// popups.
			runOnUi(() -> deliverResult(pdfFiles));
		}
	}
	
	private int countTotalPages() {
		// Each item adds its source's count, or 1 without a source; for example one item whose
		// source count is 3 plus one item without a source gives 4, the value formDone must reach.
		int sum = 0;
		
		for(FormItem item: (ArrayList<FormItem>)formItems) {
			if(item.getSource() != null) {
				sum += item.getSource().getCount();
			}
			else {
				sum++;
			}
		}
		
		return sum;
	}
	
	/**
	 * 서버의 서식 PDF를 내려받아 필요한 매수만큼 작성한 뒤 보관하는 메서드
	 */
	private void renderFormItems(final int index, final DocKind kind, final FormItem item) {
		// The file name follows kind and index, for example a PREAPP at index 1 downloads to
		// preApp_1.pdf; caching is turned off for the download.
		FileDownloader loader = new FileDownloader(activity);
		
		loader.setFileName((kind == DocKind.PREAPP ? "preApp" : kind == DocKind.RECEIPT ? "receipt" : kind == DocKind.CONSULTING ? "consulting" : "form")
				+ "_" + index + ".pdf");
		loader.setUrl(StringUtil.isEmpty(item.getUrl()) ? "NULL" : item.getUrl());
		loader.setCacheable(false);
		
		loader.setCallback(new FileDownloader.DownloadCallback() {
			private void showMissingSource(FormItem target) {
				ToastUtil.showToast(activity, target.getTitle() + " 서식지의 원본 파일을 찾을 수 없습니다.");
			}
			
			@Override
			public void onDownloaded(File file) {
				// A failed download still advances the matching counter so isAllDone can be
				// reached; FORM and RECEIPT both advance receiptDone.
				if(file == null) {
					runOnUi(() -> showMissingSource(item));
					
					if(kind != DocKind.FORM && kind != DocKind.RECEIPT) {
						if(kind == DocKind.PREAPP) {
							preAppDone++;
						}
						else if(kind == DocKind.CONSULTING) {
							formDone++;
						}
					}
					else {
						receiptDone++;
					}
					
					tryFinishExport();
					return;
				}
				
				ServiceEntry entry;
				FontSettings settings;
				
				if(kind == DocKind.PREAPP) {
					// PREAPP calls setStatus(payInfo) on the result of form.copy() and fills with
					// small Gothic; RECEIPT fills form with big Gothic; all other kinds fill form
					// with the caller's style.
					entry = form.copy();
					entry.setStatus(payInfo);
					settings = new FontSettings();
					settings.setFont(FontSettings.Font.GOTHIC);
					settings.setSize(FontSettings.Size.SMALL);
				}
				else if(kind == DocKind.RECEIPT) {
					entry = form;
					settings = new FontSettings();
					settings.setFont(FontSettings.Font.GOTHIC);
					settings.setSize(FontSettings.Size.BIG);
				}
				else {
					entry = form;
					settings = style;
				}
				
				ArrayList pages = new ArrayList();
				
				// Every copy gets its own file cut from the download name at the first dot, for
				// example preApp_1.pdf becomes preApp_1_p0.pdf and preApp_1_p1.pdf.
				for(int i = 0; i < item.getCopies(); i++) {
					File page = copyFile(file, file.getName().substring(0, file.getName().indexOf(".")) + "_p" + i + ".pdf");
					PdfFormEditor filler = null;
					
					// Editable titles without 이벤트 or 수납 are filled from the quote: PlanDetail
					// through BillPdfWriter, ServiceDetail through WiredFormFiller with the copy
					// number as its page index.
					if(item.isEditable() && !item.getTitle().contains("이벤트") && !item.getTitle().contains("수납")) {
						if(entry instanceof PlanDetail) {
							filler = new BillPdfWriter(activity, page, (PlanDetail)entry, settings);
						}
						else if(entry instanceof ServiceDetail) {
							WiredFormFiller wiredFiller = new WiredFormFiller(activity, page, (ServiceDetail)entry, settings);
							filler = wiredFiller;
							wiredFiller.setPageIndex(i);
						}
						
						// A blank form (빈 서식지, printed with no quote) goes out as served.
						if(filler != null)
							page = filler.createEditedPdf(item.getTitle(), false);
					}
					else if(item.isEditable() && item.getTitle().contains("수납")) {
						BillPdfWriter receiptFiller = new BillPdfWriter(activity, page, null, settings);
						receiptFiller.setPageSink(options);
						page = receiptFiller.createEditedPdf(item.getTitle(), false);
					}
					
					pages.add(page);
				}
				
				// A single page is stored directly under index.0 in the map that belongs to its
				// kind.
				if(pages.size() == 1) {
					if(kind != DocKind.FORM && kind != DocKind.RECEIPT) {
						if(kind == DocKind.CONSULTING) {
							formFiles.put(index + ".0", (File)pages.get(0));
						}
						else {
							preAppFiles.put(index + ".0", (File)pages.get(0));
						}
					}
					else {
						receiptFiles.put(index + ".0", (File)pages.get(0));
					}
				}
				else {
					// Several copies are merged into one PDF named m_<millis>_<download name> and
					// stored in receiptFiles under index.0.
					receiptFiles.put(index + ".0", mergePdfs(pages, "m_" + System.currentTimeMillis() + "_" + file.getName()));
				}
				
				if(kind != DocKind.FORM && kind != DocKind.RECEIPT) {
					if(kind == DocKind.CONSULTING) {
						formDone++;
					}
					else {
						preAppDone++;
					}
				}
				else {
					receiptDone++;
				}
				
				tryFinishExport();
			}
		});
		
		// Downloads for all items of a category run side by side on the AsyncTask thread pool.
		loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private boolean isAllDone() {
		// A category is done when absent (-1) or when its counter equals its target, with
		// countTotalPages() as the consultation target; with every category empty this is true at
		// once, which run() uses to report nothing to print.
		return (formDone == -1 || formDone == countTotalPages()) &&
				(preAppDone == -1 || preAppDone == preAppItems.size()) &&
				(receiptDone == -1 || receiptDone == receiptItems.size()) &&
				(guideDone == -1 || guideDone == guideItems.size()) &&
				(materialDone == -1 || materialDone == materialItems.size());
	}
	
	private void setRenderModeTag(ScreenshotBase view) {
		// Shows the capture view through the activity's fragment manager, tagged MODE_IMAGE or
		// MODE_PDF to match imageMode.
		view.show(activity.getSupportFragmentManager(), (imageMode ? ViewCapture.CaptureMode.MODE_IMAGE : ViewCapture.CaptureMode.MODE_PDF).name());
	}
	
	private void setRenderModeLabel(ScreenshotBase view) {
		view.show(activity.getSupportFragmentManager(), (imageMode ? ViewCapture.CaptureMode.MODE_IMAGE : ViewCapture.CaptureMode.MODE_PDF).name());
	}
	
	private void warnModeMismatch() {
		ToastUtil.showToast(activity, "출력 모드가 올바르지 않습니다 > " + mode);
	}
	
	private void deliverResult(ArrayList pdfFiles) {
		// Closes the progress dialog before the result is handed off.
		updateStatusText(false);
		
		// In image mode the JPEG list is shared as it is, with no merge.
		if(imageMode) {
			StringUtil.startIntent(activity, StringUtil.buildMultiIntent(activity, pdfFiles));
		}
		else {
			// The millisecond suffix keeps successive jobs from writing to the same file in the
			// storage directory.
			File savedFile = mergePdfs(pdfFiles, "monkey_" + System.currentTimeMillis() + ".pdf");
			
			switch(this.mode) {
				case PREVIEW:
					openPdfPreview(savedFile);
					break;
				case FRAMEWORK:
					printDocument(savedFile.getAbsolutePath());
					break;
				case PC:
					printToPc(savedFile);
					break;
				case SHARE:
					StringUtil.startIntent(activity, StringUtil.buildSingleIntent(activity, savedFile));
					break;
				default:
					runOnUi(() -> warnModeMismatch());
			}
		}
		
		// PC 출력과 미리보기가 아니면 후속 안내 팝업 표시
		if(mode != OutputMode.PC && mode != OutputMode.PREVIEW) {
			// PC mode shows these prompts after the upload in printToPc, and PREVIEW never shows
			// them.
			offerReceipt();
			offerAgreement();
		}
	}
	
	private void warnIoError() {
		ToastUtil.showToast(activity, "파일 생성 중 문제가 발생하였습니다.");
	}
	
	private void warnPdfError() {
		ToastUtil.showToast(activity, "PDF 파일 생성 중 문제가 발생하였습니다.");
	}
	
	private void storeFirstFile(int index, File[] files) {
		// A captured photo host yields one file stored under index.0, and formDone rises by one
		// per host.
		formFiles.put(index + ".0", files[0]);
		formDone++;
		tryFinishExport();
	}
	
	private void storeAllFiles(int index, File[] files) {
		for(int i2 = 0; i2 < files.length; i2++) {
			formFiles.put(index + "." + i2, files[i2]);
		}
		
		formDone++;
		tryFinishExport();
	}
	
	/**
	 * Keys are parsed as floats and sorted numerically, so "10.0" follows "2.0"; for example keys
	 * 1.0, 0.1 and 0.0 come out as 0.0, 0.1 and 1.0.
	 */
	private ArrayList collectAndMerge(HashMap map, boolean keepSeparate) {
		ArrayList files = new ArrayList();
		
		ArrayList list = new ArrayList();
		for(Object key: map.keySet()) {
			list.add(Float.parseFloat((String)key));
		}
		Collections.sort(list);
		
		for(int i = 0; i < list.size(); i++) {
			// String.valueOf of the sorted Float rebuilds the key only when the stored key is
			// already in Float's own text form, such as "0.0" or "2.1".
			files.add(map.get(String.valueOf("" + list.get(i))));
		}
		
		// With keepSeparate the ordered files are returned; otherwise they are merged into one
		// entry named form_merge_<millis>.pdf.
		if(keepSeparate) {
			return files;
		}
		
		ArrayList merged = new ArrayList();
		merged.add(mergePdfs(files, "form_merge_" + System.currentTimeMillis() + ".pdf"));
		return merged;
	}
	
	private void fetchGuideItems() {
		// The int index becomes a float in renderImageItem, so guide keys read "0.0", "1.0" and so
		// on.
		for(int i = 0; i < guideItems.size(); i++) {
			renderImageItem(i, DocKind.GUIDE, (FormItem)guideItems.get(i));
		}
	}
	
	private void fetchMaterialItems() {
		for(int i = 0; i < materialItems.size(); i++) {
			renderImageItem(i, DocKind.JAHRYOSHIL, (FormItem)materialItems.get(i));
		}
	}
	
	/**
	 * Prints the merged file through the system print service, with the job name from
	 * buildFileName.
	 */
	void printDocument(String savedPath) {
		// 출력 대기열 등록을 위한 파일 이름 지정
		String name = buildFileName();
		
		// 프린트 서비스 등록
		PrintManager m = (PrintManager)activity.getSystemService(Context.PRINT_SERVICE);
		
		// A4 용지에 출력할 수 있도록 설정 후 서식 적용
		PrintAttributes.Builder builder = new PrintAttributes.Builder();
		// A4 paper in color; the adapter reads the PDF from savedPath.
		builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
		builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
		PrintAttributes attrs = builder.build();
		
		// 실제 프린트 동작을 실행하기 위한 설정
		m.print(name, new PdfPrintAdapter(activity, savedPath, name), attrs);
	}
	
	/**
	 * Only ServiceDetail forms get computed counts; PlanDetail forms and any carrier or title not
	 * matched below keep the item's own copy count. Titles are matched by pairs of substrings.
	 */
	protected int countSlots(Carrier p, FormItem item) {
		if(form instanceof PlanDetail) {
			return item.getCopies();
		}
		else if(form instanceof ServiceDetail) {
			ServiceDetail info = (ServiceDetail)form;
			String title = item.getTitle();
			
			if(Carrier.isSkTelecom(p)) {
				if(title.contains("사전") && title.contains("양식")) {
					int q = info.getRateCount();
					// Ceiling division by three: rateCount 7 gives 7/3 + 1 = 3, and the result is
					// at least getLineCount().
					int child = q / 3 + (q % 3 != 0 ? 1 : 0);
					return Math.max(info.getLineCount(), child);
				}
				else if(title.contains("재") && title.contains("판매")) {
					// The larger of line count and child count.
					return Math.max(info.getLineCount(), info.getChildCount());
				}
				else if((title.contains("유선") && title.contains("가입")) || (title.contains("BTV") && title.contains("통합"))) {
					// Counts coded front items, splitting those whose plan name contains 케이블 from
					// the rest; the larger of the two counts drives the pages.
					CartItem[] list = ((ServiceDetail)form).getData().getFrontItems();
					int chCount = 0, rateCount = 0;
					
					for(CartItem plan: list) {
						if(plan != null && !StringUtil.isEmpty(plan.getCode())) {
							if(plan.getPlanName().contains("케이블")) {
								chCount++;
							}
							else {
								rateCount++;
							}
						}
					}
					
					int f = Math.max(chCount, rateCount);
					
					if((title.contains("BTV") && title.contains("통합"))) {
						// BTV 통합 fits three per page: f = 4 gives 4/3 + 1 = 2.
						return f / 3 + (f % 3 != 0 ? 1 : 0);
					}
					else {
						// Otherwise two per page and at least one page: f = 3 gives 2, then
						// compared with line and child counts.
						int child = f / 2 + (f % 2 != 0 ? 1 : 0);
						return Math.max(Math.max(Math.max(info.getLineCount(), info.getChildCount()), child), 1);
					}
				}
			}
			else if(p == Carrier.KT) {
				if(title.contains("사전") && title.contains("양식")) {
					int q = info.getRateCount();
					// KT fits two rates per page: rateCount 5 gives 3, and the result is at least
					// getLineCount().
					int child = q / 2 + (q % 2 != 0 ? 1 : 0);
					return Math.max(info.getLineCount(), child);
				}
				else if(title.contains("유선") && title.contains("신청")) {
					int count = info.getLineCount();
					count = Math.max(count, info.getRateCount());
					count = Math.max(count, info.getChildCount());
					
					// A ready service with no counted lines, rates or children still gets one
					// page.
					if(count == 0 && info.isReady()) {
						count = 1;
					}
					
					return count;
				}
				else if(title.contains("전화") && title.contains("신청")) {
					return info.getChildCount();
				}
			}
			else if(p == Carrier.LG) {
				if(title.contains("홈") && title.contains("서비스")) {
					int count = info.getLineCount();
					count = Math.max(count, info.getChildCount());
					// Ceiling of rateCount / 3, so 7 gives 3; the result is at least 1.
					count = Math.max(count, info.getRateCount() % 3 == 0 ? info.getRateCount() / 3 :
							info.getRateCount() / 3 + 1);
					return Math.max(count, 1);
				}
				else if(title.contains("전화") && title.contains("이동")) {
					return info.getChildCount();
				}
				else if(title.contains("우리가게")) {
					// At least one page, or the line count when larger.
					return Math.max(1, info.getLineCount());
				}
			}
			else if(p == Carrier.Hello) {
				if(title.contains("유선") && title.contains("가입")) {
					int q = Math.max(info.getLineCount(), Math.max(info.getRateCount(), info.getChildCount()));
					// Two per page over the largest of the three counts: 5 gives 3.
					return q % 2 == 0 ? q / 2 : q / 2 + 1;
				}
			}
		}
		
		return item.getCopies();
	}
	
	/*
	 * --------------------------------------------------
	 * -------------- 이미지 파일 처리 관련 부분 --------------
	 * --------------------------------------------------
	 */
	
	// JPEG 저장 품질
	final static int QUALITY = 80;
	
	// 서버의 이미지를 내려받아 JPEG 또는 PDF 형식으로 보관
	private void renderImageItem(final float index, final DocKind kind, final FormItem item) {
		// index is a float so sub-items such as TV schedules or life-service images can use keys
		// like 2.1; for a plain index 0 the file names are guide_0.0.jpg, consulting_0.0.jpg,
		// jahryoshil0.0.jpg or image_0.0.jpg.
		FileDownloader loader = new FileDownloader(activity);
		
		// 종류와 순번으로 파일명 지정
		String name = "";
		
		switch(kind) {
			case GUIDE:
				name = "guide_";
				break;
			case CONSULTING:
				name = "consulting_";
				break;
			case JAHRYOSHIL:
				name = "jahryoshil";
				break;
			default:
				name = "image_";
		}
		
		loader.setFileName(name + index + ".jpg");
		loader.setUrl(item.getUrl() + "?" + System.currentTimeMillis()); // 캐시된 이미지를 받지 않도록 시각을 붙임
		loader.setCacheable(false);
		
		// 전달할 콜백을 지정
		loader.setCallback(new FileDownloader.DownloadCallback() {
			@Override
			public void onDownloaded(File file) {
				// A missing image still advances the GUIDE, CONSULTING or JAHRYOSHIL counter; no
				// other kind is counted here.
				if(file == null) {
					// 존재하지 않는 파일일 경우
					runOnUi(() -> showMissingFile(item, kind));
					
					if(kind == DocKind.GUIDE) {
						guideDone++;
					}
					else if(kind == DocKind.CONSULTING) {
						formDone++;
					}
					else if(kind == DocKind.JAHRYOSHIL) {
						materialDone++;
					}
					
					tryFinishExport();
				}
				else {
					ArrayList list = new ArrayList();
					
					for(int i = 0; i < item.getCopies(); i++) {
						// Copy names cut at the last dot, for example guide_0.0.jpg gives
						// guide_0.0_p0.jpg and guide_0.0_p1.jpg.
						String s = file.getName().substring(0, file.getName().lastIndexOf("."));
						String name = s + "_p" + i + ".jpg";
						// Stamping applies to GUIDE, JAHRYOSHIL and CONSULTING; any other kind is
						// a plain copy.
						File pages = stampAndSave(file, name, kind == DocKind.GUIDE || kind == DocKind.JAHRYOSHIL || kind == DocKind.CONSULTING);
						
						// 이미지 모드에서는 JPEG 그대로 보관
						if(imageMode) {
							if(kind == DocKind.GUIDE) {
								// The image-mode key is the text of index followed by the copy
								// number, for example index 0.0 and copy 1 give "0.01", stored as
								// "0.01".
								guideFiles.put("" + Float.parseFloat("" + index + i), pages);
							}
							else if(kind == DocKind.CONSULTING) {
								formFiles.put("" + Float.parseFloat("" + index + i), pages);
							}
							else if(kind == DocKind.JAHRYOSHIL) {
								materialFiles.put("" + Float.parseFloat("" + index + i), pages);
							}
						}
						else {
							// 목록에 파일 추가
							list.add(pages);
						}
					}
					
					// In image mode the counter rises once per item, after all copies are stored.
					if(imageMode) {
						if(kind == DocKind.GUIDE) {
							guideDone++;
						}
						else if(kind == DocKind.CONSULTING) {
							formDone++;
						}
						else if(kind == DocKind.JAHRYOSHIL) {
							materialDone++;
						}
						
						tryFinishExport();
					}
					else {
						// 결과물로 저장할 pdf 파일 생성
						String name = file.getParentFile().getAbsolutePath() + "/" + file.getName().substring(0, file.getName().lastIndexOf(".")) + ".pdf";
						mergeToPdf(activity, list, name, new FileDownloader.DownloadCallback() {
							@Override
							public void onDownloaded(File file) {
								if(kind == DocKind.GUIDE) {
									// The PDF-mode key is the index alone, for example 2.1 gives
									// "2.1".
									guideFiles.put("" + Float.parseFloat("" + index), file);
									guideDone++;
								}
								else if(kind == DocKind.CONSULTING) {
									formFiles.put("" + Float.parseFloat("" + index), file);
									formDone++;
								}
								else if(kind == DocKind.JAHRYOSHIL) {
									materialFiles.put("" + Float.parseFloat("" + index), file);
									materialDone++;
								}
								
								tryFinishExport();
							}
						});
					}
				}
			}
		});
		
		// 다운로드 수행
		loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Writes into the app storage directory under the given name and returns null when the source
	 * is null or missing or when copying throws, so callers can receive null.
	 */
	private File copyFile(File from, String filename) {
		InputStream in = null;
		OutputStream out = null;
		
		File to = new File(StorageUtils.getStorageDir(activity), filename);
		
		if(from == null || !from.exists()) {
			return null;
		}
		
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			
			byte[] buffer = new byte[1024];
			int read;
			// Copies in 1024-byte blocks until read returns -1.
			while((read = in.read(buffer, 0, 1024)) != -1) {
				out.write(buffer, 0, read);
			}
			
			out.close();
			in.close();
			return to;
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private File stampAndSave(File source, String target, boolean stamp) {
		if(stamp) {
			try {
				// The decoded image is copied as a mutable ARGB_8888 bitmap so a Canvas can draw
				// on it.
				Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath()).copy(Bitmap.Config.ARGB_8888, true);
				Bitmap stamps = loadStampBitmap();
				
				int stampWidth;
				int stampHeight;
				float left;
				float top;
				
				// Landscape: stamp height is 40 percent of the image height and width keeps the
				// stamp ratio; for a 2000x1000 image and a 300x200 stamp this gives 600x400 at
				// left 2000-600-70 = 1330 and top about 555.
				if(bitmap.getWidth() > bitmap.getHeight()) {
					stampHeight = (int)(bitmap.getHeight() / 2.5f);
					stampWidth = stamps.getWidth() * stampHeight / stamps.getHeight();
					left = bitmap.getWidth() - stampWidth - 70;
					top = bitmap.getHeight() / 1.8f;
				}
				else {
					// Portrait: the stamp is scaled to 40 percent of both image dimensions and
					// placed at width/1.8, height/1.8.
					stampWidth = (int)(bitmap.getWidth() / 2.5f);
					stampHeight = (int)(bitmap.getHeight() / 2.5f);
					left = bitmap.getWidth() / 1.8f;
					top = bitmap.getHeight() / 1.8f;
				}
				
				stamps = Bitmap.createScaledBitmap(stamps, stampWidth, stampHeight, true);
				Canvas canvas = new Canvas(bitmap);
				
				Paint paint = new Paint();
				// The bitmap is drawn onto its own canvas, then the scaled stamp at left and top.
				canvas.drawBitmap(bitmap, 0f, 0f, paint);
				canvas.drawBitmap(stamps, left, top, new Paint());
				
				File result = new File(StorageUtils.getStorageDir(activity), target);
				
				OutputStream out = null;
				try {
					result.createNewFile();
					out = new FileOutputStream(result);
				}
				catch(FileNotFoundException e) {
					e.printStackTrace();
				}
				catch(IOException e) {
					e.printStackTrace();
				}
				
				// Saved as JPEG at QUALITY 80 to the target name in the storage directory.
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
				
				try {
					out.close();
				}
				catch(IOException e) {
					e.printStackTrace();
				}
				return result;
			}
			catch(OutOfMemoryError e) {
				return copyFile(source, target);
			}
		}
		else {
			return copyFile(source, target);
		}
	}
	
	private void showMissingFile(FormItem item, DocKind kind) {
		String title = item.getTitle();
		
		// The toast is shown only for items whose source has events; other missing files produce
		// no message.
		if(!(item.getSource() != null && item.getSource().getEvents() != null)) {
			return;
		}
		else if(kind == DocKind.GUIDE) {
			title += " 가이드";
		}
		else if(kind == DocKind.JAHRYOSHIL) {
			title += " 자료실";
		}
		
		title += " 파일을 찾을 수 없습니다.";
		ToastUtil.showToast(activity, title);
	}
	
	/**
	 * Carrier-specific name for the pre-application category, with a generic name for other
	 * carriers or a null form.
	 */
	private String getDocLabel() {
		if(form != null) {
			if(form.getProvider() == Carrier.SKT) {
				return "T폼";
			}
			else if(form.getProvider() == Carrier.KT) {
				return "스마트 신청서";
			}
			else if(form.getProvider() == Carrier.LG) {
				return "U+ 전자신청서";
			}
		}
		
		return "전자청약";
	}
	
	// 인쇄 작업 이름 설정
	private String buildFileName() {
		// Job name is the current date as yyyyMMdd followed by "_" and the btn_leg_federal string
		// resource.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
		String agent = "_" + activity.getString(R.string.btn_leg_federal);
		return date + agent;
	}
	
	private Bitmap loadStampBitmap() {
		return BitmapFactory.decodeResource(activity.getResources(), R.drawable.guide_sign);
	}
	
	/**
	 * Returns {title, memo}: the title joins the product summary and category names with " / ",
	 * and the memo lists item titles per category, one category per line as "heading | titles".
	 */
	private String[] buildSummary() {
		// 결과 텍스트 생성 처리
		String[] list = {"", ""};
		
		StringBuilder name = new StringBuilder();
		StringBuilder text = new StringBuilder();
		
		// 가입 서식지와 그 외 서식지를 나눔
		ArrayList pureItems = new ArrayList();
		ArrayList extItems = new ArrayList();
		
		// Editable titles containing 수납 요청서 and all non-editable receipts count as other forms;
		// the remaining editable ones are sign-up forms.
		if(receiptItems != null && receiptItems.size() > 0) {
			for(FormItem item: (ArrayList<FormItem>)receiptItems) {
				if(item.isEditable()) {
					if(item.getTitle().contains("수납 요청서")) {
						extItems.add(item);
					}
					else {
						pureItems.add(item);
					}
				}
				else {
					extItems.add(item);
				}
			}
		}
		
		// 조회용 필드
		boolean noForms = formItems == null || formItems.size() == 0;
		boolean noPreApp = preAppItems == null || preAppItems.size() == 0;
		
		ArrayList<String> buffer = new ArrayList();
		// The product summary is added only when there is a consultation sheet, a pre-application
		// or a sign-up form.
		if(form != null) {
			// 상담내역서, 전자청약서 또는 가입 서식지가 있으면 상품 요약 표시
			if(!noForms || !noPreApp || pureItems.size() > 0) {
				// 무선
				if(form instanceof PlanDetail) {
					PlanSummary info = ((PlanDetail)form).getInfo();
					
					if(info != null) {
						// Wireless summary reads 무선 / carrier name / device code / price status.
						buffer.add("무선" + " / " + form.getProvider().getName() + " / " + info.getDeviceCode() +
								(" / " + info.getPriceStatus(true)));
					}
				}
				else {
					// 유선
					Cart data = ((ServiceDetail)form).getData();
					buffer.add("유선" + " / " + form.getProvider().getName());
					
					StringBuilder stb = new StringBuilder();
					// Eight groups are read as four pairs (0,1), (2,3), (4,5) and (6,7); the
					// package and line sets are turned into arrays of FeatureItem and ExtraOption
					// first.
					CartItem[][] itemGroups = {data.getMainItems(), data.getListItems(), data.getFrontItems(), data.getFrontAltItems(),
							(CartItem[]) data.getPackageItems().toArray(new FeatureItem[data.getPackageItems().size()]),
							(CartItem[]) data.getLineItems().toArray(new ExtraOption[data.getLineItems().size()]), data.getRearItems(), data.getRearAltItemsArray()};
					
					// 두 묶음씩 짝지어 요약 문자열 생성
					for(int i = 0; i < itemGroups.length; i += 2) {
						CartItem[] firstItems = itemGroups[i];
						CartItem[] secondItems = itemGroups[i + 1];
						
						String text1 = null;
						String text2 = null;
						int firstCount = 0;
						int secondCount = 0;
						
						// 첫 번째 항목
						if(firstItems != null) {
							for(int at = 0; at < firstItems.length; at++) {
								CartItem info = firstItems[at];
								
								if(info == null || StringUtil.isEmpty(info.getCode())) {
									continue;
								}
								
								// Only slot 0 supplies the name, and each later coded entry adds
								// to the count, so coded items A, B, C give "A 외 2개".
								if(at == 0) {
									text1 = firstItems[0].getName();
									
									// IoT 패키지는 허브 이름과 구성 개수를 두 번째 항목으로 표시
									if(firstItems[0].getCategory() == ServiceType.IOT_PACKAGE
											&& ((FeatureItem)firstItems[0]).getIotOptions() != null) {
										text2 = "";
										for(ServiceOption option: (HashSet<ServiceOption>)((FeatureItem)firstItems[0]).getIotOptions()) {
											if(option.getType() == ServiceType.IOT_HUB_PACKAGE) {
												text2 = option.getName();
											}
										}
										
										// For an IoT package with options, text2 becomes the name
										// of the hub option and the other options become its
										// count.
										secondCount = ((FeatureItem)firstItems[0]).getIotOptions().size() - 1;
									}
								}
								else {
									firstCount++;
								}
							}
						}
						
						// 두 번째 항목
						if(secondItems != null) {
							for(int at = 0; at < secondItems.length; at++) {
								CartItem info = secondItems[at];
								
								if(info == null || StringUtil.isEmpty(info.getCode())) {
									continue;
								}
								
								if(at == 0) {
									// When the first group's first item is an IoT package, the
									// second group's first item only adds to that count; otherwise
									// it supplies text2, with CPG shown by its display name.
									if(firstItems != null && firstItems[0] != null && firstItems[0].getCategory() == ServiceType.IOT_PACKAGE) {
										secondCount++;
									}
									else {
										// CPG 서비스는 별도의 이름 등록
										text2 = secondItems[0].getCategory() == ServiceType.CPG ? ServiceType.CPG.getDisplayName() : secondItems[0].getName();
									}
								}
								else {
									secondCount++;
								}
							}
						}
						
						// 첫 번째 항목에 문자열 추가
						if(text1 != null) {
							// char 32 is a space; the separator is added unless the buffer already
							// ends in one.
							if(stb.length() > 0 && (stb.charAt(stb.length() - 1) != ((char)32))) {
								stb.append(" / ");
							}
							stb.append(text1);
							
							if(firstCount > 0) {
								stb.append(" 외 ").append(firstCount).append("개");
							}
						}
						
						// 두 번째 항목에 문자열 추가
						if(text2 != null) {
							if(text1 == null) {
								// 상품 구분자 입력 (text1 없음)
								if(stb.length() > 0 && stb.charAt(stb.length() - 1) != ' ') {
									stb.append(" / ");
								}
							}
							else {
								// With both texts the second is put in parentheses, for example "A
								// 외 2개(X 외 1개)".
								stb.append("(");
							}
							
							stb.append(text2);
							
							if(secondCount > 0) {
								stb.append(" 외 ").append(secondCount).append("개");
							}
							
							if(text1 != null) {
								stb.append(")");
							}
						}
					}
					
					// 표시 목록에 추가
					if(stb.length() > 0) {
						buffer.add(stb.toString());
					}
				}
			}
		}
		
		// Category names follow the product summary in a fixed order.
		if(formFiles != null) {
			buffer.add("상담 내역서");
		}
		
		if(receiptItems != null && extItems.size() > 0) {
			buffer.add("서식지");
		}
		
		if(guideFiles != null && guideFiles.size() > 0) {
			buffer.add("가이드북");
		}
		
		if(materialItems != null && materialItems.size() > 0) {
			buffer.add("자료실");
		}
		
		for(String el: buffer) {
			if(name.length() > 0) {
				name.append(" / ");
			}
			name.append(el);
		}
		
		// 메모 텍스트 생성 처리
		StringBuilder top = new StringBuilder();
		StringBuilder bottom = new StringBuilder();
		StringBuilder right = new StringBuilder();
		StringBuilder memo = new StringBuilder();
		
		ArrayList stepNeeded = new ArrayList();
		for(FormItem el: (ArrayList<FormItem>)formItems) {
			// Titles containing 랭킹 are listed as label instead.
			if(el.getTitle().contains("랭킹")) {
				stepNeeded.add(label);
			}
			else {
				stepNeeded.add(el.getTitle());
			}
		}
		
		for(String el: (ArrayList<String>)stepNeeded) {
			if(top.length() > 0) {
				top.append(", ");
			}
			top.append(el);
		}
		
		if(noPreApp == false) {
			bottom.append(((FormItem)preAppItems.get(0)).getTitle());
			
			// When the plan has a point name and remaining points, the carrier name and whether
			// payInfo is enabled are added in parentheses.
			if(form instanceof PlanDetail && !StringUtil.isEmpty(((PlanDetail)form).getInfo().getPointName())
					&& ((PlanDetail)form).getInfo().getRemainingPoints() > 0) {
				bottom.append("(").append(CardData.CARRIER_NAMES.getName(form.getProvider()))
						.append(payInfo.isEnabled() ? " 기입" : " 미기입").append(")");
			}
			
			if(preAppItems.size() > 1) {
				for(int i = 1; i < preAppItems.size(); i++) {
					bottom.append(", ").append(((FormItem)preAppItems.get(i)).getTitle());
				}
			}
		}
		
		// 가입 서식지
		for(FormItem el: (ArrayList<FormItem>)pureItems) {
			if(right.length() > 0) {
				right.append(", ");
			}
			right.append(el.getTitle());
		}
		
		// 그 외 서식지
		for(FormItem el: (ArrayList<FormItem>)extItems) {
			if(memo.length() > 0) {
				memo.append(", ");
			}
			memo.append(el.getTitle());
		}
		
		// 전달할 메모 텍스트 재구성
		if(top.length() > 0) {
			// Memo example: "상담 내역서 | a, b" on the first line, then one line each for
			// pre-application, sign-up forms, other forms, guide and material text.
			text.append("상담 내역서").append(" | ").append(top);
		}
		
		if(bottom.length() > 0) {
			text.append("\n").append(getDocLabel()).append(" | ").append(bottom);
		}
		
		if(right.length() > 0) {
			text.append("\n").append("가입 서식지").append(" | ").append(right);
		}
		
		if(memo.length() > 0) {
			text.append("\n").append("서식지").append(" | ").append(memo);
		}
		
		// Guide and material text are added only when non-empty, each on its own line.
		if(guideText != null && guideText.length() > 0) {
			if(text.length() > 0) {
				text.append("\n");
			}
			text.append("가이드북").append(" | ").append(guideText);
		}
		
		if(materialText != null && materialText.length() > 0) {
			if(text.length() > 0) {
				text.append("\n");
			}
			text.append("자료실").append(" | ").append(materialText);
		}
		
		list[0] = name.toString();
		list[1] = text.toString();
		
		return list;
	}
	
	// JPEG 이미지들을 한 장씩 A4 페이지에 맞춰 PDF로 저장
	private void mergeToPdf(Context context, ArrayList images, String path, FileDownloader.DownloadCallback callback) {
		try {
			Document document = new Document();
			PdfWriter.getInstance(document, new FileOutputStream(path));
			document.open();
			
			for(int i = 0; i < images.size(); i++) {
				Image image = Image.getInstance(((File)images.get(i)).getAbsolutePath());
				boolean landscape = image.getWidth() > image.getHeight();
				float width = document.getPageSize().getWidth() * 0.92F;
				float height = document.getPageSize().getHeight() * 0.92F;
				
				// 가로 이미지는 회전하여 배치
				if(landscape) {
					image.setRotationDegrees(90.0F);
					image.scaleToFit(height, width);
				}
				else {
					image.scaleToFit(width, height);
				}
				
				// Centering example: a 595-point-wide page with an image scaled to 500 points
				// places it at (595-500)/2 = 47.5.
				image.setAbsolutePosition((document.getPageSize().getWidth() - image.getScaledWidth()) / 2.0F, (document.getPageSize().getHeight() - image.getScaledHeight()) / 2.0F);
				document.add(image);
				document.newPage();
			}
			
			document.close();
			
			// The callback runs on the current thread only after the document is closed; on an
			// exception the error is printed and the callback is not invoked.
			if(callback != null) {
				callback.onDownloaded(new File(path));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	// iTextPdf를 이용한 파일 합치기, 합친 PDF 경로 반환
	public File mergePdfs(ArrayList files, String mergedPdf) {
		ArrayList list = files;
		File path = new File(StorageUtils.getStorageDir(activity), mergedPdf);
		
		try {
			List<InputStream> pdfs = new ArrayList();
			
			for(int i = 0; i < list.size(); i++) {
				pdfs.add(new FileInputStream((File)list.get(i)));
			}
			
			OutputStream output = new FileOutputStream(path);
			Document document = new Document(PageSize.A4);
			
			try {
				List<PdfReader> readers = new ArrayList();
				for(int i = 0; i < pdfs.size(); i++) {
					InputStream pdf = pdfs.get(i);
					
					PdfReader r = new PdfReader(pdf);
					readers.add(r);
					r.getNumberOfPages();
				}
				
				// Create a writer for the outputstream
				PdfWriter writer = PdfWriter.getInstance(document, output);
				
				document.open();
				PdfContentByte cb = writer.getDirectContent(); // PDF 데이터
				
				for(int i = 0; i < readers.size(); i++) {
					PdfReader r = readers.get(i);
					
					// Loop through the PDF files and add to the output.
					for(int pageOfCurrentReaderPDF = 0; pageOfCurrentReaderPDF < r.getNumberOfPages(); ) {
						document.newPage();
						
						pageOfCurrentReaderPDF++;
						// getImportedPage numbers pages from 1, which is why the counter is
						// incremented before use.
						cb.addTemplate(writer.getImportedPage(r, pageOfCurrentReaderPDF), 0f, 0f);
					}
					
					((File)list.get(i)).exists();
				}
				
				output.flush();
			}
			catch(IOException e1) {
				e1.printStackTrace();
				// The error code is recorded and a toast is posted, and the path is still returned
				// to the caller.
				errorCode = "AUTO_INPUT_OUTPUT_ERROR";
				runOnUi(() -> warnIoError());
			}
			catch(DocumentException e1) {
				e1.printStackTrace();
				errorCode = "DOCUMENT_ERROR";
				runOnUi(() -> warnPdfError());
			}
			finally {
				// The document is closed before the output stream so the PDF is completed, and
				// each input stream is closed afterwards.
				try {
					if(document.isOpen()) {
						document.close();
					}
					output.close();
				}
				catch(Exception e2) {
					e2.printStackTrace();
				}
				for(InputStream pdf : pdfs) {
					try {
						pdf.close();
					}
					catch(IOException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
		catch(IOException e1) {
			e1.printStackTrace();
		}
		
		return path;
	}
	
	/**
	 * TV 편성표 이미지를 서버에서 찾아 상담내역서로 추가하는 작업
	 */
	private class TvScheduleTask implements Runnable {
		final FormItem item;
		final int index;
		
		TvScheduleTask(FormItem item, int index) {
			this.item = item;
			this.index = index;
		}
		
		private void request(String subType, int order) {
			// A Y status carries an image URL in the message, rendered as a one-copy CONSULTING
			// image under key index.order, for example item 2 order 1 gives 2.1; otherwise
			// formDone advances for the missing image.
			ServerRequest request = new ImageRequest(activity, ImageRequest.DocumentType.CABLE_TV_PLAN) {
				private void showNoImage() {
					ToastUtil.showToast(getContext(), "등록된 TV 편성표 이미지가 없습니다.");
				}
				
				@Override
				public void onResponse(int code, PlanResponse response) {
					if(response.getStatus().equals("Y")) {
						// The title gets the sub type as a suffix when one is given.
						FormItem image = new FormItem("",
								((FormItem)formItems.get(index)).getTitle() + (subType.isEmpty() ? "" : "_" + subType),
								response.getMessage(), true);
						image.setCopies(1);
						renderImageItem(Float.parseFloat(index + "." + order), DocKind.CONSULTING, image);
					}
					else {
						new Handler(Looper.getMainLooper()).post(() -> showNoImage());
						formDone++;
						tryFinishExport();
					}
				}
			};
			// LG requests also send VI_isSOHO from isPending when the form is a ServiceDetail.
			request.addParam("tk_idx", Carrier.getNumericCodeForPair(form.getProvider(), null));
			request.addParam("VI_sub_type", subType);
			
			if(form.getProvider() == Carrier.LG) {
				if(form instanceof ServiceDetail) {
					request.addParam("VI_isSOHO", ((ServiceDetail)form).isPending() ? "Y" : "N");
				}
			}
			
			request.execute(false, false);
		}
		
		@Override
		public void run() {
			if(form.getProvider() == Carrier.KT) {
				for(int i = 0; i < item.getSource().getCodes().length; i++) {
					String code = item.getSource().getCodes()[i];
					
					// A code with 지니 but no 스카이라이프 asks for GENIE, one with 스카이라이프 asks for
					// GENIE_SKY_LIFE, and the code's position becomes the order.
					if(code.contains("지니") && !code.contains("스카이라이프")) {
						request("GENIE", i);
					}
					
					if(code.contains("스카이라이프")) {
						request("GENIE_SKY_LIFE", i);
					}
				}
			}
			else {
				// Other carriers make a single request with an empty sub type and order 0.
				request("", 0);
			}
		}
	}
	
	@Override
	public void run() {
		// When every category is empty isAllDone is already true, so only a toast is shown.
		if(isAllDone()) {
			ToastUtil.showToast(activity, "출력할 대상이 존재하지 않습니다.");
			return;
		}
		
		// 화면 내용 갱신
		updateStatusText(true);
		
		// 상담내역서 처리
		if(!formItems.isEmpty()) {
			for(int pos = 0; pos < formItems.size(); pos++) {
				FormItem item = (FormItem)formItems.get(pos);
				
				if(item.getSource() != null) {
					// 화면에 표시된 뷰를 캡처하는 경우
					if(item.getSource().getPhoto() != null) {
						int index = pos;
						PhotoHost photo = item.getSource().getPhoto();
						// Keys 999993 and 999992 pass needSave true to the capture.
						boolean needsSignature = (item.getKey().equals("999993") || item.getKey().equals("999992"));
						
						// View를 읽어들여 PDF 또는 JPEG 생성
						postRender(photo, needsSignature, files -> storeFirstFile(index, files));
					}
					// 변환할 뷰 목록이 있을 경우
					else if(item.getSource().getEvents() != null) {
						ScreenshotBase source = item.getSource().getEvents()[0];
						
						// 여러 페이지로 구성된 뷰
						if(source instanceof PageSource) {
							int pageNumber = ((PageSource)source).getPageCount();
							
							int index = pos;
							// Multi-page sources are captured on their own thread with the page
							// count from PageSource.
							new Thread(() -> loadMultiPage(source, pageNumber, index)).start();
						}
						else {
							// Only non-null events that are not PageSource are exported, each on
							// its own thread under key pos.n.
							ArrayList sources = new ArrayList();
							for(int i = 0; i < item.getSource().getEvents().length; i++) {
								if(item.getSource().getEvents()[i] != null && !(item.getSource().getEvents()[i] instanceof PageSource)) {
									sources.add(item.getSource().getEvents()[i]);
								}
							}
							
							// Without a form there is no carrier to check cards against, so every
							// view is exported.
							if(form == null) {
								for(int i = 0; i < sources.size(); i++) {
									int q = i, r = pos;
									new Thread(() -> exportItemAt(sources, q, r)).start();
								}
							}
							// 카드 안내서 코드가 하나라도 있으면 서버에서 등록 여부를 확인
							else if(!StringUtil.isEmpty(item.getSource().getCodes()[0]) || !StringUtil.isEmpty(item.getSource().getCodes()[1])
									|| !StringUtil.isEmpty(item.getSource().getCodes()[2])
									|| (item.getSource().getCodes().length > 3 && !StringUtil.isEmpty(item.getSource().getCodes()[3]))) {
								// Codes are joined with commas as dcd_idx_arr and sent together
								// with the carrier pair code.
								StringBuilder dcdIdxArr = new StringBuilder();
								
								for(String s: item.getSource().getCodes()) {
									if(dcdIdxArr.length() > 0) {
										dcdIdxArr.append(",");
									}
									dcdIdxArr.append(s);
								}
								
								Map<String, String> param = new HashMap<>();
								param.put("dcd_idx_arr", dcdIdxArr.toString());
								param.put("tk_idx", Carrier.getNumericCodeForPair(form.getProvider(), form.getNetworkType()));
								
								if(apiClient != null) {
									int index = pos;
									apiClient.getSelectDiscountCards(param).enqueue(new Callback() {
										@Override
										public void onFailure(Call call, Throwable t) {
											ToastUtil.showToast(activity, "카드 안내서를 불러오는데 실패했습니다.");
										}
										
										@Override
										public void onResponse(Call call, Response response) {
											StringBuilder arr = new StringBuilder();
											StringBuilder kind = new StringBuilder();
											CardCheckResult result = (CardCheckResult)response.body();
											
											// 등록된 카드가 없으면 코드가 있는 안내서를 모두 제외
											if(!result.getFlag().equals("Y")) {
												// When the flag is not Y, each event with a
												// non-empty code is dropped and formDone advances
												// once for it, so the page total can still be met;
												// the slot names go into the toast.
												for(int qq = 0; qq < item.getSource().getCodes().length; qq++) {
													if(qq == 0) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[0])) {
															arr.append(CardData.CARRIER_NAMES.getName(form.getProvider()));
															arr.append("카드");
															sources.remove(item.getSource().getEvents()[0]);
															formDone++;
														}
													}
													else if(qq == 1) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[1])) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															
															sources.remove(item.getSource().getEvents()[1]);
															arr.append("청구할인카드");
															formDone++;
														}
													}
													else if(qq == 2) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[2])) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															sources.remove(item.getSource().getEvents()[2]);
															arr.append("수납카드");
															formDone++;
														}
													}
													else {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[qq])) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															sources.remove(item.getSource().getEvents()[qq]);
															arr.append("부가서비스카드");
															formDone++;
														}
													}
												}
											}
											else {
												// Card type codes from the response are mapped to
												// CardKind and concatenated into kind for substring
												// checks.
												ArrayList multiList = new ArrayList();
												
												for(int ii = 0; ii < result.getCards().size(); ii++) {
													CardData data = new CardData();
													CardCheckDataResponse tempData = result.getCards().get(ii);
													
													if(tempData.getType().equals(CardData.CardKind.LIGHTCARD.getCode())) {
														data.setKind(CardData.CardKind.LIGHTCARD);
													}
													else if(tempData.getType().equals(CardData.CardKind.STORAGECARD.getCode())) {
														data.setKind(CardData.CardKind.STORAGECARD);
													}
													else if(tempData.getType().equals(CardData.CardKind.SERVICECARD.getCode())) {
														data.setKind(CardData.CardKind.SERVICECARD);
													}
													else {
														data.setKind(CardData.CardKind.AFTERCARD);
													}
													
													multiList.add(data);
												}
												
												for(int ij = 0; ij < multiList.size(); ij++) {
													kind.append(((CardData)multiList.get(ij)).getKind().getCode());
												}
												
												// 등록되지 않은 종류의 카드 안내서만 제외
												for(int q = 0; q < item.getSource().getCodes().length; q++) {
													if(q == 0) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[0]) && !kind.toString().contains(CardData.CardKind.LIGHTCARD.getCode())) {
															arr.append(CardData.CARRIER_NAMES.getName(form.getProvider()));
															arr.append("카드");
															sources.remove(item.getSource().getEvents()[0]);
															formDone++;
														}
													}
													else if(q == 1) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[1]) && !kind.toString().contains(CardData.CardKind.AFTERCARD.getCode())) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															sources.remove(item.getSource().getEvents()[1]);
															arr.append("청구할인카드");
															formDone++;
														}
													}
													else if(q == 2) {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[2]) && !kind.toString().contains(CardData.CardKind.STORAGECARD.getCode())) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															sources.remove(item.getSource().getEvents()[2]);
															arr.append("수납카드");
															formDone++;
														}
													}
													else {
														if(!StringUtil.isEmpty(item.getSource().getCodes()[q]) && !kind.toString().contains(CardData.CardKind.SERVICECARD.getCode())) {
															if(arr.toString().length() > 0) {
																arr.append(", ");
															}
															sources.remove(item.getSource().getEvents()[q]);
															arr.append("부가서비스카드");
															formDone++;
														}
													}
												}
											}
											
											if(arr.toString().length() > 0) {
												ToastUtil.showToast(activity, "등록된 " + arr.toString() + " 안내서가 없습니다");
											}
											
											// 남은 뷰를 각각 다른 스레드에서 PDF 또는 JPEG로 생성
											for(int i = 0; i < sources.size(); i++) {
												// Each remaining view is exported on its own thread,
												// keyed by the item position and its place in
												// sources.
												int q = i, r = index;
												new Thread(() -> exportSource(sources, q, r)).start();
											}
										}
										
										private void exportSource(ArrayList sources, int n, int index) {
											exportPages((ScreenshotBase)sources.get(n), new ViewCapture.CaptureCallback() {
												@Override
												public void onCaptured(File[] files) {
													storeFile(index, n, files);
												}
											});
										}
										
										private void storeFile(int index, int n, File[] files) {
											// Same key scheme as storeFormFile: index.n.
											formFiles.put(index + "." + n, files[0]);
											formDone++;
											tryFinishExport();
										}
									});
								}
							}
						}
					}
					// 코드 목록으로 서버 이미지를 찾는 경우
					else if(item.getSource().getCodes() != null) {
						if(((FormItem)formItems.get(pos)).getTitle().contains("TV")) {
							new Thread(new TvScheduleTask(item, pos)).start();
						}
						else if(item.getTitle().contains("교원") || item.getTitle().contains("보람")
								|| item.getTitle().contains("대명")) {
							// Titles containing 교원, 보람 or 대명 load a server list of image URLs for
							// the name in code 0, and each becomes a CONSULTING image keyed pos.i.
							int index = pos;
							ServerRequest request = new FormListLoader(activity, true, FormListLoader.FormType.LIFE_SERVICE) {
								@Override
								public void onResponse(int code, PlanResponse response) {
									ArrayList list = response.getItems();
									
									if(list != null && list.size() > 0) {
										for(int i = 0; i < list.size(); i++) {
											FormItem image = new FormItem("", item.getTitle(), (String)list.get(i), true);
											image.setCopies(1);
											renderImageItem(Float.parseFloat(index + "." + i), DocKind.CONSULTING, image);
										}
									}
									else {
										ToastUtil.showToast(getContext(),
												"등록된 " + ((FormItem)formItems.get(index)).getTitle() + "가 없습니다.");
										// An empty list still advances formDone so the job can
										// finish.
										formDone++;
									}
								}
							};
							request.addParam("tk_idx", Carrier.getNumericCodeForPair(form.getProvider(), form.getNetworkType()));
							request.addParam("dl_name", item.getSource().getCodes()[0]);
							request.execute(true, false);
						}
					}
					// 서버의 서식 PDF로 생성하는 경우
					else if(item.getSource().getConsult() != null) {
						// A consult entry means the item is filled from a server PDF on a worker
						// thread.
						int index = pos;
						new Thread(() -> consultFormAt(index)).start();
					}
					else {
						int index = pos;
						new Thread(() -> fetchConsultingAt(index)).start();
					}
				}
				else {
					// Items without a source are fetched by URL alone and skipped when the URL is
					// empty.
					if(!StringUtil.isEmpty(item.getUrl())) {
						int index = pos;
						new Thread(() -> fetchConsultingAgain(index)).start();
					}
				}
			}
		}
		
		// 전자청약서 또한 처리해야 할 경우
		if(payInfo != null && !preAppItems.isEmpty()) {
			// Pre-application also needs payInfo; each remaining category runs on its own thread
			// so their downloads overlap.
			new Thread(() -> fetchPreAppItems()).start();
		}
		
		// 서식지 리스트 인쇄
		if(!receiptItems.isEmpty()) {
			new Thread(() -> fetchReceiptItems()).start();
		}
		
		// 가이드북 삽입
		if(!guideItems.isEmpty()) {
			new Thread(() -> fetchGuideItems()).start();
		}
		
		// 자료실 삽입
		if(!materialItems.isEmpty()) {
			new Thread(() -> fetchMaterialItems()).start();
		}
	}
}
