/*
 * Drives NavigationDataAdapter in a real RecyclerView with a three-column grid. entries builds
 * beans that carry only a title. texts lays the list out at a fixed size and reads each cell's
 * tvContent in child order. The test appends and replaces data through both forms of setData, then
 * taps a cell to check that the listener gets the whole list and the position.
 */
package com.cybetix.mvp.base.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.base.BaseApplication;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.account.R;
import com.pellebex.account.model.dto.NavigationDto;
import com.pellebex.account.ui.adapter.NavigationDataAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation grid (a SingleAdapter) binds one cell per entry, setData(list) replaces the
 * entries, and a tap on a cell reports the data and its position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SingleAdapterTest {

    private static List<NavigationDto.Navigation.DataBean> entries(String... titles) {
        List<NavigationDto.Navigation.DataBean> list = new ArrayList<>();
        for (String title : titles) {
            NavigationDto.Navigation.DataBean bean = new NavigationDto.Navigation.DataBean();
            bean.setTitle(title);
            list.add(bean);
        }
        return list;
    }

    /**
     * Measuring and laying out makes the RecyclerView create and bind its children; without this
     * step getChildCount would report none.
     */
    private static String texts(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 900, 600);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            sb.append(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tvContent)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void bindsEntriesReplacesThemAndReportsTaps() {
        Context context = RuntimeEnvironment.getApplication();
        NavigationDataAdapter adapter = new NavigationDataAdapter(context);
        final List<String> taps = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener<NavigationDto.Navigation.DataBean>() {
            @Override
            public void onItemClicked(List<NavigationDto.Navigation.DataBean> data, int position) {
                taps.add(position + ":" + data.get(position).getTitle());
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        // With false, the single entry is appended after the two set first, giving three cells.
        adapter.setData(entries("小说", "漫画"), true);
        adapter.setData(entries("影视"), false);
        assertEquals("小说;漫画;影视;", texts(recyclerView));

        // The one-argument form replaces the whole list, so only these two titles remain.
        adapter.setData(entries("音乐", "游戏"));
        assertEquals("音乐;游戏;", texts(recyclerView));

        // Child 1 is the second cell, so the listener gets position 1 and reads that entry's title
        // from the list it is passed.
        recyclerView.getChildAt(1).performClick();
        assertEquals("[1:游戏]", taps.toString());
    }
}
