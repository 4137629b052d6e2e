package com.pellebex.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.Function;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The start driver, the host's part for a person (run by the README's start command; not a test,
 * and no surefire default include matches its name): launches the manifest's launcher activity (or
 * -Dapp.activity) under Robolectric against the stand-in server, then for each step of the file
 * -Dapp.steps acts, lets the app run, follows its activities and dialogs and prints the top window.
 */
@RunWith(AppStart.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppStart.LoadedWebView.class)
public class AppStart {
    /** How far the clock moves on after a step (a person's pause). */
    private static final long STEP_MS = 500;
    /** The screen has settled when nothing changed and no request ran for this long. */
    private static final long QUIET_MS = 200;
    private static final long MAX_SETTLE_MS = 15_000;
    /** Code that, running on a thread, means work for the app or the server (a request). */
    private static final String[] WORK = {"okhttp3.", "okio.", "retrofit2.", "com.android.volley.", "android.volley.",
            "com.bumptech.", "com.pellebex.", "com.cybetix."};
    /** Layouts of the window frame (Android's, AppCompat's), left out of the printed tree. */
    private static final List<String> FRAME = Arrays.asList("action_bar_root", "content", "decor_content_parent",
            "action_bar_container", "action_mode_bar_stub");
    private static final int RESUMED = 0;
    private static final int PAUSED = 1;
    private static final int STOPPED = 2;

