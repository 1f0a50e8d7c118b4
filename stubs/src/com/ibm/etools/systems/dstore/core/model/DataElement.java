package com.ibm.etools.systems.dstore.core.model;

/**
 * Stand-in for the host IDE's remote iSeries object: a library (*LIB), a file (*FILE, its
 * attribute at the start of the value), a source member (its type, source LIB/FILE) or another
 * object.
 */
public class DataElement {

	private final DataStore dataStore;
	private final String name;
	private final String type;
	private final String value;
	private final String source;

	public DataElement(DataStore dataStore, String name, String type, String value, String source) {
		this.dataStore = dataStore;
		this.name = name;
		this.type = type;
		this.value = value;
		this.source = source;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getSource() {
		return source;
	}

	/** The label in the Remote Systems view. */
	public String toString() {
		return (source.length() > 0 ? source + "/" : "") + name + "  " + type + "  " + value;
	}
}
