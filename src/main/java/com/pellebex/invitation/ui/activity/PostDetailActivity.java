package com.pellebex.invitation.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.ActivityStack;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.DownloadCallBack;
import com.pellebex.common.dialog.DownloadDialog;
import com.pellebex.common.dialog.UnZipDialog;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.contract.SendMessageContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.mvp.presenter.SendMessagePresenter;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ActivityPostDetailBinding;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.invitation.model.dto.BookItem;
import com.pellebex.invitation.model.dto.BookType;
import com.pellebex.invitation.model.dto.InvitationDetailDto;
import com.pellebex.invitation.model.dto.InvitationDto;
import com.pellebex.invitation.model.dto.OnlineBooksDto;
import com.pellebex.invitation.model.dto.PostDetailItem;
import com.pellebex.invitation.model.dto.TieziOtherLikeDto;
import com.pellebex.invitation.mvp.contract.OnlineBooksContract;
import com.pellebex.invitation.mvp.contract.PostDetailContract;
import com.pellebex.invitation.mvp.presenter.OnlineBooksPresenter;
import com.pellebex.invitation.mvp.presenter.PostDetailPresenter;
import com.pellebex.invitation.ui.adapter.TieziDetailAdapter;
import com.pellebex.invitation.ui.dialog.AIReadDialog;
import com.pellebex.invitation.ui.dialog.AddBookListDialog;
import com.pellebex.label.ui.dialog.AddBookTipDialog;
import com.pellebex.invitation.ui.dialog.BookListDialog;
import com.pellebex.invitation.ui.dialog.MaskDialog;
import com.pellebex.qmlikecommon.model.dto.AiReadListDto;
import com.pellebex.qmlikecommon.model.dto.IStatisticDownload;
import com.pellebex.qmlikecommon.mvp.contract.CollectPostContract;
import com.pellebex.qmlikecommon.mvp.contract.DownloadStatisticContract;
import com.pellebex.qmlikecommon.mvp.presenter.CollectPostPresenter;
import com.pellebex.qmlikecommon.mvp.presenter.DownloadStatisticPresenter;
import com.pellebex.qmlikecommon.ui.dialog.ShareWithFriendDialog;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/invitation/PostDetailActivity")
public class PostDetailActivity extends BaseMvpActivity<ActivityPostDetailBinding> implements OnlineBooksContract.OnlineBooksView, SendMessageContract.EmptySendMessageView, FollowContract.FollowView, PostDetailContract.PostDetailView, CollectPostContract.CollectPostView, DownloadStatisticContract.DownloadStatisticView {

    private static final String TAG = PostDetailActivity.class.getSimpleName();
    private OnlineBooksPresenter mOnlineBooksPresenter;
    private PostDetailPresenter mPostDetailPresenter;
    private FollowPresenter mFollowPresenter;
    private SendMessagePresenter mSendMessagePresenter;
    private TieziDetailAdapter mAdapter;
    /**
     * Starts as the EXTRA_FID value (0 when absent) and is replaced by the post's own forum id
     * once the detail loads, so checks made after that use the server's value.
     */
    private int mFid;
    /**
     * Post id taken from EXTRA_TID (0 when absent); it is sent with every presenter request this
     * screen makes.
     */
    private int mTid;
    /**
     * 女生版块id
     */
    public static final int WOMEN_FID = 533;
    /**
     * Request codes handled in onActivityResult; a RESULT_OK result for the first resumes the
     * download flow, and for the second resumes online reading.
     */
    private static final int REQUEST_CODE_DOWNLOAD_AD_FOR_OFFLINE = 0x01;
    private static final int REQUEST_CODE_LIST_DOWNLOAD_AD_FOR_ONLINE = 0x02;
    private static final String EXTRA_TID = "EXTRA_TID";
    private static final String EXTRA_FID = "EXTRA_FID";
    private static final String EXTRA_CLOSE = "EXTRA_CLOSE";
    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final String EXTRA_TAG = "EXTRA_TAG";
    private static final String EXTRA_CREATE_BOOK_LIST = "EXTRA_CREATE_BOOK_LIST";
    /**
     * Null until getInvitationDetailSuccess stores a non-null post; doShare and digSuccess check
     * for null, the download and online-read paths read it directly.
     */
    private InvitationDto mTiezi;
    /**
     * Cached result of the last successful getBookTypeList request, reused by the "select existing
     * list" choice while hasNewBookType is false.
     */
    private List<BookType> mBookTypeList;
    private UnZipDialog mUnZipDialog;
    /**
     * True means the cached book lists may be stale: it starts true, becomes false after a list
     * fetch succeeds and turns true again after a new list is created, which forces the next
     * selection to refetch.
     */
    boolean hasNewBookType = true;
    private CollectPostPresenter mCollectPostPresenter;
    private DownloadStatisticPresenter mDownloadStatisticPresenter;
    /**
     * Read from EXTRA_CLOSE with a default of true, so the two shorter startActivity overloads
     * that omit the flag behave as if true had been passed.
     */
    private boolean isCloseTiezi = true;
    private boolean isCreateBookList;

