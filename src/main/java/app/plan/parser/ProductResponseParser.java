/*
 * Turns the server's product JSON into a PlanResponse whose status, message and Plan list depend
 * on the RequestType fixed at construction. parseResponse reads a LIST array of products, a single
 * LIST object, or only a result and message pair. It hands each product object to parseProduct,
 * which maps many server keys onto Plan setters and builds nested service, notice, banner and form
 * arrays. The carrier key built in the constructor is stamped onto every FormItem that
 * parseProduct creates.
 */
package app.plan.parser;

import android.content.Context;

import app.carrier.Carrier;
import app.model.Plan;
import app.model.Plan.DiscountType;
import app.model.ProductType;
import app.model.ServiceItem;
import app.plan.BannerItem;
import app.plan.DiscountType2;
import app.plan.FormItem;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProductResponseParser extends ServerRequest {

	RequestType requestType;
	/**
	 * The constructor overwrites this, so the SKT default is only what the field holds before the
	 * constructor body runs.
	 */
	private String carrierKey = Carrier.SKT.getCode();

	public enum RequestType {
		LIST, DETAIL_DATA, CHECK_VALVORIA
	}

	public ProductResponseParser(final Context ctx, final RequestType requestType, final Carrier exclusiveCarrier, final Carrier nonExclusiveCarrier) {
		super(ctx, ScreenTitles.getDetailDataTitle(ctx, requestType));
		this.requestType = requestType;
		// Example: with both carriers set, the key is "A_B" from their codes; with only the
		// exclusive one it is "A"; with a null exclusive carrier it is "", whatever the other
		// carrier is.
		carrierKey = (exclusiveCarrier != null) ?
				((nonExclusiveCarrier != null) ? exclusiveCarrier.getCode() + "_" + nonExclusiveCarrier.getCode() : exclusiveCarrier.getCode()) : "";
	}

	@Override
	public PlanResponse parseResponse(String json) {
		String status = "N";
		String message = null;
		ArrayList<Plan> plansOrNull = null;
		ArrayList<Plan> plansOrNull2 = null;

		PlanResponse response = new PlanResponse();
		try {
			JSONObject dictionary = new JSONObject(json);

			ArrayList<Plan> plans = new ArrayList<Plan>();
			// Both variables point at the same list once the JSON object is built. On a later
			// JSONException the items returned are the products parsed before the failure. If the
			// string itself cannot be read as an object, the items stay null.
			plansOrNull = plans;
			plansOrNull2 = plans;
			if (requestType == RequestType.LIST) {
				// Get general 'list' of products.
				JSONArray list = dictionary.getJSONArray("LIST");
				for (int indx = 0; indx < list.length(); indx++) {
					plans.add(parseProduct(list.getJSONObject(indx)));
				}

				// In LIST mode the message carries the BASE_SELECT value rather than a readable
				// text.
				message = dictionary.getString("BASE_SELECT");
				status = "Y";
			} else if (requestType == RequestType.DETAIL_DATA) {
				// Get 1 product in 'detail' form.
				plans.add(parseProduct(dictionary.getJSONObject("LIST")));
				status = "Y";
				message = "";
			} else {
				String result = dictionary.getString("result");
				message = dictionary.getString("message");
				status = result;
			}
		} catch (JSONException e) {
			plansOrNull = plansOrNull2;
			e.printStackTrace();
			// Reparses the body so that an error reply without the expected LIST shape can still
			// deliver its result and message. If those keys are missing too, status stays "N" and
			// a fixed parse-failure message is used.
			try {
				JSONObject dictionary = new JSONObject(json);
				String result = dictionary.getString("result");
				message = dictionary.getString("message");
				status = result;
			} catch (JSONException e1) {
				e1.printStackTrace();
				message = "메세지 파싱 실패";
			}
		} catch (NullPointerException e) {
			message = "서버와의 연결에 실패하였습니다.\n" +
					"네트워크 연결 상태를 확인해주세요.";
		}

		response.setStatus(status);
		response.setMessage(message);
		response.setItems(plansOrNull);

		return response;
	}

	/**
	 * Any parse failure, whether null, blank, decimal or out-of-int-range text, yields 0, so
	 * callers cannot tell a real zero from a bad value.
	 */
	protected int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Throws JSONException when a required key is missing. RD_simpleTitle, RD_category,
	 * RD_kind_discount, explainList, noticeList and monthPriceList may be absent or unusable and
	 * fall back to defaults. monthList and guideBookList are required.
	 */
	protected Plan parseProduct(JSONObject product) throws JSONException {
		Plan plan = new Plan();

		plan.setTitle(product.getString("RD_idx"));
		plan.setDescription(product.getString("RD_title"));
		if (!(product.isNull("RD_simpleTitle"))) {
			plan.setSubtitle(product.getString("RD_simpleTitle"));
		}

		// Only a missing RD_category key falls back to TYPE_NULL; an unknown label is left to
		// fromLabel.
		ProductType productType = ProductType.TYPE_NULL;
		try {
			productType = ProductType.fromLabel(product.getString("RD_category"));
		} catch (JSONException e) {
			// Use default value
		}
		plan.setProductType(productType);
		plan.setPeriod(parseIntOrZero(product.getString("RD_discount")));

		DiscountType discountType = DiscountType.PRICE;
		try {
			// valueOf needs the exact enum constant name. Any other text, or a missing key, leaves
			// PRICE.
			discountType = DiscountType.valueOf(product.getString("RD_kind_discount"));
		} catch (JSONException | IllegalArgumentException e) {
			// Use default value
		}
		plan.setDiscountType(discountType);

		plan.setRank(parseIntOrZero(product.getString("RD_keepMonth")));

		String detail = product.getString("ins_idx");
		// An ins_idx of "0" means no detail and is stored as null.
		plan.setDetail(detail.equals("0") ? null : detail);

		plan.setTag(product.getString("fd_option_num"));
		// Only an exact "Y" counts as true, so "y", "N" or "" all give false.
		plan.setSelected(product.getString("RD_isOpenSubsidy").equals("Y"));
		plan.setEnabled(product.getString("RD_isPriceChoice").equals("Y"));

		plan.setBenefit(StringUtil.toImageUrl(getContext(), product.getString("RD_subImg_path")));

		JSONArray months = product.getJSONArray("monthList");
		int[] idList = new int[months.length()];
		for (int indx = 0; indx < months.length(); indx++) {
			idList[indx] = parseIntOrZero(months.getString(indx));
		}
		plan.setIdList(idList);

		// Example: "24" gives 24; "0" or unparsable text falls back to the first monthList entry,
		// so ["12","24"] gives 12. That fallback needs monthList to be non-empty. The same value
		// feeds both version and display order.
		int version = parseIntOrZero(product.getString("RD_baseSelectMonth"));
		if (version == 0) {
			version = idList[0];
		}
		plan.setVersion(version);
		plan.setDisplayOrder(version);

		plan.setGuide(StringUtil.toImageUrl(getContext(), product.getString("RD_formImg_path")));

		// Parse ServiceItems for plan
		if (!(product.isNull("explainList"))) {
			JSONArray services = product.getJSONArray("explainList");
			ServiceItem[] parsedServices = new ServiceItem[services.length()];
			for (int indx = 0; indx < services.length(); indx++) {
				ServiceItem item = new ServiceItem();
				// An entry that is not an object, or an object without RE_explain, falls to the
				// outer catch, which reads the entry as a plain string. A missing or unknown
				// RE_condition gives ALWAYS.
				try {
					item.setName(services.getJSONObject(indx).getString("RE_explain"));
					try {
						item.setAvailability(ServiceItem.Availability.valueOf(
								services.getJSONObject(indx).getString("RE_condition")
						));
					} catch (Exception e) {
						item.setAvailability(ServiceItem.Availability.ALWAYS);
					}
				} catch (Exception e) {
					// Entry is a plain string
					item.setName(services.getString(indx));
					item.setAvailability(ServiceItem.Availability.ALWAYS);
				}
				parsedServices[indx] = item;
			}
			plan.setServices(parsedServices);
		}

		plan.setNotice(product.getString("RD_joinMonth"));
		plan.setMinAge(parseIntOrZero(product.getString("RD_pssb_minPrice")));
		plan.setMaxAge(parseIntOrZero(product.getString("RD_pssb_maxPrice")));
		plan.setBasePrice(parseIntOrZero(product.getString("RD_basic_price")));
		plan.setCaption(product.getString("RD_rate_discount"));
		plan.setFooter(product.getString("RD_period_text"));
		plan.setNote(product.getString("RD_period_after_text"));
		plan.setServiceName(product.getString("RD_simple_product_content"));
		plan.setLabel(product.getString("RD_program_benefits"));
		plan.setHint(product.getString("RD_benefits_summary"));
		// Any RD_type other than an exact "N", including an empty string, marks a main product.
		plan.setMainProduct(!product.getString("RD_type").equals("N"));

		// Parse notices for plan
		if (!(product.isNull("noticeList"))) {
			JSONArray notices = product.getJSONArray("noticeList");
			ServiceItem[] parsedNotices = new ServiceItem[notices.length()];
			for (int indx = 0; indx < notices.length(); indx++) {
				ServiceItem item = new ServiceItem();
				// Notice entries, unlike services, must be objects with RN_notice; otherwise the
				// JSONException leaves parseProduct.
				item.setName(notices.getJSONObject(indx).getString("RN_notice"));
				try {
					item.setAvailability(ServiceItem.Availability.valueOf(
							notices.getJSONObject(indx).getString("RN_condition")
					));
				} catch (Exception e) {
					item.setAvailability(ServiceItem.Availability.ALWAYS);
				}
				parsedNotices[indx] = item;
			}
			plan.setExtraServices(parsedNotices);
		}

		// Parse discounts for plan
		try {
			if (!(product.isNull("monthPriceList"))) {
				JSONArray discounts = product.getJSONArray("monthPriceList");
				// One extra slot holds a fixed basic-price banner that has only a title. Example:
				// 2 server discounts give an array of 3; the loop fills indices 0 and 1, then at
				// index 2 stores the fixed banner, sets the discounts and breaks.
				BannerItem[] parsedBanners = new BannerItem[discounts.length() + 1];
				for (int indx = 0; indx <= discounts.length(); indx++) {
					if (indx == discounts.length()) {
						// Prepare Basic Price Banner
						BannerItem banner = new BannerItem();
						banner.setTitle("기본 이용료");
						parsedBanners[discounts.length()] = banner;

						// Update plan
						plan.setDiscounts(parsedBanners);
						break;
					}
					BannerItem banner = new BannerItem();
					JSONObject discount = discounts.getJSONObject(indx);
					banner.setTitle(discount.getString("RMP_condition"));
					banner.setWidth(parseIntOrZero(discount.getString("RMP_monthPrice")));
					banner.setType(DiscountType2.parse(discount.getString("RMP_kind_monthPrice")));
					banner.setPriority(parseIntOrZero(discount.getString("RMP_conditionPrice")));

					parsedBanners[indx] = banner;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Parse options for plan
		JSONArray options = product.getJSONArray("guideBookList");
		FormItem[] parsedOptions = new FormItem[options.length()];
		for (int indx = 0; indx < options.length(); indx++) {
			JSONObject option = options.getJSONObject(indx);
			FormItem item = new FormItem(option.getString("PSJG_idx"), option.getString("PSJG_item"), option.getString("PSJG_guide_img_path"), true);
			item.setMode(1);
			item.setCarrierKey(carrierKey);
			parsedOptions[indx] = item;
		}
		plan.setOptions(parsedOptions);

		return plan;
	}

}
