/*
 * Shows one row per SameHobbyDto.DataBean taken from mData. The row has a round avatar, the user
 * name, and a line naming the subject of the user's dig when there is one. Tapping the avatar
 * opens the "/account/UserInfoMainActivity" route through ARouter, passing the item's uid as
 * USER_ID. Tapping the follow button hands the item to the listener set with setListener.
 */
package com.pellebex.qmreader.ui.bookcase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.adapter.SingleDiffAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ItemBobbyBinding;
import com.pellebex.reader.model.dto.SameHobbyDto;

import java.util.List;

import rx.functions.Action1;

public class HobbyAdapter extends SingleDiffAdapter<SameHobbyDto.DataBean,ItemBobbyBinding>{

    /**
     * Optional. If it is still null when the follow button is tapped, the tap does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public HobbyAdapter(Context context, Object data) {
        super(context, data);
    }

    public void setListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ViewHolder<ItemBobbyBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_bobby through the base class's getItemView and binds it, so a missing view
        // in that layout throws here.
        return new ViewHolder<>(ItemBobbyBinding.bind(getItemView(parent, R.layout.item_bobby)));
    }

    @Override
    protected void bindSingleData(ViewHolder<ItemBobbyBinding> holder, int position, List<Object> payloads) {
        // The item is captured by the click handlers below, so each handler acts on the item that
        // was bound at this position.
        SameHobbyDto.DataBean item = mData.get(position);
        // The avatar URL is HttpConfig.BASE_URL, a slash and the item's face path. It is drawn
        // round with a size of 300 after a center crop.
        ImageLoader.loadRoundImage(mContext, HttpConfig.BASE_URL+"/"+item.getFace(),holder.mBinding.ivHead,300, new CenterCrop());
        holder.mBinding.tvName.setText(item.getUsername());
        // Without a dig, the hobby text is cleared, so a recycled row does not keep the previous
        // item's text.
        if(null != item.getDig()) {
            holder.mBinding.tvHobby.setText("他还喜欢了《" + item.getDig().getSubject() + "》");
        } else {
            holder.mBinding.tvHobby.setText("");
        }
        // A new RxBinding click subscription is made each time the row is bound. A tap opens the
        // user page for this item's uid.
        RxView.clicks(holder.mBinding.ivHead).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/account/UserInfoMainActivity").withString("USER_ID", item.getUid()).navigation();
            }
        });
        // setOnClickListener replaces any listener left by an earlier bind, so the button always
        // reports the item that is currently bound.
        holder.mBinding.btnConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null)
                    onItemClickListener.onConcern(item);
            }
        });
    }

    public interface OnItemClickListener{
        void onConcern(SameHobbyDto.DataBean item);
    }

}
