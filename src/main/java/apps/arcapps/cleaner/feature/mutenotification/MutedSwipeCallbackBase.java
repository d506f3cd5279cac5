package apps.arcapps.cleaner.feature.mutenotification;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public abstract class MutedSwipeCallbackBase extends ItemTouchHelper.SimpleCallback {
    // Swipe left or right, no drag
    public MutedSwipeCallbackBase() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holders marked SwipeExempt get no movement flags and cannot be swiped.
        return viewHolder instanceof SwipeExempt ? 0 : super.getMovementFlags(recyclerView, viewHolder);
    }

    // Fades the item out while it is swiped
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Example: a 300 px wide item is half transparent at 100 px and fully transparent at 200 px.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(dX) / (((float) viewHolder.itemView.getWidth()) / 1.5f)));
        }
    }

    public interface SwipeExempt {
    }
}
