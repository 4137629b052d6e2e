/*
 * Base adapter that owns the item list and leaves row views and their binding to subclasses. The
 * row type decides the path: data rows go through click wiring and then to createSingleViewHolder
 * and bindSingleData, while the extra last row is built from item_page and bound here. setData,
 * setPage and an in-range remove each call notifyDataSetChanged, so the pager row appears or goes
 * whenever the list or the page info changes. The pager row reads the current IPage each time it
 * is bound.
 */
package com.pellebex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.mvp.base.adapter.Clicks;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.cybetix.mvp.listener.OnItemLongClickListener;
import com.pellebex.common.R;
import com.pellebex.common.databinding.ItemPageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one item layout shown a page at a time. Once the page info is set (setPage) and the
 * page has items, a pager row (item_page) follows them: previous, next, and a page number to jump
 * to, each reported through the OnPageListener after a range check.
 */
public abstract class SinglePageAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Only the pager row uses -1; every data row reports 0, which is the viewType subclasses
     * receive.
     */
    private static final int TYPE_PAGE = -1;

    protected final Context mContext;
    protected final List<T> mData = new ArrayList<>();
    private MultiplePageAdapter.IPage mPage;
    private MultiplePageAdapter.OnPageListener mOnPageListener;
    private OnItemClickListener<T> mItemClickListener;
    private OnItemLongClickListener<T> mItemLongClickListener;

    /**
     * @param tag the list's owner (screen or Context), only a mark
     */
    public SinglePageAdapter(Context context, Object tag) {
        mContext = context;
    }

    protected abstract ViewHolder<VB> createSingleViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindSingleData(ViewHolder<VB> holder, int position, List<Object> payloads);

    protected View getItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    private boolean hasPageRow() {
        return mPage != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with page info set give 11 rows, the last being the pager; an empty
        // list gives 0 rows even with page info.
        return mData.size() + (hasPageRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : TYPE_PAGE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PAGE) {
            return new ViewHolder<>(ItemPageBinding.bind(getItemView(parent, R.layout.item_page)));
        }
        return createSingleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sends an empty payload list so both bind entry points share one path.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == TYPE_PAGE) {
            // The holder for this type was built around ItemPageBinding in onCreateViewHolder, and
            // the cast relies on that.
            bindPage((ViewHolder<ItemPageBinding>) holder);
            return;
        }
        Clicks.bind(holder, mData, mItemClickListener, mItemLongClickListener);
        bindSingleData((ViewHolder<VB>) holder, position, payloads);
    }

    private void bindPage(final ViewHolder<ItemPageBinding> holder) {
        // In a staggered grid the pager row is made to span every column.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        // page and total are captured now and the click handlers use these copies, so a new IPage
        // takes effect only when the row is bound again, which setPage triggers.
        final int page = mPage.getPage();
        final int total = mPage.getTotalPage();
        // Clears a number typed earlier, since a recycled holder keeps its text.
        holder.mBinding.etPage.setText("");
        // e.g. "2/5"
        holder.mBinding.etPage.setHint(page + "/" + total);
        holder.mBinding.tvPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // On page 1 this shows the toast and stops; on page 3 it asks for page 2. Without
                // a listener nothing happens.
                if (page <= 1) {
                    ToastFactory.showSystemToast("已经是第一页了");
                } else if (mOnPageListener != null) {
                    mOnPageListener.onPre(page - 1);
                }
            }
        });
        holder.mBinding.tvNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // On page 5 of 5 this shows the toast; on page 2 of 5 it asks for page 3.
                if (page >= total) {
                    ToastFactory.showSystemToast("已经是最后一页了");
                } else if (mOnPageListener != null) {
                    mOnPageListener.onNext(page + 1);
                }
            }
        });
        holder.mBinding.btnOk.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                int to = NumberUtils.toInt(holder.mBinding.etPage.getText().toString());
                // Any number outside 1..total is refused; for example, 7 with total 5 shows the
                // toast.
                if (to < 1 || to > total) {
                    ToastFactory.showSystemToast("没有当前页");
                } else if (mOnPageListener != null) {
                    mOnPageListener.onPage(to);
                }
            }
        });
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getItems() {
        // This is the live list; changing it directly skips notifyDataSetChanged.
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * refresh true replaces the list, false appends to it.
     */
    public void setData(List<T> data, boolean refresh) {
        if (refresh) {
            mData.clear();
        }
        // A null list with refresh true simply empties the adapter.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Out-of-range positions are ignored without notice.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setPage(MultiplePageAdapter.IPage page) {
        // Passing null drops the pager row.
        mPage = page;
        notifyDataSetChanged();
    }

    public void setOnPageListener(MultiplePageAdapter.OnPageListener listener) {
        mOnPageListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }
}
