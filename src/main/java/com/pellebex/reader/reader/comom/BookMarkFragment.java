/*
 * Lists a book's bookmarks and, on a tap, returns the chosen one to the host activity as its
 * result and finishes it. The "operate" argument picks the source: "online" shows the BookMark
 * list passed in the arguments, and "offline" loads BookMarks from the database by book name.
 * onViewCreated reads the arguments before init builds the matching adapter. Either result intent
 * also carries is_marks=true.
 */
package com.pellebex.reader.reader.comom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.mvp.base.view.BaseFragment;
import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.BookMarks;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.databinding.FragmentCatalogueBinding;
import com.pellebex.reader.adapter.BaseRecyclerAdapter;
import com.pellebex.reader.adapter.BookMarksAdapter;
import com.pellebex.reader.adapter.RecyclerHolder;
import com.pellebex.reader.reader.online.BookMarkAdapter;
import com.pellebex.reader.reader.online.BookMarkSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BookMarkFragment extends BaseFragment<FragmentCatalogueBinding> {

    private static final String TAG = BookMarkFragment.class.getSimpleName();

    private BookMarkAdapter mBookMarkAdapter;
    private BookMarksAdapter mOffLineAdapter;
    private List<BookMark> mBookMarks = new ArrayList<>();
    private String mOperate;
    private String mBookName;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            getBundle(bundle);
        }
        init();
        initListener();
    }

    private void getBundle(Bundle bundle) {
        // Defaults to "", which matches no case here or in init, so the list is left without an
        // adapter. This is what happens when a caller passes only a tid.
        mOperate = bundle.getString("operate", "");
        switch (mOperate) {
            case "online":
                // Replaces the empty initial list; a bundle without "bookmarks" yields null here.
                mBookMarks = (List<BookMark>) bundle.getSerializable("bookmarks");
                break;
            case "offline":
                // Without a "bookName" key, the literal "bookName" is what the database lookup
                // receives.
                mBookName = bundle.getString("bookName", "bookName");
                break;
        }
    }

    private void init() {
        switch (mOperate) {
            case "online":
                setData();
                break;
            case "offline":
                // Final so that the click listener can index, by adapter position, the same list
                // that was handed to the adapter.
                final List<BookMarks> bookMarks = DBHelper.getInstance().getBookMarks(mBookName);
                mOffLineAdapter = new BookMarksAdapter(getContext(), bookMarks);
                mBinding.recyclerView.setAdapter(mOffLineAdapter);
                mOffLineAdapter.notifyDataSetChanged();
                mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mOffLineAdapter.setOnItemClick(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerHolder holder) {
                        BookMarks bookMarks1 = bookMarks.get(holder.getAdapterPosition());
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Offline picks go out under "bookmark" as a BookMarks, and online picks
                        // under "bookmarks" as a BookMark, so the receiver can tell the two modes
                        // apart by key.
                        bundle.putSerializable("bookmark", bookMarks1);
                        intent.putExtras(bundle);
                        intent.putExtra("is_marks", true);
                        // When the host was started for a result, setResult followed by finish
                        // hands the choice to the screen that opened it.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
                break;
        }
    }

    private void setData() {
        // Unlike the offline path, the selection comes back through BookMarkSelectListener rather
        // than through an item-click callback.
        mBookMarkAdapter = new BookMarkAdapter(getContext(), new BookMarkSelectListener() {
            @Override
            public void select(BookMark mBookMark) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bookmarks", mBookMark);
                intent.putExtras(bundle);
                intent.putExtra("is_marks", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mBinding.recyclerView.setAdapter(mBookMarkAdapter);
        mBookMarkAdapter.addNotify(mBookMarks);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
