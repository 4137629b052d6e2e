/*
 * Runs two Robolectric instances of EventScreen against the static EventManager bus. The screen
 * opts into events through bindEvent and keeps only keys starting with TEST_, since sticky events
 * posted by other tests stay on the bus. The test posts a plain and a sticky event while the first
 * screen lives, then starts a second screen to see the sticky event replayed without the plain
 * one. Finally it destroys the first screen and posts again, to see that only the second screen
 * receives it.
 */
package com.cybetix.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybetix.mvp.base.BaseApplication;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.BaseMvpActivity;
import com.cybetix.mvp.base.view.BaseView;
import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.account.R;
import com.pellebex.account.databinding.ActivitySelectAddClassifyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that binds events receives what others post while it lives, gets sticky events when it
 * starts later, and stops receiving once destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventManagerTest {

    public static class EventScreen extends BaseMvpActivity<ActivitySelectAddClassifyBinding> implements BaseView {
        /**
         * Each entry is key=data, with null data printed as "null".
         */
        final List<String> received = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.activity_select_add_classify;
        }

        @Override
        protected Class<ActivitySelectAddClassifyBinding> getBindingClass() {
            return ActivitySelectAddClassifyBinding.class;
        }

        @Override
        protected void createPresenter(List<BasePresenter> presenters) {
            // A plain BasePresenter is enough here because no presenter logic is under test.
            presenters.add(new BasePresenter<>(this));
        }

        @Override
        protected boolean bindEvent() {
            return true;
        }

        @Override
        protected void onEventComing(Event event) {
            super.onEventComing(event);
            // sticky app events (login, user info) that other tests posted stay on the static bus
            if (event.getKey().startsWith("TEST_")) {
                received.add(event.getKey() + "=" + event.getData());
            }
        }
    }

    @Test
    public void postedEventsReachLiveScreensAndStickyOnesLaterScreens() {
        ActivityController<EventScreen> first = Robolectric.buildActivity(EventScreen.class).setup();
        EventManager.post(new Event("TEST_LOGOUT"));
        EventManager.postSticky(new Event("TEST_STICKY", "u1"));
        // Both events are expected to arrive synchronously during post, in posting order.
        assertEquals("[TEST_LOGOUT=null, TEST_STICKY=u1]", first.get().received.toString());

        EventScreen second = Robolectric.buildActivity(EventScreen.class).setup().get();
        assertTrue(second.received.contains("TEST_STICKY=u1"));
        // A non-sticky event posted before this screen existed is not replayed to it.
        assertTrue(!second.received.contains("TEST_LOGOUT=null"));

        first.pause().stop().destroy();
        EventManager.post(new Event("TEST_AFTER"));
        // Still only the two entries from before destroy, so TEST_AFTER did not reach the
        // destroyed screen.
        assertEquals(2, first.get().received.size());
        assertTrue(second.received.contains("TEST_AFTER=null"));
    }
}
