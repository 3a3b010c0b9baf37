package receipt.model;

import java.util.List;

/** The print items of one carrier group, as lists of PlanInfo2 (one list per category page). */
public class ItemGroup {
    private final List lists;

    public ItemGroup(List lists) {
        this.lists = lists;
    }

    public List getLists() {
        return lists;
    }
}
