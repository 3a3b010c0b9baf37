/*
 * Shows one row of icon buttons, with optional captions and a title. Each button runs a caller's
 * click action and by default closes the dialog afterwards. The builder puts only the title in the
 * arguments bundle and hands icons, texts and listeners to the instance through setItems, which
 * wraps each listener. When the view is created, buildButtons makes one equal-width button per
 * icon and wires the close icon.
 */
package app.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.widget.MainButtonView;
import app.ui.StringUtil;

public class ButtonListDialog extends BaseDialog{

	private String title;
	private int[] icons;
	private String[] texts;
	private View.OnClickListener[] listeners;

	private LinearLayout listLayout;
	private ImageView closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		title = args.getString("_P_TITLE");
		// A dialog the system recreates (rotation, process restore) has lost its icons and
		// listeners, which no bundle can hold, so it closes.
		if(icons == null)
			dismiss();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_button_list_dialog, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		buildButtons();
	}

	private void buildButtons()
	{
		closeButton = (ImageView)getView().findViewById(R.id.close_button);
		listLayout = (LinearLayout)getView().findViewById(R.id.dialog_buttons_layout);

		if(!StringUtil.isEmpty(title))
		{
			TextView dialogTitle = (TextView)getView().findViewById(R.id.dialog_title);
			dialogTitle.setText(title);
		}

		// One button per icon. Texts and listeners share the icon's index, so the listener array
		// must be at least as long as the icon array.
		for (int i=0; i<icons.length; i++) {

			MainButtonView buttonView = new MainButtonView(getContext(), 2);
			buttonView.setIcon(icons[i]);

			if(texts==null)
			{
				buttonView.setTextVisibility(View.GONE);
			}
			else {
				buttonView.setTextVisibility(View.VISIBLE);
				// A texts array shorter than icons leaves the extra buttons with an empty caption;
				// three icons and two texts give a blank third caption.
				buttonView.setText(texts.length > i ? texts[i] : "");
			}

			buttonView.setBackgroundResource(R.drawable.pressed_background);

			Resources res = getResources();
			int textHeight = res.getDimensionPixelSize(R.dimen.mainbutton_image_area_size);

			TextView textview = (TextView)buttonView.findViewById(android.R.id.text1);
			textview.getLayoutParams().height = 0;
			// Text auto-sizes between a tenth of the image area size and the full size in 1-pixel
			// steps; the last argument 0 is TypedValue.COMPLEX_UNIT_PX.
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textview, (int)(textHeight * 0.1), textHeight, 1, 0);

			buttonView.setTextSize(textHeight);

			// Zero width with weight 1 splits the row evenly, so four buttons each get a quarter
			// of it.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			buttonView.setLayoutParams(lp);
			buttonView.setOnClickListener(listeners[i]);

			listLayout.addView(buttonView);
		}

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setItems(int[] icons, final String[] texts, final View.OnClickListener[] listeners, boolean autoDismiss)
	{
		this.icons = icons;
		this.texts = texts;
		setListeners(listeners, autoDismiss);
	}

	@Override
	protected int getDialogHeight()
	{
		// 30% of the window height; a 2000 px window gives 600 px.
		return (int)(StringUtil.getWindowHeight(getDialog().getWindow().getWindowManager()) * 0.3f);
	}

	@Override
	protected int getDialogWidth()
	{
		// 75% of the window width; a 1080 px window gives 810 px.
		return (int)(StringUtil.getWindowWidth(getDialog().getWindow().getWindowManager()) * 0.75f);
	}

	public void setListeners(final View.OnClickListener[] listeners, final boolean autoDismiss)
	{
		for(int i=0; i<listeners.length; i++)
		{
			// The array takes its size from the first call's listener count and is kept for later
			// calls. An empty input array leaves it null.
			if(this.listeners ==null)
				this.listeners =new View.OnClickListener[listeners.length];
			try {
				final int idx = i;
				// wraps the caller's listener so the dialog can close itself afterwards
				this.listeners[i] = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads through the captured parameter, so each wrapper calls the caller's
						// listener at the same index before the optional dismiss.
						listeners[idx].onClick(v);
						if(autoDismiss)
							dismiss();
					}
				};

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static class ButtonDialogBuilder{
		int[] icons;
		String[] texts;
		String title;
		View.OnClickListener[] listeners;
		/**
		 * Defaults to true, so a built dialog closes after a button click unless this field is
		 * changed.
		 */
		boolean autoDismiss = true;

		public void setTitle(String title)
		{
			this.title = title;
		}

		public ButtonDialogBuilder(int[] icons, View.OnClickListener[] listeners){
			this.icons = icons;
			this.listeners = listeners;
		}

		public ButtonDialogBuilder(int[] icons, String[] texts, View.OnClickListener[] listeners){
			this.icons = icons;
			this.texts = texts;
			this.listeners = listeners;
		}

		public ButtonListDialog build()
		{
			Bundle args = new Bundle();
			// Only the title goes in the bundle. The arrays live on the instance and are gone when
			// the system recreates the fragment.
			args.putString("_P_TITLE", title);

			ButtonListDialog dialog = new ButtonListDialog();
			dialog.setItems(icons, texts, listeners, autoDismiss);
			dialog.setArguments(args);

			return dialog;
		}


	}

}
