/*
 * Hosts a five-tab collection screen (images, posts, files, web links, design work) inside a
 * ViewPager2 whose swipe is disabled, with tabs mirrored by a TabLayoutMediator. Each tab's
 * fragment is created once and kept in mPages, and every index-based switch here relies on that
 * fixed order. A bottom operation bar routes select-all and confirm to the current tab's fragment,
 * and showPageUi resets selection state after each page change or operation. The add button opens
 * creation, image picking, URL entry or file picking, and the results reach four presenters whose
 * callbacks show dialogs, toasts and list refreshes.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleimage.pictureselector.PictureSelectorUtil;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseFragment;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.pellebex.account.databinding.ActivityDownloadCenterBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.model.dto.CollectionImageDto;
import com.pellebex.account.mvp.contract.AlbumContract;
import com.pellebex.account.mvp.contract.CollectionImageContract;
import com.pellebex.account.mvp.presenter.AlbumPresenter;
import com.pellebex.account.mvp.presenter.CollectionImagePresenter;
import com.pellebex.account.ui.activity.DownloadCenterActivity;
import com.pellebex.account.ui.dialog.AddAlbumDialog;
import com.pellebex.account.ui.dialog.AddContentDialog;
import com.pellebex.account.ui.dialog.UploadDialog;
import com.pellebex.account.ui.fragment.FileFragment;
import com.pellebex.account.ui.fragment.IDownloadCenterFragment;
import com.pellebex.account.ui.fragment.ImageFragment;
import com.pellebex.account.ui.fragment.NewPostFragment;
import com.pellebex.account.ui.fragment.WebFragment;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.model.dto.ViewpagerBean;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.designlevel.ui.fragment.MyDesignWorkFragment;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.ui.activity.MainActivityV2;
import com.pellebex.qmlikecommon.model.dto.UrlClassifyDto;
import com.pellebex.qmlikecommon.mvp.contract.UploadContract;
import com.pellebex.qmlikecommon.mvp.contract.WebUrlClassifyContract;
import com.pellebex.qmlikecommon.mvp.presenter.UploadPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.WebUrlClassifyPresenter;
import com.pellebex.qmlikecommon.ui.dialog.CreateAlbumDialog;
import com.pellebex.qmlikecommon.ui.dialog.TestDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four presenters at once, so each presenter's callbacks land here, and
 * callbacks this screen does not use are left empty further down.
 */
public class DownloadCenterFragment extends BaseMvpFragment<ActivityDownloadCenterBinding> implements IDownloadCenterFragment, WebUrlClassifyContract.WebUrlClassifyView, CollectionImageContract.CollectionImageView, AlbumContract.AlbumView, UploadContract.UploadView {
    /**
     * Request code passed to the image picker; onActivityResult uses it to tell image results
     * apart from file-picker results.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 10000;
    /**
     * Tab order is fixed by initView: 0 images, 1 posts, 2 files, 3 web, 4 design work; casts such
     * as mPages.get(2) to FileFragment depend on it.
     */
    private final List<ViewpagerBean> mPages = new ArrayList<>();
    /**
     * Held so onDestroy can detach it; null after detach.
     */
    private TabLayoutMediator mMediator;
    private WebUrlClassifyPresenter mWebUrlClassifyPresenter;
    private CollectionImagePresenter collectionImagePresenter;
    private AlbumPresenter mAlbumPresenter;
    private UploadPresenter mUploadPresenter;

