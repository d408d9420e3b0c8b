/*
 * Checks that an event converts to its stored data form and back, with the parameter bundle copied
 * at each step so that later edits to a source bundle do not show through, and checks the text
 * form of a full record and a mostly null one.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDataTest {
    @Test
    public void convertsBothWaysWithCopiedParameters() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        Event event = new Event("open", new EventParams(params), "app", 42L);
        EventData data = EventData.fromEvent(event);
        params.putString("k", "changed");
        assertEquals("v", data.params.getString("k"));
        assertEquals(42L, data.timestamp);

        Event back = data.toEvent();
        assertNotSame(data.params, back.params.bundle);
        assertEquals("open/app/42/v", back.name + "/" + back.origin + "/" + back.timestamp + "/" + back.params.bundle.getString("k"));
        assertEquals("origin=app,name=open,params=Bundle[{k=v}]", data.toString());
        // When only the name is set, the other fields print as null instead of throwing.
        assertEquals("origin=null,name=x,params=null", new EventData(0L, null, "x", null).toString());
    }
}
