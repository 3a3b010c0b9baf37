/*
 * Computes an installment loan for a device: a net balance is derived from the price and
 * discounts, repaid in level monthly payments at a fixed monthly rate, and the totals are split
 * into a first and a second period by the plan's product type. Every constructor ends in the
 * five-argument one, which stores the inputs, floors the balance at computeSubsidy(true) and runs
 * recalculate. recalculate builds the monthly rows, sums them, and calls buildSummaries, which
 * sets firstPeriod, secondPeriod, firstPayment and secondPayment, and for resell or postpone plans
 * also replaces totalInterest. The getters only read these results.
 */
package app.ui;

import app.carrier.Carrier;
import app.model.Plan;
import app.model.ProductType;
import app.plan.AmountItem;
import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.plan.Totals;

import java.util.ArrayList;

public class LoanSchedule {

    private int totalInterest;
    private int firstPayment = 0;
    private int secondPayment = 0;

    private final double baseRate = 5.9;

    private double monthlyRate; // 월 이율
    private int totalPayment;
    private int balance;
    private int price;

    int months;
    Plan condition;
    Carrier provider;

    Totals firstPeriod;
    Totals secondPeriod;

    public Totals getSecondPeriod() {
        return secondPeriod;
    }

    public int getSecondPayment() {
        return secondPayment;
    }

    public Totals getFirstPeriod() {
        return firstPeriod;
    }

    public int getFirstPayment() {
        return firstPayment;
    }

    /**
     * Integer division drops the last digit before Math.round sees it, so 12345 and 12349 both
     * give 12340.
     */
    public int getRoundedBalance() {
        return Math.round(balance / 10) * 10;
    }

    /** The term in months the balance is paid over. */
    public int getMonths() {
        return months;
    }

    public int getTotalInterest() {
        return totalInterest;
    }

    public LoanSchedule(Carrier carrier, DiscountType discountType, PlanSummary planSelection) {
        this(carrier, discountType, planSelection, true, true);
    }

    public LoanSchedule(Carrier carrier, Plan con, DiscountType discountType, int months, int price,
                        int employerDiscountAmount, int employerDiscountPercentage, int ageDiscountAmount,
                        int ageDiscountPercentage, int firstChoiceDiscount, int secondChoiceDiscount,
                        int armyDiscount, int contractTypeDiscountAndSubscriptMark, int compensationAmount,
                        boolean applyInstallment, int accessoryPrice, boolean applyAdvance) {
        // The gross price is kept as price, while the net amount from computeNetAmount becomes the
        // balance, which the target constructor may still raise to the subsidy floor.
        this(carrier, con, months, price,
            computeNetAmount(con, discountType, price, employerDiscountAmount, employerDiscountPercentage,
                ageDiscountAmount, ageDiscountPercentage, secondChoiceDiscount, armyDiscount,
                contractTypeDiscountAndSubscriptMark, firstChoiceDiscount, compensationAmount, applyInstallment, accessoryPrice, applyAdvance));
    }

    public LoanSchedule(Carrier carrier, DiscountType discountType, PlanSummary planSelection, boolean applyInstallment, boolean applyAdvance) {
        // The summary's basic fee value is passed as the term in months and its device cost as the
        // price; the other getters fill the discount slots in order.
        this(carrier, planSelection.getSubscription(), discountType, planSelection.getBasicFeeValue(), planSelection.getDeviceCost(),
            planSelection.getSupportAmount(), planSelection.getInstallmentValue(planSelection.isCarrierPlanValid(), true),
            planSelection.getRentalFee(),
            planSelection.getRentalDiscount(planSelection.isPublicPlan()), planSelection.getCashDiscount(),
            planSelection.getPointAmount(), planSelection.getCardDiscount(),
            planSelection.getBasicDiscount(), planSelection.getRewardPoints().getAmount(), applyInstallment,
            planSelection.getExtraPointCount(), applyAdvance);
    }

