/*
 * Lets the user write a short text, attach pictures from the picker and publish both as one post.
 * Picked pictures live as paths in the adapter's selectImages and as picture tiles ahead of the
 * add tile; publishing uploads those paths through the presenter into mUploadedFiles, and the
 * upload success callback then sends the post with the returned addresses. The loading indicator
 * shown on publish stays up through both steps and is dismissed by whichever error or final
 * success arrives.
 */
package com.pellebex.section.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ActivityPublishPost2Binding;
import com.pellebex.section.model.dto.AddImage;
import com.pellebex.section.model.dto.UploadItem;
import com.pellebex.section.mvp.contract.PublishContract;
import com.pellebex.section.mvp.presenter.PublishPresenter;
import com.pellebex.section.ui.adapter.AddImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发动态: a short text with pictures, published as a post of the default section (its title is the
 * text's beginning). The pictures are uploaded first.
 */
public class PublishDynamicActivity extends BaseMvpActivity<ActivityPublishPost2Binding> implements PublishContract.PublishView {

    /** The section a post without one goes to (as on the post screen). */
    private static final int DEFAULT_FID = 593;
    /**
     * Number of characters of the text kept as the title.
     */
    private static final int TITLE_LENGTH = 20;
    private static final int ADD_IMAGE_LIST_RESULT = 1;

    private PublishPresenter mPublishPresenter;
    private AddImageAdapter mAddImageAdapter;
    /**
     * Handed to the presenter, which fills it in place; cleared before each attempt.
     */
    private final List<String> mUploadedFiles = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PublishDynamicActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_post2;
    }

    @Override
    protected Class<ActivityPublishPost2Binding> getBindingClass() {
        return ActivityPublishPost2Binding.class;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mPublishPresenter = new PublishPresenter(this));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("发动态");
        setRightText(R.string.fb);
        // Only the content box is used; the title is cut from the text.
        mBinding.inputTitle.setVisibility(View.GONE);
        mBinding.inputContent.setHint("分享新鲜事");
        // The add tile has no path, so the adapter draws its icon and caption; its resId also
        // marks it for the click check below.
        AddImage addImageItem = new AddImage();
        addImageItem.setResId(R.drawable.ft_tjzp_pic);
        addImageItem.setText(getString(R.string.add_image));
        mAddImageAdapter = new AddImageAdapter(mContext, this);
        mAddImageAdapter.setData(addImageItem);
        mBinding.addFileList.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.addFileList.setAdapter(mAddImageAdapter);
    }

    @Override
    protected void initListener() {
        mAddImageAdapter.setOnItemClickListener(new OnItemClickListener<AddImage>() {
            @Override
            public void onItemClicked(List<AddImage> list, int position) {
                // Only the add tile opens the picker; taps on picture tiles do nothing. The
                // current paths go along so the picker's answer includes them.
                if (list.get(position).getResId() == R.drawable.ft_tjzp_pic) {
                    ARouter.getInstance().build("/common/AddImageActivity")
                            .withStringArrayList("imageUrls", mAddImageAdapter.selectImages)
                            .navigation(mActivity, ADD_IMAGE_LIST_RESULT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ADD_IMAGE_LIST_RESULT || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The answer already holds the old paths plus the new ones, so it replaces the list rather
        // than adding to it.
        ArrayList<String> paths = data.getStringArrayListExtra("imageUrls");
        mAddImageAdapter.selectImages = paths == null ? new ArrayList<>() : paths;
        // Old picture tiles are removed first and all paths rebuilt at position 0, so the add tile
        // stays last and no picture shows twice.
        mAddImageAdapter.clearSelectImages();
        List<AddImage> images = new ArrayList<>();
        for (String path : mAddImageAdapter.selectImages) {
            AddImage image = new AddImage();
            image.setPath(path);
            images.add(image);
        }
        mAddImageAdapter.setData(images, 0);
    }

    @Override
    protected void onRightTextClicked(View v) {
        super.onRightTextClicked(v);
        // Whitespace-only text is refused before anything is uploaded.
        if (TextUtils.isEmpty(mBinding.inputContent.getText().toString().trim())) {
            showErrorToast("内容不能为空");
            return;
        }
        showLoading();
        // Without this, addresses from an earlier failed attempt would be sent again.
        mUploadedFiles.clear();
        List<UploadItem> images = new ArrayList<>();
        for (String path : mAddImageAdapter.selectImages) {
            images.add(new UploadItem(true, new File(path)));
        }
        // With no pictures the presenter reports success at once with an empty list, so the text
        // is published alone.
        mPublishPresenter.uploadInvitationFiles(mUploadedFiles, images, DEFAULT_FID);
    }

    @Override
    public void uploadInvitationFilesSuccess(List<String> files) {
        String content = mBinding.inputContent.getText().toString();
        // The title is the trimmed text cut to TITLE_LENGTH characters while the content is sent
        // untrimmed; a 30-character text gives a 20-character title, and text of 20 or fewer
        // characters after trimming is the whole title.
        String title = content.trim();
        if (title.length() > TITLE_LENGTH) {
            title = title.substring(0, TITLE_LENGTH);
        }
        // -1 is passed as pType and null as taskId.
        mPublishPresenter.publishInvitation(DEFAULT_FID, -1, title, content, null, files);
    }

    @Override
    public void uploadInvitationFilesError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void publishInvitationSuccess() {
        dismissLoading();
        showSuccessToast("发布动态成功");
        // Posts a CHECK_UPDATE_LEVEL event before the screen closes.
        EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
        finish();
    }

    @Override
    public void publishInvitationError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }
}
