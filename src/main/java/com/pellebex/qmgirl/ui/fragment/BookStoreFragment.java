/*
 * Builds a bookstore home screen with five shortcut icons, a date header, a scrolling announcement
 * line, a daily calendar post, a grid and a list of recommended posts, and runs a question quiz.
 * createPresenter creates five presenters that report back through the view-contract callbacks
 * below, and initView uses them to start the first loads, so those presenters must exist before
 * initView runs. Each success callback fills an adapter or a view. The quiz is a chain of
 * callbacks: the "3" shortcut requests categories, the chosen category requests questions, each
 * answer moves mQuestionIndex through mQuestions, and the last answer submits them all. The answer
 * dialog then leads to getRewordBook and finally getAnsweredQuestion, which clears mQid,
 * mQuestions and mQuestionIndex. mCid and mQid are also kept in CacheHelper, so they outlive this
 * fragment.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.utils.Log;
import android.utils.Toast;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.bookstore.model.dto.BookstoreCalendarDto;
import com.pellebex.bookstore.model.dto.BookstoreRecommendDto;
import com.pellebex.bookstore.mvp.contract.BookstoreContract;
import com.pellebex.bookstore.mvp.presenter.BookstorePresenter;
import com.pellebex.bookstore.ui.adapter.BookstoreDynamicAdapter;
import com.pellebex.bookstore.ui.adapter.BookstorePermissionAdapter;
import com.pellebex.bookstore.ui.adapter.BookstoreRecommendAdapter;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.listener.FollowUserListener;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.dto.IFollow;
import com.pellebex.common.mvp.contract.FollowContract;
import com.pellebex.common.mvp.presenter.FollowPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.common.utils.ToastHelper;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.invitation.model.dto.AnnoucDetailDto;
import com.pellebex.invitation.model.dto.AnnouncementDto;
import com.pellebex.invitation.mvp.contract.AnnouncementDetailContract;
import com.pellebex.invitation.mvp.presenter.AnnouncementDetailPresenter;
import com.pellebex.invitation.ui.activity.AnnouncementDetailActivity;
import com.pellebex.invitation.ui.activity.FreeBookActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.label.ui.activity.ShoppingLabelActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentBookStoreBinding;
import com.pellebex.qmgirl.mvp.contract.HomeContract;
import com.pellebex.qmgirl.mvp.presenter.HomePresenter;
import com.pellebex.qmlikecommon.model.dto.RankPermissionDto;
import com.pellebex.qmlikecommon.mvp.contract.CollectPostContract;
import com.pellebex.qmlikecommon.mvp.presenter.CollectPostPresenter;
import com.pellebex.qmliketask.model.dto.AnsweredDto;
import com.pellebex.qmliketask.model.dto.HomeRecommendDto;
import com.pellebex.qmliketask.model.dto.HomeTaskListDto;
import com.pellebex.qmliketask.model.dto.QuestionBean;
import com.pellebex.qmliketask.model.dto.QuestionClassifyBean;
import com.pellebex.qmliketask.model.dto.QuestionDto;
import com.pellebex.qmliketask.model.dto.RewordBookDto;
import com.pellebex.qmliketask.ui.activity.QuestionsActivity;
import com.pellebex.qmliketask.ui.dialog.AnsweredDialog;
import com.pellebex.qmliketask.ui.dialog.QuestionDialog;
import com.pellebex.qmliketask.ui.dialog.RewordBookDialog;
import com.pellebex.qmreader.ui.dialog.DialogManager;
import com.pellebex.qmreader.widget.MarqueeView;
import com.pellebex.section.ui.activity.SectionActivity;
import com.pellebex.topic.ui.activity.HotTopicActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements five view contracts so that each presenter can deliver its results to this one
 * fragment; several of those callbacks have empty bodies because this screen does not use their
 * results.
 */
public class BookStoreFragment extends BaseMvpFragment<FragmentBookStoreBinding> implements BookstoreContract.BookstoreView, AnnouncementDetailContract.AnnouncementDetailView, CollectPostContract.CollectPostView, FollowContract.FollowView, HomeContract.HomeView {

