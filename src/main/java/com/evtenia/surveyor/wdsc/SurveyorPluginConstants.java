/*
 * Holds the shared string constants for the plugin classes. SurveyorPlugin uses the
 * install-directory preference key and its default, and getObjectAttribute returns the attribute
 * values. SurveyorServer builds two paths by plain concatenation: the user's home directory plus
 * the properties file name, and the install directory plus the executable name. That concatenation
 * works only because both file names begin with a backslash. SurveyorServer writes each launch
 * value under one of the wdscSvrPlugin keys and starts the program with the -WDSCPlugin2 argument.
 * SurveyorToolbarAction compares the action labels with the text of the pressed action to choose a
 * feature name.
 */
package com.evtenia.surveyor.wdsc;

/**
 * Constants class contains all the constants required
 * for the Surveyor Plugin
 */
public class SurveyorPluginConstants {
	
	/**
	 * capture the user home directory for further accessing and
	 * storing the surveyor.properties file
	 */
	public static final String USR_HOME_DIR = System.getProperty("user.home");
	
	/**
	 * surveyor property file
	 */
	public static final String SVR_PROP_FILE = "\\surveyor.properties";
	
	/**
	 * surveyor plugin program argument to indicate the running
	 * mode of the surveyor
	 */
	public static final String SVR_AS_WSAD_PLUGIN = "-WDSCPlugin2";
	
	/**
	 * surveyor exe filename, by default it will be dropped under
	 * the default install directory, unless otherwise specified in
	 * the preferences window
	 */
	public static final String SVR_EXE_FILE_NAME = "\\Surveyor.exe";
	
	/**
	 * install directory
	 */
	public static final String SVR_INSTALL_DIRECTORY = "svrInstallDirectory";
	
	/**
	 * default value for install directory
	 */
	public static final String SVR_INSTALL_DIRECTORY_VALUE = "C:\\Program Files\\Example Vendor\\Surveyor";
	
	/**
	 * license file name
	 */
	public static final String LIC_FILE_NAME = "\\surveyorplugin.lic";
	
	/**
	 * serial number key
	 */
	public static final String SVR_PLUGIN_SERIAL_KEY = "svrPluginSerialNo";
	
	/**
	 * surveyor file editor feature
	 */
	public static final String SVR_FILE_EDITOR_FEATURE = "FileEditor";
	
	/**
	 * surveyor sql editor feature
	 */
	public static final String SVR_SQL_EDITOR_FEATURE = "SQLEditor";
	
	/**
	 * surveyor export file feature
	 */
	public static final String SVR_EXPORT_FILE_FEATURE = "ExportFile";
	
	/**
	 * generate dds feature
	 */
	public static final String SVR_GENERATE_DDS_FEATURE = "GenerateDDS";
	
	/**
	 * generate sql feature
	 */
	public static final String SVR_GENERATE_SQL_FEATURE = "GenerateSQL";
	
	/**
	 * surveyor object properties feature
	 */
	public static final String SVR_OBJ_PROPERTIES_FEATURE = "ObjectProperties";
	
	/**
	 * surveyor spooled file feature
	 */
	public static final String SVR_SPOOLED_FILE_FEATURE = "SpooledFileManager";
	
	/**
	 * surveyor fast path feature
	 */
	public static final String SVR_FAST_PATH_FEATURE = "SurveyorFastPath";
	
	/**
	 * surveyor import wizard feature
	 */
	public static final String SVR_IMPORT_WIZARD_FEATURE = "ImportWizard";
	
	/**
	 * surveyor tn5250 feature
	 */
	public static final String SVR_TN5250_FEATURE = "TN5250";
	
	/**
	 * edit data area feature
	 */
	public static final String SVR_EDIT_DATA_AREA_FEATURE = "EditDataArea";
	
	/**
	 * IFS file properties feature
	 */
	public static final String SVR_IFS_FILE_PROPERTIES_FEATURE = "IFSProperties";
	
	/**
	 * edit authority
	 */
	public static final String SVR_EDIT_AUTHORITY = "EditAuthority";
	
	/**
	 * edit authority for IFS files
	 */
	public static final String SVR_EDIT_IFS_AUTHORITY_FEATURE = "EditAuthorityIFS";
	
