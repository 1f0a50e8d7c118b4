package com.evtenia.surveyor.wdsc;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener3;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;

/**
 * Sends Surveyor an exit request when the perspective with the matching id is closed; all other
 * perspective events are ignored.
 */
public class PerspectiveCloseListener implements IPerspectiveListener3 { 
	 
	public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		//Do nothing
	}
	public void perspectiveSavedAs(IWorkbenchPage page, IPerspectiveDescriptor oldPerspective, IPerspectiveDescriptor newPerspective){
		//Do nothing
	}
    public void perspectiveDeactivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
        //Do nothing
    }
	public void perspectiveOpened(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		//Do nothing
	}
    public void perspectiveClosed(IWorkbenchPage page,IPerspectiveDescriptor perspective) {
		
		//Is it the WDSC perspective?
		if ("com.ibm.etools.systems.core.ui.view.SystemPerspective".equals(perspective.getId())){

			//Get a handle to the SurveyorServer
			SurveyorServer surveyorServer = SurveyorServer.getInstance();
			// The exit request is sent only while the server reports running; once it is written the
			// server is marked not running, so the next action starts Surveyor again.
			if(surveyorServer.isRunning()) {
				try {

					//Tell Surveyor to exit
					SurveyorServer.setLaunchProperties("ExitApplication", "", "", "", "", "", "", "", "", "");
					surveyorServer.setRunning(false);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	 }
    public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
        //Do nothing
    }
	public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, IWorkbenchPartReference partRef, String changeId) {
		//Do nothing
	}

}
