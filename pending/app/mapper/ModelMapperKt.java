/*
 * Converts API response objects into domain objects. A group keeps its name and has each of its
 * items mapped through mapItem; an item keeps its name, description and code; an option keeps its
 * name and value.
 */
package app.mapper;

import app.domain.Group;
import app.domain.IconType;
import app.domain.Item;
import app.domain.Option;

import app.api.ApiGroup;
import app.api.ApiItem;
import app.api.ApiOption;

import app.util2.Intrinsics;

import java.util.ArrayList;

import app.collections.CollectionsKt;

public abstract class ModelMapperKt {
    public static final Group mapGroup(ApiGroup apiGroup) {
        Intrinsics.checkNotNullParameter(apiGroup, "<this>");
        String groupName = apiGroup.getName();
        Iterable itemsIterable = apiGroup.getItems();

        // The list is presized with collectionSizeOrDefault, with 10 as the fallback argument;
        // items keep the order of the source iterable.
        ArrayList<Item> items = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemsIterable, 10));
        for (Object o : itemsIterable) {
            items.add(mapItem((ApiItem) o));
        }

        return new Group(groupName, items);
    }

    public static final Item mapItem(ApiItem apiItem) {
        Intrinsics.checkNotNullParameter(apiItem, "<this>");
        // Every mapped item gets IconType.QUESTION and false, whatever the API item holds.
        return new Item(apiItem.getName(), apiItem.getDescription(), apiItem.getCode(), IconType.QUESTION, false);
    }

    public static final Option mapOption(ApiOption apiOption) {
        Intrinsics.checkNotNullParameter(apiOption, "<this>");
        return new Option(apiOption.getName(), apiOption.getValue());
    }
}
