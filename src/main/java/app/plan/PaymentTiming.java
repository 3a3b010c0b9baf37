package app.plan;

/** When a life-service subscription is paid, which decides the bill its discount starts on. */
public enum PaymentTiming {
    NONE(""),
    EARLY("15일 이전 가입(납입) 완료"),
    LATE("15일 이후 가입(납입) 완료");

    private final String label;

    PaymentTiming(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
