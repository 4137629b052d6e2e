/*
 * Shows post search results in a list that ends with two extra rows: an ad slot filled from the
 * GDT native express SDK and a pager row for moving between result pages. Item count and view type
 * come from mData plus these two trailing rows. createDataViewHolder picks a layout for each type,
 * and bindData hands each row to one bind method per type. Paging state comes in through setPage
 * and goes out through OnPageListener, while follow, avatar, ad-removal and unzip requests go to
 * listeners set from outside. Each ad row holder keeps its own loader and loaded ad views across
 * rebinds.
 */
package com.pellebex.community.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.TimeUtils;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.constant.Common;
import com.pellebex.common.databinding.ItemPageBinding;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ItemGdtBinding;
import com.pellebex.community.databinding.ItemSearchBinding;
import com.pellebex.community.ui.NativeADListener;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.qmlikecommon.ui.adapter.ImageAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;
import java.util.Random;

public class SearchTieZiAdapter extends BaseMultipleAdapter<Tiezi> {

    /**
     * Gets previous, next and jump-to-page requests from the pager row; while null, only the
     * page-1 toast still reacts.
     */
    private MultiplePageAdapter.OnPageListener mPagesListener;
    /**
     * Page shown in the pager hint and sent with prev and next; it is 0 until setPage is called,
     * so the hint first reads 0/0.
     */
    private int currentPage;
    private int totalPage;
    private FollowUserListener<Tiezi> mFollowUserListener;
    private OnSearchPostListener mOnSearchPostListener;
    /**
     * View type of post rows; the last two positions use TYPE_PAGE and TYPE_GDT instead of the
     * item's own type.
     */
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_PAGE = 2;
    public static final int TYPE_GDT = 3;

    public SearchTieZiAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setPagesListener(MultiplePageAdapter.OnPageListener mPagesListener) {
        this.mPagesListener = mPagesListener;
    }

