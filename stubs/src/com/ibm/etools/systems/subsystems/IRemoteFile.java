package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.model.SystemConnection;

/**
 * Stand-in for the host IDE's remote IFS file.
 */
public interface IRemoteFile {

	SystemConnection getSystemConnection();

	String getAbsolutePath();
}
