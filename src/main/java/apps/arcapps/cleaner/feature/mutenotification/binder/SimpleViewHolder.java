/*
 * Plain BinderViewHolder for rows with no fields of their own, marked with
 * MutedSwipeCallbackBase.SwipeExempt; header and placeholder rows use it.
 */
package apps.arcapps.cleaner.feature.mutenotification.binder;

import android.view.View;

import apps.arcapps.cleaner.feature.mutenotification.MutedSwipeCallbackBase;
import apps.arcapps.cleaner.multitype.BinderViewHolder;

public final class SimpleViewHolder extends BinderViewHolder
    implements MutedSwipeCallbackBase.SwipeExempt
{

    public SimpleViewHolder(View view)
    {
        super(view);
    }
}
