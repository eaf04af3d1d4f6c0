-- Sample rows of the archive workbench, by module (ids below 1000).

-- ===== Shared =====
INSERT INTO am_users (user_id, user_name, full_name, start_date_active, end_date_active) VALUES
	(1, 'admin', 'Archive Administrator', DATE '2020-01-01', NULL),
	(2, 'jsmith', 'John Smith', DATE '2021-03-01', DATE '2027-12-31'),
	(3, 'mgarcia', 'Maria Garcia', DATE '2022-06-15', NULL);

INSERT INTO am_roles (role_id, role_name, role_type) VALUES
	(1, 'Administrator', NULL),
	(2, 'Archive Developer', NULL),
	(3, 'Archive Operator', NULL);

INSERT INTO am_user_roles (user_id, role_id) VALUES (1, 1), (1, 2), (2, 3), (3, 2);

INSERT INTO am_product_family_versions (pfv_id, pfv_name) VALUES
	(1, 'ERP Financials 11.5.10'),
	(2, 'ERP Financials 12.1.3'),
	(3, 'Human Resources 9.2');

INSERT INTO am_applications (application_id, application_name, pfv_id) VALUES
	(1, 'General Ledger', 1),
	(2, 'Payables', 1),
	(3, 'Purchasing', 1),
	(4, 'General Ledger', 2),
	(5, 'Payables', 2),
	(6, 'Human Resources', 3);

INSERT INTO am_entities (entity_id, entity_name, entity_description, application_id) VALUES
	(1, 'GL Journals', 'Journal headers and lines', 1),
	(2, 'GL Balances', 'Period balances', 1),
	(3, 'AP Invoices', 'Supplier invoices', 2),
	(4, 'AP Payments', 'Supplier payments', 2),
	(5, 'PO Purchase Orders', 'Purchase orders', 3),
	(6, 'GL Journals', 'Journal headers and lines', 4),
	(7, 'AP Invoices', 'Supplier invoices', 5),
	(8, 'HR Employees', 'Employee records', 6),
	(9, 'HR Payroll Runs', 'Payroll runs', 6);

INSERT INTO am_platforms (platform_id, platform_name) VALUES
	(1, 'ORACLE'),
	(2, 'FAS'),
	(3, 'XML_FILE'),
	(4, 'DELIMITER_FILE'),
	(5, 'EXTERNAL_STORAGE');

INSERT INTO am_repositories (rep_id, rep_name, rep_type_id, platform_id, pfv_id) VALUES
	(1, 'ERP Production', 1, 1, 2),
	(2, 'ERP Legacy', 1, 1, 1),
	(3, 'History Database', 2, 1, NULL),
	(4, 'File Archive', 2, 2, NULL);

-- ===== Retention policies =====
-- Access roles that policies carry (a role_type: not system-defined).
INSERT INTO am_roles (role_id, role_name, role_type) VALUES
	(301, 'Finance Auditor', 'ACCESS'),
	(302, 'HR Records Manager', 'ACCESS'),
	(303, 'Purchasing Analyst', 'ACCESS');

INSERT INTO am_retention_policies (policy_id, policy_name, policy_description, retention_period,
		retention_schedule_type, records_mgmt_id, created_by, creation_date, last_updated_by, last_update_date) VALUES
	(1, 'Financial Seven Years', 'Financial records kept seven years', 7, 'YEARS', NULL, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP),
	(2, 'Payroll Ten Years', 'Payroll and employee records kept ten years', 10, 'YEARS', 2001, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP),
	(3, 'Purchasing 36 Months', 'Purchase orders kept 36 months', 36, 'MONTHS', NULL, 1, CURRENT_TIMESTAMP, 1,
		CURRENT_TIMESTAMP);

INSERT INTO am_policy_roles (policy_id, role_id) VALUES (1, 301), (2, 302), (3, 301), (3, 303);

INSERT INTO am_entity_tables (entity_table_id, entity_id, table_name) VALUES
	(1, 1, 'GL_JE_HEADERS'), (2, 1, 'GL_JE_LINES'), (3, 2, 'GL_BALANCES'), (4, 3, 'AP_INVOICES_ALL'),
	(5, 3, 'AP_INVOICE_LINES_ALL'), (6, 4, 'AP_CHECKS_ALL'), (7, 5, 'PO_HEADERS_ALL'), (8, 6, 'GL_JE_HEADERS'),
	(9, 6, 'GL_JE_LINES'), (10, 7, 'AP_INVOICES_ALL'), (11, 8, 'PER_ALL_PEOPLE_F'), (12, 9, 'PAY_PAYROLL_ACTIONS');

