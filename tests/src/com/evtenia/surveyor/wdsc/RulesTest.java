/*
 * Checks the static helpers that read an object's attribute and split a source into library and
 * file. It also runs actions on edge cases: a blank type, an unknown label and a connection that
 * does not exist.
 */
package com.evtenia.surveyor.wdsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The rules that the jobs rest on: how an object's attribute, file and library are read, which
 * types count as members, and what is handed off when a label or connection is unknown.
 */
public class RulesTest extends WorkbenchTestCase {

	@Test
	public void objectAttributeIsReadFromTheFirstElevenCharacters() {
		// Only the first eleven characters count: "PF-DTA" gives "PF", and the short value "LF" is
		// still read.
		assertEquals("DSPF", SurveyorPlugin.getObjectAttribute("DSPF       ORDER SCREENS", "*FILE"));
		assertEquals("PRTF", SurveyorPlugin.getObjectAttribute("PRTF       ORDER PRINT", "*FILE"));
		assertEquals("PF", SurveyorPlugin.getObjectAttribute("PF-DTA     CUSTOMERS", "*FILE"));
		assertEquals("LF", SurveyorPlugin.getObjectAttribute("LF", "*FILE"));
		assertEquals("SAVF", SurveyorPlugin.getObjectAttribute("SAVF       SAVED ORDERS", "*FILE"));
		// A type other than *FILE gives no attribute, even if its value has text.
		assertEquals("", SurveyorPlugin.getObjectAttribute("*CHAR      LAST PF ORDER", "*DTAARA"));
	}

	@Test
	public void sourceIsSplitAtTheFirstSlash() {
		assertEquals("ORDLIB", SurveyorPlugin.getLibFromSource("ORDLIB/QRPGLESRC"));
		assertEquals("QRPGLESRC", SurveyorPlugin.getFileFromSource("ORDLIB/QRPGLESRC"));
		// Without a slash, the whole string is both the library and the file.
		assertEquals("ORDLIB", SurveyorPlugin.getLibFromSource("ORDLIB"));
		assertEquals("ORDLIB", SurveyorPlugin.getFileFromSource("ORDLIB"));
	}

	@Test
	public void aBlankTypeIsAMember() throws Exception {
		// A type of a single blank is sent as MBR, like a source member.
		runAction(POPUP_MENUS, DATA_ELEMENT, "Edit", element("DEV400", "NOTES", " ", "", "ORDLIB/QTXTSRC"));
		assertEquals("FileEditor,DEV400.EXAMPLE.COM,JSMITH,ORDLIB,QTXTSRC,MBR,NOTES,,LAUNCH SQL EDITOR,", awaitRequest(1));
	}

	@Test
	public void anUnknownToolbarLabelWithNothingSelectedHandsOffEmptyValues() throws Exception {
		// The Fast Path delegate runs under an unknown label, so each of the ten keys is present
		// with an empty value.
		run(delegate(ACTION_SETS, null, "Fast Path"), "Unknown", null);
		assertEquals(",,,,,,,,,", awaitRequest(1));
	}

	@Test
	public void aSelectionWithoutConnectionLaunchesNothing() throws Exception {
		// No configured connection is named NOSUCH400, so no properties file is written and the
		// program is not started.
		runAction(POPUP_MENUS, DATA_ELEMENT, "Edit", element("NOSUCH400", "CUSTMAST", "*FILE", "PF-DTA", "ORDLIB"));
		assertFalse(PROPERTIES.exists());
		assertFalse(SurveyorServer.getInstance().isRunning());
	}
}
