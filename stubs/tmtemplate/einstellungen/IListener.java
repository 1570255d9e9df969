// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.einstellungen;

/** Receives a chosen object, e.g. the row picked in a list. */
public interface IListener {
    void updateListener(Object o);
}
