/*
 * Shows a workbench preference page that lets the user set the Surveyor install folder, kept in
 * the plugin's preference store under the key "svrInstallDirectory". createContents builds one
 * "General" tab from createGeneralSettings, and initializeValues fills that tab's text field from
 * the store. The Browse button is handled by widgetSelected, which copies a chosen directory into
 * the field. The field is the only working copy: performOk writes its text to the store, and
 * performDefaults refills it from the store's default without saving.
 */
package com.evtenia.surveyor.wdsc.preferences;

import com.evtenia.surveyor.wdsc.SurveyorPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public final class PreferencePage extends org.eclipse.jface.preference.PreferencePage implements IWorkbenchPreferencePage,SelectionListener
{
	private IWorkbench workbench = null;
	/**
	 * Created in createGeneralSettings, and null until then; every method that reads or writes it
	 * depends on that having run.
	 */
	private Text installFolderTxt = null;
	private Button browseBtn = null;

    public PreferencePage()
    {
        super();
    }

    public PreferencePage(String title)
    {
        super(title);
    }

    public PreferencePage(String title,ImageDescriptor image)
    {
        super(title,image);
    }

    protected Control createContents(Composite parent)
    {
    	Composite content = new Composite(parent,SWT.NULL);
        content.setLayout(new GridLayout());
        GridData gd = new GridData(GridData.FILL_BOTH);
        content.setLayoutData(gd);
        TabFolder tabFolder = new TabFolder(content,SWT.NULL);
        gd = new GridData(GridData.FILL_BOTH);
        tabFolder.setLayoutData(gd);
        TabItem generalSettingsItem = new TabItem(tabFolder,SWT.NULL);
        generalSettingsItem.setText("General");
        generalSettingsItem.setControl(createGeneralSettings(tabFolder));
        // Runs after the tab is built so the field shows the stored value; createGeneralSettings
        // has already called it once.
        initializeValues();
        content.pack();
        return content;
    }

    protected Composite createGeneralSettings(Composite parent) 
    {
    	Composite content = new Composite(parent,SWT.NULL);
        content.setLayout(new GridLayout());
        content.setLayoutData(new GridData(GridData.FILL_BOTH)); 
        Group iGroup = new Group(content,SWT.NULL);
        iGroup.setText("General Settings for Surveyor Plugin");
        // Two columns: the label and text fill the first row, so the third child, the Browse
        // button, wraps to the first cell of the second row.
        GridLayout gLayout = new GridLayout(2,false);
        gLayout.marginHeight = 20;
        iGroup.setLayout(gLayout);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.verticalAlignment = GridData.BEGINNING;
        iGroup.setLayoutData(gd);
        Label iLabel = new Label(iGroup,SWT.HORIZONTAL);
        iLabel.setText("Surveyor Install Folder : ");
        this.installFolderTxt = new Text(iGroup,SWT.SINGLE | SWT.LEFT | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // Limits the field to the height of one line of text in the page's font.
        gd.heightHint = convertHeightInCharsToPixels(1);
        this.installFolderTxt.setLayoutData(gd);
        this.browseBtn = new Button(iGroup,SWT.PUSH);
        this.browseBtn.setText("Browse...");
        this.browseBtn.addSelectionListener(this);
        // Must come after installFolderTxt is created, since initializeValues writes into it.
        initializeValues();
        return content;
    }
    
    protected void performDefaults()
    {
    	super.performDefaults();
        IPreferenceStore preferences = getPreferenceStore();
        // Only the field changes here; the stored value stays as it was until performOk runs.
        this.installFolderTxt.setText(preferences.getDefaultString("svrInstallDirectory"));
    }

    public boolean performOk()
    {
        IPreferenceStore preferences = getPreferenceStore();
        // The text is stored as typed, an empty field included; returning true lets the dialog
        // close.
        preferences.setValue("svrInstallDirectory",this.installFolderTxt.getText());
        return true;
    }

    protected IPreferenceStore doGetPreferenceStore()
   	{
   		// Every read and write on this page goes through the plugin's shared store returned here.
   		return SurveyorPlugin.getDefault().getPreferenceStore();
   	}
    
    private void initializeValues()
   	{
    	IPreferenceStore preferences = getPreferenceStore();
    	this.installFolderTxt.setText(preferences.getString("svrInstallDirectory"));		
   	}


	public void init(IWorkbench workbench) 
	{
		this.workbench = workbench;
	}
	
	public void widgetSelected(SelectionEvent se) 
	{
		// Reached when the Browse button is pressed, by a left click or from the keyboard.
		DirectoryDialog dirDialog = new DirectoryDialog(getShell(),SWT.OPEN);
		dirDialog.setMessage("Select Surveyor Directory");
		String path = dirDialog.open();
		// open() returns null when the dialog is cancelled
		if (path != null)
		{
			// Replaces whatever was typed; nothing is saved until performOk.
			this.installFolderTxt.setText(path);
		}
	}
	
    public void widgetDefaultSelected(SelectionEvent se) {}
}
