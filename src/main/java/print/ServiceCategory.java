package print;

/** The service forms a quote carries into print: add-on services (부가서비스) or a rental. */
public enum ServiceCategory {
    BUGASERVICE,
    RENTAL
}
