package com.evtenia.surveyor.wdsc;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class SurveyorPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static SurveyorPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public SurveyorPlugin() {
		super();
		// The static field is set on construction and cleared in stop, so getDefault returns null
		// before the platform creates the plugin and after it stops.
		plugin = this;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Cleared after super.stop so callers of getDefault see null once the bundle is stopped;
		// startSurveyorApplication dereferences it without a check.
		plugin = null;
	}
	
	/**
	* Returns the shared instance.
	 *
	 * @return SurveyorPlugin - the shared instance.
	 */
	public static SurveyorPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the image descriptor for the given image path. 
	 * @param path -  plugin relative path of the image.
	 * @return ImageDescriptor - the image description of the image.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The bundle id must match this plugin's symbolic name, or no image is found for the path.
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.evtenia.surveyor.wdsc", path);
	}
	
	/**
	 * Returns the complete workspace for the workbench.
	 * @return the complete workspace
	 */	
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * @see org.eclipse.core.runtime.Plugin#initializeDefaultPluginPreferences()
	 */
	protected void initializeDefaultPluginPreferences() {
		IPreferenceStore store = this.getPreferenceStore();
		// Only sets the default; a value the user stored in preferences still overrides it when
		// read in startSurveyorApplication.
		store.setDefault(SurveyorPluginConstants.SVR_INSTALL_DIRECTORY, SurveyorPluginConstants.SVR_INSTALL_DIRECTORY_VALUE);
	}
	
	/**
	 * Returns the file name from the given source.
	 * @param source.
	 * @return the file name from the given source.
	 */	
	public static String getFileFromSource(String source) {
		// Splits at the first slash only, so "LIB/FILE/MBR" gives "FILE/MBR"; with no slash the
		// whole source is returned unchanged. A null source throws.
		int index = source.indexOf('/');
		if (index >= 0) {
			source = source.substring(index+1);
		}
	
		return source;
	}
	
	/**
	 * Returns the library name from the given source.
	 * @param source.
	 * @return the library name from the given source.
	 */	
	public static String getLibFromSource(String source) {
		// Takes the text before the first slash, so "LIB/FILE" gives "LIB"; with no slash the
		// whole source comes back as the library.
		int index = source.indexOf('/');
		if (index >= 0) {
			source = source.substring(0, index);
		}
		
		return source;
	}
	
	/**
	* Returns the object attribute of the file from the given generic string.
	 * @param genericString - string to find object attribute.
	 * @param objType - object type.
	 * @return String - the object attribute of the given type.
	 */
	public static String getObjectAttribute(String genericString, 
											String objType) {
		String objAttr = "";
		String genStr = "";
		// Only the first 11 characters are searched; a type name further right is ignored, and
		// shorter strings are searched whole.
		if (genericString.length() >= 11) {
			genStr = genericString.substring(0,11);
		}
		else {
			genStr = genericString;
		}
		
		// DSPF is tested before PF, because matching is by substring and "DSPF" contains "PF".
		// "PRTF" contains neither "PF" nor "LF", so it reaches its own branch.
		// Reordering these branches changes the result.
		if (genStr.indexOf("DSPF") >= 0) { // *FILE DSPF
			objAttr = SurveyorPluginConstants.ISERIES_DSPF_OBJECT_ATTRIBUTE;
		} else if (genStr.indexOf("PF") >= 0) { // *FILE PF
			objAttr = SurveyorPluginConstants.ISERIES_PF_OBJECT_ATTRIBUTE;
		}
		else if (genStr.indexOf("LF") >= 0) { // *FILE LF
			objAttr = SurveyorPluginConstants.ISERIES_LF_OBJECT_ATTRIBUTE;
		}
		else if (genStr.indexOf("PRTF") >= 0) { // *FILE PRTF
			objAttr = SurveyorPluginConstants.ISERIES_PRTF_OBJECT_ATTRIBUTE;
		}
		else if (genStr.indexOf("SAVF") >= 0) { // *FILE SAVF
			objAttr = SurveyorPluginConstants.ISERIES_SAVF_OBJECT_ATTRIBUTE;
		}
		// Returns an empty string when none of the types appear in the first 11 characters.
		return objAttr;
	}
	
	/**
	 * Sets the Look and Feel for the Surveyor Plugin windows.
	 */
	public static void setLookAndFeel(){
		try {			
			// Failures are printed and swallowed, so the current look and feel stays in place and
			// callers carry on.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());	
		}catch (ClassNotFoundException cfe) {
			cfe.printStackTrace();
		}catch (InstantiationException ie) {
			ie.printStackTrace();
		}catch (IllegalAccessException ae) {
			ae.printStackTrace();
		}catch (UnsupportedLookAndFeelException ue) {
			ue.printStackTrace();
		}		
	}
	
}