    /**
     * Does nothing when the context is null; tag and from are put in the intent but init does not
     * read them back.
     */
    public static void startActivity(Context activity, int tid, int fid,
                                     CharSequence tag,
                                     CharSequence from) {
        if (activity != null) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra(EXTRA_TID, tid);
            intent.putExtra(EXTRA_FID, fid);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_TAG, tag);
            activity.startActivity(intent);
        }
    }

    /**
     * Same as the first overload but also stores the close flag that init reads into isCloseTiezi.
     */
    public static void startActivity(Context activity, int tid, int fid,
                                     CharSequence tag,
                                     CharSequence from, boolean close) {
        if (activity != null) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra(EXTRA_TID, tid);
            intent.putExtra(EXTRA_FID, fid);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_TAG, tag);
            intent.putExtra(EXTRA_CLOSE, close);
            activity.startActivity(intent);
        }
    }

    /**
     * Adds the create-book-list flag; when it is true, initView immediately opens the dialog for
     * creating a new book list once the screen is built.
     */
    public static void startActivity(Context activity, int tid, int fid,
                                     CharSequence tag,
                                     CharSequence from, boolean createBookList, boolean close) {
        if (activity != null) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra(EXTRA_TID, tid);
            intent.putExtra(EXTRA_FID, fid);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_TAG, tag);
            intent.putExtra(EXTRA_CLOSE, close);
            intent.putExtra(EXTRA_CREATE_BOOK_LIST, createBookList);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns the title bar so the status-bar setup in init adds a top margin to it equal to the
     * status bar height.
     */
    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.clTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Missing extras fall back to 0 for both ids, false for create-book-list and true for
        // close.
        mTid = getIntent().getIntExtra(EXTRA_TID, 0);
        mFid = getIntent().getIntExtra(EXTRA_FID, 0);
        isCloseTiezi = getIntent().getBooleanExtra(EXTRA_CLOSE, true);
        isCreateBookList = getIntent().getBooleanExtra(EXTRA_CREATE_BOOK_LIST, false);
        //设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .reset()
                .fullScreen(false)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .titleBarMarginTop(getStatusBarOffsetView());
        // hideStatusBar comes from the base activity; when it returns true the status bar is
        // hidden on top of the normal setup, and init() applies everything at the end.
        if (hideStatusBar()) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        }
        immersionBar.init();
    }


    @Override
    protected void initView() {
        super.initView();
        // Both requests are asynchronous, so their callbacks reach mAdapter only after it has been
        // created a few lines below; the book-type fetch is silent (no loading spinner or toast)
        // and only fills the cache.
        theyLike();
        getBookTypeList(true, false);
        mAdapter = new TieziDetailAdapter(this, this);
        // Stable ids and a zero change duration make notifyItemChanged/notifyDataSetChanged redraw
        // rows in place instead of cross-fading them.
        mAdapter.setHasStableIds(true);
        // Article rows start enabled only for the board whose id equals WOMEN_FID;
        // getInvitationDetailSuccess can still turn them on later if the post carries an article
        // list.
        mAdapter.setShowArticle(mFid == WOMEN_FID);
        mBinding.listLayout.setAdapter(mAdapter);
        mBinding.listLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mBinding.listLayout.setLayoutManager(new LinearLayoutManager(this));
        mBinding.listLayout.setEnableLoadMore(false);
        mBinding.listLayout.setAutoLoadMore(false);

        // The button is hidden here, so its click listener and the UPDATE_AI_READ event are the
        // only remaining ways to reach the AI-read request.
        mBinding.tvAiRead.setVisibility(View.GONE);

        if (isCreateBookList) {
            createNewBookList();
        }

    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each presenter is built with this activity as its view and added to the list handed in
        // by the base class; the last two are assigned to their fields inside the add calls.
        mOnlineBooksPresenter = new OnlineBooksPresenter(this);
        mFollowPresenter = new FollowPresenter(this);
        mSendMessagePresenter = new SendMessagePresenter(this);
        mPostDetailPresenter = new PostDetailPresenter(this);
        presenters.add(mOnlineBooksPresenter);
        presenters.add(mFollowPresenter);
        presenters.add(mSendMessagePresenter);
        presenters.add(mPostDetailPresenter);
        presenters.add(mCollectPostPresenter = new CollectPostPresenter(this));
        presenters.add(mDownloadStatisticPresenter = new DownloadStatisticPresenter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Caps how many copies of this screen can pile up: when a sixth one resumes (size 6 > 5),
        // the first activity in the returned list is finished.
        List<Activity> activities = ActivityStack.getActivities(PostDetailActivity.class);
        if (activities.size() > 5) {
            Activity activity = activities.get(0);
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK for either code is ignored, leaving the user where they
        // were.
        if (requestCode == REQUEST_CODE_DOWNLOAD_AD_FOR_OFFLINE) {
            if (resultCode == RESULT_OK) {
                downLoad();
            }
        } else if (requestCode == REQUEST_CODE_LIST_DOWNLOAD_AD_FOR_ONLINE) {
            if (resultCode == RESULT_OK) {
                fileOnLineRead();
            }
        }
    }

    /**
     * 查看本地文件
     */
    private boolean checkFileExists() {
        // Looks up already-downloaded books by the attachment URL and returns true when it has
        // opened something, so onPrepareDownLoad can skip downloading. More than one match opens a
        // book list. A single match opens the offline reader if it has a parsed book, otherwise
        // the unzip dialog if it has an archive. No match, or a single match with neither, returns
        // false.
        List<LocalBook> localBooks = DbLocalBookDao.getInstance().getLocalBookByUrl(mTiezi.getDownattach().getAttachurl());
        if (localBooks.size() > 1) {
            //有多本书，进入书籍列表
            ARouter.getInstance().build("/invitation/BooksActivity")
                    .withParcelableArrayList("BOOKS", new ArrayList<>(localBooks))
                    .navigation();

            return true;
        }

        if (localBooks.size() == 1) {
            LocalBook localBook = localBooks.get(0);
            if (localBook != null) {
                if (localBook.getBook() != null) {
                    ARouter.getInstance().build("/qmReader/OfflineReaderActivity")
                            .withString("BOOK_PATH", localBook.bookPath)
                            .navigation();
                    return true;
                }

                if (localBook.getZip() != null) {
                    showZipDialog(localBook);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply list is not requested here; getInvitationDetailSuccess starts it after the
        // post itself has loaded.
        mPostDetailPresenter.getInvitationDetail(mTid);
        mPostDetailPresenter.getBookName(mTid);
    }

    @Override
    public void initListener() {
        mAdapter.setArticleItemClickListener(new OnItemClickListener<Article>() {
            @Override
            public void onItemClicked(List<Article> data, int position) {
                // Row 0 of the article list is never opened; its subject is used as the title when
                // another row is opened. The last row opens the chapter list, and any row in
                // between opens the reader at that article's pid.
                if (position == 0) {
                    return;
                }

                if (position == data.size() - 1) {
                    ARouter.getInstance().build("/invitation/ChapterActivity")
                            .withInt(EXTRA_TID, mTid)
                            .withString("EXTRA_TITLE", data.get(position).getSubject())
                            .navigation();
                } else {
                    Article article = data.get(position);
                    ARouter.getInstance().build("/qmReader/FemaleReaderActivity")
                            .withString("tid", String.valueOf(mTid))
                            .withString("pid", article.getPid())
                            .withString("title", data.get(0).getSubject())
                            .navigation();
                }

            }
        });

        // Tapping outside the editor and tapping cancel do the same thing: collapse the editor
        // back to the button bar and throw away the typed text.
        mBinding.replyLayout.btnOutSize.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.replyLayout.editLayout.setVisibility(View.GONE);
                mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.commentInput.setText("");
            }
        });
        mBinding.replyLayout.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.replyLayout.editLayout.setVisibility(View.GONE);
                mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.commentInput.setText("");
            }
        });
        mBinding.replyLayout.btnSend.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                comment();
            }
        });

        mBinding.replyLayout.btnEdit.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.replyLayout.visibleLayout.setVisibility(View.GONE);
                mBinding.replyLayout.editLayout.setVisibility(View.VISIBLE);
                mBinding.replyLayout.commentInput.requestFocus();
            }
        });

        mBinding.tvSaveImage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.rlSaveImage.setVisibility(View.VISIBLE);
            }
        });

        mBinding.btnOk.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.rlSaveImage.setVisibility(View.GONE);
            }
        });

        mBinding.btnReaded.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                mBinding.rlGoRead.setVisibility(View.GONE);
            }
        });

        mBinding.tvAiRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // On the first tap ever, a mask dialog is placed at the button's on-screen x/y and
                // the first-time flag is cleared, so the AI-read request only happens from the
                // second tap onward.
                if (CacheHelper.getFirstInAiRead()) {
                    int[] location = new int[2];
                    mBinding.tvAiRead.getLocationOnScreen(location);
                    MaskDialog maskDialog = new MaskDialog();
                    maskDialog.setX(location[0]);
                    maskDialog.setY(location[1]);
                    maskDialog.setFrom(1);
                    maskDialog.show(getSupportFragmentManager());
                    CacheHelper.setFirstInAiRead(false);
                } else {
                    showLoading();
                    mPostDetailPresenter.getAiRead(mTid);
                }
            }
        });

        // 关注 / 取消关注按钮监听
        mAdapter.setOnTieZiDetailListener(new TieziDetailAdapter.OnTieZiDetailListener() {

            @Override
            public void onFollow() {
                showLoading();
                mFollowPresenter.followUser(mTiezi);
            }

            @Override
            public void onChildFollow(TieziOtherLikeDto dto) {
                showLoading();
                mFollowPresenter.followUser(dto);
            }

            @Override
            public void onChildUnFollow(TieziOtherLikeDto dto) {
                showLoading();
                mFollowPresenter.unFollowUser(dto);
            }

            @Override
            public void onUnFollow() {
                showLoading();
                mFollowPresenter.unFollowUser(mTiezi);
            }

            @Override
            public void onLike(BookItem bookItem) {
                doLike();
            }

            @Override
            public void onOnLineRead() {
                // Board 637 is checked against mFid, which by this time holds the post's fid from
                // the server.
                if (mFid == 637) {
                    // 该版块仅限VIP在线阅读
                    if (!AccountInfoManager.getInstance().isVip()) {
                        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通vip一键解锁", "", new VipHintListener(mActivity));
                    } else {
                        fileOnLineRead();
                    }
                } else {
                    fileOnLineRead();
                }
            }

            @Override
            public void onPrepareDownLoad() {
                // A local copy found by checkFileExists is opened instead of downloading again;
                // otherwise non-VIP users get the VIP prompt and VIP users go on to the permission
                // request in downLoad.
                if (checkFileExists()) {
                    return;
                }

                if (!AccountInfoManager.getInstance().isVip()) {
                    //没有vip不能使用
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通vip一键解锁", "", new VipHintListener(mActivity));
                } else {
                    // vip 可以使用
                    AccountInfoManager.getInstance().getListDownloadCount();
                    downLoad();
                }

            }

            @Override
            public void onAddBookList() {
                addBookList();
            }

            @Override
            public void onDoCollect() {
                doCollect();
            }

            @Override
            public void onDoLike() {
                doLike();
            }

            @Override
            public void onJumpAd() {
                DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "开通VIP可去除广告", "", new VipHintListener(mActivity));
            }

            @Override
            public void onWebRead(InvitationDto invitation, String cateName) {
                // Logged-in users get a web page built from the post's tid with sharing enabled;
                // others get a prompt whose left button opens login and right button opens
                // registration.
                if (AccountInfoManager.getInstance().checkUserIsLogin()) {
                    ARouter.getInstance().build("/qmgirlcommon/QmGirlWebActivity")
                            .withString("EXTRA_URL", "https://www.forum.example/read-htm-tid-" + invitation.getTid() + ".html")
                            .withString("EXTRA_TITLE", cateName)
                            .withBoolean("EXTRA_SHARE", true)
                            .navigation();
                } else {
                    DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "请登陆后使用哦",
                            "", new VipHintDialog.OnVipHintDialogListener() {
                                @Override
                                public void onLeftClicked() {
                                    ARouter.getInstance().build("/auth/LoginActivity")
                                            .navigation();
                                }

                                @Override
                                public void onRightClicked() {
                                    ARouter.getInstance().build("/auth/RegisterActivity")
                                            .navigation();
                                }
                            });
                }

            }

            @Override
            public void onOnRead(InvitationDto dto) {
                CacheHelper.getFirstInPost();
                // Opens a web search for the post's book name (URI-encoded) and passes the post
                // author's id along; mTiezi must already be loaded.
                ARouter.getInstance()
                        .build("/qmgirlcommon/QmGirlWebActivity")
                        .withString("EXTRA_URL", "https://m.sm.cn/s?q=" + Uri.encode(dto.getBookName()) + "&from=smor&safe=1&tomode=center")
                        .withString("EXTRA_TITLE", "神马搜索")
                        .withBoolean("EXTRA_SHARE", true)
                        .withString("USER_ID", mTiezi.getAuthorid())
                        .navigation();
            }
        });
        mAdapter.setReviewLoadListener(new TieziDetailAdapter.ReviewLoadListener() {
            @Override
            public void needScrollHolder(int position) {
                // Lets the adapter ask the list to jump to a row, using an adapter position it
                // computes itself.
                mBinding.listLayout.scrollToPosition(position);
            }
        });

        mBinding.replyLayout.commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "send" action posts the reply and consumes the event; other editor
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    comment();
                    return true;
                }
                return false;
            }
        });

        // The like and collect icons in the reply bar use RxView click streams rather than
        // SingleListener, but they call the same doLike and doCollect as the adapter callbacks.
        RxView.clicks(mBinding.replyLayout.zanCount)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doLike();
                    }
                });

        RxView.clicks(mBinding.replyLayout.shouchang)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        doCollect();
                    }
                });

        // The share button starts hidden, so doShare is reachable only if something makes tvRight
        // visible again.
        mBinding.tvRight.setVisibility(View.GONE);
        mBinding.tvRight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                doShare();
            }
        });

        mBinding.ivLeft.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean bindEvent() {
        // Returning true opts this activity into the base class event delivery that calls
        // onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        switch (event.getKey()) {
            // Another screen can post this key to make this activity refetch the AI-read list and
            // show it in a fresh dialog.
            case "UPDATE_AI_READ":
                showLoading();
                mPostDetailPresenter.getAiRead(mTid);
                break;
            default:
                break;
        }
    }

    public void showGoReadTip() {
        mBinding.rlGoRead.setVisibility(View.VISIBLE);
    }

    private void theyLike() {
        mPostDetailPresenter.theyLike(mTid);
    }

    @Override
    protected Class<ActivityPostDetailBinding> getBindingClass() {
        return ActivityPostDetailBinding.class;
    }

    /**
     * 点赞
     */
    public void doLike() {
        // The spinner is dismissed in digSuccess or digError; the count shown is updated locally
        // only after success.
        showLoading();
        mPostDetailPresenter.dig(mTid);
    }


    /**
     * 分享帖子
     */
    public void doShare() {
        // Sharing needs the loaded post for its title, so it stops with an error toast until
        // getInvitationDetailSuccess has stored mTiezi.
        if (mTiezi == null) {
            showErrorToast("帖子不存在！");
            return;
        }

        String shareUrl = "https://www.forum.example/read-htm-tid-" + mTid + ".html";
        new ShareWithFriendDialog.Builder()
                .setShareTitle(mTiezi.getSubject())
                .setShareContent(mTiezi.getSubject())
                .setShareUrl(shareUrl)
                .setShow(true)
                .setOnShareListener(new ShareWithFriendDialog.OnShareListener() {
                    // Sharing to a friend opens the follow list with the post subject as a title,
                    // while sharing to the circle is sent to the server and answered by
                    // shareToFriendSuccess or shareToFriendError.
                    @Override
                    public void shareToFriend() {
                        super.shareToFriend();
                        ARouter.getInstance().build("/account/MyFollowActivity")
                                .withString("EXTRA_TITLE", mTiezi.getSubject())
                                .navigation();
                    }

                    @Override
                    public void shareToFriendCircle() {
                        super.shareToFriendCircle();
                        mPostDetailPresenter.shareToFriend(mTid);
                    }
                })
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * 收藏
     */
    public void doCollect() {
        // The tid is sent as a string; a code 50000 failure turns into a VIP prompt in
        // collectPostError.
        showLoading();
        mCollectPostPresenter.collectPost(String.valueOf(mTid));
    }

    private void showZipDialog(LocalBook localBook) {
        // One UnZipDialog is created lazily and reused, with the book swapped in before each show.
        if (mUnZipDialog == null) {
            mUnZipDialog = new UnZipDialog();
        }
        mUnZipDialog.setLocalBook(localBook);
        mUnZipDialog.show(getSupportFragmentManager());
    }

    public void downLoad() {
        // Reads mTiezi and its attachment without a null check, so callers must only reach this
        // after the post has loaded; an empty attachment aid stops the download silently.
        if (TextUtils.isEmpty(mTiezi.getDownattach().getAid())) {
            return;
        }

        // Both storage permissions must be granted; the server-side download count is then
        // recorded and, on success, statisticDownloadCountSuccess opens the actual download
        // dialog.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            mDownloadStatisticPresenter.statisticDownloadCount(mTiezi);
                        } else {
                            showErrorToast("无法下载，未授予读写权限");
                        }
                    }
                });
    }

    public void fileOnLineRead() {
        // Like downLoad, this needs a loaded post with a non-empty attachment aid; the book list
        // for that aid comes back in getBooksSuccess.
        if (TextUtils.isEmpty(mTiezi.getDownattach().getAid())) {
            return;
        }
        mOnlineBooksPresenter.getBooks(mTiezi.getDownattach().getAid());
    }

    public void addBookList() {
        AddBookTipDialog bookTipDialog = new AddBookTipDialog();
        bookTipDialog.setOnItemClickListener(new AddBookTipDialog.OnItemClickListener() {
            @Override
            public void onAddNewBookList() {
                createNewBookList();
            }

            @Override
            public void onSelectBookList() {
                // The cached lists are shown directly only when they exist and are not stale;
                // otherwise a visible fetch runs with showBookTypeList set, so the dialog opens
                // once the fetch succeeds.
                if (mBookTypeList != null && !hasNewBookType) {
                    showBookTypeList();
                } else {
                    getBookTypeList(false, true);
                }
            }

            @Override
            public void onSure() {

            }
        });
        bookTipDialog.show(getSupportFragmentManager());
    }

    private void createNewBookList() {
        AddBookListDialog addBookListDialog = new AddBookListDialog();
        addBookListDialog.setOnAddBookTypeListener(new AddBookListDialog.OnAddBookTypeListener() {
            @Override
            public void onAddBookType(String bookTypeName, String bookTypeDesc) {
                showLoading();
                // Creates the list on the server with this post's tid; success marks the cache
                // stale through hasNewBookType.
                mPostDetailPresenter.addBookTypeUrl(mTid, bookTypeName, bookTypeDesc);
            }
        });
        addBookListDialog.show(getSupportFragmentManager());
    }

    public void addToBookList(String bookTypeId) {
        showLoading();
        mPostDetailPresenter.addToBookList(mTid, bookTypeId);
    }

    @Override
    public void likeBookListSuccess(Object o) {
        dismissLoading();
        showSuccessToast(R.string.add_book_list_success);
    }

    @Override
    public void likeBookListError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }


    @Override
    public void shareToFriendSuccess() {
        // Also posts the PUBLISH__TIEZI_SUCCESS event so screens listening for new posts can
        // refresh.
        dismissLoading();
        showSuccessToast("分享成功");
        EventManager.post(new Event("PUBLISH__TIEZI_SUCCESS"));
    }

    @Override
    public void shareToFriendError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void digSuccess() {
        dismissLoading();
        showSuccessToast(R.string.dianzan_success);
        // The toast is shown even without a loaded post, but the count and notification need
        // mTiezi. The stored dig string is parsed, incremented and written back, for example "12"
        // becomes "13". A message of type 10 is then sent to the post author naming the current
        // user.
        if (mTiezi == null) {
            return;
        }
        int digNum = NumberUtils.toInt(mTiezi.getDig());
        digNum = digNum + 1;
        mTiezi.setDig(String.valueOf(digNum));
        mBinding.replyLayout.zanCount.setText(String.valueOf(mTiezi.getDig()));
        String mNickName = AccountInfoManager.getInstance().getCurrentAccountNickName();
        mSendMessagePresenter.sendMessage(mNickName, mNickName + "点赞了你的" + mTiezi.getSubject() + "帖子去看看吧", 10, mTiezi.getAuthorid());

    }

    @Override
    public void digError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void getInvitationDetailSuccess(InvitationDetailDto invitationDetailDto) {
        // A null response is ignored silently, but a response without a post shows an error and
        // leaves mTiezi null, which keeps share and download disabled.
        if (invitationDetailDto == null) {
            return;
        }
        mTiezi = invitationDetailDto.getInvitation();
        if (mTiezi == null) {
            showErrorToast("该帖子不存在");
            return;
        }
        mFid = mTiezi.getFid();
        mAdapter.setTitle(mTiezi.getSubject());

        // Marks the detail as multiple-type 1 before handing it to the adapter, which uses that
        // type to pick the row layout; the true flag passed with it is part of the adapter's API.
        invitationDetailDto.setMultipleType(1);
        mAdapter.setData(invitationDetailDto, true);
        //保存历史
        saveHistory();
        mBinding.replyLayout.zanCount.setText(String.valueOf(mTiezi.getDig()));
        List<Article> articles = invitationDetailDto.getArticlelist();
        // Any non-null article list, even from a board other than WOMEN_FID, switches article rows
        // on and attaches the articles to the post before the full redraw.
        if (articles != null) {
            mAdapter.setShowArticle(true);
            mTiezi.setArticles(articles);
            mAdapter.notifyDataSetChanged();
        }
        // Reply loading is chained here so the post row is in the adapter before comment rows are
        // added.
        listComment();

        invitationDetailDto.getRead_category();
    }

    /***
     * 保存历史
     *
     */
    private void saveHistory() {
        // Stores tid, fid as text, tag and subject of the loaded post in the local history table;
        // nothing is written if the post is missing.
        if (mTiezi != null) {
            PostHistoryEntity postHistoryEntity = new PostHistoryEntity(mTiezi.getTid(), mTiezi.getFid() + "", mTiezi.getTag(), mTiezi.getSubject());
            DatabaseHelper.savePostHistory(postHistoryEntity);
        }
    }

    @Override
    public void getInvitationDetailError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    /**
     * The server message is shown as is inside the VIP prompt.
     */
    @Override
    public void getInvitationDetailNeedVip(String message) {
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), message, "", new VipHintListener(mActivity));
    }

    /**
     * A silent fetch shows no spinner and no toast on either outcome; a visible one shows the
     * spinner, and the callbacks dismiss it.
     */
    public void getBookTypeList(boolean silence, boolean showBookTypeList) {
        if (!silence) {
            showLoading();
        }
        mPostDetailPresenter.getBookTypeList(mTid, silence, showBookTypeList);
    }

    private void listComment() {
        // Always asks for whatever page the adapter currently reports, so the previous/next/jump
        // callbacks below rely on the adapter having updated its page before calling back.
        mPostDetailPresenter.getReplyList(mTid, mAdapter.getPage());
    }

    @Override
    public void getReplyListSuccess(List<InvitationDto> tiezis, PageDto pageDto) {
        // Any null or empty input leaves the current comment rows untouched.
        if (tiezis == null || tiezis.isEmpty() || pageDto == null) {
            return;
        }
        // On page 1 the first entry is dropped and the total is reduced by one to match, e.g. a
        // total of 21 gives totalComent 20.
        if (pageDto.getPage() == 1) {
            mAdapter.totalComent = pageDto.getTotal() - 1;
            tiezis.remove(0);
        }
        // Page hint reads like "2/5" (current page over total pages).
        mAdapter.pageHint = pageDto.getPage() + "/" + pageDto.getTotalPage();
        // commentList holds the page just loaded.
        mAdapter.commentList.clear();
        mAdapter.commentList.addAll(tiezis);
        // commentHeadPosition of -1 means the comment header row (type 4) has not been added yet,
        // so it is appended once; after that, each new page only refreshes that row.
        if (mAdapter.commentHeadPosition == -1) {
            mAdapter.setData(new MultipleDto(4), false);
        }
        if (mAdapter.commentHeadPosition > 0) {
            mAdapter.notifyItemChanged(mAdapter.commentHeadPosition);
        }
        // Both listeners are set again on every page load, each time replacing the previous
        // instance.
        mAdapter.setOnItemClickListener(new OnItemClickListener<MultipleDto>() {
            @Override
            public void onItemClicked(List<MultipleDto> data, int position) {
                MultipleDto multipleDto = data.get(position);
                if (multipleDto instanceof InvitationDetailDto) {
                    multipleDto.getMultipleType();
                }
            }
        });
        mAdapter.setClickCallBack(new TieziDetailAdapter.ClickCallBack() {
            @Override
            public void onPrePage() {
                listComment();
            }

            @Override
            public void onNextPage() {
                listComment();
            }

            @Override
            public void onConfrim(String page) {
                listComment();
            }
        });
    }

    @Override
    public void getReplyListError(String errorMsg) {

    }

    @Override
    public void addBookTypeUrlSuccess() {
        dismissLoading();
        showSuccessToast(R.string.add_book_list_type_success);
        // A newly created list is not in mBookTypeList, so the cache is marked stale.
        hasNewBookType = true;
    }

    @Override
    public void addBookTypeUrlNeedVip(String message) {
        dismissLoading();
        // The server message is not used here; a fixed VIP prompt about reaching the group's limit
        // is shown instead.
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", "", new VipHintListener(mActivity));
    }

    @Override
    public void addBookTypeUrlError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void getBookTypeListSuccess(List<BookType> bookTypeList, boolean isSilence, boolean showBookTypeList) {
        if (!isSilence) {
            dismissLoading();
            showSuccessToast(R.string.add_book_list_success);
        }
        // Replaces the cache and marks it fresh; when the fetch came from "select existing list",
        // the selection dialog opens right away.
        mBookTypeList = bookTypeList;
        hasNewBookType = false;
        if (showBookTypeList) {
            showBookTypeList();
        }
    }

    @Override
    public void getBookTypeListError(String errorMsg, boolean isSilence) {
        // Silent fetch failures, such as the preload in initView, are dropped without any message.
        if (!isSilence) {
            dismissLoading();
            showErrorToast(errorMsg);
        }
    }

    @Override
    public void getBookNameSuccess(String bookName) {
        // Turns on the read button in the adapter and copies the name into the post (if loaded) so
        // onOnRead can search for it.
        mAdapter.isShowReadBtn = true;
        mAdapter.bookName = bookName;
        if (mTiezi != null) {
            mTiezi.setBookName(bookName);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBookNameListError(String errorMsg) {

    }

    private void showBookTypeList() {
        BookListDialog bookListDialog = new BookListDialog();
        // Picking an entry adds this post to that list by its id; the result arrives in
        // likeBookListSuccess or likeBookListError.
        bookListDialog.setList(mBookTypeList);
        bookListDialog.setOnItemClickListener(new BookListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(BookType content) {
                addToBookList(content.getId());
            }
        });
        bookListDialog.show(getSupportFragmentManager());
    }

    public void comment() {
        String content = mBinding.replyLayout.commentInput.getText().toString();
        // The editor is collapsed and cleared before the request is sent, so the typed text is no
        // longer in the field by the time replyPostSuccess or replyPostError arrives.
        if (TextUtils.isEmpty(content)) {
            showErrorToast("内容不能为空");
            return;
        }
        mBinding.replyLayout.editLayout.setVisibility(View.GONE);
        mBinding.replyLayout.visibleLayout.setVisibility(View.VISIBLE);
        mBinding.replyLayout.commentInput.setText("");
        showLoading();
        mPostDetailPresenter.replyPost(mTid, mFid, content);
    }

    @Override
    public void replyPostSuccess(Object o) {
        showSuccessToast("回复成功");
        dismissLoading();
        mBinding.replyLayout.commentInput.setText("");
        // Reloads the current comment page so the new reply can appear.
        listComment();
    }

    @Override
    public void replyPostError(String errorMsg) {
        showErrorToast(errorMsg);
        dismissLoading();
    }

    @Override
    public void getBooksSuccess(String aid, List<OnlineBooksDto.PathDbBean> books) {
        // The online-read quota is used as soon as the book list arrives, before checking whether
        // it holds any readable file.
        AccountInfoManager.getInstance().useListDownloadCount();

        // 请求在线阅读
        if (books != null && books.size() > 0) {
            // A single book opens the online reader directly with the post's aid, the book's path
            // id and the post subject as name. Several books are turned into LocalBook entries
            // (aid from the callback, path id, name, cid "1") and shown in the book list screen.
            if (books.size() == 1) {
                ARouter.getInstance().build("/qmReader/OnlineReaderActivity")
                        .withString("EXTRA_AID", mTiezi.getDownattach().getAid())
                        .withString("EXTRA_PATH_ID", books.get(0).getId())
                        .withString("EXTRA_NAME", mTiezi.getSubject())
                        .navigation();
            } else {
                List<LocalBook> localBooks = new ArrayList<>();
                for (OnlineBooksDto.PathDbBean book : books) {
                    LocalBook localBook = new LocalBook();
                    localBook.aid = aid;
                    localBook.pathId = book.getId();
                    localBook.cid = "1";
                    localBook.bookName = book.getName();
                    localBooks.add(localBook);
                }
                ARouter.getInstance().build("/invitation/BooksActivity")
                        .withParcelableArrayList("BOOKS", new ArrayList<>(localBooks))
                        .navigation();
            }

        } else {
            showErrorToast("不包含可阅读文件");
        }
    }

    @Override
    public void getBooksError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public void followSuccess(IFollow postDetailDto) {
        dismissLoading();
        showSuccessToast(R.string.follow_success_tip);
        // The same IFollow object that was passed to followUser/unFollowUser comes back here, so
        // refreshFollowState updates the instance the adapter is drawing.
        refreshFollowState(postDetailDto);
    }

    @Override
    public void followError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void unFollowSuccess(IFollow dto) {
        dismissLoading();
        showSuccessToast(R.string.unfollow_success_tip);
        refreshFollowState(dto);
    }

    private void refreshFollowState(IFollow dto) {
        // The author's follow flag ("1" following, "0" not) is flipped locally, then redrawn.
        if (dto instanceof InvitationDto) {
            ((InvitationDto) dto).setAttention(TextUtils.equals("1", ((InvitationDto) dto).getAttention()) ? "0" : "1");
            // Author changes touch the post row, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        } else if (dto instanceof PostDetailItem) {
            ((PostDetailItem) dto).setAttention(((PostDetailItem) dto).getAttention() ? "1" : "0");
            mAdapter.notifyDataSetChanged();
        } else if (dto instanceof TieziOtherLikeDto) {
            ((TieziOtherLikeDto) dto).setAttention(TextUtils.equals("0", ((TieziOtherLikeDto) dto).getAttention()) ? "1" : "0");
            // Recommended users are drawn inside the comment header row, so only that row is
            // refreshed.
            mAdapter.notifyItemChanged(mAdapter.commentHeadPosition);
        }
    }

    @Override
    public void unFollowError(String errorMsg) {
        dismissLoading();
        showErrorToast(errorMsg);
    }

    @Override
    public void getAiReadSuccess(List<AiReadListDto> list) {
        dismissLoading();
        AIReadDialog aiReadDialog = new AIReadDialog();
        aiReadDialog.refreshData(list);
        aiReadDialog.show(getSupportFragmentManager());
    }

    @Override
    public void getAiReadError(int code, String errorMessage) {
        dismissLoading();
        // Code 50000 shows the server's message in a VIP prompt; any other code shows it as an
        // error toast.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), errorMessage, "", new VipHintListener(mActivity));
        } else {
            showErrorToast(errorMessage);
        }
    }

    @Override
    public void theyLikeSuccess(List<TieziOtherLikeDto> datas) {
        // The recommendation list lives in the comment header row, so only that row is redrawn
        // after the contents are replaced; a null list is only logged.
        if (datas != null) {
            mAdapter.tieziLikedatas.clear();
            mAdapter.tieziLikedatas.addAll(datas);

            mAdapter.notifyItemChanged(mAdapter.commentHeadPosition);
        } else {
            QLog.e("adfdfd","帖子详细页书单上面加个他们也喜欢这本书接口解析异常");
        }
    }

    @Override
    public void theyLikeError(String errorMsg) {
        dismissLoading();
    }

    @Override
    public void collectPostSuccess() {
        dismissLoading();
        showSuccessToast(R.string.shoucang_success);
    }

    @Override
    public void collectPostError(int code, String errorMsg) {
        dismissLoading();
        // Code 50000 means the collection limit was hit and shows a fixed VIP prompt; other
        // failures show the server message as a plain toast.
        if (code == 50000) {
            DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "您当前所在用户组可以收藏50个帖，开通vip即可解锁限制", "", new VipHintListener(mActivity));
        } else {
            ToastHelper.showToast(errorMsg);
        }
    }

    @Override
    public void statisticDownloadCountSuccess(IStatisticDownload statisticDownload) {
        QLog.e("SAfdf", mTiezi.getDownattach().getAttachurl());
        // Runs after storage permission was granted and the server accepted the download count;
        // the dialog receives the attachment's aid, URL and name plus a callback bound to this
        // activity.
        DownloadDialog dialog = new DownloadDialog(mActivity);
        dialog.setLoadUrl(mTiezi.getDownattach().getAid(), mTiezi.getDownattach().getAttachurl(), mTiezi.getDownattach().getName(), new DownloadCallBack(mActivity, getSupportFragmentManager()));
        dialog.show();
    }

    @Override
    public void statisticDownloadNeedVip(int code, String message) {
        // The server's code and message are not used; a fixed prompt about the daily download
        // limit is shown instead.
        DialogManager.showNeedVipConfirmDialog(getSupportFragmentManager(), "为缓解服务器带宽压力，当前用户组每天可下载6本，开通vip可以免费无限下载哦,在线阅读不限制", "", new VipHintListener(mActivity));
    }

    @Override
    public void statisticDownloadCountError(int code, String message) {
        showErrorToast(message);
    }
}
