/*
 * Callback that CategoryAdapter calls with the newly selected profile and its position.
 */
package app.notice.adapter;

import app.plan.ProfileInfo;

public interface OnCategoryClickListener {
    void onCategoryClick(ProfileInfo profile, int position);
}
