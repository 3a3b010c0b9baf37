package news;

import cb.FrequentTextDialog;

/** Fragment-component entry that injects FrequentTextDialog. */
public interface NewsFragmentInjector {
    void inject(FrequentTextDialog fragment);
}
