package join;

import obvavia.signup.ObvaviaPreviewFragment;

/** Fragment-component entry that injects ObvaviaPreviewFragment. */
public interface JoinFragmentInjector {
    void inject(ObvaviaPreviewFragment fragment);
}
