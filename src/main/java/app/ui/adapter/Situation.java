/*
 * Pairs a title string with the TextView that shows it, compared by value. Both arguments are
 * rejected when null, so equals, hashCode and toString never meet a null field. Equality needs
 * both title and view to be equal, and hashCode matches that as the title hash times 31 plus the
 * view hash.
 */
package app.ui.adapter;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class Situation {

	private final String title;
	private final TextView view;

	public Situation(String title, TextView view) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(view, "view");
		this.title = title;
		this.view = view;
	}

	public final TextView getView() {
		return this.view;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Situation)) {
			return false;
		}
		Situation situation = (Situation) other;
		if (!Intrinsics.areEqual(this.title, situation.title)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.view, situation.view)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		return (this.title.hashCode() * 31) + this.view.hashCode();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Situation(title=");
		sb.append(this.title);
		sb.append(", view=");
		sb.append(this.view);
		sb.append(')');
		return sb.toString();
	}
}
