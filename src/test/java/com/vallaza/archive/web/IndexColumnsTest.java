/*
 * Tests the index-column export and import pages: each test posts a multipart form, reads the job
 * id that the response announces and loads the parameters stored for that job's definition. The
 * import test also checks that the uploaded file was written under the definition's id, and it
 * deletes that file.
 */
package com.vallaza.archive.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class IndexColumnsTest extends WebTestSupport {

	/** Posts the parts (name, value...) as a multipart form; a part named "file" is an uploaded file. */
	private int upload(String uri, String... parts) throws Exception {
		// Parts come in name/value pairs, so an odd count makes parts[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < parts.length; i += 2) {
			// Only a part named "file" gets a filename, which makes the server treat it as an
			// upload. Every other part is a plain form field.
			body.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(parts[i])
					.append("file".equals(parts[i]) ? "\"; filename=\"cols.csv\"\r\n\r\n" : "\"\r\n\r\n")
					.append(parts[i + 1]).append("\r\n");
		}
		MockHttpServletRequest request = request("POST", uri);
		request.setContentType("multipart/form-data; boundary=XyZ");
		// The boundary with a trailing "--" closes the multipart body and must come after the last
		// part.
		request.setContent(body.append("--XyZ--\r\n").toString().getBytes("UTF-8"));
		String answer = run(request).getContentAsString();
		assertTrue(answer, answer.startsWith("JOBID:"));
		// The text after the six characters of "JOBID:" must be the bare id. For example,
		// "JOBID:17" gives 17, and any other trailing text makes parseInt throw.
		return Integer.parseInt(answer.substring(6));
	}

	/** @return the parameter values of the job's definition by name, and its id as "defId" */
	private Map<String, String> params(int jobId) {
		Map<String, String> params = new HashMap<String, String>();
		for (Map<String, Object> row : jdbc().queryForList("SELECT d.def_id, param_name, param_value FROM am_jobs j"
				+ " JOIN am_standalone_def_params d ON d.def_id = j.def_id WHERE j.job_id = ?", jobId)) {
			// Every row carries the same def_id, so rewriting "defId" on each row is harmless. A
			// job with no parameters returns an empty map.
			params.put("defId", row.get("DEF_ID").toString());
			// If a parameter name appears twice, the last row read wins.
			params.put((String) row.get("PARAM_NAME"), (String) row.get("PARAM_VALUE"));
		}
		return params;
	}

	@Test
	public void exportSchedulesItsProgramForTheVersion() throws Exception {
		Map<String, String> params = params(upload("/exportIndexColumns.htm", "pfvId", "2", "pfvName", "ERP Financials 12.1.3"));
		assertEquals("2", params.get("ProductFamilyVersionId"));
		assertEquals("ERP Financials 12.1.3", params.get("ProductFamilyVersionName"));
	}

	@Test
	public void importStoresTheFileUnderItsDefinitionAndSchedulesItsProgram() throws Exception {
		String csv = "TABLE,COLUMN\nGL_JE_LINES,PERIOD_NAME";
		Map<String, String> params = params(upload("/importIndexColumns.htm", "file", csv,
				"pfvId", "1", "pfvName", "ERP Financials 11.5.10", "importFileAbsolutePath", "/data/cols.csv"));
		assertEquals("1", params.get("ProductFamilyVersionId"));
		assertEquals("/data/cols.csv", params.get("IndexImportFileAbsolutePath"));
		// The path is relative to the working directory, so the test must run from the project
		// root.
		File stored = new File("src/main/webapp/tmp/" + params.get("defId") + ".csv");
		// The length in bytes equals the length in characters only because the CSV is ASCII.
		assertEquals(csv.length(), stored.length());
		// Deleting the file cleans up, and the test also fails if the file can't be deleted.
		assertTrue(stored.delete());
	}
}
