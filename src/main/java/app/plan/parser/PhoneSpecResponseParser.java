/*
 * Parses device-catalog JSON into typed items, with the branch chosen by the RequestMode and flag
 * fixed at construction. MAKE_LIST yields maker entries, and the list branch yields Subscription
 * or ProductItem rows. VALVORIA_VIEW with flag true yields one ProductDetail3 built from
 * PHONE_SPEC, PHONE_IMG and an optional PHONE_OPTION_NUM, and SECOND_MAKER yields one Attachment.
 * On success status is "Y" with an empty message. On a JSONException the server's own "result" and
 * "message" are read back, falling back to "N" with a parse-failure text.
 */
package app.plan.parser;

import app.plan.ColorBadge;
import app.plan.DeviceType;
import app.plan.Grade;
import app.plan.NetworkType;
import app.plan.ProductDetail3;
import app.plan.ProductItem;
import app.plan.ProfileInfo;
import app.plan.Subscription;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import app.model.Attachment;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhoneSpecResponseParser extends ServerRequest {
    public enum RequestMode {
        MAKE_LIST,
        VALVORIA_VIEW,
        GET_MODEL_BY_SPEC_IDX,
        SECOND_MAKER,
    }

    private final RequestMode mode;
    private final boolean flag;

    /**
     * The same mode and flag pick both the screen title passed to the superclass and the parsing
     * branch in parseResponse, so they cannot change after construction.
     */
    public PhoneSpecResponseParser(final Context context, final RequestMode mode, final boolean flag) {
        super(context, ScreenTitles.getValvoriaTitle(context, mode, flag));
        this.mode = mode;
        this.flag = flag;
    }

    /**
     * True only for the exact string "Y"; "y", "N" or "" give false, and a missing field throws
     * JSONException, which aborts the whole parse.
     */
    private boolean readYesNo(final JSONObject jObj, final String field) throws JSONException {
        return jObj.getString(field).equals("Y");
    }

    @Override
    public PlanResponse parseResponse(final String data) {
        String status = null;
        String message = null;
        final PlanResponse response = new PlanResponse();
        ArrayList items = null;

        try {
            final JSONObject obj = new JSONObject(data);
            // Branch order matters: VALVORIA_VIEW takes the list branch only when flag is false and
            // otherwise reaches the single-spec branch. GET_MODEL_BY_SPEC_IDX always takes the
            // list branch, where flag picks Subscription over ProductItem.
            if (mode == RequestMode.MAKE_LIST) {
                items = new ArrayList<ProfileInfo>();
                final JSONArray rData = obj.getJSONArray("LIST");

                // 단말 제조사
                for (int i = 0; i < rData.length(); i++) {
                    final JSONObject jObj = rData.getJSONObject(i);

                    final ProfileInfo newMake = new ProfileInfo();
                    newMake.setAddress(jObj.getString("MK_idx"));
                    newMake.setPhone(jObj.getString("MK_name"));
                    // Gives makers a descending rank by position: with three makers, i = 0, 1, 2
                    // get 3, 2, 1.
                    newMake.setAge(rData.length() - i);
                    items.add(newMake);
                }
            } else if (mode == RequestMode.VALVORIA_VIEW && flag == false ||
                       mode == RequestMode.GET_MODEL_BY_SPEC_IDX) {
                // 단말 리스트
                items = flag ? new ArrayList<Subscription>() : new ArrayList<ProductItem>();
                // The list branch requires LIST to be a JSON array; any missing required field in
                // a row aborts the whole parse, not just that row.
                final JSONArray rData = obj.getJSONArray("LIST");

                for (int i = 0; i < rData.length(); i++) {
                    final JSONObject jObj = rData.getJSONObject(i);
                    // Subscription rows read only PS_idx, PS_model and PS_name, so the many
                    // ProductItem fields are not required in this variant.
                    if (flag) {
                        final Subscription newMake = new Subscription();

                        // idx, modelCode, title
                        newMake.setPhone(jObj.getString("PS_idx"));
                        newMake.setCode(jObj.getString("PS_model"));
                        newMake.setTitle(jObj.getString("PS_name"));

                        items.add(newMake);
                    } else {
                        // 단말 리스트
                        final ProductItem product = new ProductItem();

                        // idx, modelCode
                        product.setName2(jObj.getString("MD_idx"));
                        product.setCode(jObj.getString("MD_model"));

                        // A null or empty price becomes 0. Otherwise the value must be a decimal
                        // integer string, since a NumberFormatException is caught by neither
                        // handler below.
                        if (jObj.isNull("MD_release_price") || StringUtil.isEmpty(jObj.getString("MD_release_price"))) {
                            product.setCount2(0);
                        } else {
                            product.setCount2(Integer.parseInt(jObj.getString("MD_release_price")));
                        }

                        // A null date becomes an empty string, so code2 is never left null by this
                        // branch.
                        if (jObj.isNull("CH_chulgo_date")) {
                            product.setCode2("");
                        } else {
                            product.setCode2(jObj.getString("CH_chulgo_date"));
                        }

                        // 타입
                        product.setStatus(DeviceType.fromCode(jObj.getString("MD_type")));

                        product.setPhone(jObj.getString("PS_idx"));

                        // 제목, 제조사 idx
                        product.setTitle(jObj.getString("PS_name"));
                        product.setProductId(jObj.getString("MK_idx"));

                        // 메이커
                        product.setName(jObj.getString("MK_name"));

                        // MD_isHalbuMonth48 is required here; unlike PS_dual_number below, it has
                        // no isNull guard.
                        product.setEnabled(this.readYesNo(jObj, "MD_isHalbuMonth48"));

                        // 기본 요금제 idx
                        product.setUrl(jObj.getString("p_defaultPlan_idx"));

                        // 가격 타입
                        product.setCategory(DeviceType.fromCode(jObj.getString("MD_price_type")));

                        // The enum is matched by exact constant name, so a null, unknown or
                        // differently cased value falls back to NONE instead of failing the row.
                        if (jObj.isNull("MD_reservat")) {
                            product.setType(NetworkType.NONE);
                        } else {
                            try {
                                product.setType(NetworkType.valueOf(jObj.getString("MD_reservat")));
                            } catch (Exception e) {
                                product.setType(NetworkType.NONE);
                            }
                        }

                        product.setMemo(jObj.getString("IC_name"));
                        // When PS_dual_number is null, hidden is left at whatever ProductItem
                        // defaults to.
                        if (!jObj.isNull("PS_dual_number")) {
                            product.setHidden(this.readYesNo(jObj, "PS_dual_number"));
                        }

                        // An empty string gives rank 0; otherwise getInt needs a numeric value,
                        // and a non-numeric one throws JSONException and aborts the parse. A null
                        // value leaves rank unset.
                        if (!jObj.isNull("MD_grant_limit")) {
                            product.setRank(StringUtil.isEmpty(jObj.getString("MD_grant_limit")) ? 0 : jObj.getInt("MD_grant_limit"));
                        }

                        items.add(product);
                    }
                }
            } else if (mode == RequestMode.VALVORIA_VIEW) {
                // The single-spec branch always returns a list holding exactly one ProductDetail3.
                items = new ArrayList<ProductDetail3>();

                // 단말 정보
                final ProductDetail3 product = new ProductDetail3();
                final JSONObject rData = obj.getJSONObject("PHONE_SPEC");
                // 상세 idx, 제조사 idx, 서브 제조사 idx
                product.setIdx(rData.getString("PS_idx"));

                // These keys are lowercase, unlike the uppercase PS_ keys around them, and must
                // match the server exactly. The Attachment carries only the sub-maker idx, with
                // name and image path null.
                product.setMakerIdx(rData.getString("mk_idx"));
                product.setAttachment(new Attachment(rData.getString("mks_idx"), null, null));

                // 기종
                product.setTitle(rData.getString("PS_name"));

                // 모델코드
                product.setModel(rData.getString("PS_model"));

                // OS
                product.setDescr(rData.getString("PS_os"));

                // CPU
                product.setRegion(rData.getString("PS_cpu"));

                product.setPhone2(rData.getString("PS_display"));

                product.setAddress(rData.getString("PS_display_size"));

                // 전면/후면 카메라
                product.setBeforeText(rData.getString("PS_camera_front"));
                product.setAfterText(rData.getString("PS_camera_back"));

                // 무게
                product.setCode3(rData.getString("PS_weight"));

                // 저장공간/확장메모리/RAM
                product.setPeriod(rData.getString("PS_inMemory"));
                product.setBenefit(rData.getString("PS_exMemory"));
                product.setOption(rData.getString("PS_ram"));

                // 배터리
                product.setBonus(rData.getString("PS_battery"));

                product.setLimit(rData.getString("PS_info1"));
                product.setSpeed(rData.getString("PS_info2"));

                // 출시일
                product.setReleaseDate(rData.getString("PS_release_date"));

                // Grade follows the same rule as NetworkType: a null or unknown name gives
                // Grade.NONE.
                if (rData.isNull("PS_mobileGrade")) {
                    product.setGrade(Grade.NONE);
                } else {
                    try {
                        product.setGrade(Grade.valueOf(rData.getString("PS_mobileGrade")));
                    } catch (Exception e) {
                        product.setGrade(Grade.NONE);
                    }
                }

                // 스펙 항목이 없으면 나머지 항목은 건너뜀
                try {
                    // Fields are set in order until the first missing key, and the swallowed
                    // exception leaves the rest unset. For example, if PS_spec_film is absent,
                    // title2 and subtitle are set but category and everything after it are not.
                    product.setTitle2(rData.getString("PS_spec_nfc"));

                    product.setSubtitle(rData.getString("PS_spec_type"));

                    product.setCategory(rData.getString("PS_spec_film"));

                    product.setBestPrice(rData.getString("PS_spec_usim"));

                    product.setMinPrice(rData.getString("PS_spec_aod"));

                    product.setMaxPrice(rData.getString("PS_spec_pay"));

                    product.setAvgPrice(rData.getString("PS_spec_ip"));

                    product.setDetailMemo(rData.getString("PS_spec_component"));

                    product.setNote(rData.getString("PS_spec_design"));

                    product.setTag(rData.getString("PS_spec_special"));

                    product.setSummary(rData.getString("PS_spec_camera"));

                    product.setExtraInfo(rData.getString("PS_spec_asinfo"));
                } catch (Exception e) {
                }

                // 상세 이미지
                final JSONArray images = obj.getJSONArray("PHONE_IMG");
                // The colors array has one ColorBadge per PHONE_IMG entry in server order; an
                // empty array gives a zero-length array, not null.
                final ColorBadge[] colors = new ColorBadge[images.length()];
                for (int i = 0; i < images.length(); i++) {
                    final JSONObject jObj = images.getJSONObject(i);
                    final String colorHax = jObj.getString("PI_color_hax");
                    final String colorName = jObj.getString("PI_color_name");
                    final String imagePath = jObj.getString("PI_path");

                    // imagePath가 없을 경우 기본값으로 대체
                    final ColorBadge newColor = new ColorBadge(colorHax, StringUtil.isEmpty(imagePath) ? "_spec_img_not_registered" : imagePath, colorName);
                    colors[i] = newColor;
                }

                product.setColors(colors);

                // PHONE_OPTION_NUM is optional, and each entry is parsed separately: ["2", "x"]
                // becomes [2, -1], so -1 marks a non-numeric count.
                if (!obj.isNull("PHONE_OPTION_NUM")) {
                    final JSONArray optionArr = obj.getJSONArray("PHONE_OPTION_NUM");
                    final int[] counts = new int[optionArr.length()];
                    for (int i = 0; i < optionArr.length(); i++) {
                        try {
                            counts[i] = Integer.parseInt(optionArr.getString(i));
                        } catch (NumberFormatException e) {
                            counts[i] = -1;
                        }
                    }
                    product.setCounts(counts);
                }

                // 전체 이미지 경로
                if (!rData.isNull("PS_allImg_path")) {
                    product.setGuide(rData.getString("PS_allImg_path"));
                    product.setSoldOut(this.readYesNo(rData, "PS_isAllImg"));
                }

                // list에다 add
                items.add(product);
            } else if (mode == RequestMode.SECOND_MAKER) {
                // 서브 제조사 정보
                final JSONObject jObj = obj.getJSONObject("LIST");

                items = new ArrayList<Attachment>();

                final Attachment maker = new Attachment(jObj.getString("MKS_idx"),
                        jObj.getString("MKS_name"), jObj.getString("MKS_img_path"));
                items.add(maker);
            }

            // Reached only if the selected branch finished without throwing; a list that was
            // partly filled before a failure is still returned with the fallback status.
            status = "Y";
            message = "";
        } catch (final JSONException e) {
            e.printStackTrace();

            // The data is parsed again to recover the server's own result and message. If data is
            // not JSON at all, this fails too and gives "N" with the parse-failure text.
            try {
                JSONObject jObj = new JSONObject(data);
                // result
                status = jObj.getString("result");
                // message
                message = jObj.getString("message");
            } catch (final JSONException ee) {
                ee.printStackTrace();

                message = "메세지 파싱 실패";
                status = "N";
            }
        } catch (final NullPointerException e) {
            status = "N";
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        // Items stay null when parsing fails before a branch creates its list.
        response.setStatus(status);
        response.setMessage(message);
        response.setItems(items);

        return response;
    }
}
