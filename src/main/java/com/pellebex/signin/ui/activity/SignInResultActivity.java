/*
 * Screen that shows a message passed in the launching intent, along with the cached user's stats,
 * level progress, avatar and a VIP hint. It also loads a recommended book list. initData uses
 * mBookStackPresenter, which is assigned in createPresenter, and the presenter reports back
 * through getBookStackSuccess or getBookStackError. Clicking a book routes to a post detail
 * screen, and clicking the VIP hint routes to the purchase screen for non-VIP users only.
 */
package com.pellebex.signin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pellebex.bookstack.model.dto.BookStackDto;
import com.pellebex.bookstack.mvp.contract.SingleBookStackContract;
import com.pellebex.bookstack.mvp.presenter.SingleBookStackPresenter;
import com.pellebex.bookstack.ui.adapter.BookStackAdapter;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.signin.R;
import com.pellebex.signin.databinding.ActivityNewSigninBinding;
import com.pellebex.signin.model.dto.InfoBean;
import com.pellebex.signin.ui.adapter.SignInUserInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignInResultActivity extends BaseMvpActivity<ActivityNewSigninBinding> implements SingleBookStackContract.BookStackView {

    private SingleBookStackPresenter mBookStackPresenter;
    private String mMessage;
    private BookStackAdapter mAdapter;
    private SignInUserInfoAdapter mInfoAdapter;

    /**
     * The message is stored under the "message" key, and init reads it back under the same key.
     */
    public static void startActivity(Context context, String message) {
        Intent intent = new Intent(context, SignInResultActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_signin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMessage = getIntent().getStringExtra("message");
        // The regex matches both the ASCII "!" and the full-width "！". Each is replaced by an
        // ASCII "!" and a newline, so "Done！Welcome!" becomes "Done!\nWelcome!\n". The extra must
        // be present: a missing one gives null, and replaceAll then throws.
        mMessage = mMessage.replaceAll("!|！", "!\n");
        mBinding.tvMessage.setText(mMessage);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("我的等级");
        mInfoAdapter = new SignInUserInfoAdapter(mContext, this);
        mBinding.recyclerViewInfo.setAdapter(mInfoAdapter);
        // With 4 columns, the eight stat entries from getInfo fill exactly two rows.
        mBinding.recyclerViewInfo.setLayoutManager(new GridLayoutManager(mContext, 4));

        mAdapter = new BookStackAdapter(mContext, this);
        mAdapter.setBookStack(false);
        mAdapter.setShowPaging(false);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        getInfo();
        // The result arrives asynchronously in getBookStackSuccess or getBookStackError.
        mBookStackPresenter.getBookStack("recommend", "qd");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mBookStackPresenter = new SingleBookStackPresenter(this));
    }

    private void getInfo() {
        UserInfo userInfo = AccountInfoManager.getInstance().getUserInfo();
        // When no user info is cached, the method returns before touching any view. The stats
        // grid, level texts, avatar and VIP hint then keep their layout defaults.
        if (userInfo == null) {
            return;
        }
        List<InfoBean> list = new ArrayList<>();
        // Appending "" turns each numeric field into text. The order of these adds fixes each
        // entry's cell in the 4-column grid.
        list.add(new InfoBean("达人币", userInfo.getDarenbi() + ""));
        list.add(new InfoBean("青蔓币", userInfo.getMoney() + ""));
        list.add(new InfoBean("积分", userInfo.getTotalcredit() + ""));
        list.add(new InfoBean("威望", userInfo.getRvrc() + ""));
        list.add(new InfoBean("贡献值", userInfo.getGongxianzhi() + ""));
        list.add(new InfoBean("发帖", userInfo.getPostnum() + ""));
        list.add(new InfoBean("签到", userInfo.getSignCount() + ""));
        list.add(new InfoBean("收到赞", userInfo.getDig() + ""));
        mInfoAdapter.setData(list, true);

        mBinding.tvLevel1.setText(userInfo.getMylevel2());
        mBinding.tvLevel2.setText("还需" + userInfo.getNextneedcredit() + "积分");
        mBinding.tvLevel3.setText(userInfo.getNextlevel());

        ImageLoader.loadRoundImage(mContext, userInfo.getIcon(), mBinding.face, 100, new CenterCrop());

        // VIP status is read from AccountInfoManager rather than from userInfo.
        if (AccountInfoManager.getInstance().isVip()) {
            mBinding.tvVipHint.setText("今日已完，明日再来");
        } else {
            mBinding.tvVipHint.setText("开通vip看更多每日推荐");
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<BookStackDto>() {
            @Override
            public void onItemClicked(List<BookStackDto> data, int position) {
                // Any exception from the list lookup, the tid conversion or the routing is
                // swallowed, so a failing click simply does nothing.
                try {
                    ARouter.getInstance().build("/invitation/PostDetailActivity")
                            .withInt("EXTRA_TID", NumberUtils.toInt(data.get(position).getTid())).navigation();
                } catch (Exception ignored) {}
            }
        });
        mBinding.tvVipHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP status is checked again at click time, so the text set in getInfo does not
                // decide whether the purchase screen opens.
                if (!AccountInfoManager.getInstance().isVip()) {
                    ARouter.getInstance().build("/vip/BuyVipActivity").navigation();
                }
            }
        });
    }

    @Override
    protected Class<ActivityNewSigninBinding> getBindingClass() {
        return ActivityNewSigninBinding.class;
    }

    @Override
    public void getBookStackSuccess(List<BookStackDto> data) {
        // Every item is given multiple type 0 before the list reaches the adapter. A null list
        // would throw here.
        for (BookStackDto bookStackDto : data) {
            bookStackDto.setMultipleType(0);
        }
        mAdapter.setData(data, true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBookStackError(String error) {
        // The presenter's error text is shown as a toast, and the book list keeps whatever it held
        // before.
        showErrorToast(error);
    }

    @Override
    protected boolean showTitleBar() {
        // The title bar must be shown for the title set in initView to appear.
        return true;
    }
}
