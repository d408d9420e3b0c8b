package actionbar

/** An action bar drawn by a toolbar: its menus open and close through the window's callback. */
class ToolbarHost(@JvmField val decorToolbar: DecorToolbar, @JvmField val windowCallback: WindowCallback)