	/**
	 * Its text is the same as EXIT_APPLICATION_ACTION, so code that compares a feature value with
	 * an action label treats the two as equal.
	 */
	public static final String SVR_EXIT_APPLICATION = "ExitApplication";
	
	/**
	 * given the following keys & values surveyor can be
	 * called and can be launched from within the websphere plugin
	 */
	public static final String SVR_PLUGIN_FEATURE_KEY = "wdscSvrPlugin.Feature";
	/**
	 * setLaunchProperties writes every one of these keys on each launch, so the file never lacks a
	 * key. From the toolbar, the library, object, object type, member and attribute values are all
	 * empty strings, so those keys are written with empty values.
	 */
	public static final String SVR_PLUGIN_IP_KEY = "wdscSvrPlugin.IP";
	public static final String SVR_PLUGIN_USER_ID_KEY = "wdscSvrPlugin.UserID";
	public static final String SVR_PLUGIN_LIBRARY_KEY = "wdscSvrPlugin.Library";
	public static final String SVR_PLUGIN_OBJECT_KEY = "wdscSvrPlugin.Object";
	public static final String SVR_PLUGIN_OBJECT_TYPE_KEY = "wdscSvrPlugin.ObjectType";
	public static final String SVR_PLUGIN_MEMBER_KEY = "wdscSvrPlugin.Member";
	public static final String SVR_PLUGIN_SQL_STMT_TYPE_KEY = "wdscSvrPlugin.SQLStatementType";
	/**
	 * Its value is stored as it is passed in, so it can keep lower-case letters, unlike the keys
	 * around it.
	 */
	public static final String SVR_PLUGIN_OBJECT_ATTRIBUTE_KEY = "wdscSvrPlugin.ObjectAttribute";	
	/**
	 * The toolbar always passes an empty string for this value, so only other callers can put a
	 * real path in the file.
	 */
	public static final String SVR_PLUGIN_IFS_PATH_KEY = "wdscSvrPlugin.IFSPath";
	
	/**
	 * ISeries object contants
	 */
	public static final String ISERIES_FILE_OBJ = "*FILE";
	public static final String ISERIES_LIB_OBJ = "*LIB";
	
