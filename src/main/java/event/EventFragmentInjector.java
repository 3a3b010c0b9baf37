package event;

import ib.AnnouncementFragment;

/** Fragment-component entry that injects AnnouncementFragment. */
public interface EventFragmentInjector {
    void inject(AnnouncementFragment fragment);
}