INSERT INTO am_retention_columns (retention_column_id, entity_table_id, column_name) VALUES
	(1, 1, 'DEFAULT_EFFECTIVE_DATE'), (2, 1, 'CREATION_DATE'), (3, 2, 'EFFECTIVE_DATE'), (4, 3, 'LAST_UPDATE_DATE'),
	(5, 4, 'INVOICE_DATE'), (6, 4, 'GL_DATE'), (7, 5, 'ACCOUNTING_DATE'), (8, 6, 'CHECK_DATE'), (9, 7, 'CREATION_DATE'),
	(10, 8, 'DEFAULT_EFFECTIVE_DATE'), (11, 9, 'EFFECTIVE_DATE'), (12, 10, 'INVOICE_DATE'),
	(13, 11, 'EFFECTIVE_END_DATE'), (14, 12, 'EFFECTIVE_DATE');

INSERT INTO am_entity_policies (entity_policy_id, policy_id, entity_id, entity_table_id, retention_column_id,
		expression, created_by, creation_date, last_updated_by, last_update_date) VALUES
	(1, 1, 1, 1, 1, 'STATUS = ''P''', 1, CURRENT_TIMESTAMP, 1, CURRENT_TIMESTAMP),
	(2, 2, 9, 12, 14, NULL, 1, CURRENT_TIMESTAMP, 1, CURRENT_TIMESTAMP);

-- ===== Access roles =====
UPDATE am_roles SET role_description = role_name || ' role', start_date_active = DATE '2020-01-01';

INSERT INTO am_roles (role_id, role_name, role_type, role_description, start_date_active, end_date_active) VALUES
	(310, 'Payroll Viewer', 'ACCESS', 'Sees archived payroll data', DATE '2022-01-01', NULL),
	(311, 'Ledger Reviewer', 'ACCESS', 'Reviews archived journals', DATE '2022-01-01', DATE '2027-12-31');

INSERT INTO am_user_roles (user_id, role_id) VALUES (2, 310), (3, 310), (2, 311), (2, 301), (3, 301);

INSERT INTO am_products (product_code, product_name) VALUES
	('ARCHIVE', 'Archive Workbench'),
	('FILE_ARCHIVE', 'File Archive Service'),
	('DISCOVERY', 'Data Discovery Portal');

INSERT INTO am_entity_roles (entity_role_id, role_id, entity_id, created_by, last_updated_by) VALUES
	(310, 310, 8, 1, 1), (311, 310, 9, 1, 1), (312, 311, 1, 1, 1), (313, 301, 3, 1, 1);

INSERT INTO am_entity_partitions (partition_id, rep_id, entity_id, partition_name) VALUES
	(1, 1, 6, 'FY2021'), (2, 1, 6, 'FY2022'), (3, 1, 6, 'FY2023'), (4, 1, 7, 'FY2022'), (5, 1, 7, 'FY2023'),
	(6, 2, 1, 'FY2009'), (7, 2, 1, 'FY2010'), (8, 2, 3, 'FY2010');

INSERT INTO am_partition_roles (partition_role_id, role_id, entity_id, rep_id, partition_name) VALUES
	(310, 311, 1, 2, 'FY2010');

-- The sources' database (am_rep_attr_values), by which AssociatedPartitions.htm finds a connection.
INSERT INTO am_rep_attr_values (rep_id, attribute_name, attribute_value) VALUES
	(1, 'DB_HOST_NAME', 'erpprod.db.local'), (1, 'DB_PORT_NAME', '1521'), (1, 'DB_SID', 'PROD'), (1, 'DB_APPS_USER', 'APPS'),
	(2, 'DB_HOST_NAME', 'erplegacy.db.local'), (2, 'DB_PORT_NAME', '1521'), (2, 'DB_SID', 'LEGACY'),
	(2, 'DB_APPS_USER', 'APPS');

-- ===== Security groups =====
INSERT INTO am_sec_element_types (sec_elmnt_type_id, sec_elmnt_type_name, rep_id, lov_id) VALUES
	(1, 'Set of Books', 1, 1),
	(2, 'Operating Unit', 1, 2),
	(3, 'Inventory Organization', 1, 3),
	(4, 'Set of Books', 2, 1),
	(5, 'Operating Unit', 2, 2),
	(6, 'Business Unit', 3, 4);

