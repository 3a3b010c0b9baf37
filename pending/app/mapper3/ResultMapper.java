/*
 * Converts a response wrapper into a PhoneInfo built from the primary and secondary values of its
 * first item; if anything throws while doing so, such as a missing first item or an item of
 * another type, it returns a PhoneInfo whose fields are all null and which carries a different
 * fixed number.
 */
package app.mapper3;

import I5.t_2;

import app.info.PhoneInfo;

import app.response.ResponseItem;
import app.response.ResponseWrapper;

public abstract class ResultMapper {

    public static final PhoneInfo toPhoneInfo(ResponseWrapper wrapper) {
        t_2.e(wrapper, "<this>");
        PhoneInfo phoneInfo = null;
        try {

            // Only the first item is read, and any later items are ignored.
            ResponseItem responseItem2 = (ResponseItem) wrapper.getItems().get(0);

            // "0" means no value and is mapped to an empty string
            PhoneInfo phoneInfo2 = new PhoneInfo(null, null,
                    t_2.a(responseItem2.getPrimaryValue(), "0") ? "" : responseItem2.getPrimaryValue(), null,
                    t_2.a(responseItem2.getSecondaryValue(), "0") ? "" : responseItem2.getSecondaryValue(), null,
                    43, null);

            phoneInfo = phoneInfo2;

        } catch (Exception e) {
           // This fallback is always returned instead of null.
           phoneInfo = new PhoneInfo( null,null,null,null,null,null,63,null);
        }
        return phoneInfo;
    }
}
