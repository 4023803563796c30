/*
 * Groups the include entries and symbol entries gathered for one language or tool label. The
 * constructor keeps the given lists themselves, so later changes to those lists show through the
 * getters.
 */
package com.zalridor.adapter.config;

import java.util.List;

public class ProjectConfig {

	private List<IncludeEntry> includes;
	private List<SymbolEntry> symbols;
	private String language;

	public List<IncludeEntry> getIncludes() {
		return includes;
	}

	public List<SymbolEntry> getSymbols() {
		return symbols;
	}

	public String getLanguage() {
		return language;
	}

	public ProjectConfig(List<IncludeEntry> includes,
			List<SymbolEntry> symbols, String language) {
		this.includes = includes;
		this.symbols = symbols;
		this.language = language;
	}

}
