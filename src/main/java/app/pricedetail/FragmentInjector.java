package app.pricedetail;

/** Fragment-component entry that injects MidaNoDetailFragment. */
public interface FragmentInjector {
    void inject(MidaNoDetailFragment fragment);
}
