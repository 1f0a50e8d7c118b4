/*
 * Each test reaches one job of the plug-in the way a user would, and checks what that job hands
 * off. runAction builds the action's delegate from plugin.xml, gives it a selection and runs it.
 * awaitRequest waits until the launched program has logged its n-th request, then returns that
 * request's ten property values, joined by commas in KEYS order. When a click opens a blocking
 * native dialog, a display timer is armed before the click to answer or close it, and its flag is
 * set after the click returns.
 */
package com.evtenia.surveyor.wdsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;
import org.osgi.framework.Bundle;

import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFile;

/**
 * One test a job of the plug-in, each run in the workbench as a user reaches it.
 */
public class JobsTest extends WorkbenchTestCase {

	private final IPreferenceStore store = SurveyorPlugin.getDefault().getPreferenceStore();

	@Test
	public void pluginStartsWithItsDefaultsAndImages() {
		SurveyorPlugin plugin = SurveyorPlugin.getDefault();
		assertEquals(Bundle.ACTIVE, plugin.getBundle().getState());
		assertEquals("com.evtenia.surveyor.wdsc", plugin.getBundle().getSymbolicName());
		assertEquals(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY_VALUE, store.getDefaultString(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY));
		assertNotNull(SurveyorPlugin.getImageDescriptor("com/evtenia/surveyor/wdsc/aboutPlugin.jpg").getImageData(100));
		assertNotNull(SurveyorPlugin.getWorkspace().getRoot());
	}

	@Test
	public void preferencePageShowsRestoresAndStoresTheInstallFolder() {
		store.setValue(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY, "/opt/surveyor");
		// With blockOnOpen off, open returns at once, so this thread can drive the page's widgets.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, "com.evtenia.surveyor.wdsc.preferences.PreferencePage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Shell shell = dialog.getShell();
		// The field is found by its text, which shows that the page loaded the value stored above.
		Text field = find(shell, Text.class, text -> text.getText().equals("/opt/surveyor"));
		assertNotNull("the stored folder is shown", field);
		click(find(shell, Button.class, button -> button.getText().contains("Defaults")));
		assertEquals(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY_VALUE, field.getText());
		// Browse opens the folder dialog on its selection, which a left click or a key sends; Escape cancels it.
		boolean[] escape = pressEscape(shell.getDisplay());
		// The click blocks inside the folder dialog's event loop, and the Escape timer fires only
		// while that loop runs.
		click(find(shell, Button.class, button -> button.getText().equals("Browse...")));
		// Setting flag 0 keeps the timer from posting further Escapes once the dialog is gone.
		escape[0] = true;
		assertTrue("the folder dialog was open", escape[1]);
		assertEquals(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY_VALUE, field.getText());
		assertEquals("/opt/surveyor", store.getString(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY));
		field.setText("/srv/surveyor");
		// The OK button is found by its data, OK_ID, instead of by its label.
		click(find(shell, Button.class, button -> Integer.valueOf(IDialogConstants.OK_ID).equals(button.getData())));
		assertTrue(shell.isDisposed());
		assertEquals("/srv/surveyor", store.getString(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY));
	}

	@Test
	public void toolbarActionsHandOffTheirFeatureWithTheSelectedConnection() throws Exception {
		// Each row holds the toolbar label, the expected Feature and the expected
		// SQLStatementType; only SQL Editor sends a statement type.
		String[][] cases = { { "Fast Path", "SurveyorFastPath", "" }, { "SQL Editor", "SQLEditor", "LAUNCH SQL EDITOR" },
				{ "Spooled File Manager", "SpooledFileManager", "" }, { "TN5250", "TN5250", "" } };
		// The shell count taken here is checked at the end, so no action may leave a window open.
		int shells = Display.getCurrent().getShells().length;
		for (int i = 0; i < cases.length; i++) {
			runAction(ACTION_SETS, null, cases[i][0], CUSTMAST);
			// Requests add up across the loop, so the fourth action is read as request 4. For
			// "TN5250" the expected value is "TN5250", the connection's host and user, six empty
			// values, an empty statement type and an empty IFS path.
			assertEquals(cases[i][1] + ",DEV400.EXAMPLE.COM,JSMITH,,,,,," + cases[i][2] + ",", awaitRequest(i + 1));
		}
		assertEquals("started once, later actions only rewrite the file", 1, count("started -WDSCPlugin2"));
		assertEquals("no shell is left behind", shells, Display.getCurrent().getShells().length);
	}