    /**
     * Launches DownloadCenterActivity rather than adding this fragment directly.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadCenterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_center;
    }

    @Override
    protected Class<ActivityDownloadCenterBinding> getBindingClass() {
        return ActivityDownloadCenterBinding.class;
    }

    /**
     * Used both as the status-bar offset view and as ImmersionBar's titleBarMarginTop target, so
     * the back icon sits below the status bar.
     */
    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.ivBack;
    }

    /**
     * All four presenters are registered in the base class's list so it can manage them; the
     * fields keep typed references for direct calls.
     */
    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        mWebUrlClassifyPresenter = new WebUrlClassifyPresenter(this);
        presenters.add(mWebUrlClassifyPresenter);
        collectionImagePresenter = new CollectionImagePresenter(this);
        presenters.add(collectionImagePresenter);
        mAlbumPresenter = new AlbumPresenter(this);
        presenters.add(mAlbumPresenter);
        mUploadPresenter = new UploadPresenter(this);
        presenters.add(mUploadPresenter);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter reads mPages on each call, so it reflects the list filled just below rather
        // than a copy.
        FragmentStateAdapter adapter = new FragmentStateAdapter(DownloadCenterFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instance instead of a new one, so getCurrentFragment and the
                // casts below reach the same fragment the pager shows.
                return mPages.get(position).getFragment();
            }

            @Override
            public int getItemCount() {
                return mPages.size();
            }
        };
        mBinding.viewPager.setAdapter(adapter);
        // Swipe is off; pages change only through the tabs or setCurrentItem.
        mBinding.viewPager.setUserInputEnabled(false);

        mPages.add(new ViewpagerBean("图片", new ImageFragment()));
        mPages.add(new ViewpagerBean("帖子", new NewPostFragment()));
        mPages.add(new ViewpagerBean("文件", new FileFragment()));
        mPages.add(new ViewpagerBean("网址", new WebFragment()));
        mPages.add(new ViewpagerBean("手账", new MyDesignWorkFragment()));
        // The mediator takes each tab's title from the same mPages entry as the pager page,
        // keeping tab and page in step.
        mMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mPages.get(position).getTitle());
            }
        });
        mMediator.attach();

        ImmersionBar.with(this)
                .reset()
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(getStatusBarOffsetView())
                .init();

        // Opens on index 3, the web tab, with no scroll animation.
        mBinding.viewPager.setCurrentItem(3, false);
    }

    /**
     * Unchecked cast: the caller picks T, and a type that does not match the current page's
     * fragment fails with ClassCastException at the call site.
     */
    public <T extends BaseFragment> T getCurrentFragment() {
        return (T) mPages.get(mBinding.viewPager.getCurrentItem()).getFragment();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.tvCloudBookcase.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance()
                        .build("/cloudBookcase/CloudBookcaseActivity")
                        .navigation();
            }
        });
        // Each page change runs showPageUi, which hides the operation bar and clears any selection
        // mode left from the previous tab.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showPageUi(position);
            }
        });
        // Toggles the button's selected state, which operate reads on the file tab to choose
        // between adding to the cloud bookcase and deleting; it also opens the bar with flag 0 and
        // puts the file tab into select mode.
        mBinding.btnCloudBookcase.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.btnCloudBookcase.setSelected(!mBinding.btnCloudBookcase.isSelected());
                showOperate(0);
                FileFragment currentFragment = (FileFragment) mPages.get(2).getFragment();
                currentFragment.setSelect(true);
            }
        });
        mBinding.tvSelectAll.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                selectAll();
            }
        });
        mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                operate();
            }
        });
        mBinding.ivAdd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Logged-out users are sent to login and no menu is shown.
                if (!AccountInfoManager.getInstance().checkUserIsLogin()) {
                    LoginActivity.start(mContext);
                    return;
                }
                int[] location = new int[2];
                mBinding.ivAdd.getLocationOnScreen(location);
                AddContentDialog dialog = new AddContentDialog();
                // Places the menu just under the add icon: with the icon's top at 120 px on screen
                // and a measured height of 48 px, y is 168.
                dialog.setY(mBinding.ivAdd.getMeasuredHeight() + location[1]);
                dialog.setOnAddContentListener(new AddContentDialog.OnAddContentListener() {
                    @Override
                    public void onPosition(int position) {
                        switch (position) {
                            case 1:
                                ARouter.getInstance()
                                        .build("/design/NoteDrawerActivity")
                                        .navigation();
                                break;
                            case 2:
                                ARouter.getInstance()
                                        .build("/section/PublishInvitationActivity2")
                                        .navigation();
                                break;
                            case 3:
                                PictureSelectorUtil.openAlbumNoCrop(mActivity, REQUEST_CODE_SELECT_IMAGE);
                                break;
                            case 4:
                                ((MainActivityV2) getActivity()).showUrl();
                                break;
                            case 5:
                                FileManager.getInstance()
                                        .selectFile(mActivity, "application/*", "text/*");
                                break;
                        }
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        });
        mBinding.layoutAddUrl.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
            }
        });
        mBinding.layoutAddUrl.btnSend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Hides the panel before the request; the result arrives in
                // getWebUrlClassifySuccess or getWebUrlClassifyError.
                mBinding.layoutAddUrl.getRoot().setVisibility(View.GONE);
                mWebUrlClassifyPresenter.getWebUrlClassify(mBinding.layoutAddUrl.etInput.getText().toString());
            }
        });
        mBinding.layoutAddUrl.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 500, for example 37 characters shows 37/500;
                // the length is only displayed, not limited here.
                mBinding.layoutAddUrl.tvWordCount.setText(s.length() + "/500");
            }
        });
    }

    /**
     * Returns the bar and selection state to idle for the given page: the cloud-bookcase button
     * shows only on the file tab (2), and the post and file fragments both leave select mode
     * whichever page is shown.
     */
    private void showPageUi(int position) {
        mBinding.btnCloudBookcase.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        mBinding.groupBottom.setVisibility(View.GONE);
        NewPostFragment nowFragment = (NewPostFragment) mPages.get(1).getFragment();
        nowFragment.setSelect(false);
        FileFragment currentFragment = (FileFragment) mPages.get(2).getFragment();
        currentFragment.setSelect(false);
        mBinding.btnCloudBookcase.setSelected(false);

        // The guide for type 23053107 appears on the file tab only when the 23053106 flag is false
        // and the 23053107 flag is true; it is posted so it is anchored after the visibility
        // change above has been applied.
        if (position == 2 && !CacheHelper.getGuide23053106() && CacheHelper.getGuide23053107()) {
            mBinding.btnCloudBookcase.post(new Runnable() {
                @Override
                public void run() {
                    showGuide(23053107, mBinding.btnCloudBookcase);
                }
            });
        }
    }

    public void getWebUrlClassify(String url) {
        mWebUrlClassifyPresenter.getWebUrlClassify(url);
    }

    @Override
    public void showOperate() {
        showOperate(0);
    }

    /**
     * Flag 1 gives the confirm button the same label on tabs 0 to 2 as on tab 3 and clears the
     * cloud-bookcase selection; any other flag gives tabs 0 to 2 the other label and shows the
     * cloud-bookcase button again. Tab 4 gets no label change.
     */
    @Override
    public void showOperate(int flag) {
        mBinding.groupBottom.setVisibility(View.VISIBLE);
        mBinding.btnCloudBookcase.setVisibility(View.GONE);
        if (flag == 1) {
            mBinding.btnCloudBookcase.setSelected(false);
        }

        switch (mBinding.viewPager.getCurrentItem()) {
            case 0:
            case 1:
            case 2:
                if (flag == 1) {
                    mBinding.tvConfirm.setText("删除");
                } else {
                    mBinding.tvConfirm.setText("存入");
                    mBinding.btnCloudBookcase.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mBinding.tvConfirm.setText("删除");
                break;
        }
    }

    /**
     * Tab 4 has no case, so select-all does nothing there.
     */
    private void selectAll() {
        switch (mBinding.viewPager.getCurrentItem()) {
            case 0:
                ((ImageFragment) getCurrentFragment()).selectAll();
                break;
            case 1:
                ((NewPostFragment) getCurrentFragment()).selectAll();
                break;
            case 2:
                ((FileFragment) getCurrentFragment()).selectAll();
                break;
            case 3:
                ((WebFragment) getCurrentFragment()).selectAll();
                break;
        }
    }

    /**
     * Dispatches confirm to the current tab, then always calls showPageUi so the bar closes and
     * selection modes reset whether or not the action succeeds.
     */
    private void operate() {
        switch (mBinding.viewPager.getCurrentItem()) {
            case 0:
                ((ImageFragment) getCurrentFragment()).delete();
                break;
            case 1:
                ((NewPostFragment) getCurrentFragment()).delete();
                break;
            case 2:
                FileFragment fileFragment = (FileFragment) getCurrentFragment();
                // The selected state set by the cloud-bookcase button decides which action confirm
                // performs on the file tab.
                if (mBinding.btnCloudBookcase.isSelected()) {
                    fileFragment.addCloudBookcase();
                } else {
                    fileFragment.delete();
                }
                break;
            case 3:
                ((WebFragment) getCurrentFragment()).delete();
                break;
        }
        showPageUi(mBinding.viewPager.getCurrentItem());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling before either branch, so cancelled pickers that return no
        // data are ignored.
        if (data == null) return;
        // Only the image request with RESULT_OK takes this branch; an image request with any other
        // result code falls to the file branch below.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = PictureSelectorUtil.getPaths(data);
            // An empty selection starts no request and shows no loading indicator.
            if (!paths.isEmpty()) {
                showLoading();
                // Passes the same text as title and description; addImageSuccess receives both
                // back.
                collectionImagePresenter.addImage(paths, "添加图片", "添加图片");
            }
        } else {
            // Any other result is treated as a picked document to upload
            String path = FileManager.getInstance().getPath(mActivity, requestCode, resultCode, data);
            // Anything that is not a document shows an error toast and is not uploaded.
            if (CheckUtils.isDocument(path)) {
                UploadDialog dialog = new UploadDialog();
                dialog.setPath(path);
                dialog.setOnItemClickListener(new UploadDialog.OnItemClickListener() {
                    @Override
                    public void onUpload(String name) {
                        showLoading();
                        // Uses the name entered in the dialog with the path captured from the
                        // picker; the loading indicator is cleared in uploadSuccess or
                        // uploadError.
                        mUploadPresenter.uploadFile(path, name);
                    }
                });
                dialog.show(getChildFragmentManager());
            } else {
                showErrorToast("文件格式不正确");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaching unhooks the tab layout from the pager before the fragment is destroyed; the
        // null check covers a destroy before initView ran.
        if (mMediator != null) {
            mMediator.detach();
            mMediator = null;
        }
        super.onDestroy();
    }

    @Override
    public void getWebUrlClassifySuccess(List<UrlClassifyDto> classifies, String url) {
        // An empty url opens no dialog, which covers the refresh call in getAddUrlClassifySuccess.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TestDialog dialog = new TestDialog();
        dialog.setClassifies(classifies);
        dialog.setUrl(url);
        // The classification dialog is opened with image extraction turned on for the given url.
        dialog.setExtractImage(true);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void getWebUrlClassifyError(String error) {
        showErrorToast(error);
    }

    @Override
    public void getAddUrlClassifySuccess() {
        showSuccessToast("添加分类成功");
        // Refreshes the classification list with an empty URL, so no dialog opens from the
        // resulting success callback.
        mWebUrlClassifyPresenter.getWebUrlClassify("");
    }

    @Override
    public void addImageSuccess(List<String> paths, String title, String desc) {
        dismissLoading();
        // The image list reloads only when the image tab is on screen.
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ImageFragment) {
            ((ImageFragment) currentFragment).reloadData();
        }

        AddAlbumDialog dialog = new AddAlbumDialog();
        dialog.setUrls(paths);
        dialog.setTitle(title);
        dialog.setOnItemClickListener(new AddAlbumDialog.OnItemClickListener() {
            @Override
            public void onCreateAlbum() {
                CreateAlbumDialog createAlbumDialog = new CreateAlbumDialog();
                createAlbumDialog.setOnInputDownListener(new CreateAlbumDialog.OnInputDownListener() {
                    @Override
                    public void onDown(BaseDialog dialog, String s) {
                        // The new album takes the name typed in the dialog and the description
                        // passed to addImage, which is the same label used as the title.
                        mAlbumPresenter.addAlbum(s, desc);
                    }
                });
                createAlbumDialog.show(getChildFragmentManager());
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void addImageError(String err) {
        dismissLoading();
        showErrorToast(err);
    }

    @Override
    public void addAlbumSuccess() {
        showSuccessToast("创建专辑成功");
        // Reloads only if the image tab is current; the album is created through mAlbumPresenter
        // and the result lands here.
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof ImageFragment) {
            ((ImageFragment) currentFragment).reloadData();
        }
    }

    @Override
    public void addAlbumError(String err) {
        showErrorToast(err);
    }

    @Override
    public void uploadSuccess(LocalBook book) {
        dismissLoading();
        showSuccessToast("上传文件成功");
        // The uploaded book is added to the file list only when the file tab is current; otherwise
        // it is not added to that list here.
        if (mBinding.viewPager.getCurrentItem() == 2) {
            FileFragment fileFragment = (FileFragment) mPages.get(2).getFragment();
            fileFragment.addDate(book);
        }
    }

    @Override
    public void uploadError(String error) {
        dismissLoading();
        showErrorToast(error);
    }

    @Override
    public void showGuide(int type, View view) {
        // Guides are drawn by the host activity; while detached getActivity returns null and
        // nothing is shown.
        MainActivityV2 activity = (MainActivityV2) getActivity();
        if (activity != null) {
            activity.showGuide(type, view);
        }
    }

    /**
     * Type 23053107 anchors to the cloud-bookcase button and is skipped while that button is
     * hidden; every other type anchors to the add icon. Both are posted so the anchor view's
     * current layout is used.
     */
    public void showGuide(int type) {
        if (type == 23053107) {
            if (mBinding.btnCloudBookcase.getVisibility() == View.VISIBLE) {
                mBinding.btnCloudBookcase.post(new Runnable() {
                    @Override
                    public void run() {
                        showGuide(type, mBinding.btnCloudBookcase);
                    }
                });
            }
        } else {
            mBinding.ivAdd.post(new Runnable() {
                @Override
                public void run() {
                    showGuide(type, mBinding.ivAdd);
                }
            });
        }
    }

    /**
     * These presenter callbacks have no effect on this screen; the calls that produce them are not
     * made from here.
     */
    @Override
    public void getImageSuccess(List<CollectionImageDto> collectionImageDtos, PageDto pageDto) {

    }

    @Override
    public void getImageError(String err) {

    }

    @Override
    public void addImageToAlbumSuccess() {

    }

    @Override
    public void addImageToAlbumError(String err) {

    }

    @Override
    public void deleteImageSuccess() {

    }

    @Override
    public void deleteImageError(String err) {

    }

    @Override
    public void getAlbumSuccess(List<AlbumDto> albums, PageDto pageDto) {

    }

    @Override
    public void getAlbumError(String err) {

    }

    @Override
    public void deleteAlbumSuccess(int aid) {

    }

    @Override
    public void deleteAlbumError(String err) {

    }

    @Override
    public void deleteUrlClassifySuccess() {

    }

    @Override
    public void deleteUrlClassifyError(String error) {

    }

    /**
     * Turns on the base class's immersion handling; the bar itself is configured in initView.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
