package delivery;

import za.MessageFragment;

/** Fragment-component entry that injects MessageFragment. */
public interface DeliveryFragmentInjector {
    void inject(MessageFragment fragment);
}