INSERT INTO am_security_groups (sec_grp_id, sec_grp_name, description, enabled_flag, rep_id, created_by, last_updated_by) VALUES
	(1, 'US Ledger Users', 'Users of the US set of books', 'Y', 1, 1, 1);

INSERT INTO am_sec_grp_permissions (sec_grp_perm_id, sec_grp_id, sec_elmnt_type_id, lov_id, scope, enabled_flag) VALUES
	(1, 1, 1, 1, '101', 'Y');

INSERT INTO am_user_sec_grps (user_sec_grp_id, sec_grp_id, user_id, start_date_active, end_date_active, enabled_flag) VALUES
	(1, 1, 2, DATE '2021-03-01', DATE '2027-12-31', 'Y');

INSERT INTO am_lookups (lookup_type, lookup_code, meaning, display_seq) VALUES
	('NO_OF_JOBS', '1', '1', 1),
	('NO_OF_JOBS', '2', '2', 2),
	('NO_OF_JOBS', '4', '4', 3),
	('NO_OF_JOBS', '8', '8', 4);

-- ===== Archive definitions =====
-- A destination on the same database as ERP Production, to be refused beside it.
INSERT INTO am_repositories (rep_id, rep_name, rep_type_id, platform_id, pfv_id) VALUES
	(5, 'ERP Production Archive Schema', 2, 1, NULL);

INSERT INTO am_processes (process_id, process_name, process_desc, product_id, enabled_flag) VALUES
	(2, 'PURGE', 'Purge Data', 3, 'Y'),
	(3, 'ARCHIVE', 'Archive Data', 3, 'Y'),
	(21, 'FILE_ARCHIVE_CRAWLER', 'File Archive Crawler', 4, 'Y'),
	(24, 'ARCHIVE_STORAGE', 'Copy To External Storage', 4, 'N'),
	(2587, 'MOVE_EXTERNAL_ATTACHMENTS', 'Move External Attachments', 4, 'Y');

INSERT INTO am_process_steps (process_id, step_order, program_name, program_desc, step_sequence) VALUES
	(2, 1, 'GENERATE_CANDIDATES', 'Generate Candidates', '1'),
	(2, 2, 'DELETE_FROM_SOURCE', 'Delete From Source', '6'),
	(3, 1, 'GENERATE_CANDIDATES', 'Generate Candidates', '1'),
	(3, 2, 'COPY_TO_STAGING', 'Copy To Staging', '2'),
	(3, 3, 'VALIDATE_STAGING', 'Validate Staging', '3'),
	(3, 4, 'BUILD_STAGING', 'Build Staging', '4'),
	(3, 5, 'COPY_TO_DESTINATION', 'Copy To Destination', '5'),
	(3, 6, 'DELETE_FROM_SOURCE', 'Delete From Source', '6'),
	(3, 7, 'DELETE_FROM_STAGING', 'Delete From Staging', '7'),
	(21, 1, 'CRAWL_FILE_ARCHIVE', 'Crawl File Archive', '1'),
	(24, 1, 'COPY_TO_STORAGE', 'Copy To External Storage', '1'),
	(2587, 1, 'MOVE_ATTACHMENTS', 'Move External Attachments', '1');

INSERT INTO am_lookups (lookup_type, lookup_code, meaning, display_seq) VALUES
	('ARC_PROGRAM_SEQ', 'PARALLEL', 'Copy and delete in parallel', 1),
	('ARC_PROGRAM_SEQ', 'STEP5_FIRST', 'Copy, then delete', 2),
	('ARC_PROGRAM_SEQ', 'STEP6_FIRST', 'Delete, then copy', 3),
	('ARC_GC_REPORT_TYPE', 'S', 'Summary', 1),
	('ARC_GC_REPORT_TYPE', 'D', 'Detail', 2);