	@Test
	public void aboutWindowShowsItsImageAndResetEndsSurveyor() throws Exception {
		// Starts the program, so that Reset has something to end.
		runAction(ACTION_SETS, null, "Fast Path", CUSTMAST);
		awaitRequest(1);
		Shell about = openAbout();
		assertNotNull(find(about, Label.class, label -> label.getImage() != null));
		Font bold = find(about, Label.class, label -> label.getText().equals("Company: ")).getFont();
		// The question box blocks the click, so the mouse clicks are armed first and stopped by
		// setting the flag after the click.
		boolean[] answered = answerYes(about);
		click(find(about, Button.class, button -> button.getText().equals("&Reset")));
		answered[0] = true;
		// Reset sends ExitApplication and leaves the other nine values empty.
		assertEquals("ExitApplication,,,,,,,,,", awaitRequest(2));
		awaitLog("exit", 1);
		assertFalse(SurveyorServer.getInstance().isRunning());
		// Surveyor has ended; a Reset that cannot start it from the install folder says so.
		store.setValue(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY, HOME + "/missing");
		// The closer has to be armed before the click that opens the message.
		String[] title = closeNextMessageDialog();
		answered = answerYes(about);
		click(find(about, Button.class, button -> button.getText().equals("&Reset")));
		answered[0] = true;
		assertEquals("Error", title[0]);
		click(find(about, Button.class, button -> button.getText().equals("&OK")));
		assertTrue(about.isDisposed());
		assertTrue("the bold font is released", bold.isDisposed());
		// The window is opened again to check the other way of closing it.
		about = openAbout();
		Image image = find(about, Label.class, label -> label.getImage() != null).getImage();
		about.close();
		assertTrue("closing by the title bar releases the image", image.isDisposed());
	}

	/**
	 * Returns null when no shell has that title. runAction returns before the window is found, so
	 * the window does not block.
	 */
	private static Shell openAbout() throws Exception {
		runAction(ACTION_SETS, null, "About Plug-in", null);
		for (Shell shell : Display.getCurrent().getShells()) {
			if (shell.getText().equals("About Surveyor/400")) {
				return shell;
			}
		}
		return null;
	}

	@Test
	public void objectMenuHandsOffTheSelectedObject() throws Exception {
		int shells = Display.getCurrent().getShells().length;
		// Expected: the member's source "ORDLIB/QRPGLESRC" gives the Library and the Object, MBR
		// is the type, the name is the Member and the attribute is empty.
		runAction(POPUP_MENUS, DATA_ELEMENT, "Edit", element("DEV400", "ORDENT", "RPGLE", "RPGLE      Order entry program", "ORDLIB/QRPGLESRC"));
		assertEquals("FileEditor,DEV400.EXAMPLE.COM,JSMITH,ORDLIB,QRPGLESRC,MBR,ORDENT,,LAUNCH SQL EDITOR,", awaitRequest(1));
		runAction(POPUP_MENUS, DATA_ELEMENT, "Generate DDS", CUSTMAST);
		// Expected: for a *FILE the attribute "PF" comes from the value "PF-DTA", the Library from
		// the source and the Object from the name.
		assertEquals("GenerateDDS,DEV400.EXAMPLE.COM,JSMITH,ORDLIB,CUSTMAST,*FILE,,PF,LAUNCH SQL EDITOR,", awaitRequest(2));
		runAction(POPUP_MENUS, DATA_ELEMENT, "Properties", element("DEV400", "ORDLIB", "*LIB", "PROD       Order entry library", ""));
		// Expected: a *LIB sends its own name as the Library and an empty Object.
		assertEquals("ObjectProperties,DEV400.EXAMPLE.COM,JSMITH,ORDLIB,,*LIB,,,LAUNCH SQL EDITOR,", awaitRequest(3));
		runAction(POPUP_MENUS, DATA_ELEMENT, "Select", CUSTMAST);
		// Expected: Select sends the SQL editor with SELECT in place of the editor-launch
		// statement.
		assertEquals("SQLEditor,DEV400.EXAMPLE.COM,JSMITH,ORDLIB,CUSTMAST,*FILE,,PF,SELECT,", awaitRequest(4));
		assertEquals("no shell is left behind", shells, Display.getCurrent().getShells().length);
	}

