/*
 * Lists collected posts with one pager row after them. The host fills pages through setDataSync
 * and learns the requested page number through OnPageListener. currentPage is both shown in the
 * pager and used by getItemCount to decide whether an empty page still shows the pager. Follow,
 * unfollow and avatar taps go to a FollowUserListener. For a post with a downloaded attachment,
 * the "解压" button either opens the offline reader or passes the local book to
 * OnCollectPostListener. Selection marks live on each CollectInvitation and are read back through
 * getAllSelect.
 */
package com.pellebex.account.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ItemDownloadPageBinding;
import com.pellebex.account.model.dto.CollectInvitation;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.community.databinding.ItemSearchBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's collected posts, one page at a time, with a pager row after them. In select mode a tap
 * marks a row (its background shows the mark). A post whose attachment was downloaded shows
 * "解压": an unpacked book opens in the offline reader, a packed one goes to the listener.
 */
public class CollectTieziAdapter extends BaseMultipleAdapter<CollectInvitation> {
    /**
     * Row type for a post. TYPE_PAGE uses Integer.MAX_VALUE so it cannot equal it.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_PAGE = Integer.MAX_VALUE;

    private boolean isSelect;
    /**
     * Page the pager shows. It changes as soon as the user asks for a page, before any data for it
     * arrives.
     */
    private int currentPage = 1;
    private FollowUserListener<CollectInvitation> mUserListener;
    private MultiplePageAdapter.OnPageListener mOnPageListener;
    private OnCollectPostListener mOnCollectPostListener;

    public CollectTieziAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserListener(FollowUserListener<CollectInvitation> userListener) {
        mUserListener = userListener;
    }

    public void setOnPageListener(MultiplePageAdapter.OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }

    public void setOnCollectPostListener(OnCollectPostListener onCollectPostListener) {
        mOnCollectPostListener = onCollectPostListener;
    }