    private BookstorePresenter mBookStorePresenter;
    private AnnouncementDetailPresenter mAnnouncementDetailPresenter;
    private FollowPresenter mFollowPresenter;
    private HomePresenter mHomePresenter;
    private CollectPostPresenter mCollectPostPresenter;
    private BookstorePermissionAdapter mPermissionAdapter;
    private BookstoreDynamicAdapter mAdapter;
    private BookstoreRecommendAdapter mRecommendAdapter;
    /**
     * Last calendar response. It stays null until getBookstoreCalendarSuccess receives a non-null
     * value, and the tvContent and ivCollect clicks do nothing while it is null.
     */
    private BookstoreCalendarDto mCalendarPostDto;

    /**
     * Category answer number picked in the first quiz dialog. getRewordBook falls back to
     * CacheHelper.getHomeCid when this is empty.
     */
    private String mCid;

    /**
     * Id of the question set being answered. It is set in getQuestionsSuccess, written to
     * CacheHelper when a question dialog is dismissed, and reset to "" once answered questions are
     * fetched or fail.
     */
    private String mQid;
    /**
     * Converted questions for the current quiz, rebuilt on every getQuestionsSuccess.
     * mQuestionIndex is the position of the dialog being shown and decides when the answers are
     * submitted.
     */
    private List<QuestionDto> mQuestions = new ArrayList<>();
    private int mQuestionIndex;

