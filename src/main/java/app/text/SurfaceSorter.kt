package app.text

/**
 * Orders a session's output surfaces.
 */
class SurfaceSorter
