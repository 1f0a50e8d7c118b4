/*
 * Handles object context-menu actions. selectionChanged stores the current workbench selection,
 * and run reads its first element, works out the system, user and object details, chooses a
 * feature from the menu item's label and passes everything to SurveyorServer.setLaunchProperties.
 * Library objects arrive as DataElement instances and are described by library, file, member,
 * object type and attribute; IFS files arrive as IRemoteFile and are described by their absolute
 * path. Each run uses its own temporary Shell, shows any exception in an error dialog and disposes
 * the shell at the end.
 */
package com.evtenia.surveyor.wdsc;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Object contribution action delegate that passes the selected
 * object to Surveyor for the chosen feature.
 */

public class SurveyorMenuAction implements IObjectActionDelegate {

	/**
	 * Null until the first selectionChanged call; run sends nothing while it is null, empty or not
	 * a structured selection.
	 */
	private ISelection currentSelection = null;

	/**
	 * The active part has changed; nothing is done here.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {


	}

	/**
	 * The action has been activated. The argument of the
	 * method represents the 'real' action sitting
	 * in the workbench UI.
	 */
	public void run(IAction action) {

		// SurveyorPlugin.setLookAndFeel runs on every invocation, before the selection is
		// examined.
		SurveyorPlugin.setLookAndFeel();
		runSurveyorMenuAction(action);

	}

