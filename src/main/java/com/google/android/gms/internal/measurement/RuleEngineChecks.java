package com.google.android.gms.internal.measurement;

/** Checks of the rule engine's arguments; network requests also take its class lock before they open a connection. */
public final class RuleEngineChecks {
    private RuleEngineChecks() {
    }

    /** Requires a scope to evaluate in. */
    public static U4.VariableScope requireScope(U4.VariableScope scope) {
        // Fails at once with the parameter name rather than later inside evaluation.
        if (scope == null) {
            throw new NullPointerException("scope");
        }
        return scope;
    }
}
