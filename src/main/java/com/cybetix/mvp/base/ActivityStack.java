/*
 * Keeps one list of open activities for the whole process, in creation order, guarded by the class
 * lock. Callers can use it to find the newest activity, find all instances of one class, or finish
 * every activity except those of the listed classes.
 */
package com.cybetix.mvp.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记录打开着的界面（BaseActivity 在创建时加入、销毁时移除），按打开顺序
 */
public class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * 最后打开、还没关闭的界面，没有时为 null
     */
    public static synchronized Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * 某个类的所有打开着的实例
     */
    public static synchronized List<Activity> getActivities(Class<? extends Activity> clazz) {
        List<Activity> list = new ArrayList<>();
        for (Activity activity : ACTIVITIES) {
            // Classes must match exactly, so instances of subclasses of clazz are not returned.
            if (activity.getClass() == clazz) {
                list.add(activity);
            }
        }
        return list;
    }

    /**
     * 关闭除给定类以外的所有界面
     */
    public static void finishAllActivitiesExceptClass(Class[] classes) {
        // The activities to finish are collected under the lock and finished outside it, so
        // finish() never runs while ACTIVITIES is being iterated. Classes are matched exactly, not
        // by subclass.
        List<Activity> toFinish = new ArrayList<>();
        synchronized (ActivityStack.class) {
            List<Class> keep = Arrays.asList(classes);
            for (Activity activity : ACTIVITIES) {
                if (!keep.contains(activity.getClass())) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }
}
