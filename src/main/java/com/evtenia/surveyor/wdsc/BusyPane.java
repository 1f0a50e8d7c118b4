package com.evtenia.surveyor.wdsc;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * Glass pane of JDialogPlus. While visible it shows the wait cursor and keeps mouse and key input
 * from the dialog's content.
 */
public class BusyPane extends JComponent {

	public BusyPane() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// A pane with mouse listeners takes the mouse events from the components beneath it.
		MouseAdapter swallow = new MouseAdapter() {};
		addMouseListener(swallow);
		addMouseMotionListener(swallow);
		addKeyListener(new KeyAdapter() {});
		// Without this, Tab and Shift+Tab would still move the focus out of the pane and into the
		// content it covers.
		setFocusTraversalKeysEnabled(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Holding the focus keeps typed keys from the content; window-wide bindings such as
		// Escape still apply.
		if (visible) {
			requestFocusInWindow();
		}
	}
}
