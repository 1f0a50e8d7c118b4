package com.evtenia.surveyor.wdsc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Surveyor Server can serve/talk to client surveyor.exe.  Whenever Websphere
 * workbench requires to work with surveyor, it will send the needed arguments to
 * the surveyor.properties file then launch surveyor.exe using -WDSCPlugin2
 * program argument. Once Surveyor can read the *.properties file, then
 * surveyor will proceed with surveyor plugin features.
 */
public class SurveyorServer {
	/**
	 * Set after the first launch, so a later launch only rewrites the properties file, until an
	 * exit request clears it and the next launch starts Surveyor again.
	 */
	private boolean running = false;
	
	/**
	 * a singleton object to Surveyor Server
	 */
	private static SurveyorServer instance;
	
	/**
	 * Constructor : SurveyorServer<P>
	 * Registers a perspective listener on the active workbench window.
	 * @param none
	 */
	public SurveyorServer() {
		
		// Runs on the UI thread later, because the workbench window may only be touched from that
		// thread; getActiveWorkbenchWindow can return null if no window is active then.
		Display.getDefault().asyncExec(new Runnable() {
		public void run() {					
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().addPerspectiveListener(new PerspectiveCloseListener());
			}
		});
	}

	/**
	 * Method : isRunning<P>
	 * Return true/false to indicate whether Surveyor is already running.
	 * @param none
	 * @return boolean
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Method : setRunning<P>
	 * Given boolean, set running.
	 * @param boolean True/False
	 * @return void
	 */
	public void setRunning(boolean serverRunning) {
		this.running = serverRunning;
	}
	
	/**
	 * Method : getInstance<P>
	 * Return a single SurveyorServer Object.  It creates a new
	 * SurveyorServer object if it is not already created.
	 * @param none
	 * @return SurveyorServer Object
	 */
	static synchronized public SurveyorServer getInstance() {
		// Synchronized so concurrent first calls build only one instance and register one
		// listener.
		if (instance == null)
			instance = new SurveyorServer();
		return instance;
	}
	
	/**
	 * Method : setLaunchProperties<P>
	 * All the given parameters, this method will first create a new
	 * properties file called surveyor.properties in your home directory
	 * where user home directory can be found by getting user.home
	 * property value.  Then all the given parameters will be stored
	 * in the properties file.
	 * @param Surveyor feature to launch
	 * @param System IP Address
	 * @param User ID in current connection
	 * @param Selected iSeries library
	 * @param Selected iSeries file
	 * @param Selected iSeries file object type
	 * @param Selected iSeries table member
	 * @param Selected iSeries object attribute
	 * @param SQL statement type
	 * @param IFS file path
	 * @return void
	 */
	static public void setLaunchProperties(String svrFeature,
										   String sysIP, 
										   String userID,
										   String currentLib,
										   String currentFile, 
										   String currentObjType, 
										   String currentMember, 
										   String currentAttribute,
										   String statementType,
										   String ifsFilePath) throws Exception{
		// Called first so the singleton, and its perspective listener, exist before the file is
		// written.
		SurveyorServer surveyorServer = SurveyorServer.getInstance();
		// The separator is in the file-name constant, so the path is built with a backslash and
		// assumes Windows.
		File propFile = new File(SurveyorPluginConstants.USR_HOME_DIR + 
								 SurveyorPluginConstants.SVR_PROP_FILE);
		//create a new properties file
		OutputStream fos = new FileOutputStream(propFile);
		Properties svrProps = new Properties();
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_FEATURE_KEY, svrFeature);
		// Every value except the attribute and IFS path is uppercased; a null argument throws here
		// and leaves the file empty. The attribute and path keep their case.
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_IP_KEY, sysIP.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_USER_ID_KEY, userID.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_LIBRARY_KEY, currentLib.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_OBJECT_KEY, currentFile.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_OBJECT_TYPE_KEY, currentObjType.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_MEMBER_KEY, currentMember.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_OBJECT_ATTRIBUTE_KEY, currentAttribute);
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_SQL_STMT_TYPE_KEY, statementType.toUpperCase());
		svrProps.setProperty(SurveyorPluginConstants.SVR_PLUGIN_IFS_PATH_KEY, ifsFilePath);
		svrProps.store(fos, "Surveyor Plugin for WebSphere Studio Properties");
		fos.flush();
		// The file must be complete before the program starts, since it reads these values on
		// launch.
		fos.close();
		
		//launch surveyor.exe if it is not running
		if (!surveyorServer.isRunning()) {
			// Marked running only after exec returns; if exec throws, the flag stays false and the
			// next action tries again.
			startSurveyorApplication();
			surveyorServer.setRunning(true);  //set so that it wouldn't restart
		}
		
	}
	
	/**
	 * Method : startSurveyorApplication
	 * Launch surveyor application using the install location
	 * in preferences and the -WDSCPlugin2 program argument. 
	 * surveyor.exe must be present in the install location
	 * before launching it.
	 * @param none
	 * @return void	 
	 */
	public static void startSurveyorApplication() throws Exception {
		// getDefault is null when the plugin is not started, which would throw here.
		IPreferenceStore prefStore = SurveyorPlugin.getDefault().getPreferenceStore();
		String svrInstallDir = prefStore.getString(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY);
		
		//command to launch surveyor
		String cmd[] = {svrInstallDir + SurveyorPluginConstants.SVR_EXE_FILE_NAME, SurveyorPluginConstants.SVR_AS_WSAD_PLUGIN};
		
		//exec the given command
		Runtime.getRuntime().exec(cmd);
	}
}
