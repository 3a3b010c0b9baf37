package insurance;

/** Fragment-component entry that injects InsuranceDialog. */
public interface InsuranceFragmentInjector {
    void inject(InsuranceDialog fragment);
}
