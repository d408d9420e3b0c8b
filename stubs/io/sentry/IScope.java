// Stand-in for io.sentry.IScope (Sentry SDK): the scope events are enriched from.
package io.sentry;

public interface IScope {
    void removeTag(String key);
}