	/**
	 * ISeries member constants
	 */
	public static final String ISERIES_MEMBER_OBJ = "MBR";
	/**
	 * Several member types are prefixes or substrings of others: RPG is inside RPGLE and SQLRPGLE,
	 * SQLRPG is inside SQLRPGLE, and DSPF is inside DSPF36 and DSPF38. Any matching done with
	 * indexOf or contains must therefore test the longer name first, in the same way that
	 * getObjectAttribute tests DSPF before PF.
	 */
	public static final String ISERIES_RPGLE_MEMBER_OBJ = "RPGLE";
	public static final String ISERIES_SQLRPGLE_MEMBER_OBJ = "SQLRPGLE";
	public static final String ISERIES_SQLRPG_MEMBER_OBJ = "SQLRPG";
	public static final String ISERIES_CLP_MEMBER_OBJ = "CLP";
	public static final String ISERIES_RPG_MEMBER_OBJ = "RPG";
	public static final String ISERIES_CMD_MEMBER_OBJ = "CMD";
	public static final String ISERIES_PF_MEMBER_OBJ = "PF";
	public static final String ISERIES_LF_MEMBER_OBJ = "LF";
	public static final String ISERIES_PRTF_MEMBER_OBJ = "PRTF";
	public static final String ISERIES_TXT_MEMBER_OBJ = "TXT";
	public static final String ISERIES_BAS_MEMBER_OBJ = "BAS";
	public static final String ISERIES_BAS36_MEMBER_OBJ = "BAS36";
	public static final String ISERIES_BAS38_MEMBER_OBJ = "BAS38";
	public static final String ISERIES_BASP_MEMBER_OBJ = "BASP";
	public static final String ISERIES_BASP38_MEMBER_OBJ = "BASP38";
	public static final String ISERIES_C_MEMBER_OBJ = "C";
	public static final String ISERIES_CBL_MEMBER_OBJ = "CBL";
	public static final String ISERIES_CBLLE_MEMBER_OBJ = "CBLLE";
	public static final String ISERIES_CBL36_MEMBER_OBJ = "CBL36";
	public static final String ISERIES_CICSC_MEMBER_OBJ = "CICSC";
	public static final String ISERIES_CICSCBL_MEMBER_OBJ = "CICSCBL";
	public static final String ISERIES_CICSMAP_MEMBER_OBJ = "CICSMAP";
	public static final String ISERIES_CICSSQLCBL_MEMBER_OBJ = "CICSSQLCBL";
	public static final String ISERIES_CLD_MEMBER_OBJ = "CLD";
	public static final String ISERIES_CLLE_MEMBER_OBJ = "CLLE";
	public static final String ISERIES_CLP38_MEMBER_OBJ = "CLP38";
	public static final String ISERIES_CMD38_MEMBER_OBJ = "CMD38";
	public static final String ISERIES_CPP_MEMBER_OBJ = "CPP";
	public static final String ISERIES_DSPF_MEMBER_OBJ = "DSPF";
	public static final String ISERIES_DSPF36_MEMBER_OBJ = "DSPF36";
	public static final String ISERIES_DSPF38_MEMBER_OBJ = "DSPF38";
	public static final String ISERIES_FTN_MEMBER_OBJ = "FTN";
	public static final String ISERIES_ICFF_MEMBER_OBJ = "ICFF";
	public static final String ISERIES_LF38_MEMBER_OBJ = "LF38";
	public static final String ISERIES_MENU_MEMBER_OBJ = "MENU";
	public static final String ISERIES_MNU_MEMBER_OBJ = "MNU";
	public static final String ISERIES_MNUCMD_MEMBER_OBJ = "MNUCMD";
	public static final String ISERIES_MNUDDS_MEMBER_OBJ = "MNUDDS";
	public static final String ISERIES_MNU36_MEMBER_OBJ = "MNU36";
	public static final String ISERIES_MSGF36_MEMBER_OBJ = "MSGF36";
	public static final String ISERIES_OCL36_MEMBER_OBJ = "OCL36";
	public static final String ISERIES_PAS_MEMBER_OBJ = "PAS";
	public static final String ISERIES_PF38_MEMBER_OBJ = "PF38";
	public static final String ISERIES_PLI_MEMBER_OBJ = "PLI";
	public static final String ISERIES_PLI38_MEMBER_OBJ = "PLI38";
	public static final String ISERIES_PNLGRP_MEMBER_OBJ = "PNLGRP";
	public static final String ISERIES_PRTF38_MEMBER_OBJ = "PRTF38";
	public static final String ISERIES_QRY38_MEMBER_OBJ = "QRY38";
	public static final String ISERIES_REXX_MEMBER_OBJ = "REXX";
	public static final String ISERIES_RMC_MEMBER_OBJ = "RMC";
	public static final String ISERIES_RPG36_MEMBER_OBJ = "RPG36";
	public static final String ISERIES_RPG38_MEMBER_OBJ = "RPG38";
	public static final String ISERIES_RPT_MEMBER_OBJ = "RPT";
	public static final String ISERIES_RPT36_MEMBER_OBJ = "RPT36";
	public static final String ISERIES_RPT38_MEMBER_OBJ = "RPT38";
	public static final String ISERIES_SPADCT_MEMBER_OBJ = "SPADCT";
	public static final String ISERIES_SQLC_MEMBER_OBJ = "SQLC";
	public static final String ISERIES_SQLCBL_MEMBER_OBJ = "SQLCBL";
	public static final String ISERIES_SQLCBLLE_MEMBER_OBJ = "SQLCBLLE";
	public static final String ISERIES_SQLFTN_MEMBER_OBJ = "SQLFTN";
	public static final String ISERIES_SQLPLI_MEMBER_OBJ = "SQLPLI";
	public static final String ISERIES_SRT36_MEMBER_OBJ = "SRT36";
	public static final String ISERIES_TBL_MEMBER_OBJ = "TBL";
	public static final String ISERIES_TXT36_MEMBER_OBJ = "TXT36";
	public static final String ISERIES_BLANK_MEMBER_OBJ = "";
	
