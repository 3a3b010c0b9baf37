package app.pdf.form;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.carrier.Carrier;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.FontSettings;
import app.plan.FormItem;
import app.plan.ServiceDetail;
import app.plan.ServiceEntry;

/** countSlots beyond the wired sign-up forms (FormPdfBuilderTest): the pre-forms and the other carriers' forms. */
@RunWith(RobolectricTestRunner.class)
public class WiredFormSlotsTest {

    private static int slots(ServiceEntry form, Carrier carrier, String title) {
        FormPdfBuilder builder = new FormPdfBuilder(null, FormPdfBuilder.OutputMode.PREVIEW, form, new FontSettings(), "", null,
                null, null, null, null, "", null, "", null, null);
        return builder.countSlots(carrier, new FormItem("1", title, null, true));
    }

    private static ServiceDetail order(Carrier carrier, int rates) {
        Cart cart = new Cart();
        for (int i = 0; i < rates; i++) {
            CartItem item = new CartItem();
            item.setCode("R" + i);
            item.setPlanName("인터넷 " + i);
            cart.setFrontItem(i, item);
        }
        return new ServiceDetail(carrier, carrier, "", "", "", "", cart, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void sheetsRoundUpPerCarrierForm() {
        // Five rates: three to an SKT pre-form sheet, two to a KT one, two to a Hello sign-up sheet.
        assertEquals(2, slots(order(Carrier.SKT, 5), Carrier.SKT, "사전 동의 양식"));
        assertEquals(3, slots(order(Carrier.KT, 5), Carrier.KT, "사전 동의 양식"));
        assertEquals(3, slots(order(Carrier.Hello, 5), Carrier.Hello, "유선 가입 신청서"));
        // LG's home service takes one sheet even with nothing on it.
        assertEquals(1, slots(order(Carrier.LG, 0), Carrier.LG, "홈 서비스 신청서"));
    }
}
