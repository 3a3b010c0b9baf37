/*
 * Restores a saved cable-bundle order into the detail screen and checks it against what the server
 * offers today. run sizes one SelectionState per product group, requests details for each saved
 * product code, walks the saved plan slots through dialogs and loads the saved card. checkChanges
 * is called from several of these paths and does nothing until every selection state reports it
 * can finish. It then either records products that are no longer offered and promotions that
 * changed, showing a dialog for each, or sets validated and compared. Once both flags are set,
 * applyWhenReady posts applyResult to the UI thread, which writes the contract and service lists
 * into the host and hides the loading dialog.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.contract.BasePlan2;
import app.contract.PlanType;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.plan.Cart;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ServiceType;
import app.plan.PlanInfo;
import app.plan.CartItem3;
import app.plan.ProductOrder;
import app.plan.CartItem2;
import app.plan.SelectionState;
import app.plan.ServiceOption;
import app.plan.UsageInfo;
import app.plan.parser.BaseRequest;
import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.ServerRequest;
import app.ui.DismissCallback;
import app.ui.ProgressDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import util.Navigator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The selection states and slot arrays stay null until run has executed, so checkChanges,
 * applyResult and showOptionDialogs all need run to go first.
 */
class CableDetailLoader implements Runnable
{
	final ProductOrder order;
	/**
	 * The screen being filled: its cableData, input fields and products array are read and written
	 * here, and every UI step is posted through its runOnUiThread.
	 */
	final CableDetailActivity host;
	
	/**
	 * One state per saved product group; empty slots are marked on them, and their canFinish,
	 * isAllChecked and hasSkipped results decide which dialogs appear and when the order is
	 * applied.
	 */
	SelectionState tvSelection, setTopSelection, phoneSelection, terminalSelection, 
	cctvSelection, cctvTerminalSelection, cctvServiceSelection, iotFeeSelection, iotPackageSelection, iotTerminalSelection, tabSelection, internetSelection, wifiSelection, cardSelection, lineSelection;
	
	/**
	 * Sized in run to the IoT fee list and the IoT terminal list; null entries are skipped both
	 * when filtering options and when building the host's lists.
	 */
	FeatureItem[] serviceGroups;
	ExtraOption[] serviceItems;
	
	/**
	 * One copy per tab slot, holding a PlanInfo only where the saved plan has a non-empty title;
	 * slots can later be nulled by showOptionDialogs.
	 */
	PlanInfo[] selectedProducts;
	
	/**
	 * validated is set when every state passes isAllChecked, and compared when the required states
	 * pass hasSkipped; applyResult runs only after both are true.
	 */
	boolean compared, validated;
	
	/**
	 * Lists are filled without duplicates and never cleared, so repeated checkChanges calls keep
	 * the entries from earlier calls.
	 */
	ArrayList unavailableProductNames, changedProductMessages;
	ArrayList changedProducts, unavailableProducts;
	
	/**
	 * Built against the host activity; run makes it cancelable, and setLoading shows or hides it
	 * on the UI thread.
	 */
	final ProgressDialog loadingDialog;
	
	/**
	 * Only stores the order and host and creates empty lists; all loading starts in run.
	 */
	CableDetailLoader(CableDetailActivity host, ProductOrder order)
	{
		this.host = host;
	    this.order = order;
	    unavailableProducts = new ArrayList();
	    unavailableProductNames = new ArrayList();
	    changedProducts = new ArrayList();
	    changedProductMessages = new ArrayList();
	    loadingDialog = new ProgressDialog(CableDetailActivity.getHostActivity());
	}
	
	/**
	 * changedProducts is keyed by the fixed name. The dialog message uses message when it is
	 * non-empty, otherwise name. Both lists ignore duplicates.
	 */
	private void addChangedProduct(boolean flag, String name, String message)
	{
		if(flag)
		{
			if(!changedProducts.contains(name))
				changedProducts.add(name);
			if(!StringUtil.isEmpty(message))
				name = message;
			if(!changedProductMessages.contains(name))
				changedProductMessages.add(name);
		}
	}
	
	/**
	 * Unlike addChangedProduct, this adds an entry when the flag is false, and it puts the same
	 * name into both lists.
	 */
	private void addUnavailableProduct(boolean flag, String name)
	{
		if(!flag)
		{
			if(!unavailableProducts.contains(name))
				unavailableProducts.add(name);
			if(!unavailableProductNames.contains(name))
				unavailableProductNames.add(name);
		}
	}
	
