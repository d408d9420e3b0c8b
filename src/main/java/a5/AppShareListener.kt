package a5

/** The app's share listener, wrapped by the share event logger. */
interface AppShareListener : l9.LinkShareListener