    public static BookStoreFragment newInstance(){
        return new BookStoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected Class<FragmentBookStoreBinding> getBindingClass() {
        return FragmentBookStoreBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.llHead;
    }

    @Override
    protected void initView() {
        // Five columns, so the five entries built in initData fill exactly one row.
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 5);
        mBinding.rvPermission.setLayoutManager(gm);
        mPermissionAdapter = new BookstorePermissionAdapter(mContext, this);
        mBinding.rvPermission.setAdapter(mPermissionAdapter);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        // Fills the date header from the device clock, with no server call.
        formatTime();

        mAdapter = new BookstoreDynamicAdapter(mContext, this);
        mBinding.rvDynamic.setAdapter(mAdapter);
        mBinding.rvDynamic.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing of 20dp is converted to pixels before it is handed to the three-column
        // decoration.
        mBinding.rvDynamic.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dip2px(20), true));

        mRecommendAdapter = new BookstoreRecommendAdapter(mContext, this);
        mBinding.rvRecommend.setAdapter(mRecommendAdapter);
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(mContext));

        // These four requests run on every initView call; their results come back through
        // getAnnouncementListSuccess, getBookstoreCalendarSuccess, getBookstoreRecommendSuccess
        // and getBookstoreRecommend2Success, or through the matching error callbacks.
        mAnnouncementDetailPresenter.getAnnouncementList();
        mBookStorePresenter.getBookstoreCalendar();
        mBookStorePresenter.getBookstoreRecommend();
        mBookStorePresenter.getBookstoreRecommend2();
    }

    @Override
    protected void initData() {
        super.initData();
        // Each entry pairs an fid with an icon and a label. The fid is what the click switch in
        // initListener dispatches on, so the label text does not affect navigation.
        List<RankPermissionDto> list = new ArrayList<>();
        RankPermissionDto dto = new RankPermissionDto();
        dto.setFid("1");
        dto.setResId(R.drawable.ic_bookstore_icon1);
        dto.setName("免费文");
        list.add(dto);

        dto = new RankPermissionDto();
        dto.setFid("2");
        dto.setName("小说插画");
        dto.setResId(R.drawable.ic_bookstore_icon2);
        list.add(dto);

        dto = new RankPermissionDto();
        // "583" has no case of its own in the click switch, so it reaches the default branch,
        // which opens SectionActivity with the number 583 and this entry's name.
        dto.setFid("583");
        dto.setName("求书");
        dto.setResId(R.drawable.ic_bookstore_icon3);
        list.add(dto);

        dto = new RankPermissionDto();
        dto.setFid("3");
        dto.setName("小说考试");
        dto.setResId(R.drawable.ic_bookstore_icon4);
        list.add(dto);

        dto = new RankPermissionDto();
        dto.setFid("4");
        dto.setName("话题");
        dto.setResId(R.drawable.ic_bookstore_icon5);
        list.add(dto);

        // The adapter is given the new list and then told to redraw everything, because setData
        // alone is not followed by any other refresh here.
        mPermissionAdapter.setData(list);
        mPermissionAdapter.notifyDataSetChanged();

    }

    /**
     * Day of month as two digits from "dd", month as a plain number from getCurrentMonth, and the
     * full weekday name from the "EEEE" pattern.
     */
    private void formatTime(){
        mBinding.tvDay.setText(DateUtils.getNowTime("dd"));
        mBinding.tvMonth.setText(String.valueOf(DateUtils.getCurrentMonth()));
        mBinding.tvDate.setText(DateUtils.getNowTime("EEEE"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        mPermissionAdapter.setOnItemClickListener(new OnItemClickListener<RankPermissionDto>() {
            @Override
            public void onItemClicked(List<RankPermissionDto> list, int position) {
                RankPermissionDto dto = list.get(position);

                // Dispatches on the string fid. For example, fid "583" matches no case,
                // NumberUtils.toInt turns it into 583, and SectionActivity opens for that section.
                switch (dto.getFid()){
                    case "1":
                        FreeBookActivity.start(mContext);
                        break;
                    case "2":
                        ShoppingLabelActivity.startActivity(mContext, "小说插画");
                        break;
                    case "3":
                        // Opens no page. It starts the quiz by requesting categories, and the
                        // reply arrives in getQuestionClassifySuccess.
                        mHomePresenter.getQuestionClassify();
                        break;
                    case "4":
                        HotTopicActivity.start(mContext);
                        break;
                    default:
                        SectionActivity.startActivity(getContext(), NumberUtils.toInt(dto.getFid()), dto.getName());
                        break;
                }
            }
        });

        mBinding.tvContent.setOnClickListener(new SingleListener(){
            @Override
            public void onSingleClick(View view) {
                // Opens the calendar post by its tid only after the calendar has loaded.
                if(mCalendarPostDto != null){
                    PostDetailActivity.startActivity(getActivity(), NumberUtils.toInt(mCalendarPostDto.getTid()), 0, "", "");
                }
            }
        });

        mBinding.tvBookcase.setOnClickListener(new SingleListener(){
            @Override
            public void onSingleClick(View view) {
                // First tap, while the bookcase group is hidden, swaps it in and hides the
                // recommend group; a tap while it is already visible opens MyCollectionActivity
                // with 1 instead.
                if(mBinding.groupBookcase.getVisibility() == View.GONE){
                    mBinding.groupBookcase.setVisibility(View.VISIBLE);
                    mBinding.groupRecommend.setVisibility(View.GONE);
                }else {
                    MyCollectionActivity.startActivity(getContext(), 1);
                }

            }
        });

        mBinding.tvRecommend.setOnClickListener(new SingleListener(){
            @Override
            public void onSingleClick(View view) {
                // Always switches back to the recommend group, whatever the current state.
                mBinding.groupBookcase.setVisibility(View.GONE);
                mBinding.groupRecommend.setVisibility(View.VISIBLE);
            }
        });

        mBinding.tvSearch.setOnClickListener(new SingleListener(){
            @Override
            public void onSingleClick(View view) {
                SearchRecordActivity.startActivity(getContext());
            }
        });

        mBinding.ivSign.setOnClickListener(new SingleListener(){
            @Override
            public void onSingleClick(View view) {
                // Navigates by route path; ARouter resolves the target activity from its route
                // table at runtime.
                ARouter.getInstance()
                        .build("/sign/SignActivity").navigation();
            }
        });

        mBinding.ivCollect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View view) {
                // Collecting needs the calendar post's tid, so taps are ignored until it loads;
                // the outcome arrives in collectPostSuccess or collectPostError.
                if(mCalendarPostDto == null){
                    return;
                }
                mCollectPostPresenter.collectPost(mCalendarPostDto.getTid());
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener<BookstoreRecommendDto.DataBean>() {
            @Override
            public void onItemClicked(List<BookstoreRecommendDto.DataBean> list, int position) {
                // The grid and the list both open the same detail page with the tapped item's tid
                // and fid.
                PostDetailActivity.startActivity(mContext, list.get(position).getTid(), list.get(position).getFid(), "", "");
            }
        });

        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener<BookstoreRecommendDto.DataBean>() {
            @Override
            public void onItemClicked(List<BookstoreRecommendDto.DataBean> list, int position) {
                PostDetailActivity.startActivity(mContext, list.get(position).getTid(), list.get(position).getFid(), "", "");
            }
        });

        // An avatar tap opens the author's page. Follow and unfollow go to FollowPresenter, whose
        // results arrive in followSuccess and unFollowSuccess with an IFollow that is matched
        // against card authors.
        mRecommendAdapter.setUserListener(new FollowUserListener<BookstoreRecommendDto.DataBean>() {
            @Override
            public void onUserAvatarClicked(BookstoreRecommendDto.DataBean dto) {
                UserInfoMainActivity.startActivity(mContext, dto.getUserId());

            }

            @Override
            public void onFollow(BookstoreRecommendDto.DataBean dto) {
                mFollowPresenter.followUser(dto);

            }

            @Override
            public void onUnFollow(BookstoreRecommendDto.DataBean dto) {
                mFollowPresenter.unFollowUser(dto);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping starts in onStart and stops in onStop, so the announcement line only animates
        // while the fragment is started.
        mBinding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.marqueeView.stopFlipping();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QLog.e("BookFragment", "onDestroyView");
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        // Each assignment inside add keeps a field reference for later calls, while the same
        // instance goes into the list handed to the base class.
        presenters.add(mBookStorePresenter = new BookstorePresenter(this));
        presenters.add(mAnnouncementDetailPresenter = new AnnouncementDetailPresenter(this));
        presenters.add(mCollectPostPresenter = new CollectPostPresenter(this));
        presenters.add(mFollowPresenter = new FollowPresenter(this));
        presenters.add(mHomePresenter = new HomePresenter(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_store;
    }

    @Override
    public void getAnnouncementDetailSuccess(AnnoucDetailDto.DataBean response) {
        if (response != null) {
            // Pulls a post id out of the announcement URL. For example, a URL containing "tid-123"
            // matches "tid-123", the prefix is stripped to "123", and post 123 opens. Only the
            // first match is used, and a digit run too large for an int makes parseInt throw
            // NumberFormatException. A URL without the pattern opens the announcement page with
            // its subject, URL and content.
            Pattern p = Pattern.compile("tid-[0-9]+");
            Matcher matcher = p.matcher(response.getUrl());
            if (matcher.find()) {
                String content = matcher.group(0).replace("tid-", "");
                QLog.e("adfsf", "点击");
                PostDetailActivity.startActivity(mContext, Integer.parseInt(content), 0, "", "");
            } else {
                AnnouncementDetailActivity.startActivity(mContext, response.getSubject(), response.getUrl(), response.getContent());
            }
        } else {
            QLog.e("adfdfd", "公告详情解析异常");
        }
    }

    @Override
    public void getAnnouncementDetailError(String msg) {

    }

    @Override
    public void getAnnouncementListSuccess(List<AnnouncementDto.DataBean> response) {
        // Only the subjects are shown in the marquee. The click listener keeps a reference to this
        // response, so a tapped position maps back to the same item's aid; the detail then arrives
        // in getAnnouncementDetailSuccess.
        if (response != null && response.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                list.add(response.get(i).getSubject());
            }

            mBinding.marqueeView.startWithList(list);
            mBinding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    mAnnouncementDetailPresenter.getAnnouncementDetail(response.get(position).getAid());
                }
            });
        } else {
            QLog.e("adfdfd", "获取公告接口解析异常");
        }

    }

    @Override
    public void getAnnouncementListError(String msg) {
        // An empty message, or one containing the given phrase, is silently dropped; any other
        // message is shown as an error toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.contains("已经删除")) {
            return;
        }

        showErrorToast(msg);
    }

    @Override
    public void collectPostSuccess() {
        Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void collectPostError(int code, String msg) {
        // Code 50000 shows the VIP dialog instead of a toast, with VipHintListener built from the
        // hosting activity; every other code shows msg.
        if(code == 50000){
            DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(),"您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n","", new VipHintListener(mActivity));
        }else {
            showErrorToast(msg);
        }
    }

    @Override
    public void getBookstoreRecommendSuccess(BookstoreRecommendDto response) {

        // Feeds the three-column grid from the first recommend request.
        mAdapter.setData(response.getData());
    }


    @Override
    public void getBookstoreRecommendError(String msg) {

    }

    @Override
    public void getBookstoreCalendarSuccess(BookstoreCalendarDto response) {
        // A null response is only logged, and any earlier mCalendarPostDto is kept, so clicks keep
        // using the previous post.
        if (response == null) {
            QLog.e("adfdfd", "日历接口解析异常");
            return;
        }

        if (response != null) {
            mCalendarPostDto = response;
            mBinding.tvContent.setText(response.getContent());
        } else {
            QLog.e("adfdfd", "日历接口解析异常");
        }

    }

    @Override
    public void getBookstoreCalendarError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void getBookstoreRecommend2Success(BookstoreRecommendDto response) {
        if (response != null) {
            // Feeds the vertical list from the second recommend request; a null response leaves
            // the list unchanged.
            mRecommendAdapter.setData(response.getData(), true);
        }
    }

    @Override
    public void getBookstoreRecommend2Error(String msg) {

    }

    @Override
    public void followSuccess(IFollow follow) {
        showSuccessToast("关注成功");
        List<BookstoreRecommendDto.DataBean> items = mRecommendAdapter.getItems();

        // Every card whose author matches is updated. "1" marks followed.
        for (int i = 0; i < items.size(); i++) {
            if (CheckUtils.checkEqual(items.get(i).getAuthorid(), follow.getUserId())) {
                items.get(i).setAttention("1");
                // Redraws only the changed rows instead of the whole list.
                mRecommendAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void followError(String msg) {
        showErrorToast(msg);

    }

    /**
     * Mirror of followSuccess: every card whose author id equals the unfollowed user's id is
     * switched back and redrawn.
     */
    @Override
    public void unFollowSuccess(IFollow follow) {
        showSuccessToast("取消关注成功");
        List<BookstoreRecommendDto.DataBean> items = mRecommendAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (CheckUtils.checkEqual(items.get(i).getAuthorid(), follow.getUserId())) {
                // "0" marks not followed.
                items.get(i).setAttention("0");
                mRecommendAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void unFollowError(String msg) {
        showErrorToast(msg);
    }

    @Override
    protected boolean bindEvent() {
        return true;
    }

    /**
     * Offers three outcomes for the reward book. Get collects it through collectPost, Detail opens
     * the post by its id parsed as an int, and Cancel moves on to getAnsweredQuestion with mQid.
     * Only Cancel continues the quiz chain here.
     */
    private void showBookDialog(RewordBookDto response) {
        RewordBookDialog dialog = new RewordBookDialog();
        dialog.setRewordBookDto(response);
        dialog.setOnBookListener(new RewordBookDialog.OnBookListener() {
            @Override
            public void onGet(String bookId) {
                mCollectPostPresenter.collectPost(bookId);
            }

            @Override
            public void onDetail(String bookId) {
                PostDetailActivity.startActivity(mContext, Integer.parseInt(bookId), 0, "", "");
            }

            @Override
            public void onCancel(String bookId) {
                mHomePresenter.getAnsweredQuestion(mQid);
            }
        });
        dialog.show(getFragmentManager());
    }
    
    @Override
    public void getRewordBookSuccess(List<RewordBookDto> response) {
        // Only the first book in the list is offered. An empty or null list skips the dialog and
        // goes straight to the answered-question step.
        if (response != null && response.size() > 0) {
            showBookDialog(response.get(0));
        } else {
            mHomePresenter.getAnsweredQuestion(mQid);
        }
    }

    @Override
    public void getRewordBookError(String msg) {
        // On error the converted questions are dropped before the chain continues with
        // getAnsweredQuestion.
        mQuestions.clear();
        mHomePresenter.getAnsweredQuestion(mQid);
    }
    
    /**
     * Last step of the quiz. State is reset before the response is checked, so mQid, the cached
     * qid, mQuestions and mQuestionIndex are cleared even when the response is unusable.
     */
    @Override
    public void getAnsweredQuestionSuccess(QuestionBean response) {
        mQuestions.clear();
        mQid = "";
        CacheHelper.setQid(mQid);
        mQuestionIndex = 0;
        if(response == null || response.getQuestion() == null){
            showErrorToast("获取题目失败");
            return;
        }

        DialogManager.showConfirmLookAnswerDialog(getFragmentManager(), new ConfirmDialog.OnNegativeClickListener() {
            @Override
            public void onNegativeClick(ConfirmDialog dialog, View view) {
                // Hands the raw question list to QuestionsActivity. The cast needs getQuestion to
                // return an ArrayList at runtime, otherwise it throws ClassCastException.
                QuestionsActivity.start(mContext, (ArrayList<QuestionBean.QuestionBeanX>) response.getQuestion());
            }
        });
    }

    @Override
    public void getAnsweredQuestionError(String msg) {
        showErrorToast(msg);

        // Resets the same state as the success path, so the next quiz starts from an empty set.
        mQuestions.clear();
        CacheHelper.setQid("");
        mQid = "";
        mQuestionIndex = 0;
    }

    /**
     * From here through getFilterBookError the HomeView callbacks have empty bodies; this screen
     * ignores those results.
     */
    @Override
    public void loadRecommendSuccess(HomeRecommendDto response) {

    }

    @Override
    public void loadRecommendError(String msg) {

    }

    @Override
    public void getTaskSuccess(HomeTaskListDto response) {

    }

    @Override
    public void getFilterBookSuccess(boolean first, boolean second) {

    }

    @Override
    public void getFilterBookError(String msg) {

    }
    
    /**
     * Turns each raw question into a QuestionDto with four options labelled A to D, all
     * unselected. The last constructor argument is true only when getAnswernum() is 1. Questions
     * whose answers are null are skipped: with three questions and a null second one, mQuestions
     * holds two and the first is shown. If none remain, no dialog appears, but mQid is still set.
     */
    @Override
    public void getQuestionsSuccess(QuestionBean response) {
        mQuestions.clear();

        mQuestionIndex = 0;
        if(response == null || response.getQuestion() == null){
            showErrorToast("获取题目失败");
            return;
        }

        mQid = response.getQid();
        for(QuestionBean.QuestionBeanX b : response.getQuestion()){
            QuestionBean.QuestionBeanX.AnswersBean answers = b.getAnswers();
            if(answers == null){
                continue;
            }
            List<QuestionDto.AnswerBean> ab = new ArrayList<>();
            ab.add(new QuestionDto.AnswerBean(false, answers.getA(), "A"));
            ab.add(new QuestionDto.AnswerBean(false, answers.getB(), "B"));
            ab.add(new QuestionDto.AnswerBean(false, answers.getC(), "C"));
            ab.add(new QuestionDto.AnswerBean(false, answers.getD(), "D"));
            QuestionDto dto = new QuestionDto(b.getId(), b.getQ(), ab, b.getAnswernum() == 1);
            mQuestions.add(dto);
        }

        if(mQuestions.size() > 0){
            showQuestionDialog(mQuestions.get(mQuestionIndex));
        }
    }


    /**
     * Uses the in-memory category first, then the cached one. If both are empty nothing is
     * requested, and the chain stops here without reaching getAnsweredQuestion.
     */
    private void getRewordBook(){
        if(TextUtils.isEmpty(mCid)){
            mCid = CacheHelper.getHomeCid();
        }

        if(TextUtils.isEmpty(mCid)){
            return;
        }

        mHomePresenter.getRewordBook(mCid);
    }

    /**
     * Both the close callback and the dismiss listener call getRewordBook, so either way of
     * leaving the dialog continues to the reward-book step.
     */
    private void showAnswerDialog( String content) {
        AnsweredDialog dialog = new AnsweredDialog();
        dialog.setTitle("答题成功");
        dialog.setContent(content);

        dialog.setOnAnswerListener(new AnsweredDialog.OnAnswerListener() {
            @Override
            public void onClose(QuestionDto dto) {
                Log.e("homePage", "获取书籍");
                getRewordBook();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("homePage", "获取书籍");
                getRewordBook();
            }
        });

        dialog.show(getFragmentManager());
    }
    
    // A question number of -1 marks the category question; otherwise answers are collected until the last question
    QuestionDialog.OnAnswerListener mOnAnswerListener = new QuestionDialog.OnAnswerListener() {
        @Override
        public void onAnswer(QuestionDialog d, QuestionDto dto) {
            if(dto.getQuestionNum() == -1){
                d.dismiss();
                // Every selected option starts a question load, with the category number passed as
                // both arguments. Category numbers are "1" or "2", as built in
                // getQuestionClassifySuccess, and they are cached so a later getRewordBook can
                // fall back to them.
                for (QuestionDto.AnswerBean b : dto.getAnswers()) {
                    if (b.isSelect()) {
                        mCid = b.getAnswerNum();
                        mHomePresenter.getQuestions(b.getAnswerNum(), mCid);
                        Log.e("TAG", "cid   " + mCid);
                        CacheHelper.setHomeCid(mCid);
                    }
                }
                return;
            }else {
                List<String> question = new ArrayList<>();
                List<String> answer = new ArrayList<>();
                // Submits once the last question is answered. With three questions, indexes 0 and
                // 1 advance, and index 2 satisfies 2 >= 2 and triggers the submit. If mQuestions
                // is empty, 0 >= -1 also submits.
                if(mQuestionIndex >= mQuestions.size() - 1){
                    StringBuilder builder;

                    for(QuestionDto q : mQuestions){
                        QLog.e("TAG", q.toString());
                        List<QuestionDto.AnswerBean> answers = q.getAnswers();
                        builder = new StringBuilder();
                        for (QuestionDto.AnswerBean b : answers) {
                            if (b.isSelect()) {
                                QLog.e("TAG", q.getQuestion() + " 选择 " + b.getAnswer() + " 答案");
                                builder.append(b.getAnswerNum()).append(",");
                            }
                        }
                        // Drops the trailing comma. For example, selections A and C build "A,C,"
                        // and become "A,C"; one selection "A," becomes "A"; no selection leaves ""
                        // untouched.
                        if(builder.length() > 1){
                            builder.delete(builder.length() - 1, builder.length());
                        }

                        // question and answer are parallel lists: index i holds the "answer[n]"
                        // key built from getQuestionNum and the joined choices for the same
                        // question.
                        question.add("answer[" + q.getQuestionNum() + "]");
                        answer.add(builder.toString());

                    }
                    // mQid identifies the question set. The result arrives in
                    // answerQuestionsSuccess or answerQuestionsError.
                    mHomePresenter.answerQuestions(mQid, question, answer);
                    d.dismiss();
                }else {
                    // The index is advanced before the next dialog is shown, because
                    // showQuestionDialog numbers the question from mQuestionIndex.
                    mQuestionIndex ++;
                    showQuestionDialog(mQuestions.get(mQuestionIndex));
                    d.dismiss();
                }
            }

        }
    };

    /**
     * Regular questions get a display number of mQuestionIndex + 1, while the category question
     * keeps -1 so onAnswer can still tell it apart. Each dismissal, including the one after every
     * answered question, writes mQid, an unfinished flag and today's date as "yyyy-MM-dd" to the
     * cache, but only while mQid is non-empty. A category dialog shown before any question set has
     * loaded writes nothing.
     */
    private void showQuestionDialog(QuestionDto q) {
        if(q.getQuestionNum() != -1){
            q.setQuestionNumber(mQuestionIndex + 1);
        }
        QuestionDialog dialog = new QuestionDialog();
        dialog.setType(1);
        dialog.setOnAnswerListener(mOnAnswerListener);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!TextUtils.isEmpty(mQid)) {
                    CacheHelper.setAnswerFinished(false);
                    CacheHelper.setQid(mQid);
                    CacheHelper.setLastAnswerDate(DateUtils.getNowTime("yyyy-MM-dd"));
                }
            }
        });
        dialog.showData(q);
        dialog.show(getFragmentManager());
    }

    @Override
    public void getQuestionsError( String msg) {
        showErrorToast(msg);
    }

    @Override
    public void getQuestionClassifySuccess(List<QuestionClassifyBean> response) {
        // At least two categories are required, and only the first two are offered, as answer
        // numbers "1" and "2". For example, with three categories the third is ignored.
        if(response == null || response.size() <= 1){
            showErrorToast("获取题目失败");
            return;
        }

        List<QuestionDto.AnswerBean> ab = new ArrayList<>();
        ab.add(new QuestionDto.AnswerBean(false, response.get(0).getCname(), "1"));
        ab.add(new QuestionDto.AnswerBean(false, response.get(1).getCname(), "2"));
        showQuestionDialog(new QuestionDto(-1, "你最喜欢什么类型的小说呢？什么类型的呢？", ab, true));
    }

    @Override
    public void getQuestionClassifyError(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void answerQuestionsSuccess(AnsweredDto response) {
        if (response != null) {
            ToastHelper.showToast("答题成功");
            Log.e("TAG", "答题成功");

            // Posts the "CHECK_UPDATE_LEVEL" event through EventManager for any subscriber before
            // the result dialog appears; closing that dialog continues to getRewordBook.
            EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
            showAnswerDialog(response.getContent());
        } else {
            showErrorToast("答题失败");
            Log.e("TAG", "答题失败");
        }
    }

    @Override
    public void answerQuestionsError(String msg) {
        showErrorToast(msg);
        Log.e("TAG", "答题失败" + msg);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

}
