package com.ibm.etools.iseries.core.api;

import org.eclipse.swt.widgets.Shell;

import com.ibm.as400.access.AS400;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * Stand-in for the host IDE's iSeries connection: the connections listed by SystemConnection,
 * each giving a real toolbox AS400 object that is never connected.
 */
public class ISeriesConnection {

	private final SystemConnection connection;

	private ISeriesConnection(SystemConnection connection) {
		this.connection = connection;
	}

	/** Returns the connection of that name, or null when there is none. */
	public static ISeriesConnection getConnection(String name) {
		for (SystemConnection connection : SystemConnection.getConnections()) {
			if (connection.getName().equals(name)) {
				return new ISeriesConnection(connection);
			}
		}
		return null;
	}

	/** The host would prompt for a sign-on in the shell; this one signs on to nothing. */
	public AS400 getAS400ToolboxObject(Shell shell) {
		return new AS400(connection.getHostName(), connection.getUserId());
	}

	public String getHostName() {
		return connection.getHostName();
	}

	public String getUserID() {
		return connection.getUserId();
	}
}
