/*
 * Binds a post detail page into two row kinds: a detail row drawn from an InvitationDetailDto and
 * a comment row drawn from the adapter's public fields. Callers fill commentList, tieziLikedatas,
 * totalComent, pageHint, isShowReadBtn and bookName, then rebind, and setData recomputes
 * commentHeadPosition on each call. Clicks are forwarded to OnTieZiDetailListener, the article
 * listener and ClickCallBack. The page buttons first change mPage and ask ReviewLoadListener to
 * scroll to the comment row, then notify ClickCallBack, which can read the new page from
 * getPage().
 */
package com.pellebex.invitation.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.moduleutils.utils.TimeUtils;
import com.cybetix.mvp.base.adapter.BaseMultipleAdapter;
import com.cybetix.mvp.base.adapter.ViewHolder;
import com.cybetix.mvp.base.adapter.base.MultipleDto;
import com.cybetix.mvp.base.view.SingleListener;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.common.model.auth.AccountInfoManager;
import com.pellebex.invitation.R;
import com.pellebex.invitation.databinding.ItemTieziCommentBinding;
import com.pellebex.invitation.databinding.ItemTieziDetailBinding;
import com.pellebex.invitation.model.dto.BookItem;
import com.pellebex.invitation.model.dto.InvitationDetailDto;
import com.pellebex.invitation.model.dto.InvitationDto;
import com.pellebex.invitation.model.dto.TieziOtherLikeDto;
import com.pellebex.reader.reader.bean.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情列表。类型 1：帖子本身（InvitationDetailDto：作者、正文、连载章节、附件、点赞/收藏/书单等按钮）；
 * 类型 4：回复区（“他们也喜欢”、回复数、当前页的回复 commentList、翻页）。
 * 回复区只加一次，commentHeadPosition 为它的位置，没有时为 -1。
 */
public class TieziDetailAdapter extends BaseMultipleAdapter<MultipleDto> {
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_COMMENT = 4;

    /**
     * Index of the first TYPE_COMMENT item in mData, or -1; recomputed on every setData and used
     * by toPage for scrolling.
     */
    public int commentHeadPosition = -1;
    /**
     * 当前页的回复
     */
    public final List<InvitationDto> commentList = new ArrayList<>();
    /**
     * Users shown in the like strip of the comment row; the strip hides when this is empty.
     */
    public final List<TieziOtherLikeDto> tieziLikedatas = new ArrayList<>();
    /**
     * Reply count; zero or less shows the no-comment text instead of a number.
     */
    public int totalComent;
    /**
     * "当前页/总页数"
     */
    public String pageHint;
    /**
     * The read-book button shows only when this is true and bookName is non-empty.
     */
    public boolean isShowReadBtn;
    public String bookName;

    /**
     * When non-empty, replaces the post subject as the detail title.
     */
    private String mTitle;
    /**
     * Chapters are drawn only when this is true and the post has at least one.
     */
    private boolean mShowArticle;
    /**
     * Current comment page, starting at 1; only the page buttons change it, and setData does not
     * reset it.
     */
    private int mPage = 1;
    /**
     * All four listeners are optional; every use checks for null, so a click with no listener set
     * does nothing.
     */
    private OnItemClickListener<Article> mArticleItemClickListener;
    private ClickCallBack mClickCallBack;
    private OnTieZiDetailListener mOnTieZiDetailListener;
    private ReviewLoadListener mReviewLoadListener;

