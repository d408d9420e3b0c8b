/*
 * Checks ViewGroupLambda's two kinds on a view factory holder: kind 0 detaches the holder from an
 * owner, and kind 1 routes a motion event into the holder. Detaching from an AndroidComposeView
 * empties the holder at once and queues one removal request on the owner's end-apply listeners.
 * Running that request is what removes the holder from the views handler. With any other owner,
 * only the child view is removed.
 */
package app.view.dispatch;

import static org.junit.Assert.*;

import A0.HolderDetachRequest;
import X1.ViewFactoryHolder;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import androidx.compose.ui.platform.AndroidComposeView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewGroupLambdaTest {
    /**
     * Robolectric's application context, used by every view built in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void detachQueuesTheRemovalOnceAndEmptiesTheHolder() {
        AndroidComposeView owner = new AndroidComposeView(context);
        var holder = new ViewFactoryHolder(context, new View(context));
        holder.addView(holder.view);
        owner.getAndroidViewsHandler().addView(holder);
        ViewGroupLambda detach = new ViewGroupLambda(holder, 0);
        detach.invoke(owner);
        detach.invoke(owner);
        // A second detach must not queue another request, so exactly one listener is pending, and
        // the holder's child is already gone.
        assertEquals(1, owner.endApplyChangesListeners.size);
        assertEquals(0, holder.getChildCount());
        ((HolderDetachRequest) owner.endApplyChangesListeners.content[0]).invoke();
        // Running the queued request takes the holder out of the views handler.
        assertEquals(0, owner.getAndroidViewsHandler().getChildCount());
        holder.addView(holder.view);
        // With an owner that is not an AndroidComposeView, detach still removes the child view
        // directly.
        detach.invoke(new z1.LayoutOwner() { });
        assertEquals(0, holder.getChildCount());
    }

    @Test
    public void pointerActionsGoToTouchDispatchOthersToGenericMotion() {
        var holder = new ViewFactoryHolder(context, new View(context));
        List<String> seen = new ArrayList<>();
        holder.setOnTouchListener((v, e) -> seen.add("touch " + e.getActionMasked()));
        holder.setOnGenericMotionListener((v, e) -> seen.add("generic " + e.getActionMasked()));
        ViewGroupLambda route = new ViewGroupLambda(holder, 1);
        // Down and move reach the touch listener, while hover move and scroll reach the generic
        // motion listener. Each call returns true because both listeners return the result of
        // List.add.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_HOVER_MOVE, MotionEvent.ACTION_SCROLL};
        for (int action : actions) {
            assertEquals(true, route.invoke(MotionEvent.obtain(0, 0, action, 1, 1, 0)));
        }
        assertEquals(List.of("touch 0", "touch 2", "generic 7", "generic 8"), seen);
    }
}
