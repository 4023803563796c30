/*
 * Checks ProjectConfigLoader.load on three kinds of input. A null project gives null, and so does
 * a folder whose .project lacks the C nature. For a project with CDT path entries, load gives a
 * single configuration named "All" that is built from those entries. The entries are registered on
 * CoreModel before load is called, and the result is compared through the same string forms as the
 * parser test.
 */
package com.zalridor.adapter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.IPathEntry;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import host.FolderProject;

public class ProjectConfigLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void nullProjectGivesNull() throws Exception {
		assertNull(ProjectConfigLoader.load(null));
	}

	@Test
	public void projectWithoutCNatureGivesNull() throws Exception {
		// The only nature listed is the JDT Java nature, so the folder does not count as a C
		// project.
		Files.writeString(folder.newFile(".project").toPath(),
				"<projectDescription><natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>");

		assertNull(ProjectConfigLoader.load(FolderProject.of(folder.getRoot())));
	}

	@Test
	public void cProjectEntriesGiveOneConfigAll() throws Exception {
		IProject project = FolderProject.of(new File("src/test/resources/project"));
		// CoreModel keeps entries per project object, and FolderProject's equals is identity, so
		// this same project instance must be the one passed to load. The include has an empty base
		// path, so it stays /opt/include.
		CoreModel.setRawPathEntries(CoreModel.getDefault().create(project), new IPathEntry[] {
				CoreModel.newIncludeEntry(IPath.EMPTY, IPath.EMPTY, IPath.fromOSString("/opt/include")),
				CoreModel.newMacroEntry(IPath.EMPTY, "FOO", "1") }, null);

		ProjectConfig config = ProjectConfigLoader.load(project);

		// The result is one configuration for all languages, not one per tool.
		assertEquals("All", config.getLanguage());
		assertEquals(List.of("false /opt/include INCLUDE"), CProjectXmlParserTest.includes(config));
		// Unlike the parser's symbols, the name and value are kept apart here: name FOO, value 1,
		// type Symbol, and toDefineString joins them as FOO=1.
		assertEquals(List.of("FOO 1 Symbol FOO=1"), config.getSymbols().stream()
				.map(e -> e.getName() + " " + e.getValue() + " " + e.getType() + " " + e.toDefineString()).toList());
	}
}
