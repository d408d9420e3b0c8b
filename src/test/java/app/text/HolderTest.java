package app.text;

import static org.junit.Assert.*;

import actionbar.*;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.net.Uri;
import android.text.*;
import android.widget.Toolbar;
import async.ResultCompleter;
import callbacks.ComboCaptureCallback;
import com.google.android.gms.internal.auth.ConfigFlag;
import concurrent.PendingFuture;
import io.sentry.android.replay.viewhierarchy.TextLayout;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import layout.*;
import menus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import output.TextBuffer;
import text.DirectionCheck;

@RunWith(RobolectricTestRunner.class)
public class HolderTest {
    @Test
    public void flagFactoryAndFlagSetBuilder() {
        Holder factory = new Holder(Uri.parse("content://flags"), false, false);
        ConfigFlag flag = factory.newRequestEvent("on", true);
        assertEquals(Arrays.asList(factory, "on", true, 1), Arrays.asList(flag.factory, flag.name, flag.defaultValue, flag.kind));
        factory.scheduleTimeout(5L, "t");
        Holder builder = new Holder();
        builder.addKey(3);
        android.util.SparseBooleanArray bits = builder.buildSnapshot().flags;
        assertTrue(bits.get(3) && !bits.get(5));
        assertThrows(IllegalStateException.class, () -> builder.addKey(1));
    }

    @Test
    public void monitorTracksMergesAndCancels() throws Exception {
        CaptureCallback cb = new CaptureCallback() {};
        assertSame(cb, new Holder(false).createMonitoredCallback(cb));
        Holder monitor = new Holder(true);
        assertNull(monitor.mergeFutures().get());
        assertSame(cb, ((ComboCaptureCallback) monitor.createMonitoredCallback(cb)).callbacks.get(1));
        monitor.createMonitoredCallback(cb);
        List<?> tasks = monitor.getRequestTasks();
        PendingFuture first = (PendingFuture) tasks.get(0), second = (PendingFuture) tasks.get(1);
        assertTrue(monitor.mergeFutures().cancel(true));
        assertFalse(first.isDone());
        PendingFuture merged = monitor.mergeFutures();
        first.set(null);
        assertEquals(Arrays.asList(second), tasks);
        assertFalse(merged.isDone());
        monitor.cancelAll();
        assertTrue(second.isCancelled() && merged.isDone() && tasks.isEmpty());
        assertNull(merged.get());
    }

    @Test
    public void jsonWriter() {
        TextBuffer out = new TextBuffer();
        Holder w = new Holder(out);
        w.writeJsonString("ok");
        w.writeJsonString("a\"b\\\n\u0001c");
        w.writeChar(' ');
        w.writeByte((byte) -1);
        w.writeShort((short) 2);
        w.writeInt(3);
        w.writeLong(4L);
        w.writeRaw("x");
        assertEquals("\"ok\"\"a\\\"b\\\\\\n\\u0001c\" -1234x", new String(out.array, 0, out.size));
    }

    @Test
    public void menuCallbackGuardsReentry() {
        List<String> events = new ArrayList<>();
        Holder menus = new Holder(new ToolbarHost(new DecorToolbar(new Toolbar(RuntimeEnvironment.getApplication())), new WindowCallback() {
            public boolean onMenuOpened(int id, MenuModel menu) { return events.add("open " + id); }

            public void onPanelClosed(int id, MenuModel menu) { events.add("closed " + id); }
        }));
        MenuModel menu = new MenuModel(new CascadingPopup());
        assertTrue(menus.onOpenSubMenu(menu));
        menus.onCloseMenu(menu, true);
        menus.onCloseMenu(menu, false);
        menus.setFlag();
        menus.onCloseMenu(menu, true);
        assertEquals(Arrays.asList("open 108", "closed 108", "closed 108"), events);
    }

    private static PendingFuture complete(boolean dropNulls, Consumer<Holder> call) {
        PendingFuture out = new PendingFuture();
        Holder h = new Holder(new ResultCompleter<>(out));
        h.setFlag(dropNulls);
        call.accept(h);
        return out;
    }

    @Test
    public void listFutureCallback() throws Exception {
        assertEquals(Arrays.asList(1, 2), complete(true, h -> h.onSuccess(Arrays.asList(1, null, 2))).get());
        assertEquals(Arrays.asList(1, null), complete(false, h -> h.onSuccess(Arrays.asList(1, null))).get());
        assertEquals(Collections.emptyList(), complete(false, h -> h.onFailure(new RuntimeException())).get());
        PendingFuture timedOut = complete(false, h -> h.onFailure(new TimeoutException()));
        assertTrue(assertThrows(ExecutionException.class, timedOut::get).getCause() instanceof TimeoutException);
    }

    @Test
    public void textLayoutMetrics() {
        Layout top = StaticLayout.Builder.obtain("ab\ncd", 0, 5, new TextPaint(), 500).build();
        Layout bottom = StaticLayout.Builder.obtain("ef\ngh\nij", 0, 8, new TextPaint(), 500).setEllipsize(TextUtils.TruncateAt.END).setMaxLines(2).build();
        Holder m = new Holder(new LayoutResult(new ParagraphGroup(Arrays.asList(
                new TextParagraph(new TextLayout(top)), new TextParagraph(new TextLayout(bottom))))));
        int height = top.getHeight();
        assertEquals(Arrays.asList(4, 5, 2, 7, 0, 1, height, height + bottom.getLineBottom(0)),
                Arrays.asList(m.q(), m.n(2), m.w(0), m.w(2), m.y(2), m.y(3), m.l(2), m.h(2)));
        assertEquals(bottom.getPrimaryHorizontal(1), m.i(2, 6), 0f);
        assertThrows(IllegalArgumentException.class, () -> m.y(4));
    }

    @Test
    public void visitAndDirection() {
        StringBuilder out = new StringBuilder();
        Holder v = new Holder(out);
        v.setFlag();
        for (int value = 1; value <= 3; value++) v.visitInt(new visit.VisitedItem() {}, value);
        assertEquals("1, 2, 3", out.toString());
        Holder ltr = new Holder(new DirectionCheck(), false);
        assertTrue(ltr.matchesAt(1, "a\u05d0"));
        assertFalse(ltr.matchesAt(0, "1a"));
        assertTrue(new Holder(new DirectionCheck(), true).matchesAt(2, "ab"));
        assertTrue(new Holder((DirectionCheck) null, true).matchesAt(0, "a"));
        assertThrows(IllegalArgumentException.class, () -> ltr.matchesAt(3, "ab"));
    }
}
