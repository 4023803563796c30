/*
 * Read-only holder for one include path: its builtIn flag text, the path value, and the label of
 * the tool or source it came from.
 */
package com.zalridor.adapter.config;

public class IncludeEntry {

	private String builtIn;
	private String value;
	private String type;

	public IncludeEntry(String builtIn, String value, String type) {
		this.builtIn = builtIn;
		this.value = value;
		this.type = type;
	}

	public String getBuiltIn() {
		return builtIn;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}
}
