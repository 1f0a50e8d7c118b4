package com.ibm.etools.systems.core.ui.view;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.systems.model.SystemConnection;

/**
 * Stand-in for the host IDE's Remote Systems view: the connections of SystemConnection with their
 * iSeries objects and IFS files. It hands its selection to the workbench and registers its context
 * menu, so that object contributions of other plug-ins appear on right-click.
 */
public class SystemView extends ViewPart {

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return SystemConnection.getConnections().toArray();
			}

			public Object[] getChildren(Object parent) {
				return parent instanceof SystemConnection ? ((SystemConnection) parent).getChildren().toArray() : new Object[0];
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider());
		viewer.setInput(SystemConnection.getConnections());
		viewer.expandAll();

		MenuManager menuManager = new MenuManager();
		menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		viewer.getControl().setMenu(menuManager.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menuManager, viewer);
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
