/*
 * Builds a shopping detail screen as one multi-type list of ShoppingDetailItem rows: a detail
 * header, a comment heading, comment rows and a page row. Each item's multipleType picks the
 * layout in createDataViewHolder and the bind method in bindData, and the item's data payload is
 * cast to the type that row expects. The header bind fans out to four helpers, for the product,
 * tag keys, user and tiezi. These helpers wire clicks through RxView to ARouter screens or to the
 * two listeners set on the adapter. Page numbers come from setPage, not from the items.
 */
package com.pellebex.label.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.widget.flowview.FlowAdapter;
import com.pellebex.common.widget.flowview.FlowView;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ItemBiaoqianBinding;
import com.pellebex.label.databinding.ItemShoppingCommendBinding;
import com.pellebex.label.databinding.ItemShoppingCommendHeadBinding;
import com.pellebex.label.databinding.ItemShoppingDetailContentBinding;
import com.pellebex.label.databinding.ItemShoppingPageBinding;
import com.pellebex.label.model.dto.Comment;
import com.pellebex.label.model.dto.ShoppingDetailDto;
import com.pellebex.label.model.dto.ShoppingDetailHeaderItem;
import com.pellebex.label.model.dto.ShoppingDetailItem;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ShoppingDetailAdapter extends BaseMultipleAdapter<ShoppingDetailItem> {

    /**
     * Current page and total page count that the page row shows as "page/totalPage". Both start at
     * 0, so the row reads "0/0" until setPage is called.
     */
    private int page;
    private int totalPage;

    /**
     * Stores both numbers and rebinds every row, because the page row reads these fields rather
     * than its own item. For example, setPage(2, 5) makes the page row show "2/5".
     */
    public void setPage(int page, int totalPage) {
        this.page = page;
        this.totalPage = totalPage;
        notifyDataSetChanged();
    }

    public ShoppingDetailAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers are 1 for the detail header, 2 for the comment heading, 3 for a comment and
        // 4 for the page row.
        return getItem(position).getMultipleType();
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Any number other than 1, 2 or 3 falls through to the page layout, but bindData fills
        // that layout only for type 4.
        if (viewType == 1) {
            return new ViewHolder<>(ItemShoppingDetailContentBinding.bind(getItemView(parent,
                    R.layout.item_shopping_detail_content)));
        } else if (viewType == 2) {
            return new ViewHolder<>(ItemShoppingCommendHeadBinding.bind(getItemView(parent,
                    R.layout.item_shopping_commend_head)));
        } else if (viewType == 3) {
            return new ViewHolder<>(ItemShoppingCommendBinding.bind(getItemView(parent, R.layout.item_shopping_commend)));
        } else {
            return new ViewHolder<>(ItemShoppingPageBinding.bind(getItemView(parent, R.layout.item_shopping_page)));
        }
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // Uses the holder's type instead of re-reading the item. The unchecked casts hold only
        // because createDataViewHolder built the matching binding for the same type number.
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            bindHead((ViewHolder<ItemShoppingDetailContentBinding>) holder, position);
        } else if (viewType == 2) {
            bindCommendHead((ViewHolder<ItemShoppingCommendHeadBinding>) holder, position);
        } else if (viewType == 3) {
            bindCommend((ViewHolder<ItemShoppingCommendBinding>) holder, position);
        } else if (viewType == 4) {
            bindPage((ViewHolder<ItemShoppingPageBinding>) holder, position);
        }
    }

    private void bindPage(ViewHolder<ItemShoppingPageBinding> holder, int position) {
        // The text is built from the adapter's page fields, not from the item at this position.
        holder.mBinding.pageInput.setText(page + "/" + totalPage);
        holder.mBinding.nextPage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        holder.mBinding.prePage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        holder.mBinding.sureBtn.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

    }

    private void bindCommend(ViewHolder<ItemShoppingCommendBinding> holder, int position) {
        // The instanceof check lets a type 3 row with any other data bind without throwing; in
        // that case no view is touched.
        Object data = mData.get(position).getData();
        if (data instanceof Comment) {
            Comment comment = (Comment) data;
            holder.mBinding.time.setText(comment.getTime());
            ImageLoader.loadRoundImage(mContext, comment.getImage(), holder.mBinding.icon, 300, new CenterCrop());
            holder.mBinding.name.setText(comment.getName());
            // The comment text is parsed as HTML, so markup in desc is rendered as styling and
            // entities are decoded.
            holder.mBinding.desc.setText(Html.fromHtml(comment.getDesc()));
            holder.mBinding.zanCount.setText(String.valueOf(comment.getZanCount()));
            holder.mBinding.zanCount.setVisibility(View.GONE);
        }
    }

    private void bindCommendHead(ViewHolder<ItemShoppingCommendHeadBinding> holder, int position) {
        ShoppingDetailItem item = mData.get(position);
        // For type 2 the data must be an Integer comment count, since the cast unboxes it. For
        // example, 3 hides the no-comment text and shows comment_head formatted with 3, while 0 or
        // less shows the no-comment text instead.
        if ((int) item.getData() > 0) {
            holder.mBinding.tvNoComment.setVisibility(View.GONE);
            holder.mBinding.tvComentCount.setVisibility(View.VISIBLE);
            holder.mBinding.tvComentCount.setText(mContext.getString(R.string.comment_head, (int) item.getData()));
        } else {
            holder.mBinding.tvNoComment.setVisibility(View.VISIBLE);
            holder.mBinding.tvComentCount.setVisibility(View.GONE);
        }
    }

    private void bindHead(ViewHolder<ItemShoppingDetailContentBinding> holder, int position) {
        Object data = mData.get(position).getData();
        // The header is filled only when the data is a ShoppingDetailHeaderItem. The helpers run
        // in the order product, keys, user, tiezi, and the image view is made visible after the
        // product image load has started.
        if (data instanceof ShoppingDetailHeaderItem) {
            ShoppingDetailHeaderItem item = (ShoppingDetailHeaderItem) data;
            updateProduct(holder, item.getProduct());
            updateKeys(holder, item.getKeys());
            updateUserInfo(holder, item.getUserInfo());
            updateTiezi(holder, item.getTiezi());
            holder.mBinding.image.setVisibility(View.VISIBLE);
        }
    }

    private void updateProduct(ViewHolder<ItemShoppingDetailContentBinding> holder, final ListProduct product) {
        if (product != null) {
            Glide.with(mContext).load(product.getUrl()).into(holder.mBinding.image);
            holder.mBinding.title.setText(product.getName());
            holder.mBinding.gotoBuy.setText(product.getShopname());
            // The shop link is offered only if shopurl is non-empty, is not the literal
            // "undefined", and the text after its last dot does not contain "jpeg".
            String str = product.getShopurl();
            // For "img.jpeg" the index is 3 and the suffix is ".jpeg", so isJpeg is true and the
            // layout is hidden. For "item.html" the suffix is ".html" and the layout shows. A null
            // url gives -1 and is hidden by the isEmpty check.
            int index = str == null ? -1 : str.lastIndexOf(".");
            boolean isJpeg = false;
            if (index != -1) {
                isJpeg = str.substring(index).contains("jpeg");
            }
            if (!TextUtils.isEmpty(str) && !"undefined".equals(str) && !isJpeg) {
                holder.mBinding.gotoBuyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBinding.gotoBuyLayout.setVisibility(View.GONE);
            }
            // A tap opens the web screen with the shop url and the product name as extras; both
            // are read from the final product at tap time.
            RxView.clicks(holder.mBinding.gotoBuy).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                            .withString("EXTRA_URL", product.getShopurl())
                            .withString("EXTRA_TITLE", product.getName())
                            .navigation();
                }
            });
            // Tapping the image opens the big photo screen with a one-element list that holds this
            // product's image url.
            RxView.clicks(holder.mBinding.image).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(product.getUrl());
                    ARouter.getInstance().build("/common/BigPhotoActivity")
                            .withStringArrayList("imageUrls", list)
                            .navigation();
                }
            });
        } else {
            // With no product, the title and shop name are cleared and gotoBuy gets an empty click
            // handler; the image and the gotoBuyLayout visibility are left as they were.
            holder.mBinding.title.setText("");
            holder.mBinding.gotoBuy.setText("");
            RxView.clicks(holder.mBinding.gotoBuy).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                }
            });
        }
    }

    private void updateKeys(ViewHolder<ItemShoppingDetailContentBinding> holder, List<String> keys) {
        // The tag FlowAdapter is created once per flowView and kept across rebinds, so its item
        // click listener is attached only on the first bind, and later binds only replace the
        // keys.
        FlowAdapter adapter = (FlowAdapter) holder.mBinding.flowView.getAdapter();
        if (adapter == null) {
            adapter = new FlowAdapter<String, ItemBiaoqianBinding>(mContext) {
                @Override
                public FlowView.ViewHolder<ItemBiaoqianBinding> onCreateViewHolder(FlowView parent) {
                    return new FlowView.ViewHolder<>(ItemBiaoqianBinding.bind(getItemView(parent, R.layout.item_biaoqian)));
                }

                @Override
                protected void bindData(FlowView.ViewHolder<ItemBiaoqianBinding> holder, int position) {
                    holder.mBinding.tvBiaoqian.setText(getItem(position));
                }
            };
            holder.mBinding.flowView.setAdapter(adapter);
            adapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClicked(List<String> mData, int position) {
                    // Opens ShoppingLabelActivity with the tapped key string, taken from the list
                    // passed to the callback.
                    ShoppingLabelActivity.startActivity(mContext, mData.get(position));
                }
            });
        }
        adapter.setItem(keys, true);
    }

    private void updateUserInfo(ViewHolder<ItemShoppingDetailContentBinding> holder, final UserInfo userInfo) {
        // Requires a non-null userInfo, because its icon, name and sign count are read directly.
        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), holder.mBinding.face, 300, new CenterCrop());
        holder.mBinding.name.setText(userInfo.getUsername());
        holder.mBinding.desc.setText(userInfo.getSignCount());
        RxView.clicks(holder.mBinding.followBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The follow listener is checked at tap time, so it can be set after binding; with
                // no listener the tap is ignored.
                if (mFollowUserListener != null) {
                    mFollowUserListener.onFollow(userInfo);
                }
            }
        });
    }

    private void updateTiezi(ViewHolder<ItemShoppingDetailContentBinding> holder, final ShoppingDetailDto.FavorBean tiezi) {
        if (tiezi == null) {
            // Without a tiezi, the from text is cleared and the from, shouchang and good views
            // each get an empty click handler.
            holder.mBinding.from.setText("");
            RxView.clicks(holder.mBinding.from).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                }
            });

            RxView.clicks(holder.mBinding.shouchang).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                }
            });

            RxView.clicks(holder.mBinding.good).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {

                }
            });
        } else {
            // The from label embeds the author name through a format string.
            holder.mBinding.from.setText(String.format("来自%s的帖子", tiezi.getAuthor()));
            RxView.clicks(holder.mBinding.from).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The tid and fid strings are converted with NumberUtils.toInt and passed as
                    // int extras to the post detail screen.
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(tiezi.getTid()))
                            .withInt("EXTRA_FID", NumberUtils.toInt(tiezi.getFid()))
                            .navigation();
                }
            });

            // shouchang maps to onLike and good maps to onJoinAlbum; both do nothing while no
            // OnShoppingDetailListener is set.
            RxView.clicks(holder.mBinding.shouchang).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnShoppingDetailListener != null) {
                        mOnShoppingDetailListener.onLike();
                    }
                }
            });

            RxView.clicks(holder.mBinding.good).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnShoppingDetailListener != null) {
                        mOnShoppingDetailListener.onJoinAlbum();
                    }
                }
            });
        }
    }

    /**
     * Receives follow taps from the header's followBtn; it may be null.
     */
    private FollowUserListener<UserInfo> mFollowUserListener;

    public FollowUserListener<UserInfo> getFollowUserListener() {
        return mFollowUserListener;
    }

    public void setFollowUserListener(FollowUserListener<UserInfo> followUserListener) {
        this.mFollowUserListener = followUserListener;
    }

    /**
     * Receives the header's like and join-album taps; it may be null.
     */
    private OnShoppingDetailListener mOnShoppingDetailListener;

    public OnShoppingDetailListener getOnShoppingDetailListener() {
        return mOnShoppingDetailListener;
    }

    public void setOnShoppingDetailListener(OnShoppingDetailListener onShoppingDetailListener) {
        this.mOnShoppingDetailListener = onShoppingDetailListener;
    }

    /**
     * The callbacks carry no arguments, so the header item is not passed along with them.
     */
    public interface OnShoppingDetailListener {
        void onLike();

        void onJoinAlbum();
    }
}
