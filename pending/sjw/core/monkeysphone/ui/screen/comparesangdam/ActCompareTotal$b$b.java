package sjw.core.monkeysphone.ui.screen.comparesangdam;

import valvoria.response2.ValvoriaDetailDataResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Decides whether the 48-month option stays in the month list, based on the model's detail.
 */
class ActCompareTotal$b$b implements Callback {
  final ActCompareTotal$b this$1;

  final ArrayList val$terms;

  ActCompareTotal$b$b(ActCompareTotal$b this$1, ArrayList terms) {
    this.this$1 = this$1;
    this.val$terms = terms;
  }

  @Override
  public void onFailure(Call call, Throwable t) {}

  @Override
  public void onResponse(Call call, Response response) {
    // An empty result also shows no dialog.
    if (((ValvoriaDetailDatasResponse)response.body()).getList().size() > 0) {
      if (!((ValvoriaDetailDataResponse)((ValvoriaDetailDatasResponse)response.body()).getList().get(0)).getMdIsHalbuMonth48().equals("Y"))
        this.val$terms.remove(0);
      ActCompareTotal$b.showOptions(this.this$1, this.val$terms, this.this$1.index);
    }
  }
}
