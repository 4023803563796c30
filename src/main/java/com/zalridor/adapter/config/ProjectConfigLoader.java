/*
 * Builds a single ProjectConfig labelled "All" from a C project's CDT path entries, taking macros
 * from the resolved entries and include paths from the raw entries. The static load method does
 * all the work, so the singleton from getInstance is not needed to call it. load returns null for
 * a null project, for a project without the C nature, or when either entry array is null.
 */
package com.zalridor.adapter.config;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.model.IIncludeEntry;
import org.eclipse.cdt.core.model.IMacroEntry;
import org.eclipse.cdt.core.model.IPathEntry;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectConfigLoader {

	private static ProjectConfigLoader instance;
	static {
		instance = new ProjectConfigLoader();
	}

	private ProjectConfigLoader() {
	}

	public static ProjectConfigLoader getInstance() {
		return instance;
	}

	public static String C_NATURE_ID = "org.eclipse.cdt.core.cnature";

	public static ProjectConfig load(IProject proj) throws CoreException {

		if (proj == null)
			return null;

		// Any CoreException thrown by the project or CDT model calls is passed on to the caller.
		if (proj.hasNature(C_NATURE_ID)) {

			ICProject cProj = CoreModel.getDefault().create(proj);

			IPathEntry[] resolvedEntries = cProj.getResolvedPathEntries();

			if (resolvedEntries == null)
				return null;

			List<SymbolEntry> symbolEntries = new ArrayList<SymbolEntry>();
			for (IPathEntry entry : resolvedEntries) {
				if (entry instanceof IMacroEntry) {
					IMacroEntry macro = (IMacroEntry) entry;
					// Each macro becomes a SymbolEntry with its name, its value passed through
					// toString, and the type "Symbol".
					SymbolEntry symEntry = new SymbolEntry(macro
							.getMacroName(), macro.getMacroValue()
							.toString(),"Symbol");
					symbolEntries.add(symEntry);
				}
			}

			IPathEntry[] rawEntries = CoreModel.getRawPathEntries(cProj);

			// A null raw array discards the symbols already collected, since the method returns
			// null instead of a partial config.
			if (rawEntries == null)
				return null;

			List<IncludeEntry> includeEntries = new ArrayList<IncludeEntry>();
			for (IPathEntry entry : rawEntries) {
				if (entry instanceof IIncludeEntry) {
					IIncludeEntry inc = (IIncludeEntry) entry;
					// Every include gets builtIn "false" and type "INCLUDE", and its value is the
					// full include path converted to a string.
					IncludeEntry includeEntry = new IncludeEntry(
							"false",
							inc.getFullIncludePath().toString(),"INCLUDE");
					includeEntries.add(includeEntry);
				}
			}

			return new ProjectConfig(includeEntries, symbolEntries, "All");
		}
		return null;
	}

}