	private void runSurveyorMenuAction(IAction action)
	{

		// The feature is chosen from the menu item's visible label, compared case-insensitively,
		// so renaming a menu label changes which feature is sent.
		String actionName = action.getText();
		System.out.println("actionName " + actionName);
		ISeriesConnection currentConnection = null;
		Object selectedObj = null;
		AS400 currentToolBoxObj = null;
		// A new top-level Shell is created on each run and is used both for the toolbox sign-on
		// and as the parent of the error dialog; it is disposed when the run ends.
		Shell shell = new Shell();
		String currentLib = "";
		String currentFile = "";
		String currentMember = "";
		String currentAttribute = "";
		// statementType keeps this default unless the label is Select, Insert, Update or Delete.
		// feature stays empty when the label matches none of the known names, and the request is
		// still sent with that empty feature.
		String statementType = "Launch SQL Editor";
		String feature = "";

		try {

			// Without a non-empty structured selection and a non-empty label nothing is sent, but
			// the finally block still disposes the shell.
			if ( (currentSelection != null) && (!(currentSelection.isEmpty())) && (actionName != null) && (actionName.length() > 0) && (currentSelection instanceof IStructuredSelection) ) {

				selectedObj = ((IStructuredSelection)currentSelection).getFirstElement();

				if (selectedObj != null) {
					//See if it is a data element
					if	(selectedObj instanceof DataElement){

						DataElement selectedDataElement = (DataElement)selectedObj;
						DataStore dataStore = selectedDataElement.getDataStore();
						DataElement rootElement = dataStore.getRoot();
						String rootName = rootElement.getName();
		
						// The connection is found by the name of the root element of the selected
						// element's data store; when no connection matches, nothing is sent and no
						// error is shown.
						currentConnection = ISeriesConnection.getConnection(rootName);
		
						if (currentConnection != null) {
		
							currentToolBoxObj = currentConnection.getAS400ToolboxObject(shell);
		
							// System name and user ID come from the toolbox AS400 object, not from
							// the selected element.
							String sysIP = currentToolBoxObj.getSystemName();
							String userID = currentToolBoxObj.getUserId();
							String value = selectedDataElement.getValue();
							String currentObjType = selectedDataElement.getType();
		
							// The type decides which fields are filled. *FILE takes the name as
							// file and the source as library. A member type such as RPGLE takes
							// the name as member, gets file and library from the source and
							// becomes MBR. *LIB fills only the library. Any other type, for
							// example *PGM, takes the name as file and the source as library.
							if(currentObjType.equalsIgnoreCase("*FILE")) {
								currentFile = selectedDataElement.getName();
								currentLib = selectedDataElement.getSource();
							} else if (isMemberObject(currentObjType)) {
		
								//The current object is a member; file and library come from its source
								currentMember = selectedDataElement.getName();
								currentFile = SurveyorPlugin.getFileFromSource(selectedDataElement.getSource());
								currentLib = SurveyorPlugin.getLibFromSource(selectedDataElement.getSource());
								// Switching the type to MBR here means the attribute lookup and
								// the launch request both see MBR for every member type.
								currentObjType = "MBR";
		
							} else if(currentObjType.equalsIgnoreCase("*LIB")) {
								currentLib = selectedDataElement.getName();
							} else {
								currentFile = selectedDataElement.getName();
								currentLib = selectedDataElement.getSource();
							}
		
							//Now fill in the attribute field
							currentAttribute = SurveyorPlugin.getObjectAttribute(value.toUpperCase(),currentObjType.toUpperCase());
		
							//Set the feature to launch based on the action name
							if (actionName.equalsIgnoreCase("Edit")) {
								feature = "FileEditor";
							} else if (actionName.equalsIgnoreCase("Export")){
								feature = "ExportFile";
							} else if	(actionName.equalsIgnoreCase("Import")) {
								feature = "ImportWizard";
							} else if	(actionName.equalsIgnoreCase("Launch SQL Editor")) {
								feature = "SQLEditor";
							} else if	(actionName.equalsIgnoreCase("Generate DDS")) {
								feature = "GenerateDDS";
							} else if	(actionName.equalsIgnoreCase("Generate SQL")) {
								feature = "GenerateSQL";
							} else if	(actionName.equalsIgnoreCase("Select")) {
								statementType = "Select";
								feature = "SQLEditor";
							} else if	(actionName.equalsIgnoreCase("Insert")) {
								statementType = "Insert";
								feature = "SQLEditor";
							} else if	(actionName.equalsIgnoreCase("Update")) {
								statementType = "Update";
								feature = "SQLEditor";
							} else if	(actionName.equalsIgnoreCase("Delete")) {
								statementType = "Delete";
								feature = "SQLEditor";
							} else if	(actionName.equalsIgnoreCase("Properties")) {
								feature = "ObjectProperties";
							} else if	(actionName.equalsIgnoreCase("Edit Data Area")) {
								feature = "EditDataArea";
							} else if	(actionName.equalsIgnoreCase("Edit Authority")) {
								feature = "EditAuthority";
							}
		

							//Pass the launch request to the SurveyorServer
							SurveyorServer.setLaunchProperties(feature, sysIP, userID, currentLib, currentFile, currentObjType, currentMember, currentAttribute, statementType, "");
						}
					} else if (selectedObj instanceof IRemoteFile) {

						IRemoteFile file = (IRemoteFile)selectedObj;

						SystemConnection systemConnection = file.getSystemConnection();

						// For IFS files the connection is looked up by the string form of the
						// file's system connection; a null result is only logged to standard
						// error.
						currentConnection = ISeriesConnection.getConnection(systemConnection.toString());

						if (currentConnection != null) {

							// Only Edit Authority is handled separately for IFS files; every other
							// label, including Edit, sends IFSProperties.
							if	(actionName.equalsIgnoreCase("Edit Authority")) {
								feature = "EditAuthorityIFS";
							} else {
								feature = "IFSProperties";
							}

							setIFSLaunchProperties(feature, currentConnection.getHostName(), currentConnection.getUserID(), file.getAbsolutePath());

						} else {
							System.err.println("currentConnection null");
						}
					} else {
						// A selection of any other type is logged by class name and otherwise
						// ignored.
						System.err.println("selectedObj " + selectedObj.getClass().getName());
					}
				}
			}
		} catch(Exception exp) {

			// Any exception from the connection lookup, the toolbox object or the launch request
			// ends the run and is shown with its message and string form, parented to the
			// temporary shell.
			MessageDialog.openError(shell, "Error", exp.getMessage() + "\n\n" + exp);
		} finally {
			// The shell is disposed on every path; openError is modal, so on failure disposal
			// waits until the user dismisses the dialog.
			shell.dispose();
		}
	}

	/**
	 * IFS requests leave the library, file, type, member, attribute and statement fields empty and
	 * pass the path as the last argument.
	 */
	private void setIFSLaunchProperties (String feature, String sysIP, String userID, String ifsFilePath) throws Exception {

		SurveyorServer.setLaunchProperties(feature, sysIP, userID, "", "", "", "", "", "", ifsFilePath);

	}