	/**
	 * Runs on the UI thread from applyWhenReady, after both validation and comparison have passed
	 * or been resolved.
	 */
	private void applyResult(ProductOrder order)
	{
		applyToContract();
		
		syncSelectedItems();
		// The IoT promotion amounts come back as the other rows' promotions do; a changed IoT group's (the dialog's) stay as its choice set them.
		if(iotFeeSelection.hasSkipped())
			host.cableData.setTotalBonus(order.getSecondaryAmount());
		if(iotTerminalSelection.hasSkipped())
			host.cableData.setQuantity(order.getQuantity());
		// The refresh comes after every cableData setter above, so the screen draws the restored
		// contract, service lists and IoT values.
		host.refreshContent();
		
		setLoading(false); // 불러오기가 끝났으니 로딩 다이얼로그를 종료해준다.
		// On KT, when restoring produced no main items but did produce front items, the
		// KT-specific settings are applied on top.
		if(host.carrier == Carrier.KT && !host.cableData.hasMainItems() && host.cableData.hasFrontItems())
			CableDetailActivity.applyKtSettings(host);
		
		host.memoInput.setText(order.getMemo2()); // the screen's memo, under the key buildOrder saves it (cb_data_158)
		host.customerNameInput.setText(order.getAddress()); // the consultation's customer, as ConsultingFragment saves it (name, phone)
		host.customerPhoneInput.setText(order.getZip());
		host.sellerNameText.setText(order.getSellerName());
	}
	
	/**
	 * Options that are null or have an empty code are dropped from every named group and item, and
	 * then the non-null entries are handed to cableData.
	 */
	private void syncSelectedItems()
	{
		ArrayList list;
		int i;
		list = new ArrayList();
		for(i = 0; i < serviceGroups.length; i++)
			if(serviceGroups[i] != null && !StringUtil.isEmpty(serviceGroups[i].getName()))
			{
				// A HashSet also removes options that compare equal and drops their order; groups
				// with an empty name keep their option set as it is.
				HashSet hashset = new HashSet();
				ServiceOption option;
				for(Iterator iterator = serviceGroups[i].getServiceOptions().iterator(); iterator.hasNext();)
				{
					option = (ServiceOption)iterator.next();
					if(option != null && !StringUtil.isEmpty(option.getCode()))
						hashset.add(option);
				}
				
				serviceGroups[i].setServiceOptions(hashset);
			}

		i = 0;
		while( i  < serviceItems.length)
		{
			if(serviceItems[i] != null && !StringUtil.isEmpty(serviceItems[i].getName()))
			{
				HashSet hashset1 = new HashSet();
				ServiceOption option;
				for(Iterator iterator = serviceItems[i].getServiceOptions().iterator(); iterator.hasNext();)
				{
					option = (ServiceOption)iterator.next();
					if(option != null && !StringUtil.isEmpty(option.getCode()))
						hashset1.add(option);
				}

				serviceItems[i].setServiceOptions(hashset1);
			}
			i++;
		}
		
		ArrayList list1;
		list1 = new ArrayList();

		// Unnamed but non-null groups still go into the package list; only null slots are left
		// out.
		for(i = 0; i < serviceGroups.length; i++)
			if(serviceGroups[i] != null)
				list1.add(serviceGroups[i]);

		host.cableData.setPackageItems(list1);

		for(i = 0; i < serviceItems.length; i++)
			if(serviceItems[i] != null)
				list.add(serviceItems[i]);

		host.cableData.setLineItems(list);
	}
	
