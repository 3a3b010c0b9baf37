package cardissue;

import E9.ConsultFragment;

/** Fragment-component entry that injects ConsultFragment. */
public interface CardIssueFragmentInjector {
    void inject(ConsultFragment fragment);
}
