package app.loader;

import android.content.Context;

import java.util.List;

import app.carrier.Carrier;
import app.plan.ProfileInfo;
import app.plan.parser.ItemListRequest;
import app.plan.parser.ItemListRequest.ListMode;
import app.plan.parser.ItemListRequest.ServiceType;
import app.plan.parser.PlanResponse;
import kotlin.jvm.functions.Function1;

/**
 * Loads the data room (자료실) for a carrier pair: its categories, then the sheets of one category,
 * with the parameters the data-room browser sends (tk_idx, pm_type, pmc_idx).
 */
public final class DataLoader {

    /** The loaded list: ProfileInfo categories, or the PlanInfo2 sheets of a category. */
    public interface OnLoaded {
        void onLoaded(List items);
    }

    public void loadCategories(Context context, boolean isPhone, Carrier telecom, Carrier subTelecom, Function1 onError, OnLoaded onSuccess) {
        ItemListRequest request = create(context, ListMode.CATEGORY, isPhone, onError, onSuccess);
        addParams(request, isPhone, telecom, subTelecom);
        request.execute(true, true);
    }

    public void loadNotices(Context context, boolean isPhone, Carrier telecom, Carrier subTelecom, ProfileInfo category, Function1 onError, OnLoaded onSuccess) {
        ItemListRequest request = create(context, ListMode.ALL, isPhone, onError, onSuccess);
        addParams(request, isPhone, telecom, subTelecom);
        request.addParam("pmc_idx", category.getAddress());
        request.execute(true, true);
    }

    private static void addParams(ItemListRequest request, boolean isPhone, Carrier telecom, Carrier subTelecom) {
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
        request.addParam("pm_type", (isPhone ? ServiceType.PHONE : ServiceType.CABLE).name());
    }

    /** A reply other than "Y", or one without a list, goes to onError with its message. */
    private static ItemListRequest create(Context context, ListMode mode, boolean isPhone, Function1 onError, OnLoaded onSuccess) {
        return new ItemListRequest(context, mode, isPhone ? ServiceType.PHONE : ServiceType.CABLE) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                List items = response.getItems();
                if ("Y".equals(response.getStatus()) && items != null) {
                    onSuccess.onLoaded(items);
                } else {
                    onError.invoke(response.getMessage());
                }
            }
        };
    }
}
