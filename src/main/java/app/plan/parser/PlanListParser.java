package app.plan.parser;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan2;
import app.contract.CarrierInfo;
import app.contract.GulhabProduct;
import app.contract.MobileCarrier;
import app.contract.ShareMode;
import app.contract.SharedPlan;
import app.contract.SubsidyPlan;
import app.contract.CartState;
import app.plan.Cart;
import app.plan.CartItem2;
import app.plan.ConnectionType;
import app.plan.DetailItem;
import app.plan.DiscountKind;
import app.plan.OrderDetail;
import app.plan.PlanInfo;
import app.plan.ProductOrder;
import app.plan.ServiceType;
import app.plan.UsageInfo;
import app.ui.PrefStore;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 상담/프리셋 요청의 공통 파서.
 * 응답 JSON 의 "{접두어}_data_{번호}" 필드를 읽어 항목 배열과 표시 문구를 구성한다.
 */
public abstract class PlanListParser extends ServerRequest {

	/** 상담/프리셋 요청 동작 종류. */
	public enum ActionType {
		/**
		 * The constructor picks the user-index key by whether the constant name contains
		 * "CONSULTING", so renaming constants changes which key is sent.
		 */
		CONSULTING_LIST, CONSULTING_VIEW, CONSULTING_SAVE, CONSULTING_MODIFY, CONSULTING_DELETE, CONSULTING_DELETE_ALL,
		CONSULTING_OVERWRITE, PRESET_LIST, PRESET_VIEW, PRESET_SAVE, PRESET_MODIFY, PRESET_DELETE, PRESET_DELETE_ALL, PRESET_SORT
	}
	/** 파라미터 접두어 구분 플래그 (ds/cb, BMC/BMCC). */
	boolean alternate;
	/** 요청 동작 종류. */
	ActionType action;

	/**
	 * 파서 생성자.
	 * @param context 컨텍스트 객체
	 * @param alternate 파라미터 접두어 구분 플래그
	 * @param action 요청 동작 종류
	 */
	public PlanListParser(Context context, boolean alternate, ActionType action) {
		// The title is built from the arguments because the superclass call must run before the
		// fields are assigned.
		super(context, ScreenTitles.getConsultingTitle(context, alternate, action));
		this.alternate = alternate;
		this.action = action;
		// 동작 종류와 플래그에 따라 사용자 인덱스 파라미터 키를 정한다.
		final String info = ((action.name().contains("CONSULTING")) ? (alternate) ? "ds" : "cb" : (alternate) ? "BMC" : "BMCC") + "_m_idx";
		// 사용자 인덱스 파라미터 추가
		addParam(info, PrefStore.getUserIndex(context));
	}

