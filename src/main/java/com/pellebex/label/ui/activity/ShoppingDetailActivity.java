/*
 * Shows a shopping post's detail screen, opened by router path or by startActivity with a post id,
 * and runs the user's actions on that post. initData asks ShoppingDetailPresenter for the detail.
 * getDetailSuccess then fills the adapter and stores mTiezi and mProduct, which the like, dig,
 * collect, album and comment actions read. Each action calls a presenter and handles the result in
 * one of the view callbacks below, which show toasts, update the reply bar or list, or open VIP or
 * album dialogs. The album flow is two steps: joinAlbum fetches the user's albums, then the
 * dialogs let the user create one or post the product into a selected one.
 */
package com.pellebex.label.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.Utils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.contract.SendMessageContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.mvp.presenter.SendMessagePresenter;
import com.pellebex.label.R;
import com.pellebex.label.databinding.ActivityShoppingDetailBinding;
import com.pellebex.label.model.dto.Comment;
import com.pellebex.label.model.dto.LikeBean;
import com.pellebex.label.model.dto.ShoppingDetailDto;
import com.pellebex.label.model.dto.ShoppingDetailHeaderItem;
import com.pellebex.label.model.dto.ShoppingDetailItem;
import com.pellebex.label.model.dto.ZhuanjiBean;
import com.pellebex.label.mvp.contract.PicPostDetailContract;
import com.pellebex.label.mvp.contract.ShoppingDetailContract;
import com.pellebex.label.mvp.presenter.PicPostDetailPresenter;
import com.pellebex.label.mvp.presenter.ShoppingDetailPresenter;
import com.pellebex.label.ui.adapter.ShoppingDetailAdapter;
import com.pellebex.label.ui.dialog.AddBookTipDialog;
import com.pellebex.label.ui.dialog.AlbumListDialog;
import com.pellebex.qmlikecommon.model.dto.ListProduct;
import com.pellebex.qmlikecommon.mvp.contract.CollectPostContract;
import com.pellebex.qmlikecommon.mvp.contract.CreateAlbumContract;
import com.pellebex.qmlikecommon.mvp.presenter.CollectPostPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.CreateAlbumPresenter;
import com.pellebex.qmlikecommon.ui.dialog.CreateAlbumDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/label/ShoppingDetailActivity")
public class ShoppingDetailActivity extends BaseMvpActivity<ActivityShoppingDetailBinding> implements FollowContract.FollowView,
        PicPostDetailContract.PicPostDetailView, SendMessageContract.EmptySendMessageView, CollectPostContract.CollectPostView
        , ShoppingDetailContract.ShoppingDetailView, CreateAlbumContract.CreateAlbumView {

    /**
     * Intent extra key, written by startActivity and read in init; its value is the post id passed
     * to getDetail and reply.
     */
    private static final String EXTRA_TID = "EXTRA_TID";
    private FollowPresenter mFollowPresenter;
    private PicPostDetailPresenter mPicPostDetailPresenter;
    private CollectPostPresenter mCollectPostPresenter;

    /**
     * Post id from the launching intent; null if the extra was absent.
     */
    String mId;
    private ShoppingDetailPresenter mShoppingDetailPresenter;
    private CreateAlbumPresenter mCreateAlbumPresenter;

    /**
     * Post info from the last detail response; null until getDetailSuccess runs or when the
     * response had none, so dianzan, collect, like, album select and comment check it before use.
     */
    ShoppingDetailDto.FavorBean mTiezi;

    private ShoppingDetailAdapter mAdapter;
    /**
     * Makes the scroll-to-top in updateGuessLikeSuccess happen only on the first non-empty result.
     */
    private boolean isFirstMyLike = true;
    private SendMessagePresenter mSendMessagePresenter;
    /**
     * Used only to delay the scroll in updateGuessLikeSuccess.
     */
    private Handler handler = new Handler();
    /**
     * Product from the detail response; like and album select stop with an error toast while it is
     * null.
     */
    ListProduct mProduct;

    public static void startActivity(Context context,
                                     String tid) {
        // A null context makes this a no-op instead of failing.
        if (context != null) {
            Intent intent = new Intent(context, ShoppingDetailActivity.class);
            intent.putExtra(EXTRA_TID, tid);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Read here so initData and comment have the id to send.
        mId = getIntent().getStringExtra(EXTRA_TID);
        // Not added to the presenter list from createPresenter, so onDestroy detaches it by hand.
        mSendMessagePresenter = new SendMessagePresenter(this);
    }

    @Override
    protected void onDestroy() {
        if (mSendMessagePresenter != null) {
            // Detached before the base teardown runs.
            mSendMessagePresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("详情");
        setRightText("存图");
        mAdapter = new ShoppingDetailAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off; the list changes only through getDetailSuccess, updateGuessLikeSuccess
        // and replySuccess.
        mBinding.recyclerView.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on createPresenter having set mShoppingDetailPresenter; the result comes back in
        // getDetailSuccess or getDetailError.
        mShoppingDetailPresenter.getDetail(mId, 1);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter goes into the list handed in by the base class; the send-message
        // presenter is kept out and handled in init and onDestroy.
        mFollowPresenter = new FollowPresenter(this);
        presenters.add(mFollowPresenter);
        mPicPostDetailPresenter = new PicPostDetailPresenter(this);
        presenters.add(mPicPostDetailPresenter);
        mCollectPostPresenter = new CollectPostPresenter(this);
        presenters.add(mCollectPostPresenter);

        mShoppingDetailPresenter = new ShoppingDetailPresenter(this);
        presenters.add(mShoppingDetailPresenter);
        mCreateAlbumPresenter = new CreateAlbumPresenter(this);
        presenters.add(mCreateAlbumPresenter);
    }

    @Override
    protected void onRightTextClicked(View view) {
        super.onRightTextClicked(view);
        // Collects the image URL of every type-1 item whose data is a header, in adapter order.
        // With items [header, count, comment] the list holds one URL; with no header the viewer
        // still opens with an empty list.
        ArrayList<String> list = new ArrayList<>();
        for(ShoppingDetailItem item : mAdapter.getItems()){
            if(item.getType() == 1 && item.getData() instanceof ShoppingDetailHeaderItem){
                ShoppingDetailHeaderItem model = ((ShoppingDetailHeaderItem) item.getData());
                if(model != null){
                    list.add(model.getProduct().getUrl());
                }
            }
        }
        // Opens the photo viewer at the first collected image.
        ARouter.getInstance().build("/common/BigPhotoActivity")
                .withInt("POSITION", 0)
                .withStringArrayList("imageUrls", list)
                .navigation();
    }

    @Override
    public void initListener() {
        // Adapter buttons lead to like and joinAlbum, whose results arrive in likePicPost* and
        // addToAlbum*.
        mAdapter.setOnShoppingDetailListener(new ShoppingDetailAdapter.OnShoppingDetailListener() {
            @Override
            public void onLike() {
                like();
            }

            @Override
            public void onJoinAlbum() {
                joinAlbum();
            }
        });

        // Follow and unfollow go to FollowPresenter with the tapped user; avatar taps are ignored.
        mAdapter.setFollowUserListener(new FollowUserListener<UserInfo>() {
            @Override
            public void onFollow(UserInfo userInfo) {
                mFollowPresenter.followUser(userInfo);
            }

            @Override
            public void onUnFollow(UserInfo userInfo) {
                mFollowPresenter.unFollowUser(userInfo);
            }

            @Override
            public void onUserAvatarClicked(UserInfo userInfo) {

            }
        });

        // Swaps the collapsed reply bar for the edit layout and focuses the input so the user can
        // type at once.
        mBinding.replyLayout.btnEdit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.replyLayout.editLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.visibleLayout.setVisibility(View.GONE);
                mBinding.replyLayout.commentInput.requestFocus();
            }
        });

        // Cancel closes the edit layout and drops any typed text.
        mBinding.replyLayout.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.replyLayout.editLayout.setVisibility(View.GONE);
                mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.commentInput.setText("");
            }
        });

        // A tap outside the input behaves exactly like cancel.
        mBinding.replyLayout.btnOutSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.replyLayout.editLayout.setVisibility(View.GONE);
                mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.commentInput.setText("");
            }
        });

        mBinding.replyLayout.zanCount.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                dianzan();
            }
        });

        mBinding.replyLayout.shouchang.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                collect();
            }
        });

        mBinding.replyLayout.commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard send action submits; returning true consumes it, and other
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    comment();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends a dig for the loaded post; the loading indicator shown here is dismissed in digSuccess
     * or digError.
     */
    public void dianzan() {
        if (mTiezi == null) {
            showErrorToast("没有找到帖子信息");
            return;
        }
        showLoading();
        mShoppingDetailPresenter.dig(mTiezi.getTid());
    }

    @Override
    public void digSuccess() {
        dismissLoading();
        showSuccessToast(R.string.dianzan_success);
        try {
            // The dig count is kept as a string, so "12" is parsed, incremented and stored back as
            // "13", then shown. A non-numeric count is left unchanged and the label is not
            // updated, but the message below is still sent.
            mTiezi.setDig(Integer.parseInt(mTiezi.getDig()) + 1 + "");
            mBinding.replyLayout.zanCount.setText(mTiezi.getDig());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Sends the post author a message naming the current user's nickname and the post subject;
        // the 10 is passed through as given.
        String nickname = AccountInfoManager.getInstance().getCurrentAccountNickName();
        mSendMessagePresenter.sendMessage(nickname, nickname + "点赞了你的" + mTiezi
                .getSubject() + "帖子去看看吧", 10, mTiezi
                .getAuthorid());
    }

    @Override
    public void digError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    public void collect() {
        if (mTiezi == null) {
            showErrorToast("没有找到帖子信息");
            return;
        }
        showLoading();
        // The tid is sent as a string; collectPostSuccess and collectPostError dismiss the loading
        // indicator.
        mCollectPostPresenter.collectPost(String.valueOf(mTiezi.getTid()));
    }

    /**
     * Needs both the post and its product. Builds the request map from fixed keys, product fields
     * and the session id, and shows no loading indicator.
     */
    public void like() {
        if (mTiezi == null) {
            showErrorToast("没有找到帖子信息");
            return;
        }

        if (mProduct == null) {
            showErrorToast("数据丢失");
            return;
        }
        Map params = new HashMap<>();
        params.put("q", "collection");
        params.put("a", "favor");
        params.put("type", "zhuanji");
        params.put("ajax", "1");
        params.put("mid", mProduct.getMid());
        params.put("id", mTiezi.getTid() + "");
        params.put("picurl", mProduct.getUrl());
        params.put("shopname", mProduct.getName());
        params.put("mTitle", mProduct.getShopname());
        params.put("shopurl", mProduct.getShopurl());
        params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        mPicPostDetailPresenter.like(params);
    }

    public void joinAlbum() {
        // Needs no loaded post; it asks for the user's albums, and addToAlbumSuccess opens
        // showJoinDialog with the returned list.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        params.put("action", "tozhuanjipic");
        params.put("type", "topic");
        params.put("ajax", "1");
        mPicPostDetailPresenter.AddToAlbum(params);
    }

    /**
     * The album list is captured when the dialog opens. Selecting needs a non-empty list, creating
     * opens the name dialog, and confirm does nothing.
     */
    private void showJoinDialog(final List<ZhuanjiBean> data) {
        AddBookTipDialog dialog = new AddBookTipDialog();
        dialog.setZhuanji(true);
        dialog.setOnItemClickListener(new AddBookTipDialog.OnItemClickListener() {
            @Override
            public void onAddNewBookList() {
                showCreateZhuanjiDialog();
            }

            @Override
            public void onSelectBookList() {
                if (data == null || data.size() == 0) {
                    showErrorToast("您还没有创建过专辑");
                    return;
                }
                showAlbumListDialog(data);
            }

            @Override
            public void onSure() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showCreateZhuanjiDialog() {
        CreateAlbumDialog dialog = new CreateAlbumDialog();
        // The name dialog closes before the check, so an empty name just closes it with no
        // request.
        dialog.setOnInputDownListener(new CreateAlbumDialog.OnInputDownListener() {
            @Override
            public void onDown(BaseDialog dialog, String albumName) {
                dialog.dismiss();
                if (TextUtils.isEmpty(albumName)) {
                    return;
                }
                // The loading indicator is dismissed by createAlbumNeedVip or createAlbumError.
                showLoading();
                createAlbum(albumName);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void createAlbum(String s) {
        mCreateAlbumPresenter.createAlbum(s);
    }

    private void showAlbumListDialog(List<ZhuanjiBean> data) {
        AlbumListDialog dialog = new AlbumListDialog();
        dialog.setData(data);
        dialog.setOnSelectListener(new AlbumListDialog.OnSelectListener() {
            // Checks run in order: post loaded, an album chosen, product present; a null selection
            // returns silently.
            @Override
            public void onSelect(ZhuanjiBean selected) {
                if (mTiezi == null) {
                    showErrorToast("");
                    return;
                }
                if (selected == null) {
                    return;
                }
                if (mProduct == null) {
                    showErrorToast("数据丢失");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("q", "zhuanji");
                params.put("do", "postpic");
                params.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
                params.put("ajax", "1");
                params.put("mid", mProduct.getMid());
                params.put("tid", mTiezi.getTid() + "");
                params.put("picurl", mProduct.getUrl());
                // The chosen album's zid decides where the picture is posted; the other values
                // come from the loaded post and product.
                params.put("zid", selected.zid);
                params.put("shopurl", mProduct.getShopurl());
                params.put("mTitle", mProduct.getName());
                params.put("shopname", mProduct.getShopname());
                // Uses the same presenter call as joinAlbum, so its success also lands in
                // addToAlbumSuccess.
                mPicPostDetailPresenter.AddToAlbum(params);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public void comment() {
        // Reads the typed reply. Sending needs a loaded post and non-empty text; otherwise the
        // same empty-reply toast shows even when only the post is missing.
        String reply = mBinding.replyLayout.commentInput.getText().toString();
        if (mTiezi != null && (!TextUtils.isEmpty(reply))) {
            // The edit bar closes and the input clears before the request, so the typed text is
            // gone even if the reply fails.
            mBinding.replyLayout.editLayout.setVisibility(View.GONE);
            mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
            mBinding.replyLayout.commentInput.setText("");
            showLoading();
            // Sends with the intent id mId, not the tid from mTiezi; replySuccess or
            // replySuccessError dismisses the loading indicator.
            mShoppingDetailPresenter.reply(mId, reply);
        } else {
            showErrorToast("回复不能为空");
        }
    }

    @Override
    protected Class<ActivityShoppingDetailBinding> getBindingClass() {
        return ActivityShoppingDetailBinding.class;
    }

    @Override
    public void followSuccess(IFollow model) {
        showSuccessToast(R.string.follow_success_tip);
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow model) {

    }

    @Override
    public void unFollowError(String msg) {

    }

    @Override
    public void likePicPostSuccess() {
        showSuccessToast("添加喜欢成功");
    }

    @Override
    public void likePicPostError(int code, String msg) {
        // Code 50000 opens the VIP dialog; any other code shows the message as a toast.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                    "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "",
                    new VipHintListener(mActivity));
        } else {
            showErrorToast(msg);
        }
    }

    @Override
    public void addToAlbumSuccess(List<ZhuanjiBean> data) {
        showJoinDialog(data);
    }

    @Override
    public void addToAlbumError(int code, String errorMsg) {
        // Album errors show only a toast, with no VIP check.
        showErrorToast(errorMsg);
    }

    @Override
    public void updateGuessLikeSuccess(LikeBean bean) {
        dismissLoading();
        // An empty or null list leaves the screen as it was.
        List<LikeBean.Like> data = bean.data;
        if (data != null && !data.isEmpty()) {
            if (mAdapter != null && !mAdapter.isEmpty()) {
                // Assumes the first adapter item carries a header; its guess-like list is replaced
                // and the whole list redrawn.
                ShoppingDetailHeaderItem model = (ShoppingDetailHeaderItem) mAdapter.getItem(0).getData();
                model.setGeuseLike(data);
                mAdapter.notifyDataSetChanged();
            }
            if (isFirstMyLike) {
                isFirstMyLike = false;
                // The scroll is posted with a 100 ms delay so it runs after the redraw;
                // isFirstMyLike keeps later results from jumping back to the top.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.recyclerView.scrollToPosition(0);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void updateGuessLikeError(int code, String msg) {
        showErrorToast(msg);
    }

    @Override
    public void collectPostSuccess() {
        dismissLoading();
        showSuccessToast(R.string.shoucang_success);
    }

    @Override
    public void collectPostError(int code, String errorMsg) {
        dismissLoading();
        // Same rule as likePicPostError: 50000 leads to the VIP dialog, anything else to a toast.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                    "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "",
                    new VipHintListener(mActivity));
        } else {
            showErrorToast(errorMsg);
        }
    }

    @Override
    public void getDetailSuccess(ShoppingDetailDto dto) {
        // A null response leaves the screen unchanged and the fields keep their earlier values.
        if (dto != null) {
            // The second argument is passed as true; mTiezi and mProduct are replaced from the
            // same response, so actions always use the latest detail.
            mAdapter.setData(dto.getList(), true);
            mTiezi = dto.getTiezi();
            if (mTiezi != null) {
                // Shows the post's dig count, or 0 when the response had no post, keeping the
                // label in step with mTiezi.
                mBinding.replyLayout.zanCount.setText(String.valueOf(mTiezi.getDig()));
            } else {
                mBinding.replyLayout.zanCount.setText(String.valueOf(0));
            }
            mProduct = dto.getProduct();
        }
    }

    @Override
    public void getDetailError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void createAlbumSuccess() {

    }

    @Override
    public void createAlbumNeedVip() {
        dismissLoading();
        // Shows the VIP dialog in place of an error toast when album creation is refused.
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(),
                "开通vip可以创建更多专辑哦", "",
                new VipHintListener(mActivity));
    }

    @Override
    public void createAlbumError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void replySuccess(String reply) {
        showSuccessToast("回复成功");
        dismissLoading();
        mBinding.replyLayout.commentInput.setText("");
        // Position 1 is assumed to be the comment count. A count of 4 becomes 5, so the header
        // matches the comment appended below.
        ShoppingDetailItem item = mAdapter.getItem(1);
        // an item of type 2 holds the comment count
        if(item.getType() == 2){
            item.setData(((Integer) item.getData()) + 1);
        }
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        // When user info is available, a type-3 comment item is built locally from the reply, the
        // user's name and icon, and the current time, then handed to the adapter, so the new
        // comment shows without reloading the detail.
        if (userInfo != null) {
            Comment comment = new Comment();
            comment.setDesc(reply);
            comment.setName(userInfo.getUsername());
            comment.setImage(userInfo.getIcon());
            // Current time in whole seconds since the epoch, cast to int, as the value passed to
            // formatTime.
            comment.setTime(Utils.formatTime(this, (int) (System.currentTimeMillis() / 1000)));
            ShoppingDetailItem commentItem = new ShoppingDetailItem(3, comment);
            mAdapter.setData(commentItem);
        }
    }

    @Override
    public void replySuccessError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }
}