INSERT INTO am_rep_attr_defs (attribute_id, platform_id, rep_type_id, process_id, attribute_name, attribute_label,
		display_element, statement_lable, query_on_home, display_seq) VALUES
	(1, 1, 1, NULL, 'STAGING_USER', 'Staging user', 'TEXT', NULL, NULL, 1),
	(2, 1, 1, NULL, 'PURGE_BATCH_SIZE', 'Batch size', 'TEXT', NULL, NULL, 2),
	(3, 1, 1, 2, 'REF_DATA_REP_ID', 'Reference data connection', 'SELECT',
		'SELECT rep_id, rep_name FROM am_repositories WHERE rep_type_id = 1 ORDER BY rep_name', 'Y', 3),
	(4, 1, 2, NULL, 'TARGET_SCHEMA', 'Target schema', 'TEXT', NULL, NULL, 1),
	(5, 1, 2, NULL, 'CREATE_INDEXES', 'Create indexes', 'CHECKBOX', NULL, NULL, 2),
	(6, 2, 2, NULL, 'INCLUDE_REF_DATA', 'Include reference data', 'CHECKBOX', NULL, NULL, 1),
	(7, 2, 2, NULL, 'REF_DATA_REP_ID', 'Reference data connection', 'SELECT',
		'SELECT rep_id, rep_name FROM am_repositories WHERE rep_type_id = 1 ORDER BY rep_name', 'Y', 2),
	(8, 2, 2, NULL, 'SEAMLESS_ACCESS_REQD', 'Seamless access', 'CHECKBOX', NULL, NULL, 3),
	(9, 2, 2, NULL, 'SEAMLESS_ACCESS_DATA_REP_ID', 'Seamless access connection', 'SELECT',
		'SELECT rep_id, rep_name FROM am_repositories WHERE rep_type_id = 2 AND platform_id = 1 ORDER BY rep_name', 'Y', 4);

INSERT INTO am_rep_attr_values (rep_id, attribute_name, attribute_value) VALUES
	(1, 'STAGING_USER', 'ARC_STAGE'),
	(1, 'PURGE_BATCH_SIZE', '5000'),
	(1, 'INCLUDE_REF_DATA', 'Y'),
	(1, 'MOVE_EXTERNAL_ATTACHMENTS', 'Y'),
	(1, 'CONNECT_STRING', 'erp-prod:1521/ERPPRD'),
	(2, 'PURGE_BATCH_SIZE', '2000'),
	(2, 'CONNECT_STRING', 'erp-legacy:1521/ERPOLD'),
	(3, 'TARGET_SCHEMA', 'ARC_HIST'),
	(3, 'CONNECT_STRING', 'hist-db:1521/ARCHIST'),
	(4, 'INCLUDE_REF_DATA', 'Y'),
	(4, 'REF_DATA_REP_ID', '1'),
	(4, 'SEAMLESS_ACCESS_DATA_REP_ID', '3'),
	(4, 'STORAGE_TYPE', 'FILE_SYSTEM'),
	(5, 'TARGET_SCHEMA', 'ARC_PROD'),
	(5, 'CONNECT_STRING', 'erp-prod:1521/ERPPRD');

INSERT INTO am_lovs (lov_id, lov_name, lov_statement) VALUES
	(1, 'Ledgers', 'SELECT ledger_name, ledger_id FROM am_src_ledgers WHERE rep_id = :REP_ID'
		|| ' AND (CAST(:PARAMS.SET_OF_BOOKS_ID AS VARCHAR) IS NULL OR ledger_id = CAST(:PARAMS.SET_OF_BOOKS_ID AS INT))'
		|| ' ORDER BY ledger_name'),
	(2, 'Closed periods', 'SELECT period_name, end_date FROM am_src_periods WHERE rep_id = :REP_ID ORDER BY end_date DESC');

INSERT INTO am_lov_columns (lov_id, column_type, column_name, display_seq) VALUES
	(1, 'D', 'LEDGER_NAME', 1),
	(1, 'R', 'LEDGER_ID', 1),
	(2, 'D', 'PERIOD_NAME', 1),
	(2, 'R', 'END_DATE', 1);

INSERT INTO am_entity_params (entity_param_id, entity_id, param_name, param_label, param_data_type, lov_id,
		sec_element_type, display_seq) VALUES
	(1, 6, 'LEDGER', 'Ledger', 'N', 1, 'Set of Books', 1),
	(2, 6, 'PERIOD_END', 'Periods closed more than (months) ago', 'T', 2, NULL, 2),
	(3, 7, 'INVOICE_STATUS', 'Invoice status', 'C', NULL, NULL, 1),
	(4, 3, 'INVOICE_DATE', 'Invoices dated', 'D', NULL, NULL, 1),
	(5, 1, 'LEDGER', 'Ledger', 'N', 1, 'Set of Books', 1);

INSERT INTO am_operators (operator_id, data_type, operator_name) VALUES
	(1, 'C', '='),
	(2, 'C', 'LIKE'),
	(3, 'N', '='),
	(4, 'N', '<>'),
	(5, 'D', '<'),
	(6, 'D', '<='),
	(7, 'T', '<='),
	(8, 'T', '<');

