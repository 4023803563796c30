/*
 * Holds one preprocessor symbol as a name, a value and a label for its source. toDefineString
 * joins name and value with "=", so name DEBUG and value 1 give DEBUG=1.
 */
package com.zalridor.adapter.config;

public class SymbolEntry {

	private String name;
	private String value;
	private String type;

	public SymbolEntry(String name, String value, String type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public String toDefineString() {
		return getName() + "=" + getValue();
	}

}
