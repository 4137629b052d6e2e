/*
 * Adapts a list of BookStackDto rows and, in book stack mode, appends two extra rows: an ad slot
 * and, last, either a paging bar or an exchange button. getItemCount and getItemViewType derive
 * these tail positions from the data size, and createDataViewHolder builds one binding per type.
 * bindData hands each row to its own bind method. Paging taps use mPage and an optional range
 * check before calling the page listener, while the exchange and clear-ad buttons call
 * OnBookStackListener. The ad row's holder keeps its loader and loaded ad views across binds, and
 * mode, paging flag, page and listeners are read at bind time.
 */
package com.pellebex.bookstack.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.ToastFactory;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.databinding.ItemExchangeDateBinding;
import com.cybetix.qmlikecommon.databinding.ItemGdtBinding;
import com.pellebex.bookstack.R;
import com.pellebex.bookstack.databinding.ItemBookStackBinding;
import com.pellebex.bookstack.model.dto.BookStackDto;
import com.pellebex.common.adapter.MultiplePageAdapter;
import com.pellebex.common.databinding.ItemPageBinding;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.utils.CheckUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;

public class BookStackAdapter extends BaseMultipleAdapter<BookStackDto> {
    public static final int TYPE_DATA = 0;
    public static final int TYPE_EXCHANGE = 1;
    /**
     * bindData casts to GdtViewHolder for this type, which relies on createDataViewHolder building
     * that holder for it.
     */
    public static final int TYPE_GDT = 3;
    private static final int TYPE_PAGE = 4;
    /**
     * When true, two extra rows follow the data; when false, the list is the data alone.
     */
    private boolean mBookStack;
    /**
     * Holds the current page and total, read for the paging hint and for the range checks on each
     * tap.
     */
    private PageDto mPage;
    private MultiplePageAdapter.OnPageListener mOnPageListener;
    private OnBookStackListener mBookStackListener;
    /**
     * Chooses the last extra row: the paging bar when true, the exchange row when false.
     */
    private boolean mShowPaging;
    // 内部页码合法性检查
    private boolean mInnerCheck = true;

    public BookStackAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public PageDto getPage() {
        return mPage;
    }

    public void setPage(PageDto page) {
        mPage = page;
    }

    public void setOnPageListener(MultiplePageAdapter.OnPageListener onPageListener) {
        mOnPageListener = onPageListener;
    }

    public boolean isBookStack() {
        return mBookStack;
    }

