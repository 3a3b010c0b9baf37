/*
 * Builds an image request whose title payload and optional VI_type parameter depend on the
 * document type. It then turns the reply into a PlanResponse whose message is the resolved image
 * URL. Guide-style types (guide, reservation, cash receipt) are treated as successful whenever an
 * IMG field is present. Card, cable plan and preview types take their status from the server's
 * result field.
 */
package app.plan.parser;

import android.content.Context;

import app.ui.ScreenTitles;
import app.ui.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Image 요청
 */

public abstract class ImageRequest extends ServerRequest {

    public static enum DocumentType {
        CARD, CABLE_TV_PLAN, FORM_PREVIEW, GUIDE_VALVORIA_ONLY, RESERVAT, CASH_RECEIPT
    }

    DocumentType documentType;


    public ImageRequest(Context context, DocumentType documentType) {
        super(context);

        this.documentType = documentType;

        // These defaults apply to every type unless a case overrides them. Guide-style types
        // therefore send VI_type=FORMATION.
        String paramKey = "VI_type";
        String paramValue = "FORMATION";
        String payload = null;

        switch(documentType)
        {
            case FORM_PREVIEW:
                payload = ScreenTitles.getFormPreviewTitle(context);
                // FORM_PREVIEW clears the key, so no VI_type parameter is added for it.
                paramKey = null;
                break;
            case RESERVAT:
            case CASH_RECEIPT:
            case GUIDE_VALVORIA_ONLY:
                payload = ScreenTitles.getGuideImageTitle(context);
                break;

            case CARD:
            case CABLE_TV_PLAN:
                payload = ScreenTitles.getPlanImageTitle(context);

                // CARD sends VI_type=CARD. CABLE_TV_PLAN explicitly keeps FORMATION.
                if (documentType == DocumentType.CARD) {
                    paramValue = "CARD";
                } else {    // 케이블 요청사항
                    paramValue = "FORMATION";
                }
                break;
        }

        setPayload(payload);

        if(paramKey != null)
            addParam(paramKey, paramValue);

    }

    @Override
    public PlanResponse parseResponse(String json) {
        String resultString = "N";
        String message = "";

        try {
            JSONObject jsonData = new JSONObject(json);

            // IMG is required for every type; without it the status stays N with a parse-failure
            // message.
            String imgURL = jsonData.getString("IMG");

            String status;
            if(documentType == DocumentType.GUIDE_VALVORIA_ONLY || documentType == DocumentType.RESERVAT  || documentType == DocumentType.CASH_RECEIPT)
                status = "Y";
            else
                status = jsonData.getString("result");

            // The raw IMG value is passed through StringUtil.getImageUrl, and the result is
            // returned as the message, not as an item.
            message = StringUtil.getImageUrl(getContext(), imgURL);
            resultString = status;

        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        PlanResponse response = new PlanResponse();
        response.setStatus(resultString);
        response.setMessage(message);
        response.setItems(null);
        return response;
    }
}
