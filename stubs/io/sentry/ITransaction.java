// Stand-in for io.sentry.ITransaction (Sentry SDK): a named performance transaction.
package io.sentry;

public interface ITransaction {
    String getName();
}
