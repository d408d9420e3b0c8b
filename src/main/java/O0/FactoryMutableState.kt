package O0

/**
 * A mutable state made by a state factory ([StateFactories.mutableStateOf]).
 */
interface FactoryMutableState : MutableState
