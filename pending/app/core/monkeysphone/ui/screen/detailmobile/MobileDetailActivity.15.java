package app.core.monkeysphone.ui.screen.detailmobile;
import app.ui.PhotoHost;
import app.plan.PlanSummary;
import app.plan.ProductPlan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.ArrayList;
import java.util.List;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.R;
import app.dialog.BulletTextDialog;
import picker.DataHolder;
import result.PlusButtonResult;
import cards.PackageCardReader;
import summary.CustomerInfo;
import summary.PriceSummary;

import app.carrier.Carrier;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    private static AppCompatActivity activityContext;
    TextView checkInDateText;
    TextView guestCountText;
    TextView checkOutDateText;
    TextView detailTitle;
    TextView discountValue;
    TextView dateView;
    TextView dateValueView;
    TextView nightCountText;
    TextView callAllowanceValue;
    TextView fifthPeriodLabel;
    TextView cashAmountView;
    TextView emailText;
    TextView extraValueText;
    RelativeLayout couponLayout;
    RelativeLayout couponLayout2;
    ConstraintLayout collapsePanel;
    ConstraintLayout bottomConstraint;
    TextView endDateText;
    LinearLayout bottomLayout;
    TextView subTitleText;
    TextView noticeText;
    private Carrier carrier;
    ConfirmationCard adapter;
    EditText customerNameInput;
    private DataHolder colorPicker;
    EditText customerPhoneInput;
    AutoCompleteTextView searchInput;
    TextView optionValueFifteen;
    TextView contactInput;
    TextView clearSearchText;
    ImageView thumbnailImage;
    ImageView closeImage;
    TextView optionValueTwenty;
    TextView balanceText2;
    private PlanSummary detailModel;
    private boolean abbreviatedSale;

    public static void onSearchChanged(MobileDetailActivity activity, Integer integer) {
        activity.setSearchInputText(integer);
    }

    static void updateItems(MobileDetailActivity _this, List keyValueItemArrayList) {
        _this.updateItemList(keyValueItemArrayList);
    }

    private PlusButtonResult getRequest() {
        // If a drawable is set, it is assumed to be a BitmapDrawable. With no drawable, the
        // customer photo is null.
        Bitmap photo = closeImage
                .getDrawable() != null ? ((BitmapDrawable) closeImage.getDrawable()).getBitmap() : null;
        // 약식 판매가 아닐 때만 선택된 색상을 전달함
        if (!abbreviatedSale && detailModel.getOptionInfo() != null) {
            // This must run before the result is built so that the model carries the chosen color.
            // In an abbreviated sale the model's color index is left untouched.
            detailModel.getOptionInfo().setColorIndex(colorPicker.getSelectedColorIndex());
        }
        
        // Rows are added in a fixed order: the plan meta row first, then the visible bottom rows,
        // then the self-complete layout. collectRows receives them in that order.
        final ArrayList<LinearLayout> totalItems = new ArrayList<>();
        // The plan meta row is built only for a major carrier with a plan type other than NONE.
        if (Carrier.isMajorCarrier(carrier) && detailModel.getPlanType() != ProductPlan.NONE) {
            LinearLayout planTypeLayout = (LinearLayout) View.inflate(activityContext, R.layout.item_plan_meta, null);
            LinearLayout planMetaContainer = planTypeLayout.findViewById(R.id.planTypesContainerlinear);
            String planMetaText = detailModel.getPlanType().getDescription();
            // Only one leading '·' bullet is stripped, e.g. "·5G" becomes "5G". charAt(0) requires
            // a non-empty description for any plan type other than NONE.
            if (planMetaText.charAt(0) == '·') {
                planMetaText = planMetaText.substring(1);
            }
            View meta = createRow(planMetaText, true);
            TextView rightLabel = meta.findViewById(R.id.rightLabel);
            rightLabel.setText(rightLabel.getText());
            planMetaContainer.addView(meta);
            ((TextView) planTypeLayout.findViewById(R.id.rightTitle)).setText(detailModel.getPlanType().getTitle());
            totalItems.add(planTypeLayout);
        }

        // 하단 항목이 보이면 모두 추가
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            // Every child of bottomLayout is cast to LinearLayout, so any other view type there
            // throws ClassCastException.
            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                totalItems.add((LinearLayout) bottomLayout.getChildAt(i));
            }
        }

        // 자가완납
        if (findViewById(R.id.selfCompleteLayout).getVisibility() == View.VISIBLE) {
            totalItems.add((LinearLayout) findViewById(R.id.selfCompleteLayout));
        }

        String plusCount = "0원";
        // Both panels use the same amountText id, so each lookup is scoped to its own container.
        // When the amount is hidden, the "0원" default is passed instead of whatever text the view
        // still holds.
        if (collapsePanel.findViewById(R.id.amountText).getVisibility() == View.VISIBLE) {
            plusCount =  ((TextView) collapsePanel.findViewById(R.id.amountText)).getText().toString();
        }
        String instantDiscount = "0원";
        if (bottomConstraint.findViewById(R.id.amountText).getVisibility() == View.VISIBLE) {
            instantDiscount =  ((TextView) bottomConstraint.findViewById(R.id.amountText)).getText().toString();
        }

        // Price and customer fields are passed as the on-screen text, already formatted, not as
        // parsed numbers.
        PlusButtonResult plusButtonResult = PlusButtonResult.Companion.create(
                detailModel,
                (PlanSummary) discountValue.getTag(),
                PackageCardReader.collectTitles((LinearLayout) findViewById(R.id.packageCardslinear)),
                PackageCardReader.collectSummaries((LinearLayout) findViewById(2131297753)),
                PackageCardReader.collectExtras((LinearLayout) findViewById(R.id.packageCardslinear)),
                PackageCardReader.collectRows(totalItems),
                collectOptionItems(),
                searchInput.getText().toString(),
                new CustomerInfo(
                        contactInput.getText().toString(),
                        clearSearchText.getText().toString().trim(),
                        customerPhoneInput.getText().toString().trim(),
                        customerNameInput.getText().toString().trim(),
                        photo),
                new PriceSummary(
                        checkInDateText.getText().toString(),
                        ((TextView) couponLayout.findViewById(R.id.valueText)).getText().toString(),
                        checkOutDateText.getText().toString(),
                        detailTitle.getText().toString(),
                        nightCountText.getText().toString(),
                        ((TextView) couponLayout2.findViewById(R.id.valueText)).getText().toString(),
                        fifthPeriodLabel.getText().toString(),
                        emailText.getText().toString(),
                        balanceText2.getText().toString(),
                        optionValueFifteen.getText().toString(),
                        optionValueTwenty.getText().toString(),
                        plusCount,
                        guestCountText.getText().toString(),
                        instantDiscount,
                        dateView.getText().toString(),
                        dateValueView.getText().toString(),
                        callAllowanceValue.getText().toString(),
                        cashAmountView.getText().toString(),
                        extraValueText.getText().toString(),
                        endDateText.getText().toString()
                ),
                abbreviatedSale,
                currentCalendar(),
                adapter.getConfirmation()
        );
        return plusButtonResult;
    }

    private void resetScroll() {
        findViewById(R.id.scrollInside).scrollTo(0, 0);
    }

    /**
     * Collects the value text of every visible row in the expandable list and shows those values
     * as a bullet dialog. Hidden rows are left out.
     */
    private void showSelectedItems(View view) {
        LinearLayout linearItemList = findViewById(R.id.expandableLinear);
        ArrayList<String> selectedText = new ArrayList<>();
        for (int i = 0; i < linearItemList.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) linearItemList.getChildAt(i);
            // A LinearLayout child is a group of rows, and each row's value is its second child.
            // Any other child is a single row whose value is also at index 1.
            if (child instanceof LinearLayout) {
                // 묶음 항목은 보이는 경우 각 행의 두 번째 텍스트를 모음
                if (child.getVisibility() == View.VISIBLE) {
                    for (int j = 0; j < child.getChildCount(); j++) {
                        selectedText.add(((TextView) ((ViewGroup) child.getChildAt(j)).getChildAt(1)).getText().toString());
                    }
                }
            } else {
                // The value is fetched before the visibility check, so hidden rows must also have
                // a TextView at index 1.
                TextView valueText = (TextView) child.getChildAt(1);
                if (child.getVisibility() == View.VISIBLE) {
                    selectedText.add(valueText.getText().toString());
                }
            }
        }
        BulletTextDialog dialog = new BulletTextDialog();
        dialog.setItems(selectedText);
        dialog.show(getSupportFragmentManager(), BulletTextDialog.class.getName());
    }
}
