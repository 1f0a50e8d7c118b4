/*
 * Builds and opens a modeless SWT about window in its constructor: a bordered image panel above a
 * two-column grid of bold captions and plain values, a Reset button, and a centred OK button. The
 * constructor returns right after opening the shell, so the caller's display event loop drives the
 * window from then on. A dispose listener on the shell releases the image and a derived bold font,
 * and it runs whether the window is closed by OK, through closeWindow, or by the title bar. Reset
 * asks for confirmation before it sends an ExitApplication request through SurveyorServer.
 */
package com.evtenia.surveyor.wdsc;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class AboutWindow {

	/**
	 * Both fields are set by the constructor and used again by closeWindow and the dispose
	 * listener; the shell also parents the Reset confirmation and error dialogs.
	 */
	Shell shell = null;
	Image image = null;

	public AboutWindow () {
		// Display.getCurrent returns the display of the calling thread, so this window must be
		// created on the SWT user-interface thread.
		Display display = Display.getCurrent();
		
		// The image is loaded from a resource beside this class and is owned by this window; it is
		// disposed together with the shell, however the shell is closed.
		try (InputStream imageStream = getClass().getResourceAsStream("aboutPlugin.jpg")) {
			image = new Image(display, imageStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// DIALOG_TRIM gives a title bar with a close box but no resize or minimize controls; white
		// is set again on each composite and label below rather than relying on the shell's
		// colour.
		shell = new Shell(display, SWT.DIALOG_TRIM);
		shell.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		shell.setLayout(new GridLayout());
		shell.setText("About Surveyor/400");

		Composite parent = new Composite(shell, SWT.NONE);
		parent.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		// The outer panel fills the shell's width but takes no extra height, and stacks the image
		// panel, the caption grid and the OK button in one column.
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		parent.setLayout(new GridLayout());
		
		Composite imageParent = new Composite(parent, SWT.BORDER);
		imageParent.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		imageParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		imageParent.setLayout(new GridLayout());
		
		Label label = new Label(imageParent, SWT.NONE);
		label.setImage(image);
		label.pack();

		Composite infoParent = new Composite(parent, SWT.NONE);
		// FormLayout puts the captions in a left column attached to the panel's left edge; each
		// value's left edge is attached to its caption's right edge and its right edge to the
		// panel's right side.
		infoParent.setLayout(new FormLayout());
		infoParent.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		
		Label label1 = new Label(infoParent, SWT.NONE);
		// One bold font is derived from the first label's font and shared by every caption label,
		// so all captions render in the same weight. It and the image are released when the shell
		// is disposed, by OK or by the title bar.
		Font boldFont = getBoldFont(label1.getFont(), display);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				boldFont.dispose();
				image.dispose();
			}
		});
		label1.setText("Company: ");
		label1.setFont(boldFont);
		label1.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data1 = new FormData();
		data1.left = new FormAttachment(0, 0);
		// The first caption and value both attach to the top edge; each later caption attaches
		// below the previous caption and each later value below the previous value, so the two
		// columns stack separately.
		data1.top = new FormAttachment(0,0);
		label1.setLayoutData(data1);
		
		Label label2 = new Label(infoParent, SWT.NONE);
		label2.setText("Northwind Tools");
		label2.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data2 = new FormData();
		// A FormAttachment built from a control alone binds to that control's adjacent side, which
		// here is the caption's right edge.
		data2.left = new FormAttachment(label1);
		data2.top = new FormAttachment(0,0);
		data2.right = new FormAttachment(100,0);
		label2.setLayoutData(data2);
		
		Label label3 = new Label(infoParent, SWT.NONE);
		label3.setText("Phone: ");
		label3.setFont(boldFont);
		label3.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data3 = new FormData();
		data3.left = new FormAttachment(0, 0);
		data3.top = new FormAttachment(label1);
		label3.setLayoutData(data3);
		
		Label label4 = new Label(infoParent, SWT.NONE);
		label4.setText("555-010-0100 or 555-010-0199");
		label4.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data4 = new FormData();
		data4.left = new FormAttachment(label3);
		data4.top = new FormAttachment(label2);
		data4.right = new FormAttachment(100,0);
		label4.setLayoutData(data4);
		
		Label label5 = new Label(infoParent, SWT.NONE);
		label5.setText("Support Email: ");
		label5.setFont(boldFont);
		label5.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data5 = new FormData();
		data5.left = new FormAttachment(0, 0);
		data5.top = new FormAttachment(label3);
		label5.setLayoutData(data5);
		
		Label label6 = new Label(infoParent, SWT.NONE);
		label6.setText("support@northwindtools.example");
		label6.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data6 = new FormData();
		data6.left = new FormAttachment(label5);
		data6.top = new FormAttachment(label4);
		data6.right = new FormAttachment(100,0);
		label6.setLayoutData(data6);
		
		Label label7 = new Label(infoParent, SWT.NONE);
		label7.setText("Sales Email: ");
		label7.setFont(boldFont);
		label7.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data7 = new FormData();
		data7.left = new FormAttachment(0, 0);
		data7.top = new FormAttachment(label5);
		label7.setLayoutData(data7);
		
		Label label8 = new Label(infoParent, SWT.NONE);
		label8.setText("sales@northwindtools.example");
		label8.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data8 = new FormData();
		data8.left = new FormAttachment(label7);
		data8.top = new FormAttachment(label6);
		data8.right = new FormAttachment(100,0);
		label8.setLayoutData(data8);
		
		Button resetButton = new Button(infoParent, SWT.PUSH);
		resetButton.setText("&Reset");
		resetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				//Open up the MessageBox to provide a warning that all Surveyor windows will be closed
				MessageBox mb = new MessageBox (shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage ("Resetting Surveyor will cause all Surveyor windows associated with WDSC to close and the Surveyor service to be re-initialized.\n\nPress Yes to Continue. Press No to Cancel.");

				// open blocks until the user answers; any reply other than Yes, including closing
				// the box, leaves everything unchanged.
				int response = mb.open ();
				if (SWT.YES == response) {

					//Get a handle to the SurveyorServer
					SurveyorServer surveyorServer = SurveyorServer.getInstance();

					try {

						//Tell Surveyor to exit and mark the server as not running
						SurveyorServer.setLaunchProperties("ExitApplication", "", "", "", "", "", "", "", "", "");
						// The server is marked as not running only when the exit request was sent
						// without throwing; on failure the error is shown and the running flag is
						// left unchanged.
						surveyorServer.setRunning(false);

					} catch (Exception e1) {
						e1.printStackTrace();
						// The error dialog is parented to this window and shows the exception's
						// message followed by its string form.
						MessageDialog.openError(shell, "Error", e1.getMessage() + "\n\n" + e1);
					}

				}
			}
		});
		FormData data9 = new FormData();
		data9.left = new FormAttachment(0, 0);
		data9.top = new FormAttachment(label7);
		resetButton.setLayoutData(data9);
		
		
		// A single-space label fills the value column beside the Reset button; it is attached
		// under the last value and stretched to the right edge.
		Label label9 = new Label(infoParent, SWT.NONE);
		label9.setText(" ");
		label9.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		FormData data10 = new FormData();
		data10.left = new FormAttachment(resetButton);
		data10.top = new FormAttachment(label8);
		data10.right = new FormAttachment(100,0);
		label9.setLayoutData(data10);
		

		// OK is a child of the outer grid panel, not the form panel, and is centred horizontally
		// below the caption grid.
		Button okButton = new Button(parent, SWT.PUSH);
		okButton.setText("&OK");
		okButton.setLayoutData(new GridData(SWT.CENTER,
				SWT.TOP, true, false));
		// Making OK the default button lets Enter close the window, and OK also takes the initial
		// focus.
		shell.setDefaultButton(okButton);
		okButton.setFocus();
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				closeWindow();
			}
		});

		System.out.println("sb " + shell.getDefaultButton().getText());

		// pack sizes the shell to the preferred size of its contents before it is shown, so the
		// window fits the image and labels without a fixed size.
		shell.pack();
		shell.open();
	}

	/**
	 * Disposes the image and then the shell; disposing the shell also fires the dispose listener,
	 * which releases the bold font.
	 */
	public void closeWindow() {
		image.dispose();
		shell.dispose();
	}

	/**
	 * Takes the font's FontData entries, sets the bold style on every entry and builds a new Font
	 * from them; the caller owns the result and must dispose it, as the shell's dispose listener
	 * does for the caption font.
	 */
	public Font getBoldFont( Font initialFont, Device device )
	{
		FontData[] fontData = initialFont.getFontData();
		for ( int i = 0; i < fontData.length; ++i )
		{
			fontData[i].setStyle( SWT.BOLD );
		}
		return new Font( device, fontData );
	}

}
