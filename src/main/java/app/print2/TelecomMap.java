/*
 * Carries a map of carrier code to ItemGroup through a Parcel. The writer and CREATOR walk the
 * same sequence: entry count, then for each entry the key, the number of PlanInfo2 lists in its
 * group and each list, so both sides must change together.
 */
package app.print2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.plan.PlanInfo2;
import receipt.model.ItemGroup;

/** The data-room picks by carrier code (a map of ItemGroup), as a parcel for the picker's arguments. */
public final class TelecomMap implements Parcelable {
    private final Map map;

    public TelecomMap(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for a null map, so a null map comes back null rather than empty.
        dest.writeInt(map == null ? -1 : map.size());
        if (map == null) return;
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Keys must be Strings and values ItemGroups whose lists hold PlanInfo2, or these
            // casts throw ClassCastException.
            dest.writeString((String) entry.getKey());
            List lists = ((ItemGroup) entry.getValue()).getLists();
            dest.writeInt(lists.size());
            for (Object list : lists) {
                dest.writeTypedList((List<PlanInfo2>) list);
            }
        }
    }

    public static final Creator<TelecomMap> CREATOR = new Creator<TelecomMap>() {
        @Override
        public TelecomMap createFromParcel(Parcel in) {
            int size = in.readInt();
            if (size < 0) return new TelecomMap(null);
            // LinkedHashMap keeps the entries in the order they were written.
            Map map = new LinkedHashMap();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                int count = in.readInt();
                List lists = new ArrayList();
                for (int j = 0; j < count; j++) {
                    // Reads one list per written count: a group of 2 lists is a count of 2
                    // followed by 2 typed lists.
                    lists.add(in.createTypedArrayList(PlanInfo2.CREATOR));
                }
                map.put(key, new ItemGroup(lists));
            }
            return new TelecomMap(map);
        }

        @Override
        public TelecomMap[] newArray(int size) {
            return new TelecomMap[size];
        }
    };
}
