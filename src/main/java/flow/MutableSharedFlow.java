/*
 * Joins the StateFlow read side with the emitting StateFlowCollector and adds no members of its
 * own.
 */
package flow;

public interface MutableSharedFlow extends StateFlow, StateFlowCollector {

}
