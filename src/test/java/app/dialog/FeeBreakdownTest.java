package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.ServiceOption;
import app.plan.ServiceType;

public class FeeBreakdownTest {

    private static <T extends CartItem> T item(T item, ServiceType type, String name, int quantity, int basePrice) {
        item.setCarrier(Carrier.KT);
        item.setCategory(type);
        item.setName(name);
        item.setQuantity(quantity);
        item.setBasePrice(basePrice);
        return item;
    }

    @Test
    public void hubRowsLeadAndAPackageListsItsOptionsUnpricedAfterIt() {
        CartItem net = item(new CartItem(), ServiceType.NET, "인터넷 500M", 1, 33000);
        net.setDirect(true);
        net.setPrice(50000);
        CartItem pack = item(new CartItem(), ServiceType.IOT_PACKAGE, "안심 패키지", 1, 9900);
        HashSet<ServiceOption> options = new HashSet<>();
        options.add(item(new ServiceOption(), ServiceType.IOT_TER, "문열림 센서", 1, 0));
        options.add(item(new ServiceOption(), ServiceType.IOT_HUB_PACKAGE, "허브", 1, 0));
        pack.setServiceOptions(options);
        CartItem hub = item(new CartItem(), ServiceType.IOT_HUB, "홈허브", 2, 3000);

        FeeItem[] rows = new ItemListFragment.ItemListConverter().convertItems(new CartItem[]{net, pack, hub});

        String[] labels = new String[rows.length];
        for (int i = 0; i < rows.length; i++) labels[i] = rows[i].label;
        assertEquals("[홈허브(3,000원) X 2개, 인터넷 500M, 안심 패키지, 허브, 문열림 센서]", java.util.Arrays.toString(labels));
        // paid at once: its one-off price; the others their monthly price
        assertEquals(50000, rows[1].price);
        assertEquals(9900, rows[2].price);
        assertTrue(rows[2].primary && rows[2].selectable);
        assertFalse(rows[3].primary || rows[3].selectable);
        assertEquals(0, rows[4].price);
    }
}
