/*
 * Checks the two role PDF reports from request to extracted text. Each test sends a GET through
 * WebTestSupport. The pdf helper asserts that the response is a PDF and returns the text of its
 * first page, and the tests look for names in that text. The expected names, and roles such as
 * 310, come from the sample rows in the test database.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class RoleReportsTest extends WebTestSupport {

	@Test
	public void theUsersReportOfAnAccessRoleOrASystemDefinedRoleNamesTheirUsers() throws Exception {
		String access = pdf("/ViewRoleUsersReport.htm", "roleId", "310", "roleType", "fileArchiveAccessRole");
		assertTrue(access, access.contains("Payroll Viewer") && access.contains("jsmith") && access.contains("mgarcia"));
		String system = pdf("/ViewRoleUsersReport.htm", "roleId", "2", "roleType", "systemDefinedRole");
		assertTrue(system, system.contains("Archive Developer") && system.contains("admin") && system.contains("mgarcia"));
		// Role id 310 sent as systemDefinedRole gives a report without jsmith, so the report
		// depends on roleType as well as roleId.
		assertFalse(pdf("/ViewRoleUsersReport.htm", "roleId", "310", "roleType", "systemDefinedRole").contains("jsmith"));
	}

	@Test
	public void theEntitiesReportNamesTheRolesEntitiesAndAnUnknownRoleGivesNoRows() throws Exception {
		String report = pdf("/ViewRoleAssociatedEntitiesReport.htm", "roleId", "310");
		assertTrue(report, report.contains("HR Employees") && report.contains("HR Payroll Runs")
				&& report.contains("Human Resources 9.2"));
		// Id 9999 matches no sample role. The pdf helper still asserts the PDF content type, so an
		// unknown role yields a PDF report with no entity rows rather than an error.
		assertFalse(pdf("/ViewRoleAssociatedEntitiesReport.htm", "roleId", "9999").contains("Human Resources"));
	}

	private String pdf(String uri, String... params) throws Exception {
		MockHttpServletResponse response = get(uri, params);
		assertEquals("application/pdf", response.getContentType());
		// Only page 1 is extracted, so every name a test expects must fall on the first page of
		// the report.
		return new PdfTextExtractor(new PdfReader(response.getContentAsByteArray())).getTextFromPage(1);
	}
}
