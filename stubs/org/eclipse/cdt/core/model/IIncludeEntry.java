// Stand-in for Eclipse CDT's IIncludeEntry: the host supplies CDT inside Eclipse; this builds and runs the plug-in outside it.
package org.eclipse.cdt.core.model;

import org.eclipse.core.runtime.IPath;

public interface IIncludeEntry extends IPathEntry {

	IPath getFullIncludePath();
}
