/*
 * Drives the home screen: it wires the toolbar icons to activities and dialogs, shows the avatar
 * and VIP badges, and runs a multi-step quiz chain through four presenters whose callbacks come
 * back to this fragment. The quiz starts in challenge(), which fetches categories and shows a
 * category question numbered -1. It then fetches the real questions and shows them one dialog at a
 * time, using mQuestions and mQuestionIndex. After the answers are submitted, the chain offers a
 * reward book, may collect it, and then loads the answered question set; that request's success or
 * failure resets mQid, mQuestions and mQuestionIndex. mCid and mQid are mirrored into CacheHelper
 * so later steps can still find them. For a logged-in user a task dialog posts a start request and
 * opens a publishing screen with request code 0, and a result code of 1 on that code completes the
 * job.
 */
package com.pellebex.qmgirl.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.utils.Log;
import android.view.View;
import android.volley.GsonHttpConnection;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.DateUtils;
import com.cybetix.moduleutils.utils.JsonUtil;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpFragment;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.JsonObject;
import com.pellebex.account.ui.activity.MyBookListActivity;
import com.pellebex.account.ui.activity.MyCollectionActivity;
import com.pellebex.bookstack.ui.activity.QMBookStackActivity;
import com.pellebex.common.constant.Common;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.common.model.auth.UserInfo;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.community.ui.activity.SearchRecordActivity;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.invitation.ui.dialog.MaskDialog;
import com.pellebex.label.ui.activity.ClassifyActivity;
import com.pellebex.label.ui.activity.TagActivity;
import com.pellebex.moduleauth.ui.activity.UserInfoActivity;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.databinding.FragmentHomeBinding;
import com.pellebex.qmgirl.mvp.contract.HomeContract;
import com.pellebex.qmgirl.mvp.contract.RecommendBookContract;
import com.pellebex.qmgirl.mvp.presenter.HomePresenter;
import com.pellebex.qmgirl.mvp.presenter.RecommendPresenter;
import com.pellebex.qmgirl.ui.activity.MainActivity;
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
import com.pellebex.qmliketask.ui.activity.TaskActivity;
import com.pellebex.qmliketask.ui.dialog.AnsweredDialog;
import com.pellebex.qmliketask.ui.dialog.QuestionDialog;
import com.pellebex.qmliketask.ui.dialog.RewordBookDialog;
import com.pellebex.qmliketask.ui.dialog.TaskDialog;
import com.pellebex.qmreader.ui.dialog.FilterDialog;
import com.pellebex.qmreader.ui.dialog.RecommendDialog;
import com.pellebex.reader.model.dto.SignResultDto;
import com.pellebex.reader.model.net.NetworkUtils;
import com.pellebex.reader.mvp.contract.common.SignContract;
import com.pellebex.reader.mvp.presenter.common.SignPresenter;
import com.pellebex.section.ui.activity.SectionActivity;
import com.pellebex.vip.ui.activity.BuyVipActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four view contracts so that every presenter built in createPresenter calls back into
 * this one instance; the quiz fields below are shared by all of those callbacks.
 */
public class HomeFragment extends BaseMvpFragment<FragmentHomeBinding> implements HomeContract.HomeView, SignContract.SignView, CollectPostContract.CollectPostView, RecommendBookContract.RecommendView {

    private HomePresenter mHomePresenter;
    private SignPresenter mSignPresenter;
    private CollectPostPresenter mCollectPostPresenter;
    private RecommendPresenter mRecommendPresenter;

    /**
     * Questions of the current quiz round, in display order. getQuestionsSuccess rebuilds it, and
     * it is emptied on logout, on a reward-book error, and when the answered set loads or fails.
     */
    private List<QuestionDto> mQuestions = new ArrayList<>();

