/*
 * Shows a carrier-specific dialog where the user picks a point amount and enters coupon or voucher
 * codes, then reports the result through OnPointSelectedListener. The builder packs carrier, code
 * list, starting amount and maximum into arguments. onCreateView binds the views, loads those
 * arguments, sets the carrier texts, requests the help item list and page link, and wires the
 * click handlers. The current amount lives in defaultPoint and the codes in pointList, and the
 * sub-dialogs change both. Apply reports them, cancel reports 0 and null, and the back key
 * compares them with the arguments before closing.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.carrier.Carrier;
import app.plan.parser.PlanResponse;
import app.plan.parser.UrlListResponseParser;
import app.ui.MessageDialog;
import app.ui.PermissionResultCallback;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class PointSelectFragment extends BaseDialog {

  /**
   * Entered codes as strings; null or empty means none, and the voucher dialog replaces the whole
   * list.
   */
  ArrayList pointList;
  /**
   * Starts as the argument value and is overwritten by setSelectedPoint, so it holds the current
   * amount, not the initial one.
   */
  int defaultPoint;
  Carrier carrier;
  int maxPoint; // max applicable amount

  ConstraintLayout pageLinkLayout, listLayout, selectionLayout;
  ImageView optionIcon1, optionIcon2;
  TextView pointText, optionText1, optionText2, pointListText;
  /**
   * Filled by the network response; it stays null until a response with status "Y" arrives, and
   * until then the list button shows a toast.
   */
  ArrayList availableList = null;
  /**
   * Link taken from the response message; empty until then.
   */
  String pageUrl = "";

  OnPointSelectedListener pointListener;

  // This fragment ui layouting depends on carrier info.

  public PointSelectFragment () {

  }

  /**
   * Positive action of the cancel confirmation; it closes without notifying the listener.
   */
  private void onCancelConfirmed (View view) {

    dismiss();
  }

  /**
   * Acts only on the release of the back key, so one press opens at most one confirmation.
   * Returning true for every key marks all key events as handled, so the back key never dismisses
   * the dialog by itself.
   */
  private boolean onBackKey (DialogInterface dialogInterface, int keycode, KeyEvent event) {

    if (keycode == KeyEvent.KEYCODE_BACK &&
            event.getAction() == KeyEvent.ACTION_UP) {
      closeWithConfirmation();
    }
    return true;
  }

  /**
   * Must run after pointText and pointListText are bound, since it writes to both.
   */
  private void loadArguments () {

    Bundle args = getArguments();
    carrier = StringUtil.getSerializable(args, "telecom", Carrier.class);

    // put point may be null, but has size.
    pointList = args.getStringArrayList("pList");
    defaultPoint = args.getInt("pDefaultPoint", 0);
    // A missing maximum means no cap, which is Integer.MAX_VALUE.
    maxPoint = args.getInt("pMax", Integer.MAX_VALUE);

    pointText.setText(StringUtil.formatNumber(defaultPoint + ""));
    pointListText.setVisibility((pointList == null || pointList.isEmpty())? View.GONE : View.VISIBLE);

    refreshSelectedList();
  }

  private void refreshSelectedList () {

    if (pointList == null || pointList.isEmpty()) {
      pointListText.setVisibility(View.GONE);
      pointListText.setText("");
    } else {
      pointListText.setVisibility(View.VISIBLE);
      String itemString = pointList.toString();
      itemString = itemString.substring(1,itemString.length() - 1);  // [1, 2, 3] -> 1, 2, 3
      pointListText.setText(itemString);
    }
  }

  public void closeWithConfirmation () { // when press back key.

    // Closes at once only when both the amount and the code list match the arguments; any change
    // asks for confirmation first.
    boolean isInitList = false;
    boolean isInitPoint;

    ArrayList initialList = getArguments().getStringArrayList("pList");
    // get initial point from point fragment builder arguments
    isInitPoint = getArguments().getInt("pDefaultPoint") == this.defaultPoint;

    // Both null counts as unchanged; exactly one null counts as changed.
    if (initialList == null && this.pointList == null) {
      isInitList = true;    // equal to initial list
    } else if ((initialList == null) ^ (this.pointList == null)) {
      isInitList = false;
    } else if (initialList.size() != this.pointList.size()){
      isInitList = false;
    } else {                                                      // two elems both exist. and both have same size.
      isInitList = true;
      // Compares element by element in order. Initial [A, B] against current [A, C] has equal size
      // but differs at index 1, so the confirmation dialog opens. The same codes in another order
      // also count as changed.
      for(int i = 0; i < initialList.size(); i++) {
        if(!initialList.get(i).equals(this.pointList.get(i))) {
          isInitList = false;
        }
      }
    }

    if (isInitList && isInitPoint) {
      dismiss();
    } else {

      MessageDialog alert = new MessageDialog(getContext());
      // The prompt names the coupon service for SKT and the point service for every other carrier,
      // matching applyCarrierText.
      alert.setTopText( ((carrier == Carrier.SKT)? "T모아 쿠폰" : "포인트파크") + " 적용을 취소하겠습니까?");
      alert.setPositiveButton((View v) -> { onCancelConfirmed(v); });
      alert.setNegativeButton(null);
      alert.show();
    }
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_tmoa_cupon, container, false);

    pageLinkLayout = view.findViewById(R.id.goto_embedded_page);
    listLayout = view.findViewById(R.id.goto_alist_layout);
    selectionLayout = view.findViewById(R.id.goto_selection_layout);

    optionIcon1 = view.findViewById(R.id.btn_close);
    pointText = view.findViewById(R.id.user_point);

    optionIcon2 = view.findViewById(R.id.iv_apply);
    optionText1 = view.findViewById(R.id.tv_cancel);
    optionText2 = view.findViewById(R.id.tv_apply);

    pointListText = view.findViewById(R.id.tmoa_cupon_text);

    // The views must be bound before loadArguments writes to them, and carrier must be loaded
    // before applyCarrierText uses it.
    loadArguments();

    applyCarrierText(view, carrier);

    UrlListResponseParser parser = new UrlListResponseParser(getContext()) {

      @Override
      public void onResponse (int requestTag, PlanResponse response) {


        // Only a "Y" status updates the help list and page link; any other status keeps the
        // earlier values.
        if (response.getStatus().equals("Y")) {

          availableList = new ArrayList();
          availableList = response.getItems();

          pageUrl = response.getMessage();
        }
      }
    };

    parser.addParam("tk_idx", Carrier.getNumericCodeForPair(
            carrier, null));
    parser.execute(true, false);

    View.OnClickListener pointClickListener = new View.OnClickListener() {

      // Lets the lambda below reach setSelectedPoint, because inside that lambda this refers to
      // this anonymous listener, not to the fragment.
      void selectPoint (int value) { setSelectedPoint(value); }

      @Override
      public void onClick (View view) {

        if (view.getId() == R.id.user_point) {

          NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
          builder.setUnit("원");
          // The input dialog is capped at maxPoint, and the info text shows the same cap
          // formatted.
          builder.setMaxValue(maxPoint);
          builder.setOverMessage("최대 적용가능금액을 초과하였습니다");
          builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtil.formatNumber("" + maxPoint) + "원 입니다");

          NumberInputDialog dialog = builder.build();
          dialog.setValueListener((int point) -> { this.selectPoint(point); });
          dialog.show(getParentFragmentManager(), NumberInputDialog.class.getSimpleName());

        } else if (view.getId() == R.id.goto_embedded_page) {

          try {

            // If no activity can handle the resulting intent, a toast reports it instead of the
            // call failing.
            Intent i = StringUtil.createIntent(pageUrl);
            startActivity(i);
          } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(getContext(), "페이지를 찾을 수 없습니다.");
          }
        } else if (view.getId() == R.id.goto_alist_layout) {

          if (availableList == null || availableList.isEmpty()) {
            ToastUtil.showToast(getContext(), "등록된 이미지가 없습니다.");
          } else {

            AlertDialogs.ItemListDialogBuilder builder = new AlertDialogs.ItemListDialogBuilder((carrier == Carrier.SKT)? "T모아 쿠폰이란 ?" : "포인트 파크란 ?", availableList);
            builder.setCancelable(false);
            AlertDialogs alert = builder.build();
            alert.show(getParentFragmentManager(), AlertDialogs.class.getSimpleName());
          }
        } else if (view.getId() == R.id.goto_selection_layout){  // open voucher input dialog

          String dialogTitle;
          boolean carrierBool = false;

          if (carrier == Carrier.SKT) {
            dialogTitle = "쿠폰";
            carrierBool = true;
          } else {
            dialogTitle = "할인권";
          }

          // The current codes are passed in so the voucher dialog starts from them.
          VoucherInputDialog.Builder builder = new VoucherInputDialog.Builder (
                  carrier, dialogTitle + "입력", pointList);

          // Only non-SKT carriers get the five-voucher hint.
          if (!carrierBool) builder.setHint2("※ 최대 5장까지 사용가능");
          VoucherInputDialog dialog = builder.build();

          dialog.setListener(new PermissionResultCallback() {
            @Override
            public void onPermissionsResult (androidx.fragment.app.DialogFragment fragment, String[] permissions) {
              // permissions is new coupon list. if nothing inserted, null.
              if (permissions == null) {
                pointList = null;
              } else {
                // The returned array becomes a fresh modifiable list; Arrays.asList alone would be
                // fixed-size.
                pointList = new ArrayList<String>(Arrays.asList(permissions));
              }
              refreshSelectedList();
              fragment.dismiss();
            }
          });
          dialog.show(getParentFragmentManager(), VoucherInputDialog.class.getSimpleName());

        } else if (view.getId() == R.id.iv_apply) {
          // The apply icon resets the amount to 0 rather than opening the input dialog.
          setSelectedPoint(0);
        }
      }
    };

    optionIcon2.setOnClickListener(pointClickListener);    // 이미지 클릭 시
    selectionLayout.setOnClickListener(pointClickListener);
    listLayout.setOnClickListener(pointClickListener); // show coupon list
    pageLinkLayout.setOnClickListener(pointClickListener);       // open linked page
    pointText.setOnClickListener(pointClickListener);

    // The close icon, cancel text and apply text go to onOptionClick; only cancel and apply notify
    // the listener, while the close icon just dismisses.
    View.OnClickListener listener = (View v) -> { onOptionClick(v); };
    optionIcon1.setOnClickListener(listener);
    optionText1.setOnClickListener(listener);
    optionText2.setOnClickListener(listener);

    return view;
  }

  public static class PointSelectFragmentBuilder {

    ArrayList pointList;
    Carrier carrier;
    int defaultPoint = 0;
    /**
     * Without setMaxPoint the dialog allows any amount up to Integer.MAX_VALUE.
     */
    int maxPoint = Integer.MAX_VALUE;

    public PointSelectFragment build () {

      PointSelectFragment dialog = new PointSelectFragment();

      Bundle args = new Bundle();
      args.putSerializable("telecom", carrier);
      args.putStringArrayList("pList", pointList);
      args.putInt("pDefaultPoint", defaultPoint);
      args.putInt("pMax", maxPoint);
      dialog.setArguments(args);

      return dialog;
    }

    public PointSelectFragmentBuilder setPointList (ArrayList pointList) {

      this.pointList = pointList;
      return this;
    }

    public PointSelectFragmentBuilder setDefaultPoint(int pointAmount) {
      defaultPoint = pointAmount;
      return this;
    }

    public PointSelectFragmentBuilder setMaxPoint (int max) {
      // Negative maximums are clamped: -500 becomes 0, which caps input at zero.
      this.maxPoint = Math.max(0, max);
      return this;
    }

    // This function's for layouting.
    public PointSelectFragmentBuilder setCarrier (Carrier carrier) {
      this.carrier = carrier;
      return this;
    }
  }

  /**
   * Sets titles, labels and icons for SKT, or the other variant for any other carrier, including
   * null.
   */
  public void applyCarrierText (View container, Carrier carrier) {

    TextView mTitle, mName, mInput, mSelection;
    ImageView mIcon, mIcon2;

    mTitle = container.findViewById(R.id.tmoa_title);
    mName = container.findViewById(R.id.cupon_point_text);
    mIcon = container.findViewById(R.id.iv_flag_tmoa);
    mIcon2 = container.findViewById(R.id.iv_flag_processuse);
    mSelection = container.findViewById(R.id.use_text);
    mInput = container.findViewById(R.id.tmoa_input);

    if (carrier == Carrier.SKT) {

      mTitle.setText("T모아 쿠폰이란?");
      mName.setText("T모아 쿠폰");
      mInput.setText("쿠폰 번호 입력");
      mSelection.setText("쿠폰 조회\n및 발급");
      mIcon.setImageResource(R.drawable.ic_tmoatag);
      mIcon2.setImageResource(R.drawable.ic_tmoa2arrow);

    } else {

      mTitle.setText("포인트 파크란?");
      mName.setText("포인트 파크");
      mInput.setText("할인권 입력");
      mSelection.setText("할인권 조회\n및 발급");
      mIcon.setImageResource(R.drawable.ic_cherrypick);
      mIcon2.setImageResource(R.drawable.ic_cherrypick2);
    }
  }

  public interface OnPointSelectedListener {

    void onPointSelected (int selectedPoint, ArrayList addonList);
  }

  public void setOnPointSelectedListener(OnPointSelectedListener listener) {
    this.pointListener = listener;
  }

  /**
   * Updates both the stored amount and its formatted text; it needs pointText bound, so it is
   * valid only after onCreateView.
   */
  public void setSelectedPoint (int value) {
    this.defaultPoint = value;
    this.pointText.setText(StringUtil.formatNumber("" + value));
  }

  @Override
  public void onStart() {
    super.onStart();

    Window window = requireDialog().getWindow();
    // Pans rather than resizes for the keyboard and keeps it hidden on open; the key listener is
    // set here, once the dialog is available.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    requireDialog().setOnKeyListener((DialogInterface di, int kCode, KeyEvent event) -> onBackKey(di, kCode, event));
  }

  @Override
  protected int getDialogHeight() {

    // Padding is the larger of the dialog margin and twice the system bar height, and it is
    // subtracted from the full screen height.
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_margin), StringUtil.getSystemBarHeight(getContext()) * 2);
    return StringUtil.getScreenHeight(requireDialog().getWindow().getWindowManager()) - padding;  // No action bar
  }

  @Override
  protected int getDialogWidth() {

    // Uses the same padding as the height, so a 1080px wide screen with 60px padding gives 1020px.
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_margin), StringUtil.getSystemBarHeight(getContext()) * 2);
    return StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) - padding;
  }

  private void onOptionClick (View container) {

    if (container.getId() == R.id.tv_cancel || container.getId() == R.id.tv_apply) {

      // confirm is true for the cancel text: cancel reports 0 and null, while apply reports the
      // current amount and codes.
      boolean confirm = container.getId() == R.id.tv_cancel;
      if (pointListener != null)
        pointListener.onPointSelected(confirm? 0 : defaultPoint,
                                      confirm? null : pointList);
    }

    // Every option click dismisses, whether or not a listener was notified.
    dismiss();
  }
}
