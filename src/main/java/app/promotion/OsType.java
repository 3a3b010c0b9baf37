package app.promotion;

/** The phone platform a care product (약정 상품) is sold for. */
public enum OsType { ANDROID, IOS }
