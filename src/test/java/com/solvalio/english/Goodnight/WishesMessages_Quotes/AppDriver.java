/*
 * Tests create one driver, launch the first activity, act through click, menu, back, clickItem or
 * touchItem, each of which performs one input and then settles, and call stop last. Every method
 * shares the stack of activity controllers, newest last: followStarts grows it from the intents
 * activities started, dropFinished shrinks it as they finish, and current reads the live top.
 * screen renders that top for assertions and for failure messages.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does what Android does around the app under Robolectric: runs the replacement API server behind the
 * JVM's HTTP proxy setting, creates the content providers, starts activities the app asks for and
 * runs the main looper until the app settles. The start and the tests drive the app through it.
 */
public final class AppDriver {

    public final ApiServer server;
    /**
     * Controllers in the order their activities started, newest last; dropFinished is the only
     * place entries are removed.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppDriver(boolean online) throws Exception {
        server = online ? ApiServer.start() : null;
        // The proxy properties are JVM-wide and make HttpURLConnection send plain http requests to
        // the local server whatever host the app names; stop clears them so later tests are
        // unaffected.
        if (online) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // Online reports a connected Wi-Fi network; offline clears the active network, so a
        // connectivity check in the app finds none.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED) : null);
        // Created by hand so Picasso and the process lifecycle owner are initialised before the
        // first activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    public void stop() {
        // Destroys from the newest activity back, skipping ones already destroyed, so each one is
        // paused, stopped and destroyed once.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isDestroyed()) {
                stack.get(i).pause().stop().destroy();
            }
        }
        if (server != null) {
            server.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Launches an activity as the launcher would, then follows what the app starts until it settles. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        // setup takes the activity through create, start and resume to visible before settle
        // follows whatever it started.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        return settle();
    }

    public Activity current() {
        // Scans from the newest entry and returns the first live activity; null means every
        // activity has finished or been destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Runs the looper, starts activities the current one asked for, and stops after a quiet spell. */
    public Activity settle() {
        // The 20-second cap ends settling even if the app never goes quiet; the front activity is
        // returned regardless.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Needs six quiet rounds in a row; any start, pending looper message or running task
        // resets the count, e.g. a start in round three means rounds four to nine must all be
        // quiet.
        while (quiet < 6 && System.currentTimeMillis() < deadline) {
            idle();
            boolean started = followStarts();
            // Counting pool tasks keeps settling while a background fetch runs, so its posted
            // result is handled before return.
            boolean busy = started || !shadowOf(Looper.getMainLooper()).isIdle() || tasksRunning();
            quiet = busy ? 0 : quiet + 1;
        }
        return current();
    }

    /** Waits (running the looper) until the condition holds; fails after ten seconds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // Checks only the condition, not looper or task state, so it can return with work still
        // pending.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + "\n" + screen());
            }
            idle();
            followStarts();
        }
    }

    private void idle() {
        // Advances the paused main looper's clock by 100 ms, running messages due in that span;
        // the short real sleep gives pool threads time to progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean tasksRunning() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    private boolean followStarts() {
        boolean any = false;
        // Every activity is checked, since any of them may have started another; each
        // getNextStartedActivity call consumes one intent, so a second start from the same
        // activity is picked up on a later round.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            any = true;
            // Implicit intents have no component, and these, like names with no matching class, go
            // to external rather than being started.
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            Class<? extends Activity> cls = appActivity(name);
            if (cls == null) {
                external.add(next);
                continue;
            }
            pauseTop();
            stack.add(Robolectric.buildActivity(cls, next).setup());
        }
        dropFinished();
        return any;
    }

    /** Intents the app sent outside itself (browser, store, share chooser...). */
    public final List<Intent> external = new ArrayList<>();

    /**
     * Loads by name from the test class path; the cast is unchecked, so any class that is found is
     * returned without checking that it is an Activity.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> appActivity(String name) {
        try {
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void pauseTop() {
        Activity top = current();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == top && !top.isDestroyed()) {
                c.pause().stop();
            }
        }
    }

    /**
     * Walks from the newest entry back so that remove(i) leaves the indices still to visit
     * unchanged.
     */
    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                c.pause().stop().destroy();
                stack.remove(i);
                // Only when the removed activity was in front is the one below restarted and
                // resumed, as when Android returns to it.
                if (wasTop && !stack.isEmpty() && !stack.get(stack.size() - 1).get().isDestroyed()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /** Presses Back on the current activity and settles. */
    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /** The screen as a person reads it: activity, toolbar title, visible texts, a shown dialog. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        if (a == null) {
            return "(no activity: the app has ended)\n";
        }
        sb.append("activity: ").append(a.getClass().getSimpleName()).append('\n');
        if (a instanceof AppCompatActivity && ((AppCompatActivity) a).getSupportActionBar() != null) {
            sb.append("title: ").append(((AppCompatActivity) a).getSupportActionBar().getTitle()).append('\n');
        }
        texts(a.getWindow().getDecorView(), sb, "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("dialog:\n");
            texts(d.getWindow().getDecorView(), sb, "  ");
        }
        return sb.toString();
    }

    /**
     * Walks the views depth-first; a non-visible view is skipped together with its subtree, and
     * each non-blank text is printed trimmed on one line.
     */
    private static void texts(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(indent).append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> ad = ((RecyclerView) v).getAdapter();
            // Prints the adapter's full item count, including rows not laid out, then indents the
            // list's children one level deeper.
            sb.append(indent).append("[list of ").append(ad == null ? 0 : ad.getItemCount()).append(" items]\n");
            indent = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb, indent);
            }
        }
    }

    /** Clicks the item view at a list position (or its child with the given id, when not 0). */
    public void clickItem(RecyclerView list, int position, int childId) {
        View item = itemView(list, position);
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        settle();
    }

    /** Taps the item at a list position with touch events, for lists that listen to touches. */
    public void touchItem(RecyclerView list, int position) {
        View item = itemView(list, position);
        // Coordinates are the item's centre in the list's own frame, e.g. an item at left 0 with
        // width 540 is hit at x 270.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after down, well under the long-press timeout, so the list sees
        // a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private View itemView(RecyclerView list, int position) {
        // Scrolling, then forcing a layout at 1080 by 1920, binds the holder for the position; a
        // position outside the laid-out rows gives no holder and fails with the screen dump.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item at " + position + "\n" + screen());
        }
        return holder.itemView;
    }

    /** Chooses an options-menu item of the current activity (and its fragments). */
    public Activity menu(int itemId) {
        shadowOf(current()).clickMenuItem(itemId);
        return settle();
    }

    /** Clicks a view of the current activity by id. */
    public Activity click(int viewId) {
        current().findViewById(viewId).performClick();
        return settle();
    }

    /** Clicks a button and tells whether the app then ended the process (System.exit). */
    public static boolean endsApp(View button) {
        SecurityManager before = System.getSecurityManager();
        // System.exit now throws instead of ending the test JVM; the empty checkPermission lets
        // every other permission check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            button.performClick();
            // Runs the main-looper messages already due, so an exit posted by the click handler is
            // caught too; delayed messages are not run.
            shadowOf(Looper.getMainLooper()).idle();
            return false;
        } catch (SecurityException expected) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
