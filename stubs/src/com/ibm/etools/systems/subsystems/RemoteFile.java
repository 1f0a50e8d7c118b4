package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.model.SystemConnection;

/**
 * Stand-in for the host IDE's IFS file of a connection, as the Remote Systems view lists it.
 */
public class RemoteFile implements IRemoteFile {

	private final SystemConnection connection;
	private final String path;

	public RemoteFile(SystemConnection connection, String path) {
		this.connection = connection;
		this.path = path;
	}

	public SystemConnection getSystemConnection() {
		return connection;
	}

	public String getAbsolutePath() {
		return path;
	}

	/** The label in the Remote Systems view. */
	public String toString() {
		return path;
	}
}
