package app.promotion;

/** Unit of a promotion's duration; KEEP lasts for the whole contract. */
public enum PromotionUnit { MONTH, DAY, COUNT, KEEP }
