package tmtemplate.gui.andere;
public interface InterfaceWaitCursor { void setCursorWait(); void setCursorDefault(); }