    /**
     * The result may go negative; it is floored only later, in the constructor. A TYPE_RENTAL_NONE
     * plan returns the price unchanged. Employer and age figures, with amount and percentage
     * arguments both subtracted as plain sums, apply only to GONGSI discounts. The choice, army
     * and contract discounts, plus compensation and accessory when their flags are set, are
     * skipped for TYPE_RENTAL_GONGSI plans.
     */
    private static int computeNetAmount(Plan con, DiscountType discountType, int price,
                                        int employerDiscountAmount, int employerDiscountPercentage,
                                        int ageDiscountAmount, int ageDiscountPercentage,
                                        int secondChoiceDiscount, int armyDiscount,
                                        int contractTypeDiscountAndSubscriptMark, int firstChoiceDiscount,
                                        int compensationAmount, boolean applyInstallment, int accessoryPrice,
                                        boolean applyAdvance) {
        int netPrice = price;


        if (con == null || con.getProductType() != ProductType.TYPE_RENTAL_NONE) {
            if (discountType == DiscountType.GONGSI) {
                netPrice = netPrice - (employerDiscountAmount + employerDiscountPercentage)
                    - (ageDiscountAmount + ageDiscountPercentage);
            }

            if (con == null || con.getProductType() != ProductType.TYPE_RENTAL_GONGSI) {
                netPrice = netPrice - (firstChoiceDiscount + armyDiscount + secondChoiceDiscount + contractTypeDiscountAndSubscriptMark
                    + (applyInstallment ? compensationAmount : 0)
                    + ((applyAdvance) ? accessoryPrice : 0));
            }
            if (con != null
                && (con.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT
                || con.getProductType() == ProductType.TYPE_SUBSCRIPT)) {
                // Subscription plans subtract their period either as a percentage of the gross
                // price or as a flat amount: price 1,000,000 with PERCENT and period 10 removes
                // 100,000.
                netPrice -= con.getDiscountType() == Plan.DiscountType.PERCENT
                    ? (int) (price * (con.getPeriod() / 100.0f))
                    : con.getPeriod();
            }
        }
        return netPrice;
    }

    public LoanSchedule(Carrier carrier, Plan con, int months, int price, int balance) {
        provider = carrier;
        condition = con;
        this.months = months;
        this.price = price;

        // provider, condition and price must be set first because computeSubsidy reads them; with
        // canClub true it returns 0 or 1000, so a net balance of -5,000 becomes 0 or 1000.
        this.balance = Math.max(computeSubsidy(true), balance);
        recalculate();
    }

    /**
     * Returns months + 1 rows: row 0 carries only the full balance as remaining, and each later
     * row holds one level payment, its interest on the previous row's rounded remaining amount,
     * and the principal part.
     */
    private ArrayList buildSchedule() {

        ArrayList<AmountItem> schedule = new ArrayList<>();
        int count = months;

        for (int i = 0; i <= count; i++) {
            AmountItem s = new AmountItem();
            double installment = 0;
            double interested = 0;
            double remained = balance;

            if (i != 0) {
                double balanceAmount = balance;
                // Level annuity payment balance·r·(1+r)^n / ((1+r)^n − 1); at r = 0.004917,
                // 1,000,000 over 24 months gives about 44,275 a month, of which row 1 is 4,917
                // interest.
                installment = monthlyRate == 0
                    ? balanceAmount / count
                    : balanceAmount * monthlyRate * Math.pow(monthlyRate + 1, count)
                    / (Math.pow(1 + monthlyRate, months) - 1);

                interested = schedule.get(i - 1).getRemaining() * monthlyRate;
                remained = schedule.get(i - 1).getRemaining() - (installment - interested);
            }

            s.setTotal(Math.round(installment));
            s.setInterest(Math.round(interested));
            s.setPrincipal(Math.round(installment - interested));
            s.setRemaining(Math.round(remained));

            schedule.add(s);
        }

        return schedule;
    }

    /**
     * Order matters: rows first, then rounded totals, then buildSummaries, because its last branch
     * reads the rounded totalInterest set here and its resell and postpone branch overwrites it.
     */
    private void recalculate() {
        // Monthly rate for the 5.9% annual rate, rounded up to six decimals.
        monthlyRate = Math.ceil(4916.666666666667) / 1E06;

        ArrayList<AmountItem> schedule = buildSchedule();
        double totalInterest = 0;
        double totalPayment = 0;

        for (int i = 0; i < schedule.size(); i++) {
            totalInterest += schedule.get(i).getInterest();
            totalPayment += schedule.get(i).getTotal();
        }

        // 10원 단위 반올림
        this.totalInterest = (int) (Math.round(totalInterest / 10) * 10);
        // Division here is in double, so sums round to the nearest 10: 63,604 becomes 63,600 and
        // 63,605 becomes 63,610.
        this.totalPayment = (int) (Math.round(totalPayment / 10) * 10);

        // Several branches of buildSummaries read row 1, which exists only for a positive term;
        // with 0 months the whole balance is one interest-free first period and secondPeriod is
        // left unassigned.
        if (months > 0) {
            Totals[] periods = buildSummaries(schedule);
            firstPeriod = periods[0];
            secondPeriod = periods[1];
        } else {
            firstPeriod = new Totals();
            firstPeriod.setPrincipal(balance);
            firstPeriod.setInterest(0);
            firstPeriod.setTotal(balance);
        }
    }

