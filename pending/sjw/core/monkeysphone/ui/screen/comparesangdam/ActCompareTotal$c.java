package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.PrefStore;
import app.plan.PhoneDetail;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;
import app.telecom.list.ValvoriaSearchFragment;
import app.carrier.Carrier;

import android.content.Context;

/**
 * Opens the phone list for a carrier once the user's saved plan defaults are known.
 */
class ActCompareTotal$c extends SavedPlanResponseParser {
  final ActCompareTotal this$0;

  final Carrier val$carrier;

  final Carrier val$subCarrier;

  ActCompareTotal$c(ActCompareTotal this$0, Context context, SavedPlanResponseParser.SaveAction action, Carrier carrier, Carrier subCarrier) {
    super(context, action);
    this.this$0 = this$0;
    this.val$carrier = carrier;
    this.val$subCarrier = subCarrier;
  }

  @Override
  public void onResponse(int resultCode, PlanResponse response) {
    // Uses the stored sort and subsidy filters, or the given defaults when none are stored.
    String sortBy = PrefStore.getPrefString(this.this$0.asBaseActivity(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순");
    String fromPrice = PrefStore.getPrefString(this.this$0.asBaseActivity(), "_RENEWAL_VALVORIA_SUBSIDY", "전체");

    String value5g;
    String value4g;

    // On failure both defaults are empty and the list still opens.
    if("Y".equals(response.getStatus())) {
      value5g = ((PhoneDetail) response.getItems().get(0)).getValue5g();
      value4g = ((PhoneDetail) response.getItems().get(0)).getValue4g();
    } else {
      value5g = "";
      value4g = "";
    }

    ValvoriaSearchFragment phoneListFragment = ValvoriaSearchFragment.Companion.newInstance(
            true,
            this.val$carrier,
            this.val$subCarrier,
            false,
            value5g,
            value4g,
            sortBy,
            "",
            fromPrice,
            true,
            "");
    // A pick from the list is handled by the selected card's device handler.
    phoneListFragment.setOnSelectListItemListener(new ActCompareTotal$c$a(this));
    phoneListFragment
            .show(this.this$0.getSupportFragmentManager(), ValvoriaSearchFragment.class.getSimpleName());
  }
}
