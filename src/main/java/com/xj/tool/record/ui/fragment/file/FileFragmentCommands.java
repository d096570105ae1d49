/*
 * Host actions FileFragmentModel invokes for its three click codes.
 */
package com.xj.tool.record.ui.fragment.file;

public interface FileFragmentCommands {
    void toImportAudio();
    void clearSearch();
    void toBatchFiles();
}