	/**
	 * Returns true when the trimmed type matches one of the listed source member types, ignoring
	 * case. Null is treated as an empty string and the empty string also matches, so a blank or
	 * null type counts as a member. For example, " rpgle " trims to rpgle and returns true, while
	 * *LIB or *FILE return false.
	 */
	private boolean isMemberObject(String value) {

		//Source member types; a blank type is also treated as a member
		String objType = "";

		if (value != null) {
			objType = value.trim();
		}

		if (objType.equalsIgnoreCase("MBR") || objType.equalsIgnoreCase("RPGLE") ||
				objType.equalsIgnoreCase("RPG") || objType.equalsIgnoreCase("CLP") ||
				objType.equalsIgnoreCase("SQLRPGLE") ||	objType.equalsIgnoreCase("CMD") ||
				objType.equalsIgnoreCase("PF") || objType.equalsIgnoreCase("LF") ||
				objType.equalsIgnoreCase("PRTF") ||	objType.equalsIgnoreCase("TXT") ||
				objType.equalsIgnoreCase("BAS") ||	objType.equalsIgnoreCase("BAS36") ||
				objType.equalsIgnoreCase("BAS38") ||	objType.equalsIgnoreCase("BASP") ||
				objType.equalsIgnoreCase("BASP38") ||	objType.equalsIgnoreCase("C") ||
				objType.equalsIgnoreCase("CBL") ||	objType.equalsIgnoreCase("CBLLE") ||
				objType.equalsIgnoreCase("CBL36") ||	objType.equalsIgnoreCase("CICSC") ||
				objType.equalsIgnoreCase("CICSCBL") ||	objType.equalsIgnoreCase("CICSMAP") ||
				objType.equalsIgnoreCase("CICSSQLCBL") ||	objType.equalsIgnoreCase("CLD") ||
				objType.equalsIgnoreCase("CLLE") ||	objType.equalsIgnoreCase("CLP38") ||
				objType.equalsIgnoreCase("CMD38") ||	objType.equalsIgnoreCase("CPP") ||
				objType.equalsIgnoreCase("DSPF") ||	objType.equalsIgnoreCase("DSPF36") ||
				objType.equalsIgnoreCase("DSPF38") ||	objType.equalsIgnoreCase("FTN") ||
				objType.equalsIgnoreCase("ICFF") ||	objType.equalsIgnoreCase("LF38") ||
				objType.equalsIgnoreCase("MENU") ||	objType.equalsIgnoreCase("MNU") ||
				objType.equalsIgnoreCase("MNUCMD") ||	objType.equalsIgnoreCase("MNUDDS") ||
				objType.equalsIgnoreCase("MNU36") ||	objType.equalsIgnoreCase("MSGF36") ||
				objType.equalsIgnoreCase("OCL36") ||	objType.equalsIgnoreCase("PAS") ||
				objType.equalsIgnoreCase("PF38") ||	objType.equalsIgnoreCase("PLI") ||
				objType.equalsIgnoreCase("PLI38") ||	objType.equalsIgnoreCase("PNLGRP") ||
				objType.equalsIgnoreCase("PRTF38") ||	objType.equalsIgnoreCase("QRY38") ||
				objType.equalsIgnoreCase("REXX") ||	objType.equalsIgnoreCase("RMC") ||
				objType.equalsIgnoreCase("RPG36") ||	objType.equalsIgnoreCase("RPG38") ||
				objType.equalsIgnoreCase("RPT") ||	objType.equalsIgnoreCase("RPT36") ||
				objType.equalsIgnoreCase("RPT38") ||	objType.equalsIgnoreCase("SPADCT") ||
				objType.equalsIgnoreCase("SQLC") ||	objType.equalsIgnoreCase("SQLCBL") ||
				objType.equalsIgnoreCase("SQLCBLLE") ||	objType.equalsIgnoreCase("SQLFTN") ||
				objType.equalsIgnoreCase("SQLPLI") ||	objType.equalsIgnoreCase("SRT36") ||
				objType.equalsIgnoreCase("TBL") ||	objType.equalsIgnoreCase("TXT36") ||
				objType.equalsIgnoreCase(""))
			return true;

		return false;
	}

	/**
	 * Selection in the workbench has been changed. We
	 * can change the state of the 'real' action here
	 * if we want, but this can only happen after
	 * the delegate has been created.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Stores the latest selection for the next run; nothing else reacts to the change.
		currentSelection = selection;
	}


}
