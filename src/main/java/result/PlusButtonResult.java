package result;

import java.util.ArrayList;
import java.util.Calendar;

import app.plan.PlanSummary;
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
