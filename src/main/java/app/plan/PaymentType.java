package app.plan;

/** How the customer pays the part of the price left after discounts. */
public enum PaymentType { NONE, CASH, CARD, POINT, STORAGE_CARD }
