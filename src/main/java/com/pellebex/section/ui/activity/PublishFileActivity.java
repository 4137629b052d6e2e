/*
 * Lets the user pick a document and passes its path on to PublishFileConfirmActivity. Tapping the
 * add icon opens FileManager's chooser for application and text MIME types. The pick comes back in
 * onActivityResult, where FileManager turns it into a path and CheckUtils screens the format.
 * onFileChoose then rejects empty files before starting the confirm screen.
 */
package com.pellebex.section.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ActivityPublishFileBinding;

import java.io.File;
import java.util.List;

public class PublishFileActivity extends
        BaseMvpActivity<ActivityPublishFileBinding> {

    //文件选中
    private static final int FILE_SELECT_CODE = 2;

    /**
     * A null context does nothing, and no extras are put on the intent because the screen needs no
     * input.
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PublishFileActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityPublishFileBinding> getBindingClass() {
        return ActivityPublishFileBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_file;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("上传文件");
    }

    @Override
    public void initListener() {
        mBinding.ivAdd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                FileManager.getInstance().selectFile(mActivity,
                        "application/*"
                        , "text/*");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any null or empty path from FileManager ends handling with no message shown.
        String path = FileManager.getInstance().getPath(mActivity, requestCode, resultCode, data);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Every result with a path goes through this check. Only FileManager.getPath looks at the
        // request and result codes.
        if (CheckUtils.isDocument(path)) {
            onFileChoose(path);
        } else {
            showErrorToast("文件格式不合法");
        }
    }

    private void onFileChoose(String filePath) {
        File file = new File(filePath);
        // File.length() returns 0 for a missing or unreadable file as well as a truly empty one,
        // so all of these get the empty-file toast.
        if (file.length() <= 0) {
            showErrorToast("空文件");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            showErrorToast("文件路径为空");
            return;
        }
        PublishFileConfirmActivity.startActivity(mActivity, filePath, true);
    }
}
