/*
 * Installs Compose content as the activity's content view and reuses a ComposeView that already
 * sits first in the android.R.id.content container. Only a newly created view triggers
 * ensureOwners and setContentView; a reused one just receives the new parent context and content.
 * The $default variant passes a null parent context when bit 1 of its mask is set.
 */
package ui.compose;

import function.ComposeContentSetter;

import viewtree.ViewTreeOwnerUtil;

import runtime.CompositionContext;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.c0_2;

import activity.ComponentActivity;

public abstract class ActivityComposeKt {

    /**
     * A single shared LayoutParams instance is passed to every setContentView call made from this
     * class.
     */
    private static final ViewGroup.LayoutParams wrapContentParams =
            new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

    /**
     * Sets Compose UI content as the activity’s root view.
     *
     * @param parentContext Optional parent composition context to inherit CompositionLocals.
     * @param content Compose content builder (rendered inside the activity).
     */
    public static void setComposeContent(
            ComponentActivity activity,
            CompositionContext parentContext /* = null */,
            ComposeContentSetter content
    ) {
        ViewGroup decorParent = (ViewGroup) activity.getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        // Only the first child is examined; any other layout there is replaced by a new
        // ComposeView.
        View existingChild = decorParent.getChildAt(0);
        ComposeView existingComposeView =
                existingChild instanceof ComposeView ? (ComposeView) existingChild : null;

        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(parentContext);
            existingComposeView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(activity, null, 0, 6, null);
            composeView.setParentCompositionContext(parentContext);
            composeView.setContent(content);

            // Owners are attached to the decor view before setContentView adds the ComposeView, so
            // they are already on the tree when the new view is attached.
            ensureOwners(activity);
            activity.setContentView(composeView, wrapContentParams);
        }
    }

    public static void setComposeContent$default(
            ComponentActivity activity,
            CompositionContext parentContext,
            ComposeContentSetter content,
            int mask,
            Object unused
    ) {
        setComposeContent(activity, (mask & 1) != 0 ? null : parentContext, content);
    }

    /**
     * Ensures the view tree owners are attached to the decor view.
     */
    private static void ensureOwners(ComponentActivity activity) {
        // Each of the three lookups is written only when it returns null, so values already set on
        // the decor view are kept and a second call changes nothing.
        View decorView = activity.getWindow().getDecorView();

        if (b0_2.a(decorView) == null) {
            b0_2.b(decorView, activity);
        }
        if (c0_2.a(decorView) == null) {
            c0_2.b(decorView, activity);
        }
        if (ViewTreeOwnerUtil.get(decorView) == null) {
            ViewTreeOwnerUtil.set(decorView, activity);
        }
    }
}
