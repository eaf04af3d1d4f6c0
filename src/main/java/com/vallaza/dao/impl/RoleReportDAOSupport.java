/*
 * Base for the role reports: subclasses fetch rows through rows, which turns every column into
 * text, and pass them with headers to writeReport, which lays out one PDF. Both need jdbcTemplate
 * set, and writeReport also needs reportParamMap holding an "amLogo" entry. writeReport looks up
 * the role's name itself from the id, so subclasses pass only the id and their own title.
 */
package com.vallaza.dao.impl;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.vallaza.jdbc.AMJdbcTemplate;

import java.io.File;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * What the role reports share: their SQL rows as text, and the PDF of a role with a table.
 */
public abstract class RoleReportDAOSupport {

	/** A row's columns as text: dates as "dd-MMM-yyyy", null as "". */
	private static final RowMapper<String[]> TEXT_ROWS = new RowMapper<String[]>() {
		// The column count is read from the result's metadata, so any select works and a row of n
		// columns becomes n strings.
		public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
			String[] row = new String[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				Object value = rs.getObject(i + 1);
				// The instanceof test on java.util.Date also catches java.sql.Date and Timestamp,
				// which extend it, so both go through UserDAOImpl.formatDate and lose any time of
				// day.
				row[i] = value instanceof Date ? UserDAOImpl.formatDate((Date) value) : value == null ? "" : value.toString();
			}
			return row;
		}
	};

	private AMJdbcTemplate jdbcTemplate;
	/**
	 * A missing "amLogo" entry makes writeReport throw NullPointerException when it builds the
	 * logo File.
	 */
	private HashMap<String, String> reportParamMap;

	/**
	 * The varargs are passed straight through as the query's bind parameters, in order.
	 */
	protected List<String[]> rows(String sql, Object... args) {
		return jdbcTemplate.query(sql, TEXT_ROWS, args);
	}

	/**
	 * Writes the PDF: the logo (when its file is there), the title, the role's name and the table of
	 * rows under their headers.
	 */
	protected void writeReport(OutputStream out, String title, int roleId, String[] headers, List<String[]> rows)
			throws Exception {
		Document document = new Document();
		// The writer must be attached before open and content added only after it; close at the
		// end finishes the PDF into out.
		PdfWriter.getInstance(document, out);
		document.open();
		File logo = new File(reportParamMap.get("amLogo"));
		// A path that is not an existing regular file is skipped, so the report still renders
		// without a logo.
		if (logo.isFile()) {
			document.add(Image.getInstance(logo.getPath()));
		}
		document.add(new Paragraph(title, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
		// queryForList gives an empty list rather than throwing for an unknown role, which feeds
		// the fallback text below.
		List<String> names = jdbcTemplate.queryForList("SELECT role_name FROM am_roles WHERE role_id = ?", String.class,
				roleId);
		document.add(new Paragraph("Role: " + (names.isEmpty() ? "no role of id " + roleId : names.get(0))));
		// A blank paragraph puts space between the role line and the table.
		document.add(new Paragraph(" "));
		// Cells fill the table left to right, so each row needs as many cells as there are headers
		// or later cells shift across columns.
		PdfPTable table = new PdfPTable(headers.length);
		table.setWidthPercentage(100);
		// The header row repeats at the top of each page when the table runs over several pages.
		table.setHeaderRows(1);
		Font bold = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 10);
		for (String header : headers) {
			table.addCell(new Phrase(header, bold));
		}
		for (String[] row : rows) {
			for (String cell : row) {
				table.addCell(cell);
			}
		}
		document.add(table);
		document.close();
	}

	public void setReportParamMap(HashMap<String, String> reportParamMap) {
		this.reportParamMap = reportParamMap;
	}

	public void setJdbcTemplate(AMJdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
