/*
 * Abstract fragment base whose subclasses must each supply a screen title.
 */
package app.plan2;

import androidx.fragment.app.Fragment;

public abstract class BaseFormFragment extends Fragment
{
    public abstract String getTitle();
}
