/*
 * Requests one of several form lists, choosing the screen title in the constructor from FormType
 * and the FD or FCD key prefix. parseResponse branches on the same FormType. Life-service entries
 * become resolved image paths, pre-application and receipt replies become one fixed FormItem, and
 * consulting replies become checkable FormItems. The remaining types read an array whose keys use
 * the chosen prefix. Callers get a PlanResponse whose items hold Strings or FormItems depending on
 * the type, and whose message carries the category list on success.
 */
package app.plan.parser;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.carrier.Carrier;
import app.plan.FormItem;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

public abstract class FormListLoader extends ServerRequest {
    FormType formType;
    /**
     * True picks the key prefix FD and false picks FCD; for the types not named in the constructor
     * it also picks the group title over the modify title.
     */
    boolean useFdPrefix;

    public enum ContractScope {
        GONGSI,
        CHOICE
    }

    public enum FormType {
        FORM_GROUP,
        FORM_AUTO,
        FORM_LIST,
        LIFE_SERVICE,
        PRE_APPLICATION,
        RECEIPT,
        CONSULTING
    }

    public FormListLoader(Context context, boolean useFdPrefix, FormType formType) {
        super(context);
        this.formType = formType;
        this.useFdPrefix = useFdPrefix;
        // The four fixed types get their own titles whatever useFdPrefix says; only the other
        // three types use the flag.
        if (formType == FormType.LIFE_SERVICE) {
            setPayload(ScreenTitles.getLifeServiceTitle(context));
        } else if (formType == FormType.PRE_APPLICATION) {
            setPayload(ScreenTitles.getPreApplicationTitle(context));
        } else if (formType == FormType.RECEIPT) {
            setPayload(ScreenTitles.getReceiptTitle(context));
        } else if (formType == FormType.CONSULTING) {
            setPayload(ScreenTitles.getConsultingTitle(context));
        } else if (useFdPrefix) {
            setPayload(ScreenTitles.getFormGroupTitle(context, formType));
        } else {
            setPayload(ScreenTitles.getFormModifyTitle(context, formType));
        }
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse planResponse = new PlanResponse();
        // Stays null if parsing fails before a branch creates its list; once created, the list
        // keeps every entry added before a later failure.
        ArrayList items = null;
        String message = "";
        String categories = null;
        String status;
        try {
            if (this.formType == FormType.LIFE_SERVICE) {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("LIST");
                items = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Items in this branch are path strings from StringUtil.resolvePath, not
                    // FormItem objects.
                    items.add(StringUtil.resolvePath(getContext(), jsonObject.getString("DL_img_path")));
                }
            } else if (this.formType == FormType.PRE_APPLICATION) {
                JSONObject jsonObject = new JSONObject(json);
                // Both single-form replies produce one checked, fixed FormItem of view type 1 with
                // a set Korean title.
                FormItem formItem = new FormItem(jsonObject.getString("FS_idx"), "전자청약 사전양식서", jsonObject.getString("FS_pdf_path"), true);
                formItem.setViewType(1);
                formItem.setFixed(true);
                items = new ArrayList();
                items.add(formItem);
            } else if (this.formType == FormType.RECEIPT) {
                JSONObject jsonObject = new JSONObject(json);
                FormItem formItem = new FormItem(jsonObject.getString("FR_idx"), "수납 요청서", jsonObject.getString("FR_pdf_path"), true);
                formItem.setViewType(1);
                formItem.setFixed(true);
                items = new ArrayList();
                items.add(formItem);
            } else if (this.formType == FormType.CONSULTING) {
                // Consulting replies must be a bare array; an object reply fails here with a
                // JSONException.
                JSONArray jsonArray = new JSONArray(json);
                items = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String idx = jsonObject.getString("PCG_idx");
                    String title = jsonObject.getString("PCG_title");
                    String imgPath = jsonObject.getString("PCG_guide_img_path");
                    // Only exactly Y marks a guide as checked.
                    boolean checked = jsonObject.getString("PCG_ischeck").equals("Y");
                    FormItem formItem = new FormItem(idx, title, imgPath, checked);
                    formItem.setViewType(1);
                    items.add(formItem);
                }
            } else {
                // Keys below are built from this prefix; with FD they read FD_idx, FD_name_monkey
                // and FDP_pdf_path.
                String prefix = this.useFdPrefix ? "FD" : "FCD";
                JSONArray jsonArray;
                // The response is either a bare array or an object holding LIST and an optional category_arr
                try {
                    jsonArray = new JSONArray(json);
                } catch (JSONException unused) {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonArray = jsonObject.getJSONArray("LIST");
                    if (!jsonObject.isNull("category_arr")) {
                        // The array text loses its brackets, so ["a","b"] becomes "a","b" with the
                        // quotes kept; the backslash step then drops escape characters.
                        categories = jsonObject.getJSONArray("category_arr").toString().replace("[", "").replace("]", "");
                        if (categories.contains("\\")) {
                            categories = categories.replace("\\", "");
                        }
                    }
                }
                // Only FORM_GROUP reaches this branch, since the fixed types were handled above;
                // it collects the mode_type strings and leaves out the value 모두.
                if (this.formType != FormType.FORM_LIST && this.formType != FormType.FORM_AUTO) {
                    items = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String modeType = jsonArray.getJSONObject(i).getString(prefix + "_mode_type");
                        if (!modeType.equals("모두")) {
                            items.add(modeType);
                        }
                    }
                } else {
                    items = new ArrayList();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String idx = jsonObject.getString(prefix + "_idx");
                        String name = jsonObject.getString(prefix + "_name_monkey");
                        String pdfPath = StringUtil.resolvePath(getContext(), jsonObject.getString(prefix + "P_pdf_path"));
                        // A missing or null autoCheck counts as checked; otherwise only Y does.
                        boolean autoCheck = !jsonObject.isNull(prefix + "_autoCheck") ? jsonObject.getString(prefix + "_autoCheck").equals("Y") : true;
                        FormItem formItem = new FormItem(idx, name, pdfPath, autoCheck);
                        if (!jsonObject.isNull(prefix + "_category")) {
                            formItem.setCategory(jsonObject.getString(prefix + "_category"));
                        }
                        if (!jsonObject.isNull(prefix + "_document_text")) {
                            formItem.setDocumentText(jsonObject.getString(prefix + "_document_text"));
                        }
                        // Records the item's position in the reply array.
                        formItem.setIndex(i);
                        if (this.formType == FormType.FORM_LIST) {
                            // Only FORM_LIST entries need tk_idx; a FORM_AUTO entry without it
                            // still parses.
                            formItem.setCarriers(Carrier.parseCarriers(jsonObject.getString("tk_idx")));
                        }
                        items.add(formItem);
                    }
                }
            }
            // On success the message field carries the category string instead of a text message,
            // and stays empty when no category_arr came.
            if (categories != null) {
                message = categories;
            }
            status = "Y";
        } catch (JSONException e) {
            e.printStackTrace();
            message = "메세지 파싱 실패";
            status = "N";
        } catch (NullPointerException unused) {
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            status = "N";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(items);
        return planResponse;
    }
}
