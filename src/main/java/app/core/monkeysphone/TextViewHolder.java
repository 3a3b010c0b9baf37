/*
 * A ViewHolder with no fields of its own; ItemListAdapter casts its itemView to a TextView.
 */
package app.core.monkeysphone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TextViewHolder extends RecyclerView.ViewHolder {
    public TextViewHolder(View view) {
        super(view);
    }
}
