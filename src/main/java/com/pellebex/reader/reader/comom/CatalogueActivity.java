/*
 * Hosts a two-tab screen, catalogue and bookmarks, for a book being read; one of three start
 * overloads launches it for a result with request code 1. Each overload stores an int "operate"
 * mode. init reads that mode, and the matching deal method builds a CatalogueFragment and a
 * BookMarkFragment with the arguments the mode needs, keeping them in mFragments at indices 0 and
 * 1. The radio group swaps between those two indices in fl_content, and the fragments finish this
 * activity with the picked item as its result.
 */
package com.pellebex.reader.reader.comom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.ActivityCatalogueBinding;
import com.pellebex.reader.reader.bean.Article;
import com.pellebex.reader.reader.bean.Catalogues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatalogueActivity extends BaseActivity<ActivityCatalogueBinding> {

    /**
     * Values of the int "operate" extra. The fragments get the string modes "online" or "offline"
     * instead, or no mode at all in the tid mode.
     */
    private static final int OPERATE_FILE_ONLINE = 0;
    private static final int OPERATE_FEMALE_ONLINE = 1;
    private static final int OPERATE_FILE_OFFLINE = 2;
    private String mTid;
    private int mOperate, mCurrPosition;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<BookMark> mBookMarks = new ArrayList<>();
    private List<Catalogues> mCatalogues = new ArrayList<>();
    private List<Article> mArticles = new ArrayList<>();
    private String mChapterName;
    List<Chapter> mChapters;

    /**
     * Online file mode: the catalogue and bookmark lists are cast to Serializable, so the lists
     * passed in must implement it, as ArrayList does.
     */
    public static void start(Activity context, List<Catalogues> catalogues, List<BookMark> bookMarks, int currPosition) {
        Intent intent1 = new Intent(context, CatalogueActivity.class);
        Bundle bundle = new Bundle();
        intent1.putExtra("operate", OPERATE_FILE_ONLINE);
        bundle.putSerializable("catalogues", (Serializable) catalogues);
        bundle.putSerializable("bookmarks", (Serializable) bookMarks);
        bundle.putInt("mCurrPosition", currPosition);
        intent1.putExtras(bundle);
        context.startActivityForResult(intent1, 1);
    }

    /**
     * Sends OPERATE_FEMALE_ONLINE; tid and chapterName travel as plain extras
     * and the bundle is empty.
     */
    public static void start(Activity context, String tid, String chapterName) {
        Intent intent1 = new Intent(context, CatalogueActivity.class);
        Bundle bundle = new Bundle();
        intent1.putExtra("operate", OPERATE_FEMALE_ONLINE);
        intent1.putExtra("tid", tid);
        intent1.putExtra("chapterName", chapterName);
        intent1.putExtras(bundle);
        context.startActivityForResult(intent1, 1);
    }

    /**
     * Offline mode: the chapters, book name and current position travel in the bundle.
     */
    public static void start(Activity context, List<Chapter> chapters, String bookName, int currPosition) {
        Intent intent1 = new Intent(context, CatalogueActivity.class);
        Bundle bundle = new Bundle();
        intent1.putExtra("operate", OPERATE_FILE_OFFLINE);
        bundle.putSerializable("chapters", (Serializable) chapters);
        bundle.putSerializable("bookName", bookName);
        bundle.putInt("mCurrPosition", currPosition);
        intent1.putExtras(bundle);
        context.startActivityForResult(intent1, 1);
    }

    @Override
    protected Class<ActivityCatalogueBinding> getBindingClass() {
        return ActivityCatalogueBinding.class;
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.rlHead;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_catalogue;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra means online file mode; an unknown value matches no case, and no
        // fragment is shown.
        mOperate = getIntent().getIntExtra("operate", OPERATE_FILE_ONLINE);

        switch (mOperate) {
            case OPERATE_FILE_ONLINE:
                dealFileOnline();
                break;
            case OPERATE_FEMALE_ONLINE:
                dealFemale();
                break;
            case OPERATE_FILE_OFFLINE:
                dealFileOffline();
                break;
        }
    }

    private void dealFileOffline() {
        mCurrPosition = getIntent().getIntExtra("mCurrPosition", 0);
        String bookName = getIntent().getStringExtra("bookName");

        Bundle bundle1 = new Bundle();
        // Chapters are reloaded from the database by book name; the list passed to start is not
        // read.
        bundle1.putSerializable("chapters", DBHelper.getInstance().getChapters(bookName));
        bundle1.putInt("mCurrPosition", mCurrPosition);
        bundle1.putString("operate", "offline");
        // The bookmark tab gets only the name and the mode, and BookMarkFragment queries its
        // offline marks itself.
        Bundle bundle2 = new Bundle();
        bundle2.putString("bookName", bookName);
        bundle2.putString("operate", "offline");
        CatalogueFragment catalogueFragment = new CatalogueFragment();
        catalogueFragment.setArguments(bundle1);
        mFragments.add(catalogueFragment);

        BookMarkFragment bookMarkFragment = new BookMarkFragment();
        bookMarkFragment.setArguments(bundle2);

        mFragments.add(bookMarkFragment);
        // Tab 0 goes on screen, and the check marks its radio button to match.
        setFragment(0);
        mBinding.rgTab.check(R.id.rb_catalogue);
    }

    private void dealFemale() {
        mTid = getIntent().getStringExtra("tid");
        mChapterName = getIntent().getStringExtra("chapterName");
        // An empty or missing tid leaves mFragments empty, so nothing is shown.
        if (!TextUtils.isEmpty(mTid)) {
            getData();
        }
    }

    private void getData() {
        // Both fragments share this bundle, which holds only tid and no "operate" key, so
        // BookMarkFragment reads operate as "" and builds no list. The catalogue radio button is
        // not checked in this mode.
        Bundle bundle = new Bundle();
        bundle.putString("tid", mTid);
        CatalogueFragment catalogueFragment = new CatalogueFragment();
        catalogueFragment.setArguments(bundle);
        mFragments.add(catalogueFragment);

        BookMarkFragment bookMarkFragment = new BookMarkFragment();
        bookMarkFragment.setArguments(bundle);
        mFragments.add(bookMarkFragment);
        setFragment(0);
    }

    private void dealFileOnline() {
        // putExtras copied the bundle's entries into the intent, so they come back through the
        // get...Extra calls.
        mCatalogues = (List<Catalogues>) getIntent().getSerializableExtra("catalogues");
        mBookMarks = (List<BookMark>) getIntent().getSerializableExtra("bookmarks");
        mCurrPosition = getIntent().getIntExtra("mCurrPosition", 0);

        Bundle bundle1 = new Bundle();
        bundle1.putString("operate", "online");
        bundle1.putInt("mCurrPosition", mCurrPosition);
        bundle1.putSerializable("catalogues", (Serializable) mCatalogues);
        bundle1.putInt("mCurrPosition", mCurrPosition);

        Bundle bundle2 = new Bundle();
        // The bookmark tab gets the list itself plus "online", so it shows the list without a
        // database query.
        bundle2.putSerializable("bookmarks", (Serializable) mBookMarks);
        CatalogueFragment catalogueFragment = new CatalogueFragment();
        bundle2.putString("operate", "online");
        catalogueFragment.setArguments(bundle1);
        mFragments.add(catalogueFragment);

        BookMarkFragment bookMarkFragment = new BookMarkFragment();
        bookMarkFragment.setArguments(bundle2);

        mFragments.add(bookMarkFragment);
        setFragment(0);
        mBinding.rgTab.check(R.id.rb_catalogue);
    }

    @Override
    public void initListener() {
        // The bookmark button maps to index 1 and the catalogue button to index 0; other ids
        // change nothing.
        mBinding.rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mBinding.rbBookMark.getId()) {
                    setFragment(1);
                } else if (checkedId == mBinding.rbCatalogue.getId()) {
                    setFragment(0);
                }
            }
        });
        mBinding.ivBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    private void setFragment(int position) {
        // replace removes the fragment shown before. Switching back re-adds it, so its
        // onViewCreated runs again and rebuilds its adapter from the same arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragments.get(position)).commit();
    }
}
