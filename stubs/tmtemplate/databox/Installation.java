// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox;

/** The installation's figures. */
public class Installation {

    private final int starts;

    public Installation(int starts) {
        this.starts = starts;
    }

    /** Number of program starts on this database, 1 on the first. */
    public int getStarts() {
        return starts;
    }
}