    /**
     * Robolectric, save that System.exit called by an activity that the manifest puts in a process of its
     * own throws ProcessExit, so that only that process ends: Robolectric instruments those classes, and
     * an instrumented call of System.exit goes to an interceptor.
     */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            InstrumentationConfiguration.Builder config = new InstrumentationConfiguration.Builder(
                    super.createClassLoaderConfig(method)).doNotAcquireClass(ProcessExit.class);
            Properties build = new Properties();
            try (InputStream in = Host.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                build.load(in);
                Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new File(build.getProperty("android_merged_manifest"))).getDocumentElement();
                NodeList activities = manifest.getElementsByTagName("activity");
                for (int i = 0; i < activities.getLength(); i++) {
                    Element activity = (Element) activities.item(i);
                    String name = activity.getAttribute("android:name");
                    if (!activity.getAttribute("android:process").isEmpty()) {
                        config.addInstrumentedClass(name.startsWith(".") ? manifest.getAttribute("package") + name : name);
                    }
                }
            } catch (IOException | ParserConfigurationException | SAXException e) {
                throw new IllegalStateException(e);
            }
            return config.build();
        }
    }

    /** Robolectric makes its interceptors anew by their class (a public one with no arguments). */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (type, self, args) -> {
                throw new ProcessExit();
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ProcessExit.class, "exit", type);
        }
    }

    /** System.exit in an activity of a process of its own (see Host): that process ends, not the run. */
    public static class ProcessExit extends Error {
        public static void exit(int status) {
            throw new ProcessExit();
        }
    }

    /**
     * Robolectric's WebView, which loads nothing, told by the step loaded that its page finished loading
     * with some HTML: it then reports progress 100, and a javascript:window.NAME.METHOD(...) URL calls that
     * JavaScript interface's method with the page's HTML; no javascript: URL changes the page.
     */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        String html;

        @Implementation
        protected int getProgress() {
            return html == null ? 0 : 100;
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            Matcher call = Pattern.compile("javascript:window\\.(\\w+)\\.(\\w+)\\(.*", Pattern.DOTALL).matcher(url);
            Object bridge = call.matches() && html != null ? getJavascriptInterface(call.group(1)) : null;
            String page = html;
            if (bridge != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        bridge.getClass().getMethod(call.group(2), String.class).invoke(bridge, page);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } else if (!url.startsWith("javascript:")) {
                html = null;
                super.loadUrl(url, headers);
            }
        }
    }

    /** An activity on the back stack: its start, who waits for its result, its state. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        ActivityInfo info;
        Intent intent;
        int requestCode;
        Screen caller;
        int state = STOPPED;

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Canvas scratch;
    private Application app;
    private File dir;
    private int toasts;
    private volatile boolean done;
    /** The last verification code the stand-in server "texted" (the step type's $sms). */
    private volatile String sms;
    /** The app's pending file or picture request (the step pick answers it) and the activity that asked. */
    private ShadowActivity.IntentForResult asked;
    private Screen asker;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        scratch = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        dir = new File(System.getProperty("app.dir", "."));
        File log = new File("target/app-start.log");
        out.println("(the app's own output goes to " + log.getAbsolutePath() + ")");
        System.setOut(console(log));
        System.setErr(System.out);
        // the app may end its process (System.exit): this file tells the start command so
        String exited = System.getProperty("app.exited", "");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done && !exited.isEmpty()) {
                try {
                    new FileOutputStream(exited).close();
                } catch (IOException ignored) {
                }
            }
        }));
        try {
            play(System.getProperty("app.steps", ""));
        } finally {
            done = true;
            System.setOut(out);
            System.setErr(err);
        }
    }

    private void play(String steps) throws IOException {
        // what a device has from the start: a battery status (the readers show it)
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        if (act(null) && !steps.isEmpty()) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file(steps)),
                    StandardCharsets.UTF_8))) {
                String line;
                while (!stack.isEmpty() && (line = in.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#") && !act(line)) {
                        return;
                    }
                }
            }
        }
        if (stack.isEmpty()) {
            out.println("(no screen left: the app has closed)");
        }
    }

    /** Launches the app (line null) or carries out a step, lets the app run, prints the screen; false if the app threw. */
    private boolean act(String line) {
        try {
            long ms = line == null ? (start(launchIntent(), -1, null) ? STEP_MS : -1) : step(line);
            if (ms >= 0) {
                settle(ms);
                printScreen();
            }
            return true;
        } catch (Throwable e) {
            stopped(e);
            return false;
        }
    }

    /**
     * The manifest's launcher intent, or one for -Dapp.activity, with the extras given as
     * -Dapp.extra.NAME=text, -Dapp.extraz.NAME=true|false, -Dapp.extrai.NAME=number.
     */
    private Intent launchIntent() {
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            String extra = key.substring(key.indexOf('.', 4) + 1);
            if (key.startsWith("app.extra.")) {
                intent.putExtra(extra, value);
            } else if (key.startsWith("app.extraz.")) {
                intent.putExtra(extra, Boolean.parseBoolean(value));
            } else if (key.startsWith("app.extrai.")) {
                intent.putExtra(extra, Integer.parseInt(value));
            }
        }
        return intent;
    }

    // ---- steps ----

    /** Carries out one step; returns how far the clock moves on after it, or -1 when nothing was done. */
    private long step(String line) throws IOException {
        out.println();
        out.println("> " + line);
        String[] word = line.split("\\s+", 2);
        String rest = word.length > 1 ? word[1].trim() : "";
        switch (word[0]) {
            case "tap":
                return tap(rest);
            case "type":
                return type(rest);
            case "back":
                View root = topWindow();
                long now = SystemClock.uptimeMillis();
                root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                return STEP_MS;
            case "swipe":
                return swipe(rest);
            case "wait":
                if (rest.matches("\\d+")) {
                    return Long.parseLong(rest);
                }
                out.println("(wait takes milliseconds: wait 3000)");
                return -1;
            case "screen":
                return 0;
            case "shot":
                shot(rest);
                return -1;
            case "hold":
                return hold(rest);
            case "enter":
                return enter(rest);
            case "push":
                return push(rest);
            case "pick":
                return pick(rest);
            case "loaded":
                return loaded(rest);
            case "relaunch":
                // every screen closes and the launcher starts again; storage and the server stay as they are
                stack.forEach(s -> s.activity().finish());
                drain();
                asked = null;
                start(launchIntent(), -1, null);
                return STEP_MS;
            case "clip":
                return clip(rest);
            default:
                out.println("(unknown step; the steps are tap, type, hold, enter, back, swipe, wait, screen, shot,"
                        + " push, pick, loaded, relaunch, clip)");
                return -1;
        }
    }

    private long tap(String target) {
        View v = find(target);
        if (v == null) {
            return -1;
        }
        // a link in a text (a ClickableSpan) is tapped by its words
        String words = unquote(target);
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && !words.equals(idName(v))) {
            Spanned text = (Spanned) ((TextView) v).getText();
            int at = text.toString().indexOf(words);
            ClickableSpan[] links = at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + words.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(v);
                return STEP_MS;
            }
        }
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable = clickable.isClickable() ? clickable : v;
        if (!clickable.isEnabled()) {
            out.println("(" + describe(clickable) + " is disabled)");
        } else if (!clickable.isClickable() ? !touch(v) : !clickable.performClick()) {
            out.println("(" + describe(v) + " does nothing when tapped)");
        }
        return STEP_MS;
    }

    /** A finger put down and lifted on the middle of a view that reads touches, not clicks (the reader's page). */
    private boolean touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        boolean taken = false;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            taken |= topWindow().dispatchTouchEvent(e);
            e.recycle();
            looper.idleFor(50, TimeUnit.MILLISECONDS);
        }
        return taken;
    }

    private long type(String rest) {
        int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf(' ');
        end = end <= 0 ? rest.length() : end;
        View v = find(rest.substring(0, end));
        if (!(v instanceof EditText)) {
            out.print(v == null ? "" : "(" + describe(v) + " is not a text field)\n");
            return -1;
        }
        String text = rest.substring(end).trim();
        if (text.contains("$sms") && sms == null) {
            out.println("(no code has been texted yet)");
            return -1;
        }
        EditText edit = (EditText) v;
        edit.requestFocus();
        edit.setText(text.replace("$sms", String.valueOf(sms)));
        edit.setSelection(edit.getText().length());
        return STEP_MS;
    }

    /** A long press on the view or its nearest long-clickable parent. */
    private long hold(String target) {
        View v = find(target);
        if (v == null) {
            return -1;
        }
        View held = v;
        while (!held.isLongClickable() && held.getParent() instanceof View) {
            held = (View) held.getParent();
        }
        if (!(held.isLongClickable() ? held : v).performLongClick()) {
            out.println("(" + describe(v) + " does nothing when held)");
        }
        return STEP_MS;
    }

    /** The keyboard's action key (search, send, done...) on a text field: its listener hears the field's IME action. */
    private long enter(String target) {
        View v = find(target);
        if (!(v instanceof EditText)) {
            out.print(v == null ? "" : "(" + describe(v) + " is not a text field)\n");
            return -1;
        }
        int action = ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return STEP_MS;
    }

    /** Copies a file of this machine into the device's external storage (or a folder of it). */
    private long push(String rest) throws IOException {
        String[] part = rest.split("\\s+", 2);
        File from = file(part[0]);
        File folder = new File(Environment.getExternalStorageDirectory(), part.length > 1 ? part[1] : "");
        if (!from.isFile() || !folder.isDirectory() && !folder.mkdirs()) {
            out.println(from.isFile() ? "(no folder " + folder + ")" : "(no file " + from + "; push <file on this machine> [folder])");
            return -1;
        }
        File to = new File(folder, from.getName());
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        out.println("(pushed to " + to + ")");
        return -1;
    }

    /** Answers the app's pending file or picture request with these files (on the device, else this machine's), as the picker would. */
    private long pick(String rest) {
        if (asked == null || !stack.contains(asker)) {
            out.println("(the app asks for no file now)");
            return -1;
        }
        ClipData picked = null;
        for (String name : rest.split("\\s+")) {
            File f = new File(Environment.getExternalStorageDirectory(), name);
            f = f.isFile() ? f : file(name);
            if (!f.isFile()) {
                out.println("(no file " + name + " on the device or this machine)");
                return -1;
            }
            if (picked == null) {
                picked = ClipData.newRawUri(null, Uri.fromFile(f));
            } else {
                picked.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent data = new Intent().setData(picked.getItemAt(0).getUri());
        data.setClipData(picked);
        shadowOf(asker.activity()).receiveResult(asked.intent, Activity.RESULT_OK, data);
        asked = null;
        return STEP_MS;
    }

    /** The top window's WebView finished loading its URL with this HTML (a file of this machine): title, progress 100, finished. */
    private long loaded(String name) throws IOException {
        WebView web = webView(topWindow());
        File f = file(name);
        if (web == null || !f.isFile()) {
            out.println(web == null ? "(no web page on this screen)" : "(no file " + f + ")");
            return -1;
        }
        LoadedWebView page = Shadow.extract(web);
        page.html = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(page.html);
        String url = web.getUrl();
        if (page.getWebViewClient() != null) {
            page.getWebViewClient().onPageStarted(web, url, null);
        }
        if (page.getWebChromeClient() != null) {
            if (title.find()) {
                page.getWebChromeClient().onReceivedTitle(web, title.group(1).trim());
            }
            page.getWebChromeClient().onProgressChanged(web, 100);
        }
        if (page.getWebViewClient() != null) {
            page.getWebViewClient().onPageFinished(web, url);
        }
        return STEP_MS;
    }

    /** Another app puts text on the clipboard: the person leaves this app, copies, and comes back. */
    private long clip(String text) {
        Screen s = top();
        if (s.state == RESUMED) {
            s.controller.pause().stop();
        }
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, text));
        if (s.state == RESUMED) {
            s.controller.restart().resume();
        }
        return STEP_MS;
    }

    /** A finger drawn across the top window (or one of its views) in that direction. */
    private long swipe(String rest) {
        String[] part = rest.split("\\s+", 2);
        View root = topWindow();
        View v = part.length > 1 ? find(part[1]) : root;
        int way = Arrays.asList("left", "right", "up", "down").indexOf(part[0]);
        if (v == null || way < 0) {
            out.print(v == null ? "" : "(swipe left, right, up or down)\n");
            return -1;
        }
        int dx = way == 0 ? -1 : way == 1 ? 1 : 0;
        int dy = way == 2 ? -1 : way == 3 ? 1 : 0;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() * (0.5f - dx * 0.35f);
        float y = at[1] + v.getHeight() * (0.5f - dy * 0.35f);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int moved = Math.min(i, 10);
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x + moved * dx * v.getWidth() * 0.07f, y + moved * dy * v.getHeight() * 0.07f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            looper.idleFor(10, TimeUnit.MILLISECONDS);
        }
        return STEP_MS;
    }

    /** A PNG of the top activity's windows as they lie on the screen. */
    private void shot(String name) throws IOException {
        if (name.isEmpty()) {
            out.println("(shot <file.png>)");
            return;
        }
        Activity a = top().activity();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        for (View root : windows(a)) {
            Rect place = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != a.getWindow().getDecorView() && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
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

    /** Lets the app run until the screen settles; the clock moves on by ms meanwhile. */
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

    /** Runs the main looper, draws a frame, follows the activities, until all is still. */
    private void drain() {
        do {
            looper.idle();
            // a frame drawn as on a device (a scratch canvas of the screen's size: a view that the canvas
            // leaves out is not drawn and its scrolling, a pager's turn, never comes to rest)
            if (!stack.isEmpty()) {
                for (View root : windows(top().activity())) {
                    root.draw(scratch);
                }
            }
        } while (follow());
    }

    /** Whether some thread runs the app's or the server's code (a request on its way). */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() != Thread.currentThread() && e.getKey().getState() == Thread.State.RUNNABLE) {
                for (StackTraceElement frame : e.getValue()) {
                    for (String p : WORK) {
                        if (frame.getClassName().startsWith(p)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Starts the activities the app asked for and lets finished ones go; true when the stack changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(top().activity()).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity(); // the same start, in Robolectric's second list
            Intent wanted = Intent.ACTION_CHOOSER.equals(next.intent.getAction())
                    ? next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : next.intent;
            String action = wanted == null ? "" : String.valueOf(wanted.getAction());
            if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
                // a person taps "allow": what was asked is granted, and the asking activity hears so
                String[] names = wanted.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(app).grantPermissions(names);
                shadowOf(top().activity()).receiveResult(next.intent, Activity.RESULT_OK, new Intent(action)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                out.println("(allowed " + String.join(", ", new LinkedHashSet<>(Arrays.asList(names))) + ")");
            } else if (action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_PICK)) {
                // the system's picker: the person answers with the step pick
                asked = next;
                asker = top();
                out.println("(the app asks for a file of type " + wanted.getType() + ": pick <file> [<file>...])");
            } else {
                start(next.intent, next.requestCode, top());
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().isFinishing() || stack.get(i).activity().isDestroyed()) {
                remove(i);
                changed = true;
            }
        }
        return changed;
    }

    /** Launches the activity an intent names as the system would; false when nothing here handles it. */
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
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.forEach(s -> s.activity().finish());
        }
        // CLEAR_TOP, SINGLE_TOP or not a standard launch mode: an instance on the stack is reused
        int found = stack.size() - 1;
        while (found >= 0 && (stack.get(found).activity().getClass() != type || stack.get(found).activity().isFinishing())) {
            found--;
        }
        if (found >= 0 && (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE
                || (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0)) {
            stack.subList(found + 1, stack.size()).forEach(s -> s.activity().finish());
            stack.get(found).controller.newIntent(intent);
            return true;
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.state == RESUMED) {
            below.controller.pause();
            below.state = PAUSED;
        }
        Screen s = new Screen();
        s.controller = Robolectric.buildActivity(type, intent);
        s.info = info;
        s.intent = intent;
        s.requestCode = requestCode;
        s.caller = caller;
        stack.add(s);
        s.controller.create();
        if (!s.activity().isFinishing()) {
            s.controller.start().postCreate(null).resume().visible();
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
        if (wasTop) {
            resumeTop();
        }
        if (!s.activity().isDestroyed()) {
            try {
                if (s.state == PAUSED) {
                    s.controller.stop();
                }
                s.controller.destroy();
            } catch (ProcessExit e) {
                // it ended its own process (System.exit): that process's other activities end with it
                out.println("(the process " + s.info.processName + " ended)");
                stack.removeIf(other -> other.info.processName.equals(s.info.processName));
                resumeTop();
            }
        }
    }

    /** The top activity comes back, unless it is leaving too. */
    private void resumeTop() {
        Screen back = stack.isEmpty() ? null : top();
        if (back != null && back.state != RESUMED && !back.activity().isFinishing()) {
            if (back.state == STOPPED) {
                back.controller.restart();
            }
            back.controller.resume();
            back.state = RESUMED;
        }
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    // ---- windows and views ----

    /** The activity's windows that show, bottom first: its own, then its dialogs and popups. */
    private static List<View> windows(Activity a) {
        View decor = a.getWindow().getDecorView();
        List<View> list = new ArrayList<>();
        list.add(decor);
        for (View root : new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))) {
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
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A window's name: its DialogFragment's or dialog's class, else "popup". */
    private static String windowName(Activity a, View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                Object owner = d;
                for (Fragment f : a instanceof FragmentActivity
                        ? ((FragmentActivity) a).getSupportFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    owner = f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d ? f : owner;
                }
                return name(owner.getClass());
            }
        }
        return "popup";
    }

    private static String name(Class<?> c) {
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }

    /** The top window's on-screen view with that id name, else that text (whole, then part); tappable ones first. */
    private View find(String target) {
        String t = unquote(target);
        if (t.isEmpty()) {
            out.println("(which view? an id name or \"text\")");
            return null;
        }
        List<View> views = new ArrayList<>();
        collect(topWindow(), views);
        // "<id-name>#N": the N-th view with that id
        int hash = t.lastIndexOf('#');
        if (hash > 0 && t.substring(hash + 1).matches("\\d+")) {
            int n = Integer.parseInt(t.substring(hash + 1));
            for (View v : views) {
                if (t.substring(0, hash).equals(idName(v)) && --n == 0) {
                    return v;
                }
            }
        }
        for (int pass = target.trim().startsWith("\"") ? 1 : 0; pass < 3; pass++) {
            View first = null;
            for (View v : views) {
                if (pass == 0 ? t.equals(idName(v)) : pass == 1 ? t.equals(text(v)) : text(v).contains(t)) {
                    if (v.isClickable()) {
                        return v;
                    }
                    first = first == null ? v : first;
                }
            }
            if (first != null) {
                return first;
            }
        }
        out.println("(no view \"" + t + "\" on this screen)");
        return null;
    }

    private static void collect(View v, List<View> views) {
        if (shown(v)) {
            views.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), views);
            }
        }
    }

    /** The first WebView in a window, shown or not (a page may load out of sight). */
    private static WebView webView(View v) {
        WebView web = v instanceof WebView ? (WebView) v : null;
        for (int i = 0; web == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            web = webView(((ViewGroup) v).getChildAt(i));
        }
        return web;
    }

    /** Visible on the screen (a WebView, which Robolectric lays out empty, when visible). */
    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE && (v.getGlobalVisibleRect(new Rect()) || v instanceof WebView);
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID || v.getId() == 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a view shows as text: its text, else its hint, else its content description. */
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

    /** Class, #id, "text" (or hint=), [x] checked, (selected), url=, (disabled), * when tappable. */
    private static String describe(View v) {
        StringBuilder d = new StringBuilder(name(v.getClass()));
        String id = idName(v);
        String text = text(v);
        if (id != null) {
            d.append(" #").append(id);
        }
        if (!text.isEmpty()) {
            boolean hint = v instanceof TextView && ((TextView) v).getText().length() == 0;
            d.append(hint ? " hint=\"" : " \"").append(text.length() > 80 ? text.substring(0, 77) + "..." : text).append('"');
        }
        if (v instanceof CompoundButton || v instanceof Checkable && !(v instanceof Button)) {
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
        return v.isClickable() ? d.append(" *").toString() : d.toString();
    }

    /** The on-screen views indented by depth; layouts with no id, text or tap are left out. */
    private static void print(View v, int depth, StringBuilder sb) {
        if (!shown(v)) {
            return;
        }
        boolean group = v instanceof ViewGroup;
        String id = idName(v);
        if (!(group && FRAME.contains(id) && !v.isClickable())
                && (id != null || !text(v).isEmpty() || v.isClickable() || !group && v.getClass() != View.class)) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(describe(v)).append('\n');
            depth++;
        }
        for (int i = 0; group && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), depth, sb);
        }
    }

    /** What a person sees now, toasts aside: the activity, the window on top and its views. */
    private String state() {
        Activity a = top().activity();
        View root = topWindow();
        StringBuilder sb = new StringBuilder("[" + name(a.getClass()));
        if (root != a.getWindow().getDecorView()) {
            sb.append(" > ").append(windowName(a, root));
        }
        print(root, 1, sb.append("]\n"));
        return sb.toString();
    }

    private void printScreen() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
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
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /** The app's console output, to the log; the stand-in server's notes (an SMS code) also to the person. */
    private PrintStream console(File file) throws IOException {
        OutputStream log = new FileOutputStream(file);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        return new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) throws IOException {
                log.write(b);
                line.write(b);
                if (b == '\n') {
                    String text = line.toString("UTF-8");
                    if (text.startsWith("stand-in ")) {
                        out.print(text);
                    }
                    if (text.startsWith("stand-in SMS to ")) {
                        sms = text.substring(text.lastIndexOf(':') + 1).trim();
                    }
                    line.reset();
                }
            }
        }, true, "UTF-8");
    }

    /** The app threw: on a device it would stop here. */
    private void stopped(Throwable e) {
        out.println("(the app stopped: " + e + ")");
        for (Throwable t = e; t != null; t = t.getCause()) {
            out.println(t == e ? "" : "caused by " + t);
            for (int i = 0; i < Math.min(8, t.getStackTrace().length); i++) {
                out.println("    at " + t.getStackTrace()[i]);
            }
        }
    }
}
