package it.gmariotti.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the AlphaAnimatorAdapter of gmariotti's recyclerview-animators (not served): wraps
 * an adapter, hands it every call, relays its change notifications, and fades each row in the
 * first time it is shown.
 */
public class AlphaAnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private final RecyclerView.Adapter<T> mAdapter;
    private final ViewAnimator mViewAnimator = new ViewAnimator();
    private int mLastPosition = -1;

    /**
     * The recyclerView argument is ignored in this stub, while the library's adapter hands it to
     * its ViewAnimator, which uses it to time the rows' animations.
     */
    public AlphaAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        setHasStableIds(adapter.hasStableIds());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public ViewAnimator getViewAnimator() {
        return mViewAnimator;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        animate(holder, position);
    }

    @Override
    public void onBindViewHolder(T holder, int position, List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
        animate(holder, position);
    }

    private void animate(T holder, int position) {
        if (position > mLastPosition) {
            mLastPosition = position;
            holder.itemView.setAlpha(0f);
            // Each newly shown row here waits the same initial delay and fades in over a fixed 300
            // ms, whereas the library's ViewAnimator also staggers rows that appear together and
            // lets the animation delay and duration be set.
            holder.itemView.animate().alpha(1f).setStartDelay(mViewAnimator.initialDelayMillis)
                    .setDuration(300).start();
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(T holder) {
        mAdapter.onViewRecycled(holder);
    }

    /**
     * The delay before a row starts to fade in.
     */
    public static class ViewAnimator {
        private int initialDelayMillis;

        public void setInitialDelayMillis(int delayMillis) {
            initialDelayMillis = delayMillis;
        }
    }
}
