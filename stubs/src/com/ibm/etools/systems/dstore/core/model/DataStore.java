package com.ibm.etools.systems.dstore.core.model;

/**
 * Stand-in for the host IDE's data store of one connection: its root element is named after the
 * connection.
 */
public class DataStore {

	private final DataElement root;

	public DataStore(String connectionName) {
		root = new DataElement(this, connectionName, "", "", "");
	}

	public DataElement getRoot() {
		return root;
	}
}
