/*
 * Feeds a RecyclerView with the chapters of an offline book. addData swaps in a whole new list,
 * setCurrentChapter marks one position for the highlight colour, and a tap on a row goes to the
 * listener with that row's position and chapter. Binding and clicks both read the same mChapters
 * list, so positions always refer to the latest data set.
 */
package com.pellebex.reader.reader.offline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.qmreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter list of an offline book; the chapter being read is highlighted.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {

    private final Context mContext;
    private final List<Chapter> mChapters = new ArrayList<>();
    /**
     * -1 matches no adapter position, so no row is highlighted until a chapter is set.
     */
    private int mCurrentChapter = -1;
    private OnItemClickListener mOnItemClickListener;

    public ChapterAdapter(Context context) {
        mContext = context;
    }

    /** Shows these chapters (a scan's full list) in place of the ones shown. */
    public void addData(List<Chapter> chapters) {
        // Clearing first makes each call a full replacement rather than an append; a null argument
        // leaves the list empty.
        mChapters.clear();
        if (chapters != null) {
            mChapters.addAll(chapters);
        }
        notifyDataSetChanged();
    }

    public void setCurrentChapter(int position) {
        // Only stores the index; rows already on screen keep their old colour until they are bound
        // again, for example after addData.
        mCurrentChapter = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChapterHolder holder, int position) {
        Chapter chapter = mChapters.get(position);
        holder.text.setText(chapter.getChapterName());
        // The colour is set in both branches because holders are recycled; a reused row that was
        // the current chapter would otherwise keep the highlight.
        holder.text.setTextColor(Color.parseColor(position == mCurrentChapter ? "#FB7299" : "#888888"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not taken from onBindViewHolder, so
                // it stays right if rows move after binding; NO_POSITION, a row being removed, is
                // ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(adapterPosition, mChapters.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChapters.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChapterHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chapter_item_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Chapter chapter);
    }
}
