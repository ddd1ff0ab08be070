/*
 * Stand-in for the Android device that hosts the app. There is no device or emulator here, so this
 * driver plays the host's part under Robolectric: it starts the replacement shop server on loopback,
 * points the app's server setting at it, lets Robolectric create the Application named in the
 * manifest, launches the launcher activity (Splash) and follows the activities the app starts and
 * finishes (results, CLEAR_TOP, back). After each step it prints what the screen shows: the texts of
 * the visible views, an open dialog or popup, the latest toast and any intent sent outside the app.
 *
 * Commands, from the arguments (separated by ';') or else from standard input, one a line:
 *   tap <id|text>        click the view with that id name or text (in a list: that row)
 *   hold <id|text>       long-press it
 *   type <id> <text>     put the text into that field (rating bars with that id: ratings 4,5,...)
 *   scroll <id>          scroll that list to its end
 *   wait <ms>            let that much time pass
 *   back                 press back
 *   show                 print the screen again
 */
package com.belmerex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmerex.config.AppConfig;
import com.belmerex.module.Splash;
import com.belmerex.server.ShopServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

	/** The activities on the back stack, the top last, with the request code each was started with. */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requestCodes = new ArrayList<Integer>();
	/** Texts of intents sent outside the app, e.g. a dial intent. */
	public final List<Intent> outside = new ArrayList<Intent>();
	private int toastsSeen;
	/** Whether to print each activity start, as the start command does. */
	private boolean verbose;
	private String server;

	public static void main(String[] args) {
		System.setProperty("belmerex.steps", String.join(" ", args));
		Result result = new JUnitCore().run(Request.method(AppHost.class, "run"));
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The start: runs the commands given to main against the app. */
	@Test
	public void run() throws Exception {
		verbose = true;
		launch();
		System.out.println(screen());
		readToasts();
		String steps = System.getProperty("belmerex.steps", "").trim();
		if (steps.length() > 0) {
			for (String step : steps.split(";")) {
				step(step.trim());
			}
		} else {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				step(line.trim());
			}
		}
		close();
	}

	private void step(String step) throws Exception {
		if (step.length() == 0) {
			return;
		}
		System.out.println("> " + step);
		String[] w = step.split(" ", 3);
		String arg = step.indexOf(' ') < 0 ? "" : step.substring(step.indexOf(' ') + 1);
		try {
			act(w, arg);
		} catch (AssertionError e) {
			System.out.println(e.getMessage());
			return;
		}
		System.out.println(screen());
		readToasts();
	}

	private void act(String[] w, String arg) throws Exception {
		if (w[0].equals("tap")) {
			tap(arg);
		} else if (w[0].equals("hold")) {
			hold(arg);
		} else if (w[0].equals("type")) {
			type(w[1], w.length > 2 ? w[2] : "");
		} else if (w[0].equals("scroll")) {
			scrollToEnd(arg);
		} else if (w[0].equals("wait")) {
			passTime(Long.parseLong(arg));
		} else if (w[0].equals("back")) {
			back();
		}
	}

	/** Starts the replacement server, points the app at it and launches Splash as the launcher does. */
	public AppHost launch() {
		try {
			server = ShopServer.start(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		AppConfig.serverUrl = server;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start(new Intent(RuntimeEnvironment.getApplication(), Splash.class), -1);
		// Splash waits for the server's answer before it hands over (or shows its dialog)
		for (int i = 0; i < 200 && top() instanceof Splash && !(ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()); i++) {
			round();
		}
		settle();
		return this;
	}

	public void close() {
		while (!stack.isEmpty()) {
			pop();
		}
		ShopServer.stop();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Lets the main looper and the app's worker threads run until the screen stops changing. */
	public void settle() {
		String last = null;
		int same = 0;
		for (int i = 0; i < 200 && same < 5; i++) {
			round();
			String now = screen();
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
	}

	/** Settles until the screen shows the text; fails after a few seconds. */
	public String waitFor(String text) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			String now = screen();
			if (now.contains(text)) {
				return now;
			}
			round();
		}
		throw new AssertionError("screen never showed \"" + text + "\":\n" + screen());
	}

	public void passTime(long ms) {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			follow();
		}
		settle();
	}

	private void round() {
		try {
			Thread.sleep(15);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		follow();
	}

	/** Starts what the app asked for and drops what it finished, as the system would. */
	private void follow() {
		ShadowActivity.IntentForResult next;
		while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			start(next.intent, next.requestCode);
		}
		while (!stack.isEmpty() && top().isFinishing()) {
			pop();
		}
	}

	private void start(Intent intent, int requestCode) {
		if (intent.getComponent() == null) {
			outside.add(intent);
			System.out.println("[intent out of the app] " + intent);
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().getClass() == cls) {
					while (stack.size() > i) {
						pop();
					}
					break;
				}
			}
		}
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		if (verbose) {
			System.out.println("[host starts " + cls.getSimpleName() + "]");
		}
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		requestCodes.add(requestCode);
	}

	private void pop() {
		ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
		int requestCode = requestCodes.remove(requestCodes.size() - 1);
		Activity done = c.get();
		c.pause().stop().destroy();
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
			if (requestCode >= 0) {
				ShadowActivity s = shadowOf(done);
				shadowOf(under.get()).callOnActivityResult(requestCode, s.getResultCode(), s.getResultIntent());
			}
			if (!under.get().isFinishing()) {
				under.restart().resume();
			}
		}
	}

	public void back() {
		Dialog d = dialog();
		if (d != null) {
			d.onBackPressed();
		} else {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}

	public void tap(String what) {
		View v = find(what);
		AdapterView<?> list = listOf(v);
		if (list != null) {
			View row = rowOf(list, v);
			int pos = list.getPositionForView(row);
			list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
		} else if (clickable(v).isEnabled()) {
			// a disabled view takes no tap, as on a device
			clickable(v).performClick();
		}
		settle();
	}

	public void hold(String what) {
		View v = find(what);
		AdapterView<?> list = listOf(v);
		if (list != null) {
			View row = rowOf(list, v);
			int pos = list.getPositionForView(row);
			AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
			l.onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
		} else {
			clickable(v).performLongClick();
		}
		settle();
	}

	public void type(String id, String text) {
		View v = find(id);
		if (v instanceof RatingBar) {
			List<View> bars = new ArrayList<View>();
			withId(top().getWindow().getDecorView(), v.getId(), bars);
			String[] r = text.split(",");
			for (int i = 0; i < r.length && i < bars.size(); i++) {
				((RatingBar) bars.get(i)).setRating(Float.parseFloat(r[i]));
			}
		} else {
			((TextView) v).setText(text);
		}
		settle();
	}

	/** Scrolls a list to its last row and tells its scroll listener, as a finger would. */
	public void scrollToEnd(String id) throws Exception {
		AbsListView list = (AbsListView) find(id);
		// a finger puts the window in touch mode, where a list keeps its place when rows are added
		list.getViewRootImpl().touchModeChanged(true);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		// the list may not be laid out anew yet: scroll it to its last row by hand
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight());
		}
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(list);
		int first = list.getFirstVisiblePosition();
		l.onScroll(list, first, list.getChildCount(), list.getCount());
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
	}

	private static AdapterView<?> listOf(View v) {
		for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
			if (c.hasOnClickListeners() || c instanceof CompoundButton) {
				return null;
			}
			if (c.getParent() instanceof AdapterView) {
				return (AdapterView<?>) c.getParent();
			}
		}
		return null;
	}

	private static View rowOf(AdapterView<?> list, View v) {
		View c = v;
		while (c.getParent() != list) {
			c = (View) c.getParent();
		}
		return c;
	}

	private static View clickable(View v) {
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.hasOnClickListeners() || c.isClickable() || c.isLongClickable()) {
				return c;
			}
		}
		return v;
	}

	/** The views on screen, the topmost window first: popup, dialog, then the activity. */
	private List<View> roots() {
		List<View> roots = new ArrayList<View>();
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (p != null && p.isShowing() && p.getContentView() != null) {
			roots.add(p.getContentView());
		}
		Dialog d = dialog();
		if (d != null) {
			roots.add(d.getWindow().getDecorView());
		}
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		return roots;
	}

	/** The latest dialog while it shows, unless it belongs to an activity that is not on top. */
	private Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		Context c = d == null ? null : d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return d != null && d.isShowing() && !(c instanceof Activity && c != top()) ? d : null;
	}

	/**
	 * Finds a shown view by id name, else by its text (whole, then part); lets the app run for a few
	 * seconds while there is none, as a slow answer may bring it.
	 */
	public View find(String what) {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; round()) {
			View v = findNow(what);
			if (v != null) {
				return v;
			}
		}
		throw new AssertionError("no view \"" + what + "\" on screen:\n" + screen());
	}

	private View findNow(String what) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(what, "id",
				"com.zhijing.belmerex");
		for (View root : roots()) {
			View v = id == 0 ? null : root.findViewById(id);
			if (v != null && shown(v)) {
				return v;
			}
		}
		for (int exact = 1; exact >= 0; exact--) {
			for (View root : roots()) {
				View v = byText(root, what, exact == 1);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void withId(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			withId(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	private static boolean shown(View v) {
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	private static View byText(View v, String text, boolean exact) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString();
			if (exact ? t.equals(text) : t.contains(text)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = byText(g.getChildAt(i), text, exact);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What the screen shows: the activity's texts, a dialog or popup over it, and a new toast. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		if (top() != null) {
			sb.append("[").append(top().getClass().getSimpleName()).append("]\n");
		}
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0; i--) {
			if (i < roots.size() - 1) {
				sb.append("-- over it: --\n");
			}
			texts(roots.get(i), sb);
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			sb.append("(toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return sb.toString();
	}

	/** Marks the toasts so far as read, so that screen() shows only newer ones. */
	public void readToasts() {
		toastsSeen = ShadowToast.shownToastCount();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString().replace('\n', ' ').trim();
			if (v instanceof EditText) {
				sb.append("[").append(name(v)).append(": ").append(text.length() > 0 ? text : "(" + t.getHint() + ")")
						.append("]\n");
			} else if (text.length() > 0) {
				if (v instanceof CompoundButton) {
					sb.append(((CompoundButton) v).isChecked() ? "(x) " : "( ) ");
				}
				sb.append(text).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	private static String name(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "field";
		}
	}
}
