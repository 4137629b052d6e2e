package com.pellebex.common.widget.flowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewGroup that places children left to right and wraps to a new row when the next one would
 * not fit. Children come only from the Adapter: every adapter notification removes all views, then
 * creates and binds them again.
 */
public class FlowView extends ViewGroup {

    private static final String TAG = FlowView.class.getSimpleName();
    private List<List<View>> mViews = new ArrayList<>();
    private List<Integer> mLineHeights = new ArrayList<>();
    /**
     * Every constructor chains to the three-argument one, which overwrites both spacings. An unset
     * attribute yields 20 px there, so these initial values never take effect.
     */
    private int mSpaceH = 30; //水平间隔
    private int mSpaceV = 30; //垂直间隔
    /**
     * Rows past this count are measured but not laid out.
     */
    private int mMaxLine = Integer.MAX_VALUE;
    private Adapter mAdapter;
    private ItemObserver mItemObserver;

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowView, defStyleAttr, 0);
        mSpaceV = mTypedArray.getDimensionPixelOffset(R.styleable.FlowView_fv_verticalSpace, 20);
        mSpaceH = mTypedArray.getDimensionPixelOffset(R.styleable.FlowView_fv_horizontalSpace, 20);
        mMaxLine = mTypedArray.getInt(R.styleable.FlowView_fv_maxLine, Integer.MAX_VALUE);
        mTypedArray.recycle();
        init();
    }

    private void init() {
        mItemObserver = new ItemObserver();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        QLog.e(TAG, "dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //测量值
        int width = 0;
        int height = 0;

        //当前行的宽度，高度
        int lineWidth = 0;
        int lineHeight = 0;

        mViews.clear();
        mLineHeights.clear();
        List<View> lineChild = new ArrayList<>();

        lineHeight = getPaddingTop();
        int padding = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);
            // This cast requires MarginLayoutParams. generateLayoutParams supplies them when an
            // item view is inflated with this FlowView as parent, as getItemView(parent, ...)
            // does, and generateDefaultLayoutParams when a view without them is added.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            child.measure(getChildMeasureSpec(widthMeasureSpec, padding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingHeight, lp.height));

            //获取单个元素的宽度，高度
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // The wrap test; sizeWidth is already without the padding. Example with zero margins,
            // mSpaceH 20 and sizeWidth 300: a row at lineWidth 200 plus a 70 px child gives
            // 200 + 20 + 70 + 20 = 310 > 300, so the child starts a new row. A child too wide for
            // an empty row stays on it.
            if (!lineChild.isEmpty() && lineWidth + lp.leftMargin + lp.rightMargin + mSpaceH + cWidth + mSpaceH > sizeWidth) {
                //换行
                mViews.add(lineChild);
                height = height + mSpaceV + lineHeight;
                mLineHeights.add(lineHeight);
                width = Math.max(lineWidth, width);
                lineChild = new ArrayList<>();
                lineChild.add(child);

                //重新赋值
                lineWidth = cWidth + lp.leftMargin + lp.rightMargin + mSpaceH;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;

                // The final child closes its row here, because nothing after the loop records the
                // last row.
                if(i == cCount - 1){
                    //最后一行
                    mViews.add(lineChild);
                    height = height + mSpaceV + lineHeight;
                    mLineHeights.add(lineHeight);
                    width = Math.max(lineWidth, width);
                }

            } else {
                //当前行高度 item 占用的实际高度 = 子view高度 + 外边距
                lineChild.add(child);

                // Each item adds its width, its margins and one mSpaceH, matching the mSpaceH
                // offset onLayout puts before every item.
                lineWidth = lineWidth + cWidth + lp.leftMargin + lp.rightMargin + mSpaceH;
                lineHeight = Math.max(cHeight + lp.topMargin + lp.bottomMargin, lineHeight);

                // The same closing step as above, for a final child that fits on the current row.
                if(i == cCount - 1){
                    //最后一行
                    mViews.add(lineChild);
                    height = height + mSpaceV + lineHeight;
                    mLineHeights.add(lineHeight);
                    width = Math.max(lineWidth, width);
                }
            }
        }

        // Unless the width is EXACTLY, the view takes the widest row plus horizontal padding.
        if (modeWidth != MeasureSpec.EXACTLY) {
            sizeWidth = width + getPaddingLeft() + getPaddingRight();
        }

        if (modeHeight != MeasureSpec.EXACTLY) {
            // The extra mSpaceV leaves a gap below the last row to match the one onLayout puts
            // above the first. Example with no padding, two 40 px rows and mSpaceV 20: (20 + 40) +
            // (20 + 40) + 20 = 140. With no children, the height is the padding plus one mSpaceV.
            sizeHeight = height + getPaddingTop() + getPaddingBottom() + mSpaceV;
        }

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows start one mSpaceV below the top padding, and every item, the first included, starts
        // one mSpaceH after the previous edge. Positions come from the rows recorded by the latest
        // onMeasure.
        int heightOffset = getPaddingTop() + mSpaceV;
        // Children in rows past mMaxLine get no layout call.
        int size = Math.min(mViews.size(), mMaxLine);
        for (int i = 0; i < size; i++) {
            List<View> row = mViews.get(i);
            int lineWidthOffset = getPaddingLeft() + mSpaceH;
            int lineHeight = mLineHeights.get(i);
            for (int j = 0, z = row.size(); j < z; j++) {
                View child = row.get(j);

                int lc = lineWidthOffset;
                int tc = heightOffset;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                lineWidthOffset = rc + mSpaceH;
            }
            heightOffset = heightOffset + lineHeight + mSpaceV;
        }
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            // throw null raises NullPointerException, so a null adapter is rejected before
            // anything is registered.
            throw null;
        }
        this.mAdapter = adapter;
        // Registering the same observer twice makes android.database.Observable throw
        // IllegalStateException, so calling setAdapter again with the same adapter throws.
        mAdapter.registerObserver(mItemObserver);
        // Builds the children immediately from the adapter's current items.
        mAdapter.notifyChanged();
    }

    /**
     * Subclasses supply the count, holder creation and binding. Any notify method rebuilds the
     * whole FlowView.
     */
    public static abstract class Adapter<VB extends ViewBinding>extends AdapterDataObservable {

        private Context mContext;

        public Adapter(Context context) {
            this.mContext = context;
        }

        public abstract int getItemCount();

        @NonNull
        public abstract FlowView.ViewHolder<VB> onCreateViewHolder(@NonNull FlowView parent);

        public abstract void onBindViewHolder(@NonNull FlowView.ViewHolder<VB> holder, int position);

        protected View getItemView (@Nullable ViewGroup parent, int layoutId) {
            return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }

        final ViewHolder createViewHolder(@NonNull FlowView parent) {

            return onCreateViewHolder( parent);
        }

    }

    /**
     * Uses RecyclerView.AdapterDataObserver as the observer type so that ItemObserver can override
     * its callbacks.
     */
    static class AdapterDataObservable extends Observable<RecyclerView.AdapterDataObserver> {


        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        /**
         * Notifies any registered observer that the data set has changed.
         */
        public void notifyChanged() {
            // an observer may unregister itself while being notified,
            // so the list is walked in reverse order.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        /**
         * Notifies any registered observer that the data set has <em>changed</em> between
         * <code>positionStart</code> and <code>positionStart + itemCount</code>.
         *
         * @param positionStart Position of the first item that has changed
         * @param itemCount Number of items that have changed
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        /**
         * Notify any registered observers that the <code>itemCount</code> items starting at
         * position <code>positionStart</code> have changed, passing an optional payload.
         *
         * @param positionStart Position of the first item that has changed
         * @param itemCount Number of items that have changed
         * @param payload Optional parameter, may be null
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount,
                                           Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }



        /**
         * Notifies any registered observer that <code>itemCount</code> items starting
         * at <code>positionStart</code> have been newly inserted.
         *
         * @param positionStart Position of the first item that was inserted
         * @param itemCount Number of items inserted
         */
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }



        /**
         * Notifies any registered observer that the <code>itemCount</code> items previously
         * located at <code>positionStart</code> have been removed from the data set.
         *
         * @param positionStart Previous position of the first item that was removed
         * @param itemCount Number of items removed from the data set
         */
        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }


        /**
         * Notify any registered observers that the item reflected at <code>fromPosition</code>
         * has been moved to <code>toPosition</code>.
         *
         * @param fromPosition Previous position of the item.
         * @param toPosition New position of the item.
         */
        public void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                // Moves are always reported as a single item.
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /**
     * Wraps a ViewBinding. The binding's root becomes itemView, the view FlowView adds.
     */
    public static class ViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

        public VB mBinding;

        public ViewHolder(VB binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class ItemObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            notifyData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            notifyData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyData();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            notifyData();
        }

        // Rebuilds every child view from the adapter
        void notifyData (){

            // Runs synchronously inside the adapter's notify call and modifies the view tree, so
            // adapter changes must happen on the main thread and after mAdapter is set.
            removeAllViews();

            for (int i = 0; i < mAdapter.getItemCount(); i++){

                // No views are reused: each item gets a newly created holder on every change.
                ViewHolder holder = mAdapter.createViewHolder(FlowView.this);

                mAdapter.onBindViewHolder(holder, i);

                addView(holder.itemView);
            }
        }
    }

}
