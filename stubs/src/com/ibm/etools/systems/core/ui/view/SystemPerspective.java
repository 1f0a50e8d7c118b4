package com.ibm.etools.systems.core.ui.view;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Stand-in for the host IDE's Remote System Explorer perspective: the Remote Systems view beside
 * the editor area.
 */
public class SystemPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		layout.addView("com.ibm.etools.systems.core.ui.view.systemView", IPageLayout.LEFT, 0.5f, layout.getEditorArea());
	}
}
