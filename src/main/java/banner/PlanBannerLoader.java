package banner;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

/**
 * The promotion banner of a screen: the server's plan image for the screen's type (VI_type). A
 * reply with an image comes to onResponse as status "Y" with the image's URL as the message.
 */
public abstract class PlanBannerLoader extends ServerRequest {

    public enum Type { MOBILE }

    public PlanBannerLoader(Context context, Type type) {
        this(context, type.name());
    }

    PlanBannerLoader(Context context, String imageType) {
        super(context, ScreenTitles.getPlanImageTitle(context));
        addParam("VI_type", imageType);
    }

    public void load(boolean isCacheable, boolean useLoading) {
        execute(isCacheable, useLoading);
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse response = new PlanResponse();
        response.setStatus("N");
        response.setMessage("");
        try {
            JSONObject data = new JSONObject(json);
            String image = data.optString("IMG");
            response.setStatus(StringUtil.isEmpty(image) ? "N" : data.optString("result", "N"));
            response.setMessage(StringUtil.isEmpty(image) ? "" : StringUtil.getImageUrl(getContext(), image));
        } catch (JSONException e) {
            response.setMessage("메세지 파싱 실패");
        }
        return response;
    }
}
