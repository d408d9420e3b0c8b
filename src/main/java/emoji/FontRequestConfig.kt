package emoji

/** The emoji config a font provider gives: the loader of its font. */
class FontRequestConfig(@JvmField val loader: Any)
