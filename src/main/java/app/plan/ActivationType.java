/*
 * Lists the activation kinds, each with a display label, and filters them per carrier while
 * keeping their declaration order.
 */
package app.plan;

import app.carrier.Carrier;

import java.util.ArrayList;
import java.util.List;

public enum ActivationType {
	NONE(""),
	NEW("신규"),
	MNP("MNP"),
	CHANGE("기변"),
	RE("재가입"),
	;

	String label;

	ActivationType(String label) {
		this.label = label;
	}

	// RE is only offered for UMobi
	public static ActivationType[] valuesFor(Carrier carrier) {
		List<ActivationType> types = new ArrayList<>();
		for (ActivationType t : values()) {
			// NONE is kept for every carrier, so for any carrier other than UMobi the result is
			// NONE, NEW, MNP, CHANGE.
			if (t != RE || t == RE && carrier == Carrier.UMobi) {
				types.add(t);
			}
		}
		return types.toArray(new ActivationType[types.size()]);
	}

	public String getLabel() {
		return label;
	}
}
