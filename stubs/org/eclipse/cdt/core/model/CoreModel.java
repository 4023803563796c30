// Stand-in for Eclipse CDT's CoreModel: the host supplies CDT inside Eclipse; this builds and runs the plug-in outside it.
// It keeps each project's path entries in memory; with no containers to resolve, the resolved entries are the raw ones.
package org.eclipse.cdt.core.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class CoreModel {

	private static final CoreModel DEFAULT = new CoreModel();

	private final Map<IProject, CProject> projects = new HashMap<>();

	public static CoreModel getDefault() {
		return DEFAULT;
	}

	public ICProject create(IProject project) {
		return projects.computeIfAbsent(project, p -> new CProject());
	}

	public static IPathEntry[] getRawPathEntries(ICProject cproject) {
		return ((CProject) cproject).entries;
	}

	public static void setRawPathEntries(ICProject cproject, IPathEntry[] entries, IProgressMonitor monitor) {
		((CProject) cproject).entries = entries;
	}

	public static IIncludeEntry newIncludeEntry(IPath resourcePath, IPath basePath, IPath includePath) {
		return () -> basePath.isEmpty() ? includePath : basePath.append(includePath);
	}

	public static IMacroEntry newMacroEntry(IPath resourcePath, String macroName, String macroValue) {
		return new IMacroEntry() {
			public String getMacroName() {
				return macroName;
			}

			public String getMacroValue() {
				return macroValue;
			}
		};
	}

	private static class CProject implements ICProject {

		private IPathEntry[] entries = new IPathEntry[0];

		public IPathEntry[] getResolvedPathEntries() {
			return entries;
		}
	}
}