	/**
	 * Copies the screen's current items and selected plans into the saved payment plan, then
	 * passes it to cableData even when it is null.
	 */
	private void applyToContract()
	{
		// The cast assumes any non-null payment is a BasePlan2.
		BasePlan2 basePlan = (BasePlan2)order.getPayment();
		
		if(basePlan != null && tabSelection.canFinish(false) && lineSelection.canFinish(false))
		{
			PlanType.typeOf(order.getPlanType().getType());
			// Only the overlap is copied: a plan with 4 item slots and 2 main items on screen gets
			// slots 0 and 1 overwritten, and slots 2 and 3 keep their saved values.
			for(int i = 0; i < basePlan.getItems().length; i++)
		    	if(i < host.cableData.getMainItems().length)
		    		basePlan.setItem(i, host.cableData.getMainItems()[i]);

			for(int i = 0; i < basePlan.getWifiItems().length; i++)
				if(i < host.cableData.getListItems().length)
					basePlan.setWifiItem(i, host.cableData.getListItems()[i]);

			basePlan.setPlans(selectedProducts);
			basePlan.setSohoType(order.getMode());
			basePlan.refresh(); // worked out again on what it now holds, as its sheet does: the extra the amount row shows (TV플러스) is not saved
		}
		
		host.cableData.setServiceInfo(basePlan);
		
		if(host.carrier == Carrier.KT && basePlan != null && (basePlan instanceof SubsidyPlan))
		{
			// The cutoff is built with Calendar field constants (year, month, day, hour, minute,
			// second); the milliseconds are not set and keep the current time's value.
			Calendar calendar = Calendar.getInstance();
			calendar.set(1, 2022);
			calendar.set(2, 11);
			calendar.set(5, 1);
			calendar.set(10, 0);
			calendar.set(12, 0);
			calendar.set(13, 0);
			Calendar calendar1 = Calendar.getInstance();
			SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
			try
			{
				// The saved date is moved forward one day before the comparison; if it fails to
				// parse, calendar1 stays at the current moment.
				calendar1.setTime(simpledateformat.parse(order.getSavedDate()));
				calendar1.add(5, 1);
			}
			catch (ParseException _ex)
			{
				
			}
			// Every non-null selected product that the subsidy plan treats as a 4G item is flagged
			// by its index, but only when the adjusted saved date falls before the cutoff.
			for(int j = 0; j < selectedProducts.length; j++)
				if(selectedProducts[j] != null && calendar1.before(calendar) && ((SubsidyPlan)basePlan).is4GItem(selectedProducts[j]))
					((SubsidyPlan)basePlan).flagIndex(j);
			
			// If the saved plan claims a premium share mode that the plan's own contributionType
			// check no longer gives, a toast tells the user which discount applies instead.
			ShareMode sharemode = basePlan.getShareMode();
			ShareMode sharemode1 = ((SubsidyPlan)basePlan).contributionType(true);
			if(sharemode == ShareMode.PREMIUM_CONTRIBUTE && sharemode1 != ShareMode.PREMIUM_CONTRIBUTE)
			{
				ToastUtil.showToast(CableDetailActivity.getHostActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 기여도할인으로 적용됩니다.");
				return;
			}
			
			if(sharemode == ShareMode.PREMIUM_ALL && sharemode1 != ShareMode.PREMIUM_ALL)
			{
				ToastUtil.showToast(CableDetailActivity.getHostActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 동일할인으로 적용됩니다.");
				return;
			}
		}
	}
	
	/**
	 * Called from both the validation and the comparison branches, and from outside; whichever
	 * call comes second finds both flags set and posts the apply step.
	 */
	void applyWhenReady()
	{
		if(validated && compared)
			host.runOnUiThread(new Runnable() {
				public void run()
				{
					applyResult(order);
				}
			});
	}
	
	/**
	 * Safe to call repeatedly: it marks empty slots and only proceeds once every state can finish,
	 * which the several loading paths reach at different times.
	 */
	void checkChanges()
	{
		CarrierInfo pricing = order.getPlanType();
		CartItem2[] primaryItems = order.getPrimaryItems();
		CartItem2[] secondaryItems = order.getSecondaryItems();
		CartItem2[] extraItems = order.getExtraItems();
		CartItem2[] optionItems = order.getOptionItems();
		
		CartItem2[] primaryList = order.getPrimaryList();
		CartItem2[] secondaryList = order.getSecondaryList();
		
		CartItem2[] rewardItems = order.getRewardItems();
		CartItem2[] bonusItems = order.getBonusItems();
		
		CartItem2[] freeItems = order.getFreeItems();
		CartItem2[] giftItems = order.getGiftItems();
		CartItem2[] promoItems = order.getPromoItems();
		
		CardInfo cardInfo = order.getExtraInfo();
		
		// 비어 있는 항목은 각 선택 상태에 표시
		for(int i=0; i<lineSelection.getSize(); ++i)
		{
			if(pricing == null || StringUtil.isEmpty(pricing.getTitle()))
				lineSelection.markSelected(i);
		}

		// Each saved array is indexed up to its state's size, so it must hold at least that many
		// entries; for example, internet needs Cart.capacity entries.
		for(int i=0; i<internetSelection.getSize(); ++i)
		{
			if(primaryItems[i] == null || StringUtil.isEmpty(primaryItems[i].getName()))
				internetSelection.markSelected(i);
		}
		
		for(int i=0; i<wifiSelection.getSize(); ++i)
		{
			if(secondaryItems[i] == null || StringUtil.isEmpty(secondaryItems[i].getName()))
				wifiSelection.markSelected(i);
		}

		for(int i=0; i<tvSelection.getSize(); ++i)
		{
			if(extraItems[i] == null || StringUtil.isEmpty(extraItems[i].getName()))
				tvSelection.markSelected(i);
		}

		for(int i=0; i<setTopSelection.getSize(); ++i)
		{
			if(optionItems[i] == null || StringUtil.isEmpty(optionItems[i].getName()))
				setTopSelection.markSelected(i);
		}
		
		for(int i=0; i<iotFeeSelection.getSize(); ++i)
		{
			if(primaryList[i] == null || StringUtil.isEmpty(primaryList[i].getName()))
			{
				// An empty IoT fee slot also marks the single package slot, because the package
				// state is sized 1 whenever there is any fee slot.
				iotFeeSelection.markSelected(i);
				iotPackageSelection.markSelected(0);
			}
		}
		
		for(int i=0; i<iotTerminalSelection.getSize(); ++i)
		{
			if(secondaryList[i] == null || StringUtil.isEmpty(secondaryList[i].getName()))
				iotTerminalSelection.markSelected(i);
		}
		
		for(int i=0; i<phoneSelection.getSize(); ++i)
		{
			if(rewardItems[i] == null || StringUtil.isEmpty(rewardItems[i].getName()))
				phoneSelection.markSelected(i);
		}
		
		for(int i=0; i<terminalSelection.getSize(); ++i)
		{
			if(bonusItems[i] == null || StringUtil.isEmpty(bonusItems[i].getName()))
				terminalSelection.markSelected(i);
		}
		
		for(int i=0; i<cctvSelection.getSize(); ++i)
		{
			if(freeItems[i] == null || StringUtil.isEmpty(freeItems[i].getName()))
				cctvSelection.markSelected(i);
		}
		
		for(int i=0; i<cctvTerminalSelection.getSize(); ++i)
		{
			if(giftItems[i] == null || StringUtil.isEmpty(giftItems[i].getName()))
				cctvTerminalSelection.markSelected(i);
		}
		
		for(int i=0; i<cctvServiceSelection.getSize(); ++i)
		{
			if(promoItems[i] == null || StringUtil.isEmpty(promoItems[i].getName()))
				cctvServiceSelection.markSelected(i);
		}
		
		for(int i=0; i<cardSelection.getSize(); ++i)
		{
			if(cardInfo == null || StringUtil.isEmpty(cardInfo.getCardCode()))
				cardSelection.markSelected(i);
		}
		
		// Tab slots are checked against the payment plan's plans when there is one, otherwise
		// against the order's extras, the same source run used.
		UsageInfo[] products;
		if(order.getPayment() == null)
			products = order.getExtras();
		else
			products = order.getPayment().getPlans();
		for(int i=0; i<products.length; ++i)
		{
			UsageInfo product = products[i];
			if(product == null || StringUtil.isEmpty(product.getTitle()))
			{
				tabSelection.markSelected(i);
			}
		}
		
		// IOT 패키지 상품이 없으면 패키지 구성 선택을 모두 표시
		if(iotFeeSelection.canFinish(true))
		{
			boolean selected = false;
			for(int i=0; i<serviceGroups.length; ++i)
				if(serviceGroups[i] != null)
				{
                    if(serviceGroups[i].getCategory() == ServiceType.IOT_PACKAGE)
						selected = true;
				}
			if(!selected)
			{
				for(int i=0; i<iotPackageSelection.getSize(); ++i)
				{
					iotPackageSelection.markSelected(i);
				}
			}
		}
		
		// 개별 체크 끝 체크
		if(lineSelection.canFinish(true) && internetSelection.canFinish(true)
				&& wifiSelection.canFinish(true) && tvSelection.canFinish(true)
				&& setTopSelection.canFinish(true)
				&& iotFeeSelection.canFinish(true) && iotPackageSelection.canFinish(false) && iotTerminalSelection.canFinish(true)
				&& phoneSelection.canFinish(true) && terminalSelection.canFinish(true)
				&& cctvSelection.canFinish(true) && cctvTerminalSelection.canFinish(true) && cctvServiceSelection.canFinish(true)
				&& cardSelection.canFinish(false)
				&& tabSelection.canFinish(false))
		{
			// The tab state is gated above but is not part of isAllChecked, so a tab slot never
			// adds an entry to the unavailable list.
			final boolean isAllChecked = lineSelection.isAllChecked() && internetSelection.isAllChecked()
					&& wifiSelection.isAllChecked() && tvSelection.isAllChecked()
					&& setTopSelection.isAllChecked()
					&& iotFeeSelection.isAllChecked() && iotPackageSelection.isAllChecked() && iotTerminalSelection.isAllChecked()
					&& phoneSelection.isAllChecked() && terminalSelection.isAllChecked()
					&& cctvSelection.isAllChecked() && cctvTerminalSelection.isAllChecked() && cctvServiceSelection.isAllChecked()
					&& cardSelection.isAllChecked();
			
			// This leaves out the IoT package, card and tab states, so only the listed groups can
			// trigger the changed-promotion dialog.
			final boolean isChecked = lineSelection.hasSkipped() && internetSelection.hasSkipped()
					&& wifiSelection.hasSkipped() && tvSelection.hasSkipped()
							&& setTopSelection.hasSkipped()
							&& iotFeeSelection.hasSkipped() && iotTerminalSelection.hasSkipped()
							&& phoneSelection.hasSkipped() && terminalSelection.hasSkipped()
							&& cctvSelection.hasSkipped() && cctvTerminalSelection.hasSkipped() && cctvServiceSelection.hasSkipped();

			if(isAllChecked)
			{
				validated = true;
				
				applyWhenReady();
			}
			else
			{
				// Each group that fails isAllChecked adds its label once; if only internet and TV
				// fail, the dialog title reads "[인터넷 상품, TV 상품 일부]" followed by a newline and the
				// reconsult notice.
				addUnavailableProduct(lineSelection.isAllChecked(), "유선 결합 상품");
				addUnavailableProduct(internetSelection.isAllChecked(), "인터넷 상품");
	            addUnavailableProduct(wifiSelection.isAllChecked(), "WiFi 상품");
	            addUnavailableProduct(tvSelection.isAllChecked(),"TV 상품 일부");
	            addUnavailableProduct(setTopSelection.isAllChecked(), "셋톱박스 상품");
	            addUnavailableProduct(iotFeeSelection.isAllChecked(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 요금제/패키지 상품 일부");
	            addUnavailableProduct(iotPackageSelection.isAllChecked(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 패키지 상품 구성");
	            addUnavailableProduct(iotTerminalSelection.isAllChecked(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 단말기 상품");
	            addUnavailableProduct(phoneSelection.isAllChecked(), "전화 상품");
	            addUnavailableProduct(terminalSelection.isAllChecked(), "단말기 상품");
	            addUnavailableProduct(cctvSelection.isAllChecked(), "CCTV 상품");
	            addUnavailableProduct(cctvTerminalSelection.isAllChecked(), "CCTV 단말기 상품");
	            addUnavailableProduct(cctvServiceSelection.isAllChecked(), "CCTV 제휴서비스 상품");
	            addUnavailableProduct(cardSelection.isAllChecked(), "청구할인카드");
				
				// No dialog appears if every failing state's label was already present; the dialog
				// carries ConnectionStateRefresher and DialogDismissListener.
				if(unavailableProducts.size() > 0)
				    showConfirmDialog(false, unavailableProducts.toString() + "\n정보 변동 재컨설팅 요망",
						new String[]{"해당 상품은 더 이상 지원되지 않습니다."}, "확인", new ConnectionStateRefresher(this), "기존 저장 값 불러오기", null, new DialogDismissListener(this));
			}
			
			// This branch runs whether or not validation passed, so both dialogs can appear from
			// one call.
			if(isChecked)
			{
				compared = true;
				applyWhenReady();
			}
			else
			{
				// The key stays the fixed name while the dialog shows the built message; because
				// buildChangeMessage never returns empty, the built message is always what the
				// dialog shows.
				addChangedProduct(!lineSelection.hasSkipped(), "유선 결합 상품 프로모션", buildChangeMessage(lineSelection.getSize(), "유선 결합 상품 프로모션"));
				addChangedProduct(!internetSelection.hasSkipped(), "인터넷 상품 프로모션", buildChangeMessage(internetSelection.getSize(), "인터넷 상품 프로모션"));
				addChangedProduct(!wifiSelection.hasSkipped(), "WiFi 상품 프로모션", buildChangeMessage(wifiSelection.getSize(), "WiFi 상품 프로모션"));
				addChangedProduct(!tvSelection.hasSkipped(), "TV 상품 프로모션", buildChangeMessage(tvSelection.getSize(), "TV상품 프로모션"));
				addChangedProduct(!setTopSelection.hasSkipped(), "셋톱박스 상품 프로모션", buildChangeMessage(setTopSelection.getSize(), "셋톱박스 상품 프로모션"));
				addChangedProduct(!iotFeeSelection.hasSkipped(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 요금제/패키지 상품 프로모션", buildChangeMessage(iotFeeSelection.getSize(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 요금제/패키지 상품 프로모션"));
				addChangedProduct(!iotTerminalSelection.hasSkipped(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 단말기 상품 프로모션", buildChangeMessage(iotTerminalSelection.getSize(), CableDetailActivity.getCarrierServiceName(host.carrier) + " 단말기 상품 프로모션"));
				addChangedProduct(!phoneSelection.hasSkipped(), "전화 상품 프로모션", buildChangeMessage(phoneSelection.getSize(), "전화 상품 프로모션"));
				addChangedProduct(!terminalSelection.hasSkipped(), "단말기 상품 프로모션", buildChangeMessage(terminalSelection.getSize(), "단말기 상품 프로모션"));
				addChangedProduct(!cctvSelection.hasSkipped(), "CCTV 상품 프로모션", buildChangeMessage(cctvSelection.getSize(), "CCTV 상품 프로모션"));
				addChangedProduct(!cctvTerminalSelection.hasSkipped(), "CCTV 단말기 상품 프로모션", buildChangeMessage(cctvTerminalSelection.getSize(), "CCTV 단말기 상품 프로모션"));
				
				
				// RestoreSlotsRunnable receives the saved arrays of every group except the CCTV
				// affiliate items, and that group also has no changed-promotion entry above.
				showConfirmDialog(true, "프로모션 정보 변동 재컨설팅 요망",
						(String[]) changedProductMessages.toArray(new String[changedProductMessages.size()]),
						"오늘 기준 값 불러오기", null, "기존 저장 값 불러오기", 
						new RestoreSlotsRunnable(this,
								primaryItems,
								secondaryItems,
								extraItems,
								optionItems,
								primaryList, 
								secondaryList,
								rewardItems,
								bonusItems,
								freeItems,
								giftItems),
								new CompareDismissListener(this));
			}
		}
	}
	
	/**
	 * With no combination name the line slot is marked and the check runs at once; otherwise
	 * CardListLoader fetches the combination list.
	 */
	private void loadContract(String combinationName)
	{
		if(StringUtil.isEmpty(combinationName))
		{
			lineSelection.markSelected(0);
			checkChanges();
		} else
		{
			(new CardListLoader(this, CableDetailActivity.getHostActivity(), host.carrier, false, GyeolhabListRequest.ResponseMode.LIST, combinationName)).execute(false, false);
		}
	}
	
	/**
	 * For size 5 and "TV상품 프로모션" this gives "※[TV상품 프로모션중 일부]의 정보가 변경되었습니다.※"; for size 1 the "중
	 * 일부" part is left out.
	 */
	private String buildChangeMessage(int size, String name)
	{
		return (new StringBuilder()).append("\u203B[").append(name).append(size > 1 ? "중 일부" : "").append("]의 정보가 변경되었습니다.\u203B").toString();
	}
	
	/**
	 * Returns true when the promotion matched today (its months, name and extra discount, what the
	 * card check sets) differs from the saved card's, as the quote's own card check compares them.
	 */
	boolean isSubscriptionChanged(CardInfo planinfo, CardInfo planinfo1)
	{
		boolean flag;
		if(planinfo.getDiscount() != planinfo1.getDiscount())
			flag = true;
		else
			flag = false;
		boolean flag1;
		// equals is called on the first card's kind, so that value must not be null.
		if(!(planinfo.getDiscountKind().equals(planinfo1.getDiscountKind())))
			flag1 = true;
		else
			flag1 = false;
		boolean flag2;
		if(planinfo.getBenefitDetail() != planinfo1.getBenefitDetail())
			flag2 = true;
		else
			flag2 = false;
		
		return (flag || flag1 || flag2);
	}

	/**
	 * A null array is skipped; any exception for one slot, such as a null entry or a short type
	 * array, drops only that slot and the loop goes on.
	 */
	private void loadServiceItems(ServiceType itemcategory, CartItem2[] aproductregisterdatainfo)
	{
		if(aproductregisterdatainfo!=null)
		{
			for(int i = 0; i < aproductregisterdatainfo.length; i++)
				try
				{
					ServiceType firstcategory;
					if(itemcategory == ServiceType.TELL || itemcategory == ServiceType.NET_TELL)
						firstcategory = order.getSecondaryTypes()[i]; // the phones' kinds, as ReportFields saves them (전화, 249)
					else if(itemcategory == ServiceType.TELL_WORKSTATION || itemcategory == ServiceType.CPG)
						firstcategory = order.getPrimaryTypes()[i]; // the terminals' kinds, as ReportFields saves them (단말, 255) and the saved list reads them back
					else if(ServiceType.isIotFee(itemcategory))
						firstcategory = order.getPrimaryChoices()[i];
					else if(ServiceType.isIotTerminal(itemcategory))
						firstcategory = order.getSecondaryChoices()[i];
					else
						firstcategory = itemcategory;
					// The detail request uses the category chosen from the saved type arrays for
					// phones, terminals and IoT, and the group's own category for everything else.
					requestDetail(firstcategory, aproductregisterdatainfo[i].getCode(), aproductregisterdatainfo[i].toPriceInfo(), i);
				}
				catch(Exception _ex) { }
		}
	}
	
	// 상세 내용을 자동으로 넣어주는 함수
	private void requestDetail(final ServiceType category, String code, CartItem3 item, final int slotIndex)
	{
		// An empty code sends no request and runs the check directly, so empty slots still move
		// the gate forward.
		if(StringUtil.isEmpty(code))
		{
			checkChanges();
			return;
		}
		
		// The request is sent with the carrier's numeric code, the product code and a Y/N SOHO
		// flag taken from the screen's current data.
		ServerRequest request = new CableItemCallback(this, CableDetailActivity.getHostActivity(), BaseRequest.RequestType.VIEW, category, category, slotIndex, item);
		request.addParam("tk_idx", Carrier.getNumericCode(host.carrier));
		request.addParam("cd_idx", code);
		request.addParam("cd_isSOHO", host.cableData.isSoho() ? "Y" : "N");
		request.execute(false, false);
	}
	
	/**
	 * Posted to the UI thread because run and the request callbacks may not be running on it.
	 */
	private void setLoading(boolean isLoading)
	{
		host.runOnUiThread(new DialogVisibilityTask(this, isLoading));
	}
	
	/**
	 * Only hands the arguments to ShowDialogTask on the UI thread; which button runs which
	 * runnable is decided there.
	 */
	void showConfirmDialog(boolean showError, String title, String[] messages, String positiveText, Runnable secondRunnable, String negativeText, final Runnable mainRunnable, DismissCallback callback)
	{
		host.runOnUiThread(
				new ShowDialogTask(this, title, messages, positiveText, secondRunnable, showError, negativeText, mainRunnable, callback));
	}
	
	/**
	 * Walks the tab slots in order: empty slots are cleared and skipped straight away, a titled
	 * slot opens a selection dialog, and the check runs after the last slot.
	 */
	void showOptionDialogs(final int slotIndex, final int totalItems)
	{
		UsageInfo product;
		product = selectedProducts[slotIndex];
		
		if(product == null || StringUtil.isEmpty(product.getTitle()))
		{
			if(slotIndex < host.products.length)
				host.products[slotIndex] = null;
			
			// selectedProducts is cleared only when a payment plan exists, while the host's
			// products slot is cleared whenever the index is within range.
			if(order.getPayment() != null)
				selectedProducts[slotIndex] = null;
			// With 3 slots where slots 0 and 1 are empty, calls go 0 → 1 → 2, and checkChanges
			// runs only if slot 2 is empty too.
			if(slotIndex == totalItems-1)
				checkChanges();
			else
				showOptionDialogs(slotIndex + 1, totalItems);
		} 
		else
		{
            // The flag is read from the order's extras at this index even when the titles come
            // from the payment plan.
            boolean shouldCheckVhHold = (order.getExtras()[slotIndex].getMatch().contains("맞춤형") || order.getExtras()[slotIndex].getMatch().contains("선택형"));

			CableDetailActivity.showDalmelinDialogFor(host, product.getTitle(),
					shouldCheckVhHold,
					new ProductSelectCallback(this, slotIndex, totalItems),
					true, false);
		}
	}

	@Override
	public void run()
	{
		// Sizes fixed here set how many slots each check reads: Cart.capacity for internet and
		// WiFi, 5 for TV and set-top, 3 for phone and terminal, 1 for CCTV and the CCTV affiliate.
		loadingDialog.setCancelable(true);
		
		lineSelection = new SelectionState();
		
		internetSelection = new SelectionState(Cart.capacity);
		wifiSelection = new SelectionState(Cart.capacity);
		tvSelection = new SelectionState(5);
		
		setTopSelection = new SelectionState(5);
		
		phoneSelection = new SelectionState(3);
		terminalSelection = new SelectionState(3);
		cctvSelection = new SelectionState(1);
		// A null saved list gives a size of zero, which leaves that group with no slots to check.
		cctvTerminalSelection = new SelectionState(order.getGiftItems() == null ? 0 : order.getGiftItems().length);
		cctvServiceSelection = new SelectionState(1);
		
		iotFeeSelection = new SelectionState(order.getPrimaryList() == null ? 0 : order.getPrimaryList().length);
		// The package state has a single slot only when there is at least one IoT fee slot.
		iotPackageSelection = new SelectionState(iotFeeSelection.getSize() != 0 ? 1 : 0);
		iotTerminalSelection = new SelectionState(order.getSecondaryList() == null ? 0 : order.getSecondaryList().length);
		
		// These arrays match the IoT list lengths so each slot index lines up with its saved
		// entry.
		serviceGroups = new FeatureItem[order.getPrimaryList() == null ? 0 : order.getPrimaryList().length];
		serviceItems = new ExtraOption[order.getSecondaryList() == null ? 0 : order.getSecondaryList().length];
		
		cardSelection = new SelectionState();
		
		// The card and tab slots start marked done, unlike the other groups.
		for(int i=0; i<cardSelection.getSize(); ++i)
		{
			cardSelection.markDone(i);
		}
		
		// With a payment plan the tab count is the larger of the host's product count and the
		// plan's slot count, for example max(2, 4) = 4.
		if(order.getPayment() == null)
			tabSelection = new SelectionState(host.products.length);
		else
			tabSelection = new SelectionState(Math.max(host.products.length, order.getPayment().getSlotCount()));

		for(int i=0; i<tabSelection.getSize(); ++i)
			tabSelection.markDone(i);
		
		selectedProducts = new PlanInfo[tabSelection.getSize()];
		
		for(int i=0; i<tabSelection.getSize(); ++i)
		{
			UsageInfo item;
			if(order.getPayment() == null)
				item = order.getExtras()[i];
			else
				item = order.getPayment().getPlan(i);
			if(item != null && !StringUtil.isEmpty(item.getTitle()))
			{
				selectedProducts[i] = new PlanInfo(item);
			}
		}
		
		// The loading dialog is shown before any request starts; applyResult hides it.
		setLoading(true);

		// 유선 결합 여부 체크
		loadContract(order.getPlanType().getTitle());
		
		// 상품코드 한건씩 자동로드
		loadServiceItems(ServiceType.NET, order.getPrimaryItems());
		loadServiceItems(ServiceType.WIFI, order.getSecondaryItems());
		loadServiceItems(ServiceType.TV, order.getExtraItems());
		loadServiceItems(ServiceType.SETTOP, order.getOptionItems());
		
		loadServiceItems(ServiceType.TELL, order.getRewardItems());
		loadServiceItems(ServiceType.TELL_WORKSTATION, order.getBonusItems());
		
		loadServiceItems(ServiceType.IOT_FEE, order.getPrimaryList());
		loadServiceItems(ServiceType.IOT_TER, order.getSecondaryList());
		
		loadServiceItems(ServiceType.CCTV, order.getFreeItems());
		loadServiceItems(ServiceType.CCTV_TER, order.getGiftItems());
		loadServiceItems(ServiceType.CCTV_AFFILIATE, order.getPromoItems());

		// Assumes at least one tab slot, because the first call reads selectedProducts at index 0.
		showOptionDialogs(0, tabSelection.getSize());
		
		// A saved card with a code is reloaded and observed through CardUpdateCallback; without
		// one, the check runs now.
		if(order.getExtraInfo() != null && !StringUtil.isEmpty(order.getExtraInfo().getCardCode()))
		{
			host.cableData.setPlanInfo(order.getExtraInfo());
			CableDetailActivity.getPresenterDisposables(host).loadCard(order.getExtraInfo().getCardCode());
			Navigator.observe(host, CableDetailActivity.getPresenterDisposables(host).getCardState(), new CardUpdateCallback(this));
		}
		else
			checkChanges();
	}
	
	
}
