/*
 * Shows a book's table of contents in a list and hands the user's choice back to the hosting
 * activity as its result. The "operate" argument picks the mode. "offline" lists Chapter rows
 * through ChapterAdapter, and "online" lists Catalogues through CataloguesAdapter. Any other value
 * attaches no adapter. A tap sets RESULT_OK, with the position in offline mode or the Catalogues
 * object and its index in online mode, then finishes the activity. A "CHAPTER_FINISH" event
 * reloads the chapters from the database by book name, and a tip view stays visible while neither
 * list has entries.
 */
package com.pellebex.reader.reader.comom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.mvp.base.view.BaseFragment;
import com.cybetix.mvp.event.Event;
import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.FragmentCatalogueBinding;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.reader.reader.bean.Catalogues;
import com.pellebex.reader.reader.offline.ChapterAdapter;
import com.pellebex.reader.reader.online.CataloguesAdapter;

import java.util.ArrayList;
import java.util.List;

public class CatalogueFragment extends BaseFragment<FragmentCatalogueBinding> {
    private static final String TAG = CatalogueFragment.class.getSimpleName();
    private View mRootView;
    List<Chapter> mChapters;
    private List<Article> mArticles = new ArrayList<>();
    private String mTid;
    private List<Catalogues> mData = new ArrayList<>();
    private CataloguesAdapter mCataloguesAdapter;
    private List<Catalogues> mCatalogues;
    /**
     * Offline mode reads this as 1-based and online mode as 0-based. With 5, offline highlights
     * and scrolls to item 4, while online uses item 5.
     */
    private int mCurrPosition;
    private String mOperate;
    private ChapterAdapter mChapterAdapter;

    private boolean mFemale;


    @Override
    public void onResume() {
        super.onResume();
        // The tip is shown while neither the online catalogue nor the offline chapters have
        // entries.
        if (mCatalogues != null && mCatalogues.size() > 0 || mChapters != null && mChapters.size() > 0) {
            mBinding.tvTip.setVisibility(View.GONE);
        } else {
            mBinding.tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        super.init(savedInstanceState, arguments);
        // The empty defaults keep mOperate non-null, which the string switch in initView needs. A
        // missing "operate" key falls through to the default branch.
        mTid = arguments.getString("tid", "");
        mOperate = arguments.getString("operate", "");
        mCurrPosition = arguments.getInt("mCurrPosition", 0);
        // Either list is null when its key is absent, which is why onResume and dealOffline check
        // for null.
        mChapters = (List<Chapter>) arguments.getSerializable("chapters");
        mCatalogues = (List<Catalogues>) arguments.getSerializable("catalogues");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected Class<FragmentCatalogueBinding> getBindingClass() {
        return FragmentCatalogueBinding.class;
    }


    @Override
    protected void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        switch (mOperate) {
            case "offline":
                dealOffline();
                break;
            case "online":
                dealOnline();
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(mTid)) {
            mFemale = true;
        }

    }

    private void dealOffline() {
        if (mChapters == null) {
            return;
        }
        mChapterAdapter = new ChapterAdapter(getContext());
        // Converts the 1-based position to an adapter index, so position 1 selects item 0.
        mChapterAdapter.setCurrentChapter(mCurrPosition - 1);
        mBinding.recyclerView.setAdapter(mChapterAdapter);
        // The adapter is attached before its data is added, and the same index is used for the
        // scroll below.
        mChapterAdapter.addData(mChapters);
        mBinding.tvTip.setVisibility(View.GONE);
        mBinding.recyclerView.scrollToPosition(mCurrPosition - 1);
        // Called here because initListener only wires clicks once mChapterAdapter exists, which
        // happens only in this method.
        initListener();
    }

    private void dealOnline() {
        mCataloguesAdapter = new CataloguesAdapter(getContext(), mCatalogues, new CataloguesAdapter.CatalogueListener() {
            @Override
            public void onSelect(Catalogues catalogues, int index) {
                mCataloguesAdapter.setPosition(mCurrPosition);
                mCataloguesAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the picked entry under "catalogue" and its list index under
                // "index" from the result intent.
                bundle.putSerializable("catalogue", catalogues);
                intent.putExtra("index", index);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mCataloguesAdapter.setPosition(mCurrPosition);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mCataloguesAdapter);

        mBinding.recyclerView.scrollToPosition(mCurrPosition);
        // The tip is only hidden here. An empty or null catalogue leaves it as onResume set it.
        if (mCatalogues != null && mCatalogues.size() > 0) {
            mBinding.tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        if (mChapterAdapter != null) {
            // Offline mode returns only the tapped adapter position, under "position". The caller
            // must map it back to a chapter.
            mChapterAdapter.setOnItemClickListener((position, chapters) -> {
                mChapterAdapter.setCurrentChapter(mCurrPosition);
                mChapterAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("position", position);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            });
        }

    }
    @Override
    protected boolean bindEvent() {
        return true;
    }

    @Override
    public void onEventComing(Event event) {
        QLog.e(TAG,"onEvent");
        String key = event.getKey();
        switch (key) {
            case "CHAPTER_FINISH":
                QLog.e(TAG,"CHAPTER_FINISH");
                // The event data is expected to be the book name as a String, used to query the
                // chapters again.
                String bookName = (String) event.getData();
                mChapters = DBHelper.getInstance().getChapters(bookName);
                QLog.e(TAG,"CHAPTER_FINISH   "+mChapters.size());
                // Relies on dealOffline having created mChapterAdapter, which only happens in
                // offline mode with a non-null initial chapter list.
                mChapterAdapter.addData(mChapters);
                if (mChapters != null && mChapters.size() > 0) {
                    mBinding.tvTip.setVisibility(View.GONE);
                } else {
                    // When the reload gives no chapters, the tip switches to a "no table of
                    // contents" message instead of hiding.
                    mBinding.tvTip.setText("该书籍没有目录");
                    mBinding.tvTip.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }
}
