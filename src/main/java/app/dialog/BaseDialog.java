/*
 * Common base for the app's dialog fragments. It removes the title bar when the dialog is created.
 * On each start it sizes the window from the two size hooks, sets the dialog animation and a
 * transparent background, and adds keep-screen-on when the stored preference asks for it. Cancel
 * and dismiss events go to the optional callbacks set through the setters. show and dismiss check
 * isAdded, so repeated calls do nothing.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.ui.CancelCallback;
import app.ui.DismissCallback;
import app.ui.PrefStore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialog extends DialogFragment
{
	/**
	 * Stored in onAttach and returned by getContext, so getContext answers from this field rather
	 * than from the host.
	 */
	public Context context;
	protected DismissCallback dismissListener;
	protected CancelCallback cancelListener;

	/**
	 * Both at -1 means the size is not yet computed, and onStart then fills both from the hooks.
	 * ViewGroup.LayoutParams.MATCH_PARENT is also -1, so a subclass that returns it for both is
	 * asked again on every start.
	 */
	int dialogWidth = -1;
	int dialogHeight = -1;

	// closes the fragment with the dialog; onDismiss then forwards to the callback
	private void dispatchDismiss(final DialogInterface dialog)
	{
		dismiss();
	}

	@Override
	public void onAttach(Context context)
	{
		this.context = context;
		super.onAttach(context);
	}

	@Override
	public Context getContext()
	{
		return this.context;
	}

	/** getContext under the name some dialogs call it by. */
	public Context getContext2()
	{
		return getContext();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if(dialogWidth == -1 && dialogHeight ==-1) {
			// The hooks run here, after super.onStart, because subclasses read the dialog's window
			// manager to size themselves.
			dialogWidth = getDialogWidth();
			dialogHeight = getDialogHeight();
		}
		if(getDialog() != null && getDialog().getWindow() != null)
		{
			getDialog().getWindow().getAttributes().width = dialogWidth;
			getDialog().getWindow().getAttributes().height = dialogHeight;

			getDialog().getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// Reads the preference on each start; only the exact value "Y" adds the keep-screen-on
			// flag.
			if(PrefStore.getPref(getContext(), "mAlwaysOn").equals("Y"))
				getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Set on every start. The cancel handler calls its callback; both then call dismiss(), which
		// is a no-op once the fragment is dismissed. Only onDismiss calls the dismiss callback.
		getDialog().setOnDismissListener(dialog -> dispatchDismiss(dialog));
		getDialog().setOnCancelListener(dialog -> dispatchCancel(dialog));
	}

	// forwards to the callback, then closes the fragment as well
	private void dispatchCancel(final DialogInterface dialog)
	{
		if(cancelListener != null)
			cancelListener.onCancel(dialog);
		dismiss();
	}

	@Override
	public void dismiss()
	{
		// A second dismiss, from the cancel and dismiss handlers or after removal, does nothing
		// here.
		if(isAdded())
		{
			super.dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedIsntanceState)
	{
		Dialog dialog = super.onCreateDialog(savedIsntanceState);
		// Has to come before the dialog's content view is set, which happens later in the
		// fragment's lifecycle.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void show(FragmentManager fm, String tag)
	{
		// The fragment manager rejects adding a fragment that is already added, so that case skips
		// the call.
		if(!isAdded())
		{
			super.show(fm, tag);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);

		if(cancelListener != null)
			cancelListener.onCancel(dialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		if(dismissListener != null)
			dismissListener.onDismiss(dialog);
	}

	protected int getDialogHeight()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	protected int getDialogWidth()
	{
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	public void setCancelableOnTouchOutside(boolean res)
	{
		if(getDialog() != null)
			getDialog().setCanceledOnTouchOutside(res);
	}

	public void show2(FragmentManager fm, String tag)
	{
		show(fm, tag);
	}

	public void dismiss2()
	{
		dismiss();
	}

	public String getDialogTag()
	{
		return getTag();
	}

	public void setCancelListener(CancelCallback cb)
	{
		this.cancelListener = cb;
	}

	public void setDismissListener(DismissCallback cb)
	{
		this.dismissListener = cb;
	}
}
