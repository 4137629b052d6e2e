/*
 * Shows a paged list of the user's posts in a RecyclerView, either as compact grid cards or as
 * full post rows, followed by one pager footer row. getItemViewType gives the last slot to the
 * footer and picks a layout for the other slots from mOrientation; createDataViewHolder and
 * bindData branch on that same type. Paging state set through setPage feeds the footer, whose
 * buttons and page box only report the requested page through OnPageListener. Selection mode shows
 * a radio on each row and lets getAllSelect gather flagged posts, while follow and avatar clicks
 * go to FollowUserListener and OnPostListener.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.recycler.GridItemDecoration;
import com.cybetix.qmlikecommon.databinding.ItemPostBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemDownloadPageBinding;
import com.pellebex.account.databinding.ItemGridPostBinding;
import com.pellebex.account.model.dto.MyPostDto;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.widget.spannable.SpanTextView;
import com.pellebex.qmlikecommon.model.dto.Img;
import com.pellebex.qmlikecommon.ui.adapter.ImageAdapter;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class PostCollectionAdapter extends BaseMultipleAdapter<MyPostDto> {
    private CharSequence mFrom;

    /**
     * Only the value 1 selects the grid card layout (TYPE_HORIZONTAL_DATA). Any other value,
     * including the default 0, gives the vertical post layout. setOrientation does not notify the
     * list, so the caller must refresh it.
     */
    private int mOrientation;
    public static final int TYPE_HORIZONTAL_DATA = 1;
    public static final int TYPE_VERTICAL_DATA = 2;

    private boolean isEnableClick = true;
    /**
     * Selection mode: it shows the radio on vertical rows and decides whether getAllSelect returns
     * anything.
     */
    private boolean isSelect;

    public PostCollectionAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    private FollowUserListener<MyPostDto> mUserListener;

    public FollowUserListener getUserListener() {
        return mUserListener;
    }

    public void setUserListener(FollowUserListener<MyPostDto> userListener) {
        mUserListener = userListener;
    }

    /**
     * 页码信息
     */
    private int currentPage;
    /**
     * Stays 0 until setPage(int, int) is called. While it is 0, the footer's confirm button
     * refuses every typed page.
     */
    private int totalPage;

    /**
     * Stores both values and rebinds every row, so the footer hint and the button checks read the
     * new values.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        notifyDataSetChanged();
    }

    /**
     * Updates only the current page; totalPage keeps the last value it was given.
     */
    public void setPage(int currentPage) {
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Rebinds all rows so the radios appear or disappear at once.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    public void setEnableClick(boolean enableClick) {
        isEnableClick = enableClick;
    }

    /**
     * Gathers posts whose own select flag is set into a new list, in list order. Outside selection
     * mode it returns an empty list, even if some items still carry the flag.
     */
    public List<MyPostDto> getAllSelect() {
        if (isSelect) {

            List<MyPostDto> list = new LinkedList<>();
            for (MyPostDto myPostDto : mData) {
                if (myPostDto.isSelect()) {
                    list.add(myPostDto);
                }
            }
            return list;
        } else {
            return new LinkedList<>();
        }
    }

    /**
     * Adds one slot after the data for the pager footer. With no data it returns 0, so the footer
     * never shows on its own.
     */
    @Override
    public int getItemCount() {
        if (super.getItemCount() > 0) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    /**
     * Integer.MAX_VALUE is the footer type from getItemViewType. An unknown type returns null.
     */
    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HORIZONTAL_DATA:
                return new ViewHolder<>(ItemGridPostBinding.bind(getItemView(parent, R.layout.item_grid_post)));
            case TYPE_VERTICAL_DATA:
                return new ViewHolder<>(ItemPostBinding.bind(getItemView(parent, R.layout.item_post)));
            case Integer.MAX_VALUE:
                return new ViewHolder<>(ItemDownloadPageBinding.bind(getItemView(parent, R.layout.item_download_page)));
            default:
                return null;
        }
    }

    /**
     * The casts in the bind helpers rely on the holder having been built by createDataViewHolder
     * for this same type.
     */
    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        switch (holder.getItemViewType()) {

            case TYPE_HORIZONTAL_DATA:
                bindHData(holder, position, payloads);
                break;
            case TYPE_VERTICAL_DATA:
                bindVData(holder, position, payloads);
                break;
            case Integer.MAX_VALUE:
                bindPage(holder, position);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + holder.getItemViewType());
        }
    }

    private void bindHData(ViewHolder<ItemGridPostBinding> holder, int position, List<Object> payloads) {
        MyPostDto post = mData.get(position);
        holder.mBinding.tvBookName.setText(post.getSubject());

        // The cover is the first Img of read_img. A null or empty list loads an empty URL into the
        // cover view instead.
        if (post.getRead_img() != null && post.getRead_img().size() > 0) {
            ImageLoader.loadImage(mContext, ((Img) post.getRead_img().get(0)).getUrl(), holder.mBinding.ivBookCover);
        } else {
            ImageLoader.loadImage(mContext, "", holder.mBinding.ivBookCover);
        }

        // Only the string "1" counts as read; null or any other value shows the unread label. The
        // red-point span is set whatever the status.
        holder.mBinding.tvReadStatus.setText(TextUtils.equals("1", post.getIs_read()) ? "读过" : "未读过");
        SpanTextView.Span span = new SpanTextView.Span()
                .setResId(R.drawable.ic_red_point_7dp)
                .setBefore(false);

        holder.mBinding.tvReadStatus.setSpan(span);
    }

    private void bindVData(ViewHolder<ItemPostBinding> holder, int position, List<Object> payloads) {
        bindImages(holder, position);

        final MyPostDto tiezi = mData.get(position);
        // The avatar path is appended to BASE_URL with File.separator, which is "/" on Android,
        // and loaded round with radius 300 and a center crop.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL +
                File.separator + tiezi.getFace(), holder.mBinding.icon, 300, new CenterCrop());
        holder.mBinding.name.setText(tiezi.getAuthor());
        // The subject may hold HTML. Html.fromHtml reduces it to plain text, and a null or empty
        // subject shows blank.
        holder.mBinding.title.setText(TextUtils.isEmpty(tiezi.getSubject()) ? "" : Html.fromHtml(tiezi.getSubject()).toString());
        holder.mBinding.time.setText(DateUtils.formatTime("yyyy-MM-dd", tiezi.getPostdate(), true));
        holder.mBinding.tag.setText(tiezi.getType_name());
        holder.mBinding.content.setText(tiezi.getContents());
        holder.mBinding.zanCount.setText(String.valueOf(tiezi.getHits()));
        holder.mBinding.commentCout.setText(String.valueOf(tiezi.getReplies()));
        // The radio shows only in selection mode, and its checked look mirrors the post's own
        // select flag.
        holder.mBinding.radio.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.mBinding.radio.setSelected(tiezi.isSelect());

        // attention is fixed at bind time. A click calls onUnFollow if the post was followed when
        // bound, otherwise onFollow. The button text changes only after the row is rebound with
        // updated data.
        final boolean attention = TextUtils.equals("1", tiezi.getAttention());
        holder.mBinding.followBtn.setSelected(attention);
        holder.mBinding.followBtn.setText(attention ? "已关注" : "未关注");
        holder.mBinding.followBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                if (mUserListener != null) {
                    if (attention) {
                        mUserListener.onUnFollow(tiezi);
                    } else {
                        mUserListener.onFollow(tiezi);
                    }
                }
            }
        });

        // Avatar clicks go to OnPostListener.onUser with this row's post; nothing happens if no
        // listener is set.
        holder.mBinding.icon.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                if (mOnPostListener != null) {
                    mOnPostListener.onUser(tiezi);
                }
            }
        });
    }

    private ImageAdapter bindImages(ViewHolder<ItemPostBinding> holder, int position) {
        final MyPostDto tiezi = mData.get(position);
        // A new inner adapter is made on each bind, so images from a recycled row never carry
        // over.
        ImageAdapter adapter = new ImageAdapter(mContext, mContext);
        adapter.setEnableItemClick(false);
        holder.mBinding.pics.setAdapter(adapter);
        // Clicking the image grid reports the whole list and the position captured at bind time.
        // The inner adapter's own item clicks are turned off so they do not compete with this.
        holder.mBinding.pics.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClicked(mData, position);
                }
            }
        });
        holder.mBinding.pics.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mBinding.pics.setNestedScrollingEnabled(false);
        GridItemDecoration itemDecoration;

        // Decorations pile up on a RecyclerView. Adding one only when none exist stops the spacing
        // from growing each time a recycled row is rebound.
        if (holder.mBinding.pics.getItemDecorationCount() <= 0) {
            itemDecoration = new GridItemDecoration(3)
                    .space(UiUtils.dip2px(5.0F), UiUtils.dip2px(5.0F));
            holder.mBinding.pics.addItemDecoration(itemDecoration);
        }

        adapter.clear();
        // posts without images may carry no image list
        if (tiezi.getRead_img() != null) {
            // At most three images are shown: 5 images give subList(0, 3) and 2 images give
            // subList(0, 2).
            adapter.setData(tiezi.getRead_img().subList(
                    0, Math.min(3, tiezi.getRead_img().size())), true);
        }

        return adapter;
    }

    private MultiplePageAdapter.OnPageListener mOnPageListener;

    public MultiplePageAdapter.OnPageListener getOnPageListener() {
        return mOnPageListener;
    }

    public void setOnPageListener(MultiplePageAdapter.OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }

    /**
     * Binds the pager footer. Its listeners read currentPage and totalPage when clicked, so they
     * see the values from the latest setPage.
     */
    private void bindPage(final ViewHolder<ItemDownloadPageBinding> holder, final int position) {
        // In a staggered grid the footer is stretched across all columns, and requestLayout
        // applies the change. Other layout managers are left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        holder.itemView.requestLayout();
        holder.mBinding.ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 this shows only a toast, even without a listener. Otherwise it asks
                // for the page before, so page 3 requests page 2.
                if (currentPage == 1) {
                    ToastFactory.showSystemToast("没有上一页了");
                } else {
                    if (mOnPageListener != null) {
                        mOnPageListener.onPre(currentPage - 1);
                    }
                }
            }
        });

        holder.mBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, Next does nothing. On the last page it shows a toast;
                // otherwise it asks for the next page, so page 2 of 5 requests page 3.
                if (mOnPageListener != null) {
                    if (currentPage == totalPage) {
                        ToastFactory.showSystemToast("没有下一页了");
                    } else {
                        mOnPageListener.onNext(currentPage + 1);
                    }
                }
            }
        });

        holder.mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageListener != null) {
                    // A typed number below 1 or above totalPage is refused with a toast. The input
                    // is cleared only after a page has been requested.
                    int page = NumberUtils.toInt(holder.mBinding.etPage.getText().toString());
                    if (page < 1 || page > totalPage) {
                        ToastFactory.showSystemToast("没有当前页");
                    } else {
                        mOnPageListener.onPage(page);
                        holder.mBinding.etPage.setText("");
                    }
                }
            }
        });

        // The hint shows the position as current/total, for example "2/5". It is set on every
        // bind, so the notify from setPage refreshes it.
        holder.mBinding.etPage.setHint(currentPage + "/" + totalPage);
    }

    /**
     * The last slot (count - 1) is always the footer. With no data the count is 0, so no position
     * ever reaches this method.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return Integer.MAX_VALUE;
        }
        if (mOrientation == 1) {
            return TYPE_HORIZONTAL_DATA;
        }
        return TYPE_VERTICAL_DATA;
    }

    private OnPostListener mOnPostListener;

    public OnPostListener getOnPostListener() {
        return mOnPostListener;
    }

    public void setOnPostListener(OnPostListener onPostListener) {
        mOnPostListener = onPostListener;
    }

    /**
     * Callbacks for post rows. onUser is fired by avatar clicks in the vertical layout.
     */
    public interface OnPostListener {
        void onDelete(MyPostDto post);

        void onUser(MyPostDto post);
    }
}