    public TieziDetailAdapter(Context context, Object tag) {
        super(context, tag);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setShowArticle(boolean showArticle) {
        mShowArticle = showArticle;
    }

    /**
     * 回复区当前显示的页码（从 1 开始）
     */
    public int getPage() {
        return mPage;
    }

    public void setArticleItemClickListener(OnItemClickListener<Article> listener) {
        mArticleItemClickListener = listener;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    public void setOnTieZiDetailListener(OnTieZiDetailListener listener) {
        mOnTieZiDetailListener = listener;
    }

    public void setReviewLoadListener(ReviewLoadListener listener) {
        mReviewLoadListener = listener;
    }

    /**
     * After the base update, scans from the start and stops at the first comment item; e.g. items
     * [detail, comment] give 1, and a list with no comment item leaves -1.
     */
    @Override
    public void setData(MultipleDto item, boolean refresh) {
        super.setData(item, refresh);
        commentHeadPosition = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMultipleType() == TYPE_COMMENT) {
                commentHeadPosition = i;
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the item type, 1 or 4, so ids stay distinct only while each type appears at
        // most once.
        return getItem(position).getMultipleType();
    }

    @Override
    protected ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_COMMENT gets the detail layout.
        if (viewType == TYPE_COMMENT) {
            return new ViewHolder<>(ItemTieziCommentBinding.bind(getItemView(parent, R.layout.item_tiezi_comment)));
        }
        return new ViewHolder<>(ItemTieziDetailBinding.bind(getItemView(parent, R.layout.item_tiezi_detail)));
    }

    @Override
    protected void bindData(ViewHolder holder, int position, List<Object> payloads) {
        // A non-comment row is bound only when its item really is an InvitationDetailDto; other
        // items are left unbound.
        if (holder.getItemViewType() == TYPE_COMMENT) {
            bindComment((ViewHolder<ItemTieziCommentBinding>) holder);
        } else if (getItem(position) instanceof InvitationDetailDto) {
            bindDetail((ViewHolder<ItemTieziDetailBinding>) holder, (InvitationDetailDto) getItem(position));
        }
    }

    private void bindDetail(ViewHolder<ItemTieziDetailBinding> holder, InvitationDetailDto detail) {
        ItemTieziDetailBinding b = holder.mBinding;
        final InvitationDto tiezi = detail.getInvitation();
        // With no invitation, the method returns before touching any view or listener.
        if (tiezi == null) {
            return;
        }
        b.tvTitle.setText(TextUtils.isEmpty(mTitle) ? tiezi.getSubject() : mTitle);
        b.tvAuthor.setText(tiezi.getAuthor());
        b.tvTime.setText(TimeUtils.subTime(tiezi.getPostdate()));
        ImageLoader.loadRoundImage(mContext, tiezi.getFace(), b.ivFace, 300);
        // Content is HTML; null or empty content yields an empty string instead of being parsed.
        b.tvContent.setText(TextUtils.isEmpty(tiezi.getContent()) ? "" : Html.fromHtml(tiezi.getContent()));

        // 自己的帖子不显示关注按钮
        boolean self = TextUtils.equals(tiezi.getAuthorid(), AccountInfoManager.getInstance().getCurrentAccountUId());
        b.btnFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        // Only the string "1" counts as followed; any other value, null included, shows the follow
        // label.
        final boolean followed = "1".equals(tiezi.getAttention());
        b.btnFollow.setText(followed ? R.string.invitation_followed : R.string.invitation_follow);
        // followed is captured at bind time, so a click chooses follow or unfollow from the state
        // shown until the row is bound again.
        b.btnFollow.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener == null) {
                    return;
                }
                if (followed) {
                    mOnTieZiDetailListener.onUnFollow();
                } else {
                    mOnTieZiDetailListener.onFollow();
                }
            }
        });

        bindArticles(b, tiezi);

        final InvitationDto.DownattachBean attach = tiezi.getDownattach();
        // The attachment block hides when there is no attachment, but the download and online-read
        // listeners are set either way.
        b.llAttach.setVisibility(attach == null ? View.GONE : View.VISIBLE);
        if (attach != null) {
            b.tvAttachName.setText(attach.getName());
        }
        b.tvDownload.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onPrepareDownLoad();
                }
            }
        });
        b.tvOnlineRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onOnLineRead();
                }
            }
        });

        // 书名按钮：书名和帖子分别请求，谁先到都在点击时补上书名
        boolean showRead = isShowReadBtn && !TextUtils.isEmpty(bookName);
        b.tvReadBook.setVisibility(showRead ? View.VISIBLE : View.GONE);
        b.tvReadBook.setText(mContext.getString(R.string.invitation_read_book, bookName));
        b.tvReadBook.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Fills the post's book name from the adapter field only when the post has none,
                // so a name already on the post wins.
                if (TextUtils.isEmpty(tiezi.getBookName())) {
                    tiezi.setBookName(bookName);
                }
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onOnRead(tiezi);
                }
            }
        });

        final String cateName = detail.getRead_category();
        // Shown only when the detail has a read category; that name is both the label and the
        // argument to onWebRead.
        b.tvWebRead.setVisibility(TextUtils.isEmpty(cateName) ? View.GONE : View.VISIBLE);
        b.tvWebRead.setText(mContext.getString(R.string.invitation_web_read, cateName));
        b.tvWebRead.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onWebRead(tiezi, cateName);
                }
            }
        });

        // Hidden for VIP accounts and shown to everyone else.
        b.tvJumpAd.setVisibility(AccountInfoManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
        b.tvJumpAd.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onJumpAd();
                }
            }
        });

        // dig arrives as a string and goes through NumberUtils.toInt before it is formatted into
        // the count label.
        b.tvDig.setText(mContext.getString(R.string.invitation_dig, NumberUtils.toInt(tiezi.getDig())));
        b.tvDig.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onDoLike();
                }
            }
        });
        b.tvCollect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onDoCollect();
                }
            }
        });
        b.tvAddBookList.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (mOnTieZiDetailListener != null) {
                    mOnTieZiDetailListener.onAddBookList();
                }
            }
        });
    }

    /**
     * 连载章节：第一行是书名，中间是章节，最后一行进入全部章节
     */
    private void bindArticles(ItemTieziDetailBinding b, InvitationDto tiezi) {
        // Rows are rebuilt on every bind, so clearing first stops a reused holder from stacking
        // duplicate chapters.
        b.llArticle.removeAllViews();
        List<Article> chapters = tiezi.getArticles();
        if (!mShowArticle || chapters == null || chapters.isEmpty()) {
            b.llArticle.setVisibility(View.GONE);
            return;
        }
        b.llArticle.setVisibility(View.VISIBLE);
        final List<Article> articles = new ArrayList<>();
        // Position 0 is a title row from the post subject and the last is the all-chapters row;
        // with 3 chapters the list holds 5, chapters at 1 to 3 and all-chapters at 4.
        articles.add(new Article(tiezi.getSubject()));
        articles.addAll(chapters);
        articles.add(new Article(mContext.getString(R.string.invitation_all_chapters)));
        for (int i = 0; i < articles.size(); i++) {
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tiezi_article, b.llArticle, false);
            row.setText(articles.get(i).getSubject());
            // Copied into a final local so each row's listener reports its own index.
            final int position = i;
            row.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    if (mArticleItemClickListener != null) {
                        // The whole list goes out, title and all-chapters rows included, so the
                        // listener tells them apart by position.
                        mArticleItemClickListener.onItemClicked(articles, position);
                    }
                }
            });
            b.llArticle.addView(row);
        }
    }

    private void bindComment(ViewHolder<ItemTieziCommentBinding> holder) {
        final ItemTieziCommentBinding b = holder.mBinding;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        b.llLike.setVisibility(tieziLikedatas.isEmpty() ? View.GONE : View.VISIBLE);
        // Cleared before refilling so a rebind does not repeat users.
        b.llLikeUsers.removeAllViews();
        for (final TieziOtherLikeDto user : tieziLikedatas) {
            View row = inflater.inflate(R.layout.item_tiezi_like_user, b.llLikeUsers, false);
            ImageLoader.loadRoundImage(mContext, user.getFace(), row.findViewById(R.id.iv_like_face), 300);
            ((TextView) row.findViewById(R.id.tv_like_name)).setText(user.getUsername());
            TextView follow = row.findViewById(R.id.tv_like_follow);
            final boolean followed = "1".equals(user.getAttention());
            follow.setText(followed ? R.string.invitation_followed : R.string.invitation_follow);
            // The follow label hides on the current user's own entry.
            follow.setVisibility(TextUtils.equals(user.getUserId(), AccountInfoManager.getInstance().getCurrentAccountUId())
                    ? View.GONE : View.VISIBLE);
            follow.setOnClickListener(new SingleListener() {
                @Override
                public void onSingleClick(View v) {
                    if (mOnTieZiDetailListener == null) {
                        return;
                    }
                    // Like the detail row, the choice comes from the attention value captured at
                    // bind time.
                    if (followed) {
                        mOnTieZiDetailListener.onChildUnFollow(user);
                    } else {
                        mOnTieZiDetailListener.onChildFollow(user);
                    }
                }
            });
            b.llLikeUsers.addView(row);
        }

        // e.g. totalComent 12 shows the formatted count, while 0 shows the no-comment text.
        b.tvCommentCount.setText(totalComent > 0 ? mContext.getString(R.string.invitation_comment_count, totalComent)
                : mContext.getString(R.string.invitation_no_comment));
        // Replies are rebuilt from commentList on each bind; the adapter itself never changes that
        // list.
        b.llComments.removeAllViews();
        for (InvitationDto reply : commentList) {
            View row = inflater.inflate(R.layout.item_tiezi_reply, b.llComments, false);
            ImageLoader.loadRoundImage(mContext, reply.getFace(), row.findViewById(R.id.iv_reply_face), 300);
            ((TextView) row.findViewById(R.id.tv_reply_author)).setText(reply.getAuthor());
            ((TextView) row.findViewById(R.id.tv_reply_lou)).setText(mContext.getString(R.string.invitation_lou, reply.getLou()));
            ((TextView) row.findViewById(R.id.tv_reply_time)).setText(TimeUtils.subTime(reply.getPostdate()));
            ((TextView) row.findViewById(R.id.tv_reply_content)).setText(
                    TextUtils.isEmpty(reply.getContent()) ? "" : Html.fromHtml(reply.getContent()));
            b.llComments.addView(row);
        }

        // Computed from pageHint at bind time and captured by the listeners, so a new pageHint
        // takes effect only after a rebind.
        final int totalPage = totalPage();
        // The page bar shows only when there is more than one page.
        b.llPage.setVisibility(totalPage > 1 ? View.VISIBLE : View.GONE);
        b.tvPage.setText(pageHint);
        b.tvPrePage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // On page 1 the click does nothing and no callback fires.
                if (mPage > 1) {
                    // mPage changes before the callback, so getPage() already returns the new page
                    // inside onPrePage.
                    toPage(mPage - 1);
                    if (mClickCallBack != null) {
                        mClickCallBack.onPrePage();
                    }
                }
            }
        });
        b.tvNextPage.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // e.g. with pageHint "2/5" and mPage 2 the click moves to 3; on page 5 nothing
                // happens.
                if (mPage < totalPage) {
                    toPage(mPage + 1);
                    if (mClickCallBack != null) {
                        mClickCallBack.onNextPage();
                    }
                }
            }
        });
        b.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                String page = b.etPage.getText().toString().trim();
                // The typed text is trimmed and parsed; a value outside 1 to totalPage is ignored,
                // e.g. "7" with 5 pages does nothing.
                int target = NumberUtils.toInt(page);
                if (target >= 1 && target <= totalPage) {
                    toPage(target);
                    if (mClickCallBack != null) {
                        // The callback receives the trimmed text, and getPage() already holds the
                        // same number.
                        mClickCallBack.onConfrim(page);
                    }
                }
            }
        });
    }

    /**
     * Only records the page and, when a comment row exists, asks for a scroll to it; loading the
     * replies is left to ClickCallBack.
     */
    private void toPage(int page) {
        mPage = page;
        if (mReviewLoadListener != null && commentHeadPosition >= 0) {
            mReviewLoadListener.needScrollHolder(commentHeadPosition);
        }
    }

    /**
     * Takes the number after the first slash of pageHint, e.g. "3/12" gives 12; a null hint or one
     * without a slash counts as one page.
     */
    private int totalPage() {
        if (pageHint == null || !pageHint.contains("/")) {
            return 1;
        }
        return NumberUtils.toInt(pageHint.substring(pageHint.indexOf('/') + 1));
    }

    /**
     * 回复区翻页：页码已记在 getPage()
     */
    public interface ClickCallBack {
        void onPrePage();

        void onNextPage();

        void onConfrim(String page);
    }

    /**
     * Actions from the detail row and the like strip; the adapter only forwards the clicks and
     * changes none of its own state for them.
     */
    public interface OnTieZiDetailListener {
        void onFollow();

        void onUnFollow();

        void onChildFollow(TieziOtherLikeDto dto);

        void onChildUnFollow(TieziOtherLikeDto dto);

        void onLike(BookItem bookItem);

        void onOnLineRead();

        void onPrepareDownLoad();

        void onAddBookList();

        void onDoCollect();

        void onDoLike();

        void onJumpAd();

        void onWebRead(InvitationDto invitation, String cateName);

        void onOnRead(InvitationDto dto);
    }

    /**
     * Told the comment row's adapter position whenever the page changes, so the host can scroll it
     * into view.
     */
    public interface ReviewLoadListener {
        void needScrollHolder(int position);
    }
}
