/*
 * Lets a RecyclerView reorder rows by vertical drag only, started by the caller since long-press
 * drag is off, and forwards each move's adapter positions to OnMoveListener; swipe flags are zero.
 */
package app.dialog;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class ReorderCallback extends ItemTouchHelper.Callback {
    public interface OnMoveListener {
        boolean onMove(int fromPos, int toPos);
    }

    public OnMoveListener listener;

    public ReorderCallback(OnMoveListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The listener's result tells ItemTouchHelper whether the move took place.
        return listener.onMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
