/*
 * Flow that also exposes a list of items through getItems.
 */
package flow;

import java.util.List;

public interface ListFlow extends Flow {
    List getItems();
}
