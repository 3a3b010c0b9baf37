package promotion;

/** Which lines a promotion applies to (PP_promo_type). */
public enum PromotionType2 { ALL }
