/*
 * Displays each Product as a fixed-height row with its image, name, points and stock count,
 * reading items from the inherited mData list. Each row's button opens ShoppingSubmitActivity with
 * that product's stock count and id.
 */
package com.pellebex.shopping.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ItemShoppingBinding;
import com.pellebex.shopping.model.dto.Product;
import com.pellebex.shopping.ui.activity.ShoppingSubmitActivity;

import java.util.List;

public class JiFenShoppingAdapter extends SingleDiffAdapter<Product, ItemShoppingBinding> {

    public JiFenShoppingAdapter(Context context, Object tag) {
        super(context, tag);
    }

    @Override
    protected ViewHolder<ItemShoppingBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(ItemShoppingBinding.bind(getItemView(parent, R.layout.item_shopping)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemShoppingBinding> holder, int position, List<Object> payloads) {
        // The row height is forced to 110dp, converted to pixels, on every bind, and this replaces
        // whatever height the inflated layout declared. The width fills the RecyclerView.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UiUtils.dip2px(110.0F));
        holder.mBinding.getRoot().setLayoutParams(params);
        Product item = mData.get(position);
        ImageLoader.loadImage(mContext, item.getUrl(), holder.mBinding.image);
        holder.mBinding.name.setText(item.getName());
        // Concatenating with "" turns the points value into a string whatever its type, so %s
        // always fits. A null value prints as "null".
        holder.mBinding.jifen.setText(String.format("达人币：%s",item.getJifen() + ""));
        // %d only accepts integer types, so getCount() must return one. Any other type makes
        // String.format throw at bind time.
        holder.mBinding.count.setText(String.format("库存 : %d", item.getCount()));
        // A new listener is set on every bind, replacing the old one, so a recycled holder always
        // opens the product now bound to it.
        holder.mBinding.goShopping.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                ShoppingSubmitActivity.startActivity(mContext, item.getCount(), item.getId());
            }
        });
    }
}
