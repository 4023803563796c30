// Stand-in for Eclipse CDT's IMacroEntry: the host supplies CDT inside Eclipse; this builds and runs the plug-in outside it.
package org.eclipse.cdt.core.model;

public interface IMacroEntry extends IPathEntry {

	String getMacroName();

	String getMacroValue();
}
