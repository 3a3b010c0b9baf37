/*
 * Checks three ReceiptItems helpers on a map from category key to ItemGroup, whose lists hold
 * PlanInfo2 sheets with a title set as the id, a label and a copy count. summarizeTitles turns the
 * groups into one line, collectPositiveItems keeps only the sheets that have copies, and
 * copyItemGroups returns a separate map. LinkedHashMap keeps the insertion order, so each expected
 * line has a fixed order.
 */
package receipt.util;

import static org.junit.Assert.assertEquals;

import app.plan.PlanInfo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import receipt.model.ItemGroup;

/** The line that names the chosen data-room sheets, and the copy the print picker restores from. */
public class ReceiptSummaryTest {

    private static PlanInfo2 sheet(String title, String label, int count) {
        PlanInfo2 item = new PlanInfo2();
        item.setId(title);
        item.setLabel(label);
        item.setCount(count);
        return item;
    }

    @Test
    public void chosenSheetsAreNamedWithTheirCopiesAndCopiedApart() {
        // Kept in a variable so the test can change this sheet after the copy is taken.
        PlanInfo2 guide = sheet("가입안내", "휴대폰", 2);
        Map<String, ItemGroup> groups = new LinkedHashMap<>();
        groups.put("SK", new ItemGroup(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(guide, sheet("약관", "휴대폰", 0), sheet("", "휴대폰", 1)))))));
        // The 약관 sheet has a count of 0 and is not named in the line.
        assertEquals("가입안내 2장, 휴대폰", ReceiptItems.summarizeTitles(groups));
        // Counts of 2, 0 and 1 leave two sheets.
        assertEquals(2, ReceiptItems.collectPositiveItems(groups).size());

        Map copy = ReceiptItems.copyItemGroups(groups);
        // The original sheet is changed after the copy is taken, and the copy's line stays the
        // same, so the copy does not share this sheet object.
        guide.setCount(0);
        assertEquals("가입안내 2장, 휴대폰", ReceiptItems.summarizeTitles(copy));
    }

    @Test
    public void sheetsOfTwoCategoriesAreNamedApartAndCopiedAsTwoLists() {
        Map<String, ItemGroup> groups = new LinkedHashMap<>();
        groups.put("SK", new ItemGroup(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(sheet("가입안내", "휴대폰", 2))),
                new ArrayList<>(Arrays.asList(sheet("약관", "인터넷", 1)))))));
        assertEquals("가입안내 2장, 약관", ReceiptItems.summarizeTitles(groups));
        // The copy keeps the category's two lists apart and does not merge them.
        assertEquals(2, ((ItemGroup) ReceiptItems.copyItemGroups(groups).get("SK")).getLists().size());
    }
}
