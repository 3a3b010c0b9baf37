package summary

/**
 * The amounts of a quote's price panel as its print result takes them: the texts shown
 * (instalment sections, months, supports, discounts, keep period, notes), in the screen's order.
 */
class PriceSummary(vararg val rows: String)
