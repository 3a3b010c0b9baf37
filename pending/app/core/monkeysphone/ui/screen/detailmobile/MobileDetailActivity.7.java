package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.DetailLauncher;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.plan.DataEntry;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.plan.Formatters;
import app.plan.ParcelItem;
import app.plan.PlanInfo;
import app.plan.PlanItem;
import app.plan.PlanSummary;
import app.carrier.Carrier;
import app.card.model.CardInfo;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import db.ConsultingFragment;
import spec.DataHolder;
import discount.DiscountItem;
import api.ApiResult;
import cyvovik.CyvoVikFragment;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// This part holds the plan detail screen's refresh, list and option handling. Members used here
// but declared in other parts:
//   String formatWon(int amount, boolean won)
//   void updateExchangeDate(int year, int month, int day)
//   static void showTodayInitToast()
//   void postRefresh()
//   void refreshOptions()
//   Calendar currentCalendar()
//   boolean isSelectionEmpty()
//   void openBoramLookup(View view)
//   void showJoinHint(View view)
//   void refreshPlanState(boolean flag)
//   void rebuildSummaryItems()
//   void showSelection(List list)
//   String getLabelForType(Formatters.PlanKindType kindType)
//   String getPriceCaption(Formatters.PlanKindType kindType)
//   String buildSimNotice(Formatters.PlanKindType kindType)
//   boolean hasDiscountCombo(PlanInfo planInfo)
//   boolean isSpecialDiscountEligible(PlanInfo planInfo)
//   void scrollToOffset(int top)
//   boolean hasCardBenefit(CardInfo cardInfo)
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

	private static androidx.appcompat.app.c_2 activityContext;
	ImageView actionIcon;
	ConsultingFragment bottomDialog;
	TextView joinButton;
	TextView addOnText;
	ReservationFormHelper calendarSource;
	TextView boramButton;
	TextView balanceText;
	AppCompatImageView listIcon;
	TextView benefitText;
	DetailLauncher bundleHolder;
	MessageDialog dialog;
	RelativeLayout couponLayout;
	TextView deviceNameText;
	TextView devicePriceText;
	TextView devicePriceDetailText;
	TextView installmentMonthsText;
	TextView planFeeText;
	TextView planFeeDetailText;
	TextView agreementMonthsText;
	TextView addressText;
	TextView selectiveDiscountText;
	TextView cardText;
	TextView selectiveDiscountDetailText;
	TextView selectiveDiscountTotalText;
	TextView esimLabelText;
	TextView esimFeeText;
	TextView deviceDiscountNameText;
	TextView chargeText;
	TextView deviceDiscountText;
	TextView welfareNameText;
	TextView colorText;
	TextView welfareDiscountText;
	TextView cardNameText;
	TextView cardDiscountText;
	TextView totalText;
	TextView benefitMonthsText;
	TextView dataText;
	TextView benefitTotalText;
	ImageView closeIcon;
	TextView benefitPlanText;
	RelativeLayout detailLayout;
	private Carrier carrier;
	LinearLayout benefitContainer;
	LinearLayout discountContainer;
	TextView dateText;
	LinearLayout rowContainer;
	private DataHolder colorPicker;
	AutoCompleteTextView searchInput;
	ImageView logoImage;
	TextView descriptionText;
	TextView feeText;
	TextView detailTitle;
	ImageView arrowIcon;
	TextView monthText;
	TextView priceText;
	TextView optionText;
	private ParcelItem selectedItem;
	private PlanSummary detailModel;
	private boolean sangdamMode;

	private void refreshPlanInfo() {
		findViewById(2131299248).setVisibility(View.GONE);
		searchInput.clearFocus();
		int padding12dp = getResources().getDimensionPixelSize(2131165372);
		int padding6dp  = getResources().getDimensionPixelSize(2131165278);

		String deviceName = detailModel.getDeviceName();
		if (detailModel.showsDevicePrice())
			deviceName += "(" + formatWon(detailModel.getDevicePrice(false), false) + ")";

		deviceNameText.setText(deviceName);
		// The zero check uses the total (true) price, while the detail line uses the base (false)
		// price.
		if (detailModel.getDevicePrice(true) == 0) {
			devicePriceDetailText.setText("");
			devicePriceText.setText("0원");
		} else {
			int devicePrice = detailModel.getDevicePrice(false);
			// The detail line shows the base price plus one tenth of it, truncated: 100,005 shows
			// as "(100,005+10,000)".
			int monthly = devicePrice / 10;
			int total = detailModel.getDevicePrice(true);
			String sub = "(" + StringUtil.addCommas("" + devicePrice) + "+" + StringUtil.addCommas("" + monthly) + ")";
			devicePriceDetailText.setText(sub);
			devicePriceText.setText(formatWon(total, false));
		}

		installmentMonthsText.setText(detailModel.getInstallmentMonths() == 0 ? "무약정" : detailModel.getInstallmentMonths() + "개월");

		int extraPrice = detailModel.getPlanFee(false);
		if (extraPrice > 0) {
			String sub = "(" + StringUtil.addCommas("" + extraPrice) + "+" + StringUtil.addCommas("" + (extraPrice / 10)) + ")";
			planFeeDetailText.setText(sub);
			planFeeText.setText(formatWon(detailModel.getPlanFee(true), true));
		} else {
			planFeeDetailText.setText("");
			planFeeText.setText("0원");
		}

		if (detailModel.getAgreementMonths() == 0)
			agreementMonthsText.setText("무약정");
		else if (detailModel.isExtendedAgreement())
			agreementMonthsText.setText("12+12개월");
		else
			agreementMonthsText.setText(detailModel.getAgreementMonths() + "개월");

		((TextView) findViewById(R.id.firstLabel)).setText("선택약정");

		int monthlyDiscount = detailModel.getSelectiveDiscount(true);
		// An extended (12+12) agreement always totals 24 months of discount, whatever
		// getAgreementMonths returns. For example, 10,000 per month gives 240,000.
		int contractMonths = detailModel.isExtendedAgreement() ? monthlyDiscount * 24 : detailModel.getAgreementMonths() * monthlyDiscount;

		if (monthlyDiscount > 0) {
			selectiveDiscountDetailText.setText("(" + StringUtil.addCommas("" + detailModel.getSelectiveDiscount(false)) + "+" + StringUtil.addCommas("" + (detailModel.getSelectiveDiscount(false) / 10)) + ")");
			selectiveDiscountText.setText(formatWon(monthlyDiscount, true));
			selectiveDiscountTotalText.setText("(총 -" + StringUtil.formatAmount(contractMonths) + "원)");
		} else {
			selectiveDiscountDetailText.setText("");
			selectiveDiscountText.setText("0원");
			selectiveDiscountTotalText.setText("");
		}

		((View) agreementMonthsText.getParent()).setEnabled(detailModel.isAgreementEnabled());
		((View) selectiveDiscountText.getParent()).setEnabled(detailModel.isAgreementEnabled());
		// Dark text when the agreement is enabled, grey when it is disabled.
		agreementMonthsText.setTextColor(detailModel.isAgreementEnabled() ? 0xFF333333 : 0xFFAAAAAA);
		selectiveDiscountText.setTextColor(detailModel.isAgreementEnabled() ? 0xFF333333 : 0xFFAAAAAA);

		// The eSIM row is only touched when spec data is present. Otherwise it keeps whatever
		// state it had.
		if (colorPicker.getSpecDataOrNull() != null) {
			if (detailModel.isEsimSupported()) {
				esimLabelText.setText(Formatters.Companion.getEsimLabel(carrier));
				if (detailModel.getEsimFee() > 0) {
					esimFeeText.setText(formatWon(detailModel.getEsimFee(), false));
					esimFeeText.setBackgroundResource(2131230986);
					esimFeeText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
					esimFeeText.setPadding(padding12dp, 0, padding12dp, 0);
				} else {
					esimFeeText.setText("");
					esimFeeText.setBackgroundResource(2131231608);
					esimFeeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					esimFeeText.setPadding(padding12dp, 0, padding6dp, 0);
				}
				esimLabelText.setVisibility(View.VISIBLE);
				esimFeeText.setVisibility(View.VISIBLE);
			} else {
				// If the device is an eSIM type and no SIM was picked, the DEFFER texts are filled
				// in. If eSIM was the chosen SIM option, the choice is cleared and the user is
				// told why.
				if (!detailModel.hasSimSelection() && detailModel.getDeviceType().toUpperCase().contains("ESIM")) {
					Formatters.PlanKindType defffer = Formatters.PlanKindType.DEFFER;
					detailModel.setServiceName(getLabelForType(defffer));
					detailModel.setRateName(getPriceCaption(defffer));
					detailModel.setMemoText(buildSimNotice(defffer));
				} else if (detailModel.getSimOption().toUpperCase().contains("ESIM")) {
					detailModel.setServiceName("");
					detailModel.setRateName("");
					detailModel.setMemoText("");
					if (detailModel.getEsimFee() > 0)
						ToastUtil.showToast(activityContext,"eSIM 가입불가 단말기로 변경되어 '" + Formatters.Companion.getEsimLabel(carrier) + "','Nano+eSIM'이 초기화됩니다.");
					else
						ToastUtil.showToast(activityContext,"eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
				}
				esimLabelText.setVisibility(View.GONE);
				esimFeeText.setVisibility(View.GONE);
				// Whenever eSIM is unsupported, the eSIM fee is forced to 0 so it cannot count
				// toward totals.
				detailModel.setEsimFee(0);
			}
		}

		if (detailModel.getDiscountGroup() != null && detailModel.getDiscountItems() != null && detailModel.getDiscountItems().size() > 0) {
			ArrayList<DiscountItem> discounts = new ArrayList<>();
			for (int i = 0; i < detailModel.getDiscountItems().size(); ++i) {
				DiscountItem d = new DiscountItem((DiscountItem) detailModel.getDiscountItems().get(i));
				if (d.appliesTo(detailModel.getPlanCode().toString()) || d.isCommon()) {
					// The amount is looked up by the position in the full item list, not in the
					// filtered list, so skipped items do not shift it.
					d.setAmount(detailModel.getDiscountAmount(i, true));
					discounts.add(d);
				}
			}

			// Child i shows the i-th filtered discount. The container's children must match the
			// filtered list in count and order.
			for (int i = 0; i < discountContainer.getChildCount(); ++i) {
				DiscountItem d = discounts.get(i);
				if (!d.isCommon()) {
					if (d.getSelection() != 0) {
						((TextView) discountContainer.getChildAt(i)).setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
						((TextView) discountContainer.getChildAt(i)).setBackgroundResource(2131231560);
					} else {
						((TextView) discountContainer.getChildAt(i)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						((TextView) discountContainer.getChildAt(i)).setBackgroundResource(2131231608);
					}
				}
				String note = "";
				if (carrier == Carrier.KT && d.getName().contains("우리아이"))
					note = "(만 13세 도래 시까지 할인) ";
				else if (carrier == Carrier.LG && d.getName().contains("시그니처"))
					note = "(만 20세 도래 시까지 할인) ";
				StringBuilder html = new StringBuilder();
				if (note.length() > 0)
					html.append("<sup><font color=" + "#eb4079" + "><small><small><small>" + note + "</small></small></small></font></sup>");
				// Rounds to the nearest 10 won: 1,234 becomes 1,230 and 1,235 becomes 1,240. A
				// rounded zero shows an empty cell, and a negative amount is shown as 0.
				int amount = Math.round(d.getAmount(false) / 10f) * 10;
				((TextView) discountContainer.getChildAt(i)).setPadding(padding12dp, 0,
						d.isCommon() || d.getSelection() != 0 ? padding12dp : padding6dp, 0);
				((TextView) discountContainer.getChildAt(i)).setText(amount == 0 ? ""
						: Html.fromHtml(html + formatWon(Math.max(amount, 0), true)));
			}
		} else {
			discountContainer.removeAllViews();
		}

		// Runs after the discount rows are filled so the summary uses the amounts just set.
		rebuildSummaryItems();
		deviceDiscountNameText.setText(detailModel.getDeviceDiscountName());

		int deviceDiscount = detailModel.getDeviceDiscount(true);
		deviceDiscountText.setText(formatWon(deviceDiscount, true));

		String specName = detailModel.getWelfareName();
		if (detailModel.getWelfareValue() > 0) {
			if (specName.contains("차상위") || specName.contains("주거/교육")) {
				specName += "(12,100원+35%, 최대 23,650원)";
			} else if (specName.contains("연금")) {
				specName += "(50%, 최대 12,100원)";
			} else {
				String suffix;
				int v;
				if (detailModel.getWelfareUnit() == DiscountType2.PERCENT) {
					v = detailModel.getWelfareValue();
					suffix = "%";
				} else {
					// Fixed-amount welfare values are shown with one tenth added: 10,000 is shown
					// as "11,000원".
					v = (detailModel.getWelfareValue() + detailModel.getWelfareValue() / 10);
					suffix = "원";
				}
				specName += "(" + StringUtil.addCommas("" + v) + suffix + ")";
			}
		}
		welfareNameText.setText(specName);

		int finalAmount = detailModel.getWelfareDiscount(true);
		welfareDiscountText.setText(formatWon(finalAmount, true));
		cardNameText.setText(StringUtil.isEmpty(detailModel.getPaymentPointDetail()) ? "" : detailModel.getPaymentPointDetail());
		cardDiscountText.setText(formatWon(detailModel.getPaymentPointDiscount(), true));

		int totalAmount = detailModel.getTotalAmount(true);
		totalText.setText(formatWon(totalAmount, false));

		// The benefit section exists only for LG and KT. Other carriers just hide both buttons.
		if (carrier == Carrier.LG || carrier == Carrier.KT) {
			if (detailModel.getBenefitEntries() == null || !detailModel.isBenefitEnabled()) {
				joinButton.setVisibility(View.GONE);
				boramButton.setVisibility(View.GONE);
				benefitContainer.setVisibility(View.GONE);
				benefitTotalText.setText("");
				benefitMonthsText.setText("");
			} else {
				boolean hasBorame = false;
				for (int i = 0; i < detailModel.getBenefitEntries().length; ++i)
					if (detailModel.getBenefitEntries()[i].getCount() > 0 && detailModel.getBenefitEntries()[i].getPlan().getFullName().contains(PlanItem.BORAM120.getTitle(true))) {
						hasBorame = true;
						break;
					}
				if (carrier == Carrier.KT && hasBorame) {
					boramButton.setVisibility(View.VISIBLE);
					boramButton.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
					boramButton.setOnClickListener(view -> openBoramLookup(view));
				} else {
					boramButton.setVisibility(View.GONE);
				}

				// The flag is reused. This pass looks for any chosen entry other than BORAM120,
				// which decides whether the join button shows.
				hasBorame = false;
				for (int i = 0; i < detailModel.getBenefitEntries().length; ++i)
					if (detailModel.getBenefitEntries()[i].getCount() > 0 && !detailModel.getBenefitEntries()[i].getPlan().getFullName().contains(PlanItem.BORAM120.getTitle(true))) {
						hasBorame = true;
						break;
					}
				joinButton.setVisibility(hasBorame ? View.VISIBLE : View.GONE);
				joinButton.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);
				// This assumes the benefit array has at least one element. Its first plan titles
				// the button even when the button is hidden.
				joinButton.setText(detailModel.getBenefitEntries()[0].getPlan().getTitle(true) + "\n가입하기");
				joinButton.setOnClickListener(view -> showJoinHint(view));

				benefitContainer.setVisibility(View.VISIBLE);
				StringBuilder months = new StringBuilder();
				int totalBenefit = 0;
				// Rows beyond the array length, null entries and entries with a count of 0 are
				// hidden. Rows and entries are matched by index.
				for (int i = 0; i < benefitContainer.getChildCount(); ++i) {
					if (i >= detailModel.getBenefitEntries().length) {
						benefitContainer.getChildAt(i).setVisibility(View.GONE);
					} else {
						DataEntry item = detailModel.getBenefitEntries()[i];
						if (item == null) {
							benefitContainer.getChildAt(i).setVisibility(View.GONE);
						} else {
							benefitContainer.getChildAt(i).setVisibility(item.getCount() == 0 ? View.GONE : View.VISIBLE);
							String info = "";
							int cost = 0;
							if (item.getCount() > 0) {
								info = "(" + item.getPlan().getMonths() + "개월 " + item.getPlan().getDescription();
								if (item.getCount() > 1)
									info += ", " + item.getCount() + "구좌";
								info += ")";
								cost = item.getPlan().getMonthlyDiscount() * item.getCount();
							}
							((TextView) benefitContainer.getChildAt(i).findViewById(2131299381)).setText(info);
							((TextView) benefitContainer.getChildAt(i).findViewById(2131299380)).setText(formatWon(cost, true));
							// Entries with a count of 0 add nothing here because the total is
							// multiplied by the count.
							totalBenefit += item.getPlan().getTotalDiscount() * item.getCount();
							if (item.getCount() > 0) {
								int m = item.getPlan().getMonths();
								// Each month value is listed once, for example "24개월, 12개월".
								if (!months.toString().contains(String.valueOf(m))) {
									if (months.length() > 0)
										months.append(", ");
									months.append(m);
									months.append("개월");
								}
							}
						}
					}
				}

				benefitTotalText.setText("(총 -" + StringUtil.formatAmount(totalBenefit) + "원)");
				benefitMonthsText.setText(months.toString());
			}

			String note = detailModel.getBenefitPlanName();
			// Only the two BORAM full names stay on one line. Any other name has its first space
			// turned into a line break.
			if (!(note.equals(PlanItem.BORAM120.getFullName()) || note.equals(PlanItem.BORAM85N.getFullName())))
				note = detailModel.getBenefitPlanName().replaceFirst(" ", "\n");
			benefitPlanText.setText(note);
		} else {
			boramButton.setVisibility(View.GONE);
			joinButton.setVisibility(View.GONE);
		}

		// Runs last so the refresh sees every field set above.
		postRefresh();
	}

	static boolean isBenefitValid(MobileDetailActivity activity, CardInfo cardInfo) {
		return activity.hasCardBenefit(cardInfo);
	}

	private void refreshOnDateChange() {
		if (calendarSource == null)
			return;

		Calendar calendar = calendarSource.getSelectedDate();
		Calendar today = Calendar.getInstance();
		// Only year, month and day are compared, so the time of day never triggers a reset.
		if (calendar.get(Calendar.YEAR) != today.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != today.get(Calendar.MONTH)
				|| calendar.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
			calendarSource.setDate(Calendar.getInstance());
			// The toast is posted to the main looper 150 ms after the date is reset to today.
			new Handler(Looper.getMainLooper()).postDelayed(() -> showTodayInitToast(), 150L);
		}
	}

	private void handleListResult(boolean showError, ApiResult result) {
		if (result.isSuccess()) {
			List items = result.getData();
			if (items != null && items.size() != 0) {
				// A non-empty list is shown unless it was already shown. showError forces it to
				// show again. The icon shows whenever the list is non-empty.
				if (!CyvoVikFragment.Companion.isAlreadyShown(result.getData()) || showError) {
					showSelection(items);
				}
				listIcon.setVisibility(View.VISIBLE);
			} else {
				listIcon.setVisibility(View.GONE);
			}
		}
		else {
			// The failure message is only shown when showError is set. The icon is hidden either
			// way.
			if (showError)
				ToastUtil.showToast(asBaseActivity().getApplicationContext(), result.getMessage());
			listIcon.setVisibility(View.GONE);
		}
	}

	private void onInstallmentSelected(ArrayList<String> instList, AdapterView<?> adapterView, View view, int position, long id) {
		// The last list entry stands for no installment (0 months). Every other entry must be a
		// number followed by "개월", or parseInt throws.
		if (position == instList.size() - 1) {
			detailModel.setContractMonths(0);
		} else {
			String selectedInst = instList.get(position);
			detailModel.setContractMonths(Integer.parseInt(selectedInst.replace("개월", "")));
		}
		refreshOptions();
	}

	private void resetPaymentOption() {
		// Leaves sangdam mode and returns to the GONGSI discount with no extra charge before the
		// plan state is refreshed.
		sangdamMode = false;
		detailModel.setDiscountMode(DiscountType.GONGSI);
		detailModel.setExtraCharge(0);
		refreshPlanState(false);
	}

	private void showCardDiscountNotice(PlanInfo planInfo) {
		boolean showDiscountCard = isSpecialDiscountEligible(planInfo);
		boolean showDiscountCombo = hasDiscountCombo(planInfo);
		if ((showDiscountCard || showDiscountCombo)) {
			boolean replaceByWooriCard = false;
			// Either condition switches the card named in the message, and neither switches it
			// back.
			if (showDiscountCard && detailModel.getPointUnit().contains("현대"))
				replaceByWooriCard = true;
			if (showDiscountCombo && detailModel.getPaymentPointDetail().contains("현대"))
				replaceByWooriCard = true;
			StringBuilder messageBuilder = new StringBuilder();
			messageBuilder.append("변경 시 요금제는 ").append(replaceByWooriCard ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2").append("의\n추가할인 프로모션");
			// Which sentence ending is used depends on whether the card condition matched. The
			// combo wording is used only when it alone matched.
			if (showDiscountCard) {
				messageBuilder.append(" 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다.");
			} else {
				messageBuilder.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
			}
			MessageDialog noticeDialog = new MessageDialog(activityContext);
			// The dialog is 55% of the screen width.
			noticeDialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.55f));
			noticeDialog.setTopText(messageBuilder.toString());
			noticeDialog.setPositiveButton(null);
			noticeDialog.show();
		}
	}

	static boolean checkSelectionEmpty(MobileDetailActivity activity) {
		return activity.isSelectionEmpty();
	}

	private void updateRowVisibility() {
		// Rows are addressed by position, up to index 5. Errors while setting their visibility are
		// ignored.
		if (rowContainer.getChildCount() > 4) {
			boolean isUnableModel = StorageUtils.isExcludedModel(detailModel.getModelCode());
			boolean isContract = detailModel.isSimOnly();
			boolean isSubsidy = isContract && detailModel.getDeviceType() != null && detailModel.getDeviceType().contains("자급제");
			try {
				rowContainer.getChildAt(0).setVisibility(View.GONE);
				rowContainer.getChildAt(1).setVisibility((isContract && !isSubsidy ? View.GONE : View.VISIBLE));
				rowContainer.getChildAt(2).setVisibility(isContract && !isSubsidy ? View.GONE : View.VISIBLE);
				rowContainer.getChildAt(3).setVisibility(isContract ? View.GONE : View.VISIBLE);
				rowContainer.getChildAt(4).setVisibility(isUnableModel ? View.GONE : View.VISIBLE);
				// Row 5 is hidden for SIM-only plans except on MMobile, UMobi and Hello.
				rowContainer.getChildAt(5).setVisibility(isContract && carrier != Carrier.MMobile && carrier != Carrier.UMobi && carrier != Carrier.Hello ? View.GONE : View.VISIBLE);
			} catch (Exception ignore) {
			}
			Calendar todayCal = currentCalendar();
			// The exchange date is set to today whenever the rows are laid out.
			updateExchangeDate(todayCal.get(Calendar.YEAR), todayCal.get(Calendar.MONTH), todayCal.get(Calendar.DAY_OF_MONTH));
		}
	}

	private void scrollToSection() {
		scrollToOffset(findViewById(R.id.editDate).getTop());
	}

	private void onContractMonthSelected(ArrayList<String> contractMonthsList, AdapterView<?> adapterView, View view, int position, long id) {
		// The last list entry stands for no rental term. It sets 0 months and clears the excluded
		// flag.
		if (position == contractMonthsList.size() - 1) {
			detailModel.setRentalMonths(0);
			detailModel.setExcluded(false);
		} else {
			String selected = contractMonthsList.get(position);

			try {
				detailModel.setRentalMonths(Integer.parseInt(selected.replace("개월", "")));
				detailModel.setExcluded(false);
			} catch (NumberFormatException e) {
				// Entries such as "12개월(추가 12개월 사전예약)" fail the first parse because only the "개월"
				// parts are removed. This retry strips the whole suffix, giving 12, and marks the
				// plan excluded. Any other format still throws here.
				detailModel.setRentalMonths(Integer.parseInt(selected.replace("개월(추가 12개월 사전예약)", "")));
				detailModel.setExcluded(true);
			}

			// In sangdam mode, picking a term switches the discount mode to CHOICE before the
			// options are redrawn.
			if (sangdamMode) {
				detailModel.setDiscountMode(DiscountType.CHOICE);
				refreshPlanState(false);
			}
		}

		refreshOptions();
	}

	// Subtracts the amount from the four deductions in order until it is used up.
	private void distributeAmount(int amount) {
		// Deductions are consumed in a fixed order: cash discount, points, extra discount, then
		// benefit. Amounts {3,000, 2,000, 0, 1,000} with 4,000 to take leave {0, 1,000, 0, 1,000}.
		// Any amount left after all four reach zero is dropped.
		int[] deposits = {detailModel.getCashDiscountValue(), detailModel.getPointAmount(), detailModel.getExtraDiscountAmount(), detailModel.getBenefitAmount()};

		for (int i = 0; i < 4; ++i) {
			int toSubtract = Math.min(deposits[i], amount);
			if (deposits[i] >= toSubtract) {
				deposits[i] -= toSubtract;
				amount -= toSubtract;
			}
			if (amount == 0)
				break;
		}

		// All four values are written back even if the loop stopped early, so deductions it never
		// reached are stored unchanged.
		detailModel.setCashDiscountValue(deposits[0]);
		detailModel.setPointAmount(deposits[1]);
		detailModel.getExtraDiscount().setAmount(deposits[2]);
		detailModel.setBenefits(deposits[3], detailModel.getBenefitType());
	}

}
