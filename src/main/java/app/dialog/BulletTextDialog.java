/*
 * Renders a list of strings as bulleted text in a dialog. The caller passes the list with
 * setLines. onViewCreated wires the close button and then calls updateBulletText, which builds one
 * spanned string: a BulletSpan marks the first character of each entry, and the later lines of
 * multi-line entries get a matching indent. Dialog width and height are the screen size minus the
 * larger of a padding dimension and twice the status bar height.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.layout.binding.DialogBulletTextBinding;
import app.ui.StringUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class BulletTextDialog extends BaseDialog {

	private DialogBulletTextBinding binding;
	/**
	 * Must hold Strings, because updateBulletText casts every element.
	 */
	private ArrayList lines = new ArrayList();

	private void setupCloseButton() {
		View closeButton = this.binding.closeButton;
        BulletTextDialog thisDialog = this;
		View.OnClickListener listener = view -> thisDialog.onCloseClicked(view);
		closeButton.setOnClickListener(listener);
	}

	private void onCloseClicked(View view) {
		if (view == binding.closeButton) {
			this.requireDialog().dismiss();
		}
	}

	private int getAccentColor() {
		return androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.divider);
	}

	/**
	 * Truncates after density scaling, so at density 2.0, 4 dp gives 8 px.
	 */
	private int dpToPx(int margin) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) margin, this.getResources().getDisplayMetrics());
	}

	protected void updateBulletText() {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		for (int i2 = 0; i2 < this.lines.size(); ++i2) {
			if (((String) this.lines.get(i2)).contains("\n")) {
				// Only the first line of a multi-line entry gets a bullet, the rest are indented
				String[] lines = TextUtils.split((String) this.lines.get(i2), "\n");
				for (int i3 = 0; i3 < lines.length; ++i3) {
					int start = spannableStringBuilder.length();
					spannableStringBuilder.append((CharSequence) lines[i3]);
					// A newline follows every line except the last line of the last entry, so the
					// text has no trailing empty paragraph.
					if (i2 != this.lines.size() - 1 || i3 != lines.length - 1) {
						spannableStringBuilder.append((CharSequence) "\n");
					}
					if (i3 == 0) {
						// The span covers only the first character; 17 is
						// Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
						spannableStringBuilder.setSpan(new BulletSpan(this.requireContext(), this.dpToPx(4), this.dpToPx(8),
								true, this.getAccentColor()), start, start + 1, 17);
						continue;
					}
					// Continuation lines get a plain 16 dp indent. That equals the bullet margin
					// (2 × 4 dp radius + 8 dp gap), so their text lines up with the bulleted first
					// line.
					spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(this.dpToPx(16)), start, start + 1, 17);
				}
				continue;
			}
			int start = spannableStringBuilder.length();
			spannableStringBuilder.append((CharSequence) ((String) this.lines.get(i2)));
			if (i2 != this.lines.size() - 1) {
				spannableStringBuilder.append((CharSequence) "\n");
			}
			spannableStringBuilder.setSpan(
					new BulletSpan(this.requireContext(), this.dpToPx(4), this.dpToPx(8), true, this.getAccentColor()),
					start, start + 1, 17);
		}
		this.binding.bulletText.setText((CharSequence) spannableStringBuilder);
	}

	/**
	 * Passing a different list empties the old one first, which also empties it for any other
	 * holder. The text is not rebuilt here; new lines show on the next updateBulletText call.
	 */
	public void setLines(ArrayList lines) {
		if (this.lines != lines) {
			this.lines.clear();
		}
		this.lines = lines;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		this.binding = DialogBulletTextBinding.inflate(inflater);
		return this.binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		this.setupCloseButton();
		this.updateBulletText();
	}

	@Override
	protected int getDialogHeight() {
		// Subtracts the larger margin. For example, padding 48 px and status bar 60 px give
		// max(48, 120) = 120, so a 2000 px screen yields 1880 px.
		int max = Math.max(this.requireContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding),
				StringUtil.getStatusBarHeight(this.requireContext()) * 2);
		return StringUtil.getScreenHeight(this.requireDialog().getWindow().getWindowManager()) - max;
	}

	@Override
	protected int getDialogWidth() {
		int max = Math.max(this.requireContext().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding),
				StringUtil.getStatusBarHeight(this.requireContext()) * 2);
		return StringUtil.getScreenWidth(this.requireDialog().getWindow().getWindowManager()) - max;
	}

	/**
	 * Reserves 2 × radius + gap pixels and draws a filled circle in that space; radius and gap are
	 * already in pixels.
	 */
	static class BulletSpan implements LeadingMarginSpan {
		private final Context context;
		private final boolean useColor;
		private final int color;
		private final int radius;
		private final int gap;
		private Path path;

		public BulletSpan(Context context, int radius, int gap, boolean useColor, int color) {
			this.context = context;
			this.radius = radius;
			this.gap = gap;
			this.useColor = useColor;
			this.color = color;
		}

		/**
		 * Divides the value by densityDpi / 160, so 20 at densityDpi 320 gives 10; an exception
		 * leaves 0.
		 */
		private float dpToPixels(Context context, int dp) {
			float result = 0.0F;

			try {
				result = (float) dp / ((float) context.getResources().getDisplayMetrics().densityDpi / 160.0F);
			} catch (Exception ignored) {
			}

			return result;
		}

		@Override
		public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
				CharSequence text, int start, int end, boolean first, Layout layout) {
			// Drawing happens only when this line starts where the span does, so wrapped lines of
			// the same paragraph get no bullet.
			if (((Spanned) text).getSpanStart(this) == start) {
				// The paint is shared with text drawing, so its style and color are restored
				// afterwards.
				Paint.Style style = paint.getStyle();
				paint.setStyle(Paint.Style.FILL);
				int oldColor = 0;
				if (this.useColor) {
					oldColor = paint.getColor();
					paint.setColor(this.color);
				}

				int origin = this.context.getResources().getDimensionPixelSize(R.dimen.bullet_gap);
				// Worked trace: with bullet_gap 20 px and densityDpi 320, px = 10 / 10 = 1.0, so
				// the center sits one radius above the baseline.
				float px = this.dpToPixels(this.context, origin) / 10.0F;
				float yPosition;
				if (layout != null) {
					int line = layout.getLineForOffset(start);
					int baseLine = layout.getLineBaseline(line);
					yPosition = (float) baseLine - (float) this.radius * px;
				} else {
					yPosition = (float) (top + bottom) / 2.0F;
				}

				// dir is -1 for right-to-left text, so the center moves one radius inward from
				// either edge.
				float xPosition = (float) (x + dir * this.radius);
				// Hardware-accelerated canvases draw a cached, origin-centered path translated
				// into place; other canvases draw the circle directly.
				if (canvas.isHardwareAccelerated()) {
					if (this.path == null) {
						this.path = new Path();
						this.path.addCircle(0.0F, 0.0F, (float) this.radius, Path.Direction.CW);
					}

					canvas.save();
					canvas.translate(xPosition, yPosition);
					canvas.drawPath(this.path, paint);
					canvas.restore();
				} else {
					canvas.drawCircle(xPosition, yPosition, (float) this.radius, paint);
				}

				if (this.useColor) {
					paint.setColor(oldColor);
				}

				paint.setStyle(style);
			}

		}

		@Override
		public int getLeadingMargin(boolean first) {
			return this.radius * 2 + this.gap;
		}
	}
}