INSERT INTO am_entity_policies (entity_policy_id, policy_id, entity_id) VALUES
	(11, 1, 6), (12, 2, 6), (13, 1, 7), (14, 1, 3);

INSERT INTO am_entity_roles (entity_role_id, role_id, entity_id) VALUES
	(1, 301, 6), (2, 302, 6), (3, 301, 7);

INSERT INTO am_src_ledgers (rep_id, ledger_id, ledger_name) VALUES
	(1, 101, 'Vision Operations'),
	(1, 102, 'Vision Services'),
	(1, 103, 'Vision Germany'),
	(2, 201, 'Legacy Operations');

INSERT INTO am_src_periods (rep_id, period_name, end_date) VALUES
	(1, 'DEC-22', DATE '2022-12-31'),
	(1, 'JUN-23', DATE '2023-06-30'),
	(1, 'DEC-23', DATE '2023-12-31'),
	(1, 'JUN-24', DATE '2024-06-30'),
	(1, 'DEC-24', DATE '2024-12-31'),
	(2, 'DEC-09', DATE '2009-12-31');

INSERT INTO am_arc_defs (def_id, def_name, src_rep_id, dest_rep_id, process_id, user_id, draft_flag, created_date) VALUES
	(1, 'GL Journals to History', 1, 3, 3, 1, 'N', TIMESTAMP '2024-01-15 10:00:00'),
	(2, 'Legacy Invoices to Files', 2, 4, 3, 1, 'Y', TIMESTAMP '2024-06-01 09:30:00'),
	(3, 'Payroll Runs', 2, 3, 3, 2, 'Y', TIMESTAMP '2024-03-10 14:00:00');

INSERT INTO am_arc_def_attrs (def_id, rep_id, attribute_name, attribute_value) VALUES
	(1, 1, 'STAGING_USER', 'ARC_STAGE'),
	(1, 1, 'PURGE_BATCH_SIZE', '5000'),
	(1, 3, 'TARGET_SCHEMA', 'ARC_HIST'),
	(1, 3, 'CREATE_INDEXES', 'Y'),
	(2, 2, 'PURGE_BATCH_SIZE', '2000'),
	(2, 4, 'INCLUDE_REF_DATA', NULL),
	(2, 4, 'SEAMLESS_ACCESS_REQD', 'Y'),
	(2, 4, 'SEAMLESS_ACCESS_DATA_REP_ID', '3');

INSERT INTO am_arc_def_entities (def_id, entity_id, report_type, policy_id, entity_policy_id, role_id, enabled_flag,
		display_seq) VALUES
	(1, 6, 'S', 1, 1, 2, 'Y', 1),
	(2, 3, 'D', 2, 4, 3, 'Y', 1);

INSERT INTO am_arc_def_params (def_id, entity_param_id, operator_id, param_value, param_display_value,
		calculated_date) VALUES
	(1, 1, 3, '101', 'Vision Operations', NULL),
	(1, 2, 7, '2023-12-31', '12', '2023-12-31'),
	(2, 4, 5, '2010-01-01', '2010-01-01', NULL);

INSERT INTO am_arc_def_steps (def_id, program_name, step_sequence, pre_process_cmd, post_process_cmd) VALUES
	(1, 'GENERATE_CANDIDATES', '1', NULL, NULL),
	(1, 'COPY_TO_STAGING', '2', NULL, NULL),
	(1, 'VALIDATE_STAGING', '3', NULL, NULL),
	(1, 'BUILD_STAGING', '4', NULL, NULL),
	(1, 'COPY_TO_DESTINATION', '5', NULL, NULL),
	(1, 'DELETE_FROM_SOURCE', '6', NULL, NULL),
	(1, 'DELETE_FROM_STAGING', '7', NULL, NULL),
	(2, 'GENERATE_CANDIDATES', '1', NULL, NULL),
	(2, 'COPY_TO_DESTINATION', '5', 'FILE_ARCHIVE_LOADER', NULL),
	(2, 'DELETE_FROM_SOURCE', '5', NULL, NULL),
	(2, 'DELETE_FROM_STAGING', '7', NULL, NULL);