	@Test
	public void ifsMenuHandsOffThePath() throws Exception {
		// The file's connection has an empty host and user, yet the expected values have both, so
		// they come from the DEV400 connection found by its name.
		RemoteFile file = new RemoteFile(new SystemConnection("DEV400", "", ""), "/home/jsmith/orders.csv");
		runAction(POPUP_MENUS, REMOTE_FILE, "Edit Authority", file);
		assertEquals("EditAuthorityIFS,DEV400.EXAMPLE.COM,JSMITH,,,,,,,/home/jsmith/orders.csv", awaitRequest(1));
		runAction(POPUP_MENUS, REMOTE_FILE, "Properties", file);
		assertEquals("IFSProperties,DEV400.EXAMPLE.COM,JSMITH,,,,,,,/home/jsmith/orders.csv", awaitRequest(2));
	}

	@Test
	public void launchSurveyorStartsItAloneOrShowsTheError() throws Exception {
		// With nothing selected, the program is started and writes "started alone" to its log.
		runAction(ACTION_SETS, null, "Launch Surveyor", null);
		awaitLog("started alone", 1);
		store.setValue(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY, HOME + "/missing");
		String[] title = closeNextMessageDialog();
		runAction(ACTION_SETS, null, "Launch Surveyor", null);
		assertEquals("Error", title[0]);
	}

	@Test
	public void closingTheRemoteSystemsPerspectiveEndsSurveyorUntilTheNextAction() throws Exception {
		IWorkbenchPage page = window().getActivePage();
		IPerspectiveDescriptor rse = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("com.ibm.etools.systems.core.ui.view.SystemPerspective");
		page.setPerspective(rse);
		runAction(ACTION_SETS, null, "Fast Path", CUSTMAST);
		awaitRequest(1);
		// SurveyorServer registers its perspective listener on the UI thread's next turn.
		while (Display.getCurrent().readAndDispatch()) {
		}
		page.closePerspective(rse, false, false);
		assertEquals("ExitApplication,,,,,,,,,", awaitRequest(2));
		awaitLog("exit", 1);
		runAction(ACTION_SETS, null, "TN5250", CUSTMAST);
		assertEquals("TN5250,DEV400.EXAMPLE.COM,JSMITH,,,,,,,", awaitRequest(3));
		assertEquals(2, count("started -WDSCPlugin2"));
	}

	@Test
	public void dialogPlusShowsItsBusyPaneAndHidesOnEscape() throws Exception {
		// The Swing dialog is built and driven on the Swing event thread, which invokeAndWait
		// blocks on.
		SwingUtilities.invokeAndWait(() -> {
			JDialogPlus dialog = new JDialogPlus();
			dialog.setVisible(true);
			dialog.setBusy(true);
			assertTrue(dialog.getGlassPane().isVisible());
			dialog.setBusy(false);
			assertFalse(dialog.getGlassPane().isVisible());
			JRootPane root = dialog.getRootPane();
			// The Escape press goes to the root pane, where a key binding hides the dialog.
			root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			assertFalse(dialog.isVisible());
			dialog.dispose();
		});
	}
}
