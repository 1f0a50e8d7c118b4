package com.evtenia.surveyor.wdsc;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Surveyor toolbar action launches the Surveyor feature chosen
 * from the toolbar, using the connection of the current selection.
 * 
 */
public class SurveyorToolbarAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow currentWindow = null; //workbench window
	private ISelection currentSelection = null;	//current selected object
	
	/**
	 * Integer types
	 */
	private static final int EXCEPTION = 0;	//exception type for logging the message
	
	/**
	 * Method : run<P>
	 * Translate and launch the selected surveyor plugin option.
	 * @param IAction 
	 * @return void
	 */
	public void run(IAction action) {
		// The label text decides the feature, so labels must equal the action constants.
		String actionName = action.getText();
		
		//for surveyor to have the same look/feel of the system it runs on
		SurveyorPlugin.setLookAndFeel();
		if (actionName.equals(SurveyorPluginConstants.ABOUT_ACTION))
			new AboutWindow();
		else
			launchSurveyorToolbarOption(action);
	}
	
	/**
	 * Method : launchSurveyorToolbarOption<P>
	 * This method is called from run method.
	 * Depending on the each option selected from the toolbar,
	 * appropriate SURVEYOR feature will be called.  For example,
	 *  when Fast Path button is pressed, SURVEYOR Fast Path
	 * will be launched.
	 * @param IAction
	 * @return void
	 */
	private void launchSurveyorToolbarOption(IAction action) {
		try {
			//start up SurveyorServer
			SurveyorServer.getInstance();
			
			String actionName = action.getText();
			String feature = "";
			String sysIP = "";
			String userID = "";
			String currentLib = "";
			String currentFile = "";
			String currentObjType = "";
			String currentMember = "";
			String currentAttribute = "";
			String statementType = "";
			Object selectedObj = null;
			ISeriesConnection currentConnection = null;
			AS400 currentToolBoxObj = null;
			// The workbench window's shell is passed to the toolbox to prompt for sign-on when needed.
			Shell shell = currentWindow.getShell();
							
			if (actionName != null) {				
				// An unmatched label leaves feature empty and still writes the file and launches.
				if (actionName.equalsIgnoreCase(SurveyorPluginConstants.LAUNCH_FAST_PATH_ACTION)) {
					feature = SurveyorPluginConstants.SVR_FAST_PATH_FEATURE;
				} else if (actionName.equalsIgnoreCase(SurveyorPluginConstants.SQL_EDITOR_ACTION)) {
					feature = SurveyorPluginConstants.SVR_SQL_EDITOR_FEATURE;
					// For the SQL editor the statement type is the Launch SQL Editor text, which
					// setLaunchProperties uppercases.
					statementType = SurveyorPluginConstants.LAUNCH_SQL_EDITOR_ACTION;
				} else if (actionName.equalsIgnoreCase(SurveyorPluginConstants.LAUNCH_SPOOLED_FILE_MGR_ACTION)) {
					feature = SurveyorPluginConstants.SVR_SPOOLED_FILE_FEATURE;
				} else if (actionName.equalsIgnoreCase(SurveyorPluginConstants.TN5250_ACTION)) {
					feature = SurveyorPluginConstants.SVR_TN5250_FEATURE;
				}
			}
		
			//check selected objects
			if (currentSelection != null && !currentSelection.isEmpty()) {
				if (currentSelection instanceof IStructuredSelection) {			
					// Only the first selected element is used to find the connection.
					selectedObj = ((IStructuredSelection)currentSelection).getFirstElement();
					if (selectedObj != null && selectedObj instanceof DataElement) {
						DataElement selectedDataElement = (DataElement)selectedObj;
						DataStore dataStore = selectedDataElement.getDataStore();
						// The root element name of a data store is used as the connection name.
						DataElement rootElement = dataStore.getRoot();
						String rootName = rootElement.getName();
						currentConnection = ISeriesConnection.getConnection(rootName);
						}
					else if (selectedObj != null )
						currentConnection = ISeriesConnection.getConnection(selectedObj.toString());
				}
				
				// With no connection, the system name and user ID stay empty strings in the file.
				if (currentConnection != null) {
					currentToolBoxObj = currentConnection.getAS400ToolboxObject(shell);
					sysIP = currentToolBoxObj.getSystemName();
					userID = currentToolBoxObj.getUserId();
				}
			}
			
			//set the parametric values
			SurveyorServer.setLaunchProperties(feature, sysIP, userID, currentLib, currentFile, 
			   								   currentObjType, currentMember, currentAttribute,
			   								   statementType, "");
		}catch (Exception exp){
			// currentWindow is set in init; a null window here would throw inside the handler.
			displayError(currentWindow.getShell(), EXCEPTION, exp);
		}
	}
	
	/**
	 * @see IWorkbenchWindowActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		currentSelection = selection;
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {		
	}
	
	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		currentWindow = window;
	}
	
	/**
	 * Method : displayError<P>
	 * Build error message text and display it in error dialog.
	 * @param Shell shell
	 * @param int msgType
	 * @param Exception exp		 
	 * @return void
	 */
	private void displayError(Shell shell, int msgType, Exception exp){
		String msg = "";
		String title = "";
		switch(msgType){
			case EXCEPTION: 
				// Shows the message and then the exception's string form; a null message prints as
				// "null".
				msg = exp.getMessage() + "\n\n" + exp;
				title = "Error";
				break;
		}
		// Any msgType other than EXCEPTION opens a dialog with empty title and text.
		MessageDialog.openError(shell, title, msg);
	}
}
