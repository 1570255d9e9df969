// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

/** A form whose fields report changes through TmListeners. */
public interface TmListenersInterface {
    boolean isFormInitialisiert();

    void feldeGeaendert(int id);
}
