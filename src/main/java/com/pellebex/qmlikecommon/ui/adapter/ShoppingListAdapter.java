/*
 * Shows ListProduct rows, each with a rounded image, a name and one action button whose role
 * depends on isEdit. In edit mode the button deletes, reporting the row's current index to
 * OnShoppingListener.onDelete. Otherwise it reads go-to-buy and passes the product to onBuy, and
 * it is shown only when isShowBuy is on and the shop URL passes the checks below. setShowBuy and
 * setEdit only store flags, so a change reaches a row when that row is next bound.
 */
package com.pellebex.qmlikecommon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.qmlikecommon.R;
import com.cybetix.qmlikecommon.databinding.ItemShoppingListBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

public class ShoppingListAdapter extends SingleDiffAdapter<ListProduct, ItemShoppingListBinding> {

    /**
     * Defaults to showing the buy button; false hides it on every row in normal mode.
     */
    boolean isShowBuy = true;

    public void setShowBuy(boolean showBuy) {
        isShowBuy = showBuy;
    }

    boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public ShoppingListAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemShoppingListBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemShoppingListBinding.bind(getItemView(parent, R.layout.item_shopping_list)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemShoppingListBinding> holder, final int position, List<Object> list) {
        ListProduct listProduct = mData.get(position);


        // A corner value of 3 and CenterCrop are passed to ImageLoader's rounded-image load.
        ImageLoader.loadRoundImage(mContext, listProduct.getUrl(), holder.mBinding.image, 3, new CenterCrop());

        holder.mBinding.name.setText(listProduct.getName());
        // The name view is hidden when the name is null or empty, so no blank line is left in the
        // row.
        holder.mBinding.name.setVisibility(TextUtils.isEmpty(listProduct.getName()) ? View.GONE : View.VISIBLE);

        if (isEdit) {
            holder.mBinding.buy.setText(R.string.delete);
            holder.mBinding.buy.setVisibility(View.VISIBLE);
            holder.mBinding.buy.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    // The index is looked up at click time instead of using position, so deletions
                    // that shifted rows still give the right index; -1 means the product is no
                    // longer in mData, and then no callback fires.
                    int current = mData.indexOf(listProduct);
                    if (mOnShoppingListener != null && current != -1) {
                        mOnShoppingListener.onDelete(current);
                    }
                }
            });
        } else {

            String shopurl = listProduct.getShopurl();
            // A shop URL ending in a jpeg image is not a buyable link
            boolean isJpeg;
            // Only the text from the last dot onward is checked: "a.com/p.jpeg?x=1" gives
            // ".jpeg?x=1", which contains jpeg, so isJpeg is true, while "shop.com/item" gives
            // ".com/item" and stays false; a null URL skips the check.
            int i = shopurl == null ? -1 : shopurl.lastIndexOf(".");
            if (i != -1) {
                String substring = shopurl.substring(i);
                isJpeg = substring.contains("jpeg");

            } else {
                isJpeg = false;
            }
            // Buy shows only when all of these hold: buy is enabled, the URL is non-empty, it is
            // not the literal "undefined", and it is not a jpeg link.
            if (isShowBuy && !TextUtils.isEmpty(shopurl) && !"undefined".equals(shopurl) && !isJpeg) {
                holder.mBinding.buy.setVisibility(View.VISIBLE);
            } else {
                holder.mBinding.buy.setVisibility(View.GONE);
            }

            // Text and listener are reset even when the button is hidden, because a recycled row
            // may still carry the delete text and listener from edit mode.
            holder.mBinding.buy.setText(R.string.go_to_buy);
            holder.mBinding.buy.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    if (mOnShoppingListener != null) {
                        mOnShoppingListener.onBuy(listProduct);
                    }
                }
            });
        }
    }

    private OnShoppingListener mOnShoppingListener;

    public OnShoppingListener getOnShoppingListener() {
        return mOnShoppingListener;
    }

    public void setOnShoppingListener(OnShoppingListener onShoppingListener) {
        mOnShoppingListener = onShoppingListener;
    }

    public interface OnShoppingListener {
        void onBuy(ListProduct data);

        void onDelete(int position);
    }

}