	/**
	 * 응답을 읽는다. 목록, 덮어쓰기 검색, 조회는 저장된 행마다 OrderDetail 하나를 만들고
	 * (번호, 고객명, 연락처, 메모, 통신사, 상품명, 가격, 보증금, 할부, 서명과 사진 경로), 목록의 상세 문구에는 전체 건수(total)를 담는다.
	 * 덮어쓰기 검색은 같은 고객명의 자료가 있을 때만 "Y" 이다.
	 * 저장, 수정, 삭제, 정렬은 서버의 결과와 메시지, 저장된 번호를 담는다.
	 * @param resultJSON 응답 JSON
	 * @return PlanResponse
	 */
	@Override
	public PlanResponse parseResponse(String resultJSON) {
		PlanResponse result = new PlanResponse();
		ArrayList<OrderDetail> items = null;
		String status = "N";
		String message = "";
		String detail = "0";
		String group = (action.name().contains("CONSULTING") ? (alternate ? "ds" : "cb") : (alternate ? "BMC" : "BMCC"));
		try {
			JSONObject json = new JSONObject(resultJSON);
			status = json.getString("result");
			message = json.getString("message");
			if (action == ActionType.CONSULTING_LIST || action == ActionType.CONSULTING_OVERWRITE || action == ActionType.PRESET_LIST) {
				items = new ArrayList<>();
				JSONArray list = json.getJSONArray("LIST");
				for (int i = 0; i < list.length(); i++) {
					items.add(readSavedRow(list.getJSONObject(i), group));
				}
				detail = json.getString("total");
				if (action == ActionType.CONSULTING_OVERWRITE && items.isEmpty()) {
					status = "N";
				}
			} else if (action == ActionType.CONSULTING_VIEW || action == ActionType.PRESET_VIEW) {
				items = new ArrayList<>();
				if (status.equals("Y")) {
					OrderDetail row = readSavedRow(json.getJSONObject("DATA"), group);
					// 유선 상담 조회는 저장된 주문 전체를 ProductOrder 로 되읽는다.
					items.add(!alternate && action == ActionType.CONSULTING_VIEW ? readSavedOrder(json.getJSONObject("DATA"), row, group) : row);
				}
				detail = String.valueOf(items.size());
			} else if (!json.isNull(group + "_idx")) {
				detail = json.getString(group + "_idx");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			status = "N";
			message = "메세지 파싱 실패";
		} catch (NullPointerException e) {
			status = "N";
			message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
		}
		result.setStatus(status);
		result.setMessage(message);
		result.setItems(items);
		result.setDetail(detail);
		return result;
	}

	/**
	 * 저장된 행 하나를 읽는다. 프리셋 행에는 고객명, 통신사, 번호, 정렬 값만 있다.
	 * @param row 행 JSON
	 * @param group 필드 접두어
	 * @return 저장 자료
	 * @throws JSONException json 파서 예외
	 */
	private OrderDetail readSavedRow(JSONObject row, String group) throws JSONException {
		// 모바일 상담/프리셋 행은 ReportFields 가 보낸 견적 필드를 DetailItem 으로 되읽는다.
		OrderDetail data = alternate ? DetailItem.readSaved(key -> row.optString(group + "_data_" + key)) : new OrderDetail();
		data.setOrderId(row.getString(group + "_idx"));
		data.setAddress(row.getString(group + "_data_1"));
		Carrier[] carriers = Carrier.parseCarriers(row.getString(group + "_data_4"));
		data.setCarrier(carriers[0]);
		data.setTargetCarrier(carriers[1]);
		if (!action.name().contains("CONSULTING")) {
			// 프리셋의 정렬 값은 이름 자리에 둔다 (정렬 요청이 원래 순서의 값을 보낸다).
			data.setUserName(row.getString(group + "_sort"));
		} else {
			data.setZip(row.getString(group + "_data_2"));
			data.setPhone(row.getString(group + "_data_3"));
			// 상담 행은 상품명, 가격, 보증금, 할부를 함께 저장한다 (모바일 65, 66, 67, 74: 견적의 고객명과 연락처가 상품명과 가격 자리에 / 케이블 101, 102, 105, 104).
			boolean mobile = group.equals("ds");
			data.setProductName(row.getString(group + (mobile ? "_data_65" : "_data_101")));
			data.setPrice(row.getString(group + (mobile ? "_data_66" : "_data_102")));
			data.setDeposit(row.getString(group + (mobile ? "_data_67" : "_data_105")));
			data.setInstallment(row.getString(group + (mobile ? "_data_74" : "_data_104")));
			// 서명과 사진은 있을 때만 저장된다.
			if (!row.isNull(group + "_data_sign_path")) {
				data.setDiscount(resolvePath(getContext(), row.getString(group + "_data_sign_path")));
			}
			if (!row.isNull(group + "_data_img_path")) {
				data.setMemo(resolvePath(getContext(), row.getString(group + "_data_img_path")));
			}
		}
		return data;
	}

	/**
	 * 저장된 유선 상담 하나를 ReportFields 가 보낸 필드 그대로 ProductOrder 로 읽는다: 결합(6~8: 이름, 설명, 상품명), 카드(83~85, 156, 223~226),
	 * 회선 요금제(197), 상품별 목록(인터넷 199, 와이파이 204, TV 234, 셋톱 239, 전화 244, 단말 250, CCTV 209, CCTV 단말기 216,
	 * 제휴서비스 231; 종류 249, 255; CCTV 수량 214, 230), IoT 요금제·단말·패키지 구성(165~176, 183~196), 그 밖의 값.
	 * @param json 행 JSON
	 * @param row 행의 공통 값 (고객명, 통신사, 연락처, 상품명, 가격)
	 * @param group 필드 접두어
	 * @return 저장된 주문
	 * @throws JSONException json 파서 예외
	 */
	private ProductOrder readSavedOrder(JSONObject json, OrderDetail row, String group) throws JSONException {
		String prefix = group + "_data_";
		CarrierInfo pricing = new CarrierInfo();
		pricing.setListName(json.optString(prefix + 6));
		pricing.setContent(json.optString(prefix + 7));
		pricing.setProductName(json.optString(prefix + 8));
		CardInfo card = new CardInfo();
		card.setName(json.optString(prefix + 83));
		card.setCardNumber(json.optString(prefix + 84));
		card.setInstallmentMonths(json.optInt(prefix + 85));
		card.setCardCode(json.optString(prefix + 156));
		card.setCount(json.optInt(prefix + 223));
		card.setMonthlyLimit(json.optInt(prefix + 224));
		card.setId(json.optInt(prefix + 225));
		card.setBenefitCode(json.optString(prefix + 226));
		UsageInfo[] lines = new UsageInfo[5];
		String[] lineTitles = json.optString(prefix + 197).split(",");
		for (int i = 0; i < lineTitles.length && i < lines.length; i++) {
			if (StringUtil.isEmpty(lineTitles[i])) continue;
			lines[i] = new UsageInfo();
			lines[i].setTitle(lineTitles[i]);
		}
		CartItem2[] internet = new CartItem2[Cart.capacity], wifi = new CartItem2[Cart.capacity], tv = new CartItem2[5], setTop = new CartItem2[5];
		CartItem2[] phone = new CartItem2[3], terminal = new CartItem2[3], cctv = new CartItem2[1], partner = new CartItem2[1];
		CartItem2[] cameras = new CartItem2[json.getString(prefix + 216).split(",").length];
		readConsultingItems(json, internet, 199, group);
		readConsultingItems(json, wifi, 204, group);
		readConsultingItems(json, tv, 234, group);
		readConsultingItems(json, setTop, 239, group);
		readConsultingItems(json, phone, 244, group);
		readConsultingItems(json, terminal, 250, group);
		readConsultingItems(json, cctv, 209, group);
		readConsultingItems(json, cameras, 216, group);
		// 제휴서비스는 코드와 이름만 저장된다.
		partner[0] = new CartItem2(json.getString(prefix + 231).split(",")[0], json.getString(prefix + 232).split(",")[0], "", "", 0, 0, null);
		setQuantities(cctv, json.optString(prefix + 214));
		setQuantities(cameras, json.optString(prefix + 230));
		ServiceType[] phoneTypes = new ServiceType[3], terminalTypes = new ServiceType[3];
		readEnumList(json, phoneTypes, 249, group);
		readEnumList(json, terminalTypes, 255, group);
		String mode = json.optString(prefix + 222), state = json.optString(prefix + 228);
		ProductOrder order = new ProductOrder(row.getOrderId(), row.getAddress(), row.getZip(), row.getPhone(), row.getCarrier(), row.getTargetCarrier(),
				row.getProductName(), row.getPrice(), row.getDeposit(), row.getInstallment(), "", row.getDiscount(), row.getMemo(), pricing,
				internet, wifi, phone, terminalTypes, terminal, phoneTypes, tv, setTop, cctv, cameras, partner,
				StringUtil.isEmpty(mode) ? ConnectionType.NORMAL : ConnectionType.valueOf(mode), card, lines,
				json.optInt(prefix + 157), json.optString(prefix + 158), json.optInt(prefix + 159), json.optString(prefix + 160),
				readYesNo(json, prefix + 161), readYesNo(json, prefix + 162), readYesNo(json, prefix + 163), readYesNo(json, prefix + 164),
				readYesNo(json, prefix + 227), StringUtil.isEmpty(state) ? CartState.NONE : CartState.valueOf(state), readYesNo(json, prefix + 258));
		order.setOrderId(row.getOrderId());
		order.loadSecondaryItems(json.optString(prefix + 167), json.optString(prefix + 165), json.optString(prefix + 168), json.optString(prefix + 193),
				json.optString(prefix + 191), json.optString(prefix + 169), json.optString(prefix + 166), json.optString(prefix + 170),
				json.optInt(prefix + 183), json.optInt(prefix + 184));
		order.loadPrimaryItems(json.optString(prefix + 173), json.optString(prefix + 171), json.optString(prefix + 174), json.optString(prefix + 194),
				json.optString(prefix + 192), json.optString(prefix + 175), json.optString(prefix + 172), json.optString(prefix + 176),
				json.optInt(prefix + 185), json.optInt(prefix + 186));
		order.loadDiscounts(json.optString(prefix + 190), json.optString(prefix + 189), json.optString(prefix + 196));
		order.setPayment(readSavedBundle(json, prefix, pricing, lines, row.getCarrier()));
		return order;
	}

	/**
	 * 저장된 결합 할인(ReportFields 가 보낸 106~110, 155, 198, 229, 233, 257)을 읽는다: 257 이 있으면 알뜰한 결합, 229 가 있으면
	 * 나눔 할인(SharedPlan), 155 가 있으면 총액 결합(SubsidyPlan; KT 주문은 선택·표시 목록). 회선은 197 의 요금제다.
	 * 결합 할인이 저장되지 않았거나(107 이 빔) 그 밖의 종류면 null.
	 */
	private BasePlan2 readSavedBundle(JSONObject json, String prefix, CarrierInfo pricing, UsageInfo[] lines, Carrier orderCarrier) {
		String mode = json.optString(prefix + 107), title = pricing.getTitle();
		if (StringUtil.isEmpty(mode)) return null;
		PlanInfo[] plans = new PlanInfo[lines.length];
		for (int i = 0; i < lines.length; i++) if (lines[i] != null) plans[i] = new PlanInfo(lines[i]);
		Carrier carrier = Carrier.parseCarriers(json.optString(prefix + 198))[0];
		boolean selected = "Y".equals(json.optString(prefix + 106));
		BasePlan2 plan;
		if (!StringUtil.isEmpty(json.optString(prefix + 257))) {
			GulhabProduct frugal = new GulhabProduct(plans, null, null); // its internet and wifi items: the reloaded order's (CableDetailLoader.applyToContract)
			frugal.setFrugalType(MobileCarrier.valueOf(json.optString(prefix + 257)));
			plan = frugal;
		} else if (!StringUtil.isEmpty(json.optString(prefix + 229))) {
			SharedPlan shared = new SharedPlan(carrier, title, plans, null, null);
			shared.setSelected(readIndexes(json.optString(prefix + 110)));
			String[] limits = json.optString(prefix + 229).split(",");
			for (int i = 0; i < limits.length && i < shared.getLimits().length; i++) shared.getLimits()[i] = Integer.parseInt(limits[i].trim());
			plan = shared;
		} else if (!StringUtil.isEmpty(json.optString(prefix + 155))) {
			SubsidyPlan subsidy = new SubsidyPlan(carrier, title, plans, null, null);
			if (orderCarrier == Carrier.KT) {
				subsidy.setBonusEnabled(selected);
				subsidy.setSelectedIndexes(readIndexes(json.optString(prefix + 110)));
				subsidy.setFlaggedIndexes(readIndexes(json.optString(prefix + 233)));
			} else {
				subsidy.setSelected(selected);
				subsidy.setSelectedIndex(json.optInt(prefix + 110));
			}
			subsidy.setAlternate("Y".equals(json.optString(prefix + 155)));
			plan = subsidy;
		} else return null;
		plan.setShareMode(ShareMode.valueOf(mode));
		if (plan.getShareMode() == ShareMode.CHOICE) plan.setChoiceIndex(json.optInt(prefix + 108)); // other modes send -1
		return plan;
	}

	/** "1, 3" 처럼 저장된 번호 목록을 읽는다. */
	private static HashSet<Integer> readIndexes(String list) {
		HashSet<Integer> indexes = new HashSet<>();
		for (String index : list.split(",")) if (!StringUtil.isEmpty(index.trim())) indexes.add(Integer.parseInt(index.trim()));
		return indexes;
	}

	/** 쉼표로 구분된 수량 목록을 항목마다 순서대로 넣는다. */
	private void setQuantities(CartItem2[] items, String counts) {
		String[] list = counts.split(",");
		for (int i = 0; i < items.length && i < list.length; i++) {
			if (items[i] != null && !StringUtil.isEmpty(list[i])) items[i].setQuantity(Integer.parseInt(list[i].trim()));
		}
	}

	/**
	 * 키의 값을 정수로 읽는다. 값이 비어 있으면 기본값을 반환한다.
	 * @param json json 객체
	 * @param key 문자열 키
	 * @param defaultValue 값이 비어 있을 때의 기본값
	 * @return 추출된 정수
	 */
	private int getIntOrDefault(JSONObject json, String key, int defaultValue) throws JSONException {
		String value = json.getString(key);
		return (StringUtil.isEmpty(value)) ? defaultValue : Integer.parseInt(value);
	}

	/** 키의 값을 정수로 읽는다. 값이 비어 있으면 0을 반환한다. */
	private int getIntOrZero(JSONObject json, String key) throws JSONException {
		String value = json.getString(key);
		return (StringUtil.isEmpty(value)) ? 0 : Integer.parseInt(value);
	}

	/**
	 * 항목마다 5개씩 연속된 필드를 읽어 start 부터 end 앞까지의 배열 칸을 채운다.
	 * @param json 응답 JSON 객체
	 * @param items 수신 자료의 배열
	 * @param param 첫 필드 번호
	 * @param start 시작 인덱스
	 * @param end 종료 인덱스
	 * @param group 필드 접두어
	 * @throws JSONException json 파서 예외
	 */
	private void readItemRange(JSONObject json, CartItem2[] items, int param, int start, int end, String group)
			throws JSONException {
		for (int i = start; i < end; i++) {
			// Each item takes five consecutive field numbers counted from start. For example, with
			// param 10 and start 2, item 2 reads fields 10 to 14 and item 3 reads fields 15 to 19.
			int inc = (i - start) * 5;
			String key1 = group + "_data_" + (param + inc);
			String key2 = group + "_data_" + (param + inc + 1);
			String key3 = group + "_data_" + (param + inc + 2);
			String key4 = group + "_data_" + (param + inc + 3);
			String key5 = group + "_data_" + (param + inc + 4);
			items[i] = new CartItem2(json.getString(key1), json.getString(key2),
					json.getString(key3), json.getString(key4),
					getIntOrZero(json, key5), getIntOrZero(json, key5), null);
		}
	}

	/**
	 * 연속된 5개 필드에 쉼표로 구분되어 담긴 목록을 읽어 항목 배열을 채운다.
	 * 시작 번호가 204 인 경우에만 "_data_256" 필드의 옵션을 함께 읽는다.
	 * @param json 응답 JSON 객체
	 * @param items 수신 자료의 배열
	 * @param param 첫 필드 번호
	 * @param group 필드 접두어
	 * @throws JSONException json 파서 예외
	 */
	private void readConsultingItems(JSONObject json, CartItem2[] items, int param, String group) throws JSONException {
		String key1 = group + "_data_" + param;
		String key2 = group + "_data_" + (param + 1);
		String key3 = group + "_data_" + (param + 2);
		String key4 = group + "_data_" + (param + 3);
		String key5 = group + "_data_" + (param + 4);
		String dataList1 = json.getString(key1);
		String dataList2 = json.getString(key2);
		String dataList3 = json.getString(key3);
		String[] deviceList = dataList1.split(",");
		String[] contractList = dataList2.split(",");
		String[] planList = dataList3.split(",", -1);
		// Limiting the split to the plan count keeps trailing empty entries. For example, "100,,"
		// with limit 3 gives three entries instead of one. Any extra commas stay inside the last
		// entry.
		String[] feeList = json.getString(key4).split(",", planList.length);
		String[] discountList = json.getString(key5).split(",", planList.length);
		// Field 256 is read on every call, so it must be present even when param is not 204.
		// getString throws when the key is absent.
		String[] optionList = json.getString(group + "_data_256").split(",");
		CartItem2 item;
		// The device count drives the loop, so the contract list and items must have at least that
		// many entries.
		for (int i = 0; i < deviceList.length; i++) {
			// An empty or "0" plan value becomes an empty string.
			String inputPrice =
					(i < planList.length) ? (!StringUtil.isEmpty(planList[i]) && !planList[i].equals("0")) ? planList[i] : "" : "";
			String inputFee = ((i >= feeList.length) ? "" : feeList[i]);
			String inputDiscount =
					(i < discountList.length) ? (!StringUtil.isEmpty(discountList[i])) ? discountList[i] : "0" : "0";
			String inputRate0 =
					(i < discountList.length) ? (!StringUtil.isEmpty(discountList[i])) ? discountList[i] : "0" : "0";
			String inputRate1 = (param == 204 && i < optionList.length && !StringUtil.isEmpty(optionList[i])) ?
					optionList[i] : null;
			// A non-numeric discount throws NumberFormatException, and an unknown option code
			// makes valueOf throw.
			item = new CartItem2(deviceList[i], contractList[i], 0, inputPrice, inputFee, Integer.parseInt(inputDiscount),
					Integer.parseInt(inputRate0), (inputRate1 == null) ? null : DiscountKind.valueOf(inputRate1));
			items[i] = item;
		}
	}

	/**
	 * 쉼표로 구분된 코드 목록을 열거형 배열로 변환한다. 빈 값은 null 로 둔다.
	 * @param json 응답 JSON 객체
	 * @param list 결과 배열
	 * @param param 필드 번호
	 * @param group 필드 접두어
	 * @throws JSONException json 파서 예외
	 */
	private void readEnumList(JSONObject json, ServiceType[] list, int param, String group) throws JSONException {
		String key1 = group + "_data_" + param;
		String dataList1 = json.getString(key1);
		String[] inputList = dataList1.split(",");
		// split drops trailing empty entries, so the slots after the last non-empty code are left
		// unchanged.
		for (int i = 0; i < inputList.length; i++) {
			list[i] = (StringUtil.isEmpty(inputList[i])) ? null : ServiceType.valueOf(inputList[i]);
		}
	}

	/**
	 * 이름과 수량 목록으로 "이름 수량대" 요약 문구를 구성한다. 수량이 0 이하인 항목은 제외한다.
	 *
	 * @param group    앞에 붙일 문구
	 * @param dataList 쉼표로 구분된 이름 목록
	 * @param countList 쉼표로 구분된 수량 목록
	 * @param suffix 뒤에 붙일 추가 문구
	 * @return 사용자에게 표시할 라벨
	 */
	private String buildCountSummary(String group, String dataList, String countList, String suffix) {
		// 사용자에게 표시할 라벨
		StringBuilder builder = new StringBuilder();
		String[] inputList = dataList.split(",");
		String[] offSetList = countList.split(",");
		for (int i = 0; i < inputList.length; i++) {
			// Every non-empty name needs a numeric count at the same position. For example, group
			// "G", names "A,B", counts "2,0" and extra "x" give "G (A 2대), x".
			if (!StringUtil.isEmpty(inputList[i]) && Integer.parseInt(offSetList[i]) > 0) {
				if (builder.length() > 0) {
					builder.append(", ");
				}
				builder.append(inputList[i]).append(" ").append(offSetList[i]).append("대");
			}
		}
		// 앞 문구, 수량 요약, 추가 문구를 이어 붙인다.
		return group + ((builder.toString().length() > 0) ? " (" + builder.toString() + ")" : "") +
				((!StringUtil.isEmpty(suffix)) ? ", " + suffix : "");
	}

	/**
	 * 이름과 메모 목록을 이어 붙인다.
	 * 1. 이름이 있으면 "이름 (메모)" 형태로, 쉼표로 구분한다.
	 * 2. 이름이 비어 있으면 메모만 붙인다.
	 * @param nameList 이름 배열
	 * @param memoList 메모 배열
	 * @return 연결된 라벨
	 */
	private String joinWithNotes(String[] nameList, String[] memoList) {
		// 이름과 메모를 이어 붙인 라벨
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < nameList.length; i++) {
			if (!StringUtil.isEmpty(nameList[i])) {
				if (builder.length() > 0) {
					builder.append(", ");
				}
				builder.append(nameList[i]);
				if (memoList.length > i && !StringUtil.isEmpty(memoList[i])) {
					builder.append(" (").append(memoList[i]).append(")");
				}
			} else {
				// A memo without a name is appended with no comma before it.
				if (memoList.length > i && !StringUtil.isEmpty(memoList[i])) {
					builder.append(memoList[i]);
				}
			}
		}
		return builder.toString();
	}

