package app.core.monkeysphone.ui.screen.detailmobile;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import app.card.model.CardData;
import app.carrier.Carrier;
import dialog.AmountPadDialog;
import app.dialog.NumberInputDialog;
import app.dialog.DalmelinChangeDialog;
import discount.DiscountItem;
import app.model.Plan;
import app.model.ProductType;
import plan.CourseKind;
import app.plan.DeviceType;
import app.plan.DiscountType2;
import app.plan.Formatters;
import app.plan.PlanInfo;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import app.ui.DebouncedClickListener;
import app.ui.LoanSchedule;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import java.util.ArrayList;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
	TextView connectText;
	TextView amountText3;
	TextView feeText;
	TextView addressLabel;
	ImageView logoImage;
	ImageView carrierIconB;
	TextView amountText4;
	TextView chargeText;
	TextView colorLabel;
	private DetailMobileViewModel presenter2;
	private static androidx.appcompat.app.c_2 activityContext;
	String selectedPlanName;
	private PlanSummary mainDataBackup;
	TextView dataText;
	TextView callText;
	TextView hintText;
	TextView firstLabel;
	TextView bokjiText;
	TextView dateText;
	ImageView backIcon;
	TextView detailText;
	TextView costLabel2;
	TextView cashText;
	AutoCompleteTextView searchInput;
	TextView benefitText;
	ImageView closeButton;
	TextView checkInDateText;
	ImageView carrierIconA;
	TextView labelText;
	TextView clearSearchText;
	TextView megabyteText;
	TextView disabledValueFive;
	ImageView addonIconView;
	RelativeLayout memoLayout;
	ConfirmationCard adapter;
	TextView cardInfoLabelB;
	TextView cardInfoLabelA;
	ReservationFormHelper calendarSource;
	MessageDialog dialog;
	ViewGroup container;
	ImageView badgeImageView;
	LinearLayout optionLayout;
	TextView dataPlanLabel;
	ConstraintLayout collapsePanel;
	ImageView brandImageView;
	TextView hiddenText;
	TextView priceText;
	TextView balanceText2;
	TextView addOnText;
	TextView disabledValueFour;
	TextView optionValueFifteen;
	TextView cashAmountView;
	TextView feeLabel;
	TextView callPlanLabel;
	View addonDivider;
	private Carrier carrier;
	private Carrier subCarrier;
	private PlanSummary detailModel;

	private void bindCarrierPlan(Carrier carrier, Carrier subCarrier) {
		// Read before the carrier fields are rebound below. It decides whether an SKT change shows
		// the banner or calls postInit().
		Carrier existing = (Carrier) adapter.carrierIcon.getTag();
		this.carrier = carrier;
		this.subCarrier = subCarrier;
		detailModel.setCarrier(carrier);
		detailModel.setSubCarrier(subCarrier);
		adapter.setPlanAndCarrier(carrier, subCarrier);
		// Shown only for a major carrier on a public plan.
		findViewById(2131298045).setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? VISIBLE : GONE);
		priceText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? VISIBLE : GONE);
		// SKT, KT and LG each get their own course, and only they show the course rows. Any other
		// carrier gets CourseKind.NONE.
		if(carrier==Carrier.SKT) {
			detailModel.setPlanType(CourseKind.SK_PREMIUM_PASS);
			connectText.setVisibility(VISIBLE);
			amountText3.setVisibility(VISIBLE);
		} else if(carrier==Carrier.KT) {
			detailModel.setPlanType(CourseKind.KT_SIMPLE_COURSE);
			connectText.setVisibility(VISIBLE);
			amountText3.setVisibility(VISIBLE);
		} else if(carrier==Carrier.LG ) {
			detailModel.setPlanType(CourseKind.LG_SIX_PLAN);
			connectText.setVisibility(VISIBLE);
			amountText3.setVisibility(VISIBLE);
		} else {
			detailModel.setPlanType(CourseKind.NONE);
			connectText.setVisibility(GONE);
			amountText3.setVisibility(GONE);
		}
		// Labels are read after the course is set, so they always match the carrier chosen above.
		amountText3.setText(detailModel.getPlanType().getLabel());
		connectText.setText(detailModel.getPlanType().getName());
		((TextView)findViewById(R.id.cardInfoLabel)).setText(CardData.Companion.getCardBrand(carrier) + "\n카드");
		if(Carrier.isMajorCarrier(carrier)) {
			findViewById(R.id.cardInfoLabel).setVisibility(VISIBLE);
			cardInfoLabelA.setVisibility(VISIBLE);
			cardInfoLabelB.setVisibility(VISIBLE);
		} else {
			findViewById(R.id.cardInfoLabel).setVisibility(GONE);
			cardInfoLabelA.setVisibility(GONE);
			cardInfoLabelB.setVisibility(GONE);
		}
		// These carriers waive the joining fee. Others show the type-2 titles with empty text and
		// clear both fee fields.
		if(carrier==Carrier.SKT||carrier== Carrier.KT || carrier==Carrier.LG || carrier==Carrier.UMobi|| carrier==Carrier.Skylife) {
			findViewById(R.id.prodNameType2TitView).setVisibility(GONE);
			findViewById(R.id.attachType2TitView).setVisibility(GONE);
			detailModel.setSecondaryName("가입비 면제");
			detailModel.setLinkText("면제");
		} else {
			findViewById(R.id.prodNameType2TitView).setVisibility(VISIBLE);
			findViewById(R.id.attachType2TitView).setVisibility(VISIBLE);
			((TextView)findViewById(R.id.prodNameType2TitView)).setText("");
			detailModel.setSecondaryName("");
			detailModel.setLinkText("");
		}
		// LG uses a 12-month term and is flagged excluded. Every other carrier uses 24 months.
		if(carrier==Carrier.LG) {
			detailModel.setRentalMonths(12);
			detailModel.setExcluded(true);
		} else {
			detailModel.setRentalMonths(24);
			detailModel.setExcluded(false);
		}
		LinearLayout contractInfoLayout = findViewById(2131297732);
		// Set only when no params exist: width 0, MATCH_PARENT (-1) height and weight 3.
		if(contractInfoLayout.getLayoutParams()==null) {
			contractInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3));
		}
		TextView memoText = memoLayout.findViewById(2131299227);
		memoText.setText("선택약정");

		TextView indeterminateView = findViewById(2131299162);
		indeterminateView.setVisibility(Carrier.isMajorCarrier(carrier) ? VISIBLE : GONE);
		String planLabel = Plan.carrierLabel(carrier);
		// Breaks before each "/" so each part starts a new line, e.g. "A/B" becomes "A\n/B". The
		// "/" survives the replacement, so the contains check still allows two lines.
		planLabel = planLabel.replace("/", "\n/");
		indeterminateView.setMaxLines(planLabel.contains("/")?2:1);
		indeterminateView.setText(planLabel);
		indeterminateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165382));

		if(Carrier.isMajorCarrier(carrier)) {
			dateText.setVisibility(VISIBLE);
			disabledValueFour.setVisibility(VISIBLE);
			findViewById(2131299244).setVisibility(VISIBLE);
			disabledValueFive.setVisibility(VISIBLE);
			addOnText.setVisibility(VISIBLE);
			findViewById(2131299234).setVisibility(VISIBLE);
		} else {
			// For non-major carriers, the date rows appear only for Hello with KT as the
			// sub-carrier.
			boolean helloKt = carrier==Carrier.Hello && (subCarrier==Carrier.KT);
			dateText.setVisibility(helloKt ? VISIBLE : GONE);
			disabledValueFour.setVisibility(helloKt ? VISIBLE : GONE);
			findViewById(2131299244).setVisibility(helloKt ? VISIBLE : GONE);
			disabledValueFive.setVisibility(GONE);
			addOnText.setVisibility(GONE);
			findViewById(2131299234).setVisibility(GONE);
		}

		boolean skyLife = carrier==Carrier.Skylife;
		chargeText.setVisibility(skyLife ? GONE:VISIBLE);
		feeText.setVisibility(skyLife ? GONE:VISIBLE);
		findViewById(2131299231).setVisibility(skyLife ? GONE:VISIBLE);

		hintText.setVisibility(Carrier.isMajorCarrier(carrier) ? VISIBLE:GONE);

		if(Carrier.isMajorCarrier(carrier)) {
			if(carrier==Carrier.SKT) {
				labelText.setText("T모아쿠폰");
			} else {
				labelText.setText("포인트팩");
			}
			cashText.setVisibility(VISIBLE);
			labelText.setVisibility(VISIBLE);
		} else {
			cashText.setVisibility(GONE);
			labelText.setVisibility(GONE);
		}

		// 이전 통신사와 SKT 여부가 달라진 경우
		if((existing == Carrier.SKT) != (carrier == Carrier.SKT)) {
			showBanner(false);
		} else {
			postInit();
		}

		if(badgeImageView != null) {
			// 0 means no badge, so every carrier other than SKT, KT and LG hides the image.
			int imageId = 0;
			if (carrier == Carrier.SKT) {
				imageId = 2131231045;
			} else if (carrier == Carrier.KT) {
				imageId = 2131231043;
			} else if (carrier == Carrier.LG) {
				imageId = 2131231044;
			}
			if (imageId == 0) {
				badgeImageView.setVisibility(GONE);
			} else {
				badgeImageView.setVisibility(VISIBLE);
				badgeImageView.setImageResource(imageId);
			}
		}
		showMobileNotice();
		setupPlanButtons();
		refreshOnDateChange();

		bindSummary(detailModel, collapsePanel);

		carrierIconA.setVisibility(carrier==Carrier.SKT ? VISIBLE:GONE);
		carrierIconB.setVisibility(carrier==Carrier.SKT ? VISIBLE:GONE);

		ConstraintLayout constraintLayout = findViewById(2131296934);
		// Posted so adjustWidth runs after the layout has been measured.
		constraintLayout.post(() -> adjustWidth(constraintLayout));
		((TextView)findViewById(2131299209)).setText(Formatters.Companion.format(carrier));
	}
	static void refreshPlanLayout(MobileDetailActivity activity) {
		activity.postInit();
	}
	/**
	 * 할인 옵션 그룹의 뷰를 생성합니다.
	 * @param item		할인 아이템
	 * @param includeTopSpace		상단 여백 포함여부
	 * @param itemIndex				할인아이템 위치정보
	 */
	private View createAddonView(DiscountItem item, boolean includeTopSpace, int itemIndex) {
		AppCompatTextView optionTextView = new AppCompatTextView(activityContext);
		// Amount-input items are right-aligned with a "0원" hint. Others are left-aligned with
		// "미적용".
		boolean isOpenMarket = item.isAmountInput();
		optionTextView.setGravity(isOpenMarket?  Gravity.END| Gravity.CENTER_VERTICAL:Gravity.START | Gravity.CENTER_VERTICAL);
		int mh = getResources().getDimensionPixelSize(2131165372);
		optionTextView.setTextAppearance(activityContext, isOpenMarket? 2131952783: 2131952782);
		optionTextView.setHint(isOpenMarket ? "0원":"미적용");

		optionTextView.setPadding(mh, 0, isOpenMarket ? mh : getResources().getDimensionPixelSize(2131165278), 0);
		optionTextView.setMaxLines(1);
		// Ellipsizing at the start keeps the end of the text, usually the amount, visible.
		optionTextView.setEllipsize(TextUtils.TruncateAt.START);
		optionTextView.setBackgroundResource(isOpenMarket?2131231560:2131231608);
		// Uniform auto-size between the two dimensions in steps of 1, with unit 0 being
		// TypedValue.COMPLEX_UNIT_PX.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(optionTextView, getResources().getDimensionPixelSize(2131166232), getResources().getDimensionPixelSize(2131165379), 1, 0);
		ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.height));
		if(includeTopSpace) {
			lp.setMargins(0,getResources().getDimensionPixelSize(R.dimen.bottomMargin),0,0);
		}
		optionTextView.setLayoutParams(lp);
		optionTextView.setOnClickListener(new DebouncedClickListener() {
			/**
			 * 금액할인 처리하는 함수
			 * @param index  : 사용자 추가한 할인항목 정보
			 * @param amount	: 사용금액액
			 */
			private void applyDiscountValue(int index, int amount) {
				// Writes the amount to the user-added discount at index, forcing the PRICE type.
				// The view is always reloaded and redrawn afterward, whether or not the plan list
				// was touched.
				getController(MobileDetailActivity.this).getDiscountList().get(index).setAmount(amount);
				getController(MobileDetailActivity.this).getDiscountList().get(index).setDiscountType(DiscountType2.PRICE.toString());
				if(!checkEnabled(MobileDetailActivity.this)) {
						if(planOf(MobileDetailActivity.this).getDiscountList()!=null) {
							ArrayList<DiscountItem> discount = planOf(MobileDetailActivity.this).getDiscountList();
							// 할인목록정보
							for (int i=0; i<discount.size(); i++) {
								// 돋보기에서 선택한 아이템ID와 할인정보의 아이템ID와 다를때 조회스킵
								if (!getController(MobileDetailActivity.this).getDiscountList().get(index).getItemId()
										.equals(discount.get(i).getItemId())) {
									continue;
								}
								// 돋보기에서 선택한 아이템ID와 할인정보의 아이템ID와 동일할 때
								if(amount > 0) {
									bridgeUpdateList(MobileDetailActivity.this, index, planOf(MobileDetailActivity.this).getDiscountList(), false);
								} else {
									discount.get(i).setAmount(0); // 할인정보의 금액정보 초기화
									// 값 원복
									applyPlanState(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
								}
							}
						}
				}
				reloadState(MobileDetailActivity.this);
				refreshView(MobileDetailActivity.this, true, false);
			}

			// '아니요' 선택 시 아무것도 하지 않음
			private static void ignore(View view) {
			}

			private void applySelection(int index, int amount, String type) {
				getController(MobileDetailActivity.this).getDiscountList().get(index).setAmount(amount);
				getController(MobileDetailActivity.this).getDiscountList().get(index).setDiscountType(type);
				if(!checkEnabled(MobileDetailActivity.this)) {
					if(planOf(MobileDetailActivity.this).getDiscountList()!=null) {
						boolean enable = false;
						ArrayList<DiscountItem> discount = planOf(MobileDetailActivity.this).getDiscountList();
						int idx = index;
						// 요금제의 할인목록정보
						for (int i=0; i<discount.size(); i++) {
							// 요금제의 할인목록의 아이템ID와 돋보기 사용자추가 할인의 아이템 ID가 다르면
							// 조회 및 처리 스킵
							DiscountItem current = discount.get(i);

							if (!getController(MobileDetailActivity.this).getDiscountList().get(idx).getItemId()
									.equals(current.getItemId())) {
								continue;
							}

							// 적용제한 필터링
							if (current.matchesMode(getController(MobileDetailActivity.this).getDiscountMode().toString())) {
								switch (current.getApplyType()) {
									// Only here is the user asked before the plan's own discount
									// is cleared. The dialog does not block, so reloadState and
									// refreshView below run before the answer. "예" then only
									// zeroes the item and reapplies the plan state.
									case ALWAYS: //적용제한 <- 항상 적용가능
										if(amount > 0) {
											bridgeUpdateItem(MobileDetailActivity.this, i, current, false);
										} else { // 요금제의 할인의 아이템ID와 돋보기 사용자추가 할인의 아이템ID가 같을때 + 사용자 입력금액이 0일떼
											if(current.getAmount() > 0) {
												MessageDialog msg = new MessageDialog(getActivityContext());
												// Picks the object particle from the label's last
												// syllable using the Unicode Hangul layout of 28
												// final-consonant slots per syllable. For example,
												// '값' is U+AC12: 0x12 % 28 = 18, so it has a final
												// consonant and gets "을". '가' is U+AC00: 0 % 28 = 0,
												// so it gets "를". Characters below U+AC00 give a
												// remainder of zero or less, so they also get "를".
												final char lastWord = current.getLabel().charAt(current.getLabel().length() - 1);
												/** 마지막글자의 받침유무교체 */
												String convertedToKoreanText = (lastWord-0xac00)%28 > 0 ? "을":"를";
												msg.setTopText("변경시 요금제에도 \"" + current.getLabel() + "\""+convertedToKoreanText+" 해제하시겠습니까?");
												msg.setPositiveButton("예", view1 -> {
													current.setAmount(0); // 금액없애기
													applyPlanState(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
												});
												msg.setNegativeButton("아니요", view1 -> ignore(view1));
												msg.setCanceledOnTouchOutside(false);
												msg.show();
											}
										}
										break;
									// Unlike ALWAYS, a zero amount clears the plan's discount at
									// once, with no confirmation.
									case CONDITIONAL: //적용제한 <- 조건부 적용가능
										if(amount > 0) {
											bridgeUpdateItem(MobileDetailActivity.this, i, current, false);
										} else {
											current.setAmount(0);
											applyPlanState(MobileDetailActivity.this, planStateOf(MobileDetailActivity.this));
										}
										break;
									// Other apply types never change the plan's discount. A
									// positive amount only triggers the toast.
									default:
										if(amount > 0) {
											ToastUtil.showToast(getActivityContext(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
										}
										break;
								}
							}
							enable = true; // 일치하는 할인 항목 있음
						}

						if(!enable) {

							if(amount > 0) {
								ToastUtil.showToast(getActivityContext(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
							}
						}
					}

				}
				reloadState(MobileDetailActivity.this);
				refreshView(MobileDetailActivity.this, true, false);
			}

			@Override
			public void onDebouncedClick(View v) {
				// For Hello with KT and a "유무선" memo, every discount click is refused unless the
				// device is PHONE3G.
				if(getCarrier(MobileDetailActivity.this)==Carrier.Hello && getSubCarrier(MobileDetailActivity.this) == Carrier.KT && getController(MobileDetailActivity.this).getMemo()!=null && getController(MobileDetailActivity.this).getMemo().contains("유무선")) {
					// 유무선결합과 할인 중복 불가능 처리
					if(getController(MobileDetailActivity.this).getDeviceCategory()!=DeviceType.PHONE3G) {
						ToastUtil.showToast(getActivityContext(), "유무선결합과 중복 할인이 불가능합니다.");
						return;
					}
				}

				// Amount-input items take a free VAT-exclusive amount. Others open the pad seeded
				// with the remaining price at this index and the current amount.
				if(item.isAmountInput()) {
					NumberInputDialog.Builder dlgView = new NumberInputDialog.Builder();
					dlgView.setUnit("원");
					dlgView.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
					NumberInputDialog dlg = dlgView.build();
					dlg.setValueListener(amount -> applyDiscountValue(itemIndex, amount));
					dlg.n2(MobileDetailActivity.this.t0(), NumberInputDialog.class.getName());
				} else {
					AmountPadDialog sheet = AmountPadDialog.Companion.newInstance(item, getController(MobileDetailActivity.this).getRemainingPrice(itemIndex, true), false);
					sheet.setInitialValue(item.getAmount());  // 초기값 세팅
					sheet.setOnValueSelected((amount, type) -> applySelection(itemIndex, amount, type));
					sheet.n2(MobileDetailActivity.this.t0(), item.getLabel());
				}
			}
		});
		return optionTextView;
	}
	/**
	 * 요금제 항목 상세 다이얼로그를 띄우는 함수
	 * @param item				요금제항목정보
	 * @param headerText		다이얼로그 태그
	 * @param textView			클릭된 뷰
	 */
	private void showInfoDialog(PlanInfo3 item, String headerText, View textView) {
		// headerText is the fragment tag. The listener refreshes with this item once the month
		// choice is made.
		DalmelinChangeDialog bottomSheetDialog = DalmelinChangeDialog.Companion.newInstance(carrier,subCarrier, currentCalendar(), item.getDetail());
		bottomSheetDialog.setBugaMonthListener(new RefreshListener(this, item));
		bottomSheetDialog.n2(t0(), headerText);
	}
	private void applyDataAmount(int amount) {
		if(amount > 0) {
			// Snapshots are taken before recalculating, so the toast reports only discounts that
			// went from positive to 0.
			int origDiscountAmount = detailModel.getDiscountBase();
			int spCardOrigAmount = detailModel.getBasicDiscount();
			int pointPackOrigAmount = detailModel.getPointDiscount();
			int cardolCardOrigAmount = detailModel.getCardDiscount();
			int cardolTmpCardOrigAmount =detailModel.getRemainingPoints();
			int cashPayType = detailModel.getCashDiscount();
			detailModel.getInstallmentFee();
			int totalPaymentAmount = detailModel.getRentalFee();
			if (detailModel.isRentalMode()) {
				if (detailModel.getSubscriptionType() == ProductType.TYPE_RESELL) { // 중고폰인 경우만
					LoanSchedule calcInput = detailModel.getCalcInput();
					// Only for a rental resale phone, and only when the amount exceeds the base
					// discount and the subsidy exceeds the first period, is the amount distributed
					// first.
					if (origDiscountAmount < amount && calcInput.computeSubsidy(false) > calcInput.getFirstPeriod().getAmount()) {
						// 분배 프로세스
						distributeAmount(amount);
					}
				}
			}
			detailModel.setExtraCharge(amount);
			detailModel.recalculate();

			showRemovedItemsToast(false, false, false,
					totalPaymentAmount> 0 && detailModel.getRentalFee()==0,
					false,
					pointPackOrigAmount> 0 && detailModel.getPointDiscount()==0,
					cardolCardOrigAmount> 0 && detailModel.getCardDiscount()==0,
					spCardOrigAmount> 0 && detailModel.getBasicDiscount()==0,
					cardolTmpCardOrigAmount> 0 && detailModel.getRemainingPoints()==0,
					cashPayType> 0 && detailModel.getCashDiscount() ==0,
					false,
					false,
					false
			);
			showCardRemovedNotice();
			showDiscountNotice();
		} else {
			detailModel.setExtraCharge(0);
		}
		refreshOptions();
	}

	private void showSelectionAlert(PlanInfo plan) {

		// Each unmet promotion condition resets its own points. The names are joined with ", " in
		// a single toast.
		final boolean found = hasDiscountCombo(plan);
		boolean found2 = isSpecialDiscountEligible(plan);
		String msg = "";
		if(found2) {
			detailModel.resetPoints();
			msg += "슈퍼할부카드";
		}
		if(found) {
			detailModel.resetPaymentPoints();
			if(!msg.isEmpty()) {
				msg += ", ";
			}
			msg += "청구할인카드";
		}
		if(found || found2) {
			String finalMsg = msg;
			ToastUtil.showToastWithOffset(activityContext, "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" + finalMsg+ "가 초기화됩니다.", Gravity.CENTER, Toast.LENGTH_LONG);
		}
	}

	private void updateUsageTexts() {
		searchInput.clearFocus();
		// Blank or "0" values show zero with a unit. Otherwise the value is formatted for the
		// current calendar.
		if(StringUtil.isBlankText(detailModel.getMinuteUsage()) || detailModel.getMinuteUsage().equals("0")) {
			dataPlanLabel.setText("0 분");
		} else {
			dataPlanLabel.setText(detailModel.getMinuteUsageAt(currentCalendar()));
		}
		if(StringUtil.isBlankText(detailModel.getCountLabel()) || detailModel.getCountLabel().equals("0")) {
			callPlanLabel.setText("0 건");
		} else {
			callPlanLabel.setText(detailModel.getCallUsageAt(currentCalendar()));
		}
		if(StringUtil.isBlankText(detailModel.getDataUsage()) || detailModel.getDataUsage().equals("0")) {
			megabyteText.setText("0 MB");
		} else {
			megabyteText.setText(detailModel.getDataUsageAt(currentCalendar()));
		}
		int price = detailModel.getCalendarPrice(true, true, currentCalendar());
		if(price < 0) {
			price = 0;
		}
		// Negative prices are already clamped to 0, and the value is then rounded down to the
		// nearest 10 won, e.g. 12,345 becomes 12,340.
		price = (int)(Math.floor(price/10f)*10);
		optionValueFifteen.setText(formatWon(price, false));
	}
	static void refreshDetails(MobileDetailActivity activity) {
		activity.scrollToTopOnFocus();
	}
	private void addSimItem(ViewGroup container, String simType, String simLabel) {
		ViewGroup itemView = (ViewGroup) View.inflate(activityContext, 2131493172, null);
		// A Nano or "기존" type combined with eSIM is shown as "Nano+eSIM". The savings view is
		// hidden unless the device code is null or contains 자급제, 중고폰 or 유심단독.
		if((simType.toUpperCase().contains("NANO") || simType.contains("기존")) && simType.toUpperCase().contains("ESIM")) {
			String deviceCode = detailModel.getDeviceCode();
			if( (null != deviceCode ) &&
					(	!deviceCode.contains("자급제")
					&&	!deviceCode.contains("중고폰")
					&&	!deviceCode.contains("유심단독"))			)
			{
				((View) itemView.findViewById(R.id.savings)).setVisibility(GONE);
			}
			simType = "Nano+eSIM";
		} else if(simType.toUpperCase().contains("SIM")) {
			// Keeps the text up to and including "SIM", e.g. "nanoSIM card" gives an index of 4,
			// plus 3 is 7, which yields "nanoSIM". The index comes from the upper-cased copy but
			// is applied to the original text.
			simType = simType.substring(0, simType.toUpperCase().indexOf("SIM")+3);
		}
		// The amount comes from the last parenthesised part of the service name, passed from "("
		// up to but not including ")". For example, "유심(7,700원)" passes "(7,700원". With no "(" the
		// literal "알수없음" is passed instead.
		int amount = StringUtil.parseAmount(detailModel.getServiceName().contains("(")	? detailModel.getServiceName().substring(detailModel.getServiceName().lastIndexOf("("), detailModel.getServiceName().lastIndexOf(")")) : "알수없음" );
		((TextView) itemView.findViewById(R.id.carrierLabelView)).setText(simType);
		((TextView) itemView.findViewById(R.id.unitTextView)).setText(formatWon(amount, false));
		itemView.findViewById(R.id.savings).setOnClickListener(MobileDetailActivity.this::clearMemoFields);
		((TextView) itemView.findViewById(R.id.memoText)).setEnabled(false);
		((TextView) itemView.findViewById(R.id.memoText)).setHint("");

		((TextView) itemView.findViewById(R.id.purposeTextView)).setText(simLabel);
		itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container.addView(itemView);
		itemView.post(() -> alignSignWidthInGroup(itemView));
	}
}
