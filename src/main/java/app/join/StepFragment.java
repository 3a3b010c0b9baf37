/*
 * Base type for signup step pages, each providing its own validate() check.
 */
package app.join;

import androidx.fragment.app.Fragment;

public abstract class StepFragment extends Fragment {
    public abstract boolean validate();
}