	/**
	 * 키의 값이 "Y" 인지 확인한다.
	 * @param json json 객체
	 * @param group_data 필드 키
	 * @return 값이 "Y" 이면 true
	 * @throws JSONException json 파서 예외
	 */
	private boolean readYesNo(JSONObject json, String group_data) throws JSONException {
		return json.getString(group_data).equals("Y");
	}

	/**
	 * 주소를 전체 주소로 변환한다. "/" 로 시작하는 경로에는 앱의 주소 접두어를 붙인다.
	 *
	 * @param context 컨텍스트 객체
	 * @param url url 주소
	 * @return 변경된 url
	 */
	private String resolvePath(Context context, String url) {
		if (StringUtil.isEmpty(url)) {
			return StringUtil.toFullUrl(context, url);
		} else if (!url.startsWith("/")) {
			return StringUtil.toFullUrl(context, url);
		} else {
			return StringUtil.toFullUrl(context, ScreenTitles.getAppPrefix(getContext()) + url);
		}
	}

	/**
	 * "이름 (코드,연도)" 형태로 문구를 조합함. 이름이 비어 있으면 빈 문자열을 반환한다.
	 *
	 * @param name name
	 * @param code code
	 * @param year year
	 * @return 조합된 문구
	 */
	private String formatLabel(String name, String code, String year) {
		String label;
		if (StringUtil.isEmpty(name)) {
			label = "";
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append(name).append(" (").append(code);
			// year must not be null. For example, name "N", code "C" and year "Y" give "N (C,Y)",
			// and an empty year gives "N (C)".
			if (year.length() != 0) {
				builder.append(",").append(year);
			}
			label = builder.append(")").toString();
		}
		return label;
	}

