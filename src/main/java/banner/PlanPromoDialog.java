/*
 * Fetches the promotion image for the dialog's type and, once the reply arrives, shows it
 * full-width in an alert dialog with a close button. show builds a one-off PlanBannerLoader
 * through its package-level String constructor, so the enum name becomes the VI_type value.
 */
package banner;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import app.plan.parser.PlanResponse;
import app.ui.StringUtil;

/**
 * A promotion's pop-up: the server's image for it (as PlanBannerLoader fetches a banner), shown in
 * a dialog when there is one.
 */
public class PlanPromoDialog {

    public enum Type { DETAIL }

    final Context context;
    final Type type;

    public PlanPromoDialog(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void show(boolean isCacheable, boolean useLoading) {
        new PlanBannerLoader(context, type.name()) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                // A parse failure sets a non-empty message but leaves status "N", so the status
                // check, not the message check, is what stops that case.
                if (!"Y".equals(response.getStatus()) || StringUtil.isEmpty(response.getMessage())) return;
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                Picasso.get().load(response.getMessage()).into(image);
                new AlertDialog.Builder(context).setView(image).setPositiveButton("닫기", null).show();
            }
        }.load(isCacheable, useLoading);
    }
}
