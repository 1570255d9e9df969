// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.gui.andere;

/** Switches the cursor around long work such as printing. */
public interface InterfaceWaitCursor {
    void setCursorWait();

    void setCursorDefault();
}