    /**
     * For resell plans this starts from the first period's principal, otherwise from the rounded
     * balance, then subtracts computeSubsidy(false) and never returns less than 0.
     */
    public int remainingAmount() {
        int source = condition != null && condition.getProductType() == ProductType.TYPE_RESELL
            ? (int) getFirstPeriod().getPrincipal() : getRoundedBalance();

        return Math.max(0,
            source - computeSubsidy(false));
    }

    /**
     * Returns 0 for a zero price, no plan or KT. SKT gives 0 for change plans, else 1000; other
     * carriers give 1000 unless the plan is resell. A resell plan with canClub false and a
     * computed second period gets 35/65 of that principal, so 650,000 yields 350,000.
     */
    public int computeSubsidy(boolean canClub) {
        if (price == 0) return 0;

        if (condition != null && provider != Carrier.KT) {
            if (provider == Carrier.SKT) {
                if (condition.getProductType() == ProductType.TYPE_CHANGE) return 0;

                return 1000;
            }
            
            if (condition.getProductType() != ProductType.TYPE_RESELL)
                return 1000;
            
            if (secondPeriod != null && !canClub)
                return (int) Math.round(secondPeriod.getPrincipal() / 65 * 35);
        }
        return 0;
    }

    public Totals[] buildSummaries(ArrayList schedule) {
        // Without a plan, or with TYPE_NULL, the whole term is fixed; otherwise the plan's rank
        // gives the fixed months and the rest of the term is the second period, e.g. 24 months
        // with rank 12 leaves 12.
        int fixedMonths = condition == null || condition.getProductType() == ProductType.TYPE_NULL ? months : condition.getRank();
        int remainingMonths = months - fixedMonths;
        Totals first = null;
        Totals second = null;

        if (condition != null && condition.getProductType() != ProductType.TYPE_NULL
            && !ProductType.isRentalType(condition.getProductType())
            && condition.getProductType() != ProductType.TYPE_SUBSCRIPT) {

            if (condition.getProductType() == ProductType.TYPE_CLUB
                || condition.getProductType() == ProductType.TYPE_CHANGE
                || condition.getProductType() == ProductType.TYPE_RENTAL_EXEMPTION
                || condition.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                int principal = 0;
                int interest = 0;

                for (Object o : schedule) {
                    Totals temp = (Totals) o;

                    principal += temp.getPrincipal();
                    interest += temp.getInterest();
                    temp.getTotal();
                }

                double rate;
                // rate is the share moved out of the first period: MONTH gives (version − period)
                // / version, so version 24 and period 6 give 0.75; PERCENT gives period / 100; any
                // other type gives 0.
                if (condition.getDiscountType() == Plan.DiscountType.MONTH) {
                    rate = (double) (condition.getVersion() - condition.getPeriod()) / condition.getVersion();
                } else if (condition.getDiscountType() == Plan.DiscountType.PERCENT) {
                    rate = 0.01 * condition.getPeriod();
                } else {
                    rate = 0.0;
                }

                double firstPrincipal;
                double firstInterest;
                double extraPrincipal;
                double extraInterest;
                double firstMonthly;
                // Rental subscription splits balance and interest by months and lowers the row-1
                // payment by rate times it, floored to 10: 44,275 at rate 0.3 loses 13,280,
                // leaving 30,995. Both periods get the same principal and interest.
                if (condition.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                    firstPrincipal = balance * Math.min(1.0f, fixedMonths / (float) months);
                    firstInterest = interest * Math.min(1.0f, fixedMonths / (float) months);
                    double monthly = ((AmountItem) schedule.get(1)).getTotal();
                    firstMonthly = monthly - Math.floor(rate * monthly / 10.0) * 10.0;
                    extraInterest = firstInterest;
                    extraPrincipal = firstPrincipal;
                } else if (condition.isEnabled()) {
                    // Enabled plans move rate times the summed principal, rounded to 10, and rate
                    // times the interest, truncated, into the second period; the first keeps the
                    // rest.
                    extraPrincipal = (int) (Math.round(principal * rate / 10) * 10);
                    extraInterest = (int) (interest * rate);
                    firstPrincipal = balance - extraPrincipal;
                    firstInterest = interest - extraInterest;
                    firstMonthly = ((AmountItem) schedule.get(1)).getTotal();
                } else {
                    firstPrincipal = balance * Math.min(1.0f, fixedMonths / (float) months);
                    firstInterest = interest * Math.min(1.0f, fixedMonths / (float) months);
                    extraPrincipal = balance - firstPrincipal;
                    extraInterest = interest - firstInterest;
                    firstMonthly = ((AmountItem) schedule.get(1)).getTotal();
                }
                first = new Totals();

                first.setPrincipal(Math.max(0, firstPrincipal));
                first.setInterest(Math.max(0, firstInterest));
                // The first total counts at most the whole term; firstPayment floors the monthly
                // amount to 10, so 44,275 becomes 44,270.
                first.setTotal(Math.max(0, (months <= fixedMonths ? months : fixedMonths) * firstMonthly));
                firstPayment = ((int) Math.floor(firstMonthly / 10.0)) * 10;

                second = new Totals();
                second.setPrincipal(Math.max(0, extraPrincipal));
                second.setInterest(Math.max(0, extraInterest));
                second.setTotal(Math.max(0, remainingMonths * firstMonthly));
                secondPayment = remainingMonths == 0 ? 0 : ((int) Math.floor(firstMonthly / 10.0)) * 10;
            } else if (condition.getProductType() == ProductType.TYPE_RESELL
                || condition.getProductType() == ProductType.TYPE_POSTPONE) {
                // Postpone plans defer the whole balance and leave 0 as first-period principal.
                // Resell plans defer period percent of the gross price, rounded to 10 (price
                // 1,000,000 with period 30 defers 300,000), and keep the rest, floored at the
                // subsidy, for the first period.
                long firstPricePrincipalCandidate = this.balance;
                long balanceCandidate = 0L;

                if (condition.getProductType() == ProductType.TYPE_RESELL) {
                    firstPricePrincipalCandidate = (int) (Math.round(this.price * condition.getPeriod() * 0.001) * 10);
                    balanceCandidate = Math.max(computeSubsidy(true), balance - firstPricePrincipalCandidate);
                }

                // Separate schedules for the remaining and the fixed months
                int firstPricePrincipal = (int) firstPricePrincipalCandidate;
                // Each part gets its own schedule with no plan, so the nested instance takes the
                // single-period branch and does not recurse further.
                LoanSchedule firstPriceBalance = new LoanSchedule(this.provider, null, remainingMonths,
                        firstPricePrincipal, firstPricePrincipal);

                double firstPriceInterest = firstPriceBalance.getTotalInterest();
                double firstPriceTotalPayment = remainingMonths == 0 ? 0
                    : (firstPricePrincipalCandidate + firstPriceInterest) / remainingMonths;

                int balanceCandidateInt = (int) balanceCandidate;
                LoanSchedule balanceAfterTaxBalance = new LoanSchedule(this.provider, null, fixedMonths,
                        balanceCandidateInt, balanceCandidateInt);

                // During the fixed months, the deferred amount also accrues simple interest at
                // 0.059 / 12 a month: 300,000 over 12 months adds 17,700. For a postpone plan,
                // this interest is the whole first-period cost.
                double balanceAfterTaxInterest = (balanceAfterTaxBalance.getTotalInterest() + firstPricePrincipalCandidate * 0.059 / 12 * (double) fixedMonths);
                double firstMonthly = (balanceCandidate + balanceAfterTaxInterest) / fixedMonths;

                first = new Totals();
                first.setPrincipal(balanceCandidate);
                first.setInterest(Math.max(0, balanceAfterTaxInterest));
                first.setTotal(Math.max(0, firstMonthly * fixedMonths));
                firstPayment = (int) (Math.floor(firstMonthly / 10.0) * 10.0);

                second = new Totals();
                second.setPrincipal(Math.max(0, firstPricePrincipalCandidate));
                second.setInterest(Math.max(0, firstPriceInterest));
                second.setTotal(Math.max(0, remainingMonths * firstPriceTotalPayment));
                // Replaces the rounded total from recalculate with the sum of both parts,
                // truncated rather than rounded to 10.
                this.totalInterest = (int) (balanceAfterTaxInterest + firstPriceInterest);
                secondPayment = (int) (Math.floor(firstPriceTotalPayment / 10.0) * 10.0);
            } else if (condition.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                first = new Totals();
                second = new Totals();
            }
        } else {
            // Rental plans with a PRICE discount take months times the period off the balance:
            // 1,000,000 over 24 months at 10,000 leaves 760,000. The result is floored at the
            // subsidy, and firstPayment truncates the total divided by the fixed months; no second
            // period is made.
            int deduction = condition != null && ProductType.isRentalType(condition.getProductType())
                && condition.getDiscountType() == Plan.DiscountType.PRICE
                ? balance - months * condition.getPeriod() : balance;

            deduction = Math.max(computeSubsidy(true), deduction);
            first = new Totals();
            first.setPrincipal(deduction);
            first.setInterest(Math.max(0, totalInterest));
            first.setTotal(Math.max(0, deduction + totalInterest));
            firstPayment = (int) (first.getTotal() / fixedMonths);
        }

        return new Totals[]{
            first,
            second
        };
    }

}
