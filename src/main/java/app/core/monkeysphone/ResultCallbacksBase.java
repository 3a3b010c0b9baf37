/*
 * An abstract type with no members that combines Hilt's fragment context-fix and
 * retained-component builder entry points with ApplicationCallback. A subclass must therefore also
 * implement attach(MonkeyApplication).
 */
package app.core.monkeysphone;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ResultCallbacksBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, ApplicationCallback {
}
