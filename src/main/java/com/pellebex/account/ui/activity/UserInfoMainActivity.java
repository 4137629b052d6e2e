/*
 * Shows a user's profile page for the id passed under "USER_ID". Once onCreate has finished, it
 * requests the user info and that user's tags one after the other without waiting. The info reply
 * fills the header, signature and follow button, and the tag reply fills a flex layout of
 * clickable tags. The two tabs are built up front in initView from the same id. The header buttons
 * follow the user through FollowPresenter, route to the bookcase screen, or open a chat, which
 * needs mUserInfo to be loaded and an account to be signed in.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivityUserInfoMainBinding;
import com.pellebex.account.model.dto.OthersBiaoQianDto;
import com.pellebex.account.mvp.contract.PersonalLabelContract;
import com.pellebex.account.mvp.presenter.PersonalLabelPresenter;
import com.pellebex.account.ui.fragment.PersonalDynamicFragment;
import com.pellebex.account.ui.fragment.UserAlbumFragment;
import com.pellebex.common.adapter.TabsAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.MyVipInfoDto;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.contract.SendMessageContract;
import com.pellebex.common.mvp.contract.UserContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.mvp.presenter.UserPresenter;

import java.util.List;

@Route(path = "/account/UserInfoMainActivity")
public class UserInfoMainActivity extends BaseMvpActivity<ActivityUserInfoMainBinding> implements SendMessageContract.EmptySendMessageView, FollowContract.FollowView, UserContract.UserView, PersonalLabelContract.PersonalLabelView {


    /**
     * Built once in initView with the two tabs and not rebuilt when data arrives.
     */
    private TabsAdapter mTabsAdapter;
    private String mUid;
    /**
     * Set only through updateUserInfo, from the info reply. While it is null, sendMsg refuses to
     * open the chat.
     */
    private UserInfo mUserInfo;
    private FollowPresenter mFollowPresenter;
    private UserPresenter mUserPresenter;
    private PersonalLabelPresenter mPersonalLabelPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_main;
    }

    public static void startActivity(Context context, String uid) {
        if (context != null) {
            Intent intent = new Intent(context, UserInfoMainActivity.class);
            intent.putExtra("USER_ID", uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.head;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the user info request once onCreate has finished. The loading shown there is
        // dismissed when the user info comes back or fails.
        loadData();
    }

    @Override
    protected Class<ActivityUserInfoMainBinding> getBindingClass() {
        return ActivityUserInfoMainBinding.class;
    }

    @Override
    public void init(Bundle extras) {
        super.init(extras);
        // Reads the same "USER_ID" key that startActivity and the route calls write.
        mUid = getIntent().getStringExtra("USER_ID");
    }

    @Override
    protected void initView() {
        super.initView();
        initViewPager();
        Bundle bundleArgument = new Bundle();
        bundleArgument.putInt("EXTRA_TYPE", 1);
        bundleArgument.putString("USER_ID", mUid);
        // A "动态" tab, with arguments built by PersonalDynamicFragment.createArguments from mUid,
        // and the user's albums, with the arguments built above.
        mTabsAdapter = new TabsAdapter(this, mBinding.tabLayout, mBinding.viewPager, null);
        mTabsAdapter.addTab("动态", PersonalDynamicFragment.class, PersonalDynamicFragment.createArguments(mUid));
        mTabsAdapter.addTab("专辑", UserAlbumFragment.class, bundleArgument);
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mFollowPresenter = new FollowPresenter(this);
        mUserPresenter = new UserPresenter(this);
        mPersonalLabelPresenter = new PersonalLabelPresenter(this);
        presenters.add(mFollowPresenter);
        presenters.add(mUserPresenter);
        presenters.add(mPersonalLabelPresenter);
    }

    @Override
    public void initListener() {

        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Same fade as the bookcase page: alpha is 1 when fully expanded, 0 when fully
                // collapsed, and 1 minus |offset| over totalScrollRange in between.
                if (verticalOffset == 0) {
                    //展开状态
                    mBinding.llHead.setAlpha(1.0f);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    mBinding.llHead.setAlpha(0.0f);
                } else {//中间状态

                    // The range is positive in this branch because the offset is nonzero and its
                    // absolute value is below the range.
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    float percent = Math.abs(verticalOffset) * 1.0f / totalScrollRange;
                    QLog.e("TAG", "verticalOffset:" + verticalOffset + "   percent:" + percent);
                    mBinding.llHead.setAlpha(1.0f - percent);
                }
            }
        });

        mBinding.head.setBackOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        mBinding.btnAttention.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The IFollow passed here only supplies mUid. followSuccess then disables the
                // button, and updateUserInfo enables it again whenever the info says the user is
                // not followed.
                mFollowPresenter.followUser(new IFollow() {
                    @Override
                    public String getUserId() {
                        return mUid;
                    }
                });
            }
        });

        mBinding.btnShujia.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Routes by path string to ShujiaActivity, under the same "USER_ID" key that its
                // init reads.
                ARouter.getInstance().build("/account/ShuJiaActivity").withString("USER_ID", mUid).navigation();
            }
        });


        mBinding.btnSend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                sendMsg();
            }
        });
    }


    private void initViewPager() {
        // Replaces the pager's layout parameters with a fixed height equal to the screen height
        // and full width. Any other parameters from the layout file are dropped.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.getScreenHeight());
        mBinding.viewPager.setLayoutParams(layoutParams);
    }


    private void loadData() {
        // One loading indicator covers both requests, but only the user info callbacks dismiss it.
        // The tag callbacks leave it alone.
        showLoading();
        mUserPresenter.getUserInfo(mUid);
        mPersonalLabelPresenter.getPersonalLabel(mUid);
    }

    /**
     * Inflates item_biaoqian for one tag. The click handler sits on the inner text view, not the
     * inflated root, and routes to "/label/TagPostActivity" with the tag name under "EXTRA_TAG".
     */
    private View createNewFlexItemTextView(final OthersBiaoQianDto.TagsBean itemObject) {
        View layout = View.inflate(this, R.layout.item_biaoqian, null);

        TextView textView = layout.findViewById(R.id.tv_biaoqian);
        textView.setText(itemObject.getTagname());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/label/TagPostActivity").withString("EXTRA_TAG", itemObject.getTagname()).navigation();
            }
        });
        return layout;
    }

    private void sendMsg() {
        // The missing-info check comes before the login check, so a signed-out user whose info has
        // not loaded sees the info message.
        if (mUserInfo == null) {
            showErrorToast("用户信息为空");
            return;
        }
        if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
            showErrorToast("您还没有登录");
            return;
        }

        // The chat target is taken from the loaded info's uid and username rather than from mUid,
        // and MESSAGE_TYPE is set to 1.
        ARouter.getInstance().build("/message/ChatActivity").
                withString("USER_ID", mUserInfo.getUid())
                .withString("USER_NAME", mUserInfo.getUsername())
                .withInt("MESSAGE_TYPE", 1).navigation();

    }


    /**
     * Follow is enabled while the viewer does not follow this user yet. Null resets the avatar,
     * name, likes and fans to empty and re-enables follow. tvAttention and the header tip keep
     * their last values.
     */
    private void updateUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        if (mUserInfo != null) {
            // The icon string is used as a complete URL, unlike the bookcase page, which prefixes
            // HttpConfig.BASE_URL.
            ImageLoader.loadRoundImage(mContext, mUserInfo.getIcon(), mBinding.face, 300, new CenterCrop());
            mBinding.name.setText(mUserInfo.getUsername());
            // Dig is formatted with %s and accepts any value. Follow and fans use %d, which needs
            // integral values, or String.format throws.
            mBinding.tvFavorite.setText(String.format("赞　%s", mUserInfo.getDig()));
            mBinding.tvAttention.setText(String.format("关注　%d", mUserInfo.getFollow()));
            mBinding.tvFans.setText(String.format("粉丝　%d", mUserInfo.getFans()));
            mBinding.btnAttention.setEnabled(!mUserInfo.isFollow());
            mBinding.head.setTip(mUserInfo.getLevel());
        } else {
            ImageLoader.loadRoundImage(mContext, "", mBinding.face, 300, new CenterCrop());
            mBinding.name.setText("");
            mBinding.tvFavorite.setText("");
            mBinding.tvFans.setText("");
            mBinding.btnAttention.setEnabled(true);
        }
    }


    //*****************************************************************************************************************************************************************
    // *****************************************************************************************************************************************************************
    //********************************************************                      网络请求                    *********************************************************
    // *****************************************************************************************************************************************************************
    // *****************************************************************************************************************************************************************

    @Override
    public void followSuccess(IFollow follow) {
        // Disabling the button matches what updateUserInfo does when the info reports isFollow as
        // true. A later info reply can change it again.
        showSuccessToast(R.string.follow_success_tip);
        mBinding.btnAttention.setEnabled(false);
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void unFollowSuccess(IFollow follow) {
    }

    @Override
    public void unFollowError(String msg) {
    }


    @Override
    public void getUserInfoSuccess(boolean first, UserInfo userInfo) {
        // Dismisses the loading shown in loadData. An empty or null honor shows the "暂无个性签名"
        // placeholder in place of the signature.
        dismissLoading();
        if (TextUtils.isEmpty(userInfo.getHonor())) {
            mBinding.tvSign.setText("暂无个性签名");
        } else {
            mBinding.tvSign.setText(userInfo.getHonor());
        }
        updateUserInfo(userInfo);
    }

    @Override
    public void getUserVipInfoSuccess(MyVipInfoDto myVipInfoDto) {
        showErrorToast("media_projection");
    }

    @Override
    public void getUserInfoError(String msg) {
        // Failure also dismisses the shared loading, so the indicator does not outlive the info
        // request.
        dismissLoading();
        showErrorToast(msg);
    }


    @Override
    public void getPersonalLabelSuccess(OthersBiaoQianDto data) {
        // A null reply, a null tag list or an empty tag list hides the flex layout. Otherwise the
        // layout is cleared and rebuilt, so a repeated reply replaces the tags rather than
        // appending to them.
        if (data != null && data.getTags() != null && data.getTags().size() != 0) {
            mBinding.fblContent.setVisibility(View.VISIBLE);

            mBinding.fblContent.removeAllViews();
            for (int i = 0; i < data.getTags().size(); i++) {
                View view = createNewFlexItemTextView(data.getTags().get(i));
                mBinding.fblContent.addView(view);
            }

            // The height can only be read after the next layout pass. The listener removes itself
            // first, so it acts once per reply and does not react to the relayout caused by its
            // own change. For example, a measured height of 480 px is capped to 360 px, while 200
            // px is left as is.
            mBinding.fblContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mBinding.fblContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    QLog.e("afsdfa", mBinding.fblContent.getHeight());
                    if (mBinding.fblContent.getHeight() > 360) {
                        // New LinearLayout parameters with full width and a 360 px height replace
                        // the existing ones, so any margins or weight from the layout file are
                        // lost.
                        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 360);
                        mBinding.fblContent.setLayoutParams(layoutParams);
                    }
                }
            });

        } else {
            mBinding.fblContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPersonalLabelError(String msg) {
        // A tag failure only shows the message. The loading from loadData is left for the user
        // info callbacks to dismiss.
        showErrorToast(msg);
    }


}
