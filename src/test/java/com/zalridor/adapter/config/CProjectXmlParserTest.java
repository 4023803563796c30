/*
 * Reads the test project's .cproject and checks that each tool yields one configuration, in tool
 * order. Each configuration's includes and symbols are flattened to strings so that whole lists
 * can be compared at once. A second test checks that a .cproject which is not well-formed makes
 * readConfigurations return null rather than throw.
 */
package com.zalridor.adapter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import host.FolderProject;

public class CProjectXmlParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsEachToolsIncludesAndSymbolsInToolOrder() {
		List<ProjectConfig> configs = new CProjectXmlParser()
				.readConfigurations(FolderProject.of(new File("src/test/resources/project")));

		assertEquals(List.of("Assembly", "GNU C", "GNU C++"),
				configs.stream().map(ProjectConfig::getLanguage).toList());
		// Every entry carries its tool's language as its type; the Assembly tool has one user
		// include and one symbol.
		assertEquals(List.of("false asm/include Assembly"), includes(configs.get(0)));
		// The symbol's value holds the whole definition, name and value together, such as ASM=1.
		assertEquals(List.of("ASM=1 Assembly"), symbols(configs.get(0)));
		// The built-in /usr/include comes before the user path c/include in the expected order.
		assertEquals(List.of("true /usr/include GNU C", "false c/include GNU C"), includes(configs.get(1)));
		assertEquals(List.of("DEBUG GNU C"), symbols(configs.get(1)));
		// "gnu c++" matches in any case and resets the value type: its libs value, before any include option, is dropped
		assertEquals(List.of("false cpp/include GNU C++"), includes(configs.get(2)));
		assertEquals(List.of("CPP=2 GNU C++"), symbols(configs.get(2)));
	}

	@Test
	public void malformedFileGivesNull() throws Exception {
		// The XML stops after an opening tool element and has no closing tags, so it is not
		// well-formed.
		Files.writeString(folder.newFile(".cproject").toPath(), "<cproject><tool name=\"GNU C\">");

		assertNull(new CProjectXmlParser().readConfigurations(FolderProject.of(folder.getRoot())));
	}

	/**
	 * This helper is package-private because ProjectConfigLoaderTest reuses it. An entry becomes
	 * "builtIn value type", for example "false asm/include Assembly".
	 */
	static List<String> includes(ProjectConfig config) {
		return config.getIncludes().stream().map(e -> e.getBuiltIn() + " " + e.getValue() + " " + e.getType())
				.toList();
	}

	/**
	 * An entry becomes "value type", for example "DEBUG GNU C".
	 */
	private static List<String> symbols(ProjectConfig config) {
		return config.getSymbols().stream().map(e -> e.getValue() + " " + e.getType()).toList();
	}
}
