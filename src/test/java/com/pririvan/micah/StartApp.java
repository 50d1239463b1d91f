package com.pririvan.micah;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not a test): opens the manifest's launcher activity as a user opens the app, then plays
 * the user's actions from the file named by -Dactions (one a line) and prints the screen after each. It plays the
 * system's part only: it starts the activities and services that the app asks for and hands back their results.
 * Actions: tap ID|TEXT [xN] (a view, a word or link in a text, or a picker's row; N quick taps), tap ID X Y (a point of
 * the view: pixels, or fractions of its size), type ID TEXT, back,
 * menu TEXT, wait MS, shot FILE.png, camera FILE, mic FILE.wav, offline, online, restart [MS], hold ID MS,
 * swipe ID left|right|up|down, drag ID|TEXT ID|TEXT, select ID START END, share [selection] TEXT, home [MS], # comment.
 * Lines are read as they arrive (the app runs on meanwhile), so they may come from a terminal or a pipe.
 */
@RunWith(com.pririvan.micah.shadows.DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {com.pririvan.micah.shadows.ShadowDeviceWebView.class, StartApp.DeviceMetadata.class, StartApp.DeviceWindow.class, StartApp.DeviceInput.class})
public class StartApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private File cameraInput;
    private int toastsSeen;

    @Test
    @SuppressWarnings("removal")
    public void start() throws Exception {
        // The app may end its process (kotlin exitProcess): the host reports it instead of dying with it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process (exit " + status + ")");
            }
        });
        // A device's media player takes any source the app gives it (Robolectric's needs each one named first), with
        // the length that its decoders read from the file.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(
                duration(org.robolectric.util.ReflectionHelpers.getField(ds, "dataSource"), 1000), 0));
        Application app = ApplicationProvider.getApplicationContext();
        // The soft keyboard comes and goes as the app (or a tap on a text field) asks the input method.
        shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager.class)).setSoftInputVisibilityHandler(this::keyboard);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("> launch " + launch.getComponent().getClassName());
        try {
            open(launch, null, -1);
            settle(500);
            surfaces();
            frame();
        } catch (Throwable t) {
            System.out.println("! the launch stopped: " + t);
            t.printStackTrace(System.out);
        }
        print();
        String file = System.getProperty("actions", "");
        if (file.isEmpty()) {
            System.setSecurityManager(null);
            return;
        }
        // The lines are taken as they arrive; while none has come, the app runs on, as a device does while its user thinks.
        java.util.concurrent.BlockingQueue<String> lines = new java.util.concurrent.LinkedBlockingQueue<>();
        String end = new String("(end of the actions)");
        Thread reader = new Thread(() -> {
            try (BufferedReader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (java.io.IOException e) {
                System.out.println("! " + e);
            }
            lines.add(end);
        }, "actions");
        reader.setDaemon(true);
        reader.start();
        try {
            for (String line; (line = lines.poll()) != end; ) {
                line = line == null ? null : line.trim();
                if (line != null && (line.isEmpty() || line.startsWith("#"))) continue;
                if (line != null) System.out.println("> " + line);
                try {
                    if (line == null) {
                        settle(50);
                        continue;
                    }
                    act(line);
                    settle(300);
                    surfaces();
                    frame();
                } catch (SecurityException ended) {
                    System.out.println("  " + ended.getMessage());
                    return;
                } catch (Throwable t) {
                    System.out.println("! " + t);
                    t.printStackTrace(System.out);
                }
                print();
            }
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void act(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        Activity top = top();
        switch (w[0]) {
            case "tap": {
                String what = line.substring(4).trim();
                // A finger on one point of the view (a spot on a photo): its pixels, or fractions of its size ("0.3").
                java.util.regex.Matcher point = java.util.regex.Pattern.compile("(.+) (\\d*\\.?\\d+) (\\d*\\.?\\d+)").matcher(what);
                View spot = point.matches() && find(what) == null ? find(point.group(1)) : null;
                if (spot != null) {
                    tapAt(spot, point.group(2), point.group(3));
                    break;
                }
                int times = 1;
                java.util.regex.Matcher quick = java.util.regex.Pattern.compile("(.+) x(\\d+)").matcher(what);
                if (quick.matches() && find(what) == null) {
                    what = quick.group(1);
                    times = Integer.parseInt(quick.group(2));
                }
                View v = find(what);
                if (v == null && tapWord(what)) break;
                if (v == null && pickRow(what)) break;
                if (v == null) throw new IllegalArgumentException("no view " + what);
                click(v);
                // Quick taps follow 100 ms apart.
                for (int i = 1; i < times; i++) {
                    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    click(v);
                }
                softInput(v);
                break;
            }
            case "hold": {
                // A finger pressed on the view for MS, then lifted (the hold-to-talk buttons react to touch only).
                View v = find(w[1]);
                if (v == null) throw new IllegalArgumentException("no view " + w[1]);
                float[] c = centre(v);
                long down = SystemClock.uptimeMillis();
                finger(v, MotionEvent.ACTION_DOWN, c[0], c[1], down);
                settle(Long.parseLong(w[2]));
                finger(v, MotionEvent.ACTION_UP, c[0], c[1], down);
                break;
            }
            case "swipe": {
                // A finger drags from the view's centre across 40% of it that way, and lifts (a page turn).
                View v = find(w[1]);
                if (v == null) throw new IllegalArgumentException("no view " + w[1]);
                int dx = w[2].equals("left") ? -1 : w[2].equals("right") ? 1 : 0, dy = w[2].equals("up") ? -1 : w[2].equals("down") ? 1 : 0;
                if (dx == 0 && dy == 0) throw new IllegalArgumentException("no direction " + w[2]);
                float[] c = centre(v);
                drag(v, c[0], c[1], c[0] + dx * 0.4f * v.getWidth(), c[1] + dy * 0.4f * v.getHeight(), 0);
                break;
            }
            case "drag": {
                // A long press picks the first view up, the finger carries it onto the second and lifts (an item moved to
                // another's place); the touches come through the window, as a device's do.
                View from = find(w[1]), to = w.length > 2 ? find(w[2]) : null;
                if (from == null || to == null) throw new IllegalArgumentException("no view " + (from == null ? w[1] : line.substring(5 + w[1].length()).trim()));
                int[] a = new int[2], b = new int[2];
                from.getLocationInWindow(a);
                to.getLocationInWindow(b);
                drag(from.getRootView(), a[0] + from.getWidth() / 2f, a[1] + from.getHeight() / 2f, b[0] + to.getWidth() / 2f, b[1] + to.getHeight() / 2f, 800);
                break;
            }
            case "select": {
                // A long press and the handles' drags leave START..END selected, and the text's selection menu shows.
                String[] a = line.split("\\s+");
                View v = find(a[1]);
                if (v instanceof android.webkit.WebView) {
                    page(v).select(Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                    break;
                }
                if (!(v instanceof TextView) || !((TextView) v).isTextSelectable()) throw new IllegalArgumentException("no selectable text " + a[1]);
                TextView t = (TextView) v;
                t.requestFocus();
                android.text.Selection.setSelection((android.text.Spannable) t.getText(), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(t.getEditorForTesting(), "startActionModeInternal",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0));
                break;
            }
            case "share": {
                // Another app hands the text over: its share sheet sends ACTION_SEND, its text selection menu ACTION_PROCESS_TEXT
                // ("share selection TEXT"); the manifest's filters pick the screen.
                boolean selection = w.length > 2 && w[1].equals("selection");
                open(selection ? new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, line.substring(line.indexOf("selection") + 9).trim())
                        : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, line.substring(5).trim()), null, -1);
                break;
            }
            case "home":
                // The launcher covers the app (its screens stop, the app runs on in the background) for MS; then the
                // user comes back to it.
                for (int i = stack.size() - 1; i >= 0; i--) cover(stack.get(i), true);
                settle(w.length > 1 ? Long.parseLong(w[1]) : 0);
                showTop();
                break;
            case "type": {
                View v = find(w[1]);
                if (v == null && typeInPage(w[1], w.length > 2 ? w[2] : "")) break;
                if (!(v instanceof TextView)) throw new IllegalArgumentException("no field " + w[1]);
                softInput(v);
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "back":
                // Back puts the keyboard away first, and goes no further.
                if (keyboardOver != null) {
                    keyboardOver.getContext().getSystemService(android.view.inputmethod.InputMethodManager.class).hideSoftInputFromWindow(keyboardOver.getWindowToken(), 0);
                    break;
                }
                if (top == null) throw new IllegalStateException("no activity");
                // The key goes through the top window, a dialog's or the screen's: what shows in it (a card drawn in the
                // screen) takes it first, and the screen's own back comes last.
                pressBack(window());
                break;
            case "menu": {
                Menu menu = shadowOf(top).getOptionsMenu();
                String t = line.substring(4).trim();
                for (int i = 0; menu != null && i < menu.size(); i++) {
                    MenuItem m = menu.getItem(i);
                    if (t.equals(String.valueOf(m.getTitle())) || t.equals(name(m.getItemId()))) {
                        top.onOptionsItemSelected(m);
                        return;
                    }
                }
                throw new IllegalArgumentException("no menu item " + t);
            }
            case "wait":
                settle(Long.parseLong(w[1]));
                break;
            case "shot": {
                View root = window();
                Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                draw(root, canvas);
                // The windows over it (a drop-down list, the selection toolbar), where the screen has them.
                int[] base = new int[2], at = new int[2];
                root.getLocationOnScreen(base);
                List<View> over = popups();
                for (int i = over.size() - 1; i >= 0; i--) {
                    over.get(i).getLocationOnScreen(at);
                    canvas.save();
                    canvas.translate(at[0] - base[0], at[1] - base[1]);
                    draw(over.get(i), canvas);
                    canvas.restore();
                }
                try (OutputStream o = new FileOutputStream(w[1])) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, o);
                }
                System.out.println("  saved " + w[1]);
                break;
            }
            case "camera":
                cameraInput = new File(w[1]).getAbsoluteFile();
                System.setProperty("micah.camera.input", cameraInput.getPath());
                if (mediaFiles == null) mediaFiles = Robolectric.setupContentProvider(MediaFiles.class, android.provider.MediaStore.AUTHORITY);
                break;
            case "offline":
            case "online": {
                android.net.ConnectivityManager cm = top == null ? null : top.getSystemService(android.net.ConnectivityManager.class);
                if (cm != null) shadowOf(cm).setActiveNetworkInfo(w[0].equals("online")
                        ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
                // The IM link drops with the network and comes back with it, as the SDK's does.
                com.hyphenate.chat.EMClient.getInstance().setNetworkAvailable(w[0].equals("online"));
                break;
            }
            case "mic":
                mic(new File(w[1]).getAbsoluteFile());
                break;
            case "restart": {
                // The process ends (its activities and its IM session with it), stays down MS, and is opened again.
                com.hyphenate.chat.EMClient.getInstance().logout(false);
                for (ActivityController<? extends Activity> c : stack) c.get().finish();
                settle(w.length > 1 ? Long.parseLong(w[1]) : 0);
                Application app = ApplicationProvider.getApplicationContext();
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown action " + w[0]);
        }
    }

    private Bitmap frameBuffer;

    /** The frame a device draws after a change: each window on the screen draws itself (a view may finish its work as it
     * draws, as a photo's tags take their places), and the next action finds what that frame left. */
    private void frame() {
        if (top() == null) return;
        android.util.DisplayMetrics dm = top().getResources().getDisplayMetrics();
        if (frameBuffer == null) frameBuffer = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frameBuffer);
        for (View r : roots()) draw(r, canvas);
    }

    /** A window draws at the time of its frame, as a device's does, so what animates as it draws has come that far. */
    private static void draw(View window, Canvas canvas) {
        Object info = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
        if (info != null) org.robolectric.util.ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(canvas);
    }

    private View keyboardOver;

    /** The page of a WebView, as the device's WebView shows it. */
    private static com.pririvan.micah.shadows.ShadowDeviceWebView page(View v) {
        return org.robolectric.shadow.api.Shadow.extract(v);
    }

    /** Typing into a text field of a page on the screen, by its id (ID, or ID@N: the field of the Nth such page from the
     * top, where several show one). */
    private boolean typeInPage(String what, String text) throws java.io.IOException {
        String id = what.replaceFirst("@\\d+$", "");
        List<View> pages = new ArrayList<>();
        for (View r : roots()) pagesWith(r, id, pages);
        if (pages.isEmpty()) return false;
        pages.sort(java.util.Comparator.comparingInt(p -> {
            int[] at = new int[2];
            p.getLocationOnScreen(at);
            return at[1];
        }));
        int n = id.equals(what) ? 1 : Integer.parseInt(what.substring(id.length() + 1));
        if (id.equals(what) && pages.size() > 1 || n < 1 || n > pages.size()) {
            throw new IllegalArgumentException(pages.size() + " pages on the screen have a field " + id + ": type " + id + "@1.." + pages.size());
        }
        page(pages.get(n - 1)).type(id, text);
        return true;
    }

    private static void pagesWith(View v, String id, List<View> pages) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.webkit.WebView && v.getGlobalVisibleRect(new android.graphics.Rect()) && page(v).has(id)) pages.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pagesWith(((ViewGroup) v).getChildAt(i), id, pages);
    }

    /** A tap on a text field (or typing into it) focuses it and brings the soft keyboard up; a tap elsewhere puts it away. */
    private void softInput(View v) {
        android.view.inputmethod.InputMethodManager imm = v.getContext().getSystemService(android.view.inputmethod.InputMethodManager.class);
        boolean field = v instanceof TextView && v.onCheckIsTextEditor() && v.isEnabled();
        // It also goes from a window that a field of another has come in front of.
        if (keyboardOver != null && (!field || v.getRootView() != keyboardOver)) imm.hideSoftInputFromWindow(keyboardOver.getWindowToken(), 0);
        if (field && v.requestFocus()) imm.showSoftInput(v, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /** The soft keyboard comes up over the front window (its lower 300 dp), or goes: the window's insets gain or lose the
     * input method's frame, as a device's window manager sends them, so its visible frame shrinks and its layout runs again. */
    private void keyboard(boolean up) {
        View root = !up ? keyboardOver : top() == null ? null : window();
        keyboardOver = up ? root : null;
        if (root == null || root.getViewRootImpl() == null) return;
        android.view.InsetsController ic = root.getViewRootImpl().getInsetsController();
        android.view.InsetsState state = new android.view.InsetsState(ic.getState(), true);
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        state.getOrCreateSource(android.view.InsetsSource.ID_IME, android.view.WindowInsets.Type.ime())
                .setFrame(0, dm.heightPixels - (int) (300 * dm.density), dm.widthPixels, dm.heightPixels).setVisible(up);
        ic.onStateChanged(state);
        System.out.println(up ? "  (the keyboard shows)" : "  (the keyboard hides)");
    }

    /** Sound for the microphone: AudioRecord reads the file's PCM, and the speech stand-ins read the file itself. */
    private void mic(File wav) throws Exception {
        System.setProperty("micah.mic.input", wav.getPath());
        byte[] all = Files.readAllBytes(wav.toPath());
        int off = wav.getName().endsWith(".wav") && all.length > 44 ? 44 : 0;
        ByteBuffer pcm = ByteBuffer.wrap(all, off, all.length - off).slice();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] a, int o, int n, boolean blocking) {
                int k = Math.min(n, pcm.remaining());
                pcm.get(a, o, k);
                return k;
            }

            @Override
            public int readInShortArray(short[] a, int o, int n, boolean blocking) {
                int k = Math.min(n, pcm.remaining() / 2);
                for (int i = 0; i < k; i++) a[o + i] = (short) ((pcm.get() & 0xff) | (pcm.get() << 8));
                return k;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer b, int n, boolean blocking) {
                int k = Math.min(n, pcm.remaining());
                for (int i = 0; i < k; i++) b.put(pcm.get());
                return k;
            }
        });
    }

    private void click(View v) {
        for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            if (parent instanceof AdapterView && !p.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.isClickable() || p.hasOnClickListeners()) {
                // A disabled view takes the finger and does nothing, as on a device.
                if (p.isEnabled()) p.performClick(); else System.out.println("  (disabled: nothing happens)");
                return;
            }
        }
        if (v instanceof Checkable) {
            ((Checkable) v).toggle();
            return;
        }
        // A view that only a touch reaches (a layout's gesture tap): a finger put down on it and lifted, through the window.
        touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A finger put down on the view at (x, y) of its own and lifted, through the window. */
    private static void touch(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        finger(v.getRootView(), MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, down);
        finger(v.getRootView(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, down);
    }

    /** A finger on the view at (x, y): its pixels, or fractions of its size; a single tap is confirmed once no second one follows. */
    private static void tapAt(View v, String x, String y) {
        touch(v, x.contains(".") ? Float.parseFloat(x) * v.getWidth() : Float.parseFloat(x), y.contains(".") ? Float.parseFloat(y) * v.getHeight() : Float.parseFloat(y));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The back key as a device sends it to a window: down and up through its views, so a dialog's own key listener runs first. */
    private static void pressBack(View window) {
        long down = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new android.view.KeyEvent(down, down, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new android.view.KeyEvent(down, SystemClock.uptimeMillis(), android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
    }

    private static float[] centre(View v) {
        return new float[]{v.getWidth() / 2f, v.getHeight() / 2f};
    }

    /** A touch at (x, y) on the view (in its own coordinates), given to the view as tap gives it the click. */
    private static void finger(View v, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put down at (x0, y0), held there for pressMs, moved to (x1, y1) in 100 ms, and lifted. */
    private static void drag(View v, float x0, float y0, float x1, float y1, long pressMs) {
        long down = SystemClock.uptimeMillis();
        finger(v, MotionEvent.ACTION_DOWN, x0, y0, down);
        ShadowLooper.idleMainLooper(pressMs, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            finger(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, down);
        }
        finger(v, MotionEvent.ACTION_UP, x1, y1, down);
    }

    /** A picker's row (the wheel shows five): the finger drags the wheel, a few rows a stroke, till the row is in the middle. */
    private boolean pickRow(String what) {
        for (View r : roots()) {
            WheelView wheel = wheel(r, what);
            if (wheel == null) continue;
            int target = -1;
            for (int i = 0; i < wheel.getData().size() && target < 0; i++) if (what.equals(String.valueOf(wheel.getData().get(i)))) target = i;
            float row = wheel.getHeight() / 5f;
            float[] c = centre(wheel);
            for (int at; (at = wheel.getCurrentPosition()) != target; ) {
                int k = Math.max(-4, Math.min(4, target - at));
                drag(wheel, c[0], c[1] + k * row / 2, c[0], c[1] - k * row / 2, 0);
                if (wheel.getCurrentPosition() == at) throw new IllegalStateException("the wheel doesn't turn");
            }
            return true;
        }
        return false;
    }

    private static WheelView wheel(View v, String row) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WheelView) {
            for (Object o : ((WheelView) v).getData()) if (row.equals(String.valueOf(o))) return (WheelView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WheelView f = wheel(g.getChildAt(i), row);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The rows a wheel shows, the picked one in brackets. */
    private static String rows(WheelView w) {
        StringBuilder b = new StringBuilder();
        int p = w.getCurrentPosition();
        for (int i = Math.max(0, p - 2); i <= Math.min(w.getData().size() - 1, p + 2); i++) {
            b.append(b.length() == 0 ? "" : " | ").append(i == p ? "[" + w.getData().get(i) + "]" : String.valueOf(w.getData().get(i)));
        }
        return b.toString();
    }

    /** The device's metadata reader: a sound's or video's length, read from any file as its decoders read it. */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class DeviceMetadata extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
        @Override
        @org.robolectric.annotation.Implementation
        protected String extractMetadata(int key) {
            String known = super.extractMetadata(key);
            Object source = org.robolectric.util.ReflectionHelpers.getField(this, "dataSource");
            if (known != null || key != android.media.MediaMetadataRetriever.METADATA_KEY_DURATION || source == null) return known;
            int ms = duration(org.robolectric.util.ReflectionHelpers.getField(source, "dataSource"), -1);
            return ms < 0 ? null : String.valueOf(ms);
        }
    }

    /** A window's visible frame as a device's window manager leaves it: the display less the insets, the soft keyboard's
     * among them (Robolectric's is the whole display). The window manager's resize of a window (Robolectric sends one to
     * each when a screen hides the system bars) carries its display frame; Robolectric's leaves it empty, a device's never. */
    @org.robolectric.annotation.Implements(className = "com.android.internal.policy.DecorView", isInAndroidSdk = false)
    public static class DeviceWindow extends org.robolectric.shadows.ShadowViewGroup {
        @Override
        @org.robolectric.annotation.Implementation
        protected void getWindowVisibleDisplayFrame(android.graphics.Rect out) {
            if (realView.getViewRootImpl() == null) {
                super.getWindowVisibleDisplayFrame(out);
                return;
            }
            android.graphics.Rect display = ((android.window.ClientWindowFrames) org.robolectric.util.ReflectionHelpers.getField(realView.getViewRootImpl(), "mTmpFrames")).displayFrame;
            if (display.isEmpty()) {
                android.graphics.Point size = new android.graphics.Point();
                realView.getDisplay().getRealSize(size);
                display.set(0, 0, size.x, size.y);
            }
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(realView.getViewRootImpl(), "getWindowVisibleDisplayFrame",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.Rect.class, out));
        }
    }

    /** A device's input method shows the keyboard only for the text field that has the focus, on screen. */
    @org.robolectric.annotation.Implements(android.view.inputmethod.InputMethodManager.class)
    public static class DeviceInput extends org.robolectric.shadows.ShadowInputMethodManager {
        @Override
        @org.robolectric.annotation.Implementation
        protected boolean showSoftInput(View view, int flags, android.os.ResultReceiver result) {
            return view != null && view.isFocused() && view.onCheckIsTextEditor() && view.isShown() && super.showSoftInput(view, flags, result);
        }
    }

    /** A sound's or video's length in ms as the device's decoders read it (Debian's ffprobe); otherwise for what it can't read. */
    private static int duration(String source, int otherwise) {
        String path = source == null ? "" : source.startsWith("content://device.files") ? source.substring("content://device.files".length())
                : source.startsWith("file://") ? Uri.parse(source).getPath() : source;
        if (!new File(path).isFile()) return otherwise;
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            p.waitFor();
            return (int) Math.round(Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            return otherwise;
        }
    }

    // ---- the system's part: start what the app asks for, hand back results

    private void open(Intent intent, Activity caller, int request) throws Exception {
        ResolveInfo ri = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        String cls = intent.getComponent() != null ? intent.getComponent().getClassName()
                : ri != null && ri.activityInfo != null ? ri.activityInfo.name : null;
        if (cls == null || !cls.startsWith(ApplicationProvider.getApplicationContext().getPackageName())
                && Class.forName(cls).getClassLoader() != getClass().getClassLoader()) {
            outside(intent, caller, request);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent);
        List<ActivityController<? extends Activity>> below = new ArrayList<>(stack);
        if (!below.isEmpty()) cover(below.get(below.size() - 1), false);
        stack.add(ac);
        callers.add(caller);
        requests.add(request);
        ac.setup();
        // The screens below stop, unless the new one lets them show through.
        if (!seeThrough(ac.get())) for (int i = below.size() - 1; i >= 0; i--) cover(below.get(i), true);
    }

    /** Where the calling screen shows the shared elements of a start with a shared-element transition (ActivityOptions'
     * scene transition), by name and on the screen, read before that screen stops; null for any other start. */
    private static java.util.Map<String, android.graphics.Rect> sharedElements(android.os.Bundle options) {
        android.app.ActivityOptions.SceneTransitionInfo scene = options == null ? null : android.app.ActivityOptions.fromBundle(options).getSceneTransitionInfo();
        if (scene == null || scene.getResultReceiver() == null) return null;
        // The calling screen's exit coordinator (the options' receiver) holds them, names and views alike.
        List<String> names = org.robolectric.util.ReflectionHelpers.getField(scene.getResultReceiver(), "mSharedElementNames");
        List<View> views = org.robolectric.util.ReflectionHelpers.getField(scene.getResultReceiver(), "mSharedElements");
        java.util.Map<String, android.graphics.Rect> shown = new java.util.HashMap<>();
        int[] p = new int[2];
        for (int i = 0; i < Math.min(names.size(), views.size()); i++) {
            views.get(i).getLocationOnScreen(p);
            shown.put(names.get(i), new android.graphics.Rect(p[0], p[1], p[0] + views.get(i).getWidth(), p[1] + views.get(i).getHeight()));
        }
        return shown;
    }

    /** A screen started with a shared-element transition, as on a device: each of its views named (android:transitionName)
     * as one of the calling screen's shared elements starts where that one shows and moves into place with the window's
     * shared-element enter transition, whose listeners hear its start and, once the move is done, its end. */
    private static void enterTransition(Activity a, java.util.Map<String, android.graphics.Rect> shared) {
        android.transition.Transition t = a.getWindow().getSharedElementEnterTransition();
        if (shared == null || t == null) return;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        java.util.Map<String, View> named = new android.util.ArrayMap<>();
        decor.findNamedViews(named);
        List<View> moved = new ArrayList<>();
        int[] q = new int[2];
        for (java.util.Map.Entry<String, android.graphics.Rect> e : shared.entrySet()) {
            View v = named.get(e.getKey());
            if (v == null || !(v.getParent() instanceof View)) continue;
            ((View) v.getParent()).getLocationOnScreen(q);
            android.graphics.Rect r = e.getValue();
            v.layout(r.left - q[0], r.top - q[1], r.right - q[0], r.bottom - q[1]);
            moved.add(v);
        }
        if (moved.isEmpty()) return;
        android.transition.TransitionManager.beginDelayedTransition(decor, t);
        for (View v : moved) v.requestLayout();
    }

    private final java.util.Set<Activity> paused = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final java.util.Set<Activity> stopped = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** A screen covered by another: it pauses, and stops once it can't be seen. */
    private void cover(ActivityController<? extends Activity> c, boolean stop) {
        if (paused.add(c.get())) c.pause();
        if (stop && stopped.add(c.get())) c.stop();
    }

    /** The screens that show again: the top one resumes, and those under a see-through one start. */
    private void showTop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) return;
            if (stopped.remove(c.get())) c.restart();
            if (i == stack.size() - 1 && paused.remove(c.get())) c.resume();
            if (!seeThrough(c.get())) return;
        }
    }

    /** A translucent or floating screen (a dialog-like activity) leaves the one below in sight. */
    private static boolean seeThrough(Activity a) {
        android.content.res.TypedArray t = a.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean through = t.getBoolean(0, false) || t.getBoolean(1, false);
        t.recycle();
        return through;
    }

    private final List<Activity> callers = new ArrayList<>();
    private Activity lastTop;
    private final List<Integer> requests = new ArrayList<>();

    private DeviceFiles deviceFiles;
    private MediaFiles mediaFiles;

    /** The device's media store, which the in-app galleries read: it holds the camera input (a picture or a video). */
    public static class MediaFiles extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return java.net.URLConnection.guessContentTypeFromName(file().getName()); }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(file(), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public android.database.Cursor query(Uri uri, String[] p, android.os.Bundle args, android.os.CancellationSignal cancel) {
            if (args == null) return query(uri, p, null, null, null);
            return query(uri, p, null, args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    "limit " + args.getString(android.content.ContentResolver.QUERY_ARG_SQL_LIMIT) + " offset " + args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0));
        }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            File f = file();
            if (p == null) p = new String[]{"_id", "_data", "mime_type", "_size", "_display_name", "bucket_id", "bucket_display_name"};
            android.database.MatrixCursor c = new android.database.MatrixCursor(p);
            // A file asked for by its path is there only if it is the one stored.
            for (String arg : a == null ? new String[0] : a) if (arg != null && arg.startsWith("/") && !arg.equals(f.getPath())) return c;
            // One file: a page of the gallery after the first is empty.
            if (!f.isFile() || o != null && o.matches("(?is).*offset\\s+[1-9].*")) return c;
            String[] probe = probe(f);
            Object[] row = new Object[p.length];
            for (int i = 0; i < p.length; i++) {
                switch (p[i]) {
                    case "_id": case "bucket_id": row[i] = 1L; break;
                    case "_data": row[i] = f.getPath(); break;
                    case "mime_type": row[i] = getType(uri); break;
                    case "width": row[i] = probe[0]; break;
                    case "height": row[i] = probe[1]; break;
                    case "duration": row[i] = (long) (Double.parseDouble(probe[2]) * 1000); break;
                    case "_size": row[i] = f.length(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_display_name": row[i] = f.getName(); break;
                    case "date_added": case "date_modified": row[i] = f.lastModified() / 1000; break;
                    default: row[i] = 0;
                }
            }
            c.addRow(row);
            return c;
        }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }

        private static File file() {
            return new File(System.getProperty("micah.camera.input", ""));
        }

        /** Width, height and seconds, as the device measured them when it stored the file. */
        private static String[] probe(File f) {
            try {
                Process pr = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
                        "-of", "default=nw=1:nk=1", f.getPath()).start();
                String[] out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\s+");
                return new String[]{out[0], out[1], out.length > 2 && !out[2].equals("N/A") ? out[2] : "0"};
            } catch (Exception e) {
                return new String[]{"0", "0", "0"};
            }
        }
    }

    /** The device's documents app: serves the files a picker gives, with their type and name. */
    public static class DeviceFiles extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return java.net.URLConnection.guessContentTypeFromName(uri.getPath()); }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(uri.getPath()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            c.addRow(new Object[]{new File(uri.getPath()).getName(), new File(uri.getPath()).length()});
            return c;
        }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Intents for other apps: a picture request is answered with the camera input, the rest are cancelled. */
    private void outside(Intent intent, Activity caller, int request) throws Exception {
        System.out.println("  (outside the app: " + intent + ")");
        if (caller == null || request < 0) return;
        String a = String.valueOf(intent.getAction());
        Intent data = null;
        int code = Activity.RESULT_CANCELED;
        if (a.equals("android.content.pm.action.REQUEST_PERMISSIONS")) {
            // The user allows what the app asks for.
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (names == null) names = new String[0];
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(names);
            data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
            code = Activity.RESULT_OK;
        } else if (cameraInput != null && (a.equals(MediaStore.ACTION_IMAGE_CAPTURE) || a.equals(Intent.ACTION_GET_CONTENT)
                || a.equals(Intent.ACTION_PICK) || a.equals(Intent.ACTION_OPEN_DOCUMENT))) {
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out != null) {
                try (InputStream i = Files.newInputStream(cameraInput.toPath());
                     OutputStream o = caller.getContentResolver().openOutputStream(out)) {
                    i.transferTo(o);
                }
            }
            // A picked sound or video comes, as from a device's documents app, as a content Uri with its type.
            boolean media = !a.equals(MediaStore.ACTION_IMAGE_CAPTURE) && !String.valueOf(intent.getType()).startsWith("image");
            if (media && deviceFiles == null) deviceFiles = Robolectric.setupContentProvider(DeviceFiles.class, "device.files");
            data = new Intent().setData(out != null ? out : media ? Uri.parse("content://device.files" + cameraInput.getAbsolutePath()) : Uri.fromFile(cameraInput));
            code = Activity.RESULT_OK;
        }
        shadowOf(caller).receiveResult(intent, code, data);
    }

    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            boolean moved = drain();
            if (!moved) Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        drain();
    }

    private boolean drain() throws Exception {
        boolean moved = false;
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            moved = true;
            ComponentName cn = s.getComponent();
            if (cn == null) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(cn.getClassName());
            Robolectric.buildService(c, s).create().startCommand(0, 1);
        }
        // Robolectric logs each start twice (with and without its request code) in one list for all activities, newest
        // first: open each once, in the order made, its caller the top activity of when it was asked for (none when the
        // activity that asked has gone: its start is still taken from both lists, read through the last top activity).
        Activity asker = top();
        if (asker != null) lastTop = asker;
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> asked = new ArrayList<>();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; lastTop != null && (r = shadowOf(lastTop).getNextStartedActivityForResult()) != null; ) {
            shadowOf(app).getNextStartedActivity();
            asked.add(0, r);
        }
        List<Intent> started = new ArrayList<>();
        for (Intent s; (s = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, s);
        // Both lists are read before any is opened: a start made while one opens is left, in both, for the next round.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r : asked) {
            int below = stack.size();
            java.util.Map<String, android.graphics.Rect> shared = sharedElements(r.options);
            open(r.intent, asker, r.requestCode);
            if (stack.size() > below) enterTransition(top(), shared);
        }
        for (Intent s : started) open(s, null, -1);
        moved |= !asked.isEmpty() || !started.isEmpty();
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> ac = stack.get(i);
            Activity a = ac.get();
            if (!a.isFinishing()) continue;
            moved = true;
            Activity caller = callers.get(i);
            int request = requests.get(i);
            cover(ac, true);
            ac.destroy();
            paused.remove(a);
            stopped.remove(a);
            stack.remove(i);
            callers.remove(i);
            requests.remove(i);
            if (caller != null && request >= 0 && stack.contains(controllerOf(caller))) {
                shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            if (i == stack.size()) showTop();
        }
        return moved;
    }

    private final java.util.Set<android.view.SurfaceView> surfacesMade = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** A device makes each shown SurfaceView's surface once: the host calls its holder's callbacks as that device would. */
    private void surfaces() throws Exception {
        if (top() == null) return;
        List<View> all = new ArrayList<>();
        all.add(top().getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) all.add(((ViewGroup) v).getChildAt(k));
            if (!(v instanceof android.view.SurfaceView) || !v.isAttachedToWindow() || surfacesMade.contains(v)) continue;
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder h = ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder();
            if (h.getCallbacks().isEmpty()) continue;
            surfacesMade.add((android.view.SurfaceView) v);
            for (android.view.SurfaceHolder.Callback c : new ArrayList<>(h.getCallbacks())) c.surfaceCreated(h);
            for (android.view.SurfaceHolder.Callback c : new ArrayList<>(h.getCallbacks())) c.surfaceChanged(h, android.graphics.PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
            settle(100);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        return null;
    }

    // ---- reading the screen

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The latest dialog still showing over the top activity (a picker's closing uncovers the dialog it opened over; a
     * stale one of an activity below or gone is not on screen). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && d.getWindow() != null && (c == top() || !(c instanceof Activity))) return d;
        }
        return null;
    }

    private View window() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The windows shown over the top screen or its dialog and tied to it (a drop-down list, the selection toolbar), newest first. */
    private List<View> popups() {
        List<View> over = new ArrayList<>();
        List<android.os.IBinder> owners = new ArrayList<>();
        for (View r : new View[]{dialog() == null ? null : dialog().getWindow().getDecorView(), top() == null ? null : top().getWindow().getDecorView()}) {
            if (r != null && r.getWindowToken() != null) owners.add(r.getWindowToken());
        }
        for (View w : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!(w.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) || w.getVisibility() != View.VISIBLE) continue;
            android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) w.getLayoutParams();
            if (lp.type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && owners.contains(lp.token)) over.add(0, w);
        }
        return over;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        Dialog d = dialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private View find(String what) {
        // A view on the screen first (a pager's page beside the current one is laid out off it), then any.
        for (boolean shown : new boolean[]{true, false}) {
            for (View r : roots()) {
                View v = search(r, what, true, shown);
                if (v == null) v = search(r, what, false, shown);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A word or link inside a text (a ClickableSpan over just that text), tapped as a finger on it would. */
    private boolean tapWord(String what) {
        for (View r : roots()) if (tapWord(r, what)) return true;
        return false;
    }

    private boolean tapWord(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan c : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (what.equals(s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)).toString())) {
                    c.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (tapWord(g.getChildAt(i), what)) return true;
        }
        return false;
    }

    private View search(View v, String what, boolean byId, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // a button's word matches as shown, in capitals or not
        if ((byId ? what.equals(name(v.getId())) : what.equalsIgnoreCase(label(v).replace('\n', ' '))) && (!onScreen || v.getGlobalVisibleRect(new android.graphics.Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = search(g.getChildAt(i), what, byId, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }

    private String name(int id) {
        if (id == View.NO_ID || (id >>> 24) == 0) return "";
        try {
            return ApplicationProvider.getApplicationContext().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    private void print() {
        Activity top = top();
        System.out.println("  activity: " + (top == null ? "(none: the app has ended)" : top.getClass().getName()));
        if (top != null) dump(top.getWindow().getDecorView(), "    ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("  dialog: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "    ");
        }
        for (View p : popups()) {
            System.out.println("  popup:");
            dump(p, "    ");
        }
        List<Toast> toasts = shadowOf((Application) ApplicationProvider.getApplicationContext()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: " + org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        android.app.NotificationManager nm = ApplicationProvider.getApplicationContext().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            if (notificationsSeen.add(n)) System.out.println("  notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    private final java.util.Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** What a user reads on a view: its text, or the description of a view without text. */
    private static String label(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return t == null ? "" : t.toString();
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v.getId());
        String text = label(v);
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(hint) " + ((EditText) v).getHint();
        if (v instanceof WheelView) text = rows((WheelView) v);
        if (v instanceof android.webkit.WebView) text = page(v).text();
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " @" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
        }
    }
}
