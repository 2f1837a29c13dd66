/*
 * Relays item count and view type from the wrapped adapter and re-announces its whole-set changes
 * as its own, leaving view creation and binding to subclasses.
 */
package wrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of an adapter built on another: item count and view type come from the wrapped adapter,
 * and its change notices are passed on as this adapter's own, since the RecyclerView only
 * watches the wrapper.
 */
public abstract class AdapterWrapper extends RecyclerView.Adapter {
    public final RecyclerView.Adapter wrapped;

    public AdapterWrapper(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // Only onChanged is relayed; the observer's range callbacks keep their empty defaults, so
        // a wrapped adapter must call notifyDataSetChanged for the wrapper to redraw.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }
}
