/*
 * Decides whether a file name is accepted by one of three rules picked by mode, where value holds
 * an extension String for modes 0 and 1 and a Pattern for any other mode.
 */
package com.selvitro.arbelhomesecurity;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public final class FileNameFilter implements FilenameFilter {
    public final Serializable value;
    public final int mode;
    public FileNameFilter(Serializable value, int mode) {
        this.mode=mode;
        this.value = value;
    }
    @Override
    public final boolean accept(File dir, String name) {
        switch (this.mode)
        {
            case 0:
            {
                // With value "mp4", "clip.mp4" passes but ".clip.mp4" is rejected because it
                // starts with a dot.
                return name.endsWith("."+(String)value)&&!name.startsWith(".");
            }
            case 1:
            {  return name.endsWith("."+(String)value);
            }
            default:
            {
                return ((Pattern)value).matcher(name).matches();
            }
        }
    }
}
