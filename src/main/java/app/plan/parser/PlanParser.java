/*
 * Turns a server reply in JSON into a PlanResponse whose items depend on the ListType fixed at
 * construction. Each branch reads the top-level "LIST" array: plan rows become UsageInfo, group
 * rows become ProfileInfo, and the detail view builds one PlanInfo from the first row only. Status
 * becomes "Y" only when at least one item was built. If any required key is missing, the text is
 * parsed again to pick up the server's own top-level "result" and "message".
 */
package app.plan.parser;

import app.plan.AgeGroup;
import app.plan.DeviceType;
import app.plan.PlanInfo;
import app.plan.ProfileInfo;
import app.plan.UsageInfo;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlanParser extends ServerRequest {

	/**
	 * Picks the parseResponse branch and the item class: DALMELIN_LIST gives UsageInfo per row,
	 * DALMELIN_VIEW gives a single PlanInfo, GROUP_LIST gives ProfileInfo per row.
	 */
	public enum ListType {
		/** 요금제 목록에서 사용 */
		DALMELIN_LIST,
		/** 요금제 조회에서 사용 */
		DALMELIN_VIEW,
		/** 요금제 그룹 목록 */
		GROUP_LIST
	}
	
    /**
     * If this is null, no branch runs, items stays null and status ends as "N".
     */
    ListType listType;
	
	/**
	 * true면 요금제 조회 시 지원금 관련 필드를 파싱하지 않는다.
	 */
	boolean compact;

	/** 
	 * 생성자. 
	 * @param context
	 */
	public PlanParser(Context context, ListType listType, boolean comapct) {
		// The same listType and compact values that steer parsing also choose the title handed to
		// ServerRequest.
		super(context, ScreenTitles.getDalmelinTitle(context, listType, comapct));
		
		this.listType = listType;
		this.compact = comapct;
	}

	/**
	 * 주어진 요금제 조회, 목록 조회, 요금제 그룹 목록 결과 JSON을 파싱한다.
	 * @param resultJSON JSON
	 * @return PlanResponse
	 */
	@Override
	public PlanResponse parseResponse(String resultJSON) {

		PlanResponse result = new PlanResponse();
		ArrayList items = null;
		String status = "N";
		String message = "";
		
		// The final catch sets this to the parse-failure text, so this default text reaches the
		// response only through the NullPointerException path.
		String errorMsg = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";

		try {
			// A missing required key throws JSONException partway through a loop. Rows added
			// before it stay in items and are still returned.
			JSONObject json = new JSONObject(resultJSON);

	        if (listType == ListType.DALMELIN_LIST) {
	        	items = new ArrayList(); 
	        	JSONArray arrItem = json.getJSONArray("LIST");
	        	
	            for (int i = 0; i < arrItem.length(); i++) {
	            	JSONObject obj = arrItem.getJSONObject(i);
					UsageInfo planInfo = new UsageInfo();
					
					planInfo.setPlanId(obj.getString("P_idx"));
		            planInfo.setGroupId(obj.getString("pg_idx"));
		            planInfo.setGroupName(obj.getString("PG_name"));
		            planInfo.setPlanName(obj.getString("P_plan_name"));
		            planInfo.setCallInfo(obj.getString("P_tel"));
		            planInfo.setSmsInfo(obj.getString("P_sms"));
		            planInfo.setDataInfo(obj.getString("P_lte"));
		            // Marked as custom when the plan name contains either keyword; the view branch
		            // applies the same test to setUnlimited.
		            planInfo.setCustomPlan(planInfo.getPlanName().contains("맞춤형") || planInfo.getPlanName().contains("선택형"));
		            // Any failure reading or mapping P_type falls back to PHONE4G.
		            try { planInfo.setDeviceType(DeviceType.fromCode(obj.getString("P_type"))); } catch (Exception e) { planInfo.setDeviceType(DeviceType.PHONE4G); }
		            
		            try {
		            	// valueOf needs the exact constant name, so an unknown or missing value
		            	// becomes NONE.
		            	planInfo.setAgeGroup(AgeGroup.valueOf(obj.getString("P_logAgeType")));
		            } catch (Exception e) {
		            	planInfo.setAgeGroup(AgeGroup.NONE);
		            }

		            String price = obj.getString("P_plan_price");
		            // An empty price maps to 0. Any other text goes through parseAmount,
		            // as in the detail branch.
		            planInfo.setPrice(parseAmount(price));

		            int order = 0;
		            try {
		            	// A missing or non-numeric P_order gives 0, e.g. "3" gives 3 and "" gives
		            	// 0.
		            	order = Integer.parseInt(obj.getString("P_order"));
		            } catch (Exception e) {
		            	order = 0;
		            }
		            planInfo.setOrder(order);

		            items.add(planInfo);		                
	            }
	        } else if (listType == ListType.GROUP_LIST) {
	        	items = new ArrayList(); 
	        	JSONArray arrItem = json.getJSONArray("LIST");
	        	
	            for (int i = 0; i < arrItem.length(); i++) {
	            	JSONObject obj = arrItem.getJSONObject(i);
					ProfileInfo packageInfo = new ProfileInfo();
					
					packageInfo.setAddress(obj.getString("PG_idx"));
					packageInfo.setName(obj.getString("PG_name"));
					// A JSON null PG_order leaves the age unset.
					if (!obj.isNull("PG_order"))
						packageInfo.setAge(Integer.parseInt(obj.getString("PG_order")));

					items.add(packageInfo);
	            }
	        } else if (listType == ListType.DALMELIN_VIEW) {
	        	// 요금제 조회 시 사용되는 요금제 클래스
	        	items = new ArrayList();
	        	JSONArray arrItem = json.getJSONArray("LIST");
	        	// An empty LIST leaves items empty, so status ends as "N".
	        	if (arrItem.length() > 0) {
		            JSONObject obj = arrItem.getJSONObject(0);
	
	            	PlanInfo packageInfo = new PlanInfo(); 
	            	// In compact mode the subsidy and date fields keep PlanInfo's defaults.
	            	// Otherwise TD_open_subsidy and MD_gongsi_date are required, while the other
	            	// keys map JSON null to 0 or "".
	            	if (!compact) {
	                	packageInfo.setFee5g(parseAmount(obj.getString("TD_open_subsidy")));
	                	packageInfo.setFeeLte(obj.isNull("TD_open_subsidy2") ? 0 : parseAmount(obj.getString("TD_open_subsidy2")));
	                	packageInfo.setTagValue(obj.getString("MD_gongsi_date"));
	                	packageInfo.setTrendOpenSubsidy(obj.isNull("TD_trend_open_subsidy") ? 0 : parseAmount(obj.getString("TD_trend_open_subsidy")));
	                	packageInfo.setTrendOpenSubsidy2(obj.isNull("TD_trend_open_subsidy2") ? 0 : parseAmount(obj.getString("TD_trend_open_subsidy2")));
	                	packageInfo.setTransDate(obj.isNull("MD_trans_date") ? "" : obj.getString("MD_trans_date"));
					}

	            	try {
	            		// P_info_simple is optional; if it is missing, the summary stays unset.
	            		packageInfo.setSummary(obj.getString("P_info_simple"));
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            	
	            	packageInfo.setTitle(obj.getString("P_idx"));
	            	// Unlike the list branch, no default is applied here.
	            	packageInfo.setPlanType(DeviceType.fromCode(obj.getString("P_type")));
		            try {
		            	packageInfo.setNetwork(AgeGroup.valueOf(obj.getString("P_logAgeType")));
	            	} catch (Exception e) {
	            		packageInfo.setNetwork(AgeGroup.NONE);
	            	}
	            	packageInfo.setGroupId(obj.getString("pg_idx"));
	            	packageInfo.setGroupName(obj.getString("PG_name"));
	            	try {
	            		// True only when the value equals "순액" exactly; a missing key gives false.
	            		packageInfo.setPureType(obj.getString("P_pure_type").equals("순액"));
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            		packageInfo.setPureType(false);
	            	}
	            	packageInfo.setPlanName(obj.getString("P_plan_name"));
	            	packageInfo.setLevel(parseAmount(obj.getString("P_plan_price")));
	            	packageInfo.setDataText(obj.getString("P_lte"));
	            	packageInfo.setSmsText(obj.getString("P_sms"));
	            	
	            	String call = obj.getString("P_tel");
	            	// Strips the wireless label and keeps the text after the first space. "유무선
	            	// 무제한" becomes "유 무제한" and then "무제한". "무선300분" becomes "300분", where indexOf
	            	// gives -1 and substring(0) keeps the whole string.
	            	if (call.contains("무선")) {
	            		call = call.replace("무선", "");
	            		call = call.substring(call.indexOf(" ") + 1);
	            	}
	            	if (call.contains("유무선")) {
	            		call = call.replace("유무선", "");
	            		if (call.contains(" ")) {
	            			call = call.substring(call.indexOf(" ") + 1);
	            		}
	            	}
	            	packageInfo.setMinutesText(call);
	            	
	            	packageInfo.setUnlimited(packageInfo.getPlanName().contains("맞춤형") || packageInfo.getPlanName().contains("선택형"));
	            	
	            	// These price keys are required; an empty value parses to 0.
	            	packageInfo.setFee12Months(parseAmount(obj.getString("P_plan_price_12month")));
	            	packageInfo.setFee24Months(parseAmount(obj.getString("P_plan_price_24month")));
	            	packageInfo.setFee30Months(parseAmount(obj.getString("P_plan_price_30month")));
	            	packageInfo.setFee36Months(parseAmount(obj.getString("P_plan_price_36month")));
	            	packageInfo.setBaseValue(parseAmount(obj.getString("P_plan_price_choice25")));
	            	packageInfo.setDetail(obj.getString("P_info"));
	            	packageInfo.setBasePrice(parseAmount(obj.getString("P_plan_realPrice")));
	            	packageInfo.setRegisterDate(obj.getString("P_regi_date"));

		            int order = 0;
		            try {
		            	order = Integer.parseInt(obj.getString("P_order"));
		            } catch (Exception e) {
		            	order = 0;
		            }
	            	packageInfo.setSortOrder(order);
	
		            items.add(packageInfo);
	        	}
	        }

	        // A well-formed reply with an empty LIST still yields "N", with an empty message.
	        if (items != null && !items.isEmpty())
	        	status = "Y";
	        else
	        	status = "N";
	        
		} catch (JSONException e) {
			e.printStackTrace();
			errorMsg = "메세지 파싱 실패";
        
	        try {
	        	// Re-reads the whole text so a server error reply without LIST still passes its
	        	// own result and message through. Any partial items are kept.
	        	JSONObject json = new JSONObject(resultJSON);
	        	
	        	status = json.getString("result");
	        	message = json.getString("message");
	        } catch (JSONException je) {
	        	// 예기치않은 오류
	        	message = errorMsg;
	        	// Neither parse worked, so the parse-failure text is returned.
	        	status = "N";
	        }
		} catch (NullPointerException e) {
			message = errorMsg;
			status = "N";
		}

		result.setStatus(status);
		result.setMessage(message);
		// Items may be null when listType is null, or hold partial rows after a JSONException.
		result.setItems(items);
		
		return result;
	}
	
	/**
	 * Empty text gives 0 and a plain integer such as "45000" gives 45000. Text that parseInt
	 * rejects goes to StringUtil.extractNumber, and a -1 from it becomes 0.
	 */
	private int parseAmount(String amount) {
		if (StringUtil.isEmpty(amount))
			return 0;
		
		try {
			return Integer.parseInt(amount);
		} catch (Exception e) {
			// 숫자 형식이 아니면 문자열에서 숫자를 추출한다.
		}
		
		int number = StringUtil.extractNumber(amount);
		return (number == -1) ? 0 : number;
	}
}
