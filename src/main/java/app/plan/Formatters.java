package app.plan;

import app.carrier.Carrier;

/** Carrier-named phrases the print forms write: the carrier itself, its membership, its bundle. */
public class Formatters {
    public static final Formatters carrier = new Formatters("%s");
    public static final Formatters MEMBERSHIP = new Formatters("%s 멤버십");
    public static final Formatters joinName = new Formatters("%s 결합");

    private final String pattern;

    private Formatters(String pattern) {
        this.pattern = pattern;
    }

    public String format(Carrier value) {
        return value == null ? "" : String.format(pattern, value.getLabel(false));
    }
}