    /**
     * Position in mQuestions of the dialog now on screen. It starts at 0 for each new round and
     * grows by one for each answered question.
     */
    private int mQuestionIndex = 0;
    /**
     * Category id picked in the category question. It is also written to CacheHelper so that
     * getRewordBook can recover it when this field is empty.
     */
    private String mCid;
    /**
     * Id of the current question set, taken from getQuestionsSuccess. It is sent with the answers
     * and with the answered-question request, and set to an empty string when the round ends.
     */
    private String mQid;
    /**
     * Last recommendation from loadRecommend. It stays null until the first success, which is why
     * the tvChallenge click returns early before then.
     */
    private HomeRecommendDto mRecommend;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected Class<FragmentHomeBinding> getBindingClass() {
        return FragmentHomeBinding.class;
    }

    /**
     * Each presenter gets this fragment as its view. Adding them to the supplied list hands them
     * to the base class, while the fields keep direct references for the calls made in this
     * fragment.
     */
    @Override
    protected void createPresenter(List<BasePresenter> basePresenters) {
        mHomePresenter = new HomePresenter(this);
        mSignPresenter = new SignPresenter(this);
        mCollectPostPresenter = new CollectPostPresenter(this);
        mRecommendPresenter = new RecommendPresenter(this);
        basePresenters.add(mHomePresenter);
        basePresenters.add(mSignPresenter);
        basePresenters.add(mCollectPostPresenter);
        basePresenters.add(mRecommendPresenter);
    }

    /**
     * The task list is only requested for a logged-in user; its success callback opens the task
     * dialog.
     */
    @Override
    public void initView() {
        if (AccountInfoManager.getInstance().checkUserIsLogin()) {
            mHomePresenter.getTask();
        }
    }

