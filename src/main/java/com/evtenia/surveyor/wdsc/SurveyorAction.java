package com.evtenia.surveyor.wdsc;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Workbench action delegate that launches the Surveyor executable.
 * The workbench window is stored when the delegate is initialized.
 */

public class SurveyorAction implements IWorkbenchWindowActionDelegate {

	/**
	 * Set by init() and used as the parent shell for error dialogs; run() would fail on a null
	 * window if init() had not been called.
	 */
	private IWorkbenchWindow currentWindow = null;
	private ISelection currentSelection = null;

	/**
	 * The action has been activated. The argument of the
	 * method represents the 'real' action sitting
	 * in the workbench UI.
	 */
	public void run(IAction action) {
			
		try {
			Object selectedObj = null;
			
			// The selection is optional; the executable is launched whether or not a DataElement
			// is selected.
			if ( (currentSelection != null) && (!(currentSelection.isEmpty())) && (currentSelection instanceof IStructuredSelection)) {
				selectedObj = ((IStructuredSelection)currentSelection).getFirstElement();
				
				if	((selectedObj != null) && (selectedObj instanceof DataElement)){
					DataElement selectedDataElement = (DataElement)selectedObj;
					DataStore dataStore = selectedDataElement.getDataStore();
					DataElement rootElement = dataStore.getRoot();
					String rootName = rootElement.getName();
					
					//Look up the connection of the selected element
					ISeriesConnection.getConnection(rootName);
					
				}
			}

			//Run executable
			IPreferenceStore store = SurveyorPlugin.getDefault().getPreferenceStore();
			String svrInstallDir = store.getString("svrInstallDirectory");
			
			// With an install directory of "C:\Surveyor" the command is
			// "C:\Surveyor\Surveyor.exe". An empty preference gives "\Surveyor.exe".
			String command =svrInstallDir + "\\Surveyor.exe";

			Runtime.getRuntime().exec(new String[] { command });

		} catch(Exception exp) {

			// Any failure, including a failed exec, is shown to the user rather than rethrown.
			MessageDialog.openError(currentWindow.getShell(), "Error", exp.getMessage() + "\n\n" + exp);

		}
	}

	/**
	 * Selection in the workbench has been changed. We
	 * can change the state of the 'real' action here
	 * if we want, but this can only happen after
	 * the delegate has been created.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		currentSelection = selection;
	}

	/**
	 * We can use this method to dispose of any system
	 * resources we previously allocated.
	 * @see IWorkbenchWindowActionDelegate#dispose
	 */
	public void dispose() {
	}

	/**
	 * We will cache window object in order to
	 * be able to provide parent shell for the message dialog.
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
		this.currentWindow = window;	}

}
