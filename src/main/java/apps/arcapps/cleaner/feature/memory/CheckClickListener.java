/*
 * Toggles a process row's selection on tap. It flips the shared ProcessInfo check flag, copies it
 * onto the tapped Checkable view, then reports the item to the binder's callback, so the callback
 * sees the new state.
 */
package apps.arcapps.cleaner.feature.memory;

import android.view.View;

final class CheckClickListener implements android.view.View.OnClickListener {
    final ProcessItemBinder binder;
    final ProcessInfo info;

    CheckClickListener(ProcessItemBinder processItemBinder, ProcessInfo processInfo) {
        super();
        this.binder = processItemBinder;
        this.info = processInfo;
    }

    @Override
    public final void onClick(View view) {
        this.info.check = !this.info.check;
        ((android.widget.Checkable) view).setChecked(this.info.check);
        this.binder.listener.onProcessChecked(this.info);
    }
}
