/*
 * Parses search replies in one of two shapes chosen by SearchMode. SEARCH expects an object whose
 * LIST holds voucher groups. Each group's own LIST is an array of arrays of plan objects,
 * flattened into PriceCalculator instances and paired with a Voucher in a VoucherWrapper.
 * SEARCH_SETTING_DALMELIN expects a top-level array in which each element fills one Voucher with a
 * full plan and a 5G plan. Both modes put their results into an untyped item list on the
 * PlanResponse.
 */
package app.plan.parser;

import app.carrier.Carrier;
import app.plan.DeviceType;
import app.plan.PriceCalculator;
import app.plan.Voucher;
import app.plan.VoucherWrapper;
import app.ui.ScreenTitles;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SearchResponseParser extends ServerRequest {

	public enum SearchMode {
		SEARCH,
		SEARCH_SETTING_DALMELIN
	}

	public enum PlanPriority {
		HIGH,
		LOW,
		MANUAL
	}

	public SearchResponseParser(Context cxt, SearchMode type) {
		super(cxt, ScreenTitles.getSearchTitle(cxt, type));
		this.requestType = type;
	}

	SearchMode requestType;

	/**
	 * Any failure of getInt, such as a missing key or a value it cannot read as a number, gives 0.
	 * The price fields are therefore optional, while the fields read with getString are required.
	 */
	private int getIntOrZero(JSONObject dictionary, String key) {
		int value = 0;
		try {
			value = dictionary.getInt(key);
		} catch (Exception e) {
			// non-existent
		}
		return value;
	}

	private PriceCalculator parsePlan(JSONObject plan) throws JSONException {

		String industryId = plan.getString("MK_idx");
		String deviceId = plan.getString("MD_idx");
		String deviceName = plan.getString("PS_name");
		// A null or missing MD_model becomes "" instead of failing the plan.
		String deviceModel = plan.isNull("MD_model") ? "" : plan.getString("MD_model");
		DeviceType deviceType = DeviceType.fromCode(plan.getString("MD_type"));
		int devicePrice = getIntOrZero(plan, "MD_release_price");
		int deviceSubsidy = getIntOrZero(plan, "TD_open_subsidy");
		int planMinPrice = getIntOrZero(plan, "P_plan_price_choice25");
		int planBasePrice = getIntOrZero(plan, "P_plan_price_24month");
		String planId = plan.getString("P_idx");
		String planName = plan.getString("P_plan_name");
		int planPrice = getIntOrZero(plan, "P_plan_price");
		int promoGong = getIntOrZero(plan, "promoGongsiPrice");
		int promoChoice = getIntOrZero(plan, "promoChoicePrice");

		PriceCalculator result = new PriceCalculator(industryId, deviceId, deviceName, deviceModel, deviceType, devicePrice, deviceSubsidy, planMinPrice, planBasePrice, planId, planName, planPrice, promoGong, promoChoice);
		return result;
	}

	private VoucherWrapper parsePlanGroup(JSONObject rawVoucher) throws JSONException {

		Carrier[] carriers = Carrier.parseCarriers(rawVoucher.getString("tk_idx"));
		Carrier exclusiveCarrier = carriers[0];
		Carrier nonExclusiveCarrier = carriers[1];
		Voucher voucher = new Voucher(exclusiveCarrier, nonExclusiveCarrier);

		ArrayList<PriceCalculator> plans = new ArrayList<PriceCalculator>();
		JSONArray rawPlans = rawVoucher.getJSONArray("LIST");

		// The inner arrays are flattened in order, so LIST [[a,b],[c]] gives plans [a,b,c] and the
		// grouping is lost.
		for (int indx = 0; indx < rawPlans.length(); indx++) {
			JSONArray rawPlan = rawPlans.getJSONArray(indx);

			for (int indx2 = 0; indx2 < rawPlan.length(); indx2++)
				plans.add(parsePlan(rawPlan.getJSONObject(indx2)));
		}

		return new VoucherWrapper(voucher, plans);
	}


	@Override
	public PlanResponse parseResponse(String json) {
		PlanResponse response = new PlanResponse();
		ArrayList<Object> plansOrNull = null;

		String status = "N";
		// The message starts as the parse-failure text and is cleared only when parsing finishes
		// without an exception.
		String message = "메세지 파싱 실패";
		try {
			if (requestType == SearchMode.SEARCH) {
				// Get general 'list' of products.
				JSONObject dictionary = new JSONObject(json);

				JSONArray rawVouchers = dictionary.getJSONArray("LIST");

				plansOrNull = new ArrayList<Object>();
				for (int indx = 0; indx < rawVouchers.length(); indx++) {
					plansOrNull.add(parsePlanGroup(rawVouchers.getJSONObject(indx)));
				}
			} else if (requestType == SearchMode.SEARCH_SETTING_DALMELIN) {
				// This mode parses the body as a top-level array, not as an object.
				JSONArray rawVouchers = new JSONArray(json);
				plansOrNull = new ArrayList<Object>();
				// Voucher with 2 Plans
				for (int indx = 0; indx < rawVouchers.length(); indx++) {
					JSONObject rv = rawVouchers.getJSONObject(indx);
					Carrier[] carriers = Carrier.parseCarriers(rv.getString("tk_idx"));
					Carrier exclusiveCarrier = carriers[0];
					Carrier nonExclusiveCarrier = carriers[1];
					Voucher voucher = new Voucher(exclusiveCarrier, nonExclusiveCarrier);

					int planPrice = getIntOrZero(rv, "P_plan_price");
					voucher.setFull(rv.getString("P_idx"), rv.getString("P_plan_name"), rv.getString("P_tel"), rv.getString("P_sms"), rv.getString("P_lte"), DeviceType.fromCode(rv.getString("P_type")), planPrice, false);
					// The 5G price uses getInt directly, so a missing or non-numeric
					// P_plan_price5G throws and fails the whole response, whereas P_plan_price
					// falls back to 0.
					voucher.set(rv.getString("P_idx5G"), rv.getString("P_plan_name5G"), rv.getString("P_tel5G"), rv.getString("P_sms5G"), rv.getString("P_lte5G"), DeviceType.fromCode(rv.getString("P_type5G")), rv.getInt("P_plan_price5G"));

					plansOrNull.add(voucher);
				}
			}

			status = "Y";
			message = "";
		} catch (JSONException e) {
			// Status stays "N", and the items hold whatever was added before the failure. The
			// message becomes the server's message if it can be read; otherwise it keeps the
			// parse-failure default.
			e.printStackTrace();
			try {
				JSONObject dictionary = new JSONObject(json);
				message = dictionary.getString("message");
			} catch (JSONException e1) {
				// Do nothing
			} catch (NullPointerException e1) {

			}
		} catch (NullPointerException e) {
			// A NullPointerException leaves status "N" and reports the fixed connection-failure
			// text.
			message = "서버와의 연결에 실패하였습니다.\n" +
					"네트워크 연결 상태를 확인해주세요.";
		}

		response.setStatus(status);
		response.setMessage(message);
		response.setItems(plansOrNull);

		return response;
	}

}