	/**
	 * ISeries object attribute (logical file attributes)
	 */
	public static final String ISERIES_PF_OBJECT_ATTRIBUTE = "PF";
	/**
	 * getObjectAttribute returns one of these five values, or an empty string when no token
	 * appears in the first 11 characters of its input. For example, "*FILE LF" contains neither
	 * DSPF nor PF but does contain LF, so the result is LF.
	 */
	public static final String ISERIES_LF_OBJECT_ATTRIBUTE = "LF";
	public static final String ISERIES_DSPF_OBJECT_ATTRIBUTE = "DSPF";
	public static final String ISERIES_PRTF_OBJECT_ATTRIBUTE = "PRTF";
	/**
	 * Tested last, so a string that also holds PF or LF within its first 11 characters gets that
	 * attribute instead of SAVF.
	 */
	public static final String ISERIES_SAVF_OBJECT_ATTRIBUTE = "SAVF";
	
	/**
	 * surveyor actions from WDSC context menu
	 */
	public static final String FILE_EDITOR_ACTION = "Edit";
	/**
	 * These labels are compared with IAction.getText(), so each value must match the text of its
	 * toolbar or menu action exactly, or without regard to case where equalsIgnoreCase is used.
	 */
	public static final String EXPORT_FILE_ACTION = "Export";
	public static final String GENERATE_SQL_ACTION = "Generate SQL";
	public static final String GENERATE_DDS_ACTION = "Generate DDS";
	public static final String OBJECT_PROPERTIES_ACTION = "Properties";
	public static final String RUN_SELECT_STMT_ACTION = "Select";
	public static final String RUN_INSERT_STMT_ACTION = "Insert";
	public static final String RUN_UPDATE_STMT_ACTION = "Update";
	public static final String RUN_DELETE_STMT_ACTION = "Delete";
	/**
	 * The toolbar writes this label as the SQL statement type for the SQL Editor button. After
	 * setLaunchProperties uppercases it, the file holds LAUNCH SQL EDITOR.
	 */
	public static final String LAUNCH_SQL_EDITOR_ACTION = "Launch SQL Editor";
	public static final String LAUNCH_SPOOLED_FILE_MGR_ACTION = "Spooled File Manager";
	/**
	 * Matched without regard to case; a label of "fast path" still selects the SurveyorFastPath
	 * feature, with an empty statement type.
	 */
	public static final String LAUNCH_FAST_PATH_ACTION = "Fast Path";
	public static final String IMPORT_DATA_ACTION = "Import";
	/**
	 * The toolbar matches this label, not LAUNCH_SQL_EDITOR_ACTION, when it picks the SQLEditor
	 * feature. Keep the two values distinct if both are used as labels.
	 */
	public static final String SQL_EDITOR_ACTION = "SQL Editor";
	/**
	 * The action label and the feature name are the same text, but the toolbar still maps one to
	 * the other through TN5250_FEATURE.
	 */
	public static final String TN5250_ACTION = "TN5250";
	/**
	 * run compares this label with equals, so letter case must match exactly. Any other text goes
	 * to launchSurveyorToolbarOption. There, a label that matches no branch leaves the feature as
	 * an empty string, yet the properties file is still written and the program may still start.
	 */
	public static final String ABOUT_ACTION = "About Plug-in";
	public static final String REGISTER_ACTION = "Register";
	public static final String EDIT_DATA_AREA_ACTION = "Edit Data Area";
	public static final String EDIT_AUTHORITY_ACTION = "Edit Authority";
	public static final String EXIT_APPLICATION_ACTION = "ExitApplication";
	
	/**
	 * vendor phone number and email information
	 */
	public static final String EVTENIA_PHONE_NUMBERS = "555-010-0100 or 555-010-0199";
	public static final String EVTENIA_SUPPORT_EMAIL = "support@vendor.example";
	public static final String EVTENIA_SALES_EMAIL = "sales@vendor.example";
	/**
	 * Built once, when the class initializes, from the two constants above it, so a change to
	 * either one also changes this message.
	 */
	public static final String EVTENIA_SUPPORT_CONTACT = "Please contact technical support team at " +
														EVTENIA_SUPPORT_EMAIL + " or " +
														EVTENIA_PHONE_NUMBERS + ".";

}
