/*
 * Plan tiers, each tied to the carrier it is sold on and to a display label; NONE has no carrier.
 */
package app.plan;

import java.util.ArrayList;
import app.carrier.Carrier;

public enum PlanTier {
	NONE(null, "")

	, UMOBI_SIX(Carrier.UMobi, "식스플랜"), UMOBI_BASIC(Carrier.UMobi, "베이직플랜")
	;

	Carrier carrier;
	String label;

	PlanTier(Carrier carrier, String label) {
		this.carrier = carrier;
		this.label = label;
	}

	/** @return 특정 캐리어를 지원하는 요금제만 */
	public static ArrayList listByCarrier(Carrier carrier) {

		if (PlanTier.values() == null || PlanTier.values().length == 0)
			return null;

		// Keeps the tiers whose carrier is the same instance as the argument, in declaration
		// order. UMobi yields UMOBI_SIX then UMOBI_BASIC, and null yields only NONE.
		ArrayList<PlanTier> list = new ArrayList<PlanTier>();
		for (PlanTier f : PlanTier.values())
			if (f.carrier == carrier && !list.contains(f.label))
				list.add(f);
		return list;
	}

	public String getLabel() {
		return label;
	}

}
