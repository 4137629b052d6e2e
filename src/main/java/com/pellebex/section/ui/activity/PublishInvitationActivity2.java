/*
 * Lets the user compose a post with a title and content, attach images through the common image
 * picker plus one .txt, .rar or .zip file, and publish by tapping the right title text. Publishing
 * runs in two stages through PublishPresenter. upload gathers the attachments into UploadItem
 * entries and, if there are any, asks the presenter to upload them along with mUploadedFiles.
 * uploadInvitationFilesSuccess then calls fbReal, which publishes the post with that same list.
 * The presenter reports back through the PublishContract.PublishView callbacks here, which dismiss
 * loading and either toast an error or finish the screen.
 */
package com.pellebex.section.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.GridSpacingItemDecoration;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.moduleutils.utils.UriUtils;
import com.cybetix.moduleutils.utils.Utils;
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
import java.util.Map;

/**
 * 发表帖子
 */
@Route(path = "/section/PublishInvitationActivity2")
public class PublishInvitationActivity2 extends
        BaseMvpActivity<ActivityPublishPost2Binding>
        implements PublishContract.PublishView {
    private static final String AITE = "@";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String F_ID = "f_id";
    public static final int CODE_RELEASE_TIE_ZI = 0;
    public static final int CODE_RESULT_OK = 1;
    private static final String TAG = "FbTieziActivity";

    /**
     * Section id, -1 when the launch intent has no EXTRA_FID; postTieZi swaps -1 for a fixed
     * default before publishing.
     */
    private int fid;

    /**
     * Keyed by absolute file path: upload skips any attachment whose path has an entry here. It is
     * cleared after a successful publish.
     */
    private Map<String, String> mUploadedIds = new ArrayMap<>();
    /**
     * Cleared whenever the title, content, images or file change, and set again after a successful
     * publish.
     */
    boolean isFbSuccess = true;
    private String mTaskId;
    /**
     * True when started through either startActivity helper. It decides in
     * publishInvitationSuccess whether to return a result or open the section screen.
     */
    private boolean mIsResult = false;
    /**
     * Handed to the presenter for both the upload and the publish call; postTieZi clears it at the
     * start of each attempt so a retry starts from an empty list.
     */
    private List<String> mUploadedFiles = new ArrayList<>();
    //文件选中
    private static final int FILE_SELECT_CODE = 2;

    //添加图片返回 码
    private static final int ADD_IMAGE_LIST_RESULT = 1;

    private AddImageAdapter mAddImageAdapter;

    private static final int REQUEST_CODE_PUBLISH = 1 << 8;

    private int pType;//帖子类型
    private String mContent;//帖子内容

    private static final int SELECT_FRIEND_REQUEST_CODE = 0X3;

    /**
     * Replaced with a new list on every file pick, so it holds at most the one most recently
     * chosen file.
     */
    private List<File> mSelectFiles;

    private PublishPresenter mPublishPresenter;

    /**
     * Both helpers start for a result with request code CODE_RELEASE_TIE_ZI and set EXTRA_RESULT,
     * so a successful post ends by returning CODE_RESULT_OK to the caller. This one also prefills
     * the content box.
     */
    public static void startActivity(Activity activity, int type, String content) {
        if (activity != null) {
            Intent intent = new Intent(activity, PublishInvitationActivity2.class);
            intent.putExtra("EXTRA_P_TYPE", type);
            intent.putExtra("data", content);
            intent.putExtra("EXTRA_RESULT", true);
            activity.startActivityForResult(intent, CODE_RELEASE_TIE_ZI);
        }
    }

    public static void startActivity(Activity activity, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, PublishInvitationActivity2.class);
            intent.putExtra("EXTRA_P_TYPE", type);
            intent.putExtra("EXTRA_RESULT", true);
            activity.startActivityForResult(intent, CODE_RELEASE_TIE_ZI);
        }
    }

    @Override
    protected Class<ActivityPublishPost2Binding> getBindingClass() {
        return ActivityPublishPost2Binding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_post2;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        mIsResult = getIntent().getBooleanExtra("EXTRA_RESULT", false);
        mTaskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        fid = getIntent().getIntExtra("EXTRA_FID", -1);
        pType = getIntent().getIntExtra("EXTRA_P_TYPE", -1);
        mContent = getIntent().getStringExtra("data");

        // 1153 is the type SelectBanKuaiActivity sends for its first category, and only that type
        // gets the review hint.
        if (pType == 1153) {
            mBinding.inputContent.setHint("输入书评");
        }
    }

    @Override
    protected void createPresenter(List<BasePresenter> list) {
        list.add(mPublishPresenter = new PublishPresenter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(R.string.fb_tiezi);
        setRightText(R.string.fb);


        // initListener attaches a listener to mAddImageAdapter, so it relies on this call having
        // created the adapter first.
        initAddImage();
        mBinding.inputContent.setText(mContent);
    }

    @Override
    public void initListener() {
        mBinding.inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isFbSuccess = false;
            }
        });
        mBinding.inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isFbSuccess = false;
            }
        });


        mAddImageAdapter.setOnItemClickListener(new OnItemClickListener<AddImage>() {
            @Override
            public void onItemClicked(List<AddImage> list, int position) {
                // Taps are told apart by the item's drawable: the image button opens the picker
                // with the current selection, and the file button opens the system file chooser.
                AddImage addImage = mAddImageAdapter.getItem(position);
                if (addImage.getResId() == R.drawable.ft_tjzp_pic) {
                    ARouter.getInstance().build("/common/AddImageActivity")
                            .withStringArrayList("imageUrls", mAddImageAdapter.selectImages)
                            .navigation(mActivity, ADD_IMAGE_LIST_RESULT);
                } else if (addImage.getResId() == R.drawable.ft_tjwj_pic) {
                    // The chooser opens only when the tapped file button is the last item in the
                    // grid.
                    if (position == mAddImageAdapter.getItemCount() - 1) {//添加文件按钮
                        Utils.showFileChooser(PublishInvitationActivity2.this, FILE_SELECT_CODE);
                    }
                }

            }
        });
    }

    @Override
    protected void onRightTextClicked(View v) {
        super.onRightTextClicked(v);
        postTieZi();
    }

    /**
     * Seeds the grid with two button items, image then file, in four columns with 5dp spacing. The
     * count - 2 in onAddImageListResult counts on these two items.
     */
    private void initAddImage() {
        AddImage addImageItem = new AddImage();
        addImageItem.setResId(R.drawable.ft_tjzp_pic);
        addImageItem.setText(getText(R.string.add_image));

        AddImage addFileItem = new AddImage();
        addFileItem.setResId(R.drawable.ft_tjwj_pic);
        addFileItem.setText(getText(R.string.add_file));

        mAddImageAdapter = new AddImageAdapter(mContext, this);
        mBinding.addFileList.setAdapter(mAddImageAdapter);
        mBinding.addFileList.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.addFileList.addItemDecoration(new GridSpacingItemDecoration(4, UiUtils.dip2px(5), false));
        mAddImageAdapter.addInitItem(addImageItem, addFileItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled picks are ignored. Request code 1 is the image
        // list, 2 the file chooser and 3 the friend picker.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case ADD_IMAGE_LIST_RESULT://添加图片返回
                        onAddImageListResult(data);
                        break;
                    case FILE_SELECT_CODE:
                        onFileChoose(data);
                        break;
                    case SELECT_FRIEND_REQUEST_CODE:
                        onSelectFriend(data);
                        break;
                    default:
                        break;

                }
                break;
        }
    }

    /**
     * Appends "@" and the name to whichever of the title or content box has focus; if neither has
     * focus, the name is dropped.
     */
    private void onSelectFriend(Intent data) {
        if (data != null) {
            String userName = data.getStringExtra("USER_NAME");
            if (userName != null) {
                if (mBinding.inputTitle.isFocused()) {
                    mBinding.inputTitle.append(AITE + userName);
                } else if (mBinding.inputContent.isFocused()) {
                    mBinding.inputContent.append(AITE + userName);
                }
            }
        }
    }

    /**
     * 添加图片列表返回
     */
    private void onAddImageListResult(Intent data) {
        ArrayList<String> materialList = data.getStringArrayListExtra("imageUrls");
        List<AddImage> imageList = getAddImages(materialList);
        // The returned list becomes the adapter's selection before clearSelectImages runs, and an
        // empty pick still returns before setData.
        mAddImageAdapter.selectImages = materialList;
        mAddImageAdapter.clearSelectImages();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        isFbSuccess = false;
        int postion = 0;
        int count = mAddImageAdapter.getItemCount();
        if (count != 0) {
            // count - 2 steps back over the two button items; with only those present, count 2
            // gives position 0.
            postion = count - 2;
        }
        mAddImageAdapter.setData(imageList, postion);
    }

    private List<AddImage> getAddImages(List<String> materialList) {
        if (materialList == null || materialList.isEmpty()) {
            return null;
        }

        List<AddImage> imageList = new ArrayList<>(materialList.size());

        String imageText = getString(R.string.add_image);
        for (String materialBean : materialList) {
            AddImage addImage = new AddImage();
            addImage.setPath(materialBean);
            addImage.setText(imageText);
            imageList.add(addImage);
        }
        return imageList;
    }

    private void onFileChoose(Intent data) {
        // A Uri that UriUtils cannot turn into a path shows the not-found toast.
        String filePath = UriUtils.getPath(this, data.getData());
        if (TextUtils.isEmpty(filePath)) {
            showErrorToast("文件未找到");
            return;
        }

        // Only the extension is checked, and case-sensitively: "notes.TXT" is rejected with the
        // format-error toast.
        if (!filePath.endsWith(".txt")
                && !filePath.endsWith(".rar")
                && !filePath.endsWith(".zip")
        ) {
            showErrorToast("格式错误");
            return;
        }
        mBinding.chooseFile.setVisibility(View.VISIBLE);
        if (filePath.endsWith(".txt")) {
            mBinding.chooseFile.setImageResource(R.drawable.c_2_ic_txt);
        } else if (filePath.endsWith(".rar")) {
            mBinding.chooseFile.setImageResource(R.drawable.c_2_ic_rar);
        } else if (filePath.endsWith(".zip")) {
            mBinding.chooseFile.setImageResource(R.drawable.c_2_ic_zip);
        }

        // The list is replaced before the size check, so an empty file shows a toast and also
        // drops the previous attachment.
        mSelectFiles = new ArrayList<>();
        File file = new File(filePath);
        if (file.length() <= 0) {
            showErrorToast("文件为空");
            return;
        }
        mSelectFiles.add(file);
        isFbSuccess = false;
    }

    /**
     * 发表帖子
     */
    private void postTieZi() {
        // Only emptiness after trim is checked here; fbReal reads the untrimmed text, so
        // surrounding spaces are sent with the post.
        String title = mBinding.inputTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showErrorToast("标题不能为空");
            return;
        }

        String content = mBinding.inputContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showErrorToast("内容不能为空");
            return;
        }
        //没有版块，使用默认版块

        if (fid == -1) {
            fid = 593;
        }
        // Loading is dismissed in publishInvitationSuccess and in both error callbacks.
        showLoading();
        mUploadedFiles.clear();
        upload(fid, pType, "");
    }

    private void fbReal(int fid, int pType, String agent) {
        String title = mBinding.inputTitle.getText().toString();
        String content = mBinding.inputContent.getText().toString();

        mPublishPresenter.publishInvitation(fid, pType, title, content,
                mTaskId, mUploadedFiles);
    }

    /**
     * Builds the upload list with images first (flag true) and then the chosen file (flag false).
     * Items with an empty path are skipped, which covers the two buttons since they are created
     * without a path. With nothing to upload, the post is published straight away.
     */
    private void upload(int fid, int pType, String agent) {
        List<AddImage> list = mAddImageAdapter.getItems();
        List<UploadItem> imageFiles = new ArrayList<>(list.size());
        if (!list.isEmpty()) {
            for (AddImage addImage : list) {
                String path = addImage.getPath();
                if (!TextUtils.isEmpty(path)) {
                    imageFiles.add(new UploadItem(true, new File(path)));
                }
            }
        }
        if (mSelectFiles != null && !mSelectFiles.isEmpty()) {
            for (File file : mSelectFiles) {
                UploadItem item = new UploadItem(false, file);
                imageFiles.add(item);
            }
        }
        if (imageFiles.isEmpty()) {
            fbReal(fid, pType, agent);
        } else {
            upload(imageFiles, fid, pType, agent);
        }
    }

    /**
     * 上传文件
     *
     * @param imageFiles 上传的文件
     */
    private void upload(List<UploadItem> imageFiles, int fid, int pType, String agent) {
        // Drops leading items already in mUploadedIds, one recursive call per item, then sends the
        // rest in one presenter call. For example, with [a, b] and only a recorded, a is removed
        // and [b] is uploaded. If every item is recorded, the list empties and the post is
        // published directly.
        if (imageFiles == null || imageFiles.isEmpty()) {
            fbReal(fid, pType, agent);
            return;
        }
        UploadItem item = imageFiles.get(0);
        String id = mUploadedIds.get(item.getFile().getAbsolutePath());
        if (id != null) {
            imageFiles.remove(0);
            upload(imageFiles, fid, pType, agent);
            return;
        }
        // The presenter gets the whole remaining list with fid, and its reply arrives in
        // uploadInvitationFilesSuccess or uploadInvitationFilesError.
        mPublishPresenter.uploadInvitationFiles(mUploadedFiles, imageFiles, fid);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of back is consumed and finishes the screen; key-up and
                // repeats fall through to the default dispatch.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    onBackPress();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private void onBackPress() {
        finish();
    }


    @Override
    public void publishInvitationSuccess() {
        EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
        dismissLoading();
        showSuccessToast("发布帖子成功");
        mUploadedIds.clear();
        isFbSuccess = true;
        EventManager.postSticky(new Event("UPDATE_USER_INFO"));
        // When mIsResult is false, for example when opened by route path without EXTRA_RESULT, the
        // screen opens the section screen for fid. Otherwise the caller receives pType under F_ID
        // along with the task id.
        if (!mIsResult) {
            ARouter.getInstance().build("/section/SectionActivity").withInt("EXTRA_FID", fid).navigation();
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(F_ID, pType);
            intent.putExtra(EXTRA_TASK_ID, mTaskId);
            // CODE_RESULT_OK is 1, not Activity.RESULT_OK (-1), so callers must compare the result
            // against this constant.
            setResult(CODE_RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void publishInvitationError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void uploadInvitationFilesSuccess(List<String> files) {
        // Publishing reads mUploadedFiles rather than the files argument.
        fbReal(fid, pType, "");
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    public void uploadInvitationFilesError(String msg) {
        dismissLoading();
        showErrorToast(msg);
    }
}
