/*
 * A Swing JDialog that adds a busy glass pane and an Escape key binding; every constructor calls
 * the matching JDialog constructor and then initialize, so each instance gets both. setBusy shows
 * or hides the glass pane. Pressing Escape calls escape, which subclasses can override and which
 * by default hides the dialog.
 */
package com.evtenia.surveyor.wdsc;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class JDialogPlus extends JDialog {

	private BusyPane busyPane = null;
	
	public JDialogPlus() {
		super();
		initialize();
	}

	public JDialogPlus(Frame owner) {
		super(owner);
		initialize();
	}

	public JDialogPlus(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	public JDialogPlus(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public JDialogPlus(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public JDialogPlus(Dialog owner) {
		super(owner);
		initialize();
	}

	public JDialogPlus(Dialog owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	public JDialogPlus(Dialog owner, String title) {
		super(owner, title);
		initialize();
	}

	public JDialogPlus(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public void setBusy(boolean busy) {
		busyPane.setVisible(busy);
	}
	
	private void initialize() {
		busyPane = new BusyPane();
		setGlassPane(busyPane);

		// WHEN_IN_FOCUSED_WINDOW makes Escape fire wherever focus sits inside the dialog; the
		// input map entry names the action, and the action map binds that name to EscapeAction.
		InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),"cmd.escape");

		ActionMap actionMap = getRootPane().getActionMap();
		actionMap.put("cmd.escape", new EscapeAction());
	}
	
	private class EscapeAction extends AbstractAction {

		public void actionPerformed(ActionEvent evt) {
			escape();
		}
	};
	
	protected void escape() {
		// Hiding keeps the dialog and its contents for reuse; the dialog is not disposed.
		setVisible(false);
	}
}
