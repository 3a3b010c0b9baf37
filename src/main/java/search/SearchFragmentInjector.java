package search;

import ca.SavedItemFragment;

/** Fragment-component entry that injects SavedItemFragment. */
public interface SearchFragmentInjector {
    void inject(SavedItemFragment fragment);
}