-- ===== Restore =====
-- Product 5: restore. Process ids 4, 5 and 6 are the ones the restore steps page saves by.
INSERT INTO am_processes (process_id, process_name, process_desc, product_id, enabled_flag) VALUES
	(4, 'JOB_RESTORE', 'Cycle Restore', 5, 'Y'),
	(5, 'FULL_RESTORE', 'Full Restore', 5, 'Y'),
	(6, 'TXN_RESTORE', 'Transaction Restore', 5, 'Y');

INSERT INTO am_process_steps (process_id, step_order, program_name, program_desc, step_sequence) VALUES
	(4, 1, 'IDENTIFY_JOB_ROWS', 'Identify The Job Run''s Rows', '1'),
	(4, 2, 'COPY_TO_STAGING', 'Copy To Staging', '2'),
	(4, 3, 'RESTORE_TO_SOURCE', 'Restore To Source', '3'),
	(4, 4, 'DELETE_FROM_DESTINATION', 'Delete From Destination', '4'),
	(4, 5, 'DELETE_FROM_STAGING', 'Delete From Staging', '5'),
	(5, 1, 'COPY_TO_STAGING', 'Copy To Staging', '1'),
	(5, 2, 'RESTORE_TO_SOURCE', 'Restore To Source', '2'),
	(5, 3, 'DELETE_FROM_DESTINATION', 'Delete From Destination', '3'),
	(5, 4, 'DELETE_FROM_STAGING', 'Delete From Staging', '4'),
	(6, 1, 'LOAD_INTERIM_TABLE', 'Load Interim Table', '1'),
	(6, 2, 'COPY_TO_STAGING', 'Copy To Staging', '2'),
	(6, 3, 'RESTORE_TO_SOURCE', 'Restore To Source', '3'),
	(6, 4, 'DELETE_FROM_STAGING', 'Delete From Staging', '4');

-- Archive job runs: the completed ones can be restored.
INSERT INTO am_jobs (job_id, def_id, job_name, job_type, status, start_date) VALUES
	(1, 1, 'GL Journals to History', 'ARCHIVE', 'COMPLETED', TIMESTAMP '2024-02-01 22:00:00'),
	(2, 2, 'Legacy Invoices #1 & 2', 'ARCHIVE', 'COMPLETED', TIMESTAMP '2024-07-01 22:00:00'),
	(3, 1, 'GL Journals to History', 'ARCHIVE', 'FAILED', TIMESTAMP '2024-03-01 22:00:00');

INSERT INTO am_interim_tables (interim_id, entity_id, interim_table_name) VALUES
	(1, 6, 'GL_JE_HEADERS_INTERIM'),
	(2, 7, 'AP_INVOICES_INTERIM'),
	(3, 6, 'GL_JE_LINES_INTERIM');

INSERT INTO am_interim_columns (column_id, interim_id, column_name, column_type, display_seq) VALUES
	(1, 1, 'JE_HEADER_ID', 'N', 1),
	(2, 1, 'PERIOD_NAME', 'C', 2),
	(3, 1, 'DEFAULT_EFFECTIVE_DATE', 'D', 3),
	(4, 1, 'PURGEABLE_FLAG', 'C', 4),
	(5, 1, 'LEDGER_ID', 'N', 5),
	(6, 2, 'INVOICE_ID', 'N', 1),
	(7, 2, 'INVOICE_DATE', 'D', 2),
	(8, 3, 'JE_LINE_NUM', 'N', 1);

-- ===== Index columns =====
-- Stand-alone programs that export and import the index columns of a product family version.
INSERT INTO am_processes (process_id, process_name, process_desc, product_id, enabled_flag) VALUES
	(3048, 'IMPORT_INDEX_COLUMNS', 'Import Index Columns', 4, 'Y'),
	(3049, 'EXPORT_INDEX_COLUMNS', 'Export Index Columns', 4, 'Y');

INSERT INTO am_process_steps (process_id, step_order, program_name, program_desc, step_sequence) VALUES
	(3048, 1, 'IMPORT_INDEX_COLUMNS', 'Import Index Columns', '1'),
	(3049, 1, 'EXPORT_INDEX_COLUMNS', 'Export Index Columns', '1');

INSERT INTO am_program_params (program_name, param_name, display_seq) VALUES
	('IMPORT_INDEX_COLUMNS', 'ProductFamilyVersionId', 1),
	('IMPORT_INDEX_COLUMNS', 'IndexImportFileAbsolutePath', 2),
	('EXPORT_INDEX_COLUMNS', 'ProductFamilyVersionId', 1),
	('EXPORT_INDEX_COLUMNS', 'ProductFamilyVersionName', 2);
