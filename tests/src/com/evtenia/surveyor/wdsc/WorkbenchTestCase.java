package com.evtenia.surveyor.wdsc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Predicate;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;

import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

/**
 * Runs the plug-in's actions as the workbench joins them (delegate and label from this bundle's
 * plugin.xml) and reads what they hand to the Surveyor.exe stand-in: the properties file and the
 * stand-in's log, both in the scratch home folder that the test run sets.
 */
public abstract class WorkbenchTestCase {

	static final String ACTION_SETS = "org.eclipse.ui.actionSets";
	static final String POPUP_MENUS = "org.eclipse.ui.popupMenus";
	static final String DATA_ELEMENT = "com.ibm.etools.systems.dstore.core.model.DataElement";
	static final String REMOTE_FILE = "com.ibm.etools.systems.subsystems.IRemoteFile";
	static final String HOME = System.getProperty("user.home");
	/**
	 * Joined as a string, not with new File(parent, child), so the path is right only if
	 * SVR_PROP_FILE starts with a separator.
	 */
	static final File PROPERTIES = new File(HOME + SurveyorPluginConstants.SVR_PROP_FILE);
	static final File LOG = new File(HOME, "surveyor.log");
	/**
	 * The order of the values in the strings that awaitRequest returns. A key missing from the
	 * file shows up as "null" in that string.
	 */
	static final String[] KEYS = { "Feature", "IP", "UserID", "Library", "Object", "ObjectType", "Member", "ObjectAttribute", "SQLStatementType", "IFSPath" };

	/** DEV400 is a connection of the stand-in's sample systems. */
	static final DataElement CUSTMAST = element("DEV400", "CUSTMAST", "*FILE", "PF-DTA     Customer master", "ORDLIB");

	@Before
	public void pointAtTheStandIn() throws Exception {
		new File(HOME).mkdirs();
		// Each test starts with no request file and an empty log, so counts and awaitRequest(1)
		// refer to that test alone.
		PROPERTIES.delete();
		LOG.delete();
		// The plug-in runs "<install folder>\Surveyor.exe", here the file "Surveyor\Surveyor.exe" beside the folder.
		File install = new File(HOME, "Surveyor");
		install.mkdirs();
		Path exe = Paths.get(install.getPath() + SurveyorPluginConstants.SVR_EXE_FILE_NAME);
		// createSymbolicLink fails when the link already exists.
		Files.deleteIfExists(exe);
		Files.createSymbolicLink(exe, Paths.get(System.getProperty("surveyor.exe")));
		SurveyorPlugin.getDefault().getPreferenceStore().setValue(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY, install.getPath());
	}

	@After
	public void stopTheStandIn() throws Exception {
		SurveyorServer server = SurveyorServer.getInstance();
		if (server.isRunning()) {
			// Ends a Surveyor left running, as Reset does, so the next test's first action has to
			// start a new one.
			SurveyorServer.setLaunchProperties("ExitApplication", "", "", "", "", "", "", "", "", "");
			server.setRunning(false);
			// Every stand-in started in the test has ended before the next test.
			awaitLog("exit", count("started -WDSCPlugin2"));
		}
	}

	static DataElement element(String connection, String name, String type, String value, String source) {
		// Each element gets its own DataStore. The connection is known to the element only through
		// the name of that store's root.
		return new DataElement(new DataStore(connection), name, type, value, source);
	}

	static IWorkbenchWindow window() {
		return PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}

	/** Creates the delegate of the action with that label, under the extension point and object class. */
	static IActionDelegate delegate(String point, String objectClass, String label) throws Exception {
		for (IConfigurationElement parent : Platform.getExtensionRegistry().getConfigurationElementsFor(point)) {
			// Objects.equals lets a null objectClass match action sets, which carry no objectClass
			// attribute.
			if (parent.getNamespaceIdentifier().equals("com.evtenia.surveyor.wdsc") && Objects.equals(objectClass, parent.getAttribute("objectClass"))) {
				for (IConfigurationElement action : parent.getChildren("action")) {
					if (label.equals(action.getAttribute("label"))) {
						// Creates a new delegate on every call.
						return (IActionDelegate) action.createExecutableExtension("class");
					}
				}
			}
		}
		throw new AssertionError("plugin.xml has no action " + label);
	}

	static void runAction(String point, String objectClass, String label, Object selected) throws Exception {
		run(delegate(point, objectClass, label), label, selected);
	}

