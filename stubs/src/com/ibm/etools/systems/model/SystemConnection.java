package com.ibm.etools.systems.model;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.subsystems.RemoteFile;

/**
 * Stand-in for the host IDE's connection to a remote system. The connections and their objects
 * are read once from the file named by the system property stubs.systems, else from the sample
 * systems.txt of this bundle (its format is described at its top).
 */
public class SystemConnection {

	private static List<SystemConnection> connections;

	private final String name;
	private final String hostName;
	private final String userId;
	private final List<Object> children = new ArrayList<Object>();

	public SystemConnection(String name, String hostName, String userId) {
		this.name = name;
		this.hostName = hostName;
		this.userId = userId;
	}

	public static synchronized List<SystemConnection> getConnections() {
		if (connections == null) {
			connections = new ArrayList<SystemConnection>();
			String file = System.getProperty("stubs.systems");
			try (InputStream in = file != null ? new FileInputStream(file) : SystemConnection.class.getResourceAsStream("/systems.txt");
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
				SystemConnection current = null;
				DataStore store = null;
				String line;
				while ((line = reader.readLine()) != null) {
					String[] f = line.split("\\|", -1);
					if (f[0].equals("connection")) {
						current = new SystemConnection(f[1], f[2], f[3]);
						store = new DataStore(current.getName());
						connections.add(current);
					} else if (f[0].equals("object")) {
						current.children.add(new DataElement(store, f[1], f[2], f[3], f[4]));
					} else if (f[0].equals("ifs")) {
						current.children.add(new RemoteFile(current, f[1]));
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot read the remote systems from " + (file != null ? file : "systems.txt"), e);
			}
		}
		return connections;
	}

	public String getName() {
		return name;
	}

	public String getHostName() {
		return hostName;
	}

	public String getUserId() {
		return userId;
	}

	/** The iSeries objects (DataElement) and IFS files (IRemoteFile) of this connection. */
	public List<Object> getChildren() {
		return children;
	}

	/** The connection's name, by which the host looks connections up. */
	public String toString() {
		return name;
	}
}
