package guide;

import guide.select.GuideSelectDialog;

/** Fragment-component entry that injects GuideSelectDialog. */
public interface GuideFragmentInjector {
    void inject(GuideSelectDialog fragment);
}
