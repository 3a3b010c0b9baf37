/*
 * Sends a font-settings request whose screen title depends on the FormMode, then parses the reply.
 * In VIEW mode the reply is one object, read into a single FontSettings item; in SAVE and MODIFY
 * it carries only result and message. The finally block copies status, message and items into the
 * PlanResponse, so every return path, including the error ones, leaves them filled.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.plan.FontSettings;
import app.ui.ScreenTitles;

public abstract class FontSettingsLoader extends ServerRequest {
    /**
     * Set at construction; parseResponse reads it to choose between the VIEW layout and the
     * result/message layout.
     */
    FormMode mode;

    public enum FormMode {
        SAVE,
        VIEW,
        MODIFY
    }

    public FontSettingsLoader(Context ctx, FormMode mode) {
        super(ctx, ScreenTitles.getCrudTitle(ctx, mode));
        this.mode = mode;
    }

    @Override
    public PlanResponse parseResponse(String response) {
        ArrayList<FontSettings> items = new ArrayList<FontSettings>();
        PlanResponse res = new PlanResponse();
        String status = "N";
        String message = "";

        try {
            if (mode != FormMode.VIEW) {
                JSONObject jestObj = new JSONObject(response);
                String result = jestObj.getString("result");
                message = jestObj.getString("message");
                status = result;
                // The return value is fixed here, but the finally block still runs and fills this
                // same object before the caller gets it.
                return res;
            } else {
                JSONObject jestObj = new JSONObject(response);
                FontSettings settings = new FontSettings();
                settings.setMemo(jestObj.getString("FPT_idx"));

                // Each enum field is parsed in its own try, so a missing field or an unknown name
                // leaves only that setting unset while the rest still load.
                try {
                    settings.setSize(FontSettings.Size.valueOf(jestObj.getString("FPT_font_size")));
                } catch (Exception e) { }

                try {
                    settings.setFont(FontSettings.Font.valueOf(jestObj.getString("FPT_font_type")));
                } catch (Exception e) { }

                try {
                    settings.setStylus(FontSettings.Stylus.valueOf(jestObj.getString("FPT_guide_type")));
                } catch (Exception e) { }

                try {
                    settings.setScope(FontSettings.Scope.valueOf(jestObj.getString("FPT_guide_scope")));
                } catch (Exception e) { }

                items.add(settings);
                message = "";
                status = "Y";
                return res;
            }
        } catch (JSONException ne) {
            ne.printStackTrace();
            // The failed reply is read again as a result/message object, so a VIEW reply that
            // lacks FPT_idx but reports an error still passes the server's own status on.
            try {
                JSONObject jestObj = new JSONObject(response);
                String result = jestObj.getString("result");
                message = jestObj.getString("message");
                status = result;
                return res;
            } catch (JSONException e) {
                e.printStackTrace();
                message = "메세지 파싱 실패";
                return res;
            }
        } catch (NullPointerException e2) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            status = "N";
            return res;
        } finally {
            res.setStatus(status);
            res.setMessage(message);
            res.setItems(items);
        }
    }
}
