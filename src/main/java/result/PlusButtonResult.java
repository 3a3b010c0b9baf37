package result;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.EtcItem;
import app.plan.ActivationType;
import app.plan.FormGroup;
import app.plan.PlanInfo2;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import app.purchase.data.ApiResult;
import app.quaderio.QuadeRioFragment;
import app.purchase.data.EtcDetailItem;
import ui.purchaseconfirm.PurchaseConfirmFragment;
import summary.CustomerInfo;
import summary.PriceSummary;

/**
 * What the quote screen hands its print panel for the printed quote: the quote and the plan it is
 * compared under, the package cards' texts and rows as shown, the option rows, the memo, the
 * customer, the price texts, whether it is an abbreviated sale, the date and the confirmation line.
 */
public class PlusButtonResult {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public PlusButtonResult create(PlanSummary quote, PlanSummary comparedPlan, ArrayList<String> cardTitles,
                ArrayList<String> cardSummaries, ArrayList<String> cardExtras, ArrayList<String[]> rows,
                ArrayList options, String memo, CustomerInfo customer, PriceSummary prices,
                boolean abbreviatedSale, Calendar calendar, String confirmation) {
            PlusButtonResult result = new PlusButtonResult();
            result.quote = quote;
            result.comparedPlan = comparedPlan;
            result.cardTitles = cardTitles;
            result.cardSummaries = cardSummaries;
            result.cardExtras = cardExtras;
            result.rows = rows;
            result.options = options;
            result.memo = memo;
            result.customer = customer;
            result.prices = prices;
            result.abbreviatedSale = abbreviatedSale;
            result.calendar = calendar;
            result.confirmation = confirmation;
            return result;
        }
    }

    /**
     * The quote's purchase confirmation (구매 확인서) page: the customer line (a change of device
     * is the change group, any other activation the adult one), the quote and the plan it changes
     * to, the package cards as add-on rows (title and values), the option rows as notices, the
     * memo, the customer under the store's name, the price texts, whether the quote is a
     * consultation (its device groups hidden), the date and the user's phone. The bottom rows
     * print on the consultation sheet and are not detail rows here.
     */
    public PurchaseConfirmFragment toPurchaseConfirm(ActivationType activation, boolean sangdam, String storeName,
            String userPhone) {
        FormGroup group = activation == ActivationType.CHANGE ? FormGroup.CHANGE : FormGroup.ADULT;
        ApiResult header = new ApiResult(group, activation, customer.getCustomerName());
        ArrayList<EtcItem> etc = cardRows();
        ArrayList<PlanInfo2> notices = new ArrayList<>();
        for (Object option : options) {
            PlanInfo2 notice = new PlanInfo2();
            notice.setName(((PlanInfo3) option).getKeyword());
            notices.add(notice);
        }
        customer.setStoreName(storeName);
        return PurchaseConfirmFragment.Companion.newInstance(header, quote, comparedPlan, etc,
                new ArrayList<EtcDetailItem>(), notices, memo, customer, prices, sangdam, calendar, userPhone);
    }

    /** The package cards as add-on rows: each card's title and its values. */
    private ArrayList<EtcItem> cardRows() {
        ArrayList<EtcItem> etc = new ArrayList<>();
        for (int i = 0; i < cardTitles.size(); i++) {
            etc.add(new EtcItem(cardTitles.get(i), "", cardExtras.get(i)));
        }
        return etc;
    }

    /**
     * The quote's joined-product guide (가입상품 안내서): the quote's plan, the plan it changes to,
     * the package cards as add-on rows and the quote's discounts.
     */
    public QuadeRioFragment toJoinedProductGuide() {
        return QuadeRioFragment.COMPANION.create(quote, comparedPlan, cardRows(), quote.getDiscountList());
    }

    PlanSummary quote, comparedPlan;
    ArrayList<String> cardTitles, cardSummaries, cardExtras;
    ArrayList<String[]> rows;
    ArrayList options;
    String memo, confirmation;
    CustomerInfo customer;
    PriceSummary prices;
    boolean abbreviatedSale;
    Calendar calendar;
}
