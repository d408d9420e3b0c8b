package app.view.dispatch;

import static org.junit.Assert.*;

import A1.o_2;
import X1.r_2;
import android.content.Context;
import android.view.View;
import androidx.compose.ui.platform.AndroidComposeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import z1.D_2;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderAttacherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AndroidComposeView owner = new AndroidComposeView(context);
    private final r_2 holder = new r_2(context, new View(context));
    private final D_2 node = new D_2();

    @Test
    public void attachRegistersBothWaysAndAddsTheViewOnce() {
        ViewHolderAttacher attach = new ViewHolderAttacher(holder, node, 0);
        attach.invoke(owner);
        assertSame(node, owner.getAndroidViewsHandler().holderToLayoutNode.get(holder));
        assertSame(holder, owner.getAndroidViewsHandler().layoutNodeToHolder.get(node));
        assertSame(owner.getAndroidViewsHandler(), holder.getParent());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, holder.getImportantForAccessibility());
        assertTrue(holder.getAccessibilityDelegate() instanceof o_2);
        assertSame(holder, holder.view.getParent());
        attach.invoke(new z1.g0_2() { });
        assertEquals(1, holder.getChildCount());
    }

    @Test
    public void layoutFollowsTheNodeAndMarksTheOwner() {
        holder.addView(holder.view);
        node.width = 40;
        node.height = 30;
        node.x = 5;
        node.y = 7;
        new ViewHolderAttacher(holder, node, 1).invoke(null);
        assertEquals(5, holder.getLeft());
        assertEquals(37, holder.getBottom());
        assertEquals(40, holder.view.getWidth());
        assertFalse(owner.I0);
        holder.q0 = owner;
        node.width = 60;
        new ViewHolderAttacher(holder, node, 2).invoke(null);
        assertEquals(65, holder.getRight());
        assertTrue(owner.I0);
    }
}
