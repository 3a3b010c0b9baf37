package app.core.monkeysphone.ui.screen.detailmobile;

import insurance.InsuranceInfo;

import app.ui.PhotoHost;
import common.StateHolder;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import dialog.DetailSummaryFragment;
import app.dialog.NumberInputDialog;
import discount.DiscountItem;
import holder.DataHolder;
import app.plan3.DialogCallback;
import app.contract.BasePlan;
import app.contract.CarrierInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.plan.Cart;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ServiceEntry;
import plan.ServiceItem;
import protection.ProtectionItem;
import section.SectionType;
import app.carrier.Carrier;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
	private static AppCompatActivity activityContext;
	TextView planNameText;
	ImageView deviceImage;
	TextView planFeeText;
	TextView planDiscountText;
	DetailSummaryFragment summaryView;
	TextView releasePriceText;
	TextView subsidyText;
	TextView discountValue;
	TextView dateView;
	RelativeLayout headerLayout;
	TextView extraSubsidyText;
	View dividerView;
	TextView installmentText;
	TextView monthlyInstallmentText;
	private BackupPhonePanel presenter2;
	StateHolder bundleHolder;
	RelativeLayout planLayout;
	TextView monthlyFeeText;
	RelativeLayout colorLayout;
	TextView monthlyTotalText;
	RelativeLayout sellerLayout;
	ConstraintLayout contentLayout;
	TextView modelNameText;
	TextView modelCodeText;
	TextView capacityText;
	TextView colorNameText;
	TextView carrierText;
	TextView joinTypeText;
	TextView contractText;
	ImageView carrierLogo;
	TextView sellerNameText;
	TextView managerNameText;
	LinearLayout specContainer;
	TextView pointDiscountText;
	TextView cardDiscountText;
	ViewGroup rootGroup;
	TextView cashDiscountText;
	View overlayView;
	TextView rentalFeeText;
	ImageView memoIcon;
	TextView serviceText;
	ImageView foldIcon;
	SeekBar periodSeekBar;
	private Carrier carrier;
	TextView totalPriceText;
	LinearLayout serviceContainer;
	ImageView shareIcon;
	private Carrier subCarrier;
	LinearLayout colorChipContainer;
	TextView basicFeeText;
	TextView insuranceText;
	private DataHolder colorPicker;
	TextView warrantyText;
	ImageView backButton;
	AutoCompleteTextView searchInput;
	TextView noticeText;
	ImageView menuButton;
	TextView periodText;
	ImageView favoriteIcon;
	TextView paymentTypeText;
	private TextView titleText;
	ImageView callIcon;
	TextView depositText;
	private PlanSummary mainDataBackup;
	TextView cashbackText;
	private PlanInfo subDataBackup;
	TextView contractMonthsText;
	TextView finalPriceText;
	private ParcelItem selectedDateBackup;
	private PlanSummary detailModel;
	private boolean sangdamMode;

	private void restoreIntentState() {
		bundleHolder.onBeforeLaunch();
		carrier = StringUtil.getSerializableExtra(getIntent(), "telecom", Carrier.class);
		subCarrier = StringUtil.getSerializableExtra(getIntent(), "subTelecom", Carrier.class);
		bindCarrierPlan(carrier, subCarrier);
		boolean bConnect = getIntent().getBooleanExtra("bConnect", false);//연동요금제 체크

		//복원 타이밍(restore)
		Bundle state = bundleHolder.getInitialState();
		if (state != null) {//복원할 데이터가 있을 경우에만
			// Saved state is applied only when both carriers in the intent are the same constants
			// as the saved ones. Otherwise the whole block is skipped and no saved field is read.
			if (carrier == StringUtil.getSerializable(state, "telecom", Carrier.class) &&
					subCarrier == StringUtil.getSerializable(state, "subTelecom", Carrier.class)) {
				PlanSummary cart = StringUtil.getParcelable(state, "dpMainData", PlanSummary.class);
				// A missing saved summary falls back to an empty PlanSummary, so the copy below
				// never starts from null.
				if (cart == null) cart = new PlanSummary();//null 방지
				// The copy then gets its carriers from the intent, and its device cost, monthly
				// fee and extra charge from the saved summary.
				detailModel = new PlanSummary(cart);
				detailModel.setCarrier(carrier);
				detailModel.setSubCarrier(subCarrier);
				detailModel.setDeviceCost(cart.getTotalAmount());
				detailModel.setMonthlyFeeByFlag(cart.getPrevFee(true), detailModel.getMonthlyFeeFlag());
				detailModel.setExtraCharge(cart.getRentalDiscount(true));

				mainDataBackup = StringUtil.getParcelable(state, "dpMainDataBackup", PlanSummary.class);

				discountValue.setTag(StringUtil.getParcelable(state, "dpSubData", PlanSummary.class));

				dateView.setTag(StringUtil.getParcelable(state, "dpSubDataDate", ParcelItem.class));
				subDataBackup = StringUtil.getParcelable(state, "dpSubDataBackup", PlanInfo.class);

				selectedDateBackup = StringUtil.getParcelable(state, "dpSubDataDateBackup", ParcelItem.class);

				//상담모드
				sangdamMode = state.getBoolean("dpSangdamMode", false);

				// 단말요금제 스펙정보 표시창이 접혔는지 펼쳐졌는지 ui 설정
				colorPicker.setIsFolded(state.getBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", false));

				// These sizes default to 0 when their keys are absent from the saved bundle.
				colorPicker.setValvoriaSpecDetailWidth(state.getInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", 0));
				colorPicker.setValvoriaSpecDetailHeight(state.getInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", 0));
				colorPicker.setSangdamModeHeaderHeight(state.getInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", 0));

				// The four panel flags are read from keys named after button folds, and each
				// defaults to false.
				presenter2.setDetailVisible(state.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
				presenter2.setBusy(state.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
				presenter2.setShowingPreview(state.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
				presenter2.setRefreshing(state.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));

				searchInput.setText(state.getString("dpMemo"));
				restoreState(state.getBundle("bSeller"));
			}
		}

		if (bConnect) {//연동요금제
			Bundle yuguptail = bundleHolder.getConnectState();
			int iMainTail = bundleHolder.getPosition();

			PlanInfo dalmelinPlanVO;
			if (yuguptail == null) {
				dalmelinPlanVO = null;
			} else {
				// The position from bundleHolder indexes the saved plan array directly, so it must
				// point inside dcDalmelinList.
				dalmelinPlanVO = (PlanInfo) ((Parcelable[]) StringUtil.getParcelableArray(yuguptail, "dcDalmelinList", PlanInfo.class))[iMainTail];
			}
			Cart dcMainData = null;
			CarrierInfo planVO = null;
			BasePlan serviceVO = null;

			// Any exception here is printed and swallowed. Whatever was read before it is kept,
			// and planVO stays null if the cart could not be read, which skips the UI setup below.
			try {
				if (yuguptail != null) {
					dcMainData = StringUtil.getParcelable(yuguptail, "dcMainData", Cart.class);
				}
				if (dcMainData != null)
					planVO = dcMainData.getCarrierInfo();
				if (yuguptail != null) {
					serviceVO = StringUtil.getParcelable(yuguptail, "dcMainData", Cart.class).getServiceInfo();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (planVO != null) {
				//ui에 데이터 세팅
				if (dalmelinPlanVO != null) {
					// The linked plan is copied in only when the model has neither a plan code nor
					// a price tag, so an existing selection is not overwritten here.
					if (StringUtil.isEmpty(detailModel.getPlanCode()) && StringUtil.isEmpty(detailModel.getPriceTag()) &&
									!StringUtil.isEmpty(dalmelinPlanVO.getPlanIdx())) {
						detailModel.setPriceInfo(dalmelinPlanVO);//연동요금제 세팅
					}
				}
				if (dalmelinPlanVO != null) {
					// A linked plan that is not available for this carrier and plan code shows a
					// warning and clears the plan.
					if (!dalmelinPlanVO.isAvailable(carrier, planVO.getPlanCode())) {
						showPriceWarning(true, planVO.getPlanCode());//연동 불가 요금제
						detailModel.clearPlan();
					} else {
						detailModel.setPlanName(planVO.getPlanName());
						if (serviceVO != null) {
							// The service info is pointed at the main-line position and marked
							// linked before its bundle data and promo text are copied.
							serviceVO.setSelectedIndex(iMainTail);
							serviceVO.setLinked(true);
							serviceVO.update();
							detailModel.setBundle(serviceVO.getBundleData());
							detailModel.setPromoText(serviceVO.getPromoText());
						} else {
							detailModel.setBundle(null);
							if (carrier == Carrier.LG) {
								if (planVO.getPlanCode().toUpperCase().contains("YO")) {
									boolean bSubscribeInternetDalmelin = yuguptail.getBoolean("dcLGYoInternet", true);
									boolean bSubscribeTVDalmelin = yuguptail.getBoolean("dcLGYoTV", false);
									boolean bSubscribeDaepyoDalmelin = yuguptail.getBoolean("dcLGYoDaepyo", false);
									boolean bSubscribeGigaDalmelin = yuguptail.getBoolean("dcLGYoGiga", false);

									// 첫 번째 항목일 때만 TV/대표/기가 결합 적용
									bSubscribeTVDalmelin = iMainTail == 0 && bSubscribeTVDalmelin;
									bSubscribeDaepyoDalmelin = iMainTail == 0 && bSubscribeDaepyoDalmelin;
									bSubscribeGigaDalmelin = iMainTail == 0 && bSubscribeGigaDalmelin;

									//LG유플러스 결합 요금제명
									String dalmelinData = DialogCallback.buildLgPlanName(bSubscribeInternetDalmelin, bSubscribeTVDalmelin,
											bSubscribeDaepyoDalmelin, bSubscribeGigaDalmelin);

									// The result is stored as the discount amount with basis
									// PRICE, so it is applied as an amount.
									int iBasePriceIndex = DialogCallback.calcLgDiscount(bSubscribeInternetDalmelin, bSubscribeTVDalmelin,
											bSubscribeDaepyoDalmelin, bSubscribeGigaDalmelin, detailModel.isSpecialPlan() ||
													detailModel.isOnSale(), detailModel.getBasePrice(false));

									detailModel.setPromoText(dalmelinData);
									detailModel.setBasisType(DiscountType2.PRICE);// 할인유형은 값으로 적용
									detailModel.setDiscountAmount(iBasePriceIndex);
								}
							} else if (carrier == Carrier.SKT || carrier == Carrier.KT) {//SKT KT
								detailModel.setPlanName(planVO.getPlanName());
								detailModel.setPromoText(planVO.getPlanCode());
								detailModel.setBasisType(planVO.getBasisType());
								detailModel.setDiscountAmount(planVO.getDiscountAmount());

								// For free-data plan codes the promo text is replaced by a fixed
								// label.
								if (detailModel.isFreeData(planVO.getPlanCode())) {
									detailModel.setPromoText("TV플러스");
								}
							}
						}
						if (dcMainData.hasFrontItems()) {
							detailModel.setExtraDiscount(dcMainData.getExtraDiscount());
							detailModel.setExtraDeposit(dcMainData.getExtraDeposit());
						}
						detailModel.setTvLabel(dcMainData.getTvLabel());
						detailModel.setInternetLabel(dcMainData.getInternetLabel());
					}
				}
			}


			// 선택된 요금제가 연동 요금제와 다르면 서버에서 요금제 정보를 다시 받아옴
			if (dalmelinPlanVO != null && (!StringUtil.isEmpty(detailModel.getPlanCode())) && (!StringUtil.isEmpty(detailModel.getPriceTag())) &&
					!detailModel.getPriceTag().equals(dalmelinPlanVO.getPlanIdx())) {

				// This is 1 when the model had a card discount before the request, and it is
				// passed on as a flag to applyOptionStates.
				int iType = (detailModel.hasCardDiscount() ? 1 : 0);
				// The server is asked about the linked plan only when the model already holds a
				// plan code and price tag that differ from the linked plan's index.
				ServerRequest mCartDataProvider = new PlanParser(activityContext, PlanParser.ListType.DALMELIN_VIEW, false) {

					@Override
					public void onResponseReceived(int code, PlanResponse data) {
						// On status "Y" the linked plan's details are fetched and applied.
						// Otherwise a toast is shown and the bundle reselects the current price
						// info at the main-line position.
						if (data.getStatus().equals("Y")) {
							MobileDetailActivity.requestPlanDetail(MobileDetailActivity.this, dalmelinPlanVO.getPlanIdx(), MobileDetailActivity.isConnectMode(MobileDetailActivity.this), dalmelinPlanVO.getPlanType(), plan2 -> {
                                // These values are read before setPriceInfo so that each flag
                                // below can report an amount that was positive before and is zero
                                // after. For example, a rental fee of 5000 before and 0 after
                                // gives true.
                                int iCardAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getPointDiscount();
                                int iPointAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount();
                                int iSubAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount();
                                int iFreeAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints();
                                int iNoLinkAmountTemp = MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount();
                                int payinputlmit = MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase();
                                int Mrentalprice = MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee();
                                boolean isRentalstate = MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).getSubscriptionInfo().isApplicable(MobileDetailActivity.getController(MobileDetailActivity.this).getBasePrice(true));

                                // From here on, the model reflects the newly fetched plan.
                                MobileDetailActivity.getController(MobileDetailActivity.this).setPriceInfo(plan2);
                                boolean isrentalstate2 = MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).getSubscriptionInfo().isApplicable(MobileDetailActivity.getController(MobileDetailActivity.this).getBasePrice(true));
                                // The subscription is cleared when rental no longer applies to the
                                // new base price.
                                if (!isrentalstate2) {
                                    MobileDetailActivity.getController(MobileDetailActivity.this).clearSubscription();
                                }
                                MobileDetailActivity.applyOptionStates(MobileDetailActivity.this, false, payinputlmit > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase() == 0,
                                        false, Mrentalprice > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee() == 0,
                                        false, iCardAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getPointDiscount() == 0,
                                        iPointAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount() == 0,
                                        iSubAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount() == 0,
                                        iFreeAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints() == 0,
                                        iNoLinkAmountTemp > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicFeeValue() > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount() == 0,
                                        iType != 0, false, isRentalstate && !isrentalstate2);
                                // In rental mode on a public-subsidy plan that fails
                                // DiscountType.isApplicable, the discount mode switches to CHOICE
                                // and a toast gives the base amount.
                                if (MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode() && MobileDetailActivity.getController(MobileDetailActivity.this).isPublicPlan()) {
                                    // 공시지원금 적용이 불가하면 선택약정으로 변경
                                    if (!DiscountType.isApplicable(MobileDetailActivity.getController(MobileDetailActivity.this), MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountMode(), MobileDetailActivity.getController(MobileDetailActivity.this).getSubscriptionInfo()))
                                    {
										String szGugunPrice = "공시지원금 적용 시, 1구간 금액이 기준금액(" + StringUtil.formatNumber(MobileDetailActivity.getController(MobileDetailActivity.this).getCalcInput().getBaseAmount(false)) + "원)보다 작아 적용이 불가합니다.\n선택약정으로 변경됩니다.";
                                        ToastUtil.showToastWithOffset(MobileDetailActivity.getCurrentActivity(), szGugunPrice, Gravity.CENTER, Toast.LENGTH_LONG);
                                        MobileDetailActivity.getController(MobileDetailActivity.this).setDiscountMode(DiscountType.CHOICE);
                                        // A period of 0 gets default months: 12 with excluded set
                                        // for LG without a sub-carrier, otherwise 24 with excluded
                                        // cleared.
                                        if (MobileDetailActivity.getController(MobileDetailActivity.this).getPeriod() == 0) {
											if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG && MobileDetailActivity.getSubCarrier(MobileDetailActivity.this) == null) {
												MobileDetailActivity.getController(MobileDetailActivity.this).setRentalMonths(12);
												MobileDetailActivity.getController(MobileDetailActivity.this).setExcluded(true);
                                            } else {
												MobileDetailActivity.getController(MobileDetailActivity.this).setRentalMonths(24);
                                                MobileDetailActivity.getController(MobileDetailActivity.this).setExcluded(false);
                                            }
                                        }
										MobileDetailActivity.applyDetailState(MobileDetailActivity.this, false);
                                    }
                                }

								// bPhoneData is rebuilt after the model changes, so the intent
								// carries the applied plan.
								MobileDetailActivity.this.getIntent().putExtra("bPhoneData", MobileDetailActivity.buildPhoneData(MobileDetailActivity.this));
                                MobileDetailActivity.requestPlanRefresh(MobileDetailActivity.this);
                                MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
                            });
						} else {

							ToastUtil.showToast(MobileDetailActivity.getCurrentActivity(), "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
							if (getController(MobileDetailActivity.this).getBundle() != null) {
								getController(MobileDetailActivity.this).getBundle().selectPlan(iMainTail, getController(MobileDetailActivity.this).getPriceInfo());
								getController(MobileDetailActivity.this).getBundle().update();
							}
							MobileDetailActivity.this.getIntent().putExtra("bPhoneData", MobileDetailActivity.buildPhoneData(MobileDetailActivity.this));
							requestListRefresh(MobileDetailActivity.this);
						}
					}
				};
				// The request sends the carrier pair code, the device serial and the linked plan
				// index.
				mCartDataProvider.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
				mCartDataProvider.addParam("md_model", detailModel.getDeviceSerial());
				mCartDataProvider.addParam("p_idx", dalmelinPlanVO.getPlanIdx());
				mCartDataProvider.execute(true, false);

			} else {
				// Without a server round trip, the linked plan is applied directly when there is
				// no price tag or it differs from the linked plan's index.
				if (StringUtil.isEmpty(detailModel.getPriceTag())
						|| !detailModel.getPriceTag().equals(dalmelinPlanVO.getPlanIdx())) {
					// KT devices that are not 5G and already have a selection get an LTE notice
					// comparing the linked and current plans before the overwrite.
					if (carrier == Carrier.KT && dalmelinPlanVO != null &&
									detailModel.getDeviceCategory() != null && !detailModel.getDeviceCategory().equals(DeviceType.PHONE5G)) {
						boolean is1Check = !isSelectionEmpty();
						if (is1Check) {
							PlanInfo pPlan = getCurrentPlan();//자동연동요금제
							showLteNotice(dalmelinPlanVO,pPlan,true);
						}
					}
					detailModel.setPriceInfo(dalmelinPlanVO);//연동요금제 세팅
					showSelectionAlert(dalmelinPlanVO);
				}
				// The intent extra is refreshed in this branch too, using saveState.
				getIntent().putExtra("bPhoneData", saveState());
			}


			// 요금제가 프리미엄인경우
			boolean isPreimium = detailModel.hasPromoMatch()
					&& detailModel.getMemo().contains("프리미엄")
					&& detailModel.getMemo().contains("싱글결합") &&
					!isSelectionEmpty()
					&& (getCurrentPlan().getDeviceType() == DeviceType.PHONE4G)
					&& (getCurrentPlan().getMonthlyFee() - getCurrentPlan().getBundleDiscount()) >= 59900
					&& (getCurrentPlan().getMonthlyFee() - getCurrentPlan().getContractDiscount(false, detailModel.getContractMonths())) < 70000;

			// 적용할 수 없는 요금제이거나 프리미엄 조건이면 경고
			if (!isSelectionEmpty() &&
					detailModel.hasPromoMatch() &&
					(!getCurrentPlan().isAvailable(carrier, getTaggedPlan().getMemo()) || isPreimium)) {
				// The warning fires when the current plan is unavailable for the tagged plan's
				// memo or when the premium rule matches. That rule needs a 4G device, fee minus
				// bundle discount of at least 59900, and fee minus contract discount below 70000.
				// For example, a fee of 69000 with a bundle discount of 5000 gives 64000, and a
				// contract discount of 17250 gives 51750, so the rule matches.
				showPriceWarning(false, detailModel.getMemo());
			}

			if (yuguptail != null) {
                // This runs after the saved-state restore, so the linked bundle's seller state
                // overrides the one restored earlier when both exist.
                restoreState(yuguptail.getBundle("bSeller"));
			}

		}

		// 0.5초 후 화면 갱신
		MobileDetailActivity activity = this;
		// The refresh runs on the main thread 500 ms later, after this method has returned.
		new Handler(Looper.getMainLooper()).postDelayed(activity::refreshDetailView, 500);
	}
	static ServiceEntry getPanelState(MobileDetailActivity mobileDetailActivity) {
		return mobileDetailActivity.buildRequest2();
	}

	/**
	 * Highlighted specs use a different colour. The text is limited to two lines with an ellipsis
	 * and auto-sizes uniformly between two dimensions in 1 px steps. Free-data entries get an
	 * extra top margin.
	 */
	private View createSpecView(DiscountItem spec, boolean isFreeData) {
		int isColor;
		if (spec.isHighlighted()) {
			isColor = ContextCompat.getColor(activityContext, 2131100456);
		} else {
			isColor = ContextCompat.getColor(activityContext, 2131099768);
		}

		AppCompatTextView textView = new AppCompatTextView(activityContext);
		textView.setTextAppearance(activityContext, 2131952784);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(spec.getText());
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setMaxLines(2);
		textView.setTextColor(isColor);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelSize(2131165388),
				getResources().getDimensionPixelSize(2131165284));

		if (isFreeData) {
			layoutParams.topMargin = getResources().getDimensionPixelSize(2131165371);
		}

		textView.setLayoutParams(layoutParams);
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
				textView,
				getResources().getDimensionPixelSize(2131166233),
				getResources().getDimensionPixelSize(2131165381),
				1,
				TypedValue.COMPLEX_UNIT_PX);
		return textView;
	}

	/**
	 * Protection items only clear their slot, either insurance for InsuranceInfo or protection
	 * otherwise. Other services are removed from the list and refresh their summary section when
	 * the summary is attached. The service list is always redrawn.
	 */
	private void removeService(ServiceItem item, View view) {
		if (item instanceof ProtectionItem) {
			if (item instanceof InsuranceInfo) {
				detailModel.setInsurance(null);
			} else {
				detailModel.setProtection(null);
			}
		} else {
			detailModel.getServices().remove(item);
			DetailSummaryFragment summary = summaryView;
			if (summary != null) {
				summary.refresh(SectionType.BUGASERVICE);
			}
		}
		refreshServiceList();
	}

	/**
	 * Index 0 resets the payment type to NONE when it was checked before. Index 1 sets POINT or
	 * CASH. Index 2 opens the number input dialog. Any other index does nothing.
	 */
	private void onSortSelected(boolean isCheckedBefore, boolean isChecked1, NumberInputDialog numberInputDialog, AdapterView<?> adapterView, View view, int i, long j) {
        int index = i;
        if (index == 0) {
            if (isCheckedBefore) {
                detailModel.setPaymentType(PaymentType.NONE);
                // A basic fee of 0 is restored to the subscription's default months when rental
                // offers installment options. Otherwise it is set to 24 and any rental
                // subscription is cleared.
                if (detailModel.getBasicFeeValue() == 0) {
                    if (detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null && detailModel.getSubscriptionInfo().getInstallmentOptions() != null && detailModel.getSubscriptionInfo().getInstallmentOptions().length > 0) {
                        PlanSummary model = detailModel;
                        model.setBasicFee(model.getSubscriptionInfo().getDefaultMonths());
                    } else {
                        detailModel.setBasicFee(24);
                        if (detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null) {
                            detailModel.clearSubscription();
                        }
                    }
                }
            }
            // isChecked1 decides which value is zeroed: the point amount when true, the cash
            // discount when false.
            if (isChecked1) {
                detailModel.setPointAmount(0);
            } else {
                detailModel.setCashDiscountValue(0);
            }
            refreshOptions();
            showDiscountNotice();
        } else if (index == 1) {
            if (isChecked1) {
                detailModel.setPaymentType(PaymentType.POINT);
            } else {
                detailModel.setPaymentType(PaymentType.CASH);
            }
            // The basic fee is zeroed when the calculation's base amount is 0.
            if (detailModel.getCalcInput().getBaseAmount(true) == 0) {
                detailModel.setBasicFee(0);
            }
            showCardRemovedNotice();
            refreshOptions();
            showDiscountNotice();
        } else if (index == 2) {
            numberInputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());

        }
	}

}