    @Override
    public int getItemCount() {
        // Example: 10 books in book stack mode give 12 rows, with the ad at position 10 and paging
        // or exchange at 11. Empty data still gives 2 rows.
        return mBookStack ? mData.size() + 2 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is tested first, so with empty data position 1 is paging or exchange and
        // position 0 is the ad.
        if (mBookStack && position == getItemCount() - 1) {
            if (mShowPaging) {
                return TYPE_PAGE;
            } else {
                return TYPE_EXCHANGE;
            }
        }
        if (mBookStack && position == getItemCount() - 2) {
            return TYPE_GDT;
        }

        // Data rows come first, so any position before the tail uses the base type, and only
        // TYPE_DATA (0) is bound.
        return super.getItemViewType(position);
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EXCHANGE:
                return new ViewHolder<ItemExchangeDateBinding>(ItemExchangeDateBinding.bind(getItemView(parent, R.layout.item_exchange_date)));
            case TYPE_PAGE:
                return new ViewHolder<ItemPageBinding>(ItemPageBinding.bind(getItemView(parent, R.layout.item_page)));
            case TYPE_GDT:
                return new GdtViewHolder(ItemGdtBinding.bind(getItemView(parent, R.layout.item_gdt)));
            default:
                return new ViewHolder<ItemBookStackBinding>(ItemBookStackBinding.bind(getItemView(parent, R.layout.item_book_stack)));
        }
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_EXCHANGE:
                bindExchange(holder, position);
                break;
            case TYPE_PAGE:
                bindPage(holder, position, payloads);
                break;
            case TYPE_GDT:
                bindGdt((GdtViewHolder) holder, position);
                break;
            case TYPE_DATA:
                bindData(holder, position);
                break;
            default:
                break;
        }
    }

    protected void bindPage(ViewHolder<ItemPageBinding> holder, int position, List<Object> payloads) {
        // Removes any click listener on the whole row, so only the three controls below respond.
        holder.itemView.setOnClickListener(null);
        if (mPage != null) {
            // The text is cleared on each bind so the hint shows, for example, "3/12" for page 3
            // of 12.
            holder.mBinding.etPage.setText("");
            holder.mBinding.etPage.setHint(mPage.getPage() + "/" + mPage.getTotalPage());
        }

        holder.mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageListener != null) {
                    // Example with 12 pages in total: typing 15 gives the over-total toast, 0
                    // gives the negative toast, and 7 calls onPage(7).
                    int page = NumberUtils.toInt(holder.mBinding.etPage.getText().toString());
                    // With the check on, a typed page from 1 up to the total page count is passed
                    // on. Anything else only shows a toast.
                    if (mInnerCheck) {
                        if (page < 1) {
                            ToastFactory.showSystemToast("输入有误，页码不能为负数");
                        } else if (page > mPage.getTotalPage()) {
                            ToastFactory.showSystemToast("输入有误，已经超出总页数");
                        } else {
                            mOnPageListener.onPage(page);
                        }
                    } else {
                        mOnPageListener.onPage(page);
                    }
                }
            }
        });

        holder.mBinding.tvPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageListener != null) {
                    // With the check on, the previous page is blocked only when it would drop
                    // below one.
                    int page = mPage.getPage() - 1;
                    // Example: on page 1 the target becomes 0 and a toast shows, while on page 4
                    // onPre(3) is called.
                    if (mInnerCheck) {
                        if (page < 1) {
                            ToastFactory.showSystemToast("已经到第一页了");
                        } else {
                            mOnPageListener.onPre(page);
                        }
                    } else {
                        mOnPageListener.onPre(page);
                    }
                }
            }
        });

        holder.mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageListener != null) {
                    // The listener gets the target page, and mPage is not changed here, so the
                    // caller must set a new page and rebind before the hint and checks move. On
                    // page 12 of 12 the target 13 shows a toast.
                    int page = mPage.getPage() + 1;
                    if (mInnerCheck) {
                        if (page > mPage.getTotalPage()) {
                            ToastFactory.showSystemToast("已经到最后一页了");
                        } else {
                            mOnPageListener.onNext(page);
                        }
                    } else {
                        mOnPageListener.onNext(page);
                    }
                }
            }
        });
    }

    private void bindData(final ViewHolder<ItemBookStackBinding> holder, int position) {
        // Data rows sit before the two extra rows, so position indexes mData directly. A null
        // entry returns early and leaves the views as they were last bound.
        BookStackDto dto = mData.get(position);
        if (dto == null) {
            return;
        }

        ImageLoader.loadImage(mContext, dto.getAttachurl(), holder.mBinding.ivImage, R.drawable.default_image);
        holder.mBinding.tvTitle.setText(CheckUtils.getHtmlSpan(dto.getSubject()));
        holder.mBinding.tvDesc.setText(CheckUtils.getHtmlSpan(dto.getContent()));
        holder.mBinding.tvTag.setText(dto.getType_name());
    }

    private void bindExchange(final ViewHolder<ItemExchangeDateBinding> holder, int position) {
        // The button only forwards to onExchange, and with no listener set a tap does nothing.
        holder.mBinding.btnRefresh.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mBookStackListener != null) {
                    mBookStackListener.onExchange();
                }
            }
        });
    }

    /**
     * Nothing happens when no ads have loaded. Otherwise one ad is chosen at random, for example
     * an index from 0 to 9 out of 10 loaded views.
     */
    private void changeGDT(GdtViewHolder holder) {
        if (holder.mNativeExpressADViews == null || holder.mNativeExpressADViews.size() == 0) {
            return;
        }
        Random random = new Random();
        int index = random.nextInt(holder.mNativeExpressADViews.size());
        NativeExpressADView ad = holder.mNativeExpressADViews.get(index);
        guangGaoChange(holder, ad);
    }

    /**
     * The shown ad view is destroyed first, then the frame is made visible, emptied, given the new
     * view and rendered. The holder's field then points at the new view, so only one ad sits in
     * the frame.
     */
    private void guangGaoChange(GdtViewHolder holder, NativeExpressADView ad) {
        if (holder.mNativeExpressADView != null) {
            holder.mNativeExpressADView.destroy();
        }
        if (holder.mBinding.flGdt.getVisibility() != View.VISIBLE) {
            holder.mBinding.flGdt.setVisibility(View.VISIBLE);
        }
        if (holder.mBinding.flGdt.getChildCount() > 0) {
            holder.mBinding.flGdt.removeAllViews();
        }
        holder.mNativeExpressADView = ad;
        holder.mBinding.flGdt.addView(holder.mNativeExpressADView);
        holder.mNativeExpressADView.render();
    }

    private void bindGdt(final GdtViewHolder holder, int position) {
        // 会员不显示广告
        if (AccountInfoManager.getInstance().isVip()) {
            // For VIP accounts only the clear-ad button is hidden, and no ad is requested.
            holder.mBinding.btnClearAd.setVisibility(View.GONE);
            return;
        }

        // When ads are switched off in the cache, the frame is hidden and no load starts.
        if (!CacheHelper.getShowAd()) {
            holder.mBinding.flGdt.setVisibility(View.GONE);
            return;
        }

        holder.mBinding.btnClearAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mBookStackListener != null) {
                    mBookStackListener.onClearAd();
                }
            }
        });
        holder.mBinding.flGdt.setVisibility(View.VISIBLE);
        // The loader is built once per holder and reused by later binds of that holder, so its
        // listener keeps the same holder.
        if (holder.mNativeExpressAD == null) {
            // 广告宽度为屏幕宽度
            int width = UiUtils.getScreenWidth();
            // 广告高度为宽度的 23%
            int height = (int) (23f / 100f * width);

            // Example: a width of 1080 px gives a height of (int)(0.23 × 1080) = 248 px. Both are
            // converted to dp because ADSize takes dp.
            int dpWidth = UiUtils.px2dip(width);
            int dpHeight = UiUtils.px2dip(height);

            QLog.e("GDT", "TieZiDetails------- width(px)=" + width);
            QLog.e("GDT", "TieZiDetails------- height(px)=" + height);
            QLog.e("GDT", "TieZiDetails------- width=(dp)" + dpWidth);
            QLog.e("GDT", "TieZiDetails------- height=(dp)" + dpHeight);
            ADSize adSize = new ADSize(dpWidth, dpHeight);
            holder.mNativeExpressAD = new NativeExpressAD(mContext, adSize, "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // The new list replaces any earlier one; its views not on screen are destroyed.
                    // The clear-ad button appears only once ads have arrived.
                    if (holder.mNativeExpressADViews != null) {
                        for (NativeExpressADView old : holder.mNativeExpressADViews) {
                            if (old != holder.mNativeExpressADView) {
                                old.destroy();
                            }
                        }
                    }
                    // The new list is kept so that changeGDT can pick from it, and the next load
                    // can destroy those views.
                    holder.mNativeExpressADViews = list;
                    holder.mBinding.btnClearAd.setVisibility(View.VISIBLE);
                    changeGDT(holder);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    //广告渲染失败
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    //广告渲染成功
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    //广告展示
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    //广告被点击

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    //广告已经被关闭
                    holder.mBinding.btnClearAd.setVisibility(View.GONE);
                }

                @Override
                public void onNoAD(AdError adError) {
                    //广告加载失败
                }


                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    //广告离开应用
                }
            });
        }
        // The video option is rebuilt and set on every bind, and loadAD(10) starts a fresh load
        // each time. Every bind can therefore replace the shown ad with a random pick from the new
        // list.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setDetailPageMuted(true)
                .build();
        holder.mNativeExpressAD.setVideoOption(option);
        holder.mNativeExpressAD.loadAD(10);


    }

    /**
     * No notify is sent here, so the row count and types change only after the caller refreshes
     * the list.
     */
    public void setBookStack(boolean bookStack) {
        mBookStack = bookStack;
    }

    /**
     * Takes effect for the last row the next time its type is read.
     */
    public void setShowPaging(boolean showPaging) {
        mShowPaging = showPaging;
    }

    public OnBookStackListener getBookStackListener() {
        return mBookStackListener;
    }

    public void setBookStackListener(OnBookStackListener bookStackListener) {
        mBookStackListener = bookStackListener;
    }

    /**
     * onExchange comes from the exchange row's button and onClearAd from the ad row's clear
     * button.
     */
    public interface OnBookStackListener {
        void onExchange();

        void onClearAd();
    }

    /**
     * Holds the loader created on first bind, the ad view now in the frame and the latest loaded
     * list. Each holder therefore manages its own ads independently.
     */
    static class GdtViewHolder extends ViewHolder<ItemGdtBinding> {
        public NativeExpressAD mNativeExpressAD;
        public NativeExpressADView mNativeExpressADView;
        public List<NativeExpressADView> mNativeExpressADViews;

        public GdtViewHolder(ItemGdtBinding binding) {
            super(binding);
        }
    }
}
