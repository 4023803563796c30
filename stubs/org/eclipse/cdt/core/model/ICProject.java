// Stand-in for Eclipse CDT's ICProject: the host supplies CDT inside Eclipse; this builds and runs the plug-in outside it.
package org.eclipse.cdt.core.model;

public interface ICProject {

	IPathEntry[] getResolvedPathEntries();
}
