// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

/** Finishes each imported row before it is stored. */
public interface DialogImportInterface {
    void nachbearbeiten(DataboxZeile z);
}
