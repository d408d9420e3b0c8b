package a5

/** The app's share listener, wrapped by the share event logger. */
interface i_2 : l9.g_2
