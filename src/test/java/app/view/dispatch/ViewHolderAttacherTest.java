/*
 * Checks ViewHolderAttacher. Kind 0 attaches a view factory holder to an AndroidComposeView and a
 * layout node, and kinds 1 and 2 lay the holder out from the node's size and position. Attaching
 * fills both maps of the owner's views handler, makes the handler the holder's parent, turns on
 * accessibility with the holder's delegate, and adds the wrapped view once. Layout moves the
 * holder to the node's bounds, and it asks the owner for measure and layout only once holder.owner
 * is set.
 */
package app.view.dispatch;

import static org.junit.Assert.*;

import A1.HolderAccessibilityDelegate;
import X1.ViewFactoryHolder;
import android.content.Context;
import android.view.View;
import androidx.compose.ui.platform.AndroidComposeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import z1.LayoutNode;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderAttacherTest {
    /**
     * These fields are rebuilt for each test, so every views handler starts empty.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AndroidComposeView owner = new AndroidComposeView(context);
    private final ViewFactoryHolder holder = new ViewFactoryHolder(context, new View(context));
    private final LayoutNode node = new LayoutNode();

    @Test
    public void attachRegistersBothWaysAndAddsTheViewOnce() {
        ViewHolderAttacher attach = new ViewHolderAttacher(holder, node, 0);
        attach.invoke(owner);
        assertSame(node, owner.getAndroidViewsHandler().holderToLayoutNode.get(holder));
        assertSame(holder, owner.getAndroidViewsHandler().layoutNodeToHolder.get(node));
        assertSame(owner.getAndroidViewsHandler(), holder.getParent());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, holder.getImportantForAccessibility());
        assertTrue(holder.getAccessibilityDelegate() instanceof HolderAccessibilityDelegate);
        assertSame(holder, holder.view.getParent());
        // Invoking again with a different owner leaves a single child, so the view is not added
        // twice.
        attach.invoke(new z1.LayoutOwner() { });
        assertEquals(1, holder.getChildCount());
    }

    @Test
    public void layoutFollowsTheNodeAndMarksTheOwner() {
        holder.addView(holder.view);
        node.width = 40;
        node.height = 30;
        node.x = 5;
        node.y = 7;
        // Kind 1 places the holder at (5, 7) with size 40 by 30, so its bottom is 7 + 30 = 37 and
        // the child gets width 40. Because holder.owner is not set yet, no measure is requested.
        new ViewHolderAttacher(holder, node, 1).invoke(null);
        assertEquals(5, holder.getLeft());
        assertEquals(37, holder.getBottom());
        assertEquals(40, holder.view.getWidth());
        assertFalse(owner.measureAndLayoutRequested);
        holder.owner = owner;
        node.width = 60;
        // After the node is widened to 60, kind 2 sets right to 5 + 60 = 65. With holder.owner now
        // set, it also flags the owner for measure and layout.
        new ViewHolderAttacher(holder, node, 2).invoke(null);
        assertEquals(65, holder.getRight());
        assertTrue(owner.measureAndLayoutRequested);
    }
}
