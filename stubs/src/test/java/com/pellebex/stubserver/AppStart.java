package com.pellebex.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start driver (test scope, run by the README's start command; not a test, and no surefire
 * default include matches its name). It plays the host's part for a person: it launches the app's
 * launcher activity (or the activity named by {@code -Dapp.activity}) through Android's own launch
 * path under Robolectric, against the stand-in server that the surefire listener started, then reads
 * steps (one a line, from the file {@code -Dapp.steps}) and after each one lets the app run (main
 * looper, network answers, the clock), follows the activities it starts and finishes, and prints the
 * top window. Steps: {@code tap <id|text>}, {@code type <id|hint> <text>}, {@code back},
 * {@code swipe left|right|up|down [id|text]}, {@code wait <ms>}, {@code screen}, {@code shot <file.png>}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /** How long the clock moves on after each step: a person's pause. */
    private static final long STEP_MS = 500;
    /** The screen is taken as settled once nothing changed and no request ran for this long. */
    private static final long QUIET_MS = 200;
    private static final long MAX_SETTLE_MS = 15_000;
    /** Packages whose frames on a running thread mean that the app (or the stand-in server) is at work. */
    private static final String[] WORK = {"okhttp3.", "okio.", "retrofit2.", "com.android.volley.", "android.volley.",
            "com.bumptech.", "com.pellebex.", "com.cybetix."};

    /** An activity on the back stack, with the intent that started it and who waits for its result. */
    /** Layouts of the window's frame (Android's and AppCompat's), left out of the printed tree. */
    private static final List<String> FRAME = Arrays.asList("action_bar_root", "content", "decor_content_parent",
            "action_bar_container", "action_mode_bar_stub");

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Screen caller;
        /** RESUMED, PAUSED or STOPPED. */
        int state;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Screen caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final int RESUMED = 0;
    private static final int PAUSED = 1;
    private static final int STOPPED = 2;

    private final List<Screen> stack = new ArrayList<>();
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Application app;
    private File dir;
    private int toasts;
    private final Canvas scratch = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    private volatile boolean done;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dir = new File(System.getProperty("app.dir", "."));
        File log = new File("target/app-start.log");
        out.println("(the app's own output goes to " + log.getAbsolutePath() + ")");
        System.setOut(console(log));
        System.setErr(System.out);
        // The app may end its process itself (System.exit), as it can on a device: this test JVM then
        // ends too, and the start command, told by this file, says so instead of surefire's error.
        String exited = System.getProperty("app.exited", "");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done && !exited.isEmpty()) {
                try {
                    new FileOutputStream(exited).close();
                } catch (IOException e) {
                    // nothing more can be said
                }
            }
        }));
        try {
            play();
        } finally {
            done = true;
            System.setOut(out);
            System.setErr(err);
        }
    }

    private void play() throws IOException {
        // what a device has from the start: a battery status (the readers draw it)
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        String steps = System.getProperty("app.steps", "");
        try {
            if (!start(launchIntent(), -1, null)) {
                return;
            }
            settle(STEP_MS);
            printScreen();
        } catch (Throwable e) {
            stopped(e);
            return;
        }
        if (steps.isEmpty()) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file(steps)),
                StandardCharsets.UTF_8))) {
            String line;
            while (!stack.isEmpty() && (line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out.println();
                out.println("> " + line);
                try {
                    long ms = step(line);
                    if (ms >= 0) {
                        settle(ms);
                        printScreen();
                    }
                } catch (Throwable e) {
                    stopped(e);
                    return;
                }
            }
        }
        if (stack.isEmpty()) {
            out.println("(no screen left: the app has closed)");
        }
    }

    /**
     * The launcher's intent from the manifest, or one for the activity named by -Dapp.activity, with
     * the extras given as -Dapp.extra.NAME=text, -Dapp.extraz.NAME=true|false and -Dapp.extrai.NAME=number.
     */
    private Intent launchIntent() {
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        if (intent == null) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            if (key.startsWith("app.extra.")) {
                intent.putExtra(key.substring("app.extra.".length()), value);
            } else if (key.startsWith("app.extraz.")) {
                intent.putExtra(key.substring("app.extraz.".length()), Boolean.parseBoolean(value));
            } else if (key.startsWith("app.extrai.")) {
                intent.putExtra(key.substring("app.extrai.".length()), Integer.parseInt(value));
            }
        }
        return intent;
    }

    // ---- steps ----

    /** Carries out one step; returns how long the clock moves on after it, or -1 when nothing was done. */
    private long step(String line) throws Exception {
        String[] word = line.split("\\s+", 2);
        String rest = word.length > 1 ? word[1].trim() : "";
        switch (word[0]) {
            case "tap":
                return tap(rest);
            case "type":
                return type(rest);
            case "back":
                key(KeyEvent.KEYCODE_BACK);
                return STEP_MS;
            case "swipe":
                return swipe(rest);
            case "wait":
                try {
                    return Long.parseLong(rest);
                } catch (NumberFormatException e) {
                    out.println("(wait takes milliseconds: wait 3000)");
                    return -1;
                }
            case "screen":
                return 0;
            case "shot":
                shot(rest);
                return -1;
            default:
                out.println("(unknown step: tap, type, back, swipe, wait, screen or shot)");
                return -1;
        }
    }

    private long tap(String target) {
        View v = find(target);
        if (v == null) {
            return -1;
        }
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            ViewParent parent = clickable.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                return STEP_MS;
            }
            clickable = (View) parent;
        }
        if (!clickable.isClickable()) {
            clickable = v;
        }
        if (!clickable.isEnabled()) {
            out.println("(" + describe(clickable) + " is disabled)");
        }
        if (!clickable.performClick()) {
            out.println("(" + describe(v) + " does nothing when tapped)");
        }
        return STEP_MS;
    }

    private long type(String rest) {
        String[] part = splitTarget(rest);
        View v = find(part[0]);
        if (v == null) {
            return -1;
        }
        if (!(v instanceof EditText)) {
            out.println("(" + describe(v) + " is not a text field)");
            return -1;
        }
        EditText edit = (EditText) v;
        edit.requestFocus();
        edit.setText(part[1]);
        edit.setSelection(edit.getText().length());
        return STEP_MS;
    }

    /** A key pressed and released on the top window (back reaches dialogs and activities as on a device). */
    private void key(int code) {
        View root = topWindow();
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0));
    }

    /** A finger drawn across the top window (or a view of it) in the given direction. */
    private long swipe(String rest) {
        String[] part = rest.split("\\s+", 2);
        View root = topWindow();
        View v = part.length > 1 ? find(part[1]) : root;
        if (v == null) {
            return -1;
        }
        int dx = 0;
        int dy = 0;
        switch (part[0]) {
            case "left": dx = -1; break;
            case "right": dx = 1; break;
            case "up": dy = -1; break;
            case "down": dy = 1; break;
            default:
                out.println("(swipe left, right, up or down)");
                return -1;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f - dx * v.getWidth() * 0.35f;
        float y = at[1] + v.getHeight() / 2f - dy * v.getHeight() * 0.35f;
        float stepX = dx * v.getWidth() * 0.07f;
        float stepY = dy * v.getHeight() * 0.07f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            looper.idleFor(10, TimeUnit.MILLISECONDS);
            touch(root, down, MotionEvent.ACTION_MOVE, x + i * stepX, y + i * stepY);
        }
        touch(root, down, MotionEvent.ACTION_UP, x + 10 * stepX, y + 10 * stepY);
        return STEP_MS;
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    private void shot(String name) throws Exception {
        if (name.isEmpty()) {
            out.println("(shot takes a file name: shot home.png)");
            return;
        }
        Activity a = top().activity();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        View decor = a.getWindow().getDecorView();
        for (View root : windows(a)) {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                int mode = root == decor ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                root.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), mode),
                        View.MeasureSpec.makeMeasureSpec(screen.height(), mode));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            Rect place = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, root.getWidth(), root.getHeight(),
                        screen, lp.x, lp.y, place);
            }
            canvas.save();
            canvas.translate(place.left, place.top);
            root.draw(canvas);
            canvas.restore();
        }
        File file = file(name);
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("(saved " + file + ")");
    }

    // ---- the host: letting the app run, following its activities ----

    /** Lets the app run: main looper, activities started and finished, network answers; the clock moves on by ms. */
    private void settle(long ms) throws InterruptedException {
        long begin = System.currentTimeMillis();
        long quiet = begin;
        long moved = 0;
        String last = "";
        while (true) {
            drain();
            if (moved < ms) {
                long d = Math.min(100, ms - moved);
                looper.idleFor(d, TimeUnit.MILLISECONDS);
                moved += d;
                drain();
            }
            String now = stack.isEmpty() ? "" : state();
            long t = System.currentTimeMillis();
            if (moved < ms || busy() || !now.equals(last)) {
                quiet = t;
                last = now;
            } else if (t - quiet >= QUIET_MS) {
                return;
            }
            if (t - begin > MAX_SETTLE_MS) {
                out.println("(still working after " + MAX_SETTLE_MS / 1000 + " s)");
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Runs what is due on the main looper and follows the activities, until both are still. */
    private void drain() {
        do {
            looper.idle();
            frame();
        } while (follow());
    }

    /**
     * Draws the top activity's windows as a frame on a device would (into a scratch canvas): what
     * moves only while drawn (a pager's or list's scrolling) comes to rest.
     */
    private void frame() {
        if (!stack.isEmpty()) {
            for (View root : windows(top().activity())) {
                root.draw(scratch);
            }
        }
    }

    /** Whether a thread is running the app's (or the server's) code, e.g. a request on its way. */
    private static boolean busy() {
        Thread self = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == self || e.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                for (String p : WORK) {
                    if (frame.getClassName().startsWith(p) && !frame.getClassName().endsWith(".AppStart")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Starts the activities the app asked for and lets finished ones go; true when the stack changed. */
    private boolean follow() throws RuntimeException {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top().activity()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity(); // the same start, kept in a second list
            start(next.intent, next.requestCode, top());
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).activity();
            if (a.isFinishing() || a.isDestroyed()) {
                remove(i);
                changed = true;
            }
        }
        return changed;
    }

    /** Launches the activity an intent names, as the system would; false when nothing here handles it. */
    @SuppressWarnings("unchecked")
    private boolean start(Intent intent, int requestCode, Screen caller) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
            out.println("(the app asked for " + intent + ": nothing here handles it)");
            return false;
        }
        ActivityInfo info = ri.activityInfo;
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
        } catch (ClassNotFoundException e) {
            out.println("(" + info.name + " is not in the build)");
            return false;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Screen s : stack) {
                s.activity().finish();
            }
        }
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        int found = -1;
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
            if (stack.get(i).activity().getClass() == type && !stack.get(i).activity().isFinishing()) {
                found = i;
            }
        }
        if (found >= 0 && (clearTop || found == stack.size() - 1 && singleTop)) {
            for (int i = found + 1; i < stack.size(); i++) {
                stack.get(i).activity().finish();
            }
            if (singleTop) {
                Screen s = stack.get(found);
                s.controller.newIntent(intent);
                return true;
            }
            stack.get(found).activity().finish();
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.state == RESUMED) {
            below.controller.pause();
            below.state = PAUSED;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        Screen s = new Screen(c, intent, requestCode, caller);
        s.state = STOPPED;
        stack.add(s);
        c.create();
        if (!c.get().isFinishing()) {
            c.start().postCreate(null).resume().visible();
            s.state = RESUMED;
            if (below != null && below.state == PAUSED && !below.activity().isFinishing()) {
                below.controller.stop();
                below.state = STOPPED;
            }
        }
        return true;
    }

    /** A finished activity leaves: its result goes to its caller, and the one below comes back. */
    private void remove(int i) {
        boolean wasTop = i == stack.size() - 1;
        Screen s = stack.remove(i);
        if (s.state == RESUMED) {
            s.controller.pause();
            s.state = PAUSED;
        }
        if (s.requestCode >= 0 && stack.contains(s.caller)) {
            ShadowActivity finished = shadowOf(s.activity());
            shadowOf(s.caller.activity()).receiveResult(s.intent, finished.getResultCode(), finished.getResultIntent());
        }
        Screen back = stack.isEmpty() ? null : top();
        if (wasTop && back != null && back.state != RESUMED && !back.activity().isFinishing()) {
            if (back.state == STOPPED) {
                back.controller.restart();
            }
            back.controller.resume();
            back.state = RESUMED;
        }
        if (!s.activity().isDestroyed()) {
            if (s.state == PAUSED) {
                s.controller.stop();
            }
            s.controller.destroy();
        }
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    // ---- windows and views ----

    /** The top activity's windows, bottom first: its own, then its dialogs and popups that are showing. */
    private static List<View> windows(Activity a) {
        View decor = a.getWindow().getDecorView();
        List<View> list = new ArrayList<>();
        list.add(decor);
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        for (View root : roots) {
            if (root != decor && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                    && activityOf(root.getContext()) == a) {
                list.add(root);
            }
        }
        return list;
    }

    private View topWindow() {
        List<View> list = windows(top().activity());
        return list.get(list.size() - 1);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A window's name: the dialog (or its DialogFragment) whose window it is, else a popup. */
    private static String windowName(Activity a, View root) {
        Object owner = null;
        try {
            Window w = ReflectionHelpers.getField(root, "mWindow");
            owner = w.getCallback();
        } catch (RuntimeException e) {
            return "popup";
        }
        if (owner instanceof Dialog && a instanceof FragmentActivity) {
            DialogFragment f = dialogFragment(((FragmentActivity) a).getSupportFragmentManager().getFragments(), owner);
            if (f != null) {
                owner = f;
            }
        }
        return owner == null ? "window" : name(owner.getClass());
    }

    private static DialogFragment dialogFragment(List<Fragment> fragments, Object dialog) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) {
                return (DialogFragment) f;
            }
            DialogFragment inner = f.isAdded() ? dialogFragment(f.getChildFragmentManager().getFragments(), dialog) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String name(Class<?> c) {
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    /** The on-screen view of the top window with that id name, else with that text (exact, then contained). */
    private View find(String target) {
        String t = unquote(target.trim());
        if (t.isEmpty()) {
            out.println("(which view? give an id name or \"text\")");
            return null;
        }
        List<View> views = new ArrayList<>();
        collect(topWindow(), views);
        boolean quoted = target.trim().startsWith("\"");
        for (int pass = quoted ? 1 : 0; pass < 3; pass++) {
            for (View v : views) {
                if (pass == 0 ? t.equals(idName(v)) : pass == 1 ? t.equals(text(v)) : text(v).contains(t)) {
                    return v;
                }
            }
        }
        out.println("(no view \"" + t + "\" on this screen)");
        return null;
    }

    private static void collect(View v, List<View> views) {
        if (!shown(v)) {
            return;
        }
        views.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), views);
            }
        }
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What the view shows as text: its text, else its hint, else its content description. */
    private static String text(View v) {
        CharSequence s = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
        }
        if ((s == null || s.length() == 0) && v.getContentDescription() != null) {
            s = v.getContentDescription();
        }
        return s == null ? "" : s.toString().replace('\n', ' ').trim();
    }

    private static String describe(View v) {
        StringBuilder d = new StringBuilder(name(v.getClass()));
        String id = idName(v);
        if (id != null) {
            d.append(" #").append(id);
        }
        String text = text(v);
        if (!text.isEmpty()) {
            boolean hint = v instanceof TextView && ((TextView) v).getText().length() == 0;
            d.append(hint ? " hint=\"" : " \"").append(text.length() > 80 ? text.substring(0, 77) + "..." : text).append('"');
        }
        if (v instanceof Checkable) {
            d.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        } else if (v.isSelected()) {
            d.append(" (selected)");
        }
        if (v instanceof WebView) {
            d.append(" url=").append(((WebView) v).getUrl());
        }
        if (!v.isEnabled()) {
            d.append(" (disabled)");
        }
        if (v.isClickable()) {
            d.append(" *");
        }
        return d.toString();
    }

    /** The top window's on-screen views, indented by depth; layouts without an id or a tap are left out. */
    private void print(View v, int depth, StringBuilder sb) {
        if (!shown(v)) {
            return;
        }
        boolean group = v instanceof ViewGroup;
        String id = idName(v);
        boolean frame = group && FRAME.contains(id) && !v.isClickable();
        if (!frame && (id != null || !text(v).isEmpty() || v.isClickable() || !group && v.getClass() != View.class)) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(describe(v)).append('\n');
            depth++;
        }
        if (group) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth, sb);
            }
        }
    }

    /** What a person sees now (toasts aside): compared between settle rounds and printed after a step. */
    private String state() {
        Activity a = top().activity();
        View root = topWindow();
        StringBuilder sb = new StringBuilder("[" + name(a.getClass()));
        if (root != a.getWindow().getDecorView()) {
            sb.append(" > ").append(windowName(a, root));
        }
        sb.append("]\n");
        print(root, 1, sb);
        return sb.toString();
    }

    private void printScreen() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
            out.println("toast: " + text);
        }
        if (!stack.isEmpty()) {
            out.print(state());
        }
        out.flush();
    }

    // ---- helpers ----

    private File file(String name) {
        File f = new File(name);
        return f.isAbsolute() ? f : new File(dir, name);
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** The app's console output goes to the log file; the stand-in server's messages (e.g. an SMS code) to the person too. */
    private PrintStream console(File file) throws IOException {
        OutputStream log = new FileOutputStream(file);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        return new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) throws IOException {
                log.write(b);
                line.write(b);
                if (b == '\n') {
                    String s = line.toString("UTF-8");
                    if (s.startsWith("stand-in ")) {
                        out.print(s);
                    }
                    line.reset();
                }
            }

            @Override
            public void flush() throws IOException {
                log.flush();
            }
        }, true, "UTF-8");
    }

    /** "target rest": the target is one word or a "quoted text". */
    private static String[] splitTarget(String s) {
        int end = s.startsWith("\"") ? s.indexOf('"', 1) + 1 : s.indexOf(' ');
        if (end <= 0) {
            return new String[]{s, ""};
        }
        return new String[]{s.substring(0, end), s.substring(end).trim()};
    }

    /** The app threw: on a device it would stop here. */
    private void stopped(Throwable e) {
        out.println("(the app stopped: " + e + ")");
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t != e) {
                out.println("caused by " + t);
            }
            StackTraceElement[] frames = t.getStackTrace();
            for (int i = 0; i < Math.min(8, frames.length); i++) {
                out.println("    at " + frames[i]);
            }
        }
    }
}