    @Override
    public void initListener() {
        mBinding.ivNight.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                switchDayAndNight();
            }
        });
        mBinding.tvVipLevel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                BuyVipActivity.startActivity(mContext);
            }
        });
        mBinding.ivVip.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                BuyVipActivity.startActivity(mContext);
            }
        });

        mBinding.ivBookStack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                bookStack();
            }
        });

        mBinding.rlFace.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                UserInfoActivity.startActivity(mContext);
            }
        });

        mBinding.ivFilter.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                filter();
            }
        });

        mBinding.ivBookcase.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                bookCase();
            }
        });

        mBinding.ivTuiShu.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                tuiShu();
            }
        });

        mBinding.ivBookList.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                MyBookListActivity.startActivity(mContext);
            }
        });

        // Search needs a login. Without one, only an error toast is shown and nothing is opened.
        mBinding.ivSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if(AccountInfoManager.getInstance().checkUserIsLogin()){
                    SearchRecordActivity.startActivity(getContext());
                }else {
                    showErrorToast("请先登录");
                }
            }
        });

        mBinding.ivClassify.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ClassifyActivity.start(mContext);
            }
        });

        // Opens the recommended post. Before the first recommend result the click does nothing.
        // Integer.parseInt throws NumberFormatException if the tid is not a plain decimal integer.
        mBinding.tvChallenge.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if(mRecommend == null){
                    return;
                }
                PostDetailActivity.startActivity(mContext, Integer.parseInt(mRecommend.getTid()), 0, "", "");
            }
        });

        mBinding.ivChallenge.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                challenge();
            }
        });

        // The cast requires the hosting activity to be a MainActivity; under any other host it
        // throws ClassCastException.
        mBinding.ftButton.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ((MainActivity) mActivity).showFbPop();
            }
        });

        mBinding.ivTag.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                TagActivity.startActivity(getContext());
            }
        });

        mBinding.ivBox.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                TaskActivity.startActivity(mContext);
            }
        });

        mBinding.ivBook.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                SectionActivity.startActivity(getContext(), 583, "有问必答");
            }
        });

        // Opens the sign screen through an ARouter route path rather than by class.
        mBinding.ivSign.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/sign/SignActivity")
                        .navigation();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on every resume, so the avatar, the VIP badges and the recommendation text refresh
     * whenever the user comes back here, including from any activity opened by the clicks above.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo(AccountInfoManager.getInstance().getUserInfo());
        mHomePresenter.loadRecommend();
    }

    private void sign() {
        mSignPresenter.sign();
    }

    /**
     * While the cached book-stack flag is set, a click clears it and shows a MaskDialog anchored
     * at the icon instead of the stack. Later clicks open QMBookStackActivity. Because the flag is
     * cleared before the dialog is shown, the mask appears at most once each time the flag is set.
     */
    private void bookStack() {
        if (CacheHelper.getFirstInBookStack()) {
            CacheHelper.setFirstInBookStack(false);
            // getLocationOnScreen fills the array with the x and y of the icon's top-left corner,
            // in screen pixels.
            int location[] = new int[2];
            mBinding.ivBookStack.getLocationOnScreen(location);
            QLog.e("TAG", "高宽" + location[0] + "  " + location[1]);
            MaskDialog dialog = new MaskDialog();
            // X is measured from the right edge of the screen. For example, on a 1080-pixel-wide
            // screen with the icon at x = 960, X becomes 120.
            dialog.setX(UiUtils.getScreenWidth() - location[0]);
            dialog.setY(location[1]);
            dialog.setFrom(5);
            dialog.show(getChildFragmentManager());
        } else {
            QMBookStackActivity.startActivity(mContext);
        }
    }

    /**
     * Only a VIP gets the current filter settings, which getFilterBookSuccess then shows. Other
     * users get the need-VIP confirm dialog, whose listener is built with the host activity.
     */
    private void filter() {
        if (AccountInfoManager.getInstance().isVip()) {
            mHomePresenter.getFilterBook();
        } else {
            if (AccountInfoManager.getInstance().isVip()) {
                return;
            }
            DialogManager.showNeedVipConfirmDialog(getChildFragmentManager(), "开通vip即可过滤书籍哦", "", new VipHintListener(mActivity));
        }
    }

    /**
     * Reads and clears the same book-stack flag as bookStack. Whichever of the two icons is
     * clicked first shows the mask, and afterwards both go straight to their screens.
     */
    private void bookCase() {
        if (CacheHelper.getFirstInBookStack()) {
            CacheHelper.setFirstInBookStack(false);
            int location[] = new int[2];
            mBinding.ivBookcase.getLocationOnScreen(location);
            QLog.e("TAG", "高宽" + location[0] + "  " + location[1]);
            MaskDialog dialog = new MaskDialog();
            dialog.setX(UiUtils.getScreenWidth() - location[0]);
            dialog.setY(location[1]);
            dialog.setFrom(3);
            dialog.show(getChildFragmentManager());
        } else {
            MyCollectionActivity.startActivity(mContext, 1);
        }
    }

    /**
     * Uses its own post flag for the one-time mask. After that, it opens RecommendDialog, and
     * confirming passes the reason and the recommendation text to the recommend presenter.
     */
    private void tuiShu() {
        if (CacheHelper.getFirstInPost()) {
            CacheHelper.setFirstInPost(false);
            int location[] = new int[2];
            mBinding.ivTuiShu.getLocationOnScreen(location);
            QLog.e("TAG", "高宽" + location[0] + "  " + location[1]);
            MaskDialog dialog = new MaskDialog();
            dialog.setX(UiUtils.getScreenWidth() - location[0]);
            dialog.setY(location[1]);
            dialog.setFrom(4);
            dialog.show(getChildFragmentManager());
        } else {
            RecommendDialog dialog = new RecommendDialog();
            dialog.setOnRecommendListener(new RecommendDialog.OnRecommendListener() {
                @Override
                public void onConfirm(String reason, String recommend) {
                    mRecommendPresenter.recommendBook(reason, recommend);
                }
            });
            dialog.show(getChildFragmentManager());
        }
    }

    /**
     * Entry point of the quiz chain. After the one-time mask, it asks for question categories, and
     * getQuestionClassifySuccess continues from there.
     */
    private void challenge() {
        if (CacheHelper.getFirstChallenge()) {
            CacheHelper.setFirstChallenge(false);
            int location[] = new int[2];
            mBinding.ivChallenge.getLocationOnScreen(location);
            QLog.e("TAG", "高宽" + location[0] + "  " + location[1]);
            MaskDialog dialog = new MaskDialog();
            // Unlike the other masks, X here is the icon's left offset as is, not its distance
            // from the right edge.
            dialog.setX(location[0]);
            dialog.setY(location[1]);
            dialog.setFrom(2);
            dialog.show(getChildFragmentManager());
        } else {
            mHomePresenter.getQuestionClassify();
        }
    }


    /**
     * Shown after a successful submission. Both the close callback and the dismiss listener call
     * getRewordBook, so the next step of the chain starts however the dialog goes away.
     */
    private void showAnswerDialog(String content) {
        AnsweredDialog dialog = new AnsweredDialog();
        dialog.setTitle("答题成功");
        dialog.setContent(content);
        dialog.setOnAnswerListener(new AnsweredDialog.OnAnswerListener() {
            @Override
            public void onClose(QuestionDto question) {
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

    /**
     * Falls back to the cached category id when mCid is empty. If both are empty, the chain stops
     * here and no request is sent.
     */
    private void getRewordBook() {
        if (TextUtils.isEmpty(mCid)) {
            mCid = CacheHelper.getHomeCid();
        }
        if (TextUtils.isEmpty(mCid)) {
            return;
        }
        mHomePresenter.getRewordBook(mCid);
    }

    /**
     * Two of the three outcomes lead to getAnsweredQuestion: onCancel directly, and onGet through
     * collectPostSuccess or collectPostError. onDetail only opens the post and does not continue
     * the chain.
     */
    private void showBookDialog(RewordBookDto dto) {
        RewordBookDialog dialog = new RewordBookDialog();
        dialog.setRewordBookDto(dto);
        dialog.setOnBookListener(new RewordBookDialog.OnBookListener() {
            @Override
            public void onGet(String tid) {
                mCollectPostPresenter.collectPost(tid);
            }

            @Override
            public void onDetail(String tid) {
                PostDetailActivity.startActivity(mContext, Integer.parseInt(tid), 0, "", "");
            }

            @Override
            public void onCancel(String content) {
                mHomePresenter.getAnsweredQuestion(mQid);
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * The category question keeps its -1 number. A real question is renumbered from
     * mQuestionIndex, so index 0 shows as question 1 and index 2 as question 3.
     */
    private void showQuestionDialog(QuestionDto dto) {
        if (dto.getQuestionNum() != -1) {
            dto.setQuestionNumber(mQuestionIndex + 1);
        }
        QuestionDialog dialog = new QuestionDialog();
        dialog.setType(1);
        dialog.setOnAnswerListener(mOnAnswerListener);
        // Runs on every dismissal, including the dismiss() calls in mOnAnswerListener after each
        // answer. Once a question set id is known, it stores that id, an unfinished mark and
        // today's date (yyyy-MM-dd) in CacheHelper.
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
        dialog.showData(dto);
        dialog.show(getChildFragmentManager());
    }

    /**
     * One listener shared by every question dialog. It tells the category question from a real one
     * by the -1 number set in getQuestionClassifySuccess.
     */
    QuestionDialog.OnAnswerListener mOnAnswerListener = new QuestionDialog.OnAnswerListener() {
        @Override
        public void onAnswer(QuestionDialog dialog, QuestionDto question) {
            if (question.getQuestionNum() == -1) {
                dialog.dismiss();
                // Every selected option triggers its own getQuestions call and overwrites mCid.
                // With two selections, both requests are sent, and the last one wins for mCid and
                // for the cache.
                for (QuestionDto.AnswerBean answer : question.getAnswers()) {
                    if (answer.isSelect()) {
                        mCid = answer.getAnswerNum();
                        // The option number, "1" or "2", is passed both as the first argument and
                        // as the cid, since mCid was just set to it.
                        mHomePresenter.getQuestions(answer.getAnswerNum(), mCid);
                        Log.e("TAG", "cid   " + mCid);
                        CacheHelper.setHomeCid(mCid);
                    }
                }

            } else {
                List<String> questionList = new ArrayList<>();
                List<String> answerList = new ArrayList<>();
                // Submits once the last question is answered. With three questions, answers at
                // indexes 0 and 1 move on, and the answer at index 2 sends the whole set.
                if (mQuestionIndex >= mQuestions.size() - 1) {
                    // Gathers the answers of every question in the round, not only the current
                    // one, by reading the isSelect state held on each QuestionDto in mQuestions.
                    for (QuestionDto q : mQuestions) {
                        QLog.e("TAG", q.toString());
                        List<QuestionDto.AnswerBean> answers = q.getAnswers();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (QuestionDto.AnswerBean a : answers) {
                            if (a.isSelect()) {
                                QLog.e("TAG", q.getQuestion() + " 选择 " + a.getAnswer() + " 答案");
                                stringBuilder.append(a.getAnswerNum());
                                stringBuilder.append(",");
                            }
                        }
                        // Drops the trailing comma. Selections A and C build "A,C," which becomes
                        // "A,C"; a single B becomes "B"; no selection leaves an empty string.
                        if (stringBuilder.length() > 1) {
                            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                        }
                        // Keys and values stay index-aligned. For example, a question numbered 12
                        // adds the key answer[12] at the same position as its joined letters in
                        // answerList.
                        questionList.add("answer[" + q.getQuestionNum() + "]");
                        answerList.add(stringBuilder.toString());
                    }
                    mHomePresenter.answerQuestions(mQid, questionList, answerList);
                    dialog.dismiss();
                } else {
                    // Shows the next dialog before dismissing the current one. That dismissal
                    // still runs the caching listener of the dialog being closed.
                    mQuestionIndex++;
                    showQuestionDialog(mQuestions.get(mQuestionIndex));
                    dialog.dismiss();
                }
            }

        }
    };

    @Override
    protected boolean bindEvent() {
        return true;
    }

    /**
     * Handles three event keys. A user update refreshes from the UserInfo carried in the event and
     * is ignored if the data is anything else. Logout drops quiz progress and the cached qid. A
     * VIP info result refreshes from AccountInfoManager.
     */
    @Override
    protected void onEventComing(Event event) {
        super.onEventComing(event);
        if ("USER_INFO_UPDATE_RESULT".equals(event.getKey())) {
            if (event.getData() != null && event.getData() instanceof UserInfo) {
                updateUserInfo((UserInfo) event.getData());
            }
        } else if ("LOGOUT".equals(event.getKey())) {
            mQuestions.clear();
            CacheHelper.setQid("");
            mQid = "";
            mQuestionIndex = 0;
        } else if ("GET_VIP_INFO_SUCCESS".equals(event.getKey())) {
            updateUserInfo(AccountInfoManager.getInstance().getUserInfo());
        }
    }

    /**
     * VIP visibility comes from AccountInfoManager, not from the user argument, so the badges are
     * set even when user is null. In that case the avatar falls back to the bundled default
     * drawable.
     */
    private void updateUserInfo(UserInfo user) {
        mBinding.ivVip.setVisibility(AccountInfoManager.getInstance().isVip() ? View.VISIBLE : View.GONE);
        mBinding.tvVipLevel.setVisibility(AccountInfoManager.getInstance().isVip() ? View.VISIBLE : View.GONE);
        if (user == null) {
            ImageLoader.loadRoundImage(mContext, R.drawable.grzx_icn_tx, mBinding.face, 1000, new CenterCrop());
        } else {
            ImageLoader.loadRoundImage(mContext, user.getIcon(), mBinding.face, 1000, new CenterCrop());
        }
    }

    /**
     * Keeps the whole response for the tvChallenge click and shows its content text.
     */
    @Override
    public void loadRecommendSuccess(HomeRecommendDto response) {
        mRecommend = response;
        mBinding.tvChallenge.setText(response.getContent());
    }

    @Override
    public void loadRecommendError(String error) {

    }

    @Override
    public void signSuccess(SignResultDto response) {
    }

    @Override
    public void signError(String error) {
    }

    /**
     * Whether collecting succeeds or fails, the chain moves on to the answered question set.
     */
    @Override
    public void collectPostSuccess() {
        mHomePresenter.getAnsweredQuestion(mQid);
    }

    @Override
    public void collectPostError(int code, String message) {
        mHomePresenter.getAnsweredQuestion(mQid);
    }

    /**
     * Only the first reward book is offered. A null or empty list skips straight to the answered
     * question set.
     */
    @Override
    public void getRewordBookSuccess(List<RewordBookDto> response) {
        if (response == null || response.size() <= 0) {
            mHomePresenter.getAnsweredQuestion(mQid);
            return;
        }
        showBookDialog(response.get(0));
    }

    /**
     * Clears the question list but keeps mQid, so the answered-question request still carries the
     * current set id.
     */
    @Override
    public void getRewordBookError(String error) {
        mQuestions.clear();
        mHomePresenter.getAnsweredQuestion(mQid);
    }

    /**
     * Opens the filter dialog preset with the two current flags; confirming sends the new pair
     * back through filterBook.
     */
    @Override
    public void getFilterBookSuccess(boolean yq, boolean dm) {
        FilterDialog dialog = new FilterDialog();
        dialog.setYq(yq);
        dialog.setDm(dm);
        dialog.setOnFilterListener(new FilterDialog.OnFilterListener() {
            @Override
            public void onFilter(boolean yq, boolean dm) {
                mHomePresenter.filterBook(yq, dm);
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void getFilterBookError(String error) {
        showErrorToast(error);
    }

    /**
     * Ends the round. Quiz state and the cached qid are reset before the response is checked, so
     * an empty response also leaves no round in progress. The list of answered questions opens
     * only from the confirm dialog's negative button.
     */
    @Override
    public void getAnsweredQuestionSuccess(QuestionBean response) {
        mQuestions.clear();
        mQid = "";
        CacheHelper.setQid("");
        mQuestionIndex = 0;
        if (response == null || response.getQuestion() == null) {
            showErrorToast("获取题目失败");
        } else {
            DialogManager.showConfirmLookAnswerDialog(getFragmentManager(), new ConfirmDialog.OnNegativeClickListener() {
                @Override
                public void onNegativeClick(ConfirmDialog dialog, View v) {
                    QuestionsActivity.start(mContext, (ArrayList<QuestionBean.QuestionBeanX>) response.getQuestion());
                }
            });


        }
    }

    /**
     * Shows the error and drops the round the same way a success does, so a new challenge starts
     * from scratch.
     */
    @Override
    public void getAnsweredQuestionError(String error) {
        showErrorToast(error);
        mQuestions.clear();
        CacheHelper.setQid("");
        mQid = "";
        mQuestionIndex = 0;
    }

    /**
     * Converts the server set into QuestionDto objects. Each question with answers gets four
     * unselected options labelled A to D, and questions without answers are skipped. The fourth
     * QuestionDto argument is true exactly when getAnswernum() returns 1. The first dialog opens
     * only if at least one question survives.
     */
    @Override
    public void getQuestionsSuccess(QuestionBean response) {
        // The previous round is dropped even when the response turns out to be empty.
        mQuestions.clear();
        mQuestionIndex = 0;
        if (response == null || response.getQuestion() == null) {
            showErrorToast("获取题目失败");
            return;
        }
        mQid = response.getQid();
        for (QuestionBean.QuestionBeanX dto : response.getQuestion()) {
            QuestionBean.QuestionBeanX.AnswersBean answerDto = dto.getAnswers();
            if (answerDto == null) {
                continue;
            }
            List<QuestionDto.AnswerBean> answers = new ArrayList<>();
            answers.add(new QuestionDto.AnswerBean(false, answerDto.getA(), "A"));
            answers.add(new QuestionDto.AnswerBean(false, answerDto.getB(), "B"));
            answers.add(new QuestionDto.AnswerBean(false, answerDto.getC(), "C"));
            answers.add(new QuestionDto.AnswerBean(false, answerDto.getD(), "D"));
            QuestionDto question = new QuestionDto(dto.getId(), dto.getQ(), answers, dto.getAnswernum() == 1);
            mQuestions.add(question);
        }
        if (mQuestions.size() > 0) {
            showQuestionDialog(mQuestions.get(mQuestionIndex));
        }
    }

    @Override
    public void getQuestionsError(String error) {
        showErrorToast(error);
    }


    @Override
    public void getTaskSuccess(HomeTaskListDto HomeTaskListDto) {
        showTaskDialog(HomeTaskListDto);
    }

    /**
     * At least two categories are needed because only the first two are offered, labelled "1" and
     * "2"; a list of zero or one entries ends in an error toast. The question gets number -1 so
     * that mOnAnswerListener treats it as the category choice.
     */
    @Override
    public void getQuestionClassifySuccess(List<QuestionClassifyBean> list) {
        if (list == null || list.size() <= 1) {
            showErrorToast("获取题目失败");
            return;
        }
        List<QuestionDto.AnswerBean> answers = new ArrayList<>();
        answers.add(new QuestionDto.AnswerBean(false, list.get(0).getCname(), "1"));
        answers.add(new QuestionDto.AnswerBean(false, list.get(1).getCname(), "2"));
        QuestionDto question = new QuestionDto(-1, "你最喜欢什么类型的小说呢？什么类型的呢？", answers, true);
        showQuestionDialog(question);
    }

    @Override
    public void getQuestionClassifyError(String error) {
        showErrorToast(error);
    }

    /**
     * A non-null result posts CHECK_UPDATE_LEVEL and opens the answer dialog with its content,
     * which in turn requests the reward book. A null result stops the chain with an error toast.
     */
    @Override
    public void answerQuestionsSuccess(AnsweredDto response) {
        if (response != null) {
            showSuccessToast("答题成功");
            Log.e("TAG", "答题成功");
            EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
            showAnswerDialog(response.getContent());
        } else {
            showErrorToast("答题失败");
            Log.e("TAG", "答题失败");
        }
    }

    @Override
    public void answerQuestionsError(String error) {
        showErrorToast(error);
        Log.e("TAG", "答题失败" + error);
    }

    /**
     * Confirming the task posts a START_TASK request. The task id and user id come from the
     * response passed to this method, not from the listener's data argument.
     */
    private void showTaskDialog(HomeTaskListDto response) {
        TaskDialog dialog = new TaskDialog();
        dialog.setData(response);
        dialog.setOnTaskListener(new TaskDialog.OnTaskListener() {
            @Override
            public void onTask(HomeTaskListDto data) {
                Map<String, String> options = new HashMap<>();
                options.put("id", response.getId());
                options.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
                NetworkUtils.post(this, Common.START_TASK, options, String.class, new GsonHttpConnection.OnResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The answer's data is the job id the post carries; requestCode 0 brings
                        // it back to onActivityResult as "taskId".
                        ARouter.getInstance().build("/section/PublishInvitationActivity2")
                                .withInt("EXTRA_FID", NumberUtils.toInt(response.getFactor().getFid()))
                                .withString("taskId", JsonUtil.getBean(result, JsonObject.class).get("data").getAsString())
                                .withBoolean("EXTRA_RESULT", true)
                                .navigation(getActivity(), 0);
                    }

                    // If the start request fails, only the server message is shown and no screen
                    // is opened.
                    @Override
                    public void onFail(int errcode, String errmsg) {
                        showErrorToast(errmsg);
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Only result code 1 on request code 0 (the code used to open the publishing screen from the
     * task dialog) completes the job, using the task id carried back in the result Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 0) {
            finishJob(data.getStringExtra("taskId"));
        }
    }

    /**
     * Posts the second step of the job with the task id, user id and session id. Success shows a
     * toast and posts CHECK_UPDATE_LEVEL, as a successful quiz submission does; failure shows the
     * server message.
     */
    private void finishJob(String taskId) {
        Map<String, String> options = new HashMap<>();
        options.put("job", "gain");
        options.put("step", "2");
        options.put("id", taskId);
        options.put("uid", AccountInfoManager.getInstance().getCurrentAccountUId());
        options.put("sessionid", AccountInfoManager.getInstance().getCurrentAccountSessionId());
        NetworkUtils.post(this, Common.APPLY_JOB, options, String.class, new GsonHttpConnection.OnResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                showSuccessToast("完成任务成功");
                EventManager.post(new Event("CHECK_UPDATE_LEVEL"));
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                showErrorToast(errmsg);
            }
        });
    }
}