	/** 단말 목록 문구를 구성한다. LTE-M 단말에는 트래커 항목만, 그 외 단말에는 나머지 항목을 붙인다. */
	private String buildDeviceList(String[] deviceList, String[] linkList) {
		// Splitting an empty string yields one empty entry, which is treated as no devices.
		if (deviceList.length == 1 && StringUtil.isEmpty(deviceList[0])) {
			return "";
		}
		StringBuilder enoughData = new StringBuilder();
		for (String input : linkList) {
			// Every link entry containing the tracker label is concatenated with no separator.
			if (input.contains("삼성 Smart Things 트래커")) {
				enoughData.append(input);
			}
		}
		List<String> wantList = new ArrayList<>();
		Collections.addAll(wantList, linkList);
		// Only the first entry exactly equal to the label is removed. Entries that merely contain
		// it stay.
		wantList.remove("삼성 Smart Things 트래커");
		StringBuilder builder = new StringBuilder();
		for (String input : deviceList) {
			if (input.contains("null")) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(input);
			if (input.contains("LTE-M")) {
				builder.append(" (").append(enoughData).append(")");
			} else {
				builder.append(" (");
				for (int i = 0; i < wantList.size(); i++) {
					if (!StringUtil.isEmpty(wantList.get(i))) {
						builder.append(wantList.get(i));
					}
					// A comma follows every entry except the last, including empty ones.
					builder.append((i < wantList.size() - 1) ? "," : "");
				}
				builder.append(")");
			}
		}
		return builder.toString();
	}

}
