/*
 * Reads a CDT .cproject XML file with SAX and sorts its list option values into include paths and
 * defined symbols for three tools: Assembly, GNU C and GNU C++. The anonymous handler records the
 * current tool and option value type in fields as start tags arrive. For each listOptionValue,
 * addOption uses that pair to pick one of six lists. buildConfigurations then wraps the lists into
 * one ProjectConfig per tool. The lists are never cleared, so a later call on the same instance
 * adds to the entries that earlier calls collected.
 */
package com.zalridor.adapter.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CProjectXmlParser {

	private final static String TOOL_TAG = "tool";
	private final static String ASSEMBLY_NAME = "Assembly";
	private final static String OPTION_TAG = "option";
	private final static String NAME_ATTR = "name";
	private final static String BUILT_IN_ATTR = "builtIn";
	private final static String VALUE_ATTR = "value";
	private final static String GNU_C_NAME = "GNU C";
	private final static String GNU_CPP_NAME = "GNU C++";
	private final static String VALUE_TYPE_ATTR = "valueType";
	private final static String INCLUDE_PATH_TYPE = "includePath";
	private final static String DEFINED_SYMBOLS_TYPE = "definedSymbols";
	private final static String LIST_OPTION_VALUE_TAG = "listOptionValue";
	/**
	 * These hold the current tool, when it is one of the three, and the current option's value
	 * type, carried from one SAX event to the next.
	 */
	private String currentToolName = null;
	private String currentValueType = null;
	private List<IncludeEntry> assemblyIncludes = new ArrayList<IncludeEntry>();
	private List<IncludeEntry> gccIncludes = new ArrayList<IncludeEntry>();
	private List<IncludeEntry> gppIncludes = new ArrayList<IncludeEntry>();
	private List<SymbolEntry> assemblySymbols = new ArrayList<SymbolEntry>();
	private List<SymbolEntry> gccSymbols = new ArrayList<SymbolEntry>();
	private List<SymbolEntry> gppSymbols = new ArrayList<SymbolEntry>();

	public List<ProjectConfig> readConfigurations(IProject project) {

		// The workspace file is turned into a java.io.File through its file-system location,
		// because the SAX parser reads it from disk.
		IFile cProjectFile = project.getFile(".cproject");
		File file = cProjectFile.getLocation().toFile();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// do not resolve external entities from the project file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			// Only start tags are handled. With no end-tag handling, the tool and value type stay
			// set after their element closes, until the next tool or option tag changes them.
			DefaultHandler handler = new DefaultHandler() {

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
						throws SAXException {
					super.startElement(uri, localName, qName, attributes);
					if (TOOL_TAG.equals(qName)) {
						// Tool names match without regard to case. Each tool clears the tool name and
						// a matching tool sets it, so values of another tool are not filed under the
						// previous one.
						setToolName(null);
						// equalsIgnoreCase compares whole strings, so a tool named "gnu c++" fails
						// the Assembly and GNU C tests and only the third test sets GNU_CPP_NAME.
						if (attributes.getValue(NAME_ATTR).equalsIgnoreCase(
								ASSEMBLY_NAME)) {
							setToolName(ASSEMBLY_NAME);
							setValueType(null);
						}
						if (attributes.getValue(NAME_ATTR).equalsIgnoreCase(
								GNU_C_NAME)) {
							setToolName(GNU_C_NAME);
							setValueType(null);
						}
						if (attributes.getValue(NAME_ATTR).equalsIgnoreCase(
								GNU_CPP_NAME)) {
							setToolName(GNU_CPP_NAME);
							setValueType(null);
						}
					}
					if (OPTION_TAG.equals(qName)) {
						// Resetting first means an option with any other value type, or with none,
						// leaves the type null, and addOption then drops its list values.
						setValueType(null);
						String valueTypeAttr = attributes.getValue(
								VALUE_TYPE_ATTR);
						if (valueTypeAttr != null
								&& valueTypeAttr
										.equalsIgnoreCase(INCLUDE_PATH_TYPE)) {
							setValueType(INCLUDE_PATH_TYPE);
						}

						if (valueTypeAttr != null
								&& valueTypeAttr
										.equalsIgnoreCase(DEFINED_SYMBOLS_TYPE)) {
							setValueType(DEFINED_SYMBOLS_TYPE);
						}

					}

					// Each list value is filed under the tool and option value type that hold it.
					if (qName.equalsIgnoreCase(LIST_OPTION_VALUE_TAG)) {
						addOption(attributes.getValue(BUILT_IN_ATTR),
								attributes.getValue(VALUE_ATTR));
					}

				}

			};
			// parse returns only after the whole file has been read, so all six lists are complete
			// before they are wrapped.
			saxParser.parse(file, handler);
			return buildConfigurations();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Always returns three configs in the order Assembly, GNU C, GNU C++, even when their lists
	 * are empty. The lists are handed over as they are, not copied.
	 */
	private List<ProjectConfig> buildConfigurations() {
		ProjectConfig assemblyConf = new ProjectConfig(assemblyIncludes,
				assemblySymbols, ASSEMBLY_NAME);
		ProjectConfig gccConf = new ProjectConfig(gccIncludes, gccSymbols,
				GNU_C_NAME);
		ProjectConfig gppConf = new ProjectConfig(gppIncludes, gppSymbols,
				GNU_CPP_NAME);
		List<ProjectConfig> confs = new ArrayList<ProjectConfig>();
		confs.add(assemblyConf);
		confs.add(gccConf);
		confs.add(gppConf);
		return confs;
	}

	public void setValueType(String valueType) {
		this.currentValueType = valueType;

	}

	/**
	 * Does nothing unless both a known tool and a known value type are current. For example, an
	 * includePath value under "GNU C" becomes IncludeEntry(builtIn, value, "GNU C") in
	 * gccIncludes. builtIn and value are the raw attribute strings, and they are null when the
	 * attribute is absent.
	 */
	protected void addOption(String builtIn, String value) {

		if (ASSEMBLY_NAME.equalsIgnoreCase(getToolName())) {

			if (currentValueType == INCLUDE_PATH_TYPE) {
				IncludeEntry incl = new IncludeEntry(builtIn, value,
						ASSEMBLY_NAME);
				assemblyIncludes.add(incl);

			} else if (currentValueType == DEFINED_SYMBOLS_TYPE) {
				SymbolEntry symb = new SymbolEntry(builtIn, value, ASSEMBLY_NAME);
				assemblySymbols.add(symb);
			}
		}

		// GNU C
		if (GNU_C_NAME.equalsIgnoreCase(getToolName())) {

			if (INCLUDE_PATH_TYPE.equalsIgnoreCase(currentValueType)) {

				IncludeEntry incl = new IncludeEntry(builtIn, value,
						GNU_C_NAME);
				gccIncludes.add(incl);
			}
			if (DEFINED_SYMBOLS_TYPE.equalsIgnoreCase(currentValueType)) {
				SymbolEntry symb = new SymbolEntry(builtIn, value, GNU_C_NAME);
				gccSymbols.add(symb);

			}
		}

		// GNU C++
		if (GNU_CPP_NAME.equalsIgnoreCase(getToolName())) {

			if (currentValueType == INCLUDE_PATH_TYPE) {
				IncludeEntry incl = new IncludeEntry(builtIn, value,
						GNU_CPP_NAME);
				gppIncludes.add(incl);

			} if (DEFINED_SYMBOLS_TYPE.equalsIgnoreCase(currentValueType)) {
				SymbolEntry symb = new SymbolEntry(builtIn, value,
						GNU_CPP_NAME);
				gppSymbols.add(symb);
			}
		}

	}

	private String getToolName() {

		return currentToolName;
	}

	private void setToolName(String name) {

		this.currentToolName = name;
	}

}
