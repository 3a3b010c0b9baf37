package app.card.model;

import static org.junit.Assert.assertEquals;

import app.plan.BannerItem;

import java.util.ArrayList;

import org.junit.Test;

/** A card's best discount per won spent: its tiers, and a promotion tier stacked on the base tier of the same name. */
public class CardDiscountRatioTest {

    private static BannerItem tier(String name, int discount, int spending) {
        BannerItem item = new BannerItem();
        item.setTitle(name);
        item.setWidth(discount);
        item.setPriority(spending);
        return item;
    }

    @Test
    public void bestRatioTakesThePromotionOnTopOfItsBaseTier() {
        CardData2 card = new CardData2(null, null, null, null, null, null, null, null,
                new BannerItem[]{tier("30만원", 10000, 300000), tier("70만원", 20000, 700000)}, null, 0, 0, 0);
        assertEquals(10000 / 300000d, card.calculateMaxRatio(), 1e-9);

        ArrayList<BannerItem> plus = new ArrayList<>();
        plus.add(tier("플러스 30만원", 5000, 300000));
        card.setOptionGroups(new Promotion[]{new Promotion("1", "봄", null, 0, null, null, plus)});
        assertEquals(15000 / 300000d, card.calculateMaxRatio(), 1e-9);
    }
}