	static void run(IActionDelegate delegate, String label, Object selected) {
		// The anonymous subclass is needed because Action is abstract.
		IAction action = new Action(label) {};
		// As in the workbench, a window delegate is initialised and an object delegate gets its
		// part, before the selection and the run.
		if (delegate instanceof IWorkbenchWindowActionDelegate) {
			((IWorkbenchWindowActionDelegate) delegate).init(window());
		} else {
			((IObjectActionDelegate) delegate).setActivePart(action, window().getActivePage().getActivePart());
		}
		delegate.selectionChanged(action, selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected));
		delegate.run(action);
	}

	static List<String> log() throws Exception {
		return LOG.exists() ? Files.readAllLines(LOG.toPath()) : new ArrayList<String>();
	}

	static long count(String prefix) throws Exception {
		return log().stream().filter(line -> line.startsWith(prefix)).count();
	}

	static void awaitLog(String prefix, long n) throws Exception {
		// Polls up to 100 times at 100 ms, about ten seconds in all.
		for (int i = 0; i < 100 && count(prefix) < n; i++) {
			Thread.sleep(100);
		}
		if (count(prefix) < n) {
			throw new AssertionError("the stand-in logged " + prefix + " fewer than " + n + " times: " + log());
		}
	}

	/** Waits until the stand-in has read the n-th request, and returns the request's values in KEYS order. */
	static String awaitRequest(int n) throws Exception {
		awaitLog("request", n);
		// The count must be exactly n, so an action that hands off twice fails here too.
		if (count("request") != n) {
			throw new AssertionError("the stand-in read " + count("request") + " requests, not " + n + ": " + log());
		}
		Properties properties = new Properties();
		// Read right away: the next request rewrites this file.
		try (InputStream in = new FileInputStream(PROPERTIES)) {
			properties.load(in);
		}
		List<String> values = new ArrayList<String>();
		for (String key : KEYS) {
			values.add(properties.getProperty("wdscSvrPlugin." + key));
		}
		return String.join(",", values);
	}

	@SuppressWarnings("unchecked")
	static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> test) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child) && test.test((T) child)) {
				return (T) child;
			}
			T found = child instanceof Composite ? find((Composite) child, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void click(Control control) {
		// Calls the Selection listeners directly, so a dialog opened by them blocks this call
		// until it closes.
		control.notifyListeners(SWT.Selection, new Event());
	}

	/** Closes the next JFace message dialog that opens, and returns a holder for its title. */
	static String[] closeNextMessageDialog() {
		// A holder, so the timer can fill it while the caller is blocked; it stays null if no
		// dialog turned up.
		String[] title = new String[1];
		Display display = Display.getCurrent();
		// Checks every 200 ms, 50 times in all (about ten seconds), then gives up silently.
		display.timerExec(200, new Runnable() {
			int tries = 50;

			public void run() {
				for (Shell shell : display.getShells()) {
					// A JFace window keeps itself as its shell's data.
					if (shell.getData() instanceof MessageDialog) {
						title[0] = shell.getText();
						((MessageDialog) shell.getData()).close();
						return;
					}
				}
				if (--tries > 0) {
					display.timerExec(200, this);
				}
			}
		});
		return title;
	}

	/**
	 * Answers Yes in the native question box that is about to open over the shell. The box opens
	 * centred on the shell, Yes in the right half of its button row, so the mouse clicks down that
	 * half until the caller sets the returned flag.
	 */
	static boolean[] answerYes(Shell parent) {
		Display display = parent.getDisplay();
		Rectangle screen = display.getPrimaryMonitor().getBounds();
		// Centres the parent on the primary monitor, so the box centred over it lands at a known,
		// visible place.
		parent.setLocation(screen.x + (screen.width - parent.getSize().x) / 2, screen.y + (screen.height - parent.getSize().y) / 2);
		Rectangle bounds = parent.getBounds();
		boolean[] answered = new boolean[1];
		display.timerExec(1000, new Runnable() {
			// Clicks start at the vertical centre, 40 pixels right of it, and step down 8 pixels
			// every 100 ms. They stop past 300 pixels, so at most 38 clicks (offsets 0 to 296).
			int y = bounds.y + bounds.height / 2;

			public void run() {
				if (answered[0] || y > bounds.y + bounds.height / 2 + 300) {
					return;
				}
				post(display, SWT.MouseMove, bounds.x + bounds.width / 2 + 40, y);
				post(display, SWT.MouseDown, 0, 0);
				post(display, SWT.MouseUp, 0, 0);
				y += 8;
				display.timerExec(100, this);
			}
		});
		return answered;
	}

	/**
	 * Presses Escape to cancel the native dialog that is about to open: from a second on, every half
	 * second until the caller sets flag 0 of the returned flags. Flag 1 tells that Escape was pressed.
	 */
	static boolean[] pressEscape(Display display) {
		boolean[] flags = new boolean[2];
		display.timerExec(1000, new Runnable() {
			public void run() {
				if (!flags[0]) {
					Event escape = new Event();
					escape.type = SWT.KeyDown;
					escape.keyCode = SWT.ESC;
					display.post(escape);
					escape.type = SWT.KeyUp;
					display.post(escape);
					// From the first press on, this tells the caller that the dialog's loop was
					// running.
					flags[1] = true;
					display.timerExec(500, this);
				}
			}
		});
		return flags;
	}

	private static void post(Display display, int type, int x, int y) {
		Event event = new Event();
		event.type = type;
		event.x = x;
		event.y = y;
		// Button 1 is the left button.
		event.button = 1;
		display.post(event);
	}
}
