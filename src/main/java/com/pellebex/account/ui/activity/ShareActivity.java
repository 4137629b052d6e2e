/*
 * Opens the share dialog from initData, offering a fixed title and an invitation link built from
 * the signed-in user's id. The activity registers no presenters and loads no data of its own.
 */
package com.pellebex.account.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.pellebex.account.R;
import com.pellebex.account.databinding.FragmentDianZanBinding;
import com.pellebex.common.dialog.ShareDialog;
import com.pellebex.common.model.auth.AccountInfoManager;

import java.util.List;

/**
 * 分享赚钱: offers the signed-in user's invitation link through the share dialog.
 */
public class ShareActivity extends BaseMvpActivity<FragmentDianZanBinding> {

    public static void startActivity(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, ShareActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dian_zan;
    }

    @Override
    protected Class<FragmentDianZanBinding> getBindingClass() {
        return FragmentDianZanBinding.class;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("分享赚钱");
        // The same uid fills both query parameters of the link.
        String uId = AccountInfoManager.getInstance().getCurrentAccountUId();
        // A new dialog is shown each time initData runs. The content is set empty, so the title
        // and link carry the message.
        new ShareDialog()
                .setShareTitle("我分享了这些好书给你，快打开看看吧")
                .setShareContent("")
                .setShareUrl("http://www.share-host.example/share.php?uid=" + uId + "&u=" + uId)
                .show(getSupportFragmentManager());
    }
}