    /**
     * The selected posts; empty when select mode is off.
     */
    public List<CollectInvitation> getAllSelect() {
        List<CollectInvitation> list = new ArrayList<>();
        if (isSelect) {
            // Only the item flags are checked; a row counts whether or not it is visible.
            for (CollectInvitation item : mData) {
                if (item.isSelect()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Shows one page: refresh replaces the rows, otherwise they are appended.
     */
    public void setDataSync(List<CollectInvitation> data, boolean refresh) {
        setData(data, refresh);
    }

    /**
     * The pager row follows the posts, and stays on an empty page after the first so the user can
     * go back.
     */
    @Override
    public int getItemCount() {
        // Example: 10 posts give 11 rows with the pager at position 10. An empty page 1 gives 0
        // rows. An empty page 3 gives 1 row, just the pager.
        if (mData.isEmpty() && currentPage <= 1) {
            return 0;
        }
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The pager is always the row just past the last post.
        return position == mData.size() ? TYPE_PAGE : TYPE_POST;
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PAGE) {
            return new ViewHolder<>(ItemDownloadPageBinding.bind(getItemView(parent, R.layout.item_download_page)));
        }
        return new ViewHolder<>(ItemSearchBinding.bind(getItemView(parent, R.layout.item_search)));
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // Dispatch uses the holder's view type, which matches the holder built in
        // createDataViewHolder.
        if (holder.getItemViewType() == TYPE_PAGE) {
            bindPage((ViewHolder<ItemDownloadPageBinding>) holder);
        } else {
            bindPost((ViewHolder<ItemSearchBinding>) holder, position);
        }
    }

    private void bindPost(ViewHolder<ItemSearchBinding> holder, int position) {
        final CollectInvitation item = mData.get(position);
        ImageLoader.loadRoundImage(mContext, item.getFace(), holder.mBinding.ivAvatar, 100, new CenterCrop());
        holder.mBinding.tvName.setText(item.getAuthor());
        holder.mBinding.tvType.setText(item.getTag());
        // The post date is formatted as a day, year-month-day.
        holder.mBinding.tvTime.setText(DateUtils.formatTime("yyyy-MM-dd", item.getPostdate(), true));
        holder.mBinding.tvComment.setText(item.getReplies());
        holder.mBinding.tvUp.setText(item.getDig());
        // The subject is parsed as HTML and only its text is shown; an empty subject shows
        // nothing.
        holder.mBinding.tvContent.setText(TextUtils.isEmpty(item.getSubject()) ? "" : Html.fromHtml(item.getSubject()).toString());
        holder.mBinding.gridView.setVisibility(View.GONE);
        // The mark needs both select mode and the item flag, so turning select mode off hides
        // marks without clearing the flags.
        holder.itemView.setSelected(isSelect && item.isSelect());

        // attention is fixed at bind time, so a tap acts on the state shown until the row is bound
        // again.
        final boolean attention = TextUtils.equals("1", item.getAttention());
        holder.mBinding.btnFollow.setSelected(attention);
        holder.mBinding.btnFollow.setText(attention ? "已关注" : "关注");
        holder.mBinding.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    if (attention) {
                        mUserListener.onUnFollow(item);
                    } else {
                        mUserListener.onFollow(item);
                    }
                }
            }
        });
        holder.mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserListener != null) {
                    mUserListener.onUserAvatarClicked(item);
                }
            }
        });

        // The local book is looked up only when the post has an attachment URL.
        final LocalBook localBook = TextUtils.isEmpty(item.getAttachurl()) ? null
                : DbLocalBookDao.getInstance().getLastLocalBook(item.getAttachurl());
        // The button shows only when the local book has a non-empty zip path.
        boolean downloaded = localBook != null && !TextUtils.isEmpty(localBook.bookZip);
        holder.mBinding.zip.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        holder.mBinding.zip.setText("解压");
        holder.mBinding.zip.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (localBook == null) {
                    return;
                }
                // A local book that already has a book opens its bookPath in the offline reader;
                // otherwise the host is asked to unpack it.
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                            .withString("BOOK_PATH", localBook.bookPath)
                            .navigation();
                } else if (mOnCollectPostListener != null) {
                    mOnCollectPostListener.onUpZip(localBook);
                }
            }
        });
    }

    /**
     * The pager asks for the page before or after the shown one, or the typed one; the asked page
     * becomes the shown one.
     */
    private void bindPage(final ViewHolder<ItemDownloadPageBinding> holder) {
        // The current page is shown as a hint, so the field reads empty but shows the page.
        holder.mBinding.etPage.setHint(String.valueOf(currentPage));
        holder.mBinding.ivPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // At page 1 or below there is no previous page; the page number is only changed
                // when a listener is set.
                if (currentPage <= 1) {
                    ToastFactory.showSystemToast("没有上一页了");
                } else if (mOnPageListener != null) {
                    currentPage--;
                    mOnPageListener.onPre(currentPage);
                }
            }
        });
        holder.mBinding.ivNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty current page means there is nothing after it.
                if (mData.isEmpty()) {
                    ToastFactory.showSystemToast("没有下一页了");
                } else if (mOnPageListener != null) {
                    currentPage++;
                    mOnPageListener.onNext(currentPage);
                }
            }
        });
        holder.mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The typed text is turned into a number; any result below 1 is refused.
                int page = NumberUtils.toInt(holder.mBinding.etPage.getText().toString());
                if (page < 1) {
                    ToastFactory.showSystemToast("没有当前页");
                } else if (mOnPageListener != null) {
                    currentPage = page;
                    mOnPageListener.onPage(page);
                    // The field is cleared so the hint can show the page again on the next bind.
                    holder.mBinding.etPage.setText("");
                }
            }
        });
    }

    /**
     * Receives a downloaded local book that has no book yet, so the host can unpack it.
     */
    public interface OnCollectPostListener {
        void onUpZip(LocalBook item);
    }
}