    /**
     * Refreshes the whole list, not only the pager row, because the pager hint and its click
     * handlers read these fields when the row is bound.
     */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        notifyDataSetChanged();
    }

    /**
     * Keeps the previously set totalPage and moves only the current page.
     */
    public void setPage(int currentPage) {
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no posts the list is empty, with no ad slot or pager. Otherwise two rows are
        // appended, so 10 posts give 12 rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the pager and the one before it is the ad, so with 10 posts position 11
        // is TYPE_PAGE, 10 is TYPE_GDT and 0 to 9 take each post's multiple type. A non-zero count
        // is always at least 3, so mData is read only for the post positions.
        if (position == getItemCount() - 1) {
            return TYPE_PAGE;
        } else if (position == getItemCount() - 2) {
            return TYPE_GDT;
        } else {
            return mData.get(position).getMultipleType();
        }
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SEARCH:
                return new ViewHolder<ItemSearchBinding>(ItemSearchBinding.bind(getItemView(parent, R.layout.item_search)));
            case TYPE_PAGE:
                return new ViewHolder<ItemPageBinding>(ItemPageBinding.bind(getItemView(parent, R.layout.item_page)));
            case TYPE_GDT:
                return new GdtViewHolder(ItemGdtBinding.bind(getItemView(parent, R.layout.item_gdt)));
        }
        // Unknown view types fall back to the post row layout.
        return new ViewHolder<ItemSearchBinding>(ItemSearchBinding.bind(getItemView(parent, R.layout.item_search)));
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // Dispatch uses the holder's view type, which matches the type createDataViewHolder built
        // it for.
        switch (holder.getItemViewType()) {
            case TYPE_SEARCH:
                bindSearch((ViewHolder<ItemSearchBinding>) holder, position, payloads);
                break;
            case TYPE_PAGE:
                bindPage((ViewHolder<ItemPageBinding>) holder, position, payloads);
                break;
            case TYPE_GDT:
                initGdt((GdtViewHolder) holder, position, payloads);
                break;
        }
    }

    /**
     * Prepares the ad row on each bind: it skips loading for VIP users and when ads are switched
     * off, otherwise it makes sure the holder has a loader and requests a new batch.
     */
    private void initGdt(final GdtViewHolder holder, int position, List<Object> payloads) {

        // VIP users get no ad request; the clear-ad button is hidden and the method returns before
        // any loading.
        if (AccountInfoManager.getInstance().isVip()) {
            holder.mBinding.btnClearAd.setVisibility(View.GONE);
            return;
        }

        // When the cached setting says not to show ads, the whole ad container is hidden and
        // nothing is loaded.
        if (!CacheHelper.getShowAd()) {
            holder.mBinding.flGdt.setVisibility(View.GONE);
            return;
        }
        holder.mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnSearchPostListener != null) {
                    mOnSearchPostListener.onClearAd();
                }
            }
        });
        holder.mBinding.flGdt.setVisibility(View.VISIBLE);
        // The loader is built once per holder and reused on later binds, because one holder is
        // rebound to successive positions.
        if (holder.mNativeExpressAD == null) {
            int widthPx = UiUtils.getScreenWidth();
            // The ad spans the full screen width, with a height of 23% of that width, both
            // converted to dp for ADSize; a 1080 px wide screen gives 1080 by 248 px, as the cast
            // drops the .4 of 248.4.
            int heightPx = (int) (widthPx * 0.23F);
            int width = UiUtils.px2dip(widthPx);
            int height = UiUtils.px2dip(heightPx);
            QLog.e("GDT", "TieZiDetails------- width(px)=" + widthPx);
            QLog.e("GDT", "TieZiDetails------- height(px)=" + heightPx);
            QLog.e("GDT", "TieZiDetails------- width=(dp)" + width);
            QLog.e("GDT", "TieZiDetails------- height=(dp)" + height);
            ADSize adSize = new ADSize(width, height);
            holder.mNativeExpressAD = new NativeExpressAD(mContext, adSize, "YOUR_GDT_PLACEMENT_ID", new NativeADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    // Views from the previous batch are destroyed, except the one on screen, which
                    // guangGaoChange destroys itself when it swaps in the new one.
                    if (holder.mNativeExpressADViews != null) {
                        for (NativeExpressADView old : holder.mNativeExpressADViews) {
                            if (old != holder.mNativeExpressADView) {
                                old.destroy();
                            }
                        }
                    }
                    holder.mNativeExpressADViews = ads;
                    // The clear-ad button appears only after ads have loaded, and it is hidden
                    // again when an ad is closed.
                    holder.mBinding.btnClearAd.setVisibility(View.VISIBLE);
                    changeGDT(holder);
                }

                @Override
                public void onADClosed(NativeExpressADView ad) {
                    holder.mBinding.btnClearAd.setVisibility(View.GONE);
                }
            });
        }

        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(true)
                .build();
        // Video ads autoplay muted and stay muted on their detail page.
        holder.mNativeExpressAD.setVideoOption(option);
        // Asks for a batch of 10 ads on every bind; onADLoaded then shows one of them.
        holder.mNativeExpressAD.loadAD(10);
    }

    private void changeGDT(GdtViewHolder holder) {
        if (holder.mNativeExpressADViews == null || holder.mNativeExpressADViews.size() == 0) {
            return;
        }
        // One loaded ad is picked at random, so successive loads may show different ads; with 10
        // views the index is 0 to 9.
        int index = new Random().nextInt(holder.mNativeExpressADViews.size());
        guangGaoChange(holder, holder.mNativeExpressADViews.get(index));
    }

    private void guangGaoChange(GdtViewHolder holder, NativeExpressADView mNativeExpressADView) {
        // The ad shown before is destroyed and the container emptied, so afterwards the container
        // holds only the new ad view.
        if (holder.mNativeExpressADView != null) {
            holder.mNativeExpressADView.destroy();
        }
        if (holder.mBinding.flGdt.getVisibility() != View.VISIBLE) {
            holder.mBinding.flGdt.setVisibility(View.VISIBLE);
        }
        if (holder.mBinding.flGdt.getChildCount() > 0) {
            holder.mBinding.flGdt.removeAllViews();
        }
        // The holder now points at this view, so the next swap or batch knows which view is on
        // screen.
        holder.mNativeExpressADView = mNativeExpressADView;
        holder.mBinding.flGdt.addView(holder.mNativeExpressADView);
        holder.mNativeExpressADView.render();
    }


    /**
     * Fills the post row with avatar, image grid, author, forum, time, counts and subject from the
     * Tiezi at this position, and wires up its taps.
     */
    private void bindSearch(ViewHolder<ItemSearchBinding> holder, int position, List<Object> payloads) {
        final Tiezi item = mData.get(position);
        ImageLoader.loadRoundImage(mContext, item.getFaceUrl(), holder.mBinding.ivAvatar, 100, new CenterCrop());
        // Images get a fresh ImageAdapter on each bind; with no image URLs the grid is hidden.
        if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
            holder.mBinding.gridView.setVisibility(View.VISIBLE);
            ImageAdapter mAdapter = new ImageAdapter(mContext, mContext);
            holder.mBinding.gridView.setAdapter(mAdapter);
            // The grid is made non-clickable and disabled so that it does not respond to taps
            // itself.
            holder.mBinding.gridView.setClickable(false);
            holder.mBinding.gridView.setPressed(false);
            holder.mBinding.gridView.setEnabled(false);
            mAdapter.setData(item.getImageUrls());
        } else {
            holder.mBinding.gridView.setVisibility(View.GONE);
        }

        holder.mBinding.zip.setVisibility(View.GONE);

        holder.mBinding.tvName.setText(item.getAuthorid());
        holder.mBinding.tvType.setText(item.getForumStr());
        // If TimeUtils.subTime throws on the post date, the raw date string is shown instead.
        try {
            holder.mBinding.tvTime.setText(TimeUtils.subTime(item.getPostdate()));
        } catch (Exception e) {
            holder.mBinding.tvTime.setText(item.getPostdate());
        }
        holder.mBinding.tvComment.setText(item.getReplies());
        holder.mBinding.tvUp.setText(item.getDig());
        // The subject is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.mBinding.tvContent.setText(Html.fromHtml(item.getSubject()));

        // Tapping the row opens the post detail page with the post's tid and its forum fid.
        holder.mBinding.getRoot().setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/invitation/PostDetailActivity")
                        .withInt("EXTRA_TID", item.getTid())
                        .withInt("EXTRA_FID", item.getFid())
                        .navigation();
            }
        });

        holder.mBinding.zip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local path is the download directory plus the first zip URL, and the last
                // local book stored for that path decides what happens: no book or no zip does
                // nothing, an extracted book opens the offline reader, and a zip without a book is
                // passed to onUpZip.
                String filePath = Common.DOWNLOAD + item.getZipUrls().get(0);
                LocalBook localBook = DbLocalBookDao.getInstance().getLastLocalBook(filePath);
                if (localBook == null || localBook.getZip() == null || localBook.getZip() == null) {
                    return;
                }
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                            .withString("BOOK_PATH", localBook.bookPath)
                            .navigation();
                } else {
                    if (mOnSearchPostListener != null) {
                        mOnSearchPostListener.onUpZip(localBook);
                    }
                }
            }
        });
        holder.mBinding.ivAvatar.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mFollowUserListener != null) {
                    mFollowUserListener.onUserAvatarClicked(item);
                }
            }
        });

        // Here attention is a boolean; the tap calls onUnFollow or onFollow based on its value at
        // tap time, and the label changes only on the next bind.
        holder.mBinding.btnFollow.setSelected(item.getAttention());
        holder.mBinding.btnFollow.setText(item.getAttention() ? "已关注" : "关注");
        holder.mBinding.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mFollowUserListener != null) {
                    if (item.getAttention()) {
                        mFollowUserListener.onUnFollow(item);
                    } else {
                        mFollowUserListener.onFollow(item);
                    }
                }
            }
        });
    }

    private void bindPage(ViewHolder<ItemPageBinding> holder, int position, List<Object> payloads) {
        // The hint shows current over total, e.g. 3/10, which leaves the field empty for typing a
        // page number.
        holder.mBinding.etPage.setHint(currentPage + "/" + totalPage);
        holder.mBinding.etPage.setHint(currentPage + "/" + totalPage);
        holder.mBinding.tvPre.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Both prev and next pass the current page, and the listener works out the
                // target page. On page 1 a toast is shown instead.
                if (currentPage <= 1) {
                    ToastFactory.showSystemToast("没有上一页了");
                } else if (mPagesListener != null) {
                    mPagesListener.onPre(currentPage);
                }
            }
        });
        holder.mBinding.tvNext.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Next forwards the current page; this row does not compare it with totalPage.
                if (mPagesListener != null) {
                    mPagesListener.onNext(currentPage);
                }
            }
        });
        holder.mBinding.btnOk.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mPagesListener != null) {
                    // Sends a typed page number of at least 1, then clears the field so the hint
                    // is visible again.
                    int page = NumberUtils.toInt(holder.mBinding.etPage.getText().toString());
                    if (page < 1) {
                        ToastFactory.showSystemToast("没有当前页");
                    } else {
                        mPagesListener.onPage(page);
                        holder.mBinding.etPage.setText("");
                    }
                }
            }
        });
    }

    /**
     * Requests the adapter passes outward: removing ads, and extracting a stored zip that has no
     * book yet.
     */
    public interface OnSearchPostListener {
        void onClearAd();

        void onUpZip(LocalBook localBook);
    }

    /**
     * Ad state kept on each row holder so it survives rebinding: the reused loader, the latest
     * loaded batch and the view currently in the container.
     */
    static class GdtViewHolder extends ViewHolder<ItemGdtBinding> {
        public NativeExpressADView mNativeExpressADView;
        public NativeExpressAD mNativeExpressAD;
        public List<NativeExpressADView> mNativeExpressADViews;
        public GdtViewHolder(ItemGdtBinding binding) {
            super(binding);
        }
    }

    public FollowUserListener<Tiezi> getFollowUserListener() {
        return mFollowUserListener;
    }

    public void setFollowUserListener(FollowUserListener<Tiezi> followUserListener) {
        mFollowUserListener = followUserListener;
    }

    public OnSearchPostListener getOnSearchPostListener() {
        return mOnSearchPostListener;
    }

    public void setOnSearchPostListener(OnSearchPostListener onSearchPostListener) {
        mOnSearchPostListener = onSearchPostListener;
    }
}
